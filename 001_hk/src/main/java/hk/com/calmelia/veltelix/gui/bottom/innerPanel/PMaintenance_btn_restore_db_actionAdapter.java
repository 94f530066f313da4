/*
 * Passes each ActionEvent it receives, unchanged, to btn_restore_db_actionPerformed on the
 * PMaintenance instance given at construction, so the panel class holds the handling code.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PMaintenance_btn_restore_db_actionAdapter implements ActionListener {
	PMaintenance adaptee;

	PMaintenance_btn_restore_db_actionAdapter(PMaintenance adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btn_restore_db_actionPerformed(e);
	}
}
