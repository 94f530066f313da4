/*
 * Reads and writes payment batch rows in the TRANSACTION table and a few related tables for a
 * maintenance screen. Each method opens its own connection through DBAccess.connect, runs its SQL
 * and closes everything through CommonFunction.CloseConnection; no state is kept between calls. A
 * database error never escapes: it is printed, shown in a message dialog, and the method returns
 * its fallback value (null, false, 0 or -1). addRecord inserts a batch and stores its id under
 * SEQ_TRANSACTION_TRAN_BATCH_ID in SYSTEM_TABLE, which getMaxBatchID reads back. getAllRecord
 * gives a scrollable in-memory row set that findRecord can position on a chosen batch.
 */
package hk.com.calmelia.veltelix.mas;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public class MTransactionMaintenance {

	/**
	 * jbInit is empty, so the catch here only prints a stack trace.
	 */
	public MTransactionMaintenance() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Lists batches whose GEN_DISK_INCLUDED is false, ordered by batch id, or returns null when
	 * the query fails.
	 */
	public ResultSet getAllRecord() {
		Connection myConn = DBAccess.connect( "" );
		String sql = "select * from TRANSACTION where GEN_DISK_INCLUDED = ? order by TRAN_BATCH_ID";
		PreparedStatement prepstmt = null;
		ResultSet rs = null;
		CachedRowSetImpl rowset = null;
		try {
			prepstmt = myConn.prepareStatement(sql,
											   ResultSet.TYPE_SCROLL_SENSITIVE,
											   ResultSet.CONCUR_UPDATABLE);
			prepstmt.setBoolean(1, false);

			rs = prepstmt.executeQuery();
			// populate copies every row into memory, so the row set stays usable after the finally
			// block closes the connection and result set.
			rowset = new CachedRowSetImpl();
			if (rs == null) {
				rowset = null;
			}
			else {
				rowset.populate(rs);
			}
			// The copy is marked scroll-insensitive, so later changes in the database do not show
			// in it; callers can still move backwards, as findRecord does.
			rowset.setType(ResultSet.TYPE_SCROLL_INSENSITIVE);
			rowset.setConcurrency(ResultSet.CONCUR_UPDATABLE);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FTransaction_Maintenance_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return null;
		}
		finally {
			CommonFunction.CloseConnection(myConn,prepstmt,rs);
			rs = null;
			prepstmt = null;
			myConn = null;
		}
		return rowset;
	}

	public boolean addRecord(int companyID,
							 double transactionBatchID,
							 Date executionDate,
							 double transactionNo,
							 double totalAmount,
							 String tranREF) {
		boolean isSuccess = false;
		Connection addConn = DBAccess.connect( "" );
		PreparedStatement prepStat = null;
		try {
			// Turning off auto-commit makes the insert and the sequence update a single unit: both
			// are committed at the end, or both are rolled back in the catch.
			addConn.setAutoCommit(false);

			// step 1: Operation [insert into TRANSACTION]
		    String sql_add = "insert into TRANSACTION (company_id, TRAN_BATCH_ID, GEN_DISK_INCLUDED, EXECUTION_DATE, NO_OF_TRAN, TOTAL_AMT, TRAN_REF, REMARKS, LAST_MODIFIED_DATE, PAYROLL_EXECUTION_DATE) values(?,?,?,?,?,"
							   + " ?,?,?,?,?)";
		    // The ten values follow the column list.
		    prepStat = addConn.prepareStatement(sql_add);

			prepStat.setInt(1, companyID);
			prepStat.setDouble(2, transactionBatchID);
			// A new batch starts with GEN_DISK_INCLUDED false, so getAllRecord lists it.
			prepStat.setBoolean(3, false);
			if (executionDate == null) prepStat.setNull(4,java.sql.Types.DATE);
			else prepStat.setDate(4, executionDate);
			prepStat.setDouble(5, transactionNo);

			prepStat.setDouble(6, totalAmount);
			prepStat.setString(7, tranREF);
			// REMARKS, LAST_MODIFIED_DATE and PAYROLL_EXECUTION_DATE always start as null.
			prepStat.setNull(8,java.sql.Types.VARCHAR);
			prepStat.setNull(9,java.sql.Types.DATE);
			prepStat.setNull(10,java.sql.Types.DATE);

			prepStat.executeUpdate();
			prepStat.close();

			// step 2: Operation [update SEQ_TRANSACTION_TRAN_BATCH_ID in SYSTEM_TABLE]
			String sql_update_maxBatchID = "update SYSTEM_TABLE set PARAM_VALUE=? where PARAM_NAME=? ";
			prepStat = addConn.prepareStatement(sql_update_maxBatchID);

			// The double id is cut to a long before it becomes text, so 57.0 is stored as "57" and
			// 57.9 also as "57".
			prepStat.setString(1, new Long( (long) transactionBatchID).toString());
			prepStat.setString(2, "SEQ_TRANSACTION_TRAN_BATCH_ID");
			prepStat.executeUpdate();
			addConn.commit();
			isSuccess = true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FTransaction_Maintenance_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
			try {
				addConn.rollback();
			}
			catch (Exception eee) {
				eee.printStackTrace();
			}
			isSuccess = false;
		}
		finally {
			CommonFunction.CloseConnection(addConn,prepStat,null);
			prepStat = null;
			addConn = null;
		}
		return isSuccess;
	}

	/**
	 * Sets TRAN_REF on every row with the given batch id and commits at once; it returns true even
	 * when no row matched, because the update count is not checked.
	 */
	public boolean modifyRecord(String tranREF,
								double transactionBatchID) {
		boolean isSuccess = false;
		String sql = "update TRANSACTION set TRAN_REF=? "
			+ " where TRAN_BATCH_ID=? ";

		Connection conn = DBAccess.connect( "" );
		PreparedStatement prepStat = null;
		try {
			prepStat = conn.prepareStatement(sql,
											 ResultSet.TYPE_SCROLL_SENSITIVE,
											 ResultSet.CONCUR_UPDATABLE);
			conn.setAutoCommit(true);
			prepStat.setString(1, tranREF);
			prepStat.setDouble(2, transactionBatchID);

			prepStat.executeUpdate();
			isSuccess = true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FTransaction_Maintenance_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return isSuccess;
		}
		finally {
			CommonFunction.CloseConnection(conn,prepStat,null);
			prepStat = null;
			conn = null;
		}
		return isSuccess;
	}

	/**
	 * Removes a batch from TRANSACTION, then its rows in TRANSACTION_DETAILS, then its rows in
	 * cont_batch_gentime, in that order.
	 */
	public boolean delete(double transactionBatchID) {
		boolean isSuccess = false;
		Connection myConn = DBAccess.connect( "" );
		String sql = "delete from TRANSACTION where TRAN_BATCH_ID=?";
		String sql_details = "delete from TRANSACTION_DETAILS where TRAN_BATCH_ID=?";
		String strSQL = "DELETE FROM cont_batch_gentime WHERE batch_id=? ";
		PreparedStatement prepStat = null;
		try {
			prepStat = myConn.prepareStatement(sql,
											   ResultSet.TYPE_SCROLL_SENSITIVE,
											   ResultSet.CONCUR_UPDATABLE);
			prepStat.setDouble(1, transactionBatchID);
			// If any statement throws, the ones after it are not run and the method returns false
			// after showing the dialog.
			prepStat.execute();
			prepStat.close();
			prepStat = myConn.prepareStatement(sql_details);
			prepStat.setDouble(1, transactionBatchID);
			prepStat.execute();
			prepStat.close();
			prepStat = myConn.prepareStatement(strSQL);
			prepStat.setDouble(1, transactionBatchID);
			prepStat.execute();
			prepStat.close();
			myConn.commit();
			isSuccess = true;

		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FTransaction_Maintenance_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return isSuccess;
		}
		finally {
			CommonFunction.CloseConnection(myConn,prepStat,null);
			prepStat = null;
			myConn = null;
		}
		return isSuccess;
	}

	/**
	 * Searches forward from the current row for a batch id equal to the given text; the cursor
	 * must already be on a row, because the loop reads the current row before it moves. On a match
	 * the cursor is left on the matching row and true is returned; with no match it is moved back
	 * to the first row and false is returned.
	 */
	public boolean findRecord(ResultSet rs,String destinaionBatchNo){
		boolean found = false;
		try{
			do{
			    if(rs.getString("TRAN_BATCH_ID").equals(destinaionBatchNo)){
			    	// previous followed by next ends on the same row it started from.
			    	rs.previous();
					rs.next();
					found = true;
						break;
			    }
			}
			while (rs.next());
			if(!found){
				rs.first();
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FNonStaffInfo_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
		}

		return found;

	}
	public HashMap getCompany() {
		// Keys are company ids as text, so id 7 is stored under "7"; if two companies share an id,
		// the later one replaces the earlier.
		HashMap map = new HashMap();
		ArrayList list = new InfoFactory().getCompany();
		for (int i=0 ;i<list.size();i++){
			int id = ((ECompany)list.get(i)).getCompanyID();
			map.put(new Integer(id).toString(),list.get(i));
		}
		return map;
	}

	/**
	 * The same map as getCompany: ECompany entries keyed by their id as a string.
	 */
	public HashMap getCompany2() {
		return getCompany();
	}

	/**
	 * The account type of the company's own account (COMPANY_INFO.ACC_TYPE), or null when it has
	 * none or the query fails.
	 */
	public String getAcType(int companyID) {
		// Only the first matching row is read; null stays when there is no row.
		String acType = null;
		Connection conn = DBAccess.connect( "" );
		PreparedStatement stat = null;
		ResultSet res = null;
		try {
			stat = conn.prepareStatement("select ACC_TYPE from COMPANY_INFO where COMPANY_ID=?");
			stat.setInt(1, companyID);
			res = stat.executeQuery();
			if (res.next()) {
				acType = res.getString("ACC_TYPE");
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FTransaction_Maintenance_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
		}
		finally {
			CommonFunction.CloseConnection(conn,stat,res);
		}
		return acType;
	}

	/**
	 * Returns the batch id last stored by addRecord, parsed from the first matching SYSTEM_TABLE
	 * row; for PARAM_VALUE "1024" the result is 1024. It stays -1 when there is no row or the
	 * query fails.
	 */
	public long getMaxBatchID() {
		Statement stat = null;
		long maxBatchID = -1;
		ResultSet res = null;
		new DBAccess();	Connection queryConn = DBAccess.connect( "" );
		try {
			queryConn.setAutoCommit(true);
			stat = queryConn.createStatement();
			String sql = "select PARAM_VALUE from SYSTEM_TABLE where PARAM_NAME='SEQ_TRANSACTION_TRAN_BATCH_ID' ";
			res = stat.executeQuery(sql);
			while (res.next()) {
				// A value that is not a whole number throws NumberFormatException, which the catch
				// handles, so -1 is returned.
				maxBatchID = Long.parseLong(res.getString("PARAM_VALUE"));
				break;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FTransaction_Maintenance_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return maxBatchID;
		}
		finally {
			CommonFunction.CloseConnection(queryConn,stat,res);
			res = null;
			stat = null;
			queryConn = null;
		}
		return maxBatchID;
	}

	/**
	 * Returns NO_OF_TRAN of the first row for the batch, or 0 when the batch is missing or the
	 * query fails.
	 */
	public long getNoOfTrans(long batchID) {
		Connection myConn = DBAccess.connect( "" );
		long noOfTrans = 0;
		Statement stat = null;
		ResultSet res = null;
		try {
			stat = myConn.createStatement();
			// The long batch id is written straight into the SQL text, e.g. 57 gives "...
			// TRAN_BATCH_ID=57".
			String sql = new StringBuffer()
				.append("select NO_OF_TRAN from TRANSACTION where TRAN_BATCH_ID=")
				.append(batchID)
				.toString();
			res = stat.executeQuery(sql);
			while (res.next()) {
				noOfTrans = res.getLong("NO_OF_TRAN");
				break;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FTransaction_Maintenance_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return noOfTrans;
		}
		finally {
			CommonFunction.CloseConnection(myConn,stat,res);
			res = null;
			stat = null;
			myConn = null;
		}
		return noOfTrans;
	}

    /**
     * Counts the detail rows of a batch whose SHOW_PAY is -1 and returns the count as text, e.g.
     * "3". It returns null on any failure, including a batch id that is not a number, since
     * Double.parseDouble throws before the query runs.
     */
    public String getNoOfNotPTrans(String batchID){
        // Prints the requested batch id to standard output on every call.
        System.out.println( " *********** batchID: " + batchID);
        Connection myConn = DBAccess.connect( "" );
        String noOfNotPTrans = null;
        PreparedStatement stat = null;
        ResultSet res = null;
        try {
            // COUNT(*) always yields one row, so a batch with no such details gives "0", not null.
            String sql = "select COUNT(*) as NO_OF_NOT_P_TRAN from TRANSACTION_DETAILS where SHOW_PAY = -1 and TRAN_BATCH_ID = ?";
            stat = myConn.prepareStatement(sql);
            // batch id is bound as a number, like the other TRAN_BATCH_ID queries
            stat.setDouble(1, Double.parseDouble(batchID));
            res = stat.executeQuery();
            while (res.next()) {
                noOfNotPTrans = res.getString("NO_OF_NOT_P_TRAN");
                break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            String message = new StringBuffer()
            .append(WorkingEnvironment.getResouceString(
            "FTransaction_Maintenance_INFO_DatabaseError"))
            .append(" ")
            .append(ex.toString())
            .toString();
            JAslMessagePane.showMessageDialog(null, message);
            return noOfNotPTrans;
        }
        finally {
            CommonFunction.CloseConnection(myConn,stat,res);
            res = null;
            stat = null;
            myConn = null;
        }
        return noOfNotPTrans;
    }

	/**
	 * Returns TOTAL_AMT of the first row for the batch, or 0 when the batch is missing or the
	 * query fails.
	 */
	public double getTotalAmoun(long batchID) {
		Connection myConn = DBAccess.connect( "" );
		double totalAmoun = 0;
		Statement stat = null;
		ResultSet res = null;
		try {
			stat = myConn.createStatement();
			String sql = new StringBuffer()
				.append("select TOTAL_AMT from TRANSACTION where TRAN_BATCH_ID=")
				.append(batchID)
				.toString();
			res = stat.executeQuery(sql);
			while (res.next()) {
				totalAmoun = res.getDouble("TOTAL_AMT");
				break;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FTransaction_Maintenance_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return totalAmoun;
		}
		finally {
			CommonFunction.CloseConnection(myConn,stat,res);
			res = null;
			stat = null;
			myConn = null;
		}
		return totalAmoun;
	}

	/**
	 * True when TEMPLATE has at least one row for the company. The id is trimmed and parsed, so "
	 * 12 " becomes 12; a null or non-numeric id throws inside the try and gives false after the
	 * dialog.
	 */
	public boolean hasTemplate(String companyID) {
		boolean has = false;
		new DBAccess(); Connection conn = DBAccess.connect( "" );
		PreparedStatement stat = null;
		ResultSet res = null;
		try {
			conn.setAutoCommit(true);
			String sql = "select * from TEMPLATE where COMPANY_ID=?";
			stat = conn.prepareStatement(sql);
			// company id is bound as a number, like in addRecord
			stat.setInt(1, Integer.parseInt(companyID.trim()));
			res = stat.executeQuery();
			// The loop stops after the first row, because a single row is enough to prove a
			// template exists.
			while (res.next()) {
				has = true;
				break;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(WorkingEnvironment.getResouceString(
				"FTransaction_Maintenance_INFO_DatabaseError"))
				.append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return has;
		}
		finally {
			CommonFunction.CloseConnection(conn,stat,res);
			res = null;
			stat = null;
			conn = null;
			// Asks for a garbage collection on every call, after the connection has been closed.
			System.gc();
		}
		return has;
	}

	/**
	 * The login name is lowercased before it is passed with the button id to
	 * CommonFunction.functioncontrol, whose result is returned unchanged.
	 */
	public boolean getButtonAuthorization(String buttonID) {
		CommonFunction cFun = new CommonFunction();
		String strUser = WorkingEnvironment.strLoginName.toLowerCase();
		return cFun.functioncontrol(strUser,buttonID);
	}

	private void jbInit() throws Exception {
	}

}
