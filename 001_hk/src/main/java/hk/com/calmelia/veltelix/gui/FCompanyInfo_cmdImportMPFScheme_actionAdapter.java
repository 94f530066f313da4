/*
 * Passes each action event it receives, unchanged, to
 * FCompanyInfo.cmdImportMPFScheme_actionPerformed; the target frame is its only stored state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCompanyInfo_cmdImportMPFScheme_actionAdapter implements
		ActionListener
{
	FCompanyInfo adaptee;

	FCompanyInfo_cmdImportMPFScheme_actionAdapter(FCompanyInfo adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdImportMPFScheme_actionPerformed(e);
	}
}
