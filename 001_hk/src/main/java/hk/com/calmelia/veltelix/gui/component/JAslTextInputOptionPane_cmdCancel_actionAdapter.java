/*
 * Forwards Cancel button clicks to the text dialog's cmdCancel_actionPerformed, which records
 * NO_OPTION and closes it.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JAslTextInputOptionPane_cmdCancel_actionAdapter implements ActionListener
{
    /**
     * The dialog that receives each forwarded event, set once in the constructor.
     */
    JAslTextInputOptionPane adaptee;

    JAslTextInputOptionPane_cmdCancel_actionAdapter(JAslTextInputOptionPane adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
