/*
 * ActionListener that passes each event unchanged to cmdSchemeLast_actionPerformed on the
 * FImportParameter instance given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportParameter_cmdSchemeLast_actionAdapter implements ActionListener
{
   FImportParameter adaptee;

   FImportParameter_cmdSchemeLast_actionAdapter(FImportParameter adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.cmdSchemeLast_actionPerformed(e);
   }
}
