/*
 * Lets the user view and change the automatic backup settings in an internal frame on the
 * application desktop. The constructor builds the form. load_data then reads the saved settings
 * map from MAutoBackup into the checkboxes and path field, and calls the enable-checkbox handler
 * so the dependent controls match the loaded state. The path field is disabled, so the folder is
 * set through the directory chooser behind the browse button. OK checks that a folder is given
 * when backup is enabled, passes the three values to MAutoBackup.update_setting and closes the
 * frame only when that call returns true; Cancel closes without saving.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslFileChooser;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.MAutoBackup;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Window for configuring the automatic backup settings.
 *
 */
public class FAutoBackup extends JAslInternalFrame
{
   /**
    * Shared frame handed out by getInstance; it is replaced once it is no longer visible.
    */
   private static FAutoBackup instance = null;

   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel1 = new JPanel();

   XYLayout xYLayout1 = new XYLayout();
   JCheckBox enable_auto_backup_jcheckbox = new JCheckBox();
   JLabel enable_auto_backup_jlabel = new JLabel();

   JLabel backup_file_path_description = new JLabel();   
   JTextField backup_file_path_jtextfield = new JTextField();
   JAslButton browse_jbutton = new JAslButton();
   JCheckBox append_timestamp_jcheckbox = new JCheckBox();
   JLabel append_timestamp_jlabel_0 = new JLabel();
   JLabel append_timestamp_jlabel_1 = new JLabel();   
   JAslButton ok_jbutton = new JAslButton();
   JAslButton cancel_jbutton = new JAslButton();
   
   /**
    * Kept as a field so the folder chosen last is preselected the next time Browse is pressed in
    * this frame.
    */
   JAslFileChooser jasl_file_chooser = new JAslFileChooser();

    /**
     * Singleton. Creates a new window if none exists or the existing one
     * is not visible, otherwise returns the existing one.
     * @return the instance of <b>FAutoBackup</b>.
     */
   public static synchronized FAutoBackup getInstance()
   {
      // A hidden or disposed frame is not reused: a fresh frame is built, loaded from the saved
      // settings and added to the desktop again. A visible frame is returned as is, so repeated
      // calls while it is shown give the same frame.
      if (instance == null || !instance.isVisible())
      {
         instance = new FAutoBackup();
      }
      return instance;
   }

    /**
     *
     * Constructor of FAutoBackup
     *
     */
   public FAutoBackup()
   {
      super("",false,true,false,true);
      try
      {
         // The components must exist before load_data fills them, so the layout is built first.
         jbInit();
         load_data();
         
         
         ImageIcon   ii                = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
		              setFrameIcon(WorkingEnvironment.iconInternalFrame);         
		 setIconifiable(true);
	      // Switches the look and feel for the whole application to Metal; updateComponentTreeUI
	      // then re-applies it to this frame's components, which were created before the switch.
	      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
	      SwingUtilities.updateComponentTreeUI(this);
	      
	          
	        // The frame adds itself to the shared desktop pane here, so every constructor call,
	        // including each new instance from getInstance, places a frame on the desktop.
	        WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);	          
	          
      }
      catch (Exception exception)
      {
         // Any failure while building, loading or placing the frame is shown to the user as the
         // exception text, and the partly set-up frame is still returned to the caller.
         JAslMessagePane.showMessageDialog(this, exception.toString());         
      }
   }

    /**
     *
     * The main body of the construction.
     *
     * @throws Exception
     * @see com.borland.jbcl.layout.XYLayout
     * @see com.borland.jbcl.layout.XYConstraints
     */
   private void jbInit() throws Exception
   {
       title = WorkingEnvironment.getResouceString("FAutoBackup_lblBackUp");
      this.setSize(new Dimension(500, 300));
      this.getContentPane().setLayout(borderLayout1);
      jPanel1.setLayout(xYLayout1);

      jPanel1.setBackground(Color.white);
      
      enable_auto_backup_jcheckbox.setBackground(Color.white);
      enable_auto_backup_jcheckbox.setText(WorkingEnvironment.getResouceString("FAutoBackup_enable_auto_backup_jcheckbox_text"));
      enable_auto_backup_jcheckbox.addActionListener(new ActionListener()
                                                     {
         public void actionPerformed(ActionEvent action_event)
         {
            handle_enable_auto_backup_jcheckbox_action_event(action_event);
         }
      });
      enable_auto_backup_jlabel.setBackground(Color.white);
      enable_auto_backup_jlabel.setText(WorkingEnvironment.getResouceString("FAutoBackup_enable_auto_backup_jlabel_text"));
      backup_file_path_description.setText(WorkingEnvironment.getResouceString("FAutoBackup_backup_file_path_description"));
      
      backup_file_path_jtextfield.setText("");
      // Disabled so the path cannot be typed; it changes only through the chooser, load_data or
      // the enable-checkbox handler.
      backup_file_path_jtextfield.setEnabled(false);
      browse_jbutton.setText(WorkingEnvironment.getResouceString("FAutoBackup_cmdTargetDir"));
      
                                                                                                                              
      browse_jbutton.addActionListener(new ActionListener()
                                       {
         public void actionPerformed(ActionEvent action_event)
         {
            handle_browse_jbutton_action_event(action_event);
         }
      });
      append_timestamp_jcheckbox.setBackground(Color.white);
      append_timestamp_jcheckbox.setText(WorkingEnvironment.getResouceString("FAutoBackup_append_timestamp_jcheckbox_text"));
      append_timestamp_jlabel_0.setBackground(Color.white);
      append_timestamp_jlabel_0.setText(WorkingEnvironment.getResouceString("FAutoBackup_append_timestamp_jlabel_0_text"));
      append_timestamp_jlabel_1.setBackground(Color.white);
      append_timestamp_jlabel_1.setText(WorkingEnvironment.getResouceString("FAutoBackup_append_timestamp_jlabel_1_text"));
      ok_jbutton.setText(WorkingEnvironment.getResouceString("FAutoBackup_cmdOK"));
      ok_jbutton.addActionListener(new ActionListener()
                                   {
         public void actionPerformed(ActionEvent action_event)
         {
            handle_ok_jbutton_action_event(action_event);
         }
      });
      cancel_jbutton.setText(WorkingEnvironment.getResouceString("FAutoBackup_cmdCancel"));
      cancel_jbutton.addActionListener(new ActionListener()
                                       {
         public void actionPerformed(ActionEvent action_event)
         {
            handle_cancel_jbutton_action_event(action_event);
         }
      });
      // XYLayout places each component at a fixed x, y, width and height. For example, the path
      // field sits at (30, 100) with width 350, and the browse button sits just to its right at x
      // 390.
      jPanel1.add(enable_auto_backup_jcheckbox, new XYConstraints(10, 15, 250, 25));
      jPanel1.add(enable_auto_backup_jlabel, new XYConstraints(30, 40, 250, 25));
      jPanel1.add(backup_file_path_description, new XYConstraints(30, 70, -1, -1));
      jPanel1.add(backup_file_path_jtextfield, new XYConstraints(30, 100, 350, 25));
      jPanel1.add(browse_jbutton, new XYConstraints(390, 100, 100, 25));
      jPanel1.add(append_timestamp_jcheckbox, new XYConstraints(30, 140, 250, 25));
      jPanel1.add(append_timestamp_jlabel_0, new XYConstraints(50, 165, 450, 25));
      jPanel1.add(append_timestamp_jlabel_1, new XYConstraints(50, 190, 450, 25));            
      jPanel1.add(cancel_jbutton, new XYConstraints(315, 225, 175, 25));
      jPanel1.add(ok_jbutton, new XYConstraints(130, 225, 175, 25));
      this.getContentPane().add(jPanel1, BorderLayout.CENTER);
   }

    /**
     * Load the saved auto backup settings into the components.
     */
   public void load_data()
   {
      HashMap  setting_hash_map           = MAutoBackup.get_setting_hash_map();    

      // Settings are stored as strings and only the value "1" counts as enabled, so "0" or any
      // other text leaves the box unchecked.
      enable_auto_backup_jcheckbox.setSelected(setting_hash_map.get("AUTO_BACKUP_ENABLE").equals("1"));      
      backup_file_path_jtextfield.setText((String)setting_hash_map.get("AUTO_BACKUP_FOLDER"));      
      append_timestamp_jcheckbox.setSelected(setting_hash_map.get("AUTO_BACKUP_TIMESTAMP").equals("1"));                   
      // Runs the checkbox handler without an event to set the browse button and timestamp box from
      // the loaded state. When backup is disabled, this also clears the loaded folder and
      // timestamp flag.
      handle_enable_auto_backup_jcheckbox_action_event(null);
   }

    /**
     * Respond the event when user checks or unchecks the enable auto backup checkbox.
     * @param action_event
     */   
   public void handle_enable_auto_backup_jcheckbox_action_event(ActionEvent action_event)
   {

      // Unchecking wipes the path and the timestamp choice instead of just greying them out, so a
      // later OK with backup disabled saves an empty folder and a false timestamp flag.
      if(!enable_auto_backup_jcheckbox.isSelected())
      {
         backup_file_path_jtextfield.setText("");
         
         browse_jbutton.setEnabled(false);
         
         append_timestamp_jcheckbox.setSelected(false);
         append_timestamp_jcheckbox.setEnabled(false);
      }
      else
      {
         // The path field stays disabled in both branches; enabling only turns on the ways to
         // change it.
         browse_jbutton.setEnabled(true);
         
         append_timestamp_jcheckbox.setEnabled(true);
      }      
   }
   
    /**
     * Respond when user clicks <b>Browse</b> button.
     * @param action_event
     */
   public void handle_browse_jbutton_action_event(ActionEvent action_event)
   {      
      // The wait cursor covers the time until the chooser opens and is reset after it closes,
      // whether or not a folder was approved.
      Cursor       cursor            = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
      setCursor(cursor);

      // Only folders can be picked, and the chooser offers no "All Files" entry.
      jasl_file_chooser.setFileSelectionMode(JAslFileChooser.DIRECTORIES_ONLY);
      jasl_file_chooser.setAcceptAllFileFilterUsed(false);

      int          returnVal      = jasl_file_chooser.showSaveDialog(this);
      if (returnVal == JAslFileChooser.APPROVE_OPTION)
      {
         File     file                       = jasl_file_chooser.getSelectedFile();
         backup_file_path_jtextfield.setText(file.getPath());
         // Moves the caret to the start so a long path shows its beginning in the field.
         backup_file_path_jtextfield.moveCaretPosition(0);
         
         jasl_file_chooser.setSelectedFile(file);
      }
      
         cursor = Cursor.getDefaultCursor();
         setCursor(cursor);      
   }

    /**
     * Respond when user clicks <b>OK</b> button.
     * @param action_event
     */   
   public void handle_ok_jbutton_action_event(ActionEvent action_event)
   {      
      String    path                    = backup_file_path_jtextfield.getText();
      
      // An enabled backup needs a folder; with backup disabled, the empty path is passed on as is.
      if(enable_auto_backup_jcheckbox.isSelected() && path.equals(""))
      {
         String  message   = WorkingEnvironment.getResouceString("FAutoBackup_Info_Validate_file");
         JAslMessagePane.showMessageDialog(this, message);
         return;
      }
      
      // The frame stays open when update_setting returns false, keeping the entered values for
      // another try.
      if(MAutoBackup.update_setting(enable_auto_backup_jcheckbox.isSelected(), path, append_timestamp_jcheckbox.isSelected()))
      {          
         dispose();
      }      
   }
   

    /**
     * Respond when user clicks <b>Cancel</b> button.
     * @param action_event
     */
   public void handle_cancel_jbutton_action_event(ActionEvent action_event)
   {
      // Closes without saving. Edits made in the form are discarded, and the next getInstance call
      // builds a fresh frame from the saved settings.
      dispose();
   }
   

}
