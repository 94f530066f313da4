/*
 * Fills and checks the scratch tables that report queries read, one static routine per report.
 * Each routine opens its own connection through DBAccess.connect, turns auto-commit off and runs a
 * fixed series of SQL statements as one transaction: it empties temp tables, refills them with
 * INSERT … SELECT from stored queries, and rewrites values in place. Most routines end by counting
 * the target table and treat zero rows as "No Data found." with a false result. An exception
 * outside the inner catch blocks rolls everything back, shows its text in a JAslMessagePane dialog
 * and returns false. The routines share no fields.
 */
package hk.com.calmelia.veltelix.reports;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Holds only static methods and no fields, so the only thing that carries over between calls is
 * the rows each method leaves committed in the database.
 */
public class Report_Data_Generater {

    /**
     * Rebuilds Tmp_56F0 and Tmp1_56F. It stores the year end and period as one row, then appends
     * rows from two source queries. The first source's rows get common = 1 and the section 13
     * headings. The second source's rows get common = 2 and the section 14 quarters headings.
     * Last, it rewrites several descriptive text values as short codes. Returns true only when
     * every statement after the two clearing deletes succeeded and the transaction committed.
     */
    public static boolean prepare_ir56f(String staff_hkid, Date p_start , Date p_end, String Year, String money){
        boolean result;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        String sql;
        
        String err;

        try {
            connection = DBAccess.connect("");
            // With auto-commit off, every statement below belongs to one transaction, so a failure
            // at any later step also undoes the deletes and the earlier inserts.
            connection.setAutoCommit(false);

            // Delete all records in Tmp1_56F and Tmp_56F0
            try {
                // Each delete sits in its own try with an empty catch, so a failure here is
                // ignored without any output and the method carries on. The 'DELETE * FROM' form
                // is the database's own dialect rather than standard SQL.
                sql = "DELETE * FROM Tmp1_56F";
                prepared_statement = connection.prepareStatement(sql);
                prepared_statement.execute();
            } catch (Exception ex) { }

            try {
                sql = "DELETE * FROM Tmp_56F0";
                prepared_statement = connection.prepareStatement(sql);
                prepared_statement.execute();
            } catch (Exception ex) { }
            
            // Integer.parseInt does not trim, so Year must be plain digits such as "2024". Input
            // such as "2024 " or an empty string throws NumberFormatException, which reaches the
            // outer catch, rolls back the two deletes and returns false.
            int int_temp0 = 0;
            int_temp0 = Integer.parseInt(Year);
            
            // Tmp_56F0 holds a single row after this insert, because it was emptied above. The
            // period bounds are bound as parameters, so p_start and p_end go in as SQL dates
            // without any string formatting.
            sql = "INSERT INTO Tmp_56F0(Year_end, P_start, P_end) VALUES(?, ?, ?)";
             
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.setInt(1, int_temp0);
            prepared_statement.setDate(2, p_start);
            prepared_statement.setDate(3, p_end);
            prepared_statement.execute();
            
         // for ir56F
            sql = "INSERT INTO Tmp1_56F("
            + "name, company_name, PAYROLL_AC_NAME, PAYROLL_AC_NO, tran_ref, tmp_amt, "
            + "p_start, p_end, "
            + "STAFF_HKID_TYPE, STAFF_HKID, PASSPORT_ISSU_COUNTRY, add1, add2, add3, "
            + "title, date_join, date_left, sex, marital, SPOUSE_NAME, SPOUSE_ID_TYPE, SPOUSE_ID_NO, "
            + "SPOUSE_ID_ISSU_COUNTRY, TAXRTN_NO, OVERSEA_CONCERN, OVERSEA_CONCERN_NAME, "
            + "OVERSEA_CONCERN_ADD1, OVERSEA_CONCERN_ADD2, OVERSEA_CONCERN_ADD3, OVERSEA_CONCERN_AMT, CORR_ADDR1, "
            + "CORR_ADDR2, CORR_ADDR3, PRI_EPLR, capacity, PARTTIME_ER1, QUAR_PROV, QUAR_ADDR1, QUAR_ADDR2, "
            + "QUAR_ADDR3, QUAR_TYPE, ER_PAIDTO_LANDLORD, EE_PAIDTO_LANDLORD, REFUND_TO_EE, EE_PAIDTO_ER, "
            + "REMARKS1, REMARKS2, REMARKS3, "
            + "remark1a, remark1b, remark1c, remark1d, remark2a, remark2b, remark2c, remark2d, remark2e, "
            + "remark2f, remark2g, remark2h, remark2i, common, CESSATION_REASON, ER_TAXRTN_NO) "
            
            + "SELECT Report_ir56f_Tmp56F3.Staff_info.NAME, company_name, PAYROLL_AC_NAME, PAYROLL_AC_NO, tran_ref, "
            + "tmp_amt, "
            + "p_start, p_end, "
            + "STAFF_HKID_TYPE, Report_ir56f_Tmp56F3.Staff_info.STAFF_HKID, PASSPORT_ISSU_COUNTRY, add1, add2, add3, "
            + "title, date_join, date_left, sex, marital, SPOUSE_NAME, SPOUSE_ID_TYPE, SPOUSE_ID_NO, "
            + "SPOUSE_ID_ISSU_COUNTRY, Report_ir56f_Tmp56F3.Staff_info.TAXRTN_NO, OVERSEA_CONCERN, OVERSEA_CONCERN_NAME, "
            + "OVERSEA_CONCERN_ADD1, OVERSEA_CONCERN_ADD2, OVERSEA_CONCERN_ADD3, OVERSEA_CONCERN_AMT, CORR_ADDR1, "
            + "CORR_ADDR2, CORR_ADDR3, PRI_EPLR, capacity, PARTTIME_ER1, "
            + "'', '', '', '', '', 0, 0, 0, 0, "
            + "'', '', '', "
            + "'13. Details of income from the 1 April last to the last date of employment: ', "
            + "'Particulars', "
            + "'Period', 'Amount (HK$) EXCLUDE CENTS', '', '', '', '', '', '', '', '', '', "
            + "1, CESSATION_REASON, Report_ir56f_Tmp56F3.company_info.TAXRTN_NO "
            + "FROM Report_ir56f_Tmp56F3";                  
    
            // Each row of Report_ir56f_Tmp56F3 becomes a Tmp1_56F row with common = 1 and with
            // tran_ref and tmp_amt copied. The quarters text columns are set to '' and the four
            // landlord amounts to 0. remark1a to remark1d hold the section 13 heading texts and
            // remark2a to remark2i are ''. The staff TAXRTN_NO comes from Staff_info, while the
            // employer's, in ER_TAXRTN_NO, comes from company_info.
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
            
            sql = "INSERT INTO Tmp1_56F("
            + "name, "
            + "PAYROLL_AC_NAME, PAYROLL_AC_NO, tran_ref, tmp_amt, company_name, "
            + "STAFF_HKID_TYPE, STAFF_HKID, PASSPORT_ISSU_COUNTRY, add1, add2, add3, "
            + "title, date_join, date_left, sex, marital, SPOUSE_NAME, SPOUSE_ID_TYPE, SPOUSE_ID_NO, "
            + "SPOUSE_ID_ISSU_COUNTRY, OVERSEA_CONCERN, OVERSEA_CONCERN_NAME, "
            + "OVERSEA_CONCERN_ADD1, OVERSEA_CONCERN_ADD2, OVERSEA_CONCERN_ADD3, OVERSEA_CONCERN_AMT, CORR_ADDR1, "
            + "CORR_ADDR2, CORR_ADDR3, PRI_EPLR, capacity, PARTTIME_ER1, QUAR_PROV, QUAR_ADDR1, QUAR_ADDR2, "
            + "QUAR_ADDR3, QUAR_TYPE, DATE_FROM, date_to, ER_PAIDTO_LANDLORD, EE_PAIDTO_LANDLORD, REFUND_TO_EE, EE_PAIDTO_ER, "
            + "remarks1, remarks2, remarks3, "
            + "remark1a, remark1b, remark1c, remark1d, remark2a, remark2b, remark2c, remark2d, remark2e, "
            + "remark2f, remark2g, remark2h, remark2i, common, "
            + "TAXRTN_NO, TAXRTN_ADDR1, TAXRTN_ADDR2, TAXRTN_ADDR3, TAXRTN_TELEPHONE, CESSATION_REASON, "
            + "NAME_ADDR_PREV_ER1, NAME_ADDR_PREV_ER2, NAME_ADDR_PREV_ER3, FUTURE_EE_ADDR1, FUTURE_EE_ADDR2, FUTURE_EE_ADDR3) "
            
            + "SELECT name, "
            + "PAYROLL_AC_NAME, PAYROLL_AC_NO, entry_no, 0, company_name, "
            + "STAFF_HKID_TYPE, IR56B.STAFF_HKID, PASSPORT_ISSU_COUNTRY, add1, add2, add3, "
            + "title, date_join, date_left, sex, marital, SPOUSE_NAME, SPOUSE_ID_TYPE, SPOUSE_ID_NO, "
            + "SPOUSE_ID_ISSU_COUNTRY, OVERSEA_CONCERN, OVERSEA_CONCERN_NAME, "
            + "OVERSEA_CONCERN_ADD1, OVERSEA_CONCERN_ADD2, OVERSEA_CONCERN_ADD3, OVERSEA_CONCERN_AMT, CORR_ADDR1, "
            + "CORR_ADDR2, CORR_ADDR3, PRI_EPLR, capacity, PARTTIME_ER1, QUAR_PROV, QUAR_ADDR1, QUAR_ADDR2, "
            + "QUAR_ADDR3, QUAR_TYPE, DATE_FROM, date_to, ER_PAIDTO_LANDLORD, EE_PAIDTO_LANDLORD, REFUND_TO_EE, EE_PAIDTO_ER, "
            + "remarks1, remarks2, remarks3, "
            + "'', '', '', '', '14. Particulars of Place of Residence provided (0=Not quarters provided, 1=Provided)------------- ' & IIF(QUAR_PROV = 'Yes', '1', '0'), "
            + "'Address', 'Natrue             Period Provided', '---------- Rent (HK$) Paid during the year -----------', '---To Landlord BY---  Rrfund to   Paid to Employer', "
            + "'Employer', 'Employee', 'Employee', 'by Employee', "
            + "2, Report_ir56f_Tmp56F.STAFF_INFO.TAXRTN_NO, TAXRTN_ADDR1, TAXRTN_ADDR2, '', TAXRTN_TELEPHONE, CESSATION_REASON, "
            + "NAME_ADDR_PREV_ER1, NAME_ADDR_PREV_ER2, NAME_ADDR_PREV_ER3, FUTURE_EE_ADDR1, FUTURE_EE_ADDR2, FUTURE_EE_ADDR3 "
            + "FROM Report_ir56f_Tmp56F";

           // Each row of Report_ir56f_Tmp56F is added with common = 2, tran_ref taken from
           // entry_no and tmp_amt fixed at 0. remark1a to remark1d are '' and remark2a to remark2i
           // carry the section 14 headings, with TAXRTN_ADDR3 written as ''. remark2a ends in '1'
           // when the source QUAR_PROV is the text 'Yes' and in '0' otherwise; for example, 'No'
           // or null gives a trailing '0'.
           prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
           prepared_statement.execute();
            
            
            // some items are stored as short codes
            sql = "UPDATE Tmp1_56F SET Sex = 'M' WHERE Sex = 'Male'";
            // Sex becomes 'M' or 'F' only for the exact texts 'Male' and 'Female'; any other
            // spelling, or null, passes through unchanged. These code rewrites come after both
            // inserts because they edit rows already in Tmp1_56F; run earlier, they would find the
            // table empty.
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE Tmp1_56F SET Sex = 'F' WHERE Sex = 'Female'";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            // Four statuses collapse to '1' and 'Married' becomes '2'. For example, 'Divorced'
            // becomes '1', while a value outside the five listed, or null, is left as it was.
            sql = "UPDATE Tmp1_56F SET Marital = '1' WHERE Marital = 'Single' OR Marital = 'Widowed' OR Marital = 'Divorced' OR Marital = 'Separated'";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE Tmp1_56F SET Marital = '2' WHERE Marital = 'Married'";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            // QUAR_PROV and OVERSEA_CONCERN each map 'No' to '0' and 'Yes' to '1'. This matches
            // the digit the second insert already appended to remark2a, which it took from the
            // source text before this conversion.
            sql = "UPDATE Tmp1_56F SET QUAR_PROV = '0' WHERE QUAR_PROV = 'No'";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE Tmp1_56F SET QUAR_PROV = '1' WHERE QUAR_PROV = 'Yes'";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE Tmp1_56F SET OVERSEA_CONCERN = '0' WHERE OVERSEA_CONCERN = 'No'";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE Tmp1_56F SET OVERSEA_CONCERN = '1' WHERE OVERSEA_CONCERN = 'Yes'";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
            
            sql = "UPDATE Tmp1_56F SET date_join = null, date_left = null, p_start = null, p_end = null, tmp_amt = null WHERE tmp_amt = 0";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            
            // Rows whose Tran_ref equals the exact padded literal shown lose their join, leave and
            // period dates but keep tmp_amt. The match is exact, so a value with different spacing
            // is left untouched.
            sql = "UPDATE Tmp1_56F SET date_join = null, date_left = null, p_start = null, p_end = null WHERE Tran_ref = '     are : '";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
            
            // All the deletes, inserts and code rewrites above take effect together at this
            // commit.
            connection.commit();
            
            // Set the prepared result = true
            result = true;
        } catch (Exception Err) {
            // Err.toString() gives the exception class name followed by its message, and that text
            // is what the user sees in the dialog below.
            err = Err.toString();
            try {
                // If DBAccess.connect itself failed, connection is still null and rollback throws
                // NullPointerException. The inner catch prints that exception, and the original
                // error is still reported in the dialog.
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            // Closing is handed to CommonFunction.CloseConnection only when both a connection and
            // at least one prepared statement exist. result_set is never assigned in this method,
            // so it is passed as null.
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            // Asks the JVM for a garbage collection after the local references are cleared; the
            // JVM is free to ignore the request.
            System.gc();
        }
        
        return result;
    }

    /**
     * Fills Tmp_IR56M from either the company-level query or the staff-level query, choosing by
     * whether staff_name is null or empty, and replaces empty or null values in the two OTHERS
     * description columns with a space on the way. Returns true only when Tmp_IR56M ends with at
     * least one row. An empty result still commits, so the cleared tables stay cleared.
     */
    public static boolean prepare_ir56m(String company_id, String staff_name, String user){

        boolean result;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        String sql; 
        String sql1;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            // Each clearing step has its own try, so one failure does not stop the others. In this
            // step and the next, the exception is printed to standard output rather than swallowed
            // silently.
            try {
                sql = "DELETE from Tmp_IR56M1";   
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
            } catch (Exception ex2) {
                System.out.println(ex2);
            }   
            
            try {
                // Tmp_IR56M2 is dropped rather than emptied because the staff branch recreates it
                // with SELECT … INTO, which creates a new table. When the table does not exist the
                // drop fails, and that failure is only printed.
                sql = "DROP TABLE Tmp_IR56M2";   
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
            } catch (Exception ex2) {
                System.out.println(ex2);
            }                 
            
            // Delete records on Tmp_IR56M table
            try {          
                // Unlike the two steps above, a failure here is swallowed with no output at all.
                sql = "DELETE from Tmp_IR56M";   
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
            } catch (Exception ex2) {
            }
           
            
            // Get the data according to owner, company or staff table
            if (staff_name == null || staff_name.equals("")) {
                // Owner or company level
                
                sql = "INSERT INTO Tmp_IR56M1 select * from  Report_IR56M1Company";
                
                // Company level: Report_IR56M1Company is copied into Tmp_IR56M1 with SELECT * and
                // no column list, so the copy maps columns by position and both must have the same
                // column count and order.
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                // An empty or null OTHERS_D_DESC becomes a single space, and the next step does
                // the same for OTHERS_E_DESC; for example, '' becomes ' ' while 'Bonus' is
                // unchanged. Afterwards neither column in Tmp_IR56M1 is empty or null.
                sql = "UPDATE Tmp_IR56M1 SET OTHERS_D_DESC = ' ' WHERE OTHERS_D_DESC='' or OTHERS_D_DESC is null";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_IR56M1 SET OTHERS_E_DESC = ' ' WHERE OTHERS_E_DESC='' or OTHERS_E_DESC is null";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                // Tmp_IR56M1 is copied into Tmp_IR56M only after that replacement, so the final
                // table carries the single-space values.
                sql = "INSERT INTO Tmp_IR56M select * from Tmp_IR56M1"; 
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
            }
            else {
                // Employee level
                 
                sql1 = "SELECT * INTO Tmp_IR56M2 from Report_IR56M1Staff";
                // Staff level: SELECT … INTO builds Tmp_IR56M2 fresh with the columns of
                // Report_IR56M1Staff. It only succeeds because the table was dropped at the start.
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();                
                
                // Applies the same empty-or-null-to-space rule as the company branch, this time to
                // the freshly built table.
                sql1 = "UPDATE Tmp_IR56M2 set OTHERS_D_DESC = ' '  where OTHERS_D_DESC='' or OTHERS_D_DESC is null";
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql1 = "UPDATE Tmp_IR56M2 set OTHERS_E_DESC = ' '  where OTHERS_E_DESC='' or OTHERS_E_DESC is null";
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                // This positional copy succeeds only when Tmp_IR56M has the same column layout as
                // Report_IR56M1Staff.
                sql1 = "INSERT INTO Tmp_IR56M SELECT * FROM Tmp_IR56M2";
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();

            }
            
            // count(*) always yields exactly one row, so next() is true and total becomes the row
            // count of Tmp_IR56M. A zero means the chosen branch found no data.
            int total = 0;      
            sql1 = "SELECT count(*) as total FROM Tmp_IR56M";
            prepared_statement = connection.prepareStatement(sql1);
            result_set = prepared_statement.executeQuery();

            if (result_set.next()) {
                total = result_set.getInt("total");
            }

            // An empty table is not treated as an error: the user is told "No Data found.", the
            // method returns false, and the commit below still runs.
            if (total <= 0) {
                JAslMessagePane.showMessageDialog(null,"No Data found.");
                result = false;
            } 
            else {
                result = true;
            }
            
            // This commit runs whether or not rows were found, so the tables stay in their rebuilt
            // state either way.
            connection.commit();
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }
    
    /**
     * Rebuilds TMP_ATCHLST from one of two source tables chosen by non_staff_flag:
     * ATChklst_NonStaff when it is true, atchklst when it is false. Only ENTRY_NO and a shortened
     * description are carried over. No row count is checked, so true is returned even when the
     * copy adds nothing.
     */
    public static boolean prepare_atchklst(boolean non_staff_flag){
        boolean result;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        String sql1;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            // delete old records
            sql1 = "DELETE FROM TMP_ATCHLST";                                 
            // This delete has no try of its own, so if it fails the insert never runs and the
            // whole method rolls back and returns false.
            prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
            
            if(non_staff_flag){
                //import old records to TMP table
                sql1="INSERT INTO TMP_ATCHLST "
                    +"SELECT ENTRY_NO,left(a.PAYCODE_DESC,22) as PAYCODE_DESC "
                    +"from ATChklst_NonStaff a";                
                // left(…, 22) keeps the first 22 characters of PAYCODE_DESC: a 30-character
                // description keeps characters 1 to 22, and shorter ones are kept whole.
                // TMP_ATCHLST is filled by position, so its first two columns receive ENTRY_NO and
                // the shortened text.
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
             }
            else{
                //import old records to TMP table
                sql1="INSERT INTO TMP_ATCHLST "
                    +"SELECT ENTRY_NO,left(a.PAYCODE_DESC,22) as PAYCODE_DESC "
                    +"from atchklst a";                
                // Same two-column copy as the other branch, taken from atchklst instead.
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();                
            }
            connection.commit();
                        
            // Set the prepared result = true
            result = true;
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }
    
    /**
     * Rebuilds Tmp_mpfmem by appending five sources in a fixed order: Report_MPFMEM_MPLAN1, then
     * Report_MPFMEM_VPLAN1 to Report_MPFMEM_VPLAN4. No row count is checked, so true only means
     * that every statement ran and the transaction committed.
     */
    public static boolean prepare_mpf_mem(String company_id , String from_date, String to_date){
        boolean result;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        String sql1;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            // delete old records
            sql1 = "DELETE FROM Tmp_mpfmem";                                 
            // The table is cleared first so the five appends start from an empty table rather than
            // adding to the previous run's rows.
            prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
           
        
                //import old records to TMP table
                sql1="INSERT INTO Tmp_mpfmem select * from Report_MPFMEM_MPLAN1 order by staff_hkid";
                // Each append uses SELECT *, so every source query must expose the same columns in
                // the same order as Tmp_mpfmem. A mismatch in any one of them aborts the method
                // and rolls back all five appends.
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql1="INSERT INTO Tmp_mpfmem select * from Report_MPFMEM_VPLAN1 order by staff_hkid";
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql1="INSERT INTO Tmp_mpfmem select * from Report_MPFMEM_VPLAN2 order by staff_hkid";
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql1="INSERT INTO Tmp_mpfmem select * from Report_MPFMEM_VPLAN3 order by staff_hkid";
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql1="INSERT INTO Tmp_mpfmem select * from Report_MPFMEM_VPLAN4 order by staff_hkid";
                prepared_statement = connection.prepareStatement(sql1, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
             
            connection.commit();
                        
            // Set the prepared result = true
            result = true;
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }    
    /**
     * Reads every Tmp_ContQuery row and sets GrossSalary to the sum of the transaction amounts
     * that staff member had with that company inside the row's cover period. It then marks
     * non-mandatory rows as first contributions when a matching mandatory row already is one.
     * Tmp_ContQuery is only updated in place; nothing is deleted or inserted, and no row count is
     * checked.
     */
    public static boolean prepare_mpf_cont(){
        boolean result;
        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        String sql;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            // Null cover dates come back as '' and all others as 'yyyy-MM-dd' text. In that form
            // string order matches date order, for example '2023-04-30' < '2023-05-01', which the
            // later comparisons rely on.
            sql = "SELECT COMPANY_ID, STAFF_HKID, IIF(ISNULL(`Tmp_ContQuery`.COVER_FROM_DATE), '', FORMAT(`Tmp_ContQuery`.COVER_FROM_DATE, 'yyyy-MM-dd')) AS COVER_FROM_DATE, IIF(ISNULL(`Tmp_ContQuery`.COVER_TO_DATE), '', FORMAT(`Tmp_ContQuery`.COVER_TO_DATE, 'yyyy-MM-dd')) AS COVER_TO_DATE, GrossSalary from Tmp_ContQuery";
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();
            
            if (result_set != null) {
                // All rows are copied into maps first because the loop below reassigns
                // prepared_statement and result_set for its own queries, which would lose this
                // result set part way through.
                Vector result_vector = new Vector();
                while(result_set.next()) {
                    Map map = new HashMap();
                    map.put("STAFF_HKID", result_set.getString("STAFF_HKID"));
                    map.put("COMPANY_ID", result_set.getString("COMPANY_ID"));
                    map.put("COVER_FROM_DATE", result_set.getString("COVER_FROM_DATE"));
                    map.put("COVER_TO_DATE", result_set.getString("COVER_TO_DATE"));
                    
                    result_vector.add(map);
                }
                Iterator result_iterator = result_vector.iterator();
                while(result_iterator.hasNext()) {
                    Map map = (Map)result_iterator.next();
                    
                    // gross amount of the staff's transactions within the cover period
                    sql = "SELECT SUM(TRANSACTION_DETAILS.TRAN_AMT) AS GrossAmt ";
                    sql += "FROM `TRANSACTION`, `TRANSACTION_DETAILS` ";
                    // The staff HKID is spliced in between quotes but COMPANY_ID is not, so
                    // COMPANY_ID must be numeric text such as "12" for the statement to parse.
                    sql += "WHERE STAFF_HKID = '" + (String)map.get("STAFF_HKID") + "' ";
                    sql += "AND COMPANY_ID = " + (String)map.get("COMPANY_ID") + " ";
                    // The cover bounds are inclusive at both ends. With cover dates '2023-04-01'
                    // and '2023-04-30', a transaction executed on 2023-04-30 counts and one on
                    // 2023-05-01 does not. Only TRANSACTION_DETAILS rows in a batch of a matching
                    // TRANSACTION are summed.
                    sql += "and format(`TRANSACTION`.execution_date,'yyyy-MM-dd') >= '" + (String)map.get("COVER_FROM_DATE") + "' ";
                    sql += "AND format(`TRANSACTION`.execution_date,'yyyy-MM-dd') <= '" + (String)map.get("COVER_TO_DATE") + "' ";
                    sql += "AND `TRANSACTION`.tran_batch_id = `TRANSACTION_DETAILS`.tran_batch_id";
                    prepared_statement = connection.prepareStatement(sql);
                    result_set = prepared_statement.executeQuery();
                    // SUM without GROUP BY returns exactly one row, so this body runs once per
                    // map. When no transaction matches, GrossAmt is null and string concatenation
                    // writes the word null into the SQL, which stores NULL in GrossSalary.
                    while(result_set.next()){
                        // Every Tmp_ContQuery row sharing this company, staff and both formatted
                        // cover dates receives the same total, so duplicate rows for one period
                        // all get it.
                        sql = "UPDATE Tmp_ContQuery SET GrossSalary = " + result_set.getString("GrossAmt") + " WHERE COMPANY_ID = " + (String)map.get("COMPANY_ID") + " ";
                        sql += "AND STAFF_HKID = '" + (String)map.get("STAFF_HKID") + "' ";
                        sql += "AND format(COVER_FROM_DATE,'yyyy-MM-dd') = '" + (String)map.get("COVER_FROM_DATE") + "' ";
                        sql += "AND format(COVER_TO_DATE,'yyyy-MM-dd') = '" + (String)map.get("COVER_TO_DATE") + "'";
                        prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                        prepared_statement.execute();
                        // The update statement is closed on each pass, and the sum query's
                        // statement is closed after its row has been read.
                        prepared_statement.close();
                    }
                    result_set.getStatement().close();
                    
                }
            }
            
            // A row with IS_MANDATORY = 0 gets IS_FIRST_CONT = -1 when some row with IS_MANDATORY
            // = -1 and IS_FIRST_CONT = -1 has the same cover-from date, cover-to date, staff HKID
            // and company. cstr and + join those four values into one string key for the IN test.
            // The gross loop above does not touch either flag, so the two steps are independent.
            sql = "UPDATE Tmp_ContQuery SET IS_FIRST_CONT=-1 where IS_MANDATORY=0 "
             + " and cstr(COVER_FROM_DATE)+cstr(COVER_TO_DATE)+staff_hkid+cstr(company_id) in "
             + "(select cstr(COVER_FROM_DATE)+cstr(COVER_TO_DATE)+staff_hkid+cstr(company_id) "
             + " from Tmp_ContQuery where IS_MANDATORY=-1 and IS_FIRST_CONT=-1)";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
                        
            connection.commit();
               
            // Set the prepared result = true
            result = true;
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }    
    public static boolean prepare_mpf_rem(String company_id, String scheme_no){
        boolean result;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        Vector result_vector;
        Vector result_vector_1;        
        String sql;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            // delete old records
            sql = "DELETE FROM Tmp_rem";                                 
            // Both work tables are emptied first. Tmp_rem feeds the join updates further down, so
            // leftover rows there would copy outdated company details.
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "DELETE FROM Tmp_rem2";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
        
            //import old records to TMP table            
            sql ="INSERT INTO Tmp_rem SELECT Company_Info.er_code,Company_Info.MPF_SCHEME_NO, Company_Info.Company_Id, Company_Info.Company_NAME, "
                +"Company_Info.CONTACT_PERSON, Company_Info.TAXRTN_ADDR1, Company_Info.TAXRTN_ADDR2, Company_Info.TAXRTN_ADDR3, Company_Info.TELEPHONE, "
                +"Staff_Info.STAFF_HKID,Staff_Info.STAFF_ID, Staff_Info.NAME, Staff_Info.DJS_M_PLAN, Staff_Info.DATE_JOIN ,Staff_Info.INTRAGROUP_DATE, Staff_Info.DOE "
                +"FROM Staff_Info , Company_Info "
                +"WHERE Staff_Info.Company_Id = Company_Info.Company_Id "
                +"and Staff_Info.Company_Id = "+company_id
                +" order by Staff_Info.STAFF_HKID";
            
           // company_id is spliced in unquoted, so it must be numeric text. Each staff member of
           // that company yields one Tmp_rem row that carries the company's name, addresses,
           // scheme number and er_code.
           prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
            
            // start to fill in contibution transaction and period from the records
            String fillCoverFromDate = "1999-1-1";
            // Both fill dates stay at "1999-1-1" when tot_con2 has no row for the company.
            // Otherwise the loop keeps the last row's dates, so with two rows the second row's
            // period wins, and a null date in that row leaves the value null. These strings are
            // later matched against FIRST_CONT and written into null cover dates.
            String fillCoverToDate = "1999-1-1";
            sql = "select Format(`cover_from_date`, 'yyyy-MM-dd') AS fillCoverFromDate, Format(`cover_to_date`, 'yyyy-MM-dd') AS fillCoverToDate ";
            sql += "FROM tot_con2 ";
            sql += "WHERE company_id = " + company_id + "";
            prepared_statement = connection.prepareStatement( sql );
            result_set = prepared_statement.executeQuery();
            while(result_set.next()){
                fillCoverFromDate = result_set.getString("fillCoverFromDate");
                fillCoverToDate = result_set.getString("fillCoverToDate");
            }
            

            // update up-to-date contribution info relate to the newly inserted records
            sql = "INSERT INTO Tmp_rem2 ";
            // The copy from Report_MPFREM into Tmp_rem2 uses an explicit column list, so the two
            // tables may differ in layout. is_firstcont, Name and INTRAGROUP_DATE are not in the
            // list, so they start out null and are filled by later steps.
            sql += "(`SVC_CODE`, `SEQ_NO`, `STAFF_HKID`, `COVER_FROM_DATE`, `COVER_TO_DATE`, ";
            sql += "`ER_FROM_DATE`, `er_to_date`, `EE_FROM_DATE`, `ee_to_date`, `con_period`, ";
            sql += "`m_relinc`, `v_relinc`, `m_ercont`, `v_ercont`, `m_eecont`, `v_eecont`, ";
            sql += "`part_emp`, `SCHEME_NO`, `er_code`, `Company_Id`, `Company_Name`, ";
            sql += "`CONTACT_PERSON`, `TAXRTN_ADDR1`, `TAXRTN_ADDR2`, `TAXRTN_ADDR3`, ";
            sql += "`TELEPHONE`, `DATE_JOIN`, `DJS_M_PLAN`, `IS_MANDATORY`, `PLAN_NO`, ";
            sql += "`PARTTIME_ER1`, `STAFF_ID`, `SALARY_UP_TO_DATE`, `DOE`) ";
            sql += "SELECT ";
            sql += "`SVC_CODE`, `SEQ_NO`, `STAFF_HKID`, `COVER_FROM_DATE`, `COVER_TO_DATE`, ";
            sql += "`ER_FROM_DATE`, `er_to_date`, `EE_FROM_DATE`, `ee_to_date`, `con_period`, ";
            sql += "`m_relinc`, `v_relinc`, `m_ercont`, `v_ercont`, `m_eecont`, `v_eecont`, ";
            sql += "`part_emp`, `SCHEME_NO`, `er_code`, `Company_Id`, `Company_Name`, "; 
            sql += "`CONTACT_PERSON`, `TAXRTN_ADDR1`, `TAXRTN_ADDR2`, `TAXRTN_ADDR3`, ";
            sql += "`TELEPHONE`, `DATE_JOIN`, `DJS_M_PLAN`, `IS_MANDATORY`, `PLAN_NO`, ";
            sql += "`PARTTIME_ER1`, `STAFF_ID`, `SALARY_UP_TO_DATE`, `DOE` ";
            sql += "FROM Report_MPFREM order by STAFF_HKID asc, ER_FROM_DATE desc, is_mandatory, plan_no";
            prepared_statement = connection.prepareStatement( sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE );
            prepared_statement.execute();

            //set is_first_contribution
            sql = "UPDATE Tmp_rem2 SET is_firstcont ='No'";
            prepared_statement = connection.prepareStatement( sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE );
            // executeUpdate returns the number of rows touched, and with no WHERE clause that
            // equals the row count of Tmp_rem2. Zero means Report_MPFREM gave nothing, and the
            // whole labelling block is skipped.
            int affected_row = prepared_statement.executeUpdate();

            if ( affected_row > 0 ){
                String min_date = "";
                String max_date = "";

                // The first pass reads the earliest ER_FROM_DATE and the latest ER_TO_DATE as
                // 'dd-MM-yyyy' display text. The aggregate returns one row, and null results are
                // turned into ''.
                sql = "SELECT Format(min(`ER_FROM_DATE`), 'dd-MM-yyyy') AS min_date, Format(max(`ER_TO_DATE`), 'dd-MM-yyyy') AS max_date FROM Tmp_rem2";
                prepared_statement = connection.prepareStatement( sql );
                result_set = prepared_statement.executeQuery();
                while(result_set.next()){
                    min_date = result_set.getString("min_date"); if( min_date == null ) min_date = "";
                    max_date = result_set.getString("max_date"); if( max_date == null ) max_date = "";
                }                
                
                // get company info. and insert coverage period
                sql = "";
                sql += "UPDATE ";
                sql += "    Tmp_rem2 ";
                sql += "INNER JOIN ";
                sql += "    Tmp_rem ";
                sql += "ON ";
                sql += "    Tmp_rem2.STAFF_HKID = Tmp_rem.STAFF_HKID ";
                sql += "SET ";
                sql += "    Tmp_rem2.SCHEME_NO = Tmp_rem.MPF_SCHEME_NO, ";
                sql += "    Tmp_rem2.Name = Tmp_rem.name, ";
                sql += "    Tmp_rem2.Company_Id = Tmp_rem.Company_Id, ";
                sql += "    Tmp_rem2.Company_Name = Tmp_rem.Company_Name, ";
                sql += "    Tmp_rem2.CONTACT_PERSON = Tmp_rem.CONTACT_PERSON, ";
                sql += "    Tmp_rem2.TAXRTN_ADDR1 = Tmp_rem.TAXRTN_ADDR1, ";
                sql += "    Tmp_rem2.TAXRTN_ADDR2 = Tmp_rem.TAXRTN_ADDR2, ";
                sql += "    Tmp_rem2.TAXRTN_ADDR3 = Tmp_rem.TAXRTN_ADDR3, ";
                sql += "    Tmp_rem2.TELEPHONE = Tmp_rem.TELEPHONE, ";                  
                sql += "    Tmp_rem2.DATE_JOIN = Tmp_rem.DATE_JOIN, ";
                sql += "    Tmp_rem2.DJS_M_PLAN = Tmp_rem.DJS_M_PLAN, ";
                sql += "    Tmp_rem2.DOE = IIf(IsNull(Tmp_rem.`DOE`), '', Format(Tmp_rem.`DOE`, 'dd/MM/yyyy')), ";
                sql += "    Tmp_rem2.er_code = Tmp_rem.er_code, ";
                sql += "    Tmp_rem2.con_period = '" + min_date + "-" + max_date + "', ";
                sql += "    Tmp_rem2.INTRAGROUP_DATE = Tmp_rem.INTRAGROUP_DATE ";
                // Copies company and staff details from Tmp_rem onto every Tmp_rem2 row with the
                // same HKID, and writes con_period as the two display dates joined by '-', for
                // example '01-04-2023-30-04-2023'. DOE becomes 'dd/MM/yyyy' text, or '' when it is
                // null. A Tmp_rem2 row whose HKID is missing from Tmp_rem keeps its nulls.
                prepared_statement = connection.prepareStatement( sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE );
                prepared_statement.execute();
                
                // The same minimum and maximum are read again as 'yyyy-MM-dd' because the checks
                // below compare text, and only that layout makes string order follow date order.
                sql = "SELECT Format(min(`ER_FROM_DATE`), 'yyyy-MM-dd') AS min_date, Format(max(`ER_TO_DATE`), 'yyyy-MM-dd') AS max_date FROM Tmp_rem2";
                prepared_statement = connection.prepareStatement( sql );
                result_set = prepared_statement.executeQuery();
                while(result_set.next()){
                    min_date = result_set.getString("min_date"); if( min_date == null ) min_date = "";
                    max_date = result_set.getString("max_date"); if( max_date == null ) max_date = "";
                }

                sql = "UPDATE Tmp_rem2 SET ";
                sql+="part_emp = 'Part I - For New Employees'";
                sql+="WHERE '" + min_date + "' <= Format(`date_join`, 'yyyy-MM-dd')";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET ";
                sql+="part_emp = 'Part II - For Existing Employees'";
                sql+="WHERE NOT ('" + min_date + "' <= Format(`date_join`, 'yyyy-MM-dd'))";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET ";
                sql+="part_emp = 'Part I - For New Employees'";
                sql+="WHERE IsNull(`INTRAGROUP_DATE`) = False ";
                sql+="AND (Format(`cover_to_date`, 'yyyy-MM-dd') <= Format(`INTRAGROUP_DATE`, 'yyyy-MM-dd') Or ";
                sql+="(Format(`cover_to_date`, 'yyyy-MM-dd') >= Format(`INTRAGROUP_DATE`, 'yyyy-MM-dd')";
                sql+=" And Format(`covER_FROM_DATE`, 'yyyy-MM-dd') <= Format(`INTRAGROUP_DATE`, 'yyyy-MM-dd')))";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
             
                sql = "UPDATE Tmp_rem2 SET ";
                sql+="part_emp = 'Part II - For Existing Employees'"; 
                sql+="WHERE IsNull(`INTRAGROUP_DATE`) = False "; 
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET ";
                sql+="part_emp = 'Part I - For New Employees'";
                sql+="WHERE";
                sql+="(SELECT count(*) AS countFC FROM FIRST_CONT f WHERE f.staff_hkid = Tmp_rem2.staff_hkid AND f.company_id = Tmp_rem2.company_id ";   
                sql += "AND f.scheme_no = Tmp_rem2.SCHEME_NO ";
                sql += "AND ((format(f.PERIOD_FROM,'yyyy-MM-dd') >= '" + min_date + "' ";     
                sql += "AND format(f.PERIOD_TO,'yyyy-MM-dd') <= '" + max_date + "') OR ";
                sql += "(format(f.FIRST_CONT_FROM,'yyyy-MM-dd') >= '" + min_date + "' ";     
                sql += "AND format(f.FIRST_CONT_TO,'yyyy-MM-dd') <= '" + max_date + "')) ) > 0"; 
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();

                sql = "UPDATE Tmp_rem2 SET ";
                sql+="m_relinc = IIf(IsNull(`m_relinc`), 0, `m_relinc`), ";
                sql+="m_ercont = IIf(IsNull(`m_ercont`), 0, `m_ercont`), ";
                sql+="m_eecont = IIf(IsNull(`m_eecont`), 0, `m_eecont`), ";
                sql+="v_relinc = 0, ";
                sql+="v_ercont = 0, ";
                sql+="v_eecont = 0 ";
                sql+="WHERE is_mandatory = 0";
                // On rows with is_mandatory = 0, null m_relinc, m_ercont and m_eecont values
                // become 0 while other values stay. All three v_ columns on those rows are set to
                // 0.
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
            }
                            
            // put fulfilled data into previous contribution records
            String fillSVC_CODE = "";
            String fillConPeriod = "";
            String fillTELEPHONE = "";
            String fillTrAdd1 = "";
            String fillTrAdd2 = "";
            String fillTrAdd3 = "";
            String fillCONTACT_PERSON_PERSON = "";
            String fillErCode = "";
            String fillCompany_Id = "";
            String fillCompany_NAME = "";
            String fillIS_MANDATORY = "";
            // These variables receive the values of the last Tmp_rem2 row the loop below reads,
            // and they later fill the null columns of the rows added from FIRST_CONT. new Date(0)
            // is the fallback for DJS_M_PLAN, so it is never null when it is turned into text.
            Date fillDJS_M_PLAN = new Date(0);
            // keep only the records of the selected company
            sql = "DELETE FROM Tmp_rem2 WHERE company_id <> " + company_id + " ";
            // Runs before the fill values are captured, so they come only from the selected
            // company. The FIRST_CONT rows are added after this delete with a null Company_Id,
            // which the fill step then supplies.
            prepared_statement = connection.prepareStatement( sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE );
            prepared_statement.execute();
            
            int counter = 0;
            sql = "SELECT * FROM Tmp_rem2";
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();
            
            // Each pass overwrites the fill values, so after the loop they hold the last row
            // returned, and counter is the number of rows left for the company. A null er_code
            // becomes "", so the later update writes '' rather than the word null.
            while(result_set.next()){
                fillSVC_CODE = result_set.getString("SVC_CODE");
                fillConPeriod = result_set.getString("con_period");
                fillTELEPHONE = result_set.getString("TELEPHONE");
                fillTrAdd1 = result_set.getString("TAXRTN_ADDR1");
                fillTrAdd2 = result_set.getString("TAXRTN_ADDR2");
                fillTrAdd3 = result_set.getString("TAXRTN_ADDR3");
                fillCONTACT_PERSON_PERSON = result_set.getString("CONTACT_PERSON");
                
                fillErCode = result_set.getString("er_code");
                if(fillErCode == null){
                    fillErCode = "";
                }
                
                fillCompany_Id = result_set.getString("Company_Id");
                fillCompany_NAME = result_set.getString("Company_NAME");
                fillDJS_M_PLAN = result_set.getDate("DJS_M_PLAN");
                if( fillDJS_M_PLAN == null ){
                    fillDJS_M_PLAN = new Date(0);
                }
                fillIS_MANDATORY = result_set.getString("IS_MANDATORY");

                counter++;
            }
            // With no rows left for the company there is nothing to copy fill values from. The
            // whole FIRST_CONT and relabelling section is then skipped, and the count below
            // returns false.
            if (counter > 0) {
                // fill in other contribution transaction 
                Vector staff_hkid_vector = new Vector();
                Iterator result_vector_1_iterator;

                result_vector = new Vector();
                // Every Report_MPFREM row is buffered, whatever its company, because the loop
                // below reuses result_set for its own queries. The FIRST_CONT query narrows the
                // rows by company_id itself.
                sql = "SELECT * FROM Report_MPFREM ORDER BY staff_hkid,PLAN_NO";
                prepared_statement = connection.prepareStatement(sql);
                result_set = prepared_statement.executeQuery();
                while(result_set.next()) {
                    Map map = new HashMap();
                    map.put("STAFF_HKID", result_set.getString("STAFF_HKID"));
                    map.put("STAFF_ID", result_set.getString("STAFF_ID"));
                    map.put("PLAN_NO", result_set.getString("PLAN_NO"));
                    map.put("SEQ_NO", result_set.getString("SEQ_NO"));
                    map.put("DATE_JOIN", result_set.getString("DATE_JOIN"));    
                    result_vector.add(map);
                }

                Iterator result_vector_iterator = result_vector.iterator();
                while(result_vector_iterator.hasNext()) {
                    Map map = (Map) result_vector_iterator.next();


                    // get records from First cont table
                    result_vector_1 = new Vector();     
                    // Finds the FIRST_CONT records for this staff member and plan, in the given
                    // scheme and company, whose first-contribution window equals, as 'yyyy-MM-dd'
                    // text, the tot_con2 cover period captured earlier.
                    sql = "SELECT *, ";
                    sql += "Format(`period_from`, 'yyyy-MM-dd') AS period_from_text, ";     
                    sql += "Format(`period_to`, 'yyyy-MM-dd') AS period_to_text ";        
                    sql += "FROM FIRST_CONT WHERE STAFF_HKID = '" + map.get("STAFF_HKID") + "' ";      
                    sql += "AND format(FIRST_CONT_FROM, 'yyyy-MM-dd') = '" + fillCoverFromDate + "' ";  
                    sql += "AND format(FIRST_CONT_TO, 'yyyy-MM-dd') = '" + fillCoverToDate + "' ";
                    sql += "AND PLAN_NO = '" + map.get("PLAN_NO") + "' ";
                    sql += "AND SCHEME_NO = '" + scheme_no + "' "; 
                    sql += "AND Company_id = " + company_id + " ";   
                    System.out.println("jordan sql: " + sql);
                    prepared_statement = connection.prepareStatement(sql);
                    result_set = prepared_statement.executeQuery();
                    // Matching records are buffered into result_vector_1 before use, again because
                    // the inner loop reuses result_set for the name lookup.
                    while(result_set.next()) {
                        Map map_1 = new HashMap();
                        map_1.put("Staff_HKID", result_set.getString("Staff_HKID"));
                        map_1.put("er_amt", result_set.getString("er_amt"));
                        map_1.put("ee_amt", result_set.getString("ee_amt"));
                        map_1.put("RI_INVOLVED", result_set.getString("RI_INVOLVED"));
                        map_1.put("SCHEME_NO", result_set.getString("SCHEME_NO"));
                        map_1.put("period_from", result_set.getString("period_from_text"));
                        map_1.put("period_to", result_set.getString("period_to_text"));
                        result_vector_1.add(map_1);
                    }

                    result_vector_1_iterator = result_vector_1.iterator();
                    while(result_vector_1_iterator.hasNext()) {
                        Map map_1 = (Map) result_vector_1_iterator.next();
                        String staff_hkid = "";
                        String name = "";
                        staff_hkid = (String) map_1.get("Staff_HKID");

                        // get staff name
                        sql = "SELECT * FROM STAFF_INFO where STAFF_HKID = '" + staff_hkid + "' and company_id="+company_id;
                        // The name comes from the first STAFF_INFO row for this HKID in the
                        // selected company; with no match it stays ''.
                        prepared_statement = connection.prepareStatement(sql);
                        result_set = prepared_statement.executeQuery();

                        if (result_set.next()) {
                            name = result_set.getString("NAME");
                        }

                        // Every FIRST_CONT record adds its HKID, so a staff member with several
                        // records appears several times and the later per-HKID updates simply
                        // repeat for them.
                        staff_hkid_vector.add(staff_hkid);
                        
                        

                        // The null checks on the amounts, RI_INVOLVED, seq_no, scheme number and
                        // date_join make the concatenation below write '' instead of the word
                        // null.
                        String er_amt = (String) map_1.get("er_amt");
                        // ensure the number is not null
                        if ( er_amt == null ) er_amt = "";
                        String ee_amt = (String) map_1.get("ee_amt");
                        // ensure the number is not null
                        if ( ee_amt == null ) ee_amt = "";
                        String RI_INVOLVED = (String) map_1.get("RI_INVOLVED");
                        // ensure the number is not null
                        if ( RI_INVOLVED == null ) RI_INVOLVED = "";

                        String seq_no = (String) map.get("SEQ_NO");
                        if ( seq_no == null ) seq_no = "";

                        String MPF_SCHEME_NO = (String) map_1.get("SCHEME_NO");
                        if ( MPF_SCHEME_NO == null ) MPF_SCHEME_NO = "";

                        String date_join = (String) map.get("DATE_JOIN");
                        if ( date_join == null ) date_join = "";

                        String part_emp = "Part I - For New Employees";

                        String period_From = ( map_1.get("period_from")) == null ? "" : (String) map_1.get("period_from");
                        String period_to = ( map_1.get("period_to")) == null ? "" : (String) map_1.get("period_to");
                        String is_first = "Yes";

                        sql = "INSERT INTO Tmp_rem2 (Name, EE_FROM_DATE, ee_to_date, ";
                        sql += "ER_FROM_DATE, er_to_date, m_eecont, m_ercont, part_emp, SEQ_NO, STAFF_HKID, ";
                        sql += "m_relinc, v_relinc, DATE_JOIN, v_eecont, v_ercont, SCHEME_NO, PLAN_NO, STAFF_ID, is_FirstCont, IS_MANDATORY) VALUES (";
                        // replaceAll doubles each single quote, so a name containing an apostrophe
                        // does not end the SQL string literal early.
                        sql += "'" + name.replaceAll("'","''") + "', ";
                        sql += "'" + period_From + "', '" + period_to + "', ";
                        // The same period goes into both the EE and the ER from/to columns.
                        // er_amt, ee_amt and RI_INVOLVED land in the mandatory columns m_ercont,
                        // m_eecont and m_relinc, while v_relinc, v_eecont and v_ercont get '0'.
                        sql += "'" + period_From + "', '" + period_to + "', ";
                        sql += "'" + ee_amt + "', '" + er_amt + "', ";
                        sql += "'" + part_emp + "', '" + seq_no + "', ";
                        sql += "'" + staff_hkid + "', '" + RI_INVOLVED + "', '0', ";
                        // An empty date_join makes IIF store null rather than ''. Each added row
                        // is marked is_FirstCont 'Yes' and IS_MANDATORY -1, and its company, cover
                        // and address columns stay null until the fill step.
                        sql += "IIF('" + date_join + "' = '', null, '" + date_join + "'), '0', '0', '" + MPF_SCHEME_NO + "', '" + map.get("PLAN_NO") + "', '" + map.get("STAFF_ID") + "', '" + is_first + "', -1)";
                        prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                        prepared_statement.execute();                  
                    }
                    
                    result_vector_1 = null;
                    result_vector_1_iterator = null;
                    System.gc();
                }
                
                // start update other previous contribution transactions
                sql = "UPDATE Tmp_rem2 SET SVC_CODE = '" + fillSVC_CODE + "' WHERE IsNull(SVC_CODE)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET COVER_FROM_DATE = '" + fillCoverFromDate + "' WHERE IsNull(COVER_FROM_DATE)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET COVER_TO_DATE = '" + fillCoverToDate + "' WHERE IsNull(COVER_TO_DATE)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET con_period = '" + fillConPeriod + "' WHERE IsNull(con_period)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET TELEPHONE = '" + fillTELEPHONE + "' WHERE IsNull(TELEPHONE)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                // The address, contact and company-name fills are bound as parameters, so their
                // text needs no quoting. The other fills splice the value between quote marks.
                sql = "UPDATE Tmp_rem2 SET TAXRTN_ADDR1 = ? WHERE IsNull(TAXRTN_ADDR1)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.setString(1, fillTrAdd1);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET TAXRTN_ADDR2 = ? WHERE IsNull(TAXRTN_ADDR2)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.setString(1, fillTrAdd2);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET TAXRTN_ADDR3 = ? WHERE IsNull(TAXRTN_ADDR3)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet
                        .CONCUR_UPDATABLE);
                prepared_statement.setString(1, fillTrAdd3);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET CONTACT_PERSON = ? WHERE IsNull(CONTACT_PERSON)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.setString(1, fillCONTACT_PERSON_PERSON);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET er_code = '" + fillErCode + "' WHERE IsNull(er_code)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET Company_Id = '" + fillCompany_Id + "' WHERE IsNull(Company_Id)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET Company_NAME = ? WHERE IsNull(Company_NAME)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.setString(1, fillCompany_NAME);
                prepared_statement.execute();
                
                // fillDJS_M_PLAN is concatenated through java.sql.Date.toString, which gives
                // 'yyyy-mm-dd' text such as '2023-04-01'.
                sql = "UPDATE Tmp_rem2 SET DJS_M_PLAN = '" + fillDJS_M_PLAN + "' WHERE IsNull(DJS_M_PLAN)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "UPDATE Tmp_rem2 SET IS_MANDATORY = '" + fillIS_MANDATORY + "' WHERE IsNull(IS_MANDATORY)";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                               
                Iterator staff_hkid_vector_iterator = staff_hkid_vector.iterator();
                while(staff_hkid_vector_iterator.hasNext()) {
                    // Every Tmp_rem2 row of a staff member who has a FIRST_CONT record becomes
                    // Part I, not only the rows that were added for them.
                    String staff_hkid = (String)staff_hkid_vector_iterator.next();
                    sql = "UPDATE Tmp_rem2 SET part_emp = 'Part I - For New Employees' WHERE Staff_hkid = '" + staff_hkid+"'";
                    prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                    prepared_statement.execute();
                }

                sql = "";
                sql+="UPDATE Tmp_rem2 e SET part_emp = 'Part I - For New Employees' WHERE ";
                sql+="format(COVER_TO_DATE, 'dd/MM/yyyy') < DateAdd('m', 1, DateAdd('d', 60, DateSerial(mid(`DOE`, 7, 4), mid(`DOE`, 4, 2), 1))) ";
                sql+="OR (SELECT format(DateAdd('d', 60, DateAdd('yyyy', 18, DOB)), 'yyyy-MM-dd') FROM staff_info s WHERE s.staff_hkid LIKE e.staff_hkid AND s.company_id = e.company_id) >= format(COVER_TO_DATE, 'yyyy-MM-dd')";       
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);

                sql = "";
                sql+="UPDATE Tmp_rem2 e SET part_emp = 'Part I - For New Employees' WHERE ";
                sql+="(select count(*) from FIRST_CONT f where f.staff_hkid = e.staff_hkid and f.company_id = e.company_id ";
                sql += "AND f.scheme_no = e.scheme_no and f.plan_no = e.plan_no ";
                sql += "AND format(f.PERIOD_FROM,'yyyy-MM-dd') <= format(e.COVER_FROM_DATE,'yyyy-MM-dd') ";     
                sql += "AND format(f.PERIOD_TO,'yyyy-MM-dd') >= format(e.COVER_TO_DATE,'yyyy-MM-dd') ) > 0 ";     

                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();   

                // Copies INTRAGROUP_DATE from Staff_Info for the selected company onto Tmp_rem2 by
                // HKID. The rows added from FIRST_CONT did not exist during the earlier join
                // update, and the per-staff check below reads this column.
                sql="UPDATE Tmp_rem2,Staff_info SET Tmp_rem2.INTRAGROUP_DATE = Staff_Info.INTRAGROUP_DATE "
                + "WHERE Tmp_rem2.Staff_HKID = Staff_Info.Staff_HKId  and staff_info.company_id="+company_id;
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();   
                
                staff_hkid_vector_iterator = staff_hkid_vector.iterator();
                while(staff_hkid_vector_iterator.hasNext()) {
                    String staff_hkid = (String)staff_hkid_vector_iterator.next();

                    Date date = null;
                    sql = "SELECT * FROM Tmp_rem2 Where STAFF_HKID = '" + staff_hkid + "'";
                    prepared_statement = connection.prepareStatement(sql);
                    result_set = prepared_statement.executeQuery();
                    // Only the first Tmp_rem2 row of the staff member is read, and the update is
                    // skipped when that row has no INTRAGROUP_DATE.
                    if (result_set.next()) {
                        date = result_set.getDate("INTRAGROUP_DATE");
                    }

                    if(date != null) {
                        // Rows whose cover period starts before the first of the intragroup month
                        // plus 60 days become Part I. For example, an INTRAGROUP_DATE of
                        // 2023-03-15 gives 2023-03-01 plus 60 days = 2023-04-30, so a cover
                        // starting 2023-04-01 qualifies and one starting 2023-05-01 does not.
                        sql = "UPDATE Tmp_rem2 SET part_emp = 'Part I - For New Employees' WHERE format(COVER_From_DATE,'yyyy-MM-dd') < format(DateAdd('d', 60, DateSerial(Year(`INTRAGROUP_DATE`), Month(`INTRAGROUP_DATE`), 1)),'yyyy-MM-dd') AND STAFF_HKID = '" + staff_hkid + "'";
                        prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                        prepared_statement.execute();         
                    } 
                }

                // Rewrites DOE as zero-padded day/month/year text taken from Tmp_rem. Right('0' &
                // 5, 2) gives '05', so 2023-04-05 becomes '05/04/2023'. This also reaches the
                // added rows, which did not exist when the earlier join update ran.
                sql = "UPDATE tmp_rem2, tmp_rem set tmp_rem2.doe = Right('0' & Day(Tmp_rem.doe), 2) & '/' & Right('0' & Month(Tmp_rem.doe), 2) & '/' & Year(Tmp_rem.doe) WHERE tmp_rem2.staff_hkid = tmp_rem.staff_hkid";  
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
            }
            
            // The count runs after the company filter, so rows that existed only for other
            // companies do not keep the result true.
            int total = 0;
            sql = "SELECT count(*) as total FROM tmp_rem2";
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();

            if (result_set.next()) {
                total = result_set.getInt("total");
            }

            if (total <= 0) {
                JAslMessagePane.showMessageDialog(null,"No Data found.");
                result = false;
            } 
            else {
                result = true;
            }
            
            connection.commit();
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }    
    
    /**
     * Writes nothing. It only checks that Report_contibution_history has at least one row and
     * returns true if so; otherwise it shows "No Data found." and returns false. With no writes in
     * the transaction, the commit and any rollback change nothing.
     */
    public static boolean prepare_cth(){
        boolean result;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            
            int total = 0;
            String sql = "SELECT count(*) as total FROM Report_contibution_history";
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();

            if (result_set.next()) {
                total = result_set.getInt("total");
            }

            if (total <= 0) {
                JAslMessagePane.showMessageDialog(null,"No Data found.");
                result = false;
            } 
            else {
                result = true;
            }
            
            connection.commit();
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }    
    
    /**
     * Writes nothing. It checks that ATRPTLST holds at least one row, using the same count, dialog
     * and return rules as prepare_cth.
     */
    public static boolean prepare_atrpt(String company_id, String batch_id, String order, String para4){
        boolean result;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            int total = 0;
            String sql = "SELECT count(*) as total FROM ATRPTLST";
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();

            if (result_set.next()) {
                total = result_set.getInt("total");
            }

            if (total <= 0) {
                JAslMessagePane.showMessageDialog(null,"No Data found.");
                result = false;
            } 
            else {
                result = true;
            }
            
            connection.commit();
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }    
    /**
     * Builds Tmp_PaySlip_Final through a chain of scratch tables. It clears ten Tmp_PaySlip tables
     * and copies staff, contribution, report and first-contribution data for one staff member or
     * the whole company. It derives voluntary, mandatory and first-contribution totals and merges
     * contribution and first-contribution rows into Tmp_Cont with those totals. Finally it copies
     * the distinct rows of Report_PaySlip_Final. Returns true only when Tmp_PaySlip_Final is
     * non-empty.
     */
    public static boolean prepare_payslip(String company_id, String staff_hkid, String paid_date, String para4){
        boolean result;
        
        String strCompanyID = company_id;
        String strStaffHKID = staff_hkid;
        String strPaiddate = paid_date;
        String strPara4 = para4;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        Vector result_vector;
        String sql;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            String reportflag = strPara4.split("\\|")[0];

            String strYear = strPaiddate.substring(0,3);
            String strmonth = strPaiddate.substring(5,6);
            String strdate = strPaiddate.substring(8,9);
            strPaiddate = strdate + "/" + strmonth + "/" + strYear;
            
            sql = "SELECT * from tot_con2 where company_id = " + strCompanyID;
           prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();

            String tot_cover_from_date = "";

            if (result_set.next()) {
                Date dateFrom = result_set.getDate("cover_from_date");
                tot_cover_from_date = (new SimpleDateFormat("yyyy-MM-dd")).format(dateFrom);
            }
            else {
                tot_cover_from_date = "1999-01-01";
            }

            strYear = tot_cover_from_date.substring(0,3);
            String strfinacialdate = "01/04/"+strYear;
           
            // clear previous tmp tables
            sql = "delete from Tmp_PaySlip_StaffInfo";   
            // Every scratch table is emptied before any of them is refilled, so a run for one
            // staff member never mixes with rows left by an earlier company run.
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
            
            sql = "delete from Tmp_PaySlip_ConTran";   
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "delete from Tmp_PaySlip_tot_con2";   
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "delete from Tmp_PaySlip_FIRST_CONT";   
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();


            sql = "delete from Tmp_PaySlip_AccDateFrom"; 
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
          prepared_statement.execute();
          
          sql = "delete from Tmp_PaySlip_AccTotal_VPlan"; 
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
          
          sql = "delete from Tmp_PaySlip_AccTotal_MPlan"; 
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
          
          sql = "delete from Tmp_PaySlip_FIRST_CONTTotal"; 
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
          
          sql = "delete from Tmp_PaySlip_ATRptlst"; 
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "delete from Tmp_PaySlip_Final";   
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

    
            // Prepare data for one staff or for the whole company
            if (strStaffHKID != null && !strStaffHKID.equals("")) {

                // Single-staff mode is chosen when staff_hkid is non-empty. Each scratch table is
                // filled from its 1Staff query by position, so each query and its table must share
                // the same column layout.
                sql = "INSERT INTO Tmp_PaySlip_StaffInfo SELECT * FROM Report_PaySlip1StaffInfo";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();

                sql = "INSERT INTO Tmp_PaySlip_ConTran SELECT * FROM Report_PaySlip_1StaffConTran";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "INSERT INTO Tmp_PaySlip_ATRptlst SELECT * FROM Report_PaySlip_1StaffATRptlst";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();

                sql = "INSERT INTO Tmp_PaySlip_tot_con2 SELECT * FROM Report_PaySlip_1Stafftot_con2";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();

                sql = "INSERT INTO Tmp_PaySlip_FIRST_CONT SELECT * FROM Report_PaySlip_1StaffFIRSTCONT";   
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();

            }
            else {
                
                 // Company mode fills the same five tables from the Company queries instead, again
                 // by position.
                 sql = "INSERT INTO Tmp_PaySlip_StaffInfo SELECT * FROM Report_PaySlipCompanyStaffInfo";   
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
                
                sql = "INSERT INTO Tmp_PaySlip_ConTran SELECT * FROM Report_PaySlip_CompanyConTran";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();

                sql = "INSERT INTO Tmp_PaySlip_ATRptlst SELECT * FROM Report_PaySlip_CompanyATRptlst";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();

                
                sql = "INSERT INTO Tmp_PaySlip_tot_con2 SELECT * FROM Report_PaySlip_Companytot_con2";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();


                sql = "INSERT INTO Tmp_PaySlip_FIRST_CONT SELECT * FROM Report_PaySlip_CompanyFIRSTCONT";  
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();

            }


            
            result_vector = new Vector();
            
            if (strStaffHKID != null && !strStaffHKID.equals("")) {
                // The staff list is read with an explicit company filter, plus an HKID filter in
                // single-staff mode, and buffered into maps before any inserts run.
                sql = "SELECT * FROM Report_PaySlip1StaffInfo WHERE company_id = " + strCompanyID + " AND staff_hkid = '" + strStaffHKID + "' order by staff_hkid";
            }
            else {
                sql = "SELECT * FROM Report_PaySlipCompanyStaffInfo WHERE company_id = " + strCompanyID + " order by staff_hkid";
            }

            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();
            while(result_set.next()) {
                Map map = new HashMap();
                map.put("DOE", result_set.getDate("DOE"));
                map.put("Staff_hkid", result_set.getString("Staff_hkid"));
                result_vector.add(map);
            }

            Iterator result_vector_iterator = result_vector.iterator();
            
            while(result_vector_iterator.hasNext()) {
                Map map = (Map) result_vector_iterator.next();
                
                String datefrom = "";

                // A staff member with no DOE gets an accdatefrom of "1999-01-01"; otherwise DOE is
                // written as 'yyyy-MM-dd', so 2023-04-05 becomes "2023-04-05".
                Date doe = (Date)map.get("DOE");
                if (doe != null) {
                    datefrom = (new SimpleDateFormat("yyyy-MM-dd")).format(doe);
                }
                else {
                    datefrom = "1999-01-01";
                }
                            
                // strStaffHKID is reused here, so after the loop it holds the HKID of the last row
                // read rather than the caller's argument.
                strStaffHKID = (String)map.get("Staff_hkid");

                
                // companyid is written as quoted text, with one Tmp_PaySlip_AccDateFrom row for
                // each staff member listed above.
                sql = "INSERT INTO Tmp_PaySlip_AccDateFrom(companyid, staff_hkid, accdatefrom) VALUES('" + strCompanyID + "', '" + strStaffHKID + "', '" + datefrom + "')";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.execute();
            }
            
            
            result_vector = null;
            result_vector_iterator = null;
            System.gc();

            String date_acc_from_date = strfinacialdate;
            if (strStaffHKID != null && !strStaffHKID.equals("")) {
                sql = "select max(cont_transaction.cover_from_date) as cover_from_date from cont_transaction where CSTR(company_id)='" + strCompanyID + "' and staff_hkid = '" + strStaffHKID + "'";
            }
            else {
                sql = "select max(cont_transaction.cover_from_date) as cover_from_date  from cont_transaction where CSTR(company_id)='" + strCompanyID + "' ";
            }
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();
            while(result_set.next()) {
                Date cover_from_date = result_set.getDate("cover_from_date");
                if (cover_from_date != null) {
                    String date_con_datefrom = (new SimpleDateFormat("yyyy-MM-dd")).format(cover_from_date);
                }
            }
            
            if (strStaffHKID != null && !strStaffHKID.equals("")) {
                sql = "select tot_con2.`cover_from_date` from tot_con2 where `company_id` = " + strCompanyID + " AND `staff_hkid` = '" + strStaffHKID + "'";
            }
            else {
                sql = "select tot_con2.`cover_from_date` from tot_con2 where `company_id` = " + strCompanyID + " ";
            }
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();
            while(result_set.next()) {
                Date cover_from_date = result_set.getDate("cover_from_date");
                if (cover_from_date != null) {
                    String date_tot_datefrom = (new SimpleDateFormat("yyyy-MM-dd")).format(cover_from_date);
                }
            }

                        // Builds the voluntary totals per staff member. Non-mandatory contribution
                        // rows whose cover_to_date falls within that staff member's from/to range
                        // in view_date_from_to are grouped by cover_to_date; each group averages
                        // EE_RI and sums ER_CONT and EE_CONT, and the groups are then summed. For
                        // example, two rows for 2023-04-30 with EE_RI 10000 and ER_CONT 500 and
                        // 300, plus one row for 2023-05-31 with EE_RI 12000 and ER_CONT 600, give
                        // vtotal_EE_RI 22000 and vtotal_ER_CONT 1400.
                        sql ="";
                        sql += "INSERT INTO ";
                        sql += "     Tmp_PaySlip_AccTotal_VPlan ";
                        sql += "SELECT ";
                        sql += "     company_id, ";
                        sql += "     staff_hkid, ";
                        sql += "     sum(avg_EE_RI) AS vtotal_EE_RI, ";
                        sql += "     sum(sum_ER_CONT) AS vtotal_ER_CONT, ";
                        sql += "     sum(sum_EE_CONT) AS vtotal_EE_CONT ";
                        sql += "FROM ";
                        sql += "( ";
                        sql += "     SELECT ";
                        sql += "          t.company_id, ";
                        sql += "          t.staff_hkid, ";
                        sql += "          t.cover_to_date, ";
                        sql += "          round(avg(t.EE_RI), 2) AS avg_EE_RI, ";
                        sql += "          sum(t.ER_CONT) AS sum_ER_CONT, ";
                        sql += "          sum(t.EE_CONT) AS sum_EE_CONT ";
                        sql += "     FROM ";
                        sql += "          cont_transaction t, view_date_from_to d ";
                        sql += "     WHERE ";
                        sql += "          t.company_id = d.company_id ";
                        sql += "          AND ";
                        sql += "          t.staff_hkid = d.staff_hkid ";
                        sql += "          AND Format(t.cover_to_date, 'yyyy-mm-dd') between d.from_date and d.to_date ";
                        sql += "          AND t.IS_MANDATORY = 0 ";
                        sql += "     GROUP BY ";
                        sql += "          t.company_id, t.staff_hkid, t.cover_to_date ";
                        sql += ") ";
                        sql += "GROUP BY company_id, staff_hkid";
                        prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                        prepared_statement.execute();   
            
            // The mandatory totals are taken ready-made from payslip_tran_m, five columns by
            // position.
            sql = "INSERT INTO Tmp_PaySlip_AccTotal_MPlan SELECT company_id, staff_hkid, mtotal_EE_RI, mtotal_ER_CONT, mtotal_EE_CONT FROM payslip_tran_m ";
           prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
           prepared_statement.execute();
            
            // The first-contribution totals sum RI_INVOLVED, EE_AMT and ER_AMT per company and
            // staff over the rows copied into Tmp_PaySlip_FIRST_CONT, so this step must come after
            // that copy.
            sql = "INSERT INTO Tmp_PaySlip_FIRST_CONTTotal SELECT company_id,staff_hkid,sum(RI_INVOLVED) as TOTAL_RI_INVOLVED,sum(EE_AMT) as TOTAL_EE_AMT,sum(ER_AMT) as TOTAL_ER_AMT FROM Tmp_PaySlip_FIRST_CONT group by company_id,staff_hkid";
           prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
           prepared_statement.execute();
            
            sql = "DELETE FROM Tmp_Cont";                                 
            // Tmp_Cont is emptied here, not with the others at the top, and is then filled from
            // the two scratch tables just prepared.
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "";
            sql += "INSERT INTO ";
            sql += "\tTmp_Cont ";
            sql += "\t( ";
            sql += "\t\tSEQ_NO, ";
            sql += "\t\tCompany_ID, ";
            sql += "\t\tStaff_HKID, ";
            sql += "\t\tCOVER_FROM_DATE, ";
            sql += "\t\tCOVER_TO_DATE, ";
            sql += "\t\tPLAN_NO, ";
            sql += "\t\tER_CONT, ";
            sql += "\t\tEE_CONT, ";
            sql += "\t\tEE_RI, ";
            sql += "\t\tIS_MANDATORY, ";
            sql += "\t\tSCHEME_NO, ";
            sql += "\t\tGroupID "; //1-payroll_contran ; 2-first_cont
            sql += "\t) ";
            sql += "SELECT ";
            sql += "\tSEQ_NO, ";
            sql += "\tCompany_ID, ";
            sql += "\tStaff_HKID, ";
            sql += "\tCOVER_FROM_DATE, ";
            sql += "\tCOVER_TO_DATE, ";
            sql += "\tPLAN_NO, ";
            sql += "\tER_CONT, ";
            sql += "\tEE_CONT, ";
            sql += "\tEE_RI, ";
            sql += "\tIS_MANDATORY, ";
            sql += "\tSCHEME_NO, ";
            sql += "\t'1' ";
            sql += "FROM ";
            sql += "\tTmp_PaySlip_ConTran ";
            // Each contribution row from Tmp_PaySlip_ConTran goes in with GroupID '1', and its FC_
            // columns are not set.
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();
            
           sql = "";
            sql += "INSERT INTO ";
            sql += "\tTmp_Cont ";
            sql += "\t( ";
            sql += "\t\tCompany_ID, ";
            sql += "\t\tStaff_HKID, ";
            sql += "\t\tPLAN_NO, ";
            sql += "\t\tGroupID, ";
            sql += "\t\tFC_PeriodFrom, ";
            sql += "\t\tFC_PeriodTo, ";
            sql += "\t\tFC_RI, ";
            sql += "\t\tFC_ER_Amt, ";
            sql += "\t\tFC_EE_Amt ";
            sql += "\t) ";
            sql += "SELECT ";
   sql += "\tCompany_ID, ";       
   sql += "\tStaff_HKID, ";     
   sql += "\tPLAN_NO, ";
   sql += "\t'2', ";
   sql += "\tPERIOD_FROM, ";       
   sql += "\tPERIOD_TO, ";         
   sql += "\tRI_INVOLVED, ";       
   sql += "\tER_AMT, ";            
   sql += "\tEE_AMT ";       
            sql += "FROM ";
            sql += "\tTmp_PaySlip_FIRST_CONT ";
            // Each first-contribution row goes in with GroupID '2', with its period and amounts in
            // the FC_ columns. SEQ_NO, the cover dates, the contribution amounts and SCHEME_NO are
            // not set.
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

                        // Copies the voluntary totals onto every Tmp_Cont row of the selected
                        // company, in both groups, that shares its staff HKID and company with a
                        // Tmp_PaySlip_AccTotal_VPlan row. Rows of staff without a voluntary total
                        // are left unchanged.
                        sql ="";
                        sql += "UPDATE ";
                        sql += "\tTmp_Cont INNER JOIN Tmp_PaySlip_AccTotal_VPlan ";
                        sql += "\tON ";
                        sql += "\t\tTmp_Cont.Staff_HKID = Tmp_PaySlip_AccTotal_VPlan.Staff_HKID ";
                        sql += "\t\tAND ";
                        sql += "\t\tTmp_Cont.company_id = Tmp_PaySlip_AccTotal_VPlan.company_id ";
                        sql += "SET ";
                        sql += "\tTmp_Cont.ACCTotal_V_RI = Tmp_PaySlip_AccTotal_VPlan.vtotal_EE_RI, ";
                        sql += "\tTmp_Cont.ACCTotal_V_ER = Tmp_PaySlip_AccTotal_VPlan.vtotal_EE_CONT, ";
                        sql += "             Tmp_Cont.ACCTotal_V_EE = Tmp_PaySlip_AccTotal_VPlan.vtotal_ER_CONT ";
                        sql += "WHERE ";
                        sql += "\tTmp_Cont.company_id = " + strCompanyID + " ";
                        sql += "             AND ";
                        sql += "\tTmp_Cont.Staff_HKID = Tmp_PaySlip_AccTotal_VPlan.Staff_HKID ";
                        prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                        prepared_statement.execute();   
                        
                        // Applies the same join update for the mandatory totals, taking them from
                        // Tmp_PaySlip_AccTotal_MPlan into the ACCTotal_M columns.
                        sql ="";
                        sql += "UPDATE ";
                        sql += "\tTmp_Cont INNER JOIN Tmp_PaySlip_AccTotal_MPlan ";
                        sql += "\tON ";
                        sql += "\t\tTmp_Cont.Staff_HKID = Tmp_PaySlip_AccTotal_MPlan.Staff_HKID ";
                        sql += "\t\tAND ";
                        sql += "\t\tTmp_Cont.company_id = Tmp_PaySlip_AccTotal_MPlan.company_id ";
                        sql += "SET ";
                        sql += "\tTmp_Cont.ACCTotal_M_RI = Tmp_PaySlip_AccTotal_MPlan.mtotal_EE_RI, ";
                        sql += "\tTmp_Cont.ACCTotal_M_ER = Tmp_PaySlip_AccTotal_MPlan.mtotal_EE_CONT, ";
                        sql += "             Tmp_Cont.ACCTotal_M_EE = Tmp_PaySlip_AccTotal_MPlan.mtotal_ER_CONT ";
                        sql += "WHERE ";
                        sql += "\tTmp_Cont.company_id = " + strCompanyID + " ";
                        sql += "             AND ";
                        sql += "\tTmp_Cont.Staff_HKID = Tmp_PaySlip_AccTotal_MPlan.Staff_HKID ";
                        prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                        prepared_statement.execute();   
                        
            // DISTINCT drops exact duplicate rows. The three updates that follow set each amount
            // column to 0 where it is null, so a row with no amount shows 0.
            sql = "INSERT INTO Tmp_PaySlip_Final SELECT distinct * FROM Report_PaySlip_Final";   
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE Tmp_PaySlip_Final SET original_tran_amt = 0 WHERE original_tran_amt is null";   
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE Tmp_PaySlip_Final SET tran_amt = 0 WHERE tran_amt is null";   
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE Tmp_PaySlip_Final SET cont_amt = 0 WHERE cont_amt is null";   
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            result_vector = new Vector();
            // Ordering by staff and then by date matters because the loop applies each date to all
            // rows of that staff member in turn. For example, 2023-04-30 followed by 2023-05-31
            // leaves every row at 2023-05-31.
            sql = "SELECT distinct Tmp_Cont_cover_to_date as ddate, staff_hkid from Tmp_PaySlip_Final WHERE Tmp_Cont_cover_to_date is not Null order by staff_hkid, Tmp_Cont_cover_to_date";
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();
            
            while(result_set.next()) {
                Map map = new HashMap();
                map.put("ddate", result_set.getDate("ddate"));
                map.put("staff_hkid", result_set.getString("staff_hkid"));
                result_vector.add(map);
            }
            
            result_vector_iterator = result_vector.iterator();
            while(result_vector_iterator.hasNext()) {
                Map map = (Map) result_vector_iterator.next();
                String strHKID = (String)map.get("staff_hkid");
                Date dtDate = (Date)map.get("ddate");
                // the date is passed as a parameter; a staff member's latest date is set last
                sql = "UPDATE Tmp_PaySlip_Final SET Tmp_Cont_cover_to_date = ? where staff_hkid='" + strHKID + "'";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.setDate(1, dtDate);
                prepared_statement.execute();
            }
            result_vector = null;
            result_vector_iterator = null;
            System.gc();

            result_vector = new Vector();
            // Ordered by staff only, so when one staff member has more than one distinct DOE, the
            // value left on their rows is whichever the query returns last for them.
            sql = "SELECT distinct DOE as ddate, staff_hkid FROM Tmp_PaySlip_Final where DOE is not Null ORDER BY staff_hkid";
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();
            
            while(result_set.next()) {
                Map map = new HashMap();
                map.put("ddate", result_set.getDate("ddate"));
                map.put("staff_hkid", result_set.getString("staff_hkid"));
                result_vector.add(map);
            }

            result_vector_iterator = result_vector.iterator();
            while(result_vector_iterator.hasNext()) {
                Map map = (Map) result_vector_iterator.next();
                String strHKID = (String)map.get("staff_hkid");
                Date dtDate = (Date)map.get("ddate");
                // the date is passed as a parameter
                sql = "UPDATE Tmp_PaySlip_Final SET DOE = ? where staff_hkid='" + strHKID + "'";
                prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
                prepared_statement.setDate(1, dtDate);
                prepared_statement.execute();
            }
            result_vector = null;
            result_vector_iterator = null;
            System.gc();

            int total = 0;
            String sql1 = "SELECT count(*) as total FROM Tmp_PaySlip_Final";
            prepared_statement = connection.prepareStatement(sql1);
            result_set = prepared_statement.executeQuery();

            if (result_set.next()) {
                total = result_set.getInt("total");
            }

            if (total <= 0) {
                JAslMessagePane.showMessageDialog(null,"No Data found.");
                result = false;
            } 
            else {
                result = true;
            }
            
            connection.commit();
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }    
    /**
     * Rebuilds Tmp_TRS with one row per staff HKID, company, name, company name and staff id. It
     * spreads total_amt across twelve month columns in April-to-March order and adds a yearly
     * total, H_Total. Returns true only when at least one such row results.
     */
    public static boolean prepare_trs(){
        boolean result;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            // delete old records
            String sql = "DELETE FROM Tmp_TRS";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();


            sql = "";
            sql += "INSERT INTO ";
            sql += "\tTmp_TRS ";
            // Tmp_TRS is filled by position, so its columns must follow this select order: the
            // name and id columns, Apr_Amt through Mar_Amt, H_Total, then Staff_ID.
            sql += "SELECT ";
            sql += "\tReport_TRSFinal.`Company_Name`, ";
            sql += "\tReport_TRSFinal.`Name`, ";
            sql += "\tReport_TRSFinal.`Staff_HKId`, ";
            sql += "\tReport_TRSFinal.`Company_Id`, ";
            // Each month column sums total_amt only from rows whose exe_month equals that month
            // number. For example, rows of April 1000, April 500 and May 2000 give Apr_Amt 1500,
            // May_Amt 2000 and H_Total 3500.
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=4, Report_TRSFinal.`total_amt`)) AS Apr_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=5, Report_TRSFinal.`total_amt`)) AS May_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=6, Report_TRSFinal.`total_amt`)) AS Jun_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=7, Report_TRSFinal.`total_amt`)) AS Jul_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=8, Report_TRSFinal.`total_amt`)) AS Aug_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=9, Report_TRSFinal.`total_amt`)) AS Sep_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=10, Report_TRSFinal.`total_amt`)) AS Oct_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=11, Report_TRSFinal.`total_amt`)) AS Nov_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=12, Report_TRSFinal.`total_amt`)) AS Dec_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=1, Report_TRSFinal.`total_amt`)) AS Jan_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=2, Report_TRSFinal.`total_amt`)) AS Feb_Amt, ";
            sql += "\tSUM(iif(Report_TRSFinal.`exe_month`=3, Report_TRSFinal.`total_amt`)) AS Mar_Amt, ";
            sql += "\tSUM(Report_TRSFinal.`total_amt`) AS H_Total, ";
            sql += "\tReport_TRSFinal.`Staff_ID` ";
            sql += "FROM ";
            sql += "\t`Report_TRSFinal` ";
            sql += "GROUP BY ";
            // Grouping on all five descriptive columns means a staff member whose name or staff id
            // differs between rows produces more than one row.
            sql += "\t`staff_hkid`, `company_id`, `name`, `company_name`, `staff_id` ";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();


            
            int total = 0;
            sql = "SELECT count(*) as total FROM Tmp_TRS";
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();

            if (result_set.next()) {
                total = result_set.getInt("total");
            }

            if (total <= 0) {
                JAslMessagePane.showMessageDialog(null,"No Data found.");
                result = false;
            } 
            else {
                result = true;
            }
            
            connection.commit();
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }  
    /**
     * Rebuilds tmp1_56G from report_ir56g1 followed by report_ir56g_b, then replaces null TITLE,
     * SURNAME and OTHERNAME values with ''. Returns true only when the table ends with at least
     * one row.
     */
    public static boolean prepare_ir56g(){
        boolean result;

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;
        String sql;
        
        String err;

        try {
            connection = DBAccess.connect("");
            connection.setAutoCommit(false);
            
            sql = "DELETE FROM tmp1_56G";                                 
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            // DISTINCT removes duplicates only within each source. The second insert appends
            // without comparing, so a row present in both sources ends up in the table twice.
            sql = "INSERT INTO tmp1_56G SELECT distinct * FROM report_ir56g1 order by hk";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "INSERT INTO tmp1_56G SELECT distinct * FROM report_ir56g_b order by hk";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            // After this and the next two updates, a null TITLE, SURNAME or OTHERNAME is ''
            // instead; any non-null value is left as it was.
            sql = "UPDATE tmp1_56G SET TITLE = '' WHERE TITLE is null";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE tmp1_56G SET SURNAME = '' WHERE SURNAME is null";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            sql = "UPDATE tmp1_56G SET OTHERNAME = '' WHERE OTHERNAME is null";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  ResultSet.CONCUR_UPDATABLE);
            prepared_statement.execute();

            int total = 0;
            sql = "SELECT count(*) as total FROM tmp1_56G";
            prepared_statement = connection.prepareStatement(sql);
            result_set = prepared_statement.executeQuery();

            if (result_set.next()) {
                total = result_set.getInt("total");
            }

            if (total <= 0) {
                JAslMessagePane.showMessageDialog(null,"No Data found.");
                result = false;
            } 
            else {
                result = true;
            }
            
            connection.commit();
        } catch (Exception Err) {
            err = Err.toString();
            try {
                connection.rollback();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            JAslMessagePane.showMessageDialog(null , err);
            
            // Set the prepared result = false;
            result = false;
        } finally {
            if (connection != null && prepared_statement != null) {
                CommonFunction.CloseConnection(connection, prepared_statement, result_set);
            }

            prepared_statement = null;
            connection = null;
            result_set = null;

            System.gc();
        }
        
        return result;
    }    
}
