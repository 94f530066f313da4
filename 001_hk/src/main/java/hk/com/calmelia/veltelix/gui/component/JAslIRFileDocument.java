package hk.com.calmelia.veltelix.gui.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Holds an IR file number, section and employer's reference joined by '-', e.g. "7P1-12345678":
 * letters and digits, with '-' at position 3 and nowhere else, at most maxLength characters.
 */
public class JAslIRFileDocument extends PlainDocument
{
	private int maxLength;

	public JAslIRFileDocument(int maxLength)
	{
		super();
		this.maxLength = maxLength;
	}

	/**
	 * An insert after which the text would not follow that form is dropped whole.
	 */
	public void insertString(int offset, String str, AttributeSet att) throws BadLocationException
	{
		if (str == null || str.equals(""))
		{
			super.insertString(offset, str, att);
			return;
		}
		String text = getText(0, getLength());
		text = text.substring(0, offset) + str + text.substring(offset);
		if (text.length() > maxLength)
			return;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			boolean ok = i == 3 ? c == '-'
					: (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
			if (!ok)
				return;
		}
		super.insertString(offset, str, att);
	}
}
