/*
 * Shows an internal frame that previews or prints a staff information checklist for one company.
 * The constructor builds the layout, loads localized texts, fills the company combo from
 * MTemplateMaintenance and selects the company it was given. After that, CompanyId follows the
 * combo. Preview and Print first count the Staff_Info rows for CompanyId. They then write the
 * company and the chosen sort column into the sichklst row of the report table, and only after
 * both succeed do they pass a sort-specific jrxml file and a company_id parameter to
 * Jasper_Report_Generater.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FRptStaffInfoChecklist extends JInternalFrame
{	
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel lblBy = new JLabel();
	JComboBox cboCompany = new JComboBox();	

	JPanel jPanel3 = new JPanel();
	JLabel lblSort = new JLabel();
	JRadioButton byName = new JRadioButton();
	JRadioButton byHKID = new JRadioButton();
	JRadioButton byID = new JRadioButton();
	JPanel jPanel4 = new JPanel();
	JAslButton cmdExit = new JAslButton();
	JAslButton cmdPrint = new JAslButton();
	JAslButton cmdPreview = new JAslButton();
	

	/**
	 * Each database method sets this to a new connection from DBAccess and closes it in that
	 * method's finally block.
	 */
	Connection myConn = null;       
    ResultSet rs = null;
    
    /**
     * The company the reports run for. It starts as the constructor argument, is overwritten by
     * refreshcboCompID and by combo selection, and becomes -99 when the template lookup returns
     * -99 as its first element.
     */
    int CompanyId;
    String CompanyName;
    
    /**
     * These are parallel arrays from MTemplateMaintenance. Combo entry i is built from
     * CompIdList[i] and CompNameList[i], so a combo index maps directly into CompIdList.
     */
    int[] CompIdList;	
	String[] CompNameList;
    
    MTemplateMaintenance template = new MTemplateMaintenance();
	int ClickTimes=0;
	ButtonGroup buttonGroup1 = new ButtonGroup();
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();

	/**
	 * The single live window handed out by getInstance.
	 */
	private static FRptStaffInfoChecklist instance=null;

	/**
	 * The existing window is reused only while it is visible. On the first call, or after dispose,
	 * a new frame is built, so the arguments are ignored whenever an old window is reused.
	 */
	public static synchronized FRptStaffInfoChecklist getInstance(String strCompanyId,String strCompanyName){
		if(instance==null || instance.isVisible()!=true)
		{
			instance=new FRptStaffInfoChecklist(strCompanyId,strCompanyName);
		}
		return instance;
	}


	public FRptStaffInfoChecklist(String strCompanyId,String strCompanyName)
	{
		super("Staff Information checklist",false,true);
		// This is parsed before the try, so a non-numeric id throws NumberFormatException out of
		// the constructor instead of being printed.
		CompanyId =Integer.parseInt(strCompanyId,10);
		CompanyName=strCompanyName;
		try
		{
			jbInit();

			// This runs after jbInit, so the resource strings replace the default English texts
			// set there.
			jbInitChgLang();

			String userdir = System.getProperty("user.dir");
			ImageIcon iconInternalFrame = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
			iconInternalFrame.getImage();
			setFrameIcon(WorkingEnvironment.iconInternalFrame);


			// default at sort by name
			byName.setSelected(true);

			// Saved here because refreshcboCompID overwrites CompanyId with the first listed id.
			int nowCompanyID = CompanyId;	

			if (CompanyId> 0)
			{
				refreshcboCompID();
				CompanyId= nowCompanyID;

				String	strTemp = Integer.toString(CompanyId,10) + " " + CompanyName;
				// Looks for the "id name" text that refreshcboCompID builds; for example, id 12
				// and name Main give "12 Main". If nothing matches, the index is -1 and
				// setSelectedIndex(-1) clears the selection.
				int i = FindIndexInCombo(cboCompany,strTemp);
				cboCompany.setSelectedIndex(i);
			}
			else 
			{
				cboCompany.setEnabled(true);
				refreshcboCompID();
			}


			WorkingEnvironment.desktopPane.add(this,"South");
			
			
		}
		catch (Exception err)
		{
			err.printStackTrace();
		}
	}

	/**
	 * Linear search using equals on each item; returns the first matching index, or -1 if none
	 * matches.
	 */
	int FindIndexInCombo(JComboBox combo, String strSearch)
	{
		int rtn = -1;
		for (int i=0;i < combo.getItemCount();i++)
		{
			if (combo.getItemAt(i).equals(strSearch) )	
			{
				rtn = i;
				break;
			}
		}
		return rtn;
	}


	void refreshcboCompID()
	{
		int length;	
		int i;
		String strTemp;        

	
		// When the first element is -99, the combo keeps its old items and CompanyId becomes -99.
		// From then on cboCompany_actionPerformed ignores selections.
		CompIdList   = template.GetTemplateCompanyIdListPayroll();

		if (-99 == CompIdList[0])
		{
	
			CompanyId = -99;
			return;
		}
		
		
		length = CompIdList.length;   
		CompNameList = template.GetTemplateCompanyNameListPayroll();

		// Adding items fires combo action events, which reach cboCompany_actionPerformed while the
		// list is being rebuilt.
		cboCompany.removeAllItems();

		
		for (i=0; i<=(length-1);i++)
		{
			strTemp = Integer.toString(CompIdList[i],10) + " " + CompNameList[i];
			cboCompany.addItem(strTemp);
		}

		// Adding the first item to an empty combo selects it, so this normally takes
		// CompIdList[0].
		CompanyId = CompIdList[cboCompany.getSelectedIndex()];
	}

	private void jbInitChgLang() throws Exception
	{

		CommonFunction.SetFrameFonts(jPanel1);

		String strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_titleStr");
		setTitle(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_ExitStr");
		cmdExit.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_PrintStr");
		cmdPrint.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_PreviewStr");
		cmdPreview.setText(strTemp);

		cmdExit.setMnemonic('X');	
		cmdPrint.setMnemonic('P');	
		cmdPreview.setMnemonic('V');			

		strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_lblSortStr");
		lblSort.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byNameStr");
		byName.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byIDStr");
		byID.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_byHKIDStr");
		byHKID.setText(strTemp);
		strTemp = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_lblByStr");
		lblBy.setText(strTemp);

	}

	private void jbInit() throws Exception
	{ 
		// The content pane has a null layout, so jPanel1 is placed by its explicit bounds, while
		// the inner panels use absolute XYLayout constraints.
		this.getContentPane().setLayout(null);

		jPanel1.setLayout(xYLayout4);

		jPanel2.setLayout(xYLayout3);
		lblBy.setText("By Company");
		jPanel3.setLayout(xYLayout1);
		lblSort.setText("Sorting Order");
		byName.setBackground(Color.white);
		byName.setText("By Name");
		byHKID.setBackground(Color.white);
		byHKID.setText("By Staff ID");

		byID.setBackground(Color.white);
		byID.setText("By HKID");
		jPanel4.setLayout(xYLayout2);
		cmdExit.setText("Exit");
		cmdExit.addActionListener(new FRptStaffInfoChecklist_cmdExit_actionAdapter(this));
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new FRptStaffInfoChecklist_cmdPrint_actionAdapter(this));
		cmdPreview.setText("Preview");
		cmdPreview.addActionListener(new FRptStaffInfoChecklist_cmdPreview_actionAdapter(this));
		jPanel3.setBackground(Color.white);
		jPanel3.setMaximumSize(new Dimension(2147483647, 2147483647));
		cboCompany.addActionListener(new FRptStaffInfoChecklist_cboCompany_actionAdapter(this));
		cboCompany.setBackground(Color.white);

		jPanel1.setBackground(Color.white);
		jPanel1.setBounds(new Rectangle(6, 0, 441, 274));
		this.getContentPane().setBackground(Color.white);
		jPanel2.setBackground(Color.white);
		jPanel4.setBackground(Color.white);
		jPanel2.add(lblBy, new XYConstraints(44, 6, 124, 24));
		jPanel2.add(cboCompany,  new XYConstraints(171, 5, 176, 28));
		jPanel1.add(jPanel2,  new XYConstraints(0, 4, 455, 42));
		jPanel3.add(byHKID,  new XYConstraints(133, 44, 155, 29));
		jPanel3.add(byName,  new XYConstraints(133, 15, 155, 29));
		jPanel3.add(byID,  new XYConstraints(133, 73, 155, 29));
		jPanel1.add(jPanel4,  new XYConstraints(1, 150, 455, 82));
		jPanel4.add(cmdExit, new XYConstraints(299, 21, 118, 34));
		jPanel4.add(cmdPreview, new XYConstraints(20, 21, 118, 34));
		jPanel4.add(cmdPrint, new XYConstraints(158, 21, 118, 34));
		jPanel1.add(lblSort,  new XYConstraints(42, 51, 113, 31));
		jPanel1.add(jPanel3,  new XYConstraints(0, 49, 448, 117));
		this.getContentPane().add(jPanel1, null);
		// Grouping makes the three sort buttons mutually exclusive, which both the report file
		// choice and the sort column choice depend on.
		buttonGroup1.add(byName);
		buttonGroup1.add(byHKID);	
		buttonGroup1.add(byID);	
	}
	

	/**
	 * Nothing changes when no item is selected or CompanyId is not positive, so after a -99 lookup
	 * the combo cannot change the company.
	 */
	void cboCompany_actionPerformed(ActionEvent e)
	{
		int index = cboCompany.getSelectedIndex();

		if  ((-1 == index) || (CompanyId <= 0))
			{
				return;
			}

					if (CompIdList[0]!=-99)
					{
						CompanyId = CompIdList[index];
					}


				if (ClickTimes>0)
				{
						ClickTimes=0;
						
						return;
				}
		
	}

	/**
	 * Also destroys the shared pVeltelixVb object and clears it so other code sees it as gone.
	 */
	void cmdExit_actionPerformed(ActionEvent e)
	{
		// destroy the maswinvb object
		if (WorkingEnvironment.pVeltelixVb != null)
		{
			WorkingEnvironment.pVeltelixVb.destroy();
			WorkingEnvironment.pVeltelixVb=null;
		}
		this.dispose();
	}

	/**
	 * Both the row check and the report table update must succeed before the report is built; each
	 * one shows its own message when it fails.
	 */
	void cmdPreview_actionPerformed(ActionEvent e)
	{		 

		//check have data or not
		if (!CheckHaveData()) return;
		if (UpdateReportPara(CompanyId) < 1) 
			return;

		String currentDir = System.getProperty("user.dir");
		try 
        {
            Map parameter_map = new HashMap();

			//set parameter
			parameter_map.put("company_id", ""+CompanyId);
			
			//print
			String report_file_name = "";
			// The selected sort button picks the jrxml file, whose path is relative to the working
			// directory, for example user.dir/reports/jasper_report/sichklst_sort_by_name.jrxml.
			if (byName.isSelected() == true) {
				report_file_name = "sichklst_sort_by_name.jrxml";
			} else if (byID.isSelected() == true) {
				report_file_name = "sichklst_sort_by_id.jrxml";
			} else if (byHKID.isSelected() == true) {
				report_file_name = "sichklst_sort_by_hkid.jrxml";
			}
			Jasper_Report_Generater.preview_report(currentDir + "/reports/jasper_report/" + report_file_name,parameter_map);

		} catch (Exception e1) {
			// Any failure while building the report shows a generic cannot-generate message and
			// prints the exception to standard output.
			String message = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_Info_CannotGenErrStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);

            
            System.out.println(e1);
		}
	}

	/**
	 * Runs the same steps as cmdPreview_actionPerformed but sends the report to print_report
	 * instead of preview_report.
	 */
	void cmdPrint_actionPerformed(ActionEvent e)
	{		 

		//check have data or not
		if (!CheckHaveData()) return;
		if (UpdateReportPara(CompanyId) < 1) 
			return;

		String currentDir = System.getProperty("user.dir");
		try 
        {
            Map parameter_map = new HashMap();

			//set parameter
			parameter_map.put("company_id", ""+CompanyId);
			
			//print
			String report_file_name = "";
			if (byName.isSelected() == true) {
				report_file_name = "sichklst_sort_by_name.jrxml";
			} else if (byID.isSelected() == true) {
				report_file_name = "sichklst_sort_by_id.jrxml";
			} else if (byHKID.isSelected() == true) {
				report_file_name = "sichklst_sort_by_hkid.jrxml";
			}
			Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name,parameter_map);

		} catch (Exception e1) {
			String message = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_Info_CannotGenErrStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);

            
            System.out.println(e1);
		}
	}


	boolean CheckHaveData()
	{
		
		// A result of -1 from a database error also counts as no data, so the user sees the error
		// dialog followed by the no-data dialog.
		int recordCount = CheckRecordExsitCompany(CompanyId);
		

		if (recordCount<1)
		{
			String message = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_Info_havaNoDataStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			return false;
		}
		return true;
	}

/**
 * Returns the number of Staff_Info rows for the company, 0 when the query yields no row, or -1
 * after showing a database error dialog.
 */
public int CheckRecordExsitCompany(int intCompanyId)
{
 	PreparedStatement prestmt = null;
    // Each call opens its own connection and stores it in myConn; the finally block closes it.
    myConn = DBAccess.connect("");


    String strSql = "";

	int rtn = 0;

    try 
	{


        strSql = "select count(*) as total  from Staff_Info where company_id = ?  ";
		
        prestmt  = myConn.prepareStatement(strSql);
              
		            prestmt.setInt(1, intCompanyId );
				
        rs = prestmt.executeQuery();
        if (rs!= null)
		{
			if (rs.next()) 
			{
				rtn  = rs.getInt("total");
				if (0 == rtn)
				{
					rtn  = 0;
				}
				rs.close();
			}
			else
			{
				rtn  = 0;
			}
			prestmt.close();
		}
	}
    catch(Exception err)
	{
             
		String strMessage = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_Info_Errorindatabase") + ": "+err.toString();
		JAslMessagePane.showMessageDialog(null,strMessage);
		rtn = -1;
	}
	finally
	{
		// Closes the statement and the connection in whichever combination was created; errors
		// while closing are only printed.
		try
		{
			if (prestmt==null && myConn!=null)
				myConn.close();
			if (prestmt!=null)	
			{	
					if (myConn !=null)
					{
					       prestmt.close();
					       myConn.close();
					}
					else
					{		
						   prestmt.close();
					}
			}
	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	return rtn;
}
	
	/**
	 * Stores the company id in para1 and the sort column in para2 of the sichklst report row
	 * within one transaction. Returns 1 on success and -1 after a rollback or other failure.
	 */
	public int UpdateReportPara(int intCompany_Id)
	{
	
		int rtn=-1;
		PreparedStatement prestmt = null;
		myConn = DBAccess.connect("");

		try
		{
			// Autocommit is switched off so the update takes effect only at commit and can
			// otherwise be rolled back.
			myConn.setAutoCommit(false);

			//sql statement here
			String strSql = "Update report set para1 = ?,para2 = ? where Report_Id = 'sichklst'";
		
			try
			{
				prestmt = myConn.prepareStatement(strSql);


				// For example, company 12 sorted by staff id writes para1 "12" and para2
				// "STAFF_ID".
				String strTemp = Integer.toString(intCompany_Id);

				prestmt.setString(1, strTemp);

				// The three buttons share buttonGroup1, so at most one of these branches matches
				// and sets the column name.
				if (byName.isSelected())
				{
					strTemp = "NAME";
				}
				if (byID.isSelected())
				{
					strTemp = "STAFF_ID";
				}
				if (byHKID.isSelected())
				{
					strTemp = "STAFF_HKID";
				}

				prestmt.setString(2, strTemp);

				prestmt.executeUpdate();

				myConn.commit();
				prestmt.close();

			}

			catch(Exception err)
			{
				// Undoes the pending update; if rollback itself throws, the outer catch handles it
				// and the finally block still runs.
				myConn.rollback();
				JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_Info_Errorindatabase"));

				     return -1;
			}
		}
		catch(Exception e)
		{
			// Reached when switching off autocommit or the rollback fails; the user sees the
			// cannot-generate message.
			String message = WorkingEnvironment.getResouceString("FRptStaffInfoChecklist_Info_CannotGenErrStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);
			return -1;

		}
		finally
		{
			try
			{
				if (prestmt==null && myConn!=null)
					myConn.close();
				if (prestmt!=null)	
				{	
					if (myConn !=null)
					{
						prestmt.close();
						myConn.close();
					}
					else
					{		
						   prestmt.close();
					}
				}
		
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}

		return 1;
	}
}
