/*
 * ActionListener bridge: the FRptIR56E frame given at construction receives each event in its
 * package-private cmdExit_actionPerformed method.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the form.
 */
class FRptIR56E_cmdExit_actionAdapter
    implements ActionListener {
  FRptIR56E adaptee;

  FRptIR56E_cmdExit_actionAdapter(FRptIR56E adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}
