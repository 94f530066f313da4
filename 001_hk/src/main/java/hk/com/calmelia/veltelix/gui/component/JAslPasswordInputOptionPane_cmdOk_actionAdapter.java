/*
 * Forwards OK button clicks to the password dialog's cmdOk_actionPerformed, which checks the entry
 * before closing.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JAslPasswordInputOptionPane_cmdOk_actionAdapter implements ActionListener
{
    /**
     * The dialog that receives each forwarded event, set once in the constructor.
     */
    JAslPasswordInputOptionPane adaptee;

    JAslPasswordInputOptionPane_cmdOk_actionAdapter(JAslPasswordInputOptionPane adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdOk_actionPerformed(e);
    }
}
