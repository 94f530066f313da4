/*
 * Checks that generating a payroll batch for an MPF-enrolled company writes the contribution file
 * as well as the bank file. mpfBatch seeds a scheme, a plan, the company, one staff member and
 * batch 1 with a 20000.00 line. generate calls mpfBatch, fills the generate form as its file
 * choosers would, clicks OK and returns the contribution file it expects. The test decrypts that
 * file with the external wait01 helper, keyed by scheme number MT00001, and checks its four
 * tab-separated records. Both helpers are static and package-visible, so
 * GeneratedContributionEnquiryJobTest reuses them on its own FreshInstall.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.entity.TTransactionEDD;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_EditDetailRecord;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** Generating a payroll batch of an MPF company also writes the contribution file of the batch's staff. */
public class FTransactionMaintenance_GenerateContributionFileTest {
  private FreshInstall install;

  @Before
  public void freshDatabase() throws Exception {
    install = new FreshInstall();
    WorkingEnvironment.desktopPane = new JDesktopPane();
    WorkingEnvironment.strLoginName = "ADMIN";
  }

  @After
  public void restore() {
    install.close();
  }

  /** An MPF scheme and plan, a company in it and a staff member who joined this month, with a payroll batch paying him 20,000. */
  static void mpfBatch() throws Exception {
    // Formats the current calendar as a #yyyy-mm-01# literal, so DOE, DJS_M_PLAN and DATE_JOIN all
    // fall on the first day of this month; that is the month of joining the plan line's employee
    // part depends on.
    String joined = String.format("#%1$tY-%1$tm-01#", Calendar.getInstance());
    // Plan M01 sets 5 as both the employer and employee rate, and the company points at scheme
    // MT00001 with employer code ER1 and cont_seq 1, which the header shows as MT00001-ER1 and
    // 0001.
    Ui.sql("INSERT INTO SCHEME (SCHEME_NO, EFFECT_DATE, SVC_CODE, HOLDER, NATURE, ER_CODE) VALUES ('MT00001', #2000-12-01#, '001', 'X', 'M', 'ER1')",
        "INSERT INTO PLAN (SCHEME_NO, PLAN_NO, EFFECT_DATE, PLAN_NAME, SVC_CODE, NATURE, plan_nature, PAYROLL_FEQ, payroll_end_day1, payroll_end_day2,"
            + " er_formula, ee_formula, RETIRE_AGE, START_WORK_AGE, ER_CONT_RATE, EE_CONT_RATE, CONT_TERMS, SALARY_CALC)"
            + " VALUES ('MT00001', 'M01', #2000-12-01#, 'MANDATORY', '001', 'M', '1', 1, 31, 0, 5, 5, 65, '18', 5, 5, 0, 1)",
        "INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, TRANSAC_CODE, CONTACT_PERSON, TELEPHONE, CURRENCY_CODE,"
            + " PAYROLL_USED, MPF_USED, TAXRTN_USED, MPF_SCHEME_NO, ER_CODE, cont_seq) VALUES (1, 'ACME LTD', 'ACME LTD', '015-111-40-12345-6',"
            + " 'PAYROLL', 'PETER', '21234567', 'HKD', true, true, false, 'MT00001', 'ER1', 1)",
        "INSERT INTO STAFF_INFO (company_id, staff_hkid, staff_hkid_type, name, surname, othername, staff_id, payroll_ac_no, payroll_ac_name, DOB, DOE,"
            + " MAS_FUNC_USED, MPF_FUNC_USED, TAXRTN_FUNC_USED, SEX, TITLE, MPF_SCHEME_NO, MPF_MPLAN1, DJS_M_PLAN, DATE_JOIN) VALUES (1, 'A1234563', 'HKID',"
            + " 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'S001', '015-111-40-77777-1', 'CHAN TAI MAN', #1980-01-15#, " + joined + ", true, true, false,"
            + " 'M', 'Mr', 'MT00001', 'M01', " + joined + ", " + joined + ")");
    assertTrue(new MTransactionMaintenance().addRecord(1, 1, null, 0, 0, ""));
    TTransactionEDD line = new TTransactionEDD();
    line.setTransBatchID(1);
    line.setEntryID(1);
    line.setStaffHKID("A1234563");
    line.setPayCode(1);
    line.setAcName("CHAN TAI MAN");
    line.setAcNo("015-111-40-77777-1");
    line.setAmount("20000.00");
    line.setIsShowPay(true);
    line.setRefDescription("(a) Salary");
    // The detail line must be stored before generating, because the contribution comes from the
    // batch lines: 5% of 20000.00 gives the 1000.00 employer part.
    assertTrue(new MTransacionMaintenance_EditDetailRecord(1, 1).addRecord(new TTransactionEDD[] {line}));
  }

  /** The batch of mpfBatch generated from the generate screen with its contribution file, which it gives. */
  static File generate(FreshInstall install) throws Exception {
    mpfBatch();
    File out = new File(install.dir, "out");
    out.mkdir();
    install.answer("OK", "OK", "OK", "OK");
    // A one-element array carries the generated contribution file name out of the lambda, since a
    // lambda cannot assign a local variable.
    String[] name = new String[1];
    SwingUtilities.invokeAndWait(() -> {
      FTransactionMaintenance_GenerateTransactionFile f = FTransactionMaintenance_GenerateTransactionFile.getInstance(1, 1, false,
          "PAYROLL", "HKD", WorkingEnvironment.desktopPane, null, null, null);
      // what the file choosers give
      f.txtTFile.setText(out.getPath());
      f.strTFile = "MASVR06.BEA.ECP";
      f.tChoosePath = true;
      f.generateCont.setSelected(true);
      // Index 1 of the payment method list is the choice the header later shows as CASH.
      f.cboPaymentMethod.setSelectedIndex(1);
      f.txtCFile.setText(out.getPath());
      // The file name comes from the form's own contributionFilenameGeneration, so the test looks
      // for exactly the name the form writes.
      f.strCFile = name[0] = f.contributionFilenameGeneration();
      f.cChoosePath = true;
      f.okbutton.doClick();
    });

    File ecp = new File(out, name[0]);
    // On failure the message gives the dialogs shown and the output directory's listing.
    assertTrue(install.dialogs.toString() + java.util.Arrays.toString(out.list()), ecp.exists());
    return ecp;
  }

  /**
   * Generation plus decryption is allowed up to 180000 ms, that is three minutes.
   */
  @Test(timeout = 180000)
  public void theContributionFileHoldsTheBatchStaff() throws Exception {
    Calendar c = Calendar.getInstance();
    // a system parameter no longer in effect (the employer's minimum income, 0, reads as 0) leaves the others loaded
    Ui.sql("UPDATE SYSTEM_PARAM SET PARAM_EFFECT_TO = #2001-01-01# WHERE PARAM_NAME = 'ER_MIN_INCOME'");
    File ecp = generate(install);
    File plain = new File(install.dir, "gencont.txt");
    // wait01 is given the encrypted file, the output path, scheme number MT00001 and the decrypt
    // mode; exit code 0 is taken to mean the plain file was written.
    Process p = new ProcessBuilder(new File("../stubs/bin/wait01").getAbsolutePath(), ecp.getPath(), plain.getPath(),
        "MT00001", "decrypt").inheritIO().start();
    assertEquals(0, p.waitFor());
    List<String> records = Files.readAllLines(plain.toPath(), StandardCharsets.ISO_8859_1);
    // Expects four records: the header, the employee record, a record starting with the period
    // date, and the plan line.
    assertEquals(records.toString(), 4, records.size());
    // header: scheme and employer, sequence 1, one employee, paid in cash, total 1000.00 (5% of 20000.00)
    assertTrue(records.get(0), records.get(0).startsWith("Pay Easy EE+Cont\t2.3B\t001\tMT00001-ER1\t0001\t"));
    assertTrue(records.get(0), records.get(0).endsWith("\tCASH\t\t1000.00"));
    // first is the first of this month written as mm-01-yyyy, the form in which the employee and
    // period records carry the date.
    String first = String.format("%1$tm-01-%1$tY", c);
    assertTrue(records.get(1), records.get(1).startsWith("A1234563\t1\tACTIVE\tCHAN\tTAI MAN\t\tS001\t0\t" + first + "\t"));
    assertTrue(records.get(2), records.get(2).startsWith(first + "\t"));
    // the mandatory plan: employer 5%, no employee part in the month of joining, relevant income 20000.00
    assertEquals("M01\t1\tA1234563\t1000.00\t00.00\t20000.00", records.get(3).trim());
  }
}
