package hk.com.calmelia.veltelix.entity;

/**
 * A non-staff payee listed for the IR56M report: its name and its non-staff id.
 */
public class ENonstaffInfoIR56M {
	private String nonStaffName;
	private String nonStaffID;

	public ENonstaffInfoIR56M(String nonStaffName, String nonStaffID) {
		this.nonStaffName = nonStaffName;
		this.nonStaffID = nonStaffID;
	}

	public String getNonStaffName() {
		return nonStaffName;
	}

	public String getNonStaffID() {
		return nonStaffID;
	}
}
