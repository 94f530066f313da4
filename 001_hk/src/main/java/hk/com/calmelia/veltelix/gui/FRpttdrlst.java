/*
 * Swing internal frame that collects a company, an optional transaction reference (pay code) and a
 * sort order, then previews or prints a Jasper report of template detail records. The constructor
 * builds and localizes the controls, fills the company combo from MTemplateMaintenance's company
 * lists and the reference combo from its static pay code lists, then preselects the caller's
 * company. Preview and Print resolve the PayCode and CompanyId fields from the controls, write
 * them into the 'tdrlst' row of the report table, confirm matching rows exist with a count query,
 * and only then pick a jrxml file by sort option. CompanyId, PayCode and the myConn field are
 * shared by all these methods, and each database method opens and closes its own connection.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarValueChanged;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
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

/** 
 * Template Details Record Listing
 */

public class FRpttdrlst extends JInternalFrame
{
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel lblBy = new JLabel();
	JComboBox cboCompany = new JComboBox();
	JLabel lblCompany = new JLabel();
	JAslButton cmdExit = new JAslButton();
	JPanel jPanel4 = new JPanel();
	JAslButton cmdPrint = new JAslButton();
	JAslButton cmdPreview = new JAslButton();
    /**
     * Each database method overwrites this with a fresh connection and closes it in its finally
     * block, so no connection stays open between calls.
     */
    Connection myConn = null;
    ResultSet  rs = null;
    int CompanyId;                              //Selected CompanyId
    String CompanyName;                         //Selected CompanyName
    boolean bePayroll;                          //Payroll mode: enables the sort options
    /**
     * CompIdList and CompNameList are parallel arrays: entry i matches cboCompany item i, which is
     * how a combo index becomes a company id.
     */
    int[] CompIdList;
    String[] CompNameList;
    MTemplateMaintenance template = new MTemplateMaintenance();
    Date Date_From,Date_To;
    String DateFrom,DateTo;
	JRadioButton byPayCode = new JRadioButton();
	JPanel jPanel3 = new JPanel();
	JComboBox cboTranRef = new JComboBox();
	JRadioButton byAll = new JRadioButton();
	/**
	 * Parallel to the cboTranRef items, so a combo index maps straight to a pay code; GovTypeList
	 * holds the displayed text.
	 */
	int[] PayCodeList;
	String[] GovTypeList;
	/**
	 * -99 stands for "all transaction references": the count query drops its pay code filter and
	 * the report parameter is written as "-99".
	 */
	int PayCode= -99;
	/**
	 * Passed on to CheckRecordExsitTemplate and UpdateReportPara, whose SQL filters on CompanyId
	 * and the pay code.
	 */
	int TemplateId = 1;
	/**
	 * Keeps "All" and "by Transaction Reference" mutually exclusive; buttonGroup2 does the same
	 * for the four sort options.
	 */
	ButtonGroup buttonGroup1 = new ButtonGroup();
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();
	JRadioButton byName = new JRadioButton();
	JRadioButton byID = new JRadioButton();
	JRadioButton byHKID = new JRadioButton();
	// Record
	JRadioButton byRecordNo = new JRadioButton();
	JLabel lblSortBy = new JLabel();
	ButtonGroup buttonGroup2 = new ButtonGroup();
    private static FRpttdrlst instance = null;
    /**
     * A visible frame is returned as is and the new arguments are ignored; once the frame is
     * hidden or disposed, a new one is built from the arguments.
     */
    public static synchronized FRpttdrlst getInstance(int intCompanyId ,String strCompanyName , int intTemplateId,boolean bePayRoll)
    {
        if ( (instance == null) || !instance.isVisible())
            instance = new FRpttdrlst(intCompanyId , strCompanyName , intTemplateId,bePayRoll);
        return instance;
    }
    /**
     * The order matters: controls must exist and the combos must be filled before the company can
     * be preselected. Any exception is printed and the frame is kept, possibly half set up.
     */
    public FRpttdrlst(int intCompanyId ,String strCompanyName , int intTemplateId, boolean bePayRoll)
    {
        super("Template Detail Record Listing", false, true); //not resizable, closable
        TemplateId = intTemplateId;
        CompanyId = intCompanyId;
        int tmpCompanyId = CompanyId;
        CompanyName = strCompanyName;
        bePayroll = bePayRoll;

        try
        {
            jbInit();
            jbInitChgLang();
            refreshcboCompID();
            refreshcboTranRef();
            String strTemp = "";
        	// Builds the same "id name" text that refreshcboCompID puts in the combo, e.g. id 12
        	// and name "ABC" give "12 ABC".
        	strTemp = Integer.toString(tmpCompanyId , 10) + " " + strCompanyName;
			int i = FindIndexInCombo(cboCompany,strTemp);
			// If no item matches, i is -1 and the selection is cleared. Otherwise the selection
			// fires cboCompany_actionPerformed, which sets CompanyId from CompIdList.
			cboCompany.setSelectedIndex(i);
            String DirPath =  System.getProperty("user.dir");
			// The FMain class is looked up once and cached in the static field, so later frames
			// reuse it to resolve resources relative to that class.
			if (fMainClass == null) {
				fMainClass = classForName("hk.com.calmelia.veltelix.gui.FMain");
			}
			ImageIcon icon = new ImageIcon(fMainClass.getResource("beaIcon.jpg"));
			Image icmg = icon.getImage();
            setFrameIcon(WorkingEnvironment.iconInternalFrame);
        	DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", formatSymbols);
                Date d = new Date();
                strTemp = s.format(d);
                String strDateFrom = strTemp.substring(0,7) + "-01";

        	Calendar cal = Calendar.getInstance();
            int DateTo = 31;
                String strDateTo = strTemp.substring(0,7) + "-" + Integer.toString(DateTo);
                Date Date_From = s.parse(strDateFrom);
                Date Date_To = s.parse(strDateTo);
            	WorkingEnvironment.desktopPane.add(this, "South");
            // Outside payroll mode the sort controls are disabled but byName stays selected.
            // UpdateReportPara then writes an empty sort key, while Preview and Print still choose
            // the _sort_by_name report file.
            if (!bePayRoll)
        		{
        			lblSortBy.setEnabled(false);
				byHKID.setEnabled(false);
        			byName.setEnabled(false);
        			byID.setEnabled(false);
            	// RECORD NO.
            		byRecordNo.setEnabled(false);
        		}
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan using equals; returns the first matching index, or -1 if none matches or the
     * combo is empty.
     */
    int FindIndexInCombo(JComboBox combo, String strSearch)
    {
    	int rtn;
    	rtn = -1;
    	int i;
    	for (i=0 ; i < combo.getItemCount();i++)
    	{
    		if (combo.getItemAt(i).equals(strSearch))
    		{
    			rtn = i;
    			break;
    		}
    	}
    	return rtn;
    }
    /**
     * The content pane uses absolute positioning, and the nested panels use XYLayout with fixed
     * pixel constraints (x, y, width, height; -1 keeps the preferred size).
     */
    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout(null);
        jPanel1.setLayout(xYLayout1);
        lblBy.setText("By Company");
        jPanel2.setLayout(xYLayout3);

        lblCompany.setText("");
        cmdExit.setMnemonic('X');
        cmdExit.setText("Exit");
        // Each button and combo listener only forwards to a handler method below, so the behaviour
        // lives in those handlers.
        cmdExit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdExit_actionPerformed(e);
            }
        });
        jPanel4.setLayout(xYLayout2);
        cmdPrint.setMnemonic('P');
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdPrint_actionPerformed(e);
            }
        });
        cmdPreview.setMnemonic('V');
        cmdPreview.setText("Preview");
        cmdPreview.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdPreview_actionPerformed(e);
            }
        });
        cboCompany.setBackground(Color.white);
	cboTranRef.setBackground(Color.white);
        cboCompany.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cboCompany_actionPerformed(e);
            }
        });
        this.getContentPane().setBackground(Color.white);
        setDebugGraphicsOptions(0);
	byPayCode.setBackground(Color.white);
	byPayCode.setText("by Transaction Reference");
	jPanel3.setLayout(xYLayout4);
	jPanel3.setBackground(Color.white);
	jPanel3.setMaximumSize(new Dimension(2147483647, 2147483647));
	byAll.setBackground(Color.white);
	// Default filter is All, so PayCode becomes -99 unless the user picks a reference.
	byAll.setSelected(true);
	byAll.setText("All");
	cboTranRef.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		cboTranRef_actionPerformed(e);
	    }
	});
	jPanel1.setBackground(Color.white);
	jPanel1.setBounds(new Rectangle(1, 0, 436, 301));
	byName.setBackground(Color.white);
	// Default sort is Staff Name; buttonGroup2 keeps exactly one sort option selected from then
	// on.
	byName.setSelected(true);
	byName.setText("Staff Name");

	byID.setBackground(Color.white);
	byID.setText("Staff No.");
	byHKID.setBackground(Color.white);
	byHKID.setActionCommand("By HKID");
	byHKID.setText("By HKID/Passport No.");
// Record	
	byRecordNo.setBackground(Color.white);
	lblSortBy.setRequestFocusEnabled(true);
        lblSortBy.setText("Sort By");
	jPanel4.setBackground(Color.white);
	jPanel2.setBackground(Color.white);
	jPanel2.add(lblBy, new XYConstraints(17, 10, 151, 13));
	jPanel2.add(lblCompany, new XYConstraints(18, 38, 205, -1));
	jPanel2.add(jPanel3, new XYConstraints(6, 34, 419, 197));
	jPanel3.add(cboTranRef, new XYConstraints(45, 53, 343, 24));
	jPanel3.add(byAll, new XYConstraints(16, 4, 142, 21));
	jPanel3.add(byPayCode, new XYConstraints(16, 25, 161, 28));
	jPanel3.add(byName, new XYConstraints(55, 99, 241, 23));
	jPanel3.add(lblSortBy, new XYConstraints(18, 82, 90, 19));
	jPanel3.add(byID, new XYConstraints(55, 118, 239, 22));
	jPanel3.add(byHKID, new XYConstraints(55, 139, 247, 23));
// Record
	jPanel3.add(byRecordNo, new XYConstraints(55, 160, 247, 23));
	jPanel2.add(cboCompany, new XYConstraints(166, 6, 175, 23));
	jPanel1.add(cmdExit, new XYConstraints(303, 235, 96, 28));
	jPanel1.add(cmdPreview, new XYConstraints(52, 235, 96, 28));
	jPanel1.add(cmdPrint, new XYConstraints(175, 235, 96, 28));
	jPanel1.add(jPanel4, new XYConstraints(21, 240, -1, -1));
	jPanel1.add(jPanel2, new XYConstraints(0, 3, 434, 227));
	buttonGroup1.add(byAll);
	buttonGroup1.add(byPayCode);
	this.getContentPane().add(jPanel1, null);
	buttonGroup2.add(byName);
	buttonGroup2.add(byID);
	buttonGroup2.add(byHKID);
// Record
	buttonGroup2.add(byRecordNo);
    }

    /**
     * Must run after jbInit, because it overwrites the hard-coded English texts set there with
     * resource strings, after applying the frame fonts to jPanel1.
     */
    private void jbInitChgLang() throws Exception
    {
        CommonFunction.SetFrameFonts(jPanel1);
	String strTemp ;
        strTemp = WorkingEnvironment.getResouceString("FRpttdrlst_titleStr");
        this.setTitle(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
        cmdExit.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
        cmdPrint.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
        cmdPreview.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_lblByCompanyStr");
        lblBy.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_lblAllStr");
        byAll.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpttdrlst_lblReferenceStr");
        byPayCode.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_lblSortBy");
        lblSortBy.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_lbl_byNamestr");
        byName.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_lbl_byIDstr");
        byID.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FRpt_lbl_byHKIDstr");
        byHKID.setText(strTemp);
// RECORD
		byRecordNo.setText(WorkingEnvironment.getResouceString("FRptATReport_OrderBy_RecordNo"));
    }

    /**
     * Runs on every selection change, including those fired while refreshcboCompID fills the
     * combo. With no selection it clears the label and leaves CompanyId unchanged.
     */
    void cboCompany_actionPerformed(ActionEvent e)
    {
        int index = cboCompany.getSelectedIndex();
        if (-1 == index)
        {
            lblCompany.setText("");
            return;
        }

        CompanyId = CompIdList[index];

    }

    /**
     * Fills the combo as "id name", one item per company, so it must match FindIndexInCombo's
     * search text.
     */
    void refreshcboCompID()
    {
	     CompIdList = (template.GetTemplateCompanyIdList());
	    int length = CompIdList.length;
	     CompNameList = template.GetTemplateCompanyNameList();
	    cboCompany.removeAllItems();
	    String strTemp;
	    for (int i = 0; i <= length-1; i++) {
	    	strTemp =	Integer.toString(CompIdList[i],10) + " " + CompNameList[i];
	    	cboCompany.addItem(strTemp);
	    }
    }
    /**
     * A count of -1 from a database error is also below 1, so the user sees the error message from
     * CheckRecordExsitTemplate followed by the no-data message, and false is returned.
     */
    boolean CheckHaveData()
    {
        String message;
        int messageType;
        int recordCount = CheckRecordExsitTemplate(TemplateId,PayCode);
        if (recordCount < 1)
        {
            message = WorkingEnvironment.getResouceString("FRpt_Info_havaNoDataStr");
            messageType = 1;
            JAslMessagePane.showMessageDialog(this,message);
            return false;
        }
        else
            return true;
    }

    /**
     * Takes the static lists from MTemplateMaintenance by reference. A first entry of "-99" is
     * treated as "no references", and the combo is left as it is.
     */
    void refreshcboTranRef()
    {
	    int length = MTemplateMaintenance.PayCodeList.length;
	    PayCodeList = new int[length];
	    PayCodeList = MTemplateMaintenance.PayCodeList;
	    GovTypeList = new String[length];
	    GovTypeList = MTemplateMaintenance.GovTypeList;
	    if (GovTypeList[0].equals("-99"))
	    	return;
	    cboTranRef.removeAllItems();
	    String strTemp;
	    for (int i = 0; i <= length-1; i++)
	    {
	    	strTemp = GovTypeList[i].trim();
	    	cboTranRef.addItem(strTemp);
	    }
	    // Adding to an empty combo selects the first item, so the index here is 0 and PayCode
	    // starts as the first list entry.
	    PayCode = PayCodeList[cboTranRef.getSelectedIndex()];

    }

    /**
     * Returns the number of Template/template_Details joined rows for the current CompanyId field,
     * narrowed to the pay code unless it is -99. Returns 0 when no row comes back and -1 on a
     * database error.
     */
    public int CheckRecordExsitTemplate(int intTemplateId,int intPayCode)
    {
        PreparedStatement prestmt = null;
        myConn = DBAccess.connect("");
        int rtn=0;
    	String strSql;
    	try {
	    	if (intPayCode != -99)
	    	{
		    	strSql    = "select count(*) as total  from Template,template_Details";
		    	strSql    = strSql + " where Template.template_id = template_Details.Template_ID and Template.Company_ID = ? and template_Details.PAYCODE = ?";
    		    	prestmt = myConn.prepareStatement(strSql);
	 	    	prestmt.setInt(1, CompanyId);
	 	    	prestmt.setInt(2, intPayCode);

	    	}
	    	else
	    	{
		    	strSql    = "select count(*) as total  from Template,template_Details";
		    	strSql    = strSql + " where Template.template_id = template_Details.Template_ID and Template.Company_ID = ? ";
    		    	prestmt = myConn.prepareStatement(strSql);
	 	    	prestmt.setInt(1, CompanyId);
	    	}
                // The statement is closed here and again in finally; closing an already closed
                // statement is allowed by JDBC.
                rs = prestmt.executeQuery();
	    	if (rs != null)
	    	{
	    		if (rs.next())
	    		{
			    	rtn = rs.getInt("total");
			    	if (0 == rtn) rtn = 0;
			    	rs.close();
	    		}
	    		else
	    			rtn = 0;
	    		prestmt.close();
	    	}

	}
	catch (Exception err)
	{
		// The error is shown in a dialog with no parent frame, and the -1 lets callers tell it
		// apart from a real count of 0.
		String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": " + err.toString();
		JAslMessagePane.showMessageDialog(null,strMessage);
		rtn = -1;
	}
	finally
	{
		try{
		if(prestmt!=null)
                {prestmt.close();}
                if (myConn != null) myConn.close();
                } catch(Exception e) { e.printStackTrace(); }
	}
        return rtn;
    }
    /**
     * Writes para1 (CompanyId), para2 (pay code, "-99" for all) and para3 (sort key) into the
     * report row 'tdrlst' in one transaction. Returns 1 on success and -1 on any failure.
     */
    public int UpdateReportPara(int intTemplateId,int intPayCode)
    {
        int rtn;
        rtn = -1;
        PreparedStatement prestmt = null;
    	String strSql;
    	String Para[];
    	Para = new String[2];
        myConn = DBAccess.connect("");
    	try {
            // Auto-commit is off, so the update only takes effect at the commit below and can be
            // rolled back if setting or executing fails.
            myConn.setAutoCommit(false);
	    	strSql    = "Update report set para1 = ?,para2 = ?,para3 = ? where   Report_Id = 'tdrlst'";
            try
            {
		    	    prestmt = myConn.prepareStatement(strSql);
		    	    String strTemp = Integer.toString(CompanyId);
				//Para[0]
		    	    prestmt.setString(1, strTemp);
		    	    strTemp = Integer.toString(intPayCode);
				//Para[1]
		    	    prestmt.setString(2, strTemp);
				//Para[2]
				if (byName.isSelected()) { strTemp = "NAME"; }
				if (byID.isSelected())   { strTemp = "ID";   }
				if (byHKID.isSelected()) { strTemp = "HKID"; }
				//RECORD
				if (byRecordNo.isSelected()) { strTemp = "RECORD"; }	
				// Outside payroll mode the sort key is always blank, whatever button is selected.
				if (!bePayroll) { strTemp = ""; }
		    	prestmt.setString(3, strTemp);
		    	prestmt.executeUpdate();
		    	myConn.commit();
		    	prestmt.close();
		    	rtn = 1;
                }
		catch (Exception err)
		{
                  // The inner handler covers statement failures and rolls back; the outer handler
                  // below covers setAutoCommit failing before the update starts.
                  myConn.rollback();
                  JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString ("FStaffInfo_IR56B_Info_Errorindatabase"));
                  return -1;
	        }
	}
	catch (Exception e)
	{
            String message;
            int messageType;
            message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            messageType = 1;
            JAslMessagePane.showMessageDialog(this,message);
            return -1;
	}
	finally{
		try{
		if(prestmt!=null)
                {prestmt.close();}
                if (myConn != null) myConn.close();
                } catch(Exception e) { e.printStackTrace(); }
	}
        return rtn;
    }

    /**
     * Resolves PayCode (-99 for All, else the selected reference), resolves CompanyId, writes the
     * report parameters, checks that data exists, and only then builds the report.
     */
    void cmdPreview_actionPerformed(ActionEvent e)
    {
    	if (byAll.isSelected())
    	{
    		PayCode = -99;
    	}
    	else if (cboTranRef.getSelectedIndex() == -1)
    	{
    		JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FRpt_Info_havaNoDataStr"));
    		return;
    	}
    	else
    		PayCode = PayCodeList[cboTranRef.getSelectedIndex()];
    	int index = cboCompany.getSelectedIndex();
        // With no company selected, CompanyId is set to -99 and the method returns without a
        // message.
        if (-1 == index)
        {
            CompanyId  = -99;
            return;
        }
        else
        {
            CompanyId = CompIdList[index];
            // The parameters are written before the data check, so the report row holds the new
            // values even when no data is found.
            if ( UpdateReportPara(TemplateId, PayCode) < 1)
                return;
            if (!CheckHaveData())
                return;
        }
	String currentDir = System.getProperty("user.dir");
	   try
	    {
              Map parameter_map = new HashMap();
              parameter_map.put("paycode", new Integer(PayCode));
              String report_file_name = "tdrlst";
              // The sort option picks the file, e.g. byID gives "tdrlst_sort_by_id.jrxml".
              // byRecordNo falls to the last branch, "_sort_by_entry_no".
              if(byName.isSelected()){          report_file_name = report_file_name + "_sort_by_name";}
              else if(byID.isSelected()){       report_file_name = report_file_name + "_sort_by_id";}
              else if(byHKID.isSelected()){     report_file_name = report_file_name + "_sort_by_hkid";}
              else {                            report_file_name = report_file_name + "_sort_by_entry_no";}
              
              // The file is looked up under reports/jasper_report in the working directory, and
              // only the pay code goes in the parameter map.
              Jasper_Report_Generater.preview_report(currentDir+"/reports/jasper_report/" + report_file_name + ".jrxml" , parameter_map);
            }
                catch (Exception exception)
                {
                    String message;
                    int messageType;
                    message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
                    messageType = 1;
                    JAslMessagePane.showMessageDialog(this,message);
                    System.out.println(exception);
                }
    }

    /**
     * Same steps and file choice as cmdPreview_actionPerformed, but sends the report to
     * print_report.
     */
    void cmdPrint_actionPerformed(ActionEvent e)
    {
    	if (byAll.isSelected())
    	{
    		PayCode = -99;
    	}
    	else if (cboTranRef.getSelectedIndex() == -1)
    	{
    		JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FRpt_Info_havaNoDataStr"));
    		return;
    	}
    	else
    		PayCode = PayCodeList[cboTranRef.getSelectedIndex()];
    	int index = cboCompany.getSelectedIndex();
        if (-1 == index)
        {
            CompanyId  = -99;
            return;
        }
        else
        {
            CompanyId = CompIdList[index];
            if ( UpdateReportPara(TemplateId, PayCode) < 1)
                return;
            if (!CheckHaveData())
                return;
        }
	String currentDir = System.getProperty("user.dir");
            try
            {
              Map parameter_map = new HashMap();
              parameter_map.put("paycode", new Integer(PayCode));
              String report_file_name = "tdrlst";
              if(byName.isSelected()){          report_file_name = report_file_name + "_sort_by_name";}
              else if(byID.isSelected()){       report_file_name = report_file_name + "_sort_by_id";}
              else if(byHKID.isSelected()){     report_file_name = report_file_name + "_sort_by_hkid";}
              else {                            report_file_name = report_file_name + "_sort_by_entry_no";}
              
              // Any exception from building or printing the report is shown as the cannot-generate
              // message and written to standard output.
              Jasper_Report_Generater.print_report(currentDir+"/reports/jasper_report/" + report_file_name + ".jrxml" , parameter_map);
            }
                catch (Exception exception)
                {
                    String message;
                    int messageType;
                    message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
                    messageType = 1;
                    JAslMessagePane.showMessageDialog(this,message);
                    System.out.println(exception);
                }
        }

    void cmdExit_actionPerformed(ActionEvent e)
    {
        // pVeltelixVb is shared through WorkingEnvironment. It is destroyed and cleared before the
        // frame is disposed.
        if (WorkingEnvironment.pVeltelixVb != null)
        {
        	 WorkingEnvironment.pVeltelixVb.destroy();
            WorkingEnvironment.pVeltelixVb = null;
        }
        // After dispose the frame is no longer visible, so the next getInstance call builds a new
        // frame.
        dispose();
    }

    void txtDateFrom_CalendarValueChanged(CalendarValueChanged e)
    {
        try{
        DateFormatSymbols formatSymbols = new DateFormatSymbols(new Locale("en", "US"));
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", formatSymbols);
        }
        catch( Exception err )
        {
            err.printStackTrace();
        }
    }

    /**
     * Keeps PayCode in step with the reference combo. When nothing is selected (index -1), PayCode
     * keeps its previous value.
     */
    void cboTranRef_actionPerformed(ActionEvent e)
    {
        String strTran_Ref = "";
        int i = cboTranRef.getSelectedIndex();
        if( strTran_Ref != null && -1 != i)
        {
		strTran_Ref = Long.toString(PayCodeList[i]);
		PayCode = PayCodeList[i];
        }
        else
        {
            strTran_Ref = "";
        }
    }
    
    /**
     * Shared by all instances; stays null until the first constructor run loads it through
     * classForName.
     */
    static Class fMainClass;
    
    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError with the original as
     * cause, so callers need not catch a checked exception.
     */
    static Class classForName(String className) {
    	try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
