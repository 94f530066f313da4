/*
 * Holds one detail line of a template: staff ID, pay code, account name, number, bank and type, an
 * amount, descriptive texts and two advice flags, each behind a plain getter and setter. setAmount
 * is the only setter that converts its input. No field has an initializer, so unset strings read
 * as null, numbers as zero and flags as false.
 */
package hk.com.calmelia.veltelix.entity;

import java.math.BigDecimal;

public class TTemplateEDD {
	private long templateID;
	private double entryID;
	private String staffHKID;
	private int payCode;
	private String acName;
	private String acNo;
	/**
	 * Only ever set through setAmount, so it always holds a value already rounded to two decimals.
	 */
	private double amount;
	private String refDescription;
	private String particular;
	private String workDay;
	private String workHour;
	private String deduction;
	private String untakenLeave;
	private String remark1;
	private String remark2;
	private String remark3;
	private boolean isEmailAdvice;
	private boolean isSMSAdvice;
	private String debtorRef;
	private String accType;
	private String acBank;
	
	public long getTemplateID() {
		return templateID;
	}
	public double getEntryID() {
		return entryID;
	}
	public String getStaffHKID() {
		return staffHKID;
	}
	public int getPayCode() {
		return payCode;
	}
	public String getAcName() {
		return acName;
	}
	public String getAcNo() {
		return acNo;
	}
	public double getAmount() {
		return amount;
	}
	public String getRefDescription() {
		return refDescription;
	}
	public String getParticular() {
		return particular;
	}
	public String getWorkDay() {
		return workDay;
	}
	public String getWorkHour() {
		return workHour;
	}
	public String getDeduction() {
		return deduction;
	}
	public String getUntakenLeave() {
		return untakenLeave;
	}
	public String getRemark1() {
		return remark1;
	}
	public String getRemark2() {
		return remark2;
	}
	public String getRemark3() {
		return remark3;
	}
	public boolean getIsEmailAdvice() {
		return isEmailAdvice;
	}
	public boolean getIsSMSAdvice() {
		return isSMSAdvice;
	}
	public String getDebtorRef() {
		return debtorRef;
	}
	public String getAccType() {
		return accType;
	}
	public String getAcBank() {
		return acBank;
	}
	
	public void setTemplateID(long templateID) {
		this.templateID = templateID;
	}
	public void setEntryID(double entryID) {
		this.entryID = entryID;
	}
	public void setStaffHKID(String staffHKID) {
		this.staffHKID = staffHKID;
	}
	public void setPayCode(int payCode) {
		this.payCode = payCode;
	}
	public void setAcName(String acName) {
		this.acName = acName;
	}
	public void setAcNo(String acNo) {
		this.acNo = acNo;
	}
	/**
	 * Takes text, not a number, so the rounding happens on the exact decimal before any double
	 * conversion.
	 */
	public void setAmount(String amount) {
		// Text that is not a decimal number throws NumberFormatException and null throws
		// NullPointerException, leaving the old amount in place.
		BigDecimal bd = new BigDecimal(amount);
		// Rounds half up, away from zero: "12.345" becomes 12.35, "12.344" becomes 12.34 and
		// "-1.005" becomes -1.01.
		this.amount = bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public void setRefDescription(String refDescription) {
		this.refDescription = refDescription;
	}
	public void setParticular(String particular) {
		this.particular = particular;
	}
	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}
	public void setWorkHour(String workHour) {
		this.workHour = workHour;
	}
	public void setDeduction(String deduction) {
		this.deduction = deduction;
	}
	public void setUntakenLeave(String untakenLeave) {
		this.untakenLeave = untakenLeave;
	}
	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}
	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}
	public void setIsEmailAdvice(boolean isEmailAdvice) {
		this.isEmailAdvice = isEmailAdvice;
	}
	public void setIsSMSAdvice(boolean isSMSAdvice) {
		this.isSMSAdvice = isSMSAdvice;
	}
	public void setDebtorRef(String debtorRef) {
		this.debtorRef = debtorRef;
	}
	public void setAccType(String accType) {
		this.accType = accType;
	}
	public void setAcBank(String acBank) {
		this.acBank = acBank;
	}
}
