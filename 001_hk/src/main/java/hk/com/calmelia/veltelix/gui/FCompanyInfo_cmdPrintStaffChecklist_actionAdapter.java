/*
 * Delivers every action event it receives to cmdPrintStaffChecklist_actionPerformed on the
 * FCompanyInfo form passed in at construction; the form, not this listener, does the work.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdPrintStaffChecklist_actionAdapter 
                       implements ActionListener {

	FCompanyInfo adaptee;

	FCompanyInfo_cmdPrintStaffChecklist_actionAdapter(FCompanyInfo adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrintStaffChecklist_actionPerformed(e);
	}
}
