/*
 * Forwards Cancel button clicks on FBackUpDataBase to its package-private
 * cmdCancel_actionPerformed, which closes the frame.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FBackUpDataBase_cmdCancel_actionAdapter implements ActionListener
{
   FBackUpDataBase adaptee;

   FBackUpDataBase_cmdCancel_actionAdapter( FBackUpDataBase adaptee )
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed( ActionEvent e )
   {
      adaptee.cmdCancel_actionPerformed( e );
   }
}
