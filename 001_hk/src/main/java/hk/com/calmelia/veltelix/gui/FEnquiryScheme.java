/*
 * Shows a read-only Swing internal frame for one pension scheme: the scheme's header, then its
 * plans one at a time, with a sliding-scale table for the plan being shown. The constructor builds
 * the layout in jbInit, swaps the hard-coded label texts for resource strings, locks every text
 * field, then planInitializtion loads the plans from MEnquiryScheme and fills the fields. The data
 * shared between calls is listOneScheme and planIndex. The four navigation handlers change
 * planIndex, updatePlanUI enables the buttons that suit that position, and setPlanTextFieldText
 * reads the plan array at that index and rebuilds the table. The small adapter classes at the end
 * forward button clicks to the frame's package-private handlers.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.payroll.MEnquiryScheme;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Most fields are widgets positioned once in jbInit. Only logic, companyNo, companyName,
 * listOneScheme and planIndex carry data from one call to the next.
 */
public class FEnquiryScheme extends JInternalFrame {

	  JPanel jPanel1 = new JPanel();
	  JPanel jPanel2 = new JPanel();
	  Border border1;
	  Border border2;
	  JTextField txtEffectiveDate = new JTextField();
	  JTextField txtSchemeNature = new JTextField();
	  JTextField txtCompanyName = new JTextField();
	  JTextField txtServiceProvider = new JTextField();
	  JTextField txtSchemeNo = new JTextField();
	  JLabel lblSchemeSchemeNature = new JLabel();
	  JTextField txtCompanyID = new JTextField();
	  JLabel lblSchemeServiceCode = new JLabel();
	  JLabel lblSchemeSchemeHolder = new JLabel();
	  JPanel jPanel4 = new JPanel();
	  JLabel lblSchemeCompanyID = new JLabel();
	  JLabel lblSchemeCompanyName = new JLabel();
	  JLabel lblSchemeSchemeNo = new JLabel();
	  JLabel lblSchemeEffectiveDate = new JLabel();
	  JTextField txtSchemeHolder = new JTextField();
	  Border border3;
	  TitledBorder titledBorder1;

	  JTextField txtEENonMandatoryCalculation = new JTextField();
	  JTextField txtERContributionRate = new JTextField();
	  JTextField txtPlanNature = new JTextField();
	  JTextField txtEEContributionRate = new JTextField();
	  JLabel lblPlanPayrollFrequency = new JLabel();
	  JTextField txtPlanNumber = new JTextField();
	  JTextField txtERNonMandatoryCalculation = new JTextField();
	  JLabel lblPlanEmployee = new JLabel();
	  JLabel lblPlanName = new JLabel();
	  JLabel lblPlanPayrollEndday1 = new JLabel();
	  JLabel lblPlanPayrollEndday1a = new JLabel();
	  JTextField txtContributionTerms = new JTextField();
	  JTextField txtPlamEffectiveDate = new JTextField();
	  JLabel lblPlanPayrollEndday2 = new JLabel();
	  JLabel lblPlanPayrollEndday2a = new JLabel();
	  JLabel lblPlanSalaryCal = new JLabel();
	  JTextField txtEEFixedContributionAmount = new JTextField();
	  JTextField txtERFixedContributionAmount = new JTextField();
	  JLabel lblPlanEEFixed = new JLabel();
	  JTextField txtStartDate = new JTextField();
	  JTextField txtPayrollFrequency = new JTextField();
	  JLabel lblPlanNumber = new JLabel();
	  JLabel lblPlanERCont = new JLabel();
	  JLabel lblPlanNature = new JLabel();
	  JTextField txtPlanName = new JTextField();
	  JLabel lblPlanContTerms = new JLabel();
	  JTextField txtSalaryCalculation = new JTextField();
	  JTextField txtPayrollEndDay2 = new JTextField();
	  JLabel lblPlanERNon = new JLabel();
	  JPanel jPanel5 = new JPanel();
	  JTextField txtVContCalMethod = new JTextField();
	  JLabel lblPlanVCont = new JLabel();
	  JLabel lblPlanEENon = new JLabel();
	  JTextField txtPayrollEndDay1 = new JTextField();
	  JLabel lblPlanERFixed = new JLabel();
	  JLabel lblPlanEmployer = new JLabel();
	  JLabel lblPlanEECont = new JLabel();
	  JLabel lblPlanStartDate = new JLabel();
	  JLabel lblPlanStartDate1 = new JLabel();
	  JLabel lblPlanEffectiveDate = new JLabel();
	  Border border4;
	  JPanel jPanel3 = new JPanel();
	  Border border5;
	  TitledBorder titledBorder2;
	  JRadioButton rdoBy2 = new JRadioButton();
	  JRadioButton rdoBy1 = new JRadioButton();
	  JScrollPane jScrollPane1 = new JScrollPane();
	  JPanel jPanel7 = new JPanel();
	  TitledBorder titledBorder3;
	  JAslButton cmdPlanPrev = new JAslButton();
	  JAslButton cmdPlanNext = new JAslButton();
	  JAslButton cmdPlanFirst = new JAslButton();
	  JPanel jPanel9 = new JPanel();
	  JAslButton cmdPlanLast = new JAslButton();
	  JPanel jPanel10 = new JPanel();
	  JAslButton cmdExit = new JAslButton();
	  JPanel jPanel6 = new JPanel();
 

	  /**
	   * Position in listOneScheme of the plan on screen. It stays -1 until planInitializtion finds
	   * at least one plan. The handlers rely on updatePlanUI disabling the end buttons, which
	   * keeps the index within 0..size-1.
	   */
	  int planIndex = -1;
	  /**
	   * Filled by logic.getPlans(). Each element is cast to String[] in setPlanTextFieldText,
	   * which reads positions 1, 2, 3, 6, 7, 8, 9, 10, 12 and 23, so every array needs at least 24
	   * entries.
	   */
	  ArrayList listOneScheme = null;
 
	  /**
	   * Source of every localized string used for labels, titles, buttons and table headers,
	   * looked up by key through getResouceString.
	   */
	  WorkingEnvironment environment = new WorkingEnvironment();
	  JTable jTable1 = new JTable();
	  /**
	   * tableInit replaces this field with a new JTable each time it runs, so a reference to the
	   * old table held elsewhere stops reflecting what is on screen.
	   */
	  JTable tblSlidingScale = new JTable();
	  /**
	   * Keeps the two contribution-term radio buttons mutually exclusive. Both are disabled in
	   * jbInit, so they only display the plan's value and cannot be clicked.
	   */
	  ButtonGroup buttonGroup1 = new ButtonGroup();
 
	  /**
	   * Built in the constructor from the scheme number. It supplies the scheme header, the plan
	   * list and each plan's sliding scale.
	   */
	  MEnquiryScheme logic;
	  /**
	   * Company number and name are shown exactly as the caller passed them. They are not read
	   * from logic.
	   */
	  String companyNo;
	  String companyName;
	  XYLayout xYLayout1 = new XYLayout();
	  XYLayout xYLayout2 = new XYLayout();
	  XYLayout xYLayout3 = new XYLayout();
	  XYLayout xYLayout4 = new XYLayout();
	  XYLayout xYLayout5 = new XYLayout();
	  XYLayout xYLayout6 = new XYLayout();
	  XYLayout xYLayout7 = new XYLayout();
	  XYLayout xYLayout8 = new XYLayout();
	  XYLayout xYLayout9 = new XYLayout();
 
	  /**
	   * The single frame handed out by getInstance. It is replaced whenever the current one is not
	   * visible.
	   */
	  private static FEnquiryScheme instance = null;

	  /**
	   * Returns the existing frame only while it is visible. For example, a call asking for scheme
	   * "B" while the frame for "A" is showing returns the "A" frame and ignores the new
	   * arguments. A hidden or disposed frame is replaced by a new one built from the arguments.
	   * The synchronized modifier stops two callers from building two frames at once.
	   */
	  public static synchronized FEnquiryScheme getInstance(String schemeNo, String companyNo, String companyName) {
	    if (instance == null || instance.isVisible() == false) {
	      instance = new FEnquiryScheme(schemeNo, companyNo, companyName);
	    }
	    return instance;
	  }

	  /**
	   * Construction must follow this order. jbInit creates and lays out the widgets,
	   * setControllerText then overwrites their English texts, and planInitializtion needs logic
	   * already set. An exception in any step is only printed, which can leave a partly built
	   * frame.
	   */
	  public FEnquiryScheme(String schemeNo, String companyNo, String companyName) {
	    // The "Import Parameter" title is temporary: setControllerText replaces it with the
	    // FEnquiryScheme_title resource. The arguments make the frame non-resizable and closable.
	    super("Import Parameter", false, true);
	    this.companyNo = companyNo;
	    this.companyName = companyName;
	    this.logic = new MEnquiryScheme(schemeNo);

	    try {
	      jbInit();

	      setControllerText();
	      setTextfieldEditable(false);
	      planInitializtion();
	      setFrameIcon(WorkingEnvironment.iconInternalFrame);
	      // The frame is added to the shared desktop pane but is not made visible here. Until a
	      // caller shows it, getInstance sees it as not visible and builds another frame on the
	      // next call.
	      WorkingEnvironment.desktopPane.add(this, "South");
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	  }
	  /**
	   * Builds the whole widget tree with absolute XYLayout positions inside jPanel1. The content
	   * pane uses a null layout, so jPanel1's explicit bounds decide the usable area. Fonts are
	   * applied only at the end.
	   */
	  private void jbInit() throws Exception {
	    jPanel1.setBackground(Color.white);
	    jPanel2.setBackground(Color.white);
	    jPanel3.setBackground(Color.white);
	    jPanel6.setBackground(Color.white);
	    jPanel7.setBackground(Color.white);
	    jPanel9.setBackground(Color.white);
	    jPanel10.setBackground(Color.white);

	    txtSchemeNature.setBackground(Color.white);
	    txtCompanyName.setBackground(Color.white);
	    txtServiceProvider.setBackground(Color.white);
	    txtSchemeNo.setBackground(Color.white);
	    txtCompanyID.setBackground(Color.white);
	    txtSchemeHolder.setBackground(Color.white);
	    txtEENonMandatoryCalculation.setBackground(Color.white);
	    txtERContributionRate.setBackground(Color.white);
	    txtPlanNature.setBackground(Color.white);
	    txtEEContributionRate.setBackground(Color.white);
	    txtPlanNumber.setBackground(Color.white);
	    txtERNonMandatoryCalculation.setBackground(Color.white);
	    txtContributionTerms.setBackground(Color.white);
	    txtPlamEffectiveDate.setBackground(Color.white);
	    txtEEFixedContributionAmount.setBackground(Color.white);
	    txtERFixedContributionAmount.setBackground(Color.white);
	    txtStartDate.setBackground(Color.white);
	    txtPayrollFrequency.setBackground(Color.white);
	    txtPlanName.setBackground(Color.white);
	    txtSalaryCalculation.setBackground(Color.white);
	    txtPayrollEndDay2.setBackground(Color.white);
	    txtVContCalMethod.setBackground(Color.white);
	    txtPayrollEndDay1.setBackground(Color.white);
	    txtEffectiveDate.setBackground(Color.white);
	    tblSlidingScale.setBackground(Color.white);
	    jTable1.setBackground(Color.white);

	    // Titles for the titled borders come from resource keys shared with the import-parameter
	    // screen.
	    String titleImportPara = environment.getResouceString("FImportParameter_titleImportPara");
	    String titleSchemeInformation = environment.
	        getResouceString("FImportParameter_titleSchemeInformation");
	    String titleSlidingScale = environment.getResouceString("FImportParameter_titleSlidingScale");
	    // In these TitledBorder calls, the two zeros select the default title justification and
	    // position. The Font style numbers follow java.awt.Font: 0 is PLAIN and 2 is ITALIC.
	    border1 = new TitledBorder(new EtchedBorder(0, Color.white, new Color(148, 145, 140)),
	                               titleImportPara, 0, 0, new java.awt.Font("Dialog", 0, 18));
	    border2 = BorderFactory.createCompoundBorder(
	        new EtchedBorder(0, Color.white, new Color(148, 145, 140)),
	        BorderFactory.createEmptyBorder(1, 0, 0, 0));
	    border3 = new EtchedBorder(0, Color.gray, new Color(148, 145, 140));
	    titledBorder1 = new TitledBorder(new EtchedBorder(0, Color.white, new Color(148, 145, 140)),
	                                     titleSchemeInformation, 0, 0,
	                                     new java.awt.Font("Dialog", 2, 13));
	    border4 = new EtchedBorder(0, Color.white, new Color(148, 145, 140));
	    border5 = new EtchedBorder(0, Color.white, new Color(148, 145, 140));
	    titledBorder2 = new TitledBorder(border5, titleSlidingScale, 0, 0,
	                                     new java.awt.Font("Dialog", 2, 13));
	    titledBorder3 = new TitledBorder(border5, environment.
	                                     getResouceString("FImportParameter_titlePlanInfo"), 0, 0,
	                                     new java.awt.Font("Dialog", 2, 13));
	    // XYLayout places children at the x, y, width and height given in each XYConstraints. A
	    // width or height of -1 lets the layout use the component's preferred size.
	    jPanel1.setLayout(xYLayout5);
	    jPanel2.setBackground(Color.white);
	    jPanel2.setBorder(border2);
	    jPanel2.setLayout(xYLayout4);
	    txtEffectiveDate.setMargin(new Insets(1, 1, 1, 1));
	    txtEffectiveDate.setText("");
	    txtEffectiveDate.setHorizontalAlignment(SwingConstants.LEFT);
	    txtSchemeNature.setMargin(new Insets(1, 1, 1, 1));
	    txtSchemeNature.setText("");
	    txtSchemeNature.setHorizontalAlignment(SwingConstants.LEFT);
	    txtCompanyName.setMargin(new Insets(1, 1, 1, 1));
	    txtCompanyName.setText("");
	    txtCompanyName.setHorizontalAlignment(SwingConstants.LEFT);
	    txtServiceProvider.setMargin(new Insets(1, 1, 1, 1));
	    txtServiceProvider.setText("");
	    txtServiceProvider.setHorizontalAlignment(SwingConstants.LEFT);
	    txtSchemeNo.setMargin(new Insets(1, 1, 1, 1));
	    txtSchemeNo.setText("");
	    txtSchemeNo.setHorizontalAlignment(SwingConstants.LEFT);
	    lblSchemeSchemeNature.setRequestFocusEnabled(true);
	    lblSchemeSchemeNature.setText("Scheme Nature");
	    txtCompanyID.setMargin(new Insets(1, 1, 1, 1));
	    txtCompanyID.setText("");
	    txtCompanyID.setHorizontalAlignment(SwingConstants.LEFT);
	    lblSchemeServiceCode.setText("Service Provider Code");
	    lblSchemeSchemeHolder.setText("Scheme Holder Name");
	    jPanel4.setLayout(xYLayout3);
	    lblSchemeCompanyID.setText("Company Code");
	    lblSchemeCompanyName.setText("Company Name");
	    lblSchemeSchemeNo.setText("Scheme No.");
	    lblSchemeEffectiveDate.setText("Effective Date");
	    txtSchemeHolder.setMargin(new Insets(1, 1, 1, 1));
	    txtSchemeHolder.setText("");
	    txtSchemeHolder.setHorizontalAlignment(SwingConstants.LEFT);
	    jPanel4.setBackground(Color.white);
	    jPanel4.setBorder(titledBorder1);

	    txtEENonMandatoryCalculation.setText("");
	    txtEENonMandatoryCalculation.setHorizontalAlignment(SwingConstants.LEFT);
	    txtERContributionRate.setText("");
	    txtERContributionRate.setHorizontalAlignment(SwingConstants.LEFT);
	    txtPlanNature.setText("");
	    txtPlanNature.setHorizontalAlignment(SwingConstants.LEFT);
	    txtEEContributionRate.setText("");
	    txtEEContributionRate.setHorizontalAlignment(SwingConstants.LEFT);
	    lblPlanPayrollFrequency.setText("Payroll  Frequency");
	    txtPlanNumber.setText("");
	    txtPlanNumber.setHorizontalAlignment(SwingConstants.LEFT);
	    txtERNonMandatoryCalculation.setText("");
	    txtERNonMandatoryCalculation.setHorizontalAlignment(SwingConstants.LEFT);
	    lblPlanEmployee.setFont(new java.awt.Font("Dialog", 2, 16));
	    lblPlanEmployee.setText("Employee");
	    lblPlanName.setText("Plan Name");
	    lblPlanPayrollEndday1.setText("Payroll Period End Day 1");
	    txtContributionTerms.setText("");
	    txtContributionTerms.setHorizontalAlignment(SwingConstants.LEFT);
	    txtPlamEffectiveDate.setText("");
	    txtPlamEffectiveDate.setHorizontalAlignment(SwingConstants.LEFT);
	    lblPlanPayrollEndday2.setToolTipText("");
	    // The leading spaces push the "2" under the first end-day label. setControllerText later
	    // replaces this text with a resource string.
	    lblPlanPayrollEndday2.setText("                                2");
	    lblPlanSalaryCal.setText("Salary Calculation");
	    txtEEFixedContributionAmount.setText("");
	    txtEEFixedContributionAmount.setHorizontalAlignment(SwingConstants.LEFT);
	    txtERFixedContributionAmount.setText("");
	    txtERFixedContributionAmount.setHorizontalAlignment(SwingConstants.LEFT);
	    lblPlanEEFixed.setRequestFocusEnabled(true);
	    lblPlanEEFixed.setText("Fixed Contribution Amount");
	    txtStartDate.setText("");
	    txtStartDate.setHorizontalAlignment(SwingConstants.LEFT);
	    txtPayrollFrequency.setText("");
	    txtPayrollFrequency.setHorizontalAlignment(SwingConstants.LEFT);
	    lblPlanNumber.setText("Plan Number");
	    lblPlanERCont.setText("Contribution Rate(%)");
	    lblPlanNature.setText("Plan Nature");
	    txtPlanName.setText("");
	    txtPlanName.setHorizontalAlignment(SwingConstants.LEFT);
	    lblPlanContTerms.setText("Contribution Terms");
	    txtSalaryCalculation.setText("");
	    txtSalaryCalculation.setHorizontalAlignment(SwingConstants.LEFT);
	    txtPayrollEndDay2.setText("");
	    txtPayrollEndDay2.setHorizontalAlignment(SwingConstants.LEFT);
	    lblPlanERNon.setText("Non-mandatory calculation");
	    jPanel5.setLayout(xYLayout2);
	    txtVContCalMethod.setText("");
	    txtVContCalMethod.setHorizontalAlignment(SwingConstants.LEFT);
	    lblPlanVCont.setText("V.Cont.Cal.Method");
	    lblPlanEENon.setText("Non-mandatory calculation");
	    txtPayrollEndDay1.setText("");
	    txtPayrollEndDay1.setHorizontalAlignment(SwingConstants.LEFT);
	    lblPlanERFixed.setText("Fixed Contribution Amount");
	    lblPlanEmployer.setFont(new java.awt.Font("Dialog", 2, 16));
	    lblPlanEmployer.setText("Employer");
	    lblPlanEECont.setText("Contribution Rate(%)");

	    lblPlanStartDate.setText("Start Date");
	    lblPlanEffectiveDate.setRequestFocusEnabled(true);
	    lblPlanEffectiveDate.setToolTipText("");
	    lblPlanEffectiveDate.setText("Effective Date");
	    jPanel5.setBackground(Color.white);
	    jPanel5.setBorder(titledBorder3);
	    jPanel3.setBackground(Color.white);
	    jPanel3.setBorder(titledBorder2);
	    jPanel3.setLayout(xYLayout1);
	    // Both radio buttons are disabled, so the contribution-term value is shown but cannot be
	    // changed by the user.
	    rdoBy2.setBackground(Color.white);
	    rdoBy2.setEnabled(false);
	    rdoBy2.setText("By Date of Employment");
	    rdoBy1.setBackground(Color.white);
	    rdoBy1.setEnabled(false);
	    rdoBy1.setDoubleBuffered(false);
	    rdoBy1.setText("By Date Join Scheme");
	    // With a null layout, components of the content pane are not sized automatically. jPanel1
	    // is therefore given explicit bounds further down.
	    this.getContentPane().setLayout(null);
	    jPanel7.setLayout(xYLayout8);
	    cmdPlanPrev.setMargin(new Insets(2, 1, 2, 1));
	    cmdPlanPrev.setText("<");
	    // Each button gets its own adapter object that calls back into one handler method on this
	    // frame.
	    cmdPlanPrev.addActionListener(new
	                                  FEnquiryScheme_cmdPlanPrev_actionAdapter(this));
	    cmdPlanNext.setText(">");
	    cmdPlanNext.addActionListener(new
	                                  FEnquiryScheme_cmdPlanNext_actionAdapter(this));
	    cmdPlanNext.setMargin(new Insets(2, 1, 2, 1));
	    cmdPlanFirst.setText("|<");
	    cmdPlanFirst.addActionListener(new
	                                   FEnquiryScheme_cmdPlanFirst_actionAdapter(this));
	    cmdPlanFirst.setMargin(new Insets(2, 1, 2, 1));
	    jPanel9.setBackground(Color.white);
	    jPanel9.setBorder(null);
	    jPanel9.setLayout(xYLayout9);
	    cmdPlanLast.setMargin(new Insets(2, 1, 2, 1));
	    cmdPlanLast.setText(">|");
	    cmdPlanLast.addActionListener(new
	                                  FEnquiryScheme_cmdPlanLast_actionAdapter(this));
	    jPanel10.setLayout(xYLayout7);
	    cmdExit.setText("Exit");
	    cmdExit.addActionListener(new FEnquiryScheme_cmdExit_actionAdapter(this));
	    this.getContentPane().setBackground(Color.white);
	    // The minimum size is close to jPanel1's 766 x 547 bounds, so the fixed-position content
	    // is not clipped by normal resizing.
	    this.setMinimumSize(new Dimension(700, 560));
	    jPanel6.setLayout(xYLayout6);
	    jPanel1.setBackground(Color.white);
	    jPanel1.setBounds(new Rectangle(6, 0, 766, 547));
	    jPanel6.setBackground(Color.white);
	    jPanel10.setBackground(Color.white);
	    jPanel7.setBackground(Color.white);
	    
		// The scheme header block sits in jPanel4. Labels start at x 5 or 295, and their fields
		// start at x 174 or 456.
		jPanel4.add(lblSchemeCompanyID,  new XYConstraints(5, 0, 170, 18));
		jPanel4.add(txtCompanyID,       new XYConstraints(174, 0, 114, 18));

		jPanel4.add(txtSchemeNo,      new XYConstraints(456, 0, 114, 18));
		jPanel4.add(lblSchemeCompanyName,    new XYConstraints(5, 20, 170, 18));
		jPanel4.add(txtCompanyName, new XYConstraints(174, 20, 114, 18));
		jPanel4.add(txtEffectiveDate,  new XYConstraints(174, 40, 114, 18));
		jPanel4.add(txtSchemeNature,  new XYConstraints(456, 20, 114, 18));
		jPanel4.add(lblSchemeSchemeNo, new XYConstraints(295, 0, 170, 18));
		
		jPanel4.add(lblSchemeSchemeNature,  new XYConstraints(295, 20, 170, 18));
		jPanel4.add(lblSchemeEffectiveDate,    new XYConstraints(5, 40, 170, 18));


	    // The plan panel starts at y 93, just below the 90-pixel-high scheme panel that is placed
	    // at y 0 further down.
	    jPanel2.add(jPanel5, new XYConstraints(0, 93, 586, 238));
	    jPanel5.add(lblPlanNumber, new XYConstraints(5, 8, 183, 18));
	    jPanel5.add(txtPlanNumber,    new XYConstraints(177, 8, 112, 17));
	    jPanel5.add(lblPlanEffectiveDate, new XYConstraints(5, 28, 183, 15));
	    jPanel5.add(txtPlamEffectiveDate,       new XYConstraints(177, 28, 112, 17));
	    jPanel5.add(lblPlanNature, new XYConstraints(5, 48, 183, 15));
	    jPanel5.add(txtPlanNature,       new XYConstraints(177, 48, 112, 17));
	    jPanel5.add(lblPlanPayrollFrequency, new XYConstraints(5, 68, 183, 15));
	    jPanel5.add(txtPayrollFrequency,       new XYConstraints(177, 68, 112, 17));
	    jPanel5.add(lblPlanPayrollEndday1,        new XYConstraints(5, 88, 183, 15));
	    jPanel5.add(lblPlanPayrollEndday1a,  new XYConstraints(5, 100, 183, 15));
	    jPanel5.add(txtPayrollEndDay1,       new XYConstraints(177, 88, 112, 17));
	    jPanel5.add(lblPlanPayrollEndday2, new XYConstraints(5, 120, 183, 15));
	    jPanel5.add(lblPlanPayrollEndday2a,  new XYConstraints(5, 132, 183, 15));
	    jPanel5.add(txtPayrollEndDay2,       new XYConstraints(177, 120, 112, 17));
	    // A height of -1 lets the Employer and Employee headings take their preferred height,
	    // which suits their larger 16-point font.
	    jPanel5.add(lblPlanEmployer,   new XYConstraints(5, 148, 183, -1));
	    jPanel5.add(lblPlanEmployee,       new XYConstraints(295, 148, 143, -1));
	    jPanel5.add(lblPlanERCont,  new XYConstraints(5, 168, 183, 15));
	    jPanel5.add(txtERContributionRate,       new XYConstraints(177, 168, 112, 17));
	    jPanel5.add(lblPlanEECont, new XYConstraints(295, 168, 161, 15));

	    jPanel5.add(lblPlanERFixed,  new XYConstraints(5, 188, 183, 13));
	    jPanel5.add(txtERFixedContributionAmount,       new XYConstraints(177, 188, 112, 18));
	    jPanel5.add(lblPlanEEFixed, new XYConstraints(295, 188, 173, 13));
	    jPanel5.add(txtStartDate,        new XYConstraints(458, 48, 114, 17));
	    jPanel5.add(txtVContCalMethod,       new XYConstraints(458, 28, 114, 17));
	    jPanel5.add(txtEEContributionRate,       new XYConstraints(458, 168, 114, 17));
	    jPanel5.add(txtEEFixedContributionAmount, new XYConstraints(458, 188, 114, 18));
	    jPanel5.add(txtPlanName,       new XYConstraints(458, 8, 114, 17));
	    jPanel5.add(lblPlanSalaryCal, new XYConstraints(293, 77, 143, 15));
	    jPanel5.add(lblPlanName, new XYConstraints(298, 8, 165, 17));

	    jPanel5.add(lblPlanVCont,        new XYConstraints(298, 28, 171, 17));
	    jPanel5.add(lblPlanStartDate,         new XYConstraints(298, 48, 163, 15));
	    jPanel5.add(lblPlanStartDate1, new XYConstraints(298, 60, 163, 15));
	   

	    // The sliding-scale panel sits below the plan panel. Inside it, the radio buttons occupy
	    // the top row and the table's scroll pane fills the space under them.
	    jPanel2.add(jPanel3, new XYConstraints(1, 329, 587, 175));
	    jPanel2.add(jPanel4, new XYConstraints(0, 0, 591, 90));
	    jPanel3.add(rdoBy1, new XYConstraints(20, 0, 180, 20));
	    jPanel3.add(jScrollPane1, new XYConstraints(10, 20, 558, 119));
	    jPanel3.add(rdoBy2, new XYConstraints(250, 0, 180, 20));
	    // The table is placed in the scroll pane's viewport. Both tableInit versions later clear
	    // this viewport and put a freshly built table in its place.
	    jScrollPane1.getViewport().add(tblSlidingScale, null);
	    // The navigation panel (jPanel7) sits to the right of jPanel2, whose right edge is at 10 +
	    // 597 = 607. The Exit button is placed lower down in the same column.
	    jPanel1.add(jPanel7, new XYConstraints(618, 7, 139, 181));
	    jPanel7.add(jPanel9, new XYConstraints(4, 84, 130, 51));
	    jPanel9.add(cmdPlanFirst, new XYConstraints(1, 12, 30, -1));
	    jPanel9.add(cmdPlanPrev, new XYConstraints(34, 12, 29, -1));
	    jPanel9.add(cmdPlanNext, new XYConstraints(66, 12, 29, -1));
	    jPanel9.add(cmdPlanLast, new XYConstraints(98, 12, 30, -1));
	    jPanel1.add(jPanel10, new XYConstraints(619, 420, 139, -1));
	    jPanel10.add(cmdExit, new XYConstraints(1, 23, 129, 37));
	    jPanel1.add(jPanel6, new XYConstraints(625, 168, 123, 236));
	    jPanel1.add(jPanel2, new XYConstraints(10, 1, 597, 515));
	    // The radio buttons are grouped so that selecting one clears the other when
	    // setPlanTextFieldText sets the plan's contribution term.
	    buttonGroup1.add(rdoBy1);
	    buttonGroup1.add(rdoBy2);
	    this.getContentPane().add(jPanel1, null);
	    // Fonts are applied last so that CommonFunction.SetFrameFonts can reach every component
	    // added to jPanel1 above.
	    CommonFunction.SetFrameFonts(jPanel1);
	  }

	  /**
	   * Switches editing on or off for all scheme and plan text fields together. The constructor
	   * passes false, which makes the frame a display-only enquiry.
	   */
	  private void setTextfieldEditable(boolean isEditable) {
	    txtCompanyID.setEditable(isEditable);
	    txtCompanyName.setEditable(isEditable);
	    txtServiceProvider.setEditable(isEditable);
	    txtEffectiveDate.setEditable(isEditable);
	    txtSchemeNo.setEditable(isEditable);
	    txtSchemeHolder.setEditable(isEditable);
	    txtSchemeNature.setEditable(isEditable);
	    txtPlanNumber.setEditable(isEditable);
	    txtPlamEffectiveDate.setEditable(isEditable);
	    txtPlanNature.setEditable(isEditable);
	    txtPayrollFrequency.setEditable(isEditable);
	    txtPayrollEndDay1.setEditable(isEditable);
	    txtPayrollEndDay2.setEditable(isEditable);
	    txtERNonMandatoryCalculation.setEditable(isEditable);
	    txtERContributionRate.setEditable(isEditable);
	    txtERFixedContributionAmount.setEditable(isEditable);
	    txtPlanName.setEditable(isEditable);
	    txtVContCalMethod.setEditable(isEditable);
	    txtContributionTerms.setEditable(isEditable);
	    txtStartDate.setEditable(isEditable);
	    txtSalaryCalculation.setEditable(isEditable);
	    txtEENonMandatoryCalculation.setEditable(isEditable);
	    txtEEContributionRate.setEditable(isEditable);
	    txtEEFixedContributionAmount.setEditable(isEditable);
	  }
	  /**
	   * Replaces the English texts set in jbInit with localized resource strings, so it must run
	   * after jbInit. Labels that jbInit never positions are set here as well.
	   */
	  private void setControllerText() {
	    setTitle(environment.getResouceString("FEnquiryScheme_title"));
	    lblSchemeSchemeNature.setText(environment.
	                                  getResouceString("FImportParameter_lblSchemeSchemeNature"));
	    lblSchemeServiceCode.setText(environment.getResouceString(
	        "FImportParameter_lblSchemeServiceCode"));
	    lblSchemeSchemeHolder.setText(environment.
	                                  getResouceString("FImportParameter_lblSchemeSchemeHolder"));
	    lblSchemeCompanyID.setText(environment.
	                               getResouceString("FImportParameter_lblSchemeCompanyID"));
	    lblSchemeCompanyName.setText(environment.getResouceString(
	        "FImportParameter_lblSchemeCompanyName"));
	    lblSchemeSchemeNo.setText(environment.
	                              getResouceString("FImportParameter_lblSchemeSchemeNo"));
	    lblSchemeEffectiveDate.setText(environment.
	                                   getResouceString(
	        "FImportParameter_lblSchemeEffectiveDate"));

	    lblPlanPayrollFrequency.setText(environment.
	                                    getResouceString("FImportParameter_lblPlanPayrollFrequency"));
	    // The "<html><u>" prefix makes the JLabel render its text through Swing's HTML support,
	    // which underlines the heading.
	    lblPlanEmployee.setText("<html><u>" +
	                            environment.getResouceString("FImportParameter_lblPlanEmployee") +
	                            "");
	    lblPlanName.setText(environment.
	                        getResouceString("FImportParameter_lblPlanName"));
	    lblPlanPayrollEndday1.setText(environment.
	                                  getResouceString(
	        "FImportParameter_lblPlanPayrollEndday1"));
	    lblPlanPayrollEndday1a.setText(environment.
	                                   getResouceString(
	        "FImportParameter_lblPlanPayrollEndday1a"));
	    lblPlanPayrollEndday2.setText(environment.
	                                  getResouceString(
	        "FImportParameter_lblPlanPayrollEndday2"));
	    lblPlanPayrollEndday2a.setText(environment.
	                                   getResouceString(
	        "FImportParameter_lblPlanPayrollEndday2a"));
	    lblPlanSalaryCal.setText(environment.
	                             getResouceString("FImportParameter_lblPlanSalaryCal"));
	    lblPlanEEFixed.setText(environment.
	                           getResouceString("FImportParameter_lblPlanEEFixed"));
	    lblPlanNumber.setText(environment.getResouceString(
	        "FImportParameter_lblPlanNumber"));
	    lblPlanERCont.setText(environment.getResouceString(
	        "FImportParameter_lblPlanERCont"));
	    lblPlanNature.setText(environment.getResouceString(
	        "FImportParameter_lblPlanNature"));
	    lblPlanContTerms.setText(environment.getResouceString(
	        "FImportParameter_lblPlanContTerms"));
	    lblPlanERNon.setText(environment.getResouceString(
	        "FImportParameter_lblPlanERNon"));
	    lblPlanVCont.setText(environment.getResouceString(
	        "FImportParameter_lblPlanVCont"));
	    lblPlanEENon.setText(environment.getResouceString(
	        "FImportParameter_lblPlanEENon"));
	    lblPlanERFixed.setText(environment.getResouceString(
	        "FImportParameter_lblPlanERFixed"));
	    lblPlanEmployer.setText("<html><u>" +
	                            environment.getResouceString("FImportParameter_lblPlanEmployer") +
	                            "");
	    lblPlanEECont.setText(environment.getResouceString(
	        "FImportParameter_lblPlanEECont"));
	    // The start-date label joins two resource strings: a sample prefix followed by the
	    // start-date text.
	    lblPlanStartDate.setText(environment.getResouceString(
	        "FImportParameter_lblPlanSample") +
	                             environment.getResouceString(
	        "FImportParameter_lblPlanStartDate"));
	    lblPlanStartDate1.setText(environment.getResouceString(
	        "FImportParameter_lblPlanStartDate1"));
	    lblPlanEffectiveDate.setText(environment.getResouceString(
	        "FImportParameter_lblPlanEffectiveDate"));
 
	    rdoBy2.setText(environment.getResouceString("FImportParameter_rdoBy2"));
	    rdoBy1.setText(environment.getResouceString("FImportParameter_rdoBy1"));
	    cmdExit.setText(environment.getResouceString("FImportParameter_cmdExit"));
	  }

	  

	  /**
	   * Loads the plan list once and shows the first plan. Then planIndex is 0 and the scheme
	   * header, buttons and plan fields are filled in that order. An empty or null list disables
	   * navigation and blanks every field, leaving planIndex at -1. If an exception occurs, only
	   * navigation is disabled and the fields keep whatever they already held.
	   */
	  private void planInitializtion() {
	    try {
	      //get all plans and their attributes
	      listOneScheme = logic.getPlans();
	      if (listOneScheme != null && listOneScheme.size() > 0) {
	        planIndex = 0;
	        // The scheme header is read only when at least one plan exists. With no plans, the
	        // header fields are cleared instead.
	        setSchemeTextFieldText();
	        // updatePlanUI must run after planIndex is set, because it picks the enabled buttons
	        // from that index.
	        updatePlanUI();
	        setPlanTextFieldText();
	      }
	      else {
	        setPlanNavigativeBarEnable(false);
	        setSchemeTextFieldEmpty(); //set all textfields to empty
	        setPlanTextFieldEmpty(); //set all textfields to empty
	      }
	    }
	    catch (Exception ex) {
	      setPlanNavigativeBarEnable(false);
	      ex.printStackTrace();
	    }
	  }

	  /**
	   * control the enable/disable of planNavigativeBar
	   * @param isEnable boolean
	   */
	  private void setPlanNavigativeBarEnable(boolean isEnable) {
	    // All four buttons are disabled when there are no plans or only one, and all four are
	    // enabled when the index is strictly between the first and last plan.
	    cmdPlanFirst.setEnabled(isEnable);
	    cmdPlanPrev.setEnabled(isEnable);
	    cmdPlanNext.setEnabled(isEnable);
	    cmdPlanLast.setEnabled(isEnable);

	  }

	  /**
	   * clean up all scheme textfield text
	   */
	  private void setSchemeTextFieldEmpty() {
	    txtCompanyID.setText("");
	    txtCompanyName.setText("");
	    txtServiceProvider.setText("");
	    txtEffectiveDate.setText("");
	    txtSchemeNo.setText("");
	    txtSchemeHolder.setText("");
	    txtSchemeNature.setText("");

	  }

	  /**
	   * set all scheme textfield text
	   */
	  private void setSchemeTextFieldText() {
	    try {
	      // The header array is read by position: 0 scheme number, 1 effective date, 2 service
	      // provider, 3 scheme holder, 4 scheme nature. A null or shorter array throws an
	      // exception here, which is caught below and leaves the fields filled only up to that
	      // point.
	      String schemeHeader[] =
	          logic.getScheme(); //return the scheme header information
	      txtCompanyID.setText(companyNo);
	      txtCompanyName.setText(companyName);
	      // Moving the caret to position 0 brings the start of a long value into view instead of
	      // its end.
	      txtCompanyName.moveCaretPosition(0);
	      txtServiceProvider.setText(schemeHeader[2]);
	      txtServiceProvider.moveCaretPosition(0);
	      txtEffectiveDate.setText(schemeHeader[1]);
	      txtEffectiveDate.moveCaretPosition(0);
	      txtSchemeNo.setText(schemeHeader[0]);
	      txtSchemeNo.moveCaretPosition(0);
	      txtSchemeHolder.setText(schemeHeader[3]);
	      txtSchemeHolder.moveCaretPosition(0);
	      txtSchemeNature.setText(schemeHeader[4]);
	      txtSchemeNature.moveCaretPosition(0);
	    }
	    catch (Exception ex) {
	      ex.printStackTrace();
	    }
	  }

	  /**
	   * clean up all plan textfield text
	   */
	  private void setPlanTextFieldEmpty() {
	    txtPlanNumber.setText("");
	    txtPlamEffectiveDate.setText("");
	    txtPlanNature.setText("");
	    txtPayrollFrequency.setText("");
	    txtPayrollEndDay1.setText("");
	    txtPayrollEndDay2.setText("");
	    txtERNonMandatoryCalculation.setText("");
	    txtERContributionRate.setText("");
	    txtERFixedContributionAmount.setText("");
	    txtPlanName.setText("");
	    txtVContCalMethod.setText("");
	    txtContributionTerms.setText("");
	    txtStartDate.setText("");
	    txtSalaryCalculation.setText("");
	    txtEENonMandatoryCalculation.setText("");
	    txtEEContributionRate.setText("");
	    txtEEFixedContributionAmount.setText("");
	    tableInit();
	  }

	  /**
	   * set all plan textfield text
	   */
	  private void setPlanTextFieldText() {
	    // Precondition: listOneScheme is non-null and planIndex is within its bounds. Both hold
	    // once planInitializtion has found plans and the buttons are limited by updatePlanUI.
	    String planContent[] = (String[]) listOneScheme.get(planIndex);
	    txtPlanNumber.setText(planContent[1]);
	    txtPlamEffectiveDate.setText(planContent[2]);
	    txtPlanNature.setText(planContent[6]);
	    txtPayrollFrequency.setText(planContent[7]);
	    txtPayrollEndDay1.setText(planContent[8]);
	    txtPayrollEndDay2.setText(planContent[9]);
	    txtPlanName.setText(planContent[3]);
	    txtPlanName.moveCaretPosition(0);

	    txtVContCalMethod.setText(planContent[12]);

	    // Position 23 holds the contribution-terms code. It fills its text field and also picks
	    // which radio button is selected.
	    txtContributionTerms.setText(planContent[23]);
	    txtStartDate.setText(planContent[10]);
	    // Only the value "1", after trimming, selects rdoBy1. For example, " 1 " selects rdoBy1,
	    // while "2", "" or null all select rdoBy2.
	    if (planContent[23] != null) {
	      if (planContent[23].trim().equals("1")) {
	        rdoBy1.setSelected(true);
	        rdoBy2.setSelected(false);
	      }
	      else {
	        rdoBy1.setSelected(false);
	        rdoBy2.setSelected(true);
	      }
	    }
	    else {
	      rdoBy1.setSelected(false);
	      rdoBy2.setSelected(true);
	    }
	    // The sliding scale is fetched using the plan number (position 1) and the plan effective
	    // date (position 2) as keys.
	    tableInit(planContent[1], planContent[2]);
	  }

	  /**
	   * Enables the buttons that suit planIndex. For a list of 3 plans: at index 0 First and Prev
	   * are off, at index 2 Next and Last are off, and at index 1 all four are on. A single plan
	   * is checked first, because index 0 would then also be the last index and needs all four
	   * off.
	   */
	  private void updatePlanUI() {
	    if (listOneScheme.size() == 1) {
	      setPlanNavigativeBarEnable(false);
	    }
	    else if (planIndex == 0) { //first position
	      cmdPlanFirst.setEnabled(false);
	      cmdPlanPrev.setEnabled(false);
	      cmdPlanNext.setEnabled(true);
	      cmdPlanLast.setEnabled(true);
	    }
	    else if (planIndex == listOneScheme.size() - 1) { //last position
	      cmdPlanFirst.setEnabled(true);
	      cmdPlanPrev.setEnabled(true);
	      cmdPlanNext.setEnabled(false);
	      cmdPlanLast.setEnabled(false);
	    }
	    else { //enabled all navigate button
	      setPlanNavigativeBarEnable(true);
	    }
	  }

	  /**
	   * Each handler updates the buttons before filling the fields. If setPlanTextFieldText then
	   * throws on a malformed plan array, the buttons already match the new index.
	   */
	  void cmdPlanFirst_actionPerformed(ActionEvent e) {
	    planIndex = 0;
	    updatePlanUI();
	    setPlanTextFieldText();
	  }

	  /**
	   * The handler relies on Prev being disabled at index 0. Otherwise planIndex would become -1
	   * and listOneScheme.get would throw.
	   */
	  void cmdPlanPrev_actionPerformed(ActionEvent e) {
	    planIndex--;
	    updatePlanUI();
	    setPlanTextFieldText();
	  }

	  /**
	   * The handler relies on Next being disabled at the last index, which keeps planIndex + 1
	   * within the list.
	   */
	  void cmdPlanNext_actionPerformed(ActionEvent e) {
	    planIndex++;
	    updatePlanUI();
	    setPlanTextFieldText();
	  }

	  /**
	   * Jumps to size - 1. For example, with 4 plans planIndex becomes 3, and updatePlanUI then
	   * disables Next and Last.
	   */
	  void cmdPlanLast_actionPerformed(ActionEvent e) {
	    planIndex = listOneScheme.size() - 1;
	    updatePlanUI();
	    setPlanTextFieldText();
	  }

	 

	  /**
	   * Builds a model from empty column and row vectors, giving a blank table. The old viewport
	   * content is removed first, so the scroll pane shows only the new table.
	   */
	  private void tableInit() {
	    jScrollPane1.getViewport().removeAll();
	    Vector vecColumnNames = new Vector();
	    Vector vecBody = new Vector();

	    PlanDetailTable defaultTableModel = new PlanDetailTable(vecBody,
	        vecColumnNames);

	    tblSlidingScale = new javax.swing.JTable(defaultTableModel);
	    jScrollPane1.getViewport().add(tblSlidingScale, null);
	  }

	  /**
	   * Rebuilds the sliding-scale table for one plan. The rows come from logic.getSlidingScale,
	   * and the five localized headers are added in the order: service year, employer amount,
	   * employer rate, employee amount, employee rate. Each returned row lines up with these
	   * columns by position.
	   */
	  private void tableInit(String planNo, String effectiveDate) {
	    jScrollPane1.getViewport().removeAll();
	    Vector vecColumnNames = new Vector();
	    Vector vecBody = null;
 
	    try {
	      // If this call throws, vecBody stays null. DefaultTableModel treats a null data vector
	      // as empty, so the table then shows its headers with no rows.
	      vecBody = logic.getSlidingScale(planNo, effectiveDate);

	    }
	    catch (Exception ex) {
	      ex.printStackTrace();
	    }
	    vecColumnNames.add(environment.
	                       getResouceString(
	        "FStaffInfo_PlanDetails_TableHeader_ServiceYear"));
	    vecColumnNames.add(environment.
	                       getResouceString(
	        "FStaffInfo_PlanDetails_TableHeader_ERAmount"));
	    vecColumnNames.add(environment.
	                       getResouceString("FStaffInfo_PlanDetails_TableHeader_ERRate"));
	    vecColumnNames.add(environment.
	                       getResouceString("FStaffInfo_PlanDetails_TableHeader_EEAmount"));
	    vecColumnNames.add(environment.
	                       getResouceString("FStaffInfo_PlanDetails_TableHeader_EERate"));

	    PlanDetailTable defaultTableModel = new PlanDetailTable(vecBody,
	        vecColumnNames);

	    tblSlidingScale = new javax.swing.JTable(defaultTableModel);
	    jScrollPane1.getViewport().add(tblSlidingScale, null);

	  }

	  /**
	   * A table model that refuses all cell edits, so the sliding scale is read-only like the text
	   * fields.
	   */
	  class PlanDetailTable extends DefaultTableModel {
	    public PlanDetailTable(Vector data, Vector columnNames) {
	      super(data, columnNames);
	    }

	    /**
	     * data is ready, fire the table data
	     */
	    public void updateData() {
	      fireTableDataChanged();
	    }

	    /**
	     * set table cells to un_editable
	     * @param row int
	     * @param col int
	     * @return boolean
	     */
	    public boolean isCellEditable(int row, int col) {
	      return false;
	    }
	  }

	  /**
	   * dispose leaves the frame not visible, so the next getInstance call builds a fresh frame
	   * instead of returning this one.
	   */
	  void cmdExit_actionPerformed(ActionEvent e) {
	    this.dispose();
	  }
	}
 

/**
 * Holds the frame and forwards each Prev click to its package-private handler. The handler is
 * reachable because this adapter sits in the same package.
 */
class FEnquiryScheme_cmdPlanPrev_actionAdapter implements java.awt.event.ActionListener {
  FEnquiryScheme adaptee;

  FEnquiryScheme_cmdPlanPrev_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPlanPrev_actionPerformed(e);
  }
}

/**
 * Forwards First clicks to the frame. That handler resets planIndex to 0.
 */
class FEnquiryScheme_cmdPlanFirst_actionAdapter implements java.awt.event.ActionListener {
  FEnquiryScheme adaptee;

  FEnquiryScheme_cmdPlanFirst_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPlanFirst_actionPerformed(e);
  }
}

/**
 * Forwards Next clicks to the frame. That handler advances planIndex by one.
 */
class FEnquiryScheme_cmdPlanNext_actionAdapter implements java.awt.event.ActionListener {
  FEnquiryScheme adaptee;

  FEnquiryScheme_cmdPlanNext_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPlanNext_actionPerformed(e);
  }
}

/**
 * Forwards Last clicks to the frame. That handler moves planIndex to the last plan.
 */
class FEnquiryScheme_cmdPlanLast_actionAdapter implements java.awt.event.ActionListener {
  FEnquiryScheme adaptee;

  FEnquiryScheme_cmdPlanLast_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPlanLast_actionPerformed(e);
  }
}

/**
 * Forwards Exit clicks to the frame, which disposes itself.
 */
class FEnquiryScheme_cmdExit_actionAdapter implements java.awt.event.ActionListener {
  FEnquiryScheme adaptee;

  FEnquiryScheme_cmdExit_actionAdapter(FEnquiryScheme adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}
