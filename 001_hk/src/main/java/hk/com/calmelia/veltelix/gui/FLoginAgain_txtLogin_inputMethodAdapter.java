/*
 * Forwards input-method text changes to FLoginAgain.txtLogin_inputMethodTextChanged, which has an
 * empty body. Caret position changes are ignored here as well.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class FLoginAgain_txtLogin_inputMethodAdapter implements InputMethodListener {
  FLoginAgain adaptee;

  FLoginAgain_txtLogin_inputMethodAdapter(FLoginAgain adaptee) {
    this.adaptee = adaptee;
  }
  public void inputMethodTextChanged(InputMethodEvent e) {
    adaptee.txtLogin_inputMethodTextChanged(e);
  }
  public void caretPositionChanged(InputMethodEvent e) {
  }
}
