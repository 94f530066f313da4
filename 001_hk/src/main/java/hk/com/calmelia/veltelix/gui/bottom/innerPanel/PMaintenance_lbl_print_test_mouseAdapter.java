/*
 * Forwards mouse enter and exit events unchanged to PMaintenance's lbl_print_test hover handlers;
 * every other mouse event keeps MouseAdapter's empty default.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PMaintenance_lbl_print_test_mouseAdapter extends MouseAdapter {
	PMaintenance adaptee;

	PMaintenance_lbl_print_test_mouseAdapter(PMaintenance adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.lbl_print_test_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		adaptee.lbl_print_test_mouseExited(e);
	}
}
