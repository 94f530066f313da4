package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Connects the Exit button to cmdExit_actionPerformed, which releases pVeltelixVb before disposing.
 */
class FRptTerminationReport_cmdExit_actionAdapter implements ActionListener {
	FRptTerminationReport adaptee;

	FRptTerminationReport_cmdExit_actionAdapter(FRptTerminationReport adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdExit_actionPerformed(e);
	}
} //end class FRptTerminationReport_cmdExit_actionAdapter
