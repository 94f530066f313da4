/*
 * Computes one staff member's employer (ER) and employee (EE) voluntary contributions for a single
 * contribution period, for the plan slot given by vplan. The constructor runs read_variables
 * first, which loads plan settings, the sliding-scale row, income caps and the mandatory amounts
 * into fields. Unless the period checks stop it, the constructor then runs calculate_vplan, which
 * reads only those fields and staff_info. calculate_vplan applies the ER and EE formula codes,
 * prorates for a mid-period plan join, floors results at zero and writes them back to staff_info.
 * For formulas 3 and 5 it also rebuilds this batch's row in temp_fix_amount_hist, then passes
 * staff_info to Level7.
 */
package veltelix.gencont;

import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Level6 {
	StaffInfo staff_info;
	int service_month;
	int cont_terms;
	/**
	 * Starts as the current time; read_variables overwrites it with the plan join date from the
	 * staff's plan row, or a far-future date when that is missing.
	 */
	Calendar date_join_vplan = Calendar.getInstance();
	Calendar doe = Calendar.getInstance();
 	Calendar current_plan_eff_date = Calendar.getInstance();
 	/**
 	 * Dates are compared as yyyyMMdd strings, so time of day is ignored and string order matches
 	 * date order, e.g. "20240131" < "20240201".
 	 */
 	SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));
	double ee_fixed_amount;
	double er_fixed_amount;
	double ee_vcont_rate;
	double er_vcont_rate;
	double ee_mc_max_ri;
	double er_mc_max_ri;
	/**
	 * Formula codes are stored as doubles from getDouble and matched with == against the whole
	 * numbers 1 to 7; any other code leaves that side's amount at 0 before proration.
	 */
	double er_vplan_type;
	double ee_vplan_type;
	double ee_lump_sum;
	double er_lump_sum;
	double ee_cont_amt_mplan;
	double er_cont_amt_mplan;
	double er_vplan_lump_sum_type5;
	double ee_vplan_lump_sum_type5;
	Connection conn;
	int vplan;
	int payroll_feq;
	int company_id;
	long batch_id;
	boolean debug;
	double ee_cont_amt_vplan;
	double er_cont_amt_vplan;
	/**
	 * Formats at most two decimals and drops trailing zeros, e.g. 12.50 becomes "12.5"; used for
	 * the amount written to temp_fix_amount_hist.
	 */
	DecimalFormat df = new DecimalFormat("#.##");
	/**
	 * Set by read_variables from the mpf_vplanN column and reused as the plan_no parameter in the
	 * history queries.
	 */
	String current_plan_no = null;

	/**
	 * Field setup must come before read_variables, which reads debug, vplan, company_id and
	 * payroll_feq.
	 */
	public Level6(StaffInfo _staff_info, int _company_id, long _batch_id, Connection _conn, int _vplan, int _payroll_feq, boolean _debug) throws Exception {
		staff_info = _staff_info;
		debug = _debug;
		conn = _conn;
		vplan = _vplan;
		payroll_feq = _payroll_feq;
		company_id = _company_id;
		batch_id = _batch_id;
		read_variables();
		
		// Returns without calculating, so no amount is set and Level7 is not called, when the
		// staff joined the plan after the period ends or left before it starts. read_variables has
		// already run by then and set the plan number on staff_info.
		if (dateFormatter.format(staff_info.getCont_period_end_date().getTime()).compareTo(dateFormatter.format(staff_info.getDate_join_vplan().getTime())) < 0)
		{
			System.out.println("Date join v plan is later than cont period end date !");
			return;
		}
		else if (staff_info.getDate_left() != null && dateFormatter.format(staff_info.getDate_left().getTime()).compareTo(dateFormatter.format(staff_info.getCont_period_start_date().getTime())) < 0)
		{
			System.out.println("Date left is earlier than cont period start date");
			return;
		}
		
		calculate_vplan(batch_id);
		
	}

	/**
	 * Instance initializers run before any constructor body, so cf is ready when read_variables
	 * uses it even though it is declared after the constructor.
	 */
	GencontCommonFunction cf = new GencontCommonFunction();

	/**
	 * Loads everything calculate_vplan needs in three steps: the staff's plan row, the
	 * sliding-scale row matched by service months, and the income cap for the payroll frequency.
	 * The first step must finish first, because the later queries use its scheme, plan, effective
	 * date and service months.
	 */
	private void read_variables() throws SQLException {

		String strSQL = "";
		System.out.println("in2loop");
		// vplan is spliced into column and view names, so it selects which numbered plan slot
		// (mpf_vplanN or v_staff_vplanN_details) is read.
		if (debug) {
			
			strSQL = new StringBuffer().append("select a.*, b.* from testing_table a, plan b where a.mpf_scheme_no = b.scheme_no and a.mpf_vplan")
			.append(vplan).append(" = b.plan_no ").append("and a.staff_hkid = ? and Format(b.effect_date,'yyyy-mm-dd')=Format(a.mpf_vplan")
			.append(vplan).append("_effect_date,'yyyy-mm-dd') and company_id = ?")
			.toString();
			
		} else {
			
			strSQL = new StringBuffer().append("select * from v_staff_vplan").append(vplan)
			.append("_details where staff_hkid = ? and company_id = ?")
			.toString();
		}

		// This local conn hides the field; it holds the Access connection from connect and is
		// closed below, while the field conn is the one later given to Level7.
		Connection conn = connect("");

		PreparedStatement ps = conn.prepareStatement(strSQL);
		ps.setString(1, cf.replaceCode(staff_info.getStaff_hkid()));
		ps.setInt(2, company_id);

		ResultSet rs = ps.executeQuery();

		String current_scheme_no = null;

		// Only the first matching row is used. With no row, the formula codes, lump sums and
		// cont_terms keep their default 0 and current_plan_no stays null.
		if (rs.next()) {
			
			Timestamp djs_v_plan = rs.getTimestamp("djs_v_plan");
			Timestamp plan_effect_date = rs.getTimestamp("effect_date");
			cont_terms = rs.getInt("cont_terms");
			System.out.println(new StringBuffer().append("cont_terms: ").append(cont_terms).toString());

			if (djs_v_plan != null) {
				
				date_join_vplan.setTimeInMillis(djs_v_plan.getTime());
			
			} else {
			
				// Calendar months are zero-based, so this is 1 February 2999; a missing join date
				// thus stays after ordinary contribution periods.
				date_join_vplan.set(2999, 1, 1);
			}

			current_scheme_no = rs.getString("scheme_no");

			System.out.println(new StringBuffer().append("current_scheme_no - ").append(current_scheme_no).toString());

			current_plan_no = rs.getString(new StringBuffer().append("mpf_vplan").append(vplan).toString());

			System.out.println(new StringBuffer().append("current_plan_no - ").append(current_plan_no).toString());
			
			staff_info.setPlanno(current_plan_no);

			er_vplan_type = rs.getDouble("er_formula");

			System.out.println(new StringBuffer().append("er_vplan_type - ").append(er_vplan_type).toString());

			ee_vplan_type = rs.getDouble("ee_formula");

			System.out.println(new StringBuffer().append("ee_vplan_type - ").append(ee_vplan_type).toString());

			current_plan_eff_date.setTimeInMillis(plan_effect_date.getTime());
			er_lump_sum = rs.getDouble("er_lumpsum");
			ee_lump_sum = rs.getDouble("ee_lumpsum");
		}

		System.out.println(new StringBuffer().append("er_lump_sum = ").append(er_lump_sum).toString());
		System.out.println(new StringBuffer().append("ee_lump_sum = ").append(ee_lump_sum).toString());

		doe.setTime(staff_info.getDate_of_employment().getTime());
		System.out.println(new StringBuffer().append("DOE: ").append(doe.getTime().toString()).toString());

		// cont_terms 1 counts service from the plan join date; any other value counts from the
		// date of employment, in both cases up to the period start.
		if (cont_terms == 1) {
			
			service_month = DateUtility.getMonths_diff(date_join_vplan, staff_info.getCont_period_start_date());
		
		} else {

			service_month = DateUtility.getMonths_diff(doe, staff_info.getCont_period_start_date());
		}

		System.out.println(new StringBuffer().append("Scheme: ").append(current_scheme_no).append("Service _month = ").append(service_month).toString());

		rs.close();
		ps.close();
		conn.close();

		// From here on, queries use DatabaseConnection's connection rather than the Access file
		// opened by connect.
		DatabaseConnection.getInstance();
		// Picks the band whose month range holds service_month, e.g. 26 months matches a row with
		// from 24 and to 35. The effective date is matched on the first ten characters of
		// Timestamp.toString(), which are yyyy-mm-dd.
		ps = DatabaseConnection.getConnection().prepareStatement(new StringBuffer()
				.append("select ee_vcont_amt, er_vcont_amt, ee_vcont_rate, er_vcont_rate, ee_cont_lump, er_cont_lump from v_plan_sliding_scale where scheme_no = ?")
				.append(" and plan_no = ?")
				.append(" and service_month_from <= ")
				.append(service_month)
				.append(" and service_month_to >= ")
				.append(service_month)
				.append(" and format(effect_date,'yyyy-mm-dd') = '")
				.append(new Timestamp(current_plan_eff_date.getTimeInMillis()).toString().substring(0, 10)).append("'").toString());
		ps.setString(1, current_scheme_no);
		ps.setString(2, current_plan_no);

		rs = ps.executeQuery();

		// With no matching band, the fixed amounts and rates stay 0, so the rate and fixed
		// formulas give 0 or a negative value that is floored later.
		if (rs.next()) {
			
			ee_fixed_amount = rs.getDouble(1);

			System.out.println(new StringBuffer().append("ee_fixed_amount = ").append(ee_fixed_amount).toString());

			er_fixed_amount = rs.getDouble(2);

			System.out.println(new StringBuffer().append("er_fixed_amount = ").append(er_fixed_amount).toString());

			// Stored as percentages, so 5 becomes 0.05.
			ee_vcont_rate = (rs.getDouble(3) / 100);

			System.out.println(new StringBuffer().append("ee_vcont_rate = ").append(ee_vcont_rate).toString());
			er_vcont_rate = (rs.getDouble(4) / 100);

			System.out.println(new StringBuffer().append("er_vcont_rate = ").append(er_vcont_rate).toString());
		}

		rs.close();
		ps.close();

		// payroll_feq 1 uses the monthly maximum incomes as caps. Other frequencies scale the
		// daily maximum by the period's day count, e.g. a daily cap of 1000 over 14 days gives
		// 14000.
		if (payroll_feq == 1) {

			DatabaseConnection.getInstance();
			ps = DatabaseConnection.getConnection().prepareStatement("select er_max_income, ee_max_income from v_system_param");
			rs = ps.executeQuery();
		
			if (rs.next()) {

				er_mc_max_ri = rs.getDouble(1);
				ee_mc_max_ri = rs.getDouble(2);
			}

		} else {

			int cont_days = (int) DateUtility.days_different_incl(staff_info.getCont_period_start_date(), staff_info.getCont_period_end_date());
			System.out.println(new StringBuffer().append("level 6 cont_days: ").append(cont_days).toString());

			DatabaseConnection.getInstance();
			// Both columns read max_daily_income, so ER and EE get the same cap here.
			ps = DatabaseConnection.getConnection().prepareStatement("select max_daily_income, max_daily_income from v_system_param");
			rs = ps.executeQuery();
			
			if (rs.next()) {

				er_mc_max_ri = rs.getDouble(1) * cont_days;
				ee_mc_max_ri = rs.getDouble(2) * cont_days;
			}

		}

		System.out.println(new StringBuffer().append("er_mc_max_ri - ").append(er_mc_max_ri).toString());
		System.out.println(new StringBuffer().append("ee_mc_max_ri - ").append(ee_mc_max_ri).toString());

		// The mandatory amounts already on staff_info; formulas 2, 6 and 7 subtract them.
		ee_cont_amt_mplan = staff_info.getEe_M_cont_amt();
		er_cont_amt_mplan = staff_info.getEr_M_cont_amt();
		rs.close();
		ps.close();
	}

	/**
	 * Runs the same seven formula codes for ER and then EE. It prorates both for a mid-period plan
	 * join, floors them at zero and stores them on staff_info. It records fixed or lump-sum EE
	 * amounts in history, and finally hands staff_info to Level7. The batch_id parameter shadows
	 * the field and is used only in the history inserts.
	 */
	private void calculate_vplan(long batch_id) throws Exception {

		// Codes: 1 income times rate; 2 that minus the mandatory amount; 3 fixed amount; 4 rate on
		// income above the cap; 5 lump sum; 6 fixed amount times rate minus mandatory; 7 the
		// smaller of income times rate and the fixed amount, minus mandatory.
		if (er_vplan_type == 1) {
			
			er_cont_amt_vplan = staff_info.getRelavant_income() * er_vcont_rate;
			System.out.println("--------1 6.0 Type 1 ER");
			System.out.println(new StringBuffer().append("--------1 RI - ").append(staff_info.getRelavant_income()).toString());
			System.out.println(new StringBuffer().append("--------1  er_vcont_rate - ").append(er_vcont_rate).toString());
			System.out.println(new StringBuffer().append("--------1 er_cont_amt_mplan - ").append(er_cont_amt_mplan).toString());
			System.out.println(new StringBuffer().append("--------1 ===  er_cont_amt_vplan - ").append(er_cont_amt_vplan).toString());
		
		} else if (er_vplan_type == 2) {

			er_cont_amt_vplan = staff_info.getRelavant_income() * er_vcont_rate - er_cont_amt_mplan;
			System.out.println(new StringBuffer().append("--------2 RI - ").append(staff_info.getRelavant_income()).toString());
			System.out.println(new StringBuffer().append("--------2 er_vcont_rate - ").append(er_vcont_rate).toString());
			System.out.println(new StringBuffer().append("--------2 er_cont_amt_mplan - ").append(staff_info.getEr_cont_amt()).toString());
			System.out.println(new StringBuffer().append("--------2 ===  er_cont_amt_vplan - ").append(er_cont_amt_vplan).toString());

		} else if (er_vplan_type == 3) {
		
			er_cont_amt_vplan = er_fixed_amount;
	
		} else if (er_vplan_type == 4) {
		
			// With income 40000, cap 30000 and rate 0.05 this gives 500; income below the cap goes
			// negative and is floored to 0 later.
			er_cont_amt_vplan = (staff_info.getRelavant_income() - er_mc_max_ri) * er_vcont_rate;
		
		} else if (er_vplan_type == 5) {
		
			er_cont_amt_vplan = er_lump_sum;
		
		} else if (er_vplan_type == 6) {
		
			er_cont_amt_vplan = er_fixed_amount * er_vcont_rate - er_cont_amt_mplan;
		
		} else if (er_vplan_type == 7) {
		
			// With income 20000, rate 0.05 and fixed 1500, 1000 < 1500 picks income times rate;
			// with a mandatory amount of 1000 the result is 0.
			if (staff_info.getRelavant_income() * er_vcont_rate < er_fixed_amount) {
			
				er_cont_amt_vplan = staff_info.getRelavant_income() * er_vcont_rate - er_cont_amt_mplan;
			
			} else {
				
				er_cont_amt_vplan = er_fixed_amount - er_cont_amt_mplan;
			
			}
		}

		// Same formula codes as the ER block, using the EE rate, fixed amount, lump sum, cap and
		// mandatory amount.
		if (ee_vplan_type == 1) {
		
			ee_cont_amt_vplan = staff_info.getRelavant_income() * ee_vcont_rate;
			System.out.println("-------- 6.0 Type 1 EE");
			System.out.println(new StringBuffer().append("-------- RI - ").append(staff_info.getRelavant_income()).toString());
			System.out.println(new StringBuffer().append("-------- ee_vcont_rate - ").append(ee_vcont_rate).toString());
			System.out.println(new StringBuffer().append("-------- ee_cont_amt_mplan - ").append(ee_cont_amt_mplan).toString());
			System.out.println(new StringBuffer().append("-------- ===  ee_cont_amt_vplan - ").append(ee_cont_amt_vplan).toString());
		
		} else if (ee_vplan_type == 2) {
		
			ee_cont_amt_vplan = staff_info.getRelavant_income() * ee_vcont_rate - ee_cont_amt_mplan;
			System.out.println(new StringBuffer().append("-------- RI - ").append(staff_info.getRelavant_income()).toString());
			System.out.println(new StringBuffer().append("-------- ee_vcont_rate - ").append(ee_vcont_rate).toString());
			System.out.println(new StringBuffer().append("-------- ee_cont_amt_mplan - ").append(ee_cont_amt_mplan).toString());
			System.out.println(new StringBuffer().append("-------- ===  ee_cont_amt_vplan - ").append(ee_cont_amt_vplan).toString());
		
		} else if (ee_vplan_type == 3) {
		
			ee_cont_amt_vplan = ee_fixed_amount;
		
		} else if (ee_vplan_type == 4) {
		
			ee_cont_amt_vplan = (staff_info.getRelavant_income() - ee_mc_max_ri) * ee_vcont_rate;
		
		} else if (ee_vplan_type == 5) {

			ee_cont_amt_vplan = ee_lump_sum;
		
		} else if (ee_vplan_type == 6) {
		
			ee_cont_amt_vplan = ee_fixed_amount * ee_vcont_rate - ee_cont_amt_mplan;
		
		} else if (ee_vplan_type == 7) {
		
			if (staff_info.getRelavant_income() * ee_vcont_rate < ee_fixed_amount) {

				ee_cont_amt_vplan = staff_info.getRelavant_income() * ee_vcont_rate - ee_cont_amt_mplan;
			
			} else {
				
				ee_cont_amt_vplan = ee_fixed_amount - ee_cont_amt_mplan;
			
			}
		
		}
		
		staff_info.setEe_relevant_income(staff_info.getRelavant_income());   // need calculate ER / EE relevent income
        staff_info.setEr_relevant_income(staff_info.getRelavant_income());

        System.out.println(new StringBuffer().append("staff Info ri: ").append(staff_info.getRelavant_income()).toString());
        System.out.println(new StringBuffer().append("v cont ri: er ").append(staff_info.getEr_relevant_income()).toString());
        System.out.println(new StringBuffer().append("v cont ri: ee ").append(staff_info.getEe_relevant_income()).toString());
		System.out.println(new StringBuffer().append("v cont before prorata: er ").append(er_cont_amt_vplan).toString());
		System.out.println(new StringBuffer().append("v cont before prorata: ee ").append(ee_cont_amt_vplan).toString());

		// When checkWithinPeriod reports the join date inside the period, both amounts are scaled
		// by the join-to-end span over the period span, with days counted by
		// DateUtility.days_different_incl. For example, a span of 10 days over 31 turns 1000 into
		// about 322.58.
		if (staff_info.checkWithinPeriod(staff_info.getCont_period_start_date(), staff_info.getCont_period_end_date(), date_join_vplan)) {
		
			int diff_vjoin_edate = (int) DateUtility.days_different_incl(date_join_vplan, staff_info.getCont_period_end_date());

			int diff_cont_period = 0;
					
			// If employment also began inside the period, the span is counted from the employment
			// date instead of the period start, so the full amount is due from the later of the
			// two.
			if (staff_info.checkWithinPeriod(staff_info.getCont_period_start_date(), staff_info.getCont_period_end_date(), staff_info.getDate_of_employment())) {
				
				diff_cont_period = (int) DateUtility.days_different_incl(staff_info.getDate_of_employment(), staff_info.getCont_period_end_date());
							
			} else {
			
				diff_cont_period = (int) DateUtility.days_different_incl(staff_info.getCont_period_start_date(), staff_info.getCont_period_end_date());
			
			}

			System.out.println(new StringBuffer().append("difference between period: ").append(diff_cont_period).toString());

			er_cont_amt_vplan = (diff_vjoin_edate * er_cont_amt_vplan) / diff_cont_period;
			ee_cont_amt_vplan = (diff_vjoin_edate * ee_cont_amt_vplan) / diff_cont_period;
		} else if (dateFormatter.format(date_join_vplan.getTime()).compareTo(dateFormatter.format(staff_info.getCont_period_end_date().getTime())) > 0) {
			
			er_cont_amt_vplan = 0;
			ee_cont_amt_vplan = 0;
		}

		// Needed because formulas 2, 4, 6 and 7 subtract and can go below zero.
		if (er_cont_amt_vplan < 0) {
		
			er_cont_amt_vplan = 0;
			
		}
	
		if (ee_cont_amt_vplan < 0) {
			
			ee_cont_amt_vplan = 0;
		
		}

		// Level7 receives staff_info and so sees these final amounts.
		staff_info.setEr_cont_amt(er_cont_amt_vplan);
		staff_info.setEe_cont_amt(ee_cont_amt_vplan);

		System.out.println(new StringBuffer().append("Er_cont_am_vplan - ").append(er_cont_amt_vplan).toString());
		System.out.println(new StringBuffer().append("Ee_cont_am_vplan - ").append(ee_cont_amt_vplan).toString());
		
		// Fixed-amount EE plans keep one row per batch in temp_fix_amount_hist for the same staff,
		// plan and exact cover period. This batch's row holds the difference from what other
		// batches already recorded, so re-running a batch replaces its own row rather than adding
		// another.
		if (ee_vplan_type == 3) {

			PreparedStatement ps = null;
			ResultSet rs2 = null;
			try {

				System.out.println("check the previous fixed amount");

				String sql = "";
				double previous_ee_fix_amount = 0;

				// The sum covers only rows from other batches (tran_batch_id differs from
				// staff_info's batch) on plans whose EE formula is 3.
				sql = new StringBuffer()
				.append("SELECT sum(EE_FIX_AMOUNT) from temp_fix_amount_hist a, plan b where a.company_id = ")
				.append(company_id).append(" and a.staff_hkid = ? ")
				.append(" and a.scheme_no = b.scheme_no ").append("and format(a.cover_from_date,'yyyy-mm-dd') = format('")
				.append(new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()).toString().substring(0, 10)).append("','yyyy-mm-dd') ")
				.append("and format(a.cover_to_date,'yyyy-mm-dd') = format('")
				.append(new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()).toString().substring(0, 10)).append("','yyyy-mm-dd') ")
				.append(" and a.plan_no = b.plan_no and b.ee_formula = 3 ").append(" AND a.plan_no = ?")
				.append(" and tran_batch_id <> ").append(staff_info.getbatch_id()).toString();
				
				System.out.print(new StringBuffer().append("Level 6 = ").append(sql).append("\n").toString());

				DatabaseConnection.getInstance();
				ps = DatabaseConnection.getConnection().prepareStatement(sql);
				ps.setString(1, cf.replaceCode(staff_info.getStaff_hkid()));
				ps.setString(2, current_plan_no);
				rs2 = ps.executeQuery();

				// A SUM without GROUP BY returns one row; a NULL sum reads as 0 through getDouble,
				// so the delete and insert still run.
				if (rs2.next()) {
					
					previous_ee_fix_amount = rs2.getDouble(1);
					ps.close();

					System.out.print(new StringBuffer().append("previous_ee_fix_amount = ").append(previous_ee_fix_amount).append("\n").toString());

					// Deletes this batch's earlier row for the same staff, period and plan, so the
					// insert below leaves one row per batch.
					sql = new StringBuffer().append("delete from temp_fix_amount_hist where company_id = ").append(company_id)
					.append(" and tran_batch_id = ").append(staff_info.getbatch_id())
					.append(" and staff_hkid = ? and ")
					.append(" format(cover_from_date,'yyyy-mm-dd') = format('")
					.append(new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()).toString().substring(0, 10)).append("','yyyy-mm-dd') ")
					.append("and format(cover_to_date,'yyyy-mm-dd') = format('")
					.append(new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()).toString().substring(0, 10)).append("','yyyy-mm-dd') ")
					.append(" AND").append(" plan_no = ?").toString();

					System.out.print(new StringBuffer().append("Level 6a = ").append(sql).append("\n").toString());

					DatabaseConnection.getInstance();
					ps = DatabaseConnection.getConnection().prepareStatement(sql);
					ps.setString(1, cf.replaceCode(staff_info.getStaff_hkid()));
					ps.setString(2, current_plan_no);
					ps.executeUpdate();
					ps.close();

					try {

						sql = new StringBuffer()
						.append("insert into temp_fix_amount_hist (company_id,tran_batch_id,staff_hkid,ee_fix_amount, cover_from_date,cover_to_date,plan_no,scheme_no) values (?,").append(batch_id).append(",?,?,?,?,?,?)").toString();

						System.out.print(new StringBuffer().append("Level 6b = ").append(sql).append("\n").toString());
						DatabaseConnection.getInstance();
						ps = DatabaseConnection.getConnection().prepareStatement(sql);
						ps.setInt(1, company_id);
						ps.setString(2, cf.replaceCode(staff_info.getStaff_hkid()));
						// For example, other batches recorded 300 and the amount is now 500, so
						// 200 is stored; the earlier rows plus this one add up to the current
						// amount.
						ps.setString(3, df.format(staff_info.round(ee_cont_amt_vplan - previous_ee_fix_amount)));
						ps.setTimestamp(4, new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()));
						ps.setTimestamp(5, new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()));
						ps.setString(6, staff_info.getPlanno());
						ps.setString(7, staff_info.getSchemeno());

						ps.executeUpdate();

					} catch (SQLException sqle) {
						System.out.println("SQLException");

					}

					rs2.close();
					ps.close();
					rs2 = null;
					ps = null;
				}
			} catch (SQLException sqle) {
				System.out.println("SQLException");
			} finally {
				CommonFunction.CloseConnection(null, ps, rs2);
			}
		}

		// Same history pattern as formula 3, for lump-sum EE plans, matching rows whose plan has
		// EE formula 5.
		if (ee_vplan_type == 5) {

			PreparedStatement ps = null;
			ResultSet rs2 = null;
			try {
				System.out.println("check the previous lump sum");

				String sql = "";
				double previous_ee_lump_sum = 0;

				sql = new StringBuffer()
				.append("SELECT sum(EE_FIX_AMOUNT) from temp_fix_amount_hist a, plan b where a.company_id = ")
				.append(company_id).append(" and a.staff_hkid = ? ")
				.append(" and a.scheme_no = b.scheme_no ").append("and format(a.cover_from_date,'yyyy-mm-dd') = format('")
				.append(new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()).toString().substring(0, 10)).append("','yyyy-mm-dd') ")
				.append("and format(a.cover_to_date,'yyyy-mm-dd') = format('")
				.append(new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()).toString().substring(0, 10)).append("','yyyy-mm-dd') ")
				.append("and a.plan_no = b.plan_no and b.ee_formula = 5 ").append(" AND a.plan_no = ?")
				.append(" and tran_batch_id <> ").append(staff_info.getbatch_id()).toString();

				DatabaseConnection.getInstance();
				ps = DatabaseConnection.getConnection().prepareStatement(sql);
				ps.setString(1, cf.replaceCode(staff_info.getStaff_hkid()));
				ps.setString(2, current_plan_no);

				System.out.print(new StringBuffer().append("Level 6c = ").append(sql).append("\n").toString());

				rs2 = ps.executeQuery();

				if (rs2.next()) {
					previous_ee_lump_sum = rs2.getDouble(1);
					ps.close();
					System.out.print(new StringBuffer().append("previous_ee_lump_sum = ").append(previous_ee_lump_sum).append("\n").toString());

					DatabaseConnection.getInstance();
					ps = DatabaseConnection.getConnection().prepareStatement(new StringBuffer().append("delete from temp_fix_amount_hist where company_id = ")
							.append(company_id).append(" and tran_batch_id = ").append(staff_info.getbatch_id()).append(" and staff_hkid = ? and ")
							.append("format(cover_from_date,'yyyy-mm-dd') = format('")
							.append(new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()).toString().substring(0, 10)).append("','yyyy-mm-dd') ")
							.append("and format(cover_to_date,'yyyy-mm-dd') = format('")
							.append(new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()).toString().substring(0, 10)).append("','yyyy-mm-dd') ")
							.append("AND").append(" plan_no = ?").toString());
					ps.setString(1, cf.replaceCode(staff_info.getStaff_hkid()));
					ps.setString(2, current_plan_no);

					ps.executeUpdate();
					ps.close();

					System.out.print(new StringBuffer().append("ee_cont_amt_vplan - previous_ee_lump_sum = ").append(ee_cont_amt_vplan - previous_ee_lump_sum).append("\n").toString());

					DatabaseConnection.getInstance();
					ps = DatabaseConnection.getConnection().prepareStatement(new StringBuffer()
							.append("insert into temp_fix_amount_hist (company_id,tran_batch_id,staff_hkid,ee_fix_amount, cover_from_date,cover_to_date,plan_no,scheme_no) values (?,")
							.append(batch_id).append(",?,?,?,?,?,?)").toString());

					ps.setInt(1, company_id);
					ps.setString(2, cf.replaceCode(staff_info.getStaff_hkid()));
					ps.setString(3, df.format(staff_info.round(ee_cont_amt_vplan - previous_ee_lump_sum)));
					ps.setTimestamp(4, new Timestamp(staff_info.getCont_period_start_date().getTimeInMillis()));
					ps.setTimestamp(5, new Timestamp(staff_info.getCont_period_end_date().getTimeInMillis()));
					ps.setString(6, staff_info.getPlanno());
					ps.setString(7, staff_info.getSchemeno());

					ps.executeUpdate();
					DatabaseConnection.getInstance();
					// Commits the shared connection so this batch's delete and insert are saved
					// together.
					DatabaseConnection.getConnection().commit();

					rs2.close();
					ps.close();
				}
			} catch (SQLException sqle) {
				System.out.println("SQLException sqle");
			} finally {
				CommonFunction.CloseConnection(null, ps, rs2);
			}
		}

		try {
			
			// Level7 runs even when the history steps above failed, because their SQLExceptions
			// are caught. Its own exceptions are printed and thrown on to the caller.
			Level7 level7 = new Level7(staff_info, conn, debug);
			level7.stored_into_datebase(false);

		} catch (Exception n) {
			n.printStackTrace();
			throw n;
		}
	}

	/**
	 * Opens the Access file veltelix2000.mdb in the working directory. Backslashes are turned into
	 * forward slashes for the DBQ path. The .mdb-only ODBC driver name is tried first, then the
	 * one that also accepts .accdb. Returns null if both fail.
	 */
	public Connection connect(String s) {
		
		Connection connection = null;
		
		try {

			System.out.println("try Microsoft Access Driver (*.mdb)");
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			String currentDir = System.getProperty("user.dir");
			String filename = new StringBuffer().append(currentDir.replace('\\', '/')).append("/veltelix2000.mdb").toString();
			String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
			database = new StringBuffer().append(database).append(filename.trim()).append(";Persist Security Info=True;READONLY=false").toString();
			connection = DriverManager.getConnection(database, "Admin", "<db_password>");

		} catch (Exception exception) {
			
			connection = null;
			exception.printStackTrace();

		}
		if (connection == null) {
			
			try {

				System.out.println("try Microsoft Access Driver (*.mdb, *.accdb)");
				Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
				String currentDir = System.getProperty("user.dir");
				String filename = new StringBuffer().append(currentDir.replace('\\', '/')).append("/veltelix2000.mdb").toString();
				String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ=";
				database = new StringBuffer().append(database).append(filename.trim()).append(";Persist Security Info=True;READONLY=false").toString();
				connection = DriverManager.getConnection(database, "Admin", "<db_password>");
			
			} catch (Exception exception) {
			
				connection = null;
				exception.printStackTrace();
			
			}
		}
		
		return connection;
	}
}
