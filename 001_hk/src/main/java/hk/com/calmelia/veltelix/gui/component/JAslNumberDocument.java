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
        // The whole text that would result from the insert at the offset is checked.
        String strNew = this.getText(0, offset) + str
            + this.getText(offset, this.getLength() - offset);
        // Example with (10,2): "12.3" accepts one more digit after the dot. "12.34" accepts none
        // after the dot.
        if (isValidNumber(strNew)) {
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

  private boolean isValidNumber(String text) {
    int dot = text.indexOf('.');
    if (dot > -1 && (rightLength <= 0 || text.indexOf('.', dot + 1) > -1)) {
      return false;
    }
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      if (ch != '.' && (ch < '0' || ch > '9')) {
        return false;
      }
    }
    int intLen = dot > -1 ? dot : text.length();
    int fracLen = dot > -1 ? text.length() - dot - 1 : 0;
    return intLen <= leftLength && fracLen <= rightLength;
  }
}
