/*
 * Reads and writes the SALARY_UP_TO_DATE column of STAFF_INFO rows, keyed by company ID and staff
 * HKID. The update methods and the company query each open their own connection through DBAccess
 * and close it before returning, so no state is kept between calls. Database errors are printed,
 * shown to the user in a message dialog and not rethrown. Callers detect failure from a -1 count
 * or an empty Vector.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;

public class MModifySalaryUpToDate {


	public MModifySalaryUpToDate() {

	}

	public int modifyLumpSum(int companyID, String staffHKID, Date salaryUpToDate) {

		// Stays -1 if the update throws; otherwise it becomes the number of rows matched, for
		// example 0 when no staff row has that company and HKID.
		int result = -1;
		Connection myConn = DBAccess.connect("");
		String sql = "update STAFF_INFO set SALARY_UP_TO_DATE=? where COMPANY_ID=? and STAFF_HKID=?";
		PreparedStatement prepstmt = null;

		try {
			prepstmt = myConn.prepareStatement(sql);
			prepstmt.setDate(1, salaryUpToDate);
			prepstmt.setInt(2, companyID);
			prepstmt.setString(3, staffHKID);

			result = prepstmt.executeUpdate();

		}
		catch( Exception ex ) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		}
		finally {
			try {
				if (prepstmt != null) {
					prepstmt.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Updates all entries in a single transaction; rolls back on any error.
	 *
	 * @param list ArrayList of MSalaryUpToDateEntry
	 */
	public int modifyLumpSum(ArrayList list) {

		// Holds only the count from the last executed update, not a total; with an empty list the
		// loop never runs, so -1 is returned even though the empty transaction commits.
		int result = -1;
		Connection myConn = DBAccess.connect("");
		String sql = "update STAFF_INFO set SALARY_UP_TO_DATE=? where COMPANY_ID=? and STAFF_HKID=?";
		PreparedStatement prepstmt = null;

		try {

			// With auto-commit off, no update is committed until commit below, so the rollback in
			// the catch can undo earlier rows when a later one fails.
			myConn.setAutoCommit(false);
			prepstmt = myConn.prepareStatement(sql);

			for (int i = 0; i < list.size(); i++) {

				// Every element must be an MSalaryUpToDateEntry, otherwise the cast throws and the
				// whole batch is rolled back.
				MSalaryUpToDateEntry entry = (MSalaryUpToDateEntry)list.get(i);
				prepstmt.setDate(1, entry.getSalaryUpToDate());
				prepstmt.setInt(2, entry.getCompanyID());
				prepstmt.setString(3, entry.getStaffHKID());
				result = prepstmt.executeUpdate();
			}

			myConn.commit();

		}
		catch( Exception ex ) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);

			try {
				myConn.rollback();
			}
			catch (Exception ex0) {
				ex0.printStackTrace();
			}
		}
		finally {
			try {
				if (prepstmt != null) {
					prepstmt.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	public Vector getStaffInfo(int companyID) {

		Vector vecStaff = new Vector();
		Connection myConn = DBAccess.connect("");
		String sql = "select * from STAFF_INFO where COMPANY_ID=?";
		PreparedStatement statement = null;
		ResultSet result = null;

		try {
			statement = myConn.prepareStatement(sql);
			statement.setInt(1, companyID);
			result = statement.executeQuery();

			while(result.next()) {

				// Each row is [COMPANY_ID as String, STAFF_HKID, NAME, SALARY_UP_TO_DATE as
				// java.sql.Date], and getDate yields null for a null column.
				Vector onerow = new Vector();
				onerow.add(result.getString("COMPANY_ID"));
				onerow.add(result.getString("STAFF_HKID"));
				onerow.add(result.getString("NAME"));
				onerow.add(result.getDate("SALARY_UP_TO_DATE"));
				vecStaff.add(onerow);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		}
		finally {
			try {
				if (result != null) {
					result.close();
				}
				if (statement != null) {
					statement.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// Empty both when the company has no staff and when the query failed.
		return vecStaff;

	}

	/**
	 * Advances the caller's ResultSet to its end but never closes it, so the caller still owns and
	 * must close it; the set must carry the four columns read below.
	 */
	public Vector getStaffInfo(ResultSet result) {

		Vector vecStaff = new Vector();

		try {
			while(result.next()) {

				Vector onerow = new Vector();
				onerow.add(result.getString("COMPANY_ID"));
				onerow.add(result.getString("STAFF_HKID"));
				onerow.add(result.getString("NAME"));
				onerow.add(result.getDate("SALARY_UP_TO_DATE"));
				vecStaff.add(onerow);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		}

		return vecStaff;
	}

}
