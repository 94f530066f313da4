/*
 * Registered on the Print button in FRptMPFMemberlist.jbInit; passes each ActionEvent to that
 * frame's cmdPrint_actionPerformed.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptMPFMemberlist_cmdPrint_actionAdapter implements ActionListener {
	FRptMPFMemberlist adaptee;

	FRptMPFMemberlist_cmdPrint_actionAdapter(FRptMPFMemberlist adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrint_actionPerformed(e);
	}
}
