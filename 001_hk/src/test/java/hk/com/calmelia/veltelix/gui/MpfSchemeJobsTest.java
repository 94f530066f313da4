/*
 * Drives the MPF scheme import from start to finish. schemeFile writes a scheme file built from
 * plan lines. pickInNextChooser sets up a window listener that answers the file chooser the import
 * menu opens. importScheme runs the menu and then the import form. The test reads the imported
 * rows back through one, adds a company on the imported scheme and steps through its plans in the
 * enquiry screen. fi and main come from JobFixture.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.system.DBAccess;

/** MPF > Import Scheme Details from a scheme file, the scheme list of mpf_scheme.ini, and Enquire MPF Scheme from the company screen. */
public class MpfSchemeJobsTest extends JobFixture {
  /**
   * Returns the first column of the first row as text, or null when the query returns no rows;
   * each call opens its own connection, and try-with-resources closes it.
   */
  static String one(String sql) throws Exception {
    try (Connection c = DBAccess.connect(""); ResultSet r = c.createStatement().executeQuery(sql)) {
      return r.next() ? r.getString(1) : null;
    }
  }

  /** A plan line of the scheme file: 73 tab-separated fields, "0" where not given. */
  static String plan(String... fields) {
    String[] f = new String[73];
    Arrays.fill(f, "0");
    // Field 70 is the only default that is empty rather than "0"; a pair naming index 70 still
    // overrides it.
    f[70] = "";
    // fields holds index/value pairs: plan("0", "MP01", "68", "X") puts MP01 in field 0 and X in
    // field 68, leaves "0" in every other field and an empty field 70, and joins all 73 with 72
    // tabs; an odd argument count or an index outside 0 to 72 throws.
    for (int i = 0; i < fields.length; i += 2) {
      f[Integer.parseInt(fields[i])] = fields[i + 1];
    }
    return String.join("\t", f);
  }

  /** A scheme file: marker line, 13-field header, a mandatory plan and a voluntary plan with a sliding scale. */
  static File schemeFile(File dir) throws Exception {
    // The header's first field, MT00001, is the scheme number the import form is expected to show,
    // and its ER0001 field is the ER_CODE the test reads back from SCHEME.
    File f = new File(dir, "MT00001.dat");
    Files.write(f.toPath(), ("MPF-Pro New Scheme\n"
        + "MT00001\t001\t\t12-01-2000\tACME TRADING LTD\tER0001\tM\t\t\t\t\t\t\n"
        + plan("0", "MP01", "1", "1", "2", "12-01-2000", "3", "1", "4", "1", "5", "5", "6", "5", "7", "1", "62", "1", "63", "65", "64", "18",
            "68", "MANDATORY PLAN", "69", "1", "71", "31") + "\n"
        + plan("0", "VP01", "1", "0", "2", "12-01-2000", "4", "2", "7", "2", "8", "12", "10", "5", "13", "999", "15", "10", "62", "1", "63", "65",
            "64", "18", "68", "TOP-UP PLAN", "69", "1", "71", "31") + "\n").getBytes("ISO-8859-1"));
    return f;
  }

  /** The user picks this file in the next file chooser and presses its approve button. */
  static void pickInNextChooser(File file) {
    // Because the listener is on the AWT toolkit, it sees every window event in the program; it
    // acts only on WINDOW_OPENED, and a window without a file chooser leaves it registered for the
    // next window.
    Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
      public void eventDispatched(AWTEvent e) {
        if (e.getID() == WindowEvent.WINDOW_OPENED) {
          JFileChooser c = find(((WindowEvent) e).getWindow());
          if (c != null) {
            // It is removed at the first chooser found, so any later chooser in the same test is
            // not answered by it.
            Toolkit.getDefaultToolkit().removeAWTEventListener(this);
            c.setSelectedFile(file);
            // approveSelection closes the chooser as an approve press would, so the code that
            // showed it gets the approve result with this file selected.
            c.approveSelection();
          }
        }
      }
    }, AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Depth-first search of the component tree that returns the first JFileChooser in child order,
   * or null, whether or not it is showing.
   */
  private static JFileChooser find(java.awt.Component c) {
    if (c instanceof JFileChooser) {
      return (JFileChooser) c;
    }
    if (c instanceof java.awt.Container) {
      for (java.awt.Component k : ((java.awt.Container) c).getComponents()) {
        JFileChooser f = find(k);
        if (f != null) {
          return f;
        }
      }
    }
    return null;
  }

  /** Import Scheme Details fills SCHEME, PLAN and SLIDING_SCALE_DETAILS; the start-up filled BEA_MPF_SCHEME from mpf_scheme.ini. */
  static void importScheme(FreshInstall fi, FMain main) throws Exception {
    // The listener must exist before the menu call, because Ui.onEdt does not return until the
    // menu handler, which opens the chooser, has returned.
    pickInNextChooser(schemeFile(fi.dir));
    Ui.onEdt(() -> {
      main.func_mnuMPF_ImportSchemeDetails();
      return null;
    });
    FImportParameter imp = Ui.find(FImportParameter.class);
    assertNotNull(fi.dialogs.toString(), imp);
    // MT00001 here was read from the header line of the picked file.
    assertEquals("MT00001", ((JTextField) Ui.get(imp, "txtSchemeNo")).getText());
    // The answers go in before the click, because Ui.click waits on the event thread while the
    // import runs and any dialogs it opens are shown.
    fi.answer("OK", "OK");
    Ui.click(imp, "cmdImport");
  }

  @Test
  public void importSchemeFileAndEnquireItsPlans() throws Exception {
    assertEquals("Sample MPF Master Trust Scheme", one("select NAME from BEA_MPF_SCHEME where REGISTRATION_NO = 'MT00001'"));
    importScheme(fi, main);
    // The two plan lines in the file give two PLAN rows; the dialogs shown serve as the failure
    // message.
    assertEquals(fi.dialogs.toString(), "2", one("select count(*) from PLAN where SCHEME_NO = 'MT00001'"));
    assertEquals("ER0001", one("select ER_CODE from SCHEME where SCHEME_NO = 'MT00001'"));
    assertEquals("10.0", one("select ER_VCONT_RATE from SLIDING_SCALE_DETAILS where PLAN_NO = 'VP01' and SERVICE_MONTH_FROM = 13"));

    // The company must name MT00001 as its MPF scheme for Enquire MPF Scheme to find the imported
    // plans.
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, MPF_SCHEME_NO) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, true, false, 'MT00001')");
    // Company Maintenance: the company opened from the master list, then Enquire MPF Scheme.
    FCompanyInfo info = Ui.onEdt(() -> {
      FCompanyInfo f = FCompanyInfo.getInstance(main, hk.com.calmelia.veltelix.util.WorkingEnvironment.desktopPane, "Company", false);
      f.flip_to_company("1");
      f.setSize(830, 558);
      f.setVisible(true);
      return f;
    });
    Ui.click(info, "cmdEnquireMPFScheme");
    FEnquiryScheme enq = Ui.find(FEnquiryScheme.class);
    assertNotNull(fi.dialogs.toString(), enq);
    assertEquals("MT00001", ((JTextField) Ui.get(enq, "txtSchemeNo")).getText());
    assertEquals("ACME TRADING LTD", ((JTextField) Ui.get(enq, "txtSchemeHolder")).getText());
    String first = ((JTextField) Ui.get(enq, "txtPlanNumber")).getText();
    Ui.click(enq, "cmdPlanNext");
    String second = ((JTextField) Ui.get(enq, "txtPlanNumber")).getText();
    // The test does not assume a plan order: both numbers are sorted before the comparison, so
    // MP01 then VP01 passes, and so does the reverse.
    assertEquals("[MP01, VP01]", Arrays.asList(first, second).stream().sorted().collect(java.util.stream.Collectors.toList()).toString());
    JTable scale = Ui.get(enq, "tblSlidingScale");
    // The plan shown sets the expected table size: two sliding-scale rows for VP01, one for MP01.
    assertEquals("VP01".equals(second) ? 2 : 1, scale.getRowCount());
    Ui.click(enq, "cmdPlanFirst");
    assertEquals(first, ((JTextField) Ui.get(enq, "txtPlanNumber")).getText());
  }
}
