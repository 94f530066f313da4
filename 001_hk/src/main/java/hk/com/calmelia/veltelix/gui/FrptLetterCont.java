/*
 * Shows an internal frame with a print button and an exit button for an authorization letter
 * report. The constructor keeps the payment method, amount, file-generated value, company id and
 * contDateText. Pressing print first writes the first four of these into para1 to para4 of the
 * report row a_letter_cont. It then reads a checksum from tmp_report_param and passes it, with the
 * same values and a reformatted date, to Jasper_Report_Generater. Each database step opens and
 * closes its own connection through DBAccess.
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
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

public class FrptLetterCont extends JInternalFrame {
	String PaymentMethod;
	String Amount;
	String FileGenerated;
	String MPForOSRO;
	/**
	 * Must follow the MM-dd-yyyy pattern, because printReport parses it with that pattern and
	 * fails on any other form.
	 */
	String contDateText;
	int CompanyId;

	
	/**
	 * Reassigned on every UpdateReportPara call; printReport uses its own local connection
	 * instead.
	 */
	Connection myConn = null;
	ResultSet rs = null;

	JAslButton cmdpMPF = new JAslButton();
	JAslButton cmdExit = new JAslButton();
	JLabel lblTip = new JLabel();
	XYLayout xYLayout1 = new XYLayout();
	
	
	public FrptLetterCont(int CompanyId,String strPaymentMethod, String strAmount, String strFileGenerated, String contDateText) {
	  // Title, then not resizable, closable, not maximizable and not iconifiable.
	  super("Authorization Letter ",false, true, false, false );	  	  
	  PaymentMethod     = strPaymentMethod;
	  Amount            = strAmount;
	  FileGenerated     = strFileGenerated;
	  this.CompanyId    = CompanyId;
	  this.contDateText = contDateText;
	  try {
	    // jbInit must run before jbInitChgLang, which replaces the texts set there with resource
	    // strings; any exception here is only printed, leaving a partly built frame.
	    jbInit();
	    jbInitChgLang();
	    System.getProperty("user.dir");
	    ImageIcon img = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
	    img.getImage();
	    this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
	  }
	  catch(Exception e) {
	    e.printStackTrace();
	  }
	}
	
	
	
	private void jbInit() throws Exception  {
	  cmdpMPF.setToolTipText("");
	  cmdpMPF.setActionCommand("Print(MPF)");
	  cmdpMPF.setText("Print(MPF)");
	  cmdpMPF.addActionListener(new FrptLetterCont_cmdpMPF_actionAdapter(this));
	  getContentPane().setLayout(xYLayout1);
	  cmdExit.setText("Exit");
	  cmdExit.addActionListener(new FrptLetterCont_cmdExit_actionAdapter(this));
	  cmdExit.setMnemonic('X');
	  cmdpMPF.setMnemonic('P');
	  lblTip.setRequestFocusEnabled(true);
	  lblTip.setText("Authorization Letter");
	  // XYLayout places each component at a fixed x, y, width and height, and these set the
	  // content's preferred size to 454 by 247.
	  xYLayout1.setWidth(454);
	  xYLayout1.setHeight(247);
	  this.getContentPane().setBackground(Color.white);
	  this.getContentPane().add(lblTip, new XYConstraints(18, 12, 301, 30));
	  this.getContentPane().add(cmdpMPF, new XYConstraints(145, 80, 164, 26));
	  this.getContentPane().add(cmdExit, new XYConstraints(145, 134, 164, 30));
	}



/**
 * Returns 1 after committing and -1 after any failure, showing a message first. Auto-commit is
 * off, so the four parameters are committed together or rolled back together. Only the row with
 * Report_Id a_letter_cont is updated; if that row is absent, nothing changes and 1 is still
 * returned.
 */
public int UpdateReportPara(){
	int rtn = -1;
	PreparedStatement prestmt = null;
    String strSql;
    String[]date=new String[2];
    
	myConn = DBAccess.connect("");
	try{
    	myConn.setAutoCommit(false);
    	strSql = "Update report set para1 = ?, para2 = ?, para3 = ?, para4 = ?  where   Report_Id = 'a_letter_cont'";
    	try{
	       	prestmt = myConn.prepareStatement(strSql);
			prestmt.setString(1,PaymentMethod); 	
			prestmt.setString(2,Amount);
			prestmt.setString(3,FileGenerated);
			// Company id is stored as decimal text, so 42 becomes "42".
			prestmt.setString(4,	Integer.toString(CompanyId,10));
			prestmt.executeUpdate();
			myConn.commit();
			prestmt.close();
		}catch(Exception err){	
			myConn.rollback();
			JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FrptLetterCont_Info_Errorindatabase"));
			return -1;
		}

	}catch(Exception e){
		// Reached when connecting, switching off auto-commit or the rollback itself throws.
		String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
		int messageType=1;
		JAslMessagePane.showMessageDialog(this, message);
		return -1;
	}finally{
		try {
		  if(prestmt != null){
		     prestmt.close();
		     if(myConn != null)
		         myConn.close();			
		   }}
		  catch(Exception e2){ e2.printStackTrace();}						
	} //end of finally
	
	return 1;
}

	
	private void jbInitChgLang() throws Exception{
		CommonFunction.SetFrameFonts(this.getContentPane(),null);
		String strTemp = WorkingEnvironment.getResouceString("FrptLetterCont_lblTitleStr");
		this.setTitle(strTemp);		
		strTemp = WorkingEnvironment.getResouceString("FrptLetterCont_lblHeadStr");
		lblTip.setText(strTemp);		
		strTemp = WorkingEnvironment.getResouceString("FrptLetterCont_cmdPrintStr");
		cmdpMPF.setText(strTemp);		
		strTemp = WorkingEnvironment.getResouceString("FrptLetterCont_cmdExitStr");
		cmdExit.setText(strTemp);		
	}
	
	private void printReport() {
		// Its return value is not checked, so the report is still generated after the parameter
		// update returns -1.
		UpdateReportPara();
		String currentDir = System.getProperty("user.dir");
		      
 		try {
			Map parameter_map = new HashMap<String, String>();
						
			// Get checksum from tmp_report_param
			String checksum = "";
			Connection connection = null;
			PreparedStatement prepared_statement = null;
			ResultSet result_set = null;
			
			try {
				connection = DBAccess.connect("");
				String sql = "SELECT `param_value` AS checksum from tmp_report_param where report = 'gentcont' and param_name = 'checksum'";
				prepared_statement = connection.prepareStatement(sql);
				result_set = prepared_statement.executeQuery();
				
				// If several rows match, the last one's value wins; with no rows, checksum stays
				// empty and is passed to the report that way.
				while(result_set.next()) {
					checksum = result_set.getString("checksum");
				}
							
			} catch(Exception exception) {
				try { connection.rollback(); } catch(Exception e) { e.printStackTrace(); }
				JAslMessagePane.showMessageDialog(null, exception.toString());

			} finally {
				// Closing is skipped unless both the connection and the statement were created.
				if(connection != null && prepared_statement != null)
					CommonFunction.CloseConnection(connection, prepared_statement, result_set);
				
				prepared_statement = null;
				connection = null;
				result_set = null;
			}
			
			parameter_map.put("checksum", checksum);
				
			parameter_map.put("Amount", Amount);
			parameter_map.put("File_generate", FileGenerated);
			parameter_map.put("Payment_Method", PaymentMethod);
			parameter_map.put("Company_ID", Integer.toString(CompanyId,10));
			parameter_map.put("Amount", Amount);

			// Turns month-first text with dashes into day-first text with slashes; a
			// ParseException lands in the outer catch and shows the generic error message.
			Date contDate = new SimpleDateFormat("MM-dd-yyyy").parse(this.contDateText);
			String massagedContDateText = new SimpleDateFormat("dd/MM/yyyy").format(contDate);

			parameter_map.put("Execute_date", massagedContDateText);
						
			String report_file_name = "";
			// In the China environment the file is ch_a_letter_cont.jrxml, otherwise
			// a_letter_cont.jrxml, both under reports/jasper_report in the working directory.
			if(WorkingEnvironment.isInCHN())
				report_file_name += "ch_";
			report_file_name += "a_letter_cont";
			
			Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
						
		} catch(Exception exception) {
			String message = WorkingEnvironment.getResouceString("FRptPaySlip_Info_CannotGenErrStr");
			int messageType=1;
			JAslMessagePane.showMessageDialog(this, message);
			System.out.println(exception);
		}
		
	}
	
	void cmdpMPF_actionPerformed(ActionEvent e) {
	   // Both print handlers run the same printReport; MPForOSRO only records which handler was
	   // used.
	   MPForOSRO="MPF";
	   printReport();
	}
	
	void cmdpORSO_actionPerformed(ActionEvent e) {
	   MPForOSRO="ORSO";
	   printReport();
	}
	
	
	
	/**
	 * Closes the frame without touching the database.
	 */
	void cmdExit_actionPerformed(ActionEvent e) {
		this.dispose();
	}
}
