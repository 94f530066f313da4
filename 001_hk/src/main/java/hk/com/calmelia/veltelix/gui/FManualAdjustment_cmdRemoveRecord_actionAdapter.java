/*
 * Forwards every action event it receives to cmdRemoveRecord_actionPerformed on the
 * FManualAdjustment instance given to the constructor, which does all handling.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FManualAdjustment_cmdRemoveRecord_actionAdapter implements java.awt.event.ActionListener {
  FManualAdjustment adaptee;

  FManualAdjustment_cmdRemoveRecord_actionAdapter(FManualAdjustment adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdRemoveRecord_actionPerformed(e);
  }
}
