/*
 * Builds a small internal frame on the shared desktop pane where the user types a new password
 * twice and then confirms or cancels. getInstance returns the existing frame while it is visible
 * and builds a fresh one otherwise. Construction runs jbInit for layout and listeners, then
 * jbInitChgLang to replace the built-in English captions with resource strings. Adapter classes
 * route button clicks and key presses back to the handler methods here. On OK, mChngPwd validates
 * the two entries and then stores the password; on a first login the main window's menus and
 * bottom area are refreshed before the frame closes.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.mChngPwd;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class FChngPwd extends JInternalFrame {
	String strPwd;

	String strConfirmPwd;

	JPanel jPanel1 = new JPanel();

	JLabel lblPwd = new JLabel();

	JLabel lblConfirmPwd = new JLabel();

	FMain fmain = null;

	/**
	 * Both password fields start with a JAslChineseDocument and 12 columns; jbInit later swaps in
	 * fresh documents of the same kind.
	 */
	JPasswordField txtPwd = new JPasswordField(
			new JAslChineseDocument(12), "",
			12);

	JPasswordField txtConfirmPwd = new JPasswordField(
			new JAslChineseDocument(12), "",
			12);

	JAslButton cmdOK = new JAslButton();

	JAslButton cmdCancel = new JAslButton();

	XYLayout xYLayout1 = new XYLayout();

	/**
	 * The frame handed out by getInstance; it is replaced as soon as it is no longer visible, so a
	 * closed or hidden frame is not handed out again.
	 */
	private static FChngPwd instance = null;

	/**
	 * Synchronized so two callers cannot build two frames at once. Example: while the frame is
	 * open, a second request returns that same frame; once it has been disposed, a new frame is
	 * built with the new arguments.
	 */
	public static synchronized FChngPwd getInstance(String title,
			boolean resizable, boolean closable, boolean maximizable,
			boolean iconifiable, FMain main) {
		if (instance == null || !instance.isVisible()) {
			instance = new FChngPwd(title, resizable, closable, maximizable,
					iconifiable, main);
		}
		return instance;
	}

	/**
	 * fmain stays null here, and cmdOK_actionPerformed calls fmain only when
	 * WorkingEnvironment.isFirstLogin is true.
	 */
	public FChngPwd() {
		try {
			jbInit();
			jbInitChgLang();
			// The frame adds itself to the shared desktop pane; any exception during setup is only
			// printed, and the constructor still returns.
			WorkingEnvironment.desktopPane.add(this, "South");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public FChngPwd(String title, boolean resizable, boolean closable,
			boolean maximizable, boolean iconifiable, FMain main) {
		// The flag arguments are not passed on, so the frame is always fixed-size, closable, not
		// maximizable and iconifiable.
		super(title, false, true, false, true);
		try {
			fmain = main;
			jbInit();
			jbInitChgLang();
			// Sets the look and feel for the whole application, not just this frame;
			// updateComponentTreeUI then restyles this frame's components, which were built before
			// the switch.
			UIManager
					.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			SwingUtilities.updateComponentTreeUI(this);

			WorkingEnvironment.desktopPane.add(this, "South");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setDebugGraphicsOptions(0);
		this.setMinimumSize(new Dimension(450, 250));
		this.setPreferredSize(new Dimension(450, 250));
		this.setSize(new Dimension(457, 250));
		// Inside FChngPwd this name refers to the nested class declared below, not to the
		// top-level class of the same name in the package.
		this.addKeyListener(new FChngPwd_this_keyAdapter(this));
		this.addKeyListener(new FChngPwd_this_keyAdapter(this));

		String currentDir = System.getProperty("user.dir");
		String filename = currentDir.replace('\\', '/') + "/bea_small_icon.jpg";

		ImageIcon icon = new ImageIcon(filename);
		icon.getImage();
		this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
		this.getContentPane().setBackground(SystemColor.controlLtHighlight);
		// Focus loss on the new-password field goes to txtPwd_focusLost. Escape typed in the field
		// goes to txtPwd_keyPressed, which closes the frame just as Escape on the frame does.
		txtPwd
				.addFocusListener(new FChngPwd_txtPwd_focusAdapter(this));
		txtPwd.addKeyListener(new FChngPwd_txtPwd_keyAdapter(this));
		
		txtPwd.setText("");

		jPanel1.setLayout(xYLayout1);
		lblPwd.setText("New password");
		lblConfirmPwd.setRequestFocusEnabled(true);
		lblConfirmPwd.setText("Enter New Password to confirm");
		txtConfirmPwd.setText("");

		txtPwd.setText("");
		cmdOK.setText("OK");
		cmdOK.addActionListener(new FChngPwd_cmdOK_actionAdapter(this));
		cmdCancel.setText("Cancel");
		cmdCancel
				.addActionListener(new FChngPwd_cmdCancel_actionAdapter(this));
		cmdCancel.addActionListener(new FChngPwd_cmdCancel_actionAdapter(this));

		jPanel1.setBackground(SystemColor.controlLtHighlight);

		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		// XYLayout places each component at an absolute x, y, width and height. The labels start
		// at x=28 and the fields at x=283, so a label wider than 255 pixels would run into its
		// field.
		jPanel1.add(txtConfirmPwd, new XYConstraints(283, 88, 131, 30));
		jPanel1.add(lblPwd, new XYConstraints(28, 45, 197, 25));
		jPanel1.add(lblConfirmPwd, new XYConstraints(28, 89, 251, 24));
		jPanel1.add(txtPwd, new XYConstraints(283, 41, 131, 30));
		jPanel1.add(cmdCancel, new XYConstraints(300, 157, 114, 30));
		jPanel1.add(cmdOK, new XYConstraints(164, 157, 114, 30));
		
		// Replacing the documents drops any text set earlier, which here is only the empty string.
		txtPwd.setDocument(new JAslChineseDocument(
				12));
		txtConfirmPwd
				.setDocument(new JAslChineseDocument(
						12));

	}

	/**
	 * Must run after jbInit: it applies the frame fonts to the panel and overwrites the English
	 * captions set there with resource strings.
	 */
	private void jbInitChgLang() {
		CommonFunction.SetFrameFonts(jPanel1);
		String strTemp = WorkingEnvironment
				.getResouceString("FChgPwdStr");
		this.setTitle(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FChgPwd_lblPwdStr");
		lblPwd.setText(strTemp);

		strTemp = WorkingEnvironment
				.getResouceString("FChgPwd_lblConfirmPwdStr");
		lblConfirmPwd.setText(strTemp);

		strTemp = WorkingEnvironment
				.getResouceString("FChgPwd_cmdOKStr");
		cmdOK.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FChgPwd_cmdCancelStr");
		cmdCancel.setText(strTemp);
	}

	void txtPwd_focusLost(FocusEvent e) {
	}

	/**
	 * Escape pressed while the frame itself has focus closes it without saving anything.
	 */
	void this_keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			dispose();
			break;
		}
	}

	class FChngPwd_txtConfirmPwd_focusAdapter extends FocusAdapter {
		FChngPwd adaptee;

		FChngPwd_txtConfirmPwd_focusAdapter(FChngPwd adaptee) {
			this.adaptee = adaptee;
		}
	}

	class FChngPwd_txtPwd_focusAdapter extends FocusAdapter {
		FChngPwd adaptee;

		FChngPwd_txtPwd_focusAdapter(FChngPwd adaptee) {
			this.adaptee = adaptee;
		}

		public void focusLost(FocusEvent e) {
			adaptee.txtPwd_focusLost(e);
		}
	}

	class FChngPwd_this_keyAdapter extends KeyAdapter {
		FChngPwd adaptee;

		FChngPwd_this_keyAdapter(FChngPwd adaptee) {
			this.adaptee = adaptee;
		}

		public void keyPressed(KeyEvent e) {
			adaptee.this_keyPressed(e);
		}
	}

	void txtPwd_keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			dispose();
			break;
		}
	}

	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * A validation code of 1 lets the change go ahead. -1 and -2 move focus to the new-password
	 * field and -3 to the confirm field. Any value other than 1 returns without saving.
	 */
	void cmdOK_actionPerformed(ActionEvent e) {
		mChngPwd chgPwd = new mChngPwd();
		String strConfirmPwd = new String(txtConfirmPwd.getPassword());
		String strPwd = new String(txtPwd.getPassword());

		int rtn = chgPwd.ChgPwdValidate(strPwd, strConfirmPwd, null);

		switch (rtn) {
		case -2:
			txtPwd.requestFocus();
			break;
		case -3:
			txtConfirmPwd.requestFocus();
			break;
		case -1:
			txtPwd.requestFocus();
			break;
		}

		if (rtn != 1)
			return;

		// Only a return of 1 from UpdatePwd counts as success; any other value leaves the frame
		// open and shows no message.
		if (1 == chgPwd.UpdatePwd(strPwd)) {
			String strTemp = WorkingEnvironment
					.getResouceString("FChgPwd_Info_03");
			String message = strTemp;
			int type = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(null, message);

			// The flag is cleared before the menus are rebuilt for the lower-cased login name, so
			// any later password change takes the plain dispose branch.
			if (WorkingEnvironment.isFirstLogin) {
				WorkingEnvironment.isFirstLogin = false;
				fmain.Manu_Control(WorkingEnvironment.strLoginName
						.toLowerCase());
				fmain.refreshBottom();
				dispose();
			} else
				dispose();
		}
	}

}
