/*
 * Forwards clicks on the FBackUpDataBase target button to cmdTargetDir_actionPerformed, which
 * opens the save dialog for the backup path.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FBackUpDataBase_cmdTargetDir_actionAdapter implements ActionListener
{
   FBackUpDataBase adaptee;

   FBackUpDataBase_cmdTargetDir_actionAdapter( FBackUpDataBase adaptee )
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed( ActionEvent e )
   {
      adaptee.cmdTargetDir_actionPerformed( e );
   }
}
