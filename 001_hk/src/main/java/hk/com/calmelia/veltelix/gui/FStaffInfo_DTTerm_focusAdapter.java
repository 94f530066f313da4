/*
 * Sends standard AWT focus-lost events to FStaffInfo.DTTerm_focusLost; focus-gained events are not
 * handled.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FStaffInfo_DTTerm_focusAdapter
    extends FocusAdapter {
  FStaffInfo adaptee;

  FStaffInfo_DTTerm_focusAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.DTTerm_focusLost(e);
  }
}
