/*
 * Forwards the Cancel button's action event to the dialog's cancel handler, which sets the return
 * value to 1 and disposes the dialog.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DModifySalaryUpToDate_cmdCancel_actionAdapter implements ActionListener {
  DModifySalaryUpToDate adaptee;

  DModifySalaryUpToDate_cmdCancel_actionAdapter(DModifySalaryUpToDate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
