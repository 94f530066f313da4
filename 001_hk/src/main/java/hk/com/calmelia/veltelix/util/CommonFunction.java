/*
 * Static and instance helpers shared by the Swing screens: Chinese-aware string comparison and
 * byte-length checks, permission and system-parameter lookups in the database, date formatting,
 * JDBC cleanup, recursive font and colour setting over panel trees, and mapping between combo box
 * selections and parallel value arrays. Each database helper opens its own connection through
 * DBAccess.connect and closes it in a finally block before returning, so callers never hold JDBC
 * state. The font helpers read the current language and fonts from WorkingEnvironment; the only
 * instance state is the source field, which GetEngString reassigns on every call.
 */
package hk.com.calmelia.veltelix.util;

import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CommonFunction
{
	public ResourceBundle source;
	
	public CommonFunction()
	{
	}
	
	/**
	 * Returns -1 when the platform default encoding needs more bytes than there are chars, which
	 * happens when any char is multibyte, and 1 otherwise; "abc" gives 3 chars and 3 bytes, so 1.
	 */
	public int CheckChn(String strInput)
	{
		int rtn = -1;
		int iStrInputLength = strInput.length();
		byte[] bytes = strInput.getBytes();
		int iByteStrInutLength = bytes.length ;
		if(iStrInputLength < iByteStrInutLength )
		{
			rtn = -1;
		}
		else
		{
			rtn = 1;
		}
		
		return rtn;
	}
	
	/**
	 * BIG5 is the charset strings are decoded into; iso-8859-1 recovers the raw bytes, because it
	 * maps each char below 256 to exactly one byte.
	 */
	private static String __ENCODE__ = "BIG5";
	private static String __SERVER_ENCODE__ = "iso-8859-1";
	
	/**
	 * Treats each char of s1 and s2 as a raw byte, decodes the bytes as BIG5 and orders the
	 * results with chineseCompareTo; if a charset is unsupported it falls back to plain compareTo
	 * on the inputs.
	 */
	public int compare(String s1,String s2)
	{
		String m_s1 = null;
		String m_s2 = null ;
		try
		{
			m_s1 = new String(s1.getBytes(__SERVER_ENCODE__),__ENCODE__);
			m_s2 = new String(s2.getBytes(__SERVER_ENCODE__),__ENCODE__);
		}
		catch(Exception ex)
		{
			return s1.compareTo(s2); 
		}
		
		int res = chineseCompareTo(m_s1,m_s2);
		
		return res;
	}

	/**
	 * Builds an ordering key from the bytes of s in the platform default encoding, folding up to
	 * the first three bytes as value*100+byte; "A" gives 65. Bytes are signed, so bytes of 0x80
	 * and above add negative amounts. A null or empty string gives -1.
	 */
	public static int getCharCode(String s)
	{
		if(s == null || s.equals(""))
		{
			return -1;
		}
		else
		{
			byte[] b = s.getBytes(); //转换成为数组,字符，一般一个汉字两个字节，一个英语字母一个字节，不考虑特殊汉字
			int value = 0;
			for(int i=0;i<b.length && i <= 2;i++) //超过2不考虑，因为存在特殊字符 如“囖”等
			{
				value = value*100+b[i]; //数字加到一起，加位有2个0,这样不同的汉字就有不同的值
			}
			return value;
		}
	}
	/**
	 * Compares the two strings char by char through getCharCode and returns the first nonzero
	 * difference; when the shorter string is a prefix of the longer, the length difference
	 * decides, so "ab" against "abc" gives -1.
	 */
	public  int chineseCompareTo(String s1,String s2)
	{
		//一一比较每个字符的大小
		int len1 =  s1.length();
		int len2 = s2.length();

		int n=Math.min(len1,len2);

		for(int i=0;i<n;i++)
		{
			int s1_code = getCharCode(s1.charAt(i)+""); //为了方面转换，字符到字符串
			int s2_code = getCharCode(s2.charAt(i)+"");
			if(s1_code!=s2_code)
			{
				return s1_code-s2_code ;
			}
		}
		return len1-len2;
	}
	
	/**
	 * The user named beaadmin is granted F0107 and denied every other function without any query.
	 * For other users, access comes from the Function_control row whose PROG_ID matches the
	 * function; that table has one column per user name.
	 */
	public boolean functioncontrol(String UserName , String FunctionName)
  {
    if(UserName.equalsIgnoreCase("beaadmin"))
    {
      if(FunctionName.equalsIgnoreCase("F0107"))
        return true;
      else
        return false;
    }
    
    boolean rtn = false;
    Connection conn = null;
    conn = DBAccess.connect("");
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
			String strSqlFunction = "select * from Function_control where PROG_ID = ? ";		

			pstmt = conn.prepareStatement(strSqlFunction);
			pstmt.setString(1 , FunctionName.trim());			
			
			rs = pstmt.executeQuery();

			// No matching row leaves rtn false, so unknown functions are denied.
			if (rs.next()) {
				ResultSetMetaData rsmd = rs.getMetaData();
				int iUserColumn = 0;
				// Column names are matched to the user name case-insensitively; if no column
				// matches, iUserColumn stays 0 and access is denied.
				for (int iCol = 1; iCol <= rsmd.getColumnCount(); iCol++)
				{
					if (rsmd.getColumnName(iCol).equalsIgnoreCase(UserName.trim()))
					{
						iUserColumn = iCol;
						break;
					}
				}
				// Only the value "1" grants access. A null cell makes equalsIgnoreCase throw, and
				// the catch below turns that into a denial.
				if( iUserColumn > 0 && rs.getString(iUserColumn).equalsIgnoreCase("1"))
				{
					rtn = true;
				}
				else
				{
					rtn = false;
				}
			}
		} 
    catch (Exception e)
    {
			rtn = false;
		} 
    finally
    {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (pstmt != null) {
					pstmt.close();
					pstmt = null;
				}
				if (conn != null)
        {
					conn.close();
					conn = null;
				}
			} 
      catch (Exception e)
      {
				e.printStackTrace();
			}

		}


    return rtn;
  }
	
	/**
	 * Counts each char above 255 as two units and every other char as one, so "ab" plus one
	 * Chinese char counts 4. When the count exceeds limLength it shows a localized message naming
	 * the field, moves focus to cmp and returns true.
	 */
	public static boolean isOutOfLength(Component cmp, String str, String strName, int limLength)
	{ 
		int intLength = 0;
    for(int i = 0; i< str.length();i++)
    {
      if(str.charAt(i) > 255)
      {
        intLength += 2;
      }
      else
      {
        intLength ++;
      }
    }		

		if (intLength > limLength)
		{    	
    	JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("CommonFunction_Msg_LengthOutOfLimit", WorkingEnvironment.getResouceString(strName), Integer.toString(limLength)));			
    cmp.requestFocus();     			
			return true;
		}
		else
		{
			return false;			
		}
	}
	
	/**
	 * Same count as the four-argument overload; isAddress only selects the address-specific
	 * message key.
	 */
	public static boolean isOutOfLength(Component cmp, String str, String strName, int limLength, boolean isAddress)
	{ 
		int intLength = 0;
    for(int i = 0; i< str.length();i++)
    {
      if(str.charAt(i) > 255)
      {
        intLength += 2;
      }
      else
      {
        intLength ++;
      }
    }   

		if (intLength > limLength)
		{     
    	JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString(isAddress ? "CommonFunction_Msg_LengthOutOfLimit_Address" : "CommonFunction_Msg_LengthOutOfLimit", WorkingEnvironment.getResouceString(strName), Integer.toString(limLength)));			
    cmp.requestFocus();			
			
			return true;
		}
		else
		{
			return false;			
		}
	}
	
	/**
	 * Formats today as month-day-year, for example 03-07-2024 for 7 March 2024.
	 */
	public String getCurrDate()
	{
		Calendar cal = new GregorianCalendar();
		DateFormat myformat = new SimpleDateFormat("MM-dd-yyyy");
		return myformat.format(cal.getTime());
	}
	
	public String getDateText(Calendar calendar)
	{
		DateFormat myformat = new SimpleDateFormat("MM-dd-yyyy");
		return myformat.format(calendar.getTime());
	}
	
	/**
	 * Doubles every single quote so the text can sit inside an SQL string literal; it's becomes
	 * it''s.
	 */
	public String replaceCode(String s)
	{
		String strTmpOutput="";
		String patternStr="\'";
		String replaceStr="\''";
		Pattern pattern = Pattern.compile(patternStr);
		CharSequence strTmp=s;
		Matcher matcher = pattern.matcher(strTmp);    
		strTmpOutput=matcher.replaceAll(replaceStr);
		return strTmpOutput;
	}
	
	/**
	 * Moving to day 1, adding a month and stepping back one day lands on the last day of the
	 * current month, such as 29 in February of a leap year. The day, month and year are then
	 * copied into a Date built from the current time, so the result keeps the current time of day.
	 */
	public Date getCurrMonthEndDate() 
	{
		Calendar dateTemp = Calendar.getInstance();    
		dateTemp.set(Calendar.DAY_OF_MONTH, 1);    
		dateTemp.add(Calendar.MONTH, 1);    
		dateTemp.add(Calendar.DAY_OF_MONTH, -1);  
		
		Date dateTemp1 =  new Date(System.currentTimeMillis());
		dateTemp1.setDate(dateTemp.getTime().getDate());
		dateTemp1.setMonth(dateTemp.getTime().getMonth());
		dateTemp1.setYear(dateTemp.getTime().getYear());
		return dateTemp1; 
	}
	
	
	/**
	 * Returns PARAM_VALUE for the named row in SYSTEM_PARAM, or an empty string when there is no
	 * such row or the query fails; a failure also shows an error dialog.
	 */
	public String getSysParameter(String str)
	{
		String strReturnValue="";
		Connection conn = DBAccess.connect("");
		PreparedStatement pstmt = null;
		ResultSet rst = null;
		String strSQL="";
		try
		{
			strSQL="select PARAM_VALUE as id from SYSTEM_PARAM where PARAM_NAME=?" ;
			pstmt=conn.prepareStatement(strSQL);
			pstmt.setString(1, str);
			rst=pstmt.executeQuery();
			if (rst.next())
			{
					strReturnValue=rst.getString("id");
			}
			else
			{
					strReturnValue="";
			}			
		}
		catch(Exception e)
		{
			JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" + e.toString());
			strReturnValue="";
		}
		finally
		{
			try 
	    {
				if (rst != null) 
				{
					rst.close();
					rst = null;
				}
				if (pstmt != null) 
				{
					pstmt.close();
					pstmt = null;
				}
				if (conn != null)
		    {
					conn.close();
					conn = null;
				}
			} 
		  catch (Exception e)
		  {
				e.printStackTrace();
			}
		}	
		return strReturnValue;
	}		
	
	/**
	 * Closes the result set, the statement and then the connection, each in its own try block so a
	 * failure on one still lets the rest close. The connection is closed only if it is not already
	 * closed, and any argument may be null.
	 */
	public static void CloseConnection(Connection conn, Statement stmt, ResultSet rst)	
	{
	  	
  	if (rst != null) {    			      		
     	try {    			      		
      	rst.close();
     		rst = null;    			      		
    	} catch (Exception e) {     			      		
     		e.printStackTrace();
     	}    			      		
    }        
    if (stmt != null) {    			
      try {    			      		
     		stmt.close();
     		stmt = null;    			      		
      } catch (Exception e) {
      	e.printStackTrace();
      }   			      			    			      		
    } 
    try {    			      		
    	if ((conn != null) && (!(conn.isClosed()))) {
    		conn.close();
    		conn = null;    			      			
    	}				    	
    } catch (Exception e)  {
    	e.printStackTrace();     		  			      		
    }
	}
	
	
	/**
	 * Java picks this overload over the Statement one whenever a PreparedStatement is passed. It
	 * closes the same way, then asks the JVM to run garbage collection.
	 */
	public static void CloseConnection(Connection conn, PreparedStatement pstmt, ResultSet rst)
	{
  	
  	if (rst != null) {    			      		
     	try {    			      		
      		rst.close();
     		rst = null;    			      		
    	} catch (Exception e) {     			      		
     		e.printStackTrace();
     	}    			      		
    }        
    if (pstmt != null) {    			
      try {    			      		
     		pstmt.close();
     		pstmt = null;    			      		
      } catch (Exception e) {
      	e.printStackTrace();
      }   			      			    			      		
    } 
    try {    			      		
    	if ((conn != null) && (!(conn.isClosed()))) {
    		conn.close();
    		conn = null;    			      			
    	}				    	
    } catch (Exception e)  {
    	e.printStackTrace();     		  			      		
    }
    System.gc();
	}	
	
	
	/**
	 * Descends into nested JPanels and sets the font on every other component. In English, input
	 * components (text fields, combo boxes, text areas) get the plain 12-point font and everything
	 * else gets the bold one; in other languages all of them get ChnFont12.
	 */
	public static void SetFrameFonts(JPanel panel)
	{
		for( int i=0 ; i < panel.getComponents().length ; i++ ){
							if(panel.getComponents()[i] instanceof JPanel){
												SetFrameFonts((JPanel)panel.getComponents()[i]);
							}else{
												if(panel.getComponents()[i] instanceof JTextField || panel.getComponents()[i] instanceof JComboBox || panel.getComponents()[i] instanceof JAslComboBox || panel.getComponents()[i] instanceof JTextArea ){
												   panel.getComponents()[i].setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont12 : WorkingEnvironment.ChnFont12);
												} else{
												     panel.getComponents()[i].setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont12_BOLD : WorkingEnvironment.ChnFont12);
												}
							}
		  }		
	}
	
	
   /**
    * Walks contentPane when it is non-null and panel otherwise. Nested panels are passed in the
    * panel slot with a null contentPane, so recursion always takes the second branch.
    */
   public static void SetFrameFonts(Container contentPane, JPanel panel){
   	 	 if (contentPane != null)
			 {
					for( int i=0 ; i < contentPane.getComponents().length ; i++ )
					{
										if(contentPane.getComponents()[i] instanceof JPanel)
										{
											SetFrameFonts(null, (JPanel)contentPane.getComponents()[i]);
										}
										else
										{
											if(contentPane.getComponents()[i] instanceof JTextField || contentPane.getComponents()[i] instanceof JComboBox || contentPane.getComponents()[i] instanceof JAslComboBox || contentPane.getComponents()[i] instanceof JTextArea )
											{
															 contentPane.getComponents()[i].setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont12 : WorkingEnvironment.ChnFont12);
											}
											else
											{
															contentPane.getComponents()[i].setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont12_BOLD : WorkingEnvironment.ChnFont12);
											}
										}
					}
				}
				else
				{
						for( int i=0 ; i < panel.getComponents().length ; i++ )
						{
										if(panel.getComponents()[i] instanceof JPanel)
										{
													SetFrameFonts(null, (JPanel)panel.getComponents()[i]);
										}
										else
										{
													if(panel.getComponents()[i] instanceof JTextField || panel.getComponents()[i] instanceof JComboBox || panel.getComponents()[i] instanceof JAslComboBox || panel.getComponents()[i] instanceof JTextArea )
													{
															 panel.getComponents()[i].setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont12 : WorkingEnvironment.ChnFont12);
													}
													else
													{
																panel.getComponents()[i].setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont12_BOLD : WorkingEnvironment.ChnFont12);
													}
										}
				   }
				}
   }
   
   
   /**
    * Sets the foreground colour of every JTextField in the panel tree and leaves all other
    * component types unchanged.
    */
   public static void SetTextBoxColor(JPanel panel, Color color)
   {
   	for( int i=0 ; i < panel.getComponents().length ; i++ )
  	{
      if(panel.getComponents()[i] instanceof JPanel)
	    {
	  		SetTextBoxColor((JPanel)panel.getComponents()[i], color);
	  	}
      else
      {
      	if(panel.getComponents()[i] instanceof JTextField)
        {
          panel.getComponents()[i].setForeground(color);
        }
      }
  	}				
	}
   
   /**
    * Parses day-first text, the reverse of getCurrDate's month-first order. It returns null when
    * the text cannot be parsed, including null input, because the exception is swallowed.
    */
   public static java.sql.Date ParseStringToSQLDate(String strDate)
   {
   	SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
   	java.util.Date dt = null;
   	java.sql.Date sqlDt = null;
   	
    try {
        dt = sdf.parse(strDate);
        sqlDt = new java.sql.Date(dt.getTime());
    } catch (Exception e) {
       
    }
	
    return sqlDt;
   }
   
   
     
   /**
    * The 11-point version of SetFrameFonts. When isStaffInfo is true, combo boxes are then reset
    * to the 10-point font, overriding the 11-point font set just before.
    */
   public static void SetFrameFonts11(JPanel panel , boolean isStaffInfo)
	{
		for( int i=0 ; i < panel.getComponents().length ; i++ )
	  {
      if(panel.getComponents()[i] instanceof JPanel)
      {
		    SetFrameFonts11((JPanel)panel.getComponents()[i], isStaffInfo);
      }
      else
      {
      	if(panel.getComponents()[i] instanceof JTextField || panel.getComponents()[i] instanceof JComboBox || panel.getComponents()[i] instanceof JAslComboBox || panel.getComponents()[i] instanceof JTextArea )
        {
        	panel.getComponents()[i].setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont11 : WorkingEnvironment.ChnFont11);
        }
        else
        {
          panel.getComponents()[i].setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont11_BOLD : WorkingEnvironment.ChnFont11);
        }
        
        if(isStaffInfo)
        {
	        if(panel.getComponents()[i] instanceof JComboBox || panel.getComponents()[i] instanceof JAslComboBox)
	        {
	        	panel.getComponents()[i].setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont10 : WorkingEnvironment.ChnFont10);
	        }
        }
      }
    }				
	}
  
  /**
   * Make a call to ResultSet.absolute(). 
   * If the driver throws an exception reporting an invalid cursor
   * position, the exception is handled and false is returned.
   */
  public static boolean absolute(int index, ResultSet rs) throws SQLException
  {
    System.out.println("Calling absolute...");
    try {
      return rs.absolute(index);
    }
    catch (SQLException e) {
      // The SQLException is recognised only by its message text, so it relies on the driver's
      // wording.
      if (e.getMessage().indexOf("Invalid cursor position")!=-1) {
        System.out.println("CommonFunction.absolute:Invalid cursor position");
        return false;
      }
      throw e;
    }
  }

	   
	/**
	 * Loads the en_US VELTELIX bundle on each call and stores it in source. Each char of the value
	 * is read back as a raw byte and decoded as BIG5, which turns BIG5 bytes stored in the
	 * properties file into proper chars. On failure it returns a localized error text.
	 */
	public String GetEngString(String Key)
	{
	  source = ResourceBundle.getBundle("VELTELIX",new Locale("en","US"));

		try
		{

		  String strResourceString = source.getString(Key);
		  strResourceString = new String(strResourceString.getBytes("iso-8859-1"), "BIG5"); 
		  return strResourceString ;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_CantGetString");
		}
	}
	
	/**
	 * Arry must follow the same order as the combo items. The first entry that matches str after
	 * trimming, ignoring case, is selected; if no entry matches or str is null or empty, the
	 * selection is cleared to -1.
	 */
	public static void SetSelectItem(JComboBox combox , String[] Arry , String str)
	{
		int i = 0 , j = 0;

		if( (str != null) && (!str.equals("")) ){
			i = Arry.length;


	                for( j = 0 ; i > j ; j++ ){
	                                if( Arry[j].trim().toLowerCase().equalsIgnoreCase(str.trim().toLowerCase()) ){
	                                        combox.setSelectedIndex(j);
	                                        break;
	                                }
	                }

	                // The loop only reaches j == i when no break occurred, that is when nothing
	                // matched.
	                if( j >= i ){
	                        combox.setSelectedIndex(-1);
	                }
		}else{
                        combox.setSelectedIndex(-1);
		}
	}
	
	/**
	 * Reverse of SetSelectItem: returns the array entry at the selected index, or an empty string
	 * when nothing is selected or the index is past the end of Arry.
	 */
	public static String GetSelectItem( JComboBox combox , String[] Arry )
	{
	  int i = combox.getSelectedIndex();	  String rtn ;
	  
		if( i == -1 ){
                  rtn = "";
		}else if( (Arry.length-1) < i ){
                  rtn = "";
		}else{
                  rtn = Arry[i];
		}

	        return rtn;
	}
	

}
