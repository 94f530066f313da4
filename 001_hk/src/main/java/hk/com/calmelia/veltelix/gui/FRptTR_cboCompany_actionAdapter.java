/*
 * Forwards action events from the company combo box of an FRptTR frame to its
 * cboCompany_actionPerformed handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptTR_cboCompany_actionAdapter implements ActionListener {
  FRptTR adaptee;

  FRptTR_cboCompany_actionAdapter(FRptTR adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cboCompany_actionPerformed(e);
  }
}
