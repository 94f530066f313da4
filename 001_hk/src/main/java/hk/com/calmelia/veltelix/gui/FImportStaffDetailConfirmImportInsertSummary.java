/*
 * Shows a read-only HTML table summarising staff records from an import. On Print, it copies the
 * same records into the import_staff_detail_summary table and prints a Jasper report of the same
 * name. The constructor builds the screen in jbInit: getSummaryHeaderList supplies the columns,
 * and getSummaryHeaderString and getSummaryBodyString turn the header list and the staff list into
 * table rows. The on-screen table and prepare_summary both pick each value by matching column
 * names, ignoring case, so a column name must be spelled the same in the header list and in every
 * chain of comparisons. The staff list given at construction is kept for the frame's life and
 * reused by Print, and OK closes this frame together with its parent window.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.entity.EImportStaffInfo;
import hk.com.calmelia.veltelix.entity.EImportStaffSummaryColumn;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.Jasper_Report_Generater;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Internal frame that is closable but not resizable; getInstance hands out a shared copy for as
 * long as that copy stays visible.
 */
public class FImportStaffDetailConfirmImportInsertSummary extends JInternalFrame
{

	/**
	 * Root panel, placed at (8,0) with size 800x400 in a content pane that has no layout manager;
	 * it holds the caption, jPanel2 and jPanel3 at fixed XY positions.
	 */
	JPanel jPanel1 = new JPanel();
	/**
	 * Holds the scroll pane at 720x200 inside a 750x210 slot of jPanel1, which leaves a white
	 * margin around the table.
	 */
	JPanel jPanel2 = new JPanel();
	/**
	 * Button row with OK at x=0 and Print at x=200, each 121x27, placed at (200,300) in jPanel1.
	 */
	JPanel jPanel3 = new JPanel();

	/**
	 * Read-only view that renders the summary markup built in jbInit as an HTML table.
	 */
	JTextPane messageTextPane = new JTextPane();

	/**
	 * Scrolls the text pane; both scroll bars are forced on because the table is far wider than
	 * the viewport.
	 */
	JScrollPane jScrollPane1 = new JScrollPane();

	JLabel lblCaption = new JLabel();

	JButton cmdOk = new JButton();

	JButton cmdPrint = new JButton();

	/**
	 * XYLayout places each child at the exact coordinates given in its XYConstraints; the three
	 * layouts belong to jPanel1, jPanel2 and jPanel3 in that order.
	 */
	XYLayout xYLayout1 = new XYLayout();

	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();

	/**
	 * Owning import window; OK disposes it together with this frame, so it must be set before OK
	 * is pressed.
	 */
	FImportStaffDetail parentWindow;

	/**
	 * Frame shared through getInstance; it is replaced once it is no longer visible.
	 */
	private static FImportStaffDetailConfirmImportInsertSummary instance = null;

	/**
	 * List of EImportStaffInfo read twice: by jbInit for the screen and by the Print handler for
	 * the database rows.
	 */
	private List importStaffInfoList;

	/**
	 * Returns the cached frame if one exists and is visible; otherwise it builds a new one from
	 * the given arguments. When a visible frame is returned, this call's arguments are ignored, so
	 * the frame keeps the list it was built with. Being synchronized, two callers cannot both find
	 * no frame and each build one.
	 */
	public static synchronized FImportStaffDetailConfirmImportInsertSummary getInstance(FImportStaffDetail parentWindow, List importStaffInfoList)
	{
		// A hidden or disposed frame counts as absent. For example, after OK disposes it,
		// isVisible() returns false and the next call builds a fresh frame with the new list.
		if (instance == null || (instance.isVisible() != true))
		{
			instance = new FImportStaffDetailConfirmImportInsertSummary(parentWindow, importStaffInfoList);

		}
		// The caller still has to make the returned frame visible; nothing on this path shows it.
		return instance;
	}

	/**
	 * Leaves parentWindow and the staff list null and lays out no components, so jbInit never runs
	 * for such an instance.
	 */
	public FImportStaffDetailConfirmImportInsertSummary()
	{
	}

	/**
	 * Stores the arguments, builds and fills the screen, and adds the frame to the shared desktop
	 * pane; the frame is not made visible here.
	 */
	public FImportStaffDetailConfirmImportInsertSummary(FImportStaffDetail parentWindow, List importStaffInfoList)
	{
		// Empty title, not resizable, closable.
		super("", false, true);
		this.parentWindow = parentWindow;
		// Both fields must be set before jbInit, because jbInit renders importStaffInfoList
		// straight away.
		this.importStaffInfoList = importStaffInfoList;

		try
		{
			// jbInit must run first, because jbInitChgLang works on jPanel1 only after jbInit has
			// filled it with components.
			jbInit();
			jbInitChgLang();
			System.getProperty("user.dir");
			ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
			icon.getImage();
			this.setFrameIcon(WorkingEnvironment.iconInternalFrame);

			// Adds the frame to the application's desktop pane with the "South" constraint; what
			// that constraint means is decided by the desktop pane's own layout.
			WorkingEnvironment.desktopPane.add(this, "South");
		}
		catch (Exception e)
		{
			// Any failure while building is only printed, and the constructor still returns a
			// frame that may be partly built.
			e.printStackTrace();
		}

	}

	/**
	 * Passes the root panel to CommonFunction.SetFrameFonts after its children have been added.
	 */
	private void jbInitChgLang()
	{

		CommonFunction.SetFrameFonts(jPanel1);

	}

	/**
	 * Sets texts and listeners, renders the whole summary table into the text pane, and then
	 * places every component at absolute coordinates.
	 */
	private void jbInit()
	{

		lblCaption.setText("Following is the summary for staff info imported.");

		cmdOk.setText("OK");
		cmdPrint.setText("Print");

		cmdOk.addActionListener(new FImportStaffDetailConfirmImportInsertSummary_cmdOk_actionAdapter(this));
		cmdOk.setEnabled(true);

		// Print is routed to handle_cmdPrint_action_event, which writes the summary rows to the
		// database and then prints the report.
		cmdPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent action_event)
			{
				handle_cmdPrint_action_event(action_event);
			}
		});
		cmdPrint.setEnabled(true);

		int tabSize = 30;

		// The content type must be set to HTML before setText, so that the markup below is
		// rendered as a table rather than shown as literal text.
		messageTextPane.setContentType("text/html");

		messageTextPane.setBackground(java.awt.Color.WHITE);
		messageTextPane.setForeground(java.awt.Color.BLACK);

		messageTextPane.setEditable(false);
		messageTextPane.setAutoscrolls(false);

		// The fixed table width of 6144 pixels is far beyond the 720-pixel viewport, so the user
		// pans across the columns with the horizontal scroll bar.
		String error_message = "<html><table width='6144px'>";
		// The header row comes first, then one row per staff record; both are built from header
		// lists with the same column order, so each cell sits under its own heading.
		error_message = new StringBuffer().append(error_message).append(getSummaryHeaderString(getSummaryHeaderList())).toString();
		error_message = new StringBuffer().append(error_message).append(getSummaryBodyString(importStaffInfoList, getSummaryHeaderList())).toString();
		error_message = new StringBuffer().append(error_message).append("</table></html>").toString();
		messageTextPane.setText(error_message);

		// Places the caret at offset 0, the start of the document, after setText has replaced the
		// content.
		messageTextPane.select(0, 0);

		jPanel1.setPreferredSize(new Dimension(800, 400));
		jPanel1.setLayout(xYLayout1);
		jPanel1.setBackground(Color.white);

		jPanel1.setOpaque(true);
		jPanel1.setPreferredSize(new Dimension(800, 400));

		// The content pane has no layout manager, so these bounds alone decide where jPanel1
		// appears; its preferred size plays no part in that placement.
		jPanel1.setBounds(new Rectangle(8, 0, 800, 400));

		// Makes the text pane the view scrolled by jScrollPane1.
		jScrollPane1.getViewport().add(messageTextPane, null);

		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		jPanel2.setLayout(xYLayout2);
		jPanel2.setBackground(Color.WHITE);

		// The caption sits at the top left of the root panel, above the table area that starts at
		// y=51.
		jPanel1.add(lblCaption, new XYConstraints(2, 3, 400, 18));

		jPanel2.add(jScrollPane1, new XYConstraints(0, 0, 720, 200));

		jPanel1.add(jPanel2, new XYConstraints(30, 51, 750, 210));

		jPanel3.setLayout(xYLayout3);

		jPanel3.add(cmdOk, new XYConstraints(0, 2, 121, 27));
		jPanel3.add(cmdPrint, new XYConstraints(200, 2, 121, 27));

		jPanel3.setBackground(Color.WHITE);
		// The button row is placed 300 pixels down, below the table panel, which ends at y=261.
		jPanel1.add(jPanel3, new XYConstraints(200, 300, 350, 30));

		// With a null layout, each child needs explicit bounds; jPanel1 received its bounds above.
		getContentPane().setLayout(null);
		getContentPane().setBackground(Color.white);

		getContentPane().add(jPanel1, null);

	}

	/**
	 * Builds one row per staff record, with one cell per header in header order. Each cell is
	 * chosen by comparing the header's name, ignoring case, against the fixed names below. A
	 * header whose name matches none of them gets no cell, and every later cell in that row moves
	 * one heading to the left. For example, headers [Status, Surname] and a record with status
	 * "Update" and surname "Chan" give one row with cells "Update" and "Chan". An empty staff list
	 * returns an empty string, so only the header row appears.
	 */
	public String getSummaryBodyString(List summaryBodyList, List summaryHeaderList)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < summaryBodyList.size(); i++)
		{
			sb.append("<tr>");

			// Elements are cast directly, so each element must be an EImportStaffInfo.
			EImportStaffInfo staffInfo = (EImportStaffInfo) summaryBodyList.get(i);

			for (int j = 0; j < summaryHeaderList.size(); j++)
			{
				EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn) summaryHeaderList.get(j);

				// Every value goes through escapeHtml, so &, < and > in staff data appear as text
				// instead of being read as markup.
				if ("Status".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getImport_status())+"</td>");
				else if ("Surname".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getSurname())+ "</td>");
				else if ("Other Name".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getOthername())+"</td>");
				else if ("Account Name".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getPayroll_ac_name())+"</td>");

				else if ("Account Number".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getPayroll_ac_no())+"</td>");
				else if ("Chinese Name".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getChinese_name())+"</td>");
				else if ("HKID No./Passport No.".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getStaff_HKID())+"</td>");
				else if ("ID Type".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getStaff_HKID_type())+"</td>");
				else if ("Passport Issue Country".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getIssue_country())+"</td>");
				else if ("Gender".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getSex())+"</td>");
				else if ("Title".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getTitle())+"</td>");
				else if ("Date of Birth".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getDob())+"</td>");
			    else if ("Flat".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getAddr_flat())+"</td>");
				else if ("Floor".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getAddr_floor())+"</td>");
				else if ("Block".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getAddr_block())+"</td>");
				else if ("Building/House".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getAddr_building())+"</td>");
				else if ("Street".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getAddr_street())+"</td>");
				else if ("District".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getAddr_district())+"</td>");
				else if ("Area Code".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getAddr_area_code())+"</td>");

				else if ("Marital Status".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getMarital())+"</td>");
				else if ("Date of Employment".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getDoe())+"</td>");
				else if ("Staff No.".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getStaff_id())+"</td>");
				else if ("Date Join M.Plan".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getDjs_m_plan())+"</td>");

				else if ("Enable MPF".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getMpf())+"</td>");
				else if ("Enable PAYROLL".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getPayroll())+"</td>");
				else if ("Enable Tax".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getTax())+"</td>");
				else if ("Telephone No. (Mobile)".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getPhone_m())+"</td>");
				else if ("Telephone No. (Home)".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getPhone_h())+"</td>");
				else if ("MPF Scheme No.".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getMpf_scheme_no())+"</td>");
				else if ("MPF M.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getMpf_mplan())+"</td>");
				else if ("1st MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getMpf_vplan())+"</td>");
				else if ("2nd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getMpf_vplan2())+"</td>");
				else if ("3rd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getMpf_vplan3())+"</td>");
				else if ("4th MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
					sb.append("<td>"+escapeHtml(staffInfo.getMpf_vplan4())+"</td>");
			}

			sb.append("</tr>");
		}

		// Rows are only concatenated; the caller adds the surrounding table tags.
		return sb.toString();
	}

	/**
	 * Converts any value to text with String.valueOf, so null becomes the text "null", and then
	 * escapes three HTML characters. & must be replaced first; replacing it later would turn the
	 * &lt; already produced for < into &amp;lt;. Example: "A&B<1>" becomes "A&amp;B&lt;1&gt;".
	 * replaceAll takes regular expressions, but these three characters have no special meaning in
	 * a pattern.
	 */
	static String escapeHtml(Object value)
	{
		String text = String.valueOf(value);
		return text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}

	/**
	 * Returns a new list holding one EImportStaffInfo filled with fixed sample values through its
	 * setters; street, passport issue country and the fourth V.Plan number are left unset.
	 */
	public List getSummaryBodyList()
	{
		List bodyList = new ArrayList();

		EImportStaffInfo staffInfo = new EImportStaffInfo();
		staffInfo.setImport_status("Update  ");
		staffInfo.setSurname("000112 Chan");
		staffInfo.setOthername("Tai Ming");
		staffInfo.setPayroll_ac_name("000112 Chan Tai Ming");
		staffInfo.setPayroll_ac_no("15514110770129");
		staffInfo.setChinese_name("I000112 s");
		staffInfo.setStaff_HKID("B000112");
		staffInfo.setStaff_HKID_type("Passport");
		staffInfo.setSex("Male");
		staffInfo.setTitle("Mr.");
		staffInfo.setDob("15/08/1967");
		staffInfo.setAddr_flat("HK Street");
		staffInfo.setAddr_floor("15");
		staffInfo.setAddr_block("4");
		staffInfo.setAddr_building("ACB building");
		staffInfo.setAddr_district("Southern");
		staffInfo.setAddr_area_code("K");
		staffInfo.setMarital("Married");
		staffInfo.setDoe("01/03/2011");
		staffInfo.setStaff_id("133");
		staffInfo.setDjs_m_plan("01/03/2011");
		staffInfo.setMpf("Y");
		staffInfo.setPayroll("Y");
		staffInfo.setTax("Y");
		staffInfo.setPhone_m("12345678");
		staffInfo.setPhone_h("87654321");

		staffInfo.setMpf_scheme_no("00015209238");
		staffInfo.setMpf_mplan("123");
		staffInfo.setMpf_vplan("333");
		staffInfo.setMpf_vplan2("444");
		staffInfo.setMpf_vplan3("555");

		bodyList.add(staffInfo);

		return bodyList;
	}

	/**
	 * Builds the single header row, with one cell per column filled by that column's
	 * constructColumnHeaderString, in list order. Unlike the body cells, header text is not passed
	 * through escapeHtml.
	 */
	public String getSummaryHeaderString(List summaryHeaderList)
	{
		StringBuffer sb = new StringBuffer();

		sb.append("<tr>");

		for (int i = 0; i < summaryHeaderList.size(); i++)
		{
			EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn) summaryHeaderList.get(i);
			sb.append("<td>"+summaryHeader.constructColumnHeaderString()+"</td>");
		}
		
		sb.append("</tr>");

		return sb.toString();
	}

	/**
	 * Defines the 34 columns, their on-screen order, and a number per column that is passed to the
	 * EImportStaffSummaryColumn constructor. These names are the keys that getSummaryBodyString
	 * and prepare_summary match against. A fresh list is built on every call, so a caller can
	 * change its copy without affecting other callers.
	 */
	public List getSummaryHeaderList()
	{
		List headerList = new ArrayList();

		// This order sets only the on-screen column order. prepare_summary maps each name to a
		// fixed parameter index; for example, "Passport Issue Country" is ninth here but parameter
		// 34 in the insert.
		headerList.add(new EImportStaffSummaryColumn("Status", 10));
		headerList.add(new EImportStaffSummaryColumn("Surname", 20));
		headerList.add(new EImportStaffSummaryColumn("Other Name", 55));
		headerList.add(new EImportStaffSummaryColumn("Account Name", 20));
		headerList.add(new EImportStaffSummaryColumn("Account Number", 18));
		headerList.add(new EImportStaffSummaryColumn("Chinese Name", 50));
		headerList.add(new EImportStaffSummaryColumn("HKID No./Passport No.", 20));
		headerList.add(new EImportStaffSummaryColumn("ID Type", 8));
		headerList.add(new EImportStaffSummaryColumn("Passport Issue Country", 20));
		headerList.add(new EImportStaffSummaryColumn("Gender", 6));
		headerList.add(new EImportStaffSummaryColumn("Title", 30));
		headerList.add(new EImportStaffSummaryColumn("Date of Birth", 10));
		headerList.add(new EImportStaffSummaryColumn("Flat", 10));
		headerList.add(new EImportStaffSummaryColumn("Floor", 10));
		headerList.add(new EImportStaffSummaryColumn("Block", 10));
		headerList.add(new EImportStaffSummaryColumn("Building/House", 30));
		headerList.add(new EImportStaffSummaryColumn("Street", 30));
		headerList.add(new EImportStaffSummaryColumn("District", 55));
		headerList.add(new EImportStaffSummaryColumn("Area Code", 1));
		headerList.add(new EImportStaffSummaryColumn("Marital Status", 12));
		headerList.add(new EImportStaffSummaryColumn("Date of Employment", 10));
		headerList.add(new EImportStaffSummaryColumn("Staff No.", 20));
		headerList.add(new EImportStaffSummaryColumn("Date Join M.Plan", 10));
		headerList.add(new EImportStaffSummaryColumn("Enable MPF", 1));
		headerList.add(new EImportStaffSummaryColumn("Enable PAYROLL", 1));
		headerList.add(new EImportStaffSummaryColumn("Enable Tax", 1));
		headerList.add(new EImportStaffSummaryColumn("Telephone No. (Mobile)", 20));

		headerList.add(new EImportStaffSummaryColumn("Telephone No. (Home)", 20));
		headerList.add(new EImportStaffSummaryColumn("MPF Scheme No.", 11));
		headerList.add(new EImportStaffSummaryColumn("MPF M.Plan No.", 20));
		headerList.add(new EImportStaffSummaryColumn("1st MPF V.Plan No.", 20));

		headerList.add(new EImportStaffSummaryColumn("2nd MPF V.Plan No.", 20));
		headerList.add(new EImportStaffSummaryColumn("3rd MPF V.Plan No.", 20));
		headerList.add(new EImportStaffSummaryColumn("4th MPF V.Plan No.", 20));
		// The 34 names here match the 34 parameters of the insert in prepare_summary, so each
		// parameter gets a value on every record.
		return headerList;
	}

	/**
	 * Closes this summary and then the parent import window.
	 */
	public void cmdOk_actionPerformed(ActionEvent e)
	{
		dispose();
		// parentWindow is null for frames built with the no-argument constructor, so this call
		// relies on the two-argument constructor having been used.
		parentWindow.dispose();
	}
	
	/**
	 * Shows the wait cursor, rewrites the summary table from the staff list, and then passes the
	 * .jrxml path and an empty parameter map to Jasper_Report_Generater.print_report. The default
	 * cursor is restored on both the normal path and the exception path.
	 */
	public void handle_cmdPrint_action_event(ActionEvent action_event)
    {

        this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

        // The report is found relative to the directory the application was started in. For
        // example, starting in /app gives
        // /app/reports/jasper_report/import_staff_detail_summary.jrxml.
        String currentDir = System.getProperty("user.dir");
    	
    	
    	try
        {

            // No report parameters are passed; the map stays empty.
            Map parameter_map = new HashMap();
        	// Writes the import_staff_detail_summary table, whose name matches the report file,
        	// before the report is printed. prepare_summary catches and shows its own errors and
        	// returns normally, so the print call below runs either way.
        	prepare_summary(importStaffInfoList, getSummaryHeaderList());
        	String report_file_name= "";
        	report_file_name  = report_file_name + "import_staff_detail_summary";
        	
        	Jasper_Report_Generater.print_report(currentDir + "/reports/jasper_report/" + report_file_name + ".jrxml", parameter_map);

        }
        catch (Exception exception)
        {
     
        	// An exception from this block shows a localized message looked up by resource key,
        	// prints the exception to standard output, and returns after restoring the cursor.
        	java.lang.String message = WorkingEnvironment.getResouceString("FRptIR56B_Info_CannotGenErrStr");
            int messageType = 1;
            JAslMessagePane.showMessageDialog(this, message);

            System.out.println(exception);
            this.setCursor(java.awt.Cursor.getDefaultCursor());
            return;
        }



        // Reached only when no exception was thrown; the catch block restores the cursor itself
        // before returning.
        this.setCursor(java.awt.Cursor.getDefaultCursor());

    }
	
	/**
	 * Replaces the whole content of import_staff_detail_summary with one row per non-null staff
	 * record, inside one transaction. Autocommit is off, so the DELETE and all INSERTs either
	 * commit together at the end or roll back together on any error. The table therefore holds
	 * either the earlier rows or the complete new set. Errors are shown in a dialog rather than
	 * thrown, and the connection and last statement are passed to CommonFunction.CloseConnection
	 * in finally.
	 */
	public void prepare_summary(List summaryBodyList, List summaryHeaderList)
	{
		Connection connection = null;
		PreparedStatement prepared_statement = null;
		ResultSet result_set = null;
		String sql = "";

		try
		{
			// If connect throws, connection stays null and control goes straight to the catch
			// block.
			connection = DBAccess.connect("");
			connection.setAutoCommit(false);
			
			// Clears every row left by an earlier run; with an empty staff list, the table is
			// simply empty after commit.
			sql = "DELETE FROM import_staff_detail_summary;";
			// The scrollable and updatable options apply to result sets this statement might
			// return; execute on a DELETE returns none.
			prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			prepared_statement.execute();
			
			// Each record becomes one INSERT, issued in list order within the same open
			// transaction.
			for (int i = 0; i < summaryBodyList.size(); i++)
			{
				EImportStaffInfo staffInfo = (EImportStaffInfo) summaryBodyList.get(i); // the new staff info being imported
				
				// Null entries are skipped and produce no row.
				if (staffInfo != null)
				{
					EImportStaffInfo importStaffInfoExistDBRecord = staffInfo.getImportStaffExistDBRecord(); // the existing staff info in the database
					// A stored database record attached to the entry decides the branch. With one,
					// each field except Status is written as the new value followed by the stored
					// value in parentheses; without one, only the new value is written.
					if (importStaffInfoExistDBRecord != null)
					{
						// the staff already exists, so store both the new and the existing values into the summary.
						sql = "INSERT INTO import_staff_detail_summary(";
						sql = sql + "status, ";
						sql = sql + "surname, ";
						sql = sql + "other_name, ";
						sql = sql + "account_name, ";
						sql = sql + "account_number, ";						
						sql = sql + "chinese_name, ";
						sql = sql + "hkid, ";
						sql = sql + "id_type, ";						
						sql = sql + "gender, ";
						sql = sql + "title, ";
						sql = sql + "birth_date, ";						
						sql = sql + "flat, ";
						sql = sql + "floor, ";
						sql = sql + "block, ";						
						sql = sql + "building, ";
						sql = sql + "street, ";
						sql = sql + "district, ";
						sql = sql + "area_code, ";						
						sql = sql + "marital, ";
						sql = sql + "employment_date, ";
						sql = sql + "staff_number, ";
						sql = sql + "join_m_plan_date, ";	
						sql = sql + "mpf_flag, ";
						sql = sql + "payroll_flag, ";
						sql = sql + "tax_flag, ";
						sql = sql + "mobile_phone_number, ";
						sql = sql + "home_phone_number, ";
						sql = sql + "mpf_scheme_number, ";
						sql = sql + "mpf_m_plan_number, ";
						sql = sql + "1st_v_plan_number, ";
						sql = sql + "2nd_v_plan_number, ";
						sql = sql + "3rd_v_plan_number, ";
						sql = sql + "4th_v_plan_number, ";
						sql = sql + "passport_issue_country";
						// The 34 placeholders follow the column list above in order, so parameter
						// n in the loop below must belong to the nth column.
						sql = sql + ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
						// The previous statement (the DELETE or the last INSERT) is closed before
						// the variable is reassigned, so only one statement is open at a time and
						// finally has to close only the last one.
						prepared_statement.close();
						prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
						// Sets parameter 1 to an empty string up front, so status has a value even
						// if the header list has no "Status" entry; the loop overwrites it when
						// that column is present.
						prepared_statement.setString(1, "");
						// Each header chooses its parameter by name, so the order of the header
						// list does not affect which column a value lands in.
						for (int j = 0; j < summaryHeaderList.size(); j++)
						{
							EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn) summaryHeaderList.get(j);
							// For an existing staff member, the new and stored values are joined
							// as text. For example, new surname "Chan" and stored surname "Chen"
							// give "Chan(Chen)". That text is passed to constructColumnBodyString
							// with 0, and the result's toString() is bound. A null field joins as
							// the text "null", for example "Chan(null)".
							if ("Status".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								// Status carries only the new value, without a stored value in
								// parentheses.
								prepared_statement.setString(1, summaryHeader.constructColumnBodyString(staffInfo.getImport_status(), 0).toString());	
							}
							else if ("Surname".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(2, summaryHeader.constructColumnBodyString(staffInfo.getSurname() + "(" + importStaffInfoExistDBRecord.getSurname() + ")", 0).toString()); }
							else if ("Other Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(3, summaryHeader.constructColumnBodyString(staffInfo.getOthername() + "(" + importStaffInfoExistDBRecord.getOthername() + ")", 0).toString()); }
							else if ("Account Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(4, summaryHeader.constructColumnBodyString(staffInfo.getPayroll_ac_name() + "(" + importStaffInfoExistDBRecord.getPayroll_ac_name() + ")", 0).toString()); }
							else if ("Account Number".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(5, summaryHeader.constructColumnBodyString(staffInfo.getPayroll_ac_no() + "(" + importStaffInfoExistDBRecord.getPayroll_ac_no() + ")", 0).toString()); }
							else if ("Chinese Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(6, summaryHeader.constructColumnBodyString(staffInfo.getChinese_name() + "(" + importStaffInfoExistDBRecord.getChinese_name() + ")", 0).toString()); }
							else if ("HKID No./Passport No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(7, summaryHeader.constructColumnBodyString(staffInfo.getStaff_HKID() + "(" + importStaffInfoExistDBRecord.getStaff_HKID() + ")", 0).toString()); }
							else if ("ID Type".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(8, summaryHeader.constructColumnBodyString(staffInfo.getStaff_HKID_type() + "(" + importStaffInfoExistDBRecord.getStaff_HKID_type() + ")", 0).toString()); }
							else if ("Gender".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(9, summaryHeader.constructColumnBodyString(staffInfo.getSex() + "(" + importStaffInfoExistDBRecord.getSex() + ")", 0).toString()); }
							else if ("Title".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(10, summaryHeader.constructColumnBodyString(staffInfo.getTitle() + "(" + importStaffInfoExistDBRecord.getTitle() + ")", 0).toString()); }
							else if ("Date of Birth".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(11, summaryHeader.constructColumnBodyString(staffInfo.getDob() + "(" + importStaffInfoExistDBRecord.getDob() + ")", 0).toString()); }														
							else if ("Flat".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(12, summaryHeader.constructColumnBodyString(staffInfo.getAddr_flat() + "(" + importStaffInfoExistDBRecord.getAddr_flat() + ")", 0).toString()); }
							else if ("Floor".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(13, summaryHeader.constructColumnBodyString(staffInfo.getAddr_floor() + "(" + importStaffInfoExistDBRecord.getAddr_floor() + ")", 0).toString()); }
							else if ("Block".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(14, summaryHeader.constructColumnBodyString(staffInfo.getAddr_block() + "(" + importStaffInfoExistDBRecord.getAddr_block() + ")", 0).toString()); }
							else if ("Building/House".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(15, summaryHeader.constructColumnBodyString(staffInfo.getAddr_building() + "(" + importStaffInfoExistDBRecord.getAddr_building() + ")", 0).toString()); }								
							else if ("Street".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(16, summaryHeader.constructColumnBodyString(staffInfo.getAddr_street() + "(" + importStaffInfoExistDBRecord.getAddr_street() + ")", 0).toString()); }
							else if ("District".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(17, summaryHeader.constructColumnBodyString(staffInfo.getAddr_district() + "(" + importStaffInfoExistDBRecord.getAddr_district() + ")", 0).toString()); }
							else if ("Area Code".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(18, summaryHeader.constructColumnBodyString(staffInfo.getAddr_area_code() + "(" + importStaffInfoExistDBRecord.getAddr_area_code() + ")", 0).toString()); }
							else if ("Marital Status".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(19, summaryHeader.constructColumnBodyString(staffInfo.getMarital() + "(" + importStaffInfoExistDBRecord.getMarital() + ")", 0).toString()); }
							else if ("Date of Employment".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(20, summaryHeader.constructColumnBodyString(staffInfo.getDoe() + "(" + importStaffInfoExistDBRecord.getDoe() + ")", 0).toString()); }
							else if ("Staff No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(21, summaryHeader.constructColumnBodyString(staffInfo.getStaff_id() + "(" + importStaffInfoExistDBRecord.getStaff_id() + ")", 0).toString()); }
							else if ("Date Join M.Plan".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(22, summaryHeader.constructColumnBodyString(staffInfo.getDjs_m_plan() + "(" + importStaffInfoExistDBRecord.getDjs_m_plan() + ")", 0).toString()); }
							else if ("Enable MPF".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(23, summaryHeader.constructColumnBodyString(staffInfo.getMpf() + "(" + importStaffInfoExistDBRecord.getMpf() + ")", 0).toString()); }
							else if ("Enable PAYROLL".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(24, summaryHeader.constructColumnBodyString(staffInfo.getPayroll() + "(" + importStaffInfoExistDBRecord.getPayroll() + ")", 0).toString()); }
							else if ("Enable Tax".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(25, summaryHeader.constructColumnBodyString(staffInfo.getTax() + "(" + importStaffInfoExistDBRecord.getTax() + ")", 0).toString()); }
							else if ("Telephone No. (Mobile)".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(26, summaryHeader.constructColumnBodyString(staffInfo.getPhone_m() + "(" + importStaffInfoExistDBRecord.getPhone_m() + ")", 0).toString()); }
							else if ("Telephone No. (Home)".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(27, summaryHeader.constructColumnBodyString(staffInfo.getPhone_h() + "(" + importStaffInfoExistDBRecord.getPhone_h() + ")", 0).toString()); }
							else if ("MPF Scheme No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(28, summaryHeader.constructColumnBodyString(staffInfo.getMpf_scheme_no() + "(" + importStaffInfoExistDBRecord.getMpf_scheme_no() + ")", 0).toString()); }
							else if ("MPF M.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(29, summaryHeader.constructColumnBodyString(staffInfo.getMpf_mplan() + "(" + importStaffInfoExistDBRecord.getMpf_mplan() + ")", 0).toString()); }
							else if ("1st MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(30, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan() + "(" + importStaffInfoExistDBRecord.getMpf_vplan() + ")", 0).toString()); }
							else if ("2nd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(31, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan2() + "(" + importStaffInfoExistDBRecord.getMpf_vplan2() + ")", 0).toString()); }
							else if ("3rd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(32, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan3() + "(" + importStaffInfoExistDBRecord.getMpf_vplan3() + ")", 0).toString()); }
							else if ("4th MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(33, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan4() + "(" + importStaffInfoExistDBRecord.getMpf_vplan4() + ")", 0).toString()); }
							else if ("Passport Issue Country".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(34, summaryHeader.constructColumnBodyString(staffInfo.getIssue_country() + "(" + importStaffInfoExistDBRecord.getIssue_country() + ")", 0).toString()); }
						}

						// Inserts this record's row; nothing becomes permanent until the commit
						// after the loop.
						prepared_statement.execute();

					}
					else
					{
						// this data to be inserted are new data.
						sql = "INSERT INTO import_staff_detail_summary(";
						sql = sql + "status, ";
						sql = sql + "surname, ";
						sql = sql + "other_name, ";
						sql = sql + "account_name, ";
						sql = sql + "account_number, ";						
						sql = sql + "chinese_name, ";
						sql = sql + "hkid, ";
						sql = sql + "id_type, ";						
						sql = sql + "gender, ";
						sql = sql + "title, ";
						sql = sql + "birth_date, ";						
						sql = sql + "flat, ";
						sql = sql + "floor, ";
						sql = sql + "block, ";						
						sql = sql + "building, ";
						sql = sql + "street, ";
						sql = sql + "district, ";
						sql = sql + "area_code, ";						
						sql = sql + "marital, ";
						sql = sql + "employment_date, ";
						sql = sql + "staff_number, ";
						sql = sql + "join_m_plan_date, ";	
						sql = sql + "mpf_flag, ";
						sql = sql + "payroll_flag, ";
						sql = sql + "tax_flag, ";
						sql = sql + "mobile_phone_number, ";
						sql = sql + "home_phone_number, ";
						sql = sql + "mpf_scheme_number, ";
						sql = sql + "mpf_m_plan_number, ";
						sql = sql + "1st_v_plan_number, ";
						sql = sql + "2nd_v_plan_number, ";
						sql = sql + "3rd_v_plan_number, ";
						sql = sql + "4th_v_plan_number, ";
						sql = sql + "passport_issue_country";
						// Uses the same column list and placeholder count as the existing-record
						// branch; the two must change together if a column is added.
						sql = sql + ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
						// Same close-before-reassign step as in the other branch, for the same
						// reason.
						prepared_statement.close();
						prepared_statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
						// Same empty-status default as in the other branch.
						prepared_statement.setString(1, "");
						for (int j = 0; j < summaryHeaderList.size(); j++)
						{
							EImportStaffSummaryColumn summaryHeader = (EImportStaffSummaryColumn) summaryHeaderList.get(j);
							
							// Same name-to-index mapping as above, but each parameter holds only
							// the imported value, passed through constructColumnBodyString with 0.
							if ("Status".equalsIgnoreCase(summaryHeader.getColumName()))
							{
								prepared_statement.setString(1, summaryHeader.constructColumnBodyString(staffInfo.getImport_status(), 0).toString());	
							}
							else if ("Surname".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(2, summaryHeader.constructColumnBodyString(staffInfo.getSurname(), 0).toString()); }
							else if ("Other Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(3, summaryHeader.constructColumnBodyString(staffInfo.getOthername(), 0).toString()); }
							else if ("Account Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(4, summaryHeader.constructColumnBodyString(staffInfo.getPayroll_ac_name(), 0).toString()); }
							else if ("Account Number".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(5, summaryHeader.constructColumnBodyString(staffInfo.getPayroll_ac_no(), 0).toString()); }														
							else if ("Chinese Name".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(6, summaryHeader.constructColumnBodyString(staffInfo.getChinese_name(), 0).toString()); }
							else if ("HKID No./Passport No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(7, summaryHeader.constructColumnBodyString(staffInfo.getStaff_HKID(), 0).toString()); }
							else if ("ID Type".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(8, summaryHeader.constructColumnBodyString(staffInfo.getStaff_HKID_type(), 0).toString()); }
							else if ("Gender".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(9, summaryHeader.constructColumnBodyString(staffInfo.getSex(), 0).toString()); }
							else if ("Title".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(10, summaryHeader.constructColumnBodyString(staffInfo.getTitle(), 0).toString()); }
							else if ("Date of Birth".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(11, summaryHeader.constructColumnBodyString(staffInfo.getDob(), 0).toString()); }																			
							else if ("Flat".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(12, summaryHeader.constructColumnBodyString(staffInfo.getAddr_flat(), 0).toString()); }
							else if ("Floor".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(13, summaryHeader.constructColumnBodyString(staffInfo.getAddr_floor(), 0).toString()); }
							else if ("Block".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(14, summaryHeader.constructColumnBodyString(staffInfo.getAddr_block(), 0).toString()); }
							else if ("Building/House".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(15, summaryHeader.constructColumnBodyString(staffInfo.getAddr_building(), 0).toString()); }								
							else if ("Street".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(16, summaryHeader.constructColumnBodyString(staffInfo.getAddr_street(), 0).toString()); }
							else if ("District".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(17, summaryHeader.constructColumnBodyString(staffInfo.getAddr_district(), 0).toString()); }
							else if ("Area Code".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(18, summaryHeader.constructColumnBodyString(staffInfo.getAddr_area_code(), 0).toString()); }
							else if ("Marital Status".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(19, summaryHeader.constructColumnBodyString(staffInfo.getMarital(), 0).toString()); }
							else if ("Date of Employment".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(20, summaryHeader.constructColumnBodyString(staffInfo.getDoe(), 0).toString()); }							
							else if ("Staff No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(21, summaryHeader.constructColumnBodyString(staffInfo.getStaff_id(), 0).toString()); }
							else if ("Date Join M.Plan".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(22, summaryHeader.constructColumnBodyString(staffInfo.getDjs_m_plan(), 0).toString()); }
            				else if ("Enable MPF".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(23, summaryHeader.constructColumnBodyString(staffInfo.getMpf(), 0).toString()); }
							else if ("Enable PAYROLL".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(24, summaryHeader.constructColumnBodyString(staffInfo.getPayroll(), 0).toString()); }
                         	else if ("Enable Tax".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(25, summaryHeader.constructColumnBodyString(staffInfo.getTax(), 0).toString()); }						
                            else if ("Telephone No. (Mobile)".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(26, summaryHeader.constructColumnBodyString(staffInfo.getPhone_m(), 0).toString()); }
							else if ("Telephone No. (Home)".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(27, summaryHeader.constructColumnBodyString(staffInfo.getPhone_h(), 0).toString()); }
							else if ("MPF Scheme No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(28, summaryHeader.constructColumnBodyString(staffInfo.getMpf_scheme_no(), 0).toString()); }
							else if ("MPF M.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(29, summaryHeader.constructColumnBodyString(staffInfo.getMpf_mplan(), 0).toString()); }
							else if ("1st MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(30, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan(), 0).toString()); }
							else if ("2nd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(31, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan2(), 0).toString()); }                            
							else if ("3rd MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(32, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan3(), 0).toString()); }
							else if ("4th MPF V.Plan No.".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(33, summaryHeader.constructColumnBodyString(staffInfo.getMpf_vplan4(), 0).toString()); }
							else if ("Passport Issue Country".equalsIgnoreCase(summaryHeader.getColumName()))
							{ prepared_statement.setString(34, summaryHeader.constructColumnBodyString(staffInfo.getIssue_country(), 0).toString()); }							
						}

						// Inserts the new record's row within the same open transaction.
						prepared_statement.execute();
					}
				}
			}

			// Makes the DELETE and every INSERT permanent at once.
			connection.commit();
		}
		catch (Exception exception)
		{
			// Rollback also undoes the DELETE, so the earlier summary rows remain. If connect
			// failed, connection is null and rollback throws a NullPointerException, which the
			// inner catch only prints.
			try
			{
				connection.rollback();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			java.lang.String message = exception.toString();

			// Shows the raw exception text in a dialog with no parent component.
			JAslMessagePane.showMessageDialog(null, message);

			// The finally block below still runs after this return.
			return;
		}
		finally
		{
			// Runs on both success and failure, with whichever statement was opened last, or null
			// if none was opened.
			CommonFunction.CloseConnection(connection, prepared_statement, result_set);
			prepared_statement = null;
			connection = null;
			result_set = null;
		}
	}
	

}
