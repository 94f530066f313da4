/*
 * Routes Cancel button clicks on FFindTemplateEntry to its package-private
 * cmdCancel_actionPerformed, passing the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFindTemplateEntry_cmdCancel_actionAdapter implements ActionListener {
  FFindTemplateEntry adaptee;

  FFindTemplateEntry_cmdCancel_actionAdapter(FFindTemplateEntry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}
