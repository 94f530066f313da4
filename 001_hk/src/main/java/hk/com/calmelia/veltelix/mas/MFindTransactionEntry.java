/*
 * Looks up entries of one transaction batch, each search joining TRANSACTION_DETAILS with
 * STAFF_INFO for STAFF_NAME and ordering by ENTRY_NO. Each finder gets its own connection from the
 * static DBAccess.connect and binds the search value plus the batch ID. It copies the rows into a
 * CachedRowSetImpl and closes connection, statement and result set in finally. On failure
 * findEntryByACNo and findEntryByReference return null, while findEntryByACName returns whatever
 * its rowset variable holds. getREFInfo lists every PAYCODE row and attempts a rollback when the
 * query fails.
 */
package hk.com.calmelia.veltelix.mas;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class MFindTransactionEntry {

    public final static int FIND_BY_ACNAME =1;
    public final static int FIND_BY_ACNO =2;
    public final static int FIND_BY_REFERENCE = 3;

    /**
     * Batch whose rows every finder returns; it is bound as the TRAN_BATCH_ID parameter.
     */
    long batchID ;

    /** Creates a new instance of MFindTransactionEntry */
    public MFindTransactionEntry(long batchID) {
        this.batchID= batchID;
    }
    /**
     * Searches DIST_BANK_AC_NAME by exact match. The catch returns the current rowset variable:
     * null if the failure came before the CachedRowSetImpl was created, otherwise that already
     * constructed object.
     */
    public ResultSet findEntryByACName(String findContent) {
       //DBAccess.connect method retuns the Connection object which it's name is myconn
        DBAccess db = new DBAccess();
             Connection myConn = DBAccess.connect("");
        String sql="";
        CachedRowSetImpl rowset=null;
        PreparedStatement prepstmt=null;
        ResultSet rs=null;


          sql="select a.*, b.NAME as STAFF_NAME from TRANSACTION_DETAILS a, STAFF_INFO b where a.DIST_BANK_AC_NAME = ? and a.TRAN_BATCH_ID = ? and a.STAFF_HKID = b.STAFF_HKID order by a.ENTRY_NO";

         try {

            // Read-only, scroll-insensitive statement; populate copies its rows so the returned
            // rowset survives the close in finally.
            prepstmt=myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);

            prepstmt.setString(1, findContent);
            prepstmt.setDouble(2, batchID);
             rs = prepstmt.executeQuery();

             rowset=new CachedRowSetImpl();
             rowset.populate(rs);

         } catch (Exception ex){
             ex.printStackTrace();
             String message =WorkingEnvironment.getResouceString("MFindTransactionEntry_INFO_DatabaseError")+" "+ex.toString();
             JAslMessagePane.showMessageDialog(null, message);
             return rowset;
         } finally {
            // Runs after either return, so the connection, statement and result set are handed to
            // CommonFunction.CloseConnection on every path that reaches the try.
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
             rs = null;
             prepstmt = null;
             myConn = null;
         }
         return rowset;
    }

    /**
     * Same flow as findEntryByACName but on DIST_BANK_AC_NO. Here an exception gives null, while
     * no matching rows gives an empty rowset.
     */
    public ResultSet findEntryByACNo(String findContent) {
     //DBAccess.connect method retuns the Connection object which it's name is myconn
        DBAccess db = new DBAccess();
        Connection myConn = DBAccess.connect("");
        String sql="";
        CachedRowSetImpl rowset=null;
        PreparedStatement prepstmt=null;
        ResultSet rs=null;


          sql="select a.*, b.NAME as STAFF_NAME from TRANSACTION_DETAILS a, STAFF_INFO b where a.DIST_BANK_AC_NO = ? and a.TRAN_BATCH_ID = ? and a.STAFF_HKID = b.STAFF_HKID order by a.ENTRY_NO";



         try {


            prepstmt=myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);

            prepstmt.setString(1, findContent);
            prepstmt.setDouble(2, batchID);
             rs = prepstmt.executeQuery();

             rowset=new CachedRowSetImpl();
             rowset.populate(rs);

         } catch (Exception ex){
             ex.printStackTrace();
             String message =WorkingEnvironment.getResouceString("MFindTransactionEntry_INFO_DatabaseError")+" "+ex.toString();
             JAslMessagePane.showMessageDialog(null, message);
             return null;
         } finally {
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
             rs = null;
             prepstmt = null;
             myConn = null;
         }
         return rowset;
    }

    /**
     * Filters on the integer PAYCODE column within the batch, binding payCode with setInt.
     */
    public ResultSet findEntryByReference(int payCode) {
     //DBAccess.connect method retuns the Connection object which it's name is myconn
        DBAccess db = new DBAccess();
        Connection myConn = DBAccess.connect("");
        String sql="";
        CachedRowSetImpl rowset=null;
        PreparedStatement prepstmt=null;
        ResultSet rs=null;


          sql="select a.*, b.NAME as STAFF_NAME from TRANSACTION_DETAILS a, STAFF_INFO b where a.PAYCODE = ? and a.TRAN_BATCH_ID = ? and a.STAFF_HKID = b.STAFF_HKID order by a.ENTRY_NO";

         try {

            prepstmt=myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);

            prepstmt.setInt(1,payCode);
            prepstmt.setDouble(2, batchID);

             rs = prepstmt.executeQuery();

             rowset=new CachedRowSetImpl();
             rowset.populate(rs);

         } catch (Exception ex){
             ex.printStackTrace();
             String message =WorkingEnvironment.getResouceString("MFindTransactionEntry_INFO_DatabaseError")+" "+ex.toString();
             JAslMessagePane.showMessageDialog(null, message);
             return null;
         } finally {
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
             rs = null;
             prepstmt = null;
             myConn = null;
         }
         return rowset;
    }
     /**
      * Builds one MTransacionMaintenance_TransREFInfo per PAYCODE row. An error returns the rows
      * collected so far instead of null.
      */
     public  ArrayList getREFInfo() {
        // connect to database
        DBAccess db = new DBAccess();
        Connection myConn = DBAccess.connect("");

         ArrayList listStaffInfo = new ArrayList();
        ResultSet rs = null;
        Statement stat = null;

        String tmp_gov_type = new String();

        try{

            String sql = "select * from PAYCODE ";


                stat = myConn.createStatement();

                rs = stat.executeQuery(sql);

            while (rs.next()) {
                tmp_gov_type = rs.getString("gov_type");
                // The same gov_type string fills two constructor arguments.
                MTransacionMaintenance_TransREFInfo referenceInfo = new MTransacionMaintenance_TransREFInfo(rs.getInt("PAYCODE"), tmp_gov_type, tmp_gov_type,rs.getString("MPF_FLAG"));
                listStaffInfo.add(referenceInfo);
            }// end of while(rs.next())

         }catch(Exception ex) {
             ex.printStackTrace();
             String message =WorkingEnvironment.getResouceString("MFindTransactionEntry_INFO_DatabaseError")+" "+ex.toString();
             JAslMessagePane.showMessageDialog(null, message);
            // A failure inside rollback is only printed, so the partial list is still returned and
            // finally still closes the connection.
            try {
                 myConn.rollback();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return listStaffInfo;
        } finally {
             CommonFunction.CloseConnection(myConn, stat, rs);
             rs = null;
             stat = null;
             myConn = null;
         }
        return listStaffInfo;

     }
}
