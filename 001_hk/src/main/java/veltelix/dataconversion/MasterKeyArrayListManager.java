/*
 * Keeps a registry of MasterKeyArrayList objects and answers whether a key value exists in the
 * list registered for a given table, key column and old/new tag. Lists are added only for tables
 * that the Conversion reports as existing. Each list is loaded through the DatabaseConnection
 * connection that matches its tag.
 */
package veltelix.dataconversion;

import java.sql.SQLException;
import java.util.Vector;

public class MasterKeyArrayListManager {
    
    Vector arrListVector;
    DatabaseConnection dbCon;
    
    public MasterKeyArrayListManager(DatabaseConnection _dbCon){
        dbCon = _dbCon;
        arrListVector = new Vector();
    }
    
    
    /**
     * A table for which checkTableExist is false gets no list, so later masterKeyFound calls for
     * it return false for every key.
     */
    protected void addMasterKeyArrayList(String table, String keyfield, int table_type, Conversion conversion) {
        try{
            if(conversion.checkTableExist(table)){
                if (table_type == MasterKeyArrayList.OLD_TABLE) arrListVector.addElement(new MasterKeyArrayList(dbCon.getOldConnection(table), table, keyfield, table_type));
                else arrListVector.addElement(new MasterKeyArrayList(dbCon.getNewConnection(), table, keyfield, table_type));
            }
        }
        catch(SQLException sqle){
            // Database errors are rethrown unchecked, so the caller stops instead of carrying on
            // without the list.
            throw new RuntimeException("Could not register master key list for " + table + "." + keyfield, sqle);
        }
    }
    
    /**
     * Only the first matching entry is removed; if a list was registered twice, the second copy
     * stays in place.
     */
    protected void removeMasterKeyArrayList(String table, String keyfield, int table_type) {
        boolean done = false;
        MasterKeyArrayList mkArrayList;
        
        for (int i=0; i<arrListVector.size() && !done; i++){
            mkArrayList = (MasterKeyArrayList) arrListVector.elementAt(i);
            if (mkArrayList.match(table, keyfield, table_type)) {
                arrListVector.removeElementAt(i);
                done = true;
            }
        }
    }
    
    /**
     * The scan stops at the first match, so with duplicate registrations the earliest list
     * answers. With no match the method returns false, the same answer given for a key that is
     * absent.
     */
    protected boolean masterKeyFound(String table, String keyfield, int table_type, String checkStr) {
        MasterKeyArrayList mkArrayList = null;
        
        int index = -1;
        
        for (int i=0; i<arrListVector.size() && index==-1; i++){
            mkArrayList = (MasterKeyArrayList) arrListVector.elementAt(i);
            if (mkArrayList.match(table, keyfield, table_type)) {
                index = i;
            }
        }
        
        if (index > -1) return mkArrayList.contains(checkStr);
        
        else return false;
    }
    
    
    /**
     * Each list is emptied before the registry is, so a list still held elsewhere no longer
     * reports any key as present.
     */
    protected void clear() {
        for (int i=0; i<arrListVector.size(); i++) {
            ((MasterKeyArrayList) arrListVector.elementAt(i)).clear();
        }
        arrListVector.removeAllElements();
    }
}
