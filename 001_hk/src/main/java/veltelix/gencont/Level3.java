/*
 * Works out the ER and EE contribution start and end dates of one staff member for the
 * contribution period. It writes them into the shared StaffInfo together with the prorate and
 * 65-year-old flags. find_cont_period first sets the dates from the period, the employment or
 * intragroup start, and the cover-to or leaving date. It then calls the 18 and 65 birthday checks,
 * which may move the start dates and set the flags, and last applies the 31-day rule to the EE
 * start. Order matters because each later step overwrites what earlier ones stored. Dates are
 * compared as yyyyMMdd strings.
 */
package veltelix.gencont;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Level3 {
	StaffInfo staff_info;
	/**
	 * Uses the same pattern as the local formatters in find_cont_period and the 65 check, so every
	 * comparison in the class behaves alike; the 18 check uses this field.
	 */
	SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en","US"));
		
	public Level3 (StaffInfo _staff_info) {
		staff_info = _staff_info;
	}
	
	
	public void find_cont_period () {
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en","US"));
		// The getInstance value is replaced right away by one of the two branches below.
		java.util.Calendar employmentStartDate = java.util.Calendar.getInstance();
		
		// The intragroup date, when present, counts as the start of employment
		if(this.staff_info.getIntragroup_date()!=null)
			employmentStartDate = this.staff_info.getIntragroup_date();
		else
			employmentStartDate = this.staff_info.getDate_of_employment();
		
		// Checking ER Cont Date
		if(dateFormatter.format(this.staff_info.getCont_period_start_date().getTime()).compareTo(dateFormatter.format(employmentStartDate.getTime())) < 0) {
			// ER start is the later of the period start and the employment start. If employment
			// starts on day 10 of the period, ER contributions start on day 10; otherwise they
			// start at the period start.
			this.staff_info.setEr_start_cont_date(employmentStartDate);
		} else {
			this.staff_info.setEr_start_cont_date(this.staff_info.getCont_period_start_date());
		}
		
		// Checking EE Cont Date
		if(dateFormatter.format(this.staff_info.getCont_period_start_date().getTime()).compareTo(dateFormatter.format(employmentStartDate.getTime())) < 0) {
			// EE start follows the same rule here; the 18th birthday and 31-day steps below may
			// still move it.
			this.staff_info.setEe_start_cont_date(employmentStartDate);
		} else {
			this.staff_info.setEe_start_cont_date(this.staff_info.getCont_period_start_date());
		}

		// End dates are limited by the salary cover-to date or the date left
        if(this.staff_info.getSalary_cover_to_date_OR_date_left() != null) {
    		// ER end is the earlier of the period end and the cover-to or leaving date; equal
    		// dates keep the period end.
    		if(dateFormatter.format(this.staff_info.getCont_period_end_date().getTime()).compareTo(dateFormatter.format(this.staff_info.getSalary_cover_to_date_OR_date_left().getTime())) > 0) {
    			this.staff_info.setEr_end_cont_date(this.staff_info.getSalary_cover_to_date_OR_date_left());
    		} else {
    			this.staff_info.setEr_end_cont_date(this.staff_info.getCont_period_end_date());
    		}

    		if(dateFormatter.format(this.staff_info.getCont_period_end_date().getTime()).compareTo(dateFormatter.format(this.staff_info.getSalary_cover_to_date_OR_date_left().getTime())) > 0) {
    			this.staff_info.setEe_end_cont_date(this.staff_info.getSalary_cover_to_date_OR_date_left());
    		} else {
    			this.staff_info.setEe_end_cont_date(this.staff_info.getCont_period_end_date());
    		}
        } else {
			// With no cover-to or leaving date, both end dates are the period end.
			this.staff_info.setEr_end_cont_date(this.staff_info.getCont_period_end_date());
			this.staff_info.setEe_end_cont_date(this.staff_info.getCont_period_end_date());
        }

		// Reset before the 65 check so that a true value left by an earlier call does not survive
		// when the 65th birthday is outside this period.
		this.staff_info.setCase_65_yo(false);
		
		// Check Birthday_date_18_within_cont_period
		check_birthday_18_within_cont_period();

		// check Birthday_date_65_within_cont_period
		check_birthday_65_within_cont_period();
		
		// Before the 31st day of employment, EE contribution starts from the next payroll start date
		if(dateFormatter.format(this.staff_info.getCont_period_start_date().getTime()).compareTo(dateFormatter.format(this.staff_info.getDate_of_employment_31().getTime())) < 0) {
			// Runs last, so it overrides any EE start set by the 18th birthday check; the ER start
			// is not changed.
			this.staff_info.setEe_start_cont_date(this.staff_info.getNext_payroll_sdate());
		}

		System.out.println("-----er Start Cont Date " + this.staff_info.getEr_start_cont_date().getTime());
		System.out.println("-----ee Start Cont Date" + this.staff_info.getEe_start_cont_date().getTime());
		System.out.println("-----er End Cont Date" + this.staff_info.getEr_end_cont_date().getTime());
		System.out.println("-----ee End Cont Date" + this.staff_info.getEe_end_cont_date().getTime());
		
		System.out.println("----DOE 60 days " + this.staff_info.getDate_of_employment_60().getTime().toLocaleString());
		System.out.println("----dateOfMPFDeadLine " + this.staff_info.getDate_of_MPF_deadline().getTime().toLocaleString());
	}
	

	// ---------------------------------------------------------------------------------------------------------------------------- //
	//                                                              18 years old                                                    //
	// ---------------------------------------------------------------------------------------------------------------------------- //
	
	// Handles a staff whose 18 years old birthday is within the contribution period
	private void check_birthday_18_within_cont_period () {
		
		// Both placeholders are replaced in the branch below.
		java.util.Calendar employmentStartDate = java.util.Calendar.getInstance();
		java.util.Calendar employmentStartDateLess30 = java.util.Calendar.getInstance();
		
		// With an intragroup date, both values are that date. Otherwise employmentStartDate comes
		// from getDate_of_employment_30 and employmentStartDateLess30 from the date of employment.
		if(this.staff_info.getIntragroup_date()!=null){
			employmentStartDate = this.staff_info.getIntragroup_date();
			employmentStartDateLess30 = this.staff_info.getIntragroup_date();
		}
		else {
			employmentStartDate = this.staff_info.getDate_of_employment_30();
			employmentStartDateLess30 = this.staff_info.getDate_of_employment();
		}
		
		// Nothing changes unless the 18th birthday falls within the period.
		if(this.staff_info.checkWithinPeriod(this.staff_info.getCont_period_start_date(), this.staff_info.getCont_period_end_date(), this.staff_info.getBirthday_date_18())) {
			// Contributions start at the 18th birthday if it is before the date of employment
			if(dateFormatter.format(this.staff_info.getBirthday_date_18().getTime()).compareTo(dateFormatter.format(this.staff_info.getDate_of_employment().getTime())) < 0) {
				// This compares with the date of employment even when an intragroup date is set.
				this.staff_info.setEr_start_cont_date(this.staff_info.getBirthday_date_18());
				this.staff_info.setEe_start_cont_date(this.staff_info.getBirthday_date_18());
			}

			this.staff_info.setIs18YearOldInContPeriod(true);

			// The first test repeats the enclosing one, so this branch depends only on whether
			// employmentStartDate, with its time set by setHourMinSec, falls within the period.
			if (this.staff_info.checkWithinPeriod(this.staff_info.getCont_period_start_date(), 
						this.staff_info.getCont_period_end_date(), 
						this.staff_info.getBirthday_date_18()) && 
					this.staff_info.checkWithinPeriod(this.staff_info.getCont_period_start_date(), 
						this.staff_info.getCont_period_end_date(), 
						this.staff_info.setHourMinSec(employmentStartDate))) {

				// Checking the doe is equal with CoE
				// Checking the 18 Yr old birthday is within 30 days of DOE
				if (this.staff_info.checkDOE30equalPeriodEndDate(this.staff_info.getCont_period_end_date(), 
								this.staff_info.setHourMinSec(employmentStartDateLess30)) &&
							this.staff_info.checkWithinPeriod18Case(this.staff_info.setHourMinSec(employmentStartDateLess30), 
									this.staff_info.getBirthday_date_18())) {
					// Prorate is set only when both helper checks pass; otherwise it keeps its
					// earlier value.
					this.staff_info.setProrate(true);
				}
			}
			else {
				// When employmentStartDate is outside the period, prorate is set to true. It is
				// cleared below if checkWithinPeriod18Case passes for the 18th birthday and
				// employmentStartDateLess30.
				this.staff_info.setProrate(true);

				System.out.println("HKID: " + this.staff_info.getStaff_hkid());
				if (this.staff_info.checkWithinPeriod18Case(this.staff_info.getBirthday_date_18(), employmentStartDateLess30)) 
				{
					System.out.println("Set HKID: " + this.staff_info.getStaff_hkid());
					this.staff_info.setProrate(false);
				}
					
			}
		}

	}

	
	// ---------------------------------------------------------------------------------------------------------------------------- //
	//                                                              65 years old                                                    //
	// ---------------------------------------------------------------------------------------------------------------------------- //
	
	// If the staff's 65 years old birthday is within the contribution period
	private void check_birthday_65_within_cont_period (){
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en","US"));
		
		// Runs after the 18 check, so inside this branch it overwrites the prorate flag set there.
		if(this.staff_info.checkWithinPeriod(this.staff_info.getCont_period_start_date(), this.staff_info.getCont_period_end_date(), this.staff_info.getBirthday_date_65())) {
			// Compares the salary cover-to date or date left with the 65th birthday
			if(this.staff_info.getSalary_cover_to_date_OR_date_left() != null && dateFormatter.format(this.staff_info.getSalary_cover_to_date_OR_date_left().getTime()).compareTo(dateFormatter.format(this.staff_info.getBirthday_date_65().getTime())) < 0) {
				// When the cover-to or leaving date is before the 65th birthday, neither prorate
				// nor the 65 case applies.
				this.staff_info.setProrate(false);
				this.staff_info.setCase_65_yo(false);
			} else {
				// Otherwise, including when no cover-to or leaving date is set, both flags are
				// true.
				this.staff_info.setProrate(true);
				this.staff_info.setCase_65_yo(true);
			}
		}
		
	}
	
}
