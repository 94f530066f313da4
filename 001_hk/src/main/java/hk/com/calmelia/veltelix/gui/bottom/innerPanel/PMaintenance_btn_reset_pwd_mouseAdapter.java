/*
 * Forwards mouse enter and exit events unchanged to PMaintenance's btn_reset_pwd hover handlers;
 * every other mouse event keeps MouseAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PMaintenance_btn_reset_pwd_mouseAdapter extends MouseAdapter {
	PMaintenance adaptee;

	PMaintenance_btn_reset_pwd_mouseAdapter(PMaintenance adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.btn_reset_pwd_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		adaptee.btn_reset_pwd_mouseExited(e);
	}
}
