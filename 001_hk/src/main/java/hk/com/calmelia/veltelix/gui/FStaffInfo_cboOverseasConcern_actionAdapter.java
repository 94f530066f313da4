/*
 * Relays each action event to the FStaffInfo form given at construction, calling its
 * cboOverseasConcern_actionPerformed handler with the unchanged event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffInfo_cboOverseasConcern_actionAdapter
    implements ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cboOverseasConcern_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboOverseasConcern_actionPerformed(e);
  }
}
