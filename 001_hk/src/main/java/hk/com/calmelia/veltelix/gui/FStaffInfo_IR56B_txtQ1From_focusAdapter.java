/*
 * Relays both focus-gained and focus-lost events to the matching txtQ1From handlers on the
 * FStaffInfo_IR56B instance that was passed to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusEvent;

class FStaffInfo_IR56B_txtQ1From_focusAdapter extends java.awt.event.FocusAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_txtQ1From_focusAdapter(FStaffInfo_IR56B adaptee)  {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.txtQ1From_focusGained(e);
  }
  public void focusLost(FocusEvent e) {
    adaptee.txtQ1From_focusLost(e);
  }
}
