/*
 * Forwards each combo-box action to FRptSalaryLetter.cboCompany_actionPerformed, which updates
 * CompanyId from the selected index and resets ClickTimes.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptSalaryLetter_cboCompany_actionAdapter implements ActionListener {
	FRptSalaryLetter adaptee;

	FRptSalaryLetter_cboCompany_actionAdapter(FRptSalaryLetter adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cboCompany_actionPerformed(e);
	}
}
