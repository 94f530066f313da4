/*
 * ActionListener that passes each event unchanged to cmdSchemeFirst_actionPerformed on the
 * FImportParameter instance given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportParameter_cmdSchemeFirst_actionAdapter implements ActionListener
{
   FImportParameter adaptee;

   FImportParameter_cmdSchemeFirst_actionAdapter(FImportParameter adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.cmdSchemeFirst_actionPerformed(e);
   }
}
