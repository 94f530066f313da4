/*
 * Drives FTemplateMaintenance and its Edit Detail screen on a fresh install with one payroll
 * company. One test saves a template through the screen, checks its pay code and reference in
 * template and template_ref, then deletes it. Another clears a new template when none exist. The
 * last seeds a template with two staff entries through MTemplateMaintenance and runs Find by
 * account number and by name, filling the Find window from an AWT listener because that window
 * opens during the button click.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.entity.TTemplateEDD;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance_EditDetailRecord;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** A template made on the screen keeps the pay code of the reference typed, and goes on Delete; Clear with none left; Find picks its entries. */
public class FTemplateMaintenanceTest {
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

  private static ResultSet query(Statement s, String sql) throws Exception {
    return s.executeQuery(sql);
  }

  @Test
  public void aTemplateIsSavedWithItsReferenceAndDeleted() throws Exception {
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      s.executeUpdate("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, PAYROLL_USED, MPF_USED,"
          + " TAXRTN_USED, TRANSAC_CODE, CURRENCY_CODE) VALUES (1, 'ACME LTD', 'ACME LTD', '015-111-40-12345-6', true, false, false, 'PAYROLL', 'HKD')");
      // commit is legal only outside auto-commit, so this connection holds its insert until here,
      // before the screen looks for the company.
      c.commit();
    }
    FTemplateMaintenance[] f = new FTemplateMaintenance[1];
    // All steps run in one invokeAndWait on the event thread, so the save sees the typed name,
    // company and reference before the call returns.
    SwingUtilities.invokeAndWait(() -> {
      f[0] = new FTemplateMaintenance(WorkingEnvironment.desktopPane);
      f[0].cmdAdd.doClick();
      f[0].txtTempName.setText("MONTHLY");
      f[0].cboCompID.setSelectedIndex(0);
      // cboTranRef is reached as a static field; the reference is typed into its editor, not
      // picked from the list.
      FTemplateMaintenance.cboTranRef.getEditor().setItem("(e) Year-end bonus");
      f[0].cmdSave.doClick();
    });
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      ResultSet rs = query(s, "select t.template_id, t.template_name, t.company_id, t.paycode, r.tran_ref_desc from template t, template_ref r"
          + " where r.template_id = t.template_id");
      assertTrue(install.dialogs.toString(), rs.next());
      assertEquals("MONTHLY", rs.getString(2));
      assertEquals(1, rs.getInt(3));
      // The typed reference (e) Year-end bonus is expected to be stored with pay code 6.
      assertEquals(6, rs.getInt(4));
      assertEquals("(e) Year-end bonus", rs.getString(5));
      // Rolled back only to end the read transaction; nothing was written on this connection.
      c.rollback();
    }
    // OK answers the delete confirmation that the next click brings up.
    install.answer("OK");
    SwingUtilities.invokeAndWait(() -> f[0].cmdDelete.doClick());
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      assertFalse(install.dialogs.toString(), query(s, "select * from template").next());
      assertFalse(query(s, "select * from template_ref").next());
      c.rollback();
    }
  }

  /**
   * The JUnit timeout fails the test after 120 seconds instead of leaving it waiting.
   */
  @Test(timeout = 120000)
  public void clearingANewTemplateWhenThereIsNoneLeavesTheScreenEmpty() throws Exception {
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, PAYROLL_USED, MPF_USED,"
        + " TAXRTN_USED, TRANSAC_CODE, CURRENCY_CODE) VALUES (1, 'ACME LTD', 'ACME LTD', '015-111-40-12345-6', true, false, false, 'PAYROLL', 'HKD')");
    FTemplateMaintenance f = Ui.onEdt(() -> new FTemplateMaintenance(WorkingEnvironment.desktopPane));
    Ui.onEdt(() -> {
      f.cmdAdd.doClick();
      f.cmdUnsave.doClick();
      return null;
    });
    // After Clear with no template saved, Add is usable again and Modify stays disabled.
    assertTrue(install.dialogs.toString(), f.cmdAdd.isEnabled() && !f.cmdModify.isEnabled());
  }

  /** Edit Detail's Find, by the type chosen (1: A/C Name, 2: A/C No.): the row it selects. */
  private static int find(FTemplateMaintenance_EditDetailRecord edit, FreshInstall install, int type, String content) throws Exception {
    // The listener is registered before the click because the Find window opens during it. It sets
    // the search type at index type - 1 and the text, then removes itself so later windows are
    // left alone.
    Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
      public void eventDispatched(AWTEvent e) {
        if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof FFindTemplateEntry) {
          ((FFindTemplateEntry) e.getSource()).cboType.setSelectedIndex(type - 1);
          ((FFindTemplateEntry) e.getSource()).txtContent.setText(content);
          Toolkit.getDefaultToolkit().removeAWTEventListener(this);
        }
      }
    }, AWTEvent.WINDOW_EVENT_MASK);
    // The answer Find is set before the click that needs it.
    install.answer("Find");
    Ui.click(edit, "cmdFind");
    JTable table = Ui.get(edit, "tblTransaction");
    return Ui.onEdt(table::getSelectedRow);
  }

  @Test
  public void findSelectsTheEntryOfTheAccountNameOrNumber() throws Exception {
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, PAYROLL_USED, MPF_USED,"
        + " TAXRTN_USED, TRANSAC_CODE, CURRENCY_CODE) VALUES (1, 'ACME LTD', 'ACME LTD', '015-111-40-12345-6', true, false, false, 'PAYROLL', 'HKD')");
    MTemplateMaintenance template = new MTemplateMaintenance();
    // Template 1, named MONTHLY, with the reference (a) Salary, made through MTemplateMaintenance
    // rather than the screen.
    template.NewTemplate(1, "MONTHLY", 1, "", 1);
    template.NewTemplateRefTranRefDesc(1, "(a) Salary");
    String[][] staff = {{"A1234563", "CHAN TAI MAN", "015-111-40-77777-1"}, {"B1234560", "WONG SIU MING", "015-222-40-88888-2"}};
    for (int i = 0; i < staff.length; i++) {
      Ui.sql("INSERT INTO staff_info (company_id, staff_hkid, [NAME], PAYROLL_AC_NAME, PAYROLL_AC_NO) VALUES (1, '"
          + staff[i][0] + "', '" + staff[i][1] + "', '" + staff[i][1] + "', '" + staff[i][2] + "')");
      TTemplateEDD line = new TTemplateEDD();
      line.setTemplateID(1);
      // Entry IDs 1 and 2 follow the staff order, so CHAN TAI MAN is row 0 and WONG SIU MING row 1
      // of the table.
      line.setEntryID(i + 1);
      line.setStaffHKID(staff[i][0]);
      line.setPayCode(1);
      line.setAcName(staff[i][1]);
      line.setAcNo(staff[i][2]);
      line.setAmount("8000");
      line.setRefDescription("(a) Salary");
      assertTrue(new MTemplateMaintenance_EditDetailRecord(1, 1).addRecord(new TTemplateEDD[] {line}));
    }
    FTemplateMaintenance_EditDetailRecord edit = Ui.onEdt(() -> new FTemplateMaintenance_EditDetailRecord(1, "MONTHLY", 1, 1, "(a) Salary", "PAYROLL", null));
    // 88888 is part of WONG SIU MING's account number, so a partial number finds row 1.
    int byNumber = find(edit, install, 2, "88888");
    assertEquals(install.dialogs.toString(), 1, byNumber);
    // Lower-case "chan tai" still finds CHAN TAI MAN in row 0, so the name match ignores case and
    // accepts part of the name.
    int byName = find(edit, install, 1, "chan tai");
    assertEquals(install.dialogs.toString(), 0, byName);
  }
}
