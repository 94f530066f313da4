/*
 * Passes mouse enter and exit on btn_fileprocess to PTransaction, which shows a hand cursor on
 * entry only when be_file_processing is set and always restores the default on exit.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PTransaction_btn_fileprocess_mouseAdapter extends MouseAdapter {
  PTransaction adaptee;
  PTransaction_btn_fileprocess_mouseAdapter(PTransaction adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btn_fileprocess_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.btn_fileprocess_mouseExited(e);
  }
}
