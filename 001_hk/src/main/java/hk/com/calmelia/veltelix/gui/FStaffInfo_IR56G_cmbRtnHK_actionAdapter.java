/*
 * Relays each action event to the IR56G form's cmbRtnHK handler, adding nothing of its own.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the form.
 */
class FStaffInfo_IR56G_cmbRtnHK_actionAdapter
    implements ActionListener {
  FStaffInfo_IR56G adaptee;

  /**
   * Null is not rejected here; it fails on the first event.
   */
  FStaffInfo_IR56G_cmbRtnHK_actionAdapter(FStaffInfo_IR56G adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmbRtnHK_actionPerformed(e);
  }
}
