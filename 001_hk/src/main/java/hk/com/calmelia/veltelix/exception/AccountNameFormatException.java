/*
 * A checked exception that takes a message. Its two constants hold localized length and
 * invalid-character texts, loaded from resources when the class is first initialized.
 */
package hk.com.calmelia.veltelix.exception;

import hk.com.calmelia.veltelix.util.WorkingEnvironment;

public class AccountNameFormatException extends Exception {

	public final static String LENGTH_EXCEPTION = WorkingEnvironment.getResouceString("FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNameLength");
	public final static String CHARACTER_EXCEPTION = WorkingEnvironment.getResouceString("FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNameInvalidChar");
	
	public AccountNameFormatException(String errMsg){
		super(errMsg);
	}
}
