/*
 * Forwards a text field's action events to the frame's currency_j_text_field_actionPerformed,
 * whose body is empty, so such an event changes nothing.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FCurrencyMaintenance_currency_j_text_field_actionAdapter implements ActionListener
{
    private FCurrencyMaintenance adaptee;

    FCurrencyMaintenance_currency_j_text_field_actionAdapter(FCurrencyMaintenance adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.currency_j_text_field_actionPerformed(e);
    }
}
