package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;

/** Import Staff Record: a CSV of two staff imported, then the summary's Print fills its table and the summary report (previewed) lists them. */
public class ImportSummaryPrintJobTest extends JobFixture {
  @Test
  public void importTwoStaffThenPrintTheSummary() throws Exception {
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED) VALUES (2, 'COMPANY 2', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, false)");
    File csv = new File(fi.dir, "staff.csv");
    java.nio.file.Files.write(csv.toPath(), ("Surname,Other_Name,Staff_ac_Name,Staff_ac_number,C_name,HKid_number,id_type,Issue_Country,Sex,Title,DOB,"
        + "R_flat,R_floor,R_block,R_building,R_street,R_district,R_area_code,M_status,DOE,Staff_No,DjMP,MPF,PAYROLL,TAX,Phone_M,Phone_H,"
        + "MPF_Scheme,MPlan_Number,VPlan_Number,2VPlan_Number,3VPlan_Number,4VPlan_Number\n"
        + "WONG,SIU MING,WONG SIU MING,01551440123454,,C123456(9),HKID,,Male,Mr.,15/01/1980,,,,,,,,,01/03/2020,S002,,N,Y,N,,,,,,,,\n"
        + "LEE,MEI LING,LEE MEI LING,01551440123455,,D123456(1),HKID,,Female,Ms.,01/01/1985,,,,,,,,,02/03/2020,S003,,N,Y,N,,,,,,,,\n").getBytes("UTF-8"));
    FImportStaffDetail in = Ui.onEdt(() -> FImportStaffDetail.getInstance(2, "2", "COMPANY 2"));
    JAslFileChooser chooser = new JAslFileChooser();
    chooser.setSelectedFile(csv);
    Field fc = FImportStaffDetail.class.getDeclaredField("fc");
    fc.setAccessible(true);
    fc.set(in, chooser);
    fi.answer("Open");
    Ui.click(in, "cmdSelectFile");
    fi.answer("OK", "OK", "OK");
    Ui.click(in, "cmdOK");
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
