/*
 * Relays pointer enter and exit events to the matching btn_reset_approval_code handlers on
 * PMaintenance.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicks, presses and other mouse events fall through to MouseAdapter's empty defaults and are
 * ignored.
 */
class PMaintenance_btn_reset_approval_code_mouseAdapter extends MouseAdapter {
	PMaintenance adaptee;

	PMaintenance_btn_reset_approval_code_mouseAdapter(PMaintenance adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.btn_reset_approval_code_mouseEntered(e);
	}

	/**
	 * Exit goes to its own handler, so the panel can undo whatever the enter handler changed.
	 */
	public void mouseExited(MouseEvent e) {
		adaptee.btn_reset_approval_code_mouseExited(e);
	}
}
