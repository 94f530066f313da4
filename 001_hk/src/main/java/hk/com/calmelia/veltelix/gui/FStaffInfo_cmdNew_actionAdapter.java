/*
 * Relays every action event to the stored FStaffInfo form's cmdNew_actionPerformed handler,
 * passing the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_cmdNew_actionAdapter
    implements java.awt.event.ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cmdNew_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdNew_actionPerformed(e);
  }
}
