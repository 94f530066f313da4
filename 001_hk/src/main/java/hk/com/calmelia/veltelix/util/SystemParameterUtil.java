/*
 * Looks up one configuration value by name in system_table, opening a new database connection on
 * each call.
 */
package hk.com.calmelia.veltelix.util;

import hk.com.calmelia.veltelix.system.DBAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class SystemParameterUtil {
	
	public SystemParameterUtil(){
	}

	
	public String getSystemParameterStr(String paraCode){
		String strSQL = "select param_value from system_table where param_name=?";
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	ResultSet rst=null;
    	// Returned unchanged when no row matches or the query throws, so callers cannot tell a
    	// missing parameter from an empty one.
    	String result= "";
    	try
    	{
    		conn = DBAccess.connect("");
    		pstmt = conn.prepareStatement(strSQL);
    		pstmt.setString(1, paraCode);
    		rst = pstmt.executeQuery();
            if(rst.next()){
            	result = rst.getString("param_value");
            }
    	}
    	catch (Exception ex)
    	{
    		ex.printStackTrace();
    		
    	}finally
    	{
    		CommonFunction.CloseConnection(conn, pstmt, rst);
    		rst=null;
    		pstmt=null;
    		conn = null;
    		// Because the return sits in finally, result comes back after cleanup on every path.
    		return result;
    	}    	
	}
}
