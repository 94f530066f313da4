/*
 * Relays each action event, as received, to cboCompanyCode_actionPerformed on the
 * FContributionEnquiry form given at construction, leaving all handling to that form.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FContributionEnquiry_cboCompanyCode_actionAdapter
	implements ActionListener {

	FContributionEnquiry adaptee;

	FContributionEnquiry_cboCompanyCode_actionAdapter(FContributionEnquiry adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cboCompanyCode_actionPerformed(e);
	}
}
