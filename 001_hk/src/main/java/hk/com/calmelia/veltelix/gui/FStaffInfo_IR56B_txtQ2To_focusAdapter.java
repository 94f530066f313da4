/*
 * Sends focus-gained events to txtQ2To_focusGained on the FStaffInfo_IR56B given at construction,
 * and ignores focus loss.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusEvent;

class FStaffInfo_IR56B_txtQ2To_focusAdapter extends java.awt.event.FocusAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_txtQ2To_focusAdapter(FStaffInfo_IR56B adaptee)  {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.txtQ2To_focusGained(e);
  }
}
