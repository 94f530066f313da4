/*
 * Hands each action event on to cmdRemployHistory_actionPerformed of the FCompanyInfo form it
 * wraps, so the form's method runs whenever this listener fires.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdRemployHistory_actionAdapter implements ActionListener {

	FCompanyInfo adaptee;

	FCompanyInfo_cmdRemployHistory_actionAdapter(FCompanyInfo adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdRemployHistory_actionPerformed(e);
	}
}
