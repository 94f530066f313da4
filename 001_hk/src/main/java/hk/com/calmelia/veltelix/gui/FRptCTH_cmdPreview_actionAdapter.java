/*
 * Registered on the Preview button in FRptCTH.jbInit, it forwards each click to
 * cmdPreview_actionPerformed on the frame it holds.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FRptCTH_cmdPreview_actionAdapter implements java.awt.event.ActionListener {
  FRptCTH adaptee;

  FRptCTH_cmdPreview_actionAdapter(FRptCTH adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPreview_actionPerformed(e);
  }
}
