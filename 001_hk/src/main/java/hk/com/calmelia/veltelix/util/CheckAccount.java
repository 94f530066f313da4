/*
 * Validates a bank account number, after hyphens are removed, with one of two weighted check-digit
 * schemes. Check is the entry point. It first confirms that the first six digits appear in
 * BRANCH_CODE. Then it sets the productCode field from digits 7–8 and chooses the scheme by length
 * and by PRODUCT_TYPE in PRODUCT_CODE. checkAlnovaAccount applies a mod-10 test and reads
 * productCode to fetch a weight from getWeight. checkExistingAccount applies a mod-11 test after
 * replacing the branch digits with codes from BRANCH_CODE. Each passing test sets
 * WorkingEnvironment.isAlnovaFormat to record which scheme matched. Every database helper opens
 * and closes its own connection.
 */
package hk.com.calmelia.veltelix.util;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class CheckAccount {
	
	/**
	 * Set by Check before any scheme runs, so calling checkAlnovaAccount directly uses whatever
	 * value was left from an earlier Check, or null.
	 */
	String productCode;
	
	
	/**
	 * Always returns false when masFileVersion is below 7. The input must be 14 or 15 digits long.
	 * The check digit is (10 − weighted sum mod 10) mod 10: a sum of 127 leaves 7, so the last
	 * character must be 3.
	 */
	public boolean checkAlnovaAccount(String accountNumber) {		
		
		if (WorkingEnvironment.masFileVersion < 7 )
			return false;
		// Called before the number is reshaped, so getWeight's length test still sees the original
		// 14 or 15 characters.
		int[] definedWeight=getWeight(productCode, accountNumber);		
       
        // Both branches yield 14 characters. A 14-digit input "12345678901234" becomes "2345678" +
        // "2" + "901234"; a 15-digit input just loses its first character.
        if (accountNumber.length() == 14){
        	accountNumber = accountNumber.substring(1,8)+"2"+accountNumber.substring(8);        	
        }else{
        	accountNumber = accountNumber.substring(1);
        }
        
    	System.out.println(accountNumber);
        int[] weight = new int[14];
        int sum = 0; 
        int checkDigit = 0;
        
        weight[0]=2;
        weight[1]=9;
        weight[2]=7;
        weight[3]=6;
        weight[4]=4;
        weight[5]=3;
        weight[6]=2;
        // Only this position takes its weight from the product row; weight[13] stays 0, so the
        // check digit adds nothing to the sum.
        weight[7]=definedWeight[1];
        weight[8]=7;
        weight[9]=6;
        weight[10]=4;
        weight[11]=3;
        weight[12]=2;
        


        // calculate the weighted sum of the digits
        for (int i = 0; i < weight.length;i++) {              
            // A non-digit character throws NumberFormatException, which this method does not
            // catch.
            sum += weight[i] * Integer.parseInt(accountNumber.substring(i,i+1));        
            System.out.println(sum+" "+i+" "+weight[i]+"  "+accountNumber.substring(i,i+1));
        }      

        System.out.println("Total "+sum);
        
        // modulus
        sum = sum % 10;
      
        // 10 - remainder for check digit
        if (sum == 0) {
            checkDigit = 0;
        } else {
            checkDigit = 10 - sum;
        }

        // compare with the last digit
        System.out.println("checkDigit:"+checkDigit);
        System.out.println("accountNumber checkDigit:"+accountNumber.substring(13,14));
        if (checkDigit == Integer.parseInt(accountNumber.substring(13,14))) {
        	System.out.println("In Match Alnova");
        	WorkingEnvironment.isAlnovaFormat = true;
            return true;

        }
        return false ;   }
	
	/**
	 * Expects at least 14 characters, because substring(8,13) and substring(6,14) need them. A
	 * fixed special number is accepted before any other test.
	 */
	public boolean checkExistingAccount(String strAC){
		System.out.println("In existing format method");
    	String strACNumber = strAC;
    	String strTmp = "";
    	
    	int[] m_weight = new int[13];
    	
    	if (strAC.trim().equals("01551440000000")){
    		WorkingEnvironment.isAlnovaFormat = false;
    		return true;
    	}
    	
    	if (strAC.length()==0)
    		return false;
    	
		if (strACNumber.substring(8,13).equals("00000"))
			return false;
		
		
		// Product code "82" in positions 7–8 is checked as "80".
		if (strACNumber.substring(6,8).equals("82"))
			strACNumber = strACNumber.substring(0,6)+"80"+strACNumber.substring(8,strACNumber.length());
	
		
		strTmp = strACNumber.substring(0,6);
		String strSQL="";
	    Connection conn = DBAccess.connect("");
	    PreparedStatement pstmt= null;
	    ResultSet rst= null;
	    try{
	    //  Get the branch code and use it to replace the first 6 digits of the account number
	    strSQL = "select * from BRANCH_CODE where clbkcode =? and clbrcode=?";	
	
	    pstmt = conn.prepareStatement(strSQL);
	    pstmt.setString(1, strTmp.substring(0,3));
	    pstmt.setString(2, strTmp.substring(3,6));
	    
	    rst=pstmt.executeQuery();
	    
	    // With a branch match, the first six digits are replaced by compcode followed by internal.
	    // Without a match they become five blanks, giving 13 characters; the sum loop skips those
	    // blanks.
	    if (rst.next()){	    	
	    	strACNumber =rst.getString("compcode")+rst.getString("internal")+strACNumber.substring(6,14);	 	    	
	    }else{
	    	strACNumber = "     "+strACNumber.substring(6,14);
	    	
	    }
	    
	    }catch(Exception e){
	    	JAslMessagePane.showMessageDialog(null,
					WorkingEnvironment
							.getResouceString("MCompanyInfo_Info_Errorindatabase")
							+ ": " + e.toString());
	    	return false;
	    }finally{
			try {
				if (rst != null){
					rst.close();
					rst = null;
				}
				if (pstmt != null){
					pstmt.close();
					pstmt = null;
				}
				if (conn != null){
					conn.close();
					conn = null;
				}
			} catch (Exception e2) {
				 e2.printStackTrace();
			}
	    }
   	   	
    	
    	System.out.println(strACNumber);
    	int m_sum = 0; 
    	int m_i = 0;    	
    	
    	// For a "010" prefix the first three characters carry zero weight. m_weight[0] is never
    	// used, because character i−1 takes weight i.
    	if (strACNumber.substring(0,3).equals("010")){		//for codes starting with 010
	    	m_weight[1]=0;
	        m_weight[2]=0;
	        m_weight[3]=0;
	        m_weight[4]=2;
	        m_weight[5]=9;
	        m_weight[6]=7;
	        m_weight[7]=8;
	        m_weight[8]=6;
	        m_weight[9]=5;
	        m_weight[10]=4;
	        m_weight[11]=3;
	        m_weight[12]=2;
    	}else{										//for other branch code
	    	m_weight[1]=5;
	        m_weight[2]=4;
	        m_weight[3]=3;
	        m_weight[4]=2;
	        m_weight[5]=9;
	        m_weight[6]=7;
	        m_weight[7]=8;
	        m_weight[8]=6;
	        m_weight[9]=5;
	        m_weight[10]=4;
	        m_weight[11]=3;
	        m_weight[12]=2;
	    	
    	}

        for (int i = 1; i < 13;i++){
        	if (strACNumber.substring(i-1,i).equals(" "))
        		continue;
        	m_sum += m_weight[i]*Integer.parseInt(strACNumber.substring(i-1,i));
        }
        
        // Repeated subtraction gives sum mod 11. A remainder of 0 is then treated as 11, so the
        // expected last digit is 0. A sum of 57 leaves 2, so the last digit must be 9. A remainder
        // of 1 expects 10, which a single digit can never match.
        while (m_sum >= 11)
        	m_sum = m_sum - 11;

        if (m_sum == 0)
        	m_sum = 11;
        
        if (Integer.parseInt(strACNumber.substring(strACNumber.length()-1,strACNumber.length())) == (11-m_sum)){
    		WorkingEnvironment.isAlnovaFormat = false;
    		System.out.println("END In existing format method");    		
        	return true;    		
        }else{        	
    		System.out.println("END In existing format method");
        	return false;
        }
		
	}
	
	/**
	 * Returns true only if the number passes; an invalid-account message is shown on most
	 * failures. A fixed 15-character value is accepted without any checks.
	 */
	public boolean Check(String strAC)
	{ 
		strAC = strAC.replaceAll("-","");
		if (strAC.equals("015111111111111"))
			return true;
		
		if (strAC.length()<14){
			JAslMessagePane.showMessageDialog(null,
					WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
			return false;
		}
		Connection conn = null;
		PreparedStatement pstmt= null;
		ResultSet rst= null;
		try
		{
			// Check the Branch Code First
			
			String strSQL="";
		    conn = DBAccess.connect("");
		    strSQL = "select count(*) as found from BRANCH_CODE where clbkcode =? and " +
		    		"clbrcode=?";					    
		    pstmt = conn.prepareStatement(strSQL);
		    pstmt.setString(1, strAC.substring(0,3));
		    pstmt.setString(2, strAC.substring(3,6));
		    rst=pstmt.executeQuery();
		    
		    // If the count query returns no row, the branch test is passed and validation
		    // continues.
		    if (rst.next()){
		    	if (rst.getInt("found") == 0){
		    		JAslMessagePane.showMessageDialog(null,
		    				WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
		    		rst.close();
		    		pstmt.close();
		    		conn.close();
		    		return false;
		    	}
		    }
		    rst.close();
		    pstmt.close();
		    conn.close();
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		finally {
			CommonFunction.CloseConnection(conn, pstmt, rst);
		}
		
		productCode = strAC.substring(6,8);
		
		System.out.println("Product Code: "+productCode);
		
		int accountLength = strAC.length();
		
		// Lengths above 15 fall through to the final else and are rejected.
		if (accountLength == 15){
			if(!checkAlnovaAccount(strAC)){
				JAslMessagePane.showMessageDialog(null,
						WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
						return false;
			}
		}else if (accountLength == 14 ){
			String productType = getProductType(productCode);
			
			if (productType.equalsIgnoreCase("E")){
				if(!checkExistingAccount(strAC)){
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
							return false;
				}
			}else if (productType.equalsIgnoreCase("A")){
				if(!checkAlnovaAccount(strAC)){
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
							return false;
				}
			}else{
				// The || short-circuits, so the existing-format test runs only when the mod-10
				// test fails. An unknown product type reaches this branch because getProductType
				// returns "".
				if(checkAlnovaAccount(strAC) || checkExistingAccount(strAC)){
					// if either of the function return Boolean true, it will go to the end
				}else{
					System.out.println("In else asdsadsadsad");
					JAslMessagePane.showMessageDialog(null,
						WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
						return false;
				}
			}
		}else{
			JAslMessagePane.showMessageDialog(null,
					WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
					return false;
		}
		
		return true;
		
	}
	
	
	
	/**
	 * Returns "" when no row matches or any exception occurs; the exception is discarded.
	 */
	private String getProductType(String productCode){
		String productType = "";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rst = null;
		try {
		    conn = DBAccess.connect("");
			String strSQL = "select PRODUCT_TYPE from PRODUCT_CODE where PRODUCT_ID =?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setString(1, productCode);
			rst = pstmt.executeQuery();
			if (rst.next()) {
				productType = rst.getString("PRODUCT_TYPE");
			}
			rst.close();
			pstmt.close();
			conn.close();
		} catch (Exception e) {
		} finally {
			CommonFunction.CloseConnection(conn, pstmt, rst);
		}
		return productType;
	}
	
	/**
	 * Returns a two-digit weight pair. The defaults are {0,0} for 14 characters and {9,8}
	 * otherwise. A non-empty WEIGHT column such as "35" overrides them with {3,5}, and
	 * checkAlnovaAccount uses only the second value.
	 */
	private int[] getWeight(String productCode, String accountNumber){
		
		int[] weight = new int[2];
		
		if (accountNumber.length() ==14){
			weight[0] = 0;
			weight[1] = 0;
		}else{
			weight[0] = 9;
			weight[1] = 8;
		}
		
		String strWeight = "";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rst = null;
		try {
		    conn = DBAccess.connect("");
			String strSQL = "select WEIGHT from PRODUCT_CODE where PRODUCT_ID =?";
			pstmt = conn.prepareStatement(strSQL);
			pstmt.setString(1, productCode);
			rst = pstmt.executeQuery();
			if (rst.next()) {
				strWeight = rst.getString("WEIGHT");
				if (strWeight ==null)
					strWeight = "";
			}
			rst.close();
			pstmt.close();
			conn.close();
		} catch (Exception e) {
			 e.printStackTrace();
		} finally {
			CommonFunction.CloseConnection(conn, pstmt, rst);
		}
		
		System.out.println(strWeight);
		
		if (!strWeight.equalsIgnoreCase("")){
			weight[0] = Integer.parseInt(strWeight.substring(0,1));
			weight[1] = Integer.parseInt(strWeight.substring(1,2));
		}
		
		
		return weight;
	}

	/**
	 * Groups 15 digits as 3-3-2-6-1. Any other length uses the first 14 digits as 3-3-2-5-1, so
	 * "12345678901234" becomes "123-456-78-90123-4". Fewer than 14 digits throws
	 * StringIndexOutOfBoundsException.
	 */
	public String setAccountNumber(String accountNumber)
	{ accountNumber = accountNumber.replaceAll("-","");
	  String result = "";
	  
	  if (accountNumber.length() == 15){
		  String part1 = (accountNumber.substring(0,3));
		  String part2 = (accountNumber.substring(3,6));
		  String part3 = (accountNumber.substring(6,8));
		  String part4 = (accountNumber.substring(8,14));
		  String part5 = (accountNumber.substring(14,15));
		  result = part1+"-"+part2+"-"+part3+"-"+part4+"-"+part5;
	  }else{
		  String part1 = (accountNumber.substring(0,3));
		  String part2 = (accountNumber.substring(3,6));
		  String part3 = (accountNumber.substring(6,8));
		  String part4 = (accountNumber.substring(8,13));
		  String part5 = (accountNumber.substring(13,14));
		  result = part1+"-"+part2+"-"+part3+"-"+part4+"-"+part5;
	  }

	  System.out.println(result);
	  return result;
	}

}
