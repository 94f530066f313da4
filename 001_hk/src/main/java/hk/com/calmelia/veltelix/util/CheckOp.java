/*
 * Static validators that return normally for valid input and otherwise throw a checked exception
 * carrying a localized message. An account number may have at most 37 characters, all digits or
 * hyphens, and an empty string passes. An account name may have at most 140 characters and, once
 * trimmed, must pass JAslChineseDocument(0).validateString.
 */
package hk.com.calmelia.veltelix.util;

import hk.com.calmelia.veltelix.exception.AccountNameFormatException;
import hk.com.calmelia.veltelix.exception.AccountNoFormatException;
import hk.com.calmelia.veltelix.gui.component.JAslChineseDocument;

public class CheckOp {
	/**
	 * validating account number format.
	 */
	
	public static void isValideAccountNo (String account )throws AccountNoFormatException{
		String characters = "0123456789-";
		String LengthException;
		String CharacterException;
		
		
		if(account.length()>37){
			LengthException = WorkingEnvironment.getResouceString("FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNoLength");
			throw new AccountNoFormatException(LengthException);
		}
		
		for(int i = 0;i<account.length();i++){
			CharacterException= WorkingEnvironment.getResouceString("FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNoInvalidChar");
		
			// The first character outside the allowed set throws; later characters are not
			// examined.
			if(characters.indexOf(account.substring(i,i+1))<0){
				
				throw new AccountNoFormatException(CharacterException);
			}
		}
		}
	
	/**
	 * validating account name format.
	 */
	
	public static void isValideAccountName (String accountName )throws AccountNameFormatException{
		String characters = "0123456789-";
		String LengthException;
		String CharacterException;
		
		// Length is measured before trimming, but the character check runs on the trimmed text.
		if(accountName.length()>140){
			LengthException = WorkingEnvironment.getResouceString("FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNameLength");
			throw new AccountNameFormatException(LengthException);
		}
			JAslChineseDocument j = new JAslChineseDocument(0);
			
			if(!j.validateString(accountName.toString().trim())){
				CharacterException= WorkingEnvironment.getResouceString("FTransacionMaintenance_EditDetailRecord_INFO_Check_accountNameInvalidChar");
				throw new AccountNameFormatException(CharacterException);
			}
		}
}
