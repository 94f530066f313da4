/*
 * Shows imported staff records in a single-selection Swing table inside an internal frame on the
 * shared desktop. getInstance keeps at most one frame in use: a visible one is reused, otherwise a
 * new one is built. The constructor stores the parent window, both record lists, the column names
 * and the company id, then calls jbInit, jbInitChgLang and tableInit in that order. It then sets
 * the frame icon and adds the frame to the desktop. tableInit builds the header vector, the model
 * and the table. The selection listener reads cmdFlag and selectedRow.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Image;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Record all the staff information associated with company
 */

public class FStaffInfoList
    extends JInternalFrame {

  /**
   * Row data handed to the table model; initTableBody adds nothing, so the table starts with no
   * rows.
   */
  Vector vecBody = new Vector();
  Vector vecOneRow = new Vector();
  Vector vecColumnNames = new Vector();
  Vector vecColumnNo = new Vector();

  DefaultTableModel defaultTableModel = null;
  ListSelectionModel selectionModel = null;

  JTable TransactionTable = null;
  JTable tblTransaction = null;

  /**
   * While this equals CMD_ADD or CMD_MODIFY, the selection listener holds the lead selection on
   * selectedRow instead of following the user's clicks; the default 0 matches neither.
   */
  private int cmdFlag = 0;
  private final int CMD_ADD = 1;
  private final int CMD_MODIFY = 2;

  /**
   * -1 means no row is selected, the same value JTable.getSelectedRow returns when nothing is
   * selected.
   */
  int selectedRow = -1;
  int RowCount = 31;
  JScrollPane jScrollPane1 = new JScrollPane();

  FImportStaffDetail parentWindow;
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JLabel lblCaption = new JLabel();
  JTextArea taErrorMsg = new JTextArea();

  JAslButton cmdConfirm = new JAslButton();
  JAslButton cmdPrint = new JAslButton();
  JAslButton cmdCancel = new JAslButton();

  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout3 = new XYLayout();
  JTextArea jTextArea1 = new JTextArea();


  List importStaffExistDBRecordInfoList = null;
  List importStaffInfoList = null;
  JPanel jPanel3 = new JPanel();
  int CompanyID;


  private boolean yesToAll = false;
  private boolean noToAll = false;

  private static FStaffInfoList instance = null;
  private boolean childResponsed = false;
  private int staffInfoListIndex = 0;
  /**
   * Number of already-stored records, taken once from the list's size when the frame is built.
   */
  private int recordsDBCounter = 0;

  /**
   * A visible frame is returned unchanged and the new arguments are ignored. Only when no frame
   * exists or the current one is hidden is a new frame built from these arguments.
   */
  public static synchronized FStaffInfoList getInstance(FImportStaffDetail
      parentWindow, List importStaffInfoList, List
                                                        imporStaffExistDBRecordInfoList, Vector vecColumnNames, int companyId) {
    if (instance == null || !instance.isVisible()) {

      instance = new FStaffInfoList(parentWindow, importStaffInfoList,
                                    imporStaffExistDBRecordInfoList, vecColumnNames, companyId);
    }
    return instance;
  }

  public FStaffInfoList(FImportStaffDetail parentWindow,
                        List importStaffInfoList, List importStaffExistDBRecordInfoList,
                        Vector vecColumnNames, int compnayId) {
    super("", false, true);
    this.parentWindow = parentWindow;
    this.importStaffExistDBRecordInfoList = importStaffExistDBRecordInfoList;
    // The existing-record list must not be null: size() is called before the try block, so a null
    // list throws out of the constructor.
    this.recordsDBCounter = this.importStaffExistDBRecordInfoList.size();
    this.importStaffInfoList = importStaffInfoList;
    this.vecColumnNames = vecColumnNames;

    this.CompanyID = compnayId;
    // Any exception during setup is only printed, so the frame is still created but may be missing
    // its table, icon or place on the desktop.
    try {
      jbInit();
      jbInitChgLang();
      tableInit();
      String sDir = System.getProperty("user.dir");
      ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
      Image image = icon.getImage();
      this.setFrameIcon(WorkingEnvironment.iconInternalFrame);

      // Adding to the shared desktop pane is what makes the frame appear; the "South" string is
      // passed as the layout constraint.
      WorkingEnvironment.desktopPane.add(this, "South");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() {

  }

  /**
   * The init change language.
   */
  public void jbInitChgLang() {

  }

  /**
   * The init Table Header method just to define the
   * content of the table header
   */
  public void initTableHeader() {
    // A new vector is built here, so the ten fixed headers replace whatever column names were
    // passed to the constructor.
    vecColumnNames = new Vector();
    vecColumnNames.add("Surname");
    vecColumnNames.add("Othername");
    vecColumnNames.add("Chinese Name");
    vecColumnNames.add("HKID/Passport No.");
    vecColumnNames.add("ID Type");
    vecColumnNames.add("Sex");
    vecColumnNames.add("Staff No.");
    vecColumnNames.add("Account Number");
    vecColumnNames.add("Tax");
    vecColumnNames.add("MPF");
  }

  public void initTableBody() {

  }

  /**
   * The table init method just to create the initial table, and
   * it handle part with ListSelectionEvent.
   */
  public void tableInit() {
    initTableHeader();
    initTableBody();
    /*to initialize a JTable with user defined model */
    defaultTableModel = new TransactionTable(vecBody, vecColumnNames);
    tblTransaction = new JTable(defaultTableModel);

    selectionModel = tblTransaction.getSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    selectionModel.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Outside add or modify mode the current row is recorded; in those modes the lead
        // selection is pushed back to the saved row, so the row being edited stays selected.
        if (cmdFlag != CMD_MODIFY && cmdFlag != CMD_ADD) {
          selectedRow = tblTransaction.getSelectedRow();
        }
        else {
          selectionModel.setLeadSelectionIndex(selectedRow);
        }
      }
    });

    JTableHeader header = tblTransaction.getTableHeader();
    // Fixed column order keeps view column indices equal to their positions in vecColumnNames.
    header.setReorderingAllowed(false);

    // Each column gets a width of 120 within 80 to 300. With auto-resize off the widths are kept,
    // so ten columns come to 1200 pixels and scroll sideways rather than shrink.
    for (int i = 0; i < tblTransaction.getColumnCount(); i++) {
      tblTransaction.getColumnModel().getColumn(i).setMinWidth(80);
      tblTransaction.getColumnModel().getColumn(i).setMaxWidth(300);
      tblTransaction.getColumnModel().getColumn(i).setWidth(120);
    }
    tblTransaction.setRowHeight(20);
    tblTransaction.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
  }

}
