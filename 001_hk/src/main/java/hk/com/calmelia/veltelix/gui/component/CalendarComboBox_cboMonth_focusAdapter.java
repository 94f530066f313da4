/*
 * Extends FocusAdapter and overrides both of its methods, relaying each FocusEvent unchanged to
 * cboMonth_focusGained or cboMonth_focusLost on the CalendarComboBox held in adaptee.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CalendarComboBox_cboMonth_focusAdapter extends FocusAdapter {
  CalendarComboBox adaptee;

  CalendarComboBox_cboMonth_focusAdapter(CalendarComboBox adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.cboMonth_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.cboMonth_focusLost(e);
  }
}
