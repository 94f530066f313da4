/*
 * Forwards input-method text changes to FLogin.txtPassword_inputMethodTextChanged on the stored
 * instance; caret position changes are ignored by leaving that method empty.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class FLogin_txtPassword_inputMethodAdapter implements InputMethodListener {
    FLogin adaptee;

    FLogin_txtPassword_inputMethodAdapter(FLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void inputMethodTextChanged(InputMethodEvent e) {
        adaptee.txtPassword_inputMethodTextChanged(e);
    }

    public void caretPositionChanged(InputMethodEvent e) {
    }
}
