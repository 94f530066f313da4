/*
 * Forwards the OK button's action event to FTransactionMaintenanceNotice.cmdOk_actionPerformed on
 * the dialog passed to the constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionMaintenanceNotice_cmdOk_actionAdapter implements ActionListener {
  FTransactionMaintenanceNotice adaptee;
  FTransactionMaintenanceNotice_cmdOk_actionAdapter(FTransactionMaintenanceNotice adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdOk_actionPerformed(e);
  }
}
