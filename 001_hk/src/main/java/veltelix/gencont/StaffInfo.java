/*
 * Holds one staff member's dates, plan codes, rates and contribution amounts, and derives key
 * eligibility dates from them. Callers fill the fields through setters and then call updateValues,
 * which reads ENTRY_AGE, RETIRE_AGE, WAIVE_PERIOD and PERMITTED_PERIOD from SystemParam.
 * SystemParam.load must therefore run first, and birthday_date, date_of_employment and
 * intragroup_date must already be set. Date comparisons work by calendar day, comparing yyyyMMdd
 * strings. Amounts are rounded to two decimals when set, and negative contribution amounts read
 * back as zero.
 */
package veltelix.gencont;

import hk.com.calmelia.veltelix.util.DOB;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class StaffInfo{
  /**
   * Each Calendar field initialised with getInstance starts at the time the object is built; the
   * fields initialised to null mean no date has been set, and their getters then return null.
   */
  Calendar ee_start_cont_date = Calendar.getInstance();
  Calendar er_start_cont_date = Calendar.getInstance();
  Calendar ee_end_cont_date = Calendar.getInstance();
  Calendar er_end_cont_date = Calendar.getInstance();
  Calendar cont_period_start_date = Calendar.getInstance();
  Calendar cont_period_end_date = Calendar.getInstance();
  Calendar birthday_date = Calendar.getInstance();
  Calendar birthday_date_18 = Calendar.getInstance();
  Calendar birthday_date_65 = Calendar.getInstance();
  Calendar date_of_employment = Calendar.getInstance();
  Calendar date_of_employment_30 = Calendar.getInstance();
  Calendar date_of_employment_31 = Calendar.getInstance();
  Calendar date_of_employment_60 = Calendar.getInstance();
  Calendar date_of_MPF_deadline = Calendar.getInstance();
  int countFirstContRec = 0;
  Calendar current_payroll_sdate = Calendar.getInstance();
  Calendar current_payroll_edate = Calendar.getInstance();
  Calendar current_cont_date = Calendar.getInstance();
  Calendar date_left = Calendar.getInstance();
  Calendar execution_date = Calendar.getInstance();
  Calendar next_payroll_sdate = Calendar.getInstance();
  Calendar next_payroll_edate = Calendar.getInstance();
  double relavant_income;
  boolean mpf_checked;
  boolean prorate=false;
  boolean case_65_yo=false;
  /**
   * Formats dates as yyyyMMdd, so comparing two formatted strings orders dates by calendar day and
   * ignores time of day; with four-digit years the string order matches date order.
   */
  SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en","US"));
  Calendar intragroup_date= null;
  Calendar intragroup_date_60 = Calendar.getInstance();
  Calendar salary_cover_to_date=null; 
  Calendar date_join_vplan = null;
  Calendar date_join_mplan = null;
  double ee_relevant_income;
  double er_relevant_income;
  double ee_cont_amt;
  double er_cont_amt;
  double ee_M_cont_amt;
  double er_M_cont_amt;
  boolean month_payment_cycle=false;
  double ee_ri_min;
  double ee_ri_max;
  double er_ri_min;
  double er_ri_max;
  double daily_ri_min;
  double daily_ri_max;
  double ee_plan_cont_rate;
  double er_plan_cont_rate;
  String staff_hkid=null;
  String plan_no=null;  
  String scheme_no=null;
  String svc_code=null;
  Calendar plan_effect_date=Calendar.getInstance();
  long batch_id=0;
  int company_id=0;
  boolean is18YearOldInContPeriod= false;
  
  /**
   * Each SystemParam value is cast to Integer, so a missing parameter throws NullPointerException
   * and a value of another type throws ClassCastException. The derived dates are written into the
   * objects the fields currently hold.
   */
  protected void updateValues(){
    mpf_checked=true;
      int y,m,d;
      // The instant is copied, so adding years below shifts only birthday_date_18 and leaves
      // birthday_date unchanged.
      birthday_date_18.setTimeInMillis(birthday_date.getTimeInMillis());
      y=birthday_date_18.getTime().getYear()+
      ((Integer)SystemParam.getParam("ENTRY_AGE")).intValue() +1900;
      m=2;
      d=birthday_date.getTime().getDay();
      // Adding years clamps 29 Feb to 28 Feb in a non-leap year: a birthday of 29 Feb 2000 plus 18
      // years gives 28 Feb 2018, which setDate2 then moves to 1 Mar 2018.
      birthday_date_18.add(Calendar.YEAR, ((Integer)SystemParam.getParam("ENTRY_AGE")).intValue());
      setDate2(birthday_date_18, birthday_date);

      birthday_date_65.setTimeInMillis(birthday_date.getTimeInMillis());
      // The retirement-age birthday gets the same leap-day handling, so a 29 Feb birthday again
      // lands on 1 Mar when the target year has no 29 Feb.
      birthday_date_65.add(Calendar.YEAR, ((Integer)SystemParam.getParam("RETIRE_AGE")).intValue());
      setDate2(birthday_date_65, birthday_date);
      
      if(this.intragroup_date != null){ System.out.println("ADDING INTRAGROUP DATE"+intragroup_date.getTime());
        intragroup_date_60.setTimeInMillis(intragroup_date.getTimeInMillis());
        // permitted period counted inclusive of the intragroup date
        intragroup_date_60.add(Calendar.DAY_OF_YEAR, ((Integer)SystemParam.getParam("PERMITTED_PERIOD")).intValue()-1);
      }else{
        
        // Calendar months start at zero, so this is 1 Feb 1900. It acts as the no-intragroup
        // value, so the later-of choice at the employment branch and in getIntraGroup60_OR_DOE60
        // falls to the employment-based date for any later employment date.
        intragroup_date_60.set(1900, 1, 1);
        System.out.println("setting 60");
      }
      
    // The 18th birthday replaces the employment date as the start of both periods only when the
    // DOB check passes and the staff turns 18 on or after the employment date. Otherwise the
    // periods run from date_of_employment and may be pushed later by the intragroup date.
    if(DOB.compareAfter18DOBwith18012008(birthday_date_18.getTime()) && !birthday_date_18.before(date_of_employment)) { // check whether staff age 18
      date_of_employment_30.setTimeInMillis(birthday_date_18.getTimeInMillis());
      // Subtracting one makes the period include its start day. With a waive period of 3 days from
      // 10 Jan, _30 is 12 Jan, and _31, set next, is 13 Jan, the first day after the period.
      date_of_employment_30.add(Calendar.DAY_OF_YEAR, ((Integer)SystemParam.getParam("WAIVE_PERIOD")).intValue()-1);

      date_of_employment_31.setTimeInMillis(birthday_date_18.getTimeInMillis());
      date_of_employment_31.add(Calendar.DAY_OF_YEAR, ((Integer)SystemParam.getParam("WAIVE_PERIOD")).intValue());

      date_of_employment_60.setTimeInMillis(birthday_date_18.getTimeInMillis());
      date_of_employment_60.add(Calendar.DAY_OF_YEAR, ((Integer)SystemParam.getParam("PERMITTED_PERIOD")).intValue()-1);
      
      // The deadline is the last day of the month that contains the permitted-period end, plus ten
      // days. An end of 15 Mar gives 31 Mar and a deadline of 10 Apr; getActualMaximum follows the
      // month's length, so a February end uses the 28th or 29th.
      Calendar last_month_date_DOE60 = Calendar.getInstance();
      last_month_date_DOE60.setTimeInMillis(date_of_employment_60.getTimeInMillis());
      last_month_date_DOE60.set(Calendar.DATE, 
      date_of_employment_60.getActualMaximum(Calendar.DATE));
      
      System.out.println("XC: last_month_date_DOE60:"+last_month_date_DOE60.getTime()); 
      
      date_of_MPF_deadline.setTimeInMillis(last_month_date_DOE60.getTimeInMillis());
      date_of_MPF_deadline.add(Calendar.DAY_OF_YEAR,10);    
        }
        else {
            // The waive and permitted periods use the same inclusive counting as the branch above,
            // but are counted from the employment date.
            date_of_employment_30.setTimeInMillis(date_of_employment.getTimeInMillis());
          date_of_employment_30.add(Calendar.DAY_OF_YEAR, ((Integer)SystemParam.getParam("WAIVE_PERIOD")).intValue()-1);

          date_of_employment_31.setTimeInMillis(date_of_employment.getTimeInMillis());
          date_of_employment_31.add(Calendar.DAY_OF_YEAR, ((Integer)SystemParam.getParam("WAIVE_PERIOD")).intValue());
            
          date_of_employment_60.setTimeInMillis(date_of_employment.getTimeInMillis());
          date_of_employment_60.add(Calendar.DAY_OF_YEAR, 
          ((Integer)SystemParam.getParam("PERMITTED_PERIOD")).intValue()-1);
          
          Calendar last_month_date_DOE60 = Calendar.getInstance();
          
          System.out.println("intragroup_date_60:"+intragroup_date_60.toString());
          System.out.println("date_of_employment_60:"+date_of_employment_60.toString());
          
          
          // The later of the two permitted-period ends wins, and on a tie the employment-based
          // date stays. After this assignment the field refers to the intragroup_date_60 object
          // itself, so a later change to either one shows in both.
          if(intragroup_date_60.after(date_of_employment_60))
            date_of_employment_60 = intragroup_date_60;
            
          
          last_month_date_DOE60.setTimeInMillis(date_of_employment_60.getTimeInMillis());
          last_month_date_DOE60.set(Calendar.DATE, 
          date_of_employment_60.getActualMaximum(Calendar.DATE));
          
          System.out.println("XC: last_month_date_DOE60:"+last_month_date_DOE60.getTime()); 
          
          date_of_MPF_deadline.setTimeInMillis(last_month_date_DOE60.getTimeInMillis());
          date_of_MPF_deadline.add(Calendar.DAY_OF_YEAR,10);
        }
  }
  
  // check whether checkc is after or equal to fromc and before or equal to toc
  public boolean checkWithinPeriod(Calendar fromc, Calendar toc, Calendar checkc)
  {
      // The comparison is by calendar day, so a checkc of 31 Mar 23:00 falls within a period that
      // ends 31 Mar 00:00.
      if (dateFormatter.format(checkc.getTime()).compareTo(dateFormatter.format(fromc.getTime())) >=0 && dateFormatter.format(checkc.getTime()).compareTo(dateFormatter.format(toc.getTime())) <=0) 
        return true;
      else
        return false;
  }
  
    /**
     * Returns true only when from falls on an earlier calendar day than to; two dates on the same
     * day return false.
     */
    public boolean checkWithinPeriod18Case(Calendar from, Calendar to)
    {
      if (dateFormatter.format(from.getTime()).compareTo(dateFormatter.format(to.getTime())) < 0)
        return true;
      else
        return false;
    }
    
    public boolean checkDOE30equalPeriodEndDate(Calendar from, Calendar to)
    {
      // Returns true only when both dates fall on the same calendar day, whatever their times; the
      // two string comparisons together rule out before and after.
      if (dateFormatter.format(from.getTime()).compareTo(dateFormatter.format(to.getTime())) < 0 || dateFormatter.format(from.getTime()).compareTo(dateFormatter.format(to.getTime())) > 0)
        return false;
      else
      {System.out.println("Equal DOE = End date:"+ dateFormatter.format(from.getTime()).toString() );
        return true;
      }
    }    
    public boolean getIs18YearOldInContPeriod()  {
        return is18YearOldInContPeriod;
    }
    
    public void setIs18YearOldInContPeriod(boolean _is18YearOldInContPeriod)  {
         is18YearOldInContPeriod=_is18YearOldInContPeriod;
    }
  public long getbatch_id()
  {
    return batch_id;
  }
  
  public int getCompany_id()
  {
    return company_id;
  }
  

  public boolean getMpf_checked()  {
    return mpf_checked;
  }

  /**
   * Each date getter zeroes the hour, minute and second of the stored field in place and returns
   * that same object, not a copy, so any change a caller makes reaches this object.
   */
  public Calendar getBirthday_date_18() {
    return setHourMinSec(birthday_date_18);
  }
  
  public Calendar getBirthday_date_65() {
    return setHourMinSec(birthday_date_65);
  }
  
  public Calendar getCont_period_end_date() {
    return setHourMinSec(cont_period_end_date);
  }
  
  public Calendar getCont_period_start_date() {
    return setHourMinSec(cont_period_start_date);
  }
  
  public Calendar getDate_left() {
    return setHourMinSec(date_left);
  }
  
  public Calendar getDate_of_employment() {
    return setHourMinSec(date_of_employment);
  }
  
  public Calendar getDate_of_employment_30() {
    return setHourMinSec(date_of_employment_30);
  }

  public Calendar getDate_of_employment_31() {
    return setHourMinSec(date_of_employment_31);
  }

  public Calendar getDate_of_employment_60() {
    return setHourMinSec(date_of_employment_60);
  }
    
  public Calendar getEe_end_cont_date() {
    return setHourMinSec(ee_end_cont_date);
  }

  public Calendar getEe_start_cont_date() {
    return setHourMinSec(ee_start_cont_date);
  }

  public Calendar getEr_end_cont_date() {
      return setHourMinSec(er_end_cont_date);
  }
  
  public Calendar getEr_start_cont_date() {
    return setHourMinSec(er_start_cont_date);
  }
   
  public Calendar getExecution_date() {
    return setHourMinSec(execution_date);
  }
  
  public Calendar getCurrent_payroll_sdate() {
    return setHourMinSec(current_payroll_sdate);
  }
  
  public Calendar getCurrent_payroll_edate() {
    return setHourMinSec(current_payroll_edate);
  }
  
  public int getCountFirstContRec() {
    return countFirstContRec;
  }

  public void setCountFirstContRec(int count) {
    countFirstContRec = count;
  }

  public Calendar getCurrent_cont_date() {
    return setHourMinSec(current_cont_date);
  }
  
  public Calendar getNext_payroll_sdate() {
    return setHourMinSec(next_payroll_sdate);
  }
  
  public Calendar getNext_payroll_edate() {
    return setHourMinSec(next_payroll_edate);
  }
  
  public double getRelavant_income() {
    return relavant_income;
  }
  
  public Calendar getIntragroup_date() {
    return setHourMinSec(intragroup_date);
  }
  
  public Calendar getSalary_cover_to_date() {
    return setHourMinSec(salary_cover_to_date);
  }
    
  /*
  * this is the earlier of salary_cover_to_date OR date_left
  */
  public Calendar getSalary_cover_to_date_OR_date_left(){
    // Either date may be null. When both are present and fall on the same day,
    // salary_cover_to_date is returned. date_left starts non-null, so it is null only after
    // setDate_left(null).
    if (salary_cover_to_date==null && date_left==null)
      return null; 
    if (date_left == null && salary_cover_to_date != null)
      return setHourMinSec(salary_cover_to_date);
    if (salary_cover_to_date == null && date_left != null)
      return setHourMinSec(date_left);
    
    if(dateFormatter.format(date_left.getTime()).compareTo(dateFormatter.format(salary_cover_to_date.getTime())) < 0 )
      return setHourMinSec(date_left);
    else
      return setHourMinSec(salary_cover_to_date);
  }
   
   
  /*
  * return the later of intragroup_date_60 OR date_of_employment_60    
  */
  public Calendar getIntraGroup60_OR_DOE60(){
    // When no intragroup date was given, updateValues leaves intragroup_date_60 at 1900, so
    // date_of_employment_60 is returned. On the same day the employment-based date is also
    // returned.
    if(date_of_employment_60 == null && intragroup_date_60 == null)
       return null;
    else if(intragroup_date_60 == null && date_of_employment_60 != null)
      return setHourMinSec(date_of_employment_60);
    else if(date_of_employment_60 == null && intragroup_date_60 != null)
      return setHourMinSec(intragroup_date_60);
    else if(dateFormatter.format(intragroup_date_60.getTime()).compareTo(dateFormatter.format(date_of_employment_60.getTime())) >0)
      return setHourMinSec(intragroup_date_60);
    else
      return setHourMinSec(date_of_employment_60);
    
  }
  
  public boolean getMonth_payment_cycle() {
    return month_payment_cycle;
  }

  public double getEE_Ri_min() {
    return ee_ri_min;
  }

  public double getEE_Ri_max() {
    return ee_ri_max;
  }

  public double getER_Ri_min() {
    return er_ri_min;
  }

  public double getER_Ri_max() {
    return er_ri_max;
  }
  
  public double getDaily_Ri_max()  {
    return daily_ri_max;
  }
  public double getDaily_Ri_min()  {
    return daily_ri_min;
  }
  public double getEe_plan_cont_rate() {
    return ee_plan_cont_rate;
  }

  public double getEr_plan_cont_rate() {
    return er_plan_cont_rate;
  }
  
  
  public void setEe_end_cont_date(Calendar ee_end_cont_date) {
    // Copies the instant into the existing Calendar instead of keeping the argument, unlike the
    // date setters further down, which store the caller's object. A null argument throws
    // NullPointerException.
    this.ee_end_cont_date.setTime(ee_end_cont_date.getTime());
  }
  
  
  public void setEe_start_cont_date(Calendar ee_start_cont_date) {
    this.ee_start_cont_date.setTime(ee_start_cont_date.getTime());
  }
  
  public void setEr_end_cont_date(Calendar er_end_cont_date) {
    this.er_end_cont_date.setTime(er_end_cont_date.getTime());
  }
  
  
  public void setEr_start_cont_date(Calendar er_start_cont_date) {
    this.er_start_cont_date.setTime(er_start_cont_date.getTime());
  }
    
  
  public boolean getProrate()  {
    return prorate; 
  }
  
  public boolean getCase_65_yo()  {
    return case_65_yo; 
  }
  
  public void setProrate(boolean prorate)  {
    this.prorate=prorate; 
  }
  
  public void setCase_65_yo(boolean case_65_yo)  {
    this.case_65_yo=case_65_yo; 
  }
  
  public void setEe_relevant_income(double ee_relevant_income)  {
    // The value is stored already rounded to two decimals through round, so the getter returns the
    // rounded figure.
    this.ee_relevant_income=round(ee_relevant_income); 
  }

  public void setEr_relevant_income(double er_relevant_income)  {
    this.er_relevant_income=round(er_relevant_income);
  }
  
  public double getEe_relevant_income()  {
    return ee_relevant_income; 
  }

  public double getEr_relevant_income()  {
    return er_relevant_income;
  }
  
  public double getEe_cont_amt()  {
    // A negative stored amount reads as zero, while the field itself keeps the negative value.
    if (ee_cont_amt<0)
      return 0;
    return ee_cont_amt;
  }

  public void setEe_cont_amt(double ee_cont_amt)  {
    this.ee_cont_amt=round(ee_cont_amt); 
  }

  public double getEr_cont_amt()  {
    if (er_cont_amt<0)
      return 0;
    return er_cont_amt;
  }

  public void setEr_cont_amt(double er_cont_amt)  {
    this.er_cont_amt=round(er_cont_amt);
  }
     

  public double getEe_M_cont_amt()  {
    if (ee_M_cont_amt<0)
      return 0;
    return ee_M_cont_amt;
  }

  public void setEe_M_cont_amt(double ee_M_cont_amt)  {
    this.ee_M_cont_amt=round(ee_M_cont_amt); 
  }

  public double getEr_M_cont_amt()  {
    if (er_M_cont_amt<0)
      return 0;
    return er_M_cont_amt;
  }

  public void setEr_M_cont_amt(double er_M_cont_amt)  {
    this.er_M_cont_amt=round(er_M_cont_amt);
  }
  
  public void setRelavant_income(double relavant_income)  {
    // Unlike the employee and employer income setters, this setter stores the value without
    // rounding.
    this.relavant_income=relavant_income; 
  }
  
  public void setDate_of_employment(Calendar date_of_employment) {
    // Keeps the caller's Calendar after zeroing its time of day. The caller's object is changed
    // too, and any later edit to it changes this field.
    this.date_of_employment = setHourMinSec(date_of_employment);
  } 
   
  public void setCont_period_start_date(Calendar cont_period_start_date) {
    this.cont_period_start_date = setHourMinSec(cont_period_start_date);
  }
  
  public void setCont_period_end_date(Calendar cont_period_end_date) {
    this.cont_period_end_date = setHourMinSec(cont_period_end_date);
  }
   
  public void setDate_left(Calendar date_left) {
    this.date_left = setHourMinSec(date_left);
  }
   
  public void setBirthday_date_18(Calendar birthday_date_18) {
    this.birthday_date_18 = setHourMinSec(birthday_date_18);
  }
    
  public void setBirthday_date_65(Calendar birthday_date_65) {
    this.birthday_date_65 = setHourMinSec(birthday_date_65);
  }
    
  /**
   * updateValues writes into the object held here with setTimeInMillis, so after this setter a
   * later updateValues call also changes the caller's Calendar.
   */
  public void setDate_of_employment_30(Calendar date_of_employment_30) {
    this.date_of_employment_30 = setHourMinSec(date_of_employment_30);
  }

  public void setDate_of_employment_31(Calendar date_of_employment_31) {
    this.date_of_employment_31 = setHourMinSec(date_of_employment_31);
  }

  public void setDate_of_employment_60(Calendar date_of_employment_60) {
    this.date_of_employment_60 = setHourMinSec(date_of_employment_60);
  }

  public void setExecution_date(Calendar execution_date) {
    this.execution_date = setHourMinSec(execution_date);
  }

  public void setIntragroup_date(Calendar intragroup_date) {
    this.intragroup_date = setHourMinSec(intragroup_date);
  }

  public void setMonth_payment_cycle(boolean month_payment_cycle) {
    this.month_payment_cycle = month_payment_cycle;
  }

  public void setMpf_checked(boolean mpf_checked) {
    this.mpf_checked = mpf_checked;
  }

  public void setBatch_id(long batch_id)
  {
    this.batch_id = batch_id;
  }
  
  public void setCompany_id(int company_id)
  {
    this.company_id = company_id;
  }
  
  public void setNext_payroll_sdate(Calendar next_payroll_sdate) {
    this.next_payroll_sdate = setHourMinSec(next_payroll_sdate);
  }

  public void setNext_payroll_edate(Calendar next_payroll_edate) {
    this.next_payroll_edate = setHourMinSec(next_payroll_edate);
  }

  public void setCurrent_payroll_sdate(Calendar current_payroll_sdate) {
    this.current_payroll_sdate = setHourMinSec(current_payroll_sdate);
  }

  public void setCurrent_payroll_edate(Calendar current_payroll_edate) {
    this.current_payroll_edate = setHourMinSec(current_payroll_edate);
  }
  
  public void setCurrent_cont_date(Calendar current_cont_date) {
    this.current_cont_date =  setHourMinSec(current_cont_date);
  }
  
  public void setEE_Ri_max(double ri_max) {
    this.ee_ri_max = ri_max;
  }
  
  public void setEE_Ri_min(double ri_min) {
    this.ee_ri_min = ri_min;
  }
  
  public void setER_Ri_max(double ri_max) {
    this.er_ri_max = ri_max;
  }
  
  public void setER_Ri_min(double ri_min) {
    this.er_ri_min = ri_min;
  }

  public void setDaily_Ri_min(double ri_min) {
    this.daily_ri_min = ri_min;
  }

  public void setDaily_Ri_max(double ri_max) {
    this.daily_ri_max = ri_max;
  }
  
  public void setEe_plan_cont_rate(double ee_plan_cont_rate){
    this.ee_plan_cont_rate=ee_plan_cont_rate;
  }
  
  public void setEr_plan_cont_rate(double er_plan_cont_rate) {
    this.er_plan_cont_rate=er_plan_cont_rate;
  }
  
  public void setSalary_cover_to_date(Calendar salary_cover_to_date) {
    this.salary_cover_to_date = setHourMinSec(salary_cover_to_date);
  }
  
  public Calendar getBirthday_date() {
    return setHourMinSec(birthday_date);
  }
  
  public void setBirthday_date(Calendar birthday_date) {
    this.birthday_date = setHourMinSec(birthday_date);
  }
  
  
  public Calendar getIntragroup_date_60() {
    return setHourMinSec(intragroup_date_60);
  }
  
  public Calendar getPlan_effect_date() {
    return setHourMinSec(plan_effect_date);
  }
  
  public String getPlanno()  {
    return plan_no;
  }
  public String getSchemeno()  {
    return scheme_no;
  }
  public String getSvc_code()  {
    return svc_code;
  }
  
  public void setPlan_effect_date(Calendar plan_effect_date) {
    this.plan_effect_date = setHourMinSec(plan_effect_date);
  }
    
  public void setPlanno(String plan_no)  {
    this.plan_no=plan_no;
  }
  public void setSchemeno(String scheme_no)  {
    this.scheme_no=scheme_no;
  }
  public void setSvc_code(String svc_code)  {
    this.svc_code=svc_code;
  }

  
  public String getStaff_hkid()  {
    return staff_hkid;
  }
  
  public void setStaff_hkid(String staff_hkid)  {
    this.staff_hkid=staff_hkid;
  }
  
  public Calendar getDate_join_vplan() {
    return setHourMinSec(date_join_vplan);
  }
  public void setDate_join_vplan(Calendar date_join_vplan) {
    this.date_join_vplan= setHourMinSec(date_join_vplan);
  }
  
  public Calendar getDate_join_mplan() {
    return setHourMinSec(date_join_mplan);
  }
  
  public void setDate_join_mplan(Calendar date_join_mplan) {
    this.date_join_mplan=setHourMinSec(date_join_mplan);
  }
  
  /**
   * Sets the date and then, if a day past the month's end rolled into the next month, steps back
   * one day at a time until the month matches or the year changes. For example, year 2021, month 3
   * (April), day 31 rolls to 1 May and is stepped back to 30 Apr.
   */
  private void setDate(Calendar c,int year,int month,int day)  {
      c.set(year, month,day);
      setHourMinSec(c);
      if (c.get(Calendar.MONTH)>month){
        System.out.println("----------DATE NOT EXIST------------");
        while (c.get(Calendar.MONTH)>month && c.get(Calendar.YEAR)==year)  {
          c.add(Calendar.DAY_OF_YEAR,-1);
        }
      }
  }
    
  private void setDate2(Calendar c1,Calendar c2)  {
    // Undoes the clamp of a 29 Feb birthday. When the derived date differs from the source, shares
    // its month, is the 28th and the source is the 29th, one day is added, so the anniversary
    // falls on 1 Mar.
    if (dateFormatter.format(c1.getTime()).compareTo(dateFormatter.format(c2.getTime())) !=0 && c1.get(Calendar.MONTH)==c2.get(Calendar.MONTH) &&
        c1.get(Calendar.DATE)==28 && c2.get(Calendar.DATE)==29){
            System.out.println("---------DATE NOT EXIT----- 28 Feb Case");
          c1.add(Calendar.DAY_OF_YEAR,1);
    }
  }
 
  /**
   * Zeroes the hour, minute and second on the given object and returns that object; a null
   * argument is returned as null.
   */
  public Calendar setHourMinSec(Calendar c) {
    if (c == null) return null;
    else {
      c.set(Calendar.HOUR_OF_DAY,0);
      c.set(Calendar.MINUTE,0);
      c.set(Calendar.SECOND,0);
    }
    return c;
  }
  
  // round to 2 decimal places
  protected double round(double amount){
    // Scaling to nine decimals and rounding to a long removes binary noise before the two-decimal
    // HALF_UP step. 2.675 is held as 2.67499999…, becomes exactly 2.675 and rounds to 2.68.
    // Math.round saturates at Long.MAX_VALUE, so an amount beyond about 9.2 billion in size loses
    // its value.
    long factor = (long)Math.pow(10, 9);
    double val = amount * factor;
    
    long tmp = Math.round(val);
    double result = (double)tmp / factor;

    double ret = 0; 
    // String.valueOf gives the shortest decimal form of the double, so BigDecimal receives 2.675
    // rather than the long binary expansion that the double constructor would give.
    java.math.BigDecimal bd = new java.math.BigDecimal(String.valueOf(result));
    ret = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    return ret;
  }


  public void setDate_of_MPF_deadline(Calendar date_of_MPF_deadline) {
    this.date_of_MPF_deadline = setHourMinSec(date_of_MPF_deadline);
  }
  
  public Calendar getDate_of_MPF_deadline() {
    return setHourMinSec(date_of_MPF_deadline);
  }

}
