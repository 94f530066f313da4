package veltelix.gencont;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GencontCommonFunction {

	// Escapes single quotes for use inside an SQL string literal
	public String replaceCode(String strInput) {
		// Every single quote is doubled, so a'b becomes a''b. strInput must not be null.
		String strPattern = "'";
		String strReplaceWith = "''";
		
		Pattern p = Pattern.compile(strPattern);
		String strTmpOutput = "";
		CharSequence strTmp = strInput;
		Matcher m = p.matcher(strTmp);
		strTmpOutput = m.replaceAll(strReplaceWith);
		
		return strTmpOutput;
	}

}
