package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.entity.TTransactionEDD;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_EditDetailRecord;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;

/** Manual Adjustment > Regenerate: a generated payroll batch's bank file written again with its lines, then the remittance statement previewed. */
public class ManualAdjustmentRegenerateJobTest {
  private FreshInstall fi;
  private FMain main;

  @Before
  public void setUp() throws Exception {
    fi = new FreshInstall();
    main = Ui.start(fi);
  }

  @After
  public void tearDown() {
    fi.close();
  }

  @Test(timeout = 300000)
  public void regenerateWritesTheBatchLines() throws Exception {
    String joined = String.format("#%1$tY-%1$tm-01#", java.util.Calendar.getInstance());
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
    assertTrue(new MTransacionMaintenance_EditDetailRecord(1, 1).addRecord(new TTransactionEDD[] {line}));
    // as a first generation leaves the batch
    Ui.sql("UPDATE [TRANSACTION] SET GEN_DISK_INCLUDED = true, EXECUTION_DATE = Date(), PAYROLL_EXECUTION_DATE = Date()");

    Ui.onEdt(() -> {
      main.func_mnuTaxReturn_ManualAdjustment();
      return null;
    });
    FManualAdjustment ma = Ui.find(FManualAdjustment.class);
    Ui.click(ma, "cmdReGenerate");
    FTransactionMaintenance_GenerateTransactionFile g = Ui.find(FTransactionMaintenance_GenerateTransactionFile.class);
    File out = new File(fi.dir, "out");
    out.mkdir();
    fi.answer("OK", "OK", "OK", "OK");
    Ui.onEdt(() -> {
      // what the file choosers give
      g.txtTFile.setText(out.getPath());
      g.strTFile = "MASVR06.BEA.ECP";
      g.tChoosePath = true;
      g.generateCont.setSelected(true);
      g.cboPaymentMethod.setSelectedIndex(1);
      g.txtCFile.setText(out.getPath());
      g.strCFile = g.contributionFilenameGeneration();
      g.cChoosePath = true;
      g.okbutton.doClick();
      return null;
    });

    File plain = new File(fi.dir, "payroll.txt");
    Process p = new ProcessBuilder(new File("../stubs/bin/wait01").getAbsolutePath(), new File(out, "MASVR06.BEA.ECP").getPath(),
        plain.getPath(), "01511140123456", "decrypt").inheritIO().start();
    assertEquals(0, p.waitFor());
    List<String> records = Files.readAllLines(plain.toPath(), StandardCharsets.ISO_8859_1);
    assertEquals(fi.dialogs.toString(), 2, records.size());
    assertTrue(records.get(1), records.get(1).contains("CHAN TAI MAN") && records.get(1).contains("0000200000000"));

    // closing the AT report shown after generation opens the remittance statement
    Ui.click(Ui.find(FRptATReport.class), "cmdExit");
    FRptRStatement rs = Ui.find(FRptRStatement.class);
    assertNotNull(rs);
    Ui.click(rs, "cmdPreview");
    String shown = Ui.preview(30000);
    assertNotNull(fi.dialogs.toString(), shown);
    assertTrue(shown, shown.contains("CHAN TAI MAN") && shown.contains("1,000.00"));
  }
}
