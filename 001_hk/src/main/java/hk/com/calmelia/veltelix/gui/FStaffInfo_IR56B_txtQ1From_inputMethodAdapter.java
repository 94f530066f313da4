/*
 * Relays input-method text changes to txtQ1From_inputMethodTextChanged on the stored
 * FStaffInfo_IR56B form, and drops caret moves.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.InputMethodEvent;

class FStaffInfo_IR56B_txtQ1From_inputMethodAdapter implements java.awt.event.InputMethodListener {
  FStaffInfo_IR56B adaptee;

  FStaffInfo_IR56B_txtQ1From_inputMethodAdapter(FStaffInfo_IR56B adaptee)  {
    this.adaptee = adaptee;
  }
  public void inputMethodTextChanged(InputMethodEvent e) {
    adaptee.txtQ1From_inputMethodTextChanged(e);
  }
  /**
   * InputMethodListener is implemented directly, so this method must exist even though it forwards
   * nothing.
   */
  public void caretPositionChanged(InputMethodEvent e) {
  }
}
