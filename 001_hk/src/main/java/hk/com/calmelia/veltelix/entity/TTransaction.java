/*
 * Carries one transaction header whose values are all fixed by the constructor, with getters only.
 * The three date getters turn the stored java.util.Date values into java.sql.Date objects for JDBC
 * use.
 */
package hk.com.calmelia.veltelix.entity;

import java.util.Date;

public class TTransaction {
	private int companyID;
	private int transactionBatchID;
	private boolean isGenerated;
	private Date executionDate;
	private long transactionNo;
	private double totalAmount;
	private String transactionReference;
	private String remark;
	private Date lastModifiedDate;
	private Date payrollExecutionDate;
	
	/**
	 * Stores the given Date references as passed. A null date makes its getter throw
	 * NullPointerException when called.
	 */
	public TTransaction(int companyID, int transactionBatchID, boolean isGenerated, Date executionDate, 
			long transactionNo, double totalAmount, String transactionReference, String remark, 
			Date lastModifiedDate, Date payrollExecutionDate) {
		super();
		this.companyID = companyID;
		this.transactionBatchID = transactionBatchID;
		this.isGenerated = isGenerated;
		this.executionDate = executionDate;
		this.transactionNo = transactionNo;
		this.totalAmount = totalAmount;
		this.transactionReference = transactionReference;
		this.remark = remark;
		this.lastModifiedDate = lastModifiedDate;
		this.payrollExecutionDate = payrollExecutionDate;
	}
	
	public int getCompanyID() {
		return companyID;
	}
	public int getTransactionBatchID() {
		return transactionBatchID;
	}
	public boolean getIsGenerated() {
		return isGenerated;
	}
	/**
	 * Builds a new java.sql.Date from the stored millisecond value on every call, so callers never
	 * receive the stored object itself.
	 */
	public java.sql.Date getExecutionDate() {
		return new java.sql.Date(executionDate.getTime());
	}
	public long getTransactionNo() {
		return transactionNo;
	}
	public double getTotalAmount() {
		return totalAmount;
	}
	public String getTransactionReference() {
		return transactionReference;
	}
	public String getRemark() {
		return remark;
	}
	public java.sql.Date getLastModifiedDate() {
		return new java.sql.Date(lastModifiedDate.getTime());
	}
	public java.sql.Date getPayrollExecutionDate() {
		return new java.sql.Date(payrollExecutionDate.getTime());
	}
}
