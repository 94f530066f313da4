/*
 * Relays every action event to the FStaffInfo form held from construction, invoking its
 * cmdModify_actionPerformed with the same event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_cmdModify_actionAdapter
    implements java.awt.event.ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cmdModify_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdModify_actionPerformed(e);
  }
}
