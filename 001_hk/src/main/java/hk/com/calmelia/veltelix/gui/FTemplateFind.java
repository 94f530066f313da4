/*
 * Shows a dialog over the main window where the user picks a search field and types a value, then
 * asks the owning template maintenance form to move to a match. The constructor builds the layout
 * in jbInit, fills the field choices from resource strings, relabels the controls in Init and
 * packs the dialog last. On Find Next, cmdFindNext_actionPerformed rejects an empty value, asks
 * MTemplateMaintenance whether any record matches, and only then calls FindNext on the owning
 * form. Close disposes the dialog.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MTemplateMaintenance;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FTemplateFind extends JDialog {
	/**
	 * Owning form, held as a JInternalFrame and cast back to FTemplateMaintenance when searching;
	 * it stays null when the no-argument constructor is used.
	 */
	JInternalFrame fTemplateMaintenance = null;
    WorkingEnvironment env = new WorkingEnvironment();
    int companyID;

    JPanel panel1 = new JPanel();
    JLabel lblSearchValue = new JLabel();
    XYLayout xYLayout1 = new XYLayout();

    JTextField txtSearchValue = new JTextField();
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout2 = new XYLayout();
    JLabel lblSearchName = new JLabel();
    JComboBox cboSearchName = new JComboBox();
    JAslButton cmdFindNext = new JAslButton();
    JAslButton cmdClose = new JAslButton();

    public FTemplateFind(FTemplateMaintenance f, String title, boolean modal) {
        super(WorkingEnvironment.fMain, title, modal);
        fTemplateMaintenance = f;
        // Any exception thrown while building the dialog is printed here and not rethrown to the
        // caller.
        try {
            jbInit();
            CommonFunction.SetFrameFonts(jPanel1);
            // Item order matters: index 0 and index 1 are mapped to "Template ID" and "Template
            // Name" in cmdFindNext_actionPerformed.
            cboSearchName.addItem(WorkingEnvironment.
                                  getResouceString(
                                          "FTemplateMaintenance_dialog_Temp_id"));
            cboSearchName.addItem(WorkingEnvironment.
                                  getResouceString(
                                          "FTemplateMaintenance_dialog_Temp_name"));
            cboSearchName.setSelectedIndex(0);
            cboSearchName.setBackground(Color.white);
            Init();
            // Packed last, so the dialog is sized after every control and text is in place.
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public FTemplateFind() {}

    private void jbInit() throws Exception {
        panel1.setLayout(xYLayout1);

        // Placeholder text; Init replaces it, and the button texts, with resource strings.
        lblSearchValue.setText("Search Value");
        txtSearchValue.setSelectedTextColor(Color.white);
        txtSearchValue.setText("");
        jPanel1.setLayout(xYLayout2);
        getContentPane().setBackground(Color.white);
        panel1.setBackground(Color.white);
        jPanel1.setBackground(Color.white);
        lblSearchName.setText(WorkingEnvironment.
                              getResouceString(
                                      "FTemplateMaintenance_dialog_lbl_search_name"));
        cmdFindNext.setText("jButton1");
        cmdFindNext.addActionListener(new
                                      FTemplateFind_cmdFindNext_actionAdapter(this));
        cmdClose.setText("jButton2");
        cmdClose.addActionListener(new
                                   FTemplateFind_cmdClose_actionAdapter(this));
        cmdClose.addActionListener(new
                                   FTemplateFind_cmdClose_actionAdapter(this));
        getContentPane().add(panel1);
        // XYConstraints place each component at absolute x, y, width and height inside its panel.
        panel1.add(jPanel1, new XYConstraints(9, 8, 380, 155));
        jPanel1.add(txtSearchValue, new XYConstraints(142, 71, 194, 25));
        jPanel1.add(lblSearchValue, new XYConstraints(46, 73, -1, -1));
        jPanel1.add(lblSearchName, new XYConstraints(44, 22, 90, 21));
        jPanel1.add(cboSearchName, new XYConstraints(141, 18, 195, -1));
        jPanel1.add(cmdFindNext, new XYConstraints(97, 123, 107, 27));
        jPanel1.add(cmdClose, new XYConstraints(234, 124, 98, 26));
    }

    /**
     * The keys read here belong to the staff info find dialog, but they label this dialog's
     * controls.
     */
    void Init() {
        lblSearchValue.setText(env.getResouceString("FStaffInfoFind_lblStaffName"));
        cmdFindNext.setText(env.getResouceString("FStaffInfoFind_cmdFindNext"));
        cmdClose.setText(env.getResouceString("FStaffInfoFind_cmdClose"));
    }

    /**
     * Builds the search pair from the selected field: an ID search uses the trimmed text as it is,
     * while a name search appends "*", so "ABC" becomes "ABC*". FindNext receives that value and
     * the combo box's display label, not the internal field name.
     */
    void cmdFindNext_actionPerformed(ActionEvent e) {

        FTemplateMaintenance f = (FTemplateMaintenance) fTemplateMaintenance;

        MTemplateMaintenance logic = new MTemplateMaintenance();

        String fieldname = ""; // field to search by
        String strValue = ""; // value

        if (cboSearchName.getSelectedIndex() == 0) {
            fieldname = "Template ID";
            strValue = txtSearchValue.getText().trim();
        } else if (cboSearchName.getSelectedIndex() == 1) {
            fieldname = "Template Name";
            strValue = txtSearchValue.getText().trim() + "*";
        }

        // Checked after the branches, so an empty box stops here even though a name search would
        // already hold "*" in strValue.
        if (txtSearchValue.getText().trim().equals("")) {
            JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FTmp_find_err"));
            return;
        }
        // When Find reports no record, nothing is shown and the dialog stays open.
        if (logic.Find(strValue, fieldname) == true) //Check it have record or not
            f.FindNext(strValue, (String)cboSearchName.getSelectedItem());

    }

    /**
     * Disposes only this dialog; the owning form is left untouched.
     */
    void cmdClose_actionPerformed(ActionEvent e) {
        dispose();
    }
}
