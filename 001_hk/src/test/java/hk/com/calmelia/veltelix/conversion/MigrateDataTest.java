/*
 * Runs the migration window end to end against a fresh data file. setUp adds company 1 and builds
 * MigrateData on the event thread; each test writes three CSV exports, presses Migrate, then reads
 * the tables back as '|'-joined rows and compares them. No answers are queued, so FreshInstall's
 * user thread closes each dialog it sees and records its text.
 */
package hk.com.calmelia.veltelix.conversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.system.DBAccess;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The data-migration window: a company chosen, the other system's CSV exports imported. */
public class MigrateDataTest {
  private FreshInstall fi;
  private MigrateData md;

  @Before
  public void companyAndWindow() throws Exception {
    fi = new FreshInstall();
    try (Connection c = DBAccess.connect("")) {
      c.createStatement().execute("insert into COMPANY_INFO (company_id, COMPANY_NAME) values (1, 'ACME LIMITED')");
    }
    // Built on the event thread; the lambda may assign the field, where it could not assign a
    // local.
    SwingUtilities.invokeAndWait(() -> md = new MigrateData());
  }

  @After
  public void close() {
    md.mainWindow.dispose();
    fi.close();
  }

  /** A CSV line of n columns, cells given as "index=value". */
  private static String line(int n, String... cells) {
    String[] row = new String[n];
    Arrays.fill(row, "");
    for (String c : cells) {
      // Only the first '=' splits index from value, so a value may itself hold '=', but not a
      // comma, which is not quoted. Example: line(5, "0=B1", "2=2", "4=20240131") gives
      // "B1,,2,,20240131".
      row[Integer.parseInt(c.substring(0, c.indexOf('=')))] = c.substring(c.indexOf('=') + 1);
    }
    return String.join(",", row) + "\n";
  }

  private void migrate(String... files) throws Exception {
    for (int i = 0; i < 3; i++) {
      Files.write(new File(fi.dir, "f" + i + ".csv").toPath(), files[i].getBytes());
    }
    // The click runs inside invokeAndWait, so a modal dialog shown by Migrate holds this call
    // until the user thread closes it, and the first dialog recorded must be the completion
    // message.
    SwingUtilities.invokeAndWait(() -> {
      md.txt1.setText(new File(fi.dir, "f0.csv").getPath());
      md.txt2.setText(new File(fi.dir, "f1.csv").getPath());
      md.txt3.setText(new File(fi.dir, "f2.csv").getPath());
      md.btnMigrate.doClick();
    });
    assertTrue(fi.dialogs.toString(), !fi.dialogs.isEmpty() && fi.dialogs.get(0).startsWith("Migration Completed"));
  }

  private static String[] rows(String sql) throws Exception {
    List<String> rows = new ArrayList<>();
    try (Connection c = DBAccess.connect(""); ResultSet rs = c.createStatement().executeQuery(sql)) {
      while (rs.next()) {
        StringBuilder sb = new StringBuilder(rs.getString(1));
        for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
          sb.append('|').append(rs.getString(i));
        }
        rows.add(sb.toString());
      }
    }
    return rows.toArray(new String[0]);
  }

  @Test
  public void payrollExportsBecomeStaffAndPayrollBatches() throws Exception {
    // Expected: A1234563 stored as A123456(3); a staff member without an HKID given a generated
    // PNAID id; surname and given name joined. The batch total is 29000 = 15000 + 12000 + the 2000
    // in column 8 of E001's detail, so two lines give three detail rows.
    migrate(line(42, "0=E001", "2=CHAN", "3=TAI MAN", "4=111222333", "6=A1234563", "8=M", "14=20200115")
        + line(42, "0=E002", "2=LEE", "3=KA KIT", "4=777888999", "8=M"),
        line(5, "0=B1", "2=2", "4=20240131"),
        line(19, "0=B1", "1=E001", "2=15000", "8=2000", "17=JAN SALARY") + line(19, "0=B1", "1=E002", "2=12000"));
    assertArrayEquals(new String[] {"E001|A123456(3)|CHAN TAI MAN", "E002|PNAID000000000000001|LEE KA KIT"},
        rows("select STAFF_ID, STAFF_HKID, PAYROLL_AC_NAME from STAFF_INFO where COMPANY_ID=1 order by STAFF_ID"));
    assertArrayEquals(new String[] {"1|PAYROLL|29000.0|TRUE"},
        rows("select TRAN_BATCH_ID, TRANSAC_CODE, TOTAL_AMT, GEN_DISK_INCLUDED from TRANSACTION where COMPANY_ID=1"));
    assertArrayEquals(new String[] {"3"}, rows("select count(*) from TRANSACTION_DETAILS where TRAN_BATCH_ID=1"));
  }

  @Test
  public void autopayExportsBecomeNonStaffAndBatches() throws Exception {
    // Ticking the autopay box first makes the same three file slots be read as autopay exports.
    SwingUtilities.invokeAndWait(() -> md.chkAutopay.doClick());
    migrate(line(7, "1=001234567890", "2=SUPPLIER ONE", "6=DR"),
        line(5, "0=A1", "1=1", "2=5000.50", "3=DR", "4=20240115"),
        line(7, "1=A1", "2=001234567890", "3=SUPPLIER ONE", "4=5000.50", "5=INV001"));
    assertArrayEquals(new String[] {"1|SUPPLIER ONE|001234567890|TRUE|FALSE"},
        rows("select NON_STAFF_ID, DEST_BANK_AC_NAME, DEST_BANK_AC_NO, AUTOPAY_USED, COLLECTION_USED from NON_STAFF_INFO where COMPANY_ID=1"));
    // 5000.50 comes back as 5000.5 because the stored amount is a double turned to a string.
    assertArrayEquals(new String[] {"AUTOPAY|5000.5|SUPPLIER ONE|INV001"},
        rows("select t.TRANSAC_CODE, t.TOTAL_AMT, d.DIST_BANK_AC_NAME, d.DEBTOR_REF from TRANSACTION t, TRANSACTION_DETAILS d"
            + " where t.TRAN_BATCH_ID=d.TRAN_BATCH_ID and t.COMPANY_ID=1"));
  }
}
