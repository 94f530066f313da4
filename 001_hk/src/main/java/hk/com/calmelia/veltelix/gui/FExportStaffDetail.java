/*
 * Lets the user pick an .xls path and export the staff records of one company, optionally filtered
 * by name, staff id and HKID, into a single-sheet Excel workbook. The OK button checks the path in
 * cmdOK_actionPerformed, which calls exportExcelFile. That method fetches rows through
 * getStaffInfo and, when any exist, passes them with a fixed 33-column header to generateXlsFile,
 * which builds and writes the workbook with Apache POI. The company id and filter strings are
 * captured once in the constructor and reused for every export from this frame. getInstance keeps
 * at most one visible frame alive through a static field.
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
import javax.swing.JFileChooser;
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

public class FExportStaffDetail extends JInternalFrame{
    JPanel jPanel1 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JLabel lblDFile = new JLabel();
    JTextField txtDFile = new JTextField();
    JAslButton cmdTargetDir = new JAslButton();
    /**
     * Environment that supplies resource strings, the desktop pane, the frame icon and the path of
     * the application's data file.
     */
    WorkingEnvironment env=null;
    String filename;
    String cmd;
    /**
     * Target path taken from the text field, with ".xls" appended when its last four characters
     * are not that extension.
     */
    String Tdir;
    /**
     * Data file path that the target path must not equal.
     */
    String Rdir;
    /**
     * Path of the application's data file, copied from env so cmdOK_actionPerformed can refuse it
     * as an export target.
     */
    String datafilename;
    JLabel lblDwhere = new JLabel();
    JAslButton cmdOK = new JAslButton();
    JAslButton cmdCancel = new JAslButton();
    JAslFileChooser fc=new JAslFileChooser();
    JPanel jPanel2 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    /**
     * Company whose staff are exported; it and the three filter strings below are set once by the
     * constructor.
     */
    int CompanyID;
    /**
     * Filter texts matched with LIKE anywhere in the column; an empty string disables that filter,
     * and none may be null because getStaffInfo calls equals on them.
     */
    String staff_name;
    String staff_id;
	String staff_hkid;
	
	/**
	 * Single shared frame handed out by getInstance.
	 */
	private static FExportStaffDetail instance = null;
	
	public static synchronized FExportStaffDetail getInstance(int intCompanyID,String staff_name,String staff_id,
		String staff_hkid)
	{
		// A new frame is built when none exists or the old one is hidden or disposed; a
		// still-visible frame is returned as it is, so this call's arguments are then ignored and
		// the earlier filters stay in force.
		if (instance == null || !instance.isVisible())
        {
            instance = new FExportStaffDetail(intCompanyID,staff_name,staff_id,staff_hkid);
        }
        return instance;
	}
	
    public FExportStaffDetail(int intCompanyID,String staff_name,String staff_id,
		String staff_hkid){
        // Empty title, which jbInit and SetCaption set later; the frame is not resizable,
        // closable, not maximizable and iconifiable.
        super("",false,true,false,true);
        try{
            env=new WorkingEnvironment();
            datafilename=env.datafilename;
            // jbInit must run before SetCaption, which overwrites the texts jbInit places on the
            // labels and buttons.
            jbInit();
            SetCaption();
            ImageIcon icon_BKDatabase = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            setFrameIcon(env.iconInternalFrame);
            setIconifiable(true);
            // Switches the look and feel for the whole Swing application, not only this frame; the
            // next line refreshes this frame's component tree so it takes the new look.
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");              
            javax.swing.SwingUtilities.updateComponentTreeUI(this);               
            // Adds the frame to the shared desktop so it shows inside the main window.
            env.desktopPane.add(this,"South");
			
			// Stored after the frame is set up, so any exception thrown above is printed and skips
			// these assignments.
			CompanyID = intCompanyID;
			this.staff_name = staff_name;
    		this.staff_id = staff_id;
    		this.staff_hkid = staff_hkid;
                      
        }
        catch(Exception e)
        {	
            e.printStackTrace();    
        }  
    }
    private void jbInit() throws Exception {
        // A null layout on the content pane means jPanel1 is placed only by its explicit bounds
        // below; the inner panels use XYLayout with absolute pixel constraints.
        getContentPane().setLayout(null);
        jPanel1.setLayout(xYLayout3);
        setTitle("Export Staff Info");
        getContentPane().setBackground(java.awt.Color.white);
        jPanel1.setBackground(java.awt.Color.white);
        jPanel2.setBackground(java.awt.Color.white);
        jPanel3.setBackground(java.awt.Color.white);
        setMinimumSize(new Dimension(450, 250));
        lblDFile.setRequestFocusEnabled(true);
        lblDFile.setToolTipText("");
        lblDFile.setText("Selected Path(MAS) :");
        jPanel3.setLayout(xYLayout2);
        // Disabled so the path can only come from the file chooser in
        // cmdTargetDir_actionPerformed.
        txtDFile.setEnabled(false);
        txtDFile.setText("");
        txtDFile.setHorizontalAlignment(SwingConstants.LEFT);
        cmdTargetDir.setToolTipText("");
        cmdTargetDir.setActionCommand("Target Dirctory");
        cmdTargetDir.setMargin(new Insets(1, 1, 1, 1));
        cmdTargetDir.setText("Select File Path");
        cmdTargetDir.addActionListener(new FExportStaffDetail_cmdTargetDir_actionAdapter(this));
        lblDwhere.setRequestFocusEnabled(true);
        lblDwhere.setToolTipText("");
        lblDwhere.setText("Where would you like to place the database file?");
        cmdOK.setText("OK");
        cmdOK.addActionListener(new FExportStaffDetail_cmdOK_actionAdapter(this));
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new FExportStaffDetail_cmdCancel_actionAdapter(this));
        jPanel2.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(1, 0, 458, 265));
        jPanel3.add(lblDwhere, new XYConstraints(15, 9, 439, 38));
        jPanel2.add(cmdCancel, new XYConstraints(284, 25, 140, 31));
        jPanel2.add(cmdOK, new XYConstraints(121, 25, 121, 31));
        jPanel3.add(lblDFile, new XYConstraints(13, 45, 235, 31));
        jPanel3.add(txtDFile, new XYConstraints(14, 85, 265, 32));
        jPanel3.add(cmdTargetDir, new XYConstraints(300, 85, 122, 32));
        // The button panel is nested inside jPanel3 at y 133, below the path row.
        jPanel3.add(jPanel2, new XYConstraints(-2, 133, 456, 60));
        getContentPane().add(jPanel1, null);
        jPanel1.add(jPanel3, new XYConstraints(0, 0, 428, 207));
    }
	
    public static void main(String[] arg) {
        FBackUpDataBase testb=new FBackUpDataBase();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = testb.getSize();
        testb.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        testb.pack();
        testb.show();
    }
	
    /**
     * Replaces the hard-coded English texts with localized strings from env and applies the common
     * frame fonts; if a lookup throws, the stack trace is printed and the remaining texts keep
     * their current values.
     */
    private void SetCaption(){
		try{
            CommonFunction.SetFrameFonts(jPanel1);
            setTitle(env.getResouceString("FExportStaffDetail_lblBackUp"));
			
			lblDwhere.setText(env.getResouceString("FExportStaffDetail_lblDwhere"));
			lblDFile.setText(env.getResouceString("FExportStaffDetail_lblDFile"));
			cmdTargetDir.setText(env.getResouceString("FExportStaffDetail_cmdTargetDir"));
			cmdOK.setText(env.getResouceString("FExportStaffDetail_cmdOK"));
			cmdCancel.setText(env.getResouceString("FExportStaffDetail_cmdCancel"));
			
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    /**
     * Closes the frame without exporting; a later getInstance call then builds a fresh frame.
     */
    void cmdCancel_actionPerformed(ActionEvent e) {
        dispose();
    }
	
	/**
	 * Writes a header row and one row per record into a new workbook at filePath, replacing any
	 * existing file, and an empty path writes nothing and returns normally. Each record is a List
	 * whose position j goes to column j; non-null values are written as their toString text and
	 * nulls as empty strings, so every cell holds text.
	 */
	void generateXlsFile(String filePath,List staffInfoHeaderRecord,List staffInfoList) throws Exception{
		
	    FileInputStream fis=null;
	    FileOutputStream fos=null;
	    HSSFWorkbook wb=null;
	    HSSFSheet sheet1=null;
	    HSSFRow row=null;
	    HSSFCell cell=null;
	    POIFSFileSystem fs=null;
	    File logResultFile=null;
	    
	    if (!filePath.equalsIgnoreCase("")){
				
			try {
		
			    logResultFile = new File(filePath);
				// The stream below opens in append mode, so deleting the old file first makes the
				// new workbook the file's only content.
				if (logResultFile.exists())
					logResultFile.delete();  // delete existing file 
		
			    wb = new HSSFWorkbook();
			    sheet1=wb.createSheet("sheet1");
		        // Row 0 holds the header, with column i taking header entry i.
		        row = sheet1.createRow((short)0);
	            System.out.println("First Row No.: " + sheet1.getLastRowNum());	              
			    
		        int staffInfoHeaderRecord_size = staffInfoHeaderRecord.size();
		        for (int i=0;i<staffInfoHeaderRecord_size;i++)	              	
			        row.createCell((short)i).setCellValue((String)staffInfoHeaderRecord.get(i));
		        
	            System.out.println(row.getLastCellNum());
			
			    int staffInfoList_size = staffInfoList.size();    
			    for (int u=0;u<staffInfoList_size;u++){
			        // getLastRowNum gives the index of the last row created, so with two records
			        // the data rows land at 1 and 2 after the header at 0.
			        row = sheet1.createRow(sheet1.getLastRowNum() +1);											
					List staffInfoRecord = (List)staffInfoList.get(u);
		          
					int staffInfoRecord_size = staffInfoRecord.size();
			        for (int j=0;j<staffInfoRecord_size;j++){
			            if (staffInfoRecord.get(j)!=null){
				            String value = staffInfoRecord.get(j).toString();
				            HSSFCell hssf_cell  = row.createCell((short)j);
				            hssf_cell.setCellValue(value);
			            }else{
			                row.createCell((short)j).setCellValue("");
			            }
			        }
			    }              
	                   
			
	    		// The stream is opened only after every row is built, so an exception while
	    		// filling the sheet leaves fos null and the finally block writes nothing.
	    		fos = new FileOutputStream(logResultFile,true);
		
						
			}catch (Exception e) {
	   			System.out.println(e);
	   			throw (e);
			}finally {
	   			// Writing and closing happen here, and only once the stream has been opened.
	   			if ((fos != null)&&(wb != null)){
		    			wb.write(fos);
		   			fos.flush();
		   			fos.close();
	   			}
			}
	   	
			
	    }
	}
	
    /**
     * Fetches the matching staff and writes them under the 33 header names to filePath, but only
     * when at least one row comes back. Returns true after writing, and false with no file touched
     * when nothing matches; database and file errors propagate to the caller.
     */
    boolean exportExcelFile(String filePath, int companyId,String staff_name,String staff_id,
		String staff_hkid) throws Exception{
	   
	    List staffInfoList = getStaffInfo(companyId,staff_name,staff_id,staff_hkid);    
		List staffInfoHeaderRecord =  new ArrayList();
		if ((staffInfoList!=null)&&(!staffInfoList.isEmpty())){
        	// Header position k labels value k of each record from getStaffInfo, so both lists
        	// must change together to keep the columns aligned.
        	staffInfoHeaderRecord.add(0,"Surname");
   	        staffInfoHeaderRecord.add(1,"Other_Name");
			staffInfoHeaderRecord.add(2,"Staff_ac_Name");
			staffInfoHeaderRecord.add(3,"Staff_ac_number");
	   	    staffInfoHeaderRecord.add(4,"C_name");
	   	    staffInfoHeaderRecord.add(5,"HKid_number");
	   	    staffInfoHeaderRecord.add(6,"id_type");
	   	    staffInfoHeaderRecord.add(7,"Issue_Country");
	   	    staffInfoHeaderRecord.add(8,"Sex");
	   	    staffInfoHeaderRecord.add(9,"Title");
	   	    staffInfoHeaderRecord.add(10,"DOB");
	   	    staffInfoHeaderRecord.add(11,"R_flat");
	   	    staffInfoHeaderRecord.add(12,"R_floor");
	   	    staffInfoHeaderRecord.add(13,"R_block");
	   	    staffInfoHeaderRecord.add(14,"R_building");
	   	    staffInfoHeaderRecord.add(15,"R_street");
	   	    staffInfoHeaderRecord.add(16,"R_district");
	   	    staffInfoHeaderRecord.add(17,"R_area_code");
	   	    staffInfoHeaderRecord.add(18,"M_status");
	   	    staffInfoHeaderRecord.add(19,"DOE");
	   	    staffInfoHeaderRecord.add(20,"Staff_No");
        	staffInfoHeaderRecord.add(21,"DjMP");
			staffInfoHeaderRecord.add(22,"MPF");
			staffInfoHeaderRecord.add(23,"PAYROLL");
			staffInfoHeaderRecord.add(24,"TAX");
			staffInfoHeaderRecord.add(25,"Phone_M");
			staffInfoHeaderRecord.add(26,"Phone_H");
			
			staffInfoHeaderRecord.add(27,"MPF_Scheme");
			staffInfoHeaderRecord.add(28,"MPlan_Number");
			staffInfoHeaderRecord.add(29,"VPlan_Number");
			staffInfoHeaderRecord.add(30,"2VPlan_Number");
			staffInfoHeaderRecord.add(31,"3VPlan_Number");
			staffInfoHeaderRecord.add(32,"4VPlan_Number");
                   
            
            generateXlsFile(filePath,staffInfoHeaderRecord,staffInfoList);
            return true;
	   	}
		System.out.println("No record exists");
		return false;
    }
	
	/**
	 * Runs one query on STAFF_INFO for companyId and returns one 33-element List per row, in the
	 * column order that exportExcelFile's header expects, or an empty list when no row matches.
	 * Each non-empty filter adds a LIKE condition that matches the text anywhere in the column.
	 */
	public List getStaffInfo(int companyId, String staff_name,String staff_id,String staff_hkid) throws Exception{
    	PreparedStatement prestmt = null;
        ResultSet rs = null;
        Connection myConn1 = DBAccess.connect("");
        List staffInfoRecords = null;
        List staffInfoList = new ArrayList();
		
		try{
			// The Format calls return the dates as dd/mm/yyyy text, so positions 10, 19 and 21
			// hold strings, not dates.
			String strSql = "SELECT surname,othername,payroll_ac_name, payroll_ac_no, chinese_name, " +
							"staff_HKID, staff_HKID_type, PASSPORT_ISSU_COUNTRY, Sex," +
							"Title,Format(DOB, 'dd/mm/yyyy') as STR_DOB," +
							"addr_flat,addr_floor, addr_block,addr_building,addr_street,  addr_district," +
							"AREA_CODE as addr_area_code ," +
							"marital,Format(DOE, 'dd/mm/yyyy') as STR_DOE,"+
		        			"Staff_id, Format(DJS_M_PLAN, 'dd/mm/yyyy') as STR_DJS_M_PLAN, " +
		        			"MPF_FUNC_USED as MPF, MAS_FUNC_USED as PAYROLL, TAXRTN_FUNC_USED as TAX, " +
							"PHONE_M, PHONE_H, MPF_Scheme_no,"+
							"MPF_MPLAN1,MPF_VPLAN1,MPF_VPLAN2,MPF_VPLAN3,MPF_VPLAN4 "+
		    				"FROM STAFF_INFO where company_id= ? ";
		    	if (!staff_name.equals(""))
		    		strSql += " AND "+"`name` LIKE ?";
		    	if (!staff_id.equals(""))
		    		strSql += " AND "+"`staff_id` LIKE ?";
		    	if (!staff_hkid.equals(""))
		    		strSql += " AND "+"`staff_hkid` LIKE ?";
				// Example: name "Chan" with the other filters empty gives "... where company_id= ?
				// AND `name` LIKE ? ORDER BY `name`", bound to companyId and "%Chan%".
				strSql += " ORDER BY `name`";
				prestmt = myConn1.prepareStatement(strSql);
				
				prestmt.setInt(1,companyId);
				// search filters are bound in the same order as they were appended
				int paramIndex = 2;
				if (!staff_name.equals(""))
					prestmt.setString(paramIndex++,"%"+ staff_name+"%");
				if (!staff_id.equals(""))
					prestmt.setString(paramIndex++,"%"+ staff_id+"%");
				if (!staff_hkid.equals(""))
					prestmt.setString(paramIndex++,"%"+ staff_hkid+"%");
				
				rs = prestmt.executeQuery();
				
				while (rs.next()){
					// A fresh list for each row, so every element of staffInfoList is a distinct
					// record.
					staffInfoRecords = new ArrayList();
					
	    			staffInfoRecords.add(0,rs.getString("surname"));
					staffInfoRecords.add(1,rs.getString("othername"));
					staffInfoRecords.add(2,rs.getString("payroll_ac_name"));
					staffInfoRecords.add(3,rs.getString("payroll_ac_no"));
					staffInfoRecords.add(4,rs.getString("chinese_name"));
					staffInfoRecords.add(5,rs.getString("staff_HKID"));
					staffInfoRecords.add(6,rs.getString("staff_HKID_type"));
					staffInfoRecords.add(7,rs.getString("PASSPORT_ISSU_COUNTRY"));
					staffInfoRecords.add(8,rs.getString("Sex"));
					staffInfoRecords.add(9,rs.getString("Title"));
					staffInfoRecords.add(10,rs.getString("STR_DOB"));
					staffInfoRecords.add(11,rs.getString("addr_flat"));
					staffInfoRecords.add(12,rs.getString("addr_floor"));
					staffInfoRecords.add(13,rs.getString("addr_block"));
					staffInfoRecords.add(14,rs.getString("addr_building"));
					staffInfoRecords.add(15,rs.getString("addr_street"));
					staffInfoRecords.add(16,rs.getString("addr_district"));
					// The import layout takes the area as its code letter H, K, N or F; the staff
					// screen stores the English name ("Hong Kong"), whose first letter is that code.
					String area_code = rs.getString("addr_area_code");
					// Example: " kowloon " becomes "K", while null or blank values pass through
					// unchanged.
					staffInfoRecords.add(17,area_code == null || area_code.trim().equals("") ? area_code : area_code.trim().substring(0, 1).toUpperCase());
					staffInfoRecords.add(18,rs.getString("marital"));
					staffInfoRecords.add(19,rs.getString("STR_DOE"));
	                staffInfoRecords.add(20,rs.getString("Staff_id"));
                	staffInfoRecords.add(21,rs.getString("STR_DJS_M_PLAN"));
					// The three function flags are read as booleans and written as "Y" or "N"; a
					// SQL NULL reads as false and so becomes "N".
					if (rs.getBoolean("MPF")){
						staffInfoRecords.add(22,"Y");	
					}else{
						staffInfoRecords.add(22,"N");
					}
					if (rs.getBoolean("PAYROLL")){
						staffInfoRecords.add(23,"Y");	
					}else{
						staffInfoRecords.add(23,"N");
					}
					if (rs.getBoolean("TAX")){
						staffInfoRecords.add(24,"Y");	
					}else{
						staffInfoRecords.add(24,"N");
					}
					staffInfoRecords.add(25,rs.getString("PHONE_M"));
					staffInfoRecords.add(26,rs.getString("PHONE_H"));
					
					staffInfoRecords.add(27,rs.getString("MPF_Scheme_no"));
					staffInfoRecords.add(28,rs.getString("MPF_MPLAN1"));
					staffInfoRecords.add(29,rs.getString("MPF_VPLAN1"));
					staffInfoRecords.add(30,rs.getString("MPF_VPLAN2"));
					staffInfoRecords.add(31,rs.getString("MPF_VPLAN3"));
					staffInfoRecords.add(32,rs.getString("MPF_VPLAN4"));
					
					staffInfoList.add(staffInfoRecords);
				}
								
				return staffInfoList;
	   		}	catch (Exception err) {
	   			System.out.println(err);
	   			throw(err);
			} finally{
                // Closes the connection, statement and result set whether the query succeeded or
                // threw.
                CommonFunction.CloseConnection(myConn1,prestmt,rs);
                rs = null;
                prestmt = null;
                myConn1 = null;
			}
	
	}
    
    /**
     * Checks the path in txtDFile, makes it end in .xls and runs the export with the filters
     * captured at construction, showing a message for each outcome.
     */
    void cmdOK_actionPerformed(ActionEvent e) {
    
        try{
            boolean b1=false;
            String osName = System.getProperty("os.name");	
            Rdir=datafilename;
            Tdir=txtDFile.getText().trim();
            // Empty path: shows a message and keeps the frame open for another try.
            if (Tdir.equalsIgnoreCase("")){
                JAslMessagePane.showMessageDialog(this,env.getResouceString("FExportStaffDetail_Info_Validate_file"));  
                return;       
            }
			
            // Refuses the application's own data file as the target, compared ignoring case.
            if (Tdir.equalsIgnoreCase(Rdir)){
                JAslMessagePane.showMessageDialog(this,env.getResouceString("FExportStaffDetail_Info_Validate_fileRD"));  
                return;     
            }
						
            // Example: "C:\out\staff" becomes "C:\out\staff.xls", while "staff.XLS" is kept as it
            // is.
            if (!(Tdir.substring(Tdir.length()-4,Tdir.length()).equalsIgnoreCase(".xls")))
			    Tdir=Tdir+".xls";
            if (!(Tdir.substring(Tdir.lastIndexOf(".")+1,Tdir.length())).equalsIgnoreCase("xls")){
                JAslMessagePane.showMessageDialog(this,env.getResouceString("FExportStaffDetail_Info_Validate_extendfile"));  
                return;    
            }              
	            
					
	        // The frame closes after both a success and the no-record case; only an exception
	        // below keeps it open, with the failure message.
	        if (exportExcelFile(Tdir, CompanyID,staff_name,staff_id,staff_hkid)){				
	            JAslMessagePane.showMessageDialog(this,env.getResouceString("FExportStaffDetail_Info_Success"));					
			    dispose();					
	        }else{					
	            JAslMessagePane.showMessageDialog(this,env.getResouceString("FExportStaffDetail_Info_Failre"));					
			    dispose();			
			}                     
        }catch(Exception err){
            JAslMessagePane.showMessageDialog(this,env.getResouceString("FExportStaffDetail_Info_Failre"));  
        } 
    }
    /**
     * Shows a save dialog limited to folders and .xls files and copies the chosen path into the
     * disabled txtDFile; cancelling leaves the field as it was. The wait cursor is set at the
     * start and the default cursor is restored at the end.
     */
    void cmdTargetDir_actionPerformed(ActionEvent e) {
	    Cursor WaitCursor=Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        setCursor(WaitCursor);	
		
		FileFilter filter = new FileFilter() {
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().endsWith(".xls");
            }
            public String getDescription() {
                return "export staff file(*.xls)";
            }
        };
		
		// Resetting first keeps repeated clicks from stacking one more filter each time, and
		// turning off the all-files filter leaves this one as the only choice.
		fc.resetChoosableFileFilters();
		fc.addChoosableFileFilter(filter);
		fc.setMultiSelectionEnabled(false);
		fc.setAcceptAllFileFilterUsed(false);
	    
	    if (fc ==null){	
			fc=new JAslFileChooser();
			FileFilter filter1 = new FileFilter(){
				public boolean accept(File f) {
				return f.isDirectory() || f.getName().toLowerCase().endsWith(".xls");
				}
				public String getDescription() {
					return "export staff file(*.xls)";
				}
			};
			fc.addChoosableFileFilter(filter1);
			fc.setMultiSelectionEnabled(false);
			fc.setAcceptAllFileFilterUsed(false);		
	    }
	    int returnVal = fc.showSaveDialog(this);
	    if (returnVal == JFileChooser.APPROVE_OPTION ){
			File file = fc.getSelectedFile();
		    txtDFile.setText(file.getPath());           
	        txtDFile.moveCaretPosition(0);
			// Remembering the file makes the next dialog open on it.
			fc.setSelectedFile(file);
	    } 		
		Cursor CurrentCursor=Cursor.getDefaultCursor();
		setCursor(CurrentCursor);
    }
}
