/*
 * Reads a fixed-width payroll text file line by line, cuts each detail line into fields by the
 * width table for its length, and replaces the contents of TMP_PAYROLL_FILE with the parsed rows.
 * LoadTxt fills data_vector with one Vector of string fields per accepted line, then calls
 * updateDatabase, which reads data_vector and reports back through isUpdateFailed. A line of
 * length 214, 216, 273 or 255 only has its leading code compared with the caller's transaction
 * code, and it ends the call at once with no database work. An unsupported length, a failed field
 * check or a thrown exception makes LoadTxt return false.
 */
package hk.com.calmelia.veltelix.mas;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.BOCUtil;
import hk.com.calmelia.veltelix.util.CommonValidationUtil;
import hk.com.calmelia.veltelix.util.HKID;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

/**
 * Each instance holds one file path, and each LoadTxt call clears data_vector and title_vector
 * first, so rows from an earlier load do not carry over.
 */
public class MProcessTransactionFile {
	String FilePatch = "";

	final int iString = 0;
	final int iDouble = 1;
	public Vector                title_vector = new Vector();
	/**
	 * Each element is a Vector of strings. A 72-character line gives six (account, name, amount,
	 * reference, particular, status), and the other detail formats give seven (account, name,
	 * amount, reference, particular, bank, type).
	 */
	public Vector                data_vector = new Vector();
	
	boolean isColumnNoLargeThan6 = false;
	
	int[] DateType = new int[5];
	
	File objFile = null;
	String filePath;
	String strFileName;
	WorkingEnvironment env = null;
	HKID ahkid = new HKID();
	/**
	 * updateDatabase resets this at its start and sets it on any exception, and LoadTxt reads it
	 * right after that call to decide its result.
	 */
	boolean isUpdateFailed = false;
	
	public MProcessTransactionFile(String patchName,String FileName){
		env = new WorkingEnvironment();
		FilePatch 	= patchName+"\\"+FileName;
		filePath 	= patchName; 
		strFileName = FileName;
	}
	
	/**
	 * Returns an empty string when the HKID check passes and the localized error text otherwise,
	 * so callers test for a non-empty result.
	 */
	private String validateID_acc(String hkid){
		HKID ahkid = new HKID();
		if (!ahkid.checkHKID_acc(hkid)) {
			 return WorkingEnvironment.getResouceString("FStaffInfo_HKID_ERR");
		}
		return "";
	}
	
	/**
	 * Returns true in two cases: when a header-length line's leading code matches
	 * selectedTransCode, or when every detail line parses and the database update succeeds.
	 */
	public boolean LoadTxt(String selectedTransCode) {
		boolean rtn = true;
		
		BufferedReader br = null;
		FileReader fr = null;
		
		data_vector.clear();
		title_vector.clear();
		// Each width table sums to the line length it handles: the echannel widths give 373, the
		// non-PT widths 372, the FPS widths 375 and the old widths 72.
		int[] noOfCharacterForEchannel = {1, 34, 140, 16, 35, 140, 4, 3};
		int[] noOfCharacterForEchannelNonPT = {34, 140, 16, 35, 140, 4, 3};
		int[] noOfCharacterForFPS = {3, 4, 34, 140, 18, 35, 140, 1};
		int[] noOfCharacterForOld = {15, 20, 12, 18, 6, 1};
		int columnCount = 0;
		
		try {
			fr =new FileReader(FilePatch);
			br =new BufferedReader(fr);
			String tmpStr = br.readLine();
			String txtDestAcBank = "";
			String txtDestAcType = "";
			String txtAccountNo = "";
			String txtAccountName = "";
			String txtAmount = "";
			String txtPeference ="";
			String txtParticular ="";
			String txtStatus = "";
			int strIdx=0;
			Vector tmpVector = null;
			int fileRowFormat=0;

			// An empty file gives a null first line, so this call throws, and the catch below
			// turns that into a false result.
			fileRowFormat = tmpStr.length();

			while ( tmpStr != null ) {
		    	
				System.out.println("tmpStr.length(): "+tmpStr.length());
				// These lengths are header lines, and the code width depends on the length: 214
				// and 273 compare 4 characters, 216 compares 3 and 255 compares 2. For example, a
				// 255-character line starting "CF" matches selectedTransCode "CF".
				if(tmpStr.length() == 214 || tmpStr.length() == 216 || tmpStr.length() == 273 || tmpStr.length() == 255){
		    		if( selectedTransCode!= null && !selectedTransCode.equals("")){ 
			    		if( tmpStr.length() == 214 ){
			    			String code = tmpStr.substring(0,4);
			    			if( !code.equals(selectedTransCode) ){
			    				return false;
			    			}
			    		}else if( tmpStr.length() == 216 ){
			    			String code = tmpStr.substring(0,3);
			    			if( !code.equals(selectedTransCode) ){
			    				return false;
			    			}
			    		}else if( tmpStr.length() == 273 ){
			    			String code = tmpStr.substring(0,4);
			    			if( !code.equals(selectedTransCode) ){
			    				return false;
			    			}
			    		}else if( tmpStr.length() == 255 ){
			    			String code = tmpStr.substring(0,2);
			    			if( !code.equals(selectedTransCode) ){
			    				return false;
			    			}
			    		}
			    		// transaction code matches the file
			    		return true;
		    		}else{
		    			// A header line is rejected when no transaction code was selected.
		    			return false;
		    		}
		    		
				}else{ 
					// Once a transaction code is selected, old-format 72-character lines are
					// rejected. Any length outside 72, 372, 373 and 375 is rejected whatever the
					// code.
					if (selectedTransCode != null && !selectedTransCode.equals("") && tmpStr.length() == 72){
						return false;
					} else if (tmpStr.length() != 72 && tmpStr.length() != 373 && tmpStr.length() != 372 && tmpStr.length() != 375) {
						return false;
					}
				}
                
				// strIdx restarts at 0 on every line, and tmpVector is reset so that a line which
				// builds no row adds nothing to data_vector.
				strIdx=0;
				tmpVector = null;
		    	if(tmpStr.length() == 72){
		    		tmpVector = new Vector();
		    		txtAccountNo = tmpStr.substring(strIdx, strIdx + noOfCharacterForOld[0]);
		    		if (txtAccountNo.length() == 0) return false;
		    		tmpVector.add(txtAccountNo);

		    		strIdx += noOfCharacterForOld[0];
		    		txtAccountName = tmpStr.substring(strIdx, strIdx + noOfCharacterForOld[1]);
		    		if (txtAccountName.length() == 0) return false;
		    		tmpVector.add(txtAccountName);

		    		strIdx += noOfCharacterForOld[1];
		    		txtAmount = tmpStr.substring(strIdx, strIdx + noOfCharacterForOld[2]);
		    		if (txtAmount.length() == 0) return false;
		    		// The amount is parsed only to validate it: non-numeric text throws
		    		// NumberFormatException, which the outer catch turns into false, and the
		    		// untrimmed text is what gets stored.
		    		Double.parseDouble(txtAmount.trim());
		    		tmpVector.add(txtAmount);

		    		strIdx += noOfCharacterForOld[2];
		    		txtPeference = tmpStr.substring(strIdx, strIdx + noOfCharacterForOld[3]);
		    		tmpVector.add(txtPeference);

		    		strIdx += noOfCharacterForOld[3];
		    		txtParticular = tmpStr.substring(strIdx, strIdx + noOfCharacterForOld[4]);
		    		tmpVector.add(txtParticular);

		    		strIdx += noOfCharacterForOld[4];
		    		txtStatus = tmpStr.substring(strIdx, strIdx + noOfCharacterForOld[5]);
		    		tmpVector.add(txtStatus);

		    		tmpStr = br.readLine();
		    	} else if (tmpStr.length() == 373 ) {
		    		String tmpNextStr = "";
		    		// The next line is read before this one is parsed. When it is null, this line
		    		// is the last in the file and is skipped, so a final 373-character line never
		    		// becomes a row.
		    		tmpNextStr = br.readLine();
		    		if (tmpNextStr != null) {
			    		tmpVector = new Vector();
			    		// The one-character status is checked but not added to the row, so 373 and
			    		// 372 lines both yield seven fields.
			    		txtStatus = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannel[0]);
			    		if (txtStatus.length() == 0) return false;

			    		strIdx += noOfCharacterForEchannel[0];
			    		tmpVector = new Vector();
			    		txtAccountNo = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannel[1]);
			    		if (txtAccountNo.length() == 0) return false;
			    		tmpVector.add(txtAccountNo);

			    		strIdx += noOfCharacterForEchannel[1];
			    		txtAccountName = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannel[2]);
			    		if (txtAccountName.length() == 0) return false;
			    		tmpVector.add(txtAccountName);

			    		strIdx += noOfCharacterForEchannel[2];
			    		txtAmount = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannel[3]);
			    		if (txtAmount.length() == 0) return false;
			    		Double.parseDouble(txtAmount.trim());
			    		tmpVector.add(txtAmount);

			    		strIdx += noOfCharacterForEchannel[3];
			    		txtPeference = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannel[4]);
			    		tmpVector.add(txtPeference);

			    		strIdx += noOfCharacterForEchannel[4];
			    		txtParticular = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannel[5]);
			    		tmpVector.add(txtParticular);

			    		strIdx += noOfCharacterForEchannel[5];
			    		txtDestAcBank = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannel[6]);
			    		tmpVector.add(txtDestAcBank);

			    		strIdx += noOfCharacterForEchannel[6];
			    		txtDestAcType = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannel[7]);
			    		tmpVector.add(txtDestAcType);
		    		}

		    		tmpStr = tmpNextStr;
		    		
		    	} else if (tmpStr.length() == 372 ) {
		    		String tmpNextStr = "";
		    		// As in the 373 branch, a 372-character line that is the last in the file is
		    		// not parsed.
		    		tmpNextStr = br.readLine();
		    		if (tmpNextStr != null) {
			    		tmpVector = new Vector();
			    		txtAccountNo = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannelNonPT[0]);
			    		if (txtAccountNo.length() == 0) return false;
			    		tmpVector.add(txtAccountNo);

			    		strIdx += noOfCharacterForEchannelNonPT[0];
			    		txtAccountName = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannelNonPT[1]);
			    		if (txtAccountName.length() == 0) return false;
			    		tmpVector.add(txtAccountName);

			    		strIdx += noOfCharacterForEchannelNonPT[1];
			    		txtAmount = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannelNonPT[2]);
			    		if (txtAmount.length() == 0) return false;
			    		Double.parseDouble(txtAmount.trim());
			    		tmpVector.add(txtAmount);

			    		strIdx += noOfCharacterForEchannelNonPT[2];
			    		txtPeference = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannelNonPT[3]);
			    		tmpVector.add(txtPeference);

			    		strIdx += noOfCharacterForEchannelNonPT[3];
			    		txtParticular = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannelNonPT[4]);
			    		tmpVector.add(txtParticular);

			    		strIdx += noOfCharacterForEchannelNonPT[4];
			    		txtDestAcBank = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannelNonPT[5]);
			    		tmpVector.add(txtDestAcBank);

			    		strIdx += noOfCharacterForEchannelNonPT[5];
			    		txtDestAcType = tmpStr.substring(strIdx, strIdx + noOfCharacterForEchannelNonPT[6]);
			    		tmpVector.add(txtDestAcType);
		    		}

		    		tmpStr = tmpNextStr;
		    		
		    	} else if  (tmpStr.length() == 375){
		    		String tmpNextStr = "";
		    		tmpVector = new Vector();
		    		txtDestAcBank = tmpStr.substring(strIdx, strIdx + noOfCharacterForFPS[0]);
		    		strIdx += noOfCharacterForFPS[0];
		    		txtDestAcType = tmpStr.substring(strIdx, strIdx + noOfCharacterForFPS[1]);
		    		strIdx += noOfCharacterForFPS[1];
		    		// The start offset 3 + 4 = 7 equals strIdx here, so this takes the same
		    		// 34-character slice the strIdx form would.
		    		txtAccountNo = tmpStr.substring(noOfCharacterForFPS[0] + noOfCharacterForFPS[1], strIdx + noOfCharacterForFPS[2]);
		    		if (txtAccountNo.length() == 0) return false;
		    		strIdx += noOfCharacterForFPS[2];

		    		txtAccountName = tmpStr.substring(strIdx, strIdx + noOfCharacterForFPS[3]);
		    		if (txtAccountName.length() == 0) return false;
		    		strIdx += noOfCharacterForFPS[3];

		    		txtAmount = tmpStr.substring(strIdx, strIdx + noOfCharacterForFPS[4]);
		    		if (txtAmount.length() == 0) return false;
		    		// At most 11 of the 18 amount characters may be non-space. For example,
		    		// "12345678.90" padded with spaces has 11 and passes, while a 12-digit amount
		    		// fails.
		    		if (txtAmount.replaceAll(" ", "").length() > 11) return false;
		    		Double.parseDouble(txtAmount.trim());
		    		strIdx += noOfCharacterForFPS[4];

		    		txtPeference = tmpStr.substring(strIdx, strIdx + noOfCharacterForFPS[5]);
		    		strIdx += noOfCharacterForFPS[5];
		    		txtParticular = tmpStr.substring(strIdx, strIdx + noOfCharacterForFPS[6]);
		    		
		    		// Checking starts
		    		if ("HKID".equalsIgnoreCase(txtDestAcType)) {
		    			if (!ahkid.checkHKID_acc(txtAccountNo)) return false;
		    		}
		    		// The CF transaction code accepts only BBAN destinations.
		    		if ("CF".equalsIgnoreCase(selectedTransCode)) {
		    			if (!"BBAN".equalsIgnoreCase(txtDestAcType)) return false;
		    		}
		    		BOCUtil bocUtil = new BOCUtil();		    						
	    			// A BBAN number that BOCUtil recognises as one of its account numbers is
	    			// checked as a full account, and any other is checked as a bank code; both
	    			// fail silently. The EMAL, MOBN, SVID and HKID branches below show an
	    			// invalid-account dialog first, and any other type gets no format check.
	    			if (txtDestAcType.equalsIgnoreCase("BBAN")){ //Account no.
						if(bocUtil.isBOCAccountNo(txtAccountNo.trim())){
							System.out.println("Start perform checking on account no. 2222 a");
							boolean valid = bocUtil.isValidAccountNoWithoutPrompt(txtAccountNo.trim());
							if (!valid) return false;
						}else{
							System.out.println("Start perform checking on account no. 2222 b");
							boolean valid = bocUtil.isValidBankCode(txtAccountNo.trim());
							if (!valid) return false;
						}
						
		    		} else if (txtDestAcType.equalsIgnoreCase("EMAL")){ //Email
						if(!CommonValidationUtil.emailValition(txtAccountNo.trim())){
							JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
							return false;
						}
		    		} else if (txtDestAcType.equalsIgnoreCase("MOBN")){ //Mobile
						if(!CommonValidationUtil.mobileValidation(txtAccountNo.trim())){//MOBILE
							JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
							return false;
						}
		    		} else if (txtDestAcType.equalsIgnoreCase("SVID")){ //ServiceID
						if(!CommonValidationUtil.FPSValidation(txtAccountNo.trim())){//SVID
							JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
							return false;
						}
		    		} else if (txtDestAcType.equalsIgnoreCase("HKID")){ //HKID
						if(!validateID_acc(txtAccountNo.trim()).equals("")){
							JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid"));
							return false;
						}
		    		}
		    		
		    		tmpVector.add(txtAccountNo);
		    		// The account name is converted by ChineseStringAdoptor and padded with spaces
		    		// to 140; updateDatabase trims it again before the insert.
		    		tmpVector.add(BOCUtil.rChinesePad(BOCUtil.ChineseStringAdoptor(txtAccountName, false, 3), 140, " ", 1));
		    		tmpVector.add(txtAmount);
		    		// For CF, a blank 35-character reference rejects the whole file, and this
		    		// check runs only after the account validations above.
		    		if (selectedTransCode.equals("CF") && txtPeference.trim().equals("")) return false;
		    		tmpVector.add(txtPeference);
		    		tmpVector.add(txtParticular);
		    		tmpVector.add(txtDestAcBank);
		    		tmpVector.add(txtDestAcType);
		    		
		    		tmpStr = br.readLine();
		    	}
		    	
				// A vector is appended after the row branches whenever one was built in this pass.
				if (tmpVector != null) data_vector.add(tmpVector);
			}
			// This is reached only when the loop runs out of lines, so a header line or any
			// rejected line leaves TMP_PAYROLL_FILE untouched.
			updateDatabase();
			if (isUpdateFailed) rtn = false;

		} catch (Exception ex){
			ex.printStackTrace();
			rtn = false;
		}finally{	
			// Each close sits in its own try so that a null reader, left when opening the file
			// fails, cannot throw out of finally. This also runs on every early return from the
			// loop.
			try{br.close();}catch(Exception ignore){}
			try{fr.close();}catch (Exception ignore){}
		}
		
		return rtn;
	}

	
	/**
	 * Deletes every row of TMP_PAYROLL_FILE, inserts one row per element of data_vector on the
	 * same connection, and calls commit once after the delete and all inserts.
	 */
	public void updateDatabase(){
		Connection conn = null;
		PreparedStatement preStat = null;
		
		try{
			isUpdateFailed = false;
			conn = DBAccess.connect("");

			String sqlDelete = "delete from TMP_PAYROLL_FILE";
			preStat = conn.prepareStatement(sqlDelete);
			preStat.execute();
			preStat.close();
			
			Vector tmpVector = null;
			String sqlInsert = "insert into TMP_PAYROLL_FILE (ACCOUNTNO, ACCOUNTNAME, AMOUNT, REFERENCE, PARTICULAR) values (?, ?, ?, ?, ?)";
			for(int i=0;i<data_vector.size();i++){
				tmpVector = (Vector)data_vector.get(i);

				// Seven-field rows also fill DEST_AC_BANK and ACC_TYPE. Six-field rows from the
				// 72-character format use the five-column insert, so their status field is not
				// stored.
				if (tmpVector.size() > 6) {
					sqlInsert = "insert into TMP_PAYROLL_FILE (ACCOUNTNO, ACCOUNTNAME, AMOUNT, REFERENCE, PARTICULAR, DEST_AC_BANK ,ACC_TYPE) values (?, ?, ?, ?, ?,? ,?)";
				} else {
					sqlInsert = "insert into TMP_PAYROLL_FILE (ACCOUNTNO, ACCOUNTNAME, AMOUNT, REFERENCE, PARTICULAR) values (?, ?, ?, ?, ?)";
				}
				
				preStat = conn.prepareStatement(sqlInsert);
				preStat.setString(1, ((String)tmpVector.get(0)).trim());
				preStat.setString(2, ((String)tmpVector.get(1)).trim());
				// The amount is parsed again from its trimmed text; LoadTxt has already rejected
				// non-numeric amounts.
				preStat.setDouble(3, Double.parseDouble(((String)tmpVector.get(2)).trim()));
				preStat.setString(4, ((String)tmpVector.get(3)).trim());
				preStat.setString(5, ((String)tmpVector.get(4)).trim());
				
				if (tmpVector.size() > 6) {
					preStat.setString(6, ((String)tmpVector.get(5)).trim());
					preStat.setString(7, ((String)tmpVector.get(6)).trim());
				}
				
				preStat.execute();
				preStat.close();
			}
			// Any exception skips this commit and is printed, and LoadTxt then reports
			// failure.
			conn.commit();

		}catch (Exception ex){
			ex.printStackTrace();
			isUpdateFailed = true;
			
		}finally{
			// preStat is normally closed already after the delete or inside the loop. Closing it
			// again here covers an exception that left it open, and the catch swallows a null left
			// by a failed connect.
			try{preStat.close();}catch(Exception ignore){}
			try{conn.close();}catch (Exception ignore){}
		}
	}
	
	/**
	 * Moves the first two elements to the end and keeps the rest in order, so [account, name,
	 * amount, reference] becomes [amount, reference, account, name]. A vector with fewer than two
	 * elements throws.
	 */
	private Vector reOrderVector(Vector input){
		Vector output = new Vector();
		
		for(int i=2;i<input.size();i++)
			output.add(input.get(i));
		
		output.add(input.get(0));
		output.add(input.get(1));
		
		return output;
	}
}
