/*
 * Shows and edits one I.R. 56M record of payments to a recipient in an internal frame, reached
 * through an MStaffInfo_IR56M model built from the company ID and names passed in. The constructor
 * builds the widgets, loads the record with controlerInit, and leaves every input read-only until
 * Add or Modify sets cmdFlag and unlocks them. Save runs a chain of checks on text lengths, dates,
 * amount limits and signs. It then calls addRecord or modifyRecord depending on cmdFlag, resets
 * the flag and reloads from the model. Clear discards edits the same way, Delete asks first, and
 * the frame implements Printable so its current look prints on one page.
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
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56M;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * All widgets are fields so the button handlers, the loader and the validators share them; cmdFlag
 * is the only mode state and decides whether the combo listener unlocks the withheld amount and
 * which model call Save makes.
 */
public class FStaffInfo_IR56M    extends JInternalFrame    implements Printable {

	/**
	 * Display format for the hidden particulars field, with two fixed decimals, so 12.5 shows as
	 * 12.50.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Whole-number format used by isOutOfLimit; with no decimal places DecimalFormat rounds
	 * half-even, so 1234.5 becomes 1234 and 1235.5 becomes 1236, with no grouping commas.
	 */
	NumberFormat formatter = new DecimalFormat("#########");
		
	JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel lblRecipientName = new JLabel();
  JLabel lblCompanyName = new JLabel();
  JTextField txtRecipientName = new JTextField();
  JTextField txtCompanyName = new JTextField();
  JLabel lblPeriod = new JLabel();
  /**
   * Start of the service period; its day, month and year boxes are listed separately in the focus
   * order below.
   */
  CalendarComboBox calendarFrom = new CalendarComboBox(10, -10, 0);
  JLabel lblWithheld = new JLabel();
  /**
   * Each amount field gets its own JAslNumberDocument(9, 2) and starts empty; the Other amount
   * fields below follow the same setup.
   */
  JTextField txtType3Amount = new JTextField(new JAslNumberDocument(9, 2),"",0);
  JLabel lblParticulars = new JLabel();
  JTextField txtType2Amount = new JTextField(new JAslNumberDocument(9, 2),"",0);
  JTextField txtOther3Amount = new JTextField(new JAslNumberDocument(9, 2),"",0);
  JLabel lblType1 = new JLabel();
  JTextField txtWithheldAmount = new JTextField(new JAslNumberDocument(9, 2),"",9);
  JTextField txtRemark3 = new JTextField();
  JLabel lblType3 = new JLabel();
  JTextField txtOther4Amount = new JTextField(new JAslNumberDocument(9, 2),"",0);
  JTextField txtType1Amount = new JTextField(new JAslNumberDocument(9, 2),"",0);
  JLabel lblParticularsOf = new JLabel();
  JTextField txtOther1Amount =  new JTextField(new JAslNumberDocument(9, 2),"",0);
  JLabel lblOthers5 = new JLabel();
  JTextField txtOther5 = new JTextField();
  JLabel lblOthers2 = new JLabel();
  JLabel lblType2 = new JLabel();
  JTextField txtOther2Amount =  new JTextField(new JAslNumberDocument(9, 2),"",0);
  JLabel lblOthers4 = new JLabel();
  JLabel lblFollowing = new JLabel();
  JLabel lblOther = new JLabel();
  JTextField txtRemark2 = new JTextField();
  JTextField txtRemark1 = new JTextField();
  JLabel lblWhether = new JLabel();
  /**
   * Yes/No choice of whether a sum was withheld; index 0 is Yes, and both the listener from
   * cboWhetherInit and setTextfieldEnable unlock txtWithheldAmount only at that index.
   */
  JComboBox cboWeather = new JComboBox();
  JLabel lblRemark = new JLabel();
  JLabel lblOthers3 = new JLabel();
  JTextField txtOther5Amount =  new JTextField(new JAslNumberDocument(9, 2),"",0);
  /**
   * Hidden field: added with a zero-size constraint and set invisible in jbInit, yet still
   * cleared, length-limited and locked along with the others.
   */
  JTextField txtParticularsAmount = new JFormattedTextField(df);
  JLabel lblAmount = new JLabel();
  CalendarComboBox calendarTo = new CalendarComboBox(10, -10, 0);
  JLabel lblTo = new JLabel();
  JLabel lblOthers1 = new JLabel();
  JAslButton cmdModify = new JAslButton();
  JAslButton cmdSave = new JAslButton();
  JAslButton cmdExit = new JAslButton();
  JAslButton cmdAdd = new JAslButton();
  JAslButton cmdPrint = new JAslButton();
  JAslButton cmdUnsave = new JAslButton();
  JAslButton cmdDelete = new JAslButton();

  WorkingEnvironment environment = new WorkingEnvironment();

  /**
   * Model for the one record this frame edits; created in the constructor and then read, added to,
   * modified or deleted by the handlers.
   */
  MStaffInfo_IR56M ir56m = null;

  String companyName;
  String businessName;
  String nsName;

  /**
   * Stored values matching the combo's two entries by position, entry 0 for Yes and entry 1 for
   * No; cboWhetherInit must add its items in this same order because SetSelectItem and
   * GetSelectItem pair the combo with this array.
   */
  String[] strYesNo = {"Yes", "No"};

  /**
   * Edit mode: CMD_NONE while browsing, CMD_ADD or CMD_MODIFY after those buttons; Save picks its
   * model call from it and then resets it to CMD_NONE, as Clear does.
   */
  private int cmdFlag = 0;
  private final int CMD_NONE = 0;
  private final int CMD_ADD = 1;
  private final int CMD_MODIFY = 2;
  
  /**
   * DOUBLE_LENGTH caps the hidden particulars field; STRING_LENGTH and STRING_LENGTH2 are the
   * limits Save passes to isOutOfLength for the (e) description and for each remark.
   */
  private final int DOUBLE_LENGTH = 12;
  private final int STRING_LENGTH = 50;
  private final int STRING_LENGTH2 = 20;
  
  /**
   * Scratch value overwritten for each amount parsed in controlerInit.
   */
  double dblTemp = 0.0;
  /**
   * Whole-number display format for loaded amounts, so a stored 1500.75 is shown as 1501.
   */
  NumberFormat formatter9 = new DecimalFormat("#########");
  
  /**
   * Order in which keyboard focus moves through the form; handed to the policy in the constructor,
   * so a new input control has to be added here at its place to be reachable by Tab.
   */
  private	Component[] components = { calendarFrom.cboDate, calendarFrom.cboMonth, calendarFrom.cboYear,
  														calendarTo.cboDate, calendarTo.cboMonth, calendarTo.cboYear,
  														cboWeather, txtWithheldAmount, txtType1Amount, txtType2Amount,
  														txtType3Amount, txtOther1Amount, txtOther2Amount, txtOther3Amount,
  														txtOther4Amount, txtOther5, txtOther5Amount, txtRemark1, txtRemark2,
  														txtRemark3, cmdAdd, cmdModify, cmdDelete, cmdSave, cmdUnsave, cmdPrint,															
  														cmdExit };
	/**
	 * Focus policy fed the components array; the handlers also call its setFocuse to send the
	 * cursor to a chosen control.
	 */
	TravPolicyBEA policy = new TravPolicyBEA();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	/**
	 * Single shared frame handed out by getInstance.
	 */
	private static FStaffInfo_IR56M instance = null;
	  
	/**
	 * Returns the existing frame while it is still visible, otherwise builds a new one; while a
	 * frame is showing, the arguments of later calls are ignored, so opening the form for another
	 * recipient needs the current one closed first. Synchronized so two callers cannot both create
	 * a frame.
	 */
	public static synchronized  FStaffInfo_IR56M getInstance(String companyName, int companyID, String businessName, String nsName, String nonstaffID){
		if (instance == null  ||  !instance.isVisible()){
			instance = new FStaffInfo_IR56M(companyName, companyID, businessName, nsName, nonstaffID);
		}
		return instance;
	}
	
  /** Construct the frame */
  public FStaffInfo_IR56M(String companyName, int companyID, String businessName, String nsName, String nonstaffID) {
		// Not resizable but closable; the title is replaced by a localized one in
		// setControlerText.
		super("Input I.R. 56M", false, true);
		
		this.companyName = companyName;
		this.businessName = businessName;
		this.nsName = nsName;

		// The model is built before any widget work so controlerInit can read it later in this
		// sequence.
		ir56m = new MStaffInfo_IR56M(companyID, businessName, nsName, nonstaffID);
		try {
			// The combo items must exist before the load, because setTextfieldEnable and
			// controlerInit read and set its selection.
			cboWhetherInit();
      jbInit();
      setFormIcon();
      // Runs after jbInit, whose English defaults these localized texts replace.
      setControlerText();
      // Starts read-only; only Add and Modify unlock the inputs.
      setTextfieldEnable(false);
      txtCompanyName.setText(companyName);
      // Moving the caret to 0 keeps the start of a long name in view.
      txtCompanyName.moveCaretPosition(0);
			// Prefers the business name; a blank or all-space one falls back to nsName.
			if(!businessName.trim().equals(""))
				txtRecipientName.setText(businessName);
			else
				txtRecipientName.setText(nsName);
			txtRecipientName.moveCaretPosition(0);
			// Setting a new document drops any text already in a field, so these limits must be
			// applied before controlerInit fills the fields.
			setControlerContentLenth();
			// Loads the record and enables Add, or Modify and Delete, to match whether one exists.
			controlerInit();
			//add frame to desktoppane
			WorkingEnvironment.desktopPane.add(this, "South");
			policy.setcomponents(components);
			setFocusTraversalPolicy(policy);
			// Gray text marks read-only mode; Add and Modify switch it to black, Save and Clear
			// back to gray.
			CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
		}catch(Exception e)	{
			// Any failure during setup is reported with the database-error message and the
			// exception text, and the frame stays in whatever state it reached.
			e.printStackTrace();
			String message = new StringBuffer()
														.append(WorkingEnvironment.getResouceString("FStaffInfo_IR56M_INFO_DatabaseError"))
														.append(" ")
														.append(e.toString()).toString();
			JAslMessagePane.showMessageDialog(null, message);
		}
	}
  /** Component initialization */
  private void jbInit() throws Exception {
    // Sets placeholder English text and places every control at fixed pixel positions with
    // XYLayout inside jPanel2, which sits in jPanel1 on a null-layout content pane; each button
    // gets an adapter that forwards its click to the matching handler.
    jPanel1.setLayout(xYLayout3);
    jPanel2.setLayout(xYLayout2);
    jLabel1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 18));
    jLabel1.setText("I.R. 56M");
    lblRecipientName.setText("Name of Recipient");
    lblCompanyName.setText("Company Name");
    txtRecipientName.setBackground(Color.white);
    txtRecipientName.setEditable(false);
    txtRecipientName.setText("");
    txtRecipientName.setHorizontalAlignment(JTextField.LEFT);
    txtCompanyName.setBackground(Color.white);
    txtCompanyName.setEditable(false);
    txtCompanyName.setText("");
    txtCompanyName.setHorizontalAlignment(JTextField.LEFT);
    lblPeriod.setText("Period of which the service is rendered");
    lblWithheld.setText("Withheld Amount");
    txtType3Amount.setBackground(Color.white);
    txtType3Amount.setText("");
    txtType3Amount.setHorizontalAlignment(JTextField.LEFT);
    lblParticulars.setText("Particulars");
    txtOther3Amount.setBackground(Color.white);
    txtOther3Amount.setText("");
    txtOther3Amount.setHorizontalAlignment(JTextField.LEFT);
    txtType2Amount.setBackground(Color.white);
    txtType2Amount.setText("");
    txtType2Amount.setHorizontalAlignment(JTextField.LEFT);
    lblType1.setText("TYPE1:"+"Subcontracting Fees");
    txtWithheldAmount.setBackground(Color.white);
    txtWithheldAmount.setText("");
    txtRemark3.setBackground(Color.white);
    txtRemark3.setText("");
    txtRemark3.setHorizontalAlignment(JTextField.LEFT);
    lblType3.setText("TYPE3:"+"Writer's/Contributions Fee");
    txtOther4Amount.setBackground(Color.white);
    txtOther4Amount.setText("");
    txtOther4Amount.setHorizontalAlignment(JTextField.LEFT);
    txtType1Amount.setBackground(Color.white);
    txtType1Amount.setText("");
    txtType1Amount.setHorizontalAlignment(JTextField.LEFT);
    lblParticularsOf.setText("Particulars of income accuring during the period of service :");
    txtOther1Amount.setBackground(Color.white);
    txtOther1Amount.setText("");
    txtOther1Amount.setHorizontalAlignment(JTextField.LEFT);
    lblOthers5.setText("(e)");
    txtOther5.setBackground(Color.white);
    txtOther5.setText("");
    txtOther5.setHorizontalAlignment(JTextField.LEFT);
    lblOthers2.setText("(b)Copyright/Royalties");
    lblType2.setText("TYPE2:"+"Commission");
    txtOther2Amount.setBackground(Color.white);
    txtOther2Amount.setText("");
    txtOther2Amount.setHorizontalAlignment(JTextField.LEFT);
    lblOthers4.setText("(d)Service Fees");
    lblFollowing.setText("following payment to settle the tax due by the recipient");
    lblOther.setText("Others:");
    txtRemark2.setBackground(Color.white);
    txtRemark2.setText("");
    txtRemark2.setHorizontalAlignment(JTextField.LEFT);
    txtRemark1.setBackground(Color.white);
    txtRemark1.setText("");
    txtRemark1.setHorizontalAlignment(JTextField.LEFT);
    lblWhether.setText("Whether a sum has been withheld from the");
    lblRemark.setText("Remarks");
    lblOthers3.setText("(c)Consultancy/Management");
    txtOther5Amount.setBackground(Color.white);
    txtOther5Amount.setText("");
    txtOther5Amount.setHorizontalAlignment(JTextField.LEFT);
    txtParticularsAmount.setBackground(Color.white);
    txtParticularsAmount.setText("");
    lblAmount.setText("Amount");
    lblTo.setText("To");
    lblOthers1.setText("(a)Artiste's Fees");
    jPanel2.setBackground(Color.white);
    jPanel2.setBorder(null);
    // With a null layout on the content pane, jPanel1 shows only because of the explicit bounds
    // set further down.
    this.getContentPane().setLayout(null);
    cmdModify.setText("Modify");
    cmdModify.addActionListener(new FStaffInfo_IR56M_cmdModify_actionAdapter(this));
    cmdModify.setMargin(new Insets(2, 5, 2, 5));
    cmdSave.setText("Save");
    cmdSave.addActionListener(new FStaffInfo_IR56M_cmdSave_actionAdapter(this));
    cmdSave.setMargin(new Insets(2, 5, 2, 5));
    cmdExit.setText("Exit");
    cmdExit.addActionListener(new FStaffInfo_IR56M_cmdExit_actionAdapter(this));
    cmdExit.setMargin(new Insets(2, 5, 2, 5));
    cmdAdd.setMargin(new Insets(2, 5, 2, 5));
    cmdAdd.setText("Add");
    cmdAdd.addActionListener(new FStaffInfo_IR56M_cmdAdd_actionAdapter(this));
    cmdPrint.setMaximumSize(new Dimension(73, 25));
    cmdPrint.setMargin(new Insets(1, 1, 1, 1));
    cmdPrint.setText("PrintScreen");
    cmdPrint.addActionListener(new FStaffInfo_IR56M_cmdPrint_actionAdapter(this));
    cmdUnsave.setMargin(new Insets(2, 5, 2, 5));
    cmdUnsave.setText("Clear");
    cmdUnsave.addActionListener(new FStaffInfo_IR56M_cmdUnsave_actionAdapter(this));
    cmdDelete.setText("Delete");
    cmdDelete.addActionListener(new FStaffInfo_IR56M_cmdDelete_actionAdapter(this));
    cmdDelete.setMargin(new Insets(2, 5, 2, 5));
    cboWeather.setBackground(SystemColor.window);
    this.getContentPane().setBackground(Color.white);
    this.setMinimumSize(new Dimension(700, 450));
    jPanel1.setBackground(Color.white);
    jPanel1.setBounds(new Rectangle(1, 0, 742, 540));
    // Zero-size constraint; this field is also hidden at the end of this method.
    jPanel2.add(txtParticularsAmount, new XYConstraints(0, 0, 0, 0));
    jPanel2.add(lblTo, new XYConstraints(540, 68, 21, 26));
    jPanel2.add(lblRemark, new XYConstraints(84, 390, 68, 23));
    jPanel2.add(jLabel1, new XYConstraints(2, 0, 162, 27));
    jPanel2.add(lblOthers4, new XYConstraints(137, 344, 227, 23));
    jPanel2.add(lblOthers5, new XYConstraints(137, 367, 36, 23));
    jPanel2.add(cmdPrint, new XYConstraints(542, 464, 99, 31));
    jPanel2.add(cmdExit, new XYConstraints(642, 464, 80, 31));
    jPanel2.add(cmdModify, new XYConstraints(187, 464, 80, 31));
    jPanel2.add(cmdUnsave, new XYConstraints(473, 464, 68, 31));
    jPanel2.add(cmdSave, new XYConstraints(391, 464, 80, 31));
    jPanel2.add(cmdDelete, new XYConstraints(269, 464, 120, 31));
    jPanel2.add(cmdAdd, new XYConstraints(105, 464, 80, 31));
    jPanel2.add(txtRecipientName, new XYConstraints(3, 44, 198, 23));
    jPanel2.add(lblRecipientName, new XYConstraints(3, 23, 137, 21));
    jPanel2.add(lblPeriod, new XYConstraints(3, 69, 320, 26));
    jPanel2.add(calendarTo, new XYConstraints(568, 68, 169, 26));
    jPanel2.add(lblFollowing, new XYConstraints(3, 118, 327, 23));
    jPanel2.add(lblWhether, new XYConstraints(3, 95, 284, 23));
    jPanel2.add(lblWithheld, new XYConstraints(3, 141, 137, 23));
    jPanel2.add(lblParticulars, new XYConstraints(85, 183, 231, 23));
    jPanel2.add(lblParticularsOf, new XYConstraints(3, 166, 356, 23));
    jPanel2.add(lblType1, new XYConstraints(84, 200, 237, 23));
    jPanel2.add(txtType2Amount, new XYConstraints(365, 224, 169, 21));
    jPanel2.add(lblType2, new XYConstraints(84, 224, 146, 23));
    jPanel2.add(txtType3Amount, new XYConstraints(365, 248, 169, 21));
    jPanel2.add(lblType3, new XYConstraints(84, 248, 237, 23));
    jPanel2.add(txtOther1Amount, new XYConstraints(365, 272, 169, 21));
    jPanel2.add(lblOthers1, new XYConstraints(137, 272, 155, 23));
    jPanel2.add(lblOther, new XYConstraints(84, 272, 51, 23));
    jPanel2.add(lblOthers2, new XYConstraints(137, 297, 155, 23));
    jPanel2.add(lblOthers3, new XYConstraints(137, 320, 227, 23));
    jPanel2.add(txtOther2Amount, new XYConstraints(365, 296, 169, 21));
    jPanel2.add(txtOther3Amount, new XYConstraints(365, 320, 169, 21));
    jPanel2.add(txtOther4Amount, new XYConstraints(365, 343, 169, 21));
    jPanel2.add(txtOther5Amount, new XYConstraints(365, 366, 169, 21));
    jPanel2.add(txtOther5, new XYConstraints(172, 366, 189, 21));
    jPanel2.add(txtRemark1, new XYConstraints(172, 390, 361, 21));
    jPanel2.add(txtRemark2, new XYConstraints(172, 413, 361, 21));
    jPanel2.add(txtRemark3, new XYConstraints(172, 437, 361, 21));
    jPanel2.add(txtType1Amount, new XYConstraints(365, 199, 169, 21));
    jPanel2.add(txtCompanyName, new XYConstraints(366, 43, 169, 23));
    jPanel2.add(lblCompanyName, new XYConstraints(366, 22, 151, 21));
    jPanel2.add(calendarFrom, new XYConstraints(366, 68, 169, 26));
    jPanel2.add(cboWeather, new XYConstraints(366, 95, 169, 21));
    jPanel2.add(txtWithheldAmount, new XYConstraints(366, 141, 169, 21));
    jPanel2.add(lblAmount, new XYConstraints(366, 183, 140, 23));
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jPanel2, new XYConstraints(-2, 0, 790, 545));
    txtParticularsAmount.setVisible(false);
  }

  private void setFormIcon(){
		// The frame icon applied here is the shared WorkingEnvironment.iconInternalFrame.
		String userDir = System.getProperty("user.dir");
		ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
		Image iconTask = icon.getImage();
		setFrameIcon(WorkingEnvironment.iconInternalFrame);
	}

  private void setControlerText(){
		// Applies the shared frame fonts first, then replaces the title, every label and every
		// button caption with a localized string looked up by key.
		CommonFunction.SetFrameFonts(jPanel1);
		//Frame Title
		setTitle(environment.getResouceString("FStaffInfo_56M"));
		//Fixed Controler
		jLabel1.setText(environment.getResouceString("FStaffInfo_IR56M_jLabel1"));
    lblRecipientName.setText(environment.getResouceString("FStaffInfo_IR56M_lblRecipientName"));
    lblCompanyName.setText(environment.getResouceString("FStaffInfo_IR56M_lblCompanyName"));
    lblPeriod.setText(environment.getResouceString("FStaffInfo_IR56M_lblPeriod"));
    lblWithheld.setText(environment.getResouceString("FStaffInfo_IR56M_lblWithheld"));
    lblParticulars.setText(environment.getResouceString("FStaffInfo_IR56M_lblParticulars"));
    lblType1.setText(environment.getResouceString("FStaffInfo_IR56M_lblType1"));
    lblType3.setText(environment.getResouceString("FStaffInfo_IR56M_lblType3"));
    lblParticularsOf.setText(environment.getResouceString("FStaffInfo_IR56M_lblParticularsOf"));
    lblOthers5.setText(environment.getResouceString("FStaffInfo_IR56M_lblOthers5"));
    lblOthers2.setText(environment.getResouceString("FStaffInfo_IR56M_lblOthers2"));
    lblType2.setText(environment.getResouceString("FStaffInfo_IR56M_lblType2"));
    lblOthers4.setText(environment.getResouceString("FStaffInfo_IR56M_lblOthers4"));
    lblFollowing.setText(environment.getResouceString("FStaffInfo_IR56M_lblFollowing"));
    lblOther.setText(environment.getResouceString("FStaffInfo_IR56M_lblOther"));
    lblWhether.setText(environment.getResouceString("FStaffInfo_IR56M_lblWhether"));
    lblRemark.setText(environment.getResouceString("FStaffInfo_IR56M_lblRemark"));
    lblOthers3.setText(environment.getResouceString("FStaffInfo_IR56M_lblOthers3"));
    lblAmount.setText(environment.getResouceString("FStaffInfo_IR56M_lblAmount"));
    lblTo.setText(environment.getResouceString("FStaffInfo_IR56M_lblTo"));
    lblOthers1.setText(environment.getResouceString("FStaffInfo_IR56M_lblOthers1"));
		//Button
		cmdModify.setText(environment.getResouceString("FStaffInfo_IR56M_cmdModify"));
		cmdSave.setText(environment.getResouceString("FStaffInfo_IR56M_cmdSave"));
		cmdExit.setText(environment.getResouceString("FStaffInfo_IR56M_Exit"));
		cmdAdd.setText(environment.getResouceString("FStaffInfo_IR56M_cmdAdd"));
		cmdPrint.setText(environment.getResouceString("FStaffInfo_IR56M_cmdPrint"));
		cmdUnsave.setText(environment.getResouceString("FStaffInfo_IR56M_cmdUnsave"));
		cmdDelete.setText(environment.getResouceString("FStaffInfo_IR56M_cmdDelete"));
  }

	 void cmdPrint_actionPerformed(ActionEvent e) {
		// Uses the default page in portrait and this frame as the Printable, so the print method
		// below draws the page.
		PrinterJob pj = PrinterJob.getPrinterJob();
		PageFormat pf = pj.defaultPage();
		pf.setOrientation(PageFormat.PORTRAIT);
		pj.setPrintable(this, pf);
		// printDialog returns false when the user cancels, and then nothing is printed; a
		// PrinterException during printing is shown in an error dialog.
		if ( pj.printDialog() ) {
			try{
				pj.print();
			}catch(PrinterException ex)	{
				JOptionPane.showMessageDialog(this, ex.toString(), "PrinterException",	JOptionPane.ERROR_MESSAGE);
			}
		}
  }
  
	public int print( Graphics gs, PageFormat pageFormat, int pageIndex ) {
		// Only page 0 exists; returning NO_SUCH_PAGE for any later index ends the job after one
		// page.
		if (pageIndex > 0) {
			return(NO_SUCH_PAGE);
		} else {
			Graphics2D g2d = (Graphics2D)gs;
			// Moves the origin to the top-left of the printable area so drawing starts inside the
			// margins.
			g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
			Dimension d = super.getSize();

			double sx = pageFormat.getImageableWidth();
			double sy = pageFormat.getImageableHeight();
			// A frame wider than the printable area is scaled down: a 700-wide frame on 468 units
			// gives a factor of about 0.669, and sx and sy are divided by it so they stay in the
			// new scaled units, making sx 700.
			if (d.width > sx) {
				double factor = sx / d.width;
				g2d.scale(factor, factor);
				sx = sx / factor;
				sy = sy / factor;
			}
			// Height is compared with the already scaled sy, so a second shrink happens only if
			// the frame is still too tall, and the two scales multiply.
			if (d.height > sy){
				double factor = sy / d.height;
				g2d.scale(factor, factor);
				sx = sx / factor;
				sy = sy / factor;
			}
			// Centres the frame in what is left; with sx 700 and a frame 700 wide the horizontal
			// shift is zero.
			g2d.translate((sx - d.width) / 2, (sy - d.height) / 2);
			// Outline drawn one unit outside the frame, with the title 15 units above it.
			g2d.drawRect(-1, -1, d.width+2, d.height+2);
			g2d.drawString(getTitle(), 0, -15);
			// Clips to the frame's own area before the frame paints itself onto the page.
			g2d.setClip(0, 0, d.width, d.height);
			super.print(gs);
			return(Printable.PAGE_EXISTS);
		}
  }
  
  /**
   * Reads the record map from the model and copies each column into its control, or clears
   * everything when the map is null or empty. Enables Add when there is no record, Modify and
   * Delete when there is one, and leaves Save and Clear off either way; called on open and after
   * Save, Clear and Delete.
   */
  private void controlerInit() {
  	HashMap rs = null;
		rs = ir56m.getAllRecord();
		String strTemp = "";
		try{
			if (rs != null  &&  rs.size() > 0 ) {
				// Selected before the withheld amount is filled: if this selection fires the
				// listener from cboWhetherInit, that listener blanks txtWithheldAmount, and the
				// text set just below then survives.
				CommonFunction.SetSelectItem(cboWeather, strYesNo, (String) rs.get("WITHHELD"));
				Object tmpWITHHELD_AMT = rs.get("WITHHELD_AMT");
				  	// A null or empty value shows blank; otherwise the stored number is parsed and
				  	// shown without decimals, so 2500.4 appears as 2500. Every amount column below
				  	// follows the same pattern.
				  	if (tmpWITHHELD_AMT != null && 
				  			!tmpWITHHELD_AMT.toString().equals("")){
						dblTemp = Double.parseDouble(tmpWITHHELD_AMT.toString());
						strTemp = formatter9.format(dblTemp);
				  		txtWithheldAmount.setText(strTemp);
				  	}
				  	else
						txtWithheldAmount.setText("");
          
				Object tmpFROM_DATE = rs.get("FROM_DATE");
				if (tmpFROM_DATE == null)
				  calendarFrom.setDate(null);
				else
				  calendarFrom.setDate((Date)tmpFROM_DATE);
				Object tmpTO_DATE = rs.get("TO_DATE");
				if (tmpTO_DATE == null)
          calendarTo.setDate(null);
				else
				  calendarTo.setDate((Date)tmpTO_DATE);
        		Object tmpTYPE1_AMT = rs.get("TYPE1_AMT");
				  	if (tmpTYPE1_AMT != null && 
				  			!tmpTYPE1_AMT.toString().equals("")){
						dblTemp = Double.parseDouble(tmpTYPE1_AMT.toString());
						strTemp = formatter9.format(dblTemp);
				  		txtType1Amount.setText(strTemp);
				  	}
				  	else
						txtType1Amount.setText("");

				Object tmpTYPE2_AMT = rs.get("TYPE2_AMT");
				  	if (tmpTYPE2_AMT != null && 
				  			!tmpTYPE2_AMT.toString().equals("")){
						dblTemp = Double.parseDouble(tmpTYPE2_AMT.toString());
						strTemp = formatter9.format(dblTemp);
				  		txtType2Amount.setText(strTemp);
				  	}
				  	else
						txtType2Amount.setText("");
            
				Object tmpTYPE3_AMT = rs.get("TYPE3_AMT");
				  	if (tmpTYPE3_AMT != null && 
				  			!tmpTYPE3_AMT.toString().equals("")){
						dblTemp = Double.parseDouble(tmpTYPE3_AMT.toString());
						strTemp = formatter9.format(dblTemp);
				  		txtType3Amount.setText(strTemp);
				  	}
				  	else
						txtType3Amount.setText("");
            
				Object tmpOTHERS_A_AMT = rs.get("OTHERS_A_AMT");
				  	if (tmpOTHERS_A_AMT != null && 
				  			!tmpOTHERS_A_AMT.toString().equals("")){
						dblTemp = Double.parseDouble(tmpOTHERS_A_AMT.toString());
						strTemp = formatter9.format(dblTemp);
				  		txtOther1Amount.setText(strTemp);
				  	}
				  	else
						txtOther1Amount.setText("");

				Object tmpOTHERS_B_AMT = rs.get("OTHERS_B_AMT");
				  	if (tmpOTHERS_B_AMT != null && 
				  			!tmpOTHERS_B_AMT.toString().equals("")){
						dblTemp = Double.parseDouble(tmpOTHERS_B_AMT.toString());
						strTemp = formatter9.format(dblTemp);
				  		txtOther2Amount.setText(strTemp);
				  	}
				  	else
						txtOther2Amount.setText("");
            
				Object tmpOTHERS_C_AMT = rs.get("OTHERS_C_AMT");
				  	if (tmpOTHERS_C_AMT != null && 
				  			!tmpOTHERS_C_AMT.toString().equals("")){
						dblTemp = Double.parseDouble(tmpOTHERS_C_AMT.toString());
						strTemp = formatter9.format(dblTemp);
				  		txtOther3Amount.setText(strTemp);
				  	}
				  	else
						txtOther3Amount.setText("");
            
				Object tmpOTHERS_D_AMT = rs.get("OTHERS_D_AMT");
				  	if (tmpOTHERS_D_AMT != null && 
				  			!tmpOTHERS_D_AMT.toString().equals("")){
						dblTemp = Double.parseDouble(tmpOTHERS_D_AMT.toString());
						strTemp = formatter9.format(dblTemp);
				  		txtOther4Amount.setText(strTemp);
				  	}
				  	else
						txtOther4Amount.setText("");
           
				Object tmpOTHERS_E_AMT = rs.get("OTHERS_E_AMT");
					if (tmpOTHERS_E_AMT != null
						&& !tmpOTHERS_E_AMT.toString().equals("")){
						dblTemp = Double.parseDouble(tmpOTHERS_E_AMT.toString());
						strTemp = formatter9.format(dblTemp);
						txtOther5Amount.setText(strTemp);
					}
				else
					txtOther5Amount.setText("");
           
				// Description of item (e); the caret goes back to the start so long text shows
				// from its beginning.
				Object tmpOTHERS_E_DESC = rs.get("OTHERS_E_DESC");
				if (tmpOTHERS_E_DESC == null)
				  txtOther5.setText("");
				else {
				  txtOther5.setText((String)tmpOTHERS_E_DESC);
          txtOther5.moveCaretPosition(0);
        }
				Object tmpREMARKS1 = rs.get("REMARKS1");
				if (tmpREMARKS1 == null)
				  txtRemark1.setText("");
				else
				  txtRemark1.setText((String)tmpREMARKS1);
				Object tmpREMARKS2 = rs.get("REMARKS2");
				if (tmpREMARKS2 == null)
				  txtRemark2.setText("");
				else
				  txtRemark2.setText((String)tmpREMARKS2);
				Object tmpREMARKS3 = rs.get("REMARKS3");
				if (tmpREMARKS3 == null)
				  txtRemark3.setText("");
				else
				  txtRemark3.setText((String)tmpREMARKS3);
				// A record exists, so only Modify and Delete apply.
				cmdAdd.setEnabled(false);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				// Index -1 leaves neither Yes nor No chosen.
				cboWeather.setSelectedIndex(-1);
				txtWithheldAmount.setText("");
				calendarFrom.setNull();
				calendarTo.setNull();
				txtParticularsAmount.setText("");
				txtType1Amount.setText("");
				txtType2Amount.setText("");
				txtType3Amount.setText("");
				txtOther1Amount.setText("");
				txtOther2Amount.setText("");
				txtOther3Amount.setText("");
				txtOther4Amount.setText("");
				txtOther5Amount.setText("");
				txtOther5.setText("");
				txtRemark1.setText("");
				txtRemark2.setText("");
				txtRemark3.setText("");
				cmdAdd.setEnabled(true);
				cmdModify.setEnabled(false);
				cmdDelete.setEnabled(false);
			}
			// Whatever was loaded, Save and Clear stay off until Add or Modify.
			cmdSave.setEnabled(false);
			cmdUnsave.setEnabled(false);
		}catch(Exception ex){
			// A parse or cast failure part way through leaves the earlier fields filled and shows
			// the database-error message.
			ex.printStackTrace();
			String message = new StringBuffer()
														.append(WorkingEnvironment.getResouceString("FStaffInfo_IR56M_INFO_DatabaseError"))
														.append(" ")
														.append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null, message);
		}
  }

  /**
   * Returns false and warns when fromDate is after toDate; equal dates pass, so a one-day period
   * is allowed, and a null on either side also passes because Save checks for empty dates
   * separately.
   */
  private boolean isToDateLaterThanFromDate(java.util.Date fromDate, java.util.Date toDate){
		if(fromDate != null  &&  toDate != null) {
			if (fromDate.compareTo(toDate) > 0) {
        JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_DateError"));
        return false;
			}
		}
		return true;
	}

	private void setControlerContentLenth(){
    // Caps how many characters each free-text field accepts: 55 for the (e) description and 25 for
    // each remark, while Save checks the trimmed text against STRING_LENGTH and STRING_LENGTH2
    // through isOutOfLength.
    txtParticularsAmount.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtOther5.setDocument(new JLimitedLengthDoucument(55));
    txtRemark1.setDocument(new JLimitedLengthDoucument(25));
    txtRemark2.setDocument(new JLimitedLengthDoucument(25));
    txtRemark3.setDocument(new JLimitedLengthDoucument(25));
	}

	private void cboWhetherInit() {
    // Items are added in the order of strYesNo, so index 0 is Yes.
    cboWeather.addItem(environment.getResouceString("FStaffInfo_IR56M_Yes") );
    cboWeather.addItem(environment.getResouceString("FStaffInfo_IR56M_No") );
    // Fires on each action event of the combo, including selections made in code: it clears the
    // withheld amount every time.
    cboWeather.addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
      	// Reads cmdFlag, not a parameter, so the mode has to be set before the selection changes,
      	// as cmdAdd_actionPerformed does.
      	txtWithheldAmount.setEditable((cboWeather.getSelectedIndex() == 0  &&  cmdFlag != CMD_NONE));
    		txtWithheldAmount.setText("");
			}
		});
    
	}

	/**
	 * Switches every input between editable and read-only; the withheld amount unlocks only when
	 * the combo shows Yes, so enabling while No is chosen keeps it locked until the user picks
	 * Yes.
	 */
	private void setTextfieldEnable(boolean isEnable){
    calendarFrom.setEditable(isEnable);
    calendarTo.setEditable(isEnable);
    cboWeather.setEnabled(isEnable);
    txtWithheldAmount.setEditable((cboWeather.getSelectedIndex() == 0  &&  isEnable));    
    txtParticularsAmount.setEditable(isEnable);
    txtType1Amount.setEditable(isEnable);
    txtType2Amount.setEditable(isEnable);
    txtType3Amount.setEditable(isEnable);
    txtOther1Amount.setEditable(isEnable);
    txtOther2Amount.setEditable(isEnable);
    txtOther3Amount.setEditable(isEnable);
    txtOther4Amount.setEditable(isEnable);
    txtOther5Amount.setEditable(isEnable);
    txtOther5.setEditable(isEnable);
    txtRemark1.setEditable(isEnable);
    txtRemark2.setEditable(isEnable);
    txtRemark3.setEditable(isEnable);
  }

	/**
	 * The flag is set before choosing Yes so the combo listener unlocks the withheld amount; Exit
	 * stays off until Save or Clear, and focus goes to the From day box.
	 */
	void cmdAdd_actionPerformed(ActionEvent e) {
  	cmdFlag = CMD_ADD;
    cboWeather.setSelectedIndex(0);
    cmdAdd.setEnabled(false);
    cmdSave.setEnabled(true);
    cmdUnsave.setEnabled(true);
    setTextfieldEnable(true);
    cmdExit.setEnabled(false);
    policy.setFocuse(calendarFrom.cboDate);
    CommonFunction.SetTextBoxColor(jPanel1, Color.black);
  }

  /**
   * Delete is off while editing. Unlike Add this keeps the loaded Yes/No choice, so the withheld
   * amount is editable only if the record already says Yes or the user picks it.
   */
  void cmdModify_actionPerformed(ActionEvent e) {
   	cmdFlag = CMD_MODIFY;
    cmdModify.setEnabled(false);
    cmdDelete.setEnabled(false);
    cmdSave.setEnabled(true);
    cmdUnsave.setEnabled(true);
    setTextfieldEnable(true);
    cmdExit.setEnabled(false);
    policy.setFocuse(calendarFrom.cboDate);
    CommonFunction.SetTextBoxColor(jPanel1, Color.black);
  }

  void cmdDelete_actionPerformed(ActionEvent e) {
		// After confirmation the model deletes and the result is reported; controlerInit then
		// reloads, so the buttons follow whether a record remains whether or not the delete
		// succeeded.
		if(JAslOptionPane.showConfirmDialog(environment.getResouceString("FStaffInfo_IR56M_INFO_Delete"))==JAslOptionPane.YES_OPTION) {
			if (ir56m.delete())
				JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_DeleteSuccess"));
			else
				JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_DeleteFail"));
			controlerInit();
	    policy.setFocuse(cmdPrint);
		}
  }

	/**
	 * True for null, empty, zero or positive text, so 0 passes and -5 fails; writing the test as a
	 * negation also makes NaN fail.
	 */
	private boolean isNumberPositive(String number){
    if(number != null  &&  !number.equals("")){
      double temp = Double.parseDouble(number);
      if(!(temp >= 0)){
        return false;
      }
    }
    return true;
	}

	/**
	 * Checks every amount field; on a failure it shows one message and moves focus to the first
	 * failing field in the order Type1, Type2, Type3, Others (a) to (e), then Withheld.
	 */
	private boolean isAllNumberPositive(){
		if(isNumberPositive(txtType1Amount.getText())  &&  isNumberPositive(txtType2Amount.getText())  &&
       isNumberPositive(txtType3Amount.getText())  &&  isNumberPositive(txtOther1Amount.getText())  &&
       isNumberPositive(txtOther2Amount.getText())  &&  isNumberPositive(txtOther3Amount.getText())  &&
       isNumberPositive(txtOther4Amount.getText())  &&  isNumberPositive(txtOther5Amount.getText())  &&
       isNumberPositive(txtWithheldAmount.getText()))
			return true;
    JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_Check_amountLess"));
		if(!isNumberPositive(txtType1Amount.getText())){
      policy.setFocuse(txtType1Amount);
      return false;
		}
		if(!isNumberPositive(txtType2Amount.getText())){
      policy.setFocuse(txtType2Amount);
      return false;
		}
		if(!isNumberPositive(txtType3Amount.getText())){
      policy.setFocuse(txtType3Amount);
      return false;
		}
		if(!isNumberPositive(txtOther1Amount.getText())){
      policy.setFocuse(txtOther1Amount);
      return false;
		}
		if(!isNumberPositive(txtOther2Amount.getText())){
      policy.setFocuse(txtOther2Amount);
      return false;
		}
		if(!isNumberPositive(txtOther3Amount.getText())){
      policy.setFocuse(txtOther3Amount);
      return false;
		}
		if(!isNumberPositive(txtOther4Amount.getText())){
      policy.setFocuse(txtOther4Amount);
      return false;
		}
		if(!isNumberPositive(txtOther5Amount.getText())){
      policy.setFocuse(txtOther5Amount);
      return false;
		}
		if(!isNumberPositive(txtWithheldAmount.getText())){
      policy.setFocuse(txtWithheldAmount);
      return false;
		}
		return false;
	}
  
  
  /**
   * Runs isOutOfLimit over the amounts in the same order as isAllNumberPositive; the first one
   * over the limit gets a message and focus, and Save stops there.
   */
  boolean checkValidation(){
  	if(isOutOfLimit(txtType1Amount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtType1Amount.requestFocus();
			return false;
  	}
  	if(isOutOfLimit(txtType1Amount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtType1Amount.requestFocus();
			return false;
  	}
  	if(isOutOfLimit(txtType2Amount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtType2Amount.requestFocus();
			return false;
  	}
  	if(isOutOfLimit(txtType3Amount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtType3Amount.requestFocus();
			return false;
  	}
  	if(isOutOfLimit(txtOther1Amount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtOther1Amount.requestFocus();
			return false;
  	}
  	if(isOutOfLimit(txtOther2Amount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtOther2Amount.requestFocus();
			return false;
  	}
  	if(isOutOfLimit(txtOther3Amount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtOther3Amount.requestFocus();
			return false;
  	}
  	if(isOutOfLimit(txtOther4Amount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtOther4Amount.requestFocus();
			return false;
  	}
  	if(isOutOfLimit(txtOther5Amount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtOther5Amount.requestFocus();
			return false;
  	}
  	if(isOutOfLimit(txtWithheldAmount.getText())){
  		String message = WorkingEnvironment.getResouceString(
					        					   	"FStaffInfo_IR56M_INFO_Too_Large");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			txtWithheldAmount.requestFocus();
			return false;
  	}
  	return true;
  }
  
  /**
   * Blank text is within the limit. Otherwise the value is rounded to a whole number with
   * formatter and compared with 999999999: 999999999.4 rounds down and passes, while 999999999.6
   * rounds to 1000000000 and is out of limit.
   */
  boolean isOutOfLimit(String strTemp){
  	if(strTemp.trim().equals("")){
  		return false;
  	}
  	double temp = Double.parseDouble(strTemp.trim());
	strTemp = formatter.format(temp);
	temp = Double.parseDouble(strTemp);
	if(temp > 999999999){
		return true;
	}
  	return false;
  }
  
	/**
	 * Validates in a fixed order and stops at the first failure: text lengths, calendar entry
	 * validity, amount limits, non-empty dates, date order, then non-negative amounts; only then
	 * does it write through the model according to cmdFlag.
	 */
	void cmdSave_actionPerformed(ActionEvent e) {
    if(CommonFunction.isOutOfLength(txtOther5, txtOther5.getText().trim(), "FStaffInfo_IR56M_lblOthers5", STRING_LENGTH))
      return;
    if(CommonFunction.isOutOfLength(txtRemark1, txtRemark1.getText().trim(), "FStaffInfo_IR56M_lblRemark", STRING_LENGTH2, true))
      return;
    if(CommonFunction.isOutOfLength(txtRemark2, txtRemark2.getText().trim(), "FStaffInfo_IR56M_lblRemark", STRING_LENGTH2, true))
      return;
    if(CommonFunction.isOutOfLength(txtRemark3, txtRemark3.getText().trim(), "FStaffInfo_IR56M_lblRemark", STRING_LENGTH2, true))
      return;
  
		// An invalid calendar entry stops Save with focus back on that calendar; the empty-date
		// case is checked later, after the amount limits.
		if (!calendarFrom.checkValidateion()) {
		  calendarFrom.requestFocus();
			return;
		}
		if (!calendarTo.checkValidateion()) {
		  calendarTo.requestFocus();
			return;
		}
    
    if(!checkValidation()){
      return;
    }
    
		if(calendarFrom.getDate() == null){
		  calendarFrom.requestFocus();
      JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_DateEmpty"));
			return;
		}
    
		if(calendarTo.getDate() == null){
		  calendarTo.requestFocus();
      JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_DateEmpty"));
			return ;
		}
    
		if (!isToDateLaterThanFromDate(calendarFrom.getDate(), calendarTo.getDate())) 
			return;
    if(!isAllNumberPositive()){
      return;
    }
    // When Others (d) has an amount, the fixed text "Service Fees" goes to the model as its
    // description; otherwise an empty string does.
    String other4Text = "";
    if(txtOther4Amount.getText() != null  &&  !txtOther4Amount.getText().equals("")){
      other4Text = "Service Fees";
    } else
      other4Text = "";  
		// With cmdFlag at CMD_NONE neither case runs and nothing is written, but the reset below
		// still happens.
		switch (cmdFlag) {
      case CMD_ADD:
        // The withheld flag is true when the selected entry maps to "yes" in strYesNo, ignoring
        // case; the amounts go to the model as raw field text.
        if (ir56m.addRecord(CommonFunction.GetSelectItem(cboWeather, strYesNo).equalsIgnoreCase("yes"),
              txtWithheldAmount.getText(), calendarFrom.getSqlDate(), calendarTo.getSqlDate(), txtType1Amount.getText(),
              txtType2Amount.getText(), txtType3Amount.getText(), txtOther1Amount.getText(), txtOther2Amount.getText(),
              txtOther3Amount.getText(), txtOther4Amount.getText(), txtOther5Amount.getText(), other4Text,
              txtOther5.getText(), txtRemark1.getText(), txtRemark2.getText(), txtRemark3.getText()))
          JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_AddSuccess"));
        else
          JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_AddFail"));
        break;
      case CMD_MODIFY:
        String ss = CommonFunction.GetSelectItem(cboWeather, strYesNo);
        if(ir56m.modifyRecord(ss.equalsIgnoreCase("yes"), txtWithheldAmount.getText(), 
              calendarFrom.getSqlDate(), calendarTo.getSqlDate(), txtType1Amount.getText(),
              txtType2Amount.getText(), txtType3Amount.getText(), txtOther1Amount.getText(), 
              txtOther2Amount.getText(), txtOther3Amount.getText(), txtOther4Amount.getText(),
              txtOther5Amount.getText(), other4Text, txtOther5.getText(), txtRemark1.getText()
              , txtRemark2.getText(), txtRemark3.getText()))
          JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_ModifySuccess"));
        else
          JAslMessagePane.showMessageDialog(null, environment.getResouceString("FStaffInfo_IR56M_INFO_ModifyFail"));
        break;
		}
	  // Back to browse mode whatever the model returned: the reload shows what is now stored, Exit
	  // comes back and the inputs lock.
	  cmdFlag = CMD_NONE;
		controlerInit();
		cmdExit.setEnabled(true);
		setTextfieldEnable(false);
		cmdPrint.requestFocus();
		CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
  }

  void cmdUnsave_actionPerformed(ActionEvent e) {
		// Discards edits by reloading from the model and locking the inputs, like the end of Save
		// but without writing.
		cmdFlag = CMD_NONE;
		controlerInit();
		setTextfieldEnable(false);
		cmdExit.setEnabled(true);
		cmdPrint.requestFocus();
	  policy.setFocuse(cmdPrint);
		CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
  }

  void cmdExit_actionPerformed(ActionEvent e)	{
		// A disposed frame is no longer visible, so the next getInstance call builds a new one.
		this.dispose();
	}
}
/**
 * Forwards Print clicks to the frame's package-private handler; the adapters below do the same for
 * their own buttons.
 */
class FStaffInfo_IR56M_cmdPrint_actionAdapter implements java.awt.event.ActionListener {
  FStaffInfo_IR56M adaptee;

  FStaffInfo_IR56M_cmdPrint_actionAdapter(FStaffInfo_IR56M adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrint_actionPerformed(e);
  }
}

/**
 * Forwards Modify clicks to cmdModify_actionPerformed.
 */
class FStaffInfo_IR56M_cmdModify_actionAdapter implements java.awt.event.ActionListener {
  FStaffInfo_IR56M adaptee;

  FStaffInfo_IR56M_cmdModify_actionAdapter(
    FStaffInfo_IR56M adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdModify_actionPerformed(e);
  }
}

/**
 * Forwards Delete clicks to cmdDelete_actionPerformed.
 */
class FStaffInfo_IR56M_cmdDelete_actionAdapter implements
    java.awt.event.ActionListener {
  FStaffInfo_IR56M adaptee;

  FStaffInfo_IR56M_cmdDelete_actionAdapter(
    FStaffInfo_IR56M adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdDelete_actionPerformed(e);
  }
}

/**
 * Forwards Save clicks to cmdSave_actionPerformed.
 */
class FStaffInfo_IR56M_cmdSave_actionAdapter implements java.awt.event.ActionListener {
  FStaffInfo_IR56M adaptee;

  FStaffInfo_IR56M_cmdSave_actionAdapter(FStaffInfo_IR56M adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdSave_actionPerformed(e);
  }
}

/**
 * Forwards Add clicks to cmdAdd_actionPerformed.
 */
class FStaffInfo_IR56M_cmdAdd_actionAdapter implements java.awt.event.ActionListener {
  FStaffInfo_IR56M adaptee;

  FStaffInfo_IR56M_cmdAdd_actionAdapter(FStaffInfo_IR56M adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdAdd_actionPerformed(e);
  }
}

/**
 * Forwards Clear clicks to cmdUnsave_actionPerformed.
 */
class FStaffInfo_IR56M_cmdUnsave_actionAdapter implements java.awt.event.ActionListener {
  FStaffInfo_IR56M adaptee;

  FStaffInfo_IR56M_cmdUnsave_actionAdapter(FStaffInfo_IR56M adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdUnsave_actionPerformed(e);
  }
}

/**
 * Forwards Exit clicks to cmdExit_actionPerformed.
 */
class FStaffInfo_IR56M_cmdExit_actionAdapter implements java.awt.event.ActionListener	{
	FStaffInfo_IR56M adaptee;

  FStaffInfo_IR56M_cmdExit_actionAdapter(FStaffInfo_IR56M adaptee)	{
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}
