/*
 * Relays each click on btn_fileprocess to PTransaction.btn_fileprocess_actionPerformed, which
 * calls FMain only when be_file_processing is true.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PTransaction_btn_fileprocess_actionAdapter implements ActionListener {
  PTransaction adaptee;
  PTransaction_btn_fileprocess_actionAdapter(PTransaction adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btn_fileprocess_actionPerformed(e);
  }
}
