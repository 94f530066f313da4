/*
 * Forwards focus-gained events to txtQ1_focusGained on the stored FStaffInfo_IR56B, and focus loss
 * does nothing.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusEvent;

class FStaffInfo_IR56B_txtQ1_focusAdapter extends java.awt.event.FocusAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_txtQ1_focusAdapter(FStaffInfo_IR56B adaptee)  {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.txtQ1_focusGained(e);
  }
}
