/*
 * Runs the non-staff screen through a whole record lifecycle. Each save or delete is checked in
 * NON_STAFF_INFO through StaffJobsTest.one, and the find dialog is built directly, given the
 * screen as the form it fills.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** Non-Staff Maintenance: add, modify, find and delete a payment recipient who is not staff. */
public class NonStaffJobsTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    // Company 1 has tax return switched on and MPF off; it is the only company, so index 0 of
    // cboCompanyName picks it.
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, TAXRTN_NO, TAXRTN_SECTION) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, false, true, '6A1-23456789', '6A1')");
  }

  @Test
  public void addModifyFindAndDeleteANonStaffRecord() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuCompanyMaintenance_NonStaffMaintenance();
      return null;
    });
    FNonStaffInfo ns = Ui.find(FNonStaffInfo.class);
    Ui.click(ns, "cmdNew");
    Ui.choose(ns, "cboCompanyName", 0);
    Ui.type(ns, "txtNameOfRecipient", "WONG SIU MING");
    Ui.type(ns, "txtChineseName", "\u738b\u5c0f\u660e");
    Ui.type(ns, "txtIDNo", "A123456(3)");
    Ui.choose(ns, "cboSex", 0);
    Ui.type(ns, "txtAddress1", "1 QUEEN'S ROAD");
    Ui.choose(ns, "cboArea", 0);
    // The answers are set before cmdSave because Ui.click blocks until the save handler and its
    // dialogs return.
    fi.answer("OK", "OK");
    Ui.click(ns, "cmdSave");
    assertEquals(fi.dialogs.toString(), "WONG SIU MING", StaffJobsTest.one("select NS_NAME from NON_STAFF_INFO"));

    Ui.click(ns, "cmdModify");
    Ui.type(ns, "txtCapacity", "CONSULTANT");
    fi.answer("OK", "OK");
    Ui.click(ns, "cmdSave");
    assertEquals(fi.dialogs.toString(), "CONSULTANT", StaffJobsTest.one("select CAPACITY from NON_STAFF_INFO"));

    // Clearing first means the name seen after the find can only come from the find loading the
    // record.
    Ui.click(ns, "cmdClear");
    FNonStaffFind find = Ui.onEdt(() -> new FNonStaffFind(main, "Find", false, ns));
    Ui.type(find, "txtContent", "WONG");
    Ui.click(find, "cmdFind");
    assertEquals("WONG SIU MING", ((javax.swing.JTextField) Ui.get(ns, "txtNameOfRecipient")).getText());

    fi.answer("OK", "OK");
    Ui.click(ns, "cmdDelete");
    assertEquals(fi.dialogs.toString(), "0", StaffJobsTest.one("select count(*) from NON_STAFF_INFO"));
  }
}
