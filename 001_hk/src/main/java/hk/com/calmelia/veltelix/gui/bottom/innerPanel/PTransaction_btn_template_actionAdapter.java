/*
 * Relays each click on btn_template to PTransaction.btn_template_actionPerformed, which acts only
 * when be_template_maintenance is true.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PTransaction_btn_template_actionAdapter implements ActionListener {
  PTransaction adaptee;
  PTransaction_btn_template_actionAdapter(PTransaction adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btn_template_actionPerformed(e);
  }
}
