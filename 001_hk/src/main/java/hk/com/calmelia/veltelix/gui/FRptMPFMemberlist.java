/*
 * Internal frame where the user picks a sort order (name, staff ID or HKID) for one company's MPF
 * member list and then previews or prints it from a jrxml report file. Preview and Print take the
 * same path in the same order. UpdateReportPara writes company, scheme and sort key into the
 * 'mpf_mem' row of the report table. CheckHaveData then counts rows in Report_MPFMEM_MPLAN1,
 * Report_Data_Generater.prepare_mpf_mem builds the data, and the jrxml matching the selected radio
 * button goes to Jasper_Report_Generater. Both database methods open a fresh DBAccess connection
 * into the shared myConn field and close it in finally. One static instance is reused while it
 * stays visible.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FRptMPFMemberlist extends JInternalFrame {
    //declare all the parameter here
    JPanel jPanel1 = new JPanel();
    JLabel lblCompany = new JLabel();
    JLabel lblCompanyName = new JLabel();
    JLabel lblSortby = new JLabel();
    JAslButton cmdExit = new JAslButton();
    JPanel jPanel4 = new JPanel();
    JAslButton cmdPrint = new JAslButton();
    JAslButton cmdPreview = new JAslButton();

    /**
     * Set once in the constructor; on every Preview or Print, CompanyId and SchemeNo become para1
     * and para2 of the report row.
     */
    int CompanyId;
    String CompanyName;
    String SchemeNo;
    /**
     * Connection slot shared by the constructor, UpdateReportPara and CheckRecordExsitMPF; each
     * puts a new DBAccess connection here and closes it when done, so nothing stays open between
     * calls.
     */
    Connection myConn = null;
    /**
     * Result set of the count query, kept as a field and closed in the finally block of
     * CheckRecordExsitMPF.
     */
    ResultSet rs = null;
    int     ClickTimes = 0;
    JPanel jPanel2 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    /**
     * Groups the three sort radio buttons so selecting one clears the others.
     */
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton byName = new JRadioButton();
    JRadioButton byID = new JRadioButton();
    JRadioButton byHKID = new JRadioButton();
    private static FRptMPFMemberlist instance = null;
    /**
     * Returns the cached frame while it is still visible and ignores the new arguments in that
     * case. A new frame is built when none exists yet or the old one is hidden or disposed.
     * Synchronized so two callers cannot both build one.
     */
    public static synchronized FRptMPFMemberlist getInstance(int intCompanyId,String strCompanyName,String strSchemeNo) {
        if (instance == null || instance.isVisible() == false) {
          instance = new FRptMPFMemberlist(intCompanyId,strCompanyName,strSchemeNo);
        }
        return instance;
    }
    //the constructor
    public FRptMPFMemberlist(int intCompanyId,String strCompanyName,String strSchemeNo) {
        // Not resizable but closable. jbInit must run before jbInitChgLang, because the second
        // overwrites the default English captions set by the first.
        super("MPF member list",false,true);
        try {
            jbInit();
            jbInitChgLang();
            CompanyId = intCompanyId;
            CompanyName = strCompanyName;
            SchemeNo = strSchemeNo;
            // Replaces the placeholder company name set in jbInit.
            lblCompanyName.setText(strCompanyName);
            DBAccess mydb = new DBAccess();
            myConn = mydb.connect("");
            myConn.setAutoCommit(false);
            myConn.close();
            String currentDir = System.getProperty("user.dir");
            ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            icon.getImage();
            this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
            WorkingEnvironment.desktopPane.add(this,"South");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The content pane has no layout manager, so jPanel1 is placed with setBounds, and the nested
     * panels use XYLayout coordinates. jPanel2 holds the company labels; jPanel4 holds the sort
     * options and the three buttons.
     */
    private void jbInit() throws Exception {
        this.setMaximizable(false);
        this.getContentPane().setBackground(Color.white);
        this.setDebugGraphicsOptions(0);

        jPanel2.setLayout(xYLayout2);
        this.getContentPane().setLayout(null);
        jPanel1.setLayout(xYLayout3);

        lblCompany.setRequestFocusEnabled(true);
        lblCompany.setText("Company name here:");
        lblCompanyName.setText("ABC Company Limited");
        cmdExit.setMnemonic('X');
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FRptMPFMemberlist_cmdExit_actionAdapter(this));
        jPanel4.setLayout(xYLayout1);

        cmdPrint.setMnemonic('P');
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new FRptMPFMemberlist_cmdPrint_actionAdapter(this));
        cmdPreview.setMargin(new Insets(1, 1, 1, 1));
        cmdPreview.setMnemonic('V');
        cmdPreview.setText("Preview");
        cmdPreview.addActionListener(new FRptMPFMemberlist_cmdPreview_actionAdapter(this));
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle(6, 0, 439, 237));
        byName.setBackground(Color.white);
        // Name sort is the default, so one sort option is selected from the start.
        byName.setSelected(true);
        byName.setText("By Name");
        byID.setBackground(Color.white);
        byID.setText("By Staff ID");
        byHKID.setBackground(Color.white);
        byHKID.setActionCommand("By HKID");
        byHKID.setText("By HKID");
        lblSortby.setText("Sort By");
        jPanel2.setBackground(Color.white);
        jPanel4.setBackground(Color.white);
        jPanel1.add(lblSortby, new XYConstraints(31, 35, 241, 29));
        jPanel4.add(byName, new XYConstraints(31, 17, 241, 29));
        jPanel4.add(byID, new XYConstraints(31, 42, 239, 29));
        jPanel4.add(byHKID, new XYConstraints(31, 67, 235, 29));
        jPanel4.add(cmdExit, new XYConstraints(307, 117, 88, 28));
        jPanel4.add(cmdPreview, new XYConstraints(34, 118, 88, 28));
        jPanel4.add(cmdPrint, new XYConstraints(171, 118, 88, 28));
        jPanel1.add(jPanel2, new XYConstraints(0, 1, 396, 55));
        jPanel2.add(lblCompany, new XYConstraints(13, 7, 135, 39));
        jPanel2.add(lblCompanyName, new XYConstraints(174, 7, 210, 36));
        jPanel1.add(jPanel4, new XYConstraints(9, 42, 424, 188));
        buttonGroup1.add(byName);
        buttonGroup1.add(byID);
        buttonGroup1.add(byHKID);
        this.getContentPane().add(jPanel1, null);
    }
    //jbInitChgLang
    private void jbInitChgLang() throws Exception {
        // Applies the shared font settings to jPanel1 and its children, then loads each caption
        // from resources by its FRptMPFMemberlist_ key. lblCompanyName is skipped because the
        // constructor sets it from its argument.
        CommonFunction.SetFrameFonts(jPanel1);
        String strTemp;
        strTemp = WorkingEnvironment.getResouceString("FRptMPFMemberlist_titleStr");
        this.setTitle(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptMPFMemberlist_ExitStr");
        cmdExit.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRptMPFMemberlist_PrintStr");
        cmdPrint.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRptMPFMemberlist_PreviewStr");
        cmdPreview.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRptMPFMemberlist_lblCompanyStr");
        lblCompany.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRptMPFMemberlist_byNameStr");
        byName.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRptMPFMemberlist_byIDStr");
        byID.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRptMPFMemberlist_byHKIDStr");
        byHKID.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRptMPFMemberlist_lbl_SortByStr");
        lblSortby.setText(strTemp);

    }
    /**
     * Stores company, scheme, the literal MPF and the sort key in the report row whose Report_Id
     * is 'mpf_mem', in its own transaction. Returns 1 on success, or -1 after showing a message on
     * any failure.
     */
    public int UpdateReportPara(int intCompany_Id) {
        DBAccess mydb = new DBAccess();
        myConn = mydb.connect("");
        int rtn = -1;
        PreparedStatement prestmt = null;
        String message = null;
        int messageType;
        String strTemp;
        try {
            // Manual commit, so the update is either committed or rolled back by the inner catch.
            myConn.setAutoCommit(false);
            //Store the company, scheme and sort order as parameters of the report
            String strSql = "Update report set para1 = ?,para2 = ?,para3 = ? ,para4 = ? "+
            "where   Report_Id = 'mpf_mem'";
            try{
                prestmt = myConn.prepareStatement(strSql);
                // Example: for company 12 with By Staff ID selected, the row gets para1 "12",
                // para2 SchemeNo, para3 "MPF" and para4 "ID".
                strTemp = Integer.toString(intCompany_Id);
                prestmt.setString(1,strTemp);
                prestmt.setString(2,SchemeNo);
                strTemp = "MPF";
                prestmt.setString(3,strTemp);
                // The three checks run in turn and the last selected one wins, though the button
                // group allows only one selection. If none matches, strTemp still holds "MPF".
                if(byName.isSelected()){
                    strTemp = "NAME";
                }
                if(byID.isSelected()){
                    strTemp = "ID";
                }
                if(byHKID.isSelected()){
                    strTemp = "HKID";
                }
                prestmt.setString(4,strTemp);
                prestmt.executeUpdate();
                myConn.commit();
                prestmt.close();
            }
            catch(Exception err){
                // If the statement itself fails, the change is rolled back, a fixed English
                // message is shown and -1 is returned; the finally block still closes the
                // statement and connection.
                myConn.rollback();
                message = "Error in database!";
                messageType=1;
                JAslMessagePane.showMessageDialog(null,message);
                rtn = -1;
                return rtn;
            }
        }
        catch(Exception e) {
            // Reached when a call outside the inner try fails, such as setAutoCommit; shows the
            // localized cannot-generate message instead.
            String tempStr = WorkingEnvironment.getResouceString("FRptMPFMemberlist_Info_CannotGenErrStr");
            message = tempStr;
            messageType=1;
            JAslMessagePane.showMessageDialog(this,message);
            rtn = -1;
            return rtn;
        }
        finally{
            // Close prepared statements and connections
            try {
                    // Runs on every exit, including the early returns above.
                    if(prestmt != null){
                        prestmt.close();
                    }
                    if(myConn != null) {myConn.close();}
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Each step must succeed before the next one runs. The parameters are written first, then the
     * current row count of Report_MPFMEM_MPLAN1 is checked. Next, prepare_mpf_mem builds the data
     * with three empty arguments; if it returns false, the method stops without a message.
     */
    void cmdPreview_actionPerformed(ActionEvent e) {
        if(UpdateReportPara(this.CompanyId)<0)return;
        if(!CheckHaveData()) return;
        String currentDir = System.getProperty("user.dir");
        try {
            if(!Report_Data_Generater.prepare_mpf_mem("","","")) return;
            Map parameter_map = new HashMap();
            // The file name follows the sort button. For example, By HKID gives user.dir +
            // "/reports/jasper_report/mpf_mem_sort_by_hkid.jrxml". The parameter map is passed on
            // empty.
            String report_file_name="";
            if(this.byName.isSelected()) report_file_name += "mpf_mem_sort_by_name.jrxml";
            else if(this.byID.isSelected())  report_file_name += "mpf_mem_sort_by_id.jrxml";
            else if(this.byHKID.isSelected())  report_file_name += "mpf_mem_sort_by_hkid.jrxml";
            Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/"+report_file_name,parameter_map);
        }
        catch(Exception exception) {
            // If preparing or showing the report fails, the localized cannot-generate message is
            // shown and the exception is written to standard output.
            String tempStr;
            String message;
            int messageType;
            tempStr=WorkingEnvironment.getResouceString("FRptMPFMemberlist_Info_CannotGenErrStr");
            message = tempStr;
            messageType=1;
            JAslMessagePane.showMessageDialog(this,message);
            System.out.println(exception);
            }
        }
    //Count the records in the MPF member report table
    public int CheckRecordExsitMPF() {
        // Returns the row count, or 0 when the query yields no row. It returns -1 after showing a
        // database error with the exception text.
        PreparedStatement prestmt = null;
        DBAccess mydb = new DBAccess();
        myConn = mydb.connect("");
        int rtn = 0;
        String maxUploadDate = null;
        try {
            String strSql = "SELECT count(*) as total  FROM Report_MPFMEM_MPLAN1 ";
            prestmt = myConn.prepareStatement(strSql);
            rs = prestmt.executeQuery();
            if(rs != null){
                if(rs.next()) { //there is data to read
                    rtn = rs.getInt("total");
                    if(0 == rtn)rtn = 0;
                    rs.close();
                }
                else {
                    rtn = 0;
                }
                prestmt.close();
            }
    }
    catch (Exception err){
           String strMessage = WorkingEnvironment.getResouceString("FRptMPFMemberlist_Info_Errorindatabase")+": " + err.toString();
           JAslMessagePane.showMessageDialog(null,strMessage);
           rtn = -1;
    }
     finally{
            // Close prepared statements and connections
            try {
                if(rs != null) {rs.close();}
                if(prestmt != null) {
                        prestmt.close();
                }
                if(myConn != null) {myConn.close();}
            }
            catch(Exception e) {e.printStackTrace();}
        }
     return rtn;
 }

    /**
     * Treats both an empty table (0) and a query failure (-1) as no data, so on a database error
     * the user sees the error dialog and then the no-data dialog. Returns true only for one or
     * more rows.
     */
    boolean CheckHaveData(){
                int    recordCount = this.CheckRecordExsitMPF();
                if(recordCount<1){
                        String message = null,tempStr;
                        int    messageType;
                        tempStr = WorkingEnvironment.getResouceString("FRptMPFMemberlist_Info_havaNoDataStr");
                        message = tempStr;
                        messageType=1;
                        JAslMessagePane.showMessageDialog(this,message);
                        return false;
                    }
                return true;
            }
    /**
     * Same sequence as cmdPreview_actionPerformed but ends in print_report. The two share no
     * helper, so the jrxml choice is repeated here and any change must be made in both.
     */
    void cmdPrint_actionPerformed(ActionEvent e) {
        if(UpdateReportPara(this.CompanyId)<0)return;
        if(!CheckHaveData()) return;
        String currentDir = System.getProperty("user.dir");
        try {
            if(!Report_Data_Generater.prepare_mpf_mem("","","")) return;
            Map parameter_map = new HashMap();
            String report_file_name="";
            if(this.byName.isSelected()) report_file_name += "mpf_mem_sort_by_name.jrxml";
            else if(this.byID.isSelected())  report_file_name += "mpf_mem_sort_by_id.jrxml";
            else if(this.byHKID.isSelected())  report_file_name += "mpf_mem_sort_by_hkid.jrxml";
            Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/"+report_file_name,parameter_map);
        }
        catch(Exception exception) {
            String tempStr;
            String message;
            int messageType;
            tempStr=WorkingEnvironment.getResouceString("FRptMPFMemberlist_Info_CannotGenErrStr");
            message = tempStr;
            messageType=1;
            JAslMessagePane.showMessageDialog(this,message);
            System.out.println(exception);
    }
}

    /**
     * Destroys and clears the shared pVeltelixVb, if one exists, before closing. After dispose the
     * frame is no longer visible, so getInstance builds a new one next time.
     */
    void cmdExit_actionPerformed(ActionEvent e) {
        if(WorkingEnvironment.pVeltelixVb!=null){
            WorkingEnvironment.pVeltelixVb.destroy();
            WorkingEnvironment.pVeltelixVb =null;
        }
        this.dispose();
    }
}
