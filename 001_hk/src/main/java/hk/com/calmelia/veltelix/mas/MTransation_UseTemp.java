/*
 * Copies template detail rows into a transaction batch and keeps the batch header's totals in step
 * with them. A caller first runs validate (payroll) or validateNonStaff, which fill vEntryID with
 * the template's entry numbers and check every payee against STAFF_INFO or NON_STAFF_INFO.
 * AppendTemp or OverwriteTemp then insert one TRANSACTION_DETAILS row per listed entry in a single
 * transaction, and only after that commits do they call updateTransation to rewrite TOTAL_AMT and
 * NO_OF_TRAN. loadTemp, loadTempDetail, existRecord and blnHaveSameRef only read data for picking
 * a template. Each method takes its own connection from DBAccess, while the pstmt field is shared
 * by several of the lookups.
 */
package hk.com.calmelia.veltelix.mas;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Vector;

public class MTransation_UseTemp {

	WorkingEnvironment env=null;
	Connection conn=null;
	/**
	 * Set and closed by loadTemp, loadTempDetail, existRecord, validate and validateNonStaff, so
	 * two of these running at once on one instance would work on the same statement field.
	 */
	PreparedStatement pstmt=null;

	/**
	 * Distinct payee keys from the last validate call: STAFF_HKID values for payroll,
	 * DEST_BANK_AC_NAME values for non-staff; being a set, repeated payees count once.
	 */
	HashSet vStaffID=null;
	/**
	 * Template entry numbers as strings in ENTRY_NO order, filled by validate or validateNonStaff
	 * and read by Append and Overwriter, which turn them back into ints with Integer.parseInt.
	 */
	Vector vEntryID=null;
	/**
	 * Opens a connection only to switch off auto-commit and then closes it in finally; the local
	 * conn hides the field, so the instance keeps no connection afterwards.
	 */
	public MTransation_UseTemp(){
		Connection conn=null;
		conn=DBAccess.connect("");
		try{
			conn.setAutoCommit(false);
		} catch (Exception e) {
			JAslMessagePane.showMessageDialog(null,
					e.toString());
		}finally{
			CommonFunction.CloseConnection(conn, pstmt, null);
		}
	}

	/**
	 * True only when the inserts committed and the header totals were rewritten; if Append fails,
	 * updateTransation is not called and the header is left alone.
	 */
	public boolean AppendTemp(int intIDTemp,int companyID,long BatchID,boolean isPayRoll){
		boolean rtn=false;
		if (Append(intIDTemp,companyID, BatchID,isPayRoll)){
			rtn=updateTransation(companyID, BatchID);
		}

		return rtn;
	}

	/**
	 * Same pairing as AppendTemp, but the batch's existing detail rows are replaced instead of
	 * extended.
	 */
	public boolean OverwriteTemp(int intIDTemp,int companyID,long BatchID,boolean isPayRoll){
		boolean rtn=false;
		if (Overwriter(intIDTemp,companyID, BatchID,isPayRoll)){
			rtn=updateTransation(companyID, BatchID);
		}

		return rtn;

	}

	/**
	 * Adds the template entries after the batch's current rows, all in one transaction; like
	 * Overwriter it needs vEntryID filled by validate or validateNonStaff first.
	 */
	private boolean Append(int intIDTemp,int companyID,long BatchID,boolean isPayRoll){
		boolean rtn=false;
		Connection conn = null;
		PreparedStatement preparedStatement = null;
		String strSQL;
		conn=DBAccess.connect("");
		// New entries continue from the batch's highest ENTRY_NO, e.g. max 5 and three template
		// entries give ENTRY_NO 6, 7 and 8; this read uses its own connection, before the insert
		// transaction starts.
		long lngEntryID=getEntryID(companyID, BatchID);

		try {
			conn.setAutoCommit(false);
			Object[] strEntry=vEntryID.toArray();
			for (int i = 0; i < strEntry.length; i++) {
				lngEntryID++;
				// Payroll rows take the template's STAFF_HKID; non-payroll rows store
				// DEST_BANK_AC_NAME in STAFF_HKID, the same value validateNonStaff checked. Both
				// set SHOW_TRAN and SHOW_PAY to -1.
				if (isPayRoll){
					strSQL=new StringBuffer()
					.append("insert into TRANSACTION_DETAILS ( TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT, SHOW_TRAN, SHOW_PAY,tran_ref_desc )  select   ")
					.append(BatchID).append("  as [TRAN_BATCH_ID], ")
					.append(lngEntryID).append("  ,STAFF_HKID,PAYCODE,DEST_BANK_AC_NAME as [DIST_BANK_AC_NAME],DEST_BANK_AC_NO as [DIST_BANK_AC_NO] ,")
					.append("TRAN_AMT, -1, -1,tran_ref_desc   ")
					.append("from TEMPLATE_DETAILS where TEMPLATE_ID =? and ENTRY_NO =?")
					.toString();
				}else{
					strSQL=new StringBuffer()
					.append("insert into TRANSACTION_DETAILS ( TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT, SHOW_TRAN, SHOW_PAY,tran_ref_desc )  select   ")
					.append(BatchID).append("  as [TRAN_BATCH_ID], ")
					.append(lngEntryID).append("  ,DEST_BANK_AC_NAME as [STAFF_HKID],PAYCODE,DEST_BANK_AC_NAME as [DIST_BANK_AC_NAME],DEST_BANK_AC_NO as [DIST_BANK_AC_NO] ,")
					.append("TRAN_AMT, -1, -1 ,tran_ref_desc  ")
					.append("from TEMPLATE_DETAILS where TEMPLATE_ID =? and ENTRY_NO =?")
					.toString();
				}
				// One insert-select per entry, copying just that template row; batch id and entry
				// number are written into the SQL text, while template id and entry number are
				// bound.
				preparedStatement = conn.prepareStatement(strSQL,
						ResultSet.TYPE_SCROLL_SENSITIVE,
						ResultSet.CONCUR_UPDATABLE);
				preparedStatement.setInt(1, intIDTemp);
				preparedStatement.setInt(2, Integer.parseInt((String) strEntry[i]));
				preparedStatement.execute();
				preparedStatement.close();
			}
			// A single commit covers every insert, so an error on any entry is rolled back in the
			// catch and none of the new rows stay.
			conn.commit();
			preparedStatement.close();
			conn.close();
			rtn=true;

		} catch (Exception e) {
			e.printStackTrace();
			try {
				conn.rollback();

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			JAslMessagePane.showMessageDialog(null,
					e.toString());
			rtn=false;
		}finally{
			CommonFunction.CloseConnection(conn, preparedStatement, null);
		}
		return rtn;
	}

	/**
	 * Returns the highest ENTRY_NO in the batch, or 0 when the query fails or finds nothing;
	 * companyID plays no part in the query.
	 */
	private long getEntryID(int companyID,long BatchID){
		long rtn=0;
		String strSQL;
		PreparedStatement preparedStatement = null;
		ResultSet rst=null;
		Connection conn=DBAccess.connect("");
		try{
			strSQL="select max(ENTRY_NO) as id from TRANSACTION_DETAILS where  TRAN_BATCH_ID=? ";
			preparedStatement = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			preparedStatement.setDouble(1, BatchID);
			rst= preparedStatement.executeQuery();
			if (rst.next()){
				// On an empty batch max returns SQL NULL, which getInt reads as 0, so the first
				// appended entry becomes 1.
				rtn=rst.getInt("id");
			}else{
				rtn=0;
			}
			rst.close();
			preparedStatement.close();
			conn.close();
		} catch (Exception e) {
			e.printStackTrace();
			rtn=0;
		}finally{
			CommonFunction.CloseConnection(conn, preparedStatement, rst);
		}
		return rtn;
	}

	/**
	 * Replaces the batch's detail rows with the template's entries, numbered again from 1.
	 */
	private boolean Overwriter(int intIDTemp,int companyID,long BatchID,boolean isPayRoll){
		boolean rtn=false;

		Connection conn = null;
		String strSQL;
		conn=DBAccess.connect("");
		PreparedStatement preparedStatement = null;
		try{
			conn.setAutoCommit(false);
			String strSQLDelete="delete from TRANSACTION_DETAILS where  TRAN_BATCH_ID=?";
			preparedStatement = conn.prepareStatement(strSQLDelete,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			preparedStatement.setDouble(1, BatchID);
			preparedStatement.execute();
			preparedStatement.close();

			// vEntryID must already hold the template's entry numbers, so validate or
			// validateNonStaff has to run first on this object. The delete above is committed
			// together with the inserts, so a failure below rolls back both and leaves the batch
			// as it was.
			Object[] strEntry=vEntryID.toArray();
			for (int i = 0; i < strEntry.length; i++) {
				// Entries are renumbered by position, not copied: template entries 3, 7 and 9
				// become batch entries 1, 2 and 3.
				int j=i+1;
				if (isPayRoll){
					strSQL=new StringBuffer()
					.append("insert into TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT,SHOW_TRAN,SHOW_PAY,tran_ref_desc )  select   ")
					.append(BatchID).append("  as [TRAN_BATCH_ID], ")
					.append(j).append("  ,STAFF_HKID,PAYCODE,DEST_BANK_AC_NAME as [DIST_BANK_AC_NAME],DEST_BANK_AC_NO as [DIST_BANK_AC_NO] ,")
					.append("TRAN_AMT ,-1,-1 ,tran_ref_desc ")
					.append("from TEMPLATE_DETAILS where TEMPLATE_ID =? and ENTRY_NO =?").toString();
				}else{
					strSQL=new StringBuffer()
					.append("insert into TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT,SHOW_TRAN,SHOW_PAY,tran_ref_desc )  select   ")
					.append(BatchID).append("  as [TRAN_BATCH_ID], ")
					.append(j).append("  ,DEST_BANK_AC_NAME as [STAFF_HKID],PAYCODE,DEST_BANK_AC_NAME as [DIST_BANK_AC_NAME],DEST_BANK_AC_NO as [DIST_BANK_AC_NO] ,")
					.append("TRAN_AMT ,-1,-1,tran_ref_desc  ")
					.append("from TEMPLATE_DETAILS where TEMPLATE_ID =? and ENTRY_NO =?").toString();
				}
				preparedStatement = conn.prepareStatement(strSQL,
						ResultSet.TYPE_SCROLL_SENSITIVE,
						ResultSet.CONCUR_UPDATABLE);
				preparedStatement.setInt(1, intIDTemp);
				preparedStatement.setInt(2, Integer.parseInt((String) strEntry[i]));
				preparedStatement.execute();
				preparedStatement.close();
			}

			conn.commit();
			preparedStatement.close();
			conn.close();
			rtn=true;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				conn.rollback();

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			JAslMessagePane.showMessageDialog(null,
					e.toString());
			rtn=false;
		}finally{
			CommonFunction.CloseConnection(conn, preparedStatement, null);
		}
		return rtn;


	}

	/**
	 * Recomputes the batch header from its detail rows: the first query reads total and count, the
	 * second writes them to TRANSACTION and commits.
	 */
	public boolean updateTransation(int companyID,long BatchID){
		boolean rtn=false;
		Connection conn = null;
		ResultSet rst=null;
		PreparedStatement preparedStatement = null;
		String strSQL;
		conn=DBAccess.connect("");
		double dblTranAmt=0;
		long lngEntry=0;

		try{

			conn.setAutoCommit(false);
			// For a batch with no details the sum is NULL and getDouble yields 0, so the header
			// gets amount 0 and count 0.
			strSQL="select sum(TRAN_AMT) as [Trans],count(ENTRY_NO) as [ENTRY] from TRANSACTION_DETAILS where  TRAN_BATCH_ID=? ";
			preparedStatement = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			preparedStatement.setDouble(1, BatchID);
			rst= preparedStatement.executeQuery();
			if (rst.next()){
				dblTranAmt=rst.getDouble("Trans");
				lngEntry=rst.getLong("ENTRY");
			}else{
				dblTranAmt=0;
				lngEntry=0;
			}
			rst.close();
			preparedStatement.close();

		}catch(Exception e){
			JAslMessagePane.showMessageDialog(null,
					e.toString());
			CommonFunction.CloseConnection(conn, preparedStatement, rst);
			rtn=false;
			return rtn;
		}

		try{
			preparedStatement=null;
			// COMPANY_ID is in the WHERE clause as well, so a batch id under another company
			// updates no row and still returns true.
			strSQL="update TRANSACTION set TOTAL_AMT =?,NO_OF_TRAN=? where  COMPANY_ID=? and TRAN_BATCH_ID=? ";
			preparedStatement = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			preparedStatement.setDouble(1, dblTranAmt);
			preparedStatement.setDouble(2, lngEntry);
			preparedStatement.setInt(3, companyID);
			preparedStatement.setDouble(4, BatchID);
			preparedStatement.execute();
			conn.commit();
			preparedStatement.close();
			conn.close();
			rtn=true;
		} catch (Exception e) {
			try {
				conn.rollback();

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			JAslMessagePane.showMessageDialog(null,
					e.toString());
			rtn=false;
		}
		return rtn;
	}

	/**
	 * The templates for a batch of the given transaction code. A company has one transaction code
	 * (COMPANY_INFO.TRANSAC_CODE) and TEMPLATE keeps none, so these are the company's templates.
	 */
	public ResultSet loadTemp(int compandID, String transactionCode){
		return loadTemp(compandID);
	}

	/**
	 * Returns every TEMPLATE row of the company, or null after showing the error.
	 */
	public ResultSet loadTemp(int compandID){
		Connection con_rs = null;
		con_rs = DBAccess.connect("");
		String strSQL;

		CachedRowSetImpl rowset = null;
		strSQL="select * from TEMPLATE where COMPANY_ID =?";

		try{
			pstmt=con_rs.prepareStatement(
					strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			pstmt.setInt(1, compandID);
			ResultSet rst = pstmt.executeQuery();
			// The rows are copied into a CachedRowSetImpl so the caller can still read them after
			// finally closes the connection and statement.
			rowset = new CachedRowSetImpl();
			rowset.populate(rst);
			return rowset;

		} catch(Exception e){
			JAslMessagePane.showMessageDialog(null,
					e.toString());
			return null;
		}finally{
			CommonFunction.CloseConnection(con_rs, pstmt, null);
		}
	}

	/**
	 * Returns one row per matching template holding its description, number of detail entries and
	 * sum of their amounts, or null on error.
	 */
	public ResultSet loadTempDetail(int TempID){
		Connection con_rs = null;
		con_rs = DBAccess.connect("");

		CachedRowSetImpl rowset = null;
		int total=0;
		double amount=0;
		String strSQL="SELECT Count(TEMPLATE_DETAILS.ENTRY_NO) as total, Sum(TEMPLATE_DETAILS.TRAN_AMT) AS amt FROM TEMPLATE_DETAILS WHERE ([TEMPLATE_ID]=?)";

		try{
			pstmt=con_rs.prepareStatement(
					strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			pstmt.setInt(1, TempID);
			ResultSet rst = pstmt.executeQuery();
			if (rst.next()){
				total=rst.getInt(1);
				amount=rst.getDouble(2);
			}else{
				total=0;
				amount=0;
			}
			rst.close();
			pstmt.close();
			pstmt=null;

			// Count and sum go into the second query as literal columns, e.g. 4 entries totalling
			// 1200.5 give "select TEMPLATE_DESC,4 as tol , 1200.5 as amt ...", so one row carries
			// all three values; a template with no details gives 0 and 0.0.
			strSQL=new StringBuffer()
			.append("select TEMPLATE_DESC,")
			.append(total).append(" as tol , ")
			.append(amount).append(" as amt from TEMPLATE where TEMPLATE_ID = ?")
			.toString();
			pstmt=con_rs.prepareStatement(
					strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			pstmt.setInt(1, TempID);
			rst = pstmt.executeQuery();
			rowset = new CachedRowSetImpl();
			rowset.populate(rst);

			return rowset;

		} catch(Exception e){
			JAslMessagePane.showMessageDialog(null,
					e.toString());
			return null;
		}finally{
			CommonFunction.CloseConnection(con_rs, pstmt, null);
		}
	}

	/**
	 * Counts the template's detail rows; CompanyID is not used in the query, and any error yields
	 * 0.
	 */
	public int existRecord(int TempID,int CompanyID){
		ResultSet rrs=null;
		Connection conn = null;
		conn=DBAccess.connect("");
		int rtn=0;

		String strSQL="select Count(*) as total from TEMPLATE_DETAILS where TEMPLATE_ID = ? ";
		try{
			pstmt = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			pstmt.setInt(1, TempID);
			rrs=pstmt.executeQuery();


			if (rrs.next()){
				rtn=rrs.getInt("total");
			}else{
				rtn=0;
			}

		}catch(Exception ee){
			rtn=0;
		}finally{
			CommonFunction.CloseConnection(conn, pstmt, null);
			pstmt=null;
			conn=null;
		}
		return rtn;
	}


	/**
	 * True when at least one template detail has the same STAFF_HKID and tran_ref_desc as a row
	 * already in the batch; any error yields false.
	 */
	public boolean blnHaveSameRef(final long lngTransactionID, final int intTemplateID){

		boolean blnHaveSameTran = false;
		String strSQL = "select count(*) as sameRow from TRANSACTION_DETAILS tran,TEMPLATE_DETAILS temp where tran.TRAN_BATCH_ID=? and temp.TEMPLATE_ID=? and tran.STAFF_HKID=temp.STAFF_HKID and tran.tran_ref_desc=temp.tran_ref_desc";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rst = null;
		try {
			conn = DBAccess.connect("");
			pstmt=conn.prepareStatement(strSQL);
			// The batch id is cast to int, so only ids within int range bind unchanged.
			pstmt.setInt(1, (int)lngTransactionID);
			pstmt.setInt(2, intTemplateID);
			rst = pstmt.executeQuery();

			if(rst.next()){
				if(rst.getInt("sameRow")>0){
					blnHaveSameTran = true;
				}

			}
		} catch (Exception e) {
			blnHaveSameTran = false;
		}
		finally{
			CommonFunction.CloseConnection(conn, pstmt, rst);
			rst = null;
			pstmt = null;
			conn = null;
		}

		return blnHaveSameTran;
	}



	/**
	 * Payroll check: returns 0 when every distinct staff ID in the template is a current staff
	 * member of the company, -2 when the template has no detail rows, otherwise -1; it also fills
	 * vEntryID for a later Append or Overwriter.
	 */
	public int validate(int TempID,int CompanyID){
		int rtn=-1;
		vStaffID = new HashSet();
		vEntryID = new Vector();
		ResultSet rrs=null;
		Connection conn = null;
		conn=DBAccess.connect("");
		String strSQL="select * from TEMPLATE_DETAILS where TEMPLATE_ID = ? ORDER BY ENTRY_NO";
		try{
			pstmt = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			pstmt.setInt(1, TempID);
			rrs=pstmt.executeQuery();

			// ORDER BY ENTRY_NO fixes the order of vEntryID, and with it the entry numbers
			// Overwriter gives out.
			while (rrs.next()){
				vStaffID.add(rrs.getString("STAFF_HKID"));
				vEntryID.add( String.valueOf(rrs.getInt("ENTRY_NO")) );
			}
			// Returning here still runs finally, so the connection is closed on this path too.
			if (vStaffID.size()==0) {
				return -2;
			}
			Object[] strStaffID= vStaffID.toArray();

			strSQL="select count(*) as coun from STAFF_INFO where STAFF_HKID in (";

			// one placeholder per distinct staff ID; the trailing comma is cut below
			for (int i=0;i<strStaffID.length;i++){
				strSQL=new StringBuffer().append(strSQL).append("?,").toString();	
			}

			// With three IDs the text ends "in (?,?,?,"; dropping the last character gives "in
			// (?,?,?" before the closing part is added.
			strSQL=strSQL.trim();
			int j=strSQL.length();
			strSQL=strSQL.substring(0, j-1);
			// Only staff who have not left count: DATE_LEFT not before now, or not set.
			strSQL=new StringBuffer().append(strSQL)
			.append(") and COMPANY_ID = ? and (DATE_LEFT >= now or DATE_LEFT  is null)")
			.toString();

			pstmt=null;
			pstmt = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);

			for (int k=0;k<strStaffID.length;k++){
				pstmt.setString(k+1,(String) strStaffID[k]);
			}
			// The company id takes the placeholder after the last staff ID, e.g. index 4 when
			// there are three IDs.
			pstmt.setInt(strStaffID.length+1, CompanyID);

			rrs=null;
			rrs=pstmt.executeQuery();

			if (rrs.next()){
				// Passes only when the matching rows number exactly as many as the distinct IDs,
				// e.g. three IDs with one of them gone or left gives 2 and -1.
				if (rrs.getInt("coun")==strStaffID.length){
					rtn=0;
				}else{
					rtn=-1;
				}
			}else{
				rtn=-1;
			}

		} catch (Exception e){
			e.printStackTrace();
		}finally{
			CommonFunction.CloseConnection(conn, pstmt, null);
			pstmt=null;
			conn=null;
		}
		return rtn;

	}


	/**
	 * Non-staff counterpart of validate: payees are keyed by DEST_BANK_AC_NAME and checked against
	 * NON_STAFF_INFO of the company, with no leaving-date condition; return codes are the same.
	 */
	public int validateNonStaff(int TempID,int CompanyID){
		int rtn=-1;
		vStaffID = new HashSet();
		vEntryID = new Vector();
		ResultSet rrs=null;


		Connection conn = null;
		conn=DBAccess.connect("");
		String strSQL="select * from TEMPLATE_DETAILS where TEMPLATE_ID = ? ORDER BY ENTRY_NO";
		try{
			pstmt = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			pstmt.setInt(1, TempID);
			rrs=pstmt.executeQuery();

			while (rrs.next()){
				vStaffID.add(rrs.getString("DEST_BANK_AC_NAME"));
				vEntryID.add( String.valueOf(rrs.getInt("ENTRY_NO")) );
			}
			if (vStaffID.size()==0) {
				return -2;
			}

			Object[] strStaffID= vStaffID.toArray();
			// Rows with a null DEST_BANK_AC_NAME are not counted, so a template whose payee name
			// is null can never reach the full count.
			strSQL="select count(*) as coun from NON_STAFF_INFO where not (DEST_BANK_AC_NAME is null) and DEST_BANK_AC_NAME in (";

			for (int i=0;i<strStaffID.length;i++){
				strSQL=new StringBuffer().append(strSQL).append("?,").toString();
			}

			strSQL=strSQL.trim();
			int j=strSQL.length();
			strSQL=strSQL.substring(0, j-1);
			strSQL=new StringBuffer().append(strSQL)
			.append(") and COMPANY_ID = ? ") 
			.toString();

			pstmt = null;
			pstmt = conn.prepareStatement(strSQL,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);

			for (int k=0;k<strStaffID.length;k++){
				pstmt.setString(k+1,(String) strStaffID[k]);
			}
			pstmt.setInt(strStaffID.length+1, CompanyID);

			rrs=null;
			rrs=pstmt.executeQuery();

			// The count has to equal the number of distinct names for 0; fewer matches give -1.
			if (rrs.next()){
				if (rrs.getInt("coun")==strStaffID.length){
					rtn=0;
				}else{
					rtn=-1;
				}
			}else{
				rtn=-1;
			}


		} catch (Exception e){
			e.printStackTrace();
		}finally{
			CommonFunction.CloseConnection(conn, pstmt, rrs);
			rrs=null;
			pstmt=null;
			conn=null;
		}
		return rtn;

	}

}
