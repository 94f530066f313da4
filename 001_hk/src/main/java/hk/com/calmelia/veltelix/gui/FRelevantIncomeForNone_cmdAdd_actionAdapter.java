/*
 * Forwards Add button clicks to the frame's cmdAdd_actionPerformed, which validates the inputs and
 * appends one step to the in-memory list.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRelevantIncomeForNone_cmdAdd_actionAdapter implements ActionListener {
    FRelevantIncomeForNone adaptee;
    FRelevantIncomeForNone_cmdAdd_actionAdapter(FRelevantIncomeForNone adaptee) {
	this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
	adaptee.cmdAdd_actionPerformed(e);
    }
}
