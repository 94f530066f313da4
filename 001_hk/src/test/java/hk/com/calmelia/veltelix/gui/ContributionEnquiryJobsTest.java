/*
 * Seeds a company and one staff member with two monthly contribution periods, each with a
 * mandatory MP01 row and a voluntary VP01 row, then opens the contribution enquiry with a 2026
 * date range. With all staff selected, the search shows one period at a time, two rows, and the
 * navigator steps to the next period. With one staff member selected, it lists all four rows. The
 * list and history reports are previewed from the same searched screen.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.gui.component.Nagative;

/** MPF > Contribution Enquiry: search, browse by period, export to Excel; the contribution list and history reports. */
public class ContributionEnquiryJobsTest extends JobFixture {
  private FContributionEnquiry enq;

  @Before
  public void setUp() throws Exception {
    // What a generated and uploaded contribution leaves: two periods, a mandatory and a voluntary row each.
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, MPF_SCHEME_NO, ER_CODE) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, true, false, 'MT00001', 'ER0001')",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_hkid_type, name, surname, othername, staff_id, DOB, DOE, MAS_FUNC_USED, MPF_FUNC_USED, TAXRTN_FUNC_USED)"
        + " VALUES (1, 'A123456(3)', 'HKID', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'S001', #1980-01-15#, #2020-03-01#, true, true, false)");
    // Each string fills both the cover-from and cover-to columns of one period; seq_no 1 is the
    // mandatory row and 2 the voluntary one, giving four rows in all.
    for (String p : new String[] {"#2026-01-01#, #2026-01-31#", "#2026-02-01#, #2026-02-28#"}) {
      Ui.sql("INSERT INTO cont_transaction (company_id, staff_hkid, cover_from_date, cover_to_date, plan_no, scheme_no, seq_no, svc_code, ee_cont, er_cont, ee_ri,"
          + " is_first_cont, is_mandatory, upload_date) VALUES (1, 'A123456(3)', " + p + ", 'MP01', 'MT00001', 1, '001', 1500, 1500, 30000, true, true, #2026-03-05 10:00:00#)",
          "INSERT INTO cont_transaction (company_id, staff_hkid, cover_from_date, cover_to_date, plan_no, scheme_no, seq_no, svc_code, ee_cont, er_cont, ee_ri,"
          + " is_first_cont, is_mandatory, upload_date) VALUES (1, 'A123456(3)', " + p + ", 'VP01', 'MT00001', 2, '001', 0, 1500, 30000, false, false, #2026-03-05 10:00:00#)");
    }
    Ui.onEdt(() -> {
      main.func_mnuMPF_ContributionEnquiry();
      return null;
    });
    enq = Ui.find(FContributionEnquiry.class);
    // The range covers both seeded periods, January and February 2026.
    Ui.date(enq, "calendarFrom", "2026-01-01");
    Ui.date(enq, "calendarTo", "2026-12-31");
  }


  @Test
  public void searchBrowseByPeriodAndExportToExcel() throws Exception {
    Ui.choose(enq, "cboStaffName", "--ALL--");
    Ui.click(enq, "cmdSearch");
    assertEquals(fi.dialogs.toString(), "01-01-2026", ((JTextField) Ui.get(enq, "txtContributionPeriodFrom")).getText());
    // Two rows: the mandatory and voluntary contributions of the first period only.
    assertEquals(2, ((JTable) Ui.get(enq, "tblSearchResult")).getRowCount());
    Nagative periods = Ui.get(enq, "nagative1");
    Ui.onEdt(() -> {
      periods.CMD_NEXT.doClick();
      return null;
    });
    assertEquals("01-02-2026", ((JTextField) Ui.get(enq, "txtContributionPeriodFrom")).getText());
    // Tmp_ContQuery holds all four rows of both periods even though the table shows one period;
    // the count comes back as text.
    assertEquals("4", MpfSchemeJobsTest.one("select count(*) from Tmp_ContQuery"));

    // The chosen file has no extension; the check below expects the export to write
    // contribution.xls beside it.
    File xls = new File(fi.dir, "contribution");
    MpfSchemeJobsTest.pickInNextChooser(xls);
    Ui.click(enq, "cmdExport");
    assertTrue(fi.dialogs.toString(), new File(fi.dir, "contribution.xls").length() > 0);

    // One staff member: every period in one list.
    Ui.choose(enq, "cboStaffName", "CHAN TAI MAN");
    Ui.click(enq, "cmdSearch");
    assertEquals(fi.dialogs.toString(), 4, ((JTable) Ui.get(enq, "tblSearchResult")).getRowCount());
  }

  @Test
  public void previewTheContributionList() throws Exception {
    Ui.choose(enq, "cboStaffName", "--ALL--");
    Ui.click(enq, "cmdSearch");
    Ui.click(enq, "cmdPrintList");
    FRptContQuery list = Ui.find(FRptContQuery.class);
    assertNotNull(list);
    Ui.click(list, "cmdPreview");
    String report = Ui.preview(60000);
    // VP01 shows that the voluntary rows are in the list as well as the mandatory ones.
    assertTrue(fi.dialogs + " " + report, report != null && report.contains("CHAN TAI MAN") && report.contains("VP01"));
  }

  @Test
  public void previewTheContributionHistory() throws Exception {
    Ui.click(enq, "cmdPrintHistory");
    FRptCTH history = Ui.find(FRptCTH.class);
    assertNotNull(history);
    Ui.click(history, "cmdPreview");
    String report = Ui.preview(60000);
    // 28/02/2026 is the second period's cover-to date, so the history covers both periods, printed
    // day first with slashes.
    assertTrue(fi.dialogs + " " + report, report != null && report.contains("CHAN TAI MAN") && report.contains("28/02/2026"));
  }
}
