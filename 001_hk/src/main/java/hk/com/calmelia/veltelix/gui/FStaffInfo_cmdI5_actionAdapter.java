/*
 * Relays every action event to the stored FStaffInfo form's cmdI5_actionPerformed handler, passing
 * the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_cmdI5_actionAdapter
  implements java.awt.event.ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cmdI5_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdI5_actionPerformed(e);
  }
}
