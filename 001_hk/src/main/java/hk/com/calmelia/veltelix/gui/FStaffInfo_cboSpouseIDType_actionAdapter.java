/*
 * Relays each action event to the FStaffInfo form given at construction, calling its
 * cboSpouseIDType_actionPerformed handler with the unchanged event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FStaffInfo_cboSpouseIDType_actionAdapter
    implements ActionListener {
  FStaffInfo adaptee;

  FStaffInfo_cboSpouseIDType_actionAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboSpouseIDType_actionPerformed(e);
  }
}
