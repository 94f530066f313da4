/*
 * Relays every action event to the stored FStaffInfo form's cmdI4_actionPerformed handler, passing
 * the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_cmdI4_actionAdapter
  implements java.awt.event.ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cmdI4_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdI4_actionPerformed(e);
  }
}
