/*
 * Runs the Total Remuneration Summary report from a single internal frame, which the user sets up
 * with a four-digit year, a first payroll company, an optional second company, a sort order and a
 * staff-history flag. Preview and Print both take the same path: they read the ids out of the
 * combo text, check the year, write every choice into the 'trs' row of the report table, and count
 * the rows in Report_TRSFinal. Only then do they call Report_Data_Generater.prepare_trs and hand a
 * sort-specific Jasper template to Jasper_Report_Generater. CompIdList, CompanyId and CompanyId2
 * are shared fields that the combo handlers, the refresh methods and the report actions all read
 * and rewrite. getInstance keeps at most one visible frame.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.mas.MPrevEmployTranEnquiry;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <p>Total Remuneration Report Dialog.</p>
 * <p>This dialog serves the tasks for Total Remuneration Report.</p>
 */
public class FRptTR extends JInternalFrame {
    Connection myConn = null;
    /**
     * Reused by CheckRecordExsitTR for each count query and closed there once the count has been
     * read.
     */
    ResultSet rs = null;
    /**
     * Holds -99 when the template list has no companies or cboCompany has no selection. Preview
     * and Print parse it again from the combo text before each use.
     */
    int CompanyId;                      //Company ID1
    /**
     * Holds -99 when cboCompany2 is empty. UpdateReportPara writes it to para2 only while chkMore
     * is ticked.
     */
    int CompanyId2;                     //Company ID2
    String StaffHKID = null;          //Employees' HKID
    String Year = null;               //Report Year End
    String CompanyName = null;        //Company Name
    /**
     * Both refresh methods fill this from the same template call, so index i matches entry i of
     * cboCompany. A first element of -99 means no company was found.
     */
    int CompIdList[];                 //Company ID list
    String CompNameList[];            //Company Name list
    String StaffNameList[];           //Staff Name List
    String StaffHKIDList[];           //Staff HKID List
    MTemplateMaintenance template = new MTemplateMaintenance();
    MRptIR56B rpt = new MRptIR56B();
    /**
     * Reset to zero whenever the first company selection changes.
     */
    int ClickTimes = 0;

    XYLayout xYLayout2 = new XYLayout();
    JPanel jPanel1 = new JPanel();
    JLabel lblYearEnded = new JLabel();
    JFormattedTextField txtYearEnded = new JFormattedTextField();
    JLabel lblBy = new JLabel();
    JComboBox cboCompany = new JComboBox();
    JLabel lblBy1 = new JLabel();
    JComboBox cboCompany2 = new JComboBox();
    JCheckBox chkMore = new JCheckBox();
    JCheckBox chkStaffHistory = new JCheckBox();
    JAslButton cmdExit = new JAslButton();
    JAslButton cmdPrint = new JAslButton();
    JAslButton cmdPreview = new JAslButton();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    JRadioButton byName = new JRadioButton();
    JRadioButton byID = new JRadioButton();
    JRadioButton byHKID = new JRadioButton();
    ButtonGroup buttonGroup1 = new ButtonGroup();

    /**
     * The frame handed out by getInstance. A frame that is no longer visible, for example after
     * Exit calls dispose, is replaced.
     */
    private static FRptTR instance = null;

    /**
     * Returns the current frame, or builds a new one when none exists or the old one is hidden. It
     * is synchronized so that two concurrent callers cannot each construct a frame.
     */
    public synchronized static FRptTR getInstance() {
        if (instance == null || instance.isVisible() == false) {
            instance = new FRptTR();
        }
        return instance;
    }

    public FRptTR() {
        // The flags are resizable false, closable true, maximizable false and iconifiable true.
        super("Total Remuneration Summary Report", false, true, false, true);
        try {

            // Order matters here. jbInit creates the components and wires their listeners,
            // jbInitChgLang then replaces the default English texts with resource strings, and
            // only after that is the year field's document swapped.
            jbInit();
            jbInitChgLang();
            setControlerContentLenth();
            String curDir = System.getProperty("user.dir");
            ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            Image image = icon.getImage();
            setFrameIcon(WorkingEnvironment.iconInternalFrame);
            // Formats today as yyyy-MM-dd with US symbols, so the first four characters are always
            // the four-digit year. That value becomes the default in the year field.
            DateFormatSymbols loc =
                    new DateFormatSymbols(new Locale("en", "US"));
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd", loc);
            Date dtTemp = new Date();
            String strTemp = fm.format(dtTemp);
            String strDateFrom = strTemp.substring(0, 4);
            txtYearEnded.setText(strDateFrom);
            // The first company list must be filled before the second, because refreshcboCompID2
            // reads cboCompany's selected entry to remove it from the second list.
            refreshcboCompID();
            refreshcboCompID2();
            // The second company stays disabled until chkMore is ticked.
            cboCompany2.setEnabled(false);
            WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);
            //Disable staff history when there are no previous employment records
            MPrevEmployTranEnquiry mPrevEmployTranEnquiry = new MPrevEmployTranEnquiry();
            // The staff-history option is only offered when at least one previous-employment
            // record exists.
            if (mPrevEmployTranEnquiry.getPrevEmployTranRecord() < 1) {
                chkStaffHistory.setEnabled(false);
            }

        } catch (Exception e) {
            // A failure here is only printed, so the frame can appear with some controls left
            // unfilled.
            e.printStackTrace();
        }
    }

    /**
     * Caps the year field at four characters, which matches ValidData's rule that the year must be
     * exactly four characters long.
     */
    private void setControlerContentLenth() {

        int DOUBLE_LENGTH = 4;

        // Replacing the document discards the text jbInit wrote into the field. The constructor
        // sets the current year after this call.
        txtYearEnded.setDocument(
                new JLimitedLengthDoucument(DOUBLE_LENGTH));

    }
//更新报表参数
    public int UpdateReportPara(int intCompany_Id, int intCompany_Id2, String strYear) {
        int rtn = -1;
        String date[] = new String[2];
        PreparedStatement prestmt = null;
        Connection myConn1 = DBAccess.connect("");
        try {
            try {
                // Autocommit is turned off so the update either commits as a whole or is rolled
                // back in the inner catch.
                myConn1.setAutoCommit(false);
                String strSql = "Update report set para1 = ?,para2 = ?,para3 = ? ,para4 = ?,para5 = ?, para6=? "
                        + " where "
                        + "  Report_Id = 'trs'";
                try {
                    prestmt = myConn1.prepareStatement(strSql);
                    String strTemp = Integer.toString(intCompany_Id);
                    prestmt.setString(1, strTemp);
                    // When only one company is wanted, para2 repeats the first id, so both company
                    // parameters hold the same value.
                    if (chkMore.isSelected() == true) {
                        strTemp = Integer.toString(intCompany_Id2);
                        prestmt.setString(2, strTemp);
                    } else {
                        prestmt.setString(2, Integer.toString(intCompany_Id));
                    }
                    // Element 0 of the array returned for the year goes to para3 and element 1
                    // goes to para4.
                    date = rpt.GetRptfinancialDate2(strYear);
                    prestmt.setString(3, date[0]);
                    prestmt.setString(4, date[1]);
                    // The three radio buttons share one ButtonGroup and byName starts selected, so
                    // exactly one of these branches replaces the company-id text left in strTemp.
                    if (byName.isSelected()) {
                        strTemp = "NAME";
                    }
                    if (byID.isSelected()) {
                        strTemp = "ID";
                    }
                    if (byHKID.isSelected()) {
                        strTemp = "HKID";
                    }
                    prestmt.setString(5, strTemp);
                    if (chkStaffHistory.isSelected()) {
                      prestmt.setString(6, "YES");  
                    }
                    else  {
                      prestmt.setString(6, "NO");   
                    }
                    
                    prestmt.executeUpdate();
                    myConn1.commit();
                    prestmt.close();
                } catch (Exception err) {
                    myConn1.rollback();
                    String message = WorkingEnvironment.getResouceString(
                            "FRptTR_Info_Errorindatabase");
                    JAslMessagePane.showMessageDialog(null, message);
                    return -1;
                }
            } catch (Exception e) {
                String message = WorkingEnvironment.getResouceString(
                         "FRptTR_Info_CannotGenErrStr");
                int messageType = 1;
                JAslMessagePane.showMessageDialog(this, message);               
                return -1;
            } finally {
                // Runs on every path, including the early returns, so the connection and statement
                // are closed each time.
                CommonFunction.CloseConnection(myConn1, prestmt, null);
                prestmt = null;
                myConn1 = null;
            }
        } finally {
        }

        return 1;
    }

    //Count the records in Report_TRSFinal
    public int CheckRecordExsitTR(int intCompanyId, int intCompanyId2, String year) {
        PreparedStatement prestmt = null;
        String date[] = new String[2];
        Connection myConn1 = DBAccess.connect("");
        int rtn = 0;
        try {
            if (intCompanyId2 != -99) {

                String strSql = "select count(*) as total  from Report_TRSFinal ";
                prestmt = myConn1.prepareStatement(strSql); // Prepare new Statement
            } else { //company_id2, no data;
                String strSql = "select count(*) as total  from Report_TRSFinal ";

                prestmt = myConn1.prepareStatement(strSql); // Prepare new Statement
            }
            rs = prestmt.executeQuery(); // Execute prepared statement
            if (rs != null) {
                // A count query normally returns one row. The else branch treats an empty result
                // as zero records.
                if (rs.next()) {
                    rtn = rs.getInt("total");
                    if (0 == rtn) {
                        rtn = 0;
                    }
                    rs.close();
                } else {
                    rtn = 0; //no record
                }
                prestmt.close();
            }
        } catch (Exception err) {
            // The message joins the localized error text, a colon and the exception's toString.
            String strMessage = new StringBuffer().append(
                    WorkingEnvironment.getResouceString("FRptTR_Info_Errorindatabase")).append(": ").append(
                    err.toString()).toString();
            JAslMessagePane.showMessageDialog(null, strMessage);
            rtn = -1;
            return rtn;
        } finally {
            CommonFunction.CloseConnection(myConn1, prestmt, null);
            prestmt = null;
            myConn1 = null;
        }
        return rtn;
    }

    /**
     * Fills cboCompany with entries made of the id, a space and the name, for example id 12 with
     * name N gives "12 N". When the list's first id is -99 it sets CompanyId to -99, disables
     * Preview and Print, and leaves the combo unchanged.
     */
    void refreshcboCompID() { //Fill the account list of company
        CompIdList = template.GetTemplateCompanyIdListPayroll();
        if (-99 == CompIdList[0]) //No record found
        {
            CompanyId = -99;
            cmdPreview.setEnabled(false);
            cmdPrint.setEnabled(false);
            return;
        } else {
              cmdPreview.setEnabled(true);
              cmdPrint.setEnabled(true); 
        }
        
        int length = CompIdList.length;
        CompNameList = template.GetTemplateCompanyNameListPayroll();
        // Emptying and refilling the combo changes its selection, which fires
        // cboCompany_actionPerformed and through it refreshes the second list. The last line then
        // sets CompanyId again from the final selection.
        cboCompany.removeAllItems();
        // This assumes the name list has the same length and order as the id list, because one
        // index reads both arrays.
        for (int i = 0; i <= length - 1; i++) {
            String strTemp1 = Integer.toString(CompIdList[i], 10);
            String strTemp = strTemp1 + " " + CompNameList[i];
            cboCompany.addItem(strTemp);
        }
        // The first item added to an empty combo becomes its selection, so the index here is 0 and
        // CompanyId becomes the first listed id.
        CompanyId = CompIdList[cboCompany.getSelectedIndex()];
    }

    /**
     * Only the length is checked, so "12a4" passes here. A non-numeric year then fails at
     * Integer.parseInt inside the report try block, which shows the generation-error message.
     */
    boolean ValidData() {
        String strTemp = "";
        strTemp = txtYearEnded.getText();
        int length = strTemp.length();
        if (length != 4) {
            String message = WorkingEnvironment.getResouceString(
                    "FRptTR_Info_NotCorrectYearStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            return false;
        }
        return true;
    }

    boolean CheckHaveData() {

        // A result of 0 or -1 stops the report. On -1 the user sees the database-error dialog
        // first and then the no-data dialog.
        int recordcount = CheckRecordExsitTR(CompanyId, CompanyId2, Year);
        //Find Record
        if (recordcount < 1) {
            //no  have  data
             String message = WorkingEnvironment.getResouceString(
                     "FRptTR_Info_havaNoDataStr");
             int messageType = 1;
             JAslMessagePane.showMessageDialog(this, message);
            
            return false;
        }
        return true;
    }

    /**
     * Rebuilds cboCompany2 from the same company list and removes the entry whose text matches
     * cboCompany's selection, so the two combos never offer the same company. With no companies it
     * sets CompanyId2 to -99 and leaves the combo as it is.
     */
    void refreshcboCompID2() { //Fill the account list of company 2
        CompIdList = template.GetTemplateCompanyIdListPayroll();
        if (-99 == CompIdList[0]) //No record found
        {
            CompanyId2 = -99;
            return;

        }
        int length = CompIdList.length;
        CompNameList = template.GetTemplateCompanyNameListPayroll();
        // Refilling fires cboCompany2_actionPerformed, which sets CompanyId2 from whichever entry
        // ends up selected.
        cboCompany2.removeAllItems();
        for (int i = 0; i <= length - 1; i++) {
            String strTemp1 = Integer.toString(CompIdList[i], 10);
            String strTemp = strTemp1 + " " + CompNameList[i];
            cboCompany2.addItem(strTemp);
        }
        // cboCompany has a selection here, because the early return above covers the empty list
        // and refreshcboCompID has already filled the first combo.
        String strTemp = cboCompany.getSelectedItem().toString(); //Company_id & Company_name
        //remove the company already chosen in the first list
        int tmp = FindIndexInCombo(cboCompany2, strTemp);
        if (tmp >= 0) {
            cboCompany2.removeItemAt(tmp);
        }
    }

    /**
     * Fonts are applied to the panel first. Each control's text and the frame title are then
     * replaced with the localized string for its key, and the mnemonics give Alt+X for Exit, Alt+P
     * for Print and Alt+V for Preview.
     */
    private void jbInitChgLang() throws Exception { //初始化语言设置
        CommonFunction.SetFrameFonts(this.jPanel1);

        String strTemp = WorkingEnvironment.getResouceString( //从资源文件中取出语言的字符串
                "FRptTR_titleStr");
        this.setTitle(strTemp);
        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_ExitStr");
        cmdExit.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_PrintStr");
        cmdPrint.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString(
                "FRpt_PrintAllStr");
        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_PreviewStr");
        cmdPreview.setText(strTemp);
        cmdExit.setMnemonic('X');
        cmdPrint.setMnemonic('P');
        cmdPreview.setMnemonic('V');

        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_lblCompanyStr");
        lblBy.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_lblByStr");
        lblBy1.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_lblYearEndedStr");
        lblYearEnded.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_chkMorestr");
        chkMore.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_chkStaffHistorystr");
        chkStaffHistory.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_byNamestr");
        byName.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_byIDstr");
        byID.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString(
                "FRptTR_byHKIDstr");
        byHKID.setText(strTemp);
    }

    /**
     * Places every control at fixed pixel positions with XYLayout. Each listener is a small
     * adapter class that forwards the event to the matching handler method in this frame.
     */
    private void jbInit() throws Exception {
        cboCompany.setBackground(Color.white);
        cboCompany2.setBackground(Color.white);
        this.getContentPane().setLayout(xYLayout3);
        this.setMaximizable(false);
        this.getContentPane().setBackground(Color.white);
        jPanel1.setLayout(xYLayout1);
        lblYearEnded.setText("year ended");
        txtYearEnded.setText("2003");
        lblBy.setText("By Company");
        lblBy1.setText("By Company");
        chkMore.setBackground(Color.white);
        chkMore.setText("Select more company");
        chkMore.addItemListener(new FRptTR_chkMore_itemAdapter(this));
        chkStaffHistory.setBackground(Color.white);
        chkStaffHistory.setText("Select Staff History");
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FRptTR_actionAdapter(this));
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new FRptTR_cmdPrint_actionAdapter(this));
        cmdPreview.setActionCommand("jButton1");
        cmdPreview.setText("Preview");
        cmdPreview.addActionListener(new FRptTR_cmdPreview_actionAdapter(this));
        // These action listeners are in place before the constructor fills the combos, so filling
        // them already runs the selection handlers.
        cboCompany.addActionListener(new FRptTR_cboCompany_actionAdapter(this));
        cboCompany2.addActionListener(new FRptTR_cboCompany2_actionAdapter(this));
        xYLayout3.setWidth(454);
        xYLayout3.setHeight(278);
        byName.setBackground(Color.white);
        // byName starts selected, which UpdateReportPara and the template choice rely on to always
        // find one sort order selected.
        byName.setSelected(true);
        byName.setText("By Name");
        byID.setBackground(Color.white);
        byID.setText("By Staff ID");
        byHKID.setBackground(Color.white);
        byHKID.setActionCommand("By HKID");
        byHKID.setText("By HKID");
        jPanel1.setBackground(Color.white);
        this.getContentPane().add(jPanel1, new XYConstraints(4, 3, 421, 341));
        jPanel1.add(txtYearEnded, new XYConstraints(158, 7, 99, 23));
        jPanel1.add(lblYearEnded, new XYConstraints(17, 7, 83, 23));
        jPanel1.add(lblBy, new XYConstraints(16, 31, 140, 27));
        jPanel1.add(cboCompany, new XYConstraints(158, 31, 230, 27));
        jPanel1.add(chkMore, new XYConstraints(11, 59, 191, 18));
        jPanel1.add(chkStaffHistory, new XYConstraints(11, 117, 280, 18));
        jPanel1.add(cboCompany2, new XYConstraints(158, 82, 230, 27));
        jPanel1.add(lblBy1, new XYConstraints(16, 147, 140, 27));
        jPanel1.add(byName, new XYConstraints(30, 172, 241, 23));
        jPanel1.add(byID, new XYConstraints(30, 191, 239, 24));
        jPanel1.add(byHKID, new XYConstraints(29, 210, 235, -1));
        jPanel1.add(cmdExit, new XYConstraints(310, 247, 92, 30));
        jPanel1.add(cmdPreview, new XYConstraints(36, 247, 92, 30));
        jPanel1.add(cmdPrint, new XYConstraints(171, 247, 92, 30));
        // Grouping the buttons makes them mutually exclusive, so choosing one sort order clears
        // the other two.
        buttonGroup1.add(byID);
        buttonGroup1.add(byName);
        buttonGroup1.add(byHKID);
    }

    /**
     * Takes the id from the text before the first space, so "12 N" gives 12. An index of -1, which
     * occurs while the combo is being emptied, sets -99.
     */
    void cboCompany2_actionPerformed(ActionEvent e) { //Selected different company
        int index = cboCompany2.getSelectedIndex();
        if (-1 == index) {
            CompanyId2 = -99;
            return;
        }
        String strTemp = cboCompany2.getSelectedItem().toString(); //Company_id & Company_name
        CompanyId2 = Integer.parseInt(strTemp.substring(0, strTemp.indexOf(" ")), 10);
    }

    /**
     * Unlike the second combo, the id here is looked up by index in CompIdList rather than parsed
     * from the text. The second list is then rebuilt so that it excludes the newly chosen company.
     */
    void cboCompany_actionPerformed(ActionEvent e) { //Selected different company
        int index = cboCompany.getSelectedIndex();
        if (-1 == index) {
            CompanyId = -99;
            return;
        }
        CompanyId = CompIdList[index];
        if (ClickTimes > 0) {
            ClickTimes = 0;
        }

        refreshcboCompID2();
    }

    //Mathed to find if the given item is on the combo_box
    int FindIndexInCombo(JComboBox combo, String strSearch) {
        int rtn = -1;
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItemAt(i).equals(strSearch)) {
                rtn = i;
                break;
            }
        }
        return rtn;
    }

    void cmdExit_actionPerformed(ActionEvent e) {

        // Releases the shared pVeltelixVb before closing. After dispose the frame is no longer
        // visible, so getInstance builds a new one next time.
        if (WorkingEnvironment.pVeltelixVb != null) {
            WorkingEnvironment.pVeltelixVb.destroy();
            WorkingEnvironment.pVeltelixVb = null;
        }
        dispose();
    }

    /**
     * Does nothing when the first combo has no selection. Otherwise the steps run in a fixed
     * order: validate, store the parameters, count the records, prepare the data, then preview.
     * Any step that fails stops the later ones.
     */
    void cmdPreview_actionPerformed(ActionEvent e) {
        String strTemp = null;
        String Year = txtYearEnded.getText();
        int index = cboCompany.getSelectedIndex();
        if (index >= 0) {
            strTemp = cboCompany.getSelectedItem().toString();
            strTemp = strTemp.substring(0, strTemp.indexOf(" "));
            CompanyId = Integer.parseInt(strTemp, 10);
            index = cboCompany2.getSelectedIndex();
            strTemp = null;
            // When cboCompany2 is empty, CompanyId2 keeps its previous value. UpdateReportPara
            // reads it only while chkMore is ticked.
            if (index >= 0) {
                strTemp = cboCompany2.getSelectedItem().toString();
                strTemp = strTemp.substring(0, strTemp.indexOf(" "));
                CompanyId2 = Integer.parseInt(strTemp, 10);
            }
            if (!ValidData()) {
                return;
            }
            //Store the report parameters
            if (UpdateReportPara(CompanyId, CompanyId2, Year) < 0) {
                return;
            }

            if (!CheckHaveData()) {
                return;
            }


            String curDir = System.getProperty("user.dir");
            try {
                // When prepare_trs returns false, no report is shown and no message appears.
                if (Report_Data_Generater.prepare_trs()) {
                    Map<String, String> parameter_map = new HashMap<String, String>();
                    // Year_start is passed as one less than the entered year, turned back into a
                    // string.
                    parameter_map.put("Year_start", "" + (Integer.parseInt(Year) - 1));

                    String report_file_name = "";
                    // The sort radio picks the template: Name picks the by-name file, Staff ID
                    // picks the by-id file, and anything else picks the by-HKID file. All of them
                    // are under reports/jasper_report in the working directory.
                    if (byName.isSelected()) {
                        report_file_name += "trs_sort_by_name.jrxml";
                    } else if (byID.isSelected()) {
                        report_file_name += "trs_sort_by_id.jrxml";
                    } else {
                        report_file_name += "trs_sort_by_hkid.jrxml";
                    }

                    Jasper_Report_Generater.preview_report(curDir + "/reports/jasper_report/" + report_file_name,
                            parameter_map);
                }
            } catch (Exception ex) {
                String message = WorkingEnvironment.getResouceString(
                        "FRptTR_Info_CannotGenErrStr");
                int messageType = 1;
                JAslMessagePane.showMessageDialog(this, message);
                System.out.println(ex);
            }
        }
    }

    /**
     * Follows the same steps as cmdPreview_actionPerformed but sends the report to print_report,
     * so a change to either flow usually belongs in both.
     */
    void cmdPrint_actionPerformed(ActionEvent e) {
        String strTemp = null;
        String Year = txtYearEnded.getText();
        int index = cboCompany.getSelectedIndex();
        if (index >= 0) {
            strTemp = cboCompany.getSelectedItem().toString();
            strTemp = strTemp.substring(0, strTemp.indexOf(" "));
            CompanyId = Integer.parseInt(strTemp, 10);
            index = cboCompany2.getSelectedIndex();
            strTemp = null;
            if (index >= 0) {
                strTemp = cboCompany2.getSelectedItem().toString();
                strTemp = strTemp.substring(0, strTemp.indexOf(" "));
                CompanyId2 = Integer.parseInt(strTemp, 10);
            }
            if (!ValidData()) {
                return;
            }
            //Store the report parameters
            if (UpdateReportPara(CompanyId, CompanyId2, Year) < 0) {
                return;
            }

            if (!CheckHaveData()) {
                return;
            }

            String curDir = System.getProperty("user.dir");
            try {
                if (Report_Data_Generater.prepare_trs()) {
                    Map<String, String> parameter_map = new HashMap<String, String>();
                    parameter_map.put("Year_start", "" + (Integer.parseInt(Year) - 1));

                    String report_file_name = "";
                    if (byName.isSelected()) {
                        report_file_name += "trs_sort_by_name.jrxml";
                    } else if (byID.isSelected()) {
                        report_file_name += "trs_sort_by_id.jrxml";
                    } else {
                        report_file_name += "trs_sort_by_hkid.jrxml";
                    }

                    Jasper_Report_Generater.print_report(curDir + "/reports/jasper_report/" + report_file_name,
                            parameter_map);
                }
            } catch (Exception ex) {
                String message = WorkingEnvironment.getResouceString(
                        "FRptTR_Info_CannotGenErrStr");
                int messageType = 1;
                JAslMessagePane.showMessageDialog(this, message);
                System.out.println(ex);
            }
        }
    }

    /**
     * Here the year and the record count are checked before the combos are read. The first id is
     * taken by index from CompIdList, and the second is resolved by passing the whole combo text
     * to GetCompanyIdByCompanyName.
     */
    void cmdPrintAll_actionPerformed(ActionEvent e) {
        boolean all = true;
        String strTemp = "";
        if (!ValidData()) {
            return;
        }

        if (!CheckHaveData()) {
            return;
        }

        String Year = txtYearEnded.getText();
        Year = txtYearEnded.getText();
        int index = cboCompany.getSelectedIndex();
        if (index >= 0) {
            CompanyId = CompIdList[cboCompany.getSelectedIndex()];
            index = cboCompany2.getSelectedIndex();
            strTemp = null;
            if (index >= 0) {
                strTemp = cboCompany2.getSelectedItem().toString();
            }
            strTemp = rpt.GetCompanyIdByCompanyName(strTemp);
            CompanyId2 = Integer.parseInt(strTemp, 10);
            //update
            UpdateReportPara(CompanyId, CompanyId2, Year);
            String curDir = System.getProperty("user.dir");

            try {
                // Template choice and Year_start are worked out the same way as in Preview and
                // Print, and the report is then sent to print_report.
                if (Report_Data_Generater.prepare_trs()) {
                    Map<String, String> parameter_map = new HashMap<String, String>();
                    parameter_map.put("Year_start", "" + (Integer.parseInt(Year) - 1));

                    String report_file_name = "";
                    if (byName.isSelected()) {
                        report_file_name += "trs_sort_by_name.jrxml";
                    } else if (byID.isSelected()) {
                        report_file_name += "trs_sort_by_id.jrxml";
                    } else {
                        report_file_name += "trs_sort_by_hkid.jrxml";
                    }


                    Jasper_Report_Generater.print_report(curDir + "/reports/jasper_report/" + report_file_name,
                            parameter_map);
                }
            } catch (Exception ex) {
                String message = WorkingEnvironment.getResouceString(
                        "FRptTR_Info_CannotGenErrStr");
                int messageType = 1;
                JAslMessagePane.showMessageDialog(this, message);
                System.out.println(ex);
            }
        }
    }

    /**
     * Ticking or unticking the box enables or disables the second combo and rebuilds it so that it
     * still excludes the first company's entry. When the box is unticked, UpdateReportPara writes
     * the first id twice.
     */
    void chkMore_itemStateChanged(ItemEvent e) {
        if (chkMore.isSelected() == true) {
            cboCompany2.setEnabled(true);
            refreshcboCompID2();

        } else
        {
            cboCompany2.setEnabled(false);
            refreshcboCompID2();
        }
    }

}
