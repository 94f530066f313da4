package hk.com.calmelia.veltelix.gui.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Draws a black horizontal line along the top edge, the full width of the component.
 */
public class JAslLine_hor extends JComponent {
  /**
   * The preferred size is simply the current size.
   */
  public Dimension getPreferredSize() {
    Dimension sz = getSize();
    return new Dimension(sz.width, sz.height);
  }

  @Override
public void paint(Graphics g) {
    g.setColor(Color.black);
    Dimension sz = getSize();
    g.drawLine(0, 0, sz.width, 0);
  }
}
