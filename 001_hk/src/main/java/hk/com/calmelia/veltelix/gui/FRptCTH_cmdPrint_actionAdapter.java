/*
 * Registered on the Print button in FRptCTH.jbInit, it forwards each click to
 * cmdPrint_actionPerformed on the frame it holds.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FRptCTH_cmdPrint_actionAdapter implements java.awt.event.ActionListener {
  FRptCTH adaptee;

  FRptCTH_cmdPrint_actionAdapter(FRptCTH adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrint_actionPerformed(e);
  }
}
