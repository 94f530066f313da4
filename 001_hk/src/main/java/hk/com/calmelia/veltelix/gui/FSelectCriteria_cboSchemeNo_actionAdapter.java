/*
 * Passes each action event from the scheme combo to FSelectCriteria.cboSchemeNo_actionPerformed on
 * the frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSelectCriteria_cboSchemeNo_actionAdapter implements ActionListener
{
    FSelectCriteria adaptee;
    FSelectCriteria_cboSchemeNo_actionAdapter(FSelectCriteria adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cboSchemeNo_actionPerformed(e);
    }
}
