/*
 * Fills Tmp_IR56BFinal and the Tmp_IR56B work tables behind it from report views in the database
 * reached through DBAccess, and reads or stores a few report settings. Both generator methods take
 * the same path: empty the work tables, refill them with INSERT ... SELECT from views, copy the
 * rows into Tmp_IR56BFinal tagged with company com, stamp the period dates, drop staff of com
 * whose STAFF_INFO.TAXRTN_FUNC_USED is false, rewrite Gov_Type from v_56b_k_3, and, when
 * WorkingEnvironment.genIR56BwithHistory is set, add amounts from PREV_EMPLOY_TRAN. Each method
 * opens its own connection and commits after most steps. The work tables are shared, so each run
 * replaces what the last one left. getDate builds the April-to-March period the generators take.
 */
package hk.com.calmelia.veltelix.reports;

import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MGenIR56M {

    /**
     * Runs the empty jbInit; since jbInit is declared to throw Exception, anything it raised would
     * only be printed and construction would still succeed.
     */
    public MGenIR56M() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds Tmp_IR56BFinal from scratch for company com and the period. All six work tables are
     * emptied first, so two runs at once on the same database would empty each other's tables.
     * Returns false when a step failed.
     */
    public boolean genIR56BAllReport(String hkid, Date startDate, Date endDate ,int com) {
        // A new connection per call; the explicit commits and the rollback in the catch below
        // depend on it not auto-committing.
        Connection connection = DBAccess.connect("");
        try {
            String deleteSql = "delete from Tmp_IR56B_ContTran";
            PreparedStatement preparedStatement = connection.prepareStatement(deleteSql);
            preparedStatement.execute();
            deleteSql = "delete from Tmp_IR56B_IR56B";
            preparedStatement = connection.prepareStatement(deleteSql);
            preparedStatement.execute();
            deleteSql = "delete from Tmp_IR56B_StaffInfo";
            preparedStatement = connection.prepareStatement(deleteSql);
            preparedStatement.execute();
            deleteSql = "delete from tem_all_tran";
            preparedStatement = connection.prepareStatement(deleteSql);
            preparedStatement.execute();
            deleteSql = "delete from Tmp_IR56BFinal";
            preparedStatement = connection.prepareStatement(deleteSql);
            preparedStatement.execute();
            deleteSql = "delete from TMP_IR56B_all_transaction";
            preparedStatement = connection.prepareStatement(deleteSql);
            preparedStatement.execute();
            // The six deletes are committed together, so the later inserts start from empty
            // tables.
            connection.commit();
            
            String sql="";
            // A null or empty hkid selects the all-staff view; any other value loads from the
            // single-staff report view instead.
            if (hkid == null || hkid.equalsIgnoreCase("")) {
                sql = "Insert INTO Tmp_IR56B_IR56B select "+
                        "* from v_ir56b_for_all_2 ";
            } 
            else {
                sql = "Insert INTO Tmp_IR56B_IR56B select * from Report_IR56BIR56B1Staff ";
            }
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            
            int i;
            sql = "select distinct * FROM v_56b_company_transaction";
            preparedStatement = connection.prepareStatement(sql);
            ResultSet r = preparedStatement.executeQuery();
            while (r.next()) {
                int ii1 = 0;
                int jj1 = 0;
            }
            // The FROM has no join condition, so every row of v_56b_company_transaction is paired
            // with every row of v_paycode, giving each staff a row for every paycode and GOV_TYPE.
            sql = " insert into TMP_IR56B_all_transaction "+
                  "SELECT b.[GOV_TYPE],a.amt AS tran_amt,a.company_id , a.[staff_hkid],b.paycode  FROM v_56b_company_transaction AS a, v_paycode AS b ORDER BY [staff_hkid], [GOV_TYPE]";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            // Wipes the amounts the cross join copied, since they belong to whichever transaction
            // row happened to be paired; the loop below refills only real matches.
            sql = "update TMP_IR56B_all_transaction set tran_amt =null ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            sql = "select distinct company_id,staff_hkid,amt,paycode from v_56b_company_transaction";
            preparedStatement = connection.prepareStatement(sql);
            r = preparedStatement.executeQuery();
            PreparedStatement updateTransactionAmount = null;
            String updateTransaction = "update TMP_IR56B_all_transaction set tran_amt = ? where company_id= ?  and staff_hkid = ? and PAYCODE= ?";
            // One UPDATE per distinct (company, staff, amount, paycode) row; if two rows share
            // company, staff and paycode but differ in amount, the one read last wins. Grid rows
            // with no match keep a null tran_amt.
            while (r.next()) {
                int companyId = r.getInt("company_id");
                String staffHkid = r.getString("staff_hkid");
                double amount = r.getDouble("amt");
                int paycode = r.getInt("paycode");
                updateTransactionAmount = connection.prepareStatement(updateTransaction);
                updateTransactionAmount.setDouble(1, amount);
                updateTransactionAmount.setInt(2, companyId);
                updateTransactionAmount.setString(3, staffHkid);
                updateTransactionAmount.setInt(4, paycode);
                updateTransactionAmount.executeUpdate();
                updateTransactionAmount.close();
            }
            connection.commit();
            r.close();
            sql = "Insert into tem_all_tran select * from v_56b_all_transaction1";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            // Turns -1 amounts that came out of v_56b_all_transaction1 back into null.
            sql = "update tem_all_tran set tran_amt = null  where  tran_amt= -1";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            sql = " Insert INTO Tmp_IR56B_ContTran select * from v_56b_all_tran";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            sql = "Insert INTO Tmp_IR56B_StaffInfo select *  from  Report_PaySlipCompanyStaffInfo ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            // Empty or null taxrtn_sign becomes one space; the same rule is applied to
            // Tmp_IR56B_IR56B next.
            sql = "update Tmp_IR56B_ContTran set taxrtn_sign = ' ' where taxrtn_sign ='' or taxrtn_sign is null ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            sql = "update Tmp_IR56B_IR56B set taxrtn_sign = ' ' where taxrtn_sign='' or taxrtn_sign is null ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            // Every ContTran row goes in with company_id set to com, converted to a long by clng,
            // and ENTRY_NO -100; the history step later adds amounts only to rows with ENTRY_NO
            // -100.
            sql = "insert INTO Tmp_IR56BFinal select a.*,clng('"+com+"') as company_id,-100 AS ENTRY_NO from Tmp_IR56B_ContTran a order by staff_hkid";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
           
            if (hkid==null || hkid.equalsIgnoreCase("")){
                // Cleared in the same transaction as the insert after it; both are committed at
                // the shared commit after the if/else.
                sql = "delete from tmp_ir56b_all_staff_hkid";
                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.executeUpdate();
                sql = "Insert INTO Tmp_IR56BFinal select "+
                "a.Name,a.Gov_Type,a.Tran_amt,a.COMPANY_NAME,a.STAFF_HKID_TYPE,a.Staff_hkid,a.PASSPORT_ISSU_COUNTRY,a.add1,a.add2,a.add3,a.title,a.Date_join,a.date_left,a.PAYROLL_AC_NO,a.PAYROLL_AC_NAME,a.sex,a.marital,a.SPOUSE_NAME,a.SPOUSE_ID_TYPE,a.SPOUSE_ID_NO,a.SPOUSE_ID_ISSU_COUNTRY,a.TAXRTN_NO,a.OVERSEA_CONCERN,a.OVERSEA_CONCERN_NAME,a.OVERSEA_CONCERN_ADD1,a.OVERSEA_CONCERN_ADD2,a.OVERSEA_CONCERN_ADD3,a.OVERSEA_CONCERN_AMT,a.Corr_ADDr1,a.Corr_ADDr2,a.Corr_ADDr3,a.PRI_EPLR,a.capacity,a.PARTTIME_ER1,a.QUAR_PROV,a.QUAR_ADDR1,a.QUAR_ADDR2,a.QUAR_ADDR3,a.QUAR_TYPE,a.date_from,a.date_to,a.ER_PAIDTO_LANDLORD,a.EE_PAIDTO_LANDLORD,a.REFUND_TO_EE,a.EE_PAIDTO_ER,a.remarks1,a.remarks2,a.remarks3,a.common,a.Remarks1a,a.Remarks1b,a.Remarks1c,a.Remarks1d,a.Remarks2a,a.Remarks2b,a.Remarks2c,a.Remarks2d,a.Remarks2e,a.Remarks2f,a.Remarks2g,a.Remarks2h,a.Remarks2i,a.P_start,a.P_end,a.SALARYTAX_FILE_NO,a.taxrtn_sign,a.taxrtn_submit_date,a.Area_code, clng('" +
                      com + "') as company_id,  a.ENTRY_NO  from "+
                      "v_ir56b_for_all_2 a "; 
                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.executeUpdate();
            }
            else{
              // For a given hkid, the staff list is read from TMP_IR56B_HKID, not from the hkid
              // argument.
              String[] splitHKID=null;
              sql = "select HKID FROM TMP_IR56B_HKID";
              preparedStatement = connection.prepareStatement(sql);
              r = preparedStatement.executeQuery();
              i =0;
              String staffHkids="";
              while (r.next()) {
                String staffHkid = r.getString("HKID");
                staffHkids+=(staffHkid+";");
                // The split is redone on every row, so after the loop it holds all of them; e.g.
                // rows X1 and X2 build "X1;X2;", which splits to [X1, X2] because split drops the
                // trailing empty piece.
                splitHKID = staffHkids.split(";");
                i++;
              }
              String whereInStaff=" a.Staff_hkid IN(";
              boolean added = false;
              // With no rows in TMP_IR56B_HKID, splitHKID stays null and the clause ends up as
              // "a.Staff_hkid IN()".
              if(splitHKID!=null){
                for(int s=0;s<splitHKID.length;s++){
                  if(splitHKID[s].length()>0){
                    if (added) {
                      whereInStaff += ",";
                    }
                    whereInStaff+="'" + escapeQuotes(splitHKID[s])+"'";
                    added=true;
                  }
                }
              }
              whereInStaff+=")";
              // Copies the single-staff view rows of company com whose Staff_hkid is in the list,
              // keeping each row's own ENTRY_NO so these are not touched by the history step.
              sql = "Insert INTO Tmp_IR56BFinal select "+
              "a.Name,a.Gov_Type,a.Tran_amt,a.COMPANY_NAME,a.STAFF_HKID_TYPE,a.Staff_hkid,a.PASSPORT_ISSU_COUNTRY,a.add1,a.add2,a.add3,a.title,a.Date_join,a.date_left,a.PAYROLL_AC_NO,a.PAYROLL_AC_NAME,a.sex,a.marital,a.SPOUSE_NAME,a.SPOUSE_ID_TYPE,a.SPOUSE_ID_NO,a.SPOUSE_ID_ISSU_COUNTRY,a.TAXRTN_NO,a.OVERSEA_CONCERN,a.OVERSEA_CONCERN_NAME,a.OVERSEA_CONCERN_ADD1,a.OVERSEA_CONCERN_ADD2,a.OVERSEA_CONCERN_ADD3,a.OVERSEA_CONCERN_AMT,a.Corr_ADDr1,a.Corr_ADDr2,a.Corr_ADDr3,a.PRI_EPLR,a.capacity,a.PARTTIME_ER1,a.QUAR_PROV,a.QUAR_ADDR1,a.QUAR_ADDR2,a.QUAR_ADDR3,a.QUAR_TYPE,a.date_from,a.date_to,a.ER_PAIDTO_LANDLORD,a.EE_PAIDTO_LANDLORD,a.REFUND_TO_EE,a.EE_PAIDTO_ER,a.remarks1,a.remarks2,a.remarks3,a.common,a.Remarks1a,a.Remarks1b,a.Remarks1c,a.Remarks1d,a.Remarks2a,a.Remarks2b,a.Remarks2c,a.Remarks2d,a.Remarks2e,a.Remarks2f,a.Remarks2g,a.Remarks2h,a.Remarks2i,a.P_start,a.P_end,a.SALARYTAX_FILE_NO,a.taxrtn_sign,a.taxrtn_submit_date,a.Area_code, clng('" +
                      com + "') as company_id,  a.ENTRY_NO  from "+
                      "Report_IR56BIR56B1Staff a  where company_id ="+com+" and "+ whereInStaff;
              preparedStatement = connection.prepareStatement(sql);
              preparedStatement.executeUpdate();
            }
            connection.commit();

            // Overwrites the period on every row, whatever the source views held; both updates are
            // committed together.
            sql = "update Tmp_IR56BFinal set p_start = (?)";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setDate(1, startDate);
            preparedStatement.executeUpdate();
            sql = "update Tmp_IR56BFinal set p_end = (?)";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setDate(1, endDate);
            preparedStatement.executeUpdate();
            connection.commit();
            
            //        clear those report function is not used.
            sql = "delete from Tmp_IR56BFinal t where t.company_id = "+com+" ";
            sql += "and exists ";
            sql += "(";
            sql += " select 1 from STAFF_INFO s ";
            sql += "  where s.COMPANY_ID = t.COMPANY_ID ";
            sql += "  and s.staff_hkid = t.staff_hkid ";
            sql += "  and s.TAXRTN_FUNC_USED=false ";
            sql += ") ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
         
            // replace the gov type code with the transaction reference description
            sql = "select staff_hkid,tran_ref_desc from v_56b_k_3";
            preparedStatement = connection.prepareStatement(sql);
            r = preparedStatement.executeQuery();
            PreparedStatement p = null;
            String sqlGov = "";
            // Each row of v_56b_k_3 issues its own UPDATE; tran_ref_desc must be non-null and at
            // least four characters long, or substring throws, and that exception is not the
            // SQLException caught below.
            while (r.next()) { 
              String staffHkid = r.getString("staff_hkid");
              String tranRef = r.getString("tran_ref_desc");
              // Worked case: tranRef "ABC) text" gives "ABC)" and then "ABC"; its length is over
              // 5, so remark is "text" and matching rows whose Gov_Type starts with ABC become
              // "ABC text".
              String govType = tranRef.substring(0,4);
              govType = govType.replaceAll("\\)", "");

              // Lengths 4 or 5 carry no remark, so Gov_Type is set to the code part alone.
              if (tranRef.length() <= 5) {
                 sqlGov = "update Tmp_IR56BFinal set Gov_Type = '" + escapeQuotes(govType) +
                     "'  where Staff_hkid='" +
                     escapeQuotes(staffHkid) + "' and  mid(Gov_Type,1,3)= mid('" + escapeQuotes(tranRef) +
                     "',1,3)";
              } else {
                 String remark = tranRef.substring(5,tranRef.length());
                 sqlGov = "update Tmp_IR56BFinal set Gov_Type = '" + escapeQuotes(govType) + " " +
                     escapeQuotes(remark) +
                     "'  where Staff_hkid='" +
                     escapeQuotes(staffHkid) + "' and  mid(Gov_Type,1,3)= mid('" + escapeQuotes(tranRef) +
                     "',1,3)";
              }
              p =
                  connection.prepareStatement(sqlGov);
              p.executeUpdate();
              p.close();
            }
            connection.commit();
        
            if (WorkingEnvironment.genIR56BwithHistory) {
                // Sums PREV_EMPLOY_TRAN per staff and per first three characters of
                // transaction_ref, for payroll end dates from startDate to endDate inclusive and
                // company com.
                String sqlForHistory = " SELECT Sum(H.amount) AS AMT,Mid(H.transaction_ref,1,3) as gov_type, H.STAFF_HKID  " +
            "FROM PREV_EMPLOY_TRAN AS H  " +
            "WHERE (((H.PAYROLL_END_DATE)>=[?] And (H.PAYROLL_END_DATE)<=[?]))" +
            " AND H.COMPANY_ID = ? " +
            " GROUP BY Mid(transaction_ref,1,3), STAFF_HKID; ";
                // Null Tran_amt counts as 0, so null plus 500 gives 500 and 200 plus 500 gives
                // 700; matching uses the first three characters of Gov_Type, which the rename
                // above keeps when the code has no ")" in them.
                String updateSql = "UPDATE Tmp_IR56BFinal SET  Tran_amt = iif(isNull(Tran_amt),0,Tran_amt) + ? WHERE STAFF_hkID = ? AND  MID(Gov_Type,1,3) = ? AND ENTRY_NO = -100";

                double historyAmount;
                String gov_type;
                String hkidHistory;
                PreparedStatement updateHistory =
                    null, preparedStatementHistory;
                preparedStatementHistory =
                    connection.prepareStatement(sqlForHistory);
                preparedStatementHistory.setDate(1, startDate);
                preparedStatementHistory.setDate(2, endDate);
                preparedStatementHistory.setInt(3, com);
                r = preparedStatementHistory.executeQuery();
                System.out.println(sqlForHistory);
                while (r.next()) {
                  historyAmount = r.getDouble("amt");
                  gov_type = r.getString("gov_type");
                  hkidHistory = r.getString("STAFF_HKID");
                  updateHistory =
                      connection.prepareStatement(updateSql);
                  updateHistory.setDouble(1, historyAmount);
                  updateHistory.setString(2, hkidHistory);
                  updateHistory.setString(3, gov_type);
                  updateHistory.executeUpdate();
                  // Committed per row, so amounts already added stay in place if a later row
                  // fails.
                  connection.commit();

                  // Runs once per history row, so a staff with several gov types looks up the same
                  // earliest DOE several times.
                  sql =
                      "SELECT MIN(T.DOE) as DOE FROM PREV_EMPLOY_TRAN T WHERE T.PAYROLL_END_DATE >= ? AND T.PAYROLL_END_DATE <= ? AND T.COMPANY_ID = ? AND T.STAFF_HKID = ?";
                  preparedStatement =
                      connection.prepareStatement(sql);
                  preparedStatement.setDate(1, startDate);
                  preparedStatement.setDate(2, endDate);
                  preparedStatement.setInt(3, com);
                  preparedStatement.setString(4, hkidHistory);
                  Date doe = null;
                  ResultSet resultSet = preparedStatement.executeQuery();
                  if (resultSet.next()) {
                    doe = resultSet.getDate("DOE");
                  }
                  if (doe != null) {
                    // Updates every row of that staff in company com, not only the ENTRY_NO -100
                    // ones.
                    sql =
                        "update Tmp_IR56BFinal set Date_join = ? WHERE COMPANY_ID = ? AND STAFF_hkID = ?";
                    preparedStatement =
                        connection.prepareStatement(sql);
                    preparedStatement.setDate(1, doe);
                    preparedStatement.setInt(2, com);
                    preparedStatement.setString(3, hkidHistory);
                    preparedStatement.executeUpdate();
                  }
                }
            }
            connection.commit();
            
            preparedStatement.close();
            connection.close();
        } catch (SQLException ex) {
            try {
              ex.printStackTrace();
              connection.rollback();
              connection.close();
            } catch (SQLException ex1) {
              ex1.printStackTrace();
            }
            return false;
        }
        return true;
    }
    
    /**
     * Returns {1 April of year-1, 31 March of year}; e.g. getDate(2024) gives 2023-04-01 and
     * 2024-03-31, built as text in the form Date.valueOf reads.
     */
    public Date[] getDate(int year){
        Date[] date = new Date[2];
        String startDate = "-04-01";
        String endDate = "-03-31";
        date[1] = Date.valueOf(year+endDate);
        year = year-1;
        date[0] = Date.valueOf(year+startDate);
        return date;
    }
    
    /**
     * Rebuilds Tmp_IR56BFinal like genIR56BAllReport but touches only four work tables, uses the
     * single-staff or company report views depending on hkid, and gives no success flag:
     * SQLExceptions are printed, a rollback is tried, and the method returns normally.
     */
    public void genIR56BReport(String hkid, Date startDate, Date endDate, int com) {
     Connection connection = DBAccess.connect("");
     try {
       String deleteSql="",sql="";
       PreparedStatement preparedStatement=null;
       deleteSql = "delete from Tmp_IR56B_ContTran";
       preparedStatement = connection.prepareStatement(deleteSql);
       preparedStatement.execute();
       
       deleteSql = "delete from Tmp_IR56B_IR56B";
       preparedStatement = connection.prepareStatement(deleteSql);
       preparedStatement.execute();
       
       deleteSql = "delete from Tmp_IR56B_StaffInfo";
       preparedStatement = connection.prepareStatement(deleteSql);
       preparedStatement.execute();

       deleteSql = "delete from Tmp_IR56BFinal";
       preparedStatement = connection.prepareStatement(deleteSql);
       preparedStatement.execute();
       
       connection.commit();
         // A non-empty hkid loads the single-staff views; null or empty loads the company-wide
         // views.
         if (hkid != null && !hkid.equalsIgnoreCase("")) {
           sql = "Insert INTO Tmp_IR56B_IR56B select * from Report_IR56BIR56B1Staff ";
           preparedStatement = connection.prepareStatement(sql);
           preparedStatement.executeUpdate();
           connection.commit();

           sql = "Insert INTO Tmp_IR56B_ContTran select * from Report_IR56BTranDetails1Company ";
           preparedStatement = connection.prepareStatement(sql);
           preparedStatement.executeUpdate();
           connection.commit();
           sql = "Insert INTO Tmp_IR56B_StaffInfo select * from Report_PaySlip1StaffInfo";
           preparedStatement = connection.prepareStatement(sql);
           preparedStatement.executeUpdate();
           connection.commit();
       } else{
           String sql1 = "Insert INTO Tmp_IR56B_IR56B select * from Report_IR56BIR56B1Company  ";
           preparedStatement = connection.prepareStatement(sql1);
           preparedStatement.executeUpdate();
           connection.commit();
           
           sql1 = "Insert INTO Tmp_IR56B_ContTran select * from Report_IR56BTranDetails1Company ";
           preparedStatement = connection.prepareStatement(sql1);
           preparedStatement.executeUpdate();
           connection.commit();
           
           sql1 = "Insert INTO Tmp_IR56B_StaffInfo select *  from  Report_PaySlipCompanyStaffInfo  ";
           preparedStatement = connection.prepareStatement(sql1);
           preparedStatement.executeUpdate();
           connection.commit();
           
       }

       // Clears Tmp_IR56BFinal right before the ContTran rows go in, so it holds only rows written
       // from here on.
       sql = "delete * from Tmp_IR56BFinal";
       preparedStatement = connection.prepareStatement(sql);
       preparedStatement.executeUpdate();
       connection.commit();
       // These rows carry ENTRY_NO -100, the only rows the history amounts below are added to.
       sql = "insert INTO Tmp_IR56BFinal select a.*,clng('"+com+"')as company_id ,-100 AS ENTRY_NO from Tmp_IR56B_ContTran a order by staff_hkid";
       preparedStatement = connection.prepareStatement(sql);
       preparedStatement.executeUpdate();
       connection.commit();
       
       if (hkid != null && !hkid.equalsIgnoreCase("")) {
        
           sql = "select distinct * FROM REPORT";
            preparedStatement = connection.prepareStatement(sql);
        ResultSet r = preparedStatement.executeQuery();
      while (r.next()) {
        int ii1 = 0;
        int jj1 = 0;
      }
      
      // Copies rows of company com from the single-staff view with their own ENTRY_NO.
      sql = "Insert INTO Tmp_IR56BFinal select "+
      "a.Name,a.Gov_Type,a.Tran_amt,a.COMPANY_NAME,a.STAFF_HKID_TYPE,a.Staff_hkid,a.PASSPORT_ISSU_COUNTRY,a.add1,a.add2,a.add3,a.title,a.Date_join,a.date_left,a.PAYROLL_AC_NO,a.PAYROLL_AC_NAME,a.sex,a.marital,a.SPOUSE_NAME,a.SPOUSE_ID_TYPE,a.SPOUSE_ID_NO,a.SPOUSE_ID_ISSU_COUNTRY,a.TAXRTN_NO,a.OVERSEA_CONCERN,a.OVERSEA_CONCERN_NAME,a.OVERSEA_CONCERN_ADD1,a.OVERSEA_CONCERN_ADD2,a.OVERSEA_CONCERN_ADD3,a.OVERSEA_CONCERN_AMT,a.Corr_ADDr1,a.Corr_ADDr2,a.Corr_ADDr3,a.PRI_EPLR,a.capacity,a.PARTTIME_ER1,a.QUAR_PROV,a.QUAR_ADDR1,a.QUAR_ADDR2,a.QUAR_ADDR3,a.QUAR_TYPE,a.date_from,a.date_to,a.ER_PAIDTO_LANDLORD,a.EE_PAIDTO_LANDLORD,a.REFUND_TO_EE,a.EE_PAIDTO_ER,a.remarks1,a.remarks2,a.remarks3,a.common,a.Remarks1a,a.Remarks1b,a.Remarks1c,a.Remarks1d,a.Remarks2a,a.Remarks2b,a.Remarks2c,a.Remarks2d,a.Remarks2e,a.Remarks2f,a.Remarks2g,a.Remarks2h,a.Remarks2i,a.P_start,a.P_end,a.SALARYTAX_FILE_NO,a.taxrtn_sign,a.taxrtn_submit_date,a.Area_code, clng('" +
              com + "') as company_id, a.ENTRY_NO from "+
              "Report_IR56BIR56B1Staff a where company_id ="+com+"";
      }
       else{
           // No company filter here; every row of the company view is copied and stamped with com.
           sql = "Insert INTO Tmp_IR56BFinal select "+
           "a.Name,a.Gov_Type,a.Tran_amt,a.COMPANY_NAME,a.STAFF_HKID_TYPE,a.Staff_hkid,a.PASSPORT_ISSU_COUNTRY,a.add1,a.add2,a.add3,a.title,a.Date_join,a.date_left,a.PAYROLL_AC_NO,a.PAYROLL_AC_NAME,a.sex,a.marital,a.SPOUSE_NAME,a.SPOUSE_ID_TYPE,a.SPOUSE_ID_NO,a.SPOUSE_ID_ISSU_COUNTRY,a.TAXRTN_NO,a.OVERSEA_CONCERN,a.OVERSEA_CONCERN_NAME,a.OVERSEA_CONCERN_ADD1,a.OVERSEA_CONCERN_ADD2,a.OVERSEA_CONCERN_ADD3,a.OVERSEA_CONCERN_AMT,a.Corr_ADDr1,a.Corr_ADDr2,a.Corr_ADDr3,a.PRI_EPLR,a.capacity,a.PARTTIME_ER1,a.QUAR_PROV,a.QUAR_ADDR1,a.QUAR_ADDR2,a.QUAR_ADDR3,a.QUAR_TYPE,a.date_from,a.date_to,a.ER_PAIDTO_LANDLORD,a.EE_PAIDTO_LANDLORD,a.REFUND_TO_EE,a.EE_PAIDTO_ER,a.remarks1,a.remarks2,a.remarks3,a.common,a.Remarks1a,a.Remarks1b,a.Remarks1c,a.Remarks1d,a.Remarks2a,a.Remarks2b,a.Remarks2c,a.Remarks2d,a.Remarks2e,a.Remarks2f,a.Remarks2g,a.Remarks2h,a.Remarks2i,a.P_start,a.P_end,a.SALARYTAX_FILE_NO,a.taxrtn_sign,a.taxrtn_submit_date,a.Area_code, clng('" +
                  com + "') as company_id,  a.ENTRY_NO  from "+
                  "Report_IR56BIR56B1Company a "; 
       }
      System.out.println(sql);
        // A failure of this one insert is printed and skipped, so the steps below still run on the
        // ContTran rows alone.
        try{
        preparedStatement = connection.prepareStatement(sql);
        preparedStatement.executeUpdate();
        }catch(SQLException e){
            e.printStackTrace();
        }
        connection.commit();

       // Date_join is written to the rows of hkid in company com, taken from the earliest DOE for
       // hkid within the period and company. When no DOE is found, the rows keep their own Date_join.
       if (WorkingEnvironment.genIR56BwithHistory) {
           // Uses hkid as passed; when it is null nothing compares equal to it, MIN gives null and
           // no Date_join is written.
           sql = "SELECT MIN(T.DOE) as DOE FROM PREV_EMPLOY_TRAN T WHERE T.PAYROLL_END_DATE >= ? AND T.PAYROLL_END_DATE <= ? AND T.COMPANY_ID = ? AND T.STAFF_HKID = ?";
           preparedStatement =
               connection.prepareStatement(sql);
           preparedStatement.setDate(1, startDate);
           preparedStatement.setDate(2, endDate);
           preparedStatement.setInt(3, com);
           preparedStatement.setString(4, hkid);
           Date doe = null;
           ResultSet resultSet = preparedStatement.executeQuery();
           if (resultSet.next()) {
             doe = resultSet.getDate("DOE");
           }
           if (doe != null) {
             sql = "update Tmp_IR56BFinal set Date_join = ? WHERE COMPANY_ID = ? AND STAFF_hkID = ?";
             preparedStatement =
                 connection.prepareStatement(sql);
             preparedStatement.setDate(1, doe);
             preparedStatement.setInt(2, com);
             preparedStatement.setString(3, hkid);
             preparedStatement.executeUpdate();
           }
       }
           
     // Sets the same period start and end on every row, committed together.
     sql = "update Tmp_IR56BFinal set p_start = (?)";
     preparedStatement = connection.prepareStatement(sql);
     preparedStatement.setDate(1, startDate);
     preparedStatement.executeUpdate();
     sql = "update Tmp_IR56BFinal set p_end = (?)";
     preparedStatement = connection.prepareStatement(sql);
     preparedStatement.setDate(1, endDate);
     preparedStatement.executeUpdate();
     connection.commit();   

     //        clear those report function is not used.
    sql = "delete from Tmp_IR56BFinal t where t.company_id = "+com+" ";
    sql += "and exists ";
    sql += "(";
    sql += " select 1 from STAFF_INFO s ";
    sql += "  where s.COMPANY_ID = t.COMPANY_ID ";
    sql += "  and s.staff_hkid = t.staff_hkid ";
    sql += "  and s.TAXRTN_FUNC_USED=false ";
    sql += ") ";
    preparedStatement=connection.prepareStatement(sql);
    preparedStatement.executeUpdate();
    connection.commit();
    
    // replace the gov type code with the transaction reference description
    sql = "select staff_hkid,tran_ref_desc from v_56b_k_3";
    preparedStatement = connection.prepareStatement(sql);
    ResultSet r = preparedStatement.executeQuery();
    PreparedStatement p = null;
    sql="";
   // Same rename as in genIR56BAllReport: tran_ref_desc needs at least four characters, and e.g.
   // "ABC) text" makes matching Gov_Type values "ABC text".
   while (r.next()) {
          String staffHkid= r.getString("staff_hkid");
          String tranRef = r.getString("tran_ref_desc");
          String govType = tranRef.substring(0,4);
          govType = govType.replaceAll("\\)", "");
          System.out.println("str3: " + govType);

      // A description of four or five characters gives the code alone with no remark.
      if (tranRef.length()<=5){
          sql = "update Tmp_IR56BFinal set Gov_Type = '" + escapeQuotes(govType) + "'  where Staff_hkid='"+escapeQuotes(staffHkid)+"' and  mid(Gov_Type,1,3)= mid('"+escapeQuotes(tranRef)+"',1,3)";
      }
      else
      {
          String remark = tranRef.substring(5,tranRef.length());
          System.out.println(remark);
          sql = "update Tmp_IR56BFinal set Gov_Type = '" + escapeQuotes(govType) + " "+escapeQuotes(remark)+"'  where Staff_hkid='"+escapeQuotes(staffHkid)+"' and  mid(Gov_Type,1,3)= mid('"+escapeQuotes(tranRef)+"',1,3)";
      }
        p = connection.prepareStatement(sql);
        p.executeUpdate();
   }
      connection.commit();


      if (WorkingEnvironment.genIR56BwithHistory) {
                // Same grouping as in genIR56BAllReport: sums per staff and first three characters
                // of transaction_ref, within the period and company com.
                String sqlForHistory = " SELECT Sum(H.amount) AS AMT,Mid(transaction_ref,1,3) as gov_type, STAFF_HKID  " +
                    "FROM PREV_EMPLOY_TRAN AS H  " +
                    "WHERE (((H.PAYROLL_END_DATE)>=[?] And (H.PAYROLL_END_DATE)<=[?])) AND H.COMPANY_ID = ? " +
                    " GROUP BY Mid(transaction_ref,1,3), STAFF_HKID; ";
                String updateSql = "UPDATE Tmp_IR56BFinal SET  Tran_amt = iif(isNull(Tran_amt),0,Tran_amt) + ? WHERE STAFF_hkID = ? AND  MID(Gov_Type,1,3) = ? AND ENTRY_NO = -100";
           
      double historyAmount;
      String gov_type;
      String hkidHistory;
      PreparedStatement updateHistory = null,preparedStatementHistory;
          preparedStatementHistory =  connection.prepareStatement(sqlForHistory);
          preparedStatementHistory.setDate(1,startDate);
          preparedStatementHistory.setDate(2, endDate);
          preparedStatementHistory.setInt(3,com);
          r = preparedStatementHistory.executeQuery();
      // Each sum is added onto the ENTRY_NO -100 rows of that staff and code, null amounts
      // counting as 0; unlike genIR56BAllReport, no Date_join lookup is done here.
      while (r.next()) {
        historyAmount = r.getDouble("amt");
        gov_type = r.getString("gov_type");
        hkidHistory = r.getString("STAFF_HKID");
        updateHistory = connection.prepareStatement(updateSql);
        updateHistory.setDouble(1, historyAmount);
        updateHistory.setString(2,hkidHistory);
        updateHistory.setString(3,gov_type);
        updateHistory.executeUpdate();
        connection.commit();
      }
      }   
     connection.commit(); 
     preparedStatement.close();
     connection.close();
   } catch (SQLException ex) {
     // The rollback reaches back only to the last commit, so steps committed earlier stay in the
     // tables.
     try {
       ex.printStackTrace();;
       connection.rollback();
       connection.close();
     } catch (SQLException e) {
       e.printStackTrace();
     }
   }
       
    }
    /**
     * Writes com and both dates as text into Para1, Para3 and Para4 of the report row 'gen_ir56m',
     * leaving Para2 as it is; Date.toString gives yyyy-mm-dd, e.g. 2024-03-31. Both dates must be
     * non-null.
     */
    public void updateReportParaIR56m(String com, Date startDate, Date endDate)
    {
        Connection connection = DBAccess.connect("");
        String sql="update report set Para1= ? ,Para3= ?,Para4=? where REPORT_ID = 'gen_ir56m'";
        
        try {
            PreparedStatement preparedStatement =
                connection.prepareStatement(sql);
             preparedStatement.setString(1,com);
             preparedStatement.setString(2,startDate.toString());
             preparedStatement.setString(3,endDate.toString());
             preparedStatement.executeUpdate();
            connection.commit();
            preparedStatement.close();
            connection.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            try {
                connection.close();
            } catch (SQLException ex1) {
                ex1.printStackTrace();
            }
        }
       }
    
    /**
     * Returns how many distinct STAFF_HKID values tmp1_56f holds, or 0 when the query fails.
     */
    public int countReportPDFOfIR56M(){
      Connection connection=DBAccess.connect("");
      PreparedStatement prestmt=null;
      ResultSet resultSet;
      int rtn = 0;
      String sql = "SELECT Count(*) AS count FROM  (select distinct tmp1_56f.`STAFF_HKID` from tmp1_56f );";


        try {
            prestmt = connection.prepareStatement(sql);
            resultSet = prestmt.executeQuery();
          if (resultSet!=null) {
                // COUNT yields a single row, so the loop reads one value.
                while (resultSet.next())
                {
                    rtn = resultSet.getInt("count");
                }
            resultSet.close();
            prestmt.close();
          }
        }catch (SQLException ex) {
          ex.printStackTrace();
      } finally {
          try {
              connection.close();
          } catch (SQLException ex) {
              ex.printStackTrace();
          }
      }
      return rtn;
    }

    // doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeQuotes(String value) {
        // E.g. O'Neil becomes O''Neil; a null value stays null, and once concatenated into SQL it
        // reads as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Empty; its throws clause is why the constructor wraps the call in try/catch.
     */
    private void jbInit() throws Exception {
    }
}
