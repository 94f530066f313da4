package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56B;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

// IR56B staff form: quarters provided to the employee, with remarks.
public class FStaffInfo_IR56B
        extends JInternalFrame
        implements Printable
{
    JTextField txtStaffName = new JTextField(new JLimitedLengthDoucument(76), "", 75);
    JTextField txtCompanyName = new JTextField(new JLimitedLengthDoucument(70), "", 70);
    JTextField txtRemark1 = new JTextField(new JAslChineseDocument(20),"",20);
    JTextField txtRemark2 = new JTextField(new JAslChineseDocument(20),"",20);
    JTextField txtRemark3 = new JTextField(new JAslChineseDocument(20),"",20);
    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JPanel jPanel4 = new JPanel();
    JTextField txtQ1 = new JTextField();
    JTextField txtQ1Addr1 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
    JTextField txtQ1Addr2 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
    JTextField txtQ1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
    int intProvider = 1;
    boolean preIsYes = false;
    boolean NoToYes = false;
    boolean blnChangeProvider = false;
    int currentRowSelected = 0;
    JTextField txtQ1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
    JTextField txtQ1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7,2),"",0);
    JTextField txtQ1RefundTOEE = new JTextField(new JAslNumberDocument(7,2),"",0);
    JTextField txtQ1EEPaidTOER = new JTextField(new JAslNumberDocument(7,2),"",0);
    JComboBox cmbQ1QuarType = new JComboBox();
    String Staff_HKId;
    int Company_Id;
    String strAction = null;
    int[] EntryNoList;
    Date calendar;
    int datefieldNo = -1;
    int QuarterProvide = 0;
    /**
     * Field initializers run in order, so this is built while Staff_HKId is still null and
     * Company_Id is 0. The calls below pass both values explicitly.
     */
    MStaffInfo_IR56B ir56B = new MStaffInfo_IR56B(Staff_HKId, Company_Id);
    MStaffInfo m_staff_info = new MStaffInfo();
    int firstIntoPageHaveData = 0;
    Color bgColor;
    long IR56BCount = -99;
    JTextField txtQ1From = new JTextField();
    JTextField txtQ1To = new JTextField();
    JComboBox cmbProvided = new JComboBox(strYN);
    JComboBox cmbQ2QuarType = new JComboBox();
    JTextField txtQ2Addr1 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
    JTextField txtQ2Addr2 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
    JTextField txtQ2To = new JTextField();
    JTextField txtQ2 = new JTextField();
    JTextField txtQ2Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
    JTextField txtQ2From = new JTextField();
    JScrollBar jScrollBar1 = new JScrollBar();
    JAslButton cmdRemove = new JAslButton();


    void txtQ2To_actionPerformed(ActionEvent e) {

    }

    void txtQ1EEPaidToLandLord_focusLost(FocusEvent e) {

    }

    void txtQ1From_inputMethodTextChanged(InputMethodEvent e) {

    }

    void calendarComboBox1_focusLost(FocusEvent e) {
        String strTemp = null;
        java.text.DateFormatSymbols formatSymbols = new java.text.DateFormatSymbols(
                new java.util.Locale("en","US"));
                // US English symbols with dd-MM-yyyy give a day-month-year string with two-digit
                // day and month, whatever the default locale.
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",formatSymbols);
        // A null date clears the chosen field.
        if (calendar == null)
            strTemp = "";
        else
            strTemp = format.format(calendar);

        // datefieldNo encodes the target field. The tens digit is the quarter row, and the units
        // digit is 1 for From and 2 for To. The initial -1 writes nowhere.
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
     * Re-opens the field for typing once focus leaves it.
     */
    void txtQ1From_focusLost(FocusEvent e) {
          txtQ1From.setEditable(true);
    }

    void txtQ1From_mouseClicked(MouseEvent e) {
        if(!txtQ1From.isEditable())
          return;
        // The date dialog opens only during an add or modify. Either way, the date is then read
        // from the shared WorkingEnvironment.dteReturn.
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
          // With no date in the shared slot the field keeps its current text; strTemp is never
          // written back.
          if (dteTemp == null)
            strTemp = "";
          else {
            strTemp = format.format(dteTemp);
            txtQ1From.setText(strTemp);
            }
          // The shared slot is cleared so the next date field does not pick up this date.
          WorkingEnvironment.dteReturn = null;

    }

    /**
     * Same flow as txtQ1From_mouseClicked, for the Q2 From field.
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
     * Same flow as txtQ1From_mouseClicked, for the Q1 To field.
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
     * Same flow as txtQ1From_mouseClicked, for the Q2 To field.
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

    void cmbProvided_actionPerformed(ActionEvent e) {
        NoToYes = false;
        int index = cmbProvided.getSelectedIndex();
        // Index 1 sets intProvider to 0. Both quarter rows are cleared and locked, and the panel
        // is hidden.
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
            // preIsYes starts false, so the first pick of an index other than 1 also counts as a
            // switch.
            if (preIsYes == false)
                NoToYes = true;
            preIsYes = true;
            if (strAction != null) {
                // && binds tighter than ||, so this reads (Modify with no Q1 entry) or a switch
                // from index 1. Either case seeds row 1 with entry number 1 and zero amounts, and
                // leaves only the Q1 type list enabled.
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
            // firstIntoPageHaveData is 2 after cmdRemove, so both rows must be enabled again, not
            // only made editable.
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
        // Remarks open for input only while an add or modify is under way.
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

        // Non-editable combos accept only values from their lists.
        cmbQ1QuarType.setEditable(false);
        cmbQ2QuarType.setEditable(false);
    }

    void cmdRemove_actionPerformed(ActionEvent e) {
        // The flag is set before the confirmation, so it stays 2 even when the delete is declined.
        firstIntoPageHaveData = 2;
          // Only JOptionPane.NO_OPTION stops here; any other answer goes on to delete.
          if(JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Remove_AskConfirm"))==JOptionPane.NO_OPTION)
          return;
          int rtn = ir56B.DeleteFromIR56B(Staff_HKId,(int)this.Company_Id,-99L);
          // A return of 1 counts as success. The form reset below runs whether or not the delete
          // succeeded.
          if(1==rtn){
            ClearDataFields(1);
            this.txtQ1.setText("");
            ClearDataFields(2);
            this.txtQ2.setText("");
            ClearRemarks();
            this.EntryNoList = ir56B.GetIR56BEntryNoList(this.Staff_HKId , this.Company_Id);
            long recordCount = 0;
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
          // Index 1 is the choice that cmbProvided_actionPerformed handles by clearing both
          // quarter rows and setting intProvider to 0.
          this.cmbProvided.setSelectedIndex(1);
              setDataEditable(false);
          if(this.intProvider==0)
            jPanel4.setVisible(false);
          else
            jPanel4.setVisible(true);
    }

    void txtRemark1_focusGained(FocusEvent e) {
        // In edit mode, a firstIntoPageHaveData of 1 leaves the header colour unchanged. Outside
        // edit mode it restores bgColor. Any other value paints the header green.
        if (strAction != null) {

            if (firstIntoPageHaveData != 1)
                setDataHeadEditAndBKColor(true, Color.GREEN);
        } else {
            if (firstIntoPageHaveData != 1)
                setDataHeadEditAndBKColor(false, Color.GREEN);
            else
                setDataHeadEditAndBKColor(false, bgColor);
        }
        // The count is re-read on every focus. Modify and Remove turn on only outside add/modify
        // mode and only with at least one saved record.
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
     * Same header and button rules as txtRemark1_focusGained, except that cmdDelete is not
     * touched.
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
     * Same header and button rules as txtRemark1_focusGained.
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

    public void handle_copy_address_to_q1_jbutton_action_event(ActionEvent action_event) {
        // All three lines are cleared first so a shorter address leaves no text from an earlier
        // copy.
        this.txtQ1Addr1.setText("");
        this.txtQ1Addr2.setText("");
        this.txtQ1Addr3.setText("");

        String[] staff_address_array = m_staff_info.get_staff_address("" + Company_Id, Staff_HKId).split(" ");
        String staff_address = "";
        int target_address_jtextfield_index = 0;

        // Wrap the words of the staff address over the three address lines
        for (int i = 0; i < staff_address_array.length; i++) {
            // Splitting on single spaces leaves empty tokens for runs of spaces. Skipping them
            // keeps exactly one space between words in the wrapped lines.
            if (!staff_address_array[i].equals("")) {
                if (target_address_jtextfield_index == 0) {
                    // Sizes are counted in bytes of the platform charset, so a multi-byte
                    // character takes more than one unit. The +1 reserves the joining space even
                    // before the first word, so a line holds at most 38 bytes of words. Example:
                    // "Flat" (4) then "12A" (3) gives 4 + 3 + 1 = 8, within 39.
                    if (staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1 <= 39) {
                        if (staff_address.length() > 0) {
                            staff_address += " ";
                        }
                        staff_address += staff_address_array[i];
                    }
                    else {
                        this.txtQ1Addr1.setText(staff_address);
                        staff_address = "";
                        target_address_jtextfield_index ++;
                    }
                }
                // These are separate ifs, not else-ifs, so a word that overflowed the previous
                // line falls through and starts the next line in the same pass instead of being
                // lost.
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
                    // The third line is capped at 30 against its field limit of 35, while the
                    // first two lines use 39 against 44.
                    if (staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1 <= 30) {
                        if (staff_address.length() > 0) {
                            staff_address += " ";
                        }
                        staff_address += staff_address_array[i];
                    }
                    else {
                        this.txtQ1Addr3.setText(staff_address);
                        staff_address = "";
                        // Once the third line is full, this word and every word after it are
                        // dropped.
                        break;
                    }
                }
            }
        }

        // The last partly filled line is written here, since the loop only writes a line when a
        // word overflows it.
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
     * Same wrapping rules as the Q1 copy, writing to the Q2 address lines.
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
