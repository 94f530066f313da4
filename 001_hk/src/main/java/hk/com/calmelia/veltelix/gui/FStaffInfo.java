package hk.com.calmelia.veltelix.gui;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAccountDoucument;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.payroll.PStaffInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.Component;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Staff information internal frame.
 */
public class FStaffInfo extends JAslInternalFrame implements hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener, ItemListener
{
  ResultSet rs = null;
  
  PStaffInfo pStaffInfo;


  public boolean blnIsCallFromFind = false;
  ResultSet rsBefore = null;
  String[] Area = new String[4];
  String[] corArea = new String[4];
  String[] IDTYPE = new String[2];
  String[] MaritalStatus = new String[6];
  String[] OverseaConcern = new String[2];
  String[] Sex = new String[2];
  String[] Terminiation = new String[8];
  String[] Title = new String[3];
  JFrame parent = null;
  Vector verScheme = new Vector();
  /**
   * Mode values for Statues: 0 browse, 1 insert, 2 modify. The frame always starts in browse mode.
   */
  final int broswer = 0;
  final int insert = 1;
  final int modify = 2;
  boolean StaffLoadFromManu;
  int Statues = broswer;
  CommonFunction ComFunction = new CommonFunction();
  public boolean isInsert = false;
  PreparedStatement pstmt = null;
  Termination term;
  boolean Be_Payroll = false;
  boolean Be_MPF = false;
  boolean Be_Tax = false;
  boolean blnEditing = false;
  boolean blnIsCancelling = false;
  boolean checkMpfDialog = false;
  boolean checkMpfCancelDialog = false;
  boolean checkPayRollDialog = false;
  boolean checkTaxReturnDialog = false;
  boolean checkTaxReturnBySaveCmd = false;
  boolean openFromList = false;
  int vplan1;
  int vplan2;
  int vplan3;
  int vplan4;
  Plan ALLPlan;
  Object[] OjPlan;
  Object[] OjCom;
  String Staff_HKId;
  int Company_Id;
  String Staff_Name;
  String Company_Name;
  MStaffInfo mstaff = new MStaffInfo();
  ComName company;
  Connection con = null;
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
  JTextField txtSurname = new JTextField(new JAslChineseDocument(20), "", 0);
  JTextField txtOtherName = new JTextField(new JAslChineseDocument(55), "", 0);
  JTextField txtChineseName = new JTextField(new JLimitedLengthDoucument(55), "", 0);
  JTextField txtAccNo = new JTextField(new JAccountDoucument(37), "", 0);
  JTextField txtAccName = new JTextField(new JAslChineseDocument(140), "", 0);
  JPanel jPanel9 = new JPanel();
  JLabel lblTelM = new JLabel();
  JLabel lblTelH = new JLabel();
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
  JTextField txtFLT = new JTextField(new JLimitedLengthDoucument(8), "", 0);
  JLabel lblF = new JLabel();
  JTextField txtF = new JTextField(new JLimitedLengthDoucument(8), "", 0);
  JLabel lblBLK = new JLabel();
  JTextField txtBLK = new JTextField(new JLimitedLengthDoucument(12), "", 0);
  JPanel jPanel4 = new JPanel();
  JLabel lblBLDEST = new JLabel();
  JTextField txtBLDEST = new JTextField(new JLimitedLengthDoucument(34), "", 0);
  JPanel jPanel5 = new JPanel();
  JLabel lblS = new JLabel();
  JTextField txtS = new JTextField(new JLimitedLengthDoucument(28), "", 0);
  JLabel lblDIS = new JLabel();
  JTextField txtDIS = new JTextField(new JLimitedLengthDoucument(21), "", 0);
  JLabel lblArea = new JLabel();
  JComboBox cboArea = new JComboBox();
  JComboBox cboMPFScheme = new JComboBox();
  JAslComboBox cboMPlan = new JAslComboBox();
  JAslComboBox cboVPlan1 = new JAslComboBox();
  JAslComboBox cboVPlan2 = new JAslComboBox();
  JAslComboBox cboVPlan3 = new JAslComboBox();
  JAslComboBox cboVPlan4 = new JAslComboBox();
  JTextField txtIDNo = new JTextField(new JAslChineseDocument(20),"",0);
  JTextField txtStaffID = new JTextField(new JAslChineseDocument(20),"",0);
  JTextField txtPassportIssueCountry = new JTextField(new JAslChineseDocument(20), "", 0);
  JComboBox cboMaritalStatus = new JComboBox();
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
  Nagative nagative1 = new Nagative();
  JLabel lblOverseaAmount = new JLabel();
  JTextField ftfOverseaConcernAmount = new JTextField(new JAslNumberDocument(20, 2), "", 0);
  JTextField txtOverseaAddr1 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JTextField txtOverseaAddr2 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JTextField txtOverseaAddr3 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JLabel lblNameOversea = new JLabel();
  JTextField txtNameOverseaConcern = new JTextField(new JAslChineseDocument(60), "", 0);
  JTextField txtConAddr1 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JTextField txtConAddr2 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JTextField txtConAddr3 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
  JComboBox cboConAddrArea = new JComboBox();
  JLabel lblSpouseNameRemark = new JLabel();
  JAslButton cmdSave = new JAslButton();
  Calendar today = Calendar.getInstance(); // Create a Calendar, it is initialized with current date/time
  /**
   * The year is read once when the frame is built and is not refreshed afterwards. It must stay
   * above DTJoinMPlan, which is given the following year (built in 2024, it receives 2025).
   */
  int thisYear = today.get(Calendar.YEAR);// Extract the year part
  CalendarComboBox DTDoB = new CalendarComboBox(100, 10, 0);
  CalendarComboBox DTDoE = new CalendarComboBox(100, -1, 0, true, true);
  CalendarComboBox DTEndofProbation = new CalendarComboBox(100, -10, 0);
  CalendarComboBox DTInterGroup = new CalendarComboBox(100, -1, 0);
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
   * Field initialisers run in declaration order, so every control listed in the focus array below
   * must be declared above it; one declared later would still be null when the array is built. Tab
   * order follows the array, and date pickers take part through their three editor components.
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
  private static FStaffInfo instance = null;
  Date lastTermDate = null;
  /**
   * With no last termination date recorded, the empty flag starts true.
   */
  boolean isLastTerminateDateEmpty = true;

  /**
   * Returns the open frame while it is still visible, so later calls ignore their company, staff,
   * scheme and list arguments. A fresh frame is built only when none exists or the previous one
   * has been hidden or closed.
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
    // The last flag is true only when the frame is opened without a company, that is, from the
    // menu.
    super("Staff Information",false,true,false,(CompanyID == 0));
    parent = frame;
    this.desktopPane = desktopPane;
    try
    {
      jbInit();
      jbInitChgLang();
      // Plans and company names are refreshed before their arrays are copied into OjPlan and
      // OjCom, so those fields hold the loaded lists.
      ALLPlan = new Plan();
      ALLPlan.RefreshPlan();
      OjPlan = ALLPlan.Scheme;
      company = new ComName();
      company.RefreshCompanyName();
      OjCom = company.CompanyName;
      LoadCompanyInfo();
      LoadScheme();
      loadTermination();
      // Browse mode is set before either branch, so every enableCtrl call below receives false as
      // its editing flag.
      Statues = broswer;
      this.openFromList = openFromList;
      // A company id of 0 means the frame was opened without a company. It starts with no company
      // or staff selected, and StaffLoadFromManu is set to true.
      if(CompanyID==0)
      {
        Company_Id =0;
        Staff_HKId ="";
        mstaff.is_CompanyID = 0;
        LoadDate(CompanyID,HK_ID);
        // The navigator is given rs even when it is null. The form is then filled from the
        // navigator's result set, or cleared when there is no data.
        nagative1.setResultSet(rs);

        if(rs != null){
          SetDateToForm(nagative1.getResultSet());
        }else{
          initForm();
        }
        StaffLoadFromManu=true;
        enableCtrl(chkPayRoll.isSelected(),chkMPF.isSelected(),chkTaxReturn.isSelected(),(Statues != broswer));
      }
      else
      {
        StaffLoadFromManu = false;
        mstaff.is_CompanyID = CompanyID;
        LoadDate(CompanyID,HK_ID);
        // With no matching record, the form is cleared but the requested company is still
        // selected. This lets a new staff entry start under that company.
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
      // This changes the look and feel for the whole application, not just this frame. The tree
      // update then redraws this frame's controls, which were created under the previous look.
      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      SwingUtilities.updateComponentTreeUI(this);
      // Listeners are attached only after the form has been filled. Moving this earlier would let
      // the initial load raise item events.
      addItemListener();
      policyA.setcomponents(components);
      this.setFocusTraversalPolicy(policyA);
      // The frame is added to the shared desktop pane from WorkingEnvironment, not to the
      // desktopPane argument stored above.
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

}
