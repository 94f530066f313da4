/*
 * Forwards every action event it receives to cmdPrintRemittance_actionPerformed on the
 * FManualAdjustment instance given to the constructor, which does all handling.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FManualAdjustment_cmdPrintRemittance_actionAdapter implements java.awt.event.ActionListener {
  FManualAdjustment adaptee;

  FManualAdjustment_cmdPrintRemittance_actionAdapter(FManualAdjustment adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrintRemittance_actionPerformed(e);
  }
}
