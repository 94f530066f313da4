/*
 * Text document capped at maxLength characters that accepts an insert ending in a digit, or ending
 * in a decimal point while the text holds none yet.
 */
package hk.com.calmelia.veltelix.gui.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JAslIR56BENumberDocument extends PlainDocument{

	private int maxLength;

	public JAslIR56BENumberDocument(int maxLng){
	    maxLength=maxLng;
	  }

	  public void insertString(int offset,String str, AttributeSet att)
	    throws BadLocationException{
	    if( str==null || str.equals("") ){
	     super.insertString(offset,str,att);
	     }else{
	     if(getLength()+str.length()<=maxLength){
	      char c = str.charAt(str.length()-1);
	      // digits, or a single decimal point
	      if( (c >= '0' && c <= '9') || (c == ".".charAt(0) && getText(0,getLength()).indexOf(".",0) == -1)){
		   super.insertString(offset,str,att);
		  }
		 }
	 }
	}
}
