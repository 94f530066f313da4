/*
 * Forwards action events from the second company combo box of an FRptTR frame to its
 * cboCompany2_actionPerformed handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptTR_cboCompany2_actionAdapter implements ActionListener {
  FRptTR adaptee;

  FRptTR_cboCompany2_actionAdapter(FRptTR adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cboCompany2_actionPerformed(e);
  }
}
