/*
 * Passes each mouse click on the currency table to the frame, which starts editing the selected
 * cell; other mouse events keep MouseAdapter's empty defaults.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FCurrencyMaintenance_tblTransaction_mouseAdapter extends MouseAdapter {
    FCurrencyMaintenance adaptee;
    
    FCurrencyMaintenance_tblTransaction_mouseAdapter(FCurrencyMaintenance adaptee) {
        this.adaptee=adaptee;
    }
    
    public void mouseClicked(MouseEvent e){
        adaptee.tblTransaction_mouseClicked(e);
    }
    
}
