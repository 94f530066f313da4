/*
 * Forwards the Save button's action event to FTransactionMaintenance.cmdSave_actionPerformed on
 * the stored frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdSave_actionAdapter
    implements ActionListener {
  FTransactionMaintenance adaptee;
  FTransactionMaintenance_cmdSave_actionAdapter(FTransactionMaintenance adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdSave_actionPerformed(e);
  }
}
