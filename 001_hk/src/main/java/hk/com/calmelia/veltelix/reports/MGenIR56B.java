/*
 * Builds the rows of an IR56B tax report in a set of temporary tables, with each method opening
 * its own connection. genIR56BAllReport and genIR56BReport each empty their temporary tables and
 * copy rows from database views, chosen by whether a staff id was given. They then write the
 * period dates into every final row, drop staff whose STAFF_INFO row has TAXRTN_FUNC_USED false,
 * and relabel Gov_Type from v_56b_k_3. When WorkingEnvironment.genIR56BwithHistory is set, they
 * also add PREV_EMPLOY_TRAN amounts onto the rows copied from Tmp_IR56B_ContTran and set Date_join
 * from the earliest DOE found there. Both generators overwrite the same temporary tables, and
 * later steps read what earlier steps inserted, so the order of steps inside each method matters.
 * getDate turns a year into the period start and end, and updateReportParaIR56B stores the company
 * and period in the report row whose REPORT_ID is 'ir56b'.
 */
package hk.com.calmelia.veltelix.reports;

import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MGenIR56B {
    
    /**
     * Clears the temporary tables, refills them from views and writes the final rows into
     * Tmp_IR56BFinal. Only whether hkid is non-empty matters here: it picks the single-staff
     * sources, and the actual staff list is read from TMP_IR56B_HKID. Returns false when a step
     * failed.
     */
    public boolean genIR56BAllReport(String hkid, java.sql.Date startDate, java.sql.Date endDate, int com) {
        // Each step below has its own commit, so the rollback in the catch undoes only the work
        // since the last commit; tables already cleared or refilled stay that way even when the
        // method returns false.
        Connection con = DBAccess.connect("");
        String sql;
        
        try {
            // All six working tables are emptied first, so rows left from an earlier run, of
            // either generator, cannot mix with this run's rows.
            sql = "delete from Tmp_IR56B_ContTran";
            
            PreparedStatement ps = con.prepareStatement(sql);
            ps.execute();
            
            sql = "delete from Tmp_IR56B_IR56B";
            
            ps = con.prepareStatement(sql);
            ps.execute();
            
            sql = "delete from Tmp_IR56B_StaffInfo";
            
            ps = con.prepareStatement(sql);
            ps.execute();
            
            sql = "delete from tem_all_tran";
            
            ps = con.prepareStatement(sql);
            ps.execute();
            
            
            sql = "delete from Tmp_IR56BFinal";
            
            ps = con.prepareStatement(sql);
            ps.execute();
            
            sql = "delete from TMP_IR56B_all_transaction";
            ps = con.prepareStatement(sql);
            ps.execute();
            // One commit covers the six deletes, so the emptied tables are stored before any
            // refill starts.
            con.commit();
            

            // A string made only of spaces counts as non-empty here and picks the single-staff
            // view.
            if (hkid!=null&&!hkid.equalsIgnoreCase(""))
            {
                sql = "Insert INTO Tmp_IR56B_IR56B select * from Report_IR56BIR56B1Staff ";
            }
            else{
                sql = "Insert INTO Tmp_IR56B_IR56B select * from v_ir56b_for_all_2 ";
            }
             ps = con.prepareStatement(sql);
             ps.executeUpdate();

            con.commit();
            ps.close();
            
            sql = "select distinct * FROM v_56b_company_transaction";
            ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                int ii = 0;
                ii = 0;

            }
            // The FROM clause has no join condition, so every row of v_56b_company_transaction is
            // paired with every row of v_paycode: 3 transaction rows and 4 paycodes give 12 rows,
            // one slot per transaction row and paycode.
            sql = " insert into TMP_IR56B_all_transaction SELECT b.[GOV_TYPE],a.amt AS tran_amt,a.company_id , a.[staff_hkid],b.paycode  FROM v_56b_company_transaction AS a, v_paycode AS b ORDER BY [staff_hkid], [GOV_TYPE]";


            
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            ps.close();
            // Every slot is blanked here, so that after the loop below only slots matching a real
            // company, staff and paycode carry an amount, and all others stay null.
            sql = "update TMP_IR56B_all_transaction set tran_amt =null ";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            ps.close();
            
            // If the view yields two different amounts for the same company, staff and paycode,
            // both updates run and the row read last decides the stored value.
            sql = "select distinct company_id,staff_hkid,amt,paycode from v_56b_company_transaction";
           
            
            ps = con.prepareStatement(sql);
            rs = ps.executeQuery();
            PreparedStatement p2 = null;
            String sql2 = "update TMP_IR56B_all_transaction set tran_amt = ? where company_id= ?  and staff_hkid = ?" + " and PAYCODE= ?";
            
            while (rs.next()) {
                int company_id = rs.getInt("company_id");
                String staff_hkid = rs.getString("staff_hkid");
                double amont = rs.getDouble("amt");
                int paycode= rs.getInt("paycode");
                // The statement is prepared and closed once per row; the four parameters follow
                // the order of the placeholders in sql2.
                p2 = con.prepareStatement(sql2);
                p2.setDouble(1, amont);
                p2.setInt(2, company_id);
                p2.setString(3, staff_hkid);
                p2.setInt(4, paycode);
                p2.executeUpdate();
                p2.close();
            }
            
            
            con.commit();
            rs.close();
            // tem_all_tran is filled only after the amounts above are committed, in case
            // v_56b_all_transaction1 reads them.
            sql  = "Insert into tem_all_tran select * from v_56b_all_transaction1";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            ps.close();
           
            // A tran_amt of -1 becomes null here, so no stored amount is left at -1.
            sql  = "update tem_all_tran set tran_amt = null  where  tran_amt= -1";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            ps.close();
            // Tmp_IR56B_ContTran is the source of the ENTRY_NO -100 rows built further down, so it
            // must be filled before that insert.
            sql = " Insert INTO Tmp_IR56B_ContTran select * from v_56b_all_tran";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            ps.close();
            // Staff info is taken from the company-wide view in both branches, whatever hkid
            // holds.
            sql = "Insert INTO Tmp_IR56B_StaffInfo select *  from  Report_PaySlipCompanyStaffInfo ";
            ps = con.prepareStatement(sql);
             ps.executeUpdate();
           con.commit();
           ps.close();
           
           // This runs before the copy into Tmp_IR56BFinal below, so the copied rows already carry
           // a single space instead of an empty or null taxrtn_sign.
           sql = "update Tmp_IR56B_ContTran set taxrtn_sign = ' ' where taxrtn_sign ='' or taxrtn_sign is null ";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            ps.close();

            //Replace empty taxrtn_sign with a single space ' '
            
            sql = "update Tmp_IR56B_IR56B set taxrtn_sign = ' ' where taxrtn_sign='' or taxrtn_sign is null ";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            ps.close();
            // The select takes every Tmp_IR56B_ContTran column and appends company_id and
            // ENTRY_NO, so Tmp_IR56BFinal must have the same columns in that order plus these two.
            // The -100 marks the rows that the history merge later adds to. com is an int, so the
            // text inside clng is always a plain number.
            sql = "insert INTO Tmp_IR56BFinal select a.*,clng('" + com + "') as company_id,-100 AS ENTRY_NO from Tmp_IR56B_ContTran a order by staff_hkid";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            ps.close();
            // In the single-staff branch, the staff list comes from TMP_IR56B_HKID, not from the
            // hkid argument.
            if (hkid!=null&&!hkid.equalsIgnoreCase(""))
            {
                String[] split_HKID = null;
                sql = "select HKID FROM TMP_IR56B_HKID";
                ps = con.prepareStatement(sql);
                rs = ps.executeQuery();
                int index = 0;
                String STAFF_HKIDS = "";

                // Each id is appended with a trailing ';' and the whole string is split again, so
                // after the loop split_HKID holds every id read: rows A1 and B2 give "A1;B2;",
                // which splits to [A1, B2], because split drops trailing empty strings. A null
                // HKID is appended as the text "null".
                while (rs.next()) {
                    String STAFF_HKID = rs.getString("HKID");
                    STAFF_HKIDS += (STAFF_HKID + ";");
                    split_HKID = STAFF_HKIDS.split(";");
                    index++;
                }
                String RepParaStaff = " a.Staff_hkid IN(";
                boolean needComma = false;
                List<String> staffHkids = new ArrayList<String>();

                // With no rows in TMP_IR56B_HKID, split_HKID stays null, no placeholder is added,
                // and the clause ends as " a.Staff_hkid IN()".
                if (split_HKID != null) {
                    for (int i = 0; i < split_HKID.length; i++) {
                        // Empty pieces are skipped, so "A1;;B2;" still yields exactly two
                        // placeholders. Example: [A1, B2] gives " a.Staff_hkid IN(?,?)" and
                        // staffHkids [A1, B2].
                        if (split_HKID[i].length() > 0) {
                            if (needComma) {
                                RepParaStaff += ",";
                            }
                            RepParaStaff += "?";
                            staffHkids.add(split_HKID[i]);
                            needComma = true;
                        }
                    }
                }
                RepParaStaff += ")";
                // The column list is written out so that company_id can be replaced by com. Its
                // order must match Tmp_IR56BFinal, while ENTRY_NO keeps the view's value rather
                // than -100. Rows are limited to company com and the staff ids bound below.
                sql = "Insert INTO Tmp_IR56BFinal " +
                        "select a.Name,a.Gov_Type,a.Tran_amt,a." +
                        "COMPANY_NAME,a.STAFF_HKID_TYPE,a.Staff_hkid,a." +
                        "PASSPORT_ISSU_COUNTRY,a.add1,a.add2,a.add3,a.title,a." +
                        "Date_join,a.date_left,a.PAYROLL_AC_NO,a." +
                        "PAYROLL_AC_NAME,a.sex,a.marital,a.SPOUSE_NAME,a." +
                        "SPOUSE_ID_TYPE,a.SPOUSE_ID_NO,a." +
                        "SPOUSE_ID_ISSU_COUNTRY,a.TAXRTN_NO,a." +
                        "OVERSEA_CONCERN,a.OVERSEA_CONCERN_NAME,a." +
                        "OVERSEA_CONCERN_ADD1,a.OVERSEA_CONCERN_ADD2,a." +
                        "OVERSEA_CONCERN_ADD3,a.OVERSEA_CONCERN_AMT,a." +
                        "Corr_ADDr1,a.Corr_ADDr2,a.Corr_ADDr3,a.PRI_EPLR,a." +
                        "capacity,a.PARTTIME_ER1,a.QUAR_PROV,a.QUAR_ADDR1,a." +
                        "QUAR_ADDR2,a.QUAR_ADDR3,a.QUAR_TYPE,a.date_from,a." +
                        "date_to,a.ER_PAIDTO_LANDLORD,a.EE_PAIDTO_LANDLORD,a." +
                        "REFUND_TO_EE,a.EE_PAIDTO_ER,a.remarks1,a.remarks2,a." +
                        "remarks3,a.common,a.Remarks1a,a.Remarks1b,a." +
                        "Remarks1c,a.Remarks1d,a.Remarks2a,a.Remarks2b,a." +
                        "Remarks2c,a.Remarks2d,a.Remarks2e,a.Remarks2f,a." +
                        "Remarks2g,a.Remarks2h,a.Remarks2i,a.P_start,a.P_end,a." +
                        "SALARYTAX_FILE_NO,a.taxrtn_sign,a." +
                        "taxrtn_submit_date,a.Area_code, clng('" + String.valueOf(com) + "') as company_id,  a." +
                        "ENTRY_NO  from Report_IR56BIR56B1Staff a " +
                        " where company_id =" + com + " and " + RepParaStaff;
                ps = con.prepareStatement(sql);
                // Ids are bound in the same order their placeholders were added, starting at
                // parameter index 1.
                for (int i = 0; i < staffHkids.size(); i++) {
                    ps.setString(i + 1, staffHkids.get(i));
                }
                ps.executeUpdate();
                int kk = 0;
                
            } 
            
            else{
                
                 // In the all-staff branch, tmp_ir56b_all_staff_hkid is emptied; nothing in this
                 // method refills it.
                 sql = "delete from tmp_ir56b_all_staff_hkid";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
             
           
                // Copies every row of v_ir56b_for_all_2 with no WHERE clause, and each copied row
                // gets company_id set to com.
                sql = "Insert INTO Tmp_IR56BFinal " +
                        "select a.Name,a.Gov_Type,a.Tran_amt,a." +
                        "COMPANY_NAME,a.STAFF_HKID_TYPE,a.Staff_hkid,a." +
                        "PASSPORT_ISSU_COUNTRY,a.add1,a.add2,a.add3,a.title,a." +
                        "Date_join,a.date_left,a.PAYROLL_AC_NO,a." +
                        "PAYROLL_AC_NAME,a.sex,a.marital,a.SPOUSE_NAME,a." +
                        "SPOUSE_ID_TYPE,a.SPOUSE_ID_NO,a." +
                        "SPOUSE_ID_ISSU_COUNTRY,a.TAXRTN_NO,a." +
                        "OVERSEA_CONCERN,a.OVERSEA_CONCERN_NAME,a." +
                        "OVERSEA_CONCERN_ADD1,a.OVERSEA_CONCERN_ADD2,a." +
                        "OVERSEA_CONCERN_ADD3,a.OVERSEA_CONCERN_AMT,a." +
                        "Corr_ADDr1,a.Corr_ADDr2,a.Corr_ADDr3,a.PRI_EPLR,a." +
                        "capacity,a.PARTTIME_ER1,a.QUAR_PROV,a.QUAR_ADDR1,a." +
                        "QUAR_ADDR2,a.QUAR_ADDR3,a.QUAR_TYPE,a.date_from,a." +
                        "date_to,a.ER_PAIDTO_LANDLORD,a.EE_PAIDTO_LANDLORD,a." +
                        "REFUND_TO_EE,a.EE_PAIDTO_ER,a.remarks1,a.remarks2,a." +
                        "remarks3,a.common,a.Remarks1a,a.Remarks1b,a." +
                        "Remarks1c,a.Remarks1d,a.Remarks2a,a.Remarks2b,a." +
                        "Remarks2c,a.Remarks2d,a.Remarks2e,a.Remarks2f,a." +
                        "Remarks2g,a.Remarks2h,a.Remarks2i,a.P_start,a.P_end,a." +
                        "SALARYTAX_FILE_NO,a.taxrtn_sign,a." +
                        "taxrtn_submit_date,a.Area_code, clng('" + String.valueOf(com) + "') as company_id,  a." +
                        "ENTRY_NO  from v_ir56b_for_all_2 a ";
                ps = con.prepareStatement(sql);
                ps.executeUpdate();
            
            }
     
            // This single commit stores whichever branch ran.
            con.commit();
            ps.close();
            // The period start overwrites p_start on every row of Tmp_IR56BFinal, replacing the
            // values copied from the views.
            sql = "update Tmp_IR56BFinal set p_start = (?)";
            ps = con.prepareStatement(sql);
            ps.setDate(1, startDate);
            
            ps.executeUpdate();
            con.commit();
            
            ps.close();
            // The same applies to p_end with endDate; the two updates are committed separately.
            sql = "update Tmp_IR56BFinal set p_end = (?)";
            ps = con.prepareStatement(sql);
            ps.setDate(1, endDate);
            
            ps.executeUpdate();
            con.commit();
           
            ps.close();
            // Removes rows of company com whose staff has TAXRTN_FUNC_USED false in STAFF_INFO.
            // Staff with no STAFF_INFO row for that company are kept. Every row above was given
            // company_id com, so the check covers the whole table.
            sql = "delete from Tmp_IR56BFinal t " +
                    "where t.company_id = " + com + " " +
                    "and exists " +
                    "( select 1 from STAFF_INFO s " +
                    "  where s.COMPANY_ID = t.COMPANY_ID " +
                    "  and s.staff_hkid = t.staff_hkid " +
                    "  and s.TAXRTN_FUNC_USED=false " +
                    ") ";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            ps.close();
            
            // Each row of v_56b_k_3 relabels Gov_Type on the final rows of one staff.
            sql = "select staff_hkid,tran_ref_desc from v_56b_k_3";
             ps = con.prepareStatement(sql);
            rs = ps.executeQuery();
            PreparedStatement p = null;
             String sqlgO = "";
             while (rs.next())
             {
                  String staff_hkid = rs.getString("staff_hkid");
                  String tran_ref_desc= rs.getString("tran_ref_desc");
                  // tran_ref_desc must be at least 4 characters long. A shorter value throws
                  // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
                  // Neither is an SQLException, so neither reaches the rollback in the catch,
                  // although the finally block still closes the connection.
                  String  str3 = tran_ref_desc.substring(0,4);
                  str3 = str3.replaceAll("\\)", "");
                  String govType;
                  // A row is matched when its Gov_Type and tran_ref_desc agree in their first 3
                  // characters, for any company.
                  sqlgO = "update Tmp_IR56BFinal set Gov_Type = ? " + " where Staff_hkid= ?" + " and  mid(Gov_Type,1,3)= mid(?,1,3)";
                   // Example: "A12) Bonus" gives str3 "A12" once the ')' is removed, and since its
                   // length 10 exceeds 5, the text from index 5, "Bonus", is appended to give "A12
                   // Bonus". The character at index 4 is always dropped.
                   if (tran_ref_desc.length()<=5)
                   {
                         govType = str3;
                   }
                  
                  else
                   {
                        String str4 = tran_ref_desc.substring(5,(tran_ref_desc.length()));
                         govType = str3 + " " + str4;
                        
                   }
                   p = con.prepareStatement(sqlgO);
                    p.setString(1, govType);
                    p.setString(2, staff_hkid);
                    p.setString(3, tran_ref_desc);
                    p.executeUpdate();
                    p.close();
                    

               }
            con.commit();
            
            ps.close();
            // Merge payment history from previous employment
            if(WorkingEnvironment.genIR56BwithHistory)
            {
                // Sums PREV_EMPLOY_TRAN amounts within the period and company, grouped by staff
                // and the first 3 characters of transaction_ref, so each result row carries one
                // total per staff and code.
                String sqlforHistory = " SELECT Sum(H.amount) AS AMT,Mid(H.transaction_ref,1,3) as gov_type, H.STAFF_HKID" +
                        "  FROM PREV_EMPLOY_TRAN AS H" +
                        "  WHERE (((H.PAYROLL_END_DATE)>=[?] And (H.PAYROLL_END_DATE)<=[?])) AND H.COMPANY_ID = ?" +
                        "  GROUP BY Mid(transaction_ref,1,3), STAFF_HKID; ";
                 
                // Adds a history total only to rows copied from Tmp_IR56B_ContTran (ENTRY_NO
                // -100), treating a null Tran_amt as 0: null plus 5000 gives 5000, and 12000 plus
                // 5000 gives 17000. A total with no matching row is added nowhere.
                String updatetr = "UPDATE Tmp_IR56BFinal " +
                        "SET  Tran_amt = iif(isNull(Tran_amt),0,Tran_amt) + ? " +
                        "WHERE STAFF_hkID = ? AND  MID(Gov_Type,1,3) = ? AND ENTRY_NO = -100";
            
                ResultSet rskk = null;
                
                PreparedStatement p1 = null;
                
                // p2 is reused here for the history query; the statement it held in the update
                // loop above was already closed.
                p2 = con.prepareStatement(sqlforHistory);
                
                p2.setDate(1, startDate);
                p2.setDate(2, endDate);
                p2.setInt(3, com);
                
                rskk = p2.executeQuery();
                System.out.println(sqlforHistory);
                
                while(rskk.next()) {
                String gov_type, hkid1 ;
                double i = rskk.getDouble("amt");
                gov_type = rskk.getString("gov_type");
                hkid1 = rskk.getString("STAFF_HKID");
                
                // Each history total is committed as soon as it is added.
                p1 = con.prepareStatement(updatetr);
                p1.setDouble(1, i);
                p1.setString(2, hkid1);
                p1.setString(3, gov_type);
                p1.executeUpdate();
                con.commit();
                p1.close();
                
                // get join date of staff
                sql = "SELECT MIN(T.DOE) as DOE FROM PREV_EMPLOY_TRAN T WHERE T.PAYROLL_END_DATE >= ? AND T.PAYROLL_END_DATE <= ? AND T.COMPANY_ID = ? AND T.STAFF_HKID = ?";
                // This lookup runs once per history row, so a staff with several codes gets the
                // same earliest DOE computed several times, with the same result.
                ps = con.prepareStatement(sql);
                ps.setDate(1, startDate);
                ps.setDate(2, endDate);
                ps.setInt(3, com);
                ps.setString(4, hkid1);
                java.sql.Date doe1 = null;
                rs = ps.executeQuery();
                if( rs.next()) {
                    doe1 = rs.getDate("DOE");
                }
                rs.close();
                ps.close();
                // When the staff has no DOE in the period, MIN returns null and Date_join keeps
                // the value copied from the views.
                if( doe1 != null ) {
                sql = "update Tmp_IR56BFinal set Date_join = ? WHERE COMPANY_ID = ? AND STAFF_hkID = ?";
                
                // Date_join is set on every row of this staff in company com, not only on the
                // ENTRY_NO -100 rows.
                ps = con.prepareStatement(sql);
                ps.setDate(1, doe1);
                ps.setInt(2, com);
                ps.setString(3, hkid1);
                ps.executeUpdate();
                ps.close();
                }
            }
            }
            con.commit();
            ps.close();
            
            con.close();
            
        } catch (SQLException ex) {
            try {
                ex.printStackTrace();
                
                con.rollback();
            } catch (SQLException ex2) {
                ex2.printStackTrace();
            }
            return false;
        } finally {
            try {
                con.close();
            } catch (SQLException ex3) {
                ex3.printStackTrace();
            }
        }
        // true is returned only when no SQLException was thrown.
        return true;
    }
    
      /**
       * Index 0 is the start and index 1 the end, so year_ref Y gives (Y-1)-04-01 and Y-03-31.
       * Date.valueOf requires a four-digit year, so year_ref must be in the range 1001 to 9999, or
       * IllegalArgumentException is thrown.
       */
      public java.sql.Date[] getDate(int year_ref) { //tax year from 1 April of the previous year to 31 March of the given year
        java.sql.Date[] return_date = new java.sql.Date[2];
	String start_date = "-04-01";
	String end_date = "-03-31";
        return_date[1] = java.sql.Date.valueOf(year_ref + end_date);
        year_ref = year_ref - 1;
        return_date[0] = java.sql.Date.valueOf(year_ref + start_date);
        return return_date;
    } //end of getDate

    /**
     * Unlike genIR56BAllReport, this returns nothing: an SQLException is only printed and rolled
     * back to the last commit, so the caller cannot tell whether the tables were built. It clears
     * only four tables and takes Tmp_IR56B_ContTran straight from Report_IR56BTranDetails1Company.
     */
    public void genIR56BReport(String hkid, java.sql.Date startDate, java.sql.Date endDate, int com) {
        Connection con = DBAccess.connect("");
        String sql;
        
        try {
            //clean the tmp table for ir56b report
            sql = "delete from Tmp_IR56B_ContTran";
            PreparedStatement ps = con.prepareStatement(sql);
            ps.execute();
            
            sql = "delete from Tmp_IR56B_IR56B";
            ps = con.prepareStatement(sql);
            ps.execute();
            
            sql = "delete from Tmp_IR56B_StaffInfo";
            ps = con.prepareStatement(sql);
            ps.execute();
            
            sql = "delete from Tmp_IR56BFinal";
            ps = con.prepareStatement(sql);
            ps.execute();
            con.commit();
            
            // With a staff id, the IR56B and staff info tables come from single-staff views.
            // Tmp_IR56B_ContTran comes from the company view in both branches.
            if(hkid!=null && !hkid.equalsIgnoreCase("")) {
                sql = "Insert INTO Tmp_IR56B_IR56B select * from Report_IR56BIR56B1Staff ";
                ps = con.prepareStatement(sql);
                ps.executeUpdate();

                con.commit();
                sql = "Insert INTO Tmp_IR56B_ContTran select * from Report_IR56BTranDetails1Company ";
                ps = con.prepareStatement(sql);
                ps.executeUpdate();
                con.commit();
                //insert data to Tmp_IR56B_StaffInfo
                sql = "Insert INTO Tmp_IR56B_StaffInfo select * from Report_PaySlip1StaffInfo";
                ps = con.prepareStatement(sql);
                ps.executeUpdate();
                con.commit();
            } else {
              String sql2_1 = "Insert INTO Tmp_IR56B_IR56B select * from Report_IR56BIR56B1Company  ";
                ps = con.prepareStatement(sql2_1);
                ps.executeUpdate();
                
                con.commit();
                sql2_1 = "Insert INTO Tmp_IR56B_ContTran select * from Report_IR56BTranDetails1Company ";
		ps = con.prepareStatement(sql2_1);
                ps.executeUpdate();
                
                con.commit();
                  sql2_1 = "Insert INTO Tmp_IR56B_StaffInfo select *  from  Report_PaySlipCompanyStaffInfo  ";
                ps = con.prepareStatement(sql2_1);
                 ps.executeUpdate();
                
                con.commit();
            }
            sql = "delete * from Tmp_IR56BFinal";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();

            // Same layout rule as in genIR56BAllReport: every Tmp_IR56B_ContTran column, then
            // company_id from com and ENTRY_NO -100. Here taxrtn_sign is copied as stored, with no
            // space substitution first.
            sql = "insert INTO Tmp_IR56BFinal select a.*,clng('" + com + "')as company_id ,-100 AS ENTRY_NO from Tmp_IR56B_ContTran a order by staff_hkid";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
            if (hkid!=null&&!hkid.equalsIgnoreCase(""))
            {
                sql = "select distinct * FROM REPORT";
                ps = con.prepareStatement(sql);
                ResultSet rs = ps.executeQuery();

                while (rs.next()) {
                    int ii = 0;
                    ii = 0;

                }
                // In this single-staff branch the only filter is company_id = com; no staff list
                // is bound, unlike genIR56BAllReport.
                sql = "Insert INTO Tmp_IR56BFinal " +
                        "select a.Name," +
                        "a.Gov_Type," +
                        "a.Tran_amt," +
                        "a.COMPANY_NAME,a.STAFF_HKID_TYPE," +
                        "a.Staff_hkid," +
                        "a.PASSPORT_ISSU_COUNTRY," +
                        "a.add1," +
                        "a.add2," +
                        "a.add3," +
                        "a.title," +
                        "a.Date_join," +
                        "a.date_left," +
                        "a.PAYROLL_AC_NO,a.PAYROLL_AC_NAME," +
                        "a.sex,a.marital,a.SPOUSE_NAME," +
                        "a.SPOUSE_ID_TYPE," +
                        "a.SPOUSE_ID_NO," +
                        "a.SPOUSE_ID_ISSU_COUNTRY," +
                        "a.TAXRTN_NO,a.OVERSEA_CONCERN," +
                        "a.OVERSEA_CONCERN_NAME," +
                        "a.OVERSEA_CONCERN_ADD1," +
                        "a.OVERSEA_CONCERN_ADD2,a.OVERSEA_CONCERN_ADD3," +
                        "a.OVERSEA_CONCERN_AMT," +
                        "a.Corr_ADDr1," +
                        "a.Corr_ADDr2," +
                        "a.Corr_ADDr3," +
                        "a.PRI_EPLR," +
                        "a.capacity," +
                        "a.PARTTIME_ER1," +
                        "a.QUAR_PROV," +
                        "a.QUAR_ADDR1," +
                        "a.QUAR_ADDR2," +
                        "a.QUAR_ADDR3," +
                        "a.QUAR_TYPE," +
                        "a.date_from," +
                        "a.date_to," +
                        "a.ER_PAIDTO_LANDLORD," +
                        "a.EE_PAIDTO_LANDLORD," +
                        "a.REFUND_TO_EE," +
                        "a.EE_PAIDTO_ER," +
                        "a.remarks1," +
                        "a.remarks2," +
                        "a.remarks3,a.common," +
                        "a.Remarks1a," +
                        "a.Remarks1b," +
                        "a.Remarks1c,a.Remarks1d," +
                        "a.Remarks2a,a.Remarks2b," +
                        "a.Remarks2c," +
                        "a.Remarks2d," +
                        "a.Remarks2e," +
                        "a.Remarks2f," +
                        "a.Remarks2g," +
                        "a.Remarks2h," +
                        "a.Remarks2i," +
                        "a.P_start," +
                        "a.P_end,a.SALARYTAX_FILE_NO,a.taxrtn_sign,a.taxrtn_submit_date,a.Area_code, clng('" + String.valueOf(com) + "') as company_id, a.ENTRY_NO from Report_IR56BIR56B1Staff a " +
                        "where company_id =" + com;
            } else {
            
                // In the company branch, every row of Report_IR56BIR56B1Company is copied and
                // company_id is replaced by com.
                sql = "Insert INTO Tmp_IR56BFinal " +
                        "select a.Name," +
                        "a.Gov_Type," +
                        "a.Tran_amt," +
                        "a.COMPANY_NAME,a.STAFF_HKID_TYPE," +
                        "a.Staff_hkid," +
                        "a.PASSPORT_ISSU_COUNTRY," +
                        "a.add1," +
                        "a.add2," +
                        "a.add3," +
                        "a.title," +
                        "a.Date_join," +
                        "a.date_left," +
                        "a.PAYROLL_AC_NO,a.PAYROLL_AC_NAME," +
                        "a.sex,a.marital,a.SPOUSE_NAME," +
                        "a.SPOUSE_ID_TYPE," +
                        "a.SPOUSE_ID_NO," +
                        "a.SPOUSE_ID_ISSU_COUNTRY," +
                        "a.TAXRTN_NO,a.OVERSEA_CONCERN," +
                        "a.OVERSEA_CONCERN_NAME," +
                        "a.OVERSEA_CONCERN_ADD1," +
                        "a.OVERSEA_CONCERN_ADD2,a.OVERSEA_CONCERN_ADD3," +
                        "a.OVERSEA_CONCERN_AMT," +
                        "a.Corr_ADDr1," +
                        "a.Corr_ADDr2," +
                        "a.Corr_ADDr3," +
                        "a.PRI_EPLR," +
                        "a.capacity," +
                        "a.PARTTIME_ER1," +
                        "a.QUAR_PROV," +
                        "a.QUAR_ADDR1," +
                        "a.QUAR_ADDR2," +
                        "a.QUAR_ADDR3," +
                        "a.QUAR_TYPE," +
                        "a.date_from," +
                        "a.date_to," +
                        "a.ER_PAIDTO_LANDLORD," +
                        "a.EE_PAIDTO_LANDLORD," +
                        "a.REFUND_TO_EE," +
                        "a.EE_PAIDTO_ER," +
                        "a.remarks1," +
                        "a.remarks2," +
                        "a.remarks3,a.common," +
                        "a.Remarks1a," +
                        "a.Remarks1b," +
                        "a.Remarks1c,a.Remarks1d," +
                        "a.Remarks2a,a.Remarks2b," +
                        "a.Remarks2c," +
                        "a.Remarks2d," +
                        "a.Remarks2e," +
                        "a.Remarks2f," +
                        "a.Remarks2g," +
                        "a.Remarks2h," +
                        "a.Remarks2i," +
                        "a.P_start," +
                        "a.P_end,a.SALARYTAX_FILE_NO,a.taxrtn_sign,a.taxrtn_submit_date,a.Area_code, clng('" + String.valueOf(com) + "') as company_id,  a.ENTRY_NO  from Report_IR56BIR56B1Company a ";
            }
            System.out.println(sql);
            // A failure of the view insert is printed and passed on, so the run stops there and
            // the step in progress is rolled back.
            try {
                ps = con.prepareStatement(sql);
                ps.executeUpdate();
                
            } catch (SQLException ex) {
                ex.printStackTrace();
                throw ex;
            }
            
            con.commit();
            // Merge payment history from previous employment
            if (WorkingEnvironment.genIR56BwithHistory) {
              // get join date of staff
              sql = "SELECT MIN(T.DOE) as DOE FROM PREV_EMPLOY_TRAN T WHERE T.PAYROLL_END_DATE >= ? AND T.PAYROLL_END_DATE <= ? AND T.COMPANY_ID = ? AND T.STAFF_HKID = ?";
              // The lookup is bound to the hkid argument. In the company branch, a null hkid
              // compares as NULL, matches no row, and MIN yields null, so Date_join is left
              // unchanged.
              ps = con.prepareStatement(sql);
              ps.setDate(1, startDate);
              ps.setDate(2, endDate);
              ps.setInt(3, com);
              ps.setString(4, hkid);

              java.sql.Date doe = null;

              ResultSet rs = ps.executeQuery();

              if( rs.next()) {
                  doe = rs.getDate("DOE");
              }

              if( doe != null ) {
                  // Only the rows of this staff in company com get the join date.
                  sql = "update Tmp_IR56BFinal set Date_join = ? WHERE COMPANY_ID = ? AND STAFF_hkID = ?";
                  
                  ps = con.prepareStatement(sql);
                  ps.setDate(1, doe);
                  ps.setInt(2, com);
                  ps.setString(3, hkid);
                  ps.executeUpdate();
              }
            }

            // Both period dates are written into every row and committed together at the next
            // commit.
            sql = "update Tmp_IR56BFinal set p_start = (?)";
            ps = con.prepareStatement(sql);
            ps.setDate(1, startDate);
           
            ps.executeUpdate();
            sql = "update Tmp_IR56BFinal set p_end = (?)";
            ps = con.prepareStatement(sql);
            ps.setDate(1, endDate);
            ps.executeUpdate();
            con.commit();
            // The same TAXRTN_FUNC_USED filter as in genIR56BAllReport. It runs after Date_join
            // and the period dates are set, so it removes those rows too.
            sql = "delete from Tmp_IR56BFinal t " +
                    "where t.company_id = " + com + " " +
                    "and exists " +
                    "( select 1 from STAFF_INFO s " +
                    "  where s.COMPANY_ID = t.COMPANY_ID " +
                    "  and s.staff_hkid = t.staff_hkid " +
                    "  and s.TAXRTN_FUNC_USED=false " +
                    ") ";
            ps = con.prepareStatement(sql);
            ps.executeUpdate();
            con.commit();
             // Repeats the Gov_Type relabelling of genIR56BAllReport, with the same rule that
             // tran_ref_desc holds at least 4 characters.
             sql = "select staff_hkid,tran_ref_desc from v_56b_k_3";
             ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            PreparedStatement p = null;
             String sqlgO = "";
             while (rs.next())
             {
                  String staff_hkid = rs.getString("staff_hkid");
                  String tran_ref_desc= rs.getString("tran_ref_desc");
                  String  str3 = tran_ref_desc.substring(0,4);
                  str3 = str3.replaceAll("\\)", "");
                  System.out.println("str3: " + str3);
                  String govType;
                  sqlgO = "update Tmp_IR56BFinal set Gov_Type = ? " + " where Staff_hkid= ?" + " and  mid(Gov_Type,1,3)= mid(?,1,3)";
                   if (tran_ref_desc.length()<=5)
                   {
                         govType = str3;
                   }
                  
                  else
                   {
                        String str4 = tran_ref_desc.substring(5,(tran_ref_desc.length()));
                        System.out.println(str4);
                         govType = str3 + " " + str4;
                        
                   }
                   p = con.prepareStatement(sqlgO);
                    p.setString(1, govType);
                    p.setString(2, staff_hkid);
                    p.setString(3, tran_ref_desc);
                    p.executeUpdate();
                    p.close();
               }
            con.commit();
            
            if(WorkingEnvironment.genIR56BwithHistory)
            {
                // Same per-staff, per-code totals as in genIR56BAllReport. Here only amounts are
                // merged, and no join date is looked up per staff.
                String sqlforHistory = " SELECT Sum(H.amount) AS AMT,Mid(transaction_ref,1,3) as gov_type, STAFF_HKID" +
                        "  FROM PREV_EMPLOY_TRAN AS H" +
                        "  WHERE (((H.PAYROLL_END_DATE)>=[?] And (H.PAYROLL_END_DATE)<=[?])) AND H.COMPANY_ID = ?" +
                        "  GROUP BY Mid(transaction_ref,1,3), STAFF_HKID; ";
                 
                // Only ENTRY_NO -100 rows receive history amounts, and a null Tran_amt counts as
                // 0.
                String updatetr = "UPDATE Tmp_IR56BFinal " +
                        "SET  Tran_amt = iif(isNull(Tran_amt),0,Tran_amt) + ? " +
                        "WHERE STAFF_hkID = ? AND  MID(Gov_Type,1,3) = ? AND ENTRY_NO = -100";
            
                 rs = ps.executeQuery();
                PreparedStatement p1 = null;
                
                PreparedStatement p2 = con.prepareStatement(sqlforHistory);
                
                p2.setDate(1, startDate);
                p2.setDate(2, endDate);
                p2.setInt(3, com);
                
                rs = p2.executeQuery();
                
                while(rs.next()) {
                String gov_type, staff_hkid ;
                double i = rs.getDouble("amt");
                gov_type = rs.getString("gov_type");
                staff_hkid = rs.getString("STAFF_HKID");
                
                
                // A statement is prepared and committed for each total, so totals already added
                // stay stored if a later one fails.
                p1 = con.prepareStatement(updatetr);
                p1.setDouble(1, i);
                p1.setString(2, staff_hkid);
                p1.setString(3, gov_type);
                
                p1.executeUpdate();
                p1.close();
                con.commit();
            
            }
            }
            
            con.commit();
            ps.close();
            
            con.close();
            
        } //end of try
        catch (SQLException ex) {
            try {
                ex.printStackTrace();
                
                con.rollback();
            } catch (SQLException ex2) {
                ex2.printStackTrace();
            }
        } //end of catch
    }//end of genIR56BReport
    
    /**
     * Writes com to Para1 and the two dates to Para3 and Para4 as yyyy-mm-dd text, which is what
     * Date.toString produces; Para2 is left untouched. A null date throws NullPointerException,
     * which this catch does not handle, but the finally block still closes the connection.
     */
    public void updateReportParaIR56B(String com, java.sql.Date startDate, java.sql.Date endDate)
    {
      Connection con = DBAccess.connect("");   
       String sql = "update report set Para1= ? ,Para3= ?,Para4=? where REPORT_ID = 'ir56b'";   
       try{
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1,com);
            ps.setString(2,startDate.toString());
            ps.setString(3,endDate.toString());
            ps.executeUpdate();
            con.commit();
            ps.close();
            con.close();
        }//end of try
        catch(SQLException ex){
            // A failed update is only printed; no rollback is issued here.
            ex.printStackTrace();
        } //end of catch
        finally {
            // The finally block closes the connection on every path, so the close at the end of
            // the try is repeated here; under JDBC, closing a connection that is already closed
            // has no effect.
            try {
                con.close();
            } catch (SQLException ex2) {
                ex2.printStackTrace();
            }
        }
    }
          
    
    }//end
