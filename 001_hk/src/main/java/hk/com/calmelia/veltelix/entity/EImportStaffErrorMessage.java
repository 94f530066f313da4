package hk.com.calmelia.veltelix.entity;

/**
 * One error found while checking an imported staff file: the line it was found on (counted from
 * 0, shown as line + 1) and its message.
 */
public class EImportStaffErrorMessage {
	private int fileLineNo;
	private String errorMsg;

	public EImportStaffErrorMessage(int fileLineNo, String errorMsg) {
		this.fileLineNo = fileLineNo;
		this.errorMsg = errorMsg;
	}

	public int getFileLineNo() {
		return fileLineNo;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
