/*
 * Implements ActionListener directly and hands each action event unchanged to
 * cboParticulars_actionPerformed on the FStaffInfo_IR56E instance stored at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FStaffInfo_IR56E_cboParticulars_actionAdapter implements java.awt.event.ActionListener {
  FStaffInfo_IR56E adaptee;
  FStaffInfo_IR56E_cboParticulars_actionAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cboParticulars_actionPerformed(e);
  }
}
