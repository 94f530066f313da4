/*
 * ActionListener that passes each event unchanged to cmdSchemePrev_actionPerformed on the
 * FImportParameter instance given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportParameter_cmdSchemePrev_actionAdapter implements ActionListener
{
   FImportParameter adaptee;

   FImportParameter_cmdSchemePrev_actionAdapter(FImportParameter adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.cmdSchemePrev_actionPerformed(e);
   }
}
