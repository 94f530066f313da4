/*
 * Passes key presses in the new-password field to FChngPwd.txtPwd_keyPressed, where Escape
 * disposes the frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FChngPwd_txtPwd_keyAdapter extends KeyAdapter {
  FChngPwd adaptee;

  FChngPwd_txtPwd_keyAdapter(FChngPwd adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.txtPwd_keyPressed(e);
  }
}
