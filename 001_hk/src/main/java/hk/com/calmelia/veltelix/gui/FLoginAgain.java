/*
 * Shows an internal frame that asks again for a login name and password. It lays the fields out on
 * a white panel at fixed coordinates and takes its texts from resource strings. Key-release
 * handlers keep OK enabled only while both trimmed fields hold text. OK passes the pair to mLogin,
 * first to loginValidate and then to login along with a running try count. A return of 0 updates
 * the FMain menus and bottom area, then disposes the frame, while a positive return becomes the
 * new try count; the listener adapters in this package route each Swing event to a handler here.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.system.mLogin;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * An Internal Frame for Login AGain
 */
public class FLoginAgain extends JInternalFrame {
    JPanel jPanel1 = new JPanel();
    JLabel lblLogin = new JLabel();
    /**
     * Login field, built on a JLimitedLengthDoucument given 20; the password field's document is
     * given 12.
     */
    JTextField txtLogin = new JTextField(new JLimitedLengthDoucument(20), "", 0);
    JLabel lblPwd = new JLabel();
    JAslButton cmdOK = new JAslButton();
    JAslButton cmdCancel = new JAslButton();
    WorkingEnvironment env;
    final int intMaxTryMunber = 3;
    /**
     * Try count passed to mLogin.login; it holds the last positive value login returned and goes
     * back to 0 whenever a different name is submitted.
     */
    int intTryMunber = 0;
    /**
     * Name from the previous OK click, compared ignoring case to decide whether the try count
     * carries over to the next attempt.
     */
    String strBeforeUserName = "";
    /**
     * Main frame whose menus and bottom area are refreshed after a successful login; only the
     * FMain constructor assigns it.
     */
    FMain Frame = null;
    JPasswordField txtPassword = new JPasswordField(new JLimitedLengthDoucument(12), "", 0);
    XYLayout xYLayout1 = new XYLayout();

    //focus traversal policy for the login fields
    final TravPolicyGC policyA = new TravPolicyGC(cmdCancel);
    /**
     * Order in which the components are handed to policyA through setcomponents.
     */
    Component[] components = {txtLogin, txtPassword, cmdOK, cmdCancel};
    private static FLoginAgain instance = null;

    /**
     * Returns the shared frame, building a new one when none exists or the current one is not
     * visible, such as after a dispose. A fresh instance replaces the reference, and synchronized
     * keeps two callers from both seeing null and each building a frame.
     */
    public static synchronized FLoginAgain getInstance(FMain frame) {
        if (instance == null || instance.isVisible() == false)
            instance = new FLoginAgain(frame);

        return instance;
    }

    /**
     * Builds the layout, starts with OK disabled and sets the O and C mnemonics, applies the Metal
     * look and feel, installs the focus policy and adds the frame to the shared desktop pane. An
     * exception anywhere is only printed, leaving whatever steps ran before it in place.
     */
    public FLoginAgain(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
        super(title, resizable, closable, maximizable, iconifiable);

        try {
            jbInit();
            cmdOK.setEnabled(false);
            cmdOK.setMnemonic('O');
            cmdCancel.setMnemonic('C');

            // setLookAndFeel changes the look and feel for the whole application;
            // updateComponentTreeUI then re-skins only this frame's components.
            javax.swing.UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);

            //for policy
            policyA.setcomponents(components);
            setFocusTraversalPolicy(policyA);

			WorkingEnvironment.desktopPane.add(this, "South");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor used by getInstance; it keeps the main frame for the success path but sets no
     * mnemonics on the buttons.
     */
    public FLoginAgain(FMain frame) {
        super("Login again", false, true);

        try {
            jbInit();
            Frame = frame;
            cmdOK.setEnabled(false);
            //for policy
            policyA.setcomponents(components);
            setFocusTraversalPolicy(policyA);

            javax.swing.UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);
			WorkingEnvironment.desktopPane.add(this, "South");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The content pane has no layout manager, so jPanel1 gets explicit bounds, and XYLayout places
     * its children by coordinates. Listeners are attached here, and the default label and button
     * texts are overwritten by jbInitChgLang near the end.
     */
    private void jbInit() throws Exception {
        // These calls chain focus from login to password to OK, and from Cancel back to login; the
        // constructors also install policyA.
        cmdCancel.setNextFocusableComponent(txtLogin);
        this.jPanel1.setLayout(xYLayout1);
        this.getContentPane().setLayout(null);
        this.lblLogin.setText("Login");
        this.lblPwd.setText("Password");
        this.cmdOK.setText("OK");
        this.cmdOK.addActionListener(new FLoginAgain_cmdOK_actionAdapter(this));
        this.cmdCancel.setText("Cancel");
        this.cmdCancel.addActionListener(new FLoginAgain_cmdCancel_actionAdapter(this));
        this.txtLogin.setNextFocusableComponent(txtPassword);
        this.txtLogin.setText("");
        this.txtLogin.setHorizontalAlignment(JTextField.LEFT);
        this.txtLogin.addKeyListener(new FLoginAgain_txtLogin_keyAdapter(this));
        this.txtLogin.addInputMethodListener(new
                FLoginAgain_txtLogin_inputMethodAdapter(this));
        this.txtPassword.setAlignmentX((float) 0.5);
        this.txtPassword.setNextFocusableComponent(cmdOK);
        this.txtPassword.setText("");
        this.txtPassword.addKeyListener(new FLoginAgain_txtPassword_keyAdapter(this));
        this.txtPassword.setSelectionStart(0);
        this.txtPassword.setText("");
        this.txtPassword.setHorizontalAlignment(JTextField.LEFT);
        this.txtPassword.addActionListener(new FLoginAgain_txtPassword_actionAdapter(this));
        this.jPanel1.setBackground(Color.white);
        this.jPanel1.setBounds(new Rectangle(3, 4, 446, 208));
        this.getContentPane().add(jPanel1, null);
        this.jPanel1.add(txtPassword, new XYConstraints(213, 77, 200, 33));
        this.jPanel1.add(txtLogin, new XYConstraints(213, 27, 200, 33));
        this.jPanel1.add(lblPwd, new XYConstraints(29, 77, 169, 26));
        this.jPanel1.add(lblLogin, new XYConstraints(29, 27, 130, 35));
        this.jPanel1.add(cmdCancel, new XYConstraints(284, 149, 129, 33));
        this.jPanel1.add(cmdOK, new XYConstraints(110, 150, 129, 33));

        //add for change language
        jbInitChgLang();

        String currentDir = System.getProperty("user.dir");
        String filename = currentDir.replace('\\', '/') + "/" + "bea_small_icon.jpg";
        ImageIcon icon = new ImageIcon(filename);
        icon.getImage();
        setFrameIcon(WorkingEnvironment.iconInternalFrame);
		
		setMinimumSize(new Dimension(400, 220));
		
        getContentPane().setBackground(Color.white);
    }

    /**
     * Runs on OK. A false result from loginValidate ends the click with nothing changed. The try
     * count is then reset if the name differs from the previous one ignoring case: "Amy" followed
     * by "amy" keeps the count, while "amy" followed by "bob" resets it to 0.
     */
    void cmdOK_actionPerformed(ActionEvent e) {
        mLogin mlogin = new mLogin();
        String strLogin = txtLogin.getText().trim();
        String strPassword = txtPassword.getText().trim();
        if (mlogin.loginValidate(strLogin, strPassword, null) == false) {
            return;
        }
        if (strLogin.equalsIgnoreCase(strBeforeUserName) == false) {
            intTryMunber = 0;
        }
        strBeforeUserName = strLogin;
        // Above 0, the result becomes the new count and focus returns to the login field. A result
        // of 0 means success, and a negative result leaves the frame as it is.
        int intReturn = mlogin.login(strLogin, strPassword, intTryMunber, null);
        if (intReturn > 0) {
            intTryMunber = intReturn;
            policyA.setFocuse(txtLogin);
        } else if (intReturn == 0) {
            // The message ends with the typed name in doubled single quotes. The menus are then
            // set from WorkingEnvironment.strLoginName in lower case, not from the typed text.
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FLogin_Again_Message") + "''" + strLogin + "''");
            Frame.Manu_Control(WorkingEnvironment.strLoginName.toLowerCase());
            Frame.refreshBottom();

            //if this is first login
            if (WorkingEnvironment.isFirstLogin) {
                JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FMain_MSG_FirstLogin"));
                Frame.FreshManu(false);
            }

            this.dispose();
        }
    }

    void txtLogin_inputMethodTextChanged(InputMethodEvent e) {

    }

    void txtLogin_keyPressed(KeyEvent e) {

    }

    /**
     * Enables OK only while both trimmed fields are non-empty; for example, a login of three
     * spaces with password "x" leaves it disabled. The password handler applies the same test, so
     * typing in either field keeps the button current.
     */
    void txtLogin_keyReleased(KeyEvent e) {

        if (txtLogin.getText().trim().equalsIgnoreCase("") == false && txtPassword.getText().trim().equalsIgnoreCase("") == false) {
            cmdOK.setEnabled(true);
        } else {
            cmdOK.setEnabled(false);
        }
    }

    void txtPassword_keyReleased(KeyEvent e) {
        if (txtLogin.getText().trim().equalsIgnoreCase("") == false && txtPassword.getText().trim().equalsIgnoreCase("") == false) {
            cmdOK.setEnabled(true);
        } else {
            cmdOK.setEnabled(false);
        }
    }

    void txtPassword_actionPerformed(ActionEvent e) {

    }

    /**
     * Cancel only disposes the frame; getInstance then builds a new instance, because this one is
     * no longer visible.
     */
    void cmdCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    ///add for lang
    private void jbInitChgLang()
    {
        // Replaces the default texts with resource strings for the current language, after first
        // setting the panel fonts through CommonFunction.
        CommonFunction.SetFrameFonts(jPanel1);

        String strTemp = WorkingEnvironment.getResouceString("FPwdAgainStr");
        this.setTitle(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FPwdAgain_lblLoainStr");
        lblLogin.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FPwdAgain_lblPwdStr");
        lblPwd.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FPwdAgain_cmdOKStr");
        cmdOK.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FPwdAgain_cmdCancelStr");
        cmdCancel.setText(strTemp);

        // The panel is added again, first with XYConstraints and then with null. The content pane
        // has no layout manager, so the panel keeps the bounds set in jbInit.
        this.getContentPane().add(jPanel1, new XYConstraints(-1,2, 460,276));
        this.getContentPane().add(jPanel1, null);

    }

}
