/*
 * Builds a fresh install with the working directory's MAS.INI and the system tables, then logs
 * users in with mLogin and opens FMain, checking which menu items it enables for each user. In one
 * test beaadmin resets a locked MANAGER's password, after which MANAGER can log in. In the other,
 * OPERATOR changes a first password, which enables the rest of its menus, and then logs in as
 * ADMIN from the same window.
 */
package hk.com.calmelia.veltelix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;
import hk.com.calmelia.veltelix.gui.bottom.innerPanel.PMaintenance;
import hk.com.calmelia.veltelix.system.mLogin;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

/** The main window as FUNCTION_CONTROL opens it to a user: passwords, first login, another user. */
public class FMainUsersTest {
  private FreshInstall fi;

  @Before
  public void setUp() throws Exception {
    fi = new FreshInstall();
    // MAS.INI is taken from the working directory before the environment and system tables are set
    // up.
    Files.copy(new File("MAS.INI").toPath(), new File(fi.dir, "MAS.INI").toPath());
    Ui.onEdt(() -> {
      new WorkingEnvironment();
      WorkingEnvironment.initSystemTable();
      return null;
    });
  }

  @After
  public void tearDown() {
    fi.close();
  }

  /** Logs in as FLogin does and opens the main window. */
  private static FMain logIn(String user) throws Exception {
    // A result of 0 is taken as a successful login; every user logged in here uses the password
    // 123456.
    assertEquals(0, new mLogin().login(user, "123456", 0, null));
    return Ui.onEdt(FMain::new);
  }

  private static boolean enabled(FMain main, String item) throws Exception {
    return Ui.<JMenuItem>get(main, item).isEnabled();
  }

  @Test
  public void beaadminOnlyResetsAPasswordAndUnlocksTheAccount() throws Exception {
    // MANAGER is locked first, so its login with the new password below also shows that the reset
    // unlocked it.
    Ui.sql("UPDATE LOGIN_INFO SET AC_LOCKED = 'Y' WHERE LOGIN_NAME = 'MANAGER'");
    FMain main = logIn("beaadmin");
    assertTrue(enabled(main, "mnuMaintenance_ResetPassword"));
    assertFalse(enabled(main, "mnuMaintenance_ChangePassword"));
    assertFalse(enabled(main, "mnuCompanyMaintenance_CompanyMaintenance"));
    PMaintenance setting = Ui.get(Ui.get(main, "bottom"), "subMenuMaintenance");
    assertTrue(setting.be_reset_pwd);
    assertFalse(setting.be_change_pwd);

    Ui.onEdt(() -> {
      main.func_mnuMaintenance_ResetPassword();
      return null;
    });
    FResetPasswd reset = Ui.find(FResetPasswd.class);
    Ui.choose(reset, "cboUser", "MANAGER");
    Ui.type(reset, "txtPasswd", "abcdef");
    Ui.type(reset, "txtConfirmPswd", "abcdef");
    Ui.click(reset, "cmdReset");
    assertEquals(0, new mLogin().login("MANAGER", "abcdef", 0, null));
  }

  @Test
  public void firstLoginOnlyChangesThePasswordThenAnotherUserLogsIn() throws Exception {
    // With FIRST_PWD_CHANGED set, OPERATOR gets Change Password while backup stays disabled until
    // a new password is saved.
    Ui.sql("UPDATE LOGIN_INFO SET FIRST_PWD_CHANGED = true WHERE LOGIN_NAME = 'OPERATOR'");
    FMain main = logIn("OPERATOR");
    assertTrue(enabled(main, "mnuMaintenance_ChangePassword"));
    assertFalse(enabled(main, "mnuMaintenance_Database_BackupDatabase"));

    Ui.onEdt(() -> {
      main.func_mnuMaintenance_ChangePassword();
      return null;
    });
    FChngPwd change = Ui.find(FChngPwd.class);
    Ui.type(change, "txtPwd", "654321");
    Ui.type(change, "txtConfirmPwd", "654321");
    Ui.click(change, "cmdOK");
    assertTrue(enabled(main, "mnuMaintenance_Database_BackupDatabase"));
    assertFalse("OPERATOR has no F0107", enabled(main, "mnuMaintenance_ResetPassword"));

    Ui.onEdt(() -> {
      main.func_mnuMaintenance_LoginasDifferentUser();
      return null;
    });
    FLoginAgain again = Ui.find(FLoginAgain.class);
    Ui.type(again, "txtLogin", "ADMIN");
    Ui.type(again, "txtPassword", "123456");
    javax.swing.JPasswordField password = Ui.get(again, "txtPassword");
    Ui.onEdt(() -> { // OK is enabled when a key is released in a filled form
      password.dispatchEvent(new java.awt.event.KeyEvent(password, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
          java.awt.event.KeyEvent.VK_6, '6'));
      return null;
    });
    Ui.click(again, "cmdOK");
    // The same FMain now reflects ADMIN's functions, so Reset Password becomes enabled without
    // reopening the window.
    assertEquals("ADMIN", WorkingEnvironment.strLoginName);
    assertTrue(enabled(main, "mnuMaintenance_ResetPassword"));
  }
}
