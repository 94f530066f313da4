package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;

/** Staff screen > IR56G: add, modify and delete a staff member's departure record; Print Screen is cancelled. */
public class IR56GEntryJobTest {
  private FreshInstall fi;
  private FMain main;

  @Before
  public void setUp() throws Exception {
    fi = new FreshInstall();
    main = Ui.start(fi);
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, TAXRTN_NO, TAXRTN_SECTION) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, true, '6A1-23456789', '6A1')",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_id, NAME, SURNAME, OTHERNAME, SEX, DOE, DATE_LEFT, TAXRTN_FUNC_USED, ID_NO, STAFF_HKID_TYPE, PAYROLL_AC_NO, PAYROLL_AC_NAME)"
        + " VALUES (1, 'A123456(3)', 'S001', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'M', #2020-01-01#, #2025-01-31#, true, 'A123456(3)', '0', '01551440123454', 'CHAN TAI MAN')");
  }

  @After
  public void tearDown() {
    fi.close();
  }

  @Test
  public void addModifyAndDeleteTheDepartureRecord() throws Exception {
    FStaffInfo staff = IR56FEntryJobTest.openStaff(main);
    Ui.click(staff, "cmd56G");
    FStaffInfo_IR56G f = Ui.find(FStaffInfo_IR56G.class);
    Ui.click(f, "cmdAdd");
    Ui.choose(f, "cmbDepartReason", 0);
    Ui.type(f, "txt1", "CANADA");
    Ui.date(f, "txtLeaveDate", "2025-01-31");
    Ui.choose(f, "cmbRtnHK", 1);
    Ui.choose(f, "cmbTaxBorne", 1);
    Ui.choose(f, "cmbMoneyHeld", 1);
    Ui.type(f, "txtMoneyHeldReason", "NO MONEY DUE");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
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
