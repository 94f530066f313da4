/*
 * Loads termination codes into the Terminations array of the calling instance, with a blank entry
 * first so that no selection is possible. Each entry keeps the code in Term_Num and the
 * description in Term_Code. toString returns Term_Code, so lists show the description.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

class Termination {
	
	String Term_Code;
	String Term_Num;
	Object Terminations[];
	
	public Termination(){	
		
	}
	
	public String toString(){
		
		return this.Term_Code;
	}
	
	public void RefreshTermination()
	{
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;		
		Termination term;
		Vector vet = new Vector();
			
		con = DBAccess.connect("");
	 	try
	 	{		 
	 		String strSQL = "select * from TERM_CODE";
	 		pstmt = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
	         
	        rs = pstmt.executeQuery(); 
	        
            Termination termBlank = new Termination();
            termBlank.Term_Num = "";
            termBlank.Term_Code = "";
            vet.add(termBlank);
            
	        while (rs.next())
	        { 
	        	term = new Termination();
	        	term.Term_Num = rs.getString("TERM_CODE");
	        	
	        	// When isInCHN is true the Chinese description column is used; otherwise the
	        	// English one.
	        	if(!WorkingEnvironment.isInCHN())
	        		term.Term_Code = rs.getString("TERM_DESC");
	        	else
	        		term.Term_Code = rs.getString("TERM_CHI_DESC");
	        	
	        	vet.add(term);
	        	
	        }
	      
	        Terminations = vet.toArray();
	        
	 	}
	 	catch(Exception e)
	 	{
			// Errors are shown in a dialog, and Terminations keeps its previous value.
			JAslMessagePane.showMessageDialog(null, e.toString());
	    }finally{
			
			CommonFunction.CloseConnection(con,pstmt,rs);
			rs = null;
			pstmt = null;
			con = null;
		}
		
	}
}
