/*
 * Shows one internal window for the contribution history report, where the user picks a sort order
 * and then previews or prints it. The constructor builds a fixed layout in jbInit, swaps its
 * placeholder texts for localized resource strings in jbInitChgLang, and adds the frame to the
 * shared desktop pane. Preview and Print take the same path. UpdateReportPara saves the company id
 * and the chosen sort key to the 'cth' row of the report table, CheckHaveData counts rows in the
 * history table, and only then is a Jasper template for that sort order passed to
 * Jasper_Report_Generater. The three radio buttons share one ButtonGroup, so the stored sort key
 * and the template name follow the same selected button.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FRptCTH extends JInternalFrame {
  Connection myConn = null;
  /**
   * CheckRecordExsitCTH stores its count query result here and closes it after reading the single
   * row.
   */
  ResultSet rs = null;
  String CompanyId;
  String StaffHKID = null;
  String Year = null;
  String CompanyName = null;
  int[]    CompIdList;
  String[] CompNameList;
  String[] StaffNameList;
  String[] StaffHKIDList;
  java.util.Date Date_From;
  java.util.Date Date_To;
  String DateFrom;
  String DateTo;

  int BatchNo;
  int ClickTimes = 0;

  /**
   * rpt supplies the staff id and name lists for refreshcboStaff, and template supplies the
   * company lists for refreshcboCompID.
   */
  MRptIR56B rpt = new MRptIR56B();
  MTemplateMaintenance template = new MTemplateMaintenance();

  JPanel jPanel1 = new JPanel();
  JLabel lblCompany = new JLabel();
  JLabel lblCompanyName = new JLabel();
  JAslButton cmdPreview = new JAslButton();
  JAslButton cmdPrint = new JAslButton();
  JAslButton cmdExit = new JAslButton();
  XYLayout xYLayout1 = new XYLayout();
  JRadioButton byName = new JRadioButton();
  JRadioButton byHKID = new JRadioButton();
  JRadioButton byID = new JRadioButton();
  ButtonGroup buttonGroup1 = new ButtonGroup();

  private static FRptCTH instance = null;

  /**
   * Returns the existing frame while it is still visible. Once it is closed or hidden, a new frame
   * is built with the given company, so the arguments only take effect when a new frame is
   * created. The method is synchronized, so two concurrent calls cannot both create a frame.
   */
  public synchronized static FRptCTH getInstance(String strCompanyId, String strCompanyName) {
    if (instance == null || !instance.isVisible()) {
      instance = new FRptCTH(strCompanyId, strCompanyName);
    }
    return instance;
  }
  
  public FRptCTH(String strCompanyId, String strCompanyName) {
    super("Report of Contribution History", false, true); //not resizable, closable
    CompanyId = strCompanyId;
    try {
      // jbInit must run first: jbInitChgLang overwrites the button, label and radio texts that
      // jbInit sets, and the fonts it applies cover the panel jbInit has filled.
      jbInit();
      jbInitChgLang();

      lblCompanyName.setText(strCompanyName);
      String currentDir = System.getProperty("user.dir");
      ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
      icon.getImage();
      this.setFrameIcon(WorkingEnvironment.iconInternalFrame);          

      Locale currentLocale  = new Locale("en", "US");
      DateFormatSymbols dfs = new DateFormatSymbols(currentLocale);
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", dfs);
      Date date = new Date();
      String strTemp= formatter.format(date);
      String currentYear = strTemp.substring(0,4);

      // Each newly constructed frame adds itself to the desktop, so callers need no separate add
      // step. Any exception above goes to the catch below, and the frame may then be left partly
      // built.
      WorkingEnvironment.desktopPane.add(this, "South");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Returns false for both an empty table (count 0) and a failed query (-1). In the failure case
   * the user first sees the database error dialog and then the no-data message.
   */
  boolean CheckHaveData(){

      int recordCount = CheckRecordExsitCTH();
      if (recordCount<1){
          String message = WorkingEnvironment.getResouceString("FRpt_Info_havaNoDataStr");
          int messageType = 1;
          JAslMessagePane.showMessageDialog(this, message);
          return false;
      }
      return true;
  }
  /**
   * Counts every row in Report_contibution_history, without filtering by company. It returns the
   * count, 0 when the query yields no row, and -1 on any exception. It opens its own connection
   * and does not use the myConn field.
   */
  public int  CheckRecordExsitCTH(){
      int rtn = 0;
      Connection myConn    = null;
      myConn = DBAccess.connect("");
      PreparedStatement prestmt = null;
      String strSql = "";
      try{
          strSql = "select count(*) as total  from Report_contibution_history";
          prestmt     = myConn.prepareStatement(strSql);
          rs = prestmt.executeQuery();
          if (rs!=null){
              if(rs.next()) {
                  rtn = rs.getInt("total");
                  if(0==rtn){
                     rtn=0;
                  }
                  rs.close();   
              }else{
                  rtn = 0;
              }
              prestmt.close(); 
          }
      }catch (Exception err){
          String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
          JAslMessagePane.showMessageDialog(null, strMessage);
          rtn = -1;
      }finally{
          // The finally block closes the connection and statement on both success and failure, so
          // each call releases what it opened.
          CommonFunction.CloseConnection(myConn, prestmt, null);
          prestmt = null;
          myConn = null;
      }
      return rtn;
      }
  /**
   * Loads company ids and names from the template maintenance object. A first id of -99 ends the
   * method early, leaving CompNameList unchanged.
   */
  void refreshcboCompID(){
      CompIdList = template.GetTemplateCompanyIdList();
      if(-99==CompIdList[0]) return;
      int length = CompIdList.length;
      CompNameList = template.GetTemplateCompanyNameList();
      for(int i=0;i<length;i++) {
          String strTemp = CompNameList[i];
      }
  }
  /**
   * The content pane uses no layout manager, so jPanel1 is placed by its explicit bounds. Inside
   * the panel, XYLayout positions each control at fixed x, y, width and height values.
   */
  private void jbInit() throws Exception {
    this.setMaximizable(false);
    this.getContentPane().setBackground(Color.white);
    this.setAlignmentY((float) 0.5);
    this.setDebugGraphicsOptions(0);
    this.getContentPane().setLayout(null);
    jPanel1.setLayout(xYLayout1);
    lblCompany.setRequestFocusEnabled(true);
    lblCompany.setText("Company name here:");
    lblCompanyName.setText("ABC Company Limited");
    cmdPreview.setActionCommand("jButton1");
    cmdPreview.setText("Preview");
    cmdPrint.setText("Print");
    cmdExit.setText("Exit");
    cmdExit.setMnemonic('X');
    cmdPrint.setMnemonic('P');
    cmdPreview.setMnemonic('V');
    cmdExit.addActionListener(new FRptCTH_cmdExit_actionAdapter(this));
    cmdPrint.addActionListener(new FRptCTH_cmdPrint_actionAdapter(this));
    cmdPreview.addActionListener(new FRptCTH_cmdPreview_actionAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setBounds(new Rectangle(2, 0, 433, 227));
    byName.setBackground(Color.white);
    // byName starts selected and all three buttons join buttonGroup1 below, so one sort option is
    // chosen before the user acts.
    byName.setSelected(true);
    byName.setText("By Name");
    byHKID.setBackground(Color.white);
    byHKID.setActionCommand("By HKID");
    byHKID.setText("By HKID");
    byID.setBackground(Color.white);
    byID.setText("By Staff ID");
    jPanel1.add(lblCompanyName, new XYConstraints(130, 8, 190, 43));
    jPanel1.add(lblCompany, new XYConstraints(27, 8, 130, 43));
    jPanel1.add(byID, new XYConstraints(32, 104, 239, 29));
    jPanel1.add(byHKID, new XYConstraints(32, 132, 235, 29));
    jPanel1.add(byName, new XYConstraints(32, 76, 241, 29));
    jPanel1.add(cmdExit, new XYConstraints(290, 194, 103, 33));
    jPanel1.add(cmdPreview, new XYConstraints(51, 194, 103, 33));
    jPanel1.add(cmdPrint, new XYConstraints(172, 194, 103, 33));


    JLabel sortBy = new JLabel();
    sortBy.setText(WorkingEnvironment.getResouceString("FRptCTH_lblSortby"));
    jPanel1.add(sortBy, new XYConstraints(27, 45, 110, 43));

    buttonGroup1.add(byName);
    buttonGroup1.add(byID);
    buttonGroup1.add(byHKID);


    getContentPane().add(jPanel1, null);
  }
  /**
   * Releases the shared pVeltelixVb object and clears the reference before closing this frame.
   */
  void cmdExit_actionPerformed(ActionEvent e) {
    if (WorkingEnvironment.pVeltelixVb != null) {
      WorkingEnvironment.pVeltelixVb.destroy();
      WorkingEnvironment.pVeltelixVb = null;
    }

    this.dispose();
  }
  void cboCompany_actionPerformed(ActionEvent e) {
  }
  void cboStaff_actionPerformed(ActionEvent e) {
  }
  /**
   * Fetches staff HKIDs for the company, then stops if the first entry is "-99". Otherwise it also
   * loads the matching name list.
   */
  void refreshcboStaff(int companyId){

    StaffHKIDList = rpt.GetIR56BStaffHKIDIdList(companyId);
    if(StaffHKIDList[0].equals("-99")) return;
    int length = StaffHKIDList.length;
    StaffNameList = rpt.GetIR56BStaffNameList(companyId);
    for(int i=0;i<=length-1;i++) {
      String strTemp = StaffNameList[i];
    }

  }
  /**
   * Writes str to para1 and a sort key (NAME, ID or HKID) to para2 of the report row with id
   * 'cth'. It returns 1 after a successful commit and -1 on any failure, and in the failure case
   * an error dialog has already been shown.
   */
  public int UpdateReportPara(String str){
    int rtn = -1;
    String[] date = new String[2];
    Connection myConn1 = DBAccess.connect("");
    PreparedStatement prestmt = null;

    try{
            String strSql = "";
            String strTemp = "";
            strSql = "Update report set para1 = ?,para2 = ? where   Report_Id = 'cth'";

            try {
                prestmt = myConn1.prepareStatement(strSql);
                prestmt.setString(1,str);

                // The checks are independent ifs, not else-ifs. With the button group only one is
                // true, so strTemp becomes exactly one key. If no button were selected, the key
                // would stay the empty string.
                if (byName.isSelected()) {
                    strTemp = "NAME";
                  }
                if (byID.isSelected()) {
                    strTemp = "ID";
                }
                if (byHKID.isSelected()) {
                    strTemp = "HKID";
                }
                prestmt.setString (2,strTemp);

                prestmt.executeUpdate();

                // The update is committed explicitly before the statement is closed. On failure
                // the inner catch rolls the transaction back instead.
                myConn1.commit();
                prestmt.close();
                rtn = 1;
            }catch (Exception err){
                myConn1.rollback();
                JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
                rtn = -1;
            }

    }catch(Exception e){
            // This outer handler is reached only when something in the inner catch, such as the
            // rollback, throws in turn.
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            rtn = -1;
    }finally{
            CommonFunction.CloseConnection(myConn1, prestmt, null);
            prestmt = null;
            myConn1 = null;
    }
    return rtn;
  }

  /**
   * Reloads every visible text from the resource bundle. Calling it again after a language change
   * refreshes the title, buttons, company label and radio options.
   */
  private void jbInitChgLang() throws Exception{
      CommonFunction.SetFrameFonts(jPanel1);
      String strTemp = WorkingEnvironment.getResouceString("FRptCTH_scrtitle");
      setTitle(strTemp);
      strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
      cmdExit.setText(strTemp);
      strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
      cmdPrint.setText(strTemp);
      strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
      cmdPreview.setText(strTemp);
      strTemp = WorkingEnvironment.getResouceString("FRpt_lblCompanyOnly");
      lblCompany.setText(strTemp);
      strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblPrintStaffStr");
      strTemp = WorkingEnvironment.getResouceString("FRpt_lblStaffStr");
      strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip1Str");
      strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip2Str");

      strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byNameStr");
      byName.setText(strTemp);
      strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byIDStr");
      byID.setText(strTemp);
      strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byHKIDStr");
      byHKID.setText(strTemp);
  }

  void cmdPreview_actionPerformed(ActionEvent e) {

      // The parameters are saved before the data check, so the report row holds the current
      // company and sort key even when the report is then skipped for lack of data.
      if (UpdateReportPara(this.CompanyId) < 0) {
          return;
      }


      //================= check data
      if(!CheckHaveData()) return;

      // Template paths are built from the working directory at click time. For example, with
      // user.dir set to /app and By Staff ID selected, the path becomes
      // /app/reports/jasper_report/cth_sort_by_id.jrxml.
      String currentDir = System.getProperty("user.dir");

      try {

          /* pass parameters to jasper report */
          Map parameter_map = new HashMap();

          /* pick the report file by the selected sort order */
          String report_file_name = "cth";
          // When neither byName nor byID is selected, the HKID template is used. This matches the
          // HKID key that UpdateReportPara stores for the third button.
          if (byName.isSelected()) {
              report_file_name = report_file_name + "_sort_by_name.jrxml";
          }
          else if (byID.isSelected()) {
              report_file_name = report_file_name + "_sort_by_id.jrxml";
          }
          else
              report_file_name = report_file_name + "_sort_by_hkid.jrxml";

          // The parameter map is passed empty. The report gets its company and sort order only
          // from the values UpdateReportPara saved in the database.
          Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name, parameter_map);
      }
      catch (Exception exception) {
          // Any failure in building or showing the report ends in a generic cannot-generate
          // dialog. The exception text goes to standard output only.
          String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
          int messageType = 1;
          JAslMessagePane.showMessageDialog(this, message);
          System.out.println(exception);

      }
  }

  /**
   * Follows the same steps as cmdPreview_actionPerformed: save parameters, check for data, choose
   * a template by sort order. The only difference is that it calls print_report instead of
   * preview_report.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {


        if (UpdateReportPara(this.CompanyId) < 0) {
            return;
        }


         //================= check data
         if(!CheckHaveData()) return;
      String currentDir = System.getProperty("user.dir");

      try {

          /* pass parameters to jasper report */
          Map parameter_map = new HashMap();

          /* pick the report file by the selected sort order */
          String report_file_name = "cth";
          if (byName.isSelected()) {
              report_file_name = report_file_name + "_sort_by_name.jrxml";
          }
          else if (byID.isSelected()) {
              report_file_name = report_file_name + "_sort_by_id.jrxml";
          }
          else
              report_file_name = report_file_name + "_sort_by_hkid.jrxml";

          // Uses the same working-directory path and the same empty parameter map as the preview,
          // so both produce the same report from the same saved parameters.
          Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name, parameter_map);
      }
      catch (Exception exception) {
          String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
          int messageType = 1;
          JAslMessagePane.showMessageDialog(this, message);
          System.out.println(exception);

      }



  }
}
