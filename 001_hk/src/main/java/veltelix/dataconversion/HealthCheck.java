/*
 * Runs consistency checks on the new database after a conversion and collects the findings for the
 * report. startTesting writes a header through ConversionReport and then runs three checks in a
 * fixed order: company IDs used by other tables, staff HKIDs used by other tables, and the
 * per-company function-used flags. The last check also corrects company_info. Each check takes its
 * connection from dc.getNewConnection() into conn_new, writes progress lines to the report and
 * adds findings to alErrLog. main drives a whole conversion run and passes this object to
 * printAllMsgToFile once the checks are done.
 */
package veltelix.dataconversion;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;

public class HealthCheck {
    
    DatabaseConnection dc;
    Connection conn_old;
    Connection conn_new;
    ConversionReport report;
    
    /**
     * Each entry is one finding. The first finding of a check carries that check's header text;
     * later ones carry only the sEmptyRptMsg prefix. Each is put in the "=~~~=" layout that
     * ConversionReport.listCriticalErrors reads, as a line it prints as it is (type "billcycle").
     */
    ArrayList alErrLog= new ArrayList();
    
    static public boolean bDebug = true;
    
    /**
     * Prefix that every check header and finding line starts with; after a check's first finding,
     * sRpt is reset to just this prefix.
     */
    private String sEmptyRptMsg = "======";
    
    public HealthCheck(DatabaseConnection _dc, ConversionReport _report) {
        dc=_dc;
        report=_report;
    }
    
    /**
     * The three checks share one try block, so an SQLException in one skips the checks after it.
     * The exception is only printed; no line about it reaches the report.
     */
    public void startTesting() {
        
        report.writelog(System.getProperty("line.separator") + System.getProperty("line.separator") + "<Health Check>" + System.getProperty("line.separator") + "-------------------------------------");
        try {
            checkCompanyID();
            checkStaffHKID();
            checkingMAS_MPF_TAXRTN();
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    
    /**
     * For each company that has staff rows, compares staff_info's three flags, each reduced by min
     * over the company's staff, with company_info's payroll_used, mpf_used and taxrtn_used. On
     * each mismatch it logs a finding and overwrites the company_info flag with the staff value.
     */
    private void checkingMAS_MPF_TAXRTN() throws SQLException {
        String sRpt = sEmptyRptMsg + "Checking MAS_FUNC_USED, MPF_FUNC_USED and TAXRTN_FUNC_USED from STAFF_INFO AND COMPANY_INFO.";
        
        report.writelog(sRpt);
        
        conn_new = dc.getNewConnection();
        // Ends any open transaction on the connection before the reads start.
        conn_new.commit();
        
        PreparedStatement ps1 = conn_new.prepareStatement("select company_id,min(mas_func_used), min(mpf_func_used), min(taxrtn_func_used) from staff_info group by company_id");
        ResultSet rs1 = ps1.executeQuery();
        
        // Prepared once and re-run with each company id from the outer loop.
        PreparedStatement ps2 = conn_new.prepareStatement("select payroll_used, mpf_used, taxrtn_used from company_info where company_id = ?");
        ResultSet rs2 = null;
        
        boolean allpass = true;
        while (rs1.next()) {
            int companyid = rs1.getInt(1);
            boolean mas = rs1.getBoolean(2);
            boolean mpf = rs1.getBoolean(3);
            boolean tax = rs1.getBoolean(4);
            
            ps2.setInt(1,companyid);
            // If the company_info lookup fails, that company is skipped with no finding. A company
            // with no company_info row is not compared either.
            try {
                rs2 = ps2.executeQuery();
            }
            catch (SQLException sqle) {
                continue;
            }
            
            if (rs2.next()) {
                boolean mas2 = rs2.getBoolean(1);
                boolean mpf2 = rs2.getBoolean(2);
                boolean tax2 = rs2.getBoolean(3);
                
                // True exactly when the two values differ. Example: company 7 with staff value
                // true and payroll_used false logs a finding ending "MAS_FUNC_USED does not
                // match.7(true/false)" and sets payroll_used to !false, which is true, the staff
                // value.
                if ((!mas && mas2) || (mas && !mas2)) {
                    sRpt = sRpt + "MAS_FUNC_USED does not match."+ companyid + "(" + mas + "/" + mas2 + ")";
                    alErrLog.add(" =~~~=billcycle=~~~=" + sRpt);
                    sRpt = sEmptyRptMsg;
                    
                    // separate statement so the company_info query stays usable for the next rows
                    PreparedStatement psUpdate = conn_new.prepareStatement("update company_info set payroll_used=? where company_id=?");
                    psUpdate.setBoolean(1,!mas2);
                    psUpdate.setInt(2,companyid);
                    psUpdate.executeUpdate();
                    psUpdate.close();
                    allpass = false;
                }
                
                // Unlike the MAS finding, this one and the TAXRTN one name neither the company nor
                // the two values.
                if ((!mpf && mpf2) || (mpf && !mpf2)) {
                    sRpt = sRpt  + "MPF_FUNC_USED does not match.";
                    alErrLog.add(" =~~~=billcycle=~~~=" + sRpt);
                    sRpt = sEmptyRptMsg;
                    
                    PreparedStatement psUpdate = conn_new.prepareStatement("update company_info set mpf_used=? where company_id=?");
                    psUpdate.setBoolean(1,!mpf2);
                    psUpdate.setInt(2,companyid);
                    psUpdate.executeUpdate();
                    psUpdate.close();
                    allpass = false;
                }
                
                if ((!tax && tax2) || (tax && !tax2)) {
                    sRpt = sRpt + "TAXRTN_FUNC_USED does not match.";
                    alErrLog.add(" =~~~=billcycle=~~~=" + sRpt);
                    sRpt = sEmptyRptMsg;
                    
                    PreparedStatement psUpdate = conn_new.prepareStatement("update company_info set taxrtn_used=? where company_id=?");
                    psUpdate.setBoolean(1,!tax2);
                    psUpdate.setInt(2,companyid);
                    psUpdate.executeUpdate();
                    psUpdate.close();
                    allpass = false;
                }
            }
        }
        
        rs1.close();
        if (rs2 != null) rs2.close();
        
        ps1.close();
        ps2.close();
                    
        // Reached with allpass still true only if no compared company had any differing flag.
        if (allpass) report.writelog("All matched.");
    }
    
    /**
     * Loads every company_id from company_info, then scans the company_id column of each listed
     * table and reports each row whose ID is not in that list.
     */
    private void checkCompanyID() throws SQLException {
        boolean bOK = false;
        
        String sRpt = sEmptyRptMsg + "Checking Company ID from tables.";
        
        report.writelog(sRpt);
        
        conn_new = dc.getNewConnection();
        
        // get Company IDs
        ArrayList companyids = new ArrayList();
        
        PreparedStatement ps = conn_new.prepareStatement("select company_id from company_info");
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            // IDs are read and compared as strings through getString and ArrayList.contains.
            companyids.add(rs.getString(1));
        }
        rs.close();
        ps.close();
        
        // Every listed table must have a company_id column; otherwise the SQLException ends the
        // whole health check through startTesting.
        String[] tables = {"STAFF_INFO", "ATRPTLST", "CONT_TRANSACTION", "FIRST_CONT", "IR56B", "IR56E", "IR56F", "IR56G", "TEMPLATE", "TRANSACTION"};
        for (int i=0; i<tables.length; i++) {
            ps = conn_new.prepareStatement("select company_id from " + tables[i]);
            rs = ps.executeQuery();
            // Reset for each table so that the OK line reflects only that table's rows.
            bOK = true;
            
            while (rs.next()) {
                String companyid = rs.getString(1);
                // Unknown IDs are not added to the list, so every offending row is reported,
                // including repeats of the same ID.
                if (!companyids.contains(companyid)) {
                    sRpt = sRpt + "Company ID " + companyid + " from " + tables[i] + " does not exist in Company Info table.";
                    alErrLog.add(" =~~~=billcycle=~~~=" + sRpt);
                    sRpt = sEmptyRptMsg;
                    bOK = false;
                    conn_new.commit();
                }
            }
            rs.close();
            ps.close();
            
            if (bOK) {
                report.writelog("Table " + tables[i] + " OK.");
            }            
        }
    }
    
    /**
     * Loads every staff_hkid from staff_info. It checks the staff_hkid column of the two detail
     * tables first and then that of the seven other tables, reporting values not found in
     * staff_info.
     */
    private void checkStaffHKID() throws SQLException {
        boolean bOK = true;
        
        String sRpt = sEmptyRptMsg + "Checking Staff HKID from tables.";
        
        report.writelog(sRpt);
        
        conn_new = dc.getNewConnection();
        
        // get Staff HKIDs
        ArrayList staffhkids = new ArrayList();
        
        PreparedStatement ps = conn_new.prepareStatement("select staff_hkid from staff_info");
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            staffhkids.add(rs.getString(1));
        }
        
        String[] tables = {"ATRPTLST", "CONT_TRANSACTION", "FIRST_CONT", "IR56B", "IR56E", "IR56F", "IR56G"};
        String[] tables_IDonly = {"TEMPLATE_DETAILS", "TRANSACTION_DETAILS"};
         
        for (int i=0; i<tables_IDonly.length; i++) {
            // Each pass closes the previous statement first; on the first pass that is the
            // staff_info query, which has been fully read by then.
            rs.close();
            ps.close();
            ps = conn_new.prepareStatement("select staff_hkid from " + tables_IDonly[i]);
            rs = ps.executeQuery();
            bOK = true;
            
            while (rs.next()) {
                String staffhkid = rs.getString(1);
                
                if (!staffhkids.contains(staffhkid)) {
                    // transaction details may refer to non-staff entries of the same company
                    if (tables_IDonly[i].equals("TRANSACTION_DETAILS")) {
                        // The join accepts the ID if it is the non_staff_id of a non_staff_info
                        // row for the company of that detail's transaction. A finding is logged
                        // only when the join returns no row.
                        PreparedStatement ps1 = conn_new.prepareStatement("select distinct td.tran_batch_id, td.entry_no from transaction_details td, transaction t, non_staff_info nsi where t.tran_batch_id = td.tran_batch_id and nsi.company_id = t.company_id and nsi.non_staff_id = td.staff_hkid and td.staff_hkid = ?");
                        ps1.setString(1, staffhkid);
                        ResultSet rs1 = ps1.executeQuery();
                        
                        if (!rs1.next()) {
                            sRpt = sRpt + staffhkid + " does not exist in " + tables_IDonly[i];
                            alErrLog.add(" =~~~=billcycle=~~~=" + sRpt);
                            sRpt = sEmptyRptMsg;
                            bOK = false;
                            staffhkids.add(staffhkid);
                        }
                        rs1.close();
                        ps1.close();
                    }
                    else {
                        sRpt = sRpt + staffhkid + " does not exist in " + tables_IDonly[i];
                        alErrLog.add(" =~~~=billcycle=~~~=" + sRpt);
                        sRpt = sEmptyRptMsg;
                        bOK = false;
                    }
                    
                    // Every unknown ID is added to the list, so it is reported at most once across
                    // all the tables checked after it. Example: staff_info holds A123, and a
                    // TRANSACTION_DETAILS row holds B456, a non-staff ID of its company. That row
                    // is not reported, and because B456 is now in the list, an ATRPTLST row with
                    // B456 is not reported either.
                    staffhkids.add(staffhkid);
                }
            }
            
            if (bOK) {
                report.writelog("Table " + tables_IDonly[i] + " OK.");
            }         
        }
        
        for (int i=0; i<tables.length; i++) {
            rs.close();
            ps.close();
            // company_id is selected but only staff_hkid is compared.
            ps = conn_new.prepareStatement("select staff_hkid, company_id from " + tables[i]);
            rs = ps.executeQuery();
            bOK = true;
            
            while (rs.next()) {
                String staffhkid = rs.getString(1);
                
                if (!staffhkids.contains(staffhkid)) {
                    sRpt = sRpt + staffhkid + " does not exist in " + tables[i];
                    alErrLog.add(" =~~~=billcycle=~~~=" + sRpt);
                    sRpt = sEmptyRptMsg;
                    bOK = false;
                    staffhkids.add(staffhkid);
                }
            }
            
            if (bOK) {
                report.writelog("Table " + tables[i] + " OK.");
            }            
        }
    
        // Closes the statement opened by the last pass; inside the loops each pass closes only the
        // one before it.
        rs.close();
        ps.close();    
    }
    
    public void closeConnections(){
        dc.closeConnections();
    }
    
    /**
     * Runs a full conversion against three fixed source files and one target file, then the health
     * check, and prints the elapsed time.
     */
    public static void main(String args[]) throws Exception {
        
        String[] dbFiles = {"C:\\DataMigration\\20040121\\maswin.mdb", 
        "C:\\DataMigration\\20040121\\masmpf.mdb",
        "C:\\DataMigration\\20040121\\mas510.mdb"};
        long startt = System.currentTimeMillis();
        System.out.println("Conversion has started.");
        String confileFileString = "";        
        DatabaseConnection d = new DatabaseConnection(dbFiles,"VELTELIX2000.mdb");
        // Picks the config file by the version DatabaseConnection reports. Version 4.0 gives
        // config-4.0.xml, any other version 4 gives config-4.10.xml, and anything else gives
        // config.xml.
        if(d.is_Version4()){
            if (d.is_Version4_0())
                confileFileString="config-4.0.xml";
            else
                confileFileString="config-4.10.xml";
        }
        else {
            confileFileString="config.xml";
        }
        System.out.println(confileFileString);
      
        // read the xml file
        SAXReader xmlReader = new SAXReader();
        Document doc = xmlReader.read(new File(confileFileString));
        ConversionReport report=new ConversionReport();
        
        Conversion c = new Conversion(d,doc,report,confileFileString,true);
        CheckException check = new CheckException(d,doc,report,c,confileFileString);
        
        // Conversion, CheckRI, warnings, the health check and the file output run only when
        // CheckException reports no critical exception. finishReporting runs either way.
        if (check.noCriticalException()) {
            d.deleteNewData();
            c.startConversion();
            
            new CheckRI(d,report,c,true);
            
            report.listWarnings(true);
            HealthCheck hc = new HealthCheck(d, report); 
            hc.startTesting();
            // Connections are closed before printAllMsgToFile, which receives this object after
            // its checks have filled alErrLog.
            hc.closeConnections();
            report.printAllMsgToFile(hc);
        }
        
        
        report.finishReporting();
        System.out.println("Conversion has finished.");
        long endt = System.currentTimeMillis();
        // Minutes come from /60000 and seconds from /1000 mod 60, with no zero padding. Example:
        // 125000 ms prints 2:5.
        System.out.println("Conversion time in min:sec - "+(endt-startt)/60000L +":"+((endt-startt)/1000L)%60);
    }
    
}
