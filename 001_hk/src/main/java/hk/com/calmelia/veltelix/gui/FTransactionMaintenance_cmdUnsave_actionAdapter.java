/*
 * Forwards the Unsave button's action event to FTransactionMaintenance.cmdUnsave_actionPerformed
 * on the stored frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdUnsave_actionAdapter
    implements ActionListener {
  FTransactionMaintenance adaptee;
  FTransactionMaintenance_cmdUnsave_actionAdapter(FTransactionMaintenance adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdUnsave_actionPerformed(e);
  }
}
