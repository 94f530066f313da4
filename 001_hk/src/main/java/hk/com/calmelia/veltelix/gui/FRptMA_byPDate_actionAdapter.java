/*
 * Forwards action events from the payment-date radio button to FRptMA.byPDate_actionPerformed,
 * which resets the frame's click counter.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptMA_byPDate_actionAdapter implements ActionListener {
  FRptMA adaptee;

  FRptMA_byPDate_actionAdapter(FRptMA adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.byPDate_actionPerformed(e);
  }
}
