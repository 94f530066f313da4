package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.payroll.MStaffInfo_IR56B;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Arrays;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

/**
 * Internal frame that shows two entry rows at a time, scrolled with jScrollBar1, and prints itself
 * as a single page.
 */
public class FStaffInfo_IR56B
    extends JInternalFrame implements Printable {
  JPanel jPanel1 = new JPanel();
  JTextField txtStaffName = new JTextField(new JLimitedLengthDoucument(76), "", 75);
  JTextField txtCompanyName = new JTextField(new JLimitedLengthDoucument(70), "", 70);
  JComboBox cmbProvided = new JComboBox(strYN);
  JTextField txtRemark1 = new JTextField(new JAslChineseDocument(20), "", 20);
  JTextField txtRemark2 = new JTextField(new JAslChineseDocument(20), "", 20);
  JTextField txtRemark3 = new JTextField(new JAslChineseDocument(20), "", 20);
  JAslButton cmdAdd = new JAslButton();
  JAslButton cmdModify = new JAslButton();
  JAslButton cmdDelete = new JAslButton();
  JAslButton cmdFind = new JAslButton();
  JAslButton cmdSave = new JAslButton();
  JAslButton cmdUnSave = new JAslButton();
  JAslButton cmdExit = new JAslButton();
  JPanel jPanel4 = new JPanel();
  JTextField txtQ1 = new JTextField();
  JTextField txtQ1Addr1 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
  int intProvider = 1;
  boolean NoToYes = false;
  String strQ2forLori = "";
  String strQ1forLori = "";
  boolean blnChangeProvider = false;
  boolean blnIsInEdit = false;
  int currentRowSelected = 0;
  JComboBox cmbQ1QuarType = new JComboBox();
  String Staff_HKId;
  int Company_Id;
  String Staff_Name;
  String Company_Name;
  String strAction = null;
  int[] EntryNoList;
  /**
   * Field initialisers run before any constructor body, so this is built with Staff_HKId still
   * null and Company_Id 0. The calls below therefore pass both values explicitly.
   */
  MStaffInfo_IR56B ir56B = new MStaffInfo_IR56B(Staff_HKId, Company_Id);
  /**
   * -1 means no row is being edited; 1 or 2 names the row that cmdModify opened.
   */
  int cursorRow = -1;
  String preQuarterProvide = "Yes";
  int firstIntoPageHaveData = 0;
  boolean addRow1 = false;
  boolean addRow2 = false;
  boolean modifyRow1 = false;
  boolean modifyRow2 = false;
  /**
   * -99 stays until a delete stores the real record count here.
   */
  long IR56BCount = -99;
  JComboBox cmbQ2QuarType = new JComboBox();
  JTextField txtQ2Addr1 = new JTextField(new JLimitedLengthDoucument(44), "", 0);
  JTextField txtQ2 = new JTextField();
  JScrollBar jScrollBar1 = new JScrollBar();
  JAslButton cmdRemove = new JAslButton();

  void cmdDelete_actionPerformed(ActionEvent e) {
    String strEntryNo = "";
    firstIntoPageHaveData = 2;

    // A row counts as selected only when its entry-number field's background is the Color.GREEN
    // constant itself. If both rows are green, the user is asked twice and row 2's entry number is
    // the one used.
    if (txtQ1.getBackground() == Color.GREEN) {
      strEntryNo = txtQ1.getText();
      if (JOptionPane.NO_OPTION == JAslOptionPane.showConfirmDialog(WorkingEnvironment.
          getResouceString("FStaffInfo_IR56B_Info_Delete_AskConfirm"))) {
        return;
      }

    }

    if (txtQ2.getBackground() == Color.GREEN) {
      strEntryNo = txtQ2.getText();
      if (JOptionPane.NO_OPTION == JAslOptionPane.showConfirmDialog(WorkingEnvironment.
          getResouceString("FStaffInfo_IR56B_Info_Delete_AskConfirm"))) {
        return;
      }

    }
    if (strEntryNo.equals("")) {
      String message = WorkingEnvironment.
          getResouceString("FStaffInfo_IR56B_Info_cannot_del_null");
      int messageType = JOptionPane.INFORMATION_MESSAGE;
      JAslMessagePane.showMessageDialog(this,
                                     message);
    }
    else {
      // The entry-number field must hold plain decimal digits, or this throws
      // NumberFormatException.
      long lngEntryNo = Long.parseLong(strEntryNo, 10);
      int rtn = -1;
      long recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
      // With only one record left, it is not deleted. UpdateLastRecordToHeadRecord turns it into
      // the head record instead.
      if (1L == recordCount) {
        rtn = ir56B.UpdateLastRecordToHeadRecord(Staff_HKId, Company_Id);
      }
      else {
        rtn = ir56B.DeleteFromIR56B(Staff_HKId, Company_Id, lngEntryNo);
      }

      // The fields are reloaded only when the call returns 1; any other result leaves the display
      // as it was.
      if (1 == rtn) {
        ClearDataFields(1);
        txtQ1.setText("");
        ClearDataFields(2);
        txtQ2.setText("");
        EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
        setDataFieldsEditableAndBKColor(true, getBackground(), 1);
        setDataFieldsEditableAndBKColor(true, getBackground(), 2);
        setDataHeadEditAndBKColor(true, getBackground());

        recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
        IR56BCount = recordCount;
        jScrollBar1.setMaximum( (int) recordCount);
        if (recordCount > 1L) {
          // recordCount > 1 is taken to mean EntryNoList has at least two entries to show in rows
          // 1 and 2.
          refreshTableFields(EntryNoList[0], 1);
          refreshTableFields(EntryNoList[1], 2);
          cmdRemove.setEnabled(true);
          txtStaffName.setText(Staff_Name);
          txtCompanyName.setText(Company_Name);
          txtCompanyName.moveCaretPosition(0);
          txtStaffName.moveCaretPosition(0);
        }
        else {
          ClearDataFields(2);
          txtQ2.setText("");
          if (1L == recordCount) {
            refreshTableFields(EntryNoList[0], 1);
            cmdRemove.setEnabled(true);
            txtStaffName.setText(Staff_Name);
            txtCompanyName.setText(Company_Name);
            txtCompanyName.moveCaretPosition(0);
            txtStaffName.moveCaretPosition(0);
          }
          else {
            cmdRemove.setEnabled(false);
            txtStaffName.setText("");
            txtCompanyName.setText("");
          }

        }

      }

      recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
      // An entry number of 0 in the first slot is handled like having no records. When the count
      // is 0, EntryNoList[0] is not evaluated.
      if (0L == recordCount || 0 == EntryNoList[0]) {
        cmbProvided.setSelectedIndex(1);
        cmbProvided.setEnabled(false);
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        ClearDataFields(1);
        ClearDataFields(2);
        txtQ1.setText("");
        txtQ2.setText("");
      }
      // Index 1 is the choice set whenever preQuarterProvide is not "Yes". In that state no entry
      // numbers are shown.
      if (1 == cmbProvided.getSelectedIndex()) {
        txtQ1.setText("");
        txtQ2.setText("");
      }
      setDataHeadEditAndBKColor(false, getBackground());
      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);

      if (0L == recordCount) {
        ClearRemarks();
      }

      if (recordCount >= 1L) {
        cmdModify.setEnabled(true);

      }
      else {
        cmdModify.setEnabled(false);
      }
      setDataEditable(false);
      if (intProvider == 0) {
        jPanel4.setVisible(false);
      }
      else {
        jPanel4.setVisible(true);
      }

      // Row 1 is re-selected by colouring it green, so a following Modify or Delete acts on it.
      if (! (txtQ1.getText().equals(""))) {
        setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
        setDataFieldsEnableAndBKColor(true, Color.GREEN, 1);
        txtQ1Addr1.requestFocus();
      }
      currentRowSelected = 2;
      blnIsInEdit = false;
    }
  }

  void cmdModify_actionPerformed(ActionEvent e) {

    // These are kept so cmdUnSave can reload both rows if the provider is changed during this
    // edit.
    strQ2forLori = txtQ2.getText().trim();
    strQ1forLori = txtQ1.getText().trim();
    String strEntryNo = "";
    firstIntoPageHaveData = 2;
    cursorRow = -1;
    if (txtQ1.getBackground() == Color.GREEN) {
      currentRowSelected = 1;
      strEntryNo = txtQ1.getText();
      if (strEntryNo.equals("")) {
        String message = WorkingEnvironment.
            getResouceString("FStaffInfo_IR56B_Info_CannotModifyNullRecord");
        int messageType = JOptionPane.INFORMATION_MESSAGE;
        JAslMessagePane.showMessageDialog(this,
                                       message);
        return;
      }

      modifyRow1 = true;
      cursorRow = 1;
      txtQ1.setEnabled(false);
      setDataFieldsEditableAndBKColor(false, getBackground(), 2);
      cmbQ2QuarType.setEnabled(false);
      cmbQ1QuarType.setEnabled(true);
      txtQ1Addr1.requestFocus(true);
      txtQ1Addr1.setEditable(true);
    }

    if (txtQ2.getBackground() == Color.GREEN) {
      currentRowSelected = 2;
      strEntryNo = txtQ2.getText();
      if (strEntryNo.equals("")) {
        cmdModify.setEnabled(false);
        String message = WorkingEnvironment.
            getResouceString("FStaffInfo_IR56B_Info_CannotModifyNullRecord");
        int messageType = JOptionPane.INFORMATION_MESSAGE;
        JAslMessagePane.showMessageDialog(this,
                                       message);
        return;
      }

      modifyRow2 = true;
      cursorRow = 2;
      txtQ2.setEnabled(false);

      setDataFieldsEditableAndBKColor(false, getBackground(), 1);

      cmbQ1QuarType.setEnabled(false);
      cmbQ2QuarType.setEnabled(true);
      cmbQ1QuarType.setEditable(false);

      cmbQ2QuarType.setEditable(false);

      txtQ2Addr1.requestFocus(true);
      txtQ2Addr1.setEditable(true);
    }

    long recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
    // Without a selected row, Modify is refused only when index 0 is chosen. With index 1, the
    // header alone can be edited.
    if (cursorRow < 0 && 0 == cmbProvided.getSelectedIndex()) {
      String message = WorkingEnvironment.
          getResouceString("FStaffInfo_IR56B_Info_MustSelectRecord");
      int messageType = JOptionPane.INFORMATION_MESSAGE;
      JAslMessagePane.showMessageDialog(this,
                                     message);
      return;
    }
    blnIsInEdit = true;
    cmdModify.setEnabled(false);
    // The scrollbar stays disabled while editing so the displayed rows cannot change under the
    // edit; cmdUnSave re-enables it.
    jScrollBar1.setEnabled(false);
    cmbProvided.setEnabled(true);
    strAction = "Modify";
    jScrollBar1.setMaximum( (int) recordCount);
    cmdRemove.setEnabled(false);
    cmdDelete.setEnabled(false);
    cmdAdd.setEnabled(false);
    cmdFind.setEnabled(false);
    cmdExit.setEnabled(true);
    cmdSave.setEnabled(true);
    cmdUnSave.setEnabled(true);
    txtRemark1.setEditable(true);
    txtRemark2.setEditable(true);
    txtRemark3.setEditable(true);
    setDataHeadEditAndBKColor(true, Color.GREEN);
    if (2 == cursorRow) {
      txtQ2Addr1.requestFocus(true);
    }

    if (1 == cursorRow) {
      txtQ1Addr1.requestFocus(true);
    }
    // Exit is enabled above and then disabled here, so it ends disabled for the duration of the
    // edit.
    cmdExit.setEnabled(false);
    if (intProvider == 0) {
      jPanel4.setVisible(false);
    }
    else {
      jPanel4.setVisible(true);
    }
    CommonFunction.SetTextBoxColor(jPanel1, Color.black);
  }

  void cmdUnSave_actionPerformed(ActionEvent e) {
    NoToYes = false;
    int row1EntryNo = -99;
    int row2EntryNo = -99;
    int rowNo = -99;
    jScrollBar1.setEnabled(true);
    addRow1 = false;
    addRow2 = false;
    modifyRow1 = false;
    modifyRow2 = false;
    firstIntoPageHaveData = 2;
    // rowNo ends as 2 if row 2 holds an entry, otherwise 1 if row 1 does, otherwise -99.
    if (strAction.equals("Modify") || strAction.equals("Add")) {
      String StrEntryNo1 = txtQ1.getText();
      if (! (StrEntryNo1.equals(""))) {
        row1EntryNo = Integer.parseInt(StrEntryNo1);
        rowNo = 1;
      }
      String StrEntryNo2 = txtQ2.getText();
      if (! (StrEntryNo2.equals(""))) {
        row2EntryNo = Integer.parseInt(StrEntryNo2);
        rowNo = 2;
      }
    }

    System.out.println(1);
    EntryNoList = ir56B.GetIR56BEntryNoList(Staff_HKId, Company_Id);
    System.out.println(2);
    long recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
    System.out.println(3);
    jScrollBar1.setMaximum( (int) recordCount);
    jScrollBar1.updateUI();
    //Set the VaLue OF THE scollbar acording to the cursor position...
    if (strAction.equals("Add") && 2 == rowNo) {
      // binarySearch needs EntryNoList sorted ascending and returns a negative value when
      // row1EntryNo is absent. For example, with {3, 5, 8} and row1EntryNo 5, i is 1, the
      // scrollbar goes to 2, and the rows show 3 and 5.
      int i = Arrays.binarySearch(EntryNoList, row1EntryNo);

      if (i + 1 <= recordCount) {
        jScrollBar1.setValue(i + 1);
      }

      if (i > 0) {
        System.out.println(4);
        refreshTableFields(EntryNoList[i - 1], 1);
        if (i + 1 <= recordCount) {
          System.out.println(5);
          refreshTableFields(EntryNoList[i], 2);
        }
        else {
          ClearDataFields(2);
          txtQ2.setText("");
        }
      }
      if (0 == i) {
        System.out.println(6);
        refreshTableFields(EntryNoList[i], 1);
        ClearDataFields(2);
        txtQ2.setText("");
      }

      // Row 1's entry is not in the list, so it is reloaded directly by its number and row 2 is
      // emptied.
      if (i < 0) {
        System.out.println(7);
        refreshTableFields(row1EntryNo, 1);
        ClearDataFields(2);
        txtQ2.setText("");
      }

    }

    // An add on row 1 is abandoned by clearing both rows and returning the scrollbar to its first
    // position.
    if (strAction.equals("Add") && 1 == rowNo) {
      ClearDataFields(1);
      ClearDataFields(2);
      txtQ2.setText("");
      txtQ1.setText("");
      jScrollBar1.setValue(1);
    }

    if (strAction.equals("Modify")) {
      System.out.println(8);
      refreshTableFields(row1EntryNo, 1);
      System.out.println(9);
      refreshTableFields(row2EntryNo, 2);
    }

    cmdAdd.setEnabled(true);
    cmdDelete.setEnabled(false);
    cmdModify.setEnabled(false);
    cmdExit.setEnabled(true);
    cmdFind.setEnabled(true);
    cmdSave.setEnabled(false);
    cmdUnSave.setEnabled(false);
    System.out.println(10);
    recordCount = ir56B.GetRecordCountIR56B(Staff_HKId, Company_Id);
    if (0L == recordCount) {
      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);

      ClearDataFields(1);
      txtQ1.setText("");

      cmdRemove.setEnabled(false);
      txtStaffName.setText("");
      txtCompanyName.setText("");
      cmbProvided.setSelectedIndex(1);
      cmbProvided.setEnabled(false);
    }
    else {
      cmdRemove.setEnabled(true);
      txtStaffName.setText(Staff_Name);
      txtCompanyName.setText(Company_Name);
      txtCompanyName.moveCaretPosition(0);
      txtStaffName.moveCaretPosition(0);
      if (preQuarterProvide == null) {
        cmbProvided.setSelectedIndex( -1);
      }
      else if (preQuarterProvide.equals("Yes")) {
        cmbProvided.setSelectedIndex(0);
      }
      else {
        cmbProvided.setSelectedIndex(1);
      }

      cmdRemove.setEnabled(true);
    }
    // A lone record with entry number 0 is still shown in row 1.
    if (recordCount <= 1L && 0 == EntryNoList[0]) {
      System.out.println(11);
      refreshTableFields(EntryNoList[0], 1);
    }

    strAction = null;
    cursorRow = -1;
    cmbQ1QuarType.setEnabled(false);
    cmbQ2QuarType.setEnabled(false);
    cmbProvided.setEnabled(false);
    if (1 == cmbProvided.getSelectedIndex()) {
      txtQ1.setText("");
      txtQ2.setText("");
      refreshTableHead();
    }

    setDataFieldsEditableAndBKColor(false, getBackground(), 1);
    setDataFieldsEditableAndBKColor(false, getBackground(), 2);

    setDataFieldsEnableAndBKColor(true, getBackground(), 1);
    setDataFieldsEnableAndBKColor(true, getBackground(), 2);
    setDataHeadEditAndBKColor(false, getBackground());
    if (recordCount >= 1L) {
      cmdModify.setEnabled(true);
    }
    else {
      cmdModify.setEnabled(false);
    }
    System.out.println(12);
    setDataEditable(false);
    System.out.println(121);
    if (intProvider == 0) {
      jPanel4.setVisible(false);
    }
    else {
      jPanel4.setVisible(true);
    }
    // Only when the provider was changed during an edit are the rows reloaded from the numbers
    // saved by cmdModify.
    if (blnChangeProvider && blnIsInEdit) {
      if (! (strQ2forLori.equals(""))) {
        System.out.println(13);
        refreshTableFields(Long.parseLong(strQ2forLori), 2);
      }

      if (! (strQ1forLori.equals(""))) {
        System.out.println(14);
        refreshTableFields(Long.parseLong(strQ1forLori), 1);
      }

    }
    blnChangeProvider = false;
    blnIsInEdit = false;
    if (! (txtQ1.getText().equals(""))) {
      setDataFieldsEditableAndBKColor(true, Color.GREEN, 1);
      setDataFieldsEnableAndBKColor(true, Color.GREEN, 1);
      txtQ1Addr1.requestFocus();
      currentRowSelected = 1;
    }
    else {
      currentRowSelected = 0;
    }

    blnIsInEdit = false;
    CommonFunction.SetTextBoxColor(jPanel1, Color.gray);
    cmbQ2QuarType.setEnabled(false);

  }

  void cmbProvided_keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      // Escape in this combo box closes the whole frame.
      case KeyEvent.VK_ESCAPE:
        this.dispose();
        break;
    }

  }

  private void setControlerContentLenth() {
    int DOUBLE_LENGTH = 10;
  }

  void cmdPrintScreen_actionPerformed(ActionEvent e) {
    firstIntoPageHaveData = 2;
    PrinterJob job = PrinterJob.getPrinterJob();

    PageFormat page = job.defaultPage();

    page.setOrientation(PageFormat.PORTRAIT);

    job.setPrintable(this, page);

    // Printing starts only if the user confirms the print dialog. Printer errors are reported in a
    // message box instead of being thrown.
    if (job.printDialog()) {
      try {
        job.print();
      }
      catch (PrinterException ex) {
        JOptionPane.showMessageDialog(this,
                                      ex.toString(), "PrinterException",
                                      JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  public int print(Graphics g, PageFormat format, int pagenum) {
    // Everything fits on one page, so any later page index ends the job.
    if (pagenum > 0) {
      return Printable.NO_SUCH_PAGE;
    }

    Graphics2D g2 = (Graphics2D) g;
    g2.translate(format.getImageableX(), format.getImageableY());

    Dimension size = super.getSize();
    double pageWidth = format.getImageableWidth();
    double pageHeight = format.getImageableHeight();
    // After scaling, the page sizes are divided by the factor so they stay in the scaled units.
    // For example, a 1000-wide frame on a 500-wide page gives factor 0.5 and pageWidth 1000. The
    // height check then uses the already-scaled height, so both dimensions fit.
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

    // This centres the frame in the remaining page space.
    g2.translate( (pageWidth - size.width) / 2, (pageHeight - size.height) / 2);

    // The border sits one unit outside the frame, and the title is drawn 15 units above it.
    g2.drawRect( -1, -1, size.width + 2, size.height + 2);
    g2.drawString(this.title, 0, -15);
    g2.setClip(0, 0, size.width, size.height);
    // g2 is the same object as g, so the translation, scaling and clip above apply to this call.
    super.print(g);

    return Printable.PAGE_EXISTS;
  }

  void txtQ2_focusGained(FocusEvent e) {
  }

}
