/*
 * Dialog that collects a search column and search text for a non-staff record, then hands itself
 * to the owning FNonStaffInfo window, which reads the choice back through getSearchType and
 * getSearchContent. The constructor builds the layout, fills the combo box and its parallel
 * column-name array, then swaps the placeholder captions for resource strings. The Find button and
 * Enter in the text field both go through find, which rejects blank text before calling the owner;
 * Cancel disposes the dialog.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FNonStaffFind extends JDialog
{
    JPanel panel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JLabel lblSearchBy = new JLabel();
    JComboBox cboSearchBy = new JComboBox();
    JTextField txtContent = new JTextField();
    JLabel lblSearchContent = new JLabel();
    JAslButton cmdFind = new JAslButton();
    JAslButton cmdCancel = new JAslButton();
    XYLayout xYLayout2 = new XYLayout();
    /**
     * Holds the column names in the same order as the combo box items, so a combo index is also an
     * index into this array.
     */
    String[] strSearchType = new String[3];
    /**
     * Set to true by the first search that find accepts, and never set back to false.
     */
    boolean isSubmitToFind = false;
    WorkingEnvironment environment = new WorkingEnvironment();
    /**
     * Receives the searchRecord call from find, which uses it without a null check.
     */
    FNonStaffInfo father;

    public FNonStaffFind(Frame frame, String title, boolean modal,FNonStaffInfo father)
    {
        super(frame, title, modal);
        this.father=father;
        // If an init step throws, the later steps, including setSize, are skipped and the trace is
        // only printed, so the dialog is still constructed.
        try
        {
            jbInit();
            controllerInit();
            setControllerText();
            setSize(330, 210);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    public FNonStaffFind()
    {
        // Builds a modal dialog with no owner frame, an empty title and no FNonStaffInfo to report
        // to.
        this(null, "", true,null);
    }

    private void jbInit() throws Exception
    {
        panel1.setLayout(xYLayout1);
        // These English captions are placeholders: setControllerText overwrites all four with
        // resource strings, so it must run after jbInit.
        lblSearchBy.setText("Search By");
        lblSearchContent.setText("Search Content");
        cmdFind.setText("Find");
        cmdFind.addActionListener(new FNonStaffFind_cmdFind_actionAdapter(this));
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new FNonStaffFind_cmdCancel_actionAdapter(this));
        this.getContentPane().setBackground(Color.white);
        this.setResizable(false);
        this.getContentPane().setLayout(xYLayout2);
        xYLayout2.setWidth(327);
        xYLayout2.setHeight(189);
        cboSearchBy.setBackground(SystemColor.window);
        // Pressing Enter in the content field fires this listener and takes the same path as
        // clicking Find.
        txtContent.addActionListener(new FNonStaffFind_txtContent_actionAdapter(this));
        panel1.setBackground(Color.white);
        this.getContentPane().add(panel1, new XYConstraints(0, 0, -1, -1));
        panel1.add(lblSearchBy, new XYConstraints(20, 30, 100, 20));
        panel1.add(cboSearchBy, new XYConstraints(120, 25, 180, 28));
        panel1.add(txtContent, new XYConstraints(120, 70, 180, 28));
        panel1.add(lblSearchContent, new XYConstraints(20, 75, 100, 20));
        panel1.add(cmdCancel, new XYConstraints(180, 120, 120, 40));
        panel1.add(cmdFind, new XYConstraints(26, 118, 120, 40));
    }

    private void controllerInit()
    {
        strSearchType[0] = "DEST_BANK_AC_NAME";
        strSearchType[1] = "BUSINESS_NAME";
        strSearchType[2] = "NS_NAME";
        // Items are added in the same order as strSearchType, so indexes 0, 1 and 2 map to
        // DEST_BANK_AC_NAME, BUSINESS_NAME and NS_NAME. Reordering one list without the other
        // makes getSearchType return the wrong column.
        cboSearchBy.addItem(WorkingEnvironment.getResouceString(
            "FNonStaffFind_DEST_BANK_AC_NAME"));
        cboSearchBy.addItem(WorkingEnvironment.getResouceString(
            "FNonStaffFind_BUSINESS_NAME"));
        cboSearchBy.addItem(WorkingEnvironment.getResouceString(
            "FNonStaffFind_NS_NAME"));
        // Preselecting index 0 means getSearchType returns DEST_BANK_AC_NAME if the user never
        // touches the combo box.
        cboSearchBy.setSelectedIndex(0);
    }


    private void setControllerText()
    {
       CommonFunction.SetFrameFonts(panel1);
        lblSearchBy.setText(WorkingEnvironment.getResouceString(
            "FNonStaffFind_lblSearchBy"));
        lblSearchContent.setText(WorkingEnvironment.getResouceString(
            "FNonStaffFind_lblSearchContent"));
        cmdFind.setText(WorkingEnvironment.getResouceString(
            "FNonStaffFind_cmdFind"));
        cmdCancel.setText(WorkingEnvironment.getResouceString(
            "FNonStaffFind_cmdCancel"));
    }

    public String getSearchType()
    {
        // Example: choosing the third combo item gives index 2, which returns "NS_NAME".
        return strSearchType[this.cboSearchBy.getSelectedIndex()];
    }

    public boolean isSubmit()
    {
        return isSubmitToFind;
    }

    public String getSearchContent()
    {
        // The text is trimmed, so "  abc " comes back as "abc" and whitespace-only input reads as
        // empty.
        return this.txtContent.getText().trim();
    }

    public static void main(String[] args)
    {
        FNonStaffFind f = new FNonStaffFind();
        f.show();
    }

    private void find()
    {
        // Blank or whitespace-only content shows the resource message, then returns without
        // calling the owner or setting the submit flag.
        if (this.getSearchContent().equals(""))
        {
            JAslMessagePane.showMessageDialog(null,
                                              WorkingEnvironment.
                                              getResouceString(
                "FNonStaffFind_INFO_ContentLack"));
            return;
        }
        // The owner gets this dialog and reads the type and content from it. The flag is set only
        // after that call returns, so isSubmit() is still false during the first searchRecord
        // call. The dialog stays open either way.
        this.father.searchRecord(this);
        isSubmitToFind = true;
    }


    void cmdFind_actionPerformed(ActionEvent e)
    {
        find();
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
        // Closes without touching isSubmitToFind, so isSubmit() reports false unless an earlier
        // find succeeded.
        this.dispose();
    }

    void txtContent_actionPerformed(ActionEvent e)
    {
        find();
    }
}
