/*
 * Opens and caches ODBC connections to the legacy Access files and to the new target database for
 * a data conversion. The constructor sorts the given paths into the three legacy slots, after
 * checkFiles may widen a single path to sibling files in the same folder. getOldConnection opens
 * those slots on first use and returns the one where a named table can be queried, while
 * getNewConnection opens the target. deleteNewData and login_info_check work on the target,
 * clearing its tables and adding default logins. closeConnections belongs last, because the fields
 * are not reset and the getters would go on returning the closed connections.
 */
package veltelix.dataconversion;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Holds ODBC connections to up to three legacy Access files (veltelix, masmpf, mas510) and to the
 * new database. Each is opened once on first use and kept until closeConnections.
 */
public class DatabaseConnection {
	/**
	 * Each stays null until getOldConnection opens it. If a connect fails, connect hands back the
	 * null it was given.
	 */
	Connection old_conn_VELTELIX = null;
	Connection old_conn_MASMPF = null;
	Connection old_conn_MAS510 = null;
	Connection new_conn = null;	
	String[] files;
	String newdbname;
	/**
	 * The order matters: checkFiles takes the next and previous names by index, cycling mas510 →
	 * masmpf → veltelix → mas510.
	 */
	String[] d_filename = {"mas510.mdb","masmpf.mdb","veltelix.mdb"};
	/**
	 * Paths with backslashes turned into forward slashes. An empty value means that file was not
	 * given, and getOldConnection then skips opening it.
	 */
	String maswinfilename = "";
	String masmpffilename = "";
	String mas510filename = "";
	
	public DatabaseConnection(String[] _files,String _newdbname) {
		files = _files;
		// The name matches below ignore the case of the given paths; the paths themselves keep
		// their case (a folder's name only matches in any case on Windows).
		// A single given file may be widened by checkFiles to its sibling files in the same folder
		// before the files are classified.
		if (files.length==1) checkFiles(files[0].toLowerCase());
		newdbname = _newdbname;
		
		// When two paths match the same name, the later one overwrites the earlier.
		for(int i=0;i<files.length;i++) {
			if (files[i].toLowerCase().indexOf("veltelix.mdb")>-1) {
			maswinfilename = files[i].replace('\\','/');
			} else if (files[i].toLowerCase().indexOf("masmpf.mdb")>-1) {
			masmpffilename = files[i].replace('\\','/');
			} else {
			// Any name matching neither veltelix.mdb nor masmpf.mdb is taken as the mas510 file.
			mas510filename = files[i].replace('\\','/');
			}
		}
		
	}
	

	/**
	 * True when no masmpf file was given, so a run with only veltelix and mas510 counts as version
	 * 4.
	 */
	public boolean is_Version4() {
	  
	  return ((masmpffilename == null || masmpffilename.length() == 0));  
	
	}
		
	/**
	 * Probes for a salary column in stafinfo. Any exception, including the NullPointerException
	 * when no veltelix connection opened, yields true.
	 */
	public boolean is_Version4_0() {
		boolean version40 = false;
		PreparedStatement ps = null;
			
		try {
			Connection conn = getOldConnection("stafinfo");
			String statement = "select salary from stafinfo where name = 'ONE'";
			ps = conn.prepareStatement(statement); 
				ps.executeQuery();
			ps.close();
		} catch(Exception ex) {
			version40=true; 	
		} finally {
			try {
				if (ps!=null)
					ps.close();
			} catch(SQLException sqle) {
				sqle.printStackTrace();
			}
		}
		return version40;
	}	
	
	/**
	 * Resolves masmpf.staffinfo through the same table probe as every other lookup in
	 * getOldConnection.
	 */
	private void deleteExtraStaffInfo() {
		try {
			Connection conn = getOldConnection("masmpf.staffinfo");
			String statement = "delete table masmpf.staffinfo";
			PreparedStatement ps = conn.prepareStatement(statement); 
				ps.executeUpdate();
			ps.close();
		} catch(Exception ex) {
			ex.printStackTrace(); 	
		}
	}
	
	/**
	 * file arrives lowercased, so the names in d_filename match regardless of the case the user
	 * typed. When two siblings are found, files[0] keeps that lowercased path.
	 */
	public void checkFiles(String file) {
		boolean f1exist = false;
		boolean f2exist = false;
		boolean f3exist = false;
		File f2 = null;
		File f3 = null;
		for(int i=0; i<d_filename.length; i++) {
			// For "c:\data\masmpf.mdb", i is 1, so f2 is c:\data\veltelix.mdb (the next name) and
			// f3 is c:\data\mas510.mdb (the previous name).
			if (file.indexOf(d_filename[i])>-1) {
				f2 = new File(file.replaceAll(d_filename[i],
				                        d_filename[i==2?0:(i+1)]));
				f2exist = f2.exists();
				int u = 2;
				if (i==1)
					u = 0;
				if (i==2)
					u = 1;
				f3 = new File(file.replaceAll(d_filename[i],
				                        d_filename[u]));
				f3exist = f3.exists();
			}
		}
		// With both siblings present, all three paths are rebuilt from f3's folder in d_filename
		// order, and the given path is dropped in favour of the rebuilt one.
		if (f2exist && f3exist && f2!=null && f3!=null) {
			files = new String[3];
			files[0] = new StringBuffer().append(f3.getParent()).append(
					"\\").append(d_filename[0]).toString();
			files[1] = new StringBuffer().append(f3.getParent()).append(
					"\\").append(d_filename[1]).toString();
			files[2] = new StringBuffer().append(f3.getParent()).append(
					"\\").append(d_filename[2]).toString();
		} else if (f2exist && f2!=null) {
			files = new String[2];
			files[0] = file;
			files[1] = f2.getAbsolutePath();
		} else if (f3exist && f3!=null) {
			files = new String[2];
			files[0] = file;
			files[1] = f3.getAbsolutePath();
		}
	}
		
	/**
	 * Each legacy connection is opened only when its file name was given. A failed connect
	 * leaves the field null, so it is retried on the
	 * next call.
	 */
	public Connection getOldConnection(String tablename) {
		// Each connection is opened here before any table is probed, so the first call opens every
		// file that was given.
		if (old_conn_VELTELIX==null && (files.length>0)
		    && maswinfilename.length()!=0) {
			old_conn_VELTELIX =
				connect(new StringBuffer().append("DBQ=").append(
					maswinfilename).append(";").toString(),
				 	old_conn_VELTELIX);
		}	
		if (old_conn_MASMPF==null && (files.length>0)
		    && masmpffilename.length()!=0)	{
			old_conn_MASMPF =
				connect(new StringBuffer().append("DBQ=").append(
					masmpffilename).append(";").toString(),
				 	old_conn_MASMPF);
		}
		if (old_conn_MAS510==null && (files.length>0)
		    && mas510filename.length()!=0)	{
			old_conn_MAS510 =
				connect(new StringBuffer().append("DBQ=").append(
					mas510filename).append(";").toString(),
				 	old_conn_MAS510);
		}
		// stafinfo always resolves to VELTELIX; the probe below only logs a failure.
		if (tablename.equalsIgnoreCase("stafinfo")) {
			if (old_conn_VELTELIX!=null) {
				PreparedStatement ps = null;
				try{
					ps = old_conn_VELTELIX.prepareStatement("select count(1) from stafinfo");
					// execute returns true because the count query yields a result set. The
					// statement is closed in finally whichever branch runs.
					if (ps.execute()) {
						ps.close();
						return old_conn_VELTELIX;
					} 
				} catch (Exception ex) {                          
					System.out.println("Database check: VELTELIX.MDB");
				} finally {
					try {
						if (ps!=null)
							ps.close();
					} catch(SQLException sqle) {
						sqle.printStackTrace();
					}
				}
			}	
			return old_conn_VELTELIX;	
		} else {	
			// Returns the first connection, in the order VELTELIX, MASMPF, MAS510, where the table
			// can be queried. If none can, it falls back to VELTELIX, which may be null.
			if (old_conn_VELTELIX!=null) {
				PreparedStatement ps = null;
				try{
			  		ps = old_conn_VELTELIX.prepareStatement("select count(1) from "+tablename);
					if (ps.execute()) {
						return old_conn_VELTELIX;
					} 
				} catch (Exception ex) {                          
					System.out.println("Database table check: "+tablename);
				}   finally  {
					try {                  	
						if (ps!=null)
							ps.close();
					} catch(SQLException sqle) 
					{
						sqle.printStackTrace();
					}  	
				} 											 
			}	
			if (old_conn_MASMPF!=null) {
				PreparedStatement ps = null;
				try{
			  		ps = old_conn_MASMPF.prepareStatement("select count(1) from "+tablename);
					if (ps.execute()) {
						return old_conn_MASMPF;
					} 
				}catch (Exception ex) {                          
					System.out.println("Database table check: "+tablename);
				}   finally  {
					try {                  	
						if (ps!=null)
							ps.close();
					} catch(SQLException sqle) 
					{
						sqle.printStackTrace();
					}  	
				} 	
			}
			if (old_conn_MAS510!=null) {
				PreparedStatement ps = null;
				try{
			  		ps = old_conn_MAS510.prepareStatement("select count(1) from "+tablename);
					if (ps.execute()) {
						return old_conn_MAS510;
					} 
				}catch (Exception ex) {                          
					System.out.println("Database table check: "+tablename);
				}   finally  {
					try {                  	
						if (ps!=null)
							ps.close();
					} catch(SQLException sqle) 
					{
						sqle.printStackTrace();
					}  	
				} 	
			} 
		}
		// Also reached when a table is found in none of the open files.
		return old_conn_VELTELIX;
	}	
	
	/**
	 * Opened once. If the connect fails, new_conn stays null and the next call tries again.
	 */
	public Connection getNewConnection() {  
		if (new_conn==null) {
		new_conn = newConnect(new StringBuffer().append("DBQ=").append(
				newdbname.replace('\\','/')).append(";").toString(),new_conn);
		}		
		return new_conn;
	}

	/**
	 * The target connection is closed in its own try, so a failure there still lets the legacy
	 * connections be closed.
	 */
	public void closeConnections() {
		try {
			if (new_conn!=null)
				new_conn.close();
		} catch(SQLException sqle) {
			sqle.printStackTrace();
		}
		try {
			if (old_conn_VELTELIX!=null)
				old_conn_VELTELIX.close();
			if (old_conn_MASMPF!=null)
				old_conn_MASMPF.close();
			if (old_conn_MAS510!=null)
				old_conn_MAS510.close();
		} catch(SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Connects to the target data file; dbname must be in the form "DBQ=path;". On failure it
	 * prints the error and returns the conn passed in.
	 */
	private Connection newConnect(String dbname, Connection conn)  {
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};";
			database = new StringBuffer().append(database).append(dbname.trim()).append(
					"Persist Security Info=True;READONLY=false").toString();
			conn = DriverManager.getConnection(database,"Admin","<db-password>");
			conn.setAutoCommit(true);
	  } catch (Exception e) {
	  	e.printStackTrace();
	  }
	  return conn;
	}
	
	
	/**
	 * Same pattern as newConnect but with a different option tail and an empty password. It is
	 * used only for the legacy files.
	 */
	private Connection connect(String dbname, Connection conn)  {
		try {
			Class.forName(new StringBuffer().append("sun.jdbc.odbc.JdbcOdbcDriver").toString());
			
			String database = new StringBuffer().append("jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};").toString();
			database = new StringBuffer().append(database).append(dbname.trim()).append("DriverID=22;READONLY=false}").toString();
			conn = DriverManager.getConnection(database,"Admin","");
			conn.setAutoCommit(true);
	  } catch (Exception e) {
	  	e.printStackTrace();
	  }
	  return conn;
	}
	
	
	/**
	 * The list puts each details table before its header, so TRANSACTION_DETAILS comes before
	 * TRANSACTION and TEMPLATE_DETAILS before TEMPLATE. Those two pairs appear twice, and the
	 * second pass deletes from tables already emptied.
	 */
	public void deleteNewData() throws Exception {
		String[] db = {"sliding_scale_details",
								"ATRPTLST",
						 		"CHECKSUM",
								"TRANSACTION_DETAILS", 
								"TRANSACTION",
								"COMPANY_INFO",
								"IR56B",
								"IR56E", 
								"IR56F", 
								"IR56G",
								"PLAN", 
								"Q_DATE", 
								"REPORTS",
								"RI_DEFINE_VPLAN", 
								"SCHEME",
								"STAFF_INFO",
								"TEMPLATE_DETAILS",
								"TEMPLATE",
								"TERM_CODE",
								"FIRST_CONT",
								"CONT_TRANSACTION",
								"TRANSACTION_DETAILS",
								"TRANSACTION",
								"NON_STAFF_INFO",
								"STAFF_CONT_LUMPSUM",
								"TEMPLATE_REF",
								"CONT_BATCH_GENTIME",
								"CONT_BATCH_GENTIME_BACKUP",
								"temp_cont_transaction",
								"temp_cont_tran_hist",
								"temp_first_cont",
								"temp_fix_amount_hist",
								"temp_fix_amount_hist_backup",
								"temp_transaction",
								"temp_vcont_tran_hist",
								"temp_vcont_tran_hist_backup",
								"temp_transaction_details"};	
								
		//Clear all rows from the listed tables of the new database
		Connection conn;
		conn = getNewConnection();	
		PreparedStatement psd = null;
		// A failed delete is printed and the loop goes on to the next table. psd is closed and
		// nulled after every table, so the close after the loop finds it null.
		for(int i=0;i<db.length;i++) {
		try{ 
		psd = conn.prepareStatement("delete * from "+db[i]);
		psd.executeUpdate();
		}catch(SQLException sqle) {
			sqle.printStackTrace();
		} finally {
			if (psd!=null) psd.close();
			psd = null;
		}
		}
		if (psd!=null) psd.close();
		conn.commit();		
	}	
	
	/**
	 * Adds the ADMIN, MANAGER, OPERATOR and SUPERVISOR logins only where that LOGIN_NAME is
	 * missing, so repeated runs add nothing new. All four get the same default password.
	 * SUPERVISOR gets grade "A" and the others a null grade.
	 */
	public void login_info_check() throws SQLException {
		Connection conn;
		PreparedStatement psd = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		conn = getNewConnection();	
	
		ps = conn.prepareStatement("select * from LOGIN_INFO where LOGIN_NAME = ?");
		psd = conn.prepareStatement("insert into LOGIN_INFO (LOGIN_NAME,password,grade) values (?,?,?)");
		ps.setString(1,"ADMIN");
		rs = ps.executeQuery();
		
		if (!rs.next())	{
			psd.setString(1,"ADMIN");
			psd.setString(2,"123456");
			psd.setNull(3,Types.VARCHAR);
			psd.executeUpdate();
			}	
		// Both statements are reused with new parameters. Running ps again closes its previous
		// ResultSet, so only the last rs is closed explicitly.
		ps.setString(1,"MANAGER");
		rs = ps.executeQuery();
		if (!rs.next())	{
			psd.setString(1,"MANAGER");
			psd.setString(2,"123456");
			psd.setNull(3,Types.VARCHAR);
			psd.executeUpdate();
			}
		ps.setString(1,"OPERATOR");
		rs = ps.executeQuery();
		if (!rs.next())
 		{
			psd.setString(1,"OPERATOR");
			psd.setString(2,"123456");
			psd.setNull(3,Types.VARCHAR);
			psd.executeUpdate();
			}	
		ps.setString(1,"SUPERVISOR");
		rs = ps.executeQuery();
		if (!rs.next())
		{
			psd.setString(1,"SUPERVISOR");
			psd.setString(2,"123456");
			psd.setString(3,"A");
			psd.executeUpdate();
		}	
		if (rs!=null)
			rs.close();
		if (psd!=null)
			psd.close();
		if (ps!=null)
			ps.close();
	}	
	
	/**
	 * Opens the file directly rather than through the cached fields, and closes it before
	 * returning. It returns true only when the connection opens and the query for the file's type
	 * runs.
	 */
	public static boolean validDatabase(String filename) {
		Connection conn = null;
		String queryString = "select count(1) from ";
		String database = "";
		PreparedStatement ps = null;
		// Listing two tables makes the count run over both, so it fails unless every listed table
		// exists. A name matching none of the three leaves the query as "select count(1) from ",
		// which fails, so the method returns false.
		if (new File(filename).getName().indexOf("masmpf.mdb")>-1) {
			queryString = new StringBuffer().append(queryString).append("firstcont, contran").toString();
		} else if (new File(filename).getName().indexOf("mas510.mdb")>-1) {
			queryString = new StringBuffer().append(queryString).append("contpaid").toString();
		} else if (new File(filename).getName().indexOf("veltelix.mdb")>-1) {
			queryString = new StringBuffer().append(queryString).append("compinfo, stafinfo").toString();
		}
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			
			database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};";
			database = new StringBuffer().append(database).append("DBQ=").append(filename.trim()).append(";").
					append("DriverID=22;READONLY=false}").toString();
			conn = DriverManager.getConnection(database,"Admin","<db-password>");
			conn.setAutoCommit(true);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		try {                          
			ps = conn.prepareStatement(queryString);
			if (ps.execute()) {	 
			 	return true; //consider a valid access database
			} 
		} catch (Exception ex) {
			ex.printStackTrace();
			return false; //consider an invalid access database                     		
		}   finally  {
			try {                  	
				if (ps!=null)
					ps.close();
				conn.close();
			} catch(SQLException sqle) {
				sqle.printStackTrace();
			}  	
		} 	
		// Reached only when execute returns false, which a count query does not normally do.
		return false;
	}

	/**
	 * Runs validDatabase on three fixed paths and discards the results. Only the printed stack
	 * traces show a failure.
	 */
	public static void main(String[] args) throws Exception{
		boolean temp = false;
		temp = validDatabase("c:\\0218\\masmpf.mdb");
		temp = validDatabase("c:\\0218\\mas510.mdb");
		temp = validDatabase("c:\\0218\\maswin.mdb");
	} 
}
