/*
 * Builds and runs the application's main window: a full-screen frame whose menu bar opens feature
 * screens as internal frames on a desktop pane that has no layout manager, so every opener sets
 * location and size itself. Construction runs jbInit, which builds the menu tree, attaches
 * listeners and publishes the frame and desktop into WorkingEnvironment. It then runs
 * jbInitChgLang, which swaps in localized captions and creates the CFun helper that Manu_Control
 * needs for per-user enabling. A BEA_Bottom internal frame sits on the lowest frame layer as a
 * backdrop and is rebuilt after a language change. Each menu event goes through an
 * *_actionPerformed wrapper to a public func_ method, so those methods can also be called without
 * an event. Exit, window closing, language change and user switch are guarded by a re-entry flag
 * on exit and by a check that at most one internal frame remains open.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.bottom.BEA_Bottom;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.system.MAutoBackup;
import hk.com.calmelia.veltelix.system.MChangeLang;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class FMain extends JFrame {

	/**
	 * Helper created in jbInitChgLang, not when the field is declared. Manu_Control calls it for
	 * every permission decision, so jbInitChgLang must run before Manu_Control or that call fails
	 * on a null reference. A language change replaces it with a new instance.
	 */
	CommonFunction CFun;

    /**
     * Created in jbInit and copied into WorkingEnvironment. It is null until jbInit runs. Its
     * layout is set to null, so an internal frame added to it appears only after it is given an
     * explicit location and size.
     */
    JDesktopPane desktopPane = null;

    /**
     * Backdrop internal frame, a BEA_Bottom, created at the end of the constructor and replaced by
     * refreshBottom and by a language change. It stays null if the constructor fails before that
     * point, and refreshBottom then fails on its first line.
     */
    JInternalFrame bottom = null;

    /**
     * Top-level bar installed on the frame in jbInit. Its seven menus are added in left-to-right
     * display order.
     */
    public JMenuBar menubarMain = new JMenuBar();

    JMenu mnuCompanyMaintenance = new JMenu();

    JMenu mnuTransaction = new JMenu();

    JMenu mnuMPF = new JMenu();

    JMenuItem mnuCompanyMaintenance_CompanyMaintenance = new JMenuItem();

    JMenuItem mnuCompanyMaintenance_CompanyInformationChecklist = new JMenuItem();

    JMenuItem mnuTransaction_TransactionMaintenance = new JMenuItem();

    JMenuItem mnuTransaction_TemplateMaintenance = new JMenuItem();

    JMenuItem mnuMPF_ImportSchemeDetails = new JMenuItem();

    JMenu mnuTaxReturn = new JMenu();

    /**
     * Hidden in jbInit and not covered by Manu_Control, but it still has a listener that opens the
     * same manual adjustment screen as the transaction menu's item.
     */
    JMenuItem mnuTaxReturn_ManualAdjustment = new JMenuItem();

    JMenuItem mnuMPF_ContributionEnquiry = new JMenuItem();

    JMenuItem mnuMPF_ClearAllContributionPaidRecord = new JMenuItem();

    JMenu mnuMaintenance = new JMenu();

    public JMenu mnuHelp = new JMenu();

    JMenu mnuExit = new JMenu();

    JMenuItem mnuMaintenance_ChangePassword = new JMenuItem();

    JMenuItem mnuMaintenance_ResetPassword = new JMenuItem();

    JMenuItem mnuMaintenance_LoginasDifferentUser = new JMenuItem();

    JMenu mnuMaintenance_Database = new JMenu();

    JMenuItem mnuMaintenance_Database_MigrateDatabase = new JMenuItem();

    JMenuItem mnuMaintenance_Database_BackupDatabase = new JMenuItem();

    JMenuItem mnuMaintenance_Database_RestoreDatabase = new JMenuItem();

    JMenuItem mnuMaintenance_Database_PurgeHistory = new JMenuItem();

    JMenuItem mnuMaintenance_Database_AutoBackup = new JMenuItem();

    JMenuItem mnuCompanyMaintenance_StaffMaintenance = new JMenuItem();

    JMenuItem mnuCompanyMaintenance_StaffInformationChecklist = new JMenuItem();

    JMenuItem mnuCompanyMaintenance_NonStaffMaintenance = new JMenuItem();

    JMenuItem mnuCompanyMaintenance_SalaryLetter = new JMenuItem();

    JMenuItem mnuMPF_RelevantIncomeCalculation = new JMenuItem();

    JMenu mnuTaxReturn_TaxReturnReport = new JMenu();

    JMenuItem mnuTaxReturn_TaxReturnReport_IR56B = new JMenuItem();

    JMenuItem mnuTaxReturn_TaxReturnReport_IR56E = new JMenuItem();

    JMenuItem mnuTaxReturn_TaxReturnReport_IR56F = new JMenuItem();

    JMenuItem mnuTaxReturn_TaxReturnReport_IR56G = new JMenuItem();

    JMenuItem mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary = new JMenuItem();

    JMenuItem mnuHelp_About = new JMenuItem();

    JMenuItem mnuExit_Exit = new JMenuItem();

    JMenuItem mnuTaxReturn_TaxReturnReport_IR56M = new JMenuItem();

    BorderLayout borderLayout1 = new BorderLayout();

    JMenuItem mnuMaintenance_PrintTestingPage = new JMenuItem();

    JMenuItem mnuMaintenance_ChangeLanguage = new JMenuItem();

    XYLayout xYLayout1 = new XYLayout();

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    BorderLayout borderLayout = new BorderLayout();

    XYLayout xYLayout = new XYLayout();

    JMenuItem mnuTransaction_ManualAdj = new JMenuItem();

    /**
     * Hidden in jbInit, yet placed first in the report submenu. Its enabled state still counts
     * when Manu_Control decides whether that submenu is enabled.
     */
    JMenuItem mnuTaxReturn_TaxReturnReport_GenIR56B = new JMenuItem();

    /**
     * Set on entry to func_mnuExit_Exit so that a second close request arriving during the backup
     * or confirmation step returns at once. Only a declined confirmation clears it again.
     */
    private boolean already_run_exit_flag = false;
    
    /**
     * Builds the window in a fixed order: jbInit for the menus, desktop and globals, then
     * jbInitChgLang for captions and CFun, then mnemonics, showing, look-and-feel refresh,
     * per-user menu enabling and finally the backdrop frame. Any exception is printed and the
     * constructor returns normally, so a failure leaves a partly built frame on screen rather than
     * stopping start-up.
     */
    public FMain() {
        // Turns on delivery of window events to processWindowEvent, which sends the close button
        // to the exit routine.
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        UIManager.addPropertyChangeListener(new UISwitchListener(this.getRootPane()));
        try {
            jbInit(); 
            // Must follow jbInit, because it overwrites the placeholder captions that jbInit sets
            // and creates CFun, which Manu_Control below depends on.
            jbInitChgLang();
            
            // Mnemonics go on the seven top-level menus only, one letter each, for example S for
            // mnuMaintenance and x for mnuExit.
            mnuCompanyMaintenance.setMnemonic('C');
            mnuExit.setMnemonic('x');
            mnuMPF.setMnemonic('M');
            mnuTransaction.setMnemonic('T');
            mnuHelp.setMnemonic('H');
            mnuTaxReturn.setMnemonic('R');
            mnuMaintenance.setMnemonic('S');

            String currentDir = System.getProperty("user.dir");

            String filename = currentDir.replace('\\', '/') + "/MainLogo.jpg";

            new ImageIcon(filename);
            filename = currentDir.replace('\\', '/') + "/Beadesktop.jpg";
            new ImageIcon(filename);
            // The frame is already showing when the Metal look-and-feel is set, so
            // updateComponentTreeUI is needed to restyle the component tree built under the
            // previous look-and-feel.
            this.show();
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);

            // Permissions are looked up with the login name in lower case, so a login of "Admin"
            // is checked as "admin".
            Manu_Control(WorkingEnvironment.strLoginName.toLowerCase());
            // On a first login, FreshManu(false) runs after Manu_Control, so its fixed settings
            // replace the permission-based ones. The message is shown before the menus change.
            if (WorkingEnvironment.isFirstLogin) {
                JAslMessagePane.showMessageDialog(this, WorkingEnvironment
                        .getResouceString("FMain_MSG_FirstLogin"));
                FreshManu(false);
            }

            // Created only now because it needs desktopPane from jbInit. FRAME_CONTENT_LAYER lies
            // below the default layer, so screens added at the default layer are drawn above it.
            // The offset of -5,-50 and the size of 815x650 are repeated exactly in refreshBottom
            // and in the language change.
            bottom = new BEA_Bottom(this);
            bottom.setLocation(-5, -50);
            bottom.setSize(815, 650);
            desktopPane.add(bottom, JLayeredPane.FRAME_CONTENT_LAYER);
            bottom.show();

            // Sets the default locale for new Swing components from the working locale. Only
            // "en_US", in any letter case, gives en_US. Any other value, such as "zh_HK", gives
            // language zh with country CH.
            JComponent
                    .setDefaultLocale((WorkingEnvironment.locale.toString()
                            .equalsIgnoreCase("en_US")) ? new Locale("en", "US")
                            : new Locale("zh", "CH"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeWindow() {
        this.dispose();
        System.exit(0);
    }

    /**
     * The constructor already shows the frame. Calling show again on a visible window only brings
     * it to the front.
     */
    public static void main(String args[]) {
        FMain frame1 = new FMain();
        frame1.show();
    }

    /**
     * Builds the menu tree with placeholder English captions and attaches to each item a listener
     * that forwards to its *_actionPerformed method. It then installs the desktop pane as the
     * content and stores the frame, desktop and root pane in WorkingEnvironment. The captions set
     * here last only until jbInitChgLang replaces them from resources right after.
     */
    private void jbInit() throws Exception {
  
        // Hidden items stay in the menu tree and still receive captions and fonts, but the user
        // cannot click them.
        mnuTaxReturn_ManualAdjustment.setVisible(false);
        mnuMPF_ClearAllContributionPaidRecord.setVisible(false);
        mnuCompanyMaintenance.setBackground(Color.white);
        mnuCompanyMaintenance.setText("Company Maintenance");
        mnuTransaction.setBackground(Color.white);
        mnuTransaction.setText("Transaction");
        mnuCompanyMaintenance_CompanyMaintenance.setBackground(Color.white);
        mnuCompanyMaintenance_CompanyMaintenance
                .setText("Company Maintenance");
        mnuCompanyMaintenance_CompanyInformationChecklist
                .setBackground(Color.white);
        mnuCompanyMaintenance_CompanyInformationChecklist.setFocusPainted(false);
        mnuCompanyMaintenance_CompanyInformationChecklist
                .setText("Company Information Checklist");
        mnuTransaction_TransactionMaintenance.setBackground(Color.white);
        mnuTransaction_TransactionMaintenance
                .setText("Transaction Maintenance");
        mnuTransaction_TemplateMaintenance.setBackground(Color.white);
        mnuTransaction_TemplateMaintenance.setText("Template Maintenance");
        mnuMPF.setBackground(Color.white);
        mnuMPF.setText("MPF");
        mnuTaxReturn.setBackground(Color.white);
        mnuTaxReturn.setText("Tax Return");
        mnuTaxReturn_ManualAdjustment.setBackground(Color.white);
        mnuTaxReturn_ManualAdjustment
                .setText("Manual Adjustment (Payroll History) ");
        mnuMPF_ImportSchemeDetails.setBackground(Color.white);
        mnuMPF_ImportSchemeDetails.setText("Import Scheme Details");
        mnuMPF_ContributionEnquiry.setBackground(Color.white);
        mnuMPF_ContributionEnquiry.setText("Contribution Enquiry");
        mnuMPF_ClearAllContributionPaidRecord.setBackground(Color.white);
        mnuMPF_ClearAllContributionPaidRecord
                .setText("Clear All Contribution Paid Record");
        mnuMaintenance.setBackground(Color.white);
        mnuMaintenance.setAlignmentX( (float) 0.5);
        mnuMaintenance.setText("Maintenance");
        mnuHelp.setBackground(Color.white);
        mnuHelp.setText("Help");
        mnuExit.setBackground(Color.white);
        mnuExit.setText("Exit");
        mnuMaintenance_ChangePassword.setBackground(Color.white);
        mnuMaintenance_ChangePassword.setText("Change Password");
        mnuMaintenance_ResetPassword.setBackground(Color.white);
        mnuMaintenance_ResetPassword.setText("Reset Password");
        // Each anonymous listener only forwards the event to a method of this frame. That method
        // then calls the public func_ method that does the work.
        mnuMaintenance_ResetPassword
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_ResetPassword_actionPerformed(e);
                    }
                });
        mnuMaintenance_LoginasDifferentUser.setBackground(Color.white);
        mnuMaintenance_LoginasDifferentUser.setText("Login as Different User");
        mnuMaintenance_PrintTestingPage.setText("Print Test Page");
        mnuMaintenance_Database.setBackground(Color.white);
        mnuMaintenance_Database.setText("Database");
        mnuMaintenance_Database_MigrateDatabase.setBackground(Color.white);
        mnuMaintenance_Database_MigrateDatabase.setText("Migrate Database");
        mnuMaintenance_Database_BackupDatabase.setBackground(Color.white);
        mnuMaintenance_Database_BackupDatabase.setText("Backup Database");
        mnuMaintenance_Database_RestoreDatabase.setBackground(Color.white);
        mnuMaintenance_Database_RestoreDatabase.setText("Restore Database");
        mnuMaintenance_Database_PurgeHistory.setBackground(Color.white);
        mnuMaintenance_Database_PurgeHistory.setText("Purge History");
        mnuMaintenance_Database_AutoBackup.setBackground(Color.white);
        mnuMaintenance_Database_AutoBackup.setText("Auto Backup");
        mnuCompanyMaintenance_StaffMaintenance.setBackground(Color.white);
        mnuCompanyMaintenance_StaffMaintenance.setDebugGraphicsOptions(0);
        mnuCompanyMaintenance_StaffMaintenance.setText("Staff Maintenance");
        mnuCompanyMaintenance_StaffMaintenance.setArmed(false);
        mnuCompanyMaintenance_StaffInformationChecklist
                .setBackground(Color.white);
        mnuCompanyMaintenance_StaffInformationChecklist
                .setText("Staff Information Checklist");
        mnuCompanyMaintenance_StaffInformationChecklist.setArmed(false);
        mnuCompanyMaintenance_NonStaffMaintenance.setBackground(Color.white);
        mnuCompanyMaintenance_NonStaffMaintenance
                .setText("Non-Staff Maintenance");
        mnuCompanyMaintenance_SalaryLetter.setText("Salary Letter");
        mnuMPF_RelevantIncomeCalculation.setBackground(Color.white);
        mnuMPF_RelevantIncomeCalculation
                .setText("Relevant Income Calculation Rule Maintenance");
        mnuTaxReturn_TaxReturnReport.setBackground(Color.white);
        mnuTaxReturn_TaxReturnReport.setText("Tax Return Report ");
        mnuTaxReturn_TaxReturnReport_IR56B.setBackground(Color.white);
        mnuTaxReturn_TaxReturnReport_IR56B.setText("IR56B");
        mnuTaxReturn_TaxReturnReport_IR56E.setBackground(Color.white);
        mnuTaxReturn_TaxReturnReport_IR56E.setText("IR56E");
        mnuTaxReturn_TaxReturnReport_IR56F.setBackground(Color.white);
        mnuTaxReturn_TaxReturnReport_IR56F.setText("IR56F");
        mnuTaxReturn_TaxReturnReport_IR56G.setBackground(Color.white);
        mnuTaxReturn_TaxReturnReport_IR56G.setText("IR56G");
        mnuTaxReturn_TaxReturnReport_IR56M.setText("IR56M");
        mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary
                .setBackground(Color.white);
        mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary
                .setText("Total Remuneration Summary");
        mnuHelp_About.setBackground(Color.white);
        mnuHelp_About.setText("About Veltelix2000...");
        mnuExit_Exit.setBackground(Color.white);
        mnuExit_Exit.setText("Exit");
        mnuTaxReturn_TaxReturnReport_IR56M.setBackground(Color.white);
        mnuTaxReturn_TaxReturnReport_IR56M.setText("IR56M");
        menubarMain.setBackground(Color.white);
        menubarMain.setEnabled(true);
        mnuMaintenance_PrintTestingPage.setBackground(Color.white);
        mnuMaintenance_PrintTestingPage.setText("Print Testing Page");
        mnuMaintenance_PrintTestingPage
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_PrintTestingPage_actionPerformed(e);
                    }
                });
        mnuMaintenance_ChangeLanguage.setBackground(Color.white);
        mnuMaintenance_ChangeLanguage.setText("Change Language");
        mnuTaxReturn_TaxReturnReport_GenIR56B.setBackground(Color.white);
        mnuTaxReturn_TaxReturnReport_GenIR56B.setText("IR 56B Generate File");
        mnuTaxReturn_TaxReturnReport_GenIR56B.setVisible(false);
        mnuTaxReturn_TaxReturnReport_GenIR56B
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTaxReturn_TaxReturnReport_GenIR56B_actionPerformed(e);
                    }
                });
        mnuCompanyMaintenance_SalaryLetter.setBackground(Color.white);
        mnuTransaction_ManualAdj.setBackground(Color.white);
        mnuTransaction_ManualAdj.setText("Manual Adjustment");
        mnuTaxReturn_TaxReturnReport_GenIR56B
                .setText("IR 56B generate File");
        
        // Top-level menus are added in the order they appear on the bar. Each submenu is filled in
        // the order its items show when opened.
        menubarMain.add(mnuCompanyMaintenance);
        menubarMain.add(mnuTransaction);
        menubarMain.add(mnuMPF);
        menubarMain.add(mnuTaxReturn);
        menubarMain.add(mnuMaintenance);
        menubarMain.add(mnuHelp);
        menubarMain.add(mnuExit);
        mnuCompanyMaintenance.add(mnuCompanyMaintenance_CompanyMaintenance);
        mnuCompanyMaintenance
                .add(mnuCompanyMaintenance_CompanyInformationChecklist);
        mnuCompanyMaintenance.add(mnuCompanyMaintenance_StaffMaintenance);
        mnuCompanyMaintenance
                .add(mnuCompanyMaintenance_StaffInformationChecklist);
        mnuCompanyMaintenance.add(mnuCompanyMaintenance_NonStaffMaintenance);
        mnuCompanyMaintenance.add(mnuCompanyMaintenance_SalaryLetter);
        mnuTransaction.add(mnuTransaction_TransactionMaintenance);
        mnuTransaction.add(mnuTransaction_ManualAdj);
        mnuTransaction.add(mnuTransaction_TemplateMaintenance);
        mnuMPF.add(mnuMPF_ImportSchemeDetails);
        mnuMPF.add(mnuMPF_RelevantIncomeCalculation);
        mnuMPF.add(mnuMPF_ContributionEnquiry);
        mnuMPF.add(mnuMPF_ClearAllContributionPaidRecord);
        mnuTaxReturn.add(mnuTaxReturn_TaxReturnReport);
        mnuTaxReturn.add(mnuTaxReturn_ManualAdjustment);
        mnuMaintenance.add(mnuMaintenance_ChangePassword);
        mnuMaintenance.add(mnuMaintenance_ResetPassword);
        mnuMaintenance.add(mnuMaintenance_LoginasDifferentUser);
        mnuMaintenance.add(mnuMaintenance_Database);
        mnuMaintenance.add(mnuMaintenance_ChangeLanguage);
        mnuMaintenance.add(mnuMaintenance_PrintTestingPage);
        mnuMaintenance_Database.add(mnuMaintenance_Database_MigrateDatabase);
        mnuMaintenance_Database.add(mnuMaintenance_Database_BackupDatabase);
        mnuMaintenance_Database.add(mnuMaintenance_Database_RestoreDatabase);
        mnuMaintenance_Database.add(mnuMaintenance_Database_PurgeHistory);
        mnuMaintenance_Database.add(mnuMaintenance_Database_AutoBackup);
        // The generate item is added first in the report submenu, above the report items, even
        // though it is hidden by default.
        mnuTaxReturn_TaxReturnReport
                .add(mnuTaxReturn_TaxReturnReport_GenIR56B);
        mnuTaxReturn_TaxReturnReport.add(mnuTaxReturn_TaxReturnReport_IR56B);
        mnuTaxReturn_TaxReturnReport.add(mnuTaxReturn_TaxReturnReport_IR56E);
        mnuTaxReturn_TaxReturnReport.add(mnuTaxReturn_TaxReturnReport_IR56F);
        mnuTaxReturn_TaxReturnReport.add(mnuTaxReturn_TaxReturnReport_IR56G);
        mnuTaxReturn_TaxReturnReport.add(mnuTaxReturn_TaxReturnReport_IR56M);
        mnuTaxReturn_TaxReturnReport.add(mnuTaxReturn_TaxReturnReport_IR56M);
        mnuTaxReturn_TaxReturnReport
                .add(mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary);
        mnuHelp.add(mnuHelp_About);
        mnuExit.add(mnuExit_Exit);
        // setMenuFont reads WorkingEnvironment.strLang, so that value must already be non-null
        // when jbInit runs, or the font choice throws.
        this.setJMenuBar(menubarMain);
        setMenuFont();
        mnuTransaction_TransactionMaintenance
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTransaction_TransactionMaintenance_actionPerformed(e);
                    }
                });
        mnuTaxReturn_ManualAdjustment
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTaxReturn_ManualAdjustment_actionPerformed(e);
                    }
                });
        mnuTaxReturn_TaxReturnReport_IR56B.setActionCommand("");
        mnuTaxReturn_TaxReturnReport_IR56B
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTaxReturn_TaxReturnReport_IR56B_actionPerformed(e);
                    }
                });
        mnuTaxReturn_TaxReturnReport_IR56E
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTaxReturn_TaxReturnReport_IR56E_actionPerformed(e);
                    }
                });
        mnuTaxReturn_TaxReturnReport_IR56F
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTaxReturn_TaxReturnReport_IR56F_actionPerformed(e);
                    }
                });
        mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary_actionPerformed(e);
                    }
                });
        mnuTaxReturn_TaxReturnReport_IR56G
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTaxReturn_TaxReturnReport_IR56G_actionPerformed(e);
                    }
                });
        mnuTaxReturn_TaxReturnReport_IR56M
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTaxReturn_TaxReturnReport_IR56M_actionPerformed(e);
                    }
                });
        mnuCompanyMaintenance_StaffInformationChecklist
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuCompanyMaintenance_StaffInformationChecklist_actionPerformed(e);
                    }
                });
        mnuCompanyMaintenance_SalaryLetter.setText("Salary Letter");
        mnuCompanyMaintenance_SalaryLetter
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuCompanyMaintenance_SalaryLetter_actionPerformed(e);
                    }
                });
        mnuMPF_ContributionEnquiry
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMPF_ContributionEnquiry_actionPerformed(e);
                    }
                });
        mnuCompanyMaintenance_CompanyInformationChecklist
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuCompanyMaintenance_CompanyInformationChecklist_actionPerformed(e);
                    }
                });
        mnuMPF_RelevantIncomeCalculation
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMPF_RelevantIncomeCalculation_actionPerformed(e);
                    }
                });
        mnuMaintenance_Database_PurgeHistory
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_Database_PurgeHistory_actionPerformed(e);
                    }
                });
        mnuMaintenance_Database_AutoBackup
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_Database_AutoBackup_actionPerformed(e);
                    }
                });
        mnuMPF_ImportSchemeDetails
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMPF_ImportSchemeDetails_actionPerformed(e);
                    }
                });
        mnuCompanyMaintenance_NonStaffMaintenance
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuCompanyMaintenance_NonStaffMaintenance_actionPerformed(e);
                    }
                });
        mnuMaintenance_Database_MigrateDatabase
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_Database_MigrateDatabase_actionPerformed(e);
                    }
                });
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        mnuCompanyMaintenance_CompanyMaintenance
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuCompanyMaintenance_CompanyMaintenance_actionPerformed(e);
                    }
                });
        mnuMaintenance_LoginasDifferentUser
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_LoginasDifferentUser_actionPerformed(e);
                    }
                });
        mnuCompanyMaintenance_StaffMaintenance
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuCompanyMaintenance_StaffMaintenance_actionPerformed(e);
                    }
                });

        String currentDir = System.getProperty("user.dir");
        String filename = currentDir.replace('\\', '/') + "/MainLogo.jpg";
        new ImageIcon(filename);

        filename = currentDir.replace('\\', '/') + "/MainLogo2.jpg";
        new ImageIcon(filename);

        borderLayout.setHgap(0);

        mnuMaintenance_ChangePassword
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_ChangePassword_actionPerformed(e);
                    }
                });

        mnuExit_Exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mnuExit_Exit_actionPerformed(e);
            }
        });

        mnuHelp_About.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mnuHelp_About_actionPerformed(e);
            }
        });

        mnuMaintenance_ChangeLanguage
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_ChangeLanguage_actionPerformed(e);
                    }
                });
        mnuTransaction_TemplateMaintenance
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTransaction_TemplateMaintenance_actionPerformed(e);
                    }
                });
        mnuMaintenance_Database_BackupDatabase
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_Database_BackupDatabase_actionPerformed(e);
                    }
                });
        mnuMaintenance_Database_RestoreDatabase
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuMaintenance_Database_RestoreDatabase_actionPerformed(e);
                    }
                });
        mnuTransaction_ManualAdj
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        mnuTransaction_ManualAdj_actionPerformed(e);
                    }
                });

        // The desktop pane is added without a constraint, so it takes the CENTER of the
        // BorderLayout and fills the frame below the menu bar.
        Container contentPane = getContentPane();
        contentPane.setLayout(borderLayout);

        desktopPane = new JDesktopPane();
        // These static fields make the frame, desktop and root pane reachable without a reference
        // to this object. They are set inside jbInit, so they exist before any menu action can
        // run.
        WorkingEnvironment.fMain = this;
        WorkingEnvironment.desktop = desktopPane;
        WorkingEnvironment.desktopPane=desktopPane;
        WorkingEnvironment.rootPane=getRootPane();
        getContentPane().add(desktopPane);
        // With a null layout the desktop never positions its children. Each opener below therefore
        // sets both location and size before showing its screen.
        desktopPane.setLayout(null);

        //MaxFrame Setting for Desktop Screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The frame covers the whole screen from the origin, for example 1920x1080 on a display of
        // that size.
        this.setBounds(0, 0, screenSize.width, screenSize.height);

        UIManager.addPropertyChangeListener(new UISwitchListener(this
                .getRootPane()));

        Toolkit tk = this.getToolkit();
        new MediaTracker(this);
        tk.getImage("./BeaIcon.jpg");

        // Toolkit.getImage loads lazily and does not throw for a missing file, so a wrong path
        // only affects the icon. The relative path is resolved against the working directory.
        Image Fmain_icon = tk.getImage("./picture/LOGO/login_logo.gif");
        this.setIconImage(Fmain_icon);
        desktopPane.setForeground(Color.black);
        desktopPane.setMinimumSize(new Dimension(800, 600));
    }

    /**
     * Replaces the window title and every menu caption with resource strings for the current
     * language, and creates a new CFun each time. It runs once at start-up and again after a
     * language change. A new menu item therefore needs a line here as well as in jbInit, or it
     * keeps its placeholder caption.
     */
    private void jbInitChgLang() {
        CFun = new CommonFunction();
        this.setTitle(WorkingEnvironment.getResouceString("FMainTitleStr"));
        mnuCompanyMaintenance.setText(WorkingEnvironment
                .getResouceString("mnuCompanyMaintenance"));
        mnuTransaction.setText(WorkingEnvironment
                .getResouceString("mnuTransaction"));
        mnuCompanyMaintenance_CompanyMaintenance
                .setText(WorkingEnvironment
                        .getResouceString("mnuCompanyMaintenance_CompanyMaintenance"));
        mnuCompanyMaintenance_CompanyInformationChecklist
                .setText(WorkingEnvironment
                        .getResouceString("mnuCompanyMaintenance_CompanyInformationChecklist"));
        mnuTransaction_TransactionMaintenance
                .setText(WorkingEnvironment
                        .getResouceString("mnuTransaction_TransactionMaintenance"));
        mnuTransaction_TemplateMaintenance
                .setText(WorkingEnvironment
                        .getResouceString("mnuTransaction_TemplateMaintenance"));
        mnuMPF.setText(WorkingEnvironment.getResouceString("mnuMPF"));
        mnuTaxReturn.setText(WorkingEnvironment.getResouceString("mnuTaxReturn"));
        // The transaction menu's manual adjustment item reads the same resource key as the hidden
        // tax-return item, so both show the same caption.
        mnuTransaction_ManualAdj.setText(WorkingEnvironment
                .getResouceString("mnuTaxReturn_ManualAdjustment"));
        mnuTaxReturn_ManualAdjustment
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_ManualAdjustment"));
        mnuMPF_ImportSchemeDetails
                .setText(WorkingEnvironment
                        .getResouceString("mnuMPF_ImportSchemeDetails"));
        mnuMPF_ContributionEnquiry
                .setText(WorkingEnvironment
                        .getResouceString("mnuMPF_ContributionEnquiry"));
        mnuMPF_ClearAllContributionPaidRecord
                .setText(WorkingEnvironment
                        .getResouceString("mnuMPF_ClearAllContributionPaidRecord"));
        mnuMaintenance.setText(WorkingEnvironment
                .getResouceString("mnuMaintenance"));
        mnuHelp.setText(WorkingEnvironment.getResouceString("mnuHelp"));
        mnuExit.setText(WorkingEnvironment.getResouceString("mnuExit"));
        mnuMaintenance_ChangePassword
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_ChangePassword"));
        mnuMaintenance_ResetPassword
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_ResetPassword"));
        mnuMaintenance_LoginasDifferentUser
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_LoginasDifferentUser"));
        mnuMaintenance_PrintTestingPage
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_PrintTestingPage"));
        mnuMaintenance_Database.setText(WorkingEnvironment
                .getResouceString("mnuMaintenance_Database"));
        mnuMaintenance_Database_MigrateDatabase
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_Database_MigrateDatabase"));
        mnuMaintenance_Database_AutoBackup.setText(WorkingEnvironment
                .getResouceString("mnuMaintenance_Database_AutoBackup"));
        mnuMaintenance_Database_BackupDatabase
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_Database_BackupDatabase"));
        mnuMaintenance_Database_RestoreDatabase
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_Database_RestoreDatabase"));
        mnuMaintenance_Database_PurgeHistory
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_Database_PurgeHistory"));
        mnuCompanyMaintenance_StaffMaintenance
                .setText(WorkingEnvironment
                        .getResouceString("mnuCompanyMaintenance_StaffMaintenance"));
        mnuCompanyMaintenance_StaffInformationChecklist
                .setText(WorkingEnvironment
                        .getResouceString("mnuCompanyMaintenance_StaffInformationChecklist"));
        mnuCompanyMaintenance_NonStaffMaintenance
                .setText(WorkingEnvironment
                        .getResouceString("mnuCompanyMaintenance_NonStaffMaintenance"));
        mnuCompanyMaintenance_SalaryLetter
                .setText(WorkingEnvironment
                        .getResouceString("mnuCompanyMaintenance_SalaryLetter"));
        mnuMPF_RelevantIncomeCalculation
                .setText(WorkingEnvironment
                        .getResouceString("mnuMPF_RelevantIncomeCalculation"));
        mnuTaxReturn_TaxReturnReport
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_TaxReturnReport"));
        // This key does not follow the item's field name (it reads
        // mnuTaxReturn_TaxReturn_GenIR56B), so the resource files must contain that exact key.
        mnuTaxReturn_TaxReturnReport_GenIR56B
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_TaxReturn_GenIR56B"));
        mnuTaxReturn_TaxReturnReport_IR56B
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_TaxReturnReport_IR56B"));
        mnuTaxReturn_TaxReturnReport_IR56E
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_TaxReturnReport_IR56E"));
        mnuTaxReturn_TaxReturnReport_IR56F
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_TaxReturnReport_IR56F"));
        mnuTaxReturn_TaxReturnReport_IR56G
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_TaxReturnReport_IR56G"));
        mnuTaxReturn_TaxReturnReport_IR56M
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_TaxReturnReport_IR56M"));
        mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary"));
        mnuHelp_About.setText(WorkingEnvironment
                .getResouceString("mnuHelp_About"));
        mnuExit_Exit.setText(WorkingEnvironment
                .getResouceString("mnuExit_Exit"));
        mnuTaxReturn_TaxReturnReport_IR56M
                .setText(WorkingEnvironment
                        .getResouceString("mnuTaxReturn_TaxReturnReport_IR56M"));
        mnuMaintenance_PrintTestingPage
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_PrintTestingPage"));
        mnuMaintenance_ChangeLanguage
                .setText(WorkingEnvironment
                        .getResouceString("mnuMaintenance_ChangeLanguage"));

    }

    public void mnuMaintenance_ChangeLanguage_actionPerformed(ActionEvent e) {
        func_mnuMaintenance_ChangeLanguage();
    }

    /**
     * Replaces the backdrop with a new BEA_Bottom at the same offset, size and layer, disposing
     * the old one first so only one backdrop stays on the desktop. It requires that the
     * constructor has already created bottom; while bottom is null the first line throws.
     */
    public void refreshBottom() {
        bottom.dispose();
        bottom = null;
        bottom = new BEA_Bottom(this);
        bottom.setLocation(-5, -50);
        bottom.setSize(815, 650);
        desktopPane.add(bottom, JLayeredPane.FRAME_CONTENT_LAYER);
        bottom.show();
    }

    /**
     * Switches the language only when no other screen is open. Hidden internal frames are disposed
     * first so they are not counted; after that, more than one remaining frame means a screen is
     * open next to the backdrop, and the user gets a message instead. Example: backdrop plus a
     * hidden purge screen leaves one frame after the purge screen is disposed, so the switch goes
     * ahead. Backdrop plus an open staff list leaves two frames, so the message is shown.
     */
    public void func_mnuMaintenance_ChangeLanguage() {

        JInternalFrame interalFrames[] = desktopPane.getAllFrames();
        for (int i = 0; i < interalFrames.length; i++) {
            if (!interalFrames[i].isVisible()) {
                interalFrames[i].dispose();
            }
        }
        interalFrames = null;

        if (desktopPane.getAllFrames().length > 1) {
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment
                    .getResouceString("FMain_Msg_ChangeLangue"));
        }
        else {
            // Captions, fonts and the default locale each read the new setting from
            // WorkingEnvironment, so they are rebuilt only after ChangeLanguage has run. The
            // backdrop is recreated with the same placement used in refreshBottom.
            MChangeLang chg = new MChangeLang();
            chg.ChangeLanguage();
            jbInitChgLang();
            setMenuFont();
            bottom.dispose();
            bottom = null;
            bottom = new BEA_Bottom(this);
            bottom.setLocation(-5, -50);
            bottom.setSize(815, 650);
            desktopPane.add(bottom, JLayeredPane.FRAME_CONTENT_LAYER);
            bottom.show();

            JComponent
                    .setDefaultLocale((WorkingEnvironment.locale.toString()
                            .equalsIgnoreCase("en_US")) ? new Locale("en", "US")
                            : new Locale("zh", "CH"));
        }

    }

    /**
     * The language button of BOC_Bottom passes 1. The language code here has one switch, English
     * and Chinese in turn, which this runs.
     */
    public void func_mnuMaintenance_ChangeLanguage(int step) {
        func_mnuMaintenance_ChangeLanguage();
    }

    public void mnuExit_Exit_actionPerformed(ActionEvent e) {
        func_mnuExit_Exit();
    }

    /**
     * Ends the application from the menu and from the close button. When the frame is visible it
     * tries an automatic backup first: if MAutoBackup.try_auto_backup returns true, the handles
     * are released and the JVM exits without asking; otherwise the user is asked to confirm.
     * Cancelling clears the guard so a later close can try again. When the frame is not visible,
     * only the handles are released, the JVM keeps running and the guard stays set, so later calls
     * return at once.
     */
    public void func_mnuExit_Exit() {
    	// Re-entry guard, tested before anything else so a nested close request cannot start a
    	// second backup or dialog.
    	if(already_run_exit_flag)return;
    	already_run_exit_flag=true;
    	
        System.out.println("do");

        if (this.isVisible()) {
            JAslOptionPane.setExitEnabled(1);
            boolean try_auto_backup_flag=MAutoBackup.try_auto_backup();
            if(try_auto_backup_flag){
            	// Handles are released before System.exit, because exit does not return and
            	// nothing placed after it would run.
            	releaseSharedHandles();
            	System.exit(0);
            }
            else if(JAslOptionPane.showConfirmDialog(WorkingEnvironment
                    .getResouceString("EXIT_Message"))==JOptionPane.OK_OPTION){
            	releaseSharedHandles();
            	System.exit(0);
            }
            else{
            	already_run_exit_flag=false;
            }
        }
        else {
            releaseSharedHandles();
        }

    }

    /**
     * Destroys the three handle objects held in WorkingEnvironment and then closes
     * WorkingEnvironment.out, skipping any that are already null.
     */
    private void releaseSharedHandles() {
    	// Each handle is destroyed and then set to null, so a second call finds nothing left to
    	// release here.
    	if (WorkingEnvironment.pVeltelixVb != null) {
            WorkingEnvironment.pVeltelixVb.destroy();
            WorkingEnvironment.pVeltelixVb = null;
        }

        if (WorkingEnvironment.pRSVeltelixVb != null) {
            WorkingEnvironment.pRSVeltelixVb.destroy();
            WorkingEnvironment.pRSVeltelixVb = null;
        }

        if (WorkingEnvironment.pRSPreVeltelixVb != null) {
            WorkingEnvironment.pRSPreVeltelixVb.destroy();
            WorkingEnvironment.pRSPreVeltelixVb = null;
        }
        // A failure while closing out is printed and swallowed, so the caller's System.exit still
        // runs afterwards.
        try {
	        if(WorkingEnvironment.out!=null){
	        	WorkingEnvironment.out.close();
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    public void mnuHelp_About_actionPerformed(ActionEvent e) {
        func_mnuHelp_About();
    }

    /**
     * Shows the help browser at the top-left corner at 795x530 and makes it the selected internal
     * frame. If a listener vetoes the selection, the veto is only logged and the browser stays
     * open without being selected.
     */
    public void func_mnuHelp_About() {
        FHelpBrowser help = FHelpBrowser.getInstance();
        help.setLocation(0, 0);
        help.setSize(795, 530);
        help.show();

        try {
            help.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }
    public void mnuMaintenance_ChangePassword_actionPerformed(ActionEvent e) {
        func_mnuMaintenance_ChangePassword();
    }

    /**
     * The caption is passed as a literal, not a resource string, so it does not follow the current
     * language. setSelected comes after setVisible so the frame is already showing when it becomes
     * the selected frame.
     */
    public void func_mnuMaintenance_ChangePassword() {
        FChngPwd internalFrame = FChngPwd.getInstance("Change Password", false, true,
                false, true, this);
        internalFrame.setLocation(0, 0);
        internalFrame.setSize(450, 250);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);

        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    /**
     * Opens the password-reset screen at a fixed 450x250. A vetoed selection only prints a line.
     */
    public void func_mnuMaintenance_ResetPassword() {

        FResetPasswd internalFrame = FResetPasswd.getInstance();

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(450, 250);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);

        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    /**
     * Opens the approval-code change screen (BOC_Bottom's setting panel, F0112).
     */
    public void func_mnuMaintenance_ChangeApprovalCode() {
        // As with the password screen, the caption is a literal English string and the screen
        // receives this frame as its last argument.
        FChngApprovalCode internalFrame = FChngApprovalCode.getInstance(
                "Change Approval Code", false, true, false, true, this);
        internalFrame.setLocation(0, 0);
        internalFrame.setSize(450, 250);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }

    /**
     * Opens the currency exchange-rate screen (BOC_Bottom's setting panel, F0114).
     */
    public void func_mnuMaintenance_CurrencyMaintenance() {
        FCurrencyMaintenance internalFrame = FCurrencyMaintenance.getInstance(this);
        internalFrame.setLocation(0, 0);
        // pack sizes this screen from its preferred size, unlike the fixed sizes the other openers
        // use, so its own layout decides how large it opens.
        internalFrame.pack();
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }

    public void mnuTransaction_TemplateMaintenance_actionPerformed(
            ActionEvent e) {
        func_mnuTransaction_TemplateMaintenance();
    }

    /**
     * Opens the template screen bound to desktopPane at a fixed 700x520 in the top-left corner.
     */
    public void func_mnuTransaction_TemplateMaintenance() {

        FTemplateMaintenance internalFrame = FTemplateMaintenance
                .getInstance(desktopPane);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(700, 520);
        internalFrame.setVisible(true);
        System.out.println("this is opened");
        try {
            internalFrame.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }

    /**
     * Overridden so we can exit when window is closed
     *
     * @param e WindowEvent
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing events never reach super.processWindowEvent, so JFrame's default close handling
        // does not run and the exit routine alone decides. A cancelled confirmation therefore
        // leaves the window open. A null event is passed because the exit handler never reads its
        // argument.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            mnuExit_Exit_actionPerformed(null);
        }
        else {
            super.processWindowEvent(e);
        }
    }

    void mnuCompanyMaintenance_CompanyMaintenance_actionPerformed(ActionEvent e) {
        func_mnuCompanyMaintenance_CompanyMaintenance();
    }

    /**
     * The caption comes from a resource key, so this screen's title follows the current language.
     * The list receives both this frame and the desktop pane.
     */
    public void func_mnuCompanyMaintenance_CompanyMaintenance() {

        String strWindowCaption = WorkingEnvironment
                .getResouceString("FCompanyMasterList_window_caption");
        FCompanyMasterList internalFrame = FCompanyMasterList.getInstance(this,
                desktopPane, strWindowCaption);
        internalFrame.setLocation(0, 0);
        internalFrame.setSize(960, 540);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }

    /**
     * Opens the staff list with the same caption key, arguments and 1010x540 size as
     * func_mnuCompanyMaintenance_StaffMaintenance.
     */
    public void func_mnuCompanyMaintenance_StaffMaintenanceTest() {

        String strWindowCaption = WorkingEnvironment
                .getResouceString("FStaffMasterList_window_caption");
        FStaffMasterList internalFrame = FStaffMasterList.getInstance(this,
                desktopPane, strWindowCaption);
        internalFrame.setLocation(0, 0);
        internalFrame.setSize(1010, 540);

        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuMaintenance_Database_BackupDatabase_actionPerformed(ActionEvent e) {
        func_mnuMaintenance_Database_BackupDatabase();
    }

    /**
     * Opens the backup screen at 450x250 in the top-left corner. A vetoed selection is only
     * logged.
     */
    public void func_mnuMaintenance_Database_BackupDatabase() {

        FBackUpDataBase internalFrame = FBackUpDataBase.getInstance();
        internalFrame.setLocation(0, 0);
        internalFrame.setSize(450, 250);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);

        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuMaintenance_Database_AutoBackup_actionPerformed(ActionEvent e) {
        func_mnuMaintenance_Database_AutoBackup();
    }

    /**
     * The auto-backup screen opens somewhat larger than the other database screens, at 510x300.
     */
    public void func_mnuMaintenance_Database_AutoBackup() {

        FAutoBackup internalFrame = FAutoBackup.getInstance();
        internalFrame.setLocation(0, 0);
        internalFrame.setSize(510, 300);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);

        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuMaintenance_Database_RestoreDatabase_actionPerformed(ActionEvent e) {
        func_mnuMaintenance_Database_RestoreDatabase();
    }

    /**
     * Opens the restore screen at the same 450x250 as the backup screen.
     */
    public void func_mnuMaintenance_Database_RestoreDatabase() {

        FRestoreDataBase internalFrame = FRestoreDataBase.getInstance();

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(450, 250);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);

        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuMaintenance_LoginasDifferentUser_actionPerformed(ActionEvent e) {
        func_mnuMaintenance_LoginasDifferentUser();
    }

    /**
     * Uses the same rule as the language change: hidden frames are disposed, and the login screen
     * opens only when at most one internal frame, normally the backdrop, remains. Otherwise the
     * FMain_Msg_ChangeUser message is shown and nothing opens.
     */
    public void func_mnuMaintenance_LoginasDifferentUser() {

        JInternalFrame interalFrames[] = desktopPane.getAllFrames();
        for (int i = 0; i < interalFrames.length; i++) {
            if (!interalFrames[i].isVisible()) {
                interalFrames[i].dispose();
            }
        }
        interalFrames = null;

        if (desktopPane.getAllFrames().length > 1) {
            JAslMessagePane.showMessageDialog(this, WorkingEnvironment
                    .getResouceString("FMain_Msg_ChangeUser"));
        }
        else {

            FLoginAgain internalFrame = FLoginAgain.getInstance(this);

            internalFrame.setSize(450, 250);
            internalFrame.setLocation(0, 0);
            internalFrame.setVisible(true);
            try {
                internalFrame.setSelected(true);
            }
            catch (java.beans.PropertyVetoException ex) {
                System.out.println("Exception while selecting");
            }
        }
    }

    void mnuCompanyMaintenance_StaffMaintenance_actionPerformed(ActionEvent e) {
        func_mnuCompanyMaintenance_StaffMaintenance();
    }

    /**
     * Opens the staff list with a resource caption at 1010x540, wider than the company list's 960,
     * with this frame and the desktop passed in.
     */
    public void func_mnuCompanyMaintenance_StaffMaintenance() {

        String strWindowCaption = WorkingEnvironment
                .getResouceString("FStaffMasterList_window_caption");
        FStaffMasterList internalFrame = FStaffMasterList.getInstance(this,
                desktopPane, strWindowCaption);
        internalFrame.setLocation(0, 0);
        internalFrame.setSize(1010, 540);

        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    /**
     * Enables or disables each menu item from CFun.functioncontrol for the given user and a
     * function code, for example F0103 for the backup item. Exit and About are always enabled,
     * whatever the codes return. The two submenus are then derived from their children: the report
     * submenu is enabled when any of its seven items is, and the Database submenu when any of its
     * five is.
     */
    public void Manu_Control(String StrUser) {

        mnuMaintenance_ChangePassword.setEnabled(CFun.functioncontrol(StrUser,
                "F0101"));
        mnuMaintenance_LoginasDifferentUser
                .setEnabled(CFun.functioncontrol(StrUser, "F0102"));
        mnuMaintenance_ResetPassword.setEnabled(CFun.functioncontrol(StrUser,
                "F0107"));
        mnuMaintenance_Database_BackupDatabase.setEnabled(CFun
                .functioncontrol(StrUser, "F0103"));
        mnuMaintenance_Database_AutoBackup.setEnabled(CFun.functioncontrol(
                StrUser, "F0111"));
        mnuMaintenance_Database_RestoreDatabase.setEnabled(CFun
                .functioncontrol(StrUser, "F0104"));
        mnuMaintenance_Database_MigrateDatabase.setEnabled(CFun
                .functioncontrol(StrUser, "F0105"));
        mnuMaintenance_Database_PurgeHistory.setEnabled(CFun.functioncontrol(
                StrUser, "F0109"));

        mnuMaintenance_PrintTestingPage.setEnabled(CFun.functioncontrol(
                StrUser, "F0108"));
        mnuMaintenance_ChangeLanguage.setEnabled(CFun.functioncontrol(StrUser,
                "F0106"));

        // Exit is never gated by a code, so every user can leave the application.
        mnuExit_Exit.setEnabled(true);

        mnuCompanyMaintenance_CompanyMaintenance.setEnabled(CFun
                .functioncontrol(StrUser, "F0201"));
        mnuCompanyMaintenance_CompanyInformationChecklist.setEnabled(CFun
                .functioncontrol(StrUser, "F0202"));
        mnuCompanyMaintenance_StaffMaintenance.setEnabled(CFun.functioncontrol(
                StrUser, "F0203"));
        mnuCompanyMaintenance_NonStaffMaintenance.setEnabled(CFun
                .functioncontrol(StrUser, "F0206"));
        mnuCompanyMaintenance_StaffInformationChecklist.setEnabled(CFun
                .functioncontrol(StrUser, "F0204"));
        mnuCompanyMaintenance_SalaryLetter.setEnabled(CFun.functioncontrol(
                StrUser, "F0207"));

        mnuTransaction_TransactionMaintenance.setEnabled(CFun.functioncontrol(
                StrUser, "F0301"));
        mnuTransaction_TemplateMaintenance.setEnabled(CFun.functioncontrol(
                StrUser, "F0302"));

        mnuTaxReturn_TaxReturnReport_IR56B.setEnabled(CFun.functioncontrol(
                StrUser, "F0501"));
        mnuTaxReturn_TaxReturnReport_IR56E.setEnabled(CFun.functioncontrol(
                StrUser, "F0502"));
        mnuTaxReturn_TaxReturnReport_IR56F.setEnabled(CFun.functioncontrol(
                StrUser, "F0503"));
        mnuTaxReturn_TaxReturnReport_IR56G.setEnabled(CFun.functioncontrol(
                StrUser, "F0504"));
        mnuTaxReturn_TaxReturnReport_GenIR56B.setEnabled(CFun.functioncontrol(
                StrUser, "F0504"));
        mnuTaxReturn_TaxReturnReport_IR56M.setEnabled(CFun.functioncontrol(
                StrUser, "F0505"));
        mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary
                .setEnabled(CFun.functioncontrol(StrUser, "F0506"));
        mnuTransaction_ManualAdj
                .setEnabled(CFun.functioncontrol(StrUser, "F0507"));
        mnuTaxReturn_TaxReturnReport_GenIR56B.setEnabled(CFun.functioncontrol(
                StrUser, "F0508"));

        mnuMPF_ImportSchemeDetails.setEnabled(CFun.functioncontrol(StrUser,
                "F0401"));
        mnuMPF_RelevantIncomeCalculation.setEnabled(CFun.functioncontrol(
                StrUser, "F0402"));
        mnuMPF_ContributionEnquiry.setEnabled(CFun.functioncontrol(StrUser,
                "F0403"));
        mnuMPF_ClearAllContributionPaidRecord.setEnabled(CFun.functioncontrol(
                StrUser, "F0404"));

        // Worked case: a user for whom the codes of all seven report items fail gets a disabled
        // report submenu that cannot be opened. If just one of them passes, for example IR56E, the
        // submenu is enabled.
        if ((mnuTaxReturn_TaxReturnReport_GenIR56B.isEnabled() == false)
                && (mnuTaxReturn_TaxReturnReport_IR56B.isEnabled() == false)
                && (mnuTaxReturn_TaxReturnReport_IR56E.isEnabled() == false)
                && (mnuTaxReturn_TaxReturnReport_IR56F.isEnabled() == false)
                && (mnuTaxReturn_TaxReturnReport_IR56G.isEnabled() == false)
                && (mnuTaxReturn_TaxReturnReport_IR56M.isEnabled() == false)
                && (mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary
                        .isEnabled() == false)) {
            mnuTaxReturn_TaxReturnReport.setEnabled(false);
        }
        else {
            mnuTaxReturn_TaxReturnReport.setEnabled(true);
        }

        // Same derivation for Database: the submenu is disabled only when backup, auto backup,
        // migrate, purge and restore are all disabled.
        if ((mnuMaintenance_Database_BackupDatabase.isEnabled() == false)
                && (mnuMaintenance_Database_AutoBackup.isEnabled() == false)
                && (mnuMaintenance_Database_MigrateDatabase.isEnabled() == false)
                && (mnuMaintenance_Database_PurgeHistory.isEnabled() == false)
                && (mnuMaintenance_Database_RestoreDatabase.isEnabled() == false)) {
            mnuMaintenance_Database.setEnabled(false);
        }
        else {
            mnuMaintenance_Database.setEnabled(true);
        }

        mnuHelp_About.setEnabled(true);
    }

    void mnuTransaction_TransactionMaintenance_actionPerformed(ActionEvent e) {
        func_mnuTransaction_TransactionMaintenance();
    }

    /**
     * setJFrame gives this frame to the screen before it is shown. Unlike most openers, any
     * exception from selection is printed with its stack trace.
     */
    public void func_mnuTransaction_TransactionMaintenance() {

        FTransactionMaintenance fTransactionMaintenance = FTransactionMaintenance
                .getInstance(desktopPane);
        fTransactionMaintenance.setJFrame(this);

        fTransactionMaintenance.setLocation(0, 0);
        fTransactionMaintenance.setSize(960, 560);
        fTransactionMaintenance.setVisible(true);
        try {

            fTransactionMaintenance.setSelected(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Exception while selecting");
        }

    }

    void mnuMPF_ContributionEnquiry_actionPerformed(ActionEvent e) {
        func_mnuMPF_ContributionEnquiry();
    }

    /**
     * Opens the contribution enquiry at 810x530. Any exception during selection is printed with
     * its stack trace.
     */
    public void func_mnuMPF_ContributionEnquiry() {

        FContributionEnquiry fContributionEnquiry = FContributionEnquiry
                .getInstance();

        fContributionEnquiry.setLocation(0, 0);
        fContributionEnquiry.setSize(810, 530);
        fContributionEnquiry.setVisible(true);
        try {

            fContributionEnquiry.setSelected(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Exception while selecting");
        }
    }

    void mnuTaxReturn_TaxReturnReport_IR56B_actionPerformed(ActionEvent e) {
        func_mnuTaxReturn_TaxReturnReport_IR56B();
    }

    /**
     * Opens the IR56B report screen at 505x320. setSelected comes after setVisible so the frame is
     * already showing when it is selected.
     */
    public void func_mnuTaxReturn_TaxReturnReport_IR56B() {

        FRptIR56B rpt = FRptIR56B.getInstance();
        rpt.setLocation(0, 0);
        rpt.setSize(505, 320);

        rpt.setVisible(true);

        try {
            rpt.setSelected(true);

        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuCompanyMaintenance_StaffInformationChecklist_actionPerformed(
            ActionEvent e) {
        func_mnuCompanyMaintenance_StaffInformationChecklist();
    }

    /**
     * The screen is requested with the literal arguments "0" and null and opened at 450x250.
     */
    public void func_mnuCompanyMaintenance_StaffInformationChecklist() {

        FRptStaffInfoChecklist rpt = FRptStaffInfoChecklist.getInstance("0",
                null);
        rpt.setLocation(0, 0);
        rpt.setSize(450, 250);

        rpt.setVisible(true);
        try {
            rpt.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuCompanyMaintenance_SalaryLetter_actionPerformed(ActionEvent e) {
        func_mnuCompanyMaintenance_SalaryLetter();
    }

    /**
     * The screen is requested with the arguments 0 and an empty string and opened at 450x300.
     */
    public void func_mnuCompanyMaintenance_SalaryLetter() {
        FRptSalaryLetter rpt = FRptSalaryLetter.getInstance(0, "");
        rpt.setLocation(0, 0);
        rpt.setSize(450, 300);

        rpt.setVisible(true);
        try {
            rpt.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }

    void mnuCompanyMaintenance_CompanyInformationChecklist_actionPerformed(
            ActionEvent e) {
        func_mnuCompanyMaintenance_CompanyInformationChecklist();
    }

    /**
     * Opens the company checklist at 450x160, the shortest of the report screens.
     */
    public void func_mnuCompanyMaintenance_CompanyInformationChecklist() {

        FRptCompanyCheckList rpt = FRptCompanyCheckList.getInstance();
        rpt.setLocation(0, 0);
        rpt.setSize(450, 160);

        rpt.setVisible(true);
        try {
            rpt.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }

    void mnuTaxReturn_TaxReturnReport_IR56E_actionPerformed(ActionEvent e) {
        func_mnuTaxReturn_TaxReturnReport_IR56E();
    }

    /**
     * The minimum size is set to the opening size after showing, so the screen keeps its 480x340
     * floor wherever the desktop respects minimum sizes.
     */
    public void func_mnuTaxReturn_TaxReturnReport_IR56E() {
        FRptIR56E rpt = FRptIR56E.getInstance();
        rpt.setLocation(0, 0);
        rpt.setSize(480, 340);

        rpt.setVisible(true);
        rpt.setMinimumSize(new Dimension(480, 340));

        try {
            rpt.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }

    void mnuTaxReturn_TaxReturnReport_IR56F_actionPerformed(ActionEvent e) {
        func_mnuTaxReturn_TaxReturnReport_IR56F();
    }

    /**
     * Opens the IR56F report screen at 505x280.
     */
    public void func_mnuTaxReturn_TaxReturnReport_IR56F() {
        FRptIR56F rpt = FRptIR56F.getInstance();

        rpt.setLocation(0, 0);
        rpt.setSize(505, 280);

        rpt.setVisible(true);
        try {
            rpt.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }

    void mnuTaxReturn_TaxReturnReport_IR56M_actionPerformed(ActionEvent e) {
        func_mnuTaxReturn_TaxReturnReport_IR56M();
    }

    /**
     * Opens the IR56M report screen at 500x320.
     */
    public void func_mnuTaxReturn_TaxReturnReport_IR56M() {
        FRptIR56M rpt = FRptIR56M.getInstance();

        rpt.setLocation(0, 0);
        rpt.setSize(500, 320);

        rpt.setVisible(true);
        try {
            rpt.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }
    }

    void mnuTaxReturn_TaxReturnReport_IR56G_actionPerformed(ActionEvent e) {
        func_mnuTaxReturn_TaxReturnReport_IR56G();
    }

    /**
     * Opens the IR56G report screen at 530x430, the tallest of the tax report screens.
     */
    public void func_mnuTaxReturn_TaxReturnReport_IR56G() {

        FRptIR56G rpt = FRptIR56G.getInstance();
        rpt.setLocation(0, 0);
        rpt.setSize(530, 430);

        rpt.setVisible(true);

        try {
            rpt.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuTaxReturn_ManualAdjustment_actionPerformed(ActionEvent e) {
        func_mnuTaxReturn_ManualAdjustment();
    }

    /**
     * Both manual adjustment items, the visible one in the transaction menu and the hidden one in
     * the tax-return menu, lead to this same opener.
     */
    void mnuTransaction_ManualAdj_actionPerformed(ActionEvent e) {
        func_mnuTaxReturn_ManualAdjustment();
    }

    /**
     * setJFrame hands this frame to the screen before it is sized and shown. The catch covers any
     * exception from selection, not only a veto.
     */
    public void func_mnuTaxReturn_ManualAdjustment() {

        FManualAdjustment internalFrame = FManualAdjustment.getInstance();

        internalFrame.setJFrame(this);
        internalFrame.setSize(1000, 550);
        internalFrame.setLocation(0, 0);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);

        }
        catch (Exception ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuMPF_RelevantIncomeCalculation_actionPerformed(ActionEvent e) {
        func_mnuMPF_RelevantIncomeCalculation();
    }

    /**
     * After selection, the Metal look-and-feel is set again and the main frame's tree is restyled.
     * Because all three steps share one try block, a vetoed selection skips the restyle, and a
     * look-and-feel failure is reported with the same selection message.
     */
    public void func_mnuMPF_RelevantIncomeCalculation() {
        FSelectCriteria fSelectCriteria = FSelectCriteria
                .getInstance(desktopPane);

        fSelectCriteria.setLocation(0, 0);
        fSelectCriteria.setSize(450, 250);
        fSelectCriteria.setVisible(true);
        try {

            fSelectCriteria.setSelected(true);
            UIManager
                    .setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);
        }
        catch (Exception ex) {
            System.out.println("Exception while selecting");
        }
    }

    void mnuMaintenance_Database_PurgeHistory_actionPerformed(ActionEvent e) {
        func_mnuMaintenance_Database_PurgeHistory();
    }

    /**
     * Opens the purge screen at 450x250. Size is set before location, which has the same effect in
     * the null-layout desktop.
     */
    public void func_mnuMaintenance_Database_PurgeHistory() {
        FPurge internalFrame = FPurge.getInstance();

        internalFrame.setSize(450, 250);

        internalFrame.setLocation(0, 0);
        internalFrame.setVisible(true);
        try {

            internalFrame.setSelected(true);

        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    /**
     * Replaces the permission-based state with a fixed one. With false, only Change Password,
     * Login as Different User, Migrate Database, Print Testing Page and Exit stay enabled; with
     * true, every item set here is enabled. The report submenu is disabled in both cases. The
     * Database submenu and the top-level menus are left as Manu_Control set them.
     */
    public void FreshManu(boolean NotBeFirst) {
        mnuMaintenance_ChangePassword.setEnabled(true);
        mnuMaintenance_LoginasDifferentUser.setEnabled(true);
        mnuMaintenance_ResetPassword.setEnabled(NotBeFirst);
        mnuMaintenance_Database_BackupDatabase.setEnabled(NotBeFirst);
        mnuMaintenance_Database_RestoreDatabase.setEnabled(NotBeFirst);
        mnuMaintenance_Database_AutoBackup.setEnabled(NotBeFirst);
        mnuMaintenance_Database_MigrateDatabase.setEnabled(true);
        mnuMaintenance_Database_PurgeHistory.setEnabled(NotBeFirst);
        mnuMaintenance_PrintTestingPage.setEnabled(true);
        mnuMaintenance_ChangeLanguage.setEnabled(NotBeFirst);
        mnuExit_Exit.setEnabled(true);
        mnuCompanyMaintenance_CompanyMaintenance.setEnabled(NotBeFirst);
        mnuCompanyMaintenance_CompanyInformationChecklist
                .setEnabled(NotBeFirst);
        mnuCompanyMaintenance_StaffMaintenance.setEnabled(NotBeFirst);
        mnuCompanyMaintenance_NonStaffMaintenance.setEnabled(NotBeFirst);
        mnuCompanyMaintenance_StaffInformationChecklist.setEnabled(NotBeFirst);
        mnuCompanyMaintenance_SalaryLetter.setEnabled(NotBeFirst);
        mnuTransaction_TransactionMaintenance.setEnabled(NotBeFirst);
        mnuTransaction_TemplateMaintenance.setEnabled(NotBeFirst);
        mnuTaxReturn_TaxReturnReport_IR56B.setEnabled(NotBeFirst);
        mnuTaxReturn_TaxReturnReport_IR56E.setEnabled(NotBeFirst);
        mnuTaxReturn_TaxReturnReport_IR56F.setEnabled(NotBeFirst);
        mnuTaxReturn_TaxReturnReport_IR56G.setEnabled(NotBeFirst);
        mnuTaxReturn_TaxReturnReport_GenIR56B.setEnabled(NotBeFirst);
        mnuTaxReturn_TaxReturnReport_IR56M.setEnabled(NotBeFirst);
        mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary
                .setEnabled(NotBeFirst);
        mnuTransaction_ManualAdj.setEnabled(NotBeFirst);
        mnuMPF_ImportSchemeDetails.setEnabled(NotBeFirst);
        mnuMPF_RelevantIncomeCalculation.setEnabled(NotBeFirst);
        mnuMPF_ContributionEnquiry.setEnabled(NotBeFirst);
        mnuMPF_ClearAllContributionPaidRecord.setEnabled(NotBeFirst);
        mnuHelp_About.setEnabled(NotBeFirst);
        // Set without regard to the argument, so even FreshManu(true) leaves the report submenu
        // disabled.
        mnuTaxReturn_TaxReturnReport.setEnabled(false);
    }

    void mnuMPF_ImportSchemeDetails_actionPerformed(ActionEvent e) {
        func_mnuMPF_ImportSchemeDetails();

    }

    /**
     * Lets the user pick a .dat or .txt file and opens the import screen for it. A wait cursor is
     * shown while the chooser is built, and the default cursor is restored on both the approve
     * path and the cancel path.
     */
    public void func_mnuMPF_ImportSchemeDetails() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        JAslFileChooser fc = null;

        if (fc == null) {

            fc = new JAslFileChooser();

            //Add a custom file filter and disable the default

            //(Accept All) file filter.

            FileFilter filter = new FileFilter() {
                // Directories are accepted so the user can move through folders. File names match
                // regardless of case, so SCHEME.TXT and data.dat pass while data.csv is not
                // listed.
                public boolean accept(File f) {
                    return f.isDirectory()
                            || f.getName().toLowerCase().endsWith(".dat")
                            || f.getName().toLowerCase()
                                    .endsWith(".txt");
                }

                public String getDescription() {
                    return WorkingEnvironment
                            .getResouceString("FImportParameter_Openfile");
                }
            };

            fc.addChoosableFileFilter(filter);

            // With the accept-all filter removed, the custom filter is the only entry in the
            // chooser's filter list.
            fc.setAcceptAllFileFilterUsed(false);
        }

        //Show it.

        int returnVal = fc.showOpenDialog(this);

        //Process the results.

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The default cursor is restored before the import screen opens, so the wait cursor
            // does not remain over the new screen.
            File file = fc.getSelectedFile();
            Cursor CurrentCursor = Cursor.getDefaultCursor();
            this.setCursor(CurrentCursor);
            fc.setSelectedFile(file);
            openFImportParameter(file);

        }

        Cursor CurrentCursor = Cursor.getDefaultCursor();
        this.setCursor(CurrentCursor);
    }

    /**
     * Passes the chosen file to FImportParameter.getInstance and shows the screen at 800x550. As
     * with the relevant-income screen, the look-and-feel refresh shares the try block with
     * selection, so a failure in either prints a stack trace.
     */
    private void openFImportParameter(File file) {

        FImportParameter fImportParameter = FImportParameter.getInstance(file);
        fImportParameter.setLocation(0, 0);
        fImportParameter.setSize(800, 550);
        fImportParameter.setVisible(true);
        try {
            fImportParameter.setSelected(true);
            UIManager
                    .setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Exception while selecting");
        }
    }

    void mnuCompanyMaintenance_NonStaffMaintenance_actionPerformed(ActionEvent e) {
        func_mnuCompanyMaintenance_NonStaffMaintenance();

    }

    /**
     * The screen is requested with the desktop pane and 0, opened at 820x530, and followed by the
     * same Metal look-and-feel refresh inside the selection try block.
     */
    public void func_mnuCompanyMaintenance_NonStaffMaintenance() {
        FNonStaffInfo fNonStaffInfo = FNonStaffInfo.getInstance(desktopPane, 0);

        fNonStaffInfo.setLocation(0, 0);
        fNonStaffInfo.setSize(820, 530);
        fNonStaffInfo.setVisible(true);

        try {
            fNonStaffInfo.setSelected(true);
            UIManager
                    .setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);
        }

        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Exception while selecting");
        }

    }

    void mnuMaintenance_Database_MigrateDatabase_actionPerformed(ActionEvent e) {
        func_mnuMaintenance_Database_MigrateDatabase();
    }

    /**
     * The screen opens at its own minimum size, and resizing is then turned off, so it keeps that
     * size for as long as it is open.
     */
    public void func_mnuMaintenance_Database_MigrateDatabase() {
        FMigrateDataBase internalFrame = FMigrateDataBase.getInstance();

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(internalFrame.getMinimumSize());
        internalFrame.setVisible(true);
        internalFrame.setResizable(false);
        try {
            internalFrame.setSelected(true);

        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary_actionPerformed(
            ActionEvent e) {
        func_mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary();
    }

    /**
     * Opens the total remuneration summary screen at 450x340.
     */
    public void func_mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary() {

        FRptTR rpt = FRptTR.getInstance();
        rpt.setLocation(0, 0);
        rpt.setSize(450, 340);

        rpt.setVisible(true);
        try {
            rpt.setSelected(true);
        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    void mnuMaintenance_ResetPassword_actionPerformed(ActionEvent e) {
        func_mnuMaintenance_ResetPassword();
    }

    /**
     * Opens the IR 56B file-generation screen at 530x340. It is reached through the generate item
     * in the report submenu.
     */
    public void func_mnuTaxReturn_TaxReturnReport_GenIR56B() {

        FGenIR56B internalFrame = FGenIR56B.getInstance();
        internalFrame.setLocation(0, 0);
        internalFrame.setSize(530, 340);
        internalFrame.setVisible(true);
        try {
            internalFrame.setSelected(true);

        }
        catch (java.beans.PropertyVetoException ex) {
            System.out.println("Exception while selecting");
        }

    }

    /**
     * Applies one font to every menu and item: EngFont12_BOLD when WorkingEnvironment.strLang
     * equals "Eng" exactly, and ChnFont12 for any other value, such as "eng" or "Chn". strLang
     * must be non-null. A new menu item needs a line here, or it keeps its old font after a
     * language change.
     */
    void setMenuFont() {
        Font font = WorkingEnvironment.strLang.equals("Eng") ? WorkingEnvironment.EngFont12_BOLD
                : WorkingEnvironment.ChnFont12;

        mnuCompanyMaintenance.setFont(font);
        mnuTransaction.setFont(font);
        mnuMPF.setFont(font);
        mnuCompanyMaintenance_CompanyMaintenance.setFont(font);
        mnuCompanyMaintenance_CompanyInformationChecklist.setFont(font);
        mnuTransaction_TransactionMaintenance.setFont(font);
        mnuTransaction_TemplateMaintenance.setFont(font);
        mnuMPF_ImportSchemeDetails.setFont(font);
        mnuTaxReturn.setFont(font);
        mnuTaxReturn_ManualAdjustment.setFont(font);
        mnuMPF_ContributionEnquiry.setFont(font);
        mnuMPF_ClearAllContributionPaidRecord.setFont(font);
        mnuMaintenance.setFont(font);
        mnuHelp.setFont(font);
        mnuExit.setFont(font);
        mnuMaintenance_ChangePassword.setFont(font);
        mnuMaintenance_ResetPassword.setFont(font);
        mnuMaintenance_LoginasDifferentUser.setFont(font);
        mnuMaintenance_Database.setFont(font);
        mnuMaintenance_Database_MigrateDatabase.setFont(font);
        mnuMaintenance_Database_BackupDatabase.setFont(font);
        mnuMaintenance_Database_RestoreDatabase.setFont(font);
        mnuMaintenance_Database_PurgeHistory.setFont(font);
        mnuMaintenance_Database_AutoBackup.setFont(font);
        mnuCompanyMaintenance_StaffMaintenance.setFont(font);
        mnuCompanyMaintenance_StaffInformationChecklist.setFont(font);
        mnuCompanyMaintenance_NonStaffMaintenance.setFont(font);
        mnuCompanyMaintenance_SalaryLetter.setFont(font);
        mnuMPF_RelevantIncomeCalculation.setFont(font);
        mnuTaxReturn_TaxReturnReport.setFont(font);
        mnuTaxReturn_TaxReturnReport_IR56B.setFont(font);
        mnuTaxReturn_TaxReturnReport_IR56E.setFont(font);
        mnuTaxReturn_TaxReturnReport_IR56F.setFont(font);
        mnuTaxReturn_TaxReturnReport_IR56G.setFont(font);
        mnuTaxReturn_TaxReturnReport_TotalRemunerationSummary.setFont(font);
        mnuHelp_About.setFont(font);
        mnuExit_Exit.setFont(font);
        mnuTaxReturn_TaxReturnReport_IR56M.setFont(font);
        mnuMaintenance_PrintTestingPage.setFont(font);
        mnuMaintenance_ChangeLanguage.setFont(font);
        mnuTaxReturn_TaxReturnReport_GenIR56B.setFont(font);
        mnuTransaction_ManualAdj.setFont(font);
    }

    /**
     * Previews testpage.jrxml from the reports/jasper_report folder under the working directory,
     * with an empty parameter map. For example, a working directory of /opt/app gives
     * /opt/app/reports/jasper_report/testpage.jrxml. Any exception from the preview shows the
     * FRpt_Info_CannotGenErrStr message and prints the exception instead of passing it on.
     */
    public void func_mnuMaintenacne_PrintTest() {
        String currentDir = System.getProperty("user.dir");
        try{
        	Map parameter_map = new HashMap();
        	String report_file_name="testpage";
        	Jasper_Report_Generater.preview_report(currentDir+"/reports/jasper_report/"+report_file_name+".jrxml",parameter_map);
        }
        catch(Exception e){
        	String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
        	int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
        	System.out.println(e);
        }        
    }

    void mnuMaintenance_PrintTestingPage_actionPerformed(ActionEvent e) {
        func_mnuMaintenacne_PrintTest();
    }

    void mnuTaxReturn_TaxReturnReport_GenIR56B_actionPerformed(ActionEvent e) {
        func_mnuTaxReturn_TaxReturnReport_GenIR56B();
    }
}
