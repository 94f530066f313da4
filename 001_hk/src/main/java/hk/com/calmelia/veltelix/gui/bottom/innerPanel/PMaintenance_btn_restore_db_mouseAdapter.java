/*
 * Forwards mouse enter and exit events unchanged to PMaintenance's btn_restore_db hover handlers;
 * every other mouse event keeps MouseAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PMaintenance_btn_restore_db_mouseAdapter extends MouseAdapter {
	PMaintenance adaptee;

	PMaintenance_btn_restore_db_mouseAdapter(PMaintenance adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.btn_restore_db_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		adaptee.btn_restore_db_mouseExited(e);
	}
}
