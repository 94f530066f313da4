/*
 * Passes each ActionEvent it receives, unchanged, to lbl_print_test_actionPerformed on the
 * PMaintenance instance given at construction, so the panel class holds the handling code.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PMaintenance_lbl_print_test_actionAdapter implements ActionListener {
	PMaintenance adaptee;

	PMaintenance_lbl_print_test_actionAdapter(PMaintenance adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.lbl_print_test_actionPerformed(e);
	}
}
