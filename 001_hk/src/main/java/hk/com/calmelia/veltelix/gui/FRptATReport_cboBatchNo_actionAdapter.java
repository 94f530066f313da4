/*
 * Passes action events from the batch selector to cboBatchNo_actionPerformed on the FRptATReport
 * frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptATReport_cboBatchNo_actionAdapter implements ActionListener
{
    FRptATReport adaptee;
    FRptATReport_cboBatchNo_actionAdapter( FRptATReport adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.cboBatchNo_actionPerformed(e);
    }
}
