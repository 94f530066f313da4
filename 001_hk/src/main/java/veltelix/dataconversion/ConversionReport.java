/*
 * Collects the problems found while migrating an old database and writes them to two timestamped
 * logs, a detailed one and a summary. The constructor opens both files and writes a start line.
 * During migration, callers pass tagged type strings to saveWarning, which splits them on "=~~~="
 * and files each message into one of several lists. Free text is gathered through the write*
 * methods and the staff put* tables. At the end, listWarnings writes either a success report with
 * warnings or the critical error groups, printAllMsgToFile adds the text buffers and the remaining
 * lists, and finishReporting writes the closing lines and closes both writers, so it must run
 * last.
 */
package veltelix.dataconversion;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

/* ConversionReport.java
 * Purpose: this class is used to present the Problems encountered during data conversion. It serves as a black box
 * during the migration from MAS V5.2.
 */

public class ConversionReport {

    
    /**
     * Writer for the detailed log. Some sections go only here: missing master data, null-field
     * warnings, padded transaction lines and health-check errors.
     */
    public BufferedWriter bw;
    /**
     * Writer for the summary log. outputWarningsToFiles compares its writer argument to this field
     * to choose summary-specific behaviour.
     */
    public BufferedWriter bwSimple;

    /**
     * Generated-placeholder entries, each holding five "=~~~=" parts: table, field, display key,
     * generated value and description.
     */
    private ArrayList dum_warnings = new ArrayList();
    /**
     * Critical group 1 entries. Part 1 of each entry is a tag that listCriticalErrors uses to pick
     * the output format.
     */
    private ArrayList crit_warnings1 = new ArrayList();
    private ArrayList crit_warnings2 = new ArrayList();
    /**
     * Deduplicated critical group 2 entries for the CRITICAL2TRAN_REF field. They hold the raw key
     * in place of the display key.
     */
    private ArrayList crit_warnings2Tran_ref = new ArrayList();
    /**
     * Warnings for null field values. Only the detailed log prints them, under the signature-name
     * header in printAllMsgToFile.
     */
    private ArrayList fieldNullList = new ArrayList();
    /**
     * Records that were not migrated because their master data is invalid. printAllMsgToFile
     * prints them under "Following data are not migrated:".
     */
    public ArrayList missingMasterList = new ArrayList();
    /**
     * Formatted invalid-transaction lines without separators. listArrayList gives them no header,
     * and outputWarningMsg frames them with asterisks in the detailed log only.
     */
    private ArrayList tranArr =new ArrayList();
    /**
     * djvp entries whose flag part is not "1", printed under sDOE_Header.
     */
    private ArrayList djvpL_DOE =new ArrayList();
    /**
     * djvp entries whose flag part is exactly "1", printed under sDJS_Header.
     */
    private ArrayList djvpL_DJS =new ArrayList();
    /**
     * Maps record key to generated value or "table=~~~=field". Whether this map is empty decides
     * if the detailed log says "No warning is encountered."
     */
    Hashtable deletedRecords = new Hashtable();
    /**
     * Maps record key to the djvp flag part of its type string.
     */
    Hashtable djvpRecords = new Hashtable();
    /**
     * Outdated-reference entries of seven parts, read back by outputWarningsToFiles.
     */
    private ArrayList outdatedTrxnref = new ArrayList();
    /**
     * The three staff tables are keyed by staff name. A null id is stored as "" because Hashtable
     * refuses null values.
     */
    private Hashtable hCompId = new Hashtable();
    private Hashtable hStaffId = new Hashtable();
    private Hashtable hHKID = new Hashtable();
    /**
     * Target width for padding transaction lines in outputWarningMsg. While it is 0, no spaces are
     * added.
     */
    int maxTranStrlength = 0;
    /**
     * Shared formatter. The constructor and finishReporting replace it, so its pattern depends on
     * which of them ran last.
     */
    SimpleDateFormat sdf;
    /**
     * Text buffers built by writelog, writeSimplelog and writeRILogFileMsgToLog, and flushed line
     * by line in printAllMsgToFile.
     */
    public String logMsg ="";
    public String logSimpleMsg ="";
    public String RILogFileMsg ="";
 
    String sDOE_Header ="";
    String sDJS_Header ="";
  
    public File f ;
    public File fSimple ;
    
    /**
     * Written verbatim to both logs, but only on the success path of listWarnings. A non-empty
     * header also suppresses the "No warning" line.
     */
    public String invalidHKIDHeader = "";
    public String invalidHKIDDetail = "";
    
    public ConversionReport() throws IOException
    {
        // File names use this colon-free pattern. Both names must be formatted before
        // configFileHeading replaces sdf with its display pattern.
        sdf = new SimpleDateFormat("dd_MMM_yyyy-HH_mm_ss");
        
        f = new File("Migration Details-" + sdf.format(new Date()) + ".log");
        fSimple = new File("Migration Summary-" + sdf.format(new Date()) + ".log");
        System.out.println("log file !!" + f.getAbsolutePath());
        
        // FileWriter creates or truncates each file in the working directory. A failure escapes
        // the constructor as IOException.
        bw = new BufferedWriter(new FileWriter(f));
        bwSimple = new BufferedWriter(new FileWriter(fSimple));
        
        configFileHeading(bw);        
        configFileHeading(bwSimple);
        
        // Header for djvp entries whose flag is not "1". The box lines have a fixed width and each
        // ends with the platform line separator.
        sDOE_Header = "====================================================================" + System.getProperty("line.separator") +
                      "********************************************************************" + System.getProperty("line.separator") +
                      "*<WARNING> - Migration process completed with outstanding issue.   *" + System.getProperty("line.separator") +
                      "*Date Join V-Plan for the following staff is missing in old MAS,   *" + System.getProperty("line.separator") +
                      "*during migration system has assumed it is same as Date of         *" + System.getProperty("line.separator") +
                      "*Employment, if you found that Date Join V-Plan should not be the  *" + System.getProperty("line.separator") +
                      "*same as Date of Employment for these staff, please call our       *" + System.getProperty("line.separator") +
                      "*service hotline at                                                *" + System.getProperty("line.separator") +
                      "*5550-0100.                                                        *" + System.getProperty("line.separator") +
                      "*                                                                  *" + System.getProperty("line.separator") + 
                      "*Note: Date Join V-Plan is important and it will affect the        *" + System.getProperty("line.separator") +
                      "*Voluntary contribution calculation amount, please ensure the      *" + System.getProperty("line.separator") +
                      "*correctness of it.                                                *" + System.getProperty("line.separator") +
                      "********************************************************************" + System.getProperty("line.separator") +
                      "====================================================================" + System.getProperty("line.separator");

    
        // Header for djvp entries whose flag is "1". It asks the user to amend the value by hand.
        sDJS_Header = "====================================================================" + System.getProperty("line.separator") +
                      "********************************************************************" + System.getProperty("line.separator") +
                      "*<WARNING> - Migration process completed with outstanding issue.   *" + System.getProperty("line.separator") +
                      "*Date Join V-Plan for the following staff is missing in old MAS,   *" + System.getProperty("line.separator") +
                      "*during migration system has temporarily put Date join M-Plan into *" + System.getProperty("line.separator") +
                      "*this field in order to complete the migration process.            *" + System.getProperty("line.separator") +
                      "*PLEASE LOGIN NEW MAS TO AMEND THE FOLLOWING DATA MANUALLY.        *" + System.getProperty("line.separator") +
                      "*                                                                  *" + System.getProperty("line.separator") +  
                      "*Note: Date Join V-Plan is important and it will affect the        *" + System.getProperty("line.separator") +
                      "*Voluntary contribution calculation amount, please ensure the      *" + System.getProperty("line.separator") +
                      "*correctness of it.                                                *" + System.getProperty("line.separator") +
                      "********************************************************************" + System.getProperty("line.separator") +
                      "====================================================================" + System.getProperty("line.separator");
}
    
    /**
     * Stores the company id under the staff name and returns the previous value, or null if there
     * was none. A null name is ignored and returns null.
     */
    public String putStaffCompId (String sName, String sCompId) {
        if (sName == null) 
            return null;
        if (sCompId == null) 
            return (String)hCompId.put(sName, "");
        return (String)hCompId.put(sName, sCompId);
    }
    /**
     * Same contract as putStaffCompId, for the staff id table.
     */
    public String putStaffId (String sName, String sStaffId) {
        if (sName == null) 
            return null;
        if (sStaffId == null) 
            return (String)hStaffId.put(sName, "");
        return (String)hStaffId.put(sName, sStaffId);
    }
    /**
     * Same contract as putStaffCompId, for the HKID/passport table.
     */
    public String putStaffHKID (String sName, String sHKID) {
        if (sName == null) 
            return null;
        if (sHKID == null) 
            return (String)hHKID.put(sName, "");
        return (String)hHKID.put(sName, sHKID);
    }
    
    /**
     * Returns "" for a name never stored, so a stored "" and an absent name look the same. A null
     * name makes Hashtable.containsKey throw.
     */
    public String getStaffCompId (String sName) {
        if (hCompId.containsKey(sName))
            return (String)hCompId.get(sName);
        else
            return ""; 
    }
    public String getStaffId (String sName) {
        if (hStaffId.containsKey(sName))
            return (String)hStaffId.get(sName);
        else
            return ""; 
    }
    public String getStaffHKID (String sName) {
        if (hHKID.containsKey(sName))
            return (String)hHKID.get(sName);
        else
            return ""; 
    }
    
    /**
     * Any missing table entry shows as empty text. For example, a name with only staff id S01
     * gives "Company: , Staff Name : name, Staff ID : S01, HKID/Passport: ".
     */
    public String getStaffDet (String sName) {
        return "Company: " + getStaffCompId(sName) + ", " +
               "Staff Name : " + sName + ", " +
               "Staff ID : " + getStaffId(sName) + ", " +
               "HKID/Passport: " + getStaffHKID(sName);
    }
    
    /**
     * Writes the start time and then a blank line. English date symbols keep month names
     * independent of the default locale.
     */
    private void configFileHeading (BufferedWriter buffw) throws IOException {
        //this method is used to include header for files.
        sdf = new SimpleDateFormat("HH:mm:ss dd-MMM-yyyy",new DateFormatSymbols(Locale.ENGLISH) );
        buffw.write("Migration from Version 5.2 Started at : " + sdf.format(new Date()) 
                  + System.getProperty("line.separator") + System.getProperty("line.separator"));        
    }

    
    /**
     * Routes one warning by searching the type string for tags. Parts after a tag are read from
     * w_type split on "=~~~=". For example, "generateDummyData=~~~=X1=~~~=desc" yields generated
     * value X1 and description desc.
     */
    public int saveWarning(String table_old, String fieldname_old, String key, String displayKey, String w_type) {

        int returnLength = 0;
        // The first three tag checks are separate ifs, so one type string can add several entries.
        // From outdatedTrxnref on, at most one branch of the else-if chain runs.
        if (w_type.indexOf("generateDummyData") > -1){//get generated dummy data with type of data.
        	String[] dataGentArr = w_type.split("=~~~=");        
            dum_warnings.add(table_old + "=~~~=" + fieldname_old + "=~~~=" + displayKey + "=~~~=" + dataGentArr[1] +"=~~~="+ dataGentArr[2]);
            // The key maps to the generated value, which makes deletedRecords non-empty.
            deletedRecords.put(key, dataGentArr[1]);
        }
        if (w_type.indexOf("SpecialCharacter") > -1){ 
            // The entry is shaped so that listCriticalErrors finds the table in part 3 and the
            // display key plus code in part 4. It prints the text after "=~-~=" in fieldname_old.
            crit_warnings1.add(fieldname_old + "=~~~=" + 
                "specialcharacter" + "=~~~=" + 
                "Special character is found in " + "=~~~=" +   
                table_old + "=~~~= " + displayKey + " (017)");
        }
        
        if (w_type.indexOf("TemplateUnmatchComp") > -1){ 
        	// Needs type parts 1 to 3: staff name, id number and company.
        	String[] dataGentArr = w_type.split("=~~~=");        
            crit_warnings1.add(fieldname_old + "=~~~=" + 
                "templateunmatchcomp" + "=~~~=" + 
                "Staff Name: " + dataGentArr[1] + " ID_No: " +
                dataGentArr[2] + " of Company " +
                dataGentArr[3] + " should not in the Template" +"=~~~=" +    
                table_old + "=~~~= " + displayKey + " (018)");
        }
        if (w_type.indexOf("outdatedTrxnref") > -1) {
            String[] dataGentArr = w_type.split("=~~~=");
            // The key is used as batch or template id and the display key as entry number. Type
            // parts 1 to 3 are the old reference, its replacement and the company id.
            outdatedTrxnref.add(table_old + "=~~~=" + fieldname_old + "=~~~=" + key + "=~~~=" + displayKey + "=~~~=" + dataGentArr[1] + "=~~~=" +
                        dataGentArr[2] + "=~~~=" + dataGentArr[3]);
        } else if (w_type.indexOf("toomanybillcycle") > -1) { 
            // A blank first part keeps "billcycle" at part 1 and the message at part 2, which
            // listCriticalErrors prints.
            crit_warnings1.add(" =~~~=" + 
                "billcycle" + "=~~~=" + 
                displayKey + " has MPF plan with more than 1 bill cycle (015) =~~~= " +
                " =~~~= " +
                " ");        
        } else if (w_type.indexOf("deleteRecord") > -1) { 
            // Type part 2 equal to "1" selects the DJS list. The whole entry is checked against
            // both lists, so repeats are dropped and djvpRecords is written once per distinct
            // entry.
            if (fieldname_old.equalsIgnoreCase("djvp")) {    
            	String[] djvpArr = w_type.split("=~~~=");            			
            	String storeHashStr = table_old + "=~~~=" + fieldname_old + "=~~~=" + displayKey + "=~~~=" +	w_type;
            	if (!djvpL_DJS.contains(storeHashStr) && !djvpL_DOE.contains(storeHashStr)){
            		if (djvpArr[2].equals("1"))
            			djvpL_DJS.add(storeHashStr);
					else 
						djvpL_DOE.add(storeHashStr);	
            			
					djvpRecords.put(key, djvpArr[2]);									
				} 
            } else {
            	//a null field value only gets a warning, otherwise it is considered as invalid master data.
                if (w_type.indexOf("field value null") > -1){
                	//in new MAS signature should be input, warning is given.
                		fieldNullList.add(table_old + "=~~~=" + fieldname_old + "=~~~=" + displayKey + "=~~~=" + w_type);                		
                } else {
                	missingMasterList.add(table_old + "=~~~=" + fieldname_old + "=~~~=" + displayKey + "=~~~=" + w_type);
                    deletedRecords.put(key, table_old + "=~~~=" + fieldname_old);                	
                }
                // Every field except TR_SIGN is recorded, null-value warnings included. A TR_SIGN
                // null-value warning therefore leaves deletedRecords unchanged.
                if (!fieldname_old.equalsIgnoreCase("TR_SIGN"))
					deletedRecords.put(key, table_old + "=~~~=" + fieldname_old);	
            }        
        } else if (w_type.indexOf("missingData") > -1) { //get missing required data warnings
            // Type part 2 picks the group. matches("1") needs the whole part to be "1":
            // "missingData=~~~=msg=~~~=1" goes to group 1, while "01" goes to group 2.
            String[] crit_type = w_type.split("=~~~=");
            String c_type = crit_type[2];
            if (c_type.matches("1")){
                crit_warnings1.add(table_old + "=~~~=" + fieldname_old + "=~~~=" +
                    displayKey + "=~~~=" + w_type); 
            } else {
            	// Group 2 skips exact duplicates. Tran-ref entries are compared by raw key, the
            	// others by display key.
            	if (fieldname_old.equalsIgnoreCase("CRITICAL2TRAN_REF")) {
            		String in_msg = table_old + "=~~~=" + fieldname_old + "=~~~=" +
            				key + "=~~~=" + w_type;
            		if (!crit_warnings2Tran_ref.contains(in_msg))            			
            			crit_warnings2Tran_ref.add(in_msg);
            	} else { 
            		String in_msg = table_old + "=~~~=" + fieldname_old + "=~~~=" +
            			displayKey + "=~~~=" + w_type;
            		if (!crit_warnings2.contains(in_msg))
            			crit_warnings2.add(in_msg);
            	}
            }     
        } else if (w_type.indexOf("invalidTranRec") > -1) {
            // Type part 1 is appended right after the display key. Table TRAN_DE, field AMT,
            // display key "Batch 3" and part " is invalid" give "TRAN_DE.AMT for record with Batch
            // 3 is invalid", and the method returns 46.
            String[] tmpArr = w_type.split("=~~~=");
            String tmp = table_old + "." + fieldname_old + " for record with " + displayKey + tmpArr[1];
            tranArr.add(tmp);
            returnLength = tmp.length();
        } 
        // Every other type returns 0. The length lets callers size maxTranStrlength for padding.
        return returnLength;
    }           
        
    /**
     * Splits a colon-separated key into table, field names and values, returned through
     * one-element outer arrays. "STAFINFO:A1 ID_NO:B2 NAME:C3" gives fields [STAFINFO, ID_NO,
     * NAME] and values [A1, B2, C3].
     */
    public void getKeyField(String sKeys, String[][] sField, String[][] sValue)       
    {
        String[] asArr = sKeys.split(":");
        	
        sField[0] = null;
        // The key needs at least two segments, and each middle segment needs a space, because
        // lastIndexOf(" ") splits a segment into the previous value and the next field name.
        sField[0] = new String[asArr.length-1];
        sValue[0] = null;
        sValue[0] = new String[asArr.length-1];
        
        sField[0][0] = asArr[0].trim(); //table
        
        for (int iArr = 1; iArr < asArr.length-1; iArr ++) {
            sValue[0][iArr-1] = asArr[iArr].substring(0,asArr[iArr].lastIndexOf(" ")).trim();
            sField[0][iArr] = asArr[iArr].substring(asArr[iArr].lastIndexOf(" ")).trim();    
        }
  
        // The last segment becomes the last value without trimming.
        sValue[0][sValue[0].length-1] = asArr[asArr.length - 1];        
    }    
    
    /**
     * Writes the warning sections to one writer. Its IOException is printed rather than thrown.
     */
    private void outputWarningsToFiles(BufferedWriter bWriter)  {
    	try {    		 
    		// This check includes deletedRecords but not fieldNullList or the djvp lists.
    		if(outdatedTrxnref.isEmpty() && dum_warnings.isEmpty() && deletedRecords.isEmpty() && RILogFileMsg.trim().length() == 0 && invalidHKIDHeader.length() == 0)
				bWriter.write("No warning is encountered." + System.getProperty("line.separator"));
    		else{
    			// The summary omits missing-master and null-field lists, so its check uses
    			// fieldNullList in place of deletedRecords. Writing continues afterwards, but only
    			// djvp sections can still add text.
    			if(bWriter.equals(bwSimple) && outdatedTrxnref.isEmpty() && dum_warnings.isEmpty() && fieldNullList.isEmpty() && RILogFileMsg.trim().length() == 0 && invalidHKIDHeader.length() == 0)
    				bWriter.write("No warning is encountered." + System.getProperty("line.separator"));
            if (!outdatedTrxnref.isEmpty()) {
            	String outdatedTrxnrefHeader = System.getProperty("line.separator") +
                             "=====================================================================" + System.getProperty("line.separator") +
                             "<Warning> - Migration process completed with outstanding issue." + System.getProperty("line.separator") +
                             "Outdated transaction reference is temporarily replaced by a current " + System.getProperty("line.separator") +
                             "transaction reference in order to complete the migration process." + System.getProperty("line.separator") +
                             "PLEASE LOGIN NEW MAS AND AMEND THE FOLLOWING DATA MANUALLY IF NEEDED." + System.getProperty("line.separator") +
                             "=====================================================================" + System.getProperty("line.separator");

            	String outdatedTrxnrefStr ="";
            	for (int i = 0; i < outdatedTrxnref.size(); i++) {
            		String outdatedTrxnref_temp = (String) outdatedTrxnref.get(i);
            		// Parts are table, field, key, display key and type parts 1 to 3, so part 6 is
            		// the company id and part 5 the replacement.
            		String[] temparrl = outdatedTrxnref_temp.split("=~~~=");
            		String formattedStr = "";
            		if (temparrl[0].equalsIgnoreCase("TRAN_DE")) {
            			formattedStr =	"COMP ID: " + temparrl[6] + ", " +  
            					"File Processing - Edit Transaction Record, " +
            			"Transaction batch No.: " + temparrl[2] + ", " +
            			"Entry No.: " + temparrl[3] + " , "+
            			"Transaction reference: " + temparrl[4] + ", " +            			
            			System.getProperty("line.separator") + 
            			"SYSTEM REPLACES IT WITH : " + temparrl[5] + System.getProperty("line.separator");
            		} 
            		if (temparrl[0].equalsIgnoreCase("TEMPL_DE")) {
            			formattedStr =	"COMP ID: " + temparrl[6] + ", " + 
            					"Template Maintenance , " +
            			"Template ID.: " + temparrl[2] + ", " +
            			"Entry No.: " + temparrl[3] + " , "+
            			"Transaction reference: " + temparrl[4] + ", " +            			
            			System.getProperty("line.separator") + 
            			"SYSTEM REPLACES IT WITH : " + temparrl[5] + System.getProperty("line.separator");
            		} 
            		// TRANHIST lines omit the entry number.
            		if (temparrl[0].equalsIgnoreCase("TRANHIST")) {
            			formattedStr = 	"COMP ID: " + temparrl[6] + ", " +
            					"Transaction history Maintenance , " +
            			"Item No.: " + temparrl[2] + " , " +
            			"Transaction reference: " + temparrl[4] + ", " +
            			System.getProperty("line.separator") + 
            			"SYSTEM REPLACES IT WITH : " + temparrl[5] + System.getProperty("line.separator"); 
            		} 
            		outdatedTrxnrefStr += formattedStr;            		
            	}
            	// Tables other than these three give empty text. The header is written only if at
            	// least one entry matched.
            	if (outdatedTrxnrefStr.length() > 0)
            		bWriter.write(outdatedTrxnrefHeader + outdatedTrxnrefStr);
            }
        	            
        	if (!dum_warnings.isEmpty()) {
        		String otherDummyHeader = System.getProperty("line.separator") +
        		"=====================================================================" + System.getProperty("line.separator") +
        		"<Warning> - Migration process completed with outstanding issue." + System.getProperty("line.separator") +
        		"Mandatory data is missing in old database and system generated" + System.getProperty("line.separator") +
        		"data is input temporarily in order to complete the migration process." + System.getProperty("line.separator") +
        		"PLEASE LOGIN NEW MAS TO AMEND THE FOLLOWING DATA MANUALLY." + System.getProperty("line.separator") +
        		"=====================================================================" + System.getProperty("line.separator");	        	
            	            

            	String hkidDummyHeader = System.getProperty("line.separator") +
            	"=====================================================================" + System.getProperty("line.separator") +
            	"<Warning> - Migration process completed with outstanding issue." + System.getProperty("line.separator") +
            	"Duplicated HKID/Passport No. found in old database and system" + System.getProperty("line.separator") +
            	"generated data is input temporarily in order to complete the migration" + System.getProperty("line.separator") +
            	"process." + System.getProperty("line.separator") +            	
            	"PLEASE LOGIN NEW MAS TO AMEND THE FOLLOWING DATA MANUALLY." + System.getProperty("line.separator") +
            	"=====================================================================" + System.getProperty("line.separator");
		    
            	String hkidDummyStr ="";
            	String otherDummyStr ="";            
	            for (int i = 0; i < dum_warnings.size(); i++) {
	            	String dum_warning = (String) dum_warnings.get(i);
	                String[] temparr1 = dum_warning.split("=~~~=");
	                
                	// Prints the description, then "field = generated value" on the next line.
                	String formattedStr =	temparr1[4] + System.getProperty("line.separator") +
	                    "SYSTEM GENERATED DATA: " + temparr1[1] + " = " +
	                    temparr1[3] + System.getProperty("line.separator"); 
                	
                	// ID_NO entries go under the duplicated-HKID header, written after the other
                	// placeholders.
                	if (temparr1[1].equalsIgnoreCase("ID_NO"))
                		hkidDummyStr += formattedStr;
                	else
                		otherDummyStr += formattedStr;
                		
	            }
	        	if (otherDummyStr.length() > 0)
	        		bWriter.write(otherDummyHeader + otherDummyStr);
	        	if (hkidDummyStr.length() > 0)
	        		bWriter.write(hkidDummyHeader + hkidDummyStr);
        	}
            // listArrayList writes a header only for a non-empty list, so an empty djvp list adds
            // nothing.
            if (!djvpL_DOE.isEmpty() || !djvpL_DJS.isEmpty()) {
            	listArrayList(djvpL_DOE, sDOE_Header,bWriter);				
            	listArrayList(djvpL_DJS, sDJS_Header,bWriter);
    		}
    		}
        }
        catch (IOException n) {
            n.printStackTrace();
        }
    }

    /**
     * Writes a "Critical n" banner with the heading, then one line per entry. The format depends
     * on part 1 of the entry. An empty list writes nothing, and an IOException is only printed.
     */
    public void listCriticalErrors(int c_type, ArrayList c_arrayList, String heading, BufferedWriter bfw) throws SQLException {
        try {
            if (!c_arrayList.isEmpty()) {
                bfw.write(System.getProperty("line.separator") + 
                "==============================================================================" + System.getProperty("line.separator") +
                "<Critical " + c_type + "> - Migration Process FAILED" + System.getProperty("line.separator") +
                heading + System.getProperty("line.separator") +
                "==============================================================================" + System.getProperty("line.separator"));		        
            	
            	
		        for (int i = 0; i < c_arrayList.size(); i++) {
		            String crit_warning = (String) c_arrayList.get(i);
		            String[] temparr0 = crit_warning.split("=~~~=");
		            String tmp = "";                            
                    // Entries whose field name is operator+ print parts 4 and 6; those with
                    // operator print part 4 only.
                    if (temparr0[1].equalsIgnoreCase("operator+")) {
		                bfw.write(temparr0[4] + " " + temparr0[6] + 
		                            System.getProperty("line.separator"));	
		            } else if (temparr0[1].equalsIgnoreCase("operator")) {
		                bfw.write(temparr0[4] + System.getProperty("line.separator"));
		            } else if (temparr0[1].equalsIgnoreCase("billcycle")) {
		                bfw.write(temparr0[2] + System.getProperty("line.separator"));
		            } else if (temparr0[1].equalsIgnoreCase("specialcharacter")) {
		            	String table_desc;
		            	if (temparr0[3].equalsIgnoreCase("stafinfo")) {
		            		table_desc = "the staff";
		            	} else if (temparr0[3].equalsIgnoreCase("compinfo")) {
		            		table_desc = "the company";
		            	} else if (temparr0[3].equalsIgnoreCase("IR56B")) {
		            		table_desc = "the IR56B";
		            	} else if (temparr0[3].equalsIgnoreCase("TEMPL_DE")) {
		            		table_desc = "the template detail";
		            	} else if (temparr0[3].equalsIgnoreCase("TEMPL")) {
		            		table_desc = "the template";
		            	} else if (temparr0[3].equalsIgnoreCase("TRAN_DE")) {
		            		table_desc = "the transaction detail";
		            	} else if (temparr0[3].equalsIgnoreCase("TRANHIST")) {
		            		table_desc = "the transaction history";
		            	} else  {
		            		table_desc = temparr0[3];
		            	}		            			
		            	
	                        // Part 0 must contain "=~-~=", because the text after it is printed as
	                        // the field name.
	                        String[] field =temparr0[0].split("=~-~=");
	                        bfw.write(temparr0[2] + field[1] + " for "+table_desc + temparr0[4] + System.getProperty("line.separator"));
			        } else if (temparr0[1].equalsIgnoreCase("templateunmatchcomp")) {
		            	String table_desc = "";
		            	temparr0[0].split("=~-~=");
                        bfw.write(temparr0[2] + temparr0[4] + System.getProperty("line.separator"));
		            } else if (temparr0[1].equalsIgnoreCase("CRITICAL2TRAN_REF")) {
		                bfw.write(temparr0[2] + System.getProperty("line.separator"));
		            } else {
		                // Default for missingData entries, whose parts are table, field, display
		                // key, type tag, type part 1 and later type parts. Field RATE, display key
		                // "ID 5" and type "missingData=~~~= is missing=~~~=2" give "RATE for ID 5
		                // is missing 2".
		                bfw.write(temparr0[1] + " for "+ 
		                            temparr0[2] + temparr0[4] + " " +
		                            temparr0[temparr0.length-1]+ System.getProperty("line.separator"));
		            }
		        }
            }
        } catch (IOException n) {
            n.printStackTrace();
        }
    }

    /**
     * The flag chooses a success report plus warnings for both logs, or the three critical groups
     * for both logs. printAllMsgToFile and finishReporting follow it.
     */
    public void listWarnings(boolean noCritErr) throws SQLException {
        try {
            if (noCritErr){
                bw.write("Database is successfully migrated." + 
                		System.getProperty("line.separator") + System.getProperty("line.separator"));
                bwSimple.write("Database is successfully migrated." + 
                		System.getProperty("line.separator") + System.getProperty("line.separator"));

                bw.write("No critical error is encountered." + System.getProperty("line.separator"));
                bwSimple.write("No critical error is encountered." + System.getProperty("line.separator"));
                
                bw.write(invalidHKIDHeader);
                bwSimple.write(invalidHKIDHeader);
                
                bw.write(invalidHKIDDetail);
                bwSimple.write(invalidHKIDDetail);
	            
                outputWarningsToFiles(bw);
	            outputWarningsToFiles(bwSimple);
            }
            else {
                // Each group is written to both writers. A false flag with all groups empty
                // therefore writes nothing.
                listCriticalErrors(1, crit_warnings1, "PLEASE CALL OUR SERVICE HOTLINE AT 5550-0100", bw);
                listCriticalErrors(1, crit_warnings1, "PLEASE CALL OUR SERVICE HOTLINE AT 5550-0100", bwSimple);
                listCriticalErrors(2, crit_warnings2, "Incompatible information related to Relevant Income Calculation Rule " + System.getProperty("line.separator") +
		        	"Maintenance is found in old database. " + System.getProperty("line.separator") +
		        	"Please follow the instructions below to amend the data in old MAS version.",bw);
                listCriticalErrors(2, crit_warnings2, "Incompatible information related to Relevant Income Calculation Rule " + System.getProperty("line.separator") +
            	"Maintenance is found in old database. " + System.getProperty("line.separator") +
            	"Please follow the instructions below to amend the data in old MAS version.",bwSimple);
                listCriticalErrors(2, crit_warnings2Tran_ref, "Duplicated transaction reference for same staff in same batch. Please amend "+ 
                	System.getProperty("line.separator") + 
                	"the following data in Transaction History or Template Maintenance using old " +
                	System.getProperty("line.separator") +
                	"MAS version and then retry the migration process.",bw);
                listCriticalErrors(2, crit_warnings2Tran_ref, "Duplicated transaction reference for same staff in same batch. Please amend "+ 
                	System.getProperty("line.separator") +
                	"the following data in Transaction History or Template Maintenance using old " +
                	System.getProperty("line.separator") +
                	"MAS version and then retry the migration process.",bwSimple);                
            }
        }
        catch (IOException n) {
            n.printStackTrace();
        }
    }

	
    /**
     * Entries with separators are formatted as "table.field for record with key". Plain lines are
     * padded and starred in the detailed log only.
     */
    private void outputWarningMsg(String msg, BufferedWriter bWriter) {        
        
    	String str = "";
    	
    	try{
	    	if (msg.indexOf("=~~~=") > -1) {
	    		String outputStr = "";
	    		String [] tmparr = msg.split("=~~~=");
	    		// formatting information for outputting to file
	    		if (tmparr != null) {
	    			// Display keys containing "dummy" have each "dummy_" replaced by "null ".
	    			if (tmparr[2].indexOf("dummy") > -1)
	    				tmparr[2] = tmparr[2].replaceAll("dummy_", "null ");  
		    		// For djvp entries, part 4 is type part 1 and is printed as is.
		    		if (tmparr[1].equalsIgnoreCase("djvp"))	{
		    			outputStr = tmparr[4];
		    			
					} else	
		    			outputStr = tmparr[0]+"."+tmparr[1]+" for record with "+ tmparr[2];			    
		    		
		    		bWriter.write(outputStr + System.getProperty("line.separator"));	    		
		    	}
	    	} else {                
	        	if (bWriter.equals(bw)) {
	        		// Adds maxTranStrlength minus length minus 2 spaces, or none when that is not
	        		// positive. A 30-character message with width 40 gets 8 spaces, giving a
	        		// 40-character line.
	        		for (int i =1; i < (maxTranStrlength-msg.length()-1); i++) {
	        			str = str + " ";
	        		}
	        		msg = "*" + msg + str + "*";
	        		bw.write(msg+System.getProperty("line.separator"));	        		
	        	}
	        }		    		
	    	
    	} catch (Exception e){
    		
    	}
    }
    
    public void listArrayList(ArrayList arrList, String header, BufferedWriter bWriter)
    {
    	try{
	    	if (!arrList.isEmpty())
	    	{
	    		for (int i=0; i<arrList.size();i++)	    		
	    		{
	    			String msg = (String)arrList.get(i);
	    			// The tranArr test compares references, so only that exact list skips the
	    			// header.
	    			if (i==0 && (arrList != tranArr))
	    				bWriter.write(System.getProperty("line.separator") + header +
								System.getProperty("line.separator"));
	    			outputWarningMsg(msg, bWriter);
	    		}	    		
	    	}
    	} catch (Exception e){
    		e.printStackTrace();
    	}
    }    
    
        
    /**
     * The summary buffer reports "before" as the lines read minus those not converted. mSummary
     * gets the raw count and the not-converted count. With 100 read, 5 missing and 95 updated, the
     * summary shows 95 and 95, and mSummary shows 100, 95 and 5.
     */
    public void listConvertedTranRecords (int tranhistLineread, int tranhistLineUpdated, int tranhistRecMissingMaster, Conversion conversion) {
    	String beforeMsg = System.getProperty("line.separator") + "Number of Transaction Records before migration : ";
    	String missingMasterMsg = "Number of Transaction Records not converted : " + tranhistRecMissingMaster;
   
    	String afterMsg = "Number of Transaction Records after migration : " + tranhistLineUpdated;    	        
        
        logSimpleMsg = logSimpleMsg + beforeMsg + (tranhistLineread-tranhistRecMissingMaster);
		logSimpleMsg = logSimpleMsg + System.getProperty("line.separator") + afterMsg;
		
		conversion.mSummary = conversion.mSummary +
		System.getProperty("line.separator") + beforeMsg + tranhistLineread +
		System.getProperty("line.separator") + afterMsg +
		System.getProperty("line.separator") + missingMasterMsg;
    }
       
    /**
     * Adds the Autopay/Collection and Manual Adjustment counts to the detailed-log buffer.
     * tranhistLineUpdated and tranhistRecMissingMaster are shown as passed.
     */
    public void listDeletedTranRecords (int tran_deLineread, int tran_deLineUpdated, int tranhistLineread, int tranhistLineUpdated, int tranhistRecMissingMaster) {
        
        logMsg += System.getProperty("line.separator") + System.getProperty("line.separator") + "Number of 'Autopay/Collection' records before migration : " + tran_deLineread;
		logMsg += System.getProperty("line.separator") +
		          "Number of 'Autopay/Collection' records converted to Transaction Maintenance : " + tran_deLineUpdated;
       		
        logMsg += System.getProperty("line.separator") + System.getProperty("line.separator") + "Number of Records in Manual Adjustment before migration : " + tranhistLineread; 
		logMsg += System.getProperty("line.separator") +
		"Number of Records converted to Manual Adjustment : " + tranhistLineUpdated;


		logMsg = logMsg + System.getProperty("line.separator") +
		"Number of Records in Manual Adjustment not converted : " + (tranhistRecMissingMaster);
    }
    
    /**
     * Writes, in order: RI messages to both logs, then null-field and not-migrated lists to the
     * detailed log, then each text buffer to its own log, then health-check errors as critical 3
     * in the detailed log.
     */
    public void printAllMsgToFile(HealthCheck hc) {
    	try {
	    	printLogMsgToFile (bw, RILogFileMsg);
	        printLogMsgToFile (bwSimple, RILogFileMsg);            
	        
	        listArrayList(fieldNullList, "===================================================================" + System.getProperty("line.separator") + "<Warning> - Migration process completed with outstanding issue." + System.getProperty("line.separator") +
	                 "A new field \"Name of Signature\" is added in new MAS. Please input" + System.getProperty("line.separator") + 
	                 "this field in new MAS version - Company Information." + System.getProperty("line.separator") +
	                 "===================================================================" + System.getProperty("line.separator"), bw);
	        
	        listArrayList(missingMasterList, "Following data are not migrated:",bw);
	        
            printLogMsgToFile (bw, logMsg);
            printLogMsgToFile (bwSimple, logSimpleMsg);
            // Entries in hc.alErrLog are formatted by the same part-1 tags as the other critical
            // lists.
            listCriticalErrors(3, hc.alErrLog, "PLEASE CALL OUR SERVICE HOTLINE AT 5550-0100", bw);
            
    	} catch(SQLException sqle) {    		
    		System.out.println("printAllMsgToFile::::" + sqle.toString());	
    	}
    }
 
    /**
     * Splits on the platform separator and rewrites each piece with it. Trailing empty pieces are
     * dropped, so an ending separator adds no blank line, while an empty message writes one blank
     * line.
     */
    public void printLogMsgToFile(BufferedWriter bufWriter, String strMsg)
    {    
    	String[] strArr = null;
    	strArr = strMsg.split(System.getProperty("line.separator"));
    	
    	try {
    		int i;
	    	for (i=0; i < strArr.length; i++){
	    		bufWriter.write(strArr[i] + System.getProperty("line.separator"));
	    	}    	        	    	
    	} catch (IOException n){
    		n.printStackTrace();
    	}     	
    }
    
    /**
     * These three appenders add one separator per message, which printLogMsgToFile later splits
     * on.
     */
    public void writeSimplelog(String message){
    	logSimpleMsg = logSimpleMsg + message + System.getProperty("line.separator");
    }
    
    public void writeRILogFileMsgToLog(String message){
    	RILogFileMsg = RILogFileMsg + message + System.getProperty("line.separator");
    }
    
    public void writelog(String message){
        logMsg = logMsg + message + System.getProperty("line.separator");        	        
    }
    
    /**
     * Writes the finish time and end marker to both logs. Closing flushes the buffered text, so
     * later writes fail with IOException.
     */
    public void finishReporting()  throws IOException {        
        sdf = new SimpleDateFormat("HH:mm:ss dd-MMM-yyyy",new DateFormatSymbols(Locale.ENGLISH) );
        bw.write(System.getProperty("line.separator") + 
        		"Migration Finished at : " + sdf.format(new Date()));
        
        bwSimple.write(System.getProperty("line.separator") +
        		"Migration Finished at : " + sdf.format(new Date()));
                
        bw.write(System.getProperty("line.separator") + "<End of Report>");
        bwSimple.write(System.getProperty("line.separator") + "<End of Report>");
                
        bw.close();
        bwSimple.close();
    }
}
