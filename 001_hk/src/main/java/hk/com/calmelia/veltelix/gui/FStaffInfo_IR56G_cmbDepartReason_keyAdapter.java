package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keyPressed to the form; the other events use the empty defaults.
 */
class FStaffInfo_IR56G_cmbDepartReason_keyAdapter
    extends KeyAdapter {
  FStaffInfo_IR56G adaptee;

  FStaffInfo_IR56G_cmbDepartReason_keyAdapter(FStaffInfo_IR56G adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.cmbDepartReason_keyPressed(e);
  }
}
