/*
 * Forwards clicks on the Preview button of an FRptTR frame to that frame's
 * cmdPreview_actionPerformed handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptTR_cmdPreview_actionAdapter implements ActionListener {
  FRptTR adaptee;

  FRptTR_cmdPreview_actionAdapter(FRptTR adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPreview_actionPerformed(e);
  }
}
