/*
 * Shows, after a staff import, a read-only HTML table with one row per imported staff record and
 * one column per summary field, and can print the same data as a report. A singleton accessor
 * builds the frame from a parent window and the list of imported records. Construction lays out
 * the components, renders the header row and one row per record, then applies localized captions.
 * Printing first rewrites a database summary table from the records that matched an existing staff
 * entry, pairing each new value with the stored one, and then passes a report template to the
 * report generator. The OK button closes this frame together with two levels of parent windows.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EImportStaffInfo;
import hk.com.calmelia.veltelix.entity.EImportStaffSummaryColumn;
import static hk.com.calmelia.veltelix.gui.FImportStaffDetailConfirmImportInsertSummary.escapeHtml;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Both renderers walk the header column list as their schema. Its names pick the getters for the
 * HTML body and the fixed parameter slots for the database insert, and its order sets the
 * on-screen column order.
 */
public class FImportStaffDetailConfirmImportSummary extends JInternalFrame {
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JTextPane messageTextPane = new JTextPane();
    JScrollPane jScrollPane1 = new JScrollPane();
    JLabel lblCaption = new JLabel();
    JButton cmdOk = new JButton();
    JButton cmdPrint = new JButton();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    /**
     * Confirm-import window that opened this frame; cmdOk disposes it and its own parentWindow, so
     * both must be set by the time OK can be pressed.
     */
    FImportStaffDetailConfirmImport parentWindow;

    /**
     * Last frame built by getInstance; it is replaced only when it is null or no longer visible.
     */
    private static FImportStaffDetailConfirmImportSummary instance=null;
    /**
     * Records shown in the table and written by the print path; must be non-null before jbInit
     * runs, because the body renderer calls size() on it.
     */
    private List importStaffInfoList;

    /**
     * Console check of the renderers without a desktop. It uses the no-arg constructor, so no
     * components are built and no list is held, and it feeds the fixed sample record from
     * getSummaryBodyList through the same header and body string builders the frame uses.
     */
    public static void main(String[] args) {
        FImportStaffDetailConfirmImportSummary cs = new FImportStaffDetailConfirmImportSummary();
        List headerList = cs.getSummaryHeaderList();
        for(int i = 0; i<headerList.size();i++){
            EImportStaffSummaryColumn column = (EImportStaffSummaryColumn) headerList.get(i);
            System.out.println(column.getColumName()+" "+column.getColumnSize());
        }
        String text = cs.getSummaryHeaderString(headerList);
        System.out.println(text);
        text= cs.getSummaryBodyString(cs.getSummaryBodyList(), headerList);
        System.out.println(text);
    }

    /**
     * Returns the current frame while it is still visible, even if the caller passes a different
     * parent or list, because the arguments are used only when a new frame is built. A hidden
     * frame, including one that has been disposed, is replaced by a new one built from the given
     * arguments. Synchronized so two callers cannot both see null and build two frames.
     */
    public static synchronized FImportStaffDetailConfirmImportSummary getInstance(FImportStaffDetailConfirmImport parentWindow,
                                                                                  List importStaffInfoList)
    {
        if (instance==null||!instance.isVisible())
        {
            instance=new FImportStaffDetailConfirmImportSummary(parentWindow,importStaffInfoList);
        }
        return instance;
    }

    /**
     * Builds no components and leaves importStaffInfoList and parentWindow null; main uses it only
     * to reach the string builders.
     */
    public FImportStaffDetailConfirmImportSummary() {
    }

    public FImportStaffDetailConfirmImportSummary(FImportStaffDetailConfirmImport parentWindow, List importStaffInfoList) {
        // Empty title, not resizable, closable.
        super("", false, true);
        // Both fields are assigned before jbInit because jbInit renders the table straight from
        // importStaffInfoList.
        this.parentWindow = parentWindow;
        this.importStaffInfoList = importStaffInfoList;
        try {
            // jbInit sets English captions first, and jbInitChgLang then overwrites them with
            // resource strings; swapping these calls would leave the hard-coded text showing.
            jbInit();
            jbInitChgLang();
            String currentPath = System.getProperty("user.dir");
            ImageIcon icon =  new ImageIcon( FMain.class.getResource("beaIcon.jpg") );
            Image img=icon.getImage();
            this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
            // Attaching to the shared desktop pane runs last, so a failure in any earlier setup
            // step leaves the frame off the desktop.
            WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);
        } catch (Exception e) {
            // Any exception, such as a null record list reaching the body renderer, is only
            // printed; the caller still receives the partly built frame.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the default captions with resource strings looked up by key, after the shared font
     * helper has been applied to the root panel.
     */
    private void jbInitChgLang(){
			CommonFunction.SetFrameFonts(jPanel1);	
			lblCaption.setText(WorkingEnvironment.getResouceString("FImportStaffDetailConfirmImportSummary_Info_lblcaption"));
			cmdOk.setText(WorkingEnvironment.getResouceString("FImportStaffDetailConfirmImportSummary_Info_cmdOK"));
			cmdPrint.setText(WorkingEnvironment.getResouceString("FImportStaffDetailConfirmImportSummary_Info_cmdPrint"));   
    }
    private void jbInit() {
        // Default English texts, overwritten by jbInitChgLang right after jbInit returns.
        lblCaption.setText("Following is the summary for staff import.");
        cmdOk.setText("OK");
        cmdPrint.setText("Print");
        // OK goes through the named adapter class at the end of the file and Print through an
        // inline listener; both end in methods of this frame.
        cmdOk.addActionListener(new FImportStaffDetailConfirmImportSummary_cmdOk_actionAdapter(this));
        cmdOk.setEnabled(true);
        cmdPrint.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent action_event) {
                        handle_cmdPrint_action_event(action_event);
                    }
                });
        cmdPrint.setEnabled(true);
        
        int tabSize = 30;

        // The HTML content type makes the pane render the table markup built below instead of
        // showing the tags as text.
        messageTextPane.setContentType("text/html");
        messageTextPane.setBackground(Color.WHITE);
        messageTextPane.setForeground(Color.BLACK);
        // Display only; nothing typed here flows back into the records.
        messageTextPane.setEditable(false);
        messageTextPane.setAutoscrolls(false);

        // The fixed 6144-pixel table width is far wider than the 720-pixel scroll pane, which
        // gives the 34 columns room and relies on the horizontal scroll bar, forced on below, to
        // reach them.
        String error_message = "<html><table width='6144px'>";
        // The header list is built afresh for each call. Both calls produce the same 34 columns in
        // the same order, which keeps the header cells and body cells aligned.
        error_message = error_message+getSummaryHeaderString(getSummaryHeaderList());
        error_message = error_message+getSummaryBodyString(importStaffInfoList, getSummaryHeaderList());

        error_message = error_message+"</table></html>";
        messageTextPane.setText(error_message);
        // Moves the caret back to the start so the view opens at the top-left of the table.
        messageTextPane.select(0, 0);

        jPanel1.setPreferredSize(new Dimension(800, 400));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBackground(Color.white);
        jPanel1.setOpaque(true);

        jPanel1.setPreferredSize(new Dimension(800, 400));
        // The content pane uses a null layout (set below), so these bounds, not the preferred
        // size, decide where the root panel sits and how large it is.
        jPanel1.setBounds(new Rectangle(8, 0, 800, 400));

        // Placing the text pane in the viewport is what lets the wide table scroll; both bars are
        // always shown, even when the content fits.
        jScrollPane1.getViewport().add(messageTextPane, null);
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        jPanel2.setLayout(xYLayout2);
        jPanel2.setBackground(Color.WHITE);

        // XYConstraints are absolute x, y, width and height within the parent's XYLayout. For
        // example, the scroll pane fills 720x200 of the 750x210 panel placed at (30, 51).
        jPanel1.add(lblCaption, new XYConstraints(2, 3, 400, 18));
        jPanel2.add(jScrollPane1, new XYConstraints(0, 0, 720, 200));
        jPanel1.add(jPanel2,
                new XYConstraints(30, 51, 750, 210));

        jPanel3.setLayout(xYLayout3);
        // OK is at x=0 and Print at x=200 inside the 350-wide strip, each 121x27.
        jPanel3.add(cmdOk, new XYConstraints(0, 2, 121, 27));
        jPanel3.add(cmdPrint, new XYConstraints(200, 2, 121, 27));
        jPanel3.setBackground(Color.WHITE);



        // The button strip sits at y=300, below the table panel's bottom edge at 51+210=261.
        jPanel1.add(jPanel3, new XYConstraints(200, 300, 350, 30));

        // With a null layout, children keep exactly the bounds set on them, which is why jPanel1
        // gets explicit bounds above.
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(Color.white);
        this.getContentPane().add(jPanel1, null);
    }

    /**
     * Writes the summary table and then prints the report template. The wait cursor is reset on
     * both the failure and the success path.
     */
    public void handle_cmdPrint_action_event(ActionEvent action_event) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String currentDir = System.getProperty("user.dir");

        try {
            // Initial the parameter map for jasper report
            Map parameter_map = new HashMap();

            // prepare_summary catches its own exceptions and shows them in a dialog, so a database
            // failure does not stop the report from being printed afterwards.
            prepare_summary(importStaffInfoList, getSummaryHeaderList());

            // Get Report file name
            String report_file_name = "";
            // The template path resolves to <working
            // directory>/reports/jasper_report/import_staff_detail_summary.jrxml, so the reports
            // folder must sit under the directory the program was started from. The parameter map
            // is passed empty.
            report_file_name = report_file_name
                    + "import_staff_detail_summary";

            // Generate and print report by Jasper report
            Jasper_Report_Generater.print_report(currentDir
                    + "/reports/jasper_report/" + report_file_name + ".jrxml",parameter_map);

        } catch(Exception exception) {
            // Only exceptions from the report step reach this handler. The generic cannot-generate
            // message is shown and the exception is written to standard output.
            String message = WorkingEnvironment.getResouceString("FRptIR56B_Info_CannotGenErrStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog( this, message );

            System.out.println(exception);
            // The cursor is reset before the early return because the reset at the end of the
            // method is skipped on this path.
            this.setCursor(Cursor.getDefaultCursor());
            return;
        }
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Produces one <tr> per staff record and, within it, one <td> per header column in header
     * order. Each column name is matched case-insensitively against the fixed names below to pick
     * the getter. A name with no branch yields no cell, which would shift later cells away from
     * their headers. With the list from getSummaryHeaderList, each of the 34 names has a branch,
     * so every row has 34 cells. An empty record list yields an empty string, leaving only the
     * header row.
     */
    public String getSummaryBodyString(List summaryBodyList, List summaryHeaderList){
        StringBuffer sb = new StringBuffer();
        //content
        for(int i = 0; i<summaryBodyList.size();i++){
            sb.append("<tr>");
            // The cast assumes every element is an EImportStaffInfo. A null element passes the
            // cast and then fails on its first getter call.
            EImportStaffInfo staffInfo = (EImportStaffInfo) summaryBodyList.get(i);
            for(int j=0;j<summaryHeaderList.size();j++){
                EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn) summaryHeaderList.get(j);
                if("Status".equalsIgnoreCase(summaryHeader.getColumName())){
                    // Every body value passes through escapeHtml before it is placed between the
                    // cell tags.
                    sb.append("<td>"+escapeHtml(staffInfo.getImport_status())+"</td>");
                } else if ("Surname".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getSurname())+"</td>");
                } else if ("Other Name".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getOthername())+"</td>");
                } else if ("Account Name".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getPayroll_ac_name())+"</td>");
                } else if ("Account Number".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getPayroll_ac_no())+"</td>");
                }  else if ("Chinese Name".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getChinese_name())+"</td>");
                } else if ("HKID No./Passport No.".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getStaff_HKID())+"</td>");
                } else if ("ID Type".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getStaff_HKID_type())+"</td>");
                } else if ("Passport Issue Country".equalsIgnoreCase(summaryHeader.getColumName())){
                    // Passport Issue Country is the ninth column here and in the header list, but
                    // in prepare_summary it is bound to the last parameter, 34, because parameter
                    // positions follow the INSERT column list rather than this order.
                    sb.append("<td>"+escapeHtml(staffInfo.getIssue_country())+"</td>");
                } else if ("Gender".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getSex())+"</td>");
                } else if ("Title".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getTitle())+"</td>");
                } else if ("Date of Birth".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getDob())+"</td>");
                } else if ("Flat".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getAddr_flat())+"</td>");
                } else if ("Floor".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getAddr_floor())+"</td>");
                } else if ("Block".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getAddr_block())+"</td>");
                } else if ("Building/House".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getAddr_building())+"</td>");
                } else if ("Street".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getAddr_street())+"</td>");
                } else if ("District".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getAddr_district())+"</td>");
                } else if ("Area Code".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getAddr_area_code())+"</td>");
                } else if ("Marital Status".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getMarital())+"</td>");
                } else if ("Date of Employment".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getDoe())+"</td>");
                } else if ("Staff No.".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getStaff_id())+"</td>");
                } else if ("Date Join M.Plan".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getDjs_m_plan())+"</td>");
                } else if ("Enable MPF".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getMpf())+"</td>");
                } else if ("Enable PAYROLL".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getPayroll())+"</td>");
                } else if ("Enable Tax".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getTax())+"</td>");
                } else if ("Telephone No. (Mobile)".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getPhone_m())+"</td>");
                } else if ("Telephone No. (Home)".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getPhone_h())+"</td>");
                } else if ("MPF Scheme No.".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getMpf_scheme_no())+"</td>");
                } else if ("MPF M.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getMpf_mplan())+"</td>");
                } else if ("1st MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getMpf_vplan())+"</td>");
                } else if ("2nd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getMpf_vplan2())+"</td>");
                } else if ("3rd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getMpf_vplan3())+"</td>");
                } else if ("4th MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                    sb.append("<td>"+escapeHtml(staffInfo.getMpf_vplan4())+"</td>");
                }
            }
            sb.append("</tr>");
        }
        return sb.toString();
    }

    /**
     * Builds one fixed sample record for main, so the string builders can be exercised without an
     * import, a parent window or a database.
     */
    public List getSummaryBodyList(){
        List bodyList = new ArrayList();
        EImportStaffInfo staffInfo = new EImportStaffInfo();
        staffInfo.setImport_status("Update  ");
        staffInfo.setSurname("000112 Chan");
        staffInfo.setOthername("Tai Ming");
        staffInfo.setPayroll_ac_name("000112 Chan Tai Ming");
        staffInfo.setPayroll_ac_no("15514110770129");
        staffInfo.setChinese_name("I000112 s");
        staffInfo.setStaff_HKID("B000112");
        staffInfo.setStaff_HKID_type("Passport");
        staffInfo.setSex("Male");
        staffInfo.setTitle("Mr.");
        staffInfo.setDob("15/08/1967");
        staffInfo.setAddr_flat("HK Street");
        staffInfo.setAddr_floor("15");
        staffInfo.setAddr_block("4");
        staffInfo.setAddr_building("ACB building");
        staffInfo.setAddr_district("Southern");
        staffInfo.setAddr_area_code("K");
        staffInfo.setMarital("Married");
        staffInfo.setDoe("01/03/2011");
        staffInfo.setStaff_id("133");
        staffInfo.setDjs_v_plan("01/03/2011");
        staffInfo.setMpf("Y");
        staffInfo.setPayroll("Y");
        staffInfo.setTax("Y");
        staffInfo.setPhone_m("12345678");
        staffInfo.setPhone_h("87654321");
        staffInfo.setMpf_scheme_no("00015209238");
        staffInfo.setMpf_mplan("123");
        staffInfo.setMpf_vplan("333");
        staffInfo.setMpf_vplan2("444");
        staffInfo.setMpf_vplan3("555");
        bodyList.add(staffInfo);
        return bodyList;
    }

    /**
     * Wraps each column's constructColumnHeaderString output in a <td> within a single header row;
     * the cells appear in list order.
     */
    public String getSummaryHeaderString(List summaryHeaderList){
        StringBuffer sb = new StringBuffer();
        sb.append("<tr>");
        for(int i = 0; i<summaryHeaderList.size();i++){
            EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn) summaryHeaderList.get(i);
            sb.append("<td>"+summaryHeader.constructColumnHeaderString()+"</td>");
        }
        sb.append("</tr>");
        return sb.toString();
    }

    /**
     * Defines the 34 summary columns as name and size pairs. The names are the keys that the body
     * renderer and prepare_summary match case-insensitively. Renaming one here without the
     * matching change there drops its cell on screen and leaves its insert parameter unbound. The
     * order here is the on-screen column order, while the database parameter positions are fixed
     * by name and do not follow it.
     */
    public List getSummaryHeaderList(){
        List headerList = new ArrayList();
        headerList.add(new EImportStaffSummaryColumn("Status", 10));
        headerList.add(new EImportStaffSummaryColumn("Surname", 20));
        headerList.add(new EImportStaffSummaryColumn("Other Name", 55));
        headerList.add(new EImportStaffSummaryColumn("Account Name", 20));
        headerList.add(new EImportStaffSummaryColumn("Account Number", 18));
        headerList.add(new EImportStaffSummaryColumn("Chinese Name", 50));
        headerList.add(new EImportStaffSummaryColumn("HKID No./Passport No.", 20));
        headerList.add(new EImportStaffSummaryColumn("ID Type", 8));
        headerList.add(new EImportStaffSummaryColumn("Passport Issue Country", 20));
        headerList.add(new EImportStaffSummaryColumn("Gender", 6));
        headerList.add(new EImportStaffSummaryColumn("Title", 30));
        headerList.add(new EImportStaffSummaryColumn("Date of Birth", 10));
        headerList.add(new EImportStaffSummaryColumn("Flat", 10));
        headerList.add(new EImportStaffSummaryColumn("Floor", 10));
        headerList.add(new EImportStaffSummaryColumn("Block", 10));
        headerList.add(new EImportStaffSummaryColumn("Building/House", 30));
        headerList.add(new EImportStaffSummaryColumn("Street", 30));
        headerList.add(new EImportStaffSummaryColumn("District", 55));
        headerList.add(new EImportStaffSummaryColumn("Area Code", 1));
        headerList.add(new EImportStaffSummaryColumn("Marital Status", 12));
        headerList.add(new EImportStaffSummaryColumn("Date of Employment", 10));
        headerList.add(new EImportStaffSummaryColumn("Staff No.", 20));
        headerList.add(new EImportStaffSummaryColumn("Date Join M.Plan", 10));
        headerList.add(new EImportStaffSummaryColumn("Enable MPF", 1));
        headerList.add(new EImportStaffSummaryColumn("Enable PAYROLL", 1));
        headerList.add(new EImportStaffSummaryColumn("Enable Tax", 1));
        headerList.add(new EImportStaffSummaryColumn("Telephone No. (Mobile)", 20));
        headerList.add(new EImportStaffSummaryColumn("Telephone No. (Home)", 20));
        headerList.add(new EImportStaffSummaryColumn("MPF Scheme No.", 11));
        headerList.add(new EImportStaffSummaryColumn("MPF M.Plan No.", 20));
        headerList.add(new EImportStaffSummaryColumn("1st MPF V.Plan No.", 20));
        headerList.add(new EImportStaffSummaryColumn("2nd MPF V.Plan No.", 20));
        headerList.add(new EImportStaffSummaryColumn("3rd MPF V.Plan No.", 20));
        headerList.add(new EImportStaffSummaryColumn("4th MPF V.Plan No.", 20));
        return headerList;
    }
    /**
     * Closes this frame, then the confirm-import window, then that window's own parent, in that
     * order. If either parent reference is null, a NullPointerException stops the chain after this
     * frame is already gone.
     */
    public void cmdOk_actionPerformed(ActionEvent e) {

        this.dispose();

        parentWindow.dispose();
        parentWindow.parentWindow.dispose();
    }

    /**
     * Rebuilds the import_staff_detail_summary table in one transaction: the DELETE and all
     * INSERTs commit together, or on any exception are rolled back and the exception text is shown
     * in a dialog, so the method itself does not throw. Only records with a non-null existing DB
     * record are written. Null list entries and records without one are skipped, so an import of
     * only unmatched staff leaves the table empty.
     */
    public void prepare_summary(List summaryBodyList, List summaryHeaderList){

        Connection connection = null;
        PreparedStatement prepared_statement = null;
        ResultSet result_set = null;

        try {
            // Connect to database
            connection = DBAccess.connect("");
            // With autocommit off, the clearing DELETE does not take effect on its own, so a
            // failure midway cannot leave the table emptied or half filled.
            connection.setAutoCommit(false);

            //clear old data
            String sql = "DELETE FROM import_staff_detail_summary;";
            prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);
            // Removes every row, so after a successful commit the table holds only the summary of
            // the latest print.
            prepared_statement.execute();

            for(int i = 0;i<summaryBodyList.size();i++){
                EImportStaffInfo staffInfo = (EImportStaffInfo) summaryBodyList.get(i);
                if(staffInfo!=null){
                    // The matching stored record supplies the bracketed old values; when it is
                    // absent, no row is inserted for this record.
                    EImportStaffInfo importStaffInfoExistDBRecord = staffInfo.getImportStaffExistDBRecord();
                    if(importStaffInfoExistDBRecord!=null)
                    {
                        // The column list and the 34 placeholders must stay in step, because a
                        // column's position is the parameter index bound below. For example,
                        // passport_issue_country is the 34th column and is bound with index 34.
                        sql = "INSERT INTO import_staff_detail_summary(";
                        sql = sql + "status, ";
                        sql = sql + "surname, ";
                        sql = sql + "other_name, ";
                        sql = sql + "account_name, ";
                        sql = sql + "account_number, ";
                        sql = sql + "chinese_name, ";
                        sql = sql + "hkid, ";
                        sql = sql + "id_type, ";
                        sql = sql + "gender, ";
                        sql = sql + "title, ";
                        sql = sql + "birth_date, ";
                        sql = sql + "flat, ";
                        sql = sql + "floor, ";
                        sql = sql + "block, ";
                        sql = sql + "building, ";
                        sql = sql + "street, ";
                        sql = sql + "district, ";
                        sql = sql + "area_code, ";
                        sql = sql + "marital, ";
                        sql = sql + "employment_date, ";
                        sql = sql + "staff_number, ";
                        sql = sql + "join_m_plan_date, ";
                        sql = sql + "mpf_flag, ";
                        sql = sql + "payroll_flag, ";
                        sql = sql + "tax_flag, ";
                        sql = sql + "mobile_phone_number, ";
                        sql = sql + "home_phone_number, ";
                        sql = sql + "mpf_scheme_number, ";
                        sql = sql + "mpf_m_plan_number, ";
                        sql = sql + "1st_v_plan_number, ";
                        sql = sql + "2nd_v_plan_number, ";
                        sql = sql + "3rd_v_plan_number, ";
                        sql = sql + "4th_v_plan_number, ";
                        sql = sql + "passport_issue_country";
                        sql = sql+ ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
                        // The statement is re-prepared for every inserted record. Closing the
                        // previous one first keeps only one statement open, and the finally block
                        // closes whichever one is current.
                        prepared_statement.close();
                        prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,
                                ResultSet.CONCUR_UPDATABLE);

                        // Parameter 1 gets an empty default so status is bound even if the header
                        // list lacks Status, and the Status branch overwrites it. Parameters 2 to
                        // 34 have no default and are bound only when their column name appears in
                        // the header list.
                        prepared_statement.setString(1, "");
                        for(int j=0;j<summaryHeaderList.size();j++){
                            EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn) summaryHeaderList.get(j);
                            if("Status".equalsIgnoreCase(summaryHeader.getColumName())){
                                // Status is written alone, not paired with a stored value, and
                                // passes through the column's body formatter with argument 0 like
                                // every other field.
                                prepared_statement.setString(1, summaryHeader.constructColumnBodyString(staffInfo.getImport_status(),0).toString());
                            } else if ("Surname".equalsIgnoreCase(summaryHeader.getColumName())){
                                // Every other field is written as the new value followed by the
                                // stored value in brackets before it goes through
                                // constructColumnBodyString. For example, an imported surname Chan
                                // against a stored Chen gives Chan(Chen). A null getter result is
                                // concatenated as the text null.
                                prepared_statement.setString(2, summaryHeader.constructColumnBodyString(staffInfo.getSurname()+"("+importStaffInfoExistDBRecord.getSurname()+")",0).toString());
                            } else if ("Other Name".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(3, summaryHeader.constructColumnBodyString(staffInfo.getOthername()+"("+importStaffInfoExistDBRecord.getOthername()+")",0).toString());
                            } else if ("Account Name".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(4, summaryHeader.constructColumnBodyString(staffInfo.getPayroll_ac_name()+"("+importStaffInfoExistDBRecord.getPayroll_ac_name()+")",0).toString());
                            } else if ("Account Number".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(5, summaryHeader.constructColumnBodyString(staffInfo.getPayroll_ac_no()+"("+importStaffInfoExistDBRecord.getPayroll_ac_no()+")",0).toString());
                            }  else if ("Chinese Name".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(6, summaryHeader.constructColumnBodyString(staffInfo.getChinese_name()+"("+importStaffInfoExistDBRecord.getChinese_name()+")",0).toString());
                            } else if ("HKID No./Passport No.".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(7, summaryHeader.constructColumnBodyString(staffInfo.getStaff_HKID()+"("+importStaffInfoExistDBRecord.getStaff_HKID()+")",0).toString());
                            } else if ("ID Type".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(8, summaryHeader.constructColumnBodyString(staffInfo.getStaff_HKID_type()+"("+importStaffInfoExistDBRecord.getStaff_HKID_type()+")",0).toString());
                            } else if ("Gender".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(9, summaryHeader.constructColumnBodyString(staffInfo.getSex()+"("+importStaffInfoExistDBRecord.getSex()+")",0).toString());
                            } else if ("Title".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(10, summaryHeader.constructColumnBodyString(staffInfo.getTitle()+"("+importStaffInfoExistDBRecord.getTitle()+")",0).toString());
                            } else if ("Date of Birth".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(11, summaryHeader.constructColumnBodyString(staffInfo.getDob()+"("+importStaffInfoExistDBRecord.getDob()+")",0).toString());
                            } else if ("Flat".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(12, summaryHeader.constructColumnBodyString(staffInfo.getAddr_flat()+"("+importStaffInfoExistDBRecord.getAddr_flat()+")",0).toString());
                            } else if ("Floor".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(13, summaryHeader.constructColumnBodyString(staffInfo.getAddr_floor()+"("+importStaffInfoExistDBRecord.getAddr_floor()+")",0).toString());
                            } else if ("Block".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(14, summaryHeader.constructColumnBodyString(staffInfo.getAddr_block()+"("+importStaffInfoExistDBRecord.getAddr_block()+")",0).toString());
                            } else if ("Building/House".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(15, summaryHeader.constructColumnBodyString(staffInfo.getAddr_building()+"("+importStaffInfoExistDBRecord.getAddr_building()+")",0).toString());
                            } else if ("Street".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(16, summaryHeader.constructColumnBodyString(staffInfo.getAddr_street()+"("+importStaffInfoExistDBRecord.getAddr_street()+")",0).toString());
                            } else if ("District".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(17, summaryHeader.constructColumnBodyString(staffInfo.getAddr_district()+"("+importStaffInfoExistDBRecord.getAddr_district()+")",0).toString());
                            } else if ("Area Code".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(18, summaryHeader.constructColumnBodyString(staffInfo.getAddr_area_code()+"("+importStaffInfoExistDBRecord.getAddr_area_code()+")",0).toString());
                            } else if ("Marital Status".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(19, summaryHeader.constructColumnBodyString(staffInfo.getMarital()+"("+importStaffInfoExistDBRecord.getMarital()+")",0).toString());
                            } else if ("Date of Employment".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(20, summaryHeader.constructColumnBodyString(staffInfo.getDoe()+"("+importStaffInfoExistDBRecord.getDoe()+")",0).toString());
                            } else if ("Staff No.".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(21, summaryHeader.constructColumnBodyString(staffInfo.getStaff_id()+"("+importStaffInfoExistDBRecord.getStaff_id()+")",0).toString());
                            } else if ("Date Join M.Plan".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(22, summaryHeader.constructColumnBodyString(staffInfo.getDjs_m_plan()+"("+importStaffInfoExistDBRecord.getDjs_m_plan()+")",0).toString());
                            } else if ("Enable MPF".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(23, summaryHeader.constructColumnBodyString(staffInfo.getMpf()+"("+importStaffInfoExistDBRecord.getMpf()+")",0).toString());
                            } else if ("Enable PAYROLL".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(24, summaryHeader.constructColumnBodyString(staffInfo.getPayroll()+"("+importStaffInfoExistDBRecord.getPayroll()+")",0).toString());
                            } else if ("Enable Tax".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(25, summaryHeader.constructColumnBodyString(staffInfo.getTax()+"("+importStaffInfoExistDBRecord.getTax()+")",0).toString());
                            } else if ("Telephone No. (Mobile)".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(26, summaryHeader.constructColumnBodyString(staffInfo.getPhone_m()+"("+importStaffInfoExistDBRecord.getPhone_m()+")",0).toString());
                            } else if ("Telephone No. (Home)".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(27, summaryHeader.constructColumnBodyString(staffInfo.getPhone_h()+"("+importStaffInfoExistDBRecord.getPhone_h()+")",0).toString());
                            } else if ("MPF Scheme No.".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(28, summaryHeader.constructColumnBodyString(staffInfo.getMpf_scheme_no()+"("+importStaffInfoExistDBRecord.getMpf_scheme_no()+")",0).toString());
                            } else if ("MPF M.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(29, summaryHeader.constructColumnBodyString(staffInfo.getMpf_mplan()+"("+importStaffInfoExistDBRecord.getMpf_mplan()+")",0).toString());
                            } else if ("1st MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(30, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan()+"("+importStaffInfoExistDBRecord.getMpf_vplan()+")",0).toString());
                            } else if ("2nd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(31, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan2()+"("+importStaffInfoExistDBRecord.getMpf_vplan2()+")",0).toString());
                            } else if ("3rd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(32, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan3()+"("+importStaffInfoExistDBRecord.getMpf_vplan3()+")",0).toString());
                            } else if ("4th MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(33, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan4()+"("+importStaffInfoExistDBRecord.getMpf_vplan4()+")",0).toString());
                            } else if ("Passport Issue Country".equalsIgnoreCase(summaryHeader.getColumName())){
                                prepared_statement.setString(34, summaryHeader.constructColumnBodyString(staffInfo.getIssue_country()+"("+importStaffInfoExistDBRecord.getIssue_country()+")",0).toString());
                            }
                        }
                        // One INSERT runs per matched record; nothing is committed until the loop
                        // finishes.
                        prepared_statement.execute();
                    }
                }
            }

            // This single commit covers the DELETE and every INSERT together.
            connection.commit();
        } catch(Exception exception) {
            try {
                // Rolling back restores the rows the DELETE removed. If connect itself failed,
                // connection is still null here, and the resulting exception is caught and printed
                // by the inner catch.
                connection.rollback();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // The dialog has no parent component and shows the raw exception text; control then
            // returns normally to the caller.
            JAslMessagePane.showMessageDialog(null, exception.toString());
        } finally {
            // Free DB resources
            CommonFunction.CloseConnection(connection, prepared_statement, result_set);

            prepared_statement = null;
            connection = null;
            result_set = null;
        }
    }

}


/**
 * Action linked classes
 */

class FImportStaffDetailConfirmImportSummary_cmdOk_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Frame whose cmdOk_actionPerformed receives every OK click, unchanged, through
     * actionPerformed below.
     */
    FImportStaffDetailConfirmImportSummary adaptee;

    FImportStaffDetailConfirmImportSummary_cmdOk_actionAdapter(FImportStaffDetailConfirmImportSummary adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdOk_actionPerformed(e);
    }
}
