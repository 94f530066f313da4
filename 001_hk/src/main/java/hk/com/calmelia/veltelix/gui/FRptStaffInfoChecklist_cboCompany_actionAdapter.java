/*
 * Forwards each company combo action event to cboCompany_actionPerformed on the frame given at
 * construction, which updates the selected company id.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptStaffInfoChecklist_cboCompany_actionAdapter implements ActionListener
{
	FRptStaffInfoChecklist adaptee;

	FRptStaffInfoChecklist_cboCompany_actionAdapter(FRptStaffInfoChecklist adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.cboCompany_actionPerformed(e);
	}
}
