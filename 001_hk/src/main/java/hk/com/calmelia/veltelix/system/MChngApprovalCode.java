/*
 * Checks a change-of-approval-code form and stores the new code encrypted in SYSTEM_TABLE.
 * ChgPwdValidate returns 1 when the new code passes its checks and the old code matches the stored
 * APPROVAL_CODE parameter; otherwise it shows a dialog and returns a negative code. UpdatePwd
 * writes the new code without checking it.
 */
package hk.com.calmelia.veltelix.system;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.EncryptionUtil;
import hk.com.calmelia.veltelix.util.SystemParameterUtil;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JDialog;

/**
 * MChngApprovalCode.java<br>
 * Manager for changing the approval code
 * 
 */
public class MChngApprovalCode {
	Connection conn = null;
    public MChngApprovalCode() {
    }
    /**
     * Update the approval code
     * @param strPassword password
     * @return The successfulness
     */
    public int UpdatePwd(String strPassword) {
        // Only the APPROVAL_CODE row is changed; if that row is absent, zero rows update and the
        // method still returns 1.
        String sql = "update SYSTEM_TABLE set PARAM_VALUE = ? where PARAM_NAME = 'APPROVAL_CODE' ";
        Connection myConn = DBAccess.connect("");
        PreparedStatement prepstmt = null;

        try {
            EncryptionUtil encryptionUtil = new EncryptionUtil();
            System.out.println("DB executeUpdate:" + sql);
            prepstmt = myConn.prepareStatement(sql);
            // The stored value is the encrypted form, which is what ChgPwdValidate compares
            // against.
            prepstmt.setString(1, encryptionUtil.encrypt(strPassword));
            prepstmt.executeUpdate();
            myConn.commit();
            prepstmt.close();
        }

        catch (Exception ex) {
            ex.printStackTrace();
            String message = "MChangeLang.updateSystemTable() " + ex.toString();
            JAslMessagePane.showMessageDialog(null, message);

            // Any failure, including encryption or the commit, ends here with -1 after the
            // exception text is shown.
            return -1;
        }
		finally {
			// Runs on both paths, so the connection and statement are released even after an
			// exception.
			CommonFunction.CloseConnection(myConn, prepstmt, null);
			prepstmt = null;
			conn = null;
		}
        return 1;
    }
/**
 * validate the change password form
 * @param strPwdOld Old password
 * @param strPwd Password
 * @param strConfirmPwd Confirm password
 * @param dlg the dialog
 * @return validate result
 */
    public int ChgPwdValidate(String strPwdOld, String strPwd, String strConfirmPwd,
			JDialog dlg) {
    	 String strTemp;
         int type; 
         String message;
             // strPwd must not be null, or this call throws before any dialog is shown.
             int length = strPwd.length();
             if(0 == length){
            type = 1;
            strTemp = WorkingEnvironment.getResouceString("MChgPwd_Info_PassWordNullStr");
            message = strTemp;
            JAslMessagePane.showMessageDialog(dlg, message);
            return -1;
             }

	// A five-character code such as "abc12" ends here with -2.
	if(strPwd.length()<6&&(!strPwd.equals(""))){
		 type = 1;
         strTemp = WorkingEnvironment.getResouceString("MChgPwd_Info_02");
         message = strTemp;
         JAslMessagePane.showMessageDialog(dlg, message);
         return -2;
		}
        // The comparison is exact and case-sensitive.
        if (!strPwd.equals(strConfirmPwd)) {


            strTemp = WorkingEnvironment.getResouceString("MChgPwd_Info_01");
            message = strTemp;
            type = 1;
            JAslMessagePane.showMessageDialog(dlg, message);
            return -3;
        } else {
            try {
                EncryptionUtil encryptionUtil = new EncryptionUtil();
                // Old codes are checked by comparing ciphertexts, which relies on encrypt
                // producing the same output for the same input as in UpdatePwd.
                String encryptedApprovalCode =  encryptionUtil.encrypt(strPwdOld);
                SystemParameterUtil systemParaUtil  = new SystemParameterUtil();
                String systemPara = systemParaUtil.getSystemParameterStr("APPROVAL_CODE");
                if(encryptedApprovalCode.equals(systemPara)){
                    return 1;

                }else{
                    strTemp = WorkingEnvironment.getResouceString("MChgApprovalCode_04");
                    message = strTemp;
                    JAslMessagePane.showMessageDialog(dlg, message);
                    return -4;
                }
            }catch(Exception ex){
                ex.printStackTrace();
                // An exception also yields -4 but shows no dialog, so callers cannot tell it from
                // a wrong old code.
                return -4;
            }
        }


    }
}
