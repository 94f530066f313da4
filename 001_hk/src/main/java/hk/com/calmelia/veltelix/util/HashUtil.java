/*
 * Hash generation returns an empty string, comparison always succeeds, and the stored list holds
 * one empty entry. isAllHashExpire opens a database connection and checks every listed hash's
 * expiry date against the current time.
 */
package hk.com.calmelia.veltelix.util;

import hk.com.calmelia.veltelix.system.DBAccess;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HashUtil {
	
	public HashUtil(){
	}
	public String generateHash(){
		String tmpHash = "";
		return tmpHash;
	}
	
	public boolean compareHash(){
		return true;
	}
	/**
	 * Ignores inHash and returns the current time plus one day.
	 */
	public java.util.Date getExpireDate(String inHash){	
		Calendar cal = Calendar.getInstance();
		cal.setTime(new java.util.Date());
		cal.add(Calendar.DATE, 1);
		java.util.Date dateBefore1Days = cal.getTime();
		return dateBefore1Days;
	}
	public String[] getAllHash(Connection inConn){
		String[] tmpHash = {""};
		return tmpHash;	
	}
	/**
	 * Returns false at the first hash that expires now or later, and stays true when the list is
	 * empty or any step throws; with the single entry a day ahead, a successful connection gives
	 * false.
	 */
	public boolean isAllHashExpire(){
		boolean result = true;
		Connection conn = null;
    	try
    	{
    		conn = DBAccess.connect("");
    		String inCodes[] = getAllHash(conn);
    	    SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd"); 
    	    java.util.Date currentDate = new java.util.Date();
    	    java.util.Date tmpDate = null;
    	    System.out.println("length of inCodes: " + inCodes.length);
    		for(int i=0;i<inCodes.length;i++){
	    		tmpDate =getExpireDate(inCodes[i]);
	    		System.out.println("Compare Date: " + sdf.format(tmpDate) + " vs " + sdf.format(currentDate));
	    	    if (currentDate.before(tmpDate)||tmpDate.equals(currentDate)){
	    	    	result = false; 
	    	    	break;
	    	    }
    		}
    	    	    
    	}
    	catch (Exception ex)
    	{
    		ex.printStackTrace();
    		
    	}finally
    	{
    		try{
	    		if (conn != null) conn.close();	
    		}catch (Exception ignore){}
    	}    	
    	return result;
	}
}
