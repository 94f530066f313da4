/*
 * Checks that the Total Remuneration Summary for the year ended 2025 shows the pay loaded by
 * IR56PreviewJobsTest.taxData and leaves out a payment made outside that year.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Tax Return > Total Remuneration Summary > Preview: the staff member's pay of the tax year by month, without pay of other years. */
public class TotalRemunerationSummaryJobTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    IR56PreviewJobsTest.taxData();
    // Batch 2 pays 7777 on 2024-03-31 to staff A1234563, a date the report for the year ended 2025
    // must leave out; the test looks for it as 7,777.
    Ui.sql("INSERT INTO [TRANSACTION] (company_id, TRAN_BATCH_ID, EXECUTION_DATE, TRANSAC_CODE) VALUES (1, 2, #2024-03-31#, 'PAYROLL')",
        "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, TRAN_AMT) VALUES (2, 1, 'A1234563', 1, 7777)");
  }

  @Test
  public void previewShowsTheYearsPay() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary();
      return null;
    });
    FRptTR f = Ui.find(FRptTR.class);
    Ui.type(f, "txtYearEnded", "2025");
    Ui.click(f, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    assertTrue(shown, shown.contains("CHAN TAI MAN") && shown.contains("30,000"));
    assertFalse(shown, shown.contains("7,777"));
  }
}
