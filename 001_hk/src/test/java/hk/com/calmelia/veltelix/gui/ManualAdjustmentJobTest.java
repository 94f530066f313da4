/*
 * Amends the amount of the seeded payroll batch's one entry on the Manual Adjustment screen and
 * saves it. It checks the stored amount, then opens the manual-adjustment report from Print and
 * previews it for a date range around the batch.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

/** Transaction > Manual Adjustment: a payroll batch's entry amended and saved, then the manual-adjustment report previewed. */
public class ManualAdjustmentJobTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    IR56PreviewJobsTest.taxData();
    // These updates have no WHERE clause; each table holds only the row taxData inserted, so they
    // touch just batch 1 and its one staff member.
    Ui.sql("UPDATE TRANSACTION_DETAILS SET DIST_BANK_AC_NAME = 'CHAN TAI MAN', DIST_BANK_AC_NO = '01551440123454', tran_ref_desc = '(a)SALARY', SHOW_TRAN = true, SHOW_PAY = true",
        "UPDATE [TRANSACTION] SET GEN_DISK_INCLUDED = true",
        "UPDATE STAFF_INFO SET PAYROLL_AC_NAME = 'CHAN TAI MAN', PAYROLL_AC_NO = '01551440123454', MAS_FUNC_USED = true");
  }

  @Test
  public void amendAnEntryAndPreviewTheReport() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_ManualAdjustment();
      return null;
    });
    FManualAdjustment f = Ui.find(FManualAdjustment.class);
    JTable table = Ui.get(f, "tblTransaction");
    Ui.onEdt(() -> {
      // Row 0 is selected before Modify so that the edit below lands on that entry.
      table.setRowSelectionInterval(0, 0);
      return null;
    });
    Ui.click(f, "cmdModify");
    Ui.onEdt(() -> {
      // Column 8 holds the amount: the check reads the typed 35000 back from TRAN_AMT.
      table.setValueAt("35000", 0, 8);
      return null;
    });
    fi.answer("OK", "OK", "OK");
    Ui.click(f, "cmdSave");
    assertEquals(fi.dialogs.toString(), "35000", StaffJobsTest.one("select CLng(TRAN_AMT) from TRANSACTION_DETAILS where TRAN_BATCH_ID = 1"));

    Ui.click(f, "cmdPrint");
    FRptMA ma = Ui.find(FRptMA.class);
    assertNotNull(ma);
    // The range 2024-01-01 to 2030-12-31 takes in the batch's 2024-12-31 dates.
    Ui.date(ma, "txtFrom", "2024-01-01");
    Ui.date(ma, "txtTo", "2030-12-31");
    Ui.click(ma, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    // The new amount prints as '35,000' beside the staff name.
    assertTrue(shown, shown.contains("CHAN TAI MAN") && shown.contains("35,000"));
  }
}
