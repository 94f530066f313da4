/*
 * Copies a file byte by byte and reports whether the copy has the source's length; MAutoBackup
 * uses it both to make backups and to write a compacted file back. The three-argument overload
 * only builds and prints a quoted command line and returns true without running anything.
 */
package hk.com.calmelia.veltelix.system;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class MBackUpDataBase {

    /*
     * @param Rdir : Source File
     * 
     * @param Tdir : Destination File
     */
   public boolean execute(String cmd, String Rdir, String Tdir) {

        boolean b1 = false;
        try {

            String sCommand = cmd + " " + '"' + Rdir + '"' + " " + '"' + Tdir + '"';
            System.out.println(sCommand);

            b1 = true;
        } catch (Exception e) {
            System.out.println(e);
        }
        return b1;
    }
    /**
     * Returns false on any exception while opening or copying; otherwise it returns true only when
     * the destination length equals the source length read before the copy started.
     */
    public boolean execute(String sourceName,String destinationName){
        System.out.println("sourceName: "+sourceName);
        System.out.println("destinationName: "+destinationName);
        File source=new File(sourceName);
        System.out.println("source size: "+source.length());
        long sourceFileSize=source.length();
        
        File dest=new File(destinationName);
        // mkdirs creates the destination path itself as a directory, along with its parents. The
        // empty directory is then deleted, as is any existing file there, so the parent folders
        // remain for the new file.
        dest.mkdirs();
        if(dest.exists()){
            dest.delete();
        }
        BufferedInputStream in=null;
        BufferedOutputStream out=null;
        
        try{
            in=new BufferedInputStream(new FileInputStream(source));
            out=new BufferedOutputStream(new FileOutputStream(dest));
            
            // A one-byte buffer means one read and one write call per byte, while the buffered
            // streams keep each call from reaching the disk.
            byte[] buffer = new byte[1];
            while( in.read(buffer) > 0 ) {
                out.write(buffer);
            }
            System.out.println("backup over");
            
            in.close();
            out.close();
            
        }catch(Exception exception){
            return false;
        }finally{
            try{ if(in!=null) in.close(); }catch(Exception e){}
            try{ if(out!=null) out.close(); }catch(Exception e){}
        }
        return dest.length()==sourceFileSize;
    }

}
