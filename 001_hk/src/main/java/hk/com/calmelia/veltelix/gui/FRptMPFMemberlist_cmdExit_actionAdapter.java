/*
 * Registered on the Exit button in FRptMPFMemberlist.jbInit; passes each ActionEvent to that
 * frame's cmdExit_actionPerformed.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptMPFMemberlist_cmdExit_actionAdapter implements ActionListener {
	FRptMPFMemberlist adaptee;

	FRptMPFMemberlist_cmdExit_actionAdapter(FRptMPFMemberlist adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdExit_actionPerformed(e);
	}
}
