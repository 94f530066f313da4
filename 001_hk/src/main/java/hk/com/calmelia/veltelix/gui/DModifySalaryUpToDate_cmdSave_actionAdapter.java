/*
 * Relays Save button clicks to the dialog, whose handler stops cell editing, checks every date,
 * saves the rows and closes.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DModifySalaryUpToDate_cmdSave_actionAdapter implements ActionListener {
  DModifySalaryUpToDate adaptee;

  DModifySalaryUpToDate_cmdSave_actionAdapter(DModifySalaryUpToDate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdSave_actionPerformed(e);
  }
}
