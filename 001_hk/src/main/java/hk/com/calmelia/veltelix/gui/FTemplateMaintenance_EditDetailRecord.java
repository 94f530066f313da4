/*
 * Shows one template's detail entries in an editable table inside an internal frame, with the
 * owning company's header fields above it and add, modify, delete, find, save, unsave, print and
 * exit buttons below. The constructor loads the staff and non-staff lists, lays out the form and
 * fills the header. It then builds the table through tableInit, which picks the non-staff layout
 * when the transaction code is AUTOPAY or COLLECTION and the staff layout otherwise, and finally
 * totals the amount column. The cmdFlag mode, selectedRow and existedRecordCount are shared by the
 * selection listeners, the TransactionTable editability rules, the delete handlers and the save
 * handler; rows at or after existedRecordCount are unsaved additions. Saving, unsaving and
 * deleting a stored entry rebuild the table from the database through tableInit, and the small
 * adapter classes at the end forward button, table-click and currency-field events to the frame's
 * handler methods.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.entity.ECompany;
import hk.com.calmelia.veltelix.entity.ENonstaffInfo;
import hk.com.calmelia.veltelix.entity.EStaffInfo;
import hk.com.calmelia.veltelix.entity.EUserRef;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.entity.TTemplateEDD;
import hk.com.calmelia.veltelix.exception.UserDefineRefException;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.gui.demo.SteppedComboBox;
import hk.com.calmelia.veltelix.mas.MManualAdjustment;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance_EditDetailRecord;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_TransREFInfo;
import hk.com.calmelia.veltelix.mas.MTransactionMaintenance;
import hk.com.calmelia.veltelix.mas.MTransactionNegativeValidation;
import hk.com.calmelia.veltelix.util.CheckOp;
import hk.com.calmelia.veltelix.util.ColoringUtil;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.CommonValidationUtil;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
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
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class FTemplateMaintenance_EditDetailRecord extends JInternalFrame {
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
  JLabel lblTotal = new JLabel();
  JTextField txtTotalBelow = new JTextField();
  JLabel jLabel12 = new JLabel();
  JLabel jLabel13 = new JLabel();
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

  // table cell editors
  SteppedComboBox cboAccuntType = null;
  JComboBox cboStaffName = null;
  /**
   * Index into cboStaffName that cmdModify selects for the row being modified. It starts at 0 and
   * keeps its previous value when no staff HKID matches the row.
   */
  int UICboSelected = 0;
  SteppedComboBox cboTransactionReference = null;
  JFormattedTextField tblTxtAccountName = null;
  JFormattedTextField tblTxtAccountNo = null;
  JFormattedTextField tblTxtAmoun = null;

  /**
   * Row that was selected when Save was pressed. It is captured before the table is rebuilt so the
   * same index can be reselected afterwards, and it is -1 when nothing was selected.
   */
  int UISelectedRow = 0;
  /**
   * Row that the modify, save and delete handlers act on. Outside add and modify mode, every
   * selection change copies the selected row here. In modify mode, the selection listener keeps
   * moving the lead back to it. It is -1 before any selection.
   */
  int selectedRow = -1;
  int selectedColumn = -1;
  ListSelectionModel selectionModel = null;
  JTable tblTransaction = null;
  String templateName;
  long templateID;
  int companyID;
  Date executeDate = null;
  /**
   * Pay code passed by the caller. A value above zero fixes the transaction reference:
   * comboTransactionREFInit fetches only references of that code, new rows get strUserTranRef in
   * column 3, and TransactionTable locks column 3.
   */
  int defaultPayCode = 0;

  /**
   * Column 18 holds the account type text and column 19 the destination bank. They are the last
   * two of the 20 columns that getTableHeader builds, and their headers depend on the transaction
   * code.
   */
  final int COL_ACC_TYPE = 18;
  private final int COLUMN_DES_ACC_BANK = 19;
  JTextField tblTxtAccBank = null;

  /**
   * Account type entries behind cboAccuntType. comboAccountTypeInit replaces this array with five
   * resource strings before any rows are loaded. The same array is handed to getAllRecord and is
   * used to expand four-letter type codes into full entries.
   */
  String[] AccType = new String[5];

  /**
   * Caller that cmdExit asks to refresh, passing strUserTranRef, just before the frame is
   * disposed.
   */
  FTemplateRefreshTranRef father;
  /**
   * Editing mode. CMD_NONE means browsing, CMD_ADD means unsaved rows exist, and CMD_MODIFY means
   * one stored row is being changed. The selection listeners, TransactionTable.isCellEditable,
   * cmdDelete_actionPerformed and cmdSave_actionPerformed all branch on it.
   */
  private int cmdFlag = 0;
  private static final int CMD_NONE = 0;
  private static final int CMD_ADD = 1;
  private static final int CMD_MODIFY = 2;

  MTemplateMaintenance_EditDetailRecord mTemplateMaintenance_EditDetailRecord = null;
  ResultSet resultSet = null;
  DefaultTableModel defaultTableModel = null;
  ArrayList listStaffInfo = null;
  ArrayList listREFInfo = null;
  WorkingEnvironment environment = new WorkingEnvironment();
  Connection myConn = null;
  /**
   * Number of rows loaded from the database when the table was last built. Rows with an index at
   * or above it are additions not yet saved, and save builds records only from those rows.
   * deleteFromDatabase lowers it by one after a stored row is removed, and every tableInit
   * recounts it.
   */
  int existedRecordCount = 0;
  JComboBox cboNonstaffACName;
  ArrayList listNonStaffInfo = null;
  /**
   * Reference text copied into column 3 of each new row when defaultPayCode is above zero; it is
   * also passed to father.refresh on exit.
   */
  String strUserTranRef;//for payroll type
  String transactionCode;

  JTextField tblTxtDebtorRef;
  JTextField tblTxtParticular;
  JTextField tblTxtDestName;
  JTextField tblTxtDestNo;

  /**
   * Frame handed out by getInstance. It is replaced once it is no longer visible, which includes
   * after dispose.
   */
  private static FTemplateMaintenance_EditDetailRecord instance = null;

/**
 * Returns the shared frame, building a new one when none exists or the previous one is not
 * visible. While a visible frame exists the arguments are ignored, so a request for another
 * template returns the frame already open. Synchronizing on the class stops two callers from both
 * seeing null and building two frames.
 */
public static synchronized FTemplateMaintenance_EditDetailRecord getInstance(
      long templateID, String templateName, int companyID, int payCode, String strUserTranRef,
      String transactionCode, FTemplateRefreshTranRef father) {
    if (instance == null || !instance.isVisible()) {
      instance = new FTemplateMaintenance_EditDetailRecord(templateID, templateName, companyID
          , payCode, strUserTranRef, transactionCode, father);
    }

    return instance;
  }

/**
 * setControllerText later replaces the title passed to super. The frame is closable but not
 * resizable. Both the staff and the non-staff lists are fetched before layout because the combo
 * initialisers that tableInit calls read them.
 */
public FTemplateMaintenance_EditDetailRecord(long templateID, String templateName, int companyID,
  int payCode, String strUserTranRef, String transactionCode, FTemplateRefreshTranRef father) {
    super("Template_Maintenance Edit Detail Record", false, true);
    System.out.println("paycode:" + payCode);
    mTemplateMaintenance_EditDetailRecord =
        new MTemplateMaintenance_EditDetailRecord(templateID, companyID);
    this.templateID = templateID;
    this.templateName = templateName;
    this.companyID = companyID;
    this.strUserTranRef = strUserTranRef;
    this.transactionCode = transactionCode;
    this.father = father;
    defaultPayCode = payCode;

    // Fill in for staff name
    listStaffInfo = mTemplateMaintenance_EditDetailRecord.getStaffInfo(companyID);
    System.out.println("listStaffInfo.size(): " + listStaffInfo.size());

    // Non-staff accounts are fetched for the given transaction code. They fill cboNonstaffACName
    // in the non-staff layout.
    listNonStaffInfo = mTemplateMaintenance_EditDetailRecord.getNonstaffInfo(this.transactionCode);
    System.out.println("listNonStaffInfo.size(): " + listNonStaffInfo.size());

    // Closing through the title bar disposes the frame, so the next getInstance call builds a new
    // one. Unlike cmdExit, that path does not call father.refresh.
    setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    setFormIcon();

    // Order matters here. templateInfoInitialize puts the transaction code into
    // txtTransactionCode, which tableInit and getTableHeader test to pick the layout, and
    // calculateTotal needs the table that tableInit creates. Any exception is only printed, and in
    // that case the frame is not added to the desktop.
    try {
      jbInit();
      templateInfoInitialize();
      setControllerText();
      tableInit();
      calculateTotal();
      // The frame is added to the shared desktop pane with the "South" constraint.
      WorkingEnvironment.desktopPane.add(this, "South");
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Builds a fresh table and its editors for the current transaction code, then applies the
   * empty-table button rules and the Enter-key row creation. The code is trimmed and compared
   * ignoring case, so " autopay " selects the non-staff layout. Any other code, including an empty
   * one, selects the staff layout.
   */
  private void tableInit() {
    if (txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY")
        || txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION")) {
      nonStaffTableInit();
    }
    else {
      staffTableInit();
    }
    // Runs after either layout, so an empty table leaves Modify, Delete and Find disabled.
    updateTableFunction();
    // Each call attaches the Enter-key listener to the table just created; the previous table has
    // already been dropped.
    autoCreate();
  }

  /**
   * Rewrites column 3 of every loaded row with the reference description in the user's language.
   * The pay code is read as text from index 20, past the 20 displayed columns, and compared with
   * String.valueOf of each reference's pay code; the first match decides the text. Example: a row
   * with "7" at index 20 and a reference whose getPayCode() is 7 gets that reference's
   * getChiDesc() when isInCHN_HK is true. Rows are changed in place and collected into a new
   * Vector in the same order.
   */
  private Vector refineContent(Vector inVector) {
    MManualAdjustment mManualAdjustment = new MManualAdjustment();
    ArrayList refList = mManualAdjustment.getREFInfo();

    // 0 selects getDesc, 1 getChiDesc and 2 getSChiDesc. isInCHN is tested first, so it wins if
    // both environment checks were true.
    int languageCode = 0;
    if(WorkingEnvironment.isInCHN()) {
      languageCode = 2;
    }
    else if (WorkingEnvironment.isInCHN_HK()) {
      languageCode = 1;
    }

    Vector resultVector = new Vector();
    for(int i=0; i<inVector.size(); i++) {
      Vector tmpVector = (Vector)inVector.get(i);
      String tmp = (String)tmpVector.get(3);
      String currentPayCode = (String)tmpVector.get(20);

      String converted = "";
      // converted is reset on each pass, so a row whose pay code matches no reference ends up with
      // an empty column 3.
      for(int m=0; m<refList.size(); m++) {
        converted = "";

        MTransacionMaintenance_TransREFInfo tmpRef = (MTransacionMaintenance_TransREFInfo)refList.get(m);
        if(!String.valueOf(tmpRef.getPayCode()).equals(currentPayCode)) {
          continue;
        }

        if(languageCode == 1) {
          converted = tmpRef.getChiDesc();
        }
        else if (languageCode == 2) {
          converted = tmpRef.getSChiDesc();
        }
        else {
          converted = tmpRef.getDesc();
        }

        break;
      }
      tmpVector.set(3, converted);
      System.out.println("converted: " + converted);
      // A null account type becomes "". checkBeforeSave treats "" as no type, and its split on "-"
      // would throw a NullPointerException on null.
      if(tmpVector.get(18) == null) {
        tmpVector.set(18, "");
      }

      resultVector.add(tmpVector);
    }

    return resultVector;
  }

  /**
   * Builds the table for codes other than AUTOPAY and COLLECTION. Column 1 picks a staff member
   * from cboStaffName, and that choice fills the HKID, account name, number, type and bank cells.
   * Column editors, widths, button states and the summary label are set here, and the new table
   * replaces the old one in the scroll pane.
   */
  private void staffTableInit() {
    Vector vecColumnNames = getTableHeader();

    // Must run before getAllRecord, because it fills AccType, which the record query receives.
    comboAccountTypeInit();

    // false asks for staff records; refineContent then localises column 3 and blanks null account
    // types.
    Vector vecBody = mTemplateMaintenance_EditDetailRecord.getAllRecord(false, AccType);
    vecBody = refineContent(vecBody);

    defaultTableModel = new TransactionTable(vecBody, vecColumnNames);
    tblTransaction = new JTable(defaultTableModel);
    ColoringUtil.highlightTable(tblTransaction);

    // Every row present now counts as stored; rows appended later by addNewRow are the unsaved
    // ones.
    existedRecordCount = tblTransaction.getRowCount();
    selectionModel = tblTransaction.getSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Keeps the selection in step with the editing mode. In modify mode the lead is moved back to
    // selectedRow. In add mode a selection on a stored row (index below existedRecordCount) is
    // moved back, a selection on an unsaved row becomes selectedRow, and any open cell edit is
    // committed. Otherwise the selected row is simply recorded.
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

    // The editor refuses to start for any event, so the account type cell cannot be edited from
    // the table even though TransactionTable reports column 18 editable. Its value comes from the
    // staff and non-staff choices instead.
    tblTransaction.getColumnModel().getColumn(COL_ACC_TYPE).setCellEditor(new DefaultCellEditor(
        cboAccuntType) {
      public boolean isCellEditable(EventObject anEvent) {
        return false;
      }
    });

    // When the account type combo changes, the chosen text goes into column 18 and the bank in
    // column 19 is cleared. The bank editor becomes editable only for an index above 0; index 0
    // and -1 (no choice) both leave it read-only.
    cboAccuntType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The update runs once, 100 ms later on the event dispatch thread, and writes to whichever
        // row is selected at that moment.
        Timer timer = new Timer(100, new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            String accType = (String) cboAccuntType.getSelectedItem();
            tblTransaction.setValueAt(accType, tblTransaction.getSelectedRow(), COL_ACC_TYPE);
            tblTransaction.setValueAt("", tblTransaction.getSelectedRow(),
                                      COLUMN_DES_ACC_BANK);

            int index = cboAccuntType.getSelectedIndex();
            if (index > 0) {
              tblTxtAccBank.setEditable(true);
            }
            else if (index == 0) {
              tblTxtAccBank.setEditable(false);
            }
            else {
              tblTxtAccBank.setEditable(false);
            }
          }
        });
        timer.setRepeats(false);
        timer.start();
      }
    });

    // A new staff combo is built on each staff-layout build, which is why cmdSave and cmdUnsave
    // can set the old one to null before calling tableInit.
    cboStaffName = new JComboBox();
    comboStaffNameInit();

    final ComboBoxEditor editor = cboStaffName.getEditor();
    JTextField textField = (JTextField) editor.getEditorComponent();
    textField.setDocument(new JLimitedLengthDoucument(281));

    // Column 1 is edited through the staff combo; TransactionTable allows this only when the
    // transaction code is PAYROLL.
    tblTransaction.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(cboStaffName));
    cboStaffName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Runs 100 ms after a staff choice, once the editor has stored the chosen EStaffInfo into
        // column 1 of selectedRow. If that cell still holds a String, the cast fails, temp stays
        // null and nothing is copied.
        Timer timer = new Timer(100, new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            EStaffInfo temp = null;
            try {
              temp = (EStaffInfo) tblTransaction.getValueAt(
                  selectedRow, 1);
            }
            catch (ClassCastException ece) {
              System.out.print("ECE");
            }

            if (temp != null) {
              String staffHKID = temp.getStaffHKID();
              String acName = temp.getACName();
              String acNo = temp.getACNo();

              String acType = temp.getDestAcType();
              String acBank = temp.getDestAcBank();

              // The HKID goes to column 2, the account name to column 5 and the account number to
              // column 6 of the row selected now.
              tblTransaction.setValueAt(staffHKID, tblTransaction.getSelectedRow(), 2);
              tblTransaction.setValueAt(acName, tblTransaction.getSelectedRow(), 5);
              tblTransaction.setValueAt(acNo, tblTransaction.getSelectedRow(), 6);

              // The stored type is cut to its first four characters, the code form that
              // checkBeforeSave compares against; a null or empty type gives "".
              if (acType != null && !acType.equals("")) {
                acType = acType.substring(0, 4);
              }
              else {
                acType = "";
              }

              // expand the 4-letter type code to the full account type entry
              for (int i = 0; i < AccType.length; i++) {
                // An empty code stays empty. For a code such as "MOBN", an AccType entry that
                // starts with "MOBN" becomes the cell value; if no entry starts with it, the bare
                // four-letter code is written.
                if (!acType.equals("")) {
                  if (AccType[i].startsWith(acType)) {
                    acType = AccType[i];
                  }
                }
              }

              // A null bank is written as "", so the String getters used by save read text rather
              // than null.
              if (acBank == null || acBank.equals("")) {
                acBank = "";
              }

              tblTransaction.setValueAt(acType, tblTransaction.getSelectedRow(), COL_ACC_TYPE);
              tblTransaction.setValueAt(acBank, tblTransaction.getSelectedRow(),
                                        COLUMN_DES_ACC_BANK);

            }

          }
        });

        timer.setRepeats(false);
        timer.start();
      }
    });

    // Runs before the column 3 editor is attached, because it creates a new SteppedComboBox for
    // cboTransactionReference on each call.
    comboTransactionREFInit();

    // The reference combo is editable, so column 3 may end up holding either a typed String or a
    // MTransacionMaintenance_TransREFInfo picked from the list. getTable_Paycode and
    // getTableDescription handle both.
    tblTransaction.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(cboTransactionReference));

    defaultTableModel.addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {

      }
    });

    // Text editors for the debtor reference (column 4), particulars (7), destination name (5),
    // destination number (6) and bank (19) each get a JAslChineseDocument with its own size
    // argument.
    tblTxtDebtorRef = new JTextField();
    tblTxtDebtorRef.setDocument(new JAslChineseDocument(35));
    tblTransaction.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(
        tblTxtDebtorRef));

    tblTxtAccountNo = new JFormattedTextField();
    tblTransaction.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(
        tblTxtAccountNo));

    tblTxtAmoun = new JFormattedTextField();

    tblTxtParticular = new JTextField();
    tblTxtParticular.setDocument(new JAslChineseDocument(140));
    tblTransaction.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(
        tblTxtParticular));

    tblTxtDestName = new JTextField();
    tblTxtDestName.setDocument(new JAslChineseDocument(140));
    // This setCellEditor call replaces the column 5 editor set above, so column 5 is edited
    // through tblTxtDestName.
    tblTransaction.getColumnModel().getColumn(5).setCellEditor(
        new DefaultCellEditor(tblTxtDestName));

    tblTxtDestNo = new JTextField();
    tblTxtDestNo.setDocument(new JAslChineseDocument(34));
    tblTransaction.getColumnModel().getColumn(6).setCellEditor(
        new DefaultCellEditor(tblTxtDestNo));

    // A JTextField starts editable. The account type listener, cmdModify and addNewRow then switch
    // the bank editor between editable and read-only.
    tblTxtAccBank = new JTextField();
    tblTxtAccBank.setDocument(new JAslChineseDocument(3));
    tblTransaction.getColumnModel().getColumn(COLUMN_DES_ACC_BANK).setCellEditor(
        new DefaultCellEditor(this.tblTxtAccBank));

    // With auto-resize off (set below), these widths stay as set and the always-visible horizontal
    // scroll bar scrolls the wide table. Columns 7 and 9 to 19 have equal minimum and maximum
    // widths, so they cannot be resized.
    tblTransaction.getColumnModel().getColumn(0).setMinWidth(25);
    tblTransaction.getColumnModel().getColumn(0).setMaxWidth(50);
    tblTransaction.getColumnModel().getColumn(0).setPreferredWidth(35);

    tblTransaction.getColumnModel().getColumn(1).setMinWidth(220);
    tblTransaction.getColumnModel().getColumn(1).setMaxWidth(700);
    tblTransaction.getColumnModel().getColumn(1).setPreferredWidth(220);

    tblTransaction.getColumnModel().getColumn(2).setMinWidth(85);
    tblTransaction.getColumnModel().getColumn(2).setMaxWidth(200);
    tblTransaction.getColumnModel().getColumn(2).setPreferredWidth(85);

    tblTransaction.getColumnModel().getColumn(3).setMinWidth(75);
    tblTransaction.getColumnModel().getColumn(3).setMaxWidth(460);
    tblTransaction.getColumnModel().getColumn(3).setPreferredWidth(75);

    tblTransaction.getColumnModel().getColumn(4).setMinWidth(75);
    tblTransaction.getColumnModel().getColumn(4).setMaxWidth(460);
    tblTransaction.getColumnModel().getColumn(4).setPreferredWidth(75);

    tblTransaction.getColumnModel().getColumn(5).setMinWidth(150);
    tblTransaction.getColumnModel().getColumn(5).setMaxWidth(240);
    tblTransaction.getColumnModel().getColumn(5).setPreferredWidth(150);

    tblTransaction.getColumnModel().getColumn(6).setMinWidth(230);
    tblTransaction.getColumnModel().getColumn(6).setMaxWidth(300);
    tblTransaction.getColumnModel().getColumn(6).setPreferredWidth(230);

    tblTransaction.getColumnModel().getColumn(7).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(7).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(7).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(8).setMinWidth(81);
    tblTransaction.getColumnModel().getColumn(8).setMaxWidth(82);
    tblTransaction.getColumnModel().getColumn(8).setPreferredWidth(81);

    tblTransaction.getColumnModel().getColumn(9).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(9).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(9).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(10).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(10).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(10).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(11).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(11).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(11).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(12).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(12).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(12).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(13).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(13).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(13).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(14).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(14).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(14).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(15).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(15).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(15).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(16).setMinWidth(100); //for email advice
    tblTransaction.getColumnModel().getColumn(16).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(16).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(17).setMinWidth(100); //for sms advice
    tblTransaction.getColumnModel().getColumn(17).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(17).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(COLUMN_DES_ACC_BANK).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(COLUMN_DES_ACC_BANK).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(COLUMN_DES_ACC_BANK).setPreferredWidth(100);

    tblTransaction.setRowHeight(20);
    tblTransaction.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    // Modify and Delete need a row. Selecting row 0 fires the selection listener, which sets
    // selectedRow to 0 in CMD_NONE. Save and Unsave stay disabled until Add or Modify is pressed.
    if (tblTransaction.getRowCount() < 1) {
      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);
    }
    else {
      cmdModify.setEnabled(true);
      cmdDelete.setEnabled(true);
      tblTransaction.getSelectionModel().setSelectionInterval(0, 0);

    }
    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);

    // The new table becomes the viewport's view.
    jScrollPane1.getViewport().add(tblTransaction);
    // Summary label showing the template name, the template number and the number of entries
    // loaded.
    String message = WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_Message_TemplateName") + templateName;
    message = message + "  " +
              WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_Message_TemplateNo") +
              templateID;
    message = message + "  " +
              WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_Message_NoOfEntry") +
              tblTransaction.getRowCount();
    lblShowing.setText(message);

    // Only the staff layout gets this listener; it opens an editor on the selected cell after a
    // click.
    tblTransaction.addMouseListener(new FTemplateMaintenance_EditDetailRecord_tblTransaction_mouseAdapter(this));
  }

  /**
   * Loads five account type texts from resources into AccType and builds a new cboAccuntType from
   * them. It sets Add from the combo's item count, but comboStaffNameInit or
   * comboNonStaffACNameInit runs later in each layout and sets Add again from its own list, so
   * that later state is the one that remains.
   */
  private void comboAccountTypeInit() {

    String[] accountAry = null;
    accountAry = new String[5];
    accountAry[0] = WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_ACCOUNT_TYPE_0");
    accountAry[1] = WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_ACCOUNT_TYPE_1");
    accountAry[2] = WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_ACCOUNT_TYPE_2");
    accountAry[3] = WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_ACCOUNT_TYPE_3");
    accountAry[4] = WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_ACCOUNT_TYPE_4");
    AccType = accountAry;

    cboAccuntType = new SteppedComboBox(accountAry);
    cmdAdd.setEnabled(cboAccuntType.getItemCount() > 0);
    if (cboAccuntType.getItemCount() > 0) {
      System.out.println("In the staff CBO actionEvent ");
      cmdAdd.setEnabled(true);
    }
    else {
      System.out.println(" In Selected Index = -1");
      cmdAdd.setEnabled(false);
    }

    cboAccuntType.setBackground(Color.white);
    // The combo is disabled and its cell editor refuses to start, so the user cannot choose a type
    // through it in the table.
    cboAccuntType.setEnabled(false);
  }

  /**
   * Builds the table for AUTOPAY and COLLECTION. It has the same 20 columns, but column 5 picks a
   * non-staff account from cboNonstaffACName, which fills the account number, type and bank cells
   * at once. Column 3 is shrunk to zero width, and columns 1 and 3 get no custom editor. Pressing
   * Enter in column 8 of the last row adds a row here, on top of the column 6 rule from
   * autoCreate.
   */
  private void nonStaffTableInit() {
    Vector vecColumnNames = getTableHeader();

    comboAccountTypeInit();

    // true asks for non-staff records; the same refineContent pass follows.
    Vector vecBody = mTemplateMaintenance_EditDetailRecord.getAllRecord(true, AccType);
    vecBody = refineContent(vecBody);
    defaultTableModel = new TransactionTable(vecBody, vecColumnNames);
    tblTransaction = new JTable(defaultTableModel);
    ColoringUtil.highlightTable(tblTransaction);

    existedRecordCount = tblTransaction.getRowCount();
    selectionModel = tblTransaction.getSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Same selection rules as the staff layout: the mode decides whether the selection is moved
    // back or recorded in selectedRow.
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

    tblTransaction.getColumnModel().getColumn(COL_ACC_TYPE).setCellEditor(new DefaultCellEditor(
        cboAccuntType) {
      public boolean isCellEditable(EventObject anEvent) {
        return false;
      }
    });

    // Same account type update as the staff layout, deferred by 100 ms and written to the row
    // selected when the timer fires.
    cboAccuntType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Timer timer = new Timer(100, new ActionListener() {
          public void actionPerformed(ActionEvent e) {

            String accType = (String) cboAccuntType.getSelectedItem();
            tblTransaction.setValueAt(accType, tblTransaction.getSelectedRow(), COL_ACC_TYPE);

            int index = cboAccuntType.getSelectedIndex();
            tblTransaction.setValueAt("", tblTransaction.getSelectedRow(),
                                      COLUMN_DES_ACC_BANK);

            if (index > 0) {
              tblTxtAccBank.setEditable(true);
            }
            else if (index == 0) {
              tblTxtAccBank.setEditable(false);
            }
            else {
              tblTxtAccBank.setEditable(false);
            }
          }
        });
        timer.setRepeats(false);

        timer.start();
      }
    });

    // Built even though column 3 has no combo editor here, because addNewRow refuses to add a row
    // when this combo has no items.
    comboTransactionREFInit();

    defaultTableModel.addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
      }
    });

    // Column 5 stores the chosen ENonstaffInfo object itself. For codes other than PAYROLL,
    // getTableDestACName and getTable_DestACNo read the name and number back from that object.
    cboNonstaffACName = new JComboBox();
    comboNonStaffACNameInit();
    tblTransaction.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(
        cboNonstaffACName));

    cboNonstaffACName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Runs at once, without the timer the staff layout uses. The type and bank come from the
        // chosen account and follow the same four-letter expansion and empty-string rules.
        ENonstaffInfo temp = (ENonstaffInfo) cboNonstaffACName.getSelectedItem();

        String acType = temp.getDestAcType();
        String acBank = temp.getDestAcBank();

        // Column 6 receives the selected account's number.
        tblTransaction.setValueAt(temp.getACNo(), tblTransaction.getSelectedRow(), 6);

        if (temp.getDestAcType() != null && !temp.getDestAcType().equals("")) {
          acType = acType.substring(0, 4);
        }
        else {
          acType = "";
        }

        // expand the 4-letter type code to the full account type entry
        for (int i = 0; i < AccType.length; i++) {
          // As in the staff layout, an AccType entry starting with the code replaces it; with no
          // match the bare code stays.
          if (!acType.equals("")) {
            if (AccType[i].startsWith(acType)) {
              acType = AccType[i];
            }
          }
        }

        if (temp.getDestAcBank() == null || temp.getDestAcBank().equals("")) {
          acBank = "";
        }

        tblTransaction.setValueAt(acType, tblTransaction.getSelectedRow(), COL_ACC_TYPE);
        tblTransaction.setValueAt(acBank, tblTransaction.getSelectedRow(),
                                  COLUMN_DES_ACC_BANK);
      }
    });

    // Enter pressed in column 8 of the last row appends a row through addNewRow.
    tblTransaction.addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
        char c = e.getKeyChar();
        if (tblTransaction.getSelectedColumn() == 8 &&
            tblTransaction.getSelectedRow() == (tblTransaction.getRowCount() - 1) && c == '\n') {
          addNewRow();
        }
      }

      public void keyReleased(KeyEvent e) {
      }
    });

    tblTxtParticular = new JTextField();
    tblTxtParticular.setDocument(new JAslChineseDocument(140));

    tblTransaction.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(
        tblTxtParticular));
    tblTxtDestNo = new JTextField();
    tblTxtDestNo.setDocument(new JAslChineseDocument(34));
    tblTransaction.getColumnModel().getColumn(6).setCellEditor(
        new DefaultCellEditor(tblTxtDestNo));

    tblTxtDebtorRef = new JTextField();
    tblTxtDebtorRef.setDocument(new JAslChineseDocument(35));
    tblTransaction.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(
        tblTxtDebtorRef));

    tblTxtAccBank = new JTextField();
    tblTxtAccBank.setDocument(new JAslChineseDocument(3));
    tblTransaction.getColumnModel().getColumn(COLUMN_DES_ACC_BANK).setCellEditor(
        new DefaultCellEditor(this.tblTxtAccBank));

    tblTransaction.getColumnModel().getColumn(0).setMinWidth(25);
    tblTransaction.getColumnModel().getColumn(0).setMaxWidth(50);
    tblTransaction.getColumnModel().getColumn(0).setPreferredWidth(35);

    tblTransaction.getColumnModel().getColumn(1).setMinWidth(80);
    tblTransaction.getColumnModel().getColumn(1).setMaxWidth(80);
    tblTransaction.getColumnModel().getColumn(1).setPreferredWidth(80);

    tblTransaction.getColumnModel().getColumn(2).setMinWidth(80);
    tblTransaction.getColumnModel().getColumn(2).setMaxWidth(80);
    tblTransaction.getColumnModel().getColumn(2).setPreferredWidth(80);

    // Column 3 is given zero width, so the reference is not visible in this layout.
    // getTable_Paycode returns 1 for these codes without reading it.
    tblTransaction.getColumnModel().getColumn(3).setMinWidth(0);
    tblTransaction.getColumnModel().getColumn(3).setMaxWidth(0);
    tblTransaction.getColumnModel().getColumn(3).setPreferredWidth(0);

    tblTransaction.getColumnModel().getColumn(4).setMinWidth(163);
    tblTransaction.getColumnModel().getColumn(4).setMaxWidth(460);
    tblTransaction.getColumnModel().getColumn(4).setPreferredWidth(168);

    tblTransaction.getColumnModel().getColumn(5).setMinWidth(200);
    tblTransaction.getColumnModel().getColumn(5).setMaxWidth(240);
    tblTransaction.getColumnModel().getColumn(5).setPreferredWidth(200);

    tblTransaction.getColumnModel().getColumn(6).setMinWidth(230);
    tblTransaction.getColumnModel().getColumn(6).setMaxWidth(300);
    tblTransaction.getColumnModel().getColumn(6).setPreferredWidth(230);

    tblTransaction.getColumnModel().getColumn(7).setMinWidth(82);
    tblTransaction.getColumnModel().getColumn(7).setMaxWidth(83);
    tblTransaction.getColumnModel().getColumn(7).setPreferredWidth(82);

    tblTransaction.getColumnModel().getColumn(8).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(8).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(8).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(9).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(9).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(9).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(10).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(10).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(10).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(11).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(11).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(11).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(12).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(12).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(12).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(13).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(13).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(13).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(14).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(14).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(14).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(15).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(15).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(15).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(16).setMinWidth(100); //For email Advice
    tblTransaction.getColumnModel().getColumn(16).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(16).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(17).setMinWidth(100); //For sms Advice
    tblTransaction.getColumnModel().getColumn(17).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(17).setPreferredWidth(100);

    tblTransaction.getColumnModel().getColumn(COLUMN_DES_ACC_BANK).setMinWidth(100);
    tblTransaction.getColumnModel().getColumn(COLUMN_DES_ACC_BANK).setMaxWidth(100);
    tblTransaction.getColumnModel().getColumn(COLUMN_DES_ACC_BANK).setPreferredWidth(100);

    tblTransaction.setRowHeight(20);
    tblTransaction.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    if (tblTransaction.getRowCount() < 1) {
      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);
    }
    else {
      cmdModify.setEnabled(true);
      cmdDelete.setEnabled(true);
      tblTransaction.getSelectionModel().setSelectionInterval(0, 0);

    }
    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);

    jScrollPane1.getViewport().add(tblTransaction);
    String message = WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_Message_TemplateName") + templateName;
    message = message + "  " +
              WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_Message_TemplateNo") +
              templateID;
    message = message + "  " +
              WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_Message_NoOfEntry") +
              tblTransaction.getRowCount();
    // Only this layout appends the htmlEnd resource to the label text.
    message = message +
              WorkingEnvironment.getResouceString("FTemplateMaintenance_EditDetailRecord_Message_htmlEnd");
    lblShowing.setText(message);

  }

  /**
   * Fills cboNonstaffACName from listNonStaffInfo and enables Add only when at least one account
   * exists. With none, the selection is cleared to -1.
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
      cboNonstaffACName.setSelectedIndex(-1);
      cmdAdd.setEnabled(false);
    }
    cboNonstaffACName.setEditable(false);
    cboNonstaffACName.setBackground(Color.white);

  }

  /**
   * Builds the 20 column names: 18 fixed resource strings plus two for columns 18 and 19. Their
   * keys end in _Autopay for AUTOPAY and COLLECTION and in _Payroll otherwise, and the count
   * matches the 20 values addNewRow puts in each new row. It reads txtTransactionCode, so the
   * header must be filled first.
   */
  private Vector getTableHeader() {
    Vector header = new Vector();
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader1"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader2"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader3"));
    header.add(WorkingEnvironment.getResouceString(
    "FTransacionMaintenance_EditDetailRecord_TableHeader4"));
    header.add(WorkingEnvironment.getResouceString(
    "FTransacionMaintenance_EditDetailRecord_TableHeader4a"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader5"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader6"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader7"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader8"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader11"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader12"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader13"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader14"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader15"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader16"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader17"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader18"));
    header.add(WorkingEnvironment.getResouceString(
        "FTransacionMaintenance_EditDetailRecord_TableHeader19"));

    if (txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY")
        || txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION")) {
      header.add(WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader21_Autopay"));
      header.add(WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader23_Autopay"));

    }
    else {
      header.add(WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader21_Payroll"));
      header.add(WorkingEnvironment.getResouceString(
          "FTransacionMaintenance_EditDetailRecord_TableHeader23_Payroll"));

    }
    return header;
  }

  /**
   * Fills cboStaffName from listStaffInfo and enables Add only when at least one staff member
   * exists. The combo is made non-editable, so only listed staff can be chosen.
   */
  private void comboStaffNameInit() {

    for (int i = 0; i < listStaffInfo.size(); i++) {
      cboStaffName.addItem(listStaffInfo.get(i));
    }

    cmdAdd.setEnabled(cboStaffName.getItemCount() > 0);

    if (cboStaffName.getItemCount() > 0) {
      cboStaffName.setSelectedIndex(0);
    }
    else {
      cboStaffName.setSelectedIndex(-1);
    }
    cboStaffName.setEditable(false);
    cboStaffName.setBackground(Color.white);
  }

  /**
   * Sums the column 8 amount text of every row, shows the result with two decimals in both total
   * fields, and shows the row count. Example: amounts "100.5" and "20" give 120.5, shown as
   * "120.50". An empty or non-numeric amount makes Double.parseDouble throw NumberFormatException;
   * its callers run it on freshly loaded rows or after a stored row is removed.
   */
  private void calculateTotal() {
    int rowCount = tblTransaction.getRowCount();
    double totalAmoun = 0;
    for (int i = 0; i < rowCount; i++) {
      totalAmoun += Double.parseDouble((String) tblTransaction.getValueAt(i, 8));
    }
    txtTotalBelow.setText(new DecimalFormat("0.00").format(totalAmoun));
    txtTotalNo.setText(new Integer(tblTransaction.getRowCount()).toString());
    txtTotalAmount.setText(new DecimalFormat("0.00").format(totalAmoun));
  }

  /**
   * Builds a new cboTransactionReference from the reference list, using language 2 for isInCHN, 1
   * for isInCHN_HK and 0 otherwise. With a default pay code above zero, only references for that
   * code are fetched; otherwise the unfiltered list is used. The first item is selected when the
   * list is not empty, and the combo is editable so a reference can also be typed.
   */
  private void comboTransactionREFInit() {
    int languageTye = 0;
    if (WorkingEnvironment.isInCHN()) {
      languageTye = 2;
    }
    else if (WorkingEnvironment.isInCHN_HK()) {
      languageTye = 1;
    }
    if (defaultPayCode > 0) {
      listREFInfo = mTemplateMaintenance_EditDetailRecord.getREFInfo(languageTye, defaultPayCode);
      SteppedComboBox aa=new SteppedComboBox(listREFInfo.toArray());
      cboTransactionReference=aa;
    }
    else {
      listREFInfo = mTemplateMaintenance_EditDetailRecord.getREFInfo();
      SteppedComboBox aa=new SteppedComboBox(listREFInfo.toArray());
      cboTransactionReference=aa;
    }

    if (cboTransactionReference.getItemCount() > 0) {
      cboTransactionReference.setSelectedIndex(0);
    }
    else {
      cboTransactionReference.setSelectedIndex(-1);
    }

    cboTransactionReference.setEditable(true);
    cboTransactionReference.setBackground(Color.white);
  }

  /**
   * Creates the fixed layout. The content pane holds jPanel1, whose grid rows are: 0 for the title
   * and summary labels (jPanel2), 1 for the company header fields (jPanel3), 2 for the table
   * scroll pane, 3 for the total and notes (jPanel4) and 4 for the button bar (jPanel5). The
   * English texts set here are placeholders that setControllerText replaces with resource strings.
   */
  private void jbInit() throws Exception {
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
    lblTransaction.setText("TemplateMaintenance");
    lblShowing.setForeground(Color.red);
    lblShowing.setText("Showing the Template Name, Template No. and no. of Entries here");
    lblBatchNumber.setText("Batch Number");
    txtBatchNumber.setText("");
    txtBatchNumber.setHorizontalAlignment(SwingConstants.LEFT);
    lblContactPerson.setText("Contact Person");
    txtContactPerson.setText("");
    txtContactPerson.setHorizontalAlignment(SwingConstants.LEFT);
    lblTelephone.setText("Telephone");
    txtTelephone.setText("");
    txtTelephone.setHorizontalAlignment(SwingConstants.LEFT);
    txtCompanyName.setText("");
    txtCompanyName.setHorizontalAlignment(SwingConstants.LEFT);
    lblCompanyName.setText("Company Name");
    lblExecution.setText("Execution Date");
    txtExecutionDate.setText("");
    txtAccountNo.setText("");
    txtAccountNo.setHorizontalAlignment(SwingConstants.LEFT);
    lblAccountNo.setText("Account No.");
    lblTotalNo.setText("Total No. of Trans.");
    txtTotalNo.setText("");
    txtTotalNo.setHorizontalAlignment(SwingConstants.LEFT);
    txtAccountName.setText("");
    txtAccountName.setHorizontalAlignment(SwingConstants.LEFT);
    lblAccountName.setText("Account Name");
    // Both scroll bars are always shown; the table has auto-resize off, so wide layouts scroll
    // horizontally.
    jScrollPane1.setHorizontalScrollBarPolicy(
        JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setVerticalScrollBarPolicy(
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setBorder(BorderFactory.createLineBorder(Color.black));
    jPanel4.setBackground(Color.white);
    jPanel4.setBorder(null);
    jPanel4.setDebugGraphicsOptions(0);
    jPanel4.setLayout(gridBagLayout1);
    lblTotal.setText("Total");
    txtTotalBelow.setEditable(false);
    txtTotalBelow.setSelectionStart(11);
    txtTotalBelow.setText("");
    jLabel12.setText("Note: String Starting from the fifth character of the Transa");
    jLabel13.setText("Reference will be displayed in statement / bank");
    txtTransactionCode.setText("");
    txtTransactionCode.setHorizontalAlignment(SwingConstants.LEFT);
    currency_j_text_field.setBackground(Color.white);
    currency_j_text_field.setEnabled(false);
    currency_j_text_field.setEditable(false);
    // Enter in the currency field is routed to currency_j_text_field_actionPerformed, although the
    // field is disabled and read-only.
    currency_j_text_field.addActionListener(new
        FTemplateMaintenance_EditDetailRecord_currency_j_text_field_actionAdapter(
        this));
    txtTotalAmount.setText("");
    txtTotalAmount.setHorizontalAlignment(SwingConstants.LEFT);
    lblTotalAmount.setText("Total");
    lblTranCode.setText("Tran. Code");

    jPanel5.setLayout(gridBagLayout6);
    cmdPrint.setMargin(new Insets(2, 5, 2, 5));
    cmdPrint.setText("Print List");
    // Each button forwards its clicks to a handler method through one of the adapter classes
    // below.
    cmdPrint.addActionListener(new
                               FTemplateMaintenance_EditDetailRecord_cmdPrint_actionAdapter(this));
    cmdAdd.setMargin(new Insets(2, 5, 2, 5));
    cmdAdd.setText("Add");
    cmdAdd.addActionListener(new
                             FTemplateMaintenance_EditDetailRecord_cmdAdd_actionAdapter(this));
    cmdDelete.setMargin(new Insets(2, 5, 2, 5));
    cmdDelete.setText("Delete");
    cmdDelete.addActionListener(new
        FTemplateMaintenance_EditDetailRecord_cmdDelete_actionAdapter(this));
    cmdFind.setMargin(new Insets(2, 5, 2, 5));
    cmdFind.setText("Find");
    cmdFind.addActionListener(new
                              FTemplateMaintenance_EditDetailRecord_cmdFind_actionAdapter(this));
    cmdSave.setMargin(new Insets(2, 5, 2, 5));
    cmdSave.setText("Save");
    cmdSave.addActionListener(new
                              FTemplateMaintenance_EditDetailRecord_cmdSave_actionAdapter(this));
    cmdModify.setMargin(new Insets(2, 5, 2, 5));
    cmdModify.setText("Modify");
    cmdModify.addActionListener(new
                                FTemplateMaintenance_EditDetailRecord_cmdModify_actionAdapter(
        this));
    cmdUnsave.setMargin(new Insets(2, 5, 2, 5));
    cmdUnsave.setText("Unsave");
    cmdUnsave.addActionListener(new
                                FTemplateMaintenance_EditDetailRecord_cmdUnsave_actionAdapter(
        this));
    cmdExit.setMargin(new Insets(2, 5, 2, 5));
    cmdExit.setText("Exit");
    cmdExit.addActionListener(new
                              FTemplateMaintenance_EditDetailRecord_cmdExit_actionAdapter(this));
    jPanel5.setBackground(Color.white);
    jPanel5.setBorder(null);

    jPanel2.setBackground(Color.white);
    jPanel2.setBorder(null);
    this.getContentPane().setBackground(Color.white);
    jPanel2.add(lblTransaction,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 438), 111, 7));
    jPanel2.add(lblShowing,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 291), 55, 0));
    jPanel1.add(jScrollPane1,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 3), 718, 120));
    jPanel1.add(jPanel5,
                new GridBagConstraints(0, 4, 1, 1, 1.0, 0.5,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 90, 20, 30), 54, -10));
    jPanel5.add(cmdPrint,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 5, -2));
    jPanel5.add(cmdAdd,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 18, -2));
    jPanel5.add(cmdModify,
                new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 4, -2));
    jPanel5.add(cmdDelete,
                new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 3, -2));
    jPanel5.add(cmdFind,
                new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 14, -2));
    jPanel5.add(cmdSave,
                new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 12, -2));
    jPanel5.add(cmdUnsave,
                new GridBagConstraints(6, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 8, -2));
    jPanel5.add(cmdExit,
                new GridBagConstraints(7, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 5), 20, -2));
    jPanel1.add(jPanel3,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 20, 3), 0, 10));
    jPanel1.add(jPanel4,
                new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(0, 5, 0, 3), -270, 0));
    jPanel4.add(lblTotal,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 290, 0, 0), 80, 0));
    jPanel4.add(txtTotalBelow,
                new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 8, 0, 70), 120, -6));
    jPanel4.add(jLabel12,
                new GridBagConstraints(1, 1, 2, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 292, 0, 0), 0, 0));
    jPanel4.add(jLabel13,
                new GridBagConstraints(1, 2, 2, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 294, 4, 0), 0, 1));
    jPanel1.add(jPanel2,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 3), 0, 10));
    jPanel3.add(lblBatchNumber,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 5, 0, 0), 11, 0));
    jPanel3.add(lblCompanyName,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 0, 0));
    jPanel3.add(lblExecution,
                new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 20, 0, 16), 1, 0));
    jPanel3.add(txtExecutionDate,
                new GridBagConstraints(3, 2, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 9, 0, 93), 194, -6));
    jPanel3.add(lblAccountNo,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 25, 0));
    jPanel3.add(lblAccountName,
                new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 0, 0), 10, 0));
    jPanel3.add(lblTranCode,
                new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 5, 5, 0), 29, 0));
    this.getContentPane().add(jPanel1,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 3, 13));
    jPanel3.add(txtTransactionCode,
                new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 15, 5, 0), 100, -6));
    jPanel3.add(txtAccountName,
                new GridBagConstraints(1, 3, 2, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 15, 0, 0), 125, -6));
    jPanel3.add(txtAccountNo,
                new GridBagConstraints(1, 2, 2, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 15, 0, 0), 125, -6));
    jPanel3.add(txtCompanyName,
                new GridBagConstraints(1, 1, 2, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 15, 0, 0), 125, -6));
    jPanel3.add(txtBatchNumber,
                new GridBagConstraints(1, 0, 2, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 15, 0, 0), 125, -6));
    jPanel3.add(currency_j_text_field,
                new GridBagConstraints(2, 4, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 5, 0), 30, -6));
    jPanel3.add(lblTotalAmount,
                new GridBagConstraints(3, 4, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 20, 5, 16), 63, 0));
    jPanel3.add(lblTotalNo,
                new GridBagConstraints(3, 3, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 20, 0, 0), 6, 0));
    jPanel3.add(lblTelephone,
                new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 20, 0, 16), 31, 0));
    jPanel3.add(lblContactPerson,
                new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 20, 0, 16), 5, 0));
    jPanel3.add(txtContactPerson,
                new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(5, 9, 0, 93), 194, -6));
    jPanel3.add(txtTelephone,
                new GridBagConstraints(4, 1, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 9, 0, 93), 194, -6));
    jPanel3.add(txtTotalNo,
                new GridBagConstraints(4, 3, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 9, 0, 93), 194, -6));
    jPanel3.add(txtTotalAmount,
                new GridBagConstraints(4, 4, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 9, 5, 93), 194, -6));
    // The execution date row is hidden, and templateInfoInitialize hides it again.
    txtExecutionDate.setVisible(false);
    lblExecution.setVisible(false);

    txtTotalBelow.setBackground(Color.white);

  }

  /**
   * Replaces the placeholder texts with resource strings for the title, labels and buttons, then
   * applies the shared fonts to the components in jPanel1.
   */
  private void setControllerText() {
    setTitle(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_title"));
    lblTransaction.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblTransaction"));
    lblBatchNumber.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblBatchNumber"));
    lblContactPerson.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblContactPerson"));
    lblTelephone.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblTelephone"));
    lblCompanyName.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblCompanyName"));
    lblExecution.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblExecution"));
    lblAccountNo.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblAccountNo"));
    lblTotalNo.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblTotalNo"));
    lblAccountName.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblAccountName"));
    lblTotal.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblTotal"));

    jLabel12.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_jLabel12"));
    jLabel13.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_jLabel13"));
    lblTotalAmount.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblTotalAmount"));
    lblTranCode.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_lblTranCode"));
    cmdPrint.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_cmdPrint"));
    cmdAdd.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_cmdAdd"));
    cmdDelete.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_cmdDelete"));
    cmdFind.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_cmdFind"));
    cmdSave.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_cmdSave"));
    cmdModify.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_cmdModify"));
    cmdUnsave.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_cmdUnsave"));
    cmdExit.setText(WorkingEnvironment.getResouceString(
        "FTemplateMaintenance_EditDetailRecord_cmdExit"));
    CommonFunction.SetFrameFonts(jPanel1);
  }

  private void setFormIcon() {
    System.getProperty("user.dir");
    ImageIcon icon = new ImageIcon(FMain.class.getResource("bocIcon.jpg"));
    icon.getImage();

    // The frame icon shown is WorkingEnvironment.iconInternalFrame.
    setFrameIcon(WorkingEnvironment.iconInternalFrame);
  }

  /**
   * Fills the header fields from the company record and then disables every header field. When
   * getCompanyInfo returns null, all fields stay empty, including the transaction code, so
   * tableInit then picks the staff layout.
   */
  private void templateInfoInitialize() {
    MTransactionMaintenance mTransactionMaintenance = new MTransactionMaintenance();
    ECompany company = new InfoFactory().getCompanyInfo(companyID);

    if (company != null) {
      txtBatchNumber.setText(new Long(templateID).toString());
      txtCompanyName.setText(company.getCompanyString());
      txtAccountNo.setText(company.getACNo());
      txtAccountName.setText(company.getACName());
      txtTransactionCode.setText(transactionCode);
      currency_j_text_field.setText(company.get_currency_code());
      txtContactPerson.setText(company.getContactPerson());
      txtTelephone.setText(company.getTelephone());
      // Moving the caret to position 0 keeps the start of long values in view.
      txtCompanyName.moveCaretPosition(0);
      txtAccountNo.moveCaretPosition(0);
      txtAccountName.moveCaretPosition(0);
      txtContactPerson.moveCaretPosition(0);
      txtTelephone.moveCaretPosition(0);
    }

    // inactivate all the text fields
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

    // The two note labels and the execution date are hidden, so jPanel4 shows only the total.
    jLabel12.setVisible(false);
    jLabel13.setVisible(false);
    lblExecution.setVisible(false);
    txtExecutionDate.setVisible(false);
  }

  /**
   * Enters modify mode for selectedRow. It first looks for the staff member whose HKID equals
   * column 2 of that row, ignoring case, and selects that entry in cboStaffName; the last match in
   * the list wins. Every button except Save and Unsave is then disabled, and cmdFlag becomes
   * CMD_MODIFY, which limits editing to selectedRow.
   */
  void cmdModify_actionPerformed(ActionEvent e) {
    String tempHKID = (String) tblTransaction.getValueAt(selectedRow, 2);
    ArrayList list = listStaffInfo;
    for (int j = 0; j < list.size();j++) {
       EStaffInfo info=(EStaffInfo)list.get(j);
       if (info.getStaffHKID().equalsIgnoreCase(tempHKID)) {
       	System.out.println(" match in new ");
       	UICboSelected = j;
       }
    }
    // cboStaffName is null in the non-staff layout, hence the check. Selecting an index notifies
    // the combo's action listener, which 100 ms later copies staff details from column 1 when that
    // cell holds an EStaffInfo.
    if(cboStaffName!=null){
    	cboStaffName.setSelectedIndex(UICboSelected);
    }
    String selectedValue = (String) tblTransaction.getValueAt(tblTransaction.getSelectedRow(),
        COL_ACC_TYPE);

    // The bank cell starts read-only; it becomes editable only through the account type listener.
    tblTxtAccBank.setEditable(false);

    cmdAdd.setEnabled(false);
    cmdModify.setEnabled(false);
    cmdDelete.setEnabled(false);
    cmdFind.setEnabled(false);
    cmdSave.setEnabled(true);
    cmdUnsave.setEnabled(true);
    cmdFlag = CMD_MODIFY;
    cmdExit.setEnabled(false);
    cmdPrint.setEnabled(false);
  }

  /**
   * Returns the index of the first array entry equal to itemObject, ignoring case, or -1 when none
   * matches. For the array {"A", "b"} and "B" it returns 1.
   */
  public int GetIndexCboAccuntType(String itemObject, String[] array) {
    for (int i = 0; i < array.length; i++) {
      if (array[i].equalsIgnoreCase(itemObject)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Print is disabled while unsaved rows exist; cmdSave and cmdUnsave enable it again.
   */
  void cmdAdd_actionPerformed(ActionEvent e) {
    cmdPrint.setEnabled(false);
    addNewRow();
  }

  /**
   * Appends one blank unsaved row and switches to add mode. The staff layout needs at least one
   * staff member, and both layouts need at least one transaction reference; otherwise a message is
   * shown and no row is added.
   */
  private void addNewRow() {
    tblTxtAccBank.setEditable(false);
    if (! (txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY")
           || txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION"))) {
      if (cboStaffName.getItemCount() < 1) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.
                                          getResouceString(
            "FTransacionMaintenance_EditDetailRecord_INFO_LackOfStaffName"));
        return;
      }
    }
    if (cboTransactionReference.getItemCount() < 1) {
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.
                                        getResouceString(
        "FTransacionMaintenance_EditDetailRecord_INFO_LackOfTransREF"));
      return;
    }

    // The first row added in a session gets the database maximum plus one. While already in add
    // mode, the number follows the last table row instead, so after a maximum of 12 the first
    // added row is 13 and the next is 14. Column 0 must hold a Long for the cast.
    long maxEntryNo = mTemplateMaintenance_EditDetailRecord.getMaxEntryNo();
    if (cmdFlag == CMD_ADD) {
      maxEntryNo = ( (Long) tblTransaction.getValueAt(
          tblTransaction.getRowCount() - 1, 0)).longValue();
    }

    if (tblTransaction.getRowCount() > 0)
      cmdDelete.setEnabled(true);

    //add line to table
    Vector newRow = new Vector();
    // The row has 20 values, one per column: the entry number, blanks for the text columns, the
    // fixed reference in column 3 when defaultPayCode is above zero, true for the advice flags in
    // columns 16 and 17, and blanks for the type and bank.
    newRow.add(new Long(maxEntryNo + 1));
    newRow.add("");
    newRow.add("");
    if (defaultPayCode > 0) {
      newRow.add(strUserTranRef);
    }
    else {
      newRow.add("");
    }
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add("");
    newRow.add(new Boolean(true)); //for EmailAdvice
    newRow.add(new Boolean(true)); //for SMSAdvice
    newRow.add("");
    newRow.add("");
    // The new row gets index rowCount - 1. selectedRow is first set to rowCount, and then the lead
    // selection moves to the new row, which fires the selection listener.
    defaultTableModel.addRow(newRow);
    selectedRow = tblTransaction.getRowCount();
    selectionModel.setLeadSelectionIndex(selectedRow - 1);

    cmdModify.setEnabled(false);
    cmdFind.setEnabled(false);
    cmdSave.setEnabled(true);
    cmdUnsave.setEnabled(true);
    // From here on add mode applies: stored rows are locked, and the selection listener keeps the
    // selection among unsaved rows.
    cmdFlag = CMD_ADD;
    cmdExit.setEnabled(false);

    // scroll to the new row once the table has been laid out
    Timer timer = new Timer(100, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
	jScrollPane1.getVerticalScrollBar().setValue(jScrollPane1.getVerticalScrollBar().getMaximum());
      }
    });
    timer.setRepeats(false);
    timer.start();

    // Disable "Delete " button if needed
    if (tblTransaction.getRowCount() <= (existedRecordCount + 1)) {
      // Delete applies only to unsaved rows and stays off while just one exists. With 5 stored
      // rows and one new row, 6 <= 6 disables it; a second new row gives 7 and enables it.
      cmdDelete.setEnabled(false);
    }
    else {
      cmdDelete.setEnabled(true);
    }

  }

  /**
   * Asks for a field name and text in a modal dialog, then searches forward from the row after the
   * current selection. It selects and scrolls to the first matching row. The search restarts from
   * row 0 only when the last row is selected; from any other row it stops at the end without
   * wrapping. A cancelled dialog does nothing.
   */
  void cmdFind_actionPerformed(ActionEvent e) {
    FFindTemplateEntry dlg = new FFindTemplateEntry(WorkingEnvironment.fMain,
        "Find Entry", true, templateID);

    dlg.setLocation(200, 200);
    dlg.show();
    if (!dlg.isSubmit()) {
      return;
    }
    selectedRow = tblTransaction.getSelectedRow();
    int tableRowCount = tblTransaction.getRowCount();
    int max = jScrollPane1.getVerticalScrollBar().getMaximum();

    boolean isFound = false;
    boolean haveLoop = false;

    // With an empty table, getSelectedRow is -1 and rowCount - 1 is also -1, so the loop body
    // never runs and no "not found" message appears.
    if (selectedRow == tableRowCount - 1) {
      selectedRow = -1;
    }
    for (int i = selectedRow + 1; i < tableRowCount; i++) {
      haveLoop = true;
      // "acName" and "acNo" match the row's account name and number case-insensitively as a
      // substring. "Reference" matches column 3 exactly.
      if (dlg.getFieldName().trim().equalsIgnoreCase("acName")) {
        String temp = getTableDestACName(i);

        if (temp.trim().equalsIgnoreCase(dlg.getFieldContent())
            || temp.trim().toLowerCase().indexOf(dlg.getFieldContent().toLowerCase()) !=
            -1) {
          selectionModel.setSelectionInterval(i, i);
          // Scrolls in proportion to the row index. With 200 rows, a match at row 50 and a scroll
          // bar maximum of 4000, the value becomes 1000.
          double scale = (double) i / tableRowCount;
          jScrollPane1.getVerticalScrollBar().setValue( (int) (max * scale));
          isFound = true;
          break;
        }
      }
      else if (dlg.getFieldName().trim().equalsIgnoreCase("acNo")) {
        String temp = getTable_DestACNo(i);

        if (temp.trim().equalsIgnoreCase(dlg.getFieldContent())
            || temp.trim().toLowerCase().indexOf(dlg.getFieldContent().toLowerCase()) !=
            -1) {
          selectionModel.setSelectionInterval(i, i);
          double scale = (double) i / tableRowCount;
          jScrollPane1.getVerticalScrollBar().setValue( (int) (max * scale));
          isFound = true;
          break;
        }
      }
      else if (dlg.getFieldName().trim().equalsIgnoreCase("Reference")) {
        String temp = (String) tblTransaction.getValueAt(i, 3);
        if (temp.trim().equals(dlg.getFieldContent())) {
          selectionModel.setSelectionInterval(i, i);
          double scale = (double) i / tableRowCount;
          jScrollPane1.getVerticalScrollBar().setValue( (int) (max * scale));
          isFound = true;
          break;
        }
      }
    }
    // The message appears only when at least one row was examined without a match.
    if (!isFound && haveLoop) {
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.
                                        getResouceString("FStaffInfo_IR56B_Info_CannotFindStr"));
    }
  }

  /**
   * Refuses the save when the total shown exceeds 99,999,999,999.99. It parses txtTotalAmount,
   * which calculateTotal last filled from the loaded rows, so amounts typed since the last rebuild
   * are not included.
   */
  private boolean checkTotalAmount() {
    if (Double.parseDouble(txtTotalAmount.getText().trim()) > 99999999999.99) {
      JAslMessagePane.showMessageDialog(this,"Total Amount could not exceed 99999999999.99");
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Saves according to cmdFlag, then rebuilds the table from the database, committing any open
   * cell edit first so its value is read. In add mode each unsaved row is checked in order; the
   * first failing row is scrolled into view and the save stops with nothing written. In modify
   * mode only selectedRow is checked and written. A failed database call shows a message, but the
   * table is still rebuilt, so the unsaved rows are gone.
   */
  void cmdSave_actionPerformed(ActionEvent e) {
    System.out.println("ADASDA");
    // Captured before the reload so the selection can be restored afterwards.
    UISelectedRow = tblTransaction.getSelectedRow();
    stopTableEditing();

     if (!checkTotalAmount()){
      return;
    }

    switch (cmdFlag) {
      case CMD_ADD:
        // Example: 5 stored rows and 7 rows in the table give two records, built from rows 5 and 6
        // into array slots 0 and 1.
        int length = tblTransaction.getRowCount() -
            existedRecordCount;
        TTemplateEDD[] tempEdds = new TTemplateEDD[length];
        for (int i = existedRecordCount;
             i < tblTransaction.getRowCount(); i++) {
          // checkBeforeSave has already shown its message. focusRow only scrolls, and add mode
          // stays on so the row can be corrected.
          if (!checkBeforeSave(i)) {
            focusRow(i);
            return;
          }
          tempEdds[i - existedRecordCount] = new TTemplateEDD();
          tempEdds[i - existedRecordCount].setTemplateID(templateID);
          tempEdds[i - existedRecordCount].setEntryID(getTable_EntryNo(i));
          tempEdds[i - existedRecordCount].setStaffHKID(getTable_StaffHKID(
              i));
          tempEdds[i - existedRecordCount].setPayCode(getTable_Paycode(i));
          tempEdds[i - existedRecordCount].setAcNo(getTable_DestACNo(i));
          tempEdds[i - existedRecordCount].setAcName(getTableDestACName(i));
          tempEdds[i - existedRecordCount].setAmount(getTableAmount(i));
          tempEdds[i - existedRecordCount].setRefDescription(
              getTableDescription(i));
          tempEdds[i - existedRecordCount].setParticular(getTable_Particular(i));
          tempEdds[i - existedRecordCount].setWorkDay(getTable_WorkDay(i));
          tempEdds[i - existedRecordCount].setWorkHour(getTable_WorkHour(i));
          tempEdds[i - existedRecordCount].setDeduction(getTable_Deduction(i));
          tempEdds[i - existedRecordCount].setUntakenLeave(
              getTable_UntakenLeave(i));

          tempEdds[i - existedRecordCount].setRemark1(getTable_Remark1(i));
          tempEdds[i - existedRecordCount].setRemark2(getTable_Remark2(i));
          tempEdds[i - existedRecordCount].setRemark3(getTable_Remark3(i));

          tempEdds[i - existedRecordCount].setIsEmailAdvice(
              getTable_IsEmailAdvice(i));
          tempEdds[i - existedRecordCount].setIsSMSAdvice(getTable_IsSMSAdvice(
              i));
          tempEdds[i - existedRecordCount].setDebtorRef(getTable_DebtorRef(
              i));
          tempEdds[i - existedRecordCount].setAccType(getTable_AccountType(
              i));
          tempEdds[i - existedRecordCount].setAcBank(getTable_DestAccountBank(
              i));

        }
        // All new rows are passed in a single addRecord call.
        if (!mTemplateMaintenance_EditDetailRecord.addRecord(tempEdds)) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "FTemplateMaintenance_EditDetailRecord_INFO_AddFail"));
        }
        break;
      case CMD_MODIFY:
        // Only the row being modified is validated and written.
        if (!checkBeforeSave(selectedRow)) {
          focusRow(selectedRow);
          return;
        }
        TTemplateEDD tempsEdd = new TTemplateEDD();
        tempsEdd.setTemplateID(templateID);
        tempsEdd.setEntryID(getTable_EntryNo(selectedRow));
        tempsEdd.setStaffHKID(getTable_StaffHKID(selectedRow));
        tempsEdd.setPayCode(getTable_Paycode(selectedRow));
        tempsEdd.setAcNo(getTable_DestACNo(selectedRow));
        tempsEdd.setAcName(getTableDestACName(selectedRow));
        tempsEdd.setAmount(getTableAmount(selectedRow));
        tempsEdd.setRefDescription(getTableDescription(selectedRow));
        tempsEdd.setParticular(getTable_Particular(selectedRow));
        tempsEdd.setWorkDay(getTable_WorkDay(selectedRow));
        tempsEdd.setWorkHour(getTable_WorkHour(selectedRow));
        tempsEdd.setDeduction(getTable_Deduction(selectedRow));
        tempsEdd.setUntakenLeave(getTable_UntakenLeave(selectedRow));

        tempsEdd.setRemark1(getTable_Remark1(selectedRow));
        tempsEdd.setRemark2(getTable_Remark2(selectedRow));
        tempsEdd.setRemark3(getTable_Remark3(selectedRow));

        tempsEdd.setIsEmailAdvice(getTable_IsEmailAdvice(selectedRow));
        tempsEdd.setIsSMSAdvice(getTable_IsSMSAdvice(selectedRow));
        tempsEdd.setDebtorRef(getTable_DebtorRef(selectedRow));
        tempsEdd.setAccType(getTable_AccountType(selectedRow));
        tempsEdd.setAcBank(getTable_DestAccountBank(selectedRow));
        if (!mTemplateMaintenance_EditDetailRecord.modifyRecord(tempsEdd)) {

          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.getResouceString(
              "FTemplateMaintenance_EditDetailRecord_INFO_ModifyFail"));
        }
        break;
    }

    // The old table, model and combos are dropped so tableInit can build new ones;
    // existedRecordCount is recounted from the reloaded rows.
    jScrollPane1.getViewport().removeAll();
    tblTransaction = null;
    defaultTableModel = null;
    cboStaffName = null;
    cboTransactionReference = null;
    selectionModel = null;
    //refresh panel
    tableInit();
    calculateTotal();
    // Add is enabled after the rebuild, which overrides the state the combo initialisers set in
    // tableInit.
    cmdAdd.setEnabled(true);
    cmdFind.setEnabled(true);
    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);
    cmdFlag = CMD_NONE;
    cmdExit.setEnabled(true);
    cmdPrint.setEnabled(true);
    // In single-selection mode setRowSelectionInterval selects only its second index, so this
    // restores the row saved in UISelectedRow. It is restored only if that index exists in the
    // reloaded table, because JTable rejects out-of-range rows.
    if (UISelectedRow >= 0 && UISelectedRow < tblTransaction.getRowCount()) {
      tblTransaction.changeSelection(UISelectedRow, 0, true, false);
      tblTransaction.setRowSelectionInterval(0, UISelectedRow);
    }
  }

  /**
   * Commits the value in the open cell editor, if there is one, into the model. With no edit in
   * progress, the editing row and column are -1 and nothing happens.
   */
  private void stopTableEditing() {
    if (tblTransaction.getEditingColumn() >= 0 &&
        tblTransaction.getEditingRow() >= 0 &&
        tblTransaction.getCellEditor(tblTransaction.getEditingRow(),
                                     tblTransaction.getEditingColumn()) != null)
      tblTransaction.getCellEditor(tblTransaction.getEditingRow(),
                                   tblTransaction.getEditingColumn()).stopCellEditing();
  }

  /**
   * Scrolls the given row roughly into view by setting the scroll bar to the same fraction of its
   * maximum as row is of the row count. Row 30 of 60 with a maximum of 1200 gives 600.
   */
  private void focusRow(int row) {
    int barMax = jScrollPane1.getVerticalScrollBar().getMaximum();
    int rowCount = tblTransaction.getRowCount();
    int index = new Double( (double) row * barMax / rowCount).intValue();
    jScrollPane1.getVerticalScrollBar().setValue(index);

  }

  /**
   * Validates one row before it is saved and returns false after the first failure it reports. The
   * order is: staff name and HKID, then reference and pay code (these two only for staff codes),
   * account name in column 5, account number in column 6, the account number against the account
   * type, and finally the amount in column 8. The amount rules differ: each failed amount rule
   * shows its own message, so one row can raise several before false is returned.
   */
  private boolean checkBeforeSave(int row) {
    boolean isSuccess = true;

    Object staffName = tblTransaction.getValueAt(row, 1);
    String staffID = getTable_StaffHKID(row);

    // AUTOPAY and COLLECTION rows skip the staff and reference checks; every other code requires
    // both.
    if (! (txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY")
           || txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION"))) {
      if (staffName == null || staffName.equals("") ||
          staffID.equals("")) {
        isSuccess = false;
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.getResouceString(
            "FTransacionMaintenance_EditDetailRecord_INFO_Check_staffName"));
        return isSuccess;
      }
    }
    //check Reference field
    if (!txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY") &&
        !txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION")) {
      Object reference = tblTransaction.getValueAt(row, 3);
      if (reference == null || reference.toString().trim().equals("")) {
        isSuccess = false;
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.
                                          getResouceString(
            "FTransacionMaintenance_EditDetailRecord_INFO_Check_reference"));
        return isSuccess;
      }
      // A pay code of 0 or less fails with no message here. getTable_Paycode has already shown one
      // when a typed reference could not be parsed.
      if (getTable_Paycode(row) <= 0) {
        isSuccess = false;
        return isSuccess;
      }
    }

    //check Account name field
    Object accountName = tblTransaction.getValueAt(row, 5);

    //check Account No. field
    Object accountNo = tblTransaction.getValueAt(row, 6);

    // Name and number are read as Objects and checked through toString, since in the non-staff
    // layout column 5 holds an ENonstaffInfo rather than a String.
    if (accountName == null || accountName.toString().trim().length() == 0) {
      isSuccess = false;
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.
                                        getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_Check_account"));
      return isSuccess;
    }

    if (accountNo == null || accountNo.toString().trim().length() == 0) {
      isSuccess = false;
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.
                                        getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNo"));
      return isSuccess;
    }

    String acType = (String) tblTransaction.getValueAt(row,
        COL_ACC_TYPE);
    // Only the text before the first "-" is the type code, so "MOBN" and "MOBN-x" both give
    // "MOBN". BBAN, EMAL, MOBN, SVID and HKID each pick a validator. Any other non-empty code
    // skips the number check, and an empty code uses the same check as BBAN.
    acType = acType.split("-")[0].trim();

    if (acType != null && !acType.equals("")) {
      if (acType.equals("BBAN")) {
        try {
          // CheckOp.isValideAccountNo reports an invalid number by throwing, and its message is
          // shown as is.
          CheckOp.isValideAccountNo(accountNo.toString().trim());
        }
        catch (Exception ex) {
          JAslMessagePane.showMessageDialog(this, ex.getMessage());
          return false;
        }
      }
      else if (acType.equals("EMAL")) {
        if (!CommonValidationUtil.emailValition(accountNo.toString().trim())) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.
                                            getResouceString(
              "FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNoEmailInvalid"));
          return false;
        }
      }
      else if (acType.equals("MOBN")) {
        if (!CommonValidationUtil.mobileValidation(accountNo.toString().trim())) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.
                                            getResouceString(
              "FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNoMobileInvalid"));
          return false;
        }
      }
      else if (acType.equals("SVID")) {
        if (!CommonValidationUtil.FPSValidation(accountNo.toString().trim())) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.
                                            getResouceString(
              "FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNoFPSInvalid"));
          return false;
        }
      }
      else if (acType.equals("HKID")) {
        if (!CommonValidationUtil.HKIDValidation(accountNo.toString().trim())) {
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.
                                            getResouceString(
              "FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNoHKID"));
          return false;
        }
      }
    }
    else {
      try {
        CheckOp.isValideAccountNo(accountNo.toString().trim());
      }
      catch (Exception ex) {
        JAslMessagePane.showMessageDialog(this, ex.getMessage());
        return false;
      }
    }

    // Amount rules: a company whose checkCompanyTransactionType returns "M" or "P" may go down to
    // -99,999,999.99, while other companies must not go below zero. No amount may exceed
    // 99,999,999.99, and at most two decimals are allowed.
    try {
      String temp = (String) tblTransaction.getValueAt(row, 8);

      if (temp != null && !temp.equals("")) {
        double selectedAmoun = Double.parseDouble(temp);

        MTransactionNegativeValidation mTransactionNegativeValidation =
            new MTransactionNegativeValidation();
        String isCompanyPayroll = mTransactionNegativeValidation.
            checkCompanyTransactionType(companyID);
        // only company types "M" and "P" may enter negative amounts
        if (isCompanyPayroll.equalsIgnoreCase("M") || isCompanyPayroll.equalsIgnoreCase("P")) {
          if (selectedAmoun < -9.999999999E7) {
            isSuccess = false;
            JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.
                                              getResouceString(
                "FManualAdjustment_INFO_Check_amountLessNegative"));
          }
        }
        else if (selectedAmoun < 0) {
          isSuccess = false;
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.
                                            getResouceString(
              "FTemplateMaintenance_EditDetailRecord_INFO_Check_amountLess"));
        }

        if (selectedAmoun > 9.999999999E7) {
          isSuccess = false;
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.
                                            getResouceString(
              "FTemplateMaintenance_EditDetailRecord_INFO_Check_amountMore"));
        }

        // The substring starts at the decimal point, so "12.34" gives ".34" (3 characters,
        // accepted) and "12.345" gives ".345" (4, rejected).
        if (temp.indexOf(".") > -1 &&
            temp.substring(temp.indexOf("."), temp.length()).length() > 3) {
          isSuccess = false;
          JAslMessagePane.showMessageDialog(null,
                                            WorkingEnvironment.
                                            getResouceString(
              "FTemplateMaintenance_EditDetailRecord_INFO_Check_decimalPlaces"));

        }
      }
      else {
        // An empty amount is reported as a format error.
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.
                                          getResouceString(
            "FTemplateMaintenance_EditDetailRecord_INFO_Check_amountFormat"));
        isSuccess = false;
      }
    }
    catch (Exception ex) {
      // A non-numeric amount (NumberFormatException) or a non-String cell ends up here. The cell
      // is cleared, so the amount must be entered again.
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.
                                        getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_Check_amountFormat"));
      tblTransaction.setValueAt("", row, 8);
      tblTransaction.isCellSelected(row, 8);
      isSuccess = false;
    }
    return isSuccess;
  }

  /**
   * Column 0 holds the entry number as a Long; it is returned as a double.
   */
  private double getTable_EntryNo(int row) {
    return ( (Long) tblTransaction.getValueAt(row, 0)).doubleValue();
  }

  /**
   * AUTOPAY and COLLECTION rows carry no HKID, so "" is returned; other codes read column 2.
   */
  private String getTable_StaffHKID(int row) {
    if (txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY")
        || txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION")) {
      return "";
    }
    else {
      return (String) tblTransaction.getValueAt(row, 2);
    }
  }

  /**
   * Returns 1 for AUTOPAY and COLLECTION. For other codes, a String in column 3 is parsed by
   * EUserRef.setRef, a reference object chosen from the combo gives its own pay code, and anything
   * else, such as null, gives 0. A string that EUserRef rejects shows a message and returns 0,
   * which checkBeforeSave treats as a failure.
   */
  private int getTable_Paycode(int row) {
    if (txtTransactionCode.getText().trim().equalsIgnoreCase("AUTOPAY")
        || txtTransactionCode.getText().trim().equalsIgnoreCase("COLLECTION")) {
      return 1;
    }
    else {
      Object ob = tblTransaction.getValueAt(row, 3);
      if(ob instanceof String) {
        EUserRef userRef = new EUserRef();
        int code = 0;
        try {
          userRef.setRef((String)ob);
          code = userRef.getPayCode();
        }
        catch (UserDefineRefException ex) {
          JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.
                                          getResouceString(
            "FTemplateMaintenance_Info_NotFindTranRef"));
        }
        return code;
      }
      else if(ob instanceof MTransacionMaintenance_TransREFInfo) {
        return ((MTransacionMaintenance_TransREFInfo)ob).getPayCode();
      }
      else {
        return 0;
      }
    }
  }

  /**
   * Only a code equal to PAYROLL, ignoring case and without trimming, reads column 5 as a String.
   * Any other code expects the ENonstaffInfo that the non-staff combo puts there and returns its
   * toString.
   */
  private String getTableDestACName(int row) {
    if (txtTransactionCode.getText().equalsIgnoreCase("PAYROLL")) {
      return (String) tblTransaction.getValueAt(row, 5);
    }
    else {
      return ( (ENonstaffInfo) tblTransaction.getValueAt(row, 5)).
          toString();
    }
  }

  private String getTable_DebtorRef(int row) {
    return (String) tblTransaction.getValueAt(row, 4);
  }

  /**
   * For codes other than PAYROLL, the number comes from the ENonstaffInfo in column 5, not from
   * column 6.
   */
  private String getTable_DestACNo(int row) {
    if (txtTransactionCode.getText().equalsIgnoreCase("PAYROLL")) {
      return (String) tblTransaction.getValueAt(row, 6);
    }
    else {
      return ( (ENonstaffInfo) tblTransaction.getValueAt(row, 5)).getACNo();
    }
  }

  /**
   * The amount is passed on as the same text that checkBeforeSave parsed and checked.
   */
  private String getTableAmount(int row) {
    return (String) tblTransaction.getValueAt(row, 8);
  }

  private String getTable_Particular(int row) {
    return (String) tblTransaction.getValueAt(row, 7);
  }

  private String getTable_WorkDay(int row) {
    return (String) tblTransaction.getValueAt(row, 9);
  }

  private String getTable_WorkHour(int row) {
    return (String) tblTransaction.getValueAt(row, 10);
  }

  private String getTable_UntakenLeave(int row) {
    return (String) tblTransaction.getValueAt(row, 11);
  }

  private String getTable_Deduction(int row) {
    return (String) tblTransaction.getValueAt(row, 12);
  }

  private String getTable_Remark1(int row) {
    return (String) tblTransaction.getValueAt(row, 13);
  }

  private String getTable_Remark2(int row) {
    return (String) tblTransaction.getValueAt(row, 14);
  }

  private String getTable_Remark3(int row) {
    return (String) tblTransaction.getValueAt(row, 15);
  }

  /**
   * Columns 16 and 17 hold Booleans, which addNewRow sets to true in new rows.
   */
  private boolean getTable_IsEmailAdvice(int row) {
    return ( (Boolean) tblTransaction.getValueAt(row, 16)).booleanValue();
  }

  private boolean getTable_IsSMSAdvice(int row) {
    return ( (Boolean) tblTransaction.getValueAt(row, 17)).booleanValue();
  }

  /**
   * A typed String is stored as is. A reference chosen from the combo contributes getDesc, the
   * same text refineContent uses when neither Chinese setting is active. Anything else gives "".
   */
  private String getTableDescription(int row) {
    Object ob = tblTransaction.getValueAt(row, 3);
    if(ob instanceof String) {
      return (String)ob;
    }
    else if(ob instanceof MTransacionMaintenance_TransREFInfo) {
      return ((MTransacionMaintenance_TransREFInfo)ob).getDesc();
    }
    else {
      return "";
    }
  }

  private String getTable_AccountType(int row) {
    return (String) tblTransaction.getValueAt(row, 18);
  }

  private String getTable_DestAccountBank(int row) {
    return (String) tblTransaction.getValueAt(row, 19);
  }

  /**
   * Disables Modify, Delete and Find for an empty table and otherwise selects row 0. It does not
   * enable those buttons, so their enabled state comes from the layout builder and the mode
   * handlers.
   */
  private void updateTableFunction() {
    if (tblTransaction.getRowCount() == 0) {
      cmdModify.setEnabled(false);
      cmdDelete.setEnabled(false);
      cmdFind.setEnabled(false);
    }
    else {
      tblTransaction.getSelectionModel().setSelectionInterval(0, 0);
    }
  }

  /**
   * Adds a new row when Enter is pressed in column 6 of the last row.
   */
  private void autoCreate() {
    // Attached to the table that tableInit has just built, so each table carries one such
    // listener. It reacts in keyPressed and recognises Enter by its key char.
    tblTransaction.addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {}

      public void keyPressed(KeyEvent e) {
        char c = e.getKeyChar();
        if (tblTransaction.getSelectedColumn() == 6 &&
            tblTransaction.getSelectedRow() ==
            (tblTransaction.getRowCount() - 1) && c == '\n') {
          addNewRow();
        }

      }

      public void keyReleased(KeyEvent e) {}
    });
  }

  /**
   * Deletes the stored entry in selectedRow by its entry number. On success the row is removed,
   * existedRecordCount is lowered and the totals are recomputed; on failure a message is shown.
   * Either way, tableInit then rebuilds the table from the database, which resets
   * existedRecordCount and the selection.
   */
  private void deleteFromDatabase() {
    double selectedEntryNo = ( (Long) tblTransaction.getValueAt(selectedRow, 0)).
        doubleValue();
    if (mTemplateMaintenance_EditDetailRecord.delete(selectedEntryNo)) {
      defaultTableModel.removeRow(selectedRow);
      existedRecordCount--;
      calculateTotal();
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
                                        WorkingEnvironment.
                                        getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_DeleteFail"));
    }
    //refresh panel
    tableInit();
  }

  /**
   * Keeps unsaved entry numbers consecutive after one row is removed: working from the bottom,
   * each row after deletedRecordIndex takes the number of the row above it. Example: entries 11,
   * 12 and 13 in rows 1 to 3, with row 1 deleted; row 3 gets 12, row 2 gets 11, and after removal
   * rows 1 and 2 hold 11 and 12. Nothing changes when the last row is deleted.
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
   * Removes the selected unsaved row without touching the database. If unsaved rows remain, the
   * first of them is selected. Otherwise add mode ends, the browse buttons come back and row 0 is
   * selected. The Delete button then follows the same one-unsaved-row rule as addNewRow.
   */
  private void deleteWhileAdding() {
    stopTableEditing();
    int addingAndEditingRowIndex = tblTransaction.getSelectedRow();
    // Entry numbers are shifted before the row is removed, while the index still points at that
    // row.
    reorderEntryNo(addingAndEditingRowIndex);
    defaultTableModel.removeRow(addingAndEditingRowIndex);

    tblTransaction.revalidate();

    if (tblTransaction.getRowCount() > existedRecordCount) {
      tblTransaction.getSelectionModel().setSelectionInterval(existedRecordCount,
          existedRecordCount);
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

    // Disable "Delete " button if needed
    if (tblTransaction.getRowCount() <= (existedRecordCount + 1)) {
      cmdDelete.setEnabled(false);
    }
    else {
      cmdDelete.setEnabled(true);
    }
  }

  /**
   * Requires a selected row and a confirmation. In browse mode the stored entry is deleted, and in
   * add mode only the unsaved row is dropped. The switch has no modify case, so nothing happens in
   * modify mode.
   */
  void cmdDelete_actionPerformed(ActionEvent e) {
    if (tblTransaction.getSelectedRow() == -1) {
      JAslMessagePane.showMessageDialog(null,
                                        WorkingEnvironment.
                                        getResouceString(
          "FTransacionMaintenance_EditDetailRecord_INFO_Select_record_first"));
      return;
    }

    if (JAslOptionPane.showConfirmDialog(WorkingEnvironment.
                                         getResouceString(
        "FTemplateMaintenance_EditDetailRecord_INFO_Delete"), null)
        == JOptionPane.YES_OPTION) {
      switch (cmdFlag) {
        case CMD_NONE:
          deleteFromDatabase();
          break;
        case CMD_ADD:
          deleteWhileAdding();
          break;
      }
    }
  }

  /**
   * Discards unsaved rows and edits by rebuilding the table from the database. Add is enabled
   * before tableInit, so the combo initialisers decide its final state.
   */
  void cmdUnsave_actionPerformed(ActionEvent e) {
    jScrollPane1.getViewport().removeAll();
    tblTransaction = null;
    defaultTableModel = null;
    cboStaffName = null;
    cboTransactionReference = null;
    selectionModel = null;

    cmdAdd.setEnabled(true);
    cmdSave.setEnabled(false);
    cmdUnsave.setEnabled(false);
    cmdFind.setEnabled(true);
    cmdFlag = CMD_NONE;
    cmdExit.setEnabled(true);
    cmdPrint.setEnabled(true);

    tableInit();
  }

  /**
   * Asks father to refresh with strUserTranRef and then disposes the frame, so the next
   * getInstance call builds a new one.
   */
  void cmdExit_actionPerformed(ActionEvent e) {
    JOptionPane aa=new JOptionPane();
    aa.setInitialValue(new Integer(1));
    father.refresh(strUserTranRef);
    dispose();
  }

  /**
   * Starts editing the selected cell. editCellAt consults TransactionTable.isCellEditable, so in
   * browse mode no editor opens.
   */
  void tblTransaction_mouseClicked(MouseEvent e) {
    tblTransaction.editCellAt(tblTransaction.getSelectedRow(),tblTransaction.getSelectedColumn());
  }

  /**
   * Opens the listing report for this template. The payroll flag is set when the transaction code
   * equals "payroll" ignoring case, and the template ID is narrowed to int for getInstance.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {
    final String strCompanyName = txtCompanyName.getText();
    boolean isPayRoll = false;
    if (txtTransactionCode.getText().toLowerCase().equals("payroll")) {
      isPayRoll = true;
    }

    FRpttdrlst fEditDetailRecord = FRpttdrlst.getInstance(companyID,
        strCompanyName, (int)templateID, isPayRoll);
    fEditDetailRecord.setLocation(0, 0);
    fEditDetailRecord.setSize(450, 300);
    ColoringUtil.changeTitleBarColor(fEditDetailRecord);
    fEditDetailRecord.setVisible(true);
    // setSelected can be vetoed; the exception is only printed.
    try {
      fEditDetailRecord.setSelected(true);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  public void currency_j_text_field_actionPerformed(ActionEvent e) {

  }

  /**
   * Table model whose editability follows the frame's cmdFlag, selectedRow and existedRecordCount,
   * and whose column classes come from row 0.
   */
  class TransactionTable
      extends DefaultTableModel {

    public void updateData() {
      fireTableDataChanged();
    }

    public TransactionTable(Vector data, Vector columnNames) {
      super(data, columnNames);
    }

    /**
     * The class of the row 0 value decides the column class, so the Boolean advice flags in
     * columns 16 and 17 are shown as check boxes. A null in row 0 gives null.
     */
    public Class getColumnClass(int col) {
      Object ob = getValueAt(0, col);
      if(ob == null) {
        return null;
      }
      return ob.getClass();
    }

    /**
     * Decides editability in order. In add mode stored rows are locked, in modify mode every row
     * except selectedRow is locked, columns 0 and 2 are never editable, and browse mode allows
     * nothing. Otherwise columns 1 and 6 need the code PAYROLL, column 3 needs defaultPayCode of 0
     * or less, and the rest are editable. Example: modify mode, code PAYROLL, defaultPayCode 5,
     * row equal to selectedRow; column 3 is locked and column 6 is editable.
     */
    public boolean isCellEditable(int row, int col) {
      if (cmdFlag == CMD_ADD && row < existedRecordCount) {
        return false;
      }
      else if (cmdFlag == CMD_MODIFY && row != selectedRow) {
        return false;
      }
      else {
        if (col == 0 || col == 2) {
          return false;
        }
        else {
          if (cmdFlag == CMD_NONE) {
            return false;
          }
          else {
            boolean isEditable = true;
            switch (col) {
              case 1:
                isEditable = txtTransactionCode.getText().equalsIgnoreCase(
                    "PAYROLL");
                break;
              case 3:
                isEditable = defaultPayCode <= 0;
                break;
              case 6:
                isEditable = txtTransactionCode.getText().equalsIgnoreCase(
                    "PAYROLL");
                break;
              default:
                isEditable = true;
                break;
            }
            return isEditable;
          }
        }
      }
    }
  }
}

/**
 * Forwards Add clicks to cmdAdd_actionPerformed, which checks the combos before appending a row.
 */
class FTemplateMaintenance_EditDetailRecord_cmdAdd_actionAdapter implements
    java.awt.event.ActionListener {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_cmdAdd_actionAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdAdd_actionPerformed(e);
  }
}

/**
 * Forwards Save clicks to cmdSave_actionPerformed.
 */
class FTemplateMaintenance_EditDetailRecord_cmdSave_actionAdapter implements
    java.awt.event.ActionListener {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_cmdSave_actionAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdSave_actionPerformed(e);
  }
}

class FTemplateMaintenance_EditDetailRecord_cmdFind_actionAdapter implements
    java.awt.event.ActionListener {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_cmdFind_actionAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdFind_actionPerformed(e);
  }
}

class FTemplateMaintenance_EditDetailRecord_cmdModify_actionAdapter implements
    java.awt.event.ActionListener {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_cmdModify_actionAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdModify_actionPerformed(e);
  }
}

class FTemplateMaintenance_EditDetailRecord_cmdUnsave_actionAdapter implements
    java.awt.event.ActionListener {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_cmdUnsave_actionAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdUnsave_actionPerformed(e);
  }
}

class FTemplateMaintenance_EditDetailRecord_cmdExit_actionAdapter implements
    java.awt.event.ActionListener {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_cmdExit_actionAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}

/**
 * Forwards table clicks to tblTransaction_mouseClicked; only the staff layout registers it.
 */
class FTemplateMaintenance_EditDetailRecord_tblTransaction_mouseAdapter extends
    java.awt.event.MouseAdapter {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_tblTransaction_mouseAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.tblTransaction_mouseClicked(e);
  }
}

/**
 * Handles button click events
 */
class FTemplateMaintenance_EditDetailRecord_cmdDelete_actionAdapter implements
    java.awt.event.ActionListener {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_cmdDelete_actionAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdDelete_actionPerformed(e);
  }
}

/**
 * Forwards Print clicks to cmdPrint_actionPerformed.
 */
class FTemplateMaintenance_EditDetailRecord_cmdPrint_actionAdapter implements
    java.awt.event.ActionListener {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_cmdPrint_actionAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrint_actionPerformed(e);
  }
}

/**
 * Forwards Enter in the currency field to currency_j_text_field_actionPerformed.
 */
class FTemplateMaintenance_EditDetailRecord_currency_j_text_field_actionAdapter
    implements
    java.awt.event.ActionListener {
  FTemplateMaintenance_EditDetailRecord adaptee;

  FTemplateMaintenance_EditDetailRecord_currency_j_text_field_actionAdapter(
      FTemplateMaintenance_EditDetailRecord adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.currency_j_text_field_actionPerformed(e);
  }

}
