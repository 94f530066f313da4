/*
 * Modal dialog that shows a staff member's HKID and name read-only and lets the user pick a new
 * salary up-to date. The constructor stores the company, staff and date values, builds the layout,
 * fills the fields, applies localized captions and then blocks in show(). Save passes the company
 * ID, the stored HKID and the chosen date to MModifySalaryUpToDate.modifyLumpSum, reports success
 * or failure in a message box and closes; Cancel closes without saving.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.CalendarComboBox;
import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.MModifySalaryUpToDate;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class FModifySalaryUpToDate extends JDialog {
	JLabel lblStaffName = new JLabel();
	XYLayout xYLayout1 = new XYLayout();
	JAslButton cmdCancel = new JAslButton();
	JLabel lblStaffHKID = new JLabel();
	JTextField txtStaffHKID = new JTextField();
	JPanel panel1 = new JPanel();
	JAslButton cmdSave = new JAslButton();
	XYLayout xYLayout2 = new XYLayout();
	JTextField txtStaffName = new JTextField();
	WorkingEnvironment environment = new WorkingEnvironment();
	int companyID;
	String staffHKID;
	String staffName;
	Date upToDate;
	boolean isSubmit = false;
	JLabel lblSalaryDate = new JLabel();
	CalendarComboBox calendarUptoDate = new CalendarComboBox();
	
	/**
	 * Modal, so show() returns only once Save or Cancel disposes the dialog; setup exceptions are
	 * printed and the dialog may not be shown.
	 */
	public FModifySalaryUpToDate(Frame frame, int companyID,String staffHKID,String staffName,Date upToDate) {
		super(frame, "Modify Salary Up To Date", true);
		this.companyID = companyID;
		this.staffHKID=staffHKID;
		this.staffName=staffName;
		this.upToDate= upToDate;
		try {
			jbInit();
			controllerInit();
			setControllerText();
			setSize(340,230);
			this.setLocation(200,200);
			show();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public String getERLumpSum(){
		return null;
	}
	
	/**
	 * Save reads staffHKID from the field set in the constructor, not from this text box, so the
	 * box only displays it; the calendar is the only input whose value is sent back.
	 */
	private void controllerInit(){
		this.txtStaffHKID.setText(staffHKID);
		this.txtStaffName.setText(staffName);
		this.calendarUptoDate.setDate( upToDate);
	}
	/**
	 * Fixed XYLayout grid: labels at x 25 and inputs at x 160 on rows y 25 (HKID), y 60 (name) and
	 * y 95 (date), with both buttons at y 140.
	 */
	private void jbInit() throws Exception {
		lblStaffName.setText("Staff Name :");
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new FModifySalaryUpToDate_cmdCancel_actionAdapter(this));
		lblStaffHKID.setText("Staff HKID :");
		panel1.setLayout(xYLayout1);
		cmdSave.setText("Save");
		cmdSave.addActionListener(new FModifySalaryUpToDate_cmdSave_actionAdapter(this));
		getContentPane().setLayout(xYLayout2);
		xYLayout2.setWidth(340);
		xYLayout2.setHeight(191);
		panel1.setBackground(Color.white);
		panel1.setBorder(null);
		lblSalaryDate.setText("Salary Up To Date :");
		
		txtStaffHKID.setEditable(false);
		txtStaffHKID.setHorizontalAlignment(SwingConstants.LEFT);
		txtStaffName.setEditable(false);
		txtStaffName.setHorizontalAlignment(SwingConstants.LEFT);
		
		this.getContentPane().setBackground(Color.white);
		panel1.add(lblStaffHKID,   new XYConstraints(25, 25, 130, 20));
		panel1.add(lblStaffName,    new XYConstraints(25, 60, 130, 20));
		panel1.add(txtStaffHKID,  new XYConstraints(160, 25, 160, 24));
		panel1.add(cmdSave,       new XYConstraints(25, 140, 100, 34));
		panel1.add(cmdCancel,    new XYConstraints(200, 140, 100, 34));
		panel1.add(txtStaffName,        new XYConstraints(160, 60, 160, 24));
		panel1.add(lblSalaryDate, new XYConstraints(25, 95, 130, 20));
		this.getContentPane().add(panel1,  new XYConstraints(0, 0, 340, 192));
		panel1.add(calendarUptoDate, new XYConstraints(160, 95, 160, 24));
	}
	/**
	 * Runs after jbInit so resource strings replace its default captions, including the title
	 * passed to the superclass constructor.
	 */
	private void setControllerText(){
		CommonFunction.SetFrameFonts( this.panel1);
		this.setTitle( environment.getResouceString( "FTransaction_Maintenance_GenerateTransactionFile_salaryUpToDateTitle"));
		this.lblStaffHKID.setText( environment.getResouceString( "FModifySalaryUpToDate_lblStaffHKID"));
		this.lblStaffName.setText( environment.getResouceString( "FModifySalaryUpToDate_lblStaffName"));
		this.lblSalaryDate.setText( environment.getResouceString( "FModifySalaryUpToDate_lblSalaryDate"));
		this.cmdSave.setText( environment.getResouceString( "FModifySalaryUpToDate_cmdSave"));
		this.cmdCancel.setText( environment.getResouceString( "FModifySalaryUpToDate_cmdCancel"));
	}
	/**
	 * Opens the dialog standalone with no owner, company 1, sample staff values and the current
	 * date.
	 */
	public static void main(String[] args) {
		FModifySalaryUpToDate fmsu = new FModifySalaryUpToDate(null, 1, "a11","teststaff",new Date());
	}
	
	/**
	 * getSqlDate converts the calendar choice into the date sent to the update. A result of
	 * exactly 1 counts as success; any other value, such as 0, shows the failure message. The
	 * dialog closes in both cases, so a failed save cannot be retried without reopening it.
	 */
	void cmdSave_actionPerformed(ActionEvent e) {
		MModifySalaryUpToDate logic = new MModifySalaryUpToDate();
		int result = logic.modifyLumpSum( this.companyID, this.staffHKID ,this.calendarUptoDate.getSqlDate());
		if( result == 1)
			JAslMessagePane.showMessageDialog(null, environment.getResouceString( "DModifySalaryUpToDate_info_SaveSuccess"));
		else
			JAslMessagePane.showMessageDialog(null, environment.getResouceString( "DModifySalaryUpToDate_info_SaveFail"));
		dispose();
	}
	
	/**
	 * Closes without calling MModifySalaryUpToDate, so no update is attempted.
	 */
	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
	}
}
