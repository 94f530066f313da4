/*
 * Passes clicks from the password frame's OK button to FChngPwd.cmdOK_actionPerformed, which
 * validates and then saves the new password.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FChngPwd_cmdOK_actionAdapter implements ActionListener {
  FChngPwd adaptee;

  FChngPwd_cmdOK_actionAdapter(FChngPwd adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdOK_actionPerformed(e);
  }
}
