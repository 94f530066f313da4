/*
 * Passes each ActionEvent it receives, unchanged, to cboDate_actionPerformed on the
 * CalendarComboBox given at construction, keeping no other state.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarComboBox_cboDate_actionAdapter implements ActionListener {
  CalendarComboBox adaptee;

  CalendarComboBox_cboDate_actionAdapter(CalendarComboBox adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboDate_actionPerformed(e);
  }
}
