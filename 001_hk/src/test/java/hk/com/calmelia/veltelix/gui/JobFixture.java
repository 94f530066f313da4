package hk.com.calmelia.veltelix.gui;

import org.junit.After;
import org.junit.Before;

import hk.com.calmelia.veltelix.FreshInstall;

/** A job test's fixture: a fresh data file and the program started on it as after logging in as ADMIN; closed after each test. */
public abstract class JobFixture {
  protected FreshInstall fi;
  protected FMain main;

  @Before
  public void startProgram() throws Exception {
    fi = new FreshInstall();
    main = Ui.start(fi);
  }

  @After
  public void closeInstall() {
    fi.close();
  }
}
