/*
 * Forwards each key press it receives to the frame's this_keyPressed, where Escape closes the
 * frame and other keys are ignored.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FChngApprovalCode_this_keyAdapter extends KeyAdapter {
        FChngApprovalCode adaptee;
        FChngApprovalCode_this_keyAdapter(FChngApprovalCode adaptee) {
        this.adaptee = adaptee;
   }
      public void keyPressed(KeyEvent e) {
       adaptee.this_keyPressed(e);
   }
  }
