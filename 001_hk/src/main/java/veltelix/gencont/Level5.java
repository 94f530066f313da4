/*
 * Turns the relevant incomes held in StaffInfo into employee and employer contribution amounts and
 * stores them through Level7. calculate_cont_amt limits each income to a minimum and a maximum
 * before applying the plan rates, which are given as percentages. For non-monthly cycles the
 * limits are daily values multiplied by the days in the contribution period; for monthly cycles
 * they are fixed amounts. zero_cont_amt instead clears every amount and both incomes before
 * storing. Both methods expect the incomes and dates to be already set in the shared StaffInfo,
 * and each ends with the same Level7 store call.
 */
package veltelix.gencont;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Level5 {
	/**
	 * Shared record that supplies the incomes, rates, limits and dates, and receives every amount
	 * written here.
	 */
	StaffInfo staff_info;
	/**
	 * Passed on to Level7 for storage; no other code here uses it.
	 */
	Connection conn;
	boolean debug;
	
	SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd",new Locale("en", "US"));

	
	public Level5(StaffInfo _staff_info, Connection _conn, boolean _debug){
		this.staff_info = _staff_info;
		this.conn = _conn;
		this.debug = _debug;
	}
	
	/**
	 * Clears all contribution amounts and both relevant incomes, then stores the zeros. A storage
	 * exception is printed and thrown on.
	 */
	public void zero_cont_amt() throws Exception {
		staff_info.setEe_cont_amt(0.0);
		staff_info.setEe_M_cont_amt(0.0);
		staff_info.setEr_cont_amt(0.0);
		staff_info.setEr_M_cont_amt(0.0);
		staff_info.setEe_relevant_income(0);
		staff_info.setEr_relevant_income(0);
		
		try{
			Level7 level7 = new Level7(staff_info, conn, debug);
			// Stores the zeros with the same true flag that calculate_cont_amt passes.
			level7.stored_into_datebase(true);
			
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
			
	}
	public void calculate_cont_amt() throws Exception {
		
  		double ee_income = staff_info.getEe_relevant_income();
         double er_income = staff_info.getEr_relevant_income();
         // Plan rates are stored as percentages, so a rate of 5 becomes 0.05.
         double ee_plan_cont_rate = staff_info.getEe_plan_cont_rate()/100.0;
         double er_plan_cont_rate = staff_info.getEr_plan_cont_rate()/100.0;

  		if (staff_info.getMonth_payment_cycle() == false) {
  			  double daily_max = staff_info.getDaily_Ri_max();
  			  double daily_min = staff_info.getDaily_Ri_min();
  			  
  			  int no_of_days = 1;
  			  
  			Calendar cont_start = Calendar.getInstance();
  			// Copies are made from the milliseconds, giving separate Calendar objects, so the day
  			// count below works on them and not on staff_info's own dates.
  			cont_start.setTimeInMillis(staff_info.getCont_period_start_date().getTimeInMillis());
  			
  			Calendar cont_start_temp = Calendar.getInstance();
  			cont_start_temp.setTimeInMillis(cont_start.getTimeInMillis());
  			
  			Calendar cont_end = Calendar.getInstance();
  			cont_end.setTimeInMillis(staff_info.getCont_period_end_date().getTimeInMillis());
  			
  			
  			// Calculate no of days for the contribution period, from its first day to its last day
  			no_of_days = (int)DateUtility.days_different_incl(cont_start_temp, cont_end);
  			
  			
  			System.out.println("No of days level 5 "+no_of_days);
  			System.out.println("ee_plan_cont_rate: "+ee_plan_cont_rate);
  			System.out.println("daily_max: "+daily_max);
  			System.out.println("ee_income: "+ee_income);
  			System.out.println("no_of_days: "+no_of_days);
  			
  			    //calculate daily cont amount
  				
				//------------daily ee_income min and max ---------------------------

  				if (staff_info.round(ee_income) < daily_min * no_of_days){
  					System.out.println("X: 1");
  					staff_info.setEe_cont_amt(0.0);
  					staff_info.setEe_M_cont_amt(0.0);
  				}
  				
  				else if (ee_income > daily_max * no_of_days){
  					System.out.println("X: 2");
  					staff_info.setEe_cont_amt((daily_max * no_of_days) * ee_plan_cont_rate);
  					// In every branch of both cycles the M amount is set equal to the contribution
  					// amount.
  					staff_info.setEe_M_cont_amt((daily_max * no_of_days) * ee_plan_cont_rate);
  				}
  				else{
  					System.out.println("X: 3");
  					staff_info.setEe_cont_amt(ee_income * ee_plan_cont_rate);
  					staff_info.setEe_M_cont_amt(ee_income * ee_plan_cont_rate);
  				}
  						
  		  			  				
  				// In this cycle the employer side has only the maximum cap, so an employer income
  				// below the daily minimum still produces a contribution.
  				if (staff_info.round(er_income) > daily_max * no_of_days){
  					staff_info.setEr_cont_amt((daily_max * no_of_days) * er_plan_cont_rate);
  					staff_info.setEr_M_cont_amt((daily_max * no_of_days) * er_plan_cont_rate);
  				}
  				else{
  					staff_info.setEr_cont_amt(er_income * er_plan_cont_rate);
  					staff_info.setEr_M_cont_amt(er_income * er_plan_cont_rate);
  					
  				}

  		  			  
  				
  				System.out.println("----------ee Min ---"+staff_info.getDaily_Ri_min());
  				System.out.println("----------ee Max ---"+staff_info.getDaily_Ri_max());
  				System.out.println("------ee_income---"+staff_info.getEe_relevant_income());
  				System.out.println("------er_income---"+staff_info.getEr_relevant_income());
  		} else {
  			//Payment Cycle is Monthly
  			
  			System.out.println("----------5.0 Monthly Payment Cycle ---");
  			System.out.println("----------ee Min ---"+staff_info.getEE_Ri_min());
  			System.out.println("----------ee Max ---"+staff_info.getEE_Ri_max());
  			System.out.println("----------eR Min ---"+staff_info.getER_Ri_min());
  			System.out.println("----------eR Max ---"+staff_info.getER_Ri_max());
			System.out.println("------ee_income---"+staff_info.getEe_relevant_income());
			System.out.println("------er_income---"+staff_info.getEr_relevant_income());

  			// Monthly limits are fixed amounts not scaled by days, and each side has its own
  			// minimum and maximum. For example, with an employee maximum of 30000 and a 5% rate,
  			// any larger income gives 1500.
  			if (staff_info.round(ee_income) < staff_info.getEE_Ri_min()){
  				staff_info.setEe_cont_amt(0.0);
  				staff_info.setEe_M_cont_amt(0.0);
  			}
  			else if (staff_info.round(ee_income) > staff_info.getEE_Ri_max()){
  				staff_info.setEe_cont_amt(staff_info.getEE_Ri_max() * ee_plan_cont_rate);
  				staff_info.setEe_M_cont_amt(staff_info.getEE_Ri_max() * ee_plan_cont_rate);
  				
  			}
  			else{
  				staff_info.setEe_cont_amt(ee_income * ee_plan_cont_rate);
  				staff_info.setEe_M_cont_amt(ee_income * ee_plan_cont_rate);
  	  			  
  			}

  			if (staff_info.round(er_income) < staff_info.getER_Ri_min()){
  				System.out.println("X - - - 1");
  				staff_info.setEr_cont_amt(0.0);
  				staff_info.setEr_M_cont_amt(0.0);
  			}
  			else if (staff_info.round(er_income) > staff_info.getER_Ri_max()){
  				System.out.println("X - - - 2");
  				staff_info.setEr_cont_amt(staff_info.getER_Ri_max() * er_plan_cont_rate);
  				staff_info.setEr_M_cont_amt(staff_info.getER_Ri_max() * er_plan_cont_rate);
  	  			  
  			}
  			else{
  				System.out.println("X - - - 3");
  				staff_info.setEr_cont_amt(er_income * er_plan_cont_rate);
  				staff_info.setEr_M_cont_amt(er_income * er_plan_cont_rate);
  				
  			}
  		}
  		
  		
  		System.out.println("CP 1: "+dateFormatter.format(staff_info.getEe_start_cont_date().getTime()));
		System.out.println("CP 2: "+ dateFormatter.format(staff_info.getEe_end_cont_date().getTime()));
		System.out.println("CP 3: "+dateFormatter.format(staff_info.getEr_start_cont_date().getTime()));
		System.out.println("CP 4: "+dateFormatter.format(staff_info.getEr_end_cont_date().getTime()));
  		
  		
  		// These checks run after either cycle. A start date after the end date means no
  		// contribution days, so that side's amounts are zeroed whatever its income.
  		if( dateFormatter.format(staff_info.getEe_start_cont_date().getTime()).compareTo(dateFormatter.format(staff_info.getEe_end_cont_date().getTime())) >0 ){ 
  			staff_info.setEe_cont_amt(0);
  			staff_info.setEe_M_cont_amt(0);
  		}
  		if( dateFormatter.format(staff_info.getEr_start_cont_date().getTime()).compareTo(dateFormatter.format(staff_info.getEr_end_cont_date().getTime())) >0 ){
  			staff_info.setEr_cont_amt(0);
  			staff_info.setEr_M_cont_amt(0);
  		}
  		
		System.out.println("Ee_cont_am_mplan - "+staff_info.getEe_cont_amt());
		System.out.println("Er_cont_am_mplan - "+staff_info.getEr_cont_amt());
  		
		// Storage failures are printed and thrown on to the caller.
		try{
			Level7 level7 = new Level7(staff_info, conn, debug);
			level7.stored_into_datebase(true);
			
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}

  	}

}
