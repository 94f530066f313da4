/*
 * Shows a read-only table of the steps that make up relevant income, either for the mandatory plan
 * or for one voluntary scheme and plan. The three-argument constructor runs jbInit to open a
 * connection and build an empty table model over the row vector date, stores the chosen query in
 * strSQL, then calls iniMTable or initTable, which fill date from the query, tell the model its
 * data changed and close the connection. getInstance keeps a single frame while it is visible, and
 * each new frame adds itself to the shared desktop pane.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.system.DBAccess;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import veltelix.gencont.GenContMain;

public class FRelevantIncome extends JInternalFrame{

    Connection conn = null;
    PreparedStatement pstmt;
    ResultSet rs = null;
    String strSQL;
    JLabel lblTitle = new JLabel();
    JLabel lblMeno = new JLabel();
    DefaultTableModel defaultModel = null;

    JAslButton cmdExit = new JAslButton();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable jTable1 = null;
    /**
     * Column headers (sequence, operator, payment, description), read from the resource strings in
     * jbInit.
     */
    Vector name = new Vector();
    /**
     * Row data: each element is a four-cell Vector in header order; this vector is the one handed
     * to defaultModel, so the table shows whatever the load methods put here.
     */
    Vector date = new Vector();
    private static FRelevantIncome instance=null;
    JLabel lblK2Msg = new JLabel();

    /**
     * Sets only the title: jbInit is not called, so no components, connection or rows are set up.
     */
    public FRelevantIncome(String title){
        setTitle(title);
    }
    /**
     * A visible frame is returned unchanged, whatever scheme, plan or flag is passed; a null or
     * hidden one is replaced by a new frame built from these arguments.
     */
    public static synchronized FRelevantIncome getInstance(String strScheme,String strPlan, boolean beMFP){
        if(instance == null || !instance.isVisible()){

            instance=new FRelevantIncome(strScheme,strPlan, beMFP);
        }
        return instance;
    }
    public FRelevantIncome(String strScheme, String strPlan,boolean beMFP) {
        super("",false,true);
        try {
            jbInit();
            if(beMFP){

                setTitle(WorkingEnvironment.getResouceString("FRelevantIncome_Title_For_Mandatory"));
                lblTitle.setText(WorkingEnvironment.getResouceString("FRelevantIncome_Title_For_Mandatory"));
                // The mandatory query depends on the clock: at or after
                // GenContMain.K2EffectiveDate all paycodes flagged 'Yes' for MPF are listed;
                // otherwise the other query and the K2 message are used.
                if(Calendar.getInstance().after(GenContMain.K2EffectiveDate) || Calendar.getInstance().equals(GenContMain.K2EffectiveDate) ){
                    // Joins each step's OP to a paycode and keeps only rows whose paycode has
                    // MPF_FLAG 'Yes', sorted by step.
                    strSQL = "select STEP_NO , OP_TYPE, OP, OPERATOR, GOV_TYPE as Description from RI_DEFINE_MPLAN left outer join "
                        + "  paycode on  Cint(RI_DEFINE_MPLAN.OP)= paycode.PAYCODE "
                        + " where paycode.MPF_FLAG = 'Yes' order by STEP_NO";

                }else{
                    // before the K2 effective date paycode 13 is excluded
                    lblK2Msg.setText(WorkingEnvironment.getResouceString("FRelevantIncome_K2_Message"));
                    strSQL = "select STEP_NO , OP_TYPE, OP, OPERATOR, GOV_TYPE as Description from RI_DEFINE_MPLAN left outer join "
                        + "  paycode on  Cint(RI_DEFINE_MPLAN.OP)= paycode.PAYCODE "
                        + " where paycode.MPF_FLAG = 'Yes' and paycode.PAYCODE<>13 order by STEP_NO";
                }
                iniMTable();
            }else{
                setTitle(WorkingEnvironment.getResouceString("FRelevantIncome_Title_For_Voluntary"));
                lblTitle.setText(WorkingEnvironment.getResouceString("FRelevantIncome_Title_For_Voluntary"));
                // The two placeholders are bound in initTable, scheme first and plan second.
                strSQL =  "select STEP_NO , OP_TYPE, OP, OPERATOR,PAYCODE_DESC as Description"
                    + " from ri_define_vplan left outer join "
                    + "  paycode on  Cint(ri_define_vplan.OP)= paycode.PAYCODE"
                    + " where  SCHEME_NO =? and PLAN_NO=? order by STEP_NO";
                initTable(strScheme,strPlan);
            }
            cmdExit.requestFocus();
            WorkingEnvironment.desktopPane.add(this,"South");
        } catch(Exception e) {
            e.printStackTrace();
            System.out.println( strSQL );
            JAslMessagePane.showMessageDialog(null,e.toString());
            throw new RuntimeException(e);
        }
    }
    private void jbInit() throws Exception {

        // This connection serves the first table load, which closes it in its finally block.
        conn=DBAccess.connect("");
        // Set Column label for MPF

        name.removeAllElements();
        name.addElement(WorkingEnvironment.getResouceString("FRelevantIncome_column_Seq"));
        name.addElement(WorkingEnvironment.getResouceString("FRelevantIncome_column_Oper"));
        name.addElement(WorkingEnvironment.getResouceString("FRelevantIncome_column_Payment"));
        name.addElement(WorkingEnvironment.getResouceString("FRelevantIncome_column_Description"));
        // The model is built before any rows exist; the load methods fill date afterwards.
        defaultModel = new DefaultTableModel(date, name);
        jTable1 = new JTable(defaultModel);
        // Disabling the table blocks selection and editing, keeping it a display only.
        jTable1.setEnabled(false);
        lblTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
        lblTitle.setBounds(new Rectangle(6, 3, 361, 27));
        this.getContentPane().setLayout(null);
        lblMeno.setText("");
        lblMeno.setBounds(new Rectangle(6, 37, 564, 43));
        cmdExit.setBounds(new Rectangle(665, 426, 98, 30));
        cmdExit.setText(WorkingEnvironment.getResouceString("FRelevantIncome_Botton_Exit"));
        cmdExit.addActionListener(new FRelevantIncome_cmdExit_actionAdapter(this));
        this.getContentPane().setBackground(Color.white);
        this.setLocale(java.util.Locale.getDefault());
        // Integer.MAX_VALUE in both directions leaves the frame's size unbounded from above.
        this.setMaximumSize(new Dimension(2147483647,2147483647));
        this.setMinimumSize(new Dimension(600, 450));
        jScrollPane1.setDoubleBuffered(false);
        jScrollPane1.setBounds(new Rectangle(15, 126, 755, 289));
        jTable1.setToolTipText("");
        lblK2Msg.setText("");
        lblK2Msg.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        lblK2Msg.setVerticalTextPosition(SwingConstants.TOP);
        lblK2Msg.setBounds(new Rectangle(15, 70, 753, 51));
        this.getContentPane().add(lblTitle, null);
        this.getContentPane().add(lblMeno, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(cmdExit, null);
        this.getContentPane().add(lblK2Msg);
        jScrollPane1.getViewport().add(jTable1, null);

        //frame icon
        new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
        // This later call replaces the 600x450 minimum set earlier, so the minimum in effect is
        // 600x420.
        this.setMinimumSize(new Dimension(600, 420));
        this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
        CommonFunction.SetFrameFonts(this.getContentPane(), null);

    }



    /**Main method*/
    public static void main(String[] arg){
        FRelevantIncome dlg = new FRelevantIncome("1","2",false);
        dlg.show();
    }

    /** cmdExit event handler */
    void cmdExit_actionPerformed(ActionEvent e) {
        dispose();
    }


    /** Initialize The data in the Table */
    private void iniMTable(){

        // Clearing first means a reload never appends to old rows.
        date.removeAllElements();
        try{
            // Reopens the connection if it is missing or already closed by an earlier load.
            if(conn == null || conn.isClosed()){
                conn=DBAccess.connect("");
            }
            String SQL = strSQL;
            String strTemp;
            pstmt = conn.prepareStatement(SQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();
            while(rs.next()){
                Vector verTemp =new Vector();

                // Each row starts with the step number and the operator, matching the first two
                // headers.
                strTemp = rs.getString("STEP_NO");
                    verTemp.addElement(strTemp);
                verTemp.addElement(rs.getString("OPERATOR"));



                strTemp = rs.getString("OP_TYPE");
                // A NUMBER step holds a literal in OP, so OP goes in the payment column and the
                // word "Number" in the description column. A null OP_TYPE throws here; the catch
                // below shows the error and the rows already read remain.
                if(strTemp.toUpperCase().equals("NUMBER")){
                    strTemp = rs.getString("OP");
                    if (strTemp==null || strTemp.equals("")){
                        verTemp.addElement("");}
                    else{
                        verTemp.addElement(strTemp);
                    }
                    verTemp.addElement("Number");
                }else{
                    strTemp = rs.getString("OP");
                    if (strTemp==null || strTemp.equals("")){
                    verTemp.addElement("");}
                    else{
                        // Any other step holds a paycode in OP; it is parsed as a double and cut
                        // to a long, so "13.0" shows as 13, while text that is not numeric throws
                        // and ends the load through the catch.
                        long i = java.lang.Double.valueOf(strTemp).longValue();
                        verTemp.addElement(new Long(i));
                    }



                    // The description comes from the joined paycode row, aliased as Description in
                    // the query.
                    strTemp = rs.getString("description");
                    verTemp.addElement(strTemp);
                }
                date.addElement(verTemp);
            }
        }catch(Exception e){
            JAslMessagePane.showMessageDialog(null,e.toString());
        }finally{
            // Runs even after an error, so the table shows however many rows were read.
            defaultModel.fireTableDataChanged();
            try{
                if(pstmt != null){
                    pstmt.close();
                }
                // The connection is closed after every load; the next load reopens it through the
                // check at the top.
                if(conn != null && (!conn.isClosed())){
                    conn.close();
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }



    /** Initialize The data in the Table */
    private void initTable(String strSch,String strPlan){

        // Same row layout and cleanup as iniMTable; the only difference is the scheme and plan
        // parameters bound to the query.
        date.removeAllElements();
        try{
            if(conn == null || conn.isClosed()){
                conn=DBAccess.connect("");
            }
            String SQL = strSQL;
            String strTemp;
            pstmt = conn.prepareStatement(SQL, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            // Parameter order must match the query: SCHEME_NO first, PLAN_NO second.
            pstmt.setString(1,strSch);
            pstmt.setString(2,strPlan);
            rs = pstmt.executeQuery();
            while(rs.next()){
                Vector verTemp =new Vector();
                strTemp = rs.getString("STEP_NO");
                verTemp.addElement(strTemp);
                verTemp.addElement(rs.getString("OPERATOR"));
                strTemp = rs.getString("OP_TYPE");
                // Same split as the mandatory table: a NUMBER step shows its literal and the word
                // "Number", and any other step shows its paycode as a whole number plus the
                // paycode's description.
                if(strTemp.toUpperCase().equals("NUMBER")){
                    strTemp = rs.getString("OP");
                    if (strTemp==null || strTemp.equals("")){
                        verTemp.addElement("");}
                    else{
                        verTemp.addElement(strTemp);
                    }
                    verTemp.addElement("Number");
                }else{
                    strTemp = rs.getString("OP");
                    if (strTemp==null || strTemp.equals("")){
                    verTemp.addElement("");}
                    else{
                        long i = java.lang.Double.valueOf(strTemp).longValue();
                        verTemp.addElement(new Long(i));
                    }
                    strTemp = rs.getString("description");
                    verTemp.addElement(strTemp);
                }
                date.addElement(verTemp);
            }
        }catch(Exception e){
            JAslMessagePane.showMessageDialog(null,e.toString());
        }finally{
            // Signals the model even on failure, then closes the statement and the connection.
            defaultModel.fireTableDataChanged();
            try{
                if(pstmt != null){
                    pstmt.close();
                }
                if(conn != null && (!conn.isClosed())){
                    conn.close();
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

}
