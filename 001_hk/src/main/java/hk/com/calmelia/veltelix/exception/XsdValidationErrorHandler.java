/*
 * A SAX ErrorHandler whose methods throw nothing. They record each warning, error and fatal error
 * as a prefixed message in a list, so a recoverable error does not by itself end the parse.
 * getValidationErrors returns the live list, which grows with later reports. For errors whose
 * public ID is "HKID", the system ID is kept.
 */
package hk.com.calmelia.veltelix.exception;

import java.util.ArrayList;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XsdValidationErrorHandler implements ErrorHandler {

	private ArrayList validationErrors = new ArrayList();

	private String hkidValue;
	
	public ArrayList getValidationErrors() {
		return validationErrors;
	}
	
	public void warning(SAXParseException e) throws SAXException {
		String warnMsg = new StringBuffer()
				.append("Warning: ")
				.append(e.getMessage())
				.toString();
		validationErrors.add(warnMsg);
	}

	public void error(SAXParseException e) throws SAXException {
		if ("HKID".equals(e.getPublicId())) {
			// Each such report overwrites the previous value, so only the latest remains.
			hkidValue = e.getSystemId();
		}
		String errMsg = new StringBuffer()
				.append("Error: ")
				.append(e.getMessage())
				.toString();
		validationErrors.add(errMsg);
	}

	public void fatalError(SAXParseException e) throws SAXException {
		if ("HKID".equals(e.getPublicId())) {
			hkidValue = e.getSystemId();
		}
		String fatalMsg = new StringBuffer()
				.append("Fatal error: ")
				.append(e.getMessage())
				.toString();
		validationErrors.add(fatalMsg);
	}
}
