/*
 * Types into a twelve-character IR file document piece by piece and checks which references such
 * as 7P1-12345678 it keeps. A dash is taken only in the fourth place, nothing beyond twelve
 * characters is kept, and blanks are dropped.
 */
package hk.com.calmelia.veltelix.gui.component;

import static org.junit.Assert.*;

import javax.swing.text.BadLocationException;

import org.junit.Test;

public class JAslIRFileDocumentTest {
  /**
   * Each call makes a new document and appends every part at the end in turn, as typing does, so
   * each part is checked against the text before it.
   */
  private String typed(String... parts) throws BadLocationException {
    JAslIRFileDocument doc = new JAslIRFileDocument(12);
    for (String p : parts) {
      doc.insertString(doc.getLength(), p, null);
    }
    return doc.getText(0, doc.getLength());
  }

  @Test
  public void sectionDashReference() throws Exception {
    assertEquals("7P1-12345678", typed("7P1-12345678"));
    assertEquals("7P1-1234", typed("7", "P", "1", "-", "1234"));
    // Here 2 arrives in the fourth place, which only takes a dash, so it is refused.
    assertEquals("no dash at position 3", "7P1", typed("7P1", "2"));
    assertEquals("dash only at position 3", "7P", typed("7P", "-"));
    assertEquals("at most 12", "7P1-12345678", typed("7P1-12345678", "9"));
    assertEquals("", typed("     "));
  }
}
