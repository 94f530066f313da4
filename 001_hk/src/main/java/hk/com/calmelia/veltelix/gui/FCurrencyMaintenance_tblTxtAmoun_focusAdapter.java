/*
 * Holds the frame as its adaptee and overrides focusGained with an empty body, so gaining focus
 * triggers nothing.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FCurrencyMaintenance_tblTxtAmoun_focusAdapter extends FocusAdapter
{
    FCurrencyMaintenance adaptee;

    FCurrencyMaintenance_tblTxtAmoun_focusAdapter(FCurrencyMaintenance adaptee)
    {
        this.adaptee = adaptee;
     
    }

    public void focusGained(FocusEvent e)
    {
    }
}
