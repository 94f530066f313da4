/*
 * Relays each action event to the FStaffInfo form given at construction, calling its
 * cboVPlan3_actionPerformed handler with the same event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffInfo_cboVPlan3_actionAdapter
    implements ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cboVPlan3_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboVPlan3_actionPerformed(e);
  }
}
