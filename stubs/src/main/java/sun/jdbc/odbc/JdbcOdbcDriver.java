/*
 * Stand-in for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver, gone since Java 8)
 * with the Microsoft Access ODBC driver behind it. It registers itself when loaded,
 * takes the program's URLs "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=<file>[;...]"
 * and hands on to UCanAccess for that file, whose name is matched case-insensitively
 * as on Windows.
 */
package sun.jdbc.odbc;

import java.io.File;
import java.sql.*;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {
  static {
    try {
      DriverManager.registerDriver(new JdbcOdbcDriver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public boolean acceptsURL(String url) {
    return url != null && url.startsWith("jdbc:odbc:");
  }

  /** The value of one "KEY=value" part of an ODBC connection string, or null. */
  static String part(String url, String key) {
    for (String p : url.substring("jdbc:odbc:".length()).split(";")) {
      int eq = p.indexOf('=');
      if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
        return p.substring(eq + 1).trim();
      }
    }
    return null;
  }

  /** The file as Windows would find it: the name is matched case-insensitively in its folder. */
  static File findFile(String name) {
    File f = new File(name.replace('\\', File.separatorChar));
    if (f.exists()) {
      return f;
    }
    File dir = f.getAbsoluteFile().getParentFile();
    String[] names = dir == null ? null : dir.list();
    if (names != null) {
      for (String n : names) {
        if (n.equalsIgnoreCase(f.getName())) {
          return new File(dir, n);
        }
      }
    }
    return f;
  }

  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      return null;
    }
    String dbq = part(url, "DBQ");
    if (dbq == null || dbq.isEmpty()) {
      throw new SQLException("[Microsoft][ODBC Driver Manager] Data source name not found: " + url);
    }
    File file = findFile(dbq);
    Properties p = new Properties();
    p.setProperty("memory", "false");
    if (info != null) {
      p.putAll(info);
    }
    return DriverManager.getConnection("jdbc:ucanaccess://" + file.getAbsolutePath(), p);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 2;
  }

  public int getMinorVersion() {
    return 1;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
