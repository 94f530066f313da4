package hk.com.calmelia.veltelix.gui;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslLine_hor;
import hk.com.calmelia.veltelix.gui.component.JAslLine_ver;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56B;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.print.Printable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class FStaffInfo_IR56B
    extends JInternalFrame implements Printable {

    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel lblTitle = new JLabel();
    JLabel lblTips = new JLabel();
    JTextField txtStaffName = new JTextField(new JLimitedLengthDoucument(76),
                                             "",
                                             75);
    JTextField txtCompanyName = new JTextField(new JLimitedLengthDoucument(70),
        "", 70);
    JLabel lblProvided = new JLabel();
    /**
     * Order matters: index 0 must stay "Yes" and index 1 "No", because selections are tested by
     * index.
     */
    String strYN[] = {
        "Yes", "No"};
    String strQuarType1[] = {
        "House", "Flat", "Hotel", "Room"};
    String strQuarType2[] = {
        "House", "Flat", "Hotel", "Room"};
    JComboBox cmbProvided = new JComboBox(strYN);
    JPanel jPanel3 = new JPanel();
    JLabel lblFrom = new JLabel();
    JLabel lblTo = new JLabel();
    JLabel lblRentPaid = new JLabel();
    JLabel lblErPaidTo = new JLabel();
    JLabel lblEePaidTO = new JLabel();
    JPanel jPanel5 = new JPanel();
    JLabel lblRemark = new JLabel();

    JTextField txtRemark1 = new JTextField(new JAslChineseDocument(20), "", 20);
    JTextField txtRemark2 = new JTextField(new JAslChineseDocument(20), "", 20);
    JTextField txtRemark3 = new JTextField(new JAslChineseDocument(20), "", 20);
    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JAslButton cmdFind = new JAslButton();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdUnSave = new JAslButton();
    JAslButton cmdPrintScreen = new JAslButton();
    JAslButton cmdExit = new JAslButton();

    JPanel jPanel4 = new JPanel();
    JTextField txtQ1 = new JTextField();
    JAslButton copy_address_to_q1_jbutton = new JAslButton();
    JTextField txtQ1Addr1 = new JTextField(new JLimitedLengthDoucument(44),
                                           "", 0);

    JTextField txtQ1Addr2 = new JTextField(new JLimitedLengthDoucument(44),
                                           "", 0);

    JTextField txtQ1Addr3 = new JTextField(new JLimitedLengthDoucument(35),
                                           "", 0);

    /**
     * Whole numbers only, with no grouping. A fractional value is rounded when formatted.
     */
    NumberFormat formatter = new DecimalFormat("#######");
    double dblTemp = 0.00;
    int intTemp = 0;

    int intProvider = 1;

    boolean preIsYes = false;
    boolean NoToYes = false;

    String strQ2forLori = "";
    String strQ1forLori = "";

    boolean blnChangeProvider = false;
    boolean blnIsInEdit = false;

    int currentRowSelected = 0;
    ResultSet rsReturn = null;
    PreparedStatement prestmtReturn = null;
    Connection myConn1Return = null;

    JTextField txtQ1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,
        2), "", 0);
    JTextField txtQ1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,
        2), "", 0);
    JTextField txtQ1RefundTOEE = new JTextField(new JAslNumberDocument(7, 2),
                                                "",
                                                0);
    JTextField txtQ1EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2),
                                                "",
                                                0);

    JComboBox cmbQ1QuarType = new JComboBox();

    String Staff_HKId;
    int Company_Id;
    String Staff_Name; //for display Staff name in this window
    String Company_Name; //for display Company name in this window
    String strAction = null;
    int EntryNoList[];
    Date calendar;
    /**
     * -1 means no date field has been chosen yet.
     */
    int datefieldNo = -1;
    int QuarterProvide = 0;
    /**
     * Field initializers run before the constructor body, so this object is built with a null id
     * and company 0. The constructor therefore passes Staff_HKId and Company_Id explicitly to each
     * ir56B call.
     */
    MStaffInfo_IR56B ir56B = new MStaffInfo_IR56B(Staff_HKId, Company_Id);
    MStaffInfo m_staff_info = new MStaffInfo();
    /**
     * -1 means no row is current. Row-specific checks act only on 1 or 2.
     */
    int cursorRow = -1;
    String preQuarterProvide = "Yes";
    int firstIntoPage = 1;
    int firstIntoPageHaveData = 0;
    boolean addRow1 = false;
    boolean addRow2 = false;
    boolean modifyRow1 = false;
    boolean modifyRow2 = false;

    Color bgColor;

    /**
     * -99 marks "not loaded yet" until the constructor stores the real record count.
     */
    long IR56BCount = -99;
    JLabel lblStaffName = new JLabel();
    JLabel lblCompanyName = new JLabel();
    JAslLabel lblQuarAddress = new JAslLabel();
    JAslLabel lblQuarType = new JAslLabel();
    JAslLabel lblPeriod = new JAslLabel();
    JAslLabel lblLandlord = new JAslLabel();
    JAslLabel lblRefund = new JAslLabel();
    JAslLabel lblEePaidToEr = new JAslLabel();
    JAslLine_hor jAslLine_hor2 = new JAslLine_hor();
    JAslLine_ver jAslLine_ver1 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver3 = new JAslLine_ver();
    JAslLine_hor jAslLine_hor3 = new JAslLine_hor();
    JAslLine_hor jAslLine_hor4 = new JAslLine_hor();
    XYLayout xYLayout1 = new XYLayout();
    JAslLine_ver jAslLine_ver2 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver4 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver5 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver6 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver7 = new JAslLine_ver();
    JAslLine_ver jAslLine_ver8 = new JAslLine_ver();
    XYLayout xYLayout2 = new XYLayout();
    JTextField txtQ1From = new JTextField();
    JTextField txtQ1To = new JTextField();

    JAslLine_ver jAslLine_ver9 = new JAslLine_ver();
    JAslLine_hor jAslLine_hor1 = new JAslLine_hor();
    JAslLine_hor jAslLine_hor5 = new JAslLine_hor();
    JAslLine_ver jAslLine_ver10 = new JAslLine_ver();
    JAslLine_hor jAslLine_hor7 = new JAslLine_hor();
    XYLayout xYLayout3 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();
    JComboBox cmbQ2QuarType = new JComboBox();
    JAslButton copy_address_to_q2_jbutton = new JAslButton();
    JTextField txtQ2Addr1 = new JTextField(new JLimitedLengthDoucument(44),
                                           "", 0);
    JTextField txtQ2Addr2 = new JTextField(new JLimitedLengthDoucument(44),
                                           "", 0);
    JTextField txtQ2To = new JTextField();
    JTextField txtQ2 = new JTextField();
    JTextField txtQ2Addr3 = new JTextField(new JLimitedLengthDoucument(35),
                                           "", 0);
    JTextField txtQ2From = new JTextField();
    JTextField txtQ2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,
        2), "", 0);
    JTextField txtQ2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,
        2), "", 0);
    JTextField txtQ2EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2),
                                                "",
                                                0);
    JTextField txtQ2RefundTOEE = new JTextField(new JAslNumberDocument(7, 2),
                                                "",
                                                0);
    JScrollBar jScrollBar1 = new JScrollBar();
    XYLayout xYLayout5 = new XYLayout();

    XYLayout xYLayout6 = new XYLayout();
    JLabel lblStartup = new JLabel();
    JFormattedTextField txtStartup = new JFormattedTextField(formatter);
    JAslButton cmdRemove = new JAslButton();

    static Class class$hk$com$asl$veltelix$gui$FMain;

    /**
     * Checks only the row named by cursorRow (1 or 2), and only while QuarterProvide is 1. Zero
     * counts as valid, so "positive" here means not negative. An empty or non-numeric amount field
     * makes Double.parseDouble throw NumberFormatException instead of returning false.
     */
    private boolean isAllNumberPositive() {
        if (1 == this.cursorRow && 1 == this.QuarterProvide &&
            ( (Double.parseDouble(txtQ1EEPaidTOER.getText()) < 0)
             || (Double.parseDouble(txtQ1EEPaidToLandLord.getText()) < 0)
             || (Double.parseDouble(txtQ1ERPaidToLandLord.getText()) < 0)
             || (Double.parseDouble(txtQ1RefundTOEE.getText()) < 0))
            ) {
            return false;
        }
        if (2 == this.cursorRow && 1 == this.QuarterProvide &&
            ( (Double.parseDouble(txtQ2EEPaidTOER.getText()) < 0)
             || (Double.parseDouble(txtQ2EEPaidToLandLord.getText()) < 0)
             || (Double.parseDouble(txtQ2ERPaidToLandLord.getText()) < 0)
             || (Double.parseDouble(txtQ2RefundTOEE.getText()) < 0))
            ) {
            return false;
        }
        return true;

    }

    /**
     * Returns the index of the first item equal to strSearch, or -1 when nothing matches,
     * including on an empty combo.
     */
    int FindIndexInCombo(JComboBox combo, String strSearch) {
        int rtn = (-1);
        int i;
        for (i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItemAt(i).equals(strSearch)) {
                rtn = i;
                break;
            }
        }
        return rtn;
    }

    /**
     * Expects day in characters 0-1, month in 3-4 and year from 6 onward. The separators at 2 and
     * 5 are never checked. A string shorter than that throws inside the try and is reported as an
     * invalid date. The parsed Date values are discarded; parsing only tests the format.
     * SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over instead
     * of failing.
     */
    private boolean validateForm(String strDate_From, String strDate_To) {
        Date date;
        String strTemp1, strTemp2;
        try {
            strTemp1 = strDate_From.substring(6) + "-"
                + strDate_From.substring(3, 5)
                + "-" + strDate_From.substring(0, 2);

            strTemp2 = strDate_To.substring(6) + "-"
                + strDate_To.substring(3, 5) + "-"
                + strDate_To.substring(0, 2);

            DateFormatSymbols symbols = new DateFormatSymbols(new Locale(
                "en", "US"));
            SimpleDateFormat ft = new SimpleDateFormat(
                "yyyy-MM-dd", symbols);
            date = ft.parse(strTemp1);
            date = ft.parse(strTemp2);
        }
        catch (Exception ex) {
            String message = WorkingEnvironment.getResouceString(
                "FStaffInfo_IR56B_Info_Valid_date");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);

            return false;
        }

        // check the start date and end date value
        if ( (strTemp1.compareTo(strTemp2)) > 0) {
            String message = WorkingEnvironment.getResouceString(
                "FStaffInfo_IR56B_Info_DateErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            return false;
        }

        return true;
    }

    private static FStaffInfo_IR56B instance = null;

    /**
     * An existing frame is reused only while it is visible, and then the arguments are ignored. A
     * request for another staff member returns the frame already showing the earlier one. A hidden
     * or closed frame is replaced by a new one.
     */
    public static synchronized FStaffInfo_IR56B getInstance(String
        strStaffId,
        int lngCompanyId,
        String strStaffName,
        String strCompanyName) {
        if (null == instance || !instance.isVisible()) {
            instance = new FStaffInfo_IR56B(strStaffId, lngCompanyId,
                                            strStaffName, strCompanyName);

        }
        return instance;
    }

    public FStaffInfo_IR56B(String strStaffId, int lngCompanyId,
                            String strStaffName, String strCompanyName) {
        // The frame is not resizable but is closable.
        super("Staff Information-IR56B", false, true);
        Staff_HKId = strStaffId;
        Company_Id = lngCompanyId;
        Staff_Name = strStaffName;
        firstIntoPageHaveData = 1;
        // A null company name is stored as "" so later setText calls never receive null.
        if (null == strCompanyName) {
            Company_Name = "";
        }
        else {
            Company_Name = strCompanyName;
        }
        // Any exception during setup is printed and swallowed. The frame is still constructed, and
        // the provided-flag step after the catch still runs.
        try {
            jbInit();
            cmdAdd.requestFocus();
            jbInitChgLang();
            strAction = null;
            System.getProperty("user.dir");
            ImageIcon icon = new ImageIcon(
                (class$hk$com$asl$veltelix$gui$FMain == null ?
                 (class$hk$com$asl$veltelix$gui$FMain = class$("hk.com.calmelia.veltelix.gui.FMain")) :
                 class$hk$com$asl$veltelix$gui$FMain).getResource("beaIcon.jpg"));
            icon.getImage();
            this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
            bgColor = this.getBackground();
            EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
            long recordCount = ir56B.GetRecordCountIR56B(Staff_HKId,
                Company_Id);

            // Both rows start enabled but read-only. Edit mode later changes editability, not
            // enablement.
            this.setDataFieldsEnableAndBKColor(true, this.getBackground(), 1);
            this.setDataFieldsEnableAndBKColor(true, this.getBackground(), 2);

            this.setDataFieldsEditableAndBKColor(false, this.getBackground(),
                                                 1);
            this.setDataFieldsEditableAndBKColor(false, this.getBackground(),
                                                 2);

            this.ClearDataFields(1);
            txtQ1.setText("");
            this.ClearDataFields(2);
            txtQ2.setText("");

            IR56BCount = recordCount;
            // Two rows are shown at once, filled from the first two entry numbers. This relies on
            // EntryNoList holding at least two elements. The scrollbar range equals the record
            // count and scrolls one record at a time.
            if (recordCount > 1) {
                this.refreshTableFields(EntryNoList[0], 1);
                this.refreshTableFields(EntryNoList[1], 2);
                this.cmdRemove.setEnabled(true);
                txtStaffName.setText(Staff_Name);
                txtStaffName.moveCaretPosition(0);
                txtCompanyName.setText(Company_Name);
                txtCompanyName.moveCaretPosition(0);
                jScrollBar1.setMaximum( (int) recordCount);
                jScrollBar1.setVisibleAmount(1);
            }
            else if (1 == recordCount) {
                jScrollBar1.setMaximum(1);
                // Entry number 0 is treated as "no entry", so only the header is refreshed.
                if (EntryNoList[0] != 0) {
                    this.refreshTableFields(EntryNoList[0], 1);
                }
                else {
                    this.refreshTableHead();
                }
                this.cmdRemove.setEnabled(true);
                txtStaffName.setText(Staff_Name);
                txtStaffName.moveCaretPosition(0);
                txtCompanyName.setText(Company_Name);
                txtCompanyName.moveCaretPosition(0);
            }
            else {
                txtQ2.setText("");
                this.ClearDataFields(2);
                this.cmdRemove.setEnabled(false);
                txtStaffName.setText("");
                txtCompanyName.setText("");

            }
            // Index 1 of cmbProvided is "No", following the order in strYN. With "No" selected,
            // Modify is offered only when a staff name is shown, and Add otherwise.
            if (1 == cmbProvided.getSelectedIndex()) {

                if (!txtStaffName.getText().equals("")) {
                    cmdModify.setEnabled(true);
                    cmdDelete.setEnabled(false);
                    cmdAdd.setEnabled(false);
                }
                else {
                    cmdModify.setEnabled(false);
                    cmdDelete.setEnabled(false);
                    cmdAdd.setEnabled(true);
                }
            }
            else {
                cmdModify.setEnabled(false);
                cmdDelete.setEnabled(false);
                cmdAdd.setEnabled(true);
            }
            txtStartup.setText("1");
            txtQ1.getText();
            lblStartup.setVisible(false);
            txtStartup.setVisible(false);
            txtStartup.setText("1");

            txtQ1.setEnabled(false);
            txtQ2.setEnabled(false);
            cmdAdd.requestFocus();
            firstIntoPageHaveData = 2;
            cmdAdd.requestFocus(true);
            // This overrides the Modify state set above. Any stored record enables Modify,
            // whatever the provided flag.
            if (recordCount >= 1) {
                cmdModify.setEnabled(true);
            }
            else {
                cmdModify.setEnabled(false);
            }

            // The frame adds itself to the shared desktop, so callers must not add it again.
            WorkingEnvironment.desktopPane.add(this, "South");
            this.setDataEditable(true);
            // txtQ1 was cleared earlier, so the row 1 panel becomes visible only if the refresh
            // above filled txtQ1.
            if (this.txtQ1.getText().equals("")) {
                this.jPanel4.setVisible(false);
            }
            else {
                this.jPanel4.setVisible(true);
            }
            this.cmbQ1QuarType.setEnabled(false);
            this.cmbQ2QuarType.setEnabled(false);
            this.cmbQ1QuarType.setEditable(false);
            this.cmbQ2QuarType.setEditable(false);
            this.copy_address_to_q1_jbutton.setEnabled(false);
            this.copy_address_to_q2_jbutton.setEnabled(false);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Remembers whether "Yes" (index 0) was selected when the frame opened, and resets the
        // No-to-Yes flag.
        if (cmbProvided.getSelectedIndex() == 0) {
            preIsYes = true;
        }
        else {
            preIsYes = false;
        }
        NoToYes = false;
        CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
    }

}
