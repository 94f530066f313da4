/*
 * Builds a fresh data file from the schema in a temporary folder, points user.dir there and runs
 * Change Language twice. The menu label must turn to its Chinese text and back, and SYSTEM_TABLE's
 * CHOSEN_LANGUAGE must follow as CHINESE and then ENGLISH. user.dir, user.language and
 * WorkingEnvironment's static language and locale are saved and put back after each test, because
 * they are shared by the whole JVM.
 */
package hk.com.calmelia.veltelix.system;

import static org.junit.Assert.*;

import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import installer.CreateDatabase;

/** Change Language, as FMain.func_mnuMaintenance_ChangeLanguage runs it, on a fresh data file. */
public class MChangeLangTest {
  private String userDir;
  private String userLanguage;

  @Before
  public void freshDatabase() throws Exception {
    userDir = System.getProperty("user.dir");
    userLanguage = System.getProperty("user.language");
    File dir = Files.createTempDirectory("veltelix").toFile();
    // The schema is read from the project directory before user.dir moves, then copied beside the
    // new .mdb.
    CreateDatabase.create(new File(userDir, "veltelix2000.sql"), new File(dir, "veltelix2000.mdb"));
    Files.copy(new File(userDir, "veltelix2000.sql").toPath(), new File(dir, "veltelix2000.sql").toPath());
    System.setProperty("user.dir", dir.getPath());
    // Adds the settings rows the fresh file lacks, before any test reads them.
    WorkingEnvironment.initSystemTable();
  }

  @After
  public void restore() {
    System.setProperty("user.dir", userDir);
    System.setProperty("user.language", userLanguage);
    WorkingEnvironment.strLang = "Eng";
    WorkingEnvironment.locale = new Locale("en", "US");
  }

  @Test
  public void changeLanguageSwitchesTheLabelsToChineseAndBack() throws Exception {
    // After construction the label must read in English, the starting language.
    new WorkingEnvironment();
    assertEquals("Change Language", WorkingEnvironment.getResouceString("mnuMaintenance_ChangeLanguage"));

    new MChangeLang().ChangeLanguage();
    assertTrue(WorkingEnvironment.isInCHN());
    assertEquals("\u66f4\u6539\u8a9e\u8a00", WorkingEnvironment.getResouceString("mnuMaintenance_ChangeLanguage"));
    assertEquals("CHINESE", chosenLanguage());

    // A second run switches back to English.
    new MChangeLang().ChangeLanguage();
    assertEquals("Change Language", WorkingEnvironment.getResouceString("mnuMaintenance_ChangeLanguage"));
    assertEquals("ENGLISH", chosenLanguage());
  }

  /**
   * Reads the stored choice through the program's own DBAccess, so it sees the same data file that
   * the switch wrote to.
   */
  private static String chosenLanguage() throws Exception {
    Connection conn = DBAccess.connect("");
    ResultSet rs = conn.createStatement().executeQuery(
        "select PARAM_VALUE from SYSTEM_TABLE where PARAM_NAME = 'CHOSEN_LANGUAGE'");
    rs.next();
    String value = rs.getString(1);
    conn.close();
    return value;
  }
}
