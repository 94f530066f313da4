/*
 * Forwards key presses and key releases to FLogin's txtPassword handlers on the stored instance;
 * key-typed events keep KeyAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FLogin_txtPassword_keyAdapter extends KeyAdapter {
    FLogin adaptee;

    FLogin_txtPassword_keyAdapter(FLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
        adaptee.txtPassword_keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
        adaptee.txtPassword_keyReleased(e);
    }
}
