/*
 * Forwards action events to FLoginAgain.txtPassword_actionPerformed, whose body is empty, so
 * pressing Enter in the password field does nothing.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FLoginAgain_txtPassword_actionAdapter implements ActionListener {
  FLoginAgain adaptee;

  FLoginAgain_txtPassword_actionAdapter(FLoginAgain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.txtPassword_actionPerformed(e);
  }
}
