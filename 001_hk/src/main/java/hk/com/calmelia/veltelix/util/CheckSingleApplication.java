/*
 * Runs the Windows tasklist command and counts output lines whose first space-separated token is
 * MAS.exe, ignoring case.
 */
package hk.com.calmelia.veltelix.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CheckSingleApplication {
	// true when more than one MAS.exe process is listed
	public boolean blnIsFound(){
		boolean result = false;
		
		BufferedReader input = null;
		try{
		      Process p = Runtime.getRuntime().exec("tasklist.exe");
		      String line;
		      int count = 0;
		      input =new BufferedReader(new InputStreamReader(p.getInputStream()));
		      while ((line = input.readLine()) != null) {
		    	  // The image name must start the line, because only the text before the first
		    	  // space is compared.
		    	  if(line.split(" ")[0].equalsIgnoreCase("MAS.exe")){
		    		  count++;
		    	  }
		      }
		      if(count>1){
		    	  result =  true;
		      }
		}catch(Exception err){
			err.printStackTrace();
		}finally{
	    	  // If exec throws, input is still null; the resulting exception is caught and
	    	  // printed.
	    	  try{
	    		  input.close();
			    }catch (Exception e){
			    	e.printStackTrace();
			    }
		}
	   
		return result;
	}
}
