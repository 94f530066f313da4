/*
 * Text document capped at maxLength characters that accepts an insert only when its last character
 * is a digit or '-'; null and empty inserts go straight to PlainDocument.
 */
package hk.com.calmelia.veltelix.gui.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JAslCalendarDocument extends PlainDocument{

	private int maxLength;
	  
  	public JAslCalendarDocument(int length){
    	maxLength = length;
  	 }

	public void insertString(int offset,String str, AttributeSet att) 
    	throws BadLocationException{
    	if( str==null || str.equals("") ){
     		super.insertString(offset,str,att);
     	}else{
     		// With maxLength 10 and nine characters held, one more character fits and any after it
     		// is dropped.
     		if(getLength()+str.length()<=maxLength){
     			char c = str.charAt(str.length()-1);
     			if( (c >= '0' && c <= '9') || c == '-'){
					super.insertString(offset,str,att);
	     		}
	     	}
    	}
	}
}
