/*
 * Reads and writes rows of the IR56E table, keyed by staff HK id, company id and an entry number.
 * Each method opens its own connection through DBAccess.connect and runs one prepared statement.
 * Errors raised inside the try blocks are shown in a JAslMessagePane dialog rather than rethrown,
 * and the return value carries the status: 1 or a count on success, and -1, 0 or -99 on failure
 * depending on the method. The row with entry number 0 acts as a head row: NewIR56EHead inserts
 * it, UpdateIR56EHead rewrites the shared head fields on every row of the staff member, and the
 * DeleteFromIR56EAllDetails methods remove numbered rows while keeping it. Several methods share
 * the instance fields prestmt, rst and strSQL, and GetIR56EInfo and Find return a result set whose
 * statement and connection are left open.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Instances keep no connection between calls; every public method opens its own connection and
 * either closes it or hands back a result set still tied to it.
 */
public class MStaffInfo_IR56E
{
    /**
     * Shared by the methods that don't declare their own statement or result set. Each such method
     * reassigns them on every call, and most methods with a finally block close and null the ones
     * they used. GetIR56EInfo and Find leave them pointing at the open statement and result set
     * they return.
     */
    PreparedStatement prestmt = null;
    ResultSet rst = null;
    String strSQL = "";
    /**
     * Values captured by the four-argument constructor; the query methods take the staff and
     * company ids as parameters instead.
     */
    String StaffId;
    long CompanyId;
    String StaffName;
    String CompanyName;

    /**
     * Leaves the staff and company fields at null and 0; the query methods need only their own
     * arguments.
     */
    public MStaffInfo_IR56E()
    {
    }

    public MStaffInfo_IR56E(String strStaffId, long lngCompanyId, String strStaffName, String strCompanyName)
    {
        StaffId = strStaffId;
        CompanyId = lngCompanyId;
        StaffName = strStaffName;
        CompanyName = strCompanyName;
    }

    /**
     * Returns the highest entry number stored for the staff member in the company, or -1 when
     * there is none. An empty match still yields one row whose MAX is SQL NULL, which getLong
     * reads as 0. That 0 is mapped to -1, just like a real maximum of 0, so a staff member with
     * only the entry-0 head row also gets -1. A database error also returns -1 after the dialog is
     * shown.
     */
    public long GetMaxIR56EEntryNo(String strStaffId, long lngCompanyId)
    {
        long lngReturnValue = 1;
        Connection myConn = DBAccess.connect("");
        try
        {
            strSQL = "select max(entry_no) as maxId from IR56E where Staff_HKId = ? and Company_Id = ? ";
            prestmt = myConn.prepareStatement(strSQL);
            prestmt.setString(1, strStaffId);
            // The company id is narrowed to int for binding; a value outside the int range keeps
            // only its low 32 bits.
            prestmt.setInt(2, (int) lngCompanyId);
            rst = prestmt.executeQuery();
            if (rst != null)
            {
                // An aggregate query returns one row even when nothing matches, so the else branch
                // is a guard rather than the usual path.
                if (rst.next())
                {
                    lngReturnValue = rst.getLong("maxId");
                    if (0 == lngReturnValue)
                    {
                        lngReturnValue = -1;
                    }
                }
                else
                {
                    lngReturnValue = -1;
                }
            }
        }
        catch (Exception e)
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + "\n" + e.toString());
            lngReturnValue = -1;
        }
        finally
        {
            // Only the statement and connection are closed here and rst keeps its reference,
            // though under JDBC closing a statement also closes its result set.
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }

        return lngReturnValue;
    }

    /**
     * Runs select * for one entry and returns the live result set, positioned before the first
     * row. On success neither the statement nor the connection is closed here, so releasing them
     * is left to whoever reads the rows. On error both are closed through
     * CommonFunction.CloseConnection, the shared fields are cleared and null is returned.
     */
    public ResultSet GetIR56EInfo(String strStaffId, long lngCompanyId, long Entry_No)
    {
        Connection myConn = DBAccess.connect("");
        try
        {
            strSQL = "select *  from IR56E where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";
            prestmt = myConn.prepareStatement(strSQL);
            // The entry number is bound as its decimal text, so 3 becomes "3", rather than as a
            // number.
            prestmt.setString(1, String.valueOf(Entry_No));
            prestmt.setString(2, strStaffId);
            prestmt.setInt(3, (int) lngCompanyId);

            rst = prestmt.executeQuery();

            return rst;
        }
        catch (Exception e)
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + "\n" + e.toString());
            CommonFunction.CloseConnection(myConn, prestmt, null);
            prestmt = null;
            rst = null;
            return rst;
        }
    }

    /**
     * Counts all of the staff member's rows in the company, head row included. Returns 0 both when
     * there are none and when the query fails, so the two cases can't be told apart from the
     * result alone. GetIR56EEntryNoList sizes its array from this count.
     */
    public long GetRecordCountIR56E(String strStaffId, long lngCompanyId)
    {
        long lngReturnValue = 0;
        // Uses its own connection, so it can be called from inside another method that already
        // holds one open.
        Connection myConn1 = DBAccess.connect("");

        try
        {
            strSQL = "select count(*) as total from IR56E where " +
                    "Staff_HKId = ? and Company_Id = ?";
            prestmt = myConn1.prepareStatement(strSQL);

            prestmt.setString(1, strStaffId);
            prestmt.setInt(2, (int) lngCompanyId);

            rst = prestmt.executeQuery();

            if (rst != null)
            {
                if (rst.next())
                {
                    lngReturnValue = rst.getLong("total");
                }
            }
        }
        catch (Exception e)
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + "\n" + e.toString());
            lngReturnValue = 0;
        }
        finally
        {
            // Clears the shared rst and prestmt before returning, whatever they pointed at when
            // the method was entered.
            try
            {
                if (rst != null)
                {
                    rst.close();
                    rst = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn1 != null)
                {
                    myConn1.close();
                    myConn1 = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
        return lngReturnValue;
    }

    /**
     * Returns the lowest entry number, 0 when no row matches, and -1 after a database error. MIN
     * over no rows is SQL NULL, which getLong reads as 0. A real minimum of 0 from the head row
     * also returns 0, so that case looks the same as no rows.
     */
    public long GetMinIR56EEntryNo(String strStaffId, long lngCompanyId)
    {
        Connection myConn = DBAccess.connect("");
        long intReturnValue = 0;
        try
        {
            strSQL = "select Min(entry_no) as minId from IR56E where " +
                    "Staff_HKId = ? and Company_Id = ? ";
            prestmt = myConn.prepareStatement(strSQL);
            prestmt.setString(1, strStaffId);
            prestmt.setInt(2, (int) lngCompanyId);
            rst = prestmt.executeQuery();
            if (rst.next())
            {
                intReturnValue = rst.getLong("minId");
            }
            else
            {
                intReturnValue = 0;
            }
        }
        catch (Exception e)
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + "\n" + e.toString());
            intReturnValue = -1;
        }
        finally
        {
            try
            {
                if (rst != null)
                {
                    rst.close();
                    rst = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
        return intReturnValue;
    }

    /**
     * Returns the entry numbers in ascending order in an array sized by a prior count; for
     * example, entries 0, 1 and 2 give a count of 3 and the array {0, 1, 2}. When the count is 0
     * or the query fails, it returns a one-element array holding -99. Callers therefore test
     * element 0 for -99 rather than checking the length.
     */
    public int[] GetIR56EEntryNoList(String strStaffId, long lngCompanyId)
    {
        int[] list = new int[1];
        int i = 0, rtn = 0;
        // This connection is opened before the count, which opens and closes a second connection
        // of its own.
        Connection myConn = DBAccess.connect("");

        try
        {
            // Called before prestmt and rst are assigned here, because its finally block closes
            // and nulls those shared fields.
            long recordCount = this.GetRecordCountIR56E(strStaffId, lngCompanyId);
            if (0 == recordCount)
            {
                list[0] = -99;
                return list;
            }
            // The array has exactly as many slots as rows counted, and the loop fills slot i with
            // the i-th entry in order. If the select returns more rows than were counted, list[i]
            // throws, and the catch writes -99 into slot 0 of this sized array.
            list = new int[(int) recordCount];
            strSQL = "select entry_no  from IR56E where " +
                    " Staff_HKId = ? and Company_Id = ? order by entry_no";

            prestmt = myConn.prepareStatement(strSQL);
            prestmt.setString(1, strStaffId);
            prestmt.setInt(2, (int) lngCompanyId);

            rst = prestmt.executeQuery();
            while (rst.next())
            {
                rtn = rst.getInt("entry_no");
                list[i] = rtn;
                i++;
            }
            return list;
        }
        catch (Exception e)
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + "\n" + e.toString());
            list[0] = -99;
            return list;
        }
        finally
        {
            try
            {
                if (rst != null)
                {
                    rst.close();
                    rst = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
    }

    /**
     * Returns how many rows match the exact entry, staff and company key: 0 when absent, and -1
     * after a database error. A return inside the try still runs the finally block, which closes
     * rst, prestmt and the connection before the value reaches the caller.
     */
    public int CheckRecordExsitIR56E(String strStaffId, long lngCompanyId, long Entry_No)
    {
        Connection myConn = DBAccess.connect("");
        int rtn = 0;
        try
        {
            strSQL = "select count(*) as total  from IR56E " +
                    "where Entry_No = ? and " +
                    "Staff_HKId = ? and " +
                    "Company_Id = ?";

            prestmt = myConn.prepareStatement(strSQL);
            prestmt.setString(1, String.valueOf(Entry_No));
            prestmt.setString(2, strStaffId);
            prestmt.setInt(3, (int) lngCompanyId);

            rst = prestmt.executeQuery();

            if (rst.next())
            {
                rtn = rst.getInt("total");
            }
            else
            {
                rtn = 0;
            }
            return rtn;
        }
        catch (Exception e)
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + "\n" + e.toString());
            rtn = -1;
            return rtn;
        }
        finally
        {
            try
            {
                if (rst != null)
                {
                    rst.close();
                    rst = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
    }

    /**
     * Performs the same lookup as GetIR56EInfo, but on a scroll-sensitive, updatable statement, so
     * the caller can move through the returned set and change rows through it where the driver
     * supports that. The arguments come in company, staff, entry order, and the entry number is
     * bound as an int rather than as text. The statement and connection stay open on success; on
     * error they are closed and null is returned.
     */
    public ResultSet Find(long lngCompanyId, String strStaffId, long Entry_No)
    {
        Connection myConn = DBAccess.connect("");
        try
        {
            strSQL = "select * from IR56E where company_id=? and staff_hkid=? and Entry_No=?";
            prestmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            prestmt.setInt(1, (int) lngCompanyId);
            prestmt.setString(2, strStaffId);
            prestmt.setInt(3, (int) Entry_No);

            rst = prestmt.executeQuery();

            return rst;

        }
        catch (Exception e)
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + e.toString());
            CommonFunction.CloseConnection(myConn, prestmt, null);
            prestmt = null;
            rst = null;
            return null;
        }
    }

    /**
     * Deletes one entry, or every entry of the staff member in the company when Entry_No is -99.
     * Returns 1 after the commit and -1 after any failure. The company id already arrives as an
     * int here, so no narrowing happens.
     */
    public int DeleteFromIR56E(String strStaffId, int lngCompanyId, long Entry_No)
    {
        int rtn = -1;
        PreparedStatement prestmt1 = null;
        Connection myConn1 = DBAccess.connect("");
        try
        {
            String strSql = "Delete from IR56E where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";
            // The -99 form drops the Entry_No condition, so the parameter positions shift: staff
            // becomes 1 and company becomes 2, as bound below.
            if (-99 == Entry_No)
            {
                strSql = "Delete from IR56E where Staff_HKId = ? and Company_Id = ?";
            }

            // The inner try lets the rollback run while the connection is still open. If the
            // rollback itself throws, the outer catch shows the dialog and returns -1.
            try
            {
                prestmt1 = myConn1.prepareStatement(strSql);
                String strTemp = Long.toString(Entry_No);
                if (-99 == Entry_No)
                {
                    prestmt1.setString(1, strStaffId);
                    prestmt1.setInt(2, lngCompanyId);
                }
                else
                {
                    prestmt1.setString(1, strTemp);
                    prestmt1.setString(2, strStaffId);
                    prestmt1.setInt(3, lngCompanyId);
                }
                // No setAutoCommit(false) is called here, so the transaction mode is whatever
                // DBAccess.connect returned.
                prestmt1.executeUpdate();
                myConn1.commit();

                // Closed here and again in finally; closing an already closed JDBC statement has
                // no effect.
                prestmt1.close();
                return 1;
            }
            catch (Exception err)
            {
                myConn1.rollback();
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
                JAslMessagePane.showMessageDialog(null, strMessage);
                return -1;
            }
        }
        catch (Exception err)
        {
            String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
            JAslMessagePane.showMessageDialog(null, strMessage);
            return -1;
        }
        finally
        {
            try
            {
                if (prestmt1 != null)
                {
                    prestmt1.close();
                    prestmt1 = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn1 != null)
                {
                    myConn1.close();
                    myConn1 = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
    }

    /**
     * Deletes a single entry with the same key as DeleteFromIR56E, but without the -99 form. On
     * failure it only shows the dialog and returns -1. Every parameter, including the company id,
     * is bound as text; for example, company 12 becomes "12".
     */
    public int DeleteIR56E(String strStaffId, long lngCompanyId, long Entry_No)
    {
        int intReturnValue = -1;
        Connection myConn = DBAccess.connect("");
        try
        {
            strSQL = "Delete from IR56E where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";
            prestmt = myConn.prepareStatement(strSQL);
            prestmt.setString(1, String.valueOf(Entry_No));
            prestmt.setString(2, strStaffId);
            prestmt.setString(3, String.valueOf(lngCompanyId));

            prestmt.executeUpdate();
            myConn.commit();
            intReturnValue = 1;
            return intReturnValue;
        }
        catch (Exception e)
        {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + e.toString());
            intReturnValue = -1;
            return intReturnValue;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
    }

    /**
     * Counts the staff member's rows with entry_no of 0 or more, so the entry-0 head row counts.
     * Returns that number, 0 when nothing matches, and -1 after a database error. The local
     * prestmt and rs hide the shared fields, so this method neither reads nor clears the instance
     * state.
     */
    public int CheckIfHeadDetailsRecordExsitIR56E(String strStaffId, int lngCompanyId)
    {
        Connection myConn = DBAccess.connect("");
        PreparedStatement prestmt = null;
        ResultSet rs = null;
        int rtn = 0;
        try
        {
            String strSql = "select count(*) as total  from IR56E " +
                    "where Staff_HKId = ? and Company_Id = ? and entry_no >= 0";

            prestmt = myConn.prepareStatement(strSql);
            prestmt.setString(1, strStaffId);
            prestmt.setInt(2, lngCompanyId);
            rs = prestmt.executeQuery();
            if (rs != null)
            {
                if (rs.next())
                {
                    rtn = rs.getInt("total");
                    if (0 == rtn)
                    {
                        rtn = 0;
                    }
                    // The result set and statement are closed early on this path, and the finally
                    // block repeats those closes without further effect.
                    rs.close();
                }
                else
                {
                    rtn = 0;
                }
                prestmt.close();
            }

            return rtn;
        }
        catch (Exception err)
        {
            String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
            JAslMessagePane.showMessageDialog(null, strMessage);
            rtn = -1;
            return rtn;
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                    rs = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
    }

    /**
     * Deletes every entry numbered above 0 and keeps the entry-0 head row; for example, entries 0,
     * 1 and 2 leave only 0. Auto-commit is switched off first, so the delete runs as one
     * transaction that is committed, or rolled back on failure. Returns 1 or -1.
     */
    public int DeleteFromIR56EAllDetails(String strStaffId, int lngCompanyId)
    {
        int rtn = -1;
        PreparedStatement prestmt = null;
        Connection myConn = DBAccess.connect("");
        try
        {
            String strSql = "Delete from IR56E where Staff_HKId = ? and Company_Id = ? and entry_no > 0";
            try
            {
                myConn.setAutoCommit(false);
                prestmt = myConn.prepareStatement(strSql);
                prestmt.setString(1, strStaffId);
                prestmt.setInt(2, lngCompanyId);
                prestmt.executeUpdate();
                myConn.commit();

                prestmt.close();
                return 1;
            }
            catch (Exception err)
            {
                myConn.rollback();
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
                JAslMessagePane.showMessageDialog(null, strMessage);
                return -1;
            }
        }
        catch (Exception err)
        {
            String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
            JAslMessagePane.showMessageDialog(null, strMessage);
            return -1;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
    }

    /**
     * Works like DeleteFromIR56EAllDetails but deletes only where entry_no > 1, so entries 0 and 1
     * stay; for example, entries 0, 1, 2 and 3 leave 0 and 1.
     */
    public int DeleteFromIR56EAllDetailsExceptOne(String strStaffId, int lngCompanyId)
    {
        int rtn = -1;
        PreparedStatement prestmt = null;
        Connection myConn = DBAccess.connect("");
        try
        {
            String strSql = "Delete from IR56E where Staff_HKId = ? and Company_Id = ? and entry_no > 1";
            try
            {
                myConn.setAutoCommit(false);
                prestmt = myConn.prepareStatement(strSql);
                prestmt.setString(1, strStaffId);
                prestmt.setInt(2, lngCompanyId);
                prestmt.executeUpdate();
                myConn.commit();

                prestmt.close();
                return 1;
            }
            catch (Exception err)
            {
                myConn.rollback();
                String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
                JAslMessagePane.showMessageDialog(null, strMessage);
                return -1;
            }
        }
        catch (Exception err)
        {
            String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
            JAslMessagePane.showMessageDialog(null, strMessage);
            return -1;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
    }

    /**
     * Writes the head fields to every row of the staff member in the company, because the where
     * clause has no entry number; entries 0, 1 and 2 all receive the same values. The head fields
     * are the three amounts, three previous-employer lines and the commencement date. An amount of
     * exactly -99 stores SQL NULL, as does an empty string for the text fields. Returns 1 after
     * the commit, or -1 after a failure that is rolled back.
     */
    public int UpdateIR56EHead(long lngCompanyID,
                               String strStaffID,
                               double dblFixedRemun,
                               double dblAllowance,
                               double dblFluctEmpl,
                               String strAddr_PreEr1,
                               String strAddr_PreEr2,
                               String strAddr_PreEr3,
                               String strCommencement_Dt)
    {
        int rtn = -1;
        // These locals hide the shared strSQL and prestmt, so this method leaves the instance
        // state alone.
        String strSQL = "";
        PreparedStatement prestmt = null;
        Connection myConn = DBAccess.connect("");
        try
        {
            strSQL = "update IR56E set FIXED_REMUN=?,ALLOWANCE=?,FLUCT_EMPL=?,NAME_ADDR_PREV_ER1=?,NAME_ADDR_PREV_ER2=?,NAME_ADDR_PREV_ER3=?,CommenceMent_Date=? where  Company_Id = ? and Staff_HKId = ? ";
            myConn.setAutoCommit(false);
            prestmt = myConn.prepareStatement(strSQL);
            // -99 is the "no value" marker for amounts: 1500.0 is bound as a double, while -99
            // binds NULL through setString.
            if (dblFixedRemun != -99)
            {
                prestmt.setDouble(1, dblFixedRemun);
            }
            else
            {
                prestmt.setString(1, null);
            }
            if (dblAllowance != -99)
            {
                prestmt.setDouble(2, dblAllowance);
            }
            else
            {
                prestmt.setString(2, null);
            }
            if (dblFluctEmpl != -99)
            {
                prestmt.setDouble(3, dblFluctEmpl);
            }
            else
            {
                prestmt.setString(3, null);
            }
            // The address arguments must not be null, because equals is called on them. A null
            // throws inside the try, which ends in a rollback and -1.
            if (!strAddr_PreEr1.equals(""))
            {
                prestmt.setString(4, strAddr_PreEr1);
            }
            else
            {
                prestmt.setString(4, null);
            }
            if (!strAddr_PreEr2.equals(""))
            {
                prestmt.setString(5, strAddr_PreEr2);
            }
            else
            {
                prestmt.setString(5, null);
            }
            if (!strAddr_PreEr3.equals(""))
            {
                prestmt.setString(6, strAddr_PreEr3);
            }
            else
            {
                prestmt.setString(6, null);
            }
            // The date must be in dd-MM-yyyy form and is parsed into a java.sql.Date.
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // instead of failing. A string that can't be parsed throws ParseException, which is
            // rethrown to the outer catch, so the update is rolled back and -1 is returned.
            if (!strCommencement_Dt.equals(""))
            {
                SimpleDateFormat
                        sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date dt = null;
                java.sql.Date sqlDt = null;
                try
                {
                    dt = sdf.parse(strCommencement_Dt);
                    sqlDt = new java.sql.Date(dt.getTime());
                    prestmt.setDate(7, sqlDt);
                }
                catch (Exception e)
                {
                    throw e;
                }
            }
            else
            {
                prestmt.setString(7, null);
            }
            // Parameters 8 and 9 fill the where clause: company, then staff.
            prestmt.setInt(8, (int) lngCompanyID);
            prestmt.setString(9, strStaffID);
            prestmt.executeUpdate();
            myConn.commit();
            prestmt.close();
            rtn = 1;
        }
        catch (Exception err)
        {
            // A failing rollback is only printed, so that the dialog and the -1 result still
            // follow.
            err.printStackTrace();
            try
            {
                myConn.rollback();
            }
            catch (Exception err1)
            {
                err1.printStackTrace();
            }
            String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
            JAslMessagePane.showMessageDialog(null, strMessage);
            rtn = -1;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
        return rtn;
    }

    /**
     * Inserts the head row for the staff member, with entry number 0 and Quar_Prov set to "No". It
     * applies the same -99 and empty-string rules as UpdateIR56EHead for NULL values. Returns 1
     * after the commit, or -1 after a failure that is rolled back. Columns missing from the insert
     * list get the table's default or NULL.
     */
    public int NewIR56EHead(long lngCompanyID,
                            String strStaffID,
                            double dblFixedRemun,
                            double dblAllowance,
                            double dblFluctEmpl,
                            String strAddr_PreEr1,
                            String strAddr_PreEr2,
                            String strAddr_PreEr3,
                            String strCommencement_Dt)
    {
        int rtn = -1;
        String strSQL = "";
        PreparedStatement prestmt = null;
        Connection myConn = DBAccess.connect("");
        try
        {
            strSQL = "insert into IR56E(FIXED_REMUN,ALLOWANCE,FLUCT_EMPL,NAME_ADDR_PREV_ER1, ";
            strSQL = strSQL + " NAME_ADDR_PREV_ER2,NAME_ADDR_PREV_ER3,CommenceMent_Date,COMPANY_ID,";
            strSQL = strSQL + "STAFF_HKID,ENTRY_NO,Quar_Prov) values(?,?,?,?,?,?,?,?,?,?,?)";

            myConn.setAutoCommit(false);
            prestmt = myConn.prepareStatement(strSQL);

            if (dblFixedRemun != -99)
            {
                prestmt.setDouble(1, dblFixedRemun);
            }
            else
            {
                prestmt.setString(1, null);
            }
            if (dblAllowance != -99)
            {
                prestmt.setDouble(2, dblAllowance);
            }
            else
            {
                prestmt.setString(2, null);
            }
            if (dblFluctEmpl != -99)
            {
                prestmt.setDouble(3, dblFluctEmpl);
            }
            else
            {
                prestmt.setString(3, null);
            }
            if (!strAddr_PreEr1.equals(""))
            {
                prestmt.setString(4, strAddr_PreEr1);
            }
            else
            {
                prestmt.setString(4, null);
            }
            if (!strAddr_PreEr2.equals(""))
            {
                prestmt.setString(5, strAddr_PreEr2);
            }
            else
            {
                prestmt.setString(5, null);
            }
            if (!strAddr_PreEr3.equals(""))
            {
                prestmt.setString(6, strAddr_PreEr3);
            }
            else
            {
                prestmt.setString(6, null);
            }
            // Here the commencement date is bound as the raw string, not parsed, so its conversion
            // to the column type is left to the driver or the database.
            if (!strCommencement_Dt.equals(""))
            {
                prestmt.setString(7, strCommencement_Dt);
            }
            else
            {
                prestmt.setString(7, null);
            }
            prestmt.setInt(8, (int) lngCompanyID);
            prestmt.setString(9, strStaffID);
            // Entry number 0 is the row that DeleteFromIR56EAllDetails keeps and
            // CheckIfHeadDetailsRecordExsitIR56E counts.
            prestmt.setInt(10, 0);
            prestmt.setString(11, "No");
            prestmt.executeUpdate();
            myConn.commit();
            prestmt.close();
            rtn = 1;
        }
        catch (Exception err)
        {
            err.printStackTrace();
            try
            {
                myConn.rollback();
            }
            catch (Exception err1)
            {
                err1.printStackTrace();
            }
            String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
            JAslMessagePane.showMessageDialog(null, strMessage);
            rtn = -1;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                    prestmt = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (myConn != null)
                {
                    myConn.close();
                    myConn = null;
                }
            }
            catch (Exception _ex)
            {
                _ex.printStackTrace();
            }
        }
        return rtn;
    }

    /**
     * Writes one full entry. Amounts use -99 and most text fields use an empty string to mean SQL
     * NULL, while strQuar_Type is tested against null instead. Both branches use the shared
     * prestmt and strSQL, turn auto-commit off, commit on success and return 1. A failure shows
     * the dialog, is rolled back and returns -1.
     */
    public int save(long lngCompanyID,
                    String strStaffID,
                    long lngEntryNo,
                    double dblFixedRemun,
                    double dblAllowance,
                    double dblFluctEmpl,
                    String strQuar_Prov,
                    String strQuar_Addr1,
                    String strQuar_Addr2,
                    String strQuar_Addr3,
                    String strQuar_Type,
                    String strDate_From,
                    String strDate_To,
                    double dblEr_Paidto,
                    double dblEe_Paidto,
                    double dblRefund_Ee,
                    double dblRefund_Er,
                    String strAddr_PreEr1,
                    String strAddr_PreEr2,
                    String strAddr_PreEr3,
                    String strCommencement_Dt,
                    int actionType)
    {
        int rtn = -1;
        // The connection is opened before the branch, and each path closes it in its own finally
        // block.
        Connection myConn1 = DBAccess.connect("");
        // actionType 0 inserts a new entry, any other value updates the existing one
        if (actionType != 0)
        {
            try
            {
                myConn1.setAutoCommit(false);
                strSQL = "update IR56E set FIXED_REMUN=?,ALLOWANCE=?,FLUCT_EMPL=?,QUAR_PROV=?,QUAR_ADDR1=?,QUAR_ADDR2=?,QUAR_ADDR3=?,QUAR_TYPE=?,DATE_FROM=?,DATE_TO=?,ER_PAIDTO_LANDLORD=?,EE_PAIDTO_LANDLORD=?,REFUND_TO_EE=?,EE_PAIDTO_ER=?,NAME_ADDR_PREV_ER1=?,NAME_ADDR_PREV_ER2=?,NAME_ADDR_PREV_ER3=?,CommenceMent_Date=? where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";
                // The update is prepared as scroll-sensitive and updatable, but it produces no
                // result set, so those options have no effect on it.
                prestmt = myConn1.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                if (dblFixedRemun != -99)
                {
                    prestmt.setDouble(1, dblFixedRemun);
                }
                else
                {
                    prestmt.setString(1, null);
                }
                if (dblAllowance != -99)
                {
                    prestmt.setDouble(2, dblAllowance);
                }
                else
                {
                    prestmt.setString(2, null);
                }
                if (dblFluctEmpl != -99)
                {
                    prestmt.setDouble(3, dblFluctEmpl);
                }
                else
                {
                    prestmt.setString(3, null);
                }
                if (!strQuar_Prov.equals(""))
                {
                    prestmt.setString(4, strQuar_Prov);
                }
                else
                {
                    prestmt.setString(4, null);
                }
                if (!strQuar_Addr1.equals(""))
                {
                    prestmt.setString(5, strQuar_Addr1);
                }
                else
                {
                    prestmt.setString(5, null);
                }
                if (!strQuar_Addr2.equals(""))
                {
                    prestmt.setString(6, strQuar_Addr2);
                }
                else
                {
                    prestmt.setString(6, null);
                }
                if (!strQuar_Addr3.equals(""))
                {
                    prestmt.setString(7, strQuar_Addr3);
                }
                else
                {
                    prestmt.setString(7, null);
                }
                // The quarters type is checked only for null, so an empty string is stored as
                // given rather than as NULL.
                if (strQuar_Type != null)
                {
                    prestmt.setString(8, strQuar_Type);
                }
                else
                {
                    prestmt.setString(8, null);
                }
                if (!strDate_From.equals(""))
                {
                    // The from and to dates are converted by CommonFunction.ParseStringToSQLDate,
                    // unlike the commencement date, which this branch binds as text.
                    prestmt.setDate(9, CommonFunction.ParseStringToSQLDate(strDate_From));
                }
                else
                {
                    prestmt.setString(9, null);
                }
                if (!strDate_To.equals(""))
                {
                    prestmt.setDate(10, CommonFunction.ParseStringToSQLDate(strDate_To));
                }
                else
                {
                    prestmt.setString(10, null);
                }
                if (dblEr_Paidto != -99)
                {
                    prestmt.setDouble(11, dblEr_Paidto);
                }
                else
                {
                    prestmt.setString(11, null);
                }
                if (dblEe_Paidto != -99)
                {
                    prestmt.setDouble(12, dblEe_Paidto);
                }
                else
                {
                    prestmt.setString(12, null);
                }
                if (dblRefund_Ee != -99)
                {
                    prestmt.setDouble(13, dblRefund_Ee);
                }
                else
                {
                    prestmt.setString(13, null);
                }
                // dblRefund_Er is bound to EE_PAIDTO_ER and dblRefund_Ee to REFUND_TO_EE, so the
                // parameter names and the column names differ.
                if (dblRefund_Er != -99)
                {
                    prestmt.setDouble(14, dblRefund_Er);
                }
                else
                {
                    prestmt.setString(14, null);
                }
                if (!strAddr_PreEr1.equals(""))
                {
                    prestmt.setString(15, strAddr_PreEr1);
                }
                else
                {
                    prestmt.setString(15, null);
                }
                if (!strAddr_PreEr2.equals(""))
                {
                    prestmt.setString(16, strAddr_PreEr2);
                }
                else
                {
                    prestmt.setString(16, null);
                }
                if (!strAddr_PreEr3.equals(""))
                {
                    prestmt.setString(17, strAddr_PreEr3);
                }
                else
                {
                    prestmt.setString(17, null);
                }
                if (!strCommencement_Dt.equals(""))
                {
                    prestmt.setString(18, strCommencement_Dt);
                }
                else
                {
                    prestmt.setString(18, null);
                }
                // The last three parameters form the where clause in entry, staff, company order,
                // with the entry and company narrowed to int.
                prestmt.setInt(19, (int) lngEntryNo);
                prestmt.setString(20, strStaffID);
                prestmt.setInt(21, (int) lngCompanyID);
                // execute is used and the count of changed rows is not checked, so an update that
                // matches no row still returns 1.
                prestmt.execute();
                myConn1.commit();
                return 1;
            }
            catch (Exception e)
            {
                try
                {
                    JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Errorindatabase") + ": " + "\n" + e.toString());
                    myConn1.rollback();
                    return -1;
                }
                catch (Exception ex)
                {
                    return -1;
                }
            }
            finally
            {
                try
                {
                    if (prestmt != null)
                    {
                        prestmt.close();
                        prestmt = null;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    if (myConn1 != null)
                    {
                        myConn1.close();
                        myConn1 = null;
                    }
                }
                catch (Exception _ex)
                {
                    // A return inside finally replaces any earlier return from the try or catch. A
                    // failure while closing the connection therefore turns a committed update's 1
                    // into -1.
                    return -1;
                }
            }
        }
        else
        {
            try
            {

                // The insert names no columns, so the 21 values must follow the table's column
                // order. They are bound in this order: company, staff, entry number, the three
                // amounts, four quarters fields, two dates, four paid and refund amounts, three
                // previous-employer lines and the commencement date.
                strSQL = "insert into IR56E values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                myConn1.setAutoCommit(false);
                prestmt = myConn1.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                //set main-key
                prestmt.setInt(1, (int) lngCompanyID);
                prestmt.setString(2, strStaffID);
                // The entry number is bound with setDouble, so a long such as 3 is sent as 3.0.
                prestmt.setDouble(3, lngEntryNo);
                if (dblFixedRemun != -99)
                {
                    prestmt.setDouble(4, dblFixedRemun);
                }
                else
                {
                    prestmt.setString(4, null);
                }
                if (dblAllowance != -99)
                {
                    prestmt.setDouble(5, dblAllowance);
                }
                else
                {
                    prestmt.setString(5, null);
                }
                if (dblFluctEmpl != -99)
                {
                    prestmt.setDouble(6, dblFluctEmpl);
                }
                else
                {
                    prestmt.setString(6, null);
                }
                if (!strQuar_Prov.equals(""))
                {
                    prestmt.setString(7, strQuar_Prov);
                }
                else
                {
                    prestmt.setString(7, null);
                }
                if (!strQuar_Addr1.equals(""))
                {
                    prestmt.setString(8, strQuar_Addr1);
                }
                else
                {
                    prestmt.setString(8, null);
                }
                if (!strQuar_Addr2.equals(""))
                {
                    prestmt.setString(9, strQuar_Addr2);
                }
                else
                {
                    prestmt.setString(9, null);
                }
                if (!strQuar_Addr3.equals(""))
                {
                    prestmt.setString(10, strQuar_Addr3);
                }
                else
                {
                    prestmt.setString(10, null);
                }
                if (strQuar_Type != null)
                {
                    prestmt.setString(11, strQuar_Type);
                }
                else
                {
                    prestmt.setString(11, null);
                }
                if (!strDate_From.equals(""))
                {
                    prestmt.setDate(12, CommonFunction.ParseStringToSQLDate(strDate_From));
                }
                else
                {
                    prestmt.setString(12, null);
                }
                if (!strDate_To.equals(""))
                {
                    prestmt.setDate(13, CommonFunction.ParseStringToSQLDate(strDate_To));
                }
                else
                {
                    prestmt.setString(13, null);
                }
                if (dblEr_Paidto != -99)
                {
                    prestmt.setDouble(14, dblEr_Paidto);
                }
                else
                {
                    prestmt.setString(14, null);
                }
                if (dblEe_Paidto != -99)
                {
                    prestmt.setDouble(15, dblEe_Paidto);
                }
                else
                {
                    prestmt.setString(15, null);
                }
                if (dblRefund_Ee != -99)
                {
                    prestmt.setDouble(16, dblRefund_Ee);
                }
                else
                {
                    prestmt.setString(16, null);
                }
                if (dblRefund_Er != -99)
                {
                    prestmt.setDouble(17, dblRefund_Er);
                }
                else
                {
                    prestmt.setString(17, null);
                }
                if (!strAddr_PreEr1.equals(""))
                {
                    prestmt.setString(18, strAddr_PreEr1);
                }
                else
                {
                    prestmt.setString(18, null);
                }
                if (!strAddr_PreEr2.equals(""))
                {
                    prestmt.setString(19, strAddr_PreEr2);
                }
                else
                {
                    prestmt.setString(19, null);
                }
                if (!strAddr_PreEr3.equals(""))
                {
                    prestmt.setString(20, strAddr_PreEr3);
                }
                else
                {
                    prestmt.setString(20, null);
                }
                // Unlike the update branch, the insert parses the commencement date as dd-MM-yyyy
                // and binds a java.sql.Date. A string that can't be parsed is rethrown and ends in
                // a rollback and -1. An empty string binds a typed DATE null.
                if (!strCommencement_Dt.equals(""))
                {
                    SimpleDateFormat
                            sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Date dt = null;
                    java.sql.Date sqlDt = null;
                    try
                    {
                        dt = sdf.parse(strCommencement_Dt);
                        sqlDt = new java.sql.Date(dt.getTime());
                        prestmt.setDate(21, sqlDt);
                    }
                    catch (Exception e)
                    {
                        throw e;
                    }
                }
                else
                {
                    prestmt.setNull(21, Types.DATE);
                }
                prestmt.execute();
                myConn1.commit();
                return 1;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                try
                {
                    JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Errorindatabase") + ": " + "\n" + e.toString());
                    myConn1.rollback();
                    return -1;
                }
                catch (Exception ex)
                {
                    return -1;
                }
            }
            finally
            {
                // CommonFunction.CloseConnection releases the connection and statement, and only
                // the shared prestmt field is cleared afterwards.
                CommonFunction.CloseConnection(myConn1, prestmt, null);
                prestmt = null;
            }
        }
    }


}
