/*
 * Passes mouse enter and exit on the non-staff maintenance button to the panel's cursor handlers;
 * all other mouse events are ignored.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PCompanyMaintenance_btn_nonstaff_maintenance_mouseAdapter extends MouseAdapter{
    PCompanyMaintenance adaptee;

    PCompanyMaintenance_btn_nonstaff_maintenance_mouseAdapter(PCompanyMaintenance adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseEntered(MouseEvent e) {
        adaptee.btn_nonstaff_maintenance_mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        adaptee.btn_nonstaff_maintenance_mouseExited(e);
    }
}
