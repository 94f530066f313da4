/*
 * Forwards action events from the last-modified-date radio button to
 * FRptMA.byMDate_actionPerformed, which resets the frame's click counter.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptMA_byMDate_actionAdapter implements ActionListener {
  FRptMA adaptee;

  FRptMA_byMDate_actionAdapter(FRptMA adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.byMDate_actionPerformed(e);
  }
}
