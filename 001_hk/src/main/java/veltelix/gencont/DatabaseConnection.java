/*
 * Keeps one JDBC connection to an Access database file named veltelix2000.mdb in the process
 * working directory, opened once when the class is first initialized. startConnection goes through
 * the JDBC-ODBC bridge and tries a second driver name if the first attempt yields no connection.
 * When both attempts fail, getConnection returns null rather than throwing.
 */
package veltelix.gencont;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DatabaseConnection
{
	private static Connection conn ;
	/**
	 * Created eagerly during class initialization. Its constructor stores the result in the static
	 * conn, which has no initializer of its own and so keeps that value.
	 */
	private static DatabaseConnection datebaseConnection = new DatabaseConnection();
	
	private DatabaseConnection() {
		conn = startConnection(this);
	}
	
	public static DatabaseConnection getInstance(){
		return datebaseConnection;
	}
	
	public static Connection getConnection()
	{
		return datebaseConnection.conn;
	}

	public static Connection startConnection(DatabaseConnection databaseConnection)
	{
	    Connection connection = null;
	    String database; 
	    String filename;

	    try 
	    {
	      System.out.println("try Microsoft Access Driver (*.mdb)");
	      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
	      String currentDir = System.getProperty("user.dir");
	      filename = currentDir.replace('\\', '/') + "/veltelix2000.mdb";
	      database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
	      database += filename.trim() + ";Persist Security Info=True;READONLY=" + "false";
	      connection = DriverManager.getConnection(database, "Admin", "DB_PASSWORD_PLACEHOLDER");
	   
	    } 
	    catch(Exception exception) 
	    {
	      connection = null;
	      exception.printStackTrace();
	    }
	    // Reached only when the first driver failed. The retry differs only in the driver name,
	    // which also lists .accdb.
	    if(connection == null)
	    {
	      try 
	      {
	        System.out.println("try Microsoft Access Driver (*.mdb, *.accdb)");
	        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
	        String currentDir = System.getProperty("user.dir");
	        filename = currentDir.replace('\\', '/') + "/veltelix2000.mdb";
	        database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ=";
	        database += filename.trim() + ";Persist Security Info=True;READONLY=" + "false";
	        connection = DriverManager.getConnection(database, "Admin", "DB_PASSWORD_PLACEHOLDER");
	      } 
	      catch(Exception exception)
	      {
	        connection = null;
	        exception.printStackTrace();
	      }
	    }
	    return connection;
	}
	
	public static void closeConnection(Connection conn) throws SQLException{
		// An SQLException from close is printed and swallowed, so callers never see it. A null
		// argument still throws NullPointerException.
		try{
			conn.close();
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}
	}
}
