/*
 * Relays only focusGained to this_focusGained on the held CalendarComboBox; focusLost keeps
 * FocusAdapter's empty default and does nothing.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CalendarComboBox_this_focusAdapter extends FocusAdapter {
  CalendarComboBox adaptee;

  CalendarComboBox_this_focusAdapter(CalendarComboBox adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.this_focusGained(e);
  }
}
