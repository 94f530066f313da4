package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslGentFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import veltelix.gencont.Batch;
import veltelix.gencont.GenContMain;

/**
 * Generation of a transaction file: choosing output paths for the contribution
 * and BEA files, regenerating the batch ID when the contribution period changes,
 * and backing up transaction data.
 */
public class FTransactionMaintenance_GenerateTransactionFile extends JInternalFrame 
{

	WorkingEnvironment environment = new WorkingEnvironment();
	boolean cChoosePath = false, tChoosePath = false;
	Calendar calTransEndDate, calPayroll;
	JTextField txtTFile, txtCFile;

	JAslGentFileChooser cFileChooser,tFileChooser;	
	Connection myConn; 		
	int companyId;  	
	long batchNo;
	String currency_code;
	String file;
	CommonFunction commonFunction;
   	GenContMain oldgc;
    Batch oldBatch;
    Batch thisBatch;
    long perBatchNo;	// The same period Batch number
    /**
     * True when the transaction execution date lies within thisBatch's contribution period; false
     * means the batch is moved to a new ID.
     */
    boolean isChange;
    Batch backupBatch;
    Mbackup_Restore backupRestore;
    String strCFile;
    String strTFile;
    
    private void cancelFrame() {
    	dispose();
    }

    /**
     * Stores the GenContMain given by the caller.
     */
    public void setOldGenContMain(GenContMain _oldgc)
    {
    	oldgc = _oldgc;
    	System.out.print("\noldgc = "+ oldgc);
    }
    
    /**
     * A non-null oldBatch becomes the backup source in tranBackup.
     */
    public void setOldBatch(Batch _oldBatch)
    {
    	oldBatch = _oldBatch;
    	System.out.print("\n_oldBatch = "+ _oldBatch);
    }
    
    // Execute tranaction backup procedure
    public void tranBackup()
    {
    	if(oldBatch != null)
    	{
    		backupBatch = oldBatch;    		
    	}
    	else
    	{
     		backupBatch = thisBatch;
    	}
    	
    	backupRestore = new Mbackup_Restore(myConn);
    	backupRestore.TranBackup(backupBatch,thisBatch);
    }

    // Move the batch to a new batch ID when the execution date in the
    // transaction table lies outside the batch's contribution period
    private void checkRegenBatchID(Batch _thisBatch)
    {
        thisBatch = _thisBatch;

    	ResultSet rs = null;
        PreparedStatement ps = null;
        ResultSet rs1 = null;
        PreparedStatement ps1 = null;

        ResultSet rs2 = null;
        PreparedStatement ps2 = null;
	    ResultSet rs3 = null;
	    PreparedStatement ps3 = null;

	    ResultSet rs4 = null;
	    PreparedStatement ps4 = null;

   	    ResultSet rs5 = null;
	    PreparedStatement ps5 = null;

	    ResultSet rs6 = null;
	    PreparedStatement ps6 = null;

   	    ResultSet rs7 = null;
	    PreparedStatement ps7 = null;

	    ResultSet rs8 = null;
	    PreparedStatement ps8 = null;

	    PreparedStatement ps9 = null;

	    PreparedStatement ps10 = null;

	    int intBatchMax = 0;
	    int intBatchPeriodMax = 0;
	    String strSQL = "";
	    String strSQL1 = "";

	    String strSQL2 = "";
	    String strSQL3 = "";
	    String strSQL4 = "";
	    String strSQL5 = "";
	    String strSQL6 = "";
	    String strSQL7 = "";
	    String strSQL8 = "";
	    String strSQL9 = "";
	    String strSQL10 = "";
	    Calendar cal_ExeDate = Calendar.getInstance();
	    
	    int intCount = 0;
	    
	    System.out.print("Batch no= " + batchNo + "\n");

		strSQL = "SELECT execution_date FROM transaction WHERE tran_batch_id =" + batchNo;  
		try
		{
			ps = myConn.prepareStatement(strSQL);
			rs = ps.executeQuery();
		}
		catch(SQLException eql)
		{
			System.out.println("Check error =" + eql);
		}

		System.out.print("strSQL  =" + strSQL + "\n");

		try
		{
		    // Only the first row is read, so intCount is 0 or 1. With several transactions, the
		    // period check rests on whichever execution date comes back first.
		    if(rs.next())
			{
		        cal_ExeDate.setTime(rs.getDate("execution_date"));

		        intCount++;
			}
			rs.close();
			ps.close();
		}
		
		catch(Exception eql)
		{
			System.out.println("Cheak error =" + eql);
			isChange = false;
		}
		
		System.out.print("cal_ExeDate=" + cal_ExeDate.getTime() + "\n");

	    System.out.print("thisBatch Start=" + thisBatch.getContPeriodStartDate().getTime() + "\n");
	    System.out.print("thisBatch End=" + thisBatch.getContPeriodEndDate().getTime() + "\n");	    

	    // When batchNo has no transaction rows, intCount stays 0 and isChange keeps whatever value
	    // it had before this call.
	    if(intCount > 0)
	    {
	    	// The check is inclusive at both ends: start <= execution date <= end. Inside that
	    	// range isChange becomes true, which means the batch keeps its current ID.
	    	if(cal_ExeDate.after(thisBatch.getContPeriodStartDate()) || cal_ExeDate.equals(thisBatch.getContPeriodStartDate()))
	    	{
    	    	if(cal_ExeDate.before(thisBatch.getContPeriodEndDate()) || cal_ExeDate.equals(thisBatch.getContPeriodEndDate()))
    	    	{
    	    		isChange = true;
    	    	}
    	    	else
    	    	{
    	    		isChange = false;
    	    	}
	    	}
	    	else
	    	{
	    		isChange = false;
	    	}	    	
	    }	    

	    // This records the batch ID before any regeneration below.
	    perBatchNo = thisBatch.getBatchID();
	    if(isChange == true)
	    {
     		System.out.print("Same period");
	    }
	    else
	    {
         System.out.print("Diff period");

	    	strSQL1 = "SELECT param_value FROM system_table WHERE param_name = 'SEQ_TRANSACTION_TRAN_BATCH_ID' ";
	    	
	    	try
	    	{
	    		ps1 = myConn.prepareStatement(strSQL1);
	    		rs1 = ps1.executeQuery();
	    	}
	    	catch(SQLException eql)
	    	{
	    		System.out.println("SELECT MAX error =" + eql);
	    	}
	    	try
	    	{
	    		// If several rows match the parameter name, the last one read wins.
	    		while(rs1.next())
    		{
    			intBatchMax = rs1.getInt("param_value");
    			System.out.print("intBatchMax = "+ intBatchMax + "\n");
    		}
    		rs1.close();
    		ps1.close();
    	}
		catch(SQLException eql)
		{
    		System.out.println("SELECT MAX error =" + eql);
    	}

	    	System.out.print("intBatchMax = "+ intBatchMax + "\nbatch_no" + batchNo + "\n");	    	

	    	System.out.print("cal_trans_end_date =" + calTransEndDate.getTime().toString() + "\n");

	    	// The batch is moved only when the sequence is above 1. If system_table has no such
	    	// row, intBatchMax stays 0 and nothing is changed.
	    	if(intBatchMax >1)
	    	{
	    		if(isChange == false)
	    		{
	    			// The new ID is the stored sequence plus one (e.g. 1500 becomes 1501). It is
	    			// written back to system_table before any rows are moved, so the sequence
	    			// matches the ID now in use.
	    			intBatchMax = intBatchMax +1;
	    			try
	    			{	    				
	    				// With auto-commit off, every update below stays pending on myConn until
	    				// that connection commits or rolls back.
	    				myConn.setAutoCommit(false);
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("setAutoCommit error =" + eql);
	    			}

	    			System.out.print("Update System batch no.\n");
	            		
	    			try
	    			{
	    				strSQL8 = "update system_table set param_value = " + intBatchMax;
	    				strSQL8 = strSQL8 + " where param_name = 'SEQ_TRANSACTION_TRAN_BATCH_ID'";
	    				System.out.print("strSQL8 = " + strSQL8 + "\n");
	    				ps8 = myConn.prepareStatement(strSQL8);
	    				ps8.executeUpdate();
	    			}
	    			catch(SQLException el)
	    			{
	            			System.out.println("update system table error" + el);
	    			}


	    			try
	    			{
	    				// The execution date is reset to the batch's payroll date. If that call
	    				// throws, the date read from the transaction table is written instead.
	    				cal_ExeDate.setTime(thisBatch.getPayrollDate().getTime());
	    			}
	    			catch(Exception ex)
	    			{
	    				System.out.print("cal_ExeDate Errror = " + cal_ExeDate + "\n");              
	    			}

	    			System.out.print("Update transaction\n");

	    			strSQL2 = "UPDATE transaction SET ";

	    			strSQL2 = strSQL2 + " TRAN_BATCH_ID = " + intBatchMax;

	    			// Timestamp.toString() gives "yyyy-mm-dd hh:mm:ss.f...". The first 10
	    			// characters keep only the date part.
	    			strSQL2 = strSQL2+ " , EXECUTION_DATE = '"+ new java.sql.Timestamp(cal_ExeDate.getTimeInMillis()).toString().substring(0,10) + "'";

	    			strSQL2 = strSQL2+ " , PAYROLL_EXECUTION_DATE = '"+ new java.sql.Timestamp(calTransEndDate.getTimeInMillis()).toString().substring(0,10) + "'";

	    			// All tables are moved using the field batchNo, not thisBatch.getBatchID(), so
	    			// the two must refer to the same batch.
	    			strSQL2 = strSQL2 + " WHERE TRAN_BATCH_ID = " + batchNo;
	    	            
	    			System.out.print("strSQL2 = " + strSQL2 + "\n");

	    			try
	    			{
	    				ps2 = myConn.prepareStatement(strSQL2);
	    				ps2.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error transaction..."+ eql);
	    			}

	    			System.out.print("Update transaction_detail\n");	

	    			strSQL4 = "UPDATE transaction_details SET ";
	    			strSQL4 = strSQL4 + " TRAN_BATCH_ID = " + intBatchMax;
	    			strSQL4 = strSQL4 + " WHERE TRAN_BATCH_ID = " + batchNo;

	    			System.out.print("strSQL4 = " + strSQL4 + "\n");

	    			try
	    			{
	    				ps4 = myConn.prepareStatement(strSQL4);
	    				ps4.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error transaction_detail..." + eql);
	    			}

	    			System.out.print("Update temp_cont_tran_hist\n");	

	    			strSQL5 = "UPDATE temp_cont_tran_hist SET ";
	    			strSQL5 = strSQL5 + " TRAN_BATCH_ID = " + intBatchMax;
	    			// Cover dates come from the batch passed in, before it is rebuilt under the
	    			// new ID.
	    			strSQL5 = strSQL5+ " , cover_from_date   = '"+ new java.sql.Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)  + "'";
	    			strSQL5 = strSQL5+ " , cover_to_date  = '"+ new java.sql.Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)  + "'";
	    			strSQL5 = strSQL5 + " WHERE TRAN_BATCH_ID = " + batchNo;

	    			System.out.print("strSQL5 = " + strSQL5 + "\n");

	    			try
	    			{
	    				ps5 = myConn.prepareStatement(strSQL5);
	    				ps5.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error temp_cont_tran_hist..."+eql);
	    			}

	    			System.out.print("Update temp_fixed_amount_hist\n");	

	    			strSQL6 = "UPDATE temp_fix_amount_hist SET ";
	    			strSQL6 = strSQL6 + " TRAN_BATCH_ID = " + intBatchMax;
	    			strSQL6 = strSQL6+ " , cover_from_date = '"+ new java.sql.Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)+ "'";
	    			strSQL6 = strSQL6+ " , cover_to_date  = '"+ new java.sql.Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)+ "'";
	    			strSQL6 = strSQL6 + " WHERE TRAN_BATCH_ID = " + batchNo;

	    			System.out.print("strSQL6 = " + strSQL6 + "\n");

	    			try
	    			{
	    				ps6 = myConn.prepareStatement(strSQL6);
	    				ps6.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error temp_fixed_amount_hist..."+eql);
	    			}

	    			System.out.print("Update temp_vcont_tran_hist\n");

	    			strSQL7 = "UPDATE temp_vcont_tran_hist SET ";
	    			strSQL7 = strSQL7 + " TRAN_BATCH_ID = " + intBatchMax;
	    			strSQL7 = strSQL7+ " , cover_from_date  = '"+ new java.sql.Timestamp(thisBatch.getContPeriodStartDate().getTimeInMillis()).toString().substring(0,10)+ "'";
	    			strSQL7 = strSQL7+ " , cover_to_date  = '"+ new java.sql.Timestamp(thisBatch.getContPeriodEndDate().getTimeInMillis()).toString().substring(0,10)+ "'";
	    			strSQL7 = strSQL7 + " WHERE TRAN_BATCH_ID = " + batchNo;

	    			System.out.print("strSQL7 = " + strSQL7 + "\n");

	    			try
	    			{
	    				ps7 = myConn.prepareStatement(strSQL7);
	    				ps7.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error Update temp_vcont_tran_hist..."+eql);
	    			}
	    	            
	    			System.out.print("update the batch ID in gen time table\n");

	    			// The generation time is restamped with the database's now() along with the
	    			// new batch ID.
	    			strSQL9 = "UPDATE cont_batch_gentime SET batch_id =  " + intBatchMax;
	    			strSQL9 = strSQL9 +", gent_time = now() ";
	    			strSQL9 = strSQL9 + " WHERE batch_id =" + batchNo ;

	    			System.out.print("strSQL9 = " + strSQL9 + "\n");

	    			try
	    			{
	    				ps9 = myConn.prepareStatement(strSQL9);
	    				ps9.executeUpdate();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error update the batch ID in gen time table" + eql + "\n");
	    			}
	
	    			try
	    			{
	    				// After this point thisBatch carries the new ID, while perBatchNo still
	    				// holds the ID from before the move.
	    				thisBatch = new Batch(myConn,intBatchMax,companyId,calPayroll,calTransEndDate);
	    			}
	    			catch(Exception eql)
	    			{
	    				System.out.println("Batch error..." + eql);
	    				return;
	    			}
	    			try
	    			{
	    				ps2.close();
	    				ps4.close();
	    				ps5.close();
	    				ps6.close();
	    				ps7.close();
	    				ps9.close();
	    			}
	    			catch(SQLException eql)
	    			{
	    				System.out.println("Error commit conn..." + eql);
	    				return;
	    			}
	    		}  // end if 	    	
	    	} //end if	    	
     	} //  end else
	}

    void cmdChooseCFile_actionPerformed(ActionEvent e) {
        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		setCursor(WaitCursor); 
		// cont file setting

		cFileChooser = new JAslGentFileChooser();
		// The default file name shown in the dialog comes from contributionFilenameGeneration.
		String cont_filename = contributionFilenameGeneration();
		File fileNm = new File(cont_filename);

		FileFilter filter = new FileFilter() {
			public boolean accept(File f) {
				// Directories are accepted so the user can navigate. Files must end in ".pay.ecp",
				// compared case-insensitively.
				return f.isDirectory() || f.getName().toLowerCase().endsWith(".pay.ecp");
			}
			public String getDescription() {
				return "BEA Cont file";
			}
		};
		cFileChooser.addChoosableFileFilter(filter);
		cFileChooser.setSelectedFile(fileNm);
		cFileChooser.setMultiSelectionEnabled(false);
		cFileChooser.setAcceptAllFileFilterUsed(false);

		if (cFileChooser == null) {
			cFileChooser = new JAslGentFileChooser();
			FileFilter filter1 = new FileFilter() {
				public boolean accept(File f) {
					return f.isDirectory() || f.getName().toLowerCase().endsWith(".pay.ecp");
				}
				public String getDescription() {
					return "BEA Cont file";
				}
			};
			cFileChooser.addChoosableFileFilter(filter1);
			cFileChooser.setMultiSelectionEnabled(false);
			cFileChooser.setAcceptAllFileFilterUsed(false);
		}

		int returnVal = cFileChooser.showSaveDialog(this);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			
			File file = cFileChooser.getSelectedFile();
			String path = file.getAbsolutePath(); 
			// Any chosen path that starts with the DENY_PATH_PREFIX system parameter is rejected
			// and nothing is stored.
			if (path.startsWith(commonFunction.getSysParameter("DENY_PATH_PREFIX"))) { 
				JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_deny_path_message"));
				return;
			}

			// Only the parent directory goes into the text field. The file name is kept separately
			// in strCFile, and cChoosePath marks that a path was chosen.
			txtCFile.setText(file.getParent());
			strCFile = file.getName();
			cChoosePath = true;
		}

		Cursor CurrentCursor = Cursor.getDefaultCursor();
		setCursor(CurrentCursor);
    }

    void cmdChooseTFile_actionPerformed(ActionEvent e) {
        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		setCursor(WaitCursor);

		// default file name depends on the MAS file version and the currency

		String name = "MASVR06.BEA.ECP";
		// Version 7 and versions above 7 each pick a name by currency, compared
		// case-insensitively. Any other currency, or a version below 7, keeps the MASVR06 name.
		// currency_code must be non-null here.
		if (WorkingEnvironment.masFileVersion == 7)
		{
			if (currency_code.equalsIgnoreCase("HKD")) {	
				name = "MASVR07.BEA.ECP";
			} else if (currency_code.equalsIgnoreCase("CNY")) {	
				name = "MASVC01.BEA.ECP";
			} else if (currency_code.equalsIgnoreCase("USD")) {	
				name = "MASVU08.BEA.ECP";
			}
		} else if (WorkingEnvironment.masFileVersion > 7){
			if (currency_code.equalsIgnoreCase("HKD")) {	
				name = "MASVR09.BEA.ECP";
			} else if (currency_code.equalsIgnoreCase("CNY")) {	
				name = "MASVC09.BEA.ECP";
			} else if (currency_code.equalsIgnoreCase("USD")) {	
				name = "MASVU09.BEA.ECP";
			}
		}

		File fileNm = new File(name);
		tFileChooser = new JAslGentFileChooser();
		FileFilter filter = new FileFilter() {
			public boolean accept(File f) {
				// Files must end in ".bea.ecp", compared case-insensitively; directories stay
				// visible for navigation.
				return f.isDirectory() || f.getName().toLowerCase().endsWith(".bea.ecp");
			}
			public String getDescription() {
				// This repeats the name choice above and runs on every call, so the description
				// follows the current version and currency.
				String filetype = null;
				String name = "MASVR06.BEA.ECP";
				if (WorkingEnvironment.masFileVersion == 7)
				{
					if (currency_code.equalsIgnoreCase("HKD")) {	
						name = "MASVR07.BEA.ECP";
					} else if (currency_code.equalsIgnoreCase("CNY")) {	
						name = "MASVC01.BEA.ECP";
					} else if (currency_code.equalsIgnoreCase("USD")) {	
						name = "MASVU08.BEA.ECP";
					}
				} else if (WorkingEnvironment.masFileVersion > 7) {
					if (currency_code.equalsIgnoreCase("HKD")) {	
						name = "MASVR09.BEA.ECP";
					} else if (currency_code.equalsIgnoreCase("CNY")) {	
						name = "MASVC09.BEA.ECP";
					} else if (currency_code.equalsIgnoreCase("USD")) {	
						name = "MASVU09.BEA.ECP";
					}
				}

				filetype ="BEA file (" + name + ")";
				return filetype;
			}
		};
		tFileChooser.addChoosableFileFilter(filter);
		tFileChooser.setSelectedFile(fileNm);
		tFileChooser.setDragEnabled(false);
		tFileChooser.setMultiSelectionEnabled(false);
		tFileChooser.setAcceptAllFileFilterUsed(false);

		int returnVal = tFileChooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {

			File file = tFileChooser.getSelectedFile();
			String path = file.getAbsolutePath(); 
			if (path.startsWith(commonFunction.getSysParameter("DENY_PATH_PREFIX"))) { 
				JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FTransaction_Maintenance_GenerateTransactionFile_deny_path_message"));
				return;
			}

			// The parent directory goes into txtTFile, the name into strTFile, and tChoosePath
			// marks that a path was chosen.
			txtTFile.setText(file.getParent());
			strTFile = file.getName();
			tChoosePath = true;
		}

		Cursor CurrentCursor = Cursor.getDefaultCursor();
		setCursor(CurrentCursor);
    }
}
