/*
 * Extends FocusAdapter and overrides both of its methods, relaying each FocusEvent unchanged to
 * cboDate_focusGained or cboDate_focusLost on the CalendarComboBox2 held in adaptee.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CalendarComboBox2_cboDate_focusAdapter extends FocusAdapter {
  CalendarComboBox2 adaptee;

  CalendarComboBox2_cboDate_focusAdapter(CalendarComboBox2 adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.cboDate_focusLost(e);
  }

  public void focusGained(FocusEvent e) {
    adaptee.cboDate_focusGained(e);
  }
}
