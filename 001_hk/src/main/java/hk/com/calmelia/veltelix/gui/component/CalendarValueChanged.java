/*
 * Carries only the source object passed in, adding no fields to EventObject.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.util.EventObject;

public class CalendarValueChanged extends EventObject{

	public CalendarValueChanged(Object source) {
		super(source);
	}
	

}
