/*
 * Passes the Print button's action events to cmdPrint_actionPerformed on the FRptATChklst frame
 * given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptATChklst_cmdPrint_actionAdapter implements ActionListener
{
    FRptATChklst adaptee;

    FRptATChklst_cmdPrint_actionAdapter(FRptATChklst adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdPrint_actionPerformed(e);
    }
}
