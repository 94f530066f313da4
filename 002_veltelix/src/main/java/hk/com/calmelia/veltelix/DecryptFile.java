/*
 * Decrypts a file into mpri.txt in the working directory by running the external wait01 command in
 * decrypt mode. The constructor checks that the input exists and then runs the command. Results
 * are only printed, never returned or thrown to the caller.
 */
package hk.com.calmelia.veltelix;

import java.io.File;

/**
 * 功能：该类将对输入的文件进行解密，然后写入指定的文件中
 */
public class DecryptFile {

    public static final String DF_PATH="mpri.txt"; //will be at working directory

    public DecryptFile(String encryptedFile) {
        if (!(new File(encryptedFile)).exists()) {
            System.out.println("Data file " + encryptedFile + " not found.");
            return;
        }
        executeDecrypt(encryptedFile, DF_PATH);
    }


    /**
     * 根据参数，进行对密文的解密
     * 将密文解密成本地文件
     * @param encryptedFile 需要被解密的文件
     * @param destFile 解密后存放的文件
     */
    private void executeDecrypt(String encryptedFile, String destFile)
    {
      try {
        String[] cmd = {"wait01", encryptedFile, destFile, "12345", "decrypt"};
        Process p = Runtime.getRuntime().exec(cmd);
        // This blocks until wait01 ends. Any non-zero exit code counts as failure, and the output
        // file is not checked.
        if (p.waitFor() != 0) {
          System.out.println("decrypt fail");
          return;
        }
       System.out.println("decrypt success");
      }catch (Exception ex) {
          System.out.println("Some unknown error occur while decrypting");
          System.out.println("decrypt fail");
          return;
      }
    }

    public static void main(String[] args) {}
}
