/*
 * Opens a JDBC connection to the Access database file named by DB_PATH through the ODBC bridge
 * driver, and checks login credentials against LOGIN_INFO. connect builds its connection string
 * from DB_PATH on every call, so changing that static field before a call changes which file is
 * opened. authenticate opens its own connection, runs a count query with the name and password
 * bound as parameters, and closes everything in finally.
 */
package hk.com.calmelia.veltelix.sys;

import java.io.File;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The entity which can give the Connection
 */
public class DBAccess {
	/**
	 * The path is relative to the process working directory, and it is read again on each connect
	 * call.
	 */
	public static String DB_PATH = "./VELTELIX2000.mdb";

	public Connection connect() throws Exception {
		try {
			// Loading the bridge driver lets DriverManager resolve the jdbc:odbc URL. Any failure
			// is rethrown to the caller.
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			System.getProperty("user.dir");
			String filename =DB_PATH;

			String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};" +
                          "DBQ=";
			database += filename.trim() + ";Persist Security Info=True;READONLY=false";
                         
                  Connection conn = DriverManager.getConnection(database, "Admin", "<db-password>");
                   return conn;
                   
		} catch (Exception e) {
                    throw e;
		}

	}

	/*
	 * @return String the database path read from dbloacte.ini
	 */
	private String getDatabasePath() {
		String path = null;
		try {
			// Only the first line is read. If the file is empty, readLine returns null, the trim
			// call throws, and the catch below returns an empty string.
			RandomAccessFile raf = new RandomAccessFile("./dbloacte.ini", "r");
			path = raf.readLine();
			File file = new File(path.trim());
			// verify the database file in the path configed in the ini exists
			if (!file.exists()) {
				throw new Exception(//
						"Database'S path configed in dbloacte.ini does not exist!");
			}
		} catch (Exception ex) {
			path = "";
		}
		return path;
	}

	/**
	 * User authentication
	 * 
	 * @param useranme
	 *            String
	 * @param passwd
	 *            String
	 * @return boolean true pass authentication false not pass authentication
	 */
	public boolean authenticate(String useranme, String passwd) {
		boolean pass = false;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement preparedStatement = null;
		String sql = "select count(*) from LOGIN_INFO"
				+ " where LOGIN_NAME=? and PASSWORD=?";
		try {
			conn = (new DBAccess()).connect();

			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, useranme);
			preparedStatement.setString(2, passwd);
			rs = preparedStatement.executeQuery();


			if ((rs != null) && rs.next()) {
				// Login passes when at least one row matches both the name and the password. Any
				// exception makes the method return false.
				pass = rs.getInt(1) > 0;
			}

		} catch (Exception ex) {
			System.out.println(//
					"Database error, Authentication fail!");
			pass = false;
		} finally {
			try {
				if (conn != null) {
					conn.close();

				}
				if (preparedStatement != null) {
					preparedStatement.close();
				}
				if (rs != null) {
					rs.close();
				}

			} catch (Exception ex) {

			}
		}
		return pass;
	}
}
