/*
 * Passes mouse enter and exit on btn_transaction to PTransaction, which shows a hand cursor on
 * entry only when be_transaction_maintenance is set and always resets it on exit.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PTransaction_btn_transaction_mouseAdapter extends MouseAdapter {
  PTransaction adaptee;
  PTransaction_btn_transaction_mouseAdapter(PTransaction adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.btn_transaction_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.btn_transaction_mouseExited(e);
  }
}
