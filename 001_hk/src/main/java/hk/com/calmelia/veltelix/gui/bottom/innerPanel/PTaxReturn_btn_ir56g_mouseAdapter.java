/*
 * Forwards mouse enter and exit events to btn_ir56g_mouseEntered and btn_ir56g_mouseExited on the
 * given PTaxReturn; clicks, presses and releases fall through to MouseAdapter's empty methods.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PTaxReturn_btn_ir56g_mouseAdapter extends MouseAdapter {
  PTaxReturn adaptee;
  PTaxReturn_btn_ir56g_mouseAdapter(PTaxReturn adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btn_ir56g_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.btn_ir56g_mouseExited(e);
  }
}
