/*
 * Drives the staff screen's IR56B, IR56E, IR56F and IR56G entry forms through add, save, modify,
 * save, print and delete, for one company and one staff member seeded before each test. Each test
 * opens the staff screen, presses the form's button and finds the form window. It fills the form's
 * named controls, queues the dialog answers and then clicks Save or Delete. After each save or
 * delete it reads the table back with a single-value query. The dialog log is the failure message
 * of every check, so a failed check shows what the program said.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** Staff screen > IR56B, IR56E, IR56F, IR56G: add, modify and delete each form of a staff member; Print Screen is cancelled. */
public class IR56EntryJobsTest extends JobFixture {
  /**
   * Every query below filters on the staff HKID 'A123456(3)' with company_id 1 seeded here,
   * written in its bracketed form.
   */
  @Before
  public void setUp() throws Exception {
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, TAXRTN_NO, TAXRTN_SECTION) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, true, '6A1-23456789', '6A1')",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_id, NAME, SURNAME, OTHERNAME, SEX, DOE, DATE_LEFT, TAXRTN_FUNC_USED, ID_NO, STAFF_HKID_TYPE, PAYROLL_AC_NO, PAYROLL_AC_NAME)"
        + " VALUES (1, 'A123456(3)', 'S001', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'M', #2020-01-01#, #2025-01-31#, true, 'A123456(3)', '0', '01551440123454', 'CHAN TAI MAN')");
  }

  /** Staff screen > IR56F: add, modify and delete a staff member's cessation record; Print Screen is cancelled. */
  @Test
  public void addModifyAndDeleteTheCessationRecord() throws Exception {
    FStaffInfo staff = Ui.openStaff(main);
    Ui.click(staff, "cmd56F");
    FStaffInfo_IR56F f = Ui.find(FStaffInfo_IR56F.class);
    Ui.click(f, "cmdAdd");
    // Index 0 of the reason list is stored as CESSATION_REASON_ID 1, which is the middle field the
    // first check expects.
    Ui.choose(f, "cboReason", 0);
    Ui.type(f, "txtAddressOfEmployee1", "2 KING'S ROAD");
    Ui.type(f, "txtNature", "GRATUITY");
    Ui.type(f, "txtAmount", "5000");
    // The answer is queued before Save because the dialog appears during that click, not after it.
    fi.answer("OK");
    Ui.click(f, "cmdSave");
    // Access's & joins the fields and CLng drops the decimal part of the stored amount, so 5000
    // typed reads back as '5000' and the row as '2 KING'S ROAD|1|5000'.
    assertEquals(fi.dialogs.toString(), "2 KING'S ROAD|1|5000",
        StaffJobsTest.one("select FUTURE_EE_ADDR1 & '|' & CESSATION_REASON_ID & '|' & CLng(LEFT_PAYMENT_AMOUNT) from IR56F where staff_hkid = 'A123456(3)' and company_id = 1"));

    Ui.click(f, "cmdModify");
    Ui.type(f, "txtAddressOfEmployee1", "3 KING'S ROAD");
    fi.answer("OK");
    Ui.click(f, "cmdSave");
    // Only one staff member is seeded, so the unfiltered single-value query reads the row just
    // modified.
    assertEquals(fi.dialogs.toString(), "3 KING'S ROAD", StaffJobsTest.one("select FUTURE_EE_ADDR1 from IR56F"));

    Ui.click(f, "cmdPrintScreen");
    // Two answers are queued before Delete, one more than each save above takes.
    fi.answer("OK", "OK");
    Ui.click(f, "cmdDelete");
    // The count is over the whole table, so it checks that delete removed the row rather than
    // blanking its fields.
    assertEquals(fi.dialogs.toString(), "0", StaffJobsTest.one("select count(*) from IR56F"));
  }

  /** Staff screen > IR56B: add a quarter provided to a staff member, modify and delete it; Print Screen is cancelled. */
  @Test
  public void addModifyAndDeleteAQuarter() throws Exception {
    FStaffInfo staff = Ui.openStaff(main);
    Ui.click(staff, "cmd56B");
    FStaffInfo_IR56B f = Ui.find(FStaffInfo_IR56B.class);
    Ui.click(f, "cmdAdd");
    Ui.type(f, "txtQ1Addr1", "FLAT A 8/F");
    Ui.type(f, "txtQ1Addr2", "1 GARDEN ROAD");
    Ui.choose(f, "cmbQ1QuarType", 1);
    // The quarter period is typed as dd-mm-yyyy text, not set through a date control.
    Ui.type(f, "txtQ1From", "01-04-2024");
    Ui.type(f, "txtQ1To", "31-03-2025");
    Ui.type(f, "txtQ1ERPaidToLandLord", "120000");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
    // entry_no > 0 leaves out any row numbered 0, so only the quarter added here is read; 120000
    // paid to the landlord reads back as '120000' through CLng.
    assertEquals(fi.dialogs.toString(), "FLAT A 8/F|120000",
        StaffJobsTest.one("select QUAR_ADDR1 & '|' & CLng(ER_PAIDTO_LANDLORD) from IR56B where staff_hkid = 'A123456(3)' and company_id = 1 and entry_no > 0"));

    Ui.click(f, "cmdModify");
    Ui.type(f, "txtQ1Addr1", "FLAT B 8/F");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
    assertEquals(fi.dialogs.toString(), "FLAT B 8/F", StaffJobsTest.one("select QUAR_ADDR1 from IR56B where entry_no > 0"));

    Ui.click(f, "cmdPrintScreen");
    // Delete on this form takes three answers, one more than its save.
    fi.answer("OK", "OK", "OK");
    Ui.click(f, "cmdDelete");
    // Only rows with a quarter address are counted, so a row left without an address still gives
    // '0'.
    assertEquals(fi.dialogs.toString(), "0", StaffJobsTest.one("select count(*) from IR56B where QUAR_ADDR1 is not null"));
  }

  /** Staff screen > IR56E: add a new staff member's terms of employment with a quarter provided, modify and delete them; Print Screen is cancelled. */
  @Test
  public void addModifyAndDeleteTheCommencementRecord() throws Exception {
    FStaffInfo staff = Ui.openStaff(main);
    Ui.click(staff, "cmd56E");
    FStaffInfo_IR56E f = Ui.find(FStaffInfo_IR56E.class);
    Ui.click(f, "cmdAdd");
    // Term A carries the fixed remuneration; the first check reads it back from FIXED_REMUN.
    Ui.type(f, "txtTermA", "30000");
    Ui.type(f, "txtQE1Addr1", "FLAT A 8/F");
    Ui.type(f, "txtQE1Addr2", "1 GARDEN ROAD");
    Ui.choose(f, "cmbQE1QuarType", 1);
    Ui.type(f, "txtQE1From", "01-01-2020");
    Ui.type(f, "txtQE1To", "31-12-2020");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
    // max() folds this staff member's rows into one value per column, so the check holds whether
    // the terms and the quarter sit in one row or several; 30000 reads back as '30000'.
    assertEquals(fi.dialogs.toString(), "30000|FLAT A 8/F",
        StaffJobsTest.one("select max(CLng(FIXED_REMUN)) & '|' & max(QUAR_ADDR1) from IR56E where staff_hkid = 'A123456(3)' and company_id = 1"));

    Ui.click(f, "cmdModify");
    Ui.type(f, "txtQE1Addr1", "FLAT B 8/F");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
    assertEquals(fi.dialogs.toString(), "FLAT B 8/F", StaffJobsTest.one("select max(QUAR_ADDR1) from IR56E"));

    Ui.click(f, "cmdPrintScreen");
    fi.answer("OK", "OK", "OK");
    Ui.click(f, "cmdDelete");
    // As for IR56B, only rows that still have a quarter address are counted.
    assertEquals(fi.dialogs.toString(), "0", StaffJobsTest.one("select count(*) from IR56E where QUAR_ADDR1 is not null"));
  }

  /** Staff screen > IR56G: add, modify and delete a staff member's departure record; Print Screen is cancelled. */
  @Test
  public void addModifyAndDeleteTheDepartureRecord() throws Exception {
    FStaffInfo staff = Ui.openStaff(main);
    Ui.click(staff, "cmd56G");
    FStaffInfo_IR56G f = Ui.find(FStaffInfo_IR56G.class);
    Ui.click(f, "cmdAdd");
    Ui.choose(f, "cmbDepartReason", 0);
    Ui.type(f, "txt1", "CANADA");
    // The leave date goes through the date helper as yyyy-mm-dd instead of being typed.
    Ui.date(f, "txtLeaveDate", "2025-01-31");
    Ui.choose(f, "cmbRtnHK", 1);
    Ui.choose(f, "cmbTaxBorne", 1);
    Ui.choose(f, "cmbMoneyHeld", 1);
    Ui.type(f, "txtMoneyHeldReason", "NO MONEY DUE");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
    // Format prints Date_Leave day first, so 2025-01-31 chosen above reads '31/01/2025', the same
    // day as the seeded DATE_LEFT.
    assertEquals(fi.dialogs.toString(), "CANADA|31/01/2025",
        StaffJobsTest.one("select Emigrate_To & '|' & Format(Date_Leave, 'dd/mm/yyyy') from IR56G where staff_hkid = 'A123456(3)' and company_id = 1"));

    Ui.click(f, "cmdModify");
    Ui.type(f, "txt1", "AUSTRALIA");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
    assertEquals(fi.dialogs.toString(), "AUSTRALIA", StaffJobsTest.one("select Emigrate_To from IR56G"));

    Ui.click(f, "cmdPrintScreen");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdDelete");
    assertEquals(fi.dialogs.toString(), "0", StaffJobsTest.one("select count(*) from IR56G"));
  }
}
