/*
 * Builds a fixed-position MPF panel of image buttons, image labels and connector shapes, and opens
 * FMain functions from three of the buttons. jbInit picks one of two icon sets, places every child
 * at absolute pixel coordinates and registers adapter classes that send clicks and hover events
 * back to the handler methods here. Each button's click and its hand cursor are gated by its own
 * public be_ flag. Click handlers call into the FMain passed to the constructor, so that reference
 * is shared state for all three buttons.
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

public class PMPF extends JPanel
{
   XYLayout xYLayout1 = new XYLayout();
   JLabel line = new JLabel();

   JLabel lbltitle = new JLabel();
   JButton btn_import_sheme = new JButton();
   JButton jbtn_calculate_rule = new JButton();
   JLabel lbl_rpt = new JLabel();
   JLabel lbl_history = new JLabel();
   JLabel lbl_export_file = new JLabel();
   JButton btn_contibution_enquiry = new JButton();

   JLabel lblbuttom = new JLabel();

   /**
    * Icons load from paths relative to the working directory. The plain set and the chn_ set are
    * both loaded, and jbInit assigns only one of them.
    */
   Icon image_1 = new ImageIcon("./picture/MPF/title_mpf.jpg");
   Icon image_2 = new ImageIcon("./picture/MPF/btn_import_mpt_scheme.jpg");
   Icon image_3 = new ImageIcon("./picture/MPF/btn_contribution_enquiry.jpg");
   Icon image_4 = new ImageIcon("./picture/MPF/btn_calculate_rule.jpg");
   Icon image_5 = new ImageIcon("./picture/MPF/lbl_contribution_rpt.jpg");
   Icon image_6 = new ImageIcon("./picture/MPF/lbl_contribution_history.jpg");
   Icon image_7 = new ImageIcon("./picture/MPF/lbl_export_file.jpg");
   Icon image_8 = new ImageIcon("./picture/MPF/lbl_mpf_bottom.jpg");
   Icon image_1_chn = new ImageIcon("./picture/MPF/chn_title_mpf.jpg");
   Icon image_2_chn = new ImageIcon("./picture/MPF/chn_btn_import_mpt_scheme.jpg");
   Icon image_3_chn = new ImageIcon("./picture/MPF/chn_btn_contribution_enquiry.jpg");
   Icon image_4_chn = new ImageIcon("./picture/MPF/chn_btn_calculate_rule.jpg");
   Icon image_5_chn = new ImageIcon("./picture/MPF/chn_lbl_contribution_rpt.jpg");
   Icon image_6_chn = new ImageIcon("./picture/MPF/chn_lbl_contribution_history.jpg");
   Icon image_7_chn = new ImageIcon("./picture/MPF/chn_lbl_export_file.jpg");
   Icon image_8_chn = new ImageIcon("./picture/MPF/chn_lbl_mpf_bottom.jpg");

   Border border1;
   Border border2;
   Border border3;
   Border border4;
   Border border5;
   Triangle_hor triangle_hor1 = new Triangle_hor();
   Triangle_hor triangle_hor2 = new Triangle_hor();
   Triangle_hor triangle_hor3 = new Triangle_hor();
   JLabel jLabel1 = new JLabel();
   WorkingEnvironment  env=new WorkingEnvironment();
   FMain main=null;
   /**
    * All three flags start false, and nothing in this class sets them. Until other code sets a
    * flag to true, its button ignores clicks and shows no hand cursor.
    */
   public boolean be_import_scheme=false;
   public boolean be_calculation_rule=false;
   public boolean be_contribution_enquiry=false;
   /**
    * main is stored before jbInit runs, and the click handlers use it later. If jbInit throws, the
    * stack trace is printed and the panel is returned with whatever children were added before the
    * failure.
    */
   public PMPF(FMain fmain)
   {
      try
      {
         main=fmain;
         jbInit();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   void jbInit() throws Exception
   {
      // Matte border widths run top, left, bottom, right. Because the borders are white on a white
      // panel, they add spacing around the button icons rather than a visible frame.
      border1 = BorderFactory.createMatteBorder(1,6,2,6,Color.white);

      border3 = BorderFactory.createMatteBorder(2,0,2,0,Color.white);

      border5 = BorderFactory.createMatteBorder(2,2,2,2,Color.white);

      line.setBackground(new Color(180, 145, 245));
      line.setForeground(new Color(180, 145, 245));
      line.setDoubleBuffered(false);
      line.setOpaque(true);
      line.setText("");
      this.setBackground(Color.white);
      this.setMaximumSize(new Dimension(600, 360));
      this.setMinimumSize(new Dimension(600, 360));
      this.setPreferredSize(new Dimension(600, 360));
      this.setLayout(xYLayout1);
      // XYLayout places each child at its XYConstraints(x, y, width, height) in pixels. Every
      // position below is therefore absolute, and nothing moves when the panel is resized.
      xYLayout1.setWidth(636);
      xYLayout1.setHeight(346);
      jbtn_calculate_rule.setBackground(Color.white);
      jbtn_calculate_rule.setBorder(border5);
      jbtn_calculate_rule.addMouseListener(new PMPF_jbtn_calculate_rule_mouseAdapter(this));
      jbtn_calculate_rule.addActionListener(new PMPF_jbtn_calculate_rule_actionAdapter(this));
     
      btn_import_sheme.setBackground(Color.white);

      btn_import_sheme.setBorder(border1);

      btn_import_sheme.addMouseListener(new PMPF_btn_import_sheme_mouseAdapter(this));
      btn_import_sheme.addActionListener(new PMPF_btn_import_sheme_actionAdapter(this));
      
      
      btn_contibution_enquiry.setBackground(Color.white);
      btn_contibution_enquiry.setBorder(border3);
      btn_contibution_enquiry.addMouseListener(new PMPF_btn_contibution_enquiry_mouseAdapter(this));
      btn_contibution_enquiry.addActionListener(new PMPF_btn_contibution_enquiry_actionAdapter(this));
      jLabel1.setBackground(Color.black);
      jLabel1.setAlignmentY((float) 0.5);
      jLabel1.setOpaque(true);
      jLabel1.setText("");
      // When WorkingEnvironment.isInCHN() returns true, all eight components get their chn_
      // images; otherwise they get the plain ones. No component mixes the two sets.
      if (WorkingEnvironment.isInCHN())
      {
         lbltitle.setIcon(image_1_chn);
         btn_import_sheme.setIcon(image_2_chn);
         btn_contibution_enquiry.setIcon(image_3_chn);
         jbtn_calculate_rule.setIcon(image_4_chn);
         lbl_rpt.setIcon(image_5_chn);
         lbl_history.setIcon(image_6_chn);
         lbl_export_file.setIcon(image_7_chn);
         lblbuttom.setIcon(image_8_chn);
      }
      else
      {
         lbltitle.setIcon(image_1);
         btn_import_sheme.setIcon(image_2);
         btn_contibution_enquiry.setIcon(image_3);
         jbtn_calculate_rule.setIcon(image_4);
         lbl_rpt.setIcon(image_5);
         lbl_history.setIcon(image_6);
         lbl_export_file.setIcon(image_7);
         lblbuttom.setIcon(image_8);
      }

      lbltitle.setHorizontalAlignment(SwingConstants.LEFT);
      lbltitle.setVerticalAlignment(SwingConstants.TOP);

      lblbuttom.setHorizontalAlignment(SwingConstants.LEFT);
      lblbuttom.setVerticalAlignment(SwingConstants.CENTER);
      // The 1-pixel line at y 280 lies above lblbuttom, which starts at y 297, and separates the
      // bottom image from the buttons.
      this.add(line, new XYConstraints(0, 280, 650, 1));
      this.add(lbltitle, new XYConstraints(24, 10, 157, 42));
      this.add(btn_import_sheme, new XYConstraints(102, 53, 160, 45));
      this.add(jbtn_calculate_rule, new XYConstraints(385, 50, 180, 45));
      this.add(btn_contibution_enquiry, new XYConstraints(109,  116, 148, 45));
      this.add(lbl_rpt, new XYConstraints(409, 116, 146, 45));
      this.add(lbl_history, new XYConstraints(409, 168, 146, 45));
      this.add(lbl_export_file, new XYConstraints(409, 220, 146, 45));
      this.add(lblbuttom, new XYConstraints(15, 297, 642, 60));
      // triangle_hor1 runs from x 244 to 409 (244 + 165), ending where lbl_rpt begins.
      // triangle_hor2 and triangle_hor3 run from 323 to 409 (323 + 86), ending at lbl_history and
      // lbl_export_file.
      this.add(triangle_hor1, new XYConstraints(244, 132, 165, 10));
      this.add(triangle_hor2, new XYConstraints(323, 188, 86, 10));
      this.add(triangle_hor3, new XYConstraints(323, 238, 86, 10));
      // jLabel1 is a black vertical strip 1 pixel wide at x 323, covering y 137 to 243 (137 +
      // 106). It joins the row of triangle_hor1 to the left ends of triangle_hor2 and
      // triangle_hor3.
      this.add(jLabel1, new XYConstraints(323, 137, 1, 106));
   }

   /**
    * Opens the scheme-import function on FMain only while be_import_scheme is true. Otherwise the
    * click is ignored.
    */
   void btn_import_sheme_actionPerformed(ActionEvent e)
   {
     if (this.be_import_scheme)
         main.func_mnuMPF_ImportSchemeDetails();
   }

   void btn_import_sheme_mouseEntered(MouseEvent e)
   { 

     // The cursor is set on the panel, not the button. The button has no cursor of its own here,
     // so it shows the panel's cursor.
     if (this.be_import_scheme)
       this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
   }

   void btn_import_sheme_mouseExited(MouseEvent e)
   { 
     // The cursor is reset whatever the flag holds. This also clears a hand cursor left over if
     // the flag was turned off while the pointer was over the button.
     this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }



   /**
    * Runs the relevant-income calculation on FMain only while be_calculation_rule is true.
    */
   void jbtn_calculate_rule_actionPerformed(ActionEvent e)
   {
     if (this.be_calculation_rule)
     main.func_mnuMPF_RelevantIncomeCalculation();
   }

   void jbtn_calculate_rule_mouseEntered(MouseEvent e)
   {
     
     if (this.be_calculation_rule)
       this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
   }

   void jbtn_calculate_rule_mouseExited(MouseEvent e)
   { 
     this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * Opens the contribution enquiry on FMain only while be_contribution_enquiry is true.
    */
   void btn_contibution_enquiry_actionPerformed(ActionEvent e)
   {
     if (this.be_contribution_enquiry)
     main.func_mnuMPF_ContributionEnquiry();
   }

   void btn_contibution_enquiry_mouseEntered(MouseEvent e)
   {
     
     if (this.be_contribution_enquiry)
       this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
   }

   void btn_contibution_enquiry_mouseExited(MouseEvent e)
   { 
     this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

}
