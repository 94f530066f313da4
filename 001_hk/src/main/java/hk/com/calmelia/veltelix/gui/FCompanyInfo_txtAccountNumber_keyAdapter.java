/*
 * Sends key-press and key-release events to txtAccountNumber_keyPressed and
 * txtAccountNumber_keyReleased on FCompanyInfo; key-typed events fall to KeyAdapter's empty
 * default.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FCompanyInfo_txtAccountNumber_keyAdapter extends KeyAdapter {
  FCompanyInfo adaptee;

  FCompanyInfo_txtAccountNumber_keyAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.txtAccountNumber_keyPressed(e);
  }

  public void keyReleased(KeyEvent e) {
    adaptee.txtAccountNumber_keyReleased(e);
  }
}
