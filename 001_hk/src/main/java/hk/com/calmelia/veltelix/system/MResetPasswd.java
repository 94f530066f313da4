/*
 * Lists login names and resets a user's password in LOGIN_INFO. Each call opens its own
 * connection, and CommonFunction.CloseConnection releases it in a finally block. Errors are
 * printed and then rethrown to the caller.
 */
package hk.com.calmelia.veltelix.system;

import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class MResetPasswd {

	public MResetPasswd() {

	}

	public ArrayList getLoginName() throws Exception {
		ArrayList loginNames = new ArrayList();
		// connect is static; this instance is used only to reach it.
		DBAccess dba = new DBAccess();
		Connection myConn = dba.connect("");

		ResultSet rs = null;
		Statement stat = null;

		try {
			String sql = "select LOGIN_NAME from LOGIN_INFO ";

			stat = myConn.createStatement();
			rs = stat.executeQuery(sql);

			while (rs.next()) {
				String temp = rs.getString("LOGIN_NAME");
				// The admin account is listed only when the current user is beaadmin, compared
				// ignoring case; every other name is listed.
				if (temp.equalsIgnoreCase("admin"))
					if (!WorkingEnvironment.strLoginName.equalsIgnoreCase("beaadmin"))
						continue;

				loginNames.add(temp);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;

		} finally {
			CommonFunction.CloseConnection(myConn, stat, rs);
			rs = null;
			stat = null;
			myConn = null;			
			
		}

		return loginNames;
	}

	/**
	 * Stores the new password, unlocks the account by setting AC_LOCKED to N and stamps
	 * LAST_UPDATE with the current date. It returns the number of rows updated, which is 0 when no
	 * login matches loginName.
	 */
	public int resetPasswd(String loginName, String passwd) throws Exception {
		DBAccess dba = new DBAccess();
		Connection myConn = dba.connect("");

		PreparedStatement stat = null;

		int result = -1;

		try {
			String sql = "update LOGIN_INFO set PASSWORD=?,AC_LOCKED=?,LAST_UPDATE=? where LOGIN_NAME=?";

			stat = myConn.prepareStatement(sql);
			stat.setString(1, passwd);
			stat.setString(2, "N");
			stat.setDate(3, new java.sql.Date(System.currentTimeMillis()));
			stat.setString(4, loginName);

			result = stat.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;

		} finally {
			CommonFunction.CloseConnection(myConn, stat, null);
			stat = null;
			myConn = null;			
		}

		return result;
	}
}
