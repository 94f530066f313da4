/*
 * Forwards key presses and key releases to FLogin's txtLoginName handlers on the stored instance;
 * key-typed events keep KeyAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FLogin_txtLoginName_keyAdapter extends KeyAdapter {
    FLogin adaptee;

    FLogin_txtLoginName_keyAdapter(FLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
        adaptee.txtLoginName_keyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
        adaptee.txtLoginName_keyReleased(e);
    }
}
