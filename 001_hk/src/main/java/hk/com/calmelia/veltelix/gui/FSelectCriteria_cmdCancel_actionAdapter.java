/*
 * Passes each action event from the Cancel button to FSelectCriteria.cmdCancel_actionPerformed on
 * the frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSelectCriteria_cmdCancel_actionAdapter implements ActionListener
{
    FSelectCriteria adaptee;
    FSelectCriteria_cmdCancel_actionAdapter(FSelectCriteria adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
