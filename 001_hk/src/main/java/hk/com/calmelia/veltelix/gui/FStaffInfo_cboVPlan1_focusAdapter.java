/*
 * Relays focus-lost events to the stored FStaffInfo form's cboVPlan1_focusLost, while focus-gained
 * events fall to FocusAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FStaffInfo_cboVPlan1_focusAdapter
  extends FocusAdapter {
  FStaffInfo adaptee;

  FStaffInfo_cboVPlan1_focusAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.cboVPlan1_focusLost(e);
  }
}
