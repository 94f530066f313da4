/*
 * Forwards each action event from the listener's source to FRptIR56E.cboCompany_actionPerformed,
 * which reloads the staff list for the chosen company.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRptIR56E_cboCompany_actionAdapter implements java.awt.event.ActionListener
{
    FRptIR56E adaptee;
    FRptIR56E_cboCompany_actionAdapter( FRptIR56E adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.cboCompany_actionPerformed( e );
    }
}
