/*
 * Relays mouse-enter and mouse-exit events to the matching btn_salary_letter handlers on
 * PCompanyMaintenance; other mouse events reach MouseAdapter's empty methods and do nothing.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PCompanyMaintenance_btn_salary_letter_mouseAdapter extends MouseAdapter
{
   PCompanyMaintenance adaptee;

   PCompanyMaintenance_btn_salary_letter_mouseAdapter(PCompanyMaintenance adaptee)
   {
      this.adaptee = adaptee;
   }

   public void mouseEntered(MouseEvent e)
   {
      adaptee.btn_salary_letter_mouseEntered(e);
   }

   public void mouseExited(MouseEvent e)
   {
      adaptee.btn_salary_letter_mouseExited(e);
   }
}
