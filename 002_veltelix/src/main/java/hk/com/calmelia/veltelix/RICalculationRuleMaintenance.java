/*
 * Imports calculation rules from an encrypted file into the database. The constructor checks that
 * the database file and the input exist, then decrypts the input into the temporary file tmp.t
 * with the external wait01 command. It then reads tmp.t through RICRFileAccess and writes the rows
 * with RICRUpdate.update_RI_DEFINE_MPLAN. An exception from either step is printed, and tmp.t is
 * scheduled for deletion.
 */
package hk.com.calmelia.veltelix;

import hk.com.calmelia.veltelix.mpri.RICRFileAccess;
import hk.com.calmelia.veltelix.mpri.RICRUpdate;
import hk.com.calmelia.veltelix.sys.DBAccess;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能：加密文件解密成tmp.t临时文件，解密文件的内容存进数据库
 */

public class RICalculationRuleMaintenance {

	 final String TMP_FILE="tmp.t";

     public RICalculationRuleMaintenance(String encryptedFile){
        if(!(new File(DBAccess.DB_PATH)).exists()){
            System.out.println("Database file not fount.");
            System.out.println("The file should be at current program install path.");
            return;
        }
        try{
            if(!(new File(encryptedFile)).exists()){
                System.out.println("Data file "+encryptedFile+" not found.");
                return;
            }
            excuteDecrypt(encryptedFile);
            saveToDatabase();
        }catch(Exception ex){
            System.out.println("error: Could not find the file or " +ex.getMessage());
        }
        finally{
             // deleteOnExit defers removal until the JVM exits, so tmp.t remains on disk for the
             // rest of the run.
             File f=new File("."+File.separator+TMP_FILE);
             if(f.exists())
               f.deleteOnExit();
        }
     }

     /**
      * 根据参数，进行对密文的解密
      * 将密文解密成临时存放文件tmp.t(本目录)
      * @param encryptedFile 已加密的源文件名字
      * @throws Exception
      */

     private void excuteDecrypt(String encryptedFile)throws Exception{
       String[] cmd={"wait01",encryptedFile,TMP_FILE,"12345","decrypt"};
       File f=new File(TMP_FILE);
       // A leftover tmp.t from an earlier run is removed first, so the existence check after the
       // command shows that this run produced it; the exit code itself is ignored.
       if(f.exists()) f.delete();
       Process p = Runtime.getRuntime().exec(cmd);
       p.waitFor();
       if(!f.exists()) throw new Exception("file not decrypted");
     }

     /**
      * 操作临时文件tmp.t
     * 把tmp.t里的内容保存到数据库
     * @throws Exception
     */

     private void saveToDatabase()throws Exception{
        RICRFileAccess fileAccess=new RICRFileAccess();
        RICRUpdate updater=new RICRUpdate();
        ArrayList listUpdateInfo=fileAccess.getUpdateInfo(TMP_FILE);
        // The result is the update count of the last insert, 0 when the file held no records, or
        // -1 on a database error; it picks among the three messages.
        int result=updater.update_RI_DEFINE_MPLAN(listUpdateInfo);
        if(result>0)
          System.out.println("Success");
        else if(result==0)
          System.out.println("Fail. Maybe because there is no record in the data file.");
        else
          System.out.println("Fail.");
     }


    public static void main(String[] args) {
        System.out.println("####################");
        System.out.println((new File(".\\tmp.t")).delete());
    }
}
