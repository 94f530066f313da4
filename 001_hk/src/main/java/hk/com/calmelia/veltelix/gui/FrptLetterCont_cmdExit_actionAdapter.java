/*
 * Forwards the exit button's action events to cmdExit_actionPerformed on the FrptLetterCont given
 * at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrptLetterCont_cmdExit_actionAdapter implements ActionListener {
	FrptLetterCont adaptee;

	FrptLetterCont_cmdExit_actionAdapter(FrptLetterCont adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cmdExit_actionPerformed(e);
	}
}
