/*
 * Shows one row of the staff_info table at a time in an internal frame and lets the user browse,
 * add, modify, copy, delete, search and re-employ staff. LoadDate opens a connection and a
 * scrollable query, over all companies when the company id is 0 or over one company otherwise, and
 * hands the result set to the navigator nagative1. The frame registers as the navigator's
 * listener, and ResultSetChanged calls SetDateToForm to fill the controls, then enableCtrl to lock
 * or unlock them from the three service check boxes and the Statues mode. New and Modify leave
 * browse mode. Save runs the length checks, blnCheckDate and validateForm, copies the controls
 * into mstaff with GetDataFromForm, writes the record, reloads the query and walks the navigator
 * back to the saved row. Company_Id, Staff_HKId, rs and con are shared by many handlers, and flags
 * such as isInsert, blnIsCallFromFind, blnIsCancelling and the check*Dialog fields change how
 * SetDateToForm and itemStateChanged behave while they are set.
 */
package hk.com.calmelia.veltelix.gui;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAccountDoucument;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeEvent;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.gui.component.event.CalendarFocusEvent;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.payroll.PStaffInfo;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.DOB;
import hk.com.calmelia.veltelix.util.HKID;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

/**
 * Staff information internal frame.
 *
 * 员工信息记录
 *
 * Staff details form. validateForm runs its checks in a fixed order and stops at the first
 * failure, so the order decides which message the user sees and which field gets focus.
 *
 * Internal frame for one staff record. It listens for result-set changes and for item events, and
 * its captions and combo-box items come from the resource strings of the current language.
 *
 * Staff information form: fills its fields from a staff row and clears them when there is no row.
 *
 * Internal frame for viewing, adding and modifying one staff record. It follows the navigator's
 * result set through ResultSetChangeListener and reacts to combo and checkbox changes through
 * ItemListener.
 */
public class FStaffInfo extends JAslInternalFrame implements hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener, ItemListener
{
  /**
   * Current staff_info result set from LoadDate; null when the query found no row or failed.
   * SetDateToForm tests this field, not its argument, to choose between filling the form and
   * clearing it. The navigator is given this same object after every reload.
   */
  ResultSet rs = null;
  
  /**
   * Snapshot of the terminated record, taken by cmdRemploy_actionPerformed before
   * cmdNew_actionPerformed clears the form. loadPStaffInfo copies it back afterwards, and both
   * Save and Clear set it to null again.
   */
  PStaffInfo pStaffInfo;


  /**
   * Set by FindNext around each navigator step. While it is true, SetDateToForm fills only the
   * company, ID, name, staff ID and phone fields that the search compares, and skips the rest of
   * the row.
   */
  public boolean blnIsCallFromFind = false;
  ResultSet rsBefore = null;
  // English values matching the items of the combo boxes, by index.
  String[] Area = new String[4];
  String[] corArea = new String[4];
  /**
   * Used for both the staff and the spouse ID type combos. jbInitChgLang fills no separate array
   * for the spouse combo, so its items have to stay in the same order as cboIDType's.
   */
  String[] IDTYPE = new String[2];
  String[] MaritalStatus = new String[6];
  String[] OverseaConcern = new String[2];
  String[] Sex = new String[2];
  String[] Terminiation = new String[8];
  /**
   * Holds only the three fixed titles. SetDateToForm appends any other stored title as a fourth
   * combo item, and GetDataFromForm keeps that text as shown because it maps only indexes 0 to 2
   * through this array.
   */
  String[] Title = new String[3];
  /**
   * Main window passed in by the caller; handed on to the staff master list and to the IR56E form.
   */
  JFrame parent = null;
  Vector verScheme = new Vector();
  /**
   * The three values of Statues: browse, insert and modify. Every call to enableCtrl passes
   * Statues != broswer (or its equivalent) as can_edit, so only browse mode locks the form.
   */
  final int broswer = 0;
  final int insert = 1;
  final int modify = 2;
  /**
   * True when the frame was opened for all companies (CompanyID 0). It lets enableCtrl unlock the
   * company combo while editing, makes initForm clear the company and scheme, makes reloads query
   * every company instead of mstaff.CompanyID, and makes cmdFind pass -1.
   */
  boolean StaffLoadFromManu;
  // record flag
  // 0 = view, 1 = new, 2 = modify
  int Statues = broswer;
  /**
   * Helper that maps between the displayed combo items and the English values kept in the arrays
   * above, through GetEngString and SetSelectItem.
   */
  CommonFunction ComFunction = new CommonFunction();
  /**
   * While true, SetDateToForm ignores every row except the one whose company and ID equal
   * mstaff.CompanyID and mstaff.Staff_HKID. Save, Delete and Copy set it for the walk back to a
   * record after a reload, and clear it in a finally block.
   */
  public boolean isInsert = false;
  /**
   * Statement behind rs. It is kept open together with con because the scrollable result set reads
   * through it; finalJob closes it.
   */
  PreparedStatement pstmt = null;
  /**
   * Termination reasons loaded once by loadTermination; the reason combo holds these same objects.
   */
  Termination term;
  /**
   * Be_Payroll, Be_MPF and Be_Tax copy the selected company's service flags in
   * cboCompanyName_actionPerformed. cmdModify_actionPerformed enables each service check box only
   * if the company offers that service.
   */
  boolean Be_Payroll = false;
  boolean Be_MPF = false;
  boolean Be_Tax = false;
  /**
   * True from New or Modify until Save starts or Clear runs. DTTerm_calendaFocusLost does nothing
   * while it is false.
   */
  boolean blnEditing = false;
  /**
   * Set only while cmdClear_actionPerformed reloads the row. That reload changes the check boxes
   * while cmdSave is still enabled, and this flag lets itemStateChanged skip the uncheck
   * confirmation for them.
   */
  boolean blnIsCancelling = false;
  /**
   * Set once unticking MPF has been confirmed, or by Save's reload, so later MPF unticks in the
   * same edit are not asked about again. Save and Clear reset it.
   */
  boolean checkMpfDialog = false;
  /**
   * Set when the user refuses to untick MPF, just before the box is ticked again. The SELECTED
   * event that re-ticking fires then returns early in itemStateChanged instead of running
   * enableCtrl. Save and Clear reset it.
   */
  boolean checkMpfCancelDialog = false;
  /**
   * checkPayRollDialog and checkTaxReturnDialog do the same job for the payroll and tax return
   * boxes. Once an untick is confirmed, later unticks skip the prompt until Clear resets them.
   */
  boolean checkPayRollDialog = false;
  boolean checkTaxReturnDialog = false;
  /**
   * True only around the SetDateToForm call after a successful update, so that setting the tax
   * return box from the saved row does not ask for confirmation.
   */
  boolean checkTaxReturnBySaveCmd = false;
  // opened from the master list
  boolean openFromList = false;
  /**
   * Indexes of the four voluntary plan combos, captured by cmdModify_actionPerformed. The
   * focus-lost handlers warn when a plan differs from these in modify mode. A value of -1 means no
   * warning, and toggling MPF resets all four to -1.
   */
  int vplan1;
  int vplan2;
  int vplan3;
  int vplan4;
  /**
   * Loaded in the constructor by RefreshPlan. OjPlan is its Scheme array of Plan objects, which
   * cboMPFScheme_actionPerformed filters by scheme number to fill the five plan combos.
   */
  Plan ALLPlan;
  Object[] OjPlan;
  /**
   * Company list from ComName.RefreshCompanyName; LoadCompanyInfo adds it to cboCompanyName.
   */
  Object[] OjCom;
  /**
   * Staff_HKId and Company_Id identify the record on the form. SetDateToForm sets them from the
   * row, or resets them to "" and 0 when there is none. Delete and the IR56 and pay slip buttons
   * read them, and the post-save walk compares them with mstaff to know when it has reached the
   * saved row.
   */
  String Staff_HKId;
  int Company_Id;
  /**
   * Name passed to the IR56B, IR56E and IR56G forms. It is taken from the row's NAME column, from
   * mstaff.Name after a save or copy, or from the name fields by the pay slip button.
   */
  String Staff_Name;
  /**
   * Set from the selected company by cboCompanyName_actionPerformed and passed to the IR56 and pay
   * slip forms.
   */
  String Company_Name;
  // staff master vo
  MStaffInfo mstaff = new MStaffInfo();
  ComName company;
  /**
   * Connection opened by LoadDate and kept open while rs is in use; the next LoadDate and finalJob
   * close it.
   */
  Connection con = null;
  // visual controls
  JPanel jPanel1 = new JPanel();
  JLabel lblSurname = new JLabel();
  JLabel lblOtherName = new JLabel();
  JLabel lblCName = new JLabel();
  JLabel lblComName = new JLabel();
  JLabel lblAccNo = new JLabel();
  JLabel lblAccName = new JLabel();
  JLabel lblDTBirth = new JLabel();
  JLabel lblDTEmploy = new JLabel();
  JLabel lblEndProbation = new JLabel();
  JLabel lblDTJoin = new JLabel();
  JLabel lblDtJoinMPI = new JLabel();
  JLabel lblDTJoinVP = new JLabel();
  JLabel lblLongPayAmount = new JLabel();
  JLabel lblSerPayAmount = new JLabel();
  JLabel lblMSch = new JLabel();
  JLabel lblMPlan = new JLabel();
  JLabel lblVPlan = new JLabel();
  JLabel jLabel29 = new JLabel();
  // 面板上的TF
  //// 起始的信息块
  // 员工的全名
  JTextField txtSurname = new JTextField(new JAslChineseDocument(20), "", 0);
  JTextField txtOtherName = new JTextField(new JAslChineseDocument(55), "", 0);
  JTextField txtChineseName = new JTextField(new JLimitedLengthDoucument(55), "", 0);
  JTextField txtAccNo = new JTextField(new JAccountDoucument(37), "", 0);
  JTextField txtAccName = new JTextField(new JAslChineseDocument(140), "", 0);
  JPanel jPanel9 = new JPanel();
  JLabel lblTelM = new JLabel();
  JLabel lblTelH = new JLabel();
  // 员工的电话
  JTextField txtTelM = new JTextField(new JLimitedLengthDoucument(20), "", 0);
  JTextField txtTelH = new JTextField(new JLimitedLengthDoucument(20), "", 0);
  JLabel lblSex = new JLabel();
  JLabel lblTitle = new JLabel();
  JPanel jPanel2 = new JPanel();
  JCheckBox chkPayRoll = new JCheckBox();
  JCheckBox chkMPF = new JCheckBox();
  JCheckBox chkTaxReturn = new JCheckBox();
  JLabel lblIDNo = new JLabel();
  JLabel lblIDType = new JLabel();
  JLabel lblStaffID = new JLabel();
  JLabel lblPsportCountry = new JLabel();
  JLabel lblmaritalStatus = new JLabel();
  JLabel lblSpouseName = new JLabel();
  JLabel lblSpouseID = new JLabel();
  JLabel lblSpouseIDType = new JLabel();
  JLabel lblSpouseIssueCountry = new JLabel();
  JLabel lblCapacity = new JLabel();
  JLabel lblConAddr = new JLabel();
  JLabel lblPrincipalEmploy = new JLabel();
  JLabel lblOverseaConcern = new JLabel();
  JLabel lblAddrOfOversea = new JLabel();
  JLabel lblSalaryTax = new JLabel();
  JLabel lblTerminiationDate = new JLabel();
  JLabel lblTerminiationReason = new JLabel();
  JLabel lblEffective = new JLabel();
  JPanel jPanel3 = new JPanel();
  JLabel lblAddr = new JLabel();
  JLabel lblFLT = new JLabel();
  // flat
  JTextField txtFLT = new JTextField(new JLimitedLengthDoucument(8), "", 0);
  JLabel lblF = new JLabel();
  // floor
  JTextField txtF = new JTextField(new JLimitedLengthDoucument(8), "", 0);
  JLabel lblBLK = new JLabel();
  // block
  JTextField txtBLK = new JTextField(new JLimitedLengthDoucument(12), "", 0);
  JPanel jPanel4 = new JPanel();
  JLabel lblBLDEST = new JLabel();
  // building / estate
  JTextField txtBLDEST = new JTextField(new JLimitedLengthDoucument(34), "", 0);
  JPanel jPanel5 = new JPanel();
  JLabel lblS = new JLabel();
  // street
  JTextField txtS = new JTextField(new JLimitedLengthDoucument(28), "", 0);
  JLabel lblDIS = new JLabel();
  // district name
  JTextField txtDIS = new JTextField(new JLimitedLengthDoucument(21), "", 0);
  JLabel lblArea = new JLabel();
  // area option box
  JComboBox cboArea = new JComboBox();
  // 参加的计划
  // MPF方案
  JComboBox cboMPFScheme = new JComboBox();
  JAslComboBox cboMPlan = new JAslComboBox();
  JAslComboBox cboVPlan1 = new JAslComboBox();
  JAslComboBox cboVPlan2 = new JAslComboBox();
  JAslComboBox cboVPlan3 = new JAslComboBox();
  JAslComboBox cboVPlan4 = new JAslComboBox();
  // 身份证号码
  JTextField txtIDNo = new JTextField(new JAslChineseDocument(20),"",0);
  // 员工的ID
  JTextField txtStaffID = new JTextField(new JAslChineseDocument(20),"",0);
  JTextField txtPassportIssueCountry = new JTextField(new JAslChineseDocument(20), "", 0);
  JComboBox cboMaritalStatus = new JComboBox();
  // for spouse information
  JTextField txtSpouseName = new JTextField(new JAslChineseDocument(50), "", 0);
  JTextField txtSpouseID = new JTextField(new JAslChineseDocument(20),"",0);
  JTextField txtSpousePassportCountry = new JTextField(new JAslChineseDocument(20), "", 0);
  JTextField txtCapacity = new JTextField(new JAslChineseDocument(40), "", 0);
  JTextField txtPrincipalEmployer = new JTextField(new JAslChineseDocument(30), "", 0);
  JTextField txtSalaryTaxFileNO = new JTextField(new JAslChineseDocument(20), "", 0);
  JPanel jPanel6 = new JPanel();
  JAslButton cmdI1 = new JAslButton();
  JAslButton cmdP2 = new JAslButton();
  JAslButton cmdI2 = new JAslButton();
  JAslButton cmdP3 = new JAslButton();
  JAslButton cmdI3 = new JAslButton();
  JAslButton cmdP4 = new JAslButton();
  JAslButton cmdI4 = new JAslButton();
  JAslButton cmdP5 = new JAslButton();
  JAslButton cmdI5 = new JAslButton();
  JPanel jPanel7 = new JPanel();
  JAslButton cmdNew = new JAslButton();
  JAslButton cmdModify = new JAslButton();
  JAslButton cmdCopy = new JAslButton();
  JAslButton cmdDelete = new JAslButton();
  JAslButton cmdFind = new JAslButton();
  JAslButton cmdClear = new JAslButton();
  JAslButton cmdRemploy = new JAslButton();
  JAslButton cmdExit = new JAslButton();
  JPanel jPanel8 = new JPanel();
  JAslButton cmdPrintPaySlip = new JAslButton();
  JAslButton cmd56E = new JAslButton();
  JAslButton cmd56B = new JAslButton();
  JAslButton cmd56F = new JAslButton();
  JAslButton cmd56G = new JAslButton();
  JComboBox cboSex = new JComboBox();
  JComboBox cboOverseasConcern = new JComboBox();
  JComboBox cboIDType = new JComboBox();
  JComboBox cboSpouseIDType = new JComboBox();
  JTextField ftfSPAmount = new JTextField(new JAslNumberDocument(10, 2), "", 13);
  JTextField ftfLSPAmount = new JTextField(new JAslNumberDocument(10, 2), "", 13);
  JAslComboBox cboTerminiationReason = new JAslComboBox();
  /**
   * Record navigator. The frame registers as its result-set listener in jbInit. As this class uses
   * it, moveResultSet(0) goes to the first row, 1 to the previous row and 2 to the next, and
   * refreshComponentUI is called before CMD_NEXT, CMD_FIRST or CMD_PREVIOUS are tested.
   */
  Nagative nagative1 = new Nagative();
  JLabel lblOverseaAmount = new JLabel();
  JTextField ftfOverseaConcernAmount = new JTextField(new JAslNumberDocument(20, 2), "", 0);
  JTextField txtOverseaAddr1 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JTextField txtOverseaAddr2 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JTextField txtOverseaAddr3 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JLabel lblNameOversea = new JLabel();
  JTextField txtNameOverseaConcern = new JTextField(new JAslChineseDocument(60), "", 0);
  // 员工的地址
  JTextField txtConAddr1 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JTextField txtConAddr2 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JTextField txtConAddr3 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JComboBox cboConAddrArea = new JComboBox();
  JLabel lblSpouseNameRemark = new JLabel();
  JAslButton cmdSave = new JAslButton();
  Calendar today = Calendar.getInstance(); // Create a Calendar, it is initialized with current date/time
  int thisYear = today.get(Calendar.YEAR);// Extract the year part
  CalendarComboBox DTDoB = new CalendarComboBox(100, 10, 0);
  CalendarComboBox DTDoE = new CalendarComboBox(100, -1, 0, true, true);
  CalendarComboBox DTEndofProbation = new CalendarComboBox(100, -10, 0);
  CalendarComboBox DTInterGroup = new CalendarComboBox(100, -1, 0);
  /**
   * Built with the year read from today when the frame is created.
   */
  CalendarComboBox DTJoinMPlan =new CalendarComboBox(2000, thisYear+1, true);
  CalendarComboBox DTJoinVPlan = new CalendarComboBox(100, -1, 0);
  CalendarComboBox DTTerm = new CalendarComboBox(10, -1, 0);
  CalendarComboBox DTEffectiveM = new CalendarComboBox(100, -100, 0);
  CalendarComboBox DTEffectiveV1 = new CalendarComboBox(100, -100, 0);
  CalendarComboBox DTEffectiveV2 = new CalendarComboBox(100, -100, 0);
  CalendarComboBox DTEffectiveV3 = new CalendarComboBox(100, -100, 0);
  CalendarComboBox DTEffectiveV4 = new CalendarComboBox(100, -100, 0);
  JAslButton cmdP1 = new JAslButton();
  Border border1;
  TitledBorder titledBorder1;
/**
 * Desktop passed in by the caller and forwarded to the staff master list. The frame itself is
 * added to WorkingEnvironment.desktopPane.
 */
JDesktopPane desktopPane = null;
  JAslComboBox cboCompanyName = new JAslComboBox();
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout3 = new XYLayout();
  XYLayout xYLayout4 = new XYLayout();
  XYLayout xYLayout5 = new XYLayout();
  XYLayout xYLayout6 = new XYLayout();
  XYLayout xYLayout7 = new XYLayout();
  XYLayout xYLayout8 = new XYLayout();
  XYLayout xYLayout9 = new XYLayout();
  XYLayout xYLayout10 = new XYLayout();
  JComboBox cboTitle = new JComboBox();
  /**
   * Focus policy installed by the constructor with the components list below. Clear, Delete and
   * Find call its setFocuse when their own button has just been disabled.
   */
  final TravPolicyA policyA = new TravPolicyA();
  // focus traversal order
  Component[] components = new Component[]
	{
          chkPayRoll, chkMPF, chkTaxReturn,
	  txtSurname,txtOtherName,txtChineseName, cboCompanyName,
	  txtAccNo,txtAccName,
	  txtFLT,txtF,txtBLK,txtBLDEST,txtS,txtDIS,
	  cboArea,
	  DTDoB.cboDate.getEditor().getEditorComponent(),
	  DTDoB.cboMonth.getEditor().getEditorComponent(),
	  DTDoB.cboYear.getEditor().getEditorComponent(),
	  DTDoE.cboDate.getEditor().getEditorComponent(),
	  DTDoE.cboMonth.getEditor().getEditorComponent(),
	  DTDoE.cboYear.getEditor().getEditorComponent(),
	  DTEndofProbation.cboDate.getEditor().getEditorComponent(),
	  DTEndofProbation.cboMonth.getEditor().getEditorComponent(),
	  DTEndofProbation.cboYear.getEditor().getEditorComponent(),
	  DTInterGroup.cboDate.getEditor().getEditorComponent(),
	  DTInterGroup.cboMonth.getEditor().getEditorComponent(),
	  DTInterGroup.cboYear.getEditor().getEditorComponent(),
	  DTJoinMPlan.cboDate.getEditor().getEditorComponent(),
	  DTJoinMPlan.cboMonth.getEditor().getEditorComponent(),
	  DTJoinMPlan.cboYear.getEditor().getEditorComponent(),
	  DTJoinVPlan.cboDate.getEditor().getEditorComponent(),
	  DTJoinVPlan.cboMonth.getEditor().getEditorComponent(),
	  DTJoinVPlan.cboYear.getEditor().getEditorComponent(),
	  ftfLSPAmount,ftfSPAmount,cboTerminiationReason,
	  txtPrincipalEmployer,txtSalaryTaxFileNO,
	  cboMPFScheme, cboMPlan,cmdP1,cmdI1,
	  cboVPlan1,cmdP2,cmdI2,
	  cboVPlan2,cmdP3,cmdI3,
	  cboVPlan3,cmdP4,cmdI4,
	  cboVPlan4,cmdP5,cmdI5,
	  cboSex,cboTitle, cboTitle.getEditor().getEditorComponent(),
	  txtStaffID,txtTelM,txtTelH,txtIDNo,cboIDType,txtPassportIssueCountry,
	  cboMaritalStatus,txtSpouseName,txtSpouseID,cboSpouseIDType,txtSpousePassportCountry,
	  txtCapacity,txtConAddr1,txtConAddr2,txtConAddr3,cboConAddrArea,
          cboOverseasConcern,txtNameOverseaConcern,
	  txtOverseaAddr1,txtOverseaAddr2,txtOverseaAddr3,ftfOverseaConcernAmount,
          cmd56B,cmd56E,cmd56F,cmd56G,cmdPrintPaySlip,
	  cmdNew,cmdModify,cmdCopy,cmdDelete,cmdFind,nagative1.CMD_FIRST,nagative1.CMD_PREVIOUS,
          nagative1.CMD_NEXT,nagative1.CMD_LAST,cmdSave,cmdClear,cmdExit,cmdRemploy
	};
  /**
   * Single shared frame returned by getInstance; it is replaced whenever it is null or no longer
   * visible.
   */
  private static FStaffInfo instance = null;
  /**
   * Leaving date of the record being re-employed, set by loadPStaffInfo. validateForm rejects a
   * new employment date that is before it.
   */
  Date lastTermDate = null;
  /**
   * Records in cmdModify_actionPerformed whether the leaving date was blank before editing. After
   * a save the IR56F prompt needs this to be true, so for a modified record the prompt appears
   * only when a leaving date was added in this edit. Its initial value is true.
   */
  boolean isLastTerminateDateEmpty = true;

  /**
   * Returns the existing frame while it is visible, so a second open shows the same frame and
   * ignores the new company, ID and openFromList arguments. Once the frame is closed or hidden, a
   * new one is built with the given arguments.
   */
  public static synchronized FStaffInfo getInstance(JFrame frame, JDesktopPane desktopPane, int CompanyID, String HK_ID, String SchemeNo, boolean openFromList)
  {
    if (instance == null || !instance.isVisible())
    {
      instance = new FStaffInfo(frame,desktopPane,CompanyID,HK_ID,SchemeNo,openFromList);
    }
    return instance;
  }

  public FStaffInfo(JFrame frame, JDesktopPane desktopPane,int CompanyID,String HK_ID,String SchemeNo,boolean openFromList)
  {
    super("Staff Information",false,true,false,(CompanyID == 0));
    parent = frame;
    this.desktopPane = desktopPane;
    try
    {
      // jbInit builds and wires the controls, and jbInitChgLang then sets the captions and fills
      // the fixed combos. Both must run before any data is loaded, because the loaders select
      // items by index in those combos.
      jbInit();
      jbInitChgLang();
      // Plans, companies and termination reasons are loaded before LoadDate, so that SetDateToForm
      // can find the matching Plan, ComName and Termination items when it fills the first row.
      ALLPlan = new Plan();
      ALLPlan.RefreshPlan();
      OjPlan = ALLPlan.Scheme;
      company = new ComName();
      company.RefreshCompanyName();
      OjCom = company.CompanyName;
      LoadCompanyInfo();
      LoadScheme();
      loadTermination();
      Statues = broswer;
      // openFromList makes Clear return to the master list instead of reloading the record.
      this.openFromList = openFromList;
      // Company id 0 opens the frame over all companies: the company can be changed while editing,
      // and every reload queries all companies.
      if(CompanyID==0)
      {
        Company_Id =0;
        Staff_HKId ="";
        mstaff.is_CompanyID = 0;
        // rs is handed to the navigator before the form is filled, because SetDateToForm reads the
        // navigator's current row.
        LoadDate(CompanyID,HK_ID);
        nagative1.setResultSet(rs);

        if(rs != null){
          SetDateToForm(nagative1.getResultSet());
        }else{
          initForm();
        }
        // Set only after the first fill, so the initForm call just above still runs with it false.
        StaffLoadFromManu=true;
        // Statues is still browse here, so whichever branch ran, enableCtrl locks the form.
        enableCtrl(chkPayRoll.isSelected(),chkMPF.isSelected(),chkTaxReturn.isSelected(),(Statues != broswer));
      }
      else
      {
        StaffLoadFromManu = false;
        mstaff.is_CompanyID = CompanyID;
        // For one company the query covers only that company. With no staff yet, the form is
        // cleared and the company is still selected, which sets the check boxes and scheme from
        // it, so New starts with that company.
        LoadDate(CompanyID,HK_ID);
        if(rs == null){
          Company_Id=CompanyID;
          initForm();
          getSelectItemForCompany(CompanyID, cboCompanyName);
          nagative1.setResultSet(rs);
          enableCtrl(chkPayRoll.isSelected(),chkMPF.isSelected(),chkTaxReturn.isSelected(),(Statues != broswer));
        }else{
          nagative1.setResultSet(rs);

          SetDateToForm(nagative1.getResultSet());
          enableCtrl(chkPayRoll.isSelected(),chkMPF.isSelected(),chkTaxReturn.isSelected(),(Statues != broswer));
        }
      }
      // The look and feel is set after the controls exist, so updateComponentTreeUI is needed to
      // apply it to this frame's component tree.
      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      SwingUtilities.updateComponentTreeUI(this);
      // The frame's own item listener is attached only after the first fill, so setting the check
      // boxes from the first row does not reach itemStateChanged.
      addItemListener();
      // Installs the custom traversal order; the frame is then added to the shared desktop and
      // focus goes to New.
      policyA.setcomponents(components);
      this.setFocusTraversalPolicy(policyA);
      WorkingEnvironment.desktopPane.add(this, "South");
      setOverSeaLabel();
      this.cmdNew.requestFocus();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void refresh() {}

  /**
   * Lays the form out and wires its listeners; the captions and combo items are set afterwards by
   * jbInitChgLang. The three service check boxes are on top; below them the personal, employment
   * and account fields (left), the address and identity fields (middle), the spouse and overseas
   * concern fields with the tax-form buttons (right), then the MPF scheme and plans, and the record
   * buttons with the navigator along the bottom. The frame itself listens to the navigator; the
   * check boxes' item events are added later by addItemListener, once the form has been filled.
   */
  private void jbInit() throws Exception {
    border1 = BorderFactory.createLineBorder(Color.black);
    titledBorder1 = new TitledBorder(border1, "");
    getContentPane().setLayout(xYLayout10);
    getContentPane().setBackground(Color.white);
    // The XY layouts place every control at fixed pixel positions inside jPanel1, which is given
    // 845 by 612 pixels at the end of this method.
    this.setMinimumSize(new Dimension(850, 640));
    this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
    xYLayout1.setWidth(845);
    xYLayout1.setHeight(610);
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBackground(Color.white);
    jPanel2.setLayout(xYLayout2);
    jPanel2.setBackground(Color.white);
    jPanel2.setBorder(border1);
    jPanel3.setLayout(xYLayout3);
    jPanel3.setBackground(Color.white);
    jPanel4.setLayout(xYLayout4);
    jPanel4.setBackground(Color.white);
    jPanel5.setLayout(xYLayout5);
    jPanel5.setBackground(Color.white);
    jPanel6.setLayout(xYLayout6);
    jPanel6.setBackground(Color.white);
    jPanel6.setBorder(titledBorder1);
    jPanel7.setLayout(xYLayout7);
    jPanel7.setBackground(Color.white);
    jPanel8.setLayout(xYLayout8);
    jPanel8.setBackground(Color.white);
    jPanel8.setBorder(border1);
    jPanel9.setLayout(xYLayout9);
    jPanel9.setBackground(Color.white);
    jLabel29.setBorder(border1);

    chkPayRoll.setBackground(Color.white);
    chkPayRoll.addMouseListener(new FStaffInfo_chkPayRoll_mouseAdapter(this));
    chkMPF.setBackground(Color.white);
    chkMPF.addMouseListener(new FStaffInfo_chkMPF_mouseAdapter(this));
    chkMPF.addItemListener(new FStaffInfo_chkMPF_itemAdapter(this));
    chkTaxReturn.setBackground(Color.white);
    chkTaxReturn.addMouseListener(new FStaffInfo_chkTaxReturn_mouseAdapter(this));

    txtSurname.addActionListener(new FStaffInfo_txtSurname_actionAdapter(this));
    cboCompanyName.setBackground(Color.white);
    // Selecting a company resets the check boxes, the scheme combo and the enabled state from that
    // company. SetDateToForm relies on this by selecting the company before it loads the rest of
    // the row.
    cboCompanyName.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cboCompanyName_actionPerformed(e);
      }
    });
    cboArea.setBackground(Color.white);
    cboConAddrArea.setBackground(Color.white);
    cboSex.setBackground(Color.white);
    cboTitle.setBackground(Color.white);
    cboTitle.addActionListener(new FStaffInfo_cboTitle_actionAdapter(this));
    cboIDType.setBackground(Color.white);
    // Choosing ID type index 1 unlocks the passport issue country; any other type clears and locks
    // it.
    cboIDType.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cboIDType_actionPerformed(e);
      }
    });
    cboMaritalStatus.setBackground(Color.white);
    // Marital status has both an item listener and an action listener. The action handler, keyed
    // on index 0, also clears the spouse fields.
    cboMaritalStatus.addItemListener(new FStaffInfo_cboMaritalStatus_itemAdapter(this));
    cboMaritalStatus.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cboMaritalStatus_actionPerformed(e);
      }
    });
    cboSpouseIDType.setBackground(Color.white);
    cboSpouseIDType.addActionListener(new FStaffInfo_cboSpouseIDType_actionAdapter(this));
    cboOverseasConcern.setBackground(Color.white);
    cboOverseasConcern.addActionListener(new FStaffInfo_cboOverseasConcern_actionAdapter(this));
    cboTerminiationReason.setBackground(Color.white);
    // Leaving the employment date fills the MPF join dates (DTDoE_calendaFocusLost), and leaving
    // the termination date may warn MPF staff (DTTerm_calendaFocusLost).
    DTDoE.addCalendarFocusListener(new FStaffInfo_DTDoE_calendarFocusAdapter(this));
    DTTerm.addFocusListener(new FStaffInfo_DTTerm_focusAdapter(this));
    DTTerm.addAncestorListener(new FStaffInfo_DTTerm_ancestorAdapter(this));
    DTTerm.addCalendarFocusListener(new FStaffInfo_DTTerm_calendarFocusAdapter(this));

    cboMPFScheme.setBackground(Color.white);
    // A scheme change rebuilds the mandatory and voluntary plan combos from OjPlan.
    cboMPFScheme.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cboMPFScheme_actionPerformed(e);
      }
    });
    cboMPlan.setBackground(Color.white);
    // Each plan combo's action handler shows the plan's effective date and enables its details and
    // income buttons. The voluntary ones also set the voluntary join date, and their focus
    // listeners warn about plan changes while modifying.
    cboMPlan.addActionListener(new FStaffInfo_cboMPlan_actionAdapter(this));
    cboVPlan1.setBackground(Color.white);
    cboVPlan1.addActionListener(new FStaffInfo_cboVPlan1_actionAdapter(this));
    cboVPlan1.addFocusListener(new FStaffInfo_cboVPlan1_focusAdapter(this));
    cboVPlan2.setBackground(Color.white);
    cboVPlan2.addActionListener(new FStaffInfo_cboVPlan2_actionAdapter(this));
    cboVPlan2.addFocusListener(new FStaffInfo_cboVPlan2_focusAdapter(this));
    cboVPlan3.setBackground(Color.white);
    cboVPlan3.addActionListener(new FStaffInfo_cboVPlan3_actionAdapter(this));
    cboVPlan3.addFocusListener(new FStaffInfo_cboVPlan3_focusAdapter(this));
    cboVPlan4.setBackground(Color.white);
    cboVPlan4.addActionListener(new FStaffInfo_cboVPlan4_actionAdapter(this));
    cboVPlan4.addFocusListener(new FStaffInfo_cboVPlan4_focusAdapter(this));
    // The five effective dates are display-only: they are filled from the selected plan, never
    // typed.
    DTEffectiveM.setEditable(false);
    DTEffectiveV1.setEditable(false);
    DTEffectiveV2.setEditable(false);
    DTEffectiveV3.setEditable(false);
    DTEffectiveV4.setEditable(false);
    cmdP1.setMargin(new Insets(1, 1, 1, 1));
    cmdP1.addActionListener(new FStaffInfo_cmdP1_actionAdapter(this));
    cmdP2.setMargin(new Insets(1, 1, 1, 1));
    cmdP2.addActionListener(new FStaffInfo_cmdP2_actionAdapter(this));
    cmdP3.setMargin(new Insets(1, 1, 1, 1));
    cmdP3.addActionListener(new FStaffInfo_cmdP3_actionAdapter(this));
    cmdP4.setMargin(new Insets(1, 1, 1, 1));
    cmdP4.addActionListener(new FStaffInfo_cmdP4_actionAdapter(this));
    cmdP5.setMargin(new Insets(1, 1, 1, 1));
    cmdP5.addActionListener(new FStaffInfo_cmdP5_actionAdapter(this));
    cmdI1.setMargin(new Insets(1, 1, 1, 1));
    cmdI1.addActionListener(new FStaffInfo_cmdI1_actionAdapter(this));
    cmdI2.setMargin(new Insets(1, 1, 1, 1));
    cmdI2.addActionListener(new FStaffInfo_cmdI2_actionAdapter(this));
    cmdI3.setMargin(new Insets(1, 1, 1, 1));
    cmdI3.addActionListener(new FStaffInfo_cmdI3_actionAdapter(this));
    cmdI4.setMargin(new Insets(1, 1, 1, 1));
    cmdI4.addActionListener(new FStaffInfo_cmdI4_actionAdapter(this));
    cmdI5.setMargin(new Insets(1, 1, 1, 1));
    cmdI5.addActionListener(new FStaffInfo_cmdI5_actionAdapter(this));

    cmdPrintPaySlip.setMargin(new Insets(1, 1, 1, 1));
    cmdPrintPaySlip.addActionListener(new FStaffInfo_cmdPrintPaySlip_actionAdapter(this));
    cmd56B.setMargin(new Insets(1, 1, 1, 1));
    cmd56B.addActionListener(new FStaffInfo_cmd56B_actionAdapter(this));
    cmd56E.setMargin(new Insets(1, 1, 1, 1));
    cmd56E.addActionListener(new FStaffInfo_cmd56E_actionAdapter(this));
    cmd56F.setMargin(new Insets(1, 1, 1, 1));
    cmd56F.addActionListener(new FStaffInfo_cmd56F_actionAdapter(this));
    cmd56G.setMargin(new Insets(1, 1, 1, 1));
    cmd56G.addActionListener(new FStaffInfo_cmd56G_actionAdapter(this));

    cmdNew.setMargin(new Insets(1, 1, 1, 1));
    cmdNew.addActionListener(new FStaffInfo_cmdNew_actionAdapter(this));
    cmdModify.setMargin(new Insets(1, 1, 1, 1));
    cmdModify.addActionListener(new FStaffInfo_cmdModify_actionAdapter(this));
    cmdCopy.setMargin(new Insets(1, 1, 1, 1));
    cmdCopy.addActionListener(new FStaffInfo_cmdCopy_actionAdapter(this));
    cmdDelete.setMargin(new Insets(1, 1, 1, 1));
    cmdDelete.addActionListener(new FStaffInfo_cmdDelete_actionAdapter(this));
    cmdFind.setMargin(new Insets(1, 1, 1, 1));
    cmdFind.addActionListener(new FStaffInfo_cmdFind_actionAdapter(this));
    cmdSave.setMargin(new Insets(1, 1, 1, 1));
    cmdSave.addActionListener(new FStaffInfo_cmdSave_actionAdapter(this));
    cmdClear.setMargin(new Insets(1, 1, 1, 1));
    cmdClear.addActionListener(new FStaffInfo_cmdClear_actionAdapter(this));
    cmdClear.addFocusListener(new FStaffInfo_cmdClear_FocusAdapter(this));
    cmdRemploy.setMargin(new Insets(1, 1, 1, 1));
    cmdRemploy.addActionListener(new FStaffInfo_cmdRemploy_actionAdapter(this));
    cmdExit.setMargin(new Insets(1, 1, 1, 1));
    cmdExit.addActionListener(new FStaffInfo_cmdExit_actionAdapter(this));
    nagative1.addResultSetChangeListener(this);

    // check boxes
    jPanel2.add(chkPayRoll, new XYConstraints(40, 3, 200, 24));
    jPanel2.add(chkMPF, new XYConstraints(320, 3, 200, 24));
    jPanel2.add(chkTaxReturn, new XYConstraints(600, 3, 200, 24));
    jPanel1.add(jPanel2, new XYConstraints(5, 3, 835, 32));

    // left: name, company, account, dates, amounts, termination
    jPanel1.add(lblSurname, new XYConstraints(5, 40, 120, 21));
    jPanel1.add(txtSurname, new XYConstraints(127, 40, 150, 21));
    jPanel1.add(lblOtherName, new XYConstraints(5, 62, 120, 21));
    jPanel1.add(txtOtherName, new XYConstraints(127, 62, 150, 21));
    jPanel1.add(lblCName, new XYConstraints(5, 84, 120, 21));
    jPanel1.add(txtChineseName, new XYConstraints(127, 84, 150, 21));
    jPanel1.add(lblComName, new XYConstraints(5, 106, 120, 21));
    jPanel1.add(cboCompanyName, new XYConstraints(127, 106, 150, 21));
    jPanel1.add(lblAccNo, new XYConstraints(5, 128, 120, 21));
    jPanel1.add(txtAccNo, new XYConstraints(127, 128, 150, 21));
    jPanel1.add(lblAccName, new XYConstraints(5, 150, 120, 21));
    jPanel1.add(txtAccName, new XYConstraints(127, 150, 150, 21));
    jPanel1.add(lblDTBirth, new XYConstraints(5, 172, 120, 21));
    jPanel1.add(DTDoB, new XYConstraints(127, 172, 150, 21));
    jPanel1.add(lblDTEmploy, new XYConstraints(5, 194, 120, 21));
    jPanel1.add(DTDoE, new XYConstraints(127, 194, 150, 21));
    jPanel1.add(lblEndProbation, new XYConstraints(5, 216, 120, 21));
    jPanel1.add(DTEndofProbation, new XYConstraints(127, 216, 150, 21));
    jPanel1.add(lblDTJoin, new XYConstraints(5, 238, 120, 21));
    jPanel1.add(DTInterGroup, new XYConstraints(127, 238, 150, 21));
    jPanel1.add(lblDtJoinMPI, new XYConstraints(5, 260, 120, 21));
    jPanel1.add(DTJoinMPlan, new XYConstraints(127, 260, 150, 21));
    jPanel1.add(lblDTJoinVP, new XYConstraints(5, 282, 120, 21));
    jPanel1.add(DTJoinVPlan, new XYConstraints(127, 282, 150, 21));
    jPanel1.add(lblLongPayAmount, new XYConstraints(5, 304, 120, 21));
    jPanel1.add(ftfLSPAmount, new XYConstraints(127, 304, 150, 21));
    jPanel1.add(lblSerPayAmount, new XYConstraints(5, 326, 120, 21));
    jPanel1.add(ftfSPAmount, new XYConstraints(127, 326, 150, 21));
    jPanel1.add(lblTerminiationDate, new XYConstraints(5, 348, 120, 21));
    jPanel1.add(DTTerm, new XYConstraints(127, 348, 150, 21));
    jPanel1.add(lblTerminiationReason, new XYConstraints(5, 370, 120, 21));
    jPanel1.add(cboTerminiationReason, new XYConstraints(127, 370, 150, 21));
    jPanel1.add(lblPrincipalEmploy, new XYConstraints(5, 392, 120, 21));
    jPanel1.add(txtPrincipalEmployer, new XYConstraints(127, 392, 150, 21));
    jPanel1.add(lblSalaryTax, new XYConstraints(5, 414, 120, 21));
    jPanel1.add(txtSalaryTaxFileNO, new XYConstraints(127, 414, 150, 21));

    // middle: residential address, identity, telephone, capacity, correspondence address
    jPanel3.add(lblAddr, new XYConstraints(0, 0, 270, 21));
    jPanel3.add(lblFLT, new XYConstraints(0, 22, 40, 21));
    jPanel3.add(txtFLT, new XYConstraints(40, 22, 50, 21));
    jPanel3.add(lblF, new XYConstraints(92, 22, 40, 21));
    jPanel3.add(txtF, new XYConstraints(132, 22, 50, 21));
    jPanel3.add(lblBLK, new XYConstraints(184, 22, 40, 21));
    jPanel3.add(txtBLK, new XYConstraints(224, 22, 46, 21));
    jPanel1.add(jPanel3, new XYConstraints(283, 40, 270, 44));
    jPanel4.add(lblBLDEST, new XYConstraints(0, 0, 118, 21));
    jPanel4.add(txtBLDEST, new XYConstraints(120, 0, 150, 21));
    jPanel1.add(jPanel4, new XYConstraints(283, 84, 270, 22));
    jPanel5.add(lblS, new XYConstraints(0, 0, 118, 21));
    jPanel5.add(txtS, new XYConstraints(120, 0, 150, 21));
    jPanel5.add(lblDIS, new XYConstraints(0, 22, 118, 21));
    jPanel5.add(txtDIS, new XYConstraints(120, 22, 150, 21));
    jPanel5.add(lblArea, new XYConstraints(0, 44, 118, 21));
    jPanel5.add(cboArea, new XYConstraints(120, 44, 150, 21));
    jPanel1.add(jPanel5, new XYConstraints(283, 106, 270, 66));
    jPanel1.add(lblSex, new XYConstraints(283, 172, 118, 21));
    jPanel1.add(cboSex, new XYConstraints(403, 172, 150, 21));
    jPanel1.add(lblTitle, new XYConstraints(283, 194, 118, 21));
    jPanel1.add(cboTitle, new XYConstraints(403, 194, 150, 21));
    jPanel1.add(lblStaffID, new XYConstraints(283, 216, 118, 21));
    jPanel1.add(txtStaffID, new XYConstraints(403, 216, 150, 21));
    jPanel9.add(lblTelM, new XYConstraints(0, 0, 118, 21));
    jPanel9.add(txtTelM, new XYConstraints(120, 0, 73, 21));
    jPanel9.add(lblTelH, new XYConstraints(193, 0, 4, 21));
    jPanel9.add(txtTelH, new XYConstraints(197, 0, 73, 21));
    jPanel1.add(jPanel9, new XYConstraints(283, 238, 270, 22));
    jPanel1.add(lblIDNo, new XYConstraints(283, 260, 118, 21));
    jPanel1.add(txtIDNo, new XYConstraints(403, 260, 150, 21));
    jPanel1.add(lblIDType, new XYConstraints(283, 282, 118, 21));
    jPanel1.add(cboIDType, new XYConstraints(403, 282, 150, 21));
    jPanel1.add(lblPsportCountry, new XYConstraints(283, 304, 118, 21));
    jPanel1.add(txtPassportIssueCountry, new XYConstraints(403, 304, 150, 21));
    jPanel1.add(lblCapacity, new XYConstraints(283, 326, 118, 21));
    jPanel1.add(txtCapacity, new XYConstraints(403, 326, 150, 21));
    jPanel1.add(lblConAddr, new XYConstraints(283, 348, 118, 21));
    jPanel1.add(txtConAddr1, new XYConstraints(403, 348, 150, 21));
    jPanel1.add(txtConAddr2, new XYConstraints(403, 370, 150, 21));
    jPanel1.add(txtConAddr3, new XYConstraints(403, 392, 150, 21));
    jPanel1.add(cboConAddrArea, new XYConstraints(403, 414, 150, 21));

    // right: marital status and spouse, overseas concern, tax forms and pay slip
    jPanel1.add(lblmaritalStatus, new XYConstraints(560, 40, 140, 21));
    jPanel1.add(cboMaritalStatus, new XYConstraints(702, 40, 138, 21));
    jPanel1.add(lblSpouseName, new XYConstraints(560, 62, 140, 21));
    jPanel1.add(txtSpouseName, new XYConstraints(702, 62, 138, 21));
    jPanel1.add(lblSpouseNameRemark, new XYConstraints(560, 84, 280, 21));
    jPanel1.add(lblSpouseID, new XYConstraints(560, 106, 140, 21));
    jPanel1.add(txtSpouseID, new XYConstraints(702, 106, 138, 21));
    jPanel1.add(lblSpouseIDType, new XYConstraints(560, 128, 140, 21));
    jPanel1.add(cboSpouseIDType, new XYConstraints(702, 128, 138, 21));
    jPanel1.add(lblSpouseIssueCountry, new XYConstraints(560, 150, 140, 21));
    jPanel1.add(txtSpousePassportCountry, new XYConstraints(702, 150, 138, 21));
    jPanel1.add(lblOverseaConcern, new XYConstraints(560, 172, 140, 21));
    jPanel1.add(cboOverseasConcern, new XYConstraints(702, 172, 138, 21));
    jPanel1.add(lblNameOversea, new XYConstraints(560, 194, 140, 21));
    jPanel1.add(txtNameOverseaConcern, new XYConstraints(702, 194, 138, 21));
    jPanel1.add(lblAddrOfOversea, new XYConstraints(560, 216, 140, 21));
    jPanel1.add(txtOverseaAddr1, new XYConstraints(702, 216, 138, 21));
    jPanel1.add(txtOverseaAddr2, new XYConstraints(702, 238, 138, 21));
    jPanel1.add(txtOverseaAddr3, new XYConstraints(702, 260, 138, 21));
    jPanel1.add(lblOverseaAmount, new XYConstraints(560, 282, 140, 21));
    jPanel1.add(ftfOverseaConcernAmount, new XYConstraints(702, 282, 138, 21));
    jPanel8.add(cmdPrintPaySlip, new XYConstraints(5, 5, 268, 26));
    jPanel8.add(cmd56B, new XYConstraints(5, 35, 132, 26));
    jPanel8.add(cmd56E, new XYConstraints(141, 35, 132, 26));
    jPanel8.add(cmd56F, new XYConstraints(5, 65, 132, 26));
    jPanel8.add(cmd56G, new XYConstraints(141, 65, 132, 26));
    jPanel1.add(jPanel8, new XYConstraints(560, 320, 280, 97));

    // MPF scheme, mandatory plan and the four voluntary plans, each with its effective date
    jPanel1.add(jLabel29, new XYConstraints(5, 440, 835, 1));
    jPanel6.add(lblMSch, new XYConstraints(5, 3, 120, 21));
    jPanel6.add(cboMPFScheme, new XYConstraints(127, 3, 220, 21));
    jPanel6.add(lblEffective, new XYConstraints(352, 3, 165, 21));
    jPanel6.add(lblMPlan, new XYConstraints(5, 25, 120, 21));
    jPanel6.add(cboMPlan, new XYConstraints(127, 25, 220, 21));
    jPanel6.add(DTEffectiveM, new XYConstraints(352, 25, 165, 21));
    jPanel6.add(cmdP1, new XYConstraints(522, 25, 150, 21));
    jPanel6.add(cmdI1, new XYConstraints(676, 25, 150, 21));
    jPanel6.add(lblVPlan, new XYConstraints(5, 47, 120, 21));
    jPanel6.add(cboVPlan1, new XYConstraints(127, 47, 220, 21));
    jPanel6.add(DTEffectiveV1, new XYConstraints(352, 47, 165, 21));
    jPanel6.add(cmdP2, new XYConstraints(522, 47, 150, 21));
    jPanel6.add(cmdI2, new XYConstraints(676, 47, 150, 21));
    jPanel6.add(cboVPlan2, new XYConstraints(127, 69, 220, 21));
    jPanel6.add(DTEffectiveV2, new XYConstraints(352, 69, 165, 21));
    jPanel6.add(cmdP3, new XYConstraints(522, 69, 150, 21));
    jPanel6.add(cmdI3, new XYConstraints(676, 69, 150, 21));
    jPanel6.add(cboVPlan3, new XYConstraints(127, 91, 220, 21));
    jPanel6.add(DTEffectiveV3, new XYConstraints(352, 91, 165, 21));
    jPanel6.add(cmdP4, new XYConstraints(522, 91, 150, 21));
    jPanel6.add(cmdI4, new XYConstraints(676, 91, 150, 21));
    jPanel6.add(cboVPlan4, new XYConstraints(127, 113, 220, 21));
    jPanel6.add(DTEffectiveV4, new XYConstraints(352, 113, 165, 21));
    jPanel6.add(cmdP5, new XYConstraints(522, 113, 150, 21));
    jPanel6.add(cmdI5, new XYConstraints(676, 113, 150, 21));
    jPanel1.add(jPanel6, new XYConstraints(5, 443, 835, 140));

    // record buttons and the navigator
    jPanel7.add(cmdNew, new XYConstraints(0, 0, 78, 26));
    jPanel7.add(cmdModify, new XYConstraints(80, 0, 78, 26));
    jPanel7.add(cmdCopy, new XYConstraints(160, 0, 78, 26));
    jPanel7.add(cmdDelete, new XYConstraints(240, 0, 78, 26));
    jPanel7.add(cmdFind, new XYConstraints(320, 0, 78, 26));
    jPanel7.add(nagative1, new XYConstraints(400, 0, 110, 26));
    jPanel7.add(cmdSave, new XYConstraints(512, 0, 78, 26));
    jPanel7.add(cmdClear, new XYConstraints(592, 0, 78, 26));
    jPanel7.add(cmdRemploy, new XYConstraints(672, 0, 84, 26));
    jPanel7.add(cmdExit, new XYConstraints(758, 0, 77, 26));
    jPanel1.add(jPanel7, new XYConstraints(5, 585, 835, 26));

    this.getContentPane().add(jPanel1, new XYConstraints(0, 0, 845, 612));

    // Fonts and text box colours are applied to the whole panel tree once everything is added.
    // SetTextBoxColor runs again with black when New or Modify starts editing, and with grey when
    // Save or Clear ends it.
    CommonFunction.SetFrameFonts11(jPanel1, true);
    CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
  }

/**
 * Releases this frame's database objects in order: rs, its statement, then the connection. It then
 * drops the loaded staff, plan, company and termination objects. The navigator reference is
 * dropped only when rs was open. Everything runs in one try, so a failure is printed and the steps
 * after it are skipped.
 */
public void finalJob(){
	try{
		if (rs != null) {
			rs.close();
			rs = null;
			nagative1 = null;
		}

		if (pstmt != null) {
			pstmt.close();
			pstmt = null;
		}

		if (con != null) {
			con.close();
			con = null;
		}
			mstaff =null;
			ALLPlan = null;
			OjPlan = null;
			company = null;
			term = null;

	}catch(Exception e){
		e.printStackTrace();
	}

}
	// 初始化面版
	public void initForm() {
		// The company and scheme are cleared only when the frame spans all companies and no
		// re-employment is in progress. A per-company frame keeps its company so New starts with
		// it, and re-employment keeps the terminated record's company.
		if(StaffLoadFromManu && !WorkingEnvironment.isReemploy){
			cboCompanyName.setSelectedIndex(-1);
			cboMPFScheme.setSelectedIndex(-1);
		}
		txtSurname.setText("");
		txtOtherName.setText("");
		// 员工的中文名
		txtChineseName.setText("");
		// 银行的帐号
		txtAccNo.setText("");
		txtAccName.setText("");
		txtF.setText("");
		txtFLT.setText("");
		txtBLK.setText("");
		txtDIS.setText("");
		txtS.setText("");
		// 日期 可以设置为空

		DTEndofProbation.setNull();
		DTEffectiveM.setNull();
		DTEffectiveV1.setNull();
		DTEffectiveV2.setNull();
		DTEffectiveV3.setNull();
		DTEffectiveV4.setNull();

		txtPrincipalEmployer.setText("");
		txtCapacity.setText("");
		txtSpousePassportCountry.setText("");
		// 配偶的信息
		txtSpouseID.setText("");
		txtSpouseName.setText("");
		txtPassportIssueCountry.setText("");
		txtStaffID.setText("");
		txtIDNo.setText("");
		txtSalaryTaxFileNO.setText("");

		txtTelM.setText("");
		txtTelH.setText("");

		cboSex.setSelectedIndex(-1);

		DTDoB.setNull();
		DTDoE.setNull();
		DTInterGroup.setNull();
		DTJoinMPlan.setNull();
		DTJoinVPlan.setNull();
		DTTerm.setNull();

		ftfLSPAmount.setText("");
		ftfSPAmount.setText("");

		txtBLDEST.setText("");
		cboArea.setSelectedIndex(-1);
		cboMPlan.setSelectedIndex(-1);
		cboVPlan1.setSelectedIndex(-1);
		cboVPlan2.setSelectedIndex(-1);
		cboVPlan3.setSelectedIndex(-1);
		cboVPlan4.setSelectedIndex(-1);
		// 证件类型

		cboIDType.setSelectedIndex(-1);
		// JComboBox fires an action event on every selection call, so setting -1 here runs the
		// marital, spouse ID type and overseas handlers, which lock the spouse, spouse issue
		// country and overseas fields again.
		cboMaritalStatus.setSelectedIndex(-1);
		cboSpouseIDType.setSelectedIndex(-1);
		cboOverseasConcern.setSelectedIndex(-1);
		cboTerminiationReason.setSelectedIndex(-1);

		txtPrincipalEmployer.setText("");
		cboMPlan.setSelectedIndex(-1);
		cboVPlan1.setSelectedIndex(-1);
		cboVPlan2.setSelectedIndex(-1);
		cboVPlan3.setSelectedIndex(-1);
		cboVPlan4.setSelectedIndex(-1);
		ftfOverseaConcernAmount.setText("");

		txtConAddr1.setText("");
		txtConAddr2.setText("");
		txtConAddr3.setText("");
		cboConAddrArea.setSelectedIndex(-1);
		txtOverseaAddr1.setText("");
		txtOverseaAddr2.setText("");
		txtOverseaAddr3.setText("");

		txtOtherName.setText("");
		txtNameOverseaConcern.setText("");
		// Outside re-employment a cleared form starts as a payroll-only record.
		// cmdNew_actionPerformed unticks all three boxes right after and then ticks them from the
		// company.
		if(!WorkingEnvironment.isReemploy){
			chkMPF.setSelected(false);
			chkPayRoll.setSelected(true);
			chkTaxReturn.setSelected(false);
		}

	}
	// 初始化面板的控件
	private void enableCtrl(boolean is_payroll, boolean is_mpf,
			boolean is_tax, boolean can_edit) {
		// 姓名
		txtSurname.setEditable(can_edit);
		// Locks or unlocks the form from the three service flags and can_edit, which is true in
		// insert and modify. First, while editing, it clears the data of services that are off.
		// Then it sets editability and label state field by field, then the record buttons, the
		// spouse and overseas groups, and finally the label colours. Because of the clearing pass,
		// unticking a service while editing erases its fields at once: enableCtrl(true, false,
		// false, true) blanks the MPF dates, amounts and plans, the residential address, the
		// leaving date and reason, and every tax-only field.
		txtOtherName.setEditable(can_edit);
		txtChineseName.setEditable(can_edit);
		// The company can be changed only while editing in a frame that spans all companies.
		cboCompanyName.setEnabled(can_edit &&StaffLoadFromManu );
		txtAccNo.setEditable(can_edit);
		txtAccName.setEditable(can_edit);

		// focus after the employment date depends on whether MPF applies
		if (!is_mpf && can_edit) {
			DTDoE.setNextFocusableComponent(DTTerm);
		} else if (is_mpf && can_edit) {
			DTDoE.setNextFocusableComponent(DTEndofProbation);
		}

		// Editing without MPF blanks every MPF-only value, so none of it reaches GetDataFromForm.
		if (!is_mpf && can_edit) {
			DTEndofProbation.setNull();
			DTInterGroup.setNull();
			DTJoinMPlan.setNull();
			DTJoinVPlan.setNull();
			ftfLSPAmount.setText("");
			ftfSPAmount.setText("");
			cboMPlan.setSelectedIndex(-1);
			cboVPlan1.setSelectedIndex(-1);
			cboVPlan2.setSelectedIndex(-1);
			cboVPlan3.setSelectedIndex(-1);
			cboVPlan4.setSelectedIndex(-1);

		}

		// The residential address and the leaving date and reason serve both tax return and MPF,
		// so they are cleared only when both are off.
		if (!is_tax && !is_mpf && can_edit) {
			txtF.setText("");
			txtFLT.setText("");
			txtBLK.setText("");
			txtDIS.setText("");
			txtS.setText("");
			txtBLDEST.setText("");
			cboArea.setSelectedIndex(-1);
			DTTerm.setNull();
			cboTerminiationReason.setSelectedIndex(-1);

		}

		// Tax-only data: capacity, correspondence address, principal employer, overseas concern
		// and salary tax file number.
		if (can_edit && !is_tax) {
			txtCapacity.setText("");
			txtConAddr1.setText("");
			txtConAddr2.setText("");
			txtConAddr3.setText("");
			cboConAddrArea.setSelectedIndex(-1);
			txtPrincipalEmployer.setText("");
			cboOverseasConcern.setSelectedIndex(-1);
			txtNameOverseaConcern.setText("");
			txtOverseaAddr1.setText("");
			txtOverseaAddr2.setText("");
			txtOverseaAddr3.setText("");
			ftfOverseaConcernAmount.setText("");
			txtSalaryTaxFileNO.setText("");
		}

		// Labels follow the service flags alone, so a browsed record still shows which groups
		// apply; the inputs also need can_edit.
		lblAddr.setEnabled(is_tax || is_mpf);
		txtF.setEditable(can_edit && (is_tax || is_mpf));
		lblF.setEnabled(is_tax || is_mpf);
		txtFLT.setEditable(can_edit && (is_tax || is_mpf));
		lblFLT.setEnabled(is_tax || is_mpf);
		txtBLK.setEditable(can_edit && (is_tax || is_mpf));
		lblBLK.setEnabled(is_tax || is_mpf);
		txtDIS.setEditable(can_edit && (is_tax || is_mpf));
		lblDIS.setEnabled(is_tax || is_mpf);
		txtS.setEditable(can_edit && (is_tax || is_mpf));
		lblS.setEnabled(is_tax || is_mpf);
		txtBLDEST.setEditable(can_edit && (is_tax || is_mpf));
		lblBLDEST.setEnabled(is_tax || is_mpf);
		cboArea.setEnabled(can_edit && (is_tax || is_mpf));
		lblArea.setEnabled(is_tax || is_mpf);
		// Birth and employment dates are editable whenever editing. The other MPF dates and the
		// two payment amounts also need MPF.
		DTDoB.setEditable(can_edit);
		DTDoE.setEditable(can_edit);
		DTEndofProbation.setEditable(can_edit && is_mpf);
		lblEndProbation.setEnabled(is_mpf);
		DTInterGroup.setEditable(can_edit && is_mpf);
		lblDTJoin.setEnabled(is_mpf);
		DTJoinMPlan.setEditable(can_edit && is_mpf);
		lblDtJoinMPI.setEnabled(is_mpf);
		DTJoinVPlan.setEditable(can_edit && is_mpf);
		lblDTJoinVP.setEnabled(is_mpf);
		ftfLSPAmount.setEditable(can_edit && is_mpf);
		lblLongPayAmount.setEnabled(is_mpf);
		ftfSPAmount.setEditable(can_edit && is_mpf);
		lblSerPayAmount.setEnabled(is_mpf);
		cboSex.setEnabled(can_edit);
		cboTitle.setEditable(can_edit);
		cboTitle.setEnabled(can_edit);
		cboIDType.setEnabled(can_edit);
		txtIDNo.setEditable(can_edit);
		txtStaffID.setEditable(can_edit);
		lblStaffID.setEnabled(true);
		txtTelM.setEditable(can_edit);
		txtTelH.setEditable(can_edit);
		// The passport issue country opens for tax return staff or for ID type index 1.
		txtPassportIssueCountry.setEditable(can_edit && (is_tax||cboIDType.getSelectedIndex() == 1));
		lblPsportCountry.setEnabled(is_tax||cboIDType.getSelectedIndex() == 1);
		cboMaritalStatus.setEnabled(can_edit);
		// Capacity, correspondence address, principal employer, overseas concern and tax file
		// number open only for tax return while editing.
		txtCapacity.setEditable(can_edit && is_tax);
		lblCapacity.setEnabled(is_tax);
		txtConAddr1.setEditable(can_edit && is_tax);
		lblConAddr.setEnabled(is_tax);
		txtConAddr2.setEditable(can_edit && is_tax);
		txtConAddr3.setEditable(can_edit && is_tax);
		cboConAddrArea.setEnabled(can_edit && is_tax);
		txtPrincipalEmployer.setEditable(can_edit && is_tax);
		lblPrincipalEmploy.setEnabled(is_tax);
		cboOverseasConcern.setEnabled(can_edit && is_tax);
		lblOverseaConcern.setEnabled(is_tax);
		txtNameOverseaConcern.setEditable((can_edit && is_tax));
		lblNameOversea.setEnabled(is_tax);
		txtOverseaAddr1.setEditable((can_edit && is_tax));
		lblAddrOfOversea.setEnabled(is_tax);
		txtOverseaAddr2.setEditable((can_edit && is_tax));
		txtOverseaAddr3.setEditable((can_edit && is_tax));
		ftfOverseaConcernAmount.setEditable((can_edit && is_tax));
		lblOverseaAmount.setEnabled(is_tax);
		txtSalaryTaxFileNO.setEditable(can_edit && is_tax);
		lblSalaryTax.setEnabled(is_tax);
		// The leaving date and reason open for either tax return or MPF.
		DTTerm.setEditable(can_edit && (is_tax || is_mpf));
		lblTerminiationDate.setEnabled(is_tax || is_mpf);
		cboTerminiationReason.setEnabled(can_edit && (is_tax || is_mpf));
		lblTerminiationReason.setEnabled(is_tax || is_mpf);
		// The scheme and plan combos open only for MPF while editing.
		cboMPFScheme.setEnabled(can_edit && is_mpf);
		lblMSch.setEnabled(is_mpf);
		cboMPlan.setEnabled(can_edit && is_mpf);
		lblMPlan.setEnabled(is_mpf);
		cboVPlan1.setEnabled(can_edit && is_mpf);
		lblVPlan.setEnabled(is_mpf);
		cboVPlan2.setEnabled(can_edit && is_mpf);
		cboVPlan3.setEnabled(can_edit && is_mpf);
		cboVPlan4.setEnabled(can_edit && is_mpf);
		lblEffective.setEnabled(is_mpf);
		// Re-employ is offered only in browse mode, for a record that has a leaving date.
		cmdRemploy.setEnabled(!can_edit && !DTTerm.isNullDate());
		
			// Browse mode disables the three boxes. Nothing here enables them again:
			// cmdNew_actionPerformed, cmdModify_actionPerformed and cboCompanyName_actionPerformed
			// do that.
			if(!can_edit){
				chkPayRoll.setEnabled(false);
				chkMPF.setEnabled(false);
				chkTaxReturn.setEnabled(false);

			}
		
		cmdClear.setEnabled(can_edit);

		// Modify, Copy and Delete need a current row and a company id other than 0. In browse mode
		// the IR56 buttons follow the tax return flag and the pay slip button is on; while editing
		// all five are off.
		if (nagative1.getResultSet() != null) {
			cmdModify.setEnabled(!can_edit && Company_Id != 0);
			cmdCopy.setEnabled(!can_edit && Company_Id != 0);
			cmdDelete.setEnabled(!can_edit && Company_Id != 0);
			if(can_edit){
				cmd56B.setEnabled(false);
				cmd56E.setEnabled(false);
				cmd56F.setEnabled(false);
				cmd56G.setEnabled(false);
				cmdPrintPaySlip.setEnabled(false);
			}else{
				if (is_tax) {
					cmd56B.setEnabled(true);
					cmd56E.setEnabled(true);
					cmd56F.setEnabled(true);
					cmd56G.setEnabled(true);
	
				} else {
					cmd56B.setEnabled(false);
					cmd56E.setEnabled(false);
					cmd56F.setEnabled(false);
					cmd56G.setEnabled(false);
	
				}
				cmdPrintPaySlip.setEnabled(true);
			}
		}else{
			// 没有记录时，记录操作的按钮都不能使用
			
			cmdDelete.setEnabled(false);
			cmdModify.setEnabled(false);
			cmdCopy.setEnabled(false);
			cmd56B.setEnabled(false);
			cmd56E.setEnabled(false);
			cmd56F.setEnabled(false);
			cmd56G.setEnabled(false);
			cmdPrintPaySlip.setEnabled(false);

		}
		// New, the navigator, Find and Exit work only in browse mode; Save and Clear only while
		// editing.
		cmdNew.setEnabled(!can_edit);
		nagative1.setEnabled(!can_edit);
		cmdSave.setEnabled(can_edit);
		cmdFind.setEnabled(!can_edit);
		cmdExit.setEnabled(!can_edit);
		if (!can_edit) {
			nagative1.refreshComponentUI();
		}

		// The spouse fields open only for marital index 0 with the combo enabled. enableCtrl
		// enables that combo only while editing, so a browsed record shows them locked.
		if (cboMaritalStatus.getSelectedIndex() == 0
				&& cboMaritalStatus.isEnabled()) {
			txtSpouseName.setEditable(can_edit);
			lblSpouseName.setEnabled(true);
			lblSpouseNameRemark.setForeground(Color.BLACK);
			txtSpouseID.setEditable(can_edit);
			lblSpouseID.setEnabled(true);
			cboSpouseIDType.setEnabled(can_edit);
			lblSpouseIDType.setEnabled(true);
			txtSpousePassportCountry.setEditable(can_edit);
			lblSpouseIssueCountry.setEnabled(true);

		} else {
			txtSpouseName.setEditable(false);
			lblSpouseName.setEnabled(false);
			lblSpouseNameRemark.setForeground(Color.GRAY);
			txtSpouseID.setEditable(false);
			lblSpouseID.setEnabled(false);
			cboSpouseIDType.setEnabled(false);
			lblSpouseIDType.setEnabled(false);
			txtSpousePassportCountry.setEditable(false);
			lblSpouseIssueCountry.setEnabled(false);

		}
		// While editing a tax return record, the overseas concern inputs open only for index 0 of
		// that combo, overriding the unlock given above to all tax fields.
		if (can_edit && is_tax) {
			if (cboOverseasConcern.getSelectedIndex() != 0) {
				txtOverseaAddr1.setEditable(false);
				txtOverseaAddr2.setEditable(false);
				txtOverseaAddr3.setEditable(false);
				ftfOverseaConcernAmount.setEditable(false);
				txtNameOverseaConcern.setEditable(false);

			} else {
				txtOverseaAddr1.setEditable(true);
				txtOverseaAddr2.setEditable(true);
				txtOverseaAddr3.setEditable(true);
				ftfOverseaConcernAmount.setEditable(true);
				txtNameOverseaConcern.setEditable(true);
			}
		}

		if ((cboOverseasConcern.getSelectedIndex() == 1) && can_edit) {
			// 海外关连者相关的标签呈灰色
			lblAddrOfOversea.setEnabled(false);
			lblOverseaAmount.setEnabled(false);
			lblNameOversea.setEnabled(false);

		} else {
			lblAddrOfOversea.setEnabled(true);
			lblOverseaAmount.setEnabled(true);
			lblNameOversea.setEnabled(true);

		}

		// changeCorlor then marks required labels red. setOverSeaLabel runs last, so the three
		// overseas labels end up following index 0 of the overseas combo.
		changeCorlor(is_payroll, is_mpf, is_tax);
		setOverSeaLabel();

	}
	/**
	 * Paints red the labels of the fields that validateForm requires for the ticked services. For
	 * payroll these are account number and name. For tax return they are sex, marital status,
	 * address, area and employment date. For MPF they are birth date, employment date, MPF join
	 * date, scheme and mandatory plan. The employment date stays red when either tax or MPF is on,
	 * so the MPF else-branch resets it only when tax is off.
	 */
	private void changeCorlor(boolean is_payroll, boolean is_mpf, boolean is_tax) {
		if (is_payroll) {
			lblAccName.setForeground(Color.red);
			lblAccNo.setForeground(Color.red);
		} else {
			lblAccName.setForeground(Color.black);
			lblAccNo.setForeground(Color.black);
		}

		if (is_tax) {
			lblSex.setForeground(Color.red);
			lblmaritalStatus.setForeground(Color.red);
			lblAddr.setForeground(Color.red);
			lblArea.setForeground(Color.red);
			lblDTEmploy.setForeground(Color.red);
		} else {
			lblSex.setForeground(Color.black);
			lblmaritalStatus.setForeground(Color.black);
			lblAddr.setForeground(Color.black);
			lblArea.setForeground(Color.black);
			lblDTEmploy.setForeground(Color.black);
		}
		
		if (is_mpf) {

			lblDTBirth.setForeground(Color.red);
			lblDTEmploy.setForeground(Color.red);
			lblDtJoinMPI.setForeground(Color.red);
			lblMSch.setForeground(Color.red);
			lblMPlan.setForeground(Color.red);
		} else {
			lblDTBirth.setForeground(Color.black);
			if (!is_tax) {
				lblDTEmploy.setForeground(Color.black);
			}
			lblDtJoinMPI.setForeground(Color.black);
			lblMSch.setForeground(Color.black);
			lblMPlan.setForeground(Color.black);
		}
		// The passport issue country label is red only for ID type index 1 on a tax return record,
		// matching the passport check near the end of validateForm.
		if (cboIDType.getSelectedIndex() == 1&&chkTaxReturn.isSelected()) {
			lblPsportCountry.setForeground(Color.red);
		} else {
			lblPsportCountry.setForeground(Color.black);
		}

		if (cboSpouseIDType.getSelectedIndex() == 1&&chkTaxReturn.isSelected()) {
			lblSpouseIssueCountry.setForeground(Color.black);
		} else {
			lblSpouseIssueCountry.setForeground(Color.black);
		}

	}
	/**
	 * Accepts any text that Double.parseDouble reads as a value from 0 up to 9.99999999999E09,
	 * limits included. For example "12.5" passes, "-1" and "1e10" fail the range test, and "abc"
	 * fails in the catch. validateForm uses it for the two payment amounts.
	 */
	private boolean CheckNumeric(String str) {
		boolean rtn = false;
		try {
			double selectedAmount = Double.parseDouble(str);
			// this data is max value
			if ((selectedAmount > 9.99999999999E09) || (selectedAmount < 0)) {
				rtn = false;
			} else {
				rtn = true;
			}
		} catch (Exception e) {
			rtn = false;
		}
		return rtn;
	}
	/** Checks that the value, rounded to a whole number, lies between 0 and 999999999. */
	private boolean CheckNumeric9(String value){
		boolean rtn = false;
		try{
			double temp = Double.parseDouble(value);
			// DecimalFormat rounds half-even to a whole number before the range test, so
			// "999999999.4" becomes 999999999 and passes, while "999999999.6" becomes 1000000000
			// and fails.
			NumberFormat formatter = new DecimalFormat("#########");
			value= formatter.format(temp);
			temp = Double.parseDouble(value);
			double selectedAmount = temp;
			if(selectedAmount>999999999 || selectedAmount<0){
				rtn = false;
			}else{
				rtn = true;
			}
		}catch (Exception er){
			rtn = false;
		}
		return rtn;
	}
	
	/**
	 * Returns "" when the form may be saved; otherwise it returns the message of the first failed
	 * check, usually after moving focus to the field at fault (the frequency, HKID and spouse
	 * checks return without moving focus). Most messages are the label's own caption wrapped in
	 * the MStaffInfo_Save_Validate and MStaffInfo_Save_Validate1 strings, so they follow the
	 * caption language. The is_* arguments come from the check boxes, but the first check and the
	 * passport rules read the boxes directly.
	 */
	private String validateForm(boolean is_payroll, boolean is_mpf, boolean is_tax){
		String rtn = "";
		// At least one service must be ticked.
		if (!chkMPF.isSelected() && !chkPayRoll.isSelected() && !chkTaxReturn.isSelected()){
			chkPayRoll.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Checkbox");
		}
		
		// Company and identity come first, whatever the services: company, ID number, surname,
		// other name, then ID type.
		if (cboCompanyName.getSelectedIndex()==-1){
			cboCompanyName.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblComName.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
		
		if (txtIDNo.getText().equalsIgnoreCase("")){
			txtIDNo.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblIDNo.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
		
		if (txtSurname.getText().equalsIgnoreCase("")){
			txtSurname.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblSurname.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
	
		if (txtOtherName.getText().equalsIgnoreCase("")){
			txtOtherName.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblOtherName.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
 				
		if (cboIDType.getSelectedIndex()==-1){
			cboIDType.requestFocus();
			return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblIDType.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
		}
		
		// Employee title is limited to 30 characters
		String title = (String)cboTitle.getSelectedItem();
		// The title combo is editable, so its selected item may be typed text. Only the trimmed
		// length counts: 31 letters with spaces around them still fail.
		if (title!=null){
			if (title.trim().length()>30){
				cboTitle.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLengthMore");
			}
		}
		
		// Payroll needs both account fields.
		if(is_payroll){
			if (txtAccNo.getText().equalsIgnoreCase("")){
				txtAccNo.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblAccNo.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (txtAccName.getText().equalsIgnoreCase("")){
				txtAccName.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblAccName.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
		
		// Account characters are checked whenever an account number is entered, even without
		// payroll; see checkAccountNumber.
		if (txtAccNo.getText()!=null && !txtAccNo.getText().equals("")){
			if (!checkAccountNumber(txtAccNo.getText()).equals("")){
				return checkAccountNumber(txtAccNo.getText());
			}
		}
		
		if (is_tax){
			// Tax return needs at least one of the six residential address parts.
			if (txtBLDEST.getText().trim().equalsIgnoreCase("") && txtBLK.getText().trim().equalsIgnoreCase("") && txtDIS.getText().trim().equalsIgnoreCase("") && txtF.getText().trim().equalsIgnoreCase("") && txtFLT.getText().trim().equalsIgnoreCase("") && txtS.getText().trim().equalsIgnoreCase("")){
				txtBLDEST.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+ WorkingEnvironment.getResouceString("MStaffInfo_Save_ResidAdd")+ WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		
			// Limit on the length of the whole address
			String strAddress = "";
			// The street is not part of this total. For example, a 30-character building, a
			// 10-character block and an 8-character district give 48 and fail, even with flat and
			// floor empty.
			strAddress = txtBLDEST.getText()+txtBLK.getText()+txtDIS.getText()+txtF.getText()+txtFLT.getText();
			if (strAddress.length() > 47){
				txtBLDEST.requestFocus();
				return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_Whole_Address");
			}
			
			// Tax return also requires area, sex, marital status and employment date.
			if (cboArea.getSelectedIndex()==-1){
				cboArea.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblArea.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (cboSex.getSelectedIndex()==-1){
				cboSex.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblSex.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (cboMaritalStatus.getSelectedIndex()==-1){
				cboMaritalStatus.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblmaritalStatus.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (DTDoE.isNullDate()){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTEmploy.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
		
		// MPF requires birth, employment and MPF join dates, a scheme and a mandatory plan.
		if (is_mpf){
			if (DTDoB.isNullDate()){
				DTDoB.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTBirth.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (DTDoE.isNullDate()){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTEmploy.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (DTJoinMPlan.isNullDate()){
				DTJoinMPlan.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate") + " "+lblDtJoinMPI.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if (cboMPFScheme.getSelectedIndex()==-1){
				cboMPFScheme.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffinfo_plan_err")+" "+lblMSch.getText()+ WorkingEnvironment.getResouceString("MStaffinfo_plan_err1");
			}
			
			if (cboMPlan.getSelectedIndex()==-1){
				cboMPlan.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffinfo_plan_err")+lblMPlan.getText()+ WorkingEnvironment.getResouceString("MStaffinfo_plan_err1");
			}
			
			
			// Birth must be strictly before employment, so equal dates fail.
			if (!DTDoB.getDate().before(DTDoE.getDate())){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_DOE_DOB");
			}

			// Choosing any voluntary plan makes the voluntary join date required.
			if (cboVPlan1.getSelectedIndex()!=-1||cboVPlan2.getSelectedIndex()!=-1||cboVPlan3.getSelectedIndex()!=-1||cboVPlan4.getSelectedIndex()!=-1){
				if (DTJoinVPlan.isNullDate()){
					DTJoinVPlan.requestFocus();
					return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTJoinVP.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
				}
			}
				
			// Voluntary plans must share the mandatory plan's payment frequency
			if (cboMPlan.getSelectedItem() instanceof Plan){
				// Frequencies are compared as text with equals, so each chosen voluntary plan must
				// carry exactly the same frequency string as the mandatory plan.
				String dblTemp = ((Plan)cboMPlan.getSelectedItem()).frequency;
				
				if (cboVPlan1.getSelectedItem() != null){
					if (!((Plan)cboVPlan1.getSelectedItem()).frequency.equals(dblTemp))
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_PayFreq");
				}
				if (cboVPlan2.getSelectedItem() != null){
					if (!((Plan)cboVPlan2.getSelectedItem()).frequency.equals(dblTemp))
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_PayFreq");
				}
				if (cboVPlan3.getSelectedItem() != null){
					if (!((Plan)cboVPlan3.getSelectedItem()).frequency.equals(dblTemp))
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_PayFreq");
				}
				if (cboVPlan4.getSelectedItem() != null){
					if (!((Plan)cboVPlan4.getSelectedItem()).frequency.equals(dblTemp))
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_PayFreq");
				}
			}
		}
				
		// A leaving date requires an employment date, whatever the services.
		if (!DTTerm.isNullDate()){
			if (DTDoE.isNullDate()){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate")+lblDTEmploy.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
	
		// Intragroup check: 60 days are taken off the intragroup date, and the result must not be
		// earlier than the employment date. For example, 1 March 2010 gives 31 December 2009, so
		// an employment date of 1 January 2010 fails, while 31 December 2009 passes because
		// compareTo returns 0.
		if (!DTInterGroup.isNullDate()){
			GregorianCalendar gc = new GregorianCalendar(); 
			gc.setTime(DTInterGroup.getDate());
			gc.add(Calendar.DATE, -60);
			java.util.Date dd = gc.getTime();
			if (DTDoE.isNullDate() || dd.compareTo(DTDoE.getDate()) < 0){
				DTInterGroup.requestFocus();
				// Which message appears depends on DOB.compareAfter18DOBwith18012008 applied to
				// DOB.get18DOB of the birth date.
				if (DOB.compareAfter18DOBwith18012008(DOB.get18DOB(DTDoB.getDate()))){
					return WorkingEnvironment.getResouceString("MStaffInfo_IntaGroup_18thDOB_prompt");
				}else{
					return WorkingEnvironment.getResouceString("MStaffInfo_IntaGroup_prompt");
				}
			} else {
				//Check for below 18 year old employee if is after 18 years old on 1 Jan 2008
				if (DTDoB.isNullDate()){
				}else{
					// When that same test holds for the birth date, the shifted intragroup date
					// must also not be before DOB.get18DOB of the birth date. With no birth date
					// this part is skipped.
					if (DOB.compareAfter18DOBwith18012008(DOB.get18DOB(DTDoB.getDate()))){
						if (dd.compareTo(DOB.get18DOB(DTDoB.getDate())) < 0){
							DTInterGroup.requestFocus();
							return WorkingEnvironment.getResouceString("MStaffInfo_IntaGroup_18thDOB_prompt");
						}
					}
				}
			}
		}
		
		// Employment may not start after the end of probation, or after the leaving date below.
		// Equal dates pass, because Date.after is strict.
		if (!DTEndofProbation.isNullDate()){
			if (DTDoE.getDate().after(DTEndofProbation.getDate())){
				DTDoE.requestFocus();
				return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_DOE_Prob");
			}
		}
		
		if (!DTTerm.isNullDate()){
			if (DTDoE.getDate().after(DTTerm.getDate())){
				DTTerm.requestFocus();
				return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_DOE_DateLeft");
			}
		}
		
		//check ID type
		if (cboIDType.getSelectedIndex() == 0){
			// ID type index 0 runs the HKID check on the trimmed number; other types get no format
			// check.
			String strTemp = validateID(txtIDNo.getText().trim());
			if (!strTemp.equals(""))
				return strTemp;
		}
		
		// The spouse number is checked untrimmed and reports its own message.
		if (cboSpouseIDType.getSelectedIndex() == 0){
			String strTemp = validateID(txtSpouseID.getText()); 
			if (!strTemp.equals("")){
				return WorkingEnvironment.getResouceString("FStaffInfo_HKID_ERR1");				
			}		
		}
		
		// For tax return with a spouse of ID type index 1, both the spouse number and the issue
		// country are required.
		if ((cboSpouseIDType.getSelectedIndex()==1) && (chkTaxReturn.isSelected())){
			if (txtSpouseID.getText().trim().equals("")){
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate") + lblSpouseID.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
			
			if ((txtSpousePassportCountry.getText() == null) || (txtSpousePassportCountry.getText().trim().equals(""))){
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate") + lblSpouseIssueCountry.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
		
		if ((cboIDType.getSelectedIndex()==1) && (chkTaxReturn.isSelected())){
			if (txtPassportIssueCountry.getText().trim().equals("")){
				txtPassportIssueCountry.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate") + lblPsportCountry.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_Validate1");
			}
		}
		
		// Amounts that have been entered must pass the numeric range checks
		if (!(ftfLSPAmount.getText() == null || ftfLSPAmount.getText().trim().equals(""))){
			// Only amounts that were entered are range-checked: the two payments with CheckNumeric
			// and the overseas amount with CheckNumeric9.
			if (!CheckNumeric(ftfLSPAmount.getText().trim())){
				ftfLSPAmount.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange1")+lblLongPayAmount.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange2");
			}
		}
		
		if (!(ftfOverseaConcernAmount.getText() == null || ftfOverseaConcernAmount.getText().trim().equals(""))){
			if (!CheckNumeric9(ftfOverseaConcernAmount.getText().trim())){
				ftfOverseaConcernAmount.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange1")+lblOverseaAmount.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange3");
			}
		}
		
		if (!(ftfSPAmount.getText() == null || ftfSPAmount.getText().trim().equals(""))){
			if (!CheckNumeric(ftfSPAmount.getText().trim())){
				ftfSPAmount.requestFocus();
				return WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange1")+lblSerPayAmount.getText()+WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange2");
			}
		}
		
		// During re-employment the new employment date may not be before the previous leaving date
		// kept in lastTermDate; the same day passes.
		if (WorkingEnvironment.isReemploy){
			if(lastTermDate != null){
				if (!DTDoE.isNullDate()){
					if(DTDoE.getDate().before(lastTermDate)){
						DTDoE.requestFocus();
						return WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_NewDOE_LastDateLeft");
					}
				}
			}
		}

		return rtn;
	}
	/**
	 * Cancels the current edit. When the frame was not opened from the master list, it returns to
	 * browse mode, reloads the navigator's current row over the edited values, resets the
	 * confirmation flags and ends any re-employment. Otherwise it refreshes the master list and
	 * closes this frame.
	 */
	void cmdClear_actionPerformed(ActionEvent e)
	{
		if (!openFromList)
		{
			// blnIsCancelling stays set through the reload, so the check boxes that SetDateToForm
			// changes are not asked about in itemStateChanged.
			blnIsCancelling = true;
			// Statues is set to browse before the reload, so the enableCtrl that follows locks the
			// form.
			Statues = broswer;
			blnEditing = false;
			SetDateToForm(nagative1.getResultSet());
			enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), (Statues != broswer));
			rsBefore = null;
			setStateofCountry();
			setOverSeaLabel();

			// enableCtrl has just disabled Clear, so focus moves on to the next enabled control in
			// the traversal list.
			if (!cmdClear.isEnabled())
				policyA.setFocuse(cmdClear);

			blnEditing = false;
			blnIsCancelling = false;
			CommonFunction.SetTextBoxColor(jPanel1, Color.gray);

			checkMpfDialog = false;
			checkMpfCancelDialog = false;
			checkPayRollDialog = false;
			checkTaxReturnDialog = false;

			// Clearing ends a re-employment started by cmdRemploy_actionPerformed.
			WorkingEnvironment.isReemploy = false;

			pStaffInfo = null;
		}
		else
		{
			// The master list is fetched or created through its own getInstance and refreshed
			// before this frame is disposed.
			String strWindowCaption = WorkingEnvironment.getResouceString(
				"FCompanyMasterList_window_caption");

			FStaffMasterList internalFrame = FStaffMasterList.getInstance(parent, desktopPane, strWindowCaption);

			internalFrame.refresh();
			internalFrame.requestFocus();
			this.dispose();
		}
	}
	void chkPayRoll_mouseClicked(MouseEvent e)
	{
	}
	void chkMPF_mouseClicked(MouseEvent e)
	{
	}
	void chkTaxReturn_mouseClicked(MouseEvent e)
	{
	}
	void cboMaritalStatus_itemStateChanged(ItemEvent e)
	{

		if (cboMaritalStatus.getSelectedItem() == "Married")
		{
			txtSpouseName.setEditable(true);
			txtSpouseID.setEditable(true);
			cboSpouseIDType.setEnabled(true);
			txtSpousePassportCountry.setEditable(true);
		}
		else
		{
			txtSpouseName.setEditable(false);
			txtSpouseID.setEditable(false);
			cboSpouseIDType.setEnabled(false);
			txtSpousePassportCountry.setEditable(false);
		}
	}
	/**
	 * Copies every control into mstaff for insertRecord, updateRecord or copyStaff. It needs a
	 * company to be selected, which validateForm checks early. Text is trimmed, names are
	 * upper-cased, combo choices become the English values from the arrays (or "" when nothing is
	 * chosen), and blank dates become null.
	 */
	private void GetDataFromForm()
	{
		mstaff.CompanyID = ((ComName)cboCompanyName.getSelectedItem()).comID;

		// The ID is stored trimmed and upper-cased, the same form the duplicate check in
		// cmdSave_actionPerformed looks up.
		mstaff.Staff_HKID = txtIDNo.getText().trim().toUpperCase();
		mstaff.Staff_HKID_Type = GetSelectItem(cboIDType, IDTYPE);

		// NAME is the surname and other name joined by one space, e.g. "Chan" and "Tai Man" give
		// "CHAN TAI MAN".
		mstaff.Name = new StringBuffer().append(txtSurname.getText().trim().toUpperCase()).append(" ").append(txtOtherName.getText().trim().toUpperCase()).toString();

		String ss=(String)cboTitle.getSelectedItem();
		// Items 0 to 2 are replaced by their English value. A typed title, or a stored one that
		// SetDateToForm appended as item 3, is kept as shown.
		if (cboTitle.getSelectedIndex()>-1 && cboTitle.getSelectedIndex()<3)
		{
		     	ss = Title[cboTitle.getSelectedIndex()];
		}
		if (ss != null) ss=ss.trim();
		mstaff.Title=ss;


		// Plain text fields are stored trimmed; appending "" to the StringBuffer adds nothing.
		mstaff.Staff_ID = new StringBuffer().append(txtStaffID.getText().trim()).append("").toString();
		mstaff.phone_M = new StringBuffer().append(txtTelM.getText().trim()).append("").toString();
		mstaff.phone_H = new StringBuffer().append(txtTelH.getText().trim()).append("").toString();
		
		mstaff.PRINCIPAL_ER=new StringBuffer().append(txtPrincipalEmployer.getText().trim()).append("").toString();

		mstaff.Sex = GetSelectItem(cboSex, Sex);
		mstaff.Passport_issue_country = new StringBuffer().append(txtPassportIssueCountry.getText().trim()).append("").toString();

		mstaff.Add_Flat = new StringBuffer().append(txtFLT.getText().trim()).append("").toString();
		mstaff.Add_Floor = new StringBuffer().append(txtF.getText().trim()).append("").toString();
		mstaff.Add_block = new StringBuffer().append(txtBLK.getText().trim()).append("").toString();

		// Addr1 joins the non-empty flat, floor and block with fixed prefixes: flat "12", floor
		// "3" and no block give "FLT 12 FLR 3". With no flat it starts with a space, as in " FLR
		// 3".
		String str = "";
		if (!mstaff.Add_Flat.equals(""))
		{
			str = new StringBuffer().append(str).append("FLT ").append(mstaff.Add_Flat).toString();
		}
		if (!mstaff.Add_Floor.equals(""))
		{
			str = new StringBuffer().append(str).append(" FLR ").append(mstaff.Add_Floor).toString();
		}
		if (!mstaff.Add_block.equals(""))
		{
			str = new StringBuffer().append(str).append(" BLK ").append(mstaff.Add_block).toString();
		}

		mstaff.Addr1 = str;

		mstaff.Addr2 = new StringBuffer().append(txtBLDEST.getText().trim()).append("").toString();
		// Addr3 is the street, one space, then the district, e.g. "Nathan Rd" with no district
		// gives "Nathan Rd " with the space kept.
		mstaff.Addr3 = new StringBuffer().append(txtS.getText().trim()).append(" ").append(txtDIS.getText().trim()).toString();

		mstaff.Payroll_AC_No = new StringBuffer().append(txtAccNo.getText().trim()).append("").toString();
		mstaff.Payroll_AC_Name = new StringBuffer().append(txtAccName.getText().trim()).append("").toString();

		mstaff.martial = GetSelectItem(cboMaritalStatus, MaritalStatus);
		mstaff.spouse_name = new StringBuffer().append(txtSpouseName.getText().trim()).append("").toString();
		mstaff.Spouse_ID_NO = new StringBuffer().append(txtSpouseID.getText().trim()).append("").toString();
		mstaff.Spouse_ID_Issue_Country = new StringBuffer().append(txtSpousePassportCountry.getText().trim()).append("").toString();

		if (cboSpouseIDType.getSelectedIndex() == -1)
			mstaff.spouse_ID_Type = "";
		else {
			mstaff.spouse_ID_Type = GetSelectItem(cboSpouseIDType,IDTYPE);
		}

		mstaff.Oversea_concern = GetSelectItem(cboOverseasConcern, OverseaConcern);

		mstaff.oversea_concern_name=new StringBuffer().append(txtNameOverseaConcern.getText().trim()).append("").toString();
		mstaff.oversea_concern_add1=new StringBuffer().append(txtOverseaAddr1.getText().trim()).append("").toString();
		mstaff.oversea_concern_add2=new StringBuffer().append(txtOverseaAddr2.getText().trim()).append("").toString();
		mstaff.oversea_concern_add3=new StringBuffer().append(txtOverseaAddr3.getText().trim()).append("").toString();
		mstaff.oversea_concern_Amt=ftfOverseaConcernAmount.getText().trim();

		mstaff.Corr_ADD1 = new StringBuffer().append(txtConAddr1.getText().trim()).append("").toString();
		mstaff.Corr_Add2 = new StringBuffer().append(txtConAddr2.getText().trim()).append("").toString();
		mstaff.Corr_Add3 = new StringBuffer().append(txtConAddr3.getText().trim()).append("").toString();
		mstaff.Corr_Area = GetSelectItem(cboConAddrArea, corArea);


		mstaff.Salary_file_no = new StringBuffer().append(txtSalaryTaxFileNO.getText().trim()).append("").toString();

		mstaff.surname = new StringBuffer().append(txtSurname.getText().trim().toUpperCase()).append("").toString();
		mstaff.othername = new StringBuffer().append(txtOtherName.getText().trim().toUpperCase()).append("").toString();
		mstaff.chinese_name = new StringBuffer().append(txtChineseName.getText().trim()).append("").toString();
		// The residential area is stored as its English value. The building, street and district
		// are also kept separately from the combined Addr lines.
		mstaff.area_code = GetSelectItem(cboArea, Area);

		mstaff.Capacity=new StringBuffer().append(txtCapacity.getText().trim()).append("").toString();
		mstaff.Add_Building = new StringBuffer().append(txtBLDEST.getText().trim()).append("").toString();
		mstaff.Add_Street = new StringBuffer().append(txtS.getText().trim()).append("").toString();
		mstaff.Add_District = new StringBuffer().append(txtDIS.getText().trim()).append("").toString();


		// The termination reason is stored as the Termination item's Term_Num, which
		// SetSelectTremItem matches when the row is read back.
		if (cboTerminiationReason.getSelectedIndex() == -1)
			mstaff.Term_reason = "";
		else {
			mstaff.Term_reason = ((Termination) cboTerminiationReason.getSelectedItem()).Term_Num;
		}
		mstaff.LSP_AMT = ftfLSPAmount.getText().trim();
		mstaff.SP_AMT = ftfSPAmount.getText().trim();

		mstaff.mas_func_used = chkPayRoll.isSelected();
		mstaff.mpf_func_used = chkMPF.isSelected();
		mstaff.taxrtn_func_used = chkTaxReturn.isSelected();
		
		// The scheme is stored as the combo's text and each plan as its PlanID; no selection gives
		// "".
		if (cboMPFScheme.getSelectedIndex() == -1)
			mstaff.MPF_Scheme_no = "";
		else {
			mstaff.MPF_Scheme_no = new StringBuffer().append((String) cboMPFScheme.getSelectedItem()).append("").toString();
		}

		if (cboMPlan.getSelectedIndex() == -1)
			mstaff.MPF_MPlan = "";
		else {
			mstaff.MPF_MPlan = new StringBuffer().append(((Plan) cboMPlan.getSelectedItem()).PlanID).append("").toString();
		}

		if (cboVPlan1.getSelectedIndex() == -1)
			mstaff.MPF_Plan_No1 = "";
		else {
			mstaff.MPF_Plan_No1 = new StringBuffer().append(((Plan) cboVPlan1.getSelectedItem()).PlanID).append("").toString();
		}

		if (cboVPlan2.getSelectedIndex() == -1)
			mstaff.MPF_Plan_No2 = "";
		else {
			mstaff.MPF_Plan_No2 = new StringBuffer().append(((Plan) cboVPlan2.getSelectedItem()).PlanID).append("").toString();
		}

		if (cboVPlan3.getSelectedIndex() == -1)
			mstaff.MPF_Plan_No3 = "";
		else {
			mstaff.MPF_Plan_No3 = new StringBuffer().append(((Plan) cboVPlan3.getSelectedItem()).PlanID).append("").toString();
		}

		if (cboVPlan4.getSelectedIndex() == -1)
			mstaff.MPF_Plan_No4 = "";
		else {
			mstaff.MPF_Plan_No4 = new StringBuffer().append(((Plan) cboVPlan4.getSelectedItem()).PlanID).append("").toString();
		}


		// A blank picker gives null, so cleared dates are written as nulls.
		if (DTDoB.isNullDate())
			mstaff.DOB = null;
		else {
			mstaff.DOB = DTDoB.getDate();
		}
		if (DTDoE.isNullDate())
			mstaff.DOE = null;
		else {
			mstaff.DOE = DTDoE.getDate();
		}
		if (DTEffectiveM.isNullDate())
			mstaff.MPF_MPlan_Effict_Date = null;
		else {
			mstaff.MPF_MPlan_Effict_Date = DTEffectiveM.getDate();
		}
		if (DTEffectiveV1.isNullDate())
			mstaff.MPF_Plan1_EFFECT_DATE = null;
		else {
			mstaff.MPF_Plan1_EFFECT_DATE = DTEffectiveV1.getDate();
		}
		if (DTEffectiveV2.isNullDate())
			mstaff.MPF_Plan2_EFFECT_DATE = null;
		else {
			mstaff.MPF_Plan2_EFFECT_DATE = DTEffectiveV2.getDate();
		}
		if (DTEffectiveV3.isNullDate())
			mstaff.MPF_Plan3_EFFECT_DATE = null;
		else {
			mstaff.MPF_Plan3_EFFECT_DATE = DTEffectiveV3.getDate();
		}
		if (DTEffectiveV4.isNullDate()) {
			mstaff.MPF_Plan4_EFFECT_DATE = null;
		}
		else {
			mstaff.MPF_Plan4_EFFECT_DATE = DTEffectiveV4.getDate();
		}
		if (DTEndofProbation.isNullDate())
			mstaff.End_of_probation = null;
		else {
			mstaff.End_of_probation = DTEndofProbation.getDate();
		}
		if (DTInterGroup.isNullDate()) {
			mstaff.Intragroup_Date = null;
		}
		else {
			mstaff.Intragroup_Date = DTInterGroup.getDate();
		}
		if (DTJoinMPlan.isNullDate())
			mstaff.DJS_M_Plan = null;
		else {
			mstaff.DJS_M_Plan = DTJoinMPlan.getDate();
		}
		if (DTJoinVPlan.isNullDate())
			mstaff.DJS_VPlan = null;
		else {
			mstaff.DJS_VPlan = DTJoinVPlan.getDate();
		}
		if (DTTerm.isNullDate())
			mstaff.Date_Left = null;
		else
			mstaff.Date_Left = DTTerm.getDate();
	}
  //---------------- End GUI Variable ---------------------------//
  //Use for language Setting

  private void jbInitChgLang() {
    // Sets every caption from the resource strings of the current language, then refills the fixed
    // combos, each emptied first so a second call does not duplicate them. Each item is shown in
    // the current language, while the array entry at the same index gets the English text from
    // ComFunction.GetEngString. That English text is what GetSelectItem stores and SetSelectItem
    // matches.
    String strTemp;
    String strTemp1;
    lblTelM.setText(WorkingEnvironment.getResouceString("FStaffInfo_TelephoneM") + " / " +
                    WorkingEnvironment.getResouceString("FStaffInfo_TelephoneH"));
    lblTelH.setText ("");
    cmdCopy.setText(WorkingEnvironment.getResouceString("FStaffInfo_Button_Copy"));
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_StaffInfo");
    setTitle(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Surname");
    lblSurname.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Othername");
    lblOtherName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_chinesename");
    lblCName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ComName");
    lblComName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_AccNo");
    lblAccNo.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_AccName");
    lblAccName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Addr");
    lblAddr.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_FLT");
    lblFLT.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Floor");
    lblF.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Block");
    lblBLK.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Building");
    lblBLDEST.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Street");
    lblS.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_District");
    lblDIS.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Area");
    lblArea.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTBirth");
    lblDTBirth.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTofEmploy");
    lblDTEmploy.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_EndofProbation");
    lblEndProbation.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTJoinIntra");
    lblDTJoin.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTS_MPlan");
    lblDtJoinMPI.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_DTS_VPlan");
    lblDTJoinVP.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_LspAmount");
    lblLongPayAmount.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_spAmount");
    lblSerPayAmount.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_MPFScheme");
    lblMSch.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_MPlan");
    lblMPlan.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_VPlan");
    lblVPlan.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Sex");
    lblSex.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title");
    lblTitle.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IDNo");
    lblIDNo.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_IDType");
    lblIDType.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_StaffID");
    lblStaffID.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_PassportIssueCountry");
    lblPsportCountry.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Marital");
    lblmaritalStatus.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_SpouseName");
    lblSpouseName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_SpouseNameRemark");
    lblSpouseNameRemark.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_SpouseID");
    lblSpouseID.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_SpouseIDType");
    lblSpouseIDType.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_SpousePassportCountry");
    lblSpouseIssueCountry.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Capacity");
    lblCapacity.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ConAddr");
    lblConAddr.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_PrincipalEmployer");
    lblPrincipalEmploy.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_OverSeaConcern");
    lblOverseaConcern.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_AddrOfOversea");
    lblAddrOfOversea.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_SalaryTaxFile");
    lblSalaryTax.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_TerminationDate");
    lblTerminiationDate.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_TerminationReason");
    lblTerminiationReason.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Effetive");
    lblEffective.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P1");
    cmdP1.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P2");
    cmdP2.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P3");
    cmdP3.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P4");
    cmdP4.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_P5");
    cmdP5.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I1");
    cmdI1.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I2");
    cmdI2.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I3");
    cmdI3.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I4");
    cmdI4.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_I5");
    cmdI5.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_PayRoll");
    chkPayRoll.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_MPF");
    chkMPF.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_TaxReturn");
    chkTaxReturn.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_New");
    cmdNew.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Modify");
    cmdModify.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Delete");
    cmdDelete.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Find");
    cmdFind.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Save");
    cmdSave.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Clear");
    cmdClear.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Remploy");
    cmdRemploy.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Exit");
    cmdExit.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_PrintPaySlip");
    cmdPrintPaySlip.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_56B");
    cmd56B.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_56E");
    cmd56E.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_56F");
    cmd56F.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_56G");
    cmd56G.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_NameofOverseaConcern");
    lblNameOversea.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_OverseaAmount");
    lblOverseaAmount.setText(strTemp);
    //--------------Building Area Combo Box
    cboArea.removeAllItems();
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item1");
    Area[0] = strTemp1;
    cboArea.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item2");
    Area[1] = strTemp1;
    cboArea.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item3");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item3");
    Area[2] = strTemp1;
    cboArea.addItem(strTemp);
    // The fourth area entry is the literal "Foreign" rather than a GetEngString lookup; corArea
    // below does the same.
    Area[3] = "Foreign";
    cboArea.addItem(WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item4"));
    // ----------------------------
    //
    // Concern Building Address-Area Items
    cboConAddrArea.removeAllItems();
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item1");
    corArea[0] = strTemp1;
    cboConAddrArea.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item2");
    corArea[1] = strTemp1;
    cboConAddrArea.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item3");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_AreaCode_Item3");
    corArea[2] = strTemp1;
    cboConAddrArea.addItem(strTemp);
    corArea[3] = "Foreign";
    cboConAddrArea.addItem(WorkingEnvironment.getResouceString(
        "FStaffInfo_AreaCode_Item4"));
    //
    //----------------- IDTYPE Combo Box ID and Marial Status
    cboIDType.removeAllItems();
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ID_Type_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_ID_Type_Item1");
    IDTYPE[0] = strTemp1;
    cboIDType.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ID_Type_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_ID_Type_Item2");
    IDTYPE[1] = strTemp1;
    cboIDType.addItem(strTemp);
    cboMaritalStatus.removeAllItems();
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item1");
    MaritalStatus[0] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item2");
    MaritalStatus[1] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item3");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item3");
    MaritalStatus[2] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item4");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item4");
    MaritalStatus[3] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item5");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item5");
    MaritalStatus[4] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Martial_Item6");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Martial_Item6");
    MaritalStatus[5] = strTemp1;
    cboMaritalStatus.addItem(strTemp);
    //----------------------
    //------------------- Overasea Concern ComboBox
    cboOverseasConcern.removeAllItems();
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_Oversea_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Oversea_Item1");
    OverseaConcern[0] = strTemp1;
    cboOverseasConcern.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FStaffInfo_Oversea_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Oversea_Item2");
    OverseaConcern[1] = strTemp1;
    cboOverseasConcern.addItem(strTemp);
    //
    //------------- Sex
    cboSex.removeAllItems();
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_sex_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_sex_Item1");
    Sex[0] = strTemp1;
    cboSex.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_sex_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_sex_Item2");
    Sex[1] = strTemp1;
    cboSex.addItem(strTemp);
    //
    // Spouse IdType
    cboSpouseIDType.removeAllItems();
    // The spouse combo gets the same two items as cboIDType but fills no array, so IDTYPE serves
    // both.
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ID_Type_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_ID_Type_Item1");
    cboSpouseIDType.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_ID_Type_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_ID_Type_Item2");
    cboSpouseIDType.addItem(strTemp);
    //
    // Title
    cboTitle.removeAllItems();
    // Only three titles are fixed; SetDateToForm and cmdNew_actionPerformed rebuild this list the
    // same way.
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item1");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Title_Item1");
    Title[0] = strTemp1;
    cboTitle.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item2");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Title_Item2");
    Title[1] = strTemp1;
    cboTitle.addItem(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item3");
    strTemp1 = ComFunction.GetEngString("FStaffInfo_Title_Item3");
    Title[2] = strTemp1;
    cboTitle.addItem(strTemp);
  }
  /**
   * Fills the reason combo with the Termination objects themselves, so GetDataFromForm can cast
   * the selection and read Term_Num.
   */
  private void loadTermination() {
    term = new Termination();
    term.RefreshTermination();
    for (int i = 0; i < term.Terminations.length; i++) {
      cboTerminiationReason.addItem((Termination) term.Terminations[i]);
    }
  }
    // Steps through the staff records until the given staff is current; gives up after
    // wrapping back to the first record twice.
    void flip_to_staff(String company_id, String staff_hkid) {
        try {
            int i = 0;
            do {
                // i counts the jumps back to the first record; the second jump ends the search
                // without a match.
                if (i >= 2) {
                    return;
                }
                // The loop condition reads Staff_HKId and Company_Id, which SetDateToForm updates
                // when a move reaches ResultSetChanged.
                nagative1.refreshComponentUI();
                if (!nagative1.CMD_NEXT.isEnabled()) {
                    nagative1.moveResultSet(0);
                    nagative1.refreshComponentUI();
                    i++;
                } else if (nagative1.CMD_NEXT.isEnabled()) {
                    nagative1.moveResultSet(2);
                    nagative1.refreshComponentUI();
                }
            } while (!Staff_HKId.equalsIgnoreCase(staff_hkid) || Company_Id != Integer.parseInt(company_id));
        } catch (Exception ex) {
            // A company id that is not a number, or a navigator error, ends here with a
            // database-error dialog.
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + ex.toString());
        }
    }
    /**
     * Replaces the current query. It closes the previous connection, opens a new one and runs a
     * scrollable, updatable select ordered by company, surname and other name, over every company
     * when idCompany is 0 or over that company otherwise. The connection and statement stay open
     * because rs reads through them. On an empty result or any error rs becomes null, so callers
     * test rs to choose between filling and clearing the form. The return value is true in every
     * case.
     */
    public boolean LoadDate(int idCompany, String HK_id) {
        rs = null;
        if (con != null) {
            try {
                con.close();
                con = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        con = DBAccess.connect("");
        try {
            if (idCompany == 0) {
                String strSQL = "select * from staff_info order by company_id,SURNAME,OTHERNAME";
                pstmt = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            } else {
                String strSQL = "select * from staff_info where COMPANY_ID=? order by company_id,SURNAME,OTHERNAME";
                pstmt = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                pstmt.setInt(1, idCompany);
            }
            rs = pstmt.executeQuery();
            // next() probes for a first row, and previous() puts the cursor back before it,
            // leaving the result set at its start for the navigator.
            if (!rs.next()) {
                rs = null;
            } else {
                rs.previous();
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(null, e.toString());
            rs = null;
        }
        return true;
    }
    /**
     * Navigator callback: a move returns the frame to browse mode, fills the form from the new
     * current row and locks it. FindNext also calls it with null to reload a single record, which
     * works because the event argument is not read.
     */
    public void ResultSetChanged(ResultSetChangeEvent event) {
        Statues = broswer;
        SetDateToForm(nagative1.getResultSet());
        enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues == broswer ? false : true);
    }
    /**
     * Fills every control from the current row of rstt, or clears the form and the key fields when
     * rs is null. Two flags narrow it: with isInsert only the row matching mstaff's company and ID
     * is shown, and with blnIsCallFromFind only the search fields are filled. An exception while
     * reading is printed and leaves the remaining controls with their previous values.
     */
    private void SetDateToForm( ResultSet rstt ) {
        if ( rs != null ) {
            try {
                String temp;
                // During the walk after a save, delete or copy, every other row returns here
                // untouched. Company_Id and Staff_HKId therefore keep the 0 and "" set before the
                // walk until the wanted row is reached, and setting them there ends the walk.
                if (isInsert) {
                    String temp1 = rstt.getString("COMPANY_ID").trim();
                    int companyID = Integer.parseInt(temp1);
                    String StaffHK = rstt.getString("STAFF_HKID").trim();
                    // only show the row of the staff record held in mstaff
                    if ((companyID != mstaff.CompanyID) || (!StaffHK.equals(mstaff.Staff_HKID)))
                        return;
                    else {
                        // Selecting the company runs cboCompanyName_actionPerformed, which resets
                        // the check boxes and the scheme combo from the company. The row's own
                        // values overwrite them further down; the branch below does the same.
                        getSelectItemForCompany(companyID, cboCompanyName);
                        Company_Id = companyID;
                        txtIDNo.setText(StaffHK);
                        txtIDNo.moveCaretPosition(0);
                        Staff_HKId = StaffHK;
                    }
                }
                else {
                    // Outside the post-save walk every row is shown, and its company and ID become
                    // the form's key.
                    temp = rstt.getString("COMPANY_ID").trim();
                    getSelectItemForCompany(Integer.parseInt(temp), cboCompanyName);
                    Company_Id = Integer.parseInt(temp);
                    temp = rstt.getString("STAFF_HKID").trim();
                    txtIDNo.setText(temp);
                    txtIDNo.moveCaretPosition( 0 );
                    Staff_HKId = temp;
                }

                temp = rstt.getString("SURNAME");
                if ((temp == null)|| (temp.equals(""))) txtSurname.setText(""); else {
	            txtSurname.setText(temp);
	            txtSurname.moveCaretPosition(0);
                }
                temp = rstt.getString("OTHERNAME");
                if ((temp== null)||(temp.equals(""))) txtOtherName.setText(""); else {
                    txtOtherName.setText(temp);
                    txtOtherName.moveCaretPosition(0);
                }
                temp = rstt.getString("STAFF_ID");
                if ((temp == null)||(temp.equals(""))) txtStaffID.setText(""); else {
                    txtStaffID.setText(temp);
                    txtStaffID.moveCaretPosition(0);
                }
                temp = rstt.getString("PHONE_M");
                if ((temp == null)||temp.equals("")) txtTelM.setText(""); else {
                    txtTelM.setText(temp);
                    txtTelM.moveCaretPosition(0);
                }
                temp = rstt.getString("PHONE_H");
                if ((temp == null)||temp.equals("")) txtTelH.setText(""); else {
                    txtTelH.setText(temp);
                    txtTelH.moveCaretPosition(0);
                }
                // The rest of the row is skipped while FindNext is stepping. This also leaves the
                // scheme and plan combos as the company re-selection above set them.
                if (!blnIsCallFromFind) {
                    Staff_Name = rstt.getString("NAME");
                    temp = rstt.getString("STAFF_HKID_TYPE");
                    ComFunction.SetSelectItem( cboIDType, IDTYPE,temp.toUpperCase());

										// The title list is rebuilt to drop any title appended for
										// the previous row. A stored value with no English match
										// is appended as item 3 and selected.
										cboTitle.removeAllItems();
                    String strTemp = WorkingEnvironment.getResouceString( "FStaffInfo_Title_Item1" );
                    cboTitle.addItem( strTemp );
                    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item2");
                    cboTitle.addItem(strTemp);
                    strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item3");
                    cboTitle.addItem(strTemp);

                    temp = rstt.getString("TITLE");
                    if ((temp== null)|| (temp.equals(""))) cboTitle.setSelectedIndex(-1);
	            else {
		       ComFunction.SetSelectItem(cboTitle, Title, temp);
		       if ( cboTitle.getSelectedIndex() == -1 ) {
		           cboTitle.addItem( temp );
		           cboTitle.setSelectedIndex( 3 );
		       }
		    }
                    temp = rstt.getString("SEX");
                    if ((temp == null)||(temp.equals(""))) cboSex.setSelectedIndex(-1);
                    else ComFunction.SetSelectItem(cboSex, Sex,temp);
                    temp = rstt.getString("PASSPORT_ISSU_COUNTRY");
                    if ((temp == null)||(temp.equals(""))) txtPassportIssueCountry.setText("");
                    else {
		            txtPassportIssueCountry.setText(temp);
                            txtPassportIssueCountry.moveCaretPosition(0);
                    }
                    temp = rstt.getString("PAYROLL_AC_NO");
                    if ((temp==null)||temp.equals("")) txtAccNo.setText("");
                    else {
			txtAccNo.setText(temp);
                        txtAccNo.moveCaretPosition( 0 );
	            }

                    temp = rstt.getString("PAYROLL_AC_NAME");
                    if ((temp== null)||(temp.equals(""))) txtAccName.setText(""); else {
			txtAccName.setText(temp);
                        txtAccName.moveCaretPosition( 0 );
		    }

                    // A stored "*" selects index 5. GetSelectItem turns the English value "--"
                    // back into "*" for this combo, so the two round-trip when that value sits at
                    // index 5.
                    temp = rstt.getString( "MARITAL" );
                    if ( ( temp != null ) && !temp.equals( "" ) ) {
			if ( temp.equals( "*" ) ) cboMaritalStatus.setSelectedIndex( 5 );
			else ComFunction.SetSelectItem( cboMaritalStatus, MaritalStatus, temp );
		    } else cboMaritalStatus.setSelectedIndex( -1 );
		    temp = rstt.getString( "SPOUSE_NAME" );
                    if (( temp == null) || temp.equals("")) txtSpouseName.setText(""); else {
                        txtSpouseName.setText(temp);
                        txtSpouseName.moveCaretPosition( 0 );
                    }
		    temp = rstt.getString( "SPOUSE_ID_TYPE" );
                    // Spouse ID type is matched against IDTYPE, the array of the staff member's
                    // own ID type.
                    if (( temp == null ) || temp.equals("")) cboSpouseIDType.setSelectedIndex(-1);
                    else ComFunction.SetSelectItem( cboSpouseIDType, IDTYPE, temp.toUpperCase() );
		    temp = rstt.getString( "SPOUSE_ID_NO" );
                    if (( temp == null ) || temp.equals( "" )) txtSpouseID.setText("");
                    else {
                        txtSpouseID.setText(temp);
                        txtSpouseID.moveCaretPosition( 0 );
                    }

                    temp = rstt.getString( "SPOUSE_ID_ISSU_COUNTRY" );
                    if (( temp == null ) || temp.equals( "" )) txtSpousePassportCountry.setText("");
                    else {
                        txtSpousePassportCountry.setText(temp);
                        txtSpousePassportCountry.moveCaretPosition( 0 );
                    }
		    temp = rstt.getString( "OVERSEA_CONCERN" );
                    if ((temp== null) || (temp.equals(""))) cboOverseasConcern.setSelectedIndex(-1); else {
                        ComFunction.SetSelectItem(cboOverseasConcern, OverseaConcern, temp);
		    }
		    temp = rstt.getString( "OVERSEA_CONCERN_NAME" );
                    if (( temp== null ) || temp.equals("")) txtNameOverseaConcern.setText(""); else {
                        txtNameOverseaConcern.setText(temp);
                        txtNameOverseaConcern.moveCaretPosition( 0 );
                    }

                    temp = rstt.getString( "OVERSEA_CONCERN_ADD1" );
                    if (( temp == null) || temp.equals("")) txtOverseaAddr1.setText(""); else {
	                txtOverseaAddr1.setText(temp);
                        txtOverseaAddr1.moveCaretPosition( 0 );
                    }
                	temp = rstt.getString( "OVERSEA_CONCERN_ADD2" );
                    if ((temp == null )|| temp.equals("")) txtOverseaAddr2.setText(""); else {
	                txtOverseaAddr2.setText(temp);
                        txtOverseaAddr2.moveCaretPosition( 0 );
                    }

                    temp = rstt.getString( "OVERSEA_CONCERN_ADD3" );
                    if (( temp == null ) || temp.equals("")) txtOverseaAddr3.setText(""); else {
                        txtOverseaAddr3.setText(temp);
                        txtOverseaAddr3.moveCaretPosition( 0);
                    }

                    // The overseas amount is shown rounded half-even to a whole number, e.g.
                    // "12345.60" shows as 12346.
                    temp = rstt.getString( "OVERSEA_CONCERN_AMT");
                    if (( temp == null)) ftfOverseaConcernAmount.setText(""); else {
		        double dblTemp = Double.parseDouble( temp );
		        NumberFormat formatter =new DecimalFormat( "#########" );
			temp = formatter.format( dblTemp );
			ftfOverseaConcernAmount.setText( temp );
			ftfOverseaConcernAmount.moveCaretPosition( 0 );
		    }
		    temp = rstt.getString( "CORR_ADDR1" );
                    if (( temp == null) || temp.equals("")) txtConAddr1.setText(""); else {
                        txtConAddr1.setText(temp);
                        txtConAddr1.moveCaretPosition( 0 );
                    }
                    temp = rstt.getString( "CORR_ADDR2" );
                    if  (( temp == null) || temp.equals("")) txtConAddr2.setText(""); else {
                        txtConAddr2.setText(temp);
                        txtConAddr2.moveCaretPosition( 0 );
                    }
                    temp = rstt.getString( "CORR_ADDR3" );
                    if (( temp == null) || temp.equals("")) txtConAddr3.setText(""); else {
		        txtConAddr3.setText(temp);
                        txtConAddr3.moveCaretPosition( 0 );
                    }
                    temp = rstt.getString( "CORR_AREA_CODE" );
                    // Area codes are matched on their first letter only; see SetSelectItemArea.
                    if ((temp== null) || (temp.equals(""))) cboConAddrArea.setSelectedIndex( -1 ); else {
                        SetSelectItemArea( cboConAddrArea, corArea, temp );
		    }

					temp = rstt.getString("PRI_EPLR");
					if ((temp == null)||(temp.equals(""))) txtPrincipalEmployer.setText(""); else {
	        				txtPrincipalEmployer.setText(temp);
	        				txtPrincipalEmployer.moveCaretPosition(0);
	        		}
					temp = rstt.getString("SALARYTAX_FILE_NO");
					if ((temp == null)||(temp.equals(""))) txtSalaryTaxFileNO.setText(""); else {
	        				txtSalaryTaxFileNO.setText(temp);
	        				txtSalaryTaxFileNO.moveCaretPosition(0);
	        		}

                    temp = rstt.getString("CHINESE_NAME");
                    if ((temp == null)||(temp.equals(""))) txtChineseName.setText(""); else {
	        			txtChineseName.setText(temp);
	                    txtChineseName.moveCaretPosition(0);
	                }
                    temp = rstt.getString("AREA_CODE");
                    if ((temp == null)|| temp.equals("")) cboArea.setSelectedIndex(-1); else {
                        SetSelectItemArea(cboArea, Area, temp);
		    }
                    temp = rstt.getString("CAPACITY");
                    if ((temp== null) || temp.equals("")) txtCapacity.setText("");else {
	                    txtCapacity.setText(temp);
		            txtCapacity.moveCaretPosition(0);
                    }
                    temp = rstt.getString("ADDR_FLAT");
                    if ((temp== null)||(temp.equals(""))) txtFLT.setText("");else {
	                    txtFLT.setText(temp);
	                    txtFLT.moveCaretPosition(0);
                    }
                    temp = rstt.getString("ADDR_BLOCK");
                    if ((temp== null) || temp.equals("")) txtBLK.setText("");else {
	                    txtBLK.setText(temp);
	                    txtBLK.moveCaretPosition(0);
	                }
                    temp = rstt.getString("ADDR_FLOOR");
                    if ((temp== null) || temp.equals("")) txtF.setText("");else{
	                    txtF.setText(temp);
	                    txtF.moveCaretPosition(0);
                    }
                    temp = rstt.getString("ADDR_BUILDING");
                    if ((temp== null) || temp.equals("")) {
                            txtBLDEST.setText("");
                            txtBLDEST.moveCaretPosition(0);
                    } else{
	                    txtBLDEST.setText(temp);
	                    txtBLDEST.moveCaretPosition(0);
		    }
                    temp = rstt.getString("ADDR_STREET");
                    if ((temp== null) || temp.equals("")) txtS.setText("");else{
	                    txtS.setText(temp);
	                    txtS.moveCaretPosition(0);
	            }
                    temp = rstt.getString("ADDR_DISTRICT");
                    if ((temp== null) || temp.equals("")) txtDIS.setText("");else{
	                    txtDIS.setText(temp);
	                    txtDIS.moveCaretPosition(0);
                    }
                    temp = rstt.getString("TERM_REASON");
                    if ((temp== null) || temp.equals("")) cboTerminiationReason.setSelectedIndex(-1);else{
                        // Matched against each Termination's trimmed Term_Num.
                        SetSelectTremItem( cboTerminiationReason, temp );	            }

                    // Both payment amounts are shown exactly as stored, without formatting.
                    temp = rstt.getString("LSP_AMT");
                    if ((temp == null) || ( temp == null ) ) ftfLSPAmount.setText(""); else ftfLSPAmount.setText( temp );

		    temp = rstt.getString("SP_AMT");
                    if (( temp == null ) || ( temp == null ) ) ftfSPAmount.setText(""); else ftfSPAmount.setText( temp );

                    // Each box is set from its FUNC_USED column. A box that was disabled is
                    // enabled just for the change and then disabled again, so its enabled state
                    // stays as it was.
                    if ( !chkMPF.isEnabled() ) {
                        chkMPF.setEnabled( true );
                        chkMPF.setSelected( rstt.getBoolean( "MPF_FUNC_USED" ) );
                        chkMPF.setEnabled( false );
                    } else chkMPF.setSelected( rstt.getBoolean( "MPF_FUNC_USED" ) );

                    if ( !chkPayRoll.isEnabled() ) {
	                chkPayRoll.setEnabled( true );
	                chkPayRoll.setSelected( rstt.getBoolean( "MAS_FUNC_USED" ) );
                        chkPayRoll.setEnabled( false );
	            } else chkPayRoll.setSelected( rstt.getBoolean( "MAS_FUNC_USED" ) );

	            if ( !chkTaxReturn.isEnabled() ) {
	               chkTaxReturn.setEnabled( true );
                       chkTaxReturn.setSelected( rstt.getBoolean( "TAXRTN_FUNC_USED" ) );
                       chkTaxReturn.setEnabled( false );
                    } else chkTaxReturn.setSelected( rstt.getBoolean( "TAXRTN_FUNC_USED" ) );

                    // The scheme has to be loaded before the plans, because selecting it runs
                    // cboMPFScheme_actionPerformed, which rebuilds the plan combos that
                    // getPlanItem searches next. When the company offers MPF, the company
                    // selection above has already left its scheme at index 0; a different stored
                    // scheme is appended and selected at index 1.
                    temp = rstt.getString( "MPF_SCHEME_NO" );
                    if (( temp == null ) || temp.equals( "" ) ) cboMPFScheme.setSelectedIndex( -1 ); else {
                        if ( cboMPFScheme.getItemAt( 0 ) != null )
            		if ( ((String) cboMPFScheme.getItemAt( 0 )).equals( temp ))
                            cboMPFScheme.setSelectedIndex( 0 );
            		else {
            		    cboMPFScheme.addItem( temp );
            		    cboMPFScheme.setSelectedIndex( 1 );
			}
           	        cboMPFScheme.setSelectedItem( temp );
                    }

                    // Handle MPF plan
                    temp = rstt.getString( "MPF_MPLAN1" );
                    // With a stored effective date the plan is picked by ID and that date. Without
                    // one, getPlanItem first looks up the plan's latest effective date in the PLAN
                    // table. The four voluntary plans below work the same way.
                    if (( temp == null ) || temp.equals( "" )) cboMPlan.setSelectedIndex( -1 );
                    else {
        		java.sql.Date tmp = rstt.getDate( "MPF_MPLAN_EFFECT_DATE" );
        		if ( tmp == null ) {
        			DTEffectiveM.setNull();
        		    getPlanItem( temp, cboMPlan );
        		} else {
        		    DTEffectiveM.setDate( new java.util.Date( tmp.getTime() ) );
        		    getPlanItem( temp, tmp, cboMPlan );
        		}
                    }

                    temp = rstt.getString( "MPF_VPLAN1" );
                    if (( temp == null ) || temp.equals( "" )) cboVPlan1.setSelectedIndex( -1 );
                    else {
                        java.sql.Date tmp = rstt.getDate( "MPF_VPLAN1_EFFECT_DATE" );
			if ( tmp == null ) {
			    DTEffectiveV1.setNull();
			    getPlanItem( temp, cboVPlan1 );
			} else {
	                    DTEffectiveV1.setDate( new java.util.Date( tmp.getTime() ) );
	                    getPlanItem( temp, tmp, cboVPlan1 );
	                }
                    }

                    temp = rstt.getString( "MPF_VPLAN2" );
                    if (( temp == null ) || temp.equals( "" )) cboVPlan2.setSelectedIndex( -1 );
                    else {
			java.sql.Date tmp = rstt.getDate( "MPF_VPLAN2_EFFECT_DATE" );
			if ( tmp == null ) {
			    DTEffectiveV2.setNull();
			    getPlanItem( temp, cboVPlan2 );
			} else {
	                    DTEffectiveV2.setDate( new java.util.Date( tmp.getTime() ) );
	                    getPlanItem( temp, tmp, cboVPlan2 );
			}
                    }

                    temp = rstt.getString( "MPF_VPLAN3" );
		    if (( temp == null ) || temp.equals( "" )) cboVPlan3.setSelectedIndex( -1 );
		    else {
			java.sql.Date tmp = rstt.getDate( "MPF_VPLAN3_EFFECT_DATE" );
			if ( tmp == null ) {
			    DTEffectiveV3.setNull();
			    getPlanItem( temp, cboVPlan3 );
			} else {
	                    DTEffectiveV3.setDate( new java.util.Date( tmp.getTime() ) );
	                    getPlanItem( temp, tmp, cboVPlan3 );
			}
                    }

                    temp = rstt.getString( "MPF_VPLAN4" );
                    if (( temp == null ) || temp.equals( "" )) cboVPlan4.setSelectedIndex( -1 );
                    else {
		        java.sql.Date tmp = rstt.getDate( "MPF_VPLAN4_EFFECT_DATE" );
			if ( tmp == null ) {
			    DTEffectiveV4.setNull();
			    getPlanItem( temp, cboVPlan4 );
			} else {
			    DTEffectiveV4.setDate( new java.util.Date( tmp.getTime() ) );
	                    getPlanItem( temp, tmp, cboVPlan4 );
			}
                    }
                    // The remaining dates arrive as java.sql.Date and are copied into
                    // java.util.Date for the pickers; null clears a picker.
                    java.sql.Date tmp = rstt.getDate("DATE_LEFT");
        	        if ( tmp == null ) DTTerm.setNull(); else DTTerm.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("DOB");
        		    if ( tmp == null ) DTDoB.setNull(); else DTDoB.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("END_OF_PROBATION");
        		    if ( tmp == null ) DTEndofProbation.setNull(); else DTEndofProbation.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("INTRAGROUP_DATE");
        		    if ( tmp == null) DTInterGroup.setNull(); else DTInterGroup.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("DJS_M_PLAN");
        		    if ( tmp == null ) DTJoinMPlan.setNull(); else DTJoinMPlan.setDate( new java.util.Date((tmp.getTime())));
        		    tmp = rstt.getDate("DJS_V_PLAN");
        		    if ( tmp == null) DTJoinVPlan.setNull(); else DTJoinVPlan.setDate( new java.util.Date((tmp.getTime())) );
        		    tmp = rstt.getDate("DOE");
        		    if (tmp == null) DTDoE.setNull(); else DTDoE.setDate( new java.util.Date((tmp.getTime())) );

                }
            }
            catch ( Exception e ) {
                e.printStackTrace();
             }
        } else {
            // No rows: clear the form and reset the key fields.
            initForm();
            Staff_HKId = "";
            Company_Id = 0;
            Staff_Name = "";
            Company_Name = "";
        }
    }
    /**
     * Focus policy driven by the components array. Forward traversal goes to the next enabled
     * entry after the current one, wrapping at the end, so locked controls are skipped. Backward
     * traversal always returns cmdExit, and the first, last and default components are all cmdNew.
     */
    class TravPolicyA extends FocusTraversalPolicy {

        Component[] components = null;

        public Component getDefaultComponent(Container focusCycleRoot) {
            return cmdNew;
        }
        public Component getFirstComponent(Container focusCycleRoot) {
            return cmdNew;
        }
        public Component getLastComponent(Container focusCycleRoot) {
            return cmdNew;
        }
        public void setcomponents(Component[] obj) {
            components = obj;
        }
        /**
         * Used by Clear, Delete and Find once their own button is disabled. It walks the list
         * cyclically from the entry after aComponent and requests focus on enabled entries. It
         * does nothing when aComponent is not in the list.
         */
        public void setFocuse(Component aComponent) {
            for (int i = 0; i < components.length; i++) {
                if (components[i] == aComponent) {
                    int j;
                    if (i == components.length - 1) {
                        j = 0;
                    }
                    else {
                        j = i + 1;
                    }
                    // Setting j to -1 at the last index makes the loop's j++ continue at 0, so the
                    // walk wraps round and stops when it reaches i again.
                    for (; j != i; j++) {
                        if (components[j] instanceof JTextField) {
                            if (((JTextField) components[j]).isEnabled()) {
                                components[j].requestFocus();
                            }
                        }
                        else
                        if (components[j] instanceof JComboBox) {
                            if (components[j].isEnabled() ||
                                ( (JComboBox) components[j]).isEnabled()) {
                                components[j].requestFocus();
                            }
                        }
                        else
                        if (components[j] instanceof JFormattedTextField) {
                            if (components[j].isEnabled() ||
                                ( (JFormattedTextField) components[j]).isEnabled()) {
                                components[j].requestFocus();
                            }
                        }
                        else {
                            if (components[j].isEnabled()) {
                                components[j].requestFocus();
                            }
                        }
                        if (j == components.length - 1) {
                            j = -1;
                        }
                    }
                    aComponent.requestFocus();
                }
            }
        }
        /**
         * Returns the first enabled entry after aComponent in the list, wrapping at the end. It
         * returns aComponent itself when no other entry is enabled, and null when aComponent is
         * not in the list.
         */
        public Component getComponentAfter(Container focusCycleRoot,
                                           Component aComponent) {
            boolean Be_data = false;

            // The editor of the editable title combo moves straight on to the staff ID field.
            if (aComponent == cboTitle.getEditor().getEditorComponent()) {
                return txtStaffID;
            }

            for (int i = 0; i < components.length; i++) {
                if (components[i] == aComponent) {
                    int j;
                    if (i == components.length - 1) {
                        j = 0;
                    }
                    else {
                        j = i + 1;
                    }

                    for (; j != i; j++) {

                        // Positions 87 to 90 of the list are cmdCopy, cmdDelete, cmdFind and the
                        // navigator's first-record button. The navigator is refreshed when the
                        // walk reaches them, so these indexes shift if entries are added before
                        // them.
                        if (j <= 90 && j >= 87) {
                          nagative1.refreshComponentUI();

                        }

                        if (components[j] instanceof JTextField) {
                            if (((JTextField) components[j]).isEnabled()) {
                                return components[j];
                            }
                        }
                        else
                        if (components[j] instanceof JComboBox) {
                            if (components[j].isEnabled() ||
                                ( (JComboBox) components[j]).isEnabled()) {
                                return components[j];
                            }
                        }
                        else
                        if (components[j] instanceof JFormattedTextField) {
                            if (components[j].isEnabled() ||
                                ( (JFormattedTextField) components[j]).isEnabled()) {
                                return components[j];
                            }
                        }
                        else {
                            if (components[j].isEnabled()) {
                                return components[j];
                            }
                        }
                        if (j == components.length - 1) {
                            j = -1;
                        }
                    }
                    return aComponent;
                }
            }
            return null;
        }

        public Component getComponentBefore(Container focusCycleRoot,
                                            Component aComponent) {
            return cmdExit;
        }
    }
    /**
     * Adds every ComName from OjCom to the company combo and leaves none selected, so New in a
     * frame for all companies starts without a company.
     */
    private void LoadCompanyInfo() {
        for (int i = 0; i < OjCom.length; i++) {
            cboCompanyName.addItem( (ComName) OjCom[i]);

        }
        cboCompanyName.setSelectedIndex( -1);
    }
    /**
     * Selects the first item whose trimmed Term_Num equals str, skipping null items. When the loop
     * ends without a break, i equals the item count and the selection is cleared.
     */
    private void SetSelectTremItem(JComboBox combox, String str) {
        int i, j;
        j = combox.getItemCount();
        for (i = 0; i < j; i++) {
            if (combox.getItemAt(i) == null) {
                continue;
            }
            if ( ( (Termination) combox.getItemAt(i)).Term_Num.trim().equals(str)) {
                combox.setSelectedIndex(i);
                break;
            }
        }
        if (i >= j) {
            combox.setSelectedIndex( -1);
        }
    }
    /**
     * Returns "" for an acceptable account number, otherwise the FNonStaffInfo_INFO_checkDestACNO
     * message. The allowed ranges are code 0 to '@', '[' to '`' and '{' to 256, so only 'A' to
     * 'Z', 'a' to 'z' and codes above 256 fail; digits, spaces and punctuation pass. Example:
     * "012-345678-001" passes, while "012A345" fails on the 'A'.
     */
    private String checkAccountNumber(String account) {
        for (int i = 0; i < account.length(); i++) {
            if (account.charAt(i) >= 0 && account.charAt(i) <= '@') { //0-@
                continue;
            }
            else if (account.charAt(i) >= '[' && account.charAt(i) <= '`') { //[->`
                continue;
            }
            else if (account.charAt(i) >= '{' && account.charAt(i) <= 256) { //{->
                continue;
            }
            else
            return WorkingEnvironment.getResouceString("FNonStaffInfo_INFO_checkDestACNO");
        }
        return "";
    }
    /**
     * Selects the first array entry whose first character equals the first character of str,
     * ignoring case and surrounding spaces; with no match the selection is cleared. Callers pass
     * only non-empty values, since substring(0, 1) needs at least one character.
     */
    private void SetSelectItemArea(JComboBox combox, String[] Arry, String str) {
        int i, j;
        i = Arry.length;
        for (j = 0; i > j; j++) {
            if (!Arry[j].trim().substring(0, 1).toLowerCase().equalsIgnoreCase(str.
                trim().substring(0, 1).toLowerCase())) {
                continue;
            }
            else {
                combox.setSelectedIndex(j);
                break;
            }
        }
        if (j >= i) {
            combox.setSelectedIndex( -1);
        }
    }
    /**
     * Maps the combo's selected index to the English value at the same index of Arry. It returns
     * "" when nothing is selected or the index is past the end of the array, e.g. a title appended
     * as item 3 against the three-entry Title array. For the marital combo an English value of
     * "--" is returned as "*".
     */
    private String GetSelectItem(JComboBox combox, String[] Arry) {
        String rtn;
        int i;
        i = combox.getSelectedIndex();
        if (i == -1) {
            rtn = "";
        }
        else if (!(Arry.length - 1 >= i)) {
            rtn = "";
        }
        else {
            rtn = Arry[i];
        }

        if (rtn.equals("--")) {
            if (combox == cboMaritalStatus) {
                rtn = "*";
            }
        }
        return rtn;
    }
    private void LoadScheme() {
    }
    /**
     * Opens the IR56G form, fetched through its own getInstance, for the staff and company on
     * screen, at the top-left corner and 800 by 530 pixels.
     */
    void cmd56G_actionPerformed(ActionEvent e) {
        FStaffInfo_IR56G internalFrame = FStaffInfo_IR56G.getInstance(
            Staff_HKId, Company_Id, Staff_Name, Company_Name);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(new Dimension(800, 530));
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Opens the relevant income form for the chosen scheme and mandatory plan; the last argument
     * is true here and false for the four voluntary plan buttons. The form is given this frame's
     * size, cut down to the screen size when this frame is larger. cboMPlan_actionPerformed
     * enables this button only while a Plan is selected.
     */
    void cmdI1_actionPerformed(ActionEvent e) {
        FRelevantIncome internalFrame = FRelevantIncome.getInstance((String)
            cboMPFScheme.getSelectedItem(),
            ( (Plan) cboMPlan.getSelectedItem()).PlanID, true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        internalFrame.setMaximumSize(frameSize);
        internalFrame.setMinimumSize(frameSize);
        internalFrame.setSize(frameSize);

        internalFrame.setLocation(0, 0);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Keeps the mandatory plan's buttons and effective date in step with the selection. No
     * selection disables cmdP1 and cmdI1 and blanks the date. The blank string item that
     * cboMPFScheme_actionPerformed appends counts as no plan and resets the selection to -1. A
     * Plan enables both buttons and shows its dd date.
     */
    void cboMPlan_actionPerformed(ActionEvent e) {
        if (cboMPlan.getSelectedIndex() == -1) {
            cmdP1.setEnabled(false);
            cmdI1.setEnabled(false);
            DTEffectiveM.setNull();

            return;
        }
        if (! (cboMPlan.getSelectedItem() instanceof Plan)) {
            cmdP1.setEnabled(false);
            cmdI1.setEnabled(false);
            DTEffectiveM.setNull();
            cboMPlan.setSelectedIndex( -1);
            return;
        }
        cmdP1.setEnabled(true);
        cmdI1.setEnabled(true);
        ResultSet Temprs = null;
        DTEffectiveM.setDate( ( (Plan) cboMPlan.getSelectedItem()).dd);

    }
    /**
     * Each listener adapter below forwards one event to the frame's matching handler method.
     */
    class FStaffInfo_cmdClear_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cmdClear_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdClear_actionPerformed(e);
        }
    }
    class FStaffInfo_chkPayRoll_mouseAdapter
        extends java.awt.event.MouseAdapter {
        FStaffInfo adaptee;

        FStaffInfo_chkPayRoll_mouseAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseClicked(MouseEvent e) {
            adaptee.chkPayRoll_mouseClicked(e);
        }
    }
    class FStaffInfo_chkMPF_mouseAdapter
        extends java.awt.event.MouseAdapter {
        FStaffInfo adaptee;

        FStaffInfo_chkMPF_mouseAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseClicked(MouseEvent e) {
            adaptee.chkMPF_mouseClicked(e);
        }
    }
    class FStaffInfo_chkTaxReturn_mouseAdapter
        extends java.awt.event.MouseAdapter {
        FStaffInfo adaptee;

        FStaffInfo_chkTaxReturn_mouseAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseClicked(MouseEvent e) {
            adaptee.chkTaxReturn_mouseClicked(e);
        }
    }
    class FStaffInfo_cboMaritalStatus_itemAdapter
        implements java.awt.event.ItemListener {
        FStaffInfo adaptee;

        FStaffInfo_cboMaritalStatus_itemAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void itemStateChanged(ItemEvent e) {
            adaptee.cboMaritalStatus_itemStateChanged(e);
        }
    }
    class FStaffInfo_cmdSave_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cmdSave_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdSave_actionPerformed(e);
        }
    }
    class FStaffInfo_cmd56G_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cmd56G_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmd56G_actionPerformed(e);
        }
    }
    class FStaffInfo_cmdI1_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cmdI1_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdI1_actionPerformed(e);
        }
    }
    class FStaffInfo_cboMPlan_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cboMPlan_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cboMPlan_actionPerformed(e);
        }
    }
    /**
     * Same pattern as cboMPlan_actionPerformed for the first voluntary plan, using cmdP2 and
     * cmdI2, plus the voluntary join date. When the combo is emptied, the join date is unlocked
     * again only if the other three voluntary combos are empty too and MPF is ticked. A plan whose
     * conterms is "1" copies the MPF join date, when set, into the voluntary join date and leaves
     * it editable. Any other plan copies the employment date and locks the field, or changes
     * nothing when no employment date is set.
     */
    void cboVPlan1_actionPerformed(ActionEvent e) {
        if (cboVPlan1.getSelectedIndex() == -1) {
            cmdP2.setEnabled(false);
            cmdI2.setEnabled(false);
            if (cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            DTEffectiveV1.setNull();
            return;
        }
        if (! (cboVPlan1.getSelectedItem() instanceof Plan)) {
            cmdP2.setEnabled(false);
            cmdI2.setEnabled(false);
            DTEffectiveV1.setNull();
            cboVPlan1.setSelectedIndex( -1);
            if (cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }
            return;
        }
        cmdP2.setEnabled(true);
        cmdI2.setEnabled(true);
        DTEffectiveV1.setDate( ( (Plan) cboVPlan1.getSelectedItem()).dd);
        if ( ( (Plan) cboVPlan1.getSelectedItem()).conterms.equals("1")) {
            if (!DTJoinMPlan.isNullDate()) {
                DTJoinVPlan.setDate(DTJoinMPlan.getDate());
            }
            DTJoinVPlan.setEditable(true);
        }
        else {
            if (!DTDoE.isNullDate()) {
                DTJoinVPlan.setDate(DTDoE.getDate());
                DTJoinVPlan.setEditable(false);
            }
        }

    }
    /**
     * As cboVPlan1_actionPerformed, for the second voluntary plan with cmdP3 and cmdI3.
     */
    void cboVPlan2_actionPerformed(ActionEvent e) {
        if (cboVPlan2.getSelectedIndex() == -1) {
            cmdP3.setEnabled(false);
            cmdI3.setEnabled(false);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            DTEffectiveV2.setNull();
            return;
        }
        if (! (cboVPlan2.getSelectedItem() instanceof Plan)) {
            cmdP3.setEnabled(false);
            cmdI3.setEnabled(false);
            DTEffectiveV2.setNull();
            cboVPlan2.setSelectedIndex( -1);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            return;
        }
        cmdP3.setEnabled(true);
        cmdI3.setEnabled(true);
        DTEffectiveV2.setDate( ( (Plan) cboVPlan2.getSelectedItem()).dd);
        if ( ( (Plan) cboVPlan2.getSelectedItem()).conterms.equals("1")) {
            if (!DTJoinMPlan.isNullDate()) {
                DTJoinVPlan.setDate(DTJoinMPlan.getDate());
            }
            DTJoinVPlan.setEditable(true);
        }
        else {
            if (!DTDoE.isNullDate()) {
                DTJoinVPlan.setDate(DTDoE.getDate());
                DTJoinVPlan.setEditable(false);
            }
        }
    }
    /**
     * As cboVPlan1_actionPerformed, for the third voluntary plan with cmdP4 and cmdI4.
     */
    void cboVPlan3_actionPerformed(ActionEvent e) {
        if (cboVPlan3.getSelectedIndex() == -1) {
            cmdP4.setEnabled(false);
            cmdI4.setEnabled(false);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            DTEffectiveV3.setNull();
            return;
        }
        if (! (cboVPlan3.getSelectedItem() instanceof Plan)) {
            cmdP4.setEnabled(false);
            cmdI4.setEnabled(false);
            DTEffectiveV3.setNull();
            cboVPlan3.setSelectedIndex( -1);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            return;
        }
        cmdP4.setEnabled(true);
        cmdI4.setEnabled(true);
        ResultSet Temprs = null;
        DTEffectiveV3.setDate( ( (Plan) cboVPlan3.getSelectedItem()).dd);

        if ( ( (Plan) cboVPlan3.getSelectedItem()).conterms.equals("1")) {
            if (!DTJoinMPlan.isNullDate()) {
                DTJoinVPlan.setDate(DTJoinMPlan.getDate());
            }
            DTJoinVPlan.setEditable(true);
        }
        else {
            if (!DTDoE.isNullDate()) {
                DTJoinVPlan.setDate(DTDoE.getDate());
                DTJoinVPlan.setEditable(false);
            }
        }
    }
    /**
     * Checks an HKID number.
     *
     * @param hkid String
     * @return the error message, or an empty string if the HKID is valid
     */
    private String validateID(String hkid) {
          HKID ahkid = new HKID();
          if (!ahkid.checkHKID(hkid))
            return  WorkingEnvironment.getResouceString("FStaffInfo_HKID_ERR");
          return "";
    }
    /**
     * As cboVPlan1_actionPerformed, for the fourth voluntary plan with cmdP5 and cmdI5.
     */
    void cboVPlan4_actionPerformed(ActionEvent e) {
        if (cboVPlan4.getSelectedIndex() == -1) {
            cmdP5.setEnabled(false);
            cmdI5.setEnabled(false);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            DTEffectiveV4.setNull();
            return;
        }
        if (! (cboVPlan4.getSelectedItem() instanceof Plan)) {
            cmdP5.setEnabled(false);
            cmdI5.setEnabled(false);
            DTEffectiveV4.setNull();
            cboVPlan4.setSelectedIndex( -1);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            return;
        }
        cmdP5.setEnabled(true);
        cmdI5.setEnabled(true);
        ResultSet Temprs = null;
        DTEffectiveV4.setDate( ( (Plan) cboVPlan4.getSelectedItem()).dd);

        if ( ( (Plan) cboVPlan4.getSelectedItem()).conterms.equals("1")) {
            if (!DTJoinMPlan.isNullDate()) {
                DTJoinVPlan.setDate(DTJoinMPlan.getDate());
            }
            DTJoinVPlan.setEditable(true);
        }
        else {
            if (!DTDoE.isNullDate()) {
                DTJoinVPlan.setDate(DTDoE.getDate());
                DTJoinVPlan.setEditable(false);
            }
        }
    }
    /**
     * Switches the shown record into modify mode. The current ID is kept in mstaff.oldHKID before
     * the user can change it, and whether the leaving date was blank is remembered for the IR56F
     * prompt after saving. A record with no service ticked is unlocked as if all three were on.
     * The company cannot be changed, and each service box is enabled only when the company offers
     * that service (Be_*).
     */
    void cmdModify_actionPerformed(ActionEvent e) {
        Statues = modify;
        mstaff.oldHKID = txtIDNo.getText().trim();
        if (DTTerm.isNullDate()) {
            isLastTerminateDateEmpty = true;
        } else {
            isLastTerminateDateEmpty = false;
        }

        //setEnable
        if (chkPayRoll.isSelected() == false && chkMPF.isSelected() == false && chkTaxReturn.isSelected() == false) {
            enableCtrl(true, true, true, Statues != broswer);
        } else {
            enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues != broswer);
        }

        cboCompanyName.setEnabled(false);
        chkPayRoll.setEnabled(Be_Payroll);

        // Snapshot of the voluntary plans, for the change warnings in the cboVPlan focus-lost
        // handlers.
        vplan1 = cboVPlan1.getSelectedIndex();
        vplan2 = cboVPlan2.getSelectedIndex();
        vplan3 = cboVPlan3.getSelectedIndex();
        vplan4 = cboVPlan4.getSelectedIndex();

        chkMPF.setEnabled(Be_MPF);
        chkTaxReturn.setEnabled(Be_Tax);

        // If any chosen voluntary plan has conterms other than "1", the voluntary join date is
        // locked, as the plan combos' own handlers would lock it.
        if ((vplan1 != -1 && !((Plan) cboVPlan1.getSelectedItem()).conterms.equals("1")) ||
                (vplan2 != -1 && !((Plan) cboVPlan2.getSelectedItem()).conterms.equals("1")) ||
                (vplan3 != -1 && !((Plan) cboVPlan3.getSelectedItem()).conterms.equals("1")) ||
                (vplan4 != -1 && !((Plan) cboVPlan4.getSelectedItem()).conterms.equals("1"))) {

            DTJoinVPlan.setEditable(false);
        }
        setStateofCountry();
        setOverSeaLabel();
        blnEditing = true;
        CommonFunction.SetTextBoxColor(jPanel1, Color.black);
        setNextFocusableComponent(chkPayRoll);
        nextFocus();
    }
    /**
     * Sets the passport issue country from the ID type. cmdModify is enabled only in browse mode
     * with a record, so that branch locks the field; while editing, or with no record, it is
     * unlocked for ID type index 1. Any other type clears and locks it in both cases. The label is
     * red for index 1 on a tax return record, black for index 1 otherwise, and grey when locked.
     */
    void setStateofCountry() {
        if (cmdModify.isEnabled()) {
            if (cboIDType.getSelectedIndex() == 1) {//passport
                txtPassportIssueCountry.setEditable(false);
                lblPsportCountry.setEnabled(true);
                if (chkTaxReturn.isSelected()) {
                    lblPsportCountry.setForeground(Color.red);
                } else {
                    lblPsportCountry.setForeground(Color.black);
                }
            } else {//HKID, Seagman book
                txtPassportIssueCountry.setEditable(false);
                txtPassportIssueCountry.setText("");
                lblPsportCountry.setEnabled(false);
                lblPsportCountry.setForeground(Color.gray);
            }
        } else {
            if (cboIDType.getSelectedIndex() == 1) {//passport
                txtPassportIssueCountry.setEditable(true);
                lblPsportCountry.setEnabled(true);
                if (chkTaxReturn.isSelected()) {
                    lblPsportCountry.setForeground(Color.red);
                } else {
                    lblPsportCountry.setForeground(Color.black);
                }
            } else {//HKID, Seagman book
                txtPassportIssueCountry.setEditable(false);
                txtPassportIssueCountry.setText("");
                lblPsportCountry.setEnabled(false);
                lblPsportCountry.setForeground(Color.gray);
            }
        }
    }
    /**
     * Starts a new record. The form is cleared and the MPF scheme list emptied. Without a company
     * all three service boxes are left to the user; with a company each box is ticked and enabled
     * from the company's flags, and the company's scheme becomes the only scheme. During
     * re-employment the boxes keep the previous record's ticks, the scheme is left unselected, and
     * cmdRemploy_actionPerformed then refills the personal fields.
     */
    void cmdNew_actionPerformed(ActionEvent e) {
        initForm();

        Statues = insert;

        if (!WorkingEnvironment.isReemploy) {
            chkMPF.setSelected(false);
            chkPayRoll.setSelected(false);
            chkTaxReturn.setSelected(false);
        }

        cboMPFScheme.removeAllItems();

        ///////当没有选择company的时候
        if (cboCompanyName.getSelectedIndex() == -1) {
            chkMPF.setEnabled(true);
            chkPayRoll.setEnabled(true);
            chkTaxReturn.setEnabled(true);
        } else {
            ///////当payroll属性为true的时候，chkpayroll将自动勾选
            if (!WorkingEnvironment.isReemploy) {
                chkPayRoll.setSelected(((ComName) cboCompanyName.getSelectedItem()).payroll);
                chkMPF.setSelected(((ComName) cboCompanyName.getSelectedItem()).mpf);
                chkTaxReturn.setSelected(((ComName) cboCompanyName.getSelectedItem()).taxreturn);
            }
            chkPayRoll.setEnabled(((ComName) cboCompanyName.getSelectedItem()).payroll);

            ///////当mpf属性为true的时候，chkmpf将自动勾选
            chkMPF.setEnabled(((ComName) cboCompanyName.getSelectedItem()).mpf);
            chkTaxReturn.setEnabled(((ComName) cboCompanyName.getSelectedItem()).taxreturn);

            if (((ComName) cboCompanyName.getSelectedItem()).mpf == true) {
                cboMPFScheme.addItem(((ComName) cboCompanyName.getSelectedItem()).schemeNo);
                if (!WorkingEnvironment.isReemploy) {
                    cboMPFScheme.setSelectedIndex(0);
                } else {
                    cboMPFScheme.setSelectedIndex(-1);
                }
            }
        }
        enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues != broswer);
        //////////////////////////CHINESE TITLE/////////////////////////////////
        cboTitle.removeAllItems();
        // The title list is rebuilt to drop any fourth title appended for the previous record.
        String strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item1");
        cboTitle.addItem(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item2");
        cboTitle.addItem(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item3");
        cboTitle.addItem(strTemp);
        cboTitle.setSelectedIndex(-1);
        //////////////////////////CHINESE TITLE/////////////////////////////////

        cboSex.setSelectedIndex(-1);
        setOverSeaLabel();
        blnEditing = true;
        CommonFunction.SetTextBoxColor(jPanel1, Color.black);
    }
    void txtSurname_actionPerformed(ActionEvent e) {
    }
    /**
     * Opens the plan details for the fourth voluntary plan. It passes the scheme, company id and
     * name, plan ID, the effective date as dd-MM-yyyy (1 March 2010 gives "01-03-2010") and the ID
     * number as typed. The form is packed to its preferred size and placed at the top-left corner.
     */
    void cmdP5_actionPerformed(ActionEvent e) {
        FStaffInfo_PlanDetails internalFrame =
                FStaffInfo_PlanDetails.getInstance(
                        (String) cboMPFScheme.getSelectedItem(),
                        Integer.toString(((ComName) cboCompanyName.getSelectedItem()).comID),
                        ((ComName) cboCompanyName.getSelectedItem()).comName,
                        ((Plan) cboVPlan4.getSelectedItem()).PlanID,
                        new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveV4.getDate()),
                        txtIDNo.getText());

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        internalFrame.pack();
        internalFrame.setLocation(0, 0);
        internalFrame.setVisible(true);

        try {
            internalFrame.setSelected(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Brings up the staff master list and reloads it, then closes this frame.
     */
    void cmdExit_actionPerformed(ActionEvent e) {

        String strWindowCaption = WorkingEnvironment.getResouceString("FCompanyMasterList_window_caption");
        FStaffMasterList internalFrame =
                FStaffMasterList.getInstance(parent, desktopPane, strWindowCaption);
        internalFrame.refresh();
        this.dispose();

    }
    /**
     * Returns true, letting Save continue, when the trimmed spouse name is empty, or when the
     * field is editable and has a comma after its first character. Example: "CHAN, MEI" passes
     * (comma at index 4), ",CHAN" fails (comma at index 0), and any non-empty name in a locked
     * field fails.
     */
    private boolean isSpouseHasComma() {
        String temp = txtSpouseName.getText().trim();
        if (temp == null || temp.equals("")) {
            return true;
        }
        boolean hasComma = (temp.indexOf(",") > 0 ? true : false);
        if (txtSpouseName.isEditable()) {
            return hasComma;
        } else {
            return false;
        }
    }
    /**
     * Runs each editable date picker's own check in this order and stops at the first failure,
     * moving focus to that picker. The five display-only effective dates are not checked.
     */
    boolean blnCheckDate() {
        if (!DTDoB.checkValidateion()) {
            DTDoB.requestFocus();
            return false;
        }
        if (!DTDoE.checkValidateion()) {
            DTDoE.requestFocus();
            return false;
        }
        if (!DTEndofProbation.checkValidateion()) {
            DTEndofProbation.requestFocus();
            return false;
        }
        if (!DTJoinMPlan.checkValidateion()) {
            DTJoinMPlan.requestFocus();
            return false;
        }
        if (!DTInterGroup.checkValidateion()) {
            DTInterGroup.requestFocus();
            return false;
        }
        if (!DTJoinVPlan.checkValidateion()) {
            DTJoinVPlan.requestFocus();
            return false;
        }
        if (!DTTerm.checkValidateion()) {
            DTTerm.requestFocus();
            return false;
        }

        return true;
    }
    /**
     * Validates and writes the form. The length checks run first and stop at the first field that
     * is too long, then come the spouse-name comma rule, the date pickers and validateForm; only
     * then is mstaff filled. After a successful insert or update the query is reloaded and the
     * navigator walked back to the saved record, and the form returns to browse mode. For tax
     * return staff, a newly entered leaving date leads to an offer to open IR56F.
     */
    void cmdSave_actionPerformed(ActionEvent e) {
        // Trimmed length limits: flat and floor 4, block 8, building 29, street 23, district 16,
        // Chinese name 50. Correspondence lines, overseas address lines and phones get 20, with an
        // extra true argument.
        if (CommonFunction.isOutOfLength(txtFLT, txtFLT.getText().trim(), "FStaffInfo_FLT", 4)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtF, txtF.getText().trim(), "FStaffInfo_Floor", 4)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtBLK, txtBLK.getText().trim(), "FStaffInfo_Block", 8)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtBLDEST, txtBLDEST.getText().trim(), "FStaffInfo_Building", 29)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtS, txtS.getText().trim(), "FStaffInfo_Street", 23)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtDIS, txtDIS.getText().trim(), "FStaffInfo_District", 16)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtConAddr1, txtConAddr1.getText().trim(), "FStaffInfo_ConAddr", 20, true)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtConAddr2, txtConAddr2.getText().trim(), "FStaffInfo_ConAddr", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtConAddr3, txtConAddr3.getText().trim(), "FStaffInfo_ConAddr", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtChineseName, txtChineseName.getText().trim(), "FStaffInfo_chinesename", 50)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtOverseaAddr1, txtOverseaAddr1.getText().trim(), "FStaffInfo_AddrOfOversea", 20, true)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtOverseaAddr2, txtOverseaAddr2.getText().trim(), "FStaffInfo_AddrOfOversea", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtOverseaAddr3, txtOverseaAddr3.getText().trim(), "FStaffInfo_AddrOfOversea", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtTelM, txtTelM.getText().trim(), "FStaffInfo_TelM", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtTelH, txtTelH.getText().trim(), "FStaffInfo_TelH", 20, true)) {
            return;
        }
        if (!isSpouseHasComma()) {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_SpouseNameCommaError"));
            return;
        }
        // blnEditing is cleared before the date checks, so focus leaving the leaving date while
        // Save's dialogs appear does not run DTTerm_calendaFocusLost's checks.
        blnEditing = false;
        if (!blnCheckDate()) {
            return;
        }
        String err = "";
        err = validateForm(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected());
        if (!err.equals("")) {
            JAslMessagePane.showMessageDialog(null, err);
            return;
        }
        GetDataFromForm();
        // Re-employment first calls copyTransaction with the ID,
        // WorkingEnvironment.terminationDate and the company, then deleteRecord for the same
        // company and ID. The insert that follows reuses that key.
        if (WorkingEnvironment.isReemploy) {

            System.out.println("Start Reployment Logic");
            System.out.println("Start Reployment Logic: " + mstaff.CompanyID);
            System.out.println("Start Reployment Logic: " + mstaff.Staff_HKID);

            mstaff.copyTransaction(mstaff.Staff_HKID, WorkingEnvironment.terminationDate, mstaff.CompanyID);
            mstaff.deleteRecord(mstaff.CompanyID, mstaff.Staff_HKID);
        }
        if (Statues == insert) {

            System.out.println("Company_Id:" + mstaff.CompanyID);
            System.out.println("Staff_HKId:" + mstaff.Staff_HKID);

            // An insert is refused when a row for the same company and ID already exists.
            if (mstaff.get_staff_data_row_vector_by_staff_hkid("" + mstaff.CompanyID, mstaff.Staff_HKID).size() > 0) {
                JAslMessagePane.showMessageDialog(null,
                        WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_HKID_DUPLICATE"));
                return;
            }

            // The reload queries only this company, or every company when the frame spans all of
            // them.
            if (mstaff.insertRecord() == true) {
                if (!StaffLoadFromManu) {
                    LoadDate(mstaff.CompanyID, "");
                } else {
                    LoadDate(0, "");
                }
                // The key fields are reset and isInsert is set, so SetDateToForm ignores every row
                // except the saved one. The walk below stops when the key fields match, or on the
                // last row.
                isInsert = true;
                Company_Id = 0;
                Staff_HKId = "";
                nagative1.setResultSet(rs);
                SetDateToForm(nagative1.getResultSet());
                try {
                    nagative1.refreshComponentUI();
                    // Start from the first row so the walk can see every row.
                    if (nagative1.CMD_FIRST.isEnabled()) {
                        nagative1.moveResultSet(0);
                        nagative1.refreshComponentUI();
                    }
                    // walk forward until the saved staff record is the current one
                    while (nagative1.CMD_NEXT.isEnabled() &&
                            (Company_Id != mstaff.CompanyID || !Staff_HKId.equals(mstaff.Staff_HKID))) {
                        if (nagative1.CMD_NEXT.isEnabled()) {
                            nagative1.moveResultSet(2);
                            nagative1.refreshComponentUI();
                        }
                    }
                    // The key is set to the saved record even if the walk stopped on the last row.
                    Company_Id = mstaff.CompanyID;
                    Staff_HKId = mstaff.Staff_HKID;
                } catch (Exception e3) {
                    JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + e3.toString());
                } finally {
                    isInsert = false;
                }

                Statues = broswer;
                enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues != broswer);
                Staff_Name = mstaff.Name;
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_Save_Success"));

                CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
                // prompt IR56F
                if (chkTaxReturn.isSelected() && isLastTerminateDateEmpty && !DTTerm.isNullDate()) {

                    // Answering yes opens the IR56F form through cmd56F_actionPerformed.
                    int answewr = JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FStaffInfo_IR56F_MSG"), "Message");
                    if (answewr == JAslOptionPane.YES_OPTION) {
                        cmd56F_actionPerformed(e);
                    }
                }
            } else {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_Save_Failure"));
            }
        } else if (Statues == modify) {

            // Same reload and walk as for an insert. checkMpfDialog and checkTaxReturnBySaveCmd
            // are set around the first SetDateToForm, so the boxes set from the saved row do not
            // ask for confirmation while cmdSave is still enabled.
            if (mstaff.updateRecord() == true) {
                if (!StaffLoadFromManu) {
                    LoadDate(mstaff.CompanyID, "");
                } else {
                    LoadDate(0, "");
                }
                isInsert = true;
                Company_Id = 0;
                Staff_HKId = "";
                nagative1.setResultSet(rs);
                checkMpfDialog = true;
                checkTaxReturnBySaveCmd = true;
                SetDateToForm(nagative1.getResultSet());
                checkTaxReturnBySaveCmd = false;
                nagative1.refreshComponentUI();
                try {
                    nagative1.refreshComponentUI();
                    if (nagative1.CMD_FIRST.isEnabled()) {
                        nagative1.moveResultSet(0);
                        nagative1.refreshComponentUI();
                    }
                    while (nagative1.CMD_NEXT.isEnabled() &&
                            (Company_Id != mstaff.CompanyID || !Staff_HKId.equals(mstaff.Staff_HKID))) {
                        if (nagative1.CMD_NEXT.isEnabled()) {
                            nagative1.moveResultSet(2);
                            nagative1.refreshComponentUI();
                        }
                    }
                    Company_Id = mstaff.CompanyID;
                    Staff_HKId = mstaff.Staff_HKID;
                } catch (Exception e3) {
                    JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + e3.toString());
                } finally {
                    isInsert = false;
                }
                Statues = broswer;
                enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues != broswer);
                Staff_Name = mstaff.Name;
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_Save_Success"));
                CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
                // prompt IR56F
                if (chkTaxReturn.isSelected() && isLastTerminateDateEmpty && !DTTerm.isNullDate()) {
                    int answewr = JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FStaffInfo_IR56F_MSG"), "Message");
                    if (answewr == JAslOptionPane.YES_OPTION) {
                        cmd56F_actionPerformed(e);
                    }
                }


            } else {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_Save_Failure"));
            }
        }
        // Runs after any insert or update attempt that got past validation and the duplicate
        // check. Re-employment and the MPF confirmation state end here.
        setStateofCountry();
        setOverSeaLabel();
        checkMpfDialog = false;
        checkMpfCancelDialog = false;
        WorkingEnvironment.isReemploy = false;
        pStaffInfo = null;
    }
	/**
	 * Method cmdDelete_actionPerformed.
	 * @param e
	 */
    void cmdDelete_actionPerformed(ActionEvent e)
    {
          // After confirmation, the shown record (Company_Id, Staff_HKId) is deleted. The
          // navigator then steps to the next row, or to the first when there is none, and the
          // form, refilled after the move, supplies that neighbour's key. The query is reloaded
          // and the navigator walked back to the neighbour; with no rows left the form is cleared
          // and a message shown.
          if(JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_Delete_prompt")) == JOptionPane.YES_OPTION){
			  if(mstaff.deleteRecord(Company_Id, this.Staff_HKId))
          	{
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_Delete_Success"));
				if(nagative1.CMD_NEXT.isEnabled()){
					nagative1.moveResultSet(2);
				}else if(nagative1.CMD_FIRST.isEnabled()){
					nagative1.moveResultSet(0);
				}
				// The neighbour's key is read from the form, not from the deleted record.
				mstaff.CompanyID = ((ComName)cboCompanyName.getSelectedItem()).comID;
                mstaff.Staff_HKID= txtIDNo.getText().trim().toUpperCase();
                if(!StaffLoadFromManu) {LoadDate(mstaff.CompanyID, "");}
                else {LoadDate(0, ""); }
                nagative1.setResultSet(rs);	// 刷新rs
				if (rs == null ){
					Company_Id   = 0;
					Staff_HKId  = "";
					initForm();
					enableCtrl(chkPayRoll.isSelected(),
										  chkMPF.isSelected(),
										  chkTaxReturn.isSelected(),
										  Statues != broswer);
					JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_Delete_No_Record"));
				}
				else {
					isInsert = true;	// 標記為插入狀態
					Company_Id   = 0;
                    Staff_HKId =   "";
                    nagative1.setResultSet(rs);	// 刷新rs
					SetDateToForm(nagative1.getResultSet());
					try
					{
						nagative1.refreshComponentUI();
						// move to first record
						if(nagative1.CMD_FIRST.isEnabled())
						{
							nagative1.moveResultSet(0);	// 先退回到最初始，此處nagative1使用default的基準
							nagative1.refreshComponentUI();
						}

						// move forward until the previously selected staff is reached
						while(nagative1.CMD_NEXT.isEnabled() && ( (Company_Id!=mstaff.CompanyID)||(!Staff_HKId.equals(mstaff.Staff_HKID)) ))
						{
							if(nagative1.CMD_NEXT.isEnabled())
							{
								nagative1.moveResultSet(2);	// 此處nagative1使用default的基準
								nagative1.refreshComponentUI();
							}
						}
						Company_Id = mstaff.CompanyID;
						Staff_HKId = mstaff.Staff_HKID;
					}
					catch(Exception e3)
					{JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" + e3.toString());}
					finally
					{isInsert = false;	// non-insert state
					}
					SetDateToForm(nagative1.getResultSet());
					enableCtrl(chkPayRoll.isSelected(),chkMPF.isSelected(),chkTaxReturn.isSelected(),Statues != broswer);
				}
			}
			else{
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_Delete_Failure"));
			}
         }
         setOverSeaLabel();
         if(cmdDelete.isEnabled()==false) {policyA.setFocuse(cmdDelete);}// If this button is disabled set focus to next button
    }
    /**
     * Method cmdFind_actionPerformed.
     * @param e
     */
    void cmdFind_actionPerformed(ActionEvent e)
	{
		// Opens the find dialog centred on the screen. It passes the selected company's id, or -1
		// when the frame spans all companies. For a 1280 by 1024 screen and a 400 by 300 dialog,
		// the corner is (440, 362).
		FStaffInfoFind f = null;

		int comID;
		String title = WorkingEnvironment.getResouceString("FStaffInfoFind_title");
		if(!StaffLoadFromManu)
			comID = ((ComName)cboCompanyName.getSelectedItem()).comID;
		else
			comID = -1;
		f = new FStaffInfoFind(WorkingEnvironment.fMain,this,title,true,comID);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = f.getSize();
      if (frameSize.height > screenSize.height)
         frameSize.height = screenSize.height;
      if (frameSize.width > screenSize.width)
         frameSize.width = screenSize.width;
      f.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      f.show();
      if(cmdFind.isEnabled()==false) {policyA.setFocuse(cmdFind);}// If this button is disabled set focus to next button
    }
    /**
     * Method FindNext.
     * @param strStaffName
     * @param fieldName
     */
    void FindNext(String strStaffName,String fieldName){
		// Searches forward from the record after the current one, wrapping to the first record at
		// most twice, for a record whose chosen field matches. fieldName picks the compared text:
		// "staff name" is surname, space, other name; "hkid/passport no" is the ID; "staff id" is
		// the staff ID; any other name compares "". A search text ending in "*" matches when the
		// rest appears anywhere in the field, ignoring case ("CHAN*" matches "WONG CHAN").
		// Otherwise the whole field must equal the text, ignoring case.
		String strTemp = "";
		strStaffName = strStaffName.trim();
		String strStaffNameInScreen = "";
		try{
			int i = 0;
	       	boolean blnIsExist = false;
	       	// Each step is made with blnIsCallFromFind set, so SetDateToForm fills only the
	       	// compared fields.
	       	while(i < 2){
				nagative1.refreshComponentUI();
				if(!nagative1.CMD_NEXT.isEnabled()){
					blnIsCallFromFind = true;	// not refresh rs during the process
		       		nagative1.moveResultSet(0);	// 從第一筆開始搜尋,nagative1移動到第一筆,此處nagative1使用default的基準
	      			nagative1.refreshComponentUI();
		       		blnIsCallFromFind = false;
	       			i++;
				}
				else if(nagative1.CMD_NEXT.isEnabled()){
					blnIsCallFromFind = true;	// not refresh rs during the process
       					nagative1.moveResultSet(2);		// Please not remove this line
	       				blnIsCallFromFind = false;
					nagative1.refreshComponentUI();
				}
				if(fieldName.toLowerCase().equals("staff name")){
					strStaffNameInScreen = txtSurname.getText().trim() + " " + txtOtherName.getText().trim() ;
				}
				else if(fieldName.toLowerCase().equals("hkid/passport no")){
					strStaffNameInScreen = txtIDNo.getText().trim();
				}
									else if(fieldName.toLowerCase().equals("staff id")){
					strStaffNameInScreen = (txtStaffID.getText() + " ").trim();
				}
				if(strStaffName.endsWith("*")){
					strTemp = strStaffName.substring(0,strStaffName.length()-1);
					if(strStaffNameInScreen.toUpperCase().indexOf(strTemp.toUpperCase(),0) >= 0){
						blnIsExist = true;	// 表示nagative1 移到該找到的那一筆
						break;
					}
				}
				else{
					if(strStaffNameInScreen.equalsIgnoreCase(strStaffName)){
						blnIsExist = true;
						break;
					}
				}
	       }
	       // After the loop, a next-then-previous move pair (or previous-then-next) returns to the
	       // same record. The flag is cleared for the second move, so the whole row is loaded.
	       nagative1.refreshComponentUI();
	       if(nagative1.CMD_NEXT.isEnabled()){
				blnIsCallFromFind = true;	// not refresh rs during the process
       		nagative1.moveResultSet(2);
	       	blnIsCallFromFind = false;
	       	nagative1.moveResultSet(1);	// 上一筆,此處nagative1使用default的基準
			}
			else if(nagative1.CMD_PREVIOUS.isEnabled()){
				blnIsCallFromFind = true;	// not refresh rs during the process
	       	nagative1.moveResultSet(1);
	       	blnIsCallFromFind = false;
       	nagative1.moveResultSet(2);
			}
			// A single record gets no move: load it as a move would, so the MPF plans that the
			// company re-selection of the find pass has emptied show again.
			else {
				ResultSetChanged(null);
			}
		}
	catch(Exception e3){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n" + e3.toString());}
	}
    /**
     * Opens the spouse group only for marital index 0 while the combo is enabled. Any other
     * choice, or none, clears the spouse name, ID, ID type and issue country and locks them, so a
     * record with another marital status saves no spouse data.
     */
    void cboMaritalStatus_actionPerformed(ActionEvent e) {
		if(cboMaritalStatus.getSelectedIndex() == 0 && cboMaritalStatus.isEnabled()){
			txtSpouseName.setEditable(true);
			lblSpouseName.setEnabled(true);
			lblSpouseNameRemark.setForeground(Color.BLACK);

			txtSpouseID.setEditable(true);
			lblSpouseID.setEnabled(true);

			cboSpouseIDType.setEnabled(true);
			lblSpouseIDType.setEnabled(true);
			txtSpousePassportCountry.setEditable(true);
			lblSpouseIssueCountry.setEnabled(true);
			}
		else{
			txtSpouseName.setEditable(false);
			txtSpouseName.setText("");
			lblSpouseName.setEnabled(false);
			lblSpouseNameRemark.setForeground(Color.GRAY);
			txtSpouseID.setText("");
			txtSpouseID.setEditable(false);
			lblSpouseID.setEnabled(false);
			cboSpouseIDType.setEnabled(false);
			cboSpouseIDType.setSelectedIndex(-1);
			lblSpouseIDType.setEnabled(false);
			txtSpousePassportCountry.setEditable(false);
			txtSpousePassportCountry.setText("");
			lblSpouseIssueCountry.setEnabled(false);
		}
	}
	void chkMPF_itemStateChanged(ItemEvent e) {
	}
	/**
	 * Rebuilds the five plan combos from OjPlan for the selected scheme. That scheme's plans with
	 * planNature "1.0" go to the mandatory combo, and all others go to each of the four voluntary
	 * combos, which share the same Plan objects. Each combo then gets a trailing blank string item
	 * and no selection. Example: plans A ("1.0"), B and C give cboMPlan [A, ""] and each voluntary
	 * combo [B, C, ""]. With no scheme all five are only emptied.
	 */
	void cboMPFScheme_actionPerformed(ActionEvent e) {
		if(cboMPFScheme.getSelectedIndex() == -1){
			cboMPlan.removeAllItems();
			cboVPlan1.removeAllItems();
			cboVPlan2.removeAllItems();
			cboVPlan3.removeAllItems();
			cboVPlan4.removeAllItems();

		}else{
			cboMPlan.removeAllItems();
			cboVPlan1.removeAllItems();
			cboVPlan2.removeAllItems();
			cboVPlan3.removeAllItems();
			cboVPlan4.removeAllItems();
			int intScheme = OjPlan.length;
			Object[] tempObject = OjPlan;
			String strSchemeName = (String)cboMPFScheme.getSelectedItem();
			for(int i=0; i < intScheme; i++)
			{
				if(((Plan)tempObject[i]).SchemeNo.equals(strSchemeName)){
					if (((Plan)tempObject[i]).planNature.equals("1.0")) // 1.0 means MPF Plan
					{
						cboMPlan.addItem((Plan)tempObject[i]);
					}
					else
					{
						cboVPlan1.addItem((Plan)tempObject[i]);
						cboVPlan2.addItem((Plan)tempObject[i]);
						cboVPlan3.addItem((Plan)tempObject[i]);
						cboVPlan4.addItem((Plan)tempObject[i]);
					}
				}
			}
			cboMPlan.addItem("");	//Include one blank item
			cboMPlan.setSelectedIndex(-1);	//reset the combo box
			cboVPlan1.addItem("");	//Include one blank item
			cboVPlan2.addItem("");	//Include one blank item
			cboVPlan3.addItem("");	//Include one blank item
			cboVPlan4.addItem("");	//Include one blank item

			cboVPlan1.setSelectedIndex(-1);	//reset the combo box

			cboVPlan2.setSelectedIndex(-1);	//reset the combo box

			cboVPlan3.setSelectedIndex(-1);	//reset the combo box

			cboVPlan4.setSelectedIndex(-1);	//reset the combo box
		}
	}
	void cmd56E_actionPerformed(ActionEvent e){

		// Opens IR56E with a commencement date in dd-MM-yyyy form: the employment date, replaced
		// by the intragroup date when that is set. Example: employment on 1 April 2010 and
		// intragroup on 15 January 2011 give "15-01-2011".
		String commencementDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

		if(DTDoE.getDate() != null)
			commencementDate = sdf.format(this.DTDoE.getDate());
		if(DTInterGroup.getDate() != null)
			commencementDate = sdf.format(this.DTInterGroup.getDate());


			FStaffInfo_IR56E internalFrame = FStaffInfo_IR56E.getInstance(parent,Staff_HKId,Company_Id,Staff_Name,Company_Name,commencementDate);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setSize( 800, 650 );
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * @param e
	 */
	void cboIDType_actionPerformed(ActionEvent e)
	{
				// Index 1 unlocks the passport issue country, with a red label for tax return
				// staff; any other type, or none, clears and locks it.
				if(cboIDType.getSelectedIndex() == 1)
				{
					txtPassportIssueCountry.setEditable(true);
					lblPsportCountry.setEnabled(true);
					if (chkTaxReturn.isSelected())
					{
						lblPsportCountry.setForeground(Color.red);
					}
					else
						lblPsportCountry.setForeground(Color.BLACK);
				}
				else
				{
					txtPassportIssueCountry.setEditable(false);
					txtPassportIssueCountry.setText("");
					lblPsportCountry.setEnabled(false);
					lblPsportCountry.setForeground(Color.gray);

				}
	}
	void cmd56B_actionPerformed(ActionEvent e)
	{
				// Opens IR56B for the shown staff and company at the top-left corner, 800 by 650
				// pixels.
				FStaffInfo_IR56B internalFrame = FStaffInfo_IR56B.getInstance(Staff_HKId,Company_Id,Staff_Name,Company_Name);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setSize( 800, 650 );
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	void cmd56F_actionPerformed(ActionEvent e)
	{
				// Opens IR56F for the shown company and ID at 800 by 600 pixels;
				// cmdSave_actionPerformed also calls this after saving a leaving date.
				FStaffInfo_IR56F internalFrame = FStaffInfo_IR56F.getInstance(this,Company_Id,Staff_HKId);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setSize( 800, 600 );
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	  /**************************************
	  *  Use Effect Date To get Combobox Item
	 **************************************/
	private void getPlanItem(String planID,JComboBox box)
	{
		// Used when a row has a plan but no effective date. It reads the plan's latest EFFECT_DATE
		// from the PLAN table, matching PLAN_NO with LIKE on planID, and selects through the
		// three-argument version. With no row, or after a failed query and its message, the date
		// stays null and the selection is left as it was. The connection is closed in the finally
		// block.
		java.sql.Date EffectDate = null;
		Connection connection = null;
		PreparedStatement prepared_statement = null;
		ResultSet result_set = null;
		try{
			connection = DBAccess.connect("");

			String sql = "SELECT max(`EFFECT_DATE`) AS max_EFFECT_DATE FROM PLAN WHERE PLAN_NO LIKE ?";

			prepared_statement = connection.prepareStatement(sql);

			prepared_statement.setString(1, planID);

			result_set = prepared_statement.executeQuery();

			if (result_set.next()) {
				EffectDate = result_set.getDate("max_EFFECT_DATE");

			}
		}catch(Exception exception){
			try{
					connection.rollback();
			}catch(Exception e1){
				e1.printStackTrace();
			}
			JAslMessagePane.showMessageDialog(null,exception.toString());
		}finally{
			if (connection != null && prepared_statement != null ) {
				CommonFunction.CloseConnection(connection,prepared_statement,result_set);
			}
					prepared_statement= null;
					connection = null;
					result_set = null;
		}
			System.gc();
		this.getPlanItem(planID,EffectDate,box);
	}
	 /**************************************
	 *  Use Effect Date To get Combobox Item
	 **************************************/
	private void getPlanItem(String planID,java.sql.Date EffectDate,JComboBox box)
	{
		// The combo must already hold the scheme's plans from cboMPFScheme_actionPerformed; an
		// empty combo is left alone.
		if(box.getItemCount() == 0)
			return;
		SimpleDateFormat spdf = new SimpleDateFormat("dd/MM/yyyy");

		for(int i=0;i < box.getItemCount(); i++)
		{
			// An item is chosen only when its PlanID equals planID exactly and its effectDate text
			// matches the date in dd/MM/yyyy form, e.g. 1 March 2010 gives "01/03/2010". Only the
			// first match is selected, and with none (or no date) the selection is left as it was.
			// The blank item at the end is no Plan.
			if (box.getItemAt(i) instanceof Plan && EffectDate != null &&
				((Plan)box.getItemAt(i)).PlanID.equals(planID)&&
				((Plan)box.getItemAt(i)).effectDate.equals(spdf.format(EffectDate)))
			{
				box.setSelectedIndex(i);
				break;

			}
		}
	}
	 /**************************************
	 *  Use Company ID To get Company Item
	 **************************************/
	private void getSelectItemForCompany(int ComID,JComboBox box)
	{
		// Selects the first company whose comID equals ComID, which runs
		// cboCompanyName_actionPerformed; with no match the selection is unchanged. Every item is
		// cast to ComName.
		if(box.getItemCount() == 0)
			return;

		for(int i=0;i < box.getItemCount(); i++)
		{
			if (((ComName)box.getItemAt(i)).comID == ComID)
			{
				box.setSelectedIndex(i);
				break;

			}
		}
	}
	/**
	* Method cmdPrintPaySlip_actionPerformed.
	* @param e
	*/
  void cmdPrintPaySlip_actionPerformed(ActionEvent e)
  {
    // Opens the pay slip report for the shown company and for the ID and name as currently typed,
    // refreshing Staff_Name from the name fields. The company id is passed both as a number and as
    // its decimal text, e.g. 15 and "15".
    String StaffHKId  = txtIDNo.getText();
    Staff_Name = txtSurname.getText() + " " + txtOtherName.getText();

    FRptPaySlip internalFrame = FRptPaySlip.getInstance( Company_Id, Integer.toString(Company_Id,10),
             Company_Name, StaffHKId,Staff_Name);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height)
       frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
       frameSize.width = screenSize.width;
    internalFrame.setSize( 450, 390 );
    internalFrame.setLocation( 0,0 );
    internalFrame.setVisible(true);
    try
    {
       internalFrame.setSelected(true);
    }
    catch (Exception ex){ex.printStackTrace();}
  }
		void cmdI2_actionPerformed(ActionEvent e)
		{
				// As cmdI1_actionPerformed, for the first voluntary plan, with false as the last
				// argument.
				FRelevantIncome internalFrame = FRelevantIncome.getInstance(((String)cboMPFScheme.getSelectedItem()),
				                             ((Plan)cboVPlan1.getSelectedItem()).PlanID,false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setMaximumSize(frameSize);
		internalFrame.setMinimumSize(frameSize);
		internalFrame.setSize( frameSize);
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		}
		void cmdI3_actionPerformed(ActionEvent e)
		{
				// As cmdI1_actionPerformed, for the second voluntary plan, with false as the last
				// argument.
				FRelevantIncome internalFrame = FRelevantIncome.getInstance(((String)cboMPFScheme.getSelectedItem()),
				                             ((Plan)cboVPlan2.getSelectedItem()).PlanID,false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setMaximumSize(frameSize);
		internalFrame.setMinimumSize(frameSize);
		internalFrame.setSize( frameSize);
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		}
				void cmdI4_actionPerformed(ActionEvent e)
				{
							// As cmdI1_actionPerformed, for the third voluntary plan, with false
							// as the last argument.
							FRelevantIncome internalFrame = FRelevantIncome.getInstance(((String)cboMPFScheme.getSelectedItem()),
							                             ((Plan)cboVPlan3.getSelectedItem()).PlanID,false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		internalFrame.setMaximumSize(frameSize);
		internalFrame.setMinimumSize(frameSize);
		internalFrame.setSize( frameSize);
		internalFrame.setLocation( 0,0 );
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void cmdI5_actionPerformed(ActionEvent e) {
		// As cmdI1_actionPerformed, for the fourth voluntary plan, with false as the last
		// argument.
		FRelevantIncome internalFrame = FRelevantIncome.getInstance((String)cboMPFScheme.getSelectedItem(),((Plan)cboVPlan4.getSelectedItem()).PlanID, false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		internalFrame.setMaximumSize(frameSize);
		internalFrame.setMinimumSize(frameSize);
		internalFrame.setSize(frameSize);
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	void cmdP1_actionPerformed(ActionEvent e) {
		// As cmdP5_actionPerformed, for the mandatory plan and its effective date.
		FStaffInfo_PlanDetails internalFrame = FStaffInfo_PlanDetails.getInstance(	(String)cboMPFScheme.getSelectedItem(),
				Integer.toString(((ComName)cboCompanyName.getSelectedItem()).comID),((ComName)cboCompanyName.getSelectedItem()).comName,
				((Plan)cboMPlan.getSelectedItem()).PlanID,new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveM.getDate()),txtIDNo.getText());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		internalFrame.pack();
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	void cmdP2_actionPerformed(ActionEvent e) {
		// As cmdP5_actionPerformed, for the first voluntary plan and its effective date.
		FStaffInfo_PlanDetails internalFrame = FStaffInfo_PlanDetails.getInstance(	(String)cboMPFScheme.getSelectedItem(),
				Integer.toString(((ComName)cboCompanyName.getSelectedItem()).comID),((ComName)cboCompanyName.getSelectedItem()).comName,
				((Plan)cboVPlan1.getSelectedItem()).PlanID,new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveV1.getDate()),txtIDNo.getText());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		internalFrame.pack();
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	void cmdP3_actionPerformed(ActionEvent e) {
		// As cmdP5_actionPerformed, for the second voluntary plan and its effective date.
		FStaffInfo_PlanDetails internalFrame = FStaffInfo_PlanDetails.getInstance(	(String)cboMPFScheme.getSelectedItem(),
				Integer.toString(((ComName)cboCompanyName.getSelectedItem()).comID),((ComName)cboCompanyName.getSelectedItem()).comName,
				((Plan)cboVPlan2.getSelectedItem()).PlanID,new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveV2.getDate()),txtIDNo.getText());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		internalFrame.pack();
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	void cmdP4_actionPerformed(ActionEvent e) {
		// As cmdP5_actionPerformed, for the third voluntary plan and its effective date.
		FStaffInfo_PlanDetails internalFrame = FStaffInfo_PlanDetails.getInstance(	(String)cboMPFScheme.getSelectedItem(),
				Integer.toString(((ComName)cboCompanyName.getSelectedItem()).comID),((ComName)cboCompanyName.getSelectedItem()).comName,
				((Plan)cboVPlan3.getSelectedItem()).PlanID,new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveV3.getDate()),txtIDNo.getText());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		internalFrame.pack();
		internalFrame.setLocation(0, 0);
		internalFrame.setVisible(true);
		try {
			internalFrame.setSelected(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	void cboCompanyName_actionPerformed(ActionEvent e) {


		// Takes the company's name and service flags. Each box is ticked from the company and
		// enabled only if ticked, so a service the company lacks cannot be chosen. The scheme
		// combo is rebuilt to hold only the company's scheme, which is selected when MPF applies
		// and so rebuilds the plan combos. Example: a company with payroll and MPF but no tax
		// return leaves chkTaxReturn unticked and disabled, with its scheme selected at index 0.
		// enableCtrl then applies the result in the current mode.
		if (cboCompanyName.getSelectedIndex() == -1)
			Company_Name = "";
		else {
			Company_Name = ((ComName) cboCompanyName.getSelectedItem()).comName;
			Be_Payroll =((ComName)cboCompanyName.getSelectedItem()).payroll ;
			Be_MPF =  ((ComName)cboCompanyName.getSelectedItem()).mpf;
			Be_Tax =  ((ComName)cboCompanyName.getSelectedItem()).taxreturn;

			chkMPF.setSelected(Be_MPF);
			chkPayRoll.setSelected(Be_Payroll);
			chkTaxReturn.setSelected(Be_Tax);


			cboMPFScheme.removeAllItems();
			if (!chkMPF.isSelected()) {
				chkMPF.setEnabled(false);
				cboMPFScheme.setSelectedIndex(-1);
			} else {
				chkMPF.setEnabled(true);
				cboMPFScheme.removeAllItems();
				cboMPFScheme
				.addItem(((ComName) cboCompanyName
						.getSelectedItem()).schemeNo);
				cboMPFScheme.setSelectedIndex(0);
			}

			if (!chkPayRoll.isSelected())
				chkPayRoll.setEnabled(false);
			else
				chkPayRoll.setEnabled(true);

			if (!chkTaxReturn.isSelected())
				chkTaxReturn.setEnabled(false);
			else
				chkTaxReturn.setEnabled(true);

			 enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(),(Statues != broswer));
		}
	}
	/**
	 * Starts re-employing the shown, terminated staff as a new record. The leaving date is read
	 * from the picker's year, month and day and moved back 5 years into
	 * WorkingEnvironment.terminationDate: 15/6/2012 gives "2007-6-15", which java.sql.Date.valueOf
	 * reads as 15 June 2007. The personal data is copied into pStaffInfo before
	 * cmdNew_actionPerformed clears the form, and loadPStaffInfo puts it back afterwards. Refusing
	 * the prompt clears the re-employment flag.
	 */
	void cmdRemploy_actionPerformed(ActionEvent e) {
		if (JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_Remploy_prompt")) == JAslOptionPane.YES_OPTION) {
			int year = new Integer(String.valueOf(DTTerm.cboYear.getSelectedItem())).intValue() - 5;
			int month = new Integer(String.valueOf(DTTerm.cboMonth.getSelectedItem())).intValue();
			int day = new Integer(String.valueOf(DTTerm.cboDate.getSelectedItem())).intValue();
			java.sql.Date jsqlD = java.sql.Date.valueOf(new StringBuffer().append(year).append("-").append(month).append("-").append(day).toString());
			WorkingEnvironment.terminationDate = jsqlD;
			WorkingEnvironment.isReemploy = true;
			pStaffInfo = new PStaffInfo();
			setPStaffInfo();
			cmdNew_actionPerformed(e);
			loadPStaffInfo();
		}else{
			WorkingEnvironment.isReemploy = false;
		}
		System.out.println(WorkingEnvironment.isReemploy);
	}
	/**
	 * Copies the personal, identity, address and tax fields, the birth date and the leaving date
	 * into pStaffInfo. Combo choices are stored as English values via GetSelectItem, text is not
	 * trimmed except in the full name, and employment and MPF data are not copied.
	 */
	public void setPStaffInfo(){
		pStaffInfo.setStaffHKIDType(GetSelectItem(cboIDType,IDTYPE));
		pStaffInfo.setName(new StringBuffer().append(txtSurname.getText().trim().toUpperCase()).append(" ").append(txtOtherName.getText().trim().toUpperCase()).toString());
		pStaffInfo.setTitle(GetSelectItem(cboTitle,Title));
		pStaffInfo.setStaffID(txtStaffID.getText());
		pStaffInfo.setStaffHKID(txtIDNo.getText());
		pStaffInfo.setPassportIssueCountry(txtPassportIssueCountry.getText());
		pStaffInfo.setSex(GetSelectItem(cboSex,Sex));
		pStaffInfo.setPayrollAcNo(txtAccNo.getText());
		pStaffInfo.setPayrollAcName(txtAccName.getText());
		pStaffInfo.setMarital(GetSelectItem(cboMaritalStatus,MaritalStatus));
		pStaffInfo.setSpouseName(txtSpouseName.getText());
		pStaffInfo.setSpouseIDType(GetSelectItem(cboSpouseIDType,IDTYPE));
		pStaffInfo.setSpouseIDNo(txtSpouseID.getText());
		pStaffInfo.setSpouseIDIssueCountry(txtSpousePassportCountry.getText());
		pStaffInfo.setOverseaConcern(GetSelectItem(cboOverseasConcern,OverseaConcern));
		pStaffInfo.setOverseaConernName(txtNameOverseaConcern.getText());
		pStaffInfo.setOverseaConcernAdd1(txtOverseaAddr1.getText());
		pStaffInfo.setOverseaConcernAdd2(txtOverseaAddr2.getText());
		pStaffInfo.setOverseaConcernAdd3(txtOverseaAddr3.getText());
		pStaffInfo.setOverseaConcernAmount(ftfOverseaConcernAmount.getText());
		pStaffInfo.setCorrAddr1(txtConAddr1.getText());
		pStaffInfo.setCorrAddr2(txtConAddr2.getText());
		pStaffInfo.setCorrAddr3(txtConAddr3.getText());
		pStaffInfo.setCorrArea(GetSelectItem(cboConAddrArea, corArea));
		pStaffInfo.setPriEplr(txtPrincipalEmployer.getText());
		pStaffInfo.setSalaryTaxFileNo(txtSalaryTaxFileNO.getText());
		pStaffInfo.setSurname(txtSurname.getText());
		pStaffInfo.setOthername(txtOtherName.getText());
		pStaffInfo.setChineseName(txtChineseName.getText());
		pStaffInfo.setCapacity(txtCapacity.getText());
		pStaffInfo.setFlat(txtFLT.getText());
		pStaffInfo.setFloor(txtF.getText());
		pStaffInfo.setBlock(txtBLK.getText());
		pStaffInfo.setBuilding(txtBLDEST.getText());
		pStaffInfo.setEst(txtS.getText());
		pStaffInfo.setDistrict(txtDIS.getText());
		pStaffInfo.setArea(GetSelectItem(cboArea,Area));
		pStaffInfo.setDob(DTDoB.getDate());
		pStaffInfo.setTermDate(DTTerm.getDate());
	}
	/**
	 * Writes every stored value to standard output, then puts the snapshot back into the cleared
	 * form and keeps the old leaving date in lastTermDate for validateForm.
	 */
	public void loadPStaffInfo(){
		System.out.println(pStaffInfo.getStaffHKIDType());
		System.out.println(pStaffInfo.getName());
		System.out.println(pStaffInfo.getTitle());
		System.out.println(pStaffInfo.getStaffID());
		System.out.println(pStaffInfo.getStaffHKID());
		System.out.println(pStaffInfo.getPassportIssueCountry());
		System.out.println(pStaffInfo.getSex());
		System.out.println(pStaffInfo.getPayrollAcNo());
		System.out.println(pStaffInfo.getPayrollAcName());
		System.out.println(pStaffInfo.getMarital());
		System.out.println(pStaffInfo.getSpouseName());
		System.out.println(pStaffInfo.getSpouseIDType());
		System.out.println(pStaffInfo.getSpouseIDNo());
		System.out.println(pStaffInfo.getSpouseIDIssueCountry());
		System.out.println(pStaffInfo.getOverseaConcern());
		System.out.println(pStaffInfo.getOverseaConernName());
		System.out.println(pStaffInfo.getOverseaConcernAdd1());
		System.out.println(pStaffInfo.getOverseaConcernAdd2());
		System.out.println(pStaffInfo.getOverseaConcernAdd3());
		System.out.println(pStaffInfo.getOverseaConcernAmount());
		System.out.println(pStaffInfo.getCorrAddr1());
		System.out.println(pStaffInfo.getCorrAddr2());
		System.out.println(pStaffInfo.getCorrAddr3());
		System.out.println(pStaffInfo.getCorrArea());
		System.out.println(pStaffInfo.getPriEplr());
		System.out.println(pStaffInfo.getSalaryTaxFileNo());
		System.out.println(pStaffInfo.getSurname());
		System.out.println(pStaffInfo.getOthername());
		System.out.println(pStaffInfo.getChineseName());
		System.out.println(pStaffInfo.getFlat());
		System.out.println(pStaffInfo.getFloor());
		System.out.println(pStaffInfo.getBlock());
		System.out.println(pStaffInfo.getBuilding());
		System.out.println(pStaffInfo.getEst());
		System.out.println(pStaffInfo.getDistrict());
		System.out.println(pStaffInfo.getArea());
		System.out.println("End");

		ComFunction.SetSelectItem(cboIDType,IDTYPE,pStaffInfo.getStaffHKIDType());
		txtSurname.setText(pStaffInfo.getSurname());
		txtOtherName.setText(pStaffInfo.getOthername());
		ComFunction.SetSelectItem(cboTitle, Title, pStaffInfo.getTitle());
		txtStaffID.setText(pStaffInfo.getStaffID());
		txtIDNo.setText(pStaffInfo.getStaffHKID());
		txtPassportIssueCountry.setText(pStaffInfo.getPassportIssueCountry());
		ComFunction.SetSelectItem(cboSex, Sex, pStaffInfo.getSex());
		txtAccNo.setText(pStaffInfo.getPayrollAcNo());
		txtAccNo.setText(pStaffInfo.getPayrollAcNo());
		txtAccName.setText(pStaffInfo.getPayrollAcName());
		// A marital value of "*" is turned back into the English text of FStaffInfo_Martial_Item6,
		// the same key that filled MaritalStatus[5], so SetSelectItem can find it.
		String strTempMarital = pStaffInfo.getMarital();
		if(strTempMarital.equals("*")){
			strTempMarital = ComFunction.GetEngString("FStaffInfo_Martial_Item6");
		}
		ComFunction.SetSelectItem(cboMaritalStatus, MaritalStatus, strTempMarital);
		txtSpouseName.setText(pStaffInfo.getSpouseName());
		ComFunction.SetSelectItem(cboSpouseIDType, IDTYPE, pStaffInfo.getSpouseIDType());
		txtSpouseID.setText(pStaffInfo.getSpouseIDNo());
		txtSpousePassportCountry.setText(pStaffInfo.getSpouseIDIssueCountry());
		ComFunction.SetSelectItem(cboOverseasConcern, OverseaConcern, pStaffInfo.getOverseaConcern());
		txtNameOverseaConcern.setText(pStaffInfo.getOverseaConernName());
		txtOverseaAddr1.setText(pStaffInfo.getOverseaConcernAdd1());
		txtOverseaAddr2.setText(pStaffInfo.getOverseaConcernAdd2());
		txtOverseaAddr3.setText(pStaffInfo.getOverseaConcernAdd3());
		ftfOverseaConcernAmount.setText(pStaffInfo.getOverseaConcernAmount());
		txtConAddr1.setText(pStaffInfo.getCorrAddr1());
		txtConAddr2.setText(pStaffInfo.getCorrAddr2());
		txtConAddr3.setText(pStaffInfo.getCorrAddr3());
		ComFunction.SetSelectItem(cboConAddrArea, corArea, pStaffInfo.getCorrArea());
		txtPrincipalEmployer.setText(pStaffInfo.getPriEplr());
		txtSalaryTaxFileNO.setText(pStaffInfo.getSalaryTaxFileNo());
		txtChineseName.setText(pStaffInfo.getChineseName());
		txtCapacity.setText(pStaffInfo.getCapacity());
		txtFLT.setText(pStaffInfo.getFlat());
		txtF.setText(pStaffInfo.getFloor());
		txtBLK.setText(pStaffInfo.getBlock());
		txtBLDEST.setText(pStaffInfo.getBuilding());
		txtS.setText(pStaffInfo.getEst());
		txtDIS.setText(pStaffInfo.getDistrict());
		ComFunction.SetSelectItem(cboArea, Area, pStaffInfo.getArea());
		DTDoB.setDate(pStaffInfo.getDob());
		lastTermDate = pStaffInfo.getTermDate();
	}
	/**
	 * Index 0 opens the overseas concern name, address lines and amount. Any other choice, or
	 * none, locks them and clears the name and address lines.
	 */
	void cboOverseasConcern_actionPerformed(ActionEvent e) {
		if (cboOverseasConcern.getSelectedIndex() == 0){
			txtOverseaAddr1.setEditable(true);
			txtOverseaAddr2.setEditable(true);
			txtOverseaAddr3.setEditable(true);
			ftfOverseaConcernAmount.setEditable(true);
			txtNameOverseaConcern.setEditable(true);
			lblAddrOfOversea.setEnabled(true);
			lblOverseaAmount.setEnabled(true);
			lblNameOversea.setEnabled(true);
		}
		else{
			txtOverseaAddr1.setEditable(false);
			txtOverseaAddr2.setEditable(false);
			txtOverseaAddr3.setEditable(false);
			txtOverseaAddr1.setText("");
			txtOverseaAddr2.setText("");
			txtOverseaAddr3.setText("");
			ftfOverseaConcernAmount.setEditable(false);
			txtNameOverseaConcern.setEditable(false);
			txtNameOverseaConcern.setText("");
			lblAddrOfOversea.setEnabled(false);
			lblOverseaAmount.setEnabled(false);
			lblNameOversea.setEnabled(false);

		}

	}
	/**
	 * Greys the three overseas labels unless index 0 is selected; enableCtrl calls it last, and
	 * most record changes call it too.
	 */
	void setOverSeaLabel(){
		if (cboOverseasConcern.getSelectedIndex() == 0){
			lblAddrOfOversea.setEnabled(true);
			lblOverseaAmount.setEnabled(true);
			lblNameOversea.setEnabled(true);

		}
		else{
			lblAddrOfOversea.setEnabled(false);
			lblOverseaAmount.setEnabled(false);
			lblNameOversea.setEnabled(false);
		}
	}

	/**
	 * Index 1 opens the spouse's issue country; any other type clears and locks it. The label is
	 * black either way.
	 */
	void cboSpouseIDType_actionPerformed(ActionEvent e) {
		if (cboSpouseIDType.getSelectedIndex() == 1){

			txtSpousePassportCountry.setEditable(true);
			lblSpouseIssueCountry.setEnabled(true);
			lblSpouseIssueCountry.setForeground(Color.black);
		}
		else{
			txtSpousePassportCountry.setEditable(false);
			txtSpousePassportCountry.setText("");
			lblSpouseIssueCountry.setEnabled(false);
			lblSpouseIssueCountry.setForeground(Color.black);
		}

	}
	void DTTerm_focusLost(FocusEvent e) {
	}
	void cmdClear_focusLost(FocusEvent e) {
	}
	void cmdClear_focusGain(FocusEvent e) {
	}
	void DTTerm_ancestorAdded(AncestorEvent e) {
	}
	// A pending focus-gained event on the Clear or Save button is replayed after the check
	void DTTerm_calendaFocusLost(CalendarFocusEvent e) {
		// The pending event's source counts as the Clear or Save button when its toString holds
		// "JAslButton" and that button's caption from the resource strings. The peek happens
		// before the blnEditing test, and only an edit goes further: a pending Clear is clicked at
		// once with no warning. Otherwise MPF staff with a leaving date get the
		// FStaffInfo_Termination message, and then a pending Save is clicked.
		boolean isClickSave=false;
		boolean isClickCancel=false;

		AWTEvent eev = Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent(FocusEvent.FOCUS_GAINED);
		if (eev!=null){
			if (eev.getSource().toString().indexOf("JAslButton")!=-1 && eev.getSource().toString().indexOf(WorkingEnvironment.getResouceString("FStaffInfo_Clear"))!=-1)
				isClickCancel=true;
			if (eev.getSource().toString().indexOf("JAslButton")!=-1 && eev.getSource().toString().indexOf(WorkingEnvironment.getResouceString("FStaffInfo_Save"))!=-1)
				isClickSave=true;
		}

		if (!blnEditing) return;

		if (isClickCancel){
			cmdClear.doClick();
			return;
		}

		if (!DTTerm.isNullDate() && this.chkMPF.isSelected())
			JAslMessagePane.showMessageDialog(null,
											  WorkingEnvironment.getResouceString(
				"FStaffInfo_Termination"));

		if (isClickSave)
			cmdSave.doClick();
	}
	void DTDoE_calendaFocusLost(CalendarFocusEvent e) {
		// Runs when focus leaves the employment date, and an invalid date keeps the focus there.
		// For MPF staff the MPF join date becomes the later of the employment date and 1 December
		// 2000 (GregorianCalendar counts months from 0, so 11 is December): 15 June 1998 gives 1
		// December 2000, and 3 March 2005 gives 3 March 2005. When any voluntary plan is chosen,
		// the voluntary join date is set to the employment date.
		GregorianCalendar gc = new GregorianCalendar(2000, 11, 1);

		if (!DTDoE.checkValidateion()) {
			DTDoE.requestFocus();
			return;
		}
		if (!DTDoE.isNullDate() && this.chkMPF.isSelected())
			if (DTDoE.getDate().before(gc.getTime()))
				DTJoinMPlan.setDate(gc.getTime());
			else
				DTJoinMPlan.setDate(DTDoE.getDate());

		if (cboVPlan1.getSelectedIndex() !=-1 || cboVPlan2.getSelectedIndex() !=-1 ||
				cboVPlan3.getSelectedIndex() !=-1 || cboVPlan4.getSelectedIndex() !=-1 )
			DTJoinVPlan.setDate(DTDoE.getDate());
	}
	/**
	 * Title item 0 sets sex item 0, and title items 1 or 2 set sex item 1. A typed or appended
	 * title leaves sex unchanged.
	 */
	void cboTitle_actionPerformed(ActionEvent e) {
		if (cboTitle.getSelectedIndex() == 0) {
			cboSex.setSelectedIndex(0);
		} else if (cboTitle.getSelectedIndex() == 1 ||
				   cboTitle.getSelectedIndex() == 2) {
			cboSex.setSelectedIndex(1);
		}
	}
	/**
	 * While modifying, warns with FStaffInfo_Vplan_Change when the first voluntary plan differs
	 * from the one held at the start of the edit. Nothing is checked when that snapshot is -1.
	 */
	void cboVPlan1_focusLost(FocusEvent e) {
		if (vplan1 != -1) {
			if (Statues == modify) {
				if (cboVPlan1.getSelectedIndex() != vplan1)
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("FStaffInfo_Vplan_Change"));
			}
		}
	}
	/**
	 * As cboVPlan1_focusLost, for the second voluntary plan.
	 */
	void cboVPlan2_focusLost(FocusEvent e) {
		if (vplan2 != -1) {
			if (Statues == modify) {
				if (cboVPlan2.getSelectedIndex() != vplan2)
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("FStaffInfo_Vplan_Change"));
			}
		}
	}
	/**
	 * As cboVPlan1_focusLost, for the third voluntary plan.
	 */
	void cboVPlan3_focusLost(FocusEvent e) {
		if (vplan3 != -1) {
			if (Statues == modify) {
				if (cboVPlan3.getSelectedIndex() != vplan3)
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("FStaffInfo_Vplan_Change"));
			}
		}
	}
	/**
	 * As cboVPlan1_focusLost, for the fourth voluntary plan.
	 */
	void cboVPlan4_focusLost(FocusEvent e) {
		if (vplan4 != -1) {
			if (Statues == modify) {
				if (cboVPlan4.getSelectedIndex() != vplan4)
					JAslMessagePane.showMessageDialog(null,
							WorkingEnvironment.getResouceString("FStaffInfo_Vplan_Change"));
			}
		}
	}
	/**
	 * Registers the frame for the three boxes' item events; the constructor calls it only after
	 * the first record is on screen.
	 */
	private void addItemListener() {
		this.chkMPF.addItemListener(this);
		this.chkPayRoll.addItemListener(this);
		this.chkTaxReturn.addItemListener(this);
	}
	/**
	 * Copies the shown staff to another company. FCopyStaff returns the chosen company id, or -1
	 * when cancelled, and the copy is made only when that company offers every service ticked
	 * here.
	 */
	void cmdCopy_actionPerformed(ActionEvent e) {
		int intCompanyID = FCopyStaff.showConfirmDialog("",this.Company_Id);
		boolean blnValidateResult = false;
		if (intCompanyID != -1) {
			blnValidateResult = ValidateDesCompany(intCompanyID);
			if (blnValidateResult) {
				CopyStaff(intCompanyID);
			}
		}

	}
	/*
	 * 验证目标公司与源公司之间的信息是否匹配
	 *
	 * @parem int intCompanyID
	 *
	 */
	boolean ValidateDesCompany(int intCompanyID) {
		// Reads the target company's payroll, MPF and tax return flags and fails when any service
		// ticked on this record is off there; a missing company row leaves all three false.
		// Example: a payroll and MPF record sent to a payroll-only company shows
		// FCopyStaff_Info_Not_Match and returns false. A database error also returns false. The
		// local rs shadows the field, so the navigator's result set is not touched.
		PreparedStatement prestmt = null;
		Connection myConn = DBAccess.connect("");
		ResultSet rs = null;
		boolean blnDesIsPayroll = false;
		boolean blnDesIsMPF = false;
		boolean blnDesIsTaxReturn = false;

		try {
			String strSql = "SELECT  PAYROLL_USED,MPF_USED,TAXRTN_USED  FROM  COMPANY_INFO  where COMPANY_ID=?";
			prestmt = myConn.prepareStatement(strSql);
			prestmt.setInt(1, intCompanyID);
			rs = prestmt.executeQuery();
			if (rs.next()) {
				blnDesIsPayroll = rs.getBoolean(1);
				blnDesIsMPF = rs.getBoolean(2);
				blnDesIsTaxReturn = rs.getBoolean(3);
			}

			System.out.print(chkPayRoll.isSelected());
			System.out.print(blnDesIsPayroll);
			System.out.print(chkMPF.isSelected());
			System.out.print(blnDesIsMPF);
			System.out.print(chkTaxReturn.isSelected());
			System.out.print(blnDesIsTaxReturn);
			if ( (chkPayRoll.isSelected() == true && blnDesIsPayroll == false) || (chkMPF.isSelected() == true && blnDesIsMPF == false) || (chkTaxReturn.isSelected() == true && blnDesIsTaxReturn == false)) {
				JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FCopyStaff_Info_Not_Match"));
				return false;
			}
			else
				return true;
		}catch (Exception err) {
			JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
			return false;
		}
		finally {
			CommonFunction.CloseConnection(myConn, prestmt,null);
			prestmt = null;
			myConn = null;
		}
	}
	/*
	 *
	 * 复制员工信息，用mstaff对象的方法来做
	 *
	 *
	 * @param int intCompanyID
	 *
	 */
	void CopyStaff(int intCompanyID)
	{

		// Fills mstaff from the form, changes only its company to the target and calls copyStaff:
		// 2 means success, 1 failure, and any other result shows nothing. Only a frame that spans
		// all companies reloads its query, since the copy belongs to another company. It walks the
		// navigator with isInsert set, as after a save, and then takes mstaff's key, which now
		// carries the target company.
		GetDataFromForm();

		String strCurrentHKID=mstaff.Staff_HKID;
		int intCurrentCompanyID=mstaff.CompanyID;
		mstaff.CompanyID = intCompanyID;
		int intRs=mstaff.copyStaff();
		if (intRs == 2) {
			if (StaffLoadFromManu) {
				LoadDate(0,"");
				isInsert = true;
				Company_Id=0;
				Staff_HKId="";
				nagative1.setResultSet(rs);
				SetDateToForm(nagative1.getResultSet());
				try {
					nagative1.refreshComponentUI();
					if (nagative1.CMD_FIRST.isEnabled()) {
						nagative1.moveResultSet(0);
						nagative1.refreshComponentUI();
					}
					while (nagative1.CMD_NEXT.isEnabled() && (Company_Id!=intCurrentCompanyID || !Staff_HKId.equals(strCurrentHKID))) {
						if (nagative1.CMD_NEXT.isEnabled()) {
							nagative1.moveResultSet(2);
							nagative1.refreshComponentUI();
						}

					}
					Company_Id=mstaff.CompanyID;
					Staff_HKId=mstaff.Staff_HKID;

				}
				catch (Exception e3) {
					JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" +
						e3.toString());
				}
				finally {
					isInsert = false;
				}
				Statues = broswer;
				enableCtrl(this.chkPayRoll.isSelected(), this.chkMPF.isSelected(),this.chkTaxReturn.isSelected(), (Statues != broswer));
				Staff_Name=mstaff.Name;
			}
			JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FCopyStaff_Info_Copy_Success"));
		}
		else if (intRs == 1) {
			JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FCopyStaff_Info_Copy_Fail"));
		}

	}

	/**
	 * Handles ticking and unticking the three service boxes while editing. Events from a disabled
	 * box, or while Save is disabled in browse mode, are ignored, which covers the boxes being set
	 * when a row is shown. Unticking asks for confirmation unless it was already given in this
	 * edit or a Clear is in progress; for tax return it is also skipped while a save reloads the
	 * row. Refusing ticks the box again. After the change, enableCtrl reapplies the form and
	 * clears the data of any service that is now off.
	 */
	public void itemStateChanged(ItemEvent e) {

		if (e.getSource() == this.chkMPF){
			if (!chkMPF.isEnabled() || !cmdSave.isEnabled()) return;
			if (e.getStateChange() == ItemEvent.DESELECTED){
				if (!checkMpfDialog){
					// On refusal, checkMpfCancelDialog is set before the box is re-ticked, so the
					// SELECTED event that setSelected(true) fires returns early below.
					if (!blnIsCancelling && JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_UnCheck_prompt")) != JAslOptionPane.YES_OPTION){
						checkMpfCancelDialog = true;
						chkMPF.setSelected(true);
						this.checkMpfDialog = false;
						return;
					}
					// Confirmed, or a Clear is in progress, so later MPF unticks in this edit go
					// through without asking.
					checkMpfDialog = true;
					checkMpfCancelDialog = false;
				}

			}
			if (checkMpfCancelDialog)
				return;

			this.enableCtrl(this.chkPayRoll.isSelected(), this.chkMPF.isSelected(),this.chkTaxReturn.isSelected(), (Statues != broswer));

			// Unticking MPF clears the scheme, and ticking it clears the scheme only when no
			// company is chosen. The plan snapshot is then dropped so the change warnings stop.
			if (e.getStateChange() == ItemEvent.SELECTED){
				if (!(cboCompanyName.getSelectedItem() instanceof ComName))
					cboMPFScheme.setSelectedIndex( -1);
			}
			else
				cboMPFScheme.setSelectedIndex( -1);

			vplan1 = -1;
			vplan2 = -1;
			vplan3 = -1;
			vplan4 = -1;
		}

		else if (e.getSource() == this.chkPayRoll){
			if (!chkPayRoll.isEnabled() || !cmdSave.isEnabled()) return;
			if (e.getStateChange() == ItemEvent.DESELECTED){
				if (!checkPayRollDialog){
					if (!blnIsCancelling && JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_UnCheck_prompt")) != JAslOptionPane.YES_OPTION){
						// Re-ticking after a refusal fires a SELECTED event, which passes through
						// to enableCtrl.
						chkPayRoll.setSelected(true);
						this.checkPayRollDialog = false;
						return;
					}
					checkPayRollDialog = true;
				}

			}
			this.enableCtrl(this.chkPayRoll.isSelected(), this.chkMPF.isSelected(),this.chkTaxReturn.isSelected(), (Statues != broswer));
		}
		else if (e.getSource() == this.chkTaxReturn){
			if (!chkTaxReturn.isEnabled() || !cmdSave.isEnabled()) return;
			if (e.getStateChange() == ItemEvent.DESELECTED && !checkTaxReturnDialog && !this.checkTaxReturnBySaveCmd){
				if (!blnIsCancelling && JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MStaffInfo_UnCheck_prompt")) != JAslOptionPane.YES_OPTION){
					chkTaxReturn.setSelected(true);
					checkTaxReturnDialog = false;
					return;
				}
				this.checkTaxReturnDialog = true;
			}
			else{
				// On ticking, or on an untick that is not asked about, an ID type of index 0 greys
				// the passport country label; the block below then sets the label again from the
				// ID type.
				if (cboIDType.getSelectedIndex()==0)
				this.lblPsportCountry.setForeground(Color.gray);
			}
			this.enableCtrl(this.chkPayRoll.isSelected(), this.chkMPF.isSelected(),this.chkTaxReturn.isSelected(), (Statues != broswer));
			// Passport country editability is reapplied after enableCtrl: unlocked for ID type
			// index 1, with a red label only while tax return is ticked, and otherwise cleared and
			// locked.
			if (cboIDType.getSelectedIndex()==1){
				txtPassportIssueCountry.setEditable(true);
				lblPsportCountry.setEnabled(true);
				if (chkTaxReturn.isSelected()){
					lblPsportCountry.setForeground(Color.red);
				}
				else{
					lblPsportCountry.setForeground(Color.black);
				}
			}
			else{
				txtPassportIssueCountry.setEditable(false);
				txtPassportIssueCountry.setText("");
				lblPsportCountry.setEnabled(false);
				lblPsportCountry.setForeground(Color.gray);
			}
		}
	}
}
