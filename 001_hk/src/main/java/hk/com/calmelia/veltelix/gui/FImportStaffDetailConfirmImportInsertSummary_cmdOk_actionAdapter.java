/*
 * Passes each action event it receives to cmdOk_actionPerformed on the
 * FImportStaffDetailConfirmImportInsertSummary frame given to its constructor, which then handles
 * the event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportStaffDetailConfirmImportInsertSummary_cmdOk_actionAdapter implements
		ActionListener {
	FImportStaffDetailConfirmImportInsertSummary adaptee;

	FImportStaffDetailConfirmImportInsertSummary_cmdOk_actionAdapter(
			FImportStaffDetailConfirmImportInsertSummary adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdOk_actionPerformed(e);
	}
}
