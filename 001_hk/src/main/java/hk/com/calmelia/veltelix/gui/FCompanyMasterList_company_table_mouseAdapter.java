package hk.com.calmelia.veltelix.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards a double click on the company table to FCompanyMasterList; single clicks only select.
 */
class FCompanyMasterList_company_table_mouseAdapter extends MouseAdapter {

	FCompanyMasterList adaptee;

	FCompanyMasterList_company_table_mouseAdapter(FCompanyMasterList adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			adaptee.handle_company_table_mouse_double_click(e);
		}
	}
}
