/*
 * Maintains company records in a single internal frame: it browses rows of company_info through
 * the nagative1 navigator, and it creates, modifies and deletes companies through MCompanyInfo.
 * nagativeInit opens a scrollable result set that stays open. Each navigator move calls
 * ResultSetChanged, which refills the fields with SetData and returns the frame to view mode with
 * SetDataEnable(false). The Payroll, MPF and Tax Return check boxes all feed itemStateChanged,
 * which enables, fills or locks the dependent fields. cmdSave checks the form, turns combo indexes
 * into stored codes, runs Validate and then calls logic.save. The remaining buttons open staff,
 * import and report frames for the company on screen.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslAccountNoDocument;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslIRFileDocument;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.mas.MManualAdjustment;
import hk.com.calmelia.veltelix.payroll.MCompanyInfo;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CheckAccount;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Only one instance is reused through getInstance. The frame listens to the navigator's result-set
 * changes to refresh its fields, and it listens to item changes on the three service check boxes
 * to keep the dependent inputs consistent with the chosen services.
 */
public class FCompanyInfo
    extends JAslInternalFrame
    implements ResultSetChangeListener, ItemListener {
  /**
   * Supplies getMaxID, Delete and save. finalJob sets it to null, so none of those calls may run
   * after finalJob.
   */
  MCompanyInfo logic = null;
  /**
   * These three are short-lived and shared by init, countCompany, cmdModify and
   * refreshcboMPFSchemeNo. Each of those opens them, then closes and nulls them in a finally
   * block. Because they share the same fields, one of these methods must finish before another
   * starts.
   */
  Connection conn = null;
  PreparedStatement pstmt = null;
  ResultSet rst = null;
  /**
   * The long-lived result set behind nagative1. nagativeInit closes it before reopening it, and
   * finalJob closes it.
   */
  ResultSet rstReturn = null;

  /**
   * The statement and connection that own rstReturn. They stay open while the navigator is in use
   * and are closed together with it.
   */
  PreparedStatement pstmtReturn = null;
  Connection connReturn = null;
  boolean blnAllowEdit = false;
  /**
   * Set to 0 by cmdNew and to 1 by cmdModify, and passed unchanged to logic.save as the kind of
   * save.
   */
  int intAction_Type = 0;
  /**
   * Becomes true as soon as the SCHEME table returns at least one row in init or
   * refreshcboMPFSchemeNo. cmdSave and cmdPrintMPFMemberList require it when a scheme is needed.
   */
  boolean blnMPFHasRecord = false;

  /**
   * True from cmdModify until a successful save or a Clear. While it is true and cmdClear is
   * enabled, unticking a service box asks for confirmation, and ticking MPF unlocks the scheme
   * combo only if no scheme is chosen yet.
   */
  boolean blnIsInModify = false;
  boolean blnSchemeAllowModify = true;
  /**
   * Taken from the raw TRANSAC_CODE of the current row in SetData. SetDataEnable uses it to decide
   * whether the staff input, import, export and checklist buttons are offered.
   */
  boolean blnIsPAYROLL = false;
  boolean blnNoData;

  /**
   * Starts at 1 and is replaced by the company ID of each row SetData loads. The staff and
   * non-staff input frames receive this value. cmdPrintMPFMemberList also overwrites it from the
   * ID text field.
   */
  int intCompanyID = 1;

  /**
   * Both are handed on to the staff and master-list frames. jbInit calls setMinimumSize on
   * DesktopPane, so the desktop pane passed to the constructor must not be null.
   */
  JDesktopPane DesktopPane = null;
  JFrame Frame = null;
  /**
   * These three are snapshots of the check boxes taken when Modify is pressed, and they are passed
   * to logic.save next to the new states. They stay false until the first Modify.
   */
  boolean chk_Payroll_old_status;
  boolean chk_MPF_old_status;
  boolean chk_TaxReturn_old_status;
  private JPanel jPanel1 = new JPanel();
  private JPanel jPanel2 = new JPanel();
  private JLabel lblCompanyInfo = new JLabel();
  private JCheckBox chkMPF = new JCheckBox();
  private JCheckBox chkTaxReturn = new JCheckBox();
  private JCheckBox jChkPayroll = new JCheckBox();
  private JAslButton cmdNew = new JAslButton();
  /**
   * Formats with the pattern #0.00. Its text is normally filled from the part of the IR File No.
   * after the hyphen, not typed directly, because init disables it.
   */
  private JTextField txtERN = new JFormattedTextField(new DecimalFormat("#0.00"));
  private JAslButton cmdExit = new JAslButton();
  private JAslButton cmdDelete = new JAslButton();
  private JLabel lblNameofSignature = new JLabel();
  private JLabel lblCompanyName = new JLabel();
  private JLabel lblSubmissionDate = new JLabel();

  private JTextField txtCompanyID = new JTextField(new JLimitedLengthDoucument(5), "",
      0);
  private JTextField txtTelNumber = new JTextField(new JLimitedLengthDoucument(20), "",
      0);
  /**
   * Stays null until jbInit creates it, so nothing may touch it before jbInit runs.
   */
  private JTextField txtIRFileNo = null;

  private JTextField txtContactPerson = new JTextField(new JAslChineseDocument(40), "",
      0);
  private JTextField txtAccountName = new JTextField(new JAslChineseDocument(40), "",
      0);

  private JLabel lblContactPerson = new JLabel();
  private JLabel lblTitleofSignature = new JLabel();
  private JLabel lblRegisteredAddress = new JLabel();
  private JTextField txtSection = new JTextField(new JAslChineseDocument(3), "", 0);

  private JAslButton cmdModify = new JAslButton();
  private JPanel jPanel4 = new JPanel();
  private JLabel lblERN = new JLabel();
  private JPanel jPanel3 = new JPanel();
  private JAslButton cmdFind = new JAslButton();
  private JLabel lblCompanyID = new JLabel();
  private JTextField txtCompanyName = new JTextField(new JLimitedLengthDoucument(75), "",
      0);
  private JLabel lblTelNumber = new JLabel();
  private JLabel lblIRFileNo = new JLabel();
  private JTextField txtAccountNumber = null;
  private JLabel lblAccountNumber = new JLabel();
  private JTextField txtNameOfSignature = new JTextField(new JAslChineseDocument(40),
      "", 0);
  private JTextField txtTitleOfSignature = new JTextField(new JAslChineseDocument(25),
      "", 0);
  private JLabel lblMPFSchemeNo = new JLabel();
  private JLabel lblAccountName = new JLabel();
  private JLabel lblSection = new JLabel();
  private JTextField txtYearEnd = new JTextField(new JLimitedLengthDoucument(4), "", 0);
  private JAslButton cmdSave = new JAslButton();
  private JAslButton cmdPrintPaySlip = new JAslButton();
  private JAslButton cmdPrintMPFMemberList = new JAslButton();
  private JAslButton cmdEnquireMPFScheme = new JAslButton();
  private JAslButton cmdPrintCompanyChecklist = new JAslButton();
  private JAslButton cmdInputStaffRecord = new JAslButton();
  private JAslButton cmdPrintStaffChecklist = new JAslButton();
  private JPanel jPanel5 = new JPanel();
  private JAslButton cmdPrevEmployTranEnquiry = new JAslButton();
  private JAslButton cmdTerminationReport = new JAslButton();
  private JAslButton cmdPrintSalaryLetter = new JAslButton();
  private JAslButton cmdImportStaffRecord = new JAslButton();
  private JAslButton cmdExportStaffRecord = new JAslButton();
  private JAslButton cmdImportMPFScheme = new JAslButton();

  /**
   * The record navigator. It holds rstReturn, and its CMD_FIRST, CMD_PREVIOUS, CMD_NEXT and
   * CMD_LAST buttons are read by the focus policy, FindNext, flip_to_company and cmdSave to tell
   * where the cursor is.
   */
  Nagative nagative1 = new Nagative();
  /**
   * Filled with SCHEME_NO values in ascending order. An index of -1 means no scheme is chosen, and
   * cmdSave and the print button test for that.
   */
  JComboBox cboMPFSchemeNo = new JComboBox();
  JLabel lblTransactionCode = new JLabel();
  JAslButton cmdClear = new JAslButton();
  JLabel lblYearEnd = new JLabel();

  TitledBorder titledBorder1 = new TitledBorder("");
  /**
   * The item order is significant: cmdSave turns index 0, 1 and 2 into PAYROLL, AUTOPAY and
   * COLLECTION, and only when the combo holds three items.
   */
  JComboBox cboTransactionCode = new JComboBox();
  TitledBorder titledBorder2 = new TitledBorder("");
  TitledBorder titledBorder3 = new TitledBorder("");
  TitledBorder titledBorder4 = new TitledBorder("");
  Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white,
      Color.white, new Color(124, 124, 124), new Color(178, 178, 178));
  Border border2 = BorderFactory.createCompoundBorder(border1, titledBorder2);
  TitledBorder titledBorder5 = new TitledBorder("");
  TitledBorder titledBorder6 = new TitledBorder("");
  Border border3 = BorderFactory.createEtchedBorder(Color.white, new Color(92, 85, 98));
  JTextField txtRegisteredAddr2 = new JTextField(new JLimitedLengthDoucument(45), "",
      0);
  JTextField txtRegisteredAddr3 = new JTextField(new JLimitedLengthDoucument(45), "",
      0);
  JTextField txtRegisteredAddr1 = new JTextField(new JLimitedLengthDoucument(45), "",
      0);
  /**
   * The submission-date picker. The focus policy moves through its cboDate, cboMonth and cboYear
   * parts, and isNullDate, setNull and getDate tell whether a date has been chosen.
   */
  CalendarComboBox txtSubmissionDate = new CalendarComboBox(10, -1, 0);
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout3 = new XYLayout();
  XYLayout xYLayout4 = new XYLayout();
  XYLayout xYLayout5 = new XYLayout();
  XYLayout xYLayout6 = new XYLayout();
  JAslButton cmdInputNonStaffRecord = new JAslButton();
  private JLabel lblCorporatePlusType = new JLabel();
  /**
   * Index 0 is stored as "C" and index 1 as "S", and SetData maps those codes back to the same
   * indexes. An index of -1 stores an empty string.
   */
  JComboBox cboCorporatePlusType = new JComboBox();

  JLabel lblCurrencyCode = new JLabel();
  /**
   * Holds HKD, USD and CNY when ALLOW_USD is "Y", otherwise HKD and CNY. cmdSave tells the two
   * layouts apart by the item count.
   */
  JComboBox cboCurrencyCode = new JComboBox();

  /**
   * The custom tab order, installed on the frame by the constructor. It is final because the focus
   * policy must keep pointing at this one object.
   */
  final TravPolicyA policyA = new TravPolicyA();
  /**
   * The shared frame that getInstance hands out. It is replaced once it is no longer visible, for
   * example after dispose.
   */
  private static FCompanyInfo instance = null;
  /**
   * When true, Clear behaves like Exit: it refreshes the company master list and disposes this
   * frame instead of discarding the edits.
   */
  private boolean openFromList = false;

  // Currency code that is saved to the database
  String strCurrency_Code = "";

  /**
   * Returns the existing frame while it is visible. A hidden or disposed frame is replaced by a
   * new one built with the new arguments, so arguments passed while a frame is visible are
   * ignored. The method is synchronized so that two callers cannot both create a frame.
   */
  public static synchronized FCompanyInfo getInstance(JFrame frame,
      JDesktopPane desktopPane, String strWindowCaption, boolean openFromList) {
    if (instance == null || instance.isVisible() == false) {
      instance = new FCompanyInfo(frame, desktopPane, strWindowCaption, openFromList);
    }
    return instance;
  }

  /**
   * Construct the frame
   */
  private FCompanyInfo(JFrame frame, JDesktopPane desktopPane, String strWindowCaption,
      boolean openFromList) {
    super(strWindowCaption, false, true, false, true);
    // The logic object is created first because cmdNew, cmdDelete and cmdSave all go through it.
    logic = new MCompanyInfo();
    Frame = frame;
    DesktopPane = desktopPane;

    try {
      this.openFromList = openFromList;
      // The steps must run in this order. jbInit builds the components, init fills the combos,
      // SetCaption sets the texts, nagativeInit opens the result set that SetData reads, and
      // SetDataEnable(false) puts the frame in view mode.
      jbInit();
      init();
      SetCaption();
      nagativeInit();
      SetData();
      SetDataEnable(false);
      // Runs after SetDataEnable so that, with no companies, it can switch off buttons that
      // SetDataEnable has just turned on.
      noCompanyInit();

      // Resets the global look and feel and repaints this frame's component tree with it.
      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      SwingUtilities.updateComponentTreeUI(this);

      // Installs the custom tab order, then lays the frame out at the preferred size set in
      // jbInit.
      setFocusTraversalPolicy(policyA);
      pack();
      // Adds the frame to the shared desktop pane from WorkingEnvironment with the constraint
      // "South". This is not necessarily the desktopPane argument.
      WorkingEnvironment.desktopPane.add(this, "South");
    }
    catch (Exception e) {
      // Any failure in the steps above is shown as a dialog instead of being thrown, so the frame
      // can still be returned half set up.
      JAslMessagePane.showMessageDialog(this, e.toString());
    }
  }

  public static void main(String[] args) {}

  /**
   * Component initialization
   */
  private void jbInit() throws Exception {
    try {
      // These two fields are created here, not in their declarations. Every use of them below and
      // in init depends on this step having run.
      txtAccountNumber = new JTextField(new JAslAccountNoDocument(20), "", 0);
      txtIRFileNo = new JTextField(new JAslIRFileDocument(12), "", 0);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Every panel uses an absolute XY layout, so each component is placed by the fixed pixel
    // coordinates given to add further down.
    getContentPane().setLayout(xYLayout6);
    jPanel1.setLayout(xYLayout5);
    jPanel2.setBackground(Color.white);
    jPanel2.setBorder(BorderFactory.createLineBorder(Color.black));
    jPanel2.setDoubleBuffered(true);
    jPanel2.setLayout(xYLayout1);
    lblCompanyInfo.setFont(new java.awt.Font("Dialog", 1, 18));
    lblCompanyInfo.setText("Company Information");
    chkMPF.setBackground(Color.white);
    chkMPF.setFont(new java.awt.Font("Dialog", 1, 12));
    chkMPF.setAlignmentX( (float) 0.0);
    chkMPF.setBorder(BorderFactory.createEtchedBorder());
    chkMPF.setText("MPF");
    // All three service check boxes report to the same itemStateChanged method, which tells them
    // apart by the event source.
    chkMPF.addItemListener(this);
    chkMPF.setRequestFocusEnabled(true);
    chkTaxReturn.setBackground(Color.white);
    chkTaxReturn.setFont(new java.awt.Font("Dialog", 1, 12));
    chkTaxReturn.addItemListener(this);
    chkTaxReturn.setText("Tax Return");
    chkTaxReturn.setRequestFocusEnabled(true);
    jChkPayroll.setBackground(Color.white);
    jChkPayroll.setFont(new java.awt.Font("Dialog", 1, 12));
    jChkPayroll.setRequestFocusEnabled(true);
    jChkPayroll.setText("Payroll");
    jChkPayroll.addItemListener(this);
    cmdNew.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdNew.setMargin(new Insets(1, 1, 1, 1));
    cmdNew.setText("New");
    // Each button is wired through a small adapter class at the end of the file that forwards the
    // event to the matching handler method here.
    cmdNew.addActionListener(new FCompanyInfo_cmdNew_actionAdapter(this));
    txtERN.setEnabled(true);
    txtERN.setText("");
    cmdExit.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdExit.setMargin(new Insets(1, 1, 1, 1));
    cmdExit.setText("Exit");
    cmdExit.addActionListener(new FCompanyInfo_cmdExit_actionAdapter(this));
    cmdDelete.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdDelete.setMargin(new Insets(1, 1, 1, 1));
    cmdDelete.setText("Delete");
    cmdDelete.addActionListener(new FCompanyInfo_cmdDelete_actionAdapter(this));
    lblNameofSignature.setFont(new java.awt.Font("Dialog", 1, 12));
    lblNameofSignature.setForeground(Color.red);
    lblNameofSignature.setText("Name of Signature");
    lblCompanyName.setFont(new java.awt.Font("Dialog", 1, 12));
    lblCompanyName.setForeground(Color.red);
    lblCompanyName.setToolTipText("");
    lblSubmissionDate.setFont(new java.awt.Font("Dialog", 1, 12));
    lblSubmissionDate.setForeground(Color.red);
    lblSubmissionDate.setText("Submission Date");
    txtCompanyID.setScrollOffset(0);
    txtCompanyID.setText("");
    txtCompanyID.setHorizontalAlignment(JTextField.LEFT);
    txtCompanyID.setMargin(new Insets(1, 1, 1, 1));
    txtCompanyID.setMinimumSize(new Dimension(7, 22));
    txtCompanyID.setDisabledTextColor(Color.gray);
    txtCompanyID.setAlignmentY( (float) 0.5);
    txtCompanyID.setBorder(border3);
    txtCompanyID.setBackground(Color.white);
    txtCompanyID.setAlignmentX( (float) 0.5);
    txtTelNumber.setText("");
    txtIRFileNo.setText("");
    txtContactPerson.setText("");
    txtAccountName.setText("");

    lblCorporatePlusType.setFont(new java.awt.Font("Dialog", 1, 12));
    lblCorporatePlusType.setText("CorporatePlus Sub-A/C Type");

    lblContactPerson.setFont(new java.awt.Font("Dialog", 1, 12));
    lblContactPerson.setForeground(Color.red);
    lblContactPerson.setText("Contact Person");
    lblTitleofSignature.setFont(new java.awt.Font("Dialog", 1, 12));
    lblTitleofSignature.setForeground(Color.red);
    lblTitleofSignature.setText("Title of Signature");
    lblRegisteredAddress.setFont(new java.awt.Font("Dialog", 1, 12));
    lblRegisteredAddress.setText("Registered Address");
    txtSection.setText("");
    txtSection.setBorder(border3);
    txtSection.setText("");
    txtSection.setHorizontalAlignment(JTextField.LEFT);
    cmdModify.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdModify.setMargin(new Insets(1, 1, 1, 1));
    cmdModify.setText("Modify");
    cmdModify.addActionListener(new FCompanyInfo_cmdModify_actionAdapter(this));
    jPanel4.setLayout(xYLayout3);
    lblERN.setFont(new java.awt.Font("Dialog", 1, 12));
    lblERN.setText("ERN");
    jPanel3.setBackground(Color.white);
    jPanel3.setFont(new java.awt.Font("Dialog", 1, 11));
    jPanel3.setBorder(BorderFactory.createLineBorder(Color.black));
    jPanel3.setLayout(xYLayout4);
    cmdFind.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdFind.setMargin(new Insets(1, 1, 1, 1));
    cmdFind.setText("Find");
    cmdFind.addActionListener(new FCompanyInfo_cmdFind_actionAdapter(this));
    lblCompanyID.setFont(new java.awt.Font("Dialog", 1, 12));
    lblCompanyID.setForeground(Color.black);
    lblCompanyID.setText("Company ID");
    txtCompanyName.setBorder(border3);
    txtCompanyName.setCaretColor(Color.darkGray);
    txtCompanyName.setText("");
    txtCompanyName.setHorizontalAlignment(JTextField.LEFT);
    lblTelNumber.setFont(new java.awt.Font("Dialog", 1, 12));
    lblTelNumber.setForeground(Color.red);
    lblTelNumber.setText("Tel Number");
    lblIRFileNo.setFont(new java.awt.Font("Dialog", 1, 12));
    lblIRFileNo.setForeground(Color.red);
    lblIRFileNo.setText("IR File No.");
    txtAccountNumber.setBorder(border3);
    txtAccountNumber.setCaretColor(Color.darkGray);
    txtAccountNumber.setCaretPosition(0);
    txtAccountNumber.setSelectedTextColor(Color.white);
    txtAccountNumber.setSelectionStart(0);
    txtAccountNumber.setText("");
    txtAccountNumber.setHorizontalAlignment(JTextField.LEFT);
    txtAccountNumber.setScrollOffset(0);
    lblAccountNumber.setFont(new java.awt.Font("Dialog", 1, 12));
    lblAccountNumber.setForeground(Color.red);
    lblAccountNumber.setText("Account Number");
    // Typing in the account number runs txtAccountNumber_keyReleased, which enables or locks the
    // sub-account type combo.
    txtAccountNumber.addKeyListener(new
                                           FCompanyInfo_txtAccountNumber_keyAdapter(
        this));
    txtNameOfSignature.setText("jTextField1");
    txtNameOfSignature.setText("");
    txtNameOfSignature.setBorder(border3);
    txtNameOfSignature.setText("");
    txtNameOfSignature.setHorizontalAlignment(JTextField.LEFT);
    txtTitleOfSignature.setText("jTextField1");
    txtTitleOfSignature.setText("");
    txtTitleOfSignature.setBorder(border3);
    txtTitleOfSignature.setText("");
    txtTitleOfSignature.setHorizontalAlignment(JTextField.LEFT);
    lblMPFSchemeNo.setFont(new java.awt.Font("Dialog", 1, 12));
    lblMPFSchemeNo.setForeground(Color.red);
    lblMPFSchemeNo.setText("MPF Scheme NO.");
    lblAccountName.setFont(new java.awt.Font("Dialog", 1, 12));
    lblAccountName.setForeground(Color.red);
    lblAccountName.setText("Account Name");
    lblSection.setFont(new java.awt.Font("Dialog", 1, 12));
    lblSection.setOpaque(false);
    lblSection.setRequestFocusEnabled(true);
    lblSection.setText("Section");
    txtYearEnd.setText("");
    txtYearEnd.setBorder(border3);
    // The submission date starts empty. setTaxReturnPartEnabled fills in today's date when the tax
    // section is enabled while the date is empty.
    txtSubmissionDate.setNull();
    txtYearEnd.setText("");
    txtYearEnd.setHorizontalAlignment(JTextField.LEFT);
    cmdSave.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdSave.setMargin(new Insets(1, 1, 1, 1));
    cmdSave.setText("Save");
    cmdSave.addActionListener(new FCompanyInfo_cmdSave_actionAdapter(this));
    cmdPrintPaySlip.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdPrintPaySlip.setMaximumSize(new Dimension(89, 25));
    cmdPrintPaySlip.setMargin(new Insets(1, 1, 1, 1));
    cmdPrintPaySlip.setText("Print Pay Slip");
    cmdPrintPaySlip.addActionListener(new
                                             FCompanyInfo_cmdPrintPaySlip_actionAdapter(
        this));
    cmdPrintMPFMemberList.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdPrintMPFMemberList.setMargin(new Insets(1, 1, 1, 1));
    cmdPrintMPFMemberList.setText("Print MPF Member List");
    cmdPrintMPFMemberList.addActionListener(new
      FCompanyInfo_cmdPrintMPFMemberList_actionAdapter(this));
    cmdEnquireMPFScheme.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdEnquireMPFScheme.setAlignmentX( (float) 0.0);
    cmdEnquireMPFScheme.setMargin(new Insets(1, 1, 1, 1));
    cmdEnquireMPFScheme.setSelected(false);
    cmdEnquireMPFScheme.setText("Enquire MPF Scheme");
    cmdEnquireMPFScheme.addActionListener(new
                                                 FCompanyInfo_cmdEnquireMPFScheme_actionAdapter(
        this));
    cmdPrintCompanyChecklist.setText("Print Company Checklist");
    cmdPrintCompanyChecklist.addActionListener(new
      FCompanyInfo_cmdPrintCompanyChecklist_actionAdapter(this));
    cmdPrintCompanyChecklist.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdPrintCompanyChecklist.setMargin(new Insets(1, 1, 1, 1));
    cmdInputStaffRecord.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdInputStaffRecord.setMinimumSize(new Dimension(117, 25));
    cmdInputStaffRecord.setMargin(new Insets(1, 1, 1, 1));
    cmdInputStaffRecord.setText("Input Staff Record");
    cmdInputStaffRecord.addActionListener(new
                                                 FCompanyInfo_cmdInputStaffRecord_actionAdapter(
        this));
    cmdPrintStaffChecklist.setText("Print Staff Checklist");
    cmdPrintStaffChecklist.addActionListener(new
      FCompanyInfo_cmdPrintStaffChecklist_actionAdapter(this));
    cmdPrintStaffChecklist.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdPrintStaffChecklist.setToolTipText("");
    cmdPrintStaffChecklist.setMargin(new Insets(1, 1, 1, 1));
    cmdPrintStaffChecklist.setSelected(false);
    jPanel5.setBackground(Color.white);
    jPanel5.setBorder(BorderFactory.createLineBorder(Color.black));
    jPanel5.setMaximumSize(new Dimension(2147483647, 2147483647));
    jPanel5.setLayout(xYLayout2);
    cmdPrevEmployTranEnquiry.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdPrevEmployTranEnquiry.setToolTipText("");
    cmdPrevEmployTranEnquiry.setMargin(new Insets(1, 1, 1, 1));
    cmdPrevEmployTranEnquiry.setText("Prev. Employment Txn. Enq.");
    cmdPrevEmployTranEnquiry.addActionListener(new
      FCompanyInfo_cmdRemployHistory_actionAdapter(this));
    cmdTerminationReport.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdTerminationReport.setToolTipText("");
    cmdTerminationReport.setMargin(new Insets(1, 1, 1, 1));
    cmdTerminationReport.setText("Termination Report");
    cmdTerminationReport.addActionListener(new
      FCompanyInfo_cmdTerminationReport_actionAdapter(this));
    cmdPrintSalaryLetter.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdPrintSalaryLetter.setToolTipText("");
    cmdPrintSalaryLetter.setMargin(new Insets(1, 1, 1, 1));
    cmdPrintSalaryLetter.setText("Print Salary Letter");
    cmdPrintSalaryLetter.addActionListener(new
      FCompanyInfo_cmdPrintSalaryLetter_actionAdapter(this));
    cmdImportStaffRecord.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdImportStaffRecord.setMaximumSize(new Dimension(99, 25));
    cmdImportStaffRecord.setMargin(new Insets(1, 1, 1, 1));
    cmdImportStaffRecord.setText("Import Staff");
    cmdImportStaffRecord.addActionListener(new
      FCompanyInfo_cmdImportStaffRecord_actionAdapter(this));
    cmdExportStaffRecord.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdExportStaffRecord.setMaximumSize(new Dimension(99, 25));
    cmdExportStaffRecord.setMargin(new Insets(1, 1, 1, 1));
    cmdExportStaffRecord.setText("Export Staff");
    cmdExportStaffRecord.addActionListener(new
      FCompanyInfo_cmdExportStaffRecord_actionAdapter(this));
    cmdImportMPFScheme.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdImportMPFScheme.setToolTipText("");
    cmdImportMPFScheme.setMargin(new Insets(1, 1, 1, 1));
    cmdImportMPFScheme.setText("Import MPF Scheme");
    cmdImportMPFScheme.addActionListener(new
      FCompanyInfo_cmdImportMPFScheme_actionAdapter(this));
    txtAccountName.setBorder(border3);
    txtAccountName.setText("");
    txtAccountName.setHorizontalAlignment(JTextField.LEFT);
    txtContactPerson.setBorder(border3);
    txtContactPerson.setText("");
    txtContactPerson.setHorizontalAlignment(JTextField.LEFT);
    txtContactPerson.addActionListener(new
      FCompanyInfo_txtContactPerson_actionAdapter(this));
    txtTelNumber.setBorder(border3);
    txtTelNumber.setDebugGraphicsOptions(0);
    txtTelNumber.setCaretColor(Color.black);
    txtTelNumber.setText("");
    txtTelNumber.setHorizontalAlignment(JTextField.LEFT);
    txtIRFileNo.setBorder(border3);
    txtIRFileNo.setText("");
    txtIRFileNo.setHorizontalAlignment(JTextField.LEFT);
    // Every key release copies the IR File No. into the Section and ERN fields; see
    // txtIRFileNo_keyReleased.
    txtIRFileNo.addKeyListener(new FCompanyInfo_txtIRFileNo_keyAdapter(this));
    txtERN.setBorder(border3);
    txtERN.setText("");
    txtERN.setHorizontalAlignment(JTextField.LEFT);

	    lblCurrencyCode.setFont(new java.awt.Font("Dialog", 1, 12));
	    lblCurrencyCode.setForeground(Color.red);
	    lblCurrencyCode.setRequestFocusEnabled(true);
	    lblCurrencyCode.setHorizontalTextPosition(SwingConstants.TRAILING);
	    lblCurrencyCode.setText("Currency Code");

    cboCurrencyCode.setBackground(Color.white);
    cboCurrencyCode.setAlignmentY((float)0.5);
    cboCurrencyCode.setAutoscrolls(false);
    cboCurrencyCode.setBorder(border3);
    cboCurrencyCode.setMinimumSize(new Dimension(27, 22));
    // The currency combo cannot be typed into and starts disabled. cmdNew enables it, and
    // SetDataEnable switches it with the other inputs.
    cboCurrencyCode.setEditable(false);
    cboCurrencyCode.setEnabled(false);
    // Changing the currency runs handle_currency_allowance, which can untick and lock MPF and Tax
    // Return.
    cboCurrencyCode.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent action_event) {
          handle_cboCurrencyCode_action_event(action_event);
        }
      });

    lblTransactionCode.setFont(new java.awt.Font("Dialog", 1, 12));
    lblTransactionCode.setForeground(Color.red);
    lblTransactionCode.setRequestFocusEnabled(true);
    lblTransactionCode.setHorizontalTextPosition(SwingConstants.TRAILING);
    lblTransactionCode.setText("Tranction Code");
    this.setFont(new java.awt.Font("Dialog", 1, 11));
    this.setMaximumSize(new Dimension(800, 600));
    this.setMinimumSize(new Dimension(700, 540));
    this.setPreferredSize(new Dimension(750,480));
    cmdClear.setFont(new java.awt.Font("Dialog", 1, 12));
    cmdClear.setText("Clear");
    cmdClear.addActionListener(new FCompanyInfo_cmdClear_actionAdapter(this));
    nagative1.setFont(new java.awt.Font("Dialog", 1, 12));
    lblYearEnd.setFont(new java.awt.Font("Dialog", 1, 12));
    lblYearEnd.setForeground(Color.red);
    lblYearEnd.setAlignmentX( (float) 0.0);
    // Placeholder text only. SetCaption and every later refresh replace it with a resource string
    // chosen by the Tax Return state.
    lblYearEnd.setText("<html>Year End of<br><nobr> Employer's Return</nobr></html>");
    cboMPFSchemeNo.setBackground(Color.white);
    cboMPFSchemeNo.setBorder(border3);
	cboCorporatePlusType.setBackground(Color.white);
    cboTransactionCode.setBackground(Color.white);
    cboTransactionCode.setAlignmentY( (float) 0.5);
    cboTransactionCode.setAutoscrolls(false);
    cboTransactionCode.setBorder(border3);
    cboTransactionCode.setMinimumSize(new Dimension(27, 22));
    // Because this combo is never made editable, the focus policy always jumps from Contact Person
    // straight to Tel Number.
    cboTransactionCode.setEditable(false);
    txtRegisteredAddr1.setBorder(border3);
    txtRegisteredAddr1.setSelectionStart(0);
    txtRegisteredAddr1.setText("");
    txtRegisteredAddr1.setHorizontalAlignment(JTextField.LEFT);
    txtRegisteredAddr2.setBorder(border3);
    txtRegisteredAddr2.setSelectionStart(0);
    txtRegisteredAddr2.setText("");
    txtRegisteredAddr2.setHorizontalAlignment(JTextField.LEFT);
    txtRegisteredAddr3.setBorder(border3);
    txtRegisteredAddr3.setSelectionStart(0);
    txtRegisteredAddr3.setText("");
    txtRegisteredAddr3.setHorizontalAlignment(JTextField.LEFT);
    jPanel1.setBackground(Color.white);
    jPanel1.setMinimumSize(new Dimension(100, 100));
    xYLayout6.setWidth(792);
    xYLayout6.setHeight(519);
    cmdInputNonStaffRecord.setFont(new java.awt.Font("Dialog", 1, 11));
    cmdInputNonStaffRecord.setText("Input Non-Staff Record");
    cmdInputNonStaffRecord.addActionListener(new
      FCompanyInfo_cmdInputNonStaffRecord_actionAdapter(this));
    // Calls into the desktop pane passed to the constructor, which therefore must not be null.
    DesktopPane.setMinimumSize(new Dimension(780, 600));
    jPanel4.setBackground(Color.white);
    // The three service boxes sit in a row in the top panel. The data panel jPanel4 holds the left
    // column (company details) and the right column (tax return details) at fixed x positions, 5
    // and 131 on the left and 320 and 449 on the right.
    jPanel2.add(jChkPayroll, new XYConstraints(38, 5, 203, 26));
    jPanel2.add(chkMPF, new XYConstraints(275, 5, 82, 26));
    jPanel2.add(chkTaxReturn, new XYConstraints(497, 5, 104, 26));
    jPanel1.add(lblCompanyInfo, new XYConstraints(9, 1, 570, 24));
    jPanel1.add(jPanel2, new XYConstraints(10, 25, 771, -1));
    jPanel3.add(cmdExit, new XYConstraints(9, 247, 106, 33));
    jPanel3.add(cmdClear, new XYConstraints(9, 214, 106, 33));
    jPanel3.add(cmdSave, new XYConstraints(9, 181, 106, 33));
    jPanel3.add(nagative1, new XYConstraints(10, 139, 105, 36));
    jPanel3.add(cmdFind, new XYConstraints(9, 106, 106, 33));
    jPanel3.add(cmdDelete, new XYConstraints(9, 73, 106, 33));
    jPanel3.add(cmdModify, new XYConstraints(9, 40, 106, 33));
    jPanel3.add(cmdNew, new XYConstraints(9, 9, 106, 31));
    jPanel4.add(lblYearEnd, new XYConstraints(320, 86, 125, 49));
    jPanel4.add(lblNameofSignature, new XYConstraints(320, 198, 126, 23));
    jPanel4.add(lblTitleofSignature, new XYConstraints(320, 170, 127, 23));
    jPanel4.add(lblSubmissionDate, new XYConstraints(320, 142, 127, 29));
    jPanel4.add(lblERN, new XYConstraints(320, 57, 100, 31));
    jPanel4.add(lblSection, new XYConstraints(320, 30, 100, 23));
    jPanel4.add(lblIRFileNo, new XYConstraints(320, 1, 100, 29));
    jPanel4.add(txtIRFileNo, new XYConstraints(449, 2, 188, 27));
    jPanel4.add(txtSection, new XYConstraints(449, 30, 188, 27));
    jPanel4.add(txtERN, new XYConstraints(449, 57, 188, 29));
    jPanel4.add(txtYearEnd, new XYConstraints(449, 86, 188, 27));
    jPanel4.add(txtSubmissionDate, new XYConstraints(449, 142, 188, 29));
    jPanel4.add(txtTitleOfSignature, new XYConstraints(449, 170, 188, 27));
    jPanel4.add(txtNameOfSignature, new XYConstraints(449, 198, 188, 28));
    jPanel4.add(lblRegisteredAddress, new XYConstraints(5, 254, 124, 22));
    jPanel1.add(jPanel5, new XYConstraints(11, 399, 769, 119));
    jPanel4.add(cboTransactionCode, new XYConstraints(131, 170, 100, 27));
    jPanel4.add(lblCompanyName,new XYConstraints(5, 30, 104, 29));
    jPanel4.add(lblCompanyID, new XYConstraints(5, 1, 100, 29));
    jPanel4.add(lblAccountNumber, new XYConstraints(5, 57, 111, 31));
    jPanel4.add(lblTelNumber, new XYConstraints(5, 198, 101, 29));
    jPanel4.add(lblMPFSchemeNo, new XYConstraints(5, 226, 124, 30));
    jPanel4.add(lblAccountName, new XYConstraints(5, 86, 107, 29));
    jPanel4.add(lblCorporatePlusType, new XYConstraints(5, 111, 108,35));
    jPanel4.add(lblContactPerson, new XYConstraints(5, 142, 104, 29));
    jPanel4.add(lblTransactionCode, new XYConstraints(5, 170, 108, 15));
    jPanel4.add(lblCurrencyCode, new XYConstraints(5, 185, 108, 15));
    jPanel5.add(cmdPrintSalaryLetter, new XYConstraints(528, 60, 218, 28));
    jPanel5.add(cmdPrintStaffChecklist, new XYConstraints(528, 31, 218, 28));
    jPanel5.add(cmdTerminationReport, new XYConstraints(263, 89, 208, 28));
    jPanel5.add(cmdPrintMPFMemberList, new XYConstraints(263, 60, 208, 28));
    jPanel5.add(cmdImportMPFScheme, new XYConstraints(263, 31, 208, 28));
    jPanel5.add(cmdInputStaffRecord, new XYConstraints(10, 2, 208, 28));
    jPanel5.add(cmdInputNonStaffRecord, new XYConstraints(10, 60, 208, 28));
    jPanel5.add(cmdPrevEmployTranEnquiry, new XYConstraints(10, 89, 208, 28));
    jPanel5.add(cmdPrintPaySlip, new XYConstraints(528, 88, 218, 28));
    jPanel5.add(cmdPrintCompanyChecklist, new XYConstraints(528, 1, 218, 28));
    jPanel5.add(cmdEnquireMPFScheme, new XYConstraints(263, 2, 208, 28));

    // The data panel is added to the main panel here, while the button column jPanel3 is added
    // inside it further down, on the right at x 643.
    jPanel1.add(jPanel4, new XYConstraints(9, 60, 775, 339));
    jPanel5.add(cmdImportStaffRecord, new XYConstraints(10, 31, 109, 28));
    jPanel5.add(cmdExportStaffRecord, new XYConstraints(119, 31, 99, 28));

    getContentPane().add(jPanel1, new XYConstraints(0, 0, 825, 520));
    jPanel4.add(jPanel3, new XYConstraints(643, 2, 128, 306));
    jPanel4.add(txtRegisteredAddr1, new XYConstraints(131, 256, 505, 28));
    jPanel4.add(txtRegisteredAddr2, new XYConstraints(131, 281, 505, 25));
    jPanel4.add(txtRegisteredAddr3, new XYConstraints(131, 309, 505, 25));
    jPanel4.add(txtCompanyID, new XYConstraints(131, 2, 180, 27));
    jPanel4.add(txtCompanyName, new XYConstraints(131, 30, 180, 27));
    jPanel4.add(txtAccountNumber, new XYConstraints(131, 57, 180, 29));
    jPanel4.add(txtAccountName, new XYConstraints(131, 86, 180, 27));
    jPanel4.add(cboCorporatePlusType, new XYConstraints(131, 114, 180, 27));
    jPanel4.add(txtContactPerson, new XYConstraints(131, 142, 180, 27));
    jPanel4.add(cboCurrencyCode, new XYConstraints(232, 170, 78, 27));
    jPanel4.add(txtTelNumber, new XYConstraints(131, 198, 180, 27));
    jPanel4.add(cboMPFSchemeNo, new XYConstraints(131, 226, 179, 28));

  }

  /**
   * Initialize
   */
  private void init() {
    // Registers this frame with the navigator, which calls ResultSetChanged when the current row
    // changes.
    nagative1.addResultSetChangeListener(this);
    CommonFunction.SetFrameFonts(jPanel1);
    this.setFont(WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont12 :
                 WorkingEnvironment.ChnFont12);

    // The frame starts in view mode, so Save and Clear stay off until New or Modify is pressed.
    cmdSave.setEnabled(false);
    cmdClear.setEnabled(false);
    this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
    this.setIconifiable(true);

    // The tax return inputs start disabled. SetData and SetDataEnable then set them from the
    // loaded row.
    setTaxReturnPartEnabled(false);

    // The order of these two items fixes the mapping used in SetData and cmdSave: index 0 is "C"
    // and index 1 is "S".
    cboCorporatePlusType.removeAllItems();
	cboCorporatePlusType.addItem(WorkingEnvironment.getResouceString("FCompanyInfo_cboCorporatePlusType_Current"));
	cboCorporatePlusType.addItem(WorkingEnvironment.getResouceString("FCompanyInfo_cboCorporatePlusType_Savings"));

    CommonFunction commonFunction = new CommonFunction();

      // The system parameter TRAN_CODE_SHOW_COLLECTION decides whether the COLLECTION item exists.
      // The comparison ignores case, so "yes" also adds it. cmdSave relies on the count of three
      // to map index 2 to COLLECTION.
      if (commonFunction.getSysParameter("TRAN_CODE_SHOW_COLLECTION").equalsIgnoreCase("YES")) {
        cboTransactionCode.addItem(WorkingEnvironment.getResouceString(
            "FCompanyInfo_cboTransactionCode_PAYROLL")); //PAYROLL
        cboTransactionCode.addItem(WorkingEnvironment.getResouceString(
            "FCompanyInfo_cboTransactionCode_AUTOPAY")); //AUTOPAY
        cboTransactionCode.addItem(WorkingEnvironment.getResouceString(
            "FCompanyInfo_cboTransactionCode_COLLECTION")); //COLLECTION
      }
      else {
        cboTransactionCode.addItem(WorkingEnvironment.getResouceString(
            "FCompanyInfo_cboTransactionCode_PAYROLL")); //PAYROLL
        cboTransactionCode.addItem(WorkingEnvironment.getResouceString(
            "FCompanyInfo_cboTransactionCode_AUTOPAY")); //AUTOPAY
      }


      // Only the exact value "Y", in either case, adds the USD item between HKD and CNY. Without
      // it, index 1 means CNY rather than USD.
      if (commonFunction.getSysParameter("ALLOW_USD").equalsIgnoreCase("Y")) {
          cboCurrencyCode.addItem(WorkingEnvironment.getResouceString(
		      "FCompanyInfo_cboTransactionCode_HKD")); //HKD
		    cboCurrencyCode.addItem(WorkingEnvironment.getResouceString(
		      "FCompanyInfo_cboTransactionCode_USD")); //USD
		    cboCurrencyCode.addItem(WorkingEnvironment.getResouceString(
		      "FCompanyInfo_cboTransactionCode_CNY")); //CNY
      }
      else {
    	  cboCurrencyCode.addItem(WorkingEnvironment.getResouceString(
  		      "FCompanyInfo_cboTransactionCode_HKD")); //HKD
  		  cboCurrencyCode.addItem(WorkingEnvironment.getResouceString(
  		      "FCompanyInfo_cboTransactionCode_CNY")); //CNY
      }

    // Section and ERN are never typed into. Their text is always derived from the IR File No. by
    // SetData or the key handler.
    txtSection.setEnabled(false);
    txtERN.setEnabled(false);
    conn = DBAccess.connect("");
    String strSQL = "select SCHEME_NO from SCHEME order by SCHEME_NO";
    try {
      pstmt = conn.prepareStatement(strSQL);
      rst = pstmt.executeQuery();
      while (rst.next()) {
        cboMPFSchemeNo.addItem(rst.getString("SCHEME_NO"));
        blnMPFHasRecord = true;
      }
      // Leaves no scheme selected after loading, because adding the first item to an empty combo
      // selects it.
      cboMPFSchemeNo.setSelectedIndex( -1);
    }
    catch (Exception e) {
      JAslMessagePane.showMessageDialog(this, e.toString());
    }
    finally {
      // The shared fields are closed and nulled here, whether or not the query failed.
      if (rst != null) {
        try {
          rst.close();
          rst = null;
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (pstmt != null) {
        try {
          pstmt.close();
          pstmt = null;
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (conn != null) {
        try {
          conn.close();
          conn = null;
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

	    // By this point the currency combo holds its items, and the first one was selected when it
	    // was added, so MPF and Tax Return start enabled.
	    handle_currency_allowance();
  }

  private void noCompanyInit() {
    // countCompany returns the row count, or -1 if the query failed. A positive count leaves every
    // button as it is.
    int compcnt = countCompany();
    if (compcnt > 0) {
      return;
    }

    if (compcnt == 0) {
      // With no companies there is no current record, so every action that needs one is disabled
      // and only New, Find, Clear, Exit and the MPF scheme buttons keep their state.
      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);
      cmdInputNonStaffRecord.setEnabled(false);
      cmdPrintMPFMemberList.setEnabled(false);
      cmdPrintCompanyChecklist.setEnabled(false);
      cmdPrevEmployTranEnquiry.setEnabled(false);
      cmdTerminationReport.setEnabled(false);
      cmdPrintSalaryLetter.setEnabled(false);
      cmdPrintPaySlip.setEnabled(false);
      cmdInputStaffRecord.setEnabled(false);
      cmdImportStaffRecord.setEnabled(false);
      cmdExportStaffRecord.setEnabled(false);
      cmdPrintStaffChecklist.setEnabled(false);

    }
    else {
      // Reached only for a negative count, that is when countCompany failed and returned -1.
      JAslMessagePane.showMessageDialog(this, "Company count error.");
    }
  }

  // Returns the number of companies in the database, or -1 on error
  private int countCompany() {
      // The value stays -1 when the query throws or returns no row, which noCompanyInit reports as
      // a count error.
      int compcnt = -1;
      String strSQL = "select count(*) from company_info";
      Connection cn = null;

      try {
        // This method opens its own local connection but keeps the statement and result set in the
        // shared pstmt and rst fields, and it closes them all in finally.
        cn = DBAccess.connect("");
        pstmt = cn.prepareStatement(strSQL);
        rst = pstmt.executeQuery();
        if (rst.next()) {
          compcnt = rst.getInt(1);
        }
      }
      catch (Exception e) {
        JAslMessagePane.showMessageDialog(this, e.toString());

      }
      finally {
        try {
          if (rst != null) {
            rst.close();
            rst = null;
          }
          if (pstmt != null) {
            pstmt.close();
            pstmt = null;
          }
          if (cn != null) {
            cn.close();
            cn = null;
          }
        }
        catch (Exception e) {
          JAslMessagePane.showMessageDialog(this, e.toString());
        }
      }
      return compcnt;
    }

  /**
   * Replaces the fixed English texts set in jbInit with resource strings in the current language.
   * A failed lookup shows its error and leaves the remaining texts untouched.
   */
  private void SetCaption() {
    try {
      this.setTitle(WorkingEnvironment.getResouceString("FCompanyInfo_CompanyInformation"));
      lblCompanyInfo.setText("");
      lblTransactionCode.setText(WorkingEnvironment.
                                  getResouceString(
          "FCompanyInfo_TransactionCode"));
    	lblCurrencyCode.setText(WorkingEnvironment.
                getResouceString(
    "FCompanyInfo_CurrencyCode"));
      chkMPF.setText(WorkingEnvironment.getResouceString("FCompanyInfo_MPF"));
      chkTaxReturn.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_TaxReturn"));
      jChkPayroll.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_Payroll"));
      cmdNew.setText(WorkingEnvironment.getResouceString("FCompanyInfo_New"));
      cmdExit.setText(WorkingEnvironment.getResouceString("FCompanyInfo_Exit"));
      cmdDelete.setText(WorkingEnvironment.getResouceString("FCompanyInfo_Delete"));
      lblNameofSignature.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_NameofSignature"));
      lblCompanyName.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_CompanyName"));
      lblSubmissionDate.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_SubmissionDate"));
      cmdClear.setText(WorkingEnvironment.getResouceString("FCompanyInfo_Clear"));
      lblContactPerson.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_ContactPerson"));
      lblTitleofSignature.setText(WorkingEnvironment.
                                  getResouceString(
          "FCompanyInfo_TitleofSignature"));
      lblRegisteredAddress.setText(WorkingEnvironment.
                                   getResouceString(
          "FCompanyInfo_RegisteredAddress"));
      cmdModify.setText(WorkingEnvironment.getResouceString("FCompanyInfo_Modify"));
      lblERN.setText(WorkingEnvironment.getResouceString("FCompanyInfo_ERN"));
      cmdFind.setText(WorkingEnvironment.getResouceString("FCompanyInfo_Find"));
      lblCompanyID.setText(WorkingEnvironment.getResouceString("FCompanyInfo_CompanyID"));
      lblTelNumber.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_TelNumber"));
      lblIRFileNo.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_IRFileNo"));
      lblAccountNumber.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_AccountNumber"));
      lblMPFSchemeNo.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_MPFSchemeNO"));
      lblAccountName.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_AccountName"));
      lblSection.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_Section"));
      cmdSave.setText(WorkingEnvironment.getResouceString("FCompanyInfo_Save"));
      cmdPrintPaySlip.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_PrintPaySlip"));
      cmdPrintMPFMemberList.setText(WorkingEnvironment.
                                    getResouceString(
          "FCompanyInfo_PrintMemberList"));
      cmdEnquireMPFScheme.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_EnquireMPFScheme"));
      cmdPrintCompanyChecklist.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_PrintCompanyChecklist"));
      cmdInputStaffRecord.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_InputStaffRecord"));
      cmdPrintStaffChecklist.setText(WorkingEnvironment.
                                     getResouceString(
          "FCompanyInfo_PrintStaffChecklist"));
      cmdPrevEmployTranEnquiry.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_PrevEmployTranEnquiry"));
      cmdTerminationReport.setText(WorkingEnvironment.
                                   getResouceString(
          "FCompanyInfo_TerminationReport"));
      cmdPrintSalaryLetter.setText(WorkingEnvironment.
                                   getResouceString(
          "FCompanyInfo_PrintSalaryLetter"));
      cmdImportStaffRecord.setText(WorkingEnvironment.
                                   getResouceString(
          "FCompanyInfo_ImportStaffRecord"));
      cmdExportStaffRecord.setText(WorkingEnvironment.
                                   getResouceString(
          "FCompanyInfo_ExportStaffRecord"));
      cmdImportMPFScheme.setText(WorkingEnvironment.getResouceString(
          "FCompanyInfo_ImportMPFScheme"));
      cmdInputNonStaffRecord.setText(WorkingEnvironment.
                                     getResouceString(
          "FCompanyInfo_InputNonStaffRecord"));
      // The Year End label has two texts depending on whether Tax Return is ticked. The same
      // choice is repeated wherever that box can change.
      lblYearEnd.setText(WorkingEnvironment.getResouceString(chkTaxReturn.isSelected() ?
          "FCompanyInfo_YearEnd_Enabled" : "FCompanyInfo_YearEnd_Disabled"));
      lblCorporatePlusType.setText(WorkingEnvironment.getResouceString("FCompanyInfo_lblCorporatePlusType"));
    }
    catch (Exception e) {
      JAslMessagePane.showMessageDialog(this, e.toString());
    }
  }

  /**
   * Runs after every navigator move. It reloads the fields from the new row and always drops back
   * to view mode, so moving away from a record during an edit leaves edit mode.
   */
  public void ResultSetChanged(ResultSetChangeEvent resultSetChangeEvent) {
    SetData();
    SetDataEnable(false);
  }

  private void SetData() {
    try {

      // A cursor before the first row or after the last row has no current record, so every field
      // is blanked instead of read.
      if ( (nagative1.getResultSet().isAfterLast() == true) ||
          (nagative1.getResultSet().isBeforeFirst() == true)) {
        this.SetDataToNull();
      }
      else {
        String strTmp = "";
        Date dtTmp = null;
        int intTmp = 0;
        double dblTmp = 0;

        // The check boxes are set first because their item events rewrite the account, tax and
        // address fields. The row values loaded below then overwrite whatever those handlers
        // wrote.
        jChkPayroll.setSelected(nagative1.getResultSet().getBoolean("PAYROLL_USED"));
        chkMPF.setSelected(nagative1.getResultSet().getBoolean("MPF_USED"));
        chkTaxReturn.setSelected(nagative1.getResultSet().getBoolean("TAXRTN_USED"));
        // The ID is read as an int, then formatted and parsed again so that the text field and
        // intCompanyID always hold the same value.
        strTmp = Integer.toString(nagative1.getResultSet().getInt("COMPANY_ID"), 10);
        txtCompanyID.setText(strTmp);
        intCompanyID = Integer.parseInt(strTmp, 10);
        strTmp = nagative1.getResultSet().getString("TELEPHONE");
        txtTelNumber.setText( (strTmp == null) ? "" : strTmp);
        if (chkTaxReturn.isSelected()) {
          strTmp = nagative1.getResultSet().getString("TAXRTN_NO");
          // An empty or null TAXRTN_NO becomes five spaces so that the substrings below still
          // succeed. Section then becomes three spaces and ERN becomes one space.
          strTmp = (((strTmp == null) || (strTmp.equalsIgnoreCase(""))) ? "     " :
                    strTmp);
          txtIRFileNo.setText(strTmp);
          // The IR File No. is stored as the section, a hyphen and the ERN. For "123-45678",
          // Section is "123" (characters 0 to 2) and ERN is "45678" (from character 4 on).
          txtSection.setText(strTmp.substring(0, 3));
          txtERN.setText(strTmp.substring(4, strTmp.length()));
          strTmp = nagative1.getResultSet().getString("TAXRTN_NAME_OF_SIGN");
          txtNameOfSignature.setText( (strTmp == null) ? "" : strTmp);
          txtNameOfSignature.moveCaretPosition(0);
          strTmp = nagative1.getResultSet().getString("TAXRTN_TITLE_OF_SIGN");
          txtTitleOfSignature.setText( (strTmp == null) ? "" : strTmp);
          txtTitleOfSignature.moveCaretPosition(0);
          // A null submit date clears the picker instead of passing null to setDate.
          dtTmp = nagative1.getResultSet().getDate("TAXRTN_SUBMIT_DATE");
          if (dtTmp == null) {
            txtSubmissionDate.setNull();
          }
          else {
            txtSubmissionDate.setDate(dtTmp);
          }
          // JDBC getInt returns 0 for a SQL NULL, so a missing year end is shown as "0".
          intTmp = nagative1.getResultSet().getInt("TAXRTN_YEAR_RTN");
          txtYearEnd.setText(Integer.toString(intTmp, 10));
        }
        else {
          txtIRFileNo.setText("");
          txtSection.setText("");
          txtERN.setText("");
          txtNameOfSignature.setText("");
          txtTitleOfSignature.setText("");
          txtSubmissionDate.setNull();
          txtYearEnd.setText("");
        }
        // The registered address is loaded whatever the service boxes say, because MPF also uses
        // it.
        strTmp = nagative1.getResultSet().getString("TAXRTN_ADDR1");
        txtRegisteredAddr1.setText( (strTmp == null) ? "" : strTmp);
        txtRegisteredAddr1.moveCaretPosition(0);
        strTmp = nagative1.getResultSet().getString("TAXRTN_ADDR2");
        txtRegisteredAddr2.setText( (strTmp == null) ? "" : strTmp);
        txtRegisteredAddr2.moveCaretPosition(0);
        strTmp = nagative1.getResultSet().getString("TAXRTN_ADDR3");
        txtRegisteredAddr3.setText( (strTmp == null) ? "" : strTmp);
        txtRegisteredAddr3.moveCaretPosition(0);
        strTmp = nagative1.getResultSet().getString("BANK_AC_NAME");
        txtAccountName.setText( (strTmp == null) ? "" : strTmp);
        txtAccountName.moveCaretPosition(0);
        strTmp = nagative1.getResultSet().getString("COMPANY_NAME");
        txtCompanyName.setText( (strTmp == null) ? "" : strTmp);
        txtCompanyName.moveCaretPosition(0);
        strTmp = nagative1.getResultSet().getString("BANK_AC_NO");
        txtAccountNumber.setText( (strTmp == null) ? "" : strTmp);
        txtAccountNumber.moveCaretPosition(0);
        strTmp = nagative1.getResultSet().getString("CONTACT_PERSON");
        txtContactPerson.setText( (strTmp == null) ? "" : strTmp);
        txtContactPerson.moveCaretPosition(0);

        	// Only "C" and "S" are mapped. Null or empty clears the selection, and any other code
        	// leaves the previous selection in place.
        	strTmp = nagative1.getResultSet().getString("CORPORATEPLUS_SUB_AC_TYPE");
        	if(null== strTmp || strTmp.equals("")) {
        		cboCorporatePlusType.setSelectedIndex(-1);
        	}else if (strTmp.equals("C"))
        		 {
        		cboCorporatePlusType.setSelectedIndex(0);
        		 }else if (strTmp.equals("S")) {
            		cboCorporatePlusType.setSelectedIndex(1);
            		 }

          int i = 0;
          // This local hides the field of the same name, so loading a row never changes the
          // currency code that cmdSave keeps.
          String strCurrency_Code = nagative1.getResultSet().getString(
              "CURRENCY_CODE");
          strCurrency_Code = strCurrency_Code == null ? "" : strCurrency_Code;
        // Outside English the combo items are resource strings, so the stored code is translated
        // before the search. Any code other than HKD or USD, including an empty one, is treated as
        // CNY.
        if (!WorkingEnvironment.strLang.equals("Eng")) {
            if (strCurrency_Code.equals("HKD")) {
              strCurrency_Code = WorkingEnvironment.getResouceString(
                  "FCompanyInfo_cboTransactionCode_HKD");
            }
            else if (strCurrency_Code.equals("USD")) {
              strCurrency_Code = WorkingEnvironment.getResouceString(
                  "FCompanyInfo_cboTransactionCode_USD");
            }
            else {
              strCurrency_Code = WorkingEnvironment.getResouceString(
                  "FCompanyInfo_cboTransactionCode_CNY");
            }
          }
          // If no item matches, the selection stays at -1 after being cleared here.
          cboCurrencyCode.setSelectedIndex( -1);
          for (i = 0; i < cboCurrencyCode.getItemCount(); i++) {
            if ( ( (String) cboCurrencyCode.getItemAt(i)).equals(strCurrency_Code)) {
              cboCurrencyCode.setSelectedIndex(i);
              break;
            }
          }
        String strTRANSACTION_CODE = nagative1.getResultSet().getString(
            "TRANSAC_CODE");
        strTRANSACTION_CODE = strTRANSACTION_CODE == null ? "" :
            strTRANSACTION_CODE;
        // blnIsPAYROLL is decided on the raw database code, before it is translated for display
        // below.
        if (strTRANSACTION_CODE.equals("PAYROLL")) {
          blnIsPAYROLL = true;
        }
        else {
          blnIsPAYROLL = false;
        }
        // As with currency, any code other than PAYROLL or AUTOPAY, including an empty one, is
        // shown as the COLLECTION resource string outside English.
        if (!WorkingEnvironment.strLang.equals("Eng")) {
          if (strTRANSACTION_CODE.equals("PAYROLL")) {
            strTRANSACTION_CODE = WorkingEnvironment.getResouceString(
                "FCompanyInfo_cboTransactionCode_PAYROLL");
          }
          else if (strTRANSACTION_CODE.equals("AUTOPAY")) {
            strTRANSACTION_CODE = WorkingEnvironment.getResouceString(
                "FCompanyInfo_cboTransactionCode_AUTOPAY");
          }
          else {
            strTRANSACTION_CODE = WorkingEnvironment.getResouceString(
                "FCompanyInfo_cboTransactionCode_COLLECTION");
          }
        }
        String strMPF_SCHEME_NO = nagative1.getResultSet().getString(
            "MPF_SCHEME_NO");
        strMPF_SCHEME_NO = strMPF_SCHEME_NO == null ? "" : strMPF_SCHEME_NO;
        // Both combos are cleared first, so a code or scheme missing from the list leaves nothing
        // selected rather than the previous record's choice.
        cboTransactionCode.setSelectedIndex( -1);
        cboMPFSchemeNo.setSelectedIndex( -1);
        for (i = 0; i < cboTransactionCode.getItemCount(); i++) {
          if ( ( (String) cboTransactionCode.getItemAt(i)).equals(strTRANSACTION_CODE)) {
            cboTransactionCode.setSelectedIndex(i);
            break;
          }
        }
        for (i = 0; i < cboMPFSchemeNo.getItemCount(); i++) {
          if ( ( (String) cboMPFSchemeNo.getItemAt(i)).equals(strMPF_SCHEME_NO)) {
            cboMPFSchemeNo.setSelectedIndex(i);
            break;
          }
        }
      }
    }
    catch (Exception e) {
      try {
        // An empty company list fails the reads above; that is not reported.
        if (nagative1.getResultSet().getRow() > 0) {
          JAslMessagePane.showMessageDialog(this, e.toString());
        }
      }
      catch (Exception e1) {
        e1.printStackTrace();
      }
    }
  }

  /**
   * Also fires when code calls setSelected and the state changes, for example in SetData, cmdNew,
   * clearAllFields and handle_currency_allowance, so each branch has to be correct for
   * programmatic changes as well as user clicks.
   */
  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      if (e.getSource() == chkMPF) {
        lblMPFSchemeNo.setForeground(Color.red);
        // During a modify, the scheme combo is unlocked only while no scheme is selected, so a
        // scheme already on record cannot be switched by ticking MPF.
        if (blnIsInModify == true) {
          if (cboMPFSchemeNo.getSelectedIndex() <= -1) {
            lblMPFSchemeNo.setEnabled(true);
            cboMPFSchemeNo.setEnabled(true);
          }
        }
        else {
          lblMPFSchemeNo.setEnabled(true);
          cboMPFSchemeNo.setEnabled(true);
        }

        cmdEnquireMPFScheme.setEnabled(true);
        cmdImportMPFScheme.setEnabled(true);
        txtRegisteredAddr1.setEnabled(true);
        txtRegisteredAddr2.setEnabled(true);
        txtRegisteredAddr3.setEnabled(true);
        lblRegisteredAddress.setEnabled(true);
        // With MPF as the only service, the account fields get fixed placeholder values and are
        // locked. The transaction code is forced to PAYROLL and locked too, which satisfies
        // Validate's rule that MPF requires PAYROLL.
        if (!jChkPayroll.isSelected() && !chkTaxReturn.isSelected()) {
          txtAccountName.setText("MPFCONTRIBUTION ONLY");
          txtAccountName.setEnabled(false);
          txtAccountNumber.setText("015-514-40-00000-0");
          txtAccountNumber.setEnabled(false);
          // The PAYROLL item is found by comparing with its resource string, so this works in any
          // language without relying on the item's index.
          for (int i = 0; i < cboTransactionCode.getItemCount(); i++) {
            if ( ( (String) cboTransactionCode.getItemAt(i)).equals(
                WorkingEnvironment.getResouceString("FCompanyInfo_cboTransactionCode_PAYROLL"))) {
              cboTransactionCode.setSelectedIndex(i);
              break;
            }
          }
          cboTransactionCode.setEnabled(false);
        }

        if (blnIsInModify == true && blnSchemeAllowModify == false) {
          cboMPFSchemeNo.setEnabled(false);
        }
      }
      // Ticking Tax Return enables its section and replaces the MPF-only placeholders with an
      // empty name and the "015" prefix.
      if (e.getSource() == chkTaxReturn) {
        setTaxReturnPartEnabled(true);
        if ( (txtAccountName.getText()).equals("MPFCONTRIBUTION ONLY")) {
          txtAccountName.setText("");
        }
        if ( (txtAccountNumber.getText()).equals("015-514-40-00000-0")) {
          txtAccountNumber.setText("015");
        }
        txtAccountName.setEnabled(true);
        txtAccountNumber.setEnabled(true);
        cboTransactionCode.setEnabled(true);
        lblYearEnd.setText(WorkingEnvironment.getResouceString(chkTaxReturn.
            isSelected() ? "FCompanyInfo_YearEnd_Enabled" :
            "FCompanyInfo_YearEnd_Disabled"));
        // Runs after setTaxReturnPartEnabled(true), so any date filled in there is cleared again
        // and the user must pick one. Validate rejects a null date while Tax Return is ticked.
        txtSubmissionDate.setNull();

        lblRegisteredAddress.setEnabled(true);
      }
      // Ticking Payroll unlocks the account fields and the transaction code, and it replaces the
      // placeholders in the same way as Tax Return.
      if (e.getSource() == jChkPayroll) {
        txtAccountName.setEnabled(true);
        txtAccountNumber.setEnabled(true);
        if ( (txtAccountNumber.getText()).equals("015-514-40-00000-0")) {
          txtAccountNumber.setText("015");
        }
        if ( (txtAccountName.getText()).equals("MPFCONTRIBUTION ONLY")) {
          txtAccountName.setText("");
        }
        cboTransactionCode.setEnabled(true);
      }
    }
    else if (e.getStateChange() == ItemEvent.DESELECTED) {
      // The confirmation appears only while a modify is in progress (cmdClear enabled). Answering
      // No ticks the box again, which fires a SELECTED event and reruns the matching branch above
      // before this call returns.
      if (blnIsInModify == true) {
        if (cmdClear.isEnabled()) {
          String strUnCheck_prompt = WorkingEnvironment.getResouceString(
              "FCompanyInfo_UnCheck_prompt");
          if (JAslOptionPane.showConfirmDialog(strUnCheck_prompt) == JAslOptionPane.NO_OPTION) {
            ( (JCheckBox) e.getSource()).setSelected(true);
            return;
          }
        }
      }
      // Unticking Tax Return disables its section. If MPF is left without Payroll, the MPF-only
      // placeholders and the locked PAYROLL code come back.
      if (e.getSource() == chkTaxReturn) {
        setTaxReturnPartEnabled(false);
          if (chkMPF.isSelected() && !jChkPayroll.isSelected()) {
            txtAccountName.setText("MPFCONTRIBUTION ONLY");
          txtAccountName.setEnabled(false);
       	  txtAccountNumber.setText("015-514-40-00000-0");
          txtAccountNumber.setEnabled(false);
          for (int i = 0; i < cboTransactionCode.getItemCount(); i++) {
            if ( ( (String) cboTransactionCode.getItemAt(i)).equals(
                WorkingEnvironment.getResouceString("FCompanyInfo_cboTransactionCode_PAYROLL"))) {
              cboTransactionCode.setSelectedIndex(i);
              break;
            }
          }
          cboTransactionCode.setEnabled(false);
          }
    	  lblYearEnd.setText(WorkingEnvironment.getResouceString(chkTaxReturn.
              isSelected() ? "FCompanyInfo_YearEnd_Enabled" :
              "FCompanyInfo_YearEnd_Disabled"));
        }

      // Unticking Payroll always forces the transaction code to PAYROLL and locks it. The account
      // fields get the placeholders only when MPF remains without Tax Return.
      if (e.getSource() == jChkPayroll) {
        if (chkMPF.isSelected() && !chkTaxReturn.isSelected()) {
          txtAccountName.setText("MPFCONTRIBUTION ONLY");
          txtAccountName.setEnabled(false);
       	  txtAccountNumber.setText("015-514-40-00000-0");
          txtAccountNumber.setEnabled(false);
        }

       	for (int i = 0; i < cboTransactionCode.getItemCount(); i++) {
            if ( ( (String) cboTransactionCode.getItemAt(i)).equals(
                WorkingEnvironment.getResouceString("FCompanyInfo_cboTransactionCode_PAYROLL"))) {
              cboTransactionCode.setSelectedIndex(i);
              break;
            }
          }

          cboTransactionCode.setEnabled(false);

      }
      // Unticking MPF locks the scheme combo and the MPF buttons. The address stays enabled only
      // when Tax Return still needs it.
      if (e.getSource() == chkMPF) {
        cboMPFSchemeNo.setEnabled(false);
        txtRegisteredAddr1.setEnabled(chkTaxReturn.isSelected() ? true : false);
        txtRegisteredAddr2.setEnabled(chkTaxReturn.isSelected() ? true : false);
        txtRegisteredAddr3.setEnabled(chkTaxReturn.isSelected() ? true : false);
        lblRegisteredAddress.setEnabled(chkTaxReturn.isSelected() ? true : false);
        lblMPFSchemeNo.setForeground(Color.gray);
        txtAccountName.setEditable(true);
        txtAccountNumber.setEditable(true);
        txtAccountName.setEnabled(true);
        txtAccountNumber.setEnabled(true);
         cboCorporatePlusType.setEnabled(true);
        // If no service remains ticked, the account fields are reset to an empty name and the
        // "015" prefix and unlocked.
        if (!jChkPayroll.isSelected() && !chkTaxReturn.isSelected()) {
          txtAccountName.setText("");
          txtAccountName.setEnabled(true);
          txtAccountNumber.setText("015");
          txtAccountNumber.setEnabled(true);
        }

        cmdEnquireMPFScheme.setEnabled(false);
        cmdImportMPFScheme.setEnabled(false);
        cboTransactionCode.setEnabled(true);


      }

    }

    return;
  }

  /**
   * Enables or disables every tax return input and label as a group. When enabling with no date
   * chosen, it fills in today's date.
   */
  private void setTaxReturnPartEnabled(boolean blnFlag) {
    txtIRFileNo.setEnabled(blnFlag);
    if (blnFlag == true) {
      if (txtSubmissionDate.isNullDate()) {
        txtSubmissionDate.setDate(new java.util.Date());
      }
    }
    lblIRFileNo.setEnabled(blnFlag);
    lblSection.setEnabled(blnFlag);
    lblERN.setEnabled(blnFlag);
    txtYearEnd.setEnabled(blnFlag);
    txtSubmissionDate.setEditable(blnFlag);
    lblSubmissionDate.setEnabled(blnFlag);
    txtTitleOfSignature.setEnabled(blnFlag);
    lblTitleofSignature.setEnabled(blnFlag);
    txtNameOfSignature.setEnabled(blnFlag);
    lblNameofSignature.setEnabled(blnFlag);
    // The address belongs to both Tax Return and MPF. When the tax part is turned off it stays
    // enabled if MPF is ticked.
    txtRegisteredAddr1.setEnabled(blnFlag ? true :
                                  (chkMPF.isSelected() ? true : false));
    txtRegisteredAddr2.setEnabled(blnFlag ? true :
                                  (chkMPF.isSelected() ? true : false));
    txtRegisteredAddr3.setEnabled(blnFlag ? true :
                                  (chkMPF.isSelected() ? true : false));
    lblRegisteredAddress.setEnabled(blnFlag ? true :
                                    (chkMPF.isSelected() ? true : false));
    lblYearEnd.setText(WorkingEnvironment.getResouceString(chkTaxReturn.
        isSelected() ? "FCompanyInfo_YearEnd_Enabled" :
                       "FCompanyInfo_YearEnd_Disabled"));
  }

  /**
   * Checks the rules in a fixed order and stops at the first failure: it shows that rule's
   * message, moves focus to the offending field and returns false. It returns true only after
   * every rule for the ticked services has passed.
   */
  private boolean Validate(String strCompanyID,
                           String strCompanyName,
                           String strAccountName,
                           String strAccountNumber,
                           String strTransactionCode,
                           String strContactPerson,
                           String strTelNumber,
                           String strRegisteredAddress1,
                           String strRegisteredAddress2,
                           String strRegisteredAddress3,
                           String strIRFileNo,
                           String strSection,
                           String strERN,
                           String strYearEnd,
                           String strTitleOfSignature,
                           String strNameOfSignature,
                           String strMPFSchemeNo,
                           boolean jChkPayrollIsSelected,
                           boolean chkMPFIsSelected,
                           boolean chkTaxReturnIsSelected) {

    // Tax Return cannot be chosen without Payroll.
    if ( (chkTaxReturnIsSelected == true) && (jChkPayrollIsSelected == false)) {
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "MCompanyInfo_Info_Validate_InvalidCheckbox"));
      jChkPayroll.requestFocus();
      return false;
    }

    // An empty transaction code, from a combo with no selection, also counts as "not PAYROLL"
    // here.
    if (strTransactionCode.equals("PAYROLL") == false) {
      if (chkMPFIsSelected == true) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_NotMPFNotPayroll"));
        cboTransactionCode.requestFocus();
        return false;
      }
    }

    if ( (jChkPayrollIsSelected == false) && (chkMPFIsSelected == false) &&
        (chkTaxReturnIsSelected == false)) {
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "MCompanyInfo_Info_Validate_AtLeastOneCheckbox")
                                        );
      jChkPayroll.requestFocus();
      return false;
    }

    if (strCompanyName.equals("")) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_txtCompanyName"));
        txtCompanyName.requestFocus();
        return false;
    }

    // The year end must parse as an integer in the short range. For example "99999" is rejected as
    // too large and "20x1" as not a number.
    if (strYearEnd.equals("") == false) {
      int intTmp = 0;
      try {
        intTmp = Integer.parseInt(strYearEnd, 10);
        if ( (intTmp > Short.MAX_VALUE) || (intTmp < Short.MIN_VALUE)) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "MCompanyInfo_Info_Validate_txtYearEndTooLarge"));
          txtYearEnd.requestFocus();
          return false;
        }
      }
      catch (Exception e) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_txtYearEndNotNumber"));
        txtYearEnd.requestFocus();
        return false;
      }
    }
    // ERN must parse as a double when present. On failure, focus goes to the IR File No. field,
    // because ERN is derived from it.
    if (strERN.equals("") == false) {
      double dblTmp = 0;
      try {
        dblTmp = Double.parseDouble(strERN);
      }
      catch (Exception e) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_txtERNNotNumber"));
        txtIRFileNo.requestFocus();
        return false;
      }
    }
    if (jChkPayrollIsSelected) {
      if (strAccountName.equals("")) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "MCompanyInfo_Info_Validate_AccountName"));
          txtAccountName.requestFocus();
          return false;
      }

      // Only digits and hyphens are accepted, before CheckAccount applies its own rules to the
      // trimmed number.
      String strTel = "0123456789-";
        for (int i = 0; i < strAccountNumber.length(); i++) {
          if (strTel.indexOf(strAccountNumber.charAt(i)) == -1) {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString(
                "FCompanyInfo_CheckAccount_Info_Invalid"));
            txtAccountNumber.requestFocus();
            return false;
          }
        }
      CheckAccount checkAccount = new CheckAccount();
      if (!checkAccount.Check(strAccountNumber.trim())){
          txtAccountNumber.requestFocus();
          return false;
      }
      // Writes the number back in CheckAccount's format. cmdSave reads the field again after
      // Validate, so the reformatted text is what gets saved.
      txtAccountNumber.setText(checkAccount.setAccountNumber(txtAccountNumber.getText().trim()));
    }

      if (chkMPFIsSelected == true) {
        // strMPFSchemeNo can be null when no scheme is selected. It is only read when MPF is
        // ticked, and cmdSave has already required a selection in that case.
        if (strMPFSchemeNo.equals("")) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "MCompanyInfo_Info_Validate_cboMPFSchemeNo"));
          cboMPFSchemeNo.requestFocus();
          return false;
        }
      }

    if ( (jChkPayrollIsSelected) || (chkMPFIsSelected == true)) {
      if (strContactPerson.equals("")) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "MCompanyInfo_Info_Validate_ContactPerson"));
          txtContactPerson.requestFocus();
          return false;
      }
      if (strTelNumber.equals("")) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "MCompanyInfo_Info_Validate_TelNumber"));
          txtTelNumber.requestFocus();
          return false;
      }

      // Tel numbers may contain digits, brackets, hyphens and spaces, so "(852) 1234-5678" passes
      // and "1234 ext 5" fails.
      String strTel = "0123456789()- ";
        for (int i = 0; i < strTelNumber.length(); i++) {
          if (strTel.indexOf(strTelNumber.charAt(i)) == -1) {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString(
                "MCompanyInfo_Info_Validate_TelNumber_FormatError"));
            txtTelNumber.requestFocus();
            return false;
          }
        }
    }

    if (chkTaxReturnIsSelected == true) {
      if (strYearEnd.equals("")) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_txtYearEnd"));
        txtYearEnd.requestFocus();
        return false;
      }
      if (strIRFileNo.equals("")) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_txtIRFileNo"));
        txtIRFileNo.requestFocus();
        return false;
      }
      // The IR File No. needs at least five characters and a hyphen at index 3. "123-4" passes,
      // while "12-3456" fails because index 3 is '3'.
      if ( (strIRFileNo.length() < 5) ||
          (strIRFileNo.substring(3, 4).equals("-") == false)) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_txtIRFileNo_format"));
        txtIRFileNo.requestFocus();
        return false;
      }

      if (txtSubmissionDate.getDate() == null) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_txtSubmissionDate"));
        txtSubmissionDate.requestFocus();
        return false;
      }
      if (strTitleOfSignature.equals("")) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_txtTitleOfSignature"));
        txtTitleOfSignature.requestFocus();
        return false;
      }
      if (strNameOfSignature.equals("")) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "MCompanyInfo_Info_Validate_txtNameOfSignature"));
        txtNameOfSignature.requestFocus();
        return false;
      }
    }

    return true;
  }

  /**
   * Releases the navigator's result set, statement and connection and drops the logic object.
   * nagative1 is dropped only when a result set was open.
   */
  public void finalJob() {
    try {
      if (rstReturn != null) {
        rstReturn.close();
        rstReturn = null;
        nagative1 = null;
      }
      if (pstmtReturn != null) {
        pstmtReturn.close();
        pstmtReturn = null;
      }
      if (connReturn != null) {
        connReturn.close();
        connReturn = null;
      }
      logic = null;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void nagativeInit() {
    // Every column of every company, in ID order. This is the row order the navigator and the
    // search loops walk through.
    String strSQL = "select * from company_info order by company_id";

    try {
      // Any earlier result set, statement and connection are closed first, so calling this again
      // after a save or delete replaces them instead of piling them up.
      if (rstReturn != null) {
        rstReturn.close();
        rstReturn = null;
      }
      if (pstmtReturn != null) {
        pstmtReturn.close();
        pstmtReturn = null;
      }
      if (connReturn != null) {
        connReturn.close();
        connReturn = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    connReturn = DBAccess.connect("");
    try {
      // The result set must be scrollable and updatable, because the navigator moves back and
      // forth over it. It also stays open after this method returns.
      pstmtReturn = connReturn.prepareStatement(strSQL,
                                                ResultSet.TYPE_SCROLL_SENSITIVE,
                                                ResultSet.CONCUR_UPDATABLE);
      rstReturn = pstmtReturn.executeQuery();
      nagative1.setResultSet(rstReturn);
    }
    catch (Exception e) {
      // A failure leaves the navigator without a new result set and reports the database error.
      JAslMessagePane.showMessageDialog(this,
                                        new StringBuffer().append(WorkingEnvironment.
          getResouceString("MCompanyInfo_Info_Errorindatabase")).append(": \n").
                                        append(e.toString()).toString());
    }

  }

  /**
   * Blanks the text inputs for an empty or new record. The check boxes, the company ID and every
   * combo except the sub-account type keep their values.
   */
  private void SetDataToNull() {
    txtTelNumber.setText("");
    txtIRFileNo.setText("");
    txtRegisteredAddr1.setText("");
    txtRegisteredAddr2.setText("");
    txtRegisteredAddr3.setText("");
    txtAccountName.setText("");
    txtSection.setText("");
    txtCompanyName.setText("");
    // The account number restarts with the "015" prefix, which the item handlers also restore.
    txtAccountNumber.setText("015");
    txtNameOfSignature.setText("");
    txtTitleOfSignature.setText("");
    txtSubmissionDate.setNull();
    txtYearEnd.setText("");
    txtContactPerson.setText("");
    txtERN.setText("");
    cboCorporatePlusType.setSelectedIndex( -1);
  }

  /**
   * Passing true switches to edit mode: the inputs allowed by the ticked services are enabled and
   * the record-level buttons are disabled. Passing false does the reverse. When a button is set
   * more than once here, only the last call counts.
   */
  private void SetDataEnable(boolean bln) {
    lblCompanyID.setEnabled(bln);
    txtCompanyID.setEnabled(bln);
    txtTelNumber.setEnabled(bln);
    txtContactPerson.setEnabled(bln);
    cboTransactionCode.setEnabled(bln);
    cboCurrencyCode.setEnabled(bln);

    // The scheme combo is editable only in edit mode with MPF ticked, while the label colour shows
    // the MPF state in both modes.
    cboMPFSchemeNo.setEnabled(bln && chkMPF.isSelected() ? true : false);
    lblMPFSchemeNo.setForeground(chkMPF.isSelected() ? Color.red : Color.gray);

    // This label follows the MPF and Tax Return boxes regardless of the mode, while the address
    // fields below are also turned off in view mode.
    lblRegisteredAddress.setEnabled(chkMPF.isSelected() ? true :
                                    (chkTaxReturn.isSelected() ? true : false));
    txtRegisteredAddr1.setEnabled(bln ?
                                  (chkMPF.isSelected() ? true :
                                   (chkTaxReturn.isSelected() ? true : false)) :
                                  false);
    txtRegisteredAddr2.setEnabled(bln ?
                                  (chkMPF.isSelected() ? true :
                                   (chkTaxReturn.isSelected() ? true : false)) :
                                  false);
    txtRegisteredAddr3.setEnabled(bln ?
                                  (chkMPF.isSelected() ? true :
                                   (chkTaxReturn.isSelected() ? true : false)) :
                                  false);

    txtAccountName.setEnabled(bln);
    txtCompanyName.setEnabled(bln);
    txtAccountNumber.setEnabled(bln);
    cboCorporatePlusType.setEnabled(bln);
    jChkPayroll.setEnabled(bln);
    chkMPF.setEnabled(bln);
    chkTaxReturn.setEnabled(bln);

    // The signature, date, IR File No. and year end inputs open only in edit mode and only when
    // Tax Return is ticked.
    txtNameOfSignature.setEnabled(bln ? chkTaxReturn.isSelected() : false);
    txtTitleOfSignature.setEnabled(bln ? chkTaxReturn.isSelected() : false);
    txtSubmissionDate.setEditable(bln ? chkTaxReturn.isSelected() : false);

    txtIRFileNo.setEnabled(bln ? chkTaxReturn.isSelected() : false);
    txtYearEnd.setEnabled(bln ? chkTaxReturn.isSelected() : false);
    lblYearEnd.setText(WorkingEnvironment.getResouceString(chkTaxReturn.
        isSelected() ? "FCompanyInfo_YearEnd_Enabled" :
                       "FCompanyInfo_YearEnd_Disabled"));

    cmdPrintPaySlip.setEnabled(!(bln));
    cmdPrintMPFMemberList.setEnabled(!bln);
    cmdEnquireMPFScheme.setEnabled(bln);
    cmdPrintCompanyChecklist.setEnabled(!bln);
    // Staff input, import, export and the staff checklist are offered only in view mode for a
    // PAYROLL company.
    cmdInputStaffRecord.setEnabled(!bln && blnIsPAYROLL);
    cmdExportStaffRecord.setEnabled( (!bln));
    // Non-staff input is offered in view mode unless the company is PAYROLL without Tax Return.
    // For example, PAYROLL with Tax Return is offered, and AUTOPAY is always offered.
    cmdInputNonStaffRecord.setEnabled( (!bln) &&
                                      (!blnIsPAYROLL ||
                                       (blnIsPAYROLL && chkTaxReturn.isSelected())));
    cmdPrintStaffChecklist.setEnabled( (!bln) && blnIsPAYROLL);
    cmdPrevEmployTranEnquiry.setEnabled( !bln);
    cmdTerminationReport.setEnabled( !bln);
    cmdPrintSalaryLetter.setEnabled( (!bln));
    cmdImportStaffRecord.setEnabled( (!bln) && blnIsPAYROLL);
    cmdExportStaffRecord.setEnabled( (!bln) && blnIsPAYROLL);
    cmdEnquireMPFScheme.setEnabled(cboMPFSchemeNo.getSelectedIndex() != -1);
    // Only this line decides the enquiry button, so it follows the MPF box in both modes.
    cmdEnquireMPFScheme.setEnabled(chkMPF.isSelected() ? true : false);
    cmdImportMPFScheme.setEnabled(chkMPF.isSelected() ? true : false);
  }

  /**
   * Starts a new company: the frame goes into edit mode with blank fields, the next ID and Payroll
   * as the only ticked service. Every navigation and record button is locked until Save or Clear.
   */
  void cmdNew_actionPerformed(ActionEvent e) {
    blnAllowEdit = true;
    intAction_Type = 0;
    SetDataEnable(true);
    SetDataToNull();
    // The next ID is one more than the highest existing ID. For example, a maximum of 7 proposes
    // "8".
    String sTemp = Integer.toString(logic.getMaxID() + 1);
    txtCompanyID.setText(sTemp);
    // The proposed ID cannot be edited, even though SetDataEnable(true) has just enabled the
    // field.
    txtCompanyID.setEnabled(false);
    cmdSave.setEnabled(true);
    cmdModify.setEnabled(false);
    cmdNew.setEnabled(false);
    cmdClear.setEnabled(true);
    cmdDelete.setEnabled(false);
    cmdFind.setEnabled(false);
    cmdExit.setEnabled(false);
    setTaxReturnPartEnabled(false);
    // Changing the boxes fires itemStateChanged. Because blnIsInModify is false here, unticking
    // MPF or Tax Return asks no question.
    jChkPayroll.setSelected(true);
    chkMPF.setSelected(false);
    chkTaxReturn.setSelected(false);
    cboMPFSchemeNo.setSelectedIndex( -1);
    // The navigator is locked so that the unsaved form is not overwritten by a move, since
    // ResultSetChanged would reload it.
    nagative1.setEnabled(false);
    cboCurrencyCode.setEnabled(true);
    // Selecting the first currency runs the combo's action listener, so handle_currency_allowance
    // sees index 0 and re-enables MPF and Tax Return.
    cboCurrencyCode.setSelectedIndex(0);
    cboCorporatePlusType.setEnabled(false);
    this.setNextFocusableComponent(jChkPayroll);
    nextFocus();
  }

  /**
   * Puts the shown company into edit mode. It records the current service boxes so that logic.save
   * can compare them with the new state, and it locks navigation until Save or Clear.
   */
  void cmdModify_actionPerformed(ActionEvent e) {
    blnIsInModify = true;
    chk_Payroll_old_status = jChkPayroll.isSelected();
    chk_MPF_old_status = chkMPF.isSelected();
    chk_TaxReturn_old_status = chkTaxReturn.isSelected();
    blnAllowEdit = true;
    intAction_Type = 1;
    SetDataEnable(true);
    txtCompanyID.setEnabled(false);
    cmdSave.setEnabled(true);
    cmdModify.setEnabled(false);
    cmdNew.setEnabled(false);
    cmdClear.setEnabled(true);
    cmdDelete.setEnabled(false);
    cmdFind.setEnabled(false);
    cmdExit.setEnabled(false);
    nagative1.setEnabled(false);
    // This runs on the displayed number, before the hyphens are removed below. With hyphens after
    // the third and sixth digits, as in 015-123-68..., positions 8 and 9 hold the same digits that
    // cmdSave reads at positions 6 and 7 of the stripped number.
    if ( (txtAccountNumber.getText()).substring(8, 10).equals("68")) {
      cboCorporatePlusType.setEnabled(true);

    }else {
        cboCorporatePlusType.setEnabled(false);}

    // The currency cannot be changed once a company exists.
    cboCurrencyCode.setEnabled(false);
    this.setNextFocusableComponent(jChkPayroll);
    nextFocus();

    // The hyphens are removed for editing. Validate later puts the number back into CheckAccount's
    // format.
    txtAccountNumber.setText(txtAccountNumber.getText().replaceAll("-",""));

    if (chkMPF.isSelected()) {
      conn = DBAccess.connect("");
      String strSQL = "select * from staff_info where company_id=?";
      try {
        pstmt = conn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                      ResultSet.CONCUR_UPDATABLE);
        pstmt.setString(1, txtCompanyID.getText().trim());
        rst = pstmt.executeQuery();
        cboMPFSchemeNo.setEnabled(false);
        // The scheme combo stays open in a modify only when MPF is ticked and no scheme is
        // recorded yet.
        cboMPFSchemeNo.setEnabled(chkMPF.isSelected() && (cboMPFSchemeNo.getSelectedIndex() == -1));
      }
      catch (Exception ex1) {
        JAslMessagePane.showMessageDialog(this,
                                          new StringBuffer().append(WorkingEnvironment.
            getResouceString("MCompanyInfo_Info_Errorindatabase")).append(": \n").
                                          append(ex1.toString()).toString());
      }
      finally {
        if (rst != null) {
          try {
            rst.close();
            rst = null;
          }
          catch (Exception ex1) {
            ex1.printStackTrace();
          }
        }
        if (pstmt != null) {
          try {
            pstmt.close();
            pstmt = null;
          }
          catch (Exception ex1) {
            ex1.printStackTrace();
          }
        }
        if (conn != null) {
          try {
            conn.close();
            conn = null;
          }
          catch (Exception ex1) {
            ex1.printStackTrace();
          }
        }
      }
    }
	  // Applies the current currency's rule to the service boxes now that SetDataEnable has
	  // enabled them.
	  handle_currency_allowance();
  }

  /**
   * Deletes the shown company after a Yes. On success it reloads the navigator and shows whichever
   * row is now current.
   */
  void cmdDelete_actionPerformed(ActionEvent e) {
    String strDelete_AskConfirm = WorkingEnvironment.getResouceString(
        "FCompanyInfo_Info_Delete_AskConfirm");
    int intAnswerYesorNo = JAslOptionPane.showConfirmDialog(strDelete_AskConfirm);
    if (intAnswerYesorNo == JAslOptionPane.YES_OPTION) {
      // logic.Delete returns 0 when nothing was deleted. In that case the frame keeps showing the
      // same company.
      int delete_ok = logic.Delete(txtCompanyID.getText().trim());
      if (delete_ok != 0) {
        SetDataToNull();
        nagativeInit();
        SetData();
        SetDataEnable(false);
        cmdSave.setEnabled(false);
        cmdClear.setEnabled(false);
      }
    }
    // The company count is checked even when the user answered No. With no companies left, the
    // record buttons are locked and every field is cleared.
    if (countCompany() == 0) {
      //No company
      noCompanyInit();
      clearAllFields();
    }
  }

  /**
   * Opens the staff input frame for the current company, passing the selected scheme number
   * trimmed, or an empty string when none is selected.
   */
  void cmdInputStaffRecord_actionPerformed(ActionEvent actionEvent) {
    String strSchemeNO;
    if (cboMPFSchemeNo.getSelectedIndex() == -1) {
      strSchemeNO = "";
    }
    else {
      strSchemeNO = ( (String) cboMPFSchemeNo.getSelectedItem()).trim();
    }
    FStaffInfo internalFrame = FStaffInfo.getInstance(Frame, DesktopPane, intCompanyID,
                                                      "", strSchemeNO, false);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    // The staff frame is always placed at the top-left corner with a fixed size of 860 by 650.
    internalFrame.setSize(860, 650);
    internalFrame.setLocation(0, 0);
    internalFrame.setVisible(true);
    try {
      internalFrame.setSelected(true);
    }
    catch (Exception ex1) {
      ex1.printStackTrace();
    }
  }

  /**
   * The company ID is parsed from the ID field, so that field must hold a number.
   */
  void cmdExportStaffRecord_actionPerformed(ActionEvent actionEvent) {
    String strCompanyID = txtCompanyID.getText().trim();
    int intCompanyID = Integer.parseInt(strCompanyID);
    FExportStaffDetail internalFrame = FExportStaffDetail.getInstance(intCompanyID,
        "", "", "");
    internalFrame.setLocation(0, 0);
    internalFrame.setSize(450, 250);
    internalFrame.setVisible(true);
    try {
      internalFrame.setSelected(true);
    }
    catch (PropertyVetoException ex1) {
      System.out.println("Exception while selecting");
    }
  }

  /**
   * Opens the staff import frame for the shown company and passes its ID both as a number and as
   * text, together with the name.
   */
  void cmdImportStaffRecord_actionPerformed(ActionEvent e) {
    String strCompanyName = txtCompanyName.getText().trim();
    String strCompanyID = txtCompanyID.getText().trim();
    int intCompanyID = Integer.parseInt(strCompanyID);
    FImportStaffDetail internalFrame = FImportStaffDetail.getInstance(intCompanyID,
        strCompanyID, strCompanyName);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    internalFrame.setLocation(0, 0);
    internalFrame.setSize(760, 650);
    internalFrame.setVisible(true);
    try {
      internalFrame.setSelected(true);
    }
    catch (Exception ex1) {
      ex1.printStackTrace();
    }
  }

  /**
   * Runs only when schemes exist and one is selected. Otherwise it shows an information message.
   */
  void cmdPrintMPFMemberList_actionPerformed(ActionEvent e) {
    if ( (blnMPFHasRecord == true) && (cboMPFSchemeNo.getItemCount() != 0) &&
        (cboMPFSchemeNo.getSelectedIndex() != -1)) {
      String strCompanyName = txtCompanyName.getText().trim();
      String strCompanyID = txtCompanyID.getText().trim();
      this.intCompanyID = Integer.parseInt(strCompanyID, 10);
        MManualAdjustment mManualAdjustment = null;
        mManualAdjustment = new MManualAdjustment();
        String[] strScheme = new String[2];
        String strScheme1;
        // The scheme printed comes from MManualAdjustment for this company ID, taking the first
        // element of the returned array, not from the combo.
        strScheme = mManualAdjustment.getSchemeNoCompanyID(this.intCompanyID);
        strScheme1 = strScheme[0];
      int intCompanyID = Integer.parseInt(strCompanyID);
      FRptMPFMemberlist rpt = FRptMPFMemberlist.getInstance(intCompanyID,
          strCompanyName, strScheme1);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = this.getSize();
      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }
      rpt.setSize(450, 250);
      rpt.setLocation(0, 0);
      rpt.setVisible(true);
      try {
        rpt.setSelected(true);
      }
      catch (Exception ex1) {
        ex1.printStackTrace();
      }
    }
    else {
      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString(
          "FCompanyInfo_Info_PrintMPFMemberList"));

    }
  }

  /**
   * Reloads the scheme list from the SCHEME table and keeps the previous choice by value, so a
   * scheme that still exists stays selected after the reload.
   */
  public void refreshcboMPFSchemeNo() {
    conn = DBAccess.connect("");
    String strSQL = "select SCHEME_NO from SCHEME order by SCHEME_NO";

    try {
      String strSchemeNo = "";
      // The selection is read before removeAllItems, which would otherwise clear it.
      if (cboMPFSchemeNo.getSelectedIndex() != -1) {
        strSchemeNo = (String) cboMPFSchemeNo.getSelectedItem();
      }
      cboMPFSchemeNo.removeAllItems();
      pstmt = conn.prepareStatement(strSQL);
      rst = pstmt.executeQuery();
      while (rst.next()) {
        cboMPFSchemeNo.addItem(rst.getString("SCHEME_NO"));
        blnMPFHasRecord = true;
      }
      // An empty previous choice restores "no selection", because adding items to the empty combo
      // has just selected the first one.
      if (strSchemeNo.equals("") == true) {
        cboMPFSchemeNo.setSelectedIndex( -1);
      }
      else {
        cboMPFSchemeNo.setSelectedItem(strSchemeNo);
      }
    }
    catch (Exception e) {
      JAslMessagePane.showMessageDialog(this, e.toString());
    }
    finally {
      if (rst != null) {
        try {
          rst.close();
          rst = null;
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      if (pstmt != null) {
        try {
          pstmt.close();
          pstmt = null;
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      if (conn != null) {
        try {
          conn.close();
          conn = null;
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }

    }
  }

  /**
   * Opens the pay slip report for the shown company, passing its ID as a number and as text
   * together with the name.
   */
  void cmdPrintPaySlip_actionPerformed(ActionEvent e) {
    int Company_Id = Integer.parseInt(txtCompanyID.getText(), 10);
    String Company_Name = txtCompanyName.getText();
    FRptPaySlip internalFrame = FRptPaySlip.getInstance(Company_Id,
        Integer.toString(Company_Id, 10), Company_Name, null, null);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    internalFrame.setSize(450, 400);
    internalFrame.setLocation(0, 0);
    internalFrame.setVisible(true);
    try {
      internalFrame.setSelected(true);
    }
    catch (Exception ex1) {
      ex1.printStackTrace();
    }
  }

  /**
   * Opens the parameter import frame for the chosen file and passes this frame along with it.
   */
  private void openFImportParameter(File file) {
    FImportParameter fImportParameter = FImportParameter.getInstance(file, this);
    fImportParameter.setLocation(0, 0);
    fImportParameter.setSize(800, 550);
    fImportParameter.setVisible(true);
    try {
      fImportParameter.setSelected(true);
      // Reapplies the look and feel to this frame after the import frame opens. A failure here is
      // only printed.
      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      SwingUtilities.updateComponentTreeUI(this);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      System.out.println("Exception while selecting");
    }
  }

  /**
   * Shows the wait cursor and asks for a scheme file. Only when a file is approved is the
   * parameter import frame opened.
   */
  void cmdImportMPFScheme_actionPerformed(ActionEvent e) {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    JAslFileChooser fc = null;
    if (fc == null) {
      fc = new JAslFileChooser();
      //Add a custom file filter and disable the default
      //(Accept All) file filter.
      FileFilter filter = new FileFilter() {
        // Directories must be accepted so the user can move through folders. Files are matched on
        // a lower-cased name, so ".DAT" and ".Txt" also pass.
        public boolean accept(java.io.File f) {
          return f.isDirectory() ||

              f.getName().toLowerCase().endsWith(".dat") ||
              f.getName().toLowerCase().endsWith(".txt");

        }

        public java.lang.String getDescription() {
          return WorkingEnvironment.getResouceString(
              "FCompanyInfo_ImportParameter_Openfile");
        }
      };
      fc.addChoosableFileFilter(filter);
      // Removing the accept-all filter leaves the .dat and .txt filter as the only choice.
      fc.setAcceptAllFileFilterUsed(false);
    }

    //Show it.
    int returnVal = fc.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file = fc.getSelectedFile();
      Cursor CurrentCursor = Cursor.getDefaultCursor();
      // The normal cursor comes back before the import frame opens, and again below for the cancel
      // path.
      this.setCursor(CurrentCursor);
      fc.setSelectedFile(file);
      this.openFImportParameter(file);
    }
    this.setCursor(Cursor.getDefaultCursor());
  }

  /**
   * Opens the staff checklist report with the ID and name exactly as shown, without trimming.
   */
  void cmdPrintStaffChecklist_actionPerformed(ActionEvent e) {
    String strCompanyId = txtCompanyID.getText();
    String strCompanyName = txtCompanyName.getText();

    FRptStaffInfoChecklist rpt = FRptStaffInfoChecklist.getInstance(strCompanyId,
        strCompanyName);
    rpt.setLocation(0, 0);
    rpt.setSize(450, 250);
    rpt.setVisible(true);
    try {
      rpt.setSelected(true);
    }
    catch (PropertyVetoException ex1) {
      System.out.println("Exception while selecting");
    }

  }

  /**
   * The company checklist report takes no company argument.
   */
  void cmdPrintCompanyChecklist_actionPerformed(ActionEvent e) {
    FRptCompanyCheckList rpt = FRptCompanyCheckList.getInstance();
    rpt.setLocation(0, 0);
    rpt.setSize(450, 160);
    rpt.setVisible(true);
    try {
      rpt.setSelected(true);
    }
    catch (PropertyVetoException ex1) {
      System.out.println("Exception while selecting");
    }
  }

  /**
   * Wired to the previous-employment enquiry button. It parses the shown ID in base 10.
   */
  void cmdRemployHistory_actionPerformed(ActionEvent e) {
    FPrevEmployTranEnquiry rpt = FPrevEmployTranEnquiry.getInstance(Integer.parseInt(
        txtCompanyID.getText(), 10));
    rpt.setLocation(0, 0);
    rpt.setSize(800, 560);
    rpt.setVisible(true);
    try {
      rpt.setSelected(true);
    }
    catch (PropertyVetoException ex1) {
      System.out.println("Exception while selecting");
    }
  }

  /**
   * Opens the termination report for the shown company's ID and name.
   */
  void cmdTerminationReport_actionPerformed(ActionEvent e) {
    FRptTerminationReport rpt = FRptTerminationReport.getInstance(Integer.parseInt(
        txtCompanyID.getText(), 10), txtCompanyName.getText());
    rpt.setLocation(0, 0);
    rpt.setSize(450, 320);
    rpt.setVisible(true);
    try {
      rpt.setSelected(true);
    }
    catch (PropertyVetoException ex1) {
      System.out.println("Exception while selecting");
    }
  }

  /**
   * Opens the salary letter report for the shown company's ID and name.
   */
  void cmdPrintSalaryLetter_actionPerformed(ActionEvent e) {
    FRptSalaryLetter rpt = FRptSalaryLetter.getInstance(Integer.parseInt(txtCompanyID.
        getText(), 10),
        txtCompanyName.getText());
    rpt.setLocation(0, 0);
    rpt.setSize(450, 300);
    rpt.setVisible(true);
    try {
      rpt.setSelected(true);
    }
    catch (PropertyVetoException ex1) {
      System.out.println("Exception while selecting");
    }
  }

  /**
   * Passes the selected scheme item as it is, which is null when no scheme is selected.
   */
  void cmdEnquireMPFScheme_actionPerformed(ActionEvent e) {
    FEnquiryScheme rpt = FEnquiryScheme.getInstance( (String) cboMPFSchemeNo.
                                                    getSelectedItem(),
                                                    txtCompanyID.getText(),
                                                    txtCompanyName.getText());
    rpt.setLocation(0, 0);
    rpt.setSize(800, 580);
    rpt.setVisible(true);
    try {
      rpt.setSelected(true);
    }
    catch (PropertyVetoException ex1) {
      System.out.println("Exception while selecting");
    }
  }

  /**
   * Opens the non-staff frame on the shared desktop pane for intCompanyID, the ID SetData last
   * loaded.
   */
  void cmdInputNonStaffRecord_actionPerformed(ActionEvent e) {
    FNonStaffInfo fNonStaffInfo = FNonStaffInfo.getInstance(WorkingEnvironment.desktopPane,
        intCompanyID);
    fNonStaffInfo.setLocation(0, 0);
    fNonStaffInfo.setSize(820, 530);
    fNonStaffInfo.setVisible(true);
    try {
      fNonStaffInfo.setSelected(true);
      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      SwingUtilities.updateComponentTreeUI(this);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      System.out.println("Exception while selecting");
    }

  }

  /**
   * The tab order is written out by hand. In edit mode (New disabled) focus moves through the data
   * inputs, skipping parts the ticked services leave unused. In view mode it moves through the
   * record, navigator and report buttons. Any component not listed leads to New.
   */
  class TravPolicyA
      extends FocusTraversalPolicy {
    public TravPolicyA() {
    }

    public Component getComponentAfter(Container focusCycleRoot,
                                       Component aComponent) {
      // cmdNew is disabled only while New or Modify is in progress, so its state tells which of
      // the two orders applies.
      if (cmdNew.isEnabled() == false) {
        if (aComponent == jChkPayroll) {
          return chkMPF;
        }
        else
         if (aComponent == chkMPF) {
          return chkTaxReturn;
        }
        else
         if (aComponent == chkTaxReturn) {
          return txtCompanyName;
        }
        else
         if (aComponent == txtCompanyName) {
          // MPF alone has its account fields locked to placeholders, so focus skips from the name
          // straight to Contact Person.
          if (chkMPF.isSelected() && !jChkPayroll.isSelected() &&
              !chkTaxReturn.isSelected()) {
            return txtContactPerson;
          }
          else {
            return txtAccountNumber;
          }
        }
        else
         if (aComponent == txtAccountNumber) {
          return txtAccountName;

        }
        else
         if (aComponent == txtAccountName) {
          return txtContactPerson;
        }
        else
         if (aComponent == txtContactPerson) {
          if (cboTransactionCode.isEditable()) {
            return cboTransactionCode;
          }
          else {
            return txtTelNumber;
          }
        }
        else
         if (aComponent == cboTransactionCode) {
          return txtTelNumber;
        }
        else
         if (aComponent == txtTelNumber) {
          // After Tel Number, focus goes to the first enabled group among scheme, tax section and
          // address, or to Save if none is enabled.
          if (cboMPFSchemeNo.isEnabled()) {
            return cboMPFSchemeNo;
          }
          else if (txtIRFileNo.isEnabled())
          {
            return txtIRFileNo;
          }
          else if (txtRegisteredAddr1.isEnabled())
          {
            return txtRegisteredAddr1;
          }
          return cmdSave;
        }
        else
         if (aComponent == cboMPFSchemeNo) {
        	 if (txtIRFileNo.isEnabled())
             {
               return txtIRFileNo;
             }
        	 else
        	   if (txtRegisteredAddr1.isEnabled())
              {
                return txtRegisteredAddr1;
              }
              return cmdSave;

        }
        else
         if (aComponent == txtRegisteredAddr1) {
          return txtRegisteredAddr2;
        }
        else
         if (aComponent == txtRegisteredAddr2) {
           return txtRegisteredAddr3;
         }
        else
         if (aComponent == txtRegisteredAddr3) {
           return cmdSave;
         }
        else
         if (aComponent == txtIRFileNo) {
          return txtYearEnd;
        }
        else
         if (aComponent == txtYearEnd) {
           // The date picker is entered through its day combo, then the month and year combos,
           // then the title of signature.
           return txtSubmissionDate.cboDate;
        }
        else
         if (aComponent == txtSubmissionDate.cboDate) {
           return txtSubmissionDate.cboMonth;
        }
        else
         if (aComponent == txtSubmissionDate.cboMonth) {
           return txtSubmissionDate.cboYear;
        }
        else
         if (aComponent == txtSubmissionDate.cboYear) {
           return txtTitleOfSignature;
        }
        else
         if (aComponent == txtYearEnd) {
           return txtSubmissionDate.cboDate.getEditor().getEditorComponent();
        }
        else
         if (aComponent == txtSubmissionDate.cboDate.getEditor().getEditorComponent()) {
           return txtSubmissionDate.cboMonth.getEditor().getEditorComponent();
        }
        else
         if (aComponent == txtSubmissionDate.cboMonth.getEditor().getEditorComponent()) {
           return txtSubmissionDate.cboYear.getEditor().getEditorComponent();
        }
        else
         if (aComponent == txtSubmissionDate.cboYear.getEditor().getEditorComponent()) {
           return txtTitleOfSignature;
        }
        else
          if (aComponent == txtTitleOfSignature) {
            return txtNameOfSignature;
        }
        else
          if (aComponent == txtNameOfSignature) {
            return txtRegisteredAddr1;
        }
        else
          if (aComponent == cmdSave) {
            return cmdClear;
        }
        else
          if (aComponent == cmdClear) {
            // From Clear, focus goes to the MPF buttons when they are enabled, otherwise back to
            // the first check box.
            if (cmdEnquireMPFScheme.isEnabled()) {
              return cmdEnquireMPFScheme;
            }
            else {
              return jChkPayroll;
            }
        }
        else
          if (aComponent == cmdEnquireMPFScheme) {
            return cmdImportMPFScheme;
        }
        else
          if (aComponent == cmdImportMPFScheme) {
            return jChkPayroll;
        }
      }
      else {
        if (aComponent == cmdNew) {
          return cmdModify;
        }
        else
          if (aComponent == cmdModify) {
            return cmdDelete;
        }
        else
          if (aComponent == cmdDelete) {
            return cmdFind;
        }
        else
          if (aComponent == cmdFind) {
            // The navigator buttons are refreshed before their enabled states are read, so focus
            // goes to the first button that can act, or to Exit.
            nagative1.refreshComponentUI();
            if (nagative1.CMD_FIRST.isEnabled()) {
              return nagative1.CMD_FIRST;
            }
            else
              if (nagative1.CMD_PREVIOUS.isEnabled()) {
                return nagative1.CMD_PREVIOUS;
            }
            else
              if (nagative1.CMD_NEXT.isEnabled()) {
                return nagative1.CMD_NEXT;
            }
            else
              if (nagative1.CMD_LAST.isEnabled()) {
                return nagative1.CMD_LAST;
            }
            else {
              return cmdExit;}
        }
        else
          if (aComponent == nagative1.CMD_FIRST) {
            nagative1.refreshComponentUI();
            if (nagative1.CMD_PREVIOUS.isEnabled()) {
              return nagative1.CMD_PREVIOUS;
            }
            else
              if (nagative1.CMD_NEXT.isEnabled()) {
                return nagative1.CMD_NEXT;
            }
            else
              if (nagative1.CMD_LAST.isEnabled()) {
                return nagative1.CMD_LAST;
            }
            else {
              return cmdExit;}
        }
        else
          if (aComponent == nagative1.CMD_PREVIOUS) {
            nagative1.refreshComponentUI();
            if (nagative1.CMD_NEXT.isEnabled()) {
              return nagative1.CMD_NEXT;
            }
            else
              if (nagative1.CMD_LAST.isEnabled()) {
                return nagative1.CMD_LAST;
            }
            else {
              return cmdExit;}
        }
        else
          if (aComponent == nagative1.CMD_NEXT) {
            nagative1.refreshComponentUI();
            if (nagative1.CMD_LAST.isEnabled()) {
              return nagative1.CMD_LAST;
            }
            else {
              return cmdExit;}
        }else
          if (aComponent == nagative1.CMD_LAST) {
            return cmdExit;
          }else
          if (aComponent == cmdExit) {
              // After Exit, focus takes the first enabled button in the staff column and then
              // moves through the report buttons in a fixed order.
              if(cmdInputStaffRecord.isEnabled()) {
                return cmdInputStaffRecord;
              }
              else {
                return cmdInputNonStaffRecord;}
        }else
          if (aComponent == cmdInputStaffRecord) {
            if(cmdImportStaffRecord.isEnabled()) {
              return cmdImportStaffRecord;
            }
            else {
              return cmdInputNonStaffRecord;}
        }else
          if (aComponent == cmdImportStaffRecord) {
            if(cmdInputNonStaffRecord.isEnabled()) {
              return cmdInputNonStaffRecord;
            }else
              if(cmdEnquireMPFScheme.isEnabled()) {
                return cmdEnquireMPFScheme;
            }else {
              return cmdPrintMPFMemberList;}
        }else
        if (aComponent == cmdInputNonStaffRecord) {
            if(cmdEnquireMPFScheme.isEnabled()) {
              return cmdEnquireMPFScheme;
            }
            else {
              return cmdPrintMPFMemberList;}
        }else
        if (aComponent == cmdEnquireMPFScheme) {
            if(cmdImportMPFScheme.isEnabled()) {
              return cmdImportMPFScheme;
            }
            else {
              return cmdPrintMPFMemberList;}
        }else
        if (aComponent == cmdImportMPFScheme) {
            if(cmdPrintMPFMemberList.isEnabled()) {
              return cmdPrintMPFMemberList;
            }else {
              return cmdPrintCompanyChecklist;}
        }else
        if (aComponent == cmdPrintMPFMemberList) {
            if(cmdPrintCompanyChecklist.isEnabled()) {
              return cmdPrintCompanyChecklist;
            }
            else {
              return cmdPrintStaffChecklist;}
        }else
        if (aComponent == cmdPrintCompanyChecklist) {
            if(cmdPrintStaffChecklist.isEnabled()) {
              return cmdPrintStaffChecklist;
            }
            else {
              return cmdPrintSalaryLetter;}
        }else
        if (aComponent == cmdPrintStaffChecklist) {
            if(cmdPrintSalaryLetter.isEnabled()) {
              return cmdPrintSalaryLetter;
            }
            else {
              return cmdPrintPaySlip;}
        }else
        if (aComponent == cmdPrintSalaryLetter) {
            return cmdPrintPaySlip;
        }else
        if (aComponent == cmdPrintPaySlip) {
            return cmdNew;
          }
      }
      // Reached for any component without its own rule, including the duplicate Year End check
      // above, which the earlier branch always answers first.
      return cmdNew;
    }

    /**
     * Finds the predecessor by walking forward from aComponent until a component whose successor
     * is aComponent turns up. For example, the predecessor of txtAccountName is found as
     * txtAccountNumber.
     */
    public Component getComponentBefore(Container focusCycleRoot,
                                        Component aComponent) {
      java.util.Set visited = new java.util.HashSet();
      Component c = aComponent;
      // The visited set ends the walk when it loops back without reaching aComponent, so it cannot
      // run forever.
      while (visited.add(c)) {
        Component next = getComponentAfter(focusCycleRoot, c);
        if (next == aComponent) {
          return c;
        }
        c = next;
      }
      // Used when no component in the walk leads to aComponent.
      return cmdSave;

    }

    public Component getDefaultComponent(Container focusCycleRoot) {
      return cmdNew;
    }

    public Component getFirstComponent(Container focusCycleRoot) {
      return cmdModify;
    }

    public Component getLastComponent(Container focusCycleRoot) {
      return cmdPrintPaySlip;
    }
  }

  /**
   * Opens the company search dialog, passing this frame so that the dialog can drive the search.
   */
  void cmdFind_actionPerformed(ActionEvent e) {
    String title = WorkingEnvironment.getResouceString("FCompanyFind_title");
    FCompanyFind f = new FCompanyFind(WorkingEnvironment.fMain, this, title, true);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = f.getSize();

    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    // Centres the dialog on the screen. On a 1024 by 768 screen, a 400 by 200 dialog goes to (312,
    // 284).
    f.setLocation( (screenSize.width - frameSize.width) / 2,
                  (screenSize.height - frameSize.height) / 2);
    f.show();

  }

  // Walks through the records (wrapping at most twice) until the company name matches;
  // a trailing "*" matches by prefix
  void FindNext(String strCompanyName) {

    String strTemp = "";
    strCompanyName = strCompanyName.trim();
    try {
      int i = 0;
      // i counts how often the cursor ran out of next rows and was moved with code 0. After the
      // second time the loop stops, even without a match.
      while (i < 2) {
        nagative1.refreshComponentUI();
        if (nagative1.CMD_NEXT.isEnabled() == false) {
          nagative1.moveResultSet(0);
          nagative1.refreshComponentUI();
          i++;
        }
        else
         if (nagative1.CMD_NEXT.isEnabled()) {
          nagative1.moveResultSet(2);
          nagative1.refreshComponentUI();
        }
        // A trailing "*" turns the name into a case-insensitive prefix. For example, "ABC*"
        // matches "abc trading" but not "xabc".
        if (strCompanyName.endsWith("*") == true) {
          strTemp = strCompanyName.substring(0, strCompanyName.length() - 1);
          if (txtCompanyName.getText().trim().toUpperCase().indexOf(strTemp.toUpperCase(), 0) ==
              0) {
            break;
          }
        }
        else {
          // Without "*", the whole trimmed name must match, ignoring case.
          if (txtCompanyName.getText().trim().equalsIgnoreCase(strCompanyName)) {
            break;
          }
        }
      }
    }
    catch (Exception e) {
      JAslMessagePane.showMessageDialog(this,
                                        new StringBuffer().append(WorkingEnvironment.
          getResouceString("MCompanyInfo_Info_Errorindatabase")).append(": \n").
                                        append(e.toString()).toString());

    }
  }

  /**
   * Moves the navigator until the ID field equals company_id, with the same rule of at most two
   * passes as FindNext. The navigator's listener reloads the fields as it moves.
   */
  void flip_to_company(String company_id) {
  try {
    int i = 0;
    while (i < 2) {
      nagative1.refreshComponentUI();
      if (nagative1.CMD_NEXT.isEnabled() == false) {
        nagative1.moveResultSet(0);
        nagative1.refreshComponentUI();
        i++;
      }else
      if (nagative1.CMD_NEXT.isEnabled()) {
        nagative1.moveResultSet(2);
        nagative1.refreshComponentUI();
      }
      if (txtCompanyID.getText().equalsIgnoreCase(company_id)) {
        break;
      }
    }
  }
  catch (Exception e) {
    JAslMessagePane.showMessageDialog(this,
                                      new StringBuffer().append(WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")).append(": \n").append(e.toString()).toString());
  }


}

  void txtContactPerson_actionPerformed(ActionEvent e) {

  }

  /**
   * Saves the form. It checks lengths, the date, the scheme and the sub-account type, then maps
   * the combo indexes to stored codes and runs Validate. Only after all of these succeed does it
   * call logic.save, reload the navigator and return to the saved company in view mode.
   */
  void cmdSave_actionPerformed(ActionEvent e) {
    String strTransactionCode = "";

    // A length check that returns true stops the save. The address lines share one label key.
    if ( (CommonFunction.isOutOfLength(txtCompanyName,
                                       txtCompanyName.getText().trim(),
                                       "FCompanyInfo_CompanyName", 70, false) == true) ||
        (CommonFunction.isOutOfLength(txtRegisteredAddr1,
                                       txtRegisteredAddr1.getText().trim(),
                                       "FCompanyInfo_RegisteredAddress", 40, true) == true) ||
        (CommonFunction.isOutOfLength(txtRegisteredAddr2,
                                       txtRegisteredAddr2.getText().trim(),
                                       "FCompanyInfo_RegisteredAddress", 40, true) == true) ||
        (CommonFunction.isOutOfLength(txtRegisteredAddr3,
                                       txtRegisteredAddr3.getText().trim(),
                                       "FCompanyInfo_RegisteredAddress", 40, true) == true) ||
        (CommonFunction.isOutOfLength(txtNameOfSignature,
                                       txtNameOfSignature.getText().trim(),
                                       "FCompanyInfo_NameofSignature", 27, true) == true) ||
                                          (CommonFunction.isOutOfLength(txtCompanyName,
                                       txtCompanyName.getText().trim(),
                                       "FCompanyInfo_CompanyName", 70, true) == true)

        ) {
      return;
    }
    // An invalid submission date stops the save and moves focus to the picker.
    if (txtSubmissionDate.checkValidateion() == false) {
      txtSubmissionDate.requestFocus();
      return;
    }
    // MPF needs a scheme: none loaded, an empty list or no selection all stop the save.
    if (chkMPF.isSelected() &&
        ( (blnMPFHasRecord == false) || (cboMPFSchemeNo.getItemCount() == 0) ||
         (cboMPFSchemeNo.getSelectedIndex() == -1))) {
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "FCompanyInfo_Info_Validate_cboMPFSchemeNo"));
      cboMPFSchemeNo.requestFocus();
      return;
    }

    // A CorporatePlus sub-account type is required exactly when digits 7-8 of the account number are "68"
    if(txtAccountNumber.getText().replaceAll("-", "").length() >=8) {
    System.out.println(txtAccountNumber.getText().replaceAll("-", "").substring(6, 8));
    	// For example, "01512368..." has "68" at positions 6 and 7, so a type is required. Any
    	// other number must leave the type unselected.
    	if(txtAccountNumber.getText().replaceAll("-", "").substring(6, 8).equals("68")) {
    		System.out.println(cboCorporatePlusType.getSelectedIndex());
    			if(cboCorporatePlusType.getSelectedIndex() < 0 || cboCorporatePlusType.getSelectedIndex() > 1) {
    				JAslMessagePane.showMessageDialog(null,
                            WorkingEnvironment.getResouceString(
                                "FCompanyInfo_Info_Validate_cboCorporatePlusType")
    				 );
    				 return;

    			}

    	}else {
    		System.out.println(cboCorporatePlusType.getSelectedIndex());
    		if(cboCorporatePlusType.getSelectedIndex() >= 0 && cboCorporatePlusType.getSelectedIndex() <= 1) {
    			 JAslMessagePane.showMessageDialog(null,
                         WorkingEnvironment.getResouceString(
                             "FCompanyInfo_Invalid_Input_cboCorporatePlusType")
				 );
				 return;
    		}

    	}

    }

    // The transaction code mapping depends on the item count: with three items index 2 is
    // COLLECTION, with two there is no COLLECTION, and a selection of -1 leaves the code empty.
    if (cboTransactionCode.getItemCount() == 3) {
      switch (cboTransactionCode.getSelectedIndex()) {
        case 0:
          strTransactionCode = "PAYROLL";
          break;
        case 1:
          strTransactionCode = "AUTOPAY";
          break;
        case 2:
          strTransactionCode = "COLLECTION";
          break;
        default:
          break;
      }
    }
    else {
      switch (cboTransactionCode.getSelectedIndex()) {
        case 0:
          strTransactionCode = "PAYROLL";
          break;
        case 1:
          strTransactionCode = "AUTOPAY";
          break;
        default:
          break;
      }
    }

    // The currency mapping likewise depends on the count: three items map index 1 to USD, two
    // items map index 1 to CNY. With no selection the field keeps its previous value.
    if (cboCurrencyCode.getItemCount() == 3) {
        switch (cboCurrencyCode.getSelectedIndex()) {

          case 0:
            strCurrency_Code = "HKD";
            break;
          case 1:
            strCurrency_Code = "USD";
            break;
          case 2:
        	  strCurrency_Code = "CNY";
              break;
          default:break;

        }
      }else {
        switch (cboCurrencyCode.getSelectedIndex()) {

          case 0:
        	  strCurrency_Code = "HKD";
            break;
          case 1:
        	  strCurrency_Code = "CNY";
            break;

          default:break;

        }
      }

    String corporatePlusType = "";
    if(cboCorporatePlusType.getSelectedIndex() ==0) {
    	corporatePlusType = "C";
    }else if(cboCorporatePlusType.getSelectedIndex() ==1) {
    	corporatePlusType = "S";
    }
    // Validate receives the trimmed texts and may rewrite the account number field. That is why
    // the save call below reads every field again instead of reusing these values.
    if (Validate(txtCompanyID.getText().trim(),
                 txtCompanyName.getText().trim(),
                 txtAccountName.getText().trim(),
                 txtAccountNumber.getText().trim(),
                 strTransactionCode,
                 txtContactPerson.getText().trim(),
                 txtTelNumber.getText().trim(),
                 txtRegisteredAddr1.getText().trim(),
                 txtRegisteredAddr2.getText().trim(),
                 txtRegisteredAddr3.getText().trim(),
                 txtIRFileNo.getText().trim(),
                 txtSection.getText().trim(),
                 txtERN.getText().trim(),
                 txtYearEnd.getText().trim(),
                 txtTitleOfSignature.getText().trim(),
                 txtNameOfSignature.getText().trim(),
                 (String) cboMPFSchemeNo.getSelectedItem(),
                 jChkPayroll.isSelected(), chkMPF.isSelected(),
                 chkTaxReturn.isSelected()) == true) {
     String selectedCorporatePlus = "";
     if(cboCorporatePlusType.getSelectedIndex() ==0) {
    	 selectedCorporatePlus = "C";
     }else if(cboCorporatePlusType.getSelectedIndex() ==1) {
    	 selectedCorporatePlus = "S";
     }
     System.out.println(cboCorporatePlusType.getSelectedIndex());
      // The save receives the old service states recorded by Modify together with the action type,
      // so it can tell a new record from a change.
      if (logic.save(txtCompanyID.getText().trim(),
                     txtCompanyName.getText().trim(),
                     txtAccountName.getText().trim(),
                     txtAccountNumber.getText().trim(),
                     strTransactionCode,
                     txtContactPerson.getText().trim(),
                     txtTelNumber.getText().trim(),
                     txtRegisteredAddr1.getText().trim(),
                     txtRegisteredAddr2.getText().trim(),
                     txtRegisteredAddr3.getText().trim(),
                     txtIRFileNo.getText().trim(),
                     txtSection.getText().trim(),
                     txtERN.getText().trim(),
                     txtYearEnd.getText().trim(),
                     txtSubmissionDate.getDate(),
                     txtTitleOfSignature.getText().trim(),
                     txtNameOfSignature.getText().trim(),
                     (String) cboMPFSchemeNo.getSelectedItem(),
                     jChkPayroll.isSelected(), chkMPF.isSelected(),
                     chkTaxReturn.isSelected(), intAction_Type,
                     chk_Payroll_old_status, chk_MPF_old_status,
                     chk_TaxReturn_old_status,strCurrency_Code,selectedCorporatePlus)
          ) {
        // After a save the frame returns to view mode and unlocks navigation. cmdClear is disabled
        // here, so reloading the row below does not trigger the uncheck confirmation.
        blnAllowEdit = false;
        SetDataEnable(false);
        cmdSave.setEnabled(false);
        cmdModify.setEnabled(true);
        cmdNew.setEnabled(true);
        cmdClear.setEnabled(false);
        cmdDelete.setEnabled(true);
        cmdExit.setEnabled(true);
        nagative1.setEnabled(true);
        cmdFind.setEnabled(true);

        // Reload the result set and move to the saved company
        blnIsInModify = false;
        try {
          String strCurrentNo = "0";
          // An empty ID field falls back to "1" as the ID to return to.
          if (txtCompanyID.getText().equals("")) {
            strCurrentNo = "1";
          }
          else {
            strCurrentNo = txtCompanyID.getText();
          }
          // The result set is reopened so that it includes the saved row, and the form is loaded
          // from the row the new cursor is on.
          nagativeInit();
          SetData();
          nagative1.refreshComponentUI();
          if (nagative1.CMD_FIRST.isEnabled()) {
            nagative1.moveResultSet(0);
            nagative1.refreshComponentUI();
          }
          // Walks forward from the first row until the shown ID equals the saved one. The loop
          // ends when there is no next row, leaving the last row shown if no ID matched.
          while (nagative1.CMD_NEXT.isEnabled()) {
            if (txtCompanyID.getText().trim().equals(strCurrentNo)) {
              break;
            }
            else {
              if (nagative1.CMD_NEXT.isEnabled()) {
                nagative1.moveResultSet(2);
                nagative1.refreshComponentUI();
              }
            }
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }

        // Loads the row the walk stopped on and locks the inputs again, before the success
        // message.
        SetData();
        SetDataEnable(false);

        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "FCompanyInfo_Info_Save_Success"));
      }
      // Focus goes to New whether or not the save succeeded.
      setNextFocusableComponent(cmdNew);
      nextFocus();
    }
  }

  /**
   * Discards the edits and redisplays the current row, unless the frame was opened from the master
   * list, in which case Clear closes the frame.
   */
  void cmdClear_actionPerformed(ActionEvent e) {
    if(!openFromList) {
    // cmdClear is disabled before SetData, because the uncheck confirmation in itemStateChanged
    // appears only while cmdClear is enabled, and reloading the row may untick boxes.
    cmdClear.setEnabled(false);
    SetData();
    SetDataEnable(false);
    cmdSave.setEnabled(false);
    cmdModify.setEnabled(true);
    cmdNew.setEnabled(true);
    cmdDelete.setEnabled(true);
    cmdFind.setEnabled(true);
    cmdExit.setEnabled(true);
    nagative1.setEnabled(true);
    blnIsInModify = false;
    nagative1.refreshComponentUI();
    // With no companies left, the same lock-out and blanking as after a delete apply.
    if (countCompany() == 0) {
      //No company
      noCompanyInit();
      clearAllFields();
    }
    }else {
      // Refreshes the master list frame and moves focus to it before this frame is disposed.
      String strWindowCaption = WorkingEnvironment.getResouceString("FCompanyMasterList_window_caption");
      FCompanyMasterList internalFrame = FCompanyMasterList.getInstance(Frame, DesktopPane, strWindowCaption);
      internalFrame.refresh();
      internalFrame.requestFocus();
      dispose();
    }
  }

  /**
   * Always leaves through the master list, refreshing it first. Disposing makes the frame
   * invisible, so the next getInstance builds a new one.
   */
  void cmdExit_actionPerformed(ActionEvent e) {
    // Return to the company master list
    String strWindowCaption = WorkingEnvironment.getResouceString("FCompanyMasterList_window_caption");
    FCompanyMasterList internalFrame = FCompanyMasterList.getInstance(Frame, DesktopPane, strWindowCaption);
    internalFrame.refresh();
    internalFrame.requestFocus();
    dispose();
  }

  /**
   * Splits the IR File No. as it is typed. "12" fills only Section, "123-" gives Section "123" and
   * an empty ERN, and "123-4567" gives ERN "4567". ERN keeps its old text while fewer than four
   * characters are typed.
   */
  void txtIRFileNo_keyReleased(KeyEvent e) {
    String str = txtIRFileNo.getText();
    if (str.length() < 4) {
      txtSection.setText(str);
    }
    else {
      txtSection.setText(str.substring(0, 3)); //IR File No.
      txtERN.setText(str.substring(4, str.length())); //IR File No.
    }
  }

  void txtIRFileNo_keyPressed(KeyEvent e) {

  }

  /**
   * The sub-account type combo is unlocked only while characters 6 and 7 of the typed text are
   * "68". Shorter text, or any other pair, locks the combo and clears its choice.
   */
  void txtAccountNumber_keyReleased(KeyEvent e) {
    String temp = txtAccountNumber.getText();
    if (temp.length() < 8) {
      System.out.println(e.getKeyChar());
      cboCorporatePlusType.setEnabled(false);
      cboCorporatePlusType.setSelectedIndex(-1);
    }else
    {
        System.out.println(temp.substring(6, 8));
        if (temp.substring(6, 8).equals("68")) {

      cboCorporatePlusType.setEnabled(true);

        }
    	else {
    		cboCorporatePlusType.setEnabled(false);
            cboCorporatePlusType.setSelectedIndex(-1);
    	}


    }
  }

  /**
   * Empties the form for the state with no companies. Unticking the service boxes fires item
   * events first, then every field, the scheme choice and the date combos are reset.
   */
  void clearAllFields() {
    chkMPF.setSelected(false);
    chkTaxReturn.setSelected(false);
    jChkPayroll.setSelected(false);
    txtCompanyID.setText("");
    txtTelNumber.setText("");
    txtIRFileNo.setText("");
    txtERN.setText("");
    txtContactPerson.setText("");
    txtAccountName.setText("");
    txtAccountName.setEnabled(false);
    txtAccountNumber.setText("");
    txtAccountNumber.setEnabled(false);
    txtSection.setText("");
    txtCompanyName.setText("");
    txtNameOfSignature.setText("");
    txtTitleOfSignature.setText("");
    txtYearEnd.setText("");
    cboMPFSchemeNo.setSelectedIndex( -1);
    txtRegisteredAddr2.setText("");
    txtRegisteredAddr3.setText("");
    txtRegisteredAddr1.setText("");

    // The date combos are set to fixed indexes, not cleared through setNull.
    txtSubmissionDate.cboDate.setSelectedIndex(31);
    txtSubmissionDate.cboMonth.setSelectedIndex(12);
    txtSubmissionDate.cboYear.setSelectedIndex(12);
  }

  void txtAccountNumber_keyPressed(KeyEvent e) {
  }

  /**
   * Forwards each currency combo action to handle_currency_allowance.
   */
  private void handle_cboCurrencyCode_action_event(ActionEvent action_event) {

	    handle_currency_allowance();
	  }

  // MPF and tax return are only allowed for the first currency in the list
  private void handle_currency_allowance() {

	  // Any currency after the first unticks MPF and Tax Return and locks them. Unticking fires
	  // itemStateChanged, which can ask for confirmation during a modify. The first currency
	  // unlocks the two boxes again without ticking them.
	  if (cboCurrencyCode.getSelectedIndex() > 0) {
	      chkMPF.setSelected(false);
	      chkTaxReturn.setSelected(false);
	      chkMPF.setEnabled(false);
	      chkTaxReturn.setEnabled(false);
	    } else {
	      chkMPF.setEnabled(true);
	      chkTaxReturn.setEnabled(true);
	    }
  }
}

/**
 * Forwards key presses and releases in the account number field to the frame. Release runs the
 * sub-account type check.
 */
class FCompanyInfo_txtAccountNumber_keyAdapter
    extends KeyAdapter {
  private FCompanyInfo adaptee;
  FCompanyInfo_txtAccountNumber_keyAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.txtAccountNumber_keyPressed(e);
  }

  public void keyReleased(KeyEvent e) {
    adaptee.txtAccountNumber_keyReleased(e);
  }
}

/**
 * Forwards key events from the IR File No. field. Release splits the number into Section and ERN.
 */
class FCompanyInfo_txtIRFileNo_keyAdapter
    extends KeyAdapter {
  private FCompanyInfo adaptee;
  FCompanyInfo_txtIRFileNo_keyAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.txtIRFileNo_keyPressed(e);
  }

  public void keyReleased(KeyEvent e) {
    adaptee.txtIRFileNo_keyReleased(e);
  }
}

/**
 * Connects the Clear button to cmdClear_actionPerformed, which discards edits or closes the frame
 * depending on how it was opened.
 */
class FCompanyInfo_cmdClear_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdClear_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdClear_actionPerformed(e);
  }
}

/**
 * Connects the New button to cmdNew_actionPerformed.
 */
class FCompanyInfo_cmdNew_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdNew_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdNew_actionPerformed(e);
  }
}

/**
 * Connects the Modify button to cmdModify_actionPerformed.
 */
class FCompanyInfo_cmdModify_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdModify_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdModify_actionPerformed(e);
  }
}

/**
 * Connects the Delete button to cmdDelete_actionPerformed, which asks for confirmation before
 * deleting.
 */
class FCompanyInfo_cmdDelete_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdDelete_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdDelete_actionPerformed(e);
  }
}

/**
 * Connects the Find button to cmdFind_actionPerformed, which opens the search dialog.
 */
class FCompanyInfo_cmdFind_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdFind_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdFind_actionPerformed(e);
  }
}

/**
 * Connects the staff input button to its handler, which opens the staff frame for intCompanyID.
 */
class FCompanyInfo_cmdInputStaffRecord_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdInputStaffRecord_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    adaptee.cmdInputStaffRecord_actionPerformed(actionEvent);
  }
}

/**
 * Connects the staff import button to its handler.
 */
class FCompanyInfo_cmdImportStaffRecord_actionAdapter
    implements ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdImportStaffRecord_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdImportStaffRecord_actionPerformed(e);
  }
}

/**
 * Connects the staff export button to its handler.
 */
class FCompanyInfo_cmdExportStaffRecord_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdExportStaffRecord_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    adaptee.cmdExportStaffRecord_actionPerformed(actionEvent);
  }
}

/**
 * Connects the Save button to cmdSave_actionPerformed, where all checks and the save itself run.
 */
class FCompanyInfo_cmdSave_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdSave_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdSave_actionPerformed(e);
  }
}

/**
 * Connects the MPF member list button to its handler, which requires a selected scheme.
 */
class FCompanyInfo_cmdPrintMPFMemberList_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdPrintMPFMemberList_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrintMPFMemberList_actionPerformed(e);
  }
}

/**
 * Connects the pay slip button to its handler.
 */
class FCompanyInfo_cmdPrintPaySlip_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdPrintPaySlip_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrintPaySlip_actionPerformed(e);
  }
}

/**
 * Connects the MPF scheme import button to its handler, which opens the file chooser.
 */
class FCompanyInfo_cmdImportMPFScheme_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdImportMPFScheme_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdImportMPFScheme_actionPerformed(e);
  }
}

/**
 * Connects the staff checklist button to its handler.
 */
class FCompanyInfo_cmdPrintStaffChecklist_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdPrintStaffChecklist_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrintStaffChecklist_actionPerformed(e);
  }
}

/**
 * Connects the company checklist button to its handler.
 */
class FCompanyInfo_cmdPrintCompanyChecklist_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdPrintCompanyChecklist_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrintCompanyChecklist_actionPerformed(e);
  }
}

/**
 * Connects the Exit button to cmdExit_actionPerformed, which returns to the master list.
 */
class FCompanyInfo_cmdExit_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdExit_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}

class FCompanyInfo_txtContactPerson_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_txtContactPerson_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.txtContactPerson_actionPerformed(e);
  }
}

/**
 * Despite its name, it is registered on the previous-employment enquiry button and forwards to
 * cmdRemployHistory_actionPerformed.
 */
class FCompanyInfo_cmdRemployHistory_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdRemployHistory_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdRemployHistory_actionPerformed(e);
  }
}

/**
 * Connects the termination report button to its handler.
 */
class FCompanyInfo_cmdTerminationReport_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdTerminationReport_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdTerminationReport_actionPerformed(e);
  }
}

/**
 * Connects the salary letter button to its handler.
 */
class FCompanyInfo_cmdPrintSalaryLetter_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;

  FCompanyInfo_cmdPrintSalaryLetter_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrintSalaryLetter_actionPerformed(e);
  }
}

/**
 * Connects the scheme enquiry button to its handler, which passes the selected scheme.
 */
class FCompanyInfo_cmdEnquireMPFScheme_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdEnquireMPFScheme_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdEnquireMPFScheme_actionPerformed(e);
  }
}

/**
 * Connects the non-staff input button to its handler on the shared desktop pane.
 */
class FCompanyInfo_cmdInputNonStaffRecord_actionAdapter
    implements java.awt.event.ActionListener {
  private FCompanyInfo adaptee;
  FCompanyInfo_cmdInputNonStaffRecord_actionAdapter(FCompanyInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdInputNonStaffRecord_actionPerformed(e);
  }
}
