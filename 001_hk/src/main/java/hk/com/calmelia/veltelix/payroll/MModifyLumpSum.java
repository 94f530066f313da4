/*
 * Updates the plan-level ER and EE lump sums of one PLAN row identified by scheme, plan and
 * effective date, and on any failure reports it to the user in a message dialog.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;

/*
 * this class is for modify the lumpSum belong to the plan in plan table
 */
public class MModifyLumpSum {
  WorkingEnvironment environment;
  /**
   * Returns the updated row count, or -1 after any exception. The date arrives already as
   * java.sql.Date, so no string parsing happens here; a blank amount is bound as SQL NULL, while
   * non-numeric text raises NumberFormatException and ends in the dialog.
   */
  public int modifyLumpSum(String erLumpSum, String eeLumpSum,
                           String schemeNo, String planNo, java.sql.Date effectiveDate) {
    int result = -1;
    Connection myConn = DBAccess.connect("");
    String sql =
        "update PLAN set ER_CONT_LUMP=?, EE_CONT_LUMP=? where SCHEME_NO=? and PLAN_NO=? and EFFECT_DATE=?";
    PreparedStatement prepstmt = null;
    try {
      prepstmt = myConn.prepareStatement(sql);
      if (erLumpSum.trim().equals(""))
        prepstmt.setNull(1, java.sql.Types.DOUBLE);
      else
        prepstmt.setDouble(1, Double.parseDouble(erLumpSum));

      if (eeLumpSum.trim().equals(""))
        prepstmt.setNull(2, java.sql.Types.DOUBLE);
      else
        prepstmt.setDouble(2, Double.parseDouble(eeLumpSum));

      prepstmt.setString(3, schemeNo);
      prepstmt.setString(4, planNo);
      prepstmt.setDate(5, effectiveDate);
      result = prepstmt.executeUpdate();
      myConn.commit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      result = -1;
      // The dialog text is the database-error resource string, a space, then the exception's
      // toString.
      String message = new StringBuffer().append(WorkingEnvironment.getResouceString(
          "FTransaction_Maintenance_INFO_DatabaseError")).append(" ").toString();
      message = new StringBuffer().append(message).append(ex.toString()).toString();
      JAslMessagePane.showMessageDialog(null, message);
    }
    finally {
      CommonFunction.CloseConnection(myConn, prepstmt, null);
      prepstmt = null;
      myConn = null;
    }
    return result;

  }

}
