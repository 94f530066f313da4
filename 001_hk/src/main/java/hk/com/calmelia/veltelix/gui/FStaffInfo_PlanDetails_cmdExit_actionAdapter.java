/*
 * Adds no logic of its own: the listener keeps only the form reference and calls one method per
 * event.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Exit button's action events to FStaffInfo_PlanDetails.cmdExit_actionPerformed.
 */
class FStaffInfo_PlanDetails_cmdExit_actionAdapter implements ActionListener {
	FStaffInfo_PlanDetails adaptee;

	/**
	 * Null is not checked here; the first event would throw NullPointerException.
	 */
	FStaffInfo_PlanDetails_cmdExit_actionAdapter(FStaffInfo_PlanDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdExit_actionPerformed(e);
	}
}
