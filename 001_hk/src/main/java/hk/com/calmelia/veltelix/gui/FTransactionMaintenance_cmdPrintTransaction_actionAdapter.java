/*
 * Forwards the Print Transaction button's action event to
 * FTransactionMaintenance.cmdPrintTransaction_actionPerformed on the frame it holds.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdPrintTransaction_actionAdapter
    implements ActionListener {
  FTransactionMaintenance adaptee;
  FTransactionMaintenance_cmdPrintTransaction_actionAdapter(
      FTransactionMaintenance adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrintTransaction_actionPerformed(e);
  }
}
