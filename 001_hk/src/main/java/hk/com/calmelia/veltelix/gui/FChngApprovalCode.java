/*
 * Shows an internal frame where the user types the old approval code, a new one, and the new one
 * again, then passes them to MChngApprovalCode for checking and saving. getInstance keeps one
 * visible frame at a time. The constructors build the widgets in jbInit, then replace the label
 * and button text with resource strings in jbInitChgLang, then add the frame to the shared desktop
 * pane. Buttons and keys reach the frame through small adapter classes that forward each event to
 * a package-private handler. OK saves only when validation returns 1, and after a first login a
 * successful change also rebuilds the main window's menu.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.MChngApprovalCode;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class FChngApprovalCode extends JInternalFrame {
   String strPwd;
   String strConfirmPwd;
   JPanel jPanel1=new JPanel();
   JLabel lblOldPwd=new JLabel();
   JLabel lblPwd = new JLabel();
   JLabel lblConfirmPwd = new JLabel();
   FMain fmain=null;
   /**
    * Each password field starts with its own JAslChineseDocument built with 12 and has 12 columns;
    * the new and confirm fields get fresh documents again at the end of jbInit.
    */
   JPasswordField txtOldPwd= new JPasswordField(new JAslChineseDocument(12), "",12);
   JPasswordField txtPwd = new JPasswordField(new JAslChineseDocument(12), "", 12);
   JPasswordField txtConfirmPwd = new JPasswordField(new JAslChineseDocument(12), "", 12);
   JAslButton cmdOK = new JAslButton();
   JAslButton cmdCancel = new JAslButton();
   XYLayout xYLayout1 = new XYLayout();
   /**
    * The single frame that getInstance hands out; it is replaced only when it is null or hidden,
    * so after dispose the next call builds a new one.
    */
   private static FChngApprovalCode instance=null;
 // Reuses the open frame; a new one is created once the previous one is no longer visible.
 public static synchronized FChngApprovalCode getInstance(String title, boolean resizable,
                 boolean closable, boolean maximizable, boolean iconifiable,FMain fmain)
   {
     if (instance == null || !instance.isVisible())
     {
       instance = new FChngApprovalCode(title,resizable,closable,maximizable,iconifiable,fmain);
     }
    return instance;
   }

   /**
    * Builds the frame without an FMain, so fmain stays null, while the first-login branch of
    * cmdOK_actionPerformed calls methods on fmain.
    */
   public FChngApprovalCode() {
     try {
       this.jbInit();
       this.jbInitChgLang();
       WorkingEnvironment.desktopPane.add(this, "South");
     }catch (Exception e) {
     e.printStackTrace();
   }
 }
 public FChngApprovalCode(String title, boolean resizable, boolean closable, boolean maximizable,boolean iconifiable, FMain fmain) {
     // The frame flags are fixed here: not resizable, closable, not maximizable, iconifiable.
     super( title, false, true, false, true);
     try {
      this.fmain=fmain;
      this.jbInit();
      this.jbInitChgLang();
      // The frame joins the shared desktop pane during construction, so getInstance callers
      // receive a frame that is already on the desktop.
      WorkingEnvironment.desktopPane.add(this, "South");
     }catch(Exception e) {
         e.printStackTrace();
     }
 }
 private  void jbInit() throws Exception
 {
    this.setDebugGraphicsOptions(0);
    this.setMinimumSize(new Dimension(450, 250));
    this.setPreferredSize(new Dimension(450, 250));
    this.setSize(new Dimension(457, 250));
    this.addKeyListener(new FChngApprovalCode_this_keyAdapter(this));
    this.addKeyListener(new FChngApprovalCode_this_keyAdapter(this));
    String currentDir = System.getProperty("user.dir");
    String filename=currentDir;
    filename=currentDir.replace('\\','/');
    filename+="/bea_small_icon.jpg";
    ImageIcon icon=new ImageIcon(filename);
    icon.getImage();
    this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
    this.getContentPane().setBackground(SystemColor.controlLtHighlight);
    // The old and new code fields share the same focus and key adapters, so Escape in either field
    // closes the frame.
    txtOldPwd.addFocusListener(new FChngApprovalCode_txtPwd_focusAdapter(this));
    txtOldPwd.addKeyListener(new FChngApprovalCode_txtPwd_keyAdapter(this));
    txtPwd.addFocusListener(new FChngApprovalCode_txtPwd_focusAdapter(this));
    txtPwd.addKeyListener(new FChngApprovalCode_txtPwd_keyAdapter(this));
    txtPwd.setText("");
    jPanel1.setLayout(xYLayout1);
    lblOldPwd.setText("Old Approval Code");
    lblPwd.setText("New Approval Code");
    lblConfirmPwd.setRequestFocusEnabled(true);
    lblConfirmPwd.setText("Enter New Approval Code to confirm");

    txtOldPwd.setText("");
    txtConfirmPwd.setText("");
    txtPwd.setText("");
    cmdOK.setText("OK");
    cmdOK.addActionListener(new FChngApprovalCode_cmdOK_actionAdapter(this));
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new FChngApprovalCode_cmdCancel_actionAdapter(this));
    cmdCancel.addActionListener(new FChngApprovalCode_cmdCancel_actionAdapter(this));
    jPanel1.setBackground(SystemColor.controlLtHighlight);
    this.getContentPane().add(jPanel1, "Center");

    // XYLayout uses absolute positions: labels at x 28 and fields at x 283, rows 33 pixels apart
    // (y 22, 55, 88), with OK left of Cancel on the bottom row at y 157.
    jPanel1.add(lblOldPwd, new XYConstraints(28, 23,197,25));
    jPanel1.add(txtOldPwd, new XYConstraints(283, 22, 131, 30));
    jPanel1.add(lblPwd, new XYConstraints(28, 56, 197, 25));
    jPanel1.add(txtPwd, new XYConstraints(283, 55, 131, 30));
    jPanel1.add(lblConfirmPwd, new XYConstraints(28, 89, 251, 24));
    jPanel1.add(txtConfirmPwd, new XYConstraints(283, 88, 131, 30));
    jPanel1.add(cmdCancel, new XYConstraints(300, 157, 114, 30));
    jPanel1.add(cmdOK, new XYConstraints(164, 157, 114, 30));
    txtPwd.setDocument(new JAslChineseDocument(12));
    txtConfirmPwd.setDocument(new JAslChineseDocument(12));
  }
  /**
   * Runs after jbInit and overwrites the fixed English title, labels and button text with strings
   * looked up by key; reversing the two calls would leave the English text showing.
   */
  private void jbInitChgLang() {
    CommonFunction.SetFrameFonts(jPanel1);
    String strTemp = WorkingEnvironment.getResouceString("FChgApprovalCode");
    this.setTitle(strTemp);

    strTemp = WorkingEnvironment.getResouceString(
        "FChgApprovalCode_lblOldPwdStr");
    this.lblOldPwd.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FChgApprovalCode_lblPwdStr");
    this.lblPwd.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FChgApprovalCode_lblConfirmPwdStr");
    this.lblConfirmPwd.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FChgApprovalCode_cmdOKStr");
    this.cmdOK.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FChgApprovalCode_cmdCancelStr");
    this.cmdCancel.setText(strTemp);
  }

 class FChngApprovalCode_txtConfirmPwd_focusAdapter extends FocusAdapter {
       FChngApprovalCode adaptee;
       FChngApprovalCode_txtConfirmPwd_focusAdapter(FChngApprovalCode adaptee) {
       this.adaptee = adaptee;
     }
   }
   /**
    * The focus adapter on the old and new code fields calls this, and its body is empty, so
    * leaving either field triggers nothing.
    */
   void txtPwd_focusLost(FocusEvent e) {}
 class FChngApprovalCode_txtPwd_focusAdapter extends FocusAdapter {
       FChngApprovalCode adaptee;
       FChngApprovalCode_txtPwd_focusAdapter(FChngApprovalCode adaptee) {
       this.adaptee = adaptee;
     }
     public void focusLost(FocusEvent e) {
       adaptee.txtPwd_focusLost(e);
     }
   }
  /**
   * Inside FChngApprovalCode, the simple name resolves to this member class, ahead of the
   * package-level class of the same name.
   */
  class FChngApprovalCode_this_keyAdapter extends KeyAdapter {
        FChngApprovalCode adaptee;
        FChngApprovalCode_this_keyAdapter(FChngApprovalCode adaptee) {
        this.adaptee = adaptee;
   }
      public void keyPressed(KeyEvent e) {
       adaptee.this_keyPressed(e);
   }
  }
  /**
   * Escape disposes the frame; every other key is ignored.
   */
  void this_keyPressed(KeyEvent e)
  {
    switch(e.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
        dispose();
        break;
    }
  }
   void txtPwd_keyPressed(KeyEvent e) {
    switch(e.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
        dispose();
        break;
    }
  }
  /**
   * Disposing hides the frame, so the next getInstance call creates a fresh one.
   */
  void cmdCancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }
  void cmdOK_actionPerformed(ActionEvent e) {
    MChngApprovalCode chgPwd = new MChngApprovalCode();
    // getPassword returns a char array, and each one is copied into a String before validation.
    String strConfirmPwd=new String(txtConfirmPwd.getPassword());
    String strPwd=new String(txtPwd.getPassword());
    String strPwdOld = new String(txtOldPwd.getPassword());
    // The fourth argument is null. A result of 1 means accepted, and the negative codes below pick
    // which field gets focus.
    int rtn = chgPwd.ChgPwdValidate(strPwdOld, strPwd, strConfirmPwd, null);
    // Move the focus to the field the validation error refers to.
    switch(rtn)
    {
       case -4:
           txtOldPwd.requestFocus();
           break;
       case -3:
           txtConfirmPwd.requestFocus();
           break;
       case -2:
           txtPwd.requestFocus();
           break;
       case -1:
           txtPwd.requestFocus();
           break;
    }
    // Any result other than 1 stops here with the frame still open. For example, -3 focuses the
    // confirm field and returns without saving; values the switch does not list also return, with
    // no change of focus.
    if (rtn != 1)
      return;
    // Only the new code is passed for saving. If the result is not 1, the block is skipped, so no
    // message appears and the frame stays open.
    int updRtn=chgPwd.UpdatePwd(strPwd);
    if (1==updRtn) {
      String strTemp = WorkingEnvironment.getResouceString("MChgApprovalCode_05");
      String message = strTemp;
      JAslMessagePane.showMessageDialog(null, message);
      // On a first login, the flag is cleared before the menu is rebuilt for the lowercased login
      // name and the main window's bottom area is refreshed; this needs the fmain set by the
      // six-argument constructor.
      if (WorkingEnvironment.isFirstLogin)
      {
        WorkingEnvironment.isFirstLogin=false;
        fmain.Manu_Control(WorkingEnvironment.strLoginName.toLowerCase());
        fmain.refreshBottom();
        dispose();
      }
      else{
      dispose();
      }
      return;
   }
  }
}
