/*
 * Passes key presses to FChngPwd.this_keyPressed, where Escape disposes the frame; FChngPwd
 * registers its own nested class of this name.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FChngPwd_this_keyAdapter extends KeyAdapter {
	FChngPwd adaptee;

	FChngPwd_this_keyAdapter(FChngPwd adaptee) {
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e) {
		adaptee.this_keyPressed(e);
	}
}
