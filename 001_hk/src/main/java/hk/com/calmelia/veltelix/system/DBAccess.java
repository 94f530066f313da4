/*
 * Opens JDBC-ODBC connections to the Access database file veltelix2000.mdb in the working
 * directory and records each opened connection in a static list, so that closeAllConnections can
 * close them together. The no-argument connect publishes its connection through
 * WorkingEnvironment.conn and reports success as a boolean. connect(String) hands the connection
 * to the caller, who must close it or rely on closeAllConnections.
 */
package hk.com.calmelia.veltelix.system;

import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DBAccess {
	
	/**
	 * Both connect methods share this list; entries are only added there and are removed all at
	 * once by closeAllConnections.
	 */
	private static List activeConnections = new ArrayList(); // managed active
															 // connections

	public static boolean connect() {

		// Returns true once the connection is opened and registered, and false after printing any
		// exception from loading the driver or connecting.
		Connection conn = null;		
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			String currentDir = System.getProperty("user.dir");
			// Backslashes become forward slashes before the path goes into the DBQ part of the
			// URL; for example a working directory of C:\app gives C:/app/veltelix2000.mdb.
			String filename = currentDir.replace('\\', '/') + "/veltelix2000.mdb";
			String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
			database += filename.trim() + ";Persist Security Info=True;READONLY=false";	
			
			conn = DriverManager.getConnection(database, "Admin", "DB_PASSWORD_PLACEHOLDER");
			
			// With auto-commit off, work on this connection needs an explicit commit.
			conn.setAutoCommit(false);	
			WorkingEnvironment.conn = conn;
			activeConnections.add(conn);
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
			
		} finally {
			if (conn != null) {
				try {
					conn.close();  //master connection close here
				}catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	/**
	 * The argument is not read; it only tells this overload apart from the boolean one. On failure
	 * it prints the error and returns null, and it leaves auto-commit in JDBC's default on state.
	 */
	public static Connection connect(String s) {

		Connection conn;
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			String currentDir = System.getProperty("user.dir");
			String filename = currentDir.replace('\\', '/') + "/veltelix2000.mdb";
			String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
			database += filename.trim() + ";Persist Security Info=True;READONLY=false";			
			
			conn = DriverManager.getConnection(database, "Admin", "DB_PASSWORD_PLACEHOLDER");
			 
			activeConnections.add(conn);
			
			return conn;
		} catch (Exception e) {
			System.out.print(e.toString());
			return null;
		}

	}

	public static void closeAllConnections() {
        // Connections already closed elsewhere are skipped, and an SQLException on one connection
        // is reported without stopping the loop.
        for (Iterator it = activeConnections.iterator(); it.hasNext();) {
            Connection conn = (Connection) it.next();
            try {
                if (conn != null && !conn.isClosed()) {
                    conn.close();
                    System.out.println("Closed a connection.");
                }
            } catch (SQLException e) {
                System.out.println("Error closing connection: " + e.getMessage());
            }
        }
        activeConnections.clear(); // Clear the list of connections
        System.out.println("All managed connections have been closed.");
    }
}
