/*
 * Company selection drives staff selection. refreshcboCompID fills the company combo, each company
 * choice reloads the staff combo through refreshcboStaff, and each staff choice sets StaffHKID
 * from the HKID array that runs parallel to the names. Preview, Print and Print All all go through
 * runReport. runReport calls prepareReport, which checks the year and company, turns the year into
 * begin and end dates, writes them with the company and HKID into the shared 'ir56b' report row,
 * and fills the temporary table. Only then is the Jasper template previewed or printed. Callers
 * reach one shared frame through getInstance.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.MGenIR56B;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Internal frame for the I.R.56B forms of one company and year: Preview and Print give the form of
 * the chosen staff member, Print All the forms of every staff member, and Generate opens the
 * e-filing screen (FGenIR56B). The forms are filled into Tmp_IR56BFinal by
 * MGenIR56B.genIR56BReport and printed with the ir56b_all template, as FRptIR56B_All does.
 */
public class FRptIR56B extends JInternalFrame {
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JLabel lblYearEnded = new JLabel();
    JFormattedTextField txtYearEnded = new JFormattedTextField();
    JLabel lblCompany = new JLabel();
    /**
     * Items read "id name", in the same order as CompIdList, so a selected index is looked up in
     * that array.
     */
    JComboBox cboCompany = new JComboBox();
    JLabel lblStaff = new JLabel();
    /**
     * Items are staff names whose index matches StaffHKIDList.
     */
    JComboBox cboStaff = new JComboBox();
    JAslButton cmdPreview = new JAslButton();
    JAslButton cmdPrint = new JAslButton();
    JAslButton cmdPrintAll = new JAslButton();
    JAslButton cmdGenerate = new JAslButton();
    JAslButton cmdExit = new JAslButton();

    /**
     * Set from the company combo's selection, or -99 when the template lists no companies.
     */
    int CompanyId;
    /**
     * null whenever no staff member is selected; Preview and Print refuse to run while it is null.
     */
    String StaffHKID = null;
    /**
     * The trimmed year text last used by prepareReport.
     */
    String Year = null;
    /**
     * CompIdList/CompNameList and StaffNameList/StaffHKIDList are parallel pairs indexed like
     * their combos.
     */
    int[] CompIdList;
    String[] CompNameList;
    String[] StaffNameList;
    String[] StaffHKIDList;
    /**
     * Sheet numbers on the printed forms start after this base, as in FRptIR56B_All's default.
     */
    int intSheetNoBase = 0;

    MTemplateMaintenance template = new MTemplateMaintenance();
    MRptIR56B rpt = new MRptIR56B();
    MGenIR56B mGenIR56B = new MGenIR56B();

    /**
     * The single frame handed out by getInstance.
     */
    private static FRptIR56B instance = null;

    /**
     * Reuses the open frame, and builds a new one when none exists or the last one is no longer
     * visible.
     */
    public static synchronized FRptIR56B getInstance() {
        // dispose hides the frame, so after Exit the next call builds a fresh one.
        if (instance == null || !instance.isVisible()) {
            instance = new FRptIR56B();
        }
        return instance;
    }

    public FRptIR56B() {
        // Title, not resizable, closable, not maximizable, iconifiable.
        super("I.R.56B", false, true, false, true);
        try {
            jbInit();
            jbInitChgLang();
            ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            icon.getImage();
            setFrameIcon(WorkingEnvironment.iconInternalFrame);
            setMinimumSize(new Dimension(400, 200));

            // The year ended defaults to the current year.
            DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en", "US"));
            // The first four characters of the yyyy-MM-dd text are the year.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", symbols);
            txtYearEnded.setText(sdf1.format(new Date()).substring(0, 4));

            // Filling the company combo also selects its first company and loads that company's
            // staff.
            refreshcboCompID();
            // The frame joins the shared desktop pane with the "South" constraint.
            WorkingEnvironment.desktopPane.add(this, "South");
        } catch (Exception e) {
            // Any failure while building is only printed, so the frame may appear partly set up.
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setBackground(Color.white);
        // With no layout, the panel is placed by its own bounds on the next lines.
        this.getContentPane().setLayout(null);
        // XYLayout places each child at the x, y, width and height given in its XYConstraints.
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(5, 5, 485, 270);
        // These English texts are replaced by resource strings in jbInitChgLang.
        lblYearEnded.setText("Year ended");
        lblCompany.setText("Company Name");
        lblStaff.setText("Staff Name");
        cboCompany.setBackground(Color.white);
        cboStaff.setBackground(Color.white);
        // The listeners are attached before any items exist, so the items added later by
        // refreshcboCompID and refreshcboStaff fire them.
        cboCompany.addActionListener(new FRptIR56B_cboCompany_actionAdapter(this));
        cboStaff.addActionListener(new FRptIR56B_cboStaff_actionAdapter(this));
        cmdPreview.setText("Preview");
        cmdPreview.setMnemonic('V');
        cmdPreview.setMargin(new Insets(1, 1, 1, 1));
        cmdPreview.addActionListener(new FRptIR56B_cmdPreview_actionAdapter(this));
        cmdPrint.setText("Print");
        cmdPrint.setMnemonic('P');
        cmdPrint.setMargin(new Insets(1, 1, 1, 1));
        cmdPrint.addActionListener(new FRptIR56B_cmdPrint_actionAdapter(this));
        cmdPrintAll.setText("Print All");
        cmdPrintAll.setMnemonic('A');
        cmdPrintAll.setMargin(new Insets(1, 1, 1, 1));
        cmdPrintAll.addActionListener(new FRptIR56B_cmdPrintAll_actionAdapter(this));
        cmdGenerate.setText("Generate");
        cmdGenerate.setMnemonic('G');
        cmdGenerate.setMargin(new Insets(1, 1, 1, 1));
        cmdGenerate.addActionListener(new FRptIR56B_cmdGenerate_actionAdapter(this));
        cmdExit.setText("Exit");
        cmdExit.setMnemonic('X');
        cmdExit.setMargin(new Insets(1, 1, 1, 1));
        cmdExit.addActionListener(new FRptIR56B_cmdExit_actionAdapter(this));
        jPanel1.add(lblYearEnded, new XYConstraints(20, 20, 140, 19));
        jPanel1.add(txtYearEnded, new XYConstraints(165, 16, 87, 29));
        jPanel1.add(lblCompany, new XYConstraints(20, 65, 140, 19));
        jPanel1.add(cboCompany, new XYConstraints(165, 61, 290, 29));
        jPanel1.add(lblStaff, new XYConstraints(20, 110, 140, 19));
        jPanel1.add(cboStaff, new XYConstraints(165, 106, 290, 29));
        jPanel1.add(cmdPreview, new XYConstraints(8, 180, 84, 33));
        jPanel1.add(cmdPrint, new XYConstraints(97, 180, 84, 33));
        jPanel1.add(cmdPrintAll, new XYConstraints(186, 180, 84, 33));
        jPanel1.add(cmdGenerate, new XYConstraints(275, 180, 110, 33));
        jPanel1.add(cmdExit, new XYConstraints(390, 180, 84, 33));
        this.getContentPane().add(jPanel1, null);
    }

    private void jbInitChgLang() throws Exception {
        // Fonts are set for the whole panel before the labels get their localized texts.
        CommonFunction.SetFrameFonts(jPanel1);
        lblYearEnded.setText(WorkingEnvironment.getResouceString("FRpt_lblYearEndedStr"));
        lblCompany.setText(WorkingEnvironment.getResouceString("FRpt_lblCompanyStr"));
        lblStaff.setText(WorkingEnvironment.getResouceString("FRpt_lblStaffStr"));
        cmdPreview.setText(WorkingEnvironment.getResouceString("FRpt_PreviewStr"));
        cmdPrint.setText(WorkingEnvironment.getResouceString("FRpt_PrintStr"));
        cmdPrintAll.setText(WorkingEnvironment.getResouceString("FRpt_PrintAllStr"));
        // The Generate button reuses the FGenAllIR56B resource key for its label.
        cmdGenerate.setText(WorkingEnvironment.getResouceString("FGenAllIR56B_cmdGenfile"));
        cmdExit.setText(WorkingEnvironment.getResouceString("FRpt_ExitStr"));
    }

    void refreshcboCompID() {
        CompIdList = template.GetTemplateCompanyIdListPayroll();
        // A -99 first element means there are no companies; the combo is then left empty.
        if (-99 == CompIdList[0]) {
            CompanyId = -99;
            return;
        }
        CompNameList = template.GetTemplateCompanyNameListPayroll();
        cboCompany.removeAllItems();
        for (int i = 0; i < CompIdList.length; i++) {
            // An id of 12 gives an item that starts with "12 " and is followed by the company
            // name.
            cboCompany.addItem(Integer.toString(CompIdList[i], 10) + " " + CompNameList[i]);
        }
        // Adding the first item selected it and loaded its staff through cboCompany's listener.
    }

    /**
     * Names and HKIDs come in the same NAME order, so index i of the combo is StaffHKIDList[i].
     */
    void refreshcboStaff(int companyId) {
        // removeAllItems fires the staff listener with index -1, which also clears StaffHKID.
        cboStaff.removeAllItems();
        StaffHKID = null;
        // The HKIDs are loaded before the names, because adding the first name fires the staff
        // listener, which then reads StaffHKIDList[0].
        StaffHKIDList = rpt.GetIR56BStaffHKIDIdList(companyId);
        // No staff for the company leaves the combo empty and StaffHKID null.
        if (StaffHKIDList[0] == null || StaffHKIDList[0].equals("-99")) {
            return;
        }
        StaffNameList = rpt.GetIR56BStaffNameList(companyId);
        for (int i = 0; i < StaffNameList.length; i++) {
            cboStaff.addItem(StaffNameList[i]);
        }
    }

    void cboCompany_actionPerformed(ActionEvent e) {
        int index = cboCompany.getSelectedIndex();
        // removeAllItems fires the listener with index -1.
        if (-1 == index) {
            return;
        }
        // The combo index doubles as the CompIdList index, because both were built in the same
        // loop.
        CompanyId = CompIdList[index];
        refreshcboStaff(CompanyId);
    }

    void cboStaff_actionPerformed(ActionEvent e) {
        int index = cboStaff.getSelectedIndex();
        // Beyond index -1, this guards against a combo holding more names than there are HKIDs.
        if (-1 == index || StaffHKIDList == null || index >= StaffHKIDList.length) {
            StaffHKID = null;
            return;
        }
        StaffHKID = StaffHKIDList[index];
    }

    /**
     * The year ended must have four characters, as in FRptIR56F.
     */
    boolean validData() {
        // Only the length is checked here; a non-numeric year such as "20a4" is caught when
        // prepareReport parses it.
        if (txtYearEnded.getText().trim().length() != 4) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FRptIR56B_Info_NotCorrectYearStr"));
            return false;
        }
        return true;
    }

    /**
     * Writes the 'ir56b' report row as FRptIR56B_All does: para1 the company id, para2 the HKID ("" for
     * every staff member), para3 and para4 the period, para5 the sheet base. Returns 1 on success
     * and -1 after showing a message.
     */
    public int UpdateReportPara(int intCompanyId, String strStaffHKID, String strBeginDate,
            String strEndDate) {
        PreparedStatement prestmt = null;
        // One connection per call, closed in the finally block.
        Connection myConn = DBAccess.connect("");
        try {
            // Auto-commit is off, so the update is kept only by the commit below and undone by the
            // rollback on failure.
            myConn.setAutoCommit(false);
            // There is no key other than Report_Id, so this overwrites the single shared parameter
            // row on each run.
            String strSql = "Update report set para1 = ?,para2 = ?,para3 = ?,para4 = ?,para5 = ? "
                    + "where Report_Id = 'ir56b'";
            try {
                prestmt = myConn.prepareStatement(strSql);
                prestmt.setString(1, Integer.toString(intCompanyId));
                prestmt.setString(2, strStaffHKID);
                prestmt.setString(3, strBeginDate);
                prestmt.setString(4, strEndDate);
                // Stored as text, "0" with the default base.
                prestmt.setString(5, Integer.toString(intSheetNoBase));
                prestmt.executeUpdate();
                myConn.commit();
                prestmt.close();
            } catch (Exception err) {
                myConn.rollback();
                JAslMessagePane.showMessageDialog(null,
                        WorkingEnvironment.getResouceString("FRptIR56B_Info_Errorindatabase"));
                return -1;
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr"));
            return -1;
        } finally {
            CommonFunction.CloseConnection(myConn, prestmt, null);
            prestmt = null;
            myConn = null;
        }
        return 1;
    }

    /**
     * Stores the report row and fills Tmp_IR56BFinal for one staff member, or for the whole company
     * when strStaffHKID is "". Returns false when nothing can be printed.
     */
    boolean prepareReport(String strStaffHKID) {
        if (!validData()) {
            return false;
        }
        // The index stays -1 when refreshcboCompID found no companies.
        if (cboCompany.getSelectedIndex() == -1) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FGenAllIR56B_Info_input_Company"));
            return false;
        }
        Year = txtYearEnded.getText().trim();
        java.sql.Date[] date;
        try {
            // date[0] is the period's begin date and date[1] its end date. Both parse failures and
            // getDate failures end here.
            date = mGenIR56B.getDate(Integer.parseInt(Year, 10));
        } catch (Exception ex) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FRptIR56B_Info_NotCorrectYearStr"));
            return false;
        }
        // UpdateReportPara has already shown its own message when it returns -1.
        if (UpdateReportPara(CompanyId, strStaffHKID, date[0].toString(), date[1].toString()) < 1) {
            return false;
        }
        // The temporary table is filled only after the parameter row is stored. The result of
        // genIR56BReport is not checked, so this path always reports success.
        mGenIR56B.genIR56BReport(strStaffHKID, date[0], date[1], CompanyId);
        return true;
    }

    /**
     * The ir56b_all template, with the ncr/ folder and ch_ prefix chosen as in FRptIR56B_All.
     */
    String reportFile() {
        // For example, with the ncr flag set and isInCHN true, the path ends in
        // "/reports/jasper_report/ncr/ch_ir56b_all.jrxml"; with neither, it ends in
        // "/reports/jasper_report/ir56b_all.jrxml".
        String report_file_name = "";
        if (WorkingEnvironment.get_printer_ncr_flag()) {
            report_file_name = report_file_name + "ncr/";
        }
        if (WorkingEnvironment.isInCHN()) {
            report_file_name = report_file_name + "ch_";
        }
        return System.getProperty("user.dir") + "/reports/jasper_report/" + report_file_name
                + "ir56b_all.jrxml";
    }

    void runReport(String strStaffHKID, boolean print) {
        // The parameter row and the temporary table must be in place before the template runs.
        if (!prepareReport(strStaffHKID)) {
            return;
        }
        try {
            Map parameter_map = new HashMap();
            // The sheet base is passed as a Long, the same value written to para5.
            parameter_map.put("intSheetNoBase", Long.valueOf(intSheetNoBase));
            if (print) {
                Jasper_Report_Generater.print_report(reportFile(), parameter_map);
            } else {
                Jasper_Report_Generater.preview_report(reportFile(), parameter_map);
            }
        } catch (Exception exception) {
            // Any failure to compile, fill, preview or print shows one message and is printed to
            // the console.
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(exception);
        }
    }

    void cmdPreview_actionPerformed(ActionEvent e) {
        // null when no staff member is chosen or the company has none.
        if (StaffHKID == null) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FRpt_MustSelectStaffStr"));
            return;
        }
        runReport(StaffHKID, false);
    }

    void cmdPrint_actionPerformed(ActionEvent e) {
        if (StaffHKID == null) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FRpt_MustSelectStaffStr"));
            return;
        }
        runReport(StaffHKID, true);
    }

    void cmdPrintAll_actionPerformed(ActionEvent e) {
        // "" selects every staff member: it goes into para2 and into genIR56BReport.
        runReport("", true);
    }

    /**
     * Opens the IR56B e-filing screen, as the Tax Return menu's IR56B Generate File item does.
     */
    void cmdGenerate_actionPerformed(ActionEvent e) {
        // Delegates to the main window, which opens the e-filing screen.
        WorkingEnvironment.fMain.func_mnuTaxReturn_TaxReturnReport_GenIR56B();
    }

    void cmdExit_actionPerformed(ActionEvent e) {
        // Releases the shared WorkingEnvironment.pVeltelixVb object if one is set, and clears the
        // reference before the frame closes.
        if (WorkingEnvironment.pVeltelixVb != null) {
            WorkingEnvironment.pVeltelixVb.destroy();
            WorkingEnvironment.pVeltelixVb = null;
        }
        this.dispose();
    }
}
