/*
 * Runs SQL maintenance statements for one contribution batch against a local database file. It
 * deletes the batch's rows from the contribution and history tables, rebuilds the working tables
 * tot_con1, tot_con2 and tmp_first_cont with per-staff totals, and removes a staff member's
 * first-contribution rows that end before the 18th birthday. Each method builds its statement as
 * text, with dates from formatDate and an optional STAFF_HKID IN list, and hands it to
 * runUpdateQuery. That method opens a fresh connection through connect for every statement, then
 * commits and closes it, so no connection or transaction is shared and each statement commits on
 * its own.
 */
package veltelix.gencont;

import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class GenContMaintenance {

	/**
	 * Doubles single quotes in staff HKIDs before they are placed inside quoted SQL literals.
	 */
	GencontCommonFunction cf = new GencontCommonFunction();
	
	/**
	 * Shared by every instance and used only by formatDate. Its yyyy-MM-dd output matches the text
	 * that the SQL format(date,'yyyy-mm-dd') calls produce, so stored dates are compared by day
	 * and not by time.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en", "US"));

	// Constructor
	public GenContMaintenance(java.sql.Connection _conn) {
		// The passed connection is neither stored nor used. A connection is opened through connect
		// and handed straight to CommonFunction.CloseConnection, so a missing driver or database
		// file shows up as printed stack traces when the object is built.
		CommonFunction.CloseConnection(connect(""), null, null);
	}

	// Removes all records of the batch from the temporary contribution tables
	public void removeDBTempRecords(Batch batch) throws java.sql.SQLException {
		// Passing null as the staff list gives no STAFF_HKID condition, so every row for the
		// batch's company and period is removed.
		removeDBTempRecords(null, batch);
	}
	
	// Removes the batch's records from CONT_TRANSACTION, FIRST_CONT, TEMP_CONT_TRAN_HIST and TEMP_VCONT_TRAN_HIST;
	// when staff HKIDs are given, only the records of those staff are removed
	public void removeDBTempRecords(ArrayList staffHKIDArr, Batch batch) throws java.sql.SQLException {
		// Each delete runs through runUpdateQuery and commits by itself, so a later failing delete
		// does not undo the earlier ones.
		deleteFromContTran(staffHKIDArr, batch);
		deleteFromFirstCont(staffHKIDArr, batch);
		deleteFromTempContHist(staffHKIDArr, batch);
	}

	public void deleteFromContTran(ArrayList staffHKIDArr, Batch batch) throws java.sql.SQLException {
		System.out.println("************ Debug by Hello Falcon : In deleteFromContTran");
		
        String strStaffHKIDCheck = getStaffHKIDListForQuery(staffHKIDArr);
		
		// Rows are matched by company and cover dates, not by batch ID, so any CONT_TRANSACTION
		// row with the same company and period is removed, whichever batch wrote it.
		String strDelSQL = "delete from CONT_TRANSACTION where COMPANY_ID=" + batch.getCompanyID()+ " " +
							"and format(COVER_FROM_DATE,'yyyy-mm-dd')='"+formatDate(batch.getContPeriodStartDate())+"' "+
							"and format(COVER_TO_DATE,'yyyy-mm-dd')='"+formatDate(batch.getContPeriodEndDate())+"'";
		
	    // The staff condition is appended only when it is non-empty, which keeps the statement
	    // valid when no staff list is given.
	    strDelSQL = strDelSQL + (strStaffHKIDCheck.length()==0?"":" and "+strStaffHKIDCheck);
        
        System.out.println("************ Debug by Falcon : " + strDelSQL);
		runUpdateQuery(strDelSQL);	
	}
	
	public void deleteFromFirstCont(ArrayList staffHKIDArr, Batch batch) throws java.sql.SQLException {
		
        String strStaffHKIDCheck = getStaffHKIDListForQuery(staffHKIDArr);
		
		// FIRST_CONT is matched on PERIOD_FROM and PERIOD_TO in the same way as the cover dates in
		// deleteFromContTran.
		String strDelSQL = "delete from FIRST_CONT where COMPANY_ID=" + batch.getCompanyID() + " " +
							"and format(PERIOD_FROM,'yyyy-mm-dd')='"+formatDate(batch.getContPeriodStartDate())+"' "+
							"and format(PERIOD_TO,'yyyy-mm-dd')='"+formatDate(batch.getContPeriodEndDate()) + "'";
		
	    strDelSQL = strDelSQL + (strStaffHKIDCheck.length()==0?"":" and "+strStaffHKIDCheck);
		runUpdateQuery(strDelSQL);	
	}

	public void deleteFromTempContHist(ArrayList staffHKIDArr, Batch batch)	throws java.sql.SQLException {
		
	     String strStaffHKIDCheck = getStaffHKIDListForQuery(staffHKIDArr);
	        
		// Both history tables are keyed by TRAN_BATCH_ID rather than by period dates, and the same
		// staff condition is applied to each.
		String strDelSQL = "delete from TEMP_CONT_TRAN_HIST where COMPANY_ID=" + batch.getCompanyID() + " "+
							"and TRAN_BATCH_ID="+batch.getBatchID();
		
		strDelSQL = strDelSQL + (strStaffHKIDCheck.length()==0?"":" and "+strStaffHKIDCheck);
		runUpdateQuery(strDelSQL);	

		strDelSQL = "delete from TEMP_VCONT_TRAN_HIST where COMPANY_ID=" + batch.getCompanyID() + " "+
								"and TRAN_BATCH_ID="+batch.getBatchID();
		
		strDelSQL = strDelSQL + (strStaffHKIDCheck.length()==0?"":" and "+strStaffHKIDCheck);
		runUpdateQuery(strDelSQL);	
	}
    
	public void update_Tot_con1(Batch batch) throws java.sql.SQLException {
		// The table is dropped so that SELECT ... INTO can create it again from the current
		// period's rows. If the table does not exist, the drop fails and is printed, and the
		// select below still runs.
		String strSQL = "drop table Tot_con1";
		runUpdateQuery(strSQL);
		
        strSQL = "Select staff_hkid, company_id, ee_from_date, ee_to_date, cover_from_date, ";
		strSQL = strSQL + "cover_to_date, plan_no, scheme_no, ee_cont into tot_con1 from cont_transaction Where ";
		strSQL = strSQL + "format(cover_from_date,'yyyy-mm-dd') = '" + formatDate(batch.getContPeriodStartDate()) + "' ";
		strSQL = strSQL + "and format(cover_to_date,'yyyy-mm-dd') = '" + formatDate(batch.getContPeriodEndDate()) + "' ";
		strSQL = strSQL + "and company_id = " + batch.getCompanyID();
		
		runUpdateQuery(strSQL);
	}
	
	public void update_Tot_con2(Batch batch) throws java.sql.SQLException {
		// tot_con2 is emptied rather than dropped, so its definition stays. The INSERT below then
		// fills it with one summed ee_cont per staff, company, employee dates and cover dates.
		String strSQL = "delete from tot_con2";
		runUpdateQuery(strSQL);
		
		strSQL = "Insert into tot_con2 Select staff_hkid, company_id, ee_from_date, ee_to_date, cover_from_date, ";
		strSQL = strSQL + "cover_to_date, sum(ee_cont) as total1_cont from cont_transaction Where ";
		strSQL = strSQL + "format(cover_from_date,'yyyy-mm-dd') = '" + formatDate(batch.getContPeriodStartDate()) + "' ";
		strSQL = strSQL + "and format(cover_to_date,'yyyy-mm-dd') = '" + formatDate(batch.getContPeriodEndDate()) + "' ";
		strSQL = strSQL + "and company_id =" + batch.getCompanyID() + " ";
		strSQL = strSQL + "group by staff_hkid, company_id, ee_from_date, ee_to_date, cover_from_date, cover_to_date ";

		runUpdateQuery(strSQL);
		
		strSQL = "drop table tmp_first_cont";
		runUpdateQuery(strSQL);
		
		// The subqueries take the single cover period that tot_con2 was just filled with, and
		// first_cont rows for that period are summed per staff into tmp_first_cont.
		strSQL = "select sum(ee_amt) as cont_amt, staff_hkid, company_id ";
		strSQL = strSQL + " into tmp_first_cont from first_cont where company_id = " + batch.getCompanyID();
		strSQL = strSQL + " and format(first_cont_from,'DD-MM-YYYY') =  (select distinct format(cover_from_date,'DD-MM-YYYY') from tot_con2) ";
		strSQL = strSQL + " and format(first_cont_to,'DD-MM-YYYY') =  (select distinct format(cover_to_date,'DD-MM-YYYY') from tot_con2) group by staff_hkid, company_id ";
	    
		runUpdateQuery(strSQL);
		
		// Adds each staff's first-contribution sum to total1_cont, matching on company and HKID.
		// For example, 1500 from cont_transaction plus 500 from first_cont gives 2000. Staff with
		// no tmp_first_cont row keep their sum.
		strSQL = "UPDATE tmp_first_cont AS a, ";
		strSQL = strSQL + "tot_con2 SET tot_con2.total1_cont = tot_con2.total1_cont + a.cont_amt WHERE ";
		strSQL = strSQL + "a.company_id = tot_con2.company_id And a.staff_hkid = tot_con2.staff_hkid ";
	    
		runUpdateQuery(strSQL);
	}
	
	public void check_first_cont (int company_id, String staff_hkid, Calendar birthday_18) throws java.sql.SQLException  {
		System.out.println("Call first cont checking " + staff_hkid+  formatDate(birthday_18));

		// Removes the staff's first contribution records whose period ends before the 18th birthday
		String strSQL = "delete from FIRST_CONT where COMPANY_ID=" + company_id + " and STAFF_HKID = '" + cf.replaceCode(staff_hkid) +"' ";
		// Comparing yyyy-mm-dd text with < orders dates correctly, because the fields are fixed
		// width with the most significant first.
		strSQL = strSQL + "and format(PERIOD_TO,'yyyy-mm-dd') < '" + formatDate(birthday_18) + "' ";
		runUpdateQuery(strSQL);
		System.out.println("Call first cont checking SQL" + strSQL);
	}
   
	// Builds the "STAFF_HKID IN (...)" condition, or an empty string when no staff is given
	private String getStaffHKIDListForQuery(ArrayList _staffAR) {
		String staffList = "";
		int i;
		
		// Null and empty lists both give an empty string. For example, A1 and B'2 give STAFF_HKID
		// IN ('A1','B''2').
		if (_staffAR != null && _staffAR.size()>0) {
			staffList = "STAFF_HKID IN (";
	
			for (i=0;i<_staffAR.size();i++) {
				staffList = staffList + "'" + cf.replaceCode(String.valueOf(_staffAR.get(i))) + "',";
			}
				
			if (staffList.length()>0) {
				// Drops the comma left after the last HKID.
				staffList = staffList.substring(0, staffList.length()-1);
			}
				
			staffList += ")";
		}
			
		return staffList;
	}

	private void runUpdateQuery (String updateStr) throws java.sql.SQLException {
		
		PreparedStatement ps = null;
		Connection myConn2 = connect("");
		// Without a connection, the statement is skipped after a printed message and no exception
		// reaches the caller.
		if (myConn2 == null) {
			System.out.println("Error running query: " + updateStr + " no database connection");
			return;
		}
		
		try {
			System.out.println(updateStr);
			ps  = myConn2.prepareStatement (updateStr);
            ps.executeUpdate();
            // The commit is explicit. The statement and connection are closed here and are passed
            // to CommonFunction.CloseConnection again in finally.
            myConn2.commit();
            ps.close();
            myConn2.close();
            
		} catch (SQLException sqlEx) {
			// An SQLException is printed and rolled back instead of thrown, so callers go on to
			// their next statement; only an exception from rollback itself propagates.
			System.out.println("Error running query: " + updateStr + " " + sqlEx.getMessage());
			myConn2.rollback();
		} finally {
			CommonFunction.CloseConnection(myConn2, ps, null);
		}
		
	}
	
	// Common output format of all date values used in the SQL statements
	private String formatDate(Calendar cal) {
		// Drops the time of day, so two calendars on the same day give the same text.
		return dateFormat.format(cal.getTime());
	}
	
	/**
	 * Opens veltelix2000.mdb in the working directory, first with one ODBC driver name, then the
	 * other. Returns null when both fail.
	 */
	public java.sql.Connection connect(String dbtype) {
		// dbtype is not read. Backslashes in the working-directory path become forward slashes
		// before the file name is added to the DBQ part of the URL, and each failure is printed
		// with its stack trace.
		java.sql.Connection connection = null;
		try {
			System.out.println("try Microsoft Access Driver (*.mdb)");
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			String mdirName = System.getProperty("user.dir");

			String filename = mdirName.replace('\\', '/') + "/veltelix2000.mdb";
			String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
			database += filename.trim() + ";Persist Security Info=True;READONLY=false";
			connection = DriverManager.getConnection(database, "Admin", "<db-password>");
		} catch (Exception exception) {
			connection = null;
			exception.printStackTrace();
		}

		// Falls back to the newer Access driver
		if (connection==null) {
			// The second attempt differs only in the driver name. The connection stays null if
			// both attempts fail, and runUpdateQuery then skips its statement.
			try {
				System.out.println("try Microsoft Access Driver (*.mdb, *.accdb)");
				Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
				String mdirName = System.getProperty("user.dir");

				String filename = mdirName.replace('\\', '/') + "/veltelix2000.mdb";
				String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ=";
				database += filename.trim() + ";Persist Security Info=True;READONLY=false";
				connection = DriverManager.getConnection(database, "Admin", "<db-password>");
			} catch (Exception exception) {
				connection = null;
				exception.printStackTrace();
			}
		}
		return connection;
	}
	
}
