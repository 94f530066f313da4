/*
 * Hands mouse enter and exit events to btn_total_remuneration_mouseEntered and
 * btn_total_remuneration_mouseExited on the given PTaxReturn; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PTaxReturn_btn_total_remuneration_mouseAdapter extends MouseAdapter {
  PTaxReturn adaptee;
  PTaxReturn_btn_total_remuneration_mouseAdapter(PTaxReturn adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btn_total_remuneration_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.btn_total_remuneration_mouseExited(e);
  }
}
