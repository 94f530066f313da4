/*
 * Forwards Print button action events to the frame's cmdPrint_actionPerformed, which runs the same
 * checks as Preview and then prints the report.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptStaffInfoChecklist_cmdPrint_actionAdapter implements ActionListener
{
	FRptStaffInfoChecklist adaptee;

	FRptStaffInfoChecklist_cmdPrint_actionAdapter(FRptStaffInfoChecklist adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdPrint_actionPerformed(e);
	}
}
