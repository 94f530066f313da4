/*
 * Works out the contribution period around a selected date from the payroll frequency, end days
 * and first end date stored for a staff member's plan or a company's plan. Each constructor stores
 * its inputs and immediately calls gendates, so every Calendar field is filled before any getter
 * runs. gendates reads only the first matching row, then branches on the frequency value (1, 2, or
 * 3/4 with a first end date) to set the period, next period and "current" window. The getters hand
 * out the internal Calendar objects themselves, so a caller that changes one changes this object's
 * state.
 */
package veltelix.gencont;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GenContDate {

	/**
	 * Reference date that every period is placed around; it is read but never modified here.
	 */
	Calendar selected_date = null;

        /**
         * Formats to yyyyMMdd with a fixed locale, so comparing two formatted strings orders them
         * by calendar day and ignores the time of day.
         */
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));

	/**
	 * Start and end of the period that contains selected_date. If no row is found or no branch
	 * matches, these keep their construction-time values.
	 */
	Calendar start_date = Calendar.getInstance();
	Calendar end_date = Calendar.getInstance();

	/**
	 * A wider window: for frequency 2 it spans both half-month periods, from the day after the
	 * previous cycle end to the second end day.
	 */
	Calendar current_start_date = Calendar.getInstance();
	Calendar current_end_date = Calendar.getInstance();
	Calendar current_cont_date = Calendar.getInstance();


        /**
         * The period that follows end_date; next_start_date is always end_date plus one day
         * wherever a branch sets it.
         */
        Calendar next_start_date = Calendar.getInstance();
        Calendar next_end_date = Calendar.getInstance();

	String hk_id = null;
	int comp_id;
	StaffInfo staff_info;
	int payroll_feq = 0;
	boolean debug;
	GencontCommonFunction cf = new GencontCommonFunction();

	/**
	 * Staff-based form: comp_id stays 0, so outside debug mode gendates looks up the plan by
	 * hk_id. It also passes staff_info so frequency 1 can flag a monthly cycle on it.
	 */
	public GenContDate(Calendar _selected_date, Connection _conn
		, String _hk_id, StaffInfo _staff_info, boolean _debug) 
		throws SQLException {
		selected_date = _selected_date;
		System.out.println("selected_date: " + selected_date.getTime().toLocaleString() + "\n");
		hk_id = _hk_id;
		staff_info = _staff_info;
		debug = _debug;
		gendates();
	}

	/**
	 * Company-based form: hk_id stays null, so outside debug mode gendates takes the company_id
	 * query branch.
	 */
	public GenContDate(Calendar _selected_date, Connection _conn
		, int _comp_id, boolean _debug) 
		throws SQLException {
		selected_date = _selected_date;
		comp_id = _comp_id;
		debug = _debug;
		gendates();	
	}

	public int getPayroll_feq() {
		return payroll_feq;
	}

	public Calendar getContPeriodStartDate() throws SQLException {
		return start_date;
	}

	public Calendar getContPeriodEndDate() throws SQLException {
		return end_date;
	}

	public Calendar getNextContPeriodStartDate() throws SQLException {
		return next_start_date;
	}

	public Calendar getNextContPeriodEndDate() throws SQLException {
		return next_end_date;
	}

	public Calendar getCurrentStartDate() {
		return current_start_date;
	}

	public Calendar getCurrentEndDate() {
		return current_end_date;
	}

	public Calendar getCurrentContDate() {
		return current_cont_date;
	}

	/**
	 * Runs the query on the connection from DatabaseConnection.getInstance(), reads one row, and
	 * then fills the date fields according to payroll_feq. If no row matches, payroll_feq stays 0
	 * and no date field is changed.
	 */
	private void gendates() throws SQLException
	{
		String strSQL = "";
		PreparedStatement ps;
		// Debug mode reads from a test table by staff id and takes priority over the other two
		// lookups.
		if (debug) {
			strSQL = "select b.payroll_feq, b.payroll_end_day1, b.payroll_end_day2, b.fortweek_1stend_date from testing_table a, plan b where a.staff_hkid = ? and b.scheme_no = a.mpf_scheme_no and a.mpf_mplan1 = b.plan_no and plan_nature = 1 and Format(b.effect_date,'yyyy-mm-dd')=Format(a.mpf_mplan_effect_date,'yyyy-mm-dd')";
			System.out.print("gendates SQL = " + strSQL + "\n");
			ps = DatabaseConnection.getInstance().getConnection().prepareStatement(strSQL);
			ps.setString(1, hk_id);
		}
		else if (hk_id == null)
		{
			strSQL = "select payroll_feq, payroll_end_day1, payroll_end_day2, fortweek_1stend_date from v_staff_mplan_details where company_id = ? and plan_nature = 1";
			System.out.print("gendates SQL = " + strSQL + "\n");
			ps = DatabaseConnection.getInstance().getConnection().prepareStatement(strSQL);
			System.out.println("Company id: " + comp_id);
			ps.setInt(1, comp_id);
		}
		else
		{
			strSQL = "select payroll_feq, payroll_end_day1, payroll_end_day2, fortweek_1stend_date from v_staff_mplan_details where staff_hkid = ? and plan_nature = 1" + (comp_id != 0 ? " and company_id = " + comp_id : "");
			System.out.print("gendates SQL = " + strSQL + "\n");
			ps = DatabaseConnection.getInstance().getConnection().prepareStatement(strSQL);
			System.out.println("select payroll_feq, payroll_end_day1, payroll_end_day2, fortweek_1stend_date from v_staff_mplan_details where staff_hkid = " + cf.replaceCode(hk_id) +"and plan_nature = 1");
			ps.setString(1, hk_id);
		}
		ResultSet rs = ps.executeQuery();
		int payroll_end_day1 = -1;
		int payroll_end_day2 = -1;
		Calendar fortweek_1stend_date = null;
		// Only the first row is used; any further rows are ignored.
		if (rs.next())
		{
			payroll_feq = rs.getInt(1);
			payroll_end_day1 = rs.getInt(2);
			payroll_end_day2 = rs.getInt(3);
			fortweek_1stend_date = DateUtility.getCalendarFromTimestamp(rs.getTimestamp(4));
			System.out.println("******************payroll feq = " + payroll_feq);
			System.out.println("*****************payroll end day 1: " + payroll_end_day1);
			System.out.println("******************payroll end day 2: " + payroll_end_day2);
		}
		
		if (payroll_feq == 1)
		{
			if (staff_info != null) {
				staff_info.setMonth_payment_cycle(true);
			}
			// End day 0 means the period is a whole calendar month. For example, with a selected
			// day of 15, the period runs from the 1st to the last day of that month, and the next
			// period covers the whole following month.
			if (payroll_end_day1 == 0)
			{
				DateUtility.setDate(start_date, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), 1);
				DateUtility.setDate(end_date, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), 1);
				end_date.add(Calendar.MONTH, 1);
				end_date.add(Calendar.DAY_OF_YEAR, -1);
				System.out.println("start date ****************************" + start_date.getTime().toString());
				System.out.println("end date **********************"+ end_date.getTime().toString());
				DateUtility.setDate(next_start_date, end_date.get(Calendar.YEAR), end_date.get(Calendar.MONTH), end_date.get(Calendar.DATE));
				next_start_date.add(Calendar.DAY_OF_YEAR, 1);
				DateUtility.setDate(next_end_date, next_start_date.get(Calendar.YEAR), next_start_date.get(Calendar.MONTH), 1);
				next_end_date.add(Calendar.MONTH, 1);
				next_end_date.add(Calendar.DAY_OF_YEAR, -1);
				current_end_date.setTime(end_date.getTime());
				current_cont_date.setTime(current_end_date.getTime());
				System.out.println("next_start_date: " + next_start_date.getTime().toString());
				System.out.println("next_end_date: " + next_end_date.getTime().toString());
			}
			else
			{
				int enter_day = selected_date.get(Calendar.DATE);
				// Chooses which cycle holds the selected day. With end day 25, a selected day of
				// 28 gives the 26th of this month to the 25th of next month, while a selected day
				// of 10 gives the 26th of last month to the 25th of this month.
				if (enter_day > payroll_end_day1)
				{

					DateUtility.setDate(start_date, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), payroll_end_day1);
					start_date.add(Calendar.DAY_OF_YEAR, 1);
					DateUtility.setDate(end_date, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), payroll_end_day1);
					end_date.add(Calendar.MONTH, 1);
					DateUtility.setDate(next_start_date, end_date.get(Calendar.YEAR), end_date.get(Calendar.MONTH), end_date.get(Calendar.DATE));
					next_start_date.add(Calendar.DAY_OF_YEAR, 1);
					DateUtility.setDate(next_end_date, next_start_date.get(Calendar.YEAR), next_start_date.get(Calendar.MONTH), payroll_end_day1);
					next_end_date.add(Calendar.MONTH, 1);
				}
				else 
				{
					DateUtility.setDate(start_date, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), payroll_end_day1);
					start_date.add(Calendar.MONTH, -1);
					start_date.add(Calendar.DAY_OF_YEAR, 1);
					DateUtility.setDate(end_date, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), payroll_end_day1);
					DateUtility.setDate(next_start_date, end_date.get(Calendar.YEAR), end_date.get(Calendar.MONTH), end_date.get(Calendar.DATE));
					next_start_date.add(Calendar.DAY_OF_YEAR, 1);
					DateUtility.setDate(next_end_date, next_start_date.get(Calendar.YEAR), next_start_date.get(Calendar.MONTH), payroll_end_day1);
					next_end_date.add(Calendar.MONTH, 1);
				}

			}
			// For frequency 1 the current window is the same as the computed period.
			current_start_date.setTime(start_date.getTime());
			current_end_date.setTime(end_date.getTime());
			current_cont_date.setTime(current_end_date.getTime());
		}
		else if (fortweek_1stend_date != null && (payroll_feq == 3 || payroll_feq == 4))
		{
			// step forward from the first end date until the selected date is covered
			int daytoadd = (payroll_feq == 3) ? 14 : 7;
			// Starts at the stored first end date and steps forward in whole periods. If that date
			// is already on or after the selected day, the loop does not run.
			end_date.setTime(fortweek_1stend_date.getTime());
			System.out.println("fortweek lstend date: " + end_date.getTime().toLocaleString());
			// Example with a step of 14: first end on the 1st and selected day 20 gives 1, then
			// 15, then 29, so the period becomes the 16th to the 29th.
			while(dateFormatter.format(end_date.getTime()).compareTo(dateFormatter.format(selected_date.getTime())) < 0)
			{
				end_date.add(Calendar.DAY_OF_YEAR, daytoadd);
			}
			start_date.setTime(end_date.getTime());
			// Adding 1 - daytoadd makes the period exactly daytoadd days long, including its end
			// day.
			start_date.add(Calendar.DAY_OF_YEAR, -daytoadd + 1);
			next_start_date.setTime(end_date.getTime());
			next_start_date.add(Calendar.DAY_OF_YEAR, 1);
			DateUtility.setDate(next_end_date, end_date.get(Calendar.YEAR), end_date.get(Calendar.MONTH), end_date.get(Calendar.DATE));
			
			if (payroll_feq == 3)
			{

				next_end_date.setTime(end_date.getTime());					
				next_end_date.add(Calendar.DAY_OF_YEAR, daytoadd);					
				
				current_end_date.setTime(end_date.getTime());
				current_cont_date.setTime(current_end_date.getTime());
			}
			else
			{
				next_end_date.setTime(end_date.getTime());					
				next_end_date.add(Calendar.DAY_OF_YEAR, daytoadd);					
				System.out.println("next_end_date: " + next_end_date.getTime().toString());
                                // For frequency 4 the next end moves one month past end_date + 7
                                // and is pinned to the 10th.
                                next_end_date.add(Calendar.MONTH, 1);
                                next_end_date.set(Calendar.DATE, 10);
                                current_end_date.setTime(end_date.getTime());
				// The current end date keeps end_date's month with the day set to 10, and the
				// contribution date is the 10th of the following month.
				current_end_date.set(Calendar.DATE, 10);     
                                current_cont_date.setTime(end_date.getTime());
				current_cont_date.add(Calendar.MONTH, 1);
				current_cont_date.set(Calendar.DATE, 10);	
			}
			System.out.println("next_end_date: " + next_end_date.getTime().toString());
			current_start_date.setTime(start_date.getTime());
		}
		
		else if(payroll_feq == 2)
		{
			Calendar tmed1 = Calendar.getInstance();
			Calendar tmed2 = Calendar.getInstance();
			Calendar lped = Calendar.getInstance();
			Calendar nextEnd = Calendar.getInstance();
			//swap end days
			int t = 0;
			// After this swap, payroll_end_day1 is either 0 (the last day of the month) or not
			// less than payroll_end_day2. For example, days 15 and 0 become day1 = 0 and day2 =
			// 15.
			if(payroll_end_day2 == 0) 
			{
				System.out.print("payroll_end_day2==0\n");
				t = payroll_end_day1; 
				payroll_end_day1 = payroll_end_day2; 
				payroll_end_day2 = t;
			}
			else if(payroll_end_day1 < payroll_end_day2 && payroll_end_day1 != 0)
			{
				System.out.print("payroll_end_day2!=0\n");
				t = payroll_end_day1; 
				payroll_end_day1 = payroll_end_day2; 
				payroll_end_day2 = t;
			}
			
			System.out.println("payroll_end_day1 "+payroll_end_day1);
			System.out.println("payroll_end_day2 "+payroll_end_day2);
			//compute last period's end day
			if(payroll_end_day1 == 0) 
			{
				// lped is the end of the previous cycle: with day1 = 0 it is the last day of the
				// previous month, otherwise it is day1 of the previous month.
				DateUtility.setDate(lped, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), 1);
				lped.add(Calendar.DAY_OF_YEAR, -1);
			} 
			else 
			{
				lped.setTime(selected_date.getTime());
				lped.add(Calendar.MONTH, -1);
				DateUtility.setDate(lped, lped.get(Calendar.YEAR), lped.get(Calendar.MONTH), payroll_end_day1);
			}
			System.out.print("lped = "+lped.getTime()+"\n");
			
			//compute current first end day
                        DateUtility.setDate(tmed1, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), payroll_end_day2);
			System.out.print("tmed1 = "+tmed1.getTime()+"\n");
                        
			//compute current second end day
			if(payroll_end_day1 == 0) 
			{
				DateUtility.setDate(tmed2, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), 1);
				tmed2.add(Calendar.MONTH, 1);
				tmed2.add(Calendar.DAY_OF_YEAR, -1);
				
				// With day1 = 0, nextEnd is the last day of the month after tmed2. Otherwise it is
				// day2 of the following month.
				DateUtility.setDate(nextEnd, tmed2.get(Calendar.YEAR), tmed2.get(Calendar.MONTH), 1);
				nextEnd.add(Calendar.MONTH, 1);
				nextEnd.add(Calendar.DAY_OF_YEAR, -1);
			} 
			else 
			{
				DateUtility.setDate(tmed2, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), payroll_end_day1);
				DateUtility.setDate(nextEnd, tmed2.get(Calendar.YEAR), tmed2.get(Calendar.MONTH), payroll_end_day2);
				nextEnd.add(Calendar.MONTH, 1);
			}
			DateUtility.setHourMinSec(lped);
			DateUtility.setHourMinSec(tmed1);
			DateUtility.setHourMinSec(tmed2);

			System.out.print("selected_date = "+selected_date.getTime()+"\n");
			System.out.print("tmed1 = "+tmed1.getTime()+"\n");
			System.out.print("tmed2 = "+tmed2.getTime()+"\n");
			System.out.print("nextEnd = "+nextEnd.getTime()+"\n");
			// Days 25 and 10 give lped = the 25th of last month, tmed1 = the 10th, and tmed2 = the
			// 25th. A selected day of 5 falls in the first period, 18 in the second, and 28 in the
			// period after tmed2.
			if(dateFormatter.format(selected_date.getTime()).compareTo(dateFormatter.format(tmed1.getTime())) <= 0) 
			{// current is in first period
				System.out.print("GenDate compareTo a...\n");
				start_date.setTime(lped.getTime());
				start_date.add(Calendar.DAY_OF_YEAR, 1);
				end_date.setTime(tmed1.getTime());
				next_end_date.setTime(tmed2.getTime());
			} 
			else if(dateFormatter.format(selected_date.getTime()).compareTo(dateFormatter.format(tmed1.getTime())) > 0 && dateFormatter.format(selected_date.getTime()).compareTo(dateFormatter.format(tmed2.getTime())) <= 0) 
			{ // current is in second period
				System.out.print("GenDate compareTo b...\n");
				start_date.setTime(tmed1.getTime());
				start_date.add(Calendar.DAY_OF_YEAR, 1);
				end_date.setTime(tmed2.getTime());
				next_end_date.setTime(nextEnd.getTime());
			} 
			else if(dateFormatter.format(selected_date.getTime()).compareTo(dateFormatter.format(tmed2.getTime())) > 0) 
			{ // current is after the second end day
				System.out.print("GenDate compareTo ca...\n");
				start_date.setTime(tmed2.getTime());
				start_date.add(Calendar.DAY_OF_YEAR, 1);
				// Past tmed2, the period ends on day2 of next month. For example, with days 25 and
				// 10 and a selected day of 28, the period runs from the 26th to the 10th of next
				// month, and next_end_date is the 25th of that month.
				DateUtility.setDate(end_date, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), payroll_end_day2);
				System.out.print("end_date = "+end_date.getTime()+"\n");
				end_date.add(Calendar.MONTH, 1);
				next_end_date.setTime(end_date.getTime());
				next_end_date.set(Calendar.DATE, payroll_end_day1);
			} 
			else 
			{ // by default is last period
				System.out.print("GenDate compareTo cb...\n");
				start_date.setTime(tmed2.getTime());
				start_date.add(Calendar.DAY_OF_YEAR, 1);
				DateUtility.setDate(end_date, selected_date.get(Calendar.YEAR), selected_date.get(Calendar.MONTH), payroll_end_day1);
				System.out.print("end_date = "+end_date.getTime()+"\n");
				end_date.add(Calendar.MONTH, 1);
				next_end_date.setTime(end_date.getTime());
				next_end_date.set(Calendar.DATE, payroll_end_day2);
			}
			
			next_start_date.setTime(end_date.getTime());
			next_start_date.add(Calendar.DAY_OF_YEAR, 1);
			// The current window does not depend on which period was chosen. It always runs from
			// lped + 1 to tmed2, for example from the 26th of last month to the 25th of this
			// month.
			current_start_date.setTime(lped.getTime());
			current_start_date.add(Calendar.DAY_OF_YEAR, 1);
			current_end_date.setTime(tmed2.getTime());
			current_cont_date.setTime(current_end_date.getTime());
		}
		// The result set and statement are closed only on the normal path; an exception thrown
		// earlier skips these calls.
		rs.close();
		ps.close();
		System.out.println("GenContDate -- start_date - " + start_date.getTime());
		System.out.println("GenContDate -- end_date - " + end_date.getTime());
		System.out.println("GenContDate -- next_end_date - " + next_end_date.getTime());
		System.out.println("GenContDate -- current_start_date - " + current_start_date.getTime());
		System.out.println("GenContDate -- current_end_date - " + current_end_date.getTime());
		System.out.println("GenContDate -- current_cont_date - " + current_cont_date.getTime());
	}

	/**
	 * Returns whatever DateUtility.setHourMinSec yields for start_date; the getters above return
	 * the field directly instead.
	 */
	public Calendar gen_cont_start_date()
	{
		return DateUtility.setHourMinSec(start_date);
	}

	public Calendar gen_cont_end_date()
	{
		return DateUtility.setHourMinSec(end_date);
	}
}
