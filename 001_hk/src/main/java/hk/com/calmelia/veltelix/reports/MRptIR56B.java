/*
 * Reads staff, non-staff and company data plus the financial-year parameter for the IR56B report.
 * Each method opens its own connection through DBAccess.connect, runs one prepared query, and
 * closes the statement and connection before returning. Failures show a message dialog and turn
 * into sentinel returns: -1 or "-1" for counts and lookups, and a one-element {"-99"} array when a
 * list is empty or its count fails. The list methods first call a count method to size their
 * arrays, and that call reassigns the shared myConn and rs fields, so calls on one instance share
 * that state.
 */
package hk.com.calmelia.veltelix.reports;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * desc:the Model of query and express the report of IR56B
 * 
 */
public class MRptIR56B {
	/**
	 * Assigned by GetRecordCountStaff, GetRecordCountAllStaff and GetRptfinancialDate on each
	 * call; the other methods declare a local connection of the same name that hides this field.
	 */
	Connection myConn = null;
	/**
	 * Holds the result set of whichever method queried most recently, since every query method in
	 * this class writes here rather than to a local.
	 */
	ResultSet rs = null;

	public MRptIR56B() {

	}

	/**
	 * 
	 * desc:for the check if exists record of IR56B in staff_info based on
	 * company id
	 * 
	 *  @param  companyId the
	 *   company id
	 *  @return int rtn  -1:db error 0: no record otherwise: the record count
	 *  @exception none
	 */
	public int GetRecordCountStaff(int companyId) {
		// Counts Staff_Info rows for one company. A query with no row gives 0, and any exception
		// shows a dialog and gives -1, which the list methods treat like zero through their
		// recordCount <= 0 check.
		int rtn = 0;
		PreparedStatement prestmt = null;
		myConn = DBAccess.connect("");

		try {

			String strSql = "select count(*) as total from Staff_Info where company_id = ?";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, companyId);

			rs = prestmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					rtn = rs.getInt("total");
					rs.close();
				} else
					rtn = 0;
				// The statement is closed again in finally; under JDBC, closing an already closed
				// statement has no effect, so both paths end the same way.
				prestmt.close();
			}

		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = -1;
		} finally {
			try {
				if (prestmt != null) {
					prestmt.close();
				}
				if (myConn != null)
					myConn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rtn;
	}

	/**
	 * 
	 * desc: for the check if exists record of IR56M in non-staff_info based
	 * on company id
	 * 
	 *  @param  companyId the
	 * company id
	 *  @return int rtn  -1:db error; 0:no record; otherwise: the record count
	 *  @exception none
	 */
	public int GetIR56MRecordCountStaff(int companyId) {
		// Does the same count as GetRecordCountStaff, but over NON_STAFF_INFO and with a local
		// connection released through CommonFunction.CloseConnection, so the myConn field is left
		// untouched.
		int rtn = 0;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");

		try {

			String strSql = "select count(*) as total from NON_STAFF_INFO where company_id = ?";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, companyId);

			rs = prestmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					rtn = rs.getInt("total");
					rs.close();
				} else
					rtn = 0;
				prestmt.close();
			}

		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = -1;
		} finally {
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt = null;
			myConn = null;
		}
		return rtn;

	}

	/**
	 * Looks up the id for an exact company name and returns "0" when no row matches and "-1" on a
	 * database error, so callers must check for these strings before using the result as an id.
	 */
	public String GetCompanyIdByCompanyName(String companyName) {
		String rtn = null;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");

		try {

			String strSql = "select Company_Id from Company_info where company_Name = ?";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setString(1, companyName);

			rs = prestmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					rtn = rs.getString("Company_Id");
					rs.close();
				} else
					rtn = "0";
				prestmt.close();
			}

		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = "-1";
		} finally {
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt = null;
			myConn = null;
		}
		return rtn;
	}

	/**
	 * Performs the reverse lookup of GetCompanyIdByCompanyName, with the same "0" not-found and
	 * "-1" error strings.
	 */
	public String GetCompanyNameByCompanyId(String companyId) {
		String rtn = null;
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");

		try {

			String strSql = "select Company_Name from Company_info where company_id = ?";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setString(1, companyId);

			rs = prestmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					rtn = rs.getString("Company_Name");
					rs.close();
				} else
					rtn = "0";
				prestmt.close();
			}

		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = "-1";
		} finally {
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt = null;
			myConn = null;
		}
		return rtn;
	}

	/**
	 * desc: count all records in staff_info
	 * 
	 *  @return int rtn  -1:db error 0: no record otherwise: the record count
	 *  @exception none
	 */
	public int GetRecordCountAllStaff() {
		// Counts every Staff_Info row regardless of company, with the same 0 and -1 conventions as
		// GetRecordCountStaff.
		int rtn = 0;
		PreparedStatement prestmt = null;
		myConn = DBAccess.connect("");

		try {

			String strSql = "select count(*) as total from Staff_Info";
			prestmt = myConn.prepareStatement(strSql);

			rs = prestmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					rtn = rs.getInt("total");
					rs.close();
				} else
					rtn = 0;
				prestmt.close();
			}

		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = -1;
		} finally {
			try {
				if (prestmt != null) {
					prestmt.close();
				}

				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rtn;
	}

	/**
	 * Returns the HKIDs of one company's staff, ordered by NAME as in GetIR56BStaffNameList, so
	 * the two arrays line up by index.
	 */
	public String[] GetIR56BStaffHKIDIdList(int companyId) {
		PreparedStatement prestmt = null;
		String[] list = new String[1];
		int i = 0;
		String rtn = "-99";

		Connection myConn = DBAccess.connect("");
		try {
			// The count call opens and closes its own connection while this method's connection is
			// already open; a count of 0 or the -1 error both yield {"-99"}.
			int recordCount = this.GetRecordCountStaff(companyId);

			if (recordCount <= 0) {
				list[0] = "-99";
				return list;
			} else {
				// The array length comes from the count query, so filling it assumes the second
				// query returns at most that many rows; if a later step throws, the slots not yet
				// filled stay null.
				list = new String[recordCount];
			}

			String strSql = "select Staff_HKID  from Staff_Info where company_id = ? order by NAME";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, companyId);
			rs = prestmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					rtn = rs.getString("Staff_HKID");
					list[i] = rtn;
					i++;
				}
				rs.close();
				prestmt.close();

			}

		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = "-99";
		} finally {
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt = null;
			myConn = null;
		}
		return list;
	}

	/**
	 * 
	 * desc:get IR56M non-staff name list based on comapny id
	 * 
	 *  @param  companyId the
	 * company id
	 *  @return String[] list  the non-staff name list
	 *  @exception none
	 */
	public String[] GetIR56MStaffNameList(int companyId) {
		PreparedStatement prestmt = null;
		String[] list = new String[1];
		int i = 0;
		String rtn = "-99";

		Connection myConn = DBAccess.connect("");
		try {
			// Sizes the array from the NON_STAFF_INFO count, so an empty company or a count error
			// gives {"-99"}.
			int recordCount = this.GetIR56MRecordCountStaff(companyId);

			if (recordCount <= 0) {
				list[0] = "-99";
				return list;
			} else {
				list = new String[recordCount];
			}

			// Rows whose shown name falls back to BUSINESS_NAME are still sorted by their own
			// NS_NAME value, not by the business name placed in the list.
			String strSql = "select NS_NAME,BUSINESS_NAME  from NON_STAFF_INFO where COMPANY_ID = ? order by NS_NAME ";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, companyId);
			rs = prestmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					rtn = rs.getString("NS_NAME");
					if (rtn == null || rtn.equals("")) //if NS_NAME is empty, use BUSINESS_NAME instead
					{
						rtn = rs.getString("BUSINESS_NAME");
					}
					list[i] = rtn;
					i++;
				}

			}
			rs.close();
			prestmt.close();
		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = "-99";
		} finally {
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt = null;
			myConn = null;
		}
		return list;
	}

	/**
	 * Returns {start, end} of the current financial period as yyyy-MM-dd strings. PARAM_VALUE is
	 * read with characters 3-4 as the month and 0-1 as the day, so "15/07" becomes "07-15". With
	 * current year Y, a today on or after Y-07-15 gives Y-07-15 to today; otherwise the range is
	 * (Y-1)-07-15 to Y-03-31. If the parameter row is missing, both slots stay null.
	 */
	public String[] GetRptfinancialDate() {
		PreparedStatement prestmt = null;
		String strTemp = null;
		String[] list = new String[2];
		int i = 0;
		String rtn = "-99";
		myConn = DBAccess.connect("");
		try {

			String strSql = "select *  from System_Param where PARAM_NAME = 'FINANCIAL_YEAR_DATE' ";
			prestmt = myConn.prepareStatement(strSql);

			rs = prestmt.executeQuery();
			if (rs != null) {
				// Each matching row overwrites both slots, so when there are several
				// FINANCIAL_YEAR_DATE rows, the last one returned wins.
				while (rs.next()) {
					rtn = rs.getString("PARAM_VALUE");

					String strParaValue = rtn.substring(3, 5) + "-" + rtn.substring(0, 2);
					//set format YYYY-MM-DD
					DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", formatSymbols);
					Date date = new Date();
					String strNowDate = format.format(date);

					//get system year 
					String strYear = strNowDate.substring(0, 4);
					//set the system year to the date param format	
					strTemp = strYear + "-" + strParaValue;
					// Comparing the strings works as a date comparison because both sides are
					// zero-padded yyyy-MM-dd, so lexical order equals calendar order.
					if (strNowDate.compareTo(strTemp) >= 0) {
						list[0] = strTemp;
						list[1] = strNowDate;
					} else {
						int iTemp = Integer.parseInt(strYear, 10);
						iTemp--;
						list[0] = Integer.toString(iTemp, 10) + "-" + strParaValue;
						// The end of the earlier period is fixed at March 31 of the current year
						// rather than derived from the parameter.
						list[1] = strYear + "-03-31";
					}
				}
				rs.close();
				prestmt.close();

			}

		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = "-99";
		} finally {
			try {
				if (prestmt != null) {
					prestmt.close();
				}

				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 
	 * desc:get the financial date based on year end
	 * 
	 *  @param  strYearEnd the year end value
	 *  @return String[] list  the financial date
	 *  @exception none
	 */
	public String[] GetRptfinancialDate2(String strYearEnd) {
		PreparedStatement prestmt = null;
		String strTemp = null;
		String[] list = new String[2];
		int i = 0;
		String rtn = "-99";
		Connection myConn = DBAccess.connect("");
		try {

			String strSql = "select *  from System_Param where PARAM_NAME = 'FINANCIAL_YEAR_DATE' ";
			prestmt = myConn.prepareStatement(strSql);

			rs = prestmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					rtn = rs.getString("PARAM_VALUE");

					String strParaValue = rtn.substring(3, 5) + "-" + rtn.substring(0, 2);

					//use the given year end
					String strYear = strYearEnd;
					//set the year end to the date param format	
					strTemp = strYear + "-" + strParaValue;

					// Unlike GetRptfinancialDate, today's date is not consulted: for year end N
					// the range is always (N-1)-MM-DD to N-03-31. A non-numeric strYearEnd throws
					// NumberFormatException, which is caught and leaves both slots null.
					int iTemp = Integer.parseInt(strYear, 10);
					iTemp--;
					list[0] = Integer.toString(iTemp, 10) + "-" + strParaValue;
					list[1] = strYear + "-03-31";

				}
				rs.close();
				prestmt.close();
			}
		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			rtn = "-99";
		} finally {
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt = null;
			myConn = null;
		}
		return list;
	}

	/**
	 * 
	 * desc:get IR56B staff name list based on company id
	 * 
	 *  @param  companyId the
	 *   company id
	 *  @return String[] list  the staff name list
	 *  @exception none
	 */
	public String[] GetIR56BStaffNameList(int companyId) {
		PreparedStatement prestmt = null;
		String[] list = new String[1];
		int i = 0;

		Connection myConn = DBAccess.connect("");
		try {
			// Sizes the array from the Staff_Info count, so 0 or -1 yields {"-99"}.
			int recordCount = this.GetRecordCountStaff(companyId);

			if (recordCount <= 0) {
				list[0] = "-99";
				return list;
			} else {
				list = new String[recordCount];
			}

			String strSql = "SELECT  name  FROM  STAFF_INFO where company_id = ?  order by NAME";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, companyId);
			rs = prestmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					// JDBC column labels are matched without regard to case, so "Name" reads the
					// name column selected above.
					list[i] = rs.getString("Name");
					i++;
				}

				rs.close();
				prestmt.close();
			}

		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
		} finally {
			CommonFunction.CloseConnection(myConn, prestmt, null);
			prestmt = null;
			myConn = null;
		}
		return list;
	}

	/**
	 * Counts the distinct staff HKIDs in Tmp_IR56BFinal that also have an IR56B row with the same
	 * company id and HKID. On SQLException it prints the trace without a dialog and returns
	 * whatever was read before the failure, normally 0.
	 */
	public int countReportPDFOfIR56B() {
		Connection connection = DBAccess.connect("");
		PreparedStatement prestmt = null;
		int rtn = 0;
		// The DISTINCT in the subquery collapses a staff member matched by several IR56B rows into
		// a single count.
		String sql = "SELECT Count(*) AS count FROM  (select distinct Tmp_IR56BFinal.`Staff_hkid` from Tmp_ir56BFinal INNER JOIN `IR56B` IR56B ON Tmp_IR56BFinal.`company_id` = IR56B.`COMPANY_ID` AND Tmp_IR56BFinal.`Staff_hkid` = IR56B.`STAFF_HKID` );";

		try {
			prestmt = connection.prepareStatement(sql);
			rs = prestmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					rtn = rs.getInt("count");
				}
				rs.close();
				prestmt.close();
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			CommonFunction.CloseConnection(connection, prestmt, null);
		}
		return rtn;
	}

}
