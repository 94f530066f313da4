/*
 * Forwards key releases to FLoginAgain, which re-checks both fields to enable or disable OK; other
 * key events keep KeyAdapter's empty defaults.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FLoginAgain_txtPassword_keyAdapter extends KeyAdapter {
  FLoginAgain adaptee;

  FLoginAgain_txtPassword_keyAdapter(FLoginAgain adaptee) {
    this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e) {
    adaptee.txtPassword_keyReleased(e);
  }
}
