/*
 * Forwards Cancel button clicks to the owning dialog's cmdCancel_actionPerformed, which records
 * NO_OPTION, disposes the dialog and wakes the caller waiting for the answer.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 ******************************************************************************
 * <p>
 * Title: JASLOptionPane_cmdCancel_actionAdapter
 * </p>
 ******************************************************************************
 */
class JAslOptionPane_cmdCancel_actionAdapter implements ActionListener {
    JAslOptionPane adaptee;

    JAslOptionPane_cmdCancel_actionAdapter(JAslOptionPane adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
