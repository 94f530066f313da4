/*
 * Exercises the staff screen on a fixed scheme, MT00001, with plans M01 and V01 and two companies
 * on it. The first test takes one staff member through add, modify, plan lump sums, find,
 * termination, re-employment, copy and delete, checking each step in staff_info or
 * STAFF_CONT_LUMPSUM. The second stores a staff member on plan M09, which no PLAN row holds, and
 * checks that the moved list keeps its row and that the staff screen still loads the employment
 * date. one and reemploy are static so other tests reuse them.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.system.DBAccess;

/** Staff Maintenance: the staff list and the staff screen (add, modify, find, copy, terminate, re-employ, delete), plan details; a plan no longer listed. */
public class StaffJobsTest extends JobFixture {
  /**
   * setUp is public and runs only static Ui.sql, so StaffReemployJobTest can call it on a fresh
   * instance; the plans' effect date 2000-12-01 is the date the tests enter as DTEffectiveM.
   */
  @Before
  public void setUp() throws Exception {
    // Two payroll + MPF companies on a scheme that Import MPF Scheme brought in.
    Ui.sql("INSERT INTO SCHEME (SCHEME_NO, EFFECT_DATE, SVC_CODE, HOLDER, NATURE, ER_CODE) VALUES ('MT00001', #2000-12-01#, '001', 'X', 'M', 'ER1')",
        "INSERT INTO PLAN (SCHEME_NO, PLAN_NO, EFFECT_DATE, PLAN_NAME, SVC_CODE, NATURE, plan_nature, PAYROLL_FEQ, payroll_end_day1, payroll_end_day2,"
            + " er_formula, ee_formula, RETIRE_AGE, START_WORK_AGE, ER_CONT_RATE, EE_CONT_RATE, CONT_TERMS, SALARY_CALC)"
            + " VALUES ('MT00001', 'M01', #2000-12-01#, 'MANDATORY', '001', 'M', '1', 1, 31, 0, 5, 5, 65, '18', 5, 5, 0, 1)",
        "INSERT INTO PLAN (SCHEME_NO, PLAN_NO, EFFECT_DATE, PLAN_NAME, SVC_CODE, NATURE, plan_nature, PAYROLL_FEQ, payroll_end_day1, payroll_end_day2,"
            + " er_formula, ee_formula, RETIRE_AGE, START_WORK_AGE, ER_CONT_RATE, EE_CONT_RATE, CONT_TERMS, SALARY_CALC, ER_CONT_LUMP, EE_CONT_LUMP)"
            + " VALUES ('MT00001', 'V01', #2000-12-01#, 'VOLUNTARY', '001', 'M', '0', 1, 31, 0, 1, 1, 65, '18', 5, 5, 0, 1, 0, 0)",
        "INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
            + " PAYROLL_USED, MPF_USED, TAXRTN_USED, MPF_SCHEME_NO, ER_CODE) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, true, false, 'MT00001', 'ER1')",
        "INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
            + " PAYROLL_USED, MPF_USED, TAXRTN_USED, MPF_SCHEME_NO, ER_CODE) VALUES (2, 'BETA LTD', 'BETA', '015-514-40-12345-4', 'PAYROLL', 'MARY', '21234568', 'HKD', true, true, false, 'MT00001', 'ER1')");
  }

  /**
   * Returns the first column of the first row as text, or null when there is none, so the counts
   * the tests compare come back as strings such as "0".
   */
  static String one(String sql) throws Exception {
    try (Connection c = DBAccess.connect(""); ResultSet r = c.createStatement().executeQuery(sql)) {
      return r.next() ? r.getString(1) : null;
    }
  }

  @Test
  public void addModifyFindCopyTerminateReemployAndDeleteAStaffMember() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuCompanyMaintenance_StaffMaintenance();
      return null;
    });
    FStaffMasterList list = Ui.find(FStaffMasterList.class);
    JComboBox<?> companies = Ui.get(list, "company_jcombobox");
    // Every item whose text contains ACME gets selected, so if there are several matches the last
    // one wins.
    for (int i = 0; i < companies.getItemCount(); i++) {
      if (String.valueOf(companies.getItemAt(i)).contains("ACME")) {
        Ui.choose(list, "company_jcombobox", i);
      }
    }
    Ui.click(list, "add_jbutton");
    FStaffInfo staff = Ui.find(FStaffInfo.class);
    Ui.type(staff, "txtSurname", "CHAN");
    Ui.type(staff, "txtOtherName", "TAI MAN");
    Ui.type(staff, "txtAccNo", "01551440123454");
    Ui.type(staff, "txtAccName", "CHAN TAI MAN");
    Ui.type(staff, "txtIDNo", "A123456(3)");
    Ui.choose(staff, "cboIDType", 0);
    Ui.choose(staff, "cboSex", 0);
    Ui.choose(staff, "cboTitle", 0);
    Ui.date(staff, "DTDoB", "1980-01-15");
    Ui.date(staff, "DTDoE", "2020-03-01");
    Ui.date(staff, "DTJoinMPlan", "2020-03-01");
    Ui.choose(staff, "cboMPlan", 0);
    Ui.date(staff, "DTEffectiveM", "2000-12-01");
    // Three answers are set before cmdSave, since Ui.click holds the test until the save handler
    // and its dialogs have returned.
    fi.answer("OK", "OK", "OK");
    Ui.click(staff, "cmdSave");
    assertEquals(fi.dialogs.toString(), "CHAN", one("select surname from staff_info where company_id = 1 and staff_hkid = 'A123456(3)'"));
    assertEquals("M01", one("select mpf_mplan1 from staff_info where staff_hkid = 'A123456(3)'"));

    // Browse: the list finds the new staff by name; double-click opens it.
    Ui.type(list, "search_jtextfield", "CHAN");
    Ui.click(list, "search_jbutton");
    JTable table = Ui.get(list, "staff_table");
    assertEquals(1, table.getRowCount());
    // A double click is simulated by dispatching one MOUSE_CLICKED event, with a click count of 2,
    // at a point 2 pixels inside cell (0, 1); the row is selected first for handlers that read the
    // selected row.
    Ui.onEdt(() -> {
      table.setRowSelectionInterval(0, 0);
      java.awt.Rectangle r = table.getCellRect(0, 1, true);
      table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false));
      return null;
    });
    // staff is looked up again among the showing windows rather than reused from the screen used
    // to save.
    staff = Ui.find(FStaffInfo.class);
    assertEquals("A123456(3)", ((javax.swing.JTextField) Ui.get(staff, "txtIDNo")).getText());

    // Modify with an HKID change.
    Ui.click(staff, "cmdModify");
    Ui.type(staff, "txtIDNo", "C123456(9)");
    fi.answer("OK", "OK", "OK");
    Ui.click(staff, "cmdSave");
    assertEquals(fi.dialogs.toString(), "CHAN", one("select surname from staff_info where staff_hkid = 'C123456(9)'"));
    // No row keeps the old HKID, so the change rewrote the record instead of adding another.
    assertEquals("0", one("select count(*) from staff_info where staff_hkid = 'A123456(3)'"));

    // Plan details of the mandatory plan: the staff member's own lump sums.
    FStaffInfo shown = staff;
    Ui.click(staff, "cmdP1");
    FStaffInfo_PlanDetails plan = Ui.find(FStaffInfo_PlanDetails.class);
    assertNotNull(plan);
    assertEquals("M01", ((javax.swing.JTextField) Ui.get(plan, "txtPlanNumber")).getText());
    Ui.type(plan, "txtERLumpSum", "100");
    Ui.type(plan, "txtEELumpSum", "50");
    fi.answer("OK", "OK");
    Ui.click(plan, "cmdSave");
    // The lump sum typed as 100 reads back through getString as 100.0.
    assertEquals(fi.dialogs.toString(), "100.0", one("select ER_LUMPSUM from STAFF_CONT_LUMPSUM where staff_hkid = 'C123456(9)' and plan_no = 'M01'"));

    // Find by name.
    FStaffInfoFind find = Ui.onEdt(() -> new FStaffInfoFind(main, shown, "Find", false, -1));
    Ui.type(find, "txtStaffName", "CHAN");
    Ui.click(find, "cmdFindNext");
    assertEquals("C123456(9)", ((javax.swing.JTextField) Ui.get(staff, "txtIDNo")).getText());
    // The plan combo holds Plan items; the find has to restore the selection so that its PlanID
    // reads M01.
    assertEquals("M01", ((Plan) ((JComboBox<?>) Ui.get(staff, "cboMPlan")).getSelectedItem()).PlanID);

    // Terminate: date left and reason.
    Ui.click(staff, "cmdModify");
    Ui.date(staff, "DTTerm", "2024-06-30");
    Ui.choose(staff, "cboTerminiationReason", 0);
    fi.answer("OK", "OK", "OK");
    Ui.click(staff, "cmdSave");
    // The count is 1 only if both the leaving date and a reason were stored.
    assertEquals(fi.dialogs.toString(), "1", one("select count(*) from staff_info where date_left = #2024-06-30# and term_reason is not null"));

    // Re-employ: the old record's transactions are kept, a new record is saved.
    reemploy(fi, staff);
    // After re-employment no staff_info row has a date_left, so no terminated row remains.
    assertEquals(fi.dialogs.toString(), "0", one("select count(*) from staff_info where date_left is not null"));

    // Copy to the other company (the copy dialog offers BETA LTD) on the staff screen opened from the list, at its second
    // staff member: the form shows the copy.
    Ui.click(staff, "cmdExit");
    // AU KA gives company 1 a second staff member, so the next-record button in nagative1 has a
    // record to move to.
    Ui.sql("INSERT INTO STAFF_INFO (company_id, staff_hkid, name, surname, othername) VALUES (1, 'B123456(6)', 'AU KA', 'AU', 'KA')");
    staff = Ui.openStaff(main);
    Ui.click(Ui.get(staff, "nagative1"), "CMD_NEXT");
    fi.answer("OK", "OK");
    Ui.click(staff, "cmdCopy");
    assertEquals(fi.dialogs.toString(), "1", one("select count(*) from staff_info where company_id = 2 and staff_hkid = 'C123456(9)'"));
    // The company combo's items print as id and name, so company 2 shows as 2 BETA LTD.
    assertEquals("2 BETA LTD", String.valueOf(((JComboBox<?>) Ui.get(staff, "cboCompanyName")).getSelectedItem()));
    assertEquals("C123456(9)", ((javax.swing.JTextField) Ui.get(staff, "txtIDNo")).getText());

    fi.answer("OK", "OK");
    Ui.click(staff, "cmdDelete");
    // After the copy, two rows held C123456(9), one per company; the delete removes one of them,
    // leaving 1.
    assertEquals(fi.dialogs.toString(), "1", one("select count(*) from staff_info where staff_hkid = 'C123456(9)'"));
  }

  @Test
  public void theMovedListKeepsItsRowAndAStaffMemberWhosePlanIsNoLongerListedOpensWhole() throws Exception {
    // M09 is not among the plans setUp inserted, so this record's plan has no match in the plan
    // list.
    Ui.sql("INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_hkid_type, name, surname, othername, DOB, DOE, MPF_FUNC_USED, MPF_SCHEME_NO,"
        + " MPF_MPLAN1, MPF_MPLAN_EFFECT_DATE) VALUES (1, 'A123456(3)', 'HKID', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', #1980-01-15#, #2020-03-01#, true,"
        + " 'MT00001', 'M09', #2000-12-01#)");
    // It is closed because Ui.find, and so Ui.openStaff, returns the first showing FStaffInfo,
    // which would otherwise be the old screen.
    FStaffInfo open = Ui.find(FStaffInfo.class); // a staff screen an earlier test left open
    if (open != null) {
      Ui.click(open, "cmdExit");
    }
    Ui.onEdt(() -> {
      main.func_mnuCompanyMaintenance_StaffMaintenance();
      return null;
    });
    FStaffMasterList list = Ui.find(FStaffMasterList.class);
    Ui.choose(list, "company_jcombobox", 0);
    JTable table = Ui.get(list, "staff_table");
    Ui.onEdt(() -> {
      table.setRowSelectionInterval(0, 0);
      list.setLocation(20, 20);
      return null;
    });
    JTable moved = Ui.get(list, "staff_table");
    // onEdt reads the selection on the event thread; the int cast unboxes the Integer it returns.
    assertEquals(0, (int) Ui.onEdt(moved::getSelectedRow));

    FStaffInfo staff = Ui.openStaff(main);
    // the date of employment comes after the plans in the record
    java.util.Date doe = ((hk.com.calmelia.veltelix.gui.component.CalendarComboBox) Ui.get(staff, "DTDoE")).getDate();
    assertNotNull(doe);
    assertEquals("2020-03-01", new java.text.SimpleDateFormat("yyyy-MM-dd").format(doe));
  }

  /** Re-employ on the staff screen: employed again from 2 January 2025 in the first MPF scheme and plan, then Save. */
  static void reemploy(hk.com.calmelia.veltelix.FreshInstall fi, FStaffInfo staff) throws Exception {
    // All four answers are set before cmdRemploy and none between it and cmdSave, so they serve
    // the dialogs of both clicks.
    fi.answer("OK", "OK", "OK", "OK");
    Ui.click(staff, "cmdRemploy");
    Ui.date(staff, "DTDoE", "2025-01-02");
    Ui.date(staff, "DTJoinMPlan", "2025-01-02");
    Ui.choose(staff, "cboMPFScheme", 0);
    Ui.choose(staff, "cboMPlan", 0);
    // 2000-12-01 matches the EFFECT_DATE of the plans that setUp inserts.
    Ui.date(staff, "DTEffectiveM", "2000-12-01");
    Ui.click(staff, "cmdSave");
  }
}
