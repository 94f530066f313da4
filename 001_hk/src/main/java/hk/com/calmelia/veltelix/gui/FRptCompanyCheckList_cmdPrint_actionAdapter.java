package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//By clicking cmdPrint button, the method is to call required method.
class FRptCompanyCheckList_cmdPrint_actionAdapter implements
		java.awt.event.ActionListener {
	FRptCompanyCheckList adaptee; // declare the FRptCompanyCheckList instance.

	/**
	 * Keeps the frame whose Print handler this listener forwards to.
	 */
	FRptCompanyCheckList_cmdPrint_actionAdapter(FRptCompanyCheckList adaptee) {
		this.adaptee = adaptee;
	}

	// this function is act on ActionEvent(.i.e,it is a method of
	// FRptCompanyCheckList).
	public void actionPerformed(ActionEvent e) {
		// Forwards the Print button click to the frame's handler.
		adaptee.cmdPrint_actionPerformed(e);
	}
}
