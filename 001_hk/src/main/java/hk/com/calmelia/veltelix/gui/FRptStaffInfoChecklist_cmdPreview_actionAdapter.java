/*
 * Forwards Preview button action events to the frame's cmdPreview_actionPerformed, which checks
 * for data, updates the report parameters and previews the report.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptStaffInfoChecklist_cmdPreview_actionAdapter implements ActionListener
{
	FRptStaffInfoChecklist adaptee;

	FRptStaffInfoChecklist_cmdPreview_actionAdapter(FRptStaffInfoChecklist adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdPreview_actionPerformed(e);
	}
}
