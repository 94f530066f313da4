/*
 * Toggles the application between English and Chinese. It saves the new choice in the
 * CHOSEN_LANGUAGE row of SYSTEM_TABLE, updates the language and locale held in WorkingEnvironment,
 * and replaces every Swing default font with the font for that language. The user.language system
 * property and the JComponent default locale are set to match.
 */
package hk.com.calmelia.veltelix.system;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class MChangeLang {
	/**
	 * These are the values written to PARAM_VALUE for each language.
	 */
	public static final String SYSTEM_TABLE_CHINESE = "CHINESE";

	public static final String SYSTEM_TABLE_ENGLISH = "ENGLISH";
	
	/**
	 * Replaces every UIManager default whose value is a FontUIResource, so that all Swing
	 * component types share the font f.
	 */
	public void setUIFont(FontUIResource f) {
		Enumeration keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource)
				UIManager.put(key, f);
		}
	}

	public void ChangeLanguage() {

		// Any value other than "Eng" switches to English, so each call flips between the two
		// languages.
		if (WorkingEnvironment.strLang.equals("Eng")) {
			//change from english to chinese
			 this.updateSystemTable( SYSTEM_TABLE_CHINESE) ;
			
			//update working environment memory
			WorkingEnvironment.strLang = "Chn";
			WorkingEnvironment.locale = new Locale("zh", "CH");
			
			UIManager.put( "InternalFrame.titleFont",WorkingEnvironment.ChnFont12 );
			
	    	FontUIResource fontRes = new FontUIResource( WorkingEnvironment.ChnFont12);
			this.setUIFont(fontRes);
			
			System.setProperty("user.language", "zh");
			
			
		} else {
			// In this branch strLang changes before the table is updated, while the Chinese branch
			// saves first; neither branch checks the table update's result.
			WorkingEnvironment.strLang = "Eng";
			this.updateSystemTable( SYSTEM_TABLE_ENGLISH) ;

			//update working environment memory		
			WorkingEnvironment.locale = new Locale("en", "US");
			
			
			UIManager.put( "InternalFrame.titleFont", WorkingEnvironment.EngFont12_BOLD );
			
	    	FontUIResource fontRes = new FontUIResource( WorkingEnvironment.EngFont12_BOLD);
			this.setUIFont(fontRes);
			
			System.setProperty("user.language", "en");

		}
       
        // The default locale is set after either branch, so components created from now on use the
        // chosen locale.
        JComponent.setDefaultLocale(WorkingEnvironment.locale);
		WorkingEnvironment invoke = new WorkingEnvironment();	
	}
	
	 /**
	  * Returns 1 after the update is committed and -1 after showing an error dialog; an update
	  * that matches no row still returns 1.
	  */
	 public int updateSystemTable(String strParaLang ) 
	    {
		 
		 System.out.println("") ;
		 System.out.println("param - Language Para:[" + strParaLang + "]") ;
		
		 String sql = "update SYSTEM_TABLE set PARAM_VALUE = ? where PARAM_NAME = 'CHOSEN_LANGUAGE' " ;

			Connection myConn = DBAccess.connect("");
			PreparedStatement prepstmt = null;
			try {
				System.out.println("DB executeUpdate:" + sql) ;
				prepstmt = myConn.prepareStatement(sql);
				prepstmt.setString(1, strParaLang);

				prepstmt.executeUpdate();
				myConn.commit();

				prepstmt.close();

			
			} catch (Exception ex){
				ex.printStackTrace() ;
				
				String message = "MChangeLang.updateSystemTable() " + ex.toString() ;
				JAslMessagePane.showMessageDialog(null, message);
				return -1 ;
			} finally {
				if (prepstmt != null)
					prepstmt = null;

				CommonFunction.CloseConnection(myConn, null, null);
				myConn = null;
			}
			return 1 ;   // if there is no exception
	    }
	
}
