/*
 * Draws a black one-pixel outline along the component's edges and reports its current size as its
 * preferred size.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 ******************************************************************************
 * <p>
 * Title: JAslRectangle
 * </p>
 ******************************************************************************
 */
public class JAslRectangle extends JComponent {
  public Dimension getPreferredSize() {
    Dimension sz = getSize();
    return new Dimension(sz.width, sz.height);
  }

  public void paint(Graphics g) {
    g.setColor(Color.black);
    Dimension sz = getSize();
    // drawRect covers width + 1 by height + 1 pixels, so subtracting 1 keeps the right and bottom
    // edges inside the component.
    g.drawRect(0, 0, sz.width - 1, sz.height - 1);
  }
}
