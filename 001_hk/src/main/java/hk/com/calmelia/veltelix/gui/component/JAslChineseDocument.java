package hk.com.calmelia.veltelix.gui.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Limits text to maxLength characters and keeps out Chinese and other characters outside
 * printable ASCII, for the fields that go into bank and tax files.
 */
public class JAslChineseDocument extends PlainDocument
{
	private int maxLength;

	public JAslChineseDocument(int maxLength)
	{
		super();
		this.maxLength = maxLength;
	}

	/**
	 * An insert that does not fit, or holds a character validateString refuses, is dropped whole.
	 */
	public void insertString(int offset, String str, AttributeSet att) throws BadLocationException
	{
		if (str == null)
		{
			super.insertString(offset, str, att);
		}
		else if (getLength() + str.length() <= maxLength && validateString(str))
		{
			super.insertString(offset, str, att);
		}
	}

	/**
	 * True when every character is printable ASCII (space to '~'), e.g. "Chan Tai Man" passes and
	 * "陳大文" fails. Null and "" pass.
	 */
	public boolean validateString(String str)
	{
		if (str == null)
			return true;
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (c < ' ' || c > '~')
				return false;
		}
		return true;
	}
}
