/*
 * Forwards every action event it receives to cmdSave_actionPerformed on the FModifyLumpSum dialog
 * given at construction, which stores the values.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FModifyLumpSum_cmdSave_actionAdapter implements java.awt.event.ActionListener {
  FModifyLumpSum adaptee;

  FModifyLumpSum_cmdSave_actionAdapter(FModifyLumpSum adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdSave_actionPerformed(e);
  }
}
