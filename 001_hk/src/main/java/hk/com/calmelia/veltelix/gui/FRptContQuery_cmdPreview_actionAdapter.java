/*
 * Listener that forwards each Preview button click, with its event, to cmdPreview_actionPerformed
 * on the frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptContQuery_cmdPreview_actionAdapter implements ActionListener {
  FRptContQuery adaptee;

  FRptContQuery_cmdPreview_actionAdapter(FRptContQuery adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPreview_actionPerformed(e);
  }
}
