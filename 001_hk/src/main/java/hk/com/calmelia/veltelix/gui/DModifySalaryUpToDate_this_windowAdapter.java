/*
 * Routes the dialog's window-closing event to the dialog, so get_value reports 1, the same code
 * that the Cancel button sets.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DModifySalaryUpToDate_this_windowAdapter extends WindowAdapter {
  DModifySalaryUpToDate adaptee;

  DModifySalaryUpToDate_this_windowAdapter(DModifySalaryUpToDate adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
