package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * This dialog is used to show the error message while checking.
 */
public class FTransactionCheckingErrorContainer extends JDialog {
	/** Root panel of this dialog. */
	JPanel rootPanel = new JPanel();

	Border border1;

	private Vector errorMessage;
	/**
	 * One-letter codes passed as callForm; each selects the heading text shown above the messages.
	 */
	private static final String CALL_FROM_ASSUMPTION = "A";
	private static final String CALL_FROM_IR56B = "I";
	private static final String CALL_FROM_IR56B_FILL_SUPPLY = "B";
	private static final String CALL_FROM_IMPORT_TRAN_FILE = "F";
	private static final String CALL_FROM_XML_VALIDATION = "X";
	WorkingEnvironment environment;
	XYLayout xYLayout1 = new XYLayout();
	JTextArea errorMessageTextArea = new JTextArea();
	/**
	 * Read by jbInit, so it must be set before jbInit runs.
	 */
	private String callForm;
	Border border2;
	JButton cmdOk = new JButton();
	JScrollPane jScrollPane = new JScrollPane();
	JLabel errorLabel = new JLabel();
	JButton cmdPrint = new JButton();

	/**
	 * Constructor: Create the dialog with the given window frame, dialog
	 * title,the window is a modal dialog, error message to display in the
	 * dialog and which window calls the dialog.
	 * 
	 * @param frame
	 *            The window defines the location that the dialog is to be
	 *            displayed.
	 * @param title
	 *            The title of dialog.
	 * @param modal
	 *            The dialog should be modal.(<p>The window cannot be used until
	 *            dialog is closed.</p>)
	 * @param errorMessage
	 *            The error message to display.
	 * @param callForm
	 *            Which form is to call the dialog.
	 */
	public FTransactionCheckingErrorContainer(Frame frame, String title,
			boolean modal, Vector errorMessage, String callForm) {
		super(frame, title, modal);
		try {
			/**
			 * ************* Initialize all the objects in this dialog
			 * *************
			 */
			this.errorMessage = errorMessage;
			// Both fields are assigned before jbInit because jbInit reads callForm to choose the
			// label and buttons.
			this.callForm = callForm;
			environment = new WorkingEnvironment();
			jbInit();

			// pack must come first, since getWidth and getHeight are zero until the dialog is
			// sized.
			pack();
			// Position the window centered.
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centres the dialog, e.g. an 800x350 dialog on a 1280x1024 screen goes to (240, 337).
			setLocation((screenSize.width - getWidth()) / 2,
					(screenSize.height - getHeight()) / 2);
		}
		catch (Exception ex) {
			// Any failure, including a null callForm, is only printed; the dialog is still
			// created, possibly half built.
			ex.printStackTrace();
		}
	}

	/**
	 * Load error message to componnet, this component will show the message in
	 * the dialog. - message will be format to single line with label
	 * 
	 * @param message
	 *            - The message that to be set to the component
	 */
	public void loadErrorMessage(Vector message) {
		// Appends without clearing, so a second call repeats the lines; each element is shown by
		// its toString.
		for (int i = 0; i < message.size(); i++) {
			errorMessageTextArea.append(message.elementAt(i).toString() + "\n");
		}
		// Moves the caret back to the start so the view shows the first message after appending.
		errorMessageTextArea.setCaretPosition(0);
	}

	/**
	 * Initialize the GUI components in this dialog. - size , position ,
	 * language , actionListener
	 * 
	 * @exception Exception
	 * 
	 */
	private void jbInit() throws Exception {
		border1 = BorderFactory.createLineBorder(Color.black, 1);
		border2 = BorderFactory.createLineBorder(Color.black, 1);
		// set default local to US , for show sign
		errorMessageTextArea.setDefaultLocale(new Locale("en", "US"));
		errorMessageTextArea.setFont(new java.awt.Font("\ufffd\u04e9\ufffd\ufffd\ufffd", 0, 12));
		errorMessageTextArea.setEditable(false);

		// starting adding all the objects to window
		rootPanel.setLayout(xYLayout1);
		rootPanel.setBackground(SystemColor.window);
		rootPanel.setMinimumSize(new Dimension(700, 350));
		rootPanel.setPreferredSize(new Dimension(800, 350));
		rootPanel.setRequestFocusEnabled(true);

		errorMessageTextArea.setBorder(border2);
		errorMessageTextArea.setEditable(false);
		errorMessageTextArea.setText("");
		errorMessageTextArea.setLineWrap(false);
		errorMessageTextArea.setWrapStyleWord(true);

		// put the error showing text area to scroll pane
		jScrollPane = new JScrollPane(errorMessageTextArea);
		// Codes are compared ignoring case; a code matching none of them leaves the label blank.
		if (callForm.equalsIgnoreCase(CALL_FROM_ASSUMPTION)) {
			errorLabel.setText(environment
					.getResouceString("MTransactionNegativeValidationCheckErrorMessage"));
		}
		if (callForm.equalsIgnoreCase(CALL_FROM_IR56B)) {
			errorLabel
					.setText(environment
							.getResouceString("MTransactionNegativeValidationCheckErrorMessageIR56B"));
		}
		if (callForm.equalsIgnoreCase(CALL_FROM_IR56B_FILL_SUPPLY)) {
			errorLabel
					.setText(environment
							.getResouceString("FGenIR56B_NotFillSupplyForm"));
		}

		if (callForm.equalsIgnoreCase(CALL_FROM_IMPORT_TRAN_FILE)) {
			errorLabel
					.setText(environment
							.getResouceString("FTransaction_Import_msg_DiffAccNum"));
		}

		if (callForm.equalsIgnoreCase(CALL_FROM_XML_VALIDATION)) {
			errorLabel
					.setText(environment
							.getResouceString("FGenIR56B_NotFillSupplyForm"));
		}
		cmdOk.setText(environment.getResouceString("FInputTransactionReferenceCmdCancel"));
		cmdPrint.setText(environment.getResouceString("FRpt_PrintStr"));
		cmdOk.addActionListener(new FTransactionCheckingErrorContainer_cmdOk_actionAdapter(
				this));
		jScrollPane
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		cmdPrint.addActionListener(new FTransactionCheckingErrorContainer_cmdPrint_actionAdapter(
				this));

		// XYLayout places each component at a fixed x, y, width and height in pixels.
		rootPanel.add(errorLabel, new XYConstraints(23, 12, 644, 48));
		jScrollPane.getViewport().add(errorMessageTextArea, null);
                // "X" is the XML validation code; that caller gets no Print button.
                if(!callForm.equalsIgnoreCase("X")){
                   rootPanel.add(cmdPrint, new XYConstraints(254, 291, 100, 32));
                   rootPanel.add(cmdOk, new XYConstraints(438, 291, 100, 32));
                } else {
                    // With Print hidden, OK moves to x 354, so it spans 354 to 454, near the
                    // middle of the 800-pixel panel.
                    rootPanel.add(cmdOk, new XYConstraints(354, 291, 100, 32));
                }
		getContentPane().add(rootPanel, BorderLayout.SOUTH);
		rootPanel.add(jScrollPane, new XYConstraints(9, 70, 780, 184));
	}

	/**
	 * Disposes the dialog and releases its window resources; the caller resumes once a modal
	 * dialog closes.
	 */
	void cmdOk_actionPerformed(ActionEvent e) {
		this.dispose();

	}

	void cmdPrint_actionPerformed(ActionEvent e) {
          // Report templates are looked up relative to the working directory the program was
          // started from.
          String currentDir = System.getProperty("user.dir");
          try {
              // The map stays empty, so the report gets no parameters from this dialog.
              Map parameter_map = new HashMap();
              String report_file_name = "";
              // >>-- net mpf report
              if (WorkingEnvironment.errorMessageReport == 1) {
                  report_file_name += "net_mpf";

              }
              // -- payroll report
              else if (WorkingEnvironment.errorMessageReport == 2) {
                  report_file_name += "net_payroll";
              }
              // -- ir56b supply form
              else if (WorkingEnvironment.errorMessageReport == 3) {
                  report_file_name += "net_ir56b";
              }
              // -- ir56b supply form
              else if (WorkingEnvironment.errorMessageReport == 4) {
                  report_file_name += "net_ir56b_all";
              }
              // -- tran details
              else if (WorkingEnvironment.errorMessageReport == 5) {
                  report_file_name += "net_tran_details";
              }
              // Builds a path such as <user.dir>/reports/jasper_report/net_mpf.jrxml for code 1.
              Jasper_Report_Generater.print_report(currentDir+"/reports/jasper_report/"+report_file_name+".jrxml", parameter_map);
          } catch (Exception ex) {
              // display error here
              String messageStr = environment.getResouceString("FRpt_Info_CannotGenErrStr");
              int messageLevel = JOptionPane.INFORMATION_MESSAGE;
               // Any failure while printing only shows this message; the dialog stays open.
               JAslMessagePane.showMessageDialog(this, messageStr);
              System.out.println(ex);
          }
	}

}
