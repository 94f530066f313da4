/*
 * Writes rows of values into an Excel workbook using Apache POI HSSF. Each export call adds a
 * sheet to the same workbook and then writes the whole workbook to outputFile, so a second call
 * writes a file with both sheets.
 */
package hk.com.calmelia.veltelix.util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExportToExcel 
{
  File outputFile = null;
  HSSFWorkbook wb = null;
  
  public ExportToExcel(String destinationName)
  {
    outputFile = new File(destinationName);
    wb = new HSSFWorkbook();
  }
  
  public ExportToExcel(File outputFile)
  {
    this.outputFile = outputFile;
    wb = new HSSFWorkbook();
  }

  /**
   * vecContent holds one Vector per row; each value is written as text through toString, so a null
   * value fails.
   */
  public void export(String sheetName, Vector vecContent) throws Exception
  {
    HSSFSheet sheet = wb.createSheet(sheetName);
    int vecContent_size = vecContent.size();
    // Cell indices are short, so they cannot count past 32767 cells.
    for(int i=0;i<vecContent_size;i++)
    {
      Vector vecOneRow = (Vector)vecContent.get(i);
      HSSFRow row = sheet.createRow(i);
      int vecOneRow_size = vecOneRow.size();
      for(short j=0; j<vecOneRow_size; j++)
      {
        HSSFCell cell = row.createCell(j);
        cell.setCellValue(vecOneRow.get(j).toString());
      }
    }
    
    // The file is rewritten in full on each call, replacing what an earlier export wrote.
    FileOutputStream fileOut = new FileOutputStream(outputFile);
    wb.write(fileOut);
    fileOut.close();
  }

}
