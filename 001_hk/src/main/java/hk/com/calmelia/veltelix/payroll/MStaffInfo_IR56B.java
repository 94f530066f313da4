/*
 * Reads and writes the IR56B table for one staff member (matched on Staff_HKId) and one company,
 * and looks up names in Company_Info and Staff_Info. Every database failure is shown in a dialog
 * instead of being thrown. Rows of one staff/company pair are told apart by entry_no: 0 marks the
 * head row and values above 0 are detail rows, while -99 is passed in as a marker meaning "all
 * entries" or "head", depending on the method. Each method gets a connection from DBAccess.connect
 * and releases it in finally, except GetIR56BInfo, which hands back an open result set. The fields
 * myConn and rs are reused as scratch by many methods, so one instance should not run two of these
 * calls at once.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class MStaffInfo_IR56B {

/**
 * Connection used by most methods: each sets it from DBAccess.connect at the start and clears it
 * in finally, and CloseConn closes whatever it still holds. GetIR56BHeadRemark, GetIR56BInfo,
 * GetIR56BEntryNoList, GetRecordCountIR56B, UpdateIR56BTotalHead and NewIR56B open a local
 * connection instead.
 */
Connection myConn = null;
/**
 * Result set shared by every query method in turn: each assigns it, closes it and sets it back to
 * null, so its value only means something during a call. The exception is GetIR56BInfo, which
 * leaves its open result here and also returns it.
 */
ResultSet rs = null;
String StaffId;
int CompanyId;
String StaffName;
String CompanyName;

/**
 * Only stores the staff id and company id, and no connection is opened until a method runs. The
 * query and update methods take the staff and company as their own parameters.
 */
public MStaffInfo_IR56B(String strStaffId, int lngCompanyId)
{
        StaffId = strStaffId;
        CompanyId = lngCompanyId;
}


/**
 * Looks up one company name by id. Returns "" when no row matches, when the column is NULL, or
 * when the query fails after the dialog is shown, so the value alone cannot tell a missing company
 * from a failure.
 */
public String GetCompanyNameById(int lngCompanyId) {
        String rtn = "";
        myConn = DBAccess.connect("");
        PreparedStatement prestmt = null;
                try {
                        String strSql = "select Company_Name "
                                + " from Company_Info "
                                + "where Company_Id = ? ";
                prestmt = myConn.prepareStatement(strSql);
                prestmt.setInt(1, lngCompanyId);
                rs = prestmt.executeQuery();
                if (rs != null) {
                        if (rs.next()) {
                                rtn = rs.getString("Company_Name");
                                if (null == rtn)
                                        rtn = "";
                                rs.close();
                        } else {
                                rtn = "";
                        }
                        prestmt.close();
                        }
                } catch (Exception err) {
                // The dialog text is the resource string for the database-error key, then ": ",
                // then the exception's toString; every catch block in this class builds its
                // message this way.
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = "";
        } finally {
                // CloseConnection receives the connection, statement and result set together, and
                // then all three references are cleared so the shared fields do not point at
                // closed objects.
                CommonFunction.CloseConnection(myConn, prestmt, rs);
                rs = null;
                prestmt = null;
                myConn = null;
        }

        return rtn;
}

/**
 * Returns a three-element array of remarks1..remarks3 from the first IR56B row of this staff and
 * company. The query has no ORDER BY, so when head and detail rows carry different remarks,
 * whichever row the database returns first decides. With no row, a failed query or NULL columns,
 * the matching elements stay null; the array itself is always returned.
 */
public String[] GetIR56BHeadRemark(String strStaffId, int lngCompanyId) {
        String rtn = "";
        PreparedStatement prestmt = null;
        String[] list = new String[3];
        // Uses a local connection, so UpdateIR56BTotalHead can call this while its own connection
        // is open.
        Connection myConn1 = DBAccess.connect("");
        try {
                String strSql = "select remarks1,remarks2,remarks3 "
                        + " from IR56B "
                        + "where Staff_hkid =? and Company_Id = ? ";
                prestmt = myConn1.prepareStatement(strSql);
                prestmt.setString(1, strStaffId);
                prestmt.setInt(2, lngCompanyId);
                rs = prestmt.executeQuery();
                if (rs != null) {
                        if (rs.next()) {
                                rtn = rs.getString("remarks1");
                                list[0] = rtn;
                                rtn = rs.getString("remarks2");
                                list[1] = rtn;
                                rtn = rs.getString("remarks3");
                                list[2] = rtn;
                                rs.close();
                        }

                        prestmt.close();
                        }
        } catch (Exception err) {
            String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = "";
        } finally {
                CommonFunction.CloseConnection(myConn1, prestmt, rs);
                rs = null;
                prestmt = null;
                myConn1 = null;
        }
        return list;
}

/**
 * Same shape as GetCompanyNameById but keyed on STAFF_HKID in Staff_Info; "" stands for no row, a
 * NULL name, or an error.
 */
public String GetStaffNameById(String strStaffId) {

        String rtn = "";
        PreparedStatement prestmt = null;
                myConn = DBAccess.connect("");
        try {
                String strSql = "select Staff_Name "
                        + " from Staff_Info "
                        + "where STAFF_HKID = ? ";

                prestmt = myConn.prepareStatement(strSql);
                prestmt.setString(1, strStaffId);
                rs = prestmt.executeQuery();
                if (rs != null) {
                        if (rs.next()) {
                                rtn = rs.getString("Staff_Name");
                                if (null == rtn)
                                        rtn = "";
                                rs.close();
                        } else {
                                rtn = "";
                        }

                        prestmt.close();
                        }
                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = "";
        } finally {
                CommonFunction.CloseConnection(myConn, prestmt, rs);
                rs = null;
                prestmt = null;
                myConn = null;
        }
        return rtn;
}


/**
 * Returns the highest entry_no for this staff and company. MAX over no rows gives NULL, which
 * getLong reads as 0, and 0 is then turned into -1. So -1 covers no rows, a head row only, and a
 * query failure. Example: rows 0, 1, 2 give 2; only row 0 gives -1.
 */
public long GetMaxIR56BEntryNo(String strStaffId, int lngCompanyId) {
        long rtn = 1L;
        PreparedStatement prestmt = null;
                myConn = DBAccess.connect("");
        try {
                String strSql = "select max(entry_no) as maxId "
                        + " from IR56B "
                        + "where Staff_HKId = ? and Company_Id = ? ";
                prestmt = myConn.prepareStatement(strSql);
                prestmt.setString(1, strStaffId);
                prestmt.setInt(2, lngCompanyId);
                rs = prestmt.executeQuery();
                if (rs != null) {
                        if (rs.next()) {
                                rtn = rs.getLong("maxId");
                                if (0 == rtn)
                                        rtn = -1;
                                rs.close();
                        } else {
                                rtn = -1;
                        }

                        prestmt.close();
                        }
                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = -1;
        } finally {
                CommonFunction.CloseConnection(myConn, prestmt, rs);
                rs = null;
                prestmt = null;
                myConn = null;
        }
        return rtn;
}

/**
 * Returns the lowest entry_no, or 0 when there are no rows, because MIN gives NULL and getLong
 * reads it as 0. Unlike GetMaxIR56BEntryNo, 0 is not mapped to -1, so 0 means either the head row
 * is the lowest or nothing exists, and -1 means the query failed. Example: rows 1 and 3 give 1.
 */
public long GetMinIR56BEntryNo(String strStaffId, int lngCompanyId) {
        long rtn = 0;
        PreparedStatement prestmt = null;
                myConn = DBAccess.connect("");
        try {
                String strSql = "select Min(entry_no) as minId "
                        + " from IR56B "
                        + "where Staff_HKId = ? and Company_Id = ? ";
                prestmt = myConn.prepareStatement(strSql);
                prestmt.setString(1, strStaffId);
                prestmt.setInt(2, lngCompanyId);
                rs = prestmt.executeQuery();
                if (rs != null) {
                        if (rs.next()) {
                                rtn = rs.getLong("minId");
                                rs.close();
                        } else {
                                rtn = 0L;
                        }

                        prestmt.close();
                        }
                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = -1;
        } finally {
                CommonFunction.CloseConnection(myConn, prestmt, rs);
                rs = null;
                prestmt = null;
                myConn = null;
        }
        return rtn;
}

/**
 * The result set is returned still open. On success this method does not close its statement or
 * connection, so closing them is the caller's job. On error it closes them, shows the dialog and
 * returns null.
 */
public ResultSet GetIR56BInfo(String strStaffId, int lngCompanyId, long Entry_No) {
        PreparedStatement prestmt = null;
        // This connection stays open on success. The caller can reach the statement and connection
        // through ResultSet.getStatement() and Statement.getConnection() to close them.
        Connection myConn1 = DBAccess.connect("");
        try {
                String strSql = "select * "
                        + " from IR56B "
                        + "where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";

                prestmt = myConn1.prepareStatement(strSql);
                // The entry number is bound as its decimal text with setString, as in the other
                // entry filters of this class, so the comparison with the entry_no column is left
                // to the driver or database; for example, 3 is sent as "3".
                String strTemp = Long.toString(Entry_No);
                prestmt.setString(1, strTemp);
                prestmt.setString(2, strStaffId);
                prestmt.setInt(3, lngCompanyId);
                // The result is also stored in the shared rs field, which the next query method on
                // this instance overwrites, so the caller should keep the returned reference
                // rather than read the field.
                rs = prestmt.executeQuery();
        } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          // Only the connection and statement are closed here; null is passed for the result set
          // because this call produced none before failing.
          CommonFunction.CloseConnection(myConn1, prestmt, null);
          rs = null;
        }

                return rs;
}


/**
 * Counts rows with this exact entry number for this staff and company: 0 means none, 1 or more
 * means it exists, and -1 means the query failed, so a test of "> 0" treats a failure as absent.
 */
public int CheckRecordExsitIR56B(String strStaffId, int lngCompanyId, long Entry_No) {
        myConn = DBAccess.connect("");
        PreparedStatement prestmt = null;
        int rtn = 0;
        try {
                String strSql = "select count(*) as total "
                        + " from IR56B "
                        + "where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";

                prestmt = myConn.prepareStatement(strSql);
                String strTemp = Long.toString(Entry_No);
                prestmt.setString(1, strTemp);
                prestmt.setString(2, strStaffId);
                prestmt.setInt(3, lngCompanyId);
                rs = prestmt.executeQuery();

                if (rs != null) {
                        if (rs.next()) {
                                rtn = rs.getInt("total");
                                if (0 == rtn)
                                        rtn = 0;
                                rs.close();
                        } else {
                                rtn = 0;
                        }

                        prestmt.close();
                        }
                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = -1;
        } finally {
                CommonFunction.CloseConnection(myConn, prestmt, rs);
                rs = null;
                prestmt = null;
                myConn = null;
        }
        return rtn;
}

/**
 * Counts the head row and detail rows of this staff and company together; rows with a negative
 * entry_no are not counted. A result above 0 means a record of either kind exists, and -1 means
 * the query failed.
 */
public int CheckIfHeadDetailsRecordExsitIR56B(String strStaffId, int lngCompanyId) {
        myConn = DBAccess.connect("");
        PreparedStatement prestmt = null;
        int rtn = 0;
        try {
                String strSql = "select count(*) as total "
                        + " from IR56B "
                        + "where Staff_HKId = ? and Company_Id = ? and entry_no >= 0";
                                                                                                                                        //entry_no >= 0 means 0 or more than 0, when insert into IR56B head, entry_no =0,
                                                                                                                                        //while insert into IR56B details, entry_no >0
                prestmt = myConn.prepareStatement(strSql);
                prestmt.setString(1, strStaffId);
                prestmt.setInt(2, lngCompanyId);
                rs = prestmt.executeQuery();

                if (rs != null) {
                        if (rs.next()) {
                                rtn = rs.getInt("total");
                                if (0 == rtn)
                                        rtn = 0;
                                rs.close();
                        } else {
                                rtn = 0;
                        }

                        prestmt.close();
                        }
                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = -1;
        } finally {
                CommonFunction.CloseConnection(myConn, prestmt, rs);
                rs = null;
                prestmt = null;
                myConn = null;
        }
        return rtn;
}
/**
 * Returns this staff and company's entry numbers in ascending order. The array is sized by
 * GetRecordCountIR56B, which runs first on its own connection with the same filter, so its length
 * is the count at that moment. When the count is 0, including a count failure that
 * GetRecordCountIR56B reports as 0, the result is the one-element array {-99}. Example: rows 0, 1,
 * 2 give {0, 1, 2}.
 */
public int[] GetIR56BEntryNoList(String strStaffId, int lngCompanyId) {
        PreparedStatement prestmt = null;
        int[] list = new int[1];
        int i = 0;
        int rtn = 0;
        long recordCount = 0;
        System.out.println("begin connect 2");
        // This connection is opened before the count and is closed in finally even on the early
        // {-99} return, because finally runs after a return inside try.
        Connection myConn1 = DBAccess.connect("");
        System.out.println("has connect 2");

        try {
                recordCount = GetRecordCountIR56B(strStaffId, lngCompanyId);
                if (recordCount <= 0) {
                        list = new int[1];
                        list[0] = -99;
                        return list;
                }
                list = null;
                // The long count is narrowed to int to size the array; each fetched row fills the
                // next slot.
                list = new int[(int) recordCount];
                String strSql = "select entry_no "
                        + " from IR56B "
                        + "where  Staff_HKId = ? and Company_Id = ? order by entry_no";
                prestmt = myConn1.prepareStatement(strSql);
                prestmt.setString(1, strStaffId);
                prestmt.setInt(2, lngCompanyId);
                rs = prestmt.executeQuery();
                if (rs != null) {
                        // Slots are filled from index 0 in query order. If the select fails
                        // partway, the catch shows the dialog and the method still returns the
                        // array, with unfilled slots left at 0.
                        while (rs.next()) {
                                rtn = rs.getInt("entry_no");
                                list[i] = rtn;
                                i++;

                        }
                        rs.close();
                        prestmt.close();
                }
        } catch (Exception err) {
                System.out.println("k");
                System.out.println(Integer.toString((int) recordCount));
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = -1;
        } finally {
                CommonFunction.CloseConnection(myConn1, prestmt, rs);
                rs = null;
                prestmt = null;
                myConn = null;
        }
        return list;
}

/**
 * Closes whatever connection the shared myConn field still holds. Returns 1 only when it held one
 * and close succeeded, otherwise -1. Exceptions are printed, not thrown, and the finally block
 * closes again when the field is non-null. The field itself is not cleared here.
 */
public int CloseConn() {
        int rtn = -1;
        try {
                if (myConn != null) {
                        myConn.close();
                        rtn = 1;
                }
        } catch (Exception e) {
                e.printStackTrace();
        } finally {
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

//Delete record in IR56B
//This function will delete all IR56B for this staff when Entry_No set -99
public int DeleteFromIR56B(String strStaffId, int lngCompanyId, long Entry_No) {
        // With -99, the head row (entry 0) is deleted along with every detail row; any other value
        // deletes only the row with that exact entry number. Returns 1 on success and -1 on
        // failure; a return inside a catch still lets finally close the statement and connection.
        int rtn = -1;
        PreparedStatement prestmt = null;
                myConn = DBAccess.connect("");
        try {
                String strSql = "Delete from IR56B where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";
                // The SQL text and the parameter binding below branch on the same -99 test, so the
                // placeholders line up: two parameters for the all-rows form and three for the
                // single-entry form.
                if (-99 == Entry_No) {
                        strSql = "Delete from IR56B where Staff_HKId = ? and Company_Id = ?";
                }

                try {
                        prestmt = myConn.prepareStatement(strSql);
                        String strTemp = Long.toString(Entry_No);
                        if (-99 == Entry_No) {
                                prestmt.setString(1, strStaffId);
                                prestmt.setInt(2, lngCompanyId);
                        } else {
                                prestmt.setString(1, strTemp);
                                prestmt.setString(2, strStaffId);
                                prestmt.setInt(3, lngCompanyId);
                        }
                        // Unlike the other write methods, this one does not call
                        // setAutoCommit(false), so the commit and rollback act on whatever commit
                        // mode the connection came with.
                        prestmt.executeUpdate();
                        myConn.commit();
                        prestmt.close();

                } catch (Exception err) {
                        // If rollback itself throws, that exception reaches the outer catch, which
                        // shows a second dialog and returns -1.
                        myConn.rollback();
                        String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
                        return -1;

                }
                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          return -1;
        } finally {
                CommonFunction.CloseConnection(myConn, prestmt, null);
                prestmt = null;
                myConn = null;
        }
        return 1;

}

/**
 * Deletes every detail row (entry_no > 0) of this staff and company and keeps the head row at
 * entry 0. Example: rows 0, 1, 2 leave only row 0. Returns 1, or -1 after a rollback and the
 * dialog.
 */
public int DeleteFromIR56BAllDetails(String strStaffId, int lngCompanyId) {
        int rtn = -1;
        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        try {
                String strSql = "Delete from IR56B where Staff_HKId = ? and Company_Id = ? and entry_no > 0";

                try {
                        // With autocommit off, the delete only becomes permanent at the explicit
                        // commit, and the rollback in the catch can undo it.
                        myConn.setAutoCommit(false);
                        prestmt = myConn.prepareStatement(strSql);
                        prestmt.setString(1, strStaffId);
                        prestmt.setInt(2, lngCompanyId);
                        prestmt.executeUpdate();
                        myConn.commit();
                        prestmt.close();
                } catch (Exception err) {
                        myConn.rollback();
                        String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
                  JAslMessagePane.showMessageDialog(null, strMessage);
                        return -1;
                }

                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          return -1;
        } finally {

                CommonFunction.CloseConnection(myConn, prestmt, null);
                prestmt = null;
                myConn = null;
        }
        return 1;
}

/**
 * Same as DeleteFromIR56BAllDetails, but the bound is entry_no > 1, so the head row and detail row
 * 1 both survive. Example: rows 0, 1, 2, 3 leave rows 0 and 1.
 */
public int DeleteFromIR56BAllDetailsExceptOne(String strStaffId, int lngCompanyId) {
        int rtn = -1;
        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        try {
                String strSql = "Delete from IR56B where Staff_HKId = ? and Company_Id = ? and entry_no > 1";

                try {
                        myConn.setAutoCommit(false);
                        prestmt = myConn.prepareStatement(strSql);
                        prestmt.setString(1, strStaffId);
                        prestmt.setInt(2, lngCompanyId);
                        prestmt.executeUpdate();
                        myConn.commit();
                        prestmt.close();
                } catch (Exception err) {
                        myConn.rollback();
                        String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
                        return -1;
                }

                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          return -1;
        } finally {

                CommonFunction.CloseConnection(myConn, prestmt, null);
                prestmt = null;
                myConn = null;
        }
        return 1;
}



/**
 * Rewrites rows into head form: Quar_Prov becomes 'No'; the three address lines, quarters type,
 * both dates and the four landlord and refund amounts become NULL; and Entry_No becomes 0. The
 * WHERE clause has no entry_no condition, so every row of this staff and company is changed, and
 * the remarks columns are left as they are.
 */
public int UpdateLastRecordToHeadRecord(String strStaffId, int lngCompanyId) {
        PreparedStatement prestmt = null;

        myConn = DBAccess.connect("");
        try {
                String strSql = "Update IR56B set Quar_Prov = 'No',Quar_Addr1 = null,Quar_Addr2 = null,";
                strSql = strSql + "  Quar_Addr3 = null,Quar_Type = null,Date_From = null,";
                strSql = strSql + "  Date_To = null,ER_PaidTo_Landlord = null,EE_PaidTo_Landlord = null,";
                strSql = strSql + "  Refund_To_Ee = null,EE_PaidTo_Er = null,Entry_No = 0  ";
                strSql = strSql + "  where  Staff_HKId = ? and Company_Id = ?";

                try {
                        myConn.setAutoCommit(false);
                        prestmt = myConn.prepareStatement(strSql);
                        prestmt.setString(1, strStaffId);
                        prestmt.setInt(2, lngCompanyId);
                        prestmt.executeUpdate();
                        myConn.commit();
                        prestmt.close();

                } catch (Exception err) {
                        myConn.rollback();
                        String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
                        return -1;

                }
                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          return -1;
        } finally {
                CommonFunction.CloseConnection(myConn, prestmt, null);
                prestmt = null;
                myConn = null;
        }
        return 1;

}


/**
 * Counts all IR56B rows of this staff and company with no entry_no filter, so negative entry
 * numbers are included. A failure shows the dialog and also returns 0, so 0 means either no rows
 * or an error. The local connection lets GetIR56BEntryNoList call this while its own connection is
 * open.
 */
public long GetRecordCountIR56B(String strStaffId, int lngCompanyId) {
        long rtn = 0;
        PreparedStatement prestmt2 = null;
        Connection myConn2 = null;
        try {
                String strSql = "select count(*) as total from IR56B where Staff_HKId = ? and Company_Id = ?";
                System.out.println("begin to connect 1");
                myConn2 = DBAccess.connect("");
                System.out.println("has connect 1");
                prestmt2 = myConn2.prepareStatement(strSql);
                prestmt2.setString(1, strStaffId);
                prestmt2.setInt(2, lngCompanyId);
                rs = prestmt2.executeQuery();
                if (rs != null) {
                        if (rs.next()) {
                                rtn = rs.getLong("total");
                                rs.close();
                        } else {
                                rtn = 0;
                        }

                        prestmt2.close();
                        }
                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = 0;
        } finally {
                CommonFunction.CloseConnection(myConn2, prestmt2, rs);
                rs = null;
                prestmt2 = null;
                myConn2 = null;
        }
        return rtn;
}



/**
 * Copies the remarks of one row onto every row of this staff and company: GetIR56BHeadRemark reads
 * them on its own connection, and a single UPDATE writes them across the pair. If that read failed
 * (its dialog already shown), the update still runs and writes NULL into all three remarks.
 * Returns 1 on commit, or -1 after a rollback and the dialog.
 */
public int UpdateIR56BTotalHead(String strStaffId, int lngCompanyId) {
int rtn = -1;

        PreparedStatement prestmt = null;
        // This connection is obtained before GetIR56BHeadRemark opens its own, so two connections
        // are open during the read.
        Connection myConn1 = DBAccess.connect("");
        try {
                String[] remark = new String[3];
                remark = GetIR56BHeadRemark(strStaffId, lngCompanyId);

                String strSql = "Update IR56B set Remarks1 = ?,";
                strSql = strSql + "  Remarks2 = ?,";
                strSql = strSql + "  Remarks3 = ? ";
                strSql = strSql + "  where Staff_HKId = ? and Company_Id = ? ";

                myConn1.setAutoCommit(false);
                prestmt = myConn1.prepareStatement(strSql);
                prestmt.setString(1, remark[0]);
                prestmt.setString(2, remark[1]);
                prestmt.setString(3, remark[2]);
                prestmt.setString(4, strStaffId);
                prestmt.setInt(5, lngCompanyId);
                prestmt.executeUpdate();
                myConn1.commit();
                prestmt.close();
                rtn = 1;
        } catch (Exception err) {
                // The rollback has its own try, so a failing rollback only prints a stack trace,
                // and the dialog and the -1 result still follow.
                try {
                        myConn1.rollback();
                } catch (Exception err1) {
                        err1.printStackTrace();
                }
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = -1;
        } finally {
                CommonFunction.CloseConnection(myConn1, prestmt, null);
                prestmt = null;
                myConn = null;
        }

        return rtn;
}

/**
 * Writes the three remarks onto every IR56B row of this staff and company, head and details alike.
 * Unlike UpdateIR56B, an empty string is stored as given rather than turned into NULL, and a null
 * argument goes to setString as is. Returns 1 on commit, or -1 after a rollback and the dialog.
 */
public int UpdateIR56BHead(String strStaffId, int lngCompanyId, String strRemark1, String strRemark2, String strRemark3) {
        int rtn = -1;

        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        try {
                String strSql = "Update IR56B set Remarks1 = ?, ";
                strSql = strSql + "  Remarks2 = ?,";
                strSql = strSql + "  Remarks3 =? ";
                strSql = strSql + "  where Staff_HKId = ? and Company_Id = ?";

                myConn.setAutoCommit(false);
                prestmt = myConn.prepareStatement(strSql);
                prestmt.setString(1, strRemark1);
                prestmt.setString(2, strRemark2);
                prestmt.setString(3, strRemark3);
                prestmt.setString(4, strStaffId);
                prestmt.setInt(5, lngCompanyId);
                prestmt.executeUpdate();
                myConn.commit();
                prestmt.close();
                rtn = 1;
        } catch (Exception err) {
                try {
                        myConn.rollback();
                } catch (Exception err1) {
                        err1.printStackTrace();
                }
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = -1;
        } finally {
                // The statement and the shared connection are closed separately, each in its own
                // try, so a failure closing the statement does not keep the connection from being
                // closed. myConn is only cleared when its close succeeds.
                try {
                        if (prestmt != null) {
                                prestmt.close();
                                prestmt = null;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                try {
                        if (myConn != null) {
                                myConn.close();
                                myConn = null;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
        return rtn;
}

/**
 * Overwrites the quarters, amount and remarks columns of the one IR56B row picked by entry number,
 * staff and company. An empty string becomes NULL for the quarters flag, addresses, dates and
 * remarks, and -99 becomes NULL for each of the four amounts. Returns 1 on success and -1 on
 * failure; the row count from executeUpdate is not examined, so an entry number that matches no
 * row still gives 1.
 */
public int UpdateIR56B(String strStaffId, int lngCompanyId,
        long Entry_No,
        String strQuar_Prov,
        String strQuar_Addr1,
        String strQuar_Addr2,
        String strQuar_Addr3,
        String strQuar_Type,
        String strDate_From,
        String strDate_To,
        double Er_PaidTo_Landload,
        double Ee_PaidTo_Landload,
        double Refund_To_Ee,
        double Ee_PaidTO_Er,
        String strRemark1,
        String strRemark2,
        String strRemark3) {
        int rtn = -1;

        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        try {
                String strSql = "Update IR56B set Quar_Prov = ?,Quar_Addr1 = ?,Quar_Addr2 = ?,";
                strSql = strSql + "  Quar_Addr3 = ?,Quar_Type = ?,Date_From = ?,";
                strSql = strSql + "  Date_To = ?,ER_PaidTo_Landlord = ?,EE_PaidTo_Landlord = ?,";
                strSql = strSql + "  Refund_To_Ee = ?,EE_PaidTo_Er = ?,Remarks1 = ?, ";
                strSql = strSql + "  Remarks2 = ?,Remarks3 = ?";
                strSql = strSql + "  where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";

                try {
                        myConn.setAutoCommit(false);
                        prestmt = myConn.prepareStatement(strSql);
                        // These string arguments must not be null: equals on a null reference
                        // throws, and the inner catch turns that into a rollback, the dialog and
                        // -1.
                        if ((!strQuar_Prov.equals(""))) {
                                prestmt.setString(1, strQuar_Prov);
                        } else {
                                prestmt.setString(1, null);
                        }
                        if ((!strQuar_Addr1.equals(""))) {
                                prestmt.setString(2, strQuar_Addr1);
                        } else {
                                prestmt.setString(2, null);
                        }
                        if ((!strQuar_Addr2.equals(""))) {
                                prestmt.setString(3, strQuar_Addr2);
                        } else {
                                prestmt.setString(3, null);
                        }
                        if ((!strQuar_Addr3.equals(""))) {
                                prestmt.setString(4, strQuar_Addr3);
                        } else {
                                prestmt.setString(4, null);
                        }

                        // Quar_Type is the only string tested for null rather than for "", so an
                        // empty type is stored as an empty string, not NULL.
                        if (strQuar_Type != null) {
                                prestmt.setString(5, strQuar_Type);
                        } else {
                                prestmt.setString(5, null);
                        }
                        java.sql.Date temp_date1;
                        // A non-empty date string is converted by
                        // CommonFunction.ParseStringToSQLDate and bound with setDate; an empty one
                        // is bound as NULL through setString.
                        if ((!strDate_From.equals(""))) {
                                temp_date1 = CommonFunction.ParseStringToSQLDate(strDate_From);
                                prestmt.setDate(6, temp_date1);
                        } else {
                                prestmt.setString(6, null);
                        }

                        java.sql.Date temp_date2;
                        if ((!strDate_To.equals(""))) {
                                temp_date2 = CommonFunction.ParseStringToSQLDate(strDate_To);
                                prestmt.setDate(7, temp_date2);
                        } else {
                                prestmt.setString(7, null);
                        }
                        // -99 is tested by exact double comparison: -99 or -99.0 is stored as
                        // NULL, while -99.5 or 0 is written as a number.
                        if (Er_PaidTo_Landload != -99) {
                                prestmt.setDouble(8, Er_PaidTo_Landload);
                        } else {
                                prestmt.setString(8, null);
                        }
                        if (Ee_PaidTo_Landload != -99) {
                                prestmt.setDouble(9, Ee_PaidTo_Landload);
                        } else {
                                prestmt.setString(9, null);
                        }
                        if (Refund_To_Ee != -99) {
                                prestmt.setDouble(10, Refund_To_Ee);
                        } else {
                                prestmt.setString(10, null);
                        }
                        if (Ee_PaidTO_Er != -99) {
                                prestmt.setDouble(11, Ee_PaidTO_Er);
                        } else {
                                prestmt.setString(11, null);
                        }

                        if ((!strRemark1.equals(""))) {
                                prestmt.setString(12, strRemark1);
                        } else {
                                prestmt.setString(12, null);
                        }
                        if ((!strRemark2.equals(""))) {
                                prestmt.setString(13, strRemark2);
                        } else {
                                prestmt.setString(13, null);
                        }
                        if ((!strRemark3.equals(""))) {
                                prestmt.setString(14, strRemark3);
                        } else {
                                prestmt.setString(14, null);
                        }
                        // After the fourteen column values come the WHERE parameters in the same
                        // order as the SQL: the entry number as text, then the staff id, then the
                        // company id.
                        String strTemp = Long.toString(Entry_No);
                        prestmt.setString(15, strTemp);
                        prestmt.setString(16, strStaffId);
                        prestmt.setInt(17, lngCompanyId);

                        prestmt.executeUpdate();
                        myConn.commit();
                        prestmt.close();
                } catch (Exception err) {
                        // If this rollback throws, the exception reaches the outer catch, which
                        // shows a second dialog and returns -1.
                        myConn.rollback();
                        String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
                        return -1;
                }
                } catch (Exception err) {
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          return -1;
        } finally {
                // Errors while closing the statement are dropped without output, while errors
                // closing the connection are printed.
                try {
                        if (prestmt != null) {
                                prestmt.close();
                                prestmt = null;
                        }
                } catch (Exception e) {
                }

                try {
                        if (myConn != null) {
                                myConn.close();
                                myConn = null;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
        return 1;
}

/**
 * Inserts one IR56B row by column position, 17 values in all: company id, staff id, entry number,
 * quarters flag, three address lines, type, date from, date to, the four amounts and three
 * remarks. Entry -99 is stored as 0, the head row. The same empty-string and -99 to NULL rules as
 * UpdateIR56B apply, and the same string arguments must not be null.
 */
public int NewIR56B(String strStaffId, int lngCompanyId,
        long Entry_No,
        String strQuar_Prov,
        String strQuar_Addr1,
        String strQuar_Addr2,
        String strQuar_Addr3,
        String strQuar_Type,
        String strDate_From,
        String strDate_To,
        double Er_PaidTo_Landload,
        double Ee_PaidTo_Landload,
        double Refund_To_Ee,
        double Ee_PaidTO_Er,
        String strRemark1,
        String strRemark2,
        String strRemark3) {

        int rtn = -1;

        Connection myConn1 = DBAccess.connect("");
        PreparedStatement prestmt = null;
        // The INSERT has no column list, so the table's column order must match the binding
        // sequence below; adding, removing or reordering IR56B columns changes what each
        // placeholder fills.
        String strSql = "insert into IR56B values( ?,?,?,";
        strSql = strSql + " ?,";
        strSql = strSql + " ?,?,?,";
        strSql = strSql + " ?,?,?,";
        strSql = strSql + " ?,?,?,";
        strSql = strSql + " ?,?,?,?)";
        try {
                myConn1.setAutoCommit(false);
                prestmt = myConn1.prepareStatement(strSql);
                // Example: an Entry_No of -99 is stored as entry_no 0, while 2 is stored as 2.
                if (-99 == Entry_No)
                Entry_No = 0L; //0 means head
                String strTemp = Long.toString(Entry_No);
                prestmt.setInt(1, lngCompanyId);
                prestmt.setString(2, strStaffId);
                prestmt.setString(3, strTemp);
                if ((!strQuar_Prov.equals(""))) {
                        prestmt.setString(4, strQuar_Prov);
                } else {
                        prestmt.setString(4, null);
                }

                if ((!strQuar_Addr1.equals(""))) {
                        prestmt.setString(5, strQuar_Addr1);
                } else {
                        prestmt.setString(5, null);
                }
                if ((!strQuar_Addr2.equals(""))) {
                        prestmt.setString(6, strQuar_Addr2);
                } else {
                        prestmt.setString(6, null);
                }
                if ((!strQuar_Addr3.equals(""))) {
                        prestmt.setString(7, strQuar_Addr3);
                } else {
                        prestmt.setString(7, null);
                }
                if (strQuar_Type != null) {
                        prestmt.setString(8, strQuar_Type);
                } else {
                        prestmt.setString(8, null);
                }
                java.sql.Date temp_date1;
                if ((!strDate_From.equals(""))) {
                        temp_date1 = CommonFunction.ParseStringToSQLDate(strDate_From);
                        prestmt.setDate(9, temp_date1);
                } else {
                        prestmt.setString(9, null);
                }
                java.sql.Date temp_date2;
                if ((!strDate_To.equals(""))) {
                        temp_date2 = CommonFunction.ParseStringToSQLDate(strDate_To);
                        prestmt.setDate(10, temp_date2);
                } else {
                        prestmt.setString(10, null);
                }

                if (Er_PaidTo_Landload != -99) {
                        prestmt.setDouble(11, Er_PaidTo_Landload);
                } else {
                        prestmt.setString(11, null);
                }
                if (Ee_PaidTo_Landload != -99) {
                        prestmt.setDouble(12, Ee_PaidTo_Landload);
                } else {
                        prestmt.setString(12, null);
                }
                if (Refund_To_Ee != -99) {
                        prestmt.setDouble(13, Refund_To_Ee);
                } else {
                        prestmt.setString(13, null);
                }
                if (Ee_PaidTO_Er != -99) {
                        prestmt.setDouble(14, Ee_PaidTO_Er);
                } else {
                        prestmt.setString(14, null);
                }
                if ((!strRemark1.equals(""))) {
                        prestmt.setString(15, strRemark1);
                } else {
                        prestmt.setString(15, null);
                }
                if ((!strRemark2.equals(""))) {
                        prestmt.setString(16, strRemark2);
                } else {
                        prestmt.setString(16, null);
                }
                if ((!strRemark3.equals(""))) {
                        prestmt.setString(17, strRemark3);
                } else {
                        prestmt.setString(17, null);
                }

                // Any insert error, such as a rejected duplicate key, goes to the catch, which
                // rolls back, shows the dialog and returns -1. The finally block still closes the
                // statement and connection.
                prestmt.executeUpdate();
                myConn1.commit();
                prestmt.close();
                rtn = 1;
        } catch (Exception err) {
                try {
                        myConn1.rollback();
                } catch (Exception err1) {
                        err1.printStackTrace();
                }
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase")
                + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          return -1;
        }finally {
                try {
                        if (prestmt != null) {
                                prestmt.close();
                                prestmt = null;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                try {
                        if (myConn1 != null) {
                                myConn1.close();
                                myConn1 = null;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
        return 1;
}

}
