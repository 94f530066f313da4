/*
 * Builds a white panel of fixed size that shows one image above and one below a thin purple rule,
 * taking the Chinese or the default image set according to WorkingEnvironment.isInCHN(). All
 * building happens once, in jbInit, which the constructor calls; this class never changes the
 * icons afterwards.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PPrimary extends JPanel {
	XYLayout xYLayout1 = new XYLayout();
	JLabel line = new JLabel();
	JLabel lbl_top = new JLabel();
	JLabel lbl_buttom = new JLabel();
	/**
	 * Queried only once, in jbInit, so the language of the images is fixed when the panel is
	 * built.
	 */
	WorkingEnvironment env = new WorkingEnvironment();
	/**
	 * These paths start with ./ and so resolve against the process working directory rather than
	 * the classpath.
	 */
	Icon image_1 = new ImageIcon("./picture/HOME/home_toplbl.jpg");
	Icon image_2 = new ImageIcon("./picture/HOME/home_bottomlbl.jpg");
	Icon image_1_chn = new ImageIcon("./picture/HOME/chn_home_toplbl.jpg");
	Icon image_2_chn = new ImageIcon("./picture/HOME/chn_home_bottomlbl.jpg");

	public PPrimary() {
		try {
			jbInit();
		}
		catch(Exception ex) {
			// A failure in jbInit is only printed, so the panel can be left partly laid out.
			ex.printStackTrace();
		}
	}
	void jbInit() throws Exception {
		line.setBackground(new Color(180, 145, 245));
		line.setForeground(new Color(180, 145, 245));
		line.setDoubleBuffered(false);
		// Opaque is needed for the label to paint its background colour; at a height of 1 pixel,
		// that fill is the visible rule.
		line.setOpaque(true);
		line.setText("");

		setBackground(Color.white);
		setMaximumSize(new Dimension(600, 400));
		setMinimumSize(new Dimension(600, 400));
		setPreferredSize(new Dimension(600, 400));
		setLayout(xYLayout1);
		xYLayout1.setWidth(655);
		xYLayout1.setHeight(404);
		lbl_buttom.setToolTipText("");
		lbl_buttom.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_buttom.setVerticalAlignment(SwingConstants.TOP);
		lbl_top.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_top.setVerticalAlignment(SwingConstants.CENTER);
		// With absolute XY positions, the rule sits at y=280 and the top image spans y=10 to 280
		// (10+270). The bottom image starts at 283, which leaves a 2-pixel gap below the rule.
		add(line, new XYConstraints(0, 280, 650, 1));
		add(lbl_top, new XYConstraints(20, 10, 600, 270));
		add(lbl_buttom, new XYConstraints(20, 283, 600, 106));
		if (env.isInCHN()) {
			lbl_buttom.setIcon(image_2_chn);
			lbl_top.setIcon(image_1_chn);
		}
		else {
			lbl_buttom.setIcon(image_2);
			lbl_top.setIcon(image_1);
		}
	}
}
