package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.MCompanyInfo;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

public class FCompanyMasterList extends JAslInternalFrame {

  
  // This is a Singleton Class
  private static FCompanyMasterList instance = null;

  /**
   * Only one list frame is kept. A new one is built when none exists or the previous one has been
   * hidden, so reopening after a close gives a freshly queried list.
   */
  public static synchronized FCompanyMasterList getInstance(JFrame frame, JDesktopPane desktopPane, String strWindowCaption) {
    if( (instance == null) || (!instance.isVisible()) ) {
      instance = new FCompanyMasterList(frame, desktopPane, strWindowCaption);
    }
    return instance;
  }

  // The following fields are set at init
  JDesktopPane DesktopPane = null;
  JFrame Frame = null;

  JPanel top_jpanel = new JPanel();
  JPanel center_jpanel = new JPanel();
  JPanel bottom_jpanel = new JPanel();

  JLabel	search_jlabel = new JLabel();
  JTextField search_jtextfield = new JTextField();
  JAslButton search_jbutton = new JAslButton();

  JScrollPane jScrollPane1 = new JScrollPane();

  JTable company_table = new JTable();

  JAslButton add_jbutton = new JAslButton();
  JAslButton view_jbutton = new JAslButton();
  JAslButton modify_jbutton = new JAslButton();
  
  ListSelectionModel selectionModel = null;

  MCompanyInfo logic = null;

  boolean company_table_mouse_double_click_started_flag = false;

  // Set once a failed query has been reported, so repeated rebuilds do not stack dialogs.
  private boolean query_error_shown = false;



  public FCompanyMasterList(JFrame frame, JDesktopPane desktopPane, String strWindowCaption) {

    super(strWindowCaption, false, true, false, true);
    // logic must exist before tableInit runs, because tableInit queries through it.
    logic = new MCompanyInfo();
    Frame = frame;
    DesktopPane = desktopPane;
    try {
      // Initialize the components
      jbInit();
      tableInit();
      addInternalFrameListener(new InternalFrameAdapter() {
        public void internalFrameActivated(InternalFrameEvent e) {
          refresh();
        }
      });

      // This changes the look and feel for the whole application through UIManager.
      // updateComponentTreeUI then restyles only this frame's components that already exist.
      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
      SwingUtilities.updateComponentTreeUI(this);
      // Size the frame and add it to the desktop
      pack();
      // The frame adds itself to the desktop here, so getInstance callers only need to show it.
      WorkingEnvironment.desktopPane.add(this, java.awt.BorderLayout.SOUTH);
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Initialize Components ; Add components to their Panels; and add the Panels to the content pane
   *
   * @throws java.lang.Exception
   * 
   * @return void
   */
  private void jbInit() throws Exception {

    // Set up search panel
    search_jlabel.setText(WorkingEnvironment.getResouceString("FCompanyMasterList_search_jlabel_caption"));
    search_jlabel.setFont(new Font("Dialog", Font.BOLD, 12));

    search_jtextfield.setPreferredSize(new Dimension(150,28));
    search_jtextfield.setText("");

    search_jbutton.setText(WorkingEnvironment.getResouceString("FCompanyMasterList_search_jbutton_caption"));
    search_jbutton.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    search_jbutton.addActionListener(new FCompanyMasterList_cmdSearch_actionAdapter(this));

    add_jbutton.setText(WorkingEnvironment.getResouceString("FCompanyMasterList_add_jbutton_caption"));
    add_jbutton.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    add_jbutton.addActionListener(new FCompanyMasterList_cmdAdd_actionAdapter(this));

    view_jbutton.setText(WorkingEnvironment.getResouceString("FCompanyMasterList_view_jbutton_caption"));
    view_jbutton.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    view_jbutton.addActionListener(new FCompanyMasterList_cmdView_actionAdapter(this));

    modify_jbutton.setText(WorkingEnvironment.getResouceString("FCompanyMasterList_modify_jbutton_caption"));
    modify_jbutton.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    modify_jbutton.addActionListener(new FCompanyMasterList_cmdModify_actionAdapter(this));

    // add that to the panels
    top_jpanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    top_jpanel.add(search_jlabel);
    top_jpanel.add(search_jtextfield);
    top_jpanel.add(search_jbutton);
    top_jpanel.setBackground(Color.white);

    // The 940x400 scroll area drives pack() in the constructor, which sizes the frame around it.
    jScrollPane1.setPreferredSize( new Dimension(940, 400) );
    // This first table is a placeholder; tableInit removes it and installs a freshly built one.
    jScrollPane1.getViewport().add(company_table, null);
    center_jpanel.add(jScrollPane1);
    center_jpanel.setBackground(Color.white);

    bottom_jpanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    bottom_jpanel.add(add_jbutton);
    bottom_jpanel.add(view_jbutton);
    bottom_jpanel.add(modify_jbutton);
    bottom_jpanel.setBackground(Color.white);

    // set default button
    rootPane.setDefaultButton(search_jbutton);

    // add panels to content pane
    getContentPane().setLayout( new BorderLayout() );
    getContentPane().add(top_jpanel, BorderLayout.NORTH);
    getContentPane().add(center_jpanel, BorderLayout.CENTER);
    getContentPane().add(bottom_jpanel, BorderLayout.SOUTH);


  }

  /**
   * Rebuilds the table from the database using the current search text. A new JTable is created
   * each call, so company_table is replaced, the earlier selection is lost, and widths and
   * listeners are set again here.
   */
  private void tableInit(){

    if(jScrollPane1 != null){
      
      // Remove the Existing JTable from JScrollPane1's viewpoint in order to set new model
      jScrollPane1.getViewport().removeAll();

      // Set up the column names for the JTable
      Vector column_name_vector = new Vector();
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_0_caption") );
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_1_caption") );
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_2_caption") );
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_3_caption") );
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_4_caption") );
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_5_caption") );
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_6_caption") );
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_7_caption") );
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_8_caption") );
      column_name_vector.add( WorkingEnvironment.getResouceString("FCompanyMasterList_company_table_column_9_caption") );

      Vector data_row_vector = null;
      // If the query fails, the trace is printed, the user is told once, and data_row_vector stays
      // null. DefaultTableModel treats null data as no rows, so an empty list is shown.
      try {
        // Get the data _row_vector form the database
        data_row_vector = logic.get_company_data_row_vector( search_jtextfield.getText() );
        query_error_shown = false;
      }
      catch(Exception ex) {
        ex.printStackTrace();
        if(!query_error_shown){
          query_error_shown = true;
          JAslMessagePane.showMessageDialog(null, ex.toString());
        }
      }

      // Prepare the DefaultTableModel
      DefaultTableModel company_table_model = new Company_Table_Model(data_row_vector, column_name_vector);

      // Add that to JTable company_table ( which has been observering the jScrollPane1's view_port )
      company_table = new JTable(company_table_model);
      // These width indexes assume the ten columns named above; fewer captions would make
      // getColumn throw.
      company_table.getColumnModel().getColumn(0).setPreferredWidth(50);
      company_table.getColumnModel().getColumn(2).setPreferredWidth(90);
      company_table.getColumnModel().getColumn(4).setPreferredWidth(50);
      company_table.getColumnModel().getColumn(6).setPreferredWidth(30);
      company_table.getColumnModel().getColumn(8).setPreferredWidth(30);
      company_table.setBackground(Color.white);
      company_table.setFont( new Font("Dialog", Font.BOLD, 12) );
      company_table.setRowHeight(20);
      // The listener goes on each new table; the discarded table takes its own listener with it.
      company_table.addMouseListener(new FCompanyMasterList_company_table_mouseAdapter(this) );
      
      jScrollPane1.getViewport().add(company_table, null);
        
    }
    
  }


  /** 
   * Refresh This window
   *
   * @return void
   */
  public void refresh() {

    // Reruns the query and rebuilds the table; called when the window is brought to the front and
    // by the company window, not on Swing's own repaints.
    super.repaint();
    tableInit();

  }

/* Event Handling Methods */

  /** 
   * Search For Company In Database !!
   *
   * @param e An ActionEvent
   * 
   * @return void
   */
  void cmdSearch_actionPerformed(ActionEvent e) {

    query_error_shown = false;
    tableInit();

  }

  /** 
   * View Company !!
   *
   * @param e An ActionEvent
   * 
   * @return void
   */
  void cmdView_actionPerformed(ActionEvent e) {

    int company_table_selected_row_index = company_table.getSelectedRow();

    // getSelectedRow returns -1 when no row is selected.
    if(company_table_selected_row_index < 0){
      
      // No company selected
      // Show the warning message
      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FCompanyMasterList_no_company_selected_warning"));
    }
    else{
      // A Company has been selected

      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      String strWindowCaption = WorkingEnvironment.getResouceString("FCompanyInfo_Window_Caption");
      // Passing false opens the company window read-only.
      FCompanyInfo internalFrame = FCompanyInfo.getInstance(Frame, DesktopPane, strWindowCaption, false); // read-only window initially

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
                                                          // Get the company_id
      String selected_company_id = (String) ( ((Company_Table_Model)company_table.getModel()).getValueAt(company_table_selected_row_index, 0) );

      // The company is loaded before the window is shown, so it opens with that company's data.
      internalFrame.flip_to_company( selected_company_id );

      internalFrame.setLocation(0,0);
      internalFrame.setSize(830, 558);
      internalFrame.setVisible(true);

      try {
        internalFrame.setSelected(true);
      }
      catch(PropertyVetoException ex) {
        System.out.println("Exception while selecting");
      }

      setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );

    }

  }

  void cmdAdd_actionPerformed(ActionEvent e) {

    String strWindowCaption = WorkingEnvironment.getResouceString("FCompanyInfo_Window_Caption");
    // Passing true opens the company window editable.
    FCompanyInfo internalFrame = FCompanyInfo.getInstance(Frame, DesktopPane, strWindowCaption, true); // editable window initially

    internalFrame.setLocation(0,0);
    internalFrame.setSize(830, 558);
    internalFrame.setVisible(true);

    try {
      internalFrame.setSelected(true);
    }
    catch(PropertyVetoException ex) {
      System.out.println("Exception while selecting");
    }

    // A blank record is started only after the window is shown and selected. The handler receives
    // a null event, so it must not read it.
    internalFrame.cmdNew_actionPerformed(null); //new window - create new blank window

  }

  /** 
   * Modify Company Information
   *
   * @param e An ActionEvent
   * 
   * @return void
   */
  void cmdModify_actionPerformed(ActionEvent e) {

    int company_table_selected_row_index = company_table.getSelectedRow();

    if(company_table_selected_row_index < 0){
      
      // No company selected, throw the warning message and do nothing
      JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FCompanyMasterList_no_company_selected_warning"));
    }
    else{
      // A Company has been selected / highlighted

      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      String strWindowCaption = WorkingEnvironment.getResouceString("FCompanyInfo_Window_Caption");
      // Passing true opens the company window editable.
      FCompanyInfo internalFrame = FCompanyInfo.getInstance(Frame, DesktopPane, strWindowCaption, true); // editable window initially

      setCursor(new Cursor(Cursor.WAIT_CURSOR));
                                                          // Get the company_id
      String selected_company_id = (String) ((DefaultTableModel)company_table.getModel()).getValueAt(company_table_selected_row_index, 0);

      internalFrame.flip_to_company( selected_company_id );

      internalFrame.setLocation(0,0);
      internalFrame.setSize(830, 558);
      internalFrame.setVisible( true );

      try {
        internalFrame.setSelected(true);
      }
      catch(PropertyVetoException ex) {
        System.out.println("Exception while selecting");
      }

      // Edit mode is entered only after flip_to_company has loaded the selected company.
      internalFrame.cmdModify_actionPerformed(null);
      setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );

    }

  }


  /**
   * A double click opens the same read-only view as the View button, and the event is not used.
   */
  void handle_company_table_mouse_double_click(MouseEvent e){

    // Set up view mode
    cmdView_actionPerformed(null);

  }


/* Class Definition For Inner Use */
  private class Company_Table_Model extends DefaultTableModel {

    public Company_Table_Model(Vector data, Vector columnNames) {
        super(data, columnNames);
    }
    /**
     * No cell is editable, so a double click is not taken by an in-place cell editor and reaches
     * the mouse adapter.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }
  }

}
