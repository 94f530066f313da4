package hk.com.calmelia.veltelix.spm;

/**
 * This class contains the description of one parameter
 * 
 */
public class ParamUnit {
	private String name;
	private String description;
	private String value;
	private java.sql.Date fromDate;
	private java.sql.Date toDate;
	private boolean isUpdated;
	private String oldValue;

	/**
	 * @param name
	 *            String
	 * @param description
	 *            String
	 * @param value
	 *            String
	 * @param fromDate
	 *            java.sql.Date
	 * @param toDate
	 *            java.sql.Date
	 */
	public ParamUnit(String name, String description, String value,
		java.sql.Date fromDate, java.sql.Date toDate) {
		this.isUpdated = false;

		this.name = name;
		this.description = description;
		this.value = value;
		this.fromDate = fromDate;
		this.toDate = toDate;

	}

	/**
	 * @return String param name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @return Date from date of the spm
	 */
	public java.sql.Date getFromDate() {
		return fromDate;
	}

	/**
	 * @return Date to date of the spm
	 */
	public java.sql.Date gettoDate() {
		return toDate;
	}

	/**
	 * @param isUpdated
	 *            boolean true - exists and updated, false - doesn't exist
	 */
	public void setIsUpdated(boolean isUpdated) {
		this.isUpdated = isUpdated;

	}

	/**
	 * @return boolean true - exists and updated, false - doesn't exist
	 */
	public boolean getIsUpdated() {
		return isUpdated;
	}

	/**
	 * @param oldValue
	 *            String value before updated
	 */
	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	/**
	 * @return String value before updated
	 */
	public String getOldValue() {
		return oldValue;
	}
}
