/*
 * Stand-in for the installer that laid down the program's empty Access data file: makes <file>.mdb
 * (Access 2000-2003 format, through UCanAccess) from the statements of the schema <file>.sql when the
 * .mdb is missing. The CREATE VIEWs of the schema (the saved queries) are left to the JDBC-ODBC
 * stand-in, which makes them on each connection, since an .mdb written here cannot hold them.
 * Usage: java installer.CreateDatabase <schema.sql> <file.mdb>
 */
package installer;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import sun.jdbc.odbc.JdbcOdbcDriver;

public class CreateDatabase {

  public static void main(String[] args) throws Exception {
    create(new File(args[0]), new File(args[1]));
  }

  /** Makes mdb from the tables and rows of sql, unless mdb is there already. */
  public static void create(File sql, File mdb) throws Exception {
    if (mdb.exists()) {
      return;
    }
    // read first: loading the stand-in driver lets HSQLDB take its functions later on
    List<String> statements = JdbcOdbcDriver.statements(sql);
    try (Connection conn = DriverManager.getConnection("jdbc:ucanaccess://" + mdb.getAbsolutePath()
        + ";newdatabaseversion=V2003;memory=false;mirrorFolder=java.io.tmpdir");
        Statement stmt = conn.createStatement()) {
      for (String s : statements) {
        if (!JdbcOdbcDriver.isView(s)) {
          stmt.execute(s);
        }
      }
    } catch (Exception e) {
      mdb.delete();
      throw e;
    }
  }
}
