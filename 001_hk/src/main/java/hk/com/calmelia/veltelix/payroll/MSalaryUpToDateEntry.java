package hk.com.calmelia.veltelix.payroll;

import java.util.Date;

/*
 * Holds the salary-up-to-date of one staff member in a company
 * 
 * */
public class MSalaryUpToDateEntry {

	private int companyID;
	private String staffHKID;
	private Date salaryUpToDate;
	
	public MSalaryUpToDateEntry(int companyID, String staffHKID, Date salaryUpToDate) {
		this.companyID = companyID;
		this.staffHKID = staffHKID;
		this.salaryUpToDate = salaryUpToDate;
	}

	public int getCompanyID() {
		return companyID;
	}

	public String getStaffHKID() {
		return staffHKID;
	}

	/**
	 * A null date passed to the constructor makes this throw NullPointerException. Each call
	 * returns a new object, so changing it does not alter the entry.
	 */
	public java.sql.Date getSalaryUpToDate() {
		// the field is a java.util.Date, so it is converted to java.sql.Date here
		return new java.sql.Date(salaryUpToDate.getTime());
	}
}
