/*
 * Turns a user-entered reference into a pay code and keeps both once the reference proves valid.
 * setRef checks the length, cuts out the leading bracketed tag with getRefTag and hands it to
 * getPayCodeByRef. That method opens its own connection and matches the tag against the REMARK
 * column of PAYCODE_VIEW. A missing match or a database error yields 0, which setRef turns into an
 * exception.
 */
package hk.com.calmelia.veltelix.entity;

import hk.com.calmelia.veltelix.exception.UserDefineRefException;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class EUserRef {

	/**
	 * Both fields keep these defaults until a setRef call succeeds; a failed call leaves the
	 * earlier values in place.
	 */
	private int payCode=0;
	private String userDefineRef="";
	
	private int getPayCodeByRef(String ref){
		String sql = "select PAYCODE as row_count from PAYCODE_VIEW where REMARK=?";
		Connection myConn = DBAccess.connect("");
				
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;
		
		try{
			preparedStatement = myConn.prepareStatement(sql);
			// The argument is already a tag, so getRefTag returns it unchanged, e.g. "(AB)" gives
			// "(AB)" again.
			preparedStatement.setString(1, getRefTag(ref));
			rs = preparedStatement.executeQuery();
			
			// Only the first matching row is used.
			if(rs!=null && rs.next()){
				return rs.getInt(1);
			}else{//the ref which you input does not exist
				return 0;
			}	
		}catch(Exception ex){
			ex.printStackTrace();
			String message = new StringBuffer()
				.append(
						WorkingEnvironment.getResouceString(
										"FTransaction_Maintenance_INFO_DatabaseError")).append(" ")
				.append(ex.toString())
				.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return 0;				
		}finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (preparedStatement != null) {
					preparedStatement.close();
				}
				if (myConn != null) {
					myConn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				String message = new StringBuffer()
					.append(
							WorkingEnvironment.getResouceString(
											"FTransaction_Maintenance_INFO_DatabaseError")).append(" ")
					.append(ex.toString())
					.toString();
				JAslMessagePane.showMessageDialog(null, message);							
			}	
		}
	}

	// Extracts the leading bracketed tag, e.g. "(A)", "(AB)" or "(ABC)"
	private String getRefTag(String ref) throws UserDefineRefException{
		// Tries the closing bracket at index 2, then 3, then 4, so "(AB)x" yields "(AB)". Only the
		// last test checks the length; setRef's four-character minimum keeps the index-3 read in
		// range for full references.
		if ((ref.charAt(0) == 0x28) && (ref.charAt(2) == 0x29)) {
			return ref.substring(0, 3);
		}else if ((ref.charAt(0) == 0x28) && (ref.charAt(3) == 0x29)) {
			return ref.substring(0, 4);
		}else if ((ref.charAt(0) == 0x28) && (ref.length() > 4) && (ref.charAt(4) == 0x29)) {
			return ref.substring(0, 5);
		}else{
			throw new UserDefineRefException("format error");
		}
	}	

	public void setRef(String ref) throws UserDefineRefException{
		if (ref.length()<4){
			throw new UserDefineRefException("referece must be more than 3 charaters");
		}
		
		int code = getPayCodeByRef(getRefTag(ref));
		
		// Both a failed lookup and a database error arrive here as 0.
		if(code<=0){
			throw new UserDefineRefException("referece did not exsit");
		}else{
			payCode = code;
			userDefineRef = ref;
		}
	}
	public String getRef(){
		return userDefineRef;
	}
	public int getPayCode(){
		return payCode;
	}
}
