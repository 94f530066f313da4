/*
 * Forwards Preview clicks to FRptSalaryLetter.cmdPreview_actionPerformed, which validates input,
 * stores report parameters, checks data, then previews the Jasper report.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptSalaryLetter_cmdPreview_actionAdapter implements ActionListener {
	FRptSalaryLetter adaptee;

	FRptSalaryLetter_cmdPreview_actionAdapter(FRptSalaryLetter adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdPreview_actionPerformed(e);
	}
}
