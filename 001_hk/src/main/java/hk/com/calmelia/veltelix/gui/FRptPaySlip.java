/*
 * Shows a pay slip report window inside the desktop pane. The user picks a company, one staff
 * member or all staff, a contribution paid date, whether accumulated totals are shown, and a sort
 * order, then previews or prints. The company and staff combos are filled from the template and
 * report helpers, and choosing a company reloads the staff list. Print and preview run the same
 * steps: check the date, read the selection into CompanyId and StaffHKID, save the choices to the
 * 'mpf_ps' report row, count matching cont_transaction rows, prepare the data, and open a Jasper
 * template chosen from the flags. Small adapter classes pass Swing events to the frame's handler
 * methods.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EStaffInfo;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Internal frame for the pay slip report; one shared instance is handed out by getInstance.
 */
public class FRptPaySlip
    extends JInternalFrame {
  JPanel jPanel1 = new JPanel();
  JLabel lblTitle = new JLabel();
  JLabel lblStaff = new JLabel();
  JComboBox cboStaff = new JComboBox();
  JAslLabel lblTip1 = new JAslLabel();

  JRadioButton byName = new JRadioButton();
  CalendarComboBox calendarComboBox1 = new CalendarComboBox(10, -10, 0);
  JRadioButton byStaffHKID = new JRadioButton();
  JAslButton cmdExit = new JAslButton();
  JPanel jPanel4 = new JPanel();
  JAslButton cmdPrint = new JAslButton();
  JAslButton cmdPreview = new JAslButton();
  JLabel lblCompany = new JLabel();
  JComboBox cboCompany = new JComboBox();

  /**
   * Each database method opens its own connection into this field and closes it in its finally
   * block.
   */
  Connection myConn = null;
  ResultSet rs = null;

  /**
   * CompanyId is the company currently selected. NowCompanyId keeps the company passed to the
   * constructor, which is used for the initial selection and the auto-pay check.
   */
  int CompanyId;
  int NowCompanyId;
  String CompanyIdString;
  /**
   * "-99" is the marker for no single staff member (all staff, or no data). Print and preview
   * switch it to "" before preparing the report data.
   */
  String StaffHKID = null;
  String StaffName;
  String Year = null;
  String CompanyName = null;
  /**
   * Parallel to the cboCompany entries: entry i reads "CompIdList[i] CompNameList[i]", so a combo
   * index maps straight to a company id.
   */
  int[] CompIdList;
  String [] CompNameList;
  String [] StaffNameList;
  String [] StaffHKIDList;
  Date Date_From;
  Date Date_To;
  String DateFrom;
  String DateTo;
  /**
   * Only ever reset to zero by the combo handlers.
   */
  int ClickTimes = 0;
  MRptIR56B rpt = new MRptIR56B();
  MTemplateMaintenance template = new MTemplateMaintenance();
  ButtonGroup buttonGroup1 = new ButtonGroup();
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  JCheckBox chk1 = new JCheckBox();
  JAslLabel lblTip2 = new JAslLabel();
  JCheckBox chk2 = new JCheckBox();
  JLabel lblSortBy = new JLabel();
  JAslLabel lblTip3 = new JAslLabel();
  JRadioButton byID = new JRadioButton();
  /**
   * Cached frame returned by getInstance; it is replaced once it is null or no longer visible.
   */
  private static FRptPaySlip instance = null;

  /**
   * Returns the cached frame while it is still visible, so a second call ignores its arguments and
   * gives back the open window. After cmdExit disposes the frame it is no longer visible, and the
   * next call builds a new one with the new arguments.
   */
  public static synchronized FRptPaySlip getInstance(int companyid, String strCompanyID,
      String StrCompanyName, String strStaffHKID, String strStaffName) {
    if (instance == null || !instance.isVisible()) {
      instance = new FRptPaySlip(companyid, strCompanyID, StrCompanyName,
                                 strStaffHKID, strStaffName);
    }
    return instance;
  }

  public FRptPaySlip(int companyid, String strCompanyID, String StrCompanyName,
                     String strStaffHKID, String strStaffName) {
    // Title "Pay Slip", not resizable, closable. The title is later replaced by the resource
    // string in jbInitChgLang.
    super("Pay Slip", false, true);
    CompanyId = companyid;
    NowCompanyId = companyid;
    CompanyIdString = strCompanyID;
    CompanyName = StrCompanyName;
    StaffHKID = strStaffHKID;
    StaffName = strStaffName;
    try {

      // The layout must be built before the resource texts are applied and before the combos are
      // filled, because the later steps use those components.
      jbInit();

      jbInitChgLang();

      DBAccess db = new DBAccess();
      myConn = DBAccess.connect("");
      myConn.setAutoCommit(false);
      myConn.close();

      // A positive company id preselects that company. The combo text is rebuilt as "id name" to
      // match the entries added by refreshcboCompID. For example, id 12 with name "ABC" looks for
      // "12 ABC". If no entry matches, index -1 clears the selection.
      if (NowCompanyId > 0) {
        refreshcboCompID();
        CompanyId = NowCompanyId;
        String strTemp = "";
        String strCompanyId = Integer.toString(CompanyId, 10);
        strTemp = strCompanyId + " " + CompanyName;
        int i = FindIndexInCombo(cboCompany, strTemp);
        cboCompany.setSelectedIndex(i);
      }
      else {
        cboCompany.setEnabled(true);
        refreshcboCompID();
      }
      // Preselects the staff entry whose HKID equals the argument; -1 (not found) leaves nothing
      // selected.
      int i = FindIndexInStaffCombo(cboStaff, strStaffHKID);
      cboStaff.setSelectedIndex(i);
      // A non-null staff name locks both combos to the caller's choice. Otherwise the last entry,
      // the "--All--" item added by refreshcboStaff, is selected.
      if (strStaffName != null) {
        cboCompany.setEnabled(false);
        cboStaff.setEnabled(false);
      }
      else {
        cboCompany.setEnabled(true);
        cboStaff.setEnabled(true);
        cboStaff.setSelectedIndex(cboStaff.getItemCount() - 1);
      }

      MTemplateMaintenance template = new MTemplateMaintenance();
      // A positive result makes the company auto-pay. In that case the combos are locked and the
      // sort radios are hidden, whatever the staff-name branch did.
      int isAutoPay = template.CheckIfCompanyAutoPay(NowCompanyId);
      // An empty staff name behaves like choosing freely: the sort controls are shown and "Name"
      // is preselected. A non-empty name hides the sort controls.
      if (strStaffName != null) {
        if (!strStaffName.equals("")) {
          cboCompany.setEnabled(false);
          cboStaff.setEnabled(false);
          lblSortBy.setEnabled(false);
          byID.setEnabled(false);
          byName.setEnabled(false);
          byStaffHKID.setEnabled(false);
          byName.setSelected(false);
          lblSortBy.setVisible(false);
          byID.setVisible(false);
          byName.setVisible(false);
          byStaffHKID.setVisible(false);
        }
        else {
          cboCompany.setEnabled(true);
          cboStaff.setEnabled(true);
          lblSortBy.setEnabled(true);
          byID.setEnabled(true);
          byName.setEnabled(true);
          byStaffHKID.setEnabled(true);
          byName.setSelected(true);
          lblSortBy.setVisible(true);
          byID.setVisible(true);
          byName.setVisible(true);
          byStaffHKID.setVisible(true);
        }
      }
      if (isAutoPay > 0) {
        cboCompany.setEnabled(false);
        cboStaff.setEnabled(false);
        byName.setSelected(false);
        lblSortBy.setVisible(false);
        byID.setVisible(false);
        byName.setVisible(false);
        byStaffHKID.setVisible(false);
      }
      String s = System.getProperty("user.dir");
      // Add icon
      Class p = (fMainClass == null ?
                 (fMainClass = loadClass("hk.com.calmelia.veltelix.gui.FMain")) :
                 fMainClass);
      ImageIcon icon = new ImageIcon(p.getResource("beaIcon.jpg"));
      icon.getImage();

      setFrameIcon(WorkingEnvironment.iconInternalFrame);
      DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", formatSymbols);
      Date date = new Date();
      String strTemp = format.format(date);
      strTemp = strTemp.substring(0, 4);

      // Adds the frame to the shared desktop pane and raises it to the drag layer so it stays
      // above ordinary internal frames.
      WorkingEnvironment.desktopPane.add(this, "South");
      if ( (strStaffName != null) && !strStaffName.equals("")) {}

      this.setLayer(JLayeredPane.DRAG_LAYER);
      // When no sort radio is left selected, print and preview fall through to the "_sort_by_hkid"
      // template, because neither byName nor byID is selected.
      if (strStaffName == null && isAutoPay <= 0) {
        byName.setSelected(true);
      }
      else {
        buttonGroup1.clearSelection();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Linear search returning the first index whose EStaffInfo HKID equals strSearch, or -1. Each
   * item is cast to EStaffInfo, so the combo must hold only EStaffInfo entries.
   */
  int FindIndexInStaffCombo(JComboBox combo, String strSearch) {
    int rtn = -1;
    for (int i = 0; i < combo.getItemCount(); i++) {
      if ( ( (EStaffInfo) cboStaff.getItemAt(i)).getStaffHKID().equals(strSearch)) {
        rtn = i;
        break;
      }
    }
    return rtn;
  }

  /**
   * Linear search by equals on the combo items, returning the first match or -1. Used with the "id
   * name" strings in cboCompany.
   */
  int FindIndexInCombo(JComboBox combo, String strSearch) {
    int rtn = -1;
    for (int i = 0; i < combo.getItemCount(); i++) {
      if (combo.getItemAt(i).equals(strSearch)) {
        rtn = i;
        break;
      }
    }
    return rtn;
  }

  /**
   * Maps the selected company index to its id through the parallel CompIdList and reloads the
   * staff combo for it. Index -1, seen while the combo is cleared or empty, is ignored.
   */
  void cboCompany_actionPerformed(ActionEvent e) {
    int index = cboCompany.getSelectedIndex();
    if ( -1 == index) {
      return;
    }
    // Sets the field before refreshcboStaff, which loads its combo entries from the CompanyId
    // field.
    CompanyId = CompIdList[index];
    refreshcboStaff(CompanyId);
    if (ClickTimes > 0) {
      ClickTimes = 0;
    }
  }

  /**
   * The last combo entry is "--All--", so the last index and the no-selection index both map to
   * the all-staff marker "-99". Any other index reads the HKID from StaffHKIDList at the same
   * position.
   */
  void cboStaff_actionPerformed(ActionEvent e) {
    int index = cboStaff.getSelectedIndex();
    if ( -1 == index) {
      StaffHKID = "-99";
      return;
    }
    else if (index + 1 == cboStaff.getItemCount()) { //-All-
      StaffHKID = "-99";
    }
    else {
      StaffHKID = StaffHKIDList[index];
    }
    if (ClickTimes > 0) {
      ClickTimes = 0;
    }
  }

  /**
   * Reloads the company combo from the template's parallel id and name lists. A first id of -99
   * means no companies, and the combo is left untouched. Afterwards the staff list of the first
   * company is loaded.
   */
  void refreshcboCompID() {
    CompIdList = template.GetTemplateCompanyIdList();
    if ( -99 == CompIdList[0]) {
      StaffHKID = "-99";
      return;
    }
    int length = CompIdList.length;
    CompNameList = template.GetTemplateCompanyNameList();
    cboCompany.removeAllItems();
    for (int i = 0; i < length; i++) {
      String strTemp =
          Integer.toString(CompIdList[i], 10) + " " + CompNameList[i];
      // Adding or selecting entries can fire cboCompany_actionPerformed, which also reloads the
      // staff combo for the selected company.
      cboCompany.addItem(strTemp);
    }
    refreshcboStaff(CompIdList[0]);
  }

  /**
   * Rebuilds the staff combo from the staff records of the CompanyId field, then appends a
   * "--All--" entry last. The end-of-list checks in the handlers depend on that position. If the
   * report helper's HKID list starts with "-99", the combo is emptied and the marker is stored
   * instead.
   */
  void refreshcboStaff(int companyId) {
    StaffHKIDList = rpt.GetIR56BStaffHKIDIdList(companyId);
    if (StaffHKIDList[0].equals("-99")) {
      cboStaff.removeAllItems();
      StaffHKID = "-99";
      return;
    }
    int length = StaffHKIDList.length;
    StaffNameList = rpt.GetIR56BStaffNameList(companyId);
    cboStaff.removeAllItems();
    InfoFactory publicInfo = new InfoFactory();
    ArrayList objStaffList = publicInfo.getStaffInfo(CompanyId);
    // The all-staff entry uses an empty HKID and always sits at index itemCount - 1.
    objStaffList.add(new EStaffInfo("", "--All--", "", ""));

    if (objStaffList != null) {
      for (int ii = 0; ii < objStaffList.size(); ii++) {
        cboStaff.addItem(objStaffList.get(ii));
      }
    }
    // Selects the first real staff member by default. The list holds at least the "--All--" entry
    // once this point is reached.
    if (cboStaff.getItemCount() > 0) {
      cboStaff.setSelectedIndex(0);
    }
    else {
      cboStaff.setSelectedIndex( -1);
    }
    cboStaff.setEditable(false);
    cboStaff.setBackground(Color.white);
  }

  /**
   * Counts pay records for the current CompanyId and StaffHKID and shows an information message
   * when there are none. A count of -1 from a database error also fails this check, after the
   * error dialog.
   */
  boolean CheckHaveData() {
    // Check if the data is exist
    int recordCount = CheckRecordExsitPaySlip(Integer.toString(CompanyId, 10),
                                              StaffHKID);
    if (recordCount < 1) {
      String strTemp = "";
      strTemp = WorkingEnvironment.getResouceString(
          "FRptPaySlip_Info_havaNoDataStr");
      int messageType = JOptionPane.INFORMATION_MESSAGE;
      JAslMessagePane.showMessageDialog(this, strTemp);
      return false;
    }
    return true;
  }

  private void setControlerContentLenth() {
  }

  /**
   * Saves the report choices into the single report row with id 'mpf_ps'. Returns 1 on success and
   * -1 on failure, after showing a message. An error after the statement is prepared rolls the
   * update back. An earlier error, such as a failed connection, shows the cannot-generate message
   * instead.
   */
  public int UpdateReportPara(String strCompanyId, String strStaffHKID,
                              String strPaidDate, String para4) {
    int rtn = -1;
    String[] date = new String[2];
    PreparedStatement prestmt = null;
    myConn = DBAccess.connect("");
    try {
      String strSql =
          "Update report set para1 = ?,para2 = ?,para3 = ? ,para4 = ? ";
      strSql = strSql + "where " +
          "  Report_Id = 'mpf_ps'";
      try {
        myConn.setAutoCommit(false);
        prestmt = myConn.prepareStatement(strSql);
        prestmt.setString(1, strCompanyId);
        // The all-staff marker "-99" is stored as an empty para2.
        if (strStaffHKID.equals("-99")) {
          prestmt.setString(2, "");
        }
        else {
          prestmt.setString(2, strStaffHKID);
        }
      // Builds five 0/1 flags in this order: chk1, chk2, byName, byStaffHKID, byID. For example,
      // both boxes on and sorting by staff ID gives "11001". They are appended to the paid date
      // after a "|" and stored in para3.
      String strTemp;
      if (chk1.isSelected()) {
        strTemp = "1";
      }
      else {
        strTemp = "0";
      }
      if (chk2.isSelected()) {
        strTemp = strTemp + "1";
      }
      else {
        strTemp = strTemp + "0";
      }
      if (byName.isSelected()) {
        strTemp = strTemp + "1";
      }
      else {
        strTemp = strTemp + "0";
      }

      if (byStaffHKID.isSelected()) {
        strTemp = strTemp + "1";
      }
      else {
        strTemp = strTemp + "0";
      }

      if (byID.isSelected()) {
        strTemp = strTemp + "1";
      }
      else {
        strTemp = strTemp + "0";
      }
      strPaidDate = strPaidDate + "|" + strTemp;
      prestmt.setString(3, strPaidDate);

      // para4 takes the caller's flags plus "|" and the first value from the report financial date
      // lookup.
      date = rpt.GetRptfinancialDate();
      para4 = para4 + "|" + date[0];
      prestmt.setString(4, para4);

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
      String strTemp = "";
      strTemp = WorkingEnvironment
          .getResouceString("FRptPaySlip_Info_CannotGenErrStr");
      int messageType = JOptionPane.INFORMATION_MESSAGE;

      JAslMessagePane.showMessageDialog(this, strTemp);
      return -1;
    }
    finally {
      try {
        if (prestmt != null) {
          prestmt.close();
        }
        if (myConn != null) {
          myConn.close();
        }
      }
      catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    return 1;
  }

  /**
   * Returns the number of cont_transaction rows for the company, narrowed to one staff HKID unless
   * the HKID is null or "-99". Returns 0 when the query gives no row, and -1 after showing an
   * error dialog.
   */
  public int CheckRecordExsitPaySlip(String strCompanyId, String strStaffHKID) {
    PreparedStatement prestmt = null;
    myConn = DBAccess.connect("");
    int rtn = 0;
    try {
      String strSql = "";

      if ( (null == strStaffHKID) || strStaffHKID.equals("-99")) {
        strSql =
            "select count(*) as total  from cont_transaction ";
        strSql = strSql +
            " where  cont_transaction.COMPANY_ID = ?  ";

        prestmt = myConn.prepareStatement(strSql);
        prestmt.setString(1, strCompanyId);

      }
      else {
        strSql = "select count(*) as total from cont_transaction ";
        strSql = strSql +
            " where "

            + " cont_transaction.COMPANY_ID = ? and cont_transaction.STAFF_HKID = ?  ";

        prestmt = myConn.prepareStatement(strSql);
        prestmt.setString(1, strCompanyId);
        prestmt.setString(2, strStaffHKID);
      }
      // The result set goes into the shared rs field; it is closed here only when a row was read.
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
        prestmt.close();
      }

    }
    catch (Exception err) {
      String strMessage = WorkingEnvironment.getResouceString(
          "FRptPaySlip_Info_Errorindatabase") + ": " + err.toString();
      JAslMessagePane.showMessageDialog(null, strMessage);
      rtn = -1;

    }
    finally {
      try {
        if (prestmt != null) {
          prestmt.close();
        }
        if (myConn != null) {
          myConn.close();
        }
      }
      catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    return rtn;
  }

  /**
   * Replaces the default English texts set in jbInit with resource strings for the current
   * language and sets Alt mnemonics on the three buttons.
   */
  private void jbInitChgLang() throws Exception {
    CommonFunction.SetFrameFonts(jPanel1);

    String strTemp = "";

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_titleStr");
    setTitle(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_title1Str");
    lblTitle.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_ExitStr");
    cmdExit.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_PrintStr");
    cmdPrint.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_PreviewStr");
    cmdPreview.setText(strTemp);

    cmdExit.setMnemonic('X');
    cmdPrint.setMnemonic('P');
    cmdPreview.setMnemonic('V');

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_lblCompanyStr");
    lblCompany.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FRpt_lblYearEndedStr");

    strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblPrintStaffStr");

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_lblStaffStr");
    lblStaff.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip1Str");

    strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip2Str");

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_lblTip1Str");
    lblTip1.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_lblTip3Str");
    lblTip3.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_chk1Str");
    chk1.setText(strTemp);
    // lblTip2 is blanked here, so its default English text from jbInit never appears.
    lblTip2.setText("");
    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_chk2Str");
    chk2.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_lblSortByStr");
    lblSortBy.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_byNameStr");
    byName.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_byIDStr");
    byID.setText(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FRptPaySlip_byStaffHKIDStr");
    byStaffHKID.setText(strTemp);

  }

  /**
   * Builds the form with absolute positions. The content pane has no layout and holds jPanel1 at
   * fixed bounds, and jPanel1 and jPanel4 use XYLayout coordinates. Both check boxes start
   * selected.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    jPanel1.setLayout(xYLayout2);
    lblTitle.setRequestFocusEnabled(true);
    lblTitle.setText("Pay Slip");
    lblStaff.setText("Staff Name");
    lblTip1.setRequestFocusEnabled(true);
    lblTip1.setText("Contribution Paid Date\n(for displaying only)");
    byName.setBackground(Color.white);
    byName.setMaximumSize(new Dimension(201, 23));
    byName.setMargin(new Insets(1, 1, 1, 1));
    byName.setText("Name");
    byStaffHKID.setBackground(Color.white);
    byStaffHKID.setText("Staff HKID");
    byStaffHKID.addActionListener(new FRptPaySlip_byStaffHKID_actionAdapter(this));
    cmdExit.setText("Exit");
    cmdExit.addActionListener(new FRptPaySlip_cmdExit_actionAdapter(this));
    jPanel4.setLayout(xYLayout1);
    cmdPrint.setText("Print");
    cmdPrint.addActionListener(new FRptPaySlip_cmdPrint_actionAdapter(this));
    cmdPreview.setText("Preview");
    cmdPreview.addActionListener(new FRptPaySlip_cmdPreview_actionAdapter(this));
    lblCompany.setText("Company Name");
    cboCompany.setBackground(Color.white);
    cboStaff.setBackground(Color.white);
    cboCompany.addActionListener(new FRptPaySlip_cboCompany_actionAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setBounds(new Rectangle(9, 0, 400, 340));
    chk1.setBackground(Color.white);
    chk1.setSelected(true);
    chk1.setText("Showing Accumulated Total");
    chk1.addActionListener(new FRptPaySlip_chk1_actionAdapter(this));
    lblTip2.setText("(please ensure previous contributions\n have been transferred to history)");
    lblTip2.setForeground(Color.black);
    lblTip2.setRequestFocusEnabled(true);
    chk2.setBackground(Color.white);
    chk2.setSelected(true);
    chk2.setText("Showing Voluntary Relevant Income in Accumulated Total");
    lblSortBy.setRequestFocusEnabled(true);
    lblSortBy.setText("Sorting order");
    lblTip3.setText("(This report being printed is for the current contribution period.\ufffd\ufffd");
    lblTip3.setRequestFocusEnabled(true);
    cboCompany.setEnabled(true);
    cboCompany.setDoubleBuffered(false);
    cboCompany.setEditable(false);
    byID.setBackground(Color.white);
    byID.setText("By Staff ID");
    cboStaff.addItemListener(new FRptPaySlip_cboStaff_itemAdapter(this));
    this.getContentPane().setBackground(Color.white);
    jPanel4.setBackground(Color.white);
    jPanel1.add(chk1, new XYConstraints(15, 107, 339, 27));
    jPanel1.add(lblTip2, new XYConstraints(18, 127, 369, 41));
    jPanel1.add(lblTitle, new XYConstraints(15, 6, 109, -1));
    jPanel1.add(lblTip1, new XYConstraints(17, 67, 135, 44));
    jPanel1.add(lblStaff, new XYConstraints(15, 55, 134, 15));
    jPanel1.add(lblCompany, new XYConstraints(15, 31, 123, 15));
    jPanel1.add(cboCompany, new XYConstraints(156, 24, 211, 24));

    jPanel1.add(cboStaff, new XYConstraints(156, 52, 211, 24));
    jPanel1.add(calendarComboBox1, new XYConstraints(156, 78, 211, 24));
    jPanel1.add(chk2, new XYConstraints(14, 167, 387, 27));
    jPanel1.add(lblSortBy, new XYConstraints(19, 194, 79, -1));
    jPanel1.add(jPanel4, new XYConstraints(13, 251, 385, -1));
    // byID is placed inside jPanel4 while the other two radios sit directly on jPanel1. All three
    // join buttonGroup1 below, so at most one can be selected.
    jPanel4.add(byID, new XYConstraints(22, 0, 214, 26));
    jPanel1.add(byName, new XYConstraints(35, 214, 91, 16));
    jPanel1.add(lblTip3, new XYConstraints(25, 306, 400, 31));
    jPanel1.add(byStaffHKID, new XYConstraints(35, 235, 200, 14));
    jPanel1.add(cmdPrint, new XYConstraints(184, 279, 91, 26));
    jPanel1.add(cmdExit, new XYConstraints(296, 279, 91, 26));
    jPanel1.add(cmdPreview, new XYConstraints(67, 279, 91, 26));
    buttonGroup1.add(byName);
    buttonGroup1.add(byStaffHKID);
    buttonGroup1.add(byID);
    this.getContentPane().add(jPanel1, null);
  }

  /**
   * Destroys and clears the shared pVeltelixVb object before closing this frame.
   */
  void cmdExit_actionPerformed(ActionEvent e) {
    if (WorkingEnvironment.pVeltelixVb != null) {
      WorkingEnvironment.pVeltelixVb.destroy();
      WorkingEnvironment.pVeltelixVb = null;
    }
    // Disposing hides the frame, so the next getInstance call builds a fresh frame instead of
    // reusing this one.
    this.dispose();
  }

  /**
   * Prints the pay slip. It checks the paid date, reads the company and staff selection, saves the
   * parameters, stops if no records exist, prepares the report data and sends the chosen Jasper
   * template to the printer. It returns early and does nothing if the date is invalid or no
   * company is selected.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {
    if( !calendarComboBox1.checkValidateion()){
      calendarComboBox1.requestFocus();
      return;
    }
    int index;
    index = cboCompany.getSelectedIndex();
    if ( -1 == index) {
      return;
    }

    CompanyId = CompIdList[index];

    index = cboStaff.getSelectedIndex();
    if ( -1 == index) {
      StaffHKID = "-99";
    }
    else if (index + 1 == cboStaff.getItemCount()) { //--All--
      StaffHKID = "-99";
    }
    else {
      // The HKID is read from the selected EStaffInfo item instead of StaffHKIDList.
      StaffHKID = ( (EStaffInfo) cboStaff.getSelectedItem()).getStaffHKID();
    }

    DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale(
        "en", "US"));
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", formatSymbols);
    Date dteTemp = calendarComboBox1.getDate();
    String strPaidDate;
    // An empty or cleared date picker is passed on as an empty paid-date string.
    if (dteTemp == null) {
      strPaidDate = "";
    }
    else {
      strPaidDate = format.format(dteTemp);
    }

    // Four 0/1 flags in the order chk1, chk2, byName, byStaffHKID; for example "1010" for the
    // first box and sorting by name. UpdateReportPara appends a fifth flag for byID to para3.
    String strTemp;
    if (chk1.isSelected()) {
      strTemp = "1";
    }
    else {
      strTemp = "0";
    }
    if (chk2.isSelected()) {
      strTemp = strTemp + "1";
    }
    else {
      strTemp = strTemp + "0";
    }
    if (byName.isSelected()) {
      strTemp = strTemp + "1";
    }
    else {
      strTemp = strTemp + "0";
    }

    if (byStaffHKID.isSelected()) {
      strTemp = strTemp + "1";
    }
    else {
      strTemp = strTemp + "0";
    }
    String strPara4 = strTemp;

    CompanyIdString = Integer.toString(CompanyId, 10);
    UpdateReportPara(CompanyIdString, StaffHKID, strPaidDate, strPara4);

    // This stops before any report data is prepared when the company or staff has no
    // cont_transaction rows.
    if (!CheckHaveData())return;

    String currentDir = System.getProperty("user.dir");

    try {
      // For report preparation, all staff is passed as "" instead of the "-99" marker used for the
      // database parameters above.
      index = cboStaff.getSelectedIndex();
      if ( -1 == index) {
        StaffHKID = "";
      }
      else if (index + 1 == cboStaff.getItemCount()) { //-All-
        StaffHKID = "";
      }
      else {
        StaffHKID = ( (EStaffInfo) cboStaff.getSelectedItem()).getStaffHKID();
      }
      if (Report_Data_Generater.prepare_payslip(CompanyIdString, StaffHKID, strPaidDate, strPara4)) {
        // print
        Map parameter_map = new HashMap();
        // Builds the template path from flags. For example, NCR off, not in China, chk1 only and
        // sorting by ID gives "mpf_ps_with_mcat_sort_by_id.jrxml". NCR on, in China, both boxes
        // and sorting by name gives "ncr/ch_mpf_ps_with_vcat_sort_by_name.jrxml". With chk1 off
        // there is no "_with" part.
        String report_file_name = "";
        if (WorkingEnvironment.get_printer_ncr_flag())
          report_file_name += "ncr/";
        if (WorkingEnvironment.isInCHN())
          report_file_name += "ch_";
        report_file_name += "mpf_ps";
        if (chk1.isSelected()&& chk2.isSelected())
           report_file_name += "_with_vcat";
        else if (chk1.isSelected())
           report_file_name += "_with_mcat";
        if (byName.isSelected())
          report_file_name +="_sort_by_name" + ".jrxml";
        else if (byID.isSelected())
          report_file_name +="_sort_by_id" + ".jrxml";
        else
          report_file_name +="_sort_by_hkid" + ".jrxml";
        parameter_map.put("PaidDate",strPaidDate);
        // The template is looked up under reports/jasper_report in the process's working
        // directory.
        Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name, parameter_map);
      }
    } catch (Exception exception) {
         // Any failure while preparing or printing shows the cannot-generate message and writes
         // the exception to standard output.
         String strTemp1 = "";
         strTemp1 = WorkingEnvironment.getResouceString(
             "FRptPaySlip_Info_CannotGenErrStr");
         int messageType = JOptionPane.INFORMATION_MESSAGE;
         JAslMessagePane.showMessageDialog(this, strTemp1);
         System.out.println(exception);
       }
  }

  /**
   * Does the same checks, parameter save and template choice as cmdPrint_actionPerformed, but
   * opens the report in a preview window instead of printing.
   */
  void cmdPreview_actionPerformed(ActionEvent e) {
    if( !calendarComboBox1.checkValidateion()){
      calendarComboBox1.requestFocus();
      return;
    }
    int index;
    index = cboCompany.getSelectedIndex();
    if ( -1 == index) {
      return;
    }
    CompanyId = CompIdList[index];
    index = cboStaff.getSelectedIndex();
    if ( -1 == index) {
      StaffHKID = "-99";
    }
    else if (index + 1 == cboStaff.getItemCount()) { //-All-
      StaffHKID = "-99";
    }
    else {
      StaffHKID = ( (EStaffInfo) cboStaff.getSelectedItem()).getStaffHKID();
    }

    DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", formatSymbols);
    Date dteTemp = calendarComboBox1.getDate();
    String strPaidDate;
    if (dteTemp == null) {
          strPaidDate = "";
    }
    else {
          strPaidDate = format.format(dteTemp);
    }
    String strTemp;
      if (chk1.isSelected()) {
        strTemp = "1";
      } else {
        strTemp = "0";
      }
      if (chk2.isSelected()) {
        strTemp = strTemp + "1";
      }
      else {
        strTemp = strTemp + "0";
      }
      if (byName.isSelected()) {
        strTemp = strTemp + "1";
      } else {
        strTemp = strTemp + "0";
      }
      if (byStaffHKID.isSelected()) {
        strTemp = strTemp + "1";
      } else {
        strTemp = strTemp + "0";
      }
    String strPara4 = strTemp;

    CompanyIdString = Integer.toString(CompanyId, 10);
    UpdateReportPara(CompanyIdString, StaffHKID, strPaidDate, strPara4);
    if (!CheckHaveData()) {
      return;
    }
    String currentDir = System.getProperty("user.dir");
    try {
      // As in printing, all staff becomes "" for report preparation while the database parameter
      // kept "-99".
      index = cboStaff.getSelectedIndex();
      if ( -1 == index) {
        StaffHKID = "";
      }
      else if (index + 1 == cboStaff.getItemCount()) { //-All-
        StaffHKID = "";
      }
      else {
        StaffHKID = ( (EStaffInfo) cboStaff.getSelectedItem()).getStaffHKID();
      }
      if( Report_Data_Generater.prepare_payslip(CompanyIdString, StaffHKID, strPaidDate, strPara4)){
        Map parameter_map = new HashMap();
        String report_file_name = "";
        if( WorkingEnvironment.get_printer_ncr_flag())
          report_file_name += "ncr/";
        if (WorkingEnvironment.isInCHN())
          report_file_name += "ch_";
        report_file_name += "mpf_ps";
        // Template suffixes follow the same rules as printing, so both paths pick the same file
        // for the same choices.
        if( chk1.isSelected()&& chk2.isSelected() )
           report_file_name += "_with_vcat";
        else if (chk1.isSelected())
           report_file_name += "_with_mcat";
        if (byName.isSelected())
          report_file_name +="_sort_by_name" + ".jrxml";
        else if (byID.isSelected())
          report_file_name +="_sort_by_id" + ".jrxml";
        else
          report_file_name +="_sort_by_hkid" + ".jrxml";
        parameter_map.put("PaidDate",strPaidDate);
        Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name, parameter_map);
      }
    }
    catch (Exception e1) {
      String strTemp1 = "";
      strTemp1 = WorkingEnvironment.getResouceString(
          "FRptPaySlip_Info_CannotGenErrStr");
      int messageType = JOptionPane.INFORMATION_MESSAGE;
      JAslMessagePane.showMessageDialog(this, strTemp1);
      System.out.println(e1);
    }
  }

  void byStaffHKID_actionPerformed(ActionEvent e) {

  }

  /**
   * chk2 can only be changed while chk1 is ticked, and any change to chk1 clears chk2. So
   * "_with_vcat" needs both boxes ticked again after each change to chk1.
   */
  void chk1_actionPerformed(ActionEvent e) {
    if( chk1.isSelected() )
    {
      chk2.setEnabled(true);
      chk2.setSelected(false);
    }else
    {
      chk2.setEnabled(false);
      chk2.setSelected(false);
    }
  }

  void cboStaff_itemStateChanged(ItemEvent e) {

  }


  /**
   * Cache for the FMain class, loaded on first use by the constructor to find the icon resource.
   */
  private static Class fMainClass;

  /**
   * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
   * keeps the original as its cause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e2) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e2);
    }
  }
}

/**
 * Passes the byStaffHKID radio's action events to the frame's handler. The adapters below follow
 * the same pattern, each holding the frame it forwards to.
 */
class FRptPaySlip_byStaffHKID_actionAdapter
    implements java.awt.event.ActionListener {
  FRptPaySlip adaptee;

  FRptPaySlip_byStaffHKID_actionAdapter(FRptPaySlip adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.byStaffHKID_actionPerformed(e);
  }
}

/**
 * Passes Exit button clicks to cmdExit_actionPerformed.
 */
class FRptPaySlip_cmdExit_actionAdapter
    implements java.awt.event.ActionListener {
  FRptPaySlip adaptee;

  FRptPaySlip_cmdExit_actionAdapter(FRptPaySlip adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdExit_actionPerformed(e);
  }
}

/**
 * Passes Print button clicks to cmdPrint_actionPerformed.
 */
class FRptPaySlip_cmdPrint_actionAdapter
    implements java.awt.event.ActionListener {
  FRptPaySlip adaptee;

  FRptPaySlip_cmdPrint_actionAdapter(FRptPaySlip adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPrint_actionPerformed(e);
  }
}

/**
 * Passes Preview button clicks to cmdPreview_actionPerformed.
 */
class FRptPaySlip_cmdPreview_actionAdapter
    implements java.awt.event.ActionListener {
  FRptPaySlip adaptee;

  FRptPaySlip_cmdPreview_actionAdapter(FRptPaySlip adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cmdPreview_actionPerformed(e);
  }
}

/**
 * Passes company combo actions to cboCompany_actionPerformed, which reloads the staff list.
 */
class FRptPaySlip_cboCompany_actionAdapter
    implements java.awt.event.ActionListener {
  FRptPaySlip adaptee;

  FRptPaySlip_cboCompany_actionAdapter(FRptPaySlip adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cboCompany_actionPerformed(e);
  }
}

/**
 * Passes chk1 toggles to chk1_actionPerformed, which enables or disables chk2.
 */
class FRptPaySlip_chk1_actionAdapter
    implements java.awt.event.ActionListener {
  FRptPaySlip adaptee;

  FRptPaySlip_chk1_actionAdapter(FRptPaySlip adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.chk1_actionPerformed(e);
  }
}

/**
 * Passes staff combo item-state events to cboStaff_itemStateChanged.
 */
class FRptPaySlip_cboStaff_itemAdapter
    implements java.awt.event.ItemListener {
  FRptPaySlip adaptee;

  FRptPaySlip_cboStaff_itemAdapter(FRptPaySlip adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.cboStaff_itemStateChanged(e);
  }
}
