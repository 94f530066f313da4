/*
 * Modal dialog for editing employer and employee lump-sum values as text. The constructor builds
 * the layout, loads the passed values into two fields, applies localized captions and then blocks
 * in show() until Save or Cancel disposes it. Save copies the field text back into erLumpSum and
 * eeLumpSum and sets isSubmit; Cancel leaves them as passed in, so a caller reads the getters once
 * the constructor returns.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JLimitedLengthDoucument;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class FModifyLumpSum extends JDialog {
  JLabel lbEmployer = new JLabel();
  XYLayout xYLayout1 = new XYLayout();
  JAslButton cmdCancel = new JAslButton();
  JLabel lblEmployee = new JLabel();
  /**
   * Pattern "0" formats numbers with no grouping separators or fraction digits, so 1234.6 would
   * display as "1235".
   */
  DecimalFormat df = new DecimalFormat("0");
  JTextField txtEELumpSum = new JFormattedTextField(df);
  JPanel panel1 = new JPanel();
  JAslButton cmdSave = new JAslButton();
  XYLayout xYLayout2 = new XYLayout();
  JTextField txtERLumpSum = new JFormattedTextField(df);
  WorkingEnvironment environment = new WorkingEnvironment();
  String erLumpSum;
  String eeLumpSum;
  /**
   * Becomes true only when Save is pressed; Cancel or closing the window leaves it false.
   */
  boolean isSubmit = false;

  /**
   * Because the dialog is modal, show() returns only after it is disposed or hidden, so the
   * getters then hold the final values; any setup exception is printed and the dialog may never
   * appear.
   */
  public FModifyLumpSum( Frame frame, String erLumpSum, String eeLumpSum) {
    super(frame, "Modify Lump Sum", true);
    this.erLumpSum = erLumpSum;
    this.eeLumpSum = eeLumpSum;
    try {
      jbInit();
      controllerInit();
      setControllerText();
      setSize(340,190);
      this.setLocation(200,200);
      show();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  public String getERLumpSum(){
    return this.erLumpSum;
  }
  public String getEELumpSum(){
    return this.eeLumpSum;
  }
  /**
   * The documents are swapped before setText so the initial values land in the new
   * JLimitedLengthDoucument instances; text set first would be discarded with the old document.
   */
  private void controllerInit(){
    this.txtEELumpSum.setDocument(new JLimitedLengthDoucument(15));
    this.txtERLumpSum.setDocument(new JLimitedLengthDoucument(15));
    this.txtEELumpSum.setText(eeLumpSum);
    this.txtERLumpSum.setText(erLumpSum);
  }
  /**
   * Places components at fixed XYLayout coordinates: labels at x 25 and fields at x 160 on rows y
   * 25 (employee) and y 60 (employer), buttons on row y 105.
   */
  private void jbInit() throws Exception {
    lbEmployer.setText("Employer Lump Sum:");
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new FModifyLumpSum_cmdCancel_actionAdapter(this));
    lblEmployee.setText("Employee Lump Sum:");
    panel1.setLayout(xYLayout1);
    cmdSave.setText("Save");
    cmdSave.addActionListener(new FModifyLumpSum_cmdSave_actionAdapter(this));
    getContentPane().setLayout(xYLayout2);
    xYLayout2.setWidth(340);
    xYLayout2.setHeight(161);
    panel1.setBackground(Color.white);
    panel1.setBorder(null);
    this.getContentPane().setBackground(Color.white);
    txtEELumpSum.setHorizontalAlignment(SwingConstants.LEFT);
    txtERLumpSum.setHorizontalAlignment(SwingConstants.LEFT);
    panel1.add(lblEmployee,   new XYConstraints(25, 25, 135, 20));
    panel1.add(lbEmployer,    new XYConstraints(25, 60, 135, 20));
    panel1.add(txtEELumpSum,  new XYConstraints(160, 25, 160, 24));
    panel1.add(cmdSave,       new XYConstraints(25, 105, 100, 34));
    panel1.add(cmdCancel,    new XYConstraints(195, 105, 100, 34));
    panel1.add(txtERLumpSum,        new XYConstraints(160, 60, 160, 24));
    this.getContentPane().add(panel1,  new XYConstraints(0, 0, 340, 160));
  }
  /**
   * Must run after jbInit so these resource strings overwrite its default English captions.
   */
  private void setControllerText(){
    CommonFunction.SetFrameFonts( this.panel1);
    this.lbEmployer.setText( environment.getResouceString( "FModifyLumpSum_lbEmployer"));
    this.lblEmployee.setText( environment.getResouceString( "FModifyLumpSum_lbEmployee"));
    this.cmdSave.setText( environment.getResouceString( "FModifyLumpSum_cmdSave"));
    this.cmdCancel.setText( environment.getResouceString( "FModifyLumpSum_cmdCancel"));
  }
  /**
   * Opens the dialog standalone with no owner frame and sample values "123" and "456".
   */
  public static void main(String[] args) {
    FModifyLumpSum FModifyLumpSum1 = new FModifyLumpSum(null, "123", "456");
  }

  /**
   * Stores the field text exactly as typed; nothing here parses or checks it as a number.
   */
  void cmdSave_actionPerformed(ActionEvent e) {
    erLumpSum = this.txtERLumpSum.getText();
    eeLumpSum = this.txtEELumpSum.getText();
    isSubmit = true;
    erLumpSum = this.txtERLumpSum.getText();
    eeLumpSum = this.txtEELumpSum.getText();
    dispose();
  }

  /**
   * Leaves erLumpSum, eeLumpSum and isSubmit as they were before the dialog opened.
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }
}
