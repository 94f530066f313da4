/*
 * A checked exception EUserRef throws for short, malformed or unknown references.
 */
package hk.com.calmelia.veltelix.exception;

public class UserDefineRefException extends Exception {

	public UserDefineRefException(String errMsg){
		super(errMsg);
	}
}
