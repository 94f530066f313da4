package hk.com.calmelia.veltelix.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouseClicked to the form; the other events use the empty defaults.
 */
class FStaffInfo_IR56E_txtCommencement_mouseAdapter
    extends MouseAdapter {
  FStaffInfo_IR56E adaptee;

  FStaffInfo_IR56E_txtCommencement_mouseAdapter(FStaffInfo_IR56E adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.txtCommencement_mouseClicked(e);
  }
}
