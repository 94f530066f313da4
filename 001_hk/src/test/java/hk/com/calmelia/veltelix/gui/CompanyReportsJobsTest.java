/*
 * Seeds one scheme, plan and company, and a staff member who has left, with a contribution, a
 * payroll batch and a previous-employment transaction. It then opens the company screen by
 * double-clicking the first row of the company list. Each report button is driven through preview,
 * which opens the report screen, fills any date ranges, presses Preview and checks that the
 * rendered text names the staff member. The previous-employment enquiry has to be searched before
 * its preview.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;


/** The reports of a company, each previewed from its button on the company screen. */
public class CompanyReportsJobsTest extends JobFixture {
  /**
   * The company screen that setUp opens; every preview starts from its buttons.
   */
  private FCompanyInfo info;

  @Before
  public void setUp() throws Exception {
    // The surname CHAN is what every preview must show. The termination date 2024-06-30 falls
    // inside the range given to the termination report, and the previous-employment row's dates
    // fall in 2019, the range its enquiry searches.
    Ui.sql("INSERT INTO SCHEME (SCHEME_NO, EFFECT_DATE, SVC_CODE, HOLDER, NATURE, ER_CODE) VALUES ('MT00001', #2000-12-01#, '001', 'X', 'M', 'ER1')",
        "INSERT INTO PLAN (SCHEME_NO, PLAN_NO, EFFECT_DATE, PLAN_NAME, SVC_CODE, NATURE, plan_nature, PAYROLL_FEQ, CONT_TERMS)"
            + " VALUES ('MT00001', 'M01', #2000-12-01#, 'MANDATORY', '001', 'M', 1, 1, 0)",
        "INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
            + " PAYROLL_USED, MPF_USED, TAXRTN_USED, MPF_SCHEME_NO, ER_CODE) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, true, false, 'MT00001', 'ER1')",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_hkid_type, name, surname, othername, staff_id, payroll_ac_no, payroll_ac_name, DOB, DOE, DJS_M_PLAN,"
            + " MAS_FUNC_USED, MPF_FUNC_USED, TAXRTN_FUNC_USED, MPF_SCHEME_NO, MPF_MPLAN1, MPF_MPLAN_EFFECT_DATE, date_left, term_reason)"
            + " VALUES (1, 'A123456(3)', 'HKID', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'S001', '015-514-40-12345-4', 'CHAN TAI MAN', #1980-01-15#, #2020-03-01#, #2020-03-01#,"
            + " true, true, false, 'MT00001', 'M01', #2000-12-01#, #2024-06-30#, '1')",
        "INSERT INTO cont_transaction (company_id, staff_hkid, scheme_no, plan_no, payroll_date, cover_from_date, cover_to_date, er_cont, ee_cont, ee_ri, is_mandatory, is_first_cont, seq_no)"
            + " VALUES (1, 'A123456(3)', 'MT00001', 'M01', #2024-05-31#, #2024-05-01#, #2024-05-31#, 1500, 1500, 30000, true, false, 1)",
        "INSERT INTO [TRANSACTION] (company_id, TRAN_BATCH_ID, EXECUTION_DATE, NO_OF_TRAN, TOTAL_AMT, TRAN_REF, TRANSAC_CODE) VALUES (1, 1, #2024-05-31#, 1, 30000, 'MAY', 'PAYROLL')",
        "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT) VALUES (1, 1, 'A123456(3)', 1, 'CHAN TAI MAN', '015-514-40-12345-4', 30000)",
        "INSERT INTO PREV_EMPLOY_TRAN (COMPANY_ID, PAYROLL_END_DATE, AC_NAME, AC_NO, amount, DOE, ENTRY_NO, PAYCODE, STAFF_HKID, STAFF_NAME, TERM_DATE, TRAN_BATCH_ID)"
            + " VALUES (1, #2019-05-31#, 'CHAN TAI MAN', '015-514-40-12345-4', 30000, #2015-01-02#, 1, 1, 'A123456(3)', 'CHAN TAI MAN', #2019-06-30#, 1)");
    Ui.onEdt(() -> {
      main.func_mnuCompanyMaintenance_CompanyMaintenance();
      return null;
    });
    FCompanyMasterList list = Ui.find(FCompanyMasterList.class);
    JTable table = Ui.get(list, "company_table");
    Ui.onEdt(() -> {
      table.setRowSelectionInterval(0, 0);
      // A point two pixels inside the cell at row 0, column 1, so the event lands on the first
      // company's row; click count 2 makes it the double-click that must bring up FCompanyInfo for
      // the find below.
      java.awt.Rectangle r = table.getCellRect(0, 1, true);
      table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false));
      return null;
    });
    info = Ui.find(FCompanyInfo.class);
  }


  /**
   * Clicks a company-screen button and gives the report's preview text. fromTo, when given, is two
   * field-name and date pairs, as {"txtDateFrom", "2024-05-01", "txtDateTo", "2024-05-31"}; only
   * its first four entries are read.
   */
  private String preview(String button, Class<?> screen, String... fromTo) throws Exception {
    Ui.click(info, button);
    Object rpt = Ui.find(screen);
    // fi.dialogs goes into the message so that a failed step shows the dialogs recorded so far.
    assertTrue(button + " opened nothing " + fi.dialogs, rpt != null);
    if (fromTo.length > 0) {
      Ui.date(rpt, fromTo[0], fromTo[1]);
      Ui.date(rpt, fromTo[2], fromTo[3]);
    }
    Ui.click(rpt, "cmdPreview");
    String text = Ui.preview(60000);
    assertTrue(button + " " + fi.dialogs + " " + text, text != null && text.contains("CHAN"));
    return text;
  }

  @Test
  public void staffChecklistSalaryLetterMemberListPaySlipsTerminationAndReemploymentPreview() throws Exception {
    preview("cmdPrintStaffChecklist", FRptStaffInfoChecklist.class);
    preview("cmdPrintSalaryLetter", FRptSalaryLetter.class, "txtDateFrom", "2024-05-01", "txtDateTo", "2024-05-31");
    preview("cmdPrintMPFMemberList", FRptMPFMemberlist.class);
    preview("cmdPrintPaySlip", FRptPaySlip.class);
    preview("cmdTerminationReport", FRptTerminationReport.class, "calendarFrom", "2024-01-01", "calendarTo", "2024-12-31");
    Ui.click(info, "cmdPrevEmployTranEnquiry");
    FPrevEmployTranEnquiry enquiry = Ui.find(FPrevEmployTranEnquiry.class);
    Ui.date(enquiry, "calendarFrom", "2019-01-01");
    Ui.date(enquiry, "calendarTo", "2019-12-31");
    // Preview is pressed only after the search has given at least one row, so an empty search
    // fails here rather than at the preview.
    Ui.click(enquiry, "cmdSearch");
    JTable rows = Ui.get(enquiry, "tblSearchResult");
    assertTrue(fi.dialogs.toString(), rows.getRowCount() > 0);
    Ui.click(enquiry, "cmdPreview");
    String text = Ui.preview(60000);
    assertTrue(fi.dialogs + " " + text, text != null && text.contains("CHAN"));
  }
}
