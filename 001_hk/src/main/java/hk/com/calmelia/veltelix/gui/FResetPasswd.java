/*
 * Builds an internal desktop window where an operator picks a login name and sets a new password
 * for it. The constructor lays out the widgets, fills the user list from MResetPasswd, swaps the
 * label texts for resource strings and adds the frame to the shared desktop pane. Pressing Reset
 * checks the selection and both password entries before asking MResetPasswd to store the new
 * password. The window closes on success or on Cancel, and getInstance reuses it while it stays
 * visible.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.MResetPasswd;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

public class FResetPasswd extends JInternalFrame {

	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	JLabel lblUser = new JLabel();
	JLabel lblNewPasswd = new JLabel();
	JLabel lblConfirmPswd = new JLabel();
	JPasswordField txtPasswd = new JPasswordField();
	JComboBox cboUser = new JComboBox();
	JPasswordField txtConfirmPswd = new JPasswordField();
	JAslButton cmdReset = new JAslButton();
	JAslButton cmdCancel = new JAslButton();

	/**
	 * Each frame keeps its own WorkingEnvironment, used here only to look up the localised texts
	 * and messages shown in this window.
	 */
	WorkingEnvironment environment = new WorkingEnvironment();

	private static FResetPasswd instance = null;

	/**
	 * Returns the stored window while it exists and is still visible. A closed or hidden one is
	 * replaced by a newly built window, which the constructor adds to the desktop again.
	 * Synchronized so concurrent callers are served one at a time.
	 */
	public synchronized static FResetPasswd getInstance() {
		if (instance == null || !instance.isVisible()) {
			instance = new FResetPasswd();
		}

		return instance;
	}

	public FResetPasswd() {
		// Creates a frame titled Reset Password that is closable and iconifiable but neither
		// resizable nor maximizable.
		super("Reset Password", false, true, false, true);
		// Any failure during setup is passed on as an unchecked exception, so no partly built frame is returned.
		try {
			jbInit();

			setFormIcon();

			comboBoxLoadIn();

			// Runs after jbInit so the resource strings replace the English defaults set there.
			changeLanguage();

			WorkingEnvironment.desktopPane.add(this, "South");
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	private void setFormIcon() {
		String imgLocation = "";
		imgLocation = System.getProperty("user.dir");

		ImageIcon imgIcon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
		java.awt.Image imgImage = imgIcon.getImage();

		this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
	}

	private void jbInit() throws Exception {

        this.getContentPane().setBackground(Color.white);
		this.setMinimumSize(new Dimension(350, 210));
		// With no layout manager, the panel is placed only by the bounds set on it below.
		this.getContentPane().setLayout(null);
		jPanel1.setLayout(xYLayout1);
		lblUser.setText("Select User :");
		lblNewPasswd.setText("New Password :");
		lblConfirmPswd.setText("Confirm New Password :");
		cmdReset.setText("Reset");
		cmdReset.addActionListener(new FResetPasswd_cmdReset_actionAdapter(this));
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new FResetPasswd_cmdCancel_actionAdapter(this));
		txtPasswd.setText("");
		txtPasswd.setHorizontalAlignment(SwingConstants.LEFT);
		cboUser.setBackground(SystemColor.window);
		jPanel1.setBackground(Color.white);
		jPanel1.setBounds(new Rectangle(6, 1, 439, 215));
		txtConfirmPswd.setHorizontalAlignment(SwingConstants.LEFT);
		jPanel1.add(lblUser, new XYConstraints(20, 25, 150, 24));
		jPanel1.add(cboUser, new XYConstraints(180, 25, 228, 29));
		jPanel1.add(txtPasswd, new XYConstraints(180, 70, 228, 29));
		jPanel1.add(lblNewPasswd, new XYConstraints(21, 70, 150, 24));
		jPanel1.add(txtConfirmPswd, new XYConstraints(180, 114, 228, 29));
		jPanel1.add(lblConfirmPswd, new XYConstraints(20, 114, 150, 24));
		jPanel1.add(cmdCancel, new XYConstraints(288, 167, 120, 30));
		jPanel1.add(cmdReset, new XYConstraints(140, 168, 120, 30));
		this.getContentPane().add(jPanel1, null);

		txtPasswd.setDocument(new JAslChineseDocument(12));
		txtConfirmPswd.setDocument(new JAslChineseDocument(12));
	}

	/**
     * reset Passwd中comboBox加载数据
     */
    private void comboBoxLoadIn() throws Exception{

        MResetPasswd mResetPasswd = new MResetPasswd();
        ArrayList user = mResetPasswd.getLoginName();

        String strUser = "";
        for (int i=0;i<user.size();i++){
            strUser = (String)user.get(i);
            // The beaadmin login, in any letter case, is left out of the list, so its password
            // cannot be picked for reset here.
            if (!strUser.equalsIgnoreCase("beaadmin"))
                cboUser.addItem(strUser);
        }
        // Leaves nothing selected, so the operator must pick a user; cmdReset_actionPerformed
        // rejects a negative index.
        cboUser.setSelectedIndex(-1);
	}

	/**
     * 界面的语言
     */
    private void changeLanguage(){
        CommonFunction.SetFrameFonts(jPanel1);
        lblUser.setText(environment.getResouceString("FResetPasswd_lblUser"));
        lblNewPasswd.setText(environment.getResouceString("FResetPasswd_lblNewPasswd"));
        lblConfirmPswd.setText(environment.getResouceString("FResetPasswd_lblConfirmPswd"));
        cmdReset.setText(environment.getResouceString("FResetPasswd_cmdReset"));
        cmdCancel.setText(environment.getResouceString("FResetPasswd_cmdCancel"));
	}

	/**
     * 验证两次输入口令
     */
    private String checkPasswd(String newPasswd,String confirmPasswd){
        // The checks run in order and the first failure wins: a mismatch is reported before
        // emptiness, and emptiness before length. So "abc" entered twice gives the short message,
        // while "abc" and "abd" give the unmatched one. Null means both entries agree and hold at
        // least six characters.
        if (!newPasswd.equals(confirmPasswd)) {
            return environment.getResouceString("FResetPasswd_passwd_unmatched");
        } else if (newPasswd.length()==0){
            return environment.getResouceString("FResetPasswd_passwd_null");
        } else if (newPasswd.length()<6){
            return environment.getResouceString("FResetPasswd_passwd_short");
        } else {
            return null;
        }
    }

	void cmdReset_actionPerformed(ActionEvent e) {
	    try{
            // Every failed check shows a message and returns, leaving the window open for another
            // try.
            if (cboUser.getSelectedIndex()<0){
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FResetPasswd_loginName_null"));
                return;
            }
            String msg = checkPasswd(txtPasswd.getText(),txtConfirmPswd.getText());
            if (msg!=null){
                JAslMessagePane.showMessageDialog(null,msg);
                return;
            }
            MResetPasswd mResetPasswd = new MResetPasswd();
            int res = mResetPasswd.resetPasswd((String)cboUser.getSelectedItem(),txtPasswd.getText());
            // A result above zero counts as success and closes the window; zero or less keeps it
            // open with a failure message.
            if (res>0){
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FResetPasswd_passwd_success"));
                this.dispose();
            } else {
                JAslMessagePane.showMessageDialog(null,environment.getResouceString("FResetPasswd_passwd_fail"));
            }
        }catch(Exception ex){
            // Any exception from the lookup or the reset is shown to the user as its text instead
            // of propagating out of the event handler.
            JAslMessagePane.showMessageDialog(null,ex.toString());
        }
	}

	void cmdCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}
}
