/*
 * Forwards every action event it receives to cmdSave_actionPerformed on the FModifySalaryUpToDate
 * dialog given to the constructor, which performs the save.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FModifySalaryUpToDate_cmdSave_actionAdapter implements java.awt.event.ActionListener {
	FModifySalaryUpToDate adaptee;
	
	FModifySalaryUpToDate_cmdSave_actionAdapter(FModifySalaryUpToDate adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdSave_actionPerformed(e);
	}
}
