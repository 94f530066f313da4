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

/**
 * <p>Description: staff IR56E records (quarters provided by the employer).</p>
 */
public class FStaffInfo_IR56E
        extends JInternalFrame
        implements Printable
{

    MStaffInfo_IR56E logic = null;
    MStaffInfo m_staff_info = null;
    Connection conn = DBAccess.connect("");
    String[] strYN =
            {
            "Yes", "No"};
    String[] strQuarType1 =
            {
            "House", "Flat", "Hotel", "Room"
    };
    String[] strQuarType2 =
            {
            "House", "Flat", "Hotel", "Room"};
    ResultSet rst = null;
    int intAction_Type = 0;
    String Staff_HKId = "1001";
    long Company_Id = 1003l;
    String Staff_Name = "testStaff";
    String Company_Name = "testComp";
    String Commencement_Date = "01-01-2000";
    int[] EntryNoList;
    java.util.Date calendar;
    int datefieldNo = -1;
    int QuarterProvide = 0;
    int preQuarterProvide = 0;
    boolean preIsYes = false;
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
    JTextField txtNameAddress1 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
    JTextField txtNameAddress2 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
    JTextField txtNameAddress3 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
    JLabel lblDateOfCommencement = new JLabel();
    JFormattedTextField txtCommencement = new JFormattedTextField();
    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JAslButton cmdFind = new JAslButton();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdUnsave = new JAslButton();
    JAslButton cmdPrintScreen = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    JScrollBar ScrollBarE = new JScrollBar();
    JAslButton copy_address_to_qe1_jbutton = new JAslButton();
    JTextField txtQE1Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
    /**
     * Formats with no decimals and no grouping, rounding half-even, so 1234.5 gives "1234" and
     * 1235.5 gives "1236".
     */
    NumberFormat formatter = new DecimalFormat("#######");
    NumberFormat formatter9 = new DecimalFormat("#########");
    double dblTemp = 0.0;
    int intTemp = 0;
    Connection myConnReturn = null;
    PreparedStatement prestmt1Return = null;
    ResultSet rsTempReturn = null;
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
    JFrame parent = null;
    int cursorRow = -1;
    XYLayout xYLayout6 = new XYLayout();
    JAslButton cmdRemove = new JAslButton();
    XYLayout xYLayout7 = new XYLayout();
    private static FStaffInfo_IR56E instance = null;
    
    /**
     * Returns the open window, creating a new one when none is visible.
     */
    public static synchronized FStaffInfo_IR56E getInstance(JFrame parent, String strStaffId, long lngCompanyId,
            String strStaffName, String strCompanyName, String strCommencementDate)
    {
        // A window that is still visible is reused and keeps the staff and company it was opened
        // with, so the arguments of this call are ignored. A hidden or closed window is replaced
        // by a new one.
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
        // The frame is not resizable but can be closed.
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
            jbInit();

            init();
            SetCaption();
            // The frame is added to the desktop before any records are read, so it stays added
            // even if loading below throws.
            WorkingEnvironment.desktopPane.add(this, "South");

            long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
            // With zero records the maximum is 0 and the minimum and extent are left alone. With
            // one or more records the bar starts at 1 and moves one record per step.
            ScrollBarE.setMaximum((int) recordCount);
            if (recordCount > 0) {
                ScrollBarE.setVisibleAmount(1);
                ScrollBarE.setMinimum(1);
            }
            if (recordCount == 0) {
                jPanel4.setVisible(false); // compliment panel
                SetDataToNullAndEnble(3, false);
                cmdModify.setEnabled(false);
                cmdDelete.setEnabled(false);
                cmdFind.setEnabled(false);
            } else if (recordCount == 1) {
                cboParticulars.setEnabled(false);
                // This local shadows the field rst. The finally block closes this.rst, not this
                // local.
                ResultSet rst = null;
                String strQuarters = null;
                GetIR56EInfo(Staff_HKId, Company_Id);
                // GetIR56EInfo leaves its result in rsTempReturn, not in a return value, so it has
                // to be read right after the call.
                rst = rsTempReturn;
                if (rst != null && rst.next()) {
                    strQuarters = rst.getString("QUAR_PROV");
                    txtStaffName.setEnabled(false);
                    txtCompanyName.setEnabled(false);
                    txtCommencement.setEnabled(false);

                    txtStaffName.setText(Staff_Name);
                    // Moving the caret back to position 0 keeps the start of a long name in view.
                    txtStaffName.moveCaretPosition(0);
                    txtCompanyName.setText(Company_Name);
                    txtCompanyName.moveCaretPosition(0);
                    txtCommencement.setText(Commencement_Date);

                    // Only "NO", in any case, hides the panel and disables Add. Any other value
                    // takes the else branch.
                    if (strQuarters.equalsIgnoreCase("NO")) {
                        cboParticulars.setEnabled(false);
                        cmdAdd.setEnabled(false);

                        jPanel4.setVisible(false); // compliment panel
                    } else {
                        // Block 1 and the common fields are shown green, and block 2 keeps the
                        // frame background.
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
            // The fields are only filled in the one-or-more branches, so this clears them when
            // there are no records.
            if ((long) 0 == recordCount) {
                txtStaffName.setText("");
                txtCompanyName.setText("");
                txtCommencement.setText("");
            }
            // The common fields stay read-only whatever the branches above enabled.
            SetComDataEditableAndColor(false, this.getBackground());

            // The combo ends up disabled in every case, even though each branch disables it
            // already.
            cboParticulars.setEnabled(false);
            // This runs before index 1 is forced for zero records. So, unless index 1 is already
            // selected, Add and Delete are enabled here even when no records exist, overriding the
            // earlier disabling of Delete. A selected index of -1 also enables them.
            if (1 == cboParticulars.getSelectedIndex()) {
                cmdAdd.setEnabled(false);
                cmdDelete.setEnabled(false);
            } else {
                cmdAdd.setEnabled(true);
                cmdDelete.setEnabled(true);
            }
            if ((long) 0 == recordCount) {
                cboParticulars.setSelectedIndex(1);
            }
            // All data fields become read-only. The check below turns block 1 green again only
            // when txtQE1 has text.
            setDataEditable(false);
            
            // An empty txtQE1 leaves everything as set above.
            if(txtQE1.getText().equals("")){
            }else{
                SetDataEnableAndColor(true, Color.green, 1);
                txtQE1.requestFocus();
            }
            // These are set last so the quarters-type combos and copy buttons always open
            // disabled, whatever the calls above did.
            cmbQE1QuarType.setEnabled(false);
            cmbQE2QuarType.setEnabled(false);
            copy_address_to_qe1_jbutton.setEnabled(false);
            copy_address_to_qe2_jbutton.setEnabled(false);
        } catch (Exception e) {
            // Any failure, including one from the database, is only shown in a dialog. The
            // constructor still finishes and the frame stays on the desktop.
            JAslMessagePane.showMessageDialog(this, e.toString());
        } finally {
            if (this.rst != null) {
                try {
                    this.rst.close();
                    this.rst = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs on success and on failure.
            closeConn();
        }
        // This is taken after loading so it records the selection the user starts from, including
        // index 1 forced when there are no records.
        if (cboParticulars.getSelectedIndex() == 0) {
            preIsYes = true;
        } else {
            preIsYes = false;
        }
        // Applied last so it covers every text box in jPanel1 after all the enabling above.
        CommonFunction.SetTextBoxColor(jPanel1,
                Color.gray);
    }

}
