/*
 * Forwards each action event unchanged to lblCopmpanyMT_actionPerformed on the BEA_Bottom instance
 * it holds.
 */
package hk.com.calmelia.veltelix.gui.bottom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class lblCopmpanyMT_actionAdapter implements ActionListener{
    BEA_Bottom adaptee;

    lblCopmpanyMT_actionAdapter(BEA_Bottom adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.lblCopmpanyMT_actionPerformed(e);
    }
}
