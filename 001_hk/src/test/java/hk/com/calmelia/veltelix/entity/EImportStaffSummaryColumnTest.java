/*
 * Checks that EImportStaffSummaryColumn left-justifies header and body to the width of 10, indents
 * the body by the given count, and never cuts a longer value.
 */
package hk.com.calmelia.veltelix.entity;

import static org.junit.Assert.*;

import org.junit.Test;

public class EImportStaffSummaryColumnTest {
  @Test
  public void padsToColumnSize() {
    EImportStaffSummaryColumn column = new EImportStaffSummaryColumn("Row No.", 10);
    assertEquals("Row No.   ", column.constructColumnHeaderString());
    assertEquals("5         ", column.constructColumnBodyString("5", 0).toString());
    // Two spaces of indent, then "5", then seven spaces to reach 10.
    assertEquals("  5       ", column.constructColumnBodyString("5", 2).toString());
    assertEquals("longer values stay whole", "Missing surname", column.constructColumnBodyString("Missing surname", 0).toString());
  }
}
