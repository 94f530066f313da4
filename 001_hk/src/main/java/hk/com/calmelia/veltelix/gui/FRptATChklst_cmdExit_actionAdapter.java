/*
 * Passes the Exit button's action events to cmdExit_actionPerformed on the FRptATChklst frame
 * given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptATChklst_cmdExit_actionAdapter implements ActionListener
{
    FRptATChklst adaptee;

    FRptATChklst_cmdExit_actionAdapter(FRptATChklst adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdExit_actionPerformed(e);
    }
}
