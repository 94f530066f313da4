/*
 * Passes each action event from the OK button to FSelectCriteria.cmdOK_actionPerformed on the
 * frame given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSelectCriteria_cmdOK_actionAdapter implements ActionListener
{
    FSelectCriteria adaptee;
    FSelectCriteria_cmdOK_actionAdapter(FSelectCriteria adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdOK_actionPerformed(e);
    }
}
