/*
 * Codes 0 to 3 for the outcome of connecting to the database and checking its version.
 */
package hk.com.calmelia.veltelix.util;

public interface MainConst {
//	Database connection status
	public static final int COULD_NOT_CONNECT_DB = 0;
	public static final int WRONG_DB_VERSION = 1;
	public static final int RIGHT_DB_VERSION = 2;
	public static final int INVALID_DB = 3;
	
}
