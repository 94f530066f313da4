/*
 * Passes mouse clicks to txtQ1From_mouseClicked on the stored FStaffInfo_IR56B, while other mouse
 * events keep MouseAdapter's empty defaults.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.MouseEvent;

class FStaffInfo_IR56B_txtQ1From_mouseAdapter extends java.awt.event.MouseAdapter {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_txtQ1From_mouseAdapter(FStaffInfo_IR56B adaptee)  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.txtQ1From_mouseClicked(e);
  }
}
