/*
 * Shows a read-only text listing of staff-import errors, one line per message giving its row
 * number and problem text, in an internal frame with OK and PRINT buttons. getInstance reuses the
 * frame while it is visible and otherwise builds a new one from the given message list. The
 * constructor stores the list, lays out the panels, and fills the text area from
 * getSummaryHeaderString and getSummaryBodyString before the localized texts are applied. OK
 * disposes the frame. PRINT runs a PrinterJob that calls back into print, which scales the whole
 * frame onto one page.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EImportStaffErrorMessage;
import hk.com.calmelia.veltelix.entity.EImportStaffSummaryColumn;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * <p>Title: FImportStaffDetailErrorMsg.java </p>
 * <p>Description: The window listing the import error messages</P>
 */

public class FImportStaffDetailErrorMsg extends JInternalFrame implements Printable
{
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JLabel lblCaption = new JLabel();
    JTextArea taErrorMsg = new JTextArea();
    JAslButton cmdOK = new JAslButton();
    JAslButton cmdPrint = new JAslButton();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    /**
     * Replaced by the constructor argument before jbInit reads it, so the default empty list is
     * never shown.
     */
    ArrayList importStaffErrorMsgList = new ArrayList();
    JScrollPane jScrollPane1 = new JScrollPane();
    FImportStaffDetail parentWindow;

    //The static instance of this class
    private static FImportStaffDetailErrorMsg instance = null;

    /**
     * Builds a new frame only when none exists or the current one is no longer visible, for
     * example after OK has disposed it. While a frame is still showing, the arguments are ignored
     * and that same frame is returned. The method is synchronized so that two concurrent callers
     * cannot each build a frame.
     */
    public synchronized static FImportStaffDetailErrorMsg getInstance(FImportStaffDetail parentWindow, ArrayList importStaffErrorMsgList)
    {
        if ((instance==null) || (!instance.isVisible()))
        {
            instance = new FImportStaffDetailErrorMsg(parentWindow, importStaffErrorMsgList);
        }

        return instance;
    }

    /**
     * The list must be assigned before jbInit because jbInit builds the text area body from it.
     * jbInitChgLang must run after jbInit so that its resource strings overwrite the default
     * texts. Any exception is only printed, which can leave the frame partly built.
     */
    private FImportStaffDetailErrorMsg(FImportStaffDetail parentWindow, ArrayList importStaffErrorMsgList)
    {
        // The empty title, false and true give an untitled, non-resizable, closable internal
        // frame.
        super(  "", false, true);
        this.parentWindow = parentWindow;
        this.importStaffErrorMsgList = importStaffErrorMsgList;

        try
        {
            jbInit();
   	        jbInitChgLang();

            String dir = System.getProperty("user.dir");
            ImageIcon imgIcon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            imgIcon.getImage();
            this.setFrameIcon(WorkingEnvironment.iconInternalFrame);

            // Adds the frame to the shared desktop pane with the constraint "South".
            WorkingEnvironment.desktopPane.add(this, "South");
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit()
    {
        lblCaption.setText("Following record(s) contain error, please clear and re-submit again.");
        
        
        // The text area is read-only and sits in the scroll pane's viewport, with both scroll bars
        // always shown.
        taErrorMsg.setBounds(new Rectangle(8,0,40,40));
        taErrorMsg.setBackground(Color.WHITE);
        taErrorMsg.setForeground(Color.BLACK);
        taErrorMsg.setBorder(BorderFactory.createLineBorder(Color.black));
        taErrorMsg.setEditable(false);
        jScrollPane1.getViewport().add(taErrorMsg, null);

        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        
        // The header is appended first. The body begins with "\r\n", so the first error row starts
        // below the header line.
        taErrorMsg.append(getSummaryHeaderString(getSummaryHeaderList()));
        taErrorMsg.append(getSummaryBodyString(importStaffErrorMsgList, getSummaryHeaderList()));
        // Tab stops every 15 characters.
        int tabSize = 15;
        taErrorMsg.setTabSize(tabSize);
        
        jPanel2.setLayout(xYLayout2);
        jPanel2.setBackground(Color.WHITE);
        // XYConstraints places each child at an absolute x, y, width and height.
        jPanel2.add(jScrollPane1, new XYConstraints(0, 0, 645, 450) );
        
        
        // Placeholder texts; jbInitChgLang replaces them with resource strings.
        cmdOK.setText("OK");
        cmdPrint.setText("PRINT");
        
        cmdOK.addActionListener(new FImportStaffDetailErrorMsg_cmdOK_actionAdapter(this));
        cmdPrint.addActionListener(new FImportStaffDetailErrorMsg_cmdPrint_actionAdapter(this));
        
        cmdOK.setEnabled(true);
        cmdPrint.setEnabled(true);
        jPanel3.setLayout(xYLayout3);
        jPanel3.add(cmdOK, new XYConstraints(50, 2, 121, 27));
        jPanel3.add(cmdPrint, new XYConstraints(200, 2, 121, 27));
        jPanel3.setBackground(Color.WHITE);

        // The preferred size is set again below, so the later 675x500 value is the one in effect.
        jPanel1.setPreferredSize(new Dimension(600, 500));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBackground(Color.white);
        jPanel1.setOpaque(true);
        jPanel1.setPreferredSize(new Dimension(675, 500));
        jPanel1.setBounds(new Rectangle(8, 0, 675, 600));

        jPanel1.add(lblCaption, new XYConstraints(20, 3, 610, 36));
        jPanel1.add(jPanel2, new XYConstraints(20, 50, 655, 460) );
        jPanel1.add(jPanel3, new XYConstraints(100, 525, 575, 30) );
        
        // With a null layout, jPanel1 is placed by its own setBounds of 675x600 at (8, 0).
        getContentPane().setLayout(null);
        getContentPane().setBackground(Color.white);
    
        getContentPane().add(jPanel1, null);
    }

    /**
     * Applies the shared frame fonts to the panel tree, then loads the caption and button texts
     * from resource keys.
     */
    private void jbInitChgLang()
    {
      CommonFunction.SetFrameFonts(jPanel1);
     
      cmdOK.setText(WorkingEnvironment.getResouceString("FImportStaffDetailsErrorMsg_Info_cmdOK"));
      cmdPrint.setText(WorkingEnvironment.getResouceString("FImportStaffDetailsErrorMsg_Info_cmdPrint"));
      lblCaption.setText(WorkingEnvironment.getResouceString("FImportStaffDetailsErrorMsg_Info_Caption"));  
       
    }

    /**
     * After dispose, isVisible is false, so the next getInstance call builds a fresh frame.
     */
    public void cmdOK_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    /**
     * When the user cancels the print dialog (printDialog returns false), nothing prints. A
     * PrinterException is reported in an error message box.
     */
    public void cmdPrint_actionPerformed(ActionEvent e)
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat page = job.defaultPage();
        page.setOrientation(PageFormat.PORTRAIT);

        job.setPrintable(this, page);
        if (job.printDialog())
        {
          try
          {
                job.print();
          }
          catch (PrinterException ex)
          {
                JOptionPane.showMessageDialog(this, ex.toString(), "PrinterException", JOptionPane.ERROR_MESSAGE);
          }
        }
    }

    /**
     * Prints only page index 0; the whole frame is fitted onto that single page.
     */
    public int print(Graphics g, PageFormat format , int pagenum)
    {
        if (pagenum > 0)
        {
            return Printable.NO_SUCH_PAGE;
        }

        Graphics2D g2d =(Graphics2D)g;
        // Moves the origin to the top-left corner of the page's printable area.
        g2d.translate(format.getImageableX(), format.getImageableY());


        Dimension d = super.getSize(); //size of this frame
        double panelWidth = d.width; //width in pixels
        double panelHeight = d.height; //height in pixels
        double pageHeight = format.getImageableHeight(); //height of printable area
        double pageWidth = format.getImageableWidth(); //width of printable area

        // Shrinks the frame to fit the page width, then converts the page sizes into the scaled
        // units. Example: a 700x600 frame on a 468x648 area gives scale 0.6686, pageWidth 700 and
        // pageHeight about 969.2, so the height check that follows does not scale again.
        if (panelWidth > pageWidth)
        {
            double scale = pageWidth / panelWidth;
            g2d.scale(scale, scale );
            pageWidth /= scale;
            pageHeight /= scale;
       }

       // Applies only if the frame is still too tall after any width scaling; this second scale
       // multiplies with the first.
       if (panelHeight > pageHeight)
       {
            double scale = pageHeight / panelHeight;
            g2d.scale(scale, scale );
            pageWidth /= scale;
            pageHeight /= scale;
       }

       // Centres the frame in the remaining space. In the example above, tX = 0 and tY = (969.2 -
       // 600) / 2, about 184.6.
       double tX = (pageWidth - panelWidth) / 2;
       double tY = (pageHeight - panelHeight) / 2;
       g2d.translate(tX, tY);


       // Draws a border one pixel outside the frame and the frame's title string 15 units above
       // its top edge.
       g2d.drawRect(-1, -1, d.width+2, d.height+2);
       g2d.drawString(title, 0, -15);
       // Clips to the frame's bounds so that painting stays inside the border.
       g2d.setClip(0, 0, d.width, d.height);

       // Paints the frame's components through the scaled and translated graphics.
       super.print(g);

       return Printable.PAGE_EXISTS;
    }
  /**
   * Builds the column list shown on the textArea (summary part)
   * @return List
   */
  public List getSummaryHeaderList()
  {
    // Creates two columns, each given 10 as its second argument. Their names are the resource
    // strings that getSummaryBodyString matches to decide what goes in each column.
    List headerList = new ArrayList();
    headerList.add(new EImportStaffSummaryColumn(WorkingEnvironment.getResouceString("FImportStaffDetailsErrorMsg_Info_Row_No"),10));
    headerList.add(new EImportStaffSummaryColumn(WorkingEnvironment.getResouceString("FImportStaffDetailsErrorMsg_Info_Problem"),10));
    return headerList;
  }

  /**
   * Builds the text shown on the textArea (body part)
   * @param summaryBodyList List
   * @param summaryHeaderList List
   * @return String
   */
  public String getSummaryBodyString(List summaryBodyList, List summaryHeaderList)
  {
    // For each message, walks the columns and appends that column's formatted value, then ends the
    // record with "\r\n". An empty list yields just the leading "\r\n".
    StringBuffer sb = new StringBuffer();
    sb.append("\r\n");

    for(int i = 0; i < summaryBodyList.size(); i++)
    {
      // The cell values below are read from the field importStaffErrorMsgList at index i. That
      // field must therefore line up in order and length with summaryBodyList.
      EImportStaffErrorMessage staffInfo = (EImportStaffErrorMessage) summaryBodyList.get(i);

      for(int j = 0; j < summaryHeaderList.size(); j++)
      {
          EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn)summaryHeaderList.get(j);
          // Column names are matched case-insensitively. A column matching neither resource string
          // contributes nothing to the row.
          if(WorkingEnvironment.getResouceString("FImportStaffDetailsErrorMsg_Info_Row_No").equalsIgnoreCase(summaryHeader.getColumName()))
          {
            sb.append(summaryHeader.constructColumnBodyString(Integer.toString(((EImportStaffErrorMessage) importStaffErrorMsgList.get(i)).getFileLineNo()+1),0));
          }
          else if(WorkingEnvironment.getResouceString("FImportStaffDetailsErrorMsg_Info_Problem").equalsIgnoreCase(summaryHeader.getColumName()))
          {
            sb.append(summaryHeader.constructColumnBodyString(((EImportStaffErrorMessage) importStaffErrorMsgList.get(i)).getErrorMsg(),0));
          }
        }
        sb.append("\r\n");
    }
    return sb.toString();
  }

  /**
   * Builds the text shown on the textArea (header part)
   * @param summaryHeaderList List
   * @return String
   */
  public String getSummaryHeaderString(List summaryHeaderList)
  {
    // Concatenates each column's header string without adding any line break. An empty column list
    // yields "".
    StringBuffer sb = new StringBuffer();

    for(int i = 0 ; i < summaryHeaderList.size(); i++)
    {
      EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn) summaryHeaderList.get(i ) ;
      sb.append(summaryHeader.constructColumnHeaderString());
    }
    return sb.toString();
  }
}
