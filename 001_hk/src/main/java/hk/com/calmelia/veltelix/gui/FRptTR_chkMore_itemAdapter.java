/*
 * Passes item state changes of the chkMore control on an FRptTR frame to its
 * chkMore_itemStateChanged handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FRptTR_chkMore_itemAdapter implements ItemListener {
  FRptTR adaptee;

  FRptTR_chkMore_itemAdapter(FRptTR adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chkMore_itemStateChanged(e);
  }
}
