package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.print.Printable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/**
 * Internal frame with the IR56E controls: common fields (terms A to C, particulars, name/address,
 * commencement) and two row groups, QE1 and QE2. Helper methods take a row number: 1 and 2 select
 * the QE1 or QE2 group, 3 the common fields; any other number changes nothing.
 */
public class FStaffInfo_IR56E extends JInternalFrame implements Printable {

  //----------------------------------IR56E Information Controls.
  JTextField txtStaffName = new JTextField();

  JTextField txtCompanyName = new JTextField();
  JTextField txtTermA = new JTextField(new JAslNumberDocument(9, 2), "", 0);
  JTextField txtTermB = new JTextField(new JAslNumberDocument(9, 2), "", 0);
  JTextField txtTermC = new JTextField(new JAslNumberDocument(9, 2), "", 0);

  JComboBox cboParticulars = new JComboBox();
  JTextField txtNameAddress1 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
  JTextField txtNameAddress2 = new JTextField(new JLimitedLengthDoucument(40), "", 0);
  JTextField txtNameAddress3 = new JTextField(new JLimitedLengthDoucument(40), "", 0);

  JFormattedTextField txtCommencement = new JFormattedTextField();

  JAslButton cmdModify = new JAslButton();

  JTextField txtQE1 = new JTextField();
  JAslButton copy_address_to_qe1_jbutton = new JAslButton();
  JTextField txtQE1Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
  JTextField txtQE1Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
  JTextField txtQE1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0);

  /**
   * The first three fields hold the open query of the two-argument GetIR56EInfo, the "3" fields
   * that of the entry lookup. Each call replaces them, and the result set is read from here after
   * the call returns.
   */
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
  JFormattedTextField txtQE1From = new JFormattedTextField();
  JTextField txtQE2 = new JTextField();
  JAslButton copy_address_to_qe2_jbutton = new JAslButton();
  JTextField txtQE2Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
  JTextField txtQE2Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0);
  JTextField txtQE2Addr3 = new JTextField(new JLimitedLengthDoucument(305), "", 0);

  JFormattedTextField txtQE2From = new JFormattedTextField();
  JComboBox cmbQE2QuarType = new JComboBox();
  JTextField txtQE2EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE2ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE2RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE2EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JFormattedTextField txtQE2To = new JFormattedTextField();
  //----------------------------------IR56E Information Controls.

  /**
   * Clears the fields of the given row.
   */
  private void SetDataToNull(int rowNo) {
    // Row 1 also clears the terms and name/address lines, but not cboParticulars or
    // txtCommencement. Row 2 clears only the QE2 group.
    if (1 == rowNo) {
      txtTermA.setText("");
      txtTermB.setText("");
      txtTermC.setText("");

      txtQE1Addr1.setText("");
      txtQE1Addr2.setText("");
      txtQE1Addr3.setText("");
      cmbQE1QuarType.setSelectedIndex(-1);
      txtQE1From.setText("");
      txtQE1To.setText("");
      txtQE1ERPaidToLandLord.setText("");
      txtQE1EEPaidToLandLord.setText("");
      txtQE1RefundTOEE.setText("");
      txtQE1EEPaidTOER.setText("");
      txtNameAddress1.setText("");
      txtNameAddress2.setText("");
      txtNameAddress3.setText("");
    }
    if (2 == rowNo) {
      txtQE2Addr1.setText("");
      txtQE2Addr2.setText("");
      txtQE2Addr3.setText("");
      cmbQE2QuarType.setSelectedIndex(-1);
      txtQE2From.setText("");
      txtQE2To.setText("");
      txtQE2ERPaidToLandLord.setText("");
      txtQE2EEPaidToLandLord.setText("");
      txtQE2RefundTOEE.setText("");
      txtQE2EEPaidTOER.setText("");
    }
  }

  /**
   * Rows 1 and 2 toggle the same term and name/address fields. Row 2 also paints them and
   * txtCommencement white. Row 3 first clears the common fields, then toggles them along with
   * staff, company and commencement.
   */
  private void SetDataToNullAndEnble(int intNo, boolean bln) {
    if (1 == intNo) {
      txtTermA.setEnabled(bln);
      txtTermB.setEnabled(bln);
      txtTermC.setEnabled(bln);
      txtNameAddress1.setEnabled(bln);
      txtNameAddress2.setEnabled(bln);
      txtNameAddress3.setEnabled(bln);
    }
    if (2 == intNo) {
      txtTermA.setEnabled(bln);
      txtTermB.setEnabled(bln);
      txtTermC.setEnabled(bln);

      txtNameAddress1.setEnabled(bln);
      txtNameAddress2.setEnabled(bln);
      txtNameAddress3.setEnabled(bln);

      txtTermA.setBackground(Color.white);
      txtTermB.setBackground(Color.white);
      txtTermC.setBackground(Color.white);

      txtCommencement.setBackground(Color.white);
      txtNameAddress1.setBackground(Color.white);
      txtNameAddress2.setBackground(Color.white);
      txtNameAddress3.setBackground(Color.white);
    }
    if (3 == intNo) {
      txtTermA.setText("");
      txtTermB.setText("");
      txtTermC.setText("");
      cboParticulars.setSelectedIndex(-1);
      txtNameAddress1.setText("");
      txtNameAddress2.setText("");
      txtNameAddress3.setText("");

      txtStaffName.setEnabled(bln);
      txtCompanyName.setEnabled(bln);

      txtTermA.setEnabled(bln);
      txtTermB.setEnabled(bln);
      txtTermC.setEnabled(bln);
      cboParticulars.setEnabled(bln);
      txtNameAddress1.setEnabled(bln);
      txtNameAddress2.setEnabled(bln);
      txtNameAddress3.setEnabled(bln);
      txtCommencement.setEnabled(bln);

      txtTermA.setBackground(Color.white);
      txtTermB.setBackground(Color.white);
      txtTermC.setBackground(Color.white);
      txtNameAddress1.setBackground(Color.white);
      txtNameAddress2.setBackground(Color.white);
      txtNameAddress3.setBackground(Color.white);
    }
  }

  private void SetDataEnableAndColor(boolean bln, Color bkColor, int rowNo) {
    // This is a reference comparison, so only the frame's own background Color object is mapped to
    // white. An equal but distinct instance is kept as given.
    if (bkColor == this.getBackground()) {
      bkColor = Color.white;
    }
    if (1 == rowNo) {
      //Setting the Enable state of the components
      txtQE1Addr1.setEnabled(bln);
      txtQE1Addr2.setEnabled(bln);
      txtQE1Addr3.setEnabled(bln);
      txtQE1From.setEnabled(bln);
      txtQE1To.setEnabled(bln);
      // The from/to dates stay read-only whatever bln is. Enabling them only changes how they
      // look.
      txtQE1From.setEditable(false);
      txtQE1To.setEditable(false);
      txtQE1ERPaidToLandLord.setEnabled(bln);
      txtQE1EEPaidToLandLord.setEnabled(bln);
      txtQE1RefundTOEE.setEnabled(bln);
      txtQE1EEPaidTOER.setEnabled(bln);

      txtQE1.setBackground(bkColor);
      txtQE1Addr1.setBackground(bkColor);
      txtQE1Addr2.setBackground(bkColor);
      txtQE1Addr3.setBackground(bkColor);

      cmbQE1QuarType.setBackground(Color.gray);
      //need to change the enable status in cmbQE1QuarType, but still display differently
      cmbQE1QuarType.setEnabled(bln && !cmdModify.isEnabled());

      cmbQE1QuarType.setBackground(bkColor);

      txtQE1From.setBackground(bkColor);
      txtQE1To.setBackground(bkColor);

      txtQE1ERPaidToLandLord.setBackground(bkColor);
      txtQE1EEPaidToLandLord.setBackground(bkColor);
      txtQE1RefundTOEE.setBackground(bkColor);
      txtQE1EEPaidTOER.setBackground(bkColor);
    }
    if (2 == rowNo) {
      //Setting the Enable state of the components
      txtQE2Addr1.setEnabled(bln);
      txtQE2Addr2.setEnabled(bln);
      txtQE2Addr3.setEnabled(bln);
      // This value is overwritten at the later setEnabled call below, which also requires Modify
      // to be disabled.
      cmbQE2QuarType.setEnabled(bln);
      txtQE2To.setEnabled(bln);
      txtQE2From.setEditable(false);
      txtQE2To.setEditable(false);
      txtQE2ERPaidToLandLord.setEnabled(bln);
      txtQE2EEPaidToLandLord.setEnabled(bln);
      txtQE2RefundTOEE.setEnabled(bln);
      txtQE2EEPaidTOER.setEnabled(bln);

      txtQE2From.setEnabled(bln);

      txtQE2.setBackground(bkColor);
      txtQE2Addr1.setBackground(bkColor);
      txtQE2Addr2.setBackground(bkColor);
      txtQE2Addr3.setBackground(bkColor);

      cmbQE2QuarType.setBackground(Color.gray);
      //need to change the enable status in cmbQE2QuarType, but still display differently
      cmbQE2QuarType.setEnabled(bln && !cmdModify.isEnabled());

      cmbQE2QuarType.setBackground(bkColor);

      txtQE2From.setBackground(bkColor);
      txtQE2To.setBackground(bkColor);

      txtQE2ERPaidToLandLord.setBackground(bkColor);
      txtQE2EEPaidToLandLord.setBackground(bkColor);
      txtQE2RefundTOEE.setBackground(bkColor);
      txtQE2EEPaidTOER.setBackground(bkColor);
    }
    // Row 3 ignores the bkColor argument and always paints the common fields white.
    if (3 == rowNo) {
      bkColor = Color.white;
      txtTermA.setBackground(bkColor);
      txtTermB.setBackground(bkColor);
      txtTermC.setBackground(bkColor);

      txtCommencement.setBackground(bkColor);
      txtNameAddress1.setBackground(bkColor);
      txtNameAddress2.setBackground(bkColor);
      txtNameAddress3.setBackground(bkColor);
    }
    // refresh the combo boxes so that the new state is shown
    cmbQE1QuarType.updateUI();
    cmbQE2QuarType.updateUI();
  }

  /**
   * Enables or disables the term and name/address fields and always paints them white.
   */
  private void SetComDataEnableAndColor(boolean bln, Color bkColor) {
    bkColor = Color.white;
    txtTermA.setEnabled(bln);
    txtTermB.setEnabled(bln);
    txtTermC.setEnabled(bln);

    txtNameAddress1.setEnabled(bln);
    txtNameAddress2.setEnabled(bln);
    txtNameAddress3.setEnabled(bln);

    txtTermA.setBackground(bkColor);
    txtTermB.setBackground(bkColor);
    txtTermC.setBackground(bkColor);

    txtNameAddress1.setBackground(bkColor);
    txtNameAddress2.setBackground(bkColor);
    txtNameAddress3.setBackground(bkColor);
  }

  /**
   * Same as SetComDataEnableAndColor, but toggles editability, so the fields keep their enabled
   * look.
   */
  private void SetComDataEditableAndColor(boolean bln, Color bkColor) {
    bkColor = Color.white;
    txtTermA.setEditable(bln);
    txtTermB.setEditable(bln);
    txtTermC.setEditable(bln);

    txtNameAddress1.setEditable(bln);
    txtNameAddress2.setEditable(bln);
    txtNameAddress3.setEditable(bln);

    txtTermA.setBackground(bkColor);
    txtTermB.setBackground(bkColor);
    txtTermC.setBackground(bkColor);
    txtNameAddress1.setBackground(bkColor);
    txtNameAddress2.setBackground(bkColor);
    txtNameAddress3.setBackground(bkColor);
  }

  /**
   * Only row 1 does anything, painting the term and name/address fields white.
   */
  private void SetComDataColor(Color bkColor, int rowNo) {
    bkColor = Color.white;
    if (1 == rowNo) {
      txtTermA.setBackground(bkColor);
      txtTermB.setBackground(bkColor);
      txtTermC.setBackground(bkColor);

      txtNameAddress1.setBackground(bkColor);
      txtNameAddress2.setBackground(bkColor);
      txtNameAddress3.setBackground(bkColor);
    }
  }

  /**
   * Queries the IR56E record of the given entry into rsTempReturn3.
   * @param strStaffId String
   */
  void GetIR56EInfo(String strStaffId,
                    long lngCompanyId, long Entry_No
                    ) {
    // The connection is opened outside the inner try, so anything thrown while connecting is not
    // shown as a dialog. It propagates to the caller.
    myConnReturn3 = DBAccess.connect("");
    try {
      try {
        String strSQL = "select *  from " + "IR56E" + " where Entry_No = ? and Staff_HKId = ? and Company_Id = ?";
        prestmt1Return3 = myConnReturn3.prepareStatement(strSQL);
        // Entry_No is bound as its decimal string, for example 7 becomes "7".
        prestmt1Return3.setString(1, String.valueOf(Entry_No));

        prestmt1Return3.setString(2, strStaffId);

        // The (int) cast keeps only the low 32 bits, so a company id above Integer.MAX_VALUE binds
        // as a different number.
        prestmt1Return3.setInt(3, (int) lngCompanyId);

        rsTempReturn3 = prestmt1Return3.executeQuery();
      } catch (Exception e) {
        JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.getResouceString(
                                                  "MStaffInfo_IR56E_Info_Errorindatabase") +
                                              ": \n" + e.toString());
        // On failure the caller sees rsTempReturn3 as null and must check for that before reading.
        rsTempReturn3 = null;
      }
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Queries the IR56E records of the staff in the company into rsTempReturn.
   * @param strStaffId String
   */
  private void GetIR56EInfo(String strStaffId, long lngCompanyId) {
    String strSQL = "";

    myConnReturn = DBAccess.connect("");

    try {
      try {
        // This is cleared before querying, so a failed call never leaves the previous result in
        // place.
        rsTempReturn = null;

        strSQL = "select *  from " + "IR56E" + " where Staff_HKId = ? and Company_Id = ?";
        prestmt1Return = myConnReturn.prepareStatement(strSQL);
        prestmt1Return.setString(1, strStaffId);

        // The (int) cast keeps only the low 32 bits, so a company id above Integer.MAX_VALUE binds
        // as a different number.
        prestmt1Return.setInt(2, (int) lngCompanyId);

        rsTempReturn = prestmt1Return.executeQuery();
      } catch (Exception e) {
        JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.getResouceString(
                                                  "MStaffInfo_IR56E_Info_Errorindatabase") +
                                              ": \n" + e.toString());
        rsTempReturn = null;
      }
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   *Setting Max Length to the Content of the Controller.
   */
  private void setControlerContentLenth() {

    // These documents replace the ones given at declaration. Once this runs, the fields take up to
    // 10 characters of any kind.
    final int DOUBLE_LENGTH = 10;

    txtTermA.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtTermB.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtTermC.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));

    txtQE1ERPaidToLandLord.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE1EEPaidToLandLord.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE1RefundTOEE.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE1EEPaidTOER.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE2ERPaidToLandLord.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE2EEPaidToLandLord.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE2RefundTOEE.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));
    txtQE2EEPaidTOER.setDocument(new JLimitedLengthDoucument(DOUBLE_LENGTH));

  }

  /**
   * Checks that the from date is not after the to date; empty or unparsable dates pass.
   */
  private boolean checkDateLogic(JTextField txtDateFrom, JTextField txtDateTo) {
    // If either date is empty, the pair passes, so a half-filled range is accepted.
    if (txtDateFrom.getText() == null || txtDateFrom.getText().equals("") ||
        txtDateTo.getText() == null || txtDateTo.getText().equals("")) {
      return true;
    } else {
      // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over into
      // the next month or year instead of failing. Text after a matched date is ignored.
      SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
      Date _from = null, to = null;
      try {
        _from = sdf.parse(txtDateFrom.getText());
        to = sdf.parse(txtDateTo.getText());

        // Equal dates pass, so a one-day range is valid.
        if (_from.compareTo(to) <= 0) {
          return true;
        } else {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "MStaffInfo_IR56E_Info_Validate_date_try"));
          return false;
        }
      } catch (Exception ex) {
        // An unparsable date is logged only and falls through to return true. Malformed input
        // never blocks the caller.
        ex.printStackTrace();
      }
    }
    return true;
  }

  /**
   * to set Background color of window
   * @param bkColor Color
   */
  private void SetDataEnableAndColor(Color bkColor, int rowNo) {
    if (bkColor == this.getBackground()) {
      bkColor = Color.white;
    }

    // In row 1, the terms and name/address lines always stay white, while the QE1 group and
    // txtCommencement take bkColor.
    if (1 == rowNo) {
      txtTermA.setBackground(Color.white);
      txtTermB.setBackground(Color.white);
      txtTermC.setBackground(Color.white);

      txtQE1.setBackground(bkColor);
      txtQE1Addr1.setBackground(bkColor);
      txtQE1Addr2.setBackground(bkColor);
      txtQE1Addr3.setBackground(bkColor);

      cmbQE1QuarType.setBackground(bkColor);

      txtQE1From.setBackground(bkColor);
      txtQE1To.setBackground(bkColor);

      txtQE1ERPaidToLandLord.setBackground(bkColor);
      txtQE1EEPaidToLandLord.setBackground(bkColor);
      txtQE1RefundTOEE.setBackground(bkColor);
      txtQE1EEPaidTOER.setBackground(bkColor);

      txtCommencement.setBackground(bkColor);
      txtNameAddress1.setBackground(Color.white);
      txtNameAddress2.setBackground(Color.white);
      txtNameAddress3.setBackground(Color.white);
    }
    if (2 == rowNo) {
      txtQE2.setBackground(bkColor);
      txtQE2Addr1.setBackground(bkColor);
      txtQE2Addr2.setBackground(bkColor);
      txtQE2Addr3.setBackground(bkColor);

      cmbQE2QuarType.setBackground(bkColor);

      txtQE2From.setBackground(bkColor);
      txtQE2To.setBackground(bkColor);

      txtQE2ERPaidToLandLord.setBackground(bkColor);
      txtQE2EEPaidToLandLord.setBackground(bkColor);
      txtQE2RefundTOEE.setBackground(bkColor);
      txtQE2EEPaidTOER.setBackground(bkColor);
    }

    if (3 == rowNo) {
      bkColor = Color.white;
      txtTermA.setBackground(bkColor);
      txtTermB.setBackground(bkColor);
      txtTermC.setBackground(bkColor);

      txtCommencement.setBackground(bkColor);
      txtNameAddress1.setBackground(bkColor);
      txtNameAddress2.setBackground(bkColor);
      txtNameAddress3.setBackground(bkColor);
    }
    // refresh the combo boxes so that the new colours are shown
    cmbQE1QuarType.updateUI();
    cmbQE2QuarType.updateUI();
  }

  /**
   * Disables every control of row 1 or 2, including its copy-address button, whatever bln is.
   */
  private void SetEnable(boolean bln, int rowNo) {
    if (1 == rowNo) {
      txtQE1.setEnabled(false);
      txtQE1Addr1.setEnabled(false);
      txtQE1Addr2.setEnabled(false);
      txtQE1Addr3.setEnabled(false);
      copy_address_to_qe1_jbutton.setEnabled(false);
      cmbQE1QuarType.setEnabled(false);
      txtQE1From.setEnabled(false);
      txtQE1To.setEnabled(false);
      txtQE1ERPaidToLandLord.setEnabled(false);
      txtQE1EEPaidToLandLord.setEnabled(false);
      txtQE1RefundTOEE.setEnabled(false);
      txtQE1EEPaidTOER.setEnabled(false);
    }
    if (2 == rowNo) {
      txtQE2.setEnabled(false);
      txtQE2Addr1.setEnabled(false);
      txtQE2Addr2.setEnabled(false);
      txtQE2Addr3.setEnabled(false);
      copy_address_to_qe2_jbutton.setEnabled(false);
      cmbQE2QuarType.setEnabled(false);
      txtQE2From.setEnabled(false);
      txtQE2To.setEnabled(false);
      txtQE2ERPaidToLandLord.setEnabled(false);
      txtQE2EEPaidToLandLord.setEnabled(false);
      txtQE2RefundTOEE.setEnabled(false);
      txtQE2EEPaidTOER.setEnabled(false);
    }
  }
}
