/*
 * Writes one staff member's calculated contribution to the database, choosing how to record it
 * from the dates and amounts held in a StaffInfo. stored_into_datebase first copies the company id
 * into a field that every later helper uses as a key. With mplan false it writes a normal
 * contribution transaction at once; with mplan true it compares a key date against the payroll
 * period and the deadline to store the contribution as intermediate, first or normal. Rows in
 * first_cont go through the shared DatabaseConnection, while contribution transactions and the
 * batch history tables go through fresh connections from connect. Each transaction insert is
 * followed by a recount of contributions for the cover period and, except for two plan formulas
 * skipped on the voluntary path, by a history row holding the change in employee amount since
 * earlier batches.
 */
package veltelix.gencont;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

// Contribution Calculation
public class Level7
{

    /**
     * Keeps the staff record, connection and debug flag for later calls and builds the formatters;
     * no database access happens here.
     */
    public Level7(StaffInfo _staff_info, Connection _conn, boolean _debug)
        throws SQLException
    {
        // The pattern #.## prints at most two decimals and drops trailing zeros, so 1234.567
        // becomes 1234.57 and 1500.50 becomes 1500.5; these strings are what the insert statements
        // store as amounts.
        df = new DecimalFormat("#.##");
        // Every date comparison in stored_into_datebase formats both sides with this pattern and
        // compares the strings: eight digits with the year first sort in calendar order, and the
        // time of day is dropped, so two instants on the same day compare as equal. The fixed
        // locale keeps the digits independent of the machine default.
        dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));

        cf = new GencontCommonFunction();

        staff_info = _staff_info;
        conn = _conn;
        debug = _debug;
    }

    /**
     * With mplan true, the key date from getIntraGroup60_OR_DOE60 selects one of three storage
     * paths, and each of them ends in insertIntoContran.
     */
    public void stored_into_datebase(boolean mplan)
        throws Exception
    {
        PreparedStatement ps = null;
        ResultSet rs = null;

        int contType = 0;

        // Must run before any helper, because every insert and update below keys its rows on this
        // field rather than reading the company from staff_info again.
        company_id = staff_info.getCompany_id();

        if (!mplan) {
            // # Contribution Transaction table #
            insertIntoContran(ps, rs, false, mplan, false);
        } else {
            // # First Contribution table #
            System.out.println("intragroup or DOE 60 : " + dateFormatter.format(staff_info.getIntraGroup60_OR_DOE60().getTime()) + "\n");
            System.out.println("staff_info.getCont_period_start_date" + dateFormatter.format(staff_info.getCont_period_start_date().getTime()) + "\n");
            System.out.println("staff_info.getCont_period_end_date" + dateFormatter.format(staff_info.getCont_period_end_date().getTime()) + "\n\n");

            System.out.println("staff_info.getDate_of_MPF_deadline" + dateFormatter.format(staff_info.getDate_of_MPF_deadline().getTime()) + "\n\n");

            System.out.println("staff_info.getNext_payroll_edate" + dateFormatter.format(staff_info.getNext_payroll_edate().getTime()) + "\n\n");
            System.out.println("staff_info.getCurrent_payroll_edate: " + dateFormatter.format(staff_info.getCurrent_payroll_edate().getTime()));
            System.out.println("staff_info.getCurrent_cont_date: " + dateFormatter.format(staff_info.getCurrent_cont_date().getTime()));
            // These two prints show raw compareTo results: a negative number means the left date
            // is the earlier day, zero means the same day.
            System.out.print("contType 3 = " + dateFormatter.format(staff_info.getIntraGroup60_OR_DOE60().getTime()).compareTo(dateFormatter.format(staff_info.getCont_period_start_date().getTime())) + "\n");
            System.out.print("contType 1 = " + dateFormatter.format(staff_info.getCont_period_end_date().getTime()).compareTo(dateFormatter.format(staff_info.getIntraGroup60_OR_DOE60().getTime())) + "\n");

            // Compare the MPF deadline with the payroll period end dates
            boolean nextPeriodAfterDeadLine = false;
            boolean currentPeriodAfterDeadLine = false;

            // Set only when the deadline is strictly earlier than the next payroll end date; a
            // deadline on that same day leaves the flag false.
            if (dateFormatter.format(staff_info.getDate_of_MPF_deadline().getTime()).compareTo(dateFormatter.format(staff_info.getNext_payroll_edate().getTime())) < 0) {
                nextPeriodAfterDeadLine = true;
            }

            // The current period counts as past the deadline if the deadline falls before either
            // the contribution period end or the current contribution date; either condition alone
            // is enough.
            if (dateFormatter.format(staff_info.getDate_of_MPF_deadline().getTime()).compareTo(dateFormatter.format(staff_info.getCont_period_end_date().getTime())) < 0 || dateFormatter.format(staff_info.getDate_of_MPF_deadline().getTime()).compareTo(dateFormatter.format(staff_info.getCurrent_cont_date().getTime())) < 0) {
                currentPeriodAfterDeadLine = true;
            }

            System.out.println("nextPeriodAfterDeadLine: " + nextPeriodAfterDeadLine);
            System.out.println("currentPeriodAfterDeadLine: " + currentPeriodAfterDeadLine);

            // Decide how to store the cont: 1 intermediate, 2 first cont, 3 normal cont
            if (dateFormatter.format(staff_info.getIntraGroup60_OR_DOE60().getTime()).compareTo(dateFormatter.format(staff_info.getCurrent_payroll_sdate().getTime())) < 0) {
                System.out.println("Check point A");

                // Key date earlier than the current payroll start: the normal path is taken and
                // neither deadline flag is consulted.
                contType = 3;
            } else if (dateFormatter.format(staff_info.getCurrent_payroll_edate().getTime()).compareTo(dateFormatter.format(staff_info.getIntraGroup60_OR_DOE60().getTime())) < 0) {
                // Reached when the key date is on or after the payroll start and the current
                // payroll end is earlier than the key date, so the date lies beyond this period;
                // the next period's deadline then decides between first (2) and intermediate (1).
                System.out.println("Check point B");

                // Next period after deadline -> treat staff cont as first cont
                if (nextPeriodAfterDeadLine) {
                    System.out.println("Check point B1");

                    contType = 2;
                } else {
                    System.out.println("Check point B2");

                    contType = 1;
                }
            } else {
                // The key date falls inside the current payroll period, with both ends counted at
                // day level.
                System.out.println("Check point C");

                // Current period after deadline -> treat staff cont as normal cont
                if (currentPeriodAfterDeadLine) {
                    System.out.println("Check point C1");

                    contType = 3;
                } else {
                    System.out.println("Check point C2");
                    // Compare with the ending date of the current payroll period, if is the same -> First cont
                    if (staff_info.getCont_period_end_date().getTime().equals(staff_info.getCurrent_payroll_edate().getTime())) {
                        // Reached only when both Calendar values hold the same instant;
                        // Date.equals compares milliseconds, so a matching day with a different
                        // time of day goes to the intermediate branch instead.
                        System.out.println("Check point C2 - A");

                        contType = 2;
                    } else {
                        System.out.println("Check point C2 - B");

                        contType = 1;
                    }
                }
            }

            System.out.println("contType:" + contType);

            // Each branch above sets contType to 1, 2 or 3, so one of these cases always runs.
            switch (contType) {
                case 1:
                    System.out.println("Storing cont as intermediate");

                    // The clear filters only on company and staff, so the first-contribution
                    // period is blanked on all of this staff member's first_cont rows, whatever
                    // the plan or scheme, before the new row is added.
                    set_date_null_first_cont(ps);
                    insertIntoFirstCont(ps, rs);

                    // Insert into cont tran and stored 0 as ER cont and EE cont
                    insertIntoContran(ps, rs, true, mplan, true);
                    break;
                case 2:
                    System.out.println("Storing cont as first cont");

                    // Fills the first-contribution period on the existing first_cont rows, then
                    // writes the transaction with its real amounts and is_first_cont true.
                    updateFirstCont(ps);

                    insertIntoContran(ps, rs, true, mplan, false);
                    break;
                case 3:
                    System.out.println("Storing cont as normal cont");

                    insertIntoContran(ps, rs, false, mplan, false);
                    break;
            }
        }

        if (rs != null) {
            rs.close();
        }
        if (ps != null) {
            ps.close();
        }
    }

    /**
     * Looks up the company by staff_hkid in testing_table when debug is set and in staff_info
     * otherwise, through the shared DatabaseConnection; returns 0 when no row matches.
     */
    private int getCompany_id()
        throws SQLException
    {
        int company_id = 0;

        PreparedStatement ps;
        if (debug) {
            ps = DatabaseConnection.getInstance().getConnection().prepareStatement("select company_id from testing_table where staff_hkid=?");
        } else {
            ps = DatabaseConnection.getInstance().getConnection().prepareStatement("select company_id from staff_info where staff_hkid=?");
        }
        ps.setString(1, staff_info.getStaff_hkid());

        ResultSet rs = ps.executeQuery();

        company_id = rs.next() ? rs.getInt(1) : 0;

        // Close all output objects
        rs.close();
        ps.close();

        return company_id;
    }

    // Set the first cont period of the staff's first cont record
    private void updateFirstCont(PreparedStatement ps)
        throws SQLException
    {
        // Matches on staff, plan, scheme and company, so every first_cont row with that key gets
        // the same from and to dates; the printed count shows how many rows changed, zero meaning
        // none had that key.
        ps = DatabaseConnection.getInstance().getConnection().prepareStatement("update first_cont set first_cont_from=?, first_cont_to=? where staff_hkid=? and plan_no=? and scheme_no = ? and company_id = ?");

        ps.setTimestamp(1, new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()));
        ps.setTimestamp(2, new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()));

        ps.setString(3, staff_info.getStaff_hkid());
        ps.setString(4, staff_info.getPlanno());
        ps.setString(5, staff_info.getSchemeno());
        ps.setInt(6, company_id);

        System.out.println("a=" + new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()));
        System.out.println("b=" + new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()));
        System.out.println("c=" + staff_info.getStaff_hkid());
        System.out.println("d=" + staff_info.getPlanno());
        System.out.println("e=" + staff_info.getSchemeno());

        System.out.println("updateFirstCont = " + ps.executeUpdate());

        // Commits all pending work on the shared connection, not only this update.
        DatabaseConnection.getInstance().getConnection().commit();

    }

    /**
     * Counts the cont_transaction rows whose cover period equals this contribution period and
     * writes that count back into all of them. Neither statement filters on staff or company, so
     * if three rows from any staff share the period, each ends with no_of_cont 3. Count and update
     * use separate connections, each closed before the next step.
     */
    private void updateNo_of_Cont(PreparedStatement ps, ResultSet rs)
        throws SQLException
    {
        Connection conn = connect("");
        PreparedStatement ps2 = conn.prepareStatement("select count(*) as ctn from cont_transaction where cover_from_date =? and cover_to_date = ?");
        ps2.setTimestamp(1, new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()));
        ps2.setTimestamp(2, new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()));
        // Query the number of contribution
        ResultSet rs2 = ps2.executeQuery();
        int no_of_cont = 0;
        if (rs2.next()) {
            no_of_cont = rs2.getInt(1);
        }
        rs2.close();
        ps2.close();

        conn.close();
        // assign the no. of contribution to contributions
        Connection conn2 = connect("");
        PreparedStatement ps3 = conn2.prepareStatement("update cont_transaction set no_of_cont=? where cover_from_date =? and cover_to_date = ?");
        ps3.setInt(1, no_of_cont);
        ps3.setTimestamp(2, new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()));
        ps3.setTimestamp(3, new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()));

        ps3.executeUpdate();
        conn2.commit();

        ps3.close();
        conn2.close();
    }

    /**
     * Adds a first_cont row for the current contribution period with rounded EE and ER amounts and
     * the relevant income in ri_involved; period_from/period_to and start_date/end_date both
     * receive the same period dates. first_cont_from and first_cont_to are not listed, so they
     * take their column default, and the first-contribution sum in insertIntoContran matches on
     * those two columns.
     */
    private void insertIntoFirstCont(PreparedStatement ps, ResultSet rs)
        throws SQLException
    {
        ps = DatabaseConnection.getInstance().getConnection().prepareStatement("insert into first_cont (company_id,staff_hkid,period_from,period_to,ee_amt,er_amt,ri_involved,plan_no,plan_effect_date,start_date,end_date,scheme_no) values (?,?,?,?,?,?,?,?,?,?,?,?)");

        ps.setInt(1, company_id);
        ps.setString(2, staff_info.getStaff_hkid());
        ps.setTimestamp(3, new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()));
        ps.setTimestamp(4, new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()));

        // Amounts are rounded by StaffInfo.round and then passed as text through df, so at most
        // two decimals reach the database.
        ps.setString(5, df.format(staff_info.round(staff_info.getEe_cont_amt())));
        ps.setString(6, df.format(staff_info.round(staff_info.getEr_cont_amt())));
        ps.setString(7, df.format(staff_info.round(staff_info.getEr_relevant_income())));
        ps.setString(8, staff_info.getPlanno());
        ps.setTimestamp(9, new Timestamp(staff_info.getPlan_effect_date().getTimeInMillis()));
        ps.setTimestamp(10, new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()));
        ps.setTimestamp(11, new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()));
        ps.setString(12, staff_info.getSchemeno());

        ps.executeUpdate();

        System.out.println("-------7.0");
        System.out.println("Insertint into firstcont ");
        System.out.println("Er MCont " + staff_info.getEr_cont_amt());
        System.out.println("Ee MCont " + staff_info.getEe_cont_amt());
    }

    /**
     * Blanks first_cont_from and first_cont_to on all rows of this staff member in the company, so
     * the first-contribution sum in insertIntoContran cannot match them until updateFirstCont sets
     * the dates again.
     */
    private void set_date_null_first_cont(PreparedStatement ps)
        throws SQLException
    {
        // Clear the first cont period of the staff
        ps = DatabaseConnection.getInstance().getConnection().prepareStatement("update first_cont set first_cont_from=null, first_cont_to=null where company_id = ? and staff_hkid = ?");

        ps.setInt(1, company_id);
        ps.setString(2, staff_info.getStaff_hkid());

        ps.executeUpdate();
        ps.close();

    }

    /**
     * Writes one cont_transaction row, refreshes no_of_cont for the period, then adds a history
     * row whose ee_cont holds only the change since earlier batches. With store_as_intermediate
     * true, the ER, EE and history amounts are stored as 0.00 while the relevant income is still
     * stored. is_first_cont and mplan go straight into the is_first_cont and is_mandatory columns.
     */
    private void insertIntoContran(PreparedStatement ps, ResultSet rs, boolean is_first_cont, boolean mplan, boolean store_as_intermediate)
        throws SQLException
    {
        Connection conn = connect("");
        int seq_no = 0;
        String strSQL = "";

        // seq_no is one past the current maximum; on an empty table MAX returns NULL, getInt gives
        // 0 and the first row gets 1.
        ps = conn.prepareStatement("select max(seq_no) from cont_transaction");
        rs = ps.executeQuery();
        if (rs.next()) {
            seq_no = rs.getInt(1) + 1;
        }
        rs.close();

        // no_of_addcharge, no_of_cont and surcharge are written as literal zeros; no_of_cont is
        // overwritten right after by updateNo_of_Cont.
        ps = conn.prepareStatement("insert into cont_transaction (seq_no,company_id,staff_hkid,cover_from_date,cover_to_date,plan_no,is_first_cont,er_cont,ee_cont,ee_ri,upload_date,er_from_date,ee_from_date,er_to_date,ee_to_date,payroll_date,scheme_no,no_of_addcharge,no_of_cont,surcharge,is_mandatory,svc_code) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0,0,0.0,?,?)");

        ps.setInt(1, seq_no);
        ps.setInt(2, company_id);
        ps.setString(3, staff_info.getStaff_hkid());
        ps.setTimestamp(4, new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()));
        ps.setTimestamp(5, new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()));
        ps.setString(6, staff_info.getPlanno());
        ps.setBoolean(7, is_first_cont);
        ps.setString(8, store_as_intermediate ? "0.00" : df.format(staff_info.round(staff_info.getEr_cont_amt())));
        ps.setString(9, store_as_intermediate ? "0.00" : df.format(staff_info.round(staff_info.getEe_cont_amt())));
        ps.setString(10, df.format(staff_info.round(staff_info.getEr_relevant_income())));
        // upload_date comes from the static GenContMain.currentTime, not from the clock at insert
        // time.
        ps.setTimestamp(11, new Timestamp(GenContMain.currentTime.getTimeInMillis()));
        // The ER and EE dates can differ from the cover period in columns 4 and 5; the ER pair is
        // also what the first-contribution lookup below matches on.
        ps.setTimestamp(12, new Timestamp(staff_info.getEr_start_cont_date().getTimeInMillis()));
        ps.setTimestamp(13, new Timestamp(staff_info.getEe_start_cont_date().getTimeInMillis()));
        ps.setTimestamp(14, new Timestamp(staff_info.getEr_end_cont_date().getTimeInMillis()));
        ps.setTimestamp(15, new Timestamp(staff_info.getEe_end_cont_date().getTimeInMillis()));
        // payroll_date is always left null on insert.
        ps.setNull(16, Types.DATE);

        ps.setString(17, staff_info.getSchemeno());
        ps.setBoolean(18, mplan);
        ps.setString(19, staff_info.getSvc_code());

        ps.executeUpdate();

        System.out.println("Insertint into Contran - is_first_cont = " + is_first_cont + ", is intermediate : " + store_as_intermediate);
        System.out.println("Er Cont " + staff_info.getEr_cont_amt());
        System.out.println("Ee Cont " + staff_info.getEe_cont_amt());

        // Committed and closed before updateNo_of_Cont opens its own connection, so the count
        // there includes the new row.
        conn.commit();

        ps.close();
        conn.close();

        updateNo_of_Cont(ps, rs);

        // Find the first contribution amount
        conn = connect("");

        float flo_first_cont = 0.0f;

        ResultSet rs4 = null;

        PreparedStatement first_ps = null;
        Connection first_conn = null;

        System.out.println("First conn open...");

        first_conn = connect("");

        // Timestamp.toString yields yyyy-mm-dd hh:mm:ss.f..., so substring(0, 10) keeps just the
        // date text, which is compared with first_cont_from and first_cont_to as formatted by the
        // database. The match is on the ER start and end dates, not the cover period.
        strSQL = "SELECT SUM(ee_amt) AS total_ee_amt FROM first_cont WHERE FORMAT(first_cont_from , 'yyyy-mm-dd')= '"
                 + new Timestamp(
            staff_info.getEr_start_cont_date().getTimeInMillis()).toString().substring(0, 10)
                 + "' AND " + "FORMAT(first_cont_to ,'yyyy-mm-dd')= '"
                 + new Timestamp(
            staff_info.getEr_end_cont_date().getTimeInMillis()).toString().substring(0, 10)
                 + "' AND " + "company_id = " + company_id
                 + " AND staff_hkid = ?";

        System.out.println("First cont SQL = " + strSQL);
        try {
            first_ps = first_conn.prepareStatement(strSQL);
            first_ps.setString(1, staff_info.getStaff_hkid());

            rs4 = first_ps.executeQuery();

            first_conn.commit();
        } catch (Exception ex) {
            System.out.println(ex);
        }

        // SUM returns one row; when no first_cont row matches, it is NULL, getFloat returns 0 and
        // flo_first_cont stays 0.
        while (rs4.next()) {
            flo_first_cont = rs4.getFloat("total_ee_amt"); // Get the First Cont.
            System.out.println("flo_first_cont = " + flo_first_cont);

        }

        // close First Contribution Amount Object
        rs4.close();
        first_ps.close();
        first_conn.close();


        if (mplan) {// Search past batch data for the same cover period
            // Sums ee_cont of history rows for this company, staff and cover period written by
            // batches whose gent_time is earlier than that of staff_info's batch; rows from the
            // same or later batches are left out.
            strSQL = "select sum(ee_cont) from temp_cont_tran_hist AS a, "
                     + "cont_batch_gentime AS b "
                     + "where a.company_id = " + company_id
                     + " AND a.tran_batch_id = b.batch_id "
                     + "AND b.gent_time < (SELECT gent_time FROM cont_batch_gentime WHERE "
                     + "batch_id = ?)"
                     + " and staff_hkid = ? and "
                     + "format(cover_from_date,'yyyy-mm-dd') = "
                     + "format('"
                     + new Timestamp(
                staff_info.getCont_period_start_date().getTimeInMillis()).toString().substring(0, 10)
                     + "','yyyy-mm-dd')"
                     + " and format(cover_to_date,'yyyy-mm-dd') = "
                     + "format('"
                     + new Timestamp(
                staff_info.getCont_period_end_date().getTimeInMillis()).toString().substring(0, 10)
                     + "','yyyy-mm-dd')";
            double previous_ee_mcont = 0.0;

            ps = conn.prepareStatement(strSQL);
            ps.setObject(1, staff_info.getbatch_id());
            ps.setString(2, staff_info.getStaff_hkid());
            System.out.print("Lv. 7 sum(ee_cont) =  "
                             + strSQL + "\n");
            ResultSet rs2 = ps.executeQuery();
            if (rs2.next()) {
                previous_ee_mcont = rs2.getDouble(1);
            }
            rs2.close();

            ps = conn.prepareStatement("insert into temp_cont_tran_hist (company_id,staff_hkid,ee_cont, "
                                       + "cover_from_date,cover_to_date,plan_no,scheme_no,tran_batch_id) values (?,?,?,?,?,?,?,?)");

            ps.setInt(1, company_id);
            ps.setString(2, staff_info.getStaff_hkid());

            // When the EE amount or the first-contribution sum is positive, the row stores the EE
            // amount minus earlier batches plus the first contribution: with 1500 now, 1000
            // already recorded and a first contribution of 0, ee_cont is 500. Otherwise earlier
            // batches are not subtracted, so an EE amount of 0 with no first contribution stores
            // 0.
            if (staff_info.getEe_cont_amt() > 0 || flo_first_cont > 0) {
                ps.setString(3, store_as_intermediate ? "0.00" : df.format(
                    staff_info.round(staff_info.getEe_cont_amt() - previous_ee_mcont + flo_first_cont))); // Add first contribution amount

            } else {
                // Set ee_cont to 0 if stored as intermediate cont
                ps.setString(3, store_as_intermediate ? "0.00" : df.format(staff_info.round(staff_info.getEe_cont_amt() + flo_first_cont)));
            }
            ps.setTimestamp(4, new Timestamp(
                staff_info.getCont_period_start_date().getTimeInMillis()));
            ps.setTimestamp(5, new Timestamp(
                staff_info.getCont_period_end_date().getTimeInMillis()));
            ps.setString(6, staff_info.getPlanno());
            ps.setString(7, staff_info.getSchemeno());
            ps.setObject(8, staff_info.getbatch_id());
            ps.executeUpdate();

            // Commits the history row on the connection opened for the first-contribution step.
            conn.commit();

            ps.close();

        } else {
            // Voluntary contribution history is kept in temp_vcont_tran_hist
            ps = conn.prepareStatement("select distinct ee_formula from plan where plan_no = ?"
                                       + " and scheme_no = ?");
            ps.setString(1, staff_info.getPlanno());
            ps.setString(2, staff_info.getSchemeno());
            ResultSet rs3 = ps.executeQuery();
            // ee_formula is 0 when no plan row matches, and 0 still takes the history branch
            // below.
            int ee_formula = rs3.next() ? rs3.getInt(1) : 0;
            rs3.close();

            // Formulas 3 and 5 write no voluntary history row at all; every other value, including
            // the default 0, does.
            if (ee_formula != 3 && ee_formula != 5) {
                ps = conn.prepareStatement("select sum(ee_cont) from temp_vcont_tran_hist AS a, "
                                           + "cont_batch_gentime AS b "
                                           + "where a.company_id = " + company_id
                                           + " AND a.tran_batch_id = b.batch_id "
                                           + "AND b.gent_time < (SELECT gent_time FROM cont_batch_gentime WHERE "
                                           + "batch_id = ?)"
                                           + " and staff_hkid = ? and "
                                           + "format(cover_from_date,'yyyy-mm-dd') = "
                                           + "format('"
                                           + new Timestamp(
                    staff_info.getCont_period_start_date().getTimeInMillis()).toString().substring(0, 10)
                                           + "','yyyy-mm-dd')"
                                           + " and format(cover_to_date,'yyyy-mm-dd') = "
                                           + "format('"
                                           + new Timestamp(
                    staff_info.getCont_period_end_date().getTimeInMillis()).toString().substring(0, 10)
                                           + "','yyyy-mm-dd')");

                double previous_ee_mcont = 0.0;

                ps.setObject(1, staff_info.getbatch_id());
                ps.setString(2, staff_info.getStaff_hkid());
                ResultSet rs2 = ps.executeQuery(); // find out the previous ee_cont
                if (rs2.next()) {
                    previous_ee_mcont = rs2.getDouble(1);
                }
                rs2.close();

                ps = conn.prepareStatement("insert into temp_vcont_tran_hist (company_id,staff_hkid,ee_cont, "
                                           + "cover_from_date,cover_to_date,plan_no,scheme_no,tran_batch_id) values (?,?,?,?,?,?,?,?)");

                ps.setInt(1, company_id);
                ps.setString(2, staff_info.getStaff_hkid());

                // Only a positive EE amount has earlier batches subtracted: 800 now with 300
                // recorded stores 500, while 0 or a negative amount is stored unchanged. The
                // first-contribution sum is not added on this path.
                if (staff_info.getEe_cont_amt() > 0) {
                    // store the difference from the previous ee_cont
                    ps.setString(3, store_as_intermediate ? "0.00" : df.format(staff_info.round(staff_info.getEe_cont_amt() - previous_ee_mcont)));
                } else {
                    ps.setString(3, store_as_intermediate ? "0.00" : df.format(staff_info.round(staff_info.getEe_cont_amt())));
                }
                ps.setTimestamp(4, new Timestamp(
                    staff_info.getCont_period_start_date().getTimeInMillis()));
                ps.setTimestamp(5, new Timestamp(
                    staff_info.getCont_period_end_date().getTimeInMillis()));
                ps.setString(6, staff_info.getPlanno());
                ps.setString(7, staff_info.getSchemeno());
                ps.setObject(8, staff_info.getbatch_id());
                ps.executeUpdate();

                conn.commit();

                ps.close();
            }

        }
        // Closes the connection opened before the first-contribution query; first_conn was closed
        // separately above.
        conn.close();
    }

    /**
     * The database_driver argument is not read. The file veltelix2000.mdb is looked up in the
     * working directory, with backslashes turned into forward slashes.
     */
    public Connection connect(String database_driver) {

        // A null result means neither attempt connected; each failure is printed as a stack trace
        // and not thrown.
        Connection con = null;
        try {
            System.out.println("try Microsoft Access Driver (*.mdb)");
            // The JDBC-ODBC bridge class must be loadable; a failing Class.forName is caught the
            // same way as a failed connection.
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");

            // Database URL for MSAccess
            String currentDir = "";
            currentDir = System.getProperty("user.dir");

            String filename = new StringBuffer().append(currentDir.replace('\\', '/')).append(
                "/veltelix2000.mdb").toString();

            String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";

            // The trimmed file path follows DBQ=, and READONLY=false asks the ODBC driver for a
            // writable connection.
            database = new StringBuffer().append(database).append(
                filename.trim()).append(
                ";Persist Security Info=True;READONLY=false").toString();

            // Get a connection
            con = DriverManager.getConnection(database, "Admin", "DB_PASSWORD");
        } catch (Exception except) {
            con = null;
            except.printStackTrace();
        }

        // The second attempt differs only in the ODBC driver name, which also lists .accdb; the
        // file looked up is still the .mdb one.
        if (con == null) {
            try {

                System.out.println("try Microsoft Access Driver (*.mdb, *.accdb)");
                Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");

                // Database URL for MSAccess
                String currentDir = "";
                currentDir = System.getProperty("user.dir");

                String filename = new StringBuffer().append(currentDir.replace('\\', '/')).append(
                    "/veltelix2000.mdb").toString();

                String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ=";

                database = new StringBuffer().append(database).append(
                    filename.trim()).append(
                    ";Persist Security Info=True;READONLY=false").toString();

                // Get a connection
                con = DriverManager.getConnection(database, "Admin", "DB_PASSWORD");
            } catch (Exception except2) {
                con = null;
                except2.printStackTrace();
            }
        }

        return con;
    }

    // Variable declaration
    StaffInfo staff_info;
    Connection conn;
    /**
     * Zero until stored_into_datebase copies it from staff_info; the private helpers read it for
     * every key they write.
     */
    int company_id;
    /**
     * Only decides which table getCompany_id reads from.
     */
    boolean debug;
    DecimalFormat df;
    SimpleDateFormat dateFormatter;

    GencontCommonFunction cf;
    // End variable declaration


}
