/*
 * Looks up entries of one payment template, each search joining TEMPLATE_DETAILS with STAFF_INFO
 * to add STAFF_NAME and ordering by ENTRY_NO. Each finder opens its own connection through
 * DBAccess and binds the search value and the template ID. It then copies the rows into a
 * CachedRowSetImpl, so the result stays readable after the connection, statement and result set
 * are closed in finally. On a database error a finder prints the stack trace, shows a localized
 * message dialog and returns null. getREFInfo separately turns every PAYCODE row into an
 * MTransacionMaintenance_TransREFInfo.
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

public class MFindTemplateEntry {

     /**
      * Search-mode constants, one per finder method by name.
      */
     public final static int FIND_BY_ACNAME =1;
     public final static int FIND_BY_ACNO =2;
     public final static int FIND_BY_REFERENCE = 3;

    /**
     * Template that every finder restricts its rows to; it is bound as the second query parameter.
     */
    long templateID ;

    /** Creates a new instance of MFindTemplateEntry */
    public MFindTemplateEntry(long templateID) {
        this.templateID= templateID;
    }
   /**
    * Exact-match search on the destination account name. No matching rows gives an empty rowset,
    * not null; null comes only from an exception.
    */
   public ResultSet findEntryByACName(String accountName) {
        Connection myConn = DBAccess.connect("");
        String sql="";
        CachedRowSetImpl rowset=null;
        PreparedStatement prepstmt=null;
        ResultSet rs=null;

          sql="select a.*, b.NAME as STAFF_NAME from TEMPLATE_DETAILS a, STAFF_INFO b where a.DEST_BANK_AC_NAME = ? and a.TEMPLATE_ID = ? and a.STAFF_HKID = b.STAFF_HKID order by a.ENTRY_NO";

         try {
            // The statement is scroll-insensitive and read-only. populate copies the rows into the
            // rowset, so the returned object does not depend on the resources closed below.
            prepstmt=myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);

            prepstmt.setString(1, accountName);
            prepstmt.setDouble(2, templateID);
             rs = prepstmt.executeQuery();
             rowset=new CachedRowSetImpl();
             rowset.populate(rs);

         } catch (Exception ex){
             ex.printStackTrace();
             String message =WorkingEnvironment.getResouceString("MFindTemplateEntry_INFO_DatabaseError")+" "+ex.toString();
             JAslMessagePane.showMessageDialog(null, message);
             return null;
         } finally {
            // finally also runs after the catch's return null, so the connection is released on
            // both the success and the error path.
            CommonFunction.CloseConnection(myConn, prepstmt, rs);
            rs = null;
            prepstmt = null;
            myConn = null;
         }
         return rowset;
    }

    /**
     * Same flow as findEntryByACName, matching DEST_BANK_AC_NO instead of the account name.
     */
    public ResultSet findEntryByACNo(String accountNo) {
        Connection myConn = DBAccess.connect("");
        String sql="";
        CachedRowSetImpl rowset=null;
        PreparedStatement prepstmt=null;
        ResultSet rs=null;

        sql="select a.*, b.NAME as STAFF_NAME from TEMPLATE_DETAILS a, STAFF_INFO b where a.DEST_BANK_AC_NO = ? and a.TEMPLATE_ID = ? and a.STAFF_HKID = b.STAFF_HKID order by a.ENTRY_NO";

         try {


            prepstmt=myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);

            prepstmt.setString(1, accountNo);
            prepstmt.setDouble(2, templateID);

            rs = prepstmt.executeQuery();

             rowset=new CachedRowSetImpl();
             rowset.populate(rs);

         } catch (Exception ex){
             ex.printStackTrace();
             String message =WorkingEnvironment.getResouceString("MFindTemplateEntry_INFO_DatabaseError")+" "+ex.toString();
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
     * Matches the integer PAYCODE column, so the value is bound with setInt rather than as a
     * string.
     */
    public ResultSet findEntryByReference(int payCode) {
        Connection myConn = DBAccess.connect("");
        String sql="";
        CachedRowSetImpl rowset=null;
        PreparedStatement prepstmt=null;
        ResultSet rs=null;

        sql="select a.*, b.NAME as STAFF_NAME from TEMPLATE_DETAILS a, STAFF_INFO b where a.PAYCODE = ? and a.TEMPLATE_ID = ? and a.STAFF_HKID = b.STAFF_HKID order by a.ENTRY_NO";


         try {

            prepstmt=myConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);

            prepstmt.setInt(1,payCode);
            prepstmt.setDouble(2, templateID);
            rs = prepstmt.executeQuery();

             rowset=new CachedRowSetImpl();
             rowset.populate(rs);
         } catch (Exception ex){
             ex.printStackTrace();
             String message =WorkingEnvironment.getResouceString("MFindTemplateEntry_INFO_DatabaseError")+" "+ex.toString();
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
      * Reads the whole PAYCODE table with a plain Statement. On an error it returns the list built
      * up to the failing row rather than null.
      */
     public  ArrayList getREFInfo() {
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
                // gov_type is read once and passed twice, so two constructor arguments receive the
                // same value.
                MTransacionMaintenance_TransREFInfo referenceInfo = new MTransacionMaintenance_TransREFInfo(rs.getInt("PAYCODE"), tmp_gov_type, tmp_gov_type,rs.getString("MPF_FLAG"));
                listStaffInfo.add(referenceInfo);
            }// end of while(rs.next())

         }catch(Exception ex) {
             ex.printStackTrace();
             String message =WorkingEnvironment.getResouceString("MFindTemplateEntry_INFO_DatabaseError")+" "+ex.toString();
             JAslMessagePane.showMessageDialog(null, message);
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
