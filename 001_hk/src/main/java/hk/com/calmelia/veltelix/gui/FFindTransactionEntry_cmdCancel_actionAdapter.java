/*
 * Routes Cancel button clicks on FFindTransactionEntry to its package-private
 * cmdCancel_actionPerformed, passing the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFindTransactionEntry_cmdCancel_actionAdapter implements ActionListener {
  FFindTransactionEntry adaptee;

  FFindTransactionEntry_cmdCancel_actionAdapter(FFindTransactionEntry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
