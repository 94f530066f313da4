/*
 * Shows one imported staff row that already exists in the staff records and asks whether to
 * overwrite it, then passes the answer back to the parent import window. The constructor fills the
 * labels from the row, wires four buttons through adapter classes, replaces their texts with
 * resource strings and adds the frame to the shared desktop pane. Each button handler reports to
 * the parent through its counter, its flag setters and its update calls, then disposes the frame,
 * so each question needs a new board.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EImportStaffInfo;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FImportStaffDetailConfirmImportMsgBorad extends JInternalFrame {

	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();

	JLabel lblCaption1 = new JLabel();
	JLabel lblCaption2 = new JLabel();
	JLabel lblCaption3 = new JLabel();
	JLabel lblCaption4 = new JLabel();
	JLabel lblCaption5 = new JLabel();

	JAslButton cmdConfirm = new JAslButton();
	JAslButton cmdPrint = new JAslButton();
	JAslButton cmdCancel = new JAslButton();
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();

	JAslButton cmdYes = new JAslButton();
	JAslButton cmdNo = new JAslButton();
	JAslButton cmdYesToAll = new JAslButton();
	JAslButton cmdNoToAll = new JAslButton();
	JLabel lblRowNumber = new JLabel();
	JLabel lblStaffName = new JLabel();
	JLabel lblHKID = new JLabel();

	/**
	 * Parent that holds the pending-record counter and the yes-to-all and no-to-all flags; every
	 * button handler writes back to it.
	 */
	FImportStaffDetailConfirmImport parentWindow;
	/**
	 * Row shown in the labels and handed to the parent's update calls; it must be non-null before
	 * construction because jbInit reads it.
	 */
	EImportStaffInfo staffInfo;
	private static FImportStaffDetailConfirmImportMsgBorad instance = null;
	/**
	 * Cached FMain class, used only to find the icon resource; it is loaded on the first
	 * construction and reused after that.
	 */
	static Class fMainClass;

	/** Creates a new message board and keeps it as the current instance. */

	public synchronized static FImportStaffDetailConfirmImportMsgBorad getInstance(
			FImportStaffDetailConfirmImport parentWindow,
			EImportStaffInfo staffInfo) {
		// Every call builds a new board and overwrites the stored instance; an earlier board is
		// not closed here.
		instance = new FImportStaffDetailConfirmImportMsgBorad(parentWindow,
				staffInfo);
		return instance;
	}

	public FImportStaffDetailConfirmImportMsgBorad(
			FImportStaffDetailConfirmImport xparentWindow,
			EImportStaffInfo xstaffInfo) {
		// Title "Message", not resizable, closable.
		super("Message", false, true);

		parentWindow = xparentWindow;
		staffInfo = xstaffInfo;

		// Any exception during setup is printed and swallowed, so the caller still gets a frame,
		// possibly without content or not on the desktop.
		try {
			// jbInit must run before jbInitChgLang, which overwrites the button and caption texts
			// set here with localized ones; the row number, name and HKID labels keep the values
			// from jbInit.
			jbInit();
			jbInitChgLang();
			System.getProperty("user.dir");
			ImageIcon icon = new ImageIcon(
					(fMainClass == null ? (fMainClass = loadClass("hk.com.calmelia.veltelix.gui.FMain"))
							: fMainClass)

					.getResource("beaIcon.jpg"));
			icon.getImage();
			setFrameIcon(WorkingEnvironment.iconInternalFrame);
			// The frame places itself on the shared desktop pane, so callers do not add it.
			WorkingEnvironment.desktopPane.add(this, "South");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() {

		lblRowNumber.setText(staffInfo.getFile_line_no());
		// Surname and other name are joined with a single space.
		lblStaffName.setText(staffInfo.getSurname() + " "
				+ staffInfo.getOthername());
		lblHKID.setText(staffInfo.getStaff_HKID());

		lblCaption1.setText("Staff record already exists in Staff Information.");
		lblCaption2.setText("Do you want to overwrite?");
		lblCaption3.setText("Row number:");
		lblCaption4.setText("Staff name:");
		lblCaption5.setText("Staff HKID:");

		cmdYes.setText("Yes");
		cmdNo.setText("No");
		// The parent's remaining count is printed in decimal inside the label, so a counter of 3
		// gives "Yes To All(3)".
		cmdYesToAll
				.setText("Yes To All("
						+ Integer
								.toString(parentWindow.getRecordsDBCounter(), 10)
						+ ")");
		cmdNoToAll
				.setText("No To All("
						+ Integer
								.toString(parentWindow.getRecordsDBCounter(), 10)
						+ ")");

		cmdYes.setEnabled(true);
		cmdNo.setEnabled(true);
		cmdYesToAll.setEnabled(true);
		cmdNoToAll.setEnabled(true);
		cmdYes.addActionListener(new FImportStaffDetailConfirmImportMsgBorad_cmdYes_actionAdapter(
				this));
		cmdNo.addActionListener(new FImportStaffDetailConfirmImportMsgBorad_cmdNo_actionAdapter(
				this));
		cmdYesToAll
				.addActionListener(new FImportStaffDetailConfirmImportMsgBorad_cmdYesToAll_actionAdapter(
						this));
		cmdNoToAll
				.addActionListener(new FImportStaffDetailConfirmImportMsgBorad_cmdNoToAll_actionAdapter(
						this));

		// XYLayout places each child at an absolute x, y, width and height.
		jPanel1.setPreferredSize(new Dimension(650, 600));
		jPanel1.setLayout(xYLayout1);
		jPanel1.setBackground(Color.white);
		jPanel1.setOpaque(true);
		jPanel1.setPreferredSize(new Dimension(650, 600));
		jPanel1.setBounds(new Rectangle(8, 0, 738, 600));

		// Captions sit at x=5 with width 80 and values at x=90, one 20-pixel row every 20 pixels
		// from y=50 down to y=90.
		jPanel1.add(lblCaption1, new XYConstraints(5, 5, 300, 20));
		jPanel1.add(lblCaption2, new XYConstraints(5, 30, 200, 20));
		jPanel1.add(lblCaption3, new XYConstraints(5, 50, 80, 20));
		jPanel1.add(lblRowNumber, new XYConstraints(90, 50, 200, 20));
		jPanel1.add(lblCaption4, new XYConstraints(5, 70, 80, 20));
		jPanel1.add(lblStaffName, new XYConstraints(90, 70, 200, 20));
		jPanel1.add(lblCaption5, new XYConstraints(5, 90, 80, 20));
		jPanel1.add(lblHKID, new XYConstraints(90, 90, 200, 20));
		jPanel2.setLayout(xYLayout2);
		// Buttons run left to right with 10-pixel gaps: 0+100+10 gives 110, 110+100+10 gives 220,
		// and 220+160+10 gives 390.
		jPanel2.add(cmdYes, new XYConstraints(0, 0, 100, 27));
		jPanel2.add(cmdNo, new XYConstraints(110, 0, 100, 27));
		jPanel2.add(cmdYesToAll, new XYConstraints(220, 0, 160, 27));
		jPanel2.add(cmdNoToAll, new XYConstraints(390, 0, 160, 27));
		jPanel2.setBackground(Color.WHITE);
		jPanel1.add(jPanel2, new XYConstraints(5, 120, 560, 30));
		// With a null layout the content pane shows jPanel1 only through the bounds set on it
		// above.
		this.getContentPane().setLayout(null);
		this.getContentPane().setBackground(Color.white);
		this.getContentPane().add(jPanel1, null);

	}

	private void jbInitChgLang() {
		// Fonts are applied to the whole panel tree before the texts are replaced.
		CommonFunction.SetFrameFonts(jPanel1);
		cmdYes.setText(WorkingEnvironment
				.getResouceString("FImportStaffDetailConfirmImportMsgBorad_Info_cmdYes"));
		cmdNo.setText(WorkingEnvironment
				.getResouceString("FImportStaffDetailConfirmImportMsgBorad_Info_cmdNo"));
		// Uses the same count suffix as jbInit, now after the localized word.
		cmdYesToAll
				.setText(WorkingEnvironment
						.getResouceString("FImportStaffDetailConfirmImportMsgBorad_Info_cmdYesToAll")
						+ "("
						+ Integer
								.toString(parentWindow.getRecordsDBCounter(), 10)
						+ ")");
		cmdNoToAll
				.setText(WorkingEnvironment
						.getResouceString("FImportStaffDetailConfirmImportMsgBorad_Info_cmdNoToAll")
						+ "("
						+ Integer
								.toString(parentWindow.getRecordsDBCounter(), 10)
						+ ")");
		lblCaption1.setText(WorkingEnvironment
				.getResouceString("FImportStaffDetailConfirmImportMsgBorad_Info_lblcaption1"));
		lblCaption2.setText(WorkingEnvironment
				.getResouceString("FImportStaffDetailConfirmImportMsgBorad_Info_lblcaption2"));
		lblCaption3.setText(WorkingEnvironment
				.getResouceString("FImportStaffDetailConfirmImportMsgBorad_Info_lblcaption3"));
		lblCaption4.setText(WorkingEnvironment
				.getResouceString("FImportStaffDetailConfirmImportMsgBorad_Info_lblcaption4"));
		lblCaption5.setText(WorkingEnvironment
				.getResouceString("FImportStaffDetailConfirmImportMsgBorad_Info_lblcaption5"));
	}

	/**
	 * Counts this row as answered by lowering the parent's counter by one, asks the parent to
	 * write the row, then closes the board.
	 */
	public void cmdYes_actionPerformed(ActionEvent e) {
		parentWindow
				.setRecordsDBCounter(parentWindow.getRecordsDBCounter() - 1);
		parentWindow.updateRecord(staffInfo);
		dispose();
	}

	/**
	 * Lowers the counter by one, as Yes does, but sends the row down the parent's no-update path.
	 */
	public void cmdNo_actionPerformed(ActionEvent e) {
		parentWindow
				.setRecordsDBCounter(parentWindow.getRecordsDBCounter() - 1);
		parentWindow.updateNoReocrd(staffInfo);
		dispose();
	}

	/**
	 * Sets the parent's yes-to-all flag and writes this row; unlike Yes, it leaves the counter
	 * unchanged.
	 */
	public void cmdYesToAll_actionPerformed(ActionEvent e) {
		parentWindow.setYesToAll(true);
		parentWindow.updateRecord(staffInfo);
		dispose();
	}

	/**
	 * Marks the child as having responded, sets no-to-all and sends this row down the no-update
	 * path; the counter is not changed.
	 */
	public void cmdNoToAll_actionPerformed(ActionEvent e) {
		parentWindow.setChildResponsed(true);
		parentWindow.setNoToAll(true);
		parentWindow.updateNoReocrd(staffInfo);
		dispose();
	}

	// Loads a class by name; a missing class becomes NoClassDefFoundError
	static Class loadClass(String arg) {

		try {

			return Class.forName(arg);

		} catch (ClassNotFoundException e) {
			// initCause returns Throwable, hence the cast; the ClassNotFoundException stays
			// attached as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}

	}
}
