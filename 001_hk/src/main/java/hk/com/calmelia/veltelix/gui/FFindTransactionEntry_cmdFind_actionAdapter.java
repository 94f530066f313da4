/*
 * Routes Find button clicks on FFindTransactionEntry to its package-private
 * cmdFind_actionPerformed, passing the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFindTransactionEntry_cmdFind_actionAdapter implements ActionListener {
  FFindTransactionEntry adaptee;

  FFindTransactionEntry_cmdFind_actionAdapter(FFindTransactionEntry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdFind_actionPerformed(e);
  }
}
