/*
 * Starts the desktop application: `main` prints the JVM system properties and turns off
 * DirectDraw. It then prepares `WorkingEnvironment`: the MAS file version, the MPF import scheme
 * and the system table. Next it runs the single-instance and version-date checks, which may show a
 * dialog and exit. Last it opens the `FLogin` frame stretched across the screen. The constructor
 * only calls `jbInit`, which is empty, and `main` never creates a `VELTELIX`.
 */
package hk.com.calmelia.veltelix;

import hk.com.calmelia.veltelix.gui.FLogin;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MImportScheme;
import hk.com.calmelia.veltelix.util.BOCUtil;
import hk.com.calmelia.veltelix.util.CheckSingleApplication;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Properties;

import javax.swing.ToolTipManager;

public class VELTELIX {

    private static final boolean testing = false;

    boolean packFrame = false;

    //Construct the application
    public VELTELIX() {
        try {
            // Any exception from `jbInit` is printed, not rethrown, so construction always
            // completes.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Main method
    public static void main(String[] args) {
        Properties props = System.getProperties();
        props.list(System.out);

        // This is set before any Swing or AWT component is created, since Java2D reads the flag
        // when the graphics pipeline starts.
        java.lang.System.setProperty("sun.java2d.noddraw", Boolean.TRUE.toString());

        // These steps run in a fixed order: construct `WorkingEnvironment`, read the MAS file
        // version, load the MPF scheme, then build the system table. All of it happens before the
        // checks below, whose dialogs take their text from `WorkingEnvironment.getResouceString`.
        new WorkingEnvironment();

        WorkingEnvironment.masFileVersion = WorkingEnvironment.getMasFileVersion();
        MImportScheme.load_mpf_scheme();
        WorkingEnvironment.initSystemTable();

        try {
          CheckSingleApplication  obj             = new CheckSingleApplication();
                                  if (obj.blnIsFound()) {
                                      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("VELTELIX_SINGLE_APPLICATION"));
                                      System.exit(0);
                                  }else if ( BOCUtil.checkVersionDate() == 2){
                                    JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FLogin_Expire"));
                                    System.exit(0);
                                  }else if ( BOCUtil.checkVersionDate() == 1){
                                    JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FLogin_WillExpire_1week"));
                                  }else if ( BOCUtil.checkVersionDate() == 3){
                                    JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FLogin_WillExpire_3months"));
                                  }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        StringBuffer  strSQL    	= new StringBuffer();
        String     data_file_path	= "P";
                   // The path is the letter `"P"` followed by `WorkingEnvironment.datafilename`;
                   // the earlier `"P"` assignment is always overwritten.
                   data_file_path	= strSQL.append("P").append(WorkingEnvironment.datafilename).toString();

        Process p = null;

        // This turns tooltips off for every component in the application, not just the login
        // frame.
        ToolTipManager.sharedInstance().setEnabled(false);
        final FLogin fLogin = new FLogin();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = fLogin.getSize();
                     // The frame takes the full screen width and the height minus 26 pixels. For
                     // example, a 1920×1080 screen gives a 1920×1054 frame placed at the top-left
                     // corner.
                     int h = screenSize.height - 26,
                     w = screenSize.width;
        fLogin.setSize(w, h);
        fLogin.setLocation(0, 0);
        fLogin.setVisible(true);
        fLogin.show();
    }

    //Component initialization
    private void jbInit() throws Exception {

    }

}
