/*
 * Shows a small internal frame where the user picks an .xls path and exports the transaction
 * detail rows of one batch to it. The select button opens a save dialog limited to .xls files and
 * writes the choice into a read-only text field. OK checks that path, then exportExcelFile fetches
 * the rows through getTransactionInfo and hands them, with a six-name header, to generateXlsFile.
 * If the workbook already exists, the header and rows are appended under the last row of its
 * "sheet1"; otherwise a new workbook is created. The company and batch ids are fixed when the
 * frame is built, and getInstance reuses the frame while it is still visible.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class FExportTransaction extends JInternalFrame {
    JPanel jPanel1 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JLabel lblDFile = new JLabel();
    JTextField txtDFile = new JTextField();
    JAslButton cmdTargetDir = new JAslButton();
    WorkingEnvironment env = null;
    /**
     * Tdir holds the export target path typed or chosen by the user; Rdir holds the database data
     * file path it must not equal.
     */
    String filename ;
    String cmd;
    String Tdir;
    String Rdir;
    String datafilename;
    JLabel lblDwhere = new JLabel();
    JAslButton cmdOK = new JAslButton();
    JAslButton cmdCancel = new JAslButton();
    JAslFileChooser fc = new JAslFileChooser();
    JPanel jPanel2 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    /**
     * Company and batch ids captured at construction and passed unchanged to exportExcelFile when
     * OK is pressed.
     */
    int CompanyID;
    double batchId;
	FManualAdjustment parentWindow;
    private static FExportTransaction instance=null;
    
    /**
     * Returns the existing frame only while it is visible; a hidden or disposed one is replaced,
     * so the arguments are ignored whenever the current frame is reused.
     */
    public static synchronized FExportTransaction getInstance(FManualAdjustment parentWindow, int intCompanyID, double intBatchId){
        if (instance==null || !instance.isVisible()){
            instance =new FExportTransaction(parentWindow, intCompanyID, intBatchId);        }
        return instance;
    } 
    
  /**
   * Builds the layout, loads localized captions and adds itself to the desktop pane; any exception
   * is only printed, so a caller can receive a partly set-up frame.
   */
  public FExportTransaction(FManualAdjustment parentWindow, int intCompanyID, double intBatchId) {
        super("",false, true, false, true);
        try {
            CompanyID = intCompanyID;
            batchId = intBatchId;
			this.parentWindow = parentWindow;
            env = new WorkingEnvironment();
            // Kept so cmdOK_actionPerformed can refuse an export path equal to the data file.
            datafilename = env.datafilename;
            jbInit();
            SetCaption();
  
            new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            setFrameIcon(env.iconInternalFrame);
            this.setIconifiable(true);
        UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        SwingUtilities.updateComponentTreeUI(this);
	    env.desktopPane.add(this, "South");
            CompanyID = intCompanyID;
        } catch(Exception e)  {
            e.printStackTrace();
        }
    }
    /**
     * Lays out the components with absolute XYLayout coordinates; the texts set here are defaults
     * that SetCaption replaces with resource strings.
     */
    private void jbInit() throws Exception {
    getContentPane().setLayout(null);
    jPanel1.setLayout(xYLayout3);
    getContentPane().setBackground(Color.white);
    jPanel1.setBackground(Color.white);
    jPanel2.setBackground(Color.white);
    jPanel3.setBackground(Color.white);
    this.setMinimumSize(new Dimension(450, 250));
    lblDFile.setRequestFocusEnabled(true);
    lblDFile.setToolTipText("");
    lblDFile.setText("Selected Path(MAS) :");
    jPanel3.setLayout(xYLayout2);
    // Disabled so the path can only come from the file chooser in cmdTargetDir_actionPerformed.
    txtDFile.setEnabled(false);
    txtDFile.setText("");
    txtDFile.setHorizontalAlignment(SwingConstants.LEFT);
    cmdTargetDir.setToolTipText("");
    cmdTargetDir.setActionCommand("Target Dirctory");
    cmdTargetDir.setMargin(new Insets(1, 1, 1, 1));
    cmdTargetDir.setText("Select File Path");
    cmdTargetDir.addActionListener(new
        FExportTransaction_cmdTargetDir_actionAdapter(this));
    lblDwhere.setRequestFocusEnabled(true);
    lblDwhere.setToolTipText("");
    lblDwhere.setText("Where would you like to place the database file?");
    cmdOK.setText("OK");
    cmdOK.addActionListener(new FExportTransaction_cmdOK_actionAdapter(this));
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new
        FExportTransaction_cmdCancel_actionAdapter(this));
    jPanel2.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(1, 0, 458, 265));
    jPanel3.add(lblDwhere, new XYConstraints(15, 9, 439, 38));
    jPanel2.add(cmdCancel, new XYConstraints(284, 25, 140, 31));
    jPanel2.add(cmdOK, new XYConstraints(121, 25, 121, 31));
    jPanel3.add(lblDFile, new XYConstraints(13, 45, 235, 31));
    jPanel3.add(txtDFile, new XYConstraints(14, 85, 265, 32));
    jPanel3.add(cmdTargetDir, new XYConstraints(300, 85, 122, 32));
    jPanel3.add(jPanel2, new XYConstraints(-2, 133, 456, 60));
    getContentPane().add(jPanel1, null);
    jPanel1.add(jPanel3, new XYConstraints(0, 0, 428, 207));

    }
    public static void main(String[] arg)
    {
        FBackUpDataBase testb=new FBackUpDataBase();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = testb.getSize();
        testb.setLocation((screenSize.width - frameSize.width) / 2,
                           (screenSize.height - frameSize.height) / 2);
        testb.pack();
        testb.show();
    }

    /**
     * A missing resource key only prints a stack trace, so captions already set keep their default
     * text from jbInit.
     */
    private void SetCaption(){
    try{
            CommonFunction.SetFrameFonts(jPanel1);
            lblDwhere.setText(env.getResouceString("FExportTransaction_lblDwhere"));
            lblDFile.setText(env.getResouceString("FExportTransaction_lblDFile"));
            cmdTargetDir.setText(env.getResouceString("FExportTransaction_cmdTargetDir"));
            cmdOK.setText(env.getResouceString("FExportTransaction_cmdOK"));
            cmdCancel.setText(env.getResouceString("FExportTransaction_cmdCancel"));
    } catch (Exception e) {
    		e.printStackTrace();
    }
    }

    void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
    }

	/**
	 * An empty path writes nothing. Each non-null value is stored as a string cell prefixed with a
	 * space, so an amount of 150.00 becomes " 150.00"; a null value becomes an empty cell. The
	 * workbook is written only in the finally block, and only when the output stream was opened.
	 */
	void generateXlsFile(String filePath, List transactionInfoHeaderRecord, List transactionInfoList) throws Exception{
		FileInputStream fis		= null;
		FileOutputStream fos 	= null;
		HSSFWorkbook wb			= null;
		HSSFSheet sheet1		= null;
		HSSFRow row				= null;
		POIFSFileSystem fs = null;
		File logResultFile		= null;
		if (!(filePath).equalsIgnoreCase("")){
	        try{
				logResultFile = new File(filePath);
				if (logResultFile.exists()) {
					System.out.println("Exists");	
					fis = new FileInputStream(logResultFile);
					fs= new POIFSFileSystem( fis );
					wb = new HSSFWorkbook( fs );
					// reuse the existing sheet so new rows are appended to it
				    sheet1 = wb.getSheet("sheet1");
				    if (sheet1 == null) {
				        sheet1 = wb.createSheet("sheet1");
				    }
					// Header goes one row below the current last row; if the sheet's last row
					// index is 9, the header lands on row 10 and the first data row on row 11.
					row = sheet1.createRow(sheet1.getLastRowNum()+1);
					int transactionInfoHeaderRecord_size = transactionInfoHeaderRecord.size();
					for (int k = 0; k < transactionInfoHeaderRecord_size; k++) {
						// Column index is cast to short, as this HSSF createCell overload
						// requires.
						HSSFCell cell = row.createCell((short) k, org.apache.poi.hssf.usermodel.HSSFCell.CELL_TYPE_STRING);
						cell.setCellValue(" " + transactionInfoHeaderRecord.get(k).toString());
					}
					
					int transactionInfoList_size = transactionInfoList.size();
					for(int u=0; u<transactionInfoList_size; u++){
						row = sheet1.createRow(sheet1.getLastRowNum()+1);
						List staffInfoRecord = (List)transactionInfoList.get(u);
						int staffInfoRecord_size = staffInfoRecord.size();
						for (int j = 0; j < staffInfoRecord_size; j++) {
							if(staffInfoRecord.get(j) != null) {
								HSSFCell cell = row.createCell((short) j, org.apache.poi.hssf.usermodel.HSSFCell.CELL_TYPE_STRING);
								cell.setCellValue(" " + staffInfoRecord.get(j).toString());
							}else {
								HSSFCell cell = row.createCell((short) j, org.apache.poi.hssf.usermodel.HSSFCell.CELL_TYPE_STRING);			
								cell.setCellValue("");			
							}
						}
					}						    		    		
					// the whole workbook is rewritten, so the file is replaced rather than appended to
					fos = new FileOutputStream(logResultFile);
				} else {				
					System.out.println("Doesn't Exist");
					// The file is absent here, so the new workbook starts with the header on row 0
					// and data rows from row 1.
					wb = new HSSFWorkbook();
			 	    sheet1 = wb.createSheet("sheet1");
					row = sheet1.createRow(0);	
					System.out.println("First Row No.: " + sheet1.getLastRowNum());
					int transactionInfoHeaderRecord_size = transactionInfoHeaderRecord.size();
					for (int i = 0; i < transactionInfoHeaderRecord_size; i++) {			
						HSSFCell cell = row.createCell((short) i, org.apache.poi.hssf.usermodel.HSSFCell.CELL_TYPE_STRING);
						cell.setCellValue(" " + transactionInfoHeaderRecord.get(i).toString());
					}
					System.out.println(row.getLastCellNum());
					int transactionInfoList_size = transactionInfoList.size();
					for(int u=0; u<transactionInfoList_size; u++){
			 			row = sheet1.createRow(sheet1.getLastRowNum()+1);
						List staffInfoRecord = (List)transactionInfoList.get(u);
						int staffInfoRecord_size = staffInfoRecord.size();
						for (int j = 0; j < staffInfoRecord_size; j++) {					
							if(staffInfoRecord.get(j) != null) {						
								HSSFCell cell = row.createCell((short) j, org.apache.poi.hssf.usermodel.HSSFCell.CELL_TYPE_STRING);
								cell.setCellValue(" " + staffInfoRecord.get(j).toString());						
							}else {
								HSSFCell cell = row.createCell((short) j, org.apache.poi.hssf.usermodel.HSSFCell.CELL_TYPE_STRING);
								cell.setCellValue("");			
							}					
						}
					}
					
					// The file does not exist yet, so opening it in append mode still starts from
					// an empty file.
					fos = new FileOutputStream(logResultFile,true);			
				}
			}catch(Exception e){
				System.out.println(e);
				throw e;
			}finally{
			 	// If an exception occurred before the stream was opened, fos is still null and the
			 	// file is left untouched.
			 	if (fos != null && wb != null ){				
					try {
						wb.write(fos);
						fos.flush();
					} finally {
						fos.close();
					}
				}						
			}
		}
	}
	
    /**
     * The header names follow the same order as the six values in each row built by
     * getTransactionInfo. An empty result list still writes a header row and returns true.
     */
    boolean exportExcelFile(String filePath, int companyId, double batchId)  throws Exception { 			
        List transactionInfoList 				= getTransactionInfo(companyId, batchId);
        List transactionInfoHeaderRecord 	= new ArrayList();		
        if(transactionInfoList != null){                                                
            transactionInfoHeaderRecord.add(0,"Staff_HKID");            
            transactionInfoHeaderRecord.add(1,"TRANREF");
            transactionInfoHeaderRecord.add(2,"TRANREF_DESC");
            transactionInfoHeaderRecord.add(3,"AC_Name");
            transactionInfoHeaderRecord.add(4,"AC_No");
            transactionInfoHeaderRecord.add(5,"Amount");
            generateXlsFile(filePath, transactionInfoHeaderRecord, transactionInfoList);
            return true;
        }else{
            System.out.println("No record exists");
            return false;
        }
    }
				
	/**
	 * Rows are read in entry order as six strings, with SQL nulls kept as null so generateXlsFile
	 * can write blank cells. The connection, statement and result set are closed in the finally
	 * block whether or not the query fails.
	 */
	public List getTransactionInfo(int companyId, double transactionId) throws Exception {
		PreparedStatement prestmt 		= null;
		ResultSet rs 					= null;
		Connection myConn1 				= DBAccess.connect("");

		List transactionInfoRecords 	= null;
		List transactionInfoList		= new ArrayList();
		
		try{
			String strSql;
			// The non-staff query joins only the transaction tables; the other query also requires
			// a staff_info row for the same HKID in the batch's company, so details with no
			// matching staff are left out.
			if (parentWindow.isNonstaffCompany()) {  // if non-staff
				// The first five characters of tran_ref_desc become TRANREF and the trimmed rest
				// becomes TRANREF_DESC; "AB123 Salary" splits into "AB123" and "Salary".
				strSql = "select a.staff_hkid as Staff_HKID, mid(a.tran_ref_desc, 1, 5) as TRANREF, trim(mid(a.tran_ref_desc, 6)) as TRANREF_DESC, a.dist_bank_ac_name as AC_NAME,a.dist_bank_ac_no as AC_NO,a.tran_amt as Amount "
						+ "from TRANSACTION_DETAILS a, TRANSACTION b " 
						+ "where a.TRAN_BATCH_ID=? and a.TRAN_BATCH_ID=b.TRAN_BATCH_ID "
						+ "order by ENTRY_NO";
			} else {
				strSql = "select a.staff_hkid as Staff_HKID, mid(a.tran_ref_desc, 1, 5) as TRANREF, trim(mid(a.tran_ref_desc, 6)) as TRANREF_DESC, a.dist_bank_ac_name as AC_NAME,a.dist_bank_ac_no as AC_NO,a.tran_amt as Amount " +
				" from staff_info si, transaction_details a, transaction b " +
				"where b.TRAN_BATCH_ID = ? and a.tran_batch_id = b.tran_batch_id and si.company_id = b.company_id " +
				"and si.staff_hkid = a.staff_hkid " +
				"order by a.entry_no";
			}
			prestmt = myConn1.prepareStatement(strSql,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// The batch id is bound as a double, matching how it is stored in this frame.
			prestmt.setDouble(1, transactionId);
			rs = prestmt.executeQuery();
			while(rs.next()) {
				transactionInfoRecords = new ArrayList();
				transactionInfoRecords.add(0,rs.getString("Staff_HKID"));
				transactionInfoRecords.add(1,rs.getString("TRANREF"));
				transactionInfoRecords.add(2,rs.getString("TRANREF_DESC"));
				transactionInfoRecords.add(3,rs.getString("AC_Name"));
				transactionInfoRecords.add(4,rs.getString("AC_No"));
				transactionInfoRecords.add(5,rs.getString("Amount"));
				transactionInfoList.add(transactionInfoRecords);			
			}
		}catch(Exception err){
			System.out.println(err);
			throw err;
		}finally{
			CommonFunction.CloseConnection(myConn1, prestmt, rs);
			rs = null;
			prestmt = null;
			myConn1 = null;	
		}
		return transactionInfoList;		
	}
	
    /**
     * Validates the target path, adds a missing extension, runs the export and closes the frame
     * after reporting the result. Any exception, including one from the export, shows the failure
     * message and leaves the frame open.
     */
    void cmdOK_actionPerformed(ActionEvent e) {
	try{
                boolean b1 = false;
                String oldos;
                oldos = System.getProperty("os.name");
                Rdir=datafilename;
                Tdir=txtDFile.getText().trim();
                if (Tdir.equalsIgnoreCase("")){
                JAslMessagePane.showMessageDialog(this, env.getResouceString("FExportTransaction_Info_Validate_file"));
                return;
                }
            	// Stops the export from writing over the database data file.
            	if (Tdir.equalsIgnoreCase(Rdir)) {
            		JAslMessagePane.showMessageDialog(this, env.getResouceString("FExportTransaction_Info_Validate_fileRD"));
            		return;
            	}                    
                // A path without the extension gets it appended, so "C:\out\report" becomes
                // "C:\out\report.xls"; "report.XLS" is kept because the comparison ignores case. A
                // path shorter than four characters makes substring throw, and the catch below
                // turns that into the failure message.
                if (!(Tdir.substring(Tdir.length()-4, Tdir.length()).equalsIgnoreCase(".xls")))
                {
                    Tdir = Tdir + ".xls";
                    }
                    if (!(Tdir.substring(Tdir.lastIndexOf(".") + 1, Tdir.length()).equalsIgnoreCase("xls"))){
                    JAslMessagePane.showMessageDialog(this, env.getResouceString("FExportTransaction_Info_Validate_extendfile"));
                    return;
                    }		
        	if (exportExcelFile(Tdir, CompanyID, batchId) ) {
				JAslMessagePane.showMessageDialog(this, env.getResouceString("FExportTransaction_Info_Success"));
	    		dispose();
        	}else {	
				JAslMessagePane.showMessageDialog(this, env.getResouceString("FExportTransaction_Info_Failre"));
            	dispose();
        	}
     	}catch(Exception err){
			JAslMessagePane.showMessageDialog(this, env.getResouceString("FExportTransaction_Info_Failre"));                
	}
    }
    /**
     * Shows a wait cursor while the chooser is prepared and restores the default cursor after the
     * dialog closes.
     */
    void cmdTargetDir_actionPerformed(ActionEvent e) {
    	Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        setCursor(WaitCursor);
        FileFilter filter = new FileFilter() {
		public boolean accept(File f) {
			return (f.isDirectory() || f.getName().toLowerCase().endsWith(".xls"));
		}
		public String getDescription() {
			return"export transaction file(*.xls)";
		}
	};	
	// Filters are matched by description, so repeated clicks reuse the filter added on the first
	// click instead of stacking copies in the chooser.
	boolean filterAdded = false;
	FileFilter[] filters = fc.getChoosableFileFilters();
	for (int i = 0; i < filters.length; i++) {
		if (filter.getDescription().equals(filters[i].getDescription())) {
			filterAdded = true;
		}
	}
	if (!filterAdded) {
		fc.addChoosableFileFilter(filter);
	}
	fc.setMultiSelectionEnabled(false);
	// With the all-files filter off, the dialog lists only directories and .xls files.
	fc.setAcceptAllFileFilterUsed(false);
    
	if(fc == null) {
		fc= new JAslFileChooser();
		FileFilter filter1 = new FileFilter() {
												public boolean accept(File f) {
														return (f.isDirectory() || f.getName().toLowerCase().endsWith(".xls"));
												}
												public String getDescription() {
													return "export transaction file(*.xls)";
												}
										};	
		fc.addChoosableFileFilter(filter1);
		fc.setMultiSelectionEnabled(false);
		fc.setAcceptAllFileFilterUsed(false);
	}
	int returnVal=fc.showSaveDialog(this);
	if (returnVal == fc.APPROVE_OPTION) {
        File file = fc.getSelectedFile();
        // Moving the caret to 0 keeps the start of a long path visible in the field.
        txtDFile.setText(file.getPath());   
        txtDFile.moveCaretPosition(0);
        fc.setSelectedFile(file); 
    
	}
 
    Cursor CurrentCursor = Cursor.getDefaultCursor();
    setCursor(CurrentCursor);
    }
 }
