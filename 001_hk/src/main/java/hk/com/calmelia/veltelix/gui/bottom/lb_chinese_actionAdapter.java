/*
 * Forwards each action event unchanged to lb_chinese_actionPerformed on the BEA_Bottom instance
 * given to its constructor.
 */
package hk.com.calmelia.veltelix.gui.bottom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class lb_chinese_actionAdapter implements ActionListener
{
    BEA_Bottom adaptee;

    lb_chinese_actionAdapter(BEA_Bottom adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.lb_chinese_actionPerformed(e);
        return;
    }
}
