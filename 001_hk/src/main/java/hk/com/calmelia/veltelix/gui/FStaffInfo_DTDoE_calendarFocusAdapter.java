/*
 * Passes focus-lost events from a calendar component to FStaffInfo.DTDoE_calendaFocusLost, so the
 * frame handles them in its own method.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusEvent;
import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusListener;

class FStaffInfo_DTDoE_calendarFocusAdapter
    implements CalendarFocusListener {
  FStaffInfo adaptee;

  FStaffInfo_DTDoE_calendarFocusAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void calendaFocusLost(CalendarFocusEvent e) {
    adaptee.DTDoE_calendaFocusLost(e);
  }
}
