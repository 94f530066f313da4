/*
 * ActionListener that passes each event unchanged to cmdPlanPrev_actionPerformed on the
 * FImportParameter instance given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportParameter_cmdPlanPrev_actionAdapter implements ActionListener
{
   FImportParameter adaptee;

   FImportParameter_cmdPlanPrev_actionAdapter(FImportParameter adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.cmdPlanPrev_actionPerformed(e);
   }
}
