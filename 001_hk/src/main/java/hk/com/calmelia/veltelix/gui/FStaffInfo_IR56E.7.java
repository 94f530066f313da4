package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56E;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

/**
 * Internal frame for a staff member's IR56E record: head data (terms A to C, quarters provided,
 * name and address lines, commencement date) and quarters entries shown two at a time in rows QE1
 * and QE2, with ScrollBarE moving through the entries.
 */
public class FStaffInfo_IR56E extends JInternalFrame implements Printable {

    JPanel jPanel1 = new JPanel();
    JTextField txtStaffName = new JTextField();
    JTextField txtCompanyName = new JTextField();
    JTextField txtTermA = new JTextField(new JAslNumberDocument(9,2),"",0);
    JTextField txtTermB = new JTextField(new JAslNumberDocument(9,2),"",0);
    JTextField txtTermC = new JTextField(new JAslNumberDocument(9,2),"",0);
    JComboBox cboParticulars = new JComboBox();
    JPanel jPanel4 = new JPanel();
    JTextField txtNameAddress1 = new JTextField(new JLimitedLengthDoucument(40),"",0);
    JTextField txtNameAddress2 = new JTextField(new JLimitedLengthDoucument(40),"",0);
    JTextField txtNameAddress3 = new JTextField(new JLimitedLengthDoucument(40),"",0);
    JFormattedTextField txtCommencement = new JFormattedTextField();
    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JAslButton cmdFind = new JAslButton();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdUnsave = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    JScrollBar ScrollBarE = new JScrollBar();
    JAslButton copy_address_to_qe1_jbutton = new JAslButton();
    JTextField txtQE1Addr1 = new JTextField(new JLimitedLengthDoucument(45),"",0);
    JTextField txtQE1Addr2 = new JTextField(new JLimitedLengthDoucument(45),"",0);
    JTextField txtQE1Addr3 = new JTextField(new JLimitedLengthDoucument(35),"",0);
    /**
     * No fraction digits and no grouping, so format() rounds to a whole number with HALF_EVEN:
     * 1234.5 gives "1234", 1235.5 gives "1236", 1234.51 gives "1235".
     */
    NumberFormat formatter = new DecimalFormat("#######");
    ResultSet rsTempReturn= null;
    JTextField txtQE1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
    JTextField txtQE1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
    JTextField txtQE1RefundTOEE = new JTextField(new JAslNumberDocument(7,2),"",0);
    JTextField txtQE1EEPaidTOER = new JTextField(new JAslNumberDocument(7,2),"",0);
    JComboBox cmbQE1QuarType = new JComboBox();
    JFormattedTextField txtQE1To = new JFormattedTextField();
    JTextField txtQE1 = new JTextField();
    JFormattedTextField txtQE1From = new JFormattedTextField();
    JAslButton copy_address_to_qe2_jbutton = new JAslButton();
    JTextField txtQE2Addr1 = new JTextField(new JLimitedLengthDoucument(45),"",0);
    JTextField txtQE2Addr2 = new JTextField(new JLimitedLengthDoucument(45),"",0);
    JTextField txtQE2Addr3 = new JTextField(new JLimitedLengthDoucument(305),"",0);
    JTextField txtQE2 = new JTextField();
    JFormattedTextField txtQE2From = new JFormattedTextField();
    JComboBox cmbQE2QuarType = new JComboBox();
    JTextField txtQE2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
    JTextField txtQE2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
    JTextField txtQE2RefundTOEE = new JTextField(new JAslNumberDocument(7,2),"",0);
    JTextField txtQE2EEPaidTOER = new JTextField(new JAslNumberDocument(7,2),"",0);
    JFormattedTextField txtQE2To = new JFormattedTextField();
    JAslButton cmdRemove = new JAslButton();
    MStaffInfo_IR56E logic = null;
    ResultSet rst = null;
    int intAction_Type = 0;
    String Staff_HKId = "1001";
    long Company_Id = 1003;
    String Staff_Name = "testStaff";
    String[] strYN = {"Yes","No"};
    String[] strQuarType1 = {"House","Flat","Hotel","Room"};
    String[] strQuarType2 = {"House","Flat","Hotel","Room"};
    String Company_Name = "testComp";
    String Commencement_Date = "01-01-2000";
    /**
     * Entry numbers of the current staff member, kept ascending for the binary search in the save
     * handler; -99 or 0 in the first slot means no quarters entry.
     */
    int[] EntryNoList;
    /**
     * 1 makes the four quarters amounts mandatory on save.
     */
    int QuarterProvide = 0 ;
    int preQuarterProvide = 0;
    /**
     * When true, the next save first removes all quarters details but one.
     */
    boolean NoToYes = false;

    /**
     * Validates the form, saves the selected quarters row and the head data, then reloads the
     * entries and resets buttons, colours and focus. Any failed check returns before the database
     * is touched.
     */
    void cmdSave_actionPerformed(ActionEvent e) {
        // Trimmed address lines longer than 40 characters for lines 1 and 2, or 30 for line 3,
        // stop the save. These limits are tighter than the lengths the fields themselves accept.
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

        // Runs before any value is read, so a failed check leaves nothing saved and no field
        // changed.
        if(!Validate(txtTermA.getText(),txtQE1Addr1.getText(),txtQE2Addr1.getText(),jPanel4.isVisible(),txtQE1.getBackground(),txtQE2.getBackground()))
        {
            return;
        }

        copy_address_to_qe1_jbutton.setEnabled(false);
        copy_address_to_qe2_jbutton.setEnabled(false);

        // Dates are checked only while the quarters panel is shown; with "No" selected they are
        // not saved.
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

        // Read before the rows are cleared further down; after SetDataToNull and setText("") the
        // row 1 entry number is only available from this copy.
        String StrEntryNo1 = txtQE1.getText();

        String strAddr_PreEr1 = null;
        String strAddr_PreEr2 = null;
        String strAddr_PreEr3 = null;
        String strCommencement_Dt = null;
        int iAddr1 = 0;
        int iAddr2 = 0;
        int iAddr3 = 0;

        // Empty term fields are saved as -99. Otherwise the amount is rounded to a whole number
        // before saving, e.g. "1500.75" is saved as 1501.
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

        // Index 1 is "No" in strYN: quarters fields are saved empty and the amounts as -99.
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
            // A row counts as selected only when its background is the Color.GREEN instance;
            // Color.green is the same object, so either constant works with ==. If both rows are
            // green, row 2 runs last and its values and rowNo replace row 1's.
            if(txtQE1.getBackground() == Color.GREEN)
            {
                rowNo = 1;
                StrEntryNo = txtQE1.getText();
                // txtQE1 must hold a base-10 entry number here; empty or non-numeric text makes
                // parseLong throw NumberFormatException out of this handler.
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

                    // The limit is tested after rounding, so 9999999.4 passes as 9999999 while
                    // 9999999.5 rounds to 10000000 and is refused.
                    if(Er_PaidTo_Landload > 9999999.0) {
                        int messageType = 1;
                        String message = WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large");
                        JAslMessagePane.showMessageDialog(this,message);
                        this.txtQE1ERPaidToLandLord.requestFocus(true);
                        return ;
                    }
                }else{
                    // An empty amount is saved as -99 unless QuarterProvide is 1, in which case
                    // all four amounts are mandatory and the save stops with focus on the empty
                    // field.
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

        // intAction_Type 1 means update and 0 means insert. Switching to "Yes" when the last save
        // had no quarters turns the update into an insert of a new quarters entry.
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

        // A "No" selection is always saved under entry number 0, whatever was set above; negative
        // numbers, including the -99 default, also become 0.
        if(1 == indexProvided)
            lngEntryNo = -99;

        if(lngEntryNo < 0)
            lngEntryNo = 0;

        // For entry 0 the insert or update choice comes from whether that row already exists,
        // replacing any choice made above.
        if(0 == lngEntryNo) {
            int k = logic.CheckRecordExsitIR56E(Staff_HKId,Company_Id,0);

            if (k > 0)
                intAction_Type = 1;	//update
            else
                intAction_Type = 0; //insert
        }

        int rtn=-1;

        // This only warns; the insert still goes ahead.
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
            logic.DeleteFromIR56EAllDetailsExceptOne(Staff_HKId,(int)Company_Id);
        }

        // The value returned by save is overwritten on the next line, so every later test of rtn
        // sees only the result of UpdateIR56EHead: -1 takes the reload path, 1 refreshes the
        // quarters panel, other values skip both.
        rtn = logic.save(Company_Id,Staff_HKId,lngEntryNo,FixedRemun,Allowance,FluctEmpl,strQuar_Prov,strQuar_Addr1,strQuar_Addr2,strQuar_Addr3,strQuar_Type,strDate_From,strDate_To,Er_PaidTo_Landload,Ee_PaidTo_Landload,Refund_To_Ee,Ee_PaidTO_Er,strAddr_PreEr1,strAddr_PreEr2,strAddr_PreEr3,strCommencement_Dt,intAction_Type);

        rtn = logic.UpdateIR56EHead((int)Company_Id,Staff_HKId ,FixedRemun,Allowance,FluctEmpl,strAddr_PreEr1,strAddr_PreEr2,strAddr_PreEr3,strCommencement_Dt);
        long recordCount = 0;

        // Remembered so the next save can tell a No-to-Yes switch, see the check above.
        if(0 == indexProvided)
            preQuarterProvide = 1;
        else
            preQuarterProvide = 0;

        // After a successful head update, "No" removes every quarters detail row; when the check
        // reports more than one row, the entry 0 row is removed as well.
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

        // On failure the selected row is reloaded from the database. If its entry no longer exists
        // the handler returns at once and the rest of the screen reset is skipped.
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

        EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId,Company_Id) ;
        recordCount = logic.GetRecordCountIR56E(Staff_HKId,Company_Id);

        if(1 == rtn)
        {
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

                // binarySearch needs EntryNoList sorted ascending. When row1EntryNo is absent it
                // returns -(insertion point)-1, e.g. -1 for a value below every entry, and
                // indexing EntryNoList with that throws ArrayIndexOutOfBoundsException.
                i = Arrays.binarySearch(EntryNoList, row1EntryNo);
                // The maximum equals the entry count and the visible amount is 1, so the bar moves
                // one entry at a time over values 0 to recordCount-1.
                ScrollBarE.setMaximum((int)recordCount);

                if(recordCount > 0)
                    ScrollBarE.setVisibleAmount(1);		   //at least one page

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
                        // Entry 0 holds the record without quarters, so the head is reloaded
                        // instead of a quarters row. GetIR56EInfo leaves its result in
                        // rsTempReturn; rst here is the local declared above, not the field.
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
                            // Runs whether or not the read failed, so the connection used by
                            // GetIR56EInfo is closed on every path.
                            closeConn();
                        }
                    }
                }

                // With more than one entry the two rows show the last two entries: for recordCount
                // 3, row 1 gets EntryNoList[1] and row 2 gets EntryNoList[2].
                if(recordCount > 1)
                {
                    if ( recordCount-2 >= 0 )
                    {
                        refreshTableFields(EntryNoList[(int)recordCount -2],1);
                    }

                    refreshTableFields(EntryNoList[(int)recordCount -1],2);
                }
                // After an insert the bar goes to the newest entry, e.g. value 2 when there are 3
                // entries.
                if(intAction_Type == 0)
                    ScrollBarE.setValue((int)recordCount -1);

                ScrollBarE.updateUI();

                // Whichever row is highlighted, the other row is reset to the frame background.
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
                // With more than one entry the head fields are locked and restored from the stored
                // staff, company and commencement values, since head data is shared by all
                // entries.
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

        // These settings run after the record-count branches and override what those branches set
        // for the same controls, e.g. Modify, Delete and Find end up enabled even when recordCount
        // is 0.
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

        // A first entry of 0 or 99 hides the quarters panel and disables Add; otherwise the panel
        // is shown and "Yes" is selected.
        if(EntryNoList[0] == 0 || EntryNoList[0] == 99)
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
        // A row 1 that still holds an entry number is highlighted again, which marks it as the
        // selected row for the next save.
        if(!txtQE1.getText().equals(""))
        {
            SetDataEnableAndColor(true,Color.green,1);
            txtQE1.requestFocus();
        }

        cmbQE1QuarType.setEditable(false);
        cmbQE2QuarType.setEditable(false);

        // Cleared so the delete of all details but one runs only on the save that follows the
        // switch to "Yes".
        NoToYes = false;

        CommonFunction.SetTextBoxColor(jPanel1,Color.gray);
    }

}
