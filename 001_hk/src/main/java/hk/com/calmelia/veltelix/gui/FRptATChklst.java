/*
 * Shows an internal frame for previewing or printing the autopay transaction checklist of one
 * company and one batch. The constructor asks template.CheckIfCompanyAutoPay about the company. A
 * positive answer hides the sort buttons and sets IsPayroll to 0; otherwise "By Name" starts
 * selected. Preview and Print share one sequence: UpdateReportPara writes company, batch and sort
 * key into the atchklst_g and atchklst rows of the report table, and CheckHaveData counts matching
 * rows and stops when there are none. Then Report_Data_Generater.prepare_atchklst runs, and a
 * .jrxml file named from the checkbox and sort choice goes to Jasper_Report_Generater. getInstance
 * reuses one frame while it stays visible.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The constructor adds each new frame to WorkingEnvironment.desktopPane, so building one also puts
 * it on screen.
 */
public class FRptATChklst extends JInternalFrame
{

    /**
     * Each database method assigns a fresh connection here and closes it in its own finally block,
     * so no connection stays open between calls.
     */
    Connection myConn = null;
    /**
     * Holds the result of the last count query run by CheckRecordExsitAT.
     */
    ResultSet rs = null;
    /** Company Id **/
    int CompanyId;
    /** Staff HkId **/
    String StaffHKID = null;
    /** Year **/
    String Year = null;
    /** Company Name **/
    String CompanyName = null;
    /** Company Id List **/
    int[] CompIdList;
    /** Company Name List **/
    String[] CompNameList;
    /** Staff Name List **/
    String[] StaffNameList;
    /** Staff HkId List **/
    String[] StaffHKIDList;
    /** Date From **/
    java.util.Date Date_From;
    /** Date To **/
    java.util.Date Date_To;
    /** DateFrom **/
    String   DateFrom;
    /** Date To **/
    String DateTo;
        /** BatchNo  **/
    int BatchNo;
    int ClickTimes=0;

    /**
     * A value of 1 makes CheckRecordExsitAT count rows in Atchklst, and 0 makes it count rows in
     * Atchklst_nonstaff. The constructor sets 0 when the company's autopay check returns a
     * positive value.
     */
    int IsPayroll = 1;
    /**
     * Supplies the staff HKID and name lists used by refreshcboStaff.
     */
    MRptIR56B rpt = new MRptIR56B();
    /**
     * Answers the autopay question in the constructor and supplies the company lists used by
     * refreshcboCompID.
     */
    MTemplateMaintenance template = new MTemplateMaintenance();

    JPanel jPanel1 = new JPanel();
    JLabel lblCompany = new JLabel();
    JLabel lblCompanyName = new JLabel();
    JLabel lblBatchNo = new JLabel();
    JLabel txtBatchNo = new JLabel();
    JLabel lblsortby = new JLabel();
    /** Select Radio **/
    JRadioButton ChkShow = new JRadioButton();
    /** Preview button **/
    JAslButton cmdPreview = new JAslButton();
    /** Print Button **/
    JAslButton cmdPrint = new JAslButton();
    /** Exit Button **/
    JAslButton cmdExit = new JAslButton();
    XYLayout xYLayout1 = new XYLayout();

    /**
     * The four sort buttons share buttonGroup1, so at most one is selected. When none is selected
     * (the autopay case), UpdateReportPara stores ACNAME and the report file gets the _non_staff
     * suffix.
     */
    JRadioButton byName = new JRadioButton();
    JRadioButton byHKID = new JRadioButton();
    JRadioButton byID = new JRadioButton();
    JRadioButton byEntryNo = new JRadioButton();
    ButtonGroup buttonGroup1 = new ButtonGroup();

    /**
     * The single frame handed out by getInstance; it is replaced once it is no longer visible.
     */
    private static FRptATChklst instance = null;

    /**
     * Returns the current frame while it is visible and ignores the new arguments. Otherwise it
     * builds a new frame from them. For example, after Exit calls dispose, isVisible is false, so
     * the next call constructs a fresh frame for the new company and batch.
     */
    public static synchronized FRptATChklst getInstance(int CompanyId,
            String CompanyName, int BatchNo, int isShow,String PayYear)
    {
        if (instance == null || instance.isVisible() == false)
        {
            instance = new FRptATChklst(CompanyId, CompanyName, BatchNo, isShow,PayYear);
        }

        return instance;
    }

    /** Constructor Function **/
    public FRptATChklst(int CompanyId, String CompanyName, int BatchNo, int isShow,String PayYear)
    {
        // The title is fixed here and later replaced by the resource string in jbInitChgLang; the
        // frame is not resizable but can be closed.
        super("Autopay Transaction Checklist", false, true);
        this.BatchNo = BatchNo;
        this.CompanyId = CompanyId;

        try
        {
            // jbInit must run first, because it creates the components and fills in default
            // English text. jbInitChgLang then overwrites that text with resource strings.
            jbInit();
            jbInitChgLang();

            // The real company name and batch number replace the placeholder text that jbInit set.
            lblCompanyName.setText(CompanyName);
            txtBatchNo.setText(Integer.toString(BatchNo, 10));

            // Only the value 1 pre-checks the subtotal box; any other value leaves it unchecked.
            if (1 == isShow)
            {
                ChkShow.setSelected(true);
            }
            /** set Icon **/
            String userPath;
            userPath = System.getProperty("user.dir");
            ImageIcon niic = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            niic.getImage();
            setFrameIcon(WorkingEnvironment.iconInternalFrame);

            DateFormatSymbols syms = new DateFormatSymbols(new Locale("en",
                    "US"));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", syms);

            Date now = new Date();
            String nowStr = formatter.format(now);
            String strYear = nowStr.substring(0, 4);

            // A positive result hides every sort option and leaves no button selected, which sends
            // later reports down the non-staff path. Zero or a negative result keeps the options
            // and selects By Name.
            int IsAutoPay = template.CheckIfCompanyAutoPay(CompanyId);
            if (IsAutoPay > 0)
            {
                byName.setSelected(false);
                byName.setVisible(false);
                byHKID.setVisible(false);
                byID.setVisible(false);
                byEntryNo.setVisible(false);
                lblsortby.setVisible(false);
                IsPayroll = 0;
            } 
            else
            {
                byName.setSelected(true);
                byHKID.setEnabled(true);
                byID.setEnabled(true);
                byName.setEnabled(true);
                byEntryNo.setEnabled(true);
                lblsortby.setVisible(true);
                IsPayroll = 1;
            }
            // The frame is placed on the shared desktop only after its components and selections
            // are set up.
            WorkingEnvironment.desktopPane.add(this, "South");
           // The default sort selection is applied again after the frame has joined the desktop.
           if (IsAutoPay > 0)
            {
                byName.setSelected(false);
            } 
            else
            {
                byName.setSelected(true);
            }
        } 
        catch (Exception ex)
        {
            // An exception here is only printed, so the frame may stay on the desktop only partly
            // set up.
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only when CheckRecordExsitAT reports at least one row. A count of 0, or -1
     * after a database error, shows the "no data" message and returns false. On an error the user
     * therefore sees two dialogs.
     */
    boolean CheckHaveData()
    {
        int Rowcount = 0;
        Rowcount = CheckRecordExsitAT(CompanyId, BatchNo);
        if (Rowcount < 1)
        {
            String v_MSG = WorkingEnvironment.getResouceString("FRpt_Info_havaNoDataStr");
            int v_MSGTYPE = 1;
            JAslMessagePane.showMessageDialog(this, v_MSG);
            return false;
        }
        return true;
    }

    /**
     * Returns the row count for the company and batch from the table chosen by IsPayroll. It
     * returns 0 when no row comes back and -1 after any exception, which also shows the database
     * error message.
     */
    public int CheckRecordExsitAT(int COMPANY_ID, int TRAN_BATCH_ID)
    {
        String strSql;
        PreparedStatement prestmt = null;
        /* Connect Database */
        myConn = DBAccess.connect("");
        int ret = 0;
        try
        {
            if (IsPayroll > 0)
            {
                strSql = "select count(*) as total "
                        + " from Atchklst where COMPANY_ID = ? and"
                + " TRAN_BATCH_ID = ? ";
            } 
            else
            {
                strSql = "select count(*) as total "
                        + " from Atchklst_nonstaff where COMPANY_ID = ? and"
                + " TRAN_BATCH_ID = ? ";
            }
            // Both values are bound as parameters: the company id first, then the batch id.
            prestmt = myConn.prepareStatement(strSql);
            prestmt.setInt(1, COMPANY_ID);
            prestmt.setInt(2, TRAN_BATCH_ID);

            rs = prestmt.executeQuery();
            if (rs != null)
            {
                if (rs.next())
                {
                    ret = rs.getInt("total");
                    if (0 == ret)
                    {
                        ret = 0;
                    }
                    rs.close();
                }
                else
                {
                    ret = 0;
                }
                prestmt.close();
            }
        } 
        catch (Exception err)
        {
            String errmsg = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase");
            errmsg = errmsg + ": " + err.toString();
            JAslMessagePane.showMessageDialog(null, errmsg);
            // -1 lets CheckHaveData treat a failed query the same as an empty batch.
            ret = -1;
        } 
        finally
        {
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                }
                // The connection is closed whether the query succeeded or threw.
                if (myConn != null)
                {
                    myConn.close();
                }
            } 
            catch (Exception ex2)
            {
                ex2.printStackTrace();
            }

        }
        return ret;
    }

    /** Refresh the company lists **/
    void refreshcboCompID()
    {
        // A first element of -99 marks an empty list; in that case CompNameList is left untouched.
        CompIdList = template.GetTemplateCompanyIdList();
        if (-99 == CompIdList[0])
        {
            return;
        }
        int len = CompIdList.length;

        /** Company Name List **/
        CompNameList = template.GetTemplateCompanyNameList();
        for (int i = 0; i < len; i++)
        {
            String strTemp = CompNameList[i];
        }
    }

    /*==============Draw the frame of interface======================*/
    private void jbInit() throws Exception
    {
        // Builds the layout with fixed pixel positions. Labels, radio buttons and the three
        // command buttons are placed on jPanel1 through XYConstraints (x, y, width, height).
        setMaximizable(false);
        getContentPane().setBackground(Color.white);
        setAlignmentY((float) 0.5);
        setDebugGraphicsOptions(0);
        // With a null layout, jPanel1 is positioned only by the setBounds call below.
        getContentPane().setLayout(null);
        jPanel1.setLayout(xYLayout1);
        lblCompany.setRequestFocusEnabled(true);
        lblCompany.setText("Company name here:");
        // Placeholder text; the constructor replaces it with the real company name.
        lblCompanyName.setText("ABC Company Limited");
        lblBatchNo.setText("Batch No.");
        txtBatchNo.setText("Batch No here");

        ChkShow.setBackground(Color.white);
        ChkShow.setText("Show staff sub-total");
        lblsortby.setText("Sort By");
        // Each adapter forwards its event to the matching handler method of this frame.
        ChkShow.addItemListener(new FRptATChklst_ChkShow_itemAdapter(this));
        cmdPreview.setActionCommand("JButton1");
        cmdPreview.setText("Preview");
        cmdPrint.setText("Print");
        cmdExit.setText("Exit");
        cmdExit.setMnemonic('X');
        cmdPrint.setMnemonic('P');
        cmdPreview.setMnemonic('V');

        /** Add Listener (ActionListener) **/
        cmdExit.addActionListener(new FRptATChklst_cmdExit_actionAdapter(this));
        cmdPrint.addActionListener(new FRptATChklst_cmdPrint_actionAdapter(this));
        cmdPreview.addActionListener(new FRptATChklst_cmdPreview_actionAdapter(this));
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle(2, 0, 426, 264));
        byName.setBackground(Color.white);
        byName.setText("By Name");
        byHKID.setBackground(Color.white);
        byHKID.setActionCommand("By HKID");
        byHKID.setText("By HKID");
        byID.setBackground(Color.white);
        byID.setText("By Staff ID");
        byEntryNo.setText("By Record No.");
        byEntryNo.setBackground(Color.white);
        
        /** Add components to panel and frame **/
        jPanel1.add(lblCompanyName, new XYConstraints(184, 8, 202, 43));
        jPanel1.add(lblCompany, new XYConstraints(27, 8, 148, 43));
        jPanel1.add(byHKID, new XYConstraints(27, 157, 235, 24));
        jPanel1.add(byID, new XYConstraints(27, 133, 239, 24));
        jPanel1.add(byName, new XYConstraints(27, 109, 241, 24));
        jPanel1.add(byEntryNo,new XYConstraints(27,181,241,24));
        jPanel1.add(txtBatchNo, new XYConstraints(182, 45, 179, 24));
        jPanel1.add(lblBatchNo, new XYConstraints(28, 45, 118, 24));
        jPanel1.add(lblsortby, new XYConstraints(27, 90, 150, 24));
        jPanel1.add(ChkShow, new XYConstraints(27, 68, 312, 24));
        jPanel1.add(cmdPreview, new XYConstraints(29, 220, 103, 33));
        jPanel1.add(cmdExit, new XYConstraints(294, 220, 103, 33));
        jPanel1.add(cmdPrint,new XYConstraints(162,220,103,33));
        // Grouping the four sort buttons makes selecting one deselect the others.
        buttonGroup1.add(byName);
        buttonGroup1.add(byID);
        buttonGroup1.add(byHKID);
        buttonGroup1.add(byEntryNo);
        getContentPane().add(jPanel1, null);
        
    }
    /** Action for btnExist*/

    void cmdExit_actionPerformed(ActionEvent e)
    {
        /** Destory All Left Menu GUI **/
        if (WorkingEnvironment.pVeltelixVb != null)
        {
            // Releases the shared pVeltelixVb object and clears the reference before the frame is
            // disposed. After dispose, isVisible is false, so getInstance will build a new frame.
            WorkingEnvironment.pVeltelixVb.destroy();
            WorkingEnvironment.pVeltelixVb = null;
        }

        dispose();
    }

    void cboCompany_actionPerformed(ActionEvent e)
    {
    }

    void cboStaff_actionPerformed(ActionEvent e)
    {
    }

    /*====================== Refresh the staff lists =======================================*/
    void refreshcboStaff(int companyId)
    {
        // A first element of "-99" marks an empty list; in that case the name list is not fetched.
        StaffHKIDList = rpt.GetIR56BStaffHKIDIdList(companyId);
        if (StaffHKIDList[0].equals("-99"))
        {
            return;
        }
        int len = StaffHKIDList.length;

        StaffNameList = rpt.GetIR56BStaffNameList(companyId);

        for (int i = 0; i <= len - 1; i++)
        {
            String strTemp = StaffNameList[i];
        }

    }

    /* Update the parameters of reports atchklst_g and atchklst in the report table,
       which are Company Id, Batch No and sort order
     */
    public int UpdateReportPara(int Company_Id, int BatchNo)
    {
        int ret = -1;

        String strTemp = null;
        String[] date = new String[2];

        /* Connect DB    */
        myConn = DBAccess.connect("");
        PreparedStatement prestmt = null;
        try
        {
            /* Update the report table - atchklst_g*/
            String strSql = "Update report set para1 = ?,para2 = ?,para3 = ? where "
                    + "  Report_Id = 'atchklst_g'";

            /* Update the report table - atchklst*/
            String strSql2 = "Update report set para1 = ?,para2 = ?,para3 = ? where "
                    + "  Report_Id = 'atchklst'";
            try
            {
                // Turning off auto-commit makes the two updates commit together or roll back
                // together.
                myConn.setAutoCommit(false);
                prestmt = myConn.prepareStatement(strSql);

                /* Company Id to Report table */
                strTemp = Integer.toString(Company_Id);
                prestmt.setString(1, strTemp);

                /*   Batch No   */
                strTemp = Integer.toString(BatchNo);
                prestmt.setString(2, strTemp);

                /* Sort by Item */
                if (byName.isSelected())
                {
                    strTemp = "NAME";
                } 
                else if (byID.isSelected())
                {
                    strTemp = "ID";
                } 
                else if (byHKID.isSelected())
                {
                    strTemp = "HKID";
                } 
                else if (byEntryNo.isSelected())
                {
                    strTemp = "RECORD";
                } 
                else
                {
                    strTemp = "ACNAME";
                }
                prestmt.setString(3, strTemp);

                prestmt.executeUpdate();

                /* Update report table - atchklst */
                prestmt.close();
                prestmt = myConn.prepareStatement(strSql2);

                /* Company Id*/
                strTemp = Integer.toString(Company_Id);
                prestmt.setString(1, strTemp);

                /* Batch No   */
                strTemp = Integer.toString(BatchNo);
                prestmt.setString(2, strTemp);

                /* Sort by item */
                if (byName.isSelected())
                {
                    strTemp = "NAME";
                } 
                else if (byID.isSelected())
                {
                    strTemp = "ID";
                } 
                else if (byHKID.isSelected())
                {
                    strTemp = "HKID";
                } 
                else if (byEntryNo.isSelected())
                {
                    strTemp = "RECORD";
                } 
                else
                {
                    strTemp = "ACNAME";
                }
                prestmt.setString(3, strTemp);

                prestmt.executeUpdate();

                // The commit runs only after both rows are updated, so a failure in the second
                // update also undoes the first.
                myConn.commit();
                prestmt.close();
            } 
            catch (Exception err)
            {
                // Undoes any partial update. The method then returns -1 after the error dialog,
                // and the finally block still closes the connection.
                myConn.rollback();
                String errmsg = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase");
                JAslMessagePane.showMessageDialog(null, errmsg);
                return -1;
            }
        } 
        catch (Exception ex1)
        {
            // This outer handler is reached when something thrown inside the inner catch, such as
            // the rollback itself, escapes it.
            String v_MSG = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int v_MSGTYPE = 1;
            JAslMessagePane.showMessageDialog(this, v_MSG);
            return -1;
        } 
        finally
        {
            // Closes the statement and connection, then clears both references so a later call
            // starts from a fresh connection.
            CommonFunction.CloseConnection(myConn, prestmt, null);
            myConn = null;
            prestmt = null;
        }
        return 1;
    }

    /**
     * Loads every visible caption and the window title from the resource strings in
     * WorkingEnvironment, and applies the common frame fonts to the panel first.
     */
    private void jbInitChgLang() throws Exception
    {
        /* Change font of display    */
        CommonFunction.SetFrameFonts(jPanel1);
        String strTemp;

        /** Change Language of GUI    **/
        strTemp = WorkingEnvironment.getResouceString("FRptATChklst_titlestr");
        setTitle(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
        cmdExit.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
        cmdPrint.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
        cmdPreview.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_lblCompanyStr");
        lblCompany.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_lblBatchNoStr");
        lblBatchNo.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblPrintStaffStr");
        strTemp = WorkingEnvironment.getResouceString("FRpt_lblShowLumpSumStr");
        ChkShow.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_lblStaffStr");
         strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip1Str");
        strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip2Str");
        strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byNameStr");
        byName.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byIDStr");
        byID.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byHKIDStr");
        byHKID.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptATChklst_lbl_SortByStr");
        lblsortby.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptATReport_OrderBy_RecordNo");
        byEntryNo.setText(strTemp);
    }

    /*===================== Action for button cmdPreview ======================================*/
    void cmdPreview_actionPerformed(ActionEvent e)
    {
        // Parameters are written before the row check, so the report table holds the current
        // company, batch and sort key by the time the report is built.
        UpdateReportPara(CompanyId, BatchNo);
        if (!CheckHaveData())
        {
            return;
        }

        String user_dir=System.getProperty("user.dir");
        
        try {
            /**
             * Autopay Transaction Checklist; the data is prepared for non-staff
             * when no sort option is selected
             */
            boolean prepare_report_success = Report_Data_Generater.prepare_atchklst(!byName.isSelected()&&!byID.isSelected()&&!byHKID.isSelected()&&!byEntryNo.isSelected());
            // If data preparation returns false, nothing is shown and no message appears.
            if(prepare_report_success){
                // The map is passed empty; nothing is added to it here.
                Map parameter_map = new HashMap();
                String jrxml_file_name = "atchklst";
                // Builds the file name from two choices. For example, with the subtotal box
                // checked and By HKID selected, the result is
                // "atchklst_with_subtotal_sort_by_hkid", loaded from
                // user.dir/reports/jasper_report/.
                if(ChkShow.isSelected()){
                    jrxml_file_name += "_with_subtotal";
                }
                if(byName.isSelected()){
                    jrxml_file_name += "_sort_by_name";
                }else if(byID.isSelected()){
                    jrxml_file_name += "_sort_by_id";
                }else if(byHKID.isSelected()){
                    jrxml_file_name += "_sort_by_hkid";
                }else if(byEntryNo.isSelected()){
                    jrxml_file_name += "_sort_by_entry_no";
                }else{
                    jrxml_file_name += "_non_staff";
                }
                Jasper_Report_Generater.preview_report(user_dir+"/reports/jasper_report/"+jrxml_file_name+".jrxml", parameter_map);
            }
        } 
        catch (Exception ex)
        {
            // Any failure while preparing or showing the report produces the generic "cannot
            // generate" message and prints the exception to standard output.
            String v_MSG = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int v_MSGTYPE = 1;
            JAslMessagePane.showMessageDialog(this, v_MSG);
            System.out.println(ex);
        }
    }

    /*======================= Action for button cmdPrint =========================================*/
    void cmdPrint_actionPerformed(ActionEvent e)
    {
        // Uses the same sequence as Preview (parameters, row check, data preparation, file name)
        // but passes the file to print_report instead of preview_report.
        UpdateReportPara(CompanyId, BatchNo);
        if (!CheckHaveData())
        {
            return;
        }
        
        String user_dir=System.getProperty("user.dir");
        
        try {
            /**
             * Autopay Transaction Checklist
             */
            boolean prepare_report_success = Report_Data_Generater.prepare_atchklst(!byName.isSelected()&&!byID.isSelected()&&!byHKID.isSelected()&&!byEntryNo.isSelected());
            if(prepare_report_success){
                Map parameter_map = new HashMap();
                // The file name is built by the same rules as in Preview, so both buttons use the
                // same template for the same choices.
                String jrxml_file_name = "atchklst";
                if(ChkShow.isSelected()){
                    jrxml_file_name += "_with_subtotal";
                }
                if(byName.isSelected()){
                    jrxml_file_name += "_sort_by_name";
                }else if(byID.isSelected()){
                    jrxml_file_name += "_sort_by_id";
                }else if(byHKID.isSelected()){
                    jrxml_file_name += "_sort_by_hkid";
                }else if(byEntryNo.isSelected()){
                    jrxml_file_name += "_sort_by_entry_no";
                }else{
                    jrxml_file_name += "_non_staff";
                }
                Jasper_Report_Generater.print_report(user_dir+"/reports/jasper_report/"+jrxml_file_name+".jrxml", parameter_map);
            }
        } 
        catch (Exception ex)
        {
            String v_MSG = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int v_MSGTYPE = 1;
            JAslMessagePane.showMessageDialog(this, v_MSG);
            System.out.println(ex);
        }
    }

    /**
     * The checkbox state itself is read only when the report file name is built; this handler only
     * resets ClickTimes to 0 when it is positive.
     */
    void ChkShow_itemStateChanged(ItemEvent e)
    {
        if (ClickTimes > 0)
        {
            ClickTimes = 0;
        }
    }
}
