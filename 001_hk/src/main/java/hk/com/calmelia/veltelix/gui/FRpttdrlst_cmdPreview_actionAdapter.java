/*
 * Passes each action event from the FRpttdrlst preview button to that form's
 * cmdPreview_actionPerformed, using the form given at construction.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRpttdrlst_cmdPreview_actionAdapter implements ActionListener
{
    FRpttdrlst adaptee;
    FRpttdrlst_cmdPreview_actionAdapter(FRpttdrlst adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cmdPreview_actionPerformed(e);
    }
}
