package hk.com.calmelia.veltelix.gui.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Accepts numbers with at most leftLength digits before the decimal point and rightLength digits
 * after it.
 */
public class JAslNumberDocument extends PlainDocument {
  private int leftLength;
  private int rightLength;

  public JAslNumberDocument(int left, int right) {
    leftLength = left;
    rightLength = right;
  }

  // the extra 1 in the length check leaves room for the decimal point
  @Override
public void insertString(int offset, String str, AttributeSet att) throws
      BadLocationException {
    // A null or empty insert is passed through without any check.
    if (str == null || str.equals("")) {
      super.insertString(offset, str, att);
      return;
    }
    else {
      if (this.getLength() + str.length() <= leftLength + rightLength + 1) {
        // Only the last character of str is checked. Limits are measured from the current length,
        // not from the offset.
        char c = str.charAt(str.length() - 1);
        String strTemp = this.getText(0, this.getLength());
        boolean blnHasDot = false;
        blnHasDot = strTemp.indexOf(".", 0) > -1;
        // Example with (10,2): "12.3" accepts one more digit (4-2=2 < 3). "12.34" accepts none
        // (5-2=3).
        if ( (c >= '0' && c <= '9' &&
              ( ( (!blnHasDot && this.getLength() < leftLength))
                 || (blnHasDot &&
                     (this.getLength() - strTemp.indexOf(".", 0) <
                      (rightLength + 1))))) ||
            (c == (".".charAt(0)) && rightLength > 0 &&
             this.getText(0, this.getLength()).indexOf(".", 0) == -1)) {
          super.insertString(offset, str, att);
        }
        else {
          return;
        }
      }
      else {
        return;
      }
    }
  }
}
