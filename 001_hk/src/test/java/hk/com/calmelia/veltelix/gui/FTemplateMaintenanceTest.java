package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** A template made on the screen keeps the pay code of the reference typed, and goes on Delete. */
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
      c.commit();
    }
    FTemplateMaintenance[] f = new FTemplateMaintenance[1];
    SwingUtilities.invokeAndWait(() -> {
      f[0] = new FTemplateMaintenance(WorkingEnvironment.desktopPane);
      f[0].cmdAdd.doClick();
      f[0].txtTempName.setText("MONTHLY");
      f[0].cboCompID.setSelectedIndex(0);
      FTemplateMaintenance.cboTranRef.getEditor().setItem("(e) Year-end bonus");
      f[0].cmdSave.doClick();
    });
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      ResultSet rs = query(s, "select t.template_id, t.template_name, t.company_id, t.paycode, r.tran_ref_desc from template t, template_ref r"
          + " where r.template_id = t.template_id");
      assertTrue(install.dialogs.toString(), rs.next());
      assertEquals("MONTHLY", rs.getString(2));
      assertEquals(1, rs.getInt(3));
      assertEquals(6, rs.getInt(4));
      assertEquals("(e) Year-end bonus", rs.getString(5));
      c.rollback();
    }
    install.answer("OK");
    SwingUtilities.invokeAndWait(() -> f[0].cmdDelete.doClick());
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      assertFalse(install.dialogs.toString(), query(s, "select * from template").next());
      assertFalse(query(s, "select * from template_ref").next());
      c.rollback();
    }
  }
}
