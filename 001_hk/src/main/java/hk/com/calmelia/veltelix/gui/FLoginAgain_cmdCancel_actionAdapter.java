/*
 * Forwards each action event to the FLoginAgain frame's cmdCancel_actionPerformed, which disposes
 * that frame; the event is passed on unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FLoginAgain_cmdCancel_actionAdapter implements ActionListener {
  FLoginAgain adaptee;

  FLoginAgain_cmdCancel_actionAdapter(FLoginAgain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
