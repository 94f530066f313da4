package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focusGained to the form; the other events use the empty defaults.
 */
class FStaffInfo_IR56E_txtNameAddress3_focusAdapter
    extends FocusAdapter {
  FStaffInfo_IR56E adaptee;

  FStaffInfo_IR56E_txtNameAddress3_focusAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txtNameAddress3_focusGained(e);
  }
}
