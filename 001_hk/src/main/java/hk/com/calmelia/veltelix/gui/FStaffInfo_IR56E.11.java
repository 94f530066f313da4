package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56E;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.event.ActionEvent;
import java.awt.print.Printable;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class FStaffInfo_IR56E extends JInternalFrame implements Printable {
    MStaffInfo_IR56E logic = null;
    MStaffInfo m_staff_info = null;
    String Staff_HKId = "1001";
    long Company_Id = 1003;

    JPanel jPanel4 = new JPanel();
    JAslButton cmdAdd = new JAslButton();
    JAslButton cmdModify = new JAslButton();
    JAslButton cmdDelete = new JAslButton();
    JScrollBar ScrollBarE = new JScrollBar();
    JTextField txtQE1Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);
    JTextField txtQE1 = new JTextField();
    JTextField txtQE2Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE2Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
    JTextField txtQE2Addr3 = new JTextField(new JLimitedLengthDoucument(305), "", 0);
    JTextField txtQE2 = new JTextField();


    /**
     * cmdRemove_actionPerformed occurs when cmdRemove pressed
     *
     * @param e ActionEvent
     */
    void cmdRemove_actionPerformed(ActionEvent e) {
        // response to AskConfirm dialogbox
        int response_user_decision = JAslOptionPane.showConfirmDialog(
                WorkingEnvironment.getResouceString("FStaffInfo_IR56E_Info_Remove_AskConfirm"));
        // Only an explicit No aborts. Any other answer goes on to the delete.
        if (response_user_decision == JOptionPane.NO_OPTION) {
            return;
        }
        // Company_Id is narrowed to int for this call.
        int rtn = logic.DeleteFromIR56E(Staff_HKId, (int) Company_Id, -99);
        // The scroll bar, enable state, panel and headers are reset only when the delete returns
        // 1.
        if (1 == rtn) {
            long i = 0;
            ScrollBarE.setMaximum(1);
            SetDataEnableAndColor(true, this.getBackground(), 1);
            SetComDataEnableAndColor(true, this.getBackground());
            jPanel4.setVisible(false);
            clearHeads();
        }
        // The fields and buttons below are reset whatever the delete returned.
        this.clearDataFields(1);
        this.clearDataFields(2);
        txtQE1.setText("");
        txtQE2.setText("");
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        cmdAdd.setEnabled(true);
    }

    /**
     * Fills the three QE1 address fields from the stored staff address by packing whole words in
     * order: up to 39 bytes on each of the first two lines and 30 on the third.
     */
    public void handle_copy_address_to_qe1_jbutton_action_event(ActionEvent action_event) {
        // Cleared first so lines the address does not reach keep no old text.
        txtQE1Addr1.setText("");
        txtQE1Addr2.setText("");
        txtQE1Addr3.setText("");
        String[] staff_address_array = m_staff_info.get_staff_address("" + Company_Id, Staff_HKId).split(" ");
        String staff_address = "";
        int target_address_jtextfield_index = 0;

        for (int i = 0; i < staff_address_array.length; i++) {
            // Runs of spaces split into empty tokens. Skipping them keeps exactly one space
            // between words.
            if (staff_address_array[i].equals("")) {
                continue;
            }

            if (target_address_jtextfield_index == 0) {
                // Length is counted in bytes of the default charset, and the +1 reserves room for
                // a joining space even before the first word. Example: "Flat" (4) then "12B" (3)
                // gives 4+3+1=8, which is within 39, so the line becomes "Flat 12B".
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 39) == true) {
                    if (staff_address.length() > 0) {
                        staff_address = staff_address + " ";
                    }
                    staff_address = staff_address + staff_address_array[i];
                } else {
                    txtQE1Addr1.setText(staff_address);
                    staff_address = "";
                    target_address_jtextfield_index++;
                }
            }
            // This is a plain if, not else if, so a word that closed the first line starts the
            // second line in the same pass.
            if (target_address_jtextfield_index == 1) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 39) == true) {
                    if (staff_address.length() > 0) {
                        staff_address = staff_address + " ";
                    }
                    staff_address = staff_address + staff_address_array[i];
                } else {
                    txtQE1Addr2.setText(staff_address);
                    staff_address = "";
                    target_address_jtextfield_index++;
                }
            }
            if (target_address_jtextfield_index == 2) {
                // The third line holds at most 30 bytes. On overflow, the text built so far is
                // written and the loop stops, so this word and all later words are dropped.
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 30) == false) {
                    txtQE1Addr3.setText(staff_address);
                    staff_address = "";
                    break;
                }
                if (staff_address.length() > 0) {
                    staff_address = staff_address + " ";
                }
                staff_address = staff_address + staff_address_array[i];
            }
        }
        // Writes the last partial line to the field the index points at. After the break above,
        // this text is already empty.
        if (staff_address.length() > 0) {
            if (target_address_jtextfield_index == 0) {
                txtQE1Addr1.setText(staff_address);
            } else if (target_address_jtextfield_index == 1) {
                txtQE1Addr2.setText(staff_address);
            } else if (target_address_jtextfield_index == 2) {
                txtQE1Addr3.setText(staff_address);
            }
        }
    }

    /**
     * Uses the same packing as the QE1 handler but fills the QE2 fields. The two handlers must be
     * kept in step.
     */
    public void handle_copy_address_to_qe2_jbutton_action_event(ActionEvent action_event) {
        txtQE2Addr1.setText("");
        txtQE2Addr2.setText("");
        txtQE2Addr3.setText("");
        String[] staff_address_array = m_staff_info.get_staff_address("" + Company_Id, Staff_HKId).split(" ");
        String staff_address = "";
        int target_address_jtextfield_index = 0;

        for (int i = 0; i < staff_address_array.length; i++) {
            if (staff_address_array[i].equals("")) {
                continue;
            }

            if (target_address_jtextfield_index == 0) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 39) == true) {
                    if (staff_address.length() > 0) {
                        staff_address = staff_address + " ";
                    }
                    staff_address = staff_address + staff_address_array[i];
                } else {
                    txtQE2Addr1.setText(staff_address);
                    staff_address = "";
                    target_address_jtextfield_index++;
                }
            }
            if (target_address_jtextfield_index == 1) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 39) == true) {
                    if (staff_address.length() > 0) {
                        staff_address = staff_address + " ";
                    }
                    staff_address = staff_address + staff_address_array[i];
                } else {
                    txtQE2Addr2.setText(staff_address);
                    staff_address = "";
                    target_address_jtextfield_index++;
                }
            }
            if (target_address_jtextfield_index == 2) {
                if (((staff_address.getBytes().length + staff_address_array[i].getBytes().length + 1) <= 30) == false) {
                    txtQE2Addr3.setText(staff_address);
                    staff_address = "";
                    break;
                }
                if (staff_address.length() > 0) {
                    staff_address = staff_address + " ";
                }
                staff_address = staff_address + staff_address_array[i];
            }
        }
        if (staff_address.length() > 0) {
            if (target_address_jtextfield_index == 0) {
                txtQE2Addr1.setText(staff_address);
            } else if (target_address_jtextfield_index == 1) {
                txtQE2Addr2.setText(staff_address);
            } else if (target_address_jtextfield_index == 2) {
                txtQE2Addr3.setText(staff_address);
            }
        }
    }
}
