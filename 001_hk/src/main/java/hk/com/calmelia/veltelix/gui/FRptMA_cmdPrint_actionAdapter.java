/*
 * Listener that passes each ActionEvent unchanged to cmdPrint_actionPerformed on the FRptMA given
 * at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptMA_cmdPrint_actionAdapter implements ActionListener {
	FRptMA adaptee;

	FRptMA_cmdPrint_actionAdapter(FRptMA adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrint_actionPerformed(e);
	}
}
