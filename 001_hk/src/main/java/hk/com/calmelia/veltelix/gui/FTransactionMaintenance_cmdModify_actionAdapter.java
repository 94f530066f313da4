/*
 * Forwards the Modify button's action event to FTransactionMaintenance.cmdModify_actionPerformed
 * on the stored frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdModify_actionAdapter
    implements ActionListener {
  FTransactionMaintenance adaptee;
  FTransactionMaintenance_cmdModify_actionAdapter(FTransactionMaintenance adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdModify_actionPerformed(e);
  }
}
