/*
 * Saves one template detail line through the editor's model on a fresh database, then reads it
 * back as a display row and checks each column's value and position.
 */
package hk.com.calmelia.veltelix.mas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.entity.TTemplateEDD;

/** The template detail editor's model keeps every field the editor shows, and gives it back in the editor's row order. */
public class MTemplateMaintenance_EditDetailRecordTest {
  private FreshInstall install;

  @Before
  public void freshDatabase() throws Exception {
    install = new FreshInstall();
  }

  /**
   * Closes the fresh install after every test, so each test starts from its own database.
   */
  @After
  public void restore() {
    install.close();
  }

  @Test
  public void aSavedDetailLineComesBackWithAllItsFields() {
    // Model for template 7, entry 1, matching the IDs set on the line below.
    MTemplateMaintenance_EditDetailRecord model = new MTemplateMaintenance_EditDetailRecord(7, 1);
    TTemplateEDD line = new TTemplateEDD();
    line.setTemplateID(7);
    line.setEntryID(1);
    line.setStaffHKID("");
    line.setPayCode(5);
    line.setAcName("ACME LTD");
    line.setAcNo("012-345-6-789012");
    line.setAmount("12.345");
    line.setRefDescription("(e) Bonus");
    line.setDebtorRef("DR1");
    line.setParticular("PART");
    line.setWorkDay("22");
    line.setWorkHour("8");
    line.setUntakenLeave("1");
    line.setDeduction("100");
    line.setRemark1("r1");
    line.setRemark2("r2");
    line.setRemark3("r3");
    line.setIsEmailAdvice(false);
    line.setIsSMSAdvice(true);
    line.setAccType("EMAL - Email");
    line.setAcBank("003");
    // addRecord takes an array of lines and reports success as true.
    assertTrue(model.addRecord(new TTemplateEDD[] {line}));

    Vector row = (Vector) model.getAllRecord(true, new String[] {"BBAN - Bank Account", "EMAL - Email"}).get(0);
    // Columns 0 to 4 come first; the entry ID comes back as a Long.
    assertEquals(Arrays.asList(1L, "", "", "(e) Bonus", "DR1"), row.subList(0, 5));
    // Column 5 is skipped here and checked below. The amount 12.345 comes back rounded to two
    // places as 12.35, and pay code 5 comes back last as the text "5", after the bank code.
    assertEquals(Arrays.asList("012-345-6-789012", "PART", "12.35", "22", "8", "1", "100", "r1", "r2", "r3",
        false, true, "EMAL - Email", "003", "5"), row.subList(6, 21));
    // The account name is compared by its toString, so the test holds whatever type the row keeps
    // in column 5.
    assertEquals("ACME LTD", row.get(5).toString());
  }
}
