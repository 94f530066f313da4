/*
 * ActionListener bridge: the FRptIR56M frame given at construction handles each event in its
 * package-private cboStaff_actionPerformed method.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the form.
 */
class FRptIR56M_cboStaff_actionAdapter
    implements ActionListener {
  FRptIR56M adaptee;

  FRptIR56M_cboStaff_actionAdapter(FRptIR56M adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboStaff_actionPerformed(e);
  }
}
