/*
 * Forwards each action event unchanged to lblTaxReturn_actionPerformed on the BEA_Bottom instance
 * given to its constructor.
 */
package hk.com.calmelia.veltelix.gui.bottom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class lblTaxReturn_actionAdapter implements ActionListener
{
    BEA_Bottom adaptee;

    lblTaxReturn_actionAdapter(BEA_Bottom adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.lblTaxReturn_actionPerformed(e);
        return;
    }
}
