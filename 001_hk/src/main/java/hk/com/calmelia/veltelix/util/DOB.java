package hk.com.calmelia.veltelix.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DOB 
{
  /**
   * GregorianCalendar months are zero-based, so 0 is January. The time is midnight in the default
   * zone.
   */
  public static Calendar  DOB18EffectiveDate = new GregorianCalendar(2008,0,18);
  
  
  /**
   * get 18 DOB
   * @param DOB1
   * @return DOB18
   */
  public static Date get18DOB(Date DOB1)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(DOB1.getTime());
    // Calendar clamps the day, so a leap-day birth date becomes the last day of February.
    cal.add(Calendar.YEAR, 18);
    return cal.getTime();
  }
  
  /**
   * get 65 DOB
   * @param DOB1
   * @return DOB65
   */
  public static Date get65DOB(Date DOB1)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(DOB1.getTime());
    cal.add(Calendar.YEAR, 65);
    return cal.getTime();    
  }
  
  
  /**
   * Compare After18YearsDOB with 18/01/2008
   * @param DOB18
   * @return if DOB18 before 18/01/2008 :false; else: true
   */
  public static boolean compareAfter18DOBwith18012008(Date DOB18)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(DOB18.getTime());
    // A date equal to the effective date counts as on or after it and gives true.
    if(cal.before(DOB18EffectiveDate))
    {
      return false;
    }
    return true;
  }
  
  /**
   * Compare DOE and After18YearsDOB
   * @param DOB18
   * @param DOE
   * @return if DOB18 before DOE :false; else: true
   */
  public static boolean compareDate(Date DOB18, Date DOE)
  {
    Calendar calDOB18 = Calendar.getInstance();
    calDOB18.setTimeInMillis(DOB18.getTime());
    Calendar calDOE = Calendar.getInstance();
    calDOE.setTimeInMillis(DOE.getTime());
    // Equal instants give true.
    if(calDOB18.before(calDOE))
    {
      return false;
    }
    return true;
  }
}
