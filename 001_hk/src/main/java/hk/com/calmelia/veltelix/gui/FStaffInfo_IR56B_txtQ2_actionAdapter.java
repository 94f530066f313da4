/*
 * Implements ActionListener directly and hands each action event unchanged to
 * txtQ2_actionPerformed on the stored FStaffInfo_IR56B.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_IR56B_txtQ2_actionAdapter implements java.awt.event.ActionListener {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_txtQ2_actionAdapter(FStaffInfo_IR56B adaptee)  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.txtQ2_actionPerformed(e);
  }
}
