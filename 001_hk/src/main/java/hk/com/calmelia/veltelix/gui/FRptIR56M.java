/*
 * Internal frame that produces IR56M returns for the non-staff recipients of one company and year.
 * It either previews or prints them through a Jasper report, or writes them to an XML file that is
 * checked against ir56m.xsd. The company and recipient combos are filled from the database.
 * Preview, Print and Generate each validate the sheet number, copy the checked recipient ids into
 * TMP_IR56M_HKID, confirm IR56M rows exist, and store parameters in rows of the report table that
 * later queries read. Generate opens the shared myConn, which loadNonStaff, loadcompany and
 * checkIR56M use, and fills the header fields and nonStaffs that the writer reads.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.ENonstaffInfoIR56M;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.exception.XsdValidationErrorHandler;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.MGenIR56M;
import hk.com.calmelia.veltelix.reports.MRptIR56M;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Frame and listener in one. It implements ItemListener so the ALL checkbox can tick or clear
 * every recipient in cboStaff. Most query methods assign their results to the shared rs field
 * rather than to a local, so they are not meant to run at the same time.
 */
public class FRptIR56M
    extends JInternalFrame
    implements ItemListener {

  /**
   * Minimum number of selected recipients before Generate opens the control sheet. At 1, any
   * successful generation opens it, because checkStaffList stops the action when nothing is
   * selected.
   */
  private static int controlSheetFlag = 1;

  /**
   * Item type for refreshStaff, which holds a non_staff_id and a display name. toString returns
   * the name, so a JComboBox holding these shows the name only.
   */
  class non_staff_id {
    String name = "";
    String non_id;
    public non_staff_id(){;}
    public String toString(){return name;}
  }


  XYLayout xYLayout2 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel lblYearEnded = new JLabel();
  JFormattedTextField txtYearEnded = new JFormattedTextField();
  JAslButton cmdExit = new JAslButton();
  JAslButton cmdPrint = new JAslButton();
  JAslButton cmdPreview = new JAslButton();
  JAslButton cmdGenerate = new JAslButton();
  JLabel lblCompany = new JLabel();
  JComboBox cboCompany=new JComboBox();
  JLabel lblStaff = new JLabel();
  JLabel lblTip1 = new JLabel();
  JLabel lblSheetNo = new JLabel();

  JCheckBox chkSelectAll=new JCheckBox();


  /**
   * Sheet number entry. Preview, Print and Generate accept it only when the trimmed text is six
   * characters and lies between 900001 and 999999 by string comparison.
   */
  JTextField txtSheetNo = new JTextField(new JAslNumberDocument(6, 0), "", 0);

  JComboBox cboStaff = new JComboBox();

  /**
   * Set to an empty string by the constructor and passed by cmdPrint as the staff argument of
   * UpdateReportPara, so it lands in para2 and para5 of the 'ir56m' report row.
   */
  String non_id;

  /**
   * Connection owned by genIR56M, which closes any earlier one, opens a new one and closes it in
   * its finally block. loadNonStaff, loadcompany and checkIR56M use it without opening their own,
   * so they work only while genIR56M holds it open. Several other methods declare a local myConn
   * that hides this field.
   */
  Connection myConn = null;
  /**
   * Shared result set that the count and list queries assign to. loadNonStaff, loadcompany and
   * checkIR56M declare their own local rs instead.
   */
  ResultSet rs = null;
  /**
   * Id of the chosen company, taken from CompIdList at the combo's selected index.
   * UpdateReportPara and the record checks read this field, not the id parsed from the combo text.
   */
  int CompanyId;
  String StaffName = null, StaffHKID=null;
  String Year = null;
  String CompanyName = null;
  /**
   * CompIdList and CompNameList are parallel arrays in combo order: entry i of cboCompany reads as
   * CompIdList[i], a space, then CompNameList[i]. A first id of -99 means no company could be
   * listed.
   */
  int[] CompIdList;
  String[] CompNameList;
  String[] StaffNameList;
  String[] StaffHKIDList;

  Date Date_From, Date_To;
  String DateFrom, DateTo;
  int ClickTimes = 0;
  MRptIR56M rpt = new MRptIR56M();
  MTemplateMaintenance template = new MTemplateMaintenance();
  JAslButton cmdPrintAll = new JAslButton();
  XYLayout xYLayout1 = new XYLayout();


  String filePath = "";

  /**
   * Helper built around the Exit button. Its only use here is to move focus back to Generate after
   * a failed generation.
   */
  final TravPolicyGC policyA = new TravPolicyGC(cmdExit);

  /**
   * Rows from loadNonStaff as NonStaff objects, in query order. loadcompany reads its length for
   * the record count, and genIR56M writes recipients from it.
   */
  Object[] nonStaffs = null;
  /**
   * Offset added to each recipient's 1-based row number to form its sheet number. It equals the
   * sheet number entered minus 900001, so the default 900001 gives 0 and 900011 gives 10.
   */
  int intSheetNoBase = 0;
  /**
   * Ten spaces. bank100 and bank1000 are built from it. Fields are padded by appending one of
   * these and cutting to width with substring.
   */
  String bank10 = "          ";
  String bank100 = bank10 + bank10 + bank10 + bank10 + bank10
      + bank10 + bank10 + bank10 + bank10 + bank10;

  String bank1000 = bank100 + bank100 + bank100 + bank100 + bank100
      + bank100 + bank100 + bank100 + bank100 + bank100;

  /**
   * Twenty zeros, used for left padding: a value is appended to this and the rightmost characters
   * are kept. For example, "1234" cut to 8 becomes "00001234".
   */
  String zero20 = "00000000000000000000";

  /**
   * Header fields for the return, filled by loadcompany from the company row. The XML writer uses
   * some of them, and the fixed-width text layout uses all of them.
   */
  String section = "";
  String ern;
  String yearReturn;
  String submissionDate;
  /**
   * Batch number of the single batch written. loadcompany only cuts it to its first five
   * characters, so it stays "00001".
   */
  String batchNo = "00001";
  String noRecordinBatch;
  String sheetNo;
  String Filter1;
  String employerName;
  String nameOfSigner;
  String designation;
  String batchTotal;
  String originalBatchTotal;
  String Filter2;
  PrintWriter printWriter = null;
  /**
   * Number of recipients written by the last genIR56M call. It is reset at the start of each call
   * and shown in the success message.
   */
  int totalExport = 0; //display message in JOptionpane

  /**
   * Errors collected by the XSD validator in genIR56M. A non-empty list makes genIR56M list them
   * and return null.
   */
  ArrayList validationErrors;



    private static FRptIR56M instance = null;

      /**
       * Returns the current frame while it is visible. Otherwise it builds a new one, and the
       * constructor adds that frame to the desktop pane.
       */
      public static synchronized FRptIR56M getInstance() {
          if ( null == instance || !instance.isVisible() ) {
              instance = new FRptIR56M();
          }
          return instance;
      }
  /**
   * Builds the frame with a title, not resizable, closable, not maximizable and iconifiable.
   * Component setup runs first and the localized texts after it, because jbInitChgLang overwrites
   * the texts jbInit sets. The company list is loaded last. Any exception is only printed, so a
   * failure part way leaves a partly filled frame.
   */
  public FRptIR56M() {
    super("I.R.56M", false, true, false, true);

    try {
      jbInit();
      jbInitChgLang();
      non_id = "";

      System.getProperty("user.dir");
      // The icon is looked up relative to the FMain class, which is resolved once and cached in
      // fMainClass.
      ImageIcon icon = new ImageIcon((fMainClass == null ? (fMainClass=classForName("hk.com.calmelia.veltelix.gui.FMain")) : fMainClass).getResource("beaIcon.jpg"));
      java.awt.Image image = icon.getImage();
      setFrameIcon(WorkingEnvironment.iconInternalFrame);

      this.setMinimumSize(new Dimension(400, 200));

      // Formats today's date as yyyy-MM-dd with US English symbols and keeps the first four
      // characters. The year ended field therefore defaults to the current year, replacing the
      // placeholder set in jbInit.
      DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en", "US"));
      SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", symbols);
      Date d1 = new Date();
      String strTemp = sdf1.format(d1);
      String strDateFrom = strTemp.substring(0, 4);
      txtYearEnded.setText(strDateFrom);

      WorkingEnvironment.desktopPane.add(this, "South");
      // Fills the company combo, which selects the first company and loads its recipients.
      refreshcboCompID();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs three checks before any report or file is produced, showing a message and returning false
   * at the first failure. First, the year must map to a financial period with both bounds. Second,
   * the company must have IR56M rows for the listed ids in any period. Third, some of those rows
   * must lie within the period. Callers here always pass a non-null vector, so the branches for a
   * null list do not apply to them. A -1 database-error result also fails the below-one test.
   */
  boolean CheckHaveData(Vector hkidList) {
    String[] date = new String[2];
    date = rpt.GetRptfinancialDate2(Year);
    if (date[0] == null || date[1] == null) {
      String message = WorkingEnvironment.getResouceString("FRptIR56M_Info_missingYear");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, message);
      return false;

    }

    // Counts rows without a date limit, so a failure here means no data at all, while the next
    // check separates "data exists but in another period".
    int existCount = CheckRecordExist56M(CompanyId, hkidList, Year);
    if (existCount < 1 && hkidList != null) {
      String message = WorkingEnvironment.getResouceString("FRptIR56M_Info_havaNoDataStr");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, message);
      return false;
    }
    else if (existCount < 1 && hkidList == null) {
      String message = WorkingEnvironment.getResouceString("FRptIR56M_Info_MissNonStaff");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, message);
      return false;
    }

    int recordCount = CheckRecordExsit56M(CompanyId, hkidList, Year);
    if (recordCount < 1 && hkidList != null) {
      String message = WorkingEnvironment.getResouceString("FRptIR56M_Info_wrongPeriod");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, message);
      return false;
    }
    else if (recordCount < 1 && hkidList == null) {
      String message = WorkingEnvironment.getResouceString("FRptIR56M_Info_MissNonStaff");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, message);
      return false;
    }

    return true;
  }

  /**
   * Counts IR56M rows of the company whose FROM_DATE and TO_DATE both fall inside the financial
   * period for strYear, limited to the listed non_staff_ids. With a null list it counts every row
   * of the company with no date limit. On a database error it shows a message and returns -1.
   */
  public int CheckRecordExsit56M(int intCompanyId, Vector strStaffName, String strYear) {

    PreparedStatement prestmt = null;
    Connection myConn = DBAccess.connect("");
    String[] date = new String[2];
    int rtn = 0;
    try {
      if (strStaffName != null) {

        // Dates are compared as yyyy-MM-dd text on both sides, so string order matches date order.
        String strSql =
            "select count(*) as total from ir56M where COMPANY_ID = ? and format(FROM_DATE,'yyyy-MM-dd')>= format(?,'yyyy-MM-dd') and format(TO_DATE,'yyyy-MM-dd')<= format(?,'yyyy-MM-dd') and  Non_staff_id in (";
        // Appends one placeholder per id and then drops the last comma. For two ids the tail
        // becomes "in ( ?, ? ) ". Callers pass at least one id, since checkStaffList rejects an
        // empty selection.
        for (int i = 0; i < strStaffName.size(); i++) {
          strSql = strSql + " ?,";
        }
        strSql = strSql.substring(0, strSql.length() - 1);
        strSql = strSql + " ) ";
        prestmt = myConn.prepareStatement(strSql);
        // Parameter 1 is the company, parameters 2 and 3 are the period start and end, and ids
        // start at parameter 4.
        prestmt.setInt(1, intCompanyId);
        date = rpt.GetRptfinancialDate2(strYear);
        prestmt.setString(2, date[0]);
        prestmt.setString(3, date[1]);
        for (int i = 0; i < strStaffName.size(); i++) {
          prestmt.setString(i + 4, (String) strStaffName.get(i));
        }
      }
      else {
        String strSql = "select count(*) as total  from ir56M where COMPANY_ID = ? ";
        prestmt = myConn.prepareStatement(strSql);
        prestmt.setInt(1, intCompanyId);
      }
      rs = prestmt.executeQuery();
      if (rs != null) {
        if (rs.next()) {
          rtn = rs.getInt("total");
          if (0 == rtn) {
            rtn = 0;
          }
          rs.close();
        }
        else {
          rtn = 0;
        }
      }
      prestmt.close();
    }
    catch (Exception err) {
      String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " +
          err.toString();
      JAslMessagePane.showMessageDialog(null, strMessage);
      rtn = -1;
      return rtn;
    }
    finally {
      CommonFunction.CloseConnection(myConn, prestmt, null);

      prestmt = null;
      myConn = null;

    }

    return rtn;
  }

  /**
   * Same count as CheckRecordExsit56M but with no date condition: any IR56M row of the company for
   * the listed ids. With a null list it counts all rows of the company. It returns -1 after
   * showing a message on error.
   */
  public int CheckRecordExist56M(int intCompanyId, Vector strStaffName, String strYear) {

    PreparedStatement prestmt = null;
    Connection myConn = DBAccess.connect("");
    String[] date = new String[2];
    int rtn = 0;
    try {
      if (strStaffName != null) {

        String strSql = "select count(*) as total  from ir56M where COMPANY_ID = ? and non_staff_id in (";

        for (int i = 0; i < strStaffName.size(); i++) {
          strSql += " ?,";
        }

        strSql = strSql.substring(0, strSql.length() - 1) +
            ")";
        prestmt = myConn.prepareStatement(strSql);
        prestmt.setInt(1, intCompanyId);
        int index = 0;
        for (int i = 0; i < strStaffName.size(); i++, index++) {
          // Ids bind from parameter 2 because parameter 1 is the company.
          prestmt.setString(index + 2, (String) strStaffName.get(i));
        }
        date = rpt.GetRptfinancialDate2(strYear);
      }
      else {
        String strSql = "select count(*) as total  from ir56M where COMPANY_ID = ? ";
        prestmt = myConn.prepareStatement(strSql);
        prestmt.setInt(1, intCompanyId);
      }
      rs = prestmt.executeQuery();
      if (rs != null) {
        if (rs.next()) {
          rtn = rs.getInt("total");
          if (0 == rtn) {
            rtn = 0;
          }
          rs.close();
        }
        else {
          rtn = 0;
        }
      }
      prestmt.close();
    }
    catch (Exception err) {
      String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " +
          err.toString();
      JAslMessagePane.showMessageDialog(null, strMessage);
      rtn = -1;
      return rtn;
    }
    finally {
      CommonFunction.CloseConnection(myConn, prestmt, null);

      prestmt = null;
      myConn = null;
    }
    return rtn;
  }

  /**
   * Loads the company ids, stops when the first entry is the -99 sentinel, then loads the names
   * and fills the combo. CompIdList is assigned before the combo is cleared and refilled because
   * those changes can fire cboCompany_actionPerformed, which indexes into it. After filling, the
   * first entry is selected, so index 0 sets CompanyId and CompanyName before the recipients are
   * loaded.
   */
  void refreshcboCompID() {

    CompIdList = GetTemplateCompanyIdListNotPayroll();
    if (-99 == CompIdList[0]) {
      return;
    }
    int length = CompIdList.length;
    CompNameList = GetTemplateCompanyNameListNotPayroll();
    cboCompany.removeAllItems();
    for (int i = 0; i < length; i++) {
      String strTemp = Integer.toString(CompIdList[i], 10) + " " + CompNameList[i];
      cboCompany.addItem(strTemp);
    }
    CompanyId = CompIdList[cboCompany.getSelectedIndex()];
    CompanyName = CompNameList[cboCompany.getSelectedIndex()];
    refreshcboStaff(CompanyId);
  }

  /**
   * Returns the names of companies whose TRANSAC_CODE is PAYROLL and whose TAXRTN_USED is true,
   * ordered by company_id so they line up with GetTemplateCompanyIdListNotPayroll. The array is
   * sized by a separate count query. A count of zero or an error gives a one-element array holding
   * "-99".
   */
  public String[] GetTemplateCompanyNameListNotPayroll() {

    PreparedStatement prestmt = null;
    Connection myConn = DBAccess.connect("");
    String list[] = new String[1];
    int i = 0;
    try {
      int recordCount = GetRecordCountCompanyNotPayroll();
      if (recordCount <= 0) {

        list[0] = "-99";
        return list;
      }
      list = new String[recordCount];

      String strSql = "SELECT company_name FROM COMPANY_INFO WHERE TRANSAC_CODE LIKE " +
          "'PAYROLL' and TAXRTN_USED = true ORDER BY company_id";

      prestmt = myConn.prepareStatement(strSql); rs = prestmt.executeQuery();
      if (rs != null) {
        while (rs.next()) {
          list[i] = rs.getString("Company_Name");
          i++;
        }
        rs.close();
        prestmt.close();
      }
    }
    catch (Exception err) {
      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
      return list;
    }
    finally {
      CommonFunction.CloseConnection(myConn, prestmt, null);
      prestmt = null;
      myConn = null;
    }
    return list;
  }

  /**
   * Returns the matching company ids in company_id order, sized by
   * GetRecordCountCompanyNotPayroll. When that count is zero or -1 the single entry is -99, which
   * refreshcboCompID treats as "nothing to list".
   */
  public int[] GetTemplateCompanyIdListNotPayroll() {
    PreparedStatement prestmt = null;
    Connection myConn = DBAccess.connect("");
    int list[] = new int[1];
    int i = 0;
    int rtn = 0;
    try {
      int recordCount = GetRecordCountCompanyNotPayroll();
      if (recordCount <= 0) {
        list[0] = -99;
        return list;
      }
      list = new int[recordCount];
      String strSql =
          "SELECT company_id FROM COMPANY_INFO WHERE TRANSAC_CODE LIKE " +
          "'PAYROLL' and TAXRTN_USED = true ORDER BY company_id ";
      prestmt = myConn.prepareStatement(strSql); rs = prestmt.executeQuery();
      if (rs != null) {
        while (rs.next()) {
          rtn = rs.getInt("company_id");
          list[i] = rtn; i++;
        }
        rs.close();
        prestmt.close();
      }
    }
    catch (Exception err) {
      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
      rtn = -1;
      return list;
    }
    finally {
      CommonFunction.CloseConnection(myConn, prestmt, null);
      prestmt = null;
      myConn = null;
    }
    return list;
  }

  /**
   * Counts companies with TRANSAC_CODE PAYROLL and TAXRTN_USED true. It returns -1 after a message
   * on a database error, which both list methods turn into the -99 sentinel.
   */
  public int GetRecordCountCompanyNotPayroll() {
    int rtn = 0;
    Connection myConn1 = DBAccess.connect("");
    PreparedStatement prestmt = null;
    try {
      String strSql =
          "SELECT count(*) as total FROM Company_Info WHERE TRANSAC_CODE = 'PAYROLL' and TAXRTN_USED = true";
      prestmt = myConn1.prepareStatement(strSql);
      rs = prestmt.executeQuery();
      if (rs != null) {
        if (rs.next()) {
          rtn = rs.getInt("total");
          rs.close();
        }
        else {
          rtn = 0;
        }
        prestmt.close();
      }
    }
    catch (Exception err) {
      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
      rtn = -1;
      return rtn;
    }
    finally {
      CommonFunction.CloseConnection(myConn1, prestmt, null);

      prestmt = null;
      myConn1 = null;
    }
    return rtn;
  }

  /**
   * Lays out every control at fixed coordinates with XYLayout and wires the button listeners. The
   * texts set here are placeholders that jbInitChgLang replaces.
   */
  private void jbInit() throws Exception {

    this.getContentPane().setLayout(xYLayout2);

    jPanel1.setLayout(xYLayout1);
    lblYearEnded.setText("Year ended");
    txtYearEnded.setText("2003");
    cmdExit.setText("Exit");
    cmdExit.addActionListener(new FRptIR56M_cmdExit_actionAdapter(this));
    cmdPrint.setText("Print");
    cmdPrint.addActionListener(new FRptIR56M_cmdPrint_actionAdapter(this));
    cmdPreview.setMargin(new Insets(1, 1, 1, 1));
    cmdPreview.setText("Preview");
    cmdPreview.addActionListener(new FRptIR56M_cmdPreview_actionAdapter(this));
    cmdGenerate.setMargin(new Insets(1, 1, 1, 1));
    cmdGenerate.setText("Generate");
    cmdGenerate.addActionListener(new FRptIR56M_cmdGenerate_actionAdapter(this));
    cmdExit.setMnemonic('X');
    cmdPrint.setMnemonic('P');
    cmdPreview.setMnemonic('V');
    cmdGenerate.setMnemonic('G');
    lblCompany.setText("Company Name");
    cboCompany.setBackground(Color.white);
    cboCompany.addActionListener(new FRptIR56M_cboCompany_actionAdapter(this));
    lblStaff.setRequestFocusEnabled(true);
    lblStaff.setText("Business Name or NS_NAME");
    cboStaff.setBackground(Color.white);
    // initcboStaff replaces the cboStaff field with a new combo. It has to run before cboStaff is
    // added to the panel below, or the panel would hold the discarded combo.
    initcboStaff();
    chkSelectAll.setBackground(Color.white);
    chkSelectAll.setFont(new Font("Dialog", 1, 12));
    chkSelectAll.setAlignmentX( (float) 0.0);
    chkSelectAll.setText("ALL");
    // The listener is added before setSelected(true), so that call goes through itemStateChanged
    // and ticks every item in the initial combo.
    chkSelectAll.addItemListener(this);
    chkSelectAll.setSelected(true);
    chkSelectAll.setRequestFocusEnabled(true);

    cmdPrintAll.addActionListener(new FRptIR56M_cmdPrintAll_actionAdapter(this));
    cmdPrintAll.setMaximumSize(new Dimension(45, 23));
    cmdPrintAll.setMargin(new Insets(1, 1, 1, 1));
    cmdPrintAll.setText("Print All");
    xYLayout2.setWidth(457);
    xYLayout2.setHeight(451);
    this.getContentPane().setBackground(Color.white);
    jPanel1.setBackground(Color.white);
    jPanel1.add(lblYearEnded, new XYConstraints(7, 20, 140, 19));
    jPanel1.add(txtYearEnded, new XYConstraints(210, 15, 210, 29));
    jPanel1.add(cboCompany, new XYConstraints(210, 55, 210, 29));
    jPanel1.add(lblCompany, new XYConstraints(7, 60, 140, 19));
    jPanel1.add(cboStaff, new XYConstraints(210, 105, 210, 29));
    jPanel1.add(lblStaff, new XYConstraints(7, 100, 140, 38));
    jPanel1.add(chkSelectAll, new XYConstraints(425, 105, 100, 29));
    jPanel1.add(cmdPrintAll, new XYConstraints(107, 0, 82, 36));
    jPanel1.add(lblTip1, new XYConstraints(7, 178, 420, 72));
    jPanel1.add(cmdExit, new XYConstraints(337, 210, 89, 33));
    jPanel1.add(cmdPreview, new XYConstraints(7, 210, 89, 33));
    jPanel1.add(cmdPrint, new XYConstraints(117, 210, 89, 33));
    jPanel1.add(cmdGenerate, new XYConstraints(227, 210, 89, 33));
    this.getContentPane().add(jPanel1, new XYConstraints(12, 9, 498, 350));
    jPanel1.add(lblSheetNo, new XYConstraints(7, 160, 140, 19));
    jPanel1.add(txtSheetNo, new XYConstraints(210, 155, 210, 28));
    // Default sheet number, the lowest accepted. It gives a sheet offset of 0.
    txtSheetNo.setText("900001");
    lblTip1.setVisible(false);
    // Print All and the tip label are hidden, so their handlers are reachable only if these lines
    // change.
    cmdPrintAll.setVisible(false);
  }

  /**
   * The shared pVeltelixVb is destroyed and cleared before the frame is disposed.
   */
  void cmdExit_actionPerformed(ActionEvent e) {

    if (WorkingEnvironment.pVeltelixVb != null) {
      WorkingEnvironment.pVeltelixVb.destroy();
      WorkingEnvironment.pVeltelixVb = null;
    }
    this.dispose();
  }

  /**
   * Re-ticks ALL, then reloads the recipients for the company at the selected index. An index of
   * -1 occurs while the combo is being cleared and refilled, and returning then keeps CompIdList
   * from being indexed with -1. CompanyName is not updated here.
   */
  void cboCompany_actionPerformed(ActionEvent e) {

    chkSelectAll.setSelected(true);
    int index = cboCompany.getSelectedIndex();
    if ( -1 == index) {
      return;
    }
    CompanyId = CompIdList[index];
    refreshcboStaff(CompanyId);
    if (ClickTimes > 0) {
      ClickTimes = 0;
    }

  }

  /**
   * Each action on the recipient combo flips the check state of the selected CheckComboStore and
   * copies it to the renderer's checkbox. Picking an entry therefore toggles it rather than making
   * it the only choice.
   */
  void cboStaff_actionPerformed(ActionEvent e) {
    JComboBox cb = (JComboBox)e.getSource();
    CheckComboStore store = (CheckComboStore) cb.getSelectedItem();
    System.out.println("Name: " + store.getName());
    System.out.println("ID: " + store.hkid);
    CheckComboRenderer ccr = (CheckComboRenderer) cb.getRenderer();
    System.out.println(store.hkid);
    boolean state = store.state;
    store.state  = !state;
    ccr.checkBox.setSelected(store.state);

    if (ClickTimes > 0) {
      ClickTimes = 0;
    }
  }

  /**
   * Rebuilds the recipient model from rpt.getNonStaffInfo. Each record becomes a CheckComboStore
   * built with its position, Boolean.TRUE, its name and its id. An empty list gives one
   * placeholder built with -1 and Boolean.FALSE, and a null list gives one built with -1 and
   * Boolean.TRUE, so the combo always has a model item. StaffHKIDList and StaffNameList are
   * refreshed from rpt as well.
   */
  void refreshcboStaff(int companyId) {
    StaffHKIDList = rpt.GetIR56MStaffIDNOList(companyId);
    if(StaffHKIDList[0].equals("-99")){

    }
    StaffNameList = rpt.GetIR56MStaffNameList(companyId);
     InfoFactory objInfoFactory = new InfoFactory();
     ArrayList objStaffList = rpt.getNonStaffInfo(companyId);
     CheckComboStore[] stores = null;
     if (objStaffList != null) {
       if (objStaffList.size() == 0) {
         stores = new CheckComboStore[1];
         stores[0] = new CheckComboStore(-1, Boolean.FALSE, "", "");
       } else {
         stores = new CheckComboStore[objStaffList.size()];
         for (int i = 0; i < objStaffList.size(); i++) {
           ENonstaffInfoIR56M eNonstaffInfo = (ENonstaffInfoIR56M) objStaffList.get(i);
           stores[i] = new CheckComboStore(i, Boolean.TRUE, eNonstaffInfo.getNonStaffName(), eNonstaffInfo.getNonStaffID());
         }
       }
     } else {
       stores = new CheckComboStore[1];
       stores[0] = new CheckComboStore(-1, Boolean.TRUE, "", "");
     }
     cboStaff.setModel(new DefaultComboBoxModel(stores));
     cboStaff.revalidate();
     cboStaff.repaint();

   }

   /**
    * Creates the recipient combo with a single placeholder and installs CheckComboRenderer. Every
    * handler casts cboStaff's renderer to that type and its items to CheckComboStore.
    */
   void initcboStaff() {
     CheckComboStore[] stores = new CheckComboStore[1];
     stores[0] = new CheckComboStore(-1, Boolean.FALSE, "", "");
     cboStaff = new JComboBox(stores);
     cboStaff.setRenderer(new CheckComboRenderer());
     cboStaff.addActionListener(new FRptIR56M_cboStaff_actionAdapter(this));

     cboStaff.setEditable(false);
     cboStaff.setBackground(Color.white);
   }

   /**
    * Fills cboStaff with non_staff_id entries from getNonStaff and selects the first. A null
    * result leaves the combo empty.
    */
   void refreshStaff(int comID) {
     non_staff_id[] ss = getNonStaff(comID);
     cboStaff.removeAllItems();
     if(ss!=null){
       for (int i = 0; i < ss.length; i++) {
         cboStaff.addItem(ss[i]);
       }
       cboStaff.setSelectedIndex(0);
     }
   }

   /**
    * Writes the 'ir56m' report row: company id as text in para1, the staff value in para2 and
    * para5, the period bounds from GetRptfinancialDate2 in para3 and para4, and the trimmed sheet
    * number in para6. The update is committed by hand and rolled back on failure. It returns 1 on
    * success and -1 after a message otherwise. loadNonStaff reads para3 and para4 of this row as
    * its date bounds.
    */
   public int UpdateReportPara(int intCompany_Id, String strStaffName, String strYear) {
     int rtn = -1;
     String[] date = new String[2];
     Connection myConn = DBAccess.connect("");

     PreparedStatement prestmt = null;

     try {
       myConn.setAutoCommit(false);
       String strSql =
           "Update report set para1 = ?,para2 = ?,para3 = ?,para4 = ? ,para5 =?,para6=? " +
           "where   Report_Id = 'ir56m'";
       try {
         prestmt = myConn.prepareStatement(strSql);

         String strTemp = Integer.toString(intCompany_Id);
         prestmt.setString(1, strTemp);
         prestmt.setString(2, strStaffName);
        date = rpt.GetRptfinancialDate2(strYear);
        prestmt.setString(3, date[0]);
        prestmt.setString(4, date[1]);
        prestmt.setString(5, strStaffName);
        prestmt.setString(6, txtSheetNo.getText().trim());
        prestmt.executeUpdate();
        myConn.commit();
        prestmt.close();

      }
      catch (Exception err) {
        myConn.rollback();
        JAslMessagePane.showMessageDialog(null,
                                                 WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56B_Info_Errorindatabase"));
        return -1;
      }
    }
    catch (Exception e) {
      String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, message);
      return -1;
    }
    finally {
      CommonFunction.CloseConnection(myConn, prestmt, null);

      prestmt = null;
      myConn = null;

    }
    return 1;
  }

  /**
   * Counts distinct non-blank names in Tmp_IR56M, combining NS_NAME and BUSINESS_NAME with UNION
   * so a value found in both columns counts once. For example, NS_NAME values A and B with
   * BUSINESS_NAME values B and C give 3. It returns 0 if the query fails. cmdPrint shows this
   * number in its success message.
   */
  public int countReportPDFOfIR56M(){
    Connection connection = DBAccess.connect("");
    PreparedStatement prestmt = null;
    int rtn = 0;
    String sql = "select count(*) as count From ( "+
      "select distinct Tmp_IR56M.`NS_NAME` from Tmp_IR56M WHERE TRIM(Tmp_IR56M.`NS_NAME`) <>'' " +
      " UNION " +
      "select distinct Tmp_IR56M.`BUSINESS_NAME` from Tmp_IR56M WHERE TRIM(Tmp_IR56M.`BUSINESS_NAME`) <>'' " +
      " );";
    try {

      prestmt = connection.prepareStatement(sql);
      ResultSet rs = prestmt.executeQuery();
      if (rs != null) {
        while (rs.next()) {
          rtn = rs.getInt("count");
        }
        rs.close();
        prestmt.close();
      }
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      CommonFunction.CloseConnection(connection, prestmt, null);
    }
    return rtn;
  }


  /**
   * Applies the frame fonts, then replaces the title, button texts and labels with localized
   * resource strings. It must run after jbInit, whose texts it overwrites.
   */
  private void jbInitChgLang() throws Exception {


    CommonFunction.SetFrameFonts(jPanel1);
    String strTemp;
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_titleStr");
    this.setTitle(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_ExitStr");
    cmdExit.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_PrintStr");
    cmdPrint.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_PreviewStr");
    cmdPreview.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_GenerateStr");
    cmdGenerate.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_lblCompanyStr");
    lblCompany.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_lblYearEndedStr");
    lblYearEnded.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_lblNamePrintedStr");
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_lblNameStr");
    lblStaff.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_lblTip1Str");
    lblTip1.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip2Str");
    lblSheetNo.setText(WorkingEnvironment.getResouceString("FRptIR56M_lbl_SheetNo"));

    strTemp = WorkingEnvironment.getResouceString("FRptIR56M_chkSelectAll");
    chkSelectAll.setText(strTemp);

  }

  /**
   * Writes the 'gen_ir56m' report row: period start in para1, end in para2, company id as text in
   * para3 and the sheet number text in para4. It commits, rolls back on failure and returns false
   * on any error. Generate calls it before building the file.
   */
  boolean updateReportPara(int companyId, String year, String intSheetNoBase) {
    Connection mycon = null;
    PreparedStatement prestmt = null;
    String[] date = null;
    String strSql = "";
    date = rpt.GetRptfinancialDate2(year);
    String beginYear = date[0];
    String endYear = date[1];
    mycon = DBAccess.connect("");
    try {
      mycon.setAutoCommit(false);
      strSql =
          "Update report set para1 = ?,para2 = ?,para3 = ? ,para4 =? where   Report_Id = 'gen_ir56m'";
      try {
        prestmt = mycon.prepareStatement(strSql);
        prestmt.setString(1, beginYear);
        prestmt.setString(2, endYear);
        prestmt.setString(3, Integer.toString(companyId));
        prestmt.setString(4, intSheetNoBase);
        prestmt.executeUpdate();
        mycon.commit();
        prestmt.close();
      }
      catch (Exception err) {
        mycon.rollback();
        JAslMessagePane.showMessageDialog(null, "Error in database!");
        return false;
      }
    }
    catch (Exception e) {
      return false;
    }finally{
      try{
        if(prestmt!=null){
          prestmt.close();
          prestmt=null;
        }
        if(mycon!=null){
          mycon.close();
        }
      }catch(Exception ee ){
        ee.printStackTrace();
      }
    }

    return true;
  }

  /**
   * Validates the sheet number and the recipient selection. It asks for a target file, stores both
   * report rows, then builds the return with genIR56M and reports the result. For six-digit text,
   * string comparison orders the same as numeric comparison, so "900000" is rejected and "912345"
   * passes.
   */
  void cmdGenerate_actionPerformed(ActionEvent e) {


    if (txtSheetNo.getText().trim().length() != 6 ||
    		txtSheetNo.getText().trim().compareTo("900001") < 0 ||
    		txtSheetNo.getText().trim().compareTo("999999") > 0) {
      JAslMessagePane.showMessageDialog(this,
                               WorkingEnvironment.getResouceString("FRptIR56M_Info_SheetNo_Format"));
      return;
    }
    String msg = null;
    Year = txtYearEnded.getText();
    // Combo entries read as the id, a space and the name, so the part before the first space is
    // the company id.
    String companyId = (String) cboCompany.getSelectedItem();
    companyId = companyId.split(" ")[0];
    Vector hkidList = new Vector();
    // Fills hkidList with the checked ids and rewrites TMP_IR56M_HKID. An empty selection stops
    // here with a message.
    if(!checkStaffList(companyId, hkidList)){
      return;
    }
    if(!CheckHaveData(hkidList)){
      return;
    }
    // The flag is fixed to true, so the file is XML: the extension, the filter and the default
    // name IR56M.xml all follow from it.
    boolean ir56m_xml_flag = true;
    String ir56m_file_extension = "txt";
    if(ir56m_xml_flag){
      ir56m_file_extension = "xml";
    }
    Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    this.setCursor(WaitCursor);
    FileFilter filter = new javax.swing.filechooser.FileFilter() {
      public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".txt");
      }

      public String getDescription() {
        return "(*.txt)";
      }
    };
    if(ir56m_xml_flag){
      filter = new FileFilter() {
        public boolean accept(File f) {
          return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
        }

        public String getDescription() {
          return "(*.xml)";
        }
      };
    }
    JAslFileChooser fileChooser = new JAslFileChooser();
    fileChooser.addChoosableFileFilter(filter);

    fileChooser.setMultiSelectionEnabled(false);
    fileChooser.setAcceptAllFileFilterUsed(false);
    // Suggests IR56M plus the extension in the chooser's default directory.
    File files = new File(fileChooser.getFileSystemView().getDefaultDirectory().getPath() +
                          File.separator + "IR56M." + ir56m_file_extension);

    if (fileChooser == null) {
      fileChooser = new JAslFileChooser();
      FileFilter filter1 = new javax.swing.filechooser.FileFilter() {
        public boolean accept(File f) {
          return f.isDirectory() ||
              f.getName().toLowerCase().endsWith(".txt");
        }

        public String getDescription() {
          return "file(*.txt)";
        }
      };
      if(ir56m_xml_flag){
        filter1 = new FileFilter() {
          public boolean accept(File f) {
            return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
          }

          public String getDescription() {
            return "file(*.xml)";
          }
        };
      }
      fileChooser.addChoosableFileFilter(filter1);
      fileChooser.setMultiSelectionEnabled(false);
      fileChooser.setAcceptAllFileFilterUsed(false);
    }
    fileChooser.setSelectedFile(files);
    int returnVal = fileChooser.showSaveDialog(this);
    if (returnVal == JAslFileChooser.APPROVE_OPTION) {
      File file = fileChooser.getSelectedFile();
      fileChooser.setSelectedFile(file);
      filePath = file.getPath();

      int companyIdCode = Integer.parseInt(companyId);
      // Turns the sheet number into the offset used for every recipient: 900011 minus 900001 gives
      // 10, so the first recipient gets sheet 900011.
      intSheetNoBase = Integer.parseInt(txtSheetNo.getText().trim()) - 900001;
      updateReportPara(companyIdCode, Year, txtSheetNo.getText());
      // loadNonStaff bounds the IR56M dates by the 'ir56m' row, which only Preview/Print wrote
      UpdateReportPara(companyIdCode, (String) hkidList.get(0), Year);
      MGenIR56M mGenIR56M = new MGenIR56M();
      // Period dates for the entered year, formatted as yyyyMMdd for the control sheet.
      java.sql.Date[] date = mGenIR56M.getDate(Integer.parseInt(Year));
      // genIR56M returns "" on success, a message on a handled failure, or null after listing XSD
      // errors. Only "" counts as success below.
      msg = genIR56M(companyIdCode, hkidList);
      if (msg != null && msg.equals("")) {
        String HKID = (String) hkidList.get(0);


        if (hkidList.size() >= controlSheetFlag) {  // show the control sheet once enough recipients are selected
          // The control sheet gets the company, year, period bounds, the first selected id and the
          // sheet offset. This frame then disposes itself, but the success dialog below still
          // shows.
          FRptGenIR56M_ControlSheet rpt = new FRptGenIR56M_ControlSheet(companyIdCode,
              Year,
              new java.text.SimpleDateFormat("yyyyMMdd").format(date[0]),
              new java.text.SimpleDateFormat("yyyyMMdd").format(date[1]),
              HKID,intSheetNoBase);
          rpt.setLocation(0, 0);
          rpt.setSize(450, 300);
          rpt.setVisible(true);
          this.dispose();

        }
        String temp1 = WorkingEnvironment.getResouceString("FRptIR56M_msgSuccess1");
        String temp2 = WorkingEnvironment.getResouceString("FRptIR56M_msgSuccess2");
        // The Chinese locale joins the message pieces without spaces; other locales put spaces
        // around the count.
        if (WorkingEnvironment.isInCHN()) {
          msg = temp1 + totalExport + temp2;
        }
        else {
          msg = temp1 + " " + totalExport + " " + temp2;
        }
        JAslMessagePane.showMessageDialog(null, msg);
      }
      else {
        try {
          JAslMessagePane.showMessageDialog(null, msg);
          policyA.setFocuse(cmdGenerate);
        }
        catch (Exception ee) {
        }
      }
    }

  }

  /**
   * Builds the return file at filePath for the checked recipients and returns "" on success. It
   * reopens myConn, checks that the company has non-staff with IR56M rows and that rows fall in
   * the period, loads recipients and then company header fields, and builds the XML document. It
   * writes the file with a UTF-8 byte order mark and validates it against reports/xsd/ir56m.xsd.
   * Any exception gives the generation-failure message, and myConn is closed in every case.
   */
  public String genIR56M(int company, Vector hkidList) {

    totalExport = 0;
    String rtn = "";
    String[] pa = null;
    Vector errContainerVec = null;
    if (myConn != null) {
      try {
        myConn.close();
        myConn = null;
      }
      catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    myConn = DBAccess.connect("");
    try {
      pa = rpt.GetRptfinancialDate2(Year);
      String beginYear = pa[0];
      String  endYear = pa[1];
      if(!checkIR56M(company))
      {
        return WorkingEnvironment.getResouceString("FRptIR56M_Info_noStaff");
      }
      String inputYrEnd = txtYearEnded.getText();


      // validateGenIR56MResidentPeriod returns the literal "" when it passes. The != "" test
      // relies on that literal being the same interned object, and any message from the resource
      // lookup compares unequal.
      String validateString = validateGenIR56MResidentPeriod(inputYrEnd, company, hkidList);
      if(validateString!= ""){
        return validateString;
      }

      // Rearranges the yyyy-MM-dd bounds into ddMMyyyy-ddMMyyyy.
      String financialYrEnd = beginYear.substring(8, 10) + beginYear.substring(5, 7) +
          beginYear.substring(0, 4) + "-" +
          endYear.substring(8, 10) + endYear.substring(5, 7) +
          endYear.substring(0, 4);

      int sumAmount = 0;

      Thread.sleep(5000);
      // loadNonStaff must run before loadcompany, which reads nonStaffs.length for the record
      // count. If loading failed and left nonStaffs null, loadcompany throws and the catch below
      // returns the failure message.
      nonStaffs = loadNonStaff(company);
      loadcompany(company);
      for (int i = 0; i < nonStaffs.length; i++) {

        NonStaff aST = null;
        aST = (NonStaff) nonStaffs[i];
        sumAmount += Integer.parseInt(aST.totalAmt);

      }
      // Keeps the last 11 digits of the zero-padded sum for the text header. A sum of 12345 gives
      // "00000012345".
      String temp = zero20 + Long.toString( (long) Math.floor(sumAmount));
      originalBatchTotal = "" + Long.toString( (long) Math.floor(sumAmount));
      batchTotal = temp.substring(temp.length() - 11, temp.length());

      boolean ir56b_xml_flag = true;
      if(ir56b_xml_flag){
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setNamespaceAware(true);
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        int noRecordinBatch2 = 0;
        long originalBatchTotal2 = 0;
        Document document = documentBuilder.newDocument();
        // Root element with the xsi namespace declared and ir56m.xsd named as the schema location,
        // with no target namespace.
        Element ir56mElement = document.createElement("IR56M");
        ir56mElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        ir56mElement.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "xsi:noNamespaceSchemaLocation", "ir56m.xsd");
        document.appendChild(ir56mElement);

        Element sectionElement = document.createElement("Section");
        sectionElement.appendChild(document.createTextNode(section));
        ir56mElement.appendChild(sectionElement);

        Element ernElement = document.createElement("ERN");
        ernElement.appendChild(document.createTextNode(ern));
        ir56mElement.appendChild(ernElement);

        Element yrerReturnElement = document.createElement("AssYr");
        yrerReturnElement.appendChild(document.createTextNode(yearReturn));
        ir56mElement.appendChild(yrerReturnElement);

        Element subDateElement = document.createElement("SubDate");
        subDateElement.appendChild(document.createTextNode(submissionDate));
        ir56mElement.appendChild(subDateElement);

        Element erNameElement = document.createElement("PayerName");
        // Strips leading and trailing whitespace, which also removes the padding loadcompany gave
        // employerName (70) and designation (25).
        erNameElement.appendChild(document.createTextNode(employerName.replaceAll("^\\s+", "").replaceAll("\\s+$", "")));
        ir56mElement.appendChild(erNameElement);

        Element designationElement = document.createElement("Designation");
        designationElement.appendChild(document.createTextNode(designation.replaceAll("^\\s+", "").replaceAll("\\s+$", "")));
        ir56mElement.appendChild(designationElement);

        // The batch count and total elements are added empty at this point to fix their place
        // before the Recipient elements. Their text is filled in after the loop, once both are
        // known.
        Element noRecordBatchElement = document.createElement("NoRecordBatch");
        ir56mElement.appendChild(noRecordBatchElement);

        Element totalIncomeBatchElement = document.createElement("TotIncomeBatch");
        ir56mElement.appendChild(totalIncomeBatchElement);
        // Collects the ids of the checked combo items, the same set checkStaffList stored, to
        // decide which loaded rows are written.
        Vector hkidSelectedList = new Vector();
        for (int i = 0; i < cboStaff.getItemCount(); i++) {
          CheckComboStore store = (CheckComboStore) cboStaff.getItemAt(i);
          CheckComboRenderer ccr = (CheckComboRenderer) cboStaff.getRenderer();
          boolean state = store.state;
          if (state) {
            hkidSelectedList.add(store.hkid);
            System.out.println("Added: " + store.hkid);
          }
        }
        for (int i = 0; i < nonStaffs.length; i++) {
          NonStaff staff = (NonStaff) nonStaffs[i];
          // A loaded row is written only when it belongs to this company and its non_staff_id text
          // is among the checked ids. noRecordinBatch2 and originalBatchTotal2 therefore cover
          // written recipients only.
          if (staff.companyID == company && hkidSelectedList.contains(staff.nonStaffId)) {
            noRecordinBatch2++;
            Element employeeElement = document.createElement("Recipient");
            ir56mElement.appendChild(employeeElement);

            // Sheet number is 9 followed by the last five digits of the entry. Entry 11 gives
            // "00011" and then "900011".
            String sheetNoText = zero20 + Integer.toString(staff.entry);
            sheetNoText = sheetNoText.substring(sheetNoText.length() - 5, sheetNoText.length());
            sheetNoText = "9" + sheetNoText;

            Element sheetNoElement = document.createElement("SheetNo");
            sheetNoElement.appendChild(document.createTextNode(sheetNoText));
            employeeElement.appendChild(sheetNoElement);

            Element busNameElement = document.createElement("ComRecNameEng");
            busNameElement.appendChild(document.createTextNode(staff.businessName.trim()));
            employeeElement.appendChild(busNameElement);

            Element busChiNameElement = document.createElement("ComRecNameChi");
            busChiNameElement.appendChild(document.createTextNode(staff.businessChiName.trim()));
            employeeElement.appendChild(busChiNameElement);

            Element brNoElement = document.createElement("ComRecBRN");
            brNoElement.appendChild(document.createTextNode(staff.brNo));
            employeeElement.appendChild(brNoElement);

            Element hkidElement = document.createElement("HKID");
            hkidElement.appendChild(document.createTextNode(staff.HKID.replaceAll("\\s+$", "")));
            employeeElement.appendChild(hkidElement);

            Element engNameElement = document.createElement("NameInEnglish");
            engNameElement.appendChild(document.createTextNode(staff.englishName.trim()));
            employeeElement.appendChild(engNameElement);

            Element chiNameElement = document.createElement("NameInChinese");
            chiNameElement.appendChild(document.createTextNode(staff.chineseName.trim()));
            employeeElement.appendChild(chiNameElement);

            Element sexElement = document.createElement("Sex");
            sexElement.appendChild(document.createTextNode(staff.sex.trim()));
            employeeElement.appendChild(sexElement);

            Element maritalStatusElement = document.createElement("MaritalStatus");
            maritalStatusElement.appendChild(document.createTextNode(staff.maritalStatus.trim()));
            employeeElement.appendChild(maritalStatusElement);

            Element spoNameElement = document.createElement("SpouseName");
            spoNameElement.appendChild(document.createTextNode(staff.spouseName.replaceAll("^\\s+", "").replaceAll("\\s+$", "")));
            employeeElement.appendChild(spoNameElement);

            Element spoHKIDElement = document.createElement("SpouseHKID");
            // For a spouse id of type passport (case-insensitive), the id goes into SpousePpNum
            // and SpouseHKID is left empty. Any other type fills SpouseHKID and leaves SpousePpNum
            // empty. For passports, loadNonStaff has already appended the issuing country to
            // spouseHKID.
            if (staff.spouseType.equalsIgnoreCase("passport")) {
              spoHKIDElement.appendChild(document.createTextNode(""));
            } else {
              spoHKIDElement.appendChild(document.createTextNode(staff.spouseHKID.replaceAll("^\\s+", "").replaceAll("\\s+$", "")));
            }
            employeeElement.appendChild(spoHKIDElement);


            Element ppNoElement = document.createElement("SpousePpNum");
            if (staff.spouseType.equalsIgnoreCase("passport")) {
              ppNoElement.appendChild(document.createTextNode(staff.spouseHKID.replaceAll("^\\s+", "").replaceAll("\\s+$", "")));
            } else {
              ppNoElement.appendChild(document.createTextNode(""));
            }
            employeeElement.appendChild(ppNoElement);

            Element corrAddrElement = document.createElement("PosAddr");
            // The three address parts were cut to 20 bytes each by fillSpaces. Here they are
            // joined with single spaces and the ends trimmed.
            String add = staff.corrAddress1 + " " + staff.corrAddress2 + " " + staff.corrAddress3;
            corrAddrElement.appendChild(document.createTextNode(add.trim()));
            employeeElement.appendChild(corrAddrElement);

            Element corrAddrCodeElement = document.createElement("AreaCodePosAddr");
            corrAddrCodeElement.appendChild(document.createTextNode(staff.corrArea.trim()));
            employeeElement.appendChild(corrAddrCodeElement);

            Element phoneElement = document.createElement("PhoneNum");
            phoneElement.appendChild(document.createTextNode(staff.phone));
            employeeElement.appendChild(phoneElement);

            Element capElement = document.createElement("Capacity");
            capElement.appendChild(document.createTextNode(staff.capacity.replaceAll("^\\s+", "").replaceAll("\\s+$","")));
            employeeElement.appendChild(capElement);

            Element startDateElement = document.createElement("StartDateOfService");
            startDateElement.appendChild(document.createTextNode(staff.StarDate));
            employeeElement.appendChild(startDateElement);

            Element endDateElement = document.createElement("EndDateOfService");
            // An end date after 31 March of the entered year is replaced by that year followed by
            // 0331. Earlier dates are kept, and a missing end date gives empty text. The dates are
            // compared as parsed yyyyMMdd values.
            if (staff.EedDate != null && !staff.EedDate.equals("")) {
              Date lastFinancialDate = new SimpleDateFormat("yyyyMMdd").parse(Year + "0331");
              Date toDate = new SimpleDateFormat("yyyyMMdd").parse(staff.EedDate);
              String tempDate = "";
              if (toDate.after(lastFinancialDate)) {
                tempDate = Year + "0331";
              }
              else {
                tempDate = staff.EedDate;
              }
              endDateElement.appendChild(document.createTextNode(tempDate));
            } else {
              endDateElement.appendChild(document.createTextNode(""));
            }
            employeeElement.appendChild(endDateElement);

            Element type1Element = document.createElement("AmtOfType1");
            type1Element.appendChild(document.createTextNode(staff.type1Amt));
            employeeElement.appendChild(type1Element);

            Element type2Element = document.createElement("AmtOfType2");
            type2Element.appendChild(document.createTextNode(staff.type2Amt));
            employeeElement.appendChild(type2Element);

            Element type3Element = document.createElement("AmtOfType3");
            type3Element.appendChild(document.createTextNode(staff.type3Amt));
            employeeElement.appendChild(type3Element);

            Element aAmtElement = document.createElement("AmtOfArtistFee");
            aAmtElement.appendChild(document.createTextNode(staff.otherAMTA));
            employeeElement.appendChild(aAmtElement);

            Element bAmtElement = document.createElement("AmtOfCopyright");
            bAmtElement.appendChild(document.createTextNode(staff.otherAMTB));
            employeeElement.appendChild(bAmtElement);

            Element cAmtElement = document.createElement("AmtOfConsultFee");
            cAmtElement.appendChild(document.createTextNode(staff.otherAMTC));
            employeeElement.appendChild(cAmtElement);

            // The first other-income nature is always the text "Services Fee". The second comes
            // from OTHERS_E_DESC.
            Element nature1Element = document.createElement("NatureOtherInc1");
            nature1Element.appendChild(document.createTextNode("Services Fee"));
            employeeElement.appendChild(nature1Element);

            Element dAmtElement = document.createElement("AmtOfOtherInc1");
            dAmtElement.appendChild(document.createTextNode(staff.otherAMTD));
            employeeElement.appendChild(dAmtElement);

            Element nature2Element = document.createElement("NatureOtherInc2");
            nature2Element.appendChild(document.createTextNode(staff.otherDescE));
            employeeElement.appendChild(nature2Element);

            Element eAmtElement = document.createElement("AmtOfOtherInc2");
            eAmtElement.appendChild(document.createTextNode(staff.otherAMTE));
            employeeElement.appendChild(eAmtElement);

            Element totalElement = document.createElement("TotalIncome");
            totalElement.appendChild(document.createTextNode(staff.totalAmt));
            employeeElement.appendChild(totalElement);
            // Adds the written recipient's total to the batch income, using long so a batch sum
            // can go past the int range.
            originalBatchTotal2 += Long.parseLong(staff.totalAmt);

            Element withHeldElement = document.createElement("IndOfSumWithheld");
            withHeldElement.appendChild(document.createTextNode(staff.withheld));
            employeeElement.appendChild(withHeldElement);

            Element withheldAmtElement = document.createElement("AmtOfSumWithheld");
            withheldAmtElement.appendChild(document.createTextNode(staff.withheldAmt));
            employeeElement.appendChild(withheldAmtElement);

            // The remark indicator is written as "0" for every recipient, whatever the Remarks
            // text.
            Element indRemarkElement= document.createElement("IndOfRemark");
            indRemarkElement.appendChild(document.createTextNode("0"));
            employeeElement.appendChild(indRemarkElement);

            Element remarkElement = document.createElement("Remarks");
            String remark = staff.remark1 + " " + staff.remark2 + " " + staff.remark3;
            remarkElement.appendChild(document.createTextNode(remark.trim()));
            employeeElement.appendChild(remarkElement);

            totalExport++;
          }
        }
        // Pads the written count to five digits, so 3 becomes "00003".
        String noRecordinBatch2str = noRecordinBatch2+"";
        while (noRecordinBatch2str.length() < 5){
            noRecordinBatch2str = "0"+noRecordinBatch2str;
        }
        noRecordBatchElement.appendChild(document.createTextNode(noRecordinBatch2str));
        totalIncomeBatchElement.appendChild(document.createTextNode(originalBatchTotal2+""));

        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        DOMSource source = new DOMSource(document);
        // The three byte-order-mark bytes go to the stream first, then the transformer writes the
        // document after them with its default XML output settings.
        FileOutputStream fileOutputStream = new FileOutputStream(new File(filePath.trim()));
        StreamResult result = new StreamResult(fileOutputStream);
        // UTF-8 byte order mark
        byte[] bom = new byte[]{(byte)0xEF, (byte)0xBB, (byte)0xBF};
        fileOutputStream.write(bom);
        transformer.transform(source, result);
        fileOutputStream.close();

        // xml validation
        String currentDir = System.getProperty("user.dir");
        try{
          // Create a SchemaFactory capable of understanding WXS schemas
          SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
          // Load the WXS schema
          File xsdFile = new File(currentDir + "/reports/xsd/" + "ir56m.xsd");
          Schema schema = factory.newSchema(xsdFile);
          // Create a new validator
          Validator validator = schema.newValidator();
          XsdValidationErrorHandler errorHandler = new XsdValidationErrorHandler();
          // Set error handler to collect validation errors
          validator.setErrorHandler(errorHandler);
          Source source2 = new StreamSource(filePath.trim());
          // Validation re-reads the file just written from disk, so it checks the bytes exactly as
          // saved.
          validator.validate(source2);
          // Check for validation errors
          validationErrors = errorHandler.getValidationErrors();
          if (validationErrors.isEmpty()) {
            System.out.println("XML document is valid against the XSD schema.");
          } else {
            System.err.println("XML document is not valid against the XSD schema:");
            for (int i=0; i<validationErrors.size(); i++) {
              System.err.println(validationErrors.get(i).toString());
            }

            // On validation errors the output keeps its content but gains the ".invalid" suffix,
            // so IR56M.xml becomes IR56M.xml.invalid.
            File oldFile = new File(filePath.trim());
            File newFile = new File(filePath.trim() + ".invalid");
            if (oldFile.renameTo(newFile)) {
              System.out.println("File has been renamed.");
            } else {
              System.err.println("Error renaming the file.");
            }
          }
        }catch (SAXException e) {
          System.err.println("XML document is not valid against the XSD schema: " + e.getMessage());
        } catch (IOException e) {
          System.err.println("XML document is not valid against the XSD schema: " + e.getMessage());
        }
      }
 else {
     // Fixed-width text layout: one header row from the padded loadcompany fields, then one
     // printIR56M row for every loaded recipient. It is reached only when the XML flag above is
     // false.
     printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath.
         trim()), "UTF-8")));



     String   row = section + ern + yearReturn + submissionDate + batchNo +
          sheetNo + Filter1 + employerName + designation + noRecordinBatch +
          batchTotal + Filter2;
      printWriter.println(row);
      for (int i = 0; i < nonStaffs.length; i++) {
        NonStaff aST = null;
        aST = (NonStaff)nonStaffs[i];
        printIR56M(aST);
        totalExport++;
      }
      printWriter.close();
    }

      rtn = "";
      // When the validator reported errors, they are shown in a non-modal error container window
      // and the method returns null instead of "".
      if(validationErrors.size()>0){
        Vector validationErrorsVec = new Vector(validationErrors);
        FTransactionCheckingErrorContainer fTransactionCheckingErrorContainer
            = new FTransactionCheckingErrorContainer(WorkingEnvironment.fMain,
                                                            WorkingEnvironment.
                                                            getResouceString(
            "Information_Message"), false,
                                                            errContainerVec, "X");
        fTransactionCheckingErrorContainer.loadErrorMessage(validationErrorsVec);
        fTransactionCheckingErrorContainer.show();
        rtn = null;
      }

    }
    catch (Exception e) {
      rtn = WorkingEnvironment.getResouceString("FGenAllIR56B_gen_exception");
      e.printStackTrace();
    }
    finally {
      try {
        myConn.close();
        myConn = null;
      }
      catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    return rtn;
  }


  /**
   * Writes one fixed-width text row for a recipient. It repeats the header prefix, adds the entry
   * as a six-digit sheet number (entry 11 gives "000011"), then concatenates the recipient fields
   * in order. Each field's width comes from the padding done in loadNonStaff.
   */
  void printIR56M(NonStaff st) {
    String row = "";
    String Number = zero20 + Integer.toString(st.entry);

    Number = Number.substring(Number.length() - 6, Number.length());
    row = section + ern + yearReturn + submissionDate + batchNo + Number;
    row += st.businessName + st.businessChiName + st.brNo + st.HKID +
        st.englishName + st.chineseName + st.sex + st.maritalStatus;
    row += st.spouseName + st.spouseHKID + st.spouseHKID;
    row += st.corrAddress1 + st.corrAddress2 + st.corrAddress3 + st.corrArea +
        st.phone + st.capacity;
    row += st.StarDate + st.EedDate;
    row +=
        st.type1Amt + st.type2Amt + st.type3Amt + st.otherAMTA + st.otherAMTB +
        st.otherAMTC + "Services Fee" + st.otherAMTD + st.otherDescE +
        st.otherAMTE;
    row += st.totalAmt + st.withheld + st.withheldAmt + "0" + st.remark1 + st.remark2 +
        st.remark3;
    printWriter.println(row);
    System.out.println("printed txt file");
    System.out.println("row:"+row+":");
  }

  /**
   * Loads every non-staff recipient of the company that has an IR56M row, matched by company,
   * NS_NAME, BUSINESS_NAME and non_staff_id, with the row's dates inside the para3 and para4
   * bounds of the 'ir56m' report row. Each row becomes a NonStaff with cleaned and padded fields.
   * Rows are ordered by company id and numeric non_staff_id, and that order sets the sheet
   * numbers. On an exception the stack trace is printed and null is returned.
   */
  Object[] loadNonStaff(int companyId) {
    Object[] ST = null;
    PreparedStatement pstmt = null;
    Vector ver = new Vector();
    ResultSet rs = null;
    String strSQL =
        "SELECT  " +
        "COMPANY_INFO.COMPANY_ID, " +
        "    NON_STAFF_INFO.ID_NO, " +
        "    NON_STAFF_INFO.NS_NAME, " +
        "     NON_STAFF_INFO.NS_CHI_NAME, " +
        "      NON_STAFF_INFO.BUSINESS_NAME, " +
        " NON_STAFF_INFO.BUSINESS_CHI_NAME, " +
        "       NON_STAFF_INFO.BR_NUMBER, " +
        "    NON_STAFF_INFO.DEST_BANK_AC_NAME, " +
        "NON_STAFF_INFO.DEST_BANK_AC_NO, " +
        "       NON_STAFF_INFO.SEX, " +
        "\t\t\t   NON_STAFF_INFO.TITLE, " +
        "NON_STAFF_INFO.CORR_ADD1, " +
        "          NON_STAFF_INFO.CORR_ADD2, " +
        "            NON_STAFF_INFO.CORR_ADD3, " +
        "NON_STAFF_INFO.CORR_AREA_CODE, " +
        "   NON_STAFF_INFO.CAPACITY, " +
        "COMPANY_INFO.COMPANY_NAME, " +
        "       COMPANY_INFO.TAXRTN_NO as cTAXRTN_NO, " +
        "NON_STAFF_INFO.AUTOPAY_USED, " +
        "            NON_STAFF_INFO.COLLECTION_USED, " +
        "          NON_STAFF_INFO.TAX_RTN_USED, " +
        "        NON_STAFF_INFO.PASSPORT_ISSUE_COUNTRY_SPOUSE, " +
        "NON_STAFF_INFO.PHONE, " +
        "          NON_STAFF_INFO.Non_staff_id, " +
        "      NON_STAFF_INFO.MARTIAL_STATUS ," +
        "NON_STAFF_INFO.PASSPORT_ISSUE_COUNTRY, " +
        "NON_STAFF_INFO.SPOUSE_ID , " +
        "NON_STAFF_INFO.SPOUSE_ID_TYPE , " +
        "NON_STAFF_INFO.SPOUSE_NAME, " +

        " IR56M.FROM_DATE, IR56M.TO_DATE, IR56M.TYPE1_AMT, IR56M.TYPE2_AMT, IR56M.TYPE3_AMT, " +
        " IR56M.OTHERS_A_AMT, IR56M.OTHERS_B_AMT, IR56M.OTHERS_C_AMT, IR56M.OTHERS_D_AMT, IR56M.OTHERS_E_AMT, IR56M.OTHERS_E_DESC, " +
        " IR56M.WITHHELD, IR56M.WITHHELD_AMT, IR56M.REMARKS1, IR56M.REMARKS2, IR56M.REMARKS3 " +
        "from  " +
        "(    company_info    " +
        "INNER JOIN NON_STAFF_INFO ON company_info.company_id = NON_STAFF_INFO.company_id " +
        ") " +
        "LEFT JOIN IR56M ON company_info.company_id = IR56M.company_id " +
        "where COMPANY_INFO.COMPANY_ID = ?  " +
        "AND IR56M.NS_NAME" +
        "=NON_STAFF_INFO.NS_NAME " +
        "AND IR56M.BUSINESS_NAME" +
        "=NON_STAFF_INFO.BUSINESS_NAME "+
        "AND format(IR56M.FROM_DATE,'yyyy-MM-dd') >= ( select para3 from report where report_id='ir56m') " +
        " and format(IR56M.TO_DATE,'yyyy-MM-dd') <= ( select para4 from report where report_id='ir56m') " +
        "AND IR56M.non_staff_id = " +
        "NON_STAFF_INFO.non_staff_id " +
        "and NON_STAFF_INFO.non_staff_id in (" +
        "    select distinct non_staff_id " +
        "   From report, IR56M " +
        "    where report_id = 'gen_ir56m ' and " +
        "    company_id = cint(para3) " +
        " )";

    strSQL +=
        "ORDER BY COMPANY_INFO.COMPANY_ID, cInt(NON_STAFF_INFO.non_staff_id)";

    try {
      System.out.println(strSQL);
      // Uses the shared myConn, so genIR56M must open it first. The statement and result set are
      // closed in finally, but the connection stays open for the caller.
      pstmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                             ResultSet.CONCUR_READ_ONLY);
      pstmt.setInt(1, companyId);
      rs = pstmt.executeQuery();
      String temp1;
      String temp;

      int i = 0;
      while (rs.next()) {

        NonStaff st = new NonStaff();
        i++;
        // Entry is the 1-based row position plus the sheet offset. With offset 10, the third row
        // gets entry 13.
        st.entry = i;
        st.entry += intSheetNoBase;
        temp = rs.getString("CAPACITY");
        if (temp != null && !temp.equals("")) {
          st.capacity = temp;
        }
        else {
          st.capacity = "";
        }
        temp = rs.getString("phone");
        if (temp != null && !temp.equals("")) {
          st.phone = temp;
        }
        else {
          st.phone = "";
        }

        // getInt returns 0 for a SQL NULL id, so a missing id is stored as "0".
        temp = String.valueOf(rs.getInt("Non_staff_id"));
        if (temp != null && !temp.equals("")) {
          st.nonStaffId = temp;
        }
        else {
          st.nonStaffId = "";
        }

        temp = rs.getString("BUSINESS_NAME");
        if (temp != null && !temp.equals("")) {
          st.businessName = temp;
        }
        else {
          st.businessName = "";
        }
        temp = rs.getString("BUSINESS_CHI_NAME");
        if (temp != null && !temp.equals("")) {
          st.businessChiName = temp;
        }
        else {
          st.businessChiName = "";
        }
        temp = rs.getString("BR_NUMBER");
        if (temp != null && !temp.equals("")) {
          st.brNo = temp;
        }
        else {
          st.brNo = "";
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        java.sql.Date dd = rs.getDate("FROM_DATE");
        if (dd != null) {
          st.StarDate = sf.format(dd);
        }
        else {
          st.StarDate = "";
        }

        dd = rs.getDate("TO_DATE");
        if (dd != null) {
          st.EedDate = sf.format(dd);
        }
        else {
          st.EedDate = "";
        }

        temp = rs.getString("NS_CHI_NAME");
        if (temp != null && !temp.equals("")) {
          st.chineseName = temp;
        }
        else {
          st.chineseName = "";
        }
        temp = rs.getString("NS_NAME");
        if (temp != null && !temp.equals("")) {
          st.englishName = temp;
        }
        else {
          st.englishName = "";
        }
        temp1 = "";
        // fillspace false only cuts: a part longer than 20 bytes is shortened, and a shorter one
        // comes back unpadded. A NULL column comes back null, which the check below treats as
        // empty.
        temp = fillSpaces(rs.getString("CORR_ADD1"), 20, false);
        if (temp != null && !temp.equals("")) {
          temp1 += temp;
          st.corrAddress1 = temp;
        }
        else {
          st.corrAddress1 = "";
        }
        temp = fillSpaces(rs.getString("CORR_ADD2"), 20, false);
        if (temp != null && !temp.equals("")) {
          temp1 += temp;
          st.corrAddress2 = temp;
        }
        else {
          st.corrAddress2 = "";
        }
        temp = fillSpaces(rs.getString("CORR_ADD3"), 20, false);
        if (temp != null && !temp.equals("")) {
          temp1 += temp;
          st.corrAddress3 = temp;
        }
        else {
          st.corrAddress3 = "";
        }
        st.correspondenceAddress = temp1;

        temp = rs.getString("CORR_AREA_CODE");
        if (temp != null && !temp.equals("")) {
          // Only the first character of the area code is kept, in upper case.
          st.corrArea = temp.substring(0, 1).toUpperCase();
        }
        else {
          st.corrArea = "";
        }
        temp =rs.getString("COMPANY_NAME");
        if (temp != null && !temp.equals("")) {
          st.employerName = temp;
        }
        else {
          st.employerName = "";
        }
        temp =rs.getString("cTAXRTN_NO");
        if (temp != null && !temp.equals("")) {
        	st.employerTax =temp;
        }
        else{
        	st.employerTax="";
        	}
        st.financialYear = "2003-10-89";
        temp = rs.getString("ID_NO");
        String hkid = temp;
        if (temp != null && !temp.equals("")) {

          st.stID = temp;
          // Brackets are removed from the ID number. An ID written as X123(4) becomes X1234, and
          // the unchanged value is kept in stID.
          temp = temp.replace('(', '_');
          temp = temp.replace(')', '_');
          temp = temp.replaceAll("_", "");
          st.HKID = temp;

        }
        else {
          st.HKID = "";
          st.stID = "";
        }
        temp = rs.getString("MARTIAL_STATUS");
        if (temp != null && !temp.equals("")) {
          // A status starting with M maps to 2, one starting with an asterisk maps to a space, and
          // any other non-blank value maps to 1. A blank status stays empty.
          if (temp.substring(0, 1).toUpperCase().equals("M")) {
            st.maritalStatus = "2";
          }
          else if (temp.substring(0, 1).toUpperCase().equals("*")) {
            st.maritalStatus = " ";
          }
          else {
            st.maritalStatus = "1";
          }
        }
        else {
          st.maritalStatus = "";
        }
        temp1 = "";

        temp = rs.getString("PASSPORT_ISSUE_COUNTRY");
        if (temp != null && !temp.equals("")) {
          st.PSCountry = temp;
        }
        else {
          st.PSCountry = "";
        }
        // A country that is blank or the literal text "null" counts as no passport, so the HKID
        // stays in place.
        if (st.PSCountry.trim().equals("") || st.PSCountry.trim().equals("null")) {
        }
        else {
          // passport holders: the HKID is moved in front of the issuing country
          st.PSCountry = st.HKID + st.PSCountry;
          st.HKID = "";
        }
        temp1 = "";

        temp = rs.getString("SEX");
        if (temp != null && !temp.equals("")) {
          st.sex = temp.substring(0, 1).toUpperCase();
        }
        else {
          st.sex = "";
        }

        temp = rs.getString("SPOUSE_ID");

        if (temp != null && !temp.equals("")) {

          // Brackets are stripped from the spouse id as from the recipient id. For a passport-type
          // spouse id, the issuing country is appended afterwards.
          temp = temp.replace('(', '_');
          temp = temp.replace(')', '_');
          temp = temp.replaceAll("_", "");
          st.spouseHKID = temp;

        }
        else {
          st.spouseHKID = "";
        }
        temp = rs.getString("SPOUSE_ID_TYPE");
        if (temp != null && !temp.equals("")) {
          st.spouseType = temp;
        }
        else {
          st.spouseType = "";
        }

        if (st.spouseType.equalsIgnoreCase("passport")) {
          temp = rs.getString("PASSPORT_ISSUE_COUNTRY_SPOUSE");
          if (temp != null && !temp.equals("")) {
            st.spouseHKID += temp;
          }
        }

        temp = rs.getString("SPOUSE_NAME");
          if (temp != null && !temp.equals("")) {
          st.spouseName = temp;
        }
        else {
          st.spouseName = "";
        }


        // Each amount is read with getInt, so NULL amounts become "0" and every amount string can
        // be parsed in the total below.
        temp = String.valueOf(rs.getInt("TYPE1_AMT"));
        if (temp != null && !temp.equals("")) {
          st.type1Amt = temp;
        }
        else {
          st.type1Amt = "";
        }
        temp = String.valueOf(rs.getInt("TYPE2_AMT"));
        if (temp != null && !temp.equals("")) {
          st.type2Amt = temp;
        }
        else {
          st.type2Amt = "";
        }
        temp = String.valueOf(rs.getInt("TYPE3_AMT"));
        if (temp != null && !temp.equals("")) {
          st.type3Amt = temp;
        }
        else {
          st.type3Amt = "";
        }
        temp = String.valueOf(rs.getInt("OTHERS_A_AMT"));
        if (temp != null && !temp.equals("")) {
          st.otherAMTA = temp;
        }
        else {
          st.otherAMTA = "";
        }
        temp = String.valueOf(rs.getInt("OTHERS_B_AMT"));
        if (temp != null && !temp.equals("")) {
          st.otherAMTB = temp;
        }
        else {
          st.otherAMTB = "";
        }
        temp = String.valueOf(rs.getInt("OTHERS_C_AMT"));
        if (temp != null && !temp.equals("")) {
          st.otherAMTC = temp;
        }
        else {
          st.otherAMTC = "";
        }
        temp = String.valueOf(rs.getInt("OTHERS_D_AMT"));
        if (temp != null && !temp.equals("")) {
          st.otherAMTD = temp;
        }
        else {
          st.otherAMTD = "";
        }
        temp = String.valueOf(rs.getInt("OTHERS_E_AMT"));
        if (temp != null && !temp.equals("")) {
          st.otherAMTE = temp;
        }
        else {
          st.otherAMTE = "";
        }
        temp = rs.getString("OTHERS_E_DESC");
        if (temp != null && !temp.equals("")) {
          st.otherDescE = temp;
        }
        else {
          st.otherDescE = "";
        }

        // The WITHHELD flag becomes "1" when true and "0" otherwise.
        boolean boolvalue = rs.getBoolean("WITHHELD");
        if(boolvalue==true){
          temp = "1";
        }else{
          temp = "0";
        }
        if (temp != null && !temp.equals("")) {
          st.withheld = temp;
        }
        else {
          st.withheld = "";
        }

        temp = String.valueOf(rs.getInt("WITHHELD_AMT"));
        if (temp != null && !temp.equals("")) {
          st.withheldAmt = temp;
        }
        else {
          st.withheldAmt = "";
        }

        temp = rs.getString("REMARKS1");
        if (temp != null && !temp.equals("")) {
          st.remark1 = temp;
        }
        else {
          st.remark1 = "";
        }
        temp = rs.getString("REMARKS2");
        if (temp != null && !temp.equals("")) {
          st.remark2 = temp;
        }
        else {
          st.remark2 = "";
        }
        temp = rs.getString("REMARKS3");
        if (temp != null && !temp.equals("")) {
          st.remark3 = temp;
        }
        else {
          st.remark3 = "";
        }

        // Total is the three type amounts, the five other amounts and the withheld amount added
        // together. For example, type 1 of 100, other A of 50 and withheld 20 give 170. genIR56M
        // sums these totals for the batch.
        int total = Integer.parseInt(st.type1Amt) + Integer.parseInt(st.type2Amt) + Integer.parseInt(st.type3Amt);
        total = total + Integer.parseInt(st.otherAMTA) + Integer.parseInt(st.otherAMTB) + Integer.parseInt(st.otherAMTC) + Integer.parseInt(st.otherAMTD) + Integer.parseInt(st.otherAMTE);
        total = total + Integer.parseInt(st.withheldAmt);
        st.totalAmt = String.valueOf(total);

        st.companyID = rs.getInt("COMPANY_ID");

        // pad/trim fields to their fixed widths
        st.HKID = bank10 + st.HKID;
        // Right-aligns the HKID in nine characters: X1234 becomes four spaces then X1234, and a
        // longer value keeps its last nine characters.
        st.HKID = st.HKID.substring(st.HKID.length() - 9, st.HKID.length());

        st.sex = st.sex + bank10;
        st.sex = st.sex.substring(0, 1);
        st.maritalStatus = st.maritalStatus + bank10;
        st.maritalStatus = st.maritalStatus.substring(0, 1);
        // These fields are left-aligned and space-padded to fixed widths: country 40, spouse name
        // 50, spouse id 40 and capacity 40. Longer values are cut at that width.
        st.PSCountry = st.PSCountry + bank100;
        st.PSCountry = st.PSCountry.substring(0, 40);
        st.spouseName = st.spouseName + bank100;
        st.spouseName = st.spouseName.substring(0, 50);
        st.spouseHKID = st.spouseHKID + bank100;
        st.spouseHKID = st.spouseHKID.substring(0, 40);
        st.capacity = st.capacity + bank100;
        st.capacity = st.capacity.substring(0, 40);

        ver.add(st);
      }

      ST = ver.toArray();
    }

    catch (Exception e) {
      e.printStackTrace();
    }finally{
      try {
        if (rs != null) {
          rs.close();
          rs = null;
        }
        if (pstmt != null) {
          pstmt.close();
          pstmt = null;
        }
      }
      catch (Exception ex2) {
        ex2.printStackTrace();
      }
    }
    return ST;
  }

  /**
   * Fills the header fields from the company row using the shared myConn. It must run after
   * loadNonStaff because the record count comes from nonStaffs. With no matching row the fields
   * keep their earlier values. Any failure is rethrown as a RuntimeException, so genIR56M reports
   * a generation failure.
   */
  void loadcompany(int companyID) {
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    String strSQL = "SELECT * from company_info where COMPANY_ID= ?";
    try {
      pstmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                             ResultSet.CONCUR_READ_ONLY);
      pstmt.setInt(1, companyID);
      rs = pstmt.executeQuery();
      String temp1;

      int i = 0;
      if (rs.next()) {
        String temp = rs.getString("TAXRTN_SECTION");
        if (temp == null || temp.equals("")) {
          temp = "";
        }
        // Section is padded or cut to three characters.
        section = temp+bank10;
        section =section.substring(0, 3);
        temp = rs.getString("TAXRTN_EARN");
        if (temp == null || temp.equals("")) {
          temp = "";
        }
        // When TAXRTN_EARN contains a ".", the part after it is dropped: "12345678.0" gives
        // "12345678". A value without a dot is used as it is.
        if (temp.indexOf(".") >= 0) {
          temp = temp.substring(0,temp.indexOf("."));
        }

        ern = zero20 + temp;
        // ERN keeps its last eight digits, zero-padded on the left: "1234" becomes "00001234".
        ern = ern.substring(ern.length() - 8, ern.length());

        temp = rs.getString("TAXRTN_YEAR_RTN");
        if (temp == null || temp.equals("")) {
          temp = "";
        }
        // Year of return keeps the last four characters after zero padding.
        yearReturn = zero20 + temp;
        yearReturn = yearReturn.substring(yearReturn.length() - 4,
                                          yearReturn.length());

        java.sql.Date dd = rs.getDate("TAXRTN_SUBMIT_DATE");
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        if (dd != null) {
          submissionDate = sf.format(dd);
        }
        submissionDate = zero20 + submissionDate;
        submissionDate = submissionDate.substring(submissionDate.length() - 8,
            submissionDate.length());
        batchNo = batchNo.substring(0, 5);
        sheetNo = "000000" + bank10;
        sheetNo = sheetNo.substring(0, 6);
        Filter1 = bank10;
        Filter1 = Filter1.substring(0, 9);
        temp = rs.getString("COMPANY_NAME");
        if (temp == null || temp.equals("")) {
          temp = "";
        }

        employerName = temp;
        // Employer name is fitted to 70 bytes: longer names are cut, shorter ones are padded with
        // spaces up to 70 bytes.
        employerName = fillSpaces(employerName, 70, true);

        temp = rs.getString("TAXRTN_NAME_OF_SIGN");
        if (temp == null || temp.equals("")) {
          temp = "";
        }
        // Signer name and designation are padded with 30 spaces and then cut to 27 and 25
        // characters.
        nameOfSigner = temp + bank10 + bank10 + bank10;
        nameOfSigner = nameOfSigner.substring(0, 27);
        temp = rs.getString("TAXRTN_TITLE_OF_SIGN");
        if (temp == null || temp.equals("")) {
          temp = "";
        }
        designation = temp + bank10 + bank10 + bank10;
        designation = designation.substring(0, 25);

        // Record count is every loaded row, not only the checked ones, as five zero-padded digits.
        // Forty rows give "00040".
        noRecordinBatch = zero20 + Integer.toString(nonStaffs.length);
        noRecordinBatch = noRecordinBatch.substring(noRecordinBatch.length() -
            5, noRecordinBatch.length());
        // Trailing filler of 1480 spaces, taken from 2000 spaces.
        Filter2 = "" + bank1000 + bank1000;
        Filter2 = Filter2.substring(0, 1480);

      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }finally{
      try {
        if (rs != null) {
          rs.close();
          rs = null;
        }
        if (pstmt != null) {
          pstmt.close();
          pstmt = null;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Returns "" when CheckRecordExsit56M finds at least one row for the frame's CompanyId and Year.
   * Otherwise it returns the wrong-period message for a list or the missing-non-staff message for
   * a null list. A -1 error result also returns a message.
   */
  public String validateGenIR56MResidentPeriod(String yearEnd, int compid,Vector hkidList)
  { // checks that the selected recipients have IR56M records in the financial period
    int recordCount = 0;
    String message = "";
    recordCount = CheckRecordExsit56M(CompanyId, hkidList, Year);
    if (recordCount < 1 && hkidList != null) {
      message = WorkingEnvironment.getResouceString("FRptIR56M_Info_wrongPeriod");
      return message;
    }
    else if (recordCount < 1 && hkidList == null) {
      message = WorkingEnvironment.getResouceString("FRptIR56M_Info_MissNonStaff");
      return message;
    }

    return "";


  }

  /**
   * Returns true when the company has at least one non-staff record that also has an IR56M row for
   * the same company. It runs on the shared myConn and returns false if the query fails.
   */
  boolean checkIR56M(int companyId)
  {
    boolean rtn = false;
    int irb_count = 0;
    PreparedStatement prestmt = null;
    ResultSet rs = null;

    try {
      String strSQL =
          "select count(non_staff_id) as staff_count from non_staff_info where company_id = ?";
      strSQL +=			" and non_staff_id in ( select non_staff_id from ir56m " +
          " where COMPANY_ID = ?)";
      prestmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                               ResultSet.CONCUR_READ_ONLY);
      prestmt.setInt(1, companyId);
      prestmt.setInt(2, companyId);

      rs = prestmt.executeQuery();
      if (rs.next()) {
        irb_count = rs.getInt("staff_count");

      }

      rs = null;
      prestmt = null;

      if(irb_count>0){rtn = true;}
    }
    catch (Exception e) {
      e.printStackTrace();
    }finally{
      try{
        if(rs!=null){rs.close();rs=null;}
        if(prestmt!=null){prestmt.close();prestmt=null;}
      }catch (Exception e){
        e.printStackTrace();
      }
    }

    return rtn;

  }



  /**
   * Works in bytes of the platform default encoding, not characters. In the cutting path, a
   * negative byte is taken as the first of a two-byte character and its second byte is skipped. If
   * such a character would straddle the limit, it is dropped and one trailing space is added
   * instead. The cut result is also trimmed, so leading spaces are lost. In the padding path,
   * "ABC" fitted to 6 becomes "ABC" with three trailing spaces.
   */
  public String fillSpaces(String orgString, int number, boolean fillspace) {
    // cuts the string to "number" bytes, or pads it with spaces up to "number" when fillspace is set
    byte[] tempbyte;
    int length;

    if(orgString==null){
       tempbyte=null;
       length=0;
    }else{
      tempbyte = orgString.getBytes();

      System.out.println("Byte: "+orgString+"  :::: "+tempbyte);
      length = tempbyte.length;
    }

    if (length > number) {
      int charpos = 0;

      boolean packspace = false;

      // a negative byte starts a double-byte character
      char[] tempchar = new char[number];

      // i walks the bytes while charpos counts the characters copied, so a two-byte character
      // advances i by two and charpos by one.
      for (int i = 0; i < number; i++) {

        if (tempbyte[i] < 0) {

          if (++i < number) {

            tempchar[charpos] = orgString.charAt(charpos);

          }
          else {

            packspace = true;

          }

        }
        else {
          tempchar[charpos] = orgString.charAt(charpos);

        }

        charpos++;
      }
      for (int i = charpos; i < number; i++) {

        tempchar[i] = ' ';

      }

      orgString = String.valueOf(tempchar).trim();
      if (packspace)orgString = orgString + ' ';
      return orgString;

    }else{

      if(fillspace){
        for(int len=length+1; len<=number; len++)
        {
          orgString = orgString +" ";
        }
      }
     }
    return orgString;
  }

  /**
   * Validates the sheet number and selection. It stores the 'ir56m' report row with the first
   * checked id, asks Report_Data_Generater to prepare data for that id, then opens a preview of
   * reports/jasper_report/ir56m.jrxml with the sheet number and year as parameters. Any exception
   * shows the cannot-generate message.
   */
  void cmdPreview_actionPerformed(ActionEvent e) {
    if (txtSheetNo.getText().trim().length() != 6 ||
    		txtSheetNo.getText().trim().compareTo("900001") < 0 ||
    		txtSheetNo.getText().trim().compareTo("999999") > 0) {
      JAslMessagePane.showMessageDialog(this,
                               WorkingEnvironment.getResouceString("FRptIR56M_Info_SheetNo_Format"));
      return;
    }
    Year = txtYearEnded.getText();
    String companyId = (String) cboCompany.getSelectedItem();
    companyId = companyId.split(" ")[0];
    Vector hkidList = new Vector();
    if(!checkStaffList(companyId, hkidList)){
      return;
    }
    if(!CheckHaveData(hkidList)){
      return;
    }
    // The return value is not checked, so the preview goes ahead even if the parameter update
    // failed.
    int iReturnValue = UpdateReportPara(CompanyId, (String)hkidList.get(0), Year);
    String currentDir = System.getProperty("user.dir");
    try{
      if(Report_Data_Generater.prepare_ir56m("", (String)hkidList.get(0), "")){
        Map parameter_map = new HashMap();
        parameter_map.put("SheetNo", txtSheetNo.getText().trim());
        parameter_map.put("year_end", Year);
        Jasper_Report_Generater.preview_report(currentDir+"/reports/jasper_report/ir56m.jrxml",
                                               parameter_map);
      }
    }catch(Exception exception){
      String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, message);
      System.out.println(exception);
    }
  }

  /**
   * Same checks and data preparation as Preview, but it sends the report to the printer. It then
   * shows a success message counting distinct names in Tmp_IR56M through countReportPDFOfIR56M.
   * The 'ir56m' row is written with non_id rather than the first checked id.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {
    if (txtSheetNo.getText().trim().length() != 6 ||
    		txtSheetNo.getText().trim().compareTo("900001") < 0 ||
    		txtSheetNo.getText().trim().compareTo("999999") > 0) {
      JAslMessagePane.showMessageDialog(this,
                               WorkingEnvironment.getResouceString("FRptIR56M_Info_SheetNo_Format"));
      return;
    }

    Year = txtYearEnded.getText();
    String companyId = (String) cboCompany.getSelectedItem();
    companyId = companyId.split(" ")[0];
    Vector hkidList = new Vector();
    if(!checkStaffList(companyId, hkidList)){
      return;
    }
    if(!CheckHaveData(hkidList)){
      return;
    }
    int iReturnValue = UpdateReportPara(CompanyId, non_id, Year);
    String currentDir = System.getProperty("user.dir");
    try{
      if(Report_Data_Generater.prepare_ir56m("", (String)hkidList.get(0), "")){
        Map parameter_map = new HashMap();
        parameter_map.put("SheetNo", txtSheetNo.getText().trim());
        parameter_map.put("year_end", Year);
        Jasper_Report_Generater.print_report(currentDir+"/reports/jasper_report/ir56m.jrxml",
                                               parameter_map);
        String msg= "";
        String temp1 = WorkingEnvironment.getResouceString("FRptIR56M_msgSuccess1");
        String temp2 = WorkingEnvironment.getResouceString("FRptIR56M_msgSuccess2");
        int count = countReportPDFOfIR56M();
        if(WorkingEnvironment.isInCHN()) {
                  msg= temp1+count+temp2;
                }
                else{
                  msg= temp1+" "+count+" "+temp2;
                }
        JAslMessagePane.showMessageDialog(null,msg);
      }
    }catch(Exception exception){
      String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, message);
      System.out.println(exception);
    }

  }

  /**
   * Returns one non_staff_id per NON_STAFF_INFO row of the company, ordered by NON_STAFF_ID.
   * NS_NAME is used as the display name, with BUSINESS_NAME as the fallback when it is null or
   * empty. It returns null when there are no rows or the query fails.
   */
  non_staff_id[] getNonStaff(int comID) {
    PreparedStatement prestmt = null;
    String list[] = new String[1];
    Vector nonID = new Vector();
    int i = 0;
    String rtn = "-99";
    String str[] = new String[2];
    Connection myConn1 = DBAccess.connect("");
    try {
      String strSql =
          "select NS_NAME,BUSINESS_NAME,non_staff_id  from NON_STAFF_INFO " +
          "where COMPANY_ID = ? " +
          "order by NON_STAFF_ID ";
      prestmt = myConn1.prepareStatement(strSql); prestmt.setInt(1, comID); rs = prestmt.
          executeQuery();
      if (rs != null) {
        if (rs.next()) {
          str[0] = rs.getString("non_staff_id");
          str[1] = rs.getString("NS_NAME");
          if(str[1]==null || str[1].equals(""))str[1]=rs.getString("BUSINESS_NAME");
          nonID.addElement(str);

        }
        else {
          return null;
        }

        while (rs.next()) {
          String str1[] = new String[2];
          str1[0] = rs.getString("non_staff_id");
          str1[1] = rs.getString("NS_NAME");
          if(str1[1]==null || str1[1].equals(""))str1[1]=rs.getString("BUSINESS_NAME");
          nonID.addElement(str1);
        }
      }
      rs.close();
      prestmt.close();

      non_staff_id[] ver_non = new non_staff_id[nonID.size()];
      for(int j=0;j<nonID.size();j++){
        non_staff_id temp_non = new non_staff_id();
        temp_non.non_id = ((String[])nonID.elementAt(j))[0];
        temp_non.name =((String[])nonID.elementAt(j))[1];
        ver_non[j] = temp_non;
      }

      return ver_non;
    }
    catch (Exception err) {
      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
      return null;
    }
    finally {
      CommonFunction.CloseConnection(myConn1, prestmt, null);
      prestmt = null;
      myConn1 = null;
    }
  }

  /**
   * Print variant for the whole company. It writes a null staff value into the 'ir56m' row and
   * prepares data with an empty id before printing. It is reachable only if the hidden button is
   * shown.
   */
  void cmdPrintAll_actionPerformed(ActionEvent e) {
    StaffName = null;
    Year = txtYearEnded.getText();
    String companyId = (String) cboCompany.getSelectedItem();
    companyId = companyId.split(" ")[0];
    Vector hkidList = new Vector();
    if(!checkStaffList(companyId, hkidList)){
      return;
    }
    if(!CheckHaveData(hkidList)){
      return;
    }
    int iReturnValue = UpdateReportPara(CompanyId, StaffName, Year);
    String currentDir = System.getProperty("user.dir");
    try{
      if(Report_Data_Generater.prepare_ir56m("", "","")){
        Map parameter_map = new HashMap();
        parameter_map.put("SheetNo", txtSheetNo.getText().trim());
        parameter_map.put("year_end", Year);
        Jasper_Report_Generater.print_report(currentDir+"/reports/jasper_report/ir56m.jrxml",
                                               parameter_map);
      }
    }catch(Exception exception){
      String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, message);
      System.out.println(exception);
    }

  }

    /**
     * Counts the recipients listed in TMP_IR56M_HKID for the company whose NS_NAME is non-blank
     * and contains no comma. It returns true only when that count is zero, and otherwise shows a
     * notification and returns false. The second parameter is bound as text because checkStaffList
     * stores the company id as a string in that table. A query error shows the same notification
     * and returns false.
     */
    private boolean checkAllNSNameWithComma(int companyId)
     {
       PreparedStatement prestmt = null;
       ResultSet rs = null;
       Connection myConn1 = DBAccess.connect("");

       int totalCount = 0;
       try
       {
         String strSQL = "";
         strSQL = "select count(*) as non_staff_Count from non_staff_info where company_id = ? and (NS_NAME is not null and trim(NS_NAME) <> '' and NS_NAME not like '%,%') and non_staff_id in (select non_staff_id from TMP_IR56M_HKID where company_id = ?)";

         System.out.println(strSQL);
         prestmt = myConn1.prepareStatement(strSQL);
         prestmt.setInt(1, companyId);
         prestmt.setString(2, Integer.toString(companyId));
         rs = prestmt.executeQuery();
         if(rs.next())
         {
           totalCount = rs.getInt("non_staff_Count");
         }
         if (totalCount <= 0) {
           return true;
         }
         else
         {
           String message = WorkingEnvironment.getResouceString(
               "FRptIR56B_CheckAllSpouseNameWithComma_Notification");
           int messageType = JOptionPane.INFORMATION_MESSAGE;
           JAslMessagePane.showMessageDialog(this, message);
           return false;
         }

       }
       catch (Exception e)
       {
         e.printStackTrace();
         String message = WorkingEnvironment.getResouceString(
             "FRptIR56B_CheckAllSpouseNameWithComma_Notification");
         int messageType = JOptionPane.INFORMATION_MESSAGE;

         JAslMessagePane.showMessageDialog(this, message);
       }
       finally
       {
         CommonFunction.CloseConnection(myConn1, prestmt, rs);
         rs = null;
         prestmt = null;
         myConn1 = null;
       }
       return false;
     }

    /**
     * Collects the ids of all checked combo items into hkidList. It then deletes every row of
     * TMP_IR56M_HKID and inserts one (id, company id) row per selected id, relying on the table's
     * column order because the insert names no columns. Database errors are only printed and the
     * method still returns true. An empty selection shows a message and returns false.
     */
    private boolean checkStaffList(String CompanyId, Vector hkidList){
      for (int i = 0; i < cboStaff.getItemCount(); i++) {
        CheckComboStore store = (CheckComboStore) cboStaff.getItemAt(i);
        CheckComboRenderer ccr = (CheckComboRenderer) cboStaff.getRenderer();
        boolean state = store.state;
        if (state== true) {
          hkidList.add(store.getHKID());
          System.out.println("Added: " + store.getHKID());
        }
      }
      System.out.println("hkidList.size:"+hkidList.size());
      if(hkidList.size()!=0){
        // Update TMP_IR56M_HKID
        Connection conn = null;
        PreparedStatement preDeleteStat = null;
        PreparedStatement preStat = null;
        try {
          conn = DBAccess.connect("");
          preDeleteStat = conn.prepareStatement("delete from TMP_IR56M_HKID");
          preDeleteStat.execute();
          for(int i=0; i<hkidList.size(); i++){
            preStat = conn.prepareStatement("insert into TMP_IR56M_HKID values (?,?) ");
            preStat.setString(1,  (String) hkidList.get(i));
            preStat.setString(2,  CompanyId);
            preStat.execute();
            preStat.close();
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }finally{
          try {
            preDeleteStat.close();
          }catch (Exception ignore) {}
          try {
            preStat.close();
          }catch (Exception ignore) {}
          try {
            conn.close();
          }catch (Exception ignore) {}
        }
      }else{
        String message = WorkingEnvironment.getResouceString("FRpt_MustSelectStaffStr");
        int messageType = JOptionPane.INFORMATION_MESSAGE;

        JAslMessagePane.showMessageDialog(this, message);
        return false;
      }
      return true;
    }

   /**
    * Ticking ALL sets every item's state to true and clearing it sets every state to false. The
    * renderer checkbox is updated and the combo repainted, so the next call to checkStaffList sees
    * the new states.
    */
   public void itemStateChanged(ItemEvent e){
     if (e.getStateChange() == e.SELECTED) {
       JComboBox cb = cboStaff;
       for (int i = 0; i < cb.getItemCount(); i++) {
         CheckComboStore store = (CheckComboStore) cb.getItemAt(i);
         CheckComboRenderer ccr = (CheckComboRenderer) cb.getRenderer();
         store.state = true;
         ccr.checkBox.setSelected(true);
       }
       cboStaff.repaint();
     }
     else if (e.getStateChange() == e.DESELECTED) {
       JComboBox cb = cboStaff;
       for (int i = 0; i < cb.getItemCount(); i++) {
         CheckComboStore store = (CheckComboStore) cb.getItemAt(i);
         CheckComboRenderer ccr = (CheckComboRenderer) cb.getRenderer();
         store.state = false;
         ccr.checkBox.setSelected(store.state);
       }
       cboStaff.repaint();
     }
     }


  /**
   * Class object for FMain, resolved on first use by the constructor and then reused.
   */
  static Class fMainClass;
  
  /**
   * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
   * keeps the original exception as its cause.
   */
  static Class classForName(String className) {
	  try {                                          
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
  }

}
