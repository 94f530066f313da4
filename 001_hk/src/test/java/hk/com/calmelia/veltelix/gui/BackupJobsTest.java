package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import hk.com.calmelia.veltelix.system.MAutoBackup;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** Back up to a .mas file, and the automatic backup that Exit makes once it is configured (MASVBDB.exe stand-in). */
public class BackupJobsTest extends JobFixture {
  @Test
  public void backUpToAMasFile() throws Exception {
    Ui.onEdt(() -> {
      main.func_mnuMaintenance_Database_BackupDatabase();
      return null;
    });
    FBackUpDataBase backup = Ui.find(FBackUpDataBase.class);
    Ui.type(backup, "txtDFile", new File(fi.dir, "monday").getPath());
    Ui.click(backup, "cmdOK");
    File mas = new File(fi.dir, "monday.mas");
    assertEquals(new File(fi.dir, "veltelix2000.mdb").length(), mas.length());
    assertTrue(fi.dialogs.toString(), fi.dialogs.toString().contains("successfully"));
  }

  @Test
  public void resetPasswordListsTheUsersAfterEachOfTwoBackups() throws Exception {
    WorkingEnvironment.datafilename = new File(fi.dir, "veltelix2000.mdb").getPath(); // set once a run: this test's file
    for (String name : new String[] {"monday", "tuesday"}) {
      Thread.sleep(2500); // as a user takes: later than UCanAccess's window for changes of its own
      Ui.onEdt(() -> {
        main.func_mnuMaintenance_Database_BackupDatabase();
        return null;
      });
      FBackUpDataBase backup = Ui.find(FBackUpDataBase.class);
      Ui.type(backup, "txtDFile", new File(fi.dir, name).getPath());
      Ui.click(backup, "cmdOK"); // copies the compacted copy back over the open data file
      FResetPasswd reset = Ui.onEdt(() -> {
        main.func_mnuMaintenance_ResetPassword();
        return FResetPasswd.getInstance();
      });
      assertEquals(name, 3, ((javax.swing.JComboBox<?>) Ui.get(reset, "cboUser")).getItemCount());
      Ui.onEdt(() -> {
        reset.dispose();
        return null;
      });
    }
  }

  @Test
  public void exitBacksUpAutomaticallyOnceConfigured() throws Exception {
    File folder = new File(fi.dir, "auto");
    folder.mkdir();
    Ui.onEdt(() -> {
      main.func_mnuMaintenance_Database_AutoBackup();
      return null;
    });
    FAutoBackup settings = Ui.find(FAutoBackup.class);
    Ui.click(settings, "enable_auto_backup_jcheckbox");
    Ui.type(settings, "backup_file_path_jtextfield", folder.getPath());
    Ui.click(settings, "ok_jbutton");

    // what Exit runs before it ends the program
    assertTrue(Ui.onEdt(MAutoBackup::try_auto_backup));
    assertTrue(new File(folder, "mas_autobackup.mas").length() > 0);
  }
}
