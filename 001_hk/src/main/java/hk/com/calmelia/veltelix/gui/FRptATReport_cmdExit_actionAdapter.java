/*
 * Passes the Exit button's action events to cmdExit_actionPerformed on the FRptATReport frame
 * given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptATReport_cmdExit_actionAdapter implements ActionListener
{
    FRptATReport adaptee;

    FRptATReport_cmdExit_actionAdapter(FRptATReport adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdExit_actionPerformed(e);
    }
}
