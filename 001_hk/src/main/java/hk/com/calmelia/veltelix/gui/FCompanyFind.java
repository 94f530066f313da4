/*
 * Shows a small dialog where the user types a company name to look for in the company information
 * frame. Construction lays out the panel, loads the captions from resources and packs the dialog.
 * Find Next checks the trimmed name and asks MCompanyInfo whether it matches with an asterisk
 * appended; only then does it tell the owning FCompanyInfo to move to the next match. Close
 * disposes the dialog.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.MCompanyInfo;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class FCompanyFind extends JDialog 
{
	/**
	 * Holds the FCompanyInfo passed to the constructor; cmdFindNext_actionPerformed casts it back
	 * so it can call FindNext.
	 */
	JInternalFrame frmCompanyInfo = null; 
	/**
	 * Used only to read resource strings in Init.
	 */
	WorkingEnvironment env = new WorkingEnvironment();
	public FCompanyFind(Frame frame, FCompanyInfo companyInfo, String title, boolean modal)
	{
		super(frame, title, modal);
		frmCompanyInfo = companyInfo;
		try
		{
			jbInit();
			Init();
			pack();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
  /**
   * Builds an ownerless, non-modal dialog with an empty title and no company frame, so
   * frmCompanyInfo stays null.
   */
  public FCompanyFind()
  {
    this(null, null, "", false);
  }

  JPanel panel1 = new JPanel();
  JLabel lblCompanyName = new JLabel();
  XYLayout xYLayout1 = new XYLayout();
  JTextField  txtCompanyName = new JTextField();
  JAslButton cmdFindNext = new JAslButton();
  JAslButton cmdClose = new JAslButton();
  JPanel jPanel1 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  private void jbInit() throws Exception
  {
    panel1.setLayout(xYLayout1);
    lblCompanyName.setText("Company Name");
    txtCompanyName.setSelectedTextColor(Color.white);
    txtCompanyName.setText("");
    txtCompanyName.setHorizontalAlignment(SwingConstants.LEFT);
    cmdFindNext.setText("Find Next");
    cmdFindNext.addActionListener(new FCompanyFind_cmdFindNext_actionAdapter(this));
    cmdClose.setText("Close");
    cmdClose.addActionListener(new FCompanyFind_cmdClose_actionAdapter(this));
    jPanel1.setLayout(xYLayout2);
    panel1.setBackground(Color.white);
    jPanel1.setBackground(Color.white);
    this.getContentPane().add(panel1);
    panel1.add(jPanel1,         new XYConstraints(9, 8, 380, 155));
    jPanel1.add(txtCompanyName, new XYConstraints(144, 33, 190, 25));
    jPanel1.add(cmdClose,    new XYConstraints(242, 100, 90, -1));
    jPanel1.add(cmdFindNext,   new XYConstraints(110, 101, 95, -1));
    jPanel1.add(lblCompanyName, new XYConstraints(38, 38, -1, -1));
  }
  /**
   * Runs after jbInit, so the resource captions replace the English texts set there, and the fonts
   * are applied to the whole panel.
   */
  void Init()
  {
    CommonFunction.SetFrameFonts(panel1);
    lblCompanyName.setText(env.getResouceString("FCompanyFind_lblCompanyName"));
    cmdFindNext.setText(env.getResouceString("FCompanyFind_cmdFindNext"));
    cmdClose.setText(env.getResouceString("FCompanyFind_cmdClose"));
  }

  void cmdFindNext_actionPerformed(ActionEvent e)
  {
    FCompanyInfo companyInfo = (FCompanyInfo) (this.frmCompanyInfo);
    MCompanyInfo logic = new MCompanyInfo();

    // An empty or blank name shows the resource error message and stops before any lookup is made.
    if (this.txtCompanyName.getText().trim().equals(""))
    {
      	JAslMessagePane.showMessageDialog(null, WorkingEnvironment.getResouceString("FCompany_find_err"));
        return;
    }

    // Example: " Acme " becomes "Acme*". FindNext gets the same string and is called only when
    // Find returns true, so a name with no match does nothing more.
    if (logic.Find(this.txtCompanyName.getText().trim() + "*"))
    {
      companyInfo.FindNext(this.txtCompanyName.getText().trim() + "*");
    }
  }

  void cmdClose_actionPerformed(ActionEvent e)
  {
    this.dispose();
  }
}
