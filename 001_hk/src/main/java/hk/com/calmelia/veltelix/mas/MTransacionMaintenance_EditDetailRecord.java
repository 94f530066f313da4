/*
 * Reads and edits the detail rows of one transaction batch in TRANSACTION_DETAILS, using the batch
 * ID and company ID passed to the two-argument constructor. getAllRecord turns each row into a
 * Vector of display values: it joins the staff name from STAFF_INFO, or for non-staff batches puts
 * an ENonstaffInfo object in the account-name slot. addRecord, modifyRecord and delete each open
 * their own connection with auto-commit off and apply their change. They then call
 * reCalculateAmoun and reCalculateNo on that same connection, so the batch's TOTAL_AMT and
 * NO_OF_TRAN in TRANSACTION are refreshed before a single commit. On any exception they roll back,
 * show a database-error dialog and return false. The lookup helpers pass straight through to one
 * InfoFactory held by each instance.
 */
package hk.com.calmelia.veltelix.mas;

import hk.com.calmelia.veltelix.entity.ENonstaffInfo;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.entity.TTransactionEDD;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

public class MTransacionMaintenance_EditDetailRecord {

	/**
	 * Every lookup helper below goes through this single InfoFactory, created once per instance.
	 */
	InfoFactory publicInfo = new InfoFactory();

	double transactionBatchID;

	int companyID;

	/**
	 * Leaves transactionBatchID and companyID at their default of zero, so every batch-scoped
	 * query then targets batch 0. jbInit has an empty body, so the try block does nothing.
	 */
	public MTransacionMaintenance_EditDetailRecord() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Most queries and both recalculations use the batch ID stored here. addRecord and
	 * modifyRecord bind the batch ID carried by each record, so those records must belong to this
	 * batch for the recalculated totals to include them.
	 */
	public MTransacionMaintenance_EditDetailRecord(double transactionBatchID, int companyID) {
		super();
		this.transactionBatchID = transactionBatchID;

		this.companyID = companyID;
	}

	/**
	 * Each row becomes a 9-element Vector: entry no (Long), staff name, HKID, reference
	 * description, ENonstaffInfo or account name, account no, amount text, SHOW_TRAN and SHOW_PAY
	 * as Booleans. The staff query is an inner join, so it leaves out any detail row whose HKID
	 * has no STAFF_INFO row for companyID. On error the method shows a dialog and returns the rows
	 * gathered so far.
	 */
	public Vector getAllRecord(boolean isNonStaff) {
		String sql = null;

		if (isNonStaff) {
			sql = "SELECT * FROM TRANSACTION_DETAILS WHERE TRAN_BATCH_ID=? order by ENTRY_NO";
		} else {
			sql = "select a.*, b.NAME as STAFF_NAME from TRANSACTION_DETAILS a, STAFF_INFO b "
					+ "where TRAN_BATCH_ID=? and a.STAFF_HKID = b.STAFF_HKID and b.COMPANY_ID = ? order by a.ENTRY_NO";
		}

		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet resultSet = null;
		Vector vecBody = new Vector();

		try {
			// prepare to execute SQL
			prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			prepstmt.setDouble(1, transactionBatchID);
			// Only the staff query has a second placeholder, so binding it for the non-staff query
			// would throw.
			if(!isNonStaff){
				prepstmt.setInt(2, companyID);	
			}

			// Execute the preparedstatement & save the result to cusor
			resultSet = prepstmt.executeQuery();
			if (resultSet != null) {
				while (resultSet.next()) {
					Vector vecOneRow = new Vector();
					long entryNo = resultSet.getLong("ENTRY_NO");
					vecOneRow.add(new Long(entryNo));
					String staffHKID = null, staffName = null;
					String destACName = resultSet.getString("DIST_BANK_AC_NAME");
					destACName = destACName == null ? "" : destACName;
					if (isNonStaff) {
						staffName = "";
					} else {
						staffName = resultSet.getString("STAFF_NAME");
						staffName = staffName == null ? "" : staffName;
					}
					staffHKID = resultSet.getString("STAFF_HKID");
					staffHKID = staffHKID == null ? "" : staffHKID;

					vecOneRow.add(staffName);
					// The HKID column is blank whenever the name is blank, which covers every
					// non-staff row. For those rows the HKID still reaches the table through the
					// ENonstaffInfo built below.
					vecOneRow.add(staffName.equals("") ? "" : staffHKID);
					Object ob = resultSet.getString("tran_ref_desc");
					String ref = ob == null ? "" : (String) ob;
					vecOneRow.add(ref);
					String destACNo = resultSet.getString("DIST_BANK_AC_NO");
					destACNo = destACNo == null ? "" : destACNo;
					// If the transaction is NONSTAFF Payment, create the
					// ENonstaffInfo Object.
					if (isNonStaff) {

						vecOneRow.add(new ENonstaffInfo(companyID, staffHKID,
								destACNo, destACName));
					} else {
						vecOneRow.add(destACName);
					}
					vecOneRow.add(destACNo);
					double transactionAmount = resultSet.getDouble("TRAN_AMT");
					// DecimalFormat "0.00" always gives two decimals and no grouping; for example
					// 1234.5 becomes "1234.50".
					vecOneRow.add(new DecimalFormat("0.00").format(transactionAmount));
					boolean isTran = resultSet.getBoolean("SHOW_TRAN");
					vecOneRow.add(new Boolean(isTran));
					boolean isPay = resultSet.getBoolean("SHOW_PAY");
					vecOneRow.add(new Boolean(isPay));
					// add to the vector body
					vecBody.add(vecOneRow);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment
					.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			// close the connection
			CommonFunction.CloseConnection(myConn, prepstmt, resultSet);
			resultSet = null;
			prepstmt = null;
			myConn = null;
		}
		return vecBody;
	}

	/**
	 * All inserts share one transaction, so a failure on any element rolls back the whole array.
	 * An empty array inserts nothing but still recalculates and commits.
	 */
	public boolean addRecord(TTransactionEDD[] transEDDs) {
		boolean isSuccess = false;
		// The ten values follow the column list.
		String sql = "insert into TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT, SHOW_TRAN, SHOW_PAY, tran_ref_desc) values(?,?,?,?,?,  ?,?,?,?,?)";

		Connection myConn = DBAccess.connect("");
		PreparedStatement prepStat = null;

		try {
			myConn.setAutoCommit(false);
			prepStat = myConn.prepareStatement(sql);
			for (int i = 0; i < transEDDs.length; i++) {
				prepStat.setDouble(1, transEDDs[i].getTransBatchID());
				// The entry ID is bound as a double, as ENTRY_NO is elsewhere in this class.
				prepStat.setDouble(2, transEDDs[i].getEntryID());
				prepStat.setString(3, transEDDs[i].getStaffHKID());
				prepStat.setInt(4, transEDDs[i].getPayCode());
				prepStat.setString(5, transEDDs[i].getAcName());
				prepStat.setString(6, transEDDs[i].getAcNo());
				prepStat.setDouble(7, transEDDs[i].getAmount());
				prepStat.setBoolean(8, transEDDs[i].getIsShowTran());
				prepStat.setBoolean(9, transEDDs[i].getIsShowPay());
				String tempRefDesc = transEDDs[i].getRefDescription();
				prepStat.setString(10, tempRefDesc);
				prepStat.executeUpdate();
			}
			// Java passes prepStat by value, so the statements the recalculation methods prepare
			// do not replace the caller's insert statement. That insert statement is still the one
			// closed in finally.
			reCalculateAmoun(myConn, prepStat);
			reCalculateNo(myConn, prepStat);
			myConn.commit();
			isSuccess = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			// form the error message string
			String message = WorkingEnvironment
					.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			try {
				myConn.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			// close the connection
			CommonFunction.CloseConnection(myConn, prepStat, null);
			prepStat = null;
			myConn = null;
		}
		return isSuccess;
	}

	/**
	 * The row is matched by the batch ID and entry ID carried in transEDD. If no row matches,
	 * nothing changes, yet the totals are recalculated and the method still returns true.
	 */
	public boolean modifyRecord(TTransactionEDD transEDD) {
		boolean isSuccess = false;
		String sql = "update TRANSACTION_DETAILS set STAFF_HKID = ?, PAYCODE = ?, DIST_BANK_AC_NAME = ?, "
				+ "DIST_BANK_AC_NO = ?, TRAN_AMT = ?, SHOW_TRAN = ?, SHOW_PAY = ?, tran_ref_desc = ? "
				+ "where TRAN_BATCH_ID = ? and ENTRY_NO = ? ";

		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		try {
			myConn.setAutoCommit(false);
			prepstmt = myConn.prepareStatement(sql,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			prepstmt.setString(1, transEDD.getStaffHKID());
			prepstmt.setInt(2, transEDD.getPayCode());
			prepstmt.setString(3, transEDD.getAcName());
			prepstmt.setString(4, transEDD.getAcNo());
			prepstmt.setDouble(5, transEDD.getAmount());
			prepstmt.setBoolean(6, transEDD.getIsShowTran());
			prepstmt.setBoolean(7, transEDD.getIsShowPay());
			String tempRefDesc = transEDD.getRefDescription();
			prepstmt.setString(8, tempRefDesc);
			prepstmt.setDouble(9, transEDD.getTransBatchID());
			prepstmt.setDouble(10, transEDD.getEntryID());
			prepstmt.executeUpdate();
			reCalculateAmoun(myConn, prepstmt);
			reCalculateNo(myConn, prepstmt);
			myConn.commit();
			isSuccess = true;
		} catch (Exception ex) {
			try {
				myConn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ex.printStackTrace();
			String message = WorkingEnvironment
					.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			// close the connection
			CommonFunction.CloseConnection(myConn, prepstmt, null);
			prepstmt = null;
			myConn = null;
		}
		return isSuccess;
	}

	/**
	 * The row is matched by the instance's batch ID plus entryNo. If no row matches, the call
	 * still commits and returns true.
	 */
	public boolean delete(double entryNo) {
		boolean isSuccess = false;
		String sql = "delete from TRANSACTION_DETAILS where TRAN_BATCH_ID=? and ENTRY_NO = ? ";

		Connection myConn = DBAccess.connect("");
		PreparedStatement prepStat = null;

		try {
			myConn.setAutoCommit(false);
			prepStat = myConn.prepareStatement(sql,
					ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			// delete the records
			prepStat.setDouble(1, transactionBatchID);
			prepStat.setDouble(2, entryNo);
			prepStat.execute();
			reCalculateAmoun(myConn, prepStat);
			reCalculateNo(myConn, prepStat);
			myConn.commit();
			isSuccess = true;
		} catch (Exception ex) {
			try {
				myConn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ex.printStackTrace();
			// form the error message string
			String message = WorkingEnvironment
					.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			// close the connection
			CommonFunction.CloseConnection(myConn, prepStat, null);
			prepStat = null;
			myConn = null;
		}
		return isSuccess;
	}

	/**
	 * Filters by the companyID argument, which shadows the field; getNonstaffInfo uses the field
	 * instead.
	 */
	public ArrayList getStaffInfo(int companyID) {
		return publicInfo.getStaffInfo(companyID);

	}

	public ArrayList getREFInfo() {
		return publicInfo.getREFInfo();
	}

	public MTransacionMaintenance_TransREFInfo getREFDescription(int payCode) {
		return publicInfo.getREFDescription(payCode);
	}

	/**
	 * The lookup is scoped to this instance's batch ID.
	 */
	public long getMaxEntryNo() {
		return publicInfo.getMaxEntryNo(transactionBatchID);
	}

	public ArrayList getNonstaffInfo() {
		return publicInfo.getNonstaffInfo(companyID);
	}

	/**
	 * Throws instead of catching, so that the calling write method rolls back. It must run on the
	 * caller's uncommitted connection so that the sum sees the change just made. The sum covers
	 * every detail row whatever its SHOW_PAY flag.
	 */
	public void reCalculateAmoun(Connection conn, PreparedStatement prepStat) throws Exception {

		// Get the sum of details
		String sql_get = "SELECT sum(TRAN_AMT) as total FROM TRANSACTION_DETAILS where TRAN_BATCH_ID=? ";
		prepStat = conn.prepareStatement(sql_get, ResultSet.TYPE_SCROLL_SENSITIVE,
				ResultSet.CONCUR_READ_ONLY);
		prepStat.setDouble(1, transactionBatchID);
		ResultSet rs = prepStat.executeQuery();
		double total = 0;

		// SUM over no rows gives SQL NULL, which getDouble reads as 0, so an emptied batch gets
		// TOTAL_AMT 0.
		if (rs.next()) {
			total = rs.getDouble("total");
		}
		rs.close();
		prepStat.close();
		// Update the total into Transaction table
		String sql_update = "update TRANSACTION set TOTAL_AMT=? where TRAN_BATCH_ID=?";
		prepStat = conn.prepareStatement(sql_update, ResultSet.TYPE_SCROLL_SENSITIVE,
				ResultSet.CONCUR_UPDATABLE);
		prepStat.setDouble(1, total);
		prepStat.setDouble(2, transactionBatchID);
		prepStat.executeUpdate();
		prepStat.close();

	}

	/**
	 * Like reCalculateAmoun, this runs inside the caller's transaction and lets exceptions
	 * propagate.
	 */
	public void reCalculateNo(Connection conn, PreparedStatement prepStat) throws Exception {
		// Get the number of details
		String sql_get = "SELECT count(*) as total_no FROM TRANSACTION_DETAILS where TRAN_BATCH_ID=? ";
		prepStat = conn.prepareStatement(sql_get, ResultSet.TYPE_SCROLL_SENSITIVE,
				ResultSet.CONCUR_READ_ONLY);
		prepStat.setDouble(1, transactionBatchID);
		ResultSet rs = prepStat.executeQuery();
		double count = 0;

		if (rs.next()) {
			// The count is carried as a double and bound that way; for example, three detail rows
			// store 3.0 into NO_OF_TRAN.
			count = rs.getDouble("total_no");
		}
		rs.close();
		prepStat.close();
		// Update the count into Transaction table
		String sql_update = "update TRANSACTION set NO_OF_TRAN=? where TRAN_BATCH_ID=?";
		prepStat = conn.prepareStatement(sql_update, ResultSet.TYPE_SCROLL_SENSITIVE,
				ResultSet.CONCUR_UPDATABLE);
		prepStat.setDouble(1, count);
		prepStat.setDouble(2, transactionBatchID);
		prepStat.executeUpdate();
		prepStat.close();
	}

	/**
	 * Only rows with SHOW_PAY true are summed, unlike TOTAL_AMT. For example, rows of 100.00
	 * (shown) and 50.00 (not shown) give 100.0 here, while reCalculateAmoun stores 150.0. On error
	 * the method returns whatever it has summed so far.
	 */
	public double getAmount() {
		String sql = "select TRAN_AMT from TRANSACTION_DETAILS where TRAN_BATCH_ID=? and SHOW_PAY=?";
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet resultSet = null;
		double sumOfAmount = 0.0;
		try {
			prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			prepstmt.setDouble(1, transactionBatchID);
			prepstmt.setBoolean(2, true);
			resultSet = prepstmt.executeQuery();
			if (resultSet != null) {
				while (resultSet.next()) {
					sumOfAmount += resultSet.getDouble("TRAN_AMT");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment
					.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return sumOfAmount;
		} finally {
			CommonFunction.CloseConnection(myConn, prepstmt, resultSet);
			resultSet = null;
			prepstmt = null;
			myConn = null;
		}
		return sumOfAmount;
	}

	/**
	 * Counts the SHOW_PAY rows by stepping through the result set, so the local named sumOfAmount
	 * holds a row count, not money. On error it returns the count reached so far.
	 */
	public int getNo() {
		String sql = "select * from TRANSACTION_DETAILS where TRAN_BATCH_ID=? and SHOW_PAY=?";
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet resultSet = null;
		int sumOfAmount = 0;
		try {
			prepstmt = myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			prepstmt.setDouble(1, transactionBatchID);
			prepstmt.setBoolean(2, true);
			resultSet = prepstmt.executeQuery();
			if (resultSet != null) {
				while (resultSet.next()) {
					sumOfAmount++;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment
					.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return sumOfAmount;
		} finally {
			CommonFunction.CloseConnection(myConn, prepstmt, resultSet);
			resultSet = null;
			prepstmt = null;
			myConn = null;
		}
		return sumOfAmount;
	}

	/**
	 * Returns true when another row in the same batch has the same HKID and reference description.
	 * Excluding entryNo keeps a row being edited from matching itself. A new row should pass an
	 * entry number not yet used. Any error shows a dialog and returns false.
	 */
	public boolean isRefDescriptionExist(String description, long batchID, long entryNo, String hkid) {
		String sql = "select count(*)as c1 from TRANSACTION_DETAILS where tran_ref_desc=? and STAFF_HKID=? and TRAN_BATCH_ID=? and ENTRY_NO<>?";
		Connection myConn = DBAccess.connect("");
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try {
			preparedStatement = myConn.prepareStatement(sql);
			preparedStatement.setString(1, description);
			preparedStatement.setString(2, hkid);
			preparedStatement.setDouble(3, (new Long(batchID)).doubleValue());
			preparedStatement.setDouble(4, (new Long(entryNo)).doubleValue());
			rs = preparedStatement.executeQuery();
			if (rs != null && rs.next()) {
				// Only a count above zero counts as a duplicate; an empty result also falls
				// through to false.
				if (rs.getInt(1) > 0)
					return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment
					.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return false;
		} finally {
			// close the connection
			CommonFunction.CloseConnection(myConn, preparedStatement, rs);
			rs = null;
			preparedStatement = null;
			myConn = null;
		}
		return false;
	}

	private void jbInit() throws Exception {

	}
}
