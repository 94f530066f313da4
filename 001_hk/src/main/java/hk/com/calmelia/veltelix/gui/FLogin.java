/*
 * A Swing login window, run from its own main method, that checks the database state while it is
 * being built and exits the process if the check reports a fatal result. It reads a user name and
 * password, sends them to mLogin for validation and login, and opens the maximized FMain window on
 * success. The OK button's icon, image_ok or image_not_ok, acts as its enabled flag: key-release
 * handlers set it from whether both fields are non-blank, and the OK handler does nothing unless
 * it is image_ok. Small adapter classes forward AWT events to the frame's package-private handler
 * methods. Cancel and window closing both close the shared WorkingEnvironment connection and end
 * the process.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.system.MChangeLang;
import hk.com.calmelia.veltelix.system.mLogin;
import hk.com.calmelia.veltelix.util.MainConst;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * this class is to provide GUI for user to login
 *
 */
public class FLogin extends JFrame implements MainConst{
  JLabel lbl_user = new JLabel();
  JLabel lbl_pin = new JLabel();
  JPasswordField txtPassword= new JPasswordField( new JLimitedLengthDoucument(12), "", 0 );
  JButton cmdCancel = new JButton();
  /**
   * Retry count passed into mLogin.login on each attempt. A positive return replaces it, and it is
   * reset to 0 when a different user name is tried.
   */
  int intTryMunber = 0;
  final int intMaxTryMunber = 3;
  /**
   * The user name from the last attempt that passed loginValidate, compared case-insensitively to
   * decide whether the retry count carries over.
   */
  String strBeforeUserName = "";
  JTextField txtLoginName = new JTextField(new JLimitedLengthDoucument(20), "" , 0);
  JButton cmdOK = new JButton();
  WorkingEnvironment env;
  ImageIcon image1 = null;
  TitledBorder titledBorder1;
  Border border1;
  Border border2;
  JButton cmdClear = new JButton();
  Border border3;
  JLabel jLabel1 = new JLabel();
  JLabel lbl_top = new JLabel();
  Icon image_top = null;
  Icon image_buttom = null;
  Icon image_logo = null;
  Icon image_ok = null;
  Icon image_not_ok = null;
  Icon image_cancel = null;
  Icon image_clear = null;
  Icon image_user = null;
  Icon image_pin = null;
  Icon image_Calculator = null;
  JPanel jPanel1 = new JPanel();
  JLabel lbl_logo = new JLabel();
  JPanel jPanel2 = new JPanel();
  JLabel lbl_buttom = new JLabel();
  JPanel jPanel3 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel lblCalculator = new JLabel();

  /**
   * constructor of this class
   * @param frame The frame reference
   * @param title String to title
   * @param modal boolean whether this is model class or not
   */
  public FLogin(Frame frame, String title, boolean modal) {
    // jbInit may call System.exit during the database check, and then the language update and pack
    // never run. Any exception is printed and construction continues, so the frame may be only
    // partly built.
    try {
      jbInit();
      // The system table is always switched to "ENGLISH" here, whatever the OS language chosen in
      // jbInit for the images.
      MChangeLang chg = new MChangeLang();
      chg.updateSystemTable("ENGLISH");
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * constructor of this class
   */
  public FLogin() {
    this(null, "", false);
    // The size is set after the delegating constructor has already called pack, and it keeps the
    // packed size.
    setSize(getPreferredSize());
    setResizable(false);
  }

  /**
   * Component initialization
   */
  private void jbInit() throws Exception  {
    // Filename prefix for localized images: empty on an English OS, "ch_" otherwise. For example,
    // the OK image becomes "btn_OK.gif" or "ch_btn_OK.gif".
    String strTmp ="";

    /**
     * Set bakcground icon
     */
    if (!WorkingEnvironment.blnIsOsEnglish) {
      strTmp = "ch_";
    }
    // These paths are relative to the process working directory, so the images load only when the
    // program is started from the folder that holds "picture".
    image_top = new ImageIcon("./picture/LOGO/" + strTmp + "lbl_logim_top.gif");
    image_buttom = new ImageIcon("./picture/LOGO/" + strTmp + "lbl_login_buttom.gif");
    // The logo is scaled to 223 by 72 pixels using hint 4, which is Image.SCALE_SMOOTH. The
    // calculator and not-OK images have no localized variant.
    image_logo = new ImageIcon(new ImageIcon("./picture/LOGO/bea logo.png").getImage().getScaledInstance(223, 72, 4));
    image_ok = new ImageIcon("./picture/LOGO/" + strTmp + "btn_OK.gif");
    image_cancel = new ImageIcon("./picture/LOGO/" + strTmp + "btn_Cancel.gif");
    image_clear = new ImageIcon("./picture/LOGO/" + strTmp + "btn_clear.gif");
    image_user = new ImageIcon("./picture/LOGO/" + strTmp + "lbl_user.gif");
    image_pin = new ImageIcon("./picture/LOGO/" + strTmp + "lbl_pin.gif");
    image_Calculator = new ImageIcon("./picture/LOGO/lbl_Calculator.gif");
    image_not_ok = new ImageIcon("./picture/LOGO/btn_not_ok.gif");
    /**
     * Initialize the titledBorder
     */
    titledBorder1 = new TitledBorder("");
    border1 = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.white);
    border2 = BorderFactory.createMatteBorder(1, 1, 1, 4, Color.white);
    border3 = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.white);
    this.getContentPane().setBackground(SystemColor.controlLtHighlight);
    // Closing is actually handled by the processWindowEvent override below, which exits the
    // process.
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.setForeground(Color.white);
    this.setLocale(java.util.Locale.getDefault());
    this.setState(Frame.NORMAL);
    this.setTitle(WorkingEnvironment.getResouceString("FMainTitleStr"));
    getContentPane().setLayout(gridBagLayout1);
    // Unlike the file paths above, this image is looked up on the classpath relative to FMain's
    // package.
    image1 = new ImageIcon(FMain.class.getResource("beaLogo.jpg"));
    /**
     * label - user
     */
    lbl_user.setFont(new java.awt.Font("Dialog", 0, 12));
    lbl_user.setRequestFocusEnabled(true);
    lbl_user.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_user.setText("");
    lbl_user.setBounds(new Rectangle(263, 79, 99, 18));
    /**
     * label - pin
     */
    lbl_pin.setFont(new java.awt.Font("Dialog", 0, 12));
    lbl_pin.setRequestFocusEnabled(true);
    lbl_pin.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_pin.setText("");
    lbl_pin.setBounds(new Rectangle(263, 129, 99, 18));
    /**
     * cmdCancel
     */
    cmdCancel.addActionListener(new FLogin_cmdCancel_actionAdapter(this));
    /**
     * txtPassword
     */
    txtPassword.addKeyListener(new FLogin_txtPassword_keyAdapter(this));
    txtPassword.addInputMethodListener(new FLogin_txtPassword_inputMethodAdapter(this));
    /**
     * txtLoginName
     */
    txtLoginName.setBorder(BorderFactory.createLineBorder(Color.black));
    // In jPanel1 the field's size comes from setBounds, not from this preferred size.
    txtLoginName.setPreferredSize(new Dimension(6, 24));
    txtLoginName.setText("");
    txtLoginName.setScrollOffset(0);
    txtLoginName.setBounds(new Rectangle(380, 79, 158, 22));
    txtLoginName.addKeyListener(new FLogin_txtLoginName_keyAdapter(this));
    txtLoginName.addInputMethodListener(new FLogin_txtLoginName_inputMethodAdapter(this));
    /**
     * button ok
     */
    cmdOK.setVerticalAlignment(SwingConstants.CENTER);
    cmdOK.addActionListener(new FLogin_cmdOK_actionAdapter(this));
    cmdOK.setBackground(Color.white);
    cmdOK.setBounds(new Rectangle(290, 191, 75, 27));
    cmdOK.setBorder(border2);
    cmdOK.setFocusPainted(false);
    cmdOK.setMnemonic('O');
    cmdOK.setText("");
    /**
     * button cancel
     */
    cmdCancel.setBackground(Color.white);
    cmdCancel.setBounds(new Rectangle(486, 191, 75, 27));
    cmdCancel.setBorder(border1);
    cmdCancel.setFocusPainted(false);
    cmdCancel.setMnemonic('C');
    /**
     * password
     */
    txtPassword.setBorder(BorderFactory.createLineBorder(Color.black));
    txtPassword.setBounds(new Rectangle(380, 129, 158, 20));
    /**
     * cmdClear
     */
    cmdClear.setBackground(Color.white);
    cmdClear.setBounds(new Rectangle(389, 191, 75, 27));
    cmdClear.setBorder(border3);
    cmdClear.setFocusPainted(false);
    cmdClear.setText("");
    cmdClear.addActionListener(new FLogin_cmdClear_actionAdapter(this));
    jLabel1.setBackground(Color.black);
    jLabel1.setAlignmentX((float) 0);
    jLabel1.setOpaque(true);
    jLabel1.setText("");
    lbl_top.setBackground(new Color(43, 120, 191));
    lbl_top.setOpaque(true);
    lbl_top.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_top.setText("");
    jPanel1.setBackground(Color.white);
    jPanel1.setMaximumSize(new Dimension(32767, 32767));
    // A null layout means the form inside this panel is placed by absolute setBounds coordinates
    // and does not move if the window is resized.
    jPanel1.setLayout(null);
    lbl_buttom.setBackground(new Color(44,121 ,193));
    lbl_buttom.setAlignmentY((float) 0.5);
    jPanel2.setBackground(new Color(44,121 ,193));
    jPanel2.setDebugGraphicsOptions(0);
    jPanel2.setLayout(borderLayout2);
    lbl_buttom.setRequestFocusEnabled(true);
    lbl_buttom.setHorizontalAlignment(SwingConstants.LEFT);
    lbl_buttom.setText("");
    lbl_logo.setHorizontalAlignment(SwingConstants.LEFT);
    lbl_logo.setHorizontalTextPosition(SwingConstants.TRAILING);
    lbl_logo.setVerticalAlignment(SwingConstants.TOP);
    lbl_logo.setVerticalTextPosition(SwingConstants.TOP);
    jPanel3.setLayout(borderLayout1);
    jPanel3.setBackground(Color.white);
    lblCalculator.setHorizontalAlignment(SwingConstants.LEFT);
    lblCalculator.setHorizontalTextPosition(SwingConstants.LEFT);
    lblCalculator.setVerticalAlignment(SwingConstants.TOP);
    lblCalculator.setBounds(new Rectangle(575, 0, 240, 265));
    // Content pane rows from top to bottom: 0 logo panel, 1 black strip, 2 top image, 3 form
    // panel, 4 bottom panel. The large ipadx values pad each row out to about 620 pixels wide.
    this.getContentPane().add(jLabel1,      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 618, 5));
    this.getContentPane().add(jPanel1,       new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 619, 271));
    this.getContentPane().add(jPanel2,    new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 619, 107));
    jPanel2.add(lbl_buttom,  BorderLayout.EAST);
    this.getContentPane().add(jPanel3,         new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 38, 0), 617, 20));
    jPanel3.add(lbl_logo,  BorderLayout.WEST);
    this.getContentPane().add(lbl_top,       new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 620, 28));
    jPanel1.add(txtLoginName, null);
    jPanel1.add(txtPassword, null);
    jPanel1.add(lbl_user, null);
    jPanel1.add(lbl_pin, null);
    jPanel1.add(cmdClear, null);
    jPanel1.add(cmdOK, null);
    jPanel1.add(cmdCancel, null);
    jPanel1.add(lblCalculator, null);
    java.awt.Toolkit tk = this.getToolkit();
    new MediaTracker(this);
    Image icon = tk.getImage("./picture/LOGO/login_logo.gif");
    this.setIconImage(icon);

    lbl_top.setIcon(image_top);
    lbl_buttom.setIcon(image_buttom);
    lbl_logo.setIcon(image_logo);
    // As the default button, OK is triggered by Enter, but the handler still ignores it until both
    // fields are filled.
    this.getRootPane().setDefaultButton(cmdOK);
    lbl_user.setIcon(image_user);
    lbl_pin.setIcon(image_pin);
    cmdCancel.setIcon(image_cancel);
    cmdClear.setIcon(image_clear);
    // The OK button starts in the not-OK state because both fields start empty.
    cmdOK.setIcon(image_not_ok);
    lblCalculator.setIcon(image_Calculator);
    mLogin mlogin = new mLogin();
    // Result codes handled below: 1 ends the process only in a UAT build, 0 and 3 always end it,
    // and any other value lets the login window open. Each message appends the configured DB
    // version string.
    int intResult = mlogin.checkDBVersion();
    if(WorkingEnvironment.blnIsUATVersion && intResult == 1){
      JAslMessagePane.showMessageDialog(this,
                                        WorkingEnvironment.getResouceString("FLogin_Wrong_DB_Version") +
                                        WorkingEnvironment.strDBVersion);
      mlogin = null;
      System.exit(0);
    }else if(intResult == 0){
      JAslMessagePane.showMessageDialog(this,
                                        WorkingEnvironment.getResouceString("FLogin_Could_not_Connect_DB") +
                                        WorkingEnvironment.strDBVersion);
      mlogin = null;
      System.exit(0);
    } else if(intResult == 3){
      JAslMessagePane.showMessageDialog(this,
                                        WorkingEnvironment.getResouceString("FLogin_Invalid_DB") +
                                        WorkingEnvironment.strDBVersion);
      mlogin = null;
      System.exit(0);
    }
  }

  /**
   * main method of this class
   * @param arg User input arguments
   */
  public static void main(String[] arg) {
    // The FLogin constructor may exit the process before this returns if the database check fails.
    FLogin login = new FLogin();
    // Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = login.getSize();
    // Center the window; for example, a 1920-pixel-wide screen and a 640-pixel-wide frame give x =
    // (1920 - 640) / 2 = 640.
    login.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    login.show();
  }


  /**
   * This method is to handle the actin when the keyboard event triggered by txtPassword
   * @param e KeyEvent
   */
  void txtPassword_keyPressed(KeyEvent e) {
  }

  /**
   * Forwarded by the input-method adapter. It does nothing, so only key releases update the OK
   * icon.
   */
  void txtPassword_inputMethodTextChanged(InputMethodEvent e) {
  }

  void txtLoginName_inputMethodTextChanged(InputMethodEvent e) {
  }

  void txtLoginName_keyPressed(KeyEvent e) {
  }

  /**
   * This method is to handle the actin when the action event triggered by cmdOK
   * @param e ActionEvent
   */
  void cmdOK_actionPerformed(ActionEvent e) {
   // Icon identity is the enabled test: the OK icon is image_ok only after a key release that left
   // both fields non-blank.
   if(cmdOK.getIcon() != image_ok){
      return ;
    }

    mLogin mlogin = new mLogin();
    String strLogin = txtLoginName.getText().trim();
    String strPassword = txtPassword.getText().trim();
    // Both values are trimmed first, so leading or trailing spaces in the password are not sent.
    if (!mlogin.loginValidate(strLogin, strPassword, null))
      return;

    // The retry count survives only when the same name is tried again, ignoring case. For example,
    // "Amy" then "amy" keeps the count, while "Amy" then "Bob" resets it to 0.
    if (!strLogin.equalsIgnoreCase(strBeforeUserName)) {
      intTryMunber = 0;
    }
    strBeforeUserName = strLogin;
    // Per the branches below, a positive result means a failed attempt and gives the new retry
    // count, 0 means success, and a negative result leaves the window open with nothing changed.
    int intReturn = mlogin.login(strLogin, strPassword, intTryMunber, null);

    if (intReturn > 0) {
      intTryMunber = intReturn;
      return;
    }
    else if (intReturn == 0) {
      // The login window is disposed before the main window is built. The login name is stored
      // globally for later use by the rest of the program.
      dispose();
      WorkingEnvironment.strLoginName = strLogin;

      //create a new instance of the main class
      FMain frame = new FMain();
      frame.setVisible(false);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Both the frame and its desktop pane are sized to the full screen before maximizing, so the
      // desktop already covers the screen when it is shown.
      frame.setSize(screenSize.width, screenSize.height);
      frame.desktopPane.setSize(screenSize.width, screenSize.height);
      frame.setExtendedState(MAXIMIZED_BOTH);
      frame.setVisible(true);
      frame.show();
    }
  }

  /**
   * overide method of windows event
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // Only WINDOW_CLOSING is acted on. It closes the shared connection if one is open, prints any
    // error from closing, and exits either way.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      try {
        if (WorkingEnvironment.conn != null)
          WorkingEnvironment.conn.close();
      }
      catch (Exception e2) {
        e2.printStackTrace();
      }
      System.exit(0);
    }
  }

  /**
   * This method is to handle the actin when the action event triggered by cmdCancel
   * @param e ActionEvent
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
    // Same shutdown as closing the window: a failure to close the connection is printed and the
    // exit still happens.
    try {
      if (WorkingEnvironment.conn != null){
        WorkingEnvironment.conn.close();
      }
    }
    catch (Exception e2) {
      e2.printStackTrace();
    }
    System.exit(0);
  }

  /**
   * This method is to handle the actin when the keyboard event triggered by txtLoginName
   * @param e KeyEvent
   */
  void txtLoginName_keyReleased(KeyEvent e) {
    // OK is shown enabled only when both trimmed fields are non-empty. For example, a login of "
    // " with password "x" keeps it disabled.
    if(txtLoginName.getText().trim().equalsIgnoreCase("") || txtPassword.getText().trim().equalsIgnoreCase("")){
      cmdOK.setIcon(image_not_ok);
    }else{
      cmdOK.setIcon(image_ok);
    }
  }

  /**
   * This method is to handle the actin when the keyboard event triggered by txtPassword
   * @param e KeyEvent
   */
  void txtPassword_keyReleased(KeyEvent e) {
    // Same check as for the login name field, so typing in either field updates the OK state.
    if(txtLoginName.getText().trim().equalsIgnoreCase("") || txtPassword.getText().trim().equalsIgnoreCase("")){
      cmdOK.setIcon(image_not_ok);
    }else{
      cmdOK.setIcon(image_ok);
    }
  }

  /**
   * This method is to handle the actin when the action event triggered by cmdClear
   * @param e ActionEvent
   */
  void cmdClear_actionPerformed(ActionEvent e) {
    txtLoginName.setText("");
    txtPassword.setText("");
    // With both fields emptied, OK goes back to its disabled icon, matching what a key release
    // would set.
    cmdOK.setIcon(image_not_ok);
  }
}

/**
 * This class is Adapter for action event of cmdCancel
 */
class FLogin_cmdCancel_actionAdapter implements java.awt.event.ActionListener {
  /**
   * Each adapter holds the frame it was built with and forwards its events to that frame's
   * matching handler.
   */
  FLogin adaptee;

  FLogin_cmdCancel_actionAdapter(FLogin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}

/**
 * This class is Adapter for key event of txtPassword
 */
class FLogin_txtPassword_keyAdapter extends java.awt.event.KeyAdapter {
  FLogin adaptee;

  FLogin_txtPassword_keyAdapter(FLogin adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.txtPassword_keyPressed(e);
  }
  public void keyReleased(KeyEvent e) {
    adaptee.txtPassword_keyReleased(e);
  }
}

/**
 * This class is Adapter for inputmethod event of txtPassword
 */
class FLogin_txtPassword_inputMethodAdapter implements java.awt.event.InputMethodListener {
  FLogin adaptee;

  FLogin_txtPassword_inputMethodAdapter(FLogin adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Caret moves are ignored; only composed-text changes are forwarded.
   */
  public void caretPositionChanged(InputMethodEvent e) {
  }
  public void inputMethodTextChanged(InputMethodEvent e) {
    adaptee.txtPassword_inputMethodTextChanged(e);
  }
}

/**
 * This class is Adapter for inputmethod event of txtLoginName
 */
class FLogin_txtLoginName_inputMethodAdapter implements java.awt.event.InputMethodListener {
  FLogin adaptee;

  FLogin_txtLoginName_inputMethodAdapter(FLogin adaptee) {
    this.adaptee = adaptee;
  }
  public void caretPositionChanged(InputMethodEvent e) {
  }
  public void inputMethodTextChanged(InputMethodEvent e) {
    adaptee.txtLoginName_inputMethodTextChanged(e);
  }
}

/**
 * This class is Adapter for key event of txtLoginName
 */
class FLogin_txtLoginName_keyAdapter extends java.awt.event.KeyAdapter {
  FLogin adaptee;

  FLogin_txtLoginName_keyAdapter(FLogin adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Key presses go to an empty handler; only key releases change the OK button's state.
   */
  public void keyPressed(KeyEvent e) {
    adaptee.txtLoginName_keyPressed(e);
  }
  public void keyReleased(KeyEvent e) {
    adaptee.txtLoginName_keyReleased(e);
  }
}

/**
 * This class is Adapter for action event of cmdOK
 */
class FLogin_cmdOK_actionAdapter implements java.awt.event.ActionListener {
  FLogin adaptee;

  FLogin_cmdOK_actionAdapter(FLogin adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Forwards OK clicks and Enter presses, since OK is the root pane's default button.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdOK_actionPerformed(e);
  }
}

/**
 * This class is Adapter for action event of cmdClear
 */
class FLogin_cmdClear_actionAdapter implements java.awt.event.ActionListener {
  FLogin adaptee;

  FLogin_cmdClear_actionAdapter(FLogin adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Forwards Clear clicks, which empty both fields and reset the OK icon.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdClear_actionPerformed(e);
  }
}
