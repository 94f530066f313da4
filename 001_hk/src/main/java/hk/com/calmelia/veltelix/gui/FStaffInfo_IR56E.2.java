package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslLine_hor;
import hk.com.calmelia.veltelix.gui.component.JAslLine_ver;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Internal frame for the I.R. 56E staff details. It implements Printable so the frame itself can
 * be handed to a print job.
 */
public class FStaffInfo_IR56E extends JInternalFrame implements Printable {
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
    /**
     * The three term amounts share one document setup. A JTextField built from a Document takes
     * its content rules from that document. Column count 0 means the width comes from the
     * XYConstraints below.
     */
    JTextField txtTermA = new JTextField(new JAslNumberDocument(9,2), "", 0);
    JTextField txtTermB = new JTextField(new JAslNumberDocument(9,2), "", 0);
    JTextField txtTermC = new JTextField(new JAslNumberDocument(9,2), "", 0);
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
    JPanel jPanel4 = new JPanel();
    XYLayout xYLayout5 = new XYLayout();
    Border border1;
    JPanel jPanel5 = new JPanel();
    Border border2;
    JAslLine_hor jAslLine_hor6 = new JAslLine_hor();
    JLabel lblNameAndAddress = new JLabel();
    /**
     * The previous-employer lines each get their own limited-length document. Input length is
     * bounded by the document, not by the field's visible width.
     */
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
    /**
     * The quarter address fields use 45, 45 and 35 as limits, so the third line accepts less than
     * the first two.
     */
    JTextField txtQE1Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
    JTextField txtQE1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,2), "", 0);
    JTextField txtQE1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,2), "", 0);
    JTextField txtQE1RefundTOEE = new JTextField(new JAslNumberDocument(7,2), "", 0);
	JComboBox cmbQE1QuarType = new JComboBox();
    /**
     * Builds and lays out every control and wires its listener. It must run before the frame is
     * shown, because nothing here is visible until it is added to a panel.
     */
    private void jbInit() throws Exception {
        border1 = BorderFactory.createLineBorder(Color.blue,2);
        border2 = BorderFactory.createLineBorder(Color.red,2);
        jPanel1.setLayout(xYLayout2);
        jPanel2.setLayout(xYLayout3);
        // Style 1 is Font.BOLD.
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
        // The scroll bar runs from 1 to 10 with a visible amount of 1. JScrollBar caps the value
        // at maximum minus extent, so the reachable values are 1 to 9. A block click moves by one.
        ScrollBarE.setBlockIncrement(1);
        ScrollBarE.setMaximum(10);
        ScrollBarE.setMinimum(1);
        ScrollBarE.setValue(1);
        ScrollBarE.setVisibleAmount(1);
        // 32767 is Short.MAX_VALUE. The bar may stretch to any height but stays 16 px wide.
        ScrollBarE.setMaximumSize(new Dimension(16, 32767));
        ScrollBarE.setMinimumSize(new Dimension(16, 5));
        ScrollBarE.addAdjustmentListener(new FStaffInfo_IR56E_ScrollBarE_adjustmentAdapter(this));
        // Both copy buttons read the same resource key, so changing that text changes both labels.
        copy_address_to_qe1_jbutton.setText(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_copy_address_jbutton_text"));
        // The anonymous listener only forwards the event to the handler method.
        copy_address_to_qe1_jbutton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent action_event) { handle_copy_address_to_qe1_jbutton_action_event(action_event); }});
        txtQE1Addr1.setText("");
        txtQE1Addr1.addFocusListener(new FStaffInfo_IR56E_txtQE1Addr1_focusAdapter(this));
        txtQE1Addr3.setText("");
        // A JTextField fires ActionEvent when Enter is pressed in it, so this adapter runs on
        // Enter, not on each keystroke.
        txtQE1Addr3.addActionListener(new FStaffInfo_IR56E_txtQE1Addr3_actionAdapter(this));
        
        txtQE1RefundTOEE.setText("");
        txtQE1RefundTOEE.addFocusListener(new FStaffInfo_IR56E_txtQE1RefundTOEE_focusAdapter(this));
        
        // Index -1 clears the selection. JComboBox accepts -1 even when the list is empty, while
        // any other out-of-range index throws.
        cmbQE1QuarType.setSelectedIndex(-1);
        cmbQE1QuarType.addFocusListener(new FStaffInfo_IR56E_cmbQE1QuarType_focusAdapter(this));
        txtQE1Addr2.setText("");
        txtQE1Addr2.addFocusListener(new FStaffInfo_IR56E_txtQE1Addr2_focusAdapter(this));
        txtQE1ERPaidToLandLord.setText("");
        txtQE1ERPaidToLandLord.addFocusListener(new FStaffInfo_IR56E_txtQE1ERPaidToLandLord_focusAdapter(this));
        txtQE1To.setText("");
        txtQE1To.addFocusListener(new FStaffInfo_IR56E_txtQE1To_focusAdapter(this));
        txtQE1To.addMouseListener(new FStaffInfo_IR56E_txtQE1To_mouseAdapter(this));
        // The row field is disabled, so the user cannot type in it. Only code sets its text.
        txtQE1.setEnabled(false);
        txtQE1.setText("");
        txtQE1.addFocusListener(new FStaffInfo_IR56E_txtQE1_focusAdapter(this));
        txtQE1EEPaidToLandLord.setText("");
        txtQE1EEPaidToLandLord.addFocusListener(new FStaffInfo_IR56E_txtQE1EEPaidToLandLord_focusAdapter(this));
        txtQE1From.setText("");
        txtQE1From.addFocusListener(new FStaffInfo_IR56E_txtQE1From_focusAdapter(this));
        txtQE1From.addMouseListener(new FStaffInfo_IR56E_txtQE1From_mouseAdapter(this));
		// These bounds apply when the frame is restored from maximized or iconified. They are
		// smaller than the 786 x 527 preferred size set on xYLayout1.
		this.setNormalBounds(new Rectangle(10, 10, 641, 494));
        // The size is fixed because every child is placed at absolute XYLayout coordinates that do
        // not adapt to a new size.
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
        // Same rule as txtQE1: the QE2 row field is display-only.
        txtQE2.setEnabled(false);
        txtQE2.setText("");
        txtQE2.addActionListener(new FStaffInfo_IR56E_txtQE2_actionAdapter(this));
        txtQE2.addFocusListener(new FStaffInfo_IR56E_txtQE2_focusAdapter(this));
        txtQE2Addr1.addFocusListener(new FStaffInfo_IR56E_txtQE2Addr1_focusAdapter(this));
        txtQE2Addr1.addActionListener(new FStaffInfo_IR56E_txtQE2Addr1_actionAdapter(this));
        txtQE2Addr3.addFocusListener(new FStaffInfo_IR56E_txtQE2Addr3_focusAdapter(this));
        txtQE2From.setText("");
        txtQE2From.addFocusListener(new FStaffInfo_IR56E_txtQE2From_focusAdapter(this));
        // An ancestor listener fires when the field or one of its parents is added, removed, moved
        // or made visible. It does not fire on edits.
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

        // Style 0 is Font.PLAIN.
        txtCompanyName.setFont(new Font("SansSerif", 0, 11));
        txtCompanyName.setHorizontalAlignment(JTextField.LEFT);
        cboParticulars.addKeyListener(new FStaffInfo_IR56E_cboParticulars_keyAdapter(this));
        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(null);
        // XYLayout reports this width and height as the content pane's preferred size.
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
        // Without this, the action command would default to the button text, "Remove Records". The
        // listener receives "Remove" instead.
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
        // The input fields on the right start at x = 587. Labels for terms (a) to (c) span from
        // 136 up to about 585, so widening a label needs the field column moved as well.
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
        jPanel1.add(jPanel4, new XYConstraints(5, 211, 760, 180));
        jPanel1.add(jPanel6, new XYConstraints(8, 490, 754, 33));
        // Row QE1 sits at y = 21 and row QE2 at y = 105, 84 px lower. The copy buttons follow the
        // same step, at 1 and 85. A further row would land at y = 189 and exceed the 180 px height
        // that jPanel4 gets in jPanel1.
        jPanel4.add(txtQE1From, new XYConstraints(186, 21, 88, 20));
        jPanel4.add(txtQE1EEPaidTOER, new XYConstraints(628, 21, 88, 20));
        jPanel4.add(txtQE1RefundTOEE, new XYConstraints(539, 21, 88, 20));
        jPanel4.add(txtQE1EEPaidToLandLord, new XYConstraints(362, 21, 88, 20));
        jPanel4.add(txtQE1To, new XYConstraints(274, 21, 88, 20));
        jPanel4.add(txtQE1ERPaidToLandLord, new XYConstraints(450, 21, 88, 20));
        // Column x positions in jPanel4 line up with the header grid in jPanel3. Both panels sit
        // at x = 5 in jPanel1. For example, header line jAslLine_ver6 at 538 ends up one pixel
        // left of the refund field at 539. Moving a column here needs the matching header line
        // moved too.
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
        // The scroll bar sits at x = 727, right of the last amount column, which ends at 628 + 88
        // = 716.
        jPanel4.add(ScrollBarE, new XYConstraints(727, 1, 20, 150));
        // A width or height of -1 tells XYLayout to use the component's preferred size.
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
        // A Swing component has only one parent. The later jPanel3.add of jAslLine_ver9 takes it
        // out of jAslLine_ver3, so where it appears depends on which add runs last.
        jAslLine_ver3.add(jAslLine_ver9);
        jPanel3.add(alblAddress, new XYConstraints(17, 10, 81, 62));
        jPanel3.add(lblEmployer, new XYConstraints(461, 60, 65, 15));
        jPanel3.add(lblEmployee, new XYConstraints(371, 60, 63, 15));
        jPanel1.add(jPanel2, new XYConstraints(5, 1, 758, 117));
        // jPanel1 is given a height of 600, taller than the 527 set as the layout height. The
        // lower part relies on that extra room, since jPanel6 is placed at y = 490 with height 33.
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
        // The selections are cleared again after layout, so both quarter-type combos start with
        // nothing selected.
        cmbQE1QuarType.setSelectedIndex(-1);
                cmbQE2QuarType.setSelectedIndex(-1);
		// Heavyweight popups open in their own window. The dropdown lists can then show outside
		// the internal frame's bounds and above heavyweight components, where a lightweight popup
		// could be clipped or hidden.
		cboParticulars.setLightWeightPopupEnabled(false);
		cmbQE1QuarType.setLightWeightPopupEnabled(false);
		cmbQE2QuarType.setLightWeightPopupEnabled(false);
	}

}
