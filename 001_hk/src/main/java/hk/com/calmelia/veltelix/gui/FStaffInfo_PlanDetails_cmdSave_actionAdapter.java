/*
 * Adds no logic of its own: the listener keeps only the form reference and calls one method per
 * event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Save button's action events to FStaffInfo_PlanDetails.cmdSave_actionPerformed.
 */
class FStaffInfo_PlanDetails_cmdSave_actionAdapter implements ActionListener {
	FStaffInfo_PlanDetails adaptee;

	FStaffInfo_PlanDetails_cmdSave_actionAdapter(FStaffInfo_PlanDetails adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Synchronous, so the event source waits until saving code returns.
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdSave_actionPerformed(e);
	}
}
