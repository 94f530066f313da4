/*
 * Listener that forwards ActionEvents from the Exit control to FNonStaffInfo's package-private
 * handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNonStaffInfo_cmdExit_actionAdapter implements ActionListener
{
    FNonStaffInfo adaptee;
    FNonStaffInfo_cmdExit_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * The adapter keeps only its adaptee and passes the event object through as is.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdExit_actionPerformed(e);
    }
}
