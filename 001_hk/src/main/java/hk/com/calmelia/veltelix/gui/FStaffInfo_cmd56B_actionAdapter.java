/*
 * Relays every action event to the stored FStaffInfo form's cmd56B_actionPerformed handler,
 * passing the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_cmd56B_actionAdapter
  implements java.awt.event.ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cmd56B_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmd56B_actionPerformed(e);
  }
}
