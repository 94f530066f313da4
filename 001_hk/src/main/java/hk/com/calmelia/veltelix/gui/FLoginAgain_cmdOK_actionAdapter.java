/*
 * Forwards each action event to the FLoginAgain frame's cmdOK_actionPerformed, where the login
 * attempt and the try counting happen.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FLoginAgain_cmdOK_actionAdapter implements ActionListener {
  FLoginAgain adaptee;

  FLoginAgain_cmdOK_actionAdapter(FLoginAgain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdOK_actionPerformed(e);
  }
}
