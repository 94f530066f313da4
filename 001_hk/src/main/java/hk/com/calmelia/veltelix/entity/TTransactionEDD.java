/*
 * Holds one transaction detail line with getters and setters, starting from empty strings, zeros
 * and false flags. setAmount parses text and rounds it as the template entry does.
 */
package hk.com.calmelia.veltelix.entity;

import java.math.BigDecimal;

public class TTransactionEDD {
	private long transBatchID = 0;
	private double entryID = 0;
	private String staffHKID = "";
	private int payCode = 0;
	private String acName = "";
	private String acNo = "";
	private double amount = 0;
	private boolean isShowTran = false;
	private boolean isShowPay;
	private String refDescription;
	
	/**
	 * Ensures refDescription starts as an empty string rather than null. isShowPay keeps Java's
	 * default of false.
	 */
	public TTransactionEDD() {
		super();
		isShowTran = false;
		refDescription = "";
	}
	
	public long getTransBatchID() {
		return transBatchID;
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
	public boolean getIsShowTran() {
		return isShowTran;
	}
	public boolean getIsShowPay() {
		return isShowPay;
	}
	public String getRefDescription() {
		return refDescription;
	}
	
	public void setTransBatchID(long transBatchID) {
		this.transBatchID = transBatchID;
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
	// Parses the amount text and rounds it to two decimal places
	public void setAmount(String amount) {
		// Text such as "abc" throws NumberFormatException here, so the amount keeps its earlier
		// value.
		BigDecimal bd = new BigDecimal(amount);
		this.amount = bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public void setIsShowTran(boolean isShowTran) {
		this.isShowTran = isShowTran;
	}
	public void setIsShowPay(boolean isShowPay) {
		this.isShowPay = isShowPay;
	}
	public void setRefDescription(String refDescription) {
		this.refDescription = refDescription;
	}
}
