/*
 * Listener that forwards ActionEvents from the Clear control to FNonStaffInfo's package-private
 * handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNonStaffInfo_cmdClear_actionAdapter implements ActionListener
{
    FNonStaffInfo adaptee;
    FNonStaffInfo_cmdClear_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * The adapter keeps only its adaptee and passes the event object through as is.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdClear_actionPerformed(e);
    }
}
