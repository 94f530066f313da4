/*
 * Each action event goes straight to the form's handler, with no checks added here.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the form.
 */
class FStaffInfo_IR56E_txtQE2Addr1_actionAdapter
    implements ActionListener {
  FStaffInfo_IR56E adaptee;

  /**
   * Null is accepted here and fails only when an event arrives.
   */
  FStaffInfo_IR56E_txtQE2Addr1_actionAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.txtQE2Addr1_actionPerformed(e);
  }
}
