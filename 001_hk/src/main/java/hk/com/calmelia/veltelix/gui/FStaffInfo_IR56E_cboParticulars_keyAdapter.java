/*
 * Forwards key presses to cboParticulars_keyPressed on the stored FStaffInfo_IR56E, while
 * key-typed and key-released events keep KeyAdapter's empty defaults.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyEvent;

class FStaffInfo_IR56E_cboParticulars_keyAdapter extends java.awt.event.KeyAdapter {
  FStaffInfo_IR56E adaptee;
  FStaffInfo_IR56E_cboParticulars_keyAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.cboParticulars_keyPressed(e);
  }
}
