/*
 * Builds a fixed-layout panel of six image buttons that pass clicks on to the main window's
 * company maintenance functions. The constructor calls jbInit once. jbInit styles each button,
 * picks the Chinese or the default image set from WorkingEnvironment.isInCHN(), and places every
 * widget at absolute XYLayout coordinates. Each button has a mouse adapter and an action adapter
 * that forward to the matching handler below, and each of those handlers first checks its public
 * be_ flag. All the flags start false, so no button acts or shows a hand cursor until outside code
 * sets its flag to true.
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
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class PCompanyMaintenance extends JPanel
{
    XYLayout xYLayout1 = new XYLayout();
    JLabel line = new JLabel();
    JButton btn_company_maintenance = new JButton();
    JButton btn_staff_maintenance = new JButton();
    Triangle_hor triangle_hor1 = new Triangle_hor();
    JButton btn_company_checklist = new JButton();
    Triangle_hor triangle_hor3 = new Triangle_hor();
    JButton btn_nonstaff_maintenance = new JButton();
    JButton btn_staff_checklist = new JButton();
    JButton btn_salary_letter = new JButton();
    JLabel jLabel1 = new JLabel();
    Border border2;
    
    /**
     * Permission flags, all false at construction; each one gates both the click action and the
     * hover cursor of one button, so a caller must set a flag to true before that button responds.
     */
    public boolean be_company_maintenance = false;
    public boolean be_staff_maintenance = false;
    public boolean be_nonstaff_maintenance = false;
    public boolean be_company_checklist = false;
    public boolean be_staff_checklist = false;
    public boolean be_salary_letter = false;
    
    /**
     * Icons load from paths relative to the process working directory; jbInit gives images 1 to 6
     * to the six buttons, 7 to the title label and 8 to the bottom info label.
     */
    Icon image_1 = new ImageIcon("./picture/company maitenance/bn_cm_company_maintenance.jpg");
    Icon image_2 = new ImageIcon("./picture/company maitenance/bn_cm_staff_maintenance.jpg");
    Icon image_3 = new ImageIcon("./picture/company maitenance/bn_cm_nonstaff_maintenance.jpg");
    Icon image_4 = new ImageIcon("./picture/company maitenance/bn_cm_company_information_checklist.jpg");
    Icon image_5 = new ImageIcon("./picture/company maitenance/bn_cm_staff_information_checklist.jpg");
    Icon image_6 = new ImageIcon("./picture/company maitenance/bn_cm_salary_letter.jpg");
    Icon image_7 = new ImageIcon("./picture/company maitenance/title_company_maintenance.jpg");   
    Icon image_8 = new ImageIcon("./picture/company maitenance/lbl_company_bottom.jpg");

    /**
     * Chinese variants in the same order as image_1 to image_8; jbInit uses either this whole set
     * or the other, never a mix.
     */
    Icon image_1_chn = new ImageIcon("./picture/company maitenance/chn_bn_cm_company_maintenance.jpg");
    Icon image_2_chn = new ImageIcon("./picture/company maitenance/chn_bn_cm_staff_maintenance.jpg");
    Icon image_3_chn = new ImageIcon("./picture/company maitenance/chn_bn_cm_nonstaff_maintenance.jpg");
    Icon image_4_chn = new ImageIcon("./picture/company maitenance/chn_bn_cm_company_information_checklist.jpg");
    Icon image_5_chn = new ImageIcon("./picture/company maitenance/chn_bn_cm_staff_information_checklist.jpg");
    Icon image_6_chn = new ImageIcon("./picture/company maitenance/chn_bn_cm_salary_letter.jpg");
    Icon image_7_chn = new ImageIcon("./picture/company maitenance/chn_title_company_maintenance.jpg");    
    Icon image_8_chn = new ImageIcon("./picture/company maitenance/chn_lbl_company_bottom.jpg");
    
    WorkingEnvironment env = new WorkingEnvironment();

    JLabel lbltitle = new JLabel();
    JLabel lblFunctionInfo = new JLabel();
    
    /**
     * Stays null until the constructor runs; every enabled click handler dereferences it to call
     * the matching FMain function.
     */
    FMain main = null;
    

    /**
     * Any exception from jbInit is printed and swallowed, so the caller still gets a panel,
     * possibly with only part of its widgets added.
     */
    public PCompanyMaintenance(FMain fmain)
    {
        try
        {
            main = fmain;
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Runs once from the constructor; the widgets are laid out in fixed place, with no resize
     * logic.
     */
    void jbInit() throws Exception
    {
        // One-pixel white line border shared by all six buttons.
        border2 = BorderFactory.createLineBorder(Color.white,1);
        
        // The label has no text and is made opaque, so only its background colour shows; it is
        // added at 320 as a 650 by 1 horizontal divider at y 280.
        line.setBackground(new Color(180, 145, 245));
        line.setForeground(new Color(180, 145, 245));
        line.setDoubleBuffered(false);
        line.setOpaque(true);
        line.setText("");
        this.setBackground(Color.white);
        // Minimum, maximum and preferred sizes are all set to the same 630 by 360, so the panel
        // asks its parent for exactly that size.
        this.setMaximumSize(new Dimension(630, 360));
        this.setMinimumSize(new Dimension(630, 360));
        this.setOpaque(true);
        this.setPreferredSize(new Dimension(630, 360));

        this.setLayout(xYLayout1);
        // The layout's own size is given as 706 by 353; children are still placed by the absolute
        // coordinates in the constraints added at the end.
        xYLayout1.setWidth(706);
        xYLayout1.setHeight(353);
        
        // Each button gets a mouse adapter (hover cursor) and an action adapter (click), both
        // calling the handlers of this panel so that the be_ flags are checked in one place.
        btn_company_maintenance.setBackground(Color.white);
        btn_company_maintenance.setBorder(border2);
        btn_company_maintenance.setOpaque(true);
        btn_company_maintenance.addMouseListener(new PCompanyMaintenance_btn_company_maintenance_mouseAdapter(this));
        btn_company_maintenance.addActionListener(new PCompanyMaintenance_btn_company_maintenance_actionAdapter(this));
        btn_staff_maintenance.setBackground(Color.white);
        btn_staff_maintenance.setBorder(border2);
        btn_staff_maintenance.setOpaque(true);
        btn_staff_maintenance.addMouseListener(new PCompanyMaintenance_btn_staff_maintenance_mouseAdapter(this));
        btn_staff_maintenance.addActionListener(new PCompanyMaintenance_btn_staff_maintenance_actionAdapter(this));
        btn_company_checklist.addMouseListener(new PCompanyMaintenance_btn_company_checklist_mouseAdapter(this));
        btn_company_checklist.addActionListener(new PCompanyMaintenance_btn_company_checklist_actionAdapter(this));
        btn_company_checklist.setBorder(border2);
        btn_company_checklist.setBackground(Color.white);
        btn_nonstaff_maintenance.setBackground(Color.white);
        btn_nonstaff_maintenance.setBorder(border2);
        btn_nonstaff_maintenance.addMouseListener(new PCompanyMaintenance_btn_nonstaff_maintenance_mouseAdapter(this));
        btn_nonstaff_maintenance.addActionListener(new PCompanyMaintenance_btn_nonstaff_maintenance_actionAdapter(this));
        btn_nonstaff_maintenance.setOpaque(true);
        btn_staff_checklist.setBackground(Color.white);
        btn_staff_checklist.setBorder(border2);
        btn_staff_checklist.addMouseListener(new PCompanyMaintenance_btn_staff_checklist_mouseAdapter(this));
        btn_staff_checklist.addActionListener(new PCompanyMaintenance_btn_staff_checklist_actionAdapter(this));
        btn_staff_checklist.setOpaque(true);
        btn_salary_letter.setBackground(Color.white);
        btn_salary_letter.setBorder(border2);
        btn_salary_letter.addMouseListener(new PCompanyMaintenance_btn_salary_letter_mouseAdapter(this));
        btn_salary_letter.addActionListener(new PCompanyMaintenance_btn_salary_letter_actionAdapter(this));
        btn_salary_letter.setOpaque(true);
        // Opaque black label with no text, added at 328 as a 1 by 82 vertical bar at x 194
        // spanning y 85 to 167, between the Triangle_hor parts placed at y 80 and y 161.
        jLabel1.setBackground(Color.black);
        jLabel1.setOpaque(true);
        jLabel1.setText("");
        
        // Style 0 is Font.PLAIN; the title is 25 point, top-left aligned.
        lbltitle.setFont(new Font("Dialog", 0, 25));
        lbltitle.setForeground(new Color(83, 190, 255));
        lbltitle.setHorizontalAlignment(JLabel.LEFT);
        lbltitle.setVerticalAlignment(JLabel.TOP);
        
        lblFunctionInfo.setFont(new Font("Dialog", 0, 12));
        lblFunctionInfo.setHorizontalAlignment(JLabel.LEFT);
        lblFunctionInfo.setVerticalAlignment(JLabel.CENTER);
        
        // The icon set is chosen only here, so a later change of the environment does not swap the
        // icons on a panel that is already built.
        if (WorkingEnvironment.isInCHN())
        {
            btn_company_maintenance.setIcon(image_1_chn);
            btn_staff_maintenance.setIcon(image_2_chn);
            btn_nonstaff_maintenance.setIcon(image_3_chn);
            btn_company_checklist.setIcon(image_4_chn);
            btn_staff_checklist.setIcon(image_5_chn);
            btn_salary_letter.setIcon(image_6_chn);
            lbltitle.setIcon(image_7_chn);
            lblFunctionInfo.setIcon(image_8_chn);
        }
        else
        {
            btn_company_maintenance.setIcon(image_1);
            btn_staff_maintenance.setIcon(image_2);
            btn_nonstaff_maintenance.setIcon(image_3);
            btn_company_checklist.setIcon(image_4);
            btn_staff_checklist.setIcon(image_5);
            btn_salary_letter.setIcon(image_6);
            lbltitle.setIcon(image_7);
            lblFunctionInfo.setIcon(image_8);
        }
        
        // XYConstraints take x, y, width, height; the buttons are all 146 by 45, in three columns
        // near x 23, 230 and 430, with the third column stacked at y 60, 122 and 190.
        this.add(line, new XYConstraints(0, 280, 650, 1));
        this.add(btn_company_maintenance, new XYConstraints(23,60,146,45));
        this.add(btn_staff_maintenance, new XYConstraints(230,60,146,45));
        this.add(btn_company_checklist, new XYConstraints(430,60,146,45));
        this.add(btn_nonstaff_maintenance, new XYConstraints(230,140,146,45));
        this.add(btn_salary_letter, new XYConstraints(431,190,146,45));
        this.add(btn_staff_checklist, new XYConstraints(431,122,146,45));
        this.add(triangle_hor3, new XYConstraints(194, 161, 35, 10));
        this.add(jLabel1, new XYConstraints(194, 85, 1, 82));
        this.add(triangle_hor1, new XYConstraints(165, 80, 65, 10));
        this.add(lblFunctionInfo, new XYConstraints(15, 300, 600, 59));
        this.add(lbltitle, new XYConstraints(20, 10, 320, 30));
    }


    /**
     * A click does nothing unless be_company_maintenance is true; only then does it call the
     * company maintenance function on main.
     */
    void btn_company_maintenance_actionPerformed(ActionEvent e)
    {
        if (be_company_maintenance)
            main.func_mnuCompanyMaintenance_CompanyMaintenance();
    }

    /**
     * The cursor is set on the panel rather than the button; the button has no cursor of its own,
     * so it shows the panel's hand cursor while the pointer is over it.
     */
    void btn_company_maintenance_mouseEntered(MouseEvent e) {
        if (be_company_maintenance)
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Resets the cursor whatever the flag, so a flag cleared while the pointer hovers still leaves
     * the default cursor on exit.
     */
    void btn_company_maintenance_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Same gating pattern, keyed on be_staff_maintenance.
     */
    void btn_staff_maintenance_actionPerformed(ActionEvent e) {
        if (be_staff_maintenance)
            main.func_mnuCompanyMaintenance_StaffMaintenance();
    }

    /**
     * Hand cursor only while staff maintenance is permitted.
     */
    void btn_staff_maintenance_mouseEntered(MouseEvent e) {
        if (be_staff_maintenance)
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    void btn_staff_maintenance_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Gated on be_company_checklist; calls main's company information checklist function.
     */
    void btn_company_checklist_actionPerformed(ActionEvent e) {
        if (be_company_checklist)
            main.func_mnuCompanyMaintenance_CompanyInformationChecklist();
    }

    /**
     * Hand cursor only while be_company_checklist is true.
     */
    void btn_company_checklist_mouseEntered(MouseEvent e) {
        if (be_company_checklist)
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    void btn_company_checklist_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Gated on be_nonstaff_maintenance before calling main.
     */
    void btn_nonstaff_maintenance_actionPerformed(ActionEvent e) {
        if (be_nonstaff_maintenance)
            main.func_mnuCompanyMaintenance_NonStaffMaintenance();
    }

    /**
     * Hand cursor only while be_nonstaff_maintenance is true.
     */
    void btn_nonstaff_maintenance_mouseEntered(MouseEvent e) {
        if (be_nonstaff_maintenance)
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    void btn_nonstaff_maintenance_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Gated on be_salary_letter before calling main's salary letter function.
     */
    void btn_salary_letter_actionPerformed(ActionEvent e) {
        if (be_salary_letter)
            main.func_mnuCompanyMaintenance_SalaryLetter();
    }

    /**
     * Hand cursor only while be_salary_letter is true.
     */
    void btn_salary_letter_mouseEntered(MouseEvent e) {
        if (be_salary_letter)
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    void btn_salary_letter_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The staff checklist button calls main's staff information checklist function, gated on
     * be_staff_checklist.
     */
    void btn_staff_checklist_actionPerformed(ActionEvent e) {
        if (be_staff_checklist)
            main.func_mnuCompanyMaintenance_StaffInformationChecklist();
    }

    /**
     * Hand cursor only while be_staff_checklist is true.
     */
    void btn_staff_checklist_mouseEntered(MouseEvent e) {
        if (be_staff_checklist)
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Always restores the default cursor, matching the other exited handlers.
     */
    void btn_staff_checklist_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
}
