package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56E;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class FStaffInfo_IR56E extends JInternalFrame implements Printable {

  MStaffInfo_IR56E logic = null;
  ResultSet rst = null;

  int intAction_Type = 0;

  String Staff_HKId = "1001";
  long Company_Id = 1003;

  int[] EntryNoList;
  int preQuarterProvide = 0;
  boolean NoToYes = false;

  JPanel jPanel1 = new JPanel();
  JTextField txtStaffName = new JTextField();
  JTextField txtCompanyName = new JTextField();
  JComboBox cboParticulars = new JComboBox();
  JPanel jPanel4 = new JPanel();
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
  JTextField txtQE1Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0); //Address 1
  JTextField txtQE1Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0); //Address 2
  JTextField txtQE1Addr3 = new JTextField(new JLimitedLengthDoucument(35), "", 0); //Address 3

  JTextField txtQE1EEPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE1ERPaidToLandLord = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE1RefundTOEE = new JTextField(new JAslNumberDocument(7, 2), "", 0);
  JTextField txtQE1EEPaidTOER = new JTextField(new JAslNumberDocument(7, 2), "", 0);

  
  JComboBox cmbQE1QuarType = new JComboBox();

  JTextField txtQE1 = new JTextField();


  JAslButton copy_address_to_qe2_jbutton = new JAslButton();
  JTextField txtQE2Addr1 = new JTextField(new JLimitedLengthDoucument(45), "", 0); //Address 1
  JTextField txtQE2Addr2 = new JTextField(new JLimitedLengthDoucument(45), "", 0); //Address 2
  JTextField txtQE2Addr3 = new JTextField(new JLimitedLengthDoucument(305), "", 0); //Address 3


  JTextField txtQE2 = new JTextField();

  JAslButton cmdRemove = new JAslButton();

  void cmdUnsave_actionPerformed(ActionEvent e) {

    // Unsave disables both copy-address buttons and re-enables scrolling.
    copy_address_to_qe1_jbutton.setEnabled(false);
    copy_address_to_qe2_jbutton.setEnabled(false);
    ScrollBarE.setEnabled(true);

    String StrEntryNo1 = txtQE1.getText();
    String StrEntryNo2 = txtQE2.getText();
    // -99 means the row had no entry number. Rows left at -99 are not reloaded.
    int row1EntryNo = -99;
    int row2EntryNo = -99;
    int rowNo = -99;

    // Both rows are cleared before reloading, so a row with no entry number stays empty.
    this.SetDataToNull(1);
    txtQE1.setText("");

    this.SetDataToNull(2);
    txtQE2.setText("");

    // The list and count are read again so the form matches what is stored after the unsave.
    EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id);
    long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);

    // Action type 1 has its own reload path. It resets intAction_Type to -99 before returning, so
    // the next call takes the general path below.
    if (intAction_Type == 1) {

      // With particulars at index 0 and entries on file, the same entry numbers that were on
      // screen before the unsave are reloaded.
      if ( (cboParticulars.getSelectedIndex() == 0) && (EntryNoList[0] != 0) && (NoToYes == false)) {
        if (!StrEntryNo1.equals("")) {
          row1EntryNo = Integer.parseInt(StrEntryNo1);
        }
        if (!StrEntryNo2.equals("")) {
          row2EntryNo = Integer.parseInt(StrEntryNo2);
        }
        if (row1EntryNo != -99) {
          this.refreshTableFields(row1EntryNo, 1);
        }

        if (row2EntryNo != -99) {
          this.refreshTableFields(row2EntryNo, 2);
        }
      }

      else if ( (1 == preQuarterProvide && cboParticulars.getSelectedIndex() == 1) || (NoToYes == true)) {

        // An EntryNoList whose first element is -99 loads no rows. A first element of 0 means no
        // IR56E entry exists, so the general record is shown with setNoQuarter and "No".
        if (EntryNoList[0] != -99) {

          // Arrays.binarySearch needs EntryNoList sorted ascending. Searching for its own first
          // element gives an index that holds that value, which is 0 when entry numbers are
          // unique.
          int i = Arrays.binarySearch(EntryNoList, EntryNoList[0]);
          if ( (EntryNoList[0] != 0) && (i >= 0)) {

            this.refreshTableFields(EntryNoList[i], 1);

            // Row 2 is filled only when more than one record exists.
            if ( recordCount > 1 && i + 1 <= recordCount) {
              this.refreshTableFields(EntryNoList[i + 1], 2);
            }
          }

          else if (EntryNoList[0] == 0) {

            try {
              
              this.GetIR56EInfo(Staff_HKId, Company_Id);
              // GetIR56EInfo leaves its result in rsTempReturn. rst is closed and cleared first,
              // then closeConn releases the statement and the connection.
              rst = rsTempReturn;
              if (rst.next()) {
                this.setNoQuarter(rst, "No");
              }
            }
            catch (Exception ee) {
              JAslMessagePane.showMessageDialog(FStaffInfo_IR56E.this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + ee.toString());
            }
            finally {
              if (rst != null) {
                try {
                  rst.close();
                  rst = null;
                }
                catch (Exception ee) {
                  ee.printStackTrace();
                }
              }
              this.closeConn();
            }

          }
          else {
            refreshTableFields(EntryNoList[0], 1);
          }
        }

      }

      else {
        this.refreshTableHead(0);
      }

      // Cleared so the next unsave does not take the NoToYes path again.
      NoToYes = false;
      cmdFind.setEnabled(true);
      cmdSave.setEnabled(false);
      cmdUnsave.setEnabled(false);

      cmdRemove.setEnabled(true);

      cmdExit.setEnabled(true);
      cmdDelete.setEnabled(true);
      cmdModify.setEnabled(true);

      cboParticulars.setEnabled(false);

      if (1 == cboParticulars.getSelectedIndex()) {
        cmdAdd.setEnabled(false);
      }

      else {
        cmdAdd.setEnabled(true);
      }

      if ( (0 == recordCount) || (0 == EntryNoList[0])) { // no IR56E;
        cboParticulars.setSelectedIndex(1);
        cmdAdd.setEnabled(true);
      }

      SetDataEnableAndColor(true, this.getBackground(), 1);
      SetComDataEnableAndColor(true, this.getBackground());
      SetDataEnableAndColor(true, this.getBackground(), 2);

      intAction_Type = -99;

      if (!txtQE1.getText().equals("")) {
        SetDataEnableAndColor(true, Color.green, 1);
        txtQE1.requestFocus();
      }
      CommonFunction.SetTextBoxColor(jPanel1, Color.gray);

      if ( (cboParticulars.getSelectedIndex() == 1) && (!txtStaffName.getText().equals("")) && (!jPanel4.isVisible())) {
        cmdDelete.setEnabled(false);
        cmdAdd.setEnabled(false);
      }

     
      return;
    }

    // i stays -1 when row 1 was empty, which skips the step-back branch below.
    int i = -1;
    if (!StrEntryNo1.equals("")) {
      row1EntryNo = Integer.parseInt(StrEntryNo1);
      i = Arrays.binarySearch(EntryNoList, row1EntryNo);
      // The bar runs from 1 to recordCount with an extent of 1, so its value stays between 1 and
      // recordCount - 1. With 3 records the value is 1 or 2, and ScrollBarE_adjustmentValueChanged
      // shows EntryNoList[value - 1] and EntryNoList[value].
      ScrollBarE.setMaximum( (int) recordCount);
      if (recordCount > 0) {
        ScrollBarE.setVisibleAmount(1);
        ScrollBarE.setMinimum(1);
      }
    }

    if (EntryNoList[0] != -99) {

      if (EntryNoList[0] != 0 && i > 0) {
        // The rows step back one entry from the old row 1. With EntryNoList {3, 5, 8} and row 1
        // holding 8, i is 2, so row 1 shows 5 and row 2 shows 8. When i is 0 or -1, this branch is
        // skipped and the first entry is shown instead.
        this.refreshTableFields(EntryNoList[i - 1], 1);

        if (recordCount > 1 && i + 1 <= recordCount) {
          this.refreshTableFields(EntryNoList[i], 2);
        }
      }

      else if (EntryNoList[0] == 0) {

        try {
          this.GetIR56EInfo(Staff_HKId, Company_Id);
          rst = rsTempReturn;
          if (rst.next()) {
            this.setNoQuarter(rst, "No");
          }
        }
        catch (Exception ee) {
          JAslMessagePane.showMessageDialog(FStaffInfo_IR56E.this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + ee.toString());
        }
        finally {
          if (rst != null) {
            try {
              rst.close();
              rst = null;
            }
            catch (Exception e3) {
              e3.printStackTrace();
            }
          }
          closeConn();
        }

      }
      else {
        this.refreshTableFields(EntryNoList[0], 1);
      }
    }

    ScrollBarE.updateUI();

    cmdAdd.setEnabled(true);

    if (recordCount > 0 ) {
      cmdDelete.setEnabled(true);

      cmdRemove.setEnabled(true);

      cmdModify.setEnabled(true);
    }
    cmdFind.setEnabled(true);

    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);

    // With no records, the whole form is cleared, the quarter panel is hidden, and Modify, Delete
    // and Find are disabled.
    if (0 == recordCount) {
      txtQE1.setText("");
      txtQE2.setText("");
      this.jPanel4.setVisible(false);

      this.SetDataToNullAndEnble(3, false);

      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);
      cmdFind.setEnabled(false);

      txtStaffName.setText("");
      txtCompanyName.setText("");
      txtCommencement.setText("");
      this.clearHeads();

      SetComDataEnableAndColor(false, this.getBackground());
    }

    if (this.jPanel4.isVisible()) {
      // A green number field marks the row that was selected. Color.green and Color.GREEN are the
      // same constant, so the reference test matches either.
      if (txtQE1.getBackground() == Color.GREEN) {
        SetDataEnableAndColor(true, this.getBackground(), 2);
      }
      if (txtQE2.getBackground() == Color.GREEN) {
        SetDataEnableAndColor(true, this.getBackground(), 1);
        SetComDataEnableAndColor(true, this.getBackground());
        SetDataEnableAndColor(true, this.getBackground(), 2);

      }
    }

    cmdExit.setEnabled(true);
    cboParticulars.setEnabled(false);
 
    if (!jPanel4.isVisible()) {
      cmdDelete.setEnabled(false);
      if (recordCount > 0)
        SetComDataEnableAndColor(true, this.getBackground());
    }

    // No records, or a 0 first entry, forces particulars to index 1 and leaves Add available.
    if ( (0 == recordCount) || (0 == EntryNoList[0])) {

      cboParticulars.setSelectedIndex(1);
      cmdAdd.setEnabled(true);
    }

    // Index 1 with records already on file disables Add.
    if (1 == cboParticulars.getSelectedIndex() && recordCount > 0) {
      cmdAdd.setEnabled(false);
    }

    this.setDataEditable(false);

    if (!txtQE1.getText().equals("")) {
      SetDataEnableAndColor(true, Color.green, 1);
      txtQE1.requestFocus();
    }

    CommonFunction.SetTextBoxColor(jPanel1, Color.gray);

    // A staff shown at index 1 with the quarter panel hidden allows neither Delete nor Add.
    if ( (cboParticulars.getSelectedIndex() == 1) && (!txtStaffName.getText().equals("")) && (!jPanel4.isVisible())) {
      cmdDelete.setEnabled(false);
      cmdAdd.setEnabled(false);
    }

   
  }

  
  /**
   * Shared by GetIR56EInfo and closeConn. closeConn releases the result set, statement and
   * connection in that order, each in its own try so one failure does not skip the rest.
   */
  Connection myConnReturn = null;
  PreparedStatement prestmt1Return = null;
  ResultSet rsTempReturn = null;
  void closeConn() {
    try {
      if (rsTempReturn != null) {
        rsTempReturn.close();
        rsTempReturn = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (prestmt1Return != null) {
        prestmt1Return.close();
        prestmt1Return = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    try {
      if (myConnReturn != null) {
        myConnReturn.close();
        myConnReturn = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  NumberFormat formatter = new DecimalFormat("#######"); //rounds to a whole number

  /**
   * Returns true when the value, rounded to a whole number, exceeds 999999999. DecimalFormat
   * rounds half-even, so "999999999.5" becomes 1000000000 and returns true, while "999999999.4"
   * returns false. Blank input returns false.
   */
  boolean isOutOfLimit9(String strTemp) {
    if (strTemp.trim().equals(""))
      return false;
    double temp = Double.parseDouble(strTemp.trim());
    strTemp = formatter.format(temp);
    temp = Double.parseDouble(strTemp);
    if (temp > 999999999) {
      return true;
    }
    return false;
  }

  /**
   * The same close order and per-step error handling apply to this second set of handles.
   */
  Connection myConnReturn3 = null;
  PreparedStatement prestmt1Return3 = null;
  ResultSet rsTempReturn3 = null;
  void closeConn3() {
    try {
      if (rsTempReturn3 != null) {
        rsTempReturn3.close();
        rsTempReturn3 = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (prestmt1Return3 != null) {
        prestmt1Return3.close();
        prestmt1Return3 = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    try {
      if (myConnReturn3 != null) {
        myConnReturn3.close();
        myConnReturn3 = null;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Nothing is printed if the dialog is cancelled. Printer errors are shown in a dialog.
   */
  void cmdPrintScreen_actionPerformed(ActionEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();

    PageFormat page = job.defaultPage();
    page.setOrientation(PageFormat.PORTRAIT);
    job.setPrintable(this, page);
    boolean ok = job.printDialog();
    if (ok) {
      try {
        job.print();
      }
      catch (PrinterException ex) {
        JOptionPane.showMessageDialog(this, ex.toString(), "PrinterException", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  public int print(Graphics g, PageFormat format, int pagenum) {
    // Everything is drawn on a single page.
    if (pagenum > 0)
      return Printable.NO_SUCH_PAGE;

    // Translate the origin to be at the imageable corner.
    Graphics2D g2 = (Graphics2D) g;
    g2.translate(format.getImageableX(), format.getImageableY());

    // Calculate a scaling factor so that the components fit on the page
    Dimension size = super.getSize();
    double pageWidth = format.getImageableWidth();
    double pageHeight = format.getImageableHeight();
    // Width and height are scaled in turn. After the first scale, the page size is in unscaled
    // units, so the height test compares like with like. A 1000x500 frame on a 500x700 area gets
    // factor 0.5, and the page becomes 1000x1400.
    if (size.width > pageWidth) {
      double factor = pageWidth / size.width;
      g2.scale(factor, factor);
      pageWidth /= factor;
      pageHeight /= factor;
    }
    if (size.height > pageHeight) {
      double factor = pageHeight / size.height;
      g2.scale(factor, factor);
      pageWidth /= factor;
      pageHeight /= factor;
    }

    // Now, we can center the components on the page if they
    // don't fill it
    g2.translate( (pageWidth - size.width) / 2,
                 (pageHeight - size.height) / 2);

    // Draw a rectangle around the components
    g2.drawRect( -1, -1, size.width + 2, size.height + 2);

    // Print a title at the top
    g2.drawString(this.title, 0, -15);

    // Clip the components against the border rectangle
    // so that extra components aren't displayed
    g2.setClip(0, 0, size.width, size.height);

    // Print the components
    super.print(g);

    return Printable.PAGE_EXISTS;
  }

  /**
   * With one record, QUAR_PROV decides the layout: "NO" in any case shows the no-quarter view, and
   * any other value shows the first entry. With two records, both rows are filled whatever the bar
   * value. With more, the bar value picks the pair.
   */
  void ScrollBarE_adjustmentValueChanged(AdjustmentEvent e) {

    int lngEntryNo = -99;
    ResultSet rst = null;
    String strQuarters = null;

    EntryNoList = logic.GetIR56EEntryNoList(Staff_HKId, Company_Id); //Fill EntryNoList
    long recordCount = logic.GetRecordCountIR56E(Staff_HKId, Company_Id);
    lngEntryNo = ScrollBarE.getValue();

    if (recordCount == 1) {

      try {
        
        this.GetIR56EInfo(Staff_HKId, Company_Id);
        rst = rsTempReturn;
        if (rst != null && rst.next()) {

          strQuarters = rst.getString("QUAR_PROV");
          if (strQuarters.equalsIgnoreCase("NO")) {
            this.setNoQuarter(rst, strQuarters);
          }
          else {
            this.refreshTableFields(EntryNoList[0], 1);
          }
        }
      }
      catch (Exception ee) {
        JAslMessagePane.showMessageDialog(FStaffInfo_IR56E.this, WorkingEnvironment.getResouceString("MCompanyInfo_Info_Errorindatabase") + ": \n" + ee.toString());
      }
      finally {
        if (rst != null) {
          try {
            rst.close();
            rst = null;
          }
          catch (Exception e3) {
            e3.printStackTrace();
          }
        }
        this.closeConn();
      }
    }

    if (recordCount == 2) {

      this.refreshTableFields(EntryNoList[0], 1);
      this.refreshTableFields(EntryNoList[1], 2);
    }

    if (recordCount > 2) {
      this.refreshTableFields(EntryNoList[lngEntryNo - 1], 1);
      this.refreshTableFields(EntryNoList[lngEntryNo], 2);

    }

  }

  /**
   * The entry number field is never editable.
   */
  void txtQE1_focusGained(FocusEvent e) {
    this.SetfocusGained();
    txtQE1.setEditable(false);
  }

  void txtQE1Addr1_focusGained(FocusEvent e) {
    this.SetfocusGained();
    // Address and amount fields are editable only while Modify is disabled, and read-only
    // otherwise.
    if (cmdModify.isEnabled() == false)
      txtQE1Addr1.setEditable(true);
    else
      txtQE1Addr1.setEditable(false);
  }

  void txtQE1Addr2_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1Addr2.setEditable(true);
    else
      txtQE1Addr2.setEditable(false);
  }

  void txtQE1Addr3_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1Addr3.setEditable(true);
    else
      txtQE1Addr3.setEditable(false);
  }

  void txtQE1Addr3_actionPerformed(ActionEvent e) {

  }

  void cmbQE1QuarType_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      cmbQE1QuarType.setEnabled(true);
    else
      cmbQE1QuarType.setEnabled(false);
  }

  void txtQE1From_focusGained(FocusEvent e) {
    this.SetfocusGained();
  }

  void txtQE1To_focusGained(FocusEvent e) {
    this.SetfocusGained();
  }

  void txtQE1ERPaidToLandLord_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1ERPaidToLandLord.setEditable(true);
    else
      txtQE1ERPaidToLandLord.setEditable(false);
  }

  void txtQE1EEPaidToLandLord_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1EEPaidToLandLord.setEditable(true);
    else
      txtQE1EEPaidToLandLord.setEditable(false);

  }

  void txtQE1RefundTOEE_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1RefundTOEE.setEditable(true);
    else
      txtQE1RefundTOEE.setEditable(false);
  }

  void txtQE1EEPaidTOER_focusGained(FocusEvent e) {
    this.SetfocusGained();
    if (cmdModify.isEnabled() == false)
      txtQE1EEPaidTOER.setEditable(true);
    else
      txtQE1EEPaidTOER.setEditable(false);
  }

  /**
   * Row 2 fields use SetfocusGained2 instead of SetfocusGained.
   */
  void txtQE2_focusGained(FocusEvent e) {
    this.SetfocusGained2();
    txtQE2.setEditable(false);
  }

  void txtQE2_actionPerformed(ActionEvent e) {

  }

  void txtQE2Addr1_focusGained(FocusEvent e) {
    this.SetfocusGained2();
    if (cmdModify.isEnabled() == false)
      txtQE2Addr1.setEditable(true);
    else
      txtQE2Addr1.setEditable(false);
  }

  void txtQE2Addr1_actionPerformed(ActionEvent e) {

  }

  void txtQE2Addr2_focusGained(FocusEvent e) {
    this.SetfocusGained2();
    if (cmdModify.isEnabled() == false)
      txtQE2Addr2.setEditable(true);
    else
      txtQE2Addr2.setEditable(false);
  }

  /**
   * Runs on focus loss but applies the same row 2 focus handling and Modify-based editability as
   * the focus-gained handlers.
   */
  void txtQE2Addr3_focusLost(FocusEvent e) {
    this.SetfocusGained2();
    if (cmdModify.isEnabled() == false)
      txtQE2Addr3.setEditable(true);
    else
      txtQE2Addr3.setEditable(false);
  }

}
