/*
 * Forwards Exit button action events to the frame's cmdExit_actionPerformed, which releases the
 * shared pVeltelixVb object and disposes the frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptStaffInfoChecklist_cmdExit_actionAdapter implements ActionListener
{
	FRptStaffInfoChecklist adaptee;

	FRptStaffInfoChecklist_cmdExit_actionAdapter(FRptStaffInfoChecklist adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdExit_actionPerformed(e);
	}
}
