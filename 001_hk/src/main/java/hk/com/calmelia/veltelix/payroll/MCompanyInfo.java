/*
 * Keeps company records in the company_info table for the payroll, MPF and tax-return features. It
 * checks form input, finds the highest company id, inserts or updates a company, searches by name,
 * and deletes a company together with its dependent rows. It also reads one company into a map or
 * all companies into table rows. Each public method opens its own connection with
 * DBAccess.connect(""), keeps the connection, statement and result set in the shared instance
 * fields, and closes them in its finally block. Database errors are shown to the user in message
 * dialogs and turned into false, 0 or empty results rather than thrown.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CheckAccount;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class MCompanyInfo {
	/**
	 * Shared JDBC handles that every method reassigns and then closes, so two overlapping calls on
	 * one instance would overwrite each other's connection and statement.
	 */
	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet rst = null;
	/**
	 * Holds the text of the SQL statement most recently built by any method.
	 */
	String strSQL = "";

	/**
	 * Checks the form values in a fixed order and returns false at the first failure, after
	 * showing a dialog for it. It returns true only when every rule passes; the three checkbox
	 * flags decide which payroll, MPF and tax-return rules apply.
	 */
	@SuppressWarnings("unused")
	private boolean Validate(String strCompanyID, String strCompanyName,
			String strAccountName, String strAccountNumber,
			String strTransactionCode, String strContactPerson,
			String strTelNumber, String strRegisteredAddress1,
			String strRegisteredAddress2, String strRegisteredAddress3,
			String strIRFileNo, String strSection, String strERN, String strYearEnd,
			String strTitleOfSignature, String strNameOfSignature,
			String strMPFSchemeNo,boolean jChkPayrollIsSelected, boolean chkMPFIsSelected, boolean chkTaxReturnIsSelected) {
		// Tax return cannot be chosen on its own; payroll must be selected with it.
		if (chkTaxReturnIsSelected && !jChkPayrollIsSelected) {
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_InvalidCheckbox"));
			return false;
		}
		// MPF is allowed only when the transaction code is exactly "PAYROLL", a case-sensitive
		// match.
		if (!strTransactionCode.equals("PAYROLL") && chkMPFIsSelected){
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_NotMPFNotPayroll"));
			return false;
		}
		if (!jChkPayrollIsSelected && !chkMPFIsSelected && ! chkTaxReturnIsSelected) {
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_AtLeastOneCheckbox"));
			return false;
		}
		if (strCompanyName.equals("")) {
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_txtCompanyName"));
			return false;
		}
		// Year end is optional at this point but must be a base-10 integer in the signed 16-bit
		// range. For example, "2024" passes, "40000" gets the too-large message, and "20a4" or a
		// value beyond int range throws and gets the not-a-number message.
		if (!strYearEnd.equals("")){
			int intTmp=0;
			try{
				intTmp=Integer.parseInt(strYearEnd,10);
				if (intTmp>32767 || intTmp<-32768){
					JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_txtYearEndTooLarge"));
					return false;
				}
			}
			catch (Exception ex){
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_txtYearEndNotNumber"));
				return false;
			}
		}
		// ERN only has to parse as a double, and the parsed value is thrown away, so forms such as
		// "1e3" also pass.
		if (!strERN.equals("")){
			try{
				Double.parseDouble(strERN);
			}
			catch (Exception ex){
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_txtERNNotNumber"));
				return false;
			}
		}

		if (jChkPayrollIsSelected) {
			if (strAccountName.equals("")) {
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_AccountName"));
				return false;
			}
			// This literal is the field's separator layout with no digits in it, which counts as
			// not filled in.
			if (strAccountNumber.equals("-   -  -     -")) {
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_AccountNumber"));
				return false;
			}
			// The length check must come before the substring calls, because substring(16, 17)
			// needs at least 17 characters. Example of an accepted layout: "123-456-78-90123-4",
			// 18 characters with dashes at indexes 3, 7, 10 and 16.
			if (strAccountNumber.length()<18){
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_CheckAccount_Info_Invalid"));
				return false;
			}
			if (!strAccountNumber.substring(3, 4).equals("-")
					|| !strAccountNumber.substring(7, 8).equals("-")
					|| !strAccountNumber.substring(10, 11).equals("-")
					|| !strAccountNumber.substring(16, 17).equals("-")) {
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_CheckAccount_Info_Invalid"));
				return false;
			}

			// Every character must be a digit or a dash, so any space left in the field rejects
			// it.
			String strTel = "0123456789-";
			for (int i = 0; i < strAccountNumber.length(); i++) {
				if (strTel.indexOf(strAccountNumber.charAt(i)) == -1) {
					JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_CheckAccount_Info_Invalid"));
					return false;
				}
			}

			// When CheckAccount reports false, validation ends here without a dialog from this
			// method.
			CheckAccount aa = new CheckAccount();
			if (!aa.Check(strAccountNumber.trim())) {
				return false;
			}


		}

		if (chkMPFIsSelected) {
			if (strMPFSchemeNo.equals("")) {
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_cboMPFSchemeNo"));
				return false;
			}
		}

		// Contact person and telephone are required when either payroll or MPF is selected.
		if (jChkPayrollIsSelected || chkMPFIsSelected) {
			if (strContactPerson.equals("")) {
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_ContactPerson"));
				return false;
			}
			if (strTelNumber.equals("")) {
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_TelNumber"));
				return false;
			}

			// The telephone may hold only digits, parentheses, dashes and spaces, e.g. "(852)
			// 1234-5678"; a letter or "+" rejects it.
			String strTel = "0123456789()- ";
			for (int i = 0; i < strTelNumber.length(); i++) {
				if (strTel.indexOf(strTelNumber.charAt(i)) == -1) {
					JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_TelNumber_FormatError"));
					return false;
				}
			}
		}

		// Year end becomes required only for tax return; its number format was already checked
		// above.
		if (chkTaxReturnIsSelected) {
			if (strYearEnd.equals("")) {
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_txtYearEnd"));
				return false;
			}
			if (strIRFileNo.equals("")) {
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_txtIRFileNo"));
				return false;
			}
			// The length test runs first so that substring(3, 4) cannot throw; e.g. "123-45678"
			// passes, while "12345" fails because index 3 holds '5' instead of '-'.
			if (strIRFileNo.length()<5 || !strIRFileNo.substring(3, 4).equals("-")){
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_txtIRFileNo_format"));
				return false;
			}
			if (strTitleOfSignature.equals("")){
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_txtTitleOfSignature"));
				return false;
			}
			if (strNameOfSignature.equals("")){
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Validate_txtNameOfSignature"));
				return false;
			}
		}

		return true;
	}


	/**
	 * Returns MAX(company_id) from company_info, or 0 when the lookup fails.
	 */
	public int getMaxID() {
		int intMaxIDValue = 0;
		try {
			conn = DBAccess.connect("");
			strSQL = "select max(company_id) as id from company_info";
			pstmt = conn.prepareStatement(strSQL);
			rst = pstmt.executeQuery();
			// An aggregate query returns one row even on an empty table; its SQL NULL reads as 0
			// through getInt, so an empty table also yields 0.
			if (rst.next()) {	
				intMaxIDValue = rst.getInt("id");
			} else
				intMaxIDValue = 0;
		} catch (Exception ex) {
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" + ex.toString());
			intMaxIDValue = 0;
		} finally {
			try {
				if (rst != null)
					rst.close();
				if (pstmt != null)
					pstmt.close();
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return intMaxIDValue;
	}

	/**
	 * Writes one company row inside a transaction with auto-commit off and returns true only after
	 * commit. Any exception shows a dialog, rolls back and returns false. The values are not
	 * validated here, so a non-numeric company id, ERN or year end throws during binding and takes
	 * the rollback path.
	 */
	public boolean save(String strCompanyID, String strCompanyName,
			String strAccountName, String strAccountNumber,
			String strTransactionCode, String strContactPerson,
			String strTelNumber, String strRegisteredAddress1,
			String strRegisteredAddress2, String strRegisteredAddress3,
			String strIRFileNo, String strSection, String strERN, String strYearEnd,
			Date dtSubmissionDate, String strTitleOfSignature,
			String strNameOfSignature, String strMPFSchemeNo,boolean jChkPayrollIsSelected, boolean chkMPFIsSelected, boolean chkTaxReturnIsSelected,
			int actionType,
			boolean chk_Payroll_old_status,boolean chk_MPF_old_status,boolean chk_TaxReturn_old_status,
			String strCurrency_Code,
			String corporatePlusCode
			) {
		// action type 0 inserts a new company, anything else updates an existing one
		if (actionType == 0) {
			try {

				conn = DBAccess.connect("");
				conn.setAutoCommit(false);
				
				// ER_CODE is copied from the SCHEME row whose SCHEME_NO equals the MPF scheme
				// number; it stays empty when no row matches or the stored code is NULL.
				String strER_CODE="";
				strSQL="select ER_CODE from SCHEME where SCHEME_NO=?";
				pstmt = conn.prepareStatement(strSQL);
				pstmt.setString(1, strMPFSchemeNo);
				rst=pstmt.executeQuery();
				if (rst.next()){
					strER_CODE=rst.getString("ER_CODE");
					strER_CODE=(strER_CODE==null)?"":strER_CODE;
				}
				// The lookup's result set and statement are closed before pstmt is reassigned,
				// because the finally block only closes the last statement.
				rst.close();
				pstmt.close();
				// Lists 28 columns in the same order as the 28 placeholders and setter indexes
				// below; adding a column means adding a name, a "?" and a setter at the matching
				// position.
				strSQL = "INSERT INTO company_info(";
				strSQL += " COMPANY_ID,";
				strSQL += " COMPANY_NAME,";
				strSQL += " BANK_AC_NAME,";
				strSQL += " BANK_AC_NO,";
				strSQL += " TRANSAC_CODE,";
				strSQL += " CONTACT_PERSON,";
				strSQL += " TELEPHONE,";
				strSQL += " TAXRTN_NO,";
				strSQL += " TAXRTN_ADDR1,";
				strSQL += " TAXRTN_ADDR2,";
				strSQL += " TAXRTN_ADDR3,";
				strSQL += " TAXRTN_TELEPHONE,";
				strSQL += " TAXRTN_SIGN,";
				strSQL += " TAXRTN_SECTION,";
				strSQL += " TAXRTN_EARN,";
				strSQL += " TAXRTN_YEAR_RTN,";
				strSQL += " TAXRTN_SUBMIT_DATE,";
				strSQL += " TAXRTN_TITLE_OF_SIGN,";
				strSQL += " TAXRTN_NAME_OF_SIGN,";
				strSQL += " MPF_SCHEME_NO,";
				strSQL += " ORSO_SCHEME_NO,";
				strSQL += " CONT_SEQ,";
				strSQL += " ER_CODE,";
				strSQL += " PAYROLL_USED,";
				strSQL += " MPF_USED,";
				strSQL += " TAXRTN_USED,";
				strSQL += " CURRENCY_CODE,";
				strSQL += " CORPORATEPLUS_SUB_AC_TYPE"; 
				strSQL += ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				pstmt = conn.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
				// The company id string is parsed in base 10 and bound as an int key.
				pstmt.setInt(1, Integer.parseInt(strCompanyID, 10));

				pstmt.setString(2, strCompanyName);
				pstmt.setString(3, strAccountName);
				pstmt.setString(4, strAccountNumber);
				pstmt.setString(5, strTransactionCode);
				pstmt.setString(6, strContactPerson);
				pstmt.setString(7, strTelNumber);
				pstmt.setString(8, strIRFileNo);
				pstmt.setString(9, strRegisteredAddress1);
				pstmt.setString(10, strRegisteredAddress2);
				pstmt.setString(11, strRegisteredAddress3);
				// On insert, the tax-return telephone and sign columns are written as empty
				// strings; the update path never touches them.
				pstmt.setString(12, "");
				pstmt.setString(13, "");
				pstmt.setString(14, strSection);
				// An empty ERN is stored as SQL NULL rather than 0; year end and submission date
				// follow the same empty-to-NULL rule.
				if (strERN.equals(""))
					pstmt.setNull(15, Types.DOUBLE);
				else
					pstmt.setDouble(15, Double.parseDouble(strERN));
				if (strYearEnd.equals(""))
					pstmt.setNull(16, Types.INTEGER);
				else
					pstmt.setInt(16, Integer.parseInt(strYearEnd, 10));
				if (dtSubmissionDate == null)
					pstmt.setNull(17, Types.DATE);
				else
					pstmt.setDate(17, new java.sql.Date(dtSubmissionDate.getTime()));
				pstmt.setString(18, strTitleOfSignature);
				pstmt.setString(19, strNameOfSignature);
				pstmt.setString(20, strMPFSchemeNo);
				// A new company starts with an empty ORSO scheme number and CONT_SEQ set to 1.
				pstmt.setString(21, "");
				pstmt.setInt(22, 1);
				pstmt.setString(23, strER_CODE);
				// The three feature flags are stored as booleans in PAYROLL_USED, MPF_USED and
				// TAXRTN_USED.
				pstmt.setBoolean(24, jChkPayrollIsSelected);
				pstmt.setBoolean(25, chkMPFIsSelected);
				pstmt.setBoolean(26, chkTaxReturnIsSelected);
				pstmt.setString(27, strCurrency_Code);
				pstmt.setString(28, corporatePlusCode);
				pstmt.execute();
				conn.commit();
				return true;

			} catch (Exception ex) {
				try {
					JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" + ex.toString());
					JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Save_Failed"));
					// If connect itself failed, conn is null, and the rollback's exception is
					// caught and printed by the inner handler.
					conn.rollback();
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
				return false;
			} finally {
				// Only the statement and connection are closed here; the lookup's result set was
				// closed before the insert.
				try {
					if (pstmt != null)
						pstmt.close();
					if (conn != null)
						conn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} 
		else{
			// The update runs inside a single transaction, so the company row and any staff flag
			// changes commit together or roll back together.
			try {
	
				conn = DBAccess.connect("");
				conn.setAutoCommit(false);
	
				String strER_CODE="";
				// ER_CODE is looked up only when MPF is selected; otherwise the update writes an
				// empty string and clears the stored code.
				if(chkMPFIsSelected){
					strSQL="select ER_CODE from SCHEME where SCHEME_NO=?";
					pstmt = conn.prepareStatement(strSQL);
					pstmt.setString(1, strMPFSchemeNo);
					rst=pstmt.executeQuery();
					if (rst.next()){
						strER_CODE=rst.getString("ER_CODE");
						strER_CODE=(strER_CODE==null)?"":strER_CODE;
					}
					rst.close();
					pstmt.close();
				}				
				// Has 24 placeholders with COMPANY_ID last as the key. ORSO_SCHEME_NO, CONT_SEQ,
				// TAXRTN_TELEPHONE and TAXRTN_SIGN are left as they were.
				strSQL = "update company_info set COMPANY_NAME=?,BANK_AC_NAME=?,BANK_AC_NO=?,TRANSAC_CODE=?,CONTACT_PERSON=?,TELEPHONE=?,TAXRTN_NO=?,TAXRTN_ADDR1=?,TAXRTN_ADDR2=?,TAXRTN_ADDR3=?,TAXRTN_SECTION=?,TAXRTN_EARN=?,TAXRTN_YEAR_RTN=?,TAXRTN_SUBMIT_DATE=?,TAXRTN_TITLE_OF_SIGN=?,TAXRTN_NAME_OF_SIGN=?,MPF_SCHEME_NO=?,PAYROLL_USED=?,MPF_USED=?,TAXRTN_USED=?,ER_CODE=?,CURRENCY_CODE=?,CORPORATEPLUS_SUB_AC_TYPE=? where COMPANY_ID=?";
				
				pstmt = conn.prepareStatement(strSQL,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
	
				pstmt.setString(1, strCompanyName);
				pstmt.setString(2, strAccountName);
				pstmt.setString(3, strAccountNumber);
				pstmt.setString(4, strTransactionCode);
				pstmt.setString(5, strContactPerson);
				pstmt.setString(6, strTelNumber);
				pstmt.setString(7, strIRFileNo);
				pstmt.setString(8, strRegisteredAddress1);
				pstmt.setString(9, strRegisteredAddress2);
				pstmt.setString(10, strRegisteredAddress3);
				pstmt.setString(11, strSection);
				if (strERN.equals(""))
					pstmt.setNull(12, Types.DOUBLE);
				else				
					pstmt.setDouble(12, Double.parseDouble(strERN));
				if (strYearEnd.equals(""))
					pstmt.setNull(13, Types.INTEGER);
				else
					pstmt.setInt(13, Integer.parseInt(strYearEnd, 10));
				if (dtSubmissionDate == null)
					pstmt.setNull(14, Types.DATE);
				else
					pstmt.setDate(14, new java.sql.Date(dtSubmissionDate.getTime()));
				pstmt.setString(15, strTitleOfSignature);
				pstmt.setString(16, strNameOfSignature);
				pstmt.setString(17, strMPFSchemeNo);		
				pstmt.setBoolean(18, jChkPayrollIsSelected);
				pstmt.setBoolean(19, chkMPFIsSelected);
				pstmt.setBoolean(20, chkTaxReturnIsSelected);
				pstmt.setString(21,strER_CODE);
				pstmt.setString(22, strCurrency_Code);
				pstmt.setString(23, corporatePlusCode);
				// The WHERE key is bound last, matching the final placeholder.
				pstmt.setInt(24, Integer.parseInt(strCompanyID, 10));
				pstmt.execute();
				
				// switch off the function on all staff of the company when it was just disabled
				if (chk_Payroll_old_status && !jChkPayrollIsSelected){
					strSQL = "update staff_info set MAS_FUNC_USED=false where company_id=?";
					pstmt = conn.prepareStatement(strSQL);
					pstmt.setInt(1, Integer.parseInt(strCompanyID, 10));
					pstmt.execute();
				}
				
				if (chk_MPF_old_status && !chkMPFIsSelected){
					strSQL = "update staff_info set MPF_FUNC_USED=false where company_id=?";
					pstmt = conn.prepareStatement(strSQL);
					pstmt.setInt(1, Integer.parseInt(strCompanyID, 10));
					pstmt.execute();
				}
				
				if (chk_TaxReturn_old_status && !chkTaxReturnIsSelected){
					strSQL = "update staff_info set TAXRTN_FUNC_USED=false where company_id=?";
					pstmt = conn.prepareStatement(strSQL);
					pstmt.setInt(1, Integer.parseInt(strCompanyID, 10));
					pstmt.execute();
				}
				
				
				// The commit comes after the staff updates, so company and staff changes are
				// applied together.
				conn.commit();
				return true;
	
			} catch (Exception ex) {
				try {
					JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" + ex.toString());
					// The update path shows only the database error dialog before rolling back,
					// while the insert path also shows a save-failed message.
					conn.rollback();
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
				return false;
			} finally {
				try {
					if (pstmt != null)
						pstmt.close();
					if (conn != null)
						conn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reports whether any company name matches the pattern: true when at least one row is found,
	 * false with a dialog when none match or on error. The matching rows are not returned. For
	 * example, "Acme*" becomes "Acme%", while a name without a trailing '*' is an exact LIKE
	 * match.
	 */
	public boolean Find(String companyName) {
		try {
			// a trailing '*' acts as a wildcard
			if (companyName.endsWith("*"))
				companyName = companyName.substring(0, companyName.length() - 1)
						+ "%";
			conn = DBAccess.connect("");
			strSQL = "select * from company_info where company_name like ?";

			pstmt = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			pstmt.setString(1, companyName);
			rst = pstmt.executeQuery();
			if (!rst.next()) {
				JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain,
						WorkingEnvironment.getResouceString("MCompanyInfo_Info_FIND_NoRecord"));
				rst = null;
				return false;
			}
		} catch (Exception ex) {
			JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": "
					+ ex.toString());
			return false;
		} finally {
			try {
				if (rst != null)
					rst.close();
				if (pstmt != null)
					pstmt.close();
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Removes a company and everything tied to it in one transaction, returning 1 after commit and
	 * 0 after an error and rollback. Detail rows are deleted through subqueries on template and
	 * [TRANSACTION] before those parent rows go, since afterwards the subqueries would find
	 * nothing. STAFF_INFO rows go just before the company_info row.
	 */
	public int Delete(String company_id) {
		try {
			conn = DBAccess.connect("");
			conn.setAutoCommit(false);
			
			strSQL = "delete from template_details where template_id in (select template_id from template where company_id=?)";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			pstmt.close();
			strSQL = "delete from FIRST_CONT where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			pstmt.close();
			// TRANSACTION is bracket-quoted because it is an SQL reserved word.
			strSQL = "delete from TRANSACTION_DETAILS where TRAN_BATCH_ID in (select TRAN_BATCH_ID from [TRANSACTION] where company_id=?)";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			pstmt.close();
			strSQL = "delete from CONT_TRANSACTION where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			pstmt.close();
			strSQL = "delete from IR56M where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			pstmt.close();
			strSQL = "delete from IR56G where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();				
			pstmt.close();
			strSQL = "delete from IR56F where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();				
			pstmt.close();
			strSQL = "delete from IR56E where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();				
			pstmt.close();
			strSQL = "delete from IR56B where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();				
			pstmt.close();
			strSQL = "delete from IR56E where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();				

			pstmt.close();
			strSQL = "delete from [TRANSACTION] where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			pstmt.close();
			strSQL = "delete from template where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			pstmt.close();
			strSQL = "delete from NON_STAFF_INFO where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			pstmt.close();
			strSQL = "delete from STAFF_INFO where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			pstmt.close();
			// Deleting an id that matches no row still commits and returns 1.
			strSQL = "delete from company_info where company_id=?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setInt(1, Integer.parseInt(company_id, 10));
			pstmt.execute();
			conn.commit();
			return 1;

		} catch (Exception e) {
			JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": "
					+ e.toString());
			try {
				// Rolling back undoes the deletes already run, so a failure partway leaves the
				// company's data in place.
				conn.rollback();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached only after the catch path, since success returns 1 inside the try block.
		return 0;
	}

	
	/**
	 * Reads one company into a map keyed by upper-case column names, or returns an empty map when
	 * nothing matches or on error. Values are Strings, except TAXRTN_SUBMIT_DATE, which is a date,
	 * and the three *_USED flags, which are Booleans. The id is compared with LIKE as a string; if
	 * several rows match, each row overwrites the keys and the last row's values remain.
	 */
	public HashMap get_company_data_hash_map(String company_id) {
		HashMap company_data_hash_map=new HashMap();
		
		try {
			conn = DBAccess.connect("");
			
			strSQL="SELECT * FROM `company_info` WHERE `company_id` LIKE ?";
			
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setString(1, company_id);
			rst = pstmt.executeQuery();
			while (rst.next()) {
				
				company_data_hash_map.put("COMPANY_ID", rst.getString("COMPANY_ID"));	
				company_data_hash_map.put("COMPANY_NAME", rst.getString("COMPANY_NAME"));	
				company_data_hash_map.put("BANK_AC_NAME", rst.getString("BANK_AC_NAME"));
				company_data_hash_map.put("BANK_AC_NO", rst.getString("BANK_AC_NO"));
				company_data_hash_map.put("TRANSAC_CODE", rst.getString("TRANSAC_CODE"));
				company_data_hash_map.put("CONTACT_PERSON", rst.getString("CONTACT_PERSON"));	
				company_data_hash_map.put("TELEPHONE", rst.getString("TELEPHONE"));	
				company_data_hash_map.put("TAXRTN_NO", rst.getString("TAXRTN_NO"));	
				company_data_hash_map.put("TAXRTN_ADDR1", rst.getString("TAXRTN_ADDR1"));	
				company_data_hash_map.put("TAXRTN_ADDR2", rst.getString("TAXRTN_ADDR2"));	
				company_data_hash_map.put("TAXRTN_ADDR3", rst.getString("TAXRTN_ADDR3"));	
				company_data_hash_map.put("TAXRTN_TELEPHONE", rst.getString("TAXRTN_TELEPHONE"));	
				company_data_hash_map.put("TAXRTN_SIGN", rst.getString("TAXRTN_SIGN"));	
				company_data_hash_map.put("TAXRTN_SECTION", rst.getString("TAXRTN_SECTION"));	
				company_data_hash_map.put("TAXRTN_EARN", rst.getString("TAXRTN_EARN"));	
				company_data_hash_map.put("TAXRTN_YEAR_RTN", rst.getString("TAXRTN_YEAR_RTN"));	
				company_data_hash_map.put("TAXRTN_SUBMIT_DATE", rst.getDate("TAXRTN_SUBMIT_DATE"));	
				company_data_hash_map.put("TAXRTN_TITLE_OF_SIGN", rst.getString("TAXRTN_TITLE_OF_SIGN"));	
				company_data_hash_map.put("TAXRTN_NAME_OF_SIGN", rst.getString("TAXRTN_NAME_OF_SIGN"));	
				company_data_hash_map.put("MPF_SCHEME_NO", rst.getString("MPF_SCHEME_NO"));	
				company_data_hash_map.put("ORSO_SCHEME_NO", rst.getString("ORSO_SCHEME_NO"));	
				company_data_hash_map.put("CONT_SEQ", rst.getString("CONT_SEQ"));	
				company_data_hash_map.put("ER_CODE", rst.getString("ER_CODE"));	
				company_data_hash_map.put("PAYROLL_USED", new Boolean(rst.getBoolean("PAYROLL_USED")));	
				company_data_hash_map.put("MPF_USED", new Boolean(rst.getBoolean("MPF_USED")));	
				company_data_hash_map.put("TAXRTN_USED", new Boolean(rst.getBoolean("TAXRTN_USED")));	
				company_data_hash_map.put("CURRENCY_CODE", rst.getString("CURRENCY_CODE"));	
			}
		} catch (Exception ex) {
			JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" 
										+ ex.toString());
		} finally {
			// The handles are set back to null after closing so that the shared fields hold no
			// closed objects once the method returns.
			try {
				if (rst != null) {
					rst.close();
					rst=null;
				}
				if (pstmt != null) {
					pstmt.close();
					pstmt=null;
				}
				if (conn != null) {
					conn.close();
					conn=null;
				}
				System.gc();
			} catch (Exception e) {
				System.gc();
				e.printStackTrace();
			}
		}
		return company_data_hash_map;
	}
	
	/**
	 * Passing "" gives the pattern "%%", which lists every company with a non-null name.
	 */
	public Vector get_company_data_row_vector() {
		return get_company_data_row_vector("");
	}
	
	/**
	 * Builds one 10-element row per company whose name contains the argument. The columns are: id,
	 * name, account number, transaction code, currency label, contact person, MPF Y/N, MPF scheme
	 * number, tax-return Y/N and sub-account label. Callers read the cells by position, so this
	 * order must be kept.
	 */
	public Vector get_company_data_row_vector(String company_name) {
		Vector company_data_row_vector=new Vector();
		
		try {
			conn = DBAccess.connect("");
			
			strSQL="SELECT * FROM `company_info` WHERE `company_name` LIKE ?";
			
			pstmt = conn.prepareStatement(strSQL);
			// The argument is wrapped in '%' on both sides, so "lia" matches any name containing
			// "lia".
			pstmt.setString(1, "%"+company_name+"%");
			rst = pstmt.executeQuery();
			Vector company_data_row=null;
			while (rst.next()) {
				company_data_row=new Vector();
				
				company_data_row.add(rst.getString("COMPANY_ID"));
				company_data_row.add(rst.getString("COMPANY_NAME"));
				company_data_row.add(rst.getString("BANK_AC_NO"));
				company_data_row.add(rst.getString("TRANSAC_CODE"));
				String currency_code=rst.getString("CURRENCY_CODE");
				// Only HKD, USD and CNY map to resource labels; any other code shows an empty
				// cell.
				if(currency_code.equals("HKD")){
					company_data_row.add(WorkingEnvironment.getResouceString("FCompanyMasterList_HKD"));
				}else if(currency_code.equals("USD")){
					company_data_row.add(WorkingEnvironment.getResouceString("FCompanyMasterList_USD"));				
				}else if(currency_code.equals("CNY")){
					company_data_row.add(WorkingEnvironment.getResouceString("FCompanyMasterList_CNY"));				
				}else{
					company_data_row.add("");
				}
				company_data_row.add(rst.getString("CONTACT_PERSON"));
				
				// The MPF and tax-return flags appear as "Y" or "N" instead of booleans.
				boolean mpf_used_flag=rst.getBoolean("MPF_USED");
				if(mpf_used_flag){
					company_data_row.add("Y");
				}else{
					company_data_row.add("N");
				}
				company_data_row.add(rst.getString("MPF_SCHEME_NO"));
				
				boolean tax_transfer_used_flag=rst.getBoolean("TAXRTN_USED");
				if(tax_transfer_used_flag){
					company_data_row.add("Y");
				}else{
					company_data_row.add("N");
				}
				
				String subAcType = rst.getString("CORPORATEPLUS_SUB_AC_TYPE");
				// A NULL or empty sub-account type, and any value other than "C" or "S", all show
				// the not-applicable label.
				if(subAcType==null || subAcType.equals("")){
					company_data_row.add(WorkingEnvironment.getResouceString("FCompanyMasterList_SUB_AC_TYPE_NA"));
				}else{
					if(subAcType.equals("C")){
						company_data_row.add(WorkingEnvironment.getResouceString("FCompanyMasterList_SUB_AC_TYPE_C"));
					}else if(subAcType.equals("S")){
						company_data_row.add(WorkingEnvironment.getResouceString("FCompanyMasterList_SUB_AC_TYPE_S"));
					}else{
						company_data_row.add(WorkingEnvironment.getResouceString("FCompanyMasterList_SUB_AC_TYPE_NA"));
					}
				}
				company_data_row_vector.add(company_data_row);
			}
		} catch (Exception ex) {
			JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" 
										+ ex.toString());
		} finally {
			try {
				if (rst != null)
					rst.close();
				if (pstmt != null)
					pstmt.close();
				if (conn != null)
					conn.close();				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// After an error, the rows collected before the failure are still returned.
		return company_data_row_vector;
	}
	
}
