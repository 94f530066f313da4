/*
 * Relays action events to the IR56F form's reason handler; the adapter itself filters nothing.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the form.
 */
class FStaffInfo_IR56F_cboReason_actionAdapter
    implements ActionListener {
  /**
   * The only state; shared with no other adapter instance.
   */
  FStaffInfo_IR56F adaptee;

  FStaffInfo_IR56F_cboReason_actionAdapter(FStaffInfo_IR56F adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboReason_actionPerformed(e);
  }
}
