package hk.com.calmelia.veltelix.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Overrides only mouseClicked, forwarding clicks to tblTransaction_mouseClicked on the given
 * FManualAdjustment; other mouse events fall to MouseAdapter's empty defaults.
 */
class FManualAdjustment_tblTransaction_mouseAdapter extends MouseAdapter {
  FManualAdjustment adaptee;

  FManualAdjustment_tblTransaction_mouseAdapter(FManualAdjustment adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.tblTransaction_mouseClicked(e);
  }
}
