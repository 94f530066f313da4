/*
 * Text document that accepts an insert only while the resulting length stays below maxLength,
 * whatever the inserted characters are.
 */
package hk.com.calmelia.veltelix.gui.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JAslAccountNoDocument extends PlainDocument{

	private int maxLength;

	char[] chars = {'0','1','2','3','4','5','6','7','8','9'};
	
	public JAslAccountNoDocument(int maxLng){
   	maxLength=maxLng;
  }

	public void insertString(int offset,String str, AttributeSet att)
		throws BadLocationException{
  	// The comparison is strict: with maxLength 8, seven characters fit and an eighth is dropped.
  	if(getLength()+str.length()<maxLength){
  		super.insertString(offset,str,att);
  	}
	}	

 	/**
 	 * Scans chars in order and returns true at the first match.
 	 */
 	private boolean validateChar(char inchar){
   	boolean rtn=false;
   	
   	for(int i=0;i<chars.length;i++){
   		if(inchar==chars[i]){
   			rtn=true;
   			break;
   		}
   	}
   	
   	return rtn;
 	}
}
