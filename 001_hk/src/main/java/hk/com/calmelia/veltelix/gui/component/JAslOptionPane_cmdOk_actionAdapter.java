/*
 * Forwards OK button clicks to the owning dialog's cmdOk_actionPerformed, which records
 * YES_OPTION, disposes the dialog and wakes the caller waiting for the answer.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 ******************************************************************************
 * <p>
 * Title: JAslOptionPane_cmdOk_actionAdapter
 * </p>
 ******************************************************************************
 */
class JAslOptionPane_cmdOk_actionAdapter implements ActionListener {
    JAslOptionPane adaptee;

    JAslOptionPane_cmdOk_actionAdapter(JAslOptionPane adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdOk_actionPerformed(e);
    }
}
