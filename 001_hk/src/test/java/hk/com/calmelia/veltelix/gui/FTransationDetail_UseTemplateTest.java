/*
 * Fills batch 1 from a template through FTransationDetail_UseTemplate and checks how many lines
 * the batch holds after each button. The test seeds the company, the staff member, template 1 with
 * one 8000 line, and batch 1. use opens the form on the event thread and clicks Append or
 * Overwrite. lines counts the batch rows over JDBC and checks them. Append, Append and then
 * Overwrite must leave 1, 2 and 1 lines.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.entity.TTemplateEDD;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance_EditDetailRecord;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** A batch filled from a template takes its lines: appended once, then overwritten (not doubled). */
public class FTransationDetail_UseTemplateTest {
  private FreshInstall install;

  @Before
  public void freshDatabase() throws Exception {
    install = new FreshInstall();
    new WorkingEnvironment(); // the bundle, as the program loads it at start
    WorkingEnvironment.desktopPane = new JDesktopPane();
  }

  @After
  public void restore() {
    install.close();
  }

  private void use(boolean overwrite) throws Exception {
    install.answer("OK", "OK");
    SwingUtilities.invokeAndWait(() -> {
      FTransationDetail_UseTemplate f = new FTransationDetail_UseTemplate(1, 1, "1 ACME LTD", true, "PAYROLL", null);
      // Index 0 selects the only template, MONTHLY.
      f.lstTemplate.setSelectedIndex(0);
      (overwrite ? f.cmdOverwrite : f.cmdAppend).doClick();
    });
  }

  private int lines() throws Exception {
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement();
        ResultSet rs = s.executeQuery("select count(*), sum(tran_amt), min(staff_hkid), min(paycode) from transaction_details where tran_batch_id = 1")) {
      rs.next();
      // An empty batch gives a null sum and min, so the value checks run only when there are rows.
      if (rs.getInt(1) > 0) {
        // The average amount must be the template's 8000; after the second append this is 16000 /
        // 2.
        assertEquals(8000.0, rs.getDouble(2) / rs.getInt(1), 0.001);
        assertEquals("A1234563", rs.getString(3));
        assertEquals(1, rs.getInt(4));
      }
      return rs.getInt(1);
    }
  }

  @Test
  public void theTemplateLinesFillTheBatch() throws Exception {
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      s.executeUpdate("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, PAYROLL_USED, MPF_USED,"
          + " TAXRTN_USED, TRANSAC_CODE, CURRENCY_CODE) VALUES (1, 'ACME LTD', 'ACME LTD', '015-111-40-12345-6', true, false, false, 'PAYROLL', 'HKD')");
      s.executeUpdate("INSERT INTO staff_info (company_id, staff_hkid, [NAME], SURNAME, OTHERNAME, PAYROLL_AC_NAME, PAYROLL_AC_NO)"
          + " VALUES (1, 'A1234563', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'CHAN TAI MAN', '015-111-40-77777-1')");
      // Committed so that the template and batch calls, which open their own connections, see
      // these rows.
      c.commit();
    }
    MTemplateMaintenance template = new MTemplateMaintenance();
    template.NewTemplate(1, "MONTHLY", 1, "", 1);
    // Registers (a) Salary for template 1, the same reference description the template line
    // carries.
    template.NewTemplateRefTranRefDesc(1, "(a) Salary");
    TTemplateEDD line = new TTemplateEDD();
    line.setTemplateID(1);
    line.setEntryID(1);
    line.setStaffHKID("A1234563");
    line.setPayCode(1);
    line.setAcName("CHAN TAI MAN");
    line.setAcNo("015-111-40-77777-1");
    line.setAmount("8000");
    line.setRefDescription("(a) Salary");
    assertTrue(new MTemplateMaintenance_EditDetailRecord(1, 1).addRecord(new TTemplateEDD[] {line}));
    assertTrue(new MTransactionMaintenance().addRecord(1, 1, null, 0, 0, ""));

    use(false);
    assertEquals(install.dialogs.toString(), 1, lines());
    use(false);
    assertEquals(install.dialogs.toString(), 2, lines());
    // Overwrite replaces both appended lines with the template's single line instead of adding a
    // third.
    use(true);
    assertEquals(install.dialogs.toString(), 1, lines());
  }
}
