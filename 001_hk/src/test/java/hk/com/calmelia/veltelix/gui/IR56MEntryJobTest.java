/*
 * Adds an IR56M record for the seeded non-staff recipient from the Non-Staff screen, modifies its
 * amount, prints and deletes it. Each step is checked with a single-value query on IR56M.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** Non-Staff Maintenance > Input I.R. 56M: add, modify and delete a recipient's IR56M record; Print Screen is cancelled. */
public class IR56MEntryJobTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    // The recipient is non_staff_id '1' of WONG CONSULTING in company 1, the key the first check
    // filters on.
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, TAXRTN_NO, TAXRTN_SECTION) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, true, '6A1-23456789', '6A1')",
        "INSERT INTO NON_STAFF_INFO (COMPANY_ID, Non_staff_id, BUSINESS_NAME, NS_NAME, ID_NO, ID_TYPE, SEX, CORR_ADD1, CAPACITY, TAX_RTN_USED, MARTIAL_STATUS) VALUES (1, '1', 'WONG CONSULTING', 'WONG SIU MING', 'A123456(3)', '0', 'M', '3 NATHAN ROAD', 'CONSULTANT', true, '*')");
  }

  @Test
  public void addModifyAndDeleteTheIR56MRecord() throws Exception {
    // The lambda returns null only because onEdt takes a value-returning callback.
    Ui.onEdt(() -> {
      main.func_mnuCompanyMaintenance_NonStaffMaintenance();
      return null;
    });
    FNonStaffInfo ns = Ui.find(FNonStaffInfo.class);
    Ui.click(ns, "cmdIR56M");
    FStaffInfo_IR56M f = Ui.find(FStaffInfo_IR56M.class);
    Ui.click(f, "cmdAdd");
    // The period is set through the two date controls as yyyy-mm-dd.
    Ui.date(f, "calendarFrom", "2024-04-01");
    Ui.date(f, "calendarTo", "2025-03-31");
    Ui.type(f, "txtType1Amount", "50000");
    fi.answer("OK");
    Ui.click(f, "cmdSave");
    // The form never types NS_NAME, so the name read back comes from the recipient record; 50000
    // reads as '50000' through CLng.
    assertEquals(fi.dialogs.toString(), "WONG SIU MING|50000",
        StaffJobsTest.one("select NS_NAME & '|' & CLng(TYPE1_AMT) from IR56M where company_id = 1 and non_staff_id = '1' and BUSINESS_NAME = 'WONG CONSULTING'"));

    Ui.click(f, "cmdModify");
    Ui.type(f, "txtType1Amount", "60000");
    fi.answer("OK");
    Ui.click(f, "cmdSave");
    // One recipient is seeded, so the unfiltered query reads the modified row: 60000.
    assertEquals(fi.dialogs.toString(), "60000", StaffJobsTest.one("select CLng(TYPE1_AMT) from IR56M"));

    // This form's print button is cmdPrint; two answers are then queued for Delete.
    Ui.click(f, "cmdPrint");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdDelete");
    assertEquals(fi.dialogs.toString(), "0", StaffJobsTest.one("select count(*) from IR56M"));
  }
}
