package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used to listening the OK button in the dialog
 *
 */
class FTransactionCheckingErrorContainer_cmdOk_actionAdapter implements ActionListener {
    /**
     * Holds the dialog so the OK button's listener can call back into it.
     */
    FTransactionCheckingErrorContainer adaptee;

    FTransactionCheckingErrorContainer_cmdOk_actionAdapter(FTransactionCheckingErrorContainer adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Close and dispose the dialog when the button is actioned.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.cmdOk_actionPerformed(e);
    }
}
