package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focusGained to the form; the other events use the empty defaults.
 */
class FStaffInfo_IR56E_txtQE2To_focusAdapter
    extends FocusAdapter {
  FStaffInfo_IR56E adaptee;

  FStaffInfo_IR56E_txtQE2To_focusAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txtQE2To_focusGained(e);
  }
}
