/*
 * Applies system parameter changes read from a file. ParamFileAccess parses the file into a list,
 * ParamUpdate.modifyEntryRecord applies it, and ParamResultShow reports the outcome.
 */
package hk.com.calmelia.veltelix;

import hk.com.calmelia.veltelix.spm.ParamFileAccess;
import hk.com.calmelia.veltelix.spm.ParamResultShow;
import hk.com.calmelia.veltelix.spm.ParamUpdate;

import java.util.ArrayList;

/**
 * 该类实现更改系统参数的功能，从指定的参数文件中读取参数
 */
public class SystemParametersMaintenance {

    public SystemParametersMaintenance(String arg){
        excuteCommand(arg);
    }

    /**
     * 根据参数文件路径更改系统参数并显示执行结果
     * @param filepath 参数文件路径
     */
    private void excuteCommand(String filepath){
      ParamFileAccess fileAccess=new ParamFileAccess();
      ParamUpdate updater=new ParamUpdate();
      try{
        ArrayList listUpdateInfo = fileAccess.getUpdateInfo(filepath);
        int result =updater.modifyEntryRecord(listUpdateInfo);
        // Any result of 0 or more counts as success and is passed on with the list. A negative
        // result shows failure, and exceptions are only printed.
        if (result > -1)
        	new ParamResultShow().showSuccess(listUpdateInfo, result);
        else
        	new ParamResultShow().showFail(listUpdateInfo);
      }catch(Exception ex){
        System.out.println(ex.getMessage());
      }
    }

}
