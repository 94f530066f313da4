/*
 * ActionListener that passes each event unchanged to cmdSchemeNext_actionPerformed on the
 * FImportParameter instance given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportParameter_cmdSchemeNext_actionAdapter implements ActionListener
{
   FImportParameter adaptee;

   FImportParameter_cmdSchemeNext_actionAdapter(FImportParameter adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.cmdSchemeNext_actionPerformed(e);
   }
}
