/*
 * File chooser that records which of two buttons from its own component tree got an Enter key
 * press, so the show methods can report a cancel. init finds the buttons and a third component by
 * fixed child indices, so the constructors depend on the default layout; a different layout makes
 * the casts or index lookups throw during construction. intClickButton is reset to 0 at the start
 * of each show call, set to 1 or 2 by the key listeners, and read once the dialog returns.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class JAslGentFileChooser extends JFileChooser{
	public int intClickButton = 0;

	JButton b1 = null;
	JButton b2 = null;
	Component t1 = null;

	public JAslGentFileChooser(){
		super();
		init();
	}


	public JAslGentFileChooser(String s){
		super(s);
		init();
	}

	void init(){

		// approve and cancel buttons and the file name field, located by their position in the default layout
		// (the Metal chooser of Java 17 puts its accessory panel first, so the bottom panel is the fourth)
		b1 = (JButton)((JPanel)((JPanel)getComponents()[3]).getComponents()[3]).getComponents()[0];
		b2 = (JButton)((JPanel)((JPanel)getComponents()[3]).getComponents()[3]).getComponents()[1];
		t1 = ((JPanel)((JPanel)getComponents()[3]).getComponents()[0]).getComponents()[1];

		System.out.println(b1.getText());
		System.out.println(b2.getText());

		// A disabled t1 takes no user input while the dialog is open.
		t1.setEnabled(false);

		b1.addKeyListener(new java.awt.event.KeyAdapter(){
			public void keyPressed(KeyEvent e){
				System.out.println(e.getKeyChar() + "======" + e.getKeyCode() );
				if(e.getKeyCode()==10){
					intClickButton = 1;
				}
			}
		});

		b2.addKeyListener(new java.awt.event.KeyAdapter(){
			public void keyPressed(KeyEvent e){
				if(e.getKeyCode()==10){
					intClickButton = 2;
					b2.doClick();
				}
			}
		});
	}

	public int showOpenDialog(Component parent) {
		intClickButton = 0;
		int intReturn = super.showOpenDialog(parent);
		// An Enter press on b2 overrides whatever the chooser itself returned.
		if(intClickButton == 2)
			return JFileChooser.CANCEL_OPTION;
		else
			return intReturn;
	}

	public int showSaveDialog(Component parent) {
		intClickButton = 0;
		int intReturn = super.showSaveDialog(parent);
		if(intClickButton == 2)
			return JFileChooser.CANCEL_OPTION;
		else
			return intReturn;
	}

}
