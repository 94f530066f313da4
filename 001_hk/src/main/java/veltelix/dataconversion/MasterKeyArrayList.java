/*
 * Holds in memory every non-empty value of one key column of one table, read once at construction,
 * so callers can test whether a key exists without querying again. The table name, key name and an
 * old/new tag identify the list, and match compares these so that a manager can pick the right
 * list among many.
 */
package veltelix.dataconversion;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class MasterKeyArrayList {
    
    /**
     * Values for tableType. The manager loads OLD_TABLE lists through getOldConnection and all
     * other lists through getNewConnection.
     */
    static int OLD_TABLE = 0;
    static int NEW_TABLE = 1;
    ArrayList arrList = new ArrayList();
    String tableName;
    String keyName;
    int tableType;
    
    public MasterKeyArrayList(Connection dbCon, String table, String keyfield, int table_type) {
        tableName = table;
        keyName = keyfield;
        tableType = table_type;
        
        init(dbCon, table, keyfield);
    }
    
    private void init(Connection dbCon, String table, String keyfield) {
        // The ORDER BY only sets insertion order. contains still scans the list with
        // String.equals, so lookups are case-sensitive.
        String queryStr = "SELECT "+ keyfield + " FROM " + table + " ORDER BY " + keyfield;
        Statement stmt = null;
        try {
            stmt = dbCon.createStatement();
            ResultSet rs = stmt.executeQuery(queryStr);
            String key;
            
            arrList.clear();
            
            while (rs.next()) {
                key = rs.getString(1);
                // Null and empty keys are dropped, so contains never reports them as present.
                if (key!=null && key.length() >0) arrList.add(key);
            }
            
            rs.close();
            stmt.close();
        }
        
        catch(SQLException sqlEx) {
            // On failure the error is only printed. The list keeps whatever was read before the
            // failure, and it is empty if the query itself failed.
            System.out.println("Error creating master key arraylist when executing query: " + queryStr + "\n" + sqlEx.getMessage());
        }
        finally {
            // Closing the statement also closes its result set.
            try { if (stmt != null) stmt.close(); } catch (SQLException closeEx) { }
        }
    }
    
    protected boolean contains(String key) {
        return arrList.contains(key);
    }
    
    protected boolean remove(String key) {
        return arrList.remove(key);
    }
    
    protected void clear() {
        arrList.clear();
    }
    
    protected String getTableName() {
        return tableName;
    }
    
    protected String getKeyName() {
        return keyName;
    }
    
    protected int getTableType() {
        return tableType;
    }
    
    /**
     * Names compare case-insensitively and the type compares exactly. Example: a list built for
     * STAFF_INFO.staff_hkid with type 1 matches ("staff_info", "STAFF_HKID", NEW_TABLE).
     */
    protected boolean match(String table_name, String key_name, int table_Type) {
        return tableName.equalsIgnoreCase(table_name) && keyName.equalsIgnoreCase(key_name) && tableType == table_Type;
    }
}
