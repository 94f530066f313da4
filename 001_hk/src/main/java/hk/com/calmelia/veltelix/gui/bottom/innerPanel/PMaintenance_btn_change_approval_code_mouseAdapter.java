/*
 * Passes pointer enter and exit events on to a PMaintenance panel's handlers, while extending
 * MouseAdapter leaves clicks, presses and releases as the library's empty no-op methods.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PMaintenance_btn_change_approval_code_mouseAdapter extends MouseAdapter
{
    PMaintenance adaptee;
    PMaintenance_btn_change_approval_code_mouseAdapter(PMaintenance adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseEntered(MouseEvent e)
    {
        adaptee.btn_change_approval_code_mouseEntered(e);
    }
    public void mouseExited(MouseEvent e)
    {
        adaptee.btn_change_approval_code_mouseExited(e);
    }
}
