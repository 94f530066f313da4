/*
 * Forwards Print clicks to FRptSalaryLetter.cmdPrint_actionPerformed, which validates input,
 * stores report parameters, checks data, then prints the Jasper report.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptSalaryLetter_cmdPrint_actionAdapter implements ActionListener {
	FRptSalaryLetter adaptee;

	FRptSalaryLetter_cmdPrint_actionAdapter(FRptSalaryLetter adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPrint_actionPerformed(e);
	}
}
