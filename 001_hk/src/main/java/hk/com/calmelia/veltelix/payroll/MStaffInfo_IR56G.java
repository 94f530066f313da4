/*
 * Reads and writes IR56G table rows, each keyed by a staff HK ID string and a company id that are
 * passed to every method. Each method opens its own connection through DBAccess.connect("") and
 * keeps it in the shared myConn field. It runs one prepared statement, then closes the statement
 * and connection before returning. Writes switch auto-commit off and then commit or roll back.
 * Failures show a dialog and come back as -1, while success returns 1, or the row count from
 * GetRecordCountIR56G. GetIR56GInfo hands back an in-memory copy of the rows, so the caller can
 * read them after the connection is gone.
 */
package hk.com.calmelia.veltelix.payroll;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * This class will perform the following functions: 1. Check to
 * see if there is IR56G Staff Info for a specific staff 2. Bring out all the
 * IR56G Staff Info for a specific staff 3. Perform a create / update of the
 * IR56G Staff Info directly 4. Delete an IR56G Staff Info
 */
public class MStaffInfo_IR56G {

    /**
     * Holds the connection opened by the most recent method call, and CloseConn closes whatever it
     * holds at that moment.
     */
    Connection myConn = null;
    /**
     * Shared by the query methods for their result set, so its value depends on which query ran
     * last.
     */
    ResultSet rs = null;
    String StaffId;
    long CompanyId;
    String StaffName;
    String CompanyName;

    /**
     * Only stores the identity values in fields. The database methods take their own staff id and
     * company id arguments instead.
     */
    public MStaffInfo_IR56G(String strStaffId, long lngCompanyId, String strStaffName, String strCompanyName) {
        StaffId = strStaffId;
        CompanyId = lngCompanyId;
        StaffName = strStaffName;
        CompanyName = strCompanyName;
    }

    //0=No Record
    //>0=Having records
    // -1 = error found
    public long GetRecordCountIR56G(String strStaffId, long lngCompanyId) {

        // Stays 0 when the query yields no row, so 0 means no record, a positive value means
        // records exist and -1 means a database error.
        long rtn = 0;
        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        try {
            String strSql = "select count(*) as total from IR56G where Staff_HKId = ? and Company_Id = ? ";
            prestmt = myConn.prepareStatement(strSql);
            prestmt.setString(1, strStaffId);
            // The long company id is cast to int for binding, so a value outside the int range is
            // truncated before it reaches the query.
            prestmt.setInt(2, (int) lngCompanyId);

            rs = prestmt.executeQuery();

            if (rs != null) {
                if (rs.next()) {
                    rtn = rs.getLong("total");
                    rs.close();
                } else {
                    rtn = 0;
                }
                prestmt.close();
            }
        } catch (Exception err) {
            // Any failure, including one while connecting or preparing, ends here and gives -1,
            // which callers can tell apart from a count of 0.
            JAslMessagePane.showMessageDialog(null, "Error in database!");
            rtn = -1;
        } finally {
            // The connection is closed here only when a statement was prepared, because its close
            // is nested inside the statement check.
            try {
                if (prestmt != null) {
                    prestmt.close();
                    if (myConn != null) {
                        myConn.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rtn;
    }

    /**
     * Returns every IR56G row for the staff and company as a detached rowset, or null after
     * showing a dialog on any error.
     */
    public ResultSet GetIR56GInfo(String strStaffId, long lngCompanyId) {

        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        CachedRowSetImpl rowset = null;

        try {
            String strSql = "select *  from IR56G where  Staff_HKId = ? and Company_Id = ?";

            prestmt = myConn.prepareStatement(strSql);
            prestmt.setString(1, strStaffId);
            prestmt.setInt(2, (int) lngCompanyId);

            rs = prestmt.executeQuery();
            // populate copies all rows into memory, so the rowset stays readable after the finally
            // block releases the result set, statement and connection.
            rowset = new CachedRowSetImpl();
            rowset.populate(rs);

        } catch (Exception err) {
            JAslMessagePane.showMessageDialog(null, "Error in database!");
            rs = null;
            // The finally block still runs before this null is returned, so resources are released
            // on the error path too.
            return null;
        } finally {
            // The three fields are cleared after cleanup, so a later CloseConn call sees a null
            // myConn and returns -1.
            CommonFunction.CloseConnection(myConn, prestmt, rs);
            rs = null;
            prestmt = null;
            myConn = null;
        }
        return rowset;
    }

    /**
     * Returns 1 when myConn holds a connection and close succeeds, otherwise -1. After
     * GetIR56GInfo the field is null, giving -1. After the other methods it still refers to their
     * closed connection, and JDBC treats closing a closed connection as a no-op, giving 1.
     */
    public int CloseConn() {
        int rtn = -1;
        try {
            if (myConn != null) {
                myConn.close();
                rtn = 1;
            }
        } catch (Exception e) {
        } finally {
            // Closes again whatever myConn holds, whether or not the first close succeeded.
            try {
                if (myConn != null) {
                    myConn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rtn;
    }

    /**
     * Deletes every row matching both keys and returns 1 once the delete is committed, even if no
     * row matched, because the update count is not checked.
     */
    public int DeleteFromIR56G(String strStaffId, long lngCompanyId) {
        int rtn = -1;
        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        try {
            String strSql = "Delete from IR56G where  Staff_HKId = ? and Company_Id = ?";

            try {
                // With auto-commit off, the delete only takes effect at the explicit commit, and a
                // failure before it can be rolled back.
                myConn.setAutoCommit(false);

                prestmt = myConn.prepareStatement(strSql);
                prestmt.setString(1, strStaffId);
                prestmt.setInt(2, (int) lngCompanyId);

                prestmt.executeUpdate();
                myConn.commit();
                prestmt.close();

            } catch (Exception err) {
                // If the rollback itself throws, control passes to the outer handler, which shows
                // the "Unexpected error" message instead.
                myConn.rollback();
                JAslMessagePane.showMessageDialog(null, "Error in database!");
                return -1;
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(null, "Unexpected error! " + e.getMessage());
            return -1;
        } finally {
            try {
                if (prestmt != null) {
                    prestmt.close();
                    if (myConn != null) {
                        myConn.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Overwrites 13 columns of the rows matching the staff and company keys. It returns 1 after
     * commit even when no row matched. The name arguments are not bound into the statement.
     */
    public int UpdateIR56G(String strStaffId, long lngCompanyId, String strStaffName, String strCompanyName,
            String strDepartReason, String strEmigrateTo, String strRtnHome,
            String strResideIn, String strOther,
            String strRtnHK, String strRtnHKDate,
            String strTaxBorne, String strMoneyHeld,
            double dblMoneyHeldAmt,
            String strSecondTo, String strLeaveDate,
            String strMoneyHeldReason) {
        int rtn = -1;
        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        try {
            String strSql = "Update IR56G set Depart_Reason = ?,Emigrate_To = ?,Rtn_Home = ?,";
            strSql = strSql + "  Reside_In = ?,Other = ?,Rtn_HK = ?,";
            strSql = strSql + "  Rtn_HK_Date = ?,Salary_Tax_Borne = ?,Money_Held = ?,";
            strSql = strSql + "  Money_Held_Amt = ?,Second_To = ?,Date_Leave = ?, MONEY_HOLD_REASON = ? ";
            // The 13 SET placeholders come first and the two WHERE keys last, so the keys are
            // bound at positions 14 and 15.
            strSql = strSql + "  where  Staff_HKId = ? and Company_Id = ?";

            try {
                myConn.setAutoCommit(false);

                prestmt = myConn.prepareStatement(strSql);
                // Empty text is stored as NULL. A null argument here would throw inside equals,
                // which rolls back and returns -1.
                if (!strDepartReason.equals("")) {
                    prestmt.setString(1, strDepartReason);
                } else {
                    prestmt.setString(1, null);
                }
                if (!strEmigrateTo.equals("")) {
                    prestmt.setString(2, strEmigrateTo);
                } else {
                    prestmt.setString(2, null);
                }
                if (!strRtnHome.equals("")) {
                    prestmt.setString(3, strRtnHome);
                } else {
                    prestmt.setString(3, null);
                }
                if (!strResideIn.equals("")) {
                    prestmt.setString(4, strResideIn);
                } else {
                    prestmt.setString(4, null);
                }
                if (!strOther.equals("")) {
                    prestmt.setString(5, strOther);
                } else {
                    prestmt.setString(5, null);
                }
                // The return-to-HK, tax-borne and money-held flags are checked only for null, so
                // an empty string is stored as an empty string, not NULL.
                if (strRtnHK != null) {
                    prestmt.setString(6, strRtnHK);
                } else {
                    prestmt.setString(6, null);
                }
                // A date equal to the exact text "  -  -    " or to an empty string is stored as
                // NULL, and any other text is passed through unchanged for the database to
                // interpret.
                if (!strRtnHKDate.equals("  -  -    ") && !strRtnHKDate.equals("")) {
                    prestmt.setString(7, strRtnHKDate);
                } else {
                    prestmt.setString(7, null);
                }
                if (strTaxBorne != null) {
                    prestmt.setString(8, strTaxBorne);
                } else {
                    prestmt.setString(8, null);
                }
                if (strMoneyHeld != null) {
                    prestmt.setString(9, strMoneyHeld);
                } else {
                    prestmt.setString(9, null);
                }
                // -99.00 marks "no amount" and is stored as NULL. Any other value, including 0.0,
                // is stored as a number, so 0.0 gives 0, not NULL.
                if (dblMoneyHeldAmt != -99.00) {
                    prestmt.setDouble(10, dblMoneyHeldAmt);
                } else {
                    prestmt.setString(10, null);
                }
                if (!strSecondTo.equals("")) {
                    prestmt.setString(11, strSecondTo);
                } else {
                    prestmt.setString(11, null);
                }
                if (!strLeaveDate.equals("  -  -    ") && !strLeaveDate.equals("")) {
                    prestmt.setString(12, strLeaveDate);
                } else {
                    prestmt.setString(12, null);
                }
                if (!strMoneyHeldReason.equals("")) {
                    prestmt.setString(13, strMoneyHeldReason);
                } else {
                    prestmt.setString(13, null);
                }
                // Keys are bound last to match the WHERE clause order.
                prestmt.setString(14, strStaffId);
                prestmt.setInt(15, (int) lngCompanyId);

                prestmt.executeUpdate();
                myConn.commit();
                prestmt.close();

            } catch (Exception err) {
                myConn.rollback();
                // Unlike the other write paths, this dialog appends the exception message.
                JAslMessagePane.showMessageDialog(null, "Error in database!" + err.getMessage());
                return -1;
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(null, "Unexpected error! " + e.getMessage());
            return -1;
        } finally {
            try {
                if (prestmt != null) {
                    prestmt.close();
                    if (myConn != null) {
                        myConn.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Inserts one new row with 15 positional values and no column list, so the IR56G column order
     * must be company id, staff id, then the 13 detail fields in the order bound below. It returns
     * 1 after commit.
     */
    public int NewIR56G(String strStaffId, long lngCompanyId, String strStaffName, String strCompanyName,
            String strDepartReason, String strEmigrateTo, String strRtnHome,
            String strResideIn, String strOther,
            String strRtnHK, String strRtnHKDate,
            String strTaxBorne, String strMoneyHeld,
            double dblMoneyHeldAmt,
            String strSecondTo, String strLeaveDate,
            String strMoneyHeldReason) {
        int rtn = -1;
        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        try {
            // The fragments add up to 2+2+3+3+3+2 = 15 placeholders, one per bound parameter.
            String strSql = "insert into IR56G values(?,?,";
            strSql = strSql + "?,?,";
            strSql = strSql + "?,?,?,";
            strSql = strSql + "?,?,?,";
            strSql = strSql + "?,?,?,";
            strSql = strSql + "?,?)";

            try {
                myConn.setAutoCommit(false);

                prestmt = myConn.prepareStatement(strSql);
                // Company id is bound before staff id here, the reverse of the WHERE clauses in
                // the other methods, because the insert follows table column order.
                prestmt.setInt(1, (int) lngCompanyId);
                prestmt.setString(2, strStaffId);
                if (!strDepartReason.equals("")) {
                    prestmt.setString(3, strDepartReason);
                } else {
                    prestmt.setString(3, null);
                }
                if (!strEmigrateTo.equals("")) {
                    prestmt.setString(4, strEmigrateTo);
                } else {
                    prestmt.setString(4, null);
                }
                if (!strRtnHome.equals("")) {
                    prestmt.setString(5, strRtnHome);
                } else {
                    prestmt.setString(5, null);
                }
                if (!strResideIn.equals("")) {
                    prestmt.setString(6, strResideIn);
                } else {
                    prestmt.setString(6, null);
                }
                if (!strOther.equals("")) {
                    prestmt.setString(7, strOther);
                } else {
                    prestmt.setString(7, null);
                }
                if (strRtnHK != null) {
                    prestmt.setString(8, strRtnHK);
                } else {
                    prestmt.setString(8, null);
                }
                if (!strRtnHKDate.equals("  -  -    ") && !strRtnHKDate.equals("")) {
                    prestmt.setString(9, strRtnHKDate);
                } else {
                    prestmt.setString(9, null);
                }
                if (strTaxBorne != null) {
                    prestmt.setString(10, strTaxBorne);
                } else {
                    prestmt.setString(10, null);
                }
                // Unlike UpdateIR56G, an empty money-held flag is also stored as NULL here.
                if (strMoneyHeld != null && !strMoneyHeld.equals("")) {
                    prestmt.setString(11, strMoneyHeld);
                } else {
                    prestmt.setString(11, null);
                }
                if (dblMoneyHeldAmt != -99.00) {
                    prestmt.setDouble(12, dblMoneyHeldAmt);
                } else {
                    prestmt.setString(12, null);
                }
                if (!strSecondTo.equals("")) {
                    prestmt.setString(13, strSecondTo);
                } else {
                    prestmt.setString(13, null);
                }
                if (!strLeaveDate.equals("  -  -    ") && !strLeaveDate.equals("")) {
                    prestmt.setString(14, strLeaveDate);
                } else {
                    prestmt.setString(14, null);
                }
                // Only null becomes NULL here, so an empty reason is stored as an empty string,
                // whereas UpdateIR56G stores NULL for it.
                if (strMoneyHeldReason != null) {
                    prestmt.setString(15, strMoneyHeldReason);
                } else {
                    prestmt.setString(15, null);
                }

                // Any failure of the insert, such as a constraint violation, is rolled back and
                // reported as -1.
                prestmt.executeUpdate();
                myConn.commit();
                prestmt.close();

            } catch (Exception err) {
                myConn.rollback();
                JAslMessagePane.showMessageDialog(null, "Error in database!");
                return -1;
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(null, "Unexpected error! " + e.getMessage());
            return -1;
        } finally {
            try {
                if (prestmt != null) {
                    prestmt.close();
                    if (myConn != null) {
                        myConn.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }
}
