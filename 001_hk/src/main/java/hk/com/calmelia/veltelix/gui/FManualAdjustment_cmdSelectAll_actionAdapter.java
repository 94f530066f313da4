/*
 * Forwards every action event it receives to cmdSelectAll_actionPerformed on the FManualAdjustment
 * instance supplied at construction, which does all the handling.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FManualAdjustment_cmdSelectAll_actionAdapter implements java.awt.event.ActionListener {
  FManualAdjustment adaptee;

  FManualAdjustment_cmdSelectAll_actionAdapter(FManualAdjustment adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdSelectAll_actionPerformed(e);
  }
}
