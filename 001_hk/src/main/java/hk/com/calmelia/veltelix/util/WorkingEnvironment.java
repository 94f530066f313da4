/*
 * Holds process-wide state as static fields: language, locale and resource bundle, login name,
 * shared connection, main frame and desktop, version strings, fonts, icons and feature flags.
 * Fonts are created at class load. Constructing an instance loads the icons and the resource
 * bundle, which getResouceString needs first. The static methods seed SYSTEM_TABLE defaults and
 * read settings from MAS.INI, falling back to fixed values when reading fails.
 */
package hk.com.calmelia.veltelix.util;

import hk.com.calmelia.veltelix.gui.FMain;
import hk.com.calmelia.veltelix.system.DBAccess;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedOutputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JRootPane;

public class WorkingEnvironment {
	public static String strLang = "Eng";
	
	public static ResourceBundle resourceBundle;
	/**
	 * Used to pick the resource bundle in the constructor and read by the isInCHN checks. Changing
	 * it later does not reload resourceBundle.
	 */
	public static Locale locale = new Locale("en","US");
	
	public static String strLoginName = "";
	
	public static Connection conn = null;
	
	public static java.util.Date dteReturn = null;
	
	/**
	 * Default data file path, resolved against the working directory at class load.
	 */
	public static String datafilename = System.getProperty("user.dir") + File.separator + "veltelix2000.mdb";
	
  public static JRootPane rootPane;
	public static Component desktop;
	
	//MDI-container
	public static  JDesktopPane desktopPane;
	
	public static FMain fMain;
  public static boolean isFirstLogin;
  
  //current db version
  public static String strDBVersion = "9.0.0.3";
	//current application version
	public static String strApplicationVersion = "9.0.0.2";

  public static Process pVeltelixVb = null;  
  public static Process pRSVeltelixVb = null;  
  public static Process pRSPreVeltelixVb = null;  

  public static Icon iconInternalFrame = null;
  public static Image iconFrame = null;
    
  public static BufferedOutputStream out = null;
  
//  Font
  public static Font EngFont12;
  public static Font EngFont11;
  public static Font EngFont10;
  
  public static Font EngFont12_BOLD;
  public static Font EngFont11_BOLD;
  public static Font EngFont10_BOLD;
  
  public static Font ChnFont12;
  public static Font ChnFont11;
  public static Font ChnFont10;
  
  public static boolean blnIsUATVersion = true;
  public static boolean blnIsOsEnglish = true;
  
  /**
   * Process-wide cancel flag, read and written only through setUserCancel and getUserCancel.
   */
  private static boolean userCancel = false;
  
  public static void setUserCancel( boolean passUserCancel ) {
  	userCancel = passUserCancel;
  }
  
  public static boolean getUserCancel() {
  	return userCancel;
  }
  

	
	static {
		// Created once when the class loads, so they exist before any window is built.
		EngFont12 = new Font("Dialog",Font.PLAIN,12);
		EngFont11 = new Font("Dialog",Font.PLAIN,11);
		EngFont10 = new Font("Dialog",Font.PLAIN,10);
		
		EngFont12_BOLD = new Font("Dialog",Font.BOLD,12);
		EngFont11_BOLD = new Font("Dialog",Font.BOLD,11);
		EngFont10_BOLD = new Font("Dialog",Font.BOLD,10);
    
		ChnFont12 = new Font("\ufffd\ufffd\ufffd\ufffd\ufffdw",Font.PLAIN,12);
		ChnFont11 = new Font("\ufffd\ufffd\ufffd\ufffd\ufffdw",Font.PLAIN,11);
		ChnFont10 = new Font("\ufffd\ufffd\ufffd\ufffd\ufffdw",Font.PLAIN,9);
	}

	public WorkingEnvironment() {	
			Toolkit tk = Toolkit.getDefaultToolkit();
		
    	//icon
    	iconInternalFrame = new ImageIcon("./picture/LOGO/blank_logo.gif");
      iconFrame = tk.getImage("./picture/LOGO/blank_logo.gif");
      
  		// Every getResouceString call reads this bundle, so until an instance has been constructed
  		// those calls fail and return "Could not get the string".
  		resourceBundle = ResourceBundle.getBundle("VELTELIX",locale);
			try {
				jbInit();
			} catch(Exception ex) {
				ex.printStackTrace();
			}	
	}

	private void jbInit() throws Exception {	 

	}

	public static String getResouceString(String Key){
		try{
			Locale.getDefault();

			String strResourceString = resourceBundle.getString(Key);
			// Takes the value's ISO-8859-1 bytes and decodes them as Big5, so each char read from
			// the bundle counts as one byte of Big5 text. A missing key or a failed decode returns
			// the placeholder text.
			strResourceString = new String(strResourceString.getBytes("iso-8859-1"),"BIG5");
	
			return strResourceString;

		} catch(Exception e){
			e.printStackTrace();
			return "Could not get the string";
		}
		
	}



	public static String getResouceString(String Key, String param1, String param2){
		try{
			String strResourceString = resourceBundle.getString(Key);
			strResourceString = new String(strResourceString.getBytes("iso-8859-1"),"BIG5");

			// Replaces the first "?" with param1, then the first remaining "?" with param2. For
			// example, "Copy ? to ?" with "A" and "B" gives "Copy A to B". The second search
			// starts over, so a "?" inside param1 is the one replaced. Text left without a "?" for
			// either step throws and yields the placeholder.
			strResourceString = strResourceString.substring(0, strResourceString.indexOf("?") ) + param1 + strResourceString.substring(strResourceString.indexOf("?") + 1, strResourceString.length() ) ;
			strResourceString = strResourceString.substring(0, strResourceString.indexOf("?") ) + param2 + strResourceString.substring(strResourceString.indexOf("?") + 1, strResourceString.length() ) ;	
			
			return strResourceString;
		} catch ( Exception e ){
			e.printStackTrace();
			return "Could not get the string";
		}
	
	}


	public static boolean isInCHN() {  
		boolean rtn = false;

		Locale tmplocale = new Locale( "zh", "CH" );
  	
		try{
			String strTemp1 = locale.getLanguage();
			String strTemp2 = tmplocale.getLanguage();
		
		//if language is Chinese!
		 if ( strTemp1.endsWith( strTemp2 ) ) {
			 rtn = true;
		 }
 	
		} catch (Exception e ) {
			e.printStackTrace();
		}
		
		return rtn;
		
	}

	/**
	 * True only for Chinese (Hong Kong): both the language and the country of the current locale
	 * must match zh_HK. isInCHN is true for it as well.
	 */
	public static boolean isInCHN_HK() {
		boolean rtn = false;

		Locale tmplocale = new Locale( "zh", "HK" );

		try{
			if ( locale.getLanguage().equals( tmplocale.getLanguage() )
					&& locale.getCountry().equals( tmplocale.getCountry() ) ) {
				rtn = true;
			}
		} catch (Exception e ) {
			e.printStackTrace();
		}

		return rtn;
	}

	/**
	 * Start-up: adds to SYSTEM_TABLE the settings rows the program only updates or reads into its
	 * settings (auto backup, last generated batch, chosen language) when a database lacks them,
	 * with their off/empty values. Rows already there are left as they are.
	 */
	public static void initSystemTable() {
		String[][] rows = { { "AUTO_BACKUP_ENABLE", "0" }, { "AUTO_BACKUP_FOLDER", "" },
				{ "AUTO_BACKUP_TIMESTAMP", "0" }, { "LAST_BATCH_GEN", "0" }, { "CHOSEN_LANGUAGE", "ENGLISH" } };
		Connection myConn = DBAccess.connect("");
		try {
			// Each name is checked and inserted on its own. An exception stops the loop and leaves
			// later rows unseeded, but the connection is still closed.
			for (int i = 0; i < rows.length; i++) {
				PreparedStatement select = myConn.prepareStatement("select count(*) from SYSTEM_TABLE where PARAM_NAME = ?");
				select.setString(1, rows[i][0]);
				ResultSet rs = select.executeQuery();
				if (rs.next() && rs.getInt(1) == 0) {
					PreparedStatement insert = myConn.prepareStatement("insert into SYSTEM_TABLE (PARAM_NAME, PARAM_VALUE) values (?, ?)");
					insert.setString(1, rows[i][0]);
					insert.setString(2, rows[i][1]);
					insert.executeUpdate();
					insert.close();
				}
				rs.close();
				select.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try { myConn.close(); } catch (Exception ignore) {}
		}
	}

	public static boolean isAlnovaFormat = false;
	public static boolean isReemploy =false;
	public static java.sql.Date terminationDate= null;
	public static int errorMessageReport = 0;
	
	public static boolean genIR56BwithHistory= false;
	
	public static int masFileVersion = 6;
	
	/**
	 * Reads the MAS/VERSION entry of MAS.INI. A value outside 6 to 8, a missing file or a
	 * non-number gives 6; for example "7" gives 7 and "9" gives 6. The masFileVersion field is not
	 * updated here.
	 */
	public static int getMasFileVersion() {		
		int version = 6;
		try {
			IniEditor users = new IniEditor();
			users.load("MAS.INI");
			version = Integer.parseInt( users.get("MAS", "VERSION") );	
			
			if ( version > 8 || version < 6 ){
				version = 6;
			}
			
			System.out.println("MAS File Version: " + version );

		}
		catch ( Exception e ) {
			e.printStackTrace();	
				version = 6;
		}	
		
		return version; 
	}
		
	public static boolean get_printer_ncr_flag() {		
		boolean result = false;
		try{
			IniEditor users = new IniEditor();
			users.load("MAS.INI");
			// Only an exact "Y" for PRINTER/NCR_FLAG turns this on; "y", any other value or a
			// failed read leaves it false.
			if( (users.get("PRINTER", "NCR_FLAG")).equals("Y") ){
				 result = true;
			}  
		}catch( Exception e ){
			e.printStackTrace();
		}
		
		return result;
	}
	public static final boolean is_ir56m_xml_flag = true;
	
	public static boolean get_ir56b_xml_flag() {		
		return true;
	}
	
	public static boolean get_ir56f_xml_flag() {
		return true;
	}

}
