package hk.com.calmelia.veltelix.mas;

/**
 * Pay code entry. toString returns the description, so text rendering shows it.
 */
public class MTransacionMaintenance_TransREFInfo {
	int payCode;
	String description;
	String type;
	String flag;

	public MTransacionMaintenance_TransREFInfo(int payCode, String description,
			String type, String flag) {
		super();
		this.payCode = payCode;
		this.description = description;
		this.type = type;
		this.flag = flag;
	}

	@Override
	public String toString() {
		return description;
	}

	public int getPayCode() {
		return payCode;
	}

	/**
	 * PAYCODE holds one description (PAYCODE_DESC), so the English, Traditional Chinese and
	 * Simplified Chinese descriptions are the same text.
	 */
	public String getDesc() {
		return description;
	}

	public String getChiDesc() {
		return description;
	}

	public String getSChiDesc() {
		return description;
	}

}
