/*
 * Relays focus-lost events to the stored FStaffInfo form's cboVPlan2_focusLost, while focus-gained
 * events fall to FocusAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FStaffInfo_cboVPlan2_focusAdapter
  extends FocusAdapter {
  FStaffInfo adaptee;

  FStaffInfo_cboVPlan2_focusAdapter(FStaffInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.cboVPlan2_focusLost(e);
  }
}
