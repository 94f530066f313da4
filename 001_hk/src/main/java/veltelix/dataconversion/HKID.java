package veltelix.dataconversion;

	/**
	 * Validates identity numbers of 1 or 2 letters, then 6 digits, then a check character.
	 */
	public class HKID
	{

		protected static boolean validateHKID(String _hkid){
			// test if the HKID inputted by user, return false when HKID is null
			if (_hkid==null)
				return false;
			String hkid = "";
			try {
				// The parentheses around the check character are removed, so "A123456(3)" is
				// checked as "A1234563".
				hkid = _hkid.toUpperCase().replace('(','_').
												replace(')','_').
												replaceAll("_","").trim();									
			} catch(Exception ex) {			
				ex.printStackTrace();			
			}
			if (hkid.length()
				<8 || hkid.length()>9) {
				// if HKID length less than 8 or greater than 9, return false
				return false;
			}
			if (!isAlphabetic(hkid.charAt(0))) {
				// test if the first character is an alphabet, return false if not
				return false;
			}
			if (hkid.length()==9 && !isAlphabetic(hkid.charAt(1))) {
				// if the second character in a 9 characters hkid is not an
				// alphabet, return false
				return false;
			}
			// Covers the six characters just before the check character, whether there are one or
			// two leading letters.
			for (int j=hkid.length()-7;j<hkid.length()-1;j++) {
				// test if 6 digits after the first 1, 2 characters are
				// numeric, if one of them is not a numeric, return false
				if (!isNumeric(hkid.charAt(j)))
					return false;
			}
			try {
				// The raw input must either end with ")" or have "(" third from the end. Input
				// that is too short makes substring throw, which is treated as invalid.
				if (!_hkid.substring(_hkid.length()-1,_hkid.length()).equals(")") &&
             			!_hkid.substring(_hkid.length()-3,_hkid.length()-2).equals("(")) {
				return false;			
				}
			} catch(Exception ex) {
				return false;
			}
		
			// if all things pass then test check digit, if check digit not
			// matched, return false
			return hkid.charAt(hkid.length()-1)==generateCheckDigit(
							hkid.substring(0,hkid.length()-1));
		}

		/**
		 * Expects 7 or 8 characters; any length other than 7 is read as the two-letter form. For
		 * A123456: 8*1 + 7*1 + 6*2 + 5*3 + 4*4 + 3*5 + 2*6 = 85, 85 % 11 = 8, and 11 - 8 = 3,
		 * giving '3'.
		 */
		public static char generateCheckDigit(String _hkid) {
			// given a HKID without check digit, e.g. A123456, generate a check
			// digit to it and return the digit
			String hkid = _hkid.toUpperCase();
			int checkdigit = 0;
			if (hkid.length()==7) {
				checkdigit = checkdigit +
						(8*((hkid.charAt(0)-'A')+1));
				for (int i=1;i<7;i++) {
					checkdigit += (8-i)*((hkid.charAt(i))-'0');
				}
			} else {
		
				checkdigit = checkdigit +
						(9*((hkid.charAt(0)-'A')+10));
				checkdigit = checkdigit +
						(8*((hkid.charAt(1)-'A')+10));
				for (int i=2;i<8;i++) {
					checkdigit += (9-i)*((hkid.charAt(i))-'0');
				}
			}
			checkdigit = 11 - (checkdigit%11);
			// A remainder of 1 gives 'A', and a remainder of 0 gives '0'.
			if (checkdigit == 10) {
				return 'A';
			} else if (checkdigit ==11) {
				return '0';
			} else {
				return (char) (checkdigit+'0');
			}
		} 
		
		public boolean checkHKID(String _hkid) {		
			return validateHKID(_hkid);
		}
		
		private static boolean isAlphabetic(char c) {
			if ((c>='A' && c<='Z') ||
			    (c>='a' && c<='z'))
			    return true;
			return false;	
		}
		
		private static boolean isNumeric(char c) {
			if (c>='0' && c<='9')
				return true;
			return false;	
		}
				
		public static void main(String[] arg) {
			System.out.println(
				new StringBuffer().append("generate check digit - ").append(
				generateCheckDigit("p522337")).toString());
			System.out.println(
				new StringBuffer().append("generate check digit - ").append(
				generateCheckDigit("k288830")).toString());
			System.out.println(
				new StringBuffer().append("validate A123456 - ").append(
				validateHKID("A123456")).toString());
			System.out.println(
				new StringBuffer().append("validate K7556616 - ").append(
				validateHKID("K7556616")).toString());
			System.out.println(
				new StringBuffer().append("validate A123453(K) - ").append(
				validateHKID("A123453(K)")).toString());
			System.out.println(
				new StringBuffer().append("validate 123456789 - ").append(
				validateHKID("123456789")).toString());
			System.out.println(
				new StringBuffer().append("validate 123456789 - ").append(
				validateHKID("123456789")).toString());
			System.out.println(
				new StringBuffer().append("validate XD695969(0) - ").append(
				validateHKID("XD695969(0)")).toString());
		}				
	}
