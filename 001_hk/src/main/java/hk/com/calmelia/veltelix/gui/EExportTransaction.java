/*
 * Holds one record of data for a generated attachment: a staff HKID, the tranree and tranref_desc
 * values, an account name and number, and an amount, all kept as Strings behind plain getters and
 * setters.
 */
package hk.com.calmelia.veltelix.gui;

/**
 * entity classes for the generate attachment information
 */
public class EExportTransaction 
{
	private String staff_HKID;
	private String tranree;
	private String tranref_desc;
	private String ac_name;
	private String ac_no;
	/**
	 * The amount is stored as text, so this class does no numeric parsing or formatting.
	 */
	private String amount;
	
	public String getStaff_HKID() {
		return staff_HKID;
	}
	public void setStaff_HKID(String staffHKID) {
		staff_HKID = staffHKID;
	}
	public String getTranree() {
		return tranree;
	}
	public void setTranree(String tranree) {
		this.tranree = tranree;
	}
	public String getTranref_desc() {
		return tranref_desc;
	}
	public void setTranref_desc(String tranrefDesc) {
		tranref_desc = tranrefDesc;
	}
	public String getAc_name() {
		return ac_name;
	}
	public void setAc_name(String acName) {
		ac_name = acName;
	}
	public String getAc_no() {
		return ac_no;
	}
	public void setAc_no(String acNo) {
		ac_no = acNo;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}
