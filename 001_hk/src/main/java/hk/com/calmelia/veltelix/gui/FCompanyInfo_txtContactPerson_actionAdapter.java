/*
 * Passes each action event through to txtContactPerson_actionPerformed on the FCompanyInfo form it
 * was constructed with, doing nothing else itself.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_txtContactPerson_actionAdapter
	implements ActionListener {

	FCompanyInfo adaptee;

	FCompanyInfo_txtContactPerson_actionAdapter(FCompanyInfo adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.txtContactPerson_actionPerformed(e);
	}
}
