/*
 * Lets a user pick legacy .mas database files, turns each into an .mdb copy with the external
 * masvbdb.exe process, and runs the migration classes over those copies. The Choose File handler
 * fills three disabled text fields, one per expected file name. The OK handler reads those fields
 * and calls convert_temp to run the external tool once per filled field. It then builds a
 * DatabaseConnection from whichever .mdb files exist and picks an XML config by database version.
 * Conversion, CheckException, CheckRI and HealthCheck share one ConversionReport, whose output
 * paths are kept in the fields f and fSimple for the closing messages. Three small adapter classes
 * forward button events to the frame's handlers.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import veltelix.dataconversion.CheckException;
import veltelix.dataconversion.CheckRI;
import veltelix.dataconversion.Conversion;
import veltelix.dataconversion.ConversionReport;
import veltelix.dataconversion.DatabaseConnection;
import veltelix.dataconversion.HealthCheck;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;

/**
 * Internal frame that converts up to three .mas files (masmpf, mas510, veltelix) into temporary .mdb
 * files in the working directory. It then runs the conversion, exception check, RI check and
 * health check over them, and deletes the temporary files when it finishes.
 */
public class FMigrateDataBase extends JInternalFrame {
    JPanel jPanel1 = new JPanel();
    JPanel jPanel3 = new JPanel();

    /**
     * Created in the constructor; the captions and most dialog messages in this frame are looked
     * up through its getResouceString.
     */
    WorkingEnvironment env = null;
    String filename;
    /**
     * Set at the start of each OK press to the trimmed text of the third field, the veltelix path,
     * which is then checked for emptiness and a .mas extension.
     */
    String Rdir;
    String datafilename;

    JAslButton cmdChooseFile = new JAslButton();
    JTextField txtRFile = new JTextField();
    JTextField txtRFile2 = new JTextField();
    JTextField txtRFile3 = new JTextField();

    JLabel lblRFile = new JLabel();
    JLabel lblRwhere = new JLabel();
    JAslButton cmdOK = new JAslButton();
    JAslButton cmdCancel = new JAslButton();
    JAslFileChooser fc = new JAslFileChooser(); //related to cmdChooseFile
    JPanel jPanel2 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    /**
     * user.dir is read once, when the frame is built, so the .mdb paths stay fixed for the frame's
     * life; cmdOK_actionPerformed builds the same paths again from user.dir when it deletes them.
     */
    String sTempDir = System.getProperty("user.dir") + File.separator; //directory for the temporary .mdb files
    /**
     * f and fSimple receive the absolute paths of the report's two output files during OK; fSimple
     * is the one shown in the success and critical-error messages.
     */
    String fSimple, f;

    /**
     * Holds the most recently built frame for getInstance.
     */
    private static FMigrateDataBase instance = null;

    /**
     * Reuses the stored frame only while it is visible. After dispose, or before the first call,
     * it builds a new frame, and that constructor adds the new frame to the desktop pane.
     */
    public static synchronized FMigrateDataBase getInstance() {
        if (null == instance || !instance.isVisible()) {
            instance = new FMigrateDataBase();
        }
        return instance;
    }

    /**
     * Builds the widgets, replaces their default texts with resource strings, and registers the
     * frame on the shared desktop pane. Any exception is printed and swallowed, so a partly built
     * frame can still be returned to the caller.
     */
    public FMigrateDataBase() {
        super("", true, true, true, true);
        try {
            env = new WorkingEnvironment();
            datafilename = WorkingEnvironment.datafilename;

            jbInit();
            SetCaption();
            ImageIcon allJuiceIcon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
            this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
            this.setIconifiable(true);
            // setLookAndFeel switches Swing's global look and feel, so it affects components
            // created afterwards anywhere in the application; updateComponentTreeUI then re-skins
            // this frame, which is already built.
            UIManager.setLookAndFeel(
                    "javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);

            // Because the frame adds itself here, each new instance, including those made by
            // getInstance, appears on the desktop without a further call from the caller.
            WorkingEnvironment.desktopPane.add(this, "South");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets default English texts, which SetCaption later replaces, and lays out every component
     * with GridBagLayout. jPanel1 fills the content pane and jPanel3 inside it carries the form.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(gridBagLayout1);
        jPanel1.setLayout(gridBagLayout2);
        this.setTitle("MigrateDataBase");
        this.getContentPane().setBackground(Color.white);
        jPanel1.setBackground(Color.white);
        jPanel2.setBackground(Color.white);
        jPanel3.setBackground(Color.white);
        this.setMinimumSize(new Dimension(550, 280));
        this.setMaximizable(false);
        jPanel3.setLayout(gridBagLayout3);
        cmdChooseFile.setText("Choose File");
        cmdChooseFile.addActionListener(new
                                                FMigrateDataBase_cmdChooseFile_actionAdapter(this));
        // The path fields are disabled, so their text can only come from
        // cmdChooseFile_actionPerformed and not from typing. That handler writes each field from
        // the exact lowercase names that convert_temp searches for.
        txtRFile.setEnabled(false);
        txtRFile2.setEnabled(false);
        txtRFile3.setEnabled(false);

        txtRFile.setEditable(true);
        txtRFile2.setEditable(true);
        txtRFile3.setEditable(true);


        txtRFile.setText("");
        txtRFile3.setText("");
        txtRFile3.setText("");
        lblRFile.setToolTipText("");
        lblRFile.setText("Selected File :");
        lblRwhere.setToolTipText("");
        lblRwhere.setText("Where is the database file to be migrate?");

        cmdOK.setText("OK");
        cmdOK.addActionListener(new FMigrateDataBase_cmdOK_actionAdapter(this));
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new
                                            FMigrateDataBase_cmdCancel_actionAdapter(this));
        jPanel2.setLayout(gridBagLayout4);
        // Rows of jPanel3: 0 is the prompt, 1 is the label, 2 to 4 hold one field each for masmpf,
        // mas510 and veltelix, and 5 holds the button panel across both columns. cmdChooseFile sits
        // in column 1 of row 2.
        jPanel3.add(lblRwhere, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                      GridBagConstraints.CENTER,
                                                      GridBagConstraints.BOTH,
                                                      new Insets(3, 10, 0, 0),
                                                      103, 15));
        jPanel3.add(lblRFile, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                                     GridBagConstraints.CENTER,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(0, 10, 0, 2),
                                                     0, 15));

        jPanel3.add(txtRFile, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                                                     GridBagConstraints.CENTER,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(10, 15, 0, 24),
                                                     0, 8));

        jPanel3.add(txtRFile2, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
                                                      GridBagConstraints.CENTER,
                                                      GridBagConstraints.BOTH,
                                                      new Insets(10, 15, 0, 24),
                                                      0, 8));
        jPanel3.add(txtRFile3, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0,
                                                      GridBagConstraints.CENTER,
                                                      GridBagConstraints.BOTH,
                                                      new Insets(10, 15, 0, 24),
                                                      0, 8));

        jPanel3.add(jPanel2, new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(8, 3, 5, 1), 249,
                                                    6));
        jPanel2.add(cmdCancel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                                                      GridBagConstraints.CENTER,
                                                      GridBagConstraints.BOTH,
                                                      new Insets(0, 8, 0, 11),
                                                      18, -10));
        // The large left inset on OK pushes both buttons toward the right of jPanel2; Cancel sits
        // after it in column 1.
        jPanel2.add(cmdOK, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                  GridBagConstraints.CENTER,
                                                  GridBagConstraints.BOTH,
                                                  new Insets(0, 187, 0, 0), 45,
                                                  -10));

        getContentPane().add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                             GridBagConstraints.CENTER,
                                                             GridBagConstraints.BOTH,
                                                             new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(jPanel3, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(0, 0, 0, 0), 0, 0));
        // Choose File shares row 2 with the masmpf field, to its right; the negative ipady makes
        // the button shorter than its natural height.
        jPanel3.add(cmdChooseFile, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
                                                          GridBagConstraints.CENTER,
                                                          GridBagConstraints.BOTH,
                                                          new Insets(15, 0, 0,
                                                                     13), 30,
                                                          -20));
    }

    /**
     * Builds the frame directly instead of through getInstance. The constructor catches its own
     * exceptions, so this method goes on to size and show the frame even if setup failed.
     */
    public static void main(String[] args) {
        FMigrateDataBase testb = new FMigrateDataBase();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = testb.getSize();
        testb.setLocation((screenSize.width - frameSize.width) / 2,
                          (screenSize.height - frameSize.height) / 2);
        testb.pack();
        testb.show();
    }

    /**
     * All lookups share one try block. If one key throws, the components after it keep the texts
     * set in jbInit. SetFrameFonts is applied to jPanel1 before any text changes.
     */
    private void SetCaption() {
        try {
            CommonFunction.SetFrameFonts(this.jPanel1);

            this.setTitle(env.getResouceString(
                    "FMigrateDataBase_lblMigrate"));
            lblRwhere.setText(env.getResouceString(
                    "FMigrateDataBase_lblRwhere"));
            lblRFile.setText(env.getResouceString(
                    "FMigrateDataBase_lblRFile"));
            cmdChooseFile.setText(env.getResouceString(
                    "FMigrateDataBase_cmdChooseFile"));
            cmdOK.setText(env.getResouceString(
                    "FMigrateDataBase_cmdOK"));
            cmdCancel.setText(env.getResouceString(
                    "FMigrateDataBase_cmdCancel"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /* handles cancel */
    void cmdCancel_actionPerformed(ActionEvent e) {
        // Disposes the frame without touching any files. After disposal the frame is no longer
        // visible, so the next getInstance call builds a fresh one.
        this.dispose();
    }

    /**
     * Used by convert_temp to confirm that the external tool wrote its output file.
     */
    boolean isFileExist(String fname) {
        File f = new File(fname);
        return f.exists();
    }

    /**
     * Runs masvbdb.exe once for each field whose text contains its expected name, and waits for
     * each process to end before checking its output. An empty field is skipped with no message.
     * The method returns false at the first .mdb that is missing or fails
     * DatabaseConnection.validDatabase, so the files after it are not converted. Any exception
     * from exec or waitFor is reported as one generic message.
     */
    boolean convert_temp() {
        String asCmd[] = new String[] {
                         "", "", ""};
        String sCmd = "";
        Process pMasvbdb = null;

        String strs[] = {
                        "masmpf.mas", "mas510.mas", "veltelix.mas"};
        String sNewFile = "";
        try {
            asCmd[0] = "masvbdb.exe";
            asCmd[1] = " ";
            // Example: with txtRFile holding D:\old\masmpf.mas and user.dir C:\app, slot 2 becomes
            // RD:\old\masmpf.mas?C:\app\masmpf.mdb. The join loop adds a space after each slot,
            // which gives masvbdb.exe, three spaces, that text and a trailing space.
            if (txtRFile.getText().trim().indexOf(strs[0]) > -1) {
                sNewFile = sTempDir + "masmpf.mdb";
                asCmd[2] = "R" + txtRFile.getText().trim() + "?" + sNewFile;
                // sCmd is reset before each join, because asCmd is reused across the three blocks
                // and only slot 2 changes.
                sCmd = "";
                for (int i = 0; i < asCmd.length; i++) {
                    sCmd = sCmd + asCmd[i] + " ";
                }

                System.out.println(sCmd);
                // Runtime.exec(String) splits this string on whitespace into arguments, so the
                // blank middle slot adds no argument of its own.
                pMasvbdb = Runtime.getRuntime().exec(sCmd);
                // waitFor blocks the event thread until the tool exits, so the .mdb is complete
                // before it is checked.
                pMasvbdb.waitFor();
                // A missing output fails in the same way as an invalid one, and the message names
                // the source .mas file rather than the .mdb.
                if (isFileExist(sNewFile) == false || DatabaseConnection.validDatabase(sNewFile) != true) {
                    JAslMessagePane.showMessageDialog(this,
                    env.getResouceString("FMigrateDataBase_Info_Invalid_Fileformat1") +
                    " " + "masmpf.mas " +
                    env.getResouceString("FMigrateDataBase_Info_Invalid_Fileformat2"));
                    return false;
                }
            }
            if (txtRFile2.getText().trim().indexOf(strs[1]) > -1) {
                sNewFile = sTempDir + "mas510.mdb";
                asCmd[2] = "R" + txtRFile2.getText().trim() + "?" + sNewFile;
                sCmd = "";
                for (int i = 0; i < asCmd.length; i++) {
                    sCmd = sCmd + asCmd[i] + " ";
                }
                System.out.println(sCmd);
                pMasvbdb = Runtime.getRuntime().exec(sCmd);
                pMasvbdb.waitFor();
                if (isFileExist(sNewFile) == false || DatabaseConnection.validDatabase(sNewFile) != true) {
                    JAslMessagePane.showMessageDialog(this,
                    env.getResouceString("FMigrateDataBase_Info_Invalid_Fileformat1") +
                    " " + "mas510.mas " +
                    env.getResouceString("FMigrateDataBase_Info_Invalid_Fileformat2"));
                    return false;
                }
            }
            if (txtRFile3.getText().trim().indexOf(strs[2]) > -1) {
                sNewFile = sTempDir + "veltelix.mdb";
                asCmd[2] = "R" + txtRFile3.getText().trim() + "?" + sNewFile;
                sCmd = "";
                for (int i = 0; i < asCmd.length; i++) {
                    sCmd = sCmd + asCmd[i] + " ";
                }
                System.out.println(sCmd);
                pMasvbdb = Runtime.getRuntime().exec(sCmd);
                pMasvbdb.waitFor();
                if (isFileExist(sNewFile) == false || DatabaseConnection.validDatabase(sNewFile) != true) {
                    JAslMessagePane.showMessageDialog( this ,
                    env.getResouceString("FMigrateDataBase_Info_Invalid_Fileformat1") +
                    " " + "veltelix.mas " +
                    env.getResouceString("FMigrateDataBase_Info_Invalid_Fileformat2"));
                    return false;
                }
            }
        } catch (Exception ee) {
            JAslMessagePane.showMessageDialog(this,
                                env.getResouceString(
                    "FMigrateDataBase_Info_MAS_MDB"));
            return false;
        }

        return true;
    }

    /* deletes a file, or a directory with all its contents */
    boolean del_temp(File f) {
        boolean bOK;
        // Children are deleted first because File.delete cannot remove a non-empty directory; the
        // first child that fails stops the walk and returns false.
        if (f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                bOK = del_temp(new File(f, children[i]));
                if (!bOK) {
                    return false;
                }
            }
        }
        // For a path that does not exist, isDirectory and delete both return false, so cleanup
        // calls on absent files just return false, which the callers ignore.
        return f.delete();
    }

    /**
     * Only the veltelix.mas field is required; the other two are optional. Every early return here
     * happens before the temporary files are created or removed.
     */
    void cmdOK_actionPerformed(ActionEvent e) {
        boolean b1 = false;
        Rdir = txtRFile3.getText().trim();
        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        this.setCursor(WaitCursor);
        // Each early return restores the default cursor that was set to the wait cursor just
        // above.
        if (Rdir.equalsIgnoreCase("")) {
            JAslMessagePane.showMessageDialog( this ,
                                env.getResouceString(
                    "FMigrateDataBase_Info_Validate_file"));
            this.setCursor(Cursor.getDefaultCursor());
            return;
        }
        // The extension is the text after the last dot, so ...\veltelix.mas yields mas, matched
        // case-insensitively. With no dot, lastIndexOf gives -1 and the whole path is compared
        // instead.
        if (!Rdir.substring(Rdir.lastIndexOf(".") + 1, Rdir.length()).
            equalsIgnoreCase("mas")) {
            String message = Rdir +
                             "\n" +
                             env.getResouceString(
                    "FMigrateDataBase_Info_Validate_extendfile");
            JAslMessagePane.showMessageDialog( this , message);

            this.setCursor(Cursor.getDefaultCursor());
            return;
        }
        // Only a result equal to JOptionPane.NO_OPTION stops here; any other answer from the
        // confirm dialog goes on to the migration.
        if (JAslOptionPane.showConfirmDialog(
            env.getResouceString(
                "FMigrateDataBase_Info_confirm3"),null,this) ==
            JOptionPane.NO_OPTION) { // NO
            this.setCursor(Cursor.getDefaultCursor());
            return;
        }

        // remove leftover temporary files
        del_temp(new File(System.getProperty("user.dir") + File.separator + "masmpf.mdb"));
        del_temp(new File(System.getProperty("user.dir") + File.separator + "mas510.mdb"));
        del_temp(new File(System.getProperty("user.dir") + File.separator + "veltelix.mdb"));


        // A failing convert_temp has already shown its own message, so only a console line is
        // written here.
        if (convert_temp() == false) {
            System.out.println("Failed convert_temp");
            return;
        }
        // Slot order is fixed: 0 is masmpf, 1 is mas510 and 2 is veltelix. A slot holds a path only
        // when its .mdb exists and is otherwise an empty string. The leftovers deleted before
        // convert_temp keep these existence checks from picking up a file from an earlier run.
        String strs[] = {
                        "", "", ""};
        if (new File(sTempDir + "masmpf.mdb").exists()) {
            strs[0] = sTempDir + "masmpf.mdb";
        }
        if (new File(sTempDir + "mas510.mdb").exists()) {
            strs[1] = sTempDir + "mas510.mdb";
        }
        if (new File(sTempDir + "veltelix.mdb").exists()) {
            strs[2] = sTempDir + "veltelix.mdb";
        }

        // The connection gets the three slots in their fixed order, plus the application's data
        // file name from WorkingEnvironment.
        DatabaseConnection d = new DatabaseConnection(strs, WorkingEnvironment.datafilename);

        Document doc;
        File error_f = null;
        try {
            String confileFileString = "";

            // Version 4 databases use config-4.0.xml when is_Version4_0 is true and
            // config-4.10.xml otherwise; anything else uses config.xml. The name is relative, so
            // SAXReader resolves it against the working directory, and the same name is passed on
            // to Conversion and CheckException.
            if (d.is_Version4()) {

                if (d.is_Version4_0()) {
                    confileFileString = "config-4.0.xml";
                } else {
                    confileFileString = "config-4.10.xml";
                }
            } else {
                confileFileString = "config.xml";
            }

            System.out.println(confileFileString);

            /**
             *Convert the database
             */
            SAXReader xmlReader = new SAXReader();
            doc = xmlReader.read(new File(confileFileString));

            // One report object collects output from every later stage; its two file paths are
            // captured now so that both message branches below can show fSimple.
            ConversionReport report = new ConversionReport();
            f = report.f.getAbsolutePath();
            fSimple = report.fSimple.getAbsolutePath();


            Conversion c = new Conversion(d, doc, report, confileFileString, true);

            /**
             * Check for exceptions
             */
            CheckException check = new CheckException(d, doc, report, c, confileFileString);
            // When CheckException reports a critical problem, none of the conversion, RI check or
            // health check runs; the report is still finished so that its file can be shown to the
            // user.
            if (check.noCriticalException()) {

                // deleteNewData runs before startConversion. CheckRI receives the Conversion
                // object and runs after it, and printAllMsgToFile is given the HealthCheck once
                // its connections are closed. finishReporting is the last report call in both
                // branches.
                d.deleteNewData();
                c.startConversion();

                new CheckRI(d, report, c, true);

                report.listWarnings(true);
                /**
                 * Health Check
                 */
                HealthCheck hc = new HealthCheck(d, report);
                hc.startTesting();
                hc.closeConnections();

                /**
                 * Report Finished
                 */
                report.printAllMsgToFile(hc);
                report.finishReporting();

                // This branch resets the cursor before its dialog. In the critical-error branch
                // the wait cursor stays until the frame is disposed.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                JAslMessagePane.showMessageDialog( this ,
                    env.getResouceString(
                    "FMigrateDataBase_Info_Success") + "\n" + fSimple + "\n" +
                    env.getResouceString(
                    "FMigrateDataBase_Info_Success1"));
            } else {
                report.finishReporting();
                JAslMessagePane.showMessageDialog( this ,
                    env.getResouceString(
                    "FMigrateDataBase_Info_CriticalError") + "\n" + fSimple +
                    "\n" + env.getResouceString(
                    "FMigrateDataBase_Info_CriticalError1"));
            }
        } catch (Exception n) {
            try {
                // The file-name pattern uses underscores and a hyphen instead of colons, which
                // Windows file names cannot contain. Month names here follow the default locale,
                // while the timestamps inside the log use English month names.
                SimpleDateFormat sdf = new SimpleDateFormat("dd_MMM_yyyy-HH_mm_ss");
                error_f = new File(System.getProperty("user.dir") + File.separator +
                                   "Migration Error-" +
                                   sdf.format(new Date()) +
                                   ".log"
                                   );
                BufferedWriter error_bw = new BufferedWriter(new FileWriter(error_f));
                // pw writes into error_bw, so the stack trace printed through it lands in the same
                // file, between the header lines and the finish lines.
                PrintWriter pw = new PrintWriter(error_bw);
                sdf = new SimpleDateFormat("HH:mm:ss dd-MMM-yyyy",
                                         new DateFormatSymbols(Locale.ENGLISH));
                error_bw.write("Migration from Version 5.2 Started at : " +
                               sdf.format(new Date()) +
                               System.getProperty("line.separator") +
                               System.getProperty("line.separator"));
                error_bw.write("====================================================================" +
                               System.getProperty("line.separator") +
                               "Migration Process FAILED" +
                               System.getProperty("line.separator") +
                               "PLEASE CALL OUR SERVICE HOTLINE AT 5550-0100" +
                               System.getProperty("line.separator") +
                               "====================================================================" +
                               System.getProperty("line.separator") +
                               "");

                n.printStackTrace(pw);

                error_bw.write(System.getProperty("line.separator") +
                               "Migration Finished at : " + sdf.format(new Date()));
                error_bw.write(System.getProperty("line.separator") +
                               "<End of Report>");

                error_bw.close();
                pw.close();
                System.out.println(n.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            n.printStackTrace();

            // The failure dialog points the user to the log file just written, whose absolute path
            // is placed between the two resource texts.
            JAslMessagePane.showMessageDialog(this,
                                env.getResouceString(
                    "FMigrateDataBase_Info_Fail") + "\n" +
                                error_f.getAbsolutePath() + "\n" +
                                env.getResouceString(
                    "FMigrateDataBase_Info_Fail2")
                                );
        }
        // This is reached after success, after a critical error and after an exception alike.
        // Connections are closed first, so the deletions below do not run against databases still
        // in use.
        d.closeConnections();
        // remove the temporary files
        del_temp(new File(System.getProperty("user.dir") + File.separator + "masmpf.mdb"));
        del_temp(new File(System.getProperty("user.dir") + File.separator + "mas510.mdb"));
        del_temp(new File(System.getProperty("user.dir") + File.separator + "veltelix.mdb"));

        this.dispose();
    }

    /* handles choose files */
    void cmdChooseFile_actionPerformed(ActionEvent e) {
        Cursor WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        this.setCursor(WaitCursor);

        FileFilter filter = new FileFilter() {
            public boolean accept(File f) {
                return f.isDirectory() ||
                        f.getName().toLowerCase().endsWith(".mas");
            }

            public String getDescription() {
                return "database file(*.mas)";
            }
        };
        // Clearing the filters first keeps the .mas filter from being added again on every press;
        // hiding the accept-all filter leaves it as the only choice.
        fc.resetChoosableFileFilters();
        fc.addChoosableFileFilter(filter);
        fc.setMultiSelectionEnabled(true); //can select multiple files
        fc.setAcceptAllFileFilterUsed(false); //not to show the filter of all files .*

        if (fc == null) {
            fc = new JAslFileChooser();
            FileFilter filter1 = new FileFilter() {
                public boolean accept(File f) {
                    return f.isDirectory() ||
                            f.getName().toLowerCase().endsWith(".mas");
                }

                public String getDescription() {
                    return "database file(*.mas)";
                }
            };
            fc.addChoosableFileFilter(filter1);
            fc.setMultiSelectionEnabled(true); //can select multiple files
            fc.setAcceptAllFileFilterUsed(false); //not to show the filter of all files .*
        }

        int returnVal = fc.showOpenDialog(this);
        // ask again until every selected file has one of the expected names
        while (returnVal != JFileChooser.CANCEL_OPTION) {
            boolean allFileMatch = true;
            File[] files = fc.getSelectedFiles(); //get the selected files
            String strs[] = {
                            "masmpf.mas", "mas510.mas", "veltelix.mas"};
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().equalsIgnoreCase(strs[0]) ||
                    files[i].getName().equalsIgnoreCase(strs[1]) ||
                    files[i].getName().equalsIgnoreCase(strs[2])) {
                    // expected name
                } else { //if file not match
                    JAslMessagePane.showMessageDialog(this,
                                        env.getResouceString(
                            "FMigrateDataBase_Info_Invalid_File1") +
                                        " " + files[i].getName() + " " +
                                        env.getResouceString(
                            "FMigrateDataBase_Info_Invalid_File2")
                                        );
                    returnVal = fc.showOpenDialog(this);
                    allFileMatch = false;
                    break;
                }
            }
            if (allFileMatch) {
                break;
            }
        }
        // The fields are filled not from the selection itself but by probing the first selected
        // file's folder for each expected name. For example, selecting only veltelix.mas in a
        // folder that also holds mas510.mas fills txtRFile2 and txtRFile3, and leaves the masmpf
        // field empty. All three fields are cleared first, so paths from an earlier choice do not
        // survive.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File[] files = fc.getSelectedFiles(); //get the selected files
            txtRFile.setText("");
            txtRFile2.setText("");
            txtRFile3.setText("");
            String filesString = "";
            String filepath = files[0].getParent();
            for (int i = 0; i < files.length; i++) {
                filesString = filesString + ( (i > 0) ? "," : "") +
                              files[i].getPath();
            }
            String strs[] = {
                            "masmpf.mas", "mas510.mas", "veltelix.mas"};
            // Each field's text is built from the lowercase constant, so it matches the
            // case-sensitive substring search in convert_temp even when the chosen file's name was
            // typed in another case.
            if (new File(filepath + File.separator + strs[0]).exists()) {
                txtRFile.setText(filepath + File.separator + strs[0]);
            }
            if (new File(filepath + File.separator + strs[1]).exists()) {
                txtRFile2.setText(filepath + File.separator + strs[1]);
            }
            if (new File(filepath + File.separator + strs[2]).exists()) {
                txtRFile3.setText(filepath + File.separator + strs[2]);
            }
            // Reselecting the files makes the next opening of the shared chooser start from this
            // selection.
            fc.setSelectedFiles(files); //select files
        }
        Cursor CurrentCursor = Cursor.getDefaultCursor();
        this.setCursor(CurrentCursor);
    }
}


/**
 * Forwards Choose File clicks to the frame's handler.
 */
class FMigrateDataBase_cmdChooseFile_actionAdapter implements ActionListener {
    private FMigrateDataBase adaptee;

    FMigrateDataBase_cmdChooseFile_actionAdapter(FMigrateDataBase adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdChooseFile_actionPerformed(e);
    }
}


/**
 * Forwards OK clicks to cmdOK_actionPerformed, which runs the whole migration on the event thread.
 */
class FMigrateDataBase_cmdOK_actionAdapter implements ActionListener {
    private FMigrateDataBase adaptee;

    FMigrateDataBase_cmdOK_actionAdapter(FMigrateDataBase adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdOK_actionPerformed(e);
    }
}


/**
 * Forwards Cancel clicks to the frame's handler, which disposes the frame.
 */
class FMigrateDataBase_cmdCancel_actionAdapter implements ActionListener {
    private FMigrateDataBase adaptee;

    FMigrateDataBase_cmdCancel_actionAdapter(FMigrateDataBase adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cmdCancel_actionPerformed(e);
    }
}
