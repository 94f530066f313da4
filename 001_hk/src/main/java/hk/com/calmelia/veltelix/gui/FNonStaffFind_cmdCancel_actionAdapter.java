/*
 * Routes ActionEvents from the Cancel button, registered in jbInit, to the dialog's
 * package-private handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNonStaffFind_cmdCancel_actionAdapter implements ActionListener
{
    FNonStaffFind adaptee;
    FNonStaffFind_cmdCancel_actionAdapter(FNonStaffFind adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Passes the event on unchanged; the handler disposes the dialog.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
