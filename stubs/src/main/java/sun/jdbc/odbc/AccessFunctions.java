/*
 * Part of the stand-in for the JDBC-ODBC bridge with the Access driver (see JdbcOdbcDriver): the
 * forms of Access functions that UCanAccess lacks, added to each connection. Access's IIf gives a
 * Variant, so its branches may differ in type and the second may be left out (Null); CInt and
 * DateSerial take text holding numbers; IsNumeric is
 * true for text holding a number (UCanAccess's gives false for all text): the driver calls it
 * under the name AccessIsNumeric.
 */
package sun.jdbc.odbc;

import net.ucanaccess.converters.TypesMap.AccessType;
import net.ucanaccess.ext.FunctionType;

public class AccessFunctions {

  @FunctionType(functionName = "iif", argumentTypes = {AccessType.YESNO, AccessType.LONG, AccessType.TEXT},
      returnType = AccessType.TEXT, namingConflict = false)
  public static String iif(Boolean b, Integer yes, String no) {
    return b != null && b ? (yes == null ? null : yes.toString()) : no;
  }

  @FunctionType(functionName = "iif", argumentTypes = {AccessType.YESNO, AccessType.TEXT, AccessType.LONG},
      returnType = AccessType.TEXT, namingConflict = false)
  public static String iif(Boolean b, String yes, Integer no) {
    return b != null && b ? yes : (no == null ? null : no.toString());
  }

  @FunctionType(functionName = "cint", argumentTypes = {AccessType.TEXT}, returnType = AccessType.INTEGER,
      namingConflict = false)
  public static Short cint(String s) {
    return s == null ? null : (short) Math.round(Double.parseDouble(s.trim()));
  }

  @FunctionType(functionName = "AccessIsNumeric", argumentTypes = {AccessType.TEXT}, returnType = AccessType.YESNO,
      namingConflict = false)
  public static Boolean accessIsNumeric(String s) {
    try {
      Double.parseDouble(s.trim());
      return true;
    } catch (RuntimeException e) {
      return false;
    }
  }

  @FunctionType(functionName = "AccessIsNumeric", argumentTypes = {AccessType.DOUBLE}, returnType = AccessType.YESNO,
      namingConflict = false)
  public static Boolean accessIsNumeric(Double d) {
    return d != null;
  }

  @FunctionType(functionName = "iif", argumentTypes = {AccessType.YESNO, AccessType.DOUBLE}, returnType = AccessType.DOUBLE,
      namingConflict = false)
  public static Double iif(Boolean b, Double yes) {
    return b != null && b ? yes : null;
  }

  @FunctionType(functionName = "iif", argumentTypes = {AccessType.YESNO, AccessType.TEXT}, returnType = AccessType.TEXT,
      namingConflict = false)
  public static String iif(Boolean b, String yes) {
    return b != null && b ? yes : null;
  }

  @FunctionType(functionName = "DateSerial", argumentTypes = {AccessType.TEXT, AccessType.TEXT, AccessType.LONG},
      returnType = AccessType.DATETIME, namingConflict = false)
  public static java.sql.Timestamp dateSerial(String year, String month, Integer day) {
    if (year == null || month == null || day == null) {
      return null;
    }
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.clear();
    c.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, 1);
    c.add(java.util.Calendar.DAY_OF_MONTH, day - 1);
    return new java.sql.Timestamp(c.getTimeInMillis());
  }
}
