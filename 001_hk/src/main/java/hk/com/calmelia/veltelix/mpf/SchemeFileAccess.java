/*
 * Parses a tab-separated scheme file into nested lists. A scheme block starts with a line
 * beginning "MPF-Pro New Scheme" in any case, followed by one header line split into 13 fields and
 * then plan lines split into 73 fields each. getSchems collects each block as the marker line, the
 * header array and the plan arrays, and stops at the first blank line or end of file.
 */
package hk.com.calmelia.veltelix.mpf;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class SchemeFileAccess {

	public ArrayList getSchems(File file) throws Exception{
		ArrayList listSchemes = new ArrayList();
		ArrayList listOneScheme = new ArrayList();
		if(!file.exists()){
			throw new IOException("file not exist!");
		}
		RandomAccessFile raf = null;
		try{
			raf = new RandomAccessFile(file, "r");
			String line = raf.readLine();
			// A file whose first line is missing or lacks the marker yields an empty list rather
			// than an error.
			if(line==null || !line.regionMatches(true, 0, "MPF-Pro New Scheme", 0, 18))
				return listSchemes;
			listOneScheme.add(line);
			line = raf.readLine();
			listOneScheme.add(getSchemeHeader(line));
			line = raf.readLine();
			while(line != null && !line.trim().equals("")){
				listOneScheme.add(getOnePlan(line));
				line = raf.readLine();
				// A marker line closes the current block; the next line is read as the new block's
				// header and the one after as its first plan.
				if(line!=null && line.substring(0,18).equalsIgnoreCase("MPF-Pro New Scheme")){
					listSchemes.add(listOneScheme);
					listOneScheme = new ArrayList();
					listOneScheme.add(line);
					listOneScheme.add(getSchemeHeader(raf.readLine()));
					line = raf.readLine();
				}
			}
			listSchemes.add(listOneScheme);
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}finally{
			if(raf!=null)
				raf.close();
		}
		return listSchemes;
	}

	private String[] getSchemeHeader(String oneLine) throws Exception{
		String[] schemeHeader = new String[13];
		if(oneLine==null || oneLine.substring(0,18).equalsIgnoreCase("MPF-Pro New Scheme"))
			throw new Exception("scheme not found");

		// Twelve cuts at tabs give fields 0 to 11, and the rest of the line, any further tabs
		// included, becomes field 12; fewer than twelve tabs is rejected.
		for(int i=0; i<12; i++){
			if(oneLine.indexOf("\t")<0)
				throw new Exception("scheme not intact");
			schemeHeader[i] = oneLine.substring(0, oneLine.indexOf("\t"));
			oneLine = oneLine.substring(oneLine.indexOf("\t")+1,oneLine.length());
		}
		schemeHeader[12] = oneLine;
		return schemeHeader;
	}

	private String[] getOnePlan(String oneLine) throws Exception{
		String[] onePlan = new String[73];
		if(oneLine==null || oneLine.substring(0,18).equalsIgnoreCase("MPF-Pro New Scheme"))
			throw new Exception("plan not found");

		// Same splitting with 72 cuts for 73 fields, and field 2 must be non-empty.
		for(int i=0; i<72;  i++){
			if(oneLine.indexOf("\t")<0)
				throw new Exception("plan not intact");
			onePlan[i] = oneLine.substring(0, oneLine.indexOf("\t"));
			oneLine = oneLine.substring(oneLine.indexOf("\t")+1,oneLine.length());
			//the third field is the effective date and must be present
			if(i==2 && (onePlan[i]==null || onePlan[i].equals("")))
				throw new Exception("effective date can't be null");
		}
		onePlan[72] = oneLine;
		return onePlan;
	}
}
