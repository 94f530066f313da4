/*
 * Sends each action event from its registered source to
 * FStaffInfo_IR56B.cmdRemove_actionPerformed, keeping the response inside the frame's own method.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffInfo_IR56B_cmdRemove_actionAdapter
    implements ActionListener {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_cmdRemove_actionAdapter(FStaffInfo_IR56B adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdRemove_actionPerformed(e);
  }
}
