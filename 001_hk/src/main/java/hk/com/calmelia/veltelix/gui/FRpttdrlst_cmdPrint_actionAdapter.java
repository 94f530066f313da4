/*
 * Passes each action event from the FRpttdrlst print button to that form's
 * cmdPrint_actionPerformed, using the form given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRpttdrlst_cmdPrint_actionAdapter implements ActionListener
{
    FRpttdrlst adaptee;
    FRpttdrlst_cmdPrint_actionAdapter(FRpttdrlst adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdPrint_actionPerformed(e);
    }
}
