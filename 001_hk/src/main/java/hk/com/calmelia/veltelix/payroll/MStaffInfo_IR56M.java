/*
 * Reads, inserts, updates and deletes IR56M rows for one company and one non-staff person, whose
 * identifying values are fixed in the constructor and shared by every method as the row key.
 * getAllRecord finds the row by company plus business name, or by company plus name when the
 * business name is empty, while modifyRecord and delete match company plus nonstaffID instead.
 * Each method opens its own connection through DBAccess and closes it in finally. On any exception
 * it prints the trace, shows a message dialog and returns an empty map or false. Amounts travel as
 * strings: an empty string is stored as SQL NULL, otherwise it is parsed to a double, and on
 * reading back it is formatted to two decimals.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.HashMap;

public class MStaffInfo_IR56M {
	int companyID;
	/**
	 * Row key values: addRecord writes all three names, while the lookups use either
	 * businessName/nsName or nonstaffID.
	 */
	String businessName,nsName,nonstaffID;


	public MStaffInfo_IR56M(  int companyID,String businessName,String nsName,String nonstaffID) 
	 {

		this.companyID = companyID;
		this.businessName = businessName;
		this.nsName = nsName;
		this.nonstaffID = nonstaffID;

	}
//format the string to xx.xx and retun it
	private String formatAmount(Object value) {
		String num="";
		// A null value yields "", and text that does not parse prints a trace and also yields "".
		// Otherwise the value is rounded to two decimals, so "12.5" becomes "12.50" and "3.14159"
		// becomes "3.14".
		try {
			if(value != null){				
				double t = Double.parseDouble(value.toString());
				num = new DecimalFormat("0.00").format(t);
			}
		}
		catch( NumberFormatException ex){
			ex.printStackTrace();
		}		
		return num;
	}//formatAmount()

	/**
	 * Returns a map for the first matching row only, keyed by column name, with amounts formatted
	 * and dates kept as java.sql.Date objects; with no match the map is empty.
	 */
	public HashMap getAllRecord()
	{
		HashMap hashInfo = new HashMap();
			String sql = "select * from IR56M where COMPANY_ID=? and " ;
			// Business name takes precedence: the name column is used only when businessName is
			// null or empty, and parameter 2 below is bound from the same test.
			sql += (( businessName!=null && !businessName.equals("") )? "BUSINESS_NAME=?":"NS_NAME=?");
			Connection queryConn=null;
			PreparedStatement prepstmt=null;
			ResultSet rs=null;
			try {
				queryConn = DBAccess.connect("");
				prepstmt = queryConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
				prepstmt.setDouble(1, companyID);
				if(businessName!=null && !businessName.equals(""))
					prepstmt.setString(2,businessName);
		    	else 
		    		prepstmt.setString(2,nsName);
				rs = prepstmt.executeQuery();	
				// rs.first() needs the scrollable result type requested above; it returns false on
				// an empty result, leaving the map empty.
				if (rs!=null && rs.first()) {			 
					// The boolean column becomes the text "yes" or "no", not a Boolean.
					hashInfo.put("WITHHELD",rs.getBoolean("WITHHELD")?"yes":"no");
					hashInfo.put("WITHHELD_AMT", formatAmount(rs.getString("WITHHELD_AMT")));
					hashInfo.put("FROM_DATE",rs.getDate("FROM_DATE"));
					hashInfo.put("TO_DATE",rs.getDate("TO_DATE"));
					hashInfo.put("TYPE1_AMT", formatAmount(rs.getString("TYPE1_AMT")));
					hashInfo.put("TYPE2_AMT", formatAmount(rs.getString("TYPE2_AMT")));
					hashInfo.put("TYPE3_AMT", formatAmount(rs.getString("TYPE3_AMT")));
					hashInfo.put("OTHERS_A_AMT", formatAmount(rs.getString("OTHERS_A_AMT")));
					hashInfo.put("OTHERS_B_AMT", formatAmount(rs.getString("OTHERS_B_AMT")));
					hashInfo.put("OTHERS_C_AMT", formatAmount(rs.getString("OTHERS_C_AMT")));
					hashInfo.put("OTHERS_D_AMT", formatAmount(rs.getString("OTHERS_D_AMT")));
					hashInfo.put("OTHERS_E_AMT", formatAmount(rs.getString("OTHERS_E_AMT")));
					hashInfo.put("OTHERS_D_DESC",rs.getString("OTHERS_D_DESC"));
					hashInfo.put("OTHERS_E_DESC",rs.getString("OTHERS_E_DESC"));
					hashInfo.put("REMARKS1",rs.getString("REMARKS1"));
					hashInfo.put("REMARKS2",rs.getString("REMARKS2"));
					hashInfo.put("REMARKS3",rs.getString("REMARKS3"));
				}
				
			} 
			catch (Exception ex) {
				ex.printStackTrace();
				// Because the map is filled field by field, an error partway through returns
				// whatever keys were already put.
				String message = new StringBuffer().append(WorkingEnvironment.getResouceString("FStaffInfo_IR56M_INFO_DatabaseError")).append(" ").append(ex.toString()).toString();
				JAslMessagePane.showMessageDialog(null,message);
			}
			finally{
				CommonFunction.CloseConnection(queryConn, prepstmt, rs);
				rs = null;
				prepstmt = null;
				queryConn = null;
			}

		return hashInfo;
	}



	/**
	 * Inserts one new row built from the constructor key plus these form values and returns true
	 * when at least one row was written. Amount strings must be "" or numeric text: "" stores
	 * NULL, and text that does not parse goes to the catch block and returns false.
	 */
	public boolean addRecord(boolean withheld,String withheldAmount, Date fromDate,
			Date toDate, String type1Amount, String type2Amount,
			String type3Amount, String other1Amount, String other2Amount,
			String other3Amount, String other4Amount, String other5Amount,
			String other4Descrption, String other5Descrption, String remark1,
			String remark2, String remark3) {

		boolean isSuccess = false;
		Connection updateConn = DBAccess.connect("");
		// No column list is given, so the 21 values are bound by position and this binding order
		// must match the IR56M column order exactly.
		String sql = "insert into IR56M values(?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?,?)";

		PreparedStatement prepStat = null;
		try {

			prepStat = updateConn.prepareStatement(sql);
			prepStat.setDouble(1, companyID);
			prepStat.setString(2, businessName);
			prepStat.setString(3, nsName);
			prepStat.setBoolean(4, withheld);
			if(withheldAmount.equals(""))
            	prepStat.setNull(5, java.sql.Types.DOUBLE);
            else
            	prepStat.setDouble(5, Double.parseDouble(withheldAmount));
			prepStat.setDate(6, fromDate);
			prepStat.setDate(7, toDate);
			if(type1Amount.equals(""))
            	prepStat.setNull(8, java.sql.Types.DOUBLE);
            else
            	prepStat.setDouble(8, Double.parseDouble(type1Amount));
			if(type2Amount.equals(""))
            	prepStat.setNull(9, java.sql.Types.DOUBLE);
            else
            	prepStat.setDouble(9, Double.parseDouble(type2Amount));
			if(type3Amount.equals(""))
            	prepStat.setNull(10, java.sql.Types.DOUBLE);
            else
            	prepStat.setDouble(10, Double.parseDouble(type3Amount));
			if(other1Amount.equals(""))
            	prepStat.setNull(11, java.sql.Types.DOUBLE);
            else
            	prepStat.setDouble(11, Double.parseDouble(other1Amount));
			if(other2Amount.equals(""))
            	prepStat.setNull(12, java.sql.Types.DOUBLE);
            else
            	prepStat.setDouble(12, Double.parseDouble(other2Amount));
			if(other3Amount.equals(""))
            	prepStat.setNull(13, java.sql.Types.DOUBLE);
            else
            	prepStat.setDouble(13, Double.parseDouble(other3Amount));
			// In the table order, each D and E description comes just before its amount (14 before
			// 15, 16 before 17), unlike the order of this method's parameters.
			prepStat.setString(14, other4Descrption);
			if(other4Amount.equals(""))
            	prepStat.setNull(15, java.sql.Types.DOUBLE);
            else
            	prepStat.setDouble(15, Double.parseDouble(other4Amount));
			prepStat.setString(16, other5Descrption);
			if(other5Amount.equals(""))
            	prepStat.setNull(17, java.sql.Types.DOUBLE);
            else
            	prepStat.setDouble(17, Double.parseDouble(other5Amount));
			prepStat.setString(18, remark1);
			prepStat.setString(19, remark2);
			prepStat.setString(20, remark3);
			// The non-staff ID is the last column of the row.
			prepStat.setString(21, nonstaffID);

			if (prepStat.executeUpdate() > 0 )
				isSuccess = true;	

		} catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer().append(WorkingEnvironment.getResouceString("FStaffInfo_IR56M_INFO_DatabaseError")).append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
			isSuccess = false;
		}
		finally{
			CommonFunction.CloseConnection(updateConn, prepStat, null);
			prepStat = null;
			updateConn = null;		
		}

		return isSuccess;
	}


	/**
	 * Overwrites every editable column of the row matching companyID and nonstaffID, using the
	 * same ""-to-NULL rule for amounts as addRecord. It returns false both when no row matches and
	 * on error.
	 */
	public boolean modifyRecord(boolean withheld, String withheldAmount, Date fromDate,
			Date toDate, String type1Amount, String type2Amount,
			String type3Amount, String other1Amount, String other2Amount,
			String other3Amount, String other4Amount, String other5Amount,
			String other4Descrption, String other5Descrption, String remark1,
			String remark2, String remark3) {


		boolean isSuccess = false;
		Connection updateConn = DBAccess.connect("");
		// Here the descriptions follow all the amounts, so the parameter positions differ from the
		// insert statement.
		String sql = "update IR56M set WITHHELD=?, WITHHELD_AMT=?," +
				"FROM_DATE=?, TO_DATE=?, " +
				"TYPE1_AMT=?, TYPE2_AMT=?, TYPE3_AMT=?, "+
				"OTHERS_A_AMT=?, OTHERS_B_AMT=?, OTHERS_C_AMT=?, "+
				"OTHERS_D_AMT=?, OTHERS_E_AMT=?, " +
				"OTHERS_D_DESC=?, OTHERS_E_DESC=?, " +
				"REMARKS1=?, REMARKS2=?, REMARKS3=? " +
				"where COMPANY_ID=? and Non_Staff_id=?";

		PreparedStatement prepStat = null;
		try {

			prepStat = updateConn.prepareStatement(sql);
			prepStat.setBoolean(1, withheld);
			if(withheldAmount.equals(""))
				prepStat.setNull(2, java.sql.Types.DOUBLE);
			else
				prepStat.setDouble(2, Double.parseDouble(withheldAmount));
			prepStat.setDate(3, fromDate);
			prepStat.setDate(4, toDate);
			if(type1Amount.equals(""))
				prepStat.setNull(5, java.sql.Types.DOUBLE);
			else
				prepStat.setDouble(5, Double.parseDouble(type1Amount));
			if(type2Amount.equals(""))
				prepStat.setNull(6, java.sql.Types.DOUBLE);
			else
				prepStat.setDouble(6, Double.parseDouble(type2Amount));
			if(type3Amount.equals(""))
				prepStat.setNull(7, java.sql.Types.DOUBLE);
			else
				prepStat.setDouble(7, Double.parseDouble(type3Amount));
			if(other1Amount.equals(""))
				prepStat.setNull(8, java.sql.Types.DOUBLE);
			else
				prepStat.setDouble(8, Double.parseDouble(other1Amount));
			if(other2Amount.equals(""))
				prepStat.setNull(9, java.sql.Types.DOUBLE);
			else
				prepStat.setDouble(9, Double.parseDouble(other2Amount));
			if(other3Amount.equals(""))
				prepStat.setNull(10, java.sql.Types.DOUBLE);
			else
				prepStat.setDouble(10, Double.parseDouble(other3Amount));
			if(other4Amount.equals(""))
				prepStat.setNull(11, java.sql.Types.DOUBLE);
			else
				prepStat.setDouble(11, Double.parseDouble(other4Amount));
			if(other5Amount.equals(""))
				prepStat.setNull(12, java.sql.Types.DOUBLE);
			else
				prepStat.setDouble(12, Double.parseDouble(other5Amount));
			prepStat.setString(13, other4Descrption);
			prepStat.setString(14, other5Descrption);
			prepStat.setString(15, remark1);
			prepStat.setString(16, remark2);
			prepStat.setString(17, remark3);
			// The key parameters come last, after the 17 SET values.
			prepStat.setInt(18, companyID);
			prepStat.setString(19, nonstaffID);
			
			if (prepStat.executeUpdate() > 0 )
				isSuccess = true;			    
			
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer().append(WorkingEnvironment.getResouceString("FStaffInfo_IR56M_INFO_DatabaseError")).append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
			isSuccess = false;
		}
		finally{
			CommonFunction.CloseConnection(updateConn, prepStat, null);
			prepStat = null;
			updateConn = null;		
		}

		return isSuccess;  
	} 


	/**
	 * Removes the row for companyID and nonstaffID; it returns true only if a row was actually
	 * deleted.
	 */
	public  boolean delete(){
		boolean isSuccess = false;
		Connection deleteConn = DBAccess.connect("");
		String sql = "delete from IR56M where COMPANY_ID=? and Non_Staff_id=?";
		
		PreparedStatement prepStat=null;
		try {			
			prepStat = deleteConn.prepareStatement(sql);
			prepStat.setInt(1, companyID);
			prepStat.setString(2, nonstaffID);
			
			if (prepStat.executeUpdate() > 0 )
				isSuccess = true;	
			
		} 
		catch (Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer().append(WorkingEnvironment.getResouceString("FStaffInfo_IR56M_INFO_DatabaseError")).append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
			isSuccess = false;
		}
		finally{
			CommonFunction.CloseConnection(deleteConn, prepStat, null);
			prepStat = null;
			deleteConn = null;		
		}		
		return isSuccess;
	}

}//class
