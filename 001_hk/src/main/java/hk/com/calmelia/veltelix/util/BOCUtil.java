/*
 * Validates account numbers by a prefix list and a weighted checksum, builds and decodes a
 * DES-encrypted verification code from an account-number hash plus a five-flag function mask,
 * reads company and scheme flags from the database, and writes a fixed-width payroll file, a QR
 * code image and a file hash. Instance methods that validate input mostly report failure through
 * Swing message dialogs, while the static database methods each open their own connection with
 * DBAccess.connect("") and close it in a finally block. getVerificationCode depends on
 * getAcNoHash, and reverseHex unpacks the same bit layout that getVerificationCode packs.
 * generatePayrollFile builds the detail lines before the header because the header carries their
 * count and total.
 */
package hk.com.calmelia.veltelix.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import hk.com.calmelia.veltelix.gui.component.JAslApprovalCodeInputOptionPane;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.xml.bind.DatatypeConverter;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JInternalFrame;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class BOCUtil {
    /**
     * Runs the empty jbInit; any exception from it is printed and the object is still created.
     */
    public BOCUtil() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prompts for an approval code, encrypts it with EncryptionUtil and compares the result with
     * the APPROVAL_CODE system parameter, so the parameter must hold the code in its encrypted
     * form. Returns true only on an exact match; cancelling, a mismatch (after a message dialog)
     * or any exception gives false.
     */
    public boolean checkApprovalCode(JInternalFrame frame) {
        try {
            String inApprovalCode = JAslApprovalCodeInputOptionPane.showInputDialog(WorkingEnvironment.
                    getResouceString("FRequestApprovalCode"),
                    WorkingEnvironment.getResouceString("FRequestApprovalCode_Title"));
            // The string "IClickedCancel" is taken as the user cancelling; it is checked before
            // encryption so no invalid-code dialog appears.
            if("IClickedCancel".equals(inApprovalCode))
               return false;
            EncryptionUtil encryptionUtil = new EncryptionUtil();
            String encryptedApprovalCode = encryptionUtil.
                                           encrypt(inApprovalCode);

            SystemParameterUtil systemParaUtil = new SystemParameterUtil();
            String systemPara = systemParaUtil.getSystemParameterStr(
                    "APPROVAL_CODE");

            // A null parameter value compares unequal here, so a missing APPROVAL_CODE falls to
            // the invalid-code branch.
            if (encryptedApprovalCode.equals(systemPara)) {
                return true;
            }
            else {
                JAslMessagePane.showMessageDialog(frame,
                                                          (WorkingEnvironment.
                        getResouceString("FRequestApprovalCode_InvalidApprovalCode")));
                return false;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * True when the first three characters of the trimmed input are one of the ten listed codes.
     * No dialog is shown; input shorter than three characters after trimming throws
     * StringIndexOutOfBoundsException. isBOCBankByBankCode reuses this for three-character bank
     * codes.
     */
    public boolean isBOCAccountNo(String inAccountNo) {
        String[] prefix = {
                          "012", "014", "019", "026", "030", "031", "033", "036", "064",
                          "070"};
        inAccountNo = inAccountNo.trim();
        String accountPrefix = inAccountNo.substring(0, 3);
        System.out.println("accountPrefix: " + accountPrefix);
        for (int i = 0; i < prefix.length; i++) {
            if (prefix[i].equals(accountPrefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks in order: exactly 14 characters after trimming, a listed three-digit prefix, all
     * digits, then a weighted checksum. Every failure shows the same CheckAccount_Info_Invalid
     * dialog (with no parent frame) and returns false.
     */
    public boolean isValidAccountNo(String inAccountNo) {
        int[] weightFactor = {
                             3, 1, 8, 9, 6, 7, 3, 7, 1, 9, 7, 3, 7, 1};

        inAccountNo = inAccountNo.trim();

        if (inAccountNo.length() != 14) {
            JAslMessagePane.showMessageDialog(null, (WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid")));
            return false;
        }

        String[] prefix = {
                          "012", "014", "019", "026", "030", "031", "033", "036", "064",
                          "070"};

        String accountPrefix = inAccountNo.substring(0, 3);
        System.out.println("accountPrefix: " + accountPrefix);
        boolean accountPrefixMatch = false;
        for (int i = 0; i < prefix.length; i++) {
            if (prefix[i].equals(accountPrefix)) {
                accountPrefixMatch = true;
                break;
            }
        }
        if (!accountPrefixMatch) {
            JAslMessagePane.showMessageDialog(null, (WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid")));
            return false;
        }

        // The first 13 digits are multiplied by their weights and the 14th is added as is; the
        // number passes when the sum is a multiple of 10. Since the last weight is 1, both
        // branches give the same sum. Example "01287512345676":
        // 0+1+16+72+42+35+3+14+3+36+35+18+49+6 = 330, and 330 % 10 = 0, so it is valid.
        int[] tmp = new int[14];
        int tmpSum = 0;
        for (int i = 0; i < weightFactor.length; i++) {
            // The digit test runs before parseInt on each character, so a letter ends the check
            // with a dialog instead of a NumberFormatException.
            if (!Character.isDigit(inAccountNo.charAt(i))) {
                JAslMessagePane.showMessageDialog(null, (WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid")));
                return false;
            }
            tmp[i] = Integer.parseInt(inAccountNo.substring(i, i + 1));
            if (i != weightFactor.length - 1) {
                tmpSum += tmp[i] * weightFactor[i];
            }
            else {
                tmpSum += tmp[i];
            }
        }

        if (tmpSum % 10 != 0) {
            JAslMessagePane.showMessageDialog(null, (WorkingEnvironment.getResouceString("CheckAccount_Info_Invalid")));
            return false;
        }

        return true;
    }


    /**
     * Same length, prefix and checksum rules as isValidAccountNo but with no dialogs, for callers
     * that report errors themselves. There is no per-character digit test, so a non-digit reaches
     * parseInt, which throws NumberFormatException to the caller.
     */
    public boolean isValidAccountNoWithoutPrompt(String inAccountNo) {
        int[] weightFactor = {
                             3, 1, 8, 9, 6, 7, 3, 7, 1, 9, 7, 3, 7, 1};

        inAccountNo = inAccountNo.trim();

        if (inAccountNo.length() != 14) {
            return false;
        }

        String[] prefix = {
                          "012", "014", "019", "026", "030", "031", "033", "036", "064",
                          "070"};

        String accountPrefix = inAccountNo.substring(0, 3);
        System.out.println("accountPrefix: " + accountPrefix);
        boolean accountPrefixMatch = false;
        for (int i = 0; i < prefix.length; i++) {
            if (prefix[i].equals(accountPrefix)) {
                accountPrefixMatch = true;
                break;
            }
        }
        if (!accountPrefixMatch) {
            return false;
        }

        int[] tmp = new int[14];
        int tmpSum = 0;
        for (int i = 0; i < weightFactor.length; i++) {
            tmp[i] = Integer.parseInt(inAccountNo.substring(i, i + 1));
            if (i != weightFactor.length - 1) {
                tmpSum += tmp[i] * weightFactor[i];
            }
            else {
                tmpSum += tmp[i];
            }
        }

        if (tmpSum % 10 != 0) {
            return false;
        }

        return true;
    }

    /**
     * Returns the input unchanged, including null.
     */
    public String formatBOCAccountNo(String inAccountNo) {

        return inAccountNo;
    }


    /**
     * Takes the SHA-1 digest of the account number's bytes in the platform default charset, then
     * picks digest bytes 17, 1, 6 and 8 in that order and hex-encodes them, giving 8 lowercase hex
     * characters.
     */
    public static String getAcNoHash(String acNo) throws NoSuchAlgorithmException{
        MessageDigest sha1digest = MessageDigest.getInstance("SHA-1");
        byte[] tempHash = sha1digest.digest(acNo.getBytes());
        // Prints every digest byte as two hex digits, for tracing which bytes are picked.
        for(int i=0;i<tempHash.length;i++){
          System.out.println("tempHash["+i+"]:"+String.valueOf(Hex.encodeHex(new byte[]{tempHash[i]})));
        }   
        byte[] msgRtn = new byte[4];
        msgRtn[0] = tempHash[17];
        msgRtn[1] = tempHash[1];
        msgRtn[2] = tempHash[6];
        msgRtn[3] = tempHash[8];
        return String.valueOf(Hex.encodeHex(msgRtn));
    }
    
    
    
    
    /**
     * Builds a hex message of the account hash, the flag mask in hex and "0000", DES-encrypts its
     * bytes and returns the ciphertext as lowercase hex. decryptMsg reverses this and reverseHex
     * turns the mask back into the five flags.
     */
    public static String getVerificationCode(String acNo, boolean isPayroll, boolean isAtpIn, boolean isAtpOut, boolean isMPF, boolean isBeneAdv) throws Exception{
        String key = "CHANGEME";
        // decryptMsg builds its key from the same string, so the two must always change together.
        Key desKey = new SecretKeySpec(key.getBytes(), "DES");


        
        // one bit per enabled function
        int i =  (isPayroll?0x01:0) +
                 (isAtpIn?0x02:0) +
                 (isAtpOut?0x04:0) +
                 (isMPF?0x08:0) +
                 (isBeneAdv?0x10:0);

        // With all five flags set, as in main, the mask is 0x1F, written "1f", so the message is 8
        // + 2 + 4 = 14 hex characters, or 7 bytes.
        String hexMsg = getAcNoHash(acNo) + Integer.toHexString(i)+ "0000";
        
        Cipher desCipher = Cipher.getInstance("DES");
        desCipher.init(Cipher.ENCRYPT_MODE,desKey);
        byte[] encBytearray = desCipher.doFinal(DatatypeConverter.parseHexBinary(hexMsg));
        String encryptedStr = String.valueOf(Hex.encodeHex(encBytearray));

        return encryptedStr;
    }

    /**
     * Hex-decodes the code and DES-decrypts it with the key used by getVerificationCode, returning
     * the plaintext as lowercase hex. Every failure returns "": input that is not valid hex, a
     * ciphertext of the wrong length, bad padding or an invalid key. For a code made by
     * getVerificationCode the result is the original message: 8 hash characters, the mask, then
     * "0000".
     */
    public static String decryptMsg(String verificationCode) throws NoSuchAlgorithmException, NoSuchPaddingException{
        byte[] bytearray;
        try {
            bytearray = DatatypeConverter.parseHexBinary(verificationCode);
        }    
        catch(IllegalArgumentException e){
          return "";
        }

        String key = "CHANGEME";
        Key desKey = new SecretKeySpec(key.getBytes(), "DES");

        try {
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(Cipher.DECRYPT_MODE,desKey);
            try{
              byte[] decBytearray = desCipher.doFinal(bytearray);
              String decryptedString = String.valueOf(Hex.encodeHex(decBytearray));


              return decryptedString;
            }
            catch(IllegalBlockSizeException e){
              return "";
            }
            catch(BadPaddingException e){

              return "";
            }
        }
        catch(InvalidKeyException e){
          e.printStackTrace();
        }
        return "";
    }


    /**
     * Parses the trimmed input as hex and maps 0x00 to 0x1F onto five flags, where index k is bit
     * k. This matches the parameter order of getVerificationCode: payroll 0x01, ATP in 0x02, ATP
     * out 0x04, MPF 0x08, bene advice 0x10. Example "15" = 0x15 = binary 10101 gives
     * {true,false,true,false,true}. Any other value returns null, and non-hex input throws
     * NumberFormatException.
     */
    public static boolean[] reverseHex(String inHex){
      int value = Integer.parseInt(inHex.trim(),16);
      System.out.println("int: "+value);
      if(value == 0x0){
        return new boolean[]{false,false,false,false,false};
      }
      else if(value == 0x01){
        return new boolean[]{true,false,false,false,false};          
      }
      else if(value == 0x02){
        return new boolean[]{false,true,false,false,false};
      }
      else if(value == 0x03){
        return new boolean[]{true,true,false,false,false};          
      }
      else if(value == 0x04){
        return new boolean[]{false,false,true,false,false};          
      }
      else if(value == 0x05){
        return new boolean[]{true,false,true,false,false};          
      }
      else if(value == 0x06){
        return new boolean[]{false,true,true,false,false};          
      }
      else if(value == 0x07){
        return new boolean[]{true,true,true,false,false};          
      }
      else if(value == 0x08){
        return new boolean[]{false,false,false,true,false};          
      }
      else if(value == 0x09){
        return new boolean[]{true,false,false,true,false};          
      }
      else if(value == 0x0A){
        return new boolean[]{false,true,false,true,false};          
      }
      else if(value == 0x0B){
        return new boolean[]{true,true,false,true,false};          
      }
      else if(value == 0x0C){
        return new boolean[]{false,false,true,true,false};          
      }
      else if(value == 0x0D){
        return new boolean[]{true,false,true,true,false};          
      }
      else if(value == 0x0E){
        return new boolean[]{false,true,true,true,false};          
      }
      else if(value == 0x0F){
        return new boolean[]{true,true,true,true,false};          
      }
      else if(value == 0x10){
        return new boolean[]{false,false,false,false,true};          
      }
      else if(value == 0x11){
        return new boolean[]{true,false,false,false,true};          
      }
      else if(value == 0x12){
        return new boolean[]{false,true,false,false,true};          
      }
      else if(value == 0x13){
        return new boolean[]{true,true,false,false,true};          
      }
      else if(value == 0x14){
        return new boolean[]{false,false,true,false,true};          
      }
      else if(value == 0x15){
        return new boolean[]{true,false,true,false,true};          
      }
      else if(value == 0x16){
        return new boolean[]{false,true,true,false,true};          
      }
      else if(value == 0x17){
        return new boolean[]{true,true,true,false,true};          
      }
      else if(value == 0x18){
        return new boolean[]{false,false,false,true,true};          
      }
      else if(value == 0x19){
        return new boolean[]{true,false,false,true,true};          
      }
      else if(value == 0x1A){
        return new boolean[]{false,true,false,true,true};          
      }
      else if(value == 0x1B){
        return new boolean[]{true,true,false,true,true};          
      }
      else if(value == 0x1C){
        return new boolean[]{false,false,true,true,true};          
      }
      else if(value == 0x1D){
        return new boolean[]{true,false,true,true,true};          
      }
      else if(value == 0x1E){
        return new boolean[]{false,true,true,true,true};          
      }
      else if(value == 0x1F){
        return new boolean[]{true,true,true,true,true};          
      }
      return null;
    }


    /**
     * True only when the company row exists and its BENE_ADVICE column reads as true; a missing
     * row or any exception gives false. The finally block hands all three resources to
     * CommonFunction.CloseConnection on every path, including the early returns.
     */
    public static boolean isBeneAdv(int companyId) {
        Connection conn = null;
        PreparedStatement preStat = null;
        ResultSet rs = null;
        try {
            conn = DBAccess.connect("");
            String sql = "select BENE_ADVICE from COMPANY_INFO where COMPANY_ID = ?";

            preStat = conn.prepareStatement(sql);
            preStat.setInt(1,companyId);

            rs = preStat.executeQuery();
            if (rs.next()) {
                if (rs.getBoolean("BENE_ADVICE")) {
                    return true;
                }
                else {
                    return false;
                }
            }
        }
        catch(Exception ex){
          ex.printStackTrace();
        }
        finally {
            CommonFunction.CloseConnection(conn, preStat, rs);
            rs = null;
            preStat = null;
            conn = null;
        }

        return false;
    }

    /**
     * Same pattern as isBeneAdv but reads PAYMENT_TYPE as a boolean; a missing row or any error
     * gives false.
     */
    public static boolean isPaymentType(int companyId) {
            Connection conn = null;
            PreparedStatement preStat = null;
            ResultSet rs = null;
            try {
                conn = DBAccess.connect("");
                String sql = "select PAYMENT_TYPE from COMPANY_INFO where COMPANY_ID = ?";

                preStat = conn.prepareStatement(sql);
                preStat.setInt(1,companyId);

                rs = preStat.executeQuery();
                if (rs.next()) {
                    if (rs.getBoolean("PAYMENT_TYPE")) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
            }
            catch(Exception ex){
              ex.printStackTrace();
            }
            finally {
                CommonFunction.CloseConnection(conn, preStat, rs);
                rs = null;
                preStat = null;
                conn = null;
            }

            return false;
        }

    /**
     * Prepends paddingStr until the length reaches inlength; input already that long is returned
     * unchanged, never cut, and null counts as empty. With a multi-character pad the result can
     * overshoot: lPad("7", 4, "00") goes "7" to "007" to "00007". paddingStr must be non-empty,
     * because the loop only ends when the length grows.
     */
    public static String lPad(String inStr, int inlength,
                              String paddingStr) {
        String tmpResult = inStr;
        if (inStr == null) {
            tmpResult = "";
        }
        else if (inStr.length() >= inlength) {
            return inStr;
        }
        while (tmpResult.length() < inlength) {
            tmpResult = paddingStr + tmpResult;
        }
        return tmpResult;
    }

    /**
     * Mirror of lPad that appends instead. It never truncates, so a value longer than its width
     * keeps its full length.
     */
    public static String rPad(String inStr, int inlength,
                              String paddingStr) {
        String tmpResult = inStr;
        if (inStr == null) {
            tmpResult = "";
        }
        else if (inStr.length() >= inlength) {
            return inStr;
        }
        while (tmpResult.length() < inlength) {
            tmpResult = tmpResult + paddingStr;
        }
        return tmpResult;
    }

    /**
     * Width of a bank-file field's text: a Chinese character (above U+00FF) takes chineseWidth
     * positions, any other character one.
     */
    private static int chineseLength(String inStr, int chineseWidth) {
        int width = 0;
        for (int i = 0; i < inStr.length(); i++) {
            // Example with chineseWidth 3: "ab中" counts 1 + 1 + 3 = 5.
            width += (inStr.charAt(i) > 0xFF) ? chineseWidth : 1;
        }
        return width;
    }

    /**
     * rPad for text that may hold Chinese: the length is counted as chineseLength.
     */
    public static String rChinesePad(String inStr, int inlength,
                                     String paddingStr, int chineseWidth) {
        String tmpResult = inStr;
        if (inStr == null) {
            tmpResult = "";
        }
        // There is no early return as in rPad, but the loop simply does not run when the text is
        // already wide enough. Example: rChinesePad("中", 5, " ", 3) goes from width 3 to "中 " (4)
        // to "中  " (5).
        while (chineseLength(tmpResult, chineseWidth) < inlength) {
            tmpResult = tmpResult + paddingStr;
        }
        return tmpResult;
    }

    /**
     * Fits a fixed-width field read from a bank file to its own width when a Chinese character
     * takes chineseWidth positions (3 as in UTF-8): characters are cut from the end until it fits,
     * and with withPadding the cut text is padded with blanks back to that width.
     */
    public static String ChineseStringAdoptor(String inStr, boolean withPadding, int chineseWidth) {
        if (inStr == null) {
            return "";
        }
        String tmpResult = inStr;
        // The target width is the field's character count as read. Example with width 3: "中文ab"
        // has 4 characters but width 8; it is cut to "中文a" (7), then "中文" (6), then "中" (3). With
        // padding it becomes "中 ", width 4.
        while (chineseLength(tmpResult, chineseWidth) > inStr.length()) {
            tmpResult = tmpResult.substring(0, tmpResult.length() - 1);
        }
        return withPadding ? rChinesePad(tmpResult, inStr.length(), " ", chineseWidth) : tmpResult;
    }

    /**
     * Requires exactly three characters after trimming before delegating, so null and other
     * lengths return false and the substring in isBOCAccountNo cannot fail here.
     */
    public boolean isBOCBankByBankCode(String inBankCode) {
        if (inBankCode == null || inBankCode.trim().length() != 3) {
            return false;
        }
        return isBOCAccountNo(inBankCode);
    }

    /**
     * True when SCHEME holds at least one row whose SCHEME_NO is 'Dummy MPF'; any exception gives
     * false. The finally block closes each resource in its own try, so one that was never opened,
     * or one whose close fails, does not stop the others.
     */
    public static boolean isBOCMPF() {
        Connection conn = null;
        PreparedStatement preStat1 = null;
        PreparedStatement preStat2 = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;

        try {
            conn = DBAccess.connect("");
            String sql1 =
                    "select count(*) from SCHEME where SCHEME_NO = 'Dummy MPF' ";
            preStat1 = conn.prepareStatement(sql1);

            rs1 = preStat1.executeQuery();

            String sql2 = "select count(*) from SCHEME ";
            preStat2 = conn.prepareStatement(sql2);

            rs2 = preStat2.executeQuery();


            int dummy = 0;
            int total = 0;
            if (rs1.next()) {
                dummy = rs1.getInt(1);
            }
            if (rs2.next()) {
                total = rs2.getInt(1);
            }
            if (dummy > 0) {
                return true;
            }
            else {
                return false;
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        finally {
           
                try {
                    rs1.close();
                } catch (Exception ignore) {
                }
                try {
                    rs2.close();
                } catch (Exception ignore) {
                }
                try {
                    preStat1.close();
                } catch (Exception ignore) {
                }
                try {
                    preStat2.close();
                } catch (Exception ignore) {
                }
                try {
                    conn.close();
                } catch (Exception ignore) {
                }
            
            
        }
    }

    /**
     * True only when the company's MPF_SCHEME_NO is 'Dummy MPF'; no matching row or any error
     * gives false.
     */
    public static boolean isBOCMPFCompany(int companyId) {
        Connection conn = null;
        PreparedStatement preStat = null;
        ResultSet rs = null;

        try {
            conn = DBAccess.connect("");
            String sql =
                    "select count(*) from COMPANY_INFO where MPF_SCHEME_NO = 'Dummy MPF' and COMPANY_ID = ? ";
            preStat = conn.prepareStatement(sql);
            preStat.setInt(1, companyId);

            rs = preStat.executeQuery();

            if (rs.next()) {
                if (rs.getInt(1) > 0) {
                    return true;
                }
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {

            try {
                rs.close();
            } catch (Exception ignore) {
            }
            try {
                preStat.close();
            } catch (Exception ignore) {
            }
            try {
                conn.close();
            } catch (Exception ignore) {
            }

        }

        return false;
    }

    /**
     * Reads the IgnoreDateCheck key of the Checking section in PNA.INI, which is resolved against
     * the working directory. Only the exact value "Y" returns true; a missing file, section or key
     * gives false, because "Y".equals also covers null.
     */
    public static boolean passValidation() {
        try {
            IniEditor users = new IniEditor();
            users.load("PNA.INI");
            String passValidate = users.get("Checking","IgnoreDateCheck");

            System.out.println("passValidation: "+passValidate);
            if("Y".equals(passValidate)){
              return true;
            }
            else{
              return false;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Writes one fixed-width detail line for every row of TMP_PAYROLL_FILE, which the query reads
     * without any company filter. It then builds a header from the company's bank account and the
     * line totals, and writes both through writeTmpFile. Returns false on any exception, including
     * a write failure, and true otherwise.
     */
    public boolean generatePayrollFile(int companyId, String paymentType,
                                       Date valueDate) {
        Connection conn = null;
        PreparedStatement preStatComp = null;
        ResultSet rsComp = null;

        PreparedStatement preStat = null;
        ResultSet rs = null;

        String tmpHeaderStr = "";
        String tmpStr = "";
        int totalQty = 0;
        double totalAmt = 0;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", new Locale("en", "US"));

        try {
            conn = DBAccess.connect("");
            String companyAccountNo = "";
            String companyAccountName = "";
            String currency = "";
            String companyInfoSql = "Select * from COMPANY_INFO where COMPANY_ID = ?";
            preStatComp = conn.prepareStatement(companyInfoSql);
            preStatComp.setInt(1, companyId);
            rsComp = preStatComp.executeQuery();
            // With no company row, the account number, name and currency stay "" and are padded to
            // blanks.
            if (rsComp.next()) {
                companyAccountNo = rsComp.getString("BANK_AC_NO");
                companyAccountName = rsComp.getString("BANK_AC_NAME");
                currency = rsComp.getString("CURRENCY_CODE");
            }

            String sql = "select * from TMP_PAYROLL_FILE";

            preStat = conn.prepareStatement(sql);
            rs = preStat.executeQuery();
            while (rs.next()) {
                tmpStr += rPad(companyAccountNo, 14, " ");
                tmpStr += rPad(companyAccountName, 20, " ");
                // Only "COLLECTION" gives DR; any other payment type, null included, gives CR.
                if ("COLLECTION".equals(paymentType)) {
                    tmpStr += "DR";
                }
                else {
                    tmpStr += "CR";
                }

                tmpStr += rPad(rs.getString("ACCOUNTNO"), 15, " ");
                tmpStr += rPad(rs.getString("ACCOUNTNAME"), 20, " ");

                double tmpAmount = rs.getDouble("AMOUNT");
                
                // The amount is written in cents, rounded by DecimalFormat's default half-even
                // mode and zero-padded to 9 digits: 1234.5 gives 123450, written "000123450".
                // Amounts of 10,000,000.00 and above produce more than 9 digits, because lPad
                // never cuts.
                tmpStr += lPad(new DecimalFormat("0").format(tmpAmount * 100),9,"0");

                totalAmt += tmpAmount;

                tmpStr += rPad(rs.getString("REFERENCE"), 18, " ");

                tmpStr += rPad(rs.getString("PARTICULAR"), 6, " ");

                // 58 trailing blanks. When no field overflows, a detail line is
                // 14+20+2+15+20+9+18+6+50+8 = 162 characters plus CRLF.
                tmpStr += rPad("", 50, " ");
                tmpStr += rPad("", 8, " ");
                tmpStr += "\r\n";
                totalQty++;
            }

            // The header is built after the loop because it needs totalQty and totalAmt. Its
            // layout is account 14, name 20, date yyyyMMdd 8, count 5, total 9 and currency 3,
            // making 59 characters. The total is rounded once from the summed amounts, not summed
            // from each line's rounded cents.
            tmpHeaderStr += rPad(companyAccountNo, 14, " ");
            tmpHeaderStr += rPad(companyAccountName, 20, " ");
            tmpHeaderStr += dateFormatter.format(valueDate);
            tmpHeaderStr += lPad(totalQty + "",5,"0");
            tmpHeaderStr += lPad(new DecimalFormat("0").format(totalAmt * 100),9,"0");
            tmpHeaderStr += rPad(currency, 3, " ");


            // The header is followed by the platform line separator from newLine, while detail
            // lines end in explicit CRLF.
            writeTmpFile(tmpHeaderStr, tmpStr);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        finally {
            // Each resource is closed separately and errors are ignored, so resources never opened
            // (still null) do not stop the others from closing.
            try {
                rsComp.close();
            } catch (Exception ignore) {
            }
            try {
                preStatComp.close();
            } catch (Exception ignore) {
            }

            try {
                rs.close();
            } catch (Exception ignore) {
            }
            try {
                preStat.close();
            } catch (Exception ignore) {
            }
            try {
                conn.close();
            } catch (Exception ignore) {
            }

        }

        return true;
    }

    /**
     * Relative path, resolved against the working directory. The Temp directory must already
     * exist, since FileWriter does not create directories; each run overwrites the file.
     */
    private String tmpFile = "Temp/Buffered.txt";

    /**
     * Replaces the file's contents with the header, a line break and the body. Failures are
     * rethrown as RuntimeException so generatePayrollFile's catch returns false.
     */
    private void writeTmpFile(String headerString, String content) {
        BufferedWriter bw = null;
        FileWriter writer = null;

        try {
            writer = new FileWriter(tmpFile);
            bw = new BufferedWriter(writer);
            bw.write(headerString);
            bw.newLine();
            bw.write(content);

            bw.flush();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
        finally {
            try {
                writer.close();
            } catch (Exception ignore) {
            }
            try {
                bw.close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Compares today at midnight with PKIEncryption.getExpiryDate(). It returns 2 once the expiry
     * has passed, 1 within the last calendar month before it, 0 earlier, and -1 on any exception.
     */
    public static int checkVersionDate() {
        try {
            Date current = new Date();

            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(current);
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.MILLISECOND, 0);

            Date maxDate = PKIEncryption.getExpiryDate();

            // Because the current time is cut to midnight, an expiry stored at midnight of a day
            // is not yet passed on that same day, which returns 1.
            if(currentDate.getTime().after(maxDate)){
              return 2;
             
            }
            else{
              Calendar c1 = Calendar.getInstance();
              c1.setTime(maxDate);
              // Calendar.add clamps the day of month, so one month before a 31st falls on the last
              // day of a shorter month.
              c1.add(Calendar.MONTH,-1);

              Date secMaxDate = c1.getTime();
            
              if(currentDate.getTime().after(secMaxDate)){
                return 1;
              }
              else{
                return 0;
              }            
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }


    /**
     * Encodes "account,dd/MM/yyyy date,amount,count,checksum" as a 150x150 QR code in temp\qr.png
     * under the working directory. The amount always has two decimals and no grouping, so 1234.5
     * gives "1234.50". Errors are printed, not thrown, so callers cannot tell whether the image
     * was written.
     */
    public static void generateQRCode(String accNo, Date valueDate,
                                      double totalAmt, int totalQty, String checksum) {
        System.out.println("ASDAD");
        String text = "";
        DecimalFormat df1 = new DecimalFormat("#####0.00");
        DecimalFormat df2 = new DecimalFormat("#####0");
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        text = accNo + "," + sdf.format(valueDate) + "," + df1.format(totalAmt) +
               "," + df2.format(totalQty) + "," + checksum;
        System.out.println("text: " + text);
        QRCodeWriter qrWriter = new QRCodeWriter();
        int width = 150;
        int height = 150;
        try {
            String currentDir = System.getProperty("user.dir");
            File file = new File(currentDir + "\\temp\\qr.png");

            MatrixToImageWriter.writeToFile(qrWriter.encode(text,
                    BarcodeFormat.QR_CODE, width, height), "PNG", file);


        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Returns hex characters 8 to 23 of the file's SHA-256 digest, 16 of its 64 lowercase
      * characters. The stream is closed even when hashing fails, and a missing file throws
      * FileNotFoundException to the caller.
      */
     public static String hashFileContent(String fileName) throws Exception {
         System.out.println("hashFileContent fileName: "+fileName);
         String sha256hex;
         FileInputStream fis = new FileInputStream(new File(fileName));
         try {
             sha256hex = DigestUtils.sha256Hex(fis);
         } finally {
             fis.close();
         }
         System.out.println(sha256hex);

         return sha256hex.substring(8,24);
     }


      /**
       * Manual check: prints the hash and verification code for a sample account with all flags
       * set, tests a bank code against bankCode.txt and prints a Calendar.before comparison.
       */
      public static void main(String args[]) throws Exception {
        String tmpAccount = "01287512345676";
        String acHash = BOCUtil.getAcNoHash(tmpAccount);
        System.out.println("Hash Code of a/c no.        : "+acHash);

        String s  = BOCUtil.getVerificationCode(tmpAccount, true, true, true,true, true);
        System.out.println("Verification Code           : "+s);

        BOCUtil bocUtil = new BOCUtil();
        System.out.println("isValidBankCode: "+bocUtil.isValidBankCode("0083234234"));


        SimpleDateFormat input_str = new SimpleDateFormat("dd/MM/yyyy");

        String tmpDate = "30/11/2000";
        Date xdate = input_str.parse(tmpDate);

        Date compareDate =  input_str.parse("01/12/2000");

        Calendar cal = Calendar.getInstance();
        cal.setTime(xdate);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(compareDate);

        System.out.println("Xx: "+cal.before(cal2));
      }

      /**
       * Strips hyphens and trims, then reads characters 6 and 7 (0-based) as a two-digit number.
       * 00 and 10 to 19 give HKD, 08 USD, 06 CNY, 90, 92 and 93 FOR, and anything else "". Example
       * "01287512345676" gives "12", so HKD. Input shorter than 8 characters, or non-digits there,
       * throws.
       */
      private static String getCurrencyByAccountNo(String accountNo){
       System.out.println("======================== getCurrencyByAccountNo ========================");
       String tmpAccountNo = accountNo.replaceAll("-","").trim();
      
       String digitCheck = tmpAccountNo.substring(6,8);
       System.out.println("digitCheck: "+digitCheck);
       int intDigitCheckDigit = Integer.parseInt(digitCheck);
       
        if(intDigitCheckDigit==0||(intDigitCheckDigit>=10&&intDigitCheckDigit<=19)){
           return "HKD";
        }
        else if(intDigitCheckDigit==8){
          return "USD";
        }
        else if(intDigitCheckDigit==6){
          return "CNY";
        }
        else if(intDigitCheckDigit==90||intDigitCheckDigit==92||intDigitCheckDigit==93){
          return "FOR";
        }
        else{
          return "";
        }
      }

      /**
       * Compares the currency implied by the account number with the company's CURRENCY_CODE. An
       * unrecognised account currency, or a company currency of "" (which includes no company
       * row), is accepted. An HKD company accepts only HKD accounts; any other company accepts FOR
       * accounts or an exact match. Example: a USD company with digits 06 (CNY) is rejected, but
       * with 90 (FOR) accepted. getCurrencyByAccountNo runs outside the try, so its exceptions
       * reach the caller.
       */
      public static boolean checkAccountCurrencySame(JInternalFrame frame, int companyId, String accountNo, boolean withMessage){
        String currency = getCurrencyByAccountNo(accountNo);

        String companyCurrency = "";
        Connection conn = null;
        PreparedStatement preStat = null;
        ResultSet rs = null;

        try {
            conn = DBAccess.connect("");
            String sql = "select * from COMPANY_INFO where company_id = ? ";
            preStat = conn.prepareStatement(sql);
            preStat.setInt(1, companyId);

            rs = preStat.executeQuery();
            if (rs.next()) {
                companyCurrency = rs.getString("CURRENCY_CODE");
            }
        }
        catch (Exception ex) {
            // A database error returns false without showing the mismatch dialog, even when
            // withMessage is set.
            ex.printStackTrace();
            return false;
        }
        finally {

                try {
                    rs.close();
                } catch (Exception ignore) {
                }
                try {
                    preStat.close();
                } catch (Exception ignore) {
                }
                try {
                    conn.close();
                } catch (Exception ignore) {
                }

        }

        System.out.println("currency vs companyCurrency: "+currency+" vs "+companyCurrency);
        if("".equals(currency)||"".equals(companyCurrency)){
          return true;
        }

        
        if("HKD".equals(companyCurrency)){
          if("HKD".equals(currency)){
            return true;
          }
          else{
            if(withMessage) {
              JAslMessagePane.showMessageDialog(frame,
                  (WorkingEnvironment.getResouceString("UNMATCH_ACCOUNT_CURRENCY")));
            }
            return false;
          }
        }
        else{
          if("FOR".equals(currency)){            
            return true;
          }
          else if(companyCurrency.equals(currency)){
            return true;
          }
          else{
            if(withMessage){
              JAslMessagePane.showMessageDialog(frame,
                  (WorkingEnvironment.getResouceString("UNMATCH_ACCOUNT_CURRENCY")));
            }
            return false;
          }
        }        
      }

      /**
       * Loads every line of bankCode.txt from the working directory and checks that the first
       * three characters of the trimmed input equal one whole line. Lines are not trimmed, so
       * trailing spaces in the file prevent a match. A missing file, or input shorter than three
       * characters, ends in the catch and returns false.
       */
      public boolean isValidBankCode(String inBankAccount){
        try {
          FileReader fileReader = new FileReader(System.getProperty("user.dir") + File.separator + "bankCode.txt");
          BufferedReader br = new BufferedReader(fileReader);
          Vector bankCodeList = new Vector();
          try {
            for(String tmp=br.readLine();tmp != null;tmp=br.readLine()){
              bankCodeList.add(tmp);
            }
          } finally {
            br.close();
          }
          System.out.println("bankCodeList.size(): "+bankCodeList.size());

          inBankAccount = inBankAccount.trim();
          String prefix = inBankAccount.substring(0,3);
          System.out.println("prefix: "+prefix);

          if(!bankCodeList.contains(prefix)){
            return false;
          }

          return true;
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        return false;
      }

    private void jbInit() throws Exception {
    }


}
