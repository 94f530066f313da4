package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;

/** Staff screen > IR56B: add a quarter provided to a staff member, modify and delete it; Print Screen is cancelled. */
public class IR56BEntryJobTest {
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
  public void addModifyAndDeleteAQuarter() throws Exception {
    FStaffInfo staff = IR56FEntryJobTest.openStaff(main);
    Ui.click(staff, "cmd56B");
    FStaffInfo_IR56B f = Ui.find(FStaffInfo_IR56B.class);
    Ui.click(f, "cmdAdd");
    Ui.type(f, "txtQ1Addr1", "FLAT A 8/F");
    Ui.type(f, "txtQ1Addr2", "1 GARDEN ROAD");
    Ui.choose(f, "cmbQ1QuarType", 1);
    Ui.type(f, "txtQ1From", "01-04-2024");
    Ui.type(f, "txtQ1To", "31-03-2025");
    Ui.type(f, "txtQ1ERPaidToLandLord", "120000");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
    assertEquals(fi.dialogs.toString(), "FLAT A 8/F|120000",
        StaffJobsTest.one("select QUAR_ADDR1 & '|' & CLng(ER_PAIDTO_LANDLORD) from IR56B where staff_hkid = 'A123456(3)' and company_id = 1 and entry_no > 0"));

    Ui.click(f, "cmdModify");
    Ui.type(f, "txtQ1Addr1", "FLAT B 8/F");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
    assertEquals(fi.dialogs.toString(), "FLAT B 8/F", StaffJobsTest.one("select QUAR_ADDR1 from IR56B where entry_no > 0"));

    Ui.click(f, "cmdPrintScreen");
    fi.answer("OK", "OK", "OK");
    Ui.click(f, "cmdDelete");
    assertEquals(fi.dialogs.toString(), "0", StaffJobsTest.one("select count(*) from IR56B where QUAR_ADDR1 is not null"));
  }
}
