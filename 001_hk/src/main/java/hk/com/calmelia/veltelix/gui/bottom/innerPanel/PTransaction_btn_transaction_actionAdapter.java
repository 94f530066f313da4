/*
 * Relays each click on btn_transaction to PTransaction.btn_transaction_actionPerformed, which
 * calls FMain only when be_transaction_maintenance is true.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PTransaction_btn_transaction_actionAdapter implements ActionListener {
  PTransaction adaptee;
  PTransaction_btn_transaction_actionAdapter(PTransaction adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btn_transaction_actionPerformed(e);
  }
}
