/*
 * Paints a right-pointing arrow filling the component: a line along the vertical middle and a
 * solid 10-pixel-wide head at the right edge.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

import javax.swing.JComponent;

public class Triangle_hor extends JComponent {
	public Triangle_hor() {
	}

	/**
	 * Returns the current size, so the preferred size is 0x0 until a size is set.
	 */
	public Dimension getPreferredSize() {
		Dimension sz = this.getSize();
		return new Dimension(sz.width, sz.height);
	}

	public void paint(Graphics g) {
		g.setColor(Color.black);
		Dimension sz = this.getSize();
		// For a 50x20 component: line (0,10)-(40,10), head (40,0), (50,10), (40,20).
		Point p1 = new Point(0, sz.height / 2);
		Point p2 = new Point(sz.width - 10, sz.height / 2);
		Point p3 = new Point(sz.width - 10, 0);
		Point p4 = new Point(sz.width, sz.height / 2);
		Point p5 = new Point(sz.width - 10, sz.height);
		g.drawLine(p1.x, p1.y, p2.x, p2.y);
		int[] xPoints = {
			p3.x, p4.x, p5.x};
		int[] yPoints = {
			p3.y, p4.y, p5.y};
		Polygon p = new Polygon(xPoints, yPoints, 3);
		g.fillPolygon(p);
	}
}
