/*
 * A Swing internal frame that previews or prints the company information checklist report after
 * checking that the Company_Info table has rows. getInstance hands back the current frame while it
 * is visible and otherwise builds a new one. The constructor lays out three buttons, swaps in
 * localized texts and adds the frame to the shared desktop pane. Preview and Print both call
 * CheckHaveData, which counts rows through CheckRecordExsitCompany, and then pass the same report
 * file to Jasper_Report_Generater. Exit destroys and clears the shared
 * WorkingEnvironment.pVeltelixVb before disposing the frame.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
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
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * List the Company Information.
 * 
 */
public class FRptCompanyCheckList extends JInternalFrame {
	/* declare the variables,containers,layouts,buttons etc. */
	/*------------------------------*/
	JPanel jPanel1 = new JPanel();
	JAslButton cmdPreview = new JAslButton();
	JAslButton cmdPrint = new JAslButton();
	JAslButton cmdExit = new JAslButton();
	Connection myConn = null;
	ResultSet rs = null;
	int ClickTimes = 0;
	XYLayout xYLayout1 = new XYLayout();
	/**
	 * Holds the frame that getInstance returns; it is replaced rather than reused once the frame
	 * stops being visible.
	 */
	private static FRptCompanyCheckList instance = null; // Use to save the
															// unique instance

	public synchronized static FRptCompanyCheckList getInstance() {
		// A disposed or hidden frame reports isVisible() as false, so reopening after Exit builds
		// a fresh frame instead of returning the dead one.
		if (instance == null || instance.isVisible() == false) {
			instance = new FRptCompanyCheckList();
		}
		return instance;
	} // end getInstance

	/* A constructor method */
	public FRptCompanyCheckList() {
		// By the JInternalFrame(String, boolean, boolean) signature the frame is not resizable but
		// is closable; the title is replaced later by jbInitChgLang.
		super("Company Information Check list", false, true/* resize */);
		try {
			jbInit();
			// Must run after jbInit so the resource strings overwrite the default English texts
			// set there.
			jbInitChgLang();

			String currentdir = System.getProperty("user.dir");
			ImageIcon imflag = new ImageIcon(FMain.class.getResource(
					"beaIcon.jpg"));

			Image im = imflag.getImage();

			/* Call function to set JFrameList icon */
			this.setFrameIcon(WorkingEnvironment.iconInternalFrame);

			// Sets the look and feel for the whole application, but only this frame's component
			// tree is refreshed here.
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			SwingUtilities.updateComponentTreeUI(this);
			// Any exception in this block is only printed, so the frame may still be returned half
			// set up.
			WorkingEnvironment.desktopPane.add(this, "South");
		} catch (Exception e) {
			e.printStackTrace();
		}
	} // end FRptCompanyCheckList

	private void jbInit() throws Exception {
		jPanel1.setLayout(xYLayout1);
		// With a null layout, jPanel1 is placed by its setBounds; inside it the buttons sit at x
		// 30, 157 and 282, y 59, each 115 by 38.
		getContentPane().setLayout(null);
		cmdPreview.setMinimumSize(new Dimension(75, 25));
		cmdPreview.setMnemonic('V');
		cmdPreview.setText("Preview");
		cmdPreview.addActionListener(new FRptCompanyCheckList_cmdPreview_actionAdapter(this));
		cmdPrint.setMnemonic('P');
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new FRptCompanyCheckList_cmdPrint_actionAdapter(this));
		cmdExit.setMnemonic('X');
		cmdExit.setText("Exit");
		cmdExit.addActionListener(new FRptCompanyCheckList_cmdExit_actionAdapter(this));
		this.setTitle("Company Information Checklist");
		getContentPane().setBackground(Color.white);
		jPanel1.setBackground(Color.white);
		jPanel1.setBounds(new Rectangle(3, 3, 426, 134));
		jPanel1.add(cmdExit, new XYConstraints(282, 59, 115, 38));
		jPanel1.add(cmdPreview, new XYConstraints(30, 59, 115, 38));
		jPanel1.add(cmdPrint, new XYConstraints(157, 59, 115, 38));
		getContentPane().add(jPanel1, null);
	} // end jbInit

	// Funciton - to change the Language.
	private void jbInitChgLang() throws Exception {
		CommonFunction.SetFrameFonts(jPanel1);

		String strTemp;
		strTemp = WorkingEnvironment
				.getResouceString("FRptCompanyCheckList_titleStr");
		this.setTitle(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FRptCompanyCheckList_ExitStr");
		cmdExit.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FRptCompanyCheckList_PrintStr");
		cmdPrint.setText(strTemp);
		strTemp = WorkingEnvironment
				.getResouceString("FRptCompanyCheckList_PreviewStr");
		cmdPreview.setText(strTemp);

	} // end jbInitChgLang

	// This method use to close the subForm window.

	void cmdExit_actionPerformed(ActionEvent e) {
		// Exit also destroys and clears the shared WorkingEnvironment.pVeltelixVb, so other users of
		// it must handle null.
		if (WorkingEnvironment.pVeltelixVb != null) {
			WorkingEnvironment.pVeltelixVb.destroy();
			WorkingEnvironment.pVeltelixVb = null; // reset pVeltelixVb
		}
		dispose();
	} // end cmdExit_actionPerformed

	// This method is use to view the Company Information check list in screen.
	void cmdPreview_actionPerformed(ActionEvent e) {
		if (!CheckHaveData())
			return;

		String currentdir = System.getProperty("user.dir");

		try {
			Map parameter_map = new HashMap();
			// The report path is built from the working directory, so with user.dir set to /app
			// the file read is /app/reports/jasper_report/cichklst.jrxml; no parameters are
			// passed.
			Jasper_Report_Generater
					.preview_report(
							currentdir + "/reports/jasper_report/cichklst.jrxml",
							parameter_map);
		} catch (Exception exception) {
			// Any report failure is reduced to a localized dialog plus the exception printed to
			// standard output; nothing is rethrown.
			String message = WorkingEnvironment
					.getResouceString("FRptCompanyCheckList_Info_CannotGenErrStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
				JAslMessagePane
						.showMessageDialog(this, message);
			;
			System.out.println(exception);
		}

	} // end cmdPreview_actionPerformed

	/*
	 *FUNCTION - Check Record Count of Company 
	 */
	public int CheckRecordExsitCompany()
	{
	  int rtn = 0; 
      String strSql = ""; 
      PreparedStatement prestmt =null;
	   // A new connection is opened on every check and kept in the myConn field.
	   myConn = DBAccess.connect("");
	    try
	    {
		     // The query always yields one row holding the table's row count under the alias
		     // total.
		     strSql = "select count(*) as total " +
		              " from "+"Company_Info "+
	                  " " ;
		     prestmt = myConn.prepareStatement( strSql );
			 rs = prestmt.executeQuery();
			 if (rs != null)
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
			String strMessage = WorkingEnvironment.getResouceString("FRptCompanyCheckList_Info_Errorindatabase")+": " + err.toString();
			JAslMessagePane.showMessageDialog(null,strMessage);
			// -1 marks a database failure, distinct from 0 for an empty table.
			rtn = -1;
		}
		finally
		{
           // Runs whether or not the query succeeded, so the error and normal paths share this
           // cleanup.
           try
            {
               if (prestmt!=null)      
               {   
                   prestmt.close();
                   if (myConn!= null)
                   {
                       myConn.close();
                   }
               }
            }
        catch(Exception e){e.printStackTrace();}
		}
		return rtn;
	} //end CheckRecordExsitCompany
	
	/*
	 * FUNCTION - Check whether there is company data to report
	 */
	
	boolean CheckHaveData()
	{
		int recordCount = CheckRecordExsitCompany();
		// An error (-1) and an empty table (0) are both below 1, so after a database error the
		// user sees the error dialog and then this no-data dialog.
		if(recordCount < 1 )
		{
			String message = WorkingEnvironment.getResouceString("FRptCompanyCheckList_Info_havaNoDataStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			JAslMessagePane.showMessageDialog(this, message);;
			return false;
		}
		return true;
		
	}  //end check have data
	
	//Function is to process to print method.
	void cmdPrint_actionPerformed(ActionEvent e) {
		if(!CheckHaveData())
		{
			return;
		}

		String currentdir = System.getProperty("user.dir");

		// Same flow as preview, but the report is sent to print_report instead of preview_report.
		try {
			Map parameter_map = new HashMap();
			Jasper_Report_Generater
					.print_report(
							currentdir + "/reports/jasper_report/cichklst.jrxml",
							parameter_map);
		} catch (Exception exception) {
			String message = WorkingEnvironment
					.getResouceString("FRptCompanyCheckList_Info_CannotGenErrStr");
			int messageType = JOptionPane.INFORMATION_MESSAGE;
				JAslMessagePane
						.showMessageDialog(this, message);
			;
			System.out.println(exception);
		}

	} // end cmdPrint_actionPerformed
} // end class FRptCompanyCheckList
