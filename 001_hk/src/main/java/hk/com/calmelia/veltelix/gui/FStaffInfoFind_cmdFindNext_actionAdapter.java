/*
 * Passes each action event from the Find Next button to FStaffInfoFind.cmdFindNext_actionPerformed
 * on the dialog given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffInfoFind_cmdFindNext_actionAdapter
    implements ActionListener {
  FStaffInfoFind adaptee;

  FStaffInfoFind_cmdFindNext_actionAdapter(FStaffInfoFind adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdFindNext_actionPerformed(e);
  }
}
