/*
 * Runs an internal frame where the user picks a company and a sort order, then previews or prints
 * the remittance statement report for that company. The constructor builds the layout, applies
 * localized text, stores the caller's company, scheme, payment method and file path, and fills the
 * combo box from the template company lists. Preview and Print follow the same path. Each takes
 * the company id at the combo index and saves report parameters to the `report` row 'mpf_rem'. It
 * then checks that contribution transactions exist and calls
 * Report_Data_Generater.prepare_mpf_rem. Next it reads the checksum and file path back from
 * tmp_report_param, picks a jrxml file by locale and sort order, and hands a parameter map to
 * Jasper_Report_Generater. getInstance keeps at most one visible frame alive.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MManualAdjustment;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

// to generate remittance statement
public class FRptRStatement extends JInternalFrame{
    // gui component
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel lblBy = new JLabel();
    JComboBox cboCompany = new JComboBox();
    JPanel jPanel3 = new JPanel();
    JLabel lblSort = new JLabel();
    JRadioButton byName = new JRadioButton();
    JRadioButton byHKID = new JRadioButton();
    JRadioButton byID = new JRadioButton();
    JPanel jPanel4 = new JPanel();
    JAslButton cmdPrint = new JAslButton();
    JAslButton cmdPreview = new JAslButton();
    /**
     * Shared by CheckRecordExsitRStatement and UpdateReportPara, each of which opens a fresh
     * connection here and closes it before returning.
     */
    Connection myConn = null;
    ResultSet rs = null;
    /**
     * CompanyId follows the combo selection and is overwritten on every Preview or Print;
     * NowCompanyId keeps the id given to the constructor and is used only to preselect the combo
     * entry.
     */
    int CompanyId;
    int NowCompanyId;
    String CompanyName;
    String SchemeNo;
    String PaymentMethod;
    /**
     * CompIdList and CompNameList are parallel arrays filled by refreshcboCompID; combo index i
     * corresponds to CompIdList[i], which every handler relies on to turn a selection into an id.
     */
    int[] CompIdList;
    String[] CompNameList;
    int ClickTimes = 0;
    MTemplateMaintenance template = new MTemplateMaintenance();    
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JAslButton cmdExit = new JAslButton();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();
    /**
     * Starts as the caller's path, is saved as para5 by UpdateReportPara, and is replaced by the
     * 'filepath' value read after report data is prepared, so a later Preview or Print saves that
     * newer value.
     */
    String File = "";
    
    /**
     * Holds the frame last built by getInstance; it is replaced whenever it is null or no longer
     * visible.
     */
    private static FRptRStatement instance = null;     
    
    /**
     * Returns the current frame while it is visible, ignoring the new arguments in that case;
     * otherwise builds a new frame, which adds itself to the desktop pane. Synchronized so
     * concurrent callers cannot both create a frame.
     */
    public static synchronized FRptRStatement getInstance(int intCompId, String strCompName, String strSchemeNo, 
            String strPayMed, String full_file_path_name)
    {
        if( null == instance || !instance.isVisible() )
            instance = new FRptRStatement(intCompId, strCompName, strSchemeNo, strPayMed, full_file_path_name);
        
        return instance;
    }
    
    public FRptRStatement(int intCompanyId, String strCompanyName, String strSchemeNo, String strPayMed, String full_file_path_name) {
        // The flags make the frame non-resizable and closable.
        super("Remittance Statement checklist",false,true);
        try {
            // jbInit sets default texts first, and jbInitChgLang must run after it so the
            // localized resource strings replace those defaults.
            this.jbInit();
            //change the language
            jbInitChgLang();
            File = full_file_path_name;
            CompanyId = intCompanyId;
            NowCompanyId = intCompanyId;
            CompanyName = strCompanyName;
            SchemeNo = strSchemeNo;
            PaymentMethod = strPayMed;
            String currentDir = System.getProperty("user.dir");
            ImageIcon img = new ImageIcon( FMain.class.getResource("beaIcon.jpg"));
            img.getImage();
            this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
            // Makes sort by name the default, so one of the three grouped radio buttons is always
            // selected when Preview or Print runs.
            byName.setSelected(true);
            String strTemp = "";
            // With a company given, the combo is filled and the entry matching the "id name"
            // format is selected, e.g. id 12 and name "ABC" look for "12 ABC"; if no entry
            // matches, index -1 leaves nothing selected.
            if(CompanyId > 0) // selected a company
            {
                refreshcboCompID();
                strTemp = Integer.toString(NowCompanyId,10) + " " + CompanyName;
                int i = FindIndexInCombo(cboCompany,strTemp);
                cboCompany.setSelectedIndex(i);
            }
            else
            {
                cboCompany.setEnabled(true);
                refreshcboCompID();
            }
            // The frame places itself on the shared desktop pane, so callers of getInstance only
            // receive the already added frame.
            WorkingEnvironment.desktopPane.add(this,"South");
        } catch (Exception ex) {
            // Any failure while building is only printed; the frame is still created, possibly
            // with an empty combo.
            ex.printStackTrace();
        }
        
        
    }
    /**
     * Linear search using equals; returns the first matching index, or -1 when the combo is empty
     * or holds no match.
     */
    int FindIndexInCombo(JComboBox combo,String strSearch)
    {
        int rtn = -1;
        for(int i= 0; i<combo.getItemCount();i++)
        {
            if(combo.getItemAt(i).equals(strSearch))
            {
                rtn = i;
                break;
            }
        }
        return rtn;
    }
    
    /**
     * Rebuilds the combo from the template's id and name lists; the name list is read by the same
     * index as the id list, so both must have matching order and length.
     */
    void refreshcboCompID()
    {
        CompIdList = template.GetTemplateCompanyIdList();
        // -99 in the first entry means no company is available
        if (-99 == CompIdList[0])
        {
            CompanyId = -99;
            return;
        }
        int length = CompIdList.length;
        CompNameList = template.GetTemplateCompanyNameList();
        // Clearing first keeps repeated refreshes from adding duplicate entries and keeps combo
        // indexes aligned with CompIdList.
        cboCompany.removeAllItems();
        for (int i = 0; i <= length - 1; i++)
        {
            String strTemp = Integer.toString(CompIdList[i],10) + " " + CompNameList[i] ;
            cboCompany.addItem(strTemp);
        }
    }
    /**
     * Applies the shared frame fonts, then replaces the title, button and label texts with
     * resource strings and sets the Alt mnemonics X, P and V for Exit, Print and Preview.
     */
    private void jbInitChgLang() throws Exception
    {
        CommonFunction.SetFrameFonts(this.jPanel1);
        String strTemp = WorkingEnvironment.getResouceString("FRptRStatement_titleStr");
        setTitle(strTemp);
        
        strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
        cmdExit.setText(strTemp);
        
        strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
        cmdPrint.setText(strTemp);
        
        strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
        cmdPreview.setText(strTemp);
        
        
        cmdExit.setMnemonic('X');
        cmdPrint.setMnemonic('P');
        cmdPreview.setMnemonic('V');
        
        strTemp = WorkingEnvironment.getResouceString("FRpt_lblSortByStr");
        lblSort.setText(strTemp);
        
        strTemp = WorkingEnvironment.getResouceString("FRpt_byNameStr");
        byName.setText(strTemp);
        
        strTemp = WorkingEnvironment.getResouceString("FRpt_byIDStr");
        byID.setText(strTemp);
        
        strTemp = WorkingEnvironment.getResouceString("FRpt_byHKIDStr");
        byHKID.setText(strTemp);
        
        strTemp = WorkingEnvironment.getResouceString("FRpt_lblCompanyStr");
        lblBy.setText(strTemp);
    }
    
    /**
     * The content pane uses absolute positioning and holds one panel; nested panels use XYLayout
     * with fixed pixel constraints. The three radio buttons share buttonGroup1, so selecting one
     * clears the others.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        jPanel1.setLayout(xYLayout4);
        jPanel2.setLayout(xYLayout3);
        lblBy.setText("By Company");
        jPanel3.setLayout(xYLayout1);
        lblSort.setText("Sorting Order");
        byName.setBackground(Color.white);
        byName.setText("By Name");
        byHKID.setBackground(Color.white);
        byHKID.setText("By Staff ID");
        byID.setBackground(Color.white);
        byID.setText("By HKID");
        jPanel4.setLayout(xYLayout2);
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new FRptRStatement_cmdPrint_actionAdapter(this));
        cmdPreview.setText("Preview");
        cmdPreview.addActionListener(new FRptRStatement_cmdPreview_actionAdapter(this));
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(2147483647, 2147483647));
        cboCompany.addActionListener(new FRptRStatement_cboCompany_actionAdapter(this));
        jPanel2.setBackground(Color.white);
        jPanel2.setMinimumSize(new Dimension(200, 55));
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FRptRStatement_cmdExit_actionAdapter(this));
        cmdExit.addActionListener(new FRptRStatement_cmdExit_actionAdapter(this));
        this.setMaximizable(false);
        this.getContentPane().setBackground(Color.white);
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle(4, 0, 440, 234));
        jPanel4.setBackground(Color.white);
        jPanel2.add(cboCompany,new XYConstraints(167, 7, 233,29));
        jPanel2.add(lblSort,new XYConstraints(38, 50, 115, 24));
        jPanel2.add(lblBy,new XYConstraints(39, 9, 124, 25));
        jPanel1.add(jPanel3,new XYConstraints(0, 74, 382, 84));
        jPanel1.add(jPanel2,new XYConstraints(0, 4, 419, 72));
        jPanel3.add(byHKID, new XYConstraints(154, 25, 214, 26));
        jPanel3.add(byName,  new XYConstraints(154, 0, 209, 26));
        jPanel3.add(byID, new XYConstraints(154, 51, 260, 26));
        jPanel1.add(jPanel4, new XYConstraints(10, 162, 413, 77));
        jPanel4.add(cmdExit, new XYConstraints(280, 11, 105, 30));
        jPanel4.add(cmdPreview,   new XYConstraints(35, 11, 105, 30));
        jPanel4.add(cmdPrint,    new XYConstraints(152, 11, 105, 30));
        buttonGroup1.add(byName);
        buttonGroup1.add(byHKID);
        buttonGroup1.add(byID);
        this.getContentPane().add(jPanel1, null);
    }
    
    /**
     * Turns the selected index into CompanyId through CompIdList; index -1, seen when the combo is
     * empty or its selection is cleared, is ignored before the array is read.
     */
    void cboCompany_actionPerformed(ActionEvent e)
    {
        int index = cboCompany.getSelectedIndex();
        if( -1 == index)
            return;
        CompanyId = CompIdList[index];
        if(ClickTimes > 0)
        {
            ClickTimes = 0;
        }
        
    }
    /**
     * Destroys and clears the preview object held in WorkingEnvironment before disposing, so no
     * preview stays attached once the frame closes; a disposed frame is not visible, so the next
     * getInstance builds a new one.
     */
    void cmdExit_actionPerformed(ActionEvent e)
    {
        if ( WorkingEnvironment.pRSPreVeltelixVb != null )
        {
            WorkingEnvironment.pRSPreVeltelixVb.destroy();
            WorkingEnvironment.pRSPreVeltelixVb = null;
        }
        dispose();
    }
    void cmdPreview_actionPerformed(ActionEvent e)
    {
        // Without a selection there is no index into CompIdList, so nothing is done.
        if (cboCompany.getSelectedIndex() < 0)
            return;
        CompanyId = CompIdList[cboCompany.getSelectedIndex()];
        // UpdateReportPara returns 1 on success and -1 on failure after showing its own message;
        // any value below 1 stops the preview here.
        int recordCount = UpdateReportPara(CompanyId, SchemeNo);
        if(recordCount < 1)
        {
            return;
        }
        // Stops when the company has no contribution transactions; CheckHaveData shows the
        // message.
        if(!CheckHaveData())
        {
            return;
        }
        
        String currentDir = System.getProperty("user.dir");
        try
        {
            // A false result means no report data was prepared, and nothing is shown.
            if(Report_Data_Generater.prepare_mpf_rem(CompanyId+"", SchemeNo))
            {
                // remittance report data has been prepared
                Map parameter_map = new HashMap();
                
                // retrieve checksum
                String checksum = "";
                
                Connection connection = null;
                PreparedStatement prepared_statement = null;
                ResultSet result_set = null;
                try 
                {
                    connection = DBAccess.connect("");
                    
                    // The loop keeps the last row's value; with no row, checksum stays "", and
                    // File in the next query keeps its earlier value.
                    String sql = "SELECT `param_value` AS checksum from tmp_report_param where report = 'gentcont' and param_name = 'checksum'";
                    
                    prepared_statement = connection.prepareStatement(sql);
                    result_set = prepared_statement.executeQuery();
                    
                    while(result_set.next())
                    {
                        checksum = result_set.getString("checksum");
                    } // result_set
                    
                    // retrieve file path
                    sql = "SELECT `param_value` AS file_path from tmp_report_param where report = 'gentcont' and param_name ='filepath'";
                    
                    prepared_statement = connection.prepareStatement(sql);
                    result_set = prepared_statement.executeQuery();
                    
                    while(result_set.next())
                    {
                        File = result_set.getString("file_path");
                    } // result_set
                    
                } catch (Exception er) {
                    // Display error message
                    try {
                        // Rolls back on a query failure; if the connection was never obtained, the
                        // rollback itself throws and that error is only printed.
                        connection.rollback();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    JAslMessagePane.showMessageDialog(null, er.toString());
                } finally {
                    CommonFunction.CloseConnection(connection, prepared_statement, result_set);
                    prepared_statement = null;
                    connection = null;
                    result_set = null;
                }
                // These map entries are the parameters handed to the report; checksum and File
                // hold whatever the queries above left in them.
                parameter_map.put("payMethod", PaymentMethod);
                parameter_map.put("Checksum", checksum); //checksum
                parameter_map.put("FilePath", File);
                // decide which one to print
                String report_file_name = "";
                
                // Builds the report file name from locale and sort order, e.g. in China with By
                // HKID selected (byID) it becomes "ch_mpf_rem_sort_by_id.jrxml", otherwise with By
                // Name "mpf_rem_sort_by_name.jrxml".
                if(WorkingEnvironment.isInCHN())
                    report_file_name += "ch_";
                
                report_file_name += "mpf_rem";
                
                if(byName.isSelected())
                    report_file_name += "_sort_by_name.jrxml";
                else if(byID.isSelected())
                    report_file_name += "_sort_by_id.jrxml";
                else // by hkid
                    report_file_name += "_sort_by_hkid.jrxml";
                
                // The report file is looked up under reports/jasper_report in the working
                // directory of the running program.
                Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name, 
                    parameter_map);
                
            }
        }
        catch (Exception e1)
        {
            // Any exception from preparing data or showing the report ends here with a localized
            // message, and the exception is printed to standard output.
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr"); //Cannot generate the report.
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(e1);
            
            
        }
    }
    /**
     * Follows the same steps as the preview handler, but ends by sending the report to
     * Jasper_Report_Generater.print_report instead of previewing it.
     */
    void cmdPrint_actionPerformed(ActionEvent e)
    {
        if (cboCompany.getSelectedIndex() < 0)
            return;
        CompanyId = CompIdList[cboCompany.getSelectedIndex()];
        int recordCount = UpdateReportPara(CompanyId, SchemeNo);
        if(recordCount < 1)
        {
            return;
        }
        if(!CheckHaveData())
        {
            return;
        }
        
        String currentDir = System.getProperty("user.dir");
        try
        {
            if(Report_Data_Generater.prepare_mpf_rem(CompanyId+"", SchemeNo))
            {
                // remittance report data has been prepared
                Map parameter_map = new HashMap();
                
                // retrieve checksum
                String checksum = "";
                
                Connection connection = null;
                PreparedStatement prepared_statement = null;
                ResultSet result_set = null;
                
                try 
                {
                    connection = DBAccess.connect("");
                    
                    String sql = "SELECT `param_value` AS checksum from tmp_report_param where report = 'gentcont' and param_name = 'checksum'";
                    
                    prepared_statement = connection.prepareStatement(sql);
                    result_set = prepared_statement.executeQuery();
                    
                    while(result_set.next())
                    {
                        checksum = result_set.getString("checksum");
                    } // result_set
                    
                    // retrieve file path
                    sql = "SELECT `param_value` AS file_path from tmp_report_param where report = 'gentcont' and param_name ='filepath'";
                    
                    prepared_statement = connection.prepareStatement(sql);
                    result_set = prepared_statement.executeQuery();
                    
                    while(result_set.next())
                    {
                        File = result_set.getString("file_path");
                    } // result_set
                    
                } catch (Exception er) {
                    // Display error message
                    try {
                        connection.rollback();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    JAslMessagePane.showMessageDialog(null, er.toString());
                } finally {
                    // Closing happens only when both the connection and the statement were
                    // created, so a failed connect skips CommonFunction.CloseConnection.
                    if (connection != null  &&  prepared_statement != null) 
                    {
                        CommonFunction.CloseConnection(connection,prepared_statement,result_set);
                    }
                    prepared_statement = null;
                    connection = null;
                    result_set = null;
                }
                
                parameter_map.put("payMethod", PaymentMethod);
                parameter_map.put("Checksum", checksum); //checksum
                parameter_map.put("FilePath", File);
                // decide which one to print
                String report_file_name = "";
                
                if(WorkingEnvironment.isInCHN())
                    report_file_name += "ch_";
                
                report_file_name += "mpf_rem";
                
                if(byName.isSelected())
                    report_file_name += "_sort_by_name.jrxml";
                else if(byID.isSelected())
                    report_file_name += "_sort_by_id.jrxml";
                else // by hkid
                    report_file_name += "_sort_by_hkid.jrxml";
                
                //- launch print
                Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name, 
                    parameter_map);
                
            }
        }
        catch (Exception e1)
        {
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr"); //Cannot generate the report.
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(e1);
            
        }
    }
    /**
     * Any count below 1 gives the no-data message, including -1 from a database error, so after an
     * error the user sees both the error and the no-data message.
     */
    boolean CheckHaveData()
    {
        int recordCount = CheckRecordExsitRStatement(CompanyId,SchemeNo);
        if(recordCount < 1)
        {
            String message = WorkingEnvironment.getResouceString("FRptRStatement_NoDataStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            return false;
        }
        return true;
    }
    /**
     * Counts CONT_TRANSACTION rows whose staff_hkid belongs to staff of the given company; the
     * query filters only by company id. Returns the count, 0 when none, or -1 after showing a
     * database error.
     */
    public int CheckRecordExsitRStatement(int intCompanyId, String strSchemeNo)
    {
        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        
        int rtn = 0;
        String strSql = "";
        try
        {
            strSql = " select count(*) as total from CONT_TRANSACTION  ";
            strSql += " where CONT_TRANSACTION.staff_hkid in ";
            strSql += " ( select staff_hkid from staff_info where staff_info.company_id = ?)";
            
            
            prestmt = myConn.prepareStatement(strSql);
            prestmt.setInt(1,intCompanyId);
            
            // The result set is stored in the shared rs field and closed only when a row was read.
            rs = prestmt.executeQuery();
            if(rs != null)
            {
                if(rs.next())
                {
                    rtn = rs.getInt("total");
                    if(rtn < 1)
                        rtn = 0;
                    rs.close();
                }
                else
                {
                    rtn = 0;
                }
                
                prestmt.close();
            }
        }
        catch (Exception err)
        {
            String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase");
            strMessage += ": " + err.toString();
            JAslMessagePane.showMessageDialog(null,strMessage);
            rtn = -1;
        }
        finally
        {
            // Runs on success and on error; closing an already closed JDBC statement or connection
            // has no effect, so the earlier close in the try is harmless here.
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                }
                if (myConn != null)
                {
                    myConn.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return rtn;
    }
    /**
     * Saves the report settings into the 'mpf_rem' row: para1 is the company id as text, para2 is
     * the first element from getSchemeNoCompanyID for that company, para3 is the sort column, and
     * para4 and para5 are PaymentMethod and File. It returns 1 after a commit and -1 on failure.
     */
    public int UpdateReportPara(int intCompany_Id, String strSchemeNo)
    {
        int rtn = -1;
        
        myConn = DBAccess.connect("");
        PreparedStatement prestmt = null;
        try
        {
            // Auto-commit is turned off so the update is applied only by the explicit commit, and
            // a failure can be rolled back.
            myConn.setAutoCommit(false);
            String strSql = "Update report set para1 = ?,para2 = ?,para3 = ?,para4 = ?,para5 =? where   Report_Id = 'mpf_rem'";
            try
            {
                prestmt = myConn.prepareStatement(strSql);
                String strTemp = Integer.toString(intCompany_Id);
                prestmt.setString(1,strTemp);
                MManualAdjustment mManualAdjustment = null;
                mManualAdjustment = new MManualAdjustment();
                
                String[] strScheme = new String[2];
                strScheme = mManualAdjustment.getSchemeNoCompanyID(intCompany_Id);
                String strScheme1 = "Sample Retirement Plan";
                strScheme1 = strScheme[0];
                prestmt.setString(2,strScheme1);
                
                // Maps the selected button to a sort column: byName gives NAME, byID gives
                // STAFF_HKID and byHKID gives STAFF_ID.
                if (byName.isSelected())
                {
                    strTemp = "NAME" ;
                }
                if (byID.isSelected())
                {
                    strTemp = "STAFF_HKID";
                }
                if (byHKID.isSelected())
                {
                    strTemp = "STAFF_ID" ;
                }
                
                prestmt.setString(3,strTemp);
                
                prestmt.setString(4,PaymentMethod);
                prestmt.setString(5,File);
                // The number of updated rows is not checked, so the method reports success even
                // when no 'mpf_rem' row exists.
                prestmt.executeUpdate();
                myConn.commit();
                prestmt.close();
            }
            catch (Exception err)
            {
                // A failed update is rolled back and -1 is returned; the finally block still
                // closes the statement and connection.
                myConn.rollback();
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
                rtn = -1;
                return rtn;
            }
        }
        catch (Exception e)
        {
            // Reached when setAutoCommit or the rollback itself fails; rtn is still -1 at this
            // point.
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr"); //Cannot generate the report.
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            return rtn;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                {
                    prestmt.close();
                }
                if (myConn != null)
                {
                    myConn.close();
                }
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
        
        // Reached only when no exception occurred, after the finally block has closed the
        // connection.
        rtn = 1;
        return rtn;
    }
}
