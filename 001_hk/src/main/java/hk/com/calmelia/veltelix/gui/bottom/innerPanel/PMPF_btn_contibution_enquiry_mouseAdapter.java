/*
 * Relays mouse-enter and mouse-exit events from btn_contibution_enquiry, where jbInit registers
 * it, to the matching PMPF handlers, which set the hover cursor.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PMPF_btn_contibution_enquiry_mouseAdapter extends MouseAdapter
    {
        PMPF adaptee;

        PMPF_btn_contibution_enquiry_mouseAdapter(PMPF adaptee)
        {
            this.adaptee = adaptee;
        }

        public void mouseEntered(MouseEvent e)
        {
            adaptee.btn_contibution_enquiry_mouseEntered(e);
        }

        public void mouseExited(MouseEvent e)
        {
            adaptee.btn_contibution_enquiry_mouseExited(e);
        }
    }
