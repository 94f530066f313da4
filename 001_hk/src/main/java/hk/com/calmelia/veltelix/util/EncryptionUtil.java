/*
 * Encrypts and decrypts strings with a DES key built once per instance and carries the ciphertext
 * as Base64 text, so encrypt output round-trips through decrypt on any instance. Static helpers
 * decode Base64 by hand, read and AES-decrypt a passphrase file, and run an external program on
 * scheme files.
 */
package hk.com.calmelia.veltelix.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

public class EncryptionUtil {
	private KeyGenerator keygenerator = null;
	private Key myDesKey = null;
	/**
	 * Negative sentinels that getValue returns for characters outside the 64-symbol alphabet;
	 * decode switches on them.
	 */
	public final static int PAD_CHAR = -1, WHITESPACE_CHAR = -2, INVALID_CHAR = -3;
	
	public EncryptionUtil() throws Exception{
		// If key derivation fails, setKey returns null, and every later cipher init then throws.
		this.myDesKey = setKey("CHANGEME");
	}

	public String encrypt(String inString) throws Exception {
		Cipher desCipher = null;
		// The transformation names only the algorithm, so mode and padding come from the provider
		// default; decrypt asks for the same name, so both sides match.
		desCipher = Cipher.getInstance("DES");
		byte[] text = inString.getBytes("UTF8");
		desCipher.init(Cipher.ENCRYPT_MODE, this.myDesKey);
		// Encrypt
		byte[] textEncrypted = desCipher.doFinal(text);
		
		// Encode bytes to base64 to get a string
		return Base64.getMimeEncoder().encodeToString(textEncrypted);
	}

	public String decrypt(String inString) throws Exception{
		Cipher desCipher = null;
		desCipher = Cipher.getInstance("DES");
		desCipher.init(Cipher.DECRYPT_MODE, this.myDesKey);
		// The MIME decoder skips the line separators that the MIME encoder puts into long output.
		byte[] dec = Base64.getMimeDecoder().decode(inString);
		byte[] utf8;
		utf8 = desCipher.doFinal(dec);
		return new String(utf8, "UTF8");
	}
	
	private Key setKey(String strKey){
		try
		{
			// DESKeySpec reads the first 8 bytes; a shorter string throws and leads to the null
			// return below.
			DESKeySpec objKeySpec = new DESKeySpec(strKey.getBytes("utf-8"));
			SecretKeyFactory objKeyFactory =
			 
			SecretKeyFactory.getInstance("DES");
			objKeyFactory.generateSecret(objKeySpec);
			return objKeyFactory.generateSecret(objKeySpec);
	    } 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Null or empty input returns null; otherwise the buffer is sized from the whole length minus
	 * the trailing '=' count, so whitespace can make it larger than needed.
	 */
	public static byte[] decode(String base64) throws Exception {
	    if (base64 == null || base64.length() < 1) {
	      return null;
	    } else {
	      int base64Length = base64.length();
	      int base64Index = 0;
	      int paddingCharacters = 0;
	      int index = base64Length - 1;

	      while (base64.charAt(index) == '=') {
	        paddingCharacters++;
	        index--;
	      }

	      // For a 4-character input ending in one '=', this gives 4*6/8-1 = 2 bytes.
	      byte[] decode = new byte[base64Length * 6 / 8 - paddingCharacters];
	      int decodeIndex = 0;
	      int numPadChars = 0;
	      int b = 0;
	      int count = 0;

	      while (base64Index < base64Length) {
		  int value = getValue(base64.charAt(base64Index++));

		  switch (value) {
		    case INVALID_CHAR:
		        throw new Exception(""+base64.charAt(base64Index - 1)+","+base64Index);
		    case WHITESPACE_CHAR:
			break;
		    case PAD_CHAR:
			numPadChars++;
			value = 0;
			/* fall through */
		    default:
		        // Each symbol adds 6 bits, so after four symbols b holds 24 bits that split into
		        // three bytes; a pad adds zero bits, so its group still completes.
		        b = (b << 6) + value;
		        count++;
		  }
		  if (count == 4) {
		    count = 0;
		    decode[decodeIndex++] = (byte) (b >> 16);

		    // Two pads mean the group carried only one real byte.
		    if (numPadChars == 2) {
		      break;
		    }

		    if (decodeIndex < decode.length) {
			decode[decodeIndex++] = (byte) ((b >> 8) & 0xff);

			// In the 4-character example, one pad stops after the second byte, so decodeIndex
			// reaches 2 and the full array is returned.
			if (numPadChars == 1) {
			  break;
			}

			if (decodeIndex < decode.length) {
			  decode[decodeIndex++] = (byte) (b & 0xff);
			}
		    }

		    // Padding ends decoding, and nothing after a padded group is read.
		    if (numPadChars > 0) {
		      break;
		    }
		  }
	      } 
	      
	      if (decodeIndex == decode.length) {
		return decode;
	      } else if (numPadChars > 2) {
		throw new Exception("Too many padding characters: " + numPadChars);
	      } else {
		// Copies only the bytes written, for example when whitespace made the buffer too large.
		byte[] trueDecode = new byte[decodeIndex];
	        System.arraycopy(decode, 0, trueDecode, 0, decodeIndex);
		return trueDecode;
	      }
	    }
	}

	/**
	 * Maps A-Z, a-z, 0-9, '+' and '/' to 0-63; for example, 'a' gives 26 and '0' gives 52.
	 */
	protected static int getValue(char c) {
	if (c >= 'A' && c <= 'Z') {
	  return c - 'A';
	} else if (c >= 'a' && c <= 'z') {
	  return c - 'a' + 26;
	} else if (c >= '0' && c <= '9') {
	  return c - '0' + 52;
	} else if (c == '+') {
	  return 62;
	} else if (c == '/') {
	  return 63;
	} else if (c == '=') {
	  return PAD_CHAR;
	} else if (Character.isWhitespace(c)) {
	  return WHITESPACE_CHAR;
	} else {
	  return INVALID_CHAR;
	}
	}  
	  
	/**
	 * Keeps the text after the last '#'; with no '#', lastIndexOf gives -1 and the whole text is
	 * returned.
	 */
	public  static String getPKIPassphase() throws Exception{
		String tmp = decryptKeyInfo();
		int lastIdx = tmp.lastIndexOf("#");
		return tmp.substring(lastIdx + 1);
	}
	/**
	 * Reads pkinfo.ini relative to the working directory, decodes it with decode, then
	 * AES-decrypts it with a fixed key whose bytes must be 16, 24 or 32 long.
	 */
	private static String decryptKeyInfo() throws Exception{
		String filename = "pkinfo.ini";
		FileInputStream fileIn =null ;
		fileIn = new FileInputStream(filename);
        byte bytearray[];
        try {
            // The value of available() is taken as the file size, and a single read fills the
            // array; the stream is closed even when reading throws.
            int numberBytes = fileIn.available();
            bytearray = new byte[numberBytes];
            fileIn.read(bytearray);
        } finally {
            fileIn.close();
        }
        // Both byte-to-string conversions here use the platform default charset.
        String encodeString = new String(bytearray);
        String key = "CHANGE_ME_16BYTE";
        Key aesKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, aesKey);
        String decryptedString = new String(cipher.doFinal(decode(encodeString)));
		
		
		return decryptedString ;
	}
	/*
	 *  decrypt input scheme file and output as decrypted scheme file
	 */
	public static void decryptSchemeFile(String sourceFile, String targetFile){
		try{
	        // Quoting keeps paths that contain spaces as single arguments to the executable, which
	        // is looked up by its bare name.
	        String decrypt_command = "PLANAESDEC.exe \"" + sourceFile + "\" \"" + targetFile + "\"" ;
		    Process process = Runtime.getRuntime().exec(decrypt_command);
		    int exitCode = process.waitFor();
		    // A non-zero exit becomes an IllegalStateException, while a launch IOException is only
		    // printed, so the caller gets no signal of it.
		    if (exitCode != 0) {
		        throw new IllegalStateException("PLANAESDEC.exe exited with code " + exitCode);
		    }
	    }
	    catch (IOException ioe) {
	        ioe.printStackTrace();
	    }
	    catch (InterruptedException ie) {
	        // Restores the interrupt flag before rethrowing, so code up the stack still sees the
	        // interruption.
	        Thread.currentThread().interrupt();
	        throw new IllegalStateException("Interrupted while decrypting scheme file", ie);
	    }
	}
	/**
	 * Encrypts a sample code, decrypts a fixed ciphertext and prints both.
	 */
	public static void main(String args []) throws Exception
	{
		EncryptionUtil encryptionUtil = new EncryptionUtil();
		String encryptedApprovalCode = encryptionUtil.encrypt("87654321"); 
		String decrypt = encryptionUtil.decrypt("+OvvEzg2Ac4=");
		System.out.println("encrypt: " + encryptedApprovalCode);
		System.out.println("decrypt: " + decrypt);
	}
}
