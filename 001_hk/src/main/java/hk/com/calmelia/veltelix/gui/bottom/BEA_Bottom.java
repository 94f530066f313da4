/*
 * Builds the internal frame that serves as the main menu: six image buttons stacked in a
 * one-column grid on the left switch a card panel between the sub panels, and a language button
 * hands off to FMain. The constructor runs in a fixed order: it creates the sub panels, lays
 * everything out and registers the cards in jbInit, picks the language button icon, attaches
 * listeners, sets the per-user permission flags on the sub panels, shows the home card, and
 * finally queues a relayout. WorkingEnvironment is the shared state. Its language check decides
 * which icon set every method uses. Its login name and first-login flag drive the permission
 * flags. setImage keeps the clicked button highlighted and every other button in its plain icon.
 * The small adapter classes at the end route button ActionEvents back into the handler methods.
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

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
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

public class BEA_Bottom extends JInternalFrame{
	
	/**
	 * Read for the language check (isInCHN), the login name and the first-login flag; every icon
	 * choice and permission flag in this class depends on it.
	 */
	WorkingEnvironment env = new WorkingEnvironment();
	
	/**
	 * Only used for functioncontrol, which answers whether a user may use a given function code.
	 */
	CommonFunction cFun = new CommonFunction();

	
	
	/**
	 * Top-level container with absolute XY positioning; it holds the button column, the card
	 * panel, the title, the logo and the language button, and is placed at NORTH of the content
	 * pane.
	 */
	JPanel jPanel1 = new JPanel();
	XYLayout xYLayout1 = new XYLayout();
	/**
	 * Holds the six menu buttons; its GridLayout is set to 6 rows, so with six buttons they stack
	 * in a single column.
	 */
	JPanel jPanel2 = new JPanel();
	Border border1;
	/**
	 * Card host whose card names ("transaction", "taxReturn", "setting", "subPrimary", "company",
	 * "mpf") must match the strings passed to show() in the handlers, or the switch silently does
	 * nothing.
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
	 * The superclass constructor has already run when field initializers execute, so the content
	 * pane exists here; the deferred revalidate in the constructor uses this reference.
	 */
	Component cmp = getContentPane();

//  the sub panel for the company maintenance menu panel
	PCompanyMaintenance subMenuCompanyMaintenance = null ;
	
//	the sub panel for the transaction menu panel
	PTransaction subMenuTransaction = null;
	
//	the sub panel for the mpf menu panel
	PMPF subMenuMPF = null;
	
//  the sub panel for the tax return menu panel
	PTaxReturn subMenuTaxReturn = null;

//	the sub panel for the maintenance panel
	PMaintenance subMenuMaintenance = null;
	
// the sub panel which show the image of the bea system
	PPrimary subPrimary = null ;
	
	/**
	 * Set before the sub panels are built because each of them (except PPrimary) receives it in
	 * its constructor.
	 */
	FMain main = null;
	
	CardLayout cardLayout1 = new CardLayout();
	JLabel lblBEALogo = new JLabel();
	JLabel lblBEATitle = new JLabel();
	
	
	// menu icons shown for the selected button
	Icon image_home = 			new ImageIcon("./picture/home_cover.jpg");
	/**
	 * Icons load from paths relative to the process working directory, so the application must be
	 * started from the folder that contains "picture"; a missing file does not throw here.
	 */
	Icon image_company = 		new ImageIcon("./picture/company maitenance_cover.jpg");
	Icon image_transaction = 	new ImageIcon("./picture/transaction_cover.jpg");
	Icon image_mpf = 			new ImageIcon("./picture/mpf_cover.jpg");
	Icon image_setting = 		new ImageIcon("./picture/setting_cover.jpg");  
	Icon image_tax = 			new ImageIcon("./picture/tax return_cover.jpg");


	/**
	 * Chinese counterparts of the highlighted icons, chosen whenever env.isInCHN() is true.
	 */
	Icon image_home_chn = 			new ImageIcon("./picture/chn_home_cover.jpg");
	Icon image_company_chn = 		new ImageIcon("./picture/chn_company maitenance_cover.jpg");
	Icon image_transaction_chn = 	new ImageIcon("./picture/chn_transaction_cover.jpg");
	Icon image_mpf_chn = 			new ImageIcon("./picture/chn_mpf_cover.jpg");
	Icon image_setting_chn = 		new ImageIcon("./picture/chn_setting_cover.jpg");  
	Icon image_tax_chn = 			new ImageIcon("./picture/chn_tax return_cover.jpg");

	
	// menu icons shown for the unselected buttons
	Icon image_home_1 = 		new ImageIcon("./picture/home.jpg");
	Icon image_company_1 = 		new ImageIcon("./picture/company maitenance.jpg");
	Icon image_transaction_1 = 	new ImageIcon("./picture/transaction.jpg");
	Icon image_mpf_1 = 			new ImageIcon("./picture/mpf.jpg");
	Icon image_setting_1 = 		new ImageIcon("./picture/setting.jpg");  
	Icon image_tax_1 = 			new ImageIcon("./picture/tax return.jpg");

	/**
	 * Chinese counterparts of the plain icons, used by setMenuIcon and setImage in Chinese mode.
	 */
	Icon image_home_1_chn = 		new ImageIcon("./picture/chn_home.jpg");
	Icon image_company_1_chn = 		new ImageIcon("./picture/chn_company maitenance.jpg");
	Icon image_transaction_1_chn = 	new ImageIcon("./picture/chn_transaction.jpg");
	Icon image_mpf_1_chn = 			new ImageIcon("./picture/chn_mpf.jpg");
	Icon image_setting_1_chn = 		new ImageIcon("./picture/chn_setting.jpg");  
	Icon image_tax_1_chn = 			new ImageIcon("./picture/chn_tax return.jpg");

	
	
	/**
	 * Candidate icons for the language button lb_chinese; the constructor shows image_english in
	 * Chinese mode and image_chinese otherwise.
	 */
	Icon  image_chinese =  new ImageIcon("./picture/lb_bea_chinese.jpg");
	Icon  image_english =  new ImageIcon("./picture/lb_bea_english.jpg");
	
	/**Construct the frame*/
	public BEA_Bottom(FMain fmain) {
		// Any exception during construction is only printed, so a failure leaves a partly built
		// frame: for example, an exception in function_control_panel skips showing the home card
		// and the deferred relayout.
		try {
			
			// Must be assigned before the sub panels below are created, since they are handed this
			// reference.
			main =fmain;
			
			// The sub panels must exist before jbInit, which resizes subPrimary and adds all of
			// them as cards; creating them later would make jbInit fail with a
			// NullPointerException.
			subMenuCompanyMaintenance = new  PCompanyMaintenance(main);
			
			subMenuMaintenance = new  PMaintenance(main);
			
			subMenuMPF = new PMPF(main);
			
			subMenuTaxReturn = new PTaxReturn(main);
			
			subMenuTransaction = new PTransaction(main);

			subPrimary = new PPrimary();
			
			// Builds the layout, registers the cards and sets the initial button icons;
			// setMenuIcon inside it sets lb_chinese to image_chinese in both languages, which the
			// lines below then override.
			jbInit(); //UI init
			
			
			// Runs after jbInit so that this choice is the one that stays visible: in Chinese mode
			// the button shows the English image, otherwise the Chinese one.
			if(env.isInCHN())
			{
				lb_chinese.setIcon(image_english);
			}
			else
			{
				lb_chinese.setIcon(image_chinese);
			}

			
			// Listeners are attached only after the buttons are fully configured; the handlers
			// rely on subPanel already using a CardLayout.
			addMouseEnterEvent();
			// Permission flags are pushed into the sub panels after they exist; this reads
			// env.strLoginName, so a null login name throws here and is caught by the catch below.
			function_control_panel();
			
			// set the default value 
			((CardLayout) subPanel.getLayout()).show(subPanel, "subPrimary");

			// Queued on the event thread so the relayout and repaint of the content pane happen
			// after the constructor returns and the frame has been added and sized by its owner.
			SwingUtilities.invokeLater(new Runnable() {
				
				public void run() {
					cmp.invalidate();
					cmp.validate();
					cmp.repaint();
				}
				
			});
 
		}
		catch(Exception e) {
			// Errors are reported only on standard error; the caller still receives the object.
			e.printStackTrace();
		}
	}

	/**Main method*/
	public static void main(String[] args) {
		}
	
	/**Component initialization*/
	private void jbInit() throws Exception  {
		
        // Both line borders use the same colour; border1 frames the button column and border2
        // frames the card panel.
        border1 = BorderFactory.createLineBorder(new Color(180,145,245),1);
		border2 = BorderFactory.createLineBorder(new Color(180,145,245),1);
		
		// Matte borders act as padding around each button's icon, given as top, left, bottom,
		// right insets; for example, border3 gives 23 px above, 10 px at the sides and 21 px below
		// in the light purple colour.
		border3 = BorderFactory.createMatteBorder(23,10,21,10,new Color(204,204,254));
		border4 = BorderFactory.createMatteBorder(23,10,21,10,new Color(204,204,254));
		border5 = BorderFactory.createMatteBorder(21,10,22,10,new Color(204,204,254));
	

		
		// XYLayout places children at the exact x, y, width and height given in each
		// XYConstraints.
		jPanel1.setLayout(xYLayout1);

        jPanel2.setBorder(border1);
        // The XYConstraints used when jPanel2 is added fix its bounds (131 px wide), so these size
        // hints differ from the space it actually gets.
        jPanel2.setMinimumSize(new Dimension(189, 427));
        jPanel2.setPreferredSize(new Dimension(189, 427));
        jPanel2.setLayout(gridLayout1);

        jPanel1.setBackground(Color.white);
        
        subPanel.setBackground(Color.white);
        subPanel.setBorder(border2);
		
		
		
        subPanel.setDoubleBuffered(true);
        // The card panel is held to a 630 by 400 size so that switching cards does not change its
        // footprint.
        subPanel.setMaximumSize(new Dimension(630, 400));
        subPanel.setMinimumSize(new Dimension(630, 400));
        subPanel.setPreferredSize(new Dimension(632, 400));
        subPanel.setLayout(cardLayout1);
        
        
        lblHome.setBackground(new Color(206,207,255));
        lblHome.setBorder(border3);
        lblHome.setText("HOME");
        
        lblCopmpanyMT.setBackground(new Color(206,207,255));
        lblCopmpanyMT.setBorder(border4);
        lblCopmpanyMT.setText("COMPANY MAINTENANCE");
        
        lblTransaction.setBackground(new Color(206,207,255));
        lblTransaction.setBorder(border5);
        lblTransaction.setDebugGraphicsOptions(0);
        lblTransaction.setText("TRANSACTION");  
        
        lblMPF.setBackground(new Color(206,207,255));
        lblMPF.setBorder(border5);
        lblMPF.setDebugGraphicsOptions(0);
        lblMPF.setText("MPF");
        
        lblTaxReturn.setBackground(new Color(206,207,255));
        lblTaxReturn.setBorder(border5);
        lblTaxReturn.setDebugGraphicsOptions(0);
        lblTaxReturn.setText("TAX RETURN");
        
        lblSetting.setBackground(new Color(206,207,255));
        lblSetting.setBorder(border5);
        lblSetting.setDebugGraphicsOptions(0);
        lblSetting.setOpaque(true);
        lblSetting.setText("SETTING");
        
		
        // GridLayout starts with 1 row and 0 columns; after setting 6 rows and leaving columns at
        // 0, six buttons fill one column.
        gridLayout1.setRows(6);
        subPrimary.setMaximumSize(new Dimension(630, 400));
        subPrimary.setMinimumSize(new Dimension(630, 400));
        subPrimary.setPreferredSize(new Dimension(630, 400));
        getContentPane().setBackground(Color.white);
       
        // This placeholder text is cleared at the end of jbInit, so the language button shows only
        // its icon.
        lb_chinese.setText("jLabel1");
        // First placement of the column, card panel and title; setBeaIcon later re-adds these
        // three with different constraints.
        jPanel1.add(jPanel2, new XYConstraints(20, 80, 131, 427));
        jPanel2.add(lblHome, null);
        jPanel2.add(lblCopmpanyMT, null);
        jPanel2.add(lblTransaction, null);
        jPanel2.add(lblMPF, null);
        jPanel2.add(lblTaxReturn, null);
        jPanel2.add(lblSetting, null);
        jPanel1.add(subPanel, new XYConstraints(150, 117, 650, 390));

        jPanel1.add(lblBEATitle, new XYConstraints(166, 61, 400, 55));
        // The whole menu layout lives in one panel at NORTH, so its height comes from jPanel1's
        // preferred size.
        getContentPane().add(jPanel1, BorderLayout.NORTH);
       
        border6= BorderFactory.createLineBorder(Color.white);
        lb_chinese.setBackground(new Color(255,255,255));
        lb_chinese.setBorder(border6);
		
		// Card registration needs the sub panels from the constructor; setMenuIcon gives every
		// button its plain icon, so no button is highlighted until the first click.
		addPanelsToCard();
		setMenuIcon();
		setBeaIcon();
        lb_chinese.setText("");		
	}

	// add all the sub panels into the card layout
	private void addPanelsToCard() {
		// CardLayout initially shows the first card added, here "transaction"; the constructor
		// then explicitly switches to "subPrimary".
		subPanel.add("transaction", subMenuTransaction);
		subPanel.add("taxReturn", subMenuTaxReturn);
		subPanel.add("setting", subMenuMaintenance);
		subPanel.add("subPrimary",subPrimary);
		subPanel.add("company", subMenuCompanyMaintenance);
		subPanel.add("mpf", subMenuMPF);
	}

	/**
	 * Sets the plain (unselected) icon on every menu button in the current language; both branches
	 * set lb_chinese to image_chinese.
	 */
	private void setMenuIcon() {
		if (env.isInCHN()){
			lblHome.setIcon(image_home_1_chn);
			lblCopmpanyMT.setIcon(image_company_1_chn);
			lblTransaction.setIcon(image_transaction_1_chn);
			lblMPF.setIcon(image_mpf_1_chn);
			lblTaxReturn.setIcon(image_tax_1_chn);
			lblSetting.setIcon(image_setting_1_chn);
			lb_chinese.setIcon(image_chinese);
		}
		else{
			lblHome.setIcon(image_home_1);
			lblCopmpanyMT.setIcon(image_company_1);
			lblTransaction.setIcon(image_transaction_1);
			lblMPF.setIcon(image_mpf_1);
			lblTaxReturn.setIcon(image_tax_1);
			lblSetting.setIcon(image_setting_1);
			lb_chinese.setIcon(image_chinese);
		}
	}

	private void setBeaIcon() {
		// The same width and height are used both to scale the logo and for its XYConstraints, so
		// the label is exactly the size of the scaled image.
		final int width = 223;
		final int height = 72;
		lblBEALogo.setIcon(new ImageIcon(new ImageIcon("./picture/bea logo.png").getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH)));
		 // Container.add first detaches a component that already has a parent, so these calls move
		 // jPanel2, subPanel and lblBEATitle to new constraints rather than adding copies;
		 // lblBEATitle ends up at x 171, y 86.
		 jPanel1.add(jPanel2, new XYConstraints(20, 105, 131, 430));
	     jPanel1.add(subPanel, new XYConstraints(150, 145, 630, 390));
		 jPanel1.add(lblBEATitle, new XYConstraints(158, 77, 400, 65));
		 // The logo and the language button are placed only here, not in jbInit's first layout
		 // pass.
		 jPanel1.add(lblBEALogo, new XYConstraints(0, 20, width, height));
		 jPanel1.add(lb_chinese, new XYConstraints(590, 110, 91, 20));
		 jPanel1.add(lblBEATitle,    new XYConstraints(171,  86, 400, 55));
		 jPanel1.add(lblBEATitle,    new XYConstraints(171,  86, 400, 55));	
		// The title image is chosen once, when the frame is built, from the language in effect at
		// that time.
		if( env.isInCHN())
			lblBEATitle.setIcon(new ImageIcon("./picture/chn_mas title.jpg"));
		else
			lblBEATitle.setIcon(new ImageIcon("./picture/mas title.jpg"));

	}

	// enable the sub menu functions the login user is allowed to use
	public void function_control_panel()
	{
		// Lowercased so the permission lookup sees one form of the name regardless of how the user
		// typed it.
		String StrUser =  env.strLoginName.toLowerCase();

		
		// Each flag is true only if functioncontrol grants the function code and this is not the
		// user's first login; the non-short-circuit & still calls functioncontrol on a first
		// login. For example, a granted code on a first login gives true & false, which is false.
		subMenuCompanyMaintenance.be_company_checklist = cFun.functioncontrol(StrUser,"F0202")&(!env.isFirstLogin);

		
		subMenuCompanyMaintenance.be_company_maintenance =cFun.functioncontrol(StrUser,"F0201")&(!env.isFirstLogin);

		subMenuCompanyMaintenance.be_nonstaff_maintenance =cFun.functioncontrol(StrUser,"F0206")&(!env.isFirstLogin);

		subMenuCompanyMaintenance.be_salary_letter =cFun.functioncontrol(StrUser,"F0207")&(!env.isFirstLogin);

		subMenuCompanyMaintenance.be_staff_maintenance =cFun.functioncontrol(StrUser,"F0203")&(!env.isFirstLogin);

		subMenuCompanyMaintenance.be_staff_checklist =cFun.functioncontrol(StrUser,"F0204")&(!env.isFirstLogin);

		// Transaction flags follow the same rule; this group includes F0507 even though the other
		// transaction codes are in the F03 range.
		subMenuTransaction.be_file_processing =cFun.functioncontrol(StrUser,"F0301")&(!env.isFirstLogin);

		subMenuTransaction.be_template_maintenance =cFun.functioncontrol(StrUser,"F0302")&(!env.isFirstLogin);
		
		subMenuTransaction.be_transaction_maintenance =cFun.functioncontrol(StrUser,"F0507")&(!env.isFirstLogin);
		
		// MPF flags, each gated by both the permission lookup and the first-login check.
		subMenuMPF.be_calculation_rule =cFun.functioncontrol(StrUser,"F0402")&(!env.isFirstLogin);

		subMenuMPF.be_contribution_enquiry =cFun.functioncontrol(StrUser,"F0403")&(!env.isFirstLogin);

		subMenuMPF.be_import_scheme =cFun.functioncontrol(StrUser,"F0401")&(!env.isFirstLogin);
		
		// Tax return flags, gated the same way.
		subMenuTaxReturn.be_gen_ir56b =cFun.functioncontrol(StrUser,"F0508")&(!env.isFirstLogin);

		subMenuTaxReturn.be_ir56b =cFun.functioncontrol(StrUser,"F0501")&(!env.isFirstLogin);

		subMenuTaxReturn.be_ir56e =cFun.functioncontrol(StrUser,"F0502")&(!env.isFirstLogin);

		subMenuTaxReturn.be_ir56f =cFun.functioncontrol(StrUser,"F0503")&(!env.isFirstLogin);

		subMenuTaxReturn.be_ir56g =cFun.functioncontrol(StrUser,"F0504")&(!env.isFirstLogin);
		
		subMenuTaxReturn.be_ir56m =cFun.functioncontrol(StrUser,"F0505")&(!env.isFirstLogin);

		subMenuTaxReturn.be_total_remuneration =cFun.functioncontrol(StrUser,"F0506")&(!env.isFirstLogin);


		// be_active_user, be_change_pwd and be_migate_database are the only flags without the
		// first-login check, so on a first login they are the only ones that can be true.
		subMenuMaintenance.be_active_user =cFun.functioncontrol(StrUser,"F0102");

		subMenuMaintenance.be_backup_database =cFun.functioncontrol(StrUser,"F0103")&(!env.isFirstLogin);

		subMenuMaintenance.be_change_pwd =cFun.functioncontrol(StrUser,"F0101");

		subMenuMaintenance.be_clear_history =cFun.functioncontrol(StrUser,"F0109")&(!env.isFirstLogin);

		subMenuMaintenance.be_migate_database =cFun.functioncontrol(StrUser,"F0110");

		subMenuMaintenance.be_reset_pwd =cFun.functioncontrol(StrUser,"F0107")&(!env.isFirstLogin);

		subMenuMaintenance.be_restore_database =cFun.functioncontrol(StrUser,"F0104")&(!env.isFirstLogin);

		subMenuMaintenance.be_auto_backup =cFun.functioncontrol(StrUser,"F0111")&(!env.isFirstLogin);

	}
	
	// highlight the given menu button and reset the others
    void  setImage( JButton botton)
    {
    	// The language is re-read on every call, so the icons follow the current env setting
    	// rather than the one in effect at construction.
    	if(env.isInCHN()){
    	  if (lblHome == botton)
    		  lblHome.setIcon(image_home_chn);
          else
        	  lblHome.setIcon(image_home_1_chn);
          
          if (lblCopmpanyMT == botton)
        	  lblCopmpanyMT.setIcon(image_company_chn);
          else
        	  lblCopmpanyMT.setIcon(image_company_1_chn);
        
          if (lblMPF == botton)
        	  lblMPF.setIcon(image_mpf_chn);
          else
        	  lblMPF.setIcon(image_mpf_1_chn);
           
          if (lblSetting == botton)
        	  lblSetting.setIcon(image_setting_chn);
          else
        	  lblSetting.setIcon(image_setting_1_chn);
    
          if (lblTaxReturn == botton)
        	  lblTaxReturn.setIcon(image_tax_chn);
          else
        	  lblTaxReturn.setIcon(image_tax_1_chn);

          if (lblTransaction == botton)
        	  lblTransaction.setIcon(image_transaction_chn);
          else
        	  lblTransaction.setIcon(image_transaction_1_chn);
    	}
    	else{
    	  // English branch: the same six checks, using the non-Chinese icon fields.
    	  if (lblHome == botton)
    		  lblHome.setIcon(image_home);
          else
        	  lblHome.setIcon(image_home_1);
          
          if (lblCopmpanyMT == botton)
        	  lblCopmpanyMT.setIcon(image_company);
          else
        	  lblCopmpanyMT.setIcon(image_company_1);
        
          if (lblMPF == botton)
        	  lblMPF.setIcon(image_mpf);
          else
        	  lblMPF.setIcon(image_mpf_1);
           
          if (lblSetting == botton)
        	  lblSetting.setIcon(image_setting);
          else
        	  lblSetting.setIcon(image_setting_1);
    
          if (lblTaxReturn == botton)
        	  lblTaxReturn.setIcon(image_tax);
          else
        	  lblTaxReturn.setIcon(image_tax_1);

          if (lblTransaction == botton)
        	  lblTransaction.setIcon(image_transaction);
          else
        	  lblTransaction.setIcon(image_transaction_1);
    	}
    }
    

	/**
	 * The cursor is changed on the whole internal frame, not on the button, so it switches to a
	 * hand while over any menu button and back to default on exit.
	 */
	private void addMouseEnterEvent() {
		lblCopmpanyMT.addMouseListener(new MouseAdapter() {
			
			// Shows the matching card and then highlights this button; the same pair of steps runs
			// in the ActionEvent handler below.
			public void mouseClicked(MouseEvent e) {
				
				((CardLayout) subPanel.getLayout()).show(subPanel, "company");
				setImage(lblCopmpanyMT );
			}
			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
		// Same pattern for the transaction card.
		lblTransaction.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				((CardLayout) subPanel.getLayout()).show(subPanel, "transaction");
				setImage(lblTransaction);
			}
			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));     
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
		// The setting button shows the "setting" card, which holds the PMaintenance panel.
		lblSetting.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				((CardLayout) subPanel.getLayout()).show(subPanel, "setting");
				setImage(lblSetting);
			}
			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
	
		// Same pattern for the MPF card.
		lblMPF.addMouseListener(new MouseAdapter() {
	      public void mouseClicked(MouseEvent e) {
		   ((CardLayout) subPanel.getLayout()).show(subPanel, "mpf");
	    	  setImage(lblMPF);
	      }
	      public void mouseEntered(MouseEvent e) {
	    	  setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	      }

	      public void mouseExited(MouseEvent e) {
	    	  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	      }
	    });
		
		
		
		// Same pattern for the tax return card.
		lblTaxReturn.addMouseListener(new MouseAdapter() {
		      public void mouseClicked(MouseEvent e) {
			    	((CardLayout) subPanel.getLayout()).show(subPanel, "taxReturn");
					setImage(lblTaxReturn);
		      }
		      public void mouseEntered(MouseEvent e) {
		    	  setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		      }

		      public void mouseExited(MouseEvent e) {
		    	  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		      }
		    });
		
		// Home returns to the "subPrimary" card.
		lblHome.addMouseListener(new MouseAdapter() {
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
		

		// The language button delegates to FMain, which owns the language change.
		lb_chinese.addMouseListener(new MouseAdapter() {
		      public void mouseClicked(MouseEvent e) {
		    	  main.func_mnuMaintenance_ChangeLanguage();
			    }
					      public void mouseEntered(MouseEvent e) {
					    	  setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					      }

					      public void mouseExited(MouseEvent e) {
					    	  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					      }
					    });


		 // Buttons also fire ActionEvents, for example when activated from the keyboard while
		 // focused. On a mouse click both this listener and mouseClicked run, and because both
		 // show the same card and set the same icons, the second run leaves the state unchanged.
		 lblHome.addActionListener(new lblHome_actionAdapter(this));
         lblCopmpanyMT.addActionListener(new lblCopmpanyMT_actionAdapter(this));
         lblTransaction.addActionListener(new lblTransaction_actionAdapter(this));
         lblMPF.addActionListener(new lblMPF_actionAdapter(this));
         lblTaxReturn.addActionListener(new lblTaxReturn_actionAdapter(this));
         lblSetting.addActionListener(new lblSetting_actionAdapter(this));

         lb_chinese.addActionListener(new lb_chinese_actionAdapter(this));
		
	}

	/**
	 * Each action handler repeats its mouse-click counterpart: it shows the named card, then calls
	 * setImage with its own button.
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
	 * Runs when lb_chinese fires an ActionEvent.
	 */
	void lb_chinese_actionPerformed(ActionEvent e) {
 	  main.func_mnuMaintenance_ChangeLanguage();
	}

	/**
	 * Although declared after the methods, this field is initialized in textual order with the
	 * others before the constructor body runs, so it is non-null when jbInit uses it; border3 to
	 * border6 stay null until jbInit assigns them.
	 */
	JButton lb_chinese = new JButton();
	Border border6;
	Border border5;
	Border border4;	
	Border border3;	
}

/**
 * Forwards the button's action event to the matching handler on BEA_Bottom, or on BOC_Bottom when
 * built with one; the other adapters below follow the same pattern.
 */
class lblCopmpanyMT_actionAdapter implements java.awt.event.ActionListener {
	
	/**
	 * Whichever constructor is used leaves the other field null, which is what actionPerformed
	 * checks to choose the target.
	 */
	BEA_Bottom adaptee;
	BOC_Bottom bocAdaptee;

	  lblCopmpanyMT_actionAdapter(BEA_Bottom adaptee) {
	    this.adaptee = adaptee;
	  }
	  lblCopmpanyMT_actionAdapter(BOC_Bottom adaptee) {
	    this.bocAdaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    // bocAdaptee is checked first; an adapter built for BEA_Bottom has bocAdaptee null and
	    // falls through to adaptee.
	    if (bocAdaptee != null) { bocAdaptee.lblCopmpanyMT_actionPerformed(e); return; }
	    adaptee.lblCopmpanyMT_actionPerformed(e);
	  }

}

class lblHome_actionAdapter implements java.awt.event.ActionListener {

	BEA_Bottom adaptee;
	BOC_Bottom bocAdaptee;

	  lblHome_actionAdapter(BEA_Bottom adaptee) {
	    this.adaptee = adaptee;
	  }
	  lblHome_actionAdapter(BOC_Bottom adaptee) {
	    this.bocAdaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    if (bocAdaptee != null) { bocAdaptee.lblHome_actionPerformed(e); return; }
	    adaptee.lblHome_actionPerformed(e);
	  }

}

class lblTransaction_actionAdapter implements java.awt.event.ActionListener {
	
	BEA_Bottom adaptee;
	BOC_Bottom bocAdaptee;
	
	lblTransaction_actionAdapter(BEA_Bottom adaptee) {
	    this.adaptee = adaptee;
	  }
	lblTransaction_actionAdapter(BOC_Bottom adaptee) {
	    this.bocAdaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    if (bocAdaptee != null) { bocAdaptee.lblTransaction_actionPerformed(e); return; }
	    adaptee.lblTransaction_actionPerformed(e);
	  }
}

class lblMPF_actionAdapter implements java.awt.event.ActionListener {
	
	BEA_Bottom adaptee;
	BOC_Bottom bocAdaptee;
	
	lblMPF_actionAdapter(BEA_Bottom adaptee) {
	    this.adaptee = adaptee;
	  }
	lblMPF_actionAdapter(BOC_Bottom adaptee) {
	    this.bocAdaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    if (bocAdaptee != null) { bocAdaptee.lblMPF_actionPerformed(e); return; }
	    adaptee.lblMPF_actionPerformed(e);
	  }
}

class lblTaxReturn_actionAdapter implements java.awt.event.ActionListener {
	
	BEA_Bottom adaptee;
	BOC_Bottom bocAdaptee;
	
	lblTaxReturn_actionAdapter(BEA_Bottom adaptee) {
	    this.adaptee = adaptee;
	  }
	lblTaxReturn_actionAdapter(BOC_Bottom adaptee) {
	    this.bocAdaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    if (bocAdaptee != null) { bocAdaptee.lblTaxReturn_actionPerformed(e); return; }
	    adaptee.lblTaxReturn_actionPerformed(e);
	  }
}

class lblSetting_actionAdapter implements java.awt.event.ActionListener {
	
	BEA_Bottom adaptee;
	BOC_Bottom bocAdaptee;
	
	lblSetting_actionAdapter(BEA_Bottom adaptee) {
	    this.adaptee = adaptee;
	  }
	lblSetting_actionAdapter(BOC_Bottom adaptee) {
	    this.bocAdaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    if (bocAdaptee != null) { bocAdaptee.lblSetting_actionPerformed(e); return; }
	    adaptee.lblSetting_actionPerformed(e);
	  }
}

/**
 * Routes the language button's ActionEvent to lb_chinese_actionPerformed, which calls FMain's
 * language change.
 */
class lb_chinese_actionAdapter implements java.awt.event.ActionListener {
	
	BEA_Bottom adaptee;
	BOC_Bottom bocAdaptee;
	
	lb_chinese_actionAdapter(BEA_Bottom adaptee) {
	    this.adaptee = adaptee;
	  }
	lb_chinese_actionAdapter(BOC_Bottom adaptee) {
	    this.bocAdaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    if (bocAdaptee != null) { bocAdaptee.lb_chinese_actionPerformed(e); return; }
	    adaptee.lb_chinese_actionPerformed(e);
	  }
}
