/*
 * Forwards each action event unchanged to lblHome_actionPerformed on the BEA_Bottom instance given
 * to its constructor.
 */
package hk.com.calmelia.veltelix.gui.bottom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class lblHome_actionAdapter  implements ActionListener
{
    BEA_Bottom adaptee;

    lblHome_actionAdapter(BEA_Bottom adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.lblHome_actionPerformed(e);
        return;
    }
}
