/*
 * Forwards Exit button clicks to the frame's cmdExit_actionPerformed, which disposes of the frame;
 * the button is disabled while edits are unsaved.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRelevantIncomeForNone_cmdExit_actionAdapter implements ActionListener {
  FRelevantIncomeForNone adaptee;
  FRelevantIncomeForNone_cmdExit_actionAdapter(FRelevantIncomeForNone adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}
