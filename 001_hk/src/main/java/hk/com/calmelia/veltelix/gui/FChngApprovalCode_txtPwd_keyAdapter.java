/*
 * Forwards key presses from the old and new approval code fields to txtPwd_keyPressed, which
 * closes the frame on Escape.
 */
package hk.com.calmelia.veltelix.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FChngApprovalCode_txtPwd_keyAdapter extends KeyAdapter {
       FChngApprovalCode adaptee;
       FChngApprovalCode_txtPwd_keyAdapter(FChngApprovalCode adaptee) {
       this.adaptee = adaptee;
     }
     public void keyPressed(KeyEvent e) {
       adaptee.txtPwd_keyPressed(e);
     }
   }
