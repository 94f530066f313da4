/*
 * Readies taxData's batch for the checklist by giving its details and staff a bank account and
 * clearing GEN_DISK_INCLUDED. Then it opens Transaction Maintenance, presses Print and previews
 * the checklist form that opens.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Transaction Maintenance > Print: the autopay transaction checklist of the batch being prepared, previewed. */
public class ATChecklistJobTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    IR56PreviewJobsTest.taxData();
    Ui.sql("UPDATE TRANSACTION_DETAILS SET DIST_BANK_AC_NAME = 'CHAN TAI MAN', DIST_BANK_AC_NO = '01551440123454', tran_ref_desc = '(a)SALARY', SHOW_TRAN = true, SHOW_PAY = true",
        "UPDATE [TRANSACTION] SET GEN_DISK_INCLUDED = false",
        "UPDATE STAFF_INFO SET PAYROLL_AC_NAME = 'CHAN TAI MAN', PAYROLL_AC_NO = '01551440123454', MAS_FUNC_USED = true");
  }

  @Test
  public void previewTheBatchsChecklist() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTransaction_TransactionMaintenance();
      return null;
    });
    FTransactionMaintenance f = Ui.find(FTransactionMaintenance.class);
    Ui.click(f, "cmdPrintTransaction");
    FRptATChklst c = Ui.find(FRptATChklst.class);
    // The dialog texts become the failure message, showing what appeared in place of the checklist
    // form.
    assertNotNull(fi.dialogs.toString(), c);
    Ui.click(c, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    // The preview must show the account name set in setUp and the amount written with a thousands
    // separator.
    assertTrue(shown, shown.contains("CHAN TAI MAN") && shown.contains("30,000"));
  }
}
