/*
 * Command-line entry point. main requires exactly four arguments. distribute then checks the user
 * name and password in args[1] and args[2] against the database and, by the flag in args[0], hands
 * args[3] to the matching maintenance, encryption or decryption class.
 */
package hk.com.calmelia.veltelix;

import hk.com.calmelia.veltelix.sys.DBAccess;

public class Main {

    private void distribute(String[] args) {
        //authentication
        DBAccess da=new DBAccess();
        if(!da.authenticate(args[1],args[2])){
            System.out.println("Username or password are not correct.");
            return;
        }
        // Flags are compared case-sensitively. Each handler does its work in its constructor, so
        // the created object is not used further.
        if(args[0].equals("-param")){
            SystemParametersMaintenance spm=new SystemParametersMaintenance(args[3]);
        }
        else if(args[0].equals("-e")){
            EncryptSourceFile esf=new EncryptSourceFile(args[3]);
        }
        else if(args[0].equals("-d")){
            DecryptFile df=new DecryptFile(args[3]);
        }
        else if(args[0].equals("-mpri")){
            RICalculationRuleMaintenance ricr=new RICalculationRuleMaintenance(args[3]);
        }
        else
          System.out.println("Parameters invalid.");
    }
	
    public static void main(String[] args) {
        if(args.length!=4){
            System.out.println("parameters error!");
            System.exit(1);
        }
        Main app=new Main();
        app.distribute(args);

    }
}
