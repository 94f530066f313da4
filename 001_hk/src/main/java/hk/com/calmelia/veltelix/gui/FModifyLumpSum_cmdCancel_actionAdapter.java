/*
 * Forwards every action event it receives to cmdCancel_actionPerformed on the FModifyLumpSum
 * dialog given at construction, which closes it.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FModifyLumpSum_cmdCancel_actionAdapter implements java.awt.event.ActionListener {
  FModifyLumpSum adaptee;

  FModifyLumpSum_cmdCancel_actionAdapter(FModifyLumpSum adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
