/*
 * Builds a panel of image buttons that start tax-return reports through FMain, each button guarded
 * by its own public be_ flag. jbInit runs once from the constructor. It sets the borders and wires
 * each button to two small adapter classes, which call back into the matching
 * btn_*_actionPerformed and btn_*_mouseEntered/Exited methods. It then places the widgets by
 * absolute XY position and picks Chinese or default icons from WorkingEnvironment.isInCHN(). All
 * flags start false, so a caller must set them after construction before any click has an effect.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.FMain;
import hk.com.calmelia.veltelix.gui.component.Triangle_hor;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class PTaxReturn extends JPanel {
	XYLayout xYLayout1 = new XYLayout();
	JLabel line = new JLabel();
	JLabel lbltitle = new JLabel();
	/**
	 * Hidden by jbInit, as are lbl_control_list, lbl_ir56b and both Triangle_hor arrows. Its flag
	 * and handlers are still wired, so if it were made visible it would work once be_gen_ir56b is
	 * set.
	 */
	JButton btn_genir56b = new JButton();
	JButton btn_ir56g = new JButton();
	JButton btn_ir56e = new JButton();
    JButton btn_ir56m = new JButton();
	JButton btn_ir56f = new JButton();
	JButton btn_total_remuneration = new JButton();
	JLabel lbl_control_list = new JLabel();
	JLabel lbl_ir56b = new JLabel();
	JLabel lbl_buttom = new JLabel();
	JButton btn_ir56b = new JButton();
	/**
	 * These paths are relative to the working directory. image_N and image_N_chn form a pair, and
	 * jbInit gives each widget exactly one image from each pair, chosen by language.
	 */
	Icon image_1 = new ImageIcon(
			"./picture/TAXRETURN/title_taxreturn.jpg");
	Icon image_2 = new ImageIcon("./picture/TAXRETURN/btn_gen_ir56b.jpg");
	Icon image_3 = new ImageIcon("./picture/TAXRETURN/btn_ir56b.jpg");
	Icon image_4 = new ImageIcon("./picture/TAXRETURN/btn_ir56g.jpg");
	Icon image_5 = new ImageIcon(
			"./picture/TAXRETURN/lbl_control_list.jpg");
	Icon image_6 = new ImageIcon("./picture/TAXRETURN/btn_ir56e.jpg");
	Icon image_7 = new ImageIcon("./picture/TAXRETURN/btn_ir56m.jpg");
	Icon image_8 = new ImageIcon("./picture/TAXRETURN/lbl_ir56b.jpg");
	Icon image_9 = new ImageIcon("./picture/TAXRETURN/btn_ir56f.jpg");
	Icon image_10 = new ImageIcon(
			"./picture/TAXRETURN/btn_total_remuneration.jpg");
	Icon image_11 = new ImageIcon(
			"./picture/TAXRETURN/lbl_taxt_return_buttom.jpg");
	Icon image_1_chn = new ImageIcon(
			"./picture/TAXRETURN/chn_title_taxreturn.jpg");
	Icon image_2_chn = new ImageIcon("./picture/TAXRETURN/chn_btn_gen_ir56b.jpg");
	Icon image_3_chn = new ImageIcon("./picture/TAXRETURN/chn_btn_ir56b.jpg");
	Icon image_4_chn = new ImageIcon("./picture/TAXRETURN/chn_btn_ir56g.jpg");
	Icon image_5_chn = new ImageIcon(
			"./picture/TAXRETURN/chn_lbl_control_list.jpg");
	Icon image_6_chn = new ImageIcon("./picture/TAXRETURN/chn_btn_ir56e.jpg");
	Icon image_7_chn = new ImageIcon("./picture/TAXRETURN/chn_btn_ir56m.jpg");
	Icon image_8_chn = new ImageIcon("./picture/TAXRETURN/chn_lbl_ir56b.jpg");
	Icon image_9_chn = new ImageIcon("./picture/TAXRETURN/chn_btn_ir56f.jpg");
	Icon image_10_chn = new ImageIcon(
			"./picture/TAXRETURN/chn_btn_total_remuneration.jpg");
	Icon image_11_chn = new ImageIcon(
			"./picture/TAXRETURN/chn_lbl_taxt_return_buttom.jpg");
	WorkingEnvironment env = new WorkingEnvironment();
	Triangle_hor triangle_hor1 = new Triangle_hor();
	Triangle_hor triangle_hor2 = new Triangle_hor();
	/**
	 * These hold white matte borders built in jbInit, which pad the buttons so that the white
	 * backgrounds and icons line up. createMatteBorder takes the top, left, bottom and right
	 * insets in that order.
	 */
	Border border1;
	Border border2;
	Border border3;
	Border border4;
	Border border5;
	Border border6;
	Border border7;
	Border border8;
	
	/**
	 * Each flag gates one button. While it is false, a click does nothing and hovering keeps the
	 * default cursor; the flags are public so that code outside the panel can switch each report
	 * on or off.
	 */
	public boolean be_gen_ir56b = false;
	public boolean be_ir56b = false;
	public boolean be_ir56e = false;
	public boolean be_ir56g = false;
	public boolean be_ir56f = false;
	
    public boolean be_ir56m=false;
	public boolean be_total_remuneration = false;

	/**
	 * Set by the constructor; each allowed click calls a func_mnuTaxReturn_* method on it. A null
	 * FMain therefore fails only when a flag is true and its button is clicked.
	 */
	FMain main = null;
	

	public PTaxReturn(FMain fmain) {
		try {
			// Assigned before jbInit, so main is set even if building the layout throws.
			main = fmain;
			jbInit();
		} catch (Exception ex) {
			// A failure in jbInit is only printed, so the panel can be left with some buttons
			// unwired or without icons.
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		border1 = BorderFactory
				.createMatteBorder(0, 4, 1, 3, Color.white);
		border2 = BorderFactory
				.createMatteBorder(4, 1, 5, 0, Color.white);
		border3 = BorderFactory
				.createMatteBorder(4, 1, 4, 0, Color.white);
		border4 = BorderFactory
				.createMatteBorder(3, 8, 3, 7, Color.white);
		border5 = BorderFactory
				.createMatteBorder(4, 8, 4, 7, Color.white);
		border6 = BorderFactory
				.createMatteBorder(4, 0, 5, 0, Color.white);
		border8 = BorderFactory
				.createMatteBorder(1, 4, 2, 3, Color.white);

		line.setBackground(new Color(180, 145, 245));
		line.setForeground(new Color(180, 145, 245));
		line.setDoubleBuffered(false);
		line.setOpaque(true);
		line.setText("");

		setBackground(Color.white);

		setMaximumSize(new Dimension(610, 360));
		setMinimumSize(new Dimension(610, 360));
		setPreferredSize(new Dimension(600, 360));
		setLayout(xYLayout1);
		xYLayout1.setWidth(633);
		xYLayout1.setHeight(359);

		btn_genir56b.setBackground(Color.white);
		btn_genir56b.setBorder(border1);
		// Starts hidden, and invisible components get no mouse events, so its handlers cannot fire
		// until it is shown.
		btn_genir56b.setVisible(false);
		btn_genir56b.addMouseListener(new PTaxReturn_btn_genir56b_mouseAdapter(
				this));
		btn_genir56b
				.addActionListener(new PTaxReturn_btn_genir56b_actionAdapter(
						this));

		lbl_control_list.setAlignmentX((float) 0.0);
		lbl_control_list.setVisible(false);
		lbl_ir56b.setToolTipText("");
		lbl_ir56b.setVisible(false);

		btn_ir56b.setBackground(Color.white);
		btn_ir56b.setBorder(border2);
		btn_ir56b.addMouseListener(new PTaxReturn_btn_ir56b_mouseAdapter(this));
		btn_ir56b.addActionListener(new PTaxReturn_btn_ir56b_actionAdapter(
				this));

		btn_ir56g.setBackground(Color.white);
		btn_ir56g.setBorder(border3);
		btn_ir56g.addMouseListener(new PTaxReturn_btn_ir56g_mouseAdapter(this));
		btn_ir56g
				.addActionListener(new PTaxReturn_btn_ir56g_actionAdapter(this));

		btn_ir56e.setBackground(Color.white);
		btn_ir56e.setBorder(border4);
		// No handler here reads the ActionEvent, so the empty action command does not change what
		// a click does.
		btn_ir56e.setActionCommand("");
		btn_ir56e.addMouseListener(new PTaxReturn_btn_ir56e_mouseAdapter(this));
		btn_ir56e
				.addActionListener(new PTaxReturn_btn_ir56e_actionAdapter(this));

		btn_ir56m.setBackground(Color.white);
		btn_ir56m.setBorder(border5);
		btn_ir56m.addMouseListener(new PTaxReturn_btn_ir56m_mouseAdapter(this));
		btn_ir56m
				.addActionListener(new PTaxReturn_btn_ir56m_actionAdapter(this));

		btn_ir56f.setBackground(Color.white);
		btn_ir56f.setBorder(border6);
		btn_ir56f.setActionCommand("");
		btn_ir56f.addMouseListener(new PTaxReturn_btn_ir56f_mouseAdapter(this));
		btn_ir56f
				.addActionListener(new PTaxReturn_btn_ir56f_actionAdapter(this));

		btn_total_remuneration.setBackground(Color.white);
		btn_total_remuneration.setBorder(border8);

		btn_total_remuneration
				.addMouseListener(new PTaxReturn_btn_total_remuneration_mouseAdapter(
						this));
		btn_total_remuneration
				.addActionListener(new PTaxReturn_btn_total_remuneration_actionAdapter(
						this));

		triangle_hor2.setAlignmentX((float) 0.5);
		triangle_hor2.setAlignmentY((float) 0.5);
		lbltitle.setHorizontalAlignment(SwingConstants.LEFT);
		lbltitle.setVerticalAlignment(SwingConstants.TOP);
		lbl_buttom.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_buttom.setVerticalAlignment(SwingConstants.CENTER);
		// Absolute layout: two rows of three buttons at y=85 and y=175, in columns starting near
		// x=37, 238 and 439. The 1-pixel rule is at y=280, with the bottom banner below it at
		// y=295.
		add(line, new XYConstraints(0, 280, 650, 1));
		add(lbltitle, new XYConstraints(24, 10, 163, 46));
		add(lbl_buttom, new XYConstraints(15, 295, 646, 71));
		// Both arrows start hidden, together with the labels they connect.
		triangle_hor1.setVisible(false);
		triangle_hor2.setVisible(false);

		// The hidden row runs left to right: btn_genir56b (x=38), an arrow (188), lbl_control_list
		// (249), an arrow (370), lbl_ir56b (446), all near y=70. Each arrow fills the gap between
		// two boxes; for example, 188+63=251 meets the list label at 249.
		add(triangle_hor1, new XYConstraints(188, 88, 63, 10));
		add(lbl_control_list, new XYConstraints(249, 71, 134, 45));
		add(btn_genir56b, new XYConstraints(38, 70, 152, 45));
		add(lbl_ir56b, new XYConstraints(446, 71, 150, 45));
		add(triangle_hor2, new XYConstraints(370, 88, 76, 10));
		add(btn_ir56b, new XYConstraints(37, 85, 146, 45));
		add(btn_ir56e, new XYConstraints(238, 85, 140, 45));
		add(btn_ir56f, new XYConstraints(439, 85, 125, 45));
		add(btn_ir56g, new XYConstraints(37, 175, 146, 45));
     	add(btn_ir56m, new XYConstraints(238, 175, 140, 45));
		add(btn_total_remuneration, new XYConstraints(439, 175, 160, 45));
		// Both branches set the same eleven widgets, so each widget ends up with exactly one icon
		// from the chosen set.
		if (env.isInCHN()) {
			lbltitle.setIcon(image_1_chn);
			btn_genir56b.setIcon(image_2_chn);
			lbl_control_list.setIcon(image_5_chn);
			lbl_ir56b.setIcon(image_8_chn);
			btn_ir56b.setIcon(image_3_chn);
			btn_ir56g.setIcon(image_4_chn);
			btn_ir56e.setIcon(image_6_chn);
			btn_ir56m.setIcon(image_7_chn);
			btn_ir56f.setIcon(image_9_chn);
			btn_total_remuneration.setIcon(image_10_chn);
			lbl_buttom.setIcon(image_11_chn);
		} else {
			lbltitle.setIcon(image_1);
			btn_genir56b.setIcon(image_2);
			lbl_control_list.setIcon(image_5);
			lbl_ir56b.setIcon(image_8);
			btn_ir56b.setIcon(image_3);
			btn_ir56g.setIcon(image_4);
			btn_ir56e.setIcon(image_6);
			btn_ir56m.setIcon(image_7);
			btn_ir56f.setIcon(image_9);
			btn_total_remuneration.setIcon(image_10);
			lbl_buttom.setIcon(image_11);
		}
	}

	 /**
	  * Each click handler follows one pattern: it runs the FMain report only when its flag is true
	  * and otherwise ignores the click.
	  */
	 void btn_ir56m_actionPerformed(ActionEvent e) {
     	if (be_ir56m) {
			main.func_mnuTaxReturn_TaxReturnReport_IR56M();
		}
	}

	/**
	 * Hover shows the hand cursor only when the flag is true, as a sign that a click will act. The
	 * cursor is set on the panel, and the button has no cursor of its own here, so the button
	 * shows the panel's cursor.
	 */
	void btn_ir56m_mouseEntered(MouseEvent e) {
		if (be_ir56m) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	/**
	 * Exit always resets to the default cursor whatever the flag, so a flag switched off during a
	 * hover still clears the hand cursor.
	 */
	void btn_ir56m_mouseExited(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Uses be_total_remuneration as its gate and calls the summary report rather than a
	 * form-specific one.
	 */
	void btn_total_remuneration_actionPerformed(ActionEvent e) {
		if (be_total_remuneration) {
			main
					.func_mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary();
		}
	}

	void btn_total_remuneration_mouseEntered(MouseEvent e) {
		if (be_total_remuneration) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	void btn_total_remuneration_mouseExited(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	void btn_ir56f_actionPerformed(ActionEvent e) {
		if (be_ir56f) {
			main.func_mnuTaxReturn_TaxReturnReport_IR56F();
		}
	}

	void btn_ir56f_mouseEntered(MouseEvent e) {
		if (be_ir56f) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	void btn_ir56f_mouseExited(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	void btn_ir56g_actionPerformed(ActionEvent e) {
		if (be_ir56g) {
			main.func_mnuTaxReturn_TaxReturnReport_IR56G();
		}
	}

	void btn_ir56g_mouseEntered(MouseEvent e) {
		if (be_ir56g) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	void btn_ir56g_mouseExited(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	void btn_ir56e_actionPerformed(ActionEvent e) {
		if (be_ir56e) {
			main.func_mnuTaxReturn_TaxReturnReport_IR56E();
		}
	}

	void btn_ir56e_mouseEntered(MouseEvent e) {
		if (be_ir56e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	void btn_ir56e_mouseExited(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	void btn_ir56b_actionPerformed(ActionEvent e) {
		if (be_ir56b) {
			main.func_mnuTaxReturn_TaxReturnReport_IR56B();
		}
	}

	void btn_ir56b_mouseEntered(MouseEvent e) {
		if (be_ir56b) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	void btn_ir56b_mouseExited(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Reachable only after btn_genir56b is made visible, since jbInit hides it.
	 */
	void btn_genir56b_actionPerformed(ActionEvent e) {
		if (be_gen_ir56b) {
			main.func_mnuTaxReturn_TaxReturnReport_GenIR56B();
		}
	}

	void btn_genir56b_mouseEntered(MouseEvent e) {
		if (be_gen_ir56b) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	void btn_genir56b_mouseExited(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
