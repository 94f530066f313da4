package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//By clicking cmdExit button, the method is to call required method.
class FRptCompanyCheckList_cmdExit_actionAdapter implements
		java.awt.event.ActionListener {
	FRptCompanyCheckList adaptee; // declare the FRptCompanyCheckList instance.

	/**
	 * Keeps the frame whose Exit handler this listener forwards to.
	 */
	FRptCompanyCheckList_cmdExit_actionAdapter(FRptCompanyCheckList adaptee) {
		this.adaptee = adaptee;
	}

	// this function is act on ActionEvent(.i.e,it is a method of
	// FRptCompanyCheckList).
	public void actionPerformed(ActionEvent e) {
		// Forwards the Exit button click to the frame's handler.
		adaptee.cmdExit_actionPerformed(e);
	}
}
