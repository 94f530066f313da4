/*
 * Registered on the Exit button in FRptCTH.jbInit, it forwards each click to
 * cmdExit_actionPerformed on the frame it holds.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FRptCTH_cmdExit_actionAdapter implements java.awt.event.ActionListener {
  FRptCTH adaptee;

  FRptCTH_cmdExit_actionAdapter(FRptCTH adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}
