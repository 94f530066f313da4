/*
 * Hands each ActionEvent, unchanged, to PMaintenance.btn_reset_approval_code_actionPerformed, so
 * all handling stays in that panel.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PMaintenance_btn_reset_approval_code_actionAdapter implements ActionListener {
	/**
	 * Set only by the constructor; if it were null, each event would throw NullPointerException.
	 */
	PMaintenance adaptee;

	PMaintenance_btn_reset_approval_code_actionAdapter(PMaintenance adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btn_reset_approval_code_actionPerformed(e);
	}
}
