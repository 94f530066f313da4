/*
 * Loads, shows and edits the IR56F record of one staff member, keyed by the company ID and staff
 * HKID given to the constructor. getSelectedRecord turns the row into a map of column name to
 * value, and getStaffName and getCompanyName look up display names from STAFF_INFO and
 * COMPANY_INFO. addRecord, modifyRecord and deleteRecord each run one statement in a manual
 * transaction, commit it, and return whether it succeeded. Each method opens its own connection
 * through DBAccess and closes it in finally. Database errors are printed, shown in a message
 * dialog that starts with a resource string, and rolled back.
 */
package hk.com.calmelia.veltelix.payroll;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

public class MStaffInfo_IR56F {
	Connection myConn = null;
	/**
	 * Supplies the localized text that leads each error message.
	 */
	WorkingEnvironment environment = new WorkingEnvironment();
	
	/**
	 * Bound with setDouble in every statement, so COMPANY_ID is matched as a number; together with
	 * staffHKID it picks the record all methods work on.
	 */
	double companyID;
	String staffHKID;
	
	public MStaffInfo_IR56F(double companyID, String staffHKID) {
		this.companyID = companyID;
		this.staffHKID = staffHKID;
	}
	
	/**
	 * Returns an empty map both when no row matches and on error, so callers cannot tell the two
	 * apart by the result alone.
	 */
	public HashMap getSelectedRecord() {
		HashMap map = new HashMap();
		String sql = "select * from IR56F where COMPANY_ID=? and STAFF_HKID=?";
		Connection queryConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet rs = null;

		try {
			// A scrollable type is needed for rs.first(); only the first matching row is read.
			prepstmt = queryConn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			prepstmt.setDouble(1, companyID);
			prepstmt.setString(2, staffHKID);
			rs = prepstmt.executeQuery();
			if (rs != null) {
				if (rs.first()) {
					// Null text columns become empty strings, so callers get no null for these
					// keys.
					Object tmpObject = rs.getString("CESSATION_REASON");
					map.put("CESSATION_REASON", tmpObject == null
							? "" : tmpObject);
					tmpObject = rs.getString("NAME_ADDR_PREV_ER1");
					map.put("NAME_ADDR_PREV_ER1", tmpObject == null
							? "" : tmpObject);
					tmpObject = rs.getString("NAME_ADDR_PREV_ER2");
					map.put("NAME_ADDR_PREV_ER2", tmpObject == null
							? "" : tmpObject);
					tmpObject = rs.getString("NAME_ADDR_PREV_ER3");
					map.put("NAME_ADDR_PREV_ER3", tmpObject == null
							? "" : tmpObject);
					tmpObject = rs.getString("FUTURE_EE_ADDR1");
					map.put("FUTURE_EE_ADDR1", tmpObject == null
							? "" : tmpObject);
					tmpObject = rs.getString("FUTURE_EE_ADDR2");
					map.put("FUTURE_EE_ADDR2", tmpObject == null
							? "" : tmpObject);
					tmpObject = rs.getString("FUTURE_EE_ADDR3");
					map.put("FUTURE_EE_ADDR3", tmpObject == null
							? "" : tmpObject);
					// CESSATION_REASON_ID and LEFT_PAYMENT_AMOUNT keep null when the column is
					// null, so callers must handle null for these two keys; the ID is cast to
					// Integer, and any other type the driver returns ends up in the catch.
					tmpObject = (Integer)rs.getObject("CESSATION_REASON_ID");
					map.put("CESSATION_REASON_ID", tmpObject == null
							? null : tmpObject);
					tmpObject = rs.getString("LEFT_PAYMENT_NATURE");
					map.put("LEFT_PAYMENT_NATURE", tmpObject == null
							? "" : tmpObject);
					// The amount is read as text, matching the String parameter that addRecord and
					// modifyRecord take.
					tmpObject = rs.getString("LEFT_PAYMENT_AMOUNT");
					map.put("LEFT_PAYMENT_AMOUNT", tmpObject == null
							? null : tmpObject);
				}
			}
		}catch(Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append (environment.getResouceString("FStaffInfo_IR56F_INFO_DatabaseError"))
				.append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
			try {
				queryConn.rollback();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		finally {
			CommonFunction.CloseConnection(queryConn,prepstmt,rs);
			rs		= null;
			prepstmt 	= null;
			queryConn 	= null;
		}
		return map;
	}
	
	/**
	 * Returns null when no staff row matches or the query fails; only the failure also shows a
	 * dialog.
	 */
	public String getStaffName() {
		Connection myConn = DBAccess.connect("");
		PreparedStatement pstmt = null;
		String staffName = null;
		ResultSet res = null;
		try {
			String sql = "select NAME from STAFF_INFO where STAFF_HKID=? and COMPANY_ID=?";
			pstmt = myConn.prepareStatement(sql);
			pstmt.setString(1,staffHKID);
			pstmt.setDouble(2,companyID);			
			res = pstmt.executeQuery();
			if (res.next()) {
				staffName = res.getString("NAME");
			}
		}catch(Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append (environment.getResouceString("FStaffInfo_IR56F_INFO_DatabaseError"))
				.append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
			try {
				myConn.rollback();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}finally {
			CommonFunction.CloseConnection(myConn,pstmt,res);
			res		= null;
			pstmt 	= null;
			myConn 	= null;
		}
		return staffName;
	}
	
	/**
	 * Looks up by company ID only and returns null if none matches or on error.
	 */
	public String getCompanyName() {
		Connection myConn = DBAccess.connect("");
		PreparedStatement pstmt = null;
		String companyName = null;
		ResultSet res = null;
		try {
			String sql = "select COMPANY_NAME from COMPANY_INFO where COMPANY_ID=?";
			pstmt = myConn.prepareStatement(sql);
			pstmt.setDouble(1,companyID);			
			res = pstmt.executeQuery();
			if (res.next()) {
				companyName = res.getString("COMPANY_NAME");
			}
		}catch(Exception ex) {
			ex.printStackTrace();
			String message = new StringBuffer()
				.append (environment.getResouceString("FStaffInfo_IR56F_INFO_DatabaseError"))
				.append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
			try {
				myConn.rollback();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}finally {
			CommonFunction.CloseConnection(myConn,pstmt,res);
			res		= null;
			pstmt 	= null;
			myConn 	= null;
		}
		return companyName;
	}
	
	/**
	 * payment_amount must not be null: an empty string stores NULL, and text that is not a number
	 * throws, which rolls back, shows the error and returns false.
	 */
	public boolean addRecord(String cessattion_reaseon,String name_addr_prev_er1,String name_addr_prev_er2, 
							String name_addr_prev_er3,String future_ee_addr1,String future_ee_addr2, 
							String future_ee_addr3,int reason_id,String payment_nature, String payment_amount) {
		boolean isSuccess = false;
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepStat = null;
		// Values bind by position with no column list, so the twelve setters below must follow
		// IR56F's column order: company ID and HKID first, then the fields in the order of this
		// method's parameters.
		String sql = "insert into IR56F values(?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			myConn.setAutoCommit(false);
			prepStat = myConn.prepareStatement(sql,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			if (prepStat == null) return isSuccess;
			prepStat.setDouble(1,companyID);
			prepStat.setString(2,staffHKID);
			prepStat.setString(3,cessattion_reaseon);
			prepStat.setString(4,name_addr_prev_er1);
			prepStat.setString(5,name_addr_prev_er2);
			prepStat.setString(6,name_addr_prev_er3);
			prepStat.setString(7,future_ee_addr1);
			prepStat.setString(8,future_ee_addr2);
			prepStat.setString(9,future_ee_addr3);
			prepStat.setInt(10,reason_id);
			prepStat.setString(11,payment_nature);
			if (payment_amount.equalsIgnoreCase(""))
				prepStat.setNull(12,Types.DOUBLE);
			else {
				double temp = Double.parseDouble(payment_amount);
				// drop the fraction part of the amount
				NumberFormat formatter = new DecimalFormat("#########");
				// The pattern has no grouping separator, so the text parses back with
				// Double.parseDouble; for example 12345.0 formats to 12345.
				String strTemp = formatter.format(temp);
				temp = Double.parseDouble(strTemp);
				prepStat.setDouble(12,temp);
			}
			prepStat.execute();
			myConn.commit();
			isSuccess = true;
		}
		catch(Exception ex) {
			ex.printStackTrace();			
			String message = new StringBuffer()
				.append (environment.getResouceString("FStaffInfo_IR56M_INFO_DatabaseError"))
				.append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
			try {
				// Rolling back removes the insert, so a failed call leaves no row behind.
				myConn.rollback();	
				isSuccess = false;
			}
			catch(Exception e) {
				e.printStackTrace();
				isSuccess = false;
			}
		}finally {
			CommonFunction.CloseConnection(myConn,prepStat,null);
			prepStat = null;
			myConn    = null;
		}
		return isSuccess;
	}
	
	/**
	 * Overwrites every IR56F field of this company and staff member with the given values, blanks
	 * included; it returns true even when no row matched, since the update count is not checked.
	 */
	public boolean modifyRecord(String cessattion_reaseon,String name_addr_prev_er1,String name_addr_prev_er2, 
								String name_addr_prev_er3,String future_ee_addr1,String future_ee_addr2, 
								String future_ee_addr3,int reason_id,String payment_nature, String payment_amount) {
		boolean isSuccess = false;
		String sql = "";
		sql = "update IR56F set "  
			+ "CESSATION_REASON = ?, " 
			+ "NAME_ADDR_PREV_ER1 = ?, "
			+ "NAME_ADDR_PREV_ER2 = ?, "
		    + "NAME_ADDR_PREV_ER3 = ?, "
		    + "FUTURE_EE_ADDR1 = ?, "
		    + "FUTURE_EE_ADDR2 = ?, "
		    + "FUTURE_EE_ADDR3 = ?,"
		    + "CESSATION_REASON_ID = ?, "
		    + "LEFT_PAYMENT_NATURE = ?,"
		    + "LEFT_PAYMENT_AMOUNT = ? "
		    + "where COMPANY_ID = ? and STAFF_HKID = ? ";
		Connection myConn = DBAccess.connect(""); 
		PreparedStatement prepstmt = null;
		try {	
			myConn.setAutoCommit(false);
			prepstmt = myConn.prepareStatement(sql,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			prepstmt.setString(1,cessattion_reaseon);
			prepstmt.setString(2,name_addr_prev_er1);
			prepstmt.setString(3,name_addr_prev_er2);
			prepstmt.setString(4,name_addr_prev_er3);
			prepstmt.setString(5,future_ee_addr1);
			prepstmt.setString(6,future_ee_addr2);
			prepstmt.setString(7,future_ee_addr3);
			prepstmt.setInt(8, reason_id);
			prepstmt.setString(9, payment_nature);
			// Same amount handling as addRecord: an empty string stores NULL, otherwise the number
			// is formatted as a whole number before binding.
			if (payment_amount.equalsIgnoreCase(""))
				prepstmt.setNull(10,Types.DOUBLE);
			else {
				double temp = Double.parseDouble(payment_amount);
				NumberFormat formatter = new DecimalFormat("#########");
				String strTemp = formatter.format(temp);
				temp = Double.parseDouble(strTemp);				
				prepstmt.setDouble(10,temp);
			}
			// The key parameters come last, after the ten SET values, to match the order of the
			// where clause.
			prepstmt.setDouble(11,companyID);
			prepstmt.setString(12,staffHKID);
			prepstmt.execute();
			myConn.commit();
			isSuccess = true;
		}
		catch(Exception ex) {
			ex.printStackTrace();			
			String message = new StringBuffer()
				.append (environment.getResouceString("FStaffInfo_IR56F_INFO_DatabaseError"))
				.append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
			try {
				myConn.rollback();	
				isSuccess = false;
			}
			catch(Exception e) {
				e.printStackTrace();
				isSuccess = false;
			}
		}finally {
			CommonFunction.CloseConnection(myConn,prepstmt,null);
			prepstmt = null;
			myConn    = null;
		}
		return isSuccess;
	}
	
	/**
	 * Deletes the record for this company and staff member; true means the statement ran, not that
	 * a row existed.
	 */
	public boolean deleteRecord() {
		boolean isSuccess = false;
		String sql = "delete from IR56F where COMPANY_ID=? and STAFF_HKID=?";
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepStat = null;
		try {			
			myConn.setAutoCommit(false);
			prepStat = myConn.prepareStatement(sql,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			prepStat.setDouble(1,companyID);
			prepStat.setString(2,staffHKID);
			prepStat.execute();
			myConn.commit();
			isSuccess = true;
		}
		catch(SQLException ex) {
			ex.printStackTrace();			
			String message = new StringBuffer()
				.append (environment.getResouceString("FStaffInfo_IR56F_INFO_DatabaseError"))
				.append(" ").append(ex.toString()).toString();
			JAslMessagePane.showMessageDialog(null,message);
			try {
				myConn.rollback();	
				isSuccess = false;
			}
			catch(Exception e) {
				e.printStackTrace();
				isSuccess = false;
			}
		}finally {
			CommonFunction.CloseConnection(myConn,prepStat,null);
			prepStat = null;
			myConn    = null;
		}
		return isSuccess;
	}
}
