/*
 * ActionListener that passes each event unchanged to cmdPlanFirst_actionPerformed on the
 * FImportParameter instance given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportParameter_cmdPlanFirst_actionAdapter implements ActionListener
{
   FImportParameter adaptee;

   FImportParameter_cmdPlanFirst_actionAdapter(FImportParameter adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.cmdPlanFirst_actionPerformed(e);
   }
}
