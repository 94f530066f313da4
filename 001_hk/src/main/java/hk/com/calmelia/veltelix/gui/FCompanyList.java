/*
 * Shows a company list as a desktop internal frame, sharing one instance that is rebuilt once it
 * has been hidden. Construction lays out the panel, recolours its combo boxes, applies default
 * fonts and a resource-bundle title, then adds the frame to the shared desktop pane; any failure
 * is only printed.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

public class FCompanyList extends JInternalFrame
{
	JPanel jPanel1 = new JPanel();
	ResultSet rs = null;
	Connection myConn = null;
	JTable tblCompanyRecords = null;
	XYLayout xYLayout = new XYLayout();
	private static FCompanyList instance = null;

	public static synchronized FCompanyList getInstance()
	{
		// A hidden frame is discarded rather than shown again; the replacement adds itself to the
		// desktop in its constructor.
		if ((instance == null)||(instance.isVisible()==false))
		{
			instance = new FCompanyList();
		}
		return instance;
		
	}
	
	/**
	 * Constructor for FCompanyList
	 */
	public FCompanyList()
	{
		// Neither resizable nor closable.
		super("Company List", false, false);
		try
		{
			jbInit();

			jbInitChgLang();
			System.getProperty("user.dir");

			ImageIcon iicon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
			iicon.getImage();

			this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
			WorkingEnvironment.desktopPane.add(this,java.awt.BorderLayout.SOUTH);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInitChgLang() throws Exception
	{
		//Set all panel font style and size to the default
		CommonFunction.SetFrameFonts(this.jPanel1);
		//set frame title
		String strTemp = "";
		// Replaces the literal title passed to super with the localized one.
		strTemp = WorkingEnvironment.getResouceString("FCompanyList_TitleStr");
		this.setTitle(strTemp);
	}
    //Component initialization
    private void jbInit() throws Exception
    {
		jPanel1.setLayout(xYLayout);
		
		SetCombColor(jPanel1, Color.white);
    }
    
    
    /**
     * Depth-first over nested JPanels: each JComboBox is made non-editable and painted c; other
     * components are skipped.
     */
    public static void SetCombColor(JPanel panel, Color c)
    {
		for(int i=0;i<panel.getComponents().length;i++)
		{
			if(panel.getComponents()[i] instanceof JPanel)
			{
				SetCombColor((JPanel)panel.getComponents()[i], c);
			}
			else if(panel.getComponents()[i] instanceof JComboBox)
			{
				((JComboBox)panel.getComponents()[i]).setEditable(false);
				panel.getComponents()[i].setBackground(c);
			}
		}
    }
}
