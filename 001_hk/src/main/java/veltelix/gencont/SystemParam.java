/*
 * Caches one row of the v_system_param view as a static map from lower-cased column name to value,
 * and serves lookups of that map by name in any letter case.
 */
package veltelix.gencont;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Properties;

public class SystemParam{	
	static Properties prop;
	/**
	 * Keys are looked up in lower case, so any casing of a column name matches. load must run
	 * first, because prop is null until then; an absent name yields null.
	 */
	public static  Object getParam(String  key){
		return prop.get(key.toLowerCase());		
	}
	
	/**
	 * Each call replaces prop with a new map. On SQLException the stack trace is printed and a
	 * RuntimeException wrapping it is thrown, which leaves prop empty.
	 */
	public static void load(Connection conn){
		Object obj = null;
		prop = new Properties();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try{
                        DatabaseConnection.getInstance();
			ps = DatabaseConnection.getConnection().prepareStatement("select * from v_system_param");
			rs = ps.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			int noOfColumn = rsmd.getColumnCount();
			// Only the first row is read. A NULL column (a parameter with no value in effect) is
			// left out, as Properties holds no null.
			if(rs.next()){
				for(int i=1;i<=noOfColumn;i++){
					if(rs.getObject(i) != null)
						prop.put(rsmd.getColumnName(i).toLowerCase(),rs.getObject(i));
				}
			}                        
			System.out.println("Properties of v_system_param: "+prop);
                        // The finally block closes these again, and closing a JDBC ResultSet or
                        // statement that is already closed has no effect.
                        rs.close();
                        ps.close();
		}catch(SQLException sqle){
			sqle.printStackTrace();
			throw new RuntimeException("Failed to load v_system_param", sqle);
		}finally{
			try{ if(rs != null) rs.close(); }catch(SQLException e){}
			try{ if(ps != null) ps.close(); }catch(SQLException e){}
		}
  }
}
