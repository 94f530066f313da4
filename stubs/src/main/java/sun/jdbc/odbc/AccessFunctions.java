/*
 * Part of the stand-in for the JDBC-ODBC bridge with the Access driver (see JdbcOdbcDriver): the
 * forms of Access functions that UCanAccess lacks, added to each connection. Access's IIf gives a
 * Variant, so its branches may differ in type; CInt takes text holding a number.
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
}
