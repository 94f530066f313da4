/*
 * Lets the user pick a year, a company, a form type and a ticked set of staff, then preview or
 * print an IR56F report, or export the selected staff as an XML or fixed-width text submission
 * file. Preview and Print refill TMP_IR56F_HKID with the ticked HKIDs, check that each has IR56B
 * and IR56F rows, store parameters in the REPORT table and hand a report template to the report
 * generator. Generate runs genIR56F, which rebuilds VIEW_TRANSACTION and loads staff, the company
 * header, per-paycode income and IR56F/IR56B detail into Staff objects. It then writes the file
 * and, for XML, validates it against ir56f.xsd. Many steps share instance fields such as
 * companyId, staffHKID, financialYear, myConn, staffs and the header strings, so the order of
 * calls matters.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EStaffInfo;
import hk.com.calmelia.veltelix.entity.InfoFactory;
import hk.com.calmelia.veltelix.exception.XsdValidationErrorHandler;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslLabel;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslNumberDocument;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.mas.MTransactionNegativeValidation;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.reports.MGenIR56B;
import hk.com.calmelia.veltelix.reports.MGenIR56F;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Formatter;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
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
import java.text.DecimalFormat;
import java.text.NumberFormat;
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
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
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
 * The frame also listens to the ALL check box as its ItemListener, so ticking or unticking it sets
 * the state of every entry in the staff combo through itemStateChanged.
 */
public class FRptIR56F extends JInternalFrame implements ItemListener {
// variable declaration
    JPanel jPanel1 = new JPanel();
    JLabel lblYearEnded = new JLabel();
    JFormattedTextField txtYearEnded = new JFormattedTextField();
    JAslLabel lblTip = new JAslLabel();
    /**
     * Amount field, hidden by jbInit. Its text is checked by isOutOfLimit, then passed on as
     * strMoney to the REPORT row and to the report parameter adddate1.
     */
    JTextField txtTip = new JTextField(new JAslNumberDocument(9, 2),
                                       "",
                                       9);
    JAslButton cmdExit = new JAslButton();
    JAslButton cmdPrint = new JAslButton();
    JAslButton cmdPreview = new JAslButton();
    JAslButton cmdGenerate = new JAslButton();
    JCheckBox chkSelectAll = new JCheckBox();
    JLabel lblCompany = new JLabel();
    JComboBox cboCompany = new JComboBox();
    JLabel lblStaff = new JLabel();
    JComboBox cboStaff = new JComboBox();
    
    /**
     * Starts as the shared WorkingEnvironment connection. genIR56F closes whatever is held here,
     * opens its own connection and closes that in its finally block. loadStaff, loadcompany,
     * loadIncome, loadPaycode, loadIR56F and checkIR56F all read this field, so they only have an
     * open connection while genIR56F is running.
     */
    Connection myConn = null;
    /**
     * Result set shared by checkRecordExsit56F and countReportPDFOfIR56F. Other methods declare
     * their own local rs, which hides this one.
     */
    ResultSet rs = null;
    /**
     * Set from the company combo's selected index. cmdGenerate also parses it again from the combo
     * text before generating the file.
     */
    int companyId;
    /**
     * Comma-joined HKIDs of the ticked staff, rebuilt by each button handler before checkHaveData
     * and the report steps run; split(",") turns it back into the array those methods need.
     */
    String staffHKID = null;
    String Year = null;
    
    /**
     * Copied from the year field in cmdGenerate; updateGenReportPara, genIR56F and loadStaff read
     * it to build dates such as year+"0331".
     */
    String financialYear; 
    /**
     * compIdList and compNameList are parallel arrays, so combo index i shows compIdList[i]
     * followed by compNameList[i].
     */
    int[] compIdList; 
    String[] compNameList; 
    String [] staffNameList;
    String [] staffHKIDList;
    
    int clickTimes = 0;
    
    /**
     * Supplies the financial date range for a year and the staff lists used by checkHaveData,
     * updateReportPara and refreshcboStaff.
     */
    MRptIR56B rpt = new MRptIR56B();
    MTemplateMaintenance template = new MTemplateMaintenance();
    
    XYLayout xYLayout1 = new XYLayout();
    JLabel lblFormType = new JLabel();
    JComboBox cboFormType = new JComboBox();
    
    /**
     * Padding pieces: bank10 is ten spaces, bank100 one hundred, bank1000 one thousand, and zero20
     * is twenty zeros. Fixed-width fields are made by appending padding and cutting with
     * substring, so ("AB"+bank10).substring(0,5) gives "AB   " and (zero20+"42") cut to its last
     * five characters gives "00042".
     */
    String bank10 = "          ";
    String bank100 = bank10 + bank10 + bank10 + bank10 + bank10 + bank10 + bank10 + bank10 + bank10 + bank10;
    String bank1000 = bank100 + bank100 + bank100 + bank100 + bank100 + bank100 + bank100 + bank100 + bank100 + bank100;
    String zero20 = "00000000000000000000";
    /**
     * Staff objects filled by loadStaff inside genIR56F; loadcompany reads its length for the
     * record count in the text header, so loadStaff has to run first.
     */
    Object[] staffs = null;
    /**
     * Paycode list cached by loadPaycode the first time merge needs it. Nothing in this class
     * resets it, so later runs reuse the first list loaded by this frame.
     */
    Object[] paycode = null;
        
    /**
     * Header pieces of the text file's first row and of the XML header, filled to fixed widths by
     * loadcompany and joined in genIR56F and printIR56F.
     */
    String section = "";
    String ern;
    String yearReturn;
    String submissionDate;
    String batchNo = "00001";
    String noRecordinBatch;
    String Filter1;
    String employerName;
    String designation;
    String nameOfSigner;
    String batchTotal;
    String originalBatchTotal;
    String Filter2;
    
    /**
     * periodStartDate and periodEndDate are yyyyMMdd strings. genIR56F and printIR56F recompute
     * them per staff and join them into periodDate.
     */
    String finDate;
    String periodDate;
    String periodStartDate;
    String periodEndDate;
        
    /**
     * K1 to K3 hold GOV_TYPE labels cut or padded to 35 characters by loadPaycode; fullK1 to
     * fullK3 keep the uncut text. printIR56F writes K1, K2 and K3 in front of income items 10, 11
     * and 12.
     */
    String K1 = "";
    String K2 = "";
    String K3 = "";
    String fullK1 = "";
    String fullK2 = "";
    String fullK3 = "";
    /**
     * Path picked in the save dialog of cmdGenerate; genIR56F writes the export here and validates
     * or renames the same path.
     */
    String filePath = "";
    /**
     * Opened by the text branch of genIR56F and written by printIR56F for each staff row, then
     * closed once all rows are out.
     */
    PrintWriter printWriter = null;
    /**
     * beginYear and endYear are yyyy-MM-dd strings from getRptfinancialDate2, used for income
     * periods and passed to the control sheet frame.
     */
    String beginYear;
    String endYear;
    
    String HKID;
    /**
     * Reset at the start of genIR56F and raised once per staff written; cmdGenerate shows it in
     * the success message.
     */
    int	totalExport = 0;
    
    /**
     * Errors gathered during XSD validation of the XML export; a non-empty list makes genIR56F
     * return null and show them.
     */
    ArrayList validationErrors;
    
    MRptIR56B mRptIR56B = new MRptIR56B();
    /**
     * Built with cmdExit; after a failed generation cmdGenerate calls its setFocuse with
     * cmdGenerate.
     */
    final TravPolicyGC policyA = new TravPolicyGC(cmdExit);

    private static FRptIR56F instance = null;
    /**
     * Returns the current frame only while it is still visible. After dispose or hiding, isVisible
     * is false and a new frame is built. The method is synchronized, so concurrent callers cannot
     * create two frames at once.
     */
    public static synchronized FRptIR56F getInstance() {
        if (instance == null || (!instance.isVisible())) {
            instance = new FRptIR56F();
        }
        return instance;
    }

    // Construct the frame
    public FRptIR56F() {
        // Not resizable or maximizable, but closable and iconifiable. jbInitChgLang later replaces
        // this title with a resource string.
        super("I.R.56F",
              false, //resizable
              true, //closable
              false, //maximizable
              true);//iconifiable

        // Every setup step shares this one try, so an exception prints its trace and skips the
        // remaining steps, including adding the frame to the desktop.
        try {
            // jbInit has to run first because jbInitChgLang sets text on the components it creates
            // and applies frame fonts to the filled panel.
            jbInit();
            jbInitChgLang();

            myConn = WorkingEnvironment.conn;

            // Fills the company combo and sets companyId from the selected entry before any staff
            // list is needed.
            refreshcboCompID();

            setMinimumSize(new Dimension(400, 200));
            String sbCurrentDir = System.getProperty("user.dir");
            ImageIcon icon = new ImageIcon(FMain.class.
                                           getResource("beaIcon.jpg"));
            icon.getImage();
            setFrameIcon(WorkingEnvironment.iconInternalFrame);
          
            // Formats today with US date symbols as yyyy-MM-dd and keeps the first four
            // characters, so the year field opens on the current calendar year and replaces the
            // sample year set in jbInit.
            DateFormatSymbols dateformatsymbols = new DateFormatSymbols(new
                    Locale("en", "US"));
            SimpleDateFormat simpledateformat = new SimpleDateFormat(
                    "yyyy-MM-dd", dateformatsymbols);
            Date date = new Date();
            String strTemp = simpledateformat.format(date); 
            String strDateFrom = strTemp.substring(0,4);
            txtYearEnded.setText(strDateFrom);

        // Reloads the staff list whenever the year field's committed value changes.
        // refreshcboStaff filters staff by that year's date range, so a stale list would show the
        // wrong people.
        PropertyChangeListener l = new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt) {
                int index = cboCompany.getSelectedIndex();
                if (-1 == index) return;
                companyId = compIdList[index];
                refreshcboStaff(companyId);
            }
        };
        // Listens to the "value" property only, which a formatted text field changes when an edit
        // is committed, not on every keystroke.
        txtYearEnded.addPropertyChangeListener("value", l);
        
        // Form types come from a comma-separated resource string. Index 0 leaves para7 empty in
        // updateReportPara, and in the XML export indexes 0, 1 and 2 become O, A and R.
        String[] formTypeList = WorkingEnvironment.getResouceString("FRptIR56F_cboFormTypeList").split(",");
        cboFormType.removeAllItems();
        for (int i=0; i<formTypeList.length; i++) 
            cboFormType.addItem(formTypeList[i]);
            // Adds the frame to the shared desktop pane with the "South" constraint as the last
            // setup step.
            WorkingEnvironment.desktopPane.add(this, "South");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Precondition: staffHKID must already hold the comma-joined selection, because it is split
     * here for the existence check. Returns false after showing a message when the year gives no
     * date range or when any selected HKID lacks an IR56B or IR56F row.
     */
    boolean checkHaveData() {
    	
        String[] date = new String[2];
        date = rpt.GetRptfinancialDate2(txtYearEnded.getText());
        FRptIR56F.missConfig recordCount = checkRecordExsit56F(companyId, staffHKID.split(","));
        if (date[0] == null || date[1] == null ||
            recordCount.missIR56B.size() > 0 || recordCount.missIR56F.size() > 0) {
            String message = WorkingEnvironment.getResouceString("FRptIR56F_Info_havaNoDataStr");
            // Lists the missing HKIDs per table, separated by commas. For example, missing IR56B
            // rows for A and B add "\n IR56B:A, B" to the message.
            if (recordCount.missIR56B.size() > 0)
            {
            	message += "\n IR56B:";
            	for (int i=0; i<recordCount.missIR56B.size(); i++)
            	{
            		message += recordCount.missIR56B.get(i);
            		if (i<recordCount.missIR56B.size()-1)
            		{
            			message += ", ";
            		}
            	}
            }
            if (recordCount.missIR56F.size() > 0)
            {
            	message += "\n IR56F:";
            	for (int i=0; i<recordCount.missIR56F.size(); i++)
            	{
            		message += recordCount.missIR56F.get(i);
            		if (i<recordCount.missIR56F.size()-1)
            		{
            			message += ", ";
            		}
            	}
            }
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return false;
        }
        return true;
    }
    
    /**
     * Result holder for checkRecordExsit56F: one list of HKIDs without an IR56F row and one
     * without an IR56B row. Both stay null until a query succeeds.
     */
    public class missConfig
    {
    	ArrayList missIR56F;
    	ArrayList missIR56B;
    }
    
    /**
     * Uses two left joins so every requested staff row comes back even when ir56b or ir56f has no
     * match. A null join column marks that table as missing. A staff with more than one matching
     * row in a joined table appears once per row, so the same HKID can be listed more than once.
     */
    public missConfig checkRecordExsit56F(int intCompanyId, String[] strStaffHKID) {
        PreparedStatement prestmt = null;
        Connection myConn = DBAccess.connect("");
        ArrayList missIR56F = new ArrayList() ;
        ArrayList missIR56B = new ArrayList();
        missConfig rtn = new missConfig();
        try {
            // Callers pass at least one HKID. The IN list gets one "?," per entry and the last
            // comma is cut, so three HKIDs give "in(?,?,?) ".
            String strSql = "SELECT ";
            strSql += "staff_info.staff_hkid AS main," ;
            strSql += "ir56b.staff_hkid AS ir56b_hkid," ; 
            strSql += "ir56f.staff_hkid AS ir56f_hkid " ; 
            strSql += "FROM " ; 
            strSql += "((staff_info " ; 
            strSql += "LEFT JOIN " ; 
            strSql += "ir56b " ; 
            strSql += "ON " ; 
            strSql += "(staff_info.staff_hkid= ir56b.staff_hkid AND ir56b.company_id=staff_info.company_id))" ; 
            strSql += "LEFT JOIN " ; 
            strSql += "ir56f " ; 
            strSql += "ON " ; 
            strSql += "(staff_info.staff_hkid =ir56f.staff_hkid AND ir56f.company_id=staff_info.company_id))" ; 
            strSql += "WHERE " ; 
            strSql += "staff_info.COMPANY_ID = ? "; 
            strSql += "and staff_info.staff_hkid in(";
            for(int i=0; i<strStaffHKID.length; i++){
                strSql += "?,";
            }
            
            strSql = strSql.substring(0,strSql.length()-1);
            
            strSql += ") ";
            
            prestmt = myConn.prepareStatement(strSql);
            // Parameter 1 is the company; the HKIDs fill parameters 2 to n+1, hence the offset of
            // 2 in the loop.
            prestmt.setInt(1, intCompanyId);
            for(int i=2 ; i < strStaffHKID.length+2 ;i++){
                prestmt.setString(i, strStaffHKID[i-2]);
            }
            // Stored in the shared rs field rather than a local variable.
            rs = prestmt.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                	String main = rs.getString("main");
                	String ir56b_hkid = rs.getString("ir56b_hkid");
                	String ir56f_hkid = rs.getString("ir56f_hkid");
                	
                	// A null column means the left join found no row in that table for this staff.
                	if (ir56f_hkid == null)
               		{
                		missIR56F.add(main);
                	}
                	if (ir56b_hkid == null)
                	{
                		missIR56B.add(main);
                	}
                }
                rtn.missIR56B = missIR56B;
                rtn.missIR56F = missIR56F;
                rs.close();
                prestmt.close();
            }
        }
        catch (Exception err) {
            err.printStackTrace();
            String strMessage =
                WorkingEnvironment.getResouceString("FRptIR56F_Info_Errorindatabase") + ": " +
                err.toString();
            JAslMessagePane.showMessageDialog(null, strMessage);
            // On any database error the message is shown and null is returned instead of a partly
            // filled holder.
            rtn = null;

        }
        finally {
            // The connection opened at the top is closed here on both success and failure.
            CommonFunction.CloseConnection(myConn, prestmt, null);
            prestmt = null;
            myConn = null;
        }
        return rtn;
    }

    /**
     * A first id of -99 is treated as a case with no companies: the combo stays empty and
     * staffHKID is set to "-99". Otherwise each item is "id name", a format cmdGenerate relies on
     * when it cuts the id before the first space.
     */
    void refreshcboCompID() {
        compIdList = template.GetTemplateCompanyIdListPayroll();
        if(-99 == compIdList[0]){
            staffHKID = "-99";
        } else {
            int length = compIdList.length;
            compNameList = template.GetTemplateCompanyNameListPayroll();
            cboCompany.removeAllItems();
            for (int i = 0; i < length; i++) {
                String strTemp = Integer.toString(compIdList[i], 10) + " " +
                                 compNameList[i];
                cboCompany.addItem(strTemp);
            }
            companyId = compIdList[cboCompany.getSelectedIndex()];
        }
    }

    /**
     * The content pane uses absolute positioning, and the panel uses XYLayout with fixed
     * coordinates. The Print button, the tip label and the amount field start hidden.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(null);
        jPanel1.setLayout(xYLayout1);
        lblYearEnded.setText("Year ended");
        txtYearEnded.setText("2023");// sample year
        lblTip.setText(WorkingEnvironment.getResouceString("FRptIR56F_lblTipr"));
        lblTip.setVisible(false);
        txtTip.setText("");
        txtTip.setHorizontalAlignment(JTextField.LEFT);
        txtTip.setVisible(false);
        cmdExit.setText("Exit");
        // Each button forwards its click through an adapter class to the matching
        // *_actionPerformed method of this frame.
        cmdExit.addActionListener(new FRptIR56F_cmdExit_actionAdapter(this));

        cmdPrint.setText("Print");
        cmdPrint.setVisible(false);
        cmdPrint.addActionListener(new FRptIR56F_cmdPrint_actionAdapter(this));

        cmdPreview.setText("Preview");
        cmdPreview.addActionListener(new FRptIR56F_cmdPreview_actionAdapter(this));

        cmdExit.setMnemonic('X');

        cmdPrint.setMnemonic('P');

        cmdPreview.setMnemonic('V');

        cmdGenerate.setMnemonic('G');
        cmdGenerate.addActionListener(new FRptIR56F_cmdGenerate_actionAdapter(this));

        lblCompany.setText("Company Name");
        cboCompany.setBackground(Color.white);
        cboStaff.setBackground(Color.white);
        cboFormType.setBackground(Color.white);
        cboCompany.addActionListener(new FRptIR56F_cboCompany_actionAdapter(this));

        lblStaff.setText("Staff Name");
        // This listener is attached to the combo created by the field initialiser. initcboStaff
        // then swaps in a new combo with its own listener and renderer, and only that new combo is
        // placed on the panel.
        cboStaff.addActionListener(new FRptIR56F_cboStaff_actionAdapter(this));
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle(5, 5, 515, 270));
          getContentPane().setBackground(Color.white);
        chkSelectAll.setBackground(Color.white);

      chkSelectAll.setFont(new Font("Dialog", 1, 12));
      chkSelectAll.setAlignmentX((float) 0.0);
      chkSelectAll.setText("ALL");
      // Registering the listener before setSelected(true) makes itemStateChanged fire now, while
      // cboStaff is still the empty initial combo, so no entry is marked.
      chkSelectAll.addItemListener(this);
      chkSelectAll.setSelected(true);
      chkSelectAll.setRequestFocusEnabled(true);
      // Has to run before cboStaff is added to the panel below, otherwise the old combo without
      // the check renderer would be shown.
      initcboStaff();
        jPanel1.add(lblTip, new XYConstraints(17, 94, 400, 46));
        getContentPane().add(jPanel1, null); 
        jPanel1.add(txtTip, new XYConstraints(160, 137, 175, 27));
        jPanel1.add(lblYearEnded, new XYConstraints(24, 20, 140, 19));
        jPanel1.add(txtYearEnded, new XYConstraints(165, 16, 87, 29));
        jPanel1.add(lblCompany, new XYConstraints(24, 100, 140, 19));
        jPanel1.add(cboCompany, new XYConstraints(165, 96, 250, 29));
        jPanel1.add(lblFormType, new XYConstraints(24, 60, 140, 19));
        jPanel1.add(lblStaff, new XYConstraints(24, 140, 140, 19));
        jPanel1.add(cboFormType, new XYConstraints(165, 56, 250, 29));
        jPanel1.add(cboStaff, new XYConstraints(165, 136, 250, 29));
        jPanel1.add(chkSelectAll,  new XYConstraints(420, 136, 100, 29));
        jPanel1.add(cmdPreview, new XYConstraints(37, 185, 89, 33));

        jPanel1.add(cmdPrint, new XYConstraints(128, 185, 89, 33));
        jPanel1.add(cmdGenerate, new XYConstraints(202, 185, 89, 33));
        jPanel1.add(cmdExit, new XYConstraints(367, 185, 89, 33));

    }

  /**
   * Destroys and clears the shared pVeltelixVb object if one exists, then disposes the frame.
   * After dispose, getInstance builds a fresh frame on the next call.
   */
  void cmdExit_actionPerformed(ActionEvent e) {
    if (WorkingEnvironment.pVeltelixVb != null) {
      WorkingEnvironment.pVeltelixVb.destroy();
      WorkingEnvironment.pVeltelixVb = null;
    }
    dispose();
  }

    /**
     * Ticks ALL again before the staff list is rebuilt. Ticking ALL marks the old entries, and
     * refreshcboStaff then sets its own start state on the new entries.
     */
    void cboCompany_actionPerformed(ActionEvent e) {
        chkSelectAll.setSelected(true);
        int index = cboCompany.getSelectedIndex();
        
        if (-1 == index) return;
        companyId = compIdList[index];
 
        refreshcboStaff(companyId);
        if(clickTimes > 0 ){
            clickTimes = 0;
        }
    }
    
    /**
     * Every action event on the staff combo flips the tick of the selected entry and mirrors it on
     * the renderer's check box, so picking an entry toggles it. The cast requires that
     * initcboStaff installed a CheckComboRenderer.
     */
    void cboStaff_actionPerformed(ActionEvent e) {
        JComboBox cb = (JComboBox)e.getSource();        
        CheckComboStore store = (CheckComboStore)cb.getSelectedItem();
        CheckComboRenderer ccr = (CheckComboRenderer)cb.getRenderer();
        
        System.out.println(store.hkid);
        boolean state = store.state;
        store.state = !state;
        ccr.checkBox.setSelected(store.state);
        
        if(clickTimes > 0 ){
            clickTimes = 0;
        }        
    }
    
    /**
     * Builds the staff entries from the staff InfoFactory returns for the company and the year's
     * financial date range, each ticked. An empty result gives one unticked blank entry, and a
     * null result gives one ticked blank entry.
     */
    void refreshcboStaff(int companyId) {
        staffHKIDList = rpt.GetIR56BStaffHKIDIdList(companyId);
        if (staffHKIDList[0].equals("-99")) {
        }
        staffNameList = rpt.GetIR56BStaffNameList(companyId);
        InfoFactory publicInfo = new InfoFactory();
        publicInfo.getStaffInfo(companyId);
        
        String year3 = txtYearEnded.getText();
        // The date range comes from the year field's text, so changing the year changes which
        // staff are listed.
        String[] date3 = mRptIR56B.GetRptfinancialDate2(year3);

        ArrayList objLeftedStaffList = publicInfo.getLeftedStaffInfo(companyId, date3[0], date3[1]);
        CheckComboStore[] stores = null;
        if (objLeftedStaffList != null)          
	        {
	        	if (objLeftedStaffList.size()== 0)
	        	{
	        		stores = new CheckComboStore[1];
	        		stores[0] = new CheckComboStore(-1, Boolean.FALSE, "", "");
	        	}
	        	else
	        	{
	            stores = new CheckComboStore[objLeftedStaffList.size()];
	            for (int i=0; i<objLeftedStaffList.size(); i++)
	            {
	            	EStaffInfo eStaffInfo = (EStaffInfo)objLeftedStaffList.get(i);
	            	// The entry index, the name shown and the HKID are kept in each store; the
	            	// HKID is what the button handlers collect.
	            	stores[i] = new CheckComboStore(i, Boolean.TRUE, eStaffInfo.getStaffName(), eStaffInfo.getStaffHKID());
	            }	
	        	}
        } else
        {
        	stores = new CheckComboStore[1];
    		stores[0] = new CheckComboStore(-1, Boolean.TRUE, "", "");
        }
        
        // Replacing the model drops all previous ticks; revalidate and repaint make the combo show
        // the new list at once.
        cboStaff.setModel(new DefaultComboBoxModel(stores));
        cboStaff.revalidate();
        cboStaff.repaint();
    }
    
    /**
     * Writes the report parameters for the 'ir56f' REPORT row: para1 HKID, para2 and para3 the
     * period, para4 and para5 the amount, para6 the company id, para7 the form type text. Returns
     * 1 on success or -1 after a message.
     */
    public int updateReportPara(int intCompanyID, String[] strStaffHKIDList, String strYear, String strMoney) {
	    int rtn = -1;
        String[] date = new String[2];
		Connection myConn = DBAccess.connect("");
        PreparedStatement prestmt = null;
 		date = rpt.GetRptfinancialDate2(strYear);
 		try{
	        String selectDate = "SELECT DOE , DATE_LEFT FROM STAFF_INFO WHERE COMPANY_ID = ?  AND STAFF_HKID in (";
	        for(int i=0 ; i<strStaffHKIDList.length ; i++){
                selectDate += "?,";
            }
	        // Same placeholder building as the existence check: one "?," per HKID with the last
	        // comma cut.
	        selectDate = selectDate.substring(0,selectDate.length()-1);
	        selectDate += ") ";
	        
	        PreparedStatement prepareStatement = null;
	        prepareStatement = myConn.prepareStatement(selectDate);
	        prepareStatement.setInt(1, intCompanyID);
	        for(int i=2 ; i < strStaffHKIDList.length+2 ;i++){
	        	prepareStatement.setString(i, strStaffHKIDList[i-2]);
	        }
	        ResultSet resultSet = prepareStatement.executeQuery();
	        java.sql.Date doe = null;
	        java.sql.Date dateLeft = null;
	        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	        // The period is fixed to 1 April of the year before through 31 March of the given
	        // year, and these values replace the range from GetRptfinancialDate2. A non-numeric
	        // year throws here and ends in the outer catch with -1.
	        java.sql.Date employmentYear = new java.sql.Date(formatter.parse(strYear+"-03-31").getTime());
	        java.sql.Date employmentBeginYear = new java.sql.Date(formatter.parse(Integer.parseInt(strYear)-1+"-04-01").getTime());
	        if(resultSet.next()){
	        	doe = resultSet.getDate(1);
	        	dateLeft = resultSet.getDate(2);
	        }
	        resultSet.close();
	        prepareStatement.close();
	       
	        date[0] = employmentBeginYear+"";
	        date[1] = employmentYear+"";
	
	        // Auto-commit is off, so each HKID's update is committed alone. A failure rolls back
	        // only that update and the loop moves on to the next HKID.
	        myConn.setAutoCommit(false);
	        
	        for (int i = 0; i < strStaffHKIDList.length; i++) {
	            String strSql =
	                "Update report set para1 = ?,para2 = ?,para3 = ? ,para4 = ?,para5=? ,para6=? ,para7=? where   Report_Id = 'ir56f'";
	            try {
	                prestmt = myConn.prepareStatement(strSql);
	                prestmt.setString(1, strStaffHKIDList[i]);
	                prestmt.setString(2, date[0]);
	                prestmt.setString(3, date[1]);
	                // The amount is rounded to a whole number with the "#########" pattern, which
	                // uses half-even rounding and no grouping: "1234.56" becomes "1235" and "2.5"
	                // becomes "2". An empty amount is stored as an empty string.
	                if(!strMoney.equals("")){
	                    double tmp = Double.parseDouble(strMoney);
	                    NumberFormat fm = new DecimalFormat("#########");
	                    strMoney = fm.format(tmp);
	                    
	                }
	                prestmt.setString(4, strMoney);
	                prestmt.setString(5, strMoney);
	                
	                prestmt.setString(6, Integer.toString(intCompanyID));
	                
	                // Index 0 of the form type combo stores an empty para7; any other choice
	                // stores its displayed text.
	                if(cboFormType.getSelectedIndex() == 0){
	                	prestmt.setString(7, "");
	                }else{
	                	prestmt.setString(7, cboFormType.getSelectedItem().toString());
	                }
	
	                prestmt.executeUpdate();
	                myConn.commit();
	            }
	            catch (Exception err) {
	                err.printStackTrace();
	                myConn.rollback();
	                JAslMessagePane.showMessageDialog(null,
	                    WorkingEnvironment.getResouceString("FRptIR56F_Info_Errorindatabase"));
	            }
	        }
	        prestmt.close();
        }
		catch (Exception e) {
			e.printStackTrace();
            String message =
                WorkingEnvironment.getResouceString("FRptIR56F_Info_CannotGenErrStr");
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
     * Returns the number of distinct STAFF_HKID values in tmp1_56f, or 0 when the query fails. The
     * print path shows this count in its success message.
     */
    public int countReportPDFOfIR56F() {
        Connection connection = DBAccess.connect("");
        PreparedStatement prestmt = null;
        int rtn = 0;

        String sql = "SELECT Count(*) AS count FROM  (select distinct tmp1_56f.`STAFF_HKID` from tmp1_56f );";
        try {
            prestmt = connection.prepareStatement(sql);
            rs = prestmt.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    rtn = rs.getInt("count");
                }
                rs.close();
                prestmt.close();
            }
        }catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            CommonFunction.CloseConnection(connection, prestmt, null);
        }
        return rtn;
    }

    /**
     * Replaces the hard-coded captions from jbInit with resource strings and applies the frame
     * fonts to every component in jPanel1.
     */
    private void jbInitChgLang() throws Exception {
        CommonFunction.SetFrameFonts(jPanel1);
        String strTemp =
            WorkingEnvironment.getResouceString("FRptIR56F_titleStr");
        setTitle(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptIR56F_ExitStr");
        cmdExit.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptIR56F_PrintStr");
        cmdPrint.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptIR56F_PreviewStr");
        cmdPreview.setText(strTemp);
        strTemp =
            WorkingEnvironment.getResouceString("FRptIR56F_GenerateStr");
        cmdGenerate.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRptIR56F_lblCompanyStr");
        lblCompany.setText(strTemp);
        strTemp =
            WorkingEnvironment.getResouceString("FRptIR56F_lblYearEndedStr");
        lblYearEnded.setText(strTemp);
        strTemp =
            WorkingEnvironment.getResouceString("FRptIR56E_lblPrintStaffStr");

        strTemp = WorkingEnvironment.getResouceString("FRpt_lblStaffStr");
        lblStaff.setText(strTemp);

        strTemp =
            WorkingEnvironment.getResouceString("FRptIR56E_lblTip1Str");

        strTemp =
            WorkingEnvironment.getResouceString("FRptIR56E_lblTip2Str");

        strTemp =
            WorkingEnvironment.getResouceString("FRptIR56F_lblTipr");
        lblTip.setText(strTemp);

        strTemp =
            WorkingEnvironment.getResouceString("FRptIR56F_lblFormTypeStr");
        lblFormType.setText(strTemp);
        
      strTemp = WorkingEnvironment.getResouceString("FRptIR56F_chkSelectAll");
      chkSelectAll.setText(strTemp);
    }
    
    /**
     * A blank amount passes. Otherwise the value is rounded half-even to a whole number and
     * compared with 999999999, so "999999999.4" passes while "999999999.6" rounds to 1000000000
     * and is over the limit. Text that is not a number throws NumberFormatException to the caller.
     */
    boolean isOutOfLimit(String strTemp) {
    	if(strTemp.trim().equals(""))
    	{
    		return false;
    	}
    	double temp;
    	temp = Double.parseDouble(strTemp.trim());
    	NumberFormat formatter = new DecimalFormat("#########");
    	strTemp = formatter.format(temp);
    	temp = Double.parseDouble(strTemp);
    	if(temp > 999999999)
    	{
    		return true;
    	}
        return false;
    }
    
    /**
     * Starts the staff combo with one unticked blank entry and the check renderer that the action
     * handlers and itemStateChanged cast to.
     */
    void initcboStaff(){
        CheckComboStore[] stores = new CheckComboStore[1];
        stores[0] = new CheckComboStore(-1, Boolean.FALSE, "", "");
        cboStaff = new JComboBox(stores);
        cboStaff.setRenderer(new CheckComboRenderer());
        cboStaff.addActionListener(new FRptIR56F_cboStaff_actionAdapter(this));
        cboStaff.setEditable(false);
        cboStaff.setBackground(Color.white);
    }
    
    /**
     * Order of checks: amount limit, at least one ticked staff, refill of the temp HKID table and
     * staffHKID, year and company present, data existence, report parameters, negative-value
     * confirmation. Only then is report data prepared and the preview opened.
     */
    void cmdPreview_actionPerformed(ActionEvent e) {
        if(isOutOfLimit(txtTip.getText()))
        {
        	   String message =
	                    WorkingEnvironment.getResouceString("FRptIR56F_Info_Too_Large");
	                int messageType = JOptionPane.INFORMATION_MESSAGE;
	                JAslMessagePane.showMessageDialog(this, message);
	                txtTip.requestFocus();        
            return;
        }
        
        Vector hkidList = new Vector();
        // Collects the HKIDs whose stores are ticked; the renderer is read but the tick state
        // comes only from each store.
        for( int i = 0; i < cboStaff.getItemCount(); i ++ ){
            CheckComboStore store = (CheckComboStore)cboStaff.getItemAt(i);
            CheckComboRenderer ccr = (CheckComboRenderer)cboStaff.getRenderer();
            boolean state = store.state;
            if( state ){
                hkidList.add( store.hkid );
                System.out.println("Added: " + store.hkid);
            }
        }
        
        // check if staff list is empty
        System.out.println("hkidList.size:" + hkidList.size());
        if(hkidList.size() != 0){
        }else{
            String message = WorkingEnvironment.getResouceString("FRpt_MustSelectStaffStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return;
        }
         
        staffHKID = "";
                
         Connection conn = null;
         PreparedStatement preDeleteStat = null;
         PreparedStatement preStat = null;
         try{
         	 conn = DBAccess.connect("");
         	 // TMP_IR56F_HKID is emptied and then refilled, so it holds exactly the current
         	 // selection. Each insert uses its own statement, which is closed at once.
         	 preDeleteStat = conn.prepareStatement("delete from TMP_IR56F_HKID");
         	 preDeleteStat.execute();
	         for( int i = 0; i < hkidList.size(); i ++ ){
	         	preStat = conn.prepareStatement("insert into TMP_IR56F_HKID values (?) ");
	         	preStat.setString(1, (String)hkidList.get(i));
	         	preStat.execute();
	         	preStat.close();
	         	this.staffHKID += hkidList.get(i) + ",";
	         }
	         // Cuts the trailing comma, so "A,B," becomes "A,B". Each close in the finally block
	         // has its own try, so one failing close does not skip the others.
	         staffHKID = staffHKID.substring(0, staffHKID.length()-1);
         }
         catch(Exception ex){
         	ex.printStackTrace();
         }
         finally{
         	  try{
         	   preDeleteStat.close();
         	  }
         	  catch(Exception ignore){
         	  	
         	  }
         	  try{
         	   preStat.close();
         	  }
         	  catch(Exception ignore){
         	  	
         	  }
         	  try{
         	  	conn.close();
         	  }
         	  catch(Exception ignore){
         	  	
         	  }
         }
        
        String Year = txtYearEnded.getText();
        // companyId below 1 counts as no company chosen, and so does an empty year.
        if (Year.equals("") ||companyId<1) {
            String message =
                WorkingEnvironment.getResouceString("FRptIR56F_EmptyField");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return;
        }

        if (!checkHaveData()) {
            return;
        }

        String strMoney = txtTip.getText().trim();
        this.updateReportPara(compIdList[cboCompany.getSelectedIndex()], staffHKID.split(","), Year, strMoney); 
        
        MRptIR56B mRptIR56B = new MRptIR56B();
        final String[] date = mRptIR56B.GetRptfinancialDate2(Year);
		MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
		// Checks IR56 items for the selected staff over the year's date range. A non-empty result
		// asks for confirmation, and answering No cancels the preview.
		Vector errorMessage = mTransactionNegativeValidation.checkIR56Item(date, companyId, this.staffHKID);
		if(errorMessage.size() > 0) {
			// The print path passes 1 instead of 2 to setPrintEnabled before its own confirmation
			// dialog.
			JAslOptionPane.setPrintEnabled(2);
			if(JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckSingleIR56FP"), WorkingEnvironment.getResouceString("Information_Message")) == JAslOptionPane.NO_OPTION) {
				return;
			}
		}
        
        String currentDir = System.getProperty("user.dir");
		
        try {
        	MStaffInfo mStaffInfo = new MStaffInfo();
        	// Reads the first selected staff's row, where positions 10 and 11 hold the join and
        	// leave dates. Unlike the print path, the period passed to prepare_ir56f here stays
        	// the full year.
        	Vector staff_data_row = mStaffInfo.get_staff_data_row(""+companyId, "", "", staffHKID.split(",")[0]);
        	java.sql.Date join_date = (java.sql.Date)staff_data_row.get(10);// join date
        	java.sql.Date left_date = (java.sql.Date)staff_data_row.get(11);// leave date
        	// The period runs from (year-1)-04-01 to year-03-31. java.sql.Date.valueOf needs that
        	// yyyy-mm-dd shape, so a non-numeric year throws and reaches the catch message.
        	java.sql.Date start_date = java.sql.Date.valueOf((Integer.parseInt(Year)-1)+"-04-01");
        	java.sql.Date end_date = java.sql.Date.valueOf(Year+"-03-31");
			
			// Generate Data
			if (Report_Data_Generater.prepare_ir56f("", start_date, end_date, Year, ""))
			{
				Map parameter_map = new HashMap();
				// Parameters
				if( ! strMoney.equals("") && strMoney != null){
		            // adddate1 is only set when an amount was typed. new Double parses the text,
		            // so a non-number ends in the catch message.
		            parameter_map.put("adddate1", new Double(strMoney));
		        }
				
				String report_file_name = "";
				// The template name gets a "ch_" prefix when isInCHN is true, so two templates,
				// ir56f.jrxml and ch_ir56f.jrxml, must sit under reports/jasper_report in the
				// working directory.
				if (WorkingEnvironment.isInCHN()==true)	report_file_name += "ch_";
				report_file_name += "ir56f";
				
				// Preview report
				Jasper_Report_Generater.preview_report(currentDir+"/reports/jasper_report/"+report_file_name+".jrxml", parameter_map);
			}
		}
		catch(Exception exception)
		{
			String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			System.out.println(exception);
		}     
    }

    /**
     * Same steps as preview but in a different order. The temp table is refilled before the amount
     * check, the negative-value check runs before updateReportPara, and the report period is
     * narrowed to the first staff's employment dates.
     */
    void cmdPrint_actionPerformed(ActionEvent e) {
    	Vector hkidList = new Vector();
        for( int i = 0; i < cboStaff.getItemCount(); i ++ ){
            CheckComboStore store = (CheckComboStore)cboStaff.getItemAt(i);
            CheckComboRenderer ccr = (CheckComboRenderer)cboStaff.getRenderer();
            boolean state = store.state;
            if( state ){
                hkidList.add( store.hkid );
                System.out.println("Added: " + store.hkid);
            }
        }
        
        System.out.println("hkidList.size:" + hkidList.size());
        if(hkidList.size() != 0){
        }else{
        	// check if staff list is empty
            String message = WorkingEnvironment.getResouceString("FRpt_MustSelectStaffStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return;
        }
         
        staffHKID = "";
                
         Connection conn = null;
         PreparedStatement preDeleteStat = null;
         PreparedStatement preStat = null;
         try{
         	 conn = DBAccess.connect("");
         	 preDeleteStat = conn.prepareStatement("delete from TMP_IR56F_HKID");
         	 preDeleteStat.execute();
	         for( int i = 0; i < hkidList.size(); i ++ ){
	         	preStat = conn.prepareStatement("insert into TMP_IR56F_HKID values (?) ");
	         	preStat.setString(1, (String)hkidList.get(i));
	         	preStat.execute();
	         	preStat.close();
	         	this.staffHKID += hkidList.get(i) + ",";
	         }
	         staffHKID = staffHKID.substring(0, staffHKID.length()-1);
         }
         catch(Exception ex){
         	ex.printStackTrace();
         }
         finally{
         	  try{
         	   preDeleteStat.close();
         	  }
         	  catch(Exception ignore){
         	  	
         	  }
         	  try{
         	   preStat.close();
         	  }
         	  catch(Exception ignore){
         	  	
         	  }
         	  try{
         	  	conn.close();
         	  }
         	  catch(Exception ignore){
         	  	
         	  }
         }
        if(isOutOfLimit(txtTip.getText()))
        {
	        String message =
	            WorkingEnvironment.getResouceString("FRptIR56F_Info_Too_Large");
	        int messageType = JOptionPane.INFORMATION_MESSAGE;
	        JAslMessagePane.showMessageDialog(this, message);
	        txtTip.requestFocus();      
	        return;
	    }
        
        String Year = txtYearEnded.getText();
        // Also refuses an empty staffHKID, which happens when the temp table refill failed before
        // any HKID was appended.
        if (Year.equals("") || companyId<1 || staffHKID.equals("")) {
            String message =
                WorkingEnvironment.getResouceString("FRptIR56F_EmptyField");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return;
        }
        
        if (!checkHaveData()) {
            return;
        }
        
        MRptIR56B mRptIR56B = new MRptIR56B();
        final String[] date = mRptIR56B.GetRptfinancialDate2(Year);
		MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
		Vector errorMessage = mTransactionNegativeValidation.checkIR56Item(date, companyId, this.staffHKID);
		if(errorMessage.size() > 0) {
			JAslOptionPane.setPrintEnabled(1);
			if(JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckSingleIR56F"), WorkingEnvironment.getResouceString("Information_Message")) == JAslOptionPane.NO_OPTION) {
				return;
			}
		}

		String strMoney = txtTip.getText().trim();
        this.updateReportPara(compIdList[cboCompany.getSelectedIndex()], staffHKID.split(","), Year, strMoney);
        String currentDir = System.getProperty("user.dir");
        try {
        	MStaffInfo mStaffInfo = new MStaffInfo();
        	Vector staff_data_row = mStaffInfo.get_staff_data_row(""+companyId, "", "", staffHKID.split(",")[0]);
        	java.sql.Date join_date = (java.sql.Date)staff_data_row.get(10);// join date
        	java.sql.Date left_date = (java.sql.Date)staff_data_row.get(11);// leave date
        	java.sql.Date start_date = java.sql.Date.valueOf((Integer.parseInt(Year)-1)+"-04-01");
        	java.sql.Date end_date = java.sql.Date.valueOf(Year+"-03-31");
        	// narrow the period to the employment dates inside the year
        	if (join_date!=null && start_date.before(join_date) && end_date.after(join_date))
        		start_date = join_date;
			if (left_date!=null && start_date.before(left_date) && end_date.after(left_date))
				end_date = left_date;
			
			// Generate Data
			if (Report_Data_Generater.prepare_ir56f("", start_date, end_date, Year, ""))
			{
				Map parameter_map = new HashMap();
				// Parameters
				if( ! strMoney.equals("") && strMoney != null){
		            parameter_map.put("adddate1", new Double(strMoney));
		        }
				
				String report_file_name = "";
				if (WorkingEnvironment.isInCHN()==true)	report_file_name += "ch_";
				report_file_name += "ir56f";
				
				// Print report
				Jasper_Report_Generater.print_report(currentDir+"/reports/jasper_report/"+report_file_name+".jrxml", parameter_map);
				String msg = "";
				String temp1 = WorkingEnvironment.getResouceString("FRptIR56F_msgSuccess1");
				String temp2 = WorkingEnvironment.getResouceString("FRptIR56F_msgSuccess2");
				// Counts distinct HKIDs in tmp1_56f for the success message. The Chinese layout
				// joins the two resource parts without the spaces used otherwise.
				int count = countReportPDFOfIR56F();
                if (WorkingEnvironment.isInCHN()) {
                    msg = temp1 + count + temp2;
                } else {
                    msg = temp1+ " " + count + " " + temp2;
                }
                JAslMessagePane.showMessageDialog(null, msg);
					
			}
		}
		catch(Exception exception)
		{
			String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			System.out.println(exception);
		}     
    }
    
	/**
	 * Order: year length, staff selection (which also refills the temp table and staffHKID), year
	 * and company present, data existence, save dialog, report parameters, company-wide
	 * negative-value check, then generation and the follow-up reports.
	 */
	void cmdGenerate_actionPerformed(ActionEvent e) {
		if (!validData()) {
			return;
		}
		Vector hkidList = new Vector();
		if (!checkStaffList(hkidList)) {
			return;
		}

		if (txtYearEnded.getText().trim().equals("")) {
			JAslMessagePane.showMessageDialog(this, WorkingEnvironment
					.getResouceString("FGenAllIR56B_Info_input_year"));
			txtYearEnded.requestFocus();
			return;
		}

		if (cboCompany.getSelectedIndex() == -1) {
			JAslMessagePane.showMessageDialog(this, WorkingEnvironment
					.getResouceString("FGenAllIR56B_Info_input_Company"));
			cboCompany.requestFocus();

			return;
		}

		// Check Data
		if (!checkHaveData()) {
			return;
		}

		// variable is used in generating txt file or xml file
		// true: xml file
		// false: txt file
		boolean ir56f_xml_flag = WorkingEnvironment.get_ir56f_xml_flag();

		String ir56f_file_extension = "txt";
		if (ir56f_xml_flag == true) {
			ir56f_file_extension = "xml";
		}

		Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		setCursor(WaitCursor);

		// Shows only directories and files ending in .txt, or .xml when XML output is chosen; the
		// all-files filter is turned off below.
		javax.swing.filechooser.FileFilter filter = new javax.swing.filechooser.FileFilter() {

			public boolean accept(File f) {
				return f.isDirectory()
						|| f.getName().toLowerCase().endsWith(".txt");
			}

			public String getDescription() {
				return "(*.txt)";
			}
		};

		if (ir56f_xml_flag == true) {
			filter = new javax.swing.filechooser.FileFilter() {

				public boolean accept(File f) {
					return f.isDirectory()
							|| f.getName().toLowerCase().endsWith(".xml");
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

		// Proposes IR56F.txt or IR56F.xml in the chooser's default directory.
		File files = new File(fileChooser.getFileSystemView()
				.getDefaultDirectory().getPath()
				+ File.separator + "IR56F." + ir56f_file_extension);

		if (fileChooser == null) {
			fileChooser = new JAslFileChooser();
			javax.swing.filechooser.FileFilter filter1 = new javax.swing.filechooser.FileFilter() {

				public boolean accept(File f) {
					return f.isDirectory()
							|| f.getName().toLowerCase().endsWith(".txt");
				}

				public String getDescription() {
					return "file(*.txt)";
				}
			};

			if (ir56f_xml_flag == true) {
				filter1 = new javax.swing.filechooser.FileFilter() {

					public boolean accept(File f) {
						return f.isDirectory()
								|| f.getName().toLowerCase().endsWith(".xml");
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
			// The export path is kept in a field because genIR56F writes to it and validates it
			// later without a parameter.
			this.filePath = file.getPath();
			// Items are "id name", so the id is the text before the first space: "12 Some Co"
			// gives companyId 12.
			String temp = (String) this.cboCompany.getSelectedItem();
			int blkIdx = temp.indexOf(" ");
			temp = temp.substring(0, blkIdx).trim();
			this.companyId = Integer.parseInt(temp);

			this.financialYear = this.txtYearEnded.getText();
			// Must run before genIR56F, because loadStaff's query reads para1, para2 and para3 of
			// the 'gen_ir56f' REPORT row written here.
			this.updateGenReportPara();

			MGenIR56B mGenIR56B = new MGenIR56B();
			final java.sql.Date[] date = mGenIR56B.getDate(Integer
					.parseInt(this.financialYear));

			MTransactionNegativeValidation mTransactionNegativeValidation = new MTransactionNegativeValidation();
			Vector errorMessage = null;

			// Checks the whole company with an empty HKID argument. Any problem opens a notice
			// table and skips generation.
			errorMessage = mTransactionNegativeValidation.checkIR56BItem(
					this.companyId, "");

			if (errorMessage.size() > 0) {

				// Builds an HTML header row with name, staff id and HKID headings and puts it
				// first, so the notice shows headings above the rows returned by the check.
				String error_header = "";
				error_header += "<tr>";
				error_header += "<td>"
						+ WorkingEnvironment
								.getResouceString("MTransactionNegativeValidationCheckStaffNameHeader")
						+ "</td>";
				error_header += "<td>"
						+ WorkingEnvironment
								.getResouceString("MTransactionNegativeValidationCheckStaffIDHeader")
						+ "</td>";
				error_header += "<td>"
						+ WorkingEnvironment
								.getResouceString("MTransactionNegativeValidationCheckStaffHKIDHeader")
						+ "</td>";
				error_header += "</tr>";

				errorMessage.add(0, error_header);

				FTransactionMaintenanceNotice fTransactionMaintenanceNotice = new FTransactionMaintenanceNotice(
						WorkingEnvironment.fMain, WorkingEnvironment
								.getResouceString("Information_Message"),
						true, errorMessage, "I", null);
				fTransactionMaintenanceNotice.loadErrorMessage(errorMessage);
				fTransactionMaintenanceNotice.show();

			} else {
				// genIR56F returns "" on success, null when it has already shown validation
				// errors, and a message text otherwise.
				String msg = this.genIR56F();
				if (msg != null && msg.equals("")) {
					MGenIR56F mGenIR56F = new MGenIR56F();
					// After a successful export, the IR56F report parameters and all-report data
					// are refreshed for the year's dates. A control sheet frame then opens for the
					// first ticked HKID.
					mGenIR56F.updateReportParaIR56F(String
							.valueOf(this.companyId), date[0], date[1]);
					mGenIR56F.genIR56FAllReport("", date[0], date[1],
							this.companyId);

					HKID = (String) hkidList.get(0);
					FRptGenIR56F_ControlSheet rpt = new FRptGenIR56F_ControlSheet(
							this.companyId, this.financialYear, beginYear,
							endYear, HKID);
					rpt.setLocation(0, 0);
					rpt.setSize(450, 300);
					rpt.setVisible(true);

					String temp1 = WorkingEnvironment
							.getResouceString("FRptIR56F_msgSuccess1");
					String temp2 = WorkingEnvironment
							.getResouceString("FRptIR56F_msgSuccess2");
					if (WorkingEnvironment.isInCHN()) {
						// totalExport counts the staff written by genIR56F; the Chinese layout
						// joins the parts without spaces.
						msg = temp1 + totalExport + temp2;
					} else {
						msg = temp1 + " " + totalExport + " " + temp2;
					}
					JAslMessagePane.showMessageDialog(null, msg);
				} else {
					try {
						JAslMessagePane.showMessageDialog(null, msg);
						this.policyA.setFocuse(this.cmdGenerate);
					} catch (Exception ee) {
					}
			}
			}
		}
		// The wait cursor set before the dialog is cleared on every path that reaches here,
		// whether or not the dialog was approved.
		setCursor(Cursor.getDefaultCursor());
	}

    /**
     * Only the length is checked; a non-numeric four-character value passes here and fails later
     * where the year is parsed as a number.
     */
    boolean validData() {
        String strTemp = txtYearEnded.getText();
        int length = strTemp.length();
        if (length != 4) {
            String message =
                WorkingEnvironment.getResouceString("FRptIR56B_Info_NotCorrectYearStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return false;
        }
        return true;
    }
    
    /**
     * Fills the caller's hkidList with the ticked HKIDs and returns false with a message if none
     * are ticked. Otherwise it refills TMP_IR56F_HKID and staffHKID. It returns true even when
     * that database work fails, since the failure is only printed.
     */
    private boolean checkStaffList(Vector hkidList){
        for( int i = 0; i < cboStaff.getItemCount(); i ++ ){
            CheckComboStore store = (CheckComboStore)cboStaff.getItemAt(i);
            CheckComboRenderer ccr = (CheckComboRenderer)cboStaff.getRenderer();
            boolean state = store.state;
            if( state ){
                hkidList.add( store.hkid );
                System.out.println("Added: " + store.hkid);
            }
        }
        
        // check if staff list is empty
        System.out.println("hkidList.size:" + hkidList.size());
        
        if(hkidList.size() != 0){
        }else{
            String message = WorkingEnvironment.getResouceString("FRpt_MustSelectStaffStr");
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            JAslMessagePane.showMessageDialog(this, message);
            return false;
        }
    	Connection conn = null;
        PreparedStatement preDeleteStat = null;
        PreparedStatement preStat = null;
        try{
	        	 conn = DBAccess.connect("");
	        	 preDeleteStat = conn.prepareStatement("delete from TMP_IR56F_HKID");
	        	 preDeleteStat.execute();
	        	 this.staffHKID = "";
		         for( int i = 0; i < hkidList.size(); i ++ ){
		         	preStat = conn.prepareStatement("insert into TMP_IR56F_HKID values (?) ");
		         	preStat.setString(1, (String)hkidList.get(i));
		         	preStat.execute();
		         	preStat.close();
		         	this.staffHKID += hkidList.get(i) + ",";
		         }
		         staffHKID = staffHKID.substring(0, staffHKID.length()-1);
	         }
	         catch(Exception ex){
	         	ex.printStackTrace();
	         }
	         finally{
	         	  try{
	         	   preDeleteStat.close();
	         	  }
	         	  catch(Exception ignore){
	         	  	
	         	  }
	         	  try{
	         	   preStat.close();
	         	  }
	         	  catch(Exception ignore){
	         	  	
	         	  }
	         	  try{
	         	  	conn.close();
	         	  }
	         	  catch(Exception ignore){
	         	  	
	         	  }
	         }
    	return true;
    }

    /**
     * Returns true when CAL_VIEW_TRANSACTION has at least one row for the current company;
     * otherwise it shows a message and returns false, and any exception also gives false.
     */
    private boolean checkTransaction() {
    try {
            Connection connectionForViewTransaction =
                DBAccess.connect("");

            String viewTransactionCount =
                "SELECT COUNT(*) FROM CAL_VIEW_TRANSACTION WHERE COMPANY_ID=?";
            PreparedStatement preparedStatement =
                connectionForViewTransaction.prepareStatement(viewTransactionCount);
            preparedStatement.setInt(1, this.companyId);
            ResultSet resultSetForViewTransaction =
                preparedStatement.executeQuery();
            int count = 0;
            if (resultSetForViewTransaction.next()) {
                count = resultSetForViewTransaction.getInt(1);
            }
            if (count != 0) {
                return true;
            }
            else {
                JAslMessagePane.showMessageDialog(this,
                                                  WorkingEnvironment.getResouceString("FGenAllIR56B_No_record"));

                return false;
            }
        }
        catch (Exception err) {
            err.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the export file for the current company, year and path. The staff load, company
     * header, income and IR56F detail all use the fresh connection opened here. The result is ""
     * on success, null when errors were shown in a dialog, or a message for the caller to display.
     */
    public String genIR56F() {
    	totalExport = 0;
    	
    	String rtn = "";
    	String[] pa = null;
    	Vector errContainerVec = null;

    	// Any connection left in myConn, including the one copied from WorkingEnvironment at
    	// construction, is closed before a fresh one is opened for the load methods.
    	if (this.myConn != null) {
    		try {
        		this.myConn.close();
        		this.myConn = null;
        	}
        	catch (Exception e2) {
        		e2.printStackTrace();
        	}
    	}
    	this.myConn = DBAccess.connect("");

    	try {
        	// Sets the beginYear and endYear fields that the period checks and printIR56F read
        	// later.
        	pa = this.getRptfinancialDate2(this.financialYear);
        	this.beginYear = pa[0];
        	this.endYear = pa[1];
        	if (!checkIR56F()) {
        	}
        	
			String yearEnd = this.txtYearEnded.getText();

    		if(errContainerVec != null && errContainerVec.size() > 0){
				WorkingEnvironment.errorMessageReport = 4;
				int errContainerValue = this.insertErrorContainer(errContainerVec);
				
				if (errContainerValue > 0) {
					FTransactionCheckingErrorContainer fTransactionCheckingErrorContainer = new FTransactionCheckingErrorContainer(WorkingEnvironment.fMain, 
					WorkingEnvironment.getResouceString("Information_Message"), 
					false, 
					errContainerVec,
					"B");
					fTransactionCheckingErrorContainer.loadErrorMessage(errContainerVec);
					fTransactionCheckingErrorContainer.show();
	        	}
    			rtn = null;
    		}else{
	    		String ss1  = beginYear.replaceAll("-", "").trim() + " - " + endYear.replaceAll("-", "");
	    		// Reorders each yyyy-MM-dd bound into ddMMyyyy and joins them with "-". loadIncome
	    		// stores this string as element 1 of every income vector it builds.
	    		String ss = beginYear.substring(8, 10)+beginYear.substring(5, 7)+beginYear.substring(0, 4) + "-" + endYear.substring(8, 10)+endYear.substring(5, 7)+endYear.substring(0, 4);
	    		double sumAmount = 0.0;
		    	// refresh VIEW_TRANSACTION from CAL_VIEW_TRANSACTION_56F
		    		Connection connUpdatePara = DBAccess.connect("");
			        PreparedStatement preparedStatement = null;
			        // clean up view_transaction table
			        preparedStatement = connUpdatePara.prepareStatement("DELETE FROM VIEW_TRANSACTION");
			        preparedStatement.executeUpdate();
			        connUpdatePara.commit();
			        System.out.println("Clearup VIEW_TRANSACTION");
			        // insert into view_transaction table
			        preparedStatement = connUpdatePara.prepareStatement("INSERT INTO VIEW_TRANSACTION " +
			        							"SELECT * FROM CAL_VIEW_TRANSACTION_56F");
			        preparedStatement.executeUpdate();
			        connUpdatePara.commit();
			        System.out.println("INSERT VIEW_TRANSACTION");
				preparedStatement.close();
				connUpdatePara.close();
		        // Pauses the calling thread for five seconds after the refill and before the staff
		        // are loaded.
		        Thread.sleep(5000);
			    	// loadStaff has to run before loadcompany, because loadcompany uses
			    	// staffs.length for the record count in the text header.
			    	staffs = loadStaff();
		    		this.loadcompany(this.companyId);
		    	    Staff aST;
		    	    // Every loaded staff, ticked or not, gets income and IR56F detail. A staff
		    	    // with no joined IR56F/IR56B row stops the whole export before any file is
		    	    // written, and the returned message has "xxxxxxxx" replaced by that staff's
		    	    // padded HKID.
		    	    for (int i = 0; i < staffs.length; i++) {
		    			aST = (Staff)staffs[i];
		    			
		    			this.loadIncome(ss, aST);
		    			
		    			// load IR56B/IR56F configuration detail
		    			this.loadIR56F(aST);
		    			
		    			sumAmount = sumAmount + aST.dblsum;
		    			
		    			if (aST.IRB == null) {
		    				String s = WorkingEnvironment.getResouceString("FGenAllIR56F_gen_missing_ir56bf_config");
		    				rtn = s.replaceAll("xxxxxxxx", aST.HKID);
		    				return rtn;
		    			}
		    			
		    			// add IR56F other payment into sumAmount
		    			String otherPaymentAmt = (String) ((Vector) aST.IRB[0]).elementAt(4);
	    				if (otherPaymentAmt == null || otherPaymentAmt.equals("")){
	    					otherPaymentAmt = "0";
	    				}
	    				sumAmount = sumAmount + Double.parseDouble(otherPaymentAmt);
		    	    }
			    	// batchTotal keeps the last 11 digits of the floored sum, zero-padded, so
			    	// 12345.67 becomes "00000012345". originalBatchTotal keeps the same number
			    	// unpadded.
			    	String temp = zero20+Long.toString((long)Math.floor(sumAmount));
			    	originalBatchTotal = ""+Long.toString((long)Math.floor(sumAmount));
			    	batchTotal = temp.substring(temp.length()-11, temp.length());
		// variable is used in generating txt file or xml file
		// true: xml file
		// false: txt file
		boolean ir56f_xml_flag = WorkingEnvironment.get_ir56f_xml_flag();
			    	if (ir56f_xml_flag == true){
			    		// The XML header counts and totals are kept separately, because only
			    		// ticked staff are written in this branch.
			    		int noRecordinBatch2 = 0;
			    		long originalBatchTotal2 = 0;
			    		// create a document
						
						// create a factory object
						DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
						
						// tell the parser to take namespaces into account
						documentBuilderFactory.setNamespaceAware(true);
						
						// create the document builder based on the factory
						DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
						
						// create an empty document based on the documentBuilder
						Document document = documentBuilder.newDocument();
						
						// create the root element of the document
						Element ir56fElement = document.createElement("IR56F");
						
						// Add xsi attribute
						ir56fElement.setAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
						
						// The schema location attribute is set in the XML Schema instance
						// namespace and names ir56f.xsd with no target namespace.
						ir56fElement.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "xsi:noNamespaceSchemaLocation", "ir56f.xsd");
						
						// make the "ir56f" element as the root element
						document.appendChild(ir56fElement);
						
						// create "Section" element
						Element sectionElement = document.createElement("Section");
						sectionElement.appendChild(document.createTextNode(section));
						ir56fElement.appendChild(sectionElement);
						
						// create "ERN" element
						Element ernElement = document.createElement("ERN");
						// ERN falls back to "0" when empty; loadcompany normally sets it to eight
						// zero-padded digits.
						if(ern != null && !ern.equals("")){
							ernElement.appendChild(document.createTextNode(ern));
						}else{
							ernElement.appendChild(document.createTextNode("0"));
						}
						ir56fElement.appendChild(ernElement);
						
						// create "SubDate" element
						Element subDateElement = document.createElement("SubDate");
						if(submissionDate != null && !submissionDate.equals("")){
							subDateElement.appendChild(document.createTextNode(submissionDate));
						}else{
							subDateElement.appendChild(document.createTextNode("0"));
						}
						ir56fElement.appendChild(subDateElement);
						
						// create "ErName" element
						Element erNameElement = document.createElement("ErName");
						// Leading and trailing whitespace is stripped with two regular
						// expressions, removing the padding that fillSpaces added in loadcompany.
						// The same trim is used for most text fields below.
						erNameElement.appendChild(document.createTextNode(employerName.replaceAll("^\\s+","").replaceAll("\\s+$","")));
						ir56fElement.appendChild(erNameElement);
						
						// create "NAME_OF_SIGNER" element
						Element nameOfSignerElement = document.createElement("NAME_OF_SIGNER");
						nameOfSignerElement.appendChild(document.createTextNode(nameOfSigner.replaceAll("^\\s+","").replaceAll("\\s+$","")));
						ir56fElement.appendChild(nameOfSignerElement);
						
						// create "Designation" element
						Element designationElement = document.createElement("Designation");
						designationElement.appendChild(document.createTextNode(designation.replaceAll("^\\s+","").replaceAll("\\s+$","")));
						ir56fElement.appendChild(designationElement);
						
						// create "NoRecordBatch" element, filled in after the staff loop
						Element noRecordBatchElement = document.createElement("NoRecordBatch");
						ir56fElement.appendChild(noRecordBatchElement);
						
						// create "TotIncomeBatch" element, filled in after the staff loop
						Element totalIncomeBatchElement = document.createElement("TotIncomeBatch");
						ir56fElement.appendChild(totalIncomeBatchElement);
						
						// create "IR56VER" element
						Element ir56verElement = document.createElement("IR56VER");
						ir56verElement.appendChild(document.createTextNode("F0001"));
						ir56fElement.appendChild(ir56verElement);
						
						// Both tag arrays follow the index of staff.income, where merge has
						// already joined items 2 and 3. Index 13 is null, so an income entry at
						// that position writes no period or amount element.
						String[] periodTagNameArray = {
								"PerOfSalary",
								"PerOfLeavePay",
								"PerOfDirectorFee",
								"PerOfCommFee",
								"PerOfBonus",
								"PerOfBpEtc",
								"PerOfPayRetire",
								"PerOfSalTaxPaid",
								"PerOfEduBen",
								"PerOfGainShareOption",
								"PerOfOtherRAP1",
								"PerOfOtherRAP2",
								"PerOfOtherRAP3",
								null
								
							};
						
						String[] amountTagNameArray = {
								"AmtOfSalary",
								"AmtOfLeavePay",
								"AmtOfDirectorFee",
								"AmtOfCommFee",
								"AmtOfBonus",
								"AmtOfBpEtc",
								"AmtOfPayRetire",
								"AmtOfSalTaxPaid",
								"AmtOfEduBen",
								"AmtOfGainShareOption",
								"AmtOfOtherRAP1",
								"AmtOfOtherRAP2",
								"AmtOfOtherRAP3",
								null
								
							};
						
						// Collects the ticked HKIDs again so that only those staff are written to
						// the XML.
						Vector hkidList = new Vector();
				        for( int i = 0; i < cboStaff.getItemCount(); i ++ ){
				            CheckComboStore store = (CheckComboStore)cboStaff.getItemAt(i);
				            CheckComboRenderer ccr = (CheckComboRenderer)cboStaff.getRenderer();
				            boolean state = store.state;
				            if( state ){
				                hkidList.add( store.hkid );
				                System.out.println("Added: " + store.hkid);
				            }
				        }
						
						// for loop all staff
						Staff staff;
				    	for (int i=0; i<staffs.length; i++)
						{
							staff = (Staff)staffs[i];
				    	    // The match uses stID, the STAFF_HKID value as read from the database,
				    	    // not the HKID field with brackets removed.
				    	    if(hkidList.contains(staff.stID)){
				    			noRecordinBatch2++;
				    			Element employeeElement = document.createElement("Employee");
				    			ir56fElement.appendChild(employeeElement);
				    			
				    			// SheetNo is the staff's row number from loadStaff, zero-padded to
				    			// six digits, so entry 7 gives "000007". Numbering runs over every
				    			// loaded staff, so unticked staff leave gaps.
				    			String sheetNoText = zero20 + Integer.toString(staff.entry);
				    			sheetNoText = sheetNoText.substring(sheetNoText.length()-6, sheetNoText.length());
				    			Element sheetNoElement = document.createElement("SheetNo");
				    			if(sheetNoText != null && !sheetNoText.equals("")){
				    				sheetNoElement.appendChild(document.createTextNode(sheetNoText));
				    			}else{
				    				sheetNoElement.appendChild(document.createTextNode("0"));
				    			}
				    			employeeElement.appendChild(sheetNoElement);
				    			
				    			Element hkidElement = document.createElement("HKID");
				    			// HKID is empty when a passport country is present, because
				    			// loadStaff then moves the HKID into the passport field.
				    			hkidElement.appendChild(document.createTextNode(staff.HKID.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(hkidElement);
				    			
				    			// Combo indexes 0, 1 and 2 map to O, A and R; any other index
				    			// writes an empty TypeOfForm.
				    			String form_type = (String) cboFormType.getSelectedItem();
				    			int form_index = cboFormType.getSelectedIndex();
				    			String form_temp = "";
				    			if(form_index == 0) form_temp = "O";
				    			else if(form_index == 1) form_temp = "A";
				    			else if(form_index == 2) form_temp = "R";
				    			Element typeOfFormElement = document.createElement("TypeOfForm");
				    			typeOfFormElement.appendChild(document.createTextNode(form_temp.toUpperCase()));
				    			employeeElement.appendChild(typeOfFormElement);
				    	    	
				    			Element surnameElement = document.createElement("Surname");
				    			surnameElement.appendChild(document.createTextNode(staff.surname.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(surnameElement);
				    			
				    			Element givenNameElement = document.createElement("GivenName");
				    			givenNameElement.appendChild(document.createTextNode(staff.otherName.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(givenNameElement);
				    	    	
				    			Element nameInChineseElement = document.createElement("NameInChinese");
				    			nameInChineseElement.appendChild(document.createTextNode(staff.chineseName.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(nameInChineseElement);
				    			
				    			Element sexElement = document.createElement("Sex");
				    			sexElement.appendChild(document.createTextNode(staff.sex));
				    			employeeElement.appendChild(sexElement);
				    	    	
				    			Element maritalStatusElement = document.createElement("MaritalStatus");
				    			// maritalStatus holds one character from loadStaff: "2" for M, a
				    			// space for "*", otherwise "1".
				    			if(staff.maritalStatus != null && !staff.maritalStatus.equals("")){
				    				maritalStatusElement.appendChild(document.createTextNode(staff.maritalStatus));
				    			}else{
				    				maritalStatusElement.appendChild(document.createTextNode("0"));
				    			}
				    			employeeElement.appendChild(maritalStatusElement);
				    			
				    			Element ppNumElement = document.createElement("PpNum");
				    			// PpNum is the passport field padded to 40 characters. When a
				    			// passport country exists it holds HKID plus country, and after
				    			// trimming it is empty otherwise.
				    			ppNumElement.appendChild(document.createTextNode(staff.PSCountry.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(ppNumElement);
				    	    	
				    			Element spouseNameElement = document.createElement("SpouseName");
				    			spouseNameElement.appendChild(document.createTextNode(staff.spouseName.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(spouseNameElement);
				    			
				    			Element spouseHKIDElement = document.createElement("SpouseHKID");
				    			spouseHKIDElement.appendChild(document.createTextNode(staff.spouseHKID.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(spouseHKIDElement);
				    	    	
				    			Element spousePpNumElement = document.createElement("SpousePpNum");
				    			spousePpNumElement.appendChild(document.createTextNode(staff.spousePSCountry.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(spousePpNumElement);
				    			
				    			Element resAddrLine1Element = document.createElement("RES_ADDR_LINE1");
				    			resAddrLine1Element.appendChild(document.createTextNode(Formatter.toResAddr1(staff.addrFlat, staff.addrFloor, staff.addrBlock)));
				    			employeeElement.appendChild(resAddrLine1Element);
				    	    	
				    			Element resAddrLine2Element = document.createElement("RES_ADDR_LINE2");
				    			resAddrLine2Element.appendChild(document.createTextNode(Formatter.toResAddr2(staff.addrBuilding)));
				    			employeeElement.appendChild(resAddrLine2Element);
				    	    	
				    			Element resAddrLine3Element = document.createElement("RES_ADDR_LINE3");
				    			resAddrLine3Element.appendChild(document.createTextNode(Formatter.toResAddr3(staff.addrStreet, null)));
				    			employeeElement.appendChild(resAddrLine3Element);
				    	    	
				    			Element areaCodeResAddrElement = document.createElement("AreaCodeResAddr");
				    			areaCodeResAddrElement.appendChild(document.createTextNode(staff.area));
				    			employeeElement.appendChild(areaCodeResAddrElement);
				    			
				    			Element posAddrLine1Element = document.createElement("POS_ADDR_LINE1");
				    			// The correspondence lines were cut to 20 bytes by fillSpaces in
				    			// loadStaff and are trimmed here before output.
				    			posAddrLine1Element.appendChild(document.createTextNode(Formatter.trimSpace(staff.corrAddress1)));
				    			employeeElement.appendChild(posAddrLine1Element);
				    			
				    			Element posAddrLine2Element = document.createElement("POS_ADDR_LINE2");
				    			posAddrLine2Element.appendChild(document.createTextNode(Formatter.trimSpace(staff.corrAddress2)));
				    			employeeElement.appendChild(posAddrLine2Element);
				    	    	
				    			Element posAddrLine3Element = document.createElement("POS_ADDR_LINE3");
				    			posAddrLine3Element.appendChild(document.createTextNode(Formatter.trimSpace(staff.corrAddress3)));
				    			employeeElement.appendChild(posAddrLine3Element);
				    	    	
				    			Element posAddrAreaElement = document.createElement("POS_ADDR_AREA");
				    			posAddrAreaElement.appendChild(document.createTextNode(Formatter.trimSpace(staff.corrArea)));
				    			employeeElement.appendChild(posAddrAreaElement);
				    			
				    			Element capacityElement = document.createElement("Capacity");
				    			capacityElement.appendChild(document.createTextNode(staff.capacity.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(capacityElement);
				    			
				    			// Element 2 of the first IR56F row is the last character of the
				    			// cessation reason id, and element 3 is the cessation reason text,
				    			// cut to 40 bytes.
				    			String cessation_reason = (String) ((Vector) staff.IRB[0]).elementAt(2);
				    			String cessation_reason_other = (String) ((Vector) staff.IRB[0]).elementAt(3);
				    			
				    			// cessation date is capped at the financial year end
				    			Element cessationDateElement = document.createElement("CESSATION_DATE");
				    			// EedDate is always eight characters after loadStaff and never
				    			// later than year+"0331". A date before year-end is written as it
				    			// is; otherwise year+"0331" is written.
				    			if(staff.EedDate != null && !staff.EedDate.equals("")){
				    				Date endDate = new SimpleDateFormat("yyyyMMdd").parse(staff.EedDate.trim());
				    				Date financialEndDate = new SimpleDateFormat("yyyyMMdd").parse(financialYear +"0331");
				    				if(endDate.before(financialEndDate)){
				    					cessationDateElement.appendChild(document.createTextNode(staff.EedDate));
				    				}else{
				    					cessationDateElement.appendChild(document.createTextNode(financialYear +"0331"));
				    				}
				    				
				    			}
				    			else{
				    				cessationDateElement.appendChild(document.createTextNode(""));
				    			}
				    			employeeElement.appendChild(cessationDateElement);
				    			
				    			Element cessationReasonElement = document.createElement("CESSATION_REASON");
				    			if(cessation_reason != null && !cessation_reason.equals("")){
				    				cessationReasonElement.appendChild(document.createTextNode(cessation_reason));
				    			}else{
				    				cessationReasonElement.appendChild(document.createTextNode("0"));
				    			}
				    			employeeElement.appendChild(cessationReasonElement);
				    			
				    			Element cessationReasonOhterElement = document.createElement("CESSATION_REASON_OTHER");
				    			// The free-text reason is only filled when the reason code is "5";
				    			// the element is still written, empty, for any other code.
				    			if (cessation_reason.equals("5"))
				    			{
				    				cessationReasonOhterElement.appendChild(document.createTextNode(cessation_reason_other));
				    			}
				    			employeeElement.appendChild(cessationReasonOhterElement);
				    			
				    			Element rtnAssYrElement = document.createElement("RTN_ASS_YR");
				    			if (txtYearEnded.getText() != null && !txtYearEnded.getText().trim().equals("")){
				    				rtnAssYrElement.appendChild(document.createTextNode(txtYearEnded.getText()));
				    			}else{
				    				rtnAssYrElement.appendChild(document.createTextNode("0"));
				    			}
				    			employeeElement.appendChild(rtnAssYrElement);
				    			
				    			Element startDateOfEmpElement = document.createElement("StartDateOfEmp");
				    			if(staff.StarDate != null && !staff.StarDate.equals("")){
				    				startDateOfEmpElement.appendChild(document.createTextNode(staff.StarDate));
				    			}else{
				    				startDateOfEmpElement.appendChild(document.createTextNode("0"));
				    			}
				    			employeeElement.appendChild(startDateOfEmpElement);
				    			
				    			Element endDateOfEmpElement = document.createElement("EndDateOfEmp");
				    			if(staff.EedDate != null && !staff.EedDate.equals("")){
				    				endDateOfEmpElement.appendChild(document.createTextNode(staff.EedDate));
				    			}else{
				    				endDateOfEmpElement.appendChild(document.createTextNode("0"));
				    			}
				    			employeeElement.appendChild(endDateOfEmpElement);
				    	    	
				    			// for loop for income
				    			if (staff.income.length >= 14)
				    			{
				    				if (staff.StarDate.compareTo(beginYear.replaceAll("-", "").trim())>0)
				    					this.periodStartDate = staff.StarDate;
				    				else
				    					this.periodStartDate = beginYear.replaceAll("-", "").trim();
					    			
				    				if (staff.EedDate.compareTo(endYear.replaceAll("-", "").trim())<=0 && !staff.EedDate.trim().equals(""))
				    					this.periodEndDate= staff.EedDate;
				    				else
				    					this.periodEndDate = endYear.replaceAll("-", "").trim();
				    				
					    			this.periodDate = this.periodStartDate + "-" + this.periodEndDate;
				    				
					    			for (int j = 0; j < staff.income.length; j++) {
					    				// Each amount is floored to a whole number, so 1234.99
					    				// becomes 1234.
					    				long incomeAmt = (long)Math.floor(Double.parseDouble(""+staff.doubleIncome[j]));
					    				// Items 10, 11 and 12 get a NatureOtherRAP element first,
					    				// carrying fixed text only when the amount is above zero.
					    				if (j == 10) {
					    					Element natureOtherRAP1Element = document.createElement("NatureOtherRAP1");
					    					if (incomeAmt > 0) {
					    						natureOtherRAP1Element.appendChild(document.createTextNode("1st other rewards"));
					    					}
					    					employeeElement.appendChild(natureOtherRAP1Element);
					    				}
					    				if (j == 11) {
					    					Element natureOtherRAP2Element = document.createElement("NatureOtherRAP2");
					    					if (incomeAmt > 0) {
					    						natureOtherRAP2Element.appendChild(document.createTextNode("Housing allowance"));
					    					}
					    					employeeElement.appendChild(natureOtherRAP2Element);
					    				}
					    				if (j == 12) {
					    					Element natureOtherRAP3Element = document.createElement("NatureOtherRAP3");
					    					if (incomeAmt > 0) {
					    						natureOtherRAP3Element.appendChild(document.createTextNode("3rd other rewards"));
					    					}
					    					employeeElement.appendChild(natureOtherRAP3Element);
					    				}
					    				// The period text is only written for a positive amount,
					    				// but the amount element is always written, including 0.
					    				if (periodTagNameArray[j] != null) {
					    					Element periodElement = document.createElement(periodTagNameArray[j]);
					    					if (incomeAmt > 0) {
					    						periodElement.appendChild(document.createTextNode(periodDate));
					    					}
					    					employeeElement.appendChild(periodElement);
					    				}
					    				if (amountTagNameArray[j] != null) {
					    					Element amountElement = document.createElement(amountTagNameArray[j]);
					    					amountElement.appendChild(document.createTextNode(""+incomeAmt));
					    					employeeElement.appendChild(amountElement);
					    				}
					    			}
				    			}
				    			
				    			// Elements 4 and 5 of the first IR56F row are the payment amount
				    			// and its nature, with the nature cut to 35 bytes.
				    			String payment_amount = (String) ((Vector) staff.IRB[0]).elementAt(4);
				    			String payment_nature = (String) ((Vector) staff.IRB[0]).elementAt(5);
				    			
				    			Element naturePaymentLeftElement = document.createElement("NATURE_PAYMENT_LEFT");
				    			if(payment_nature != null && !payment_nature.equals("") ){
				    				naturePaymentLeftElement.appendChild(document.createTextNode(payment_nature));
				    			}
				    			else{
				    				System.out.println("Need handle: " + staff.HKID);
				    				naturePaymentLeftElement.appendChild(document.createTextNode(""));
				    				
				    			}
				    			employeeElement.appendChild(naturePaymentLeftElement);
				    			
				    			Element otherPaymentLeftElement = document.createElement("OTHER_PAYMENTS_AMT");
				    			if(payment_amount != null && !payment_amount.equals("") ){
				    				otherPaymentLeftElement.appendChild(document.createTextNode(payment_amount));
				    			}else{
				    				otherPaymentLeftElement.appendChild(document.createTextNode("0"));
				    			}
				    			employeeElement.appendChild(otherPaymentLeftElement);
								
				    			// TotalIncome is the floored transaction sum plus the other
				    			// payment amount, so a sum of 50000.8 with "3000" gives 53000. The
				    			// same value is added to the batch total for the header.
				    			String totalIncomeText = Long.toString((long)Math.floor(staff.dblsum));
				    			String otherPaymentAmt = (String) ((Vector) staff.IRB[0]).elementAt(4);
			    				if (otherPaymentAmt == null || otherPaymentAmt.equals("")){
			    					otherPaymentAmt = "0";
			    				} 
			    				double tempSum = Double.parseDouble(totalIncomeText) + Double.parseDouble(otherPaymentAmt);
			    				String tempOutput = Long.toString((long)Math.floor(tempSum));
				    			Element totalIncomeElement = document.createElement("TotalIncome");
				    			if(tempOutput != null && !tempOutput.equals("")){
				    				originalBatchTotal2 = originalBatchTotal2 + Long.parseLong(tempOutput);
				    				totalIncomeElement.appendChild(document.createTextNode(tempOutput));
				    			}
				    			else{
				    				totalIncomeElement.appendChild(document.createTextNode("0"));
				    			}
				    			employeeElement.appendChild(totalIncomeElement);
				    	    	
				    			// default to "0" if the data is empty
				    			String placeOfResIndFlag = (String) ((Vector) staff.IRB[0]).elementAt(6);
				    			if(placeOfResIndFlag != null && !placeOfResIndFlag.trim().equals(""))
				    			{
				    				placeOfResIndFlag = (String) ((Vector) staff.IRB[0]).elementAt(6);
				    			}else{
				    				placeOfResIndFlag = "0";
				    				
				    			}
				    			Element placeOfResIndElement = document.createElement("PlaceOfResInd");
				    			placeOfResIndElement.appendChild(document.createTextNode(placeOfResIndFlag));
				    			employeeElement.appendChild(placeOfResIndElement);
								
				    			// Always writes two blocks of place elements. Block k uses IR56F
				    			// row k when it exists; a missing second row gives empty text and
				    			// zero amounts.
				    			for (int k=0; k<2; k++)
				    			{
				    				String addrOfPlace = "";
				    				String natureOfPlace = "";
				    				String perOfPlace = "";
				    				String erToLand = "";
				    				String eeToLand = "";
				    				String rentRefundToEE = "";
				    				String eePaidToEr = "";
				    				if (k < staff.IRB.length)
				    				{
				    					addrOfPlace = (String) ((Vector) staff.IRB[k]).elementAt(7);
					    				natureOfPlace = (String) ((Vector) staff.IRB[k]).elementAt(8);
					    				perOfPlace = (String) ((Vector) staff.IRB[k]).elementAt(9);
					    				erToLand = (String) ((Vector) staff.IRB[k]).elementAt(10);
					    				eeToLand = (String) ((Vector) staff.IRB[k]).elementAt(11);
					    				rentRefundToEE = (String) ((Vector) staff.IRB[k]).elementAt(12);
					    				eePaidToEr = (String) ((Vector) staff.IRB[k]).elementAt(13);
				    				}
				    				
				    				Element addrOfPlaceElement = document.createElement("AddrOfPlace"+(k+1));
				    				addrOfPlaceElement.appendChild(document.createTextNode(addrOfPlace.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    				employeeElement.appendChild(addrOfPlaceElement);
				    				
				    				Element natureOfPlaceElement = document.createElement("NatureOfPlace"+(k+1));
				    				natureOfPlaceElement.appendChild(document.createTextNode(natureOfPlace.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    				employeeElement.appendChild(natureOfPlaceElement);
				    				
				    				Element perOfPlaceElement = document.createElement("PerOfPlace"+(k+1));
				    				perOfPlaceElement.appendChild(document.createTextNode(perOfPlace.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    				employeeElement.appendChild(perOfPlaceElement);
									
				    				Element rentPaidErElement = document.createElement("RentPaidEr"+(k+1));
									// loadIR56F stores rent amounts as seven right-aligned
									// characters that can end in a dot, for example "001500.".
									// Spaces and dots are removed before parsing, which gives
									// 1500, and an all-space value gives 0.
									String amtRentPaidEr = erToLand.replaceAll("^\\s+","").replaceAll("\\s+$","").replaceAll("\\.", "");
									if(amtRentPaidEr == null || amtRentPaidEr.equals("")){
										amtRentPaidEr = "0";
									}
				    				rentPaidErElement.appendChild(document.createTextNode(Integer.parseInt(amtRentPaidEr)+""));
				    				employeeElement.appendChild(rentPaidErElement);
									
				    				Element rentPaidEeElement = document.createElement("RentPaidEe"+(k+1));
									String amtRentPaidEe = eeToLand.replaceAll("^\\s+","").replaceAll("\\s+$","").replaceAll("\\.", "");
									if(amtRentPaidEe == null || amtRentPaidEe.equals("")){
										amtRentPaidEe = "0";
									}
				    				rentPaidEeElement.appendChild(document.createTextNode(Integer.parseInt(amtRentPaidEe)+""));
				    				employeeElement.appendChild(rentPaidEeElement);
									
				    				Element rentRefundElement = document.createElement("RentRefund"+(k+1));
									String amtRentRefund = rentRefundToEE.replaceAll("^\\s+","").replaceAll("\\s+$","").replaceAll("\\.", "");
									if(amtRentRefund == null || amtRentRefund.equals("")){
										amtRentRefund = "0";
									}
				    				rentRefundElement.appendChild(document.createTextNode(Integer.parseInt(amtRentRefund)+""));
				    				employeeElement.appendChild(rentRefundElement);
									
				    				Element rentPaidErByEeElement = document.createElement("RentPaidErByEe"+(k+1));
									String amtRentPaidErByEe = eePaidToEr.replaceAll("^\\s+","").replaceAll("\\s+$","").replaceAll("\\.", "");
									if(amtRentPaidErByEe == null || amtRentPaidErByEe.equals("")){
										amtRentPaidErByEe = "0";
									}
				    				rentPaidErByEeElement.appendChild(document.createTextNode(Integer.parseInt(amtRentPaidErByEe)+""));
				    				employeeElement.appendChild(rentPaidErByEeElement);
				    			}
				    			// default to "0" if the data is empty
				    			Element overseaIncIndElement = document.createElement("OverseaIncInd");
				    			if(staff.beOversea != null && !staff.beOversea.equals("")){
				    				overseaIncIndElement.appendChild(document.createTextNode(staff.beOversea));
				    			}
				    			else{
				    				overseaIncIndElement.appendChild(document.createTextNode("0"));
				    			}
				    			employeeElement.appendChild(overseaIncIndElement);
				    			
				    			Element amtPaidOverseaCoElement = document.createElement("AmtPaidOverseaCo");
				    			// overseaAmount is right-aligned in 20 characters of spaces by
				    			// loadStaff and is trimmed here; empty becomes "0".
				    			String amtPaidOverseaCo = staff.overseaAmount.replaceAll("^\\s+","").replaceAll("\\s+$","");
				    			if(amtPaidOverseaCo == null || amtPaidOverseaCo.equals("")){
				    				amtPaidOverseaCo = "0";
				    			}
				    			amtPaidOverseaCoElement.appendChild(document.createTextNode(amtPaidOverseaCo));
				    			employeeElement.appendChild(amtPaidOverseaCoElement);
				    			
				    			Element nameOfOverseaCoElement = document.createElement("NameOfOverseaCo");
				    			nameOfOverseaCoElement.appendChild(document.createTextNode(staff.overseaCompany.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(nameOfOverseaCoElement);
				    			
				    			Element addrOfOverseaCoElement = document.createElement("AddrOfOverseaCo");
				    			addrOfOverseaCoElement.appendChild(document.createTextNode(staff.overseaAddress.replaceAll("^\\s+","").replaceAll("\\s+$","")));
				    			employeeElement.appendChild(addrOfOverseaCoElement);
				    			
				    			// Counts only the ticked staff written to the XML.
				    			totalExport ++;
				    			
				    	    }
				    	    
						}
				    	// The record count is left-padded with zeros to five digits, so 3 becomes
				    	// "00003".
				    	String noRecordinBatch2string = noRecordinBatch2 + "";
						while(noRecordinBatch2string.length() < 5){
							noRecordinBatch2string = "0" + noRecordinBatch2string;
						}
						noRecordBatchElement.appendChild(document.createTextNode(noRecordinBatch2string));
				    	totalIncomeBatchElement.appendChild(document.createTextNode(originalBatchTotal2 + ""));
				    	
				    	// create the xml file
						// transform the DOM Object to an XML File
						TransformerFactory transformerFactory = TransformerFactory.newInstance();
						Transformer transformer = transformerFactory.newTransformer();
						transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
						DOMSource source = new DOMSource(document);
						FileOutputStream fileOutputStream = new FileOutputStream(new File(filePath.trim()));
						StreamResult result = new StreamResult(fileOutputStream);
						
						// write the UTF-8 byte order mark
						byte[] bom = new byte[] {(byte) 0xef, (byte) 0xbb, (byte) 0xbf};
						fileOutputStream.write(bom);
						
						// write the content into xml file
						transformer.transform(source, result);
						fileOutputStream.close();
			    	}else{
				    	// open the stream to start to write to a txt file
				    	printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath.trim()), "UTF-8")));
				    	String row = section + ern + yearReturn + submissionDate + batchNo + Filter1 + employerName + designation + noRecordinBatch + batchTotal + Filter2;
				    	printWriter.println(row);
				    	// write all staff information
				    	Staff aSTRow;
				    	for (int i=0; i<staffs.length; i++)
						{
							aSTRow = (Staff)staffs[i];
							printIR56F(aSTRow);
							totalExport ++;
						}
				    	printWriter.close();
			    	}
			    	String currentDir = System.getProperty ("user.dir");
			    	validationErrors = null;
			    	// The XML file is checked against reports/xsd/ir56f.xsd under the working
			    	// directory. XsdValidationErrorHandler gathers the errors, and any error
			    	// renames the file by adding ".invalid" to its name.
			    	if (ir56f_xml_flag == true) {
					 try {  
						 
						 //Create SchemaFactory
				            SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
				            File xsdFile = new File(currentDir+"/reports/xsd/"+"ir56f.xsd");
				            
				            //Create Schema
				            Schema schema = factory.newSchema(xsdFile);
				            //Create Validator 
				            Validator	validator = schema.newValidator();
				            
				            //Create Error Handler
				            XsdValidationErrorHandler errorHandler = new XsdValidationErrorHandler();
				            validator.setErrorHandler(errorHandler);
				            //Validate XML against XSD schema
				            Source source2 = new StreamSource(filePath.trim());
				            validator.validate(source2);
				            // Get the validation errors
				            validationErrors = errorHandler.getValidationErrors();
				            if (validationErrors.isEmpty()) {
				                System.out.println("XML document is valid against the XSD schema.");
				            } else {
				                System.err.println("XML document is not valid against the XSD schema:");
				                for(int i = 0; i < validationErrors.size(); i++){
				            		System.err.println(validationErrors.get(i).toString());
				            	}
				                File oldFile = new File(filePath.trim());
				                File newFile = new File(filePath.trim() + ".invalid");
				                if (oldFile.renameTo(newFile)) {
				                    System.out.println("File has been renamed.");
				                } else {
				                    System.err.println("Error renaming the file.");
				                }
				            }
			        } catch (SAXException e1) {  
		            System.err.println("XML document is not valid against the XSD schema: " + e1.getMessage());  
		        }
		        catch (IOException e2) {  
		            System.err.println("XML document is not valid against the XSD schema: " + e2.getMessage());  
		        }
			    	}
			    	rtn = "";
			    	// Validation errors are shown in the error container and the result becomes
			    	// null, so cmdGenerate skips the follow-up reports.
			    	if(validationErrors != null && validationErrors.size() > 0){
			    			Vector validationErrorsVec = new Vector(validationErrors);
								FTransactionCheckingErrorContainer fTransactionCheckingErrorContainer = new FTransactionCheckingErrorContainer(WorkingEnvironment.fMain, 
								WorkingEnvironment.getResouceString("Information_Message"), 
								false, 
								errContainerVec,
								"X");
								fTransactionCheckingErrorContainer.loadErrorMessage(validationErrorsVec);
								fTransactionCheckingErrorContainer.show();
			    	    rtn = null;
			    	}
		    	}
		    }
		    catch (Exception e) {
		    	// Any exception in the whole process gives a resource message as the result, which
		    	// cmdGenerate shows.
		    	rtn = WorkingEnvironment.getResouceString("FGenAllIR56F_gen_exception");

		    	e.printStackTrace();
		    }
		    finally {
		    	try {
		    		// Closing and clearing myConn here means the load methods have no open
		    		// connection until the next genIR56F call opens one.
		    		this.myConn.close();
		    		this.myConn = null;
		    	}
		    	catch (Exception exception) {
		    		exception.printStackTrace();
		    	}
		    }

		    return rtn;
	}
	/**
	 * Returns true when the number of company staff flagged TAXRTN_FUNC_USED equals the number of
	 * those staff with an IR56F row. A query failure leaves it false.
	 */
	boolean checkIR56F()
	{
		boolean rtn = false;
		int st_count = 0;
		int irb_count = 0;
		PreparedStatement prestmt = null;
		ResultSet rs = null;
		
		String strSQL;

		try {
			strSQL = "select count(staff_hkid) as staff_count " +
						"from staff_info where company_id = ?";
			strSQL += ( " and TAXRTN_FUNC_USED = true ");
			prestmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
					 				   ResultSet.CONCUR_UPDATABLE);
			prestmt.setInt(1, companyId);
			rs = prestmt.executeQuery();
			if (rs.next())
			{
				st_count = rs.getInt("staff_count");
				String count = zero20+Integer.toString(st_count);
				count = count.substring(count.length()-6, count.length());
			}
			rs = null;
			prestmt = null;
			
			strSQL = "select count(staff_hkid) as irb_count " +
			"from staff_info where company_id = ? and TAXRTN_FUNC_USED=true and " +
			"staff_hkid in ( " +
			"select staff_hkid " +
			"from ir56f  where COMPANY_ID = ?" +
			")";
			
			prestmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
					 				   ResultSet.CONCUR_UPDATABLE);
			prestmt.setInt(1, companyId);
			prestmt.setInt(2, companyId);
			rs = prestmt.executeQuery();
			if (rs.next())
			{
				irb_count = rs.getInt("irb_count");
			}
			rs = null;
			prestmt = null;
			if (st_count == irb_count)
			{
				rtn = true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (rs != null)
				{
					rs.close();
					rs = null;
				}
				if (prestmt != null)
				{
					prestmt.close();
					prestmt = null;
				}
				
			}
			catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		
		return rtn;
   }
    
    /**
     * Reads FINANCIAL_YEAR_DATE and swaps its two-character parts into "MM-dd" form: a stored
     * value "01/04" gives "04-01". list[0] is the year before plus that part, and list[1] is the
     * year plus "03-31" whatever the parameter holds. With no parameter row both entries stay
     * null.
     */
    String[] getRptfinancialDate2(String strYearEnd) {
        PreparedStatement prestmt = null;
        String strTemp = null;
        ResultSet rs = null;
        String[] list = new String[2];
        int i = 0;
        String rtn = "-99";
        Connection conn = DBAccess.connect("");

        try {
            String strSql =
                "select *  from System_Param where PARAM_NAME = 'FINANCIAL_YEAR_DATE' ";
            prestmt = conn.prepareStatement(strSql);
            rs = prestmt.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    rtn = rs.getString("PARAM_VALUE");
                    String strParaValue = rtn.substring(3, 5) + "-" +
                                          rtn.substring(0, 2);
                    String strYear = strYearEnd;
                    strTemp = strYear + "-" + strParaValue;
                    // A non-numeric year throws here, which shows the database error message and
                    // returns the list as filled so far.
                    int iTemp = Integer.parseInt(strYear, 10);
                    iTemp--;
                    list[0] = (Integer.toString(iTemp, 10) + "-" +
                               strParaValue);
                    list[1] = (strYear + "-" + "03-31");
                }
                rs.close();
                rs = null;
                prestmt.close();
                prestmt = null;
                conn.close();
                conn = null;
            }
        }
        catch (Exception err) {
            JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.getResouceString("FGenAllIR56B_Info_Errorindatabase"));
            rtn = "-99";
        }
        finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (prestmt != null) {
                    prestmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Same check without an HKID filter, covering every flagged staff of the company.
     */
    public Vector validateGenIR56FResidentPeriod(String yearEnd, int compid) {
        return validateGenIR56FResidentPeriod(yearEnd, compid, null);
    }

    /**
     * Adds one entry per IR56F row joined to a flagged staff, optionally for one HKID. The entries
     * added are errStr, which stays null, so only the size of the vector carries information.
     */
    public Vector validateGenIR56FResidentPeriod(String yearEnd, int compid,
                                          String hkid) {

        Vector errStrVec = new Vector();
        String errStr = null;
        String[] pa = this.getRptfinancialDate2(yearEnd);
        String beginYear = pa[0];
        String endYear = pa[1];

        Connection conn = DBAccess.connect("");

        PreparedStatement prestmt = null;
        ResultSet rs = null;

        String s =
            "select s.staff_hkid, s.name, s.chinese_name,i.company_id " +
            "from ir56f i, staff_info s " +
            "where i.company_id = ? and s.TAXRTN_FUNC_USED=true and i.company_id = s.company_id " +
            "and i.staff_hkid = s.staff_hkid ";

        if (hkid != null) {
            s += "and i.staff_hkid = ? ";
        }
        s += "order by i.staff_hkid ";


        try {
            prestmt = conn.prepareStatement(s);
            prestmt.setInt(1, compid);
            if (hkid != null) {
                prestmt.setString(2, hkid);
            }
            rs = prestmt.executeQuery();
            if (rs != null) {
                int lastEntryNo = 0;
                while (rs.next()) {
                    String staffName = rs.getString("name");
                    String staffHkid = rs.getString("staff_hkid");
                    errStrVec.add(errStr);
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
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return errStrVec;
    }

    /**
     * Pads with spaces on the right to iLength: "AB" with 5 gives "AB   ". Longer strings come
     * back unchanged.
     */
    private String addStringSpaceRight(String strTemp, int iLength) {
        for (int i = strTemp.length(); i < iLength; i++) {
            strTemp = strTemp + " ";
        }
        return strTemp;
    }
	
	/**
	 * Loads the company's staff that appear in VIEW_TRANSACTION_SUM1 and have IR56F-linked
	 * transactions in the 'gen_ir56f' REPORT window. Each field is normalised and padded to the
	 * widths printIR56F expects. Rows are ordered by company, name and HKID, and that order sets
	 * entry numbers.
	 */
	Object[] loadStaff() {
	    Object[] ST = null;
	    PreparedStatement pstmt = null;
	    Vector ver = new Vector();
	    ResultSet rs = null;
	    Staff st;
	    // The query uses the database-specific functions cint and format, and takes the date
	    // window and company from para1, para2 and para3, which updateGenReportPara wrote.
	    String strSQL =
			"SELECT    COMPANY_INFO.COMPANY_ID,     STAFF_INFO.CORR_ADDR1,     STAFF_INFO.DATE_LEFT,       STAFF_INFO.DOE, "+
	    	"                STAFF_INFO.OVERSEA_CONCERN_AMT,    STAFF_INFO.AREA_CODE,        STAFF_INFO.CORR_ADDR2, "+
	    	"    STAFF_INFO.CORR_ADDR3,      COMPANY_INFO.COMPANY_NAME,        COMPANY_INFO.TAXRTN_NO as cTAXRTN_NO,    STAFF_INFO.STAFF_HKID,       STAFF_INFO.NAME, "+
	    	"        STAFF_INFO.SEX,             STAFF_INFO.PASSPORT_ISSU_COUNTRY, STAFF_INFO.ADD1,    STAFF_INFO.ADD2,             STAFF_INFO.ADD3, "+
	    	"          STAFF_INFO.MARITAL,         STAFF_INFO.SPOUSE_NAME,           STAFF_INFO.SPOUSE_ID_TYPE,    STAFF_INFO.SPOUSE_ID_NO,     STAFF_INFO.TAXRTN_NO as sTAXRTN_NO, "+
	    	"STAFF_INFO.ID_NO,  STAFF_INFO.CAPACITY,              STAFF_INFO.CORR_ADD,    STAFF_INFO.CHINESE_NAME,     STAFF_INFO.OTHERNAME, "+
	    	"     STAFF_INFO.SURNAME,         STAFF_INFO.OVERSEA_CONCERN,       STAFF_INFO.OVERSEA_CONCERN_NAME,    STAFF_INFO.OVERSEA_CONCERN_ADD1, "+
	    	" STAFF_INFO.OVERSEA_CONCERN_ADD2, STAFF_INFO.OVERSEA_CONCERN_ADD3,STAFF_INFO.SPOUSE_ID_ISSU_COUNTRY, STAFF_INFO.PRI_EPLR,    STAFF_INFO.SPOUSE_ID_NO, "+
	    	"    SALARYTAX_FILE_NO,         STAFF_INFO.INTRAGROUP_DATE,    STAFF_INFO.ADDR_FLAT,        STAFF_INFO.ADDR_FLOOR, "+
	    	"    STAFF_INFO.ADDR_BLOCK,    STAFF_INFO.ADDR_BUILDING,    STAFF_INFO.ADDR_STREET,    STAFF_INFO.ADDR_DISTRICT,    STAFF_INFO.CORR_AREA_CODE "+
	    	
	    	"FROM COMPANY_INFO    INNER JOIN STAFF_INFO ON COMPANY_INFO.COMPANY_ID = STAFF_INFO.COMPANY_ID "+
	    	"where COMPANY_INFO.COMPANY_ID= ?  AND STAFF_HKID IN (SELECT STAFF_HKID FROM VIEW_TRANSACTION_SUM1) "+
	    	"and STAFF_HKID in (SELECT distinct staff_hkid from staff_info , report where report_id='gen_ir56f' and TAXRTN_FUNC_USED=true and company_id=cint(para3) and ";
	    strSQL += 
			"( staff_hkid in  ( select distinct transaction_details.staff_hkid  from transaction_details  INNER JOIN IR56F on IR56F.STAFF_HKID = transaction_details.staff_hkid  where TRAN_BATCH_ID in  ( select TRAN_BATCH_ID from transaction ,report where report_id='gen_ir56f' and company_id=cint(para3)  and format(EXECUTION_DATE,'YYYY-MM-DD')>=para1 and format(EXECUTION_DATE,'YYYY-MM-DD')<= para2 ) and company_id=cint(para3) ) )";
	    strSQL +=")";
	    
	    strSQL +=
		" ORDER BY COMPANY_INFO.COMPANY_ID, STAFF_INFO.NAME,STAFF_INFO.STAFF_HKID ";
		try {
	      System.out.println(strSQL);
	      pstmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
	                                     ResultSet.CONCUR_UPDATABLE);
	      pstmt.setInt(1, this.companyId);
	      rs = pstmt.executeQuery();
	
	      int i = 0;
	      while (rs.next()) {
	        st = new Staff();
	        i = i + 1;
	        st.entry = i;
	
	        // Only the first letter counts: N gives "0", any other letter gives "1", and an empty
	        // value gives "0".
	        String temp = rs.getString("OVERSEA_CONCERN");
	        if (temp != null && !temp.equals("")) {
	          temp = temp.substring(0, 1);
	          if (temp.toUpperCase().equals("N")) {
	            st.beOversea = "0";
	          }
	          else {
	            st.beOversea = "1";
	          }
	
	        }
	        else {
	          st.beOversea = "0";
	        }
	        temp = rs.getString("AREA_CODE");
	        if (temp != null && !temp.equals("")) {
	          st.area = temp.substring(0, 1).toUpperCase();
	        }
	        else {
	          st.area = "";
	        }
	        // Dates are kept as yyyyMMdd strings so they can be compared as text and cut to eight
	        // characters.
	        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
	        java.sql.Date dd = rs.getDate("DATE_LEFT");
	        if (dd != null) {
	          st.EedDate = sf.format(dd);
	        }
	        else {
	          st.EedDate = "";
	        }
	        temp = rs.getString("CAPACITY");
	        if (temp != null && !temp.equals("")) {
	          st.capacity = temp;
	        }
	        else {
	          st.capacity = "";
	        }
	        temp = rs.getString("CHINESE_NAME");
	        if (temp != null && !temp.equals("")) {
	          st.chineseName = temp;
	        }
	        else {
	          st.chineseName = "";
	        }
	        
	        temp = rs.getString("ADDR_FLAT");
	        if (temp != null && !temp.equals("")) {
	          st.addrFlat = temp;
	        }
	        else {
	          st.addrFlat = "";
	        }
	        temp = rs.getString("ADDR_FLOOR");
	        if (temp != null && !temp.equals("")) {
	          st.addrFloor = temp;
	        }
	        else {
	          st.addrFloor = "";
	        }
	        temp = rs.getString("ADDR_BLOCK");
	        if (temp != null && !temp.equals("")) {
	          st.addrBlock = temp;
	        }
	        else {
	          st.addrBlock = "";
	        }
	        temp = rs.getString("ADDR_BUILDING");
	        if (temp != null && !temp.equals("")) {
	          st.addrBuilding = temp;
	        }
	        else {
	          st.addrBuilding = "";
	        }
	        temp = rs.getString("ADDR_STREET");
	        if (temp != null && !temp.equals("")) {
	          st.addrStreet = temp;
	        }
	        else {
	          st.addrStreet = "";
	        }
	        temp = rs.getString("ADDR_DISTRICT");
	        if (temp != null && !temp.equals("")) {
	          st.addrDistrict = temp;
	        }
	        else {
	          st.addrDistrict = "";
	        }
	        
	        
	        String temp1 = "";
	        String temps1 = "";
	
	        temps1 = rs.getString("CORR_ADDR1");
	        // fillSpaces with false cuts each line to 20 bytes without padding. A null column
	        // comes back as null and is stored as "".
	        temp = fillSpaces(temps1,20,false);
	        if (temp != null && !temp.equals("")) {
	          temp1 += temp;
	          st.corrAddress1 = temp;
	        }
	        else {
	          st.corrAddress1 = "";
	        }
	        temps1 = rs.getString("CORR_ADDR2");
	        temp = fillSpaces(temps1,20,false);
	        if (temp != null && !temp.equals("")) {
	          temp1 += temp;
	          st.corrAddress2 = temp;
	        }
	        else {
	          st.corrAddress2 = "";
	        }
	        temps1 = rs.getString("CORR_ADDR3");
	        temp = fillSpaces(temps1,20,false);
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
	          st.corrArea = temp.substring(0, 1).toUpperCase();
	        }
	        else {
	          st.corrArea = "";
	        }
	        temp = rs.getString("SALARYTAX_FILE_NO");
	        if (temp != null && !temp.equals("")) {
	          st.employeeTax = temp;
	        }
	        else {
	          st.employeeTax = "";
	        }
	        temp = rs.getString("COMPANY_NAME");
	        if (temp != null && !temp.equals("")) {
	          st.employerName = temp;
	        }
	        else {
	          st.employerName = "";
	        }
	        temp = rs.getString("cTAXRTN_NO");
	        if (temp != null && !temp.equals("")) {
	          st.employerTax = temp;
	        }
	        else {
	          st.employerTax = "";
	        }
	        st.financialYear = "2003-10-89";
	        // stID keeps the raw value used to match selections. HKID drops the brackets, so
	        // "A123456(7)" becomes "A1234567".
	        temp = rs.getString("STAFF_HKID");
	        String hkid = temp;
	        if (temp != null && !temp.equals("")) {
	          st.stID = temp;
	          temp = temp.replace('(', '_');
	          temp = temp.replace(')', '_');
	          temp = temp.replaceAll("_", "");
	          st.HKID = temp;
	        }
	        else {
	          st.HKID = "";
	          st.stID = "";
	        }
	        // The first letter decides the status: M gives "2", "*" gives a space, any other
	        // letter gives "1", and an empty value gives "".
	        temp = rs.getString("MARITAL");
	        if (temp != null && !temp.equals("")) {
	          if (temp.substring(0, 1).toUpperCase().equals("M")) {
	            st.maritalStatus = "2";
	          }
	          else if(temp.substring(0, 1).toUpperCase().equals("*")){
	              st.maritalStatus = " ";
	          }else{
	        	  st.maritalStatus = "1";
	          }
	        }
	        else {
	          st.maritalStatus = "";
	        }
	        temp = rs.getString("OTHERNAME");
	        if (temp != null && !temp.equals("")) {
	          st.otherName = temp;
	        }
	        else {
	          st.otherName = "";
	        }
	        temp1 = "";
	        temps1 = rs.getString("OVERSEA_CONCERN_ADD1");
	        temp = fillSpaces(temps1,20,false);
	        if (temp != null && !temp.equals("")) {
	          temp1 += temp;
	        }
	        temps1 = rs.getString("OVERSEA_CONCERN_ADD2");
	        temp = fillSpaces(temps1,20,false);
	        if (temp != null && !temp.equals("")) {
	          temp1 += temp;
	        }
	        temps1 = rs.getString("OVERSEA_CONCERN_ADD3");
	        temp = fillSpaces(temps1,20,false);
	        if (temp != null && !temp.equals("")) {
	          temp1 += temp;
	        }
	        st.overseaAddress = temp1;
	        temp = rs.getString("OVERSEA_CONCERN_AMT");
	        if (temp != null && !temp.equals("")) {
	          // Only the whole-number part before the decimal point is kept, so "1500.00" becomes
	          // "1500".
	          temp = temp.substring(0, temp.indexOf("."));
	          st.overseaAmount = temp;
	        }
	        else {
	          st.overseaAmount = "";
	        }
	        temp = rs.getString("OVERSEA_CONCERN_NAME");
	        if (temp != null && !temp.equals("")) {
	          st.overseaCompany = temp;
	        }
	        else {
	          st.overseaCompany = "";
	        }
	        st.overseaCompany = (st.overseaCompany + bank100).substring(0,60);
	        
	        temp = rs.getString("PRI_EPLR");
	        if (temp != null && !temp.equals("")) {
	          st.partEmployer = temp;
	        }
	        else {
	          st.partEmployer = "";
	        }
	        temp = rs.getString("PASSPORT_ISSU_COUNTRY");
	        if (temp != null && !temp.equals("")) {
	          st.PSCountry = temp;
	        }
	        else {
	          st.PSCountry = "";
	        }
	        // When a passport country is set, HKID and country are joined into PSCountry and HKID
	        // is cleared, so only one identity field carries the number. The spouse fields get the
	        // same treatment below.
	        if(!(st.PSCountry.trim()).equals("")){
	            st.PSCountry = st.HKID + st.PSCountry;
	            st.HKID = "";
	        }
	        
	        temp1 = "";
	        temp = rs.getString("ADD1");
	        if (temp != null && !temp.equals("")) {
	          temp1 = temp;
	        }
	        temp = rs.getString("ADD2");
	        if (temp != null && !temp.equals("")) {
	          temp1 += " " +temp;
	        }
	        temp = rs.getString("ADD3");
	        if (temp != null && !temp.equals("")) {
	          temp1 += " " +temp;
	        }
	        st.residentialAddress = temp1;
	        temp = rs.getString("SEX");
	        if (temp != null && !temp.equals("")) {
	          st.sex = temp.substring(0, 1).toUpperCase();
	        }
	        else {
	          st.sex = "";
	        }
	        temp = rs.getString("SPOUSE_ID_NO");
	        if (temp != null && !temp.equals("")) {
	          temp = temp.replace('(', '_');
	          temp = temp.replace(')', '_');
	          temp = temp.replaceAll("_", "");
	          st.spouseHKID = temp;
	        }
	        else {
	          st.spouseHKID = "";
	        }
	        temp = rs.getString("SPOUSE_NAME");
	        if (temp != null && !temp.equals("")) {
	          st.spouseName = temp;
	        }
	        else {
	          st.spouseName = "";
	        }
	        temp = rs.getString("SPOUSE_ID_ISSU_COUNTRY");
	        if (temp != null && !temp.equals("")) {
	          st.spousePSCountry = temp;
	        }
	        else {
	          st.spousePSCountry = "";
	        }
	        
	        if(!st.spousePSCountry.trim().equals("")){
	            st.spousePSCountry = st.spouseHKID + st.spousePSCountry;
	            st.spouseHKID = "";
	        }
	        
	        temp = rs.getString("SURNAME");
	        if (temp != null && !temp.equals("")) {
	          st.surname = temp;
	        }
	        else {
	          st.surname = "";
	        }
	        // For a male staff with a spouse name, the spouse name is prefixed with the staff
	        // surname and a comma.
	        if(st.sex.equalsIgnoreCase("m") && !st.spouseName.equals("")){
	            st.spouseName = st.surname + "," + st.spouseName ;
	        }
	        st.surname.replaceAll(" ","");
	        st.otherName.replaceAll(" ","");
	        st.companyID = rs.getInt("COMPANY_ID");
	        // pad or cut every field to its fixed width
	        st.HKID = (bank10+st.HKID);
	        st.HKID = st.HKID.substring(st.HKID.length()-9, st.HKID.length());
	        st.status = st.status + bank10;
	        st.status = st.status.substring(0,1);
	        st.surname = (st.surname + bank10 + bank10);
	        st.surname = st.surname.substring(0,20);
	
	        st.otherName = (st.otherName + bank100);
	        st.otherName = st.otherName.substring(0,55);

	        st.chineseName = fillSpaces(st.chineseName,50,true);
	        
	        st.sex = st.sex + bank10;
	        st.sex = st.sex.substring(0,1);
	        
	        st.maritalStatus = st.maritalStatus + bank10;
	        st.maritalStatus = st.maritalStatus.substring(0,1);
	        st.PSCountry = st.PSCountry + bank100;
	        st.PSCountry = st.PSCountry.substring(0,40);

	        st.spouseName = st.spouseName + bank100;
	        st.spouseName = st.spouseName.substring(0,50);

	        st.spouseHKID = (bank10+st.spouseHKID);
	        st.spouseHKID = st.spouseHKID.substring(st.spouseHKID.length()-9, st.spouseHKID.length());

	        st.spousePSCountry = st.spousePSCountry + bank100;
	        st.spousePSCountry = st.spousePSCountry.substring(0,40);

	        st.residentialAddress = fillSpaces(st.residentialAddress,90,true);
	        
	        st.area = st.area + bank10;
	        st.area = st.area.substring(0,1);
	        
	        st.correspondenceAddress = fillSpaces(st.correspondenceAddress,60,true);

	        st.capacity = st.capacity + bank100;
	        st.capacity = st.capacity.substring(0,40);

	        st.partEmployer = st.partEmployer + bank100;
	        st.partEmployer = st.partEmployer.substring(0,30);

	        st.StarDate = st.StarDate + bank10;
	        st.StarDate = st.StarDate.substring(0,8);

	        st.EedDate = st.EedDate + bank10;
	        st.EedDate = st.EedDate.substring(0,8);

	        st.beOversea = st.beOversea + bank10;
	        st.beOversea = st.beOversea.substring(0,1);

	        st.overseaAddress = fillSpaces(st.overseaAddress,60,true);

	        st.overseaCompany = st.overseaCompany + bank100;
	        st.overseaCompany = st.overseaCompany.substring(0,60);

	        st.employeeTax = (st.employeeTax + bank100);
	        st.employeeTax = st.employeeTax.substring(0,13);
	
	        st.overseaAmount = (bank100 + st.overseaAmount);
	        st.overseaAmount = st.overseaAmount.substring(st.overseaAmount.length()-20, st.overseaAmount.length());

	        st.remark = (st.remark + bank100);
	        st.remark = st.remark.substring(0,60);
	
	        // A blank leave date, or one after 31 March of the financial year, becomes
	        // financialYear+"0331", which caps the end of employment at the year end.
	        st.EedDate = (zero20+st.EedDate);
	        st.EedDate = st.EedDate.substring(st.EedDate.length()-8, st.EedDate.length());
	        if(st.EedDate.trim().equals("")){
	        	st.EedDate = this.financialYear + "0331";
	        }else if(st.EedDate.trim().compareTo(this.financialYear + "0331") > 0){
	        	st.EedDate = this.financialYear + "0331";
	        }
	        
	        // The start date comes from INTRAGROUP_DATE when set and from DOE otherwise.
	        dd = rs.getDate("INTRAGROUP_DATE");
	        if (dd != null) {
	          st.StarDate = sf.format(dd);
	        }
	        else {
	          dd = rs.getDate("DOE");
	          if (dd != null) {
	            st.StarDate = sf.format(dd);
	          }
	        }
	        
	        // A start date before 1 April of the previous year, or a missing one, is replaced by
	        // (year-1)+"0401". The comparison is numeric on yyyyMMdd values.
	        int compareStartDateNumberFormat = Integer.parseInt(txtYearEnded.getText().toString()) - 1;
	        String compareStartDate = String.valueOf(compareStartDateNumberFormat);
	        compareStartDate = compareStartDate + "0401";
	        System.out.println("st.StarDate: "+st.StarDate);
	        compareStartDate = String.valueOf(compareStartDateNumberFormat);
            compareStartDate = compareStartDate + "0401";
            System.out.println("compareStartDate: "+compareStartDate);
            
	        if (st.StarDate == null) {
	        	st.StarDate = compareStartDate;
            }else{
                if(Integer.parseInt(compareStartDate) > Integer.parseInt(st.StarDate)){
                	st.StarDate = compareStartDate;
                }
            }
	        
	        // Cuts the start date to its last eight characters after zero-padding on the left.
	        st.StarDate = (zero20+st.StarDate);
	        st.StarDate = st.StarDate.substring(st.StarDate.length()-8, st.StarDate.length());
	        
	        System.out.println("st.StarDate: final "+st.StarDate);
	
	        ver.add(st);
	      }
	      // The array is only built after every row is read; an exception during the loop leaves
	      // ST null.
	      ST = ver.toArray();
	    }
	    catch (Exception e) {
	    	e.printStackTrace();
	    }
	    finally {
	    	try {
	    		if (rs != null) {
	    			rs.close();
	    			rs = null;
	    		}
	    		if (pstmt != null) {
	    			pstmt.close();
	    			pstmt = null;
	    		}
	    	} catch (Exception e2) {
	    		e2.printStackTrace();
	    	}
	    }
	return ST;
	}
	
	/**
	* Function: this function is used to add space for the English letters and number
	*@param orgString: the original string;number: the total length after add space;fillspace: whether to fill space inside the string
	*/
	public String fillSpaces(String orgString,int number,boolean fillspace) {
		 int length;
	     byte[] tempbyte;
	     if(orgString==null){
	    	 length=0;
	    	 tempbyte = null;
	     }else{
	    	 tempbyte = orgString.getBytes();
	    	 System.out.println("Byte: " + orgString + "  :::: " + tempbyte);
	    	 length = tempbyte.length;
	     }
	     //if the String length is already over the limit, move the extra content
	     if (length > number) {
	         int charpos = 0;
	         boolean packspace = false;
	         char[] tempchar = new char[number];
	         for(int i = 0; i < number; i++){
	        	 // A negative byte is taken as the start of a two-byte character: i skips one
	        	 // extra byte and one char is copied. If that second byte would pass the limit,
	        	 // the character is dropped and packspace records it.
	        	 if(tempbyte[i]<0){
	        		 if((++i)<number){
	        			 tempchar[charpos]=orgString.charAt(charpos);
	        		 }else{
	        			 packspace=true;
	        		 }
	        	 }else{
	        		 tempchar[charpos]=orgString.charAt(charpos);
	        	 }
	        	 charpos++;
	         }
	         for(int i = charpos; i < number; i++){
	        	 tempchar[i]=' ';
	         }
	         
	     	  orgString = String.valueOf(tempchar).trim();
	     	  if(packspace){
	     		 orgString = orgString+' ';
	     	  }
	         return orgString;
	     }
	     //add the spaces to fill the gap
	     if(fillspace){
	    	 // Appends one space per missing byte, so "AB" with limit 5 becomes "AB   ".
	    	 for (int len=length+1; len <= number; len++){
	    		 orgString = orgString + " ";
	    	 }
	     }
	     return orgString;
	}
	
	/**
	 * Writes the year's begin date, end date and company id into the 'gen_ir56f' REPORT row that
	 * loadStaff's query reads. Returns true on commit and false on failure.
	 */
	boolean updateGenReportPara() {
		Connection mycon = null;
		PreparedStatement prestmt = null;
		boolean rtn = false;
		System.out.println("financialYear : "+this.financialYear);
		String[] pa = null;
		pa = this.getRptfinancialDate2(this.financialYear);
		String beginYear = pa[0];
		String endYear = pa[1];

	    mycon = DBAccess.connect("");
	    try {
	      mycon.setAutoCommit(false);
	      String strSql =
	          "Update report set para1 = ?,para2 = ?,para3 = ? where   Report_Id = 'gen_ir56f'";
	      try {
	        prestmt = mycon.prepareStatement(strSql);
	        prestmt.setString(1, beginYear);
	        prestmt.setString(2, endYear);
	        prestmt.setString(3, Integer.toString(this.companyId));
	        prestmt.executeUpdate();
	        mycon.commit();
	        prestmt.close();
	        rtn = true;
	      }catch (Exception err) {
	        mycon.rollback();
	        JAslMessagePane.showMessageDialog(null, "Error in database!");
	        return false;
	      }
	    }catch (Exception e) {
	        return false;
	    }finally {
	      try {
	        if (prestmt != null) {
	          prestmt.close();
	          prestmt = null;
	        }
	        if (mycon != null) {
	          mycon.close();
	        }
	      }catch (Exception ee) {
	        ee.printStackTrace();
	      }
	    }
	    return rtn;
	}

	/**
	 * Replaces the contents of RPT_ERROR_MESSAGE with the given lines, numbered from 0 in
	 * LINE_ORDER. Each row is committed alone, so a failure midway keeps the rows already written.
	 * Returns 1 on success and -1 on failure.
	 */
	public int insertErrorContainer(Vector errContainerVec) {
		PreparedStatement prestmt = null;
		Connection myConn1 = DBAccess.connect("");
		
		try {
			myConn1.setAutoCommit(false);
			try {
				String strSql = "Delete from RPT_ERROR_MESSAGE";
				prestmt = myConn1.prepareStatement(strSql);
				prestmt.executeUpdate();
				myConn1.commit();
				prestmt.close();
				
				strSql = "Insert into RPT_ERROR_MESSAGE ( LINE_ORDER, LINE_CONTENT ) VALUES( ?, ? )";
				
				for (int i=0; i<errContainerVec.size(); i++) 
				{
					prestmt = myConn1.prepareStatement(strSql);
					
					prestmt.setInt(1, i);
					prestmt.setString(2, errContainerVec.get(i).toString());
					prestmt.executeUpdate();
					myConn1.commit();
					prestmt.close();
				}	
			}
			catch (Exception err) {
				myConn1.rollback();
				JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FRptIR56B_Info_Errorindatabase"));
				return -1;
			}			
		}
		catch (Exception e) {
			String message = WorkingEnvironment.getResouceString("FRptIR56B_Info_CannotGenErrStr");
			JAslMessagePane.showMessageDialog(this, message);
			return -1;
		}
		finally {
			CommonFunction.CloseConnection(myConn1, prestmt, null);
			prestmt = null;
			myConn1 = null;
		}
		return 1;
	}
	
	/**
	 * Fills the text header fields from company_info. section is 3 characters; ern is the integer
	 * part of TAXRTN_EARN, zero-padded to 8, so "1234567.0" becomes "01234567". employerName is 70
	 * bytes, designation 25 characters, nameOfSigner 40 characters, and Filter2 1480 spaces. It
	 * reads companyId from the field, not from its parameter.
	 */
	void loadcompany(int companyID) {
	    ResultSet rs = null;
	    PreparedStatement pstmt = null;
	    String strSQL = "SELECT * from company_info where COMPANY_ID= ?";
	    try {
	      pstmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
	                                     ResultSet.CONCUR_UPDATABLE);
	      pstmt.setInt(1, this.companyId);
	      rs = pstmt.executeQuery();
	
	      int i = 0;
	      if (rs.next()) {
	
	        String temp = rs.getString("TAXRTN_SECTION");
	        if (temp == null || temp.equals("")) {
	          temp = "";
	        }
	        this.section = temp + bank10;
	        this.section = this.section.substring(0, 3);
	        temp = rs.getString("TAXRTN_EARN");
	        if (temp == null || temp.equals("")) {
	          temp = "";
	        }
	        if (temp.indexOf(".") != -1) {
	          temp = temp.substring(0, temp.indexOf("."));
	        }
	        this.ern = zero20 + temp;
	        this.ern = this.ern.substring(this.ern.length() - 8, this.ern.length());
	        java.sql.Date dd = rs.getDate("TAXRTN_SUBMIT_DATE");
	        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
	        if (dd != null) {
	          this.submissionDate = sf.format(dd);
	        }
	
	        // The submission date is right-aligned to eight characters after zero-padding on the
	        // left.
	        this.submissionDate = zero20 + this.submissionDate;
	        this.submissionDate = this.submissionDate.substring(this.
	            submissionDate.length() - 8, this.submissionDate.length());
	        this.batchNo = this.batchNo.substring(0, 5);
	        this.Filter1 = this.bank10;
	        this.Filter1 = this.Filter1.substring(0, 9);
	
	        temp = rs.getString("COMPANY_NAME");
	        if (temp == null || temp.equals("")) {
	          temp = "";
	        }
	        this.employerName = temp;
	        this.employerName = fillSpaces(this.employerName,70,true);
	
	        temp = rs.getString("TAXRTN_TITLE_OF_SIGN");
	        if (temp == null || temp.equals("")) {
	          temp = "";
	        }
	        this.designation = temp + bank10 + bank10 + bank10;
	        this.designation = this.designation.substring(0, 25);
	        temp = rs.getString("TAXRTN_NAME_OF_SIGN");
	        if (temp == null || temp.equals("")) {
	          temp = "";
	        }
	        this.nameOfSigner = temp + bank10 + bank10 + bank10 + bank10;
	        this.nameOfSigner = this.nameOfSigner.substring(0, 40);
	
	        // The record count is the number of loaded staff, ticked or not, zero-padded to five
	        // digits.
	        this.noRecordinBatch = zero20 + Integer.toString(this.staffs.length);
	        this.noRecordinBatch = this.noRecordinBatch.substring(this.
	            noRecordinBatch.length() - 5,
	            this.noRecordinBatch.length());
	
	        this.Filter2 = "" + bank1000 + bank1000;
	        this.Filter2 = this.Filter2.substring(0, 1480);
	      }
	    }
	
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    finally {
	    	try {
	    		if (rs != null) {
	    			rs.close();
	    			rs = null;
	    		}
	    		if (pstmt != null) {
	    			pstmt.close();
	    			pstmt = null;
	    		}
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    }
	}

    /**
     * The staff total comes from VIEW_TRANSACTION_SUM1, summed and truncated toward zero, so 100.6
     * plus 200.7 gives 301. The per-paycode sums from view_transaction are passed to merge, which
     * fills the income arrays on the Staff object.
     */
    boolean loadIncome(String wholeDate, Staff st) {
      boolean rtn = false;
      Vector Income = new Vector();
      ResultSet rs = null;
      PreparedStatement pstmt = null;
      Object[] Icome = null;
      
      String strSQL = "SELECT paycode, " +
	          "sum(iamount) as iamounta, " +
	          "IIf(Sum(samount)=0,0,Format(Sum(samount),'#')) AS samounta, " +
	          "' ' as tran_ref_desc_a " +
	          "FROM view_transaction " +
	          "WHERE company_id =? and staff_hkid = ? GROUP BY paycode";

      try {
    	  String strSQL2 = "SELECT amount FROM view_transaction_sum1 WHERE company_id =? and staff_hkid =? ";
    	  pstmt = myConn.prepareStatement(strSQL2);
          pstmt.setInt(1, st.companyID);
          pstmt.setString(2, st.stID);
          rs = pstmt.executeQuery();
          double amount = 0.0;
          long lngAmount = 0;
          double doubleAmount = 0;
          while(rs.next()){
        	  doubleAmount += rs.getDouble("amount");
          }
          System.out.println("doubleAmount: "+doubleAmount);
          lngAmount = (long)doubleAmount;
          System.out.println("lngAmount: "+lngAmount);
          rs.close();
          pstmt.close();
    	  
        pstmt = myConn.prepareStatement(strSQL);
        pstmt.setInt(1, st.companyID);
        pstmt.setString(2, st.stID);
        rs = pstmt.executeQuery();
        Income.removeAllElements();
        st.ParIncome = null;
        
        // Each income vector is paycode, the period string, the rounded sum text, a blank
        // description, and the summed amount as a Double; merge relies on these positions.
        while (rs.next()) {
          Vector ver = new Vector();
            ver.addElement(rs.getString("paycode"));
            ver.addElement(wholeDate);
            ver.addElement(rs.getString("samounta"));
            ver.addElement(rs.getString("tran_ref_desc_a"));

          double iamount = rs.getDouble("iamounta");
          ver.addElement(Double.valueOf(iamount+""));
          amount += iamount;
          Income.addElement(ver);
        }
        Icome = Income.toArray();
        merge(st, Icome);
        st.sum = Double.toString(lngAmount);
        st.dblsum = lngAmount;
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      finally {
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
    	  catch (Exception e2) {
    		  e2.printStackTrace();
    	  }
      }

      return rtn;
    }
    
    /**
     * Builds one entry per loaded paycode, in PAYCODE order, with the gov type, period, sum text
     * and amount of the matching transaction row, or zeros when none matches. Paycode "36" amounts
     * are then added to item 6. Items 2 and 3 are finally joined, so income has one entry fewer
     * than the paycode list.
     */
    void merge(Staff st, Object[] gov) {
        int i;
        int j;
        String ss;
        Vector ver;
        Vector Vec = new Vector();

        st.IRB = null;
        if (this.paycode == null) {
          loadPaycode();
        }
        st.ParIncome = null;
        for (i = 0; i < this.paycode.length; i++) {
          ver = new Vector();
          ss = (String) ( (Vector) this.paycode[i]).elementAt(1);
          j = 0;
          for (j = 0; j < gov.length; j++) {
        	String gov_vector_element =  (String) ( (Vector) gov[j]).elementAt(0);
        	
            if (gov_vector_element.equals(ss)) {
              ver.addElement( (String) ( (Vector) this.paycode[i]).elementAt(0));
              ver.addElement( (String) ( (Vector) gov[j]).elementAt(1));
              ver.addElement( (String) ( (Vector) gov[j]).elementAt(2));
              ver.addElement( (Double) ( (Vector) gov[j]).elementAt(4));
              
              // Pushing j past gov.length ends the search; after the loop, j equals gov.length
              // only when no row matched.
              j = gov.length + 2;
            }
          }

          // no transaction for this paycode
          if (j == gov.length) {
            ver.addElement( (String) ( (Vector) this.paycode[i]).elementAt(0));
            ver.addElement("0");
            ver.addElement("0");
            ver.addElement(Double.valueOf("0"));
          }
          Vec.addElement(ver);
        }
    	  
          // add paycode 36 amounts into item 6
          for (i = 0; i < gov.length; i++) {
        	  Vector gov_vector = (Vector)gov[i];
        	  String paycode = (String)gov_vector.elementAt(0);
        	  String income_1 = (String)gov_vector.elementAt(2);
        	  Double income_2 = (Double)gov_vector.elementAt(4);
        	  if(paycode.equals("36")){
        		  // Both the text amount and the Double amount of each "36" row are added to entry
        		  // 6 of the item list.
        		  Vector ir56f_item_attribute_vector = (Vector)Vec.get(6);
        		  String new_income_1 = (Integer.parseInt((String)ir56f_item_attribute_vector.get(2))+Integer.parseInt(income_1))+"";
        		  Double new_income_2 = Double.valueOf(((Double)ir56f_item_attribute_vector.get(3)).doubleValue()+income_2.doubleValue() + "");
        		  ir56f_item_attribute_vector.set(2, new_income_1);
        		  ir56f_item_attribute_vector.set(3, new_income_2);
        		  Vec.set(6, ir56f_item_attribute_vector);
        		  
        	  }
          }
        
        st.ParIncome = Vec.toArray();
        
        int ii = 0;
        double doubleii = 0;
        Vector vv = new Vector();
        Vector Doublevv = new Vector();
        
        for (i = 0; i < st.ParIncome.length; i++) {
        	
        	// Items 2 and 3 are added together and written as a single entry when item 3 is
        	// reached: 100 and 50 give "000000150".
        	if(i == 2 || i == 3){
        		ii = ii + Integer.parseInt((String) ( (Vector) st.ParIncome[i]).elementAt(2));
        		doubleii = doubleii + Double.parseDouble(""+(Double) ( (Vector) st.ParIncome[i]).elementAt(3));
        	}      	
        	
          if (i == 2) {
            // items 2 and 3 are written together as one item
          }
          else if (i == 3) {
            String strTemp = zero20 + Integer.toString(ii);
            vv.addElement(strTemp.substring(strTemp.length() - 9, strTemp.length()));
            Doublevv.addElement(Double.valueOf(doubleii+""));
          }
          else {
            // Each other item is stored as its last nine digits after zero-padding, next to its
            // Double amount.
            String strTemp = zero20 +( (String) ( (Vector) st.ParIncome[i]).elementAt(2));
            vv.addElement(strTemp.substring(strTemp.length() - 9, strTemp.length()));
            Doublevv.addElement((Double)((Vector)st.ParIncome[i]).elementAt(3));
          }
        }
        st.income = vv.toArray();
        st.doubleIncome = Doublevv.toArray();
      }
    
    /**
     * Loads GOV_TYPE and PAYCODE pairs whose GOV_TYPE starts with "(a" through "(l", ordered by
     * PAYCODE. Labels starting with (K1), (K2) or (K3) are also kept for the text export. The
     * cache is only set when at least one row is found.
     */
    void loadPaycode() {
        Vector Income = new Vector();
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        int i = 0;

        String strSQL =
            "SELECT GOV_TYPE, PAYCODE FROM PAYCODE WHERE mid(paycode.gov_type,1,2) in ('(a','(b','(c','(d','(e','(f','(g','(h','(i','(j','(k','(l') order by PAYCODE";
        try {
          pstmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                         ResultSet.CONCUR_UPDATABLE);
          rs = pstmt.executeQuery();
          Vector vv = new Vector();
          i = 0;
          while (rs.next()) {
            i++;
            Vector ver = new Vector();
            String str = rs.getString("GOV_TYPE");
            if (str != null &&
                str.trim().substring(0, 4).toUpperCase().equals("(K1)")) {
              this.fullK1 = str;
              K1 = str;
              K1 = (K1 + bank100);
              K1 = K1.substring(0, 35);
            }
            else if (str != null &&
                     str.trim().substring(0, 4).toUpperCase().equals("(K2)")) {
              this.fullK2 = str;
              K2 = str;
              K2 = (K2 + bank100);
              K2 = K2.substring(0, 35);
            }
            else if (str != null &&
                     str.trim().substring(0, 4).toUpperCase().equals("(K3)")) {
              this.fullK3 = str;
              K3 = str;
              K3 = (K3 + bank100);
              K3 = K3.substring(0, 35);
            }
            ver.addElement(str);
            ver.addElement(rs.getString("PAYCODE"));
            vv.addElement(ver);
          }
          if (i != 0) {
            this.paycode = vv.toArray();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        finally {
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
          catch (Exception e2) {
            e2.printStackTrace();
          }
        }
      }
    
    /**
     * Reads the joined IR56F and IR56B rows of one staff into IRB, one vector per row. The
     * elements are: 0 previous employer, 1 future address, 2 reason code character, 3 reason text,
     * 4 payment amount, 5 payment nature, 6 quarters flag, 7 quarters address, 8 quarters type, 9
     * period, 10 to 13 rent amounts. IRB stays null when no row matches.
     */
    boolean loadIR56F(Staff st) {
      boolean rtn = false;
      Vector Income = new Vector();
      ResultSet rs = null;
      PreparedStatement pstmt = null;
      int seq = 0;
      char[] cc = {
          'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
          'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
      };
      String strSQL =
          "SELECT IR56F.CESSATION_REASON, IR56F.NAME_ADDR_PREV_ER1, " +
          "IR56F.NAME_ADDR_PREV_ER2, IR56F.NAME_ADDR_PREV_ER3, " +"IR56F.FUTURE_EE_ADDR1," +
          "IR56F.FUTURE_EE_ADDR2,IR56F.FUTURE_EE_ADDR3,IR56F.CESSATION_REASON_ID," +
          "IR56F.LEFT_PAYMENT_NATURE,IR56F.LEFT_PAYMENT_AMOUNT, IR56B.QUAR_PROV," +
          "IR56B.QUAR_ADDR1,IR56B.QUAR_ADDR2,IR56B.QUAR_ADDR3,IR56B.QUAR_TYPE, " +
          "(FORMAT(IR56B.DATE_FROM,'yyyyMMdd')+'-'+FORMAT(IR56B.DATE_TO,'yyyyMMdd')) AS PERIOD," +
          "IR56B.ER_PAIDTO_LANDLORD,IR56B.EE_PAIDTO_LANDLORD,IR56B.REFUND_TO_EE,IR56B.EE_PAIDTO_ER "+
          "FROM IR56F  INNER JOIN IR56B ON " +
          "IR56B.COMPANY_ID = IR56F.COMPANY_ID AND IR56F.STAFF_HKID = IR56B.STAFF_HKID where " +
          "IR56F.COMPANY_ID =? and IR56F.STAFF_HKID = ? order by IR56F.STAFF_HKID ";

      try {
        pstmt = myConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                       ResultSet.CONCUR_UPDATABLE);
        pstmt.setInt(1, st.companyID);
        pstmt.setString(2, st.stID);
        rs = pstmt.executeQuery();
        String ss1 = "";
        String ss = "";
        st.IRB = null;
        Income.removeAllElements();
        int c = 65;
        while (rs.next()) {
          Vector ver = new Vector();
            String s = "";
            String s1 = "";

            // name and address of previous employer
            s1 = rs.getString("NAME_ADDR_PREV_ER1");
            if (s1 != null && !s1.equals("")) {
              s += s1;
            }
            System.out.println("NAME_ADDR_PREV_ER1:" + s + ":");
            s1 = rs.getString("NAME_ADDR_PREV_ER2");
            if (s1 != null && !s1.equals("")) {
              s = s + " " + s1;
            }
            System.out.println("NAME_ADDR_PREV_ER2:" + s + ":");
            s1 = rs.getString("NAME_ADDR_PREV_ER3");
            if (s1 != null && !s1.equals("")) {
              s = s + " " + s1;
            }
            System.out.println("NAME_ADDR_PREV_ER3:" + s + ":");
            // The joined name and address lines are padded or cut to 110 bytes.
            s = fillSpaces(s,110,true);
            ver.addElement(s);
            System.out.println("NAME_ADDR_PREV_ER:" + s + ":");
            
            // future address of employee
            s = "";
            s1 = rs.getString("FUTURE_EE_ADDR1");
            if (s1 != null && !s1.equals("")) {
              s += s1;
            }
            System.out.println("FUTURE_EE_ADDR1:" + s + ":");
            s1 = rs.getString("FUTURE_EE_ADDR2");
            if (s1 != null && !s1.equals("")) {
              s = s + " " + s1;
            }
            System.out.println("FUTURE_EE_ADDR2:" + s + ":");
            s1 = rs.getString("FUTURE_EE_ADDR3");
            if (s1 != null && !s1.equals("")) {
              s = s + " " + s1;
            }
            System.out.println("FUTURE_EE_ADDR3:" + s + ":");
            s = fillSpaces(s,110,true);
            ver.addElement(s);
            System.out.println("FUTURE_EE_ADDR:" + s + ":");
            //CESSATION_REASON_ID
            s = rs.getString("CESSATION_REASON_ID");
            // Keeps the last character of the zero-padded integer part, so "3.0" gives "3". A
            // missing value gives a space.
            if (s != null && !s.equals("")) {
            	if (s.indexOf(".")!=-1)
            			s = s.substring(0, s.indexOf("."));
            	s = zero20 + s;
            }else{
            	 s = bank100 + "";
            }
            ver.addElement(s.substring(s.length()-1,s.length()));
            System.out.println("CESSATION_REASON_ID: " + s.substring(s.length()-1,s.length()));
            
            s = rs.getString("CESSATION_REASON");
            s = fillSpaces(s,40,false);
            ver.addElement(s);
            
            // Keeps the integer part, so "2500.00" becomes "2500". A missing value becomes ""
            // after trimming.
            s = rs.getString("LEFT_PAYMENT_AMOUNT");
            if (s != null && !s.equals("")) {
            	if (s.indexOf(".")!=-1){
            		s = s.substring(0, s.indexOf("."));
            	}
           }
            else {
                 s = bank100 + "";
            }
            s = s.trim();
            ver.addElement(s);
            
            s = rs.getString("LEFT_PAYMENT_NATURE");
            s = fillSpaces(s,35,false);
            ver.addElement(s);
            
            ss = rs.getString("QUAR_PROV");
            if(ss.toLowerCase().equals("yes")){
            	ver.addElement("1");
            }else{
            	ver.addElement("0");
            }

            seq++;
            ss1 = rs.getString("QUAR_ADDR1");
            s = "";
            if (ss1 != null && !ss1.equals(""))
              s += ss1;
            System.out.println("QUAR_ADDR1:" + s + ":");
            ss1 = rs.getString("QUAR_ADDR2");
            if (ss1 != null && !ss1.equals(""))
              s = s + " " + ss1;
            System.out.println("QUAR_ADDR2:" + s + ":");  
            ss1 = rs.getString("QUAR_ADDR3");
            if (ss1 != null && !ss1.equals(""))
              s = s + " " + ss1;
            System.out.println("QUAR_ADDR3:" + s + ":");
            s = fillSpaces(s,110,true);
            ver.addElement(s);
            System.out.println("QUAR_ADDR:" + s + ":");
            
            ss1 = rs.getString("QUAR_TYPE");
            s = "";
            if (ss1 != null && !ss1.equals(""))
              s += ss1;
            ver.addElement(s);
            System.out.println("QUAR_TYPE:" + s + ":");
            //PERIOD
            s = rs.getString("PERIOD");
            // PERIOD is two formatted dates joined by "-", so missing dates give just "-", which
            // is treated as empty. The result is padded or cut to 17 characters.
            if (s != null && !s.equals("") && !s.trim().equals("-")) {
              s = s + bank100;
            } else {
            s = bank100;
            }
            s = s.substring(0,17);
            ver.addElement(s);
            
            s = rs.getString("ER_PAIDTO_LANDLORD");
            if (s != null && !s.equals("")) {
            	// The amount is cut just after the decimal point and right-aligned in seven
            	// characters with zeros, so "1500.00" gives "001500."; a missing value gives seven
            	// spaces.
            	if (s.indexOf(".")!=-1)
            			s = s.substring(0, s.indexOf(".")+1);
            	s = zero20 + s;
            }else{
            	 s = bank100 + "";
            }
            s = s.substring(s.length()-7,s.length());
            ver.addElement(s);
            
            s = rs.getString("EE_PAIDTO_LANDLORD");
            if (s != null && !s.equals("")) {
	        	if (s.indexOf(".")!=-1){
	    			s = s.substring(0, s.indexOf(".")+1);
	    		}
            	s = zero20 + s;
            }else{
            	 s = bank100 + "";
            }
            s = s.substring(s.length()-7,s.length());
            ver.addElement(s);
            
            s = rs.getString("REFUND_TO_EE");
            if (s != null && !s.equals("")) {
            	if (s.indexOf(".")!=-1){
        			s = s.substring(0, s.indexOf(".")+1);
        		}
            	s = zero20 + s;
            }else{
            	 s = bank100 + "";
            }
            s = s.substring(s.length()-7,s.length());
            ver.addElement(s);
            
            s = rs.getString("EE_PAIDTO_ER");
            if (s != null && !s.equals("")) {
            	if (s.indexOf(".")!=-1){
        			s = s.substring(0, s.indexOf(".")+1);
        		}
            	s = zero20 + s;
            }else{
            	 s = bank100 + "";
            }
            s = s.substring(s.length()-7,s.length());
            ver.addElement(s);
            
            Income.addElement(ver);
          
        }
        if (seq != 0) {
          st.IRB = Income.toArray();
          
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      finally {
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
        catch (Exception e2) {
          e2.printStackTrace();
        }
      }
      
      return rtn;
    }
    
    /**
     * Builds one fixed-width text row for a staff: the header prefix, a six-digit sheet number,
     * identity and address fields, each income item with its period and nine-digit amount, then
     * the total, the IR56F blocks and the overseas fields. The form type letter is always "O" in
     * text rows.
     */
    void printIR56F(Staff st) {
      String row = "";

      // Entry 12 gives the sheet number "000012".
      String Number = zero20 + Integer.toString(st.entry);
      Number = Number.substring(Number.length() - 6, Number.length());

      row = section + ern + yearReturn + submissionDate + batchNo + Number;
      row = row + st.HKID + "O" + st.surname + st.otherName + st.chineseName
          + st.sex + st.maritalStatus ;

      row = row + st.PSCountry + st.spouseName + st.spouseHKID +
          st.spousePSCountry;

      row = row + st.residentialAddress +
          st.area + st.correspondenceAddress + st.capacity + st.partEmployer +
          st.StarDate + st.EedDate
          ;

      // K1, K2 and K3 come before items 10, 11 and 12. Every item repeats the same "start - end"
      // period, which is worked out as in the XML branch but with spaces around the dash.
      for (int i = 0; i < st.income.length; i++) {
          if (i == 10) {
            row += K1;
          } else if (i == 11) {
            row += K2;
          } else if (i == 12) {
            row += K3;
          }
          
          String strDate = finDate;
          
          if (st.StarDate.compareTo(beginYear.replaceAll("-", "").trim())>0)
  				this.periodStartDate = st.StarDate;
  			else
  				this.periodStartDate = beginYear.replaceAll("-", "").trim();
  			
  			if (st.EedDate.compareTo(endYear.replaceAll("-", "").trim())<=0 && !st.EedDate.trim().equals(""))
  				this.periodEndDate=st.EedDate;
  			else
  				this.periodEndDate = endYear.replaceAll("-", "").trim();
  			
  			this.periodDate = this.periodStartDate + " - " + this.periodEndDate;
  			
  			strDate = this.periodDate;
    	      
          row = row + strDate;
          // The floored amount is right-aligned in nine digits, so 1234.5 becomes "000001234".
          String strincome = zero20+(long)Math.floor(Double.parseDouble(""+st.doubleIncome[i]));
          
          row = row + strincome.substring(strincome.length()-9, strincome.length());
      }
      System.out.println("st.income.length()"+st.income.length);
      String temp = zero20+Long.toString((long)Math.floor(st.dblsum));
      temp = temp.substring(temp.length() - 9, temp.length());
      // The total is written in nine digits, followed by the previous employer text from the first
      // IR56F row.
      row = row + temp + ((String)( (Vector) st.IRB[0]).elementAt(0));
      System.out.println("temp:"+temp+":");
      System.out.println("row:"+row+":");
      int i;
      
      // Writes elements 1 to 7 for at most two IR56F rows. With a single row, the space padding
      // below stands in for the second block.
      for (i=0 ; i<st.IRB.length && i<2; i++) {
	      row = row + ((String)( (Vector) st.IRB[i]).elementAt(1));
	      row = row + ((String)( (Vector) st.IRB[i]).elementAt(2));
	      row = row + ((String)( (Vector) st.IRB[i]).elementAt(3));
	      row = row + ((String)( (Vector) st.IRB[i]).elementAt(4));
	      
	      row = row + ((String)( (Vector) st.IRB[i]).elementAt(5));
	      row = row + ((String)( (Vector) st.IRB[i]).elementAt(6));
	      row = row + ((String)( (Vector) st.IRB[i]).elementAt(7));
      }
      // pad the missing second block with spaces
      if (i==1){
    	  String str = "" + bank100 + bank100; 
    	  row = row + str.substring(0,183);
      }
      System.out.println("st.beOversea:" + st.beOversea + ":");
      System.out.println("st.overseaAmount:" + st.overseaAmount + ":");
      System.out.println("st.overseaCompany:" + st.overseaCompany + ":");
      System.out.println("st.overseaAddress:" + st.overseaAddress + ":");
      System.out.println("st.EmployeeTax:" + st.employeeTax + ":");
      System.out.println("(String) ( (Vector) st.IRB[0]).elementAt(8):" + (String)( (Vector) st.IRB[0]).elementAt(8) + ":");
    
      // Ends the row with the overseas flag, the 20-character amount, the company and address, the
      // employee tax number, and the first row's quarters type.
      row = row + st.beOversea //1
          + st.overseaAmount //20
          + st.overseaCompany
          + st.overseaAddress
          + st.employeeTax
          + (String)( (Vector) st.IRB[0]).elementAt(8);

      printWriter.println(row);
      System.out.println("row:" + row + ":");
    }
    
    /**
     * Ticking ALL sets every store and the shared renderer check box to true, and unticking sets
     * them all to false; the repaint makes the combo show the change at once.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
	    if (e.getStateChange() == ItemEvent.SELECTED) {
	           JComboBox cb = cboStaff;
	           CheckComboStore store;
	           CheckComboRenderer ccr;
	           for( int i = 0; i < cb.getItemCount(); i ++ ){
	                store = (CheckComboStore)cb.getItemAt(i);
	                ccr = (CheckComboRenderer)cb.getRenderer();
	                store.state = true;
	                ccr.checkBox.setSelected(true);
	            }
	            cboStaff.repaint();    
	    } else if ( e.getStateChange() == ItemEvent.DESELECTED) {
	        JComboBox cb = cboStaff;
	        CheckComboStore store;
	        CheckComboRenderer ccr;
	        for( int i = 0; i < cb.getItemCount(); i ++ ){
	            store = (CheckComboStore)cb.getItemAt(i);
	            ccr = (CheckComboRenderer)cb.getRenderer();
	            store.state = false;
	            ccr.checkBox.setSelected(false);
	        }
	        cboStaff.repaint(); 
	    }
	}
    
}
