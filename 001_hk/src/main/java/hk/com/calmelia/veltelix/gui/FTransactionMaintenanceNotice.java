/*
 * Shows a dialog that lists error messages as HTML in a read-only text pane, with a heading chosen
 * by a caller code, and offers Print, Cancel and, when a method is supplied, OK. The constructor
 * stores its arguments before jbInit builds the layout, because jbInit reads the caller code and
 * the method. OK runs the supplied method on the FTransactionDetail_ImportData instance. Print
 * sends a JasperReports template, picked by WorkingEnvironment.errorMessageReport, to
 * Jasper_Report_Generater.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.Border;

public class FTransactionMaintenanceNotice extends JDialog {

// variable declaration
    JPanel rootPanel = new JPanel();
    Border border1;
    private Vector errorMessage;
    /**
     * These four codes are compared case-insensitively with callForm in jbInit to pick the heading
     * text.
     */
    private static final String CALL_FROM_ASSUMPTION = "A";
    private static final String CALL_FROM_IR56B = "I";
    private static final String CALL_FROM_IR56B_FILL_SUPPLY = "B";
    private static final String CALL_FROM_IMPORT_TRAN_FILE = "F";
    WorkingEnvironment environment;
    XYLayout xYLayout1 = new XYLayout();
    JTextPane errorMessageTextPane = new JTextPane();
    /**
     * Must not be null: jbInit calls equalsIgnoreCase on it, and the resulting
     * NullPointerException is caught and printed by the constructor, leaving the dialog only
     * partly built.
     */
    private String callForm;
    Border border2;
    JButton cmdOk = new JButton();
    JButton cmdCancel = new JButton();
    JScrollPane jScrollPane = new JScrollPane();
    JLabel errorLabel = new JLabel();
    JButton cmdPrint = new JButton();
    /**
     * May be null, in which case the OK button is hidden and cmdOk_actionPerformed cannot be
     * reached.
     */
    Method invoked_method;

    public FTransactionMaintenanceNotice(Frame frame, String title, boolean modal, Vector errorMessage, String callForm, Method invoked_method) {
        super(frame, title, modal);
        try {
            this.errorMessage = errorMessage;
            this.callForm = callForm;
            this.invoked_method = invoked_method;
            environment = new WorkingEnvironment();
            // pack runs after jbInit so that getWidth and getHeight hold the laid-out size used
            // for centring; for example, an 800x350 dialog on a 1920x1080 screen is placed at
            // (560, 365).
            jbInit();
            pack();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the pane text by concatenating each element's toString verbatim between table tags,
     * so the elements are parsed as HTML. An empty vector yields an empty table, and a null
     * element throws NullPointerException.
     */
    public void loadErrorMessage(Vector message) {

        String error_message = "<html>" + "<table>";
        for (int i = 0; i < message.size(); i++) {
            error_message = error_message + message.elementAt(i).toString();
        }
        error_message = error_message + "</table>" + "</html>";
        errorMessageTextPane.setText(error_message);
    }

    private void jbInit() throws Exception {
        errorMessageTextPane.setContentType("text/html");
        border1 = BorderFactory.createLineBorder(Color.black, 1);
        border2 = BorderFactory.createLineBorder(Color.black, 1);

        errorMessageTextPane.setDefaultLocale(new Locale("en", "US"));
        errorMessageTextPane.setFont(new Font("\ufffd\u04e9\ufffd\ufffd\ufffd", 0, 12));
        errorMessageTextPane.setEditable(false);
        rootPanel.setLayout(xYLayout1);
        rootPanel.setBackground(SystemColor.window);
        rootPanel.setMinimumSize(new Dimension(700, 350));
        rootPanel.setPreferredSize(new Dimension(800, 350));

        rootPanel.setRequestFocusEnabled(true);

        errorMessageTextPane.setBorder(border2);
        errorMessageTextPane.setEditable(false);
        errorMessageTextPane.setText("");

        // Replaces the scroll pane created at field initialisation with one that wraps the text
        // pane.
        jScrollPane = new JScrollPane(errorMessageTextPane);

        cmdOk.setText(WorkingEnvironment.getResouceString("FInputTransactionReferenceCmdOK"));
        cmdOk.addActionListener(new FTransactionMaintenanceNotice_cmdOk_actionAdapter(this));
        // OK is only offered when there is a method to invoke
        cmdOk.setVisible(invoked_method != null);
        
        cmdCancel.setText(WorkingEnvironment.getResouceString("FInputTransactionReferenceCmdCancel"));
        cmdCancel.addActionListener(new FTransactionMaintenanceNotice_cmdCancel_actionAdapter(this));
        // Each code is tested separately; an unrecognised code leaves the heading label empty.
        if (callForm.equalsIgnoreCase(CALL_FROM_ASSUMPTION)) {
            errorLabel.setText(WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckErrorMessage"));
        }

        if (callForm.equalsIgnoreCase(CALL_FROM_IR56B)) {
            errorLabel.setText(WorkingEnvironment.getResouceString("MTransactionNegativeValidationCheckErrorMessageIR56B"));
            // With the "I" code, Cancel is relabelled with the OK text, so it serves as the button
            // that closes the dialog.
            cmdCancel.setText(WorkingEnvironment.getResouceString("FInputTransactionReferenceCmdOK"));

        }
        if (callForm.equalsIgnoreCase(CALL_FROM_IR56B_FILL_SUPPLY)) {
            errorLabel.setText(WorkingEnvironment.getResouceString("FGenIR56B_NotFillSupplyForm"));

        }

        if (callForm.equalsIgnoreCase(CALL_FROM_IMPORT_TRAN_FILE)) {
            errorLabel.setText(WorkingEnvironment.getResouceString("FTransaction_Import_msg_DiffAccNum"));
        }
        // Long lines wrap instead of scrolling sideways, and the vertical bar is shown even when
        // the text fits.
        jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);




        cmdPrint.setText(WorkingEnvironment.getResouceString("FRpt_PrintStr"));
        cmdPrint.addActionListener(new FTransactionMaintenanceNotice_cmdPrint_actionAdapter(this));

        // XYLayout uses absolute positions: the heading sits at the top, the message area at y 70,
        // and the three buttons share row y 291, 100 pixels wide, at x 254, 454 and 654.
        rootPanel.add(errorLabel, new XYConstraints(23, 12, 644, 48));
        jScrollPane.getViewport().add(errorMessageTextPane, null);
        rootPanel.add(cmdCancel, new XYConstraints(654, 291, 100, 32));
        rootPanel.add(cmdOk, new XYConstraints(454, 291, 100, 32));
        rootPanel.add(cmdPrint, new XYConstraints(254, 291, 100, 32));
        getContentPane().add(rootPanel, java.awt.BorderLayout.SOUTH);
        rootPanel.add(jScrollPane, new XYConstraints(9, 70, 780, 184));
    }

    void cmdOk_actionPerformed(ActionEvent e) {
        
            // Invoking with null arguments calls a no-argument method on the instance from
            // getInstance. An exception from the call is printed and shown, and the dialog stays
            // open; otherwise it closes.
            FTransactionDetail_ImportData f_transaction_detail_import_data =  FTransactionDetail_ImportData.getInstance(null, null, 0, 0,false, null);
            try {
            invoked_method.invoke(f_transaction_detail_import_data, null);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // Reflection wraps an exception thrown by the invoked method in
                // InvocationTargetException, so its cause is shown when present.
                Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                JAslMessagePane.showMessageDialog(this, String.valueOf(cause));
                return;
            }
            this.dispose();
    }

    void cmdCancel_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    /**
     * Chooses a report name from errorMessageReport values 1 to 5 and prints it with an empty
     * parameter map. For example, value 3 gives currentDir +
     * "/reports/jasper_report/net_ir56b.jrxml". Any other value leaves the name empty, so the path
     * ends in "/.jrxml".
     */
    void cmdPrint_actionPerformed(ActionEvent e) {

        String currentDir;
        currentDir = System.getProperty("user.dir");
        try {
            Map parameter_map = new HashMap();

            String report_file_name = "";
            if (WorkingEnvironment.errorMessageReport == 1) {
                report_file_name = report_file_name + "net_mpf";
            } else if (WorkingEnvironment.errorMessageReport == 2) {
                report_file_name = report_file_name + "net_payroll";
            } else if (WorkingEnvironment.errorMessageReport == 3) {
                report_file_name = report_file_name + "net_ir56b";
            } else if (WorkingEnvironment.errorMessageReport == 4) {
                report_file_name = report_file_name + "net_ir56b_all";
            } else if (WorkingEnvironment.errorMessageReport == 5) {
                report_file_name = report_file_name + "net_tran_details";
            }

            Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);
            
        } catch (Exception exception) {
            String message = WorkingEnvironment.getResouceString("FRpt_Info_CannotGenErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);
            System.out.println(exception);
        }


    }


}
