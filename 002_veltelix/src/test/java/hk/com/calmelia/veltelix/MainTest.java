/*
 * Runs the command-line jobs of Main and RIMaintenance in a child JVM, then reads the database
 * back to check what each job changed. Each test gets its own temporary working folder with a
 * fresh copy of one data file, which is made once from the schema. DBAccess.DB_PATH points at that
 * copy, so the checks read what the child wrote. Input goes in on the child's standard input, and
 * the exit code and combined output come back as one string.
 */
package hk.com.calmelia.veltelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hk.com.calmelia.veltelix.sys.DBAccess;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import installer.CreateDatabase;

/**
 * The command-line tool's jobs, each run as its main runs them: in a child JVM whose working directory
 * holds ./VELTELIX2000.mdb (made from the schema), with wait01's stand-in first on PATH.
 */
public class MainTest {
  /**
   * Made once per class and copied for each test, so no test sees another test's changes.
   */
  private static File fresh;
  private File dir;

  @BeforeClass
  public static void makeDataFile() throws Exception {
    fresh = new File(Files.createTempDirectory("cli").toFile(), "VELTELIX2000.mdb");
    // The schema lives in the sibling 001_hk module, reached relative to this module's working
    // directory.
    CreateDatabase.create(new File("../001_hk/veltelix2000.sql"), fresh);
  }

  @Before
  public void freshDataFile() throws Exception {
    dir = Files.createTempDirectory("cli").toFile();
    Files.copy(fresh.toPath(), new File(dir, "VELTELIX2000.mdb").toPath());
    // Points this JVM's DBAccess at the test's copy, so rows() reads what the child changed.
    DBAccess.DB_PATH = new File(dir, "VELTELIX2000.mdb").getPath();
  }

  /** Runs cls with args in dir, input on its console; gives the exit code, a line break and the output. */
  private String run(String input, String cls, String... args) throws Exception {
    // The child runs on the same java binary and class path as the test JVM.
    List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), cls));
    cmd.addAll(Arrays.asList(args));
    // Standard error is merged into standard output, so error messages appear in the returned
    // text.
    ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
    // Puts ../stubs/bin ahead of the inherited PATH, so the child finds wait01 there first.
    pb.environment().put("PATH", new File("../stubs/bin").getCanonicalPath() + File.pathSeparator + System.getenv("PATH"));
    Process p = pb.start();
    // Closing stdin after writing gives the child end of input, which the empty-input case in the
    // last test relies on.
    try (OutputStream in = p.getOutputStream()) {
      in.write(input.getBytes());
    }
    // The output is read to the end before waitFor, so a child that fills its pipe cannot block
    // forever.
    String out = new String(p.getInputStream().readAllBytes());
    // For example, exit code 1 with output X gives "1\nX", which tests check with
    // startsWith("1\n").
    return p.waitFor() + "\n" + out;
  }

  private void write(String name, String text) throws Exception {
    Files.write(new File(dir, name).toPath(), text.getBytes());
  }

  /** The rows of a query, each as its columns joined by "|". */
  private String[] rows(String sql) throws Exception {
    List<String> rows = new ArrayList<>();
    // Opens its own connection through DBAccess on DB_PATH and closes it after the query.
    try (Connection c = new DBAccess().connect(); ResultSet rs = c.createStatement().executeQuery(sql)) {
      while (rs.next()) {
        // The first column must not be SQL NULL, since a null String here throws; later null
        // columns are appended as "null".
        StringBuilder sb = new StringBuilder(rs.getString(1));
        for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
          sb.append('|').append(rs.getString(i));
        }
        rows.add(sb.toString());
      }
    }
    return rows.toArray(new String[0]);
  }

  private void encrypt(String plain, String encrypted, String passphrase) throws Exception {
    // Runs wait01 with the plain file, the output file, the passphrase and the word encrypt in
    // dir, and expects exit code 0.
    Process p = new ProcessBuilder(new File("../stubs/bin/wait01").getCanonicalPath(), plain, encrypted, passphrase, "encrypt")
        .directory(dir).inheritIO().start();
    assertEquals(0, p.waitFor());
  }

  /**
   * Two tab-separated rule lines; the second leaves the fifth field empty, which loads as SQL
   * NULL.
   */
  private static final String RULES = "A\t1\t01/01/2000\tX\t7100\t<\t0\tM\nA\t2\t01/01/2000\tX\t\t>=\tRI\tM\n";
  /**
   * Expected rows of RULE_QUERY: 7100 reads back as 7100.0 and the empty field as null; the date
   * field is not selected.
   */
  private static final String[] RULE_ROWS = {"A|1|X|7100.0|<|0|M", "A|2|X|null|>=|RI|M"};
  private static final String RULE_QUERY = "select TYPE, STEP_NO, OP_TYPE, OP, OPERATOR, RESULT, WHICH_PLAN from RI_DEFINE_MPLAN order by STEP_NO";

  @Test
  public void wrongArgumentsOrLoginChangeNothing() throws Exception {
    // Too few arguments for -param: exit code 1 and an error message.
    String out = run("", "hk.com.calmelia.veltelix.Main", "-param", "ADMIN");
    assertTrue(out, out.startsWith("1\n") && out.contains("parameters error!"));
    write("p.txt", "RETIRE_AGE\tRetirement age\t66\t01/04/2025\t\n");
    // With a wrong password nothing is applied, so RETIRE_AGE keeps the schema's 65.
    out = run("", "hk.com.calmelia.veltelix.Main", "-param", "ADMIN", "wrong", "p.txt");
    assertTrue(out, out.contains("Username or password are not correct."));
    assertEquals("65", rows("select PARAM_VALUE from SYSTEM_PARAM where PARAM_NAME='RETIRE_AGE'")[0]);
  }

  @Test
  public void paramUpdatesTheListedSystemParameters() throws Exception {
    // RETIRE_AGE has both effect dates and ENTRY_AGE has neither; dates are day/month/year, so
    // 01/04/2025 is stored as 1 April 2025.
    write("p.txt", "RETIRE_AGE\tRetirement age\t66\t01/04/2025\t31/03/2026\nENTRY_AGE\tEntry age\t19\t\t\n");
    String out = run("", "hk.com.calmelia.veltelix.Main", "-param", "ADMIN", "123456", "p.txt");
    // Each listed line shows the name, the old value, the new value and the dates: 65 to 66, and
    // 18 to 19.
    assertTrue(out, out.matches("(?s).*RETIRE_AGE +65 +66 +01/04/2025 .*\nENTRY_AGE +18 +19 .*Update OK!.*"));
    assertArrayEquals(new String[] {"ENTRY_AGE|19|null|null", "RETIRE_AGE|66|2025-04-01 00:00:00.000000|2026-03-31 00:00:00.000000"},
        rows("select PARAM_NAME, PARAM_VALUE, PARAM_EFFECT_FROM, PARAM_EFFECT_TO from SYSTEM_PARAM where PARAM_NAME like '%_AGE' order by PARAM_NAME"));
    // 14 is the number of SYSTEM_PARAM rows in the fresh schema; the job adds and removes none.
    assertEquals(14, rows("select PARAM_NAME from SYSTEM_PARAM").length); // the others stay
  }

  @Test
  public void paramWithANameThatIsNoSystemParameterChangesNothing() throws Exception {
    // WAIVE_PERIOD exists but RETIRE_AGX does not, and the whole file is then refused, so
    // WAIVE_PERIOD keeps 30 rather than taking 31.
    write("p.txt", "WAIVE_PERIOD\tContribution holiday\t31\t\t\nRETIRE_AGX\tTypo\t70\t\t\n");
    String out = run("", "hk.com.calmelia.veltelix.Main", "-param", "ADMIN", "123456", "p.txt");
    // Only the unknown name is reported.
    assertTrue(out, out.contains("The RETIRE_AGX system parameter did not exit") && !out.contains("WAIVE_PERIOD system"));
    assertArrayEquals(new String[] {"WAIVE_PERIOD|30"}, rows("select PARAM_NAME, PARAM_VALUE from SYSTEM_PARAM where PARAM_NAME in ('WAIVE_PERIOD', 'RETIRE_AGX')"));
  }

  @Test
  public void encryptThenDecryptGivesTheRuleFileBack() throws Exception {
    write("rules.txt", RULES);
    assertTrue(run("", "hk.com.calmelia.veltelix.Main", "-e", "ADMIN", "123456", "rules.txt").contains("encrypt success"));
    // The encrypted file must not contain the text RI from the rules.
    assertFalse(new String(Files.readAllBytes(new File(dir, "mpri.dat").toPath())).contains("RI"));
    // Decrypting mpri.dat writes mpri.txt, which must match the original rule text exactly.
    assertTrue(run("", "hk.com.calmelia.veltelix.Main", "-d", "ADMIN", "123456", "mpri.dat").contains("decrypt success"));
    assertEquals(RULES, new String(Files.readAllBytes(new File(dir, "mpri.txt").toPath())));
  }

  @Test
  public void mpriLoadsTheRulesAndLeavesNoPlainText() throws Exception {
    write("rules.txt", RULES);
    // The -mpri job below is given no passphrase on its command line, yet it must read a file
    // encrypted with this one.
    encrypt("rules.txt", "rules.dat", "12345");
    String out = run("", "hk.com.calmelia.veltelix.Main", "-mpri", "ADMIN", "123456", "rules.dat");
    assertTrue(out, out.contains("Success"));
    assertArrayEquals(RULE_ROWS, rows(RULE_QUERY));
    // The file tmp.t must not remain in the working folder after the load.
    assertFalse(new File(dir, "tmp.t").exists());
  }

  @Test
  public void riMaintenanceAsksFileAndPassphraseAtTheConsole() throws Exception {
    write("rules.txt", RULES);
    encrypt("rules.txt", "rules.dat", "pass9");
    // Console answers in order, one per line: file name, passphrase, user, password.
    String out = run("rules.dat\npass9\nADMIN\n123456\n", "hk.com.calmelia.veltelix.RIMaintenance", "-mpri");
    assertTrue(out, out.contains("input decrypdecryptt password") && out.contains("success"));
    assertArrayEquals(RULE_ROWS, rows(RULE_QUERY));
  }

  /**
   * The timeout stops a job that would wait forever on a closed console.
   */
  @Test(timeout = 120000)
  public void riMaintenanceTakesWindowsLineEndsAndStopsWithAnErrorWhenTheInputEnds() throws Exception {
    write("rules.txt", RULES);
    encrypt("rules.txt", "rules.dat", "pass9");
    // The same answers with CRLF line ends, which must not spoil the file name or the passphrase.
    String out = run("rules.dat\r\npass9\r\nADMIN\r\n123456\r\n", "hk.com.calmelia.veltelix.RIMaintenance", "-mpri");
    assertTrue(out, out.contains("success"));
    assertArrayEquals(RULE_ROWS, rows(RULE_QUERY));
    // With empty input the file-name prompt meets end of input, and the job must exit with code 1
    // and report file not found.
    out = run("", "hk.com.calmelia.veltelix.RIMaintenance", "-mpri");
    assertTrue(out, out.startsWith("1\n") && out.contains("file not found"));
  }
}
