package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;

class FCurrencyMaintenance_cmdSave_actionAdapter implements ActionListener {
    FCurrencyMaintenance adaptee;
    
    FCurrencyMaintenance_cmdSave_actionAdapter(FCurrencyMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    
    /**
     * Any exception from the save, including approval or storage errors, is printed and shown. The
     * table is not rebuilt after that.
     */
    public void actionPerformed(ActionEvent e) {
        try {
			adaptee.cmdSave_actionPerformed(e);
		} catch (Exception e1) {
			e1.printStackTrace();
			JAslMessagePane.showMessageDialog(null, e1.toString());
		}
    }
}
