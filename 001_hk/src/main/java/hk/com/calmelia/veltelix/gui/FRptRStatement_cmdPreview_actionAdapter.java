/*
 * Forwards each Preview button action event to the stored frame's cmdPreview_actionPerformed
 * handler, which builds and shows the report.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptRStatement_cmdPreview_actionAdapter implements ActionListener {
  FRptRStatement adaptee;

  FRptRStatement_cmdPreview_actionAdapter(FRptRStatement adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPreview_actionPerformed(e);
  }
}
