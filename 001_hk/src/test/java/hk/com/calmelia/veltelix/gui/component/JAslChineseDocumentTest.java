/*
 * Checks that a document capped at five characters accepts only printable ASCII, rejecting Chinese
 * text and tabs. It also checks that an insert which is too long, or which holds a rejected
 * character, leaves the text as it was.
 */
package hk.com.calmelia.veltelix.gui.component;

import static org.junit.Assert.*;

import org.junit.Test;

public class JAslChineseDocumentTest {
  @Test
  public void keepsToLengthAndPrintableAscii() throws Exception {
    JAslChineseDocument doc = new JAslChineseDocument(5);
    assertTrue(doc.validateString("Chan-Tai Man, (A&B)"));
    assertFalse("Chinese", doc.validateString("陳大文"));
    assertFalse("tab", doc.validateString("a\tb"));
    doc.insertString(0, "abcd", null);
    // abcd plus ef would make 6 characters, over the limit of 5, so the whole insert is dropped
    // rather than cut down to e.
    doc.insertString(4, "ef", null);
    assertEquals("an insert that does not fit is dropped", "abcd", doc.getText(0, doc.getLength()));
    doc.insertString(4, "陳", null);
    assertEquals("abcd", doc.getText(0, doc.getLength()));
    doc.insertString(4, "e", null);
    assertEquals("abcde", doc.getText(0, doc.getLength()));
  }
}
