/*
 * Writes rule rows into the RI_DEFINE_MPLAN table in one transaction. For each RICRUnit, existing
 * rows with the same step number are deleted and the unit is inserted as eight columns. All
 * changes commit together at the end, or are rolled back at the first exception.
 */
package hk.com.calmelia.veltelix.mpri;

import hk.com.calmelia.veltelix.sys.DBAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;

/**
 * 功能：
 *       执行数据库更改工作
 */
public class RICRUpdate
{
    public RICRUpdate()
    {
    }
    /**
     * 功能:将参数写入数据库RI_DEFINE_MPLAN表
     * @param list 含参数的数组
     * @return result 插入的结果,-1表示发生异常;0表示没有插入操作;正数表示最后一条记录插入成功
     */
    public int update_RI_DEFINE_MPLAN(ArrayList list)
    {
        // The result keeps only the last insert's update count. It stays 0 for an empty list and
        // becomes -1 after any failure.
        int result=0;
        String deleteSql="delete from RI_DEFINE_MPLAN where STEP_NO=?";
        String addSql="insert into RI_DEFINE_MPLAN values(?,?,?,?,?,  ?,?,?)";
        Connection myConn=null;
        PreparedStatement prepstmt=null;
        try
        {
            myConn=new DBAccess().connect();
            // Autocommit is off so that the deletes and inserts for every row either all commit or
            // all roll back.
            myConn.setAutoCommit(false);
            for(int i=0;i<list.size();i++)
            {
                RICRUnit info=(RICRUnit)list.get(i);
                //向数据库里写入该记录
                if(prepstmt!=null)
                    prepstmt.close();
                // Deleting by STEP_NO before inserting makes a step number in the file replace
                // that step's rows. If the file repeats a step number, the later line wins.
                prepstmt=myConn.prepareStatement(deleteSql);
                prepstmt.setInt(1,info.getStepNo());
                prepstmt.executeUpdate();

                prepstmt.close();
                // An empty effective date and a blank op become SQL NULL. An unparsable op or date
                // throws, which aborts and rolls back the whole import.
                prepstmt = myConn.prepareStatement(addSql);
                //set type
                prepstmt.setString(1,info.getType());
                //set stepNo
                prepstmt.setInt(2,info.getStepNo());
                //set effectiveDate
                if(info.getEffectiveDate()==null)
                  prepstmt.setNull(3,java.sql.Types.DATE);
                else
                  prepstmt.setDate(3,info.getEffectiveDate());
                //set opType
                prepstmt.setString(4,info.getOpType());
                //set op
                if(info.getOp().trim().equals(""))
                  prepstmt.setNull(5,java.sql.Types.DOUBLE);
                else
                  prepstmt.setDouble(5,Double.parseDouble(info.getOp().trim()));

                //set operator
                prepstmt.setString(6,info.getOperator());
                //set result
                prepstmt.setString(7,info.getResult());
                //set whichPlan
                prepstmt.setString(8,info.getWhichPlan());
                result=prepstmt.executeUpdate();
            }
            myConn.commit();
        }
        catch(Exception ex)
        {
            try
            {
                // Rollback undoes every delete and insert already made in this transaction.
                myConn.rollback();
            }
            catch(Exception e)
            {
                System.out.println("system error:"+ex.getMessage());
            }
            System.out.println("system error:"+ex.getMessage());
            result=-1;
        }
        finally
        {
            try
            {
                if(prepstmt!=null)
                    prepstmt.close();
                if(myConn!=null)
                    myConn.close();
            }
            catch(Exception e)
            {
            }
        }
        return result;
    }

    public static void main(String[] args)
    {

    }
}
