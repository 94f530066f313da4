/*
 * Passes each action event it receives to cmdCancel_actionPerformed on the
 * FImportStaffDetailConfirmImport window it has held since construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailConfirmImport_cmdCancel_actionAdapter implements
		ActionListener {
	FImportStaffDetailConfirmImport adaptee;

	FImportStaffDetailConfirmImport_cmdCancel_actionAdapter(
			FImportStaffDetailConfirmImport adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdCancel_actionPerformed(e);
	}
}
