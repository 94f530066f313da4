/*
 * Seeds a tax-return company 1001 with one staff member and builds FRptIR56B directly on a fresh
 * install. With year ended 2025, prepareReport for the selected staff member writes the ir56b
 * report row and fills Tmp_IR56BFinal, both read back afterwards.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import javax.swing.JDesktopPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** The IR56B forms screen prepares the chosen staff member's form for the tax year its year ended names. */
public class FRptIR56BTest {
  private FreshInstall install;

  @Before
  public void freshDatabase() throws Exception {
    install = new FreshInstall();
    // No main window is opened here, so the environment and desktop pane are set directly before
    // the screen is built.
    new WorkingEnvironment();
    WorkingEnvironment.desktopPane = new JDesktopPane();
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      s.execute("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, TRANSAC_CODE, TAXRTN_USED) VALUES (1001, 'DEMO TRADING LTD', 'PAYROLL', true)");
      s.execute("INSERT INTO staff_info (company_id, staff_hkid, NAME, TAXRTN_FUNC_USED) VALUES (1001, 'A1234563', 'CHAN TAI MAN', true)");
    }
  }

  @After
  public void restore() {
    install.close();
  }

  @Test
  public void oneStaffMembersFormIsPreparedForTheTaxYearEndingInTheYearEnded() throws Exception {
    FRptIR56B screen = new FRptIR56B();
    screen.txtYearEnded.setText("2025");
    // The only staff member is selected when the screen opens, so the report is prepared for
    // A1234563.
    assertEquals("CHAN TAI MAN", screen.cboStaff.getSelectedItem());
    assertTrue(screen.prepareReport(screen.StaffHKID));
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      ResultSet rs = s.executeQuery("SELECT para1, para2, para3, para4, para5 FROM report WHERE Report_Id = 'ir56b'");
      assertTrue(rs.next());
      // Year ended 2025 gives the tax year 2024-04-01 to 2025-03-31; para1 and para2 are the
      // company and staff IDs.
      assertEquals(Arrays.asList("1001", "A1234563", "2024-04-01", "2025-03-31", "0"),
          Arrays.asList(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5)));
      rs = s.executeQuery("SELECT COUNT(*) FROM Tmp_IR56BFinal WHERE Staff_hkid = 'A1234563'");
      assertTrue(rs.next() && rs.getInt(1) > 0);
    }
  }
}
