/*
 * Routes clicks on the termination report's Preview button to cmdPreview_actionPerformed, which
 * validates the dates, prepares the records and previews the Jasper report.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptTerminationReport_cmdPreview_actionAdapter implements ActionListener {
	FRptTerminationReport adaptee;

	FRptTerminationReport_cmdPreview_actionAdapter(FRptTerminationReport adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPreview_actionPerformed(e);
	}
} //end class FRptTerminationReport_cmdPreview_actionAdapter
