package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Forwards the ActionEvent of the
// purge button to the frame
class FPurge_cmdPurge_actionAdapter implements ActionListener {
  /**
   * Holds the frame so button clicks reach its package-private purge handler.
   */
  FPurge adaptee;

  FPurge_cmdPurge_actionAdapter(FPurge adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPurge_actionPerformed(e);
  }
}
