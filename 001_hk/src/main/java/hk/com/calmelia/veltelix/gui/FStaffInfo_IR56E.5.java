package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/**
 * Internal frame holding the IR56E staff fields. Validate checks them before use, and setNoQuarter
 * fills them from a result set row.
 */
public class FStaffInfo_IR56E extends JInternalFrame implements Printable {
    /**
     * Options for cboParticulars. setNoQuarter selects one of them by the strQuarters value.
     */
    String[] strYN={"Yes","No"};
    JTextField txtTermA = new JTextField(new JAslNumberDocument(9,2),"",0),
               txtTermB = new JTextField(new JAslNumberDocument(9,2),"",0),
               txtTermC = new JTextField(new JAslNumberDocument(9,2),"",0);
    JComboBox cboParticulars=new JComboBox();
    JTextField txtNameAddress1=new JTextField(new JLimitedLengthDoucument(40),"",0),
               txtNameAddress2=new JTextField(new JLimitedLengthDoucument(40),"",0),
               txtNameAddress3=new JTextField(new JLimitedLengthDoucument(40),"",0),
               txtQE1Addr1=new JTextField(new JLimitedLengthDoucument(45),"",0),
               txtQE1Addr2=new JTextField(new JLimitedLengthDoucument(45),"",0),
               txtQE1Addr3=new JTextField(new JLimitedLengthDoucument(35),"",0),
               txtQE1EEPaidToLandLord=new JTextField(new JAslNumberDocument(7,2),"",0),
               txtQE1ERPaidToLandLord=new JTextField(new JAslNumberDocument(7,2),"",0),
               txtQE1RefundTOEE=new JTextField(new JAslNumberDocument(7,2),"",0),
               txtQE1EEPaidTOER=new JTextField(new JAslNumberDocument(7,2),"",0);
    /**
     * Whole-number pattern with no grouping. DecimalFormat rounds half-even, so 12345.67 shows as
     * "12346" and 2.5 shows as "2".
     */
    NumberFormat formatter9=new DecimalFormat("#########");
    /**
     * Scratch value that each column parse in setNoQuarter overwrites. It holds no state between
     * calls.
     */
    double dblTemp=0.0;
    JFormattedTextField txtQE1To=new JFormattedTextField(),txtQE1From=new JFormattedTextField();

    JTextField   txtQE2Addr1=new JTextField(new JLimitedLengthDoucument(45),"",0),
                 txtQE2Addr2=new JTextField(new JLimitedLengthDoucument(45),"",0),
                 txtQE2Addr3=new JTextField(new JLimitedLengthDoucument(305),"",0),
                 txtQE2EEPaidToLandLord=new JTextField(new JAslNumberDocument(7,2),"",0),
                 txtQE2ERPaidToLandLord=new JTextField(new JAslNumberDocument(7,2),"",0),
                 txtQE2RefundTOEE=new JTextField(new JAslNumberDocument(7,2),"",0),
                 txtQE2EEPaidTOER=new JTextField(new JAslNumberDocument(7,2),"",0);
    JFormattedTextField txtQE2From=new JFormattedTextField(), txtQE2To=new JFormattedTextField();
   
    /**
     * Checks run in a fixed order. The first failure shows its message, moves focus to the failing
     * field and returns false, so later checks are skipped. The txtTermA parameter hides the field
     * of the same name: the text checked is the argument, but focus goes to this.txtTermA. bln
     * turns the fourth-part checks on, and color1 and color2 pick which quarter blocks run.
     */
    private boolean Validate(String txtTermA,String strAddr1,String strAddr2,boolean bln,Color color1,Color color2){
       if(txtTermA.equals("")) {JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_txtTermA"));this.txtTermA.requestFocus(true);return false;}
       // The limit check runs after the empty check, so it never sees an empty string.
       if(isOutOfLimit9(txtTermA.trim())){
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Too_Large"));
            this.txtTermA.requestFocus();
            return false;
        }
       // Length is measured on the untrimmed argument, so spaces count towards the 20 characters.
       if(txtTermA.length()>20){JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_txtTermAL"));this.txtTermA.requestFocus(true);return false;}
       // Term B and Term C reuse the Term A empty-field message key.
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
           // This is an identity comparison. The block runs only when the caller passes the
           // Color.GREEN constant itself; an equal Color built another way does not match.
           if(Color.GREEN==color1){
               // The length rule reads the strAddr1 argument. The all-blank rule below reads
               // txtQE1Addr1 directly, so the two can see different text.
               if(!strAddr1.equals("")&&strAddr1.length()>40){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_Addr1L"));txtQE1Addr1.requestFocus(true);return false;}
               if(txtQE1Addr2.getText().equals(""));
               if(!txtQE1Addr2.getText().equals("")&&txtQE1Addr2.getText().length()>40){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_Addr2L"));txtQE1Addr2.requestFocus(true);return false;}
               if(txtQE1Addr3.getText().equals(""));
               if(!txtQE1Addr3.getText().equals("")&&txtQE1Addr3.getText().length()>40){JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("MStaffInfo_IR56E_Info_Validate_Addr3L"));txtQE1Addr3.requestFocus(true);return false;}
               // At least one of the three address lines must hold non-space text. Each line is
               // trimmed before this test.
               if(txtQE1Addr3.getText().trim().equals("") && txtQE1Addr2.getText().trim().equals("") && txtQE1Addr1.getText().trim().equals("")) {
                     JAslMessagePane.showMessageDialog(this, WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_MustInputInfoStr"));
                     txtQE1Addr1.requestFocus(true);
                     return false;
               }
               // Empty checks come before length checks. By the time the "> 20" tests run, the
               // field is already known to be non-empty.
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
           // This block mirrors the first-quarter block using the QE2 fields and strAddr2. It also
           // reuses the Addr1L–Addr3L message keys.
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
     * Loads the term amounts and previous-employer name lines from the current row of rst. A null
     * column becomes an empty field. Non-null amounts must parse as a double and are shown rounded
     * to whole numbers.
     */
    private void setNoQuarter(ResultSet rst,String strQuarters){
        // A parse or column error stops loading at that point. Fields already set keep their new
        // text, later fields keep their old text, and the error is shown in a dialog instead of
        // being thrown.
        try{
            String strTemp=rst.getString("Fixed_remun");
            if(strTemp==null)strTemp="";
            else{
                // A non-numeric value throws NumberFormatException here, which ends up in the
                // catch below.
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
            // The combo is selected before it is disabled, so it shows strQuarters but cannot be
            // changed here.
            CommonFunction.SetSelectItem(cboParticulars,strYN,strQuarters);
            cboParticulars.setEnabled(false);
            // The name and address lines are copied as stored, without trimming or formatting.
            // Their length is only checked later by Validate.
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
}
