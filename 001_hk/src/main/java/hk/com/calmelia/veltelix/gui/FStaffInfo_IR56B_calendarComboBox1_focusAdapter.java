/*
 * Sends focus-lost events to FStaffInfo_IR56B.calendarComboBox1_focusLost; focus-gained keeps the
 * empty FocusAdapter default.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FStaffInfo_IR56B_calendarComboBox1_focusAdapter
    extends FocusAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_calendarComboBox1_focusAdapter(FStaffInfo_IR56B adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.calendarComboBox1_focusLost(e);
  }
}
