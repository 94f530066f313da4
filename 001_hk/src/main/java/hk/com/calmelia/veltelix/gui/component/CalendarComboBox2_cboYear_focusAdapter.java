/*
 * Extends FocusAdapter and overrides both of its methods, relaying each FocusEvent unchanged to
 * cboYear_focusGained or cboYear_focusLost on the CalendarComboBox2 held in adaptee.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CalendarComboBox2_cboYear_focusAdapter extends FocusAdapter {
  CalendarComboBox2 adaptee;

  CalendarComboBox2_cboYear_focusAdapter(CalendarComboBox2 adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.cboYear_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.cboYear_focusLost(e);
  }
}
