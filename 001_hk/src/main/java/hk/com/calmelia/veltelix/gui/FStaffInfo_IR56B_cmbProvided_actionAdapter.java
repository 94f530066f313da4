/*
 * Sends action events, such as a selection change, to FStaffInfo_IR56B.cmbProvided_actionPerformed
 * so the frame reacts in its own method.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffInfo_IR56B_cmbProvided_actionAdapter
    implements ActionListener {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_cmbProvided_actionAdapter(FStaffInfo_IR56B adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmbProvided_actionPerformed(e);
  }
}
