/*
 * Forwards mouse enter and exit events to PTaxReturn's btn_genir56b hover handlers, which change
 * the cursor; every other mouse event keeps MouseAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PTaxReturn_btn_genir56b_mouseAdapter extends MouseAdapter {
	PTaxReturn adaptee;

	PTaxReturn_btn_genir56b_mouseAdapter(PTaxReturn adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.btn_genir56b_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		adaptee.btn_genir56b_mouseExited(e);
	}
}
