/*
 * Shows imported file rows in a table and lets the user map each required field (staff HKID,
 * transaction reference, description, account name, account number, amount) to one of the file's
 * columns through combo boxes, then writes the rows into TRANSACTION_DETAILS for one batch. The
 * constructor strips blank rows, builds the table and combos, and adds the frame to the desktop.
 * Append and Overwrite run the same chain: checkSelectCombox, validation, a staff lookup for
 * payroll batches, then an account-number comparison that may route through a notice window
 * holding a reflective handle to process_append or process_overwrite. Those call insertRecord,
 * which writes in one transaction and recomputes the batch totals. The validators share
 * data_vector and return a 1-based row number, or -1 when every row passes.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTransacionMaintenance_EditDetailRecord;
import hk.com.calmelia.veltelix.mas.MTransactionNegativeValidation;
import hk.com.calmelia.veltelix.mas.MTransation_UseTemp;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Internal frame whose state is the import rows, their headers, the target batch and company, and
 * the column indices picked in the combos; the int index fields are refreshed from the combos
 * before validating and inserting.
 */
public class FTransactionDetail_ImportData
    extends JInternalFrame {
  JScrollPane jScrollPane1 = new JScrollPane();
  JAslButton cmdCancel = new JAslButton();
  JTable tblImport = new JTable();
  /**
   * Headers of the file; each one becomes an item in every mapping combo, so a combo's selected
   * index is also a column index into each row.
   */
  Vector title_vector = new Vector();
  /**
   * Rows of the file, each a Vector of String cells; the constructor points this at the caller's
   * Vector and iniTable removes blank rows from it in place, so the caller's Vector is changed
   * too.
   */
  Vector data_vector = new Vector();
  DefaultTableModel defaultModel = new DefaultTableModel();
  JLabel lblStaffName = new JLabel();
  JLabel lbltranRef = new JLabel();
  JLabel lblACName = new JLabel();
  JLabel lblAmount = new JLabel();
  /**
   * Mapping combos: each lists all headers, and its selected index is the column read for that
   * field.
   */
  JComboBox cboTraRef = new JComboBox();
  JComboBox cboAccountName = new JComboBox();
  JComboBox cboAccountNo = new JComboBox();
  JComboBox cboAmount = new JComboBox();
  JAslButton cboOverwrite = new JAslButton();
  JAslButton cboAppend = new JAslButton();
  JComboBox cboStName = new JComboBox();
  JLabel lblACNo = new JLabel();
  JLabel lblNote = new JLabel();
  /**
   * TRAN_BATCH_ID the rows are written to; also used to find the next ENTRY_NO and to update the
   * batch totals.
   */
  long batchNo;
  int companyId;
  /**
   * Records already in the batch, loaded once at construction; only validateTranDupliducate reads
   * them, and only when appending.
   */
  Vector oldDate = null;
  /**
   * True for payroll batches: enables the staff HKID combo and the staff checks, and makes
   * STAFF_HKID come from the HKID column instead of the account name.
   */
  boolean isPayroll;
  /**
   * Column indices copied from the combos by validation, insertRecord and the button handlers; -1
   * when a combo has no selection.
   */
  int intStaff;
  /**
   * Set by the button pressed: true makes insertRecord continue numbering after the batch's
   * existing entries, false makes it delete them first.
   */
  boolean beAppend = false;
  int intRef;
  int intAccName;
  int intAccNo;
  int intAmount;
  int intRefDescription;
  XYLayout xYLayout1 = new XYLayout();
  JLabel lblTranDescription = new JLabel();
  JComboBox cboTranDescription = new JComboBox();
  /**
   * Refreshed after a successful append or overwrite; may be null.
   */
  Refreshable father;
  final TravPolicyGC policyA = new TravPolicyGC(
      cmdCancel);
  /**
   * Tab order for the frame, handed to policyA in the constructor.
   */
  Component[] components = {
      tblImport, cboStName, cboTraRef, cboTranDescription, cboAccountName, cboAccountNo, cboAmount,
      cboAppend, cboOverwrite, cmdCancel
  };

  /**
   * Single shared frame handed out by getInstance.
   */
  private static FTransactionDetail_ImportData instance = null;

  /**
   * Returns the current frame while it is still visible, so repeated calls do not open a second
   * import window; once it has been hidden or disposed, a fresh frame is built from the new
   * arguments and replaces the stored one.
   */
  public static synchronized FTransactionDetail_ImportData getInstance(Vector pDetailRecord_vector,
      Vector pTitle_vector, long pBatchNo, int pCompanyId, boolean pIsPayroll, FTransactionMaintenance pMain) {
    if (instance == null || !instance.isVisible()) {
      instance = new FTransactionDetail_ImportData(pDetailRecord_vector, pTitle_vector,
          pBatchNo, pCompanyId, pIsPayroll, pMain);
    }
    return instance;
  }

  public FTransactionDetail_ImportData(Vector pDataRecord_vector, Vector pTitle_vector,
      long pBatchNo, int pCompanyID, boolean pIsPayroll, Refreshable pMain) {
    // Title, not resizable, closable.
    super("Import Data File ", false, true);

    try {
      this.isPayroll = pIsPayroll;

      this.batchNo = pBatchNo;
      this.companyId = pCompanyID;
      this.data_vector = pDataRecord_vector;
      this.title_vector = pTitle_vector;
      this.father = pMain;

      // iniTable runs before jbInit because it replaces tblImport with a new JTable over the
      // pruned rows; jbInit then puts that table into the scroll pane, and the reverse order would
      // show the empty initial table.
      iniTable();
      // Needs batchNo, companyId and isPayroll, which is why they are assigned above first.
      oldDate = getOldDate();
      jbInit();
      // jbInitChgLang follows jbInit so the resource strings replace the hard-coded English texts.
      jbInitChgLang();
      // iniCombox reads header positions 0 to 5, so title_vector needs at least six entries; any
      // exception here is caught below and only printed, leaving a partly built frame.
      iniCombox();

      // Non-payroll batches have no staff column to map, so the staff combo is disabled and the
      // staff checks in validation and the button handlers are skipped.
      if (!isPayroll) {
        cboStName.setEnabled(false);
      }

      policyA.setcomponents(components);
      this.setFocusTraversalPolicy(policyA);
      WorkingEnvironment.desktopPane.add(this, "South");
    }
    catch (Exception err) {
      err.printStackTrace();
    }
  }

  /**
   * Lays the controls out at fixed XYLayout positions in a 665 by 509 area and wires the three
   * buttons to their adapters; the label and button texts set here are overwritten by
   * jbInitChgLang.
   */
  private void jbInit() throws Exception {
    cboAppend.setText("Append");
    cboAppend.addActionListener(new FTransactionDetail_ImportData_cboAppend_actionAdapter(this));
    cboOverwrite.setText("Overwrite");
    cboOverwrite.addActionListener(new FTransactionDetail_ImportData_cboOverwrite_actionAdapter(this));
    this.getContentPane().setLayout(xYLayout1);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new FTransactionDetail_ImportData_cmdCancel_actionAdapter(this));
    lblStaffName.setToolTipText("");
    lblStaffName.setText("Staff HK ID");
    lbltranRef.setText("Transation Reference");
    lblACName.setToolTipText("");
    lblACName.setText("Destination A/C Name");
    lblAmount.setRequestFocusEnabled(true);
    lblAmount.setToolTipText("");
    lblAmount.setText("Amout");
    lblACNo.setText("Destionation A/C No.");
    xYLayout1.setWidth(665);
    xYLayout1.setHeight(509);
    lblTranDescription.setText("Transation Reference Description");
    this.getContentPane().setBackground(Color.white);
    this.getContentPane().add(lblStaffName, new XYConstraints(8, 256, 273, 28));
    this.getContentPane().add(lbltranRef, new XYConstraints(8, 288, 274, 26));
    this.getContentPane().add(jScrollPane1, new XYConstraints(9, 3, 637, 244));
    this.getContentPane().add(cmdCancel, new XYConstraints(547, 452, 94, -1));
    this.getContentPane().add(cboAppend, new XYConstraints(304, 452, 94, -1));
    this.getContentPane().add(cboOverwrite, new XYConstraints(429, 452, 94, -1));
    this.getContentPane().add(cboStName, new XYConstraints(294, 259, 222, 26));
    this.getContentPane().add(cboTraRef, new XYConstraints(294, 289, 222, 26));
    this.getContentPane().add(lblACName, new XYConstraints(7, 351, 246, 26));
    this.getContentPane().add(lblACNo, new XYConstraints(7, 378, 246, 26));
    this.getContentPane().add(lblAmount, new XYConstraints(7, 407, 270, 26));
    this.getContentPane().add(lblNote, new XYConstraints(7, 452, 270, 52));
    this.getContentPane().add(cboAccountName, new XYConstraints(294, 352, 222, 26));
    this.getContentPane().add(cboAccountNo, new XYConstraints(294, 382, 222, 26));
    this.getContentPane().add(cboAmount, new XYConstraints(294, 415, 222, 26));
    this.getContentPane().add(lblTranDescription, new XYConstraints(7, 326, 283, -1));
    // The viewport gets the tblImport already built by iniTable.
    jScrollPane1.getViewport().add(tblImport, null);
    this.getContentPane().add(cboTranDescription, new XYConstraints(294, 321, 222, 26));
    cboAccountName.setBackground(Color.white);
    cboAccountNo.setBackground(Color.white);
    cboAmount.setBackground(Color.white);
    cboStName.setBackground(Color.white);
    cboTraRef.setBackground(Color.white);
    cboTranDescription.setBackground(Color.white);
    String path = System.getProperty("user.dir");
    ImageIcon img = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
    Image img2 = img.getImage();
    this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
  }

  /**
   * Loads the batch's current records through MTransacionMaintenance_EditDetailRecord for this
   * batch and company, passing the negation of isPayroll.
   */
  Vector getOldDate() {
    Vector ver = null;
    MTransacionMaintenance_EditDetailRecord mm = new
        MTransacionMaintenance_EditDetailRecord(batchNo, companyId);
    ver = mm.getAllRecord(!isPayroll);
    return ver;
  }

  /**
   * Applies the frame fonts and replaces every visible text, the title included, with its resource
   * string.
   */
  private void jbInitChgLang() {
    CommonFunction.SetFrameFonts(getContentPane(), null);
    String strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_Title");
    this.setTitle(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_lbl_staff");
    lblStaffName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_lbl_Ref");
    lbltranRef.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString(
        "FTransaction_Import_lbl_TranDescription");
    lblTranDescription.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_lbl_ACName");
    lblACName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_lbl_ACNo");
    lblACNo.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_lbl_Amount");
    lblAmount.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_lbl_Note");
    lblNote.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_cmd_Append");
    cboAppend.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_cmd_Overwrite");
    cboOverwrite.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FTransaction_Import_cmd_Cancel");
    cmdCancel.setText(strTemp);
  }

  /**
   * Drops rows whose every cell is null or whitespace, then builds the table model over the
   * remaining rows and the headers.
   */
  private void iniTable() {
    int j = data_vector.size();
    // Walks from the end so that removing row i does not shift rows still to be visited; with rows
    // 0 to 3 and row 1 blank, rows 3 and 2 are already checked when row 1 goes.
    for (int i = j - 1; i >= 0; --i) {
      int l = 0;
      boolean isEmpty = true;
      Vector tVect = new Vector();
      tVect = (Vector) data_vector.elementAt(i);
      int k = tVect.size();
      for (l = 0; l < k; l++) {
        // Stays true only while every cell so far is null or blank; the cast needs every cell to
        // be a String, and a row with no cells counts as empty.
        isEmpty = (isEmpty && ( (String) tVect.elementAt(l) == null
                                || ( (String) tVect.elementAt(l)).trim().equals("")));
      }

      if (isEmpty) {
        data_vector.remove(i);
      }
      tVect = null;
      System.gc();
    }

    defaultModel = new DefaultTableModel(data_vector, title_vector);
    tblImport = new JTable(defaultModel);
  }

  /**
   * Fills all six mapping combos with the same header list, then preselects the expected column
   * for each field when the header at that position matches its name ignoring case; headers in the
   * order Staff_HKID, TRANREF, TRANREF_DESC, AC_Name, AC_No, Amount give indices 0 to 5.
   */
  private void iniCombox() {
    cboAccountName.removeAllItems();
    cboAccountNo.removeAllItems();
    cboAmount.removeAllItems();
    cboStName.removeAllItems();
    cboTraRef.removeAllItems();
    cboTranDescription.removeAllItems();

    for (int i = 0; i < title_vector.size(); i++) {
      cboAccountName.addItem(title_vector.elementAt(i));
      cboAccountNo.addItem(title_vector.elementAt(i));
      cboAmount.addItem(title_vector.elementAt(i));
      cboStName.addItem(title_vector.elementAt(i));
      cboTraRef.addItem(title_vector.elementAt(i));
      cboTranDescription.addItem(title_vector.elementAt(i));
    }
    // A mismatch falls back to index 6; checkSelectCombox rejects the last item of a combo, so
    // with a seven-header list that fallback counts as no choice, and with fewer than seven
    // headers setSelectedIndex throws.
    cboStName.setSelectedIndex( ( (String) title_vector.get(0)).equalsIgnoreCase("Staff_HKID") ?
                               0 : 6);
    cboTraRef.setSelectedIndex( ( (String) title_vector.get(1)).equalsIgnoreCase("TRANREF") ? 1 :
                               6);
    cboTranDescription.setSelectedIndex( ( (String) title_vector.get(2)).equalsIgnoreCase(
        "TRANREF_DESC") ? 2 : 6);
    cboAccountName.setSelectedIndex( ( (String) title_vector.get(3)).equalsIgnoreCase("AC_Name")
                                    ? 3 : 6);
    cboAccountNo.setSelectedIndex( ( (String) title_vector.get(4)).equalsIgnoreCase("AC_No") ? 4 :
                                  6);
    cboAmount.setSelectedIndex( ( (String) title_vector.get(5)).equalsIgnoreCase("Amount") ? 5 :
                               6);
  }

  /**
   * Returns the 1-based row of the first cell longer than maxLength or holding any character
   * outside '0' to '9', or -1 when all pass; an empty cell passes. "12-34" fails at '-', and with
   * maxLength 37 a 38-digit number fails on length.
   */
  private int validateIsNum(int columnID, int maxLength) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      if ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).length() >
          maxLength) {
        rtn = i + 1;
        break;
      }
      else {
        // check 0-9
        int length = ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).
            length();
        for (int j = 0; j < length; j++) {
          if ( ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).charAt(j) <
                '0')
              ||
              ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).charAt(j) >
               '9')) {
            rtn = i + 1;
            break;
          }
        }
        // Leaves the row loop once the inner digit loop has marked this row.
        if (rtn == i + 1) {
          break;
        }
      }
    }

    return rtn;
  }

  /**
   * First 1-based row whose cell is empty after trimming, else -1.
   */
  private int isStaffNull(int columnID) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      if ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).trim().length() ==
          0) {
        rtn = i + 1;
        break;
      }
    }
    return rtn;
  }

  /**
   * Same trimmed-empty test, but returns -1 at once for a -1 column, that is, a combo with no
   * selection.
   */
  private int isRefNull(int columnID) {
    int rtn = -1;
    if (columnID == -1) {
      return rtn;
    }
    for (int i = 0; i < data_vector.size(); i++) {
      if ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).trim().length() ==
          0) {
        rtn = i + 1;
        break;
      }
    }
    return rtn;
  }

  /**
   * First 1-based row whose cell is longer than maxLength or rejected by
   * JAslChineseDocument(0).validateString; -1 when all pass or the column is negative. validation
   * calls it with large limits for character checks and with tight ones, 140 or 37, for field
   * lengths.
   */
  private int validatetxt(int columnID, int maxLength) {
    int rtn = -1;
    if (columnID < 0) {
      return rtn;
    }
    int data_vector_size = data_vector.size();
    for (int i = 0; i < data_vector_size; i++) {
      if ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).length() >
          maxLength) {
        rtn = i + 1;
        break;
      }
      else {
        if (!new JAslChineseDocument(0).validateString( (String) ( (Vector) data_vector.elementAt(i)).
                                               elementAt(columnID))) {
          rtn = i + 1;
          break;
        }
      }
    }

    return rtn;
  }

  /**
   * These emptiness checks do not trim, so a cell of spaces counts as present; each returns the
   * first 1-based empty row or -1.
   */
  private int isAccountNoNull(int columnID) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      if ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).length() == 0) {
        rtn = i + 1;
        break;
      }
    }
    return rtn;
  }

  /**
   * A blank amount is skipped by the sign and maximum checks, whose parse fails, so this is the
   * check that reports it.
   */
  private int isAmountNull(int columnID) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      if ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).length() == 0) {
        rtn = i + 1;
        break;
      }
    }
    return rtn;
  }

  /**
   * Tested in validation before the 140-character account-name limit.
   */
  private int isAccountNameNull(int columnID) {
    int rtn = -1;

    for (int i = 0; i < data_vector.size(); i++) {
      if ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).length() == 0) {
        rtn = i + 1;
        break;
      }
    }

    return rtn;
  }

  /**
   * Length-only check with no character test: first 1-based row longer than maxLength. validation
   * uses it for the 20-character HKID limit and the non-payroll account-name limit.
   */
  private int validateSF(int columnID, int maxLength) {

    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      if ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).length() >
          maxLength) {
        rtn = i + 1;
        break;
      }
    }
    return rtn;
  }

  /**
   * Exact empty-string test, so an HKID made of spaces passes this check.
   */
  private int isHKIDNull(int columnID) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      if ( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID)).equals("")) {
        rtn = i + 1;
        break;
      }
    }
    return rtn;
  }

  /**
   * A row fails when no paycode has a gov_type whose part up to and including the first ')'
   * matches the cell under LIKE; "(X) text" is compared as "(X)", and % or _ in the cell act as
   * wildcards. Returns the first failing 1-based row, the row where an SQL error occurs, or -1.
   */
  private int validateTran(int column) { //columnID
    int rtn = -1;
    PreparedStatement pstmt = null;
    Connection conn = null;
    DBAccess dba = new DBAccess();
    conn = dba.connect("");
    String strSQL =
        "SELECT count(*) as count FROM paycode WHERE mid(gov_type,1,instr(gov_type,')')) LIKE ?";
    for (int i = 0; i < data_vector.size(); i++) {
      try {
        pstmt = null;
        pstmt = conn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                      ResultSet.CONCUR_UPDATABLE);

        String paycode = (String) ( (Vector) data_vector.elementAt(i)).elementAt(column);
        pstmt.setString(1, paycode);
        ResultSet rrs = null;
        rrs = pstmt.executeQuery();
        if (rrs.next()) {
          if (rrs.getInt("count") >= 1) {
            rtn = -1;
          }
          else {
            rtn = i + 1;
          }
        }
        else {
          rtn = i + 1;
        }

        // Stops at the first failing row after releasing the connection; otherwise only the
        // statement is closed and the next row reuses the same connection.
        if (rtn > -1) {
          CommonFunction.CloseConnection(conn, pstmt, null);
          return rtn;
        }
        pstmt.close();
      }
      catch (Exception e) {
        CommonFunction.CloseConnection(conn, pstmt, null);
        pstmt = null;
        conn = null;
        // Any error while checking a row is reported as that row failing.
        return i + 1;
      }
    }
    CommonFunction.CloseConnection(conn, pstmt, null);
    pstmt = null;
    conn = null;
    return rtn;
  }

  /**
   * Combined-length check over two columns for rows whose second cell is non-empty: a row fails
   * when the lengths added exceed maxLength, e.g. 30 plus 15 against 40. A negative columnID2
   * means no row can fail.
   */
  private int validate2txt(int columnID1, int columnID2, int maxLength) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      if (columnID2 < 0 ||
          !( (String) ( (Vector) data_vector.elementAt(i)).
            elementAt(columnID2)).equals("")) {
        if ( (columnID2 >= 0) &&
            ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID1)).length() +
            ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID2)).length() >
            maxLength) {
          rtn = i + 1;
          break;
        }
      }
    }
    return rtn;
  }

  /**
   * First 1-based row whose non-empty cell is longer than maxLength; empty cells and a negative
   * column never fail. validation uses it for the 200-character description limit.
   */
  private int validatelength(int columnID1, int maxLength) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      if (columnID1 < 0 ||
          !( (String) ( (Vector) data_vector.elementAt(i)).
            elementAt(columnID1)).equals("")) {
        if ( (columnID1 >= 0) &&
            ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID1)).length() >
            maxLength) {
          rtn = i + 1;
          break;
        }
      }
    }
    return rtn;
  }

  /**
   * Flags amounts below zero. The loop does not stop, so the last negative row is returned: rows 2
   * and 5 negative give 5. Cells that do not parse are printed and skipped.
   */
  private int validateNegative(int columnID) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      try {
        double j = Double.parseDouble( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(
            columnID)));

        if (j < 0) {
          rtn = i + 1;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    return rtn;
  }

  /**
   * Same scan with a floor of -99,999,999.99 instead of zero, for companies whose transaction type
   * allows negative amounts.
   */
  private int validateNegativeAmount(int columnID) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      try {
        double j = Double.parseDouble( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(
            columnID)));
        if (j < -9.999999999E07) {
          rtn = i + 1;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    return rtn;
  }

  /**
   * Flags amounts above 99,999,999.99 and returns the last such row; cells that do not parse are
   * skipped.
   */
  private int validateMaxAmount(int columnID) {
    int rtn = -1;
    for (int i = 0; i < data_vector.size(); i++) {
      try {
        double j = Double.parseDouble( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(
            columnID)));
        if (j > 9.999999999E07) {
          rtn = i + 1;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    return rtn;
  }

  /**
   * Flags amounts with more than two digits after the first '.', returning the last such row;
   * amounts with no dot always pass.
   */
  private int validateDecimalPlace(int columnID) {
    int rtn = -1;
    int data_vector_size = data_vector.size();

    for (int i = 0; i < data_vector_size; i++) {
      try {

        String j = ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID));
        if (j.indexOf(".") > -1) {
          String dotPlace = j.substring(j.indexOf("."));
          System.out.print(dotPlace + " dotplace");

          // dotPlace keeps the dot, so a length above 3 means three or more decimals: "12.345"
          // gives ".345", length 4, and fails, while "12.34" passes.
          if (dotPlace.length() > 3) {
            rtn = i + 1;
          }
        }

      }
      catch (Exception e) {
        e.printStackTrace();
      }
      finally {
        System.out.println("System.gc()");
        System.gc();
      }

    }
    return rtn;
  }

  /**
   * Returns false at the first row whose cell, after CutString, does not parse as an int, or where
   * CutString itself throws; true otherwise, including when there are no rows.
   */
  private boolean validateInt(int columnID) {
    boolean rtn = true;
    for (int i = 0; i < data_vector.size(); i++) {
      try {
        String str = ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(columnID));
        int j = Integer.parseInt(CutString(str));
      }
      catch (Exception e) {
        rtn = false;
        break;
      }
    }
    return rtn;
  }

  /**
   * Builds HTML table rows for imported staff records whose destination account number
   * differs from the payroll account number on file.
   *
   * @param hkidColumnID int - the column containing the staff HKID
   * @param destAccNumColumnID int - the column containing the destination account number
   *
   * @return Vector - the table rows
   */
  private Vector validateDifferentAccNum(int hkidColumnID, int destAccNumColumnID) {
    Vector vecDiffAcc = new Vector();
    String[] strDiffAccNum = null;

    for (int i = 0; i < data_vector.size(); i++) {
      // One database query per row through getStaffAccNum. An HKID with no staff record still
      // yields a non-null array of four empty strings, which adds a row of empty cells.
      strDiffAccNum = getStaffAccNum( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(
          hkidColumnID)), ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(
          destAccNumColumnID)));
      if (strDiffAccNum != null) { //the set of account number is different
        String sTempString = "<tr>";
        // Cells go name, HKID, import number, existing number, matching the header row the button
        // handlers insert at index 0.
        sTempString += "<td>" + strDiffAccNum[1].toString() + "</td>";
        sTempString += "<td>" + strDiffAccNum[0].toString() + "</td>";
        sTempString += "<td>" + strDiffAccNum[2].toString() + "</td>";
        sTempString += "<td>" + strDiffAccNum[3].toString() + "</td>";
        sTempString += "</tr>";
        vecDiffAcc.add(sTempString);
      }
    }
    return vecDiffAcc;
  }

  /**
   * Builds the same mismatch list as validateDifferentAccNum, but as tab-separated plain text
   * lines in the same column order, for FGenIR56B.insertErrorContainer; it queries the database
   * again for each row.
   */
  private Vector get_error_message_vector(int hkidColumnID, int destAccNumColumnID) {
    Vector vecDiffAcc = new Vector();
    String[] strDiffAccNum = null;
    for (int i = 0; i < data_vector.size(); i++) {
      strDiffAccNum = getStaffAccNum( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(
          hkidColumnID)), ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(
          destAccNumColumnID)));
      if (strDiffAccNum != null) { //the set of account number is different
        String sTempString = "";
        sTempString += "" + strDiffAccNum[1].toString() + "\t";
        sTempString += "" + strDiffAccNum[0].toString() + "\t";
        sTempString += "" + strDiffAccNum[2].toString() + "\t";
        sTempString += "" + strDiffAccNum[3].toString();
        vecDiffAcc.add(sTempString);
      }
    }

    return vecDiffAcc;
  }

  /**
   * Builds HTML table rows for imported destination account numbers that are not
   * registered as non-staff accounts of the company.
   *
   * @param pAccountNo_ColumnID int - the column containing the destination account number
   * @return Vector - the table rows
   */
  private Vector validateDifferentAccNum_NonStaff(int pAccountNo_ColumnID) {
    Vector vecDiffAcc = new Vector();
    String[] strDiffAccNum = null;
    // One lookup per row with no de-duplication, so an account number appearing on two rows is
    // queried and listed twice.
    for (int i = 0; i < data_vector.size(); i++) {
      strDiffAccNum =
          getStaffAccNum_NonStaff( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(
          pAccountNo_ColumnID)));
      if (strDiffAccNum != null) { //the account number is not registered
        String sTempString = "<tr>";
        sTempString += "<td>" + strDiffAccNum[1].toString() + "</td>";
        sTempString += "<td>" + strDiffAccNum[0].toString() + "</td>";
        sTempString += "<td>" + strDiffAccNum[2].toString() + "</td>";
        sTempString += "<td>" + strDiffAccNum[3].toString() + "</td>";
        sTempString += "</tr>";
        vecDiffAcc.add(sTempString);
      }
    }

    return vecDiffAcc;
  }

  /**
   * Plain-text form of the non-staff list: name, HKID and import number padded to 40, 22 and 22
   * characters by addStringSpaceRight, then the existing-number cell.
   */
  private Vector get_error_message_vector(int pAccountNo_ColumnID) {
    Vector vecDiffAcc = new Vector();
    String[] strDiffAccNum = null;
    for (int i = 0; i < data_vector.size(); i++) {
      strDiffAccNum =
          getStaffAccNum_NonStaff( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(
          pAccountNo_ColumnID)));
      if (strDiffAccNum != null) { //the account number is not registered
        String sTempString = "";

        sTempString += addStringSpaceRight(strDiffAccNum[1].toString(), 40);
        sTempString += addStringSpaceRight(strDiffAccNum[0].toString(), 22);
        sTempString += addStringSpaceRight(strDiffAccNum[2].toString(), 22);
        sTempString += strDiffAccNum[3].toString();
        vecDiffAcc.add(sTempString);
      }
    }

    return vecDiffAcc;
  }

  /**
   * Looks up the payroll account number of a staff.
   *
   * @param hkid the HKID of the staff to be identified
   * @param destAccNum String - the destination account number from the import file
   * @return String[] - {HKID, name, import account no., existing account no.} when the
   *         account numbers differ; null when they match
   */
  private String[] getStaffAccNum(String hkid, String destAccNum) {
    // Starts as four empty strings, which is what comes back when no staff row matches or when the
    // query fails before any row is read.
    String[] strArrStaffInfo = {
        "", "", "", ""};

    Connection conn = DBAccess.connect("");
    PreparedStatement prestmt = null;
    ResultSet rs = null;

    String s =
        "SELECT staff_hkid, name, payroll_ac_no FROM staff_info WHERE company_id = ? AND staff_hkid = ? ";
    try {
      prestmt = conn.prepareStatement(s);
      // company_id is bound as the decimal string of companyId.
      prestmt.setString(1, Integer.toString(companyId));
      prestmt.setString(2, hkid);
      rs = prestmt.executeQuery();
      if (rs != null) {
        // With several matching staff rows, the last one decides the result.
        while (rs.next()) {
          String name = rs.getString("name");
          String staffAccNum = rs.getString("payroll_ac_no");
          // Exact string comparison, so "123 456" and "123456" count as different account numbers.
          if (!staffAccNum.equals(destAccNum)) {
            strArrStaffInfo[0] = hkid;
            strArrStaffInfo[1] = name;
            strArrStaffInfo[2] = destAccNum;
            strArrStaffInfo[3] = staffAccNum;
          }
          else { //the staff with same account number --> ignore
            strArrStaffInfo = null;
          }
        }
        // The finally block closes whatever is still open, so the references are cleared here to
        // keep it from closing them a second time.
        rs.close();
        rs = null;
        prestmt.close();
        prestmt = null;
      }
    }
    catch (Exception err) {
      err.printStackTrace();
    }
    finally {
      try {
        if (rs != null) {
          rs.close();
          rs = null;
        }
        if (prestmt != null) {
          prestmt.close();
          prestmt = null;
        }
        if (conn != null) {
          conn.close();
          conn = null;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    return strArrStaffInfo;
  }

  /**
   * Checks whether a destination account number is registered as a non-staff account
   * of the company.
   *
   * @param destAccNum String - the destination account number queried
   * @return String[] - null when registered; otherwise a row marking the account as not applicable
   */
  private String[] getStaffAccNum_NonStaff(String destAccNum) {
    String[] strArrStaffInfo = {
        "", "", "", ""};

    Connection conn = DBAccess.connect("");
    PreparedStatement prestmt = null;
    ResultSet rs = null;

    String s = "select DEST_BANK_AC_NAME,DEST_BANK_AC_NO from non_staff_info where " +
        "DEST_BANK_AC_NO = ? and COMPANY_ID=?";
    try {
      prestmt = conn.prepareStatement(s);
      prestmt.setString(1, destAccNum);
      prestmt.setInt(2, companyId);
      rs = prestmt.executeQuery();
      if (rs != null) {
        // Any row for this number in the company counts as registered.
        if (rs.next()) {
          strArrStaffInfo = null;
        }
        else {
          strArrStaffInfo[0] = "Not Applicable";
          strArrStaffInfo[1] = "Not Applicable";
          strArrStaffInfo[2] = destAccNum;
          strArrStaffInfo[3] = "Not Applicable";
        }
        rs.close();
        rs = null;
        prestmt.close();
        prestmt = null;
      }
    }
    catch (Exception err) {
      err.printStackTrace();
    }
    finally {
      try {
        if (rs != null) {
          rs.close();
          rs = null;
        }
        if (prestmt != null) {
          prestmt.close();
          prestmt = null;
        }
        if (conn != null) {
          conn.close();
          conn = null;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    return strArrStaffInfo;
  }

  /**
   * Right-pads with spaces up to iLength; longer strings come back unchanged. ("abc", 5) gives
   * "abc" followed by two spaces.
   */
  private String addStringSpaceRight(String strTemp, int iLength) {
    for (int i = strTemp.length(); i < iLength; i++) {
      strTemp += " ";
    }
    return strTemp;
  }

  /**
   * Copies the six combo indices into the int fields, then runs checks in a fixed order and
   * returns the first failure as a resource message with the 1-based row number appended, or ""
   * when all pass. Most checks run twice, once to test and once to build the message, so each
   * scans the rows again.
   */
  private String validation() {
    String rtn = "";
    intStaff = cboStName.getSelectedIndex();
    intAccName = cboAccountName.getSelectedIndex();
    intRef = cboTraRef.getSelectedIndex();
    intRefDescription = cboTranDescription.getSelectedIndex();
    intAccNo = cboAccountNo.getSelectedIndex();
    intAmount = cboAmount.getSelectedIndex();
    // Character checks come first with limits far above the field sizes, so these five mainly
    // catch text that validateString rejects; the real field-length limits follow later.
    if (validatetxt(cboTraRef.getSelectedIndex(),6000) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_InvalidChar_TranRef") +
          validatetxt(cboTraRef.getSelectedIndex(),6000);
      return rtn;
    }

    if (validatetxt(cboTranDescription.getSelectedIndex(),20000) > -1) {
      rtn = WorkingEnvironment.getResouceString(
          "FTransaction_Import_err_InvalidChar_TranDesc") +
          validatetxt(cboTranDescription.getSelectedIndex(),20000);
      return rtn;
    }

    if (validatetxt(cboAccountNo.getSelectedIndex(),1500) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_InvalidChar_AccNo") +
          validatetxt(cboAccountNo.getSelectedIndex(),1500);
      return rtn;
    }

    if (validatetxt(cboAccountName.getSelectedIndex(),1500) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_InvalidChar_AccName") +
          validatetxt(cboAccountName.getSelectedIndex(),1500);
      return rtn;
    }

    if (validatetxt(cboAmount.getSelectedIndex(),1100) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_InvalidChar_Amt") +
          validatetxt(cboAmount.getSelectedIndex(),1100);
      return rtn;
    }

    // Payroll rows need a non-empty HKID of at most 20 characters.
    if (isPayroll) {
      if (isHKIDNull(cboStName.getSelectedIndex()) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_11") +
            isHKIDNull(cboStName.getSelectedIndex()) +
            WorkingEnvironment.getResouceString("FTransaction_Import_err_11_2");
        return rtn;
      }
      if (validateSF(cboStName.getSelectedIndex(),20) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_1") +
            validateSF(cboStName.getSelectedIndex(),20);
        return rtn;
      }
    }

    if (validatelength(cboTranDescription.getSelectedIndex(),
                       200) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_2") +
          validatelength(cboTranDescription.getSelectedIndex(),
                         200);
      return rtn;
    }

    // An empty reference is reported here with its own message before the paycode lookup runs.
    if (isRefNull(cboTraRef.getSelectedIndex()) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_8") +
          isRefNull(cboTraRef.getSelectedIndex()) +
          WorkingEnvironment.getResouceString("FTransaction_Import_err_8_2");
      return rtn;
    }

    // Validate Transaction reference against paycode (according to GOV_TYPE)
    int tranref_record = validateTran(cboTraRef.getSelectedIndex());
    // The lookup result is kept in a local, so the per-row database query runs only once.
    if (tranref_record > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_2a") +
          tranref_record;
      return rtn;
    }

    if (isAccountNameNull(cboAccountName.getSelectedIndex()) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_nullACname") +
          isAccountNameNull(cboAccountName.getSelectedIndex());
      return rtn;
    }

    if (validatetxt(cboAccountName.getSelectedIndex(),
                    140) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_5") +
          validatetxt(cboAccountName.getSelectedIndex(),
                      140);
      return rtn;
    }

    // Payroll batches check the HKID characters, require account numbers and limit them to 37
    // characters; the non-payroll branch limits the account name by length only and requires
    // account numbers.
    if (isPayroll) {

      if (validatetxt(cboStName.getSelectedIndex(),2000) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_InvalidChar_HKID") +
            validatetxt(cboStName.getSelectedIndex(),2000);
        return rtn;
      }

      if (validatetxt(cboAccountName.getSelectedIndex(),
                      140) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_5") +
            validatetxt(cboAccountName.getSelectedIndex(),
                        140);
        return rtn;
      }

      if (isAccountNoNull(cboAccountNo.getSelectedIndex()) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_10") +
            isAccountNoNull(cboAccountNo.getSelectedIndex()) +
            WorkingEnvironment.getResouceString("FTransaction_Import_err_10_2");
        return rtn;
      }
      if (validatetxt(cboAccountNo.getSelectedIndex(),37) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_AccountLength") +
            validatetxt(cboAccountNo.getSelectedIndex(),37);
        return rtn;
      }
    }
    else {
      if (validateSF(cboAccountName.getSelectedIndex(),
                     140) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_5") +
            validatetxt(cboAccountName.getSelectedIndex(),
                        140);
        return rtn;
      }

      if (isAccountNoNull(cboAccountNo.getSelectedIndex()) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_10") +
            isAccountNoNull(cboAccountNo.getSelectedIndex()) +
            WorkingEnvironment.getResouceString("FTransaction_Import_err_10_2");
        return rtn;
      }
    }

    // Both kinds of batch need account numbers made of digits only, at most 37 long.
    if (validateIsNum(cboAccountNo.getSelectedIndex(),37) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_4") +
          validateIsNum(cboAccountNo.getSelectedIndex(),37);
      return rtn;
    }

    MTransactionNegativeValidation mTransactionNegativeValidation = new
        MTransactionNegativeValidation();
    // The company's transaction type sets the lower bound on amounts; any type other than M or P
    // rejects every amount below zero.
    String isCompanyPayroll = mTransactionNegativeValidation.checkCompanyTransactionType(companyId);
    if (isCompanyPayroll.equalsIgnoreCase("M") ||
        isCompanyPayroll.equalsIgnoreCase("P")) { //Negative amounts allowed for transaction types M and P

      if (validateNegativeAmount(cboAmount.getSelectedIndex()) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_12") +
            validateNegativeAmount(cboAmount.getSelectedIndex());
        return rtn;
      }

    }
    else {

      if (validateNegative(cboAmount.getSelectedIndex()) > -1) {
        rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_6") +
            validateNegative(cboAmount.getSelectedIndex());
        return rtn;
      }
    }

    // Runs after the sign checks because they skip cells that do not parse, blank ones included.
    if (isAmountNull(cboAmount.getSelectedIndex()) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_7") +
          isAmountNull(cboAmount.getSelectedIndex()) +
          WorkingEnvironment.getResouceString("FTransaction_Import_err_7_2");
      return rtn;
    }

    if (validateMaxAmount(cboAmount.getSelectedIndex()) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_9") +
          validateMaxAmount(cboAmount.getSelectedIndex());
      return rtn;
    }

    // Amounts may carry at most two decimal places.
    if (validateDecimalPlace(cboAmount.getSelectedIndex()) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_9_2") +
          validateDecimalPlace(cboAmount.getSelectedIndex());
      return rtn;
    }

    if (validatetxt(cboAccountNo.getSelectedIndex(),37) > -1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_err_AccountLength") +
          validatetxt(cboAccountNo.getSelectedIndex(),37);
      return rtn;
    }

    return rtn;
  }

  /**
   * Append path: shows the wait cursor, sets the mode, and stops with a dialog at the first of
   * checkSelectCombox, validation or, for payroll, validateStaff that reports a problem.
   * Account-number mismatches are then collected; with none, process_append runs at once.
   */
  void cboAppend_actionPerformed(ActionEvent e) {
    super.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    this.beAppend = true;
    int staff_err = -1;
    String strMessage = "";
    strMessage = checkSelectCombox();

    intStaff = cboStName.getSelectedIndex();
    intAccName = cboAccountName.getSelectedIndex();

    // The cursor is restored before each early return so the frame is not left showing the wait
    // cursor.
    if (!strMessage.equals("")) {
      super.setCursor(Cursor.getDefaultCursor());
      JAslMessagePane.showMessageDialog(null,strMessage);        return;
    }

    strMessage = validation();
    if (!strMessage.equals("")) {
      super.setCursor(Cursor.getDefaultCursor());
      JAslMessagePane.showMessageDialog(null,strMessage);        return;
    }

    if (isPayroll) {
      // validateStaff queries once per row and returns the first row whose HKID is not found for
      // this company.
      staff_err = validateStaff(intStaff);
      if (staff_err > -1) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.
                                          getResouceString(
            "FTransaction_Import_staff_no_exist") + staff_err +
                                          WorkingEnvironment.
                                          getResouceString(
            "FTransaction_Import_staff_no_exist2"));
        super.setCursor(Cursor.getDefaultCursor());
        return;
      }
    }
    Vector error_message_vector = new Vector();
    Vector vecDiffAcc;
    if (isPayroll) {
      // Payroll rows are compared with each staff member's payroll account; other rows are checked
      // against the company's registered non-staff accounts.
      vecDiffAcc = validateDifferentAccNum(cboStName.getSelectedIndex(),
                                           cboAccountNo.getSelectedIndex());
      error_message_vector = get_error_message_vector(cboStName.getSelectedIndex(),
          cboAccountNo.getSelectedIndex());
    }
    else {
      vecDiffAcc = validateDifferentAccNum_NonStaff(cboAccountNo.getSelectedIndex());
      error_message_vector = get_error_message_vector(cboAccountNo.getSelectedIndex());
    }

    // With mismatches, the plain-text lines go to FGenIR56B.insertErrorContainer and the HTML rows
    // get a header; only a positive return opens the notice, so zero or less ends the action with
    // nothing inserted.
    if (vecDiffAcc.size() >= 1) {
      FGenIR56B fGenIR56B = new FGenIR56B();
      int errContainerValue = fGenIR56B.insertErrorContainer(error_message_vector);
      vecDiffAcc.add(0,
                     "<tr><td>Staff Name</td><td>HKID</td><td>Import file Acc. No.</td><td>Existing Acc. No.</td></tr>");
      if (errContainerValue > 0) {
        WorkingEnvironment.errorMessageReport = 5;

        String strErrorMsgDesc =
            WorkingEnvironment.getResouceString(
            "Information_Message");
        FTransactionMaintenanceNotice fTransactionMaintenanceNotice = null;

        // process_append is found by reflection and handed to the notice; getMethod finds only
        // public methods, so it must stay public with no parameters.
        try {
          fTransactionMaintenanceNotice =
              new FTransactionMaintenanceNotice(WorkingEnvironment.
                                                fMain, strErrorMsgDesc
                                                , true,
                                                vecDiffAcc, "F",
                                                getClass().getMethod(
              "process_append", null));
        }
        catch (Exception ex) {}
        fTransactionMaintenanceNotice.loadErrorMessage(vecDiffAcc);
        fTransactionMaintenanceNotice.show();
      }
    }
    else {

      this.process_append();
    }

    super.setCursor(Cursor.getDefaultCursor());

  }

  /**
   * Inserts the rows in the mode set by the caller, so numbering continues after the batch's
   * highest ENTRY_NO; on success it shows a message, refreshes the parent and closes the frame,
   * and on failure it leaves the frame open for another try.
   */
  public void process_append() {
    // Reserved for reflection;

    if (!insertRecord(data_vector)) {
      JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FTransaction_Import_Append_failure"));        return;
}

    JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FTransaction_Import_Append_success"));      if (father != null) {
      father.refresh();
    }
    this.dispose();
  }

  /**
   * Returns a resource message when a required combo has no selection or has its last item
   * selected. Later checks overwrite earlier ones, so with several problems the message names the
   * last in the order staff, reference, description, account name, account number, amount; staff
   * is checked only for payroll batches.
   */
  private String checkSelectCombox() {
    String rtn = "";
    if ( (isPayroll) &&
        (cboStName.getSelectedIndex() == -1 ||
         cboStName.getSelectedIndex() == cboStName.getItemCount() - 1)) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_select_msg_1");
    }

    if (cboTraRef.getSelectedIndex() == -1 ||
        cboTraRef.getSelectedIndex() == cboTraRef.getItemCount() - 1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_select_msg_2");
    }

    if (cboTranDescription.getSelectedIndex() == -1 ||
        cboTranDescription.getSelectedIndex() == cboTranDescription.getItemCount() - 1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_select_msg_6");
    }

    if (cboAccountName.getSelectedIndex() == -1 ||
        cboAccountName.getSelectedIndex() == cboAccountName.getItemCount() - 1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_select_msg_3");
    }

    if (cboAccountNo.getSelectedIndex() == -1 ||
        cboAccountNo.getSelectedIndex() == cboAccountNo.getItemCount() - 1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_select_msg_4");
    }

    if (cboAmount.getSelectedIndex() == -1 ||
        cboAmount.getSelectedIndex() == cboAmount.getItemCount() - 1) {
      rtn = WorkingEnvironment.getResouceString("FTransaction_Import_select_msg_5");
    }
    return rtn;
  }

  /**
   * Writes every row of vect into TRANSACTION_DETAILS for batchNo on one connection with
   * auto-commit off, then recomputes the batch's row count and amount total into TRANSACTION and
   * commits. Any failure rolls back, shows the error and returns false, so the batch is left as it
   * was.
   */
  public boolean insertRecord(Vector vect) {
    boolean rtn = false;
    ResultSet rst = null;
    PreparedStatement pstmt = null;
    PreparedStatement pstmt1 = null;
    Connection conn = null;
    DBAccess dba = new DBAccess();
    conn = dba.connect("");
    long TRAN_BATCH_ID = batchNo;
    // The next entry number is read on a separate connection before this transaction starts;
    // appending three rows to a batch whose highest ENTRY_NO is 5 numbers them 6, 7 and 8.
    long lngEntryID = getEntryID(TRAN_BATCH_ID);
    try {
      conn.setAutoCommit(false);
    }
    catch (Exception e) {
      JAslMessagePane.showMessageDialog(null,e.toString());    }
    // Column indices are reread from the combos, so a call that arrives later through the notice
    // window uses the current mapping.
    intStaff = cboStName.getSelectedIndex();
    intAccName = cboAccountName.getSelectedIndex();
    intRef = cboTraRef.getSelectedIndex();
    intRefDescription = cboTranDescription.getSelectedIndex();
    intAccNo = cboAccountNo.getSelectedIndex();
    intAmount = cboAmount.getSelectedIndex();
    int i = 0;
    try {
      // Overwrite: the batch's old rows are deleted in this transaction, so a failed insert
      // keeps them, and the new rows are numbered from 1.
      if (!beAppend) {
        pstmt = conn.prepareStatement("delete from TRANSACTION_DETAILS where  TRAN_BATCH_ID=?");
        pstmt.setDouble(1, TRAN_BATCH_ID);
        pstmt.executeUpdate();
        lngEntryID = 0;
      }
      for (i = 0; i < vect.size(); i++) {
        lngEntryID++;
        String Ref = (String) ( (Vector) vect.elementAt(i)).elementAt(intRef);
        String TranDescription = "";
        // A description combo with no selection (-1) gives an empty description.
        if (intRefDescription >= 0) {
          TranDescription = (String) ( (Vector) vect.elementAt(i)).elementAt(intRefDescription);
        }

        String sID = "";
        if (isPayroll) {
          sID = (String) ( (Vector) vect.elementAt(i)).elementAt(intStaff);
        }

        String AccName = (String) ( (Vector) vect.elementAt(i)).elementAt(intAccName);
        String AccNo = (String) ( (Vector) vect.elementAt(i)).elementAt(intAccNo);
        // An amount that does not parse throws here and rolls back the whole import.
        double amt = Double.parseDouble( (String) ( (Vector) vect.elementAt(i)).elementAt(intAmount));

        /** getting paycode from paycode table */
        String strSQL =
            "select paycode from paycode where mid(gov_type,1,instr(gov_type,')'))= ?";
        // Unlike validateTran this lookup uses equality, and a reference with no paycode is stored
        // with paycode 0.
        pstmt1 = conn.prepareStatement(strSQL);
        pstmt1.setString(1, Ref);
        rst = pstmt1.executeQuery();

        int intPaycode = 0;
        if (rst.next()) {
          intPaycode = rst.getInt("paycode");
        }
        else {
          intPaycode = 0;
        }
        rst.close();

        pstmt1.close();
        rst = null;
        pstmt1 = null;
        // insert
        strSQL = "insert into TRANSACTION_DETAILS (TRAN_BATCH_ID,ENTRY_NO,STAFF_HKID,PAYCODE,DIST_BANK_AC_NAME,DIST_BANK_AC_NO,TRAN_AMT,SHOW_TRAN,SHOW_PAY,tran_ref_desc) values(?,?,?,?,?,?,?,-1,-1,?)";
        // The previous row's insert statement, or the delete statement, is closed before a new one
        // is prepared.
        if (pstmt != null) {
          pstmt.close();
        }
        pstmt = conn.prepareStatement(strSQL);
        pstmt.setDouble(1, TRAN_BATCH_ID);
        pstmt.setDouble(2, lngEntryID);

        // Non-payroll rows store the upper-cased account name in STAFF_HKID.
        if (isPayroll) {
          pstmt.setString(3, sID.toUpperCase());
        }
        else {
          pstmt.setString(3, AccName.toUpperCase());
        }

        pstmt.setInt(4, intPaycode);
        pstmt.setString(5, AccName);
        pstmt.setString(6, AccNo);
        pstmt.setDouble(7, amt);
        // Reference and description are joined by one space, so with no description the stored
        // value ends in a space.
        pstmt.setString(8, Ref + " " + TranDescription);
        pstmt.executeUpdate();
      }

      //Update Total amount and Total record
      System.out.println("Alex: " + TRAN_BATCH_ID);
      // Totals are recounted from the table instead of summed in the loop, so when appending they
      // also cover rows already in the batch.
      String sql_get = "SELECT count(*) as counter, sum(TRAN_AMT) as total FROM TRANSACTION_DETAILS where TRAN_BATCH_ID=? ";
      PreparedStatement prepStat = conn.prepareStatement(sql_get,
          ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
      prepStat.setDouble(1, TRAN_BATCH_ID);
      ResultSet rs = prepStat.executeQuery();
      // With no rows, as after overwriting with an empty file, SUM is NULL and getDouble gives 0,
      // so the batch gets a total of 0 and a count of 0.
      double total = 0, recordCount = 0;
      if (rs.next()) {
        total = rs.getDouble("total");
        recordCount = rs.getDouble("counter");
      }
      rs.close();
      prepStat.close();

      System.out.println("Alex - 2: " + total);

      String sql_update = "update TRANSACTION set TOTAL_AMT=?, NO_OF_TRAN=? where TRAN_BATCH_ID=?";
      prepStat = conn.prepareStatement(sql_update,
                                       ResultSet.TYPE_SCROLL_SENSITIVE,
                                       ResultSet.CONCUR_UPDATABLE);
      prepStat.setDouble(1, total);
      prepStat.setDouble(2, recordCount);
      prepStat.setDouble(3, TRAN_BATCH_ID);
      prepStat.executeUpdate();
      prepStat.close();

      conn.commit();
      rtn = true;
    }
    catch (Exception e) {
      e.printStackTrace();
      try {
        conn.rollback();
      }
      catch (Exception e1) {
        e1.printStackTrace();
      }
      JAslMessagePane.showMessageDialog(null,e.toString());      rtn = false;
    }
    finally {
      // Releases the connection together with the last insert statement and result set.
      CommonFunction.CloseConnection(conn, pstmt, rst);
      rst = null;
      pstmt = null;
      conn = null;
      System.gc();
    }
    return rtn;
  }

  /**
   * Returns the highest ENTRY_NO already stored for BatchID, on its own connection; an empty batch
   * gives SQL NULL, which getInt reads as 0, so numbering starts at 1. Errors show a dialog and
   * also give 0.
   */
  private long getEntryID(long BatchID) {
    long rtn = 0;
    ResultSet rst = null;
    PreparedStatement pstmt = null;
    Connection conn = null;
    DBAccess dba = new DBAccess();
    conn = dba.connect("");
    try {
      conn.setAutoCommit(false);
    }
    catch (Exception e) {
      JAslMessagePane.showMessageDialog(null,e.toString());    }
    try {
      String strSQL =
          "select max(ENTRY_NO) as id from TRANSACTION_DETAILS where  TRAN_BATCH_ID=? ";
      pstmt = conn.prepareStatement(strSQL,
                                    ResultSet.TYPE_SCROLL_SENSITIVE,
                                    ResultSet.CONCUR_UPDATABLE);
      pstmt.setDouble(1, BatchID);
      rst = pstmt.executeQuery();

      if (rst.next()) {
        rtn = rst.getInt("id");
      }
      else {
        rtn = 0;
      }
    }

    catch (Exception e) {
      JAslMessagePane.showMessageDialog(null,e.toString());      rtn = 0;
    }
    finally {
      CommonFunction.CloseConnection(conn, pstmt, rst);
      pstmt = null;
      conn = null;
    }
    return rtn;
  }

  /**
   * Overwrite path: the same checks and mismatch handling as the append path, with beAppend false
   * and process_overwrite as the final step.
   */
  void cboOverwrite_actionPerformed(ActionEvent e) {
    super.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    this.beAppend = false;
    int staff_err = -1;
    String strMessage = "";
    strMessage = checkSelectCombox();

    intStaff = cboStName.getSelectedIndex();
    intAccName = cboAccountName.getSelectedIndex();

    if (!strMessage.equals("")) {
      super.setCursor(Cursor.getDefaultCursor());
      JAslMessagePane.showMessageDialog(null,strMessage);        return;
    }
    strMessage = validation();
    if (!strMessage.equals("")) {
      super.setCursor(Cursor.getDefaultCursor());
      JAslMessagePane.showMessageDialog(null,strMessage);        return;
    }
    if (isPayroll) {
      staff_err = validateStaff(intStaff);
      if (validateStaff(intStaff) > -1) {
        JAslMessagePane.showMessageDialog(null,
                                          WorkingEnvironment.
                                          getResouceString(
            "FTransaction_Import_staff_no_exist") + staff_err +
                                          WorkingEnvironment.
                                          getResouceString(
            "FTransaction_Import_staff_no_exist2"));
        super.setCursor(Cursor.getDefaultCursor());
        return;
      }
    }

    Vector error_message_vector = new Vector();
    Vector vecDiffAcc;
    if (isPayroll) {
      vecDiffAcc = validateDifferentAccNum(cboStName.getSelectedIndex(),
                                           cboAccountNo.getSelectedIndex());
      error_message_vector = get_error_message_vector(cboStName.getSelectedIndex(),
          cboAccountNo.getSelectedIndex());
    }
    else {
      vecDiffAcc = validateDifferentAccNum_NonStaff(cboAccountNo.getSelectedIndex());
      error_message_vector = get_error_message_vector(cboAccountNo.getSelectedIndex());

    }

    if (vecDiffAcc.size() >= 1) {
      FGenIR56B fGenIR56B = new FGenIR56B();
      int errContainerValue = fGenIR56B.insertErrorContainer(error_message_vector);
      vecDiffAcc.add(0,
                     "<tr><td>Staff Name</td><td>HKID</td><td>Import file Acc. No.</td><td>Existing Acc. No.</td></tr>");
      if (errContainerValue > 0) {
        WorkingEnvironment.errorMessageReport = 5;
        String strErrorMsgDesc =
            WorkingEnvironment.getResouceString(
            "Information_Message");
        FTransactionMaintenanceNotice fTransactionMaintenanceNotice = null;

        try {
          // process_overwrite is looked up by reflection in the same way, so it too must stay
          // public with no parameters.
          fTransactionMaintenanceNotice =
              new FTransactionMaintenanceNotice(WorkingEnvironment.
                                                fMain, strErrorMsgDesc
                                                , true,
                                                vecDiffAcc, "F",
                                                getClass().getMethod(
              "process_overwrite", null));
        }
        catch (Exception ex) {}

        fTransactionMaintenanceNotice.loadErrorMessage(vecDiffAcc);
        fTransactionMaintenanceNotice.show();
      }
    }
    else {
      this.process_overwrite();
    }
    super.setCursor(Cursor.getDefaultCursor());
  }

  /**
   * Reruns validation before writing, then inserts in overwrite mode and calls
   * MTransation_UseTemp.updateTransation for the company and batch; each failure shows the
   * overwrite-failure message and keeps the frame open.
   */
  public void process_overwrite() {
    // validation returns its initial "" literal itself when every check passes, and string
    // literals are interned, so this identity comparison holds in that case.
    if (validation() == "") {
      // insertRecord deletes the old rows in its own transaction (beAppend is false here).
      if (!insertRecord(data_vector)) {
        JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FTransaction_Import_OverWrite_failure"));            return;
}

      MTransation_UseTemp updateTrans = new MTransation_UseTemp();

      // Runs after insertRecord has committed, so a failure here leaves the new rows in place.
      if (!updateTrans.updateTransation(companyId, batchNo)) {
        JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FTransaction_Import_OverWrite_failure"));            return;
} else {
        JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FTransaction_Import_OverWrite_success"));                      if (father != null) {
          father.refresh();
        }
        this.dispose();
      }
    }
    else {
      JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FTransaction_Import_OverWrite_failure"));        }

  }

  private String CutString(String str) {
    int j;
    for (j = str.length() - 1; j <= 0 && str.charAt(j) != '.'; j++) {
    }
    str = str.substring(0, j - 1);
    return str;
  }

  /**
   * Returns true when every distinct value of column Account appears as a non-null
   * DEST_BANK_AC_NAME in NON_STAFF_INFO for the company, comparing the match count with the number
   * of distinct values; a query error leaves it false.
   */
  private boolean validateNonStaff(int Account) {
    boolean rtn = false;
    PreparedStatement pstmt = null;
    Connection conn = null;
    conn = DBAccess.connect("");
    HashSet hset = new HashSet();
    for (int i = 0; i < data_vector.size(); i++) {
      hset.add( ( (Vector) data_vector.elementAt(i)).elementAt(Account));
    }
    Object[] strStaffID = hset.toArray();
    String strSQL =
        "select count(*) as coun from NON_STAFF_INFO where not (DEST_BANK_AC_NAME is null) and DEST_BANK_AC_NAME in (";
    // One placeholder per distinct value: two values give "in (?,?,", the trailing comma is cut
    // below and ") and COMPANY_ID = ?" closes the list, so the company id binds at position 3.
    for (int i = 0; i < strStaffID.length; i++) {
      strSQL += "?,";

    }
    strSQL = strSQL.trim();
    int j = strSQL.length();
    strSQL = strSQL.substring(0, j - 1);

    strSQL += ") and COMPANY_ID = ? ";

    try {
      pstmt = null;
      pstmt = conn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                    ResultSet.CONCUR_UPDATABLE);
      for (int k = 0; k < strStaffID.length; k++) {
        pstmt.setString(k + 1, ( (String) strStaffID[k]).trim());
      }

      pstmt.setInt(strStaffID.length + 1, companyId);

      ResultSet rrs = null;
      rrs = pstmt.executeQuery();
      if (rrs.next()) {
        if (rrs.getInt("coun") == strStaffID.length) {
          rtn = true;
        }
        else {
          rtn = false;
        }
      }
      else {
        rtn = false;
      }

    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      CommonFunction.CloseConnection(conn, pstmt, null);
      pstmt = null;
      conn = null;
    }
    return rtn;

  }

  /**
   * Returns true when no two rows share the same staff, reference and, if mapped, description
   * cells joined into one string key; the HashSet drops repeats, so its size equals the row count
   * only when all keys differ. Three rows with two identical keys give size 2, not 3, so false.
   */
  private boolean validateTranDupliducate(int intstaffID, int TranDescID,
                                          int intTranID) {
    HashSet hset = new HashSet();
    for (int i = 0; i < data_vector.size(); i++) {
      if (TranDescID >= 0) {
        hset.add( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(intstaffID)) +
                  ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(intTranID)) +
                  ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(TranDescID)));
      }
      else {
        hset.add( ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(intstaffID)) +
                  ( (String) ( (Vector) data_vector.elementAt(i)).elementAt(intTranID)));

      }
    }
    // When appending, keys from elements 2 and 3 of each existing record join the set, and the
    // expected size grows by oldDate.size().
    if (beAppend) {
      for (int i = 0; i < oldDate.size(); i++) {
        hset.add( ( (String) ( (Vector) oldDate.elementAt(i)).elementAt(2)) +
                  ( (String) ( (Vector) oldDate.elementAt(i)).elementAt(3)));
      }
    }

    Object[] strStaffID = hset.toArray();
    if (beAppend) {
      if (strStaffID.length == data_vector.size() + oldDate.size()) {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      if (strStaffID.length == data_vector.size()) {
        return true;
      }
      else {
        return false;
      }
    }
  }

  /**
   * Returns the first 1-based row whose HKID matches no STAFF_INFO record of the company under
   * LIKE, the row where an SQL error occurs, or -1; one connection serves all rows and is closed
   * on every exit.
   */
  private int validateStaff(int intStaff) { //columnID
    PreparedStatement pstmt = null;
    Connection conn = null;
    DBAccess dba = new DBAccess();
    conn = dba.connect("");

    String strSQL =
        "SELECT count(*) as count FROM STAFF_INFO WHERE staff_HKID LIKE ? AND company_id = ?";
    for (int i = 0; i < data_vector.size(); i++) {
      try {
        pstmt = null;
        pstmt = conn.prepareStatement(strSQL);

        String staff_hkid = (String) ( (Vector) data_vector.elementAt(i)).elementAt(intStaff);
        pstmt.setString(1, staff_hkid);

        pstmt.setInt(2, companyId);
        ResultSet rrs = pstmt.executeQuery();
        if (rrs.next()) {
          if (rrs.getInt("count") == 0) {
            CommonFunction.CloseConnection(conn, pstmt, null);
            return i + 1;
          }
        }
        pstmt.close();
      }
      catch (Exception e) {
        CommonFunction.CloseConnection(conn, pstmt, null);
        pstmt = null;
        conn = null;
        return i + 1;
      }
    }
    CommonFunction.CloseConnection(conn, pstmt, null);
    pstmt = null;
    conn = null;
    return -1;
  }

  /**
   * Closes the frame without writing anything.
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }
}


/**
 * Forwards Overwrite button clicks to the frame's handler.
 */
class FTransactionDetail_ImportData_cboOverwrite_actionAdapter
    implements java.awt.event.ActionListener {
  FTransactionDetail_ImportData adaptee;

  FTransactionDetail_ImportData_cboOverwrite_actionAdapter(
      FTransactionDetail_ImportData adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboOverwrite_actionPerformed(e);
  }
}


/**
 * Forwards Cancel button clicks to the frame's handler.
 */
class FTransactionDetail_ImportData_cmdCancel_actionAdapter
    implements java.awt.event.ActionListener {
  FTransactionDetail_ImportData adaptee;

  FTransactionDetail_ImportData_cmdCancel_actionAdapter(
      FTransactionDetail_ImportData adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdCancel_actionPerformed(e);
  }
}


/**
 * Forwards Append button clicks to the frame's handler.
 */
class FTransactionDetail_ImportData_cboAppend_actionAdapter
    implements java.awt.event.ActionListener {
  FTransactionDetail_ImportData adaptee;

  FTransactionDetail_ImportData_cboAppend_actionAdapter(
      FTransactionDetail_ImportData adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboAppend_actionPerformed(e);
  }
}
