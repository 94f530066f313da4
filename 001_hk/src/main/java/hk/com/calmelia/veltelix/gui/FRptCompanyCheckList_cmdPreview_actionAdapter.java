package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//By clicking cmdPreview button, the method is to call required method.
class FRptCompanyCheckList_cmdPreview_actionAdapter implements
		java.awt.event.ActionListener {
	FRptCompanyCheckList adaptee; // declare the FRptCompanyCheckList instance.

	/**
	 * Keeps the frame whose Preview handler this listener forwards to.
	 */
	FRptCompanyCheckList_cmdPreview_actionAdapter(FRptCompanyCheckList adaptee) {
		this.adaptee = adaptee;
	}

	// this function is act on ActionEvent(.i.e,it is a method of
	// FRptCompanyCheckList).
	public void actionPerformed(ActionEvent e) {
		// Forwards the Preview button click to the frame's handler.
		adaptee.cmdPreview_actionPerformed(e);
	}
}
