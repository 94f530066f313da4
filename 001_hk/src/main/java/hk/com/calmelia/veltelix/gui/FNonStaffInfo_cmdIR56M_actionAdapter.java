/*
 * Listener that forwards ActionEvents from the IR56M control to FNonStaffInfo's package-private
 * handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNonStaffInfo_cmdIR56M_actionAdapter implements ActionListener
{
    FNonStaffInfo adaptee;
    FNonStaffInfo_cmdIR56M_actionAdapter(FNonStaffInfo adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * The adapter keeps only its adaptee and passes the event object through as is.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdIR56M_actionPerformed(e);
    }
}
