/*
 * Routes key-press and key-release events to the matching txtIRFileNo handlers on FCompanyInfo;
 * key-typed events are ignored through KeyAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FCompanyInfo_txtIRFileNo_keyAdapter extends KeyAdapter {
  FCompanyInfo adaptee;

  FCompanyInfo_txtIRFileNo_keyAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.txtIRFileNo_keyPressed(e);
  }

  public void keyReleased(KeyEvent e) {
    adaptee.txtIRFileNo_keyReleased(e);
  }
}
