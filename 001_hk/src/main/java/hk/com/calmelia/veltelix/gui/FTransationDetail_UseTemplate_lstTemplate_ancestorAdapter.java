/*
 * Passes only the ancestorAdded event for lstTemplate to FTransationDetail_UseTemplate; removal
 * and move events stop here.
 */
package hk.com.calmelia.veltelix.gui;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class FTransationDetail_UseTemplate_lstTemplate_ancestorAdapter
    implements AncestorListener {
  FTransationDetail_UseTemplate adaptee;

  FTransationDetail_UseTemplate_lstTemplate_ancestorAdapter(FTransationDetail_UseTemplate adaptee) {
    this.adaptee = adaptee;
  }

  public void ancestorAdded(AncestorEvent e) {
    adaptee.lstTemplate_ancestorAdded(e);
  }

  /**
   * Empty bodies: the interface requires all three methods, and only ancestorAdded is passed on.
   */
  public void ancestorRemoved(AncestorEvent e) {}

  public void ancestorMoved(AncestorEvent e) {}
}
