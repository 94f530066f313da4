/*
 * Shows currency codes and exchange rates in a two-column Swing table inside an internal frame,
 * lets the user edit the rate column, and writes every row back through MCurrencyMaintenance when
 * Save is pressed. The constructor lays out the panels, loads localized texts, then builds the
 * table from getAllRecord. Saving checks an approval code, commits any open cell edit, validates
 * each rate, calls modifyRecord per row, then rebuilds the table and reselects the row. The
 * selection listener reads cmdFlag, selectedRow and existedRecordCount to decide where the
 * selection may move.
 */
package hk.com.calmelia.veltelix.gui;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.mas.MCurrencyMaintenance;
import hk.com.calmelia.veltelix.util.BOCUtil;
import hk.com.calmelia.veltelix.util.ColoringUtil;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class FCurrencyMaintenance  extends JInternalFrame {
  
    FMain fmain=null;
    
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    Border border1;
    JScrollPane jScrollPane1 = new JScrollPane();
    Border border2;
   
    JPanel jPanel4 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JPanel jPanel5 = new JPanel();
    JAslButton cmdSave = new JAslButton();
    JAslButton cmdExit = new JAslButton();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    GridBagLayout gridBagLayout6 = new GridBagLayout();
    
    JFormattedTextField tblTxtAmoun = null;
    /**
     * Row selected when Save was pressed, reapplied after the table is rebuilt; -1 means nothing
     * was selected, and then no reselection happens.
     */
    int UISelectedRow=0;
    /**
     * Row the selection listener last accepted; focusRow scrolls to it when validation fails. It
     * starts at -1.
     */
    int selectedRow=-1;
    int selectedColumn=-1;
    ListSelectionModel selectionModel=null;
    
    
    JTable tblTransaction = null;
    /**
     * Mode the selection listener reads to decide whether a new selection is accepted; in CMD_NONE
     * every selection is simply recorded.
     */
    private int cmdFlag=CMD_NONE;
    private static final int CMD_NONE = 0;
    private static final int CMD_ADD = 1;
    private static final int CMD_MODIFY = 2;
    
    MCurrencyMaintenance mCurrencyMaintenance = null;
    ResultSet resultSet = null;
    DefaultTableModel defaultTableModel=null;
    WorkingEnvironment environment = new WorkingEnvironment();

    Connection myConn = null;
    /**
     * Number of rows loaded from getAllRecord when the table was built; in add mode, rows below
     * this index cannot take the lead selection.
     */
    int existedRecordCount=0;
    private static FCurrencyMaintenance instance=null;
      
    /**
     * A visible frame is reused; once it has been disposed or hidden, a new frame is built, which
     * reloads all records.
     */
    public static synchronized FCurrencyMaintenance getInstance(FMain parent){
        if(instance==null || instance.isVisible()==false){
            instance=new FCurrencyMaintenance(parent);
        }
        return instance;
    }
    
    /**
     * The scroll pane must be in the layout before tableInit fills its viewport. An exception in
     * any step is only printed, and the later steps, including adding the frame to the desktop
     * pane, are skipped.
     */
    public FCurrencyMaintenance(FMain parent) {
        super("FCurrencyMaintenance Edit Detail Record", false, true);
        this.fmain=parent;
        mCurrencyMaintenance = new MCurrencyMaintenance();
        this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        this.setFormIcon();
        try {
            this.jbInit();
            this.setControllerText();
            tableInit();
            WorkingEnvironment.desktopPane.add(this,"South");
            
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void tableInit() {

      staffTableInit();
    }
    
    /**
     * Builds a new model and JTable on every call, which Save relies on to reload the rates after
     * clearing the viewport. The column vector order must match the record vectors: code first,
     * rate second.
     */
    private void staffTableInit(){

        Vector vecColumnNames = getTableHeader();

        Vector vecBody = mCurrencyMaintenance.getAllRecord();
        defaultTableModel = new TransactionTable(vecBody,vecColumnNames);
        tblTransaction = new JTable(defaultTableModel);
        
        ColoringUtil.highlightTable(tblTransaction);

        existedRecordCount=tblTransaction.getRowCount();
        selectionModel = tblTransaction.getSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        
        selectionModel.addListSelectionListener(new ListSelectionListener(){

            // keeps the lead selection on the row being edited while modifying or adding
            public void valueChanged(ListSelectionEvent e){
                // The lead index is pulled back to selectedRow, so clicks elsewhere do not move
                // the lead off the row being edited.
                if(cmdFlag==CMD_MODIFY){
                    selectionModel.setLeadSelectionIndex(selectedRow);
                }
                else if(cmdFlag==CMD_ADD){
                    // Rows loaded from storage are refused in add mode: with 5 loaded rows,
                    // selecting row 2 pulls the lead back to selectedRow, while selecting appended
                    // row 5 makes it the new selectedRow. Either way, an open edit is committed.
                    if(tblTransaction.getSelectedRow()<existedRecordCount){
                       selectionModel.setLeadSelectionIndex(selectedRow); 
                    }
                    else{
                       selectedRow = tblTransaction.getSelectedRow();
                    }
                    stopTableEditing();
                }
                else{
                    selectedRow = tblTransaction.getSelectedRow();
                }
            }            
            
        });
        
        JTableHeader header=tblTransaction.getTableHeader();
        // Column order is fixed because the save and validation code read cells by index: 0 for
        // the code and 1 for the rate.
        header.setReorderingAllowed(false);

        tblTxtAmoun = new JFormattedTextField();

        // DefaultCellEditor returns the field's text, so edited rate cells hold Strings, which the
        // casts in checkBeforeSave and the save loop rely on.
        tblTransaction.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(tblTxtAmoun));
        tblTransaction.getColumnModel().getColumn(0).setMinWidth(150);
        tblTransaction.getColumnModel().getColumn(0).setMaxWidth(50);
        tblTransaction.getColumnModel().getColumn(0).setPreferredWidth(150);
        tblTransaction.getColumnModel().getColumn(1).setMinWidth(200);
        tblTransaction.getColumnModel().getColumn(1).setMaxWidth(700);
        tblTransaction.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblTransaction.setRowHeight(20);
        tblTransaction.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        cmdSave.setEnabled(true);

        jScrollPane1.getViewport().add(tblTransaction);

        tblTransaction.addMouseListener(new FCurrencyMaintenance_tblTransaction_mouseAdapter(this));
        
        
    }
    
    private Vector getTableHeader() {
        Vector header = new Vector();
        header.add(environment.getResouceString("FCurrencyMaintenance_TableHeader1"));
        header.add(environment.getResouceString("FCurrencyMaintenance_TableHeader2"));
        return header;
    }
   
    /**
     * Puts jPanel1 in the content pane, with the table scroll pane at grid row 2 and the button
     * panel at row 4. setControllerText later replaces the button texts set here.
     */
    private void jbInit() throws Exception {
        border1 = BorderFactory.createLineBorder(new Color(131, 92, 0),1);
        border2 = BorderFactory.createLineBorder(Color.magenta,2);        
        this.getContentPane().setLayout(gridBagLayout4);
        this.jPanel1.setBackground(Color.white);
        this.jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
        this.jPanel1.setLayout(gridBagLayout5);
        
        this.cmdSave.setMargin(new Insets(2, 5, 2, 5));
        this.cmdSave.setText("Save");
        this.cmdSave.addActionListener(new FCurrencyMaintenance_cmdSave_actionAdapter(this));
        this.cmdExit.setMargin(new Insets(2, 5, 2, 5));
        this.cmdExit.setText("Exit");
        this.cmdExit.addActionListener(new FCurrencyMaintenance_cmdExit_actionAdapter (this));
        this.jPanel5.setBackground(Color.white);
       
        this.jPanel1.add(jScrollPane1, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 3), 718, 120));
       
        this.jPanel1.add(this.jPanel5, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.5
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 90, 20, 30), 54, -10));
        this.jPanel5.add(this.cmdSave, new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 12, -2));
        this.jPanel5.add(this.cmdExit, new GridBagConstraints(7, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 20, -2));
        this.getContentPane().add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 3, 13));
        
    }
   
    private void setControllerText() {
        this.setTitle(environment.getResouceString("FCurrencyMaintenance_title"));
        this.cmdSave.setText(environment.getResouceString("FCurrencyMaintenance_cmdSave"));
        this.cmdExit.setText(environment.getResouceString("FCurrencyMaintenance_cmdExit"));
        CommonFunction.SetFrameFonts(this.jPanel1);
    }
    
    private void setFormIcon(){

        System.getProperty("user.dir");
        ImageIcon myImageIcon = new ImageIcon( FMain.class.getResource("bocIcon.jpg"));
        myImageIcon.getImage();
        this.setFrameIcon(WorkingEnvironment.iconInternalFrame);
    }
    
    /**
     * Steps run in this order: approval check, remember the selected row, commit the open edit,
     * validate, write every row, rebuild, reselect. A false approval result returns without
     * saving. Any exception goes to the Save adapter, which shows it.
     */
    void cmdSave_actionPerformed(ActionEvent e) throws Exception {
        
    	BOCUtil bocUtil=new BOCUtil();  
        
    	if(!bocUtil.checkApprovalCode(this))
    		return;
    	
    	
    	UISelectedRow=tblTransaction.getSelectedRow();
    	
        // Without committing first, a value still being typed would not be in the model, so it
        // would be neither checked nor saved.
        stopTableEditing();
        if(checkBeforeSave()==false){
            focusRow(selectedRow);
            return;
        }
        
        
        
        int noOfRow = tblTransaction.getRowCount();
        String currencyCode = "";
        double exchangeRate = -1;
        // Every row is written, changed or not, with the code from column 0. Parsing cannot fail
        // here because checkBeforeSave already parsed each rate.
        for(int i=0; i<noOfRow; i++){
            currencyCode = (String)tblTransaction.getValueAt(i,0);
            exchangeRate = Double.parseDouble((String)tblTransaction.getValueAt(i,1));
            mCurrencyMaintenance.modifyRecord(currencyCode, exchangeRate);
        }
        jScrollPane1.getViewport().removeAll();
        tblTransaction = null;
        defaultTableModel = null;
        selectionModel = null;
        JAslMessagePane.showMessageDialog(null, environment.getResouceString("FCurrencyMaintenance_UpdateSuccess"));        
        tableInit();
        cmdSave.setEnabled(true);
        cmdExit.setEnabled(true);
     
        System.out.println("UISelectedRow: "+UISelectedRow);
        // Because the table uses single selection, setRowSelectionInterval(0, 3) for saved row 3
        // leaves only row 3 selected.
        if(UISelectedRow>=0){
            tblTransaction.changeSelection(UISelectedRow,0, true,false);
            tblTransaction.setRowSelectionInterval(0,UISelectedRow);
        }
        
    }
    
    /**
     * Commits the active editor's value into the model. When no cell is being edited, the editing
     * row and column are -1 and nothing happens.
     */
    private void stopTableEditing() {
        if(tblTransaction.getEditingColumn() >=0 && tblTransaction.getEditingRow() >=0 && tblTransaction.getCellEditor(tblTransaction.getEditingRow(), tblTransaction.getEditingColumn())!=null){
            tblTransaction.getCellEditor(tblTransaction.getEditingRow(), tblTransaction.getEditingColumn()).stopCellEditing();
       }
    }
    
    /**
     * Maps a row to a scrollbar value by proportion: with maximum 400 and 20 rows, row 5 gives 5 *
     * 400 / 20 = 100. intValue truncates any fraction.
     */
    private void focusRow(int row) {
        int barMax = jScrollPane1.getVerticalScrollBar().getMaximum();        
        int rowCount = tblTransaction.getRowCount();
                double tempDouble = ((double)(row)) * barMax/rowCount;
                Double tempDoubleObj = new Double(tempDouble);      
                int index = tempDoubleObj.intValue();  
                jScrollPane1.getVerticalScrollBar().setValue(index);
    }
    
    /**
     * Checks rows top to bottom and stops at the first bad rate with one localized message. A rate
     * must parse, lie from 0 to 99999999.9999, and have at most four decimal places, so 100000000,
     * -1 and 1.23456 each fail. An empty table passes.
     */
    private boolean checkBeforeSave() {
        int noOfRow = tblTransaction.getRowCount();
        String exchangeRate = "";
        for(int i=0; i<noOfRow; i++){
            // A null cell makes parseDouble throw, which isDecimalNumber catches, so it is
            // reported as an invalid number.
            exchangeRate = (String)tblTransaction.getValueAt(i,1);
            if(isDecimalNumber(exchangeRate)== false){
                JAslMessagePane.showMessageDialog(null, environment.getResouceString("FCurrencyMaintenance_InvalidNumber")); 
                return false;
            }
            else{
         	   double temp = Double.parseDouble(exchangeRate);
               if (temp > (9.99999999999E7) )
               {
      			       JAslMessagePane.showMessageDialog(null, environment.getResouceString("CURRENCY_CHECK_MAX"));
      			       return false;
  	           }
  	           else if (temp < 0)
  	           {
      			       JAslMessagePane.showMessageDialog(null, environment.getResouceString("CURRENCY_CHECK_MIN"));
      			       return false;
  	           } 
            }
            if(isValidDecimal(exchangeRate)== false){
                JAslMessagePane.showMessageDialog(null, environment.getResouceString("FCurrencyMaintenance_InvalidDecimal")); 
                return false;
            }
        }
        return true;
    }
    
    /**
     * Accepts anything Double.parseDouble accepts, including exponent forms such as 1e3 and
     * surrounding spaces.
     */
    private boolean isDecimalNumber(String inString){
            try{
                Double.parseDouble(inString);
            }
            catch(Exception ex){
                return false;
            }
            return true;
        }
    
    // allows at most four decimal places
    private boolean isValidDecimal(String inString){
        double temp = Double.parseDouble(inString);
        // Allows up to eighteen fraction digits with no grouping, and trailing zeros vanish:
        // 1.23450 formats as 1.2345 and passes, while 0.00001 keeps five fraction digits and
        // fails.
        DecimalFormat df = new DecimalFormat("#########################.##################");
        String stringOfDF = df.format(temp);
        int pointPlace = stringOfDF.indexOf('.');
        if (pointPlace < 0)
            return true;
        int decimalPlaces = stringOfDF.length() - pointPlace - 1;
        if (decimalPlaces>4)
            return false;
        else
            return true;
    }
    
    /**
     * Disposing hides the frame, so the next getInstance call builds a new one with freshly loaded
     * rates.
     */
    void cmdExit_actionPerformed(ActionEvent e) {
            dispose();
    }
    
    void tblTransaction_mouseClicked(MouseEvent e) {
        // Starts editing the selected cell. editCellAt does nothing for column 0, which the model
        // marks read-only, or when there is no selection and the indexes are -1.
        tblTransaction.editCellAt(tblTransaction.getSelectedRow(), tblTransaction.getSelectedColumn());
    }
    
    public void currency_j_text_field_actionPerformed(ActionEvent e) {
    }
   
    class TransactionTable extends DefaultTableModel{
        public void updateData(){
            this.fireTableDataChanged();
        }
        public TransactionTable(Vector data, Vector columnName){
            super(data,columnName);
        }
        /**
         * The class comes from the value in row 0, so a null there yields null, and a String there
         * makes the whole column typed as String.
         */
        public Class getColumnClass(int col) {
            Object ob = this.getValueAt(0, col);
            if (ob == null)
                return null;
            return ob.getClass();
        }

        /**
         * Column 0, the code passed to modifyRecord, is read-only, and so is column 2; every other
         * column can be edited.
         */
        public boolean isCellEditable(int row,int col){
            
            if(col==0||col==2)
                return false;
            else
                return true;
        }
        	
    }
}
