/*
 * Registered on the Preview button in FRptMPFMemberlist.jbInit; passes each ActionEvent to that
 * frame's cmdPreview_actionPerformed.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptMPFMemberlist_cmdPreview_actionAdapter implements ActionListener {
	FRptMPFMemberlist adaptee;

	FRptMPFMemberlist_cmdPreview_actionAdapter(FRptMPFMemberlist adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPreview_actionPerformed(e);
	}
}
