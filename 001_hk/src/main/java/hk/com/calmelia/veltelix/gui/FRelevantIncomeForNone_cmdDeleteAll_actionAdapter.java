/*
 * Forwards Delete All button clicks to the frame's cmdDeleteAll_actionPerformed, which empties the
 * step list after the user confirms.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRelevantIncomeForNone_cmdDeleteAll_actionAdapter implements ActionListener {
  FRelevantIncomeForNone adaptee;
  FRelevantIncomeForNone_cmdDeleteAll_actionAdapter(FRelevantIncomeForNone adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdDeleteAll_actionPerformed(e);
  }
}
