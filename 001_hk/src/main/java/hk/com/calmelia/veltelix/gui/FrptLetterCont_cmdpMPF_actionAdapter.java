/*
 * Forwards the print button's action events to cmdpMPF_actionPerformed on the FrptLetterCont given
 * at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrptLetterCont_cmdpMPF_actionAdapter implements ActionListener {
	FrptLetterCont adaptee;

	FrptLetterCont_cmdpMPF_actionAdapter(FrptLetterCont adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdpMPF_actionPerformed(e);
	}

}
