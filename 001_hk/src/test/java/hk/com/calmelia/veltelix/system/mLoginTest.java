package hk.com.calmelia.veltelix.system;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import hk.com.calmelia.veltelix.FreshInstall;

/** Start-up's version check and the login job, on a data file made fresh from the schema. */
public class mLoginTest {
  private FreshInstall fi;

  @Before
  public void freshDatabase() throws Exception {
    // the login job tells the user in modal message boxes: the fresh install closes each one as it shows
    fi = new FreshInstall();
  }

  @After
  public void restore() {
    fi.close();
  }

  @Test
  public void startUpFindsTheDatabaseVersionItExpects() {
    assertEquals(2, new mLogin().checkDBVersion());
  }

  @Test
  public void rightPasswordLogsInAndThreeWrongOnesLockTheAccount() {
    mLogin login = new mLogin();
    assertEquals(0, login.login("ADMIN", "123456", 0, null));
    int tries = 0;
    for (int i = 0; i < 3; i++) {
      tries = login.login("MANAGER", "654321", tries, null);
    }
    assertEquals(3, tries);
    assertEquals(-1, login.login("MANAGER", "123456", 0, null));
  }
}
