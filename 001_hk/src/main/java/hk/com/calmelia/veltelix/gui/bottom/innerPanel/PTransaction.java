/*
 * Builds a fixed-size white panel that places three image buttons, two columns of image labels,
 * bars and Triangle_hor pieces at absolute positions, taking every image from one of two icon
 * sets. Mouse and action events on each button arrive through small adapter classes that call the
 * matching handler at the end of this class. Each handler checks one public enable flag: when it
 * is true, a click calls a menu function on the FMain passed to the constructor and hovering shows
 * a hand cursor; when it is false, clicks are ignored. Leaving any button always restores the
 * default cursor.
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
import java.awt.Font;
import java.awt.Insets;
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

public class PTransaction extends JPanel {
	/**
	 * Places every child at the absolute x, y, width and height in its XYConstraints, so moving
	 * one component means adjusting the neighbours whose coordinates line up with it.
	 */
	XYLayout xYLayout1 = new XYLayout();
	JLabel line = new JLabel();

	JButton btn_fileprocess = new JButton();
	JButton btn_transaction = new JButton();
	JButton btn_template = new JButton();
	JLabel lbltitle = new JLabel();
	Border border1;

	/**
	 * Icons load from paths relative to the process working directory, so the program must start
	 * in the folder that holds picture/; a missing file throws nothing and just yields an icon
	 * that paints nothing.
	 */
	Icon image_1 = new ImageIcon("./picture/TRANSACTION/bn_file_processing.jpg");
	Icon image_2 = new ImageIcon(
			"./picture/TRANSACTION/bn_transaction_maintenance.jpg");
	Icon image_3 = new ImageIcon("./picture/TRANSACTION/bn_template_maintenance.jpg");
	Icon image_4 = new ImageIcon("./picture/TRANSACTION/lb_edit_tran_record.jpg");
	Icon image_5 = new ImageIcon("./picture/TRANSACTION/lb_import_file.jpg");
	Icon image_6 = new ImageIcon("./picture/TRANSACTION/lb_use_template.jpg");
	Icon image_7 = new ImageIcon("./picture/TRANSACTION/lb_gen_files.jpg");
	Icon image_8 = new ImageIcon("./picture/TRANSACTION/lb_re_generate_files.jpg");
	Icon image_9 = new ImageIcon("./picture/TRANSACTION/lb_tran_checklist.jpg");
	Icon image_10 = new ImageIcon("./picture/TRANSACTION/lbl_transaction_buttom.jpg");
	Icon image_11 = new ImageIcon("./picture/TRANSACTION/Transaction_title.jpg");
	
	
	/**
	 * Counterparts of the icons above with a chn_ prefix on each file name; jbInit uses this set
	 * when WorkingEnvironment.isInCHN() is true.
	 */
	Icon image_1_chn = new ImageIcon("./picture/TRANSACTION/chn_bn_file_processing.jpg");
	Icon image_2_chn = new ImageIcon(
			"./picture/TRANSACTION/chn_bn_transaction_maintenance.jpg");
	Icon image_3_chn = new ImageIcon("./picture/TRANSACTION/chn_bn_template_maintenance.jpg");
	Icon image_4_chn = new ImageIcon("./picture/TRANSACTION/chn_lb_edit_tran_record.jpg");
	Icon image_5_chn = new ImageIcon("./picture/TRANSACTION/chn_lb_import_file.jpg");
	Icon image_6_chn = new ImageIcon("./picture/TRANSACTION/chn_lb_use_template.jpg");
	Icon image_7_chn = new ImageIcon("./picture/TRANSACTION/chn_lb_gen_files.jpg");
	Icon image_8_chn = new ImageIcon("./picture/TRANSACTION/chn_lb_re_generate_files.jpg");
	Icon image_9_chn = new ImageIcon("./picture/TRANSACTION/chn_lb_tran_checklist.jpg");
	Icon image_10_chn = new ImageIcon("./picture/TRANSACTION/chn_lbl_transaction_buttom.jpg");
	Icon image_11_chn = new ImageIcon("./picture/TRANSACTION/chn_Transaction_title.jpg");
	
	WorkingEnvironment env = new WorkingEnvironment();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();

	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel lblbuttom = new JLabel();
	Triangle_hor triangle_hor1 = new Triangle_hor();
	Triangle_hor triangle_hor2 = new Triangle_hor();
	Triangle_hor triangle_hor3 = new Triangle_hor();
	JLabel jLabel1 = new JLabel();
	Triangle_hor triangle_hor4 = new Triangle_hor();
	Triangle_hor triangle_hor5 = new Triangle_hor();
	JLabel jLabel7 = new JLabel();
	Triangle_hor triangle_hor6 = new Triangle_hor();
	Triangle_hor triangle_hor7 = new Triangle_hor();
	Triangle_hor triangle_hor8 = new Triangle_hor();
	Border border2;
	Border border3;
	Border border4;

	/**
	 * Enable flags for the three buttons, all false at start, so clicks do nothing and no hand
	 * cursor appears until outside code sets them; handlers read them at event time, so a change
	 * applies from the next event on.
	 */
	public boolean be_file_processing = false;
	public boolean be_transaction_maintenance = false;
	public boolean be_template_maintenance = false;

	/**
	 * Receives the button actions; set once in the constructor and dereferenced only when a flag
	 * is true, so a null FMain fails only on an enabled click.
	 */
	FMain main = null;

	/**
	 * Stores the FMain before jbInit so later handlers can reach it; any exception from jbInit is
	 * printed and swallowed, leaving a partly built panel instead of failing the caller.
	 */
	public PTransaction(FMain fmain) {
		try {
			this.main = fmain;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		// border2 frames the first button on all four sides, while border3 and border4 draw only
		// white top and bottom edges: 1 and 2 pixels for the second button, 1 and 1 for the third.
		border1 = BorderFactory.createEmptyBorder();
		border2 = BorderFactory
				.createLineBorder(Color.white, 1);
		border3 = BorderFactory.createMatteBorder(1, 0,
				2, 0, Color.white);
		border4 = BorderFactory.createMatteBorder(1, 0,
				1, 0, Color.white);


		// An empty opaque label filled with this colour serves as the 1-pixel horizontal rule
		// placed at y=280, above the bottom banner at y=300.
		line.setBackground(new Color(180, 145, 245));
		line.setForeground(new Color(180, 145, 245));
		line.setDoubleBuffered(false);
		line.setOpaque(true);
		line.setText("");

		// Minimum, preferred and maximum sizes all equal 600x360 so enclosing layouts keep the
		// panel fixed; these explicit sizes take precedence over the separate 622x344 figure given
		// to the XYLayout below.
		this.setBackground(Color.white);
		this.setMaximumSize(new Dimension(600, 360));
		this.setMinimumSize(new Dimension(600, 360));
		this.setPreferredSize(new Dimension(600, 360));
		this.setLayout(xYLayout1);
		xYLayout1.setWidth(622);
		xYLayout1.setHeight(344);

		lbltitle.setFont(new java.awt.Font("Dialog", 0, 25));
		lbltitle.setForeground(new Color(83, 190, 255));
		lbltitle.setOpaque(false);
		lbltitle.setHorizontalAlignment(SwingConstants.LEFT);
		lbltitle.setVerticalAlignment(SwingConstants.TOP);
		lbltitle.setVerticalTextPosition(SwingConstants.CENTER);

		btn_fileprocess.setBackground(Color.white);
		btn_fileprocess.setForeground(Color.black);
		btn_fileprocess.setBorder(border2);
		btn_fileprocess.setOpaque(false);
		btn_fileprocess.setRequestFocusEnabled(true);
		btn_fileprocess.setBorderPainted(true);
		btn_fileprocess.setFocusPainted(false);
		btn_fileprocess.setHorizontalAlignment(SwingConstants.CENTER);
		btn_fileprocess.setText("");
		// Each button gets a mouse adapter for the hover cursor and an action adapter for clicks;
		// both call back into the handler methods at the end of this class.
		btn_fileprocess
				.addMouseListener(new PTransaction_btn_fileprocess_mouseAdapter(
						this));
		btn_fileprocess
				.addActionListener(new PTransaction_btn_fileprocess_actionAdapter(
						this));

		btn_transaction.setBackground(Color.white);
		btn_transaction.setForeground(Color.white);
		btn_transaction.setBorder(border3);
		btn_transaction.setText("");
		btn_transaction
				.addMouseListener(new PTransaction_btn_transaction_mouseAdapter(
						this));
		btn_transaction
				.addActionListener(new PTransaction_btn_transaction_actionAdapter(
						this));

		btn_template.setBackground(Color.white);
		btn_template.setBorder(border4);
		btn_template.setActionCommand("");
		btn_template.setText("");
		btn_template
				.addMouseListener(new PTransaction_btn_template_mouseAdapter(
						this));
		btn_template
				.addActionListener(new PTransaction_btn_template_actionAdapter(
						this));

		btn_fileprocess.setMargin(new Insets(0, 0, 0, 0));

		jLabel2.setFont(new java.awt.Font("Serif", 0, 11));
		jLabel2.setBorder(null);
		jLabel2.setRequestFocusEnabled(true);
		jLabel2.setIconTextGap(4);

		jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));


		jLabel4.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel4.setBorder(null);
		jLabel4.setRequestFocusEnabled(true);
		jLabel5.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel5.setBorder(null);

		jLabel6.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel6.setBorder(null);

		jLabel8.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel8.setBorder(null);
		jLabel8.setPreferredSize(new Dimension(78, 16));
		jLabel8.setToolTipText("");
		jLabel9.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel9.setBorder(null);
		
		jLabel10.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel10.setToolTipText("");

		triangle_hor2.setAlignmentX((float) 0.5);

		// jLabel1 and jLabel7 are opaque black labels later given a width of 1 pixel, so they
		// paint as thin vertical bars that the triangles branch from.
		jLabel1.setBackground(Color.black);
		jLabel1.setAlignmentY((float) 0.5);
		jLabel1.setOpaque(true);
		jLabel1.setText("");
		jLabel7.setBackground(Color.black);
		jLabel7.setForeground(Color.black);
		jLabel7.setDebugGraphicsOptions(0);
		jLabel7.setOpaque(true);
		jLabel7.setRequestFocusEnabled(true);
		jLabel7.setDisplayedMnemonic('0');

		jLabel7.setText("");
		lblbuttom.setHorizontalAlignment(SwingConstants.LEFT);
		lblbuttom.setVerticalAlignment(SwingConstants.CENTER);
		this.add(line, new XYConstraints(0, 280, 650, 1));
		this.add(jLabel10, new XYConstraints(469, 163, 111, 40));
		this.add(lbltitle, new XYConstraints(24, 10, 221, 29));

		// The three buttons share x=34 and width 146, so their right edges sit at x=180 where the
		// triangles begin; the second and third are 4 pixels apart (160+45=205, next at 209).
		this.add(btn_fileprocess, new XYConstraints(34, 34, 146, 44));
		this.add(btn_transaction, new XYConstraints(34, 160, 146, 45));
		this.add(btn_template, new XYConstraints(34, 209, 146, 45));
		// Two columns of 111x40 image labels, at x=279 and x=469, with rows chosen so that each
		// one lines up with a triangle pointing into it.
		this.add(jLabel2, new XYConstraints(279, 32, 111, 40));
		this.add(jLabel3, new XYConstraints(279, 75, 111, 40));
		this.add(jLabel4, new XYConstraints(279, 118, 111, 40));
		this.add(jLabel5, new XYConstraints(279, 163, 111, 40));
		this.add(jLabel6, new XYConstraints(279, 212, 111, 40));
		this.add(jLabel8, new XYConstraints(469, 32, 111, 40));
		this.add(jLabel9, new XYConstraints(469, 97, 111, 40));
		this.add(lblbuttom, new XYConstraints(15, 300, 630, 54));

		// triangle_hor1 runs from x=180 to 180+97=277, ending 2 pixels before jLabel2 at x=279.
		this.add(triangle_hor1, new XYConstraints(180, 51, 97, 10));
		this.add(triangle_hor2, new XYConstraints(231, 93, 46, 10));
		this.add(triangle_hor3, new XYConstraints(231, 130, 46, 10));
		// jLabel1 is a bar at x=231 spanning y=56 to 56+79=135; triangle_hor2 and triangle_hor3
		// leave it at y=93 and y=130 and run 46 pixels to x=277, beside jLabel3 (y 75 to 115) and
		// jLabel4 (y 118 to 158).
		this.add(jLabel1, new XYConstraints(231, 56, 1, 79));
		this.add(triangle_hor4, new XYConstraints(360, 51, 108, 10));
		// jLabel7 is a second bar at x=422 spanning y=56 to 115; triangle_hor5 leaves it at y=110
		// and ends at 422+46=468, beside jLabel9 at x=469.
		this.add(triangle_hor5, new XYConstraints(422, 110, 46, 10));
		this.add(jLabel7, new XYConstraints(422, 56, 1, 59));
		// triangle_hor6 and triangle_hor8 run from x=179 to 279, joining the second and third
		// buttons to jLabel5 and jLabel6; triangle_hor7 carries the y=175 row on toward jLabel10
		// at x=469.
		this.add(triangle_hor6, new XYConstraints(179, 175, 100, 10));
		this.add(triangle_hor7, new XYConstraints(360, 175, 108, 10));
		this.add(triangle_hor8, new XYConstraints(179, 224, 100, 10));
		
		// The language check runs only once, here, and nothing in this class sets these icons
		// again; both branches set the same thirteen components, and jLabel2, jLabel5 and jLabel6
		// share one icon.
		if(WorkingEnvironment.isInCHN()){
			lbltitle.setIcon(image_11_chn);
			jLabel2.setIcon(image_4_chn);
			jLabel3.setIcon(image_5_chn);
			jLabel4.setIcon(image_6_chn);
			jLabel5.setIcon(image_4_chn);
			jLabel6.setIcon(image_4_chn);
			jLabel8.setIcon(image_7_chn);
			jLabel9.setIcon(image_9_chn);
			jLabel10.setIcon(image_8_chn);
			lblbuttom.setIcon(image_10_chn);
			btn_fileprocess.setIcon(image_1_chn);
			btn_transaction.setIcon(image_2_chn);
			btn_template.setIcon(image_3_chn);
		}else{
			lbltitle.setIcon(image_11);
			jLabel2.setIcon(image_4);
			jLabel3.setIcon(image_5);
			jLabel4.setIcon(image_6);
			jLabel5.setIcon(image_4);
			jLabel6.setIcon(image_4);
			jLabel8.setIcon(image_7);
			jLabel9.setIcon(image_9);
			jLabel10.setIcon(image_8);
			lblbuttom.setIcon(image_10);
			btn_fileprocess.setIcon(image_1);
			btn_transaction.setIcon(image_2);
			btn_template.setIcon(image_3);
		}
	}

	/**
	 * Calls FMain.func_mnuTaxReturn_ManualAdjustment only while be_transaction_maintenance is
	 * true; otherwise the click is ignored with no feedback.
	 */
	void btn_transaction_actionPerformed(ActionEvent e) {
		if (be_transaction_maintenance) {
			main.func_mnuTaxReturn_ManualAdjustment();
		}
	}

	/**
	 * The hand cursor is set on the whole panel rather than on the button; the button has no
	 * cursor of its own, so it shows the panel's cursor while hovered.
	 */
	void btn_transaction_mouseEntered(MouseEvent e) {
		if (be_transaction_maintenance) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	/**
	 * Resets without checking the flag, so a hand cursor set before the flag was cleared still
	 * goes away on exit.
	 */
	void btn_transaction_mouseExited(MouseEvent e) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Calls FMain.func_mnuTransaction_TemplateMaintenance only when be_template_maintenance is
	 * true.
	 */
	void btn_template_actionPerformed(ActionEvent e) {
		if (be_template_maintenance) {
			main.func_mnuTransaction_TemplateMaintenance();
		}
	}

	/**
	 * The same flag gates the hover cursor, so the hand appears only over a button that a click
	 * would act on.
	 */
	void btn_template_mouseEntered(MouseEvent e) {
		if (be_template_maintenance) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	void btn_template_mouseExited(MouseEvent e) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Gated by be_file_processing; when it is true, the click calls
	 * FMain.func_mnuTransaction_TransactionMaintenance.
	 */
	void btn_fileprocess_actionPerformed(ActionEvent e) {
		if (be_file_processing) {
			main.func_mnuTransaction_TransactionMaintenance();
		}
	}

	void btn_fileprocess_mouseEntered(MouseEvent e) {
		if (be_file_processing) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		}
	}

	void btn_fileprocess_mouseExited(MouseEvent e) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
