package hk.com.calmelia.veltelix.spm;

import hk.com.calmelia.veltelix.sys.DBAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 *To update the info in SYSTEM_PARAM table
 *
 */
public class ParamUpdate {
	/**
	 * @param list
	 *            ArrayList Include the information of every parameter that will
	 *            be updated
	 * @return int The number of parameters that were modified, -1 on a
	 *         database error or a parameter that is not in SYSTEM_PARAM
	 */
	public int modifyEntryRecord(ArrayList list) {
		// -1: Error in database operation, otherwise the number of updated parameters
		int result = 0;

		String updateSql = "update SYSTEM_PARAM"
				+ " set PARAM_DESC = ?, PARAM_VALUE = ?,"
				+ " PARAM_EFFECT_FROM = ? "
				+ ",PARAM_EFFECT_TO = ? where PARAM_NAME = ? ";

		String querySql = "select PARAM_VALUE from SYSTEM_PARAM" +
				" where PARAM_NAME = ?";
		Connection myConn = null;
		PreparedStatement prepstmt = null;

		try {
			myConn = (new DBAccess()).connect();
			myConn.setAutoCommit(false);

			// Read the old values before they are updated
			for (int i = 0; i < list.size(); i++) {
				ParamUnit info = (ParamUnit) list.get(i);
				prepstmt = myConn.prepareStatement(querySql);
				// set the param name into SQL command
				prepstmt.setString(1, info.getName());
				ResultSet rs = prepstmt.executeQuery();

				if ((rs != null) && rs.next()) {
					// The param was exist, save the value in the info
					info.setOldValue(rs.getString(1));

				}
				if (rs != null) {
					rs.close();
				}
				prepstmt.close();
			}
			// Process one parameter information
			for (int i = 0; i < list.size(); i++) {
				ParamUnit info = (ParamUnit) list.get(i);
					// Update the paramInfo in the SYSTEM_PARAM table; a name that is not
					// there fails the whole update
					prepstmt = myConn.prepareStatement(updateSql);
					prepstmt.setString(1, info.getDescription());
					prepstmt.setString(2, info.getValue());
					prepstmt.setDate(3, info.getFromDate());
					prepstmt.setDate(4, info.gettoDate());
					prepstmt.setString(5, info.getName());
					if (prepstmt.executeUpdate() == 1) {
						info.setIsUpdated(true);
						result++;
					} else {
						throw new Exception(info.getName() + " is not in SYSTEM_PARAM");
					}
					prepstmt.close();
				

			}
			myConn.commit();
		} catch (Exception ex) {
			try {
				myConn.rollback();
			} catch (Exception e) {
				System.out.println("Database error:");
			}
			System.out.println("Database error");
			result = -1;
		}finally
		{
			try {
				if (prepstmt != null) {
					prepstmt.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				System.out.println("Database error:");
			}
		}
		return result;
	}

	
	/**
	 * @param args String[]
	 */
	public static void main(String[] args) {
		
	}
}
