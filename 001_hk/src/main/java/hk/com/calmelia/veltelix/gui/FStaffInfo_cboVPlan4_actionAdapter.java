/*
 * Relays each action event to the FStaffInfo form given at construction, calling its
 * cboVPlan4_actionPerformed handler with the same event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffInfo_cboVPlan4_actionAdapter
    implements ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cboVPlan4_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboVPlan4_actionPerformed(e);
  }
}
