package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.Nagative;
import hk.com.calmelia.veltelix.gui.component.ResultSetChangeListener;
import hk.com.calmelia.veltelix.util.HKID;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

public class FStaffInfo extends JAslInternalFrame implements ResultSetChangeListener, ItemListener {

    /**
     * Company entries loaded into cboCompanyName by LoadCompanyInfo. Each must be a ComName.
     */
    Object[] OjCom;

    String Staff_HKId;

    int Company_Id;

    String Staff_Name;

    String Company_Name;

    JCheckBox chkMPF = new JCheckBox();

    JComboBox cboMPFScheme = new JComboBox();

    JAslComboBox cboMPlan = new JAslComboBox();

    JAslComboBox cboVPlan1 = new JAslComboBox();

    JAslComboBox cboVPlan2 = new JAslComboBox();

    JAslComboBox cboVPlan3 = new JAslComboBox();

    JAslComboBox cboVPlan4 = new JAslComboBox();

    JTextField txtStaffID = new JTextField(new JAslChineseDocument(20), "",
        0);

    JComboBox cboMaritalStatus = new JComboBox();

    JAslButton cmdI1 = new JAslButton();

    JAslButton cmdP2 = new JAslButton();

    JAslButton cmdI2 = new JAslButton();

    JAslButton cmdP3 = new JAslButton();

    JAslButton cmdI3 = new JAslButton();

    JAslButton cmdP4 = new JAslButton();

    JAslButton cmdI4 = new JAslButton();

    JAslButton cmdP5 = new JAslButton();

    JAslButton cmdI5 = new JAslButton();

    JAslButton cmdNew = new JAslButton();

    JAslButton cmdExit = new JAslButton();

    Nagative nagative1 = new Nagative();

    CalendarComboBox DTDoE = new CalendarComboBox(100, -1, 0, true, true);

    CalendarComboBox DTJoinMPlan = new CalendarComboBox(2000, thisYear + 1, true);

    CalendarComboBox DTJoinVPlan = new CalendarComboBox(100, -1, 0);

    CalendarComboBox DTEffectiveM = new CalendarComboBox(100, -100, 0);

    CalendarComboBox DTEffectiveV1 = new CalendarComboBox(100, -100, 0);

    CalendarComboBox DTEffectiveV2 = new CalendarComboBox(100, -100, 0);

    CalendarComboBox DTEffectiveV3 = new CalendarComboBox(100, -100, 0);

    CalendarComboBox DTEffectiveV4 = new CalendarComboBox(100, -100, 0);

    JAslButton cmdP1 = new JAslButton();

    JAslComboBox cboCompanyName = new JAslComboBox();

    JComboBox cboTitle = new JComboBox();

    /**
     * Focus order for the form. Default, first and last are always cmdNew, and "before" is always
     * cmdExit. The "after" order comes from the array passed to setcomponents, which must be
     * called before setFocuse or getComponentAfter, or they throw NullPointerException.
     */
    class TravPolicyA extends FocusTraversalPolicy {

        Component[] components = null;

        public Component getDefaultComponent(Container focusCycleRoot) {
            return cmdNew;
        }
        public Component getFirstComponent(Container focusCycleRoot) {
            return cmdNew;
        }
        public Component getLastComponent(Container focusCycleRoot) {
            return cmdNew;
        }
        public void setcomponents(Component[] obj) {
            components = obj;
        }
        /**
         * Walks the same wrapped order as getComponentAfter. The final request is always for
         * aComponent itself, so it is the last focus request made. Does nothing if aComponent is
         * not in the array.
         */
        public void setFocuse(Component aComponent) {
            for (int i = 0; i < components.length; i++) {
                if (components[i] == aComponent) {
                    int j;
                    if (i == components.length - 1) {
                        j = 0;
                    }
                    else {
                        j = i + 1;
                    }
                    for (; j != i; j++) {
                        if (components[j] instanceof JTextField) {
                            if (((JTextField) components[j]).isEnabled()) {
                                components[j].requestFocus();
                            }
                        }
                        else
                        if (components[j] instanceof JComboBox) {
                            if (components[j].isEnabled() ||
                                ( (JComboBox) components[j]).isEnabled()) {
                                components[j].requestFocus();
                            }
                        }
                        else
                        if (components[j] instanceof JFormattedTextField) {
                            if (components[j].isEnabled() ||
                                ( (JFormattedTextField) components[j]).isEnabled()) {
                                components[j].requestFocus();
                            }
                        }
                        else {
                            if (components[j].isEnabled()) {
                                components[j].requestFocus();
                            }
                        }
                        if (j == components.length - 1) {
                            j = -1;
                        }
                    }
                    aComponent.requestFocus();
                }
            }
        }
        public Component getComponentAfter(Container focusCycleRoot,
                                           Component aComponent) {
            boolean Be_data = false;

            // An editable combo box hands focus to its editor component, not to the combo itself,
            // so that component would not match any array entry and is sent straight to
            // txtStaffID.
            if (aComponent == cboTitle.getEditor().getEditorComponent()) {
                return txtStaffID;
            }

            // The scan starts just past the current entry and wraps to index 0 after the last one.
            // It stops on reaching the current index again. Example: 5 entries with the current
            // one at index 4 checks 0, 1, 2, 3. With no other enabled entry, aComponent is
            // returned. A component not in the array gives null.
            for (int i = 0; i < components.length; i++) {
                if (components[i] == aComponent) {
                    int j;
                    if (i == components.length - 1) {
                        j = 0;
                    }
                    else {
                        j = i + 1;
                    }

                    for (; j != i; j++) {

                        // These bounds are array positions, so reordering the array passed to
                        // setcomponents changes which components trigger the refresh.
                        if (j <= 90 && j >= 87) {
                          nagative1.refreshComponentUI();

                        }

                        if (components[j] instanceof JTextField) {
                            if (((JTextField) components[j]).isEnabled()) {
                                return components[j];
                            }
                        }
                        else
                        if (components[j] instanceof JComboBox) {
                            if (components[j].isEnabled() ||
                                ( (JComboBox) components[j]).isEnabled()) {
                                return components[j];
                            }
                        }
                        else
                        if (components[j] instanceof JFormattedTextField) {
                            if (components[j].isEnabled() ||
                                ( (JFormattedTextField) components[j]).isEnabled()) {
                                return components[j];
                            }
                        }
                        else {
                            if (components[j].isEnabled()) {
                                return components[j];
                            }
                        }
                        // Set to -1 so that the loop's j++ continues at index 0.
                        if (j == components.length - 1) {
                            j = -1;
                        }
                    }
                    return aComponent;
                }
            }
            return null;
        }

        public Component getComponentBefore(Container focusCycleRoot,
                                            Component aComponent) {
            return cmdExit;
        }
    }

    /**
     * OjCom must be set and hold only ComName objects. The selection is cleared afterwards so no
     * company appears chosen just from loading.
     */
    private void LoadCompanyInfo() {
        for (int i = 0; i < OjCom.length; i++) {
            cboCompanyName.addItem( (ComName) OjCom[i]);

        }
        cboCompanyName.setSelectedIndex( -1);
    }

    /**
     * Selects the first item whose trimmed Term_Num equals str. str itself is not trimmed. Null
     * items are skipped, and any other non-Termination item throws ClassCastException. No match
     * leaves the selection at -1.
     */
    private void SetSelectTremItem(JComboBox combox, String str) {
        int i, j;
        j = combox.getItemCount();
        for (i = 0; i < j; i++) {
            if (combox.getItemAt(i) == null) {
                continue;
            }
            if ( ( (Termination) combox.getItemAt(i)).Term_Num.trim().equals(str)) {
                combox.setSelectedIndex(i);
                break;
            }
        }
        if (i >= j) {
            combox.setSelectedIndex( -1);
        }
    }

    /**
     * Returns an empty string when every character is accepted, otherwise the resource message.
     * Accepted ranges are 0 to '@', '[' to '`' and '{' to 256, so ASCII letters and characters
     * above 256 are refused. An empty string passes; null throws.
     */
    private String checkAccountNumber(String account) {
        for (int i = 0; i < account.length(); i++) {
            if (account.charAt(i) >= 0 && account.charAt(i) <= '@') { //0-@
                continue;
            }
            else if (account.charAt(i) >= '[' && account.charAt(i) <= '`') { //[->`
                continue;
            }
            else if (account.charAt(i) >= '{' && account.charAt(i) <= 256) { //{->
                continue;
            }
            else
            return WorkingEnvironment.getResouceString("FNonStaffInfo_INFO_checkDestACNO");
        }
        return "";
    }

    /**
     * Selects the first array entry whose first character matches the first character of str,
     * ignoring case and surrounding spaces. Example: str " married" selects the first entry
     * starting with "M". Array positions must line up with combo indices. A blank entry or a blank
     * str throws StringIndexOutOfBoundsException. No match clears the selection.
     */
    private void SetSelectItemArea(JComboBox combox, String[] Arry, String str) {
        int i, j;
        i = Arry.length;
        for (j = 0; i > j; j++) {
            if (!Arry[j].trim().substring(0, 1).toLowerCase().equalsIgnoreCase(str.
                trim().substring(0, 1).toLowerCase())) {
                continue;
            }
            else {
                combox.setSelectedIndex(j);
                break;
            }
        }
        if (j >= i) {
            combox.setSelectedIndex( -1);
        }
    }

    /**
     * Maps the selected index to the same position in Arry. No selection, or an index past the end
     * of the array, gives "". "--" becomes "*" for cboMaritalStatus only; other combos return "--"
     * unchanged.
     */
    private String GetSelectItem(JComboBox combox, String[] Arry) {
        String rtn;
        int i;
        i = ( (JComboBox) (combox)).getSelectedIndex();
        if (i == -1) {
            rtn = "";
        }
        else if (!(Arry.length - 1 >= i)) {
            rtn = "";
        }
        else {
            rtn = Arry[i];
        }

        if (rtn.equals("--")) {
            if (combox == cboMaritalStatus) {
                rtn = "*";
            }
        }
        return rtn;
    }

    private void LoadScheme() {
    }

    /**
     * Opens the IR56G frame for the staff and company held in the fields of this frame.
     */
    void cmd56G_actionPerformed(ActionEvent e) {
        FStaffInfo_IR56G internalFrame = FStaffInfo_IR56G.getInstance(
            Staff_HKId, Company_Id, Staff_Name, Company_Name);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        internalFrame.setLocation(0, 0);
        // This frame opens at a fixed 800x530 at the origin, whatever the size of the current
        // frame.
        internalFrame.setSize(new Dimension(800, 530));
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The cast needs cboMPlan to hold a Plan. cboMPlan_actionPerformed enables cmdI1 only in that
     * case.
     */
    void cmdI1_actionPerformed(ActionEvent e) {
        FRelevantIncome internalFrame = FRelevantIncome.getInstance((String)
            cboMPFScheme.getSelectedItem(),
            ( (Plan) cboMPlan.getSelectedItem()).PlanID, true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // getSize returns a copy, so clamping it does not resize this frame. Example: a 1024x900
        // frame on a 1280x768 screen gives 1024x768. Equal minimum and maximum sizes fix the new
        // frame at that size.
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        internalFrame.setMaximumSize(frameSize);
        internalFrame.setMinimumSize(frameSize);
        internalFrame.setSize(frameSize);

        internalFrame.setLocation(0, 0);
        internalFrame.setVisible(true);
        // A refused selection is only printed; the frame stays open and visible.
        try {
            internalFrame.setSelected(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * P1 and I1 act on the selected mandatory plan, so they are enabled only while a Plan is
     * selected. Without one, the effective date is cleared.
     */
    void cboMPlan_actionPerformed(ActionEvent e) {
        if (cboMPlan.getSelectedIndex() == -1) {
            cmdP1.setEnabled(false);
            cmdI1.setEnabled(false);
            DTEffectiveM.setNull();

            return;
        }
        // A selected item that is not a Plan is dropped back to no selection, not kept.
        if (! (cboMPlan.getSelectedItem() instanceof Plan)) {
            cmdP1.setEnabled(false);
            cmdI1.setEnabled(false);
            DTEffectiveM.setNull();
            cboMPlan.setSelectedIndex( -1);
            return;
        }
        cmdP1.setEnabled(true);
        cmdI1.setEnabled(true);
        ResultSet Temprs = null;
        DTEffectiveM.setDate( ( (Plan) cboMPlan.getSelectedItem()).dd);

    }

    /**
     * The adapters below only forward each event to the matching handler method of FStaffInfo.
     */
    class FStaffInfo_cmdClear_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cmdClear_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdClear_actionPerformed(e);
        }
    }

    class FStaffInfo_chkPayRoll_mouseAdapter
        extends java.awt.event.MouseAdapter {
        FStaffInfo adaptee;

        FStaffInfo_chkPayRoll_mouseAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseClicked(MouseEvent e) {
            adaptee.chkPayRoll_mouseClicked(e);
        }
    }

    class FStaffInfo_chkMPF_mouseAdapter
        extends java.awt.event.MouseAdapter {
        FStaffInfo adaptee;

        FStaffInfo_chkMPF_mouseAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseClicked(MouseEvent e) {
            adaptee.chkMPF_mouseClicked(e);
        }
    }

    class FStaffInfo_chkTaxReturn_mouseAdapter
        extends java.awt.event.MouseAdapter {
        FStaffInfo adaptee;

        FStaffInfo_chkTaxReturn_mouseAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseClicked(MouseEvent e) {
            adaptee.chkTaxReturn_mouseClicked(e);
        }
    }

    class FStaffInfo_cboMaritalStatus_itemAdapter
        implements java.awt.event.ItemListener {
        FStaffInfo adaptee;

        FStaffInfo_cboMaritalStatus_itemAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void itemStateChanged(ItemEvent e) {
            adaptee.cboMaritalStatus_itemStateChanged(e);
        }
    }

    class FStaffInfo_cmdSave_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cmdSave_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdSave_actionPerformed(e);
        }
    }

    class FStaffInfo_cmd56G_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cmd56G_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmd56G_actionPerformed(e);
        }
    }

    class FStaffInfo_cmdI1_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cmdI1_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cmdI1_actionPerformed(e);
        }
    }

    class FStaffInfo_cboMPlan_actionAdapter
        implements java.awt.event.ActionListener {
        FStaffInfo adaptee;

        FStaffInfo_cboMPlan_actionAdapter(FStaffInfo adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.cboMPlan_actionPerformed(e);
        }
    }

    /**
     * Slot 1 of the voluntary plans drives cmdP2, cmdI2 and DTEffectiveV1. Slots 2 to 4 follow the
     * same rules, each with the next-numbered buttons.
     */
    void cboVPlan1_actionPerformed(ActionEvent e) {
        if (cboVPlan1.getSelectedIndex() == -1) {
            cmdP2.setEnabled(false);
            cmdI2.setEnabled(false);
            // The join date is reopened for editing only when all four voluntary slots are empty
            // and MPF is ticked. Otherwise its editability is left as it was.
            if (cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            DTEffectiveV1.setNull();
            return;
        }
        if (! (cboVPlan1.getSelectedItem() instanceof Plan)) {
            cmdP2.setEnabled(false);
            cmdI2.setEnabled(false);
            DTEffectiveV1.setNull();
            cboVPlan1.setSelectedIndex( -1);
            if (cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }
            return;
        }
        cmdP2.setEnabled(true);
        cmdI2.setEnabled(true);
        DTEffectiveV1.setDate( ( (Plan) cboVPlan1.getSelectedItem()).dd);
        // For conterms "1", the voluntary join date follows the mandatory join date when one is
        // set, and stays editable. Otherwise it follows the employment date and is locked. If that
        // date is empty, nothing changes. The slot handled most recently decides the result. A
        // null conterms throws.
        if ( ( (Plan) cboVPlan1.getSelectedItem()).conterms.equals("1")) {
            if (!DTJoinMPlan.isNullDate()) {
                DTJoinVPlan.setDate(DTJoinMPlan.getDate());
            }
            DTJoinVPlan.setEditable(true);
        }
        else {
            if (!DTDoE.isNullDate()) {
                DTJoinVPlan.setDate(DTDoE.getDate());
                DTJoinVPlan.setEditable(false);
            }
        }

    }

    /**
     * Slot 2: drives cmdP3, cmdI3 and DTEffectiveV2, with the same join-date rules as slot 1.
     */
    void cboVPlan2_actionPerformed(ActionEvent e) {
        if (cboVPlan2.getSelectedIndex() == -1) {
            cmdP3.setEnabled(false);
            cmdI3.setEnabled(false);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            DTEffectiveV2.setNull();
            return;
        }
        if (! (cboVPlan2.getSelectedItem() instanceof Plan)) {
            cmdP3.setEnabled(false);
            cmdI3.setEnabled(false);
            DTEffectiveV2.setNull();
            cboVPlan2.setSelectedIndex( -1);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            return;
        }
        cmdP3.setEnabled(true);
        cmdI3.setEnabled(true);
        DTEffectiveV2.setDate( ( (Plan) cboVPlan2.getSelectedItem()).dd);
        if ( ( (Plan) cboVPlan2.getSelectedItem()).conterms.equals("1")) {
            if (!DTJoinMPlan.isNullDate()) {
                DTJoinVPlan.setDate(DTJoinMPlan.getDate());
            }
            DTJoinVPlan.setEditable(true);
        }
        else {
            if (!DTDoE.isNullDate()) {
                DTJoinVPlan.setDate(DTDoE.getDate());
                DTJoinVPlan.setEditable(false);
            }
        }
    }

    /**
     * Slot 3: drives cmdP4, cmdI4 and DTEffectiveV3, with the same join-date rules as slot 1.
     */
    void cboVPlan3_actionPerformed(ActionEvent e) {
        if (cboVPlan3.getSelectedIndex() == -1) {
            cmdP4.setEnabled(false);
            cmdI4.setEnabled(false);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            DTEffectiveV3.setNull();
            return;
        }
        if (! (cboVPlan3.getSelectedItem() instanceof Plan)) {
            cmdP4.setEnabled(false);
            cmdI4.setEnabled(false);
            DTEffectiveV3.setNull();
            cboVPlan3.setSelectedIndex( -1);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan4.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            return;
        }
        cmdP4.setEnabled(true);
        cmdI4.setEnabled(true);
        ResultSet Temprs = null;
        DTEffectiveV3.setDate( ( (Plan) cboVPlan3.getSelectedItem()).dd);

        if ( ( (Plan) cboVPlan3.getSelectedItem()).conterms.equals("1")) {
            if (!DTJoinMPlan.isNullDate()) {
                DTJoinVPlan.setDate(DTJoinMPlan.getDate());
            }
            DTJoinVPlan.setEditable(true);
        }
        else {
            if (!DTDoE.isNullDate()) {
                DTJoinVPlan.setDate(DTDoE.getDate());
                DTJoinVPlan.setEditable(false);
            }
        }
    }

    /**
     * Checks an HKID number.
     *
     * @param hkid String
     * @return the error message, or an empty string if the HKID is valid
     */
    private String validateID(String hkid) {
          HKID ahkid = new HKID();
          if (!ahkid.checkHKID(hkid))
            return  WorkingEnvironment.getResouceString("FStaffInfo_HKID_ERR");
          return "";
    }

    /**
     * Slot 4: drives cmdP5, cmdI5 and DTEffectiveV4, with the same join-date rules as slot 1.
     */
    void cboVPlan4_actionPerformed(ActionEvent e) {
        if (cboVPlan4.getSelectedIndex() == -1) {
            cmdP5.setEnabled(false);
            cmdI5.setEnabled(false);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            DTEffectiveV4.setNull();
            return;
        }
        if (! (cboVPlan4.getSelectedItem() instanceof Plan)) {
            cmdP5.setEnabled(false);
            cmdI5.setEnabled(false);
            DTEffectiveV4.setNull();
            cboVPlan4.setSelectedIndex( -1);
            if (cboVPlan1.getSelectedIndex() == -1 &&
                cboVPlan2.getSelectedIndex() == -1 &&
                cboVPlan3.getSelectedIndex() == -1 && chkMPF.isSelected()) {
                DTJoinVPlan.setEditable(true);
            }

            return;
        }
        cmdP5.setEnabled(true);
        cmdI5.setEnabled(true);
        ResultSet Temprs = null;
        DTEffectiveV4.setDate( ( (Plan) cboVPlan4.getSelectedItem()).dd);

        if ( ( (Plan) cboVPlan4.getSelectedItem()).conterms.equals("1")) {
            if (!DTJoinMPlan.isNullDate()) {
                DTJoinVPlan.setDate(DTJoinMPlan.getDate());
            }
            DTJoinVPlan.setEditable(true);
        }
        else {
            if (!DTDoE.isNullDate()) {
                DTJoinVPlan.setDate(DTDoE.getDate());
                DTJoinVPlan.setEditable(false);
            }
        }
    }
}
