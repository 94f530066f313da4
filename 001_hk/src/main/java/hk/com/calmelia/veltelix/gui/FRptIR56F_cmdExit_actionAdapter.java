/*
 * ActionListener bridge: each event reaches cmdExit_actionPerformed of the FRptIR56F frame stored
 * when this listener was built.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the form.
 */
class FRptIR56F_cmdExit_actionAdapter
    implements ActionListener {
  FRptIR56F adaptee;

  FRptIR56F_cmdExit_actionAdapter(FRptIR56F adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}
