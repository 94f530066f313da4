/*
 * Loads a transaction detail file into two public vectors, title_vector for header names and
 * data_vector with one Vector of Strings per row, from a binary Excel workbook (first sheet only),
 * a CSV text file or a DBF table. ValidatedExcel checks the first five header names and every data
 * cell under them, recording a type code per column in DateType. LoadExcelDate, LoadTxt and the
 * DBF path each clear and refill the same two vectors, so whichever load ran last decides their
 * contents. Failures are reported through a message dialog and a false return rather than by
 * throwing.
 */
package hk.com.calmelia.veltelix.mas;

import com.Ostermiller.util.CSVParser;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.MImportStaffDetails;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class MTransactionDetail_ImportData 
{
	/**
	 * Full path built in the constructor; used by the Excel and text loaders, while the DBF path
	 * uses filePath and strFileName separately.
	 */
	String FilePatch;
	
	/**
	 * Type codes kept in DateType; checkExcelCell checks length for iString and numeric
	 * readability for anything else.
	 */
	final int iString=0;
	final int iDouble=1;
	
	/**
	 * The Excel and text loaders add one empty entry after the six headers, giving seven entries,
	 * while DBF2Vector adds one name per table column.
	 */
	public Vector title_vector = new Vector();
	public Vector data_vector = new Vector();
	
	boolean isColumnNoLargeThan6=false;
	
	/**
	 * Indexed by header position; ValidatedExcel fills slots 0 to 4.
	 */
	int DateType[]=new int[5];
	File objFile = null;
	String filePath;

	/**
	 * Also gives the DBF table name once its last four characters are removed.
	 */
	String strFileName;
	WorkingEnvironment env = null;
	public MTransactionDetail_ImportData(String patchName, String FileName)
	{
		env = new WorkingEnvironment();
		// The path is joined with the folder separator of the system (a backslash on Windows).
		FilePatch = patchName+java.io.File.separator+FileName;
		filePath = patchName;
		strFileName = FileName;		
	}
	
	/**
	 * Header names may come in any order, since each column's rules are chosen from its own header
	 * text; the first unknown name or bad cell ends the check with false.
	 */
	public boolean ValidatedExcel()
	{
		boolean rtn = true;
		try
    	{
    		POIFSFileSystem fs=new POIFSFileSystem(new FileInputStream(FilePatch));
			HSSFWorkbook wb1 = new HSSFWorkbook(fs);
			HSSFSheet shtScDoc=wb1.getSheetAt(0);
			// getLastRowNum is zero-based, so row 0 is the header and rows 1 to rowCount are data.
			int rowCount = shtScDoc.getLastRowNum(); 
			HSSFRow rowi;
            short lastcell_no = 0;
            rowi = shtScDoc.getRow(0);
            lastcell_no=rowi.getLastCellNum();
            String strHEAD="";
            int intLength=0;
            boolean is_number=false;
            boolean can_be_null=false;
            
            for(int i=0;i<5;i++)
            {
            	rowi = shtScDoc.getRow(0);
            	strHEAD=rowi.getCell((short)i).getStringCellValue();
            	if (strHEAD.equals("Staff Name/Remarks"))
            	{
            		can_be_null=true;
            		intLength=75;
            		is_number=false;
            		this.DateType[i]=this.iString;
            	}else if (strHEAD.equals("Transaction Reference"))
            	{
            		can_be_null=false;
            		intLength=22;
            		is_number=false;
            		this.DateType[i]=this.iString;
            	}else if (strHEAD.equals("Destination A/C Name"))
            	{
            		can_be_null=false;
            		intLength=20;
            		is_number=false;
            		this.DateType[i]=this.iString;
            	}else if (strHEAD.equals("Destination A/C Number"))
            	{
            		can_be_null=false;
            		intLength=18;
            		is_number=false;
            		this.DateType[i]=this.iString;
            	}else if (strHEAD.equals("Amount"))
            	{
            		can_be_null=true;
            		intLength=20;
            		is_number=true;
            		this.DateType[i]=this.iDouble;
            	}else
            	{
            		rtn = false;
                    return rtn;
            	}
            	// Every data row is checked for this column, e.g. a 23-character value under
            	// Transaction Reference (limit 22) fails.
            	for(int j = 1;j<(rowCount+1);j++)
            	{
            		if (!this.checkExcelCell(shtScDoc.getRow((short)j).getCell((short)i),intLength,can_be_null,this.DateType[i]))
            		{
            			rtn = false;
                        return rtn;
            		}
            	}
            }            	
    	} catch(Exception e)
    	{
    		// Any exception, such as a missing data row giving a null from getRow, lands here and
    		// gives false.
    		JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MTransaction_Import_can_not_read"));
    		rtn=false;
    		return rtn;
    	}        	
		return rtn;
	}
	/**
	 * A missing cell passes only when CanBeNull is set, otherwise it fails. For string columns a
	 * numeric cell is first turned into text, so 123456.0 counts as "123456" (6 characters); for
	 * numeric columns a cell whose numeric value can't be read fails.
	 */
	private boolean checkExcelCell(HSSFCell cell,int length,boolean CanBeNull,int Dtype)
	{
		boolean rtn = true;
		if ((!CanBeNull)&&(cell==null))
		{
			rtn =false;
            return rtn;
		}
		if (cell!=null)
		{
			if (Dtype==this.iString)
			{
				String strText = (cell.getCellType()==0) ? getHSSFCellNumericString(cell) : cell.getStringCellValue();
				if (strText.length()>length)
				{
					rtn =false;
		            return rtn;
				}
			}else
			{
				try
				{					
					double temp = cell.getNumericCellValue();
				}catch(Exception e)
				{
					rtn =false;
		            return rtn;
				}
			}
		}
		return rtn;
	}
	/**
	 * Rejects the sheet if any data row is missing or any cell in columns 6 to 299 holds non-blank
	 * text; any exception also gives false.
	 */
	boolean checkData(HSSFSheet shtScDoc ,int rowCount)
 	{
 // here check data format. 
        	HSSFRow rowi = shtScDoc.getRow(0);
     		HSSFCell cellTemp = null;
     		
     		try {
     			
     			// check the others column data 
				for ( int i=1; i<rowCount+1; i++) // row
				{
				    rowi=shtScDoc.getRow((short)i);
				    if (rowi==null) return false;
				    for (int j=6; j<300; j++)  // column of valid header and data  
				    {
				    	cellTemp=rowi.getCell((short)j);
				    	if (cellTemp!=null)
				    	{
				    		// A cell whose string value can't be read throws, and the catch below
				    		// turns that into false.
				    		String s = cellTemp.getStringCellValue().trim();
				    		if (s.length()>0)
				    			return false;
				    	}
				    }
				}
			} catch (Exception e) {
				return false;
			}
		    
		    return true;
 	}

	/**
	 * Returns false after a dialog if checkData rejects the sheet; otherwise reads six header
	 * cells and six cells per data row, all as Strings.
	 */
	public boolean LoadExcelDate()
	{
		boolean rtn = true;
		Vector dataTemp = new Vector();		
		data_vector.clear();
		title_vector.clear();
		try
    	{
			POIFSFileSystem fs=new POIFSFileSystem(new FileInputStream(FilePatch));
			HSSFWorkbook wb1 = new HSSFWorkbook(fs);
			HSSFSheet shtScDoc=wb1.getSheetAt(0);
			int rowCount = shtScDoc.getLastRowNum(); 
			HSSFRow rowi;
            rowi = shtScDoc.getRow(0);
            
            // check data format
 			if (!this.checkData(shtScDoc, rowCount))
 			{
				JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MTransaction_Import_err_invalidFileFormat"));
				return false;
 			}
            
            // check and get column title
            for(int i=0;i<6;i++)
            {
            	rowi = shtScDoc.getRow(0);
            	// Cell type 0 is numeric and 2 is formula in HSSF; a formula whose string result
            	// is empty falls back to numeric formatting.
            	if (rowi.getCell((short)i)==null)  // empty header cell
            		title_vector.addElement("");
            	else if ((rowi.getCell((short)i).getCellType())==0)
            	{
            		title_vector.addElement(getHSSFCellNumericString(rowi.getCell((short)i)));
                    continue;
            	}else if ((rowi.getCell((short)i).getCellType())==2)
            	{
            		String strHead = rowi.getCell((short)i).getStringCellValue();
            		if (strHead.equalsIgnoreCase("")|| strHead==null)
            		{
            			title_vector.addElement(getHSSFCellNumericString(rowi.getCell((short)i)));
	                    continue;
            		}
            		title_vector.addElement(strHead.trim());
            	}
            	else
            	{
	            	title_vector.addElement(rowi.getCell((short)i).getStringCellValue().trim());
            	}
            }
            
            // add one more 
            title_vector.addElement("");
            
            for(int i = 1;i<(rowCount+1);i++)
            {
                rowi=shtScDoc.getRow((short)i);
                // Absent rows are skipped rather than added as empty rows.
                if (rowi==null) continue;
                Vector vectTemp = new Vector();
                
                for(int j=0;j<6;j++)
                {
                	// Same conversion as the header: null gives "", numeric is formatted, formula
                	// uses its string result or numeric fallback, and other types are trimmed
                	// text.
                	if (rowi.getCell((short)j)==null)
        			{	                	
        				vectTemp.addElement("");
            			continue;
        			}else if ((rowi.getCell((short)j).getCellType())==0)  
        			{
	        			vectTemp.addElement(getHSSFCellNumericString(rowi.getCell((short)j)));	
	        			continue;
        			}else if ((rowi.getCell((short)j).getCellType())==2)
            		{
            			String strStringi = rowi.getCell((short)j).getStringCellValue();
                		if (strStringi.equalsIgnoreCase("")|| strStringi==null)
                		{
                			vectTemp.addElement(getHSSFCellNumericString(rowi.getCell((short)j)));
                			continue;
                		}
                		vectTemp.addElement(strStringi.trim());
                		
            		}else
	                {        	
	                	vectTemp.addElement(rowi.getCell((short)j).getStringCellValue().trim());        	
	                }
                	
                }
               // add one more 
                vectTemp.addElement("");
                data_vector.addElement(vectTemp);
            }
            return rtn;
    	} catch(Exception e)
    	{
    		JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MTransaction_Import_can_not_import"));
    		rtn=false;
    	}
    	return rtn;		
	}
	
	/**
	 * Only numeric (0) and formula (2) cells are converted; any other type gives "". A cell whose
	 * style data format index equals 213 is read as a date and printed as dd/MM/yyyy.
	 */
	public static  String getHSSFCellNumericString(HSSFCell c){
	    // This could be a date.
	    short dateFormatPatternCode = 213;
	    short cellFormatPatternCode = c.getCellStyle().getDataFormat();
	    String strValue="";
	    
	    if ((c.getCellType() == 0)||(c.getCellType() == 2))
	    {

		    if(cellFormatPatternCode == dateFormatPatternCode)
		    {
		    	Date d = c.getDateCellValue();
		    	SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
	
		    	strValue = f.format(d);
	
		    } else {
	            // You could look at the potential values of
	            // c.getCellStyle().getDataFormat() to distinguish
	            // between date and percentage values as well.
		    	
	            double num = c.getNumericCellValue();
	            // Whole numbers print with no decimal part, e.g. 1500.0 gives "1500"; fractions
	            // use the pattern below, which keeps at least one decimal digit, e.g. 12.5 gives
	            // "12.5".
	            if (num == (long)num){
	                strValue = Long.toString( (long)num);
	            }
	            else
	            {
	                DecimalFormat df = new
	                DecimalFormat("#0.0#####################################");
	                String str = df.format(num);
	                strValue = str;
	            }
	        }
	    }
	    return strValue;
	}
	 
	/**
	 * The whole file is parsed as CSV into rows of fields; row 0 gives the headers and each later
	 * row its first six fields, plus a trailing empty header entry.
	 */
	public boolean LoadTxt()
	{
		boolean rtn=true;
		data_vector.clear();
		title_vector.clear();
		int columnCount=0;
		FileReader fr = null;
		
		try 
		{
			fr = new FileReader (FilePatch);
			String[][] test = CSVParser.parse(fr); 
			
			for(int i=0;i<6;i++)
			{
				// A header or data row with fewer than six fields throws an index exception, which
				// is reported by the catch below as a failed import.
				title_vector.add(test[0][i]);
			}
			title_vector.addElement("");
			
			for(int i=1;i<test.length;i++)
			{				
				Vector verTemp=new Vector();
				for(int j=0;j<6;j++)
				{
					verTemp.add(test[i][j]);
				}
				
				// Any non-blank field past the sixth rejects the whole file; rows added before it
				// stay in data_vector.
				for(int k=6;k<test[i].length;k++)
				{
					if (test[i][k].trim().length()>0)
					{
						JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MTransaction_Import_err_invalidFileFormat"));
						fr.close();
						return false;
					}
				}
				
				data_vector.add(verTemp);
			}
			fr.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if (fr != null)
			{
				try { fr.close(); } catch (Exception ce) { }
			}
			JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MTransaction_Import_can_not_import"));
			rtn=false;
		}
		return rtn;
	}
	/**
	 * Returns true only when the DBF connection opens and DBF2Vector reads the table through the
	 * static MImportStaffDetails.myDBFConn; a false from either returns false with no dialog from
	 * this method.
	 */
	public boolean volidateDBF() 
	{
		boolean rtn = false;
		MImportStaffDetails logic = new MImportStaffDetails ();
		
		try {
			if (logic.connectDbf(filePath , strFileName)) 
			{
				if (DBF2Vector(MImportStaffDetails.myDBFConn))
				{
					rtn = true;
				}					
			}
		} catch (Exception err) {
			JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MTransaction_Import_err_read"));
		}		
		return rtn;
	}
	private boolean DBF2Vector(Connection conn)
	{
		PreparedStatement prestmt = null ;
		ResultSet rs = null;
		boolean rtn = false;
		int recordCount = 0;
		int length = strFileName.length();
		// Drops the last four characters, e.g. "TRANS.DBF" becomes table name "TRANS".
		String strDBName = strFileName.substring(0,length-4);
		try
		{
			String strSql="select *  from "+strDBName;			
			prestmt=conn.prepareStatement(strSql);
			rs = prestmt.executeQuery();
			data_vector.removeAllElements();
			title_vector.removeAllElements();
			ResultSetMetaData metaData = rs.getMetaData();
			int columnCount = metaData.getColumnCount();
			// Headers come from every result column, with no trailing empty entry as the Excel and
			// text loaders add.
			for (int i=1; i<=columnCount; i++)
			{
				String strColumnNames = metaData.getColumnName(i);
				title_vector.add(strColumnNames);
			}

			if(rs != null)
			{
				while(rs.next()) 
				{
					Vector verTemp=new Vector();
					recordCount++;
					// Only the first five columns of each record are read; a null field makes trim
					// throw, which leaves rtn false.
					for (int i=1;i<=5;i++)
					{
						String strTemp = rs.getString(i);
						verTemp.add(strTemp.trim());
					}						
					data_vector.add(verTemp);
				 }
				rs.close();
				prestmt.close();
			 }
			// Reached only after all records are read; any exception skips it, so the method
			// returns false with whatever rows were already added.
			rtn = true;
		} catch (Exception err) 
		{
		
		} finally
		{
			// Closing again here is harmless since errors from close are swallowed, and it covers
			// the exception path where the closes above were skipped.
			try { if (rs != null) rs.close(); } catch (Exception ce) { }
			try { if (prestmt != null) prestmt.close(); } catch (Exception ce) { }
		}
		return rtn;		 
	}
}
