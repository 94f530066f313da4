/*
 * Relays each action event, unchanged, to cmdPrintMPFMemberList_actionPerformed on the
 * FCompanyInfo form given at construction, so the form holds the handling logic.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdPrintMPFMemberList_actionAdapter
	implements ActionListener {

	FCompanyInfo adaptee;

	FCompanyInfo_cmdPrintMPFMemberList_actionAdapter(FCompanyInfo adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrintMPFMemberList_actionPerformed(e);
	}
}
