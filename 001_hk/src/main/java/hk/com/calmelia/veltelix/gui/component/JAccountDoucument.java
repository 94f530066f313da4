/*
 * Text document capped at maxLength characters that accepts an insert only when the inserted text
 * ends in a digit; null and empty inserts go straight to PlainDocument.
 */
package hk.com.calmelia.veltelix.gui.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JAccountDoucument extends PlainDocument{

	private int maxLength;
	
	  public JAccountDoucument(int maxLng){
	    maxLength=maxLng;
	  }

	  public void insertString(int offset,String str, AttributeSet att)
	    throws BadLocationException{
	    if( str==null || str.equals("") ){
	     super.insertString(offset,str,att);
	     }else{
	     // Once the cap is reached, each further insert is dropped without an error.
	     if(getLength()+str.length()<=maxLength){
	     	if( str.charAt(str.length()-1) >= '0' && str.charAt(str.length()-1) <= '9'){
					super.insertString(offset,str,att);
	     	}
	     }
	    }
	  }	
}
