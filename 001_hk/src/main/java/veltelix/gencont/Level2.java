/*
 * Screens one staff member for a contribution period using the dates held in StaffInfo. It returns
 * a negative code for the first exclusion rule that matches and 3.0 when none does. Dates are
 * compared as yyyyMMdd strings, so time of day is ignored and string order equals date order. The
 * checks run in a fixed order and the first match wins, so reordering them changes which code a
 * staff member receives.
 */
package veltelix.gencont;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Level2 {
	StaffInfo staff_info;
	/**
	 * Used for every comparison in checking; the fixed-width pattern makes compareTo give
	 * chronological order.
	 */
	SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en","US"));
		
	
	public Level2 (StaffInfo _staff_info) {
		staff_info = _staff_info;
	}

	/**
	 * Only reads StaffInfo and changes nothing in it; the printed values are for tracing.
	 */
	public double checking() {
		
		System.out.println("-----DOE" + this.staff_info.getDate_of_employment().getTime());
		System.out.println("-----DOE 30 days" + this.staff_info.getDate_of_employment_30().getTime());
		System.out.println("-----DOE 31 days" + this.staff_info.getDate_of_employment_31().getTime());
		System.out.println("-----DOB" + this.staff_info.getBirthday_date().getTime());
		System.out.println("-----65 yo" + this.staff_info.getBirthday_date_65().getTime());
		System.out.println("-----18yo" + this.staff_info.getBirthday_date_18().getTime());
		System.out.println("-------current_payroll_sdate:"+this.staff_info.getCurrent_payroll_sdate().getTime());
		System.out.println("-------current_payroll_edate:"+this.staff_info.getCurrent_payroll_edate().getTime());
		System.out.println("-------Prorate = " + this.staff_info.getProrate());
		System.out.println("-------65case" + this.staff_info.getCase_65_yo());
		System.out.println("-------staff_info.getCountFirstContRec(): " + this.staff_info.getCountFirstContRec());
		
		if (this.staff_info.getDate_left()!=null && dateFormatter.format(this.staff_info.getDate_left().getTime()).compareTo(dateFormatter.format(this.staff_info.getCont_period_start_date().getTime())) < 0) {
			// The staff member left before the period starts.
			return -2.1;
		}
		else if (this.staff_info.getDate_left()!=null && dateFormatter.format(this.staff_info.getDate_left().getTime()).compareTo(dateFormatter.format(this.staff_info.getBirthday_date_18().getTime())) < 0) {
			// Left before turning 18. The date left is on or after the period start here, because
			// -2.1 did not match.
			return -2.2;
		}
		else if (dateFormatter.format(this.staff_info.getCont_period_end_date().getTime()).compareTo(dateFormatter.format(this.staff_info.getBirthday_date_18().getTime())) < 0) {
			// The whole period ends before the 18th birthday.
			return -2.3;
		}
		
		else if (dateFormatter.format(this.staff_info.getDate_of_employment().getTime()).compareTo(dateFormatter.format(this.staff_info.getCont_period_end_date().getTime()))>0){
			// Employment starts after the period ends.
			return -2.5;
		}
		else if (this.staff_info.getIntragroup_date()!=null && dateFormatter.format(this.staff_info.getIntragroup_date().getTime()).compareTo(dateFormatter.format(this.staff_info.getCont_period_end_date().getTime()))>0){
			// The same code applies when a set intragroup date falls after the period end.
			return -2.5;
		}
		else if (dateFormatter.format(this.staff_info.getBirthday_date_65().getTime()).compareTo(dateFormatter.format(this.staff_info.getCont_period_start_date().getTime())) <= 0 &&
				this.staff_info.getCountFirstContRec()==0 && 
				this.staff_info.getCountFirstContRec()==0) {
			// The 65th birthday is on or before the period start and there are no
			// first-contribution records.
			return -2.4;
		}
		
		else if (dateFormatter.format(this.staff_info.getCont_period_start_date().getTime()).compareTo(dateFormatter.format(this.staff_info.getBirthday_date_65().getTime())) > 0 && 
				this.staff_info.getCountFirstContRec()==0) {
			return -2.6;
		}
		
		// Staff with an intragroup date who left before the 60th day after that date
		else if (this.staff_info.getDate_left()!=null && 
					this.staff_info.getIntragroup_date()!=null && 
					dateFormatter.format(this.staff_info.getDate_left().getTime()).compareTo(dateFormatter.format(this.staff_info.getIntragroup_date_60().getTime())) < 0) {
			// When both this rule and the employment-date rule below could match, this one wins
			// because it is tested first.
			return -2.7;
		}
		// Staff who left before the 60th day of employment
		else if (this.staff_info.getDate_left()!=null && 
				this.staff_info.getDate_of_employment_60()!=null && 
				dateFormatter.format(this.staff_info.getDate_left().getTime()).compareTo(dateFormatter.format(this.staff_info.getDate_of_employment_60().getTime())) < 0) {
			return -2.72;
		}

		// Plan join date is after the end of the contribution period
		else if (dateFormatter.format(this.staff_info.getCont_period_end_date().getTime()).compareTo(dateFormatter.format(this.staff_info.getDate_join_mplan().getTime())) < 0) {
			return -2.8;
		}
		
		System.out.println("dateFormatter.format(staff_info.getBirthday_date_65().getTime(): " + dateFormatter.format(this.staff_info.getBirthday_date_65().getTime()));
		System.out.println("dateFormatter.format(staff_info.getDate_of_employment_60().getTime(): " + dateFormatter.format(this.staff_info.getDate_of_employment_60().getTime()));
		
		// Staff who turns 65 on or before the 60th day of employment
		if (dateFormatter.format(this.staff_info.getBirthday_date_65().getTime()).compareTo(dateFormatter.format(this.staff_info.getDate_of_employment_60().getTime())) <= 0) {
			// Reached only when none of the earlier checks matched.
			return -2.9;
		}
		
		// Returned only when no exclusion rule matched.
		return 3.0;
	}

	public static void main(String[] arg) throws Exception {
		
	}
	
}
