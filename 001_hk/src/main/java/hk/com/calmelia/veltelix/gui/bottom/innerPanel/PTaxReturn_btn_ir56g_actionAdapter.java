/*
 * Relays every action event, unchanged, to btn_ir56g_actionPerformed on the PTaxReturn supplied at
 * construction.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PTaxReturn_btn_ir56g_actionAdapter implements ActionListener {
  PTaxReturn adaptee;
  PTaxReturn_btn_ir56g_actionAdapter(PTaxReturn adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btn_ir56g_actionPerformed(e);
  }
}
