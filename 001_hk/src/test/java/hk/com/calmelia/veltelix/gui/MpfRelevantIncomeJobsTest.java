/*
 * Defines the relevant-income rule of a voluntary plan on the MPF screens and checks the two steps
 * saved to RI_DEFINE_VPLAN. It then adds a company and a staff member in that plan, opens the
 * staff screen's I2 view and checks that it lists the same two steps. The scheme import in setUp
 * must come first, since the criteria screen offers that scheme's plans.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

/** MPF > Relevant Income Calculation: the rule of a voluntary plan, defined and saved, then viewed from the staff screen (I2). */
public class MpfRelevantIncomeJobsTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    // The scheme MT00001 and its plans come from the MPF scheme import.
    MpfSchemeJobsTest.importScheme(fi, main);
  }

  @Test
  public void defineTheRuleOfAVoluntaryPlanAndViewItFromTheStaffScreen() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuMPF_RelevantIncomeCalculation();
      return null;
    });
    FSelectCriteria criteria = Ui.find(FSelectCriteria.class);
    Ui.choose(criteria, "cboSchemeNo", "MT00001");
    JComboBox<?> plans = Ui.get(criteria, "cboVPlan");
    // Exactly one voluntary plan, VP01 in the checks below, is offered for MT00001.
    assertEquals(1, plans.getItemCount());
    Ui.choose(criteria, "cboVPlan", 0);
    Ui.click(criteria, "cmdOK");
    FRelevantIncomeForNone rule = Ui.find(FRelevantIncomeForNone.class);
    assertNotNull(fi.dialogs.toString(), rule);
    // Step 1: pay code 1 (Salary); step 2: + the number 500.
    Ui.choose(rule, "cboPType", "1");
    Ui.click(rule, "cmdAdd");
    Ui.choose(rule, "cboOperator", "+");
    // Pay type index 0 with 500 typed as the description gives a step stored as OP_TYPE 'Number'
    // with OP 500.
    Ui.choose(rule, "cboPType", 0);
    Ui.type(rule, "txtDescription", "500");
    Ui.click(rule, "cmdAdd");
    fi.answer("OK");
    Ui.click(rule, "cmdSave");
    // One row per step added, so two rows for VP01.
    assertEquals(fi.dialogs.toString(), "2", MpfSchemeJobsTest.one("select count(*) from RI_DEFINE_VPLAN where SCHEME_NO = 'MT00001' and PLAN_NO = 'VP01'"));
    // The step number filter picks step 2; CStr of OP is expected to read '500.0'.
    assertEquals("Number/+/500.0", MpfSchemeJobsTest.one("select OP_TYPE & '/' & [OPERATOR] & '/' & CStr(OP) from RI_DEFINE_VPLAN where STEP_NO = 2"));

    // Staff Maintenance: a staff member in the voluntary plan; I2 shows the plan's rule.
    Ui.sql("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
        + " PAYROLL_USED, MPF_USED, TAXRTN_USED, MPF_SCHEME_NO, ER_CODE) VALUES (1, 'ACME TRADING LTD', 'ACME', '015-514-40-12345-4', 'PAYROLL', 'PETER', '21234567', 'HKD', true, true, false, 'MT00001', 'ER0001')",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_hkid_type, name, surname, othername, staff_id, payroll_ac_no, payroll_ac_name, DOB, DOE,"
        + " MAS_FUNC_USED, MPF_FUNC_USED, TAXRTN_FUNC_USED, SEX, TITLE, MPF_SCHEME_NO, MPF_MPLAN1, MPF_VPLAN1, DJS_M_PLAN) VALUES (1, 'A123456(3)', 'HKID', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'S001',"
        + " '01551440123454', 'CHAN TAI MAN', #1980-01-15#, #2020-03-01#, true, true, false, 'M', 'Mr', 'MT00001', 'MP01', 'VP01', #2020-03-01#)");
    // The rows above are inserted only after the rule is saved; MPF_VPLAN1 'VP01' ties the staff
    // member to the plan just defined.
    FStaffInfo staff = Ui.openStaff(main);
    assertNotNull(staff);
    Ui.click(staff, "cmdI2");
    FRelevantIncome view = Ui.find(FRelevantIncome.class);
    assertNotNull(fi.dialogs.toString(), view);
    JTable steps = Ui.get(view, "jTable1");
    // One table row per saved step: row 0 column 3 names pay code 1 as 'Salary', and row 1 column
    // 2 holds the number 500.
    assertEquals(fi.dialogs.toString(), 2, steps.getRowCount());
    assertEquals("Salary", steps.getValueAt(0, 3));
    assertEquals("500.0", String.valueOf(steps.getValueAt(1, 2)));
  }
}
