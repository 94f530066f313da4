/*
 * Passes each action event it receives, unchanged, to the cmdPrint_actionPerformed handler of the
 * FRptATReport frame it was built with.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FRptATReport_cmdPrint_actionAdapter implements java.awt.event.ActionListener {
  FRptATReport adaptee;

  FRptATReport_cmdPrint_actionAdapter(FRptATReport adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrint_actionPerformed(e);
  }
}
