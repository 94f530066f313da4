/*
 * Forwards every action event unchanged to cmdExit_actionPerformed on the FContributionEnquiry
 * form it was built with; the listener holds no other state.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FContributionEnquiry_cmdExit_actionAdapter
	implements ActionListener {

	FContributionEnquiry adaptee;

	FContributionEnquiry_cmdExit_actionAdapter(FContributionEnquiry adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdExit_actionPerformed(e);
	}
}
