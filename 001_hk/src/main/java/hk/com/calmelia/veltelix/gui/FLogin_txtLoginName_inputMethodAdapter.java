/*
 * Forwards input-method text changes to FLogin.txtLoginName_inputMethodTextChanged on the stored
 * instance; caret position changes are ignored by leaving that method empty.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class FLogin_txtLoginName_inputMethodAdapter implements InputMethodListener {
    FLogin adaptee;

    FLogin_txtLoginName_inputMethodAdapter(FLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void inputMethodTextChanged(InputMethodEvent e) {
        adaptee.txtLoginName_inputMethodTextChanged(e);
    }

    public void caretPositionChanged(InputMethodEvent e) {
    }
}
