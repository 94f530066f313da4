/*
 * Relays every item state change to the stored FStaffInfo form's chkMPF_itemStateChanged handler,
 * passing the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ItemEvent;

class FStaffInfo_chkMPF_itemAdapter
    implements java.awt.event.ItemListener {
  FStaffInfo adaptee;

  FStaffInfo_chkMPF_itemAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chkMPF_itemStateChanged(e);
  }
}
