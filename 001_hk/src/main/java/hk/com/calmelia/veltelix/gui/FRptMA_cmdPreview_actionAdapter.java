/*
 * Listener that passes each ActionEvent unchanged to cmdPreview_actionPerformed on the FRptMA
 * given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptMA_cmdPreview_actionAdapter implements ActionListener {
	FRptMA adaptee;

	FRptMA_cmdPreview_actionAdapter(FRptMA adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPreview_actionPerformed(e);
	}
}
