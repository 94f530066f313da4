/*
 * Sets up a staff member who left on 2024-06-30 after being paid 30000 in batch 1 of 2024-05-31,
 * then re-employs them through StaffJobsTest.reemploy. It then looks up the old pay in the
 * previous-employment enquiry and in its report preview.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.Test;

/** Staff Maintenance, Re-employ and Save of a staff member paid in a generated batch: the previous employment's payments stay, for its enquiry and report. */
public class StaffReemployJobTest extends JobFixture {
  @Test
  public void reemployingKeepsThePreviousEmploymentsPaymentsForItsEnquiry() throws Exception {
    // setUp runs only static SQL, so calling it on a throwaway instance loads the same scheme,
    // plans and companies.
    new StaffJobsTest().setUp(); // its companies, scheme and plans
    // TRANSACTION is bracketed because it is an SQL keyword.
    Ui.sql("INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_hkid_type, name, surname, othername, sex, title, payroll_ac_no, payroll_ac_name, DOB, DOE,"
            + " DJS_M_PLAN, MAS_FUNC_USED, MPF_FUNC_USED, TAXRTN_FUNC_USED, MPF_SCHEME_NO, MPF_MPLAN1, MPF_MPLAN_EFFECT_DATE, date_left, term_reason)"
            + " VALUES (1, 'A123456(3)', 'HKID', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'M', 'MR', '01551440123454', 'CHAN TAI MAN', #1980-01-15#, #2020-03-01#,"
            + " #2020-03-01#, true, true, false, 'MT00001', 'M01', #2000-12-01#, #2024-06-30#, '1')",
        "INSERT INTO [TRANSACTION] (company_id, TRAN_BATCH_ID, GEN_DISK_INCLUDED, EXECUTION_DATE, NO_OF_TRAN, TOTAL_AMT, TRANSAC_CODE) VALUES (1, 1, true, #2024-05-31#, 1, 30000, 'PAYROLL')",
        "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, DIST_BANK_AC_NAME, DIST_BANK_AC_NO, TRAN_AMT) VALUES (1, 1, 'A123456(3)', 1, 'CHAN TAI MAN', '01551440123454', 30000)");
    FStaffInfo staff = Ui.openStaff(main);
    StaffJobsTest.reemploy(fi, staff);

    FPrevEmployTranEnquiry enquiry = Ui.onEdt(() -> FPrevEmployTranEnquiry.getInstance(1)); // as the company screen's button
    Ui.date(enquiry, "calendarFrom", "2024-01-01");
    Ui.date(enquiry, "calendarTo", "2024-12-31");
    Ui.click(enquiry, "cmdSearch");
    // The 2024 range covers the batch's execution date of 2024-05-31, so exactly one payment row
    // is expected.
    assertEquals(fi.dialogs.toString(), 1, ((JTable) Ui.get(enquiry, "tblSearchResult")).getRowCount());
    Ui.click(enquiry, "cmdPreview");
    String report = Ui.preview(60000);
    // The amount 30000 appears with a thousands separator and two decimals; preview returns null
    // if no Preview window shows within 60 seconds, and the null fails the check.
    assertTrue(report, report != null && report.contains("30,000.00"));
  }
}
