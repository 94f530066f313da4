/*
 * Sends focus-gained events to FStaffInfo_IR56B.cmbProvided_focusGained; focus-lost keeps the
 * empty FocusAdapter default and does nothing.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FStaffInfo_IR56B_cmbProvided_focusAdapter
    extends FocusAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_cmbProvided_focusAdapter(FStaffInfo_IR56B adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.cmbProvided_focusGained(e);
  }
}
