/*
 * Relays each action event to the FStaffInfo form given at construction, calling its
 * cboVPlan2_actionPerformed handler with the same event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffInfo_cboVPlan2_actionAdapter
    implements ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cboVPlan2_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboVPlan2_actionPerformed(e);
  }
}
