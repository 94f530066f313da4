/*
 * Forwards clicks on the Print button of an FRptTR frame to that frame's cmdPrint_actionPerformed
 * handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptTR_cmdPrint_actionAdapter implements ActionListener {
  FRptTR adaptee;

  FRptTR_cmdPrint_actionAdapter(FRptTR adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrint_actionPerformed(e);
  }
}
