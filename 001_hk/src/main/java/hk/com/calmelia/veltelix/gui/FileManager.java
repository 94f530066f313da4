/*
 * Runs external Windows executables to encrypt a file and write a checksum file, starts
 * decryption, reads a checksum back and moves files into a directory with a retry prompt. encrypt
 * runs its two processes strictly one after the other, while decrypt starts one and returns at
 * once. readChecksum consumes its input, deleting the file after reading. moveFile stores the last
 * prompt result in the shared static strFile_err, which getFile_err returns, so the value reflects
 * only the most recent moveFile call from any caller.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JButton;

public class FileManager {
	
	/**
	 * Holds moveFile's last confirm-dialog result as text, reset to "0" at each attempt, and null
	 * until moveFile first runs.
	 */
	static String strFile_err;
		
	static void encrypt(String sourceFile, String targetFile, String targetChecksumFile, String passwd) {
		
		String encrypt = "encrypt";
			
		try {
			
			// Passing an argument array keeps each path as a single argument even if it contains
			// spaces, and the log line below prints **** in place of the password.
			String[] encrypt_command = { "MASTOEXE.exe", "Wait01.exe", sourceFile, targetFile, passwd, encrypt };
			System.out.println("MASTOEXE.exe Wait01.exe " + sourceFile + " " + targetFile + " **** " + encrypt);
			Process p = Runtime.getRuntime().exec(encrypt_command);
			
			
			
	        try {
			    // Wait for the encrypt tool to finish before the checksum step starts.
			    p.waitFor();
		    }
            catch(Exception er) {
	            er.printStackTrace();
		    }
			
			String command = "MASTOEXE.exe hashdos.exe " + sourceFile + " " + targetChecksumFile;
			System.out.println(command);
			// The second tool gets the source file, not the encrypted target, plus the checksum
			// path; the command string built above is only logged, and this array is what runs.
			p = Runtime.getRuntime().exec(new String[] { "MASTOEXE.exe", "hashdos.exe", sourceFile, targetChecksumFile });
			
			
	        try {
			    p.waitFor();
		    }
            catch(Exception er) {
	            er.printStackTrace();
		    }
		    System.out.println("finish encryption");
			
		}
		
		catch (IOException ioe) {
		    // An IOException from either exec is printed and swallowed, so the caller sees a
		    // normal return either way.
		    ioe.printStackTrace();
		}
						
	}



	static void decrypt(String sourceFile, String targetFile, String passwd) {
			
		String decrypt = "decrypt";
			
		try {
			
			String[] decrypt_command = { "runWait01.exe", sourceFile, targetFile, passwd, decrypt };
			System.out.println("runWait01.exe " + sourceFile + " " + targetFile + " **** " + decrypt);
			// The process is started without waitFor, so the method returns and logs "finish
			// decryption" while the process may still be running.
			Runtime.getRuntime().exec(decrypt_command);
			System.out.println("finish decryption");
			
		}
      
		catch (IOException ioe) {
		    ioe.printStackTrace();
		}
					
    }// end decrypt



	/**
	 * Returns up to the first 10 bytes of the file decoded with the platform default charset, or
	 * an empty string if the file is missing or reading throws.
	 */
	static String readChecksum(File file) {
		
	    String checkSum = "";
		byte[] b = new byte[10];
			
		if (file.exists()) {
	
            try {
            	
            	try {
		            Thread.sleep(3000);
		        }
	            catch(Exception e) { e.printStackTrace(); }
            	
            	DataInputStream dis = new DataInputStream(
            	                      new BufferedInputStream( new FileInputStream(file), 128));
			    dis.read(b);
		        checkSum = new String(b);
		        System.out.println("CheckSum=" +checkSum);
		        dis.close();
			            	
			} 
			catch (IOException ioe) { System.out.println("Catch IO Exception"); }
				
		}
			
				
		try {
			System.out.println("Delete File for 6203 "+ file.getName());
			// The file is deleted whether or not it existed or could be read, so a given checksum
			// file can be read only once.
			file.delete();
		}
		catch(Exception e) { e.printStackTrace(); }
			
		return checkSum;
			  
    }// end of readChecksum
				
			
				

		/**
		 * Moves f into path under its own name, replacing any file already there. The loop runs
		 * while result is 0: a successful move sets it to -1 and ends the loop. On failure the
		 * confirm dialog's return becomes result, so a return of 0 retries the move and any other
		 * value ends the loop with false.
		 */
		static boolean moveFile(File f, String path, String title) {

		    int result = 0;
		    boolean success = false;
		    File target = new File(path +
		                           File.separator +
		                           f.getName());
	
		    while (result == 0) {
				System.out.println("Moving file to " + path +
				                   File.separator +
				                   target.getName());
				strFile_err = "0";
				
				try
				{
					if (target.exists())
					  target.delete();
					  
					// mkdir creates only the last directory level, so a missing grandparent
					// directory leaves renameTo to return false.
					if (!new File(target.getParent()).exists())
					  new File(target.getParent()).mkdir();
						
					// renameTo reports failure by returning false rather than throwing, and that
					// false is what triggers the retry prompt below.
					success = f.renameTo(target);
				}
				catch (Exception e) {
					System.out.println("error writing file to disk " + e.getMessage());
				    JAslMessagePane.showMessageDialog(new JButton("OK"), 
				    	                              e.getMessage());
		        }
	
			    System.out.print(title + "\n");
	
				if (!success) {
					result =
					    JAslOptionPane.showConfirmDialog(WorkingEnvironment.getResouceString("FileManagerErrorSaveFile1") + f.getName() +
	                                    " " + WorkingEnvironment.getResouceString("FileManagerErrorSaveFile2") + path + WorkingEnvironment.getResouceString("FileManagerErrorSaveFile3"));
	
					strFile_err = Integer.toString(result);
	        }
			else {
				result = -1;
	        }
	
	    } // end of while
			
			if (success) {
				return true;
	    }
			else {
				return false;
	    }
	
		} // end of method moveFile
			
			
			
			
		static String getFile_err() {
			return strFile_err;
	  }
		
		
 
} // end of FileManager
