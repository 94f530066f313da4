package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;

/** Staff screen > IR56F: add, modify and delete a staff member's cessation record; Print Screen is cancelled. */
public class IR56FEntryJobTest {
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

  /** Company/Staff Maintenance: the staff member opened from the list by a double click. */
  static FStaffInfo openStaff(FMain main) throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuCompanyMaintenance_StaffMaintenance();
      return null;
    });
    FStaffMasterList list = Ui.find(FStaffMasterList.class);
    Ui.choose(list, "company_jcombobox", 0);
    Ui.type(list, "search_jtextfield", "CHAN");
    Ui.click(list, "search_jbutton");
    JTable table = Ui.get(list, "staff_table");
    Ui.onEdt(() -> {
      table.setRowSelectionInterval(0, 0);
      java.awt.Rectangle r = table.getCellRect(0, 1, true);
      table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false));
      return null;
    });
    return Ui.find(FStaffInfo.class);
  }

  @Test
  public void addModifyAndDeleteTheCessationRecord() throws Exception {
    FStaffInfo staff = openStaff(main);
    Ui.click(staff, "cmd56F");
    FStaffInfo_IR56F f = Ui.find(FStaffInfo_IR56F.class);
    Ui.click(f, "cmdAdd");
    Ui.choose(f, "cboReason", 0);
    Ui.type(f, "txtAddressOfEmployee1", "2 KING'S ROAD");
    Ui.type(f, "txtNature", "GRATUITY");
    Ui.type(f, "txtAmount", "5000");
    fi.answer("OK");
    Ui.click(f, "cmdSave");
    assertEquals(fi.dialogs.toString(), "2 KING'S ROAD|1|5000",
        StaffJobsTest.one("select FUTURE_EE_ADDR1 & '|' & CESSATION_REASON_ID & '|' & CLng(LEFT_PAYMENT_AMOUNT) from IR56F where staff_hkid = 'A123456(3)' and company_id = 1"));

    Ui.click(f, "cmdModify");
    Ui.type(f, "txtAddressOfEmployee1", "3 KING'S ROAD");
    fi.answer("OK");
    Ui.click(f, "cmdSave");
    assertEquals(fi.dialogs.toString(), "3 KING'S ROAD", StaffJobsTest.one("select FUTURE_EE_ADDR1 from IR56F"));

    Ui.click(f, "cmdPrintScreen");
    fi.answer("OK", "OK");
    Ui.click(f, "cmdDelete");
    assertEquals(fi.dialogs.toString(), "0", StaffJobsTest.one("select count(*) from IR56F"));
  }
}
