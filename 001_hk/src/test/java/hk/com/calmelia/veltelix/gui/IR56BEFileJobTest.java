/*
 * Runs IR56B generation from the main menu for a seeded company, staff member and one payroll
 * batch, then checks the XML e-file and the control sheet preview. setUp inserts company 1 with
 * its tax return fields, staff A1234563, batch 1 and eight detail lines, each with an entry number
 * equal to its pay code. Each test opens FRptIR56B and goes to FGenIR56B through cmdGenerate. It
 * then fills the year, company, path, batch number and first sheet number, answers the dialogs and
 * clicks cmdGen. The control sheet window opens afterwards and is previewed.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** Tax Return > IR56B > Generate: the IR56B e-file of the company's staff, each amount under the item of its pay code, and its control sheet. */
public class IR56BEFileJobTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, TAXRTN_NO, TAXRTN_SECTION, TAXRTN_TITLE_OF_SIGN, TAXRTN_NAME_OF_SIGN, TAXRTN_ADDR1, TAXRTN_EARN, TAXRTN_SUBMIT_DATE, TAXRTN_YEAR_RTN)"
        + " VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, true, '6A1-23456789', '6A1', 'DIRECTOR', 'PETER WONG', '1 DES VOEUX ROAD', 12345678, #2025-04-30#, 2025)",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_id, NAME, SURNAME, OTHERNAME, SEX, DOE, TAXRTN_FUNC_USED, MARITAL, ADD1, AREA_CODE, CORR_ADDR1, CORR_AREA_CODE, CAPACITY)"
        + " VALUES (1, 'A1234563', 'S001', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'M', #2020-01-01#, true, '1', '1 QUEEN''S ROAD', 'H', '2 NATHAN ROAD', 'K', 'CLERK')",
        "INSERT INTO [TRANSACTION] (company_id, TRAN_BATCH_ID, EXECUTION_DATE, PAYROLL_EXECUTION_DATE, LAST_MODIFIED_DATE, TRANSAC_CODE, NO_OF_TRAN, TOTAL_AMT) VALUES (1, 1, #2024-12-31#, #2024-12-31#, #2024-12-31#, 'PAYROLL', 1, 30000)",
        "INSERT INTO IR56B (Company_Id, Staff_HKId, entry_no, QUAR_PROV) VALUES (1, 'A1234563', 0, 'N')");
    // salary, director's fee, commission, bonus, back pay, other rewards (k1), pension, and pay code 36 (added to back pay)
    int[][] pay = {{1, 30000}, {3, 3000}, {5, 4000}, {6, 5000}, {7, 7000}, {12, 1100}, {16, 1500}, {36, 800}};
    // p[0] serves as both entry number and pay code, which keeps the eight entries distinct within
    // batch 1.
    for (int[] p : pay) {
      Ui.sql("INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, TRAN_AMT) VALUES (1, " + p[0] + ", 'A1234563', " + p[0] + ", " + p[1] + ")");
    }
    // The (k1) Overtime reference on pay code 12 goes with the AmtOfOtherRAP1 value of 1100
    // checked below.
    Ui.sql("UPDATE TRANSACTION_DETAILS SET tran_ref_desc = '(k1) Overtime' WHERE PAYCODE = 12");
  }

  @Test
  public void generateWritesTheIR56BFileAndShowsItsControlSheet() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56B();
      return null;
    });
    Ui.click(Ui.find(FRptIR56B.class), "cmdGenerate");
    FGenIR56B g = Ui.find(FGenIR56B.class);
    File xml = new File(fi.dir, "IR56B.xml");
    Ui.type(g, "txtfinalYear", "2025");
    Ui.choose(g, "cboCompany", 0);
    Ui.type(g, "txtPath", xml.getPath());
    Ui.type(g, "txtBatchNo", "00001");
    Ui.type(g, "txtSheetNoStartAt", "000001");
    fi.answer("OK", "OK", "OK", "OK");
    Ui.click(g, "cmdGen");
    String s = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
    // Back pay is 7000 from code 7 plus 800 from code 36, giving 7800; ERN is the company's
    // TAXRTN_EARN of 12345678.
    for (String e : new String[] {"<ERN>12345678</ERN>", "<HKID>A1234563</HKID>", "<Surname>CHAN</Surname>", "<AmtOfSalary>30000</AmtOfSalary>",
        "<AmtOfDirectorFee>3000</", "<AmtOfCommFee>4000</", "<AmtOfBonus>5000</", "<AmtOfBpEtc>7800</", "<AmtOfOtherRAP1>1100</", "<AmtOfPension>1500</",
        // the year of the return as entered, and the postal address's own area
        "<RTN_ASS_YR>2025</RTN_ASS_YR>", "<POS_ADDR_AREA>K</POS_ADDR_AREA>"}) {
      assertTrue(e + " in " + s, s.contains(e));
    }
    // cmdGen leaves the control sheet window open, and its preview must name the staff member.
    FRptGenIR56B_ControlSheet sheet = Ui.find(FRptGenIR56B_ControlSheet.class);
    Ui.click(sheet, "cmdPreview");
    String shown = Ui.preview(30000);
    assertTrue(shown, shown.contains("CHAN TAI MAN"));
  }

  @Test
  public void withStaffHistoryThePreviousEmploymentPayIsMerged() throws Exception {
    // A previous-employment row of 5000 under pay code 1, in batch 9, with a date of joining
    // different from the staff record's DOE.
    Ui.sql("INSERT INTO PREV_EMPLOY_TRAN (COMPANY_ID, PAYROLL_END_DATE, amount, DOE, ENTRY_NO, PAYCODE, STAFF_HKID, STAFF_NAME, TRAN_BATCH_ID, transaction_ref)"
        + " VALUES (1, #2024-06-30#, 5000, #2018-02-01#, 1, 1, 'A1234563', 'CHAN TAI MAN', 9, '(a) Salary')");
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56B();
      return null;
    });
    Ui.click(Ui.find(FRptIR56B.class), "cmdGenerate");
    FGenIR56B g = Ui.find(FGenIR56B.class);
    Ui.type(g, "txtfinalYear", "2025");
    Ui.choose(g, "cboCompany", 0);
    Ui.onEdt(() -> {
      // The checkbox is ticked on the event thread, which asks the run to merge PREV_EMPLOY_TRAN
      // into the staff member's figures.
      g.chkStaffHistory.setSelected(true);
      return null;
    });
    Ui.type(g, "txtPath", new File(fi.dir, "IR56B.xml").getPath());
    Ui.type(g, "txtBatchNo", "00001");
    Ui.type(g, "txtSheetNoStartAt", "000001");
    fi.answer("OK", "OK", "OK", "OK");
    Ui.click(g, "cmdGen");
    Ui.click(Ui.find(FRptGenIR56B_ControlSheet.class), "cmdPreview");
    String shown = Ui.preview(30000);
    // the previous employment's 5,000 added to the 52,400 of this year, and its date of joining
    assertTrue(shown, shown.contains("A1234563|CLERK|01/02/2018|||57,400.00"));
  }
}
