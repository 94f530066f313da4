/*
 * Interactive form of the rule import. main checks that the only argument is -mpri, then prompts
 * through InputPara for the encrypted file name, the decryption password and the database
 * credentials. It decrypts the file into tmp.t with wait01 using the typed password, then loads
 * tmp.t into RI_DEFINE_MPLAN through RICRFileAccess and RICRUpdate. The steps must run in this
 * order because each relies on fields or the file set by the one before.
 */
package hk.com.calmelia.veltelix;

import hk.com.calmelia.veltelix.mpri.RICRFileAccess;
import hk.com.calmelia.veltelix.mpri.RICRUpdate;
import hk.com.calmelia.veltelix.sys.InputPara;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能：加密文件解密成tmp.t临时文件，解密文件的内容存进数据库
 */
public class RIMaintenance {

  String encryptedFile = "";
  String encryptPasswd = "";
  String databaseUsername = "";
  String databasePasswd = "";
  final String TMP_FILE="tmp.t";

  /**
   * Any exception from input, decryption or saving is reported here, and the program then ends
   * with a non-zero status.
   */
  public static void main(String[] args) {
    RIMaintenance spm = new RIMaintenance();
    spm.checkPara(args);
    try {
      spm.inputParameters();
      spm.excuteDecrypt();
      spm.saveToDatabase();
    }catch(Exception e){
      System.out.println(e.getMessage() != null ? e.getMessage() : e.toString());
      System.exit(1);
    }
  }

  /**
   * 判断参数
   *
   * @param para
   */
  private void checkPara(String[] para) {
    // A wrong argument count or flag ends the program with status 0 before any prompt is shown.
    if (para.length < 1) {
      System.out.println("lack parameters");
      System.out.println(para.length);
      System.exit(0);
    }
    if (para.length > 1) {
      System.out.println("more parameters");
      System.out.println(para.length);
      System.exit(0);
    }
    if (!para[0].equals("-mpri")) {
      System.out.println("parameters error");
      System.exit(0);
    }
  }

  /**
   * 输入参数
   * @throws Exception
   */
  private void inputParameters() throws
      Exception {
    encryptedFile = (new InputPara()).getOrdinary("input file name");
    // The file name is checked before any password is asked, so a wrong name stops the run at
    // once.
    if(!(new File(encryptedFile)).exists())
      throw new Exception("file not found");
    encryptPasswd = (new InputPara()).getPassword(
        "input decrypdecryptt password");
    databaseUsername = (new InputPara()).getOrdinary(
        "input database user name");
    databasePasswd = (new InputPara()).getPassword(
        "input database user password");
  }

  /**
   * 执行解密
   * @throws Exception
   */
  private void excuteDecrypt()
      throws Exception {
    String[] cmd = {"wait01", encryptedFile, TMP_FILE, encryptPasswd,
        "decrypt"};
    // Removing an old tmp.t first makes the later existence check meaningful; the command's exit
    // code is not examined.
    if(new File(TMP_FILE).exists())
    	new File(TMP_FILE).delete();
    Process p = Runtime.getRuntime().exec(cmd);
    p.waitFor();
    
    if(!new File(TMP_FILE).exists()) throw new Exception("file not decrypted");
  }

  /**
   * 保存到数据库
   * @throws Exception
   */
  private void saveToDatabase() throws
      Exception {

    RICRFileAccess fileAccess = new RICRFileAccess();
    RICRUpdate updater = new RICRUpdate();
    ArrayList listUpdateInfo = fileAccess.getUpdateInfo(TMP_FILE);
    int result = updater.update_RI_DEFINE_MPLAN(listUpdateInfo);
    // Any result other than a positive count prints fail, including 0 for an empty file and -1 for
    // a database error. The program still ends normally, since -1 is returned rather than thrown.
    if (result > 0) {
      System.out.println("success");
    }
    else {
      System.out.println("fail");
    }
  }
}
