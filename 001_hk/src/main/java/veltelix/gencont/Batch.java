/*
 * Holds one batch's identifiers, a shared JDBC connection and the contribution-period dates that
 * GenContDate derives from the batch's entered date. The constructor copies both incoming dates
 * into new Calendar instances and then calls generateContPeriod, so every date field is set before
 * the object is returned. Afterwards the getters hand out those stored Calendar objects
 * themselves, not copies.
 */
package veltelix.gencont;

import java.sql.Connection;
import java.util.Calendar;

public class Batch
{
	long batch_id;
	int company_id;
	Calendar enter_date;
	Calendar execution_date;
	Calendar cont_start_date, cont_end_date;
	Calendar current_cont_start_date, current_cont_end_date, current_cont_date;
	Calendar next_cont_end_date;
	int payroll_freq;
	Connection dbCon;
	
	public Batch(Connection _conn, long _batch_id, int _company_id, Calendar _enter_date, Calendar _execution_date)
	{
		dbCon = _conn;
		batch_id = _batch_id;
		company_id = _company_id;
		// Copying by milliseconds into a fresh instance keeps later changes to the caller's
		// Calendar out of this batch, and the same holds for execution_date below.
		enter_date = Calendar.getInstance();
		enter_date.setTimeInMillis(_enter_date.getTimeInMillis());
		execution_date = Calendar.getInstance();
		execution_date.setTimeInMillis(_execution_date.getTimeInMillis());
		System.out.println("The date used to gen cont period " + company_id + "  date: " + (enter_date.getTime()).toString());
		generateContPeriod(enter_date);
	}
	
	public void generateContPeriod(Calendar cal)
	{
		try{
			GenContDate gcDate = new GenContDate(cal, dbCon, company_id, false);
			payroll_freq = gcDate.getPayroll_feq();
			cont_start_date = gcDate.getContPeriodStartDate();
			cont_end_date = gcDate.getContPeriodEndDate();
			current_cont_start_date = gcDate.getCurrentStartDate();
			current_cont_end_date = gcDate.getCurrentEndDate();
			current_cont_date = gcDate.getCurrentContDate();
			next_cont_end_date = gcDate.getNextContPeriodEndDate();			
		}
		catch(Exception e)
		{
			// Any exception from GenContDate lands here, and only the two period bounds are reset
			// to null. Callers of getContPeriodStartDate and getContPeriodEndDate must therefore
			// expect null, while the other date fields and payroll_freq keep whatever they held
			// before.
			cont_start_date = null;
			cont_end_date = null;
			System.out.println("Contribution start date and end date cannot be set for Batch " + batch_id);
		}
	}
	
	public Calendar getContPeriodStartDate()
	{
		return cont_start_date;
	}
	
	public Calendar getContPeriodEndDate()
	{
		return cont_end_date;
	}
	
	public Calendar getCurrentContPeriodStartDate()
	{
		return current_cont_start_date;
	}
	
	public Calendar getCurrentContPeriodEndDate()
	{
		return current_cont_end_date;
	}

	public Calendar getCurrentContDate()
	{
		return current_cont_date;
	}
	
	public Calendar getNextContPeriodEndDate()
	{
		return next_cont_end_date;
	}

	public long getBatchID()
	{
		return batch_id;
	}

	public int getCompanyID()
	{
		return company_id;
	}
	
	public int getPayrollFreq()
	{
		return payroll_freq;
	}

	public Calendar getExecutionDate()
	{
		return execution_date;
	}

	public Calendar getPayrollDate()
	{
		return enter_date;
	}
	
	public Connection getDBConnection()
	{
		return dbCon;
	}
}
