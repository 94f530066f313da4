/*
 * Passes the Print button's action event to FTransactionMaintenanceNotice.cmdPrint_actionPerformed
 * on the dialog it was built with.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenanceNotice_cmdPrint_actionAdapter implements ActionListener {
  FTransactionMaintenanceNotice adaptee;
  FTransactionMaintenanceNotice_cmdPrint_actionAdapter(FTransactionMaintenanceNotice adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrint_actionPerformed(e);
  }
}
