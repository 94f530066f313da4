/*
 * Static checks that return whether a string passes an email, mobile-number, length or HKID rule;
 * the two HKID checks go to a new HKID object on each call.
 */
package hk.com.calmelia.veltelix.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonValidationUtil {

public static boolean emailValition(String email){

	    boolean result = false;	
	    String localRegex="^(?!\\.)(?:[A-Za-z0-9_-]+(?:\\.[A-Za-z0-9_-]+)*)|^([A-Za-z0-9_-]+)";
	    String domainRegex="^(?!\\.)(?:[A-Za-z0-9-])+(?:\\.[A-Za-z0-9-]+)+([A-Za-z0-9-])$";
		if ((email.indexOf("@")<0))
			return result;
		// Splits at the first "@", so any later "@" falls in the domain and fails its pattern; the
		// domain needs a dot and a final label of at least two characters, e.g. "x.io" passes and
		// "x.i" fails.
		String local=email.substring(0, email.indexOf("@"));
		String domain=email.substring(email.indexOf("@")+1);
		
		System.out.println(local);
		System.out.println(domain);
		

		Pattern pattern1 = Pattern.compile(localRegex);
		Pattern pattern2 = Pattern.compile(domainRegex);		
		Matcher matcher1 = pattern1.matcher(local);
		Matcher matcher2 = pattern2.matcher(domain);

		if(matcher1.matches()&&matcher2.matches()) 
			result = true;		
	    return result;
	}

public static boolean mobileValidation (String input){
	
	boolean result = false;	
    // The whole string must be a plus, 1 to 3 digits, a hyphen and 1 to 29 digits, e.g.
    // "+852-91234567".
    String regex= "\\+[0-9]{1,3}-[0-9]{1,29}";

	Pattern pattern = Pattern.compile(regex);		
	Matcher matcher1 = pattern.matcher(input);

	if(matcher1.matches()) 
		result = true;		
    return result;
}

public static boolean FPSValidation (String input){
	
	boolean result = false;	
	// Only the length is checked, so the empty string passes.
	if (input.length()<=34)
		result= true;
    return result;
}
public static boolean HKIDValidation_acc (String input){
	HKID ahkid= new HKID();
	if(!ahkid.checkHKID_acc(input))
			return false;
	return true;
}
public static boolean HKIDValidation (String input){
	HKID ahkid= new HKID();
	if(!ahkid.checkHKID(input))
			return false;
	return true;
}

}
