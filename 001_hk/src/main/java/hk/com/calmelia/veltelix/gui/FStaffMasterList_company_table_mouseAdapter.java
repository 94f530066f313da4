package hk.com.calmelia.veltelix.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards a double click on the staff table to FStaffMasterList; single clicks only select.
 */
class FStaffMasterList_company_table_mouseAdapter extends MouseAdapter {
    FStaffMasterList_company_table_mouseAdapter(FStaffMasterList adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            adaptee.handle_company_table_mouse_double_click(e);
        }
    }

    FStaffMasterList adaptee;
}
