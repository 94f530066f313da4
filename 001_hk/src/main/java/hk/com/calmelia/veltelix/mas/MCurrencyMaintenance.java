package hk.com.calmelia.veltelix.mas;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * MCurrencyMaintenance.java<br>
 * Manager for the currency exchange rates edited in FCurrencyMaintenance: one row of
 * CURRENCY_RATE (CURRENCY_CODE, EXCHANGE_RATE) per currency.
 */
public class MCurrencyMaintenance {

	public MCurrencyMaintenance() {
	}

	/**
	 * All currencies ordered by code, each a Vector of [code, rate]. The rate is a String, because
	 * the screen edits it as text and parses it when saving. Empty after an error dialog.
	 */
	public Vector getAllRecord() {
		Vector records = new Vector();
		String sql = "select CURRENCY_CODE, EXCHANGE_RATE from CURRENCY_RATE order by CURRENCY_CODE";
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		ResultSet rs = null;
		try {
			prepstmt = myConn.prepareStatement(sql);
			rs = prepstmt.executeQuery();
			DecimalFormat df = new DecimalFormat("0.####");
			while (rs.next()) {
				Vector row = new Vector();
				row.add(rs.getString("CURRENCY_CODE"));
				row.add(df.format(rs.getDouble("EXCHANGE_RATE")));
				records.add(row);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = "MCurrencyMaintenance.getAllRecord() " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
		} finally {
			CommonFunction.CloseConnection(myConn, prepstmt, rs);
		}
		return records;
	}

	/**
	 * Stores the rate of one currency. Returns false after an error dialog.
	 */
	public boolean modifyRecord(String currencyCode, double exchangeRate) {
		String sql = "update CURRENCY_RATE set EXCHANGE_RATE = ? where CURRENCY_CODE = ?";
		Connection myConn = DBAccess.connect("");
		PreparedStatement prepstmt = null;
		try {
			prepstmt = myConn.prepareStatement(sql);
			prepstmt.setDouble(1, exchangeRate);
			prepstmt.setString(2, currencyCode);
			prepstmt.executeUpdate();
			myConn.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			String message = "MCurrencyMaintenance.modifyRecord() " + ex.toString();
			JAslMessagePane.showMessageDialog(null, message);
			return false;
		} finally {
			CommonFunction.CloseConnection(myConn, prepstmt, null);
		}
		return true;
	}
}
