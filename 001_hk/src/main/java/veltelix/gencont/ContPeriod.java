/*
 * Represents a contribution period as an inclusive pair of start and end days. Both date-taking
 * constructors copy their arguments into the object's own Calendars and clear the time of day
 * through DateUtility.setHourMinSec, so comparisons work on whole days. Ordering sorts by start
 * day and then end day. contains tests a moment against both bounds by its yyyyMMdd text.
 */
package veltelix.gencont;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ContPeriod implements Comparable, Cloneable
{
    Calendar startCal = Calendar.getInstance();
    Calendar endCal = Calendar.getInstance();
    /**
     * The fixed-width yyyyMMdd pattern makes string order match date order for four-digit years,
     * which contains relies on.
     */
    SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));

    public ContPeriod(Calendar _startDate, Calendar _endDate)
    {
        startCal.setTime(_startDate.getTime());
        endCal.setTime(_endDate.getTime());
        DateUtility.setHourMinSec(startCal);
        DateUtility.setHourMinSec(endCal);
    }

    public ContPeriod(Timestamp _startDate, Timestamp _endDate)
    {
        startCal.setTimeInMillis(_startDate.getTime());
        endCal.setTimeInMillis(_endDate.getTime());
        DateUtility.setHourMinSec(startCal);
        DateUtility.setHourMinSec(endCal);
    }

    /**
     * The source period's Calendars are copied as they are, without clearing the time of day
     * again.
     */
    public ContPeriod(ContPeriod cp)
    {
        startCal.setTime(cp.getStartCal().getTime());
        endCal.setTime(cp.getEndCal().getTime());
    }

   /**
    * Returns the live Calendar, so changes made through it alter this period.
    */
   public Calendar getStartCal()
    {
        return startCal;
    }

    public Calendar getEndCal()
    {
        return endCal;
    }

    public Date getStartDate()
    {
        return startCal.getTime();
    }

    public Date getEndDate()
    {
        return endCal.getTime();
    }

    public String getStartDateStr()
    {
        return formatDate.format(startCal.getTime());
    }

    public String getEndDateStr()
    {
        return formatDate.format(endCal.getTime());
    }

    //SETTERS
    public void setStartCal(Calendar _startCal)
    {
        startCal.setTimeInMillis(_startCal.getTimeInMillis());
        DateUtility.setHourMinSec(startCal);
    }

   //OTHER
   public boolean equals(Object cp)
   {
       boolean isEqual = false;

       if(cp instanceof ContPeriod)
       {
           // Calendar.equals compares calendar settings such as time zone as well as the instant.
           if(((ContPeriod)cp).getStartCal().equals(startCal) && ((ContPeriod)cp).getEndCal().equals(endCal))
               isEqual = true;
       }

       return isEqual;
   }

    public Object clone()
   {
       return new ContPeriod(startCal, endCal);
    }

   public int compareTo(Object obj)
   {
       int i = -1;

       // For example, (20240101,20240131) against (20240101,20240215) has equal starts and an
       // earlier end, so it returns -1. Any argument that is not a ContPeriod throws
       // ClassCastException.
       if(obj instanceof ContPeriod)
       {
           if(this.equals(obj))
               i = 0;
           else
           {
               // Unequal periods are ordered by start, then by end when starts match.
               if(startCal.before(((ContPeriod)obj).getStartCal()))
                   i = -1;
               else if(startCal.after(((ContPeriod)obj).getStartCal()))
                   i = 1;
               else if(endCal.before(((ContPeriod)obj).getEndCal()))
                   i = -1;
               else if(endCal.after(((ContPeriod)obj).getEndCal()))
                   i = 1;
               else
                   i = 0;
           }
       }
       else
           throw new ClassCastException("Unable to cast object to ContPeriod");

       return i;
    }

   public boolean contains(Timestamp ts)
   {
       Calendar cal = Calendar.getInstance();
       cal.setTimeInMillis(ts.getTime());
       return contains(cal);
   }

   public boolean contains(Calendar cal)
   {
       boolean result = false;
       // Both bounds are inclusive and only the day counts. For period (20240101,20240131), a time
       // of 23:00 on 20240131 formats to 20240131 and is contained.
       String calStr = formatDate.format(cal.getTime());

       if(calStr.compareTo(getStartDateStr()) >= 0 && calStr.compareTo(getEndDateStr()) <= 0)
           result = true;

       return result;
   }

   public String toString()
   {
       return "(" + getStartDateStr() + "," + getEndDateStr() + ")";
   }
}
