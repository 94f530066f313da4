/*
 * Forwards the Find button's action event to FTransactionMaintenance.cmdFind_actionPerformed on
 * the stored frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenance_cmdFind_actionAdapter 
    implements ActionListener {
  FTransactionMaintenance adaptee;
  FTransactionMaintenance_cmdFind_actionAdapter(FTransactionMaintenance adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdFind_actionPerformed(e);
  }
}
