/*
 * Passes clicks from the password frame's Cancel button to FChngPwd.cmdCancel_actionPerformed,
 * which disposes the frame without saving.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FChngPwd_cmdCancel_actionAdapter implements ActionListener {
  FChngPwd adaptee;

  FChngPwd_cmdCancel_actionAdapter(FChngPwd adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
