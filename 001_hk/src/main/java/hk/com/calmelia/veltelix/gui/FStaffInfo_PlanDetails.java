/*
 * Shows one staff member's plan within a scheme in an internal frame where every field is
 * read-only, except the employer and employee lump sums when the plan's V.Cont. calculation method
 * is 5. The constructor builds the fixed-position layout, replaces the default label text with
 * resource strings and locks all text fields. It then fills the scheme header, the staff plan row
 * and the sliding-scale table from an MEnquiryScheme made for the scheme number. The edit check
 * runs last because it reads the filled V.Cont. field. Save confirms the staff record exists,
 * validates both lump sums and writes them back through the same MEnquiryScheme.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.MEnquiryScheme;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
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
 * Components are placed by absolute XYLayout coordinates in jbInit. The constructor's string
 * arguments are kept in fields because both the initial load and the later save need them.
 */
public class FStaffInfo_PlanDetails extends JInternalFrame {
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
	JTextField txtEEIncome = new JTextField();
	JTextField txtERAmout = new JTextField();
	JTextField txtPlanNature = new JTextField();
	JTextField txtEEAmount = new JTextField();
	JLabel lblPlanPayrollFrequency = new JLabel();
	JTextField txtPlanNumber = new JTextField();
	JTextField txtERIncome = new JTextField();
	JLabel lblPlanEmployee = new JLabel();
	JLabel lblPlanName = new JLabel();
	JLabel lblPlanPayrollEndday1 = new JLabel();
	JLabel lblPlanPayrollEndday1a = new JLabel();
	JTextField txtContributionTerms = new JTextField();
	JTextField txtPlamEffectiveDate = new JTextField();
	JLabel lblPlanPayrollEndday2 = new JLabel();
	JLabel lblPlanPayrollEndday2a = new JLabel();
	JLabel lblPlanSalaryCal = new JLabel();
	JTextField txtEELumpSum = new JTextField();
	JTextField txtERLumpSum = new JTextField();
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
	TitledBorder titledBorder3;

	WorkingEnvironment environment = new WorkingEnvironment();
	JTable jTable1 = new JTable();
	/**
	 * Starts as the placeholder that jbInit puts in the scroll pane. tableInit replaces it with a
	 * new JTable built on the loaded sliding-scale rows.
	 */
	JTable tblSlidingScale = new JTable();
    /**
     * Holds the two disabled radio buttons, so selecting one in setPlanTextFieldText clears the
     * other.
     */
    ButtonGroup buttonGroup1 = new ButtonGroup();

	/**
	 * Built in the constructor from the scheme number. Every lookup and the lump-sum update go
	 * through this one object.
	 */
	MEnquiryScheme logic;
	String companyNo;
	String companyName;
	/**
	 * Save sends this plan number and the effective date below, not whatever the read-only plan
	 * fields display.
	 */
	String planNo;
	String effectiveDate;
	/**
	 * Key for the staff plan lookup, the existence check before saving and the lump-sum update.
	 */
	String staffHKID;
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout5 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();
	XYLayout xYLayout6 = new XYLayout();
	JAslButton cmdSave = new JAslButton();
	JAslButton cmdExit = new JAslButton();

	/**
	 * Shared by getInstance. It still points to the last frame built after that frame is disposed.
	 */
	private static FStaffInfo_PlanDetails instance=null;

    /**
     * Synchronized so that two concurrent callers cannot both find no visible frame and each build
     * one.
     */
    public static synchronized FStaffInfo_PlanDetails getInstance(String schemeNo,String companyNo,String companyName,String planNo,String effectiveDate,String staffHKID)
    {
        // A frame that is still visible is returned as it is, and the arguments of this call are
        // ignored. A missing frame, or one hidden or disposed (for example by Exit), is rebuilt
        // with the new arguments.
        if (instance == null || !instance.isVisible()){
            instance=new FStaffInfo_PlanDetails(schemeNo,companyNo,companyName,planNo, effectiveDate,staffHKID);
        }
        return instance;
    }

	public FStaffInfo_PlanDetails(String schemeNo,String companyNo,String companyName,String planNo,String effectiveDate,String staffHKID) {
		// The flags give an internal frame that is not resizable but is closable. changeLanguage
		// later replaces this title with a resource string.
		super("Plan Detail", false,true);
		this.companyNo=companyNo;
		this.companyName=companyName;
		this.planNo=planNo;
		this.effectiveDate=effectiveDate;
		this.staffHKID=staffHKID;
		// Every scheme, plan and sliding-scale query, and the save, use this object, so it must
		// exist before jbInit and the loaders run.
		logic=new MEnquiryScheme(schemeNo);
		try {
			jbInit();
			// Runs after jbInit, so the English default texts set there are replaced by resource
			// strings.
			changeLanguage();
			// Locks every field before the data is loaded. The edit check below may then unlock
			// only the two lump sums.
			setTextfieldEditable(false);
			// Must come before the edit check, which decides from the V.Cont. text loaded here.
			planInitializtion();
			checkWeatherEnableModify();
			// Reached only if every earlier step succeeds. The loaders catch their own errors, so
			// a failed query still leaves a frame on the desktop, just with blank fields.
			WorkingEnvironment.desktopPane.add(this,BorderLayout.SOUTH);

		}
		catch(Exception e) {
			// Any exception that reaches here skips the remaining steps, including adding the
			// frame to the desktop pane.
			e.printStackTrace();
		}
	}

	/**
	 * Builds and positions every component. Label text set here is only a default until
	 * changeLanguage runs.
	 */
	private void jbInit() throws Exception {
		// Gives the text fields a white background, matching the panels set to white below.
		txtCompanyID.setBackground(Color.white);
		txtCompanyName.setBackground(Color.white);
		txtEffectiveDate.setBackground(Color.white);
		txtSchemeNo.setBackground(Color.white);
		txtSchemeNature.setBackground(Color.white);
		txtPlanNumber.setBackground(Color.white);
		txtPlamEffectiveDate.setBackground(Color.white);
		txtPlanNature.setBackground(Color.white);
		txtPayrollFrequency.setBackground(Color.white);
		txtPayrollEndDay1.setBackground(Color.white);
		txtPayrollEndDay2.setBackground(Color.white);
		txtPlanName.setBackground(Color.white);
		txtVContCalMethod.setBackground(Color.white);
		txtERLumpSum.setBackground(Color.white);
		txtEELumpSum.setBackground(Color.white);
		txtServiceProvider.setBackground(Color.white);
		txtSchemeHolder.setBackground(Color.white);
		txtContributionTerms.setBackground(Color.white);
		txtStartDate.setBackground(Color.white);
		txtERAmout.setBackground(Color.white);
		txtEEAmount.setBackground(Color.white);
		// The border titles are looked up here rather than in changeLanguage, because the titled
		// borders capture their text when they are created.
		String titleImportPara =
			WorkingEnvironment.getResouceString("FImportParameter_titleImportPara");
		String titleSchemeInformation =
			WorkingEnvironment.getResouceString(
				"FImportParameter_titleSchemeInformation");
		String titleSlidingScale =
			WorkingEnvironment.getResouceString("FImportParameter_titleSlidingScale");
		border1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, new Color(255,255,255),new Color(148, 145, 140)), titleImportPara, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 18));
		border2 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white,new Color(148, 145, 140)), BorderFactory.createEmptyBorder(1,0,0,0));
		border3 = new EtchedBorder(EtchedBorder.RAISED, Color.gray,new Color(148, 145, 140));
		titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white,new Color(148, 145, 140)), titleSchemeInformation, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 2, 13));
		border4 = new EtchedBorder(EtchedBorder.RAISED, Color.white,new Color(148, 145, 140));
		border5 = new EtchedBorder(EtchedBorder.RAISED, Color.white,new Color(148, 145, 140));
		titledBorder2 = new TitledBorder(border5,titleSlidingScale, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 2, 13));
		// Shares border5 with titledBorder2, so the plan panel and the sliding-scale panel have
		// the same etched edge.
		titledBorder3 = new TitledBorder(border5,WorkingEnvironment.getResouceString("FStaffInfo_titlePlanInfo"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 2, 13));
		jPanel1.setLayout(xYLayout4);
		jPanel2.setBackground(Color.white);
		jPanel2.setBorder(border2);
		jPanel2.setLayout(xYLayout5);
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
		// These English texts are overwritten by changeLanguage with resource strings.
		lblSchemeSchemeNature.setRequestFocusEnabled(true);
		lblSchemeSchemeNature.setText("Scheme Nature");
		txtCompanyID.setMargin(new Insets(1, 1, 1, 1));
		txtCompanyID.setText("");
		txtCompanyID.setHorizontalAlignment(SwingConstants.LEFT);
		lblSchemeServiceCode.setText("Service Provider Code");
		lblSchemeSchemeHolder.setText("Scheme Holder Name");
		jPanel4.setLayout(xYLayout1);
		lblSchemeCompanyID.setText("Company Code");
		lblSchemeCompanyName.setText("Company Name");
		lblSchemeSchemeNo.setText("Scheme No.");
		lblSchemeEffectiveDate.setText("Effective Date");
		txtSchemeHolder.setMargin(new Insets(1, 1, 1, 1));
		txtSchemeHolder.setText("");
		txtSchemeHolder.setHorizontalAlignment(SwingConstants.LEFT);
		jPanel4.setBackground(Color.white);
		jPanel4.setBorder(titledBorder1);
		txtEEIncome.setText("");
		txtEEIncome.setHorizontalAlignment(SwingConstants.LEFT);
		txtERAmout.setText("");
		txtERAmout.setHorizontalAlignment(SwingConstants.LEFT);
		txtPlanNature.setText("");
		txtPlanNature.setHorizontalAlignment(SwingConstants.LEFT);
		txtEEAmount.setText("");
		txtEEAmount.setHorizontalAlignment(SwingConstants.LEFT);
		lblPlanPayrollFrequency.setText("Payroll  Frequency");
		txtPlanNumber.setText("");
		txtPlanNumber.setHorizontalAlignment(SwingConstants.LEFT);
		txtERIncome.setText("");
		txtERIncome.setHorizontalAlignment(SwingConstants.LEFT);
		lblPlanEmployee.setFont(new Font("Dialog", Font.ITALIC, 16));
		lblPlanEmployee.setText("Employee");
		lblPlanName.setText("Plan Name");
		lblPlanPayrollEndday1.setText("Payroll Period End Day 1");
		txtContributionTerms.setText("");
		txtContributionTerms.setHorizontalAlignment(SwingConstants.LEFT);
		txtPlamEffectiveDate.setText("");
		txtPlamEffectiveDate.setHorizontalAlignment(SwingConstants.LEFT);
		lblPlanPayrollEndday2.setToolTipText("");
		lblPlanPayrollEndday2.setText("2");
		lblPlanSalaryCal.setText("Salary Calculation");
		txtEELumpSum.setText("");
		txtEELumpSum.setHorizontalAlignment(SwingConstants.LEFT);
		txtERLumpSum.setText("");
		txtERLumpSum.setHorizontalAlignment(SwingConstants.LEFT);
		lblPlanEEFixed.setRequestFocusEnabled(true);
		lblPlanEEFixed.setText("Lump Sum Contribution");
		txtStartDate.setText("");
		txtStartDate.setHorizontalAlignment(SwingConstants.LEFT);
		txtPayrollFrequency.setText("");
		txtPayrollFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		lblPlanNumber.setText("Plan Number");
		lblPlanERCont.setDoubleBuffered(false);
		lblPlanERCont.setText("Contribution Amount");
		lblPlanNature.setText("Plan Nature");
		txtPlanName.setText("");
		txtPlanName.setHorizontalAlignment(SwingConstants.LEFT);
		lblPlanContTerms.setText("Contribution Terms");
		txtSalaryCalculation.setText("");
		txtSalaryCalculation.setHorizontalAlignment(SwingConstants.LEFT);
		txtPayrollEndDay2.setText("");
		txtPayrollEndDay2.setHorizontalAlignment(SwingConstants.LEFT);
		lblPlanERNon.setText("Contribution Income");
		jPanel5.setLayout(xYLayout2);
		txtVContCalMethod.setText("");
		txtVContCalMethod.setHorizontalAlignment(SwingConstants.LEFT);
		lblPlanVCont.setText("V.Cont.Cal.Method");
		lblPlanEENon.setText("Contribution Income");
		txtPayrollEndDay1.setText("");
		txtPayrollEndDay1.setHorizontalAlignment(SwingConstants.LEFT);
		lblPlanERFixed.setText("Lump Sum Contribution");
		lblPlanEmployer.setFont(new Font("Dialog", Font.ITALIC, 16));
		lblPlanEmployer.setText("Employer");
		lblPlanEECont.setText("Contribution Amount");
		lblPlanStartDate.setText("Start Date");
		lblPlanEffectiveDate.setRequestFocusEnabled(true);
		lblPlanEffectiveDate.setToolTipText("");
		lblPlanEffectiveDate.setText("Effective Date");
		jPanel5.setBackground(Color.white);
		jPanel5.setBorder(titledBorder3);
		jPanel3.setBackground(Color.white);
		jPanel3.setBorder(titledBorder2);
		jPanel3.setLayout(xYLayout3);
		rdoBy2.setBackground(Color.white);
		// The radio buttons only show the contribution terms and are never enabled, so the user
		// cannot change them.
		rdoBy2.setEnabled(false);
		rdoBy2.setText("By Date of Employment");
		rdoBy1.setBackground(Color.white);
		rdoBy1.setEnabled(false);
		rdoBy1.setDoubleBuffered(false);
		rdoBy1.setText("By Date Join Scheme");
		getContentPane().setLayout(xYLayout6);
		getContentPane().setBackground(Color.white);
		// A minimum size alone: the frame was created non-resizable, and XYLayout gives the
		// content pane its preferred size of 803 by 548.
		this.setMinimumSize(new Dimension(700, 560));
		xYLayout6.setWidth(803);
		xYLayout6.setHeight(548);
		cmdSave.setText(WorkingEnvironment.getResouceString("FImportParameter_cmdSave"));
		cmdSave.setMaximumSize(new Dimension(63, 27));
		cmdSave.setMinimumSize(new Dimension(63, 27));
		cmdSave.setPreferredSize(new Dimension(63, 27));
		cmdSave.setMargin(new Insets(2, 14, 2, 14));
		cmdSave.addActionListener(new FStaffInfo_PlanDetails_cmdSave_actionAdapter(this));
		cmdExit.setMaximumSize(new Dimension(63, 27));
		cmdExit.setMinimumSize(new Dimension(63, 27));
		cmdExit.setPreferredSize(new Dimension(63, 27));
		cmdExit.setText(WorkingEnvironment.getResouceString("FContributionEnquiry_cmdExit"));
		cmdExit.addActionListener(new FStaffInfo_PlanDetails_cmdExit_actionAdapter(this));
		jPanel1.setBackground(Color.white);
		// Scheme panel grid: labels at x=5, values at x=180, a second label column at x=335 and
		// its values at x=535, with rows about 20 pixels apart.
		jPanel4.add(lblSchemeCompanyID, new XYConstraints(5, 0, 170, 18));
		jPanel4.add(lblSchemeCompanyName, new XYConstraints(5, 20,170, 18));
		jPanel4.add(lblSchemeEffectiveDate, new XYConstraints(5, 40,170, 18));
		jPanel4.add(txtSchemeNo, new XYConstraints(535, 0,140, 18));
		jPanel4.add(txtSchemeNature, new XYConstraints(535, 19, 140,18));
		jPanel4.add(txtCompanyID, new XYConstraints(180, 0,140, 18));
		jPanel4.add(txtEffectiveDate, new XYConstraints(180, 40,140, 18));
		jPanel4.add(txtCompanyName, new XYConstraints(180, 20,140, 18));
		jPanel4.add(lblSchemeSchemeNo, new XYConstraints(335, 1,185, 18));
		jPanel4.add(lblSchemeSchemeNature,	new XYConstraints(335, 21, 185, 18));
		// The scheme panel takes the top 90 pixels of jPanel2. The plan panel starts at y=90 just
		// below it.
		jPanel2.add(jPanel4, new XYConstraints(0, 0, 692, 90));
		// The plan panel uses the same four columns as the scheme panel, with rows every 20 pixels
		// starting at y=5.
		jPanel5.add(lblPlanNumber, new XYConstraints(5, 5,170, 18));
		jPanel5.add(lblPlanEffectiveDate, new XYConstraints(5, 25,170, 18));
		jPanel5.add(lblPlanNature, new XYConstraints(5, 45,170, 18));
		jPanel5.add(lblPlanPayrollFrequency, new XYConstraints(5, 65,170, 18));
		jPanel5.add(lblPlanPayrollEndday1, new XYConstraints(5, 85,170, 18));
		// A second line for the End Day 1 caption, 12 pixels below the first at y=85, so long
		// resource text can wrap onto two labels.
		jPanel5.add(lblPlanPayrollEndday1a, new XYConstraints(5, 97, 170,18));
		// The employer block (amount and lump sum) sits in the left column with its values at
		// x=180. The employee block mirrors it on the right at x=335 and x=535.
		jPanel5.add(lblPlanEmployer, new XYConstraints(5, 165, 170,-1));
		jPanel5.add(lblPlanERFixed, new XYConstraints(5,210, 170, 18));
		jPanel5.add(lblPlanERCont, new XYConstraints(5, 190, 170,18));
		jPanel5.add(lblPlanPayrollEndday2, new XYConstraints(5,125, 170, 18));
		jPanel5.add(lblPlanPayrollEndday2a, new XYConstraints(5, 137, 170,18));
		jPanel5.add(txtPlanName, new XYConstraints(535, 5,140, 18));
		jPanel5.add(txtVContCalMethod, new XYConstraints(535, 25,140, 18));
		jPanel5.add(txtStartDate, new XYConstraints(535, 45,140, 18));
		jPanel5.add(txtEEAmount, new XYConstraints(535, 190,140, 18));
		jPanel5.add(txtEELumpSum, new XYConstraints(535, 210,140, 18));
		jPanel5.add(txtPlanNumber, new XYConstraints(180, 4,140, 18));
		jPanel5.add(txtPlamEffectiveDate, new XYConstraints(180,24, 140, 18));
		jPanel5.add(txtPlanNature, new XYConstraints(180, 44,140, 18));
		jPanel5.add(txtPayrollFrequency, new XYConstraints(180, 64,140, 18));
		jPanel5.add(txtPayrollEndDay1, new XYConstraints(180, 84,140, 18));
		jPanel5.add(txtPayrollEndDay2, new XYConstraints(180, 124,140, 18));
		jPanel5.add(txtERAmout, new XYConstraints(180, 189,140, 18));
		jPanel5.add(txtERLumpSum, new XYConstraints(180, 209,140, 18));
		jPanel5.add(lblPlanName, new XYConstraints(335, 5, 200, 18));
		jPanel5.add(lblPlanVCont, new XYConstraints(335, 25, 200, 18));
		jPanel5.add(lblPlanStartDate, new XYConstraints(335, 45, 200, 18));
		jPanel5.add(lblPlanStartDate1, new XYConstraints(335, 57, 200, 18));
		jPanel5.add(lblPlanEmployee, new XYConstraints(335, 165, 200, -1));
		jPanel5.add(lblPlanEECont, new XYConstraints(335, 190, 200, 18));
		jPanel5.add(lblPlanEEFixed, new XYConstraints(335, 210, 200, 18));
		// The buttons sit at x=705, just right of jPanel2, which is 701 pixels wide. Save is above
		// Exit.
		jPanel1.add(cmdExit, new XYConstraints(705, 471, 70, 40));
		jPanel1.add(cmdSave, new XYConstraints(705, 398, 70, 40));
		// The sliding-scale panel starts at y=350, that is 90 for the scheme panel plus 260 for
		// the plan panel. It ends at 500, inside jPanel2's height of 510.
		jPanel2.add(jPanel3, new XYConstraints(0, 350, 690,	150));
		jPanel3.add(rdoBy1, new XYConstraints(20, 0, 180,	20));
		jPanel3.add(jScrollPane1, new XYConstraints(10, 20,665, 100));
		jPanel3.add(rdoBy2, new XYConstraints(250, 0, 180, 20));
		jPanel2.add(jPanel5, new XYConstraints(3, 90, 686, 260));
		// Placeholder only. tableInit empties the viewport and adds the real table.
		jScrollPane1.getViewport().add(tblSlidingScale, null);
        buttonGroup1.add(rdoBy1);
        buttonGroup1.add(rdoBy2);
        getContentPane().add(jPanel1, new XYConstraints(0, 0, 792, 527));
		jPanel1.add(jPanel2, new XYConstraints(0, 0, 701, 510));
		ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
		this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
	}
	/**
	 * Sets one editability flag for all 24 text fields. The constructor calls it with false before
	 * checkWeatherEnableModify may unlock the two lump sums.
	 */
	private void setTextfieldEditable(boolean isEditable){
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
		txtERIncome.setEditable(isEditable);
		txtERAmout.setEditable(isEditable);
		txtERLumpSum.setEditable(isEditable);
		txtPlanName.setEditable(isEditable);
		txtVContCalMethod.setEditable(isEditable);
		txtContributionTerms.setEditable(isEditable);
		txtStartDate.setEditable(isEditable);
		txtSalaryCalculation.setEditable(isEditable);
		txtEEIncome.setEditable(isEditable);
		txtEEAmount.setEditable(isEditable);
		txtEELumpSum.setEditable(isEditable);
	}
	/**
	 * Called once, after jbInit. It replaces the title and the default label texts with resource
	 * strings.
	 */
	private void changeLanguage(){
		CommonFunction.SetFrameFonts(jPanel1);
		setTitle(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_title"));
		lblSchemeSchemeNature.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeSchemeNature"));
		lblSchemeServiceCode.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeServiceCode"));
		lblSchemeSchemeHolder.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeSchemeHolder"));
		lblSchemeCompanyID.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeCompanyID"));
		lblSchemeCompanyName.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeCompanyName"));
		lblSchemeSchemeNo.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeSchemeNo"));
		lblSchemeEffectiveDate.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeEffectiveDate"));
		lblPlanPayrollFrequency.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollFrequency"));
		// Swing renders label text that starts with <html> as HTML, so the employee heading is
		// shown underlined. The employer heading below works the same way.
		lblPlanEmployee.setText("<html><u>"+WorkingEnvironment.getResouceString("FImportParameter_lblPlanEmployee"));
		lblPlanName.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanName"));
		lblPlanPayrollEndday1.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollEndday1"));
		lblPlanPayrollEndday1a.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollEndday1a"));
		lblPlanPayrollEndday2.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollEndday2"));
		lblPlanPayrollEndday2a.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollEndday2a"));
		lblPlanSalaryCal.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanSalaryCal"));
		lblPlanNumber.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanNumber"));
		lblPlanNature.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanNature"));
		lblPlanContTerms.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanContTerms"));
		lblPlanVCont.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanVCont"));
		lblPlanEmployer.setText("<html><u>"+WorkingEnvironment.getResouceString("FImportParameter_lblPlanEmployer"));
		// The start-date caption is two resource strings joined with no separator. Any spacing
		// must be inside the resource text.
		lblPlanStartDate.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanSample")+WorkingEnvironment.getResouceString("FImportParameter_lblPlanStartDate"));
		lblPlanStartDate1.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanStartDate1"));
		lblPlanEffectiveDate.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanEffectiveDate"));
		rdoBy2.setText(WorkingEnvironment.getResouceString("FImportParameter_rdoBy2"));
		rdoBy1.setText(WorkingEnvironment.getResouceString("FImportParameter_rdoBy1"));
		lblPlanEENon.setText(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_lblContributionIncome"));
		lblPlanEECont.setText(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_lblContributionAmount"));
		lblPlanEEFixed.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanEEFixed"));
		lblPlanERNon.setText(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_lblContributionIncome"));
		lblPlanERCont.setText(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_lblContributionAmount"));
		lblPlanERFixed.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanERFixed"));
	}
	/**
	 * Fills the scheme header, then the staff plan, then the sliding-scale table. Each part
	 * catches its own errors, so one failure does not block the others.
	 */
	private void planInitializtion(){
		setSchemeTextFieldText();
		setPlanTextFieldText();
		tableInit(planNo,effectiveDate);

	}
	/**
	 * Company code and name come from the constructor arguments. The other five scheme values come
	 * from getScheme.
	 */
	private void setSchemeTextFieldText(){
		try
		{
			// Read by position: 0 scheme number, 1 effective date, 2 service provider, 3 holder, 4
			// nature. An array shorter than five throws, and the fields after the failing index
			// stay blank.
			String schemeHeader[]=logic.getScheme();
			txtCompanyID.setText(companyNo);
			txtCompanyName.setText(companyName);
			txtServiceProvider.setText(schemeHeader[2]);
			txtEffectiveDate.setText(schemeHeader[1]);
			txtSchemeNo.setText(schemeHeader[0]);
			txtSchemeHolder.setText(schemeHeader[3]);
			txtSchemeNature.setText(schemeHeader[4]);
			// Moves the caret back to the start, so a long value shows its first characters in the
			// narrow field rather than its end.
			txtCompanyName.moveCaretPosition(0);
			txtServiceProvider.moveCaretPosition(0);
			txtSchemeHolder.moveCaretPosition(0);
			txtSchemeNature.moveCaretPosition(0);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

	}
	/**
	 * Loads the staff member's row for this plan and effective date, and copies chosen columns
	 * into the plan fields.
	 */
	private void setPlanTextFieldText(){
		try
		{
			// companyNo must be numeric. Otherwise parseInt throws, every plan field stays blank,
			// and the later V.Cont. check leaves the lump sums and Save disabled.
			String plan[]=logic.getStaffPlans(planNo,effectiveDate,staffHKID,Integer.parseInt(companyNo));
			// Positions used: 1 number, 2 effective date, 3 name, 6 nature, 7 frequency, 8 and 9
			// end days, 10 start date, 12 V.Cont. method, 17 and 18 ER and EE lump sums, 23
			// contribution terms. A row with only 20 entries shows V.Cont. but throws at index 23,
			// so the lump sums stay blank.
			txtPlanNumber.setText(plan[1]);
			txtPlamEffectiveDate.setText(plan[2]);
			txtPlanNature.setText(plan[6]);
			txtPayrollFrequency.setText(plan[7]);
			txtPayrollEndDay1.setText(plan[8]);
			txtPayrollEndDay2.setText(plan[9]);
			txtPlanName.setText(plan[3]);
			txtStartDate.setText(plan[10]);
			txtVContCalMethod.setText(plan[12]);
			txtContributionTerms.setText(plan[23]);
			// Only the trimmed value "1" selects the first option. For example " 1 " selects
			// rdoBy1, while "2", "" or null select rdoBy2.
			if (plan[23]!=null && plan[23].trim().equals("1"))
				rdoBy1.setSelected(true);
			else
				rdoBy2.setSelected(true);
			// Fills the only two fields the edit check may later unlock. Save sends these texts
			// back.
			txtERLumpSum.setText(plan[17]);
			txtEELumpSum.setText(plan[18]);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Rebuilds the sliding-scale table from scratch for the given plan and effective date, with
	 * five fixed, localized column headers.
	 */
	private void tableInit(String planNo,String effectiveDate) {
		// Removes the placeholder or a previous table, so the viewport never holds two tables.
		jScrollPane1.getViewport().removeAll();
		Vector vecColumnNames=new Vector();
		Vector vecBody=null;
		try {
			// On failure vecBody stays null. DefaultTableModel treats null data as an empty row
			// list, so the table shows its headers and no rows.
			vecBody=logic.getSlidingScale(planNo,effectiveDate);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_ServiceYear"));
		vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_ERAmount"));
		vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_ERRate"));
		vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_EEAmount"));
		vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_EERate"));

		// Wraps the rows in the read-only model defined at the end of this class, so the table
		// cannot be edited.
		PlanDetailTable defaultTableModel=
				new PlanDetailTable(vecBody,
														vecColumnNames);
		tblSlidingScale=new JTable(defaultTableModel);
		// The first column (service year) gets 250 to 350 pixels. Each of the four amount and rate
		// columns gets at least 80, which fits in the 665-pixel scroll pane.
		tblSlidingScale.getColumnModel().getColumn(0).setMinWidth(250);
		tblSlidingScale.getColumnModel().getColumn(0).setMaxWidth(350);
		tblSlidingScale.getColumnModel().getColumn(0).setWidth(250);
			// Indexes 1 to 4 exist because exactly five column names are added above.
			for (int i=1; i<5; i++)
		{
			tblSlidingScale.getColumnModel().getColumn(i).setMinWidth(80);
		}
		jScrollPane1.getViewport().add(tblSlidingScale, null);
	}
	// Lump sums can only be modified when the V.Cont. calculation method is 5
	private void checkWeatherEnableModify(){
		// An empty or non-numeric V.Cont. value is treated like any method other than 5.
		boolean enableModify;
		try{
			// Trims before parsing. " 5 " and "05" both give 5 and allow edits, while "5.0" throws
			// and counts as not 5.
			enableModify=Long.parseLong(txtVContCalMethod.getText().trim())==5;
		}catch(NumberFormatException ex){
			enableModify=false;
		}
		// Runs once, from the constructor. The Save button and the lump-sum editability stay as
		// set here for the life of the frame.
		if(enableModify){
			cmdSave.setEnabled(true);
			txtEELumpSum.setEditable(true);
			txtERLumpSum.setEditable(true);
		}else{
			cmdSave.setEnabled(false);
			txtEELumpSum.setEditable(false);
			txtERLumpSum.setEditable(false);
		}
	}

	/**
	 * Returns true only when both lump sums parse as numbers of zero or more. It shows a message
	 * before each false result.
	 */
	private boolean validateLumpSum(){
		double ersum,eesum;
		try{
			// A blank field is written back as "0" in the field itself, so an empty lump sum is
			// saved as "0".
			if(txtERLumpSum.getText().trim().equals(""))
				txtERLumpSum.setText("0");
			if(txtEELumpSum.getText().trim().equals(""))
				txtEELumpSum.setText("0");

			// Parses the raw text. Double.parseDouble ignores surrounding spaces, so " 12.5 " is
			// accepted.
			ersum=Double.parseDouble(txtERLumpSum.getText());
			eesum=Double.parseDouble(txtEELumpSum.getText());
			// For example, "-3" is rejected with the not-negative message. "-0" parses to -0.0,
			// which is not less than 0, so it passes.
			if(ersum<0||eesum<0){
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_LumpSumNotNegative"));
				return false;
			}else{
				return true;
			}
		}catch(NumberFormatException ex){
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_LumpSumNumeric"));
			return false;
		}
	}

	/**
	 * Save handler. Save is enabled only when the V.Cont. method loaded as 5, which needs the plan
	 * load to have parsed companyNo as an integer, so the parse below sees a numeric value.
	 */
	void cmdSave_actionPerformed(ActionEvent e) {
		// The existence check comes before validation, so a missing staff record skips
		// validateLumpSum and leaves blank fields unchanged.
		if(!logic.isStaffExist(staffHKID,companyNo)){
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_FailSave_StaffNotExist"));
			return;
		}else if(validateLumpSum()){
			// Sends the field text as typed, not the parsed doubles. The key is the constructor's
			// plan number, effective date, HKID and company number.
			int resulte=logic.modifyStaffLumpSum(txtERLumpSum.getText(),txtEELumpSum.getText(),planNo,  effectiveDate,   staffHKID ,Integer.parseInt(companyNo));
		// A result of exactly 1 counts as success. Any other value shows the failure message.
		if(resulte==1){
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_Success"));
		}else{
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_Fail"));
		}
	  } else {
			return;
		}
	}

	/**
	 * Disposing hides the frame, so the next getInstance call builds a fresh one.
	 */
	void cmdExit_actionPerformed(ActionEvent e) {
		dispose();
	}
	/**
	 * Table model for the sliding scale that keeps DefaultTableModel's storage but blocks all cell
	 * editing.
	 */
	class PlanDetailTable extends DefaultTableModel{
		public PlanDetailTable(Vector data,Vector columnName){
			super(data,columnName);
		}
		/**
		 * Every cell is read-only, whatever its row or column.
		 */
		public boolean isCellEditable(int row, int col){
			return false;
		}
	}

}
