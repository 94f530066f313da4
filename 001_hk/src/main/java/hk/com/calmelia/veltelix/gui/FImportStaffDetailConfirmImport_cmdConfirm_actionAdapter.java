/*
 * Passes each action event it receives to cmdConfirm_actionPerformed on the
 * FImportStaffDetailConfirmImport window it has held since construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailConfirmImport_cmdConfirm_actionAdapter implements
		ActionListener {
	FImportStaffDetailConfirmImport adaptee;

	FImportStaffDetailConfirmImport_cmdConfirm_actionAdapter(
			FImportStaffDetailConfirmImport adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdConfirm_actionPerformed(e);
	}
}
