/*
 * Passes mouse enter and exit on btn_template to PTransaction, where entry shows a hand cursor
 * only if be_template_maintenance is set and exit always restores the default.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PTransaction_btn_template_mouseAdapter extends MouseAdapter {
  PTransaction adaptee;
  PTransaction_btn_template_mouseAdapter(PTransaction adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btn_template_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.btn_template_mouseExited(e);
  }
}
