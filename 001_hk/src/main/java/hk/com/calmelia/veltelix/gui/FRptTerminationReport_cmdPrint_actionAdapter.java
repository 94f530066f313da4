/*
 * Routes clicks on the termination report's Print button to cmdPrint_actionPerformed, which
 * validates the dates, prepares the records and prints the Jasper report.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptTerminationReport_cmdPrint_actionAdapter implements ActionListener {
  FRptTerminationReport adaptee;

  FRptTerminationReport_cmdPrint_actionAdapter(FRptTerminationReport adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrint_actionPerformed(e);
  }
} //end class FRptTerminationReport_cmdPrint_actionAdapter
