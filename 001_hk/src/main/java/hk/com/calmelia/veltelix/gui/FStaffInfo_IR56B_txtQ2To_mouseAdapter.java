/*
 * Passes mouse clicks to txtQ2To_mouseClicked on the stored FStaffInfo_IR56B, and every other
 * mouse event is ignored.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.MouseEvent;

class FStaffInfo_IR56B_txtQ2To_mouseAdapter extends java.awt.event.MouseAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_txtQ2To_mouseAdapter(FStaffInfo_IR56B adaptee)  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.txtQ2To_mouseClicked(e);
  }
}
