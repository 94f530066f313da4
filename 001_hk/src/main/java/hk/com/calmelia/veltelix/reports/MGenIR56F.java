/*
 * Stages the data for an IR56F report in a set of temporary tables and records the run's
 * parameters in the report table. genIR56FAllReport empties the staging tables, fills them from
 * database views step by step, tidies the values, and leaves the combined result in
 * Tmp_IR56BFinal, stamped with the company number and the period dates. Most steps are committed
 * one by one, so a failure part way keeps the work done before the last commit.
 * updateReportParaIR56F writes the same company and dates into the report row with id 'ir56f'.
 * Each method opens and closes its own connection.
 */
package hk.com.calmelia.veltelix.reports;

import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MGenIR56F {

    public MGenIR56F() {
    }

    /**
     * Runs the staging steps in a fixed order, each reading tables the earlier steps filled. hkid
     * only picks the source view and is never bound into a query. startDate and endDate are
     * written into every final row and bound the history lookup. com is the company number put on
     * the rows and used in the company filters. Nothing is returned; the output is the contents of
     * Tmp_IR56BFinal.
     */
    public void genIR56FAllReport(String hkid, Date startDate, Date endDate, int com) {
        Connection connection = DBAccess.connect("");
        try {
            // All six staging tables are emptied and committed first, so rows left by an earlier
            // run cannot mix with this one.
            String sqlDeleteTmp = "delete from Tmp_IR56B_ContTran";
            PreparedStatement preparedStatement = connection.prepareStatement(sqlDeleteTmp);
            preparedStatement.execute();
            sqlDeleteTmp = "delete from Tmp_IR56B_IR56B";
            preparedStatement = connection.prepareStatement(sqlDeleteTmp);
            preparedStatement.execute();
            sqlDeleteTmp = "delete from Tmp_IR56B_StaffInfo";
            preparedStatement = connection.prepareStatement(sqlDeleteTmp);
            preparedStatement.execute();
            sqlDeleteTmp = "delete from tem_all_tran";
            preparedStatement = connection.prepareStatement(sqlDeleteTmp);
            preparedStatement.execute();
            sqlDeleteTmp = "delete from Tmp_IR56BFinal";
            preparedStatement = connection.prepareStatement(sqlDeleteTmp);
            preparedStatement.execute();
            sqlDeleteTmp = "delete from TMP_IR56B_all_transaction";
            preparedStatement = connection.prepareStatement(sqlDeleteTmp);
            preparedStatement.execute();
            connection.commit();

            String sql = "";
            // A null or empty hkid takes the all-staff view; any other value takes the
            // single-staff report source.
            if (hkid == null || hkid.equalsIgnoreCase("")) {
                sql = "Insert INTO Tmp_IR56B_IR56B select * from v_ir56b_for_all_2 ";
            } else {
                sql = "Insert INTO Tmp_IR56B_IR56B select * from Report_IR56BIR56B1Staff ";
            }

            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            
            connection.commit();

            sql = "select distinct * FROM v_56b_company_transaction";
            preparedStatement = connection.prepareStatement(sql);
            ResultSet resultSet = preparedStatement.executeQuery();
            int i=0,j=0;
            while (resultSet.next()) {
                i=0;
                j=0;
            }
            // Pairs each transaction row with every paycode row, so each staff member gets a row
            // per government type even where no amount exists.
            sql = " insert into TMP_IR56B_all_transaction SELECT b.[GOV_TYPE],a.amt AS tran_amt,a.company_id , a.[staff_hkid],b.paycode  FROM v_56b_company_transaction AS a, v_paycode AS b ORDER BY [staff_hkid], [GOV_TYPE]";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();

            // Amounts copied by the pairing above are cleared so that only matching paycodes get a
            // value in the loop below; the rest stay null.
            sql = "update TMP_IR56B_all_transaction set tran_amt =null ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();

            sql = "select distinct company_id,staff_hkid,amt,paycode from v_56b_company_transaction";
            preparedStatement = connection.prepareStatement(sql);
            resultSet = preparedStatement.executeQuery();
            PreparedStatement preparedStatement1 = null;
            String sql1 = "update TMP_IR56B_all_transaction set tran_amt = ? where company_id= ?  and staff_hkid = ? and PAYCODE= ?";
            // For each distinct row of company, staff, amount and paycode, writes the amount into
            // the matching grid rows. A later row for the same company, staff and paycode
            // overwrites an earlier amount, and a combination with no grid row updates nothing.
            while (resultSet.next()){
                int company_id_t = resultSet.getInt("company_id");
                String staff_hkid_t = resultSet.getString("staff_hkid");
                double amt_t = resultSet.getDouble("amt");
                int paycode_t = resultSet.getInt("paycode");
                
                preparedStatement1 = connection.prepareStatement(sql1);
                preparedStatement1.setDouble(1, amt_t);
                preparedStatement1.setInt(2, company_id_t);
                preparedStatement1.setString(3, staff_hkid_t);
                preparedStatement1.setInt(4, paycode_t);
                preparedStatement1.executeUpdate();
                preparedStatement1.close();
            }
            connection.commit();
            resultSet.close();

            sql = "Insert into tem_all_tran select * from v_56b_all_transaction1";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();

            // A tran_amt of -1 in the combined transactions becomes null, so it shows as empty
            // rather than as a negative amount.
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


            // Blank and null signatures become one space in both tables, so the two sources hold
            // the same value for an unsigned return.
            sql = "update Tmp_IR56B_ContTran set taxrtn_sign = ' ' where taxrtn_sign ='' or taxrtn_sign is null ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();

            sql = "update Tmp_IR56B_IR56B set taxrtn_sign = ' ' where taxrtn_sign='' or taxrtn_sign is null ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();

            // Rows from the transaction table get ENTRY_NO -100. This marks them apart from the
            // rows copied next, and it is the value the history step later matches on. com is
            // turned into a number by clng, so every row carries the chosen company.
            sql = "insert INTO Tmp_IR56BFinal select a.*,clng('" + com + "') as company_id,-100 AS ENTRY_NO from Tmp_IR56B_ContTran a order by staff_hkid";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();
            connection.commit();
            
            // With the single-staff source, the copy is limited to rows of company com. The
            // all-staff copy takes every row of the view but still stamps each one with com.
            if (hkid != null && !hkid.equalsIgnoreCase("")) {
                sql = "Insert INTO Tmp_IR56BFinal " +
                        "select a.Name,a.Gov_Type,a.Tran_amt,a.COMPANY_NAME,a.STAFF_HKID_TYPE,a.Staff_hkid,a.PASSPORT_ISSU_COUNTRY,a.add1,a.add2,a.add3,a.title,a.Date_join,a.date_left,a.PAYROLL_AC_NO,a.PAYROLL_AC_NAME,a.sex,a.marital,a.SPOUSE_NAME,a.SPOUSE_ID_TYPE,a.SPOUSE_ID_NO,a.SPOUSE_ID_ISSU_COUNTRY,a.TAXRTN_NO,a.OVERSEA_CONCERN,a.OVERSEA_CONCERN_NAME,a.OVERSEA_CONCERN_ADD1,a.OVERSEA_CONCERN_ADD2,a.OVERSEA_CONCERN_ADD3,a.OVERSEA_CONCERN_AMT,a.Corr_ADDr1,a.Corr_ADDr2,a.Corr_ADDr3,a.PRI_EPLR,a.capacity,a.PARTTIME_ER1,a.QUAR_PROV,a.QUAR_ADDR1,a.QUAR_ADDR2,a.QUAR_ADDR3,a.QUAR_TYPE,a.date_from,a.date_to,a.ER_PAIDTO_LANDLORD,a.EE_PAIDTO_LANDLORD,a.REFUND_TO_EE,a.EE_PAIDTO_ER,a.remarks1,a.remarks2,a.remarks3,a.common,a.Remarks1a,a.Remarks1b,a.Remarks1c,a.Remarks1d,a.Remarks2a,a.Remarks2b,a.Remarks2c,a.Remarks2d,a.Remarks2e,a.Remarks2f,a.Remarks2g,a.Remarks2h,a.Remarks2i,a.P_start,a.P_end,a.SALARYTAX_FILE_NO,a.taxrtn_sign,a.taxrtn_submit_date,a.Area_code, clng('" + String.valueOf(com) + "') as company_id,  a.ENTRY_NO  " +
                        "from Report_IR56BIR56B1Staff a  where company_id =" + com;
                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.executeUpdate();

            } else {
                sql = "delete from tmp_ir56b_all_staff_hkid";
                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.executeUpdate();

                sql = "Insert INTO Tmp_IR56BFinal " +
                        "select a.Name,a.Gov_Type,a.Tran_amt,a.COMPANY_NAME,a.STAFF_HKID_TYPE,a.Staff_hkid,a.PASSPORT_ISSU_COUNTRY,a.add1,a.add2,a.add3,a.title,a.Date_join,a.date_left,a.PAYROLL_AC_NO,a.PAYROLL_AC_NAME,a.sex,a.marital,a.SPOUSE_NAME,a.SPOUSE_ID_TYPE,a.SPOUSE_ID_NO,a.SPOUSE_ID_ISSU_COUNTRY,a.TAXRTN_NO,a.OVERSEA_CONCERN,a.OVERSEA_CONCERN_NAME,a.OVERSEA_CONCERN_ADD1,a.OVERSEA_CONCERN_ADD2,a.OVERSEA_CONCERN_ADD3,a.OVERSEA_CONCERN_AMT,a.Corr_ADDr1,a.Corr_ADDr2,a.Corr_ADDr3,a.PRI_EPLR,a.capacity,a.PARTTIME_ER1,a.QUAR_PROV,a.QUAR_ADDR1,a.QUAR_ADDR2,a.QUAR_ADDR3,a.QUAR_TYPE,a.date_from,a.date_to,a.ER_PAIDTO_LANDLORD,a.EE_PAIDTO_LANDLORD,a.REFUND_TO_EE,a.EE_PAIDTO_ER,a.remarks1,a.remarks2,a.remarks3,a.common,a.Remarks1a,a.Remarks1b,a.Remarks1c,a.Remarks1d,a.Remarks2a,a.Remarks2b,a.Remarks2c,a.Remarks2d,a.Remarks2e,a.Remarks2f,a.Remarks2g,a.Remarks2h,a.Remarks2i,a.P_start,a.P_end,a.SALARYTAX_FILE_NO,a.taxrtn_sign,a.taxrtn_submit_date,a.Area_code, clng('" + String.valueOf(com) + "') as company_id,  a.ENTRY_NO  " +
                        "from v_ir56b_for_all_2 a ";
                preparedStatement = connection.prepareStatement(sql);
                preparedStatement.executeUpdate();

            }
            connection.commit();

            // Every row gets the same period, whatever its source held, since the table was
            // emptied at the start of this run.
            sql = "update Tmp_IR56BFinal set p_start = (?)";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setDate(1, startDate);
            preparedStatement.executeUpdate();

            sql = "update Tmp_IR56BFinal set p_end = (?)";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.setDate(1, endDate);
            preparedStatement.executeUpdate();

            connection.commit();

            // Drops this company's rows for staff whose STAFF_INFO entry has TAXRTN_FUNC_USED set
            // to false; staff with no STAFF_INFO entry are kept.
            sql = "delete from Tmp_IR56BFinal t where t.company_id = " + com + " "
                    + "and exists "
                    + "( select 1 from STAFF_INFO s "
                    + "  where s.COMPANY_ID = t.COMPANY_ID "
                    + "  and s.staff_hkid = t.staff_hkid "
                    + "  and s.TAXRTN_FUNC_USED=false "
                    + ") ";
            preparedStatement = connection.prepareStatement(sql);
            preparedStatement.executeUpdate();

            connection.commit();

            sql = "select staff_hkid,tran_ref_desc from v_56b_k_3";
            preparedStatement = connection.prepareStatement(sql);
            resultSet = preparedStatement.executeQuery();
            preparedStatement1 = null;
            sql1 = "";
            // Rebuilds each Gov_Type from the reference description: the first four characters
            // lose any ')' and the text from index 5 on is added after a space. For example, "ABC)
            // Desc" gives "ABC Desc", while the five-character "ABC) " gives just "ABC". The new
            // text replaces Gov_Type on that staff member's rows whose first three characters
            // match the description's.
            while (resultSet.next()) {
                String strHkid = resultSet.getString("staff_hkid");
                String tran_ref_desc = resultSet.getString("tran_ref_desc");
                String strRef = tran_ref_desc.substring(0, 4);

                strRef = strRef.replaceAll("\\)", "");
                String govType;
                if (tran_ref_desc.length() <= 5) {

                    govType = strRef;

                } else {

                    String strRef2 = tran_ref_desc.substring(5, tran_ref_desc.length());
                    govType = strRef + " " + strRef2;

                }
                sql1 = "update Tmp_IR56BFinal set Gov_Type = ?  where Staff_hkid=? and  mid(Gov_Type,1,3)= mid(?,1,3)";

                    preparedStatement1 = connection.prepareStatement(sql1);
                    preparedStatement1.setString(1, govType);
                    preparedStatement1.setString(2, strHkid);
                    preparedStatement1.setString(3, tran_ref_desc);
                    preparedStatement1.executeUpdate();
                    preparedStatement1.close();
            }
            connection.commit();

            // Only when the genIR56BwithHistory setting is on are amounts from previous employment
            // records in the period added in.
            if (WorkingEnvironment.genIR56BwithHistory) {
                /*****************************************************************************************
                 * UPDATE INFORMATION WITH THE PREVIOUSLY RECORDED IF necessary.
                 *****************************************************************************************/
                String sqlForHistory =
                        " SELECT Sum(H.amount) AS AMT,Mid(H.transaction_ref,1,3) as gov_type, H.STAFF_HKID "+
                        " FROM PREV_EMPLOY_TRAN AS H "+
                        " WHERE (((H.PAYROLL_END_DATE)>=[?] And (H.PAYROLL_END_DATE)<=[?])) "+
                        "AND H.COMPANY_ID = ? "+
                        " GROUP BY Mid(transaction_ref,1,3), STAFF_HKID; ";
                
                // A null Tran_amt counts as zero before the history sum is added, so null plus 500
                // gives 500 and 1200 plus 500 gives 1700. Only ENTRY_NO -100 rows are changed, so
                // the copied report rows keep their amounts.
                String updateSql = "UPDATE Tmp_IR56BFinal SET "+
                        " Tran_amt = iif(isNull(Tran_amt),0,Tran_amt) + ? "+
                        "WHERE STAFF_hkID = ? "+
                        "AND  MID(Gov_Type,1,3) = ? "+
                        "AND ENTRY_NO = -100";

                /**
                 * HANDLE THIS IF PREVIOUSLY RECORDING FOUND....
                 */
                ResultSet resultSetHistory = null;
                PreparedStatement updateHistory = null;
                // History is summed per staff member and per first three characters of
                // transaction_ref, for company com and payroll end dates from startDate to endDate
                // inclusive.
                PreparedStatement preparedStatementHistory = connection.prepareStatement(sqlForHistory);
                preparedStatementHistory.setDate(1, startDate);
                preparedStatementHistory.setDate(2, endDate);
                preparedStatementHistory.setInt(3, com);
                resultSetHistory = preparedStatementHistory.executeQuery();
                System.out.println(sqlForHistory);
                // Each sum is added and committed on its own, so a failure later keeps the amounts
                // already added.
                while (resultSetHistory.next()) {
                    double amount = resultSetHistory.getDouble("amt");
                    String gov_type = resultSetHistory.getString("gov_type");
                    String hkidHistory = resultSetHistory.getString("STAFF_HKID");
                    /**
                     * EXECUTE THE UPDATE STATEMENT NOW...
                     */
                    updateHistory = connection.prepareStatement(updateSql);
                    updateHistory.setDouble(1, amount);
                    updateHistory.setString(2, hkidHistory);
                    updateHistory.setString(3, gov_type);
                    updateHistory.executeUpdate();
                    connection.commit();
                    
                    // Set the join date to the earliest DOE found in the previous employment records
                    sql =   "SELECT MIN(T.DOE) as DOE "+
                            "FROM PREV_EMPLOY_TRAN T "+
                            "WHERE T.PAYROLL_END_DATE >= ? "+
                            "AND T.PAYROLL_END_DATE <= ? "+
                            "AND T.COMPANY_ID = ? "+
                            "AND T.STAFF_HKID = ?";
                    // The query runs once per history group, so a staff member with several
                    // government types gets the same join date written more than once.
                    preparedStatement = connection.prepareStatement(sql);
                    preparedStatement.setDate(1, startDate);
                    preparedStatement.setDate(2, endDate);
                    preparedStatement.setInt(3, com);
                    preparedStatement.setString(4, hkidHistory);
                    Date doe = null;
                    resultSet = preparedStatement.executeQuery();
                    if (resultSet.next()) {
                        doe = resultSet.getDate("DOE");
                    }
                    // MIN gives null when no row matches, and then Date_join is left as it was.
                    // Otherwise every row of this staff member for company com takes the earliest
                    // date.
                    if (doe != null) {
                        sql =   "update Tmp_IR56BFinal "+
                                "set Date_join = ? "+
                                "WHERE COMPANY_ID = ? "+
                                "AND STAFF_hkID = ?";
                        preparedStatement = connection.prepareStatement(sql);
                        preparedStatement.setDate(1, doe);
                        preparedStatement.setInt(2, com);
                        preparedStatement.setString(3, hkidHistory);
                        preparedStatement.executeUpdate();
                    }
                }
            }
            
            // Commits the join-date updates, which have no commit of their own inside the loop.
            connection.commit();
            preparedStatement.close();
            connection.close();

        } catch (SQLException ex) {
            // Rollback only undoes work since the last commit; the steps committed earlier stay in
            // the tables. The exception is printed, not rethrown, so the caller cannot tell that
            // the run failed.
            try {
                ex.printStackTrace();
                connection.rollback();
            } catch (SQLException ex2) {
                ex2.printStackTrace();
            }
        } finally {
            try {
                // Closing again after the close in the try is allowed, since JDBC defines close on
                // a closed connection as having no effect.
                connection.close();
            } catch (SQLException ex3) {
                ex3.printStackTrace();
            }
        }

    }

    /**
     * Saves the run's parameters in the report row with REPORT_ID 'ir56f': com goes into Para1,
     * the start date into Para3 and the end date into Para4, while Para2 is left alone. Dates are
     * stored as text in the yyyy-mm-dd form that java.sql.Date.toString produces. A null date
     * throws NullPointerException, which is not caught here, though the finally block still closes
     * the connection.
     */
    public void updateReportParaIR56F(String com, Date startDate, Date endDate) {
        Connection connection = DBAccess.connect("");
        String sql = "update report set Para1= ? ,Para3= ?,Para4=? where REPORT_ID = 'ir56f'";
        try {
            PreparedStatement preparedStatement =   connection.prepareStatement(sql);
            preparedStatement.setString(1, com);
            preparedStatement.setString(2, startDate.toString());
            preparedStatement.setString(3, endDate.toString());            
            preparedStatement.executeUpdate();
            connection.commit();
            preparedStatement.close();
            connection.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            try {
                connection.close();
            } catch (SQLException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
