/*
 * Relays mouse-enter and mouse-exit events from jbtn_calculate_rule, where jbInit registers it, to
 * the matching PMPF handlers, which set the hover cursor.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PMPF_jbtn_calculate_rule_mouseAdapter extends MouseAdapter
{
   PMPF adaptee;

   PMPF_jbtn_calculate_rule_mouseAdapter(PMPF adaptee)
   {
      this.adaptee = adaptee;
   }

   public void mouseEntered(MouseEvent e)
   {
      adaptee.jbtn_calculate_rule_mouseEntered(e);
   }

   public void mouseExited(MouseEvent e)
   {
      adaptee.jbtn_calculate_rule_mouseExited(e);
   }
}
