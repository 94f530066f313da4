/*
 * Previews the IR56E, IR56F, IR56G and IR56M reports from the Tax Return menu over one shared set
 * of tax data. It checks the rendered text for names, amounts and labelled lines. Each test opens
 * its report screen through the main window on the event thread, then sets the year or picks the
 * staff member. It clicks Preview and waits up to 30000 ms for the text; a null text fails with
 * the dialog log. taxData is static and is also reused by ManualAdjustmentJobTest.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Tax Return > IR56E, IR56F, IR56G, IR56M > Preview: each form of the tax data below. */
public class IR56PreviewJobsTest extends JobFixture {
  /** A company with a staff member who joined and left in the year to 31 March 2025, with IR56E/F/G forms and pay, and a non-staff recipient's IR56M. */
  static void taxData() throws Exception {
    // The staff member joined on 2024-05-01 and left on 2025-01-31, both within the year to 31
    // March 2025. One payroll batch of 30000 is dated 2024-12-31. The IR56B row numbered 0 has no
    // quarter provided, and the IR56M period spans the whole year.
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, TAXRTN_NO, TAXRTN_SECTION, TAXRTN_TITLE_OF_SIGN, TAXRTN_NAME_OF_SIGN, TAXRTN_ADDR1, TAXRTN_EARN, TAXRTN_SUBMIT_DATE, TAXRTN_YEAR_RTN)"
        + " VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, true, '6A1-23456789', '6A1', 'DIRECTOR', 'PETER WONG', '1 DES VOEUX ROAD', 1234567, #2025-04-30#, 2025)",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_id, NAME, SURNAME, OTHERNAME, SEX, DOE, DATE_LEFT, TAXRTN_FUNC_USED, MARITAL, ADD1, CAPACITY)"
        + " VALUES (1, 'A1234563', 'S001', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'M', #2024-05-01#, #2025-01-31#, true, '1', '1 QUEEN''S ROAD', 'CLERK')",
        "INSERT INTO [TRANSACTION] (company_id, TRAN_BATCH_ID, EXECUTION_DATE, PAYROLL_EXECUTION_DATE, LAST_MODIFIED_DATE, TRANSAC_CODE, NO_OF_TRAN, TOTAL_AMT) VALUES (1, 1, #2024-12-31#, #2024-12-31#, #2024-12-31#, 'PAYROLL', 1, 30000)",
        "INSERT INTO TRANSACTION_DETAILS (TRAN_BATCH_ID, ENTRY_NO, STAFF_HKID, PAYCODE, TRAN_AMT) VALUES (1, 1, 'A1234563', 1, 30000)",
        "INSERT INTO IR56B (Company_Id, Staff_HKId, entry_no, QUAR_PROV) VALUES (1, 'A1234563', 0, 'N')",
        "INSERT INTO IR56E (Company_Id, Staff_HKId, Entry_No, FIXED_REMUN, QUAR_PROV, CommenceMent_Date) VALUES (1, 'A1234563', 0, 30000, 'N', #2024-05-01#)",
        "INSERT INTO IR56F (COMPANY_ID, STAFF_HKID, CESSATION_REASON, CESSATION_REASON_ID, FUTURE_EE_ADDR1) VALUES (1, 'A1234563', 'Resignation', 1, '2 KING''S ROAD')",
        "INSERT INTO IR56G (Company_Id, Staff_HKId, Depart_Reason, Emigrate_To, Rtn_HK, Salary_Tax_Borne, Money_Held, MONEY_HOLD_REASON, Date_Leave) VALUES (1, 'A1234563', 'Emigration', 'CANADA', 'No', 'No', 'No', 'NO MONEY DUE', #2025-01-31#)",
        "INSERT INTO NON_STAFF_INFO (COMPANY_ID, Non_staff_id, BUSINESS_NAME, NS_NAME, ID_NO, ID_TYPE, SEX, CORR_ADD1, CAPACITY, TAX_RTN_USED, MARTIAL_STATUS)"
        + " VALUES (1, '1', 'WONG CONSULTING', 'WONG SIU MING', 'B234567(4)', '0', 'M', '3 NATHAN ROAD', 'CONSULTANT', true, '*')",
        "INSERT INTO IR56M (COMPANY_ID, BUSINESS_NAME, NS_NAME, non_staff_id, FROM_DATE, TO_DATE, TYPE1_AMT, WITHHELD) VALUES (1, 'WONG CONSULTING', 'WONG SIU MING', '1', #2024-04-01#, #2025-03-31#, 50000, false)");
  }

  @Before
  public void setUp() throws Exception {
    taxData();
  }

  /** Tax Return > IR56E > Preview: the commencement form of the chosen staff member. */
  @Test
  public void previewShowsTheCommencementForm() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56E();
      return null;
    });
    FRptIR56E f = Ui.find(FRptIR56E.class);
    // Index 0 is the one staff member seeded; FIXED_REMUN 30000 prints as '30,000'.
    Ui.choose(f, "cboStaff", 0);
    Ui.click(f, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    assertTrue(shown, shown.contains("CHAN TAI MAN") && shown.contains("30,000"));
  }

  /** Tax Return > IR56F > Preview: the cessation form of the staff member who left. */
  @Test
  public void previewShowsTheFForm() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56F();
      return null;
    });
    FRptIR56F f = Ui.find(FRptIR56F.class);
    Ui.type(f, "txtYearEnded", "2025");
    Ui.onEdt(() -> {
      // As in the e-file test, the list is refreshed with company 1 after the year is typed.
      f.refreshcboStaff(1);
      return null;
    });
    Ui.click(f, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    // Labels and values come out joined by '|', so DATE_LEFT 2025-01-31 shows as 'Date of
    // Cessation|31/01/2025'.
    assertTrue(shown, shown.contains("CHAN TAI MAN") && shown.contains("Date of Cessation|31/01/2025") && shown.contains("Future Address|2 KING'S ROAD"));
  }

  /** Tax Return > IR56G > Preview: the departure form of the staff member leaving Hong Kong. */
  @Test
  public void previewShowsTheGForm() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56G();
      return null;
    });
    FRptIR56G f = Ui.find(FRptIR56G.class);
    Ui.type(f, "txtYearEnded", "2025");
    Ui.choose(f, "cboStaff", 0);
    Ui.click(f, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    assertTrue(shown, shown.contains("Emigrate To|CANADA") && shown.contains("Date of Departure|31/01/2025"));
    // Splitting on the name counts its occurrences: one occurrence gives two parts, and 2 - 1 = 1,
    // so the form names the staff member exactly once.
    assertEquals(shown, 1, shown.split("CHAN TAI MAN").length - 1);
  }

  /** Tax Return > IR56M > Preview: the IR56M forms of the ticked non-staff recipients (all, as the screen opens), made with its make-table query. */
  @Test(timeout = 90000)
  public void previewShowsTheMForm() throws Exception {
    // A second recipient with no business name, sex or address is added, so the preview has to
    // list both recipients.
    Ui.sql("INSERT INTO NON_STAFF_INFO (COMPANY_ID, Non_staff_id, NS_NAME, ID_NO, ID_TYPE, CAPACITY, TAX_RTN_USED) VALUES (1, '2', 'LEE MEI LING', 'C123456(9)', '0', 'TUTOR', true)",
        "INSERT INTO IR56M (COMPANY_ID, NS_NAME, non_staff_id, FROM_DATE, TO_DATE, TYPE1_AMT, WITHHELD) VALUES (1, 'LEE MEI LING', '2', #2024-04-01#, #2025-03-31#, 24000, false)");
    // This is the only preview here that logs in first, before its screen opens.
    new hk.com.calmelia.veltelix.system.mLogin().login("ADMIN", "123456", 0, null); // leaves its connection open, as FLogin's OK does
    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_TaxReturnReport_IR56M();
      return null;
    });
    FRptIR56M f = Ui.find(FRptIR56M.class);
    Ui.type(f, "txtYearEnded", "2025");
    // 900001 is the starting sheet number the IR56M screen takes.
    Ui.type(f, "txtSheetNo", "900001");
    Ui.click(f, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    // Both names and the first recipient's 50000 as '50,000' must appear.
    assertTrue(shown, shown.contains("WONG SIU MING") && shown.contains("50,000") && shown.contains("LEE MEI LING"));
  }
}
