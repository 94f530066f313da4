/*
 * A Swing internal frame that shows and edits one record kept by an MStaffInfo_IR56F built for one
 * company ID and staff HKID. controllerInit pulls the record through getSelectedRecord, fills the
 * fields read-only and sets the buttons for "record" or "no record". Add or Modify unlocks editing
 * and sets cmdFlag; Save validates, calls addRecord or modifyRecord according to that flag, then
 * calls controllerInit again so the screen reloads from the model. The reason combo and txtReason
 * stay in step through the cboReason listener and selectReasonIndex. The frame can also print
 * itself, scaled to one page, and its focus order comes from the inner TravPolicyA.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56F;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Implements Printable so cmdPrintScreen can hand the frame itself to a PrinterJob.
 */
public class FStaffInfo_IR56F extends JInternalFrame implements Printable {
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JLabel lblIR56F = new JLabel();
    JLabel lblToInput = new JLabel();
    JLabel lblShowing = new JLabel();
    JLabel lblStaffName = new JLabel();
    JTextField txtStaffName = new JTextField();
    JLabel lblCompanyName = new JLabel();
    JTextField txtCompanyName = new JTextField();
    JLabel lblReason = new JLabel();
    JTextField txtReason = new JTextField();
    JComboBox cboReason = new JComboBox();
    JLabel lblNameAnd = new JLabel();
    JTextField txtNameAndAddress1 = new JTextField();
    JLabel lblEmployer = new JLabel();
    JTextField txtNameAndAddress2 = new JTextField();
    JTextField txtNameAndAddress3 = new JTextField();
    JLabel lblFuture = new JLabel();
    JTextField txtAddressOfEmployee1 = new JTextField();
    JTextField txtAddressOfEmployee2 = new JTextField();
    JLabel lblAddressOfEmployee = new JLabel();
    JTextField txtAddressOfEmployee3 = new JTextField();
    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdClear = new JAslButton();
    JAslButton cmdPrintScreen = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    /**
     * These are the values of cmdFlag: CMD_NONE while browsing, CMD_ADD or CMD_MODIFY while Save
     * is pending.
     */
    static final int CMD_NONE = 0;
    static final int CMD_ADD = 1;

    static final int CMD_MODIFY = 2;
    /**
     * Set by the Add and Modify handlers and read by cmdSave_actionPerformed to choose addRecord
     * or modifyRecord; a successful pass through Save resets it to CMD_NONE.
     */
    private int cmdFlag = CMD_NONE;

    double companyID;
    String staffHKID;
    MStaffInfo_IR56F mStaffInfo_IR56F = null;
    WorkingEnvironment environment = null;
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();
    JLabel lblPayment = new JLabel();
    JLabel lblNature = new JLabel();
    JLabel lblAmount = new JLabel();
    JTextField txtNature = new JTextField();
    /**
     * controllerInit replaces the documents of the other text fields but never this one, so the
     * document given here stays in place for the life of the frame.
     */
    JTextField txtAmount = new JTextField( new JAslNumberDocument(9,2), "", 0);

    /**
     * Installed on the frame in the constructor; it decides focus order from which buttons are
     * enabled at the moment.
     */
    final TravPolicyA policyA = new TravPolicyA();
    /**
     * One frame is shared by the whole application; getInstance reuses it while it is still
     * visible.
     */
    private static FStaffInfo_IR56F instance = null;

    /**
     * Static and set only by the three-argument getInstance; cmdExit_actionPerformed calls refresh
     * on it before closing.
     */
    private static FStaffInfo parent = null;
    /**
     * A new frame is built only when none exists or the last one is no longer visible, for example
     * after Exit disposed it. Otherwise the visible frame is returned unchanged, and the companyID
     * and staffHKID passed in are ignored.
     */
    public static synchronized FStaffInfo_IR56F getInstance(double companyID,String staffHKID) {
       if (instance == null || (!instance.isVisible()))
       {
          instance = new FStaffInfo_IR56F(companyID,staffHKID);

        }
        return instance;
    }

    /**
     * Same reuse rule, but also records cparent as the frame to refresh on Exit. parent is
     * replaced only when a new frame is actually built.
     */
    public static synchronized FStaffInfo_IR56F getInstance(FStaffInfo cparent,double companyID,String staffHKID) {
        if (instance == null || (!instance.isVisible())  )
        {
          parent = cparent;
          instance = new FStaffInfo_IR56F(companyID,staffHKID);
       }
       return instance;
    }

    /**
     * Builds the model for the given company and staff first, because controllerInit reads the
     * record from it.
     */
    public FStaffInfo_IR56F(double companyID, String staffHKID) {
        super("IR56F", false, true);
        this.companyID = companyID;
        this.staffHKID = staffHKID;
        //Create MStaffInfo_IR56F object
        mStaffInfo_IR56F = new MStaffInfo_IR56F(companyID, staffHKID);
        //Create working environment object
        environment = new WorkingEnvironment();

        try  {
            // The order matters: jbInit lays out the controls, controllerInit loads data and sets
            // button states, and setControlerText then overwrites the hard-coded captions with
            // resource strings.
            jbInit();
            controllerInit();
            setControlerText();
            this.setFocusTraversalPolicy(policyA);

            this.pack();
            // The frame adds itself to the shared desktop pane, so callers only need to make it
            // visible.
            WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);

          cmdAdd.requestFocus();
            CommonFunction.SetTextBoxColor(jPanel1, Color.gray);

        }  catch(Exception e) {
            // Any failure during setup is only printed, so the constructor still returns a frame
            // that may be only partly initialised.
            e.printStackTrace();
        }
    }
    /**
     * Builds the absolute XY layout. The English captions set here are placeholders that
     * setControlerText replaces.
     */
    private void jbInit() throws Exception {

        lblToInput.setVisible(true);
        lblShowing.setVisible(false);

        jPanel1.setLayout(xYLayout1);
        jPanel2.setLayout(xYLayout2);
        jPanel3.setLayout(xYLayout3);
        jPanel4.setLayout(xYLayout4);
        lblIR56F.setFont(new java.awt.Font("Dialog", 1, 18));
        lblIR56F.setText("I.R.56F");
        lblToInput.setToolTipText("");
        lblToInput.setText(
            "(To input quarter information, please switch to I.R.56B form.)");
        lblShowing.setForeground(Color.red);
        lblShowing.setText("Showing the Name, Company, and no. of Entries here");
        lblStaffName.setText("Staff Name");
        txtStaffName.setText("");
        txtStaffName.setBackground(Color.white);
        txtStaffName.setHorizontalAlignment(SwingConstants.LEFT);
        lblCompanyName.setText("Company Name");
        txtCompanyName.setText("");
        txtCompanyName.setBackground(Color.white);
        txtCompanyName.setHorizontalAlignment(SwingConstants.LEFT);
        lblReason.setText("Reason for cessation");
        txtReason.setText("");
        txtReason.setBackground(Color.white);
        txtReason.setHorizontalAlignment(SwingConstants.LEFT);
        cboReason.setBackground(Color.white);
        cboReason.setEditable(false);
        // The listener is attached before the items are added. Adding the first item to an empty
        // JComboBox selects it and fires an action event, so selectReasonIndex(0) already runs
        // during layout.
        cboReason.addActionListener(new
                                    FStaffInfo_IR56F_cboReason_actionAdapter(this));
        // The five entries "1" to "5" are at indexes 0 to 4, and the record stores the index plus
        // one as CESSATION_REASON_ID.
        for (int i = 0; i < 5; i++) {
            String s = "" + (i + 1);
            cboReason.addItem(s);
        }
        lblNameAnd.setText("Name and Address of New");
        txtNameAndAddress1.setText("");
        txtNameAndAddress1.setBackground(Color.white);
        txtNameAndAddress1.setHorizontalAlignment(SwingConstants.LEFT);
        lblEmployer.setText("Employer");
        txtNameAndAddress2.setText("");
        txtNameAndAddress2.setBackground(Color.white);
        txtNameAndAddress2.setHorizontalAlignment(SwingConstants.LEFT);
        txtNameAndAddress3.setText("");
        txtNameAndAddress3.setBackground(Color.white);
        txtNameAndAddress3.setHorizontalAlignment(SwingConstants.LEFT);
        lblFuture.setText("Future Correspondence");
        txtAddressOfEmployee1.setText("");
        txtAddressOfEmployee1.setBackground(Color.white);
        txtAddressOfEmployee1.setHorizontalAlignment(SwingConstants.LEFT);
        txtAddressOfEmployee2.setText("");
        txtAddressOfEmployee2.setBackground(Color.white);
        txtAddressOfEmployee2.setHorizontalAlignment(SwingConstants.LEFT);
        lblAddressOfEmployee.setText("Address of Employee");
        txtAddressOfEmployee3.setText("");
        txtAddressOfEmployee3.setBackground(Color.white);
        txtAddressOfEmployee3.setHorizontalAlignment(SwingConstants.LEFT);
        cmdAdd.setText("Add");
        cmdAdd.addActionListener(new FStaffInfo_IR56F_cmdAdd_actionAdapter(this));
        cmdModify.setText("Modify");
        cmdModify.addActionListener(new
                                    FStaffInfo_IR56F_cmdModify_actionAdapter(this));
        cmdDelete.setMargin(new Insets(1, 1, 1, 1));
        cmdDelete.setText("Delete");
        cmdDelete.addActionListener(new
                                    FStaffInfo_IR56F_cmdDelete_actionAdapter(this));
        cmdSave.setText("Save");
        cmdSave.addActionListener(new FStaffInfo_IR56F_cmdSave_actionAdapter(this));
        cmdClear.setText("Clear");
        cmdClear.addActionListener(new FStaffInfo_IR56F_cmdClear_actionAdapter(this));
        cmdPrintScreen.setMargin(new Insets(1, 1, 1, 1));
        cmdPrintScreen.setText("Print Screen");
        cmdPrintScreen.addActionListener(new
                                         FStaffInfo_IR56F_cmdPrintScreen_actionAdapter(this));
        cmdExit.setText("Exit");
        cmdExit.addActionListener(new FStaffInfo_IR56F_cmdExit_actionAdapter(this));
        txtNature.setBackground(Color.white);
        txtNature.setHorizontalAlignment(SwingConstants.LEFT);
        txtAmount.setBackground(Color.white);
        txtAmount.setHorizontalAlignment(SwingConstants.LEFT);
        jPanel4.setBackground(Color.white);
        jPanel4.setBorder(null);
        jPanel3.setBackground(Color.white);
        jPanel3.setBorder(null);
        // The content pane uses no layout manager, so jPanel1 is placed by the explicit bounds
        // below, and the inner panels by XYConstraints.
        getContentPane().setLayout(null);
        getContentPane().setBackground(Color.white);
        this.setMinimumSize(new Dimension(750, 580));
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle(15, 15, 770, 520));
        jPanel2.setBackground(Color.white);
        jPanel2.add(lblIR56F, new XYConstraints(7, 10, 141, 29));
        jPanel2.add(lblToInput, new XYConstraints(182, 5, 431, 35));
        jPanel3.add(txtCompanyName, new XYConstraints(310, 55, 367, 24));
        jPanel3.add(txtReason, new XYConstraints(350, 81, 327, 24));
        jPanel3.add(lblReason, new XYConstraints(25, 82, 226, 26));
        jPanel3.add(cboReason, new XYConstraints(310, 81, 40, 24));
        jPanel3.add(lblStaffName, new XYConstraints(25, 30, 226, 26));
        jPanel3.add(lblCompanyName, new XYConstraints(25, 56, 226, 26));
        jPanel3.add(lblShowing, new XYConstraints(9, 0, 609, 26));
        jPanel3.add(txtStaffName, new XYConstraints(310, 29, 367, 24));
        jPanel3.add(txtAddressOfEmployee2, new XYConstraints(310, 230, 367, 24));
        jPanel3.add(txtAddressOfEmployee1, new XYConstraints(310, 204, 367, 24));
        jPanel3.add(lblAddressOfEmployee, new XYConstraints(24, 231, 226, 26));
        jPanel3.add(txtAddressOfEmployee3, new XYConstraints(310, 256, 367, 24));
        jPanel3.add(txtNameAndAddress3, new XYConstraints(310, 168, 367, 24));
        jPanel3.add(txtNameAndAddress2, new XYConstraints(310, 142, 367, 24));
        jPanel3.add(txtNameAndAddress1, new XYConstraints(310, 116, 367, 24));
        jPanel3.add(lblNameAnd, new XYConstraints(25, 117, 226, 26));
        jPanel3.add(lblEmployer, new XYConstraints(25, 143, 226, 26));
        jPanel4.add(cmdExit, new XYConstraints(636, 30, 95, 36));
        jPanel4.add(cmdPrintScreen, new XYConstraints(537, 30, 95, 36));
        jPanel4.add(cmdClear, new XYConstraints(438, 30, 95, 36));
        jPanel4.add(cmdSave, new XYConstraints(341, 30, 95, 36));
        jPanel4.add(cmdAdd, new XYConstraints(11, 30, 95, 36));
        jPanel4.add(cmdModify, new XYConstraints(108, 30, 95, 36));
        jPanel4.add(cmdDelete, new XYConstraints(205, 30, 104, 36));
        this.getContentPane().add(jPanel1, null);
        jPanel1.add(jPanel2, new XYConstraints(5, 35, 740, 44));
        jPanel3.add(lblFuture, new XYConstraints(25, 205, 272, 26));
        jPanel3.add(lblPayment, new XYConstraints(25, 292, 652, 26));
        jPanel3.add(lblNature, new XYConstraints(25, 318, 93, 26));
        jPanel3.add(txtNature, new XYConstraints(118, 319, 193, 24));
        jPanel3.add(txtAmount, new XYConstraints(484, 319, 193, 24));
        jPanel3.add(lblAmount, new XYConstraints(391, 318, 93, 26));
        jPanel1.add(jPanel3, new XYConstraints(30, 85, 720, 370));
        jPanel1.add(jPanel4, new XYConstraints(10, 440, 740, 78));
        this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
    }
    //apply to check amount
boolean isOutOfLimit(String strTemp)
{
// Reports whether a numeric string, rounded to a whole number, goes over 999999999. Blank input
// counts as within the limit, and non-numeric text throws NumberFormatException from parseDouble.
double temp;
if(strTemp.trim().equals("")) return false;
temp=Double.parseDouble(strTemp.trim());
        // The pattern has no fraction digits, so DecimalFormat rounds half-even to an integer:
        // "999999999.7" becomes "1000000000" and is out of limit, while "999999999.2" becomes
        // "999999999" and is not.
        NumberFormat formatter  = new DecimalFormat("#########");
        strTemp = formatter.format(temp);

        temp=Double.parseDouble(strTemp);
        if(temp>999999999) return true;
        else return false;

        }

    /**
     * Resets the screen to its browse state and reloads the stored record. It is called at
     * construction, after Save and on Clear, so it is also how edits are thrown away.
     */
    private void controllerInit(){
        txtStaffName.setText("");
        txtCompanyName.setText("");
        // Installing a new, empty document clears whatever text the field held and sets its length
        // limit; txtStaffName and txtCompanyName are cleared explicitly above instead.
        txtReason.setDocument(new JLimitedLengthDoucument(40));
        txtAddressOfEmployee1.setDocument(new JLimitedLengthDoucument(45));
        txtAddressOfEmployee2.setDocument(new JLimitedLengthDoucument(45));
        txtAddressOfEmployee3.setDocument(new JLimitedLengthDoucument(45));
        txtNameAndAddress1.setDocument(new JLimitedLengthDoucument(45));
        txtNameAndAddress2.setDocument(new JLimitedLengthDoucument(45));
        txtNameAndAddress3.setDocument(new JLimitedLengthDoucument(45));
        txtNature.setDocument(new JAslChineseDocument(35));
        txtStaffName.setEditable(false);
        txtCompanyName.setEditable(false);

        // The combo and all editable fields start locked, and Save and Clear stay disabled until
        // Add or Modify is pressed.
        setDataEnable(false);
        cmdSave.setEnabled(false);
        cmdClear.setEnabled(false);

        // A null or empty map means no record exists for this staff member, and the else branch
        // shows the no-record state.
        HashMap map = mStaffInfo_IR56F.getSelectedRecord();
        if (map != null && map.size() > 0) {
            txtStaffName.setText(mStaffInfo_IR56F.getStaffName());
            txtCompanyName.setText(mStaffInfo_IR56F.getCompanyName());
            txtNameAndAddress1.setText(
                (String) map.get("NAME_ADDR_PREV_ER1"));
            txtNameAndAddress2.setText(
                (String) map.get("NAME_ADDR_PREV_ER2"));
            txtNameAndAddress3.setText(
                (String) map.get("NAME_ADDR_PREV_ER3"));
            txtAddressOfEmployee1.setText(
                (String) map.get("FUTURE_EE_ADDR1"));
            txtAddressOfEmployee2.setText(
                (String) map.get("FUTURE_EE_ADDR2"));
            txtAddressOfEmployee3.setText(
                (String) map.get("FUTURE_EE_ADDR3"));
            // Selecting the combo index fires cboReason_actionPerformed. That puts the resource
            // text for reasons 1 to 4 into txtReason, or blanks it for reason 5.
            ChangeDbReasonIdToIndex(map);
  // Only the fifth reason keeps free text, so only then is the stored CESSATION_REASON written
  // back over the blank left by the listener.
  if(cboReason.getSelectedIndex() == 4){
            txtReason.setText((String) map.get("CESSATION_REASON"));
}
            txtNature.setText((String) map.get("LEFT_PAYMENT_NATURE"));
            // A stored amount is shown rounded to a whole number, for example "1234.56" is
            // displayed as "1235". A missing or empty amount leaves the field blank.
            if (map.get("LEFT_PAYMENT_AMOUNT") !=null
 && !map.get("LEFT_PAYMENT_AMOUNT").equals(""))
{
				String temp=(String) map.get("LEFT_PAYMENT_AMOUNT");

	double dblTemp = Double.parseDouble(temp);
	java.text.NumberFormat formatter  = new java.text.DecimalFormat("#########");
	temp  = formatter.format(dblTemp);
        txtAmount.setText(temp);
        // Moving the caret back to position 0 after setText keeps the start of a long value in
        // view.
        txtAmount.moveCaretPosition(0);
}
else {
        txtAmount.setText("");
    }

            txtCompanyName.moveCaretPosition(0);
            txtStaffName.moveCaretPosition(0);
            txtReason.moveCaretPosition(0);
            txtNameAndAddress1.moveCaretPosition(0);
            txtNameAndAddress2.moveCaretPosition(0);
            txtNameAndAddress3.moveCaretPosition(0);
            txtAddressOfEmployee1.moveCaretPosition(0);
            txtAddressOfEmployee2.moveCaretPosition(0);
            txtAddressOfEmployee3.moveCaretPosition(0);

            // With a record loaded only Modify and Delete are offered; Add is for the no-record
            // case.
            cmdAdd.setEnabled(false);
            cmdModify.setEnabled(true);
            cmdDelete.setEnabled(true);

        }
        else {//no record
            txtAmount.setText("");
            cmdAdd.setEnabled(true);
            cmdModify.setEnabled(false);
            cmdDelete.setEnabled(false);
             // Setting index -1 also fires the combo listener. selectReasonIndex(-1) matches no
             // branch, so it only makes txtReason non-editable.
             cboReason.setSelectedIndex( -1);
        }

    }
    /**
     * Converts the stored 1-based reason ID to a combo index. A null ID clears the selection and
     * locks txtReason.
     */
    private void ChangeDbReasonIdToIndex(HashMap map) {
        // The value must be an Integer in the map, or this cast throws ClassCastException.
        Integer dbrecord = (Integer) map.get("CESSATION_REASON_ID");
        if(dbrecord == null){
            cboReason.setSelectedIndex(-1);
            txtReason.setEditable(false);
        }  else{
            // ID 3 becomes index 2. An ID of 0 or above 5 gives an index outside -1..4, which
            // JComboBox.setSelectedIndex rejects with IllegalArgumentException.
            cboReason.setSelectedIndex(dbrecord.intValue() - 1);
        }
    }

    /**
     * Called from the combo listener with the new index. Calling setSelectedIndex again here does
     * not loop, because JComboBox does not fire a new action event while one is already being
     * delivered.
     */
    private void selectReasonIndex(int index) {
        cboReason.setSelectedIndex(index);
    if (index == 0) {
      txtReason.setText(WorkingEnvironment.getResouceString(
          "FStaffInfo_IR56F_cboReason_1"));
    }
    else if (index == 1) {
      txtReason.setText(WorkingEnvironment.getResouceString(
          "FStaffInfo_IR56F_cboReason_2"));
    }
    else if (index == 2) {
      txtReason.setText(WorkingEnvironment.getResouceString(
          "FStaffInfo_IR56F_cboReason_3"));
    }
    else if (index == 3) {
      txtReason.setText(WorkingEnvironment.getResouceString(
          "FStaffInfo_IR56F_cboReason_4"));
    }
    else if (index == 4) {
      // Reason 5 is the free-text choice, so the field is cleared for the user to type in.
      txtReason.setText("");
    }
        // Editability follows the final index whether or not the form is in edit mode: only index
        // 4 unlocks txtReason, and every other index, including -1, locks it.
        int selecteIndex = cboReason.getSelectedIndex();
        if (selecteIndex ==4){
            txtReason.setEditable(true);
        } else{
            txtReason.setEditable(false);
        }

    }

    /**
     * Staff and company names are left out on purpose: controllerInit makes them permanently
     * read-only.
     */
    private void setDataEnable(boolean isEnable) {
        cboReason.setEnabled(isEnable);
        txtReason.setEditable(isEnable);
        txtNameAndAddress1.setEditable(isEnable);
        txtNameAndAddress2.setEditable(isEnable);
        txtNameAndAddress3.setEditable(isEnable);
        txtAddressOfEmployee1.setEditable(isEnable);
        txtAddressOfEmployee2.setEditable(isEnable);
        txtAddressOfEmployee3.setEditable(isEnable);
        txtNature.setEditable(isEnable);
        txtAmount.setEditable(isEnable);
    }

    /**
     * Applies the shared fonts and loads every caption from the resource bundle. This must run
     * after jbInit so these texts win over the defaults there.
     */
    private void setControlerText() {
        CommonFunction.SetFrameFonts(jPanel1);
        setTitle(WorkingEnvironment.getResouceString("FStaffInfo_IR56F_caption"));
        lblIR56F.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblIR56F"));
        lblToInput.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblToInput"));
        lblShowing.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblShowing"));
        lblStaffName.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblStaffName"));
        lblCompanyName.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblCompanyName"));
        lblReason.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblReason"));
        lblNameAnd.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblNameAnd"));
        lblEmployer.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblEmployer"));
        lblFuture.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblFuture"));
        lblAddressOfEmployee.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblAddressOfEmployee"));
        cmdAdd.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_cmdAdd"));
        cmdModify.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_cmdModify"));
        cmdDelete.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_cmdDelete"));
        cmdSave.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_cmdSave"));
        // The Clear button takes its caption from the "cmdUnsave" resource key.
        cmdClear.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_cmdUnsave"));
        cmdPrintScreen.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_cmdPrintScreen"));
        cmdExit.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_cmdExit"));
        lblPayment.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblPayment"));
        lblNature.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblNature"));
        lblAmount.setText(WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56F_lblAmount"));
    }

    /**
     * Blanks every editable field. selectReasonIndex(0) then selects reason 1 and puts its
     * resource text back into txtReason, so txtReason does not end up empty.
     */
    private void setEmpty() {
        txtReason.setText("");
        selectReasonIndex(0);
        txtAddressOfEmployee1.setText("");
        txtAddressOfEmployee2.setText("");
        txtAddressOfEmployee3.setText("");
        txtNameAndAddress1.setText("");
        txtNameAndAddress2.setText("");
        txtNameAndAddress3.setText("");
        txtNature.setText("");
        txtAmount.setText("");
    }

    /**
     * Every selection change, whether made by the user or by code, goes through selectReasonIndex,
     * which keeps txtReason matched to the chosen reason.
     */
    void cboReason_actionPerformed(ActionEvent e) {
        int index = cboReason.getSelectedIndex();
        selectReasonIndex(index);

    }

    void cmdExit_actionPerformed(ActionEvent e) {
        // Tells the parent frame to refresh before this frame is disposed.
        parent.refresh();

        this.dispose();
    }

    /**
     * Starts a new record: shows the names from the model, unlocks the fields, preselects reason 1
     * and leaves only Save and Clear usable.
     */
    void cmdAdd_actionPerformed(ActionEvent e) {
        txtStaffName.setText(mStaffInfo_IR56F.getStaffName());
        txtCompanyName.setText(mStaffInfo_IR56F.getCompanyName());
        txtStaffName.moveCaretPosition(0);
        txtCompanyName.moveCaretPosition(0);

        setDataEnable(true);
        selectReasonIndex(0);

        cmdAdd.setEnabled(false);
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        cmdSave.setEnabled(true);
        cmdClear.setEnabled(true);
        // Exit is disabled until Save or Clear ends the edit, so the frame cannot be closed with
        // unsaved input through this button.
        cmdExit.setEnabled(false);
        cmdFlag = CMD_ADD;

        //set the next focus component
        this.setNextFocusableComponent(txtReason);
        // Moves focus onward from the frame so the caret goes into the form fields.
        this.nextFocus();

        // Dark text marks edit mode; controllerInit's callers switch it back to gray when
        // browsing.
        CommonFunction.SetTextBoxColor(jPanel1, Color.black);
    }

    /**
     * Unlocks the loaded record for editing and sets cmdFlag so that Save calls modifyRecord.
     */
    void cmdModify_actionPerformed(ActionEvent e) {
        setDataEnable(true);

        cmdAdd.setEnabled(false);
        txtReason.requestFocus();

        // txtReason is locked again after setDataEnable unlocked it. It only becomes editable when
        // a reason is picked in the combo and selectReasonIndex runs with index 4.
        txtReason.setEditable(false);
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        cmdSave.setEnabled(true);
        cmdClear.setEnabled(true);
        cmdExit.setEnabled(false);
        cmdFlag = CMD_MODIFY;

        //set the next focus component
        this.setNextFocusableComponent(txtReason);
        this.nextFocus();

        CommonFunction.SetTextBoxColor(jPanel1, Color.black);
    }

    /**
     * Deletes the loaded record only after the user confirms; choosing No leaves everything
     * unchanged.
     */
    void cmdDelete_actionPerformed(ActionEvent e) {
        if (JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FStaffInfo_IR56F_INFO_delete")) == JOptionPane.YES_OPTION) {

            // The fields are cleared and the buttons below return to the no-record state only on
            // success.
            if (mStaffInfo_IR56F.deleteRecord()) {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString(
                    "FStaffInfo_IR56F_INFO_deleteSuccess"));
      setEmpty();
            }
            else {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString(
                    "FStaffInfo_IR56F_INFO_deleteFail"));
                return;
            }
            // Exit is not touched here because it was already enabled in browse mode.
            txtStaffName.setText("");
            txtCompanyName.setText("");
            cmdAdd.setEnabled(true);
            cmdModify.setEnabled(false);
            cmdDelete.setEnabled(false);
            cmdSave.setEnabled(false);
            cmdClear.setEnabled(false);

        }
    }

    /**
     * Runs each check in order and returns at the first failure, leaving the form in edit mode so
     * the user can correct it.
     */
    void cmdSave_actionPerformed(ActionEvent e) {
        // Each call passes the field, its trimmed text, a resource key for the label and a limit.
        // Any true result stops the save.
        if (CommonFunction.isOutOfLength(txtNameAndAddress1, txtNameAndAddress1.getText().trim(), "FStaffInfo_IR56F_lblNameAnd", 40,true))
            return;
        if (CommonFunction.isOutOfLength(txtNameAndAddress2, txtNameAndAddress2.getText().trim(), "FStaffInfo_IR56F_lblNameAnd", 40,true))
            return;
        if (CommonFunction.isOutOfLength(txtNameAndAddress3, txtNameAndAddress3.getText().trim(), "FStaffInfo_IR56F_lblNameAnd", 40,true))
            return;
        if (CommonFunction.isOutOfLength(txtAddressOfEmployee1, txtAddressOfEmployee1.getText().trim(), "FStaffInfo_IR56F_lblFuture", 40,true))
            return;
        if (CommonFunction.isOutOfLength(txtAddressOfEmployee2, txtAddressOfEmployee2.getText().trim(), "FStaffInfo_IR56F_lblFuture", 40,true))
            return;
        if (CommonFunction.isOutOfLength(txtAddressOfEmployee3, txtAddressOfEmployee3.getText().trim(), "FStaffInfo_IR56F_lblFuture", 40,true))
            return;
        if (CommonFunction.isOutOfLength(txtNature, txtNature.getText().trim(), "FStaffInfo_IR56F_lblNature", 35,true))
            return;
        if (CommonFunction.isOutOfLength(txtReason, txtReason.getText().trim(), "FStaffInfo_IR56F_lblReason", 40,true))
            return;

        // The amount has its own 9-character check here, before the range check further down.
        if (CommonFunction.isOutOfLength(txtAmount, txtAmount.getText().trim(), "FStaffInfo_IR56F_lblAmount", 9,true))
            return;
// The reason ID sent to the model is the combo index plus one, the inverse of
// ChangeDbReasonIdToIndex; no selection gives index -1, so cast 0 is rejected.
int cast = cboReason.getSelectedIndex() + 1;
if(cast<1)
{
	System.out.println("Select index: "+cboReason.getSelectedIndex());
	JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56F_cboReason_selectedFail"));
	return;
}

// A reason text is required, including for reasons 1 to 4 where the combo listener fills it in.
if(txtReason.getText().trim()==null || txtReason.getText().trim().equals("")) {
	JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56F_txtReason_textFail"));
	return;
	}
// The amount is optional; only a non-blank value must pass CheckNumeric9.
if(txtAmount.getText()!=null && !txtAmount.getText().trim().equals("")){
    if (!CheckNumeric9(txtAmount.getText().trim())) {
                txtAmount.requestFocus();
                JAslMessagePane.showMessageDialog(null,
                   WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange1") + " Amount " +
                   WorkingEnvironment.getResouceString("MStaffInfo_Save_CheckLSPAmountRange3"));
                return;
            }

}

        // cmdFlag picks the model call. In both branches a NumberFormatException returns early and
        // keeps the form in edit mode.
        switch (cmdFlag) {
            case CMD_ADD:
  try{
System.out.println("text: "+txtAmount.getText().trim());
String inputAmountDouble = txtAmount.getText().trim();
                // The amount goes to the model as the trimmed text, and the name and address lines
                // go untrimmed.
                if (mStaffInfo_IR56F.addRecord(txtReason.getText(),
                                               txtNameAndAddress1.getText(), txtNameAndAddress2.getText(), txtNameAndAddress3.getText(),
                                               txtAddressOfEmployee1.getText(), txtAddressOfEmployee2.getText(), txtAddressOfEmployee3.getText(),
                                               cast,
                                               txtNature.getText(), inputAmountDouble) == true)
                {
                    JAslMessagePane.showMessageDialog(null,
                        WorkingEnvironment.getResouceString(
                            "FStaffInfo_IR56F_INFO_addSuccess"));

                } else {
                    JAslMessagePane.showMessageDialog(null,
                        WorkingEnvironment.getResouceString(
                            "FStaffInfo_IR56F_INFO_addFail"));
                  // After a failed add the input is blanked, though controllerInit below reloads
                  // the screen from the model anyway.
                  setEmpty();

                }
  }
  catch (NumberFormatException ex)
  {
  	// A number the model cannot parse keeps edit mode active so the amount can be fixed.
  	JAslMessagePane.showMessageDialog(null,
                        WorkingEnvironment.getResouceString(
                            "FStaffInfo_IR56F_Amount_addFail"));
  	return;
  }
                break;

            case CMD_MODIFY:
  try{
           String inputAmountDouble = txtAmount.getText().trim();
                if (mStaffInfo_IR56F.modifyRecord(txtReason.getText(),
                                                  txtNameAndAddress1.getText(), txtNameAndAddress2.getText(), txtNameAndAddress3.getText(),
                                                  txtAddressOfEmployee1.getText(), txtAddressOfEmployee2.getText(), txtAddressOfEmployee3.getText(),
                                                  cast,
                                                  txtNature.getText(), inputAmountDouble) == true) {
                    JAslMessagePane.showMessageDialog(null,
                        WorkingEnvironment.getResouceString(
                            "FStaffInfo_IR56F_INFO_modifySuccess"));
                } else {
                    // A failed modify still falls through to the reload below, so the screen shows
                    // the stored values again.
                    JAslMessagePane.showMessageDialog(null,
                        WorkingEnvironment.getResouceString(
                            "FStaffInfo_IR56F_INFO_modifyFail"));
                }
}
catch (NumberFormatException ex)
  {
        JAslMessagePane.showMessageDialog(null,
                        WorkingEnvironment.getResouceString(
                            "FStaffInfo_IR56F_Amount_addFail"));
        return;
  }
                break;
            default:
                break;
        }

        // Whether the model call succeeded or failed, the screen goes back to browse mode and is
        // refilled from the record that getSelectedRecord returns now.
        setDataEnable(false);
        controllerInit();

        cmdExit.setEnabled(true);
        cmdFlag = CMD_NONE;

        //set the next focus component
        this.setNextFocusableComponent(cmdAdd);
        this.nextFocus();
        CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
    }

    /**
     * Accepts a value that, once rounded to a whole number, lies in 0..999999999. Any parse
     * failure returns false instead of throwing.
     */
    private boolean CheckNumeric9(String str){
        boolean rtn = false;
        double selectedAmount;
        try {
            double temp = Double.parseDouble(str);
            NumberFormat formatter  = new DecimalFormat("#########");
            // The rounding is half-even: "999999999.4" becomes 999999999 and is accepted, while
            // "999999999.6" becomes 1000000000 and is rejected.
            str = formatter.format(temp);
            temp = Double.parseDouble(str);
            selectedAmount = temp;
            // Negative amounts such as "-5" fail this bound.
            if (selectedAmount > 999999999 || selectedAmount < 0) {
                rtn = false;
            } else {
                rtn = true;
            }
        }
        catch (Exception e) {
            rtn = false;
        }
        return rtn;
    }

  /**
   * Throws away unsaved input by reloading from the model. cmdFlag is left as it is, and the next
   * Add or Modify sets it again.
   */
  void cmdClear_actionPerformed(ActionEvent e) {
        controllerInit();
        cmdExit.setEnabled(true);
        CommonFunction.SetTextBoxColor(jPanel1, Color.gray);

    }

    /**
     * Prints the frame in portrait on the default page after the user accepts the print dialog.
     */
    void cmdPrintScreen_actionPerformed(ActionEvent e) {
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat page = job.defaultPage();
        page.setOrientation(PageFormat.PORTRAIT);
        job.setPrintable(this, page);
        // Cancelling the dialog prints nothing, and printer errors are shown in a message box.
        if (job.printDialog()) {
            try {
                job.print();
            }
            catch (PrinterException ex) {
                JOptionPane.showMessageDialog(this, ex.toString(), "PrinterException",
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Renders the frame on a single page, shrunk to fit and centred, with a border and the title
     * above it.
     */
    public int print(Graphics g, PageFormat format, int pagenum) {
        // Page indexes start at 0, so any later page reports that the job has ended.
        if (pagenum > 0)
            return Printable.NO_SUCH_PAGE;

        Graphics2D g2 = (Graphics2D) g;
        // The imageable origin becomes (0,0), so the sizes below are measured inside the printable
        // margins.
        g2.translate(format.getImageableX(), format.getImageableY());
        Dimension size = super.getSize();
        double pageWidth = format.getImageableWidth();
        double pageHeight = format.getImageableHeight();
        // When scaling, the page size is divided by the same factor so it stays in the frame's
        // units.
        if (size.width > pageWidth) {
            double scale = pageWidth / size.width;
            g2.scale(scale, scale);
            pageWidth /= scale;
            pageHeight /= scale;
        }
        // For a 760x590 frame on a 468x648 page, the width step scales by about 0.616 and the page
        // height becomes about 1052. The height then fits, and the centring below shifts the frame
        // down by about 231.
        if (size.height > pageHeight) {
            double scale = pageHeight / size.height;
            g2.scale(scale, scale);
            pageWidth /= scale;
            pageHeight /= scale;
        }

        // Centres the frame within the scaled page.
        g2.translate( (pageWidth - size.width) / 2,
                     (pageHeight - size.height) / 2);
        // The border is drawn one unit outside the frame on each side.
        g2.drawRect( -1, -1, size.width + 2, size.height + 2);

        // The frame title is drawn just above the border.
        g2.drawString(title, 0, -15);

        g2.setClip(0, 0, size.width, size.height);
        // g is the same object as g2, so the painted frame gets the scale, translation and clip
        // set above.
        super.print(g);
        return Printable.PAGE_EXISTS;
    }

    /**
     * Focus order for the frame, chosen by whether Save is enabled, which means edit mode.
     */
    class TravPolicyA extends FocusTraversalPolicy {
        /**
         * Focus starts on Add whenever the policy is asked for a default, first or last component.
         */
        public Component getDefaultComponent(Container focusCycleRoot) {
            return cmdAdd;
        }

        public Component getFirstComponent(Container focusCycleRoot) {
            return cmdAdd;
        }

        public Component getLastComponent(Container focusCycleRoot) {
            return cmdAdd;
        }

        public Component getComponentAfter(Container focusCycleRoot,
                                           Component aComponent) {
            // In edit mode Tab cycles through the reason text, the three employer lines, the three
            // employee address lines, Save, Clear and Print Screen, then back to the reason. The
            // combo, nature and amount fields are not in this chain.
            if (cmdSave.isEnabled()) {
                if(aComponent == txtReason) return txtNameAndAddress1;
                else if(aComponent == txtNameAndAddress1)  return txtNameAndAddress2;
                else if (aComponent == txtNameAndAddress2) return txtNameAndAddress3;
                    else if (aComponent == txtNameAndAddress3) return txtAddressOfEmployee1;
                else if (aComponent == txtAddressOfEmployee1) return txtAddressOfEmployee2;
                    else if (aComponent == txtAddressOfEmployee2) return txtAddressOfEmployee3;
                    else if (aComponent == txtAddressOfEmployee3) return cmdSave;
                else if (aComponent == cmdSave) return cmdClear;
                else if (aComponent == cmdClear) return cmdPrintScreen;
                    else if (aComponent == cmdPrintScreen) return txtReason;
            }else {
                // In browse mode Add skips to Print Screen when Modify is disabled, which is the
                // no-record case.
                if (aComponent == cmdAdd) {
                    if (cmdModify.isEnabled()) return cmdModify;
                    else return cmdPrintScreen;
                } else if (aComponent == cmdModify) {
                    return cmdDelete;
                } else if (aComponent == cmdDelete) {
                    return cmdPrintScreen;
                } else if (aComponent == cmdPrintScreen) {
                    return cmdExit;
                } else if (aComponent == cmdExit) {
                    // From Exit focus returns to whichever of Add or Modify is enabled, since only
                    // one of them is in browse mode.
                    if (cmdAdd.isEnabled()) {
                        return cmdAdd;
                    } else {
                        return cmdModify;
                    }
                }
            }
            // Any component not handled above passes focus to Exit.
            return cmdExit;
        }

        /**
         * Backward traversal always goes to Exit, whatever component has focus.
         */
        public Component getComponentBefore(Container focusCycleRoot,
                                            Component aComponent) {
            return cmdExit;
        }
    }

}
