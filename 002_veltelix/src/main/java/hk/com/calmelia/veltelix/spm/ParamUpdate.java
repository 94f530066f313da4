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
	 *         database error
	 */
	public int modifyEntryRecord(ArrayList list) {
		// -1: Error in database operation, otherwise the number of inserted parameters
		int result = 0;

		String deleteSql = "delete PARAM_DESC,PARAM_VALUE,PARAM_EFFECT_FROM,PARAM_EFFECT_TO,"
				+ "PARAM_REMARK from SYSTEM_PARAM";

		String insertSql = "insert into SYSTEM_PARAM values(?,?,?,?,?,?)";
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

			// Read the old values before the old param information is deleted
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
			prepstmt = myConn.prepareStatement(deleteSql);

			// Delete old param information
			prepstmt.executeUpdate();
			prepstmt.close();

			// Process one parameter information
			for (int i = 0; i < list.size(); i++) {
				ParamUnit info = (ParamUnit) list.get(i);
					// Insert the paramInfo into the SYSTEM_PARAM table
					prepstmt = myConn.prepareStatement(insertSql);
					prepstmt.setString(1, info.getName());
					prepstmt.setString(2, info.getDescription());
					prepstmt.setString(3, info.getValue());
					prepstmt.setDate(4, info.getFromDate());
					prepstmt.setDate(5, info.gettoDate());
					prepstmt.setString(6, "");
					if (prepstmt.executeUpdate() == 1) {
						info.setIsUpdated(true);
						result++;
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
