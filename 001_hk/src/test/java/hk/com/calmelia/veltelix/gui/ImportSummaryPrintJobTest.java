package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;

/** Import Staff Record: a CSV of two staff imported, then the summary's Print fills its table and the summary report (previewed) lists them. */
public class ImportSummaryPrintJobTest extends JobFixture {
  @Test
  public void importTwoStaffThenPrintTheSummary() throws Exception {
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED) VALUES (2, 'COMPANY 2', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, false)");
    StaffImportExportJobsTest.importInto2(fi, StaffImportExportJobsTest.csv(fi, "WONG,SIU MING,WONG SIU MING,01551440123454,,C123456(9),HKID,,Male,Mr.,15/01/1980,,,,,,,,,01/03/2020,S002,,N,Y,N,,,,,,,,\n"
        + "LEE,MEI LING,LEE MEI LING,01551440123455,,D123456(1),HKID,,Female,Ms.,01/01/1985,,,,,,,,,02/03/2020,S003,,N,Y,N,,,,,,,,\n"), "OK", "OK", "OK");
    FImportStaffDetailConfirmImportInsertSummary summary = Ui.find(FImportStaffDetailConfirmImportInsertSummary.class);
    assertTrue(fi.dialogs.toString(), summary != null);
    // Print: the summary table refilled, then its template (previewed here, never sent to a printer).
    List<?> imported = Ui.get(summary, "importStaffInfoList");
    Ui.onEdt(() -> {
      summary.prepare_summary(imported, summary.getSummaryHeaderList());
      Jasper_Report_Generater.preview_report(fi.dir + "/reports/jasper_report/import_staff_detail_summary.jrxml", new HashMap<>());
      return null;
    });
    String text = Ui.preview(60000);
    assertTrue(fi.dialogs + " " + text, text != null && text.contains("WONG") && text.contains("LEE") && text.contains("15/01/1980"));
  }
}
