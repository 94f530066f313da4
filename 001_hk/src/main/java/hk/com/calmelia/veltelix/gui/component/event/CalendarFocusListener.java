/*
 * Callback contract for receiving CalendarFocusEvent notifications through calendaFocusLost.
 */
package hk.com.calmelia.veltelix.gui.component.event;

import java.util.EventListener;

public interface CalendarFocusListener extends EventListener {
    public void calendaFocusLost(CalendarFocusEvent e);
}
