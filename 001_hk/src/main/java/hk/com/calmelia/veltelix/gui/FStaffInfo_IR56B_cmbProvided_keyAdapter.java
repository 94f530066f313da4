/*
 * Sends key-pressed events to FStaffInfo_IR56B.cmbProvided_keyPressed; key-typed and key-released
 * keep the empty KeyAdapter defaults.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FStaffInfo_IR56B_cmbProvided_keyAdapter
    extends KeyAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_cmbProvided_keyAdapter(FStaffInfo_IR56B adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.cmbProvided_keyPressed(e);
  }
}
