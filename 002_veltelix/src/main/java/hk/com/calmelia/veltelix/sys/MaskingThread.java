package hk.com.calmelia.veltelix.sys;

/**
 * Hides what is typed at the console: while it runs it keeps writing a backspace and a blank over
 * the last character on the line, until stopMasking() is called (see InputPara.getPassword).
 */
public class MaskingThread implements Runnable {
	private volatile boolean stop;

	public void run() {
		while (!stop) {
			System.out.print("\010 ");
			System.out.flush();
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * stop hiding the input
	 */
	public void stopMasking() {
		this.stop = true;
	}
}
