/*
 * Passes each action event it receives, unchanged, to the cmdPreview_actionPerformed handler of
 * the FRptATReport frame it was built with.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FRptATReport_cmdPreview_actionAdapter implements java.awt.event.ActionListener {
  FRptATReport adaptee;

  FRptATReport_cmdPreview_actionAdapter(FRptATReport adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPreview_actionPerformed(e);
  }
}
