package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;

/** Staff screen > IR56E: add a new staff member's terms of employment with a quarter provided, modify and delete them; Print Screen is cancelled. */
public class IR56EEntryJobTest {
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
  public void addModifyAndDeleteTheCommencementRecord() throws Exception {
    FStaffInfo staff = IR56FEntryJobTest.openStaff(main);
    Ui.click(staff, "cmd56E");
    FStaffInfo_IR56E f = Ui.find(FStaffInfo_IR56E.class);
    Ui.click(f, "cmdAdd");
    Ui.type(f, "txtTermA", "30000");
    Ui.type(f, "txtQE1Addr1", "FLAT A 8/F");
    Ui.type(f, "txtQE1Addr2", "1 GARDEN ROAD");
    Ui.choose(f, "cmbQE1QuarType", 1);
    Ui.type(f, "txtQE1From", "01-01-2020");
    Ui.type(f, "txtQE1To", "31-12-2020");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdSave");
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
    assertEquals(fi.dialogs.toString(), "0", StaffJobsTest.one("select count(*) from IR56E where QUAR_ADDR1 is not null"));
  }
}
