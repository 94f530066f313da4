/*
 * Forwards Clear button clicks to the frame's cmdClear_actionPerformed, which reloads the stored
 * steps and discards any unsaved edits.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRelevantIncomeForNone_cmdClear_actionAdapter implements ActionListener {
  FRelevantIncomeForNone adaptee;
  FRelevantIncomeForNone_cmdClear_actionAdapter(FRelevantIncomeForNone adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdClear_actionPerformed(e);
  }
}
