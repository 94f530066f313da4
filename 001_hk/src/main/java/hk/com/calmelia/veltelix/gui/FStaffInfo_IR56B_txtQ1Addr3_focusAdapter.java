/*
 * Sends focus-gained events to FStaffInfo_IR56B.txtQ1Addr3_focusGained; focus-lost keeps the empty
 * FocusAdapter default and is ignored.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FStaffInfo_IR56B_txtQ1Addr3_focusAdapter
    extends FocusAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_txtQ1Addr3_focusAdapter(FStaffInfo_IR56B adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txtQ1Addr3_focusGained(e);
  }
}
