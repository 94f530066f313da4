/*
 * Shows and edits one staff member's IR56E records for one company: a header of three remuneration
 * amounts, a Yes/No quarters choice and three previous-employer lines, plus a panel showing two
 * quarters entries. The constructor builds the widgets, counts stored rows through the logic
 * object and sets the starting state; the scroll bar and Find load entries into row 1 or row 2 via
 * refreshTableFields, which queries the IR56E table itself. Add and Modify set intAction_Type and
 * enable Save and Unsave; Save validates, writes and reloads, while Unsave only reloads. The
 * selected row is whichever entry-number box has the Color.GREEN background.
 */
package hk.com.calmelia.veltelix.gui;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslLine_hor;
import hk.com.calmelia.veltelix.gui.component.JAslLine_ver;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56E;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.print.Printable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.border.Border;
import com.borland.jbcl.layout.XYConstraints;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Arrays;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import hk.com.calmelia.veltelix.gui.component.JAslInputOptionPane;
import java.awt.event.MouseEvent;
import javax.swing.event.AncestorEvent;

/**
 * <p>Description: staff IR56E records (quarters provided by the employer).</p>
 */
public class FStaffInfo_IR56E
        extends JInternalFrame
        implements Printable
{

    /**
     * Model object that supplies record counts and entry-number lists and performs saves, head
     * updates and deletes; the two GetIR56EInfo methods query the table themselves instead.
     */
    MStaffInfo_IR56E logic = null;
    /**
     * Used only by the two copy-address handlers, which ask it for the staff member's address.
     */
    MStaffInfo m_staff_info = null;
    /**
     * Opened as the frame is built; the constructor's finally block closes it and sets it to null.
     */
    Connection conn = DBAccess.connect("");
    /**
     * Stored QUAR_PROV values in the same order as the items init() puts in cboParticulars, so
     * index 0 means Yes and index 1 means No; CommonFunction.SetSelectItem and GetSelectItem are
     * handed this array to convert between stored text and combo selection.
     */
    String[] strYN =
            {
            "Yes", "No"};
    /**
     * Stored QUAR_TYPE values for row 1, listed in the same order as the items init() adds to
     * cmbQE1QuarType; keep the two in step when adding a type.
     */
    String[] strQuarType1 =
            {
            "House", "Flat", "Hotel", "Room"
    };
    /**
     * Row 2 copy of the quarter-type values, paired with cmbQE2QuarType in the same way.
     */
    String[] strQuarType2 =
            {
            "House", "Flat", "Hotel", "Room"};
    /**
     * Frame-level result set: cmdUnsave assigns to it and the constructor's finally block closes
     * it; other methods declare a local rst that hides this field.
     */
    ResultSet rst = null;
    /**
     * Pending save mode read by cmdSave and cmdUnsave: cmdAdd sets 0 (insert), cmdModify sets 1
     * (update), and the update branch of cmdUnsave resets it to -99. cmdSave can switch between 0
     * and 1 depending on the Yes/No choice and on whether an entry-0 row exists.
     */
    int intAction_Type = 0;
    /**
     * Placeholder identity and header values; the constructor overwrites all five with its
     * arguments before the first query.
     */
    String Staff_HKId = "1001";
    long Company_Id = 1003l;
    String Staff_Name = "testStaff";
    String Company_Name = "testComp";
    String Commencement_Date = "01-01-2000";
    /**
     * Entry numbers from logic.GetIR56EEntryNoList, refetched before most reloads. Callers treat a
     * first element of -99 as no stored entries and 0 as the entry-0 row that carries header data
     * without quarters; Arrays.binarySearch is run on it, so it is assumed sorted ascending.
     */
    int[] EntryNoList;
    java.util.Date calendar;
    int datefieldNo = -1;
    /**
     * 1 when the combo showed Yes at the last validateFormDate call, else 0; cmdSave reads it to
     * decide whether a blank amount in the selected row is an error. It is refreshed only when the
     * quarters panel is visible during Save.
     */
    int QuarterProvide = 0;
    /**
     * Yes/No state (1 or 0) recorded when Modify is pressed and after each save; cmdSave uses a 0
     * here to turn an update into an insert when the user has switched to Yes, and
     * cboParticulars_actionPerformed uses it to decide whether to prefill row 1.
     */
    int preQuarterProvide = 0;
    /**
     * Whether the combo was on Yes before its latest change; cboParticulars_actionPerformed
     * compares against it to detect a switch from No to Yes.
     */
    boolean preIsYes = false;
    /**
     * Set by cboParticulars_actionPerformed when the choice moves from No to Yes; cmdSave then
     * calls DeleteFromIR56EAllDetailsExceptOne before writing, and cmdSave, cmdUnsave and the
     * combo handler reset it to false.
     */
    boolean NoToYes = false;
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout2 = new XYLayout();
    JPanel jPanel2 = new JPanel();
    XYLayout xYLayout3 = new XYLayout();
    JLabel lblIR56E = new JLabel();
    JLabel lblStaffName = new JLabel();
    JTextField txtStaffName = new JTextField();
    JLabel lblCompanyName = new JLabel();
    JTextField txtCompanyName = new JTextField();
    JLabel lblTermOf = new JLabel();
    JLabel lblTermA = new JLabel();
    JTextField txtTermA = new JTextField(new JAslNumberDocument(9, 2), "", 0);
    JTextField txtTermB = new JTextField(new JAslNumberDocument(9, 2), "", 0);
    JTextField txtTermC = new JTextField(new JAslNumberDocument(9, 2), "", 0);
    JLabel lblTermB = new JLabel();
    JLabel lblTermC = new JLabel();
    JLabel lblParticulars = new JLabel();
    JComboBox cboParticulars = new JComboBox();
    JPanel jPanel3 = new JPanel();
    XYLayout xYLayout4 = new XYLayout();
    JAslLine_hor jAslLine_hor1 = new JAslLine_hor();
    JAslLabel alblAddress = new JAslLabel();
    JAslLine_hor jAslLine_hor2 = new JAslLine_hor();
    JAslLine_ver jAslLine_ver1 = new JAslLine_ver();
    JAslLabel alblNature = new JAslLabel();
    JAslLine_ver jAslLine_ver2 = new JAslLine_ver();
    JAslLabel alblPeriod = new JAslLabel();
    JAslLine_ver jAslLine_ver3 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver4 = new JAslLine_ver();
    JAslLine_hor jAslLine_hor3 = new JAslLine_hor();
    JAslLine_ver jAslLine_ver5 = new JAslLine_ver();
    JLabel lblFrom = new JLabel();
    JLabel lblTo = new JLabel();
    JAslLine_hor jAslLine_hor4 = new JAslLine_hor();
    JLabel lblMonthly = new JLabel();
    JAslLine_ver jAslLine_ver6 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver7 = new JAslLine_ver();
    JAslLabel alblPaidToLandlord = new JAslLabel();
    JAslLine_hor jAslLine_hor5 = new JAslLine_hor();
    JAslLine_ver jAslLine_ver8 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver9 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver10 = new JAslLine_ver();
    JLabel lblEmployer = new JLabel();
    JLabel lblEmployee = new JLabel();
    JAslLabel alblRefunded = new JAslLabel();
    JAslLabel alblPaidToEmployer = new JAslLabel();

    // COMPLIMENT LABEL
    JPanel jPanel4 = new JPanel();
    XYLayout xYLayout5 = new XYLayout();
    Border border1;
    // COMPLIMENT ADDRESS
    JPanel jPanel5 = new JPanel();
    Border border2;
    JAslLine_hor jAslLine_hor6 = new JAslLine_hor();
    JLabel lblNameAndAddress = new JLabel();
    /**
     * Previous-employer lines; Validate also rejects any of them longer than 40 characters.
     */
    JTextField txtNameAddress1 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
    JTextField txtNameAddress2 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
    JTextField txtNameAddress3 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
    JLabel lblDateOfCommencement = new JLabel();
    /**
     * Shows the commencement date passed to the constructor, and its text is what Save and Delete
     * send as the commencement date.
     */
    JFormattedTextField txtCommencement = new JFormattedTextField();
    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JAslButton cmdFind = new JAslButton();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdUnsave = new JAslButton();
    JAslButton cmdPrintScreen = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    /**
     * Pages through entries two at a time: for more than two entries a value v shows
     * EntryNoList[v-1] in row 1 and EntryNoList[v] in row 2, so the range is kept at minimum 1,
     * maximum equal to the entry count and visible amount 1.
     */
    JScrollBar ScrollBarE = new JScrollBar();
    JAslButton copy_address_to_qe1_jbutton = new JAslButton();
    JTextField txtQE1Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
    /**
     * Both patterns have no fraction digits, so format rounds to a whole number with
     * DecimalFormat's default half-even rounding: 1234.5 gives 1234 and 1235.5 gives 1236. cmdSave
     * and isOutOfLimit9 format and reparse with formatter to round amounts; formatter9 is used
     * when showing header amounts.
     */
    NumberFormat formatter = new DecimalFormat("#######");
    NumberFormat formatter9 = new DecimalFormat("#########");
    double dblTemp = 0.0;
    int intTemp = 0;
    /**
     * Resources of the two-argument GetIR56EInfo query, released by closeConn. Each query
     * reassigns these fields, so closeConn must run before the next two-argument query or the
     * earlier statement and connection are no longer reachable from here.
     */
    Connection myConnReturn = null;
    PreparedStatement prestmt1Return = null;
    ResultSet rsTempReturn = null;
    /**
     * Same trio for the three-argument GetIR56EInfo query, released by closeConn3;
     * refreshTableFields and refreshTableHead call it in their finally blocks.
     */
    Connection myConnReturn3 = null;
    PreparedStatement prestmt1Return3 = null;
    ResultSet rsTempReturn3 = null;
    JTextField txtQE1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE1RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE1EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JComboBox cmbQE1QuarType = new JComboBox();
    JFormattedTextField txtQE1To = new JFormattedTextField();
    JTextField txtQE1 = new JTextField();
    JFormattedTextField txtQE1From = new JFormattedTextField();
    JAslButton copy_address_to_qe2_jbutton = new JAslButton();
    JTextField txtQE2Addr1=  new JTextField(new JLimitedLengthDoucument(45), "",0);
    JTextField txtQE2Addr2=  new JTextField(new JLimitedLengthDoucument(45), "",0);
    JTextField txtQE2Addr3=  new JTextField(new JLimitedLengthDoucument(305), "",0);
    JTextField txtQE2 = new JTextField();
    JFormattedTextField txtQE2From = new JFormattedTextField();
    JComboBox cmbQE2QuarType = new JComboBox();
    JTextField txtQE2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE2RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JTextField txtQE2EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);
    JFormattedTextField txtQE2To = new JFormattedTextField();
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel6 = new JPanel();
    /**
     * Owner frame for the modal date dialog opened by the date fields' mouse handlers.
     */
    JFrame parent = null;
    /**
     * Row being added or checked: cmdAdd sets 1 or 2 and isAllNumberPositive recomputes it from
     * the green row; -1 means neither row.
     */
    int cursorRow = -1;
    XYLayout xYLayout6 = new XYLayout();
    JAslButton cmdRemove = new JAslButton();
    XYLayout xYLayout7 = new XYLayout();
    /**
     * Frame handed out by getInstance while it stays visible.
     */
    private static FStaffInfo_IR56E instance = null;
    
    /**
     * Returns the open window, creating a new one when none is visible.
     */
    public static synchronized FStaffInfo_IR56E getInstance(JFrame parent, String strStaffId, long lngCompanyId,
            String strStaffName, String strCompanyName, String strCommencementDate)
    {
        // A hidden or never-created frame is replaced; while the previous one is visible its staff
        // and company stay in force and the new arguments are ignored.
        if (instance == null || !instance.isVisible()) {
            instance = new FStaffInfo_IR56E(parent, strStaffId, lngCompanyId,
                    strStaffName, strCompanyName, strCommencementDate);
        }
        return instance;
    }

    /**
     * Constructor
     * @param parent  JFrame
     * @param strStaffId String
     * @param lngCompanyId long
     * @param strStaffName String
     * @param strCompanyName String
     * @param strCommencementDate String
     */
    public FStaffInfo_IR56E(JFrame parent, String strStaffId, long lngCompanyId,
            String strStaffName, String strCompanyName, String strCommencementDate)
    {
        // Title, not resizable, closable; this constructor form leaves maximizable and iconifiable
        // off, and init() turns iconifiable on later.
        super("StaffInfo_IR56E", false, true);
        this.parent = parent;
        Staff_HKId = strStaffId;
        Company_Id = lngCompanyId;
        Staff_Name = strStaffName;
        Company_Name = strCompanyName;
        Commencement_Date = strCommencementDate;
        logic = new MStaffInfo_IR56E();
        m_staff_info = new MStaffInfo();
        try {
            // Order matters: jbInit creates the widgets and listeners, init fills the combos that
            // the index checks below rely on, and SetCaption then swaps in localised texts.
            jbInit();

            init();
            SetCaption();
            WorkingEnvironment.desktopPane.add(this, "South");

            // Scroll range follows the stored count: with 3 rows the maximum becomes 3 and,
            // because minimum and visible amount are 1, the bar can take the values 1 and 2.
            long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
            ScrollBarE.setMaximum((int) recordCount);
            if (recordCount > 0) {
                ScrollBarE.setVisibleAmount(1);
                ScrollBarE.setMinimum(1);
            }
            // No stored rows: hide the quarters panel, empty and disable the header, and disable
            // Modify, Delete and Find.
            if (recordCount == 0) {
                jPanel4.setVisible(false); // compliment panel
                SetDataToNullAndEnble(3, false);
                cmdModify.setEnabled(false);
                cmdDelete.setEnabled(false);
                cmdFind.setEnabled(false);
            } else if (recordCount == 1) {
                cboParticulars.setEnabled(false);
                ResultSet rst = null;
                String strQuarters = null;
                // The two-argument query leaves its rows in rsTempReturn; closeConn in the finally
                // block releases them.
                GetIR56EInfo(Staff_HKId, Company_Id);
                rst = rsTempReturn;
                if (rst != null && rst.next()) {
                    strQuarters = rst.getString("QUAR_PROV");
                    txtStaffName.setEnabled(false);
                    txtCompanyName.setEnabled(false);
                    txtCommencement.setEnabled(false);

                    txtStaffName.setText(Staff_Name);
                    txtStaffName.moveCaretPosition(0);
                    txtCompanyName.setText(Company_Name);
                    txtCompanyName.moveCaretPosition(0);
                    txtCommencement.setText(Commencement_Date);

                    if (strQuarters.equalsIgnoreCase("NO")) {
                        cboParticulars.setEnabled(false);
                        cmdAdd.setEnabled(false);

                        jPanel4.setVisible(false); // compliment panel
                    } else {
                        SetDataEnableAndColor(true, Color.GREEN, 1);
                        SetComDataEnableAndColor(true, Color.GREEN);
                        SetDataEnableAndColor(true, this.getBackground(), 2);
                    }
                }
            } else if (recordCount > 1) {
                cboParticulars.setEnabled(false);
                txtStaffName.setEnabled(false);
                txtCompanyName.setEnabled(false);
                txtCommencement.setEnabled(false);
                txtStaffName.setText(Staff_Name);
                txtCompanyName.setText(Company_Name);
                txtStaffName.moveCaretPosition(0);
                txtCompanyName.moveCaretPosition(0);
                txtCommencement.setText(Commencement_Date);
                SetDataEnableAndColor(true, Color.GREEN, 1);
                SetComDataEnableAndColor(true, Color.GREEN);
                SetDataEnableAndColor(true, this.getBackground(), 2);
            }
            if ((long) 0 == recordCount) {
                txtStaffName.setText("");
                txtCompanyName.setText("");
                txtCommencement.setText("");
            }
            // Header fields start read-only; Add and Modify make them editable.
            SetComDataEditableAndColor(false, this.getBackground());

            cboParticulars.setEnabled(false);
            if (1 == cboParticulars.getSelectedIndex()) {
                cmdAdd.setEnabled(false);
                cmdDelete.setEnabled(false);
            } else {
                cmdAdd.setEnabled(true);
                cmdDelete.setEnabled(true);
            }
            // Selecting No here fires cboParticulars_actionPerformed, which hides the quarters
            // panel and empties both rows.
            if ((long) 0 == recordCount) {
                cboParticulars.setSelectedIndex(1);
            }
            setDataEditable(false);
            
            // Row 1 becomes the green row only if it already holds an entry number at this point.
            if(txtQE1.getText().equals("")){
            }else{
                SetDataEnableAndColor(true, Color.green, 1);
                txtQE1.requestFocus();
            }
            // Quarter-type combos and copy buttons start disabled; Add, Modify, the combo handler
            // or a focus change during editing turn them on.
            cmbQE1QuarType.setEnabled(false);
            cmbQE2QuarType.setEnabled(false);
            copy_address_to_qe1_jbutton.setEnabled(false);
            copy_address_to_qe2_jbutton.setEnabled(false);
        } catch (Exception e) {
            // Any setup failure is shown as a dialog; the frame still exists and the finally block
            // still releases resources.
            JAslMessagePane.showMessageDialog(this, e.toString());
        } finally {
            // Releases the frame-level result set, the two-argument query resources and the
            // construction-time connection, whether or not the setup above threw.
            if (this.rst != null) {
                try {
                    this.rst.close();
                    this.rst = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            closeConn();
            try {
                if (conn != null) {
                    conn.close();
                    conn = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Seeds preIsYes with the final combo choice so the first switch to Yes can be recognised
        // as coming from No.
        if (cboParticulars.getSelectedIndex() == 0) {
            preIsYes = true;
        } else {
            preIsYes = false;
        }
        CommonFunction.SetTextBoxColor(jPanel1,
                Color.gray);
    }


    /**
     * Creates labels, buttons and fields with English default texts, attaches listeners, and
     * places each component at a fixed x, y, width and height; SetCaption later replaces most
     * texts with resource strings.
     */
    private void jbInit() throws Exception {
        border1 = BorderFactory.createLineBorder(Color.blue,2);
        border2 = BorderFactory.createLineBorder(Color.red,2);
        jPanel1.setLayout(xYLayout2);
        jPanel2.setLayout(xYLayout3);
        lblIR56E.setFont(new Font("Dialog", 1, 16));
        lblIR56E.setText("I.R. 56E");
        lblStaffName.setText("Staff Name");
        lblCompanyName.setText("Company Name");
        lblTermOf.setToolTipText("");
        lblTermOf.setText("Term of Employment:");
        lblTermA.setText("(a) Monthly Rate of Fixed Remuneration HK$");
        lblTermA.setToolTipText("");
        txtStaffName.setText("");
        txtStaffName.setHorizontalAlignment(JTextField.LEFT);
        
        lblTermB.setText("(b) Monthly Rate of Allowances (e.g. Cost of Living)          HK$");
        lblTermB.setToolTipText("");
        lblTermB.setVerifyInputWhenFocusTarget(true);
        lblTermC.setText("(c) Fluctuating Emoluments (e.g. Commission, Bonus, Gratuity) HK$");
        lblTermC.setToolTipText("");
        lblParticulars.setToolTipText("");
        lblParticulars.setText("Particulars of Quarters provided");
        jPanel3.setLayout(xYLayout4);
        alblAddress.setText("Address\nof\nQuarter");
        alblNature.setText("Nature\nof\nQuarter");
        alblPeriod.setText("Period provided\n(dd-mmm-yyyy)");
        lblFrom.setToolTipText("");
        lblFrom.setVerifyInputWhenFocusTarget(true);
        lblFrom.setText("From");
        lblTo.setText("To");
        lblMonthly.setToolTipText("");
        lblMonthly.setText("Monthly Rent(HK$)");
        alblPaidToLandlord.setText("Paid To\nLandlord by");
        lblEmployer.setText("Employer");
        lblEmployee.setText("Employee");
        alblRefunded.setText("Refunded\nto\nEmplyer");
        alblPaidToEmployer.setToolTipText("");
        alblPaidToEmployer.setText("Paid to\nEmployer  by\nEmployee");
        jPanel4.setLayout(xYLayout5);
        jPanel4.setBackground(Color.white);
        jPanel4.setDebugGraphicsOptions(0);
        jPanel5.setLayout(xYLayout7);
        lblNameAndAddress.setText("Name and Address of Previous Hong Kong Employer:");
        lblNameAndAddress.setToolTipText("");
        lblDateOfCommencement.setText("Date of Commencement of Employment");
        lblDateOfCommencement.setToolTipText("");
        txtCommencement.setAlignmentX((float) 0.5);
        txtCommencement.setText("");
        txtCommencement.addMouseListener(new FStaffInfo_IR56E_txtCommencement_mouseAdapter(this));
        cmdAdd.setToolTipText("");
        cmdAdd.setMargin(new Insets(1, 1, 1, 1));
        cmdAdd.setText("Add");
        cmdAdd.addActionListener(new FStaffInfo_IR56E_cmdAdd_actionAdapter(this));
        cmdModify.setMinimumSize(new Dimension(41, 23));
        cmdModify.setMargin(new Insets(1, 1, 1, 1));
        cmdModify.setText("Modify");
        cmdModify.addActionListener(new FStaffInfo_IR56E_cmdModify_actionAdapter(this));
        cmdDelete.setMargin(new Insets(1, 1, 1, 1));
        cmdDelete.setText("Delete");
        cmdDelete.addActionListener(new FStaffInfo_IR56E_cmdDelete_actionAdapter(this));
        cmdFind.setMaximumSize(new Dimension(39, 23));
        cmdFind.setMargin(new Insets(1, 1, 1, 1));
        cmdFind.setText("Find");
        cmdFind.addActionListener(new FStaffInfo_IR56E_cmdFind_actionAdapter(this));
        cmdSave.setMaximumSize(new Dimension(33, 23));
        cmdSave.setMargin(new Insets(1, 1, 1, 1));
        cmdSave.setText("Save");
        cmdSave.addActionListener(new FStaffInfo_IR56E_cmdSave_actionAdapter(this));
        cmdUnsave.setMaximumSize(new Dimension(45, 23));
        cmdUnsave.setMargin(new Insets(1, 1, 1, 1));
        cmdUnsave.setText("Unsave");
        cmdUnsave.addActionListener(new FStaffInfo_IR56E_cmdUnsave_actionAdapter(this));
        cmdPrintScreen.setMaximumSize(new Dimension(67, 23));
        cmdPrintScreen.setMargin(new Insets(1, 1, 1, 1));
        cmdPrintScreen.setText("Print Screen");
        cmdPrintScreen.addActionListener(new FStaffInfo_IR56E_cmdPrintScreen_actionAdapter(this));
        cmdExit.setMaximumSize(new Dimension(25, 23));
        cmdExit.setMargin(new Insets(1, 1, 1, 1));
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FStaffInfo_IR56E_cmdExit_actionAdapter(this));
        cboParticulars.addActionListener(new FStaffInfo_IR56E_cboParticulars_actionAdapter(this));
        this.addKeyListener(new FStaffInfo_IR56E_this_keyAdapter(this));
        // The starting range 1 to 10 is replaced in the constructor with one based on the stored
        // entry count.
        ScrollBarE.setBlockIncrement(1);
        ScrollBarE.setMaximum(10);
        ScrollBarE.setMinimum(1);
        ScrollBarE.setValue(1);
        ScrollBarE.setVisibleAmount(1);
        ScrollBarE.setMaximumSize(new Dimension(16, 32767));
        ScrollBarE.setMinimumSize(new Dimension(16, 5));
        ScrollBarE.addAdjustmentListener(new FStaffInfo_IR56E_ScrollBarE_adjustmentAdapter(this));
        // Both copy buttons use the same resource key for their label and call their handler from
        // an anonymous listener.
        copy_address_to_qe1_jbutton.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_copy_address_jbutton_text"));
        copy_address_to_qe1_jbutton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent action_event) { handle_copy_address_to_qe1_jbutton_action_event(action_event); }});
        txtQE1Addr1.setText("");
        txtQE1Addr1.addFocusListener(new FStaffInfo_IR56E_txtQE1Addr1_focusAdapter(this));
        txtQE1Addr3.setText("");
        txtQE1Addr3.addActionListener(new FStaffInfo_IR56E_txtQE1Addr3_actionAdapter(this));
        
        txtQE1RefundTOEE.setText("");
        txtQE1RefundTOEE.addFocusListener(new FStaffInfo_IR56E_txtQE1RefundTOEE_focusAdapter(this));
        
        cmbQE1QuarType.setSelectedIndex(-1);
        cmbQE1QuarType.addFocusListener(new FStaffInfo_IR56E_cmbQE1QuarType_focusAdapter(this));
        txtQE1Addr2.setText("");
        txtQE1Addr2.addFocusListener(new FStaffInfo_IR56E_txtQE1Addr2_focusAdapter(this));
        txtQE1ERPaidToLandLord.setText("");
        txtQE1ERPaidToLandLord.addFocusListener(new FStaffInfo_IR56E_txtQE1ERPaidToLandLord_focusAdapter(this));
        txtQE1To.setText("");
        txtQE1To.addFocusListener(new FStaffInfo_IR56E_txtQE1To_focusAdapter(this));
        txtQE1To.addMouseListener(new FStaffInfo_IR56E_txtQE1To_mouseAdapter(this));
        txtQE1.setEnabled(false);
        txtQE1.setText("");
        txtQE1.addFocusListener(new FStaffInfo_IR56E_txtQE1_focusAdapter(this));
        txtQE1EEPaidToLandLord.setText("");
        txtQE1EEPaidToLandLord.addFocusListener(new FStaffInfo_IR56E_txtQE1EEPaidToLandLord_focusAdapter(this));
        txtQE1From.setText("");
        txtQE1From.addFocusListener(new FStaffInfo_IR56E_txtQE1From_focusAdapter(this));
        txtQE1From.addMouseListener(new FStaffInfo_IR56E_txtQE1From_mouseAdapter(this));
		this.setNormalBounds(new Rectangle(10, 10, 641, 494));
        this.setResizable(false);
        this.getContentPane().setBackground(Color.white);
        this.setAlignmentX((float)1.0);
        this.setAlignmentY((float)1.0);
        this.getContentPane().setLayout(xYLayout1);
        txtQE1EEPaidTOER.setText("");
        txtQE1EEPaidTOER.addFocusListener(new FStaffInfo_IR56E_txtQE1EEPaidTOER_focusAdapter(this));
        copy_address_to_qe2_jbutton.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_copy_address_jbutton_text"));
        copy_address_to_qe2_jbutton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent action_event) { handle_copy_address_to_qe2_jbutton_action_event(action_event); }});
        txtQE2Addr2.setText("");
        txtQE2Addr2.addFocusListener(new FStaffInfo_IR56E_txtQE2Addr2_focusAdapter(this));
        txtQE2Addr3.setText("");
        txtQE2.setEnabled(false);
        txtQE2.setText("");
        txtQE2.addActionListener(new FStaffInfo_IR56E_txtQE2_actionAdapter(this));
        txtQE2.addFocusListener(new FStaffInfo_IR56E_txtQE2_focusAdapter(this));
        txtQE2Addr1.addFocusListener(new FStaffInfo_IR56E_txtQE2Addr1_focusAdapter(this));
        txtQE2Addr1.addActionListener(new FStaffInfo_IR56E_txtQE2Addr1_actionAdapter(this));
        txtQE2Addr3.addFocusListener(new FStaffInfo_IR56E_txtQE2Addr3_focusAdapter(this));
        txtQE2From.setText("");
        txtQE2From.addFocusListener(new FStaffInfo_IR56E_txtQE2From_focusAdapter(this));
        txtQE2From.addAncestorListener(new FStaffInfo_IR56E_txtQE2From_ancestorAdapter(this));
        txtQE2From.addMouseListener(new FStaffInfo_IR56E_txtQE2From_mouseAdapter(this));
        cmbQE2QuarType.setSelectedIndex(-1);
        cmbQE2QuarType.addFocusListener(new FStaffInfo_IR56E_cmbQE2QuarType_focusAdapter(this));
        txtQE2EEPaidToLandLord.setText("");
        txtQE2EEPaidToLandLord.addFocusListener(new FStaffInfo_IR56E_txtQE2EEPaidToLandLord_focusAdapter(this));
        txtQE2To.setText("");
        txtQE2To.addMouseListener(new FStaffInfo_IR56E_txtQE2To_mouseAdapter(this));
        txtQE2To.addAncestorListener(new FStaffInfo_IR56E_txtQE2To_ancestorAdapter(this));
        txtQE2To.addFocusListener(new FStaffInfo_IR56E_txtQE2To_focusAdapter(this));
        txtQE2ERPaidToLandLord.setText("");
        txtQE2ERPaidToLandLord.addFocusListener(new FStaffInfo_IR56E_txtQE2ERPaidToLandLord_focusAdapter(this));
        
        txtQE2RefundTOEE.setText("");
        txtQE2RefundTOEE.addFocusListener(new FStaffInfo_IR56E_txtQE2RefundTOEE_focusAdapter(this));
        
         txtQE2EEPaidTOER.setText("");
        txtQE2EEPaidTOER.addFocusListener(new FStaffInfo_IR56E_txtQE2EEPaidTOER_focusAdapter(this));

        txtCompanyName.setFont(new Font("SansSerif", 0, 11));
        txtCompanyName.setHorizontalAlignment(JTextField.LEFT);
        cboParticulars.addKeyListener(new FStaffInfo_IR56E_cboParticulars_keyAdapter(this));
        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(null);
        xYLayout1.setWidth(786);
        xYLayout1.setHeight(527);
        jPanel5.setBackground(Color.white);
        jPanel5.setBorder(null);
        txtTermA.addFocusListener(new FStaffInfo_IR56E_txtTermA_focusAdapter(this));
        txtTermB.addFocusListener(new FStaffInfo_IR56E_txtTermB_focusAdapter(this));
        txtTermC.addFocusListener(new FStaffInfo_IR56E_txtTermC_focusAdapter(this));
        txtNameAddress1.addFocusListener(new FStaffInfo_IR56E_txtNameAddress1_focusAdapter(this));
        txtNameAddress2.addFocusListener(new FStaffInfo_IR56E_txtNameAddress2_focusAdapter(this));
        txtNameAddress3.addFocusListener(new FStaffInfo_IR56E_txtNameAddress3_focusAdapter(this));
        jPanel6.setLayout(xYLayout6);
        jPanel6.setBackground(Color.white);
        jPanel6.setBorder(null);
        cmdRemove.setText("Remove Records");
        cmdRemove.addActionListener(new FStaffInfo_IR56E_cmdRemove_actionAdapter(this));
        cmdRemove.setActionCommand("Remove");
        cmdRemove.setMargin(new Insets(1, 1, 1, 1));
        jPanel3.setBackground(Color.white);
        jPanel1.setBackground(Color.white);
        jAslLine_hor3.setAlignmentX((float)0.5);
        txtTermA.setHorizontalAlignment(JTextField.LEFT);
        txtTermB.setHorizontalAlignment(JTextField.LEFT);
        txtTermC.setHorizontalAlignment(JTextField.LEFT);
        txtNameAddress1.setHorizontalAlignment(JTextField.LEFT);
        txtNameAddress2.setHorizontalAlignment(JTextField.LEFT);
        txtNameAddress3.setHorizontalAlignment(JTextField.LEFT);
        jPanel2.add(lblStaffName, new XYConstraints(107, 10, 70, 18));
        jPanel2.add(txtStaffName, new XYConstraints(180, 10, 180, 20));
        jPanel2.add(lblTermOf, new XYConstraints(5, 30, 130, 18));
        jPanel2.add(lblParticulars, new XYConstraints(5, 95, 255, 18));
        jPanel2.add(lblIR56E, new XYConstraints(0, 8, 83, 20));
        jPanel2.add(lblTermC, new XYConstraints(136, 72, 449, 14));
        jPanel2.add(lblTermB, new XYConstraints(136, 51, 448, 18));
        jPanel2.add(txtCompanyName, new XYConstraints(587, 9, 161, 20));
        jPanel2.add(txtTermA, new XYConstraints(587, 29, 161, 20));
        jPanel2.add(txtTermB, new XYConstraints(587, 49, 161, 20));
        jPanel2.add(txtTermC, new XYConstraints(587, 69, 161, 20));
        jPanel2.add(lblTermA, new XYConstraints(136, 34, 448, 18));
        jPanel2.add(cboParticulars, new XYConstraints(261, 92, 130, 20));
        jPanel2.add(lblCompanyName, new XYConstraints(415, 10, 95, 18));
        jPanel1.add(jPanel5, new XYConstraints(5, 395, 750, 69));
        jPanel6.add(cmdAdd, new XYConstraints(2, 2, 61, 29));
        jPanel6.add(cmdModify, new XYConstraints(65, 2, 61, 29));
        jPanel6.add(cmdDelete, new XYConstraints(128, 2, 61, 29));
        jPanel6.add(cmdRemove, new XYConstraints(191, 2, 110, 29));
        jPanel6.add(cmdExit, new XYConstraints(676, 2, 61, 29));
        jPanel6.add(cmdFind, new XYConstraints(340, 2, 61, 29));
        jPanel6.add(cmdSave, new XYConstraints(404, 2, 61, 29));
        jPanel6.add(cmdUnsave, new XYConstraints(467, 2, 61, 29));
        jPanel6.add(cmdPrintScreen, new XYConstraints(530, 2, 110, 29));
        // The quarters panel holds row 1 at y 21 to 80 and row 2 at y 105 to 164, each with an
        // entry-number box, three address lines, type, dates and four amounts, and the scroll bar
        // along the right edge.
        jPanel1.add(jPanel4, new XYConstraints(5, 211, 760, 180));
        jPanel1.add(jPanel6, new XYConstraints(8, 490, 754, 33));
        jPanel4.add(txtQE1From, new XYConstraints(186, 21, 88, 20));
        jPanel4.add(txtQE1EEPaidTOER, new XYConstraints(628, 21, 88, 20));
        jPanel4.add(txtQE1RefundTOEE, new XYConstraints(539, 21, 88, 20));
        jPanel4.add(txtQE1EEPaidToLandLord, new XYConstraints(362, 21, 88, 20));
        jPanel4.add(txtQE1To, new XYConstraints(274, 21, 88, 20));
        jPanel4.add(txtQE1ERPaidToLandLord, new XYConstraints(450, 21, 88, 20));
        jPanel4.add(cmbQE1QuarType, new XYConstraints(112, 21, 73, 20));
        jPanel4.add(txtQE1, new XYConstraints(1, 21, 20, 20));
        jPanel4.add(copy_address_to_qe1_jbutton,      new XYConstraints(15, 1, 250, 18));
        jPanel4.add(txtQE1Addr1,  new XYConstraints(23, 21, 88, 20));
        jPanel4.add(txtQE1Addr2,  new XYConstraints(23, 41, 88, 20));
        jPanel4.add(txtQE1Addr3,  new XYConstraints(23, 61, 88, 19));
        jPanel4.add(txtQE2From,  new XYConstraints(186, 105, 88, 20));
        jPanel4.add(txtQE2To,  new XYConstraints(274, 105, 88, 20));
        jPanel4.add(txtQE2EEPaidToLandLord,  new XYConstraints(362, 105, 88, 20));
        jPanel4.add(txtQE2ERPaidToLandLord,  new XYConstraints(450, 105, 88, 20));
        jPanel4.add(txtQE2RefundTOEE,  new XYConstraints(539, 105, 88, 20));
        jPanel4.add(txtQE2EEPaidTOER,  new XYConstraints(628, 105, 88, 20));
        jPanel4.add(cmbQE2QuarType,  new XYConstraints(112, 105, 73, 20));
        jPanel4.add(txtQE2,  new XYConstraints(1, 105, 20, 20));
        jPanel4.add(copy_address_to_qe2_jbutton, new XYConstraints(15,  85, 250, 18));
        jPanel4.add(txtQE2Addr1,  new XYConstraints(23, 105, 88, 19));
        jPanel4.add(txtQE2Addr2,  new XYConstraints(23, 125, 88, 19));
        jPanel4.add(txtQE2Addr3,  new XYConstraints(23, 145, 88, 19));
        jPanel4.add(ScrollBarE, new XYConstraints(727, 1, 20, 150));
        jPanel1.add(jPanel3, new XYConstraints(5, 119, 731, -1));
        jPanel5.add(jAslLine_hor6, new XYConstraints(5, 1, -1, -1));
        jPanel5.add(lblNameAndAddress, new XYConstraints(5, 1, 385, 24));
        jPanel5.add(lblDateOfCommencement, new XYConstraints(5, 46, 285, 18));
        jPanel5.add(txtNameAddress1, new XYConstraints(390, 4, 357, 20));
        jPanel5.add(txtNameAddress2, new XYConstraints(390, 25, 357, 20));
        jPanel5.add(txtNameAddress3, new XYConstraints(390, 45, 357, 20));
        jPanel5.add(txtCommencement, new XYConstraints(292, 43, 76, 20));
        jPanel3.add(jAslLine_hor1, new XYConstraints(5, 3, 714, 3));
        jPanel3.add(jAslLine_hor2, new XYConstraints(5, 79, 713, 2));
        jPanel3.add(lblFrom, new XYConstraints(196, 60, 55, 15));
        jPanel3.add(lblTo, new XYConstraints(287, 60, 38, 13));
        jPanel3.add(jAslLine_hor4, new XYConstraints(362, 19, 356, 2));
        jPanel3.add(lblMonthly, new XYConstraints(430, 5, 158, 15));
        jPanel3.add(jAslLine_ver6, new XYConstraints(538, 20, 1, 60));
        jPanel3.add(jAslLine_ver7, new XYConstraints(625, 20, 1, 60));
        jPanel3.add(jAslLine_ver2, new XYConstraints(167, 4, -1, -1));
        jPanel3.add(alblNature, new XYConstraints(113, 11, 69, 57));
        jPanel3.add(alblPeriod, new XYConstraints(223, 7, 124, 38));
        jPanel3.add(alblPaidToEmployer, new XYConstraints(640, 19, 82, 57));
        jPanel3.add(alblRefunded, new XYConstraints(548, 21, 74, 64));
        jPanel3.add(alblPaidToLandlord, new XYConstraints(371, 17, 162, 37));
        jAslLine_ver3.add(jAslLine_ver9);
        jPanel3.add(alblAddress, new XYConstraints(17, 10, 81, 62));
        jPanel3.add(lblEmployer, new XYConstraints(461, 60, 65, 15));
        jPanel3.add(lblEmployee, new XYConstraints(371, 60, 63, 15));
        jPanel1.add(jPanel2, new XYConstraints(5, 1, 758, 117));
        this.getContentPane().add(jPanel1, new XYConstraints(11, 2, 766, 600));
        jPanel3.add(jAslLine_ver5, new XYConstraints(271, 52, 1, 28));
        jPanel3.add(jAslLine_ver8, new XYConstraints(446, 53, 5, 27));
        jPanel3.add(jAslLine_hor3, new XYConstraints(186, 52, 176, 3));
        jPanel3.add(jAslLine_ver4, new XYConstraints(362, 3, 1, 77));
        jPanel3.add(jAslLine_hor5, new XYConstraints(362, 52, 176, 4));
        jPanel3.add(jAslLine_ver3, new XYConstraints(185, 4, 1, 75));
        jPanel3.add(jAslLine_ver1, new XYConstraints(100, 3,  1, 77));
        jPanel3.add(jAslLine_ver10, new XYConstraints(718, 4, 5, 76));
        jPanel3.add(jAslLine_ver9, new XYConstraints(5, 4, 5, 76));
        cmbQE1QuarType.setSelectedIndex(-1);
                cmbQE2QuarType.setSelectedIndex(-1);
		// Heavyweight popups for the three combos, so their lists are drawn in their own windows
		// rather than inside the frame's layered pane.
		cboParticulars.setLightWeightPopupEnabled(false);
		cmbQE1QuarType.setLightWeightPopupEnabled(false);
		cmbQE2QuarType.setLightWeightPopupEnabled(false);
	}

  /**
   * Replaces the English defaults from jbInit with resource strings for the current language; an
   * exception stops the remaining replacements, leaving those components with their defaults.
   */
  private void SetCaption() {
    try {
      //change the interface font to current locale language
      CommonFunction.SetFrameFonts(jPanel1);

      this.setTitle(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_CAPTION"));
      lblIR56E.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_IR56E"));
      lblStaffName.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_StaffName"));
      lblCompanyName.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_CompanyName"));
      lblTermOf.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_TermOf"));
      lblTermA.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_TermA"));

      lblTermB.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_TermB"));
      lblTermC.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_TermC"));
      lblParticulars.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Particulars"));

      alblAddress.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Address"));
      alblNature.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Nature"));
      alblPeriod.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Period"));

      lblFrom.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_From"));
      lblTo.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_To"));
      lblMonthly.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Monthly"));
      alblPaidToLandlord.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_PaidToLandlord"));

      lblEmployer.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Employer"));
      lblEmployee.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Employee"));
      alblRefunded.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Refunded"));
      alblPaidToEmployer.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_PaidToEmployer"));

      lblNameAndAddress.setText(WorkingEnvironment.getResouceString(
          "FStaffInfo_IR56E_NameAndAddress"));
      lblDateOfCommencement.setText(WorkingEnvironment.getResouceString(
          "FStaffInfo_IR56E_DateOfCommencement"));

      cmdAdd.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdAdd"));
      cmdModify.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdModify"));
      cmdExit.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdExit"));
      cmdDelete.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdDelete"));
      cmdFind.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdFind"));
      cmdUnsave.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdUnsave"));
      cmdSave.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdSave"));
      cmdRemove.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdRemoveStr"));
      cmdPrintScreen.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_cmdPrintScreen"));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Item order here must match strYN and the strQuarType arrays, because selections are converted
   * by array position. Also disables Save and Unsave, fills and locks the staff, company and
   * commencement fields, and sets the frame icon.
   */
  private void init() {
    cboParticulars.removeAllItems();
    cboParticulars.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Provide_Yes"));
    cboParticulars.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Provide_No"));

    cmbQE1QuarType.removeAllItems();
    cmbQE1QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_House"));
    cmbQE1QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Flat"));
    cmbQE1QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Hotel"));
    cmbQE1QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Room"));

    cmbQE2QuarType.removeAllItems();
    cmbQE2QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_House"));
    cmbQE2QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Flat"));
    cmbQE2QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Hotel"));
    cmbQE2QuarType.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56E_QuarType_Room"));

    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);

    txtStaffName.setEnabled(false);
    txtCompanyName.setEnabled(false);
    txtCommencement.setEnabled(false);

    txtStaffName.setText(Staff_Name);
    txtStaffName.moveCaretPosition(0);

    txtCompanyName.setText(Company_Name);
    txtCompanyName.moveCaretPosition(0);

    txtCommencement.setText(Commencement_Date);

    ImageIcon iconInternalFrame = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
    this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
    this.setIconifiable(true);

    cboParticulars.setEditable(false);
    cboParticulars.setBackground(Color.white);
  }

  /**
   * Makes row 1 the selected row: row 2 and the header go back to white, and row 1 turns green and
   * enabled. When row 1 has no entry number, SetDataToNull(1) first empties row 1 together with
   * the header amounts and previous-employer lines.
   */
  private void SetfocusGained() {
    //首先恢复页面原始状态
    SetDataEnableAndColor(getBackground(), 2);

    SetComDataColor(Color.GREEN, 1);

    String StrEntryNo = txtQE1.getText();
    if (!StrEntryNo.equals("")) {
      //当前记录号
      //如果有当前记录号，将其字符状态转换为数字
      long EntryNo = Long.parseLong(StrEntryNo, 10);
    }
    else {
      //如果没有记录，则初始化当前的内容
      try {
        SetDataToNull(1);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    //使能页面
    SetDataEnableAndColor(true, Color.GREEN, 1);

  }

  /**
   * Row 2 counterpart of SetfocusGained; when row 2 has no entry number only row 2's fields are
   * emptied, not the header.
   */
  private void SetfocusGained2() {
    //恢复到原始状态
    SetDataEnableAndColor(getBackground(), 1);

    SetComDataColor(Color.GREEN, 1);

    String StrEntryNo = txtQE2.getText();
    if (!StrEntryNo.equals("")) {
      //当前记录号
      //如果有当前记录号，将其字符状态转换为数字
      long EntryNo = Long.parseLong(StrEntryNo, 10);
    }
    else {
      //如果没有记录，则初始化当前的内容
      try {
        SetDataToNull(2);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    //使能页面
    SetDataEnableAndColor(true, Color.GREEN, 2);

    
  }

  /**
   * Empties every header field, including staff name, company name and commencement date.
   */
  private void clearHeads() {

    txtTermA.setText("");
    txtTermB.setText("");
    txtTermC.setText("");
    txtNameAddress1.setText("");
    txtNameAddress2.setText("");
    txtNameAddress3.setText("");

    txtCommencement.setText("");
    txtCompanyName.setText("");
    txtStaffName.setText("");
  }

  /**
   * Empties one quarters row without touching the header, unlike SetDataToNull(1); other row
   * numbers do nothing.
   */
  private void clearDataFields(int rowNo) {

    if (1 == rowNo) {
      txtQE1Addr1.setText("");
      txtQE1Addr2.setText("");
      txtQE1Addr3.setText("");
      txtQE1From.setText("");
      txtQE1To.setText("");
      txtQE1EEPaidTOER.setText("");
      txtQE1ERPaidToLandLord.setText("");
      txtQE1EEPaidToLandLord.setText("");
      txtQE1RefundTOEE.setText("");
      cmbQE1QuarType.setSelectedIndex( -1);
    }

    if (2 == rowNo) {
      txtQE2Addr1.setText("");
      txtQE2Addr2.setText("");
      txtQE2Addr3.setText("");
      txtQE2From.setText("");
      txtQE2To.setText("");
      txtQE2EEPaidTOER.setText("");
      txtQE2ERPaidToLandLord.setText("");
      txtQE2EEPaidToLandLord.setText("");
      txtQE2RefundTOEE.setText("");
      cmbQE2QuarType.setSelectedIndex( -1);
    }
  }

    // Put the information into the field
    // of the table
    private void refreshTableFields(long Entry_No, int rowNo) {

        // Loads entry Entry_No into row 1 or row 2. Row 1 also takes the header amounts, Yes/No
        // choice and previous-employer lines from the same database row, while row 2 takes
        // quarters data only. Amounts show as whole numbers, so a stored 12000.00 shows as 12000.
        // If no row matches, the fields keep their previous contents; errors show a dialog. The
        // finally block closes the result set and calls closeConn3 on every path, including the
        // early return.
        ResultSet rst = null;
        GetIR56EInfo(Staff_HKId, Company_Id, Entry_No);
        rst = this.rsTempReturn3;

        try {
            if (rst == null) {
                return;
            }
            if (rst.next()) {

                if (1 == rowNo) {
                    String strTemp = rst.getString("Fixed_remun");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter9.format(dblTemp);
                    }
                    this.txtTermA.setText(strTemp);

                    strTemp = rst.getString("Allowance");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter9.format(dblTemp);
                    }
                    this.txtTermB.setText(strTemp);

                    strTemp = rst.getString("Fluct_empl");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter9.format(dblTemp);
                    }
                    this.txtTermC.setText(strTemp);

                    CommonFunction.SetSelectItem(
                            cboParticulars, strYN, rst.getString("QUAR_PROV"));

                    // The entry number shown here is what Save, Delete, Modify and Find read back
                    // as the row's key.
                    this.txtQE1.setText(rst.getString("Entry_No"));

                    strTemp = rst.getString("QUAR_ADDR1");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE1Addr1.setText(strTemp);

                    strTemp = rst.getString("QUAR_ADDR2");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE1Addr2.setText(strTemp);

                    strTemp = rst.getString("QUAR_ADDR3");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE1Addr3.setText(strTemp);

                    strTemp = rst.getString("QUAR_TYPE");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    // Hands the stored type and strQuarType1 to SetSelectItem to pick the combo
                    // item; a null column is passed as an empty string.
                    CommonFunction.SetSelectItem(
                            cmbQE1QuarType, strQuarType1, strTemp);

                    // US symbols with a numeric pattern keep the text independent of the default
                    // locale; 5 March 2021 shows as 05-03-2021, the form validateDate and
                    // checkDateLogic parse back.
                    DateFormatSymbols formatSymbols =
                            new DateFormatSymbols(new Locale("en", "US"));
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",
                            formatSymbols);
                    java.sql.Date dteTemp = rst.getDate("DATE_FROM");
                    if (dteTemp == null) {
                        strTemp = "";
                    } else {
                        strTemp = format.format(dteTemp);
                    }


                    this.txtQE1From.setText(strTemp);
                    txtQE1From.setCaretPosition(0);
                    //Date the end of the QUARTERS OCCUPIED
                    dteTemp = rst.getDate("DATE_TO");
                    if (dteTemp == null) {
                        strTemp = "";
                    } else {
                        strTemp = format.format(dteTemp);
                    }

                    this.txtQE1To.setText(strTemp);
                    txtQE1To.setCaretPosition(0);

                    // Quarters amounts go through formatter rather than formatter9; both drop the
                    // decimals.
                    strTemp = rst.getString("ER_PAIDTO_LANDLORD");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE1ERPaidToLandLord.setText(strTemp);

                    strTemp = rst.getString("EE_PAIDTO_LANDLORD");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE1EEPaidToLandLord.setText(strTemp);

                    strTemp = rst.getString("REFUND_TO_EE");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE1RefundTOEE.setText(strTemp);

                    strTemp = rst.getString("EE_PAIDTO_ER");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE1EEPaidTOER.setText(strTemp);

                    strTemp = rst.getString("Name_Addr_Prev_Er1");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    this.txtNameAddress1.setText(strTemp);

                    strTemp = rst.getString("Name_Addr_Prev_Er2");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    this.txtNameAddress2.setText(strTemp);

                    strTemp = rst.getString("Name_Addr_Prev_Er3");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    this.txtNameAddress3.setText(strTemp);
                }
                // Row 2 fills only its own fields; the header keeps whatever row 1 or an earlier
                // load put there.
                if (2 == rowNo) {
                    this.txtQE2.setText(rst.getString("Entry_No"));
                    String strTemp = rst.getString("QUAR_ADDR1");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE2Addr1.setText(strTemp);

                    strTemp = rst.getString("QUAR_ADDR2");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE2Addr2.setText(strTemp);

                    strTemp = rst.getString("QUAR_ADDR3");
                    if (strTemp == null) {
                        strTemp = "";
                    }

                    this.txtQE2Addr3.setText(strTemp);

                    strTemp = rst.getString("QUAR_TYPE");
                    if (strTemp == null) {
                        strTemp = "";
                    }
                    CommonFunction.SetSelectItem(
                            cmbQE2QuarType, strQuarType2, strTemp);

                    DateFormatSymbols formatSymbols =
                            new DateFormatSymbols(new Locale("en", "US"));
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",
                            formatSymbols);
                    java.sql.Date dteTemp = rst.getDate("DATE_FROM");
                    if (dteTemp == null) {
                        strTemp = "";
                    } else {
                        strTemp = format.format(dteTemp);
                    }
                    this.txtQE2From.setText(strTemp);
                    txtQE2From.setCaretPosition(0);
                    // Date the end of the QUARTERS OCCUPIED
                    dteTemp = rst.getDate("DATE_TO");
                    if (dteTemp == null) {
                        strTemp = "";
                    } else {
                        strTemp = format.format(dteTemp);
                    }
                    this.txtQE2To.setText(strTemp);
                    txtQE2To.setCaretPosition(0);

                    strTemp = rst.getString("ER_PAIDTO_LANDLORD");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE2ERPaidToLandLord.setText(strTemp);

                    strTemp = rst.getString("EE_PAIDTO_LANDLORD");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE2EEPaidToLandLord.setText(strTemp);

                    strTemp = rst.getString("REFUND_TO_EE");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE2RefundTOEE.setText(strTemp);

                    strTemp = rst.getString("EE_PAIDTO_ER");
                    if (strTemp == null) {
                        strTemp = "";
                    } else {
                        dblTemp = Double.parseDouble(strTemp);
                        strTemp = formatter.format(dblTemp);
                    }
                    this.txtQE2EEPaidTOER.setText(strTemp);
                }
            } else {
                rst.close();
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")
                    + ": \n" + e.toString());
            return;
        } finally {
            if (rst != null) {
                try {
                    rst.close();
                    rst = null;
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            this.closeConn3();

        }
    }

    //Get the information about the table
    private void refreshTableHead(long Entry_No) {
        // Reloads the header fields, plus row 1's quarter type and dates, from the entry-0 row;
        // the Entry_No argument is not used because the query always asks for entry 0. Row 1's
        // address, its amounts and the Yes/No choice are left as they are. The finally block
        // closes the result and calls closeConn3.
        ResultSet rst = null;
        GetIR56EInfo(Staff_HKId, Company_Id, 0L);
        rst = this.rsTempReturn3;

        try {
            if (rst == null) {
                return;
            }
            if (rst.next()) {
                String strTemp = rst.getString("Fixed_remun");
                if (strTemp == null) {
                    strTemp = "";
                } else {
                    dblTemp = Double.parseDouble(strTemp);
                    strTemp = formatter9.format(dblTemp);
                }
                this.txtTermA.setText(strTemp);
                strTemp = rst.getString("Allowance");
                if (strTemp == null) {
                    strTemp = "";
                } else {
                    dblTemp = Double.parseDouble(strTemp);
                    strTemp = formatter9.format(dblTemp);
                }
                this.txtTermB.setText(strTemp);

                strTemp = rst.getString("Fluct_empl");
                if (strTemp == null) {
                    strTemp = "";
                } else {
                    dblTemp = Double.parseDouble(strTemp);
                    strTemp = formatter9.format(dblTemp);
                }
                this.txtTermC.setText(strTemp);

                strTemp = rst.getString("QUAR_TYPE");
                if (strTemp == null) {
                    strTemp = "";
                }
                CommonFunction.SetSelectItem(cmbQE1QuarType, strQuarType1,
                        strTemp);

                DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",
                        formatSymbols);
                java.sql.Date dteTemp = rst.getDate("DATE_FROM");
                if (dteTemp == null) {
                    strTemp = "";
                } else {
                    strTemp = format.format(dteTemp);
                }
                this.txtQE1From.setText(strTemp);
                txtQE1From.setCaretPosition(0);
                // Date the end of the QUARTERS OCCUPIED
                dteTemp = rst.getDate("DATE_TO");
                if (dteTemp == null) {
                    strTemp = "";
                } else {
                    strTemp = format.format(dteTemp);
                }
                this.txtQE1To.setText(strTemp);
                txtQE1To.setCaretPosition(0);

                strTemp = rst.getString("Name_Addr_Prev_Er1");
                if (strTemp == null) {
                    strTemp = "";
                }
                this.txtNameAddress1.setText(strTemp);

                strTemp = rst.getString("Name_Addr_Prev_Er2");
                if (strTemp == null) {
                    strTemp = "";
                }
                this.txtNameAddress2.setText(strTemp);

                strTemp = rst.getString("Name_Addr_Prev_Er3");
                if (strTemp == null) {
                    strTemp = "";
                }
                this.txtNameAddress3.setText(strTemp);
            } else {
                rst.close();
            }
        } catch (Exception e) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")
                    + ": \n" + e.toString());
            return;
        } finally {
            if (rst != null) {
                try {
                    rst.close();
                    rst = null;
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            this.closeConn3();

        }
    }

    // Check the date validation
    private boolean validateDate(String strDate_From, String strDate_To) {
        // Rewrites both dd-MM-yyyy strings as yyyy-MM-dd so plain string order equals date order:
        // 31-12-2020 becomes 2020-12-31 and 01-01-2021 becomes 2021-01-01, which sorts higher, so
        // that pair passes. Strings shorter than six characters make substring throw and are
        // reported as invalid dates.
        String strTemp1;
        String strTemp2;
        try {
            strTemp1 = strDate_From.substring(6) + "-"
                    + strDate_From.substring(3, 5) + "-"
                    + strDate_From.substring(0, 2);
            strTemp2 = strDate_To.substring(6) + "-"
                    + strDate_To.substring(3, 5) + "-"
                    + strDate_To.substring(0, 2);

            DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", formatSymbols);

            Date date = format.parse(strTemp1);
            date = format.parse(strTemp2);
        } catch (Exception ex) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Valid_date"));
            return false;
        }
        // A From date after the To date is rejected; equal dates pass.
        if (strTemp1.compareTo(strTemp2) > 0) {
            JAslMessagePane.showMessageDialog(this,
                    WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_DateErrStr"));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks row 1's dates only: with Yes chosen both must be filled, and whenever either is
     * filled both go through validateDate. As a side effect it sets QuarterProvide, which cmdSave
     * reads afterwards. Focus moves to the field at fault.
     */
    private boolean validateFormDate() {

        int index = this.cboParticulars.getSelectedIndex();
        if (0 == index) {
            QuarterProvide = 1;
        } else {
            QuarterProvide = 0;
        }

        String strDate_From = this.txtQE1From.getText();
        if (strDate_From.equals("") && (1 == QuarterProvide)) {
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));
            txtQE1From.requestFocus(true);
            return false;
        }

        String strDate_To = this.txtQE1To.getText();
        if (strDate_To.equals("") && (1 == QuarterProvide)) {
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));
            txtQE1To.requestFocus(true);
            return false;
        }

        int length1 = strDate_From.length();
        int length2 = strDate_To.length();
        if ((length1 > 0) || (length2 > 0)) {
            if (!validateDate(strDate_From, strDate_To)) {
                txtQE1To.requestFocus(true);
                return false;
            }
        }

        return true;
    }

    /**
     * Checks header and selected-row fields in a fixed order, stopping at the first failure with a
     * message and focus on the field. The txtTermA parameter carries the text and hides the field,
     * hence this.txtTermA for focus. Header amounts must be filled and not exceed 999,999,999
     * after rounding; employer lines hold at most 40 characters. When bln is true, each row whose
     * colour argument is Color.GREEN needs an address line, both dates and all four amounts.
     */
    private boolean Validate(String txtTermA,String strAddr1,String strAddr2,boolean bln,Color color1,Color color2){
       if(txtTermA.equals("")) {JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_txtTermA"));this.txtTermA.requestFocus(true);return false;}
       if(isOutOfLimit9(txtTermA.trim())){
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large"));
            this.txtTermA.requestFocus();
            return false;
        }
       if(txtTermA.length()>20){JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_txtTermAL"));this.txtTermA.requestFocus(true);return false;}
       if(txtTermB.getText().equals("")) {JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_txtTermA"));txtTermB.requestFocus(true);return false;}
       if (isOutOfLimit9(txtTermB.getText().trim())) {
           JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large"));
           txtTermB.requestFocus();
           return false;
        }
 
       if(!txtTermB.getText().equals("")&&txtTermB.getText().length()>20){JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_txtTermBL"));txtTermB.requestFocus(true);return false;}
       if(txtTermC.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_txtTermA"));txtTermC.requestFocus(true);return false;}
       if (isOutOfLimit9(txtTermC.getText().trim())) {
           JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large"));
           txtTermC.requestFocus();
           return false;
        }
      
       if(!txtTermC.equals("")&&txtTermC.getText().length()>20){JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_txtTermCL"));txtTermC.requestFocus(true);return false;}
       //Validate third Part
       if(!txtNameAddress1.getText().equals("")&&txtNameAddress1.getText().length()>40){JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_NameAddress1L"));txtNameAddress1.requestFocus(true);return false;}
       if(!txtNameAddress2.getText().equals("")&&txtNameAddress2.getText().length()>40){JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_NameAddress2L"));txtNameAddress2.requestFocus(true);return false;}
       if(!txtNameAddress3.getText().equals("")&&txtNameAddress3.getText().length()>40){JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_NameAddress3L"));txtNameAddress3.requestFocus(true);return false;}
       //Validate Fourth Part
       if(bln){
           // Reference comparison works because the code marks a selected row only with
           // Color.GREEN or Color.green, which are the same object in java.awt.Color.
           if(Color.GREEN==color1){
               if(!strAddr1.equals("")&&strAddr1.length()>40){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_Addr1L"));txtQE1Addr1.requestFocus(true);return false;}
               if(txtQE1Addr2.getText().equals(""));
               if(!txtQE1Addr2.getText().equals("")&&txtQE1Addr2.getText().length()>40){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_Addr2L"));txtQE1Addr2.requestFocus(true);return false;}
               if(txtQE1Addr3.getText().equals(""));
               if(!txtQE1Addr3.getText().equals("")&&txtQE1Addr3.getText().length()>40){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_Addr3L"));txtQE1Addr3.requestFocus(true);return false;}
               // At least one of the three address lines must hold something other than spaces.
               if(txtQE1Addr3.getText().trim().equals("") && txtQE1Addr2.getText().trim().equals("") && txtQE1Addr1.getText().trim().equals("")) {
                     JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));
                     txtQE1Addr1.requestFocus(true);
                     return false;
               }
               if(txtQE1From.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE1From.requestFocus(true);return false;}
               if(txtQE1To.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE1To.requestFocus(true);return false;}

               if(txtQE1EEPaidTOER.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE1EEPaidTOER.requestFocus(true);return false;}
               if(!txtQE1EEPaidTOER.getText().equals("")&&txtQE1EEPaidTOER.getText().length()>20){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_EEPaidTOERL"));txtQE1EEPaidTOER.requestFocus(true);return false;}

               if(txtQE1EEPaidToLandLord.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE1EEPaidToLandLord.requestFocus(true);return false;}
               if(!txtQE1EEPaidToLandLord.getText().equals("")&&txtQE1EEPaidToLandLord.getText().length()>20){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_EEPaidToLandLordL"));txtQE1EEPaidToLandLord.requestFocus(true);return false;}

               if(txtQE1RefundTOEE.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE1RefundTOEE.requestFocus(true);return false;}
               if(!txtQE1RefundTOEE.getText().equals("")&&txtQE1RefundTOEE.getText().length()>20){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_RefundTOEEL"));txtQE1RefundTOEE.requestFocus(true);return false;}

               if(txtQE1ERPaidToLandLord.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE1ERPaidToLandLord.requestFocus(true);return false;}
               if(!txtQE1ERPaidToLandLord.getText().equals("")&&txtQE1ERPaidToLandLord.getText().length()>20){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_ERPaidToLandLordL"));txtQE1ERPaidToLandLord.requestFocus(true);return false;}
           }
           if(Color.GREEN==color2){
               if(!strAddr2.equals("")&&strAddr2.length()>40){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_Addr1L"));txtQE2Addr1.requestFocus(true);return false;}
               if(txtQE2Addr2.getText().equals(""));
               if(!txtQE2Addr2.getText().equals("")&&txtQE2Addr2.getText().length()>40){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_Addr2L"));txtQE2Addr2.requestFocus(true);return false;}
               if(txtQE2Addr3.getText().equals(""));
               if(!txtQE2Addr3.getText().equals("")&&txtQE2Addr3.getText().length()>40){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_Addr3L"));txtQE2Addr3.requestFocus(true);return false;}
               if(txtQE2Addr3.getText().trim().equals("") && txtQE2Addr2.getText().trim().equals("") && txtQE2Addr1.getText().trim().equals("")) {
                     JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));
                     txtQE2Addr1.requestFocus(true);
                     return false;
               }
               if(txtQE2From.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE2From.requestFocus(true);return false;}
               if(txtQE2To.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE2To.requestFocus(true);return false;}


               if(txtQE2EEPaidTOER.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE2EEPaidTOER.requestFocus(true);return false;}
               if(!txtQE2EEPaidTOER.getText().equals("")&&txtQE2EEPaidTOER.getText().length()>20){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_EEPaidTOERL"));txtQE2EEPaidTOER.requestFocus(true);return false;}

               if(txtQE2EEPaidToLandLord.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE2EEPaidToLandLord.requestFocus(true);return false;}
               if(!txtQE2EEPaidToLandLord.getText().equals("")&&txtQE2EEPaidToLandLord.getText().length()>20){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_EEPaidToLandLordL"));txtQE2EEPaidToLandLord.requestFocus(true);return false;}

               if(txtQE2RefundTOEE.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE2RefundTOEE.requestFocus(true);return false;}
               if(!txtQE2RefundTOEE.getText().equals("")&&txtQE2RefundTOEE.getText().length()>20){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_RefundTOEEL"));txtQE2RefundTOEE.requestFocus(true);return false;}

               if(txtQE2ERPaidToLandLord.getText().equals("")){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));txtQE2ERPaidToLandLord.requestFocus(true);return false;}
               if(!txtQE2ERPaidToLandLord.getText().equals("")&&txtQE2ERPaidToLandLord.getText().length()>20){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_ERPaidToLandLordL"));txtQE2ERPaidToLandLord.requestFocus(true);return false;}
           }
       }
       return true;
    }

    /**
     * Copies the header amounts and previous-employer lines from the current row of rst and
     * selects the given Yes/No text, then locks the combo; the caller must already have moved rst
     * onto a row with next(). Errors are shown in a dialog rather than thrown.
     */
    private void setNoQuarter(ResultSet rst,String strQuarters){
        try{
            String strTemp=rst.getString("Fixed_remun");
            if(strTemp==null)strTemp="";
            else{
                dblTemp=Double.parseDouble(strTemp);
                strTemp=formatter9.format(dblTemp);
            }
            txtTermA.setText(strTemp);
            strTemp=rst.getString("Allowance");
            if(strTemp==null)strTemp="";
            else{
                dblTemp=Double.parseDouble(strTemp);
                strTemp=formatter9.format(dblTemp);
            }
            txtTermB.setText(strTemp);
            strTemp=rst.getString("Fluct_empl");
            if(strTemp==null)strTemp="";
            else{
                dblTemp=Double.parseDouble(strTemp);
                strTemp=formatter9.format(dblTemp);
            }
            txtTermC.setText(strTemp);
            CommonFunction.SetSelectItem(cboParticulars,strYN,strQuarters);
            cboParticulars.setEnabled(false);
            strTemp=rst.getString("Name_Addr_Prev_Er1");
            if(strTemp==null)strTemp="";
            txtNameAddress1.setText(strTemp);
            strTemp=rst.getString("Name_Addr_Prev_Er2");
            if(strTemp==null)strTemp="";
            txtNameAddress2.setText(strTemp);
            strTemp=rst.getString("Name_Addr_Prev_Er3");
            if(strTemp==null)strTemp="";
            txtNameAddress3.setText(strTemp);
        }catch(Exception e){
            JAslMessagePane.showMessageDialog(this,
                 WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Errorindatabase")+": "+"\n"+e.toString());
        }
    }

  //----------------------------------IR56E Information Controls.

  /**
   * Clears the fields of the given row.
   */
  private void SetDataToNull(int rowNo) {
    // Row 1 also empties the three header amounts and the previous-employer lines; a row number
    // other than 1 or 2 does nothing.
    if (1 == rowNo) {
      txtTermA.setText("");
      txtTermB.setText("");
      txtTermC.setText("");

      txtQE1Addr1.setText("");
      txtQE1Addr2.setText("");
      txtQE1Addr3.setText("");
      cmbQE1QuarType.setSelectedIndex(-1);
      txtQE1From.setText("");
      txtQE1To.setText("");
      txtQE1ERPaidToLandLord.setText("");
      txtQE1EEPaidToLandLord.setText("");
      txtQE1RefundTOEE.setText("");
      txtQE1EEPaidTOER.setText("");
      txtNameAddress1.setText("");
      txtNameAddress2.setText("");
      txtNameAddress3.setText("");
    }
    if (2 == rowNo) {
      txtQE2Addr1.setText("");
      txtQE2Addr2.setText("");
      txtQE2Addr3.setText("");
      cmbQE2QuarType.setSelectedIndex(-1);
      txtQE2From.setText("");
      txtQE2To.setText("");
      txtQE2ERPaidToLandLord.setText("");
      txtQE2EEPaidToLandLord.setText("");
      txtQE2RefundTOEE.setText("");
      txtQE2EEPaidTOER.setText("");
    }
  }

  /**
   * Mode 1 enables or disables the header amounts and employer lines; mode 2 does the same and
   * paints them and the commencement field white; mode 3 also empties the header, deselects the
   * Yes/No combo and sets the enabled state of the staff, company, combo and commencement fields.
   */
  private void SetDataToNullAndEnble(int intNo, boolean bln) {
    if (1 == intNo) {
      txtTermA.setEnabled(bln);
      txtTermB.setEnabled(bln);
      txtTermC.setEnabled(bln);
      txtNameAddress1.setEnabled(bln);
      txtNameAddress2.setEnabled(bln);
      txtNameAddress3.setEnabled(bln);
    }
    if (2 == intNo) {
      txtTermA.setEnabled(bln);
      txtTermB.setEnabled(bln);
      txtTermC.setEnabled(bln);

      txtNameAddress1.setEnabled(bln);
      txtNameAddress2.setEnabled(bln);
      txtNameAddress3.setEnabled(bln);

      txtTermA.setBackground(Color.white);
      txtTermB.setBackground(Color.white);
      txtTermC.setBackground(Color.white);

      txtCommencement.setBackground(Color.white);
      txtNameAddress1.setBackground(Color.white);
      txtNameAddress2.setBackground(Color.white);
      txtNameAddress3.setBackground(Color.white);
    }
    if (3 == intNo) {
      txtTermA.setText("");
      txtTermB.setText("");
      txtTermC.setText("");
      cboParticulars.setSelectedIndex(-1);
      txtNameAddress1.setText("");
      txtNameAddress2.setText("");
      txtNameAddress3.setText("");

      txtStaffName.setEnabled(bln);
      txtCompanyName.setEnabled(bln);

      txtTermA.setEnabled(bln);
      txtTermB.setEnabled(bln);
      txtTermC.setEnabled(bln);
      cboParticulars.setEnabled(bln);
      txtNameAddress1.setEnabled(bln);
      txtNameAddress2.setEnabled(bln);
      txtNameAddress3.setEnabled(bln);
      txtCommencement.setEnabled(bln);

      txtTermA.setBackground(Color.white);
      txtTermB.setBackground(Color.white);
      txtTermC.setBackground(Color.white);
      txtNameAddress1.setBackground(Color.white);
      txtNameAddress2.setBackground(Color.white);
      txtNameAddress3.setBackground(Color.white);
    }
  }

  /**
   * Enables or disables one row and paints it; passing the frame's background paints white, so
   * only Color.GREEN marks a selected row. From and To are made read-only because dates come from
   * the date dialog. Row 3 paints the header white instead. updateUI on both type combos
   * reinstalls their look and feel so the new colours show.
   */
  private void SetDataEnableAndColor(boolean bln, Color bkColor, int rowNo) {
    if (bkColor == this.getBackground()) {
      bkColor = Color.white;
    }
    if (1 == rowNo) {
      //Setting the Enable state of the components
      txtQE1Addr1.setEnabled(bln);
      txtQE1Addr2.setEnabled(bln);
      txtQE1Addr3.setEnabled(bln);
      txtQE1From.setEnabled(bln);
      txtQE1To.setEnabled(bln);
      txtQE1From.setEditable(false);
      txtQE1To.setEditable(false);
      txtQE1ERPaidToLandLord.setEnabled(bln);
      txtQE1EEPaidToLandLord.setEnabled(bln);
      txtQE1RefundTOEE.setEnabled(bln);
      txtQE1EEPaidTOER.setEnabled(bln);

      txtQE1.setBackground(bkColor);
      txtQE1Addr1.setBackground(bkColor);
      txtQE1Addr2.setBackground(bkColor);
      txtQE1Addr3.setBackground(bkColor);

      // The type combo ends up enabled only when bln is true and the Modify button is disabled, as
      // it is during an Add or Modify edit.
      cmbQE1QuarType.setBackground(Color.gray);
      //need to change the enable status in cmbQE1QuarType, but still display differently
      cmbQE1QuarType.setEnabled(bln && !cmdModify.isEnabled());

      cmbQE1QuarType.setBackground(bkColor);

      txtQE1From.setBackground(bkColor);
      txtQE1To.setBackground(bkColor);

      txtQE1ERPaidToLandLord.setBackground(bkColor);
      txtQE1EEPaidToLandLord.setBackground(bkColor);
      txtQE1RefundTOEE.setBackground(bkColor);
      txtQE1EEPaidTOER.setBackground(bkColor);
    }
    if (2 == rowNo) {
      //Setting the Enable state of the components
      txtQE2Addr1.setEnabled(bln);
      txtQE2Addr2.setEnabled(bln);
      txtQE2Addr3.setEnabled(bln);
      cmbQE2QuarType.setEnabled(bln);
      txtQE2To.setEnabled(bln);
      txtQE2From.setEditable(false);
      txtQE2To.setEditable(false);
      txtQE2ERPaidToLandLord.setEnabled(bln);
      txtQE2EEPaidToLandLord.setEnabled(bln);
      txtQE2RefundTOEE.setEnabled(bln);
      txtQE2EEPaidTOER.setEnabled(bln);

      txtQE2From.setEnabled(bln);

      txtQE2.setBackground(bkColor);
      txtQE2Addr1.setBackground(bkColor);
      txtQE2Addr2.setBackground(bkColor);
      txtQE2Addr3.setBackground(bkColor);

      cmbQE2QuarType.setBackground(Color.gray);
      //need to change the enable status in cmbQE2QuarType, but still display differently
      cmbQE2QuarType.setEnabled(bln && !cmdModify.isEnabled());

      cmbQE2QuarType.setBackground(bkColor);

      txtQE2From.setBackground(bkColor);
      txtQE2To.setBackground(bkColor);

      txtQE2ERPaidToLandLord.setBackground(bkColor);
      txtQE2EEPaidToLandLord.setBackground(bkColor);
      txtQE2RefundTOEE.setBackground(bkColor);
      txtQE2EEPaidTOER.setBackground(bkColor);
    }
    if (3 == rowNo) {
      bkColor = Color.white;
      txtTermA.setBackground(bkColor);
      txtTermB.setBackground(bkColor);
      txtTermC.setBackground(bkColor);

      txtCommencement.setBackground(bkColor);
      txtNameAddress1.setBackground(bkColor);
      txtNameAddress2.setBackground(bkColor);
      txtNameAddress3.setBackground(bkColor);
    }
    // refresh the combo boxes so that the new state is shown
    cmbQE1QuarType.updateUI();
    cmbQE2QuarType.updateUI();
  }

  /**
   * The colour argument is replaced by white, so the header fields end up white whatever the
   * caller passes; only bln changes the outcome.
   */
  private void SetComDataEnableAndColor(boolean bln, Color bkColor) {
    bkColor = Color.white;
    txtTermA.setEnabled(bln);
    txtTermB.setEnabled(bln);
    txtTermC.setEnabled(bln);

    txtNameAddress1.setEnabled(bln);
    txtNameAddress2.setEnabled(bln);
    txtNameAddress3.setEnabled(bln);

    txtTermA.setBackground(bkColor);
    txtTermB.setBackground(bkColor);
    txtTermC.setBackground(bkColor);

    txtNameAddress1.setBackground(bkColor);
    txtNameAddress2.setBackground(bkColor);
    txtNameAddress3.setBackground(bkColor);
  }

  /**
   * Same as SetComDataEnableAndColor but toggles editability instead of the enabled state.
   */
  private void SetComDataEditableAndColor(boolean bln, Color bkColor) {
    bkColor = Color.white;
    txtTermA.setEditable(bln);
    txtTermB.setEditable(bln);
    txtTermC.setEditable(bln);

    txtNameAddress1.setEditable(bln);
    txtNameAddress2.setEditable(bln);
    txtNameAddress3.setEditable(bln);

    txtTermA.setBackground(bkColor);
    txtTermB.setBackground(bkColor);
    txtTermC.setBackground(bkColor);
    txtNameAddress1.setBackground(bkColor);
    txtNameAddress2.setBackground(bkColor);
    txtNameAddress3.setBackground(bkColor);
  }

  /**
   * Only row number 1 has an effect, and the colour argument is replaced by white.
   */
  private void SetComDataColor(Color bkColor, int rowNo) {
    bkColor = Color.white;
    if (1 == rowNo) {
      txtTermA.setBackground(bkColor);
      txtTermB.setBackground(bkColor);
      txtTermC.setBackground(bkColor);

      txtNameAddress1.setBackground(bkColor);
      txtNameAddress2.setBackground(bkColor);
      txtNameAddress3.setBackground(bkColor);
    }
  }

  /**
   * Queries the IR56E record of the given entry into rsTempReturn3.
   * @param strStaffId String
   */
  void GetIR56EInfo(String strStaffId,
                    long lngCompanyId, long Entry_No
                    ) {
    // Stores the connection from DBAccess.connect in myConnReturn3 and runs the single-entry
    // query; the caller reads rsTempReturn3 and must call closeConn3. On failure a dialog appears
    // and rsTempReturn3 is null, which callers test before reading.
    myConnReturn3 = DBAccess.connect("");
    try {
      try {
        String strSQL = "select *  from " + "IR56E" + " where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";
        prestmt1Return3 = myConnReturn3.prepareStatement(strSQL);
        prestmt1Return3.setString(1, String.valueOf(Entry_No));

        prestmt1Return3.setString(2, strStaffId);

        // The company id is narrowed to int, so only ids within int range bind unchanged.
        prestmt1Return3.setInt(3, (int) lngCompanyId);

        rsTempReturn3 = prestmt1Return3.executeQuery();
      } catch (Exception e) {
        JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.getResouceString(
                                                  "MStaffInfo_IR56E_Info_Errorindatabase") +
                                              ": \n" + e.toString());
        rsTempReturn3 = null;
      }
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Queries the IR56E records of the staff in the company into rsTempReturn.
   * @param strStaffId String
   */
  private void GetIR56EInfo(String strStaffId, long lngCompanyId) {
    // Queries every row of this staff member and company with no ORDER BY, so callers that read
    // only the first row get whichever row the database returns first. Setting rsTempReturn to
    // null first means a failure leaves it null; callers must run closeConn afterwards.
    String strSQL = "";

    myConnReturn = DBAccess.connect("");

    try {
      try {
        rsTempReturn = null;

        strSQL = "select *  from " + "IR56E" + " where Staff_HKId = ? and Company_Id = ?";
        prestmt1Return = myConnReturn.prepareStatement(strSQL);
        prestmt1Return.setString(1, strStaffId);

        prestmt1Return.setInt(2, (int) lngCompanyId);

        rsTempReturn = prestmt1Return.executeQuery();
      } catch (Exception e) {
        JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.getResouceString(
                                                  "MStaffInfo_IR56E_Info_Errorindatabase") +
                                              ": \n" + e.toString());
        rsTempReturn = null;
      }
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   *Setting Max Length to the Content of the Controller.
   */
  private void setControlerContentLenth() {

    // Installs a new JLimitedLengthDoucument of length DOUBLE_LENGTH (10) in each amount field,
    // replacing the document each field was created with.
    final int DOUBLE_LENGTH = 10;

    txtTermA.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtTermB.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtTermC.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));

    txtQE1ERPaidToLandLord.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE1EEPaidToLandLord.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE1RefundTOEE.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE1EEPaidTOER.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE2ERPaidToLandLord.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE2EEPaidToLandLord.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE2RefundTOEE.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE2EEPaidTOER.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));

  }

  /**
   * Checks that the from date is not after the to date; empty or unparsable dates pass.
   */
  private boolean checkDateLogic(JTextField txtDateFrom, JTextField txtDateTo) {
    // Empty or null text on either side passes. Both sides are parsed as dd-MM-yyyy in the default
    // locale; a From after the To shows a message and fails, for example 10-05-2021 to 09-05-2021,
    // while equal dates pass. A parse error is printed and the method returns true.
    if (txtDateFrom.getText() == null || txtDateFrom.getText().equals("") ||
        txtDateTo.getText() == null || txtDateTo.getText().equals("")) {
      return true;
    } else {
      SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
      Date _from = null, to = null;
      try {
        _from = sdf.parse(txtDateFrom.getText());
        to = sdf.parse(txtDateTo.getText());

        if (_from.compareTo(to) <= 0) {
          return true;
        } else {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "MStaffInfo_IR56E_Info_Validate_date_try"));
          return false;
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return true;
  }

  /**
   * to set Background color of window
   * @param bkColor Color
   */
  private void SetDataEnableAndColor(Color bkColor, int rowNo) {
    // Colour-only counterpart of the three-argument method, leaving enabled states untouched. Row
    // 1 also paints the header amounts and employer lines white and gives the commencement field
    // the row colour.
    if (bkColor == this.getBackground()) {
      bkColor = Color.white;
    }

    if (1 == rowNo) {
      txtTermA.setBackground(Color.white);
      txtTermB.setBackground(Color.white);
      txtTermC.setBackground(Color.white);

      txtQE1.setBackground(bkColor);
      txtQE1Addr1.setBackground(bkColor);
      txtQE1Addr2.setBackground(bkColor);
      txtQE1Addr3.setBackground(bkColor);

      cmbQE1QuarType.setBackground(bkColor);

      txtQE1From.setBackground(bkColor);
      txtQE1To.setBackground(bkColor);

      txtQE1ERPaidToLandLord.setBackground(bkColor);
      txtQE1EEPaidToLandLord.setBackground(bkColor);
      txtQE1RefundTOEE.setBackground(bkColor);
      txtQE1EEPaidTOER.setBackground(bkColor);

      txtCommencement.setBackground(bkColor);
      txtNameAddress1.setBackground(Color.white);
      txtNameAddress2.setBackground(Color.white);
      txtNameAddress3.setBackground(Color.white);
    }
    if (2 == rowNo) {
      txtQE2.setBackground(bkColor);
      txtQE2Addr1.setBackground(bkColor);
      txtQE2Addr2.setBackground(bkColor);
      txtQE2Addr3.setBackground(bkColor);

      cmbQE2QuarType.setBackground(bkColor);

      txtQE2From.setBackground(bkColor);
      txtQE2To.setBackground(bkColor);

      txtQE2ERPaidToLandLord.setBackground(bkColor);
      txtQE2EEPaidToLandLord.setBackground(bkColor);
      txtQE2RefundTOEE.setBackground(bkColor);
      txtQE2EEPaidTOER.setBackground(bkColor);
    }

    if (3 == rowNo) {
      bkColor = Color.white;
      txtTermA.setBackground(bkColor);
      txtTermB.setBackground(bkColor);
      txtTermC.setBackground(bkColor);

      txtCommencement.setBackground(bkColor);
      txtNameAddress1.setBackground(bkColor);
      txtNameAddress2.setBackground(bkColor);
      txtNameAddress3.setBackground(bkColor);
    }
    // refresh the combo boxes so that the new colours are shown
    cmbQE1QuarType.updateUI();
    cmbQE2QuarType.updateUI();
  }

  /**
   * Disables every field and the copy button of the given row; the bln argument does not change
   * the result.
   */
  private void SetEnable(boolean bln, int rowNo) {
    if (1 == rowNo) {
      txtQE1.setEnabled(false);
      txtQE1Addr1.setEnabled(false);
      txtQE1Addr2.setEnabled(false);
      txtQE1Addr3.setEnabled(false);
      copy_address_to_qe1_jbutton.setEnabled(false);
      cmbQE1QuarType.setEnabled(false);
      txtQE1From.setEnabled(false);
      txtQE1To.setEnabled(false);
      txtQE1ERPaidToLandLord.setEnabled(false);
      txtQE1EEPaidToLandLord.setEnabled(false);
      txtQE1RefundTOEE.setEnabled(false);
      txtQE1EEPaidTOER.setEnabled(false);
    }
    if (2 == rowNo) {
      txtQE2.setEnabled(false);
      txtQE2Addr1.setEnabled(false);
      txtQE2Addr2.setEnabled(false);
      txtQE2Addr3.setEnabled(false);
      copy_address_to_qe2_jbutton.setEnabled(false);
      cmbQE2QuarType.setEnabled(false);
      txtQE2From.setEnabled(false);
      txtQE2To.setEnabled(false);
      txtQE2ERPaidToLandLord.setEnabled(false);
      txtQE2EEPaidToLandLord.setEnabled(false);
      txtQE2RefundTOEE.setEnabled(false);
      txtQE2EEPaidTOER.setEnabled(false);
    }
  }

    /**
     * Checks run in this order: address lengths (40, 40 and 30 characters after trimming),
     * Validate, validateFormDate when the panel is shown, then isAllNumberPositive, which also
     * turns blank amounts into 0; any failure returns before anything is written. Values then come
     * from the green row with -99 for blank amounts, insert or update is decided, logic.save and
     * UpdateIR56EHead run, clean-up deletes follow, and rows, buttons and scroll bar are rebuilt
     * from stored data.
     */
    void cmdSave_actionPerformed(ActionEvent e) {
        if(CommonFunction.isOutOfLength(txtQE1Addr1,txtQE1Addr1.getText().trim(),"FStaffInfo_IR56E_Address_ForOutofLimit",40) || CommonFunction.isOutOfLength(txtQE1Addr2,txtQE1Addr2.getText().trim(),"FStaffInfo_IR56E_Address_ForOutofLimit",40))
        {
            return;
        }
        if(CommonFunction.isOutOfLength(txtQE1Addr3,txtQE1Addr3.getText().trim(),"FStaffInfo_IR56E_Address_ForOutofLimit",30))
        {
            return;
        }

        if(CommonFunction.isOutOfLength(txtQE2Addr1,txtQE2Addr1.getText().trim(),"FStaffInfo_IR56E_Address_ForOutofLimit",40) || CommonFunction.isOutOfLength(txtQE2Addr2,txtQE2Addr2.getText().trim(),"FStaffInfo_IR56E_Address_ForOutofLimit",40))
        {
            return;
        }
        if(CommonFunction.isOutOfLength(txtQE2Addr3,txtQE2Addr3.getText().trim(),"FStaffInfo_IR56E_Address_ForOutofLimit",30))
        {
            return;
        }

        if(!Validate(txtTermA.getText(),txtQE1Addr1.getText(),txtQE2Addr1.getText(),jPanel4.isVisible(),txtQE1.getBackground(),txtQE2.getBackground()))
        {
            return;
        }

        // Copy buttons are disabled once Validate passes, even if a later check returns.
        copy_address_to_qe1_jbutton.setEnabled(false);
        copy_address_to_qe2_jbutton.setEnabled(false);

        if(jPanel4.isVisible())
        {
            if(!validateFormDate())
            {
                return ;
            }
        }

        if(!isAllNumberPositive())
        {
            String message = WorkingEnvironment.getResouceString("FRpt_CannotNegativeErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this,message);
            return;
        }

        // Re-enables paging, which cmdAdd turned off for the edit.
        ScrollBarE.setEnabled(true);

        ResultSet rst = null;
        String strQuarters = null;
        String strTemp = null;
        String StrEntryNo = null;
        long lngEntryNo = -99;
        String strStaffId = txtStaffName.getText();
        String strCompaynId = txtCompanyName.getText();
        double FixedRemun = -99;
        double Allowance = -99;
        double FluctEmpl = -99;
        String strQuar_Prov = null;
        String strQuar_Addr1 = null;
        String strQuar_Addr2 = null;
        String strQuar_Addr3 = null;
        String strQuar_Type = null;
        String strDate_From = null;
        String strDate_To = null;
        double Er_PaidTo_Landload = -99;
        double Ee_PaidTo_Landload = -99;
        double Refund_To_Ee = -99;
        double Ee_PaidTO_Er = -99;
        int row1EntryNo = -99;
        int row2EntryNo = -99;
        int rowNo = -99;

        String StrEntryNo1 = txtQE1.getText();

        String strAddr_PreEr1 = null;
        String strAddr_PreEr2 = null;
        String strAddr_PreEr3 = null;
        String strCommencement_Dt = null;
        int iAddr1 = 0;
        int iAddr2 = 0;
        int iAddr3 = 0;

        // Amounts are rounded to whole dollars by formatting and reparsing: 1234.56 is saved as
        // 1235 and 1234.5 as 1234.
        if(!txtTermA.getText().equals(""))
        {
            FixedRemun = Double.parseDouble(txtTermA.getText());
            strTemp = formatter.format(FixedRemun);
            FixedRemun = Double.parseDouble(strTemp);
        }else{
            FixedRemun =  -99;
        }

        if(!txtTermB.getText().equals(""))
        {
            Allowance = Double.parseDouble(txtTermB.getText());
            strTemp = formatter.format(Allowance);
            Allowance = Double.parseDouble(strTemp);
        }else{
            Allowance =  -99;
        }

        if(!txtTermC.getText().equals(""))
        {
            FluctEmpl = Double.parseDouble(txtTermC.getText());
            strTemp = formatter.format(FluctEmpl);
            FluctEmpl = Double.parseDouble(strTemp);
        }else{
            FluctEmpl =  -99;
        }

        strQuar_Prov = CommonFunction.GetSelectItem(cboParticulars,strYN);
        strAddr_PreEr1 = txtNameAddress1.getText();
        strAddr_PreEr2 = txtNameAddress2.getText();
        strAddr_PreEr3 = txtNameAddress3.getText();
        strCommencement_Dt = txtCommencement.getText();

        // No quarters: entry 1 is used with blank quarter fields and -99 amounts, but the entry
        // number is turned into 0 further down.
        if (cboParticulars.getSelectedIndex() == 1)
        {
            lngEntryNo = 1;
            strQuar_Addr1 = "";
            strQuar_Addr2 = "";
            strQuar_Addr3 = "";
            strQuar_Type = null;
            strDate_From = "";
            strDate_To = "";
            Er_PaidTo_Landload = -99;
            Ee_PaidTo_Landload = -99;
            Refund_To_Ee = -99;
            Ee_PaidTO_Er = -99;
        }else{
            // The green row supplies the quarters data; row 2 is tested second, so it wins if both
            // rows were green.
            if(txtQE1.getBackground() == Color.GREEN)
            {
                rowNo = 1;
                StrEntryNo = txtQE1.getText();
                lngEntryNo = Long.parseLong(StrEntryNo,10);
                row1EntryNo = (int)lngEntryNo;
                strQuar_Addr1 = txtQE1Addr1.getText();
                strQuar_Addr2 = txtQE1Addr2.getText();
                strQuar_Addr3 = txtQE1Addr3.getText();
                strQuar_Type = CommonFunction.GetSelectItem(cmbQE1QuarType,strQuarType1);
                strDate_From = txtQE1From.getText();
                strDate_To = txtQE1To.getText();

                strTemp = txtQE1ERPaidToLandLord.getText();
                if(!strTemp.equals(""))
                {
                    Er_PaidTo_Landload = Double.parseDouble(strTemp);
                    strTemp = formatter.format(Er_PaidTo_Landload);
                    Er_PaidTo_Landload = Double.parseDouble(strTemp);

                    // Rounded amounts above 9,999,999 are refused and focus returns to the field.
                    if(Er_PaidTo_Landload > 9999999.0) {
                        int messageType = 1;
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large");
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE1ERPaidToLandLord.requestFocus(true);
                        return ;
                    }
                }else{
                    // QuarterProvide is the value validateFormDate set: with Yes a blank amount is
                    // an error, otherwise -99 is saved.
                    if(strTemp.equals("") && 1 == QuarterProvide){
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr");
                        int messageType = 1;
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE1ERPaidToLandLord.requestFocus(true);
                        return ;
                    }else{
                        Er_PaidTo_Landload = -99;
                    }
                }

                strTemp = txtQE1EEPaidToLandLord.getText();
                if(!strTemp.equals(""))
                {
                    Ee_PaidTo_Landload = Double.parseDouble(strTemp);
                    strTemp = formatter.format(Ee_PaidTo_Landload);
                    Ee_PaidTo_Landload = Double.parseDouble(strTemp);
                    if(Ee_PaidTo_Landload > 9999999.0) {
                        int messageType = 1;
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large");
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE1EEPaidToLandLord.requestFocus(true);
                        return ;
                    }
                }else{
                    if(strTemp.equals("") && 1 == QuarterProvide){
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr");
                        int messageType = 1;
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE1EEPaidToLandLord.requestFocus(true);
                        return ;
                    }else{
                        Ee_PaidTo_Landload = -99;
                    }
                }

                strTemp = txtQE1RefundTOEE.getText();
                if(!strTemp.equals(""))
                {
                    Refund_To_Ee = Double.parseDouble(strTemp);
                    strTemp = formatter.format(Refund_To_Ee);
                    Refund_To_Ee = Double.parseDouble(strTemp);

                    if(Refund_To_Ee > 9999999.0) {
                        int messageType = 1;
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large");
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE1RefundTOEE.requestFocus(true);
                        return ;
                    }
                }else{
                    if(strTemp.equals("") && 1 == QuarterProvide){
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr");
                        int messageType = 1;
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE1RefundTOEE.requestFocus(true);
                        return ;
                    }else{
                        Refund_To_Ee = -99;
                    }
                }

                strTemp = txtQE1EEPaidTOER.getText();
                if(!strTemp.equals(""))
                {
                    Ee_PaidTO_Er = Double.parseDouble(strTemp);
                    strTemp = formatter.format(Ee_PaidTO_Er);
                    Ee_PaidTO_Er = Double.parseDouble(strTemp);
                    if(Ee_PaidTO_Er > 9999999.0) {
                        int messageType = 1;
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large");
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE1EEPaidTOER.requestFocus(true);
                        return ;
                    }
                }else{
                    if(strTemp.equals("") && 1 == QuarterProvide){
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr");
                        int messageType = 1;
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE1EEPaidTOER.requestFocus(true);
                        return ;
                    }else{
                        Ee_PaidTO_Er = -99;
                    }
                }
            }
            if(txtQE2.getBackground() == Color.GREEN)
            {
                rowNo = 2;
                StrEntryNo = txtQE2.getText();
                lngEntryNo = Long.parseLong(StrEntryNo,10);
                row2EntryNo = (int)lngEntryNo;
                strQuar_Addr1 = txtQE2Addr1.getText();
                strQuar_Addr2 = txtQE2Addr2.getText();
                strQuar_Addr3 = txtQE2Addr3.getText();
                strQuar_Type = CommonFunction.GetSelectItem(cmbQE2QuarType,strQuarType2);
                strDate_From = txtQE2From.getText();
                strDate_To = txtQE2To.getText();

                strTemp = txtQE2ERPaidToLandLord.getText();
                if(!strTemp.equals(""))
                {
                    Er_PaidTo_Landload = Double.parseDouble(strTemp);
                    strTemp = formatter.format(Er_PaidTo_Landload);
                    Er_PaidTo_Landload = Double.parseDouble(strTemp);

                    if(Er_PaidTo_Landload > 9999999.0) {
                        int messageType = 1;
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large");
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE2ERPaidToLandLord.requestFocus(true);
                        return ;
                    }
                }else{
                    if(strTemp.equals("") && 1 == QuarterProvide){
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr");
                        int messageType = 1;
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE2ERPaidToLandLord.requestFocus(true);
                        return ;
                    }else{
                        Er_PaidTo_Landload = -99;
                    }
                }

                strTemp = txtQE2EEPaidToLandLord.getText();
                if(!strTemp.equals(""))
                {
                    Ee_PaidTo_Landload = Double.parseDouble(strTemp);
                    strTemp = formatter.format(Ee_PaidTo_Landload);
                    Ee_PaidTo_Landload = Double.parseDouble(strTemp);
                    if(Ee_PaidTo_Landload > 9999999.0) {
                        int messageType = 1;
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large");
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE2EEPaidToLandLord.requestFocus(true);
                        return ;
                    }
                }else{
                    if(strTemp.equals("") && 1 == QuarterProvide){
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr");
                        int messageType = 1;
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE2EEPaidToLandLord.requestFocus(true);
                        return ;
                    }else{
                        Ee_PaidTo_Landload = -99;
                    }
                }

                strTemp = txtQE2RefundTOEE.getText();
                if(!strTemp.equals(""))
                {
                    Refund_To_Ee = Double.parseDouble(strTemp);
                    strTemp = formatter.format(Refund_To_Ee);
                    Refund_To_Ee = Double.parseDouble(strTemp);

                    if(Refund_To_Ee > 9999999.0) {
                        int messageType = 1;
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large");
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE2RefundTOEE.requestFocus(true);
                        return ;
                    }
                }else{
                    if(strTemp.equals("") && 1 == QuarterProvide){
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr");
                        int messageType = 1;
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE2RefundTOEE.requestFocus(true);
                        return ;
                    }else{
                        Refund_To_Ee = -99;
                    }
                }

                strTemp = txtQE2EEPaidTOER.getText();
                if(!strTemp.equals(""))
                {
                    Ee_PaidTO_Er = Double.parseDouble(strTemp);
                    strTemp = formatter.format(Ee_PaidTO_Er);
                    Ee_PaidTO_Er = Double.parseDouble(strTemp);
                    if(Ee_PaidTO_Er > 9999999.0) {
                        int messageType = 1;
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large");
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE2EEPaidTOER.requestFocus(true);
                        return ;
                    }
                }else{
                    if(strTemp.equals("") && 1 == QuarterProvide){
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr");
                        int messageType = 1;
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE2EEPaidTOER.requestFocus(true);
                        return ;
                    }else{
                        Ee_PaidTO_Er = -99;
                    }
                }
            }
        }

        int indexProvided = -1;
        indexProvided = cboParticulars.getSelectedIndex();

        // While updating with Yes chosen, a preQuarterProvide of 0, meaning the record was No when
        // Modify was pressed, turns the update into an insert.
        if(1 == intAction_Type)	{

            if(0 == indexProvided)	{
                strQuar_Prov = "Yes";

                if(preQuarterProvide == 0)
                    intAction_Type = 0;	//Sql action change from Update to Insert
                else
                    intAction_Type = 1;	//update
            }
            else
                strQuar_Prov = "No";
        }

        // No quarters ends with entry 0: -99 is clamped to 0, then CheckRecordExsitIR56E for entry
        // 0 chooses update if that row exists and insert if not. A negative entry number from any
        // path is clamped the same way.
        if(1 == indexProvided)
            lngEntryNo = -99;

        if(lngEntryNo < 0)
            lngEntryNo = 0;

        if(0 == lngEntryNo) {
            int k = logic.CheckRecordExsitIR56E(Staff_HKId,Company_Id,0);

            if (k > 0)
                intAction_Type = 1;	//update
            else
                intAction_Type = 0; //insert
        }

        int rtn=-1;

        // Inserting with Yes when rows already exist and GetMaxIR56EEntryNo is not -1 only shows a
        // warning; the save still goes ahead.
        if(intAction_Type == 0 && 0 == indexProvided)	{
            if (logic.GetRecordCountIR56E(Staff_HKId,Company_Id)>= 1 && logic.GetMaxIR56EEntryNo(Staff_HKId,Company_Id) != - 1 )
            {
                JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FStaffInfo_IR56E_more_than_1_entry"));
            }
        }
        /**
         * If Provide Quarter From No to Yes, it must to delete the Quarter Details from the table for the staff
         * */
        if(NoToYes == true)
        {
            // After a switch from No to Yes, detail rows other than one are removed before the new
            // data is written.
            logic.DeleteFromIR56EAllDetailsExceptOne(Staff_HKId,(int)Company_Id);
        }

        // A failed save is kept as -1; otherwise later tests of rtn see the result of
        // UpdateIR56EHead: -1 takes the reload path, 1 refreshes the quarters panel, other values
        // skip both.
        int rtnSave = logic.save(Company_Id,Staff_HKId,lngEntryNo,FixedRemun,Allowance,FluctEmpl,strQuar_Prov,strQuar_Addr1,strQuar_Addr2,strQuar_Addr3,strQuar_Type,strDate_From,strDate_To,Er_PaidTo_Landload,Ee_PaidTo_Landload,Refund_To_Ee,Ee_PaidTO_Er,strAddr_PreEr1,strAddr_PreEr2,strAddr_PreEr3,strCommencement_Dt,intAction_Type);

        rtn = logic.UpdateIR56EHead((int)Company_Id,Staff_HKId ,FixedRemun,Allowance,FluctEmpl,strAddr_PreEr1,strAddr_PreEr2,strAddr_PreEr3,strCommencement_Dt);
        if (rtnSave < 0)
            rtn = -1;
        long recordCount = 0;

        // Remembers the saved Yes/No state for the next Modify and Save.
        if(0 == indexProvided)
            preQuarterProvide = 1;
        else
            preQuarterProvide = 0;

        // After a successful head update with No chosen, all quarters details are deleted; then,
        // if CheckIfHeadDetailsRecordExsitIR56E reports more than 1, the entry-0 row is deleted.
        if(rtn > -1)
        {
            if(1 == indexProvided)
            {
                logic.DeleteFromIR56EAllDetails(Staff_HKId,(int)Company_Id);
            }

            int ret = -1;
            ret = logic.CheckIfHeadDetailsRecordExsitIR56E(Staff_HKId,(int)Company_Id);

            if (ret > 1)
                logic.DeleteFromIR56E(Staff_HKId,(int)Company_Id,0);
        }

        // Failure path: reload the selected row from the database to drop the unsaved text. If
        // that entry does not exist the method returns at once, before the button resets below.
        if(-1 == rtn)
        {
            if(1 == rowNo)
            {
                StrEntryNo = txtQE1.getText();

                if(!StrEntryNo.equals(""))
                {
                    lngEntryNo = Long.parseLong(StrEntryNo,10);
                    recordCount = logic.CheckRecordExsitIR56E(Staff_HKId,Company_Id,lngEntryNo);
                    if(recordCount < 1) {
                        return;
                    }
                    else {
                        refreshTableFields(lngEntryNo, 1);
                    }
                }
            }

            if(2 == rowNo)
            {
                StrEntryNo = txtQE2.getText();

                if(!StrEntryNo.equals(""))
                {
                    lngEntryNo = Long.parseLong(StrEntryNo,10);
                    recordCount = logic.CheckRecordExsitIR56E(Staff_HKId,Company_Id,lngEntryNo);
                    if(recordCount < 1) {
                        return;
                    }
                    else {
                        refreshTableFields(lngEntryNo, 2);
                    }
                }
            }
            SetComDataEnableAndColor(true,this.getBackground());
        }

        // The fresh entry list and count drive the redisplay below.
        EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId,Company_Id) ;
        recordCount = logic.GetRecordCountIR56E(Staff_HKId,Company_Id);

        if(1 == rtn)
        {
            // Yes: empty both rows, then show the last two entries. With entries 1, 2 and 3 the
            // count is 3, so row 1 gets EntryNoList[1] (entry 2) and row 2 EntryNoList[2] (entry
            // 3); after an insert the scroll value is set to 2, the value whose page shows those
            // two entries.
            if(cboParticulars.getSelectedIndex() == 0)
            {
                jPanel4.setVisible(true);
                Color bkColor = txtQE1.getBackground();
                bkColor = txtQE2.getBackground();

                SetDataToNull(1);
                txtQE1.setText("");
                SetDataToNull(2);
                txtQE2.setText("");

                int i = -99;
                if(!StrEntryNo1.equals(""))
                {
                    row1EntryNo = Integer.parseInt(StrEntryNo1);
                }

                // Arrays.binarySearch needs EntryNoList in ascending order; i is the position of
                // the entry row 1 showed before the save.
                i = Arrays.binarySearch(EntryNoList, row1EntryNo);
                // The maximum equals the entry count, the minimum is 1 and the visible amount is 1,
                // so the bar moves one entry at a time over values 1 to recordCount-1.
                ScrollBarE.setMaximum((int)recordCount);
                if(recordCount > 0)
                    ScrollBarE.setMinimum(1);

                if(recordCount > 0)
                    ScrollBarE.setVisibleAmount(1);		   //at least one page

                // A first entry of 0 means only the entry-0 row exists, so the header is reloaded
                // with setNoQuarter instead of a quarters row.
                if(EntryNoList[0] != -99)
                {
                    if(EntryNoList[0] != 0)
                    {
                        refreshTableFields(EntryNoList[i],1);

                        String strTmp = "";
                        strTmp = String.valueOf(EntryNoList[0]);
                        txtQE1.setText(strTmp);
                    }
                    else
                    {
                        try{
                            GetIR56EInfo(Staff_HKId,Company_Id);
                            rst = rsTempReturn;
                            if(rst.next())
                            {
                                setNoQuarter(rst,"No");
                            }
                        }
                        catch(Exception ee)
                        {
                            JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n"+ee.toString());
                        }

                        finally
                        {
                            if(rst!=null)
                            {
                                try{
                                    rst.close();
                                    rst = null;
                                }
                                catch(Exception ee)
                                {
                                    ee.printStackTrace();
                                }
                            }
                            closeConn();
                        }
                    }
                }

                if(recordCount > 1)
                {
                    if ( recordCount-2 >= 0 )
                    {
                        refreshTableFields(EntryNoList[(int)recordCount -2],1);
                    }

                    refreshTableFields(EntryNoList[(int)recordCount -1],2);
                }
                if(intAction_Type == 0)
                    ScrollBarE.setValue((int)recordCount -1);

                ScrollBarE.updateUI();

                // Whichever row ended green stays selected and the other goes back to white.
                if(txtQE1.getBackground() == Color.GREEN)
                {
                    SetDataEnableAndColor(true,this.getBackground(),2);
                }
                if(txtQE2.getBackground() == Color.GREEN)
                {
                    SetDataEnableAndColor(true,this.getBackground(),1);
                }
            }
            else{
                // No: reload the header from the first stored row and disable the header fields.
                try{
                    GetIR56EInfo(Staff_HKId,Company_Id);
                    rst = rsTempReturn;
                    if(rst.next())
                    {
                        strQuarters = rst.getString("QUAR_PROV");
                        setNoQuarter(rst,strQuarters);
                    }
                }
                catch(Exception ee)
                {
                    JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase")+": \n"+ee.toString());
                }

                finally
                {
                    if(rst!=null)
                    {
                        try{
                            rst.close();
                            rst = null;
                        }
                        catch(Exception ee)
                        {
                            ee.printStackTrace();
                        }
                    }
                    closeConn();
                }

                SetDataToNullAndEnble(1,false);
            }

        }

        // Button and panel state follow the refreshed count: none disables Modify, Delete and
        // Find; one or more enables Remove, and more than one also locks the header and selects
        // row 1.
        if(recordCount == 0)
        {
            jPanel4.setVisible(false);
            SetDataToNullAndEnble(3,false);
            this.cmdModify.setEnabled(false);
            this.cmdDelete.setEnabled(false);
            this.cmdFind.setEnabled(false);
        }
        else
        {
            if(recordCount == 1)
            {
                cmdRemove.setEnabled(true);
            }
            else{
                if(recordCount > 1) {
                    cboParticulars.setEnabled(false);
                    txtStaffName.setEnabled(false);
                    txtCompanyName.setEnabled(false);
                    txtCommencement.setEnabled(false);

                    txtStaffName.setText(Staff_Name);
                    txtStaffName.moveCaretPosition(0);
                    txtCompanyName.setText(Company_Name);
                    txtCompanyName.moveCaretPosition(0);
                    txtCommencement.setText(Commencement_Date);

                    SetDataEnableAndColor(true,Color.GREEN,1);
                    SetComDataEnableAndColor(true,Color.GREEN);
                    SetDataEnableAndColor(true,this.getBackground(),2);

                    cmdRemove.setEnabled(true);
                }
            }
        }

        // Edit mode ends: record buttons back on, Save and Unsave off, the Yes/No combo locked,
        // and both rows painted white before the selected row is chosen again below.
        cboParticulars.setEnabled(false);
        this.cmdAdd.setEnabled(true);
        cmdDelete.setEnabled(true);
        this.cmdModify.setEnabled(true);
        this.cmdFind.setEnabled(true);
        cmdSave.setEnabled(false);
        cmdUnsave.setEnabled(false);

        SetComDataEnableAndColor(true,this.getBackground());
        cmdExit.setEnabled(true);
        SetDataEnableAndColor(true,this.getBackground(),1);
        SetDataEnableAndColor(true,this.getBackground(),2);

        // A first entry of 0 or -99 hides the quarters panel and disables Add; otherwise the panel
        // is shown and "Yes" is selected.
        if(EntryNoList[0] == 0 || EntryNoList[0] == -99)
        {
            jPanel4.setVisible(false);
            this.cmdDelete.setEnabled(false);
            cmdAdd.setEnabled(false);
            cmdExit.requestFocus();
        }
        else{
            jPanel4.setVisible(true);
            cmdAdd.setEnabled(true);
            cmdAdd.requestFocus();
            cboParticulars.setSelectedIndex(0);
        }

        SetComDataEnableAndColor(true,this.getBackground());
        setDataEditable(false);
        // Row 1 becomes the selected row whenever it holds an entry number.
        if(!txtQE1.getText().equals(""))
        {
            SetDataEnableAndColor(true,Color.green,1);
            txtQE1.requestFocus();
        }

        cmbQE1QuarType.setEditable(false);
        cmbQE2QuarType.setEditable(false);

        // The No-to-Yes clean-up has been applied, so the flag is cleared for the next edit.
        NoToYes = false;

        CommonFunction.SetTextBoxColor(jPanel1,Color.gray);
    }

	/**
	 * Starts an insert. The new entry number is the stored maximum plus one, or 1 when
	 * GetMaxIR56EEntryNo returns -1. If row 1 is empty the new entry goes there; otherwise row 1
	 * shows the current maximum entry and row 2 takes the new number, so a maximum of 2 puts entry
	 * 2 in row 1 and 3 in row 2. New rows start with the first quarter type and amounts of 0;
	 * other record buttons and paging stay off until Save or Unsave.
	 */
	void cmdAdd_actionPerformed(ActionEvent e) {
		int curMaxEntry = 0;
		long recordCount;
		recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
		// Switching to Yes fires cboParticulars_actionPerformed, which shows the quarters panel
		// and may prefill row 1.
		if (cboParticulars.getSelectedIndex() != 0) {
			cboParticulars.setEnabled(true);
			cboParticulars.setSelectedIndex(0);
		}

		jPanel4.setVisible(true);

		cmdDelete.setEnabled(false);
		cmdRemove.setEnabled(false);
		cmdModify.setEnabled(false);
		cmdFind.setEnabled(false);
		cmdAdd.setEnabled(false);
		cmdSave.setEnabled(true);
		cmdUnsave.setEnabled(true);
		cmdExit.setEnabled(false);
		ScrollBarE.setEnabled(false);
		long lngEntry_No = logic.GetMaxIR56EEntryNo(Staff_HKId, Company_Id);
		curMaxEntry = (int) lngEntry_No;
		EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id);
		if (-1 == lngEntry_No) {
			lngEntry_No = 1;
		} else {
			lngEntry_No++;
		}

		if (lngEntry_No == 1) {
			cboParticulars.setEnabled(true);
			if (cboParticulars.getSelectedIndex() != 0) {
				cboParticulars.setSelectedIndex(0);
			}
		}

		String strQ1;
		strQ1 = String.valueOf(lngEntry_No);
		String StrEntryNo = txtQE1.getText();
		String StrEntryNo1 = txtQE1.getText();
		int row1EntryNo = -99;
		int row2EntryNo = -99;
		String StrEntryNo2 = txtQE2.getText();
		if (!StrEntryNo1.equals("")) {
			row1EntryNo = Integer.parseInt(StrEntryNo1);
		}
		if (!StrEntryNo2.equals("")) {
			row2EntryNo = Integer.parseInt(StrEntryNo2);
		}
		// Row 1 is empty: it takes the new entry, turns green and editable, and the header is
		// opened for editing too.
		if (StrEntryNo.equals("")) {
			txtQE1.setText(strQ1);
			cursorRow = 1;
			SetDataToNull(1);
			SetDataEnableAndColor(true, Color.GREEN, 1);
			SetComDataEnableAndColor(true, Color.GREEN);
			SetComDataEditableAndColor(true, Color.GREEN);
			SetDataEnableAndColor(false, getBackground(), 2);
			txtQE1.setEnabled(false);
			txtTermA.requestFocus(true);
			cmbQE1QuarType.setEnabled(true);
			cmbQE1QuarType.setSelectedIndex(0);
			txtQE1EEPaidTOER.setText("0");
			txtQE1EEPaidToLandLord.setText("0");
			txtQE1ERPaidToLandLord.setText("0");
			txtQE1RefundTOEE.setText("0");

		} else {

			// Row 1 is occupied: reload it with the current last entry and put the new entry in
			// row 2.
			if (curMaxEntry >= 0) {
				refreshTableFields(curMaxEntry, 1);
			}
			if (curMaxEntry > 0) {
				txtQE2.setText(strQ1);
				cursorRow = 2;
				SetDataToNull(2);
				txtQE2.setEnabled(false);
				txtQE2Addr1.requestFocus(true);
				cmbQE2QuarType.setEnabled(true);

				cmbQE2QuarType.setSelectedIndex(0);
				txtQE2EEPaidTOER.setText("0");
				txtQE2EEPaidToLandLord.setText("0");
				txtQE2ERPaidToLandLord.setText("0");
				txtQE2RefundTOEE.setText("0");

				SetDataEnableAndColor(false, getBackground(), 1);
				SetDataEnableAndColor(true, Color.GREEN, 2);
				SetComDataEnableAndColor(true, Color.GREEN);

			}

		}
		intAction_Type = 0;
		// First record for this staff member: header amounts start at 0 and the staff, company and
		// commencement fields are restored from the constructor arguments.
		if (0 == recordCount) {
			txtTermA.setText("0");
			txtTermB.setText("0");
			txtTermC.setText("0");
			txtNameAddress1.setEnabled(true);
			txtNameAddress2.setEnabled(true);
			txtNameAddress3.setEnabled(true);
			txtStaffName.setText(Staff_Name);
			txtStaffName.moveCaretPosition(0);
			txtCompanyName.setText(Company_Name);
			txtCompanyName.moveCaretPosition(0);
			txtCommencement.setText(Commencement_Date);

		}
		setDataEditable(true);
		CommonFunction.SetTextBoxColor(jPanel1, Color.black);
	}

	void cmdExit_actionPerformed(ActionEvent e) {
		dispose();

	}

	/**
	 * Escape closes the frame.
	 */
	void this_keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			dispose();
			break;
		}
	}

	/**
	 * Deletes the green row's entry after confirmation; with the quarters panel hidden nothing
	 * happens. Any answer other than NO_OPTION from the confirm dialog proceeds. After a
	 * successful delete both rows are reloaded from the first two remaining entries and the scroll
	 * bar is reset to value 1.
	 */
	void cmdDelete_actionPerformed(ActionEvent e) {

		String strEntryNo = "";
		long lngEntryNo = -99;
		int k;
		txtQE1.getBackground();
		txtQE2.getBackground();

		if (jPanel4.isVisible()) {
			if (txtQE1.getBackground() == Color.GREEN) {
				strEntryNo = txtQE1.getText();
			} else if (txtQE2.getBackground() == Color.GREEN) {
				strEntryNo = txtQE2.getText();
			}

			if (strEntryNo.equals("")) {
				String message = WorkingEnvironment.getResouceString(
						"FStaffInfo_IR56E_SelectRecord");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(this, message);
				return;
			}
			if (txtQE1.getBackground() == Color.GREEN) {
				SetDataEnableAndColor(true, Color.GREEN, 1);

			} else if (txtQE2.getBackground() == Color.GREEN) {
				SetDataEnableAndColor(true, Color.GREEN, 2);

			}
			lngEntryNo = Long.parseLong(strEntryNo, 10);
			if (JAslOptionPane.showConfirmDialog(WorkingEnvironment
					.getResouceString("FStaffInfo_IR56E_Info_Delete_AskConfirm")) == JOptionPane.NO_OPTION) {
				return;
			}
		} else {
			return;
		}

		k = 0;

		int rtn = -1;

		// The count is taken before the delete and decremented locally on success, so the branches
		// below see the number of rows left.
		long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
		// Deleting the last entry: write the header data first
		if (recordCount == 1) {

			String strStaffName = txtStaffName.getText();
			String strCompanyName = txtCompanyName.getText();

			long Company_ID = Company_Id;
			double FixedRemun = -99;
			double Allowance = -99;
			double FluctEmpl = -99;

			String strAddr_PreEr1 = null;
			String strAddr_PreEr2 = null;
			String strAddr_PreEr3 = null;
			String strCommencement_Dt = null;
			strAddr_PreEr1 = txtNameAddress1.getText();
			strAddr_PreEr2 = txtNameAddress2.getText();
			strAddr_PreEr3 = txtNameAddress3.getText();
			strCommencement_Dt = txtCommencement.getText();

			if (!txtTermA.getText().equals("")) {
				FixedRemun = Double.parseDouble(txtTermA.getText());
			} else {
				FixedRemun = -99;
			}
			if (!txtTermB.getText().equals("")) {
				Allowance = Double.parseDouble(txtTermB.getText());
			} else {
				Allowance = -99;
			}
			if (!txtTermC.getText().equals("")) {
				FluctEmpl = Double.parseDouble(txtTermC.getText());
			} else {
				FluctEmpl = -99;
			}

			// The result of NewIR56EHead is replaced by the DeleteIR56E result on the next line,
			// so only the delete decides what follows.
			rtn = logic.NewIR56EHead(Company_ID, Staff_HKId, FixedRemun,
					Allowance, FluctEmpl, strAddr_PreEr1, strAddr_PreEr2,
					strAddr_PreEr3, strCommencement_Dt);

		}
		rtn = logic.DeleteIR56E(Staff_HKId, Company_Id, lngEntryNo);
		// 1 is the success value; on any other result the rows keep their contents and only the
		// steps after this block run.
		if (1 == rtn) {
			txtQE1.setText("");
			txtQE2.setText("");
			recordCount--;
			if (jPanel4.isVisible()) {
				EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id);
				ScrollBarE.setMaximum((int) recordCount);
				if (recordCount > 0) {
					ScrollBarE.setVisibleAmount(1);
					ScrollBarE.setMinimum(1);
					ScrollBarE.setValue(1);
				}

				// The first remaining entry goes to row 1 unless the list is empty (-99) or only
				// entry 0 is left.
				if (EntryNoList[0] != -99 && EntryNoList[0] != 0) {
					refreshTableFields((EntryNoList[0]), 1);
				}
				// Only the entry-0 row remains: lock the Yes/No combo, allow Remove, and restore
				// the staff details when a stored row is found.
				if (0 == EntryNoList[0]) {
					try {
						cboParticulars.setEnabled(false);
						cmdRemove.setEnabled(true);
						ResultSet rst = null;
						String strQuarters = null;
						GetIR56EInfo(Staff_HKId, Company_Id);
						rst = rsTempReturn;
						if (rst != null && rst.next()) {
							strQuarters = rst.getString("QUAR_PROV");
							txtStaffName.setEnabled(false);
							txtCompanyName.setEnabled(false);
							txtCommencement.setEnabled(false);
							txtStaffName.setText(Staff_Name);
							txtStaffName.moveCaretPosition(0);
							txtCompanyName.setText(Company_Name);
							txtCompanyName.moveCaretPosition(0);
							txtCommencement.setText(Commencement_Date);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						if (rst != null) {
							try {
								rst.close();
								rst = null;
							} catch (Exception e3) {
								e3.printStackTrace();
							}
						}
						closeConn();
					}
				}
				// The second entry goes to row 2; with one entry left, row 2 is emptied instead.
				if (recordCount > 1) {
					refreshTableFields((EntryNoList[1]), 2);
				}
				if (recordCount == 1) {
					txtQE2Addr1.setText("");
					txtQE2Addr2.setText("");
					txtQE2Addr3.setText("");
					txtQE2From.setText("");
					txtQE2To.setText("");
					txtQE2EEPaidTOER.setText("");
					txtQE2ERPaidToLandLord.setText("");
					txtQE2EEPaidToLandLord.setText("");
					txtQE2RefundTOEE.setText("");
					cmbQE2QuarType.setSelectedIndex(-1);

				}

			} else {
				// Panel hidden: only the header is painted white.
				SetDataEnableAndColor(false, getBackground(), 3);
			}
		}
		ScrollBarE.updateUI();

		recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
		
		// Nothing left: hide the panel, empty and disable the header, and leave Add as the way to
		// start again.
		if (0 == recordCount) {
			txtQE1.setText("");
			txtQE2.setText("");
			jPanel4.setVisible(false);
			SetDataToNullAndEnble(3, false);
			cmdModify.setEnabled(false);
			cmdDelete.setEnabled(false);
			cmdFind.setEnabled(false);
			cmdAdd.setEnabled(true);

		}
		// Add stays disabled while the first listed entry is 0.
		if (0 == EntryNoList[0]) {
			cmdAdd.setEnabled(false);
		}

		SetDataEnableAndColor(true, getBackground(), 1);
		SetDataEnableAndColor(true, getBackground(), 2);
		if (!txtQE1.getText().equals("")) {
			SetDataEnableAndColor(true, Color.green, 1);
			txtQE1.requestFocus();
		}

	}

	/**
	 * Starts an update of the green row: its first address line gets focus, its entry box stays
	 * disabled and the other row is disabled. With the panel hidden the header is enabled instead,
	 * and coloured only when a staff name is shown. Sets intAction_Type to 1, records the current
	 * Yes/No state in preQuarterProvide for cmdSave, and enables Save and Unsave.
	 */
	void cmdModify_actionPerformed(ActionEvent e) {
		String strEntryNo = "";
		if (jPanel4.isVisible()) {
			if (txtQE1.getBackground() == Color.GREEN) {
				strEntryNo = txtQE1.getText();
			}
			// Row 2 is tested after row 1, so if both were green row 2's entry number is used.
			if (txtQE2.getBackground() == Color.GREEN) {
				strEntryNo = txtQE2.getText();
			}
			if (strEntryNo.equals("")) {
				String message = WorkingEnvironment.getResouceString(
						"FStaffInfo_IR56E_SelectRecord_modified");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(this, message);
				return;
			}
			if (txtQE1.getBackground() == Color.GREEN) {
				txtQE1Addr1.requestFocus(true);
				txtQE1.setEnabled(false);
				txtQE1.setEditable(true);
				SetDataEnableAndColor(false, getBackground(), 2);
			}
			if (txtQE2.getBackground() == Color.GREEN) {
				txtQE2Addr1.requestFocus(true);
				txtQE2.setEnabled(false);
				txtQE2.setEditable(true);
				SetDataEnableAndColor(false, getBackground(), 1);

			}
		} else {
			SetDataToNullAndEnble(2, true);
			if(!txtStaffName.getText().equals("")){
				SetComDataEnableAndColor(true, Color.GREEN);
			}
			
			
		}

		intAction_Type = 1;
		cmdModify.setEnabled(false);
		cmdDelete.setEnabled(false);
		cmdRemove.setEnabled(false);
		cmdAdd.setEnabled(false);
		cmdFind.setEnabled(false);
		cmdSave.setEnabled(true);
		cmdUnsave.setEnabled(true);
		cmdExit.setEnabled(false);
		cboParticulars.setEnabled(true);
		if (0 == cboParticulars.getSelectedIndex()) {
			this.preQuarterProvide = 1;
		} else {
			preQuarterProvide = 0;
		}

		setDataEditable(true);
		if(!txtStaffName.getText().equals("")){
			txtTermA.setEditable(true);
			txtTermB.setEditable(true);
			txtTermC.setEditable(true);
			txtNameAddress1.setEditable(true);
			txtNameAddress2.setEditable(true);
			txtNameAddress3.setEditable(true);
		}
		
		CommonFunction.SetTextBoxColor(jPanel1, Color.black);

	}

  /**
   * Cancels an edit by emptying both rows and reloading from the database. After Modify
   * (intAction_Type 1) the reload depends on how the Yes/No choice changed; after Add, row 1's
   * entry picks the page. Either way Save and Unsave are turned off and the other buttons
   * restored.
   */
  void cmdUnsave_actionPerformed(ActionEvent e) {

    copy_address_to_qe1_jbutton.setEnabled(false);
    copy_address_to_qe2_jbutton.setEnabled(false);
    ScrollBarE.setEnabled(true);

    String StrEntryNo1 = txtQE1.getText();
    String StrEntryNo2 = txtQE2.getText();
    int row1EntryNo = -99;
    int row2EntryNo = -99;
    int rowNo = -99;

    this.SetDataToNull(1);
    txtQE1.setText("");

    this.SetDataToNull(2);
    txtQE2.setText("");

    EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id);
    long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);

    if (intAction_Type == 1) {

      // Still Yes with quarters and no No-to-Yes switch: reload the same entries the two rows
      // showed.
      if ( (cboParticulars.getSelectedIndex() == 0) && (EntryNoList[0] != 0) && (NoToYes == false)) {
        if (!StrEntryNo1.equals("")) {
          row1EntryNo = Integer.parseInt(StrEntryNo1);
        }
        if (!StrEntryNo2.equals("")) {
          row2EntryNo = Integer.parseInt(StrEntryNo2);
        }
        if (row1EntryNo != -99) {
          this.refreshTableFields(row1EntryNo, 1);
        }

        if (row2EntryNo != -99) {
          this.refreshTableFields(row2EntryNo, 2);
        }
      }

      else if ( (1 == preQuarterProvide && cboParticulars.getSelectedIndex() == 1) || (NoToYes == true)) {

        // Reached when the choice went from Yes to No or from No to Yes: reload from the first
        // listed entry, or only the header when entry 0 is the sole entry.
        if (EntryNoList[0] != -99) {

          int i = Arrays.binarySearch(EntryNoList, EntryNoList[0]);
          if ( (EntryNoList[0] != 0) && (i >= 0)) {

            this.refreshTableFields(EntryNoList[i], 1);

            if ( recordCount > 1 && i + 1 <= recordCount) {
              this.refreshTableFields(EntryNoList[i + 1], 2);
            }
          }

          else if (EntryNoList[0] == 0) {

            try {
              
              this.GetIR56EInfo(Staff_HKId, Company_Id);
              rst = rsTempReturn;
              if (rst.next()) {
                this.setNoQuarter(rst, "No");
              }
            }
            catch (Exception ee) {
              JAslMessagePane.showMessageDialog(FStaffInfo_IR56E.this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + ee.toString());
            }
            finally {
              if (rst != null) {
                try {
                  rst.close();
                  rst = null;
                }
                catch (Exception ee) {
                  ee.printStackTrace();
                }
              }
              this.closeConn();
            }

          }
          else {
            refreshTableFields(EntryNoList[0], 1);
          }
        }

      }

      else {
        // Otherwise only the header, row 1's quarter type and its dates are reloaded from entry 0.
        this.refreshTableHead(0);
      }

      NoToYes = false;
      cmdFind.setEnabled(true);
      cmdSave.setEnabled(false);
      cmdUnsave.setEnabled(false);

      cmdRemove.setEnabled(true);

      cmdExit.setEnabled(true);
      cmdDelete.setEnabled(true);
      cmdModify.setEnabled(true);

      cboParticulars.setEnabled(false);

      if (1 == cboParticulars.getSelectedIndex()) {
        cmdAdd.setEnabled(false);
      }

      else {
        cmdAdd.setEnabled(true);
      }

      // No stored rows or only entry 0: show No and allow Add.
      if ( (0 == recordCount) || (0 == EntryNoList[0])) { // no IR56E;
        cboParticulars.setSelectedIndex(1);
        cmdAdd.setEnabled(true);
      }

      SetDataEnableAndColor(true, this.getBackground(), 1);
      SetComDataEnableAndColor(true, this.getBackground());
      SetDataEnableAndColor(true, this.getBackground(), 2);

      // -99 marks that no Add or Modify is pending.
      intAction_Type = -99;

      if (!txtQE1.getText().equals("")) {
        SetDataEnableAndColor(true, Color.green, 1);
        txtQE1.requestFocus();
      }
      CommonFunction.SetTextBoxColor(jPanel1, Color.gray);

      if ( (cboParticulars.getSelectedIndex() == 1) && (!txtStaffName.getText().equals("")) && (!jPanel4.isVisible())) {
        cmdDelete.setEnabled(false);
        cmdAdd.setEnabled(false);
      }

     
      return;
    }

    // After Add: find row 1's entry in the list and show the page before it. With entries 1, 2 and
    // 3 and row 1 showing 3 while the new entry 4 sat in row 2, i is 2, so row 1 reloads entry 2
    // and row 2 entry 3. When i is 0 or negative, the first entry goes to row 1 instead.
    int i = -1;
    if (!StrEntryNo1.equals("")) {
      row1EntryNo = Integer.parseInt(StrEntryNo1);
      i = Arrays.binarySearch(EntryNoList, row1EntryNo);
      ScrollBarE.setMaximum( (int) recordCount);
      if (recordCount > 0) {
        ScrollBarE.setVisibleAmount(1);
        ScrollBarE.setMinimum(1);
      }
    }

    if (EntryNoList[0] != -99) {

      if (EntryNoList[0] != 0 && i > 0) {
        this.refreshTableFields(EntryNoList[i - 1], 1);

        if (recordCount > 1 && i + 1 <= recordCount) {
          this.refreshTableFields(EntryNoList[i], 2);
        }
      }

      else if (EntryNoList[0] == 0) {

        try {
          this.GetIR56EInfo(Staff_HKId, Company_Id);
          rst = rsTempReturn;
          if (rst.next()) {
            this.setNoQuarter(rst, "No");
          }
        }
        catch (Exception ee) {
          JAslMessagePane.showMessageDialog(FStaffInfo_IR56E.this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + ee.toString());
        }
        finally {
          if (rst != null) {
            try {
              rst.close();
              rst = null;
            }
            catch (Exception e3) {
              e3.printStackTrace();
            }
          }
          closeConn();
        }

      }
      else {
        this.refreshTableFields(EntryNoList[0], 1);
      }
    }

    ScrollBarE.updateUI();

    cmdAdd.setEnabled(true);

    // Delete, Remove and Modify come back only when rows exist.
    if (recordCount > 0 ) {
      cmdDelete.setEnabled(true);

      cmdRemove.setEnabled(true);

      cmdModify.setEnabled(true);
    }
    cmdFind.setEnabled(true);

    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);

    // No stored rows: hide the panel and empty and disable the header.
    if (0 == recordCount) {
      txtQE1.setText("");
      txtQE2.setText("");
      this.jPanel4.setVisible(false);

      this.SetDataToNullAndEnble(3, false);

      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);
      cmdFind.setEnabled(false);

      txtStaffName.setText("");
      txtCompanyName.setText("");
      txtCommencement.setText("");
      this.clearHeads();

      SetComDataEnableAndColor(false, this.getBackground());
    }

    // Keep whichever row is green selected and turn the other white.
    if (this.jPanel4.isVisible()) {
      if (txtQE1.getBackground() == Color.GREEN) {
        SetDataEnableAndColor(true, this.getBackground(), 2);
      }
      if (txtQE2.getBackground() == Color.GREEN) {
        SetDataEnableAndColor(true, this.getBackground(), 1);
        SetComDataEnableAndColor(true, this.getBackground());
        SetDataEnableAndColor(true, this.getBackground(), 2);

      }
    }

    cmdExit.setEnabled(true);
    cboParticulars.setEnabled(false);
 
    if (!jPanel4.isVisible()) {
      cmdDelete.setEnabled(false);
      if (recordCount > 0)
        SetComDataEnableAndColor(true, this.getBackground());
    }

    if ( (0 == recordCount) || (0 == EntryNoList[0])) {

      cboParticulars.setSelectedIndex(1);
      cmdAdd.setEnabled(true);
    }

    // With No chosen and rows stored, Add stays off.
    if (1 == cboParticulars.getSelectedIndex() && recordCount > 0) {
      cmdAdd.setEnabled(false);
    }

    this.setDataEditable(false);

    if (!txtQE1.getText().equals("")) {
      SetDataEnableAndColor(true, Color.green, 1);
      txtQE1.requestFocus();
    }

    CommonFunction.SetTextBoxColor(jPanel1, Color.gray);

    if ( (cboParticulars.getSelectedIndex() == 1) && (!txtStaffName.getText().equals("")) && (!jPanel4.isVisible())) {
      cmdDelete.setEnabled(false);
      cmdAdd.setEnabled(false);
    }

   
  }

  /**
   * Releases the two-argument query's result set, statement and connection in that order, each in
   * its own try so one failure does not skip the rest, and nulls the fields so a second call does
   * nothing.
   */
  void closeConn() {
    try {
      if (rsTempReturn != null) {
        rsTempReturn.close();
        rsTempReturn = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (prestmt1Return != null) {
        prestmt1Return.close();
        prestmt1Return = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    try {
      if (myConnReturn != null) {
        myConnReturn.close();
        myConnReturn = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * True when the rounded value exceeds 999,999,999; blank text is never over. 999999999.4 rounds
   * to 999999999 and passes, while 999999999.5 rounds half-even to 1000000000 and fails.
   * Non-numeric text throws NumberFormatException to the caller.
   */
  boolean isOutOfLimit9(String strTemp) {
    if (strTemp.trim().equals(""))
      return false;
    double temp = Double.parseDouble(strTemp.trim());
    strTemp = formatter.format(temp);
    temp = Double.parseDouble(strTemp);
    if (temp > 999999999) {
      return true;
    }
    return false;
  }

  /**
   * Same release sequence as closeConn, for the three-argument query's fields.
   */
  void closeConn3() {
    try {
      if (rsTempReturn3 != null) {
        rsTempReturn3.close();
        rsTempReturn3 = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (prestmt1Return3 != null) {
        prestmt1Return3.close();
        prestmt1Return3 = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    try {
      if (myConnReturn3 != null) {
        myConnReturn3.close();
        myConnReturn3 = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Prints the frame through this class's print method on the default portrait page, only after
   * the print dialog is confirmed; printer errors are shown in a message box.
   */
  void cmdPrintScreen_actionPerformed(ActionEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();

    PageFormat page = job.defaultPage();
    page.setOrientation(PageFormat.PORTRAIT);
    job.setPrintable(this, page);
    boolean ok = job.printDialog();
    if (ok) {
      try {
        job.print();
      }
      catch (PrinterException ex) {
        JOptionPane.showMessageDialog(this, ex.toString(), "PrinterException", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Prints one page: the frame is scaled down to fit the imageable area, centred, boxed and
   * titled. For an 800 by 520 frame on a 468 by 648 area the factor is 0.585, the page becomes 800
   * by about 1108 units, no second scaling is needed, and the frame is moved down about 294 units
   * to centre it.
   */
  public int print(Graphics g, PageFormat format, int pagenum) {
    if (pagenum > 0)
      return Printable.NO_SUCH_PAGE;

    // Translate the origin to be at the imageable corner.
    Graphics2D g2 = (Graphics2D) g;
    g2.translate(format.getImageableX(), format.getImageableY());

    // Calculate a scaling factor so that the components fit on the page
    Dimension size = super.getSize();
    double pageWidth = format.getImageableWidth();
    double pageHeight = format.getImageableHeight();
    if (size.width > pageWidth) {
      double factor = pageWidth / size.width;
      g2.scale(factor, factor);
      pageWidth /= factor;
      pageHeight /= factor;
    }
    // Fitting the width can still leave the height too big, so a second factor applies on top of
    // the first.
    if (size.height > pageHeight) {
      double factor = pageHeight / size.height;
      g2.scale(factor, factor);
      pageWidth /= factor;
      pageHeight /= factor;
    }

    // Now, we can center the components on the page if they
    // don't fill it
    g2.translate( (pageWidth - size.width) / 2,
                 (pageHeight - size.height) / 2);

    // Draw a rectangle around the components
    g2.drawRect( -1, -1, size.width + 2, size.height + 2);

    // Print a title at the top
    g2.drawString(this.title, 0, -15);

    // Clip the components against the border rectangle
    // so that extra components aren't displayed
    g2.setClip(0, 0, size.width, size.height);

    // Print the components
    super.print(g);

    return Printable.PAGE_EXISTS;
  }

  /**
   * Refetches the list and count on each change and repaints the rows from them. One row: the
   * header only when QUAR_PROV is No, else the entry in row 1. Two rows: both entries. More rows:
   * value v shows EntryNoList[v-1] and EntryNoList[v], so value 2 with entries 1, 2 and 5 shows 2
   * and 5; the range set elsewhere keeps v between 1 and count-1.
   */
  void ScrollBarE_adjustmentValueChanged(AdjustmentEvent e) {

    int lngEntryNo = -99;
    ResultSet rst = null;
    String strQuarters = null;

    EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id); //Fill EntryNoList
    long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
    lngEntryNo = ScrollBarE.getValue();

    if (recordCount == 1) {

      try {
        
        this.GetIR56EInfo(Staff_HKId, Company_Id);
        rst = rsTempReturn;
        if (rst != null && rst.next()) {

          strQuarters = rst.getString("QUAR_PROV");
          if (strQuarters.equalsIgnoreCase("NO")) {
            this.setNoQuarter(rst, strQuarters);
          }
          else {
            this.refreshTableFields(EntryNoList[0], 1);
          }
        }
      }
      catch (Exception ee) {
        JAslMessagePane.showMessageDialog(FStaffInfo_IR56E.this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + ee.toString());
      }
      finally {
        if (rst != null) {
          try {
            rst.close();
            rst = null;
          }
          catch (Exception e3) {
            e3.printStackTrace();
          }
        }
        this.closeConn();
      }
    }

    if (recordCount == 2) {

      this.refreshTableFields(EntryNoList[0], 1);
      this.refreshTableFields(EntryNoList[1], 2);
    }

    if (recordCount > 2) {
      this.refreshTableFields(EntryNoList[lngEntryNo - 1], 1);
      this.refreshTableFields(EntryNoList[lngEntryNo], 2);

    }

  }

  /**
   * Focusing any row-1 field makes row 1 the selected row through SetfocusGained; the entry box
   * itself is set read-only.
   */
  void txtQE1_focusGained(FocusEvent e) {
    this.SetfocusGained();
    txtQE1.setEditable(false);
  }

  /**
   * Row-1 fields become editable only while Modify is disabled, which is the case during an Add or
   * Modify edit; the same rule repeats in the focus handlers below.
   */
  void txtQE1Addr1_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1Addr1.setEditable(true);
    else
      txtQE1Addr1.setEditable(false);
  }

  void txtQE1Addr2_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1Addr2.setEditable(true);
    else
      txtQE1Addr2.setEditable(false);
  }

  void txtQE1Addr3_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1Addr3.setEditable(true);
    else
      txtQE1Addr3.setEditable(false);
  }

  void txtQE1Addr3_actionPerformed(ActionEvent e) {

  }

  /**
   * The type combo follows the same rule through its enabled state.
   */
  void cmbQE1QuarType_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      cmbQE1QuarType.setEnabled(true);
    else
      cmbQE1QuarType.setEnabled(false);
  }

  /**
   * Date fields only select the row; their text comes from the date dialog.
   */
  void txtQE1From_focusGained(FocusEvent e) {
    this.SetfocusGained();
  }

  void txtQE1To_focusGained(FocusEvent e) {
    this.SetfocusGained();
  }

  void txtQE1ERPaidToLandLord_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1ERPaidToLandLord.setEditable(true);
    else
      txtQE1ERPaidToLandLord.setEditable(false);
  }

  void txtQE1EEPaidToLandLord_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1EEPaidToLandLord.setEditable(true);
    else
      txtQE1EEPaidToLandLord.setEditable(false);

  }

  void txtQE1RefundTOEE_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1RefundTOEE.setEditable(true);
    else
      txtQE1RefundTOEE.setEditable(false);
  }

  void txtQE1EEPaidTOER_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1EEPaidTOER.setEditable(true);
    else
      txtQE1EEPaidTOER.setEditable(false);
  }

  /**
   * Row-2 fields select row 2 through SetfocusGained2 and follow the same editability rule.
   */
  void txtQE2_focusGained(FocusEvent e) {
    this.SetfocusGained2();
    txtQE2.setEditable(false);
  }

  void txtQE2_actionPerformed(ActionEvent e) {

  }

  void txtQE2Addr1_focusGained(FocusEvent e) {
    this.SetfocusGained2();
    if (cmdModify.isEnabled() == false)
      txtQE2Addr1.setEditable(true);
    else
      txtQE2Addr1.setEditable(false);
  }

  void txtQE2Addr1_actionPerformed(ActionEvent e) {

  }

  void txtQE2Addr2_focusGained(FocusEvent e) {
    this.SetfocusGained2();
    if (cmdModify.isEnabled() == false)
      txtQE2Addr2.setEditable(true);
    else
      txtQE2Addr2.setEditable(false);
  }

  /**
   * Runs when the third row-2 address line loses focus, not when it gains it.
   */
  void txtQE2Addr3_focusLost(FocusEvent e) {
    this.SetfocusGained2();
    if (cmdModify.isEnabled() == false)
      txtQE2Addr3.setEditable(true);
    else
      txtQE2Addr3.setEditable(false);
  }

    void cmbQE2QuarType_focusGained(FocusEvent e) {

        SetfocusGained2();
        if(!this.cmdModify.isEnabled()){
            this.cmbQE2QuarType.setEnabled(true);
        }else{
             this.cmbQE2QuarType.setEnabled(false);
        }

    }

    /**
     * Records 21 for row 2's From field and 22 for its To field in datefieldNo.
     */
    void txtQE2From_focusGained(FocusEvent e) {
        SetfocusGained2();
        datefieldNo = 21;
    }

    void txtQE2To_focusGained(FocusEvent e) {
        SetfocusGained2();
        datefieldNo = 22;

    }

    void txtQE2EEPaidToLandLord_focusGained(FocusEvent e) {
        SetfocusGained2();
        if(!this.cmdModify.isEnabled()){
             this.txtQE2EEPaidToLandLord.setEditable(true);
        }else{
            this.txtQE2EEPaidToLandLord.setEditable(false);
        }
    }

    void txtQE2To_ancestorAdded(AncestorEvent e) {

    }

    void txtQE2ERPaidToLandLord_focusGained(FocusEvent e) {
        SetfocusGained2();
        if(!this.cmdModify.isEnabled()){
            this.txtQE2ERPaidToLandLord.setEditable(true);
        }else{
            this.txtQE2ERPaidToLandLord.setEditable(false);
        }
    }

    void txtQE2RefundTOEE_focusGained(FocusEvent e) {
        SetfocusGained2();
        if(!this.cmdModify.isEnabled()){
            this.txtQE2RefundTOEE.setEditable(true);
        }else{
            this.txtQE2RefundTOEE.setEditable(false);
        }
    }

    void txtQE2EEPaidTOER_focusGained(FocusEvent e) {
        SetfocusGained2();
        if(!this.cmdModify.isEnabled()){
             this.txtQE2EEPaidTOER.setEditable(true);
        }else{
            this.txtQE2EEPaidTOER.setEditable(false);
        }
    }

    /**
     * Asks for an entry number. If row 1 or row 2 already shows it, that row is just selected;
     * otherwise a numeric entry that exists is loaded into row 1 and selected. Non-numeric or
     * unknown numbers show a not-found message.
     */
    void cmdFind_actionPerformed(ActionEvent e) {
        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_FindMessage");
        String strResult = "";
        long entry_no = 1;
        int messageType = -1;

        strResult = String.valueOf(JAslInputOptionPane.showInputDialog(message,
                WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Find")));
        // the input dialog returns this marker when the user cancels
        if (strResult.equals("IClickedCancel"))
            return;

        if (strResult == null || strResult.equals("")) {
            JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.getResouceString(
                    "FCompanyInfo_Info_Find"));
        } else{
             String StrEntryNo = this.txtQE1.getText();
             if(StrEntryNo.equals(strResult)){
                  this.SetDataEnableAndColor(true, Color.green, 1);
                  this.SetDataEnableAndColor(true, this.getBackground(), 2);
                  return;
             }
             StrEntryNo = this.txtQE2.getText();
             if(StrEntryNo.equals(strResult)){
                   this.SetDataEnableAndColor(true, Color.green, 2);
                  this.SetDataEnableAndColor(true, this.getBackground(), 1);
                  return ;
             }

            // Input that is not a base-10 long is reported as not found.
            try {
                entry_no = Long.parseLong(strResult, 10);
            } catch (NumberFormatException nfe) {
                JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain,
                        WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_CannotFindStr"));
                return;
            }
            long recordCount = logic.CheckRecordExsitIR56E(Staff_HKId, Company_Id, entry_no);
            if (recordCount < 1) {
                message = WorkingEnvironment.getResouceString(
                        "FStaffInfo_IR56B_Info_CannotFindStr");
                messageType = 1;
                JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain, message);
                return;

            }

            refreshTableFields(entry_no,1);
            this.SetDataEnableAndColor(true, Color.green, 1);
            this.SetDataEnableAndColor(true, this.getBackground(), 2);

        }
         // Reached after a load into row 1 and also after the empty-input message.
         this.txtQE1Addr1.requestFocus();
    }

    void cboParticulars_keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {

        case KeyEvent.VK_ESCAPE:
            this.dispose();
            break;

        default:
            break;
        } // end switch
    }

    /**
     * Opens the modal date dialog only while row 1 is green and Add is disabled. The chosen date
     * comes back through WorkingEnvironment.dteReturn and is written as dd-MM-yyyy; a null date
     * leaves the text as it was. If the pair is then out of order the field is emptied and the
     * dialog reopens, repeating until the order is valid or no date is returned.
     */
    void txtQE1From_mouseClicked(MouseEvent e) {

        if (txtQE1From.getBackground().equals(Color.GREEN) && !cmdAdd.isEnabled()) {
            FInputDateDlg dlg = new FInputDateDlg(parent, "Input Date", true);
            dlg.setSize(300, 140);
            dlg.show();
            DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", formatSymbols);
            Date dteTemp = WorkingEnvironment.dteReturn;
            String strTemp = null;
            if (dteTemp == null) {

                strTemp = "";

            } else {

                strTemp = format.format(dteTemp);
                txtQE1From.setText(strTemp);
            }

            if(!this.checkDateLogic(this.txtQE1From,this.txtQE1To)){
                 txtQE1From.setText("");
                 txtQE1From_mouseClicked(e);
            }

        }

    }

    /**
     * Same dialog flow for row 1's To date, checked against row 1's From date.
     */
    void txtQE1To_mouseClicked(MouseEvent e) {

        if (txtQE1To.getBackground().equals(Color.GREEN) && !cmdAdd.isEnabled()) {
            FInputDateDlg dlg = new FInputDateDlg(parent, "Input Date", true);
            dlg.setSize(300, 140);
            dlg.show();
            DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", formatSymbols);
            Date dteTemp = WorkingEnvironment.dteReturn;
            String strTemp = null;
            if (dteTemp == null) {

                strTemp = "";

            } else {

                strTemp = format.format(dteTemp);
                txtQE1To.setText(strTemp);
            }
            if(!this.checkDateLogic(this.txtQE1From,this.txtQE1To)){
                 txtQE1To.setText("");
                 txtQE1To_mouseClicked(e);
            }

        }

    }

    /**
     * Same dialog flow for row 2's From date.
     */
    void txtQE2From_mouseClicked(MouseEvent e) {

        if (txtQE2From.getBackground().equals(Color.GREEN) && !cmdAdd.isEnabled()) {
            FInputDateDlg dlg = new FInputDateDlg(parent, "Input Date", true);
            dlg.setSize(300, 140);
            dlg.show();
            DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", formatSymbols);
            Date dteTemp = WorkingEnvironment.dteReturn;
            String strTemp = null;
            if (dteTemp == null) {

                strTemp = "";

            } else {

                strTemp = format.format(dteTemp);
                txtQE2From.setText(strTemp);
            }
            if(!this.checkDateLogic(this.txtQE2From,this.txtQE2To)){
                 txtQE2From.setText("");
                 txtQE2From_mouseClicked(e);
            }

        }

    }

    /**
     * Sets editability of every field in both rows; each copy button follows bln only when its row
     * is green and is otherwise left as it was.
     */
    void setDataEditable(boolean bln) {
        if (txtQE1.getBackground() == Color.GREEN) this.copy_address_to_qe1_jbutton.setEnabled(bln);
        if (txtQE2.getBackground() == Color.GREEN) this.copy_address_to_qe2_jbutton.setEnabled(bln);

        this.txtQE1.setEditable(bln);
        this.txtQE1Addr1.setEditable(bln);
        this.txtQE1Addr2.setEditable(bln);
        this.txtQE1Addr3.setEditable(bln);
        this.txtQE1From.setEditable(bln);
        this.txtQE1To.setEditable(bln);
        this.txtQE1EEPaidToLandLord.setEditable(bln);
        this.txtQE1ERPaidToLandLord.setEditable(bln);
        this.txtQE1RefundTOEE.setEditable(bln);
        this.txtQE1EEPaidTOER.setEditable(bln);
        this.txtQE2.setEditable(bln);
        this.txtQE2Addr1.setEditable(bln);
        this.txtQE2Addr2.setEditable(bln);
        this.txtQE2Addr3.setEditable(bln);
        this.txtQE2From.setEditable(bln);
        this.txtQE2To.setEditable(bln);
        this.txtQE2EEPaidToLandLord.setEditable(bln);
        this.txtQE2ERPaidToLandLord.setEditable(bln);
        this.txtQE2RefundTOEE.setEditable(bln);
        this.txtQE2EEPaidTOER.setEditable(bln);
    }

    /**
     * Same dialog flow for row 2's To date.
     */
    void txtQE2To_mouseClicked(MouseEvent e) {

        if (txtQE2To.getBackground().equals(Color.GREEN) && !cmdAdd.isEnabled()) {
            FInputDateDlg dlg = new FInputDateDlg(parent, "Input Date", true);
            dlg.setSize(300, 140);
            dlg.show();
            DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", formatSymbols);
            Date dteTemp = WorkingEnvironment.dteReturn;
            String strTemp = null;
            if (dteTemp == null) {

                strTemp = "";

            } else {

                strTemp = format.format(dteTemp);
                txtQE2To.setText(strTemp);
            }
            if(!this.checkDateLogic(this.txtQE2From,this.txtQE2To)){
                 txtQE2To.setText("");
                 txtQE2To_mouseClicked(e);
            }

        }

    }

    void txtCommencement_mouseClicked(MouseEvent e) {

    }

    /**
     * Checks the header amounts and the selected row's four amounts for negatives, first writing 0
     * into any that are blank, so cmdSave later reads 0 for them. The selected row comes from the
     * green entry box when the panel is visible, row 2 winning if both are green; otherwise a
     * previous cursorRow of 1 or 2 is kept and anything else becomes -1, which skips the row
     * checks.
     */
    private boolean isAllNumberPositive(){
        String strTemp = "";
        strTemp = this.txtTermA.getText();
        if(strTemp.equals("")) this.txtTermA.setText("0");
        strTemp =  this.txtTermB.getText();
        if(strTemp.equals("")) this.txtTermB.setText("0");
        strTemp =  this.txtTermC.getText();
        if(strTemp.equals("")) this.txtTermC.setText("0");
        if(this.txtQE1.getBackground() == Color.GREEN && this.jPanel4.isVisible()) this.cursorRow = 1;
        if(this.txtQE2.getBackground() == Color.GREEN && this.jPanel4.isVisible()) this.cursorRow = 2;
        if(1 != this.cursorRow && 2 != this.cursorRow) this.cursorRow =  -1;
        if(Double.parseDouble(this.txtTermA.getText()) < 0.0) return false;
        if(Double.parseDouble(this.txtTermB.getText()) < 0.0) return false;
        if(Double.parseDouble(this.txtTermC.getText()) < 0.0) return false;
        if(1 == this.cursorRow){
             strTemp = this.txtQE1EEPaidToLandLord.getText();
             if(strTemp.equals("")) this.txtQE1EEPaidToLandLord.setText("0");
             strTemp = this.txtQE1ERPaidToLandLord.getText();
             if(strTemp.equals("")) this.txtQE1ERPaidToLandLord.setText("0");
             strTemp = this.txtQE1RefundTOEE.getText();
             if(strTemp.equals("")) this.txtQE1RefundTOEE.setText("0");
             strTemp = this.txtQE1EEPaidTOER.getText();
             if(strTemp.equals("")) this.txtQE1EEPaidTOER.setText("0");
             if(Double.parseDouble(this.txtQE1EEPaidTOER.getText())< 0.0)return false;
             if(Double.parseDouble(this.txtQE1EEPaidToLandLord.getText())< 0.0)return false;
             if(Double.parseDouble(this.txtQE1ERPaidToLandLord.getText())< 0.0)return false;
             if(Double.parseDouble(this.txtQE1RefundTOEE.getText())< 0.0)return false;
        }
        if(2 == this.cursorRow){
             strTemp = this.txtQE2EEPaidToLandLord.getText();
             if(strTemp.equals("")) this.txtQE2EEPaidToLandLord.setText("0");
             strTemp = this.txtQE2ERPaidToLandLord.getText();
             if(strTemp.equals("")) this.txtQE2ERPaidToLandLord.setText("0");
             strTemp = this.txtQE2RefundTOEE.getText();
             if(strTemp.equals("")) this.txtQE2RefundTOEE.setText("0");
             strTemp = this.txtQE2EEPaidTOER.getText();
             if(strTemp.equals("")) this.txtQE2EEPaidTOER.setText("0");
             if(Double.parseDouble(this.txtQE2EEPaidTOER.getText())< 0.0)return false;
             if(Double.parseDouble(this.txtQE2EEPaidToLandLord.getText())< 0.0)return false;
             if(Double.parseDouble(this.txtQE2ERPaidToLandLord.getText())< 0.0)return false;
             if(Double.parseDouble(this.txtQE2RefundTOEE.getText())< 0.0)return false;
        }
        return true;

    }

    /**
     * Runs on every change of the Yes/No combo, including setSelectedIndex calls made by this
     * class. Yes shows the panel; switching from No with rows stored prefills row 1 with zero
     * amounts, and the next entry number (max 3 gives 4, max -1 gives 1) if the first entry is 0.
     * If the previous choice was No, unless an insert is pending while entries exist, row 1
     * becomes entry 1, row 2 is disabled and NoToYes is set. No hides the panel and empties both
     * rows.
     */
    void cboParticulars_actionPerformed(ActionEvent e) {
         this.NoToYes = false;
         long lngEntry_No = logic.GetMaxIR56EEntryNo(Staff_HKId, Company_Id);
         long lngMaxEntry_No = lngEntry_No;
         this.EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id);
         long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);

         if(this.cboParticulars.getSelectedIndex() == 0 ){
             this.jPanel4.setVisible(true);
             if(0 == this.preQuarterProvide && recordCount > 0){
                   if(-1 == lngEntry_No){
                            lngEntry_No = 1;
                    }else{
                            lngEntry_No = lngEntry_No + 1;
                    }
                if(this.EntryNoList[0] == 0) this.txtQE1.setText(String.valueOf(lngEntry_No));
                this.txtQE1EEPaidTOER.setText("0");
                this.txtQE1EEPaidToLandLord.setText("0");
                this.txtQE1ERPaidToLandLord.setText("0");
                this.txtQE1RefundTOEE.setText("0");
                this.SetDataEnableAndColor(true,Color.GREEN, 1);
                this.copy_address_to_qe1_jbutton.setEnabled(true);
             }

             if(this.intAction_Type == 0 || this.intAction_Type == 1){
                  this.SetComDataEnableAndColor(true,Color.GREEN);
             }

            if( (!this.preIsYes) && ( (this.intAction_Type != 0) || (this.intAction_Type == 0 && lngMaxEntry_No <0  ))  ){
             this.txtQE1.setText("1");
             this.txtQE1EEPaidTOER.setText("0");
             this.txtQE1EEPaidToLandLord.setText("0");
             this.txtQE1ERPaidToLandLord.setText("0");
             this.txtQE1RefundTOEE.setText("0");
             this.SetDataEnableAndColor(true,Color.GREEN, 1);
             this.copy_address_to_qe1_jbutton.setEnabled(true);
             this.txtQE1Addr1.requestFocus(true);
             this.txtQE1.setEnabled(false);
             this.txtQE1.setEditable(true);

            this.SetDataEnableAndColor(false, Color.WHITE, 2);
            this.NoToYes = true;

           }
           this.preIsYes = true;
         }else if(this.cboParticulars.getSelectedIndex() == 1 ){
            this.preIsYes = false;
            this.jPanel4.setVisible(false);
            this.txtQE1.setText("");
            this.txtQE2.setText("");
            this.clearDataFields(1);
            this.clearDataFields(2);


         }
    }

    void txtQE2From_ancestorAdded(AncestorEvent e) {

    }

    /**
     * Header fields are editable only while Modify is disabled; the same rule repeats for the
     * other header fields below.
     */
    void txtTermA_focusGained(FocusEvent e) {
         if(!this.cmdModify.isEnabled()){
            this.txtTermA.setEditable(true);
            this.txtTermA.requestFocus(true);
         }else{
            this.txtTermA.setEditable(false);
         }
    }

    void txtTermB_focusGained(FocusEvent e) {
         if(!this.cmdModify.isEnabled()){
            this.txtTermB.setEditable(true);
            this.txtTermB.requestFocus(true);
         }else{
            this.txtTermB.setEditable(false);
         }
    }

    void txtTermC_focusGained(FocusEvent e) {
         if(!this.cmdModify.isEnabled()){
            this.txtTermC.setEditable(true);
            this.txtTermC.requestFocus(true);
         }else{
            this.txtTermC.setEditable(false);
         }
    }

    void txtNameAddress1_focusGained(FocusEvent e) {
         if(!this.cmdModify.isEnabled()){
            this.txtNameAddress1.setEditable(true);
            this.txtNameAddress1.requestFocus(true);
         }else{
            this.txtNameAddress1.setEditable(false);
         }
    }

    void txtNameAddress2_focusGained(FocusEvent e) {
         if(!this.cmdModify.isEnabled()){
            this.txtNameAddress2.setEditable(true);
            this.txtNameAddress2.requestFocus(true);
         }else{
              this.txtNameAddress2.setEditable(false);
         }
    }

    void txtNameAddress3_focusGained(FocusEvent e) {
        if(!this.cmdModify.isEnabled()){
            this.txtNameAddress3.setEditable(true);
            this.txtNameAddress3.requestFocus(true);
        }else{
          this.txtNameAddress3.setEditable(false);
        }
    }

    /**
     * cmdRemove_actionPerformed occurs when cmdRemove pressed
     *
     * @param e ActionEvent
     */
    void cmdRemove_actionPerformed(ActionEvent e) {
        // response to AskConfirm dialogbox
        int response_user_decision = JAslOptionPane.showConfirmDialog(
                WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Remove_AskConfirm"));
        // Any answer other than NO_OPTION goes ahead. DeleteFromIR56E is called with entry -99; a
        // result of 1 hides the panel, empties the header and shrinks the scroll range. Both rows
        // are emptied and Add enabled whatever the result.
        if (response_user_decision == JOptionPane.NO_OPTION) {
            return;
        }
        int rtn = logic.DeleteFromIR56E(Staff_HKId, (int) Company_Id, -99);
        if (1 == rtn) {
            long i = 0;
            ScrollBarE.setMaximum(1);
            SetDataEnableAndColor(true, this.getBackground(), 1);
            SetComDataEnableAndColor(true, this.getBackground());
            jPanel4.setVisible(false);
            clearHeads();
        }
        this.clearDataFields(1);
        this.clearDataFields(2);
        txtQE1.setText("");
        txtQE2.setText("");
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        cmdAdd.setEnabled(true);
    }

    public void handle_copy_address_to_qe1_jbutton_action_event(ActionEvent action_event) {
        txtQE1Addr1.setText("");
        txtQE1Addr2.setText("");
        txtQE1Addr3.setText("");
        String[] staff_address_array = m_staff_info.get_staff_address("" + Company_Id, Staff_HKId).split(" ");
        String staff_address = "";
        int target_address_jtextfield_index = 0;

        for (int i = 0; i < staff_address_array.length; i++) {
            if (staff_address_array[i].equals("")) {
                continue;
            }

            if (target_address_jtextfield_index == 0) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 39) == true) {
                    if (staff_address.length() > 0) {
                        staff_address = staff_address + " ";
                    }
                    staff_address = staff_address + staff_address_array[i];
                } else {
                    txtQE1Addr1.setText(staff_address);
                    staff_address = "";
                    target_address_jtextfield_index++;
                }
            }
            if (target_address_jtextfield_index == 1) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 39) == true) {
                    if (staff_address.length() > 0) {
                        staff_address = staff_address + " ";
                    }
                    staff_address = staff_address + staff_address_array[i];
                } else {
                    txtQE1Addr2.setText(staff_address);
                    staff_address = "";
                    target_address_jtextfield_index++;
                }
            }
            if (target_address_jtextfield_index == 2) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 30) == false) {
                    txtQE1Addr3.setText(staff_address);
                    staff_address = "";
                    break;
                }
                if (staff_address.length() > 0) {
                    staff_address = staff_address + " ";
                }
                staff_address = staff_address + staff_address_array[i];
            }
        }
        // Whatever is left after the loop goes into the line currently being filled.
        if (staff_address.length() > 0) {
            if (target_address_jtextfield_index == 0) {
                txtQE1Addr1.setText(staff_address);
            } else if (target_address_jtextfield_index == 1) {
                txtQE1Addr2.setText(staff_address);
            } else if (target_address_jtextfield_index == 2) {
                txtQE1Addr3.setText(staff_address);
            }
        }
    }

    /**
     * Same packing as the row-1 handler, filling row 2's three address lines.
     */
    public void handle_copy_address_to_qe2_jbutton_action_event(ActionEvent action_event) {
        txtQE2Addr1.setText("");
        txtQE2Addr2.setText("");
        txtQE2Addr3.setText("");
        String[] staff_address_array = m_staff_info.get_staff_address("" + Company_Id, Staff_HKId).split(" ");
        String staff_address = "";
        int target_address_jtextfield_index = 0;

        for (int i = 0; i < staff_address_array.length; i++) {
            if (staff_address_array[i].equals("")) {
                continue;
            }

            if (target_address_jtextfield_index == 0) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 39) == true) {
                    if (staff_address.length() > 0) {
                        staff_address = staff_address + " ";
                    }
                    staff_address = staff_address + staff_address_array[i];
                } else {
                    txtQE2Addr1.setText(staff_address);
                    staff_address = "";
                    target_address_jtextfield_index++;
                }
            }
            if (target_address_jtextfield_index == 1) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 39) == true) {
                    if (staff_address.length() > 0) {
                        staff_address = staff_address + " ";
                    }
                    staff_address = staff_address + staff_address_array[i];
                } else {
                    txtQE2Addr2.setText(staff_address);
                    staff_address = "";
                    target_address_jtextfield_index++;
                }
            }
            if (target_address_jtextfield_index == 2) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 30) == false) {
                    txtQE2Addr3.setText(staff_address);
                    staff_address = "";
                    break;
                }
                if (staff_address.length() > 0) {
                    staff_address = staff_address + " ";
                }
                staff_address = staff_address + staff_address_array[i];
            }
        }
        if (staff_address.length() > 0) {
            if (target_address_jtextfield_index == 0) {
                txtQE2Addr1.setText(staff_address);
            } else if (target_address_jtextfield_index == 1) {
                txtQE2Addr2.setText(staff_address);
            } else if (target_address_jtextfield_index == 2) {
                txtQE2Addr3.setText(staff_address);
            }
        }
    }
}
