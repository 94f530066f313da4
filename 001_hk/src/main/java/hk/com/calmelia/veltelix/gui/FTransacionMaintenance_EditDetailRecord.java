/*
 * Shows the detail entries of one transaction batch in an editable table inside an internal frame,
 * and lets the user add, modify, delete, find, save, discard and print them. The constructor loads
 * staff, reference and non-staff lists through an MTransacionMaintenance_EditDetailRecord object
 * and fills the read-only header from the company record. It then builds the table, using the
 * non-staff layout when the transaction code is AUTOPAY or COLLECTION and the staff layout
 * otherwise. The mode held in cmdFlag, together with selectedRow and existedRecordCount, decides
 * which cells are editable, how the selection listener follows or pins the selection, and what
 * Save and Delete do. Save validates rows with checkBeforeSave, copies cell values into
 * TTransactionEDD objects for the model object, rebuilds the table and header from storage and
 * asks the parent to refresh.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.entity.ENonstaffInfo;
import hk.com.calmelia.veltelix.entity.EStaffInfo;
import hk.com.calmelia.veltelix.entity.EUserRef;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.entity.TTransactionEDD;
import hk.com.calmelia.veltelix.exception.UserDefineRefException;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.demo.SteppedComboBox;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_EditDetailRecord;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_TransREFInfo;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;
import hk.com.calmelia.veltelix.mas.MTransactionNegativeValidation;
import hk.com.calmelia.veltelix.util.CheckOp;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Extends JInternalFrame so it can sit on WorkingEnvironment.desktopPane, and implements Printable
 * so that print() can render the frame itself onto a page.
 */
public class FTransacionMaintenance_EditDetailRecord
    extends JInternalFrame implements Printable{

  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JLabel lblTransaction = new JLabel();
  JLabel lblShowing = new JLabel();
  JLabel lblBatchNumber = new JLabel();
  JTextField txtBatchNumber = new JTextField();
  JLabel lblContactPerson = new JLabel();
  JTextField txtContactPerson = new JTextField();
  JLabel lblTelephone = new JLabel();
  JTextField txtTelephone = new JTextField();
  JTextField txtCompanyName = new JTextField();
  JLabel lblCompanyName = new JLabel();
  JLabel lblExecution = new JLabel();
  JTextField txtExecutionDate = new JTextField();
  JTextField txtAccountNo = new JTextField();
  JLabel lblAccountNo = new JLabel();
  JLabel lblTotalNo = new JLabel();
  JTextField txtTotalNo = new JTextField();
  JTextField txtAccountName = new JTextField();
  JLabel lblAccountName = new JLabel();
  Border border1;
  JScrollPane jScrollPane1 = new JScrollPane();
  Border border2;
  JPanel jPanel4 = new JPanel();
  JCheckBox chkTaxReturn = new JCheckBox();
  JCheckBox chkFile = new JCheckBox();
  JLabel lblTotal = new JLabel();
  JTextField txtTotalBelow = new JTextField();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JTextField txtTransactionCode = new JTextField();
  JTextField currency_j_text_field = new JTextField();
  JTextField txtTotalAmount = new JTextField();
  JLabel lblTotalAmount = new JLabel();
  JLabel lblTranCode = new JLabel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel jPanel5 = new JPanel();
  JAslButton cmdPrint = new JAslButton();
  JAslButton cmdAdd = new JAslButton();
  JAslButton cmdDelete = new JAslButton();
  JAslButton cmdFind = new JAslButton();
  JAslButton cmdSave = new JAslButton();
  JAslButton cmdModify = new JAslButton();
  JAslButton cmdUnsave = new JAslButton();
  JAslButton cmdExit = new JAslButton();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  GridBagLayout gridBagLayout6 = new GridBagLayout();
  /**
   * Staff combo used as the editor of column 1 in the staff layout. It is created by
   * comboStaffNameInit on each staff rebuild and stays null in the non-staff layout, so code that
   * touches it first checks for null or for the AUTOPAY and COLLECTION codes.
   */
  SteppedComboBox cboStaffName = null;
  /**
   * Reference combo used as the editor of column 3 in both layouts; comboTransactionREFInit
   * recreates it on every table rebuild.
   */
  SteppedComboBox cboTransactionReference = null;
  /**
   * Account-name combo for column 4 of the non-staff layout, holding ENonstaffInfo items; it is
   * recreated on each non-staff rebuild.
   */
  JComboBox cboNonstaffACName = null;
  JCheckBox chkPay = new JCheckBox();

  /**
   * Row being worked on. In normal mode the selection listener copies the table selection here,
   * and in modify or add mode the listener moves the selection back to it. Modify, Delete and Save
   * read this field instead of asking the table.
   */
  int selectedRow = -1;
  int selectedColumn = -1;
  /**
   * Number of rows loaded from storage when the table was built; rows at this index and above are
   * unsaved rows created in add mode. Deleting a saved row lowers it by one.
   */
  int existedRecordCount = 0;
  ListSelectionModel selectionModel = null;
  JTable tblTransaction = null;
  long transactionBatchID;
  int companyID;
  java.sql.Date executeDate = null;
  /**
   * Row that was selected when Save was pressed, restored after the table is rebuilt.
   */
  int UISelectedRow = 0;
  /**
   * Index into listStaffInfo of the staff whose HKID matches the row being modified; it keeps its
   * previous value when no entry matches.
   */
  int UICboSelected = 0;
  /**
   * Editor for the amount column; values from it arrive in the table as Strings, which
   * checkBeforeSave parses.
   */
  JFormattedTextField tblTxtAmoun = null;
  private int cmdFlag = 0;
  // 0.NONE 1.ADD 2.MODIFY

  private static final int CMD_NONE = 0;
  private static final int CMD_ADD = 1;
  private static final int CMD_MODIFY = 2;

  /**
   * Supplies the lists, table rows, totals and next entry number, and stores adds, modifies and
   * deletes for the batch and company given to the constructor.
   */
  MTransacionMaintenance_EditDetailRecord mTransacionMaintenance_EditDetailRecord = null;
  ResultSet resultSet = null;
  /**
   * Column headers, built on the first table build and reused by every rebuild because both
   * builders only create them while the field is null.
   */
  Vector vecColumnNames = null;
  /**
   * Model of the current table; every rebuild replaces it with a new TransactionTable.
   */
  DefaultTableModel defaultTableModel = null;
  /**
   * The staff, reference and non-staff lists are loaded once in the constructor, and rebuilds
   * after Save or Clear reuse them.
   */
  java.util.ArrayList listStaffInfo = null;
  java.util.ArrayList listREFInfo = null;
  java.util.ArrayList listNonStaffInfo = null;
  WorkingEnvironment environment = new WorkingEnvironment();

  /**
   * Parent screen told to refresh() after a save or a deletion from storage; it may be null, and
   * each call is guarded.
   */
  Refreshable father;
  /**
   * Shared frame returned by getInstance.
   */
  private static FTransacionMaintenance_EditDetailRecord instance = null;

  /**
   * Returns the existing frame while it is still visible, ignoring the arguments in that case.
   * Once the frame has been disposed or hidden, a new one is built for the given batch, so only
   * one such frame shows at a time.
   */
  public static synchronized FTransacionMaintenance_EditDetailRecord
      getInstance(long transactionBatchID, int companyID,
                  java.sql.Date executeDate,
                  long totalNo, double totalAmoun,
                  FTransactionMaintenance father) {
    if (instance == null || !instance.isVisible()) {
      instance = new FTransacionMaintenance_EditDetailRecord
          (transactionBatchID, companyID, executeDate, totalNo, totalAmoun,
           father);
    }
    return instance;
  }

  /**
   * The order of the setup steps matters. controllerInit fills txtTransactionCode, which tableInit
   * reads to choose the layout. setControllerText runs before tableInit so that the entry-count
   * message written by the table build is not replaced by the plain resource text. An exception
   * from jbInit through setFormIcon is printed, and the frame is then not added to the desktop.
   */
  public FTransacionMaintenance_EditDetailRecord(long transactionBatchID,
                                                 int companyID,
                                                 java.sql.Date executeDate,
                                                 long totalNo, double totalAmoun,
                                                 Refreshable father) {
    // jbInit later calls setResizable(true), so the frame ends up resizable despite the false
    // passed here.
    super("Transaction Maintenance  Edit Detail Record", false, true);
    // not resizable, closable

    this.mTransacionMaintenance_EditDetailRecord = new
        MTransacionMaintenance_EditDetailRecord(transactionBatchID,
                                                companyID);
    this.transactionBatchID = transactionBatchID;
    this.companyID = companyID;
    this.executeDate = executeDate;

    // The staff list is requested for the company, while the reference and non-staff lists are
    // requested without arguments.
    listStaffInfo = mTransacionMaintenance_EditDetailRecord.getStaffInfo(
        companyID);
    listREFInfo = mTransacionMaintenance_EditDetailRecord.getREFInfo();
    listNonStaffInfo = mTransacionMaintenance_EditDetailRecord.getNonstaffInfo();

    this.father = father;
    // Disposing on close makes the frame invisible, which lets getInstance build a fresh frame the
    // next time it is asked.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    try {
      jbInit();

      controllerInit();

      // Fills the totals from the stored records before the table exists.
      calculateTotal();

      this.setControllerText ();
      this.tableInit();
      this.setFormIcon();

      WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the table for the current transaction code and sets the buttons for normal mode. The
   * constructor, Save and Clear call it, each time on a fresh table, so the mouse adapter at the
   * end is attached once per new table.
   */
  private void tableInit() {
    // AUTOPAY and COLLECTION, trimmed and compared without case, select the non-staff layout; any
    // other code, including an empty one, gets the staff layout.
    if (txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY") ||
        txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION")) {
      this.NonStaffTableInit();
    }
    else {
      this.staffTableInit();
    }

    // the following methods should be invoked after the tblTransaction
    // is created
    if (tblTransaction.getRowCount() < 1) {
      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);
      cmdFind.setEnabled(false);
    }
    else {
      cmdModify.setEnabled(true);
      cmdDelete.setEnabled(true);
      cmdFind.setEnabled(true);

      // Selecting row 0 fires the selection listener; when cmdFlag is CMD_NONE, as it is when
      // Clear calls this method, selectedRow becomes 0.
      tblTransaction.getSelectionModel().setSelectionInterval(0, 0);

    }
    // Nothing is pending right after a build, so Save and Clear start disabled.
    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);

    tblTransaction.addMouseListener(new
                                    FTransactionMaintenance_EditDetailRecord_tblTransaction_mouseAdapter(
        this));
  }

  /**
   * Builds the staff layout from getAllRecord(false): column 0 entry number, 1 staff, 2 HKID, 3
   * reference, 4 account name, 5 account number, 6 amount, and 7 and 8 the two Boolean flags read
   * by getTable_IsTran and getTable_IsPay.
   */
  private void staffTableInit() {

    if (vecColumnNames == null) {
      vecColumnNames = new Vector();
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader1"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader2"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader3"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader4"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader5"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader6"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader8")); // the amount (the template editor's order)
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader7"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader9"));
    }

    // false asks for staff rows; NonStaffTableInit passes true.
    Vector vecBody = mTransacionMaintenance_EditDetailRecord.getAllRecord(false);

    defaultTableModel = new TransactionTable(vecBody, vecColumnNames);

    tblTransaction = new JTable(defaultTableModel);
    tblTransaction.setBackground(Color.white);

    existedRecordCount = tblTransaction.getRowCount();

    selectionModel = tblTransaction.getSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // In modify mode any click snaps the lead back to the edited row. In add mode a click on a
    // saved row snaps back, while moving between new rows is followed. In normal mode the
    // selection is simply recorded in selectedRow.
    selectionModel.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (cmdFlag == CMD_MODIFY) {
          selectionModel.setLeadSelectionIndex(selectedRow);
        }
        else if (cmdFlag == CMD_ADD) {
          if (tblTransaction.getSelectedRow() < existedRecordCount) {
            selectionModel.setLeadSelectionIndex(selectedRow);
          }
          else {
            selectedRow = tblTransaction.getSelectedRow();
          }
          // Commits any open cell editor on each selection change in add mode, so the value typed
          // in the row being left reaches the model.
          stopTableEditing();
        }
        else {
          selectedRow = tblTransaction.getSelectedRow();
        }
      }
    });

    // Column reordering stays off because the code addresses cells by fixed column numbers through
    // JTable methods, which use view indices; with reordering off, view and model numbers match.
    JTableHeader header = tblTransaction.getTableHeader();
    header.setReorderingAllowed(false);

    existedRecordCount = tblTransaction.getRowCount();
    this.comboStaffNameInit();

    // The staff combo edits column 1, so once an edit ends the cell holds the chosen EStaffInfo
    // rather than a String.
    tblTransaction.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(
        cboStaffName));

    cboStaffName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        // fill HKID, account name and account no. once the editor has committed the staff
        Timer timer = new Timer(100, new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            EStaffInfo temp = null;

            // If column 1 still holds a String, such as the empty text of a new row, the cast
            // fails, temp stays null and no columns are filled.
            try {
              temp = (EStaffInfo) tblTransaction.getValueAt(selectedRow, 1);
            }
            catch (ClassCastException ece) {
              System.out.print("ECE");
            }
            if (temp != null) {
              String staffHKID = temp.getStaffHKID();
              String acName = temp.getACName();
              String acNo = temp.getACNo();

              // Values are written to the row that is selected when the timer fires.
              tblTransaction.setValueAt(staffHKID,
                                        tblTransaction.getSelectedRow(), 2);
              tblTransaction.setValueAt(acName,
                                        tblTransaction.getSelectedRow(), 4);
              tblTransaction.setValueAt(acNo,
                                        tblTransaction.getSelectedRow(), 5);

            }

          }
        });

        // One-shot: each staff choice schedules a single copy.
        timer.setRepeats(false);
        timer.start();
      }
    });

    // Rebuilt for each table. Because the combo ends up editable, column 3 can hold either a typed
    // String or an item of the reference list, and getTable_Paycode and getTable_Description
    // handle both.
    comboTransactionREFInit();

    tblTransaction.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(
        cboTransactionReference));

    defaultTableModel.addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
      }
    });

    // Pressing Enter while the selection is in the last column of the last row appends another
    // row, so entries can be keyed one after another.
    tblTransaction.addKeyListener(
        new KeyListener() {
      public void keyTyped(KeyEvent e) {}

      public void keyPressed(KeyEvent e) {
        char c = e.getKeyChar();
        // Column 8 is the last column, the second Boolean flag.
        if (tblTransaction.getSelectedColumn() == 8
            && tblTransaction.getSelectedRow() == tblTransaction.getRowCount() - 1) {
          if (c == KeyEvent.VK_ENTER) {
            addNewRow();
          }
        }
      }

      public void keyReleased(KeyEvent e) {

      }
    }
        );

    // A new editor is made for each rebuild. DefaultCellEditor built on a text field returns the
    // field's text, so column 6 of an edited row holds a String.
    tblTxtAmoun = new JFormattedTextField();
    tblTxtAmoun.setDocument(new JLimitedLengthDoucument(20));
    tblTransaction.getColumnModel().getColumn(6).setCellEditor(new
        DefaultCellEditor(tblTxtAmoun));

    // Fixed widths for each column; columns 7 and 8, the Boolean flags, are locked at 17 pixels.
    tblTransaction.getColumnModel().getColumn(0).setMinWidth(25);
    tblTransaction.getColumnModel().getColumn(0).setMaxWidth(50);
    tblTransaction.getColumnModel().getColumn(0).setPreferredWidth(35);
    tblTransaction.getColumnModel().getColumn(1).setMinWidth(205);
    tblTransaction.getColumnModel().getColumn(1).setMaxWidth(700);
    tblTransaction.getColumnModel().getColumn(1).setPreferredWidth(205);
    tblTransaction.getColumnModel().getColumn(2).setMinWidth(85);
    tblTransaction.getColumnModel().getColumn(2).setMaxWidth(200);
    tblTransaction.getColumnModel().getColumn(2).setPreferredWidth(85);
    tblTransaction.getColumnModel().getColumn(3).setMinWidth(75);
    tblTransaction.getColumnModel().getColumn(3).setMaxWidth(460);
    tblTransaction.getColumnModel().getColumn(3).setPreferredWidth(75);
    tblTransaction.getColumnModel().getColumn(4).setMinWidth(130);
    tblTransaction.getColumnModel().getColumn(4).setMaxWidth(240);
    tblTransaction.getColumnModel().getColumn(4).setPreferredWidth(130);
    tblTransaction.getColumnModel().getColumn(5).setMinWidth(115);
    tblTransaction.getColumnModel().getColumn(5).setMaxWidth(130);
    tblTransaction.getColumnModel().getColumn(5).setPreferredWidth(115);
    tblTransaction.getColumnModel().getColumn(6).setMinWidth(81);
    tblTransaction.getColumnModel().getColumn(6).setMaxWidth(82);
    tblTransaction.getColumnModel().getColumn(6).setPreferredWidth(81);
    tblTransaction.getColumnModel().getColumn(7).setMinWidth(17);
    tblTransaction.getColumnModel().getColumn(7).setMaxWidth(17);
    tblTransaction.getColumnModel().getColumn(7).setPreferredWidth(17);
    tblTransaction.getColumnModel().getColumn(8).setMinWidth(17);
    tblTransaction.getColumnModel().getColumn(8).setMaxWidth(17);
    tblTransaction.getColumnModel().getColumn(8).setPreferredWidth(17);

    tblTransaction.setRowHeight(20);
    // With automatic resizing off the columns keep these widths, and the always-visible horizontal
    // scroll bar set in jbInit handles any overflow.
    tblTransaction.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    // A viewport holds a single view, so adding the new table replaces the previous one.
    jScrollPane1.getViewport().add(tblTransaction);

    // Builds the status text from the transaction-number label, the batch ID, two spaces, the
    // entry-count label and the row count; for batch 1234 with 5 rows the numbers shown are 1234
    // and 5.
    String message = new StringBuffer().append(environment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_Message_TransactionNo")).
        append(transactionBatchID).toString();
    message = new StringBuffer().append(message).append("  ").toString();
    message = new StringBuffer().append(message).append(environment.
        getResouceString(
        "FTransacionMaintenance_EditDetailRecord_Message_EntryNo")).append(tblTransaction.
        getRowCount()).toString();
    lblShowing.setText(message);
  }

  /**
   * Builds the non-staff layout from getAllRecord(true) with the same nine columns. An
   * ENonstaffInfo combo edits column 4 in place of the staff combo, and column 1 gets no editor
   * here.
   */
  private void NonStaffTableInit() {

    if (vecColumnNames == null) {
      vecColumnNames = new Vector();
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader1"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader2"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader3"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader4"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader5"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader6"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader8")); // the amount (the template editor's order)
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader7"));
      vecColumnNames.add(environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader9"));
    }
    Vector vecBody =
        mTransacionMaintenance_EditDetailRecord.getAllRecord(true);

    defaultTableModel = new TransactionTable(vecBody, vecColumnNames);
    tblTransaction = new JTable(defaultTableModel);
    existedRecordCount = tblTransaction.getRowCount();

    selectionModel = tblTransaction.getSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    selectionModel.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (cmdFlag == CMD_MODIFY) {
          selectionModel.setLeadSelectionIndex(selectedRow);
        }
        else if (cmdFlag == CMD_ADD) {
          if (tblTransaction.getSelectedRow() < existedRecordCount) {
            selectionModel.setLeadSelectionIndex(selectedRow);
          }
          else {
            selectedRow = tblTransaction.getSelectedRow();
          }
          stopTableEditing();
        }
        else {
          selectedRow = tblTransaction.getSelectedRow();
        }
      }
    });

    JTableHeader header = tblTransaction.getTableHeader();
    header.setReorderingAllowed(false);

    comboTransactionREFInit();
    tblTransaction.getColumnModel().getColumn(3).setCellEditor(new
        DefaultCellEditor(
            cboTransactionReference));

    // A fresh combo for each rebuild; Save and Clear do not null this field, so this line is what
    // replaces it.
    cboNonstaffACName = new javax.swing.JComboBox();
    comboNonStaffACNameInit();
    tblTransaction.getColumnModel().getColumn(4).setCellEditor(new
        DefaultCellEditor(
            cboNonstaffACName));
    // Choosing an account copies its account number straight into column 5 of the selected row.
    // Column 5 is not editable for non-PAYROLL codes, so this listener is how it gets filled.
    cboNonstaffACName.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ENonstaffInfo temp = (ENonstaffInfo)cboNonstaffACName.getSelectedItem();
        tblTransaction.setValueAt(temp.getACNo(), tblTransaction.getSelectedRow(), 5);
      }
    });
    tblTransaction.addKeyListener(
        new KeyListener() {
      public void keyTyped(KeyEvent e) {}

      public void keyPressed(KeyEvent e) {
        char c = e.getKeyChar();
        if (tblTransaction.getSelectedColumn() == 8 && tblTransaction.getSelectedRow() == tblTransaction.getRowCount() - 1) {
          if (c == KeyEvent.VK_ENTER) {
            addNewRow();
          }
        }
      }

      public void keyReleased(KeyEvent e) {

      }
    }
        );
    // Same amount editor as in the staff layout, so column 6 again holds Strings.
    tblTxtAmoun = new JFormattedTextField();
    tblTxtAmoun.setDocument(new JLimitedLengthDoucument(20));
    tblTransaction.getColumnModel().getColumn(6).setCellEditor(new
        DefaultCellEditor(
            tblTxtAmoun));

    // Columns 1 and 2 are fixed at 80 pixels here, leaving more room for the reference and
    // account-name columns than the staff layout does.
    tblTransaction.getColumnModel().getColumn(0).setMinWidth(25);
    tblTransaction.getColumnModel().getColumn(0).setMaxWidth(50);
    tblTransaction.getColumnModel().getColumn(0).setPreferredWidth(35);
    tblTransaction.getColumnModel().getColumn(1).setMinWidth(80);
    tblTransaction.getColumnModel().getColumn(1).setMaxWidth(80);
    tblTransaction.getColumnModel().getColumn(1).setPreferredWidth(80);
    tblTransaction.getColumnModel().getColumn(2).setMinWidth(80);
    tblTransaction.getColumnModel().getColumn(2).setMaxWidth(80);
    tblTransaction.getColumnModel().getColumn(2).setPreferredWidth(80);
    tblTransaction.getColumnModel().getColumn(3).setMinWidth(148);
    tblTransaction.getColumnModel().getColumn(3).setMaxWidth(460);
    tblTransaction.getColumnModel().getColumn(3).setPreferredWidth(148);
    tblTransaction.getColumnModel().getColumn(4).setMinWidth(180);
    tblTransaction.getColumnModel().getColumn(4).setMaxWidth(240);
    tblTransaction.getColumnModel().getColumn(4).setPreferredWidth(180);
    tblTransaction.getColumnModel().getColumn(5).setMinWidth(115);
    tblTransaction.getColumnModel().getColumn(5).setMaxWidth(130);
    tblTransaction.getColumnModel().getColumn(5).setPreferredWidth(115);
    tblTransaction.getColumnModel().getColumn(6).setMinWidth(82);
    tblTransaction.getColumnModel().getColumn(6).setMaxWidth(83);
    tblTransaction.getColumnModel().getColumn(6).setPreferredWidth(82);
    tblTransaction.getColumnModel().getColumn(7).setMinWidth(17);
    tblTransaction.getColumnModel().getColumn(7).setMaxWidth(17);
    tblTransaction.getColumnModel().getColumn(7).setPreferredWidth(17);
    tblTransaction.getColumnModel().getColumn(8).setMinWidth(17);
    tblTransaction.getColumnModel().getColumn(8).setMaxWidth(17);
    tblTransaction.getColumnModel().getColumn(8).setPreferredWidth(17);

    tblTransaction.setRowHeight(20);
    tblTransaction.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    jScrollPane1.getViewport().add(tblTransaction);

    String message = new StringBuffer().append(environment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_Message_TransactionNo")).
        append(transactionBatchID).toString();
    message = new StringBuffer().append(message).append("  ").toString();
    message = new StringBuffer().append(message).append(environment.
        getResouceString(
        "FTransacionMaintenance_EditDetailRecord_Message_EntryNo")).append(tblTransaction.
        getRowCount()).toString();

    lblShowing.setText(message);
  }

  /**
   * Fills the non-staff combo from listNonStaffInfo. Add is enabled only when there is at least
   * one account, because a new non-staff row needs one to choose.
   */
  private void comboNonStaffACNameInit() {
    for (int i = 0; i < listNonStaffInfo.size(); i++) {
      cboNonstaffACName.addItem(listNonStaffInfo.get(i));

    }
    if (cboNonstaffACName.getItemCount() > 0) {
      cboNonstaffACName.setSelectedIndex(0);
      cmdAdd.setEnabled(true);
    }
    else {
      cboNonstaffACName.setSelectedIndex( -1);
      cmdAdd.setEnabled(false);
    }
    // Not editable, so column 4 can only receive ENonstaffInfo items from the list, which
    // getTable_StaffHKID, getTable_DestACName, getTable_DestACNo and Find cast to.
    cboNonstaffACName.setEditable(false);
    cboNonstaffACName.setBackground(Color.white);
  }

  /**
   * Wraps listStaffInfo in a SteppedComboBox and enables Add only when it has at least one staff
   * entry; an empty list leaves nothing selected.
   */
  private void comboStaffNameInit() {

    cboStaffName = new SteppedComboBox(listStaffInfo.toArray());

    cmdAdd.setEnabled(cboStaffName.getItemCount() > 0);

    if (cboStaffName.getItemCount() > 0) {
      cboStaffName.setSelectedIndex(0);
      System.out.println("In the staff CBO actionEvent ");
      cmdAdd.setEnabled(true);
    }
    else {
      System.out.println(" In Selected Index = -1");
      cboStaffName.setSelectedIndex( -1);
      cmdAdd.setEnabled(false);
    }

    cboStaffName.setEditable(false);
    cboStaffName.setBackground(Color.white);

  }

  /**
   * Shows the stored batch total with two decimals and no grouping in both total fields, e.g.
   * 1234.5 becomes 1234.50, and shows the stored entry count. Rows not yet saved are not counted.
   */
  private void calculateTotal() {
    double amount = mTransacionMaintenance_EditDetailRecord.getAmount();
    txtTotalBelow.setText(new DecimalFormat("0.00").format(amount));
    // checkTotalAmount parses txtTotalAmount with Double.parseDouble, which works because the
    // "0.00" pattern writes no grouping separators.
    txtTotalAmount.setText(txtTotalBelow.getText());
    txtTotalNo.setText(new Integer(mTransacionMaintenance_EditDetailRecord.
                                   getNo()).toString());
  }

  /**
   * Builds the reference combo from listREFInfo, with the first item selected when the list is not
   * empty.
   */
  private void comboTransactionREFInit() {
    cboTransactionReference = new SteppedComboBox(listREFInfo.toArray());

    if (cboTransactionReference.getItemCount() > 0) {
      cboTransactionReference.setSelectedIndex(0);
    }
    else {
      cboTransactionReference.setSelectedIndex( -1);
    }
    cboTransactionReference.setEditable(false);
    cboTransactionReference.setBackground(Color.white);

    // The last setEditable call wins, so the combo is editable and the user can type a reference
    // that is not in the list; such text reaches the cell as a String.
    cboTransactionReference.setEditable(true);
  }

  /**
   * Scrolls in proportion to the row's position, using index = row * barMax / rowCount; row 10 of
   * 40 with a maximum of 800 scrolls to 200. Save, the only caller, passes a row of a non-empty
   * table, so rowCount is at least 1.
   */
  private void focusRow(int row) {
    int barMax = jScrollPane1.getVerticalScrollBar().getMaximum();
    int rowCount = tblTransaction.getRowCount();
    int index = new Double( (double) row * barMax / rowCount).intValue();
    jScrollPane1.getVerticalScrollBar().setValue(index);
  }

  /**
   * Checks one row before it is saved, in this order: staff, account name, account number, account
   * format, reference, pay code, description and amount. Up to the description it returns false at
   * the first failure, each with its own message. The amount checks all run, so they can show more
   * than one message.
   */
  private boolean checkBeforeSave(int row) {
    boolean isSuccess = true;
    Object staffName = tblTransaction.getValueAt(row, 1);
    Object staffID = tblTransaction.getValueAt(row, 2);
    // non-staff transaction types have no staff name to check
    if (!txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY") &&
        !txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION") &&
        ( (staffName == null) ||
          (staffName.equals("")) ||
          (staffID == null) ||
          (staffID.toString().equals("")))) {
      // For staff codes, both the staff in column 1 and the HKID in column 2 must be present and
      // non-empty.
      isSuccess = false;
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_Check_staffName"));
      return isSuccess;
    }
    //check accountNo and accountName
    Object accountName = tblTransaction.getValueAt(row, 4);
    Object accountNo = tblTransaction.getValueAt(row, 5);
    if ( (accountName == null) ||
         (accountName.toString().trim().length() == 0)) {
      isSuccess = false;
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "CheckAccount_Info_Invalid"));
      return isSuccess;
    }
    // An account number starting with 015 may have at most 15 characters after trimming; 015
    // followed by 13 digits has 16 characters and is rejected here.
    if ( (accountNo == null) ||
        (accountNo.toString().trim().length() == 0) ||
         (accountNo.toString().trim().startsWith("015") && accountNo.toString().trim().length() > 15)
       ) {
      isSuccess = false;
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "MCompanyInfo_Info_CheckAccount_Info_Invalid"));
       return isSuccess;
    }
    try
    {
      // Each CheckOp validator signals a bad value by throwing, and its exception message is shown
      // as it is.
      CheckOp.isValideAccountNo(accountNo.toString().trim());
      CheckOp.isValideAccountName(accountName.toString().trim());
    }
    catch(Exception ex)
    {
       JAslMessagePane.showMessageDialog(this, ex.getMessage());
       return false;
    }

    // The reference must be present and, below, at most 200 characters long.
    Object reference = tblTransaction.getValueAt(row, 3);
    if (reference == null || reference.toString().trim().equals("")) {
      isSuccess = false;
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_Check_reference"));
      return isSuccess;
    }


    if (reference.toString().length() > 200) {
      isSuccess = false;
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_Check_reference_Length"));
      return isSuccess;
    }

    // A pay code of zero or less fails without a message here; getTable_Paycode shows one only
    // when typed text cannot be turned into a reference.
    if (getTable_Paycode(row) <= 0) {
      isSuccess = false;
      return isSuccess;
    }

    // The description is the reference text, checked by JAslChineseDocument.validateString.
    JAslChineseDocument chkDesp = new JAslChineseDocument(0);
    if (!chkDesp.validateString(getTable_Description(row))) {
      isSuccess = false;
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_Check_referenceInvalidChar"));
      return isSuccess;
    }

    try {
      // The amount cell is a String from the text editor, or the empty string of a new row; any
      // other value fails the cast and lands in the catch below.
      String temp = (String) tblTransaction.getValueAt(row, 6);

      if (temp != null && !temp.equals("")) {
        double selectedAmoun = Double.parseDouble(temp);

        // negative amounts are only allowed for company transaction types M and P
        MTransactionNegativeValidation mTransactionNegativeValidation = new
            MTransactionNegativeValidation();
        // The company type decides the lower bound: M and P accept amounts down to -99999999.99,
        // and every other type rejects anything below zero.
        String isCompanyPayroll = mTransactionNegativeValidation.
            checkCompanyTransactionType(companyID);
        if (isCompanyPayroll.equalsIgnoreCase("M") ||
            isCompanyPayroll.equalsIgnoreCase("P")) {
          if (selectedAmoun < -99999999.99) {
            isSuccess = false;
            JAslMessagePane.showMessageDialog(null,
                                          environment.getResouceString(
                "FTransaction_Import_err_12"));
          }
        }
        else {
          if (selectedAmoun < 0) {
            isSuccess = false;
            JAslMessagePane.showMessageDialog(null,
                                          environment.getResouceString(
                "FTemplateMaintenance_EditDetailRecord_INFO_Check_amountLess"));
          }
        }
        // The upper bound applies to every company type.
        if (selectedAmoun > 99999999.99) {
          isSuccess = false;
          JAslMessagePane.showMessageDialog(null,
                                        environment.getResouceString(
              "FTemplateMaintenance_EditDetailRecord_INFO_Check_amountMore"));
        }

        // Counts characters from the decimal point: 12.345 gives .345, four characters, and is
        // rejected, while 12.34 gives three and passes.
        if (temp.indexOf(".") > -1) {

          if (temp.substring(temp.indexOf("."), temp.length()).length() > 3) {
            isSuccess = false;
            JAslMessagePane.showMessageDialog(null,
                                          environment.getResouceString(
                "FTemplateMaintenance_EditDetailRecord_INFO_Check_decimalPlaces"));
          }
        }
      }
      else {
        JAslMessagePane.showMessageDialog(null,
                                      environment.getResouceString(
            "FTransacionMaintenance_EditDetailRecord_INFO_MissingAmount"));
        isSuccess = false;

      }
    }
    catch (Exception ex) {
      // Any parse or cast failure shows the format message and blanks the amount so that the user
      // re-enters it.
      JAslMessagePane.showMessageDialog(null,
                                    environment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_Check_amountFormat"));
      tblTransaction.setValueAt("", row, 6); //reset amount to blank
      tblTransaction.isCellSelected(row, 6);
      isSuccess = false;
    }
    return isSuccess;
  }

  /**
   * Builds the static layout and wires each button to its adapter class. setControllerText
   * replaces the English texts set here, and the table builders add the table itself later.
   */
  private void jbInit() throws Exception {
    txtTotalAmount.setBackground(Color.white);
    border1 = BorderFactory.createLineBorder(new Color(131, 92, 0), 1);
    border2 = BorderFactory.createLineBorder(Color.magenta, 2);
    this.getContentPane().setLayout(gridBagLayout4);
    jPanel1.setBackground(Color.white);
    jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
    jPanel1.setLayout(gridBagLayout5);
    jPanel2.setLayout(gridBagLayout2);
    jPanel3.setBackground(Color.white);
    jPanel3.setDebugGraphicsOptions(0);
    jPanel3.setLayout(gridBagLayout3);
    lblTransaction.setFont(new Font("Dialog", 1, 16));
    lblTransaction.setText("Transaction");
    lblShowing.setForeground(Color.red);
    lblShowing.setText("Showing the Template Name, Template No. and no. of Entries here");
    lblBatchNumber.setText("Batch Number");
    txtBatchNumber.setText("");
    txtBatchNumber.setHorizontalAlignment(JTextField.LEFT);
    lblContactPerson.setText("Contact Person");
    txtContactPerson.setText("");
    txtContactPerson.setHorizontalAlignment(JTextField.LEFT);
    lblTelephone.setText("Telephone");
    txtTelephone.setText("");
    txtTelephone.setHorizontalAlignment(JTextField.LEFT);
    txtCompanyName.setText("");
    txtCompanyName.setHorizontalAlignment(JTextField.LEFT);
    lblCompanyName.setText("Company Name");
    lblExecution.setText("Execution Date");
    txtExecutionDate.setText("");
    txtExecutionDate.setHorizontalAlignment(JTextField.LEFT);
    txtAccountNo.setText("");
    txtAccountNo.setHorizontalAlignment(JTextField.LEFT);
    lblAccountNo.setText("Account No.");
    lblTotalNo.setText("Total No. of Trans.");
    txtTotalNo.setText("");
    txtTotalNo.setHorizontalAlignment(JTextField.LEFT);
    txtAccountName.setText("");
    txtAccountName.setHorizontalAlignment(JTextField.LEFT);
    lblAccountName.setText("Account Name");
    jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.
                                              HORIZONTAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.
                                            VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setBorder(BorderFactory.createLineBorder(Color.black));
    jPanel4.setBackground(Color.white);
    jPanel4.setBorder(null);
    jPanel4.setDebugGraphicsOptions(0);
    jPanel4.setLayout(gridBagLayout1);
    chkTaxReturn.setBackground(Color.white);
    // Both flag check boxes are selected and disabled, so the user cannot change them.
    chkTaxReturn.setSelected(true);
    chkTaxReturn.setEnabled(false);
    chkTaxReturn.setText("<html><body>S:Shown in<br>Salary Letter<br>Tax Return</body></html>");
    chkFile.setBackground(Color.white);
    chkFile.setSelected(true);
    chkFile.setEnabled(false);
    chkFile.setText("<html><body>P:Shown<br>payment in<br>file</body></html>");
    lblTotal.setText("Total");
    // Read-only; only calculateTotal writes this total.
    txtTotalBelow.setEditable(false);
    txtTotalBelow.setSelectionStart(11);
    txtTotalBelow.setText("");
    txtTotalBelow.setHorizontalAlignment(JTextField.LEFT);
    txtTransactionCode.setText("");
    txtTransactionCode.setHorizontalAlignment(JTextField.LEFT);
    txtTotalAmount.setText("");
    txtTotalAmount.setHorizontalAlignment(JTextField.LEFT);
    lblTotalAmount.setText("Total");
    lblTranCode.setText("Tran. Code");
    jPanel5.setLayout(gridBagLayout6);
    cmdPrint.setMargin(new Insets(2, 5, 2, 5));
    cmdPrint.setText("Print List");
    cmdPrint.addActionListener(new
                               FTransacionMaintenance_EditDetailRecord_cmdPrint_actionAdapter(this));
    cmdAdd.setMargin(new Insets(2, 5, 2, 5));
    cmdAdd.setText("Add");
    cmdAdd.addActionListener(new
                             FTransacionMaintenance_EditDetailRecord_cmdAdd_actionAdapter(this));
    cmdDelete.setMargin(new Insets(2, 5, 2, 5));
    cmdDelete.setText("Delete");
    cmdDelete.addActionListener(new
        FTransacionMaintenance_EditDetailRecord_cmdDelete_actionAdapter(this));
    cmdFind.setMargin(new Insets(2, 5, 2, 5));
    cmdFind.setText("Find");
    cmdFind.addActionListener(new
                              FTransacionMaintenance_EditDetailRecord_cmdFind_actionAdapter(this));
    cmdSave.setMargin(new Insets(2, 5, 2, 5));
    cmdSave.setText("Save");
    cmdSave.addActionListener(new
                              FTransacionMaintenance_EditDetailRecord_cmdSave_actionAdapter(this));
    cmdModify.setMargin(new Insets(2, 5, 2, 5));
    cmdModify.setText("Modify");
    cmdModify.addActionListener(new
                                FTransacionMaintenance_EditDetailRecord_cmdModify_actionAdapter(this));
    cmdUnsave.setMargin(new Insets(2, 5, 2, 5));
    cmdUnsave.setText("Clear");
    cmdUnsave.addActionListener(new
                                FTransacionMaintenance_EditDetailRecord_cmdUnsave_actionAdapter(this));
    cmdExit.setMargin(new Insets(2, 5, 2, 5));
    cmdExit.setText("Exit");
    cmdExit.addActionListener(new
                              FTransacionMaintenance_EditDetailRecord_cmdExit_actionAdapter(this));
    this.setLayer(0);
    this.setResizable(true);
    this.getContentPane().setBackground(Color.white);
    this.setMaximumSize(new Dimension(1024, 768));
    this.setMinimumSize(new Dimension(770, 480));
    this.setPreferredSize(new Dimension(800, 600));
    jPanel5.setBackground(Color.white);
    jPanel5.setBorder(null);
    jPanel2.setBackground(Color.white);
    jPanel2.setBorder(null);
    currency_j_text_field.addActionListener(new
        FTransacionMaintenance_EditDetailRecord_currency_j_text_field_actionAdapter(this));
    currency_j_text_field.setBackground(Color.white);
    currency_j_text_field.setEnabled(false);
    currency_j_text_field.setEditable(false);
    jPanel2.add(lblTransaction,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 509), 111, 7));
    jPanel2.add(lblShowing,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 291), 55, 0));
    // jPanel1 stacks, top to bottom, the title panel in row 0, the company fields in row 1, the
    // table in row 2, the check boxes and total in row 3 and the buttons in row 4.
    jPanel1.add(jScrollPane1,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 3), 718, 120));
    jPanel1.add(jPanel5,
                new GridBagConstraints(0, 4, 1, 1, 1.0, 0.2
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 90, 20, 30), 54,
                                       10));
    // The buttons sit in one row in the order Print, Add, Modify, Delete, Find, Save, Clear, Exit.
    jPanel5.add(cmdPrint,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 5, -2));
    jPanel5.add(cmdAdd,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 18, -2));
    jPanel5.add(cmdModify,
                new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 4, -2));
    jPanel5.add(cmdDelete,
                new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 3, -2));
    jPanel5.add(cmdFind,
                new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 14, -2));
    jPanel5.add(cmdSave,
                new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 12, -2));
    jPanel5.add(cmdUnsave,
                new GridBagConstraints(6, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 8, -2));
    jPanel5.add(cmdExit,
                new GridBagConstraints(7, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 5), 20, -2));
    jPanel1.add(jPanel3,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 3, 3), 0, 0));
    jPanel1.add(jPanel4,
                new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(0, 5, 0, 3), -270, 0));
    jPanel4.add(chkTaxReturn,
                new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 5, 0, 0), 120, 0));
    jPanel4.add(chkFile,
                new GridBagConstraints(1, 0, 1, 2, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 4, 0, 0), 100, 0));
    jPanel4.add(lblTotal,
                new GridBagConstraints(2, 0, 1, 1, 0.2, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.VERTICAL,
                                       new Insets(5, 10, 0, 0), 8, 0));
    jPanel4.add(txtTotalBelow,
                new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(20, 5, 20, 5), 100, -6));

    jPanel1.add(jPanel2,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 3), 0, -20));
    // jPanel3 lays out the company header as label and field pairs: the left pairs use columns 0
    // to 3 and the right pairs use columns 4 and 5.
    jPanel3.add(lblBatchNumber,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 5, 0, 0), 11, 0));
    jPanel3.add(lblCompanyName,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 0, 0));
    jPanel3.add(lblExecution,
                new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 20, 0, 16), 1, 0));
    jPanel3.add(txtExecutionDate,
                new GridBagConstraints(3, 2, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 9, 0, 93), 194, -6));
    jPanel3.add(lblAccountNo,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 25, 0));
    jPanel3.add(lblAccountName,
                new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 10, 0));
    this.getContentPane().add(jPanel1,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 3, 13));
    jScrollPane1.getViewport().add(tblTransaction, null);
    jPanel3.add(txtTotalAmount,
                new GridBagConstraints(5, 4, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 9, 5, 93), 194, -6));
    jPanel3.add(lblTotalAmount,
                new GridBagConstraints(4, 4, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 20, 5, 16), 63, 0));
    jPanel3.add(lblContactPerson,
                new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 20, 0, 16), 5, 0));
    jPanel3.add(txtContactPerson,
                new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 9, 0, 93), 194, -6));
    jPanel3.add(txtTelephone,
                new GridBagConstraints(5, 1, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 9, 0, 93), 194, -6));
    jPanel3.add(lblTelephone,
                new GridBagConstraints(4, 1, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 20, 0, 16), 31, 0));
    jPanel3.add(txtTotalNo,
                new GridBagConstraints(5, 3, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 9, 0, 93), 194, -6));
    jPanel3.add(lblTotalNo,
                new GridBagConstraints(4, 3, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 20, 0, 0), 6, 0));
    jPanel3.add(lblTranCode,
                new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 5, 0), 35, 0));
    jPanel3.add(txtAccountName,
                new GridBagConstraints(1, 3, 3, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 15, 0, 0), 125, -6));
    jPanel3.add(txtAccountNo,
                new GridBagConstraints(1, 2, 3, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 15, 0, 0), 125, -6));
    jPanel3.add(txtCompanyName,
                new GridBagConstraints(1, 1, 3, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 15, 0, 0), 125, -6));
    jPanel3.add(txtBatchNumber,
                new GridBagConstraints(1, 0, 3, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 15, 0, 0), 125, -6));
    // The currency code sits between the transaction code and the total amount in row 4.
    jPanel3.add(currency_j_text_field,
                new GridBagConstraints(3, 4, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 5, 0), 15, -6));
    jPanel3.add(txtTransactionCode,
                new GridBagConstraints(2, 4, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 15, 5, 0), 65, -6));

    CommonFunction.SetFrameFonts(jPanel1);
    txtTotalBelow.setBackground(Color.white);

  }

  /**
   * Sets the frame icon to the shared internal-frame icon held by WorkingEnvironment.
   */
  private void setFormIcon()
  {
   System.getProperty("user.dir");
   ImageIcon imageIcon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
   imageIcon.getImage();
    setFrameIcon(WorkingEnvironment.iconInternalFrame);
  }

  /**
   * Replaces the default texts from jbInit with resource strings. lblShowing gets a plain label
   * here, which tableInit then replaces with the batch and entry count.
   */
  private void setControllerText () {
    this.setTitle(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_title"));
    lblTransaction.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblTransaction"));
    lblShowing.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblShowing"));
    lblBatchNumber.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblBatchNumber"));
    lblContactPerson.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblContactPerson"));
    lblTelephone.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblTelephone"));
    lblCompanyName.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblCompanyName"));
    lblExecution.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblExecution"));
    lblAccountNo.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblAccountNo"));
    lblTotalNo.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblTotalNo"));
    lblAccountName.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblAccountName"));
    chkTaxReturn.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_chkTaxReturn"));
    chkFile.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_chkFile"));
    lblTotal.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblTotal"));
    lblTotalAmount.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblTotalAmount"));
    lblTranCode.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_lblTranCode"));
    cmdPrint.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_cmdPrint"));
    cmdAdd.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_cmdAdd"));
    cmdDelete.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_cmdDelete"));
    cmdFind.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_cmdFind"));
    cmdSave.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_cmdSave"));
    cmdModify.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_cmdModify"));
    cmdUnsave.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_cmdUnsave"));
    cmdExit.setText(environment.getResouceString("FTransacionMaintenance_EditDetailRecord_cmdExit"));

  }

  /**
   * Fills the read-only header from the company record. The txtTransactionCode value set here
   * decides the table layout and, through isCellEditable, which columns may be edited. When no
   * company is found, the fields keep their previous text; the execution date is hidden in either
   * case.
   */
  private void controllerInit() {

    new MTransactionMaintenance();
    ECompany company = new InfoFactory().getCompanyInfo(companyID);
    if (company != null) {
      // The batch number is shown only when the company record exists.
      txtBatchNumber.setText(new Long(transactionBatchID).toString());

      txtCompanyName.setText(company.toString());

      txtAccountNo.setText(company.getACNo());
      txtAccountName.setText(company.getACName());
      txtTransactionCode.setText(company.getTransactionCode());
      currency_j_text_field.setText(company.get_currency_code());
      txtContactPerson.setText(company.getContactPerson());
      txtTelephone.setText(company.getTelephone());

      // Moving the caret to 0 shows the start of values too long for their fields.
      txtCompanyName.moveCaretPosition(0);
      txtAccountNo.moveCaretPosition(0);
      txtAccountName.moveCaretPosition(0);
      txtTelephone.moveCaretPosition(0);
      txtContactPerson.moveCaretPosition(0);
    }
    // Every header field is for display only.
    txtBatchNumber.setEnabled(false);
    txtCompanyName.setEnabled(false);
    txtAccountNo.setEnabled(false);
    txtAccountName.setEnabled(false);
    txtTransactionCode.setEnabled(false);
    txtContactPerson.setEnabled(false);
    txtTelephone.setEnabled(false);
    txtExecutionDate.setEnabled(false);
    txtTotalNo.setEnabled(false);
    txtTotalAmount.setEnabled(false);

    // hide the execution date

    lblExecution.setVisible(false);
    // Together with the label above, hides the execution date row.
    txtExecutionDate.setVisible(false);

  }

  /**
   * Enters modify mode for the selected row. It preselects the matching staff in the staff combo,
   * disables everything except Save and Clear, and sets cmdFlag so that isCellEditable unlocks
   * only selectedRow.
   */
  void cmdModify_actionPerformed(ActionEvent e) {

    if(tblTransaction.getSelectedRow()==-1){

      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_INFO_SelectRecord"));
      return;
    }

    // Rows are read through selectedRow, which the selection listener keeps equal to the table
    // selection in normal mode.
    String temp = (String) tblTransaction.getValueAt(selectedRow, 1);
    String tempHKID = (String) tblTransaction.getValueAt(selectedRow, 2);
    ArrayList list = listStaffInfo;
    for (int j = 0; j < list.size(); j++) {
      EStaffInfo info = (EStaffInfo) list.get(j);
      // Matches by HKID without case, and the last match wins; if nothing matches, UICboSelected
      // keeps the index from an earlier call, initially 0.
      if (info.getStaffHKID().equalsIgnoreCase(tempHKID)) {
        System.out.println(" match in new ");
        UICboSelected = j;
      }
    }
    // Guarded because the non-staff layout has no staff combo.
    if (cboStaffName != null) {
      cboStaffName.setSelectedIndex(UICboSelected);
    }

    cmdAdd.setEnabled(false);
    cmdModify.setEnabled(false);
    cmdDelete.setEnabled(false);
    cmdFind.setEnabled(false);
    cmdSave.setEnabled(true);
    cmdUnsave.setEnabled(true);

    // From here the selection listener pins the selection to selectedRow until Save or Clear.
    cmdFlag = CMD_MODIFY;
    cmdExit.setEnabled(false);

  }

  // appends a blank entry row; also triggered by Enter in the last cell
  private void addNewRow() {
    // Staff codes need at least one staff entry, and both layouts need at least one reference
    // entry. The short-circuit keeps the staff combo, which is null in the non-staff layout, from
    // being touched for AUTOPAY and COLLECTION.
    if (!txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY") &&
        !txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION") &&
        cboStaffName.getItemCount() < 1) {
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_LackOfStaffName"));
      return;
    }
    if (cboTransactionReference.getItemCount() < 1) {
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_LackOfTransREF"));
      return;
    }
    long maxEntryNo = mTransacionMaintenance_EditDetailRecord.getMaxEntryNo();

    //entryNo
    if (cmdFlag == CMD_ADD) {
      // Outside add mode the first new row takes the stored maximum entry number plus one; later
      // rows continue from the last row's number, so a stored maximum of 12 gives 13, then 14,
      // then 15.
      maxEntryNo = ( (Long) tblTransaction.getValueAt(tblTransaction.
          getRowCount() - 1, 0)).longValue();
    }

    if (tblTransaction.getRowCount() > 0) {
      cmdDelete.setEnabled(true);
    }

    // A new row holds the entry number, six empty strings and two Boolean flags set to true;
    // checkBeforeSave reports the empty strings as missing values.
    Vector newRow = new Vector();
    newRow.add(new Long(maxEntryNo + 1));

    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add(new Boolean(true));
    newRow.add(new Boolean(true));

    defaultTableModel.addRow(newRow);
    // Set to the row count, one past the new row; moving the lead selection to row count minus one
    // then selects the new row itself.
    selectedRow = tblTransaction.getRowCount();
    selectionModel.setLeadSelectionIndex(selectedRow - 1);
    cmdModify.setEnabled(false);

    cmdFind.setEnabled(false);
    cmdSave.setEnabled(true);
    cmdUnsave.setEnabled(true);
    // Switching to add mode locks the saved rows and makes the new rows editable.
    cmdFlag = CMD_ADD;
    cmdExit.setEnabled(false);

    // scroll to the new row after the table has been laid out
    final Timer timer = new Timer(100, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jScrollPane1.getVerticalScrollBar().setValue(jScrollPane1.
            getVerticalScrollBar().getMaximum());
      }
    });

    timer.setRepeats(false);
    timer.start();

    // Delete stays off while only one new row exists, so at least one new row remains until Save
    // or Clear. With 5 saved rows, the first add gives 6 rows and Delete off; the second gives 7
    // rows and Delete on.
    if (tblTransaction.getRowCount() <= existedRecordCount + 1) {
      cmdDelete.setEnabled(false);

    }
    else {
      cmdDelete.setEnabled(true);
    }
  }

  void cmdAdd_actionPerformed(ActionEvent e) {
    addNewRow();
  }

  /**
   * Opens the modal find dialog for this batch. Once the dialog is submitted, it searches the
   * table from the row below the current selection, wrapping to the top once.
   */
  void cmdFind_actionPerformed(ActionEvent e) {
    FFindTransactionEntry dlg = new FFindTransactionEntry(WorkingEnvironment.
        fMain, "Find Entry", true, transactionBatchID);
    dlg.setLocation(200, 200);
    dlg.show();
    // Cancelling the dialog leaves the selection unchanged.
    if (!dlg.isSubmit()) {

      return;
    }
    boolean iterated_flag = false;
    int selected_row = tblTransaction.getSelectedRow();
    int row_count = tblTransaction.getRowCount();
    int max = jScrollPane1.getVerticalScrollBar().getMaximum();
    String temp = "";

    // search from the row after the current selection, wrapping around once
    int i = selected_row + 1;
    // When the last row is selected, the search begins at row 0; with no selection, i is already
    // 0.
    if (i >= row_count) {
      i = 0;
      iterated_flag = false;
    }

    // The loop ends once the index, having wrapped, reaches the last row again. With 5 rows and
    // row 2 selected, rows 3 and 4 are checked, then rows 0 to 3, so the last row is checked only
    // before wrapping.
    while (!(i == row_count - 1 && iterated_flag)) {
      // Account name and number match case-insensitively anywhere within the cell, which also
      // covers the exact-match test. The reference must equal the dialog text exactly, with only
      // the cell text trimmed.
      if (dlg.getFieldName().trim().equalsIgnoreCase("acName")) {
        if (txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY") ||
            txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION")) {
          // In the non-staff layout column 4 holds an ENonstaffInfo, so the name is read from it.
          temp = ( (ENonstaffInfo) tblTransaction.getValueAt(i, 4)).getACName();

        }
        else {
          temp = (String) tblTransaction.getValueAt(i, 4);
        }
        if (temp.trim().equalsIgnoreCase(dlg.getFieldContent()) ||
            temp.trim().toLowerCase().indexOf(dlg.getFieldContent().toLowerCase()) !=
            -1) {
          selectionModel.setSelectionInterval(i, i);
          double scale = (double) i / row_count;
          // Scrolls in proportion, as focusRow does: row 10 of 40 with a maximum of 800 scrolls to
          // 200.
          jScrollPane1.getVerticalScrollBar().setValue( (int) (max * scale));
          // Setting i to row_count marks success, so the check after the loop returns without the
          // not-found message.
          i = row_count;
          break;
        }
      }
      else if (dlg.getFieldName().trim().equalsIgnoreCase("acNo")) {
        temp = (String) tblTransaction.getValueAt(i, 5);
        if (temp.trim().equalsIgnoreCase(dlg.getFieldContent()) ||
            temp.trim().toLowerCase().indexOf(dlg.getFieldContent().toLowerCase()) !=
            -1) {
          selectionModel.setSelectionInterval(i, i);
          double scale = (double) i / row_count;
          jScrollPane1.getVerticalScrollBar().setValue( (int) (max * scale));
          i = row_count;
          break;
        }
      }
      else if (dlg.getFieldName().trim().equalsIgnoreCase("Reference")) {
        Object reference = tblTransaction.getValueAt(i, 3);
        temp = reference.toString();
        if (temp.trim().equals(dlg.getFieldContent())) {
          selectionModel.setSelectionInterval(i, i);
          double scale = (double) i / row_count;
          jScrollPane1.getVerticalScrollBar().setValue( (int) (max * scale));
          i = row_count;
          break;
        }
      }
      // After the last row the search wraps once to row 0.
      if (i == row_count - 1 && !iterated_flag) {
        i = 0;
        iterated_flag = true;
      }
      else {
        i++;
      }
    }
    if (i == row_count) {
      return;
    }
    JAslMessagePane.showMessageDialog(null,
                                      WorkingEnvironment.getResouceString(
        "FStaffInfo_IR56B_Info_CannotFindStr"));
  }

  /**
   * The limit applies to the displayed batch total, which comes from saved records only since
   * calculateTotal reads from the model, plus the amounts of the new rows in add mode.
   */
  private boolean checkTotalAmount() {
    // In modify mode only the displayed total is checked. In add mode a displayed 99999999990.00
    // plus a new row of 20 exceeds 99999999999.99 and blocks the save.
    double total = Double.parseDouble(txtTotalAmount.getText().trim());
    if (cmdFlag == CMD_ADD) {
      for (int i = existedRecordCount; i < tblTransaction.getRowCount(); i++) {
        try {
          total += Double.parseDouble( (String) tblTransaction.getValueAt(i, 6));
        }
        catch (Exception ex) {
          // an unreadable amount is reported by checkBeforeSave
        }
      }
    }
    if (total > 99999999999.99) {
      JAslMessagePane.showMessageDialog(null,
                                    environment.getResouceString(
          "FTemplateMaintenance_EditDetailRecord_INFO_Check_amountMore"));
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Saves the pending work of the current mode, then rebuilds the table and header from storage,
   * restores the selection and tells the parent to refresh. A validation failure returns early and
   * leaves the mode and table as they were, so the user can correct the row.
   */
  void cmdSave_actionPerformed(ActionEvent e) {

    UISelectedRow = tblTransaction.getSelectedRow();
    // Commits the cell being edited so the checks below see its value.
    this.stopTableEditing();

    if (checkTotalAmount() == false) {
      return;
    }

    switch (cmdFlag) {
      case CMD_ADD:

        // One TTransactionEDD per new row, indexed from 0 for the first new row.
        int length = tblTransaction.getRowCount() - existedRecordCount;
        TTransactionEDD[] transEdds = new TTransactionEDD[length];
        for (int i = existedRecordCount; i < tblTransaction.getRowCount(); i++) {
          // Rows are checked in order. The first failing row is scrolled into view and stops the
          // save before anything is stored, so new rows are stored only when all of them pass.
          if (!this.checkBeforeSave(i)) {
            focusRow(i);
            return;
          }
          transEdds[i - existedRecordCount] = new TTransactionEDD();
          transEdds[i - existedRecordCount].setTransBatchID(transactionBatchID);
          transEdds[i - existedRecordCount].setEntryID(getTable_EntryNo(i));
          transEdds[i - existedRecordCount].setStaffHKID(getTable_StaffHKID(i));
          transEdds[i - existedRecordCount].setPayCode(getTable_Paycode(i));
          transEdds[i - existedRecordCount].setAcNo(getTable_DestACNo(i));
          transEdds[i - existedRecordCount].setAcName(getTable_DestACName(i));
          transEdds[i - existedRecordCount].setAmount(getTable_Amount(i));
          transEdds[i - existedRecordCount].setIsShowTran(getTable_IsTran(i));
          transEdds[i - existedRecordCount].setIsShowPay(getTable_IsPay(i));
          transEdds[i - existedRecordCount].setRefDescription(
              getTable_Description(i));
        }
        // All new rows go to addRecord together. On failure the message is shown and the table is
        // still rebuilt from storage, which drops the unsaved rows.
        if (!mTransacionMaintenance_EditDetailRecord.addRecord(transEdds)) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "FTransacionMaintenance_EditDetailRecord_INFO_AddFail"));
        }
        break;
      case CMD_MODIFY:

        // Modify saves only the single row being edited.
        if (!this.checkBeforeSave(selectedRow)) {
          focusRow(selectedRow);
          return;
        }
        else {
          TTransactionEDD transEdd = new TTransactionEDD();
          transEdd.setTransBatchID(transactionBatchID);
          transEdd.setEntryID(getTable_EntryNo(selectedRow));
          transEdd.setStaffHKID(getTable_StaffHKID(selectedRow));
          transEdd.setPayCode(getTable_Paycode(selectedRow));
          transEdd.setAcNo(getTable_DestACNo(selectedRow));
          transEdd.setAcName(getTable_DestACName(selectedRow));
          transEdd.setAmount(getTable_Amount(selectedRow));
          transEdd.setIsShowTran(getTable_IsTran(selectedRow));
          transEdd.setIsShowPay(getTable_IsPay(selectedRow));
          transEdd.setRefDescription(getTable_Description(selectedRow));
          if (!mTransacionMaintenance_EditDetailRecord.modifyRecord(transEdd)) {
            JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.getResouceString(
                "FTransacionMaintenance_EditDetailRecord_INFO_ModifyFail"));
          }
        }

        break;
    }

    // Drops the old table, model, combos and selection model before tableInit creates new ones
    // from storage. cmdFlag is reset only afterwards, so during this rebuild the selection
    // listener still sees the old mode.
    jScrollPane1.getViewport().removeAll();
    tblTransaction = null;
    defaultTableModel = null;
    cboStaffName = null;
    cboTransactionReference = null;
    selectionModel = null;

    this.tableInit();
    jScrollPane1.getViewport().add(tblTransaction);

    // Reloads the header from the company record.
    this.controllerInit();

    cmdAdd.setEnabled(true);
    cmdModify.setEnabled(true);
    cmdDelete.setEnabled(true);
    cmdFind.setEnabled(true);
    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);
    cmdExit.setEnabled(true);
    cmdFlag = CMD_NONE;

    if (father != null) {
      father.refresh();
    }

    // Recomputes the totals from storage after the change.
    calculateTotal();
    // Clamps the selection to the new row count; row 7 selected before saving into a table that
    // now has 6 rows becomes row 5.
    if (UISelectedRow >= tblTransaction.getRowCount()) {
      UISelectedRow = tblTransaction.getRowCount() - 1;
    }
    if (UISelectedRow >= 0) {
      tblTransaction.changeSelection(UISelectedRow, 0, true, false);
      // The selection model is single selection, so this interval leaves only UISelectedRow
      // selected.
      tblTransaction.setRowSelectionInterval(0, UISelectedRow);
    }

  }

  /**
   * Ends any edit in progress so that the editor's value is written to the model; without this
   * step, getValueAt would miss a value still held in an editor.
   */
  private void stopTableEditing() {
    if (tblTransaction.getEditingColumn() >= 0 &&
        tblTransaction.getEditingRow() >= 0 &&
        tblTransaction.getCellEditor(tblTransaction.getEditingRow(),
                                     tblTransaction.getEditingColumn()) !=
        null) {
      tblTransaction.getCellEditor(tblTransaction.getEditingRow(),
                                   tblTransaction.getEditingColumn()).
          stopCellEditing();
    }
  }

  /**
   * Casts column 0 to Long and returns it as a double.
   */
  private double getTable_EntryNo(int row) {
    return ( (Long) tblTransaction.getValueAt(row, 0)).doubleValue();
  }

  /**
   * For AUTOPAY and COLLECTION the identifier comes from the ENonstaffInfo chosen in column 4.
   * Otherwise it is the HKID text in column 2, with null or blank returned as an empty string.
   */
  private String getTable_StaffHKID(int row) {
    if (txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY") ||
        txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION")) {
      return ( (ENonstaffInfo) tblTransaction.getValueAt(row, 4)).
          getNonstaffID();
    }
    else {
      if (tblTransaction.getValueAt(row, 2) == null ||
          tblTransaction.getValueAt(row, 2).toString().trim().equals("")) {
        return "";
      }
      else {
        return (String) tblTransaction.getValueAt(row, 2);
      }

    }
  }

  /**
   * Resolves the pay code from column 3. Typed or stored text goes through EUserRef.setRef, a
   * reference-list item gives its own code, and any other value, such as null, gives 0. After
   * showing a message it also returns 0 when the text is not a known reference; callers treat 0 or
   * less as failure.
   */
  private int getTable_Paycode(int row) {
    Object ob = tblTransaction.getValueAt(row, 3);
    if (ob instanceof String) {
      EUserRef userRef = new EUserRef();
      int code = 0;
      try {
        userRef.setRef( (String) ob);
        code = userRef.getPayCode();
      }
      catch (UserDefineRefException ex) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "FTransacionMaintenance_EditDetailRecord_INFO_TransREFnotFound"));
        return 0;
      }
      return code;
    }
    else if (ob instanceof MTransacionMaintenance_TransREFInfo) {
      return ( (MTransacionMaintenance_TransREFInfo) ob).getPayCode();
    }
    else {
      return 0;

    }
  }

  /**
   * Only PAYROLL, compared without trimming, reads the name text in column 4; every other code
   * casts column 4 to ENonstaffInfo and uses its toString.
   */
  private String getTable_DestACName(int row) {
    if (txtTransactionCode.getText().equalsIgnoreCase("PAYROLL")) {
      return (String) tblTransaction.getValueAt(row, 4);
    }
    else {
      return ( (ENonstaffInfo) tblTransaction.getValueAt(row, 4)).toString();
    }
  }

  /**
   * For non-PAYROLL codes the number comes from the ENonstaffInfo in column 4, not from the text
   * copied into column 5.
   */
  private String getTable_DestACNo(int row) {
    if (txtTransactionCode.getText().equalsIgnoreCase("PAYROLL")) {
      return (String) tblTransaction.getValueAt(row, 5);
    }
    else {
      return ( (ENonstaffInfo) tblTransaction.getValueAt(row, 4)).
          getACNo();
    }
  }

  /**
   * Returned exactly as typed and not reformatted; 12.5 stays 12.5.
   */
  private String getTable_Amount(int row) {
    return (String) tblTransaction.getValueAt(row, 6);

  }

  /**
   * Column 7 flag; new rows start at true.
   */
  private boolean getTable_IsTran(int row) {
    return ( (Boolean) tblTransaction.getValueAt(row, 7)).booleanValue();
  }

  /**
   * Column 8 flag; new rows start at true.
   */
  private boolean getTable_IsPay(int row) {
    return ( (Boolean) tblTransaction.getValueAt(row, 8)).booleanValue();
  }

  /**
   * Returns the reference text for a typed or loaded String, or the list item's toString; any
   * other value gives an empty string.
   */
  private String getTable_Description(int row) {
    String reference = "";
    Object ob = tblTransaction.getValueAt(row, 3);
    if (ob instanceof String) {
      reference = (String) ob;
    }
    else if (ob instanceof MTransacionMaintenance_TransREFInfo) {
      reference = ( (MTransacionMaintenance_TransREFInfo) ob).toString();
    }
    return reference;
  }

  /**
   * Deletes the stored entry in selectedRow by its entry number. On success the row is removed,
   * existedRecordCount drops by one because the deleted row was a saved one, and the totals are
   * reloaded. An empty table then disables Modify, Delete and Find; otherwise row 0 is selected.
   */
  private void deleteFromDatabase() {
    double selectedEntryNo = ( (Long) tblTransaction.getValueAt(selectedRow, 0)).
        doubleValue();

    if (mTransacionMaintenance_EditDetailRecord.delete(selectedEntryNo)) {
      defaultTableModel.removeRow(selectedRow);
      existedRecordCount--;
      this.calculateTotal();
      if (tblTransaction.getRowCount() == 0) {
        cmdModify.setEnabled(false);
        cmdDelete.setEnabled(false);
        cmdFind.setEnabled(false);

      }
      else {
        tblTransaction.getSelectionModel().setSelectionInterval(0, 0);

      }

    }
    else {
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_DeleteFail"));
    }
  }

  /**
   * Before a new row is removed, every row below it takes the entry number of the row above. The
   * loop works from the bottom up so each value is read before it is overwritten; with new rows
   * 13, 14 and 15 and the first one removed, the others become 13 and 14.
   */
  private void reorderEntryNo(int deletedRecordIndex) {
    if (deletedRecordIndex < tblTransaction.getRowCount() - 1) {
      for (int i = tblTransaction.getRowCount() - 1; i > deletedRecordIndex; i--) {
        Object ob = tblTransaction.getValueAt(i - 1, 0);
        tblTransaction.setValueAt(ob, i, 0);
      }
    }
  }

  /**
   * Clicking starts editing at the selected cell; editCellAt refuses any cell that isCellEditable
   * locks.
   */
  void tblTransaction_mouseClicked(MouseEvent e) {
    tblTransaction.editCellAt(tblTransaction.getSelectedRow(),
                              tblTransaction.getSelectedColumn());
  }

  /**
   * Removes the selected unsaved row in add mode after renumbering the rows below it. The add-mode
   * selection listener moves any selection of a saved row back to selectedRow.
   */
  private void deleteWhileAdding() {
    this.stopTableEditing();
    int addingAndEditingRowIndex = tblTransaction.getSelectedRow();
    this.reorderEntryNo(addingAndEditingRowIndex);
    defaultTableModel.removeRow(addingAndEditingRowIndex);
    tblTransaction.revalidate();

    // While new rows remain, the first one is selected; otherwise the frame returns to normal mode
    // with row 0 selected.
    if (tblTransaction.getRowCount() > existedRecordCount) {
      tblTransaction.getSelectionModel().setSelectionInterval(
          existedRecordCount, existedRecordCount);
    }
    else {
      cmdModify.setEnabled(true);
      cmdFind.setEnabled(true);
      cmdSave.setEnabled(false);
      cmdUnsave.setEnabled(false);

      cmdExit.setEnabled(true);
      cmdFlag = CMD_NONE;
      tblTransaction.getSelectionModel().setSelectionInterval(0, 0);
    }
    // Same rule as in addNewRow: Delete needs more than one new row.
    if (tblTransaction.getRowCount() <= existedRecordCount + 1) {
      cmdDelete.setEnabled(false);

    }
    else {
      cmdDelete.setEnabled(true);
    }
  }

  /**
   * Deletes after confirmation: in normal mode from storage, in add mode only from the table.
   * Modify mode has no case here, and Delete is disabled in that mode.
   */
  void cmdDelete_actionPerformed(ActionEvent e) {
    if(tblTransaction.getSelectedRow()==-1){

      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_INFO_SelectRecord"));
      return;
    }
    int result = JAslOptionPane.showConfirmDialog(
                                                 environment.getResouceString("FTransacionMaintenance_EditDetailRecord_INFO_Delete"),null);
    // A result of 0, the dialog's first option, is taken as confirmation.
    if (result == 0) {
      switch (cmdFlag) {
        case CMD_NONE: //delete record from database
          deleteFromDatabase();
          if (father != null) {
            father.refresh();
          }
          break;
        case CMD_ADD: //delete record while adding by pressing add button
          deleteWhileAdding();
          break;
      }
    }

  }

  /**
   * Discards pending adds and edits by rebuilding the table from storage. cmdFlag is reset before
   * tableInit, so the new table's selection listener starts in normal mode. The parent is not
   * refreshed, since nothing was stored.
   */
  void cmdUnsave_actionPerformed(ActionEvent e) {

    jScrollPane1.getViewport().removeAll();
    tblTransaction = null;
    defaultTableModel = null;
    cboStaffName = null;
    cboTransactionReference = null;
    selectionModel = null;

    calculateTotal();

    cmdAdd.setEnabled(true);
    cmdModify.setEnabled(true);
    cmdDelete.setEnabled(true);
    cmdFind.setEnabled(true);
    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);

    cmdExit.setEnabled(true);
    cmdFlag = CMD_NONE;
    this.tableInit();
  }

  /**
   * After disposal the frame is no longer visible, so getInstance builds a new one the next time
   * it is called.
   */
  void cmdExit_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Prints the frame on one portrait page in the default page format once the user confirms the
   * print dialog; printer errors are shown in a message box.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {
    PrinterJob printJob = PrinterJob.getPrinterJob();
    PageFormat pageFormat = printJob.defaultPage();
    pageFormat.setOrientation(PageFormat.PORTRAIT);
    printJob.setPrintable(this, pageFormat);
    if (printJob.printDialog()) {
      try {
        printJob.print();

      }
      catch (PrinterException exception) {
        JOptionPane.showMessageDialog(this, exception.toString(),
                                      "PrinterException",
                                      JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  public void currency_j_text_field_actionPerformed(ActionEvent e) {

  }

  /**
   * Prints the whole frame on page 0 and reports no page for any later index. The frame is scaled
   * down to fit the printable width, then the height if it is still too tall, and then centred. An
   * 800 by 600 frame on a 468 by 648 area is scaled by 0.585, making the page 800 by about 1108
   * units, so the frame is shifted down by about 254.
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
    if (pageIndex > 0) {
      return Printable.NO_SUCH_PAGE;
    }

    // g2 is the same object as g, so its translations and scales also apply to the super.print
    // call below.
    Graphics2D g2 = (Graphics2D) g;
    g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
    Dimension d = super.getSize();
    double pageWidth = pageFormat.getImageableWidth();
    double pageHeight = pageFormat.getImageableHeight();
    double scale;

    // shrink the frame to fit the page, then centre it
    if (d.width > pageWidth) {
      scale = pageWidth / d.width;
      g2.scale(scale, scale);
      pageWidth /= scale;
      pageHeight /= scale;
    }
    if (d.height > pageHeight) {
      scale = pageHeight / d.height;
      g2.scale(scale, scale);
      pageWidth /= scale;
      pageHeight /= scale;
    }

    g2.translate( (pageWidth - d.width) / 2,
                 (pageHeight - d.height) / 2);
    // Draws a border one unit outside the frame, with the title 15 units above it.
    g2.drawRect( -1, -1, d.width + 2, d.height + 2);

    g2.drawString(getTitle(), 0, -15);
    // Clipping to the frame's size keeps the painted content inside the border.
    g2.setClip(0, 0, d.width, d.height);
    super.print(g);
    return Printable.PAGE_EXISTS;
  }

  /**
   * Table model whose editability depends on the outer frame's cmdFlag, existedRecordCount,
   * selectedRow and transaction code.
   */
  class TransactionTable
      extends DefaultTableModel {

    /**
     * Tells listeners that any cell may have changed.
     */
    public void updateData() {
      fireTableDataChanged();
    }

    public TransactionTable(Vector data, Vector columnNames) {
      super(data, columnNames);
    }

    /**
     * Takes the column class from row 0's value, so Boolean columns render as check boxes; with no
     * rows, or a null in row 0, it returns null.
     */
    public Class getColumnClass(int col) {
      Object ob = getValueAt(0, col);
      if (ob == null) {
        return null;
      }
      return ob.getClass();
    }

    /**
     * Cells are editable only in add or modify mode. Columns 0 and 2 never are, saved rows are
     * locked while adding, only selectedRow is open while modifying, and columns 1 and 5 need the
     * PAYROLL code. For a COLLECTION batch in add mode, a new row can edit columns 3, 4, 6, 7 and
     * 8.
     */
    public boolean isCellEditable(int row, int col) {
      if (col == 0 || col == 2) {
        return false;
      }
      if (cmdFlag == CMD_NONE) {
        return false;
      }
      if (cmdFlag == CMD_ADD && row < existedRecordCount) {
        return false;
      }
      if (cmdFlag == CMD_MODIFY && row != selectedRow) {
        return false;
      }

      boolean isEditable = true;

      switch (col) {
        case 1:
          isEditable = txtTransactionCode.getText().
              equalsIgnoreCase("PAYROLL");
          break;
        case 5:
          isEditable = txtTransactionCode.getText().equalsIgnoreCase(
              "PAYROLL");
          break;
        default:
          isEditable = true;
      }

      return isEditable;
    }
  }

}
