/*
 * Prints plain text through the Java printing API. print splits the content into pages of at most
 * 30 lines in landscape or 64 lines in portrait, wraps each page in a DocContent, adds it to a
 * Book with one shared PageFormat, and prints after the user confirms the print dialog. Each
 * DocContent draws a border and its lines in a monospaced font, then adds a page number at the
 * bottom.
 */
package hk.com.calmelia.veltelix.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.text.AttributedString;
import java.util.Vector;

public class Document
{
	private static final int MAX_LINES_LANDSCAPE = 30;
	private static final int MAX_LINES_PORTRAIT = 64;
	
	private String sContent = "";
	
	public Document(String _sContent)
	{
		sContent = _sContent;
	}	
	
	/**
	 * One printable page; it holds only its own text, and the Book decides how many pages exist.
	 */
	class DocContent implements Printable
  {
		private static final int POINTS_PER_INCH = 72;
  	private String text = new String();
  	
  	public DocContent(String sText)
    {
  		text = "";
  		text = text + sText;
    }
  	
    public int print(Graphics g, PageFormat pageFormat, int pageIndex)
    {
  		Graphics2D g2d = (Graphics2D)g;     
  		
  		// Moving the origin to the imageable area lets the border and the text use coordinates
  		// relative to the printable region.
  		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
  		             
  		g2d.setPaint(Color.black);
  		g2d.setStroke(new  BasicStroke(4.0f));
   		Rectangle2D.Double border = new Rectangle2D.Double(         
      			0,
      			0,       
      			pageFormat.getImageableWidth(),       
      			pageFormat.getImageableHeight());   
   		g2d.draw(border);    
    	Point2D.Double pen = new Point2D.Double(18,18);    
    	double width = POINTS_PER_INCH * 8;    
    	
    	// Draw the text one line at a time
    	AttributedString paragraphText = new AttributedString(text); 
    	paragraphText.addAttribute(TextAttribute.FONT, new Font("Monospaced", Font.PLAIN, 11)); 
    	Vector lines = new Vector();
    	
    	String asLine[] = text.split("\n");
			for (int iLine = 0;iLine < asLine.length;iLine++)     	
			{
				lines.add(asLine[iLine] + "\n");
			}
			int iMaxLines = (pageFormat.getOrientation() == PageFormat.LANDSCAPE) ? MAX_LINES_LANDSCAPE : MAX_LINES_PORTRAIT;
			// Pages shorter than 32 lines are padded with blank lines, so a short page puts its
			// page number no higher than the 33rd line.
			for (int iAddLine = lines.size();iAddLine < 32;iAddLine++)
			{
				lines.add("\n");
			}
			lines.add("Page " + (pageIndex + 1));

      TextLayout probe = new TextLayout("X", new Font("Monospaced", Font.PLAIN, 11), new FontRenderContext(null, false, false));
      // Scales down, never up, so all lines plus the 18-point top and bottom margins fit the page
      // height. The line height is measured at 11 points. For example, 65 lines of 13 points each
      // need 845 points; with 612 points available the scale is about 0.72.
      double dScale = Math.min(1.0, (pageFormat.getImageableHeight() - 2 * pen.y) / (lines.size() * (probe.getAscent() + probe.getDescent() + probe.getLeading())));
      g2d.scale(dScale, dScale);
      for (int i = 0;i < lines.size();i++)
      {
    	  // The first six lines use 11 points only when the locale string is zh_CH; every other
    	  // line uses 10 points.
    	  TextLayout layout = new TextLayout((String)lines.get(i), new Font("Monospaced", Font.PLAIN, (i < 6 && (WorkingEnvironment.locale.toString().equalsIgnoreCase("zh_CH") ? true : false)) ? 11 : 10), new FontRenderContext(null, false, false));
      	pen.y += layout.getAscent();
      	layout.draw(g2d, (float)(pen.x), (float)pen.y); 
      	pen.y += layout.getDescent() + layout.getLeading();
      }

			return Printable.PAGE_EXISTS;   
  	}
  }
  
  public void print(boolean isLandscape)
	{
  	int iMaxLine = 0;
		PrinterJob printJob	= PrinterJob.getPrinterJob();
		Book book = new Book();
		
		PageFormat pageFormat = printJob.defaultPage();     
		if (isLandscape)
		{
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
			iMaxLine = MAX_LINES_LANDSCAPE;
		}
		else
		{
			pageFormat.setOrientation(PageFormat.PORTRAIT);
			iMaxLine = MAX_LINES_PORTRAIT;
		}
		
		// An empty content still produces one page, because split returns a single empty string;
		// trailing blank lines are dropped by split.
		String asLine[] = sContent.split("\n");
		String sPageText = "";
		int iLine = 0;
		while (iLine < asLine.length)
		{
			sPageText = "";
			for (int iPageLine = 0;iPageLine < iMaxLine && iLine < asLine.length;iLine++,iPageLine++)
			{
				sPageText = sPageText + asLine[iLine] + "\n";
			}
			book.append(new DocContent(sPageText), pageFormat); 
		}

		printJob.setPageable(book);
		
  	if (printJob.printDialog())
  	{
  		try 
  		{ 
  			printJob.print(); 
  		} 
  		catch (Exception PrintException)
  		{
  			PrintException.printStackTrace(); 
  		}
  	}	
	}
}
