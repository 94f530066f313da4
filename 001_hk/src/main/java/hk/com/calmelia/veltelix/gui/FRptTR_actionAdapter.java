package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This Class is used for action event adapting.
 */
class FRptTR_actionAdapter implements ActionListener {
    FRptTR adaptee;

    /**
     * This Class is used for action event adapting.
     * @param adaptee FRptTR
     */
    FRptTR_actionAdapter(FRptTR adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Wired to the Exit button in jbInit; forwards the click to cmdExit_actionPerformed.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdExit_actionPerformed(e);
    }
}
