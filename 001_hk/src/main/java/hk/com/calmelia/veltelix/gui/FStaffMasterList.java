/*
 * Shows a searchable, read-only table of staff rows for the company picked in a combo box, and
 * opens the staff, import and export frames from it. The constructor builds the controls in jbInit
 * and then fills the table in tableInit. tableInit reads both combo boxes and the search text,
 * asks MStaffInfo for rows and swaps a new JTable into the scroll pane. It runs again on search,
 * on a company change and each time the frame is activated. View and modify pass the selected
 * company ID and column 3 of the selected row to FStaffInfo, add passes only the company ID, and
 * import and export hand the company ID and search settings to their own frames, with small
 * adapter classes routing each button's event here.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslInternalFrame;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.MCompanyInfo;
import hk.com.calmelia.veltelix.payroll.MStaffInfo;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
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
import javax.swing.border.Border;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

public class FStaffMasterList extends JAslInternalFrame
{
    /**
     * This class is designed as a Singleton, "The Singleton pattern ensures that
     * a class can have only one instance and provides a global point of access
     * to it"
     * 
     */
    private static FStaffMasterList instance = null;

    /**
     * Kept only to hand on to FStaffInfo.getInstance; this frame itself is added to
     * WorkingEnvironment.desktopPane.
     */
    JDesktopPane DesktopPane = null;

    /**
     * Parent frame, passed on to FStaffInfo.getInstance.
     */
    JFrame Frame = null;

    JPanel top_jpanel = new JPanel();

    JPanel center_jpanel = new JPanel();

    JPanel bottom_jpanel = new JPanel();

    JLabel company_jlabel = new JLabel();

    /**
     * Holds one JCombobox_Item per company whose row is marked PAYROLL, plus a blank item last;
     * the item's value is the company ID given to every lookup.
     */
    JComboBox company_jcombobox = new JComboBox();

    JLabel search_jlabel = new JLabel();

    /**
     * Items are added in a fixed order (blank, name, ID, HKID), and the export handler depends on
     * that order by index.
     */
    JComboBox search_jcombobox = new JComboBox();

    JTextField search_jtextfield = new JTextField();

    JAslButton search_jbutton = new JAslButton();

    JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * Replaced by a new JTable on every tableInit, so its selection and mouse listener last only
     * until the next load.
     */
    JTable staff_table = new JTable();

    JAslButton add_jbutton = new JAslButton();

    JAslButton view_jbutton = new JAslButton();

    JAslButton modify_jbutton = new JAslButton();

    JAslButton import_jbutton = new JAslButton();

    JAslButton export_jbutton = new JAslButton();

    ListSelectionModel selectionModel;

    /**
     * Staff row lookups used by tableInit.
     */
    MStaffInfo logic = null;

    /**
     * Company rows: column 0 is read as the ID, column 1 as the name and column 3 as a type tested
     * against PAYROLL.
     */
    MCompanyInfo company_info_logic = null;

    /**
     * Returns the held frame while it is visible. Once isVisible reports false, a new frame is
     * built, which runs the whole constructor again: lookups, look and feel, and adding to the
     * desktop.
     */
    public static synchronized FStaffMasterList getInstance(JFrame frame,
            JDesktopPane desktopPane, String strWindowCaption)
    {
        if (instance == null || instance.isVisible() == false)
        {
            instance = new FStaffMasterList(frame, desktopPane, strWindowCaption);
        }
        return instance;
    }

    public FStaffMasterList(JFrame frame, JDesktopPane desktopPane,
            String strWindowCaption)
    {
        super(strWindowCaption, false,
                true,
                false,
                true);

        // Both lookup objects must exist before jbInit, which fills the company combo box from
        // company_info_logic.
        logic = new MStaffInfo();

        company_info_logic = new MCompanyInfo();

        Frame = frame;

        DesktopPane = desktopPane;
        try
        {
            // jbInit must run first. tableInit reads the selected items of both combo boxes, and
            // those are null until jbInit adds items, so the get_value calls would throw.
            jbInit();
            tableInit();
            // Reloads the table whenever the frame becomes active, so the list is read again from
            // the lookup each time the user returns to this frame.
            addInternalFrameListener(new InternalFrameAdapter()
            {
                public void internalFrameActivated(InternalFrameEvent e)
                {
                    refresh();
                }
            });
            // Sets the look and feel for the whole application, not just this frame;
            // updateComponentTreeUI then restyles the components already built here.
            UIManager
                    .setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);

            pack();

            // Added to the desktop pane held by WorkingEnvironment, not to the desktopPane
            // argument.
            WorkingEnvironment.desktopPane.add(this, BorderLayout.SOUTH);
        }
        catch (Exception exception)
        {
            // A failure during setup is only printed; the constructor still returns a frame, which
            // may be only partly built.
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        Border border = BorderFactory.createEtchedBorder(Color.white,
                new Color(92, 85, 98));

        company_jlabel.setText(WorkingEnvironment
                .getResouceString("FStaffMasterList_company_jlabel_caption"));
        company_jlabel.setFont(new java.awt.Font("Dialog", 1, 12));

        company_jcombobox.setBackground(Color.white);
        company_jcombobox.setAlignmentY((float) 0.5);
        company_jcombobox.setAutoscrolls(false);
        company_jcombobox.setBorder(border);
        company_jcombobox
                .setMinimumSize(new java.awt.Dimension(27, 22));
        company_jcombobox.setEditable(false);
        company_jcombobox.setPreferredSize(new Dimension(150,
                28));
        Vector company_data_row_vector = company_info_logic
                .get_company_data_row_vector();
        Iterator company_data_row_vector_iterator = company_data_row_vector
                .iterator();
        while (company_data_row_vector_iterator.hasNext())
        {
            Vector company_data_row = (Vector) company_data_row_vector_iterator
                    .next();
            // Only PAYROLL companies are offered, with column 1 as the caption and column 0 as the
            // value.
            if (((String) company_data_row.get(3)).equals("PAYROLL"))
            {
                company_jcombobox.addItem(new JCombobox_Item(
                        (String) company_data_row.get(1),
                        (String) company_data_row.get(0)));
            }
        }

        // The blank item is added last, so if any PAYROLL company exists the box opens on the
        // first one. Choosing the blank passes an empty ID: the lookup receives it as is, add
        // treats it as 0, and import and export do nothing.
        company_jcombobox.addItem(new JCombobox_Item("", ""));

        // Registered after the items are added. Adding the first item to an empty JComboBox
        // selects it and fires an action event, which would otherwise call tableInit before the
        // search combo box has any item.
        company_jcombobox
                .addActionListener(new FStaffMasterList_cmdSelectCompany_actionAdapter(
                        this));

        search_jlabel.setText(WorkingEnvironment
                .getResouceString("FStaffMasterList_search_jlabel_caption"));
        search_jlabel.setFont(new java.awt.Font("Dialog", 1, 12));

        search_jcombobox.setBackground(Color.white);
        search_jcombobox.setAlignmentY((float) 0.5);
        search_jcombobox.setAutoscrolls(false);
        search_jcombobox.setBorder(border);
        search_jcombobox
                .setMinimumSize(new java.awt.Dimension(27, 22));
        search_jcombobox.setEditable(false);
        search_jcombobox.setPreferredSize(new Dimension(150,
                28));

        // The blank first item is selected by default, so the first load lists every row for the
        // company through get_staff_data_row_vector.
        search_jcombobox.addItem(new JCombobox_Item("", ""));
        search_jcombobox
                .addItem(new JCombobox_Item(
                        WorkingEnvironment
                                .getResouceString("FStaffMasterList_search_jcombobox_staff_name"),
                        "STAFF_NAME"));
        search_jcombobox
                .addItem(new JCombobox_Item(
                        WorkingEnvironment
                                .getResouceString("FStaffMasterList_search_jcombobox_staff_id"),
                        "STAFF_ID"));
        search_jcombobox
                .addItem(new JCombobox_Item(
                        WorkingEnvironment
                                .getResouceString("FStaffMasterList_search_jcombobox_staff_hkid"),
                        "STAFF_HKID"));

        search_jtextfield.setText("");
        search_jtextfield.setPreferredSize(new Dimension(150,
                28));

        search_jbutton
                .setText(WorkingEnvironment
                        .getResouceString("FStaffMasterList_search_jbutton_caption"));
        search_jbutton.setFont(new java.awt.Font("Dialog", 1, 12));
        search_jbutton
                .addActionListener(new FStaffMasterList_cmdSearch_actionAdapter(
                        this));

        // XYLayout places each control at fixed pixel coordinates; the x offsets 75, 225 and 375
        // each leave room for the 150-pixel-wide control before them (75 + 150 = 225, 225 + 150 =
        // 375).
        top_jpanel.setLayout(new XYLayout());
        top_jpanel.add(company_jlabel, new XYConstraints(10, 10, -1, -1));
        top_jpanel.add(company_jcombobox, new XYConstraints(75, 10, -1, -1));

        top_jpanel.add(search_jlabel, new XYConstraints(10, 50, -1, -1));
        top_jpanel.add(search_jcombobox, new XYConstraints(75, 50, -1, -1));
        top_jpanel.add(search_jtextfield, new XYConstraints(225, 50, -1, -1));
        top_jpanel.add(search_jbutton, new XYConstraints(375, 50, -1, -1));
        top_jpanel.setBackground(Color.white);

        jScrollPane1.setPreferredSize(new Dimension(980, 350));
        // Placeholder only; tableInit clears the viewport and adds its own table.
        jScrollPane1.getViewport().add(staff_table, null);

        center_jpanel.add(jScrollPane1);
        center_jpanel.setBackground(Color.white);

        add_jbutton.setText(WorkingEnvironment
                .getResouceString("FStaffMasterList_add_jbutton_caption"));
        add_jbutton.setFont(new java.awt.Font("Dialog", 1, 12));
        add_jbutton
                .addActionListener(new FStaffMasterList_cmdAdd_actionAdapter(
                        this));

        view_jbutton
                .setText(WorkingEnvironment
                        .getResouceString("FStaffMasterList_view_jbutton_caption"));
        view_jbutton.setFont(new java.awt.Font("Dialog", 1, 12));
        view_jbutton
                .addActionListener(new FStaffMasterList_cmdView_actionAdapter(
                        this));

        modify_jbutton
                .setText(WorkingEnvironment
                        .getResouceString("FStaffMasterList_modify_jbutton_caption"));
        modify_jbutton.setFont(new java.awt.Font("Dialog", 1, 12));
        modify_jbutton
                .addActionListener(new FStaffMasterList_cmdModify_actionAdapter(
                        this));

        import_jbutton
                .setText(WorkingEnvironment
                        .getResouceString("FStaffMasterList_import_jbutton_caption"));
        import_jbutton.setFont(new java.awt.Font("Dialog", 1, 12));
        import_jbutton
                .addActionListener(new FStaffMasterList_cmdImportStaffRecord_actionAdapter(
                        this));

        export_jbutton
                .setText(WorkingEnvironment
                        .getResouceString("FStaffMasterList_export_jbutton_caption"));
        export_jbutton.setFont(new java.awt.Font("Dialog", 1, 12));
        export_jbutton
                .addActionListener(new FStaffMasterList_cmdExportStaffRecord_actionAdapter(
                        this));

        bottom_jpanel.setLayout(new XYLayout());
        bottom_jpanel.setPreferredSize(new Dimension(940, 50));
        bottom_jpanel.add(add_jbutton, new XYConstraints(10, 0, -1, -1));
        bottom_jpanel.add(view_jbutton, new XYConstraints(75, 0, -1, -1));
        bottom_jpanel.add(modify_jbutton, new XYConstraints(150, 0, -1, -1));
        bottom_jpanel.add(import_jbutton, new XYConstraints(800, 0, -1, -1));
        bottom_jpanel.add(export_jbutton, new XYConstraints(875, 0, -1, -1));
        bottom_jpanel.setBackground(Color.white);

        // Pressing Enter in the frame triggers the search button.
        this.getRootPane().setDefaultButton(search_jbutton);

        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(top_jpanel, BorderLayout.NORTH);
        this.getContentPane().add(center_jpanel, BorderLayout.CENTER);
        this.getContentPane().add(bottom_jpanel, BorderLayout.SOUTH);
    }

    private void tableInit()
    {
        // The wait cursor covers the lookup and is reset at the end of the method.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (jScrollPane1 != null)
        {
            // The old table is removed so that only the newly built one sits in the viewport.
            jScrollPane1.getViewport().removeAll();
            // Ten captions give the model exactly ten columns, which the width settings for
            // indexes 0 to 9 below depend on.
            Vector column_name_vector = new Vector();
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_0_caption"));
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_1_caption"));
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_2_caption"));
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_3_caption"));
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_4_caption"));
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_5_caption"));
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_6_caption"));
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_7_caption"));
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_8_caption"));
            column_name_vector
                    .add(WorkingEnvironment
                            .getResouceString("FStaffMasterList_company_table_column_9_caption"));
            Vector data_row_vector = null;

            // get the selected company id
            String selected_company_id = ((JCombobox_Item) company_jcombobox
                    .getSelectedItem()).get_value();

            // The search type is the value of the chosen item; the blank item gives an empty
            // string and falls to the last branch.
            String search_type = ((JCombobox_Item) search_jcombobox
                    .getSelectedItem()).get_value();
            // The search text is wrapped in % on both sides, so typing chan passes %chan% and an
            // empty field passes %%. The blank search item ignores the text and loads all rows for
            // the company.
            if (search_type.equals("STAFF_NAME"))
                data_row_vector = logic
                        .get_staff_data_row_vector_by_staff_name(
                                selected_company_id, "%"
                                        + search_jtextfield.getText() + "%");
            else if (search_type.equals("STAFF_ID"))
                data_row_vector = logic
                        .get_staff_data_row_vector_by_staff_id(
                                selected_company_id, "%"
                                        + search_jtextfield.getText() + "%");
            else if (search_type.equals("STAFF_HKID"))
                data_row_vector = logic
                        .get_staff_data_row_vector_by_staff_hkid(
                                selected_company_id, "%"
                                        + search_jtextfield.getText() + "%");
            else
                data_row_vector = logic.get_staff_data_row_vector(selected_company_id);

            // Staff_Table_Model keeps the cells read-only.
            Staff_Table_Model staff_table_model = new Staff_Table_Model(
                    data_row_vector, column_name_vector);
            // The field now points at the new table, and cmdView and cmdModify read the selection
            // from it.
            staff_table = new JTable(staff_table_model);
            // Header height is fixed at 30 pixels; the width comes from the scroll pane's current
            // width.
            staff_table.getTableHeader().setPreferredSize(
                    new Dimension(jScrollPane1.getWidth(), 30));

            // The preferred widths total 630 pixels against a 980-pixel scroll pane. Under
            // JTable's default auto-resize mode, they act as relative shares of the available
            // width.
            staff_table.getColumnModel().getColumn(0).setPreferredWidth(90);
            staff_table.getColumnModel().getColumn(1).setPreferredWidth(100);
            staff_table.getColumnModel().getColumn(2).setPreferredWidth(70);
            staff_table.getColumnModel().getColumn(3).setPreferredWidth(90);
            staff_table.getColumnModel().getColumn(4).setPreferredWidth(90);
            staff_table.getColumnModel().getColumn(5).setPreferredWidth(30);
            staff_table.getColumnModel().getColumn(6).setPreferredWidth(40);
            staff_table.getColumnModel().getColumn(7).setPreferredWidth(90);
            staff_table.getColumnModel().getColumn(8).setPreferredWidth(15);
            staff_table.getColumnModel().getColumn(9).setPreferredWidth(15);

            staff_table.setBackground(Color.white);
            staff_table.setFont(new java.awt.Font("Dialog", 1, 12));
            staff_table.setRowHeight(20);

            // Add table event
            staff_table
                    .addMouseListener(new FStaffMasterList_company_table_mouseAdapter(
                            this));

            jScrollPane1.getViewport().add(staff_table, null);

        }

        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Reloads the table from the data source; called when the window is brought to the front and
     * by the staff window, not on Swing's own repaints.
     */
    public void refresh()
    {
        // repaint only queues a repaint; the data reload is done by tableInit.
        super.repaint();
        tableInit();
    }

    /**
     * Search needs no logic of its own, because tableInit reads the search combo box and the text
     * field itself.
     */
    void cmdSearch_actionPerformed(ActionEvent e)
    {
        tableInit();
    }

    void cmdView_actionPerformed(ActionEvent e)
    {
        // getSelectedRow returns a view index, and it is used directly as a model row below. That
        // holds only while this table has no sorter or filter.
        int staff_table_selected_row_index = staff_table.getSelectedRow();
        if (staff_table_selected_row_index < 0)
        {
            // The warning is shown with a null parent, and nothing is opened.
            JAslMessagePane
                    .showMessageDialog(
                            null,
                            WorkingEnvironment
                                    .getResouceString("FStaffMasterList_no_staff_selected_warning"));
            return;
        }

        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // get the window caption
        String strWindowCaption = WorkingEnvironment
                .getResouceString("FStaffInfo_Window_Caption");

        // Called with 0 and empty strings; the company and staff to show are passed afterwards
        // through flip_to_staff.
        FStaffInfo internalFrame = FStaffInfo.getInstance(Frame, DesktopPane,
                0, "", "", false);

        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // get selected company id
        String selected_company_id = ((JCombobox_Item) company_jcombobox
                .getSelectedItem()).get_value();

        // get selected staff hkid
        String selected_staff_hkid = (String) ((Staff_Table_Model) staff_table
                .getModel()).getValueAt(staff_table_selected_row_index, 3);

        // show the selected staff
        internalFrame.flip_to_staff(selected_company_id, selected_staff_hkid);

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(860, 700);
        internalFrame.setVisible(true);
        try
        {
            // A vetoed selection only prints a message, and the frame stays open.
            internalFrame.setSelected(true);
        }
        catch (PropertyVetoException ex)
        {
            System.out.println("Exception while selecting");
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens FStaffInfo for the current company and starts a new record; no table selection is
     * needed.
     */
    void cmdAdd_actionPerformed(ActionEvent e)
    {
        // get the window caption
        String strWindowCaption = WorkingEnvironment
                .getResouceString("FStaffInfo_Window_Caption");

        // get selected company ID
        String selected_company_id = ((JCombobox_Item) company_jcombobox
                .getSelectedItem()).get_value();

        FStaffInfo internalFrame = null;
        // A blank company maps to 0. Otherwise the ID is parsed, so "12" gives 12, and a
        // non-numeric ID throws NumberFormatException.
        if (selected_company_id.equals(""))
        {
            internalFrame = FStaffInfo.getInstance(Frame, DesktopPane, 0, "",
                    "", true);
        }
        else
        {
            internalFrame = FStaffInfo.getInstance(Frame, DesktopPane, Integer
                    .parseInt(selected_company_id), "", "", true);
        }

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(860, 700);
        internalFrame.setVisible(true);
        try
        {
            internalFrame.setSelected(true);
        }
        catch (PropertyVetoException ex)
        {
            System.out.println("Exception while selecting");
        }

        // Called only after the frame is shown and selected.
        internalFrame.cmdNew_actionPerformed(null);
    }

    void cmdModify_actionPerformed(ActionEvent e)
    {
        // Uses the same selection check and key column as cmdView.
        int staff_table_selected_row_index = staff_table.getSelectedRow();
        if (staff_table_selected_row_index < 0)
        {
            JAslMessagePane
                    .showMessageDialog(
                            null,
                            WorkingEnvironment
                                    .getResouceString("FStaffMasterList_no_staff_selected_warning"));
            return;
        }

        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // get the window caption
        String strWindowCaption = WorkingEnvironment
                .getResouceString("FStaffInfo_Window_Caption");

        FStaffInfo internalFrame = FStaffInfo.getInstance(Frame, DesktopPane,
                0, "", "", true);

        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // get selected company id
        String selected_company_id = ((JCombobox_Item) company_jcombobox
                .getSelectedItem()).get_value();

        // get selected staff hkid
        String selected_staff_hkid = (String) ((Staff_Table_Model) staff_table
                .getModel()).getValueAt(staff_table_selected_row_index, 3);

        internalFrame.flip_to_staff(selected_company_id, selected_staff_hkid);

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(860, 700);
        internalFrame.setVisible(true);
        try
        {
            internalFrame.setSelected(true);
        }
        catch (PropertyVetoException ex)
        {
            System.out.println("Exception while selecting");
        }

        // Runs after flip_to_staff, so the frame already holds the selected company and staff key
        // when it switches to modify.
        internalFrame.cmdModify_actionPerformed(null);

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Every company change reloads the table and keeps the current search type and text.
     */
    void handle_cmdSelectCompany_actionPerformed(ActionEvent e)
    {
        tableInit();
    }

    /**
     * Reuses the view path, including its warning when no row is selected.
     */
    void handle_company_table_mouse_double_click(MouseEvent e)
    {
        cmdView_actionPerformed(null);
    }

    /**
     * Opens an export for the current company and search filter; a blank company returns without
     * any message.
     */
    void handle_cmdExportStaffRecord_actionPerformed(ActionEvent e)
    {
        String strCompanyID = ((JCombobox_Item) company_jcombobox
                .getSelectedItem()).get_value();
        if (strCompanyID.equals(""))
            return;
        int intCompanyID = Integer.parseInt(strCompanyID);

        String search_type = ((JCombobox_Item) search_jcombobox
                .getSelectedItem()).get_value();
        String staff_name = "";
        String staff_id = "";
        String staff_hkid = "";

        // Indexes 1 to 3 match the name, ID and HKID items in the order jbInit adds them. Index 0,
        // the blank item, leaves all three fields empty.
        if (search_jcombobox.getSelectedIndex() == 1)
        {
            staff_name = search_jtextfield.getText();
        }
        else if (search_jcombobox.getSelectedIndex() == 2)
        {
            staff_id = search_jtextfield.getText();
        }
        else if (search_jcombobox.getSelectedIndex() == 3)
        {
            staff_hkid = search_jtextfield.getText();
        }

        // Checks the value of the same selected item and sets the same field to the same text.
        // Unlike tableInit, the raw text is passed without % around it.
        if (search_type.equals("STAFF_NAME"))
            staff_name = search_jtextfield.getText();
        else if (search_type.equals("STAFF_ID"))
            staff_id = search_jtextfield.getText();
        else if (search_type.equals("STAFF_HKID"))
            staff_hkid = search_jtextfield.getText();

        // The export frame receives the company as an int and at most one non-empty filter.
        FExportStaffDetail internalFrame = FExportStaffDetail.getInstance(
                intCompanyID, staff_name, staff_id, staff_hkid);

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(450, 250);
        internalFrame.setVisible(true);

        try
        {
            internalFrame.setSelected(true);
        }
        catch (PropertyVetoException ex)
        {
            System.out.println("Exception while selecting");
        }

    }

    void handle_cmdImportStaffRecord_actionPerformed(ActionEvent e)
    {
        String strCompanyID = ((JCombobox_Item) company_jcombobox
                .getSelectedItem()).get_value();
        // Import needs a real company; with the blank item selected it returns silently.
        if (strCompanyID.equals(""))
            return;
        String strCompanyName = "";

        // Reads a fresh company list and matches column 0 against the ID. Any company type matches
        // here, not only PAYROLL, and the name stays empty if no row matches.
        Vector company_data_row_vector = company_info_logic
                .get_company_data_row_vector();
        Iterator company_data_row_vector_iterator = company_data_row_vector
                .iterator();
        while (company_data_row_vector_iterator.hasNext())
        {
            Vector company_data_row = (Vector) company_data_row_vector_iterator
                    .next();
            if (company_data_row.get(0).equals(strCompanyID))
            {
                strCompanyName = (String) company_data_row.get(1);
                break;
            }
        }
        int intCompanyID = Integer.parseInt(strCompanyID);

        // Passes the ID both as an int and as its string form, together with the name found above.
        FImportStaffDetail internalFrame = FImportStaffDetail.getInstance(
                intCompanyID, strCompanyID, strCompanyName);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
                .getScreenSize();
        java.awt.Dimension frameSize = getSize();
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }

        internalFrame.setLocation(0, 0);
        internalFrame.setSize(760, 650);
        internalFrame.setVisible(true);

        try
        {
            internalFrame.setSelected(true);
        }
        catch (Exception ex)
        {
            // Any exception from selecting is printed, and the frame stays open.
            ex.printStackTrace();
        }
    }

    /**
     * Keeps every cell read-only, so a double click on a row does not start a cell editor.
     */
    private class Staff_Table_Model extends DefaultTableModel
    {
        public Staff_Table_Model(Vector data, Vector columnNames)
        {
            super(data, columnNames);
        }

        public boolean isCellEditable(int row, int col)
        {
            return false;
        }
    }

    /**
     * Pairs a shown caption with a hidden value. JComboBox shows the item through toString, so
     * only the caption appears.
     */
    private class JCombobox_Item
    {
        private String caption;

        private String value;

        public JCombobox_Item(String caption, String value)
        {
            this.caption = caption;
            this.value = value;
        }

        /**
         * The value read by tableInit and the button handlers, such as a company ID or STAFF_NAME.
         */
        public String get_value()
        {
            return value;
        }

        public String toString()
        {
            return caption;
        }
    }
}
