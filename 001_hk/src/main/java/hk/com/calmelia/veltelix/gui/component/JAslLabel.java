package hk.com.calmelia.veltelix.gui.component;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label that keeps its own text and colour and paints them itself, one row per newline.
 */
public class JAslLabel
    extends JLabel {
  private String strText;
  private Color color;


  public JAslLabel() {
    this.strText = super.getText();
    this.color = super.getForeground();
  }

  /**
   * Stores the text without passing it to JLabel, so JLabel's own text is left unchanged. The
   * label is repainted, as paint draws the stored text.
   */
  public void setText(String str) {
    this.strText = str;
    repaint();
  }

  public String getText() {
    return this.strText;
  }

  public void setForeground(Color myColor) {
    this.color = myColor;
  }

  public Color getForeground() {
    return this.color;
  }


  public JAslLabel(String text) {
    this.strText = text;
  }


  /**
   * Draws the text line by line, splitting at each newline.
   *
   * @param g
   */
  @Override
public void paint(Graphics g) {
    String strTmp = "";
    String strText = this.strText;
    g.setColor(color);
    getSize();
    FontMetrics metrics = g.getFontMetrics(this.getFont());
    int intRowHeight = metrics.getHeight();
    int intRowCount = 0;

    try {
      while (true) {
        // Row n is drawn with its baseline at n times the font height. The first baseline
        // therefore sits one row height down.
        intRowCount++;

        // Text after the last newline, even if empty, is drawn as a final row.
        if (strText.indexOf("\n") == -1) {
          g.drawString(strText, 0, (intRowCount) * intRowHeight);

          break;
        } else {
          strTmp = strText.substring(0, strText.indexOf("\n"));
          strText = strText.substring(strText.indexOf("\n")+1, strText.length());
          g.drawString(strTmp, 0, (intRowCount) * intRowHeight);
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  public static void main(String[] args) {

  }


}
