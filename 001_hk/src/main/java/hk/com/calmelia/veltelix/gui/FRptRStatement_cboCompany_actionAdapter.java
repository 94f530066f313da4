/*
 * Forwards each action event from the company combo box to the frame's cboCompany_actionPerformed
 * handler on the stored frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptRStatement_cboCompany_actionAdapter implements ActionListener {
  FRptRStatement adaptee;

  FRptRStatement_cboCompany_actionAdapter(FRptRStatement adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboCompany_actionPerformed(e);
  }
}
