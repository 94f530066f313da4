/*
 * ActionListener that passes each event unchanged to cmdExit_actionPerformed on the
 * FImportParameter instance given to its constructor.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FImportParameter_cmdExit_actionAdapter implements ActionListener
{
   FImportParameter adaptee;

   FImportParameter_cmdExit_actionAdapter(FImportParameter adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.cmdExit_actionPerformed(e);
   }
}
