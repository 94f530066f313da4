/*
 * Forwards Exit clicks to FRptSalaryLetter.cmdExit_actionPerformed, which destroys shared
 * pVeltelixVb, closes the frame's connection, then disposes the frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptSalaryLetter_cmdExit_actionAdapter implements ActionListener {
	FRptSalaryLetter adaptee;

	FRptSalaryLetter_cmdExit_actionAdapter(FRptSalaryLetter adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdExit_actionPerformed(e);
	}
}
