/*
 * Runs an automatic database backup driven by settings in system_table, and reads or writes those
 * settings. try_auto_backup loads the settings through get_setting_hash_map and copies the working
 * data file to the configured folder with MBackUpDataBase. It then copies the file again, runs an
 * external compact tool on that second copy and copies the result back over the working file.
 * update_setting writes the three AUTO_BACKUP_* rows in one transaction. Each database method
 * opens its own connection with DBAccess.connect and closes it before returning.
 */
package hk.com.calmelia.veltelix.system;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MAutoBackup {
    /**
     * Returns true only when auto backup is enabled and the first copy succeeds; a failure in the
     * compact step is printed and does not change the result.
     */
    public static boolean try_auto_backup(){
	boolean result=false;
	
	HashMap setting_hash_map=get_setting_hash_map();
	// Only the exact string "1" enables the backup; anything else, including a missing row, skips
	// it and returns false.
	if("1".equals(setting_hash_map.get("AUTO_BACKUP_ENABLE"))){
	    // The name is the folder, a separator and mas_autobackup; with the timestamp flag set, a
	    // 14-digit yyyyMMddHHmmss stamp follows, and .mas always ends it, giving for example
	    // mas_autobackup.mas without the stamp.
	    String backup_file_path=(String) setting_hash_map.get("AUTO_BACKUP_FOLDER")+File.separator+"mas_autobackup";
	    if(setting_hash_map.get("AUTO_BACKUP_TIMESTAMP").equals("1")){
		backup_file_path+=(new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
	    }
	    backup_file_path+=".mas";
	    
	    MBackUpDataBase m_backup_database = new MBackUpDataBase();
	    // This first copy is the backup itself, and its success alone decides which message is
	    // shown and what is returned.
	    if(m_backup_database.execute(WorkingEnvironment.datafilename,backup_file_path)){
                //compact the file
                try{
                    // A second copy, with ASL appended to the name, is the one handed to the
                    // compact tool, so the .mas backup itself is not touched by compaction.
                    m_backup_database.execute(WorkingEnvironment.datafilename,backup_file_path+"ASL");
                    
                    Process process=Runtime.getRuntime().exec("MASVBDB.exe P"+backup_file_path+"ASL");
                    
                    // waitFor blocks until the tool exits, so the compacted file is complete
                    // before it is copied back over the working data file.
                    process.waitFor();
                    System.out.println("Compact is done");
                    //copy compact file back
                    m_backup_database.execute(backup_file_path+"ASL",WorkingEnvironment.datafilename);
                    System.out.println("Copy compact file back");
                    //delete compact file
                    File file=new File(backup_file_path+"ASL");
                    file.delete();
                    
                    System.out.println("Delete compact file");
                    
                    process.destroy();
                    file=null;
                    process=null;
                }catch(Exception exception){
                    exception.printStackTrace();
                }
                
		JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FBackUpDataBase_Info_Success"));
		result=true;
	    }else{
		// The failure message is completed with the data file size in whole KB using integer
		// division, e.g. 2,048,000 bytes / 1024 = 2000, followed by " KB)".
		JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("MAutoBackup_failure_warning") + (new File(WorkingEnvironment.datafilename)).length()/1024 + " KB)");
	    }
	    
	    m_backup_database=null;
	    backup_file_path=null;
	}
	
	setting_hash_map=null;
	System.gc();
	return result;
    }
    
    /**
     * Loads every param_name/param_value row of system_table into a map. On a query error it shows
     * the error and returns the rows read so far, which may be none. If no connection could be
     * opened, the resulting exceptions are shown the same way.
     */
    public static HashMap get_setting_hash_map(){
	HashMap setting_hash_map=new HashMap();
	Connection connection = DBAccess.connect("");
	PreparedStatement prepared_statement=null;
		// retrieve setting from system_table
	try {
	    String query="SELECT * FROM `system_table`";
	    prepared_statement=connection.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_READ_ONLY);
	    ResultSet result_set=prepared_statement.executeQuery();
	    
	    while(result_set.next()){
		// When param_name values repeat, the value read last wins.
		setting_hash_map.put(result_set.getString("param_name"), result_set.getString("param_value")); 
	    }
	    
	    prepared_statement.close();
	} catch (Exception exception) {
	    JAslMessagePane.showMessageDialog(null, exception.toString());
	}
	try {
	    connection.close();
	} catch (Exception exception) {
	    JAslMessagePane.showMessageDialog(null, exception.toString());
	}
	prepared_statement=null;
	connection=null;
	System.gc();
	
	return setting_hash_map;
    }
    
    /**
     * The three updates are chained so that each runs only if the previous one changed at least
     * one row. A zero row count throws, which rolls back the earlier updates and returns false.
     */
    public static boolean update_setting(boolean enable_auto_backup_flag, String backup_file_path, boolean append_timestamp_flag){
	    boolean result=false;
	    Connection connection = DBAccess.connect("");
	    PreparedStatement prepared_statement=null;
		    // update setting in system_table
	    try {
		// Turning auto-commit off makes the three updates one unit, committed only after the last
		// one succeeds.
		connection.setAutoCommit(false);
		String query="UPDATE `system_table` SET `param_value`=?";
		//enable_auto_backup_flag
		prepared_statement=connection.prepareStatement(query+" WHERE `param_name` LIKE 'AUTO_BACKUP_ENABLE'", ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
		prepared_statement.setString(1,(enable_auto_backup_flag)?"1":"0");
		if(prepared_statement.executeUpdate()>0){
		    //backup_file_path
		    prepared_statement=connection.prepareStatement(query+" WHERE `param_name` LIKE 'AUTO_BACKUP_FOLDER'", ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
		    prepared_statement.setString(1, backup_file_path);
		    if(prepared_statement.executeUpdate()>0){
			//append_timestamp_flag
			prepared_statement=connection.prepareStatement(query+" WHERE `param_name` LIKE 'AUTO_BACKUP_TIMESTAMP'", ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			prepared_statement.setString(1,(append_timestamp_flag)?"1":"0");
			if(prepared_statement.executeUpdate()>0){
			   connection.commit();
			}else{
				throw new Exception("");
			}
		    }else{
			throw new Exception("");
		    }
		}else{
		    throw new Exception("");
		}
		
		prepared_statement.close();
		result=true;
	    } catch (Exception exception) {
			try{
				connection.rollback();
			}catch(Exception exception_1){
				JAslMessagePane.showMessageDialog(null, exception_1.toString());
			}
			JAslMessagePane.showMessageDialog(null, exception.toString());
	    }
	    try {
		connection.close();
	    } catch (Exception exception) {
		JAslMessagePane.showMessageDialog(null, exception.toString());
	    }
	    prepared_statement=null;
	    connection=null;
	    System.gc();

	    return result;
    }
}
