/*
 * Generates the IR56F e-file for the one seeded staff member who left, checks elements of its XML
 * and then that the control sheet window opens. The home directory is pointed at the fixture's
 * directory, and the generated IR56F.xml is read from that directory. A sibling IR56F.xml.invalid
 * there counts as a schema failure.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** Tax Return > IR56F > Generate: the IR56F e-file of a staff member who left, valid against ir56f.xsd, and its control sheet. */
public class IR56FEFileJobTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    // Set before the report screen opens, so the file is written where the test looks for it.
    System.setProperty("user.home", fi.dir.getPath());
    // The HKID is stored unbracketed as 'A1234563', as the <HKID> element shows it. DATE_LEFT
    // 2025-01-31 gives <CESSATION_DATE>20250131</CESSATION_DATE>. The single 30000 line of pay
    // code 1 gives both <AmtOfSalary> and <TotIncomeBatch>.
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, TAXRTN_NO, TAXRTN_SECTION, TAXRTN_TITLE_OF_SIGN, TAXRTN_NAME_OF_SIGN, TAXRTN_ADDR1, TAXRTN_EARN, TAXRTN_SUBMIT_DATE) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, true, '6A1-23456789', '6A1', 'DIRECTOR', 'PETER WONG', '1 DES VOEUX ROAD', 12345678, #2025-04-30#)",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_id, NAME, SURNAME, OTHERNAME, SEX, DOE, DATE_LEFT, TAXRTN_FUNC_USED, MARITAL, ADD1, CAPACITY) VALUES (1, 'A1234563', 'S001', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'M', #2020-01-01#, #2025-01-31#, true, '1', '1 QUEEN''S ROAD', 'CLERK')",
        "INSERT INTO [TRANSACTION] (company_id, TRAN_BATCH_ID, EXECUTION_DATE, PAYROLL_EXECUTION_DATE, LAST_MODIFIED_DATE, TRANSAC_CODE, NO_OF_TRAN, TOTAL_AMT) VALUES (1, 1, #2024-12-31#, #2024-12-31#, #2024-12-31#, 'PAYROLL', 1, 30000)",
        "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, TRAN_AMT) VALUES (1, 1, 'A1234563', 1, 30000)",
        "INSERT INTO IR56B (Company_Id, Staff_HKId, entry_no, QUAR_PROV) VALUES (1, 'A1234563', 0, 'N')",
        "INSERT INTO IR56F (COMPANY_ID, STAFF_HKID, CESSATION_REASON, CESSATION_REASON_ID, FUTURE_EE_ADDR1) VALUES (1, 'A1234563', 'Resignation', 1, '2 KING''S ROAD')");
  }

  @Test
  public void generateWritesAValidIR56FFileAndShowsItsControlSheet() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56F();
      return null;
    });
    FRptIR56F f = Ui.find(FRptIR56F.class);
    Ui.type(f, "txtYearEnded", "2025");
    // The staff list is refreshed by hand with company 1 after the year is typed, so Generate
    // finds the staff member who left.
    Ui.onEdt(() -> { f.refreshcboStaff(1); return null; });
    fi.answer("Save", "OK", "OK", "OK");
    Ui.click(f, "cmdGenerate");
    File xml = new File(fi.dir, "IR56F.xml");
    // Checked before the file is read, so a schema failure fails here with the dialog log instead
    // of as a missing element.
    assertFalse(fi.dialogs.toString(), new File(fi.dir, "IR56F.xml.invalid").exists());
    String s = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
    for (String e : new String[] {"<ERN>12345678</ERN>", "<HKID>A1234563</HKID>", "<Surname>CHAN</Surname>",
        "<CESSATION_DATE>20250131</CESSATION_DATE>", "<AmtOfSalary>30000</AmtOfSalary>", "<TotIncomeBatch>30000</TotIncomeBatch>"}) {
      assertTrue(e + " in " + s, s.contains(e));
    }
    assertNotNull(Ui.find(FRptGenIR56F_ControlSheet.class));
  }
}
