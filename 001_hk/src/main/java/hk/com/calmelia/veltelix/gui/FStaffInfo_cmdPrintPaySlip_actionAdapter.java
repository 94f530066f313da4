/*
 * Relays every action event to the FStaffInfo form given at construction, invoking its
 * cmdPrintPaySlip_actionPerformed handler with the same event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_cmdPrintPaySlip_actionAdapter
    implements java.awt.event.ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cmdPrintPaySlip_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }


  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrintPaySlip_actionPerformed(e);
  }


}
