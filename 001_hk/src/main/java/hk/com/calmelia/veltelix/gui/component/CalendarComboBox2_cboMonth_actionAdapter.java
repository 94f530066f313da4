/*
 * Passes each ActionEvent it receives, unchanged, to cboMonth_actionPerformed on the
 * CalendarComboBox2 given at construction, keeping no other state.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarComboBox2_cboMonth_actionAdapter implements ActionListener {
  CalendarComboBox2 adaptee;

  CalendarComboBox2_cboMonth_actionAdapter(CalendarComboBox2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboMonth_actionPerformed(e);
  }
}
