/*
 * Encrypts a source file into mpri.dat in the working directory by running the external wait01
 * command in encrypt mode. The constructor first requires the database file at DBAccess.DB_PATH
 * and the source file to exist; if either is missing it prints a message and stops.
 */
package hk.com.calmelia.veltelix;

import hk.com.calmelia.veltelix.sys.DBAccess;

import java.io.File;

/**
 * 功能：该类对输入的源文件进行加密，然后写到.dat文件里去
 */

public class EncryptSourceFile {

    public static final String DF_PATH="mpri.dat"; //will be at working directory

    public EncryptSourceFile(String sourceFile) {
        if (!(new File(DBAccess.DB_PATH)).exists()) {
            System.out.println("Database file not fount.");
            System.out.println("The file should be at current program install path.");
            return;
        }
        if (!(new File(sourceFile)).exists()) {
            System.out.println("Data file " + sourceFile + " not found.");
            return;
        }
        excuteEncrypt(sourceFile, DF_PATH);
    }

    /**
     * 根据参数,对明文进行加密
     * @param sourceFile 需要被加密的文件
     * @param encryptedFile 加密后存放的文件
     */

    private void excuteEncrypt(String sourceFile,String encryptedFile)
    {

      try {
          String[] cmd = {"wait01", sourceFile, encryptedFile, "12345", "encrypt"};
          Process p = Runtime.getRuntime().exec(cmd);
          // Success needs both a zero exit code from wait01 and the output file on disk, so a
          // command that exits cleanly without writing mpri.dat still reports failure.
          if (p.waitFor() != 0 || !(new File(encryptedFile)).exists()) {
              System.out.println("encrypt fail");
              return;
          }
          System.out.println("encrypt success");
          return;
      }catch (Exception ex) {
          System.out.println("Some unknown error.");
          System.out.println("encrypt fail");
          return;
      }
    }



    public static void main(String[] args) {
    }
}
