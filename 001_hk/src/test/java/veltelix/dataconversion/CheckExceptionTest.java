/*
 * Builds an old-format Access file with a template of company 1, its detail lines and two staff,
 * one of company 1 and one of company 2. It then runs the conversion's critical-exception check on
 * the templ_de to TEMPLATE_DETAIL mapping. The check passes while the template's only line names a
 * staff of its own company, and fails once a line names the staff of company 2.
 */
package veltelix.dataconversion;

import static org.junit.Assert.*;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckExceptionTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void templateHoldingStaffOfAnotherCompanyIsCritical() throws Exception {
    File old = new File(tmp.getRoot(), "veltelix.mdb");
    // This connection stays open across the first check; the second detail row is added before it
    // closes.
    Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + old + ";newdatabaseversion=V2000");
    Statement s = c.createStatement();
    s.execute("create table TEMPL (templ_id double, comp_id double)");
    s.execute("create table TEMPL_DE (templ_id double, entry_no double, staffname text(50))");
    s.execute("create table STAFINFO (name text(50), id_no text(20), comp_id double)");
    s.execute("insert into TEMPL values (1, 1)");
    s.execute("insert into STAFINFO values ('CHAN TAI MAN', 'A123456(3)', 1)");
    s.execute("insert into STAFINFO values ('LEE SIU MING', 'B123456(1)', 2)");
    // Detail lines name their staff only by staffname, which matches a STAFINFO name.
    s.execute("insert into TEMPL_DE values (1, 1, 'CHAN TAI MAN')");
    assertTrue("staff of the template's company", check(old));
    s.execute("insert into TEMPL_DE values (1, 2, 'LEE SIU MING')");
    c.close();
    assertFalse("staff of another company", check(old));
  }

  private boolean check(File old) throws Exception {
    // A minimal mapping document with a single data element naming the old and the new table.
    Document doc = DocumentHelper.parseText(
        "<wd><data><table_old>templ_de</table_old><table_new>TEMPLATE_DETAIL</table_new></data></wd>");
    // The old file is the source; VELTELIX2000.mdb is passed as the target name.
    DatabaseConnection d = new DatabaseConnection(new String[] {old.getPath()}, "VELTELIX2000.mdb");
    ConversionReport report = new ConversionReport();
    try {
      // The check is built on a Conversion that shares the same connection, document and report.
      Conversion conversion = new Conversion(d, doc, report, "config.xml", true);
      return new CheckException(d, doc, report, conversion, "config.xml").noCriticalException();
    } finally {
      report.finishReporting();
      report.f.delete();
      report.fSimple.delete();
      d.closeConnections();
    }
  }
}
