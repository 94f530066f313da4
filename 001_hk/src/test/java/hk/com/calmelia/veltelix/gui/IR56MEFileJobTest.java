/*
 * Generates the IR56M e-file for the one seeded non-staff recipient, checks that the XML passed
 * its schema and holds the recipient's details, then previews the control sheet. As in the IR56F
 * e-file test, the home directory is the fixture's directory. An IR56M.xml.invalid file beside the
 * output would mean the schema check failed.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** Tax Return > IR56M > Generate: the IR56M e-file of a non-staff recipient, valid against ir56m.xsd, and its control sheet. */
public class IR56MEFileJobTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    System.setProperty("user.home", fi.dir.getPath());
    // TAXRTN_YEAR_RTN 2025 and the period 2024-04-01 to 2025-03-31 fit the year ended typed below;
    // TYPE1_AMT 50000 is the amount both the file and the sheet's total show.
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, TAXRTN_NO, TAXRTN_SECTION, TAXRTN_TITLE_OF_SIGN, TAXRTN_NAME_OF_SIGN, TAXRTN_ADDR1, TAXRTN_EARN, TAXRTN_SUBMIT_DATE, TAXRTN_YEAR_RTN)"
        + " VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, true, '6A1-23456789', '6A1', 'DIRECTOR', 'PETER WONG', '1 DES VOEUX ROAD', 12345678, #2025-04-30#, 2025)",
        "INSERT INTO NON_STAFF_INFO (COMPANY_ID, Non_staff_id, BUSINESS_NAME, NS_NAME, ID_NO, ID_TYPE, SEX, CORR_ADD1, CAPACITY, TAX_RTN_USED) VALUES (1, '1', 'WONG CONSULTING', 'WONG SIU MING', 'A1234563', '1', 'M', '3 NATHAN ROAD', 'CONSULTANT', true)",
        "INSERT INTO IR56M (COMPANY_ID, BUSINESS_NAME, NS_NAME, non_staff_id, FROM_DATE, TO_DATE, TYPE1_AMT, WITHHELD) VALUES (1, 'WONG CONSULTING', 'WONG SIU MING', '1', #2024-04-01#, #2025-03-31#, 50000, false)");
  }

  @Test
  public void generateWritesAValidIR56MFile() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56M();
      return null;
    });
    FRptIR56M f = Ui.find(FRptIR56M.class);
    Ui.type(f, "txtYearEnded", "2025");
    // The sheet number typed here is the one the recipient's control sheet line begins with.
    Ui.type(f, "txtSheetNo", "900005");
    fi.answer("Save", "OK", "OK", "OK");
    Ui.click(f, "cmdGenerate");
    File xml = new File(fi.dir, "IR56M.xml");
    assertFalse(fi.dialogs.toString(), new File(fi.dir, "IR56M.xml.invalid").exists());
    String s = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
    for (String e : new String[] {"<ERN>12345678</ERN>", "WONG SIU MING", "A1234563", "50000"}) {
      assertTrue(e + " in " + s, s.contains(e));
    }
    FRptGenIR56M_ControlSheet sheet = Ui.find(FRptGenIR56M_ControlSheet.class);
    Ui.click(sheet, "cmdPreview");
    // Waits up to 30000 ms for the preview text; the single 50000 amount prints as '50,000.00' on
    // the Total line.
    String shown = Ui.preview(30000);
    // the control sheet numbers the sheets from the number typed
    assertTrue(shown, shown.contains("900005|WONG SIU MING|WONG CONSULTING|A1234563") && shown.contains("Total|50,000.00"));
  }
}
