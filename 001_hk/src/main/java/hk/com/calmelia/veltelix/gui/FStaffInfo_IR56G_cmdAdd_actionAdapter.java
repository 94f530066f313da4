/*
 * Relays each action event to the IR56G form's add handler, keeping only that form reference.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the form.
 */
class FStaffInfo_IR56G_cmdAdd_actionAdapter
    implements ActionListener {
  FStaffInfo_IR56G adaptee;

  FStaffInfo_IR56G_cmdAdd_actionAdapter(FStaffInfo_IR56G adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Synchronous; the caller waits for the handler to finish.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdAdd_actionPerformed(e);
  }
}
