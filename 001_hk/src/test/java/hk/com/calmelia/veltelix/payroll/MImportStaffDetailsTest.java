/*
 * Builds a tiny Access file holding one PNAID staff ID that ends in 7 and one plain HKID, then
 * points user.dir at that folder. It checks that two calls for a dummy staff number give 8 and
 * then 9.
 */
package hk.com.calmelia.veltelix.payroll;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.junit.Test;

public class MImportStaffDetailsTest {

  /** A migrated staff with neither HKID nor passport gets the next free "PNAID" number. */
  @Test
  public void dummyStaffIdFollowsTheHighestOneAndNeverRepeats() throws Exception {
    File dir = Files.createTempDirectory("dummyid").toFile();
    File mdb = new File(dir, "veltelix2000.mdb");
    // UCanAccess creates the file on connect, in Access 2000 format, under the name the import
    // logic opens in user.dir.
    try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + mdb.getAbsolutePath() + ";newdatabaseversion=V2000")) {
      Statement st = c.createStatement();
      st.execute("CREATE TABLE STAFF_INFO (COMPANY_ID INTEGER, STAFF_HKID VARCHAR(20))");
      st.execute("INSERT INTO STAFF_INFO VALUES (1, 'PNAID000000000000007')");
      // A plain HKID row that does not move the dummy count.
      st.execute("INSERT INTO STAFF_INFO VALUES (1, 'A1234563')");
    }
    String userDir = System.getProperty("user.dir");
    System.setProperty("user.dir", dir.getAbsolutePath());
    try {
      MImportStaffDetails logic = new MImportStaffDetails();
      assertEquals(8, logic.getDummyStaffId());
      // Nothing is inserted between the calls, yet the second call must give 9, not 8 again.
      assertEquals(9, logic.getDummyStaffId());
    } finally {
      // user.dir is put back even when an assert fails, since other tests in the same JVM read it.
      System.setProperty("user.dir", userDir);
    }
  }
}
