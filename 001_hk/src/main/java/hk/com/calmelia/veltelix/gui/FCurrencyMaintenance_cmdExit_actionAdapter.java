/*
 * Forwards Exit button clicks to cmdExit_actionPerformed, which disposes the frame so getInstance
 * builds a new one next time.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCurrencyMaintenance_cmdExit_actionAdapter implements ActionListener {
    FCurrencyMaintenance adaptee;
    
    FCurrencyMaintenance_cmdExit_actionAdapter(FCurrencyMaintenance adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdExit_actionPerformed(e);
    }
}
