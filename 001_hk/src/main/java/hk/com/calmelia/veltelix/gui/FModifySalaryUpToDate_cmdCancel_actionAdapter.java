/*
 * Forwards every action event it receives to cmdCancel_actionPerformed on the
 * FModifySalaryUpToDate dialog given to the constructor, which closes it.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;

class FModifySalaryUpToDate_cmdCancel_actionAdapter implements java.awt.event.ActionListener {
	FModifySalaryUpToDate adaptee;
	
	FModifySalaryUpToDate_cmdCancel_actionAdapter(FModifySalaryUpToDate adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdCancel_actionPerformed(e);
	}
}
