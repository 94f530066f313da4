/*
 * Loads the companies with transac_code 'payroll' from COMPANY_INFO, ordered by company id. Each
 * row becomes a ComName, and the results are stored in CompanyName.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

class ComName {

	int comID;
	String comName;
	String schemeNo;
	boolean payroll;
	boolean mpf;
	boolean taxreturn;
	Object[] CompanyName;

	public ComName() {
	}

	public String toString() {
		return Integer.toString(comID) + " " + comName;
	}

	/**
	 * Replaces CompanyName only if every row is read without error. If anything fails, a dialog is
	 * shown and the old array is kept.
	 */
	public void RefreshCompanyName() {
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Vector vet = new Vector();
		DBAccess db = new DBAccess();
		con = DBAccess.connect(""); // connect to database
		try {
			String strSQL = "select * from COMPANY_INFO where transac_code = 'payroll' order by company_id";
			pstmt = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				ComName com = new ComName();
				// A COMPANY_ID that is not numeric throws here and ends the whole load.
				com.comID = Integer.parseInt(rs.getString("COMPANY_ID"));
				com.comName = rs.getString("COMPANY_NAME").trim();
				com.mpf = rs.getBoolean("MPF_USED");
				com.taxreturn = rs.getBoolean("TAXRTN_USED");
				com.payroll = rs.getBoolean("PAYROLL_USED");
				
				String str = rs.getString("MPF_SCHEME_NO");
				// A null or blank scheme number is stored as "", so later code never sees null.
				// For example, "  " becomes "".
				if (str != null && !str.trim().equals("")) {
					com.schemeNo = str;
				} else {
					com.schemeNo = "";
				}
				vet.add(com);
			}
			CompanyName = vet.toArray();
		} catch (Exception e) {
			JAslMessagePane.showMessageDialog(null, e.toString());
			return;
		} finally {
			// This runs even after the return in the catch block, so the connection is closed on
			// both paths.
			CommonFunction.CloseConnection(con, pstmt, rs);
			rs = null;
			pstmt = null;
			con = null;
		}
	}
}
