/*
 * Forwards the Generate Transaction button's action event to
 * FTransactionMaintenance.cmdGenerateTransaction_actionPerformed on the frame it holds.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdGenerateTransaction_actionAdapter
    implements ActionListener {
  FTransactionMaintenance adaptee;
  FTransactionMaintenance_cmdGenerateTransaction_actionAdapter(
      FTransactionMaintenance adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdGenerateTransaction_actionPerformed(e);
  }
}
