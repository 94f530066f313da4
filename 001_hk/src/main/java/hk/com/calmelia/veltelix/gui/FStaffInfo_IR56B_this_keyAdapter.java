/*
 * Sends key-pressed events on the frame to FStaffInfo_IR56B.this_keyPressed; key-typed and
 * key-released keep the empty KeyAdapter defaults.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FStaffInfo_IR56B_this_keyAdapter
    extends KeyAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_this_keyAdapter(FStaffInfo_IR56B adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.this_keyPressed(e);
  }
}
