/*
 * Copies the live database file to a user-chosen .mas path, then refreshes the live file through
 * an external compaction step. The constructor reads the live database path from a
 * WorkingEnvironment instance, builds the fixed layout, swaps the placeholder English texts for
 * resource strings and adds the frame to the desktop. The target button fills the read-only path
 * field from a save dialog filtered to folders and .mas files. OK normalises and checks that path,
 * copies the database to it, then copies it to a working file, runs MASVBDB.exe on that file and
 * copies the result back over the live file.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.MBackUpDataBase;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * Window for backing up the database file.
 *
 */
public class FBackUpDataBase extends JInternalFrame
{
   JPanel jPanel1 = new JPanel();
   JPanel jPanel3 = new JPanel();
   JLabel lblDFile = new JLabel();
   JTextField txtDFile = new JTextField();
   JAslButton cmdTargetDir = new JAslButton();
   /**
    * This instance supplies the live database path and the resource strings used in SetCaption and
    * cmdOK_actionPerformed.
    */
   WorkingEnvironment env=null;
   String filename,cmd;
   /**
    * Each OK click sets Rdir to the live database path and Tdir to the normalised target path;
    * datafilename is read only once, in the constructor.
    */
   String Tdir,Rdir,datafilename;
   JLabel lblDwhere = new JLabel();
   JAslButton cmdOK = new JAslButton();
   JAslButton cmdCancel = new JAslButton();
   JAslFileChooser fc = new JAslFileChooser();
   JPanel jPanel2 = new JPanel();
   XYLayout xYLayout1 = new XYLayout();
   XYLayout xYLayout2 = new XYLayout();
   XYLayout xYLayout3 = new XYLayout();

   /**
    * Shared frame returned by getInstance; it is replaced by a new one once it is hidden or
    * disposed.
    */
   private static FBackUpDataBase instance = null;

    /**
     * Singleton. Creates a new window if none exists or the existing one
     * is not visible, otherwise returns the existing one.
     * @return the instance of <b>FBackUpDataBase</b>.
     */
   public static synchronized FBackUpDataBase getInstance()
   {
      // A visible frame is reused. Otherwise a new frame is built, which re-reads the database
      // path and adds itself to the desktop again.
      if (instance == null ||  !instance.isVisible())
      {
         instance = new FBackUpDataBase();
      }
      return instance;
   }



    /**
     * Constructor of FBackUpDataBase
     */
   public FBackUpDataBase()
   {
      // JInternalFrame arguments: an empty title, not resizable, closable, not maximizable,
      // iconifiable.
      super("",false,true,false,true);
      try
      {
         env=new WorkingEnvironment();
         // Must be set before any OK click, because cmdOK_actionPerformed takes its source path
         // from this field.
         datafilename =env.datafilename;
         jbInit() ;
         // Runs after jbInit because it overwrites the texts jbInit assigned and needs the
         // components to exist.
         SetCaption();
         
         ImageIcon   ii                = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
		              setFrameIcon(WorkingEnvironment.iconInternalFrame);         
		 setIconifiable(true);
	      // Sets Metal as the look and feel for the whole application and re-applies it to this
	      // frame's already built components.
	      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
	      SwingUtilities.updateComponentTreeUI(this);
	      
	        WorkingEnvironment.desktopPane.add(this, "South");
	          
      }
      catch(Exception e)
            {      e.printStackTrace(); }
   }

    /**
     * The main body of the construction.
     * @throws Exception
     * @see com.borland.jbcl.layout.XYLayout
     * @see com.borland.jbcl.layout.XYConstraints
     */
   private void jbInit() throws Exception
   {

      // The content pane has no layout manager, so jPanel1 is sized only by the bounds set below.
      getContentPane().setLayout( null );
      jPanel1.setLayout( xYLayout3 );
      setTitle( "BackUpDataBase" );
      this.getContentPane().setBackground(Color.white);
      jPanel1.setBackground(Color.white);
      jPanel2.setBackground(Color.white);
      jPanel3.setBackground(Color.white);
      setMinimumSize( new Dimension( 450, 250 ) );
      lblDFile.setRequestFocusEnabled( true );
      lblDFile.setToolTipText( "" );
      // These English texts are placeholders; SetCaption replaces them with resource strings after
      // jbInit.
      lblDFile.setText( "Selected Path(MAS) :" );
      jPanel3.setLayout( xYLayout2 );
      txtDFile.setEnabled( false );
      txtDFile.setText( "" );
      txtDFile.setHorizontalAlignment( JTextField.LEFT );
      cmdTargetDir.setToolTipText( "" );
      cmdTargetDir.setActionCommand( "Target Dirctory" );
      cmdTargetDir.setMargin( new Insets( 1, 1, 1, 1 ) );
      cmdTargetDir.setText( "Select File Path" );
      cmdTargetDir.addActionListener( new FBackUpDataBase_cmdTargetDir_actionAdapter( this ) );
      lblDwhere.setRequestFocusEnabled( true );
      lblDwhere.setToolTipText( "" );
      lblDwhere.setText( "Where would you like to place the database file?" );
      cmdOK.setText( "OK" );
      cmdOK.addActionListener( new FBackUpDataBase_cmdOK_actionAdapter( this ) );
      cmdCancel.setText( "Cancel" );
      cmdCancel.addActionListener( new FBackUpDataBase_cmdCancel_actionAdapter( this ) );
      jPanel2.setLayout( xYLayout1 );
      jPanel1.setBounds( new Rectangle( 1, 0, 458, 265 ) );
      jPanel3.add( lblDwhere, new XYConstraints( 15, 9, 439, 38 ) );
      jPanel2.add( cmdCancel, new XYConstraints( 284, 25, 140, 31 ) );
      jPanel2.add( cmdOK, new XYConstraints( 121, 25, 121, 31 ) );
      jPanel3.add( lblDFile, new XYConstraints( 13, 45, 235, 31 ) );
      jPanel3.add( txtDFile, new XYConstraints( 14, 85, 265, 32 ) );
      jPanel3.add( cmdTargetDir, new XYConstraints( 300, 85, 122, 32 ) );
      jPanel3.add( jPanel2, new XYConstraints( -2, 133, 456, 60 ) );
      getContentPane().add( jPanel1, null );
      jPanel1.add( jPanel3, new XYConstraints( 0, 0, 428, 207 ) );
   }

    /**
     * Just for test
     * @param arg
     */
   public static void main(String [] arg)
   {
      // Standalone run: the frame is centred on the screen from its current size, then packed and
      // shown.
      FBackUpDataBase testb = new FBackUpDataBase();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = testb.getSize();
      testb.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      testb.pack();
      testb.show();

   }


    /**
     * Set the caption of all labels in this window depends on the language used.
     */
   private void SetCaption()
   {
      try
      {

      // Applies the shared frame fonts to the panel tree before the captions are set. A failure
      // here or in any string lookup is only printed, and the remaining English defaults stay.
      CommonFunction.SetFrameFonts(jPanel1);
      setTitle(env.getResouceString("FBackUpDataBase_lblBackUp"));
      lblDwhere.setText(env.getResouceString("FBackUpDataBase_lblDwhere"));
      lblDFile.setText(env.getResouceString("FBackUpDataBase_lblDFile"));
      cmdTargetDir.setText(env.getResouceString("FBackUpDataBase_cmdTargetDir"));
      cmdOK.setText(env.getResouceString("FBackUpDataBase_cmdOK"));
      cmdCancel.setText(env.getResouceString("FBackUpDataBase_cmdCancel"));
      }
      catch (Exception e)
      {
            e.printStackTrace();
      }
   }

    /**
     * Dispose the window.
     * @param e
     */
   void cmdCancel_actionPerformed( ActionEvent e )
   {
      // Closes without a backup. The chosen path is lost, and the next getInstance call builds a
      // new frame.
      this.dispose();
   }

    /**
     * Backup the current database file to the specified path.
     * @param e
     */
   void cmdOK_actionPerformed( ActionEvent e )
   {
      boolean b1=false;
      String sSource;
      String osname = System.getProperty("os.name");
      Rdir=datafilename;
      // The target comes from the read-only field, so it is empty until a path is picked through
      // the target button.
      Tdir=txtDFile.getText().trim();

      if (Tdir.equalsIgnoreCase(""))
       {       JAslMessagePane.showMessageDialog(this,env.getResouceString("FBackUpDataBase_Info_Validate_file"));
               return;
       }
      //Append the .mas extension if it is missing
      if ( !Tdir.substring( Tdir.length()-4, Tdir.length()).equalsIgnoreCase(".mas"))
            Tdir=Tdir+".mas";
      // The comparison happens after the extension is added and ignores case. If the live file is
      // "C:\db\live.mas", choosing "C:\db\live" is rejected, so the same path string cannot be
      // both source and target.
      if (Tdir.equalsIgnoreCase(Rdir))
       {       JAslMessagePane.showMessageDialog(this,env.getResouceString("FBackUpDataBase_Info_Validate_fileRD"));
               return;
       }
     //Validate the extension of the filename
        if (!Tdir.substring(Tdir.lastIndexOf(".")+1,Tdir.length()).equalsIgnoreCase("mas"))
        {       JAslMessagePane.showMessageDialog(this,env.getResouceString("FBackUpDataBase_Info_Validate_extendfile"));
                return;
        }

      sSource=System.getProperty("user.dir");
      // Builds the argument for MASVBDB.exe: the working-file path Tdir+"ASL" with a "P" in front.
      // For example, target "D:\bk\a.mas" gives "PD:\bk\a.masASL".
      sSource="P"+Tdir+"ASL";
      System.out.println(sSource);
      MBackUpDataBase backup=new MBackUpDataBase();
      // Logs the source path and its size in bytes; File.length gives 0 when the file does not
      // exist.
      System.out.println("Rdir: "+Rdir+"/"+new File(Rdir).length());
      // First copy, from the live database to the chosen target. This is the backup itself, and
      // its result alone decides between the success and failure messages.
      b1 = backup.execute(Rdir, Tdir);
      //copy and compact the database
      Process pcompress=null;
      if (b1)
         {
          try{
            // Second copy, into a working file named by appending "ASL" to the target, so the
            // external tool works on neither the live database nor the backup directly.
            b1 = backup.execute(Rdir, Tdir+"ASL");//copy the database
            if (b1)
            {
            // The tool is named without a directory, so the operating system resolves it as it
            // would any command.
            pcompress = Runtime.getRuntime().exec("MASVBDB.exe "+sSource);
            // Blocks until the tool exits; only exit code 0 lets the working file be copied back
            // over the live database.
            b1 = pcompress.waitFor() == 0;//wait for MASVBDB.exe finish
            }

            System.out.println("Compact is done");
            // The processed working file is copied back over the live database when compaction
            // succeeded. The backup at Tdir stays the first, unprocessed copy.
            if (b1)
               b1 = backup.execute(Tdir+"ASL", Rdir);
            System.out.println("Copy compact file back");

            // The working file is deleted whether or not compaction or the copy back succeeded, as
            // long as no exception was thrown before this point.
            File file = new File(Tdir+"ASL");
            file.delete();//delete the temp compact database.

            System.out.println("Delete compact file");
            if (pcompress != null)
               pcompress.destroy();
          }//end of try
          catch(Exception err)
              { err.printStackTrace();}
            // Shown whatever happened in the compaction steps, including a caught exception,
            // because the backup copy at the target has already succeeded.
            JAslMessagePane.showMessageDialog(this,env.getResouceString("FBackUpDataBase_Info_Success"));
            this.dispose();
         }
      else
            JAslMessagePane.showMessageDialog(this,env.getResouceString("FBackUpDataBase_Info_Failre"));
   }

      /**
       * The extension matched by the file filters in the target chooser; cmdOK_actionPerformed
       * checks ".mas" on its own.
       */
      private final static String docVersion_30 = ".mas";

    /**
     * Ask the user to enter the location of the backup file.
     * @param e
     */
   void cmdTargetDir_actionPerformed( ActionEvent e )
   {
      Cursor   WaitCursor  = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
      setCursor(WaitCursor);

      // Lists folders and files ending in .mas, compared in lower case, so "DATA.MAS" is shown
      // too.
      FileFilter filter = new FileFilter()
      {
         public boolean accept(File f)
         {
            return (f.isDirectory() || f.getName().toLowerCase().endsWith(docVersion_30));
         }
         public String getDescription()
         {
            return "database file(*.mas)";
         }
      };

      // Clearing the filters first keeps repeated clicks from adding a second copy of the filter
      // to the reused chooser.
      fc.resetChoosableFileFilters();
      fc.addChoosableFileFilter(filter);
      fc.setMultiSelectionEnabled(false);
      fc.setAcceptAllFileFilterUsed(false);

      if (fc == null)
      {
         fc = new JAslFileChooser();
            FileFilter  filter2 = new FileFilter()
            {
               public boolean accept(File f)
               {
                  return (f.isDirectory() || f.getName().toLowerCase().endsWith(docVersion_30));
               }
               public String getDescription()
               {
                  return "database file(*.mas)";
               }
            };

         fc.addChoosableFileFilter(filter2);
         fc.setMultiSelectionEnabled(false);
         fc.setAcceptAllFileFilterUsed(false);
      }
      // This is a save dialog, so a new file name may be typed; if it lacks ".mas", the OK handler
      // appends it.
      int          returnVal      = fc.showSaveDialog(this);
      if (returnVal == JAslFileChooser.APPROVE_OPTION)
      {
         File     file                       = fc.getSelectedFile();
         txtDFile.setText(file.getPath());
         txtDFile.moveCaretPosition(0);
         // Preselects the chosen file when the same chooser opens again from this frame.
         fc.setSelectedFile(file);
      }

      // Restored after the dialog closes, whether the user approved or cancelled.
      Cursor CurrentCursor = Cursor.getDefaultCursor();
      setCursor(CurrentCursor);

   } //end of cmdTargetDir_actionPerformed

}
