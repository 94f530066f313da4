/*
 * Forwards each action event unchanged to lblTransaction_actionPerformed on the BEA_Bottom
 * instance given to its constructor, adding nothing.
 */
package hk.com.calmelia.veltelix.gui.bottom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class lblTransaction_actionAdapter implements ActionListener
{
    BEA_Bottom adaptee;

    lblTransaction_actionAdapter(BEA_Bottom adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.lblTransaction_actionPerformed(e);
        return;
    }
}
