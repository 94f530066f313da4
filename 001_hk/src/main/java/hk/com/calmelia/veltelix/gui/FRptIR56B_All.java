/*
 * Shows the IR56B internal frame. The constructor writes the company id, the caller's HKID string,
 * begin year, end year and sheet-number base into the report table row 'ir56b', then builds the
 * layout, applies localized texts and adds the frame to the shared desktop. Preview and Print load
 * the ir56b_all Jasper template, taken from an ncr/ subfolder when the printer NCR flag is set and
 * given a ch_ prefix in the Chinese environment. Both pass the sheet base as a Long. Exit only
 * disposes the frame.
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

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FRptIR56B_All extends JInternalFrame {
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
    /**
     * Holds the constructor's strHKID argument and is written as para2.
     */
    String companyID;
    /**
     * Passed to the template as it is, without the 900000 offset the IR56M control sheet adds.
     */
    int intSheetNoBase = 0;

    /**
     * Stores the arguments, writes the 'ir56b' row, then builds and localizes the frame. An
     * exception at any step is printed and skips the rest. FRptGenIR56M_ControlSheet also calls
     * this constructor from its Exit handler.
     */
    public FRptIR56B_All(int intComID, String strFinancialYear, String strBeginYear, String strEndYear, String strHKID, int iSheetNoBase) {
        super("IR56B Report", false, true);
        try {
            comID = intComID;
            financialYear = strFinancialYear;
            beginYear = strBeginYear;
            endYear = strEndYear;
            companyID = strHKID;
            intSheetNoBase = iSheetNoBase;
            // Runs before the layout is built, and its result is ignored, so the frame opens even
            // if the write fails.
            updateReportPara();
            jbInit();
            jbInitChgLang();
            ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));

            setFrameIcon(WorkingEnvironment.iconInternalFrame);
            myConn = WorkingEnvironment.conn;
            WorkingEnvironment.desktopPane.add(this, "South");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(xYLayout5);
        jPanel1.setLayout(xYLayout4);

        jPanel2.setLayout(xYLayout2);
        cmdExit.setMnemonic('X');
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FRptIR56B_All_cmdExit_actionAdapter(this));
        jPanel4.setLayout(xYLayout3);
        cmdPrint.setMnemonic('P');
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new FRptIR56B_All_cmdPrint_actionAdapter(this));
        cmdPreview.addActionListener(new FRptIR56B_All_cmdPreview_actionAdapter(this));
        this.getContentPane().setBackground(Color.white);
        this.setDebugGraphicsOptions(0);
        jPanel3.setLayout(xYLayout1);
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        xYLayout5.setWidth(439);
        xYLayout5.setHeight(334);
        jPanel1.setBackground(Color.white);
        jPanel4.setBackground(Color.white);
        jPanel2.setBackground(Color.white);
        jPanel3.add(lblSubtitle, new XYConstraints(25, 0, 200, 50));
        // The button panel lies inside jPanel2's area (y 3 to 226). Because it is added first,
        // Swing paints it above jPanel2; -1 keeps its preferred size.
        jPanel1.add(jPanel4, new XYConstraints(12, 136, -1, -1));
        jPanel4.add(cmdPreview, new XYConstraints(37, 10, 100, 32));
        jPanel4.add(cmdPrint, new XYConstraints(152, 10, 100, 32));
        jPanel4.add(cmdExit, new XYConstraints(266, 10, 100, 32));
        jPanel2.add(jPanel3, new XYConstraints(6, 39, 381, 162));
        jPanel1.add(jPanel2, new XYConstraints(0, 3, 391, 223));
        this.getContentPane().add(jPanel1, new XYConstraints(2, 0, 425, 276));

    }

    /**
     * Must run after jbInit so these resource strings replace the English defaults set there.
     */
    private void jbInitChgLang() throws Exception {
        CommonFunction.SetFrameFonts(jPanel1);
        String strTemp;

        strTemp = WorkingEnvironment.getResouceString("FRptIR56B_All_titlestr");
        this.setTitle(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRptIR56B_All_subtitlestr");
        lblSubtitle.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
        cmdExit.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
        cmdPreview.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
        cmdPrint.setText(strTemp);
    }

    /**
     * Writes five parameters in one transaction on its own connection and returns true only after
     * the commit. A failure rolls back, shows a dialog and returns false, and the finally block
     * closes the statement and connection either way.
     */
    boolean updateReportPara() {
        Connection mycon = null;
        PreparedStatement prestmt = null;
        boolean updated = false;
        System.out.println("financialYear : " + financialYear);
        /* Connect to Database */
        mycon = DBAccess.connect("");
        try {
            mycon.setAutoCommit(false);
            // The placeholder order fixes the columns: para1 company id, para2 the HKID string,
            // para3 begin year, para4 end year, para5 sheet base. This differs from the
            // 'gen_ir56m' row's order.
            String strSql = "Update report set para1 = ?," +
                    "para2 = ?," +
                    "para3 = ? ," +
                    "para4 =? ," +
                    "para5 =? where " +
                    "Report_Id = 'ir56b'";

            try {
                prestmt = mycon.prepareStatement(strSql);
                prestmt.setString(1, Integer.toString(comID));
                prestmt.setString(2, companyID);
                prestmt.setString(3, beginYear);
                prestmt.setString(4, endYear);
                // Numbers are stored as text; for example, a base of 0 is written as "0".
                prestmt.setString(5, Integer.toString(intSheetNoBase));
                prestmt.executeUpdate();
                mycon.commit();
                prestmt.close();
                updated = true;
            } catch (Exception err) {
                mycon.rollback();
                JAslMessagePane.showMessageDialog(null, "Error in database!");
                return false;
            }
        } catch (Exception e) {
            return false;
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
        return updated;
    }

    /**
     * Any exception while building or previewing shows the localized error message and prints the
     * exception to standard output.
     */
    void cmdPreview_actionPerformed(ActionEvent e) {
        String currentDir = System.getProperty("user.dir");
        try {
            Map parameter_map = new HashMap();
            // Boxed as a Long, and no REPORT_LOCALE entry is added.
            parameter_map.put("intSheetNoBase", new Long(intSheetNoBase));

            String report_file_name = "";
            // The folder is added before the prefix: with both flags set the path ends in
            // ncr/ch_ir56b_all.jrxml, and with neither it ends in ir56b_all.jrxml.
            if (WorkingEnvironment.get_printer_ncr_flag()) {
                report_file_name = report_file_name + "ncr/";
            }

            if (WorkingEnvironment.isInCHN()) {
                report_file_name = report_file_name + "ch_";
            }

            report_file_name = report_file_name + "ir56b_all";

            Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(exception);
        }
    }

    /**
     * Uses the same parameters and template choice as cmdPreview_actionPerformed, but its last
     * call sends the report to the printer.
     */
    void cmdPrint_actionPerformed(ActionEvent e) {
        String currentDir = System.getProperty("user.dir");
        try {
            Map parameter_map = new HashMap();
            parameter_map.put("intSheetNoBase", new Long(intSheetNoBase));

            String report_file_name = "";
            if (WorkingEnvironment.get_printer_ncr_flag()) {
                report_file_name = report_file_name + "ncr/";
            }

            if (WorkingEnvironment.isInCHN()) {
                report_file_name = report_file_name + "ch_";
            }

            report_file_name = report_file_name + "ir56b_all";

            Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(exception);
        }
    }

    /**
     * Only closes the frame and opens nothing else.
     */
    void cmdExit_actionPerformed(ActionEvent e) {
        this.dispose();
    }


    /**
     * Each adapter forwards the ActionEvent to the matching handler on the frame passed to its
     * constructor.
     */
    class FRptIR56B_All_cmdExit_actionAdapter implements ActionListener {
        FRptIR56B_All adaptee;

        FRptIR56B_All_cmdExit_actionAdapter(FRptIR56B_All adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdExit_actionPerformed(e);
        }
    }

    class FRptIR56B_All_cmdPrint_actionAdapter implements ActionListener {
        FRptIR56B_All adaptee;

        FRptIR56B_All_cmdPrint_actionAdapter(FRptIR56B_All adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdPrint_actionPerformed(e);
        }
    }

    class FRptIR56B_All_cmdPreview_actionAdapter implements ActionListener {
        FRptIR56B_All adaptee;

        FRptIR56B_All_cmdPreview_actionAdapter(FRptIR56B_All adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdPreview_actionPerformed(e);
        }
    }
}
