/*
 * Forwards each ActionEvent to FTransactionCheckingErrorContainer.cmdPrint_actionPerformed, which
 * picks a report file name from WorkingEnvironment.errorMessageReport and prints that report.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransactionCheckingErrorContainer_cmdPrint_actionAdapter implements ActionListener {
  FTransactionCheckingErrorContainer adaptee;

  FTransactionCheckingErrorContainer_cmdPrint_actionAdapter(FTransactionCheckingErrorContainer adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // That handler catches print failures itself and shows them in a message dialog.
    adaptee.cmdPrint_actionPerformed(e);
  }
}
