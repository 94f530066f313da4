/*
 * Routes Enter-key ActionEvents from the content text field to the dialog's package-private
 * handler.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNonStaffFind_txtContent_actionAdapter implements ActionListener
{
    FNonStaffFind adaptee;
    FNonStaffFind_txtContent_actionAdapter(FNonStaffFind adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Passes the event on unchanged, so Enter behaves like Find.
     */
    public void actionPerformed(ActionEvent e)
    {
        adaptee.txtContent_actionPerformed(e);
    }
}
