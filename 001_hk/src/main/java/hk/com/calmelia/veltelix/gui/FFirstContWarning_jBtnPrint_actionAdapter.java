/*
 * ActionListener that forwards Print button clicks to FFirstContWarning.jBtnPrint_actionPerformed,
 * which runs the report for the dialog held here.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFirstContWarning_jBtnPrint_actionAdapter implements ActionListener{
   FFirstContWarning adaptee;

   FFirstContWarning_jBtnPrint_actionAdapter(FFirstContWarning adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.jBtnPrint_actionPerformed(e);
   }
}
