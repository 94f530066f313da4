package hk.com.calmelia.veltelix.gui;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Calendar;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

public class FTransactionMaintenance_GenerateTransactionFile
    extends JInternalFrame
{
    JTextField txtTFile;
    JTextField txtCFile;

    Connection myConn;
    int companyId;
    long batchNo;
    String schemeNo;
    String currency_code;
    String sql;
    PreparedStatement preparedStatement;
    String file;
    String payrollCheckSum;
    String contFilenameStored;

    // 重试更新的辅助方法
    public ResultSet executeUpdateWithRetry(Connection conn, String sql, boolean isQuery) throws SQLException {
        // At most ten attempts with five seconds between them, so a persistent lock can block the
        // calling thread for about fifty seconds before giving up.
        final int MAX_RETRIES = 10;
        final long RETRY_DELAY = 5000; // 5秒延迟
        SQLException lastException = null;

        for (int i = 1; i <= MAX_RETRIES; i++) {
            try {
                PreparedStatement pstmt = conn.prepareStatement(sql);
                if (isQuery) {
                    return pstmt.executeQuery();
                } else {
                    pstmt.executeUpdate();
                    return null;
                }
            } catch (SQLException e) {
                lastException = e;
                // Only the lock message is retried; any other SQL error is rethrown at once
                // without a rollback or delay.
                if (e.getMessage().indexOf("Could not update; currently locked") != -1) {
                    System.out.println("Update failed due to lock, retrying... (Attempt " + i + " of " + MAX_RETRIES + ")");
                    try {
                        // The rollback clears the failed attempt before the next try reuses the
                        // same connection.
                        conn.rollback();
                        Thread.sleep(RETRY_DELAY);
                    } catch (InterruptedException ie) {
                        throw new SQLException("Interrupted during retry delay: " + ie.getMessage());
                    }
                } else {
                    throw e;
                }
            }
        }
        // Reached only after every attempt hit the lock, and it carries the last lock message.
        throw new SQLException("Failed to update after " + MAX_RETRIES + " attempts: " + lastException.getMessage());
    }

    // Closes the given connection and opens a new one to the local Access database.
    public Connection RenewConnection(Connection connection_prev) 
    { 
        Connection connection = connection_prev;
        String currentDir = System.getProperty("user.dir");
        String databasePath = currentDir.replace('\\', '/') + "/veltelix2000.mdb";
        String tempPath = databasePath + ".tmp";

        // 构建压缩命令
        String command = "cmd.exe /c compact /c /f \"" + databasePath + "\" \"" + tempPath + "\"";
        
        try {
            try {
    
                // 重新连接数据库
                String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
                database += databasePath.trim() + ";Persist Security Info=True;READONLY=false";
    
                    connection.close();
                    connection = DriverManager.getConnection(database, "Admin", "<db-password>");
            }
            catch(Exception ex)
            {
                System.out.println("Error during compact and repair: " + ex.getMessage());
            }
         } 
        catch (Throwable e) {
        } 

        return connection;
    }

    String strTFile;
    public String contributionFilenameGeneration()
    {
        file = txtCFile.getText();
        DecimalFormat myFormatter = new DecimalFormat("0000");
        // If the queries below throw, this bare header ("600", "700" or "800") is what gets
        // returned.
        String filename = "600";
        if (WorkingEnvironment.masFileVersion >= 7) {
            filename = "700";
        }
        // The version checks run in order, so version 8 and above ends with "800" even though the
        // version-7 check also matched.
        if (WorkingEnvironment.masFileVersion >= 8) {
            filename = "800";
        }

        // query the sequence number stored in the database
        try {

            sql = "select trim(UCASE(scheme_no)) as schemeno, trim(UCASE(company_info.er_code)) as ercode from scheme, ";
            sql += "company_info where scheme.scheme_no = company_info.mpf_scheme_no and ";
            sql += "company_info.company_id = " + companyId;
            preparedStatement = myConn.prepareStatement(sql);
            ResultSet rs = preparedStatement.executeQuery();
            String schemeno = "";
            String ercode = "";
            // With no matching company row, scheme number and employer code stay empty and
            // schemeNo keeps its previous value.
            if (rs.next()) {
                schemeno = rs.getString("schemeno");
                schemeNo = schemeno;
                ercode = rs.getString("ercode");
            }

            // get the sn value
            sql = "select cont_seq as sn from company_info where company_id = " + companyId;
            preparedStatement = myConn.prepareStatement(sql);
            rs = preparedStatement.executeQuery();
            int SN = 0;
            if (rs.next()) {
                SN = rs.getInt("sn");
            }
            String header = "600";
            if (WorkingEnvironment.masFileVersion >= 7) {
                header = "700";
            }
            if (WorkingEnvironment.masFileVersion >= 8) {
                header = "800";
            }
            // Example: header "800", scheme "AB", employer code "123" and sequence 7 give
            // "800AB-1230007.pay.ecp". The "0000" pattern pads to four digits but does not cut
            // longer numbers, so 12345 stays "12345".
            filename = header + schemeno + "-" + ercode + myFormatter.format(SN) + ".pay.ecp";
            contFilenameStored = filename;
            rs.close();
            preparedStatement.close();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return filename;
    }

    /*------------------------------------------------------------------------
     payroll file generation
     ------------------------------------------------------------------------*/
    private void payrollFileGeneration(Calendar exec_date){

        Connection connection;
        PreparedStatement preparedStatement;

        connection = DBAccess.connect("");

        String AccNo="999" ;

        try {
            // query the payroll transactions
            sql =
             "select a.dist_bank_ac_na as dist_bank_ac_name ,a.*, ci.CORPORATEPLUS_SUB_AC_TYPE from " +
                    "( " +
                    "select trim(UCASE(bank_ac_no)) as ac_number, " +
                    "left(trim(UCASE(bank_ac_name)),40) as ac_name, " +
                    "iif(trim(UCASE(tran_code))='PAYROLL','22',iif(trim(UCASE(tran_code))='AUTOPAY','20','08')) as transaction_code, " +
                    new Timestamp(exec_date.getTimeInMillis()).toString().substring(0,4) + new Timestamp(exec_date.getTimeInMillis()).toString().substring(5,7) + new Timestamp(exec_date.getTimeInMillis()).toString().substring(8, 10) + " as exedate, " +
                    // take the reference text after the first ')'
                    "UCASE(left(mid( tran_ref,instr(tran_ref,')')+1),35)) as tran_reference, " +
                    "UCASE(left(mid( tran_ref,instr(tran_ref,')')+1),len(tran_ref))) as tran_reference2, " +
                    "left(trim(UCASE(dist_bank_ac_no)),37) as dist_bank_ac_number, " +
                    "left(trim(UCASE(dist_bank_ac_name)),140) as dist_bank_ac_na, " +
                    "tran_amt, " +
                    "COMPANY_ID " +
                    "from atrptlst " +
                    "where tran_amt <> 0 " +
                    ") a" +
                    " LEFT JOIN COMPANY_INFO ci on ci.company_id = a.company_id" ;
            
            System.out.println("sql " + sql);
            
            preparedStatement = connection.prepareStatement(sql);
            ResultSet rs = preparedStatement.executeQuery();

            // payroll file, default AccNo is 999
            PreparedStatement psAcc = connection.prepareStatement("select distinct bank_ac_no from atrptlst");
            ResultSet rsAccNo = psAcc.executeQuery();
            // Only the first account returned is used, with dashes removed. An empty table keeps
            // the default "999".
            if(rsAccNo.next())
            {
                AccNo = rsAccNo.getString(1).replaceAll("-","");
            }

            String subACType = "";
            sql = "select CORPORATEPLUS_SUB_AC_TYPE from company_info where company_id = " + companyId;
            System.out.print("sub AC Type sql for bea.ecp ="+sql+"\n");
            preparedStatement = connection.prepareStatement(sql);
            ResultSet rsAcType = preparedStatement.executeQuery();

            if( rsAcType.next() )
            {
                subACType = rsAcType.getString("CORPORATEPLUS_SUB_AC_TYPE");
            } else {
                subACType = "";
            }
            // A company row with a null type gives "40", "S" gives "25", and a missing row or
            // empty type falls through to "00". Other values pass through unchanged.
            if(subACType != null)
            {
                if(subACType.equals("S"))
                {
                    subACType = "25";
                }
            }
            else{
                subACType = "40";
            }
            if(subACType == null || subACType.equals(""))
            {
                subACType = "00";
            }

            if(txtTFile.getText().length() != 0)
            {
                PayrollFileFormat pff = new PayrollFileFormat(txtTFile.getText() + "\\" + strTFile, rs, AccNo);

                // refresh payrollCheckSum on every generation
                payrollCheckSum = pff.ReadCheckSum();

                System.out.println("Payroll Check Sum is: " + payrollCheckSum);
            }
            else
            {
                // This name stays in use for versions below 7, and for any currency other than
                // HKD, CNY or USD.
                String name="MASVR06.BEA.ECP";
                if (WorkingEnvironment.masFileVersion == 7 ) {
                    if( currency_code.equalsIgnoreCase("HKD") )
                        name="MASVR07.BEA.ECP";
                    else if ( currency_code.equalsIgnoreCase("CNY") )
                        name="MASVC01.BEA.ECP";
                    else if ( currency_code.equalsIgnoreCase("USD") )
                        name="MASVU08.BEA.ECP";
                } else if (WorkingEnvironment.masFileVersion > 7 ) {
                    if( currency_code.equalsIgnoreCase("HKD") )
                        name="MASVR09.BEA.ECP";
                    else if ( currency_code.equalsIgnoreCase("CNY") )
                        name="MASVC09.BEA.ECP";
                    else if ( currency_code.equalsIgnoreCase("USD") )
                        name="MASVU09.BEA.ECP";
                }
                new PayrollFileFormat(name,rs,AccNo);
            }

            rs.close();
            rsAccNo.close();
            preparedStatement.close();
            psAcc.close();
//Payroll file generation(BEA.ECP) ends
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }

        /*------------------------------------------------------------------------
         update transaction .
         ------------------------------------------------------------------------*/
        try {
            // This update runs even when file generation above failed, since that catch only logs
            // the error.
            sql = "update transaction set gen_disk_included = true, payroll_execution_date = ? where company_id = " + companyId + " and tran_batch_id = " + batchNo;
            preparedStatement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            preparedStatement.setTimestamp(1, new Timestamp(exec_date.getTimeInMillis()));
            preparedStatement.execute();

            connection.commit();

            preparedStatement.close();
            connection.close();

            System.out.println("***Updating transaction in TransactionMaintenance_gen file , date= " + exec_date.getTime().toString() 
                                        + "batch=" + batchNo);
          }
          catch (Exception e) {
                try {
                        // The rollback undoes the batch flag and date together, so no rows are
                        // left marked without an execution date.
                        connection.rollback();
                        connection.close();
                    } catch (Exception e2) { e2.printStackTrace(); }
                e.printStackTrace();
            }
    }

}
