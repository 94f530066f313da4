/*
 * Implements both FocusListener methods, so focus gained goes to the stored form's
 * cmdClear_focusGain and focus lost to cmdClear_focusLost, events unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusEvent;

class FStaffInfo_cmdClear_FocusAdapter
    implements java.awt.event.FocusListener {
  FStaffInfo adaptee;

  FStaffInfo_cmdClear_FocusAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.cmdClear_focusGain(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.cmdClear_focusLost(e);
  }
}
