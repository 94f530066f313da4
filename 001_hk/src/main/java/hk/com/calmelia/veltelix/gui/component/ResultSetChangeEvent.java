/*
 * Carries the navigation button click code, 0 to 3, from the navigator to its listeners together
 * with the source panel; getID returns that code.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.sql.ResultSet;
import java.util.EventObject;

public class ResultSetChangeEvent extends EventObject {
	public static final int CMD_FIRST_CLICK    = 0;
	public static final int CMD_PREVIOUS_CLICK = 1;
	public static final int CMD_NEXT_CLICK     = 2;
	public static final int CMD_LAST_CLICK     = 3;
	private int intCurrentRecord;

	private ResultSet rst = null;

	private int id;

	public ResultSetChangeEvent(Object source, int type) {
		super(source);
		id = type;
	}

	public int getID() {
		return this.id;
	}
}
