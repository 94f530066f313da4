/*
 * Builds old-version Access files with UCanAccess, taking their columns from the field maps in
 * config.xml or config-4.0.xml. It seeds them with companies, staff and other rows and runs
 * Maintenance > Migrate Database on them through the main window. After each run the tests read
 * the new database, the staff and termination-reason lists, or the two migration logs, whose paths
 * the screen keeps in its fields f (details) and fSimple (summary). setUp must run first, so that
 * config.xml is in the install directory and the data file name points at this install's
 * veltelix2000.mdb.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** Migrate Database: old-version veltelix.mas, masmpf.mas and mas510.mas into veltelix2000.mdb, with its logs. */
public class FMigrateDataBaseTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    Files.copy(new File("config.xml").toPath(), new File(fi.dir, "config.xml").toPath());
    WorkingEnvironment.datafilename = new File(fi.dir, "veltelix2000.mdb").getPath(); // as the program's start sets it: this install's file
  }

  /**
   * An old-version file holding these tables, with the columns the map (config.xml, config-4.0.xml) reads from them;
   * its company, as every one the old version keeps, has a transaction code (payroll, autopay or collection).
   */
  private static void oldFile(File f, String config, String... tables) throws Exception {
    // newdatabaseversion=V2003 makes UCanAccess create the file in Access 2003 format; the tests
    // below reopen the same file without it to add tables and rows.
    try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + f + ";newdatabaseversion=V2003");
        Statement s = c.createStatement()) {
      for (String t : tables) {
        Map<String, String> cols = new LinkedHashMap<>();
        // Every field of every data element whose table_old is this table; the config file is
        // parsed again for each table.
        for (Object o : new SAXReader().read(new File(config)).selectNodes("//data[table_old='" + t + "']/field")) {
          // A plain name such as comp_na is taken whole, while "IfYes-col-Yes" splits into three
          // parts and gives col.
          String[] n = ((Element) o).elementText("name_old").split("-"); // computed fields (getX-col, IfYes-col-Yes) read col
          String type = ((Element) o).elementText("type");
          // Names are lower-cased and putIfAbsent keeps the first type seen, so a column read by
          // several fields is created once; types 2 and 8 give DOUBLE, 93 gives DATETIME and
          // anything else gives TEXT(100).
          cols.putIfAbsent((n.length > 1 ? n[1] : n[0]).toLowerCase(),
              type.equals("2") || type.equals("8") ? " DOUBLE" : type.equals("93") ? " DATETIME" : " TEXT(100)");
        }
        cols.remove("getseqno");
        cols.remove("isfirstcont");
        StringBuilder ddl = new StringBuilder();
        // Columns are joined with commas in config order, as "a DOUBLE, b TEXT(100)".
        cols.forEach((name, type) -> ddl.append(ddl.length() == 0 ? "" : ", ").append(name).append(type));
        s.execute("CREATE TABLE " + t + " (" + ddl + ")");
      }
      // Only veltelix.mas gets rows: company 1 with the payroll transaction code and one staff
      // member, WONG SIU MING; the other files keep empty tables.
      if (f.getName().equals("veltelix.mas")) {
        s.execute("INSERT INTO compinfo (comp_id, comp_na, currency, tran_code) VALUES (1, 'ACME LTD', 'HKD', 'payroll')");
        s.execute("INSERT INTO stafinfo (comp_id, name, surname, othername, id_type, id_no, mas, mpf)"
            + " VALUES (1, 'WONG SIU MING', 'WONG', 'SIU MING', 'HKID', 'A123456(3)', 'yes', 'no')");
      }
    }
  }

  @Test
  public void migratesTheOldFilesAndWritesTheSummary() throws Exception {
    File old = new File(fi.dir, "old");
    old.mkdir();
    oldFile(new File(old, "veltelix.mas"), "config.xml", "compinfo", "stafinfo", "revincome");
    oldFile(new File(old, "masmpf.mas"), "config.xml", "firstcont", "contran");
    // mas510.mas gets just a one-column contpaid table and no rows.
    try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + new File(old, "mas510.mas") + ";newdatabaseversion=V2003")) {
      c.createStatement().execute("CREATE TABLE contpaid (x TEXT(10))");
    }

    Ui.onEdt(() -> {
      main.func_mnuMaintenance_Database_MigrateDatabase();
      return null;
    });
    FMigrateDataBase migrate = Ui.find(FMigrateDataBase.class);
    Ui.type(migrate, "txtRFile", new File(old, "masmpf.mas").getPath());
    Ui.type(migrate, "txtRFile2", new File(old, "mas510.mas").getPath());
    Ui.type(migrate, "txtRFile3", new File(old, "veltelix.mas").getPath());
    // The answer is set before the click that brings up the dialog it answers.
    fi.answer("OK");
    Ui.click(migrate, "cmdOK");

    // Exactly one company, ACME LTD from compinfo, and one staff row from stafinfo must come out
    // of the old files.
    try (Connection c = DBAccess.connect("");
        ResultSet r = c.createStatement().executeQuery("SELECT COMPANY_NAME, (SELECT COUNT(*) FROM STAFF_INFO) FROM COMPANY_INFO")) {
      assertTrue(r.next());
      assertEquals("ACME LTD", r.getString(1));
      assertEquals(1, r.getInt(2));
    }
    File summary = new File((String) Ui.get(migrate, "fSimple")); // the logs go to the working directory
    assertTrue(new String(Files.readAllBytes(summary.toPath())).contains("successfully migrated"));
    // Both logs are deleted so that they are not left in the working directory.
    summary.delete();
    new File((String) Ui.get(migrate, "f")).delete();
    Ui.onEdt(() -> {
      main.func_mnuCompanyMaintenance_StaffMaintenance(); // the staff list of the migrated payroll company
      return null;
    });
    assertEquals(1, ((javax.swing.JTable) Ui.get(Ui.find(FStaffMasterList.class), "staff_table")).getRowCount());
  }

  /** Maintenance > Migrate Database with only an old veltelix.mas (read with config-4.0.xml: no salary column); gives the logs' texts, which it removes. */
  private String[] migrate(File old) throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuMaintenance_Database_MigrateDatabase();
      return null;
    });
    FMigrateDataBase migrate = Ui.find(FMigrateDataBase.class);
    Ui.type(migrate, "txtRFile3", old.getPath());
    fi.answer("OK");
    Ui.click(migrate, "cmdOK");
    // logs[0] is the detail log from f and logs[1] the summary from fSimple; each is read and then
    // deleted.
    String[] logs = new String[2];
    for (int i = 0; i < 2; i++) {
      File log = new File((String) Ui.get(migrate, i == 0 ? "f" : "fSimple"));
      logs[i] = new String(Files.readAllBytes(log.toPath()));
      log.delete();
    }
    return logs;
  }

  @Test
  public void theTerminationReasonsComeFromTheOldFile() throws Exception {
    File old = new File(fi.dir, "veltelix.mas");
    oldFile(old, "config-4.0.xml", "compinfo", "stafinfo");
    // The file already exists, so it is opened without newdatabaseversion.
    try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + old); Statement s = c.createStatement()) {
      s.execute("CREATE TABLE termcode (termcode TEXT(10), termdesc TEXT(50))");
      s.execute("INSERT INTO termcode VALUES ('EC', 'End of contract')");
    }
    migrate(old);

    Termination reasons = new Termination();
    reasons.RefreshTermination(); // the staff screen's termination-reason list
    assertEquals(fi.dialogs.toString(), 2, reasons.Terminations.length); // a blank, then the old file's one code
    assertEquals("EC", ((Termination) reasons.Terminations[1]).Term_Num);
    assertEquals("End of contract", reasons.Terminations[1].toString());
  }

  @Test
  public void transactionsMigrateAndTheHealthCheckIsListed() throws Exception {
    File old = new File(fi.dir, "veltelix.mas");
    oldFile(old, "config-4.0.xml", "compinfo", "stafinfo");
    try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + old); Statement s = c.createStatement()) {
      // tran and tran_de are created directly with the columns these rows fill. Batch 1 belongs to
      // company '1', the seeded payroll company, and pays WONG SIU MING 9000 to account 012345678.
      s.execute("CREATE TABLE tran (tran_id DOUBLE, comp_id TEXT(10), execdate DATETIME, no_tran DOUBLE, tot_amount DOUBLE, tran_code TEXT(20))");
      s.execute("CREATE TABLE tran_de (tran_id DOUBLE, entry_no DOUBLE, staff_na TEXT(50), tran_ref TEXT(50), destin_na TEXT(50), destin_no TEXT(20), tran_amount DOUBLE)");
      s.execute("INSERT INTO tran VALUES (1, '1', #2024-01-31#, 1, 9000, 'AUTOPAY')");
      s.execute("INSERT INTO tran_de VALUES (1, 1, 'WONG SIU MING', 'SALARY', 'WONG SIU MING', '012345678', 9000)");
      // a company with a non-staff entry (the payee, numbered 1): its detail's ID 987654321 is still no one's
      s.execute("INSERT INTO compinfo (comp_id, comp_na, currency, tran_code) VALUES (2, 'BETA LTD', 'HKD', 'autopay')");
      s.execute("INSERT INTO tran VALUES (2, '2', #2024-01-31#, 1, 500, 'autopay')");
      s.execute("INSERT INTO tran_de VALUES (2, 1, 'CLEANER', 'FEE', 'CLEANER', '987654321', 500)");
    }
    String details = migrate(old)[0];
    // The second recorded dialog is the completion message, while both findings appear in the
    // detail log, so these findings do not end the migration as a critical error.
    assertTrue(fi.dialogs.toString(), fi.dialogs.get(1).contains("The migration is complete"));
    // the autopay payee is no non-staff entry of the payroll company: the health check's finding
    assertTrue(details, details.contains("012345678 does not exist in TRANSACTION_DETAILS"));
    assertTrue(details, details.contains("987654321 does not exist in TRANSACTION_DETAILS"));
  }

  @Test
  public void anotherCompanysStaffInATemplateIsListed() throws Exception {
    File old = new File(fi.dir, "veltelix.mas");
    oldFile(old, "config-4.0.xml", "compinfo", "stafinfo", "templ", "templ_de");
    try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + old); Statement s = c.createStatement()) {
      // LEE TAI MAN belongs to company 2 but is an entry of company 1's MONTHLY template, which
      // the summary lists after a critical-error dialog.
      s.execute("INSERT INTO compinfo (comp_id, comp_na, currency, tran_code) VALUES (2, 'BETA LTD', 'HKD', 'payroll')");
      s.execute("INSERT INTO stafinfo (comp_id, name, id_type, id_no) VALUES (2, 'LEE TAI MAN', 'HKID', 'B123456(1)')");
      s.execute("INSERT INTO templ (templ_id, comp_id, templ_na) VALUES (1, 1, 'MONTHLY')");
      s.execute("INSERT INTO templ_de (templ_id, entry_no, staf_na, amount) VALUES (1, 1, 'LEE TAI MAN', 100)");
    }
    String summary = migrate(old)[1];
    assertTrue(fi.dialogs.toString(), fi.dialogs.get(1).contains("A critical error occurred"));
    assertTrue(summary, summary.contains("Staff Name: LEE TAI MAN ID_No: B123456(1) of Company 1.0 should not in the Template"));
  }
}
