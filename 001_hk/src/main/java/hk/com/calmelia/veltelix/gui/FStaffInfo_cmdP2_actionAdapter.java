/*
 * Relays every action event to the stored FStaffInfo form's cmdP2_actionPerformed handler, passing
 * the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_cmdP2_actionAdapter
    implements java.awt.event.ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cmdP2_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdP2_actionPerformed(e);
  }
}
