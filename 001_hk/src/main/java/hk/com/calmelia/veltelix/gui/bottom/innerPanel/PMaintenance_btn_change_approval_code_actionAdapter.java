/*
 * Passes action events on to a PMaintenance panel, which does all the handling; the adapter only
 * keeps the panel reference given at construction.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PMaintenance_btn_change_approval_code_actionAdapter implements ActionListener
{
    PMaintenance adaptee;
    PMaintenance_btn_change_approval_code_actionAdapter(PMaintenance adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btn_change_approval_code_actionPerformed(e);
    }
}
