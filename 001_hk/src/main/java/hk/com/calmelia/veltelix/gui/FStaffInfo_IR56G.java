/*
 * Shows one IR56G departure record for a single staff member of one company in a Swing internal
 * frame, and lets the user add, modify, clear or delete it through MStaffInfo_IR56G. The
 * constructor builds the layout and swaps the English combo items and labels for resource strings.
 * It then asks MStaffInfo_IR56G for the record count to choose between an empty state, where only
 * Add is enabled, and a view state, where Modify and Delete are enabled. Add and Modify unlock the
 * fields and set strAction, which Save reads to choose between insert and update; Save and Clear
 * end by locking the fields and choosing the buttons from a fresh record count, while Delete
 * chooses them from its own return value. Combo action handlers show or hide the dependent inputs,
 * refreshTableFields reloads the stored record into them, and the frame can print itself scaled
 * onto one page.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56G;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.MaskFormatter;

/**
 * Implements Printable so cmdPrintScreen_actionPerformed can hand the frame itself to a
 * PrinterJob, with print rendering the frame's own painting.
 */
public class FStaffInfo_IR56G extends JInternalFrame implements Printable
{
	/**
	 * Staff_HKId and Company_Id together select the single record this frame works on, and every
	 * call into MStaffInfo_IR56G passes both; the two names are only shown in the read-only text
	 * fields.
	 */
	String Staff_HKId = null;
	long Company_Id;
	String Staff_Name=null;
	String Company_Name=null;
	
	/**
	 * Set to "Add" by cmdAdd_actionPerformed or to "Modify" by cmdModify_actionPerformed, and read
	 * by cmdSave_actionPerformed to choose NewIR56G or UpdateIR56G; it stays null until one of
	 * those buttons is pressed.
	 */
	String strAction;
	
	/**
	 * English values in the same order as the resource strings jbInit loads into cmbDepartReason;
	 * the array is passed with the combo to CommonFunction.GetSelectItem and SetSelectItem, so the
	 * order here and in jbInit must stay aligned.
	 */
	String[] strcmbDepartReason= { "Emigrate to", "Return to", "Secondment", "Retire",
			"Other" };
	/**
	 * Shared English values for the three yes/no combos, with "Yes" at index 0 and "No" at index
	 * 1; the code compares GetSelectItem's result with the literal "Yes", and uses index 1
	 * throughout as the default No.
	 */
	String[] strYesNo = { "Yes", "No" };
	
	/**
	 * Resource key of the label currently shown above txt1, set by cmbDepartReason_actionPerformed
	 * and passed to CommonFunction.isOutOfLength when saving; it stays empty until that handler
	 * first runs with a valid index.
	 */
	String strTempForFirst = "";
	
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel lblTitle = new JLabel();
	JLabel lblTips = new JLabel();
	JLabel lblTips1 = new JLabel();
	JLabel lblStaffName = new JLabel();
	JTextField txtStaffName = new JTextField();
	JLabel lblCompanyName = new JLabel();
	JTextField txtCompanyName = new JTextField();
	JLabel lblDepartReason = new  JLabel();
	JComboBox cmbDepartReason = new JComboBox(strcmbDepartReason);
	JLabel lblLeaveDate = new JLabel();

	JPanel jPanel3 = new JPanel();
	JLabel lbl1 = new JLabel();
	/**
	 * Holds the detail for whichever departure reason is selected; the same field is written to a
	 * different column for each reason index on save and filled from that column on load.
	 */
	JTextField txt1 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
	JLabel lbl2 = new JLabel();
	/**
	 * Laid out but hidden in every departure reason case and at start-up, yet
	 * cmdSave_actionPerformed still length-checks it.
	 */
	JTextField txt2 = new JTextField(new JLimitedLengthDoucument(25), "", 20);

	JPanel jPanel4 = new JPanel();
	JLabel lblIsRtnHK = new JLabel();
	JComboBox cmbRtnHK = new JComboBox(strYesNo);
	JLabel lblRtnHK = new JLabel();
	
	JLabel lblIsTaxBorne = new JLabel();
	JComboBox cmbTaxBorne = new JComboBox(strYesNo);
	JLabel lblIsMoneyHeld = new JLabel();

	JLabel lblMoneyHeld = new JLabel();
	/**
	 * Shown only while cmbMoneyHeld is Yes; it is emptied when the combo goes to No, and its value
	 * is rounded to a whole number on save.
	 */
	JTextField txtMoneyHeld = new JTextField( new JAslNumberDocument(9,2), "", 0);

	JLabel lblMoneyHeldReason = new JLabel();
	/**
	 * Used both as the document limit and column width of txtMoneyHeldReason and as the length
	 * checked in cmdSave_actionPerformed, so the two stay in step.
	 */
	int		MAX_MoneyHeldReason_Size = 50;
	JTextField	txtMoneyHeldReason = new JTextField(new JLimitedLengthDoucument(MAX_MoneyHeldReason_Size), "", MAX_MoneyHeldReason_Size);

	JPanel jPanel5 = new JPanel();

	JAslButton cmdAdd = new JAslButton();
	JAslButton cmdModify = new JAslButton();
	JAslButton cmdDelete = new JAslButton();
	JAslButton cmdSave = new JAslButton();
	JAslButton cmdUnsave = new JAslButton();
	JAslButton cmdPrintScreen = new JAslButton();
	JAslButton cmdExit = new JAslButton();
	
	CalendarComboBox txtLeaveDate = new CalendarComboBox(10,-1,0);
	CalendarComboBox txtRtnDate = new CalendarComboBox(10,-50,0);

	JComboBox cmbMoneyHeld = new JComboBox(strYesNo);
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();
	XYLayout xYLayout5 = new XYLayout();

	/**
	 * Single frame reused by getInstance while it stays visible; once it is disposed or hidden,
	 * the next call builds a new frame for the given staff and company.
	 */
	private static FStaffInfo_IR56G instance=null;
	
	/**
	 * Returns the existing frame while it is visible, even if it was opened for a different staff
	 * member, so the arguments are ignored in that case. Being synchronized, two callers cannot
	 * both see no instance and each create a frame.
	 */
	public static synchronized FStaffInfo_IR56G getInstance(String strStaffId,long Company_Id,String Staff_Name,String Company_Name) {
        if(instance == null || !instance.isVisible()){
			instance = new FStaffInfo_IR56G(strStaffId,Company_Id,Staff_Name,Company_Name);
        }
        return instance;
    }
	/**
	 * Builds the frame and shows the empty or view state depending on whether a record already
	 * exists; any exception during this setup is printed and the frame is left as far as setup
	 * got.
	 */
	public FStaffInfo_IR56G(String strStaffId,long Company_Id,String Staff_Name,String Company_Name) 
	{
		super("Staff information-IR56G", false, true);
		this.Staff_HKId= strStaffId;
		this.Company_Id = Company_Id;
		this.Staff_Name = Staff_Name;
		this.Company_Name = Company_Name;

		// jbInit must run before jbInitChgLang, because the latter overwrites the English texts
		// jbInit sets and passes jPanel1, which jbInit fills, to CommonFunction.SetFrameFonts.
		try {
			jbInit();
			jbInitChgLang();

			String dir = System.getProperty("user.dir");
			ImageIcon img = new ImageIcon(classForName(
					"hk.com.calmelia.veltelix.gui.FMain").getResource("beaIcon.jpg"));
			Image image = img.getImage();
			setFrameIcon(WorkingEnvironment.iconInternalFrame);

			// The departure detail fields, the return date and the amount start hidden, while the
			// reason text field starts visible, matching the No default of cmbMoneyHeld.
			txtLeaveDate.setEnabled(false);
			txt1.setEnabled(false);
			txt2.setEnabled(false);
			lbl1.setVisible(false);
			lbl2.setVisible(false);
			txt1.setVisible(false);
			txt2.setVisible(false);

			lblRtnHK.setVisible(false);
			txtRtnDate.setVisible(false);
			lblMoneyHeld.setVisible(false);
			txtMoneyHeld.setVisible(false);
			
			lblMoneyHeldReason.setVisible(true);
			txtMoneyHeldReason.setVisible(true);
			
			// setSelectedIndex fires the combo's action listeners, so
			// cmbDepartReason_actionPerformed runs here and shows lbl1 and txt1 with the first
			// reason's label and key.
			cmbDepartReason.setSelectedIndex(0);
			
			// The record count decides the starting state; as in every handler here, it is read
			// through a freshly created MStaffInfo_IR56G.
			MStaffInfo_IR56G  ir56G = new MStaffInfo_IR56G(Staff_HKId,Company_Id,Staff_Name,Company_Name);
			long recordCount = ir56G.GetRecordCountIR56G(Staff_HKId,Company_Id);
			if(0==recordCount )
			{
				// Locking also resets the three yes/no combos to No, which fires their handlers;
				// these hide the return date and the amount and show the reason field.
				setDataFieldsEditAndBKColor(false, getBackground());
				
				cmdModify.setEnabled(false);
				cmdDelete.setEnabled(false);
				cmdSave.setEnabled(false);
				cmdUnsave.setEnabled(false);
				
				cmdAdd.setEnabled(true); 
				refreshTableFields();
				
				// Index -1 leaves no reason selected; its action event matches no case in
				// cmbDepartReason_actionPerformed, so the handler only clears txt1 and txt2.
				cmbDepartReason.setSelectedIndex(-1);
				txtLeaveDate.setNull();
			}
			else
			{
				// Lock first, because locking resets the yes/no combos; refreshTableFields
				// afterwards puts the stored values back.
				setDataFieldsEditAndBKColor(false, getBackground());
				
				txtStaffName.setText(Staff_Name);
				txtCompanyName.setText(Company_Name);;
				txtStaffName.moveCaretPosition(0);
				txtCompanyName.moveCaretPosition(0);
				
				refreshTableFields();
				
				cmdAdd.setEnabled(false); 
				cmdModify.setEnabled(true);	
				cmdDelete.setEnabled(true);	
				cmdSave.setEnabled(false);	
				cmdUnsave.setEnabled(false);	

				refreshTableFields();
			}

			txtStaffName.setEnabled(false);
			txtCompanyName.setEnabled(false);
			
			
			// UIManager.setLookAndFeel changes the default for every component created afterwards
			// in the application, while updateComponentTreeUI reapplies it to the components this
			// frame already has.
			UIManager
					.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			SwingUtilities.updateComponentTreeUI(this);
			// The frame adds itself to the shared desktop pane as the last setup step, after its
			// starting state has been chosen.
			WorkingEnvironment.desktopPane.add(this, "South");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the component tree with fixed XYLayout positions and wires each button and combo to
	 * its adapter; jbInitChgLang later replaces the English texts set here.
	 */
	private void jbInit() throws Exception {
		
		// Items are loaded from resource strings in the same order as strcmbDepartReason and
		// strYesNo, since these combos are always read and set together with those arrays.
		cmbDepartReason.removeAllItems();
		cmbDepartReason.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_LeaveReason_EmigrateTo"));
		cmbDepartReason.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_LeaveReason_ReturnTo"));
		cmbDepartReason.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_LeaveReason_Secondment"));
		cmbDepartReason.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_LeaveReason_Retire"));
		cmbDepartReason.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_LeaveReason_Other"));
		
		cmbRtnHK.removeAllItems();
		cmbRtnHK.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_WillBeBackToHK_Yes"));
		cmbRtnHK.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_WillBeBackToHK_No"));
		
		cmbTaxBorne.removeAllItems();
		cmbTaxBorne.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_PayByEmployer_Yes"));
		cmbTaxBorne.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_PayByEmployer_No"));
		
		cmbMoneyHeld.removeAllItems();
		cmbMoneyHeld.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_MoneyHelp_Yes"));
		cmbMoneyHeld.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56G_MoneyHelp_No"));

		this.getContentPane().setBackground(Color.white);
		this.setMinimumSize(new Dimension(500, 400));
		this.getContentPane().setLayout(null);

		MaskFormatter mask = new MaskFormatter("##-##-####");
		MaskFormatter mask2 = new MaskFormatter("##-##-####");
		jPanel1.setLayout(xYLayout5);
		jPanel2.setLayout(xYLayout2);
		lblTitle.setFont(new java.awt.Font("Dialog", 1, 14));
		lblTitle.setText("Staff information-IR56G");
		lblTips1.setForeground(Color.red);
		jPanel3.setLayout(xYLayout1);
		jPanel4.setLayout(xYLayout3);
		jPanel5.setLayout(xYLayout4);
		
		cmdAdd.addActionListener(new FStaffInfo_IR56G_cmdAdd_actionAdapter(
				this));
		cmdModify.addActionListener(new FStaffInfo_IR56G_cmdModify_actionAdapter(
				this));
		cmdDelete.addActionListener(new FStaffInfo_IR56G_cmdDelete_actionAdapter(
				this));
		cmdSave.addActionListener(new FStaffInfo_IR56G_cmdSave_actionAdapter(
				this));
		cmdUnsave.addActionListener(new FStaffInfo_IR56G_cmdUnsave_actionAdapter(
				this));
		cmdPrintScreen.setOpaque(true);
		cmdPrintScreen.setMargin(new java.awt.Insets(1, 1, 1, 1));
		cmdPrintScreen.setText("Print Screen");
		cmdPrintScreen.addActionListener(new FStaffInfo_IR56G_cmdPrintScreen_actionAdapter(this));
		cmdExit.setMnemonic('X');
		cmdExit.setText("Exit");
		cmdExit
				.addActionListener(new FStaffInfo_IR56G_cmdExit_actionAdapter(this));

		cmbDepartReason.setRequestFocusEnabled(true);
		cmbDepartReason
				.addActionListener(new FStaffInfo_IR56G_cmbDepartReason_actionAdapter(
						this));
		cmbDepartReason.addKeyListener(new FStaffInfo_IR56G_cmbDepartReason_keyAdapter(
				this));
		cmbRtnHK.addActionListener(new FStaffInfo_IR56G_cmbRtnHK_actionAdapter(this));


		// The action listener is already attached, and adding the items selected index 0 (Yes), so
		// this change runs cmbRtnHK_actionPerformed, which hides the return date and clears it.
		cmbRtnHK.setSelectedIndex(1);
		cmbTaxBorne.setSelectedIndex(1);

		lblIsRtnHK
				.setRequestFocusEnabled(true);
		lblIsRtnHK.setText("Whether the employee would return to HongKong");
		lblRtnHK.setRequestFocusEnabled(true);
		lblRtnHK.setText("Yes,probable date of return is");
		lblIsTaxBorne
				.setText("The Employee's tax borne by employer is");
		lblIsMoneyHeld
				.setRequestFocusEnabled(true);
		lblIsMoneyHeld.setText("Any money held under section 52(7) in inland revenue ordinance");
		cmbMoneyHeld
				.addActionListener(new FStaffInfo_IR56G_cmbMoneyHeld_actionAdapter(
						this));
		lblMoneyHeld.setRequestFocusEnabled(true);
		lblMoneyHeld.setText("Yes,estimated in");
		lblMoneyHeldReason.setRequestFocusEnabled(true);
		lblMoneyHeldReason.setText("Reason");
		
		cmdAdd.setText("Add");
		cmdModify.setText("Modify");
		cmdDelete.setText("Delete");
		cmdSave.setText("Save");
		cmdUnsave.setText("Clear");

		txtMoneyHeld.setText("");
		txtMoneyHeldReason.setText("");
		lblLeaveDate.setRequestFocusEnabled(true);
		lblLeaveDate.setText("Date Leave");
		// Default No; cmbMoneyHeld's listener is already attached, so its handler runs here and
		// shows the reason field instead of the amount.
		cmbMoneyHeld.setSelectedIndex(1);
		lblDepartReason.setText("Reason for");
		lblStaffName.setText("Staff Name");
		lblCompanyName.setRequestFocusEnabled(true);
		lblCompanyName.setText("Company Name");
		lblTips.setText("Showing the name,company,no. of entries here");
		lbl1.setText("aaaaaaaaa");
		lbl2.setText("bbbbbbbbbb");
		jPanel1.setBackground(Color.white);
		jPanel1.setBounds(new Rectangle(6, 20, 765, 549));
		jPanel5.setBackground(Color.white);
		jPanel4.setBackground(Color.white);
		jPanel2.setBackground(Color.white);
		jPanel3.setBackground(Color.white);
		txt2.setHorizontalAlignment(JTextField.LEFT);
		txt1.setHorizontalAlignment(JTextField.LEFT);
		txtCompanyName.setHorizontalAlignment(JTextField.LEFT);
		txtStaffName.setHorizontalAlignment(JTextField.LEFT);
		jPanel5.add(cmdAdd, new XYConstraints(23, 10, 88, 31));
		jPanel5.add(cmdModify, new XYConstraints(111, 10, 98, 31));
		jPanel5.add(cmdDelete, new XYConstraints(209, 10, 135, 31));
		jPanel5.add(cmdSave, new XYConstraints(337, 10, 98, 31));
		jPanel5.add(cmdUnsave, new XYConstraints(435, 10, 86, 31));
		jPanel5.add(cmdPrintScreen, new XYConstraints(547, 10, 96, 31));
		jPanel5.add(cmdExit, new XYConstraints(652, 10, 68, 31));

		jPanel4.add(lblIsRtnHK, new XYConstraints(5, 0, 465, 24));
		// lblMoneyHeld and lblMoneyHeldReason, like txtMoneyHeld and txtMoneyHeldReason, share the
		// same position; cmbMoneyHeld_actionPerformed and refreshTableFields keep only one pair
		// visible at a time.
		jPanel4.add(lblMoneyHeld, new XYConstraints(20, 104, 246, 17));
		jPanel4.add(lblMoneyHeldReason, new XYConstraints(20, 104, 246,17));
		jPanel4.add(lblIsMoneyHeld, new XYConstraints(5, 70, 455, 30));
		jPanel4.add(cmbMoneyHeld, new XYConstraints(370, 71, 99, -1));
		jPanel4.add(lblIsTaxBorne, new XYConstraints(5, 46, -1, 24));
		jPanel4.add(lblRtnHK, new XYConstraints(20, 24, -1, 22));
		jPanel4.add(cmbTaxBorne, new XYConstraints(370, 46, 100, 24));
		jPanel4.add(txtRtnDate, new XYConstraints(370, 24, 208, 22));
		jPanel4.add(cmbRtnHK, new XYConstraints(370, 0, 100, 24));
		jPanel4.add(txtMoneyHeld, new XYConstraints(268, 102, 198, 24));
		jPanel4.add(txtMoneyHeldReason, new XYConstraints(268, 102, 198, 24));
		
		// jPanel1 is the only child of the content pane, whose layout is null, so the explicit
		// bounds given to jPanel1 decide the visible area.
		jPanel1.add(jPanel5, new XYConstraints(4, 423, 738, 56));
		jPanel2.add(lblTitle, new XYConstraints(10, 6, 168, -1));
		jPanel2.add(lblTips, new XYConstraints(187, 0, 417, 33));
		jPanel2.add(lblTips1, new XYConstraints(10, 27, 136, 2));
		jPanel2.add(lblStaffName, new XYConstraints(10, 42, 94, -1));
		jPanel2.add(txtStaffName, new XYConstraints(186, 38, 232, -1));
		jPanel2.add(lblCompanyName, new XYConstraints(10, 72, 107, 18));
		jPanel2.add(txtCompanyName, new XYConstraints(186, 67, 233, -1));
		jPanel2.add(cmbDepartReason, new XYConstraints(185, 120, 98, 21));
		jPanel2.add(txtLeaveDate, new XYConstraints(415, 117, 196, 22));
		jPanel2.add(lblDepartReason, new XYConstraints(10, 120, 162, 17));
		jPanel2.add(lblLeaveDate, new XYConstraints(284, 114, 129, 30));
		jPanel1.add(jPanel3, new XYConstraints(1, 148, 759, 121));
		jPanel3.add(lbl1, new XYConstraints(12, 2, 601, -1));
		jPanel3.add(txt1, new XYConstraints(25, 24, 365, 27));
		jPanel3.add(txt2, new XYConstraints(24, 76, 366, 29));
		jPanel3.add(lbl2, new XYConstraints(12, 57, 479, 19));
		jPanel1.add(jPanel4, new XYConstraints(2, 279, 761, -1));
		jPanel1.add(jPanel2, new XYConstraints(3, 0, 715, 155));
		this.getContentPane().add(jPanel1, null);
	}

	
	/**
	 * Replaces the English titles, labels and button texts with resource strings; the combo items
	 * and the detail label above txt1 are loaded elsewhere, in jbInit and
	 * cmbDepartReason_actionPerformed.
	 */
	private void jbInitChgLang() {
		
		CommonFunction.SetFrameFonts(jPanel1);
		
		String strTemp = "";
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_TitleStr");
		this.setTitle(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblTitleStr");
		lblTitle.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblTipsStr");
		lblTips.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblStaffNameStr");
		lblStaffName.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblCompanyNameStr");
		lblCompanyName.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblLeaveDateStr");
		lblLeaveDate.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblDepartReasonStr");
		lblDepartReason.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblIsRtnHKStr");
		lblIsRtnHK.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblRtnHKStr");
		lblRtnHK.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblIsTaxBorneStr");
		lblIsTaxBorne.setRequestFocusEnabled(true);
		lblIsTaxBorne.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblIsMoneyHeldStr");
		lblIsMoneyHeld.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblMoneyHeldStr");
		lblMoneyHeld.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblMoneyHeldReasonStr");
		lblMoneyHeldReason.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_cmdAddStr");
		cmdAdd.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_cmdModifyStr");
		cmdModify.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_cmdDeleteStr");
		cmdDelete.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_cmdSaveStr");
		cmdSave.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_cmdUnSaveStr");
		cmdUnsave.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_cmdPrintScreenStr");
		cmdPrintScreen.setText(strTemp);
		
		strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_cmdExitStr");
		cmdExit.setText(strTemp);
		
		return;
	}
	
	/**
	 * Returns false and shows a message when the leave date is after the return date, while equal
	 * dates pass. Both arguments must be dd-MM-yyyy strings of at least ten characters, and
	 * cmdSave_actionPerformed calls this only when both are non-empty. For example, 15-03-2020
	 * becomes 20200315 and 01-02-2021 becomes 20210201, so that pair passes.
	 */
	private boolean validateForm(String strDate_From,String strDate_To)
	{
		// dd-MM-yyyy rearranged to yyyyMMdd so the strings compare in date order
		String strTemp1 = strDate_From.substring(6)  + strDate_From.substring(3,5) + strDate_From.substring(0,2);
		String strTemp2 = strDate_To.substring(6)  + strDate_To.substring(3,5) + strDate_To.substring(0,2);
		
		if (strTemp1.compareTo(strTemp2) > 0) {
			String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_Info_DateErrStr") ;
			int		messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog( this, message );
			return false;
		}

		return true;
	}
	
	/**
	 * Requires the amount and reason fields to agree with cmbMoneyHeld: with Yes the amount is
	 * required and the reason must be empty, and with No the amount must be empty and the reason
	 * is required. The first failure shows a message, focuses the field at fault and returns
	 * false. Because cmbMoneyHeld_actionPerformed empties the field it hides, normally only the
	 * visible field needs filling.
	 */
	private boolean validateData()
	{
		String strMoneyHeld = CommonFunction.GetSelectItem( cmbMoneyHeld, strYesNo );
		
		if( strMoneyHeld.equals("Yes") )
		{
			String	strTemp = txtMoneyHeld.getText().trim();
			
			if( strTemp.equals("")	)
			{
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_Info_MoneyHeldErrStr") ;
				int messageType = JOptionPane.INFORMATION_MESSAGE; 
				JAslMessagePane.showMessageDialog( this, message );
				txtMoneyHeld.requestFocus( true );
				return false;
			}
			
			strTemp = txtMoneyHeldReason.getText().trim();
			
			if( !strTemp.equals("")	)
			{
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_Info_MoneyHeldReasonErrStr") ;
				int messageType = JOptionPane.INFORMATION_MESSAGE;
				JAslMessagePane.showMessageDialog( this, message );
				txtMoneyHeldReason.requestFocus( true );
				return false;
			}

		}
		else
		{
			String	strTemp = txtMoneyHeld.getText().trim();
			
			if( !strTemp.equals("")	)
			{
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_Info_MoneyHeldErrStr") ;
				int messageType = JOptionPane.INFORMATION_MESSAGE;
				JAslMessagePane.showMessageDialog( this, message );
				txtMoneyHeld.requestFocus( true );
				return false;
			}
			
			strTemp = txtMoneyHeldReason.getText().trim();
			
			if( strTemp == null || strTemp.equals("")	)
			{
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_Info_MoneyHeldReasonErrStr") ;
				int messageType = JOptionPane.INFORMATION_MESSAGE;
				JAslMessagePane.showMessageDialog( this, message );
				txtMoneyHeldReason.requestFocus( true );
				return false;
			}

		}
		return true;
	}
	/**
	 * Locks or unlocks all editable inputs and paints their background: green when Add or Modify
	 * unlock them, and the frame background when they are locked. The name fields are not touched
	 * and stay disabled from the constructor.
	 */
	void setDataFieldsEditAndBKColor(boolean isEditable, java.awt.Color bkColor)
	{
		txtLeaveDate.setEditable(isEditable);
		txtLeaveDate.setBKColor(bkColor);
		txtRtnDate.setEditable(isEditable);
		txtRtnDate.setBKColor(bkColor);
		
		cmbDepartReason.setBackground(bkColor);
		cmbMoneyHeld.setBackground(bkColor);
		cmbRtnHK.setBackground(bkColor);
		cmbTaxBorne.setBackground(bkColor);
		
		
		cmbDepartReason.setEnabled(isEditable);
		cmbMoneyHeld.setEnabled(isEditable);
		cmbRtnHK.setEnabled(isEditable);
		cmbTaxBorne.setEnabled(isEditable);
		
		txt1.setEnabled(isEditable);
		txt1.setBackground(bkColor);
		txt2.setEnabled(isEditable);
		txt2.setBackground(bkColor);
		txtMoneyHeld.setEnabled(isEditable);
		txtMoneyHeld.setBackground(bkColor);
		txtMoneyHeldReason.setEnabled(isEditable);
		txtMoneyHeldReason.setBackground(bkColor);
		
		// Locking resets the yes/no combos to No, which fires their handlers, and hides the return
		// date and the amount. Callers that want the stored values shown must therefore call
		// refreshTableFields after this.
		if(!isEditable)
		{
			cmbMoneyHeld.setSelectedIndex(1);
			cmbRtnHK.setSelectedIndex(1);
			cmbTaxBorne.setSelectedIndex(1);
			
			lblRtnHK.setVisible(isEditable);
			txtRtnDate.setVisible(isEditable);
			txtMoneyHeld.setVisible(isEditable);
		}
	}


	void cmdExit_actionPerformed(ActionEvent e) {
		this.dispose();
	}
	/**
	 * Prints through the standard print dialog with print as the Printable; a cancelled dialog
	 * prints nothing, and a PrinterException is shown in an error dialog rather than thrown.
	 */
	void cmdPrintScreen_actionPerformed(ActionEvent e) {

		PrinterJob job = PrinterJob.getPrinterJob();

		PageFormat page = job.defaultPage();
		page.setOrientation(PageFormat.PORTRAIT);
		job.setPrintable(this, page);

		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException ex) {
				JOptionPane.showMessageDialog(FStaffInfo_IR56G.this, ex
						.toString(), "PrinterException",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Renders the whole frame on a single page: page 0 is drawn, and any later index returns
	 * NO_SUCH_PAGE, which ends the job.
	 */
	public int print(Graphics g, PageFormat format, int pagenum) {
		if (pagenum > 0) {
			return Printable.NO_SUCH_PAGE;
		}

		Graphics2D g2 = (Graphics2D) g;
		g2.translate(format.getImageableX(), format.getImageableY());

		Dimension size = FStaffInfo_IR56G.super.getSize();
		double pageWidth = format.getImageableWidth();
		double pageHeight = format.getImageableHeight();

		// Scales down to fit the width, then again if the height still does not fit, with
		// pageWidth and pageHeight kept in the scaled coordinates. For an 800 by 600 frame on a
		// 468 by 648 printable area, the factor is 0.585 and the page becomes about 800 by 1108
		// units, so the height check is skipped.
		if (size.width > pageWidth) {
			double factor = pageWidth / size.width;
			g2.scale(factor, factor);
			pageWidth /= factor;
			pageHeight /= factor;
		}

		if (size.height > pageHeight) {
			double factor = pageHeight / size.height;
			g2.scale(factor, factor);
			pageWidth /= factor;
			pageHeight /= factor;
		}

		// Centers the frame in the remaining space, which gives offsets of 0 and about 254 in the
		// example above. The border is drawn one unit outside the frame and the title 15 units
		// above it.
		g2.translate((pageWidth - size.width) / 2,
				(pageHeight - size.height) / 2);
		g2.drawRect(-1, -1, size.width + 2, size.height + 2);
		g2.drawString(title, 0, -15);

		// g2 is the same Graphics object as g, so the frame's own painting through super.print
		// uses this transform, and the clip keeps it inside the border.
		g2.setClip(0, 0, size.width, size.height);
		super.print(g);
		return Printable.PAGE_EXISTS;
	}
	/**
	 * Pressing Escape while the reason combo has focus closes the frame; other keys are ignored.
	 */
	void cmbDepartReason_keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			this.dispose();
			break;
		default:
			return;
		}
	}
	/**
	 * Switches the visible input between the amount (Yes) and the reason (No) and empties the one
	 * being hidden, so validateData does not reject a value the user can no longer see.
	 */
	void cmbMoneyHeld_actionPerformed(ActionEvent e) {
		String tmp = CommonFunction.GetSelectItem( cmbMoneyHeld, strYesNo );
		
		if(tmp.equals("Yes")){
			lblMoneyHeld.setVisible(true);
			txtMoneyHeld.setVisible(true);
			
			lblMoneyHeldReason.setVisible(false);
			txtMoneyHeldReason.setVisible(false);
			txtMoneyHeldReason.setText("");
		}
		else{
			lblMoneyHeld.setVisible(false);
			txtMoneyHeld.setVisible(false);
			txtMoneyHeld.setText("");
			
			lblMoneyHeldReason.setVisible(true);
			txtMoneyHeldReason.setVisible(true);
			
		}

	}
	/**
	 * Shows the return date only for Yes; for No it also clears the date so no hidden value is
	 * kept in the picker.
	 */
	void cmbRtnHK_actionPerformed(ActionEvent e) {

		String tmp = CommonFunction.GetSelectItem( cmbRtnHK, strYesNo );
		
		if(tmp.equals("Yes")){
			lblRtnHK.setVisible(true);
			txtRtnDate.setVisible(true);
			
		}else{	
			lblRtnHK.setVisible(false);
			txtRtnDate.setVisible(false);
			txtRtnDate.setNull();
		}
	}	

	/**
	 * Puts the label for the selected reason above txt1 and stores its resource key in
	 * strTempForFirst for the length check in cmdSave_actionPerformed. All five reasons use txt1
	 * and hide txt2, while index -1 matches no case and leaves the label, visibility and key
	 * unchanged. In every case both text fields are emptied, since their text belonged to the
	 * previous reason.
	 */
	void cmbDepartReason_actionPerformed(ActionEvent e) {
		int index = cmbDepartReason.getSelectedIndex();

		String strTemp;
		
		switch (index) {
		case 0: 
			strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblEmigrateStr");
			strTempForFirst = "FStaffInfo_IR56G_lblEmigrateStr";
			
			lbl1.setText(strTemp);
			
			lbl1.setVisible(true);
			txt1.setVisible(true);
			lbl2.setVisible(false);
			txt2.setVisible(false);
			
			break;
		case 1: 
			strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblReturnToStr");
			strTempForFirst = "FStaffInfo_IR56G_lblReturnToStr";
			
			lbl1.setText(strTemp);
			
			lbl1.setVisible(true);
			txt1.setVisible(true);
			lbl2.setVisible(false);
			txt2.setVisible(false);

			break;
		case 2: 
			strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblSecondToStr");
			strTempForFirst = "FStaffInfo_IR56G_lblSecondToStr";

			lbl1.setText(strTemp);
			
			lbl1.setVisible(true);
			txt1.setVisible(true);
			lbl2.setVisible(false);
			txt2.setVisible(false);
			break;
		case 3: 
			strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblRetireStr");
			strTempForFirst = "FStaffInfo_IR56G_lblRetireStr";

			lbl1.setText(strTemp);
			
			lbl1.setVisible(true);
			txt1.setVisible(true);
			lbl2.setVisible(false);
			txt2.setVisible(false);
			
			break;
		case 4:
			strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblOtherStr");
			strTempForFirst = "FStaffInfo_IR56G_lblOtherStr";
			lbl1.setText(strTemp);
			
			lbl1.setVisible(true);
			txt1.setVisible(true);
			lbl2.setVisible(false);
			txt2.setVisible(false);
			
			break;

		}
		
		txt1.setText("");
		txt2.setText("");

	}
	
	
	/**
	 * If a record already exists, Add is disabled and nothing else changes. Otherwise the fields
	 * are unlocked in green and reset to their defaults, and the frame enters Add mode; Exit stays
	 * disabled until Save or Clear enables it again.
	 */
	void cmdAdd_actionPerformed(ActionEvent e) {
		
		MStaffInfo_IR56G	ir56G = new MStaffInfo_IR56G(Staff_HKId,Company_Id,Staff_Name,Company_Name);
		long recordCount = ir56G.GetRecordCountIR56G(Staff_HKId,Company_Id);
		if(recordCount > 0 ) 
		{
			cmdAdd.setEnabled(false);
			return;
		}
		
		setDataFieldsEditAndBKColor(true, Color.GREEN);		
		ClearDataFields();
		
		strAction = "Add";
		
		cmdAdd.setEnabled(false);
		cmdDelete.setEnabled(false);
		cmdModify.setEnabled(false);
		cmdExit.setEnabled(false);
		
		cmdSave.setEnabled(true);
		cmdUnsave.setEnabled(true);	
		
		// The names come from the constructor arguments, because cmdUnsave_actionPerformed and
		// cmdDelete_actionPerformed can empty these fields.
		txtStaffName.setText(Staff_Name);
		txtCompanyName.setText(Company_Name);;
		txtStaffName.moveCaretPosition(0);
		txtCompanyName.moveCaretPosition(0);
	}
	
	
	/**
	 * Linear search that returns the index of the first item equal to strSearch, or -1 when
	 * nothing matches or the combo is empty.
	 */
	int FindIndexInCombo(JComboBox combo, String strSearch) 
	{
		int rtn = -1;
		
		for ( int i = 0; i < combo.getItemCount(); i++) {
			if( combo.getItemAt( i ).equals(strSearch) ) {
				rtn = i;
				break;
			}
		}
		return rtn;
	}

	/**
	 * Returns false only for a negative amount; an empty field and zero both pass.
	 */
	private boolean isAllNumberPositive()
	{
		String	strTemp = txtMoneyHeld.getText();
		
		if(strTemp.equals(""))		return true;
		
		if( Double.parseDouble( txtMoneyHeld.getText() ) < 0  )		return false;
		
		return true;
	}
	
	/**
	 * Resets the data inputs to their defaults. Selecting index 0 and the No entries fires the
	 * combos' handlers, which show txt1 with the first reason's label and hide the return date and
	 * the amount.
	 */
	void ClearDataFields()
	{
		txt1.setText("");
		txt2.setText("");
		txtMoneyHeld.setText("");
		txtMoneyHeldReason.setText("");
		
		cmbDepartReason.setSelectedIndex(0);
		cmbMoneyHeld.setSelectedIndex(1);
		cmbRtnHK.setSelectedIndex(1);
		cmbTaxBorne.setSelectedIndex(1);
	}
	
	/**
	 * Loads the stored record for this staff and company and writes each value into the inputs,
	 * choosing which fields are visible from the stored reason and yes/no values. A null result
	 * set shows a not-found message, and an empty one leaves the inputs as they were. Any
	 * exception while reading is printed and reported with a database error message.
	 */
	void refreshTableFields() {
		
		MStaffInfo_IR56G ir56G = new MStaffInfo_IR56G(Staff_HKId,Company_Id,Staff_Name,Company_Name);
		ResultSet	rs = null;
		rs = ir56G.GetIR56GInfo(Staff_HKId,Company_Id);
		
		try{
			if( rs == null ) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_cannot_find_entry");
				int messageType = JOptionPane.INFORMATION_MESSAGE;
				JAslMessagePane.showMessageDialog( this, message );
				
				return;
			}
			else if( rs.next() ) {
				
				String strTemp;
				java.sql.Date dteTemp;
				
				strTemp = "";
				
				DateFormatSymbols dfs = new DateFormatSymbols( new Locale( "en", "US" ));
				SimpleDateFormat sdfDMYy = new SimpleDateFormat( "dd-MM-yyyy",dfs );
				
				dteTemp  = rs.getDate("Date_Leave");
				
				if( dteTemp == null )
					txtLeaveDate.setNull();
				else
					txtLeaveDate.setDate(dteTemp);
				
				strTemp = rs.getString("Depart_Reason");
				
				if (strTemp == null)	
					strTemp = "";				
					
				CommonFunction.SetSelectItem( cmbDepartReason, strcmbDepartReason,  strTemp );
				
				// The selected reason index decides which column fills txt1: 0 Emigrate_To, 1
				// RTN_Home, 2 Second_To, 3 Reside_In and 4 Other. This is the same mapping
				// cmdSave_actionPerformed uses when writing.
				int i = cmbDepartReason.getSelectedIndex();
				
				switch (i) {
				
				case 0: 
					strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblEmigrateStr");					
					lbl1.setText(strTemp);
					lbl1.setVisible(true);
					txt1.setVisible(true);
					lbl2.setVisible(false);
					txt2.setVisible(false);					
					strTemp = rs.getString("Emigrate_To");
					if (strTemp == null) strTemp = ""; 					
					txt1.setText(strTemp);
					
					
					break;
				case 1: 
					strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblReturnToStr");

					lbl1.setText(strTemp);
					lbl1.setVisible(true);
					txt1.setVisible(true);
					lbl2.setVisible(false);
					txt2.setVisible(false);
					
					strTemp = rs.getString("RTN_Home");
					if (strTemp == null) strTemp = ""; 
					txt1.setText(strTemp);
					
					break;
				case 2: 
					strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblSecondToStr");
					lbl1.setText(strTemp);
					lbl1.setVisible(true);
					txt1.setVisible(true);
					lbl2.setVisible(false);
					txt2.setVisible(false);

					strTemp = rs.getString("Second_To");
					if (strTemp == null) strTemp = ""; 
					txt1.setText(strTemp);
					break;
					
				case 3:
					strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblRetireStr");

					lbl1.setText(strTemp);
					lbl1.setVisible(true);
					txt1.setVisible(true);
					lbl2.setVisible(false);
					txt2.setVisible(false);
					
					strTemp = rs.getString("Reside_In");
					if (strTemp == null) strTemp = ""; 
					txt1.setText(strTemp);
					break;
					
				case 4:
					strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IR56G_lblOtherStr");

					lbl1.setText(strTemp);
					lbl1.setVisible(true);
					txt1.setVisible(true);
					lbl2.setVisible(false);
					txt2.setVisible(false);
					
					strTemp = rs.getString("Other");
					if (strTemp == null) strTemp = ""; 
					txt1.setText(strTemp);
					
					break;
				}
				
				// A null or empty stored flag is treated as No, and the return date is read and
				// shown only when the flag is Yes.
				strTemp = rs.getString("RTN_HK");
				
				if ( strTemp == null || strTemp.equals("") )
					strTemp = "No";
			    
				CommonFunction.SetSelectItem( cmbRtnHK, strYesNo, strTemp );
			    i = cmbRtnHK.getSelectedIndex();
			    
				if( strTemp.equals("Yes") )
				{
					lblRtnHK.setVisible(true);
					txtRtnDate.setVisible(true);
					
					dteTemp = rs.getDate("RTN_HK_Date");
					
					if( dteTemp == null )
						strTemp = "";
					else
					{
						strTemp = sdfDMYy.format( dteTemp );
					}
					
					if( strTemp == null ) 
						txtRtnDate.setNull();
					else
						txtRtnDate.setDate(dteTemp);
				}
				else
				{
					lblRtnHK.setVisible(false);
					txtRtnDate.setVisible(false);
				}
				
				strTemp = rs.getString("Salary_Tax_Borne");
				
				if ( strTemp == null || strTemp.equals("") )		strTemp = "No";
			    
				CommonFunction.SetSelectItem( cmbTaxBorne, strYesNo, strTemp );
			    i = cmbTaxBorne.getSelectedIndex();
			    
			    // The tax and money flags take the same No default; the money flag's text decides
			    // which of the amount and reason inputs is shown and loaded.
			    strTemp = rs.getString("Money_Held");
			    
				if ( strTemp == null || strTemp.equals("") )		strTemp = "No";
			    
				CommonFunction.SetSelectItem( cmbMoneyHeld, strYesNo, strTemp );
			    i = cmbMoneyHeld.getSelectedIndex();
			    
			    if( strTemp.equals("Yes") )
			    {
			    	lblMoneyHeld.setVisible(true);
			    	txtMoneyHeld.setVisible(true);
			    	
			    	lblMoneyHeldReason.setVisible(false);
			    	txtMoneyHeldReason.setVisible(false);
			    	
					// The amount is shown rounded to a whole number using DecimalFormat's default
					// half-even rounding, so a stored 1234.56 appears as 1235 and 2.5 as 2.
					strTemp = rs.getString("Money_Held_Amt");
					
					if ( strTemp == null )		strTemp = "";
					else
					{
					    double moneyHeld = Double.parseDouble(strTemp);
					    
					    NumberFormat fm = new DecimalFormat("#########"); 
					    strTemp = fm.format(moneyHeld);
					}
					
				    txtMoneyHeld.setText(strTemp);

			    }
			    else
			    {
			    	lblMoneyHeld.setVisible(false);
			    	txtMoneyHeld.setVisible(false);
			    	
			    	lblMoneyHeldReason.setVisible(true);
			    	txtMoneyHeldReason.setVisible(true);

			    	strTemp = rs.getString("MONEY_HOLD_REASON");
					
					if ( strTemp == null )		strTemp = "";
					else
					{
					    strTemp = strTemp.trim();
					}
					
				    txtMoneyHeldReason.setText(strTemp);
			    	
			    }
			} 
			
		}catch( Exception ex) {
			System.out.println( ex.toString() );
			JAslMessagePane.showMessageDialog( this,	WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") );
		}
	}

	/**
	 * Unlocks the loaded record for editing and enters Modify mode, and only a negative record
	 * count stops it. Save and Clear are enabled and Exit is disabled until one of them runs.
	 */
	void cmdModify_actionPerformed(ActionEvent e) {

		MStaffInfo_IR56G	ir56G = new MStaffInfo_IR56G(Staff_HKId,Company_Id,Staff_Name,Company_Name);
		long recordCount = ir56G.GetRecordCountIR56G(Staff_HKId,Company_Id);
		if(recordCount < 0 ) 
			return;
		
		setDataFieldsEditAndBKColor(true, Color.GREEN);
		
		strAction = "Modify";
		
		cmdDelete.setEnabled(false);
		cmdAdd.setEnabled(false);
		
		cmdModify.setEnabled(false);
		cmdSave.setEnabled(true);
		cmdUnsave.setEnabled(true);
		
		cmdExit.setEnabled(false);
	}
	
	/**
	 * Abandons the edits by reloading the stored record, then locks the fields and chooses the
	 * buttons from a fresh count, as at start-up.
	 */
	void cmdUnsave_actionPerformed(ActionEvent e) {
		
		txtStaffName.setText("");
		txtCompanyName.setText("");
		txtMoneyHeldReason.setText("");
		txtMoneyHeld.setText("");
		
		// Reloads before locking, and again in the record branch below, because locking resets the
		// yes/no combos to No and hides the dependent inputs.
		refreshTableFields();
		setDataFieldsEditAndBKColor(false, this.getBackground());
		
		MStaffInfo_IR56G ir56G = new MStaffInfo_IR56G(Staff_HKId,Company_Id,Staff_Name,Company_Name);
		long recordCount = ir56G.GetRecordCountIR56G(Staff_HKId,Company_Id);
		if(0==recordCount )
		{
			cmdModify.setEnabled(false);
			cmdDelete.setEnabled(false);
			cmdSave.setEnabled(false);
			cmdUnsave.setEnabled(false);
			
			cmdAdd.setEnabled(true);
			
			cmbDepartReason.setSelectedIndex(-1);
			txtLeaveDate.setNull();
		}
		else
		{
			txtStaffName.setText(Staff_Name);
			txtCompanyName.setText(Company_Name);;
			txtStaffName.moveCaretPosition(0);
			txtCompanyName.moveCaretPosition(0);
			refreshTableFields(); 
			cmdAdd.setEnabled(false);
			cmdModify.setEnabled(true);
			cmdDelete.setEnabled(true);
			cmdSave.setEnabled(false);
			cmdUnsave.setEnabled(false);
		}
		
		cmdExit.setEnabled(true);

	}

	/**
	 * Returns true when the amount, rounded to a whole number, exceeds 999999999, and false for an
	 * empty string. For example, 999999999.4 rounds to 999999999 and passes, while 999999999.6
	 * rounds to 1000000000 and is rejected.
	 */
	boolean isOutOfLimit(String strTemp)
	{
		if( strTemp.trim().equals("") )		return false;
		
		double temp=Double.parseDouble(strTemp.trim());
		
		NumberFormat formatter = new DecimalFormat("#########");
		strTemp = formatter.format(temp);
		temp = Double.parseDouble(strTemp);
		
		if (temp > 999999999) return true;

		return false;
	}
	
	/**
	 * Validates the inputs, gathers them into the values MStaffInfo_IR56G takes, and inserts or
	 * updates according to strAction. The checks run in this order, and the first failure returns
	 * with the form still unlocked: text lengths, amount size, reason length, the two date
	 * pickers, a negative amount, date order, then validateData.
	 */
	void cmdSave_actionPerformed(ActionEvent e) {
		
		if( CommonFunction.isOutOfLength( this.txt1, txt1.getText().trim(),strTempForFirst,20)==true) 
			return;
		
		if( CommonFunction.isOutOfLength( this.txt2, txt2.getText().trim(),"FStaffInfo_IR56G_lblSecondToStr",20)==true) 
			return;

		
		if( isOutOfLimit(  txtMoneyHeld.getText().trim() ) )
		{
			String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large") ;
			int		messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog( this, message );
			txtMoneyHeld.requestFocus();
			return;
		}

		if( txtMoneyHeldReason.getText().trim().length() > MAX_MoneyHeldReason_Size )
		{
			String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Long") ;
			int		messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog( this, message );
			txtMoneyHeldReason.requestFocus();
			return;
		}

		// Each date picker is validated before any value is read from it; on failure, focus moves
		// to that picker and nothing is saved.
		if(!txtLeaveDate.checkValidateion() )
		{
			txtLeaveDate.requestFocus();
			return;
		}
		
		if(!txtRtnDate.checkValidateion() )
		{
			txtRtnDate.requestFocus();
			return;
		}
		
		String strDepartReason="";
		String strEmigrateTo="";
		String strRtnHome="";
		String strResideIn="";
		String strOther="";
		String strRtnHK="";
		String strRtnHKDate="";
		String strTaxBorne="";
		String strMoneyHeld="";
		String strMoneyHeldReason="";
		double dblMoneyHeldAmt=0;
		String strSecondTo="";
		String strLeaveDate="";
 		
		if(!isAllNumberPositive() )
		{
			String	message = WorkingEnvironment.getResouceString("FRpt_CannotNegativeErrStr") ;
			int		messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog( this, message );
			return;
		}
		
		java.util.Date	dteTemp = null;
		
		DateFormatSymbols dfs = new DateFormatSymbols( new Locale( "en", "US" ));
		SimpleDateFormat sdfDMYy = new SimpleDateFormat( "dd-MM-yyyy",dfs );
		
		// Dates are passed on as dd-MM-yyyy strings formatted with US symbols, or as empty strings
		// when no date is set.
		dteTemp = txtLeaveDate.getDate();
		
		if( dteTemp == null )
			strLeaveDate = "";
		else
		{
			strLeaveDate = sdfDMYy.format( dteTemp );
		}
		
		strDepartReason = CommonFunction.GetSelectItem( cmbDepartReason, strcmbDepartReason );
		
		int i = cmbDepartReason.getSelectedIndex();

		// Only the column that matches the selected reason gets txt1's text, and the other four
		// stay empty; with no reason selected, all five stay empty.
		switch( i )
		{
		case 0:	
			strEmigrateTo = txt1.getText();
			break;
		case 1:	
			strRtnHome = txt1.getText();
			break;
		case 2:	
			strSecondTo = txt1.getText();
			break;
		case 3:	
			strResideIn = txt1.getText();
			break;
		case 4:	
			strOther = txt1.getText();
			break;
		}
		
		strRtnHK = CommonFunction.GetSelectItem( cmbRtnHK, strYesNo );
		
		// The return date is taken only for Yes; with No an empty string is saved, even if the
		// picker holds a date.
		if( strRtnHK.equals("Yes") )
		{
			String strTemp="";
			
			dfs = new DateFormatSymbols( new Locale( "en", "US" ));
			sdfDMYy = new SimpleDateFormat( "dd-MM-yyyy",dfs );
			
			dteTemp = txtRtnDate.getDate();

			
			if( dteTemp == null )
				strTemp = "";
			else
			{
				strTemp = sdfDMYy.format( dteTemp );
			}
				
			strRtnHKDate  = strTemp;
		}
		
		strTaxBorne = CommonFunction.GetSelectItem( cmbTaxBorne, strYesNo );
		strMoneyHeld = CommonFunction.GetSelectItem( cmbMoneyHeld, strYesNo );
		
		// The amount is rounded to a whole number before saving, so 1234.56 becomes 1235.0. -99 is
		// sent whenever there is no amount; with Yes and an empty amount, validateData rejects the
		// save below, so -99 reaches the write only together with No.
		if( strMoneyHeld.equals("Yes") )
		{
			strMoneyHeldReason="";
			String	strTemp = txtMoneyHeld.getText().trim();
			
			if( !strTemp.equals("")	)	
			{
				
				dblMoneyHeldAmt = Double.parseDouble( strTemp );
				
				NumberFormat fm = new DecimalFormat("#########"); 
			    strTemp = fm.format(dblMoneyHeldAmt);
			    
			    dblMoneyHeldAmt = Double.parseDouble( strTemp );
			}
			else
			{
				dblMoneyHeldAmt = -99;
			}
		}
		else
		{
			dblMoneyHeldAmt = -99;
			strMoneyHeldReason = txtMoneyHeldReason.getText().trim();
		}

		// The date order is checked only when both dates are present, so Yes with a blank return
		// date skips the check.
		int length1 = strLeaveDate.length();
		int length2 = strRtnHKDate.length();
		
		if( length1>0 && length2 >0 )
		{
			if(!validateForm(strLeaveDate,strRtnHKDate))
			{
				txtRtnDate.requestFocus(true);
				return;
			}
		}	
		
		if(!validateData() )		return;
		
		MStaffInfo_IR56G	ir56G = new MStaffInfo_IR56G(Staff_HKId,Company_Id,Staff_Name,Company_Name);
		int rtn = -1;
		
		// strAction is "Add" or "Modify" here, because Save is enabled only by those two handlers,
		// which set it first.
		if ( strAction.equals("Add") ) {
			rtn = ir56G.NewIR56G(Staff_HKId,Company_Id,Staff_Name,Company_Name,strDepartReason,strEmigrateTo,strRtnHome,
					strResideIn,strOther,strRtnHK,strRtnHKDate,strTaxBorne,strMoneyHeld,
					dblMoneyHeldAmt,strSecondTo,strLeaveDate,strMoneyHeldReason); 
		}
		if ( strAction.equals("Modify") ) {					
			rtn = ir56G.UpdateIR56G(Staff_HKId,Company_Id,Staff_Name,Company_Name,strDepartReason,strEmigrateTo,strRtnHome,
					strResideIn,strOther,strRtnHK,strRtnHKDate,strTaxBorne,strMoneyHeld,
					dblMoneyHeldAmt,strSecondTo,strLeaveDate,strMoneyHeldReason);
		}
		
		long recordCount = ir56G.GetRecordCountIR56G(Staff_HKId,Company_Id);
		
		// The view state is used whenever a record now exists, whatever the write returned. With
		// no record, the form is left locked with only Add enabled.
		if( 0 != recordCount ) 
		{
			setDataFieldsEditAndBKColor(false, this.getBackground());
			refreshTableFields(); 
			
			cmdAdd.setEnabled(false);
			cmdModify.setEnabled(true);
			cmdDelete.setEnabled(true); 
			
			cmdSave.setEnabled(false);
			cmdUnsave.setEnabled(false);
			
			cmdModify.requestFocus();
		}
		else
		{
			cmdModify.setEnabled(false);
			cmdDelete.setEnabled(false);
			cmdSave.setEnabled(false);
			cmdUnsave.setEnabled(false);
			
			cmdAdd.setEnabled(true);
			cmdAdd.requestFocus();
			setDataFieldsEditAndBKColor(false, this.getBackground());
		}
		
		cmdExit.setEnabled(true);
	}
	
	/**
	 * Asks for confirmation, then deletes the record and switches to the empty state when
	 * DeleteFromIR56G returns 1; any other result reloads the record and keeps the view state.
	 * Only a NO_OPTION answer cancels the deletion.
	 */
	void cmdDelete_actionPerformed(ActionEvent e) {
		
		MStaffInfo_IR56G ir56G = new MStaffInfo_IR56G(Staff_HKId,Company_Id,Staff_Name,Company_Name);
			
		if( JOptionPane.NO_OPTION == JAslOptionPane.showConfirmDialog(
				WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Delete_AskConfirm") ) ) {
			return;
		}
		
		int rtn = ir56G.DeleteFromIR56G(Staff_HKId,Company_Id);

		if (1 == rtn) {
			cmdModify.setEnabled(false);
			cmdDelete.setEnabled(false);
			cmdSave.setEnabled(false);
			cmdUnsave.setEnabled(false);
			
			cmdAdd.setEnabled(true);
		}
		else {
			refreshTableFields();

			cmdAdd.setEnabled(false);
			cmdModify.setEnabled(true);
			cmdDelete.setEnabled(true);
			cmdSave.setEnabled(false);
			cmdUnsave.setEnabled(false);
			return;
		}
		
		// The fields are hidden after ClearDataFields, because selecting index 0 there shows lbl1
		// and txt1 again through the reason handler; selecting -1 afterwards only clears the text
		// fields.
		setDataFieldsEditAndBKColor(false, this.getBackground());
		
		ClearDataFields();
		
		lbl1.setVisible(false);
		lbl2.setVisible(false);
		txt1.setVisible(false);
		txt2.setVisible(false);

		lblRtnHK.setVisible(false);
		txtRtnDate.setVisible(false);
		lblMoneyHeld.setVisible(false);
		txtMoneyHeld.setVisible(false);
		
		cmbDepartReason.setSelectedIndex(-1);
		txtLeaveDate.setNull();
		
		txtStaffName.setText("");
		txtCompanyName.setText("");
	}

	/**
	 * Loads a class by name, turning ClassNotFoundException into an unchecked NoClassDefFoundError
	 * with the original exception as its cause.
	 */
	static Class classForName(String className) {
		try {
			return (Class.forName(className));
		}
		catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
