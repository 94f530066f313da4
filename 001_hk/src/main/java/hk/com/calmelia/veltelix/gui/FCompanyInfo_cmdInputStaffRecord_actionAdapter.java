/*
 * Passes each action event it receives, unchanged, to
 * FCompanyInfo.cmdInputStaffRecord_actionPerformed; the target frame is its only stored state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdInputStaffRecord_actionAdapter implements ActionListener
{
	FCompanyInfo adaptee;

	FCompanyInfo_cmdInputStaffRecord_actionAdapter(FCompanyInfo adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdInputStaffRecord_actionPerformed(e);
	}
}
