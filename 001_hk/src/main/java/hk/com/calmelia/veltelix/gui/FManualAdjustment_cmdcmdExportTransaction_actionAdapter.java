/*
 * Forwards every action event it receives to cmdExportTransaction_actionPerformed, one "cmd"
 * shorter than the class name, on the FManualAdjustment instance given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FManualAdjustment_cmdcmdExportTransaction_actionAdapter implements java.awt.event.ActionListener {
  FManualAdjustment adaptee;

  FManualAdjustment_cmdcmdExportTransaction_actionAdapter(FManualAdjustment adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExportTransaction_actionPerformed(e);
  }
}
