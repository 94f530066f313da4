/*
 * Forwards action events from btn_contibution_enquiry, where jbInit registers it, to
 * PMPF.btn_contibution_enquiry_actionPerformed.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PMPF_btn_contibution_enquiry_actionAdapter implements ActionListener
    {
        PMPF adaptee;

        PMPF_btn_contibution_enquiry_actionAdapter(PMPF adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.btn_contibution_enquiry_actionPerformed(e);
        }
    }
