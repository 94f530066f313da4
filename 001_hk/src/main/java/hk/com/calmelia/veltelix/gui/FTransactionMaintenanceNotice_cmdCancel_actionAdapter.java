/*
 * Routes the Cancel button's action event to
 * FTransactionMaintenanceNotice.cmdCancel_actionPerformed, which closes the notice dialog.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenanceNotice_cmdCancel_actionAdapter
    implements ActionListener {
  FTransactionMaintenanceNotice adaptee;
  FTransactionMaintenanceNotice_cmdCancel_actionAdapter(
      FTransactionMaintenanceNotice adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
