/*
 * Passes each action event it receives, unchanged, to FCompanyInfo.cmdFind_actionPerformed; the
 * target frame is its only state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdFind_actionAdapter implements ActionListener
{
	FCompanyInfo adaptee;

	FCompanyInfo_cmdFind_actionAdapter(FCompanyInfo adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdFind_actionPerformed(e);
	}
}
