/*
 * Event carrying its source object and a flag telling whether focus was lost.
 */
package hk.com.calmelia.veltelix.gui.component.event;

import java.util.EventObject;

public class CalendarFocusEvent extends EventObject {

    boolean isLostFocus;

    public CalendarFocusEvent(Object obj, boolean isLostFocus) {
        super(obj);
        this.isLostFocus = isLostFocus;
    }


}
