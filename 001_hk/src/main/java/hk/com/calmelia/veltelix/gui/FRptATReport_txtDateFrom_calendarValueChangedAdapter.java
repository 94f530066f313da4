/*
 * Implements the calendar value-changed listener by handing each CalendarValueChanged event to
 * txtDateFrom_CalendarValueChanged on the FRptATReport frame given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarValueChanged;

class FRptATReport_txtDateFrom_calendarValueChangedAdapter implements hk.com.calmelia.veltelix.gui.component.CalendarValueChangedListener {
  FRptATReport adaptee;

  FRptATReport_txtDateFrom_calendarValueChangedAdapter(FRptATReport adaptee) {
    this.adaptee = adaptee;
  }
  public void CalendarValueChanged(CalendarValueChanged e) {
    adaptee.txtDateFrom_CalendarValueChanged(e);
  }
}
