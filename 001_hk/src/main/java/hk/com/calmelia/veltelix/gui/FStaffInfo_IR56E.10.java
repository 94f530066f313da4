package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslInputOptionPane;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56E;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;

/**
 * Internal frame for a staff member's IR56E record, with a terms section and two quarter rows (QE1
 * and QE2). A row counts as selected while its fields have a green background, and several
 * handlers test that colour to decide which row to act on.
 */
public class FStaffInfo_IR56E extends JInternalFrame implements Printable {
    MStaffInfo_IR56E logic = null;
    int intAction_Type = 0;

    String Staff_HKId = "1001";
    long Company_Id = 1003;

    /**
     * Set to 21 or 22 when the QE2 From or To field gains focus, and -1 until then.
     */
    int datefieldNo = -1;
    int preQuarterProvide = 0;

    JTextField txtTermA = new JTextField( new JAslNumberDocument( 9, 2 ), "", JTextField.CENTER);
    JTextField txtTermB = new JTextField( new JAslNumberDocument( 9, 2 ), "", JTextField.CENTER);
    JTextField txtTermC = new JTextField( new JAslNumberDocument( 9, 2 ), "", JTextField.CENTER);

    JComboBox cboParticulars = new JComboBox();

    JPanel jPanel4 = new JPanel();
    JTextField txtNameAddress1 = new JTextField( new JLimitedLengthDoucument( 40 ), "", JTextField.CENTER);
    JTextField txtNameAddress2 = new JTextField( new JLimitedLengthDoucument( 40 ), "", JTextField.CENTER);
    JTextField txtNameAddress3 = new JTextField( new JLimitedLengthDoucument( 40 ), "", JTextField.CENTER);

    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdModify = new JAslButton();


    JAslButton copy_address_to_qe1_jbutton = new JAslButton();

    int[] EntryNoList;
    JTextField txtQE1Addr1 = new JTextField( new JLimitedLengthDoucument( 45 ), "", JTextField.CENTER);
    JTextField txtQE1Addr2 = new JTextField( new JLimitedLengthDoucument( 45 ), "", JTextField.CENTER);
    JTextField txtQE1Addr3 = new JTextField( new JLimitedLengthDoucument( 35 ), "", JTextField.CENTER);
    JTextField txtQE1EEPaidToLandLord = new JTextField( new JAslNumberDocument( 7, 2 ), "",
                                                        JTextField.CENTER);
    JTextField txtQE1ERPaidToLandLord = new JTextField( new JAslNumberDocument( 7, 2 ), "",
                                                        JTextField.CENTER);
    JTextField txtQE1RefundTOEE = new JTextField( new JAslNumberDocument( 7, 2 ), "",
                                                  JTextField.CENTER);
    JTextField txtQE1EEPaidTOER = new JTextField( new JAslNumberDocument( 7, 2 ), "",
                                                  JTextField.CENTER);
    JFormattedTextField txtQE1To = new JFormattedTextField();
    JTextField txtQE1 = new JTextField();


    JFormattedTextField txtQE1From = new JFormattedTextField();


    JAslButton copy_address_to_qe2_jbutton = new JAslButton();

    JTextField txtQE2Addr1 = new JTextField( new JLimitedLengthDoucument( 45 ), "", JTextField.CENTER);
    JTextField txtQE2Addr2 = new JTextField( new JLimitedLengthDoucument( 45 ), "", JTextField.CENTER);
    JTextField txtQE2Addr3 = new JTextField( new JLimitedLengthDoucument( 305 ), "", JTextField.CENTER);
    JTextField txtQE2 = new JTextField();

    JFormattedTextField txtQE2From = new JFormattedTextField();

    JComboBox cmbQE2QuarType = new JComboBox();
    JTextField txtQE2EEPaidToLandLord = new JTextField( new JAslNumberDocument( 7, 2 ), "",
                                                        JTextField.CENTER);
    JTextField txtQE2ERPaidToLandLord = new JTextField( new JAslNumberDocument( 7, 2 ), "",
                                                        JTextField.CENTER);
    JTextField txtQE2RefundTOEE = new JTextField( new JAslNumberDocument( 7, 2 ), "",
                                                  JTextField.CENTER);
    JTextField txtQE2EEPaidTOER = new JTextField( new JAslNumberDocument( 7, 2 ), "",
                                                  JTextField.CENTER);
    JFormattedTextField txtQE2To = new JFormattedTextField();

    /**
     * The QE2 handlers below share one rule: a field is editable only while cmdModify is disabled,
     * and otherwise it is made read-only as it takes focus.
     */
    void cmbQE2QuarType_focusGained(FocusEvent e) {

        SetfocusGained2();
        if(!this.cmdModify.isEnabled()){
            this.cmbQE2QuarType.setEnabled(true);
        }else{
             this.cmbQE2QuarType.setEnabled(false);
        }

    }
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
     * Finds an entry by number. If the number is already shown in QE1 or QE2, that row is
     * highlighted and the other row is reset to the frame background without querying logic.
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

        // Empty input only shows a message and then falls through to the focus request at the end.
        if (strResult == null || strResult.equals("")) {
            JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.getResouceString(
                    "FCompanyInfo_Info_Find"));
        } else{
             // This is a plain text comparison, so input "01" does not match a row showing "1" and
             // goes on to the database lookup.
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

            // Input that is not a base-10 long throws NumberFormatException here.
            entry_no = Long.parseLong(strResult, 10);
            long recordCount = logic.CheckRecordExsitIR56E(Staff_HKId, Company_Id, entry_no);
            if (recordCount < 1) {
                message = WorkingEnvironment.getResouceString(
                        "FStaffInfo_IR56B_Info_CannotFindStr");
                messageType = 1;
                JAslMessagePane.showMessageDialog(WorkingEnvironment.fMain, message);
                return;

            }

            // A found entry is always loaded into row 1, and row 2 is reset to the background
            // colour.
            refreshTableFields(entry_no,1);
            this.SetDataEnableAndColor(true, Color.green, 1);
            this.SetDataEnableAndColor(true, this.getBackground(), 2);

        }
         // Reached only after the empty-input message or after loading a record; every other
         // branch returns early.
         this.txtQE1Addr1.requestFocus();
    }

    /**
     * Escape closes the whole frame.
     */
    void cboParticulars_keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {

        case KeyEvent.VK_ESCAPE:
            this.dispose();
            break;

        default:
            break;
        } // end switch
    }


    JFrame parent = null;

    /**
     * Opens the date dialog only when the field is highlighted and cmdAdd is disabled. The dialog
     * is modal, so dteReturn is read only after it closes.
     */
    void txtQE1From_mouseClicked(MouseEvent e) {

        if (txtQE1From.getBackground().equals(Color.GREEN) && !cmdAdd.isEnabled()) {
            FInputDateDlg dlg = new FInputDateDlg(parent, "Input Date", true);
            dlg.setSize(300, 140);
            dlg.show();
            // US English symbols keep the dd-MM-yyyy text independent of the default locale.
            DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", formatSymbols);
            Date dteTemp = WorkingEnvironment.dteReturn;
            String strTemp = null;
            // A null result leaves the field's existing text unchanged.
            if (dteTemp == null) {

                strTemp = "";

            } else {

                strTemp = format.format(dteTemp);
                txtQE1From.setText(strTemp);
            }

            // When the From/To pair fails checkDateLogic, the field is cleared and the dialog is
            // shown again, repeating until the pair is accepted.
            if(!this.checkDateLogic(this.txtQE1From,this.txtQE1To)){
                 txtQE1From.setText("");
                 txtQE1From_mouseClicked(e);
            }

        }

    }
    /**
     * Same flow as txtQE1From_mouseClicked, but it fills the To field of row 1.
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
     * Same flow for row 2's From field, checked against row 2's To field.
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
     * The copy-address buttons change only for a row whose entry field is green; a row that is not
     * highlighted keeps its button state. The remaining fields of both rows always follow bln.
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
     * Same flow for row 2's To field, checked against row 2's From field.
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
     * Blank term and amount fields are written back as "0" before parsing, so this check also
     * changes the form. Zero passes, and the method returns false at the first negative value. It
     * also sets cursorRow from whichever row is green while the quarter panel is visible; if both
     * rows are green, row 2 wins.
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
        // Any value other than 1 or 2 becomes -1, and then only the three terms are checked.
        if(1 != this.cursorRow && 2 != this.cursorRow) this.cursorRow =  -1;
        if(Double.parseDouble(this.txtTermA.getText()) < 0.0) return false;
        if(Double.parseDouble(this.txtTermB.getText()) < 0.0) return false;
        if(Double.parseDouble(this.txtTermC.getText()) < 0.0) return false;
        // Only the amounts of the row selected by cursorRow are validated.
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


    boolean preIsYes = false;
    boolean NoToYes = false;
    int cursorRow = -1;
    /**
     * Index 0 shows the quarter panel and prepares row 1. Index 1 hides the panel and clears both
     * rows. lngMaxEntry_No keeps the raw maximum, where a negative value means no entry exists
     * yet.
     */
    void cboParticulars_actionPerformed(ActionEvent e) {
         this.NoToYes = false;
         long lngEntry_No = logic.GetMaxIR56EEntryNo(Staff_HKId, Company_Id);
         long lngMaxEntry_No = lngEntry_No;
         this.EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id);
         long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);

         if(this.cboParticulars.getSelectedIndex() == 0 ){
             this.jPanel4.setVisible(true);
             // Runs only when records exist and no previous quarter is provided. The new entry
             // number is the maximum plus one, or 1 when the maximum is -1. For example, a maximum
             // of 3 gives entry 4.
             if(0 == this.preQuarterProvide && recordCount > 0){
                   if(-1 == lngEntry_No){
                            lngEntry_No = 1;
                    }else{
                            lngEntry_No = lngEntry_No + 1;
                    }
                // The entry number is written only when the first list element is 0; the amounts
                // below are reset in either case.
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

            // preIsYes stops row 1 from being set up again while the combo stays at index 0. Row 1
            // restarts at entry "1" for any action type other than 0, or for type 0 when no entry
            // exists. NoToYes records that this reset happened.
            if( (!this.preIsYes) && ( (this.intAction_Type != 0) || (this.intAction_Type == 0 && lngMaxEntry_No <0  ))  ){
             this.txtQE1.setText("1");
             this.txtQE1EEPaidTOER.setText("0");
             this.txtQE1EEPaidToLandLord.setText("0");
             this.txtQE1ERPaidToLandLord.setText("0");
             this.txtQE1RefundTOEE.setText("0");
             this.SetDataEnableAndColor(true,Color.GREEN, 1);
             this.copy_address_to_qe1_jbutton.setEnabled(true);
             this.txtQE1Addr1.requestFocus(true);
             // Disabling the field keeps the entry number at 1. The editable flag takes effect
             // only once the field is enabled again.
             this.txtQE1.setEnabled(false);
             this.txtQE1.setEditable(true);

            // Row 2 is disabled and set back to white, so only row 1 is active after the reset.
            this.SetDataEnableAndColor(false, Color.WHITE, 2);
            this.NoToYes = true;

           }
           this.preIsYes = true;
         }else if(this.cboParticulars.getSelectedIndex() == 1 ){
            // Clearing preIsYes means a later switch back to index 0 runs the row 1 setup again.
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
     * Term and name/address fields follow the same rule as the QE2 fields: they are editable only
     * while cmdModify is disabled.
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
}
