/*
 * Deletes one company's payroll and contribution records for a chosen year, and supplies the
 * company and batch lists a caller needs to pick what to delete. GetCompanyInfo and GetBatchID
 * each open their own connection, copy the rows into a disconnected CachedRowSetImpl and close the
 * connection, so their results stay readable afterwards. Purge takes GetBatchID's batches, works
 * out each batch's contribution year through Batch, and for batches in the requested year deletes
 * rows across many tables on the conn field with auto-commit off, committing batch by batch. The
 * pstmt field is reused by all three methods.
 */
package hk.com.calmelia.veltelix.payroll;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import veltelix.gencont.Batch;

public class mPurge  {
    /**
     * The constructor opens conn, but Purge closes it and opens a fresh one before deleting, then
     * closes and nulls it at the end.
     */
    Connection conn=null;
    /**
     * Scratch statement shared by every method and reassigned each time one prepares SQL, so the
     * methods are not meant to overlap.
     */
    PreparedStatement pstmt=null;

    /**
     * Auto-commit is turned off so Purge can group a batch's deletes into one commit or rollback;
     * a failure here is only shown in a dialog, and construction still completes.
     */
    public mPurge() {
        conn = DBAccess.connect("");
        try {
            conn.setAutoCommit(false);

        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(null,e.toString());
        }
    }
    /**
     * Returns every COMPANY_ID/COMPANY_NAME row, or null when the table is empty or when the query
     * fails after the error is shown.
     */
    public ResultSet GetCompanyInfo() {
        Connection con_rs=null;
        con_rs = DBAccess.connect("");

       CachedRowSetImpl rowset = null; ResultSet rs = null;

        try {
            String strSQL =
                    "select COMPANY_ID,COMPANY_NAME from COMPANY_INFO";

            pstmt = con_rs.prepareStatement(strSQL,
                                   ResultSet.TYPE_SCROLL_SENSITIVE,
                                   ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            // next() followed by previous() checks for at least one row and puts the cursor back
            // before the first row, so populate copies all rows; this relies on the scrollable
            // cursor requested above.
            if (rs.next())
            {
                rs.previous();
            } else
            {
                rs = null;
            }

            if (rs == null) {
                rowset = null;
            } else {
                 rowset = new CachedRowSetImpl();
                 rowset.populate(rs);
            }
        }
        catch (Exception e) {
            JAslMessagePane.showMessageDialog(null,e.toString());
            CommonFunction.CloseConnection(con_rs, pstmt, rs);
            return null;
        }

        // The connection can be closed here because the rowset already holds its own copy of the
        // rows.
        CommonFunction.CloseConnection(con_rs, pstmt, rs);

        rs = null;
        pstmt = null;
        con_rs= null;

        return rowset;
    }
    /**
     * Lists each distinct batch id with its two execution dates for the company, chosen by the
     * year of EXECUTION_DATE; Purge re-checks the year from the contribution period, so a batch
     * listed here may still be skipped.
     */
    public ResultSet GetBatchID(int comID ,int Year) {
        ResultSet rs = null; Connection con_rs=null;
        con_rs = DBAccess.connect("");

        String strSQL="select DISTINCT tran_batch_id,EXECUTION_DATE,PAYROLL_EXECUTION_DATE from transaction where company_id = ? and year(EXECUTION_DATE) =?";
        CachedRowSetImpl rowset = null;
        try {
            pstmt = con_rs.prepareStatement(strSQL,
                              ResultSet.TYPE_SCROLL_SENSITIVE ,
                              ResultSet.CONCUR_UPDATABLE);
             pstmt.setInt(1, comID);
             pstmt.setInt(2,Year);

             rs = pstmt.executeQuery();
            if (rs.next())
            {
                rs.previous();
            } else
            {
                rs = null;
            }
            // When no row matched, rs is null by this point; any exception in this block makes the
            // method return null, which Purge treats as nothing to purge.
            rowset = new CachedRowSetImpl();
            rowset.populate(rs);

            return rowset;

        }
        catch(Exception e)
        {
            return null;
        }
        finally
        {
            // The finally block also runs after the return above, so the connection is closed
            // while the already-populated rowset is handed back.
            CommonFunction.CloseConnection(con_rs, pstmt, rs);
        }
    }
    /**
     * Returns true when there is nothing to purge; otherwise rtn is reassigned by each batch that
     * reaches the delete step, so the result reflects the last such batch, and an error outside
     * that step returns false.
     */
    public boolean Purge(int comID ,int Year,String comName)  {
        boolean rtn=true;
        ResultSet rrs=null;
        Calendar inputPeriodEndDate;
        Calendar payrollExecutionDate;

        // throwaway stays null and is passed as the Connection argument of every Batch.
        Connection throwaway = null;
        // These two Calendar objects are reused for every batch; setTime overwrites them on each
        // iteration.
        inputPeriodEndDate = Calendar.getInstance();
        payrollExecutionDate = Calendar.getInstance();

        rrs = GetBatchID(comID, Year);
        // GetBatchID used its own connection; the constructor's conn is now closed and replaced
        // with a new one, again without auto-commit, before any delete runs.
        CommonFunction.CloseConnection(conn, null, null);
        conn = DBAccess.connect("");
        try {
            conn.setAutoCommit(false);

        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(null,e.toString());
        }



        // GetBatchID returns null both when no batch matches and when its query fails; either way
        // nothing is deleted and true is returned.
        if (rrs == null) {
            CommonFunction.CloseConnection(conn, null, null);
            return true;
        }

        long lngTranID;
        Date dateInputPeriodEndDate;
        Date datePayrollExecutionDate;

        /* Check with Batch ID in current db*/
        try {
            while (rrs.next()) {
                lngTranID = rrs.getLong("tran_batch_id");
                dateInputPeriodEndDate = rrs.getDate("EXECUTION_DATE");
                datePayrollExecutionDate = rrs.getDate("PAYROLL_EXECUTION_DATE");

                inputPeriodEndDate.setTime(dateInputPeriodEndDate);

                // A batch without a payroll execution date uses its input period end date for both
                // calendars.
                if (datePayrollExecutionDate == null)
                    datePayrollExecutionDate = dateInputPeriodEndDate;

                payrollExecutionDate.setTime(datePayrollExecutionDate);

                Batch batch = new Batch(throwaway, lngTranID, comID,
                                        inputPeriodEndDate,
                                        payrollExecutionDate);


                // Skip batches whose contribution period falls in another year
                Date sqlDate;
                pstmt = null;
                java.util.Date utilInput=
                        batch.getContPeriodEndDate().getTime();

                sqlDate = new java.sql.Date(utilInput.getTime());

                SimpleDateFormat formatter =
                        new SimpleDateFormat("yyyy");
                String dateString = formatter.format(utilInput);
                // When the contribution period's start and end print the same, the batch is
                // treated as payroll only and its year is taken from EXECUTION_DATE instead of the
                // contribution period end.
                if (batch.getContPeriodStartDate().toString().equalsIgnoreCase
                    (batch.getContPeriodEndDate().toString())) //payroll Only
                {
                    dateString = formatter.format(dateInputPeriodEndDate);
                    System.out.println("Payroll only at year: " + dateString);
                }

                // A batch whose chosen year differs from Year is skipped with a console line; for
                // example, a batch listed for Year whose contribution period ends in the following
                // year is left untouched.
                if (Year != Integer.parseInt(dateString)) {
                    System.out.println(Year + " " +
                            Integer.parseInt(dateString) + " " +
                            batch.getBatchID());
                    continue;

                }

                try {
                    String strSQL="";

                    //Table: TRANSACTION_DETAILS
                    strSQL="delete from TRANSACTION_DETAILS where tran_batch_id =?" ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setDouble(1,lngTranID);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Table:Temp_cont_tran_hist

                    strSQL="delete from Temp_cont_tran_hist where tran_batch_id =? " ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setDouble(1,lngTranID);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Table:Temp_vcont_tran_hist
                    strSQL="delete from Temp_vcont_tran_hist where tran_batch_id =? " ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setDouble(1,lngTranID);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Table:temp_transaction_details
                    strSQL="delete from temp_transaction_details where tran_batch_id =? " ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setDouble(1,lngTranID);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Table:temp_transaction
                    strSQL="delete from temp_transaction where tran_batch_id =? " ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setDouble(1,lngTranID);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Table:temp_fix_amount_hist
                    strSQL="delete from temp_fix_amount_hist where tran_batch_id =? " ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setDouble(1,lngTranID);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //delete from TRANSACTION table
                    strSQL="delete from TRANSACTION where COMPANY_ID =? and TRAN_BATCH_ID=? " ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setInt(1,comID);
                    pstmt.setDouble(2,lngTranID);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    // From here the deletes are scoped by company and year rather than by batch,
                    // so they run again for every kept batch; after the first pass they find
                    // nothing more to delete.
                    strSQL="delete from CONT_TRANSACTION where company_id =? and Year(cover_to_date)=?" ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setInt(1,comID);
                    pstmt.setInt(2,Year);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Del FIRST_CONT for the Year
                    strSQL="Delete from FIRST_CONT where company_id = ? and year(Period_to) = ?" ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setInt(1,comID);
                    pstmt.setInt(2,Year);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Del PREV_EMPLOY_TRAN
                    strSQL="delete from PREV_EMPLOY_TRAN where COMPANY_ID = ? and year(PAYROLL_END_DATE) = ?" ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setInt(1,comID);
                    pstmt.setInt(2,Year);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Del TEMP_CONT_TRAN_HIST
                    strSQL="delete from TEMP_CONT_TRAN_HIST where COMPANY_ID = ? and year(COVER_TO_DATE) = ?" ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setInt(1,comID);
                    pstmt.setInt(2,Year);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Del TEMP_VCONT_TRAN_HIST
                    strSQL="delete from TEMP_VCONT_TRAN_HIST where COMPANY_ID = ? and year(COVER_TO_DATE) = ?" ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setInt(1,comID);
                    pstmt.setInt(2,Year);
                    pstmt.executeUpdate();
                    pstmt.close();
                    pstmt = null;

                    //Del TMP_MPFMEM
                    strSQL="delete from TMP_MPFMEM where COMPANY_NAME = ? and year(EE_TO_DATE) = ?" ;
                    pstmt = conn.prepareStatement(strSQL);
                    pstmt.setString(1,comName);
                    pstmt.setInt(2,Year);
                    pstmt.executeUpdate();

                    // One commit per batch, so a failure in a later batch cannot undo batches
                    // already committed.
                    conn.commit();
                    rtn = true;
                }
                catch(Exception ee)
                {
                    try {

                        ee.printStackTrace();
                        // Rollback undoes only the current batch's uncommitted deletes; the loop
                        // then moves on to the next batch.
                        conn.rollback();
                        rtn = false;
                    }
                    catch(Exception e1)
                    {
                        e1.printStackTrace();
                        rtn = false;
                    }
                }
                finally
                {
                    try
                    {
                        // Closes the statement left open by the TMP_MPFMEM delete or by an
                        // exception; closing an already closed JDBC statement has no effect, so
                        // the outer finally may close it again.
                        if (pstmt != null)
                            pstmt.close();
                    }
                    catch(Exception ex2)
                    {
                        ex2.printStackTrace();
                    }
                }
            }

        }
        catch (Exception e)
        {
           // An exception from reading the batch rows, building a Batch or parsing the year ends
           // the loop; batches already committed stay deleted.
           e.printStackTrace();
           rtn = false;
        }
        finally
        {
             try {
                if(pstmt!=null)
                {
                    pstmt.close();
                    pstmt = null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if(conn!=null)
                {
                    // conn is closed and nulled here, so this object holds no open connection
                    // after Purge returns.
                    conn.close();
                    conn= null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rtn;
    }
}
