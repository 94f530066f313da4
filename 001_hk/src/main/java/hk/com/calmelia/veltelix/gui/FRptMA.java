/*
 * A Swing internal frame for a report on manual adjustments. The user picks a company, a date
 * range, which date column to filter on and a sort order, then previews or prints a Jasper report.
 * Each button handler checks CompanyId, then calls UpdateReportPara to store the choices in the
 * report row 'ma'. It then calls CheckHaveData to count matching Report_MA rows, and only then
 * builds the .jrxml file name from the radio buttons. getInstance keeps at most one visible frame,
 * and the database methods share the myConn and rs fields.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FRptMA extends JInternalFrame {

  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JLabel lblBy = new JLabel();
  JComboBox cboCompany = new JComboBox();
  JLabel lblSort = new JLabel();
  JRadioButton byMDate = new JRadioButton();
  JRadioButton byPDate = new JRadioButton();
  JPanel jPanel4 = new JPanel();
  JAslButton cmdExit = new JAslButton();
  JAslButton cmdPrint = new JAslButton();
  JAslButton cmdPreview = new JAslButton();
  /**
   * Holds a fresh connection opened by each database method; each of those calls overwrites it.
   */
  Connection myConn = null;
  ResultSet rs = null;
  /**
   * Set from the constructor and then from the combo selection; -99 marks "no company", which
   * makes Preview and Print return without doing anything.
   */
  int CompanyId;
  String CompanyName;
  /**
   * Parallel to CompNameList and to the combo items, so a combo index is also an index into both
   * arrays.
   */
  int[] CompIdList;
  String[] CompNameList;
  String PaymentDate;
  String ModifyDate;
  /**
   * Reset to 0 by the combo and date-type handlers; no shown code increments it.
   */
  int ClickTimes = 0;
  MTemplateMaintenance template = new MTemplateMaintenance();
  ButtonGroup buttonGroup1 = new ButtonGroup();
  CalendarComboBox txtFrom = new CalendarComboBox();
  CalendarComboBox txtTo = new CalendarComboBox();
  JLabel lblFrom = new JLabel();
  JLabel lblTo = new JLabel();
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout3 = new XYLayout();
  JRadioButton byName = new JRadioButton();
  JRadioButton byID = new JRadioButton();
  JRadioButton byHKID = new JRadioButton();
  ButtonGroup buttonGroup2 = new ButtonGroup();
  //This variable is used for checking wether this form is opened or not.
  private static FRptMA instance = null;

  /**
   * get an FRptMA instance and keep a single instance
   */
  public static synchronized FRptMA getInstance(String strCompanyId, String strCompanyName, String strModifyDate, String strPaymentDate) {
    // A frame that was disposed (for example by Exit) is no longer visible, so a new one is built
    // with the new arguments; a visible frame is returned as is, ignoring the arguments passed
    // now.
    if (FRptMA.instance == null || FRptMA.instance.isVisible() == false) {
      FRptMA.instance = new FRptMA(strCompanyId, strCompanyName, strModifyDate, strPaymentDate);
    }
    return FRptMA.instance;
  }

  public FRptMA(String strCompanyId, String strCompanyName, String strModifyDate, String strPaymentDate) {
    super("Manual Adjustment Report", false, true);
    // Runs outside the try, so a non-numeric company id throws NumberFormatException to the caller
    // before any component is set up.
    CompanyId = Integer.parseInt(strCompanyId, 10);
    CompanyName = strCompanyName;
    PaymentDate = strPaymentDate;
    ModifyDate = strModifyDate;
    try {
      jbInit();
      // Must follow jbInit, because it replaces the English texts set there with resource strings.
      jbInitChgLang();
      String curDir = System.getProperty("user.dir");
      ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
      Image img = icon.getImage();
      this.setFrameIcon(WorkingEnvironment.iconInternalFrame);

      String strTemp = "";
      // Overrides the setSelected(false) in jbInit, so filtering by payment date is the default.
      byPDate.setSelected(true);
      if (null == CompanyName || CompanyName.equals("")) {
        refreshcboCompID();
      } else { //我們要看到上一個人，所以我們要把他塞進Combo
        refreshcboCompID();
        // Rebuilds the item text in the same "id name" form that refreshcboCompID adds, for
        // example "12 ABC", so the exact string match can find it; if it is absent, the selection
        // is left unchanged.
        strTemp = strCompanyId + " " + CompanyName;
        int i = FindIndexInCombo(cboCompany, strTemp);
        if (i >= 0) {
          cboCompany.setSelectedIndex(i);
        }
      }//if

      //Set Default date from who first day of this month to
      //the last day of this month.
      //Get today's date
      DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en", "US"));
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", symbols);
      Date date = new Date();
      strTemp = formatter.format(date);
      // Keeps the "yyyy-MM" prefix of today's date, so a value yyyy-MM-15 gives a start of
      // yyyy-MM-01.
      String strDateFrom = strTemp.substring(0, 7) + "-01";
      String strDateTo = "";
      Calendar cal = Calendar.getInstance();
      // The current month's length, so a 30-day month gives an end date of yyyy-MM-30; the value
      // is always at least 28, so it never needs zero padding.
      int day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
      strDateTo = strTemp.substring(0, 7) + "-" + Integer.toString(day);
      //change to date format again.
      Date dteFrom = formatter.parse(strDateFrom);
      Date dteTo = formatter.parse(strDateTo);
      txtFrom.setDate(dteFrom);
      txtTo.setDate(dteTo);
      // Any exception in this block is only printed, so the frame may be left partly initialised
      // and not added to the desktop.
      WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }//Constructor

  /**
   * Fills the combo with "id name" items built from two parallel arrays; a first id of -99 means
   * no list, and then the combo is left untouched.
   */
  void refreshcboCompID() {
    CompIdList = template.GetTemplateCompanyIdListPayroll();
    if (-99 == CompIdList[0]) {
      return;
    }//if
    int length = CompIdList.length;
    CompNameList = template.GetTemplateCompanyNameListPayroll();
    cboCompany.removeAllItems();
    int iNum = length - 1;
    for (int i = 0; i <= iNum; i++) {
      String strTemp = "";
      strTemp = Integer.toString(CompIdList[i], 10) + " " + CompNameList[i];
      cboCompany.addItem(strTemp);
    }//for
  }

  void cboCompany_actionPerformed(ActionEvent e) {
    int index = cboCompany.getSelectedIndex();
    // Index -1 means nothing is selected; storing -99 makes the report handlers return early.
    if (-1 == index) {
      this.CompanyId = -99;
      return;
    } else {
      this.CompanyId = CompIdList[index];
    }
    if (this.ClickTimes > 0) {
      this.ClickTimes = 0;
    }//if
  }//cboCompany_actionPerformed

  private void jbInitChgLang() throws Exception {
    //1.Set Fonts
    CommonFunction.SetFrameFonts(this.jPanel1);
    //Set This Form's Title
    String strTemp = WorkingEnvironment.getResouceString("FRptMA_titleStr");
    this.setTitle(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
    cmdExit.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
    cmdPrint.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
    cmdPreview.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRpt_lblSortByStr");
    lblSort.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptMA_lblbyModifyDateStr");
    byMDate.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptMA_lblbyPaymentDateStr");
    byPDate.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRpt_lblCompanyStr");
    lblBy.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_lblFromStr");
    lblFrom.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptSalaryLetter_lblToStr");
    lblTo.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptMA_lblbyNameStr");
    byName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptMA_lblbyStaffIDStr");
    byID.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptMA_lblbyHKIDStr");
    byHKID.setText(strTemp);
  }

  /**
   * The content pane uses absolute positioning, and the inner panels use XYLayout with fixed pixel
   * constraints.
   */
  private void jbInit() throws Exception {

    cboCompany.setEditable(false);
    cboCompany.setBackground(Color.white);
    this.getContentPane().setLayout(null);
    jPanel1.setLayout(xYLayout1);
    jPanel2.setLayout(xYLayout2);
    lblBy.setText("By Company");
    lblSort.setText("Sorting Order");
    byMDate.setBackground(Color.white);
    byMDate.setText("By Last Modified Date (dd-mm-yyyy)");
    byMDate.addActionListener(new FRptMA_byMDate_actionAdapter(this));
    byPDate.setBackground(Color.white);
    byPDate.setSelected(false);
    byPDate.setText(
        "By Payment Date / Payroll Period End Date (dd-mm-yyyy)");
    byPDate.addActionListener(new FRptMA_byPDate_actionAdapter(this));
    jPanel4.setLayout(xYLayout3);
    cmdExit.setMnemonic('X');
    cmdExit.setText("Exit");
    cmdExit.addActionListener(new FRptMA_cmdExit_actionAdapter(this));
    cmdPrint.setMnemonic('P');
    cmdPrint.setText("Print");
    cmdPrint.addActionListener(new FRptMA_cmdPrint_actionAdapter(this));
    cmdPreview.setMnemonic('V');
    cmdPreview.setText("Preview");
    cmdPreview.addActionListener(new FRptMA_cmdPreview_actionAdapter(this));
    cboCompany.addActionListener(new FRptMA_cboCompany_actionAdapter(this));
    cboCompany.setDoubleBuffered(false);
    lblFrom.setRequestFocusEnabled(true);
    lblFrom.setText("From");
    lblTo.setRequestFocusEnabled(true);
    lblTo.setText("To");
    jPanel1.setBackground(Color.white);
    jPanel1.setBounds(new Rectangle(2, 0, 382, 339));
    byName.setBackground(Color.white);
    byName.setSelected(true);
    byName.setText("By Name");
    byID.setBackground(Color.white);
    byID.setText("By Staff ID");
    byHKID.setBackground(Color.white);
    byHKID.setActionCommand("By HKID");
    byHKID.setText("By HKID");
    this.getContentPane().setBackground(Color.white);
    jPanel4.setBackground(Color.white);
    jPanel2.setBackground(Color.white);
    jPanel2.add(cboCompany, new XYConstraints(122, 10, 256, 28));
    jPanel2.add(lblBy, new XYConstraints(5, 10, 127, 35));
    jPanel2.add(lblFrom, new XYConstraints(4, 68, 40, 29));
    jPanel1.add(jPanel4, new XYConstraints(0, 116, 389, 222));
    jPanel1.add(jPanel2, new XYConstraints(0, 6, 388, 100));
    jPanel4.add(cmdPrint, new XYConstraints(137, 187, 99, -1));
    jPanel4.add(cmdExit, new XYConstraints(262, 187, 99, -1));
    jPanel4.add(cmdPreview, new XYConstraints(17, 187, 99, -1));
    // Each group allows one selection, which the file-name and para4 logic rely on: one date type
    // and one sort order.
    buttonGroup1.add(byMDate);
    buttonGroup1.add(byPDate);
    this.getContentPane().add(jPanel1, null);
    jPanel2.add(txtTo, new XYConstraints(209, 66, 170, 31));
    jPanel2.add(lblTo, new XYConstraints(192, 67, 22, 30));
    jPanel2.add(txtFrom, new XYConstraints(44, 67, 148, 30));
    jPanel4.add(lblSort, new XYConstraints(14, 58, 144, 27));
    jPanel4.add(byID, new XYConstraints(32, 113, 239, 29));
    jPanel4.add(byName, new XYConstraints(32, 85, 241, 29));
    jPanel4.add(byHKID, new XYConstraints(32, 141, 235, 29));
    jPanel4.add(byMDate, new XYConstraints(7, 0, 303, 31));
    jPanel4.add(byPDate, new XYConstraints(7, 30, 377, 31));
    // byName was selected above, so it becomes the group's default sort order.
    buttonGroup2.add(byName);
    buttonGroup2.add(byID);
    buttonGroup2.add(byHKID);
  }

  void cmdExit_actionPerformed(ActionEvent e) {
    // After dispose the frame is not visible, so the next getInstance call creates a new frame.
    this.dispose();
  }

  void cmdPreview_actionPerformed(ActionEvent e) {
    //Deal with JCalendar's NULL
    //Format the date.
    String strDateFrom = "";
    String strDateTo = "";
    String strTemp = "";
    DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en", "US"));
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", symbols);
    Date dteTemp = txtFrom.getDate();
    // An empty calendar gives an empty string, which is then bound as-is into the report
    // parameters and the count query.
    if (dteTemp == null) {
      strDateFrom = "";
    } else {
      strDateFrom = formatter.format(dteTemp);
    }
    formatter = new SimpleDateFormat("yyyy-MM-dd", symbols);
    dteTemp = txtTo.getDate();
    if (dteTemp == null) {
      strDateTo = "";
    } else {
      strDateTo = formatter.format(dteTemp);
    }
    if (byMDate.isSelected()) {
      strTemp = "Modify Date";
    } else {
      strTemp = "Payment Date";
    }
    //1.Check the CompanyId
    if (CompanyId < 0) {
      return;
    }
    //2.Update the Report parameters.
    //3.Check there are records or not
    if (UpdateReportPara(CompanyId, strDateFrom, strDateTo, strTemp) < 1) {
      return;
    }
    if (!CheckHaveData()) {
      return;
    }
    String currentDir = System.getProperty("user.dir");
    try {

      // The map is passed empty; the handler sends no values to the generator directly, only what
      // UpdateReportPara wrote.
      Map parameter_map = new HashMap();
      String report_file_name = "ma";
      // The name combines search and sort. For example, modify date with staff ID gives
      // "ma_search_by_last_modified_date_sort_by_id.jrxml" under user.dir/reports/jasper_report.
      if (byMDate.isSelected()) {
        report_file_name = report_file_name + "_search_by_last_modified_date";
      } else {
        report_file_name = report_file_name + "_search_by_execution_date";
      }
      if (byName.isSelected()) {
        report_file_name = report_file_name + "_sort_by_name";
      } else if (byID.isSelected()) {
        report_file_name = report_file_name + "_sort_by_id";
      } else {
        report_file_name = report_file_name + "_sort_by_hkid";
      }
      Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
    } catch (Exception exception) {
    	// Any failure while generating the report is shown as a generic message and printed to
    	// stdout.
    	String message = WorkingEnvironment.
              getResouceString("FRptSalaryLetter_Info_CannotGenErrStr");
    	int messageType = 1;
        JAslMessagePane.showMessageDialog(this, message);
    	System.out.println(exception);
    }
  }

  /**
   * Follows the same steps as cmdPreview_actionPerformed and differs only in calling print_report,
   * so changes to either handler should be mirrored in the other.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {
    //Deal with JCalendar's NULL
    //Format the date.
    String strDateFrom = "";
    String strDateTo = "";
    String strTemp = "";
    DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en", "US"));
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", symbols);
    Date dteTemp = txtFrom.getDate();
    if (dteTemp == null) {
      strDateFrom = "";
    } else {
      strDateFrom = formatter.format(dteTemp);
    }
    formatter = new SimpleDateFormat("yyyy-MM-dd", symbols);
    dteTemp = txtTo.getDate();
    if (dteTemp == null) {
      strDateTo = "";
    } else {
      strDateTo = formatter.format(dteTemp);
    }
    if (byMDate.isSelected()) {
      strTemp = "Modify Date";
    } else {
      strTemp = "Payment Date";
    }
    //1.Check the CompanyId
    if (CompanyId < 0) {
      return;
    }
    //2.Update the Report parameters.
    //3.Check there are records or not
    if (UpdateReportPara(CompanyId, strDateFrom, strDateTo, strTemp) < 1) {
      return;
    }
    if (!CheckHaveData()) {
      return;
    }
    String currentDir = System.getProperty("user.dir");
    try {

      Map parameter_map = new HashMap();
      String report_file_name = "ma";
      if (byMDate.isSelected()) {
        report_file_name = report_file_name + "_search_by_last_modified_date";
      } else {
        report_file_name = report_file_name + "_search_by_execution_date";
      }
      if (byName.isSelected()) {
        report_file_name = report_file_name + "_sort_by_name";
      } else if (byID.isSelected()) {
        report_file_name = report_file_name + "_sort_by_id";
      } else {
        report_file_name = report_file_name + "_sort_by_hkid";
      }
      Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
    } catch (Exception exception) {
      String message = WorkingEnvironment.
                       getResouceString("FRptSalaryLetter_Info_CannotGenErrStr");
	  int messageType = 1;
	  JAslMessagePane.showMessageDialog(this, message);
      System.out.println(exception);
    }
  }

  /**
   * Re-reads both calendars and asks CheckRecordExsitMA for a count. Any result below 1, including
   * -1 from a database error that has already shown its own dialog, shows the "no data" message
   * and returns false.
   */
  boolean CheckHaveData() {
    //Deal with JCalendar's NULL
    //Format the date.
    String strDateFrom = "";
    String strDateTo = "";
    DateFormatSymbols symbols = new DateFormatSymbols(new Locale("en", "US"));
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", symbols);
    Date dteTemp = txtFrom.getDate();
    if (dteTemp == null) {
      strDateFrom = "";
    } else {
      strDateFrom = formatter.format(dteTemp);
    }
    formatter = new SimpleDateFormat("yyyy-MM-dd", symbols);
    dteTemp = txtTo.getDate();
    if (dteTemp == null) {
      strDateTo = "";
    } else {
      strDateTo = formatter.format(dteTemp);
    }
    int recordCount = CheckRecordExsitMA(Integer.toString(CompanyId, 10),
                                         ModifyDate, PaymentDate, strDateFrom,
                                         strDateTo);
    if (recordCount < 1) {
      String message = WorkingEnvironment.
          getResouceString("FRpt_Info_havaNoDataStr");
      int messageType = 1;
      JAslMessagePane.showMessageDialog(this, message);
      return false;
    }
    return true;
  }

  /**
   * Counts Report_MA rows whose chosen date column lies between the two strings, which are bound
   * as "yyyy-MM-dd" text. strCompanyId, strModifyDate and strPaymentDate are not used in the SQL.
   * It returns the count, or -1 after showing an error.
   */
  public int CheckRecordExsitMA(String strCompanyId, String strModifyDate,
                                String strPaymentDate, String strDateFrom,
                                String strDateTo) {
    PreparedStatement prestmt = null;
    myConn = DBAccess.connect("");
    int rtn = 0;
    try {
      String strSql = "select count(*) as total  from Report_MA where  ";
      String strDate = null;
      // The date type decides the column. If neither radio is selected, prestmt stays null,
      // executeQuery throws, and the catch returns -1.
      if (byMDate.isSelected()) {
        //Get the Modify Date's date range to find the record
        strSql = strSql + " LAST_MODIFIED_DATE between ? and ? ";
        prestmt = myConn.prepareStatement(strSql);
        prestmt.setString(1, strDateFrom);
        prestmt.setString(2, strDateTo);
      }
      if (byPDate.isSelected()) {
        //Get the Execution Date's date range to find the record
        strSql = strSql + " EXECUTION_DATE between ? and ?  ";
        prestmt = myConn.prepareStatement(strSql);
        prestmt.setString(1, strDateFrom);
        prestmt.setString(2, strDateTo);
      }
      rs = prestmt.executeQuery();
      if (rs != null) {
        if (rs.next()) {
          // "total" is the alias given to count(*) in the SQL above.
          rtn = rs.getInt("total");
          if (0 == rtn) {
            rtn = 0;
          } //if
          rs.close();
        } else {
          rtn = 0;
        }//if
        prestmt.close();
      } //if
    } //try
    catch (Exception err) {
      String strMessage = WorkingEnvironment.getResouceString(
          "FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
      JAslMessagePane.showMessageDialog(null, strMessage);
      rtn = -1;
    } //catch
    finally {
      // The connection is closed only inside the statement check, so it is closed only when a
      // statement was prepared.
      try {
        if (prestmt != null) {
          prestmt.close();
          if (myConn != null) {
            myConn.close();
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    } //finally
    return rtn;
  }

  int FindIndexInCombo(JComboBox combo, String strSearch) {
    int rtn = -1;
    // Linear scan using equals on the item objects; returns the first matching index, or -1 when
    // nothing matches or the combo is empty.
    for (int i = 0; i < combo.getItemCount(); i++) {
      if (combo.getItemAt(i).equals(strSearch)) {
        rtn = i;
        break;
      }
    } //for
    return rtn;
  } //int FindIndexInCombo()

  /**
   * Writes the company id, start date, end date and a date-type/sort code into para1 to para4 of
   * the report row with id 'ma', in one transaction. It returns 1 on success and -1 after a dialog
   * on failure; strOrderDate is not used.
   */
  public int UpdateReportPara(int intCompany_Id, String strDateFrom,
                              String strDateTo, String strOrderDate) {
    myConn = DBAccess.connect("");
    PreparedStatement prestmt = null;
    int rtn = -1;
    try {
      // Turning off auto-commit lets the inner catch undo a failed update with rollback.
      myConn.setAutoCommit(false);
      String strSql =
          "Update report set para1 = ?,para2 = ?,para3 = ?,para4 = ? where Report_Id = 'ma'";
      try {
        prestmt = myConn.prepareStatement(strSql);
        String strTemp = Integer.toString(intCompany_Id);
        prestmt.setString(1, strTemp);
        prestmt.setString(2, strDateFrom);
        prestmt.setString(3, strDateTo);
        // The code is the date-type label followed by a sort suffix. For example, payment date
        // with HKID gives "Payment DateHK", and modify date with name gives "Modify DateNA".
        if (byMDate.isSelected()) {
          strTemp = "Modify Date";
        }
        if (byPDate.isSelected()) {
          strTemp = "Payment Date";
        }
        if (byName.isSelected()) {
          strTemp += "NA";
        }
        if (byID.isSelected()) {
          strTemp += "ID";
        }
        if (byHKID.isSelected()) {
          strTemp += "HK";
        }

        prestmt.setString(4, strTemp);
        prestmt.executeUpdate();
        myConn.commit();
        prestmt.close();
      } //try
      catch (Exception err) {
        myConn.rollback();
        JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString(
            "FStaffInfo_IR56B_Info_Errorindatabase"));
        return -1;
      } //catch
    } //try
    catch (Exception e) {
      String message = WorkingEnvironment.
          getResouceString("FRpt_Info_CannotGenErrStr");
      int messageType = 1;
      JAslMessagePane.showMessageDialog(this, message);
      return -1;
    } //catch
    finally {
      try {
        if (prestmt != null) {
          prestmt.close();
          if (myConn != null) {
            myConn.close();
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    } //finally
    // Reached only when neither catch returned, after the finally block has closed the statement
    // and connection.
    return 1;
  }

  /**
   * Changing the date type only resets ClickTimes; the new choice is read from the radio buttons
   * when Preview or Print runs.
   */
  void byPDate_actionPerformed(ActionEvent e) {
    if (this.ClickTimes > 0) {
      this.ClickTimes = 0;
    }
  }

  void byMDate_actionPerformed(ActionEvent e) {
    if (this.ClickTimes > 0) {
      this.ClickTimes = 0;
    }
  }

}
