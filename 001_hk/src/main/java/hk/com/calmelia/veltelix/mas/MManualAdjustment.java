/*
 * Reads and changes transaction batches and their detail entries for manual adjustment. It lists
 * batch headers, filters them by staff name, staff number, account name, company or year, and
 * adds, edits or deletes entries or whole batches. The methods that open their own connection
 * close it in a finally block through CommonFunction.CloseConnection. On an exception they print
 * the stack trace and show a localized error dialog rather than throwing. Batch lists come back as
 * disconnected CachedRowSetImpl copies, while entry lists come back as a Vector of row Vectors in
 * a fixed twelve-value order. Entry changes are committed, then checked with
 * MTransactionNegativeValidation: if the check returns messages the change is undone by hand,
 * otherwise relatedUpdate recomputes the batch header.
 */
package hk.com.calmelia.veltelix.mas;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.entity.TTransactionEDD;
import hk.com.calmelia.veltelix.gui.FTransactionMaintenanceNotice;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Keeps no per-call state; apart from the methods that take a caller's Connection, every method
 * gets and releases its own database resources.
 */
public class MManualAdjustment
{
	/**
	 * Shared lookup helper; the staff, non-staff, reference code and entry number lookups below
	 * pass straight through to it.
	 */
	InfoFactory publicInfo = new InfoFactory();
	public MManualAdjustment()
	{
		
	}
	/**
	 * Returns every batch whose GEN_DISK_INCLUDED flag is true, joined with its company's
	 * transaction code, currency, name and MPF flag, in batch ID order; returns null after the
	 * error dialog if the query fails.
	 */
	public ResultSet getBatchRecord()
	{
		Connection myConn = DBAccess.connect("");
		String sql = "select a.*,b.TRANSAC_CODE,b.CURRENCY_CODE, b.COMPANY_NAME, b.MPF_USED from " +
				"TRANSACTION a, COMPANY_INFO b where " +
				"a.COMPANY_ID=b.COMPANY_ID and " +
				"a.GEN_DISK_INCLUDED=? " +
				"order by a.TRAN_BATCH_ID ";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		CachedRowSetImpl rowset = null;
		try
		{
			stmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setBoolean(1, true);
			rs = stmt.executeQuery();		
			// The rows are copied into a CachedRowSetImpl so the caller can still scroll them
			// after the finally block has closed the connection, statement and live result set.
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FManualAdjustment_INFO_DatabaseError")
												 + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);	
			return null;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, stmt, rs);
			rs=null;stmt=null;myConn=null;
		}
		return rowset;
	}
	
	/**
	 * Builds the table rows for one batch. Each row holds, in order: Boolean false, the entry
	 * number as Long, staff number, staff name, HKID, reference description, account name, account
	 * number, amount as text, SHOW_TRAN, SHOW_PAY and the raw STAFF_HKID again; callers depend on
	 * these positions.
	 */
	public Vector getEntryRecord(double transactionBatchID, boolean isNonStaffCompany)
	{
		//get entries of the transactionBatchID
		String sql;
		if(isNonStaffCompany) {
			sql = "select a.*, b.COMPANY_ID from TRANSACTION_DETAILS a, TRANSACTION b " +
			"where a.TRAN_BATCH_ID=? and a.TRAN_BATCH_ID=b.TRAN_BATCH_ID order by ENTRY_NO";
		}
		else{
			// The staff query is an inner join on STAFF_INFO by company and HKID, so an entry
			// whose HKID has no staff record in the batch's company is left out of the result.
			sql = "select td.*, si.salary_up_to_date, si.name as staff_name, si.staff_id as staff_no " +
			"from staff_info si, transaction_details td, transaction t " +
			"where t.TRAN_BATCH_ID = ? " +
			"and td.tran_batch_id = t.tran_batch_id "+
			"and si.company_id = t.company_id " +
			"and si.staff_hkid = td.staff_hkid " +
			"order by td.entry_no";	
		}
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet rs = null;
		Vector vecBody=new Vector();
		try
		{
			prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			prepstmt.setDouble(1, transactionBatchID);

			rs=prepstmt.executeQuery();

			while (rs.next())
			{
				Vector vecOneRow=new Vector();
				vecOneRow.add(new Boolean(false));
				long entryNo = rs.getLong("ENTRY_NO");
				vecOneRow.add(new Long(entryNo));
				if(isNonStaffCompany) { // no staff fields for non-staff companies
					vecOneRow.add("");//StaffNo.
					vecOneRow.add("");//Staff Name
					vecOneRow.add("");//HKID
				}
				else{// get staffNo, staffName, HKID
					String staffNo = rs.getString("STAFF_NO");
					// Nulls become empty strings in the three staff columns; the last value of the
					// row reads STAFF_HKID again without this conversion and can still be null.
					staffNo = (staffNo == null? "" : staffNo);
					String staffHKID = rs.getString("STAFF_HKID");
					staffHKID = (staffHKID == null ? "" : staffHKID);
					String staffName = rs.getString("STAFF_NAME");
					staffName = (staffName == null ? "" : staffName);
					vecOneRow.add(staffNo);
					vecOneRow.add(staffName);
					vecOneRow.add(staffHKID);
				}
				Object ob = rs.getString("tran_ref_desc");
				String ref = (ob == null ? "" : (String)ob);
				vecOneRow.add(ref);
				if(isNonStaffCompany) {
					vecOneRow.add(rs.getString("DIST_BANK_AC_NAME"));
				}
				else{
					vecOneRow.add(rs.getString("DIST_BANK_AC_NAME"));
				}
				vecOneRow.add(rs.getString("DIST_BANK_AC_NO"));
				double transactionAmount = rs.getDouble("TRAN_AMT");
				// Two-decimal text, so 1234.5 becomes "1234.50" and 7 becomes "7.00"; the filter
				// methods below use Double.toString and give "1234.5" and "7.0" for the same
				// amounts.
				vecOneRow.add(new DecimalFormat("0.00").format(transactionAmount));
				boolean isTran = rs.getBoolean("SHOW_TRAN");
				vecOneRow.add(new Boolean(isTran));
				boolean isPay = rs.getBoolean("SHOW_PAY");
				vecOneRow.add(new Boolean(isPay));
				vecOneRow.add(rs.getString("STAFF_HKID"));
				vecBody.add(vecOneRow);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			// Returns the rows read before the failure, so the caller can get a partial list
			// rather than an empty one.
			return vecBody;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, prepstmt, rs);
			rs=null;prepstmt=null;myConn=null;
		}
		return vecBody;
	}
	
	// get the total amount stored for the transaction batch
	public double getAmount(long transactionBatchID)
	{
		String sql = "select TOTAL_AMT from TRANSACTION where TRAN_BATCH_ID=? ";
		// Reads the stored TOTAL_AMT rather than summing the entries, so the value is whatever
		// relatedUpdate or reCalculateAmoun last wrote; a batch ID with no row gives 0.
		new DBAccess();
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet resultSet = null;
		double sumOfAmount = 0;
		try{
			prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			prepstmt.setDouble(1, transactionBatchID);
			resultSet = prepstmt.executeQuery();
			// first() works because the statement was prepared scrollable; with no matching row it
			// returns false and the 0 default is returned.
			if(resultSet != null && resultSet.first()){
				sumOfAmount = resultSet.getDouble("TOTAL_AMT");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return sumOfAmount;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, prepstmt, resultSet);
			resultSet=null;prepstmt=null;myConn=null;
		}
		return sumOfAmount;
	}
	
	/**
	 * Finds generated batches with an entry whose name starts with the given text. For non-staff
	 * the prefix is matched against DIST_BANK_AC_NAME and companies with transaction code
	 * 'payroll' are excluded. Otherwise it is matched against STAFF_INFO.NAME, and a batch is kept
	 * when any of its entries has the HKID of such a staff member, with the name lookup not
	 * restricted to the batch's company.
	 */
	public ResultSet filterBatchContainStaff(String name, boolean isNonstaff)
	{
		//get company which have the transaction detail with staff name
		Connection myConn = DBAccess.connect("");
		// Debug output of the inputs; the name is printed between two A characters, so leading or
		// trailing spaces show up.
		System.out.println("is Non Staff: "+isNonstaff);
		System.out.println("name : A"+name+"A");
		String sql = "";
		if(isNonstaff){
			sql = "select a.*,b.TRANSAC_CODE,b.CURRENCY_CODE, b.COMPANY_NAME, b.MPF_USED from " +
			"TRANSACTION a, COMPANY_INFO b where " +
			"a.COMPANY_ID=b.COMPANY_ID and " +
			"b.TRANSAC_CODE<>'payroll' and "+
			"a.GEN_DISK_INCLUDED=? and " +
			"exists (select 1 from TRANSACTION_DETAILS c where " +
			"a.TRAN_BATCH_ID=c.TRAN_BATCH_ID and " +
			"c.DIST_BANK_AC_NAME like ?) order by a.TRAN_BATCH_ID";
		}
		else{
			sql = "select a.*,b.TRANSAC_CODE,b.CURRENCY_CODE, b.COMPANY_NAME, b.MPF_USED from " +
			"TRANSACTION a, COMPANY_INFO b where " +
			"a.COMPANY_ID=b.COMPANY_ID and " +
			"a.GEN_DISK_INCLUDED=? and "+
			"a.TRAN_BATCH_ID in " +
			"(select distinct c.TRAN_BATCH_ID from TRANSACTION_DETAILS c " +
			"where c.STAFF_HKID in (select STAFF_HKID from STAFF_INFO d where d.NAME like ?) " +
			")order by a.TRAN_BATCH_ID";
		}
		PreparedStatement stmt = null;
		ResultSet rs = null;
		CachedRowSetImpl rowset = null;
		try
		{
			stmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setBoolean(1, true);
			// The text becomes a LIKE prefix: "AB" matches "ABC" and "AB D". A % or _ in the input
			// also acts as a wildcard, and a null name becomes the pattern "null%" through string
			// concatenation.
			stmt.setString(2,name+"%");
			System.out.println(sql);
			rs = stmt.executeQuery();		
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FManualAdjustment_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);	
			// Returns null, not an empty rowset, on failure; callers must check before scrolling.
			return null;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, stmt, rs);
			rs=null;stmt=null;myConn=null;
		}
		return rowset;
	}
	/**
	 * Like the staff branch of filterBatchContainStaff, but matches STAFF_ID by prefix. The
	 * subquery also ties the staff record to the batch's own company through TRANSACTION, so a
	 * matching staff number in another company does not bring in this batch.
	 */
	public ResultSet filterBatchContainStaffNo(String staffNo)
	{
		//get company which have the transaction detail with staff No.
		Connection myConn = DBAccess.connect("");
		String sql = "select a.*,b.TRANSAC_CODE,b.CURRENCY_CODE, b.COMPANY_NAME, b.MPF_USED "+
		"from TRANSACTION a, COMPANY_INFO b "+
		"where a.COMPANY_ID = b.COMPANY_ID "+
		"and a.GEN_DISK_INCLUDED = ? "+
		"and a.TRAN_BATCH_ID in "+
		"(select c.TRAN_BATCH_ID from TRANSACTION_DETAILS c, TRANSACTION t, STAFF_INFO d "+
		"where d.STAFF_ID like ? "+
		"and t.COMPANY_ID = d.COMPANY_ID "+
		"and c.TRAN_BATCH_ID = t.TRAN_BATCH_ID "+
		"and c.STAFF_HKID = d.STAFF_HKID) "+
		"order by a.TRAN_BATCH_ID";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		CachedRowSetImpl rowset = null;
		try
		{
			stmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setBoolean(1, true);
			// Prefix search: "12" matches staff IDs 12, 120 and 12A.
			stmt.setString(2,staffNo+"%");
			rs = stmt.executeQuery();		
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FManualAdjustment_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);	
			return null;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, stmt, rs);
			rs=null;stmt=null;myConn=null;
		}
		return rowset;
	}
	
	/**
	 * Returns the entries of one batch whose staff name starts with the given text, in entry
	 * order, in the twelve-value layout of getEntryRecord. There are two differences: the sixth
	 * value is the MTransacionMaintenance_TransREFInfo looked up from PAYCODE instead of the
	 * tran_ref_desc text, and the amount is Double.toString text.
	 */
	public Vector filterStaffName(double transactionBatchID, String staffName)
	{
		//get entries of the transactionBatchID
		String sql = "select td.*, si.salary_up_to_date, si.name as staff_name, si.staff_id as staff_no, b.TRANSAC_CODE,b.CURRENCY_CODE, b.COMPANY_NAME, b.MPF_USED " +
				"from staff_info si, transaction_details td, transaction t, company_info b " +
				"where t.TRAN_BATCH_ID = ? " +
				"and td.tran_batch_id = t.tran_batch_id "+
				"and si.company_id = t.company_id " +
				"and t.company_id = b.company_id " +
				"and si.staff_hkid = td.staff_hkid " +
				"and si.name like ? order by td.entry_no";	
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet rs = null;
		Vector vecBody=new Vector();
		try
		{
			prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			prepstmt.setDouble(1, transactionBatchID);
			prepstmt.setString(2, staffName+"%");
			rs=prepstmt.executeQuery();

			while (rs.next())
			{
				Vector vecOneRow=new Vector();
				vecOneRow.add(new Boolean(false));
				long entryNo = rs.getLong("ENTRY_NO");
				vecOneRow.add(new Long(entryNo));
				String staffNo = rs.getString("STAFF_NO");
				staffNo = (staffNo==null?"":staffNo);
				vecOneRow.add(staffNo);
				String staffName2 = rs.getString("STAFF_NAME");
				// No null check is needed here: a row only matches when si.name LIKE the pattern,
				// which a null name never satisfies.
				vecOneRow.add(staffName2);
				String staffHKID = rs.getString("STAFF_HKID");
				staffHKID = (staffHKID==null?"":staffHKID);
				vecOneRow.add(staffHKID);
				int payCode = rs.getInt("PAYCODE");
				// One InfoFactory lookup per row, keyed by the entry's pay code.
				MTransacionMaintenance_TransREFInfo transactionREF = getREFDescription(payCode);
				vecOneRow.add(transactionREF);
				String destACName = rs.getString("DIST_BANK_AC_NAME");
				destACName = (destACName==null ? "":destACName);
				vecOneRow.add(destACName);
				String destACNo = rs.getString("DIST_BANK_AC_NO");
				destACNo = (destACNo==null?"":destACNo);
				vecOneRow.add(destACNo);
				double transactionAmount = rs.getDouble("TRAN_AMT");
				// Double.toString gives the shortest text, so 1234.5 shows as "1234.5" and 7 as
				// "7.0".
				vecOneRow.add(new Double(transactionAmount).toString());
				boolean isTran = rs.getBoolean("SHOW_TRAN");
				vecOneRow.add(new Boolean(isTran));
				boolean isPay = rs.getBoolean("SHOW_PAY");
				vecOneRow.add(new Boolean(isPay));
				vecOneRow.add(rs.getString("STAFF_HKID"));
				vecBody.add(vecOneRow);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return vecBody;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, prepstmt, rs);
			rs=null;prepstmt=null;myConn=null;
		}
		return vecBody;
	}
	
	/**
	 * Same as filterStaffName but filters on STAFF_INFO.STAFF_ID by prefix; the row layout and
	 * reference lookup are identical.
	 */
	public Vector filterStaffNo(double transactionBatchID, String staffNo)
	{
		//get entries of the transactionBatchID
		String sql = "select td.*, si.salary_up_to_date, si.name as staff_name, si.staff_id as staff_no, b.TRANSAC_CODE,b.CURRENCY_CODE, b.COMPANY_NAME, b.MPF_USED " +
				"from staff_info si, transaction_details td, transaction t, company_info b " +
				"where t.TRAN_BATCH_ID = ? " +
				"and td.tran_batch_id = t.tran_batch_id "+
				"and si.company_id = t.company_id " +
				"and t.company_id = b.company_id " +
				"and si.staff_hkid = td.staff_hkid " +
				"and si.staff_id like ? order by td.entry_no";
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet rs = null;
		Vector vecBody=new Vector();
		try
		{
			prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			prepstmt.setDouble(1, transactionBatchID);
			prepstmt.setString(2, staffNo+"%");
			rs=prepstmt.executeQuery();

			while (rs.next())
			{
				Vector vecOneRow=new Vector();
				vecOneRow.add(new Boolean(false));
				long entryNo = rs.getLong("ENTRY_NO");
				vecOneRow.add(new Long(entryNo));
				String staffNo2 = rs.getString("STAFF_NO");
				staffNo2 = (staffNo2==null?"":staffNo2);
				vecOneRow.add(staffNo2);
				String staffName = rs.getString("STAFF_NAME");
				// The staff name can be null here, because this query filters on staff ID and
				// places no condition on the name.
				vecOneRow.add(staffName);
				String staffHKID = rs.getString("STAFF_HKID");
				staffHKID = (staffHKID==null?"":staffHKID);
				vecOneRow.add(staffHKID);
				int payCode = rs.getInt("PAYCODE");
				MTransacionMaintenance_TransREFInfo transactionREF = getREFDescription(payCode);
				vecOneRow.add(transactionREF);
				String destACName = rs.getString("DIST_BANK_AC_NAME");
				destACName = (destACName==null ? "":destACName);
				vecOneRow.add(destACName);
				String destACNo = rs.getString("DIST_BANK_AC_NO");
				destACNo = (destACNo==null?"":destACNo);
				vecOneRow.add(destACNo);
				double transactionAmount = rs.getDouble("TRAN_AMT");
				vecOneRow.add(new Double(transactionAmount).toString());
				boolean isTran = rs.getBoolean("SHOW_TRAN");
				vecOneRow.add(new Boolean(isTran));
				boolean isPay = rs.getBoolean("SHOW_PAY");
				vecOneRow.add(new Boolean(isPay));
				vecOneRow.add(rs.getString("STAFF_HKID"));
				
				vecBody.add(vecOneRow);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return vecBody;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, prepstmt, rs);
			rs=null;prepstmt=null;myConn=null;
		}
		return vecBody;
	}
	
	/**
	 * Returns a batch's entries whose DIST_BANK_AC_NAME starts with the given text, for companies
	 * whose transaction code is not 'payroll'. The three staff values are empty strings and the
	 * account name is the seventh value, which keeps the twelve-value layout of the staff filters.
	 */
	public Vector filterNonStaffName(double transactionBatchID, String acName)
	{
		String sql = "select a.*, DIST_BANK_AC_NAME as STAFF_NAME, b.COMPANY_ID as COMPANY_ID, b.TRANSAC_CODE,b.CURRENCY_CODE, b.COMPANY_NAME, b.MPF_USED from " +
				"TRANSACTION_DETAILS a, COMPANY_INFO b " +
				"where a.TRAN_BATCH_ID=? and " +
				"a.DIST_BANK_AC_NAME like ? and " +
				"b.COMPANY_ID= "+
					 "(select COMPANY_ID from TRANSACTION c where c.TRAN_BATCH_ID=a.TRAN_BATCH_ID) "+
				"and b.TRANSAC_CODE<>'payroll' "+
				"order by a.ENTRY_NO ";
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet rs = null;
		Vector vecBody=new Vector();
		try
		{
			prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			prepstmt.setDouble(1, transactionBatchID);
			prepstmt.setString(2, acName+"%");

			rs=prepstmt.executeQuery();

			while (rs.next())
			{
				Vector vecOneRow=new Vector();
				vecOneRow.add(new Boolean(false));
				long entryNo = rs.getLong("ENTRY_NO");
				vecOneRow.add(new Long(entryNo));
				vecOneRow.add("");// <No.
				// Read here but added after the reference info, so it lands in the account name
				// position, not the staff name position.
				String destACName = rs.getString("DIST_BANK_AC_NAME");
				destACName = (destACName==null?"":destACName);
				vecOneRow.add("");// <NAME
				vecOneRow.add("");// <HKID
				int payCode = rs.getInt("PAYCODE");
				MTransacionMaintenance_TransREFInfo transactionREF = getREFDescription(payCode);
				vecOneRow.add(transactionREF);
				vecOneRow.add(destACName);
				// The account number is added as read and can be null.
				vecOneRow.add(rs.getString("DIST_BANK_AC_NO"));
				double transactionAmount = rs.getDouble("TRAN_AMT");
				vecOneRow.add(new Double(transactionAmount).toString());
				boolean isTran = rs.getBoolean("SHOW_TRAN");
				vecOneRow.add(new Boolean(isTran));
				boolean isPay = rs.getBoolean("SHOW_PAY");
				vecOneRow.add(new Boolean(isPay));
				vecOneRow.add(rs.getString("STAFF_HKID"));
				
				vecBody.add(vecOneRow);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return vecBody;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, prepstmt, rs);
			rs=null;prepstmt=null;myConn=null;
		}
		 
		return vecBody;
	}
	
	/**
	 * Delegates to InfoFactory; the contents of the list are defined there.
	 */
	public ArrayList getNonstaffInfo(int companyID)
	{
		return publicInfo.getNonstaffInfo(companyID);
	}
	/**
	 * Deletes a batch in one transaction, in this order: its temp fixed amount history, entries
	 * and header; the company's contribution records whose period covers payroll_period_end_date;
	 * then the batch-keyed history and generation time rows. Returns true only after the final
	 * commit, and any failure rolls back every step.
	 */
	public boolean removeBatchRecord(double transactionBatchID, int companyID, java.sql.Date payroll_period_end_date)
	{
		//delete the batch together with its related records
		boolean isSuccess = false;
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepStat = null;
		try{
			// With auto-commit off, the eleven statements below form one unit that is committed or
			// rolled back together.
			myConn.setAutoCommit(false);
			String sql = "delete from temp_fix_amount_hist where TRAN_BATCH_ID=? ";
			prepStat = myConn.prepareStatement(sql);
			prepStat.setDouble(1, transactionBatchID);
			prepStat.executeUpdate();	
			sql = "delete from TRANSACTION_DETAILS where TRAN_BATCH_ID=? ";
			prepStat = myConn.prepareStatement(sql);
			prepStat.setDouble(1, transactionBatchID);
			prepStat.executeUpdate();
			// The header is only deleted while GEN_DISK_INCLUDED is true; the entries above are
			// deleted whatever the flag is.
			sql = "delete from TRANSACTION where TRAN_BATCH_ID=? and GEN_DISK_INCLUDED=?";
			prepStat = myConn.prepareStatement(sql);
			prepStat.setDouble(1, transactionBatchID);
			prepStat.setBoolean(2, true);
			prepStat.executeUpdate();
			// Matched by company and period, not by batch ID: a row is removed when
			// COVER_FROM_DATE <= end date <= COVER_TO_DATE. A cover period from the 1st to the
			// 31st of a month is therefore removed for an end date of the 15th or the 31st of that
			// month.
			sql = "delete from CONT_TRANSACTION" +
				  " where CONT_TRANSACTION.COVER_FROM_DATE<=?" +
				  " and CONT_TRANSACTION.COVER_TO_DATE>=?" +
				  " and CONT_TRANSACTION.COMPANY_ID=?";
			prepStat = myConn.prepareStatement(sql);
			prepStat.setDate(1, payroll_period_end_date);
			prepStat.setDate(2, payroll_period_end_date);
			prepStat.setInt(3, companyID);
			prepStat.executeUpdate();

			sql =   "delete from first_cont" +
				    " where first_cont.PERIOD_FROM<=?" +
				    " and first_cont.PERIOD_TO>=?" +
				    " and first_cont.COMPANY_ID=?";
			prepStat = myConn.prepareStatement(sql);
			prepStat.setDate(1, payroll_period_end_date);
			prepStat.setDate(2, payroll_period_end_date);
			prepStat.setInt(3, companyID);
			prepStat.executeUpdate();
			// Runs after the delete above, so it only reaches first_cont rows whose PERIOD range
			// does not cover the end date but whose first_cont_from to first_cont_to range does;
			// those rows stay, with both first-contribution dates cleared.
			sql =   "update first_cont" +
			    	" set first_cont_from = null, first_cont_to = null" +
				    " where first_cont.first_cont_from<=?" +
				    " and first_cont.first_cont_to>=?" +
				    " and first_cont.COMPANY_ID=?";
			prepStat = myConn.prepareStatement(sql);
			int paraCount=1;
			prepStat.setDate(paraCount++, payroll_period_end_date);
			prepStat.setDate(paraCount++, payroll_period_end_date);
			prepStat.setInt(paraCount++, companyID);
			prepStat.executeUpdate();
			sql = "delete from tot_con2 where tot_con2.COVER_FROM_DATE<=? and tot_con2.COVER_TO_DATE>=? and tot_con2.COMPANY_ID=?";
			System.out.println(sql);
			prepStat = myConn.prepareStatement(sql);
			prepStat.setDate(1, payroll_period_end_date);
			prepStat.setDate(2, payroll_period_end_date);
			prepStat.setInt(3, companyID);
			prepStat.executeUpdate();

			sql = "delete from tot_con1 where tot_con1.COVER_FROM_DATE<=? and tot_con1.COVER_TO_DATE>=? and tot_con1.COMPANY_ID=?";
			prepStat = myConn.prepareStatement(sql);
			prepStat.setDate(1, payroll_period_end_date);
			prepStat.setDate(2, payroll_period_end_date);
			prepStat.setInt(3, companyID);
			prepStat.executeUpdate();
			// Removed only when the row matches both this company and this batch, and the
			// company's TRANSAC_CODE in COMPANY_INFO equals 'PAYROLL'.
			sql = "delete from temp_cont_tran_hist " +
				  "where temp_cont_tran_hist.company_id = ? " +
				  "and temp_cont_tran_hist.tran_batch_id = ? " +
				  "and  temp_cont_tran_hist.company_id " +
				  "in (select COMPANY_ID from company_info" +
				  " where COMPANY_INFO.COMPANY_ID=temp_cont_tran_hist.company_id" +
				  " and COMPANY_INFO.TRANSAC_CODE='PAYROLL')";
			prepStat = myConn.prepareStatement(sql);
			prepStat.setInt(1, companyID);
			prepStat.setDouble(2, transactionBatchID);
			prepStat.executeUpdate();
			
			sql = "DELETE FROM cont_batch_gentime WHERE batch_id = ?";
			prepStat = myConn.prepareStatement(sql);
			prepStat.setDouble(1, transactionBatchID);
			prepStat.executeUpdate();

			sql = "DELETE FROM temp_vcont_tran_hist WHERE TRAN_BATCH_ID = ?";
			prepStat = myConn.prepareStatement(sql);
			prepStat.setDouble(1, transactionBatchID);
			prepStat.executeUpdate();
			
			// The single commit point; isSuccess becomes true only when this commit succeeds.
			myConn.commit();
			isSuccess = true;
		}catch(Exception ex){
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			try {
				// Nothing was committed before the failure, so this undoes every statement run so
				// far.
				myConn.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			} 
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, prepStat, null);
			prepStat=null;myConn=null;
		}
		return isSuccess;
	}
	// refresh the batch totals and reset the last batch generation flag
	private int relatedUpdate(Connection conn,
							  double transactionBatchID,
							  String remark,
							  PreparedStatement prepStat)throws Exception
	{
		// Recomputes the batch header inside the caller's open transaction and does not commit.
		// NO_OF_TRAN counts every entry of the batch, while TOTAL_AMT sums TRAN_AMT only over
		// entries with SHOW_PAY true: entries of 100 and 20 with SHOW_PAY and 50 without give a
		// count of 3 and a total of 120.
		String sql_get_no = "SELECT count(*) as total_no FROM TRANSACTION_DETAILS " +
							"where TRAN_BATCH_ID=? ";
		// prepStat is a local copy of the caller's reference, so reassigning it here leaves the
		// caller's variable on its own statement.
		prepStat = conn.prepareStatement(sql_get_no,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
		prepStat.setDouble(1, transactionBatchID);
		ResultSet rs = prepStat.executeQuery();
		double count = 0;
		if(rs.next())
		{
			count = rs.getDouble("total_no");
		}
		rs.close();
		rs=null;
		String sql_get_amount = "SELECT sum(TRAN_AMT) as total FROM TRANSACTION_DETAILS " +
								"where TRAN_BATCH_ID=? and SHOW_PAY=?";
		prepStat = conn.prepareStatement(sql_get_amount,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
		prepStat.setDouble(1, transactionBatchID);
		prepStat.setBoolean(2, true);
		rs = prepStat.executeQuery();
		double total = 0;
		if(rs.next())
		{
			// When no entry has SHOW_PAY set, SUM yields NULL and getDouble turns it into 0.
			total = rs.getDouble("total");
		}
		rs.close();

		String sql_update_lastModify = "update TRANSACTION set LAST_MODIFIED_DATE=?, REMARKS=?, " +
									   "TOTAL_AMT=?, NO_OF_TRAN=? where TRAN_BATCH_ID = ? and GEN_DISK_INCLUDED=? ";
		prepStat = conn.prepareStatement(sql_update_lastModify, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
		// Stamped with the current date from the system clock.
		prepStat.setDate(1, new Date(System.currentTimeMillis()));
		prepStat.setString(2, remark);
		prepStat.setDouble(3, total);
		prepStat.setDouble(4, count);
		prepStat.setDouble(5, transactionBatchID);
		// Only headers with GEN_DISK_INCLUDED true are refreshed, the same batches the list
		// queries return.
		prepStat.setBoolean(6, true);
		prepStat.executeUpdate();
		// Every entry change resets LAST_BATCH_GEN to '0'; getLastBatchGen reads the same
		// parameter.
		String sql_update_system_table = "update SYSTEM_TABLE set PARAM_VALUE='0' "+
										 "where PARAM_NAME='LAST_BATCH_GEN'";
		prepStat = conn.prepareStatement(sql_update_system_table);
		// Returns the number of SYSTEM_TABLE rows updated, not header rows; callers count a value
		// above 0 as success, so their result depends on a LAST_BATCH_GEN row existing.
		return prepStat.executeUpdate();
	}
	
	/**
	 * Inserts new entries into a batch, validates the batch, and then either deletes the entries
	 * again or refreshes the header. All entries are taken to be in one batch: validation uses the
	 * last entry's batch ID and the header refresh uses the first entry's batch ID. Returns false
	 * when validation reports messages or any step fails.
	 */
	public boolean addEntryRecord(TTransactionEDD[] transEDDs, String remark, int companyID)
	{
		//insert record to TRANSACTION_DETAILS
		boolean isSuccess = false;
		
		// The ten values follow the column list.
		String sql_insert = "insert into TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT, SHOW_TRAN, SHOW_PAY, tran_ref_desc) values(?,?,?,?,?,?,?,?,?,?)";
		PreparedStatement prepStat = null;
		Connection addConn = DBAccess.connect("");
		try{
			// Auto-commit is off, but the explicit commits below make each stage permanent, so the
			// rollback in the catch block only undoes work done since the latest commit.
			addConn.setAutoCommit(false);
			prepStat = addConn.prepareStatement(sql_insert);
			long batchID = 0;
			for(int i=0; i<transEDDs.length; i++){
				batchID = transEDDs[i].getTransBatchID();
				prepStat.setDouble(1, transEDDs[i].getTransBatchID());
				prepStat.setDouble(2, transEDDs[i].getEntryID());
				prepStat.setString(3, transEDDs[i].getStaffHKID());
				prepStat.setInt(4, transEDDs[i].getPayCode());
				prepStat.setString(5, transEDDs[i].getAcName());
				prepStat.setString(6, transEDDs[i].getAcNo());
				prepStat.setDouble(7, transEDDs[i].getAmount());
				prepStat.setBoolean(8, transEDDs[i].getIsShowTran());
				prepStat.setBoolean(9, transEDDs[i].getIsShowPay());
				prepStat.setString(10, transEDDs[i].getRefDescription());
				// Overwritten by each insert, so it reflects only the last one; on the normal path
				// it is replaced by the relatedUpdate result.
				isSuccess = (prepStat.executeUpdate() > 0)?true:false;
			}
			
			// The new entries are committed before validation, so undoing them later takes the
			// explicit delete below, not a rollback.
			addConn.commit();
            
			// remember the inserted entries so they can be removed if validation fails
			String sql = "DELETE FROM NEGATIVE_ENTRY_NO ";
			PreparedStatement preparedStatement = addConn.prepareStatement(sql);
			// Clears the whole scratch table, not just this batch, so afterwards it holds only the
			// entries of this call.
			preparedStatement.executeUpdate();
			addConn.commit();
			
			sql = "INSERT INTO NEGATIVE_ENTRY_NO (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT, SHOW_TRAN, SHOW_PAY, tran_ref_desc) VALUES (?,?,?,?,?,?,?,?,?,?)";
			preparedStatement = addConn.prepareStatement(sql);
			
			for(int l=0; l<transEDDs.length; l++)
			{
				// The IDs are converted through Double to long and then cast to int for this
				// table. Only the batch and entry numbers are kept; the other eight columns get
				// null, 0 or false.
				long entryNo = new Double(transEDDs[l].getEntryID()).longValue();
				long batchNo = new Double(transEDDs[l].getTransBatchID()).longValue();
				// Debug output of each saved entry and batch number.
				System.out.println(entryNo);
				System.out.println(batchNo);
				
				preparedStatement.setInt(1,(int) batchNo);
				preparedStatement.setInt(2, (int)entryNo);
				preparedStatement.setString(3, null);
				preparedStatement.setInt(4, 0);
				preparedStatement.setString(5, null);
				preparedStatement.setString(6, null);
				preparedStatement.setInt(7, 0);
				preparedStatement.setBoolean(8, false);
				preparedStatement.setBoolean(9, false);
				preparedStatement.setString(10, null);
				preparedStatement.executeUpdate();
				
			}
			
			addConn.commit();
			MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
			
			// Validation runs on the batch as committed, including the new entries; a non-empty
			// Vector holds the messages to show.
			Vector checkAssumption = mTransactionNegativeValidation.checkAssumption((int)batchID, companyID);

			if(checkAssumption.size() > 0)
			{
				// The messages are shown to the user before the new entries are deleted again.
				FTransactionMaintenanceNotice fTransactionMaintenanceNotice = new FTransactionMaintenanceNotice(
						WorkingEnvironment.fMain, 
						WorkingEnvironment.getResouceString("Information_Message"),
						true,
						checkAssumption,"A",null);
				fTransactionMaintenanceNotice.loadErrorMessage(checkAssumption);
				fTransactionMaintenanceNotice.show();
				
				// Removes the entries whose entry number and batch ID each appear in
				// NEGATIVE_ENTRY_NO. The two IN lists are tested separately, which picks exactly
				// the new entries because they all share one batch ID: entries 5 and 6 of batch 40
				// give the pairs (40,5) and (40,6).
				sql = "DELETE FROM TRANSACTION_DETAILS WHERE ENTRY_NO IN" +
				" (SELECT ENTRY_NO FROM NEGATIVE_ENTRY_NO) AND TRAN_BATCH_ID IN" +
				" (SELECT TRAN_BATCH_ID FROM NEGATIVE_ENTRY_NO)";
		
				preparedStatement = addConn.prepareStatement(sql);
				preparedStatement.executeUpdate();
				addConn.commit();
				
				// The header is left untouched on this path, since the batch is back to its
				// entries before the call.
				return false;
			}

			// Refreshes the count and total for the first entry's batch. With an empty array this
			// step throws ArrayIndexOutOfBoundsException, which the catch block reports as a
			// database error, and the method returns false.
			isSuccess = (relatedUpdate(addConn, transEDDs[0].getTransBatchID(), remark, prepStat)>0)?true:false;
			addConn.commit();
		}catch(Exception ex){
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			try {
				addConn.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		finally
		{
			CommonFunction.CloseConnection(addConn, prepStat, null);
			prepStat=null;addConn=null;
		}
		return isSuccess;
	}
	/**
	 * Writes transEDD over the entry with the same batch ID and entry number, then validates the
	 * batch. If validation returns messages, the values of modifyRecord are written back;
	 * modifyRecord is taken to hold the entry as it was before the change. Returns true only when
	 * validation passes and the header refresh reports success.
	 */
	public boolean modifyEntryRecord(TTransactionEDD transEDD, String remark, TTransactionEDD modifyRecord, int companyID)
	{
		//update record to TRANSACTION_DETAILS
		boolean isSuccess = false;
		String sql = "update TRANSACTION_DETAILS set " +
					 "STAFF_HKID = ?, PAYCODE = ?, DIST_BANK_AC_NAME = ?, " +
					 "DIST_BANK_AC_NO = ?, TRAN_AMT = ?, " +
					 "SHOW_TRAN = ?, SHOW_PAY = ?, tran_ref_desc = ? WHERE TRAN_BATCH_ID = ? AND ENTRY_NO = ? ";
		PreparedStatement prepstmt = null;
		Connection modifyConn = DBAccess.connect("");
		try{
			modifyConn.setAutoCommit(false);
			prepstmt = modifyConn.prepareStatement(sql);
			prepstmt.setString(1,transEDD.getStaffHKID());
			prepstmt.setInt(2, transEDD.getPayCode());
			prepstmt.setString(3, transEDD.getAcName());
			prepstmt.setString(4, transEDD.getAcNo());
			prepstmt.setDouble(5, transEDD.getAmount());
			prepstmt.setBoolean(6, transEDD.getIsShowTran());
			prepstmt.setBoolean(7, transEDD.getIsShowPay());
			prepstmt.setString(8, transEDD.getRefDescription());
			prepstmt.setDouble(9, transEDD.getTransBatchID());
			prepstmt.setDouble(10, transEDD.getEntryID());
				
			prepstmt.executeUpdate();
			// Committed before validation, so the restore below is a second update, not a
			// rollback.
			modifyConn.commit();
			
			MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
			Vector checkAssumption = mTransactionNegativeValidation.checkAssumption(
					new Double(transEDD.getTransBatchID()).intValue(), companyID);
			
			if(checkAssumption.size() > 0)
			{
				FTransactionMaintenanceNotice fTransactionMaintenanceNotice = new FTransactionMaintenanceNotice(
						WorkingEnvironment.fMain, 
						WorkingEnvironment.getResouceString("Information_Message"),
						true,
						checkAssumption,"A",null);
				fTransactionMaintenanceNotice.loadErrorMessage(checkAssumption);
				fTransactionMaintenanceNotice.show();
				
				// restore the original record
				sql = "update TRANSACTION_DETAILS set " +
						 "STAFF_HKID = ?, PAYCODE = ?, DIST_BANK_AC_NAME = ?, " +
						 "DIST_BANK_AC_NO = ?, TRAN_AMT = ?, " +
						 "SHOW_TRAN = ?, SHOW_PAY = ?, tran_ref_desc = ? WHERE TRAN_BATCH_ID = ? AND ENTRY_NO = ? ";
				PreparedStatement preparedStatement = modifyConn.prepareStatement(sql);
	
				// Every edited column is restored from modifyRecord, and its batch ID and entry
				// number select the row, so they must equal those of transEDD for the original
				// entry to get its values back.
				preparedStatement.setString(1,modifyRecord.getStaffHKID());
				preparedStatement.setInt(2, modifyRecord.getPayCode());
				preparedStatement.setString(3, modifyRecord.getAcName());
				preparedStatement.setString(4, modifyRecord.getAcNo());
				preparedStatement.setDouble(5, modifyRecord.getAmount());
				preparedStatement.setBoolean(6, modifyRecord.getIsShowTran());
				preparedStatement.setBoolean(7, modifyRecord.getIsShowPay());
				preparedStatement.setString(8, modifyRecord.getRefDescription());
				preparedStatement.setDouble(9, modifyRecord.getTransBatchID());
				preparedStatement.setDouble(10, modifyRecord.getEntryID());
				preparedStatement.executeUpdate();
				preparedStatement.close();
				
				modifyConn.commit();
		

				// Debug marker printed when the change is reverted.
				System.out.println("\n\n\n\n\n\n\n\n\n\nasdfsdfsdfsdfsd\n\n\n\n\n\n\n\n\n\n");
				return false;
			}			
			
			// Reached only when validation returned no messages; relatedUpdate prepares its own
			// statements, so passing prepstmt has no effect on them.
			isSuccess = (relatedUpdate(modifyConn, transEDD.getTransBatchID(), remark, prepstmt)>0)?true:false;
			modifyConn.commit();
		}catch(Exception ex){
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			isSuccess = false;
			try {
				modifyConn.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		finally
		{
			CommonFunction.CloseConnection(modifyConn, prepstmt, null);
			prepstmt=null;modifyConn=null;
		}
		return isSuccess;
	}
	/**
	 * Deletes entries from a batch in two phases on two connections. The first phase backs the
	 * entries up into NEGATIVE_ENTRY_NO, deletes them, commits and validates the batch; when
	 * validation reports messages it copies the backups back and returns false. The second phase
	 * deletes each entry and its temp contribution history and refreshes the header in one
	 * transaction. entryDelete must hold Long entry numbers.
	 */
	public boolean deleteEntryRecord(double transactionBatchID, ArrayList entryDelete, String remark,int companyID )
	{
		//delete record to TRANSACTION_DETAILS
		boolean isSuccess = false;
		System.out.println("In detele");
		String sql_trans = "DELETE FROM TRANSACTION_DETAILS WHERE TRAN_BATCH_ID=? AND ENTRY_NO = ? ";
		// The deleted entry's HKID is looked up in the NEGATIVE_ENTRY_NO backup, because by the
		// time this runs in phase two the entry is gone from TRANSACTION_DETAILS.
		String sql_tmp = "delete from temp_cont_tran_hist " +
					     "where tran_batch_id=? " +
					     "and staff_hkid = (select STAFF_HKID from NEGATIVE_ENTRY_NO where TRAN_BATCH_ID=temp_cont_tran_hist.tran_batch_id and ENTRY_NO=?)";
		
		// keep a copy of the entries, delete them and validate; restore them if validation fails
		String insertSQL = " INSERT INTO NEGATIVE_ENTRY_NO" +
			" SELECT * FROM TRANSACTION_DETAILS " +
			" WHERE TRAN_BATCH_ID = ? AND ENTRY_NO = ?";
		
		// The backup insert and the restore both use SELECT *, so NEGATIVE_ENTRY_NO and
		// TRANSACTION_DETAILS must have the same columns in the same order.
		String deleteSQL = "DELETE FROM NEGATIVE_ENTRY_NO";
		String insertSQlFromNegativeEntry = "INSERT INTO TRANSACTION_DETAILS SELECT * FROM NEGATIVE_ENTRY_NO";
				
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		try{
			// connect is static, so calling it through this instance reaches the same
			// DBAccess.connect used elsewhere.
			DBAccess dbs = new DBAccess();
			connection = dbs.connect("");
			
			preparedStatement  = connection.prepareStatement(deleteSQL);
			preparedStatement.executeUpdate();
			// Clearing the backup table is committed on its own, before any entry is copied.
			connection.commit();
			
			preparedStatement  = connection.prepareStatement(insertSQL);
			
			for(int i=0; i<entryDelete.size(); i++)
			{
				preparedStatement.setDouble(1, transactionBatchID);
				// Each element is cast to Long; any other type throws ClassCastException, which
				// ends the method with the error dialog and false.
				preparedStatement.setDouble(2, ((Long)entryDelete.get(i)).doubleValue());
				
				preparedStatement.executeUpdate();
			}
			
			// The copies are committed before the deletes, so a failure while deleting still
			// leaves the backups in NEGATIVE_ENTRY_NO.
			connection.commit();
			preparedStatement  = connection.prepareStatement(sql_trans);
			
			for(int i=0; i<entryDelete.size(); i++)
			{
				preparedStatement.setDouble(1, transactionBatchID);
				preparedStatement.setDouble(2, ((Long)entryDelete.get(i)).doubleValue());
				
				preparedStatement.executeUpdate();
				
				// Debug output printed once per deleted entry.
				System.out.println("Deleeteing jksdfgjksdfgasdjhgjhg");
			}

			// The deletes are committed before validation runs.
			connection.commit();
			
			try {
				// A fixed two-second pause before validation; an interruption is printed and
				// ignored.
				Thread.sleep(2000);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
			
			// The batch ID is truncated to int for the validator; 40.0 becomes 40.
			int batchNo = new Double(transactionBatchID).intValue();
			Vector errorMessage = mTransactionNegativeValidation.checkAssumption(batchNo, companyID);
			
			if(errorMessage.size()>0)
			{
				FTransactionMaintenanceNotice fTransactionMaintenanceNotice = new FTransactionMaintenanceNotice(
						WorkingEnvironment.fMain, 
						WorkingEnvironment.getResouceString("Information_Message"),
						true,
						errorMessage,"A",null);
				fTransactionMaintenanceNotice.loadErrorMessage(errorMessage);
				fTransactionMaintenanceNotice.show();

				// Update back
				preparedStatement  = connection.prepareStatement(insertSQlFromNegativeEntry);
				preparedStatement.executeUpdate();
				connection.commit();
				
				preparedStatement.close();
				connection.close();				
				
				return false;
			}
			
			preparedStatement.close();
			connection.close();
		}catch(Exception ex)
		{
			// A failure in the first phase is reported, and the second phase does not run.
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return false;
		}
		finally
		{
			CommonFunction.CloseConnection(connection, preparedStatement, null);
			preparedStatement=null;connection=null;
		}

		// Phase two runs only after validation passed, and NEGATIVE_ENTRY_NO still holds the
		// backups that sql_tmp reads.
		PreparedStatement prepStat = null;
		new DBAccess();
		Connection deleteConn = DBAccess.connect("");
		try{
			// Unlike phase one, everything from here to the commit is one transaction and is
			// rolled back together on failure.
			deleteConn.setAutoCommit(false);
			for(int i=0; i<entryDelete.size(); i++){
				double entryNo = ((Long)entryDelete.get(i)).doubleValue();
				// The entry delete is repeated in the same transaction as the history delete;
				// since phase one already committed it, it matches no row unless the entry was
				// added back in between.
				prepStat = deleteConn.prepareStatement(sql_trans);
				prepStat.setDouble(1, transactionBatchID);
				prepStat.setDouble(2, entryNo);
				prepStat.executeUpdate();
				// remove the related temp history
				prepStat = deleteConn.prepareStatement(sql_tmp);
				prepStat.setDouble(1, transactionBatchID);
				prepStat.setDouble(2, entryNo);
				prepStat.executeUpdate();
			}
			// Success is the header refresh result; the deletes themselves are not checked for
			// affected rows.
			isSuccess = (relatedUpdate(deleteConn, transactionBatchID, remark, prepStat)>0)?true:false;
			deleteConn.commit();
		}catch(Exception ex){
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			isSuccess = false;
			try {
				deleteConn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finally
		{
			CommonFunction.CloseConnection(deleteConn, prepStat, null);
			prepStat=null;deleteConn=null;
		}
		return isSuccess;
	}
	/**
	 * The batch list of getBatchRecord, restricted to one company; returns null after the error
	 * dialog on failure.
	 */
	public ResultSet filterCompanyID(int companyID)
	{
		Connection myConn = DBAccess.connect("");
		String sql = "select a.*,b.TRANSAC_CODE,b.CURRENCY_CODE, b.COMPANY_NAME, b.MPF_USED from " +
					 "TRANSACTION a, COMPANY_INFO b where " +
					 "a.COMPANY_ID=b.COMPANY_ID and a.GEN_DISK_INCLUDED=? and " +
					 "a.COMPANY_ID=? order by a.TRAN_BATCH_ID";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		CachedRowSetImpl rowset = null;
		try
		{
			stmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setBoolean(1, true);
			stmt.setInt(2, companyID);
			rs = stmt.executeQuery();		
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FManualAdjustment_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return null;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, stmt, rs);
			rs=null;stmt=null;myConn=null;
		}
		return rowset;
	}
	// get the MPF and ORSO scheme numbers of the company
	public String[] getSchemeNoCompanyID(int companyID)
	{
		// Index 0 holds MPF_SCHEME_NO and index 1 ORSO_SCHEME_NO. Both stay null when the company
		// is not found or the query fails, and either can be null when its column is.
		Connection myConn = DBAccess.connect("");
		String sql = "select * from COMPANY_INFO "+
					 " where COMPANY_ID=?";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String [] list = new String[2];
		try
		{
			stmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setInt(1, companyID);
			rs = stmt.executeQuery();
	
			if (rs != null)
			{
				// The loop keeps the values of the last row read.
				while(rs.next()){
					list[0] = rs.getString("MPF_SCHEME_NO");
					list[1] = rs.getString("ORSO_SCHEME_NO");
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FManualAdjustment_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return list;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, stmt, rs);
			rs=null;stmt=null;myConn=null;
		}
		return list;
	}
	/**
	 * Returns the generated batches whose EXECUTION_DATE falls in the given calendar year, from 1
	 * January inclusive to 1 January of the next year exclusive, in batch ID order.
	 */
	public ResultSet filterYear(int year)
	{
		Connection myConn = DBAccess.connect("");
		String sql = "select a.*,b.TRANSAC_CODE,b.CURRENCY_CODE, b.COMPANY_NAME, b.MPF_USED from " +
					 "TRANSACTION a, COMPANY_INFO b where " +
					 "a.COMPANY_ID=b.COMPANY_ID and " +
					 "a.GEN_DISK_INCLUDED=? and a.EXECUTION_DATE>=? and " +
					 "a.EXECUTION_DATE<? order by a.TRAN_BATCH_ID";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		CachedRowSetImpl rowset = null;
		try
		{
			// GregorianCalendar months start at 0, so (year, 0, 1) is midnight local time on 1
			// January; for year Y the range runs from the start of Y up to, not including, the
			// start of Y+1.
			GregorianCalendar beginGC = new GregorianCalendar(year,0,1);
			GregorianCalendar endGC = new GregorianCalendar(year+1,0,1);
			java.sql.Date beginDate = new java.sql.Date(beginGC.getTime().getTime());
			java.sql.Date endDate = new java.sql.Date(endGC.getTime().getTime());
			// Debug output of the two bounds.
			System.out.println(beginDate);
			System.out.println(endDate);
			stmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setBoolean(1, true);
			stmt.setDate(2, beginDate);
			stmt.setDate(3, endDate);
			rs = stmt.executeQuery();
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FManualAdjustment_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return null;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, stmt, rs);
			rs=null;stmt=null;myConn=null;
		}
		return rowset;
	}
	
	/**
	 * Delegates to InfoFactory for the company's staff list.
	 */
	public ArrayList getStaffInfo(int companyID)
	{
		return publicInfo.getStaffInfo(companyID);
	}
	
	public String getStaffNo(int companyID, String staffHKID){
		// Looks up the staff ID for an HKID within one company and takes the first row. Returns an
		// empty string when there is no match, when the stored ID is null, or after a database
		// error.
		String staffNo = "";
		String sql = "select staff_id from staff_info where company_id = ? and staff_hkid = ?";
		Connection myConn = DBAccess.connect("");
		PreparedStatement statement = null;
		ResultSet rs = null;
		try{
			statement = myConn.prepareStatement(sql);
			statement.setInt(1, companyID);
			statement.setString(2, staffHKID);
			rs = statement.executeQuery();
			if(rs != null){
				if(rs.next()){
					staffNo = rs.getString("STAFF_ID");
				}
			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);	
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, statement, rs);
			rs=null;statement=null;myConn=null;
		}
		return (staffNo==null?"":staffNo);
	}
	public ArrayList getREFInfo()
	{
		return publicInfo.getREFInfo();
	}
	
	/**
	 * Fills the reference value in the filter rows; the lookup itself is in InfoFactory.
	 */
	public MTransacionMaintenance_TransREFInfo getREFDescription(int payCode)
	{
		return publicInfo.getREFDescription(payCode);
	}
	
	/**
	 * Delegates to InfoFactory, which defines how the highest entry number is found.
	 */
	public long getMaxEntryNo(double transactionBatchID)
	{
		return publicInfo.getMaxEntryNo(transactionBatchID);
	}
	/**
	 * Returns one generated batch with its company's transaction code and name as a disconnected
	 * rowset, which is empty when no batch matches. Unlike the list queries it leaves out currency
	 * code and MPF flag, and the GEN_DISK_INCLUDED condition is written into the SQL rather than
	 * bound.
	 */
	public ResultSet findRecord(double transactionBatchID)
	{
		
		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		PreparedStatement prepStat = null;
		CachedRowSetImpl rowset = null;
		try
		{
			String sql = "select a.*,b.TRANSAC_CODE, b.COMPANY_NAME from TRANSACTION a, COMPANY_INFO b " +
					"where a.COMPANY_ID=b.COMPANY_ID and a.GEN_DISK_INCLUDED=true " +
					"and a.TRAN_BATCH_ID=?";
	
			prepStat = myConn.prepareStatement(sql,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			prepStat.setDouble(1,transactionBatchID);
			rs = prepStat.executeQuery();
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return null;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, prepStat, rs);
			rs=null;prepStat=null;myConn=null;
		}
		return rowset;
	}
	
	/**
	 * Tells whether another entry of the same batch for the same HKID already uses this reference
	 * description. The entry being edited is excluded by ENTRY_NO<>?, so saving an entry unchanged
	 * does not count as a duplicate. A null HKID or description never matches, because = NULL is
	 * never true in SQL, and a database error gives false.
	 */
	public boolean isRefDescriptionExist(String description,long batchID,long entryNo,String hkid)
	{
		String sql="select count(*)as c1 from TRANSACTION_DETAILS where tran_ref_desc=? and STAFF_HKID=? and TRAN_BATCH_ID=? and ENTRY_NO<>?";

		Connection myConn = DBAccess.connect("");
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		try
		{
			preparedStatement=myConn.prepareStatement(sql);
			preparedStatement.setString(1,description);
			preparedStatement.setString(2,hkid);
			// The long IDs are bound as doubles, the same way the other batch and entry queries
			// here bind them.
			preparedStatement.setDouble(3, (new Long(batchID)).doubleValue());
			preparedStatement.setDouble(4, (new Long(entryNo)).doubleValue());
			rs=preparedStatement.executeQuery();
			if((rs!=null)&&(rs.next()))
			{
				if(rs.getInt(1)>0)
				{
					return true;
				}
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return false;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, preparedStatement, rs);
			rs=null;preparedStatement=null;myConn=null;
		}
		
		return false;
		
	}
	
	/**
	 * Returns the LAST_BATCH_GEN parameter as stored, which can be null if the column is null.
	 * Returns "0" when the row is missing or after a database error; relatedUpdate sets the stored
	 * value back to '0' after every entry change.
	 */
	public String getLastBatchGen()
	{
		String sql="select PARAM_VALUE from SYSTEM_TABLE where PARAM_NAME='LAST_BATCH_GEN'";
		Connection myConn = DBAccess.connect("");
		Statement statement = null;
		ResultSet rs = null;
		try
		{
			statement = myConn.createStatement();
			rs = statement.executeQuery(sql);

			if((rs!=null)&&(rs.next()))
			{
				return rs.getString("PARAM_VALUE");
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return "0";
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, statement, rs);
			ResultSet rs1 = null;
			Statement statement1 = null;
			Connection myConn1 = null;
		}
		return "0";
		
	}
	/**
	 * Sets TOTAL_AMT to the sum of every entry's TRAN_AMT in the batch, on the caller's connection
	 * and without committing. Unlike relatedUpdate there is no SHOW_PAY filter and no
	 * GEN_DISK_INCLUDED check, so entries of 100, 50 and 20 give 170 here against 120 there.
	 */
	public void reCalculateAmoun(Connection conn,PreparedStatement prepStat, long transactionBatchID)throws Exception{
		String sql_get = "SELECT sum(TRAN_AMT) as total FROM TRANSACTION_DETAILS " +
		"where TRAN_BATCH_ID=? ";
		prepStat = conn.prepareStatement(sql_get,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
		prepStat.setDouble(1, transactionBatchID);
		ResultSet rs = prepStat.executeQuery();
		// An aggregate query always returns one row, so the result of next() is not checked; with
		// no entries SUM is NULL and getDouble gives 0.
		rs.next();
		double total = rs.getDouble("total");
		rs.close();

		String sql_update = "update TRANSACTION set TOTAL_AMT=? " +
		"where TRAN_BATCH_ID=?";
		prepStat = conn.prepareStatement(sql_update,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
		prepStat.setDouble(1, total);
		prepStat.setDouble(2, transactionBatchID);
		prepStat.executeUpdate();	
	}

	/**
	 * Sets NO_OF_TRAN to the number of entries in the batch, on the caller's connection and
	 * without committing; a batch with three entries gets 3.
	 */
	public void reCalculateNo(Connection conn,PreparedStatement prepStat, long transactionBatchID)throws Exception{
		String sql_get = "SELECT count(*) as total_no FROM TRANSACTION_DETAILS " +
		"where TRAN_BATCH_ID=? ";
		prepStat = conn.prepareStatement(sql_get,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
		prepStat.setDouble(1, transactionBatchID);
		ResultSet rs = prepStat.executeQuery();
		// COUNT(*) always returns one row, with 0 for an empty batch.
		rs.next();
		double count = rs.getDouble("total_no");
		rs.close();

		String sql_update = "update TRANSACTION set NO_OF_TRAN=? " +
		"where TRAN_BATCH_ID=?";
		prepStat = conn.prepareStatement(sql_update,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
		prepStat.setDouble(1, count);
		prepStat.setDouble(2, transactionBatchID);
		prepStat.executeUpdate();	
	}
	// get payroll/execution date and last modified date
	public HashMap getPayrollDateAndModifyDate(int companyNo,double batchNo){
		// Returns a map with keys PAYROLL_EXECUTION_DATE, LAST_MODIFIED_DATE and EXECUTION_DATE,
		// each holding a formatted date, or an empty string when the column is null. The map is
		// empty when no row matches or the query fails.
		HashMap map = new HashMap();
		Connection myConn = DBAccess.connect("");
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		String sql = 	"select EXECUTION_DATE, PAYROLL_EXECUTION_DATE, LAST_MODIFIED_DATE " +
						"from TRANSACTION "+
						"where COMPANY_ID=? and TRAN_BATCH_ID=?";
		try
		{
			pStmt = myConn.prepareStatement(sql);
			pStmt.setInt(1,companyNo);
			pStmt.setDouble(2,batchNo);
			rs = pStmt.executeQuery();
			// Both company and batch number must match, so a batch number paired with the wrong
			// company yields an empty map.
			if(rs != null && rs.next()){
				java.sql.Date payrollDate = rs.getDate("PAYROLL_EXECUTION_DATE");
				java.sql.Date modifyDate = rs.getDate("LAST_MODIFIED_DATE");
				java.sql.Date executeDate = rs.getDate("EXECUTION_DATE");
				String date1 = "";
				String date2 = "";
				String date3 = ""; 
				// The pattern dd-MMM-yyyy with an English locale gives a two-digit day, a
				// three-letter English month abbreviation and a four-digit year joined by hyphens,
				// whatever the machine's default locale is.
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",new Locale("en"));
				if(payrollDate != null) date1 = sdf.format(payrollDate);
				if(modifyDate != null) date2 = sdf.format(modifyDate);
				if(executeDate != null) date3 = sdf.format(executeDate); 
				
				map.put("PAYROLL_EXECUTION_DATE",date1);
				map.put("LAST_MODIFIED_DATE",date2);
				map.put("EXECUTION_DATE", date3); 
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")+" "+ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return map;
		}
		finally
		{
			CommonFunction.CloseConnection(myConn, pStmt, rs);
			rs=null;pStmt=null;myConn=null;
		}
		return map;
	}
}
