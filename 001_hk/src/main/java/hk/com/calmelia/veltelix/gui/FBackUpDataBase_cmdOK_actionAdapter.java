/*
 * Forwards OK button clicks on FBackUpDataBase to cmdOK_actionPerformed, which checks the target
 * path and runs the backup.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FBackUpDataBase_cmdOK_actionAdapter implements ActionListener
{
   FBackUpDataBase adaptee;

   FBackUpDataBase_cmdOK_actionAdapter( FBackUpDataBase adaptee )
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed( ActionEvent e )
   {
      adaptee.cmdOK_actionPerformed( e );
   }
}
