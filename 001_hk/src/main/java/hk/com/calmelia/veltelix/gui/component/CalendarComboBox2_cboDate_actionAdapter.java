/*
 * Passes each ActionEvent it receives, unchanged, to cboDate_actionPerformed on the
 * CalendarComboBox2 given at construction, keeping no other state.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarComboBox2_cboDate_actionAdapter implements ActionListener {
  CalendarComboBox2 adaptee;

  CalendarComboBox2_cboDate_actionAdapter(CalendarComboBox2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboDate_actionPerformed(e);
  }
}
