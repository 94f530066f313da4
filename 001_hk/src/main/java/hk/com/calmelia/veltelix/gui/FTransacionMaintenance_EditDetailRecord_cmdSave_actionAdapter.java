/*
 * Delegates ActionEvents to the adaptee's cmdSave_actionPerformed; the listener does nothing
 * itself besides holding the adaptee reference.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTransacionMaintenance_EditDetailRecord_cmdSave_actionAdapter implements
		ActionListener {
	FTransacionMaintenance_EditDetailRecord adaptee;

	FTransacionMaintenance_EditDetailRecord_cmdSave_actionAdapter(
			FTransacionMaintenance_EditDetailRecord adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		// The call is synchronous, so the handler finishes before this method returns.
		adaptee.cmdSave_actionPerformed(e);
	}
}
