/*
 * Swing internal frame that lists, adds, edits and deletes one staff member's IR56B quarters
 * entries for one company. It shows two entries at a time in row 1 and row 2, above three shared
 * remark lines. Rows are filled by refreshTableFields from the IR56B table, paged by jScrollBar1
 * over EntryNoList, and written through MStaffInfo_IR56B; entry number 0 is treated as a head
 * record rather than a row. Add and Modify set strAction and paint the chosen row green, and Save,
 * Modify and Delete pick their target row by that green background. The field focus handlers
 * reload and mark rows, so they depend on strAction, currentRowSelected, blnIsInEdit and
 * firstIntoPageHaveData staying in step.
 */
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
import com.borland.jbcl.layout.XYConstraints;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import hk.com.calmelia.veltelix.gui.component.JAslInputOptionPane;
import hk.com.calmelia.veltelix.system.DBAccess;
import java.awt.event.AdjustmentEvent;
import javax.swing.JOptionPane;
import java.util.Arrays;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.awt.event.InputMethodEvent;
import java.awt.event.MouseEvent;

public class FStaffInfo_IR56B
    extends JInternalFrame implements Printable {

    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel lblTitle = new JLabel();
    JLabel lblTips = new JLabel();
    /**
     * Disabled display field. It holds Staff_Name only while at least one IR56B record exists and
     * is blanked otherwise, and the constructor uses its emptiness to choose between enabling Add
     * and enabling Modify.
     */
    JTextField txtStaffName = new JTextField(new JLimitedLengthDoucument(76),
                                             "",
                                             75);
    JTextField txtCompanyName = new JTextField(new JLimitedLengthDoucument(70),
        "", 70);
    JLabel lblProvided = new JLabel();
    /**
     * Holds the stored Yes/No values. jbInit replaces cmbProvided's items with resource strings in
     * the same order, so index 0 always means quarters are provided and index 1 means they are
     * not. Save writes the literal Yes or No by index.
     */
    String strYN[] = {
        "Yes", "No"};
    /**
     * Stored quarters types, in the same order in which jbInit fills cmbQ1QuarType from resources.
     * SetSelectItem and GetSelectItem receive this array with the combo, so stored values line up
     * with combo positions. strQuarType2 plays the same part for row 2.
     */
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

    /**
     * The three remark lines are shared by both rows. Every refreshTableFields call overwrites
     * them with the loaded entry's remarks, and Save sends them both with the saved row and to the
     * head through UpdateIR56BHead.
     */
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

    /**
     * Holds both quarters rows, their copy-address buttons and the scrollbar. After each action it
     * is hidden when intProvider is 0 (No selected) and shown otherwise.
     */
    JPanel jPanel4 = new JPanel();
    JTextField txtQ1 = new JTextField();
    JAslButton copy_address_to_q1_jbutton = new JAslButton();
    /**
     * Save rejects trimmed address text longer than 39, 39 and 30 for the three lines through
     * isOutOfLength. The copy-address handlers wrap to the same three limits.
     */
    JTextField txtQ1Addr1 = new JTextField(new JLimitedLengthDoucument(44),
                                           "", 0);

    JTextField txtQ1Addr2 = new JTextField(new JLimitedLengthDoucument(44),
                                           "", 0);

    JTextField txtQ1Addr3 = new JTextField(new JLimitedLengthDoucument(35),
                                           "", 0);

    /**
     * The pattern has no fraction digits and no grouping, so format rounds to a whole number,
     * half-even by default: 1500.5 gives 1500 and 1501.5 gives 1502. It is used both to display
     * stored amounts and to round amounts before Save stores them.
     */
    NumberFormat formatter = new DecimalFormat("#######");
    double dblTemp = 0.00;
    int intTemp = 0;

    /**
     * Is 1 after Yes is chosen in cmbProvided and 0 after No. Add, Modify, Save, Delete, Clear and
     * Remove use it to show or hide jPanel4.
     */
    int intProvider = 1;

    /**
     * preIsYes remembers whether the previous provided state was Yes. cmbProvided_actionPerformed
     * sets NoToYes when a switch from No to Yes happens, and a Modify save then calls
     * DeleteFromIR56BAllDetailsExceptOne. Save, Clear and each provided-combo action reset
     * NoToYes.
     */
    boolean preIsYes = false;
    boolean NoToYes = false;

    /**
     * Entry numbers shown in the rows when Add or Modify started. Clear reloads these rows when
     * the provided flag was changed during that edit.
     */
    String strQ2forLori = "";
    String strQ1forLori = "";

    /**
     * Set when No is chosen in cmbProvided. Clear reads it together with blnIsInEdit and then
     * resets it.
     */
    boolean blnChangeProvider = false;
    /**
     * True from Add or Modify until Save or Clear. While it is set, the focus handlers of the row
     * not being edited return at once, so focusing them cannot reload or repaint rows mid-edit.
     */
    boolean blnIsInEdit = false;

    /**
     * Row being worked on: 1, 2 or 0 for none. The focus-handler guards compare it with their own
     * row number.
     */
    int currentRowSelected = 0;
    /**
     * Filled by GetIR56BInfo and left open for the caller. refreshTableHead reads rsReturn, and
     * closeConn then closes and nulls all three.
     */
    ResultSet rsReturn = null;
    PreparedStatement prestmtReturn = null;
    Connection myConn1Return = null;

    /**
     * Amount fields. Add seeds them with 0, refreshTableFields shows whole numbers, and Save
     * rounds them and refuses values above 9999999.
     */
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

    /**
     * Its items come from jbInit. Selected index -1 means no type, which Save refuses while Yes is
     * selected.
     */
    JComboBox cmbQ1QuarType = new JComboBox();

    String Staff_HKId;
    int Company_Id;
    String Staff_Name; //for display Staff name in this window
    String Company_Name; //for display Company name in this window
    /**
     * Null while browsing, "Add" or "Modify" while editing. Save and Clear are enabled only while
     * it is set, and every focus handler branches on it.
     */
    String strAction = null;
    /**
     * Entry numbers from GetIR56BEntryNoList. The scrollbar indexes it by its value, -99 in the
     * first slot is treated as not yet loaded, and 0 is the head record. The Arrays.binarySearch
     * calls on it give meaningful positions only when the list is ascending.
     */
    int EntryNoList[];
    /**
     * Date and target field for calendarComboBox1_focusLost. 11 and 12 select row 1 From and To,
     * 21 and 22 select row 2 From and To.
     */
    Date calendar;
    int datefieldNo = -1;
    /**
     * 1 when the saved state is Yes or nothing is selected, 0 when it is No. It gates the
     * required-field checks in Save and the negative-amount check.
     */
    int QuarterProvide = 0;
    /**
     * Created during field initialisation, which runs before the constructor body assigns
     * Staff_HKId and Company_Id, so it receives null and 0. Every call made on it in this class
     * passes the ids explicitly.
     */
    MStaffInfo_IR56B ir56B = new MStaffInfo_IR56B(Staff_HKId, Company_Id);
    /**
     * Supplies the staff address that the two copy-address handlers wrap into the row address
     * lines.
     */
    MStaffInfo m_staff_info = new MStaffInfo();
    /**
     * Row being added or modified, or -1 otherwise. isAllNumberPositive checks only this row.
     */
    int cursorRow = -1;
    /**
     * Last QUAR_PROV value read or saved. Save turns a Modify from No to Yes into an Add, and
     * Clear restores cmbProvided from this value.
     */
    String preQuarterProvide = "Yes";
    int firstIntoPage = 1;
    /**
     * Is 1 only while the constructor loads data. During that time refreshTableFields copies
     * QUAR_PROV into cmbProvided and most focus handlers skip the green marking. Every action sets
     * it to 2.
     */
    int firstIntoPageHaveData = 0;
    /**
     * Set by Add and Modify for the row being edited and cleared by Save and Clear.
     */
    boolean addRow1 = false;
    boolean addRow2 = false;
    boolean modifyRow1 = false;
    boolean modifyRow2 = false;

    /**
     * Frame background captured in the constructor. Because it equals getBackground(), passing it
     * to the setDataFields methods paints fields white.
     */
    Color bgColor;

    /**
     * Cached record count. -99 means unknown, and the scrollbar handler then re-reads it; Save and
     * Delete refresh it, and Remove resets it to -99.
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
    /**
     * Pages through EntryNoList. Its minimum is 1, its maximum is the record count and its visible
     * amount is 1, so the value runs from 1 to count - 1. Value v shows the entries at positions
     * v-1 and v in rows 1 and 2.
     */
    JScrollBar jScrollBar1 = new JScrollBar();
    XYLayout xYLayout5 = new XYLayout();

    XYLayout xYLayout6 = new XYLayout();
    JLabel lblStartup = new JLabel();
    /**
     * Hidden field that always holds 1 in practice. Add uses its text as the entry number when the
     * new entry goes into an empty row 1.
     */
    JFormattedTextField txtStartup = new JFormattedTextField(formatter);
    JAslButton cmdRemove = new JAslButton();

    /**
     * Checks only the row in cursorRow, and only while QuarterProvide is 1. Zero passes and -1 in
     * any of that row's four amounts fails. With cursorRow -1 or No selected it returns true
     * without parsing anything.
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
     * Linear search comparing each item with equals. It returns the first matching index, or -1
     * when nothing matches or the combo is empty.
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
     * Takes both dates as dd-MM-yyyy text and rebuilds each as yyyy-MM-dd from fixed positions
     * (characters 6 onward, then 3 to 4, then 0 to 1). Text too short for those positions, or text
     * that does not parse, shows the invalid-date message and returns false. The order check
     * compares the rebuilt strings, which sort like dates while every part is zero-padded; equal
     * dates pass. SimpleDateFormat is lenient by default, so a day or month out of range still
     * parses.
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

    /**
     * Single shared frame, handed out by getInstance.
     */
    private static FStaffInfo_IR56B instance = null;

    /**
     * Returns the existing frame while it is visible; otherwise builds a new one for the given
     * ids. A visible frame is returned unchanged, still showing its first staff and company even
     * if different ids are passed.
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

    /**
     * Stores the ids, builds and captions the components, then loads the entry list and record
     * count and fills the rows. Two or more records show the first two entries, one record shows
     * that entry (or only the head when it is entry 0), and none leaves the form blank. A null
     * company name becomes empty text.
     */
    public FStaffInfo_IR56B(String strStaffId, int lngCompanyId,
                            String strStaffName, String strCompanyName) {
        // JInternalFrame(title, resizable, closable): not resizable but closable. jbInitChgLang
        // later replaces this title with a resource string.
        super("Staff Information-IR56B", false, true);
        Staff_HKId = strStaffId;
        Company_Id = lngCompanyId;
        Staff_Name = strStaffName;
        // Marks the load phase, so refreshTableFields copies the stored provided flag into
        // cmbProvided while the rows are filled below.
        firstIntoPageHaveData = 1;
        if (null == strCompanyName) {
            Company_Name = "";
        }
        else {
            Company_Name = strCompanyName;
        }
        try {
            jbInit();
            cmdAdd.requestFocus();
            jbInitChgLang();
            strAction = null;
            System.getProperty("user.dir");
            ImageIcon icon = new ImageIcon(
                FMain.class.getResource("beaIcon.jpg"));
            icon.getImage();
            this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
            bgColor = this.getBackground();
            // The list order decides what is shown. Index 0 goes to row 1 and index 1 to row 2
            // here, and the scrollbar handler indexes the list by its value later.
            EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
            long recordCount = ir56B.GetRecordCountIR56B(Staff_HKId,
                Company_Id);

            // Row fields start enabled but read-only. They are white because passing the frame
            // background is translated to white.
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

            // Cached for the scrollbar handler, which reloads the count only while this is -99.
            IR56BCount = recordCount;
            if (recordCount > 1) {
                this.refreshTableFields(EntryNoList[0], 1);
                this.refreshTableFields(EntryNoList[1], 2);
                this.cmdRemove.setEnabled(true);
                txtStaffName.setText(Staff_Name);
                txtStaffName.moveCaretPosition(0);
                txtCompanyName.setText(Company_Name);
                txtCompanyName.moveCaretPosition(0);
                // With three entries the scrollbar values are 1 and 2, and value 2 shows the
                // second and third entries.
                jScrollBar1.setMaximum( (int) recordCount);
                jScrollBar1.setVisibleAmount(1);
            }
            else if (1 == recordCount) {
                jScrollBar1.setMaximum(1);
                // Entry 0 is the head record: it carries the provided flag and remarks but is
                // never shown as a numbered row, so only the head fields are loaded.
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
            // Index 1 is No. When records exist (staff name shown), only Modify is enabled; with
            // no records, or with Yes, Add is enabled. Modify is set again from the record count
            // further down.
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
            // Fixes the startup number at 1 and hides both the number and its label from the user.
            txtStartup.setText("1");
            txtQ1.getText();
            lblStartup.setVisible(false);
            txtStartup.setVisible(false);
            txtStartup.setText("1");

            // Entry-number fields are display-only. Their background serves as the row selection
            // marker.
            txtQ1.setEnabled(false);
            txtQ2.setEnabled(false);
            cmdAdd.requestFocus();
            // Ends the load phase. From here on refreshTableFields leaves cmbProvided alone and
            // the focus handlers mark rows green.
            firstIntoPageHaveData = 2;
            cmdAdd.requestFocus(true);
            if (recordCount >= 1) {
                cmdModify.setEnabled(true);
            }
            else {
                cmdModify.setEnabled(false);
            }

            // Adds the frame to the shared desktop pane. getInstance reuses it only while it stays
            // visible.
            WorkingEnvironment.desktopPane.add(this, "South");
            this.setDataEditable(true);
            // The rows panel stays hidden when row 1 holds no numbered entry, for example when
            // nothing or only the head record exists.
            if (this.txtQ1.getText().equals("")) {
                this.jPanel4.setVisible(false);
            }
            else {
                this.jPanel4.setVisible(true);
            }
            // Both type combos stay locked until Add or Modify enables the one for the row being
            // edited.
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

        // Seeds preIsYes from the loaded state so that the first switch to Yes can be recognised
        // as No-to-Yes.
        if (cmbProvided.getSelectedIndex() == 0) {
            preIsYes = true;
        }
        else {
            preIsYes = false;
        }
        NoToYes = false;
        // Gray marks browse mode. Add and Modify pass black, and Save and Clear pass gray again.
        CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
    }


	/**
	 * Lays out four absolutely positioned panels: the header (jPanel2), the column captions drawn
	 * with line components (jPanel3), both rows plus the scrollbar (jPanel4), and the remarks plus
	 * buttons (jPanel5). It also wires every listener adapter to its handler, so it must run only
	 * once per frame.
	 */
	private void jbInit() throws Exception {

		cmdExit.setMnemonic('X');

		cmdExit.setText("Exit");
		this.getContentPane().setLayout(null);
       
		// Items are added in the same order as strYN and strQuarType1/2, so combo indexes match
		// those arrays for SetSelectItem and GetSelectItem.
		cmbProvided.removeAllItems();
		cmbProvided.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Provide_Yes"));
		cmbProvided.addItem(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Provide_No"));
		cmbQ1QuarType.removeAllItems();
		cmbQ1QuarType.addItem(
			WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_House"));
		cmbQ1QuarType.addItem(
			WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Flat"));
		cmbQ1QuarType.addItem(
				WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Hotel"));
		cmbQ1QuarType.addItem(
				WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Room"));
        cmbQ2QuarType.removeAllItems();
      
		cmbQ2QuarType.addItem(
				WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_House"));
			cmbQ2QuarType.addItem(
				WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Flat"));
			cmbQ2QuarType.addItem(
					WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Hotel"));
			cmbQ2QuarType.addItem(
					WorkingEnvironment.getResouceString("FStaffInfo_IR56B_QuarType_Room"));

// The provided combo starts disabled at No. Its action listener is registered further down, so
// this initial selection does not run cmbProvided_actionPerformed.
cmbProvided.setEnabled(false)	;
cmbProvided.setSelectedIndex(1);
cmbProvided.addFocusListener(new FStaffInfo_IR56B_cmbProvided_focusAdapter(this));

		// Index -1 clears the selection, so an empty row shows no quarters type.
		cmbQ1QuarType.setSelectedIndex(-1);
		cmbQ1QuarType.addFocusListener(new FStaffInfo_IR56B_cmbQ1QuarType_focusAdapter(this));

		this.setResizable(false);

		this.getContentPane().setBackground(Color.white);
		this.setMinimumSize(new Dimension(780,700));
		this.setSize(new Dimension(800,800));
		txtStaffName.setEnabled(false);
		txtCompanyName.setBackground(Color.white);

		txtCompanyName.setEnabled(false);

		txtCompanyName.setHorizontalAlignment(JTextField.LEFT);


		cmdSave.setEnabled(false);
		cmdSave.setMaximumSize(new Dimension(33, 23));

		cmdSave.setMargin(new Insets(1, 1, 1, 1));
		cmdSave.setText("Save");

		cmdUnSave.setEnabled(false);
		cmdUnSave.setMaximumSize(new Dimension(33, 23));
		cmdUnSave.setMargin(new Insets(1, 1, 1, 1));
		cmdUnSave.setText("Clear");

		jPanel1.setBackground(Color.white);
		jPanel1.setRequestFocusEnabled(true);
		jPanel1.setBounds(new Rectangle(2, 6, 811, 650));
		jPanel1.setLayout(xYLayout4);
		lblTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
		lblTitle.setDebugGraphicsOptions(0);
		jPanel2.setLayout(xYLayout6);
		lblTips.setForeground(Color.red);
		lblTips.setText("Show the staff name,company name,entry here");
		lblProvided.setRequestFocusEnabled(true);
		lblProvided.setToolTipText("");
		lblProvided.setText("Provide particular address");
		jPanel3.setLayout(xYLayout1);
		jPanel5.setLayout(xYLayout3);

		cmdAdd.addActionListener(new FStaffInfo_IR56B_cmdAdd_actionAdapter(this));
		cmdModify.addActionListener(new FStaffInfo_IR56B_cmdModify_actionAdapter(this));
		cmdDelete.addActionListener(new FStaffInfo_IR56B_cmdDelete_actionAdapter(this));
		cmdFind.addActionListener(new FStaffInfo_IR56B_cmdFind_actionAdapter(this));
		cmdSave.addActionListener(new FStaffInfo_IR56B_cmdSave_actionAdapter(this));
		cmdUnSave.addActionListener(new FStaffInfo_IR56B_cmdUnSave_actionAdapter(this));

		cmdExit.addActionListener(new FStaffInfo_IR56B_cmdExit_actionAdapter(this));
		jPanel4.setLayout(xYLayout2);
		lblEePaidToEr.setRequestFocusEnabled(true);
		lblEePaidToEr.setToolTipText("");
		lblEePaidToEr.setText("Paid to Employer by Employee");
		jAslLine_hor4.setAlignmentX((float) 0.5);
		txtQ1From.setText("");
		txtQ1From.addMouseListener(new FStaffInfo_IR56B_txtQ1From_mouseAdapter(this));
		txtQ1From.addInputMethodListener(new FStaffInfo_IR56B_txtQ1From_inputMethodAdapter(this));
		txtQ1From.addFocusListener(new FStaffInfo_IR56B_txtQ1From_focusAdapter(this));
		txtQ1To.setText("");
		txtQ1To.addMouseListener(new FStaffInfo_IR56B_txtQ1To_mouseAdapter(this));
		txtQ1To.addFocusListener(new FStaffInfo_IR56B_txtQ1To_focusAdapter(this));

		copy_address_to_q1_jbutton.setText(
						WorkingEnvironment.getResouceString(
								"FStaffInfo_IR56B_copy_address_jbutton_text"));
		// Forwards to the public handler that wraps the staff address into row 1's three address
		// lines.
		copy_address_to_q1_jbutton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent action_event){
				handle_copy_address_to_q1_jbutton_action_event(action_event);
			}
		});

		txtQ1Addr1.setText("");

txtQ1Addr1.addFocusListener(new FStaffInfo_IR56B_txtQ1Addr1_focusAdapter(this));
		txtQ1Addr2.setText("");

txtQ1Addr2.addFocusListener(new FStaffInfo_IR56B_txtQ1Addr2_focusAdapter(this));
		txtQ1Addr3.setText("");

txtQ1Addr3.addFocusListener(new FStaffInfo_IR56B_txtQ1Addr3_focusAdapter(this));
		txtQ1.setText("");
		
		txtQ1ERPaidToLandLord.setText("");
		
		txtQ1ERPaidToLandLord.addFocusListener(new FStaffInfo_IR56B_txtQ1ERPaidToLandLord_focusAdapter(this));
		txtQ1EEPaidToLandLord.setText("");

		txtQ1EEPaidToLandLord.addFocusListener(new FStaffInfo_IR56B_txtQ1EEPaidToLandLord_focusAdapter(this));
		txtQ1RefundTOEE.setText("");

		txtQ1RefundTOEE.addFocusListener(new FStaffInfo_IR56B_txtQ1RefundTOEE_focusAdapter(this));
		txtQ1EEPaidTOER.setText("");

		txtQ1EEPaidTOER.addFocusListener(new FStaffInfo_IR56B_txtQ1EEPaidTOER_focusAdapter(this));
		txtRemark1.setText("");
		txtRemark1.addFocusListener(new FStaffInfo_IR56B_txtRemark1_focusAdapter(this));
		txtRemark2.setText("");
		txtRemark2.addFocusListener(new FStaffInfo_IR56B_txtRemark2_focusAdapter(this));
		cmbProvided.addKeyListener(new FStaffInfo_IR56B_cmbProvided_keyAdapter(this));
		txtQ1To.setText("");
		txtQ1To.addFocusListener(new FStaffInfo_IR56B_txtQ1To_focusAdapter(this));
		lblQuarAddress.setText("Address of Quarters");
		jAslLine_ver8.setAlignmentX((float) 0.5);
		jAslLine_ver8.setActionMap(null);
		lblQuarType.setText("Nature of Quarters");
		lblPeriod.setPreferredSize(new Dimension(143, 16));
		lblPeriod.setText("Peirod provided(dd-mm-yyyy)");
		lblLandlord.setText("Paid to  Landlord by");
		lblRefund.setText("Refunded to Employer");
		lblRentPaid.setText("Rent(HK$) paid during the year");
		lblFrom.setText("From");
		lblTo.setAlignmentX((float) 0.0);
		lblTo.setText("To");
		lblEePaidTO.setText("Employer");
		lblErPaidTo.setPreferredSize(new Dimension(46, 16));
		lblErPaidTo.setText("Employee");
		jAslLine_ver1.setAlignmentX((float) 0.5);
		jAslLine_ver9.setAlignmentX((float) 0.5);
		jAslLine_ver9.setAlignmentY((float) 0.5);
		jAslLine_ver6.setAlignmentX((float) 0.5);
		jAslLine_hor5.setAlignmentX((float) 0.5);
		jAslLine_hor5.setAlignmentY((float) 0.5);
		jAslLine_ver10.setAlignmentX((float) 0.5);
		jAslLine_ver10.setAlignmentY((float) 0.5);
		lblRemark.setText("Remark");
		cmdAdd.setMaximumSize(new Dimension(29, 23));

		cmdAdd.setMargin(new Insets(1, 1, 1, 1));

		cmdAdd.setSelectedIcon(null);
		cmdAdd.setText("Add");

		cmdModify.setMaximumSize(new Dimension(41, 23));
		cmdModify.setMargin(new Insets(1, 1, 1, 1));
		cmdModify.setText("Modify");

		cmdDelete.setMaximumSize(new Dimension(39, 23));
		cmdDelete.setMargin(new Insets(1, 1, 1, 1));
		cmdDelete.setText("Delete");

		cmdFind.setMaximumSize(new Dimension(29, 23));
		cmdFind.setMargin(new Insets(1, 1, 1, 1));
		cmdFind.setText("Find");

		cmdPrintScreen.setMargin(new Insets(1, 1, 1, 1));
		cmdPrintScreen.setText("Print Screen");

		jAslLine_hor7.setAlignmentX((float) 0.5);

		cmbQ2QuarType.setSelectedIndex(-1);
		cmbQ2QuarType.addFocusListener(new FStaffInfo_IR56B_cmbQ2QuarType_focusAdapter(this));
copy_address_to_q2_jbutton.setText(
				WorkingEnvironment.getResouceString(
						"FStaffInfo_IR56B_copy_address_jbutton_text"));

copy_address_to_q2_jbutton.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent action_event){
		handle_copy_address_to_q2_jbutton_action_event(action_event);
	}
});

		txtQ2Addr1.setText("");
txtQ2Addr1.addFocusListener(new FStaffInfo_IR56B_txtQ2Addr1_focusAdapter(this));
		txtQ2ERPaidToLandLord.setText("");
		txtQ2ERPaidToLandLord.addFocusListener(new FStaffInfo_IR56B_txtQ2ERPaidToLandLord_focusAdapter(this));
		txtQ2Addr2.setText("");
txtQ2Addr2.addFocusListener(new FStaffInfo_IR56B_txtQ2Addr2_focusAdapter(this));
		txtQ2To.setText("");
		txtQ2To.addFocusListener(new FStaffInfo_IR56B_txtQ2To_focusAdapter(this));
txtQ2To.addMouseListener(new FStaffInfo_IR56B_txtQ2To_mouseAdapter(this));
txtQ2To.addActionListener(new FStaffInfo_IR56B_txtQ2To_actionAdapter(this));
		txtQ2.setText("");
txtQ2.addActionListener(new FStaffInfo_IR56B_txtQ2_actionAdapter(this));
txtQ2.addFocusListener(new FStaffInfo_IR56B_txtQ2_focusAdapter(this));
		txtQ2EEPaidToLandLord.setText("");
		txtQ2EEPaidToLandLord.addFocusListener(new FStaffInfo_IR56B_txtQ2EEPaidToLandLord_focusAdapter(this));
		txtQ2Addr3.setText("");
txtQ2Addr3.addFocusListener(new FStaffInfo_IR56B_txtQ2Addr3_focusAdapter(this));
		txtQ2From.setText("");
txtQ2From.addFocusListener(new FStaffInfo_IR56B_txtQ2From_focusAdapter(this));
txtQ2From.addMouseListener(new FStaffInfo_IR56B_txtQ2From_mouseAdapter(this));
		txtQ2EEPaidTOER.setText("");
		txtQ2EEPaidTOER.addFocusListener(new FStaffInfo_IR56B_txtQ2EEPaidTOER_focusAdapter(this));
		txtQ2RefundTOEE.setText("");
		txtQ2RefundTOEE.addFocusListener(new FStaffInfo_IR56B_txtQ2RefundTOEE_focusAdapter(this));
		// Minimum, maximum, value and visible amount all start at 1, which allows no movement. The
		// constructor, Save, Delete and Clear raise the maximum to the record count.
		jScrollBar1.setBlockIncrement(1);
		jScrollBar1.setMaximum(1);
		jScrollBar1.setMinimum(1);
		jScrollBar1.setValue(1);
		jScrollBar1.setVisibleAmount(1);
		jScrollBar1.addAdjustmentListener(new FStaffInfo_IR56B_jScrollBar1_adjustmentAdapter(this));
		cmbQ2QuarType.setEditable(false);
		cmbProvided.addActionListener(new FStaffInfo_IR56B_cmbProvided_actionAdapter(this));
		lblStartup.setText("Startup sequence number");
		lblCompanyName.setRequestFocusEnabled(true);
		lblCompanyName.setText("Company Name");
		lblStaffName.setRequestFocusEnabled(true);
		lblStaffName.setText("Staff Name");
		cmdRemove.setToolTipText("");
		cmdRemove.setMargin(new Insets(1, 1, 1, 1));
		cmdRemove.setSelected(false);
		cmdRemove.setText("Remove records");
		cmdRemove.addActionListener(new FStaffInfo_IR56B_cmdRemove_actionAdapter(this));
		txtRemark3.addFocusListener(new FStaffInfo_IR56B_txtRemark3_focusAdapter(this));
		jPanel2.setBackground(Color.white);
		jPanel3.setBackground(Color.white);
		jPanel5.setBackground(Color.white);
		jPanel4.setBackground(Color.white);
		jPanel2.add(lblProvided,  new XYConstraints(6, 48, 256, 15));
		jPanel2.add(txtCompanyName, new XYConstraints(557, 18, 206, 25));
		jPanel2.add(lblStaffName,  new  XYConstraints(6,21,177,20));
		jPanel2.add(txtStartup, new XYConstraints(527, 51, 74, -1));
		jPanel2.add(lblTitle,  new XYConstraints(5, 0, 96, 19));
		jPanel2.add(lblTips, new XYConstraints(106, 0, 353, 22));		
		jPanel2.add(lblStartup, new XYConstraints(406, 55, 170, -1));
		jPanel2.add(cmbProvided,  new XYConstraints(261, 44, 145, 23));
		jPanel2.add(txtStaffName,  new XYConstraints(261, 20, 143, 24));
		jPanel2.add(lblCompanyName,   new XYConstraints(412, 21, 142, 20));
		jPanel1.add(this.jPanel2, new XYConstraints(3, 0, 782, 83));
		jPanel5.add(jAslLine_hor7,       new XYConstraints(0, 15, 2000, 1));
		jPanel5.add(txtRemark2, new XYConstraints(78, 45, 566, 20));
		jPanel5.add(txtRemark1, new XYConstraints(78, 21, 566, -1));
		jPanel5.add(lblRemark,     new XYConstraints(5, 27, 68, -1));
		jPanel5.add(txtRemark3, new XYConstraints(78, 68, 566, 25));
		jPanel5.add(cmdModify,      new XYConstraints(82, 98, 71, 27));
		jPanel5.add(cmdAdd,    new XYConstraints(7, 98, 71, 27));
		jPanel5.add(cmdExit, new XYConstraints(694, 98, 84, 27));
		jPanel5.add(cmdDelete,        new XYConstraints(157, 98, 71, 27));
		jPanel5.add(cmdRemove, new XYConstraints(233, 98, 119, 27));
		jPanel5.add(cmdFind,   new XYConstraints(360, 99, 71, 27));
		jPanel5.add(cmdPrintScreen,new XYConstraints(588, 99, 103, 27));
		jPanel5.add(cmdUnSave, new XYConstraints(512, 99, 71, 27));
		jPanel5.add(cmdSave, new XYConstraints(437, 99, 71, 27));
		jPanel1.add(jPanel3, new XYConstraints(4, 81, 794, 105));
		// Row 1 sits at y 21 and row 2 at y 119. The columns use nearly the same x positions as
		// the captions drawn in jPanel3.
		jPanel4.add(txtQ1,          new XYConstraints(2, 21, 21, 21));
		jPanel4.add(txtQ1From,            new XYConstraints(161, 21, 90, 21));
		jPanel4.add(txtQ1To,            new XYConstraints(251, 21, 93, 21));
		jPanel4.add(txtQ1Addr1, new XYConstraints(27, 21, 55, 18));
		jPanel4.add(txtQ1Addr2, new XYConstraints(27, 41, 55, 17));
		jPanel4.add(txtQ1Addr3, new XYConstraints(27, 61, 55, 19));
		jPanel4.add(cmbQ1QuarType, new XYConstraints(84, 21, 77, 21));
		jPanel4.add(txtQ1EEPaidToLandLord, new XYConstraints(345, 21, 82, 21));
		jPanel4.add(txtQ1ERPaidToLandLord, new XYConstraints(427, 21, 98, 21));

		jPanel4.add(txtQ1EEPaidTOER, new XYConstraints(662, 21, 78, 23));
		jPanel4.add(txtQ1RefundTOEE, new XYConstraints(525, 21, 135, -1));

		jPanel4.add(copy_address_to_q1_jbutton, new XYConstraints(15, 1, 250, 18));

		jPanel4.add(txtQ2, new XYConstraints(2, 119, 21, 21));

		jPanel4.add(txtQ2From,  new XYConstraints(162, 119, 87, 21));

		jPanel4.add(txtQ2To,     new XYConstraints(250, 119, 93, 21));

		jPanel4.add(txtQ2Addr1, 	     new XYConstraints(27, 119, 55, 19));
		jPanel4.add(txtQ2Addr2, 	     new XYConstraints(27, 139, 55, 18));
		jPanel4.add(txtQ2Addr3, 	     new XYConstraints(27, 159, 55, 19));

		jPanel4.add(cmbQ2QuarType,new XYConstraints(84, 119, 77, 21));
		jPanel4.add(txtQ2EEPaidToLandLord, new XYConstraints(345, 119, 81, 21));
		jPanel4.add(txtQ2ERPaidToLandLord, new XYConstraints(426, 119, 98, 21));
		jPanel4.add(txtQ2RefundTOEE,           new XYConstraints(525, 119, 138, -1));

		jPanel4.add(txtQ2EEPaidTOER,           new XYConstraints(663, 119, 76, -1));

		jPanel4.add(copy_address_to_q2_jbutton, new XYConstraints(15, 99, 250, 18));

		jPanel4.add(jScrollBar1,   new XYConstraints(749, 0, 20, 100));
		
		jPanel1.add(jPanel5, new XYConstraints(8,400,794,133));

	
		jPanel3.add(jAslLine_hor4, new XYConstraints(0, 102, 835, 4));
		jPanel3.add(jAslLine_hor2, new XYConstraints(0, 12, 817, 5));
		jPanel3.add(jAslLine_hor3, new XYConstraints(343, 40, 456, 1));
		jPanel3.add(jAslLine_ver2,      new XYConstraints(154, 12, 2, 91));
		jPanel3.add(jAslLine_ver6,  new XYConstraints(519, 40, 1, 63));
		jPanel3.add(jAslLine_ver8,   new XYConstraints(652, 40, 1, 63));
		jPanel3.add(jAslLine_ver7,      new XYConstraints(411, 130, 2, 100));
		jPanel3.add(jAslLine_ver5,  new XYConstraints(252, 129, -1, -1));
		jPanel3.add(jAslLine_ver4,   new XYConstraints(340, 51, -1, -1));
		jPanel3.add(jAslLine_ver3,     new XYConstraints(340, 12, 3, 92));
		jPanel3.add(lblEePaidTO,           new XYConstraints(343, 69, 71, 13));

		jPanel3.add(lblErPaidTo,   new XYConstraints(431, 69, 81, 17));


		jPanel3.add(lblQuarAddress, new XYConstraints(3, 17, 52, 84));
		jPanel3.add(lblPeriod,     new XYConstraints(161, 18, 175, 41));

		jPanel3.add(lblRentPaid,  new XYConstraints(468, 17, 189, 17));

		jPanel3.add(lblLandlord,          new XYConstraints(376, 44, 103, 28));
		jPanel3.add(lblRefund, new XYConstraints(537, 45, -1, 45));

		jPanel3.add(lblEePaidToEr, new XYConstraints(662, 43, 118, 48));


		jPanel3.add(lblTo,  new XYConstraints(267, 69, 46, 22));

		jPanel3.add(lblFrom,  new XYConstraints(174, 69, 47, 22));

		jPanel3.add(jAslLine_hor1,       new XYConstraints(154, 62, 185, 1));
		jPanel3.add(jAslLine_hor5,    new XYConstraints(341, 63, 180, 1));

		jPanel3.add(jAslLine_ver10,   new XYConstraints(421, 65, 1, 38));

		jPanel3.add(jAslLine_ver9,    new XYConstraints(244, 62, 1, 42));

		jPanel3.add(lblQuarType,           new XYConstraints(87, 19, 57, 75));

		jPanel3.add(jAslLine_ver1,    new XYConstraints(75, 12, 4, 91));
		
		jPanel1.add(jPanel4,
														 new XYConstraints(0, 200, 790, 180));
		
		this.getContentPane().add(jPanel1, null);
		// Escape pressed on the frame disposes it through this_keyPressed.
		this.addKeyListener(new FStaffInfo_IR56B_this_keyAdapter(this));
		cmbQ2QuarType.setSelectedIndex(-1);
		cmbProvided.setEditable(false);
		cmbProvided.setBackground(Color.white);
		cmbProvided.updateUI();

	}  

	/**
	 * Replaces every caption with resource-bundle text after jbInit. It also registers the
	 * print-screen listener, so it too must run only once per frame.
	 */
	private void jbInitChgLang() {
		CommonFunction.SetFrameFonts(jPanel1);
		String strTemp = "";
		// 暫存用的String變數
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_TitleStr");
		this.setTitle(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblTitleStr");
		lblTitle.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblTipsStr");
		lblTips.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblStaffNameStr");
		lblStaffName.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblCompanyNameStr");
		lblCompanyName.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblProvidedStr");
		lblProvided.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblQuarAddressStr");
		lblQuarAddress.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblQuarTypeStr");
		lblQuarType.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblPeriodStr");
		lblPeriod.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblFromStr");
		lblFrom.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblToStr");
		lblTo.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblLandlordStr");
		lblLandlord.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblEePaidToStr");
		lblEePaidTO.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblErPaidToStr");
		lblErPaidTo.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblRefundStr");
		lblRefund.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblEePaidToErStr");
		lblEePaidToEr.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblRentPaidStr");
		lblRentPaid.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_lblRemarkStr");
		lblRemark.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdAddStr");
		cmdAdd.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdModifyStr");
		cmdModify.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdDeleteStr");
		cmdDelete.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdRemoveStr");
		cmdRemove.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdFindStr");
		cmdFind.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdSaveStr");
		cmdSave.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdUnSaveStr");
		cmdUnSave.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdPrintScreenStr");

		cmdPrintScreen.setText(strTemp);
		cmdPrintScreen
				.addActionListener(new FStaffInfo_IR56B_cmdPrintScreen_actionAdapter(
						this));

		strTemp = WorkingEnvironment
				.getResouceString("FStaffInfo_IR56B_cmdExitStr");
		cmdExit.setText(strTemp);
	}

	/**
	 * Escape closes the frame. dispose does not save, so any Add or Modify input still pending is
	 * discarded.
	 */
	void this_keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {

		case KeyEvent.VK_ESCAPE:
			dispose();
			break;

		}
	}

	/**
	 * The enabled and editable states of the remark lines both follow isEditable, and the lines
	 * are painted white.
	 */
	void setDataHeadEditAndBKColor(boolean isEditable, Color bkColor) {
		txtRemark1.setEnabled(isEditable);
		txtRemark1.setEditable(isEditable);
		txtRemark1.setBackground(Color.white);
		txtRemark2.setEnabled(isEditable);
		txtRemark2.setEditable(isEditable);
		txtRemark2.setBackground(Color.white);
		txtRemark3.setEnabled(isEditable);
		txtRemark3.setEditable(isEditable);
		txtRemark3.setBackground(Color.white);
	}

	/**
	 * Enables or disables the input fields of one quarters row and sets
	 * their background colour.
	 * 
	 * @param rowNo
	 *            1 or 2
	 */
	void setDataFieldsEnableAndBKColor(boolean isEditable, Color bkColor,
			int rowNo) {
		// Passing the frame background means plain and is painted white. Callers pass Color.GREEN
		// or Color.green to mark the selected row.
		if (bkColor == this.getBackground()) {
			bkColor = Color.white;
		}
		// txtQ1 always stays disabled. Its background is the row marker that cmdSave, cmdDelete
		// and cmdModify compare with Color.green, which is the same constant object as
		// Color.GREEN.
		if (1 == rowNo) {
			txtQ1.setEnabled(false);
			txtQ1.setBackground(bkColor);
			copy_address_to_q1_jbutton.setEnabled(isEditable);
			txtQ1Addr1.setEnabled(isEditable);
			txtQ1Addr1.setBackground(bkColor);
			txtQ1Addr2.setEnabled(isEditable);
			txtQ1Addr2.setBackground(bkColor);
			txtQ1Addr3.setEnabled(isEditable);
			txtQ1Addr3.setBackground(bkColor);

			txtQ1From.setEnabled(isEditable);
			txtQ1From.setBackground(bkColor);
			txtQ1To.setEnabled(isEditable);
			txtQ1To.setBackground(bkColor);

			txtQ1ERPaidToLandLord.setEnabled(isEditable);
			txtQ1ERPaidToLandLord.setBackground(bkColor);
			txtQ1EEPaidToLandLord.setEnabled(isEditable);
			txtQ1EEPaidToLandLord.setBackground(bkColor);
			txtQ1RefundTOEE.setEnabled(isEditable);
			txtQ1RefundTOEE.setBackground(bkColor);
			txtQ1EEPaidTOER.setEnabled(isEditable);
			txtQ1EEPaidTOER.setBackground(bkColor);
		}

		// Row 2 also switches cmbQ2QuarType's enabled state. Row 1 leaves cmbQ1QuarType to its
		// callers, which enable or disable it explicitly.
		if (2 == rowNo) {
			txtQ2.setEnabled(false);
			txtQ2.setBackground(bkColor);
			copy_address_to_q2_jbutton.setEnabled(isEditable);
			txtQ2Addr1.setEnabled(isEditable);
			txtQ2Addr1.setBackground(bkColor);
			txtQ2Addr2.setEnabled(isEditable);
			txtQ2Addr2.setBackground(bkColor);
			txtQ2Addr3.setEnabled(isEditable);
			txtQ2Addr3.setBackground(bkColor);
			cmbQ2QuarType.setEnabled(isEditable);
			cmbQ2QuarType.setBackground(bkColor);
			txtQ2From.setEnabled(isEditable);
			txtQ2From.setBackground(bkColor);
			txtQ2To.setEnabled(isEditable);
			txtQ2To.setBackground(bkColor);
			txtQ2ERPaidToLandLord.setEnabled(isEditable);
			txtQ2ERPaidToLandLord.setBackground(bkColor);
			txtQ2EEPaidToLandLord.setEnabled(isEditable);
			txtQ2EEPaidToLandLord.setBackground(bkColor);
			txtQ2RefundTOEE.setEnabled(isEditable);
			txtQ2RefundTOEE.setBackground(bkColor);
			txtQ2EEPaidTOER.setEnabled(isEditable);
			txtQ2EEPaidTOER.setBackground(bkColor);
		}
		// The remark lines stay enabled whatever state the rows are in, so they can always take
		// focus.
		txtRemark1.setEnabled(true);
		txtRemark2.setEnabled(true);
		txtRemark3.setEnabled(true);

		// updateUI reinstalls each combo's look-and-feel UI after its background change.
		cmbQ1QuarType.updateUI();

		cmbQ2QuarType.updateUI();
	}

	/**
	 * Uses the same colour rule as setDataFieldsEnableAndBKColor but switches editability instead
	 * of enablement. A row can therefore be focusable yet read-only, which the focus handlers use
	 * to mark a browsed row green without allowing typing.
	 */
	void setDataFieldsEditableAndBKColor(boolean isEditable, Color bkColor,
			int rowNo) {
		if (bkColor == this.getBackground()) {
			bkColor = Color.white;
		}
		if (1 == rowNo) {
			txtQ1.setEnabled(false);
			txtQ1.setBackground(bkColor);
			copy_address_to_q1_jbutton.setEnabled(isEditable);
			txtQ1Addr1.setBackground(bkColor);
			txtQ1Addr1.setEditable(isEditable);
			txtQ1Addr2.setBackground(bkColor);
			txtQ1Addr2.setEditable(isEditable);
			txtQ1Addr3.setBackground(bkColor);
			txtQ1Addr3.setEditable(isEditable);
			cmbQ1QuarType.setBackground(bkColor);
			// The type combos are never made typable, so only listed types can be chosen.
			cmbQ1QuarType.setEditable(false);
			txtQ1From.setBackground(bkColor);
			txtQ1From.setEditable(isEditable);
			txtQ1To.setBackground(bkColor);
			txtQ1To.setEditable(isEditable);
			txtQ1ERPaidToLandLord.setBackground(bkColor);
			txtQ1ERPaidToLandLord.setEditable(isEditable);
			txtQ1EEPaidToLandLord.setBackground(bkColor);
			txtQ1EEPaidToLandLord.setEditable(isEditable);
			txtQ1RefundTOEE.setBackground(bkColor);
			txtQ1RefundTOEE.setEditable(isEditable);
			txtQ1EEPaidTOER.setBackground(bkColor);
			txtQ1EEPaidTOER.setEditable(isEditable);
		}

		if (2 == rowNo) {
			txtQ2.setEnabled(false);
			txtQ2.setBackground(bkColor);
			copy_address_to_q2_jbutton.setEnabled(isEditable);
			txtQ2Addr1.setBackground(bkColor);
			txtQ2Addr1.setEditable(isEditable);
			txtQ2Addr2.setBackground(bkColor);
			txtQ2Addr2.setEditable(isEditable);
			txtQ2Addr3.setBackground(bkColor);
			txtQ2Addr3.setEditable(isEditable);
			cmbQ2QuarType.setBackground(bkColor);
			cmbQ2QuarType.setEditable(false);
			txtQ2From.setBackground(bkColor);
			txtQ2From.setEditable(isEditable);
			txtQ2To.setBackground(bkColor);
			txtQ2To.setEditable(isEditable);
			txtQ2ERPaidToLandLord.setBackground(bkColor);
			txtQ2ERPaidToLandLord.setEditable(isEditable);
			txtQ2EEPaidToLandLord.setBackground(bkColor);
			txtQ2EEPaidToLandLord.setEditable(isEditable);
			txtQ2RefundTOEE.setBackground(bkColor);
			txtQ2RefundTOEE.setEditable(isEditable);
			txtQ2EEPaidTOER.setBackground(bkColor);
			txtQ2EEPaidTOER.setEditable(isEditable);

		}

		cmbQ1QuarType.updateUI();
		cmbQ2QuarType.updateUI();
	}

	/**
	 * Clears a row's data but not its entry-number field or the shared remarks. Callers blank
	 * txtQ1 or txtQ2 themselves when the row should count as empty, because an empty entry number
	 * is what Save, Modify and Delete treat as no record.
	 */
	void ClearDataFields(int rowNo) {

		if (1 == rowNo) {
			txtQ1Addr1.setText("");
			txtQ1Addr2.setText("");
			txtQ1Addr3.setText("");
			cmbQ1QuarType.setSelectedIndex(-1);
			txtQ1From.setText("");
			txtQ1To.setText("");
			txtQ1ERPaidToLandLord.setText("");
			txtQ1EEPaidToLandLord.setText("");
			txtQ1RefundTOEE.setText("");
			txtQ1EEPaidTOER.setText("");

		}
		if (2 == rowNo) {
			txtQ2Addr1.setText("");
			txtQ2Addr2.setText("");
			txtQ2Addr3.setText("");
			cmbQ2QuarType.setSelectedIndex(-1);
			txtQ2From.setText("");
			txtQ2To.setText("");
			txtQ2ERPaidToLandLord.setText("");
			txtQ2EEPaidToLandLord.setText("");
			txtQ2RefundTOEE.setText("");
			txtQ2EEPaidTOER.setText("");

		}
	}

      void cmdAdd_actionPerformed(ActionEvent e) {

      // Marks the edit, so the other row's focus handlers return early until Save or Clear.
      blnIsInEdit=true;


      // Snapshots of the shown entry numbers, which Clear uses if the provided flag changes during
      // this add.
      strQ2forLori = txtQ2.getText().trim();

      strQ1forLori = txtQ1.getText().trim();

      cmdAdd.setEnabled(false);
      firstIntoPageHaveData=2;
      setDataEditable(true);

      // Blank startup text becomes 1. A negative startup number stops the add and returns focus to
      // the hidden field.
      String strQ1 = txtStartup.getText();
      if(strQ1.equals("")) {
    	  txtStartup.setText("1");
    	  strQ1 = "1";
      }

      int i = Integer.parseInt(strQ1,10);
      if(i<0) {
      	String message = "Startup sequence number cannot less than 0";
      	int messageType = 1;
          JAslMessagePane.showMessageDialog(this,message);
          txtStartup.requestFocus(true);
          return;
      }

      // -1 means there are no entries: the new entry is 1 and Yes is preselected. Otherwise the
      // highest entry is loaded into row 1 and the new number is one above it; with entries 1, 2
      // and 3, row 1 shows 3 and new entry 4 goes to row 2. When the highest entry is the head 0,
      // row 1 loads blank, so the add goes to row 1 with the startup number.
      long lngEntry_No = ir56B.GetMaxIR56BEntryNo(Staff_HKId, Company_Id);
      EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
      if (-1 == lngEntry_No) {

        lngEntry_No = 1;
        cmbProvided.setSelectedIndex(0);

      } else {

        refreshTableFields(lngEntry_No, 1);

        lngEntry_No += 1;

      }
      // Unlocks the provided flag for this add. It is checked against the stored records again
      // further down.
      cmbProvided.setEnabled(true);

      strQ1 = Long.toString(lngEntry_No);
      String StrEntryNo1 = txtQ1.getText();
      int row2EntryNo = -99;
      String StrEntryNo2 = txtQ2.getText();
      if (!StrEntryNo2.equals(""))row2EntryNo=Integer.parseInt(StrEntryNo2);
      txtStaffName.setText(Staff_Name);
      txtCompanyName.setText(Company_Name);
      txtCompanyName.moveCaretPosition(0);
      txtStaffName.moveCaretPosition(0);
      // An empty row 1 takes the new entry. Otherwise row 2 takes it, directly below the highest
      // existing entry.
      if(StrEntryNo1.equals("")){

         currentRowSelected = 1;                       //put the cursor in row1
           ClearDataFields(1);

         cursorRow=1;
         addRow1 = true;

         strQ1 = txtStartup.getText();   // get start up sequence
      	   txtQ1.setText(strQ1);
          txtQ1.setEnabled(false);

          cursorRow = 1;
          // Green marks the target row for Save. The other row is painted plain and locked.
          setDataFieldsEditableAndBKColor(true,Color.GREEN,1);
          setDataFieldsEnableAndBKColor(true,Color.GREEN,1);
          setDataFieldsEditableAndBKColor(false,getBackground(),2);
          setDataFieldsEnableAndBKColor(false,getBackground(),2);

          txtQ1Addr1.requestFocus();
          // Amounts start at 0, so Save's required-amount checks pass unless the user clears a
          // field.
          txtQ1EEPaidTOER.setText("0");
          txtQ1EEPaidToLandLord.setText("0");
          txtQ1ERPaidToLandLord.setText("0");
          txtQ1RefundTOEE.setText("0");
          cmbQ1QuarType.setEnabled(true);
          cmbQ2QuarType.setEnabled(false);
          txtQ1Addr1.setEditable(true);

      }
      else

      {

        // Row 2 receives the new number computed from the highest existing entry.
        currentRowSelected = 2;                //put the cursor in row2
        addRow2 = true;
        cursorRow=2;
          ClearDataFields(2);

        txtQ2.setText(strQ1);
      txtQ2.setEnabled(false);
                  cursorRow = 2;
          setDataFieldsEditableAndBKColor(true,Color.GREEN,2);
          setDataFieldsEnableAndBKColor(true,Color.GREEN,2);

          setDataFieldsEditableAndBKColor(false,getBackground(),1);
          setDataFieldsEnableAndBKColor(false,getBackground(),1);

          txtQ2Addr1.requestFocus();
          txtQ2EEPaidTOER.setText("0");
          txtQ2EEPaidToLandLord.setText("0");
          txtQ2ERPaidToLandLord.setText("0");
          txtQ2RefundTOEE.setText("0");
          cmbQ2QuarType.setEnabled(true);
          cmbQ1QuarType.setEnabled(false);
          txtQ2Addr1.setEditable(true);

      }
      // "Add" makes Save insert through NewIR56B. Navigation, Exit and the other record buttons
      // are disabled until Save or Clear.
      strAction = "Add" ;
      cmdRemove.setEnabled(false);
      cmdDelete.setEnabled(false);
      cmdModify.setEnabled(false);
      cmdFind.setEnabled(false);
      cmdExit.setEnabled(false);
      cmdSave.setEnabled(true);
      cmdUnSave.setEnabled(true);
      // The scrollbar is disabled so that paging cannot reload the rows over unsaved input.
      jScrollBar1.setEnabled(false);
      cmbQ1QuarType.setEditable(false);
      cmbQ2QuarType.setEditable(false);

      // Selecting fires cmbProvided_actionPerformed, which repaints the green add row white and
      // so makes Save skip it; select only when it is not "Yes" already, then repaint the add row.
      if (cmbProvided.getSelectedIndex() != 0) {
          cmbProvided.setSelectedIndex(0);
          setDataFieldsEditableAndBKColor(true,Color.GREEN,cursorRow);
          setDataFieldsEnableAndBKColor(true,Color.GREEN,cursorRow);
      }
      // Panel visibility follows the current provided state.
      if (intProvider==0) jPanel4.setVisible(false);
      else jPanel4.setVisible(true);

      // Once any record exists, including head 0, the provided flag is locked for the add. It
      // stays changeable only for the very first record.
      long n = ir56B.GetMaxIR56BEntryNo(Staff_HKId, Company_Id);
      if (n >= 0) {

         cmbProvided.setEnabled(false);

      } else {

         cmbProvided.setEnabled(true);

      }
      // Black text marks edit mode until Save or Clear switches back to gray.
      CommonFunction.SetTextBoxColor(jPanel1, Color.black);

    }

    void ClearRemarks() {

      txtRemark1.setText("");
      txtRemark2.setText("");
      txtRemark3.setText("");
    }

    /**
     * Switches only the editability of both rows' fields and the enabled state of the copy
     * buttons. Colours and field enablement are left to the setDataFields methods.
     */
    void setDataEditable(boolean bln) {

      txtQ1.setEditable(bln);
      copy_address_to_q1_jbutton.setEnabled(bln);
      txtQ1Addr1.setEditable(bln);
      txtQ1Addr2.setEditable(bln);
      txtQ1Addr3.setEditable(bln);
      txtQ1From.setEditable(bln);
      txtQ1To.setEditable(bln);
      txtQ1EEPaidToLandLord.setEditable(bln);
      txtQ1ERPaidToLandLord.setEditable(bln);
      txtQ1RefundTOEE.setEditable(bln);
      txtQ1EEPaidTOER.setEditable(bln);

      txtQ2.setEditable(bln);
      copy_address_to_q2_jbutton.setEnabled(bln);
      txtQ2Addr1.setEditable(bln);
      txtQ2Addr2.setEditable(bln);
      txtQ2Addr3.setEditable(bln);
      txtQ2From.setEditable(bln);
      txtQ2To.setEditable(bln);
      txtQ2EEPaidToLandLord.setEditable(bln);
      txtQ2ERPaidToLandLord.setEditable(bln);
      txtQ2RefundTOEE.setEditable(bln);
      txtQ2EEPaidTOER.setEditable(bln);
    }

    /**
     * Loads the head record, entry 0, into cmbProvided and the remarks and leaves the rows alone.
     * The result set arrives through rsReturn, and the finally block closes it and calls
     * closeConn, including on the early return when the query produced no result set.
     */
    void refreshTableHead() {

      ResultSet rs = null;
      long Entry_No = 0;

      this.GetIR56BInfo(Staff_HKId, Company_Id, Entry_No);

      rs = rsReturn;

      try {
         if (null == rs) return;
         if (rs.next()) {

            preQuarterProvide = rs.getString("QUAR_PROV");
            // Only the exact text Yes selects index 0; any other stored value selects No.
            if (preQuarterProvide.equals("Yes"))
               cmbProvided.setSelectedIndex(0);
            else
               cmbProvided.setSelectedIndex(1);
            String strTemp = rs.getString("Remarks1");
            if (null == strTemp) strTemp = "";
            txtRemark1.setText(strTemp);
            txtRemark1.moveCaretPosition(0);
            strTemp = rs.getString("Remarks2");
            if (null == strTemp) strTemp = "";
            txtRemark2.setText(strTemp);
            txtRemark2.moveCaretPosition(0);
            strTemp = rs.getString("Remarks3");
            if (null == strTemp) strTemp = "";
            txtRemark3.setText(strTemp);
            txtRemark3.moveCaretPosition(0);

         } else {

           String strMessage =WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_CannotFindEntryStr");
           int messageType = 1;


           rs.close();

         }

       }
       catch (Exception err) {

           String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
           JAslMessagePane.showMessageDialog(null, strMessage);
       }
       finally {

           if (null != rs) {

             try {
               rs.close();
               rs = null;
             } catch (Exception e) {
               e.printStackTrace();
             }
           }
          this.closeConn();
       }

    }

    /**
     * Releases what GetIR56BInfo left open. Each close runs in its own try, so one failing close
     * does not skip the others, and the fields are nulled so a repeated call does nothing.
     */
    void closeConn() {

      try {
        if (null != rsReturn){
          rsReturn.close();
          rsReturn = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        if (null != prestmtReturn) {
          prestmtReturn .close();
          prestmtReturn  = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        if (null != myConn1Return) {
          myConn1Return .close();
          myConn1Return  = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

	/**
	 * Reads one IR56B row by entry, staff and company and copies it into row 1 or row 2 plus the
	 * shared remarks; any other rowNo reads but shows nothing. When no row matches, that row and
	 * its entry number are cleared, which is how callers blank a row by passing a missing number
	 * such as -99. The connection is closed in finally on every path.
	 */
	void refreshTableFields(long Entry_No,int rowNo) {

        ResultSet rs = null;
		int i = -1;
		PreparedStatement prestmt = null;

		Connection myConn1 = DBAccess.connect("");

		try {
			String strSql = "select *  from IR56B where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";

			//Selecting from the data base
			prestmt = myConn1.prepareStatement(strSql);

			// The entry number is bound as text, the same way as in GetIR56BInfo.
			String strTemp = Long.toString(Entry_No);
			prestmt.setString(1,strTemp);
			prestmt.setString(2,Staff_HKId);
			prestmt.setInt(3,Company_Id);

			rs = prestmt.executeQuery();
			// Returning here still runs the finally block, which closes the connection.
			if (rs == null) return;

			if (rs.next()) {
				if (1 == rowNo) {
					strTemp = Long.toString(rs.getLong("Entry_No"));
					// Entry 0 is shown blank, so row 1 holding the head counts as no entry for
					// Save, Modify and Delete.
					if (!strTemp.equals("0")){
						txtQ1.setText(strTemp);
					}
					else{
						txtQ1.setText("");
					}
					preQuarterProvide = rs.getString("QUAR_PROV");
					if(preQuarterProvide == null){
						cmbProvided.setSelectedIndex(-1);
					}
					else{
						// The provided combo is set from the stored flag only during the
						// constructor's load phase.
						if(1 == firstIntoPageHaveData){
							if(preQuarterProvide.equals("Yes")){
								cmbProvided.setSelectedIndex(0);
							}
							else{
								cmbProvided.setSelectedIndex(1);
							}
						}
					}

					strTemp = rs.getString("QUAR_ADDR1");
					if (strTemp==null) strTemp="";
					txtQ1Addr1.setText(strTemp);
					txtQ1Addr1.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_ADDR2");
					if (strTemp==null) strTemp="";
					txtQ1Addr2.setText(strTemp);
					txtQ1Addr2.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_ADDR3");
					if (strTemp==null) strTemp="";
					txtQ1Addr3.setText(strTemp);
					txtQ1Addr3.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_TYPE");
					if (strTemp==null) strTemp="";
					// A null type becomes empty text before lookup. The stored value is matched
					// through strQuarType1, whose order matches the combo items.
					CommonFunction.SetSelectItem(cmbQ1QuarType,strQuarType1,strTemp);

					//SETS THE DATE FORMAT
					DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));

					// Format of date as displayed on the screen
					SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", formatSymbols);

					// Dates are shown as dd-MM-yyyy with US symbols, the layout validateForm
					// expects back. A null date becomes empty text.
					java.sql.Date dteTemp = rs.getDate("DATE_FROM");
					if (dteTemp==null) strTemp="";
					else strTemp = format.format(dteTemp);
					txtQ1From.setText(strTemp);
					txtQ1From.setCaretPosition(0);

					dteTemp = rs.getDate("DATE_TO");
					if (dteTemp==null) strTemp="";
					else strTemp = format.format(dteTemp);
					if (strTemp==null) strTemp="";
					txtQ1To.setText(strTemp);
					txtQ1To.setCaretPosition(0);

					// Each amount is read as text, parsed and shown through formatter without
					// decimals: 1500.4 shows 1500 and 1501.5 shows 1502. Null stays empty.
					strTemp = rs.getString("ER_PAIDTO_LANDLORD");
					if (strTemp==null) {
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ1ERPaidToLandLord.setText(strTemp);

					strTemp = rs.getString("EE_PAIDTO_LANDLORD");
					if (strTemp==null){
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ1EEPaidToLandLord.setText(strTemp);

					strTemp = rs.getString("REFUND_TO_EE");
					if (strTemp==null) {
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ1RefundTOEE.setText(strTemp);

					strTemp = rs.getString("EE_PAIDTO_ER");
					if (strTemp==null) {
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ1EEPaidTOER.setText(strTemp);

					// Loading a row overwrites the shared remarks, so when row 2 is loaded after
					// row 1, row 2's remarks are the ones displayed.
					strTemp = rs.getString("Remarks1");
					if (strTemp==null) strTemp="";
					txtRemark1.setText(strTemp);
					txtRemark1.moveCaretPosition(0);

					strTemp = rs.getString("Remarks2");
					if (strTemp==null) strTemp="";
					txtRemark2.setText(strTemp);
					txtRemark2.moveCaretPosition(0);

					strTemp = rs.getString("Remarks3");
					if (strTemp==null) strTemp="";
					txtRemark3.setText(strTemp);
					txtRemark3.moveCaretPosition(0);

				}
				// Row 2 shows entry 0 as 0 and does not touch the provided combo.
				if (2 == rowNo) {
					strTemp = Long.toString(rs.getLong("Entry_No"));
					txtQ2.setText(strTemp);
					strTemp = rs.getString("QUAR_ADDR1");
					if (strTemp==null) strTemp="";
					txtQ2Addr1.setText(strTemp);
					txtQ2Addr1.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_ADDR2");
					if (strTemp==null) strTemp="";
					txtQ2Addr2.setText(strTemp);
					txtQ2Addr2.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_ADDR3");
					if (strTemp==null) strTemp="";
					txtQ2Addr3.setText(strTemp);
					txtQ2Addr3.moveCaretPosition(0);
					strTemp = rs.getString("QUAR_TYPE");
					if (strTemp==null) strTemp="";
					i = FindIndexInCombo(cmbQ2QuarType,strTemp);
					CommonFunction.SetSelectItem(cmbQ2QuarType,strQuarType2,strTemp);

					//SETS THE DATE FORMAT
					DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));

					// Format of date as displayed on the screen
					SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", formatSymbols);

					java.sql.Date dteTemp = rs.getDate("DATE_FROM");
					if (dteTemp==null) strTemp="";
					else strTemp = format.format(dteTemp);
					txtQ2From.setText(strTemp);
					txtQ2From.setCaretPosition(0);

					dteTemp = rs.getDate("DATE_TO");
					if (dteTemp==null) strTemp="";
					else strTemp = format.format(dteTemp);
					if (strTemp==null) strTemp="";
					txtQ2To.setText(strTemp);
					txtQ2To.setCaretPosition(0);

					strTemp = rs.getString("ER_PAIDTO_LANDLORD");
					if (strTemp==null) strTemp="";
					else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ2ERPaidToLandLord.setText(strTemp);

					strTemp = rs.getString("EE_PAIDTO_LANDLORD");
					if (strTemp==null){
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ2EEPaidToLandLord.setText(strTemp);

					strTemp = rs.getString("REFUND_TO_EE");
					if (strTemp==null) {
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ2RefundTOEE.setText(strTemp);

					strTemp = rs.getString("EE_PAIDTO_ER");
					if (strTemp==null) {
						strTemp="";
					}else{
						dblTemp = Double.parseDouble(strTemp);
						strTemp = formatter.format(dblTemp);
					}
					txtQ2EEPaidTOER.setText(strTemp);

					strTemp = rs.getString("Remarks1");
					if (strTemp==null) strTemp="";
					txtRemark1.setText(strTemp);
					txtRemark1.moveCaretPosition(0);

					strTemp = rs.getString("Remarks2");
					if (strTemp==null) strTemp="";
					txtRemark2.setText(strTemp);
					txtRemark2.moveCaretPosition(0);

					strTemp = rs.getString("Remarks3");
					if (strTemp==null) strTemp="";
					txtRemark3.setText(strTemp);
					txtRemark3.moveCaretPosition(0);

				}
				// A found row returns here, skipping the not-found clearing below; finally still
				// closes the connection.
				return;
			}

			// If record not found for the entry number
			WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_CannotFindEntryStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			// No matching record: the row and its entry number are blanked.
			ClearDataFields(rowNo);
			if( 2 == rowNo ) txtQ2.setText("");
			if( 1 == rowNo ) txtQ1.setText("");

			rs.close();

		} catch (Exception err) {
			// Database errors are shown in a dialog, and the row keeps whatever it showed before.
			String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			return;
		}
		finally {
			CommonFunction.CloseConnection(myConn1, prestmt, rs);
			rs = null;
			prestmt = null;
			myConn1 = null;
		}
	}

	/**
	 * Closes the frame without saving.
	 */
	void cmdExit_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Looks up an entry number typed by the user and shows it in row 1, unless it is already
	 * displayed. 0 is ignored, blank input and unknown or non-numeric numbers show a message, and
	 * Modify and Delete end disabled.
	 */
	void cmdFind_actionPerformed(ActionEvent e) {

		firstIntoPageHaveData = 2;

		String message = "";
		String strResult = "";
		long entry_no = 1;
		int messageType = -1;
		// String.valueOf never yields null. A null reply becomes the text null, which fails the
		// number parse below and ends in the not-found message.
		strResult = String.valueOf(JAslInputOptionPane.showInputDialog(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_FindStr"),WorkingEnvironment.getResouceString("FStaffInfo_IR56B_INFO_Find")));
		if (strResult==null) return;
		if (strResult.equals("IClickedCancel")) return;

		try {
			// If no value is entered or the "OK" button is pressed without
			// entering
			// value then the message box is displayed
			if (strResult.trim().equals("")) {
								// Blank input shows a message and disables Modify and Delete.
								message = WorkingEnvironment.getResouceString("FIR56B_find_err");
								messageType = JOptionPane.INFORMATION_MESSAGE;
								JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain, message);
								cmdModify.setEnabled(false);
								cmdDelete.setEnabled(false);
						return;
			} else {
				// Non-numeric input throws here and lands in the catch at the bottom, which shows
				// the not-found message.
				entry_no = Long.parseLong(strResult, 10);
			}
			// Entry 0 is the head record, so asking for it changes nothing.
			if (strResult.equals("0")) {
				return;
			} else {
				if(strResult != null && !strResult.equals("")){
					// An entry already in a row is only marked green. The match is on exact text,
					// so 03 does not match 3.
					String StrEntryNo = txtQ1.getText();
					if (StrEntryNo.equals(strResult)) {
							setDataFieldsEditableAndBKColor(true,Color.green,1);
							setDataFieldsEditableAndBKColor(true,this.getBackground(),2);
						return;
					}
					StrEntryNo = txtQ2.getText();
					if (StrEntryNo.equals(strResult)) {
							setDataFieldsEditableAndBKColor(true,Color.green,2);
							setDataFieldsEditableAndBKColor(true,this.getBackground(),1);
						return;
					}
					entry_no = Long.parseLong(strResult, 10);
					// Unknown entries show a message and disable Modify and Delete.
					long recordCount = ir56B.CheckRecordExsitIR56B(Staff_HKId,Company_Id,entry_no);
					if (recordCount < 1) {
						message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_CannotFindStr");
						messageType = JOptionPane.INFORMATION_MESSAGE;
						JAslMessagePane.showMessageDialog(this, message);
						cmdModify.setEnabled(false);
						cmdDelete.setEnabled(false);
						return;
					}
					// Finds the entry's position to align the scrollbar; setValue(pos + 1) runs
					// the adjustment handler when the value changes. The rows are then loaded
					// explicitly: with list 1, 2, 5, finding 2 shows 2 and 5, and finding 5 shows
					// 5 with row 2 cleared.
					int pos = -1;
					for (int k = 0; k < EntryNoList.length; k++) {
						if (EntryNoList[k] == entry_no) { pos = k; break; }
					}
					if (pos >= 0) jScrollBar1.setValue(pos + 1);
					refreshTableFields(entry_no,1);
					if (pos >= 0 && pos + 1 < EntryNoList.length) refreshTableFields(EntryNoList[pos + 1],2);
					else { ClearDataFields(2); txtQ2.setText(""); }
					setDataFieldsEditableAndBKColor(true,Color.green,1);
					setDataFieldsEditableAndBKColor(true,this.getBackground(),2);

				}
				else{
					setDataFieldsEditableAndBKColor(true,this.getBackground(),1);
					setDataFieldsEditableAndBKColor(true,this.getBackground(),2);
				}

			}
					// A found entry falls through to here, so both rows finish white and disabled,
					// with Modify and Delete off.
					setDataFieldsEditableAndBKColor(true,this.getBackground(),1);
					setDataFieldsEditableAndBKColor(true,this.getBackground(),2);
					setDataFieldsEnableAndBKColor(false,this.getBackground(),1);
					setDataFieldsEnableAndBKColor(false,this.getBackground(),2);
				cmdModify.setEnabled(false);
				cmdDelete.setEnabled(false);

		} catch (Exception err) {
			message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_CannotFindStr");
			messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
		}
	}

	/**
	 * Reloads both rows for the new scrollbar value, then leaves everything plain and read-only.
	 */
	void jScrollBar1_adjustmentValueChanged(AdjustmentEvent e)
	{

		int lngEntryNo = -99;
		long recordCount;
		int i = -1;
		firstIntoPageHaveData = 2;
		try
		{
			// -99 in the first list slot and an IR56BCount of -99 mean not loaded; both are
			// fetched here on demand.
			if(-99 == EntryNoList[0]) EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId,Company_Id);
			if(-99 == IR56BCount) IR56BCount = ir56B.GetRecordCountIR56B(Staff_HKId,Company_Id);
			recordCount = IR56BCount;

			// The scrollbar value is 1-based, as set up by the minimum of 1.
			lngEntryNo = jScrollBar1.getValue();

			// One record: head fields are loaded, the entry goes to row 1 only if it is above 0,
			// and row 2 is blanked.
			if (recordCount == 1)
			{
				refreshTableHead();
				if(EntryNoList[0]>0) refreshTableFields(EntryNoList[0],1);
				ClearDataFields(2);
				txtQ2.setText("");
			}

			// Two records: the first two entries are shown. When the first is the head 0, row 1 is
			// not reloaded and row 2 is cleared after loading.
			if (recordCount == 2){

				if(EntryNoList[0]>0) refreshTableFields(EntryNoList[0],1);
				if(EntryNoList[1]>0) refreshTableFields(EntryNoList[1],2);
				if(0 == EntryNoList[0]) {
					ClearDataFields(2);
					txtQ2.setText("");
				}

			}
			// More than two records: value v shows positions v-1 and v. With list 1, 2, 3, value 1
			// shows 1 and 2 and value 2 shows 2 and 3; a value equal to the count leaves row 2
			// blank.
			if (recordCount > 2)
			{

				// Display the previous record
				if(lngEntryNo-1 >= 0)	refreshTableFields(EntryNoList[lngEntryNo-1],1);
				// Display the next record
				if(lngEntryNo < recordCount) {
					refreshTableFields(EntryNoList[lngEntryNo],2);
				}
				else {
					ClearDataFields(2);
					txtQ2.setText("");
				}
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// After paging, both rows are enabled, white and read-only and the remarks are read-only.
		// Modify and Delete wait until a row field is focused.
		setDataFieldsEnableAndBKColor(true,bgColor,1);
		setDataFieldsEnableAndBKColor(true,bgColor,2);
		setDataFieldsEditableAndBKColor(false,bgColor,1);
		setDataFieldsEditableAndBKColor(false,bgColor,2);
		setDataHeadEditAndBKColor(false,bgColor);
		cmdModify.setEnabled(false);
		cmdDelete.setEnabled(false);
								cmbQ2QuarType.setEnabled(false);
	}

	/**
	 * Validates the row painted green, or only the head when no row is green, and then writes it.
	 * Add inserts, Modify updates, and afterwards the head record and totals are maintained. Every
	 * validation failure returns with focus on the faulty field and the edit still open.
	 */
	void cmdSave_actionPerformed(ActionEvent e) {

		// -99 marks unset entry numbers and amounts. An amount still -99.00 at the insert or
		// update means its field was blank while No was selected.
		int row1EntryNo = -99, row2EntryNo = -99, rowNo = -99;
		int iAddr1 = 1, iAddr2 = 1, iAddr3 = 1;
		String strQuar_Prov = "", strQuar_Addr1 = "", strQuar_Addr2 = "", strQuar_Addr3 = "", strQuar_Type = "";
		String strDate_From = "", strDate_To = "";
		double Er_PaidTo_Landload = -99.00, Ee_PaidTo_Landload = -99.00,
				Refund_To_Ee = -99.00, Ee_PaidTO_Er = -99.00;
		String strRemark1 = "", strRemark2 = "", strRemark3 = "";
		String StrEntryNo = "";
		int lngEntryNo = -99;
		String StrEntryNo1 = txtQ1.getText();

		// The scrollbar is re-enabled before validation, so a failed check leaves it enabled while
		// the edit stays open.
		jScrollBar1.setEnabled(true);

		firstIntoPageHaveData = 2;
		addRow1 = false;
		addRow2 = false;
		modifyRow1 = false;
		modifyRow2 = false;

		// QuarterProvide is 1 for Yes or no selection and 0 for No. The required-field checks
		// below apply only when it is 1.
		int index = cmbProvided.getSelectedIndex();

		if (1 == index) {
			QuarterProvide = 0;
		} else
			QuarterProvide = 1;

		// All six address lines are length-checked whichever row is saved: 39, 39 and 30 after
		// trimming. isOutOfLength returning true stops the save.
		if (CommonFunction.isOutOfLength(txtQ1Addr1, txtQ1Addr1.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 39))
			return;
		if (CommonFunction.isOutOfLength(txtQ1Addr2, txtQ1Addr2.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 39)) 
			return;
		if (CommonFunction.isOutOfLength(txtQ1Addr3, txtQ1Addr3.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 30)) 
			return;
		if (CommonFunction.isOutOfLength(txtQ2Addr1, txtQ2Addr1.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 39))
			return;
		if (CommonFunction.isOutOfLength(txtQ2Addr2, txtQ2Addr2.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 39))
			return;
		if (CommonFunction.isOutOfLength(txtQ2Addr3, txtQ2Addr3.getText().trim(),
				"FStaffInfo_IR56B_lblQuarAddressStr", 30))
			return;

		// The green row is the row saved. The comparison is by reference, which holds because
		// every painter uses the Color.green constant.
		if (txtQ1.getBackground() == Color.green) {
			// 输入首栏
			rowNo = 1;
			StrEntryNo = txtQ1.getText();
			if (StrEntryNo.equals(""))
				return;
			// Entry numbers in txtQ1 are written only by code, so they are parsed directly.
			lngEntryNo = Integer.parseInt(StrEntryNo, 10);
			row1EntryNo = lngEntryNo;

			// A provided state is required. strQuar_Prov is replaced by the literal Yes or No
			// before writing.
			if (cmbProvided.getSelectedIndex() != -1) {
				strQuar_Prov = CommonFunction.GetSelectItem(cmbProvided, strYN);
			} else
				strQuar_Prov = "";

			if (strQuar_Prov.equals("")) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbProvided.requestFocus(true);
				return;
			}

			// An address counts as missing only when all three lines are blank while Yes is
			// selected: a blank first line with a filled second line gives 0 + 1 + 1 = 2 and
			// passes. Focus then goes to the first blank line.
			strQuar_Addr1 = txtQ1Addr1.getText();
			if (strQuar_Addr1.trim().equals("") && 1 == QuarterProvide)
				iAddr1 = 0;
			strQuar_Addr2 = txtQ1Addr2.getText();
			if (strQuar_Addr2.trim().equals("") && 1 == QuarterProvide)
				iAddr2 = 0;
			strQuar_Addr3 = txtQ1Addr3.getText();
			if (strQuar_Addr3.trim().equals("") && 1 == QuarterProvide)
				iAddr3 = 0;

			if (0 == (iAddr1 + iAddr2 + iAddr3)) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				if (0 == iAddr1) {
					txtQ1Addr1.requestFocus(true);
				} else if (0 == iAddr2) {
					txtQ1Addr2.requestFocus(true);
				} else if (0 == iAddr3)
					txtQ1Addr3.requestFocus(true);
				return;

			}

			// A quarters type is required while Yes is selected.
			if (cmbQ1QuarType.getSelectedIndex() != -1) {
				strQuar_Type = CommonFunction.GetSelectItem(cmbQ1QuarType, strQuarType1);
			} else
				strQuar_Type = "";

			if (strQuar_Type.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbQ1QuarType.requestFocus(true);
				return;
			}

			// Both dates are required while Yes is selected.
			strDate_From = txtQ1From.getText();

			if (strDate_From.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1From.requestFocus(true);
				return;
			}

			strDate_To = txtQ1To.getText();

			if (strDate_To.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1To.requestFocus(true);
				return;
			}

			String strTemp = null;
			int length1 = 0, length2 = 0;
			length1 = strDate_From.length();
			length2 = strDate_To.length();
			// validateForm runs whenever either date has text, so a half-filled period is checked
			// even under No. A failure moves focus to the To field.
			if (length1 > 0 || length2 > 0) {
				boolean isOK = validateForm(strDate_From, strDate_To);
				if (!isOK) {
					txtQ1To.requestFocus(true);
					return;
				}
			}

			if (-99 == row1EntryNo)
				return;

			// Each amount is parsed, rounded to a whole number through formatter and capped:
			// 1234.6 becomes 1235, and anything rounding above 9999999 is refused. Blank is
			// refused under Yes and sent as -99.00 under No.
			strTemp = txtQ1ERPaidToLandLord.getText();
			if (!(strTemp.equals(""))) {
				Er_PaidTo_Landload = Double.parseDouble(strTemp);
				strTemp = formatter.format(Er_PaidTo_Landload);
				// Round Er_PaidTo_Landload to a whole number
				Er_PaidTo_Landload = Double.parseDouble(strTemp);
				if (Er_PaidTo_Landload > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ1ERPaidToLandLord.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1ERPaidToLandLord.requestFocus(true);
				return;
			} else
				Er_PaidTo_Landload = -99.00;

			strTemp = txtQ1EEPaidToLandLord.getText();

			if (!(strTemp.equals(""))) {
				Ee_PaidTo_Landload = Double.parseDouble(strTemp);
				strTemp = formatter.format(Ee_PaidTo_Landload);
				// Round Ee_PaidTo_Landload to a whole number
				Ee_PaidTo_Landload = Double.parseDouble(strTemp);
				if (Ee_PaidTo_Landload > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ1EEPaidToLandLord.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1EEPaidToLandLord.requestFocus(true);

				return;
			} else
				Ee_PaidTo_Landload = -99.00;

			strTemp = txtQ1RefundTOEE.getText();
			if (!(strTemp.equals(""))) {
				Refund_To_Ee = Double.parseDouble(strTemp);
				strTemp = formatter.format(Refund_To_Ee);
				// Round Refund_To_Ee to a whole number
				Refund_To_Ee = Double.parseDouble(strTemp);
				if (Refund_To_Ee > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ1RefundTOEE.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ1RefundTOEE.requestFocus(true);
				return;

			} else
				Refund_To_Ee = -99.00;

			strTemp = txtQ1EEPaidTOER.getText();

			if (!(strTemp.equals(""))) {
				Ee_PaidTO_Er = Double.parseDouble(strTemp);
				strTemp = formatter.format(Ee_PaidTO_Er);
				// Round Ee_PaidTO_Er to a whole number
				Ee_PaidTO_Er = Double.parseDouble(strTemp);
				if (Ee_PaidTO_Er > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ1EEPaidTOER.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				txtQ1EEPaidTOER.requestFocus(true);
				return;
			} else
				Ee_PaidTO_Er = -99.00;
			// The remarks are read again after validation, so these values are replaced before
			// writing.
			strRemark1 = txtRemark1.getText();
			strRemark2 = txtRemark2.getText();
			strRemark3 = txtRemark3.getText();
		}

		// Row 2 follows the same rules as row 1. strQuar_Type keeps its initial empty text when
		// the combo has no selection.
		if (txtQ2.getBackground() == Color.green) {
			// 输入第二栏
			rowNo = 2;
			StrEntryNo = txtQ2.getText();
			if (StrEntryNo.equals(""))
				return;
			lngEntryNo = Integer.parseInt(StrEntryNo, 10);
			row2EntryNo = lngEntryNo;
			if (cmbProvided.getSelectedIndex() != -1) {
				strQuar_Prov = CommonFunction.GetSelectItem(cmbProvided, strYN);
			} else
				strQuar_Prov = "";
			if (strQuar_Prov.equals("")) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbProvided.requestFocus(true);
				return;
			}
			strQuar_Addr1 = txtQ2Addr1.getText();
			if (strQuar_Addr1.trim().equals("") && 1 == QuarterProvide)
				iAddr1 = 0;
			strQuar_Addr2 = txtQ2Addr2.getText();
			if (strQuar_Addr2.trim().equals("") && 1 == QuarterProvide)
				iAddr2 = 0;
			strQuar_Addr3 = txtQ2Addr3.getText();
			if (strQuar_Addr3.trim().equals("") && 1 == QuarterProvide)
				iAddr3 = 0;
			if (0 == (iAddr1 + iAddr2 + iAddr3)) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				if (0 == iAddr1) {
					txtQ2Addr1.requestFocus(true);
				} else if (0 == iAddr2) {
					txtQ2Addr2.requestFocus(true);
				} else if (0 == iAddr3)
					txtQ2Addr3.requestFocus(true);
				return;

			}

			if (cmbQ2QuarType.getSelectedIndex() != -1) {
				strQuar_Type = CommonFunction.GetSelectItem(cmbQ2QuarType, strQuarType2);
			}

			if (strQuar_Type.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbQ2QuarType.requestFocus(true);
				return;
			}

			strDate_From = txtQ2From.getText();

			if (strDate_From.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ2From.requestFocus(true);
				return;
			}

			strDate_To = txtQ2To.getText();
			if (strDate_To.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ2To.requestFocus(true);
				return;
			}

			String strTemp = null;
			int length1 = 0, length2 = 0;
			length1 = strDate_From.length();
			length2 = strDate_To.length();
			if (length1 > 0 || length2 > 0) {
				boolean isOK = validateForm(strDate_From, strDate_To);
				if (!isOK) {
					txtQ2To.requestFocus(true);
					return;
				}
			}

			if (-99 == row2EntryNo)
				return;

			strTemp = txtQ2ERPaidToLandLord.getText();
			if (!(strTemp.equals(""))) {
				Er_PaidTo_Landload = Double.parseDouble(strTemp);
				strTemp = formatter.format(Er_PaidTo_Landload);
				// Round Er_PaidTo_Landload to a whole number
				Er_PaidTo_Landload = Double.parseDouble(strTemp);
				if (Er_PaidTo_Landload > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ2ERPaidToLandLord.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ2ERPaidToLandLord.requestFocus(true);
				return;
			} else
				Er_PaidTo_Landload = -99.00;

			strTemp = txtQ2EEPaidToLandLord.getText();

			if (!(strTemp.equals(""))) {
				Ee_PaidTo_Landload = Double.parseDouble(strTemp);
				strTemp = formatter.format(Ee_PaidTo_Landload);
				// Round Ee_PaidTo_Landload to a whole number
				Ee_PaidTo_Landload = Double.parseDouble(strTemp);
				if (Ee_PaidTo_Landload > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ2EEPaidToLandLord.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				txtQ2EEPaidToLandLord.requestFocus(true);
				return;
			} else
				Ee_PaidTo_Landload = -99.00;

			strTemp = txtQ2RefundTOEE.getText();
			if (!(strTemp.equals(""))) {
				Refund_To_Ee = Double.parseDouble(strTemp);
				strTemp = formatter.format(Refund_To_Ee);
				// Round Refund_To_Ee to a whole number
				Refund_To_Ee = Double.parseDouble(strTemp);
				if (Refund_To_Ee > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ2RefundTOEE.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				txtQ2RefundTOEE.requestFocus(true);
				return;
			} else
				Refund_To_Ee = -99.00;

			strTemp = txtQ2EEPaidTOER.getText();

			if (!(strTemp.equals(""))) {
				Ee_PaidTO_Er = Double.parseDouble(strTemp);
				strTemp = formatter.format(Ee_PaidTO_Er);
				// Round Ee_PaidTO_Er to a whole number
				Ee_PaidTO_Er = Double.parseDouble(strTemp);
				if (Ee_PaidTO_Er > 9999999.00) {
					int messageType = 1;
					String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Too_Large");
					JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
					txtQ2EEPaidTOER.requestFocus(true);
					return;
				}
			} else if (strTemp.equals("") && 1 == QuarterProvide) {
				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);

				txtQ2EEPaidTOER.requestFocus(true);
				return;
			} else
				Ee_PaidTO_Er = -99.00;
			
			// On the row 2 path, both rows become read-only once their values are read.
			setDataEditable(false);
		}

		int rtn = -1;
		int indexProvided = -1;
		indexProvided = cmbProvided.getSelectedIndex();

		// The type is checked again for Yes, returning focus to the saved row's combo.
		if (0 == indexProvided) {
			if (1 == rowNo && strQuar_Type.equals("")) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbQ1QuarType.requestFocus(true);
				return;
			} else if (2 == rowNo && strQuar_Type.equals("")) {

				String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_MustInputInfoStr");
				int messageType = 1;
				JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
				cmbQ2QuarType.requestFocus(true);
				return;
			}
		}
		
		// Only cursorRow's row is checked for negative amounts, and zero is allowed.
		if (!isAllNumberPositive()) {
			String message = WorkingEnvironment.getResouceString("FRpt_CannotNegativeErrStr");
			int messageType = 1;
			JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this, message);
			return;
		}
		
		strRemark1 = txtRemark1.getText();
		strRemark2 = txtRemark2.getText();
		strRemark3 = txtRemark3.getText();
		// The literal Yes or No is stored by index, not the localised combo text.
		if (0 == cmbProvided.getSelectedIndex())
			strQuar_Prov = "Yes";
		else
			strQuar_Prov = "No";

		// With no green row, lngEntryNo stays -99 and becomes 0, the head entry. If the head
		// already exists and No is chosen, the save becomes a Modify of the head only.
		if (lngEntryNo < 0)
			lngEntryNo = 0;
		if (0 == lngEntryNo) {
			int k = ir56B.CheckRecordExsitIR56B(Staff_HKId, Company_Id, 0);
			if (k > 0 && strQuar_Prov.equals("No"))
				strAction = "Modify";
		}
		// A Modify of an entry whose stored flag was No, now saved with Yes, becomes an insert. An
		// Add when two or more records already exist only shows a warning, and the insert below
		// still runs.
		if (strAction.equals("Modify") && preQuarterProvide.equals("No") && strQuar_Prov.equals("Yes")) {
			strAction = "Add";
		} else if (strAction.equals("Add")
				&& ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id) >= 2) {
			JAslMessagePane.showMessageDialog(FStaffInfo_IR56B.this,
					WorkingEnvironment.getResouceString("FStaffInfo_IR56B_more_than_2_entry"));
		}
		if (strAction.equals("Add")) {
			rtn = ir56B.NewIR56B(Staff_HKId, Company_Id, lngEntryNo, strQuar_Prov, strQuar_Addr1, strQuar_Addr2,
					strQuar_Addr3, strQuar_Type, strDate_From, strDate_To, Er_PaidTo_Landload, Ee_PaidTo_Landload,
					Refund_To_Ee, Ee_PaidTO_Er, strRemark1, strRemark2, strRemark3);
		}
		// Modify writes the detail row and the head remarks, and after a No-to-Yes switch also
		// calls DeleteFromIR56BAllDetailsExceptOne. A head-only save or an Add updates only the
		// head remarks here.
		if (strAction.equals("Modify") && lngEntryNo != 0) {
			rtn = ir56B.UpdateIR56B(Staff_HKId, Company_Id, lngEntryNo, strQuar_Prov, strQuar_Addr1, strQuar_Addr2,
					strQuar_Addr3, strQuar_Type, strDate_From, strDate_To, Er_PaidTo_Landload, Ee_PaidTo_Landload,
					Refund_To_Ee, Ee_PaidTO_Er, strRemark1, strRemark2, strRemark3);
			rtn = ir56B.UpdateIR56BHead(Staff_HKId, Company_Id, strRemark1, strRemark2, strRemark3);
			if (NoToYes) {
				ir56B.DeleteFromIR56BAllDetailsExceptOne(Staff_HKId, Company_Id);
			}
		} else {
			rtn = ir56B.UpdateIR56BHead(Staff_HKId, Company_Id, strRemark1, strRemark2, strRemark3);
		}
		// Totals are refreshed after every save, and rtn now holds this call's result.
		rtn = ir56B.UpdateIR56BTotalHead(Staff_HKId, Company_Id);

		int k = 0;
		// Makes sure the head entry 0 exists by creating it from the values just saved when it is
		// missing. rtn then holds that insert's result.
		k = ir56B.CheckRecordExsitIR56B(Staff_HKId, Company_Id, 0);
		if (k < 1) {
			rtn = ir56B.NewIR56B(Staff_HKId, Company_Id, 0, strQuar_Prov, strQuar_Addr1, strQuar_Addr2, strQuar_Addr3,
					strQuar_Type, strDate_From, strDate_To, Er_PaidTo_Landload, Ee_PaidTo_Landload, Refund_To_Ee, Ee_PaidTO_Er,
					strRemark1, strRemark2, strRemark3);

		}

		// When No is selected, all detail entries are deleted.
		if (1 == cmbProvided.getSelectedIndex())
			ir56B.DeleteFromIR56BAllDetails(Staff_HKId, Company_Id);
		// When the head/detail check returns more than 1, the entry 0 record is deleted.
		int ret = ir56B.CheckIfHeadDetailsRecordExsitIR56B(Staff_HKId, Company_Id);

		long recordCount = 0;
		if (ret > 1)
			ir56B.DeleteFromIR56B(Staff_HKId, Company_Id, 0);
		cursorRow = -1;
		preQuarterProvide = strQuar_Prov;
		// The form reloads only when the last recorded result is 1. StrEntryNo1 captures row 1's
		// entry before the rows are cleared, so it can be reselected below.
		if (1 == rtn) {
			StrEntryNo1 = txtQ1.getText();

			ClearDataFields(1);
			txtQ1.setText("");
			ClearDataFields(2);
			txtQ2.setText("");

			// The list, the count cache and the scrollbar range are refreshed from the database.
			EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
			recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
			IR56BCount = recordCount;
			jScrollBar1.setMaximum((int) recordCount);
			if (recordCount > 0) {
				jScrollBar1.setVisibleAmount(1);
				jScrollBar1.setMinimum(1);
				cmdRemove.setEnabled(true);
				txtStaffName.setText(Staff_Name);
				txtCompanyName.setText(Company_Name);
				txtCompanyName.moveCaretPosition(0);
				txtStaffName.moveCaretPosition(0);
			} else {
				cmdRemove.setEnabled(false);
				txtStaffName.setText("");
				txtCompanyName.setText("");

			}
			if (EntryNoList[0] != -99) {

				// After an Add with several records, value count - 1 is the last page, showing the
				// last two entries. setValue reloads the rows through the adjustment handler only
				// if the value actually changes. With one record, that entry is loaded directly.
				if (strAction.equals("Add")) {
					if (recordCount > 1)
						jScrollBar1.setValue((int) recordCount - 1);
					else
						refreshTableFields(EntryNoList[0], 1);
				}
				if (strAction.equals("Modify")) {
					if (!StrEntryNo1.equals(""))
						row1EntryNo = Integer.parseInt(StrEntryNo1);
					// binarySearch finds row 1's entry in the reloaded list, and that entry and
					// the next one are reloaded. With list 1, 2, 3 and row 1 at 2, i is 1 and the
					// rows show 2 and 3.
					int i = Arrays.binarySearch(EntryNoList, row1EntryNo);
					if (1 == recordCount && cmbProvided.getSelectedIndex() != 1) {
						refreshTableFields(EntryNoList[i], 1);
					}
					if (recordCount > 1) {
						refreshTableFields(EntryNoList[i], 1);
						refreshTableFields(EntryNoList[(i + 1)], 2);
					}
				}
			}
			jScrollBar1.updateUI();
		}

		// Returns the buttons to browse mode and locks the provided combo again.
		cmdAdd.setEnabled(true);
		cmdExit.setEnabled(true);
		cmdDelete.setEnabled(false);
		cmdModify.setEnabled(false);
		cmdFind.setEnabled(true);
		cmdRemove.setEnabled(true);
		cmdSave.setEnabled(false);
		cmdUnSave.setEnabled(false);
		strAction = null;
		cmbProvided.setEnabled(false);
		index = cmbProvided.getSelectedIndex();
		// Under No, no detail rows remain to be shown.
		if (1 == index) {
			ClearDataFields(1);
			ClearDataFields(2);
			QuarterProvide = 0;
			txtQ1.setText("");
			txtQ2.setText("");
		}
		cmbQ1QuarType.setEnabled(false);
		cmbQ2QuarType.setEnabled(false);
		setDataFieldsEditableAndBKColor(false, getBackground(), 1);
		setDataFieldsEditableAndBKColor(false, getBackground(), 2);
		setDataHeadEditAndBKColor(false, getBackground());

		// Button choice by provided state, then Modify is reset from the record count below.
		if (1 == cmbProvided.getSelectedIndex()) {
			cmdModify.setEnabled(true);
			cmdDelete.setEnabled(false);
			cmdAdd.setEnabled(false);
		} else {
			cmdModify.setEnabled(false);
			cmdDelete.setEnabled(false);
			cmdAdd.setEnabled(true);
		}
		cmdAdd.requestFocus(true);

		if (0 == EntryNoList[0] && 1 == recordCount) {
			cmdModify.setEnabled(true);
		}
		if (recordCount >= 1) {
			cmdModify.setEnabled(true);
			cmdModify.setRequestFocusEnabled(true);
		} else {
			cmdModify.setEnabled(false);
		}

		cmdExit.requestFocus();
		setDataEditable(false);
		if (intProvider == 0)
			jPanel4.setVisible(false);
		else
			jPanel4.setVisible(true);

		// Row 1 is reselected and painted green when it held an entry before the reload.
		if (!StrEntryNo1.equals("")) {
			setDataFieldsEditableAndBKColor(true, Color.green, 1);
			setDataFieldsEnableAndBKColor(true, Color.green, 1);
			txtQ1Addr1.requestFocus();
			currentRowSelected = 1;
		} else
			currentRowSelected = 0;
		// Ends the edit, so the focus-handler guards stop blocking the other row.
		blnIsInEdit = false;
		NoToYes = false;
		CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
		cmbQ2QuarType.setEnabled(false);

	}

  /**
   * Deletes the entry in the green row after confirmation, then reloads the first two entries.
   * With a single record left, UpdateLastRecordToHeadRecord is called instead of a delete.
   */
  void cmdDelete_actionPerformed(ActionEvent e) {
    String strEntryNo = "";
    firstIntoPageHaveData = 2;

    // Row 2 is checked after row 1, so its entry number is used if both rows were green.
    if (txtQ1.getBackground() == Color.GREEN) {
      strEntryNo = txtQ1.getText();
      if (JOptionPane.NO_OPTION == JAslOptionPane.showConfirmDialog(WorkingEnvironment.
          getResouceString("FStaffInfo_IR56B_Info_Delete_AskConfirm"))) {
        return;
      }

    }

    if (txtQ2.getBackground() == Color.GREEN) {
      strEntryNo = txtQ2.getText();
      if (JOptionPane.NO_OPTION == JAslOptionPane.showConfirmDialog(WorkingEnvironment.
          getResouceString("FStaffInfo_IR56B_Info_Delete_AskConfirm"))) {
        return;
      }

    }
    // With no green row, or a green row without a number, a message is shown and nothing is
    // deleted.
    if (strEntryNo.equals("")) {
      String message = WorkingEnvironment.
          getResouceString("FStaffInfo_IR56B_Info_cannot_del_null");
      int messageType = JOptionPane.INFORMATION_MESSAGE;
      JAslMessagePane.showMessageDialog(this,
                                     message);
    }
    else {
      long lngEntryNo = Long.parseLong(strEntryNo, 10);
      int rtn = -1;
      // With exactly one record, UpdateLastRecordToHeadRecord is called instead of deleting that
      // entry.
      long recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
      if (1L == recordCount) {
        rtn = ir56B.UpdateLastRecordToHeadRecord(Staff_HKId, Company_Id);
      }
      else {
        rtn = ir56B.DeleteFromIR56B(Staff_HKId, Company_Id, lngEntryNo);
      }

      // On a result of 1, both rows are blanked and the first one or two remaining entries are
      // loaded.
      if (1 == rtn) {
        ClearDataFields(1);
        txtQ1.setText("");
        ClearDataFields(2);
        txtQ2.setText("");
        EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
        setDataFieldsEditableAndBKColor(true, getBackground(), 1);
        setDataFieldsEditableAndBKColor(true, getBackground(), 2);
        setDataHeadEditAndBKColor(true, getBackground());

        recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
        IR56BCount = recordCount;
        jScrollBar1.setMaximum( (int) recordCount);
        if (recordCount > 1L) {
          refreshTableFields(EntryNoList[0], 1);
          refreshTableFields(EntryNoList[1], 2);
          cmdRemove.setEnabled(true);
          txtStaffName.setText(Staff_Name);
          txtCompanyName.setText(Company_Name);
          txtCompanyName.moveCaretPosition(0);
          txtStaffName.moveCaretPosition(0);
        }
        else {
          ClearDataFields(2);
          txtQ2.setText("");
          if (1L == recordCount) {
            refreshTableFields(EntryNoList[0], 1);
            cmdRemove.setEnabled(true);
            txtStaffName.setText(Staff_Name);
            txtCompanyName.setText(Company_Name);
            txtCompanyName.moveCaretPosition(0);
            txtStaffName.moveCaretPosition(0);
          }
          else {
            cmdRemove.setEnabled(false);
            txtStaffName.setText("");
            txtCompanyName.setText("");
          }

        }

      }

      recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
      // With no records left, or only the head in the first slot, the form switches to No, locks
      // the combo and blanks both rows.
      if (0L == recordCount || 0 == EntryNoList[0]) {
        cmbProvided.setSelectedIndex(1);
        cmbProvided.setEnabled(false);
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        ClearDataFields(1);
        ClearDataFields(2);
        txtQ1.setText("");
        txtQ2.setText("");
      }
      if (1 == cmbProvided.getSelectedIndex()) {
        txtQ1.setText("");
        txtQ2.setText("");
      }
      setDataHeadEditAndBKColor(false, getBackground());
      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);

      if (0L == recordCount) {
        ClearRemarks();
      }

      if (recordCount >= 1L) {
        cmdModify.setEnabled(true);

      }
      else {
        cmdModify.setEnabled(false);
      }
      setDataEditable(false);
      if (intProvider == 0) {
        jPanel4.setVisible(false);
      }
      else {
        jPanel4.setVisible(true);
      }

      // Row 1 is reselected green when it still shows an entry.
      if (! (txtQ1.getText().equals(""))) {
        setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
        setDataFieldsEnableAndBKColor(true, Color.GREEN, 1);
        txtQ1Addr1.requestFocus();
      }
      currentRowSelected = 2;
      blnIsInEdit = false;
    }
  }

  /**
   * Opens the green row for editing, or only the head fields when No is selected and no row is
   * green. It locks navigation and enables Save and Clear.
   */
  void cmdModify_actionPerformed(ActionEvent e) {

    // Snapshots of the shown entry numbers for Clear, as in cmdAdd_actionPerformed.
    strQ2forLori = txtQ2.getText().trim();
    strQ1forLori = txtQ1.getText().trim();
    String strEntryNo = "";
    firstIntoPageHaveData = 2;
    cursorRow = -1;
    // Row 1 selected. A blank entry number refuses the edit; otherwise row 2 is locked.
    // requestFocus is queued, so txtQ1Addr1's focus handler runs after strAction becomes Modify
    // and then makes the whole row green and editable.
    if (txtQ1.getBackground() == Color.GREEN) {
      currentRowSelected = 1;
      strEntryNo = txtQ1.getText();
      if (strEntryNo.equals("")) {
        String message = WorkingEnvironment.
            getResouceString("FStaffInfo_IR56B_Info_CannotModifyNullRecord");
        int messageType = JOptionPane.INFORMATION_MESSAGE;
        JAslMessagePane.showMessageDialog(this,
                                       message);
        return;
      }

      modifyRow1 = true;
      cursorRow = 1;
      txtQ1.setEnabled(false);
      setDataFieldsEditableAndBKColor(false, getBackground(), 2);
      cmbQ2QuarType.setEnabled(false);
      cmbQ1QuarType.setEnabled(true);
      txtQ1Addr1.requestFocus(true);
      txtQ1Addr1.setEditable(true);
    }

    // Row 2 selected, handled the same way; a blank entry number also disables Modify.
    if (txtQ2.getBackground() == Color.GREEN) {
      currentRowSelected = 2;
      strEntryNo = txtQ2.getText();
      if (strEntryNo.equals("")) {
        cmdModify.setEnabled(false);
        String message = WorkingEnvironment.
            getResouceString("FStaffInfo_IR56B_Info_CannotModifyNullRecord");
        int messageType = JOptionPane.INFORMATION_MESSAGE;
        JAslMessagePane.showMessageDialog(this,
                                       message);
        return;
      }

      modifyRow2 = true;
      cursorRow = 2;
      txtQ2.setEnabled(false);

      setDataFieldsEditableAndBKColor(false, getBackground(), 1);

      cmbQ1QuarType.setEnabled(false);
      cmbQ2QuarType.setEnabled(true);
      cmbQ1QuarType.setEditable(false);

      cmbQ2QuarType.setEditable(false);

      txtQ2Addr1.requestFocus(true);
      txtQ2Addr1.setEditable(true);
    }

    long recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
    // With no row selected, Yes requires a row. Under No the edit proceeds with no row, changing
    // only the provided flag and remarks, and Save then works on the head.
    if (cursorRow < 0 && 0 == cmbProvided.getSelectedIndex()) {
      String message = WorkingEnvironment.
          getResouceString("FStaffInfo_IR56B_Info_MustSelectRecord");
      int messageType = JOptionPane.INFORMATION_MESSAGE;
      JAslMessagePane.showMessageDialog(this,
                                     message);
      return;
    }
    blnIsInEdit = true;
    cmdModify.setEnabled(false);
    jScrollBar1.setEnabled(false);
    cmbProvided.setEnabled(true);
    strAction = "Modify";
    // The scrollbar maximum is refreshed from the current count.
    jScrollBar1.setMaximum( (int) recordCount);
    cmdRemove.setEnabled(false);
    cmdDelete.setEnabled(false);
    cmdAdd.setEnabled(false);
    cmdFind.setEnabled(false);
    cmdExit.setEnabled(true);
    cmdSave.setEnabled(true);
    cmdUnSave.setEnabled(true);
    txtRemark1.setEditable(true);
    txtRemark2.setEditable(true);
    txtRemark3.setEditable(true);
    setDataHeadEditAndBKColor(true, Color.GREEN);
    if (2 == cursorRow) {
      txtQ2Addr1.requestFocus(true);
    }

    if (1 == cursorRow) {
      txtQ1Addr1.requestFocus(true);
    }
    // Exit ends disabled while the modification is open.
    cmdExit.setEnabled(false);
    if (intProvider == 0) {
      jPanel4.setVisible(false);
    }
    else {
      jPanel4.setVisible(true);
    }
    CommonFunction.SetTextBoxColor(jPanel1, Color.black);
  }

  /**
   * Discards the pending Add or Modify and reloads what the database holds, then returns to browse
   * mode with row 1 reselected when it shows an entry.
   */
  void cmdUnSave_actionPerformed(ActionEvent e) {
    NoToYes = false;
    int row1EntryNo = -99;
    int row2EntryNo = -99;
    int rowNo = -99;
    jScrollBar1.setEnabled(true);
    addRow1 = false;
    addRow2 = false;
    modifyRow1 = false;
    modifyRow2 = false;
    firstIntoPageHaveData = 2;
    // rowNo becomes 2 when row 2 holds a number, else 1 when row 1 does. strAction is non-null
    // here because Clear is enabled only during Add or Modify.
    if (strAction.equals("Modify") || strAction.equals("Add")) {
      String StrEntryNo1 = txtQ1.getText();
      if (! (StrEntryNo1.equals(""))) {
        row1EntryNo = Integer.parseInt(StrEntryNo1);
        rowNo = 1;
      }
      String StrEntryNo2 = txtQ2.getText();
      if (! (StrEntryNo2.equals(""))) {
        row2EntryNo = Integer.parseInt(StrEntryNo2);
        rowNo = 2;
      }
    }

    System.out.println(1);
    // The list and count are re-read, since an Add may have changed what is stored.
    EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
    System.out.println(2);
    long recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
    System.out.println(3);
    jScrollBar1.setMaximum( (int) recordCount);
    jScrollBar1.updateUI();
    //Set the VaLue OF THE scollbar acording to the cursor position...
    if (strAction.equals("Add") && 2 == rowNo) {
      // The add went to row 2, and row 1 showed the previous highest entry. With list 1, 2, 3 and
      // row 1 at 3, i is 2, and the rows show 2 and 3. i of 0 shows that entry alone, and a number
      // missing from the list is reloaded directly.
      int i = Arrays.binarySearch(EntryNoList, row1EntryNo);

      if (i + 1 <= recordCount) {
        jScrollBar1.setValue(i + 1);
      }

      if (i > 0) {
        System.out.println(4);
        refreshTableFields(EntryNoList[i - 1], 1);
        if (i + 1 <= recordCount) {
          System.out.println(5);
          refreshTableFields(EntryNoList[i], 2);
        }
        else {
          ClearDataFields(2);
          txtQ2.setText("");
        }
      }
      if (0 == i) {
        System.out.println(6);
        refreshTableFields(EntryNoList[i], 1);
        ClearDataFields(2);
        txtQ2.setText("");
      }

      if (i < 0) {
        System.out.println(7);
        refreshTableFields(row1EntryNo, 1);
        ClearDataFields(2);
        txtQ2.setText("");
      }

    }

    // The add went to row 1, so nothing was shown before: everything is cleared and the scrollbar
    // returns to 1.
    if (strAction.equals("Add") && 1 == rowNo) {
      ClearDataFields(1);
      ClearDataFields(2);
      txtQ2.setText("");
      txtQ1.setText("");
      jScrollBar1.setValue(1);
    }

    // Reloads both rows by their shown numbers. A blank row passes -99, which matches no record
    // and so stays cleared.
    if (strAction.equals("Modify")) {
      System.out.println(8);
      refreshTableFields(row1EntryNo, 1);
      System.out.println(9);
      refreshTableFields(row2EntryNo, 2);
    }

    cmdAdd.setEnabled(true);
    cmdDelete.setEnabled(false);
    cmdModify.setEnabled(false);
    cmdExit.setEnabled(true);
    cmdFind.setEnabled(true);
    cmdSave.setEnabled(false);
    cmdUnSave.setEnabled(false);
    System.out.println(10);
    // The count is re-read. With no records the form switches to No and is locked; otherwise
    // cmbProvided is restored from preQuarterProvide.
    recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
    if (0L == recordCount) {
      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);

      ClearDataFields(1);
      txtQ1.setText("");

      cmdRemove.setEnabled(false);
      txtStaffName.setText("");
      txtCompanyName.setText("");
      cmbProvided.setSelectedIndex(1);
      cmbProvided.setEnabled(false);
    }
    else {
      cmdRemove.setEnabled(true);
      txtStaffName.setText(Staff_Name);
      txtCompanyName.setText(Company_Name);
      txtCompanyName.moveCaretPosition(0);
      txtStaffName.moveCaretPosition(0);
      if (preQuarterProvide == null) {
        cmbProvided.setSelectedIndex( -1);
      }
      else if (preQuarterProvide.equals("Yes")) {
        cmbProvided.setSelectedIndex(0);
      }
      else {
        cmbProvided.setSelectedIndex(1);
      }

      cmdRemove.setEnabled(true);
    }
    // Only the head is stored: it is reloaded into row 1, which shows a blank number but fills the
    // remarks.
    if (recordCount <= 1L && 0 == EntryNoList[0]) {
      System.out.println(11);
      refreshTableFields(EntryNoList[0], 1);
    }

    strAction = null;
    cursorRow = -1;
    cmbQ1QuarType.setEnabled(false);
    cmbQ2QuarType.setEnabled(false);
    cmbProvided.setEnabled(false);
    // Under No, the head's flag and remarks are reloaded.
    if (1 == cmbProvided.getSelectedIndex()) {
      txtQ1.setText("");
      txtQ2.setText("");
      refreshTableHead();
    }

    // Both rows end enabled, plain and read-only.
    setDataFieldsEditableAndBKColor(false, getBackground(), 1);
    setDataFieldsEditableAndBKColor(false, getBackground(), 2);

    setDataFieldsEnableAndBKColor(true, getBackground(), 1);
    setDataFieldsEnableAndBKColor(true, getBackground(), 2);
    setDataHeadEditAndBKColor(false, getBackground());
    if (recordCount >= 1L) {
      cmdModify.setEnabled(true);
    }
    else {
      cmdModify.setEnabled(false);
    }
    System.out.println(12);
    setDataEditable(false);
    System.out.println(121);
    if (intProvider == 0) {
      jPanel4.setVisible(false);
    }
    else {
      jPanel4.setVisible(true);
    }
    // The provided flag was switched during this edit, so the rows shown when the edit began are
    // reloaded.
    if (blnChangeProvider && blnIsInEdit) {
      if (! (strQ2forLori.equals(""))) {
        System.out.println(13);
        refreshTableFields(Long.parseLong(strQ2forLori), 2);
      }

      if (! (strQ1forLori.equals(""))) {
        System.out.println(14);
        refreshTableFields(Long.parseLong(strQ1forLori), 1);
      }

    }
    blnChangeProvider = false;
    blnIsInEdit = false;
    // Row 1 is reselected when it shows an entry.
    if (! (txtQ1.getText().equals(""))) {
      setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
      setDataFieldsEnableAndBKColor(true, Color.GREEN, 1);
      txtQ1Addr1.requestFocus();
      currentRowSelected = 1;
    }
    else {
      currentRowSelected = 0;
    }

    blnIsInEdit = false;
    CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
    cmbQ2QuarType.setEnabled(false);

  }

  void cmbProvided_keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_ESCAPE:
        this.dispose();
        break;
    }

  }

  private void setControlerContentLenth() {
    int DOUBLE_LENGTH = 10;
  }

  /**
   * Prints the frame through its own print method on the default page in portrait. Nothing is
   * printed if the dialog is cancelled, and printer errors are shown in a message box.
   */
  void cmdPrintScreen_actionPerformed(ActionEvent e) {
    firstIntoPageHaveData = 2;
    PrinterJob job = PrinterJob.getPrinterJob();

    PageFormat page = job.defaultPage();

    page.setOrientation(PageFormat.PORTRAIT);

    job.setPrintable(this, page);

    if (job.printDialog()) {
      try {
        job.print();
      }
      catch (PrinterException ex) {
        JOptionPane.showMessageDialog(this,
                                      ex.toString(), "PrinterException",
                                      JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Renders the frame as one page; any later page index gets NO_SUCH_PAGE.
   */
  public int print(Graphics g, PageFormat format, int pagenum) {
    if (pagenum > 0) {
      return Printable.NO_SUCH_PAGE;
    }

    Graphics2D g2 = (Graphics2D) g;
    g2.translate(format.getImageableX(), format.getImageableY());

    // Scaling keeps the aspect ratio. An 800x800 frame on a 468x648 imageable area scales by
    // 468/800 = 0.585, and the page becomes about 800x1108 in frame units. The height then already
    // fits, so the frame is moved down about 154 to centre it.
    Dimension size = super.getSize();
    double pageWidth = format.getImageableWidth();
    double pageHeight = format.getImageableHeight();
    if (size.width > pageWidth) {
      double factor = pageWidth / size.width;
      g2.scale(factor, factor);
      pageWidth /= factor;
      pageHeight /= factor;
    }
    if (size.height > pageHeight) {
      double factor = pageHeight / size.height;
      g2.scale(factor, factor);
      pageWidth /= factor;
      pageHeight /= factor;
    }

    g2.translate( (pageWidth - size.width) / 2, (pageHeight - size.height) / 2);

    // Draws a border one unit outside the frame and the title 15 units above its top edge, then
    // clips to the frame.
    g2.drawRect( -1, -1, size.width + 2, size.height + 2);
    g2.drawString(this.title, 0, -15);
    g2.setClip(0, 0, size.width, size.height);
    // g2 is the same Graphics object, so the translation, scale and clip apply to this painting.
    super.print(g);

    return Printable.PAGE_EXISTS;
  }

  void txtQ2_focusGained(FocusEvent e) {
  }

  /**
   * Selects row 2 on focus. While browsing, the entry is reloaded, Modify and Delete are enabled,
   * row 2 turns green but read-only and row 1 plain; during an edit of row 2 it turns green and
   * editable. While browsing, only the first remark line is editable here.
   */
  void txtQ2Addr1_focusGained(FocusEvent e)
  {
    // only react when row 2 holds an entry and no other row is being edited
    if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit )) 
    {
          return;
    }
    
    String StrEntryNo = txtQ2.getText();
    long lngEntryNo = 0;

    if (strAction != null) 
    {

    	// During an edit, row 1 is made read-only.
    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
    	
    } 
    else 
    {
    	if (!StrEntryNo.equals("")) {
    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
    		refreshTableFields(lngEntryNo,2);
    		cmdModify.setEnabled(true);
    		cmdDelete.setEnabled(true);
    	} else
    		ClearDataFields(2);
    	
		setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
    	
    }

    if (null == strAction) 
    {
    	// During the load phase, row 2 is not marked green.
    	if (firstIntoPageHaveData != 1) 
    	{
    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
    	}
        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
        
        txtRemark1.setEditable(true);
        txtRemark2.setEditable(false);
        txtRemark3.setEditable(false);
        
        txtRemark1.setBackground(Color.white);
        txtRemark2.setBackground(Color.white);
        txtRemark3.setBackground(Color.white);
      
    } else 
    {
      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
      
      txtRemark1.setEditable(true);
      txtRemark2.setEditable(true);
      txtRemark3.setEditable(true);
      
      txtRemark1.setBackground(Color.white);
      txtRemark2.setBackground(Color.white);
      txtRemark3.setBackground(Color.white);

    }
    
    // Row 1's type combo is disabled while row 2 is selected.
    cmbQ1QuarType.setEnabled(false);
 	
    txtQ2Addr1.updateUI();
    
  }

  /**
   * Same selection logic as txtQ2Addr1_focusGained, except that all three remark lines become
   * editable in both modes and row 1's type combo is left as it is.
   */
  void txtQ2Addr2_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	      return;
	}
	    
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	   	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	   	
	   	txtRemark1.setEditable(true);
	    txtRemark2.setEditable(true);
	    txtRemark3.setEditable(true);
	    
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}
	
	txtQ2Addr2.updateUI(); 

  }

  /**
   * Same selection logic as txtQ2Addr2_focusGained, for the third address line.
   */
  void txtQ2Addr3_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	      return;
	}
	    
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	       
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	         
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}
	
	txtQ2Addr3.updateUI();

  }

  /**
   * Same selection logic as the row 2 address handlers, but browsing marks row 2 green even during
   * the load phase, and only the first remark line is editable. Both type combos are kept
   * non-typable.
   */
  void cmbQ2QuarType_focusGained(FocusEvent e)
  {
	System.out.println(blnIsInEdit);
	    
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
		    System.out.println("2");
	        return;
	}

	System.out.println("3");
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	    
	if (strAction != null) 
	{
		    
		setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
		    
		txtRemark1.setEditable(true);
	    txtRemark2.setEditable(true);
	    txtRemark3.setEditable(true);
	    
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	        setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);        
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(false);
	        txtRemark3.setEditable(false);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

	cmbQ1QuarType.setEditable(false);
	cmbQ2QuarType.setEditable(false);

  }

  /**
   * Same as txtQ2Addr2_focusGained, except that browsing marks row 2 green even during the load
   * phase.
   */
  void txtQ2From_focusGained(FocusEvent e)
  {
	    
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	        return;
	}

	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) 
	        {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} 
	    	else
	    	{
	    		ClearDataFields(2);
	    	}
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	        setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);        
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }

  /**
   * Same selection logic as txtQ2Addr2_focusGained, for the To date field.
   */
  void txtQ2To_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	        return;
	}
	    
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	       
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }

  /**
   * Same selection logic as txtQ2Addr2_focusGained, for the amount paid to the landlord by the
   * employee.
   */
  void txtQ2EEPaidToLandLord_focusGained(FocusEvent e)
  {
	    
	System.out.println("1");
	System.out.println(txtQ2.getText().trim().equals(""));
	System.out.println("2");
	System.out.println((currentRowSelected != 2 && blnIsInEdit));
	    
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	       return;
	}

	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }

  /**
   * Same selection logic as txtQ2Addr2_focusGained, for the amount paid to the landlord by the
   * employer.
   */
  void txtQ2ERPaidToLandLord_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	        return;
	}
	    
	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	         
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }

  /**
   * Same selection logic as txtQ2Addr2_focusGained, for the refund amount.
   */
  void txtQ2RefundTOEE_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	       return;
	}

	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	    
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) 
	    	{
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} 
	    	else
	    	{
	    		ClearDataFields(2);
	    	}
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }

  /**
   * Same selection logic as txtQ2Addr2_focusGained, for the amount paid by the employee to the
   * employer.
   */
  void txtQ2EEPaidTOER_focusGained(FocusEvent e)
  {
	if (txtQ2.getText().trim().equals("") || (currentRowSelected != 2 && blnIsInEdit)) 
	{
	        return;
	}

	String StrEntryNo = txtQ2.getText();
	long lngEntryNo = 0;
	    
	if (strAction != null) 
	{
	    	setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	    	
	    	txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	       
	} 
	else 
	{
	    	if (!StrEntryNo.equals("")) {
	    		lngEntryNo = Long.parseLong(StrEntryNo, 10);
	    		refreshTableFields(lngEntryNo,2);
	    		cmdModify.setEnabled(true);
	    		cmdDelete.setEnabled(true);
	    	} else
	    		ClearDataFields(2);
	    	
	    	setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
	    	
	}
	
	if (null == strAction) 
	{
	    	if (firstIntoPageHaveData != 1) 
	    	{
	    	  setDataFieldsEditableAndBKColor(false, Color.GREEN, 2);      
	    	}
	        setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	        
	        txtRemark1.setEditable(true);
	        txtRemark2.setEditable(true);
	        txtRemark3.setEditable(true);
	        
	        txtRemark1.setBackground(Color.white);
	        txtRemark2.setBackground(Color.white);
	        txtRemark3.setBackground(Color.white);
	      
	} 
	else 
	{
	      setDataFieldsEditableAndBKColor(true, Color.GREEN, 2);
	      setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
	      
	      txtRemark1.setEditable(true);
	      txtRemark2.setEditable(true);
	      txtRemark3.setEditable(true);
	      
	      txtRemark1.setBackground(Color.white);
	      txtRemark2.setBackground(Color.white);
	      txtRemark3.setBackground(Color.white);
	}

  }

  void txtQ2_actionPerformed(ActionEvent e)
  {
  }

  void txtQ1_focusGained(FocusEvent e)
  {
  }

	void txtQ1Addr1_focusGained(FocusEvent e) {
		// 正在编辑其他行时不处理
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		// While browsing, row 1 turns green and read-only (except during the load phase) and row 2
		// plain.
		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);

		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

		cmbQ2QuarType.setEnabled(false);
		// While Modify is enabled the line stays read-only, so typing needs Modify or Add first.
		if (!cmdModify.isEnabled()) txtQ1Addr1.setEditable(true);
		else
			txtQ1Addr1.setEditable(false);
		txtQ1Addr1.updateUI();
	}

	/**
	 * Same selection logic as txtQ1Addr1_focusGained, except that browsing makes all three remark
	 * lines read-only.
	 */
	void txtQ1Addr2_focusGained(FocusEvent e) {

		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(false);
			txtRemark2.setEditable(false);
			txtRemark3.setEditable(false);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

		txtQ1Addr2.updateUI();
	}

	/**
	 * Same selection logic as txtQ1Addr1_focusGained, but during an edit row 1 turns green and
	 * editable even in the load phase.
	 */
	void txtQ1Addr3_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

		txtQ1Addr3.updateUI();
	}

	/**
	 * Same selection logic for row 1's type combo. Color.white has the same effect as the frame
	 * background, and row 1 is marked green in both modes regardless of the load phase.
	 */
	void cmbQ1QuarType_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, Color.white, 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, Color.white, 1);

		}

		if (null == strAction) {
			setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);

		} else {
			setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

		cmbQ1QuarType.setEditable(false);
		cmbQ2QuarType.setEditable(false);
	}

	/**
	 * Same selection logic as txtQ1Addr1_focusGained. An empty row 1 also disables Modify and
	 * Delete, and browsing marks row 1 green regardless of the load phase.
	 */
	void txtQ1From_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else {

			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				cmdModify.setEnabled(false);
				cmdDelete.setEnabled(false);
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}
		if (null == strAction) {
			setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	/**
	 * Same selection logic as txtQ1Addr1_focusGained, for the To date; during an edit row 1 turns
	 * green and editable even in the load phase.
	 */
	void txtQ1To_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	/**
	 * Same selection logic as txtQ1Addr1_focusGained, for the amount paid to the landlord by the
	 * employee.
	 */
	void txtQ1EEPaidToLandLord_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {

			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	/**
	 * Same selection logic as txtQ1Addr1_focusGained, for the amount paid to the landlord by the
	 * employer.
	 */
	void txtQ1ERPaidToLandLord_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {

			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	/**
	 * Same selection logic as txtQ1Addr1_focusGained, for the refund amount.
	 */
	void txtQ1RefundTOEE_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {
			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

	/**
	 * 按 Entry_No、员工编号及公司编号查询 IR56B 记录，结果存于 rsReturn。
	 * 
	 * @param strStaffId
	 *            员工编号 (Staff_HKId)
	 * @param lngCompanyId
	 *            公司编号 (Company_Id)
	 * @param Entry_No
	 *            记录编号
	 */

	public void GetIR56BInfo(String strStaffId, int lngCompanyId, long Entry_No) {
		// The connection, statement and result set stay open in fields for the caller;
		// refreshTableHead reads rsReturn and then releases all three through closeConn. On
		// failure the error is shown and rsReturn is set to null, which makes refreshTableHead
		// return early.
		myConn1Return = DBAccess.connect("");
		try {
			String strSql = "select *  from IR56B where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";
			prestmtReturn = myConn1Return.prepareStatement(strSql);
			String strTemp = java.lang.Long.toString(Entry_No);
			prestmtReturn.setString(1, strTemp);
			prestmtReturn.setString(2, strStaffId);
			prestmtReturn.setInt(3, lngCompanyId);
			rsReturn = prestmtReturn.executeQuery();
		} catch (Exception err) {
			String strMessage = new StringBuffer().append(
					WorkingEnvironment
							.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"))
					.append(": ").append(err.toString()).toString();
			JAslMessagePane.showMessageDialog(null, strMessage);
			rsReturn = null;
		}
	}

	/**
	 * Same selection logic as txtQ1Addr1_focusGained, for the amount paid by the employee to the
	 * employer.
	 */
	void txtQ1EEPaidTOER_focusGained(FocusEvent e) {
		if (currentRowSelected!=1&&blnIsInEdit) return;
		String StrEntryNo = txtQ1.getText();
		if (strAction != null) {
			setDataFieldsEditableAndBKColor(false, this.getBackground(), 1);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
		} else { // strAction==null
			if (!StrEntryNo.equals("")) {
				long lngEntryNo = Long.parseLong(StrEntryNo, 10);
				refreshTableFields(lngEntryNo, 1);
				cmdModify.setEnabled(true);
				cmdDelete.setEnabled(true);
			} else {
				ClearDataFields(1);
			}
			setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);

		}

		if (null == strAction) {

			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(false, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		} else {

			if (firstIntoPageHaveData != 1)
				setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);

			setDataFieldsEditableAndBKColor(false, this.getBackground(), 2);
			txtRemark1.setEditable(true);
			txtRemark2.setEditable(true);
			txtRemark3.setEditable(true);
			txtRemark1.setBackground(Color.white);
			txtRemark2.setBackground(Color.white);
			txtRemark3.setBackground(Color.white);
		}

	}

    void txtQ2To_actionPerformed(ActionEvent e) {

    }

    void txtQ1EEPaidToLandLord_focusLost(FocusEvent e) {

    }

    void txtQ1From_inputMethodTextChanged(InputMethodEvent e) {

    }

    /**
     * Writes the date held in calendar as dd-MM-yyyy with US symbols into the field chosen by
     * datefieldNo. The initial value -1 writes nothing, and a null date writes empty text.
     */
    void calendarComboBox1_focusLost(FocusEvent e) {
        String strTemp = null;
        java.text.DateFormatSymbols formatSymbols = new java.text.DateFormatSymbols(
                new java.util.Locale("en","US"));
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",formatSymbols);
        if (calendar == null)
            strTemp = "";
        else
            strTemp = format.format(calendar);

        switch (datefieldNo) {
        case 11:
            this.txtQ1From.setText(strTemp);
            break;
        case 12:
            this.txtQ1To.setText(strTemp);
            break;
        case 21:
            this.txtQ2From.setText(strTemp);
            break;
        case 22:
            this.txtQ2To.setText(strTemp);
              break;
        default:
            break;
        }
        }

    /**
     * Leaving the From field makes it editable again.
     */
    void txtQ1From_focusLost(FocusEvent e) {
          txtQ1From.setEditable(true);
    }

    /**
     * Acts only on an editable field. During Add or Modify a date dialog is shown first, then the
     * date is taken from WorkingEnvironment.dteReturn and written as dd-MM-yyyy. A null value
     * leaves the field unchanged, and dteReturn is reset to null so a later click cannot reuse an
     * old date.
     */
    void txtQ1From_mouseClicked(MouseEvent e) {
        if(!txtQ1From.isEditable())
          return;
        if (strAction != null) {
            FInputDateDlg dlg = new FInputDateDlg(null, "Input Date", true);
            dlg.setSize(300, 140);
            dlg.show();
          }
          java.text.DateFormatSymbols formatSymbols = new java.text.DateFormatSymbols(
                  new java.util.Locale("en","US"));
                  SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",formatSymbols);
          String strTemp = null;
          Date dteTemp = WorkingEnvironment.dteReturn;
          if (dteTemp == null)
            strTemp = "";
          else {
            strTemp = format.format(dteTemp);
            txtQ1From.setText(strTemp);
            }
          WorkingEnvironment.dteReturn = null;

    }

    /**
     * Same date pick as txtQ1From_mouseClicked, writing into row 2's From field.
     */
    void txtQ2From_mouseClicked(MouseEvent e) {
        if(!txtQ2From.isEditable())
           return;
         if (strAction != null) {
           FInputDateDlg dlg = new FInputDateDlg(null, "Input Date", true);
           dlg.setSize(300, 140);
           dlg.show();
         }
         java.text.DateFormatSymbols formatSymbols = new java.text.DateFormatSymbols(
                 new java.util.Locale("en","US"));
                 SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",formatSymbols);
         String strTemp = null;
         Date dteTemp = WorkingEnvironment.dteReturn;
         if (dteTemp == null)
           strTemp = "";
         else {
           strTemp = format.format(dteTemp);
           txtQ2From.setText(strTemp);
           }
         WorkingEnvironment.dteReturn = null;

    }

    /**
     * Same date pick as txtQ1From_mouseClicked, writing into row 1's To field.
     */
    void txtQ1To_mouseClicked(MouseEvent e) {
        if(!txtQ1To.isEditable())
           return;
         if (strAction != null) {
           FInputDateDlg dlg = new FInputDateDlg(null, "Input Date", true);
           dlg.setSize(300, 140);
           dlg.show();
         }
         java.text.DateFormatSymbols formatSymbols = new java.text.DateFormatSymbols(
                 new java.util.Locale("en","US"));
                 SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",formatSymbols);
         String strTemp = null;
         Date dteTemp = WorkingEnvironment.dteReturn;
         if (dteTemp == null)
           strTemp = "";
         else {
           strTemp = format.format(dteTemp);
           txtQ1To.setText(strTemp);
           }
         WorkingEnvironment.dteReturn = null;

    }

    /**
     * Same date pick as txtQ1From_mouseClicked, writing into row 2's To field.
     */
    void txtQ2To_mouseClicked(MouseEvent e) {
        if(!txtQ2To.isEditable())
           return;
         if (strAction != null) {
           FInputDateDlg dlg = new FInputDateDlg(null, "Input Date", true);
           dlg.setSize(300, 140);
           dlg.show();
         }
         java.text.DateFormatSymbols formatSymbols = new java.text.DateFormatSymbols(
                 new java.util.Locale("en","US"));
                 SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",formatSymbols);
         String strTemp = null;
         Date dteTemp = WorkingEnvironment.dteReturn;
         if (dteTemp == null)
           strTemp = "";
         else {
           strTemp = format.format(dteTemp);
           txtQ2To.setText(strTemp);
           }
         WorkingEnvironment.dteReturn = null;
    }

    /**
     * No clears and locks both rows, hides the rows panel and records the change for Clear. Yes
     * shows the panel, sets NoToYes when the previous state was No, and makes both rows editable
     * and white.
     */
    void cmbProvided_actionPerformed(ActionEvent e) {
        NoToYes = false;
        int index = cmbProvided.getSelectedIndex();
        if (1 == index) {
            intProvider = 0;
            ClearDataFields(1);
            setDataFieldsEnableAndBKColor(false,this.getBackground(),1);
            ClearDataFields(2);
            setDataFieldsEnableAndBKColor(false,this.getBackground(),2);
            QuarterProvide = 0;
            setDataFieldsEditableAndBKColor(false,this.getBackground(),1);
            setDataFieldsEditableAndBKColor(false,this.getBackground(),2);
            txtQ1.setText("");
            txtQ2.setText("");
            jPanel4.setVisible(false);
            blnChangeProvider = true;
            preIsYes = false;
        } else {
            jPanel4.setVisible(true);
            intProvider = 1;
            if (preIsYes == false)
                NoToYes = true;
            preIsYes = true;
            if (strAction != null) {
                // The && binds tighter than ||, so row 1 is seeded as entry 1 with zero amounts
                // either for a Modify that starts with an empty row 1 or after any No-to-Yes
                // switch during an edit.
                if (strAction.equals("Modify") && txtQ1.getText().equals("") ||
                    NoToYes) {
                    currentRowSelected = 1;
                    txtQ1.setText("1");
                    txtQ1Addr1.requestFocus();
                    txtQ1EEPaidTOER.setText("0");
                    txtQ1EEPaidToLandLord.setText("0");
                    txtQ1ERPaidToLandLord.setText("0");
                    txtQ1RefundTOEE.setText("0");
                    cmbQ1QuarType.setEnabled(true);
                    cmbQ2QuarType.setEnabled(false);
                }
            }
            // After loading, both rows are enabled as well as made editable; during the load phase
            // only editability changes.
            if (2 == firstIntoPageHaveData) {
                setDataFieldsEnableAndBKColor(true,this.getBackground(),1);
                setDataFieldsEnableAndBKColor(true,this.getBackground(),2);
                setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
                setDataFieldsEditableAndBKColor(true,this.getBackground(),2);
            } else {
                setDataFieldsEditableAndBKColor(true,this.getBackground(),1);
                setDataFieldsEditableAndBKColor(true,this.getBackground(),2);
            }
        }
        // The remark lines are always editable while an edit is open.
        if (strAction != null) {
            txtRemark1.setEnabled(true);
            txtRemark1.setEditable(true);
            txtRemark1.setBackground(Color.white);
            txtRemark2.setEnabled(true);
            txtRemark2.setEditable(true);
            txtRemark2.setBackground(Color.white);
            txtRemark3.setEnabled(true);
            txtRemark3.setEditable(true);
            txtRemark3.setBackground(Color.white);
        }

        cmbQ1QuarType.setEditable(false);
        cmbQ2QuarType.setEditable(false);
    }

    /**
     * Removes records after confirmation, then returns the form to an empty browse state with No
     * selected and Add enabled whatever the result.
     */
    void cmdRemove_actionPerformed(ActionEvent e) {
        firstIntoPageHaveData = 2;
          if(JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Remove_AskConfirm"))==JOptionPane.NO_OPTION)
          return;
          // Passes -99L as the entry number. A result of 1 resets the rows, the remarks and the
          // entry list.
          int rtn = ir56B.DeleteFromIR56B(Staff_HKId,this.Company_Id,-99L);
          if(1==rtn){
            ClearDataFields(1);
            this.txtQ1.setText("");
            ClearDataFields(2);
            this.txtQ2.setText("");
            ClearRemarks();
            this.EntryNoList = ir56B.GetIR56BEntryNoList(this.Staff_HKId , this.Company_Id);
            long recordCount = 0;
            // Resets the count cache so the scrollbar handler re-reads it.
            IR56BCount = -99;
            this.jScrollBar1.setMaximum(1);
          }
          this.setDataFieldsEditableAndBKColor(true, this.getBackground(), 1);
          this.setDataFieldsEditableAndBKColor(true,this.getBackground(),2);
          cmdModify.setEnabled(false);
          cmdDelete.setEnabled(false);
          cmdAdd.setEnabled(true);
          ClearDataFields(1);
          ClearDataFields(2);
          txtQ1.setText("");
          txtQ2.setText("");
          this.txtStaffName.setText("");
          this.txtCompanyName.setText("");
          // When this selection triggers cmbProvided_actionPerformed, intProvider becomes 0 and
          // the panel is hidden below.
          this.cmbProvided.setSelectedIndex(1);
              setDataEditable(false);
          if(this.intProvider==0)
            jPanel4.setVisible(false);
          else
            jPanel4.setVisible(true);
    }

    /**
     * Marks the remarks for editing or browsing. When browsing with records still stored, it
     * enables Modify and Remove; the count is re-read from the database on every focus, and during
     * an edit both stay disabled.
     */
    void txtRemark1_focusGained(FocusEvent e) {
        if (strAction != null) {

            if (firstIntoPageHaveData != 1)
                setDataHeadEditAndBKColor(true, Color.GREEN);
        } else {
            if (firstIntoPageHaveData != 1)
                setDataHeadEditAndBKColor(false, Color.GREEN);
            else
                setDataHeadEditAndBKColor(false, bgColor);
        }
        long recordCount = ir56B.GetRecordCountIR56B(this.Staff_HKId, this.Company_Id);
        if (recordCount >= 1 && strAction == null) {
            cmdModify.setEnabled(true);
            this.cmdRemove.setEnabled(true);
        } else {
            cmdModify.setEnabled(false);
            this.cmdRemove.setEnabled(false);
        }
        cmdDelete.setEnabled(false);
    }

    /**
     * Same as txtRemark1_focusGained, except that Delete keeps its current state.
     */
    void txtRemark2_focusGained(FocusEvent e) {
        if (strAction != null) {
            if (firstIntoPageHaveData != 1)
                setDataHeadEditAndBKColor(true, Color.GREEN);
        } else {
            if (firstIntoPageHaveData != 1)
                setDataHeadEditAndBKColor(false, Color.GREEN);
            else
                setDataHeadEditAndBKColor(false, bgColor);
        }
        long recordCount = ir56B.GetRecordCountIR56B(this.Staff_HKId, this.Company_Id);
        if (recordCount >= 1 && strAction == null) {
            cmdModify.setEnabled(true);
            this.cmdRemove.setEnabled(true);
        } else {
            cmdModify.setEnabled(false);
            this.cmdRemove.setEnabled(false);
        }
    }

    /**
     * Same as txtRemark1_focusGained, for the third remark line.
     */
    void txtRemark3_focusGained(FocusEvent e) {
        if (strAction != null) {
            if (firstIntoPageHaveData != 1)
                setDataHeadEditAndBKColor(true, Color.GREEN);
        } else {
            if (firstIntoPageHaveData != 1)
                setDataHeadEditAndBKColor(false, Color.GREEN);
            else
                setDataHeadEditAndBKColor(false, bgColor);
        }
        long recordCount = ir56B.GetRecordCountIR56B(this.Staff_HKId, this.Company_Id);
        if (recordCount >= 1 && strAction == null) {
            cmdModify.setEnabled(true);
            this.cmdRemove.setEnabled(true);
        } else {
            cmdModify.setEnabled(false);
            this.cmdRemove.setEnabled(false);
        }
        cmdDelete.setEnabled(false);
    }

    void cmbProvided_focusGained(FocusEvent e) {

    }

    /**
     * Replaces row 1's address with the staff address from MStaffInfo, split on single spaces.
     * Empty pieces from repeated spaces are skipped, and the words are wrapped into lines of at
     * most 39, 39 and 30 bytes. Byte counts come from getBytes with the default charset, so
     * multi-byte characters take more room.
     */
    public void handle_copy_address_to_q1_jbutton_action_event(ActionEvent action_event) {
        this.txtQ1Addr1.setText("");
        this.txtQ1Addr2.setText("");
        this.txtQ1Addr3.setText("");

        String[] staff_address_array = m_staff_info.get_staff_address("" + Company_Id, Staff_HKId).split(" ");
        String staff_address = "";
        int target_address_jtextfield_index = 0;

        // Wrap the words of the staff address over the three address lines
        for (int i = 0; i < staff_address_array.length; i++) {
            if (!staff_address_array[i].equals("")) {
                if (target_address_jtextfield_index == 0) {
                    if (staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1 <= 39) {
                        if (staff_address.length() > 0) {
                            staff_address += " ";
                        }
                        staff_address += staff_address_array[i];
                    }
                    else {
                        // The word that did not fit is not lost: the next if sees the raised index
                        // and places that word on the following line.
                        this.txtQ1Addr1.setText(staff_address);
                        staff_address = "";
                        target_address_jtextfield_index ++;
                    }
                }
                if (target_address_jtextfield_index == 1) {
                    if (staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1 <= 39) {
                        if (staff_address.length() > 0) {
                            staff_address += " ";
                        }
                        staff_address += staff_address_array[i];
                    }
                    else {
                        this.txtQ1Addr2.setText(staff_address);
                        staff_address = "";
                        target_address_jtextfield_index ++;
                    }
                }
                if (target_address_jtextfield_index == 2) {
                    if (staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1 <= 30) {
                        if (staff_address.length() > 0) {
                            staff_address += " ";
                        }
                        staff_address += staff_address_array[i];
                    }
                    else {
                        // When the third line is full it is written, and the remaining words are
                        // dropped.
                        this.txtQ1Addr3.setText(staff_address);
                        staff_address = "";
                        break;
                    }
                }
            }
        }

        // Whatever is left is written to the line reached.
        if (staff_address.length() > 0) {
            if (target_address_jtextfield_index == 0)
                this.txtQ1Addr1.setText(staff_address);
            else if (target_address_jtextfield_index == 1)
                this.txtQ1Addr2.setText(staff_address);
            else if (target_address_jtextfield_index == 2)
                this.txtQ1Addr3.setText(staff_address);
        }
    }

    /**
     * Same wrapping as handle_copy_address_to_q1_jbutton_action_event, filling row 2's three
     * address lines.
     */
    public void handle_copy_address_to_q2_jbutton_action_event(ActionEvent action_event) {
        this.txtQ2Addr1.setText("");
        this.txtQ2Addr2.setText("");
        this.txtQ2Addr3.setText("");

        String[] staff_address_array = m_staff_info.get_staff_address("" + Company_Id, Staff_HKId).split(" ");
        String staff_address = "";
        int target_address_jtextfield_index = 0;

        // Wrap the words of the staff address over the three address lines
        for (int i = 0; i < staff_address_array.length; i++) {
            if (!staff_address_array[i].equals("")) {
                if (target_address_jtextfield_index == 0) {
                    if (staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1 <= 39) {
                        if (staff_address.length() > 0) {
                            staff_address += " ";
                        }
                        staff_address += staff_address_array[i];
                    }
                    else {
                        this.txtQ2Addr1.setText(staff_address);
                        staff_address = "";
                        target_address_jtextfield_index ++;
                    }
                }
                if (target_address_jtextfield_index == 1) {
                    if (staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1 <= 39) {
                        if (staff_address.length() > 0) {
                            staff_address += " ";
                        }
                        staff_address += staff_address_array[i];
                    }
                    else {
                        this.txtQ2Addr2.setText(staff_address);
                        staff_address = "";
                        target_address_jtextfield_index ++;
                    }
                }
                if (target_address_jtextfield_index == 2) {
                    if (staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1 <= 30) {
                        if (staff_address.length() > 0) {
                            staff_address += " ";
                        }
                        staff_address += staff_address_array[i];
                    }
                    else {
                        this.txtQ2Addr3.setText(staff_address);
                        staff_address = "";
                        break;
                    }
                }
            }
        }

        if (staff_address.length() > 0) {
            if (target_address_jtextfield_index == 0)
                this.txtQ2Addr1.setText(staff_address);
            else if (target_address_jtextfield_index == 1)
                this.txtQ2Addr2.setText(staff_address);
            else if (target_address_jtextfield_index == 2)
                this.txtQ2Addr3.setText(staff_address);
        }
    }
}
