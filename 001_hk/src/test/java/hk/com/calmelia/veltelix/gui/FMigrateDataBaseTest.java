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

/** Migrate Database: old-version veltelix.mas, masmpf.mas and mas510.mas into veltelix2000.mdb, with its logs. */
public class FMigrateDataBaseTest extends JobFixture {
  @Before
  public void setUp() throws Exception {
    Files.copy(new File("config.xml").toPath(), new File(fi.dir, "config.xml").toPath());
  }

  /** An old-version file holding these tables, with the columns config.xml reads from them. */
  private static void oldFile(File f, String... tables) throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + f + ";newdatabaseversion=V2003");
        Statement s = c.createStatement()) {
      for (String t : tables) {
        Map<String, String> cols = new LinkedHashMap<>();
        for (Object o : new SAXReader().read(new File("config.xml")).selectNodes("//data[table_old='" + t + "']/field")) {
          String[] n = ((Element) o).elementText("name_old").split("-"); // computed fields (getX-col, IfYes-col-Yes) read col
          String type = ((Element) o).elementText("type");
          cols.putIfAbsent((n.length > 1 ? n[1] : n[0]).toLowerCase(),
              type.equals("2") || type.equals("8") ? " DOUBLE" : type.equals("93") ? " DATETIME" : " TEXT(100)");
        }
        cols.remove("getseqno");
        cols.remove("isfirstcont");
        StringBuilder ddl = new StringBuilder();
        cols.forEach((name, type) -> ddl.append(ddl.length() == 0 ? "" : ", ").append(name).append(type));
        s.execute("CREATE TABLE " + t + " (" + ddl + ")");
      }
      if (f.getName().equals("veltelix.mas")) {
        s.execute("INSERT INTO compinfo (comp_id, comp_na, currency) VALUES (1, 'ACME LTD', 'HKD')");
        s.execute("INSERT INTO stafinfo (comp_id, name, surname, othername, id_type, id_no, mas, mpf)"
            + " VALUES (1, 'WONG SIU MING', 'WONG', 'SIU MING', 'HKID', 'A123456(3)', 'yes', 'no')");
      }
    }
  }

  @Test
  public void migratesTheOldFilesAndWritesTheSummary() throws Exception {
    File old = new File(fi.dir, "old");
    old.mkdir();
    oldFile(new File(old, "veltelix.mas"), "compinfo", "stafinfo", "revincome");
    oldFile(new File(old, "masmpf.mas"), "firstcont", "contran");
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
    fi.answer("OK");
    Ui.click(migrate, "cmdOK");

    try (Connection c = DBAccess.connect("");
        ResultSet r = c.createStatement().executeQuery("SELECT COMPANY_NAME, (SELECT COUNT(*) FROM STAFF_INFO) FROM COMPANY_INFO")) {
      assertTrue(r.next());
      assertEquals("ACME LTD", r.getString(1));
      assertEquals(1, r.getInt(2));
    }
    File summary = new File((String) Ui.get(migrate, "fSimple")); // the logs go to the working directory
    assertTrue(new String(Files.readAllBytes(summary.toPath())).contains("successfully migrated"));
    summary.delete();
    new File((String) Ui.get(migrate, "f")).delete();
  }
}
