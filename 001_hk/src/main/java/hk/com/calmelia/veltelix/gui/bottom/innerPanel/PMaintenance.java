/*
 * Builds a fixed-layout maintenance panel of image buttons (database backup, restore, migrate,
 * history purge, password change and reset, user switch, auto backup and a print test) and sends
 * each click on to the FMain window given to the constructor. Each button gets a mouse adapter and
 * an action adapter, separate small classes that call back into the handler methods here. Every
 * click handler except the print test's checks a public be_* flag that starts false, so a caller
 * must set those flags after construction to enable a button. The same flag decides whether the
 * hand cursor appears on hover. jbInit picks the icons once, from either the English image set or
 * the chn set.
 */
package hk.com.calmelia.veltelix.gui.bottom.innerPanel;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.FMain;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class PMaintenance
        extends JPanel {
    /**
     * Absolute-position layout: each child's bounds come from the XYConstraints (x, y, width,
     * height) passed when jbInit adds it.
     */
    XYLayout xYLayout1 = new XYLayout();
    JLabel line = new JLabel();
    JButton btn_backup_db = new JButton();
    JButton btn_restore_db = new JButton();
    /**
     * Icons load when the panel is constructed, from paths relative to the process working
     * directory. Both the English set and the chn set below are loaded, but jbInit attaches only
     * one of them.
     */
    Icon image_1 =
            new ImageIcon("./picture/SETTING/title_setting.jpg");
    Icon image_2 =
            new ImageIcon("./picture/SETTING/btn_backup_database.jpg");
    Icon image_3 =
            new ImageIcon("./picture/SETTING/btn_restore_datebase.jpg");
    Icon image_4 =
            new ImageIcon("./picture/SETTING/btn_migate_database.jpg");
    Icon image_5 =
            new ImageIcon("./picture/SETTING/btn_clear_history.jpg");
    Icon image_6 =
            new ImageIcon("./picture/SETTING/btn_change_psd.jpg");
    Icon image_7 =
            new ImageIcon("./picture/SETTING/btn_reset_psd.jpg");

    Icon image_8 =
            new ImageIcon(
            "./picture/SETTING/btn_change_active_user.jpg");
    Icon image_9 =
            new ImageIcon("./picture/SETTING/lbl_print_test_page.jpg");
    Icon image_10 =
            new ImageIcon("./picture/SETTING/lbl_setting_buttom.jpg");
    Icon image_11 =
            new ImageIcon("./picture/SETTING/btn_auto_backup.jpg");

    /**
     * chn counterparts of image_1 to image_11, numbered the same way so jbInit can swap one set
     * for the other one-to-one.
     */
    Icon image_1_chn =
            new ImageIcon("./picture/SETTING/chn_title_setting.jpg");
    Icon image_2_chn =
            new ImageIcon("./picture/SETTING/chn_btn_backup_database.jpg");
    Icon image_3_chn =
            new ImageIcon("./picture/SETTING/chn_btn_restore_datebase.jpg");
    Icon image_4_chn =
            new ImageIcon("./picture/SETTING/chn_btn_migate_database.jpg");
    Icon image_5_chn =
            new ImageIcon("./picture/SETTING/chn_btn_clear_history.jpg");
    Icon image_6_chn =
            new ImageIcon("./picture/SETTING/chn_btn_change_psd.jpg");
    Icon image_7_chn =
            new ImageIcon("./picture/SETTING/chn_btn_reset_psd.jpg");

    Icon image_8_chn =
            new ImageIcon(
            "./picture/SETTING/chn_btn_change_active_user.jpg");
    Icon image_9_chn =
            new ImageIcon("./picture/SETTING/chn_lbl_print_test_page.jpg");
    Icon image_10_chn =
            new ImageIcon("./picture/SETTING/chn_lbl_setting_buttom.jpg");
    Icon image_11_chn =
            new ImageIcon("./picture/SETTING/chn_btn_auto_backup.jpg");

    WorkingEnvironment env = new WorkingEnvironment();
    JButton btn_migrate_db = new JButton();
    JLabel lbltitle = new JLabel();
    JLabel lblbuttom = new JLabel();
    JButton btn_clear_history = new JButton();
    JButton btn_change_pwd = new JButton();
    JButton btn_reset_pwd = new JButton();

    JButton btn_change_user = new JButton();
    JButton btn_auto_backup = new JButton();
    /**
     * A JButton despite its lbl_ prefix, and the one button whose click and hover handlers check
     * no flag.
     */
    JButton lbl_print_test = new JButton();
    /**
     * Matte borders built in jbInit; border5 is shared by the change-password, reset-password,
     * change-user, auto-backup and print-test buttons.
     */
    Border border1;
    Border border2;
    Border border3;
    Border border4;
    Border border5;

    /**
     * Permission flags read by the handlers below. All start false, so every gated button ignores
     * clicks and keeps the default cursor until another class sets its flag; nothing in this panel
     * sets them.
     */
    public boolean be_backup_database = false;
    public boolean be_restore_database = false;
    public boolean be_migate_database = false;
    public boolean be_clear_history = false;
    public boolean be_change_pwd = false;
    public boolean be_reset_pwd = false;
    public boolean be_active_user = false;
    public boolean be_auto_backup = false;
    public boolean be_change_approval_code = false;
    public boolean be_reset_approval_code = false;
    public boolean be_currency_maintenance = false;
    /**
     * Receives every enabled click. It must be non-null by the time a click reaches a handler,
     * because the handlers call it without a check.
     */
    FMain main = null;

    /**
     * Any exception from jbInit is printed and swallowed, so a failure during setup leaves a
     * partly built panel instead of reaching the caller.
     */
    public PMaintenance(FMain fmain) {
        try {
            this.main = fmain;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets up borders, colours, sizes, listeners and positions, then chooses icons by language.
     * The borders are created first because the setBorder calls below read these fields; creating
     * them later would hand the buttons null borders.
     */
    void jbInit() throws Exception {
        border1 = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.white);
        border2 = BorderFactory.createMatteBorder(1, 0, 1, 0, Color.white);
        border3 = BorderFactory.createMatteBorder(2, 2, 1, 0, Color.
                                                  white);
        border4 = BorderFactory.createMatteBorder(2, 2, 1, -1, Color.
                                                  white);
        border5 = BorderFactory.createMatteBorder(2, 1, 1, 1, Color.white);
        // line is an opaque label with no text, used as a 1-pixel horizontal rule; setOpaque(true)
        // is what makes its background colour paint.
        line.setBackground(new Color(180, 145, 245));
        line.setForeground(new Color(180, 145, 245));
        line.setDoubleBuffered(false);
        line.setOpaque(true);
        line.setText("");
        this.setBackground(Color.white);
        // Minimum, maximum and preferred size are all 600 x 360, so the panel keeps that size
        // under any parent layout that honours these hints.
        this.setMaximumSize(new Dimension(600, 360));
        this.setMinimumSize(new Dimension(600, 360));
        this.setPreferredSize(new Dimension(600, 360));
        this.setLayout(xYLayout1);
        // These are the layout's own preferred dimensions. A parent layout sees the 600 x 360 size
        // set just above instead, because an explicitly set preferred size takes priority over the
        // layout's.
        xYLayout1.setWidth(624);
        xYLayout1.setHeight(323);
        btn_backup_db.setBackground(Color.white);
        btn_backup_db.setBorder(border1);
        btn_backup_db.setDebugGraphicsOptions(0);
        // Each button gets a mouse adapter for enter and exit and an action adapter for clicks;
        // both only forward to the matching handler method on this panel.
        btn_backup_db.addMouseListener(new
                PMaintenance_btn_backup_db_mouseAdapter(this));
        lbl_print_test.addMouseListener(new
                                        PMaintenance_lbl_print_test_mouseAdapter(this));
        lbl_print_test.addActionListener(new
                                         PMaintenance_lbl_print_test_actionAdapter(this));
        btn_backup_db.addActionListener(new
                                        PMaintenance_btn_backup_db_actionAdapter(this));
        btn_restore_db.setBackground(Color.white);
        btn_restore_db.setBorder(border2);
        btn_restore_db.addMouseListener(new
                                        PMaintenance_btn_restore_db_mouseAdapter(this));
        btn_restore_db.addActionListener(new
                                         PMaintenance_btn_restore_db_actionAdapter(this));
        btn_migrate_db.setBackground(Color.white);
        btn_migrate_db.setBorder(border3);
        btn_migrate_db.addMouseListener(new
                                        PMaintenance_btn_migrate_db_mouseAdapter(this));
        btn_migrate_db.addActionListener(new
                                         PMaintenance_btn_migrate_db_actionAdapter(this));
        // Font style 0 is Font.PLAIN. The title label shows only the image icon attached at the
        // end of jbInit, with no text.
        lbltitle.setFont(new Font("Dialog", 0, 25));
        lbltitle.setForeground(new Color(  83, 190, 255));
        lbltitle.setRequestFocusEnabled(true);
        lbltitle.setHorizontalAlignment(SwingConstants.LEFT);
        lbltitle.setVerticalAlignment(SwingConstants.TOP);

        btn_clear_history.setBackground(Color.white);
        btn_clear_history.setBorder(border4);
        btn_clear_history.addMouseListener(new
                PMaintenance_btn_clear_history_mouseAdapter(this));
        btn_clear_history.addActionListener(new
                                            PMaintenance_btn_clear_history_actionAdapter(this));

        btn_change_pwd.setBackground(Color.white);
        btn_change_pwd.setBorder(border5);
        btn_change_pwd.addMouseListener(new
                                        PMaintenance_btn_change_pwd_mouseAdapter(this));
        btn_change_pwd.addActionListener(new
                                         PMaintenance_btn_change_pwd_actionAdapter(this));
        btn_reset_pwd.setBackground(Color.white);
        btn_reset_pwd.setBorder(border5);
        btn_reset_pwd.addMouseListener(new
                                       PMaintenance_btn_reset_pwd_mouseAdapter(this));
        btn_reset_pwd.addActionListener(new
                                        PMaintenance_btn_reset_pwd_actionAdapter(this));

        btn_change_user.setSelected(false);
        btn_change_user.addMouseListener(new
                                         PMaintenance_btn_change_user_mouseAdapter(this));
        btn_change_user.addActionListener(new
                                          PMaintenance_btn_change_user_actionAdapter(this));
        btn_change_user.setBackground(Color.white);
        btn_change_user.setBorder(border5);
        btn_auto_backup.setSelected(false);
        btn_auto_backup.addMouseListener(new
                                         PMaintenance_btn_auto_backup_mouseAdapter(this));
        btn_auto_backup.addActionListener(new
                                          PMaintenance_btn_auto_backup_actionAdapter(this));
        btn_auto_backup.setBackground(Color.white);
        btn_auto_backup.setBorder(border5);
        lblbuttom.setHorizontalAlignment(SwingConstants.LEFT);
        lblbuttom.setVerticalAlignment(SwingConstants.CENTER);
        lbl_print_test.setBackground(Color.white);
        lbl_print_test.setBorder(border5);
        // Buttons form a grid of 146 x 45 cells: columns at x = 125, 300 and 475, rows at y = 55,
        // 111, 168 and 224, about 56 px apart. The rule sits at y = 280, just under the last row
        // (224 + 45 = 269), and the footer label starts below it at y = 304.
        this.add(line, new XYConstraints(0, 280, 650, 1));
        this.add(lbltitle, new XYConstraints(24, 10, 255, 49));
        this.add(lblbuttom, new XYConstraints(15, 304, 619, 37));

        this.add(btn_restore_db, new XYConstraints(125, 111, 146, 45));
        this.add(btn_migrate_db, new XYConstraints(125, 168, 146, 45));

        this.add(btn_change_pwd, new XYConstraints(300, 55, 146, 45));
        this.add(btn_reset_pwd, new XYConstraints(300, 111, 146, 45));
        this.add(btn_change_user, new XYConstraints(300, 168, 146, 45));
        this.add(btn_clear_history, new XYConstraints(125, 224, 148, 45));
        this.add(btn_backup_db, new XYConstraints(125, 55, 146, 45));

        this.add(btn_auto_backup, new XYConstraints(300, 224, 146, 45));
        this.add(lbl_print_test, new XYConstraints(475, 224, 146, 45));

        // isInCHN() is read once here, so a later change of environment does not swap the icons on
        // a panel that already exists.
        if (WorkingEnvironment.isInCHN()) {
             btn_backup_db.setIcon(image_2_chn);
                lbltitle.setIcon(image_1_chn);
                btn_restore_db.setIcon(image_3_chn);
                btn_migrate_db.setIcon(image_4_chn);
                btn_clear_history.setIcon(image_5_chn);
                btn_change_pwd.setIcon(image_6_chn);
                btn_reset_pwd.setIcon(image_7_chn);
                btn_change_user.setIcon(image_8_chn);
                lbl_print_test.setIcon(image_9_chn);
                lblbuttom.setIcon(image_10_chn);
                btn_auto_backup.setIcon(image_11_chn);


        }else{
                btn_backup_db.setIcon(image_2);
                lbltitle.setIcon(image_1);
                btn_restore_db.setIcon(image_3);
                btn_migrate_db.setIcon(image_4);
                btn_clear_history.setIcon(image_5);
                btn_change_pwd.setIcon(image_6);
                btn_reset_pwd.setIcon(image_7);
                btn_change_user.setIcon(image_8);
                lbl_print_test.setIcon(image_9);
                lblbuttom.setIcon(image_10);
                btn_auto_backup.setIcon(image_11);
        }

    }

    /**
     * The button itself is never disabled; this flag check is the only thing that stops the
     * restore action while be_restore_database is false.
     */
    void btn_restore_db_actionPerformed(ActionEvent e) {
        if (be_restore_database) {
            this.main.func_mnuMaintenance_Database_RestoreDatabase();
        }
    }

    /**
     * The hand cursor is set on the panel, and the button under the pointer shows it because the
     * button sets no cursor of its own. When the flag is false, hovering changes nothing.
     */
    void btn_restore_db_mouseEntered(MouseEvent e) {
        if (be_restore_database) {

            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    /**
     * Resets the cursor unconditionally, so a hand cursor set while the flag was true is cleared
     * even if the flag has since been turned off.
     */
    void btn_restore_db_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Same gate as the restore handler, using be_migate_database: a false flag makes the click a
     * no-op.
     */
    void btn_migrate_db_actionPerformed(ActionEvent e) {
        if (be_migate_database) {
            this.main.func_mnuMaintenance_Database_MigrateDatabase();

        }

    }

    void btn_migrate_db_mouseEntered(MouseEvent e) {
        if (be_migate_database) {

            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }

    void btn_migrate_db_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    void btn_change_pwd_actionPerformed(ActionEvent e) {
        if (be_change_pwd) {
            this.main.func_mnuMaintenance_ChangePassword();

        }

    }

    void btn_change_pwd_mouseEntered(MouseEvent e) {
        if (be_change_pwd) {

            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }

    void btn_change_pwd_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    void btn_reset_pwd_actionPerformed(ActionEvent e) {
        if (be_reset_pwd) {
            this.main.func_mnuMaintenance_ResetPassword();

        }

    }

    void btn_reset_pwd_mouseEntered(MouseEvent e) {
        if (be_reset_pwd) {

            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }

    void btn_reset_pwd_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Switching to a different user goes through main only while be_active_user is true.
     */
    void btn_change_user_actionPerformed(ActionEvent e) {
        if (be_active_user) {
            this.main.func_mnuMaintenance_LoginasDifferentUser();

        }

    }

    void btn_change_user_mouseEntered(MouseEvent e) {
        if (be_active_user) {

            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }

    void btn_change_user_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * The history purge runs only when be_clear_history is set; otherwise the click is ignored.
     */
    void btn_clear_history_actionPerformed(ActionEvent e) {
        if (be_clear_history) {
            this.main.func_mnuMaintenance_Database_PurgeHistory();
        }

    }

    void btn_clear_history_mouseEntered(MouseEvent e) {
        if (be_clear_history) {

            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }

    void btn_clear_history_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * The hover handlers for this button sit at the end of the class but follow the same
     * be_backup_database rule.
     */
    void btn_backup_db_actionPerformed(ActionEvent e) {
        if (be_backup_database) {
            this.main.func_mnuMaintenance_Database_BackupDatabase();
        }

    }

    void btn_auto_backup_mouseEntered(MouseEvent e) {
        if (be_auto_backup) {

            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }

    void btn_auto_backup_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Auto backup follows the same pattern: be_auto_backup gates both this click and the hand
     * cursor in the hover handler above.
     */
    void btn_auto_backup_actionPerformed(ActionEvent e) {
        if (be_auto_backup) {
            this.main.func_mnuMaintenance_Database_AutoBackup();

        }

    }

    /**
     * No flag is checked here: every click on the print-test button calls main.
     */
    void lbl_print_test_actionPerformed(ActionEvent e) {
        this.main.func_mnuMaintenacne_PrintTest();

    }

    /**
     * Shows the hand cursor unconditionally, matching the click handler, which checks no flag
     * either.
     */
    void lbl_print_test_mouseEntered(MouseEvent e) {
        this.setCursor(Cursor.
                       getPredefinedCursor(Cursor.HAND_CURSOR));

    }

    void lbl_print_test_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Calls main only while be_change_approval_code is set (BOC_Bottom sets it from F0112).
     */
    void btn_change_approval_code_actionPerformed(ActionEvent e) {
        if (be_change_approval_code) {
            this.main.func_mnuMaintenance_ChangeApprovalCode();
        }
    }

    void btn_change_approval_code_mouseEntered(MouseEvent e) {
        if (be_change_approval_code) {
            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    void btn_change_approval_code_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * No screen exists for resetting the approval code, so a click has nothing to open.
     */
    void btn_reset_approval_code_actionPerformed(ActionEvent e) {
    }

    void btn_reset_approval_code_mouseEntered(MouseEvent e) {
        if (be_reset_approval_code) {
            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    void btn_reset_approval_code_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Calls main only while be_currency_maintenance is set (BOC_Bottom sets it from F0114).
     */
    void btn_currency_maintenance_actionPerformed(ActionEvent e) {
        if (be_currency_maintenance) {
            this.main.func_mnuMaintenance_CurrencyMaintenance();
        }
    }

    void btn_currency_maintenance_mouseEntered(MouseEvent e) {
        if (be_currency_maintenance) {
            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    void btn_currency_maintenance_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Shows the hand cursor only while be_backup_database is true, the same flag that gates the
     * backup click handler.
     */
    void btn_backup_db_mouseEntered(MouseEvent e) {
        if (be_backup_database) {
            this.setCursor(Cursor.
                           getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }

    void btn_backup_db_mouseExited(MouseEvent e) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }
}
