/*
 * Passes every action event from the company checklist button to the panel's handler, which checks
 * be_company_checklist before acting.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PCompanyMaintenance_btn_company_checklist_actionAdapter implements ActionListener{
    PCompanyMaintenance adaptee;

    PCompanyMaintenance_btn_company_checklist_actionAdapter(PCompanyMaintenance adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btn_company_checklist_actionPerformed(e);
    }
}
