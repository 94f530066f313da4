/*
 * Sends only ancestor-added events to FStaffInfo.DTTerm_ancestorAdded. The removed and moved
 * callbacks are empty, so those changes reach no handler in the frame.
 */
package hk.com.calmelia.veltelix.gui;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class FStaffInfo_DTTerm_ancestorAdapter
    implements AncestorListener {
  FStaffInfo adaptee;

  FStaffInfo_DTTerm_ancestorAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void ancestorAdded(AncestorEvent e) {
    adaptee.DTTerm_ancestorAdded(e);
  }

  public void ancestorRemoved(AncestorEvent e) {}

  public void ancestorMoved(AncestorEvent e) {}
}
