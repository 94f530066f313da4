/*
 * Passes each action event it receives, unchanged, to
 * FCompanyInfo.cmdPrintCompanyChecklist_actionPerformed; the FCompanyInfo it was built with is its
 * only stored state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdPrintCompanyChecklist_actionAdapter
		implements ActionListener
{
	FCompanyInfo adaptee;

	FCompanyInfo_cmdPrintCompanyChecklist_actionAdapter(FCompanyInfo adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdPrintCompanyChecklist_actionPerformed(e);
	}
}
