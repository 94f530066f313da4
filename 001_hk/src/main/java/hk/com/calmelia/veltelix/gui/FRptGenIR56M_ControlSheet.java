/*
 * Shows a small internal frame for the IR56M control sheet report. The constructor first writes
 * the begin year, end year, company id and sheet-number base into the report table row whose
 * Report_Id is 'gen_ir56m', then lays out the frame, applies localized texts and adds it to the
 * shared desktop pane. Preview and Print both load the genir56m Jasper template, with a ch_ prefix
 * in the Chinese environment, and pass the sheet base offset by 900000. Exit builds a hidden
 * FRptIR56B_All from the same values, whose constructor rewrites the 'ir56b' row, and then closes
 * this frame.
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
import java.util.Locale;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FRptGenIR56M_ControlSheet extends JInternalFrame {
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
    /**
     * Held from the constructor and read by updateReportPara and the print handlers; Exit passes
     * all six, unchanged, to FRptIR56B_All. financialYear is only logged and passed on, and hkID
     * is only passed on.
     */
    int comID;
    String financialYear;
    String beginYear;
    String endYear;
    String hkID;
    int intSheetNoBase = 0;

    /**
     * The steps run in a fixed order: store the arguments, write them to the database, build the
     * layout, then replace texts with localized strings. Any exception skips the remaining steps
     * and is only printed, so a failing jbInit leaves the frame off the desktop.
     */
    public FRptGenIR56M_ControlSheet(int intComID, String strFinancialYear, String strBeginYear, String strEndYear, String strHKID, int iSheetNoBase) {
        // Not resizable but closable; jbInitChgLang later replaces this title with a localized
        // one.
        super("Control Sheet Report", false, true);
        try {
            comID = intComID;
            financialYear = strFinancialYear;
            beginYear = strBeginYear;
            endYear = strEndYear;
            hkID = strHKID;
            intSheetNoBase = iSheetNoBase;
            // Must follow the field assignments because it reads them. Its boolean result is
            // ignored, so the frame still opens after a failed write.
            updateReportPara();
            jbInit();
            jbInitChgLang();
            ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            icon.getImage();

            setFrameIcon(WorkingEnvironment.iconInternalFrame);
            // Assigned after updateReportPara, which opens its own connection rather than using
            // this one.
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
        // jbInitChgLang overwrites the texts set here, but the mnemonics stay; Preview gets its
        // text only from there and has no mnemonic.
        cmdExit.addActionListener(new FRptGenIR56M_ControlSheet_cmdExit_actionAdapter(this));
        jPanel4.setLayout(xYLayout3);
        cmdPrint.setMnemonic('P');
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new FRptGenIR56M_ControlSheet_cmdPrint_actionAdapter(this));
        cmdPreview.addActionListener(new FRptGenIR56M_ControlSheet_cmdPreview_actionAdapter(this));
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
        // XYConstraints are x, y, width and height in pixels, and -1 keeps the panel's preferred
        // size. The button panel sits at y 136, inside the area jPanel2 covers (y 3 to 226). It is
        // added before jPanel2 so that Swing paints it on top.
        jPanel1.add(jPanel4, new XYConstraints(12, 136, -1, -1));
        jPanel4.add(cmdPreview, new XYConstraints(37, 10, 100, 32));
        jPanel4.add(cmdPrint, new XYConstraints(152, 10, 100, 32));
        jPanel4.add(cmdExit, new XYConstraints(266, 10, 100, 32));
        jPanel2.add(jPanel3, new XYConstraints(6, 39, 381, 162));
        jPanel1.add(jPanel2, new XYConstraints(0, 3, 391, 223));
        this.getContentPane().add(jPanel1, new XYConstraints(2, 0, 425, 276));

    }

    /**
     * Called after jbInit so these resource strings replace the English defaults. Fonts are set
     * through jPanel1 before the texts are assigned.
     */
    private void jbInitChgLang() throws Exception {
        CommonFunction.SetFrameFonts(jPanel1);
        String strTemp;

        strTemp = WorkingEnvironment.getResouceString("FRptGenIR56B_ControlSheet_titlestr");
        this.setTitle(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRptGenIR56M_ControlSheet_subtitlestr");
        lblSubtitle.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
        cmdExit.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
        cmdPreview.setText(strTemp);

        strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
        cmdPrint.setText(strTemp);
    }

    /**
     * Writes the four report parameters in one transaction on a fresh connection and returns true
     * only after the commit succeeds. Any failure returns false. A failure inside the statement
     * block also rolls back and shows a dialog.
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
            // The placeholder order fixes the column mapping: para1 begin year, para2 end year,
            // para3 company id, para4 sheet base. FRptIR56B_All fills its own row in a different
            // order.
            String strSql = "Update report set para1 = ?," +
                    "para2 = ?," +
                    "para3 = ? ," +
                    "para4 =? where   " +
                    "Report_Id = 'gen_ir56m'";

            try {
                prestmt = mycon.prepareStatement(strSql);
                prestmt.setString(1, beginYear);
                prestmt.setString(2, endYear);
                // Numbers are stored as text; for example, comID 12 is written as "12".
                prestmt.setString(3, Integer.toString(comID));
                prestmt.setString(4, Integer.toString(intSheetNoBase));
                prestmt.executeUpdate();
                mycon.commit();
                prestmt.close();
                updated = true;
            } catch (Exception err) {
                // Rolls back before showing the dialog; the finally block still closes the
                // statement and connection after this return.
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
     * Builds the parameter map and template path from the stored fields and opens a preview. Any
     * exception, including one from the generator, shows the localized error message and prints
     * the exception to standard output.
     */
    void cmdPreview_actionPerformed(ActionEvent e) {
        String currentDir = System.getProperty("user.dir");
        try {
            Map parameter_map = new HashMap();
            // The report locale stays US English even when the Chinese template is chosen.
            parameter_map.put("REPORT_LOCALE", new Locale("en", "US"));
            // The caller's base counts from sheet 900001 (IR56M sheets are numbered from there),
            // so the template numbers the sheets from 900000 plus that base.
            // Boxed as Integer, whereas FRptIR56B_All passes a Long. The template's declared class
            // for intSheetNoBase has to accept this type.
            parameter_map.put("intSheetNoBase", new Integer(900000 + intSheetNoBase));

            String report_file_name = "";
            // In the Chinese environment the path ends in ch_genir56m.jrxml, otherwise in
            // genir56m.jrxml, both under user.dir/reports/jasper_report/.
            if (WorkingEnvironment.isInCHN()) {
                report_file_name = report_file_name + "ch_";
            }

            report_file_name = report_file_name + "genir56m";

            Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(exception);
        }
    }

    /**
     * Same parameters and template choice as preview; only the final call differs and sends the
     * report to the printer.
     */
    void cmdPrint_actionPerformed(ActionEvent e) {
        String currentDir = System.getProperty("user.dir");
        try {
            Map parameter_map = new HashMap();
            parameter_map.put("REPORT_LOCALE", new Locale("en", "US"));
            parameter_map.put("intSheetNoBase", new Integer(900000 + intSheetNoBase));

            String report_file_name = "";
            if (WorkingEnvironment.isInCHN()) {
                report_file_name = report_file_name + "ch_";
            }

            report_file_name = report_file_name + "genir56m";

            Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(exception);
        }
    }

    /**
     * Before closing, creates an FRptIR56B_All from the same six values. Its constructor writes
     * the 'ir56b' report row and adds that frame to the desktop.
     */
    void cmdExit_actionPerformed(ActionEvent e) {
        FRptIR56B_All rpt = new FRptIR56B_All(comID, financialYear, beginYear, endYear, hkID, intSheetNoBase);
        rpt.setLocation(0, 0);
        rpt.setSize(450, 300);
        // The new frame stays hidden; its database write has already run inside its constructor.
        rpt.setVisible(false);
        dispose();
    }


    /**
     * Each adapter forwards the ActionEvent to the matching handler on the frame passed to its
     * constructor.
     */
    class FRptGenIR56M_ControlSheet_cmdExit_actionAdapter implements ActionListener {
        FRptGenIR56M_ControlSheet adaptee;

        FRptGenIR56M_ControlSheet_cmdExit_actionAdapter(FRptGenIR56M_ControlSheet adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdExit_actionPerformed(e);
        }
    }

    class FRptGenIR56M_ControlSheet_cmdPrint_actionAdapter implements ActionListener {
        FRptGenIR56M_ControlSheet adaptee;

        FRptGenIR56M_ControlSheet_cmdPrint_actionAdapter(FRptGenIR56M_ControlSheet adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdPrint_actionPerformed(e);
        }
    }

    class FRptGenIR56M_ControlSheet_cmdPreview_actionAdapter implements ActionListener {
        FRptGenIR56M_ControlSheet adaptee;

        FRptGenIR56M_ControlSheet_cmdPreview_actionAdapter(FRptGenIR56M_ControlSheet adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdPreview_actionPerformed(e);
        }
    }
}
