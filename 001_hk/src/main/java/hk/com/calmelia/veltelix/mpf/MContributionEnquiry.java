/*
 * Reads MPF contribution data for the enquiry screens and prepares the Tmp_ContQuery report table.
 * Every public method opens its own connection through DBAccess.connect and closes it with
 * CommonFunction.CloseConnection in a finally block. On any exception a method prints the trace,
 * shows a localized database-error dialog and returns an empty or partial result, or null for the
 * ResultSet methods. Result sets returned to callers are first copied into a CachedRowSetImpl,
 * because the live statement and connection are closed before return. findRecord and
 * createReportData share one filter convention and both end in CreateTempTable, which empties
 * Tmp_ContQuery and refills it with the same filters.
 */
package hk.com.calmelia.veltelix.mpf;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.gui.ColorData;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

public class MContributionEnquiry {
	WorkingEnvironment environment = new WorkingEnvironment(); 

	/**
	 * Lists each company with MPF_USED set, ordered by id, mapping every row to an ECompany from
	 * nine columns in the constructor's positional order; on a database error the companies read
	 * so far are returned.
	 */
	public ArrayList getCompany() { 
		ArrayList listCompanyInfo = new ArrayList();
		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		Statement stat = null;
		try {
			String sql = "select * from COMPANY_INFO where MPF_USED=true order by COMPANY_ID ";

			stat = myConn.createStatement();
			rs = stat.executeQuery(sql);
			if (rs != null) {
				while (rs.next()) {
					listCompanyInfo.add(new ECompany(rs.getInt("COMPANY_ID"),//1
							rs.getString("COMPANY_NAME"), //2
							rs.getString("BANK_AC_NAME"), //3
							rs.getString("BANK_AC_NO"), //4
							rs.getString("TRANSAC_CODE"), //5
							rs.getString("CURRENCY_CODE"), //6
							rs.getString("TELEPHONE"), //7
							rs.getString("CONTACT_PERSON"), //8
							rs.getBoolean("MPF_USED"))); //9
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("MContributionEnquiry_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return listCompanyInfo;
		} finally {
			CommonFunction.CloseConnection(myConn, stat, rs);
			rs = null;
			stat = null;
			myConn = null;
		}
		return listCompanyInfo;
	}

	/**
	 * Query the names of a company's staff, ordered by name
	 */
	public ArrayList getStaffName(int companyNo) {
		ArrayList listStaffName = new ArrayList();
		ResultSet rs = null;
		DBAccess dba = new DBAccess();
		Connection queryConn = DBAccess.connect("");
		PreparedStatement pStmt = null;
		try {
			String sql = "select NAME from STAFF_INFO where COMPANY_ID=? order by NAME";
			pStmt = queryConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// companyNo is the only bound parameter; a company with no staff gives an empty list,
			// and an error part-way returns the names already added.
			pStmt.setInt(1, companyNo);
			rs = pStmt.executeQuery();
			while (rs.next()) {
				listStaffName.add(rs.getString("NAME"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("MContributionEnquiry_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return listStaffName;
		} finally {
			CommonFunction.CloseConnection(queryConn, pStmt, rs);
			rs = null;
			pStmt = null;
			queryConn = null;
		}
		return listStaffName;
	}

	/**
	 * Get the distinct cover from/to dates of a company within the given range
	 */
	public ResultSet getFromToDateCollection(String companyID, 
			Date fromDate,Date toDate, boolean firstContributionOnly) {
		DBAccess dba = new DBAccess();
		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		PreparedStatement pStmt = null;
		CachedRowSetImpl rowset = null;
		try {
			// The flag only switches the source view; both are filtered the same way, by company
			// and by cover periods lying wholly inside fromDate to toDate, both ends inclusive.
			StringBuffer sql = new StringBuffer("select distinct COVER_FROM_DATE, COVER_TO_DATE from ");
			sql.append(firstContributionOnly?"Contribution_period_view_isFirstCont":"Contribution_period_view");
			sql.append(" where COMPANY_ID=? and COVER_FROM_DATE>=? and COVER_TO_DATE<=? order by COVER_FROM_DATE, COVER_TO_DATE");
			
			pStmt = myConn.prepareStatement(sql.toString(), ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			// A non-numeric companyID throws NumberFormatException here, which is caught and ends
			// in the error dialog and a null return.
			pStmt.setInt(1, Integer.parseInt(companyID));
			pStmt.setDate(2, fromDate);
			pStmt.setDate(3, toDate);
			rs = pStmt.executeQuery();
			// Rows are copied into a disconnected CachedRowSet so the caller can still scroll them
			// after the finally block closes rs, the statement and the connection.
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("MContributionEnquiry_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return null;
		} finally {
			CommonFunction.CloseConnection(myConn, pStmt, rs);
			rs = null;
			pStmt = null;
			myConn = null;
		}
		return rowset;
	}

	//Get the table list for showing
	public Vector getTableVectorByDates(String companyID, 
			Date fromDate, Date toDate, boolean firstContributionOnly) {
		Vector vecTable = new Vector();
		Connection myConn = DBAccess.connect("");
		// Matches exact cover-period bounds rather than a range, so the dates are meant to be one
		// pair as returned by getFromToDateCollection; staff are joined on both HKID and company,
		// so the same HKID under another company is not mixed in.
		StringBuffer sql = new StringBuffer("select a.*,b.NAME as STAFF_NAME, b.STAFF_HKID as STAFF_HKID, b.STAFF_ID as Staff_ID from Contribution_Enquiry_View a, STAFF_INFO b where a.STAFF_HKID=b.STAFF_HKID and a.COMPANY_ID = b.COMPANY_ID and a.COMPANY_ID=? and a.COVER_FROM_DATE=? and a.COVER_TO_DATE=? ");
		// The first-contribution filter has no placeholder, so the three bound parameters keep
		// indexes 1 to 3.
		sql.append(firstContributionOnly?"and IS_FIRST_CONT=true ":"");
		PreparedStatement pStmt=null;
		try {
			pStmt = myConn.prepareStatement(sql.toString());
			pStmt.setInt(1, Integer.parseInt(companyID));
			pStmt.setDate(2, fromDate);
			pStmt.setDate(3, toDate);
			ResultSet resultSet = pStmt.executeQuery();
			if (resultSet != null) {
				while (resultSet.next()) {
					// Each row becomes an 11-element Vector whose positions are the table's
					// columns: sequence number, staff name, plan number, relevant income, employer
					// and employee contributions, first-contribution marker, HKID, staff ID,
					// upload date and service provider code; null text columns become "" so no
					// cell holds null.
					Vector vecOneRow = new Vector();
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss", new Locale("en"));
					vecOneRow.add(resultSet.getString("SEQ_NO")); //1
					vecOneRow.add(resultSet.getString("Staff_Name")); //2
					String planNo = resultSet.getString("PLAN_NO");
					if(planNo==null)
						planNo="";
					vecOneRow.add(planNo); //3
					String relevantIncome = resultSet.getString("EE_RI");
					if(relevantIncome==null)
						relevantIncome="";
					vecOneRow.add(relevantIncome); //4
					String employerCont = resultSet.getString("ER_CONT");
					if(employerCont==null)
						employerCont="";
					vecOneRow.add(employerCont); //5
					String employeeCont = resultSet.getString("EE_CONT");
					if(employeeCont==null)
						employeeCont="";
					vecOneRow.add(employeeCont); //6
					// A first contribution shows as a red "Yes" through ColorData; other rows get
					// an empty string so the column count stays fixed.
					if(resultSet.getBoolean("IS_FIRST_CONT"))
						vecOneRow.add(new ColorData(Color.red,"Yes")); //7
					else
						vecOneRow.add("");
					String hkid = resultSet.getString("STAFF_HKID"); //8
					String staffID = resultSet.getString("STAFF_ID"); //9
					vecOneRow.add(hkid);
					vecOneRow.add(staffID==null?"":staffID);
					Timestamp ts = resultSet.getTimestamp("UPLOAD_DATE");
					java.util.Date uploadDate = ts==null?null:new java.util.Date(ts.getTime()); //10
					// A missing upload date becomes ""; otherwise it is written as day/month/year,
					// two spaces, then hours:minutes:seconds in 24-hour form.
					vecOneRow.add(uploadDate==null?"":sdf.format(uploadDate));
					String serviceProviderCode = resultSet.getString("SVC_CODE");
					vecOneRow.add(serviceProviderCode==null?"":serviceProviderCode); //11
					vecTable.addElement(vecOneRow);
				} //end of while
				// The result set is closed here, which is why the finally block passes null in its
				// place.
				resultSet.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("MContributionEnquiry_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			// On failure the connection is rolled back and the rows collected before the error are
			// still returned.
			try {
				myConn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return vecTable;
		} finally {
			CommonFunction.CloseConnection(myConn, pStmt, null);
			pStmt = null;
			myConn = null;
		}
		return vecTable;
	}
	
	//Find a group of record
	public ResultSet findRecord(String companyID, 
			Date fromDate, Date toDate, 
			boolean firstContribution,
			String staffName, 
			String staffHKID,
			String staffID,
			String sortBy) {

		// Only the filters the caller supplied are added: an empty companyID, staffHKID or
		// staffID, or a staffName of "--ALL--", drops that condition; null arguments throw
		// NullPointerException here, outside the try block, so they reach the caller with no
		// dialog.
		String sql = "select a.*,b.NAME as STAFF_NAME, b.STAFF_HKID as STAFF_HKID, b.STAFF_ID as Staff_ID from Contribution_Enquiry_View a, STAFF_INFO b where a.STAFF_HKID=b.STAFF_HKID and a.COMPANY_ID = b.COMPANY_ID and a.COVER_FROM_DATE>=? and a.COVER_TO_DATE<=? ";
		if (!companyID.trim().equals(""))
			sql = sql + " and a.COMPANY_ID=?";
		if (!staffName.trim().equals("--ALL--"))
			sql = sql + " and b.NAME=?";
		if (!staffHKID.trim().equals(""))
			sql = sql + " and a.STAFF_HKID=?";
		if(!staffID.trim().equals(""))
			sql = sql + " and b.STAFF_ID=?";

		// IS_FIRST_CONT has no placeholder, so adding it after the other conditions leaves
		// parameter numbering unchanged.
		if (firstContribution)
			sql += " and IS_FIRST_CONT=true ";

		// Sort keys are matched case-insensitively after trimming, and with a recognised key the
		// cover-from date is the secondary sort.
		if (sortBy.trim().equalsIgnoreCase("Staff HKID"))
			sql = sql + " order by a.STAFF_HKID";
		else if (sortBy.trim().equalsIgnoreCase("Staff Name"))
			sql = sql + " order by b.NAME";
		else if (sortBy.trim().equalsIgnoreCase("Staff ID"))
			sql = sql + " order by b.STAFF_ID";
		
		sql += ",COVER_FROM_DATE";

		// The insert applies the same filters as the query and adds company name, ER code, staff
		// name and staff ID, with GrossSalary set to 0 on every row.
		String sql2 = " Insert INTO Tmp_ContQuery " +
				"SELECT a.*, b.COMPANY_NAME,b.ER_CODE, c.NAME ,c.STAFF_ID,0 as GrossSalary " +
				"FROM Contribution_Enquiry_View AS a, " +
				"COMPANY_INFO AS b, " +
				"STAFF_INFO AS c " +
				"where a.STAFF_HKID=C.STAFF_HKID " +
				"and  a.COMPANY_ID = b.COMPANY_ID  " +
				"and  a.COMPANY_ID=c.COMPANY_ID " +
				"and  a.COVER_FROM_DATE>=? " +
				"and a.COVER_TO_DATE<=? ";
		if (!companyID.trim().equals(""))
			sql2 = sql2 + " and a.COMPANY_ID=?";
		if (!staffName.trim().equals("--ALL--"))
			sql2 = sql2 + " and c.NAME=? ";
		if (!staffHKID.trim().equals(""))
			sql2 = sql2 + " and a.STAFF_HKID=? ";
		if (!staffID.trim().equals(""))
			sql2 = sql2 + " and c.STAFF_ID=? ";
		
		if (firstContribution)
			sql2 += " and a.IS_FIRST_CONT=true ";
		
		if (sortBy.trim().equalsIgnoreCase("Staff HKID"))
			sql2 = sql2 + " order by a.STAFF_HKID";
		else if (sortBy.trim().equalsIgnoreCase("Staff Name"))
			sql2 = sql2 + " order by c.NAME";
		else if (sortBy.trim().equalsIgnoreCase("Staff ID"))
			sql2 = sql2 + " order by c.STAFF_ID";
		
		sql2 += ",a.COVER_FROM_DATE";


		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt1 = null;
		PreparedStatement prepstmt = null;
		ResultSet rs = null;
		CachedRowSetImpl rowset = null;
		try {
			prepstmt = myConn.prepareStatement(sql,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			String temp = sql;
			prepstmt.setDate(1, fromDate);
			prepstmt.setDate(2,	toDate);
			// Placeholders are filled in the order the clauses were appended, after the two dates;
			// for example companyID "3", staffName "--ALL--", staffHKID "H1" and staffID "" bind 1
			// = fromDate, 2 = toDate, 3 = 3 and 4 = "H1".
			int k=2;
			if (!companyID.trim().equals(""))
				prepstmt.setInt(++k, Integer.parseInt(companyID));
			if (!staffName.trim().equals("--ALL--"))
				prepstmt.setString(++k,staffName);
			if (!staffHKID.trim().equals(""))
				prepstmt.setString(++k,staffHKID);
			if (!staffID.trim().equals(""))
				prepstmt.setString(++k,staffID);

			rs = prepstmt.executeQuery();		
			// The report table is rebuilt on a separate connection after the query has run and
			// before its rows are copied; an error inside CreateTempTable is handled there and
			// does not stop the rowset from being returned.
			CreateTempTable(sql2,fromDate,toDate,companyID,staffName,staffHKID,staffID);
			
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("MContributionEnquiry_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return null;
		} finally {
			CommonFunction.CloseConnection(myConn, prepstmt, rs);
			rs = null;
			prepstmt = null;
			myConn = null;
		}
		return rowset;
	}

	//Fill the report table with a group of record
	public void createReportData(String companyID, 
			Date fromDate, Date toDate, 
			boolean firstContribution,
			String staffName,
			String staffHKID,
			String staffID, String sortBy) {
		
		
		// Same insert as in findRecord, used when only the report table is needed and no rows go
		// back to the caller.
		String sql2 = " Insert INTO Tmp_ContQuery " +
				"SELECT a.*, b.COMPANY_NAME,b.ER_CODE, c.NAME ,c.STAFF_ID,0 as GrossSalary " +
				"FROM Contribution_Enquiry_View AS a, " +
				"COMPANY_INFO AS b, " +
				"STAFF_INFO AS c " +
				"where a.STAFF_HKID=C.STAFF_HKID " +
				"and  a.COMPANY_ID = b.COMPANY_ID  " +
				"and c.COMPANY_ID=a.COMPANY_ID "+ 
				"and  a.COVER_FROM_DATE>=? " +
				"and a.COVER_TO_DATE<=? ";
		if (!companyID.trim().equals(""))
			sql2 = sql2 + " and a.COMPANY_ID=?";
		if (!staffName.trim().equals("--ALL--"))
			sql2 = sql2 + " and c.NAME=? ";
		if (!staffHKID.trim().equals(""))
			sql2 = sql2 + " and a.STAFF_HKID=? ";
		if (!staffID.trim().equals(""))
			sql2 = sql2 + " and c.STAFF_ID=? ";
		
		if (firstContribution)
			sql2 += " and a.IS_FIRST_CONT=true ";
		
		if (sortBy.trim().equalsIgnoreCase("Staff HKID"))
			sql2 = sql2 + " order by a.STAFF_HKID";
		else if (sortBy.trim().equalsIgnoreCase("Staff Name"))
			sql2 = sql2 + " order by c.NAME";
		else if (sortBy.trim().equalsIgnoreCase("Staff ID"))
			sql2 = sql2 + " order by c.STAFF_ID";
		
		sql2 += ",a.COVER_FROM_DATE";

		CreateTempTable(sql2,fromDate,toDate,companyID,staffName,staffHKID,staffID);
	}
	
	//Empty Tmp_ContQuery, then fill it with the given insert statement
	private void CreateTempTable(String sql2, Date fromDate,Date toDate, String companyID, String staffName, String staffHKID, String staffID)
	{
		// Runs on its own connection with auto-commit off, so the delete and the insert each end
		// in an explicit commit.
		Connection dropConn = DBAccess.connect("");
		String sqlDrop;
		PreparedStatement prepstmt1 = null;
		try {
			dropConn.setAutoCommit(false);
			prepstmt1 = dropConn.prepareStatement(sql2);

            // All rows of Tmp_ContQuery are deleted and committed before the insert runs, so if
            // the insert then fails the rollback undoes only the insert and the table is left
            // empty.
            sqlDrop = "Delete from Tmp_ContQuery";
            prepstmt1 = dropConn.prepareStatement(sqlDrop);
            prepstmt1.executeUpdate();
            dropConn.commit();

			prepstmt1 = dropConn.prepareStatement(sql2);
			
			prepstmt1.setDate(1, fromDate);
			prepstmt1.setDate(2,	toDate);
			// Binding follows the same order as in findRecord; companyID is trimmed before
			// parsing, so surrounding spaces are accepted here.
			int k=2;
			if (!companyID.trim().equals(""))
				prepstmt1.setInt(++k, Integer.parseInt(companyID.trim()));
			if (!staffName.trim().equals("--ALL--"))
				prepstmt1.setString(++k, staffName);
			if (!staffHKID.trim().equals(""))
				prepstmt1.setString(++k, staffHKID);
			if (!staffID.trim().equals(""))
				prepstmt1.setString(++k, staffID);
			
			prepstmt1.executeUpdate();
			dropConn.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("MContributionEnquiry_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			try {
				dropConn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		} finally {
			CommonFunction.CloseConnection(dropConn, prepstmt1, null);
			prepstmt1 = null;
			dropConn = null;
		}
	}
	
	/**
	 * Copies every row of CONT_TRANSACTION, unfiltered and unordered, into a disconnected rowset;
	 * returns null on a database error.
	 */
	public ResultSet getAllRecord1() {
		//get the transactions from the CONT_TRANSACTION table
		Connection myConn = DBAccess.connect("");
		
		String sql = "select * from CONT_TRANSACTION";
		PreparedStatement prepstmt = null;
		ResultSet rs= null;
		CachedRowSetImpl rowset = null;
		try {
			prepstmt = myConn.prepareStatement(sql,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			rs = prepstmt.executeQuery();
			rowset = new CachedRowSetImpl();
			rowset.populate(rs);
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("MContributionEnquiry_INFO_DatabaseError")
					+ " " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return null;
		} finally {
			CommonFunction.CloseConnection(myConn, prepstmt, rs);
			rs = null;
			prepstmt = null;
			myConn = null;
		}
		return rowset;
	}
}
