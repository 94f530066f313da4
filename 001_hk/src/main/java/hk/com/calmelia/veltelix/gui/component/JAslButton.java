/*
 * JButton that also fires its action listeners when Enter (key code 10) is pressed while it has
 * focus; both constructors install the same key listener, and fireActionEvent hands one
 * ActionEvent to each registered ActionListener directly.
 */
package hk.com.calmelia.veltelix.gui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.JButton;

public class JAslButton extends JButton{
	int type = 0;


	public JAslButton(){
		super();

		// Enter key fires the action listeners
		this.addKeyListener(new java.awt.event.KeyAdapter(){
			public void keyPressed(KeyEvent e){
				if(e.getKeyCode()==10){
				  	JAslButton.this.fireActionEvent();
				}
			}
		});
	}

	public JAslButton(String s){
		super(s);

		this.addKeyListener(new java.awt.event.KeyAdapter(){
			public void keyPressed(KeyEvent e){
				if(e.getKeyCode()==10){
				  	JAslButton.this.fireActionEvent();
				}
			}
		});
	}

	protected void fireActionEvent() {
		ActionEvent event = null;
		// The event id comes from the type field, 0 unless changed, and the command string is
		// empty.
		event = new ActionEvent(this, type, "");
		EventListener[] c = listenerList.getListeners(ActionListener.class);
		for(int i=0; i<c.length; i++)
			((ActionListener)c[i]).actionPerformed(event);
		}



}
