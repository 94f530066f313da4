package veltelix.gencont;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtility
{
	/**
	 * Shared formatter. yyyyMMdd strings compare in date order, which the day-counting loops rely
	 * on.
	 */
	static SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));

	// No of days computed without appending the starting and ending days
	public static long days_different_excl(Calendar from_c,Calendar to_c)
	{
		// Counts day steps until to_c's date is reached, e.g. the 1st to the 4th gives 3. It gives
		// 0 when to_c is on or before from_c. to_c is reset to midnight in place.
		int days=0;
		Calendar c = Calendar.getInstance();
		c.setTime(from_c.getTime());
		setHourMinSec(c);
		setHourMinSec(to_c);
		while(dateFormatter.format(c.getTime()).compareTo(dateFormatter.format(to_c.getTime()))<0)
		{
			days = days + 1;
			c.add(Calendar.DAY_OF_YEAR,1);
		}
		return days;
	}
	
	public static long days_different_incl(Calendar start, Calendar end)
	{
		// Same count plus one, e.g. the 1st to the 4th gives 4, and never below 1. end is reset to
		// midnight in place.
		int days=0;
		Calendar c = Calendar.getInstance();
		c.setTime(start.getTime());
		setHourMinSec(c);
		setHourMinSec(end);
		while(dateFormatter.format(c.getTime()).compareTo(dateFormatter.format(end.getTime()))<0)
		{
			days = days + 1;
			c.add(Calendar.DAY_OF_YEAR,1);
		}
		
		return (days + 1);
	}
	
	/*
	*    Method to calculate Difference of Month between two dates.
	*    Uses is Day of Month
	*/
	public static int getMonths_diff(Calendar date1, Calendar date2)
	{
		int mthDiff = 0;
		Calendar c = Calendar.getInstance();
		c.setTime(date1.getTime());
		setHourMinSec(c);
		setHourMinSec(date2);
		// Whole months only: the 15th of one month to the 14th two months later gives 2, then
		// drops to 1. Results below 0 become 0, and date2 is reset to midnight in place.
		mthDiff = (((date2.get(Calendar.YEAR) - c.get(Calendar.YEAR)) * 12) + date2.get(Calendar.MONTH) - c.get(Calendar.MONTH));
		
		if(c.get(Calendar.DAY_OF_MONTH) > date2.get(Calendar.DAY_OF_MONTH))
			mthDiff--;
		
		if(mthDiff < 0)
			mthDiff = 0;
		
		return mthDiff;
	}
	
	/*
	 *     Method to set the Hours, Minutes and Seconds to 0 in the received Calendar instance
	 */
	public static Calendar setHourMinSec(Calendar c)
	{
		if(c==null)
		  return null;
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
	
	/*
	 *    Method to set the date by taking care of Date Leap Error
	 */
	public static void setDate(Calendar c, int year, int month, int day)
	{
		// Month is zero-based. A day past the month's end rolls forward, e.g. February 30 in a
		// non-leap year becomes March 2 and is stepped back to February 28.
		c.set(year, month, day);
		if(c.get(Calendar.MONTH) > month)
		{
		    System.out.println("----------DATE NOT EXIST------------");
		    while(((c.get(Calendar.MONTH)) > month) && (c.get(Calendar.YEAR) == year))
		        c.add(Calendar.DAY_OF_YEAR, -1);	
		}
	}
	
	public static Calendar getCalendarFromTimestamp(java.sql.Timestamp t){
		if(t == null)
			return null;		
		// The time of day is kept, not reset to midnight.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t.getTime());
		return c;
	}
}
