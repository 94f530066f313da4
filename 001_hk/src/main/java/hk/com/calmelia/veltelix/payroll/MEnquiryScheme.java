/*
 * Reads one scheme's header, its plans, per-staff lump sums and contribution scales from the
 * database, and writes plan-level and per-staff lump sums, using the scheme number given to the
 * constructor. Every method opens its own connection through DBAccess.connect(""), runs
 * parameterised SQL and releases connection, statement and result set in a finally block, so calls
 * share no database state and may run in any order. Dates cross the interface as dd-MM-yyyy
 * strings: query results are formatted to that pattern, and effective-date arguments are parsed
 * with it before binding. The read methods rethrow failures, while the modify and existence
 * methods catch them and signal failure through their return value.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/*
 Purpose of this class is give the record of select scheme,
               for some Enquiry Case use.
 */
public class MEnquiryScheme {
  /**
   * Scheme number bound as SCHEME_NO in the scheme, plan and lump-sum statements; it is set once
   * at construction.
   */
  String schemeNo;

  public MEnquiryScheme(String schemeNo) {
    this.schemeNo = schemeNo;
  }

  /*return one array for all scheme information*/
  public String[] getScheme() throws Exception {
    // Fixed slots: number, effective date, SVC_CODE, HOLDER, NATURE, ER_CODE; when no SCHEME row
    // matches, all six stay null and the array is still returned.
    String[] schemeHeader = new String[6];
    ResultSet rs = null;
    Connection queryConn = DBAccess.connect("");
    PreparedStatement stat = null;

    try {
      String sql = "select * from SCHEME where  SCHEME_NO=?";
      stat = queryConn.prepareStatement(sql);
      stat.setString(1, this.schemeNo);
      rs = stat.executeQuery();
      if (rs != null) {
        // Only the first matching row is read; any further SCHEME rows with the same number are
        // ignored.
        if (rs.next()) {
          schemeHeader[0] = rs.getString("SCHEME_NO");
          Date schemeEffectiveDate = rs.getDate("EFFECT_DATE");
          // SimpleDateFormat.format throws on a null date, so a scheme row without EFFECT_DATE
          // makes this method throw instead of leaving slot 1 empty.
          schemeHeader[1] = new SimpleDateFormat("dd-MM-yyyy").format(
              schemeEffectiveDate);
          schemeHeader[2] = rs.getString("SVC_CODE");
          schemeHeader[3] = rs.getString("HOLDER");
          schemeHeader[4] = rs.getString("NATURE");
          schemeHeader[5] = rs.getString("ER_CODE");
        }
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      CommonFunction.CloseConnection(queryConn, stat, rs);
      rs = null;
      stat = null;
      queryConn = null;
    }
    return schemeHeader;
  }

  /*return an ArrayList contain one array one row selected information*/
  public ArrayList getPlans() throws Exception {
    // Holds one 25-element String array per PLAN row; an empty list means no plan matched the
    // scheme.
    ArrayList plans = new ArrayList();
    ResultSet rs = null;
    Connection queryConn = DBAccess.connect("");
    PreparedStatement stat = null;

    try {
      String sql = "select * from PLAN where  SCHEME_NO=?";
      stat = queryConn.prepareStatement(sql);
      stat.setString(1, this.schemeNo);
      rs = stat.executeQuery();
      while (rs.next()) {
        // Columns are read by position from select *, so slot i-1 holds the i-th PLAN column and
        // the mapping depends on the table's column order.
        String[] plan = new String[25];
        for (int i = 1; i < 26; i++) {
          if (i == 3) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            plan[i - 1] = sdf.format(rs.getDate(i));
          }
          else if ( (i == 7) || (i == 8) || (i == 9) || (i == 10) || (i == 12) | (i == 13)) {
            // These numeric columns are rendered via getLong, which yields 0 for SQL NULL, so a
            // missing amount appears as "0" and values appear as whole-number text.
            plan[i - 1] = new Long(rs.getLong(i)).toString();
          }
          else if (i == 11) {
            // Column 11 may be null; then slot 10 is left null instead of calling format, which
            // would throw.
            Date tmp = rs.getDate(11);
            if (tmp != null) {
              SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
              plan[10] = sdf.format(tmp);
            }
          }
          else
            plan[i - 1] = rs.getString(i);
        }
        plans.add(plan);
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      CommonFunction.CloseConnection(queryConn, stat, rs);
      rs = null;
      stat = null;
      queryConn = null;
    }
    return plans;
  }

  /*return one array for selected plan information*/
  public String[] getPlans(String planNo, String effectiveDate) throws Exception {
    // Returned even when no row matches, in which case every slot is null.
    String[] plan = new String[25];
    ResultSet rs = null;
    Connection queryConn = DBAccess.connect("");
    PreparedStatement stat = null;

    try {
      // The effective date must be in dd-MM-yyyy form and a ParseException reaches the caller;
      // e.g. "01-04-2000" binds as 1 April 2000.
      java.util.Date tmpDate = new SimpleDateFormat("dd-MM-yyyy").parse(effectiveDate);

      String sql = "select * from PLAN where SCHEME_NO=? and PLAN_NO=? and EFFECT_DATE=? ";
      stat = queryConn.prepareStatement(sql);

      stat.setString(1, this.schemeNo);
      stat.setString(2, planNo);
      stat.setDate(3, new Date(tmpDate.getTime()));
      rs = stat.executeQuery();
      // Only the first matching PLAN row is used.
      if (rs.next()) {
        // Same positional mapping as the list version, except that column 11 is taken as text via
        // getString instead of a formatted date.
        for (int i = 1; i < 26; i++) {
          if (i == 3) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            plan[i - 1] = sdf.format(rs.getDate(i));
          }
          else if ( (i == 7) || (i == 8) || (i == 9) || (i == 10) || (i == 12) | (i == 13)) {
            plan[i - 1] = new Long(rs.getLong(i)).toString();
          }
          else
            plan[i - 1] = rs.getString(i);
        }
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      CommonFunction.CloseConnection(queryConn, stat, rs);
      rs = null;
      stat = null;
      queryConn = null;
    }
    return plan;
  }

  /**
   * Returns the contribution table for one plan as a Vector of five-element Vector rows: service
   * label, ER amount, ER rate, EE amount, EE rate. The plan row is looked up first, and when none
   * matches the result is empty.
   */
  public Vector getSlidingScale(String planNo, String effectiveDate) throws Exception {
    Vector vecTable = new Vector();
    ResultSet rs = null;
    Connection queryConn = DBAccess.connect("");
    PreparedStatement stat = null;

    ResultSet plan_rs = null;
    ResultSet mplan_rs = null;
    PreparedStatement plan_stat = null;
    PreparedStatement mplan_stat = null;

    try {
      String plan_sql = "select * from PLAN where SCHEME_NO=? and PLAN_NO=? and EFFECT_DATE=? ";
      plan_stat = queryConn.prepareStatement(plan_sql);
      plan_stat.setString(1, this.schemeNo);
      plan_stat.setString(2, planNo);
      plan_stat.setDate(3, new java.sql.Date(new SimpleDateFormat("dd-MM-yyyy").parse(effectiveDate).getTime()));
      plan_rs = plan_stat.executeQuery();

      //check Plan Nature is Matching Plan Or not
      if (plan_rs.next()) {
        // PLAN_NATURE 1 selects the system-wide matching rates; any other value reads the plan's
        // own sliding scale.
        int PlanNature = plan_rs.getInt("PLAN_NATURE");
        if (PlanNature == 1) { //it's a matching plan.
          //get the ER_M_PLAN_CONT_RATE From V_SYSTEM_PARAM
          String mplan_sql = "select * from V_SYSTEM_PARAM ";
          mplan_stat = queryConn.prepareStatement(mplan_sql);
          mplan_rs = mplan_stat.executeQuery();
          if (mplan_rs.next()) {
            // A matching plan yields one row in the same five-column layout, with the label and
            // both amount cells blank and only the ER and EE rates filled from the first
            // V_SYSTEM_PARAM row.
            Vector MPlanRow = new Vector();
            MPlanRow.add("");
            MPlanRow.add("");
            MPlanRow.add(mplan_rs.getString("ER_M_PLAN_CONT_RATE"));
            MPlanRow.add("");
            MPlanRow.add(mplan_rs.getString("EE_M_PLAN_CONT_RATE"));
            vecTable.add(MPlanRow);
          }
        }
        else {
          String sql =
	      "select * from SLIDING_SCALE_DETAILS where SCHEME_NO=? and PLAN_NO=? and EFFECT_DATE=? order by SERVICE_MONTH_TO";
	  stat = queryConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
	  stat.setString(1, this.schemeNo);
	  stat.setString(2, planNo);
	  stat.setDate(3, new java.sql.Date(new SimpleDateFormat("dd-MM-yyyy").parse(effectiveDate).getTime()));
	  rs = stat.executeQuery();
    int index=0;
    // Rows arrive ordered by SERVICE_MONTH_TO, so the table lists bands by rising upper bound.
    while (rs.next()) {
	    index++;
	    int from = rs.getInt("SERVICE_MONTH_FROM");
	    int to = rs.getInt("SERVICE_MONTH_TO");
	    // Month counts split into whole years and leftover months; e.g. from 18 and to 30 give
	    // fromYear 1, fromMonth 6, toYear 2, toMonth 6 and the label "1 year 6 month - 2 year 6
	    // month ".
	    int fromYear = from / 12;
	    int fromMonth = from % 12;
	    int toYear = to / 12;
	    int toMonth = to % 12;
	    String serviceYear = "";
	    // A zero year part is omitted but the month part is always written, so from 0 starts the
	    // label with "0 month - ".
	    if (fromYear != 0) {
		serviceYear = new StringBuffer().append(fromYear).append(" year ").toString();
	    }
      serviceYear = new StringBuffer().append(serviceYear).append(fromMonth).append(" month - ").toString();
      //if it's 999
	    if (to == 999){
		  serviceYear = new StringBuffer().append(serviceYear).append("999 month").toString();
	    }
      else{
		if (toYear != 0) {
		    serviceYear = new StringBuffer().append(serviceYear).append(toYear).append(" year ").toString();
		}
		  serviceYear = new StringBuffer().append(serviceYear).append(toMonth).append(" month ").toString();
	    }

     Vector oneRow = new Vector();
	   oneRow.add(serviceYear);
	   oneRow.add(rs.getString("ER_VCONT_AMT"));
	   oneRow.add(rs.getString("ER_VCONT_RATE"));
	   oneRow.add(rs.getString("EE_VCONT_AMT"));
	   oneRow.add(rs.getString("EE_VCONT_RATE"));
	   vecTable.add(oneRow);
   }
  }
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      CommonFunction.CloseConnection(queryConn, stat, rs);
      // The plan and matching-rate statements are closed here separately; a failure while closing
      // is only printed, so it never replaces the method's result or an exception already thrown.
      try {
        if (plan_rs != null) {
          plan_rs.close();
        }
        if (plan_stat != null) {
          plan_stat.close();
        }
        if (mplan_rs != null) {
          mplan_rs.close();
        }
        if (mplan_stat != null) {
          mplan_stat.close();
        }
      }
      catch (Exception e2) {
        e2.printStackTrace();
      }
      rs = null;
      stat = null;
      queryConn = null;
      plan_rs = null;
      plan_stat = null;
      mplan_rs = null;
      mplan_stat = null;

    }
    return vecTable;
  }

  /**
   * Sets the plan-level ER and EE lump sums of one plan version and returns the number of updated
   * rows, or -1 when date parsing, number parsing or the database fails, since every exception is
   * caught and printed. A blank amount is stored as SQL NULL; e.g. erLumpSum " " and eeLumpSum
   * "250" write NULL and 250.0.
   */
  public int modifyLumpSum(String erLumpSum, String eeLumpSum,
                           String planNo, String effectiveDate) {
    int result = -1;
    Connection myConn = DBAccess.connect("");
    String sql =
        "update PLAN set ER_CONT_LUMP=?, EE_CONT_LUMP=? where SCHEME_NO=? and PLAN_NO=? and EFFECT_DATE=?";
    PreparedStatement prepstmt = null;
    try {
      java.util.Date tmpDate = new SimpleDateFormat("dd-MM-yyyy").parse(
          effectiveDate);
      prepstmt = myConn.prepareStatement(sql);
      if (erLumpSum.trim().equals(""))
        prepstmt.setNull(1, java.sql.Types.DOUBLE);
      else
        prepstmt.setDouble(1, Double.parseDouble(erLumpSum));

      if (eeLumpSum.trim().equals(""))
        prepstmt.setNull(2, java.sql.Types.DOUBLE);
      else
        prepstmt.setDouble(2, Double.parseDouble(eeLumpSum));

      prepstmt.setString(3, this.schemeNo);
      prepstmt.setString(4, planNo);
      prepstmt.setDate(5, new java.sql.Date(tmpDate.getTime()));
      result = prepstmt.executeUpdate();
      // The commit runs only after executeUpdate succeeds, so any earlier failure leaves -1 and
      // nothing committed by this method.
      myConn.commit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    finally {
      CommonFunction.CloseConnection(myConn, prepstmt, null);
      prepstmt = null;
      myConn = null;
    }
    return result;
  }

  /*return one array for selected plan information*/
  public String[] getStaffPlans(String planNo, String effectiveDate, String staffHKID, int companyID) throws Exception {
    String[] plan = new String[25];
    ResultSet rs = null;
    Connection queryConn = DBAccess.connect("");
    PreparedStatement stat = null;

    try {
      java.util.Date tmpDate = new SimpleDateFormat("dd-MM-yyyy").parse(effectiveDate);

      String sql = "select * from PLAN where SCHEME_NO=? and PLAN_NO=? and EFFECT_DATE=? ";
      stat = queryConn.prepareStatement(sql);

      stat.setString(1, this.schemeNo);
      stat.setString(2, planNo);
      stat.setDate(3, new Date(tmpDate.getTime()));
      rs = stat.executeQuery();
      if (rs.next()) {
        // Staff lump sums are fetched only once the plan row is found; getStaffLumpSum opens a
        // second connection while this one is still open.
        HashMap map = getStaffLumpSum(planNo, effectiveDate, staffHKID, companyID);
        // Slots 17 and 18 (columns 18 and 19) come from the staff's STAFF_CONT_LUMPSUM entry
        // instead of the PLAN row; other slots follow the list version's mapping, including the
        // nullable date in column 11.
        for (int i = 1; i < 26; i++) {
          if (i == 3) {
            Date tmpD = rs.getDate(3);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            plan[i - 1] = sdf.format(tmpD);
          }
          else if ( (i == 7) || (i == 8) || (i == 9) || (i == 10) || (i == 12) | (i == 13)) {
            plan[i - 1] = new Long(rs.getLong(i)).toString();
          }
          else if (i == 11) {
            Date tmp = rs.getDate(11);
            if (tmp != null) {
              SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
              plan[10] = sdf.format(tmp);
            }
          }
          //use the staff's own ER lumpsum and EE lumpsum
          else if (i == 18)
            plan[17] = (String)map.get("ER_LUMPSUM");
          else if (i == 19)
            plan[18] = (String)map.get("EE_LUMPSUM");
          else
            plan[i - 1] = rs.getString(i);
        }
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      CommonFunction.CloseConnection(queryConn, stat, rs);
      rs = null;
      stat = null;
      queryConn = null;
    }

    return plan;
  }

  /**
   * Returns a map with keys ER_LUMPSUM and EE_LUMPSUM for one staff member on one plan version.
   * With no matching row both default to "0"; a matching row holding SQL NULL yields null entries
   * instead, which getStaffPlans places as they are. Failures, including a bad date string, are
   * rethrown.
   */
  private HashMap getStaffLumpSum(String planNo, String effectiveDate, String staffHKID, int companyID) throws Exception {
    HashMap map = new HashMap();
    ResultSet rs = null;
    Connection queryConn = DBAccess.connect("");
    PreparedStatement stat = null;

    try {
      java.util.Date tmpDate = new SimpleDateFormat("dd-MM-yyyy").parse(effectiveDate);

      String sql = "select ER_LUMPSUM, EE_LUMPSUM from STAFF_CONT_LUMPSUM where SCHEME_NO=? and PLAN_NO=? and EFFECTIVE_DATE=? and STAFF_HKID=? and COMPANY_ID=?";
      stat = queryConn.prepareStatement(sql);

      stat.setString(1, this.schemeNo);
      stat.setString(2, planNo);
      stat.setDate(3, new Date(tmpDate.getTime()));
      stat.setString(4, staffHKID);
      stat.setInt(5, companyID);
      rs = stat.executeQuery();
      if (rs.next()) {
        map.put(new String("ER_LUMPSUM"), rs.getString("ER_LUMPSUM"));
        map.put(new String("EE_LUMPSUM"), rs.getString("EE_LUMPSUM"));
      }
      else {
        map.put(new String("ER_LUMPSUM"), new String("0"));
        map.put(new String("EE_LUMPSUM"), new String("0"));
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      CommonFunction.CloseConnection(queryConn, stat, rs);
      rs = null;
      stat = null;
      queryConn = null;
    }
    return map;
  }

  /**
   * Upserts a staff member's lump sums: a select on the five key columns decides between update
   * and insert, and the result is the affected row count, or -1 when any step throws, since
   * exceptions are caught and printed. Blank amounts are written as SQL NULL.
   */
  public int modifyStaffLumpSum(String erLumpSum, String eeLumpSum,
                           String planNo, String effectiveDate, String staffHKID, int companyID) {
    int result = -1;
    Connection myConn = DBAccess.connect("");
    PreparedStatement prepstmt = null;
    ResultSet rs = null;
    try {
      java.util.Date tmpDate = new SimpleDateFormat("dd-MM-yyyy").parse(effectiveDate);
      String sql = "";
      //To check if the record is exist in table STAFF_CONT_LUMPSUM
      String sql_record_exist = "select SCHEME_NO from STAFF_CONT_LUMPSUM where SCHEME_NO=? and PLAN_NO=? and EFFECTIVE_DATE=? and STAFF_HKID=? and COMPANY_ID=?";
      prepstmt = myConn.prepareStatement(sql_record_exist);
      prepstmt.setString(1, this.schemeNo);
      prepstmt.setString(2, planNo);
      prepstmt.setDate(3, new Date(tmpDate.getTime()));
      prepstmt.setString(4, staffHKID);
      prepstmt.setInt(5, companyID);
      rs = prepstmt.executeQuery();
      boolean recordExist = rs.next();
      // The probe's result set and statement are closed here because prepstmt is reassigned below
      // and the finally block closes only the last statement.
      rs.close();
      prepstmt.close();
      if (recordExist) {
        sql =
            "update STAFF_CONT_LUMPSUM set ER_LUMPSUM=?, EE_LUMPSUM=? where SCHEME_NO=? and PLAN_NO=? and EFFECTIVE_DATE=? and STAFF_HKID=? and COMPANY_ID=?";
        prepstmt = myConn.prepareStatement(sql);
        if (erLumpSum.trim().equals(""))
          prepstmt.setNull(1, java.sql.Types.DOUBLE);
        else
          prepstmt.setDouble(1, Double.parseDouble(erLumpSum));

        if (eeLumpSum.trim().equals(""))
          prepstmt.setNull(2, java.sql.Types.DOUBLE);
        else
          prepstmt.setDouble(2, Double.parseDouble(eeLumpSum));

        prepstmt.setString(3, this.schemeNo);
        prepstmt.setString(4, planNo);
        prepstmt.setDate(5, new Date(tmpDate.getTime()));
        prepstmt.setString(6, staffHKID);
        prepstmt.setInt(7, companyID);
        result = prepstmt.executeUpdate();
      }
      else {
        // Insert parameter order differs from the update: company and HKID come first, and the
        // amounts sit at positions 6 and 7.
        sql =
        "insert into STAFF_CONT_LUMPSUM (COMPANY_ID, STAFF_HKID, SCHEME_NO, PLAN_NO, EFFECTIVE_DATE, ER_LUMPSUM, EE_LUMPSUM) values(?,?,?,?,?,?,?)";
        prepstmt = myConn.prepareStatement(sql);
        prepstmt.setInt(1, companyID);
        prepstmt.setString(2, staffHKID);
        prepstmt.setString(3, this.schemeNo);
        prepstmt.setString(4, planNo);
        prepstmt.setDate(5, new Date(tmpDate.getTime()));
        if (erLumpSum.trim().equals(""))
          prepstmt.setNull(6, java.sql.Types.DOUBLE);
        else
          prepstmt.setDouble(6, Double.parseDouble(erLumpSum));

        if (eeLumpSum.trim().equals(""))
          prepstmt.setNull(7, java.sql.Types.DOUBLE);
        else
          prepstmt.setDouble(7, Double.parseDouble(eeLumpSum));
        result = prepstmt.executeUpdate();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    finally {
      CommonFunction.CloseConnection(myConn, prepstmt, rs);
      rs = null;
      prepstmt = null;
      myConn = null;
    }
    return result;
  }
  
  /**
   * True only when a STAFF_INFO row exists for the HKID and company. companyID must be decimal
   * integer text; a NumberFormatException, like any database error, is caught and reported as
   * false, so false does not tell absence from failure.
   */
  public boolean isStaffExist(String hkid, String companyID) {

    ResultSet rs = null;
    Connection queryConn = DBAccess.connect("");
    PreparedStatement pStmt = null;

    try {

      String sql = "select * from STAFF_INFO where STAFF_HKID=? and COMPANY_ID=?";
      pStmt = queryConn.prepareStatement(sql);
      pStmt.setString(1, hkid);
      pStmt.setInt(2, (Integer.parseInt(companyID)));

      rs = pStmt.executeQuery();

      if (rs.next())
        return true;
      else
        return false;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
    finally {
      // Runs after either return, so resources are released on both the found and not-found paths.
      CommonFunction.CloseConnection(queryConn, pStmt, rs);
      rs = null;
      pStmt = null;
      queryConn = null;
    }

  }

}
