package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.payroll.PStaffInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Internal frame for viewing, adding and modifying one staff record. It follows the navigator's
 * result set through ResultSetChangeListener and reacts to combo and checkbox changes through
 * ItemListener.
 */
public class FStaffInfo extends JAslInternalFrame implements ResultSetChangeListener, ItemListener {

    ResultSet rs = null;
    PStaffInfo pStaffInfo;
    JFrame parent = null;

    /**
     * When true, a successful save reloads the staff of every company (LoadDate(0, "")). When
     * false, it reloads only the saved staff's company.
     */
    boolean StaffLoadFromManu;

    // 0 = view, 1 = new, 2 = modify
    int Statues = 0;
    /**
     * True only while a save reloads the result set and steps the navigator back to the saved
     * record. The finally blocks in cmdSave always reset it to false.
     */
    public boolean isInsert = false;
    boolean Be_Payroll = false;
    boolean Be_MPF = false;
    boolean Be_Tax = false;
    boolean blnEditing = false;
    boolean checkMpfDialog = false;
    boolean checkMpfCancelDialog = false;
    boolean checkTaxReturnBySaveCmd = false;

    int vplan1;
    int vplan2;
    int vplan3;
    int vplan4;

    String Staff_HKId;
    int Company_Id;
    String Staff_Name;

    MStaffInfo mstaff = new MStaffInfo();
    JPanel jPanel1 = new JPanel();
    JTextField txtChineseName = new JTextField(new JLimitedLengthDoucument(55), "", 0);
    JTextField txtTelM = new JTextField(new JLimitedLengthDoucument(20), "", 0);
    JTextField txtTelH = new JTextField(new JLimitedLengthDoucument(20), "", 0);
    JCheckBox chkPayRoll = new JCheckBox();
    JCheckBox chkMPF = new JCheckBox();
    JCheckBox chkTaxReturn = new JCheckBox();
    JLabel lblPsportCountry = new JLabel();

    JTextField txtFLT = new JTextField(new JLimitedLengthDoucument(8), "", 0);
    JTextField txtF = new JTextField(new JLimitedLengthDoucument(8), "", 0);
    JTextField txtBLK = new JTextField(new JLimitedLengthDoucument(12), "", 0);
    JTextField txtBLDEST = new JTextField(new JLimitedLengthDoucument(34), "", 0);
    JTextField txtS = new JTextField(new JLimitedLengthDoucument(28), "", 0);
    JTextField txtDIS = new JTextField(new JLimitedLengthDoucument(21), "", 0);

    JComboBox cboMPFScheme = new JComboBox();
    JAslComboBox cboVPlan1 = new JAslComboBox();
    JAslComboBox cboVPlan2 = new JAslComboBox();
    JAslComboBox cboVPlan3 = new JAslComboBox();
    JAslComboBox cboVPlan4 = new JAslComboBox();
    JTextField txtIDNo = new JTextField(new JAslChineseDocument(20), "", 0);
    JTextField txtPassportIssueCountry = new JTextField(new JAslChineseDocument(20), "", 0);
    JTextField txtSpouseName = new JTextField(new JAslChineseDocument(50), "", 0);
    JAslButton cmdModify = new JAslButton();
    JComboBox cboSex = new JComboBox();
    JComboBox cboIDType = new JComboBox();
    Nagative nagative1 = new Nagative();
    JTextField txtOverseaAddr1 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
    JTextField txtOverseaAddr2 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
    JTextField txtOverseaAddr3 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
    JTextField txtConAddr1 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
    JTextField txtConAddr2 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
    JTextField txtConAddr3 = new JTextField(new JLimitedLengthDoucument(25), "", 0);
    CalendarComboBox DTDoB = new CalendarComboBox(100, 10, 0);
    CalendarComboBox DTDoE = new CalendarComboBox(100, -1, 0, true, true);
    CalendarComboBox DTEndofProbation = new CalendarComboBox(100, -10, 0);
    CalendarComboBox DTInterGroup = new CalendarComboBox(100, -1, 0);
    CalendarComboBox DTJoinMPlan = new CalendarComboBox(2000, thisYear + 1, true);
    CalendarComboBox DTJoinVPlan = new CalendarComboBox(100, -1, 0);
    CalendarComboBox DTTerm = new CalendarComboBox(10, -1, 0);
    CalendarComboBox DTEffectiveV4 = new CalendarComboBox(100, -100, 0);
    JDesktopPane desktopPane = null;
    JAslComboBox cboCompanyName = new JAslComboBox();
    JComboBox cboTitle = new JComboBox();
    /**
     * Set by cmdModify from the termination date as it was before editing. After a save, the IR56F
     * prompt needs this to be true while DTTerm is now filled in.
     */
    boolean isLastTerminateDateEmpty = true;

    /**
     * Switches the form to modify mode. The HKID is kept in mstaff.oldHKID as it was before any
     * edit in this session.
     */
    void cmdModify_actionPerformed(ActionEvent e) {
        Statues = 2;
        mstaff.oldHKID = txtIDNo.getText().trim();
        if (DTTerm.isNullDate()) {
            isLastTerminateDateEmpty = true;
        } else {
            isLastTerminateDateEmpty = false;
        }

        //setEnable
        if (chkPayRoll.isSelected() == false && chkMPF.isSelected() == false && chkTaxReturn.isSelected() == false) {
            enableCtrl(true, true, true, Statues != 0);
        } else {
            enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues != 0);
        }

        // The company of an existing staff record cannot be changed while modifying.
        cboCompanyName.setEnabled(false);
        chkPayRoll.setEnabled(Be_Payroll);

        // -1 means no voluntary plan is selected in that combo; such a combo is skipped by the
        // check below.
        vplan1 = cboVPlan1.getSelectedIndex();
        vplan2 = cboVPlan2.getSelectedIndex();
        vplan3 = cboVPlan3.getSelectedIndex();
        vplan4 = cboVPlan4.getSelectedIndex();

        chkMPF.setEnabled(Be_MPF);
        chkTaxReturn.setEnabled(Be_Tax);

        // If any selected voluntary plan has conterms other than "1", the voluntary plan join date
        // is locked for this edit.
        if ((vplan1 != -1 && !((Plan) cboVPlan1.getSelectedItem()).conterms.equals("1")) ||
                (vplan2 != -1 && !((Plan) cboVPlan2.getSelectedItem()).conterms.equals("1")) ||
                (vplan3 != -1 && !((Plan) cboVPlan3.getSelectedItem()).conterms.equals("1")) ||
                (vplan4 != -1 && !((Plan) cboVPlan4.getSelectedItem()).conterms.equals("1"))) {

            DTJoinVPlan.setEditable(false);
        }
        setStateofCountry();
        setOverSeaLabel();
        blnEditing = true;
        CommonFunction.SetTextBoxColor(jPanel1, Color.black);
        setNextFocusableComponent(chkPayRoll);
        nextFocus();
    }

    /**
     * When cmdModify is enabled, the passport issue country is never editable. Otherwise it is
     * editable only when the ID type is passport (index 1). Any other ID type always clears the
     * country and greys its label. The label turns red only for a passport with tax return ticked.
     */
    void setStateofCountry() {
        if (cmdModify.isEnabled()) {
            if (cboIDType.getSelectedIndex() == 1) {//passport
                txtPassportIssueCountry.setEditable(false);
                lblPsportCountry.setEnabled(true);
                if (chkTaxReturn.isSelected()) {
                    lblPsportCountry.setForeground(Color.red);
                } else {
                    lblPsportCountry.setForeground(Color.black);
                }
            } else {//HKID, Seagman book
                txtPassportIssueCountry.setEditable(false);
                txtPassportIssueCountry.setText("");
                lblPsportCountry.setEnabled(false);
                lblPsportCountry.setForeground(Color.gray);
            }
        } else {
            if (cboIDType.getSelectedIndex() == 1) {//passport
                txtPassportIssueCountry.setEditable(true);
                lblPsportCountry.setEnabled(true);
                if (chkTaxReturn.isSelected()) {
                    lblPsportCountry.setForeground(Color.red);
                } else {
                    lblPsportCountry.setForeground(Color.black);
                }
            } else {//HKID, Seagman book
                txtPassportIssueCountry.setEditable(false);
                txtPassportIssueCountry.setText("");
                lblPsportCountry.setEnabled(false);
                lblPsportCountry.setForeground(Color.gray);
            }
        }
    }

    /**
     * initForm runs before Statues is set to 1, so the form is cleared first and only then marked
     * as new.
     */
    void cmdNew_actionPerformed(ActionEvent e) {
        initForm();

        Statues = 1;

        // In re-employment the checkbox states already on the form are kept. Otherwise they are
        // cleared and then taken from the company below.
        if (!WorkingEnvironment.isReemploy) {
            chkMPF.setSelected(false);
            chkPayRoll.setSelected(false);
            chkTaxReturn.setSelected(false);
        }

        cboMPFScheme.removeAllItems();

        ///////当没有选择company的时候
        if (cboCompanyName.getSelectedIndex() == -1) {
            chkMPF.setEnabled(true);
            chkPayRoll.setEnabled(true);
            chkTaxReturn.setEnabled(true);
        } else {
            ///////当payroll属性为true的时候，chkpayroll将自动勾选
            if (!WorkingEnvironment.isReemploy) {
                chkPayRoll.setSelected(((ComName) cboCompanyName.getSelectedItem()).payroll);
                chkMPF.setSelected(((ComName) cboCompanyName.getSelectedItem()).mpf);
                chkTaxReturn.setSelected(((ComName) cboCompanyName.getSelectedItem()).taxreturn);
            }
            chkPayRoll.setEnabled(((ComName) cboCompanyName.getSelectedItem()).payroll);

            ///////当mpf属性为true的时候，chkmpf将自动勾选
            chkMPF.setEnabled(((ComName) cboCompanyName.getSelectedItem()).mpf);
            chkTaxReturn.setEnabled(((ComName) cboCompanyName.getSelectedItem()).taxreturn);

            // The MPF scheme combo gets the company's scheme number only for MPF companies;
            // otherwise it stays empty. Re-employment leaves the scheme unselected so it must be
            // picked again.
            if (((ComName) cboCompanyName.getSelectedItem()).mpf == true) {
                cboMPFScheme.addItem(((ComName) cboCompanyName.getSelectedItem()).schemeNo);
                if (!WorkingEnvironment.isReemploy) {
                    cboMPFScheme.setSelectedIndex(0);
                } else {
                    cboMPFScheme.setSelectedIndex(-1);
                }
            }
        }
        enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues != 0);
        //////////////////////////CHINESE TITLE/////////////////////////////////
        cboTitle.removeAllItems();
        String strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item1");
        cboTitle.addItem(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item2");
        cboTitle.addItem(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FStaffInfo_Title_Item3");
        cboTitle.addItem(strTemp);
        // No title or sex is preselected for a new staff record.
        cboTitle.setSelectedIndex(-1);
        //////////////////////////CHINESE TITLE/////////////////////////////////

        cboSex.setSelectedIndex(-1);
        setOverSeaLabel();
        blnEditing = true;
        CommonFunction.SetTextBoxColor(jPanel1, Color.black);
    }

    void txtSurname_actionPerformed(ActionEvent e) {
    }

    /**
     * Opens the plan details for the fourth voluntary plan. A company and a plan must be selected
     * in cboCompanyName and cboVPlan4, because both selected items are cast and dereferenced. The
     * effective date is passed as text in dd-MM-yyyy form.
     */
    void cmdP5_actionPerformed(ActionEvent e) {
        FStaffInfo_PlanDetails internalFrame =
                FStaffInfo_PlanDetails.getInstance(
                        (String) cboMPFScheme.getSelectedItem(),
                        Integer.toString(((ComName) cboCompanyName.getSelectedItem()).comID),
                        ((ComName) cboCompanyName.getSelectedItem()).comName,
                        ((Plan) cboVPlan4.getSelectedItem()).PlanID,
                        new SimpleDateFormat("dd-MM-yyyy").format(DTEffectiveV4.getDate()),
                        txtIDNo.getText());

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        internalFrame.pack();
        internalFrame.setLocation(0, 0);
        internalFrame.setVisible(true);

        try {
            // setSelected can be vetoed; the exception is only printed and the frame stays open.
            internalFrame.setSelected(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Brings up the staff master list and repaints it, then closes this frame.
     */
    void cmdExit_actionPerformed(ActionEvent e) {

        String strWindowCaption = WorkingEnvironment.getResouceString("FCompanyMasterList_window_caption");
        FStaffMasterList internalFrame =
                FStaffMasterList.getInstance(parent, desktopPane, strWindowCaption);
        internalFrame.repaint();
        this.dispose();

    }

    /**
     * Returns true when the spouse name is acceptable. An empty name always passes. An editable
     * name needs a comma after its first character; a comma at index 0 does not count. A non-empty
     * read-only name returns false.
     */
    private boolean isSpouseHasComma() {
        String temp = txtSpouseName.getText().trim();
        if (temp == null || temp.equals("")) {
            return true;
        }
        boolean hasComma = (temp.indexOf(",") > 0 ? true : false);
        if (txtSpouseName.isEditable()) {
            return hasComma;
        } else {
            return false;
        }
    }

    /**
     * Checks the dates in form order and focuses the first invalid one. Returns true only when all
     * seven pass.
     */
    boolean blnCheckDate() {
        if (!DTDoB.checkValidateion()) {
            DTDoB.requestFocus();
            return false;
        }
        if (!DTDoE.checkValidateion()) {
            DTDoE.requestFocus();
            return false;
        }
        if (!DTEndofProbation.checkValidateion()) {
            DTEndofProbation.requestFocus();
            return false;
        }
        if (!DTJoinMPlan.checkValidateion()) {
            DTJoinMPlan.requestFocus();
            return false;
        }
        if (!DTInterGroup.checkValidateion()) {
            DTInterGroup.requestFocus();
            return false;
        }
        if (!DTJoinVPlan.checkValidateion()) {
            DTJoinVPlan.requestFocus();
            return false;
        }
        if (!DTTerm.checkValidateion()) {
            DTTerm.requestFocus();
            return false;
        }

        return true;
    }

    void cmdSave_actionPerformed(ActionEvent e) {
        // The save-time limits are tighter than the document limits. For example, txtFLT accepts 8
        // characters while typing, but saving rejects more than 4.
        if (CommonFunction.isOutOfLength(txtFLT, txtFLT.getText().trim(), "FStaffInfo_FLT", 4)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtF, txtF.getText().trim(), "FStaffInfo_Floor", 4)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtBLK, txtBLK.getText().trim(), "FStaffInfo_Block", 8)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtBLDEST, txtBLDEST.getText().trim(), "FStaffInfo_Building", 29)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtS, txtS.getText().trim(), "FStaffInfo_Street", 23)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtDIS, txtDIS.getText().trim(), "FStaffInfo_District", 16)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtConAddr1, txtConAddr1.getText().trim(), "FStaffInfo_ConAddr", 20, true)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtConAddr2, txtConAddr2.getText().trim(), "FStaffInfo_ConAddr", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtConAddr3, txtConAddr3.getText().trim(), "FStaffInfo_ConAddr", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtChineseName, txtChineseName.getText().trim(), "FStaffInfo_chinesename", 50)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtOverseaAddr1, txtOverseaAddr1.getText().trim(), "FStaffInfo_AddrOfOversea", 20, true)) {
            return;
        }

        if (CommonFunction.isOutOfLength(txtOverseaAddr2, txtOverseaAddr2.getText().trim(), "FStaffInfo_AddrOfOversea", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtOverseaAddr3, txtOverseaAddr3.getText().trim(), "FStaffInfo_AddrOfOversea", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtTelM, txtTelM.getText().trim(), "FStaffInfo_TelM", 20, true)) {
            return;
        }
        if (CommonFunction.isOutOfLength(txtTelH, txtTelH.getText().trim(), "FStaffInfo_TelH", 20, true)) {
            return;
        }
        // The spouse check comes after all length checks, and only one error is shown per save
        // attempt.
        if (!isSpouseHasComma()) {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_SpouseNameCommaError"));
            return;
        }
        // blnEditing is cleared before the date and form checks, so it stays false if one of them
        // fails.
        blnEditing = false;
        if (!blnCheckDate()) {
            return;
        }
        String err = "";
        err = validateForm(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected());
        if (!err.equals("")) {
            JAslMessagePane.showMessageDialog(null, err);
            return;
        }
        // Form values are copied into mstaff only after every check has passed.
        GetDataFromForm();
        if (WorkingEnvironment.isReemploy) {

            System.out.println("Start Reployment Logic");
            System.out.println("Start Reployment Logic: " + mstaff.CompanyID);
            System.out.println("Start Reployment Logic: " + mstaff.Staff_HKID);

            // For re-employment, transactions are copied up to the termination date and the
            // existing record is deleted before the insert or update. This runs before the
            // duplicate check below, so the deleted record no longer counts as a duplicate.
            mstaff.copyTransaction(mstaff.Staff_HKID, WorkingEnvironment.terminationDate, mstaff.CompanyID);
            mstaff.deleteRecord(mstaff.CompanyID, mstaff.Staff_HKID);
        }
        if (Statues == 1) {

            System.out.println("Company_Id:" + mstaff.CompanyID);
            System.out.println("Staff_HKId:" + mstaff.Staff_HKID);

            // A new record is rejected if the same company already has a staff member with this
            // HKID.
            if (mstaff.get_staff_data_row_vector_by_staff_hkid("" + mstaff.CompanyID, mstaff.Staff_HKID).size() > 0) {
                JAslMessagePane.showMessageDialog(null,
                        WorkingEnvironment.getResouceString("FStaffInfo_Err_Msg_HKID_DUPLICATE"));
                return;
            }

            if (mstaff.insertRecord() == true) {
                if (!StaffLoadFromManu) {
                    LoadDate(mstaff.CompanyID, "");
                } else {
                    LoadDate(0, "");
                }
                isInsert = true;
                // Company_Id and Staff_HKId are cleared so that the loop below does not stop
                // before the navigator has shown a row. The loop stops at the row matching the
                // saved company and HKID, or at the last row. It ends only when moving the
                // navigator changes these fields or disables CMD_NEXT.
                Company_Id = 0;
                Staff_HKId = "";
                nagative1.setResultSet(rs);
                SetDateToForm(nagative1.getResultSet());
                try {
                    nagative1.refreshComponentUI();
                    if (nagative1.CMD_FIRST.isEnabled()) {
                        // moveResultSet(0) goes to the first row and moveResultSet(2) steps to the
                        // next one.
                        nagative1.moveResultSet(0);
                        nagative1.refreshComponentUI();
                    }
                    // walk forward until the saved staff record is the current one
                    while (nagative1.CMD_NEXT.isEnabled() &&
                            (Company_Id != mstaff.CompanyID || !Staff_HKId.equals(mstaff.Staff_HKID))) {
                        if (nagative1.CMD_NEXT.isEnabled()) {
                            nagative1.moveResultSet(2);
                            nagative1.refreshComponentUI();
                        }
                    }
                    // The saved keys are written back even if the walk ended on another row.
                    Company_Id = mstaff.CompanyID;
                    Staff_HKId = mstaff.Staff_HKID;
                } catch (Exception e3) {
                    JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + e3.toString());
                } finally {
                    isInsert = false;
                }

                // After a save the form returns to view mode (Statues 0), and the fields are
                // disabled and greyed.
                Statues = 0;
                enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues != 0);
                Staff_Name = mstaff.Name;
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_Save_Success"));

                CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
                // prompt IR56F
                if (chkTaxReturn.isSelected() && isLastTerminateDateEmpty && !DTTerm.isNullDate()) {

                    int answewr = JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FStaffInfo_IR56F_MSG"), "Message");
                    if (answewr == 0) {
                        cmd56F_actionPerformed(e);
                    }
                }
            } else {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_Save_Failure"));
            }
        } else if (Statues == 2) {

            if (mstaff.updateRecord() == true) {
                if (!StaffLoadFromManu) {
                    LoadDate(mstaff.CompanyID, "");
                } else {
                    LoadDate(0, "");
                }
                isInsert = true;
                Company_Id = 0;
                Staff_HKId = "";
                nagative1.setResultSet(rs);
                // These flags are raised only while SetDateToForm reloads after an update.
                // checkTaxReturnBySaveCmd is cleared right after it; checkMpfDialog is cleared at
                // the end of the method.
                checkMpfDialog = true;
                checkTaxReturnBySaveCmd = true;
                SetDateToForm(nagative1.getResultSet());
                checkTaxReturnBySaveCmd = false;
                nagative1.refreshComponentUI();
                try {
                    nagative1.refreshComponentUI();
                    if (nagative1.CMD_FIRST.isEnabled()) {
                        nagative1.moveResultSet(0);
                        nagative1.refreshComponentUI();
                    }
                    while (nagative1.CMD_NEXT.isEnabled() &&
                            (Company_Id != mstaff.CompanyID || !Staff_HKId.equals(mstaff.Staff_HKID))) {
                        if (nagative1.CMD_NEXT.isEnabled()) {
                            nagative1.moveResultSet(2);
                            nagative1.refreshComponentUI();
                        }
                    }
                    Company_Id = mstaff.CompanyID;
                    Staff_HKId = mstaff.Staff_HKID;
                } catch (Exception e3) {
                    JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + e3.toString());
                } finally {
                    isInsert = false;
                }
                Statues = 0;
                enableCtrl(chkPayRoll.isSelected(), chkMPF.isSelected(), chkTaxReturn.isSelected(), Statues != 0);
                Staff_Name = mstaff.Name;
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_Save_Success"));
                CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
                // prompt IR56F
                if (chkTaxReturn.isSelected() && isLastTerminateDateEmpty && !DTTerm.isNullDate()) {
                    int answewr = JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FStaffInfo_IR56F_MSG"), "Message");
                    if (answewr == 0) {
                        cmd56F_actionPerformed(e);
                    }
                }


            } else {
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MStaffInfo_Save_Failure"));
            }
        }
        // This runs after every insert or update attempt, successful or not, but not after the
        // early returns above. Re-employment mode always ends here.
        setStateofCountry();
        setOverSeaLabel();
        checkMpfDialog = false;
        checkMpfCancelDialog = false;
        WorkingEnvironment.isReemploy = false;
        pStaffInfo = null;
    }
}
