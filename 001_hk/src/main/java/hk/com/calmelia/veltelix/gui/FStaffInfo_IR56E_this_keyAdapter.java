package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keyPressed to the form; the other events use the empty defaults.
 */
class FStaffInfo_IR56E_this_keyAdapter
    extends KeyAdapter {
  FStaffInfo_IR56E adaptee;

  FStaffInfo_IR56E_this_keyAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.this_keyPressed(e);
  }
}
