/*
 * Shows a small internal frame with Preview, Print and Exit buttons for the IR56B control sheet
 * report. On construction it first writes the year range, company id and sheet-number base into
 * the 'gen_ir56b' row of the report table over its own connection. It then builds the
 * fixed-position layout, applies localized texts and adds itself to the shared desktop pane.
 * Preview and Print each build the same parameter map, pick the Chinese or default jrxml file, and
 * hand it to the report generator. Exit builds a hidden FRptIR56B_All frame from the same six
 * constructor values and then disposes this one.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The frame has no input widgets, so the database update and the report parameters read only the
 * fields the constructor sets.
 */
public class FRptGenIR56B_ControlSheet extends JInternalFrame {

    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel lblSubtitle = new JLabel();
    JAslButton cmdExit = new JAslButton();
    JPanel jPanel4 = new JPanel();
    JAslButton cmdPrint = new JAslButton();
    JAslButton cmdPreview = new JAslButton();
    Connection myConn = null;
    ResultSet rs = null;

    JPanel jPanel3 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();
    XYLayout xYLayout5 = new XYLayout();

    int comID;
    String financialYear;
    String beginYear;
    String endYear;
    String hkID;    
    /**
     * Sheet-number base, stored as text in para4 and passed to both preview and print as an
     * Integer under the key intSheetNoBase; it stays 0 until the constructor assigns it.
     */
    int intSheetNoBase = 0;

    /**
     * Fields are assigned before updateReportPara runs because the update binds them. Its boolean
     * result is not checked, so a failed update still lets the frame be built and shown. An
     * exception thrown later in the block skips the remaining steps, including adding the frame to
     * the desktop, and is only printed.
     */
    public FRptGenIR56B_ControlSheet(int intComID, String strFinancialYear, String strBeginYear, String strEndYear, String strHKID, int iSheetNoBase) {
        super("Control Sheet Report", false, true);
        try {
            comID = intComID;
            financialYear = strFinancialYear;
            beginYear = strBeginYear;
            endYear = strEndYear;
            hkID = strHKID;
            intSheetNoBase = iSheetNoBase;
            
            updateReportPara();

            jbInit();
            jbInitChgLang();

            ImageIcon MainIcon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            Image imgMainIcon = MainIcon.getImage();
            setFrameIcon(WorkingEnvironment.iconInternalFrame);
            this.myConn = WorkingEnvironment.conn;

            WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places every component at absolute XYConstraints coordinates: the button row panel sits at y
     * 136 inside jPanel1, and its three 100-wide buttons start at x 37, 152 and 266. The English
     * texts set here are replaced by jbInitChgLang, so that method must run after this one.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(xYLayout5);
        jPanel1.setLayout(xYLayout4);
        jPanel2.setLayout(xYLayout2);

        cmdExit.setMnemonic('X');
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FRptGenIR56B_ControlSheet_cmdExit_actionAdapter(this));

        jPanel4.setLayout(xYLayout3);

        cmdPrint.setMnemonic('P');
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new FRptGenIR56B_ControlSheet_cmdPrint_actionAdapter(this));
        cmdPreview.addActionListener(new FRptGenIR56B_ControlSheet_cmdPreview_actionAdapter(this));
        this.getContentPane().setBackground(Color.white);
        this.setDebugGraphicsOptions(0);
        jPanel3.setLayout(xYLayout1);
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(2147483647, 2147483647));
        xYLayout5.setWidth(439);
        xYLayout5.setHeight(334);
        jPanel1.setBackground(Color.white);
        jPanel4.setBackground(Color.white);
        jPanel2.setBackground(Color.white);
        jPanel3.add(lblSubtitle, new XYConstraints(25, 0, 200, 50));
        jPanel1.add(jPanel4, new XYConstraints(12, 136, -1, -1));
        jPanel4.add(cmdPreview, new XYConstraints(37, 10, 100, 32));
        jPanel4.add(cmdPrint, new XYConstraints(152, 10, 100, 32));
        jPanel4.add(cmdExit, new XYConstraints(266, 10, 100, 32));
        jPanel2.add(jPanel3, new XYConstraints(6, 39, 381, 162));
        jPanel1.add(jPanel2, new XYConstraints(0, 3, 391, 223));
        this.getContentPane().add(jPanel1, new XYConstraints(2, 0, 425, 276));
    }

    /**
     * Fonts are applied to the panel tree under jPanel1 first; then the title, subtitle and button
     * texts are replaced with strings looked up by resource key.
     */
    private void jbInitChgLang() throws Exception {

        CommonFunction.SetFrameFonts(jPanel1);

        String strTemp = WorkingEnvironment.getResouceString("FRptGenIR56B_ControlSheet_titlestr");
        this.setTitle(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptGenIR56B_ControlSheet_subtitlestr");
        this.lblSubtitle.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
        this.cmdExit.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
        this.cmdPreview.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
        this.cmdPrint.setText(strTemp);
    }

    /**
     * Writes beginYear, endYear, comID and intSheetNoBase as strings into para1 to para4 of the
     * 'gen_ir56b' report row. It opens a fresh connection with auto-commit off, so the update
     * takes effect only at the explicit commit. For example, comID 12 and sheet base 300 are
     * stored as '12' and '300'. Returns true on success and false on any failure; the finally
     * block closes the statement and connection on every path.
     */
    boolean updateReportPara() {

        Connection mycon = null;

        PreparedStatement prestmt = null;
        System.out.println(new StringBuffer().append("financialYear : ").append(financialYear).toString());
        boolean retValue = true;
        String strSql = "";

        mycon = DBAccess.connect("");

        try {
            mycon.setAutoCommit(false);

            strSql = "Update report set para1 = ?,para2 = ?,para3 = ? ,para4 =? where   Report_Id = 'gen_ir56b'";

            try {
                prestmt = mycon.prepareStatement(strSql);
                prestmt.setString(1, beginYear);
                prestmt.setString(2, endYear);
                prestmt.setString(3, Integer.toString(comID));
                prestmt.setString(4, Integer.toString(intSheetNoBase));
                // The affected-row count is ignored, so if no 'gen_ir56b' row exists the call
                // still commits and returns true.
                prestmt.executeUpdate();
                mycon.commit();
                prestmt.close();
                retValue = true;
            } catch (Exception err) {
                // Returning from inside this catch still runs the outer finally, so the connection
                // is closed on this path as well.
                mycon.rollback();
                JAslMessagePane.showMessageDialog(null, "Error in database!");
                return false;
            }
        } catch (Exception e) {
            // Failures outside the update, such as setAutoCommit or rollback itself, are logged,
            // shown in a dialog and return false.
            e.printStackTrace();
            JAslMessagePane.showMessageDialog(null, "Error in database!");
            retValue = false;
        } finally {
            try {
                if (prestmt != null) {
                    prestmt.close();
                    prestmt = null;
                }
                if (mycon != null) {
                    mycon.close();
                }

            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return retValue;
    }

    /**
     * Builds the report path from the working directory. In a Chinese environment this gives
     * <user.dir>/reports/jasper_report/ch_genir56b.jrxml, and otherwise genir56b.jrxml. The map
     * always carries a US English locale whatever the UI language, plus the sheet-number base
     * boxed as an Integer. Any exception from the generator is shown as a localized message and
     * printed to standard output.
     */
    void cmdPreview_actionPerformed(ActionEvent e) {

        String currentDir = System.getProperty("user.dir");

        try {
            Map parameter_map = new HashMap();

            parameter_map.put("REPORT_LOCALE", new Locale("en", "US"));
            parameter_map.put("intSheetNoBase", new Integer(intSheetNoBase));
            
            
            String report_file_name = "";

            // if in Chinese Environment, use report with chinese character
            if (WorkingEnvironment.isInCHN()) {
                report_file_name += "ch_";
            }

            report_file_name += "genir56b";

            Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(exception);
        }

    }

    /**
     * Builds the same path and parameter map as cmdPreview_actionPerformed but calls print_report,
     * so a parameter added to one handler has to be added to the other as well.
     */
    void cmdPrint_actionPerformed(ActionEvent e) {

        String currentDir = System.getProperty("user.dir");

        try {
            Map parameter_map = new HashMap();

            parameter_map.put("REPORT_LOCALE", new Locale("en", "US"));
            parameter_map.put("intSheetNoBase", new Integer(intSheetNoBase));
            
            
            String report_file_name = "";

            // if in Chinese Environment, use report with chinese character
            if (WorkingEnvironment.isInCHN()) {
                report_file_name += "ch_";
            }

            report_file_name += "genir56b";

            Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(exception);
        }
    }

    /**
     * Creates FRptIR56B_All with the same company, years, ID and sheet base, places it at 0,0 with
     * size 450 by 300 and leaves it invisible, then closes this frame.
     */
    void cmdExit_actionPerformed(ActionEvent e) {
        FRptIR56B_All rpt = new FRptIR56B_All(comID, financialYear, beginYear, endYear, this.hkID, intSheetNoBase);
        rpt.setLocation(0, 0);
        rpt.setSize(450, 300);
        rpt.setVisible(false);
        dispose();
    }

    /**
     * Forwards the button's action event to the matching handler on the outer frame; the Exit and
     * Preview adapters below follow the same pattern.
     */
    class FRptGenIR56B_ControlSheet_cmdPrint_actionAdapter implements ActionListener {

        FRptGenIR56B_ControlSheet adaptee;

        FRptGenIR56B_ControlSheet_cmdPrint_actionAdapter(FRptGenIR56B_ControlSheet adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdPrint_actionPerformed(e);
        }
    }

    class FRptGenIR56B_ControlSheet_cmdExit_actionAdapter implements ActionListener {

        FRptGenIR56B_ControlSheet adaptee;

        FRptGenIR56B_ControlSheet_cmdExit_actionAdapter(FRptGenIR56B_ControlSheet adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdExit_actionPerformed(e);
        }
    }

    class FRptGenIR56B_ControlSheet_cmdPreview_actionAdapter implements ActionListener {

        FRptGenIR56B_ControlSheet adaptee;

        FRptGenIR56B_ControlSheet_cmdPreview_actionAdapter(FRptGenIR56B_ControlSheet adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdPreview_actionPerformed(e);
        }
    }
}
