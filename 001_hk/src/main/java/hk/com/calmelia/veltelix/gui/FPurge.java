package hk.com.calmelia.veltelix.gui;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.component.JAslButton;
import hk.com.calmelia.veltelix.gui.component.JAslMessagePane;
import hk.com.calmelia.veltelix.payroll.mPurge;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Internal frame that purges payroll records for one chosen company and year. Use getInstance so
 * that only one visible copy exists at a time.
 */
public class FPurge  extends JInternalFrame{
  JLabel lblYear = new JLabel();
  JLabel lblCompanyName = new JLabel();
  JComboBox cboCompanyName = new JComboBox();
  JPanel jPanel1 = new JPanel();
  JAslButton cmdPurge = new JAslButton();
  JAslButton cmdCancel = new JAslButton();
  mPurge logic = new mPurge();
  JComboBox cboYear = new JComboBox();
  int thisYear;
  XYLayout xYLayout1 = new XYLayout();

    private static FPurge instance = null;

    /**
     * A visible frame is reused. A hidden or disposed one is replaced, so reopening the frame
     * reloads the companies and rebuilds the year list from today's date.
     */
    public static synchronized FPurge getInstance(){
    if (instance == null || !instance.isVisible()){
      instance = new FPurge();
    }
    return instance;
  }

  /**
   * Initializes the components.
   */
  public FPurge() {
    // Title "Purge"; not resizable, closable, not maximizable, iconifiable.
    super("Purge",false , true , false,true);
    try {
      jbInit();

      /**
       * Load the company information from DB.
       */
      LoadCompanyInfo();

      /**
       * Initialize the year of payroll.
       */
      intYear();


      //frame icon
       System.getProperty("user.dir");
       ImageIcon image = new ImageIcon(FMain.class.getResource("beaIcon.jpg"));
       image.getImage();
       setFrameIcon(WorkingEnvironment.iconInternalFrame);
        /**
         * Setting Label on the frame.
         */
        jbInitChgLang();

         WorkingEnvironment.desktopPane.add(this,"South");
    }
    catch(Exception e) {
      e.printStackTrace();
    }


  }

  public static void main(String[] args) {
    new FPurge();
  }
  /**
   * Use for initial component.
   * @throws Exception
   */
  private void jbInit() throws Exception {
    lblYear.setRequestFocusEnabled(true);
    lblYear.setText("Year(JAN-DEC)");
    lblYear.setBounds(new Rectangle(26, 40, 141, 36));
    // Content-pane children are placed by their absolute bounds. Only jPanel1 uses XYLayout
    // constraints.
    this.getContentPane().setLayout(null);
    lblCompanyName.setRequestFocusEnabled(true);
    lblCompanyName.setText("Company Name");
    lblCompanyName.setBounds(new Rectangle(28, 82, 133, 27));
    jPanel1.setLayout(xYLayout1);
    // Focus cycles Year -> Company -> Purge -> Cancel -> Year through these four calls.
    cmdPurge.setNextFocusableComponent(cmdCancel);
    cmdPurge.setText("Purge");
    this.setMinimumSize(new Dimension(400, 200));
    cmdPurge.addActionListener(new FPurge_cmdPurge_actionAdapter(this));
    cmdCancel.setNextFocusableComponent(cboYear);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new FPurge_cmdCancel_actionAdapter(this));
    this.getContentPane().setBackground(Color.white);
    // This later call replaces the 400x200 minimum set above, so the effective minimum is 350x125.
    this.setMinimumSize(new Dimension(350, 125));
    cboYear.setNextFocusableComponent(cboCompanyName);
    cboYear.setBounds(new Rectangle(185, 40, 236, 29));
    cboCompanyName.setNextFocusableComponent(cmdPurge);
    cboCompanyName.setBounds(new Rectangle(185, 81, 236, 29));
    jPanel1.setBackground(Color.white);
    jPanel1.setBounds(new Rectangle(40, 145, 426, 67));
    jPanel1.add(cmdCancel, new XYConstraints(237, 17, 144, 32));
    jPanel1.add(cmdPurge, new XYConstraints(42, 17, 144, 32));
    this.getContentPane().add(cboCompanyName, null);
    this.getContentPane().add(cboYear, null);
    this.getContentPane().add(lblYear, null);
    this.getContentPane().add(lblCompanyName, null);
    this.getContentPane().add(jPanel1, null);
    cboCompanyName.setBackground(Color.white);
    cboYear.setBackground(Color.white);


  }

  /**
   * Load company information from DB.
   */
  private void LoadCompanyInfo(){
    ResultSet rrs = null;
    rrs = logic.GetCompanyInfo();
    /**
     * If null, it means no company information in DB,
     * otherwise load company information into combo box for user to choose.
     */
      cboCompanyName.removeAllItems();
      // A null result set leaves the company list empty, and the purge button then refuses to run.
      if(rrs!=null){
      try{
        while(rrs.next()){
          // Only company objects may be added here, because cmdPurge_actionPerformed casts the
          // selected item back to company.
          company com = new company();
          com.companyID = rrs.getInt("COMPANY_ID");
          com.companyName= rrs.getString("COMPANY_NAME");
          cboCompanyName.addItem(com);
        }
      }catch(Exception e){
        e.printStackTrace();
      }finally{
        try{
          rrs.close();
        }catch(Exception ex){
          ex.printStackTrace();
        }
      }
    }
    /**
     * Set the company combo box to empty.
     */
    cboCompanyName.setSelectedIndex(-1);

  }

  /**
   * Initialize the year JComboBox, it will load the years from current year-10 to current year-2.
   */
  private void intYear(){
    /**
     * Clear the Year combo box.
     */
    cboYear.removeAllItems();

    /**
     * The combo box starts at CURRENT YEAR-10
     * and stops before current year -1
     */
   Calendar today = Calendar.getInstance();
   thisYear = today.get(Calendar.YEAR);
   // The loop excludes endYear, so the list holds thisYear-10 through thisYear-2. That is nine
   // entries, and the current and previous years are never offered.
   int startYear = thisYear - 10;
   int endYear =thisYear-1;

    for(int i = startYear;i < endYear;i++){
      cboYear.addItem(new Integer(i));
    }
  }


  /**
   * Replaces the texts set in jbInit with resource strings, so it must run after jbInit.
   */
  private void jbInitChgLang() {

    // Fonts are applied to the button panel only.
    CommonFunction.SetFrameFonts(jPanel1);
    String strTemp = WorkingEnvironment.getResouceString("FPurge_Title");
    this.setTitle(strTemp);

    strTemp = WorkingEnvironment.getResouceString("FPurge_Label_Year");
    lblYear.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FPurge_Label_Company");
    lblCompanyName.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FPurge_Buttom_Purge");
    cmdPurge.setText(strTemp);
    strTemp = WorkingEnvironment.getResouceString("FPurge_Buttom_Cancel");
    cmdCancel.setText(strTemp);

  }




  /**
   * Closing lets getInstance build a fresh frame next time.
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Running the purging process.
   * @param e
   */
  void cmdPurge_actionPerformed(ActionEvent e) {
    /**
     * If manual adjustment form is opened then do not allow to run purge process.
     */
    FManualAdjustment fAdjust =FManualAdjustment.getInstance();
    // Only a visible manual-adjustment frame blocks the purge.
    if(fAdjust.isVisible()){
      JAslMessagePane.showMessageDialog(this,WorkingEnvironment.getResouceString("FPurge_Prompt_CloseManualAdjustment_First"));
      return;
    }
    /**
     * Ensure user has selected a year and company before running the process
     */
    if(cboYear.getSelectedIndex()==-1){
      JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FPurge_Prompt_Year"));
      // Every exit after the visibility check disposes the adjustment frame obtained above.
      fAdjust.dispose();
      return;
    }
    if(cboCompanyName.getSelectedIndex()==-1){
      JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FPurge_Prompt_Company"));
      fAdjust.dispose();
      return;
    }

    /**
     * Getting the variable for making the process
     */
    int intComID = ((company)cboCompanyName.getSelectedItem()).companyID;
    // The year is derived from the index, so the combo must stay contiguous from thisYear-10.
    // Index 0 gives thisYear-10 and index 8 gives thisYear-2.
    int intYear = cboYear.getSelectedIndex() + thisYear - 10;
    String strComName =((company)cboCompanyName.getSelectedItem()).companyName;
    /**
     * Checking whether the records are eligible for purging.
     *if null, it means no records are eligible for purging
     *else perform the purging
     *
     */
    if(logic.GetBatchID(intComID,intYear)==null){
      JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FPurge_Msg_NoRecord"));
      fAdjust.dispose();
      this.dispose();
      return;
    }else{
      // Purge reports success as a boolean. Either outcome shows a message and then closes both
      // frames.
      if(logic.Purge(intComID,intYear,strComName)){
        JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FPurge_Msg_Success"));
      }else{
        JAslMessagePane.showMessageDialog(null,WorkingEnvironment.getResouceString("FPurge_Msg_Fail"));
      }
    }

    fAdjust.dispose();
    this.dispose();
  }

}
