/*
 * Passes each action event from the Close button to FStaffInfoFind.cmdClose_actionPerformed on the
 * dialog given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffInfoFind_cmdClose_actionAdapter
    implements ActionListener {
  FStaffInfoFind adaptee;

  FStaffInfoFind_cmdClose_actionAdapter(FStaffInfoFind adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdClose_actionPerformed(e);
  }
}
