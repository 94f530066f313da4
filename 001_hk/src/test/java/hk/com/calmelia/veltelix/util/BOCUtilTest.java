/*
 * Checks BOCUtil's width-aware padding and fitting of Chinese names, and its bank-code test.
 */
package hk.com.calmelia.veltelix.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class BOCUtilTest {
  @Test
  public void chinesePadCountsChineseWidth() {
    // At width 2 per Chinese character, three characters take 6 of the 10 places, leaving 4
    // spaces; at width 1 (next line) they take 3, leaving 7.
    assertEquals("\u9673\u5927\u6587    ", BOCUtil.rChinesePad("\u9673\u5927\u6587", 10, " ", 2));
    assertEquals("\u9673\u5927\u6587       ", BOCUtil.rChinesePad("\u9673\u5927\u6587", 10, " ", 1));
    // Text already longer than the width is returned unchanged, not cut.
    assertEquals("ABCDEFGHIJK", BOCUtil.rChinesePad("ABCDEFGHIJK", 10, " ", 1));
    // null pads to all spaces.
    assertEquals("   ", BOCUtil.rChinesePad(null, 3, " ", 1));
  }

  @Test
  public void adoptorFitsFieldToItsWidth() {
    String field = "\u9673\u5927\u6587       ";
    assertEquals("\u9673\u5927\u6587 ", BOCUtil.ChineseStringAdoptor(field, false, 3));
    assertEquals("CHAN TAI MAN  ", BOCUtil.ChineseStringAdoptor("CHAN TAI MAN  ", false, 3));
    assertEquals("\u9673 ", BOCUtil.ChineseStringAdoptor("\u9673\u5927  ", true, 3));
  }

  @Test
  public void bocBankCodes() {
    BOCUtil bocUtil = new BOCUtil();
    // 012 is accepted and 004 is not; empty and null give false rather than throwing.
    assertTrue(bocUtil.isBOCBankByBankCode("012"));
    assertFalse(bocUtil.isBOCBankByBankCode("004"));
    assertFalse(bocUtil.isBOCBankByBankCode(""));
    assertFalse(bocUtil.isBOCBankByBankCode(null));
  }
}
