/*
 * Validates Hong Kong identity numbers made of one or two letters, six digits and a bracketed
 * check digit. validateHKID strips the brackets and checks the shape and bracket placement. It
 * then compares the last character with generateCheckDigit computed over the rest. checkHKID calls
 * it directly, and checkHKID_acc first wraps the final character in brackets.
 */
package hk.com.calmelia.veltelix.util;

public class HKID {
	protected static boolean validateHKID(String _hkid) {

	  if (_hkid == null) {
	   return false;
	  }

	  String hkid = "";

	  try {
		  hkid = _hkid.toUpperCase().replace('(', '_').replace(')', '_').replaceAll("_", "").trim();	  
	  }
	  catch (Exception nm) {
		  nm.printStackTrace();
	  }


	  if (hkid.length() < 8 || hkid.length() > 9) {
	   return false;
	  }


	  if (!isAlphabetic(hkid.charAt(0))) {
	   return false;
	  }

	  if (hkid.length()==9 && !isAlphabetic(hkid.charAt(1))) {
	   return false;
	  } 

	  // Requires the six characters just before the check digit to be digits: positions 1-6 with
	  // one letter, 2-7 with two.
	  for (int j = hkid.length() - 7; j < hkid.length()-1; j++) {
	   if (! isNumeric(hkid.charAt(j))) {
	    return false;
	   }
	  }
	  try {
		  // Checks the raw input, not the cleaned copy: it must end in ")" or have "(" third from
		  // the end. Input shorter than three characters throws here and is rejected.
		  if(_hkid.substring(_hkid.length()-1, _hkid.length()).equals(")") || 
			 _hkid.substring(_hkid.length()-3, _hkid.length()-2).equals("(") )
		  {}
		  else
			  return false;
	  }
	  catch (Exception nm) {
		  return false;
	  }
	  
	  return hkid.charAt(hkid.length()-1) == generateCheckDigit(hkid.substring(0, hkid.length()-1));
	 }

	 public static char generateCheckDigit(String _hkid) {
	  String hkid = _hkid.toUpperCase();
	  int checkdigit = 0;

	  // Weighted sum, taken mod 11. For example, "A123456" gives 8*1 + 7*1 + 6*2 + 5*3 + 4*4 + 3*5
	  // + 2*6 = 85, and 85 % 11 = 8, so 11 - 8 = 3 and the check digit is '3'.
	  if (hkid.length() == 7) {
	   checkdigit += 8 * (((int)hkid.charAt(0)) - 65 + 1);
	   for (int i = 1; i < 7; i++) {
	    checkdigit += (8 - i) * (((int)hkid.charAt(i)) - 48);
	   }
	  }
	  else {
	   checkdigit += 9 * (((int)hkid.charAt(0)) - 65 + 10);
	   checkdigit += 8 * (((int)hkid.charAt(1)) - 65 + 10);

	   for (int i = 2; i < 8; i++) {
	    checkdigit += (9 - i) * (((int)hkid.charAt(i)) - 48);
	   }
	  }

	  // Remainder 1 gives 10, returned as 'A'; remainder 0 gives 11, returned as '0'.
	  checkdigit = 11 - checkdigit % 11;
	  if (checkdigit == 10) {
	   return 'A';
	  }
	  if (checkdigit == 11) {
	   return '0';
	  }
	  return (char)(checkdigit + 48);
	 }

	 public boolean checkHKID(String _hkid) {
	  return validateHKID(_hkid);
	 }

	 /**
	  * An HKID given as an account number (a fixed-width field of a bank file, or the account of an
	  * HKID-type entry): blanks around it are ignored and the brackets around the check digit may
	  * be left out, so "A1234563" passes like "A123456(3)".
	  */
	 public boolean checkHKID_acc(String _hkid) {
	  if (_hkid == null || _hkid.trim().length() < 2) {
	   return false;
	  }
	  String hkid = _hkid.trim().replaceAll("[()]", "");
	  return validateHKID(hkid.substring(0, hkid.length() - 1) + "(" + hkid.charAt(hkid.length() - 1) + ")");
	 }

	 private static boolean isAlphabetic(char c) {
	  return ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'));
	 }

	 private static boolean isNumeric(char c) {
	  return (c >= '0' && c <= '9');
	 }
}
