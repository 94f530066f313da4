/*
 * Supplies the non-staff data for the IR56M report: a NON_STAFF_INFO row count, arrays of
 * non-staff ids and names ordered by Non_staff_id, entity objects pairing a display name with its
 * id, and the financial-year range for a given year end. Each method opens a connection through
 * DBAccess.connect, runs one query and closes its resources before returning, showing a dialog on
 * failure. The array methods call GetRecordCountStaff first to size their results and return
 * {"-99"} when it yields 0 or -1; that call reassigns the shared myConn and rs fields.
 */
package hk.com.calmelia.veltelix.reports;

import hk.com.calmelia.veltelix.entity.ENonstaffInfoIR56M;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Title:		    MRptIR56M
 * Description:		the model of query and express the report of IR56M
 */
public class MRptIR56M {
	/**
	 * Assigned only by GetRecordCountStaff; the other methods declare a local connection that
	 * hides it.
	 */
	Connection myConn = null;
	/**
	 * Written by every query method except getNonStaffInfo, which uses its own local result set.
	 */
	ResultSet rs = null;

	public MRptIR56M() {

	}
    /* ***************************************************
     * Function Name: GetIR56MStaffIDNOList
     * Description: get IR56M non-staff id list based on comapny id.
     * parameters: parameter1:comapnyid 
     *  
     * return: String[] non-staff id list
     * 
     * ***************************************************/
	public String[] GetIR56MStaffIDNOList(int companyId) {
		PreparedStatement prestmt = null;
		String[] list = new String[1];
		int i = 0;
		String rtn = "-99";

		Connection myConn = DBAccess.connect("");
		try {
			// GetRecordCountStaff here counts NON_STAFF_INFO rows, the same table queried below,
			// so the array length matches the rows expected.
			int recordCount = this.GetRecordCountStaff(companyId);

			if (recordCount <= 0) {
				list[0] = "-99";
				return list;
			} else {
				list = new String[recordCount];
			}

			// Sorted by Non_staff_id, the same key used by GetIR56MStaffNameList and
			// getNonStaffInfo, so index i refers to the same record in each result while the data
			// is unchanged between calls.
			String strSql = "select Non_staff_id  from NON_STAFF_INFO where company_id = ? order by Non_staff_id";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, companyId);
			rs = prestmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					rtn = rs.getString("Non_staff_id");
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

    /* ******************************************
     * Function Name: GetRecordCountStaff
     * Description: for the check if exists record of IR56M in non-staff_info based on company id.
     * parameters: parameter1:comapnyid 
     *  
     * return: int  -1: db error 0: no record otherwise: the record count       
     * 
     * ******************************************/
	public int GetRecordCountStaff(int companyId) {
		// Returns the company's NON_STAFF_INFO row count, 0 when the query yields no row, and -1
		// after an error dialog; it closes the field connection directly rather than through
		// CommonFunction.
		int rtn = 0;
		PreparedStatement prestmt = null;
		myConn = DBAccess.connect("");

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
    /* ******************************************
     * Function Name: GetRptfinancialDate2
     * Description: get the financial date based on year end
     * parameters:parameter1:YearEnd
     * return: String[] financial date   
     * 
     * ******************************************/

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

					// For year end N and a parameter read as MM-DD from characters 3-4 and 0-1,
					// the range is (N-1)-MM-DD to N-03-31. A non-numeric year end is caught as an
					// error and leaves both slots null.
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

	    /* ******************************************
	     * Function Name: GetIR56MStaffNameList
	     * Description: get the non-staff name list .
	     * parameters:parameter1:CompanyId
	     * return: String[] non-staff name list   
	     * 
	     * ******************************************/

	public String[] GetIR56MStaffNameList(int companyId) {
		PreparedStatement prestmt = null;
		String[] list = new String[1];
		int i = 0;
		Connection myConn = DBAccess.connect("");
		try {
			int recordCount = this.GetRecordCountStaff(companyId);

			if (recordCount <= 0) {
				list[0] = "-99";
				return list;
			} else {
				list = new String[recordCount];
			}

			String strSql = "SELECT  NS_NAME  FROM  NON_STAFF_INFO where company_id = ?  order by Non_staff_id";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, companyId);
			rs = prestmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					// Only NS_NAME is read here, with no BUSINESS_NAME fallback, so a record with
					// an empty name gives a null or empty entry here while getNonStaffInfo shows
					// its business name.
					list[i] = rs.getString("NS_NAME");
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

    /* ******************************************
     * Function Name: getNonStaffInfo
     * Description: get the non-staff information list .
     * parameters:parameter1:comapnyid
     * return: ArrayList of non-staff information
     * 
     * ******************************************/

	public ArrayList getNonStaffInfo(int companyID) {
		ArrayList listStaffInfo = new ArrayList();
		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		Statement stat = null;

		try {
			String sql = "select * from NON_STAFF_INFO where COMPANY_ID=" + companyID + " order by non_staff_id";
			stat = myConn.createStatement();

			rs = stat.executeQuery(sql);

			// Each row becomes an ENonstaffInfoIR56M holding a display name and the non_staff_id,
			// with BUSINESS_NAME used when NS_NAME is null or empty; rows keep their non_staff_id
			// order.
			while (rs.next()) {
				String temp = rs.getString("NS_NAME");
				if (temp == null || temp.equals("")) {
					temp = rs.getString("BUSINESS_NAME");
				}
				ENonstaffInfoIR56M companyInfo = new ENonstaffInfoIR56M(temp, rs.getString("non_staff_id"));

				listStaffInfo.add(companyInfo);
			}
		} catch (Exception ex) {
			// On failure, the rows read so far are still returned, after the resource-bundle error
			// text is shown together with the exception's description.
			ex.printStackTrace();
			String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError") + " "
					+ ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			// Closes the result set, statement and connection in that order, each only if it was
			// created, so a failed query still releases what was opened.
			try {
				if (rs != null) {
					rs.close();
				}
				if (stat != null) {
					stat.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				String message = WorkingEnvironment.getResouceString("FTransaction_Maintenance_INFO_DatabaseError")
						+ " " + ex.toString();
				JAslMessagePane.showMessageDialog(null, message);
			}
		}

		return listStaffInfo;
	}
}
