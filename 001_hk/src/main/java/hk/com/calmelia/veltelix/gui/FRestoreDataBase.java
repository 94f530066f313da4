/*
 * Provides an internal frame that restores the application's data file from a user-chosen .mas
 * file. Choose File fills a disabled text field through a reused file chooser. OK checks that
 * path, asks for confirmation, and vets the source with checkSourceDatabase. It then copies the
 * source over the data file, runs an external compact step through a temporary copy, and
 * relaunches the application. getInstance hands out one shared frame. The three adapter classes
 * route button clicks to the handler methods here.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.gui.component.JAslOptionPane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.system.MBackUpDataBase;
import hk.com.calmelia.veltelix.system.mLogin;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.MainConst;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class FRestoreDataBase extends JInternalFrame implements MainConst
{

  JPanel jPanel1 = new JPanel();
  JPanel jPanel3 = new JPanel();
  WorkingEnvironment env = null;
  String filename;
  String cmd;
  /**
   * Target path; cmdOK sets it from WorkingEnvironment.datafilename.
   */
  String Tdir;
  /**
   * Source path; cmdOK takes it from txtRFile, trimmed.
   */
  String Rdir;
  String datafilename;
  /**
   * cmdOK opens this connection, then commits and closes it before it validates or copies
   * anything.
   */
  Connection conn;

  JAslButton cmdChooseFile = new JAslButton();
  JTextField txtRFile = new JTextField();
  JLabel lblRFile = new JLabel();
  JLabel lblRwhere = new JLabel();
  JAslButton cmdOK = new JAslButton();
  JAslButton cmdCancel = new JAslButton();
  JAslFileChooser fc1 = new JAslFileChooser();

  JPanel jPanel2 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();

  XYLayout xYLayout3 = new XYLayout();

  // singleton
  private static FRestoreDataBase instance = null;

  /**
   * Builds a new frame when none exists or the last one is not visible, for example after Cancel
   * disposed it. A frame still on screen is reused, so repeated menu calls do not stack copies.
   */
  public static synchronized FRestoreDataBase getInstance()
  {
    if (instance == null || !instance.isVisible())
    {
      instance = new FRestoreDataBase();
    }
    return instance;
  }

  public FRestoreDataBase()
  {
    // JInternalFrame arguments in order: empty title, not resizable, closable, not maximizable,
    // iconifiable.
    super("", false, true, false, true);
    try
    {
      // SetCaption uses env for its resource strings, so env must be set before jbInit and
      // SetCaption run.
      env = new WorkingEnvironment();
      datafilename = WorkingEnvironment.datafilename;
      System.out.println(conn);
      jbInit();
      SetCaption();
      ImageIcon imgIcon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
      setFrameIcon(WorkingEnvironment.iconInternalFrame);
      setIconifiable(true);
      // Switching the look and feel through UIManager affects every Swing component created
      // afterwards, not only this frame. updateComponentTreeUI then repaints this frame's existing
      // components with it.
      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      SwingUtilities.updateComponentTreeUI(this);
      WorkingEnvironment.desktopPane.add(this, "South");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The content pane has no layout manager, so jPanel1 needs the explicit bounds set below. The
   * inner panels use XYLayout, where each child is placed at the absolute x, y, width and height
   * given in its XYConstraints.
   */
  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout(null);
    jPanel1.setLayout(xYLayout3);
    this.setTitle("RestoreDataBase");
    this.getContentPane().setBackground(Color.white);
    jPanel1.setBackground(Color.white);
    jPanel2.setBackground(Color.white);
    jPanel3.setBackground(Color.white);
    this.setMinimumSize(new Dimension(450, 200));
    jPanel3.setLayout(xYLayout2);
    cmdChooseFile.setMargin(new Insets(1, 1, 1, 1));
    cmdChooseFile.setText("Choose File");
    cmdChooseFile.addActionListener(new FRestoreDataBase_cmdChooseFile_actionAdapter(this));

    // Disabled, so the user cannot type a path; the field is filled only by the chooser, and
    // getText still returns its contents.
    txtRFile.setEnabled(false);
    txtRFile.setEditable(true);
    txtRFile.setText("");
    txtRFile.setHorizontalAlignment(SwingConstants.LEFT);
    lblRFile.setToolTipText("");
    lblRFile.setText("Selected File :");
    lblRwhere.setToolTipText("");
    lblRwhere.setText("Where is the database file to be restore?");
    cmdOK.setText("OK");
    cmdOK.addActionListener(new FRestoreDataBase_cmdOK_actionAdapter(this));
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new FRestoreDataBase_cmdCancel_actionAdapter(this));
    jPanel2.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(3, 3, 425, 227));
    jPanel2.add(cmdCancel, new XYConstraints(297, 9, 97, 32));
    jPanel2.add(cmdOK, new XYConstraints(179, 9, 97, 32));
    jPanel3.add(lblRwhere, new XYConstraints(10, 3, 301, 54));
    jPanel3.add(lblRFile, new XYConstraints(10, 46, 299, 26));
    jPanel3.add(cmdChooseFile, new XYConstraints(308, 87, 98, 33));
    jPanel3.add(txtRFile, new XYConstraints(19, 87, 272, 33));
    jPanel3.add(jPanel2, new XYConstraints(10, 146, 405, 80));
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jPanel3, new XYConstraints(0, 0, 429, -1));
  }

  /**
   * Runs after jbInit so the localised texts replace the English defaults. If one lookup throws,
   * the exception is printed and the captions after it keep their defaults.
   */
  private void SetCaption()
  {//Set the Multi-Language
    try
    {
      CommonFunction.SetFrameFonts(jPanel1); //Set the font to fit for multi-language
      this.setTitle(env.getResouceString("FRestoreDataBase_lblRestore"));
      lblRwhere.setText(env.getResouceString("FRestoreDataBase_lblRwhere"));

      lblRFile.setText(env.getResouceString("FRestoreDataBase_lblRFile"));
      cmdChooseFile.setText(env.getResouceString("FRestoreDataBase_cmdChooseFile"));
      cmdOK.setText(env.getResouceString("FRestoreDataBase_cmdOK"));
      cmdCancel.setText(env.getResouceString("FRestoreDataBase_cmdCancel"));
    } //end try
    catch (Exception e)
    {
      e.printStackTrace();
    } //end catch
  } //end method

  /**
   * After dispose the frame is no longer visible, so the next getInstance call builds a fresh one.
   */
  void cmdCancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  /**
   * Shows a wait cursor, restored in finally even on the early returns. The order is: close the
   * connection, validate the path, confirm, vet the source, copy it over the target, compact, then
   * restart. Any exception ends in the generic failure dialog.
   */
  void cmdOK_actionPerformed(ActionEvent e)
  {
    boolean b = false;
    String osname;
    Cursor WaitCursor;
    MBackUpDataBase backup;
    osname = System.getProperty("os.name");
    WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    setCursor(WaitCursor);
    if (osname.indexOf("2000") > -1 || osname.indexOf("NT") > -1)
    {
      cmd = "cmd.exe /c copy";
    }
    else
    {
      cmd = "command.com /c copy";
    }
    Rdir = this.txtRFile.getText().trim();
    Tdir = datafilename;
    File file1 = new File(Rdir);

    conn = DBAccess.connect("");
    backup = new MBackUpDataBase();
    String strFileForBackup = "";
    try
    {
      conn.commit();
      conn.close();
      // Checks run in order: empty path, then extension, then existence, and each shows its own
      // message and returns.
      if (Rdir.equalsIgnoreCase(""))
      {
        JAslMessagePane.showMessageDialog(this, env.getResouceString("FRestoreDataBase_Info_Validate_file"));
        return;
      }
      else if (!Rdir.substring(Rdir.lastIndexOf(".") + 1, Rdir.length()).equalsIgnoreCase("mas"))
      {
        String strMsg = Rdir + "\n" + env.getResouceString("FRestoreDataBase_Info_Validate_extendfile");
        JAslMessagePane.showMessageDialog(this, strMsg);
        return;
      }
      else if (!file1.exists())
      {
        String strMsg = Rdir + "\n" + env.getResouceString("FRestoreDataBase_Info_Validate_existsfile");
        JAslMessagePane.showMessageDialog(this, strMsg);
        return;
      }
      else
      {
        // The HTML wrapper lets <br> break the confirmation text into lines in the dialog.
        String message = "<html>" +
            env.getResouceString("FRestoreDataBase_Info_confirm1") + "<br>" +
            Rdir + " ?<br>" +
            env.getResouceString("FRestoreDataBase_Info_confirm1_note") + "</html>";
        int value = JAslOptionPane.showConfirmDialog(message, null,
            this);

        // Any answer other than Yes skips the restore, but control still goes on to the
        // reconnection and version check below.
        if (value == JOptionPane.YES_OPTION)
        {
          String path = System.getProperty("user.dir");

          // 检查源文件 是否有效
          if (!checkSourceDatabase(Rdir, Tdir))
            return;
          // Overwrites the target only after the source passed checkSourceDatabase. A false result
          // shows the failure dialog instead.
          b = backup.execute(Rdir, Tdir);

          if (b == true)
          {
            // For Tdir "C:/app/data.mas", param is "PC:/app/data.masASL" and the temporary copy is
            // "C:/app/data.masASL".
            String param = "P" + Tdir + "ASL";
            String strTmpfile = Tdir + "ASL";
            b = backup.execute(Tdir, strTmpfile);
            // compact the restored database through a temporary copy
            Process p = Runtime.getRuntime().exec("MASVBDB.exe " + param);
            // Blocks until the external tool exits, so the copy back to Tdir only starts once it
            // has finished with the temporary file.
            p.waitFor();
            System.out.println("Compact is done");
            b = backup.execute(strTmpfile, Tdir);
            System.out.println("Copy compact file back");
            File tempFile = new File(strTmpfile);
            tempFile.delete();
            System.out.println("Delete compact file");
            p.destroy();

            JAslMessagePane.showMessageDialog(this, env.getResouceString("FRestoreDataBase_Info_Success"));
            // Starts the application again and ends this JVM, so the restored file is opened by a
            // new process.
            Runtime.getRuntime().exec("MAS.exe");
            System.exit(0);
            this.dispose();
          }
          else
          {
            JAslMessagePane.showMessageDialog(this, env.getResouceString("FRestoreDataBase_Info_Failre"));
          }

        }
        // check if the db is reconnected after restore
        if (conn.isClosed())
        {
          new DBAccess();
          DBAccess.connect();
          conn = env.conn;
        }

        // check the version of restored db schema and UAT version
        mLogin login = new mLogin();
        // Only UAT builds act on the result: a value of 1 shows the database version found and
        // exits.
        int intResult = login.checkDBVersion();

        if (WorkingEnvironment.blnIsUATVersion)
        {
          if (intResult == 1)
          {
            JAslMessagePane.showMessageDialog(this, env.getResouceString("FRestoreDataBase_WrongDbVersion1") + login.getDatabaseVersion() + env.getResouceString("FRestoreDataBase_WrongDbVersion2"));
            login = null;
            System.exit(0);
          }
        }

        File file_backup = new File(strFileForBackup);
        if (file_backup.exists())
        {
          file_backup.delete();
        }

      } //end else

    } //end try
    catch (Exception ed)
    {
      ed.printStackTrace();
      JAslMessagePane.showMessageDialog(this, env.getResouceString("FRestoreDataBase_Info_Failre"));
    } //end catch
    finally
    {
      setCursor(Cursor.getDefaultCursor());
    }

  }

  /**
   * fc1 is reused across clicks, so resetChoosableFileFilters stops the .mas filter from being
   * added again on each click. Directories stay visible so the user can navigate, and ".mas" is
   * matched in lower case, so "A.MAS" is listed too.
   */
  void cmdChooseFile_actionPerformed(ActionEvent e)
  {
    Cursor WaitCursor;
    Cursor CurrentCursor;
    WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    setCursor(WaitCursor);

    javax.swing.filechooser.FileFilter filter = new javax.swing.filechooser.FileFilter()
    {
      public boolean accept(File f)
      {
        return (f.isDirectory() || (f.getName().toLowerCase().endsWith(".mas")));
      }

      public String getDescription()
      {
        return "database file(*.mas)";
      }
    };
    fc1.resetChoosableFileFilters();
    fc1.addChoosableFileFilter(filter);
    fc1.setMultiSelectionEnabled(false);
    fc1.setAcceptAllFileFilterUsed(false);

    if (fc1 == null)
    {
      fc1 = new JAslFileChooser();

      javax.swing.filechooser.FileFilter filter1 = new javax.swing.filechooser.FileFilter()
      {
        public boolean accept(File f)
        {
          return (f.isDirectory() || (f.getName().toLowerCase().endsWith(".mas")));
        }

        public String getDescription()
        {
          return "database file(*.mas)";
        }
      };
      fc1.addChoosableFileFilter(filter1);
      fc1.setMultiSelectionEnabled(false);
      fc1.setAcceptAllFileFilterUsed(false);
    }
    int returnVal = fc1.showOpenDialog(FRestoreDataBase.this);

    // Cancelling leaves any earlier path in place. Setting the selected file makes the next dialog
    // start at that file.
    if (returnVal == fc1.APPROVE_OPTION)
    {
      File file = fc1.getSelectedFile();
      txtRFile.setText(file.getPath());
      fc1.setSelectedFile(file);
    }
    CurrentCursor = Cursor.getDefaultCursor();
    setCursor(CurrentCursor);
  }

  /**
   * Copies the source to a "_backup" file next to the target, then opens veltelix2000_backup.mdb in
   * the working directory through ODBC. Returns true only if system_table holds the
   * SEQ_TRANSACTION_TRAN_BATCH_ID row. Every failure shows a message and returns false.
   */
  boolean checkSourceDatabase(String strSrcFile, String strBackupFile)
  {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rst = null;
    File file_backup = null;

    // Inserts "_backup" before the last dot: "C:/app/data.mas" becomes "C:/app/data_backup.mas". A
    // target with no dot makes substring throw before the try, and cmdOK's catch then shows the
    // failure dialog.
    String strFileForBackup = strBackupFile.substring(0, strBackupFile.lastIndexOf(".")) + "_backup" + strBackupFile.substring(strBackupFile.lastIndexOf("."), strBackupFile.length());

    MBackUpDataBase backup = new MBackUpDataBase();
    file_backup = new File(strFileForBackup);

    // 备份数据库
    if (!backup.execute(strSrcFile, strFileForBackup))
    {
      JAslMessagePane.showMessageDialog(this, env.getResouceString("FRestoreDataBase_Info_Failre"));
      if (file_backup.exists())
        file_backup.delete();
      return false;
    }

    try
    {

      // Loads the JDBC-ODBC bridge driver. If it is unavailable, the exception is caught below and
      // reported as an invalid source.
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      String currentDir = System.getProperty("user.dir");
      // Backslashes in the working directory become forward slashes in the DBQ path.
      String filename = currentDir.replace('\\', '/') + "/veltelix2000_backup.mdb";
      String database = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
      database += filename.trim() + ";Persist Security Info=True;READONLY=false";
      conn = DriverManager.getConnection(database, "Admin", "DB_PASSWORD_PLACEHOLDER");
      if (conn == null)
      {
        JAslMessagePane.showMessageDialog(this, env.getResouceString("FRestoreDataBase_Info_Could_not_connect"));
        return false;
      }

      String strSQL = "select * from system_table where param_name='SEQ_TRANSACTION_TRAN_BATCH_ID'";
      pstmt = conn.prepareStatement(strSQL);
      rst = pstmt.executeQuery();

      // One matching row is enough to accept the source.
      if (rst.next())
      {
        return true; // System table is there, we assum that this is VeltelixDB
      }
      JAslMessagePane.showMessageDialog(this, env.getResouceString("FRestoreDataBase_Info_Source_File_Invalid"));
      return false;
    }
    catch (Exception e)
    {
      JAslMessagePane.showMessageDialog(this, env.getResouceString("FRestoreDataBase_Info_Source_File_Invalid"));
      return false;
    }
    finally
    {
      // Runs on every path, including success: it closes the query resources and deletes the
      // "_backup" copy made above.
      CommonFunction.CloseConnection(conn, pstmt, rst);
      rst = null;
      pstmt = null;
      conn = null;
      try
      {
        if (file_backup.exists())
          file_backup.delete();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }

}
