/*
 * Routes Find button clicks on FFindTemplateEntry to its package-private cmdFind_actionPerformed,
 * passing the event through unchanged.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFindTemplateEntry_cmdFind_actionAdapter implements ActionListener {
  FFindTemplateEntry adaptee;

  FFindTemplateEntry_cmdFind_actionAdapter(FFindTemplateEntry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdFind_actionPerformed(e);
  }
}
