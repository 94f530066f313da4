/*
 * Reads and writes the detail rows of one payment template in TEMPLATE_DETAILS. The template id
 * and company id given to the constructor limit the reads, the update, the delete and the
 * max-entry query. getAllRecord turns each row into a positional Vector, and addRecord and
 * modifyRecord write TTemplateEDD objects back. accTypeCode and the prefix match in getAllRecord
 * convert between the short stored account-type code and the full display entry. Staff, non-staff
 * and pay-code lookups go either to a shared InfoFactory or straight to the PAYCODE table. Each
 * method that runs SQL itself opens its own connection and closes it in finally. On a database
 * error it prints the trace, shows a dialog and returns a partial list, false or -1 instead of
 * throwing.
 */
package hk.com.calmelia.veltelix.mas;

import hk.com.calmelia.veltelix.entity.ENonstaffInfo;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.entity.TTemplateEDD;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

public class MTemplateMaintenance_EditDetailRecord {
	/**
	 * One lookup helper per instance, used by the staff, non-staff and pay-code delegate methods
	 * below.
	 */
	InfoFactory publicInfo = new InfoFactory();
	/**
	 * Key in the WHERE clause of getAllRecord, modifyRecord, delete and getMaxEntryNo; addRecord
	 * takes the template id from each record instead.
	 */
	double templateID;
	/**
	 * Filters the staff join in getAllRecord, goes into each ENonstaffInfo and selects the
	 * non-staff payees; getStaffInfo uses its own argument instead.
	 */
	int companyID;
	public MTemplateMaintenance_EditDetailRecord(double templateID,int companyID){
		this.templateID=templateID;
		this.companyID=companyID;
		
	}
	/**
	 * Each row is a Vector: 0 entry no, 1 staff name, 2 HKID, 3 ref description, 4 debtor ref,
	 * 5 account name or ENonstaffInfo, 6 account no, 7 particular, 8 amount text, 9 work day,
	 * 10 work hour, 11 untaken leave, 12 deduction, 13-15 remarks, 16 email advice, 17 SMS advice,
	 * 18 account type (the entry of accTypes that starts with the stored code), 19 bank, 20 pay
	 * code text. In staff mode the inner join drops details whose HKID has no STAFF_INFO row in
	 * this company. On error, the rows read so far are returned.
	 */
	public Vector getAllRecord(boolean isNonStaff, String[] accTypes) {
		Connection myConn = DBAccess.connect("");
		String sql = "";
		// Non-staff mode reads the detail table alone, so every detail of the template comes back;
		// staff mode joins STAFF_INFO only to pick up the name.
		if(isNonStaff)
			 sql = "select *  from TEMPLATE_DETAILS where TEMPLATE_ID=? order by ENTRY_NO";
		else
			sql = "select a.*, b.NAME as STAFF_NAME from TEMPLATE_DETAILS a, STAFF_INFO b where a.TEMPLATE_ID = ? and b.COMPANY_ID = ? and a.STAFF_HKID = b.STAFF_HKID order by a.ENTRY_NO";
		PreparedStatement prepstmt = null;
		ResultSet resultSet = null;
		Vector vecBody = new Vector();
		try {
			prepstmt = myConn.prepareStatement(sql,
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			prepstmt.setDouble(1, templateID);
			// The second parameter exists only in the join query, so it is bound only in staff
			// mode.
			if(!isNonStaff)
				prepstmt.setInt(2, companyID);
			resultSet = prepstmt.executeQuery();
			if (resultSet != null) {
				while (resultSet.next()) {
					Vector vecOneRow = new Vector();
					// ENTRY_NO
					long entryNo = resultSet.getLong("ENTRY_NO");
					vecOneRow.add(new Long(entryNo));//index 0
					String destACName = resultSet.getString("DEST_BANK_AC_NAME");
					if (destACName == null)
						destACName = "";
					String staffHKID = null;
					String staffName = null;
					//get the staff name
					if(isNonStaff)
						 staffName ="";
					else{
						staffName = resultSet.getString("STAFF_NAME");
						 staffName = staffName==null?"":staffName;
					}
					staffHKID = resultSet.getString("STAFF_HKID");
					staffHKID = staffHKID==null?"":staffHKID;
					vecOneRow.add(staffName);    //index 1
					//if there is no name, there should be no HKID
					vecOneRow.add(staffName.equals("")?"":staffHKID);  //index 2
					
					//ref description
					Object ob = resultSet.getString("tran_ref_desc");
					String ref = ob==null?"":(String)ob;
					vecOneRow.add(ref);  //index 3
					vecOneRow.add(text(resultSet, "DEBTOR_REF"));  //index 4
					String destACNo = resultSet.getString("DEST_BANK_AC_NO");
					if (destACNo == null)
						destACNo = "";
					// Index 5 therefore holds an ENonstaffInfo in non-staff mode but a plain
					// String in staff mode, so code reading the row must allow for both types.
					if(isNonStaff)
						vecOneRow.add(new ENonstaffInfo(companyID,staffHKID,destACNo,destACName));  //index 4
					else
						vecOneRow.add(destACName);
					
					vecOneRow.add(destACNo);  //index 6
					vecOneRow.add(text(resultSet, "PARTICULAR"));  //index 7
					double transactionAmount = resultSet.getDouble("TRAN_AMT");
					// Two decimals with no grouping: 1234.5 becomes "1234.50", and a NULL amount
					// reads as 0, giving "0.00".
					vecOneRow.add(new DecimalFormat("0.00").format(transactionAmount)); // TRAN_AMT //index 8
					vecOneRow.add(text(resultSet, "WORK_DAY"));  //index 9
					vecOneRow.add(text(resultSet, "WORK_HOUR"));  //index 10
					vecOneRow.add(text(resultSet, "UNTAKE_LEAVE"));  //index 11
					vecOneRow.add(text(resultSet, "DEDUCTIONS"));  //index 12
					vecOneRow.add(text(resultSet, "REMARK1"));  //index 13
					vecOneRow.add(text(resultSet, "REMARK2"));  //index 14
					vecOneRow.add(text(resultSet, "REMARK3"));  //index 15
					vecOneRow.add(Boolean.valueOf(resultSet.getBoolean("EMAIL_ADVICE")));  //index 16
					vecOneRow.add(Boolean.valueOf(resultSet.getBoolean("SMS_ADVICE")));  //index 17
					String accType = text(resultSet, "ACC_TYPE");
					// The loop runs only for a non-empty code. The first entry in array order that
					// starts with the code replaces it; for example "01" with accTypes {"01 - X",
					// "02 - Y"} becomes "01 - X". A code with no match stays as stored.
					for (int i = 0; !accType.equals("") && i < accTypes.length; i++) {
						if (accTypes[i].startsWith(accType)) {
							accType = accTypes[i];
							break;
						}
					}
					vecOneRow.add(accType);  //index 18
					vecOneRow.add(text(resultSet, "DEST_AC_BANK"));  //index 19
					// getInt reads a NULL PAYCODE as 0, so that cell then shows "0".
					vecOneRow.add(String.valueOf(resultSet.getInt("PAYCODE")));  //index 20
					vecBody.add(vecOneRow);
				}
			}
		} catch (Exception ex) {
			// Rows added before the failing one stay in vecBody and are still returned.
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_INFO_DatabaseError")+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		}finally{
			// Runs on success and on error, so the connection, statement and result set are
			// released either way.
			CommonFunction.CloseConnection(myConn,prepstmt,resultSet);
			resultSet = null;
			prepstmt = null;
			myConn = null;
		}
		
		return vecBody;
	}

	/** The column's text, "" for NULL. */
	private static String text(ResultSet resultSet, String column) throws java.sql.SQLException {
		// Used for every text column so that NULL becomes "" and the row never carries null cells.
		String value = resultSet.getString(column);
		return value == null ? "" : value;
	}

	/** The account type code kept in TEMPLATE_DETAILS: the text before the first '-'. */
	private static String accTypeCode(String accType) {
		// Keeps the text before the first "-" and trims it, so "01 - Savings" is stored as "01"; a
		// value with no "-" is stored whole after trimming. getAllRecord maps the code back to the
		// full entry.
		return accType == null ? "" : accType.split("-")[0].trim();
	}

	/**
	 * Store the input records into database
	 * 
	 * @param templateEDDs
	 * @return true if success, false otherwise
	 */

	public boolean addRecord(TTemplateEDD[] templateEDDs) {
		Connection myConn = DBAccess.connect("");
		boolean isSuccess = false;
		// Values follow the column list: template id, entry no, paycode, account name, account no,
		// amount, HKID, ref description, then the fields of the detail editor.
		String sql = "insert into TEMPLATE_DETAILS (TEMPLATE_ID, ENTRY_NO, PAYCODE, DEST_BANK_AC_NAME,"
				+ " DEST_BANK_AC_NO, TRAN_AMT, STAFF_HKID, tran_ref_desc, DEBTOR_REF, PARTICULAR, WORK_DAY,"
				+ " WORK_HOUR, UNTAKE_LEAVE, DEDUCTIONS, REMARK1, REMARK2, REMARK3, EMAIL_ADVICE, SMS_ADVICE,"
				+ " ACC_TYPE, DEST_AC_BANK) values(" + "?,?,?,?, ?,?,?,?, ?,?,?,?,?,?,?,?,?,?,?,?,?)";
		PreparedStatement prepStat = null;
		try {
			// With auto-commit off, all the inserts form one transaction. The commit below saves
			// them together, and the rollback in the catch removes every row of the call if any
			// insert fails. An empty array skips the loop, commits nothing and returns true.
			myConn.setAutoCommit(false);
			prepStat = myConn.prepareStatement(sql);
			for (int i = 0; i < templateEDDs.length; i++) {
				prepStat.setDouble(1, templateEDDs[i].getTemplateID());
				// The template id and entry number come from each record, not from the instance
				// field.
				prepStat.setDouble(2, templateEDDs[i].getEntryID());
				prepStat.setInt(3, templateEDDs[i].getPayCode());
				prepStat.setString(4, templateEDDs[i].getAcName());

				prepStat.setString(5, templateEDDs[i].getAcNo());
				prepStat.setDouble(6, templateEDDs[i].getAmount());
				prepStat.setString(7, templateEDDs[i].getStaffHKID());
				prepStat.setString(8, templateEDDs[i].getRefDescription());
				prepStat.setString(9, templateEDDs[i].getDebtorRef());
				prepStat.setString(10, templateEDDs[i].getParticular());
				prepStat.setString(11, templateEDDs[i].getWorkDay());
				prepStat.setString(12, templateEDDs[i].getWorkHour());
				prepStat.setString(13, templateEDDs[i].getUntakenLeave());
				prepStat.setString(14, templateEDDs[i].getDeduction());
				prepStat.setString(15, templateEDDs[i].getRemark1());
				prepStat.setString(16, templateEDDs[i].getRemark2());
				prepStat.setString(17, templateEDDs[i].getRemark3());
				prepStat.setBoolean(18, templateEDDs[i].getIsEmailAdvice());
				prepStat.setBoolean(19, templateEDDs[i].getIsSMSAdvice());
				// Only the short code is stored, not the full display text.
				prepStat.setString(20, accTypeCode(templateEDDs[i].getAccType()));
				prepStat.setString(21, templateEDDs[i].getAcBank());
				// Each record is inserted on its own. The first failure jumps to the catch, so
				// later records are never tried.
				prepStat.executeUpdate();
			}
			myConn.commit();
			isSuccess = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_INFO_DatabaseError")+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			try{
				myConn.rollback();
				isSuccess = false;
			}catch(Exception e1){
				e1.printStackTrace();
				isSuccess = false;
			}
			
		}finally{
			CommonFunction.CloseConnection(myConn,prepStat,null);
			prepStat = null;
			myConn = null;
		}
		return isSuccess;
	}

	/**
	 * Modified a detail record in the database
	 * 
	 * @param templateEDD
	 *            detail information of a template
	 * @return true if success, False otherwise
	 */
	public boolean modifyRecord(TTemplateEDD templateEDD) {
		Connection myConn = DBAccess.connect("");
		boolean isSuccess = false;
		String sql = "update TEMPLATE_DETAILS" + " set"
				+ " STAFF_HKID = ?," + " PAYCODE = ?,"
				+ " DEST_BANK_AC_NAME = ?,"
				+ " DEST_BANK_AC_NO = ?," + " TRAN_AMT = ?, "
				+ "tran_ref_desc = ?, DEBTOR_REF = ?, PARTICULAR = ?, WORK_DAY = ?, WORK_HOUR = ?,"
				+ " UNTAKE_LEAVE = ?, DEDUCTIONS = ?, REMARK1 = ?, REMARK2 = ?, REMARK3 = ?,"
				+ " EMAIL_ADVICE = ?, SMS_ADVICE = ?, ACC_TYPE = ?, DEST_AC_BANK = ? "
				+ " where TEMPLATE_ID = ? and ENTRY_NO = ? ";
		PreparedStatement prepstmt = null;
		try {
			// The statement is prepared with scroll and read-only options, but it only runs an
			// update.
			prepstmt = myConn.prepareStatement(sql,
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			prepstmt.setString(1, templateEDD.getStaffHKID());
			prepstmt.setInt(2, templateEDD.getPayCode());
			prepstmt.setString(3, templateEDD.getAcName());
			prepstmt.setString(4, templateEDD.getAcNo());
			prepstmt.setDouble(5, templateEDD.getAmount());
			prepstmt.setString(6, templateEDD.getRefDescription());
			prepstmt.setString(7, templateEDD.getDebtorRef());
			prepstmt.setString(8, templateEDD.getParticular());
			prepstmt.setString(9, templateEDD.getWorkDay());
			prepstmt.setString(10, templateEDD.getWorkHour());
			prepstmt.setString(11, templateEDD.getUntakenLeave());
			prepstmt.setString(12, templateEDD.getDeduction());
			prepstmt.setString(13, templateEDD.getRemark1());
			prepstmt.setString(14, templateEDD.getRemark2());
			prepstmt.setString(15, templateEDD.getRemark3());
			prepstmt.setBoolean(16, templateEDD.getIsEmailAdvice());
			prepstmt.setBoolean(17, templateEDD.getIsSMSAdvice());
			prepstmt.setString(18, accTypeCode(templateEDD.getAccType()));
			prepstmt.setString(19, templateEDD.getAcBank());
			// The row is found by this instance's templateID and the record's entry id; the
			// record's own template id is not used here.
			prepstmt.setDouble(20, templateID);
			prepstmt.setDouble(21, templateEDD.getEntryID());
			// The update count is not checked, so the method returns true even when no row
			// matched.
			prepstmt.execute();
			myConn.commit();
			isSuccess = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_INFO_DatabaseError")+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			isSuccess = false;
		}finally{
			CommonFunction.CloseConnection(myConn,prepstmt,null);
			prepstmt = null;
			myConn = null;
		}
		return isSuccess;
	}

	
	/**
	 * delete a detail record
	 * @param entryNo
	 * @return true if success, false otherwise
	 */
	public boolean delete(double entryNo) {
		boolean isSuccess = false;
		Connection myConn = DBAccess.connect("");
		// Deletes only rows of this instance's template with the given entry number.
		String sql = "delete from TEMPLATE_DETAILS where TEMPLATE_ID=? and ENTRY_NO = ? ";
		PreparedStatement prepStat = null;
		try {
			prepStat = myConn.prepareStatement(sql,
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			prepStat.setDouble(1, templateID);
			prepStat.setDouble(2, entryNo);
			prepStat.execute();
			myConn.commit();
			isSuccess = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_INFO_DatabaseError")+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			isSuccess = false;
		}finally{
			CommonFunction.CloseConnection(myConn,prepStat,null);
			prepStat = null;
			myConn = null;
		}
		return isSuccess;
	}

	/**
	 * Get the staff information
	 * 
	 * @return list of staff information of the company
	 */
	public ArrayList getStaffInfo(int companyID) {
		// Uses the argument, not the companyID field.
		return publicInfo.getStaffInfo(companyID);
	}
	
	public ArrayList getREFInfo() {
		return publicInfo.getREFInfo();
	}
	
	/**
	 * The references of one pay code. PAYCODE holds one description, shown in every language.
	 */
	public ArrayList getREFInfo(int languageType, int payCode) {
		return getREFInfo(payCode);
	}

	public ArrayList getREFInfo(int paycode) {
		
		ArrayList listStaffInfo = new ArrayList();
		new DBAccess();
		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		Statement stat = null;
		try {
			// paycode is an int, so only its digits go into the SQL text.
			String sql = "select * from PAYCODE where PAYCODE="+paycode;
			stat = myConn.createStatement();
			rs = stat.executeQuery(sql);
			while (rs.next()) {
				// Each matching row becomes one info object with the code, description, government
				// type and MPF flag. The list is empty when nothing matches, and partial if an
				// error stops the loop.
				MTransacionMaintenance_TransREFInfo referenceInfo = new MTransacionMaintenance_TransREFInfo(
						rs.getInt("PAYCODE"), rs.getString("PAYCODE_DESC"),
						rs.getString("GOV_TYPE"), rs.getString("MPF_FLAG"));
				listStaffInfo.add(referenceInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		}finally{
			CommonFunction.CloseConnection(myConn,stat,rs);
			rs = null;
			stat = null;
			myConn = null;
		}
		
		return listStaffInfo;
	}
	
	public ArrayList getNonstaffInfo() {
		return publicInfo.getNonstaffInfo(companyID);
}

	/**
	 * The non-staff payees for the given transaction code. A company has one transaction code
	 * (COMPANY_INFO.TRANSAC_CODE), so these are the company's non-staff payees.
	 */
	public ArrayList getNonstaffInfo(String transactionCode) {
		return getNonstaffInfo();
	}
	public MTransacionMaintenance_TransREFInfo getREFDescription(int payCode) {
		// Single description object for one pay code, looked up through InfoFactory.
		return publicInfo.getREFDescription(payCode);
	}

	/**
	 * Returns the largest ENTRY_NO of this template. A template with no details gives 0, because
	 * MAX is then NULL and getLong reads NULL as 0. An error gives -1 after the dialog.
	 */
	public long getMaxEntryNo() {
		Connection myConn = DBAccess.connect("");
		Statement stat = null;
		long maxEntryNo = -1;
		ResultSet res = null;
		try {
			stat = myConn.createStatement();
			// Double.toString puts the id into the SQL text with a decimal part; for example 7
			// becomes "7.0".
			String sql = "select max(ENTRY_NO) as maxEntryID from TEMPLATE_DETAILS " + "where TEMPLATE_ID="
					+ new Double(templateID).toString();
			res = stat.executeQuery(sql);
			if (res.next()) {
				maxEntryNo = res.getLong("maxEntryID");
			} else
				maxEntryNo = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_INFO_DatabaseError")+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			try{
				myConn.rollback();
			}catch(Exception e1){
				e1.printStackTrace();
			}
		}finally{
				CommonFunction.CloseConnection(myConn,stat,res);
				res = null;
				stat = null;
				myConn = null;
		}
		return maxEntryNo;
	}

	/**
	 * to check whether the ref description in the database
	 * 
	 * @param description
	 * @param templateID
	 * @param entryNo entry to leave out of the check
	 * @param hkid
	 * @return true if exist, else false;
	 */

	public boolean isRefDescriptionExist(String description,long templateID, long entryNo,String hkid) {
		String sql = "select count(*)as c1 from TEMPLATE_DETAILS where tran_ref_desc=? and STAFF_HKID=? and TEMPLATE_ID=? and ENTRY_NO<>?";
		Connection myConn = DBAccess.connect("");
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		try{
			preparedStatement = myConn.prepareStatement(sql);
			preparedStatement.setString(1, description);
			preparedStatement.setString(2, hkid);
			// Both longs are narrowed with intValue before binding, since the parameters are set
			// as int.
			preparedStatement.setInt(3, new Long(templateID).intValue());
			preparedStatement.setInt(4, new Long(entryNo).intValue());
			rs = preparedStatement.executeQuery();
			// True only when the count is above zero; on an error the method returns false after
			// showing the dialog.
			if(rs!=null&&rs.next()&&rs.getInt(1)>0)
				return true;
			else
				return false;
		}catch(Exception ex){
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return false;
		}finally{
			CommonFunction.CloseConnection(myConn,preparedStatement,rs);	
			rs = null;
			preparedStatement = null;
			myConn = null;
		}
		
	}
}
