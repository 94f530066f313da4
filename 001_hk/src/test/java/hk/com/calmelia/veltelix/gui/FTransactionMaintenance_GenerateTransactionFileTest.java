/*
 * Drives the generate screen to write the bank transfer file of payroll batch 1, and checks its
 * content and the checksum stored for the report. Each test seeds company 1 and one staff member
 * with auto-commit on. It then creates the batch through MTransactionMaintenance and one line
 * through MTransacionMaintenance_EditDetailRecord. Next it opens
 * FTransactionMaintenance_GenerateTransactionFile on the event thread and clicks OK. The first
 * test decrypts the written file with the wait01 helper and reads its fixed-width records; the
 * second gives a negative amount and expects a notice instead of a file.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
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
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** Generating a payroll batch writes the encrypted bank file whose records are the batch's lines; a net negative pay stops it. */
public class FTransactionMaintenance_GenerateTransactionFileTest {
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

  @Test
  public void theBankFileHoldsTheBatchLines() throws Exception {
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      // With auto-commit on, each insert is visible to the connections opened by addRecord and the
      // form, without an explicit commit.
      c.setAutoCommit(true);
      s.executeUpdate("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, PAYROLL_USED, MPF_USED,"
          + " TAXRTN_USED, TRANSAC_CODE, CURRENCY_CODE, cont_seq) VALUES (1, 'ACME LTD', 'ACME LTD', '015-111-40-12345-6',"
          + " true, false, false, 'PAYROLL', 'HKD', 1)");
      s.executeUpdate("INSERT INTO staff_info (company_id, staff_hkid, [NAME], SURNAME, OTHERNAME, PAYROLL_AC_NAME, PAYROLL_AC_NO)"
          + " VALUES (1, 'A1234563', 'CHAN TAI MAN', 'CHAN', 'TAI MAN', 'CHAN TAI MAN', '015-111-40-77777-1')");
    }
    // Creates batch 1 for company 1, which the detail line and the generate form below both refer
    // to.
    assertTrue(new MTransactionMaintenance().addRecord(1, 1, null, 0, 0, ""));
    TTransactionEDD line = new TTransactionEDD();
    line.setTransBatchID(1);
    line.setEntryID(1);
    line.setStaffHKID("A1234563");
    line.setPayCode(1);
    line.setAcName("CHAN TAI MAN");
    line.setAcNo("015-111-40-77777-1");
    // As the batch's only line, 12345.60 is also the total the header carries.
    line.setAmount("12345.60");
    line.setIsShowPay(true);
    line.setRefDescription("(a) Salary");
    assertTrue(new MTransacionMaintenance_EditDetailRecord(1, 1).addRecord(new TTransactionEDD[] {line}));

    File out = new File(install.dir, "out");
    out.mkdir();
    FTransactionMaintenance_GenerateTransactionFile[] f = new FTransactionMaintenance_GenerateTransactionFile[1];
    SwingUtilities.invokeAndWait(() -> {
      f[0] = FTransactionMaintenance_GenerateTransactionFile.getInstance(1, 1, false, "PAYROLL", "HKD",
          WorkingEnvironment.desktopPane, null, null, null);
      // what the file chooser gives
      f[0].txtTFile.setText(out.getPath());
      f[0].strTFile = "MASVR06.BEA.ECP";
      f[0].tChoosePath = true;
      // invokeAndWait returns only after the OK handler finishes, so the bank file exists, or does
      // not, by the next line.
      f[0].okbutton.doClick();
    });

    File ecp = new File(out, "MASVR06.BEA.ECP");
    assertTrue(install.dialogs.toString(), ecp.exists());
    File plain = new File(install.dir, "payroll.txt");
    // The key is the company account 015-111-40-12345-6 with its dashes removed; wait01 must exit
    // with 0.
    Process p = new ProcessBuilder(new File("../stubs/bin/wait01").getAbsolutePath(), ecp.getPath(), plain.getPath(),
        "01511140123456", "decrypt").inheritIO().start();
    assertEquals(0, p.waitFor());
    List<String> records = Files.readAllLines(plain.toPath(), StandardCharsets.ISO_8859_1);
    // One header record and one detail record for the batch's single line.
    assertEquals(2, records.size());
    // header: account, name, 1 record, total 12345.60, PAYROLL code 22, layout of MAS file version 6
    assertTrue(records.get(0), records.get(0).startsWith("0100001511140123456ACME LTD"));
    // 00001 is the record count, and 0000001234560 is 12345.60 times 100, zero-padded to 13
    // digits, followed by code 22.
    assertTrue(records.get(0), records.get(0).contains("00001" + "0000001234560" + "22"));
    assertTrue(records.get(0), records.get(0).trim().endsWith("VR01"));
    assertTrue(records.get(1), records.get(1).startsWith("02000"));
    assertTrue(records.get(1), records.get(1).contains("015-111-40-77777-1"));
    assertTrue(records.get(1), records.get(1).contains("CHAN TAI MAN"));
    // Here the same 12345.60 appears as 0000123456000, which is the amount times 10000 padded to
    // 13 digits, unlike the header's times 100.
    assertTrue(records.get(1), records.get(1).contains("0000123456000"));
    // the checksum of the file's records, kept for the AT report
    String sum = String.format("%064X", new java.math.BigInteger(1,
        java.security.MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(plain.toPath()))));
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement();
        java.sql.ResultSet rs = s.executeQuery("select param_value from tmp_report_param where report = 'payroll' and param_name = 'checksum'")) {
      assertTrue(rs.next());
      assertEquals(sum.substring(0, 10), rs.getString(1));
    }
  }
  @Test
  public void aStaffMemberPaidLessThanNothingStopsTheRun() throws Exception {
    try (Connection c = DBAccess.connect(""); Statement s = c.createStatement()) {
      c.setAutoCommit(true);
      s.executeUpdate("INSERT INTO COMPANY_INFO (company_id, COMPANY_NAME, BANK_AC_NAME, BANK_AC_NO, PAYROLL_USED, MPF_USED,"
          + " TAXRTN_USED, TRANSAC_CODE, CURRENCY_CODE, cont_seq) VALUES (1, 'ACME LTD', 'ACME LTD', '015-111-40-12345-6',"
          + " true, false, false, 'PAYROLL', 'HKD', 1)");
      // a staff record with no name
      s.executeUpdate("INSERT INTO staff_info (company_id, staff_hkid, PAYROLL_AC_NAME, PAYROLL_AC_NO)"
          + " VALUES (1, 'A1234563', 'CHAN TAI MAN', '015-111-40-77777-1')");
    }
    assertTrue(new MTransactionMaintenance().addRecord(1, 1, null, 0, 0, "(c) Refund"));
    TTransactionEDD line = new TTransactionEDD();
    line.setTransBatchID(1);
    line.setEntryID(1);
    line.setStaffHKID("A1234563");
    line.setPayCode(1);
    line.setAcName("CHAN TAI MAN");
    line.setAcNo("015-111-40-77777-1");
    // A single line of -500.00 leaves the staff member's net pay below zero, which has to stop the
    // run.
    line.setAmount("-500.00");
    line.setIsShowPay(true);
    line.setRefDescription("(a) Salary");
    assertTrue(new MTransacionMaintenance_EditDetailRecord(1, 1).addRecord(new TTransactionEDD[] {line}));

    File out = new File(install.dir, "out");
    out.mkdir();
    SwingUtilities.invokeAndWait(() -> {
      FTransactionMaintenance_GenerateTransactionFile f = FTransactionMaintenance_GenerateTransactionFile.getInstance(1, 1, false,
          "PAYROLL", "HKD", WorkingEnvironment.desktopPane, null, null, null);
      f.txtTFile.setText(out.getPath());
      f.strTFile = "MASVR06.BEA.ECP";
      f.tChoosePath = true;
      f.okbutton.doClick();
    });
    // the notice lists the staff member under its headings, and no bank file is made
    String shown = install.dialogs.toString();
    // Staff Name is one of the notice's headings, and the HKID and -500.00 identify the staff
    // member who caused it.
    assertTrue(shown, shown.contains("Staff Name") && shown.contains("A1234563") && shown.contains("-500.00"));
    assertFalse(shown, new File(out, "MASVR06.BEA.ECP").exists());
  }
}
