/*
 * Lets the user pick a scheme and then one of its plans, and on OK opens FRelevantIncomeForNone
 * for that scheme, plan number and effect date, sized to the desktop pane. Construction builds the
 * layout, then loadDate fills the scheme list from the SCHEME table; choosing a scheme runs
 * cboSchemeNo_actionPerformed, which refills the plan list from PLAN. Both queries share the pstmt
 * field, open their own connection through DBAccess and close connection, statement and result set
 * in a finally block. The button and combo handlers are reached through small adapter classes
 * registered in jbInit.
 */
package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class FSelectCriteria extends JInternalFrame
{
    /**
     * Shared by loadDate and cboSchemeNo_actionPerformed; each assigns it for its query and both
     * reset it to null after closing.
     */
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    /**
     * Pane passed to the constructor; cmdOK_actionPerformed sizes the opened frame to it.
     */
    JDesktopPane desktopPane;

    JLabel lblSchemeNo = new JLabel();
    JComboBox cboSchemeNo = new JComboBox();
    JLabel lblVPlan = new JLabel();
    JComboBox cboVPlan = new JComboBox();
    JPanel jPanel1 = new JPanel();
    JAslButton cmdOK = new JAslButton();
    JAslButton cmdCancel = new JAslButton();
    XYLayout xYLayout1 = new XYLayout();
    /**
     * Shared frame handed out by getInstance; replaced whenever it is missing or not visible.
     */
    private static FSelectCriteria instance = null;

    /**
     * Returns the current frame while it is visible; otherwise, for example after Cancel disposes
     * it, builds a fresh one, which reloads the scheme list from the database. Synchronized so two
     * callers cannot both see no instance and each create one.
     */
    public static synchronized FSelectCriteria getInstance(JDesktopPane DesktopPane)
    {
        if (instance == null || instance.isVisible() == false)
        {
                instance = new FSelectCriteria(DesktopPane);
        }
        return instance;
    }

    /**
     * Exceptions during setup are printed and not rethrown. loadDate runs before desktopPane is
     * stored, and the Metal look and feel set through UIManager is application-wide;
     * updateComponentTreeUI then applies it to this frame before resource strings replace the
     * default texts.
     */
    public FSelectCriteria(JDesktopPane DesktopPane)
    {
        super("Select Criteria", false, true, false, true);

        try
        {
            jbInit();
            loadDate();
            desktopPane = DesktopPane;
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);
            jbInitChgLang();
            // Adds itself to the desktop pane held by WorkingEnvironment, not to the pane passed
            // in.
            WorkingEnvironment.desktopPane.add(this, "South");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Places labels and combos at absolute positions in a null layout and the buttons in an
     * XYLayout panel, and registers the adapters, so the scheme combo's listener is attached
     * before loadDate fills it.
     */
    private void jbInit() throws Exception
    {
        lblSchemeNo.setRequestFocusEnabled(true);
        lblSchemeNo.setText("Scheme no");
        lblSchemeNo.setBounds(new Rectangle(63, 6, 277, 32));
        this.getContentPane().setLayout(null);
        lblVPlan.setRequestFocusEnabled(true);
        lblVPlan.setText("V.Plan no");
        lblVPlan.setBounds(new Rectangle(65, 85, 233, 29));
        jPanel1.setLayout(xYLayout1);
        // Focus order cycles scheme, plan, OK, Cancel and back to scheme.
        cmdOK.setNextFocusableComponent(cmdCancel);
        cmdOK.setSelected(false);
        cmdOK.setText("OK");
        cmdOK.addActionListener(new FSelectCriteria_cmdOK_actionAdapter(this));
        cmdCancel.setNextFocusableComponent(cboSchemeNo);
        cmdCancel.setActionCommand("Cancel");
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new FSelectCriteria_cmdCancel_actionAdapter(this));
        cboSchemeNo.addActionListener(new FSelectCriteria_cboSchemeNo_actionAdapter(this));
        this.setNormalBounds(new Rectangle(10, 10, 400, 300));
        this.getContentPane().setBackground(Color.white);
        this.setMinimumSize(new Dimension(300, 250));
        cboSchemeNo.setNextFocusableComponent(cboVPlan);
        cboSchemeNo.setBounds(new Rectangle(66, 37, 325, 29));
        cboVPlan.setNextFocusableComponent(cmdOK);
        cboVPlan.setBounds(new Rectangle(66, 111, 325, 29));
        jPanel1.setBackground(Color.white);
        jPanel1.setBounds(new Rectangle( -3, 163, 420, 53));
        jPanel1.add(cmdOK, new XYConstraints(69, 1, 152, 35));
        jPanel1.add(cmdCancel, new XYConstraints(242, 0, 152, 35));
        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(cboVPlan, null);
        this.getContentPane().add(cboSchemeNo, null);
        this.getContentPane().add(lblVPlan, null);
        this.getContentPane().add(lblSchemeNo, null);
        cboSchemeNo.setBackground(Color.white);
        cboVPlan.setBackground(Color.white);
        ImageIcon icon = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
        this.setClosable(true);
        this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
        this.setIconifiable(true);
        this.setResizable(true);
    }

    /**
     * Applies the common frame fonts, then replaces the default English texts with resource
     * strings whose keys start with FSelectCriteria_.
     */
    private void jbInitChgLang()
    {
        CommonFunction.SetFrameFonts(getContentPane(),null);
        String strTemp = "";
        strTemp = WorkingEnvironment.getResouceString("FSelectCriteria_Title");
        this.setTitle(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FSelectCriteria_Label_Scheme");
        lblSchemeNo.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FSelectCriteria_Label_VPlan");
        lblVPlan.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FSelectCriteria_Button_OK");
        cmdOK.setText(strTemp);
        strTemp = WorkingEnvironment.getResouceString("FSelectCriteria_Button_Cancel");
        cmdCancel.setText(strTemp);
    }

    /**
     * Fills the scheme combo with SCHEME_NO from each SCHEME row in query order, then clears the
     * selection so that no scheme starts selected. On a query error the trace is printed and the
     * combo keeps whatever was added before the failure.
     */
    public void loadDate()
    {
        ResultSet rrs = null;
        String strSQL = "select * from SCHEME";

        Connection conn = null;
        conn = DBAccess.connect("");
        try
        {
                // Cleared first so repeated loads do not duplicate entries.
                cboSchemeNo.removeAllItems();

                pstmt = conn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                              ResultSet.CONCUR_UPDATABLE);
                rrs = pstmt.executeQuery();

                while (rrs.next())
                {
                    cboSchemeNo.addItem(rrs.getString("SCHEME_NO"));
                }
                cboSchemeNo.setSelectedIndex( -1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        finally
        {
           CommonFunction.CloseConnection(conn, pstmt, rrs);
           rrs = null;
           pstmt = null;
           conn = null;
        }
    }

    /**
     * Rebuilds the plan list for the selected scheme from PLAN rows with PLAN_NATURE 0, one entry
     * per distinct plan number, name and effect date, so the same plan number can appear more than
     * once with different dates.
     */
    void cboSchemeNo_actionPerformed(ActionEvent e)
    {

        // An empty scheme selection just empties the plan list, without querying.
        if (cboSchemeNo.getSelectedIndex() == -1)
        {
                cboVPlan.removeAllItems();
                return;
        }
        ResultSet rrs = null;
        Connection conn = null;
        conn = DBAccess.connect("");
        String strSQL = "select distinct PLAN_NO,PLAN_NAME,EFFECT_DATE from PLAN where "
                        + " PLAN_NATURE=0 and SCHEME_NO = ?";

        try
        {
             cboVPlan.removeAllItems();
             pstmt = conn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_SENSITIVE,
                                           ResultSet.CONCUR_UPDATABLE);
            // The combo item is trimmed before binding, so surrounding spaces are not sent to the
            // query.
            pstmt.setString(1, ((String) cboSchemeNo.getSelectedItem()).trim());
            rrs = pstmt.executeQuery();
            String temp;
            java.sql.Date dd;
            vplan vp;
            SimpleDateFormat spdf = new SimpleDateFormat("dd/MM/yyyy");
            while (rrs.next())
            {
                vp = new vplan();
                temp = rrs.getString("PLAN_NO");
                dd = rrs.getDate("EFFECT_DATE");
                vp.PlanNo = temp;
                vp.executedate = dd;
                // Display text joins plan number, name and effect date with single spaces; e.g.
                // plan P1 named Basic gives P1 Basic followed by the date as two-digit day,
                // two-digit month and four-digit year, separated by slashes.
                vp.show = temp +
                              " " +
                              rrs.getString("PLAN_NAME") +
                              " " + spdf.format(dd);
                cboVPlan.addItem(vp);
            }
            // No plan starts selected, which forces an explicit choice before OK.
            cboVPlan.setSelectedIndex( -1);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            return;
        }
        finally
        {
            CommonFunction.CloseConnection(conn, pstmt, rrs);
            rrs = null;
            pstmt = null;
            conn = null;
        }
    }

    /**
     * Requires both a scheme and a plan; otherwise it shows the prompt and moves focus to the
     * scheme combo if it is empty, else to the plan combo. With both chosen, it gets the
     * FRelevantIncomeForNone frame for the scheme, plan number and effect date, fixes its minimum,
     * maximum and current size to the desktop pane's size, shows it at the origin and tries to
     * select it; this frame stays open.
     */
    void cmdOK_actionPerformed(ActionEvent e)
    {
        if (cboSchemeNo.getSelectedIndex() == -1 ||
            cboVPlan.getSelectedIndex() == -1)
        {
                JAslMessagePane.showMessageDialog(null,
                                         WorkingEnvironment.
                                         getResouceString("FSelectCriteria_Prompt_Select"));
                if (cboSchemeNo.getSelectedIndex() == -1)
                {
                    cboSchemeNo.requestFocus(true);
                }
                else
                {
                    cboVPlan.requestFocus(true);
                }
            return;
        }
        FRelevantIncomeForNone internalFrame = FRelevantIncomeForNone.getInstance(((String) cboSchemeNo.getSelectedItem()),
                ((vplan) cboVPlan.getSelectedItem()).PlanNo,
                ((vplan) cboVPlan.getSelectedItem()).executedate);
        //Get screen size
        Dimension screenSize = Toolkit.getDefaultToolkit().
                               getScreenSize();

        //Get frame size
        Dimension frameSize = getSize();

        //If the frame is taller than the screen ...
        if (frameSize.height > screenSize.height)
        {
                frameSize.height = screenSize.height;
        }
        //if the frame is wider than the screen ...
        if (frameSize.width > screenSize.width)
        {
                frameSize.width = screenSize.width;
        }
        internalFrame.pack();
        internalFrame.setLocation(0, 0);
        internalFrame.setMaximumSize(this.desktopPane.getSize());
        internalFrame.setMinimumSize(this.desktopPane.getSize());
        internalFrame.setSize(this.desktopPane.getSize());
        internalFrame.setVisible(true);
        try
        {
          // setSelected can be vetoed; the failure is only printed and the frame stays shown.
          internalFrame.setSelected(true);
        }
        catch (Exception ex)
        {
              ex.printStackTrace();
        }

    }

    /**
     * Disposing makes the frame not visible, so the next getInstance call builds a new one.
     */
    void cmdCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

}
