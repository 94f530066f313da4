package hk.com.calmelia.veltelix.entity;

import java.math.BigDecimal;

/**
 * Detail entry of a template, with the amount held as a double rounded to two decimals.
 */
public class TTemplateEDD {
	private long templateID;
	private double entryID;
	private String staffHKID;
	private int payCode;
	private String acName;
	private String acNo;
	private double amount;
	private String refDescription;
	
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
	 * BigDecimal throws on null or non-numeric text. The value is rounded half up to two places
	 * before conversion, e.g. "12.345" becomes 12.35.
	 */
	public void setAmount(String amount) {
		BigDecimal bd = new BigDecimal(amount);
		this.amount = bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public void setRefDescription(String refDescription) {
		this.refDescription = refDescription;
	}
}
