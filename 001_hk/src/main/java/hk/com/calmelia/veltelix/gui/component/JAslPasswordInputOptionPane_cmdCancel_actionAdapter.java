/*
 * Forwards Cancel button clicks to the password dialog's cmdCancel_actionPerformed, which records
 * NO_OPTION and closes it.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JAslPasswordInputOptionPane_cmdCancel_actionAdapter implements ActionListener
{
    /**
     * The dialog that receives each forwarded event, set once in the constructor.
     */
    JAslPasswordInputOptionPane adaptee;

    JAslPasswordInputOptionPane_cmdCancel_actionAdapter(JAslPasswordInputOptionPane adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
