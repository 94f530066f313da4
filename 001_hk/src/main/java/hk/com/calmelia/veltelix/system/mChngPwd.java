/*
 * Validates and stores a new password for the user named in WorkingEnvironment.strLoginName.
 * ChgPwdValidate checks the new password's length and confirmation and compares it with the stored
 * password, which GetPassword reads. UpdatePwd writes the new password and clears
 * FIRST_PWD_CHANGED. Both database methods keep their connection in the shared conn field and null
 * it afterwards, so one call must finish before another starts on the same instance.
 */
package hk.com.calmelia.veltelix.system;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JDialog;

public class mChngPwd {
	/**
	 * Holds the connection of the database call in progress; each finally block resets it to null.
	 */
	Connection conn = null;

	/**
	 * Change current user's password to strPassword
	 *  
	 */
	public int UpdatePwd(String strPassword) {
		// Returns 1 once the statement runs and commits, and -1 on any error.
		PreparedStatement prestmt = null;
		conn = DBAccess.connect("");
		try {
			int rtn = -1;
			String strPwd = strPassword;
			String strLoginName = WorkingEnvironment.strLoginName;

			// Only unlocked accounts (AC_LOCKED = 'N') are updated, yet a locked or unknown user
			// still gets 1 because the row count is not checked.
			String strSql = "Update Login_Info set PASSWORD = ? ,"
					+ "FIRST_PWD_CHANGED = false where LOGIN_NAME = ? "
					+ "AND AC_LOCKED = 'N'";
			try {
				prestmt = conn.prepareStatement(strSql);
				prestmt.setString(1, strPwd);
				prestmt.setString(2, strLoginName);
				prestmt.executeUpdate();
				conn.commit();
				prestmt.close();
			} catch (Exception err) {
				// Rollback undoes the update if execution or commit fails; if rollback itself
				// throws, the outer catch returns -1.
				conn.rollback();
				JAslMessagePane.showMessageDialog(null, "Error in database!");
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			CommonFunction.CloseConnection(conn, prestmt, null);
			prestmt = null;
			conn = null;
			
		}


		return 1;
	}

	/**
	 * Check if the new password and its confirmation are valid
	 *  
	 */
	public int ChgPwdValidate(String strPwd, String strConfirmPwd, JDialog dlg) {
		// The checks run in order, and the first one that fails shows its message in dlg. The
		// codes are -1 for empty, -2 for fewer than six characters, -3 when the confirmation
		// differs and -2 when it equals the stored password; 1 means all checks passed. For
		// example "abc" returns -2 before the confirmation is compared.
		int length = strPwd.length();
		if (0 == length) {
			int type = 1;
			String strTemp = WorkingEnvironment.getResouceString("MChgPwd_Info_PassWordNullStr");
			String message = strTemp ;

			JAslMessagePane.showMessageDialog(dlg, message);
			return -1;
		}

		if (strPwd.length() < 6 && !strPwd.equals("")) {
			int type = 1;
			String strTemp = WorkingEnvironment.getResouceString("MChgPwd_Info_02");
			String message =strTemp;
			JAslMessagePane.showMessageDialog(dlg, message);
			return -2;
		}

		if (!(strPwd.equals(strConfirmPwd))) {
			String strTemp = WorkingEnvironment.getResouceString("MChgPwd_Info_01");
			String message = strTemp;
			int type = 1;
			JAslMessagePane.showMessageDialog(dlg, message);
			return -3;
		}

		// This is the only check that queries the database.
		if (GetPassword().equals(strPwd)) {
		    String strTemp = WorkingEnvironment.getResouceString("MChgPwd_Info_04");
			String message = strTemp ;
						
			int type = 1;
			JAslMessagePane.showMessageDialog(dlg, message);

			return -2;
		}

		return 1;
	}

	//Fetch the password from database

	private String GetPassword() {
		// Returns the stored PASSWORD for the current login, or an empty string when no row
		// matches or the query fails.
		String strLogin = WorkingEnvironment.strLoginName;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		conn = DBAccess.connect("");
		String pwd;
		String strSql = "select * from LOGIN_INFO where LOGIN_NAME = ?  ";

		try {
			pstmt = conn.prepareStatement(strSql);
			pstmt.setString(1, strLogin);
			rs = pstmt.executeQuery();

			if (rs.next())
				pwd = rs.getString("PASSWORD");
			else
				pwd = "";
		} catch (Exception e) {
			JAslMessagePane.showMessageDialog(null, "Error in database!");
			pwd = "";
			return pwd;
		} finally {
			CommonFunction.CloseConnection(conn,pstmt,rs);
		    rs = null;
			pstmt = null;
			conn = null;	
						
		}
		return pwd;
	}
}
