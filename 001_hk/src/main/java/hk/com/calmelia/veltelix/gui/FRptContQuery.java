/*
 * Shows an internal frame where the user picks a sort order (name, staff ID or HKID) and then
 * previews or prints a contribution report. Preview and Print run the same steps in order.
 * UpdateReportPara writes the scope and sort key into the report row 'mpf_cont'. CheckHaveData
 * counts rows in Tmp_ContQuery and stops with a message when there are none.
 * Report_Data_Generater.prepare_mpf_cont then prepares the data, and a jrxml path chosen from the
 * radio buttons is passed to Jasper_Report_Generater. The scope comes from the staff name given at
 * construction, and getInstance hands out one shared frame until it is hidden or disposed.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.reports.MRptIR56B;
import hk.com.calmelia.veltelix.reports.Report_Data_Generater;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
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

public class FRptContQuery  extends JInternalFrame
{
  Connection  myConn=null;  
  /**
   * Holds the result set of the last count query run by CheckRecordExsitContQuery, which closes it
   * after reading the count.
   */
  ResultSet rs=null;
  String CompanyId;
  String StaffHKID = null;
  String Year = null;
  String CompanyName = null;
  /**
   * Scope marker given to the constructor: the exact value "1Company" (after trimming) means
   * company scope and any other value means staff scope, both in UpdateReportPara and in the
   * preview file name.
   */
  String StaffName = "";
  int[] CompIdList;
  String[] CompNameList;
  String[] StaffNameList;
  String[] StaffHKIDList;
  Date Date_From;
  Date Date_To;
  String DateFrom;
  String DateTo;
  int BatchNo;
  int ClickTimes=0;
   
  //objects
  MRptIR56B rpt =new MRptIR56B();
  MTemplateMaintenance template=new MTemplateMaintenance();
  //gui obj defination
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
  private static FRptContQuery instance = null;
  /**
   * Reuses the existing frame only while it is visible, and in that case the arguments are
   * ignored. Otherwise it builds a new frame, and the constructor adds that frame to the desktop
   * pane.
   */
  public synchronized static FRptContQuery getInstance(String strCompanyName,String strStaffName)
    {
      if (instance == null || instance.isVisible() == false)
      {
        instance = new FRptContQuery(strCompanyName,strStaffName);
      }
      return instance;
    }
  
  public FRptContQuery(String strCompanyName,String strStaffName)
  {
    // Resizable is false and closable is true; jbInitChgLang later replaces this title with a
    // resource string.
    super("Report of Contribution Enquery",false,true);
    StaffName = strStaffName;
    try
    {
      // jbInit must run first, because jbInitChgLang overwrites the fixed texts that jbInit sets
      // and applies fonts to the panel it fills.
      jbInit();
      jbInitChgLang();
      lblCompanyName.setText(strCompanyName);
      String path=System.getProperty("user.dir");
      ImageIcon beaImage=new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
      beaImage.getImage();
      this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
      DateFormatSymbols enSymbols = new DateFormatSymbols(new Locale("en","US"));
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                                                  enSymbols);
      java.util.Date dt =new java.util.Date();
      String strTemp=sdf.format(dt);
      strTemp.substring(0,4);
      WorkingEnvironment.desktopPane.add(this, "South");
    }
    catch (Exception e)
    {
      // An exception is only printed and the frame is still constructed, but every step after the
      // failing one is skipped, including adding the frame to the desktop pane.
      e.printStackTrace();
    }
  }
  
  /**
   * Treats any count below 1 as no data. That includes the -1 error result, so a database error
   * shows its own dialog followed by the no-data message.
   */
  boolean CheckHaveData()
	  {
	    int recordCount = CheckRecordExsitContQuery();
	    if(recordCount < 1)
	    {
	      String message = WorkingEnvironment.getResouceString("FRpt_Info_havaNoDataStr");
	      int messageType = 1;
	      JAslMessagePane.showMessageDialog(this, message);
	      return false;
	    }
	    else
	    {
	      return true;
	    }
	  }
  
  
  /**
   * Opens its own connection and counts the rows in Tmp_ContQuery. It returns that count, 0 when
   * the query yields no row, or -1 after showing an error dialog when any exception occurs.
   */
  public int CheckRecordExsitContQuery()
	 {
	   PreparedStatement prestmt = null;
	   
	   Connection myConn = DBAccess.connect("");
	   int rtn = 0;
	   try
	   {
	   
	     String strSql = "select count(*) as total from Tmp_ContQuery";
	     prestmt = myConn.prepareStatement(strSql);
	     rs = prestmt.executeQuery();
	     
	     if(rs!=null)
	       {   
	         if(rs.next())
	         {
	           rtn = rs.getInt("total");
	           if (0 == rtn)
	           {
	             rtn = 0;
	           }
	           rs.close();
	         }
	         else
	         {
	           rtn = 0;
	         }
	         prestmt.close();
	       }

	   } 
	   catch(Exception err)
	   {
	      String strMessage = WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase") + ": "
	     + err.toString();
	     JAslMessagePane.showMessageDialog(null,strMessage);
	     rtn = - 1;
	   }
	   finally
	   {
	     // On the success path the statement is closed a second time here; closing an already
	     // closed JDBC statement has no effect.
	     try
	     {
	       if (null != prestmt)
	       {
	       prestmt.close();
	       if(null != myConn)
	       {
	         myConn.close();
	       }
	       }
	     }
	     catch(Exception ex)
	     {
	       ex.printStackTrace();
	     }
	   }
	  return rtn;
     }
  
  
  void refreshcboCompID()
  {
    // Treats -99 in the first element as a stop value and returns before the company names are
    // loaded.
    CompIdList = template.GetTemplateCompanyIdList();
    if (-99 == CompIdList[0])
    {
      return;
    }
    int i;
    int length = CompIdList.length;
    CompNameList = template.GetTemplateCompanyNameList();
    for(i=0;i<length;i++)
    {
      String strTemp = CompNameList[i];
      
    }
  }

  /**
   * Places the fixed controls at absolute positions. The content pane has no layout manager and
   * holds jPanel1, whose XYLayout sets each control's x, y, width and height.
   */
  private void jbInit() throws Exception
  {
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
    // Each button forwards its clicks through its own adapter class to the matching
    // *_actionPerformed method.
    cmdExit.addActionListener(new FRptContQuery_cmdExit_actionAdapter(this));
    cmdPrint.addActionListener(new FRptContQuery_cmdPrint_actionAdapter(this));
    cmdPreview.addActionListener(new FRptContQuery_cmdPreview_actionAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setBounds(new java.awt.Rectangle(1, 0, 386, 227));
   
    byName.setBackground(Color.white);
    // byName starts selected and all three buttons share buttonGroup1, so exactly one sort option
    // is selected whenever Preview or Print reads them.
    byName.setSelected(true);
    byName.setText("By Name");
    byHKID.setBackground(Color.white);
    byHKID.setActionCommand("By HKID");
    byHKID.setText("By HKID");
    byID.setBackground(Color.white);
    byID.setText("By Staff ID");
    
    jPanel1.add(lblCompanyName, new XYConstraints(130, 8, 190, 43));
    jPanel1.add(lblCompany, new XYConstraints(27, 8, 130, 43));
    jPanel1.add(byID, new XYConstraints(26, 108, 239, 29));
    jPanel1.add(byName, new XYConstraints(26, 80, 241, 29));
    jPanel1.add(byHKID, new XYConstraints(26, 136, 235, 29));
    jPanel1.add(cmdPrint, new XYConstraints(140, 188, 103, 33));
    jPanel1.add(cmdExit, new XYConstraints(258, 188, 103, 33));
    jPanel1.add(cmdPreview, new XYConstraints(19, 188, 103, 33));
    
    //label added for sort
    javax.swing.JLabel sortBy=new javax.swing.JLabel();
    sortBy.setText(WorkingEnvironment.getResouceString("FRptContQuery_lblSortby"));
    jPanel1.add(sortBy , new XYConstraints(27, 45, 110, 43));
    
    buttonGroup1.add(byName);
    buttonGroup1.add(byID);
    buttonGroup1.add(byHKID);
   
    this.getContentPane().add(jPanel1, null);
  }

  /**
   * Clears the shared pVeltelixVb after destroying it, so other code sees null. A disposed frame is
   * not visible, so the next getInstance builds a new one.
   */
  void cmdExit_actionPerformed(ActionEvent e)
  {
    if(WorkingEnvironment.pVeltelixVb != null)
    {
      WorkingEnvironment.pVeltelixVb.destroy();
      WorkingEnvironment.pVeltelixVb = null;
    }
    this.dispose();
  }

  void cboCompany_actionPerformed(ActionEvent e)
  {
    
  }

  void cboStaff_actionPerformed(ActionEvent e)
  {
  
  }

  void refreshcboStaff(int companyId)
  {
    // Follows the same pattern as refreshcboCompID: a first HKID of "-99" stops the method before
    // the staff names are read.
    StaffHKIDList = rpt.GetIR56BStaffHKIDIdList(companyId);
    
    if (StaffHKIDList[0].equals("-99"))
    {
      return;
    }
    int i;
    int length = StaffHKIDList.length;
    StaffNameList = rpt.GetIR56BStaffNameList(companyId);
    for(i=0;i<=length-1;i++)
    {
      String strTemp = StaffNameList[i];
     
      
    }
  }

  
 /**
  * Writes the scope to para1 and the sort key to para2 of the report row 'mpf_cont'. It returns 1
  * on success and -1 after a dialog on any failure. For example, StaffName "1Company" with By
  * Staff ID selected stores para1 "1Company" and para2 "ID"; any other StaffName stores "1Staff".
  */
 public int  UpdateReportPara(String strStaffName)
{
	  int rtn = -1;
	  String[] date=new String[2];
	  Connection myConn1=DBAccess.connect("");
	  PreparedStatement prestmt=null;
	 
	  try
	  {
	    //first, one company or staff   	    
	    String strTemp="1Company";
	    // A null strStaffName throws here and reaches the outer catch, which shows the
	    // cannot-generate message and returns -1.
	    if (strStaffName.trim().equals("1Company"))
	    	{
	    	 strTemp="1Company";
	    	}
	    else
		    	{
		    	 strTemp="1Staff";
		    	}
	      
	    String strSql="Update report set para1 = ? ,para2 = ? where   Report_Id = 'mpf_cont'";
	    try
	    {
	      prestmt=myConn1.prepareStatement(strSql);
	      prestmt.setString(1,strTemp);
	      //second sort by 
	      if (byName.isSelected())
	      strTemp="NAME";
	      if (byID.isSelected())
	      strTemp="ID";
	      if (byHKID.isSelected())
	      strTemp="HKID";
	      prestmt.setString(2,strTemp);
	      
	    
	      prestmt.executeUpdate();
	      myConn1.commit();
	      prestmt.close();
	    }
	    catch(Exception err)
	    {
	      // Rolling back on failure leaves the row with its previous parameters.
	      myConn1.rollback();
	      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FStaffInfo_IR56B_Info_Errorindatabase"));
	      // Returning here still runs the finally block, which closes the statement and the
	      // connection.
	      return -1;
	    }
	     }
	  catch (Exception e)
	  {
		  String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
		    int messageType = 1;
		    JAslMessagePane.showMessageDialog(this, message);
		    return -1;
	  }
	  finally
	  {
	    try
	    {
	      if(prestmt!=null)
	      {
	        prestmt.close();
	        if(myConn1!=null)
	        {
	          myConn1.close();
	        }
	      }
	    }
	    catch(Exception ex)
	    {
	      ex.printStackTrace();
	    }
	  }
	  return 1;
}
 	  
  
  /**
   * Replaces the hard-coded texts from jbInit with resource strings for the current language, and
   * sets fonts on jPanel1.
   */
  private void jbInitChgLang() throws Exception
  {
    CommonFunction.SetFrameFonts(jPanel1);
    String  strTemp = WorkingEnvironment.getResouceString("FContributionEnquiry_cmdPrintList");
    this.setTitle(strTemp);
    
    strTemp = WorkingEnvironment.getResouceString("FRpt_ExitStr");
    this.cmdExit.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRpt_PrintStr");
    this.cmdPrint.setText(strTemp);
    
    strTemp = WorkingEnvironment.getResouceString("FRpt_PreviewStr");
    this.cmdPreview.setText(strTemp);
    
    strTemp = WorkingEnvironment.getResouceString("FRpt_lblCompanyOnly");
    this.lblCompany.setText(strTemp);
    
    
    strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblPrintStaffStr");
    strTemp = WorkingEnvironment.getResouceString("FRpt_lblStaffStr");
    
    
    strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip1Str");
    
    strTemp = WorkingEnvironment.getResouceString("FRptIR56E_lblTip2Str");
  
    strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byNameStr");
    this.byName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byIDStr");
    this.byID.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byHKIDStr");
    this.byHKID.setText(strTemp);
    	  
    
  }

  void cmdPreview_actionPerformed(ActionEvent e)
{
		// Both guards return silently, because UpdateReportPara and CheckHaveData have already
		// shown their own dialogs.
		if (this.UpdateReportPara(this.StaffName)<0)
			{
			 return;
			}
		if (!this.CheckHaveData())
			{
			 return;
			}
		String currentDir = System.getProperty("user.dir");
		 try{
			 			 
			   // When prepare_mpf_cont returns false, no report is shown and no message is given.
			   if (Report_Data_Generater.prepare_mpf_cont()){
				   		Map parameter_map = new HashMap();
				   		String report_file_name="mpf_cont";
				   		// The file name joins a scope part and a sort part. For example, StaffName
				   		// "1Company" with By HKID gives mpf_cont_company_sort_by_hkid.jrxml, and
				   		// any other StaffName with By Name gives
				   		// mpf_cont_staff_sort_by_name.jrxml.
				   		if (StaffName.trim().equals("1Company"))
			    	   		{
				   			report_file_name=report_file_name+"_company";
				   			}
				   		else
				   			  {
				   			   report_file_name=report_file_name+"_staff";
				   			  }
				   		if (this.byName.isSelected())
				   			{
				   			report_file_name=report_file_name+"_sort_by_name.jrxml";
				   			}
				   		else if (this.byID.isSelected())
				   					{
				   					report_file_name=report_file_name+"_sort_by_id.jrxml";
				   					}
				   				else
				   					{
				   						report_file_name=report_file_name+"_sort_by_hkid.jrxml";
				   					}
				   			
					    // The path is relative to the working directory read from user.dir, and
					    // parameter_map is passed empty.
					    String report_file=currentDir+"/reports/jasper_report/"+report_file_name;	
					    Jasper_Report_Generater.preview_report(report_file,parameter_map);
			 }
		 }
		 catch(Exception exception){
		    // Any exception from preparing or previewing ends here with the cannot-generate dialog
		    // and is also written to standard output.
		    String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
		    int messageType = 1;
		    JAslMessagePane.showMessageDialog(this, message);
	       System.out.println(exception);	       
	 }
  }
  
  /**
   * Runs the same guard steps as Preview, then sends the report to print_report instead of
   * preview_report.
   */
  void cmdPrint_actionPerformed(ActionEvent e)
  {
	  if (this.UpdateReportPara(this.StaffName)<0)
		{
		 return;
		}
	if (!this.CheckHaveData())
		{
		 return;
		}
	String currentDir = System.getProperty("user.dir");
	    try
	    {
	    	  if (Report_Data_Generater.prepare_mpf_cont())
		    {
		       Map parameter_map = new HashMap();
		       String report_file_name="mpf_cont";
			// Unlike Preview, the name has no scope part: By Name gives
			// mpf_cont_sort_by_name.jrxml whatever StaffName holds.
			if (this.byName.isSelected())
			{
				report_file_name=report_file_name+"_sort_by_name.jrxml";
			}
			else if (this.byID.isSelected())
						{
						report_file_name=report_file_name+"_sort_by_id.jrxml";
						}
					else
						{
							report_file_name=report_file_name+"_sort_by_hkid.jrxml";
						}
				
			    String report_file=currentDir+"/reports/jasper_report/"+report_file_name;
			    Jasper_Report_Generater.print_report(report_file,parameter_map);
		    }
	    }
	    catch(Exception exception)
	    {
	    	// Failures in preparing or printing show the same cannot-generate dialog as Preview.
	    	String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
		    int messageType = 1;
		    JAslMessagePane.showMessageDialog(this, message);
	      System.out.println(exception);
	      
	    }
  }
}
