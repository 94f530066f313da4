/*
 * ActionListener that passes each event unchanged to cmdGen_actionPerformed on the FGenIR56B given
 * to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FGenIR56B_cmdGen_actionAdapter implements ActionListener
{
	FGenIR56B adaptee;

	FGenIR56B_cmdGen_actionAdapter(FGenIR56B adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.cmdGen_actionPerformed(e);
	}
}
