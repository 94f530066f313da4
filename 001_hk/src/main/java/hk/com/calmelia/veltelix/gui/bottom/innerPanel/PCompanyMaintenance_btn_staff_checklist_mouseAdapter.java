/*
 * Relays mouse-enter and mouse-exit events to the matching btn_staff_checklist handlers on
 * PCompanyMaintenance; other mouse events reach MouseAdapter's empty methods and do nothing.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PCompanyMaintenance_btn_staff_checklist_mouseAdapter extends MouseAdapter
{
   PCompanyMaintenance adaptee;

   PCompanyMaintenance_btn_staff_checklist_mouseAdapter(PCompanyMaintenance adaptee)
   {
      this.adaptee = adaptee;
   }

   public void mouseEntered(MouseEvent e)
   {
      adaptee.btn_staff_checklist_mouseEntered(e);
   }

   public void mouseExited(MouseEvent e)
   {
      adaptee.btn_staff_checklist_mouseExited(e);
   }
}
