/*
 * Forwards selection changes in the payment-type combo to the frame's cboPType_actionPerformed,
 * which sets the description field from the chosen option.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRelevantIncomeForNone_cboPType_actionAdapter implements ActionListener {
  FRelevantIncomeForNone adaptee;
  FRelevantIncomeForNone_cboPType_actionAdapter(FRelevantIncomeForNone adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cboPType_actionPerformed(e);
  }
}
