/*
 * Snapshots the tables that a contribution batch run changes into backup and temp tables, and
 * copies those snapshots back to undo the run. TranBackup has to run first. It empties each
 * snapshot table and refills it with INSERT ... SELECT, and rollback later deletes rows from each
 * live table and re-inserts them from the matching snapshot. Both methods work through the shared
 * myConn2 field, opening a new connection for each phase or step and closing it afterwards. When a
 * rollback step throws SQLException, retryRollback closes that connection and reruns rollback once
 * from the start, and rollbackRetrying prevents a second restart.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.system.DBAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import veltelix.gencont.Batch;
import veltelix.gencont.SystemParam;

public class Mbackup_Restore {
  /**
   * Comes from the caller and is used here only to load SystemParam in the constructor.
   */
  Connection myConn;
  /**
   * Connection for the current phase or step. Each phase or step replaces it with a fresh
   * DBAccess.connect("") result and closes it when done, and retryRollback closes whichever one a
   * failing step left open.
   */
  Connection myConn2;

  /**
   * SystemParam.load runs on the caller's connection as soon as the object is built, so it is done
   * before TranBackup or rollback can be called on this instance.
   */
  public Mbackup_Restore(Connection _conn) {
    myConn = _conn;
    SystemParam.load(myConn);
  }

  /**
   * True only while the single restart started by retryRollback is running. A step that fails
   * inside that restart logs its error and carries on to the next step instead of restarting
   * again.
   */
  private boolean rollbackRetrying;

  // Closes the connection left open by a failed step, then restarts the restore once.
  // Returns false when already inside that restart.
  private boolean retryRollback(Calendar start, Calendar end, long per_batch_no, Batch oldBatch, Batch thisBatch, boolean isChange) {
    try {
      myConn2.close();
    } catch (SQLException eql) {
      System.out.println("Close error =" + eql);
    }
    // The flag is checked after closing, so the failed step's connection is closed even when no
    // restart follows. Returning false lets the caller fall through to its next step.
    if (rollbackRetrying) return false;
    rollbackRetrying = true;
    try {
      rollback(start, end, per_batch_no, oldBatch, thisBatch, isChange);
    } finally {
      // Cleared in finally, so a later call to rollback can restart once again even if the restart
      // ended with an unchecked exception.
      rollbackRetrying = false;
    }
    return true;
  }

  /**
   * Takes a snapshot of the working tables. Every target table is emptied first and then refilled
   * with INSERT ... SELECT *, so each target must have the same columns in the same order as its
   * source. A copy that fails throws a RuntimeException.
   */
  public void TranBackup(Batch backup_Batch, Batch thisBatch) {

    //  ------working table reset------
    System.out.print("Delete temp table data...\n");
    // Slots 1 to 9 are used and slot 0 stays null, matching the loop bounds. Index i here pairs
    // with index i of strSQL_insert, which refills the same table.
    String[] strSQL_delete = new String[10];
    strSQL_delete[1] = "DELETE FROM cont_batch_gentime_backup";
    strSQL_delete[2] = "DELETE FROM temp_cont_transaction";
    strSQL_delete[3] = "DELETE FROM temp_first_cont";
    strSQL_delete[4] = "DELETE FROM temp_fix_amount_hist_backup";
    strSQL_delete[5] = "DELETE FROM temp_transaction";
    strSQL_delete[6] = "DELETE FROM temp_transaction_details";
    strSQL_delete[7] = "DELETE FROM temp_vcont_tran_hist_backup";
    strSQL_delete[8] = "DELETE FROM system_table_backup";
    strSQL_delete[9] = "DELETE FROM temp_cont_tran_hist_backup";

    myConn2 = DBAccess.connect("");
    PreparedStatement ps = null;

    // Auto-commit is turned off so that all nine deletes are committed together by the single
    // commit after the loop.
    try {
      myConn2.setAutoCommit(false);
    }catch (SQLException eql) {
      System.out.println("setAutoCommit error =" + eql);
    }
    for ( int i=1; i<=9; i++ ) {
      System.out.print("SQL" + i + " = " + strSQL_delete[i] + "\n");
      // A failing delete is only printed. The loop goes on to the next table, and the commit below
      // still runs.
      try {
        ps = myConn2.prepareStatement(strSQL_delete[i]);
        System.out.print(ps.executeUpdate() + "\n");
      } catch (SQLException eql) {
        System.out.println("strSQL Error ..." + eql);
      }
    }

    try {
      System.out.print("Delete Commit...\n");
      myConn2.commit();
      ps.close();
      myConn2.close();
    } catch (SQLException eql) {
      System.out.println("Commit error =" + eql);
    }

    System.out.print("Delete finished...\n");

    //  ------working table reset finished------

    //  ------backup table reset------
    System.out.print("Insert temp table data...\n");
    String[] strSQL_insert = new String[10];
    strSQL_insert[1] = "INSERT INTO cont_batch_gentime_backup SELECT * FROM cont_batch_gentime";
    strSQL_insert[2] = "INSERT INTO temp_cont_transaction SELECT * FROM cont_transaction WHERE (";
    // Each date literal is the first 10 characters of Timestamp.toString(), whose text begins with
    // the yyyy-mm-dd date of the local date-time. It is compared with the column rendered by
    // FORMAT in the same pattern, so rows match on the day regardless of time of day.
    strSQL_insert[2] = strSQL_insert[2] + "( FORMAT(cover_from_date,'yyyy-mm-dd') = '" + (new Timestamp(backup_Batch.getContPeriodStartDate().getTimeInMillis())).toString().substring(0,10) + "'";
    strSQL_insert[2] = strSQL_insert[2] + " AND FORMAT(cover_to_date,'yyyy-mm-dd') = '" + (new Timestamp(backup_Batch.getContPeriodEndDate().getTimeInMillis())).toString().substring(0,10) + "') OR";
    // Rows for either the backup batch's period or this batch's period are copied. When both
    // batches share a period, the two OR branches are identical.
    strSQL_insert[2] = strSQL_insert[2] + "( FORMAT(cover_from_date,'yyyy-mm-dd') = '" + (new Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis())).toString().substring(0,10) + "'";
    strSQL_insert[2] = strSQL_insert[2] + " AND FORMAT(cover_to_date,'yyyy-mm-dd') = '" + (new Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis())).toString().substring(0,10) + "')";
    // The cont_transaction and first_cont copies filter on backup_Batch's company, while the
    // transaction copy below filters on thisBatch's company.
    strSQL_insert[2] = strSQL_insert[2] + ") AND company_id = " + backup_Batch.getCompanyID();

    strSQL_insert[3] = "INSERT INTO temp_first_cont SELECT * FROM first_cont WHERE (";
    strSQL_insert[3] = strSQL_insert[3] + "( FORMAT(period_from,'yyyy-mm-dd') = '" + (new Timestamp(backup_Batch.getContPeriodStartDate().getTimeInMillis())).toString().substring(0,10) + "'";
    strSQL_insert[3] = strSQL_insert[3] + " AND FORMAT(period_to,'yyyy-mm-dd') = '" + (new Timestamp(backup_Batch.getContPeriodEndDate().getTimeInMillis())).toString().substring(0,10) + "') OR ";
    strSQL_insert[3] = strSQL_insert[3] + "( FORMAT(period_from,'yyyy-mm-dd') = '" + (new Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis())).toString().substring(0,10) + "'";
    strSQL_insert[3] = strSQL_insert[3] + " AND FORMAT(period_to,'yyyy-mm-dd') = '" + (new Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis())).toString().substring(0,10) + "')  ";
    strSQL_insert[3] = strSQL_insert[3] + ") AND company_id = " + backup_Batch.getCompanyID();
    // A copy with no WHERE clause takes the whole source table.
    strSQL_insert[4] = "INSERT INTO temp_fix_amount_hist_backup SELECT * FROM temp_fix_amount_hist";

    strSQL_insert[5] = "INSERT INTO temp_transaction SELECT * FROM transaction WHERE ";
    strSQL_insert[5] = strSQL_insert[5] + " company_id = " + thisBatch.getCompanyID();

    strSQL_insert[6] = "INSERT INTO temp_transaction_details SELECT * FROM transaction_details WHERE ";
    // After this copy, temp_transaction_details holds only this batch's detail rows. rollback
    // reads them by tran_batch_id, both in its staff_hkid subqueries and in its step 7 insert.
    strSQL_insert[6] = strSQL_insert[6] + " tran_batch_id = " + thisBatch.getBatchID();
    strSQL_insert[7] = "INSERT INTO temp_vcont_tran_hist_backup SELECT * FROM temp_vcont_tran_hist ";
    strSQL_insert[8] = "INSERT INTO system_table_backup SELECT * FROM system_table";
    strSQL_insert[9] = "INSERT INTO temp_cont_tran_hist_backup SELECT * FROM temp_cont_tran_hist ";


    // A fresh connection is opened because the delete phase closed the previous one. The nine
    // inserts are committed together after the loop.
    myConn2 = DBAccess.connect("");
    PreparedStatement ps1 = null;

    for (int j = 1; j <= 9; j++) {
      System.out.print("SQL" + j + " = " + strSQL_insert[j] + "\n");
      try {
        ps1 = myConn2.prepareStatement(strSQL_insert[j]);
        System.out.print(ps1.executeUpdate() + "\n");
      } catch (SQLException eql) {
        System.out.println("strSQL Error ..." + eql);
        // An incomplete copy stops the caller's run, so no later rollback restores from it.
        try { myConn2.close(); } catch (SQLException e) { }
        throw new RuntimeException(eql);
      }
    }

    try {
      myConn2.commit();
      ps1.close();
      myConn2.setAutoCommit(true);
      myConn2.close();
    } catch (SQLException eql) {
      System.out.println("Commit error =" + eql);
    }
    System.out.print("Insert finished...\n");
  }


  /**
   * Undoes a batch run with nine steps in a fixed order: transaction, cont_transaction,
   * first_cont, temp_fix_amount_hist, temp_vcont_tran_hist, cont_batch_gentime,
   * transaction_details, temp_cont_tran_hist and system_table. Each step deletes live rows and
   * then inserts snapshot rows, each statement on a connection of its own. The subqueries read
   * temp_transaction_details, so TranBackup must have filled the snapshots beforehand.
   */
  public void rollback(Calendar start, Calendar end, long per_batch_no,Batch oldBatch, Batch thisBatch, boolean isChange) {
    String strSQL = "";
    PreparedStatement ps = null;

    Calendar per_start_date = Calendar.getInstance();
    Calendar per_end_date = Calendar.getInstance();
    int company_id = thisBatch.getCompanyID();

    // A per_batch_no of 0 is replaced by thisBatch's id. For example, with batch id 42 every
    // tran_batch_id filter below uses 42, and a restart passes 42 on.
    if (per_batch_no == 0) per_batch_no = thisBatch.getBatchID();

    // The first period in the cont_transaction and first_cont filters comes from thisBatch when
    // isChange is true, otherwise from oldBatch. The second period always comes from thisBatch, so
    // with isChange true both OR branches name the same period.
    if (isChange) {
      per_start_date = thisBatch.getContPeriodStartDate();
      per_end_date = thisBatch.getContPeriodEndDate();
    } else {
      per_start_date = oldBatch.getContPeriodStartDate();
      per_end_date = oldBatch.getContPeriodEndDate();
    }

    System.out.print("batch_no = " + thisBatch.getBatchID() + "\n");

    System.out.print("per_batch_no = " + per_batch_no + "\n");

    try {
    myConn2 = DBAccess.connect("");
    // Step 1 replaces all of the company's transaction rows, not one batch's, matching the
    // snapshot, which copied every transaction row for that company.
    strSQL = "delete from transaction where company_id = " + company_id;
    System.out.print("strSQL 1a = " + strSQL + "\n");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.close();

    strSQL = "insert into transaction select * from temp_transaction where company_id= " + company_id;

    System.out.print("strSQL 1b = " + strSQL + "\n");

    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.commit();
    myConn2.close();

    }  catch (SQLException sqle) {
      System.out.println("Rollback transaction exception " + sqle + "\n");
      // An SQLException restarts the whole restore once from step 1 with the same arguments. The
      // steps already done run again.
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }

    try {
    // Rows are limited to the company, to the two periods matched by day as in TranBackup, and to
    // staff whose staff_hkid appears in the snapshot details of per_batch_no. Other staff's rows
    // are neither deleted nor reinserted.
    strSQL = "delete from cont_transaction where company_id = " + company_id + " and ( ( format(cover_from_date,'yyyy-mm-dd') = format('" + (new Timestamp(per_start_date.getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ";
    strSQL = strSQL + " and format(cover_to_date,'yyyy-mm-dd') = format('" + (new Timestamp(per_end_date.getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ) ";
    strSQL = strSQL + " OR ( format(cover_from_date,'yyyy-mm-dd') = format('" + (new Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ";
    strSQL = strSQL + " and format(cover_to_date,'yyyy-mm-dd') = format('" + (new Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ) ";
    strSQL = strSQL + " ) AND staff_hkid IN (SELECT staff_hkid FROM temp_transaction_details WHERE tran_batch_id = " + per_batch_no + ")";

    System.out.print("strSQL 2a = " + strSQL + "\n");

    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.close();
    }  catch (SQLException sqle) {
      System.out.println("Rollback cont_transaction delete exception " + sqle + "\n");
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }

    try {
     // The insert applies the same conditions as the delete, but to the snapshot, so the slice
     // removed from the live table is the slice that gets reloaded.
     strSQL = "insert into cont_transaction select * from temp_cont_transaction  where company_id = " + company_id + " and ( ( format(cover_from_date,'yyyy-mm-dd') = format('" + (new Timestamp(per_start_date.getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ";
     strSQL = strSQL + " and format(cover_to_date,'yyyy-mm-dd') = format('" + (new Timestamp(per_end_date.getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ) ";
     strSQL = strSQL + " OR ( format(cover_from_date,'yyyy-mm-dd') = format('" + (new Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ";
     strSQL = strSQL + " and format(cover_to_date,'yyyy-mm-dd') = format('" + (new Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ) ";
     strSQL = strSQL + " ) AND staff_hkid IN (SELECT staff_hkid FROM temp_transaction_details WHERE tran_batch_id = " + per_batch_no + ")";

    System.out.print("strSQL 2b = " + strSQL + "\n");

    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.commit();
    myConn2.close();

    }  catch (SQLException sqle) {
      System.out.println("Rollback cont_transaction insert exception " + sqle + "\n");
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }

    try {
    // Step 3 repeats step 2's filter for first_cont, matching on period_from and period_to.
    strSQL = "delete from first_cont where company_id = " + company_id + " and ( ( format(period_from,'yyyy-mm-dd') = format('" + (new Timestamp(per_start_date.getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ";
    strSQL = strSQL + " and format(period_to,'yyyy-mm-dd') = format('" + (new Timestamp(per_end_date.getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ) ";
    strSQL = strSQL + " OR ( format(period_from,'yyyy-mm-dd') = format('" + (new Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ";
    strSQL = strSQL + " and format(period_to,'yyyy-mm-dd') = format('" + (new Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ) ";
    strSQL = strSQL + " ) AND staff_hkid IN (SELECT staff_hkid FROM temp_transaction_details WHERE tran_batch_id = " + per_batch_no + ")";

    System.out.print("strSQL 3a = " + strSQL + "\n");
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.close();

    strSQL = "insert into first_cont select * from temp_first_cont where  company_id = " + company_id + " and ( ( format(period_from,'yyyy-mm-dd') = format('" + (new Timestamp(per_start_date.getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ";
    strSQL = strSQL + " and format(period_to,'yyyy-mm-dd') = format('" + (new Timestamp(per_end_date.getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ) ";
    strSQL = strSQL + " OR ( format(period_from,'yyyy-mm-dd') = format('" + (new Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ";
    strSQL = strSQL + " and format(period_to,'yyyy-mm-dd') = format('" + (new Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis())).toString().substring(0,10) + "','yyyy-mm-dd') ) ";
    strSQL = strSQL + " ) AND staff_hkid IN (SELECT staff_hkid FROM temp_transaction_details WHERE tran_batch_id = " + per_batch_no + ")";

    System.out.print("strSQL 3b = " + strSQL + "\n");
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.commit();
    myConn2.close();

    }  catch (SQLException sqle) {
      System.out.println("Rollback first cont exception " + sqle + "\n");
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }

    try {
    // Steps 4, 5, 6, 8 and 9 replace whole tables with their backup copies, with no filter.
    strSQL = "DELETE FROM temp_fix_amount_hist ";
    System.out.print("strSQL 4a = " + strSQL + "\n");
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.close();

    strSQL = "INSERT INTO temp_fix_amount_hist SELECT  * FROM temp_fix_amount_hist_backup ";
    System.out.print("strSQL 4b = " + strSQL + "\n");
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.commit();
    myConn2.close();
    }  catch (SQLException sqle) {
      System.out.println("Rollback temp_fix_amount_hist  exception " + sqle + "\n");
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }

    try {
    strSQL = "DELETE FROM temp_vcont_tran_hist";
    System.out.print("strSQL 5a = " + strSQL + "\n");
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.close();

    strSQL = "INSERT INTO temp_vcont_tran_hist SELECT * FROM temp_vcont_tran_hist_backup";
    System.out.print("strSQL 5b = " + strSQL + "\n");
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.commit();
    myConn2.close();
    }  catch (SQLException sqle) {
      System.out.println("Rollback temp_vcont_tran_hist  exception " + sqle + "\n");
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }

    try {
    strSQL = "DELETE FROM cont_batch_gentime";
    System.out.print("strSQL 6a = " + strSQL + "\n");
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.close();

    strSQL = "INSERT INTO cont_batch_gentime SELECT * FROM cont_batch_gentime_backup";
    System.out.print("strSQL 6b = " + strSQL + "\n");
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.commit();
    myConn2.close();

    }  catch (SQLException sqle) {
      System.out.println("Rollback cont_batch_gentime exception " + sqle + "\n");
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }

    try {
    // The delete keys on thisBatch's id while the insert keys on per_batch_no. They name the same
    // batch when per_batch_no was 0 on entry or already equalled thisBatch's id.
    strSQL = "DELETE FROM TRANSACTION_DETAILS WHERE TRAN_BATCH_ID =" + thisBatch.getBatchID();
    System.out.print("strSQL 7a = " + strSQL + "\n");
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.close();

    strSQL = "INSERT INTO TRANSACTION_DETAILS SELECT * FROM TEMP_TRANSACTION_DETAILS  WHERE TRAN_BATCH_ID =" + per_batch_no;
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    System.out.print("strSQL 7b = " + strSQL + "\n");
    ps.executeUpdate();
    myConn2.commit();
    myConn2.close();

    }  catch (SQLException sqle) {
      System.out.println("Rollback cont_batch_gentime exception " + sqle + "\n");
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }

    try {
    strSQL = "DELETE FROM temp_cont_tran_hist";
    System.out.print("strSQL 8a = " + strSQL + "\n");

    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.close();

    strSQL = "INSERT INTO temp_cont_tran_hist SELECT * FROM temp_cont_tran_hist_backup";
    System.out.print("strSQL 8a = " + strSQL + "\n");

    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.commit();
    myConn2.close();

    }  catch (SQLException sqle) {
      System.out.println("Rollback temp_cont_tran_hist exception " + sqle + "\n");
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }


    try {
    strSQL = "DELETE FROM SYSTEM_TABLE ";
    System.out.print("strSQL 9a = " + strSQL + "\n");

    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    ps.executeUpdate();
    myConn2.close();

    strSQL = "INSERT INTO SYSTEM_TABLE SELECT * FROM SYSTEM_TABLE_BACKUP";
    myConn2 = DBAccess.connect("");
    ps = myConn2.prepareStatement(strSQL);
    System.out.print("strSQL 9b = " + strSQL + "\n");

    ps.executeUpdate();
    myConn2.commit();
    ps.close();
    myConn2.close();

    }  catch (SQLException sqle) {
      System.out.println("Rollback SYSTEM_TABLE exception " + sqle + "\n");
      if (retryRollback(start, end, per_batch_no, oldBatch, thisBatch, isChange)) return;
    }

    // Printed at the end of each run that no restart cut short. When a restart happens, the
    // restarted run prints it from inside the restart.
    System.out.println("Rollback");

  }

}
