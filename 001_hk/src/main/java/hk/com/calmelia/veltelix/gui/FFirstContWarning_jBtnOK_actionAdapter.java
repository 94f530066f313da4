/*
 * ActionListener that forwards OK button clicks to FFirstContWarning.jBtnOK_actionPerformed, which
 * disposes the dialog held by this adapter.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFirstContWarning_jBtnOK_actionAdapter implements ActionListener{
   FFirstContWarning adaptee;

   FFirstContWarning_jBtnOK_actionAdapter(FFirstContWarning adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.jBtnOK_actionPerformed(e);
   }
}
