/*
 * Splits the staff member's relevant income into an employee share and an employer share, reading
 * dates and flags from the shared StaffInfo and writing both results back to it.
 * calculateRelevantIncome takes one of three branches. With no proration it uses the whole income.
 * When getCase_65_yo is false it prorates by contribution days. When that flag is true it prorates
 * by the days up to the 65th birthday. Each prorated share is the days contributed divided by the
 * days counted, times the relevant income.
 */
package veltelix.gencont;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/*
 * Level 4 is used to calculate Relevant Income
 */
public class Level4 {
	/**
	 * Shared record that supplies every input and receives both results; the caller holds the same
	 * object and sees the changes.
	 */
	StaffInfo staff_info;
	
	/**
	 * Formats dates as yyyyMMdd, so string compareTo gives calendar order at day precision and
	 * ignores the time of day.
	 */
	SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd",new Locale("en", "US"));
	
	public Level4(StaffInfo _staff_info){
		this.staff_info = _staff_info;
	}
	
	public void calculateRelevantIncome(){
	
		System.out.println("calculate ri");
		double top=0;
		double bottom=0;
	
		// With no proration the employer always gets the full relevant income. The employee also
		// gets it, unless the employee contribution start falls after its end, which leaves no
		// employee contribution days in this period.
		if (staff_info.getProrate() == false){
			if(dateFormatter.format(staff_info.getEe_start_cont_date().getTime()).compareTo(dateFormatter.format(staff_info.getEe_end_cont_date().getTime()))>0){
				staff_info.setEe_relevant_income(0);
			}
			else{
				staff_info.setEe_relevant_income(staff_info.getRelavant_income());
			}
			
			staff_info.setEr_relevant_income(staff_info.getRelavant_income());
			System.out.println("--------4.0---------case 1");
			System.out.println("--------4.0---------RI"+staff_info.getRelavant_income());
		}

		//Case 1: never have age < 65
		else if (staff_info.getCase_65_yo() == false){
			Calendar employmentStartDate = Calendar.getInstance();
					
			// Days are counted from the intragroup date when one is set, otherwise from the date
			// of employment; the getInstance value above is always replaced.
			if (staff_info.getIntragroup_date() != null)
				employmentStartDate = staff_info.getIntragroup_date();
			else
				employmentStartDate = staff_info.getDate_of_employment();
		
			System.out.println("--------4.0---------case 2");
			
			//Case 2a - employee 
			
			if(dateFormatter.format(staff_info.getEe_start_cont_date().getTime()).compareTo(dateFormatter.format(staff_info.getEe_end_cont_date().getTime()))>0){
				top=0;
			}
			else if (staff_info.getIs18YearOldInContPeriod()){
				top = DateUtility.days_different_incl(staff_info.getBirthday_date_18(), staff_info.getEe_end_cont_date());
			}else {
				top = DateUtility.days_different_incl(staff_info.getEe_start_cont_date(), staff_info.getEe_end_cont_date());
			}
			
			// The denominator starts at the later of the period start and the employment start, so
			// someone who joined mid-period is measured only against the days they were employed.
			// For example, 20 contribution days over 30 counted days with an income of 9000 gives
			// 6000.
			if (dateFormatter.format(staff_info.getCont_period_start_date().getTime()).compareTo(dateFormatter.format(employmentStartDate.getTime()))<0){
				bottom = DateUtility.days_different_incl(employmentStartDate, staff_info.getEe_end_cont_date());

			}else {
				bottom = DateUtility.days_different_incl(staff_info.getCont_period_start_date(), staff_info.getEe_end_cont_date());

			}
			
			staff_info.setEe_relevant_income( top/bottom * staff_info.getRelavant_income());

			System.out.println("--------4.0---------ee -top "+top);
			System.out.println("--------4.0---------ee -bottom "+bottom);
			System.out.println("--------4.0---------ee -RI"+staff_info.getRelavant_income());
			
			 
			//Case 2b - employer
			if (staff_info.getIs18YearOldInContPeriod()){
				top = DateUtility.days_different_incl(staff_info.getBirthday_date_18(), staff_info.getEr_end_cont_date());
			}else {
				top = DateUtility.days_different_incl(staff_info.getEr_start_cont_date(), staff_info.getEr_end_cont_date());
			}
					
			
			if (dateFormatter.format(staff_info.getCont_period_start_date().getTime()).compareTo(dateFormatter.format(employmentStartDate.getTime())) < 0){
				bottom = DateUtility.days_different_incl(employmentStartDate, staff_info.getEr_end_cont_date());
			}else {			
				bottom = DateUtility.days_different_incl(staff_info.getCont_period_start_date(), staff_info.getEr_end_cont_date());
			}
			
			staff_info.setEr_relevant_income(top/bottom * staff_info.getRelavant_income());
			
			System.out.println("--------4.0---------er -top "+top);
			System.out.println("--------4.0---------er -bottom "+bottom);
			System.out.println("--------4.0---------er -RI"+staff_info.getRelavant_income());
			
		}
		
		//Case 2: have age < 65
		else {
			//case 3a (employee)
			 top=0;
			
			System.out.println("eestartdate:"+dateFormatter.format(staff_info.getEe_start_cont_date().getTime()));
			System.out.println("eeEndDate"+dateFormatter.format(staff_info.getEe_end_cont_date().getTime()));
			System.out.println("65bd:"+dateFormatter.format(staff_info.getBirthday_date_65().getTime()));
			System.out.println("er start cont date"+dateFormatter.format(staff_info.getEr_start_cont_date().getTime()));
			System.out.println("");
			
			
			
			if(dateFormatter.format(staff_info.getEe_start_cont_date().getTime()).compareTo(dateFormatter.format(staff_info.getEe_end_cont_date().getTime()))>0){
				top=0;
			}else
				top = DateUtility.days_different_excl(staff_info.getEe_start_cont_date(), staff_info.getBirthday_date_65());
			
			//check for salary_cover_to_date_or_date_left
			bottom=0;
			// When salary cover ended, or the person left, before the employee end date, the
			// denominator stops at that earlier date; a null date means the end date is used.
			if((staff_info.getSalary_cover_to_date_OR_date_left()!=null)&&(dateFormatter.format(staff_info.getSalary_cover_to_date_OR_date_left().getTime())).compareTo(dateFormatter.format(staff_info.getEe_end_cont_date().getTime()))<0){
				bottom = DateUtility.days_different_incl(staff_info.getEe_start_cont_date(), staff_info.getSalary_cover_to_date_OR_date_left());
				
			}
			else bottom = DateUtility.days_different_incl(staff_info.getEe_start_cont_date(), staff_info.getEe_end_cont_date());
			
			staff_info.setEe_relevant_income(top/bottom * staff_info.getRelavant_income());

			//case 3b (employer)
			
			top = DateUtility.days_different_excl(staff_info.getEr_start_cont_date(), staff_info.getBirthday_date_65());
						
			//check for salary_cover_to_date_or_date_left
			if((staff_info.getSalary_cover_to_date_OR_date_left()!=null)&&(dateFormatter.format(staff_info.getSalary_cover_to_date_OR_date_left().getTime())).compareTo(dateFormatter.format(staff_info.getEr_end_cont_date().getTime()))<0){
				bottom = DateUtility.days_different_incl(staff_info.getEr_start_cont_date(), staff_info.getSalary_cover_to_date_OR_date_left());
			}else
				bottom = DateUtility.days_different_incl(staff_info.getEr_start_cont_date(), staff_info.getEr_end_cont_date());
			
			
			staff_info.setEr_relevant_income(top/bottom * staff_info.getRelavant_income());

			System.out.println("--------4.0---------case 3 ");
			System.out.println("--------4.0---------top "+top);
			System.out.println("--------4.0---------bottom "+bottom);
			System.out.println("--------4.0---------RI"+staff_info.getRelavant_income());
			
			
		}
	
		System.out.println("-----------4.0-----Ee_relevant_income : "+staff_info.getEe_relevant_income());
		System.out.println("-----------4.0-----Er_relevant_income : "+staff_info.getEr_relevant_income());
	}
}
