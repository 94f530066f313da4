package hk.com.calmelia.veltelix.sys;

import java.io.IOException;

/**
 * An entity take ordinary input and password in input from the standard screen
 */
public class InputPara {
	/**
	 * take ordinary input
	 * @param tip String tip 
	 * @return String
	 * @throws Exception
	 */
	public String getOrdinary(String tip) throws Exception {
		System.out.println(tip + ": ");
		String temp = "";
		while (true) {
			int read = System.in.read();
			char input = (char) read;
			if (read == -1 || input == '\n') {
				return (temp);
			} else if (input != '\r') {
				temp += (input);
			}
		} 
	}

	/**
	 * take password
	 * 
	 * @param tip
	 *            String tip 
	 * @return String
	 * @throws IOException
	 */
	public String getPassword(String tip) throws IOException {
		System.out.println(tip + ": ");
		MaskingThread listeningthread = new MaskingThread();
		Thread thread_instance = new Thread(listeningthread);
		// start the listening thread;
		thread_instance.start();
		String password = "";
		while (true) {
			int read = System.in.read();
			listeningthread.stopMasking();
			if (read == -1) {
				return (password);
			}
			char input = (char) read;
			if (input == '\r') {
				input = (char) System.in.read();

				if (input == '\n') {
					return (password);

				}
			} else if (input == '\n') {
				return (password);

			} else {
				password += input;
			}

		} 
	}
}
