/*
 * Forwards action events from btn_import_sheme, where jbInit registers it, to
 * PMPF.btn_import_sheme_actionPerformed.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PMPF_btn_import_sheme_actionAdapter implements ActionListener
    {
        PMPF adaptee;

        PMPF_btn_import_sheme_actionAdapter(PMPF adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.btn_import_sheme_actionPerformed(e);
        }
    }
