/*
 * Builds an internal frame for searching previous employment transactions by company, covering
 * period, staff name, HKID and sort order, and shows the hits in a read-only table. The
 * constructor stores the company ID, then comboBoxInit loads companies and staff names, and only
 * then does jbInit lay out and wire the widgets. A search validates the dates, stores report
 * parameters through MPrevEmployTranEnquiry, and puts that object's query result into the shared
 * resultSet field. tableInit then reads and closes that result, rebuilds the table, and turns
 * Preview and Print on or off. Preview and Print each build Jasper parameters from the current
 * widgets and pick a .jrxml file by sort order.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.demo.SteppedComboBox;
import hk.com.calmelia.veltelix.mas.MPrevEmployTranEnquiry;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * This class display the search criteria and search result
 * in order to satisfy the search criteria for the previous employment transaction
 */
public class FPrevEmployTranEnquiry extends JInternalFrame {
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JLabel lblTitle = new JLabel();
    JLabel lblCompanyCode = new JLabel();
    JLabel lblCoveringPeriod = new JLabel();
    JLabel lblStaffName = new JLabel();
    JLabel lblSortBy = new JLabel();
    JLabel lblHKIDNo = new JLabel();
    JLabel lblTo = new JLabel();
    /**
     * Stays null until comboBoxInit builds it from the company list, so jbInit must run after
     * comboBoxInit.
     */
    SteppedComboBox cboCompanyCode = null;
    CalendarComboBox calendarFrom = new CalendarComboBox(50, -1, 0, false);
    CalendarComboBox calendarTo = new CalendarComboBox(50, -1, 0);
    /**
     * Also built in comboBoxInit, holding the selected company's staff names followed by a
     * "--ALL--" entry; cboCompanyCode_actionPerformed refills it in place.
     */
    SteppedComboBox cboStaffName = null;
    JTextField txtHKIDNo = new JTextField();
    JComboBox cboSortBy = new JComboBox();
    JAslButton cmdSearch = new JAslButton();
    JAslButton cmdPreview = new JAslButton();
    JAslButton cmdPrint = new JAslButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JAslButton cmdExit = new JAslButton();
    WorkingEnvironment environment = new WorkingEnvironment();
    /**
     * Source of company and staff lists, of the report-parameter update and of the search query.
     */
    MPrevEmployTranEnquiry mPrevEmployTranEnquiry = new MPrevEmployTranEnquiry();
    /**
     * Copy of the column headers from the latest tableInit.
     */
    Vector vecHead = null;
    JTable tblSearchResult = null;
    ArrayList companyInfo = null;
    /**
     * Shared hand-off between a search and tableInit: cmdSearch_actionPerformed assigns the query
     * result, and tableInit reads every row and closes it, so each result can be shown only once.
     */
    ResultSet resultSet = null;
    /**
     * the table model of tblSearchResult
     */
    TransactionTable defaultTableModel = null;
    XYLayout xYLayout1 = new XYLayout();
    /**
     * Labels compared, trimmed and case-insensitively, with the value CommonFunction.GetSelectItem
     * returns for cboSortBy; a match with the first gives sort key NAME, with the second HKID.
     */
    String[] strOrderBy = {"Staff Name", "Staff HKID"};
    
    /** Global company ID */
    private static int comID;
    
    private static FPrevEmployTranEnquiry instance = null;
    /**
     * Reuses the current frame only while it is visible; if none exists or it is hidden, a new
     * frame is built for curCompanyID. A visible frame therefore keeps its earlier company even
     * when a different ID is passed.
     */
    public static synchronized FPrevEmployTranEnquiry getInstance(int curCompanyID){
        if (instance == null) {
            instance = new FPrevEmployTranEnquiry(curCompanyID);
        } else if (!instance.isVisible()) {
            instance = new FPrevEmployTranEnquiry(curCompanyID);
        }
        return instance;
    }
    
    /** Constructor
     *
     * @param curCompanyID the company to be selected initially
     */
    public FPrevEmployTranEnquiry(int curCompanyID) {
        // Arguments to the JInternalFrame constructor: title from the resource bundle, not
        // resizable, closable, not maximizable, iconifiable.
        super(WorkingEnvironment.getResouceString("FPrevEmployTranEnquiry_scrtitle"),false,true,false,true);


        setFormIcon();
        try {
            // Must be set before comboBoxInit, which uses it to choose the initially selected
            // company.
            comID = curCompanyID;
            // Creates the two SteppedComboBox fields that jbInit styles and places; swapping these
            // calls would hit null fields.
            comboBoxInit();
            jbInit();
            // Registers the frame on the application-wide desktop pane; any exception in this
            // block is only printed, which can leave the frame partly built.
            WorkingEnvironment.desktopPane.add(this, java.awt.BorderLayout.SOUTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * main method for testing
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        JFrame f = new JFrame();
        Container c = f.getContentPane();
        JDesktopPane desktopPane = new JDesktopPane();
        c.add(desktopPane);
        // Passes the static comID, which is 0 unless an earlier frame has set it.
        FPrevEmployTranEnquiry fPrevEmployTranEnquiry = new FPrevEmployTranEnquiry(comID);
        fPrevEmployTranEnquiry.setLocation(0,0);
        fPrevEmployTranEnquiry.setSize(800,560);
        fPrevEmployTranEnquiry.setVisible(true);
        desktopPane.add(fPrevEmployTranEnquiry);
        try
        {
            fPrevEmployTranEnquiry.setSelected(true);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        f.setSize(800, 550);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setVisible(true);
    }
    
    /**
     * UI for the FPrevEmployTranEnquiry
     *
     * @throws Exception
     */
    private void jbInit() throws Exception {
        jPanel1.setLayout(gridBagLayout4);
        jPanel2.setLayout(xYLayout1);
        // Style 1 is Font.BOLD.
        lblTitle.setFont(new java.awt.Font("DialogInput", 1, 20));
        lblTitle.setText("Previous Employment Transaction History");
        lblCompanyCode.setText("Company code");
        lblCoveringPeriod.setText("Covering Period From");
        lblStaffName.setText("Staff Name");
        lblSortBy.setText("Sort By");
        lblHKIDNo.setText("HKID No.");
        
        txtHKIDNo.setText("");
        txtHKIDNo.setHorizontalAlignment(SwingConstants.LEFT);
        txtHKIDNo.setDocument(new JLimitedLengthDoucument(20));
        
        lblTo.setText("To");
        lblTo.setVerifyInputWhenFocusTarget(true);
        jPanel3.setLayout(gridBagLayout1);
        cmdSearch.setMaximumSize(new Dimension(73, 25));
        cmdSearch.setToolTipText("");
        cmdSearch.setMargin(new Insets(2, 5, 2, 5));
        cmdSearch.setText("Search");
        cmdSearch.addActionListener(new FPrevEmployTranEnquiry_cmdSearch_actionAdapter(this));
        cmdPreview.setMargin(new Insets(2, 5, 2, 5));
        cmdPreview.setText("Preview");
        // Preview and Print start disabled; tableInit enables them only when a search returns at
        // least one row.
        cmdPreview.setEnabled(false);
        cmdPreview.addActionListener(new FPrevEmployTranEnquiry_cmdPreview_actionAdapter(this));
        cmdPrint.setMargin(new Insets(2, 5, 2, 5));
        cmdPrint.setText("Print");
        cmdPrint.setEnabled(false);
        cmdPrint.addActionListener(new FPrevEmployTranEnquiry_cmdPrint_actionAdapter(this));
        jPanel4.setBackground(Color.white);
        jPanel4.setBorder(BorderFactory.createLineBorder(Color.black));
        jPanel4.setLayout(gridBagLayout3);
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FPrevEmployTranEnquiry_cmdExit_actionAdapter(this));
        getContentPane().setLayout(gridBagLayout5);
        this.cboCompanyCode.setBackground(SystemColor.window);
        
        // Added after comboBoxInit has already made its own setSelectedIndex calls, so those
        // initial selections do not trigger a staff reload.
        cboCompanyCode.addActionListener(new FPrevEmployTranEnquiry_cboCompanyCode_actionAdapter(this));
        this.cboStaffName.setBackground(SystemColor.window);
        this.cboStaffName.setMaximumSize(new Dimension(50, 30));
        this.cboSortBy.setBackground(SystemColor.window);
        this.setMinimumSize(new Dimension(800, 540));
        this.setPreferredSize(new Dimension(800, 540));
        this.jPanel1.setBackground(Color.white);
        this.jPanel2.setBackground(Color.white);
        this.jPanel3.setBackground(Color.white);
        this.jScrollPane1.getViewport().setBackground(Color.white);
        // XYLayout places each widget at fixed x, y, width and height; the criteria rows sit 18
        // pixels apart starting at y = 36, labels at x = 4 and inputs at x = 170.
        jPanel2.add(lblTitle, new XYConstraints(4, 0, 313, 40));
        jPanel2.add(lblCompanyCode, new XYConstraints(4, 36, 166, 18));
        jPanel2.add(lblCoveringPeriod, new XYConstraints(4, 54, 166, 18));
        jPanel2.add(lblStaffName, new XYConstraints(4, 72, 166, 18));
        jPanel2.add(lblHKIDNo, new XYConstraints(4, 90, 166, 18));
        jPanel2.add(lblSortBy, new XYConstraints(4, 108, 166, 18));
        jPanel2.add(cboCompanyCode, new XYConstraints(170, 36, 197, 18));
        jPanel2.add(calendarFrom, new XYConstraints(170, 54, 197, 18));
        jPanel2.add(cboStaffName, new XYConstraints(170, 72, 197, 18));
        jPanel2.add(txtHKIDNo, new XYConstraints(170, 90, 197, 18));
        jPanel2.add(cboSortBy, new XYConstraints(170, 108, 197, 18));
        jPanel2.add(calendarTo, new XYConstraints(415, 54, 193, 18));
        jPanel2.add(lblTo, new XYConstraints(372, 54, 33, 18));
        jPanel2.add(jPanel3, new XYConstraints(4, 182, 750, 28));
        // The buttons share one grid row at columns 0, 1 and 3 with equal weights; the internal
        // padding of 70 or 50 widens them and -5 makes them shorter.
        jPanel3.add(cmdSearch, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 5, 1, 5), 70, -5));
        jPanel3.add(cmdPreview, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 5, 1, 0), 70, -5));
        jPanel3.add(cmdPrint, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 5, 1, 0), 50, -5));
        // A left inset of 630 pushes the Exit button toward the right edge of the frame.
        jPanel1.add(cmdExit, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.5
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 630, 10, 35), 43, 10));
        jPanel1.add(jPanel4, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 7), 0, 25));
        jPanel4.add(jScrollPane1, new GridBagConstraints(0, 3, 4, 1, 1.0, 1.5
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 5, 3, 8), 531, 110));
        jScrollPane1.getViewport().add(tblSearchResult, null);
        getContentPane().add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(jPanel2, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), 0, 32));
        
        // Fonts are applied to the whole panel tree before the label texts below are replaced.
        CommonFunction.SetFrameFonts(jPanel1);
        
        // Texts from the resource bundle overwrite the English texts set earlier, so the bundle
        // decides what the user sees.
        lblTitle.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_lblTitle"));
        lblCompanyCode.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_lblCompanyCode"));
        lblCoveringPeriod.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_lblCoveringPeriod"));
        lblStaffName.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_lblStaffName"));
        lblSortBy.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_lblSortBy"));
        lblHKIDNo.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_lblHKIDNo"));
        lblTo.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_lblTo"));
        cmdSearch.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_cmdSearch"));
        cmdPreview.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_cmdPreview"));
        cmdPrint.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_cmdPrint"));
        cmdExit.setText(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_cmdExit"));
    }
    
    /**
     * to create the result table of tblSearchResult after press
     * the button cmdSearch and to add this table in to jScrollPane1
     */
    private void tableInit() {
        // Removes the previous table so each search shows a freshly built one.
        jScrollPane1.getViewport().removeAll();
        Vector vecColumnNames = new Vector();
        // Nine headers, matching the nine values that are added to each row below; the two lists
        // must stay in the same order.
        vecColumnNames.add(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_TableHeader1"));
        vecColumnNames.add(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_TableHeader2"));
        vecColumnNames.add(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_TableHeader3"));
        vecColumnNames.add(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_TableHeader4"));
        vecColumnNames.add(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_TableHeader5"));
        vecColumnNames.add(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_TableHeader6"));
        vecColumnNames.add(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_TableHeader7"));
        vecColumnNames.add(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_TableHeader8"));
        vecColumnNames.add(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_TableHeader9"));
        vecHead = null;
        System.out.println("vecColumnNames = " + vecColumnNames);
        vecHead = (Vector) vecColumnNames.clone();
        System.out.println("vecHead = " + vecHead);
        Vector tableVector = new Vector();
        try {
            int iCount = 0;
            if (resultSet != null) {
                // Formats dates as a two-digit day, a three-letter English month and a four-digit
                // year, regardless of the default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", new Locale("en"));
                while (resultSet.next()) {
                    Vector vecOneRow = new Vector();
                    
                    Date dateDOE;
                    Date dateTermination;
                    Date datePayrollEnd;
                    vecOneRow.add(resultSet.getString("STAFF_NAME"));
                    vecOneRow.add(resultSet.getString("STAFF_HKID"));
                    vecOneRow.add(resultSet.getString("TRANSACTION_REF"));
                    vecOneRow.add(resultSet.getString("AC_NAME"));
                    vecOneRow.add(resultSet.getString("AC_NO"));
                    // The amount is read as a String, so the table shows the value as the driver
                    // converts it, with no number formatting.
                    vecOneRow.add(resultSet.getString("AMOUNT"));
                    dateDOE = resultSet.getDate("DOE");
                    // A null date becomes an empty string so that every row keeps exactly nine
                    // cells.
                    if (dateDOE == null) {
                        vecOneRow.add("");
                    } else {
                        vecOneRow.add(sdf.format(dateDOE));
                    }
                    dateTermination = resultSet.getDate("TERM_DATE");
                    if (dateTermination == null) {
                        vecOneRow.add("");
                    } else {
                        vecOneRow.add(sdf.format(dateTermination));
                    }
                    datePayrollEnd = resultSet.getDate("PAYROLL_END_DATE");
                    if (datePayrollEnd == null) {
                        vecOneRow.add("");
                    } else {
                        vecOneRow.add(sdf.format(datePayrollEnd));
                    }
                    
                    iCount++;
                    // Only successfully built rows reach tableVector, so if an exception occurs
                    // partway, the rows read before it are still displayed.
                    tableVector.add(vecOneRow.clone());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reports the database error but still falls through to build the table from whatever
            // was collected.
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString(
                    "FPrevEmployTranEnquiry_INFO_DatabaseError") + " " + ex.toString());
        } finally {
            try {
                // Closes the result in every case, so a later tableInit needs a fresh query from
                // cmdSearch_actionPerformed.
                resultSet.close();
            } catch (Exception e) {
                System.out.println("resultSet.close():" + e.toString());
            }
        }
        // A new model and JTable are created on every search rather than updating the old model.
        defaultTableModel = new TransactionTable(tableVector, vecColumnNames);
        tblSearchResult = new JTable(defaultTableModel);
        tblSearchResult.setRowHeight(20);
        tblSearchResult.getTableHeader().setReorderingAllowed(false);
        // The button state follows the row count: zero rows disables Preview and Print, one or
        // more enables both.
        if (tblSearchResult.getRowCount() < 1) {
            cmdPreview.setEnabled(false);
            cmdPrint.setEnabled(false);
        } else {
            cmdPreview.setEnabled(true);
            cmdPrint.setEnabled(true);
        }
        jScrollPane1.getViewport().add(tblSearchResult, null);
    }
    
    /**
     * set the icon of this frame
     */
    private void setFormIcon() {
        
        // The frame icon shown is WorkingEnvironment.iconInternalFrame, set below.
        System.getProperty("user.dir");
        
        ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
        icon.getImage();
        
        this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
        
    }
    
    /**
     * set the filter component properties of this frame
     */
    private void comboBoxInit() {
        cboSortBy.removeAllItems();
        cboSortBy.addItem(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_Order_By_StaffName"));
        cboSortBy.addItem(WorkingEnvironment.getResouceString(
                "FPrevEmployTranEnquiry_Order_By_StaffHKID"));
        // Defaults the sort order to staff name, which is index 0 and is also what the preview and
        // print handlers test.
        cboSortBy.setSelectedIndex(0);
        // Each element is later cast to ECompany, so the list must contain only ECompany objects.
        companyInfo = mPrevEmployTranEnquiry.getCompany();
        
        Object[] companies = companyInfo.toArray();
        
        cboCompanyCode = new SteppedComboBox(companies);
        cboCompanyCode.setPopupWidth(300);
        // With no companies, an empty staff combo is still created so that jbInit can style it,
        // and the company combo, staff combo and Search button are disabled.
        if (companies.length == 0) {
            cboCompanyCode.setSelectedIndex(-1);
            Object obs[] = new Object[0];
            cboStaffName = new SteppedComboBox(obs);
            cboStaffName.setSelectedIndex(-1);
            cboCompanyCode.setEnabled(false);
            cboStaffName.setEnabled(false);
            cmdSearch.setEnabled(false);
            return;
        } else {
            cboCompanyCode.setSelectedIndex(0);
        }
        // Selects the matching company; if several have the same ID, the last one wins, and if
        // none matches, index 0 stays selected. For example, comID 7 found at index 2 selects
        // index 2.
        for (int i = 0; i < companies.length; i++) {
            if (comID == ((ECompany) companies[i]).getCompanyID()) {
                cboCompanyCode.setSelectedIndex(i);
            }
        }
        ECompany company = (ECompany) cboCompanyCode.getSelectedItem();
        ArrayList listStaffName = mPrevEmployTranEnquiry.getStaffName(company.getCompanyID());
        Object[] ob = listStaffName.toArray();
        
        cboStaffName = new SteppedComboBox(ob);
        
        // "--ALL--" is appended after the staff names, so index 0 is the first staff name when the
        // list has entries and "--ALL--" only when the list is empty.
        cboStaffName.addItem("--ALL--");
        cboStaffName.setSelectedIndex(0);
        cboStaffName.setPopupWidth(300);
    }
    
    /**
     * check whether the from date is greater than the to date
     *
     * @param fromDate java.util.Date
     * @param toDate java.util.Date
     * @return boolean
     */
    private boolean checkDate(java.util.Date fromDate, java.util.Date toDate) {
        // Equal dates pass; only a from-date later than the to-date shows the error and returns
        // false.
        if (fromDate.compareTo(toDate) > 0) {
            JAslMessagePane.showMessageDialog(null,
                    WorkingEnvironment.getResouceString("FPrevEmployTranEnquiry_INFO_DateError"));
            return false;
        }
        return true;
    }
    
    /**
     * call when the cmdSearch button is pressed.
     * first check both the from date and to date
     * then check the whether the from date is greater than the to date
     * then to update the Report Parameters of previous Employment Transaction
     * then to fetch the records
     * according to the company Id, search criteria and sort by option.
     * then to prepare a table for display the result
     *
     * @param e ActionEvent
     */
    void cmdSearch_actionPerformed(ActionEvent e) {
        // Each calendar is validated separately, and focus moves to the first one that fails.
        if (!calendarFrom.checkValidateion()) {
            calendarFrom.requestFocus();
            return;
        }
        if (!calendarTo.checkValidateion()) {
            calendarTo.requestFocus();
            return;
        }
        if (!checkDate(calendarFrom.getDate(), calendarTo.getDate())) {
            return;
        }
        String companyID = "";
        // companyID stays empty when the selection is not an ECompany, for example when nothing is
        // selected.
        if (cboCompanyCode.getSelectedItem() instanceof ECompany) {
            companyID = (new Integer(((ECompany) cboCompanyCode.getSelectedItem()).getCompanyID()).
                    toString());
        }
        String strTempCompanyName = "";
        if (cboCompanyCode.getSelectedItem() instanceof ECompany) {
            strTempCompanyName = ((ECompany) cboCompanyCode.getSelectedItem()).getCompanyString();
        }
        String strTempSortBy = "";
        // Both tests read the same selection; at most one matches, and with no match the sort key
        // stays empty.
        if (strOrderBy[0].trim().equalsIgnoreCase(
                CommonFunction.GetSelectItem(cboSortBy, strOrderBy))) {
            strTempSortBy = "NAME";
        }
        if (strOrderBy[1].trim().equalsIgnoreCase(
                CommonFunction.GetSelectItem(cboSortBy, strOrderBy))) {
            strTempSortBy = "HKID";
        }
        
        // If storing the report parameters fails, the search stops before any query runs and the
        // previous table stays on screen.
        if (!mPrevEmployTranEnquiry.updateReportPara(calendarFrom.getSqlDate().toString(),
                calendarTo.getSqlDate().toString(),
                strTempCompanyName,
                strTempSortBy)) {
            return;
        }
        // The staff selection is passed as text, which may be "--ALL--"; the raw sort label goes
        // to the query, while the NAME or HKID key goes to the report parameters.
        resultSet = mPrevEmployTranEnquiry.prepareRecord(companyID,
                calendarFrom.getSqlDate(),
                calendarTo.getSqlDate(),
                (String) cboStaffName.getSelectedItem(),
                txtHKIDNo.getText(),
                CommonFunction.GetSelectItem(cboSortBy, strOrderBy));
        // Consumes and closes resultSet, rebuilds tblSearchResult and sets the button states.
        tableInit();
        if (tblSearchResult.getRowCount() < 1) {
            JAslMessagePane.showMessageDialog(null,
                    WorkingEnvironment.getResouceString(
                    "FPrevEmployTranEnquiry_INFO_FindNull"));
        }
        else {
            // The message places the row count between two resource strings; for example, 12 rows
            // gives the first string, then 12, then the second string.
            JAslMessagePane.showMessageDialog(null,
                    WorkingEnvironment.getResouceString(
                    "FPrevEmployTranEnquiry_INFO_Find1")
                    + " " + tblSearchResult.getRowCount() + " " + WorkingEnvironment.getResouceString(
                    "FPrevEmployTranEnquiry_INFO_Find2"));
        }
    }
    
    /**
     * call when the cmdPreview button is pressed.
     * use the Jasper_Report_Generater class to preview the report
     * by using different .jrxml file
     * according to the sort by option
     *
     * @param e ActionEvent
     */
    void cmdPreview_actionPerformed(ActionEvent e) {
        
        String currentDir = "";
        // The report path is resolved against the process working directory, so the reports folder
        // must sit under it.
        currentDir = System.getProperty("user.dir");
        
        try {
            // The map has three entries: the company name and both dates, formatted by
            // java.sql.Date.toString as yyyy-mm-dd.
            Map parameter_map = new HashMap();
            String strTempCompanyName = "";
            if (cboCompanyCode.getSelectedItem() instanceof ECompany) {
                strTempCompanyName = ((ECompany) cboCompanyCode.getSelectedItem()).getCompanyString();
            }
            parameter_map.put("CompanyName", strTempCompanyName);
            parameter_map.put("dateFrom", calendarFrom.getSqlDate().toString());
            parameter_map.put("dateTo", calendarTo.getSqlDate().toString());
            String report_file_name = "reemploy_hist";
            // Index 0 loads reemploy_hist_sort_by_name.jrxml; any other index, including -1, loads
            // reemploy_hist_sort_by_hkid.jrxml.
            if (cboSortBy.getSelectedIndex() == 0) {
                report_file_name = report_file_name + "_sort_by_name";
            } else {
                report_file_name = report_file_name + "_sort_by_hkid";
            }
            Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" +
                    report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString(
                    "FRpt_Info_CannotGenErrStr"));
            System.out.println(exception);
        }
    }
    
    /**
     * call when the cmdPrint button is pressed
     * use the Jasper_Report_Generater class to print the report
     * by using different .jrxml file
     * according to the sort by option
     *
     * @param e ActionEvent
     */
    void cmdPrint_actionPerformed(ActionEvent e) {
        
        String currentDir = "";
        currentDir = System.getProperty("user.dir");
        
        try {
            // Built from the widgets as they are now, not from the last search, so dates changed
            // after searching reach the printed report.
            Map parameter_map = new HashMap();
            String strTempCompanyName = "";
            if (cboCompanyCode.getSelectedItem() instanceof ECompany) {
                strTempCompanyName = ((ECompany) cboCompanyCode.getSelectedItem()).getCompanyString();
            }
            parameter_map.put("CompanyName", strTempCompanyName);
            parameter_map.put("dateFrom", calendarFrom.getSqlDate().toString());
            parameter_map.put("dateTo", calendarTo.getSqlDate().toString());
            
            // Chooses the file the same way as cmdPreview_actionPerformed; the two methods differ
            // only in calling print_report.
            String report_file_name = "reemploy_hist";
            if (cboSortBy.getSelectedIndex() == 0) {
                report_file_name = report_file_name + "_sort_by_name";
            } else {
                report_file_name = report_file_name + "_sort_by_hkid";
            }
            Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" +
                    report_file_name + ".jrxml", parameter_map);
        } catch (Exception exception) {
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString(
                    "FRpt_Info_CannotGenErrStr"));
            System.out.println(exception);
        }
    }
    
    /**
     * call when the cmdExit button is pressed. close this form
     *
     * @param e ActionEvent
     */
    void cmdExit_actionPerformed(ActionEvent e) {
        // Ends this frame; a later getInstance call may then build a new one.
        dispose();
    }
    
    /**
     * call when the selection of cboCompanyCode changes. reload the item in cboStaffName
     * according to the selected company
     *
     * @param e ActionEvent
     */
    void cboCompanyCode_actionPerformed(ActionEvent e) {
        // Index -1 means nothing is selected, and the staff list is then left as it was.
        if (cboCompanyCode.getSelectedIndex() != -1) {
            ECompany company = (ECompany) cboCompanyCode.getSelectedItem();
            ArrayList listStaffName = mPrevEmployTranEnquiry.getStaffName(company.getCompanyID());
            Object[] ob = listStaffName.toArray();
            
            // Empties and refills the existing combo in place, since jbInit has already added it
            // to the panel; "--ALL--" goes last again.
            cboStaffName.removeAllItems();
            for (int i = 0; i < ob.length; i++) {
                cboStaffName.addItem(ob[i]);
            }
            cboStaffName.addItem("--ALL--");
            cboStaffName.setSelectedIndex(0);
            cboStaffName.setPopupWidth(300);
        }
    }

    /**
     * This class extends the DefaultTableModel
     */
    private class TransactionTable extends DefaultTableModel {
        /**
         * call this method after the updating of TableModel
         */
        public void updateData() {
            // Tells attached views that all rows may have changed.
            this.fireTableDataChanged();
        }
        
        /**
         * constructor
         */
        public TransactionTable(Vector data, Vector columnNames) {
            super(data, columnNames);
        }
        
        /**
         * set the column type
         */
        public Class getColumnClass(int col) {
            // The column type is taken from the value in row 0; a null there gives Object. Since
            // tableInit stores only Strings, the result is String.
            Object ob = getValueAt(0, col);
            if (ob == null) {
                return Object.class;
            }
            return ob.getClass();
        }
        
        /**
         * set the cell editable attribute
         */
        public boolean isCellEditable(int row, int col) {
            // Every cell is read-only, so the table is for display only.
            return false;
        }
    }
}
