/*
 * Passes each ActionEvent it receives, unchanged, to btn_genir56b_actionPerformed on the
 * PTaxReturn instance given at construction, where be_gen_ir56b gates it.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PTaxReturn_btn_genir56b_actionAdapter implements ActionListener {
	PTaxReturn adaptee;

	PTaxReturn_btn_genir56b_actionAdapter(PTaxReturn adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btn_genir56b_actionPerformed(e);
	}
}
