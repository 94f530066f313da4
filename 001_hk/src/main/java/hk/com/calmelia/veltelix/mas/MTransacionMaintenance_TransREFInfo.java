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

}
