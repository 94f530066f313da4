/*
 * Reads a tab-separated rule file into a list of RICRUnit objects, one per line. getUpdateInfo
 * opens the file relative to the current directory and hands each line to capsulation, which
 * splits it into eight fields. A separate checker validates day/month/year text against calendar
 * rules.
 */
package hk.com.calmelia.veltelix.mpri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 *
 * 功能：
 *       从数据文件中逐行读取记录
 */
public class RICRFileAccess {

    public RICRFileAccess() {
    }

    /**
     * 将参数文件导入到数据库过程中，先从指定的参数文件中读取参数，并存在列表中
     * @param filePath 文件名字
     * @return 含导入信息的数组
     * @throws Exception
     */
    public ArrayList getUpdateInfo(String filePath)
            throws Exception {
        ArrayList listData = new ArrayList();

        //cat data file
        File file = new File("./"+filePath);
        if (!file.exists())
            throw new IOException("file not exist!");
        RandomAccessFile raf = null;
        String line = "";
        try {
            raf = new RandomAccessFile(file, "r");
            line = raf.readLine();
            // Reading stops at the first empty or whitespace-only line, so any lines after it are
            // ignored. An empty file yields an empty list.
            while (line != null && !line.trim().equals("")) {
                listData.add(capsulation(line));
                line = raf.readLine();
            }
        } catch (Exception ex) {

            throw ex;
        } finally {
            if (raf != null)
                raf.close();
        }
        return listData;
    }

    /**
     * 功能:检测时间格式是否正确
     * @param checkedDate
     * @throws Exception
     */
    private void checkDate(String checkedDate)throws Exception {
        // A non-numeric part throws NumberFormatException, and a missing slash makes substring
        // throw StringIndexOutOfBoundsException. Either one leaves the method before the range
        // checks run.
        int date=-1;        int month=-1;        int year=-1;
        try{
            //get the date part
            date=Integer.parseInt(checkedDate.substring(0,checkedDate.indexOf("/")));
            //get the month part
            checkedDate=checkedDate.substring(checkedDate.indexOf("/")+1,checkedDate.length());
            month=Integer.parseInt(checkedDate.substring(0,checkedDate.indexOf("/")));
            //get the year part
            checkedDate=checkedDate.substring(checkedDate.indexOf("/")+1,checkedDate.length());
            year=Integer.parseInt(checkedDate);
        }catch(NumberFormatException ex){
            throw ex;
        }

        if(date>31||date<1)
          throw new Exception("date err");
        if(month<1||month>12)
          throw new Exception("month err");
        if(year<1900||year>9999)
          throw new Exception("year err");
        // Thirty-day months reject day 31. For example, 31/4/2020 passes the 1 to 31 check above
        // but fails here.
        if((month==4||month==6||month==9||month==11)&&(date>30||date<1))
          throw new Exception("invalid date");
        if(month==2){
          GregorianCalendar gc=new GregorianCalendar();
          // GregorianCalendar.isLeapYear allows February 29 only in leap years, so 29/2/2000
          // passes and 29/2/1900 fails.
          boolean isLeapYear=gc.isLeapYear(year);
          if(isLeapYear&&(date>29||date<1))
            throw new Exception("invalid date");
          if(!isLeapYear&&(date>28||date<1))
            throw new Exception("invalid date");
        }
    }

    /**
     * 功能:将参数行的内容保存到RICRUnit数据结构中,并返回该实例.
     * @param line 文件的一行字符串,字段之间以制表符分隔
     * @throws Exception
     * @return item 封装该行参数的数据结构RICRUnit
     */
    private RICRUnit capsulation(String line)throws Exception{

        String [] tmp=new String[8];

        // Seven tabs are required. Each pass cuts the text before the next tab into tmp[i], and
        // everything after the seventh tab becomes the eighth field, further tabs included. For
        // example, a\t3\t01/02/2020\tx\t1.5\t+\tr\tP gives tmp[1]=3 and tmp[7]=P.
        for(int i=0;i<7;i++){
          if(line.indexOf("\t")<0) throw new Exception("source data file format error");
          tmp[i]=line.substring(0,line.indexOf("\t"));
          line=line.substring(line.indexOf("\t")+1,line.length());
        }
        //get 'whichPlan'
        tmp[7]=line;

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // The second field must be an integer, or Integer.parseInt throws and the whole file is
        // rejected.
        RICRUnit item=new RICRUnit(tmp[0],Integer.parseInt(tmp[1]),tmp[2],tmp[3],tmp[4],
                tmp[5],tmp[6],tmp[7]);
        return item;
    }

}
