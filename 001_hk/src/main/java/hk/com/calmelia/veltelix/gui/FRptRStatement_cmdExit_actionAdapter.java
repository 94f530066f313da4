/*
 * Passes each Exit button action event to the stored frame's cmdExit_actionPerformed handler,
 * which closes that frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptRStatement_cmdExit_actionAdapter implements ActionListener {
  FRptRStatement adaptee;

  FRptRStatement_cmdExit_actionAdapter(FRptRStatement adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}
