/*
 * Forwards each action event, as received, to cmdPrintSalaryLetter_actionPerformed on the
 * FCompanyInfo form supplied to its constructor, leaving all handling to that form.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdPrintSalaryLetter_actionAdapter
	implements ActionListener {

	FCompanyInfo adaptee;

	FCompanyInfo_cmdPrintSalaryLetter_actionAdapter(FCompanyInfo adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrintSalaryLetter_actionPerformed(e);
	}
}
