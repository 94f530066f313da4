/*
 * Loads a scheme file through SchemeFileAccess into a list of schemes, shows one scheme header and
 * one of its plans at a time in read-only fields and a sliding-scale table, and imports the shown
 * scheme through MImportScheme. Each scheme is itself a list whose element 1 is the header
 * String[] and whose elements from 2 onward are plan String[] arrays. The shared state is
 * schemeIndex, planIndex, listSchemes and listOneScheme; every navigation handler first moves an
 * index, then resets button states, then refills the fields from the arrays. Import asks for
 * confirmation, checks the plans, asks again before overwriting an existing scheme, and closes the
 * frame only when the import reports success.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.mas.MImportScheme;
import hk.com.calmelia.veltelix.mpf.SchemeFileAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * Internal frame with two construction paths: the file-only one is standalone, the other also
 * keeps a company-info form to refresh after an import attempt. Both paths run the same build,
 * label, lock and load sequence.
 */
public class FImportParameter extends JInternalFrame {
    /**
     * Starts true but the file-only constructor sets it false; when true,
     * cmdImport_actionPerformed calls frmCompanyInfo after every confirmed import, so it must only
     * be true when frmCompanyInfo is set.
     */
    boolean blnIsCallFromCompanyInfo = true;
    /**
     * Set only by the constructor that takes an FCompanyInfo; stays null on the file-only path.
     */
    FCompanyInfo frmCompanyInfo = null;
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
    JPanel jPanel8 = new JPanel();
    JAslButton cmdSchemeFirst = new JAslButton();
    JAslButton cmdSchemePrev = new JAslButton();
    JAslButton cmdSchemeNext = new JAslButton();
    JAslButton cmdSchemeLast = new JAslButton();
    JAslButton cmdPlanPrev = new JAslButton();
    JAslButton cmdPlanNext = new JAslButton();
    JAslButton cmdPlanFirst = new JAslButton();
    JPanel jPanel9 = new JPanel();
    JAslButton cmdPlanLast = new JAslButton();
    JPanel jPanel10 = new JPanel();
    JAslButton cmdImport = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    JPanel jPanel6 = new JPanel();

    /**
     * Stays -1 until schemeInitializtion finds at least one scheme, then ranges from 0 to
     * listSchemes.size() - 1.
     */
    int schemeIndex = -1;
    /**
     * Index into listOneScheme; plans start at 2 because element 1 is the scheme header, so the
     * first plan is 2 and the last is size() - 1.
     */
    int planIndex = -1;
    /**
     * Result of SchemeFileAccess.getSchems; each element is cast to ArrayList when a scheme is
     * selected.
     */
    ArrayList listSchemes = null;
    /**
     * The scheme currently shown; importIntoDB imports exactly this list, so it always follows
     * schemeIndex.
     */
    ArrayList listOneScheme = null;

    WorkingEnvironment environment = new WorkingEnvironment();

    JTable jTable1 = new JTable();   

    /**
     * Replaced by a new JTable on every tableInit call, so this reference points to whichever
     * table was built last.
     */
    JTable tblSlidingScale = new JTable();

    /**
     * Groups the two radio buttons so selecting one clears the other.
     */
    ButtonGroup buttonGroup1 = new ButtonGroup();
    /**
     * Number of sliding-scale rows tableInit tries to read: 0 when the plan nature text is 1,
     * otherwise 10.
     */
    int intSliding_row =0;

    /** singleton instance */
    private static  FImportParameter instance = null;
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
    /**
     * Cache for the FMain Class object, filled lazily by loadClass the first time jbInit runs.
     */
    static Class fMainClass;

    /**
     * singleton instance
     * @return FImportParameter
     */
    public synchronized static FImportParameter getInstance(File file) {
        if(instance==null || !instance.isVisible()){
            instance = new FImportParameter(file);
        }
        return instance;
    }

    /**
     * Shares the instance field with the file-only overload, so a visible frame built by either
     * overload is returned as is and companyInfo is then not applied to it.
     */
    public synchronized static FImportParameter getInstance(File file, FCompanyInfo companyInfo) {
        if(instance==null || !instance.isVisible()){
            instance = new FImportParameter(file, companyInfo);
        }
        return instance;
    }

    /**
     * Construct the frame
     */
    public FImportParameter(File file) {
        super("Import Parameter",  false, true);
        try {
            // Keeps cmdImport_actionPerformed from calling frmCompanyInfo, which is null on this
            // path.
            blnIsCallFromCompanyInfo = false;
            jbInit();
            setControllerText();
            setTextfieldEditable(false);
            schemeInitializtion(file);
            // Runs only when every earlier step succeeded; if any of them throws an Exception, the
            // stack trace is printed and the frame is never added to the desktop pane.
            WorkingEnvironment.desktopPane.add(this, "South");
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as the file-only constructor, but also keeps companyInfo so its scheme combo
     * can be refreshed after an import.
     */
    public FImportParameter(File file, FCompanyInfo companyInfo) {
        super("Import Parameter",  false, true);
        try {
            // Set together with frmCompanyInfo so the refresh in cmdImport_actionPerformed always
            // has a form to call.
            blnIsCallFromCompanyInfo = true;
            frmCompanyInfo = companyInfo;
            jbInit();
            setControllerText();
            setTextfieldEditable(false);
            schemeInitializtion(file);
            WorkingEnvironment.desktopPane.add(this, "South");
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the component tree: white backgrounds, etched and titled borders, English default
     * label texts that setControllerText later overwrites, listeners on the eight navigation
     * buttons and two command buttons, and absolute placement with XYLayout constraints of x, y,
     * width and height.
     */
    private void jbInit() throws Exception {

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
        txtERFixedContributionAmount.setBackground(Color.white);
        txtEEFixedContributionAmount.setBackground(Color.white);

        txtServiceProvider.setBackground(Color.white);
        txtSchemeHolder.setBackground(Color.white);


        txtContributionTerms.setBackground(Color.white);

        txtStartDate.setBackground(Color.white);

        txtERContributionRate.setBackground(Color.white);
        txtEEContributionRate.setBackground(Color.white);


        // Outer titled border of the whole form, with the title taken from resources in an
        // 18-point plain font; border2 wraps it with a one-pixel empty gap at the top.
        border1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140)),
                                         WorkingEnvironment.getResouceString("FImportParameter_titleImportPara"),
                                         TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,
                                         new Font("Dialog", Font.PLAIN, 18));
        border2 = BorderFactory.createCompoundBorder(border1,BorderFactory.createEmptyBorder(1,0,0,0));

        border3 = new EtchedBorder(EtchedBorder.RAISED,Color.gray,new Color(148, 145, 140));

        titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140)),
                                         WorkingEnvironment.getResouceString("FImportParameter_titleSchemeInformation"),
                                         TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,
                                         new Font("Dialog", Font.ITALIC, 13));

        border4 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));

        border5 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
        // The sliding-scale and plan-information titles both reuse border5 as their etched line
        // and differ only in their resource title.
        titledBorder2 = new TitledBorder(border5,
                                         WorkingEnvironment.getResouceString("FImportParameter_titleSlidingScale"),
                                         TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,
                                         new Font("Dialog", Font.ITALIC, 13));
        titledBorder3 = new TitledBorder(border5,
                                         WorkingEnvironment.getResouceString("FImportParameter_titlePlanInfo"),
                                         TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,
                                         new Font("Dialog", Font.ITALIC, 13));
        jPanel1.setLayout(xYLayout10);
        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(border2);
        jPanel2.setLayout(xYLayout9);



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

        lblPlanEmployee.setText("Employee");

        lblPlanName.setText("Plan Name");

        lblPlanPayrollEndday1.setText("Payroll Period End Day 1");

        txtContributionTerms.setText("");
        txtContributionTerms.setHorizontalAlignment(SwingConstants.LEFT);
        txtPlamEffectiveDate.setText("");
        txtPlamEffectiveDate.setHorizontalAlignment(SwingConstants.LEFT);

        lblPlanPayrollEndday2.setToolTipText("");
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

        jPanel5.setLayout(xYLayout1);

        txtVContCalMethod.setText("");
        txtVContCalMethod.setHorizontalAlignment(SwingConstants.LEFT);

        lblPlanVCont.setText("V.Cont.Cal.Method");

        lblPlanEENon.setText("Non-mandatory calculation");

        txtPayrollEndDay1.setText("");
        txtPayrollEndDay1.setHorizontalAlignment(SwingConstants.LEFT);

        lblPlanERFixed.setText("Fixed Contribution Amount");

        lblPlanEmployer.setText("Employer");

        lblPlanEECont.setText("Contribution Rate(%)");

        lblPlanStartDate.setText("Start Date");

        lblPlanEffectiveDate.setRequestFocusEnabled(true);
        lblPlanEffectiveDate.setToolTipText("");
        lblPlanEffectiveDate.setText("Effective Date");

        txtPlanNumber.setMargin(new Insets(1, 1, 1, 1));
        txtPlanName.setMargin(new Insets(1, 1, 1, 1));
        txtPlamEffectiveDate.setMargin(new Insets(1, 1, 1, 1));
        txtVContCalMethod.setMargin(new Insets(1, 1, 1, 1));
        txtPlanNature.setMargin(new Insets(1, 1, 1, 1));
        txtStartDate.setMargin(new Insets(1, 1, 1, 1));
        txtPayrollFrequency.setMargin(new Insets(1, 1, 1, 1));
        txtPayrollEndDay1.setMargin(new Insets(1, 1, 1, 1));
        txtPayrollEndDay2.setMargin(new Insets(1, 1, 1, 1));
        txtEEContributionRate.setMargin(new Insets(1, 1, 1, 1));
        txtERContributionRate.setMargin(new Insets(1, 1, 1, 1));
        txtERFixedContributionAmount.setMargin(new Insets(1, 1, 1, 1));
        txtEEFixedContributionAmount.setMargin(new Insets(1, 1, 1, 1));

        jPanel5.setBackground(Color.white);

        jPanel5.setBorder(titledBorder3);

        jPanel3.setBackground(Color.white);
        jPanel3.setBorder(titledBorder2);
        jPanel3.setLayout(xYLayout2);
        rdoBy2.setBackground(Color.white);
        // Both radio buttons are disabled, so they only display the contribution-terms choice that
        // setPlanTextFieldText selects and cannot be changed by the user.
        rdoBy2.setEnabled(false);
        rdoBy2.setText("By Date of Employment");

        rdoBy1.setBackground(Color.white);
        rdoBy1.setEnabled(false);
        rdoBy1.setDoubleBuffered(false);
        rdoBy1.setText("By Date Join Scheme");

        // With a null layout the content pane does not size its children, which is why jPanel1
        // gets explicit bounds below.
        getContentPane().setLayout(null);

        jPanel7.setLayout(xYLayout6);
        jPanel8.setLayout(xYLayout4);
        cmdSchemeFirst.setMargin(new Insets(2, 1, 2, 1));
        cmdSchemeFirst.setText("|<");
        cmdSchemeFirst.addActionListener(new FImportParameter_cmdSchemeFirst_actionAdapter(this));
        cmdSchemePrev.setText("<");
        cmdSchemePrev.addActionListener(new FImportParameter_cmdSchemePrev_actionAdapter(this));
        cmdSchemePrev.setActionCommand("<");
        cmdSchemePrev.setMargin(new Insets(2, 1, 2, 1));
        cmdSchemeNext.setMargin(new Insets(2, 1, 2, 1));
        cmdSchemeNext.setText(">");
        cmdSchemeNext.addActionListener(new FImportParameter_cmdSchemeNext_actionAdapter(this));
        cmdSchemeLast.setMargin(new Insets(2, 1, 2, 1));
        cmdSchemeLast.setText(">|");
        cmdSchemeLast.addActionListener(new FImportParameter_cmdSchemeLast_actionAdapter(this));
        jPanel8.setBackground(Color.white);
        jPanel8.setBorder(null);
        cmdPlanPrev.setMargin(new Insets(2, 1, 2, 1));
        cmdPlanPrev.setText("<");
        cmdPlanPrev.addActionListener(new FImportParameter_cmdPlanPrev_actionAdapter(this));
        cmdPlanNext.setText(">");
        cmdPlanNext.addActionListener(new FImportParameter_cmdPlanNext_actionAdapter(this));
        cmdPlanNext.setMargin(new Insets(2, 1, 2, 1));
        cmdPlanFirst.setText("|<");
        cmdPlanFirst.addActionListener(new FImportParameter_cmdPlanFirst_actionAdapter(this));
        cmdPlanFirst.setMargin(new Insets(2, 1, 2, 1));
        jPanel9.setBackground(Color.white);
        jPanel9.setBorder(null);
        jPanel9.setLayout(xYLayout5);
        cmdPlanLast.setMargin(new Insets(2, 1, 2, 1));
        cmdPlanLast.setText(">|");
        cmdPlanLast.addActionListener(new FImportParameter_cmdPlanLast_actionAdapter(this));

        jPanel10.setLayout(xYLayout8);
        cmdImport.setMargin(new Insets(2, 14, 2, 14));
        cmdImport.setText("Import");
        cmdImport.addActionListener(new FImportParameter_cmdImport_actionAdapter(this));
        cmdExit.setMaximumSize(new Dimension(63, 27));
        cmdExit.setMinimumSize(new Dimension(63, 27));
        cmdExit.setPreferredSize(new Dimension(63, 27));
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FImportParameter_cmdExit_actionAdapter(this));
        getContentPane().setBackground(Color.white);
        // Keeps the frame at least 700 by 560 pixels so the absolutely placed panels are not
        // clipped.
        setMinimumSize(new Dimension(700, 560));

        jPanel10.setBackground(Color.white);
        jPanel6.setBackground(Color.white);
        jPanel6.setLayout(xYLayout7);
        jPanel7.setBackground(Color.white);
        jPanel1.setBackground(Color.white);
        jPanel1.setAlignmentY((float)0.5);
        // Explicit bounds are required because the content pane has no layout manager.
        jPanel1.setBounds(new Rectangle(1, 0, 750, 522));

        jPanel4.add(txtSchemeNo,        new XYConstraints(486, 0, 137, 18));
        jPanel4.add(txtEffectiveDate,        new XYConstraints(171, 40, 139, 18));
        jPanel4.add(lblSchemeCompanyName,         new XYConstraints(5, 20, 165, 18));
        jPanel4.add(lblSchemeEffectiveDate,         new XYConstraints(5, 40, 166, 18));
        jPanel4.add(lblSchemeSchemeNature,        new XYConstraints(315, 20, 172, 18));
        jPanel4.add(lblSchemeSchemeNo,        new XYConstraints(315, 0, 172, 18));
        jPanel4.add(txtCompanyID,        new XYConstraints(171, 0, 139, 18));
        jPanel4.add(txtCompanyName,        new XYConstraints(171, 20, 139, 18));
        jPanel4.add(lblSchemeCompanyID,         new XYConstraints(5, 0, 166, 18));
        jPanel4.add(txtSchemeNature,        new XYConstraints(486, 20, 137, 18));
        // The plan panel sits under the scheme panel, which occupies y 0 to 89 within jPanel2.
        jPanel2.add(jPanel5,          new XYConstraints(1, 90, 632, 236));
        jPanel5.add(lblPlanNumber,       new XYConstraints(5, 4, 167, 18));
        jPanel5.add(lblPlanEffectiveDate,       new XYConstraints(5, 24, 167, 18));
        jPanel5.add(txtPlamEffectiveDate,        new XYConstraints(169, 24, 139, 18));
        jPanel5.add(lblPlanNature,        new XYConstraints(5, 44, 167, 18));
        jPanel5.add(txtPlanNature,       new XYConstraints(169, 44, 139, 18));
        jPanel5.add(lblPlanPayrollFrequency,       new XYConstraints(5, 64, 167, 18));
        jPanel5.add(txtPayrollFrequency,       new XYConstraints(169, 64, 139, 18));
        jPanel5.add(lblPlanPayrollEndday1,       new XYConstraints(5, 84, 167, 18));
        jPanel5.add(lblPlanPayrollEndday1a,         new XYConstraints(5, 96, 167, 18));
        jPanel5.add(txtPayrollEndDay1,            new XYConstraints(169, 84, 139, 18));
        jPanel5.add(lblPlanPayrollEndday2,          new XYConstraints(5, 116, 167, 18));
        jPanel5.add(lblPlanPayrollEndday2a,        new XYConstraints(5, 128, 167, 18));
        jPanel5.add(txtPayrollEndDay2,             new XYConstraints(169, 116, 139, 18));
        // A height of -1 lets XYLayout use the label's preferred height instead of a fixed one.
        jPanel5.add(lblPlanEmployer,  new XYConstraints(5, 150, 167, -1));
        jPanel5.add(lblPlanERCont,        new XYConstraints(5, 170, 167, 18));
        jPanel5.add(txtERContributionRate,             new XYConstraints(169, 170, 139, 18));
        jPanel5.add(lblPlanEECont,        new XYConstraints(315, 170, 172, 18));
        jPanel5.add(txtEEContributionRate,          new XYConstraints(484, 170, 137, 18));
        jPanel5.add(lblPlanERFixed,                new XYConstraints(5, 190, 167, 18));
        jPanel5.add(txtERFixedContributionAmount,     new XYConstraints(169, 190, 139, 18));
        jPanel5.add(txtEEFixedContributionAmount,      new XYConstraints(484, 190, 137, 18));
        jPanel5.add(lblPlanEEFixed,    new XYConstraints(315, 190, 172, 18));
        jPanel5.add(txtStartDate,            new XYConstraints(484, 44, 137, 18));
        jPanel5.add(txtVContCalMethod,        new XYConstraints(484, 24, 137, 18));
        jPanel5.add(lblPlanStartDate,          new XYConstraints(315, 44, 157, 18));
        jPanel5.add(lblPlanStartDate1,                 new XYConstraints(315, 56, 157, 18));
        jPanel5.add(lblPlanName,          new XYConstraints(315, 4, 157, 18));
        jPanel5.add(lblPlanVCont,          new XYConstraints(315, 24, 172, 18));
        jPanel5.add(lblPlanEmployee,                 new XYConstraints(315, 150, 157, 18));
        jPanel5.add(lblPlanEENon,       new XYConstraints(311, 129, 172, -1));
        jPanel5.add(txtPlanNumber,        new XYConstraints(169, 4, 139, 18));
        jPanel5.add(txtPlanName,        new XYConstraints(484, 4, 137, 18));
        // The sliding-scale panel starts at y 322, overlapping the bottom edge of the plan panel
        // that ends at y 326.
        jPanel2.add(jPanel3,         new XYConstraints(-2, 322, 627, 166));
        jPanel3.add(rdoBy2,            new XYConstraints(250, 2, 180, 20));
        jPanel3.add(rdoBy1,             new XYConstraints(20, 2, 180, 20));
        jPanel3.add(jScrollPane1,                  new XYConstraints(10, 24, 604, 100));
        jPanel2.add(jPanel4,                  new XYConstraints(-1, 0, 634, 89));
        // This first table is only a placeholder; tableInit clears the viewport and adds a freshly
        // built table each time a plan is shown.
        jScrollPane1.getViewport().add(tblSlidingScale, null);
        jPanel1.add(jPanel10,                 new XYConstraints(653, 382, 91, 112));
        jPanel1.add(jPanel7,                  new XYConstraints(655, 10, 96, 230));
        jPanel10.add(cmdImport,     new XYConstraints(2, 15, 79, 34));
        jPanel10.add(cmdExit,                  new XYConstraints(2, 71, 79, 34));
        jPanel8.add(cmdSchemeFirst,                 new XYConstraints(13, 13, 22, -1));
        jPanel8.add(cmdSchemePrev,                 new XYConstraints(36, 13, 22, -1));
        jPanel8.add(cmdSchemeNext,                 new XYConstraints(59, 13, 22, -1));
        jPanel8.add(cmdSchemeLast,                 new XYConstraints(82, 13, 22, -1));
        jPanel7.add(jPanel9,               new XYConstraints(-8, 137, 99, 57));
        jPanel9.add(cmdPlanNext,            new XYConstraints(54, 13, 22, -1));
        jPanel9.add(cmdPlanFirst,             new XYConstraints(8, 13, 22, -1));
        jPanel9.add(cmdPlanPrev,             new XYConstraints(31, 13, 22, -1));
        jPanel9.add(cmdPlanLast,           new XYConstraints(77, 13, 22, -1));
        jPanel1.add(jPanel6,                  new XYConstraints(678, 240, 69, 110));
        // Width -1 uses jPanel2's preferred width while the height is fixed at 519.
        jPanel1.add(jPanel2,                   new XYConstraints(-1, 0, -1, 519));
        jPanel7.add(jPanel8,            new XYConstraints(-12, 47, 106, 57));
        buttonGroup1.add(rdoBy1);
        buttonGroup1.add(rdoBy2);
        getContentPane().add(jPanel1, null);

        CommonFunction.SetFrameFonts(jPanel1);
        
        // loadClass turns a missing FMain class into NoClassDefFoundError, an Error that the
        // constructors' catch of Exception does not handle.
        new ImageIcon( ((fMainClass==null) ?
                        (fMainClass = loadClass("hk.com.calmelia.veltelix.gui.FMain")) : fMainClass)
                        .getResource("beaIcon.jpg"));
        setFrameIcon(WorkingEnvironment.iconInternalFrame);
    }

    /**
     * Sets the editable flag of each scheme and plan text field together; both constructors pass
     * false so the frame only displays data.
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
     * Must run after jbInit, because it overwrites the title, labels, radio buttons and command
     * buttons that jbInit gave English defaults. The employer and employee labels get an HTML
     * prefix so Swing renders their text underlined.
     */
    private void setControllerText(){
        setTitle(WorkingEnvironment.getResouceString("FImportParameter_title"));

        lblSchemeSchemeNature.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeSchemeNature"));
        lblSchemeServiceCode.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeServiceCode"));
        lblSchemeSchemeHolder.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeSchemeHolder"));
        lblSchemeCompanyID.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeCompanyID"));
        lblSchemeCompanyName.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeCompanyName"));
        lblSchemeSchemeNo.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeSchemeNo"));
        lblSchemeEffectiveDate.setText(WorkingEnvironment.getResouceString("FImportParameter_lblSchemeEffectiveDate"));

        lblPlanPayrollFrequency.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollFrequency"));
        lblPlanEmployee.setText("<html><u>" + WorkingEnvironment.getResouceString("FImportParameter_lblPlanEmployee"));
        lblPlanName.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanName"));
        lblPlanPayrollEndday1.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollEndday1"));
        lblPlanPayrollEndday2.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollEndday2"));
        lblPlanPayrollEndday1a.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollEndday1a"));
        lblPlanPayrollEndday2a.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanPayrollEndday2a"));
        lblPlanSalaryCal.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanSalaryCal"));
        lblPlanEEFixed.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanEEFixed"));
        lblPlanNumber.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanNumber"));
        lblPlanERCont.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanERCont"));
        lblPlanNature.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanNature"));
        lblPlanContTerms.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanContTerms"));
        lblPlanERNon.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanERNon"));
        lblPlanVCont.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanVCont"));
        lblPlanEENon.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanEENon"));
        lblPlanERFixed.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanERFixed"));
        lblPlanEmployer.setText("<html><u>" +WorkingEnvironment.getResouceString("FImportParameter_lblPlanEmployer")+"");
        lblPlanEECont.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanEECont"));
        lblPlanStartDate.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanStartDate"));
        lblPlanStartDate1.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanStartDate1"));
        lblPlanEffectiveDate.setText(WorkingEnvironment.getResouceString("FImportParameter_lblPlanEffectiveDate"));
        rdoBy2.setText(WorkingEnvironment.getResouceString("FImportParameter_rdoBy2"));
        rdoBy1.setText(WorkingEnvironment.getResouceString("FImportParameter_rdoBy1"));

        cmdImport.setText(WorkingEnvironment.getResouceString("FImportParameter_cmdImport"));
        cmdExit.setText(WorkingEnvironment.getResouceString("FImportParameter_cmdExit"));
    }

    /**
     * A non-empty result selects scheme 0, enables Import and fills the form through
     * updateSchemeUI and planInitializtion. A null or empty result disables Import and both
     * navigation bars, clears every field and shows the file-error message. An exception does the
     * same disabling and shows the exception text instead; schemeIndex then stays -1, but no
     * navigation button is enabled to use it.
     */
    private void schemeInitializtion(File file){
        try{
            listSchemes = (new SchemeFileAccess()).getSchems(file);
            // The null check comes first so size() is never called on a null list.
            if(listSchemes != null && listSchemes.size() > 0){
                schemeIndex = 0;
                cmdImport.setEnabled(true);
                updateSchemeUI();
                planInitializtion();
            }else{
                cmdImport.setEnabled(false);
                setSchemeNavigativeBarEnable(false);
                setPlanNavigativeBarEnable(false);
                setSchemeTextFieldEmpty();
                // setPlanTextFieldEmpty also rebuilds the table with headers only.
                setPlanTextFieldEmpty();
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FImportParameter_INFO_File_Error"));
            }
        }catch(Exception ex){
            ex.printStackTrace();
            cmdImport.setEnabled(false);
            setSchemeNavigativeBarEnable(false);
            setPlanNavigativeBarEnable(false);
            JAslMessagePane.showMessageDialog(null, ex.toString());
        }
    }

    private void setSchemeNavigativeBarEnable(boolean isEnable){
        cmdSchemeFirst.setEnabled(isEnable);
        cmdSchemePrev.setEnabled(isEnable);
        cmdSchemeNext.setEnabled(isEnable);
        cmdSchemeLast.setEnabled(isEnable);
    }

    /**
     * Sets the four scheme buttons from schemeIndex and needs listSchemes to be non-empty. The
     * single-scheme check comes first because index 0 is then both first and last. With three
     * schemes: index 0 disables first and previous, index 2 disables next and last, and index 1
     * enables all four.
     */
    private void updateSchemeUI(){
        if(listSchemes.size() == 1){
            setSchemeNavigativeBarEnable(false);
        }else{
            if(schemeIndex == 0){
                cmdSchemeFirst.setEnabled(false);
                cmdSchemePrev.setEnabled(false);
                cmdSchemeNext.setEnabled(true);
                cmdSchemeLast.setEnabled(true);
            }else if(schemeIndex == listSchemes.size() - 1){
                cmdSchemeFirst.setEnabled(true);
                cmdSchemePrev.setEnabled(true);
                cmdSchemeNext.setEnabled(false);
                cmdSchemeLast.setEnabled(false);
            }else{
                setSchemeNavigativeBarEnable(true);
            }
        }
    }

    void cmdSchemeFirst_actionPerformed(ActionEvent e) {
        schemeIndex = 0;
        updateSchemeUI();
        planInitializtion();
    }

    /**
     * No bounds check here; schemeIndex stays in range only because updateSchemeUI disables the
     * previous button at index 0.
     */
    void cmdSchemePrev_actionPerformed(ActionEvent e) {
        schemeIndex--;
        updateSchemeUI();
        planInitializtion();
    }

    /**
     * No bounds check here; schemeIndex stays in range only because updateSchemeUI disables the
     * next button at the last index.
     */
    void cmdSchemeNext_actionPerformed(ActionEvent e) {
        schemeIndex++;
        updateSchemeUI();
        planInitializtion();
    }

    void cmdSchemeLast_actionPerformed(ActionEvent e) {
        schemeIndex = listSchemes.size() - 1;
        updateSchemeUI();
        planInitializtion();
    }

    /**
     * listOneScheme is assigned before the size check, so a later import always works on the
     * scheme at schemeIndex. A size above 2 means a header at 1 and at least one plan at 2; in
     * that case the scheme fields are filled, then the plan buttons are set, then the first plan
     * is shown. Otherwise both the scheme and plan fields are cleared, even if a header is
     * present.
     */
    private void planInitializtion(){
        listOneScheme = (ArrayList)listSchemes.get(schemeIndex);
        if(listOneScheme != null && listOneScheme.size() > 2){
            planIndex = 2;
            setSchemeTextFieldText();
            updatePlanUI();
            setPlanTextFieldText();
        }else{
            setPlanNavigativeBarEnable(false);
            setSchemeTextFieldEmpty();
            setPlanTextFieldEmpty();
        }
    }

    private void setPlanNavigativeBarEnable(boolean isEnable){
        cmdPlanFirst.setEnabled(isEnable);
        cmdPlanPrev.setEnabled(isEnable);
        cmdPlanNext.setEnabled(isEnable);
        cmdPlanLast.setEnabled(isEnable);
    }

    private void setSchemeTextFieldEmpty(){
        txtCompanyID.setText("");
        txtCompanyName.setText("");
        txtServiceProvider.setText("");
        txtEffectiveDate.setText("");
        txtSchemeNo.setText("");
        txtSchemeHolder.setText("");
        txtSchemeNature.setText("");
    }

    /**
     * Reads header element 0 as scheme number, 1 as service provider, 3 as effective date, 4 as
     * company name and scheme holder, 5 as company code and 6 as scheme nature. The date is read
     * as MM-dd-yyyy and shown as dd-MM-yyyy, which swaps the day and month positions. An
     * unparseable date leaves the field empty; SimpleDateFormat is lenient by default, so
     * out-of-range parts roll over instead of failing.
     */
    private void setSchemeTextFieldText(){
        String[] schemeHeader = (String[])listOneScheme.get(1);
        txtCompanyID.setText(schemeHeader[5]);
        txtCompanyName.setText(schemeHeader[4]);
        // Moves the caret to the start so a name wider than the field is shown from its beginning.
        txtCompanyName.moveCaretPosition(0);
        txtServiceProvider.setText(schemeHeader[1]);
        txtSchemeNo.setText(schemeHeader[0]);
        // Uses the same header element 4 as the company name field.
        txtSchemeHolder.setText(schemeHeader[4]);
        txtSchemeNature.setText(schemeHeader[6]);
        String tmpEffectiveDate = "";
        try{
            Date tmpDate = new SimpleDateFormat("MM-dd-yyyy").parse(schemeHeader[3]);
            tmpEffectiveDate = new SimpleDateFormat("dd-MM-yyyy").format(tmpDate);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        txtEffectiveDate.setText(tmpEffectiveDate);
    }


    /**
     * Also rebuilds the table with headers only; the radio button selection is left as it was.
     */
    private void setPlanTextFieldEmpty(){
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
        tableInit(null);
    }

    /**
     * Reads plan element 0 as plan number, 1 as nature, 2 as effective date, 4 as
     * V.Cont.Cal.Method, 7 as contribution terms, 68 as name, 69 as payroll frequency, 70 as start
     * date and 71 and 72 as the two payroll end days, so each plan array needs at least 73
     * elements. The effective date is reformatted the same way as the scheme date.
     */
    private void setPlanTextFieldText(){
        String[] planContent = (String[])listOneScheme.get(planIndex);
        txtPlanNumber.setText(planContent[0]);
        txtPlanNature.setText(planContent[1]);
        txtPayrollFrequency.setText(planContent[69]);
        txtPayrollEndDay1.setText(planContent[71]);
        txtPayrollEndDay2.setText(planContent[72]);
        txtPlanName.setText(planContent[68]);
        txtPlanName.moveCaretPosition(0);
        txtVContCalMethod.setText(planContent[4]);
        txtContributionTerms.setText(planContent[7]);
        txtStartDate.setText(planContent[70]);
        // A trimmed value of exactly 1 selects rdoBy1; any other value selects rdoBy2.
        if(planContent[7].trim().equals("1")){
            rdoBy1.setSelected(true);
        }else{
            rdoBy2.setSelected(true);
        }
        String tmpEffectiveDate = "";
        try{
            Date tmpDate = new SimpleDateFormat("MM-dd-yyyy").parse(planContent[2]);
            tmpEffectiveDate = new SimpleDateFormat("dd-MM-yyyy").format(tmpDate);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        txtPlamEffectiveDate.setText(tmpEffectiveDate);
        // Must stay after txtPlanNature is filled, because tableInit reads the nature from that
        // text field rather than from planContent.
        tableInit(planContent);
    }

    /**
     * Plans occupy indices 2 to size() - 1, so a size of 3 means a single plan and all four
     * buttons are disabled. With size 5 (plans at 2, 3 and 4): index 2 disables first and
     * previous, index 4 disables next and last, and index 3 enables all four.
     */
    private void updatePlanUI(){
        if(listOneScheme.size() == 3){
            setPlanNavigativeBarEnable(false);
        }else{
            if(planIndex == 2){
                cmdPlanFirst.setEnabled(false);
                cmdPlanPrev.setEnabled(false);
                cmdPlanNext.setEnabled(true);
                cmdPlanLast.setEnabled(true);
            }else if(planIndex == listOneScheme.size() - 1){
                cmdPlanFirst.setEnabled(true);
                cmdPlanPrev.setEnabled(true);
                cmdPlanNext.setEnabled(false);
                cmdPlanLast.setEnabled(false);
            }else{
                setPlanNavigativeBarEnable(true);
            }
        }
    }

    void cmdPlanFirst_actionPerformed(ActionEvent e) {
        planIndex = 2;
        updatePlanUI();
        setPlanTextFieldText();
    }

    /**
     * No bounds check here; planIndex stays at or above 2 only because updatePlanUI disables the
     * previous button on the first plan.
     */
    void cmdPlanPrev_actionPerformed(ActionEvent e) {
        planIndex--;
        updatePlanUI();
        setPlanTextFieldText();
    }

    /**
     * No bounds check here; planIndex stays below size() only because updatePlanUI disables the
     * next button on the last plan.
     */
    void cmdPlanNext_actionPerformed(ActionEvent e) {
        planIndex++;
        updatePlanUI();
        setPlanTextFieldText();
    }

    /**
     * Refreshes the button states before the fields, as the other plan handlers do.
     */
    void cmdPlanLast_actionPerformed(ActionEvent e) {
        planIndex = listOneScheme.size() - 1;
        updatePlanUI();
        setPlanTextFieldText();
    }

    /**
     * Builds a new read-only table each time instead of updating the old model, with five column
     * headers from resources: service period, ER amount, ER rate, EE amount and EE rate. With null
     * input the table has headers only. A plan nature of 1 gives one row of rates from
     * MImportScheme; any other nature gives up to ten sliding-scale rows read from planContent.
     */
    private void tableInit(String[] planContent){
        // Removes the previous table so that only the new one stays in the scroll pane.
        jScrollPane1.getViewport().removeAll();
        Vector vecColumnNames = new Vector();
        Vector vecBody = new Vector();
        vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_ServiceYear"));
        vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_ERAmount"));
        vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_ERRate"));
        vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_EEAmount"));
        vecColumnNames.add(WorkingEnvironment.getResouceString("FStaffInfo_PlanDetails_TableHeader_EERate"));
        if(planContent != null){
            int fromYear = 0;
            int fromMonth = 0;
            int toYear = 0;
            int toMonth = 0;
            int previous = 0;
            // Parses the text shown in txtPlanNature; text that is not a number throws
            // NumberFormatException out through setPlanTextFieldText and the handler that called
            // it.
            if(Integer.parseInt(txtPlanNature.getText()) == 1){
                intSliding_row = 0;
            }else{
                intSliding_row = 10;
            }

            // Row i reads five elements from base 5 * (i + 1): base + 3 is the upper service bound
            // in months, base + 7, + 5, + 6 and + 4 go under the ER amount, ER rate, EE amount and
            // EE rate headers. Row 0 uses elements 8 to 12 and row 9 uses 53 to 57.
            for(int i=0; i<intSliding_row; i++){
                // The lower bound is the month after the previous row's upper bound, so the first
                // row starts at 0 months.
                fromYear = previous / 12;
                fromMonth = previous % 12;
                toYear = Integer.parseInt(planContent[5 * (i + 1) + 3]) / 12;
                toMonth = Integer.parseInt(planContent[5 * (i + 1) + 3]) % 12;
                String serviceYear = "";
                // Years are shown only when non-zero, but months are always shown. Example:
                // previous 0 and upper bound 18 give "0 month - 1 year 6 month ", and the next row
                // then starts at 19, shown as "1 year 7 month".
                if(fromYear !=0)
                  serviceYear = fromYear + " year ";
                serviceYear += fromMonth + " month - ";
                // An upper bound of 999 is printed as "999 month" instead of being split into
                // years and months.
                if(Integer.parseInt(planContent[5 * (i + 1) + 3]) == 999){
                    serviceYear += "999 month";
                }else{
                    if(toYear !=0)
                      serviceYear += toYear + " year ";
                    serviceYear += toMonth + " month ";
                }

                Vector vecOneRow = new Vector();
                vecOneRow.add(serviceYear);
                vecOneRow.add(planContent[5 * (i + 1) + 7]);
                vecOneRow.add(planContent[5 * (i + 1) + 5]);
                vecOneRow.add(planContent[5 * (i + 1) + 6]);
                vecOneRow.add(planContent[5 * (i + 1) + 4]);
                vecBody.add(vecOneRow);
                // The next row starts one month after this row's upper bound.
                previous = Integer.parseInt(planContent[5 * (i + 1) + 3]) + 1;
                // A bound of 999 ends the scale: this row is kept and any later rows are not read.
                if(Integer.parseInt(planContent[5 * (i + 1) + 3]) == 999)
                    break;
            }

            // Plan nature 1 skips the loop, so a single row is added with blank period and
            // amounts, the ER rate from getMPlanERContRate and the EE rate from getMPlanEEContRate
            // of a new MImportScheme.
            if (intSliding_row ==0 )
            {
                Vector mPlanRow = new Vector();
                MImportScheme mImportScheme = new MImportScheme();
                mPlanRow.add("");
                mPlanRow.add("");
                mPlanRow.add(mImportScheme.getMPlanERContRate());
                mPlanRow.add("");
                mPlanRow.add(mImportScheme.getMPlanEEContRate());
                vecBody.add(mPlanRow);
             }
        }
        // Wrapping the vectors in PlanDetailTable makes every cell read-only.
        PlanDetailTable planDetailModel = new PlanDetailTable( vecBody, vecColumnNames );
        tblSlidingScale = new JTable(planDetailModel);
        jScrollPane1.getViewport().add(tblSlidingScale, null);
        // Keeps the service-period column between 200 and 250 pixels wide because its text is
        // longer than the numeric columns.
        tblSlidingScale.getColumnModel().getColumn(0).setMinWidth(200);
        tblSlidingScale.getColumnModel().getColumn(0).setMaxWidth(250);
        tblSlidingScale.getColumnModel().getColumn(0).setWidth(200);

    }

    /**
     * Checks each plan from element 2 onward. When plan element 4 (the value shown as
     * V.Cont.Cal.Method) parses as 6 or 7, all ten scale rows must hold 0 at elements i * 5 + 9
     * and i * 5 + 11, which are the values tableInit puts under the EE rate and EE amount headers.
     * Example: element 4 is 6 and element 11 is 5.0, so false is returned at i = 0. Other plans
     * pass unchecked, an empty plan list returns true, and non-numeric text throws
     * NumberFormatException.
     */
    private boolean validate(ArrayList listScheme){
        for(int j=2; j<listScheme.size(); j++){
            String[] strPlan = (String[])listScheme.get(j);

            int intTemp = Integer.parseInt(strPlan[4]);
            if(intTemp == 6 || intTemp == 7){
                for(int i=0; i<10; i++){
                    if(Double.parseDouble(strPlan[i * 5 + 9]) != 0.0 ||
                        Double.parseDouble(strPlan[i * 5 + 11]) != 0.0){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true only after importData returns 1, and false for an empty list, failed
     * validation, a declined overwrite or any other importData result. Each branch that calls
     * importData shows the wait cursor during the call and restores the default cursor before its
     * result message.
     */
    private boolean importIntoDB(){
        if(listOneScheme != null && listOneScheme.size() > 0){
            MImportScheme mImportScheme = new MImportScheme();
            // Header element 0, shown as the scheme number, is the key used to check whether the
            // scheme already exists.
            String tmpSchemeNo = ((String[])listOneScheme.get(1))[0];
            if(validate(listOneScheme)){
                if(mImportScheme.isSchemeExist(tmpSchemeNo)){
                  // Declining here returns false without importing, which keeps the frame open.
                  if(JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FImportParameter_INFO_Overwrite")) == JAslOptionPane.YES_OPTION){
                      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                      int intResult = mImportScheme.importData(listOneScheme);
                      if(intResult == 1){
                          setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                          JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FImportParameter_INFO_success"));
                      }else{
                          setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                          JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FImportParameter_INFO_fail"));
                          return false;
                      }
                  }else{
                      return false;
                  }
                }else{
                  setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                  int intResult = mImportScheme.importData(listOneScheme);
                  if(intResult == 1){
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FImportParameter_INFO_success"));
                  }else{
                      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FImportParameter_INFO_fail"));
                      return false;
                  }
                }
            }else{
                // This message uses the frame as its parent, while the success and failure
                // messages use null.
                JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FImportParameter_INFO_Formular67"));
              return false;
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * Runs only after a Yes confirmation. The company-info combo is refreshed whether the import
     * succeeded or not, and the frame closes only on success, so after a failure the user can
     * still navigate or try again.
     */
    void cmdImport_actionPerformed(ActionEvent e) {
        if(JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FImportParameter_INFO_Import")) == JAslOptionPane.YES_OPTION){
            boolean success = importIntoDB();
            // frmCompanyInfo is set whenever this flag is true, because only the two-argument
            // constructor sets it true.
            if(blnIsCallFromCompanyInfo == true){
                frmCompanyInfo.refreshcboMPFSchemeNo();
            }
            if(success == true){
                dispose();
            }
        }
    }

    /**
     * Disposing hides the frame, so the next getInstance call builds a new one instead of
     * returning this one.
     */
    void cmdExit_actionPerformed(ActionEvent e) {
        dispose();
    }
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the original exception as its
     * cause, so callers need not catch a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Table model used by tableInit: a DefaultTableModel built from row and header vectors, whose
     * updateData notifies listeners that all rows changed.
     */
    class PlanDetailTable extends DefaultTableModel{

        public PlanDetailTable(Vector data, Vector columnNames){
            super(data,columnNames);
        }

        public void updateData()
        {
            fireTableDataChanged();
        }
        /**
         * Returns false for every cell, so the sliding-scale table can only be viewed.
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }
}
