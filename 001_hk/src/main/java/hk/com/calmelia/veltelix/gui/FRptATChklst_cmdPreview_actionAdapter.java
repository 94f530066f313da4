/*
 * Passes the Preview button's action events to cmdPreview_actionPerformed on the FRptATChklst
 * frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptATChklst_cmdPreview_actionAdapter implements ActionListener
{
    FRptATChklst adaptee;

    FRptATChklst_cmdPreview_actionAdapter(FRptATChklst adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdPreview_actionPerformed(e);
    }
}
