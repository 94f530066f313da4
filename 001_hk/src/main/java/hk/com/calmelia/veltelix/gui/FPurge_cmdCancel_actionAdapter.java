package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Forwards the ActionEvent of the cancel button to the frame
class FPurge_cmdCancel_actionAdapter implements ActionListener {
  /**
   * Holds the frame so button clicks reach its package-private cancel handler.
   */
  FPurge adaptee;

  FPurge_cmdCancel_actionAdapter(FPurge adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
