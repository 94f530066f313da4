/*
 * Passes each ActionEvent it receives, unchanged, to cboYear_actionPerformed on the
 * CalendarComboBox given at construction, keeping no other state.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarComboBox_cboYear_actionAdapter implements ActionListener {
  CalendarComboBox adaptee;

  CalendarComboBox_cboYear_actionAdapter(CalendarComboBox adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboYear_actionPerformed(e);
  }
}
