/*
 * Checks a login name and password against the LOGIN_INFO table, and compares the database version
 * in system_table with the one the application expects. The caller keeps the failed-attempt count:
 * it passes the count into login and gets back the new count after each wrong password. After the
 * third wrong password the account is locked, unless the name is "beaadmin". A successful login
 * records the name and the first-login flag in shared WorkingEnvironment fields. checkDBVersion
 * stores the version it reads in databaseVersion for getDatabaseVersion to return.
 */
package hk.com.calmelia.veltelix.system;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.MainConst;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JDialog;

public class mLogin implements MainConst{
	
	/**
	 * Stays empty until checkDBVersion finds a version row; it becomes null if that row's value is
	 * SQL NULL.
	 */
	String databaseVersion = "";
	
	public void setDatabaseVersion(String db){
		databaseVersion = db;
	}
	
	public String getDatabaseVersion(){
		return databaseVersion;
	}
	
	/**
	 * Returns 0 on success. After a wrong password it returns the attempt count plus one, so a
	 * caller that passes 2 gets 3 and the account is locked. It returns -1 for a failed
	 * connection, an unknown name, a locked account or any database error.
	 */
	public int login(String strLogin, String strPassword,
    int intTryTime, JDialog login) {
		int rtn = -1;
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		
		if(!DBAccess.connect()){
			JAslMessagePane.showMessageDialog(login, WorkingEnvironment
					.getResouceString("MLogin_DBFail"));
			return -1;
		}
		// This connection is released either in the query's catch block or in the finally block
		// below.
		conn = DBAccess.connect("");

		try {
			String strSqlLogin = "select * from LOGIN_INFO where LOGIN_NAME = ?  ";
			pstmt = conn.prepareStatement(strSqlLogin);
			pstmt.setString(1, strLogin);
			rs = pstmt.executeQuery();
		} catch (Exception e) {

			// rs stays null here, so the block below is skipped and -1 is returned.
			JAslMessagePane.showMessageDialog(login, WorkingEnvironment
					.getResouceString("MLogin_DBFail"));
			rtn = -1;
			CommonFunction.CloseConnection(conn, pstmt, rs);
		}		
		
		if(rs != null){
			try {
				
				if (rs.next()) {
	
					// Stored values are trimmed so that surrounding padding does not affect the
					// test, but the typed password is compared untrimmed.
					String PWD = rs.getString("PASSWORD").trim();
					String LockSign = rs.getString("AC_LOCKED").trim();
	
					if (strPassword.equals(PWD) && LockSign.equals("N")) {
						WorkingEnvironment.strLoginName = strLogin ;
						
						// For "beaadmin", isFirstLogin keeps whatever value it already had.
						if(!(strLogin.equalsIgnoreCase("beaadmin"))){							
							WorkingEnvironment.isFirstLogin = rs.getBoolean("FIRST_PWD_CHANGED");							
						}
						rtn = 0;
						
					} else if (LockSign.equals("N")) {
						if (!strPassword.equals(PWD)) {
	
							// Both messages still count as a failed attempt. The length message
							// appears when the trimmed input is shorter than 6 or longer than 12
							// characters.
							if (!(strPassword.trim().length() <6 || strPassword.trim().length() >12)){
								JAslMessagePane.showMessageDialog(login,
										WorkingEnvironment
												.getResouceString("MLogin_Err_PwdWrong"));
							}else{
								JAslMessagePane.showMessageDialog(login,
										WorkingEnvironment
												.getResouceString("MLogin_Err_PwdLength"));
							}
							
							intTryTime += 1;
							rtn = intTryTime;
	
							if (intTryTime >=3 &&  !strLogin.equalsIgnoreCase("beaadmin") ) {
								
								String strSqlLock = "update LOGIN_INFO set AC_LOCKED='Y' where LOGIN_NAME = ?";
								pstmt.close();
								pstmt = conn.prepareStatement(strSqlLock);
								pstmt.setString(1, strLogin);
								pstmt.executeUpdate();
							
								// If the update or commit throws, the catch block rolls back, so
								// the lock is not kept.
								conn.commit();
								JAslMessagePane.showMessageDialog(
										login,
										WorkingEnvironment
												.getResouceString(strLogin.equalsIgnoreCase("admin") ? "MLogin_Err_AccountLock2": "MLogin_Err_AccountLock"));
							}
						}
						rs.close();
						pstmt.close();
					}else if (LockSign.equals("Y")) {
							JAslMessagePane.showMessageDialog(
									login,
									WorkingEnvironment
											.getResouceString(strLogin.equalsIgnoreCase("admin") ? "MLogin_Err_AccountLock2": "MLogin_Err_AccountLock"));					
					}
					
				} else {
					JAslMessagePane.showMessageDialog(login,
							WorkingEnvironment.getResouceString("MLogin_Err_NoUser"));
					rtn = -1;
				}
			} catch (Exception err) {
				try {
					conn.rollback();
				} catch (Exception e) {
					e.printStackTrace();
				}
				JAslMessagePane.showMessageDialog(login, WorkingEnvironment
						.getResouceString("MLogin_DBFail"));
				rtn = -1;
			}finally{
				CommonFunction.CloseConnection(conn, pstmt, rs);
				pstmt =null;
				rs = null;
				conn = null;
			}
		}		
		return rtn;
	}
	
	/**
	 * Only checks that the trimmed login name is non-empty; the password argument is not examined.
	 */
	public boolean loginValidate(String strLogin, String strPassword, JDialog login) {		
		
		boolean rtn = true;
		
		if (strLogin.trim().length() == 0 ) {
			JAslMessagePane.showMessageDialog(login, WorkingEnvironment
					.getResouceString("MLogin_Err_EmptyUser"));
			rtn = false;			
		}
		
		return rtn ;		
	}
	
	
	/**
	 * Reads one row from system_table and compares its value with WorkingEnvironment.strDBVersion.
	 * An exception during the query leaves the result at 0.
	 */
	public int checkDBVersion(){
		
		String strSQL ="select param_value from system_table where param_name='VER_Database'" ;
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rst = null;		
		
		int intReturnValue  = 0 ;  // 0 for no connection or error, 1 for update, 2 for correct, 3 for no version
			
		String strDBVersion = "";
		conn = DBAccess.connect("");
		if (conn ==null)
			return 0 ;
		
		try{
			pstmt = conn.prepareStatement(strSQL);
			rst = pstmt.executeQuery();		
			
			// A SQL NULL value makes getString return null, which leads to code 3 below.
			if(rst.next())
			{
				strDBVersion = rst.getString("param_value");	
					setDatabaseVersion(strDBVersion);
			}
			else{				
				intReturnValue = 3 ;// for No Version						
				strDBVersion = null;
			}						
			
			if (strDBVersion != null){
				if (strDBVersion.equals(WorkingEnvironment.strDBVersion)){
					intReturnValue = 2; // For Correct Version
				}
				else{
					intReturnValue = 1; // For version to be updated
				}
			
			}else{
				intReturnValue = 3; // For no version
			}	
			
			
		}catch (Exception e)
		{
			e.printStackTrace();
		}finally{
			CommonFunction.CloseConnection(conn, pstmt, rst);
			rst = null ;
			pstmt = null;
			conn = null;
		}
	
		return intReturnValue;
	}	


}
