/*
 * Previews the IR56B form for one chosen staff member out of two who share a company and a payroll
 * batch. setUp seeds company 1, staff A1234563 and B2345674, and lines of 30000 and 40000 in batch
 * 1. The test opens FRptIR56B from the main menu, enters the year ended, picks LEE SIU WAI and
 * previews.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Tax Return > IR56B > Preview for one staff member: the form shows that staff member only. */
public class IR56BPreviewJobTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, TRANSAC_CODE, TAXRTN_USED, TAXRTN_NO) VALUES (1, 'ACME TRADING LTD', 'PAYROLL', true, '6A1-23456789')",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, NAME, DOE, TAXRTN_FUNC_USED) VALUES (1, 'A1234563', 'CHAN TAI MAN', #2020-01-01#, true)",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, NAME, DOE, TAXRTN_FUNC_USED) VALUES (1, 'B2345674', 'LEE SIU WAI', #2020-01-01#, true)",
        "INSERT INTO [TRANSACTION] (company_id, TRAN_BATCH_ID, EXECUTION_DATE, TRANSAC_CODE) VALUES (1, 1, #2024-12-31#, 'PAYROLL')",
        "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, TRAN_AMT) VALUES (1, 1, 'A1234563', 1, 30000)",
        "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, TRAN_AMT) VALUES (1, 2, 'B2345674', 1, 40000)");
  }

  @Test
  public void previewShowsTheChosenStaffMemberOnly() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56B();
      return null;
    });
    FRptIR56B f = Ui.find(FRptIR56B.class);
    Ui.type(f, "txtYearEnded", "2025");
    // Choosing by name selects B2345674, so the 40000 line is that staff member's and CHAN TAI MAN
    // must not appear in the preview.
    Ui.choose(f, "cboStaff", "LEE SIU WAI");
    Ui.click(f, "cmdPreview");
    String shown = Ui.preview(30000);
    assertTrue(shown, shown.contains("LEE SIU WAI"));
    assertFalse(shown, shown.contains("CHAN TAI MAN"));
  }
}
