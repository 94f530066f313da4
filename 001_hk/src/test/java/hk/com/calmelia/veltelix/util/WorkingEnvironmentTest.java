/*
 * Checks that isInCHN_HK needs both the zh language and the HK country. It also checks that
 * start-up's initSystemTable, run twice on a fresh data file, adds the default settings rows with
 * no duplicates. The shared static locale is set back to en_US after each test, and user.dir is
 * restored in a finally block.
 */
package hk.com.calmelia.veltelix.util;

import static org.junit.Assert.*;

import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.system.MAutoBackup;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

import installer.CreateDatabase;

public class WorkingEnvironmentTest {
  @After
  public void resetLocale() {
    WorkingEnvironment.locale = new Locale("en", "US");
  }

  @Test
  public void hongKongChineseNeedsLanguageAndCountry() {
    WorkingEnvironment.locale = new Locale("zh", "HK");
    assertTrue(WorkingEnvironment.isInCHN_HK());
    // zh with a country other than HK is not enough.
    WorkingEnvironment.locale = new Locale("zh", "CH");
    assertFalse(WorkingEnvironment.isInCHN_HK());
    WorkingEnvironment.locale = new Locale("en", "US");
    assertFalse(WorkingEnvironment.isInCHN_HK());
  }

  @Test
  public void startUpAddsTheMissingSettingsRowsOnce() throws Exception {
    String userDir = System.getProperty("user.dir");
    File dir = Files.createTempDirectory("veltelix").toFile();
    // The schema is read from the project directory before user.dir moves to the temporary folder.
    CreateDatabase.create(new File(userDir, "veltelix2000.sql"), new File(dir, "veltelix2000.mdb"));
    Files.copy(new File(userDir, "veltelix2000.sql").toPath(), new File(dir, "veltelix2000.sql").toPath());
    System.setProperty("user.dir", dir.getPath());
    try {
      WorkingEnvironment.initSystemTable();
      // Run twice, so a row inserted without first checking for an existing one would show up in
      // the count below as 2.
      WorkingEnvironment.initSystemTable();
      HashMap settings = MAutoBackup.get_setting_hash_map();
      assertEquals("0", settings.get("AUTO_BACKUP_ENABLE"));
      assertEquals("0", settings.get("AUTO_BACKUP_TIMESTAMP"));
      assertEquals("9.0.0.3", settings.get("VER_Database"));
      Connection conn = DBAccess.connect("");
      ResultSet rs = conn.createStatement().executeQuery(
          "select count(*) from SYSTEM_TABLE where PARAM_NAME = 'LAST_BATCH_GEN'");
      rs.next();
      assertEquals(1, rs.getInt(1));
      conn.close();
    } finally {
      System.setProperty("user.dir", userDir);
    }
  }
}
