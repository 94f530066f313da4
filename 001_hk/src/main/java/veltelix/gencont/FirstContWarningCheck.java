/*
 * Finds staff whose first mandatory contribution falls due in the current contribution period and
 * reports the earlier periods that have no recorded contribution. The constructor runs every step
 * at once, in a fixed order. Staff are chosen by DOE or 18th birthday, and each is given the
 * periods that need a first contribution. Their past execution dates and the current batch are
 * loaded, and the periods with no match are kept. Each step writes instance Hashtables that the
 * next step reads, and getMissingStaffContPeriod returns the result afterwards.
 */
package veltelix.gencont;

import hk.com.calmelia.veltelix.util.DOB;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

public class FirstContWarningCheck {

    /**
     * Used only to build GenContDate objects; every query in this class goes through
     * DatabaseConnection.getConnection() instead.
     */
    Connection dbCon;
    int comp_id;
    long batch_id;
    String staffList;
    String currentContStart;
    String currentContEnd;
    Calendar contStart;
    Calendar contEnd;
    Calendar selectedDate;
    Hashtable firstContStaffHash;
    Hashtable dbFirstContStaffHash;
    Hashtable missingFirstContStaffHash;
    Hashtable staffBasicInfoHash;
    /**
     * yyyyMMdd strings sort in the same order as the dates they hold, so the code compares dates
     * with String.compareTo and with SQL string comparisons.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",new Locale("en","US"));
    
    /**
     * All the work runs in the constructor, so the object is ready for getMissingStaffContPeriod
     * as soon as it is built. The period bounds are also kept as yyyyMMdd strings for the SQL
     * parameters.
     */
    public FirstContWarningCheck(Connection _dbCon, int _comp_id, long _batch_id, Calendar _selectedDate, Calendar _contStartDate, Calendar _contEndDate) {
        this.dbCon = _dbCon;
        this.comp_id = _comp_id;
        this.batch_id = _batch_id;
        this.selectedDate = _selectedDate;
        this.contStart = _contStartDate;
        this.contEnd = _contEndDate;
        
        this.currentContStart = dateFormat.format(_contStartDate.getTime());
        this.currentContEnd = dateFormat.format(_contEndDate.getTime());
        
        run();
    }
    
    public static void main(String[] args) {
    }
    
    /**
     * The order is required: each step reads maps or the staff list built by the steps before it,
     * and queryCurrentBatchTran adds to the map that queryTransactionTable creates.
     */
    public void run() {
        initFirstContStaff();
        firstContPeriodCheck();
        queryTransactionTable();
        queryCurrentBatchTran();
        checkMissingFirstCont();
    }
    
    /*
     * Collects the staff of the company whose first contribution falls
     * within the current contribution period.
     */
    private void initFirstContStaff() {
        System.out.println("*****initFirstContStaff()*****");
        
        try {
            ResultSet rs = null;
            // The anchor date is DOE, or the 18th birthday when the staff joined before turning 18
            // and that birthday is on or after the effective date. A row is selected when the
            // anchor plus 59 days falls between the period start and end, compared as yyyymmdd
            // strings. For example, a staff member who joined at age 20 is picked when DOE plus 59
            // days lands inside the current period.
            String sqlStr = "Select STAFF_HKID, STAFF_ID, NAME, DOE, DateAdd('yyyy', 18, DOB) as DOB_18 from STAFF_INFO where COMPANY_ID=? and " +
                          "((Format(DateAdd('d', 59, DOE), 'yyyymmdd') >= ? and Format(DateAdd('d', 59, DOE), 'yyyymmdd') <= ? and " +
                            "(Format(DateAdd('yyyy', 18, DOB), 'yyyymmdd') < ? or DOE >= DateAdd('yyyy', 18, DOB))) " +
                          "or (Format(DateAdd('d', 59, DateAdd('yyyy', 18, DOB)), 'yyyymmdd') >= ? and Format(DateAdd('d', 59, DateAdd('yyyy', 18, DOB)), 'yyyymmdd') <= ? and " +
                              "(Format(DateAdd('yyyy', 18, DOB), 'yyyymmdd') >= ? and DOE < DateAdd('yyyy', 18, DOB)))" +
                          ") ";
            
            System.out.println("First cont warning sql " + sqlStr);
  
            DatabaseConnection.getInstance();
            PreparedStatement ps = DatabaseConnection.getConnection().prepareStatement(sqlStr);
            ps.setInt(1, this.comp_id);
            ps.setString(2, currentContStart);
            ps.setString(3, currentContEnd);
            // Parameters 4 and 7 carry the same effective date, so each staff member matches at
            // most one branch: birthday before it, or on or after it.
            ps.setString(4, dateFormat.format(DOB.DOB18EffectiveDate.getTime()));
            
            ps.setString(5, currentContStart);
            ps.setString(6, currentContEnd);
            ps.setString(7, dateFormat.format(DOB.DOB18EffectiveDate.getTime()));
            
            rs = ps.executeQuery();
            
            staffList = "";
            staffBasicInfoHash = new Hashtable();
            while (rs.next()) {
                String staffHKID = rs.getString(1);
                String staffID = rs.getString(2);
                String name = rs.getString(3);
                Timestamp doe = rs.getTimestamp(4);
                // DOB_18 is DOB plus 18 years, computed by the query.
                Timestamp dob_18 = rs.getTimestamp(5); 
                staffBasicInfoHash.put(staffHKID, new StaffBasicInfo(staffHKID, staffID, name, doe, dob_18));
                // quotes are doubled because the list is embedded in SQL text
                staffList = staffList + "'" + (staffHKID == null ? null : staffHKID.replace("'", "''")) + "',";
                System.out.println((StaffBasicInfo)staffBasicInfoHash.get(staffHKID));
            }
            System.out.println("staffBasicInfoHash=" + staffBasicInfoHash);
            
            // Drops the trailing comma. With no rows, staffList stays empty and the later steps
            // skip their queries.
            if (staffList.length() > 0)
                staffList = staffList.substring(0, staffList.length() - 1);
            
            rs.close();
            ps.close();
        } catch(SQLException sqlEx) {
            System.out.println("Error running initFirstContStaff() " + sqlEx);
            staffList = "";
            staffBasicInfoHash = new Hashtable();
        }
    }
    
    private void firstContPeriodCheck() {
        System.out.println("*****firstContPeriodCheck()*****");
        firstContStaffHash = new Hashtable();
        if (staffList.length() > 0) {
            try {
                ResultSet rs = null;
                // The quoted HKID list is pasted straight into the IN clause, which is why the
                // quotes were doubled when it was built.
                String sqlStr = "select * from v_staff_mplan_details where COMPANY_ID=? and STAFF_HKID in (" + staffList + ")";
                System.out.println(sqlStr);
                
                DatabaseConnection.getInstance();
                PreparedStatement ps = DatabaseConnection.getConnection().prepareStatement(sqlStr);
                ps.setInt(1, this.comp_id);
                
                rs = ps.executeQuery();
                ArrayList contPeriodArray = null;
                ArrayList tempContPeriodArray = null;
                while (rs.next()) {
                    StaffInfo staff_info = getStaffInfo(rs);
                    
                    // Staff without the MPF flag get no periods, so they never reach
                    // firstContStaffHash.
                    if (staff_info.getMpf_checked()) {
                        // View rows are limited to HKIDs from staffList, so the lookup relies on
                        // the same key that initFirstContStaffHash used.
                        long doe =((StaffBasicInfo)staffBasicInfoHash.get(staff_info.staff_hkid)).getDOE().getTimeInMillis();
                        long dob_18 =((StaffBasicInfo)staffBasicInfoHash.get(staff_info.staff_hkid)).getDOB_18().getTimeInMillis();
                        
                        // Uses the same anchor rule as the SQL in initFirstContStaff, so the
                        // periods run back to the date the query measured from.
                        if(dob_18 >= DOB.DOB18EffectiveDate.getTimeInMillis() && doe < dob_18){
                            tempContPeriodArray = getFirstContPeriods(dob_18, selectedDate);
                        }else{
                            tempContPeriodArray = getFirstContPeriods(doe, selectedDate);
                        }
                        
                        for (int i = 0 ; i<tempContPeriodArray.size(); i++) {
                            ContPeriod contPeriod = (ContPeriod) tempContPeriodArray.get(i);
                            // One StaffInfo is reused for every period, and its period dates are
                            // overwritten before each Level2 check.
                            staff_info.setCont_period_start_date(contPeriod.getStartCal());
                            staff_info.setCont_period_end_date(contPeriod.getEndCal());

                            Level2 level2 = new Level2(staff_info);
                            // Only periods for which Level2.checking() returns a positive value
                            // are kept. The list is created the first time a period is kept, so
                            // staff with no kept period have no key at all.
                            if (level2.checking() > 0) {
                                if (firstContStaffHash.containsKey(staff_info.staff_hkid))
                                    contPeriodArray = (ArrayList) firstContStaffHash.get(staff_info.staff_hkid);
                                else {
                                    contPeriodArray = new ArrayList();
                                    firstContStaffHash.put(staff_info.staff_hkid, contPeriodArray);
                                }
                                contPeriodArray.add(contPeriod);
                            }
                            
                        }
                        System.out.println("StaffHKID: " + staff_info.staff_hkid + " doe: " + dateFormat.format(new Date(doe)) + 
                                           " contPeriod: " + contPeriodArray);
                    }
                }
                rs.close();
                ps.close();
            } catch(SQLException sqlEx) {
                System.out.println("Error running firstContPeriodCheck() " + sqlEx);
            }
        }
    }
    
    /*
     * Set up general information for staff
     */
    private StaffInfo getStaffInfo(ResultSet rs) throws SQLException {
        String staffHKID = rs.getString("STAFF_HKID");
        
        StaffInfo staff_info = new StaffInfo();
        staff_info.setStaff_hkid(staffHKID);
        staff_info.setBatch_id(this.batch_id);
        
        // Fills the date fields from the view row before updateValues() is called on the populated
        // object.
        setParamIntoStaffInfo(rs,staff_info);
        staff_info.updateValues();
        
        return staff_info;
    }
    
    private void setParamIntoStaffInfo(ResultSet rs, StaffInfo staff_info) throws SQLException {
        staff_info.setBirthday_date(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("DOB")));
        staff_info.setDate_of_employment(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("DOE")));
        staff_info.setDate_left(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("date_left")));
        staff_info.setIntragroup_date(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("intragroup_date")));
        staff_info.setSalary_cover_to_date(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("salary_up_to_date")));
        staff_info.setPlan_effect_date(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("effect_date")));
        staff_info.setDate_join_vplan(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("djs_v_plan")));
        staff_info.setDate_join_mplan(DateUtility.getCalendarFromTimestamp(rs.getTimestamp("djs_m_plan")));
    }
    
    private void queryTransactionTable() {
        System.out.println("*****queryTransactionTable()*****");
        dbFirstContStaffHash = new Hashtable();
        if (staffList.length() > 0) {
            try {
                ResultSet rs = null;
                // Only transactions with GEN_DISK_INCLUDED set count. Ordering by HKID lets the
                // loop below group each staff member's execution dates in one pass.
                String sqlStr = "Select DISTINCT TD.STAFF_HKID, T.EXECUTION_DATE from TRANSACTION AS T, TRANSACTION_DETAILS AS TD where GEN_DISK_INCLUDED = ? and T.TRAN_BATCH_ID = TD.TRAN_BATCH_ID and T.COMPANY_ID=? and TD.Staff_HKID in (" + staffList + ") order by TD.STAFF_HKID, T.EXECUTION_DATE";
                System.out.println(sqlStr);
                
                DatabaseConnection.getInstance();
                PreparedStatement ps = DatabaseConnection.getConnection().prepareStatement(sqlStr);
                ps.setBoolean(1, true);
                ps.setInt(2, this.comp_id);
                
                rs = ps.executeQuery();
                ArrayList exeDateArray = new ArrayList();
                String oldStaffHKID = "";
                String newStaffHKID = "";
                while (rs.next()) {
                    newStaffHKID = rs.getString(1);
                    Timestamp exeDate = rs.getTimestamp(2);

                    // The empty string marks that no row has been read yet. A change of HKID
                    // stores the finished run and starts a new list; HKIDs that differ only in
                    // letter case join the same run.
                    if (!newStaffHKID.equalsIgnoreCase(oldStaffHKID) && oldStaffHKID.length() > 0) {
                        dbFirstContStaffHash.put(oldStaffHKID, exeDateArray);
                        System.out.println("StaffHKID: " + oldStaffHKID + " Execution Date: " + exeDateArray);
                        exeDateArray = new ArrayList();
                    }
                    oldStaffHKID = newStaffHKID;
                    exeDateArray.add(exeDate);
                }
                
                // Stores the last run, which no later HKID change would flush.
                if (oldStaffHKID.length() > 0) {
                    dbFirstContStaffHash.put(oldStaffHKID, exeDateArray);
                    System.out.println("StaffHKID: " + oldStaffHKID + " Execution Date: " + exeDateArray);
                }
                
                rs.close();
                ps.close();
            } catch(SQLException sqlEx) {
                System.out.println("Error running queryTransactionTable() " + sqlEx);
            }
        }
    }
      
    private void queryCurrentBatchTran() {
        System.out.println("*****queryCurrentBatchTran()*****");
        if (staffList.length() > 0) {
            try {
                ResultSet rs = null;
                String sqlStr = "Select DISTINCT STAFF_HKID from TRANSACTION_DETAILS where TRAN_BATCH_ID=? and Staff_HKID in (" + staffList + ")";
                System.out.println(sqlStr);
                
                DatabaseConnection.getInstance();
                PreparedStatement ps = DatabaseConnection.getConnection().prepareStatement(sqlStr);
                // The batch id is bound as an int, so only values within int range are matched as
                // given.
                ps.setInt(1, (int) this.batch_id);
                
                rs = ps.executeQuery();
                String staffHKID  = "";
                // A single ContPeriod for the current period is shared by every staff list it is
                // added to. Staff in this batch are treated as having contributed for the current
                // period.
                ContPeriod contPeriod = new ContPeriod(contStart, contEnd);
                while (rs.next()) {
                    staffHKID = rs.getString(1);         
                    ArrayList contPeriodArray;
                    // Lists here hold Timestamps from queryTransactionTable, and may also hold
                    // this ContPeriod. checkMissingFirstCont tells the two kinds apart with
                    // instanceof.
                    if(dbFirstContStaffHash.containsKey(staffHKID)){
                        contPeriodArray = (ArrayList) dbFirstContStaffHash.get(staffHKID);   
                        // Add the current period unless it is already recorded for this staff
                        if (! contPeriodArray.contains(contPeriod))
                            contPeriodArray.add(contPeriod);
                    }
                    else {
                        contPeriodArray = new ArrayList();
                        contPeriodArray.add(contPeriod);
                        dbFirstContStaffHash.put(staffHKID, contPeriodArray);
                    }                              
                    System.out.println("StaffHKID: " + staffHKID + " contPeriod: " + contPeriodArray);
                }
                
                rs.close();
                ps.close();
            } catch(SQLException sqlEx) {
                System.out.println("Error running queryCurrentBatchTran() " + sqlEx);
            }
        }
    }
    
    /**
     * A required period counts as covered when any execution date falls inside it, or when it
     * equals the current batch period. For example, required periods [A, B] with one execution
     * date inside A leave only B missing. Staff with no transactions keep every period, and staff
     * with nothing missing are left out.
     */
    private void checkMissingFirstCont() {
        System.out.println("*****checkMissingFirstCont()*****");
        missingFirstContStaffHash = new Hashtable();
        for (Enumeration enumeration = firstContStaffHash.keys(); enumeration.hasMoreElements();) {
            Object staffHKID = enumeration.nextElement();
            ArrayList contPeriodArray = (ArrayList) firstContStaffHash.get(staffHKID);
            ArrayList missingContPeriodArray = new ArrayList();
            if (dbFirstContStaffHash.containsKey(staffHKID)) {
                ArrayList exeDateArray = (ArrayList) dbFirstContStaffHash.get(staffHKID);
                for (int i = 0; i < contPeriodArray.size(); i++) {
                    ContPeriod contPeriod = (ContPeriod) contPeriodArray.get(i);
                    boolean found = false;
                    for (int j = 0; j < exeDateArray.size() && ! found; j++) {
                        Object obj = exeDateArray.get(j);
                        if (obj instanceof Timestamp) {
                            if (contPeriod.contains((Timestamp) obj))
                                found = true;
                        } else if (obj instanceof ContPeriod) {
                            if (contPeriod.equals((ContPeriod) obj))
                                found = true;
                        }
                    }
                    if (! found)
                        missingContPeriodArray.add(contPeriod);
                }
            } else {
                for (int k = 0; k < contPeriodArray.size(); k++)
                    missingContPeriodArray.add(contPeriodArray.get(k));
            }
            if (missingContPeriodArray.size() > 0)
                missingFirstContStaffHash.put(staffHKID, missingContPeriodArray);
        }
    }
    
    /*
     * This function is used to get transaction period checking for first
     * transaction date
     */
    private ArrayList getFirstContPeriods(long doe, Calendar currCont) {
        // Walks back one period at a time from currCont until the period reached contains the
        // anchor date. Each period is inserted at index 0, so the list ends up oldest first. Say
        // the selected date is in P3 and the anchor in P1: P3 is added, then the day before P3
        // starts gives P2, then P1. After that, the day before P1's start is earlier than the
        // anchor and the loop ends.
        ArrayList arrLst = new ArrayList();
        Calendar contDate = currCont;
        String doeDate = dateFormat.format(new Date(doe));
        String str_tmp_doeDate = "";
        
        try {
            while (doeDate.compareTo(dateFormat.format(contDate.getTime())) <= 0) {               
                GenContDate gcDate = new GenContDate(contDate, dbCon, comp_id, false);
                ContPeriod contPeriod = new ContPeriod(gcDate.getContPeriodStartDate(), gcDate.getContPeriodEndDate());
                // contDate now refers to the period start returned by GenContDate, so the step
                // back on the last line of the loop moves that calendar rather than currCont.
                contDate = gcDate.getContPeriodStartDate();
                
                System.out.print("contDate = " + dateFormat.format(contDate.getTime()) + "\n");
                System.out.print("str_tmp_doeDate = " + str_tmp_doeDate + "\n");
                if (str_tmp_doeDate.equals(dateFormat.format(contDate.getTime()))) {
                    // stop when the period start no longer moves back, avoiding an endless loop
                    System.out.print("Break the looping..., use for debug");
                    break;
                } else {
                    System.out.print("Not equals!\n");
                    str_tmp_doeDate = dateFormat.format(contDate.getTime());
                }
                arrLst.add(0, contPeriod);
                // Stepping one day before the period start lands in the previous contribution
                // period.
                contDate.add(Calendar.DATE, -1);
            }
        } catch (SQLException sqlEx) {
            // On a database error the periods found so far are still returned.
            System.out.println("Error running getFirstContPeriods() " + sqlEx);
        }
                
        return arrLst;
    }
    
    /**
     * Must be called after construction and before cleanup(), which sets these maps to null.
     * Sorting reorders the same lists that missingFirstContStaffHash holds. The result is keyed by
     * StaffBasicInfo, not by HKID.
     */
    public Hashtable getMissingStaffContPeriod() {
        System.out.println("firstContStaffHash:" + firstContStaffHash);
        System.out.println("missingFirstContStaffHash:" + missingFirstContStaffHash);
        Hashtable ht = new Hashtable();
        for (Enumeration enumeration = missingFirstContStaffHash.keys(); enumeration.hasMoreElements();) {
            String staffHKID = (String) enumeration.nextElement();
            StaffBasicInfo staffBasicInfo = (StaffBasicInfo) staffBasicInfoHash.get(staffHKID);
            ArrayList contPeriodArray = (ArrayList) missingFirstContStaffHash.get(staffHKID);
            Collections.sort(contPeriodArray);
            ContPeriod contPeriod = (ContPeriod) contPeriodArray.get(0);
            // Clips the earliest missing period so it starts at the date periods count from (DOE,
            // or the 18th birthday under the same split as firstContPeriodCheck). This changes the
            // ContPeriod object itself, which is also held in firstContStaffHash.
            Calendar firstStart = staffBasicInfo.getDOE();
            long dob_18 = staffBasicInfo.getDOB_18().getTimeInMillis();
            if (dob_18 >= DOB.DOB18EffectiveDate.getTimeInMillis() && staffBasicInfo.getDOE().getTimeInMillis() < dob_18)
                firstStart = staffBasicInfo.getDOB_18();
            if (contPeriod.getStartDateStr().compareTo(dateFormat.format(firstStart.getTime())) < 0)
                contPeriod.setStartCal(firstStart);
            ht.put(staffBasicInfo, contPeriodArray);
        }
        System.out.println("ht: " + ht);
        return ht;
    }
    
    /**
     * clear() empties the maps but not the ArrayLists stored in them, so a table returned earlier
     * by getMissingStaffContPeriod keeps its period lists. After this call the object can no
     * longer answer getMissingStaffContPeriod.
     */
    public void cleanup() {
        firstContStaffHash.clear();
        dbFirstContStaffHash.clear();
        missingFirstContStaffHash.clear();
        staffBasicInfoHash.clear();
        firstContStaffHash = null;
        dbFirstContStaffHash = null;
        missingFirstContStaffHash = null;
        staffBasicInfoHash = null;
    }
}
