/*
 * Forwards key presses and key releases to the FLoginAgain handlers; only the release handler does
 * anything, by re-checking whether OK may be enabled.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FLoginAgain_txtLogin_keyAdapter extends KeyAdapter {
  FLoginAgain adaptee;

  FLoginAgain_txtLogin_keyAdapter(FLoginAgain adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.txtLogin_keyPressed(e);
  }
  public void keyReleased(KeyEvent e) {
    adaptee.txtLogin_keyReleased(e);
  }
}
