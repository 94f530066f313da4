/*
 * Stand-in for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver, gone since Java 8)
 * with the Microsoft Access ODBC driver behind it. It registers itself when loaded,
 * takes the program's URLs "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=<file>[;...]"
 * and hands on to UCanAccess for that file, whose name is matched case-insensitively
 * as on Windows.
 *
 * The saved queries of the Access file stand as CREATE VIEWs in the schema <name>.sql beside
 * <name>.mdb; they are made on each connection where missing (UCanAccess's SQL converter, then
 * its HSQLDB connection), since UCanAccess cannot keep queries in the file.
 *
 * Where UCanAccess rejects a statement that Access runs, the connection handed out adapts that
 * statement (see adapt(); each rule names the Access behaviour it stands in for).
 *
 * The "jdbc:odbc:DBASE FILES;DBQ=<folder>" source (the dBase ODBC driver) gives each .dbf file of
 * the folder as a table named after the file: read with JavaDBF into an in-memory HSQLDB database.
 */
package sun.jdbc.odbc;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.*;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;

import net.ucanaccess.converters.SQLConverter;
import net.ucanaccess.jdbc.DBReference;
import net.ucanaccess.jdbc.DBReferenceSingleton;
import net.ucanaccess.jdbc.UcanaccessConnection;

public class JdbcOdbcDriver implements Driver {
  static {
    try {
      DriverManager.registerDriver(new JdbcOdbcDriver());
      // HSQLDB runs the Java functions of the classes listed here: UCanAccess's (as its driver sets
      // it when loaded) and the Access forms of AccessFunctions
      Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
      System.setProperty("hsqldb.method_class_names", "net.ucanaccess.converters.*;" + AccessFunctions.class.getName() + ".*");
    } catch (Exception e) {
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
    if (url.toUpperCase().startsWith("JDBC:ODBC:DBASE FILES")) {
      return dbase(findFile(dbq));
    }
    File file = findFile(dbq);
    Properties p = new Properties();
    p.setProperty("memory", "false");
    // the on-disk mirror of the tables goes to the temporary folder, not beside the data file
    p.setProperty("mirrorFolder", "java.io.tmpdir");
    if (info != null) {
      p.putAll(info);
    }
    Connection conn = DriverManager.getConnection("jdbc:ucanaccess://" + file.getAbsolutePath(), p);
    mirrorStaysPut(conn, file);
    // UCanAccess reloads a file replaced under it here (a check it makes on setAutoCommit), so
    // that the functions and saved queries below go to the tables as reloaded
    conn.setAutoCommit(true);
    addFunctions(conn);
    readsNeverWait(conn);
    makeViews(conn, file);
    return (Connection) wrap(Connection.class, conn, conn, file, null);
  }

  private static int dbaseCount;

  /** The .dbf files of a folder as the tables of a new in-memory database. */
  static synchronized Connection dbase(File folder) throws SQLException {
    Connection h = DriverManager.getConnection("jdbc:hsqldb:mem:dbase" + (++dbaseCount) + ";shutdown=true", "SA", "");
    File[] files = folder.listFiles();
    for (int f = 0; files != null && f < files.length; f++) {
      String name = files[f].getName();
      if (!name.toLowerCase().endsWith(".dbf")) {
        continue;
      }
      DBFReader r = null;
      try {
        r = new DBFReader(new FileInputStream(files[f]));
        StringBuilder ddl = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < r.getFieldCount(); i++) {
          DBFField fld = r.getField(i);
          DBFDataType t = fld.getType();
          String type = t == DBFDataType.NUMERIC || t == DBFDataType.FLOATING_POINT
              ? "DECIMAL(" + Math.max(fld.getLength(), 1) + ", " + fld.getDecimalCount() + ")"
              : t == DBFDataType.DOUBLE || t == DBFDataType.CURRENCY || t == DBFDataType.LONG ? "DOUBLE"
              : t == DBFDataType.DATE ? "DATE" : t == DBFDataType.LOGICAL ? "BOOLEAN" : "VARCHAR(65535)";
          ddl.append(i > 0 ? ", " : "").append('"').append(fld.getName().toUpperCase()).append("\" ").append(type);
          marks.append(i > 0 ? ", ?" : "?");
        }
        String table = '"' + name.substring(0, name.length() - 4).toUpperCase() + '"';
        h.createStatement().execute("CREATE TABLE " + table + " (" + ddl + ")");
        PreparedStatement ps = h.prepareStatement("INSERT INTO " + table + " VALUES (" + marks + ")");
        Object[] row;
        while ((row = r.nextRecord()) != null) {
          for (int i = 0; i < row.length; i++) {
            Object v = row[i];
            ps.setObject(i + 1, v instanceof java.util.Date ? new java.sql.Date(((java.util.Date) v).getTime()) : v);
          }
          ps.executeUpdate();
        }
      } catch (Exception e) {
        System.err.println("dBase file " + files[f] + " not read: " + e);
      } finally {
        if (r != null) {
          r.close();
        }
      }
    }
    return h;
  }

  /** The statements of a schema file: separated by ";" at a line's end, "--" lines left out. */
  public static List<String> statements(File sql) throws java.io.IOException {
    List<String> list = new ArrayList<String>();
    StringBuilder sb = new StringBuilder();
    for (String line : Files.readAllLines(sql.toPath(), StandardCharsets.UTF_8)) {
      if (line.trim().startsWith("--")) {
        continue;
      }
      sb.append(line).append('\n');
      if (line.trim().endsWith(";")) {
        String s = sb.toString().trim();
        list.add(s.substring(0, s.length() - 1));
        sb.setLength(0);
      }
    }
    if (sb.toString().trim().length() > 0) {
      list.add(sb.toString().trim());
    }
    return list;
  }

  public static boolean isView(String statement) {
    return statement.trim().toUpperCase().startsWith("CREATE VIEW");
  }

  /** Adds the functions of AccessFunctions to the file's HSQLDB mirror, unless it has them. */
  static synchronized void addFunctions(Connection conn) throws SQLException {
    if (conn instanceof UcanaccessConnection) {
      UcanaccessConnection uc = (UcanaccessConnection) conn;
      try (ResultSet rs = uc.getHSQLDBConnection().createStatement().executeQuery(
          "SELECT COUNT(*) FROM INFORMATION_SCHEMA.ROUTINES WHERE EXTERNAL_NAME LIKE '%" + AccessFunctions.class.getName() + "%'")) {
        if (rs.next() && rs.getInt(1) == 0) {
          uc.addFunctions(AccessFunctions.class);
        }
      }
    }
  }

  /**
   * Access lets the program replace the data file between connections any number of times (Backup
   * Database copies its compacted copy back over the open file; Migrate Database makes its
   * temporary files anew). UCanAccess reloads a file changed under it into its mirror, but from the
   * second reload on it clears a folder of a new name while the mirror stays in the first one, whose
   * tables then collide ("object name already exists: UCA_METADATA"). Named as the mirror that
   * UCanAccess keeps (its keepMirror files), the mirror's own files are cleared before each reload,
   * which then loads the file into the same place; they go at exit.
   */
  static synchronized void mirrorStaysPut(Connection conn, File file) throws SQLException {
    DBReference ref = DBReferenceSingleton.getInstance().getReference(file.getAbsoluteFile());
    if (conn instanceof UcanaccessConnection && ref != null && ref.getToKeepHsql() == null && !ref.isInMemory()) {
      String url = ((UcanaccessConnection) conn).getHSQLDBConnection().getMetaData().getURL();
      File mirror = new File(url.substring("jdbc:hsqldb:".length()).split(";")[0]);
      mirror.getParentFile().deleteOnExit();
      mirror.deleteOnExit();
      ref.setToKeepHsql(mirror);
    }
  }

  /**
   * Access never makes a read wait for another connection's open (updatable) result set; HSQLDB's
   * default locking does, for ever. Multi-version control lets reads go on, as in Access.
   */
  static synchronized void readsNeverWait(Connection conn) throws SQLException {
    if (conn instanceof UcanaccessConnection) {
      Connection h = ((UcanaccessConnection) conn).getHSQLDBConnection();
      try (ResultSet rs = h.createStatement().executeQuery(
          "SELECT PROPERTY_VALUE FROM INFORMATION_SCHEMA.SYSTEM_PROPERTIES WHERE PROPERTY_NAME = 'hsqldb.tx'")) {
        if (rs.next() && !"mvcc".equalsIgnoreCase(rs.getString(1))) {
          h.createStatement().execute("SET DATABASE TRANSACTION CONTROL MVCC");
        }
      }
    }
  }

  /** Makes the saved queries (CREATE VIEWs of <name>.sql) that the file's HSQLDB mirror lacks. */
  static synchronized void makeViews(Connection conn, File mdb) {
    String name = mdb.getName().replaceFirst("(?i)\\.mdb$", ".sql");
    File sql = findFile(new File(mdb.getAbsoluteFile().getParentFile(), name).getPath());
    if (!sql.exists() || !(conn instanceof UcanaccessConnection)) {
      return;
    }
    try {
      UcanaccessConnection uc = (UcanaccessConnection) conn;
      Connection h = uc.getHSQLDBConnection();
      Set<String> have = new HashSet<String>();
      try (ResultSet rs = h.createStatement().executeQuery(
          "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_SCHEMA = 'PUBLIC'")) {
        while (rs.next()) {
          have.add(rs.getString(1).toUpperCase());
        }
      }
      for (String s : statements(sql)) {
        if (!isView(s)) {
          continue;
        }
        String view = s.trim().split("\\s+")[2].replaceAll("[\\[\\]`]", "").toUpperCase();
        VIEWS.add(view);
        if (have.contains(view)) {
          continue;
        }
        try (Statement st = h.createStatement()) {
          st.execute(SQLConverter.convertSQL(s, uc).getSql());
        } catch (SQLException e) {
          System.err.println("Saved query " + view + " not made: " + e.getMessage());
        }
      }
    } catch (Exception e) {
      System.err.println("Saved queries of " + mdb + " not made: " + e);
    }
  }

  // ---- Access SQL that UCanAccess rejects, adapted on the way in ----

  private static final String LIT = "('(?:[^']++|'')*+')";
  private static final Pattern TABLE_NAME = Pattern.compile(
      "(?i)(?:\\bfrom|\\bjoin|\\bupdate|\\binto|,)\\s*\\(*\\s*[\\[`]?(\\w+)(?![\\w.])[\\]`]?"
      + "(?:\\s+(?:as\\s+)?(?!(?:from|where|inner|left|right|outer|join|on|set|order|group|having|union|values|select)\\b)(\\w+))?");
  private static final Pattern DOTTED = Pattern.compile(
      "(?<![\\w.\\[])(\\[)?([A-Za-z_]\\w*)\\.([A-Za-z_]\\w*)(?:\\.([A-Za-z_]\\w*))?(\\])?(?![\\w.\\]\\[(])");
  /** The names (upper case) of the saved queries made from the schemas. */
  static final Set<String> VIEWS = java.util.Collections.synchronizedSet(new HashSet<String>());

  /**
   * Access names the fields that two tables of a saved query's join share "table.field", and takes
   * "query.table.field" (or, selecting from the query, "table.field") for them; it also takes
   * "[table.field]" as the field of a table of the statement.
   */
  static String dottedNames(String sql) {
    Set<String> tables = new HashSet<String>();
    boolean fromView = false;
    Matcher t = TABLE_NAME.matcher(sql);
    while (t.find()) {
      for (int g = 1; g <= 2; g++) {
        if (t.group(g) != null) {
          tables.add(t.group(g).toUpperCase());
          fromView |= VIEWS.contains(t.group(g).toUpperCase());
        }
      }
    }
    StringBuilder out = new StringBuilder();
    Matcher lit = Pattern.compile(LIT + "|(\"(?:[^\"]++|\"\")*+\")").matcher(sql);
    int last = 0;
    while (true) {
      boolean more = lit.find();
      String part = sql.substring(last, more ? lit.start() : sql.length());
      Matcher m = DOTTED.matcher(part);
      StringBuffer sb = new StringBuffer();
      while (m.find()) {
        boolean bracketed = m.group(1) != null && m.group(5) != null;
        String r = m.group();
        if (m.group(4) != null && m.group(1) == null) {
          r = m.group(2) + ".[" + m.group(3) + "." + m.group(4) + "]";
        } else if (m.group(4) == null && bracketed && tables.contains(m.group(2).toUpperCase())) {
          r = m.group(2) + "." + m.group(3);
        } else if (m.group(4) == null && m.group(1) == null && m.group(5) == null && fromView
            && !tables.contains(m.group(2).toUpperCase())) {
          r = "[" + m.group(2) + "." + m.group(3) + "]";
        }
        m.appendReplacement(sb, Matcher.quoteReplacement(r));
      }
      m.appendTail(sb);
      out.append(sb);
      if (!more) {
        break;
      }
      out.append(lit.group());
      last = lit.end();
    }
    return out.toString();
  }

  private static final Pattern PLUS_BEFORE_TEXT = Pattern.compile("\\+\\s*" + LIT);
  private static final Pattern PLUS_AFTER_TEXT = Pattern.compile(LIT + "\\s*\\+");
  // ... and so with the text that CStr() gives: CStr(d1) + CStr(d2) + field
  private static final Pattern PLUS_AFTER_CSTR = Pattern.compile("(?i)((?<![\\w.])cstr\\s*\\([^()]*\\))\\s*\\+");
  private static final Pattern PLUS_BEFORE_CSTR = Pattern.compile("(?i)\\+\\s*((?<![\\w.])cstr\\s*\\()");
  private static final Pattern ISNUMERIC = Pattern.compile("(?i)(?<![\\w.])isnumeric\\s*\\(");
  private static final Pattern FORMAT_CALL = Pattern.compile("(?i)(?<![\\w.])format\\s*\\(");
  private static final Pattern FORMAT_PATTERN = Pattern.compile("(?s)(.*,\\s*')([DdMmYyHhNnSs/\\-:. ]*)('\\s*)");
  private static final Pattern FORMAT_PARAM = Pattern.compile("(?i)\\bformat\\s*\\(\\s*\\?");
  private static final Pattern STAR_FIRST = Pattern.compile("(?is)^(\\s*select\\s+(?:distinct\\s+)?)\\*(?=\\s*,)");
  private static final Pattern FIRST_FROM = Pattern.compile("(?is)\\bfrom\\b(?:\\s+([\\[`]?\\w+[\\]`]?)"
      + "(?:\\s+(?:as\\s+)?(?!(?:where|inner|left|right|join|order|group|union|on)\\b)(\\w+))?)?");
  private static final Pattern DELETE_LIST = Pattern.compile("(?is)^\\s*delete\\s+([\\w\\s,.\\[\\]]+?)\\s+from\\s+(.*)$");
  private static final Pattern SELECT_INTO = Pattern.compile("(?is)^\\s*select\\s+(.*?)\\s+into\\s+(\\[?\\w+\\]?)\\s+(from\\s.*)$");
  private static final Pattern INSERT_SELECT = Pattern.compile("(?is)^\\s*insert\\s+into\\s+(\\[?\\w+\\]?)\\s+(select\\s.*)$");
  private static final Pattern UPDATE_JOIN = Pattern.compile(
      "(?is)^\\s*update\\s+(\\w+)(\\s+(?!inner\\b)\\w+)?\\s+inner\\s+join\\s+(\\w+(?:\\s+(?!on\\b)\\w+)?)\\s+on\\s+(.*?)\\s+set\\s+(.*?)(?:\\s+where\\s+(.*?))?\\s*;?\\s*$");
  private static final Pattern UPDATE_COMMA = Pattern.compile(
      "(?is)^\\s*update\\s+(\\w+)(?:\\s+as)?(\\s+\\w+)?\\s*,\\s*(\\w+(?:\\s+(?:as\\s+)?(?!set\\b)\\w+)?)\\s+set\\s+(.*?)\\s+where\\s+(.*?)\\s*;?\\s*$");
  private static final Pattern NUMBER_AND = Pattern.compile("(?i)(?<![\\w.])(\\d+)(?=(?:and|or)\\b)");
  private static final Pattern UCASE_FIELD = Pattern.compile("(?i)(?<![\\w.])ucase\\s*\\(\\s*([\\w.]+)\\s*\\)");

  /** The index of the ")" that closes the parenthesis opened just before from, or -1. */
  static int closing(String s, int from) {
    int depth = 1;
    boolean quote = false;
    for (int i = from; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\'') {
        quote = !quote;
      } else if (!quote && c == '(') {
        depth++;
      } else if (!quote && c == ')' && --depth == 0) {
        return i;
      }
    }
    return -1;
  }

  /** The statement as UCanAccess takes it, doing what Access does with the statement as written. */
  static String adapt(Connection raw, String sql) {
    if (sql == null) {
      return null;
    }
    // Access takes the bracketed name "[?]", which names no field, as a parameter.
    String s = dottedNames(sql.replace("[?]", "?"));
    // Access joins text with "+" as with "&".
    s = PLUS_BEFORE_TEXT.matcher(s).replaceAll("|| $1");
    s = PLUS_AFTER_TEXT.matcher(s).replaceAll("$1 ||");
    s = PLUS_AFTER_CSTR.matcher(s).replaceAll("$1 ||");
    s = PLUS_BEFORE_CSTR.matcher(s).replaceAll("|| $1");
    s = trimText(s);
    // Access reads "= 1AND" as "= 1 AND".
    s = NUMBER_AND.matcher(s).replaceAll("$1 ");
    // Access's UCase() takes a number too (as its text).
    s = UCASE_FIELD.matcher(s).replaceAll("ucase(cstr($1))");
    // Access's IsNumeric is true for text holding a number.
    s = ISNUMERIC.matcher(s).replaceAll("AccessIsNumeric(");
    // Access's Format() takes the date codes d and y in either case ('MM-DD-YYYY'), and m right
    // after h or right before s as minutes ('hh:mm:ss').
    Matcher f = FORMAT_CALL.matcher(s);
    StringBuilder fb = new StringBuilder();
    int done = 0;
    while (f.find(done)) {
      int end = closing(s, f.end());
      if (end < 0) {
        break;
      }
      Matcher pat = FORMAT_PATTERN.matcher(s.substring(f.end(), end));
      fb.append(s, done, f.end());
      if (pat.matches()) {
        String codes = pat.group(2).replace('D', 'd').replace('Y', 'y');
        codes = codes.replaceAll("(?i)(h[:. ]?)mm?", "$1nn").replaceAll("(?i)mm?([:. ]?s)", "nn$1");
        fb.append(pat.group(1)).append(codes).append(pat.group(3));
      } else {
        fb.append(s, f.end(), end);
      }
      done = end;
    }
    s = fb.append(s.substring(done)).toString();
    // Access's Format() takes a parameter bound as text.
    s = FORMAT_PARAM.matcher(s).replaceAll("format(CAST(? AS VARCHAR(255))");
    Matcher star = STAR_FIRST.matcher(s);
    Matcher from = FIRST_FROM.matcher(s);
    if (star.find() && from.find(star.end()) && from.group(1) != null) {
      // Access takes "SELECT *, expr FROM t"; HSQLDB wants the star qualified.
      s = star.group(1) + (from.group(2) != null ? from.group(2) : from.group(1)) + ".*" + s.substring(star.end());
    }
    Matcher m = DELETE_LIST.matcher(s);
    if (m.matches() && !m.group(1).contains("*") && !m.group(1).trim().toLowerCase().startsWith("from")) {
      // Access ignores the field list of "DELETE f1, f2 FROM t": whole rows are deleted.
      s = "DELETE FROM " + m.group(2);
    }
    m = DROP_TABLE.matcher(s);
    if (m.matches() && othersInTransaction(raw, m.group(1))) {
      // Access drops a table past other connections' transactions: see EMPTIED
      EMPTIED.add(key(raw, m.group(1)));
      return "DELETE FROM " + m.group(1);
    }
    m = SELECT_INTO.matcher(s);
    if (m.matches()) {
      String table = m.group(2).replaceAll("[\\[\\]]", "");
      if (EMPTIED.remove(key(raw, table))) {
        String ins = refill(raw, table, "SELECT " + m.group(1) + " " + m.group(3));
        if (ins != null) {
          return ins;
        }
        endReadOnlyTransactions(raw);
        try (Statement st = raw.createStatement()) {
          st.execute("DROP TABLE " + table);
        } catch (SQLException e) {
          // made anew below, or the make-table query fails as in Access
        }
      }
      // Access's make-table query "SELECT ... INTO t FROM ...".
      endReadOnlyTransactions(raw);
      return "CREATE TABLE " + m.group(2) + " AS (SELECT " + m.group(1) + " " + m.group(3) + ") WITH DATA";
    }
    m = UPDATE_JOIN.matcher(s);
    if (m.matches()) {
      // Access updates the rows of the first table that the join matches.
      return updateFrom(m.group(1), m.group(2), m.group(3), m.group(5),
          m.group(6) == null ? m.group(4) : "(" + m.group(4) + ") AND (" + m.group(6) + ")");
    }
    m = UPDATE_COMMA.matcher(s);
    if (m.matches()) {
      // Access's "UPDATE a, b SET a.x = b.y WHERE ...": same as the join form, on the table the SET names.
      String[] second = m.group(3).trim().split("(?i)\\s+(?:as\\s+)?");
      if (m.group(4).trim().toUpperCase().startsWith(second[second.length - 1].toUpperCase() + ".")) {
        return updateFrom(second[0], second.length > 1 ? " " + second[1] : null,
            m.group(1) + (m.group(2) == null ? "" : m.group(2)), m.group(4), m.group(5));
      }
      return updateFrom(m.group(1), m.group(2), m.group(3), m.group(4), m.group(5));
    }
    m = INSERT_SELECT.matcher(s);
    if (m.matches()) {
      // Access fills "INSERT INTO t SELECT ..." by the names of the selected fields.
      s = insertByName(raw, m.group(1), m.group(2), s);
    }
    return s;
  }

  private static final Pattern DROP_TABLE = Pattern.compile("(?is)^\\s*drop\\s+table\\s+\\[?(\\w+)\\]?\\s*;?\\s*$");
  /**
   * Access drops a table, and a make-table query makes it anew, past other connections' transactions
   * on other tables; HSQLDB makes a schema change wait until every other session's transaction ends
   * (for ever, when that session's owner waits on this statement). So while another session of the
   * file has a live transaction, "DROP TABLE t" of an existing t empties it (t is kept here, as
   * "url|T"), and the make-table query "SELECT ... INTO t" that follows fills it when the select
   * gives t's columns; otherwise the real DDL runs.
   */
  static final Set<String> EMPTIED = java.util.Collections.synchronizedSet(new HashSet<String>());

  static String key(Connection raw, String table) {
    try {
      return raw.getMetaData().getURL() + "|" + table.toUpperCase();
    } catch (SQLException e) {
      return table.toUpperCase();
    }
  }

  /** Whether table exists and another session of the file's HSQLDB mirror is in a transaction. */
  static boolean othersInTransaction(Connection raw, String table) {
    if (!(raw instanceof UcanaccessConnection)) {
      return false;
    }
    try (PreparedStatement ps = ((UcanaccessConnection) raw).getHSQLDBConnection().prepareStatement(
        "SELECT (SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME = ?),"
        + " (SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS WHERE \"TRANSACTION\" AND SESSION_ID <> SESSION_ID())"
        + " FROM (VALUES (0))")) {
      ps.setString(1, table.toUpperCase());
      try (ResultSet rs = ps.executeQuery()) {
        return rs.next() && rs.getInt(1) > 0 && rs.getInt(2) > 0;
      }
    } catch (SQLException e) {
      return false;
    }
  }

  /**
   * Access runs a make-table query inside the connection's own transaction, past other connections
   * that have only read. HSQLDB makes its CREATE TABLE (and DROP TABLE) wait until every other
   * session's transaction ends, and a connection that has only read keeps one open for as long as it
   * stays open (the login's stays open for the whole session): the make-table query waited for ever.
   * Those transactions, which changed nothing, are ended first (rolled back).
   */
  static void endReadOnlyTransactions(Connection raw) {
    if (!(raw instanceof UcanaccessConnection)) {
      return;
    }
    try (Statement st = ((UcanaccessConnection) raw).getHSQLDBConnection().createStatement()) {
      List<Long> ids = new ArrayList<Long>();
      try (ResultSet rs = st.executeQuery("SELECT SESSION_ID FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS"
          + " WHERE \"TRANSACTION\" AND TRANSACTION_SIZE = 0 AND SESSION_ID <> SESSION_ID()")) {
        while (rs.next()) {
          ids.add(rs.getLong(1));
        }
      }
      for (Long id : ids) {
        st.execute("ALTER SESSION " + id + " RELEASE"); // a session id: a number the database gave
      }
    } catch (SQLException e) {
      // the make-table query runs as it can
    }
  }

  /** "INSERT INTO table (...) select" when the select gives the table's columns by name, or null. */
  static String refill(Connection raw, String table, String select) {
    String ins = insertByName(raw, table, select, null);
    try (Statement st = raw.createStatement();
        ResultSet rs = st.executeQuery("SELECT * FROM " + table + " WHERE 1 = 0");
        PreparedStatement ps = raw.prepareStatement(select)) {
      return ins != null && rs.getMetaData().getColumnCount() == ps.getMetaData().getColumnCount() ? ins : null;
    } catch (SQLException e) {
      return null;
    }
  }

  private static final Pattern TRIM = Pattern.compile("(?i)(?<![\\w.])trim\\s*\\(");

  /** Access's Trim() takes a number too (as its text): the argument goes through CStr(). */
  static String trimText(String s) {
    Matcher m = TRIM.matcher(s);
    StringBuilder out = new StringBuilder();
    int last = 0;
    while (m.find(last)) {
      int end = closing(s, m.end());
      if (end < 0) {
        break;
      }
      String arg = s.substring(m.end(), end);
      if (arg.trim().equals("?") || arg.toUpperCase().contains(" FROM ")) {
        out.append(s, last, end + 1);
      } else if (arg.matches("(?s)\\s*[\\w.\\[\\]]+\\s*(=|<>)\\s*'[^']*'\\s*")) {
        // Access's Trim() of a comparison ("Trim(f = '')") gives its truth as text, which a
        // condition takes back as that truth
        out.append(s, last, m.start()).append('(').append(arg).append(')');
      } else {
        // as RTrim(LTrim()): HSQLDB's TRIM() syntax takes no comparison after it inside IIf()
        out.append(s, last, m.start()).append("rtrim(ltrim(cstr(").append(trimText(arg)).append(")))");
      }
      last = end + 1;
    }
    return out.append(s.substring(last)).toString();
  }

  /** UPDATE t [alias] SET col = (SELECT expr FROM other WHERE cond), ... WHERE EXISTS (...) */
  static String updateFrom(String table, String alias, String other, String sets, String cond) {
    String target = alias == null ? table : alias.trim();
    String from = " FROM " + other + " WHERE " + cond;
    StringBuilder sb = new StringBuilder("UPDATE " + table + (alias == null ? "" : " " + target) + " SET ");
    boolean first = true;
    for (String a : splitTop(sets)) {
      int eq = a.indexOf('=');
      String col = a.substring(0, eq).trim();
      if (col.toUpperCase().startsWith(target.toUpperCase() + ".")) {
        col = col.substring(target.length() + 1);
      }
      sb.append(first ? "" : ", ").append(col).append(" = (SELECT ").append(a.substring(eq + 1).trim())
          .append(from).append(" LIMIT 1)");
      first = false;
    }
    return sb.append(" WHERE EXISTS (SELECT 1").append(from).append(")").toString();
  }

  /** Splits on the commas that stand outside parentheses and quotes. */
  static List<String> splitTop(String s) {
    List<String> out = new ArrayList<String>();
    int depth = 0;
    boolean quote = false;
    int start = 0;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\'') {
        quote = !quote;
      } else if (!quote && c == '(') {
        depth++;
      } else if (!quote && c == ')') {
        depth--;
      } else if (!quote && depth == 0 && c == ',') {
        out.add(s.substring(start, i));
        start = i + 1;
      }
    }
    out.add(s.substring(start));
    return out;
  }

  static String insertByName(Connection raw, String table, String select, String sql) {
    try (PreparedStatement ps = raw.prepareStatement(select.replaceAll(";\\s*$", ""));
        Statement st = raw.createStatement();
        ResultSet rs = st.executeQuery("SELECT * FROM " + table + " WHERE 1 = 0")) {
      ResultSetMetaData sel = ps.getMetaData();
      ResultSetMetaData tab = rs.getMetaData();
      Set<String> cols = new HashSet<String>();
      for (int i = 1; i <= tab.getColumnCount(); i++) {
        cols.add(tab.getColumnName(i).toUpperCase());
      }
      StringBuilder list = new StringBuilder();
      Set<String> seen = new HashSet<String>();
      for (int i = 1; i <= sel.getColumnCount(); i++) {
        String label = sel.getColumnLabel(i);
        if (!cols.contains(label.toUpperCase()) || !seen.add(label.toUpperCase())) {
          return sql;
        }
        list.append(i > 1 ? ", " : "").append('[').append(label).append(']');
      }
      return "INSERT INTO " + table + " (" + list + ") " + select;
    } catch (SQLException e) {
      return sql;
    }
  }

  private static final String[] DATE_FORMATS = {"dd/MM/yyyy", "d/M/yyyy", "dd-MM-yyyy", "yyyy/MM/dd",
      "yyyyMMdd", "dd/MM/yyyy HH:mm:ss"};

  /** A date as Access reads it from text bound to a date/time field, or null. */
  static Timestamp accessDate(String text) {
    if (text == null) {
      return null;
    }
    String t = text.trim();
    try {
      return Timestamp.valueOf(t.length() == 10 ? t + " 00:00:00" : t);
    } catch (IllegalArgumentException e) {
      // not ISO: try the day-first forms below
    }
    for (String f : DATE_FORMATS) {
      SimpleDateFormat sdf = new SimpleDateFormat(f);
      sdf.setLenient(false);
      ParsePosition pos = new ParsePosition(0);
      java.util.Date d = sdf.parse(t, pos);
      if (d != null && pos.getIndex() == t.length()) {
        return new Timestamp(d.getTime());
      }
    }
    return null;
  }

  private static final Pattern DDL = Pattern.compile("(?is)^\\s*(create|drop|alter)\\s.*");

  /**
   * Wraps connections and statements so that the SQL they are given goes through adapt(). After a
   * statement that changes tables, UCanAccess loads the file's tables afresh, without the saved
   * queries and functions: they are made again.
   */
  static Object wrap(final Class<?> type, final Object target, final Connection raw, final File file,
      final String prepared) {
    InvocationHandler h = new InvocationHandler() {
      ParameterMetaData params;

      public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        String n = m.getName();
        if (n.equals("equals") && args != null && args.length == 1) {
          return proxy == args[0];
        }
        if (n.equals("hashCode") && args == null) {
          return System.identityHashCode(proxy);
        }
        String sql = prepared;
        if (args != null && args.length > 0 && args[0] instanceof String
            && (n.startsWith("prepare") || n.startsWith("execute") || n.equals("addBatch"))) {
          args[0] = adapt(raw, (String) args[0]);
          sql = (String) args[0];
        }
        if (n.equals("prepareCall")) {
          // Access takes through prepareCall the statements it takes through prepareStatement;
          // UCanAccess's prepareCall hands them to HSQLDB untranslated ("[table]" fails there).
          m = Connection.class.getMethod("prepareStatement", m.getParameterTypes());
        }
        if ((n.equals("setTimestamp") || n.equals("setObject")) && args[1] instanceof Timestamp
            && ((Timestamp) args[1]).getNanos() != 0) {
          // An Access date/time field keeps whole seconds: the fraction of a second of a bound
          // time never reaches the file (so "COVER_FROM_DATE = ?" finds the midnight it was given).
          Timestamp t = (Timestamp) ((Timestamp) args[1]).clone();
          t.setNanos(0);
          args[1] = t;
        }
        if (n.equals("setString") && target instanceof PreparedStatement && args[1] != null) {
          // Access turns date text bound to a date/time field into that date.
          try {
            if (params == null) {
              params = ((PreparedStatement) target).getParameterMetaData();
            }
            int t = params.getParameterType((Integer) args[0]);
            Timestamp d = t == Types.TIMESTAMP || t == Types.DATE ? accessDate((String) args[1]) : null;
            if (d != null) {
              ((PreparedStatement) target).setTimestamp((Integer) args[0], d);
              return null;
            }
          } catch (SQLException e) {
            // no parameter types: bind as given
          }
        }
        Object r;
        try {
          r = m.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        if (n.equals("getString") && r instanceof String && ((String) r).contains("E")
            && target instanceof ResultSet && args[0] != null) {
          // Access gives a number's digits in full ("12345678.0"), HSQLDB a large or small double in
          // exponent form ("1.2345678E7").
          ResultSet rs = (ResultSet) target;
          int t = rs.getMetaData().getColumnType(args[0] instanceof String ? rs.findColumn((String) args[0]) : (Integer) args[0]);
          if (t == Types.DOUBLE || t == Types.FLOAT || t == Types.REAL) {
            String s = new BigDecimal((String) r).stripTrailingZeros().toPlainString();
            return s.contains(".") ? s : s + ".0";
          }
        }
        if (n.startsWith("execute") && sql != null && DDL.matcher(sql).matches()) {
          addFunctions(raw);
          makeViews(raw, file);
        }
        if (r instanceof ResultSet && m.getReturnType() == ResultSet.class) {
          return wrap(ResultSet.class, r, raw, file, null);
        }
        if (r instanceof ResultSetMetaData) {
          // Access names a result column by its alias ("b.NAME AS STAFF_NAME" is STAFF_NAME), as
          // CachedRowSet looks it up; HSQLDB's getColumnName gives the table's column.
          final ResultSetMetaData md = (ResultSetMetaData) r;
          return Proxy.newProxyInstance(JdbcOdbcDriver.class.getClassLoader(), new Class<?>[] {ResultSetMetaData.class},
              (p, mm, a) -> {
                try {
                  return (mm.getName().equals("getColumnName") ? ResultSetMetaData.class.getMethod("getColumnLabel", int.class) : mm).invoke(md, a);
                } catch (InvocationTargetException e) {
                  throw e.getCause();
                }
              });
        }
        if (r instanceof PreparedStatement && m.getReturnType() == PreparedStatement.class) {
          return wrap(n.equals("prepareCall") ? CallableStatement.class : PreparedStatement.class, r, raw, file, sql);
        }
        if (r instanceof Statement && m.getReturnType() == Statement.class) {
          return wrap(Statement.class, r, raw, file, null);
        }
        return r;
      }
    };
    return Proxy.newProxyInstance(JdbcOdbcDriver.class.getClassLoader(), new Class<?>[] {type}, h);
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
