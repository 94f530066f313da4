/*
 * Limits a Swing text document by weighted length, where characters above code 255 count 2 and all
 * others count 1. insertString passes new text through Big5_HKSCS encoding and back, then accepts
 * the whole insert only if the current and new weights together stay within maxLength.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.io.UnsupportedEncodingException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JLimitedLengthDoucument extends PlainDocument
{
	/**
	 * Weighted limit; it stays 0 with the no-arg constructor, so only empty inserts fit.
	 */
	private int maxLength;
	public JLimitedLengthDoucument()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public JLimitedLengthDoucument(int maxLength)
	{
		super();
		this.maxLength = maxLength;
	}

	public void insertString(int offset,String str,AttributeSet att) throws BadLocationException
	{
		if(str==null)
		{
			super.insertString(offset,str,att);
		}
		else
		{
		          try
		           {
				   String ansiString=new String(str.getBytes("Big5_HKSCS"), "Big5_HKSCS");
		           	   str=ansiString;
			 	  } catch (UnsupportedEncodingException e)
			 	 {
       		        System.err.println("err");
	                }
	                // With maxLength 10, existing "abc" (3) plus two CJK characters (4) gives 7
	                // and is accepted; an insert that would exceed the limit is dropped whole, not
	                // truncated.
	                if(getChineseLengh(this.getText(0, this.getLength()))+getChineseLengh(str)<=  maxLength)
	                {
	                	super.insertString( offset, str, att );
	                }
	        }
	}


	private int getChineseLengh(String str)
	{
		int intLength=0;
		for(int i=0;i<str.length();i++)
			if(str.charAt(i)>255)
				intLength=intLength+2;
			else
				intLength++;
		return intLength;
	}

	private void jbInit() throws Exception
	{
	}
}
