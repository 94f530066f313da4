package veltelix.gencont;

import java.text.DecimalFormat;

	public class Rounding {

		/**
		 * The pattern always prints two decimals but has no leading zero, so 0.5 prints as ".50".
		 */
		DecimalFormat df = new DecimalFormat("#.00");
		/*================================================================
		||
		||	Method: main(String arg[])
		||  Description: entry point of this class
		||  Remarks: None
		||
		===============================================================*/ 
		public static void main(String arg[]) {
			Rounding rd = new Rounding();
			
			rd.round(1.1001);
			rd.round(1.1049);
			rd.round(1.1050);
			rd.round(1.1051);
			rd.round(1.1101);
			rd.round(1.1149);
			rd.round(1.1150);
			rd.round(1.1151);

			System.out.println("1.1150" + "+" + "0.005=1.1199999999999999");
		}

	    // Here are my two Java example rounding methods.	    
	    private void round(double input){
			System.out.print("Before format: " + input);
	        // format the double value to two decimal places
	        System.out.println(" After format: " + (double)Math.round(input * 100) / 100);
        roundMe(input);
	    }

	    private void roundMe(double input) {
        // Adding 5 before the int cast truncates, which rounds the third decimal half up. For
        // example, 1.1151 gives 1115.1 + 5 = 1120.1, then 112.01, then 112, which becomes 1.12.
        // The cast truncates toward zero, so negative inputs round differently.
        int temp = (int)((input * 1000 + 5) / 10.0);
        double d = (double)temp / 100;
        System.out.println(" After format: " + df.format(d));
	    }

	}//end class
