/*
 * Implements ActionListener directly and hands each action event unchanged to
 * cmdPrintScreen_actionPerformed on the FStaffInfo_IR56E stored at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_IR56E_cmdPrintScreen_actionAdapter implements java.awt.event.ActionListener {
  FStaffInfo_IR56E adaptee;

  FStaffInfo_IR56E_cmdPrintScreen_actionAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrintScreen_actionPerformed(e);
  }
}
