/*
 * Passes each action event it receives to cmdOk_actionPerformed on the
 * FImportStaffDetailConfirmImportSummary frame given to its constructor, which handles the event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailConfirmImportSummary_cmdOk_actionAdapter implements
		ActionListener {
	FImportStaffDetailConfirmImportSummary adaptee;

	FImportStaffDetailConfirmImportSummary_cmdOk_actionAdapter(
			FImportStaffDetailConfirmImportSummary adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdOk_actionPerformed(e);
	}
}
