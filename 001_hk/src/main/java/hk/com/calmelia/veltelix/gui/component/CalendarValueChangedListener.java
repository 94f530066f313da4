/*
 * Callback interface with a single method that receives a CalendarValueChanged event.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.util.EventListener;

public interface CalendarValueChangedListener extends EventListener{
	public void CalendarValueChanged(CalendarValueChanged e);
}
