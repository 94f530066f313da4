/*
 * Routes ActionEvents from the Find button, registered in jbInit, to the dialog's package-private
 * handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNonStaffFind_cmdFind_actionAdapter implements ActionListener
{
    FNonStaffFind adaptee;
    FNonStaffFind_cmdFind_actionAdapter(FNonStaffFind adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Passes the event on unchanged; the handler runs find.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdFind_actionPerformed(e);
    }
}
