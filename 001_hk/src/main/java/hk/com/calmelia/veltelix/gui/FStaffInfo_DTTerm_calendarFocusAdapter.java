/*
 * Passes focus-lost events from a calendar component to FStaffInfo.DTTerm_calendaFocusLost, so the
 * frame handles them in its own method.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusEvent;
import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusListener;

class FStaffInfo_DTTerm_calendarFocusAdapter
    implements CalendarFocusListener {
  FStaffInfo adaptee;

  FStaffInfo_DTTerm_calendarFocusAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void calendaFocusLost(CalendarFocusEvent e) {
    adaptee.DTTerm_calendaFocusLost(e);
  }
}
