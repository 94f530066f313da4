/*
 * Loads a template's summary: its description, the number of its detail entries and their total
 * amount. loadTempDetail runs two queries on one connection and returns a disconnected row set.
 * loadTemplate turns that row set's single row into the display strings strDescription,
 * strTotalAmount and strTotalNo.
 */
package hk.com.calmelia.veltelix.gui;

import com.sun.rowset.CachedRowSetImpl;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;

class Temp
{
    public int idTemp;
    public String nameTemp;
    /**
     * Shared by both queries in loadTempDetail and reset to null at the end of each call.
     */
    PreparedStatement pstmt = null;
    String strDescription = "";
	String strTotalAmount = "";
	String strTotalNo = "";
	public void loadTemplate(int TmpID)
    {
    	ResultSet rs = null;
        rs = loadTempDetail(TmpID);
    	try {
            if(rs.next()){
	    	 String str = rs.getString("TEMPLATE_DESC");
	    	 if(str != null && !str.equals(""))
	    		 strDescription = str;
	    	 else
	    		 strDescription = "";
	    	 // An amount of 150.5, for example, is shown as "150.50".
	    	 strTotalAmount = new DecimalFormat("0.00").format(rs.getDouble("amt"));
	    	 strTotalNo = String.valueOf(rs.getInt("tol"));
            }else{
	    	 strDescription = "";
	    	 strTotalAmount = "0.00";
	    	 strTotalNo = "0";
            }

        }catch(Exception e1){
            e1.printStackTrace();
        }finally {
            rs = null;
        }
    }

    public ResultSet loadTempDetail(int TempID)
    {
        ResultSet rst = null;

        Connection con_rs = null;

        con_rs = DBAccess.connect("");

        
        // Count and Sum over the details always return one row. With no details, Sum is SQL NULL,
        // which getDouble reads as 0.
        String strSQL = "SELECT Count(TEMPLATE_DETAILS.ENTRY_NO) as total, Sum(TEMPLATE_DETAILS.TRAN_AMT) AS amt FROM TEMPLATE_DETAILS WHERE ([TEMPLATE_ID]=?)";
        CachedRowSetImpl rowset = null;

            try
            {
            	pstmt = con_rs.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                pstmt.setInt(1, TempID);
                rst = pstmt.executeQuery();
            	int total;
            	double amount;
            	if(rst.next()){
            		 total = rst.getInt(1);
            		 amount = rst.getDouble(2);
            	}else{
            		 total = 0;
            		 amount = 0;            		
            	}
                
                pstmt = null;
                
                // The totals are written into the SQL as literals so that one row carries
                // description, tol and amt. For example, 3 entries worth 150.5 give "select
                // TEMPLATE_DESC,3 as tol , 150.5 as amt from TEMPLATE where TEMPLATE_ID = ?".
                strSQL ="select TEMPLATE_DESC,"+total+" as tol , "+ amount+ " as amt from TEMPLATE where TEMPLATE_ID = ?";
                
                pstmt = con_rs.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                pstmt.setInt(1, TempID);
                rst = pstmt.executeQuery();
                // The row set copies the rows, so the result stays readable after finally closes
                // the connection.
                rowset = new CachedRowSetImpl();
                if (rst == null) {
                	rowset = null;
                } else {
                    rowset.populate(rst);
                }
            }
            catch(Exception e){
            	// On any error the message is shown in a dialog and null is returned. The finally
            	// block still closes the connection.
            	JAslMessagePane.showMessageDialog(null,e.toString());
                return null; 
            }
            finally
            {
                CommonFunction.CloseConnection(con_rs,pstmt,rst);
            	rst = null;
                pstmt = null;
                con_rs = null;
             }

        return rowset;
    }

}
