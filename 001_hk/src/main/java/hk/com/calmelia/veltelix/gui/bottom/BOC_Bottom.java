/*
 * Builds the main menu screen as an internal frame: a column of six menu buttons on the left and a
 * card area on the right that shows one sub-menu panel at a time. The constructor creates the five
 * function panels and the home panel, lays everything out at absolute XY positions, picks a
 * language-specific icon set from WorkingEnvironment, wires the listeners, and sets each panel's
 * permission flags from the login user's rights before showing the home card. Clicking a menu
 * button, through either its mouse listener or its action listener, switches the card by name and
 * calls setImage to refresh the button icons. The card names registered in addPanelsToCard are the
 * contract that every show call depends on.
 */
package hk.com.calmelia.veltelix.gui.bottom;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import hk.com.calmelia.veltelix.gui.FMain;
import hk.com.calmelia.veltelix.gui.bottom.innerPanel.PCompanyMaintenance;
import hk.com.calmelia.veltelix.gui.bottom.innerPanel.PMPF;
import hk.com.calmelia.veltelix.gui.bottom.innerPanel.PMaintenance;
import hk.com.calmelia.veltelix.gui.bottom.innerPanel.PPrimary;
import hk.com.calmelia.veltelix.gui.bottom.innerPanel.PTaxReturn;
import hk.com.calmelia.veltelix.gui.bottom.innerPanel.PTransaction;
import hk.com.calmelia.veltelix.util.CommonFunction;
import hk.com.calmelia.veltelix.util.WorkingEnvironment;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class BOC_Bottom extends JInternalFrame {
	
	/**
	 * Used only for the language checks isInCHN and isInCHN_HK; the login name and first-login
	 * flag are read statically from WorkingEnvironment instead.
	 */
	WorkingEnvironment env = new WorkingEnvironment();
    /**
     * Answers the per-user permission lookups made in function_control_panel.
     */
    CommonFunction cFun = new CommonFunction();
  JPanel jPanel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel2 = new JPanel();
  Border border1;
  /**
   * Card container; every card switch in this class goes through its CardLayout using the names
   * registered in addPanelsToCard.
   */
  JPanel subPanel = new JPanel();
  Border border2;
  JButton lblHome = new JButton();
  JButton lblCopmpanyMT = new JButton();
  JButton lblTransaction = new JButton();
  JButton lblMPF = new JButton();
  JButton lblTaxReturn = new JButton();
  JButton lblSetting = new JButton();
  GridLayout gridLayout1 = new GridLayout();
  /**
   * Field initialisers run after the JInternalFrame constructor, so this is the content pane the
   * superclass created; the deferred revalidation in the constructor works on it.
   */
  Component cmp = this.getContentPane();
  /**
   * These start null and are created in the constructor before jbInit, because jbInit adds them as
   * cards and function_control_panel writes their flags.
   */
  PCompanyMaintenance subMenuCompanyMaintenance = null;
  PTransaction subMenuTransaction = null;
  PMPF subMenuMPF = null;
  PTaxReturn subMenuTaxReturn = null;
  PMaintenance subMenuMaintenance = null;
  PPrimary subPrimary = null;
  FMain main=null;
  CardLayout cardLayout1 = new CardLayout();
  JLabel lblBOCLogo = new JLabel();
  JLabel lblBOCTitle = new JLabel();
  /**
   * Highlighted English icons, given by setImage to the clicked button; every scaled menu icon is
   * 122 x 32 px, and the relative ./picture paths resolve against the process working directory.
   */
  Icon image_home = new ImageIcon(new ImageIcon("./picture/home.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_company = new ImageIcon(new ImageIcon("./picture/company_maintenance.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_transaction = new ImageIcon(new ImageIcon("./picture/transaction_cover.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_mpf= new ImageIcon(new ImageIcon("./picture/mpf.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_setting= new ImageIcon(new ImageIcon("./picture/setting.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_tax = new ImageIcon(new ImageIcon("./picture/tax.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  
  
  /**
   * Chinese cover images, loaded at their native size unlike the scaled icon sets around them.
   */
  Icon image_home_chn = new ImageIcon("./picture/chn_home_cover.jpg");
  Icon image_company_chn = new ImageIcon("./picture/chn_company maitenance_cover.jpg");
  Icon image_transaction_chn = new ImageIcon("./picture/chn_transaction_cover.jpg");
  Icon image_mpf_chn= new ImageIcon("./picture/chn_mpf_cover.jpg");
  Icon image_setting_chn= new ImageIcon("./picture/chn_setting_cover.jpg");
  Icon image_tax_chn = new ImageIcon("./picture/chn_tax return_cover.jpg");
  
  /**
   * Normal English icons for unselected buttons; apart from transaction, each loads the same file
   * as its highlighted counterpart above, so only the Transaction button changes picture when
   * selected in English mode.
   */
  Icon image_home_1 = new ImageIcon(new ImageIcon("./picture/home.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_company_1 = new ImageIcon(new ImageIcon("./picture/company_maintenance.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_transaction_1 = new ImageIcon(new ImageIcon("./picture/transaction.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_mpf_1= new ImageIcon(new ImageIcon("./picture/mpf.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_setting_1= new ImageIcon(new ImageIcon("./picture/setting.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_tax_1= new ImageIcon(new ImageIcon("./picture/tax.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  
  /**
   * Icon set for the isInCHN_HK environment; setMenuIcon and setImage give it to all six buttons,
   * with no separate selected variant.
   */
  Icon image_home_1_chn = new ImageIcon(new ImageIcon("./picture/c_home.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_company_1_chn = new ImageIcon(new ImageIcon("./picture/c_company_maintenance.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_transaction_1_chn = new ImageIcon(new ImageIcon("./picture/c_transaction.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_mpf_1_chn= new ImageIcon(new ImageIcon("./picture/c_mpf.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_setting_1_chn= new ImageIcon(new ImageIcon("./picture/c_setting.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_tax_1_chn = new ImageIcon(new ImageIcon("./picture/c_tax.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  
  /**
   * Icon set for the isInCHN environment, used the same way as the set above.
   */
  Icon image_home_1_schn = new ImageIcon(new ImageIcon("./picture/sc_home.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_company_1_schn = new ImageIcon(new ImageIcon("./picture/sc_company_maintenance.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_transaction_1_schn = new ImageIcon(new ImageIcon("./picture/sc_transaction.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_mpf_1_schn= new ImageIcon(new ImageIcon("./picture/sc_mpf.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_setting_1_schn= new ImageIcon(new ImageIcon("./picture/sc_setting.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  Icon image_tax_1_schn= new ImageIcon(new ImageIcon("./picture/sc_tax.png").getImage()
			.getScaledInstance(122, 32, java.awt.Image.SCALE_SMOOTH));
  
  Border border3;
  Border border4;
  Border border5;
  
  JButton lb_chinese = new JButton();
  Border border6;
  /**
   * Order matters: the panels must exist before jbInit adds them as cards, and
   * function_control_panel needs them non-null. Any exception, for example a null login name in
   * function_control_panel, is only printed, and the constructor then returns a frame that may be
   * partly built.
   */
  public BOC_Bottom(FMain fmain) {
    try {
    	main=fmain;
      subMenuCompanyMaintenance = new PCompanyMaintenance(main);
      subMenuMaintenance = new PMaintenance(main);
      subMenuMPF = new PMPF(main);
      subMenuTaxReturn = new PTaxReturn(main);
      subMenuTransaction = new PTransaction(main);
      subPrimary = new PPrimary();
      jbInit();
      if(env.isInCHN()){
      }
      addMouseEnterEvent();
      function_control_panel();
      
       ((CardLayout) subPanel.getLayout()).show(subPanel, "subPrimary");
      
       // The home card is selected first because CardLayout otherwise shows the first card added,
       // transaction. The relayout and repaint are queued on the event dispatch thread, so they
       // run after the constructor and any work already running on that thread have finished.
       SwingUtilities.invokeLater(new Runnable(){
    	   public void run(){
    		   cmp.invalidate();
    		   cmp.validate();
    		   cmp.repaint();
    	   }
       });
      
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public static void main(String[] args){
  }
  
  
  private void jbInit() throws Exception {
    // Borders are built here rather than at declaration; border3 and border4 are identical, and
    // border5 differs only in its top and bottom insets (21/22 instead of 23/21).
    border1 = BorderFactory.createLineBorder(new Color(180, 145, 245), 1);
    border2 = BorderFactory.createLineBorder(new Color(180, 145, 245), 1);
    // Matte insets are top, left, bottom, right, painted in the same gray as the button background
    // so the padding blends into the button face.
    border3=BorderFactory.createMatteBorder(23,10,21,10,new Color(236,236,236));
    border4=BorderFactory.createMatteBorder(23,10,21,10,new Color(236,236,236));
    border5=BorderFactory.createMatteBorder(21,10, 22,10, new Color(236,236,236));
    
    jPanel1.setLayout(xYLayout1);
    jPanel2.setBorder(border1);
    // jPanel2 holds the six menu buttons in a one-column grid; the bounds it actually gets come
    // from the XY constraints it is later added with.
    jPanel2.setMinimumSize(new Dimension(189, 427));
    jPanel2.setPreferredSize(new Dimension(189, 427));
    jPanel2.setLayout(gridLayout1);
    jPanel1.setBackground(Color.white);

    subPanel.setBackground(Color.white);
    subPanel.setBorder(border2);
    subPanel.setDoubleBuffered(true);
    // The XY constraints used when adding this panel carry an explicit width and height, and those
    // set the bounds it actually receives.
    subPanel.setMaximumSize(new Dimension(630, 400));
    subPanel.setMinimumSize(new Dimension(630, 400));
    subPanel.setPreferredSize(new Dimension(632, 400));
    subPanel.setLayout(cardLayout1);
    
    Color buttonBackgroundColor = new Color(236, 236, 236);
    
    lblHome.setBackground(buttonBackgroundColor);
    lblHome.setBorder(border3);
    lblHome.setText("HOME");
    lblCopmpanyMT.setBackground(buttonBackgroundColor);
    lblCopmpanyMT.setBorder(border4);
        lblCopmpanyMT.setText("COMPANY MAINTENANCE");
    lblTransaction.setBackground(buttonBackgroundColor);
    lblTransaction.setBorder(border5);
    lblTransaction.setDebugGraphicsOptions(0);
    
    lblTransaction.setText("TRANSACTION");
    lblMPF.setBackground(buttonBackgroundColor);
    lblMPF.setBorder(border5);
    lblMPF.setDebugGraphicsOptions(0);
    
    
    lblMPF.setText("MPF");
    lblTaxReturn.setBackground(buttonBackgroundColor);
    lblTaxReturn.setBorder(border5);
    lblTaxReturn.setDebugGraphicsOptions(0);
    
    lblTaxReturn.setText("TAX RETURN");
    lblSetting.setBackground(buttonBackgroundColor);
    lblSetting.setBorder(border5);
    lblSetting.setDebugGraphicsOptions(0);
   
    lblSetting.setOpaque(true);
    lblSetting.setText("SETTING");
    
    // Six rows for six buttons: with the final 430 px height and the 1 px line border, each row
    // gets (430 - 2) / 6 = 71 px by integer division.
    gridLayout1.setRows(6);
    subPrimary.setMaximumSize(new Dimension(630, 400));
    subPrimary.setMinimumSize(new Dimension(630, 400));
    subPrimary.setPreferredSize(new Dimension(630, 400));
    this.getContentPane().setBackground(Color.white);

    
    lb_chinese.setText("jLabel1");
    
    
    // First placement of the menu column, card area and title. setBOCIcon adds the same components
    // again, and because AWT removes a component from its parent before re-adding it, the
    // constraints of the last add are the ones that take effect.
    jPanel1.add(jPanel2, new XYConstraints(20, 80, 131, 427));
    jPanel2.add(lblHome, null);
    jPanel2.add(lblCopmpanyMT, null);
    jPanel2.add(lblTransaction, null);
    jPanel2.add(lblMPF, null);
    jPanel2.add(lblTaxReturn, null);
    jPanel2.add(lblSetting, null);
    jPanel1.add(subPanel,    new XYConstraints(150, 117, 650, 390));
    jPanel1.add(lblBOCTitle,  new XYConstraints(166, 61, 535, 55));
    // The content pane uses BorderLayout, so NORTH gives jPanel1 the full width at its preferred
    // height.
    this.getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);
    border6=BorderFactory.createLineBorder(Color.white);
    lb_chinese.setBackground(new Color(255, 255, 255));
    lb_chinese.setBorder(border6);
    // Must come after subPanel.setLayout(cardLayout1) so that the cards are registered by name
    // with that CardLayout.
    addPanelsToCard();
    
    setMenuIcon();
    setBOCIcon();
    
    // Clears the placeholder text set earlier, so the language button shows no caption.
    lb_chinese.setText("");
    
  } 
  
  
  /**
   * Registers each sub-panel under the card name the click handlers pass to show; if a handler
   * uses a name not registered here, CardLayout.show silently does nothing.
   */
  private void addPanelsToCard() {
    subPanel.add("transaction", subMenuTransaction);
    subPanel.add("taxReturn", subMenuTaxReturn);  //Tax Return
    subPanel.add("setting",     subMenuMaintenance); //For setting
    subPanel.add("subPrimary", subPrimary);
    subPanel.add("company", subMenuCompanyMaintenance);
    subPanel.add("mpf", subMenuMPF);
  }
  
  /**
   * Sets the icons at startup. isInCHN_HK is tested before isInCHN here, so when both are true
   * this picks the _chn set, whereas setImage and setBOCIcon test isInCHN first.
   */
  private void setMenuIcon(){
	  
	   
	  if(env.isInCHN_HK()){
		  lblHome.setIcon(image_home_1_chn );
		  this.lblCopmpanyMT.setIcon(image_company_1_chn);
		  this.lblTransaction.setIcon(image_transaction_1_chn);
		  this.lblMPF.setIcon(image_mpf_1_chn);
		  this.lblTaxReturn.setIcon(image_tax_1_chn );
		  this.lblSetting.setIcon(image_setting_1_chn);
	  }else{
		  if(env.isInCHN()){
			  lblHome.setIcon(image_home_1_schn);
			  lblCopmpanyMT.setIcon(image_company_1_schn);
			  lblTransaction.setIcon(image_transaction_1_schn);
			  lblMPF.setIcon(image_mpf_1_schn);
			  lblTaxReturn.setIcon(image_tax_1_schn);
			  lblSetting.setIcon(image_setting_1_schn);
		  }else{
			  lblHome.setIcon(image_home_1);
		  lblCopmpanyMT.setIcon(image_company_1);
		  lblTransaction.setIcon(image_transaction_1);
		  lblMPF.setIcon(image_mpf_1);
		  lblTaxReturn.setIcon(image_tax_1);
		  lblSetting.setIcon(image_setting_1);
		  }
	  }
  }
  
  /**
   * Places the logo at the top left, scaled to 223 x 72 px, and chooses the title image by
   * language. Final bounds after the repeated adds: menu column (20, 105, 131, 430), card area
   * (150, 145, 630, 390), title (171, 86, 535, 55).
   */
  private void setBOCIcon() {
	  
	  int width=223;
	  int height=72;
	  lblBOCLogo.setIcon(new ImageIcon(new ImageIcon("./picture/logo.png").getImage().getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH)));
	 
	  jPanel1.add(jPanel2, new XYConstraints(20, 105, 131, 430));
	  jPanel1.add(subPanel,    new XYConstraints(150, 145, 630, 390));
	  jPanel1.add(lblBOCTitle,  new XYConstraints(158, 77, 535, 65));
	  
      jPanel1.add(lblBOCLogo, new XYConstraints(0, 20, width,height));
	    jPanel1.add(lblBOCTitle,  new XYConstraints(171, 86, 535, 55));

	    jPanel1.add(lblBOCTitle,  new XYConstraints(171, 86, 535, 55));
	    // isInCHN takes precedence over isInCHN_HK here; every other environment falls back to the
	    // English title.
	    if(env.isInCHN()){
			  lblBOCTitle.setIcon(new ImageIcon("./picture/schn_mas title.jpg"));
		  }else{
		   if(env.isInCHN_HK()){
			   lblBOCTitle.setIcon(new ImageIcon("./picture/chn_mas title.jpg"));
		   }else
			   {lblBOCTitle.setIcon(new ImageIcon("./picture/mas title.jpg"));}
		   	
		  }
  }
  
  /**
	 * Enables the sub-menu functions according to the login user's rights.
	 */
	public void function_control_panel() {
		// Permission codes are checked against the lower-cased login name; a null strLoginName
		// throws here, and the constructor's catch absorbs it.
		String StrUser = WorkingEnvironment.strLoginName.toLowerCase();
		
		
		// Each flag is true only when the user holds the code and this is not a first login; for
		// example, a user holding F0202 still gets be_company_checklist false while isFirstLogin
		// is set.
		subMenuCompanyMaintenance.be_company_checklist = cFun
				.functioncontrol(StrUser, "F0202") && !WorkingEnvironment.isFirstLogin;
		subMenuCompanyMaintenance.be_company_maintenance = cFun
				.functioncontrol(StrUser, "F0201") && !WorkingEnvironment.isFirstLogin;
		subMenuCompanyMaintenance.be_nonstaff_maintenance = cFun
				.functioncontrol(StrUser, "F0206") && !WorkingEnvironment.isFirstLogin;
		subMenuCompanyMaintenance.be_salary_letter = cFun
				.functioncontrol(StrUser, "F0207") && !WorkingEnvironment.isFirstLogin;
		subMenuCompanyMaintenance.be_staff_maintenance = cFun
				.functioncontrol(StrUser, "F0203") && !WorkingEnvironment.isFirstLogin;
		subMenuCompanyMaintenance.be_staff_checklist = cFun
				.functioncontrol(StrUser, "F0204") && !WorkingEnvironment.isFirstLogin;

		subMenuTransaction.be_file_processing = cFun
				.functioncontrol(StrUser, "F0301") && !WorkingEnvironment.isFirstLogin;
		subMenuTransaction.be_template_maintenance = cFun
				.functioncontrol(StrUser, "F0302") && !WorkingEnvironment.isFirstLogin;
		subMenuTransaction.be_transaction_maintenance = cFun
				.functioncontrol(StrUser, "F0507") && !WorkingEnvironment.isFirstLogin;

		subMenuMPF.be_calculation_rule = cFun.functioncontrol(StrUser, "F0402") && !WorkingEnvironment.isFirstLogin;
		subMenuMPF.be_contribution_enquiry = cFun.functioncontrol(StrUser, "F0403") && !WorkingEnvironment.isFirstLogin;
		subMenuMPF.be_import_scheme = cFun.functioncontrol(StrUser, "F0401") && !WorkingEnvironment.isFirstLogin;

		subMenuTaxReturn.be_gen_ir56b = cFun.functioncontrol(StrUser, "F0508") && !WorkingEnvironment.isFirstLogin;
		subMenuTaxReturn.be_ir56b = cFun.functioncontrol(StrUser, "F0501") && !WorkingEnvironment.isFirstLogin;
		subMenuTaxReturn.be_ir56e = cFun.functioncontrol(StrUser, "F0502") && !WorkingEnvironment.isFirstLogin;
		subMenuTaxReturn.be_ir56f = cFun.functioncontrol(StrUser, "F0503") && !WorkingEnvironment.isFirstLogin;
		subMenuTaxReturn.be_ir56g = cFun.functioncontrol(StrUser, "F0504") && !WorkingEnvironment.isFirstLogin;
		subMenuTaxReturn.be_ir56m = cFun.functioncontrol(StrUser, "F0505") && !WorkingEnvironment.isFirstLogin;
		subMenuTaxReturn.be_total_remuneration = cFun.functioncontrol(StrUser, "F0506")
				&& !WorkingEnvironment.isFirstLogin;

		// Six maintenance flags skip the first-login check (F0102, F0101, F0112, F0113, F0114,
		// F0110), so on a first login these are the only functions that can be enabled.
		subMenuMaintenance.be_active_user = cFun.functioncontrol(StrUser, "F0102")
				;
		subMenuMaintenance.be_backup_database = cFun.functioncontrol(StrUser, "F0103")
				&& !WorkingEnvironment.isFirstLogin;
		subMenuMaintenance.be_change_pwd = cFun.functioncontrol(StrUser, "F0101")
				;
		subMenuMaintenance.be_change_approval_code = cFun.functioncontrol(StrUser, "F0112")
				;
		subMenuMaintenance.be_reset_approval_code = cFun.functioncontrol(StrUser, "F0113")
				;
		subMenuMaintenance.be_currency_maintenance = cFun.functioncontrol(StrUser, "F0114")
				;
		subMenuMaintenance.be_clear_history = cFun.functioncontrol(StrUser, "F0109")
				&& !WorkingEnvironment.isFirstLogin;
		subMenuMaintenance.be_migate_database = cFun.functioncontrol(StrUser, "F0110")
				;
		subMenuMaintenance.be_reset_pwd = cFun.functioncontrol(StrUser, "F0107")
				&& !WorkingEnvironment.isFirstLogin;
		subMenuMaintenance.be_restore_database = cFun.functioncontrol(StrUser, "F0104")
				&& !WorkingEnvironment.isFirstLogin;
		subMenuMaintenance.be_auto_backup = cFun.functioncontrol(StrUser, "F0111")
				&& !WorkingEnvironment.isFirstLogin;
	}
  
  /**
   * Refreshes all six button icons after a card switch. In the isInCHN or isInCHN_HK environment
   * the argument is ignored and every button gets that language's set; in English mode the button
   * matching botton gets its highlighted icon and the rest get the normal one.
   */
  void setImage(JButton botton){
	  if(env.isInCHN()){
		  lblHome.setIcon(image_home_1_schn);
		  lblCopmpanyMT.setIcon(image_company_1_schn);
		  lblTransaction.setIcon(image_transaction_1_schn);
		  lblMPF.setIcon(image_mpf_1_schn);
		  lblTaxReturn.setIcon(image_tax_1_schn);
		  lblSetting.setIcon(image_setting_1_schn);
	  }else{
		  if(env.isInCHN_HK()){
			  
			  lblHome.setIcon(image_home_1_chn);
			  lblCopmpanyMT.setIcon(image_company_1_chn);
			  lblTransaction.setIcon(image_transaction_1_chn);
			  lblMPF.setIcon(image_mpf_1_chn);
			  lblTaxReturn.setIcon(image_tax_1_chn);
			  lblSetting.setIcon(image_setting_1_chn);
		  
	  }else{ 	  
	  
	  
	  // Buttons are compared by reference, so only the six menu button fields can match; any other
	  // argument leaves all six on their normal icons.
	  if(lblHome==botton)
		lblHome.setIcon(image_home);
	  else
		  lblHome.setIcon(image_home_1);
	  if(lblCopmpanyMT==botton)
		  lblCopmpanyMT.setIcon(image_company);
	  else
		  lblCopmpanyMT.setIcon(image_company_1);
	  if(lblMPF==botton)
		  lblMPF.setIcon(image_mpf);
	  else
		  lblMPF.setIcon(image_mpf_1);
	  if(lblSetting==botton)
		  lblSetting.setIcon(image_setting);
	  else
		  lblSetting.setIcon(image_setting_1);
	  if(lblTaxReturn==botton)
		  lblTaxReturn.setIcon(image_tax);
	  else
		  lblTaxReturn.setIcon(image_tax_1);
	  if(lblTransaction==botton)
		  lblTransaction.setIcon(image_transaction);
	  else
		  lblTransaction.setIcon(image_transaction_1);
	  
	  }
	   }
  }

/**
 * Wires each menu button twice, once with a mouse listener and once with an action adapter. Both
 * paths run the same card switch and setImage call, so a click that fires both simply repeats work
 * that gives the same result.
 */
private void addMouseEnterEvent() {
	this.lblCopmpanyMT.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			((CardLayout) subPanel.getLayout()).show(subPanel, "company");
			 
			    setImage(lblCopmpanyMT); 
		}
		public void mouseEntered(MouseEvent e) {
			// This calls setCursor on the enclosing frame, so the hand cursor covers the whole
			// internal frame while the pointer is over the button; leaving the button restores the
			// default cursor.
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		public void mouseExited(MouseEvent e) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	});
      
      this.lblTransaction.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				((CardLayout) subPanel.getLayout()).show(subPanel, "transaction");
				
				 setImage(lblTransaction);;
			}
			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
      
      this.lblSetting.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				((CardLayout) subPanel.getLayout()).show(subPanel, "setting");
				
				 setImage(lblSetting);;
			}

			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
      
      this.lblMPF.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				((CardLayout) subPanel.getLayout()).show(subPanel, "mpf");
				 setImage(lblMPF);;
				  
				
			}

			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
      
      this.lblTaxReturn.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				((CardLayout) subPanel.getLayout()).show(subPanel, "taxReturn");
				
				 setImage(lblTaxReturn);;
			}
			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
      
      this.lblHome.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				((CardLayout) subPanel.getLayout()).show(subPanel, "subPrimary");
				 setImage(lblHome);
			}
			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
      
      this.lb_chinese.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The argument 1 is passed unchanged to FMain, which owns the language change.
				main.func_mnuMaintenance_ChangeLanguage(1);
			}
			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
      
      // Action listeners also fire when a focused button is activated from the keyboard, which the
      // mouse listeners do not cover.
      lblHome.addActionListener(new lblHome_actionAdapter(this));
      lblCopmpanyMT.addActionListener(new lblCopmpanyMT_actionAdapter(this));
      lblTransaction.addActionListener(new lblTransaction_actionAdapter(this));
      lblMPF.addActionListener(new lblMPF_actionAdapter(this));
      lblTaxReturn.addActionListener(new lblTaxReturn_actionAdapter(this));
      lblSetting.addActionListener(new lblSetting_actionAdapter(this));
      lb_chinese.addActionListener(new lb_chinese_actionAdapter(this));
}
/**
 * Same steps as the Home mouse handler; the card name here must match the one registered in
 * addPanelsToCard.
 */
void lblHome_actionPerformed(ActionEvent e) {
  ((CardLayout) subPanel.getLayout()).show(subPanel, "subPrimary");
 setImage(lblHome);
 

}

void lblCopmpanyMT_actionPerformed(ActionEvent e) {
  ((CardLayout) subPanel.getLayout()).show(subPanel, "company");
 setImage(lblCopmpanyMT); 

}

void lblTransaction_actionPerformed(ActionEvent e) {
  ((CardLayout) subPanel.getLayout()).show(subPanel, "transaction");
 setImage(lblTransaction);

}

void lblMPF_actionPerformed(ActionEvent e) {
  ((CardLayout) subPanel.getLayout()).show(subPanel, "mpf");
 
 setImage(lblMPF);
  
}

void lblTaxReturn_actionPerformed(ActionEvent e) {
  ((CardLayout) subPanel.getLayout()).show(subPanel, "taxReturn");
 
 setImage(lblTaxReturn);
  
}

void lblSetting_actionPerformed(ActionEvent e) {
  ((CardLayout) subPanel.getLayout()).show(subPanel, "setting");
 setImage(lblSetting);
  
}
/**
 * Same language switch as the lb_chinese mouse handler, reached through the action adapter.
 */
void lb_chinese_actionPerformed(ActionEvent e) {
	  
	  main.func_mnuMaintenance_ChangeLanguage(1);
	
	  
	}


}
