package hk.com.calmelia.veltelix.gui;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Forwards only ancestorAdded to the form. Removal and move events are ignored.
 */
class FStaffInfo_IR56E_txtQE2To_ancestorAdapter
    implements AncestorListener {
  FStaffInfo_IR56E adaptee;

  FStaffInfo_IR56E_txtQE2To_ancestorAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }

  public void ancestorAdded(AncestorEvent e) {
    adaptee.txtQE2To_ancestorAdded(e);
  }

  public void ancestorRemoved(AncestorEvent e) {}

  public void ancestorMoved(AncestorEvent e) {}
}
